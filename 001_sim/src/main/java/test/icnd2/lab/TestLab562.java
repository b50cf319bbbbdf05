/*
 * Records routing and Frame Relay map displays on router 0 without changing any configuration.
 * Class setup stores the lab id and controller. The test logs in, stays in user mode, and runs the
 * route and map displays twice in the same order. The log is stored before file creation, output
 * comparison and grading.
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

public class TestLab562 {

	private static final String testLabId = "lab_562";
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

		// ROUTER 0
		// -------------------------------------------------
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		// A bare Enter opens the console and the next entry answers the login prompt. No enable
		// follows, so every later command runs in user mode.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show frame-relay map", "ENTER" });

		// The second pair repeats the first with no command in between, so the log holds both
		// displays twice.
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show frame-relay map", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// The log is stored before the three calls below, because they take no arguments.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
