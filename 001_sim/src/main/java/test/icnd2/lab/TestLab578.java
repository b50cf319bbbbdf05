/*
 * Configures the serial link between two routers of a simulated lab. On R1 it captures the serial
 * controller state from user mode, then sets bandwidth and a description on s0/0/0. On R2 it
 * applies the same settings to s0/0/1 and shows the interface. Both batches share one log buffer,
 * which goes to TestLabVO before comparison and grading.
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

public class TestLab578 {
	private static final String testLabId = "lab_578";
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
		// R1 - LOAD
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// R1 - TESTERS
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// This runs before enable, so the controller output is the first real response in the log.
		commands.add(new String[] { "show controllers serial0/0/0", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// IOS reads bandwidth in kilobits per second, so this sets 512 kbps for R1's s0/0/0. The
		// batch stops without end, and nothing on R1 is shown afterwards.
		commands.add(new String[] { "bandwidth 512", "ENTER" });
		commands.add(new String[] { "description ***WAN LINK***", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// The list is cleared so R2's batch starts empty. selectDev is reused with only the id
		// changed.
		commands.clear();

		// R2 - TESTERS
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// R2 gets the same bandwidth and description on its s0/0/1. The show after end is the only
		// output in the log that reflects the new settings.
		commands.add(new String[] { "interface serial0/0/1", "ENTER" });
		commands.add(new String[] { "bandwidth 512", "ENTER" });
		commands.add(new String[] { "description ***WAN LINK***", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interfaces s0/0/1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// The transcript is stored here because the three calls below take no arguments.
		TestLabVO.setLogs(logs.toString());
		/* DO FILE COMPARE */
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

}
