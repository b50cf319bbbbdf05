/*
 * Runs one JUnit test that types a fixed console script into the simulated PCs and routers of a
 * lab and then passes the collected output to the grading utilities. setUpBeforeClass stores the
 * lab id on TestLabVO and fetches the shared controller. The test reuses one SelectDeviceVO and
 * one command list, and for each device it selects it, fills the list, runs it and clears it. The
 * script pings between the first four PCs, surveys routers r0 to r3 with the same show commands,
 * traces from p1 and checks the matching route on r1. It ends with a ping round, a change on r0
 * and final pings from p4.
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
 * Only device types "p" and "r" are selected here; p4 first appears in the later ping round.
 */
public class TestLab589 {
	/**
	 * The one lab-specific value handed to the shared set-up through TestLabVO.setLabId.
	 */
	private static final String testLabId = "lab_589";
	/**
	 * Static so that the controller fetched once in setUpBeforeClass survives into the test
	 * method, which JUnit runs on a new instance; it is null until set-up completes.
	 */
	private static CustomUI controler;

	/**
	 * Creating a default controller object
	 * 
	 * @throws Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Stored ahead of the remaining set-up calls, which take no arguments and so can only get
		// the lab from shared state.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();

		ReadFromXmlDAO.getPOC();
		// Kept for the many loadDevice calls in the test; nothing replaces it between devices.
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

		// Reused for every device; setDevID and setDevType are both called before each loadDevice,
		// so nothing is left over from the previous selection.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Shared by every executeCommands call and never cleared, so its final text is the full
		// run in order.
		StringBuffer logs = new StringBuffer();
		// Called once, before the first device is selected.
		TestLabUtils.loadLab(); // load selected lab

		// Selecting the device, p0
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// Each entry pairs the text to type with the key that ends it, which is always "ENTER" in
		// this test.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 172.16.12.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.13.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.14.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.11.130", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Clearing is required because the list is reused; otherwise p1 would rerun p0's pings
		// first.
		commands.clear();// clears the commands list
		// Selecting the device, p1
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.16.11.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.13.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.14.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.12.130", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, p2
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.16.11.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.12.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.14.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.13.130", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, p3
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.16.11.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.12.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.13.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.14.130", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		// Selecting the device, r0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Router sessions open with four lines: an empty line, a string, "enable", and the same
		// string again, before any show command.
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

		// Selecting the device, r0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Executing the commands based proficiency
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "show frame-relay map", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();// clears the commands list
		// Selecting the device, r1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Executing the commands based proficiency
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "show frame-relay map", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();// clears the commands list

		// Selecting the device, r2
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Executing the commands based proficiency
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "show frame-relay map", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();// clears the commands list

		// Selecting the device, r3
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Executing the commands based proficiency
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "show frame-relay map", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();// clears the commands list

		// Selecting the device, p1
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "tracert 172.16.11.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();// clears the commands list

		// Selecting the device, r1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Executing the commands based proficiency
		commands.add(new String[] { "show ip route 172.16.11.129", "ENTER" });
		commands.add(new String[] { "ping 192.168.1.1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();// clears the commands list

		// Selecting the device, p0
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// From here on the PC pings target 172.20 addresses instead of the 172.16 ones used above;
		// p0 has five targets and p1 to p4 have four each.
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
		// r1 is only queried here: an interface summary and one serial interface.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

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
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "username R2 password Fred", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interfaces s0/0/0", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();// clears the commands list
		// Selecting the device, p4
		selectDev.setDevID(4);
		// Final pings from p4 repeat its list from the round above, after the r0 change.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// setting the logs to object
		TestLabVO.setLogs(logs.toString());

		// These steps run after setLogs, in the order file, compare, grade. They take no arguments
		// and the test has no assert, so the test passes unless one of them throws.
		TestLabUtils.createFile(); // To create an output file
		TestLabUtils.compareCommandOutputs(); // To get the commands to compare
		TestLabUtils.testGrading(); // To get the grade assigned.

	}

	/**
	 * Nothing is reset per test, so the controller and the TestLabVO values remain set afterwards.
	 */
	@After
	public void tearDown() throws Exception {
	}
}
