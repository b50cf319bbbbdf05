/*
 * Runs a scripted console session on device 0 of lab_599 and grades the transcript through
 * TestLabUtils. The lab id is stored in TestLabVO and the controller is cached statically before
 * the single test runs. The test loads the lab and device and types the commands. It then stores
 * the transcript and calls file creation, comparison and grading in that order. The script takes
 * three show logging snapshots around an interface bounce and the disabling of logging.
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

public class TestLab599 {
	
	private static final String testLabId = "lab_599";
	
	private static CustomUI controler;
	
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		TestLabVO.setLabId(testLabId);
		
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler = TestLabUtils.getControler();
		
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * Test method for {@link test.utils.TestLabUtils#loadLab()}.
	 */
	@Test
	public final void testLoadLab() {
			
		SelectDeviceVO selectDev = new SelectDeviceVO();
		
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		// The log is cleared, and the bare ENTER after it answers the confirmation. The show
		// logging that follows then captures an empty starting state.
		commands.add(new String[]{"clear logging", "ENTER"});
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"show logging", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		// The shutdown and no shutdown pair produces interface events between the first and second
		// show logging snapshots.
		commands.add(new String[]{"shutdown", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show logging", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// Logging is switched off and shown a third time, so the transcript holds the log before
		// the bounce, after it, and after disabling.
		commands.add(new String[]{"no logging on", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show logging", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();	
		
		TestLabUtils.testGrading();
		
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}	

}
