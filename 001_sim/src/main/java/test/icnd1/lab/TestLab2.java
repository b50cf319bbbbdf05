/*
 * Runs lab "lab_2" as a JUnit test against the simulator. Class setup stores the lab id and keeps
 * the controller. The test then loads two devices in turn, types a scripted command list into each
 * and collects all output in one shared log buffer. That log is stored on TestLabVO and then
 * written, compared and graded by TestLabUtils, in that order.
 */
package test.icnd1.lab;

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

public class TestLab2 {

	// fields
	private final static String testLabId = "lab_2";

	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// The lab id goes into TestLabVO before the argument-free setup calls that follow, so they
		// run with this lab already selected.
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

	@Test
	public final void testLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		// Both executeCommands calls append to this buffer, so the graded log holds the type "r"
		// device's output followed by the type "p" device's output.
		StringBuffer logs = new StringBuffer();

		// loads lab
		TestLabUtils.loadLab();

		// isr
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show interfaces fa0/0", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// pc1
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ip address 10.10.20.101 255.255.255.0",
				"ENTER" });
		commands.add(new String[] { "gateway 10.10.20.1", "ENTER" });
		commands.add(new String[] { "ping 10.10.20.1", "ENTER" });
		commands.add(new String[] { "ping 10.10.20.10", "ENTER" });
		commands.add(new String[] { "ping 10.10.10.101", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// sets logs to grade
		TestLabVO.setLogs(logs.toString());

		// process result
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
