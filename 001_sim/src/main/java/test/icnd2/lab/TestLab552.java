/*
 * Runs one JUnit test for lab_552, which turns off keepalive on both ends of a serial link and
 * records the result. The test loads the lab and sends two batches through one list and one shared
 * log buffer. R1 (device 0) gets the login lines, then config mode and no keepalive on
 * serial0/0/0. R2 (device 1) reads serial0/0/1 first, applies the same change there, then lists
 * the interfaces briefly. The combined log is stored and passed through file creation, comparison
 * and grading.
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

public class TestLab552 {

	private static final String testLabId = "lab_552";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Keep it first; the next setup calls receive no lab id directly.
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
		// One buffer for both routers, so R1's output comes before R2's in the stored log.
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
		// The R1 batch ends here in interface config mode, with no end line.
		commands.add(new String[]{"no keepalive", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		// Empties the shared list so that R2 receives only the batch below.
		commands.clear();

		// R2
		// load devices and commandlines to be executed within his session
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// session set

		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		// Read before the keepalive change on R2, so the state before the change is in the log.
		commands.add(new String[]{"show interfaces serial0/0/1", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/1", "ENTER"});
		commands.add(new String[]{"no keepalive", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// The final summary runs after both ends have no keepalive.
		commands.add(new String[]{"show ip interface brief","ENTER"});

		// The second call appends to the same logs buffer as the first.
		TestLabUtils.executeCommands(commands, logs);

		// store logs for compare and total grading
		TestLabVO.setLogs(logs.toString());

		// create file
		TestLabUtils.createFile();
		// Compare each command with the solution
		TestLabUtils.compareCommandOutputs();
		// Grades the combined two-device log set by setLogs above.
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
