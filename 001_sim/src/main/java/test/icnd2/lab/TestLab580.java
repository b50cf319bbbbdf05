/*
 * Gathers routing evidence from router 0 of a simulated lab without changing any configuration.
 * After logging in and entering privileged mode, it records CDP neighbor details and the full IPv4
 * route table. For each of three addresses it then records the matching route and a traceroute.
 * The single batch's transcript is passed to TestLabVO before comparison and grading.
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

public class TestLab580 {
	private static final String testLabId = "lab_580";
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

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		// R1 - TESTER
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		// The same value answers both the console prompt and the enable prompt, but it differs
		// from the value used in the other lab scripts here.
		commands.add(new String[] { "cs", "ENTER" });
		// R1_ROUTE ANALYSIS
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip route 10.99.90.2", "ENTER" });
		commands.add(new String[] { "traceroute 10.99.90.2", "ENTER" });
		commands.add(new String[] { "show ip route 10.99.100.2", "ENTER" });
		commands.add(new String[] { "traceroute 10.99.100.2", "ENTER" });
		commands.add(new String[] { "show ip route 10.99.110.2", "ENTER" });
		commands.add(new String[] { "traceroute 10.99.110.2", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// There is only one batch, so the list is never cleared. The transcript is stored straight
		// after it because the calls below take no arguments.
		TestLabVO.setLogs(logs.toString());

		/* DO FILE COMPARE */
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

}
