/*
 * Checks how PVC status reacts to shutting down an interface. Unlike the other labs, it drives
 * router 1 rather than router 0. Class setup stores the lab id and controller. The test shows the
 * PVCs before enable, shuts down serial0/0/0 in configuration mode, and shows the PVCs again. The
 * log with both displays is stored before file creation, output comparison and grading run.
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

public class TestLab561 {

	private static final String testLabId = "lab_561";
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

		// ROUTER 1
		// -------------------------------------------------
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Taken in user mode before the shutdown, so it reflects the PVC state as loaded.
		commands.add(new String[] { "show frame-relay pvc", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// Only the physical interface is shut, and the PVC display after end shows how that
		// changes the circuits.
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show frame-relay pvc", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Set before the three calls below, which take no arguments.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
