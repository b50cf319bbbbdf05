/*
 * Scripts a router password-recovery lab. Class setup registers lab_591 and gets the controller,
 * and the test then opens router 0 and replays two phases of console input. The first phase
 * changes the configuration register and resets the router. It then declines autoconfiguration,
 * copies startup into running, sets the enable secret and console password, restores the register
 * and saves. The second phase shows the version, reloads and logs in with the new passwords, so
 * the log shows whether the saved settings survive. The output is stored on TestLabVO and then
 * filed, compared and graded.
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

/**
 * <p>
 * TestLab591.java: Class of Lab example for Password recovery and enable secret and line con 0 password
 * <p>
 */
public class TestLab591 {
	/**
	 * Lab identifier registered in class setup before the topology is requested.
	 */
	private final static String testLabId = "lab_591";
	/**
	 * Assigned once in class setup; the test uses it to open the router.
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
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		// load the router
		selectDev.setDevID(0);
		// Type "r" with ID 0 picks the router.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });// Skip Wizard
		// configuration
		commands.add(new String[] { "confreg 0x2142", "ENTER" });
		// Restarts the router after the register change; the blank entries that follow answer the
		// prompts during the restart.
		commands.add(new String[] { "reset", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "no", "ENTER" });// no activate
		// autoconfiguration
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		// Runs before any password is changed, so the later edits are made on top of the copied
		// configuration.
		commands.add(new String[] { "copy startup-config running-config",
				"ENTER" });
		// A bare Enter answers the prompt raised by copy.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "enable secret ciscopress",
				"ENTER" });
		// The console password on the next line is set inside this line mode.
		commands.add(new String[] { "line con 0", "ENTER" });
		commands.add(new String[] { "password ciscopress", "ENTER" });
		// Entered while still in configuration mode, after both passwords have been set.
		commands.add(new String[] { "config-register 0x2102", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Saving puts the new passwords into the startup configuration that the reload in phase
		// two uses.
		commands.add(new String[] { "copy running-config startup-config",
				"ENTER" });
		commands.add(new String[] { "", "ENTER" });

		// test 2, reload test
		commands.add(new String[] { "show version", "ENTER" });
		// reload router
		commands.add(new String[] { "reload", "ENTER" });
		// Two bare Enters let the reload proceed, then the console password and enable secret set
		// earlier are typed.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// pwd
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// secret

		TestLabUtils.executeCommands(commands, logs);
		// Output from both phases is in one buffer and is stored before filing, comparison and
		// grading.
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
