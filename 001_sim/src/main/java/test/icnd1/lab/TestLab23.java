/*
 * Runs lab "lab_23" as a JUnit test on the device of type "s" with id 0. It shows interface status
 * and fa0/11, shuts down fa0/1 in configuration mode, and then shows the status and fa0/1. The
 * combined output is stored on TestLabVO and then written, compared and graded by TestLabUtils, in
 * that order.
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

public class TestLab23 {

	// fields
	private final static String testLabId = "lab_23";

	/**
	 * Filled by the static setup and used by the test to open the device.
	 */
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
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// These two views are taken before enable is sent.
		commands.add(new String[] { "show interfaces status", "ENTER" });
		commands.add(new String[] { "show interface fa0/11", "ENTER" });
		
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fa0/1", "ENTER" });
		
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Sent after end, so the status and fa0/1 views come after the shutdown applied above.
		commands.add(new String[] { "show interfaces status", "ENTER" });
		commands.add(new String[] { "show interface fa0/1", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);

		// sets logs to grade
		TestLabVO.setLogs(logs.toString());

		// process result
		TestLabUtils.createFile();
		// Runs only after setLogs and createFile, and grading follows as the final step.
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
