/*
 * Runs one JUnit test that types a fixed console script into the devices of a simulated lab and
 * then passes the captured output to grading. Class set-up stores the lab id and fetches a shared
 * controller. The test picks one device at a time by type letter and number, fills a command list,
 * runs it through TestLabUtils.executeCommands and clears it again, with every run feeding the
 * same log buffer. When the last device is done, the buffer is stored on TestLabVO, and the file,
 * comparison and grading steps run in that order.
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

public class TestLab588 {
	/**
	 * The only lab-specific value this class passes to the shared set-up; the class has no other
	 * configuration.
	 */
	private static final String testLabId = "lab_588";
	/**
	 * Static because JUnit builds a fresh instance for each test method, so only a static field
	 * keeps the value fetched in setUpBeforeClass; it is null until that method finishes.
	 */
	private static CustomUI controler;

	/**
	 * Creating a default controller object
	 * 
	 * @throws Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Set before the other set-up calls, which take no arguments, so anything lab-specific
		// they use has to come from shared state like this.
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

	/**
	 * Lab based test.
	 */
	@Test
	public final void testLoadLab() {

		// One SelectDeviceVO is reused for every switch; both setters run each time before
		// loadDevice, so neither the id nor the type carries over from the previous device.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Passed to every executeCommands call and never reset, so the final log holds the output
		// of every device in run order.
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab(); // load selected lab

		// Selecting the device, p0
		selectDev.setDevID(0);
		// Ids count separately for each type letter: id 0 is used below with "p", "r" and "s", so
		// the pair, not the id alone, picks the device.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// Each entry is a pair of the text to type and the key that ends it; every entry in this
		// test uses "ENTER".
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });
		commands.add(new String[] { "ping 172.20.3.254", "ENTER" });

		// The whole list runs against the device loaded just above; the list is reused, so it has
		// to be cleared before the next device's lines are added.
		TestLabUtils.executeCommands(commands, logs);

		// Without this, p1 would replay p0's five pings before its own lines.
		commands.clear();// clears the commands list
		// Selecting the device, p1
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });
		commands.add(new String[] { "ping 172.20.5.254", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, p2
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.254", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, p3
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.254", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, p4
		selectDev.setDevID(4);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.254", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, r0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Router sessions open with four lines: an empty line, a string, "enable", and the same
		// string again; the show commands come only after them.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Executing the commands based proficiency
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "ping 172.20.3.254", "ENTER" });
		commands.add(new String[] { "show interfaces fa0/0.1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();// clears the commands list
		// Selecting the device, s2
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// On s2 and s0 only the first two opening lines are sent, with no "enable", and everything
		// after them is a show command.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Executing the commands based proficiency
		commands.add(new String[] { "show mac address-table", "ENTER" });
		commands.add(new String[] { "show interfaces status", "ENTER" });
		commands.add(new String[] { "show mac address-table vlan 11", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 11", "ENTER" });
		commands.add(new String[] { "show port-security", "ENTER" });
		commands.add(new String[] { "show interfaces trunk", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();// clears the commands list
		// Selecting the device, s0
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Executing the commands based proficiency
		commands.add(new String[] { "show mac address-table vlan 11", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 11", "ENTER" });
		commands.add(new String[] { "show interfaces trunk", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();// clears the commands list
		// Selecting the device, s1
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// s1 gets all four opening lines, and unlike s0 and s2 its script goes on into configure
		// terminal.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Executing the commands based proficiency
		commands.add(new String[] { "show mac address-table vlan 11", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 11", "ENTER" });
		commands.add(new String[] { "show interfaces trunk", "ENTER" });
		// The same switchport query runs before and after the trunk change, so the log holds
		// fa0/10 in both states.
		commands.add(new String[] { "show interfaces fa0/10 switchport", "ENTER" });
		// configure terminal and end bracket a one-interface change; end leaves configuration mode
		// before the second show.
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet 0/10", "ENTER" });
		commands.add(new String[] { "switchport mode trunk", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interfaces fa0/10 switchport", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, p0
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// Second ping round from p0 to p4, after the switch change; p1 to p4 each drop the last
		// target they had in the first round, while p0 repeats its five.
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });
		commands.add(new String[] { "ping 172.20.3.254", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();// clears the commands list
		// Selecting the device, p1
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, p2
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, p3
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, p4
		selectDev.setDevID(4);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, r1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// r1 is only queried: an interface summary and one serial interface, with no
		// configuration.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Executing the commands based proficiency
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show interfaces s0/0/1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();// clears the commands list
		// Selecting the device, r0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Executing the commands based proficiency
		commands.add(new String[] { "show interfaces s0/0/0", "ENTER" });
		// The one configuration line sits between two identical show interfaces s0/0/0 calls, so
		// the log captures that interface before and after it.
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "username R2 password Fred", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interfaces s0/0/0", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();// clears the commands list
		// Selecting the device, p4
		selectDev.setDevID(4);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// The closing pings from p4 repeat its second-round list after the router change.
		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// setting the logs to object
		TestLabVO.setLogs(logs.toString());

		// Runs only after setLogs and in this order: write the output file, compare, then grade.
		// None of these calls take arguments, and the test has no assert of its own, so it passes
		// unless one of them throws.
		TestLabUtils.createFile(); // To create an output file
		TestLabUtils.compareCommandOutputs(); // To get the commands to compare
		TestLabUtils.testGrading(); // To get the grade assigned.

	}

	/**
	 * No per-test cleanup runs, so the controller and the TestLabVO values stay set after the
	 * test.
	 */
	@After
	public void tearDown() throws Exception {
	}
}
