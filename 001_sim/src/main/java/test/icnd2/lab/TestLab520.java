/*
 * Runs a read-only check for lab_520. After class setup stores the lab ID and creates the shared
 * controller, the test loads the lab and logs into four devices of type "s" in the order 2, 0, 1,
 * 3. It issues only show commands, so no device configuration changes. Device 2 reports its VLANs
 * and its spanning-tree root for VLANs 1 and 12, and the other three each print the VLAN 1 and
 * VLAN 12 spanning-tree tables twice. All output goes into one buffer, which is stored on
 * TestLabVO and then written to a file, compared and graded.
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

public class TestLab520 {
	private static final String testLabId = "lab_520";
	/**
	 * Set once in setUpBeforeClass and shared by the test; each loadDevice call on it chooses the
	 * device that the batch which follows is meant for.
	 */
	private static CustomUI controler;

	/**
	 * TestLabVO.setLabId must run before topologyId, since the topology lookup is made for the
	 * stored lab ID; getControler comes last.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// initialize testlab id
		TestLabVO.setLabId(testLabId);
		// Get the topologyId for the LabId
		TestLabUtils.topologyId();
		// Read XML and get POC
		ReadFromXmlDAO.getPOC();
		// Create a GUI instance for testing purpose
		controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Shared by all four batches, so the final log lists each device's output in the order the
		// devices are visited.
		StringBuffer logs = new StringBuffer();

		// Load Lab
		TestLabUtils.loadLab();

		// Select Device
		selectDev.setDevID(2);
		selectDev.setDevType("s");

		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// The empty line, first prompt entry, enable and second entry bring the session to the
		// privileged prompt that the show commands need.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show vlan", "ENTER" });
		commands.add(new String[] { "show spanning-tree root", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 1 root", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 12 root", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 1", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 12", "ENTER" });

		// Execute the Commands
		TestLabUtils.executeCommands(commands, logs);

		// Select Device
		selectDev.setDevID(0);
		selectDev.setDevType("s");

		controler.loadDevice(selectDev);
		// A fresh list replaces the previous batch instead of clearing it, so the old commands are
		// not resent to the next device.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 1", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 1", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 12", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 12", "ENTER" });

		// Execute the Commands
		TestLabUtils.executeCommands(commands, logs);

		// Select Device
		selectDev.setDevID(1);
		selectDev.setDevType("s");

		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 1", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 1", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 12", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 12", "ENTER" });

		// Execute the Commands
		TestLabUtils.executeCommands(commands, logs);
		
		// Select Device
		selectDev.setDevID(3);
		selectDev.setDevType("s");

		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 1", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 1", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 12", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 12", "ENTER" });

		// Execute the Commands
		TestLabUtils.executeCommands(commands, logs);

		// Set logs to testLabVO
		TestLabVO.setLogs(logs.toString());

		// Create the output file
		TestLabUtils.createFile();
		// Compare the command outputs
		TestLabUtils.compareCommandOutputs();
		// Grading Simulator
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
