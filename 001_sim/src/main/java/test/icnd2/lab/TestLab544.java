/*
 * Drives lab_544 as a JUnit test that builds a multi-area OSPF setup on router ID 0 and checks its
 * effect from router ID 2. Router ID 0 places one 32-address block in area 0 and three 16-address
 * blocks in areas 2, 3 and 4, then shows its OSPF interfaces and routing table. Router ID 2 only
 * shows its routing table, without entering enable mode. Both routers write into one log buffer.
 */
package test.icnd2.lab;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sim.common.io.model.SelectDeviceVO;
import sim.gui.CustomUI;
import sim.model.ReadFromXmlDAO;

import test.utils.TestLabUtils;
import test.vo.TestLabVO;

public class TestLab544 {
	private static final String testLabId = "lab_544";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler = TestLabUtils.getControler();

	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}


	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		//--------------------------------------------------------------------------------------------------------------
		//		Router R1
		//--------------------------------------------------------------------------------------------------------------
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"router ospf 10", "ENTER"});
		commands.add(new String[] {"network 10.1.1.0 0.0.0.31 area 0", "ENTER"});
		commands.add(new String[] {"network 10.102.1.0 0.0.0.15 area 2", "ENTER"});
		commands.add(new String[] {"network 10.103.1.0 0.0.0.15 area 3", "ENTER"});
		commands.add(new String[] {"network 10.104.1.0 0.0.0.15 area 4", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip ospf interface", "ENTER"});
		commands.add(new String[] {"show ip route", "ENTER"});

		TestLabUtils.executeCommands(commands,logs);		

		//--------------------------------------------------------------------------------------------------------------
		//		Router R3
		//--------------------------------------------------------------------------------------------------------------
		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Only the empty line and one entry are sent before show ip route, which IOS accepts from
		// user mode.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show ip route", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);		

		// Compared and graded after the R3 output has been added, so both routers' tables are in
		// the stored log.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}
}
