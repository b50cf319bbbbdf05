/*
 * Drives a spanning-tree lab through the simulator. Class setup selects lab_590 and obtains the
 * shared controller. The single test then loads the lab, opens the switch with ID 1 and types a
 * fixed list of console entries. It changes the VLAN 2 port cost on fa0/1 and then on gi0/1,
 * reading the root information before and after each change. The collected output is stored and
 * passed to the file, comparison and grading utilities in that order.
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

/**
 * <p>
 * TestLab590.java: Class of Lab example for Spanning Tree Protocol3 simulation
 * <p>
 */
public class TestLab590 {
	/**
	 * Lab identifier handed to TestLabVO before any other setup call runs.
	 */
	private final static String testLabId = "lab_590";
	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab ID is set first, so the topology, lab data and controller requests that follow
		// come after it.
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
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Gathers console output from executeCommands; it becomes a single string only after all
		// commands have run.
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		// only need load one device, here load switch
		selectDev.setDevID(1);
		// Type "s" together with ID 1 selects the switch.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// Each entry pairs the typed text with the key name "ENTER", and entries are executed in
		// list order.
		ArrayList<String[]> commands = new ArrayList<String[]>();

		// Empty text with ENTER sends a bare Enter keystroke.
		commands.add(new String[] { "", "ENTER" });// Skip Wizard
		// configuration
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// pwd
		commands.add(new String[] { "enable", "ENTER" });
		// The second password line answers the prompt raised by enable.
		commands.add(new String[] { "ciscopress", "ENTER" });

		// Root information is captured before any cost change, giving a baseline for the later
		// outputs.
		commands.add(new String[] { "show spanning-tree root",
				"ENTER" });
		commands.add(new String[] { "show spanning-tree interface fa0/1",
				"ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fa0/1", "ENTER" });

		// The leading space is part of the text and is sent as written.
		commands.add(new String[] { " spanning-tree vlan 2 cost 1",
				"ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// Root information is read again after the fa0/1 change.
		commands.add(new String[] { "show spanning-tree root",
				"ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface gi0/1", "ENTER" });
		// Cost 6 on gi0/1 for the same VLAN 2 that fa0/1 was changed on.
		commands.add(new String[] { "spanning-tree vlan 2 cost 6",
				"ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show spanning-tree interface gi0/1",
				"ENTER" });

		commands.add(new String[] { "show spanning-tree root",
				"ENTER" });

		// Replays the whole list against the loaded switch and appends the output to logs.
		TestLabUtils.executeCommands(commands, logs);
		// The log text is stored before the file, comparison and grading calls that follow.
		TestLabVO.setLogs(logs.toString());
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
