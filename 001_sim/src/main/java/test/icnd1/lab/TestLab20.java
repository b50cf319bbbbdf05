/*
 * Runs lab "lab_20" as a JUnit test on the device of type "s". After class setup it enters
 * privileged and configuration mode, gives the range f0/11 - 20 a description and then shuts it
 * down, printing the running configuration after each change. The output is gathered in one log,
 * stored on TestLabVO and then written, compared and graded.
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

public class TestLab20 {

	// fields
	private final static String testLabId = "lab_20";

	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// Stored before the argument-free setup calls below, which then run with this lab id
		// already in place.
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
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();

		// loads lab
		TestLabUtils.loadLab();
		
		// switch
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// Each entry pairs the text to type with the key to press after it, and an empty text
		// sends the key alone.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		
		commands.add(new String[] { "interface range f0/11 - 20", "ENTER" });
		commands.add(new String[] { "description Unused Ports", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// This first "show run" captures the range with only its description, before the second
		// pass adds shutdown.
		commands.add(new String[] { "show run", "ENTER" });
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface range f0/11 - 20", "ENTER" });
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show run", "ENTER" });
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
