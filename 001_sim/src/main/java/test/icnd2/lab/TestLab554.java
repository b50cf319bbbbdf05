/*
 * Runs one JUnit test for lab_554, which sets up PPP with CHAP between R1 and R2 and records the
 * result. R1 (device 0) gets a local username for R2, PPP encapsulation and CHAP on s0/0/0. R2
 * (device 1) gets the matching username for R1 and the same settings on s0/0/1, then reads that
 * interface. Each device gets its own list, while a single log buffer collects output from both.
 * The stored log then goes through file creation, comparison and grading.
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

public class TestLab554 {

	private static final String testLabId = "lab_554";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Set before the setup calls that follow, none of which takes the id as an argument.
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
		// A single buffer for both sessions. R1's output is written first.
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
		// The username names the peer device, R2. R2's batch names R1 in the same way.
		commands.add(new String[]{"username R2 password ciscopress", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		commands.add(new String[]{"encapsulation ppp", "ENTER"});
		// CHAP is enabled only after the encapsulation line, and the order of the two lines is
		// kept in the list.
		commands.add(new String[]{"ppp authentication chap", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});

		// No interface read is sent on R1. Only R2's read below shows the link.
		TestLabUtils.executeCommands(commands, logs);

		// R2
		// load devices and commandlines to be executed within his session
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// session set
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// Mirrors R1's username line, with the peer name swapped.
		commands.add(new String[]{"username R1 password ciscopress", "ENTER"});
		commands.add(new String[]{"interface s0/0/1", "ENTER"});
		commands.add(new String[]{"encapsulation ppp", "ENTER"});
		commands.add(new String[]{"ppp authentication chap", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// Runs after both ends have CHAP set, since R1's batch finished first.
		commands.add(new String[]{"show interfaces s0/0/1", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		// store logs for compare and total grading
		TestLabVO.setLogs(logs.toString());

		// create file
		TestLabUtils.createFile();
		// Compare each command with the solution
		TestLabUtils.compareCommandOutputs();
		// Grades the combined log from both routers.
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
