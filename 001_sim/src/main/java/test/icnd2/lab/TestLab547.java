/*
 * Drives lab_547 as a JUnit test on router ID 0. It records routes, S0/0/0 interface details and
 * its OSPF cost, lowers the interface bandwidth, then shows the OSPF interface and routes again.
 * The transcript goes to file creation, output comparison and grading, in that order.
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

public class TestLab547 {
	private static final String testLabId = "lab_547";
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
		commands.add(new String[] {"show ip route", "ENTER"});
		// Shows the current bandwidth, the input OSPF uses to derive the interface cost.
		commands.add(new String[] {"show interfaces s0/0/0", "ENTER"});
		commands.add(new String[] {"show ip ospf interface s0/0/0", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface s0/0/0", "ENTER"});
		// Bandwidth is in kbit/s; with the default 100 Mbit/s reference, the OSPF cost becomes
		// 100000 / 64 = 1562.5, truncated to 1562, unless a cost is set directly on the interface.
		commands.add(new String[] {"bandwidth 64", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// Shown after end so the recomputed cost appears next to the earlier reading.
		commands.add(new String[] {"show ip ospf interface s0/0/0", "ENTER"});
		commands.add(new String[] {"show ip route", "ENTER"});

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
