/*
 * Drives lab_540 as a JUnit test on two routers in turn, feeding one shared log buffer so the
 * stored transcript covers both. Router ID 3 first shows EIGRP neighbors, adds two networks under
 * EIGRP 20 and shows neighbors again. Router ID 0 then only prints its running configuration.
 * Grading runs before the output comparison here, the reverse of some sibling classes.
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

public class TestLab540 {
	private static final String testLabId = "lab_540";
	/**
	 * Set once in class setup and reused by the test to switch the console between devices.
	 */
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
		//		Router R4
		//--------------------------------------------------------------------------------------------------------------
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show ip eigrp neighbors", "ENTER"});
		// Privileged mode is entered only after the show command, so that first show runs from
		// user mode; the next entry answers the enable prompt.
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"router eigrp 20", "ENTER"});
		commands.add(new String[] {"network 192.168.4.0", "ENTER"});
		commands.add(new String[] {"network 192.168.101.0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip eigrp neighbors", "ENTER"});

		TestLabUtils.executeCommands(commands,logs);		
		
		//--------------------------------------------------------------------------------------------------------------
		//		Router R1
		//--------------------------------------------------------------------------------------------------------------
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show running-config", "ENTER"});

		TestLabUtils.executeCommands(commands,logs);		


		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();

	}

	@After
	public void tearDown() throws Exception {
	}
}
