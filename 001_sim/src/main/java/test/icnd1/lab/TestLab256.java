/*
 * Runs lab "lab_256" as a JUnit test across two devices of type "r". It views the clock and NTP
 * status on id 0, makes id 1 an NTP master at stratum 3 and sets its clock. It then returns to id
 * 0 to view NTP status and the clock again. All three runs append to one log that is stored on
 * TestLabVO and then written, compared and graded.
 */
package test.icnd1.lab;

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

public class TestLab256 {

	// fields
	private final static String testLabId = "lab_256";

	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		// Kept in the static field so the test method can open each device through it.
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

	@Test
	public final void testLab() {
		
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();

		// loads lab
		TestLabUtils.loadLab();

		// isr
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show clock", "ENTER" });		
		commands.add(new String[] { "show ntp status", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Switching to id 1 reuses selectDev with a new id, and its type stays "r".
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ntp master 3", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Sent after end, so the clock is set outside configuration mode.
		commands.add(new String[] { "clock set 12:00:00 Jan 1 2014", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Returning to id 0 gives views taken after id 1 was configured, to set against the first
		// pair from this device.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// Unlike the earlier runs, this one starts with no bare ENTER and no line before enable
		// and goes straight to the show commands.
		commands.add(new String[] { "show ntp status", "ENTER" });		
		commands.add(new String[] { "show clock", "ENTER" });		
		TestLabUtils.executeCommands(commands, logs);

		// sets logs to grade
		TestLabVO.setLogs(logs.toString());
		
		// process result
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
