/*
 * Checks saving a switch configuration as a JUnit 4 test. After setup for lab_64, the test opens
 * switch 0, renames it Fred, shows the running and startup configurations, copies running to
 * startup and shows startup again. The combined log then goes to TestLabUtils for comparison and
 * grading.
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

public class TestLab64 {
	
	private static final String testLabId = "lab_64";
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

		// S1 commands
		selectDev.setDevID(0);
		// The letter s selects a switch, and id 0 the first of that type.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// define the commands
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "hostname Fred", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show running-config", "ENTER" });
		// Shown before the copy, so the log holds the stored configuration as it was prior to
		// saving.
		commands.add(new String[] { "show startup-config", "ENTER" });
		commands.add(new String[] { "copy running-config startup-config", "ENTER" });
		// The blank ENTER answers the destination filename prompt that copy shows, accepting the
		// offered default.
		commands.add(new String[] { "", "ENTER" });
		// A second look after the save, so the log has both states to compare.
		commands.add(new String[] { "show startup-config", "ENTER" });

		// execute the commands
		TestLabUtils.executeCommands(commands, logs);
		TestLabVO.setLogs(logs.toString());

		// compare the performance to the expected result for lab validation
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();

		// if all of commands were the same as the expected, set the grading flag to
		// true
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
