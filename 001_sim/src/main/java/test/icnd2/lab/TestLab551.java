/*
 * Runs one JUnit test for lab_551 on R1's serial0/0/0, covering clock rate and bandwidth. Setup
 * stores the lab id and the shared controller, and the test loads the lab and selects device 0.
 * One ordered batch sets clock rate 256000, then reads the controllers and the interface. It
 * enters config mode again to set bandwidth 256 and reads the interface once more. Because the
 * interface is read both before and after the bandwidth line, the log shows clock rate and
 * bandwidth as separate settings. The collected output is stored and then graded.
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

public class TestLab551 {

	private static final String testLabId = "lab_551";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Runs first so the following argument-free setup calls come after the lab id is set.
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

		// Single batch, single buffer. All lines go to device 0.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();

		// R1
		// load devices and commandlines to be executed within his session
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// session set

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		// Only the clock rate changes here; the bandwidth line comes later.
		commands.add(new String[]{"clock rate 256000", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show controllers serial0/0/0", "ENTER"});
		// Reads the interface after the clock change but before the bandwidth change. This is the
		// baseline for the read after the bandwidth change.
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});
		// Enters configuration mode a second time, since the end above left it.
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		// Bandwidth 256 is given in kbit/s, so it matches the 256000 clock rate set earlier.
		commands.add(new String[]{"bandwidth 256", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});

		// Adds the output of the whole batch to logs in the order the lines are listed.
		TestLabUtils.executeCommands(commands, logs);

		// store logs for compare and total grading
		TestLabVO.setLogs(logs.toString());

		// create file
		TestLabUtils.createFile();
		// Compare each command with the solution
		TestLabUtils.compareCommandOutputs();
		// Runs after setLogs, createFile and compareCommandOutputs, in that order.
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
