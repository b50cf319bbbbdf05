/*
 * Runs a simulated lab session from start to finish. The class setup records the lab id and
 * obtains the device controller. The single test then opens router 0 and router 1 in turn, types a
 * fixed command script into each, and gathers all output in one log. That log is stored in
 * TestLabVO before the file, comparison and grading calls run; those calls take no arguments, so
 * they rely on that stored state.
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

public class TestLab556 {

	private static final String testLabId = "lab_556";
	/**
	 * Static because the static class setup assigns it and the instance test reads it.
	 */
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored first because none of the later setup calls receive it as an
		// argument.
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
		// One buffer collects both routers' sessions, so the final log holds router 0's output
		// followed by router 1's.
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// ROUTER 0 -------------------------------------------------
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		// Each entry pairs the typed text with the key to press. An empty text sends a bare Enter
		// to open the console, and the same word is then typed at the login prompt and again after
		// enable.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface s0/0/0", "ENTER" });
		commands.add(new String[] { "encapsulation frame-relay", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		
		

		TestLabUtils.executeCommands(commands, logs);

		// ROUTER 1 ------------------------------------------------
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// A new list, so router 0's commands are not replayed on router 1.
		commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface s0/0/0", "ENTER" });
		commands.add(new String[] { "encapsulation frame-relay", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		
		commands.add(new String[] { "ping 10.10.10.1", "ENTER" });
		commands.add(new String[] { "show frame-relay pvc", "ENTER" });


		TestLabUtils.executeCommands(commands, logs);

		// Logs are stored once, after both scripts, and must be set before the three calls below.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
