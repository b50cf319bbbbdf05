/*
 * Runs lab "lab_24" as a JUnit test on the type "s" device with id 1. It shows interface status,
 * sets fa0/1 to speed 10 in configuration mode, and shows the status again. The output of the
 * whole run is stored on TestLabVO and then written, compared and graded.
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

public class TestLab24 {

	// fields
	private final static String testLabId = "lab_24";

	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// Set before topologyId and getPOC, which take no lab argument, so they run with this lab
		// id in place.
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
		selectDev.setDevID(1);
		// This lab uses device id 1, where labs 20, 21 and 23 use id 0.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show interfaces status", "ENTER" });
		
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fa0/1", "ENTER" });
		commands.add(new String[] { "speed 10", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Repeats the first status view after the speed change, giving a before and after pair in
		// the log.
		commands.add(new String[] { "show interfaces status", "ENTER" });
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
