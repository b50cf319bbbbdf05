/*
 * Sets a port description and an enable secret on switch 0, then proves the secret by leaving and
 * re-entering privileged mode. It runs as a JUnit 4 test and is graded through TestLabUtils after
 * setup for lab_65.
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

public class TestLab65 {
	
	private static final String testLabId = "lab_65";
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
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// define the commands
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet 0/1", "ENTER" });
		// Applies to fastethernet 0/1 only because it is typed in that interface's mode.
		commands.add(new String[] { "description this is the connection to PC1", "ENTER" });
		// Back to global configuration, where enable secret is accepted.
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "enable secret ciscopress", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Drops to user mode, so the following enable has to ask for the secret just set.
		commands.add(new String[] { "disable", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		// Answers that password prompt; it must match the secret configured above, or privileged
		// mode is refused.
		commands.add(new String[] { "ciscopress", "ENTER" });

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
