/*
 * Runs one JUnit test for lab_550 that sets PPP encapsulation on both ends of a serial link and
 * records the result. One selection object, one command list and one log buffer are reused across
 * three device sessions in turn: R1, then R2, then R1 again. R1 reads serial0/0/0, switches it to
 * PPP and reads it again. R2 switches serial0/0/1 to PPP. The last R1 session holds only one
 * interface read, which runs after both ends have changed. Output from all three sessions builds
 * up in the same buffer, and that buffer is then graded.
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

public class TestLab550 {

	private static final String testLabId = "lab_550";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Set before topologyId, getPOC and getControler, which get no lab id as an argument.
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
		// Shared by all three executeCommands calls, so output from R1, then R2, then R1 again is
		// appended in that order.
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
		// Reads the interface before the change. The same read is repeated after end.
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		commands.add(new String[]{"encapsulation ppp", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		// The list is emptied so that R2's batch holds only its own lines. Without this, R1's
		// lines would be sent again to R2.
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
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/1", "ENTER"});
		commands.add(new String[]{"encapsulation ppp", "ENTER"});
		// R2's batch has no read of its own; its effect is seen through R1's final read.
		commands.add(new String[]{"end", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		// Cleared again so that R1's last batch holds only the single read.
		commands.clear();

		// R1
		// load devices and commandlines to be executed within his session
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// session set

		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		// store logs for compare and total grading
		TestLabVO.setLogs(logs.toString());

		// create file
		TestLabUtils.createFile();
		// Compare each command with the solution
		TestLabUtils.compareCommandOutputs();
		// Grading runs once, over the combined log of all three sessions.
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
