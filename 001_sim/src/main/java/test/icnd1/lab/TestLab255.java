/*
 * Runs lab "lab_255" as a JUnit test on the type "r" device with id 0. In configuration mode it
 * adds an NTP server and then shows NTP status, associations and the clock. It then sets the
 * timezone and shows the clock again. The single log is stored on TestLabVO and then written,
 * compared and graded.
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

public class TestLab255 {

	// fields
	private final static String testLabId = "lab_255";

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

	@Test
	public final void testLab() {
		
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		// Collects all output of the one command run so it can be graded as a single log.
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
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ntp server 10.10.10.2", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ntp status", "ENTER" });
		commands.add(new String[] { "show ntp associations", "ENTER" });
		// This clock view comes before the timezone change and pairs with the final one, so the
		// log holds the clock on both sides of it.
		commands.add(new String[] { "show clock", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "clock timezone EST -5", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show clock", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// sets logs to grade
		TestLabVO.setLogs(logs.toString());
		
		// process result
		TestLabUtils.createFile();
		// Follows createFile, and grading comes after this comparison.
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
