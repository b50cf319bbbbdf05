/*
 * Drives lab_545 as a JUnit test that puts OSPF on router ID 0 with three differently sized
 * wildcard masks, then checks neighbors from both router ID 0 and router ID 2. Both sessions
 * append to one log buffer, which is stored once and passed to file creation, output comparison
 * and grading.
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

public class TestLab545 {
	private static final String testLabId = "lab_545";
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
		commands.add(new String[] {"network 10.1.1.1 0.0.0.0 area 0", "ENTER"});
		commands.add(new String[] {"network 10.102.1.1 0.0.0.0 area 2", "ENTER"});
		commands.add(new String[] {"network 10.104.0.0 0.1.255.255 area 34", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});

		// Kept after end so the neighbor table reflects all three network statements.
		commands.add(new String[] {"show ip ospf neighbor", "ENTER"});

		TestLabUtils.executeCommands(commands,logs);		

		//--------------------------------------------------------------------------------------------------------------
		//		Router R3
		//--------------------------------------------------------------------------------------------------------------
		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		// R3 stays in user mode, which is enough for show ip ospf neighbor, and gives the other
		// end's view of R1's OSPF neighbors.
		commands.add(new String[] {"show ip ospf neighbor", "ENTER"});
		TestLabUtils.executeCommands(commands,logs);		

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}
}
