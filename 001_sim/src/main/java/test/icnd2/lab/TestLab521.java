/*
 * Scripts an EtherChannel change for lab_521 and grades the resulting console log. Device 2 first
 * inspects VLANs and VLAN 1 spanning tree, locally and over a telnet session to 192.168.1.11. It
 * then shuts GigabitEthernet0/1 and bundles FastEthernet0/1-2 into channel group 1. Device 1
 * bundles the same ports while they are shut, waits three seconds, re-enables them, shows spanning
 * tree and enables portfast on FastEthernet0/11. Its commands are split across two executeCommands
 * calls that rely on one continuing console state.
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

public class TestLab521 {
	private static final String testLabId = "lab_521";
	private static CustomUI controler;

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
		StringBuffer logs = new StringBuffer();

		// Load Lab
		TestLabUtils.loadLab();
		
		// Select Device
		selectDev.setDevID(2);
		selectDev.setDevType("s");

		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show vlan", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 1", "ENTER" });
		// The login and enable entries after telnet answer the remote device's prompts. The exit
		// command closes the telnet session, so the configuration that follows applies to device 2
		// itself.
		commands.add(new String[] { "telnet 192.168.1.11", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show vlan", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 1", "ENTER" });
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface gigabitethernet 0/1", "ENTER" });
		commands.add(new String[] { "shutdown", "ENTER" });
		// Mode on forms the bundle without negotiation, so device 1 is given the same group on the
		// same port range below.
		commands.add(new String[] { "interface range fastethernet 0/1-2", "ENTER" });
		commands.add(new String[] { "channel-group 1 mode on", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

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
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface range fastethernet 0/1-2", "ENTER" });
		commands.add(new String[] { "channel-group 1 mode on", "ENTER" });
		// The ports stay shut through the three-second pause below, and the next batch brings them
		// back up with the channel group already applied.
		commands.add(new String[] { "shutdown", "ENTER" });
		
		// Execute the Commands
		TestLabUtils.executeCommands(commands, logs);
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			Thread.currentThread();
		}

		// This batch starts with no shutdown and does not re-enter configuration mode, so it
		// depends on the session still being in interface range mode from the previous call.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "no shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 1", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet 0/11", "ENTER" });
		// The batch ends without end, leaving device 1 in interface configuration when the log is
		// captured.
		commands.add(new String[] { "spanning-tree portfast", "ENTER" });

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
