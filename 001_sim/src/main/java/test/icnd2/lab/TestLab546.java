/*
 * Drives lab_546 as a JUnit test on router ID 0. It captures the routing table and the S0/0/0 OSPF
 * details, overrides that interface's OSPF cost, then captures both again so the transcript shows
 * the before and after states.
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

public class TestLab546 {
	private static final String testLabId = "lab_546";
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
		// Run from user mode, before enable, giving the cost as it stands before the change.
		commands.add(new String[] {"show ip ospf interface S0/0/0", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface s0/0/0", "ENTER"});
		// A cost set this way replaces the value OSPF would derive from bandwidth, so S0/0/0
		// reports cost 14 afterwards and routes through it are weighed with 14.
		commands.add(new String[] {"ip ospf cost 14", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip ospf interface S0/0/0", "ENTER"});
		// The route table is shown again so any change in metrics or chosen paths from the new
		// cost appears in the log.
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
