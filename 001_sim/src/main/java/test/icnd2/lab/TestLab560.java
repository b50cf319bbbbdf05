/*
 * Checks the LMI type setting on router 0's serial interface in the simulated lab. Class setup
 * stores the lab id and controller. The test shows the LMI status before logging into privileged
 * mode, then sets the LMI type on serial0/0/0 and shows the status again. The log with both
 * displays is stored before the file, comparison and grading calls, which read it from TestLabVO.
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

public class TestLab560 {

	private static final String testLabId = "lab_560";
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

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Captured in user mode before any change, giving the baseline for the second display.
		commands.add(new String[] { "show frame-relay lmi", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// Only the physical interface is configured here; no encapsulation or subinterface command
		// is sent in this script.
		commands.add(new String[] { "frame-relay lmi-type cisco", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// This runs after end, so it shows the LMI status with the new type in place.
		commands.add(new String[] { "show frame-relay lmi", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Stored before createFile, because the calls below take no arguments.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
