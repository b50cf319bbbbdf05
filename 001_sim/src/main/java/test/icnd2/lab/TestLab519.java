/*
 * Drives the simulator GUI through one scripted lab session and grades it. Class setup registers
 * lab_519 and builds the shared controller. The single test then configures two routers over their
 * consoles, checks reachability from four PCs with pings, and hands the collected console log to
 * the grading utilities. Routers 2 and 3 get addresses on a shared /30 subinterface and an EIGRP
 * process 12 that advertises it, and router 2 also advertises a /26 secondary address on
 * Fastethernet0/0. Every device step reuses one SelectDeviceVO and one command list, so each step
 * sets both ID and type and clears the list before filling it.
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
 * TestLabId - lab_519
 */
public class TestLab519 {

	private static final String testLabId = "lab_519";
	/**
	 * Static so the instance created once in setUpBeforeClass is shared with the test method; it
	 * stays null until that setup has run.
	 */
	private static CustomUI controler;

	/**
	 * Order matters here: the lab ID is stored on TestLabVO first, because the topology lookup is
	 * made for that stored ID, and the XML read and controller creation follow it.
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

	/**
	 * Declares InterruptedException because of the five-second waits after each PC is loaded; the
	 * routers get no such wait before their commands are sent.
	 */
	@Test
	public final void testLoadLab() throws InterruptedException {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// One buffer collects the output of every executeCommands call below, in device order, and
		// is turned into a string only once, at the end.
		StringBuffer logs = new StringBuffer();

		// Load Lab
		TestLabUtils.loadLab();

		// Select Device Router 2
		selectDev.setDevID(2);
		selectDev.setDevType("r");

		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each console session opens with an empty line, an entry at the first prompt, enable, and
		// a second entry at the privileged prompt, before configuration starts.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface Fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 192.168.3.129 255.255.255.192 secondary", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0.104 point-to-point", "ENTER" });
		// The /30 mask leaves two hosts, .249 and .250, in 192.168.2.248. Router 3 takes .250 on
		// its own point-to-point subinterface, mapped to DLCI 103 where this side uses 104.
		commands.add(new String[] { "ip address 192.168.2.249 255.255.255.252", "ENTER" });
		commands.add(new String[] { "frame-relay interface-dlci 104", "ENTER" });
		commands.add(new String[] { "router eigrp 12", "ENTER" });
		commands.add(new String[] { "network 192.168.2.248 0.0.0.3", "ENTER" });
		commands.add(new String[] { "network 192.168.3.128 0.0.0.63", "ENTER" });

		// Execute the Commands
		TestLabUtils.executeCommands(commands, logs);
		// Clearing the list lets the same object carry the next device's batch without resending
		// router 2's commands.
		commands.clear();

		// Select Device Router 3
		selectDev.setDevID(3);
		selectDev.setDevType("r");

		controler.loadDevice(selectDev);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0.103 point-to-point", "ENTER" });
		commands.add(new String[] { "ip address 192.168.2.250 255.255.255.252", "ENTER" });
		commands.add(new String[] { "frame-relay interface-dlci 103", "ENTER" });
		commands.add(new String[] { "Router eigrp 12", "ENTER" });
		commands.add(new String[] { "network 192.168.2.248 0.0.0.3", "ENTER" });
		// The end command leaves configuration mode on router 3, whereas router 2's batch finishes
		// still inside router eigrp configuration.
		commands.add(new String[] { "end", "ENTER" });

		// Execute the commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Select PC - 0
		selectDev.setDevID(0);
		selectDev.setDevType("p");

		controler.loadDevice(selectDev);
		/* Waiting for the device to load */
		Thread.sleep(5000);
		commands.add(new String[] { "ping 192.168.2.2", "ENTER" });
		commands.add(new String[] { "ping 192.168.3.2", "ENTER" });
		commands.add(new String[] { "ping 192.168.4.2", "ENTER" });
		// Execute the commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Select PC - 1
		selectDev.setDevID(1);
		selectDev.setDevType("p");

		controler.loadDevice(selectDev);
		/* Waiting for the device to load */
		Thread.sleep(5000);
		commands.add(new String[] { "ping 192.168.1.2", "ENTER" });
		commands.add(new String[] { "ping 192.168.3.2", "ENTER" });
		commands.add(new String[] { "ping 192.168.4.2", "ENTER" });
		// Execute the commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Select PC - 2
		selectDev.setDevID(2);
		selectDev.setDevType("p");

		controler.loadDevice(selectDev);
		/* Waiting for the device to load */
		Thread.sleep(5000);
		commands.add(new String[] { "ping 192.168.1.2", "ENTER" });
		commands.add(new String[] { "ping 192.168.2.2", "ENTER" });
		commands.add(new String[] { "ping 192.168.4.2", "ENTER" });
		// Execute the commands
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Select PC - 3
		selectDev.setDevID(3);
		selectDev.setDevType("p");

		controler.loadDevice(selectDev);
		/* Waiting for the device to load */
		Thread.sleep(5000);
		commands.add(new String[] { "ping 192.168.2.2", "ENTER" });
		commands.add(new String[] { "ping 192.168.3.2", "ENTER" });
		commands.add(new String[] { "ping 192.168.1.2", "ENTER" });
		// Execute the commands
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
