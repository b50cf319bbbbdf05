/*
 * Runs lab "lab_25" as a JUnit test across two devices with id 1. It views interface status on the
 * type "s" device, then opens the type "r" device to show fa0/0 and set its speed to 100. It then
 * returns to the type "s" device for a second status view. The three runs share one log that is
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

public class TestLab25 {

	// fields
	private final static String testLabId = "lab_25";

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
		// Shared by all three executeCommands calls, so their outputs sit in one log in the order
		// issued.
		StringBuffer logs = new StringBuffer();

		// loads lab
		TestLabUtils.loadLab();

		// switch
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show interfaces status", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show interface fa0/0", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fa0/0", "ENTER" });
		commands.add(new String[] { "speed 100", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// This run ends with end and no further show, so the only view taken after the speed
		// change is the status shown on the type "s" device next.
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// This second visit sends a bare ENTER and then the show, with no second line as on the
		// first visit.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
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
