/*
 * Runs one JUnit test for lab_548 against router R1 and collects its console output for grading.
 * Class setup stores the lab id, runs the topology and XML steps, and keeps the controller in a
 * static field. The test then loads the lab, selects device 0, and passes an ordered list of CLI
 * lines with a log buffer to executeCommands. The route and OSPF interface reads come before the
 * OSPF reference-bandwidth change, and the interface read comes again after it, so both results
 * end up in the log. The log text is stored, then the file, compare and grading steps run.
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

public class TestLab548 {

	/**
	 * Read only in setUpBeforeClass, which records it before any other setup call.
	 */
	private static final String testLabId = "lab_548";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is recorded first, before the three argument-free calls below, so keep this
		// line at the top.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		// Static and set once per class, so the single test reuses this controller.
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

		// One selection object and one log buffer serve the whole test, so all output goes into
		// the same buffer.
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
		// Each entry is a {text, key} pair, and the list keeps the order in which the lines were
		// added.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip route 172.16.48.0", "ENTER"});
		commands.add(new String[]{"show ip ospf interface s0/0/0", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router ospf 10", "ENTER"});
		commands.add(new String[]{"auto-cost reference-bandwidth 1000", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// Repeats the interface read after the cost change, so the log holds both the before and
		// after output.
		commands.add(new String[]{"show ip ospf interface s0/0/0", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		// store logs for compare and total grading
		TestLabVO.setLogs(logs.toString());

		// create file
		TestLabUtils.createFile();
		// Compare each command with the solution
		TestLabUtils.compareCommandOutputs();
		// These three calls take no arguments and run after setLogs, so they can only see the log
		// through state set earlier.
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
