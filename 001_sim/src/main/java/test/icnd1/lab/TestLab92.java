/*
 * Drives one scripted run of lab_92 through the simulator and then checks it: the static setup
 * registers the lab id and obtains a shared controller, and the single test replays command
 * batches on devices chosen through one reused SelectDeviceVO. Batches run in a fixed order: first
 * pings from devices 0, 1 and 2 before any routing is configured, then OSPF setup on devices 0, 1
 * and 2 with route, neighbor and interface checks in between, and finally pings from device 0
 * loaded with type "p". Output from all batches goes into one StringBuffer, which is stored in
 * TestLabVO only after the last batch, before the file, comparison and grading steps run.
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

public class TestLab92 {
 private final static String testLabId = "lab_92";
	private static CustomUI controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		// The lab id is stored first so that the setup calls after it, and later the test, all run
		// with lab_92 already set.
		TestLabVO.setLabId(testLabId);
		
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		// The controller is kept in a static field because it is obtained once per class and then
		// used by the test to load each device.
		controler = TestLabUtils.getControler();
	}

	/**
	 * There is no cleanup per class or per test; the only state is the static lab id and
	 * controller set in setUpBeforeClass.
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		// One buffer is passed to every batch below and turned into a string only once, after the
		// last batch, so the stored logs cover the whole run in order.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		
		
		// The same SelectDeviceVO is reused, so both id and type are set again before each
		// loadDevice call; each command is a two-element array of text and the key sent after it,
		// and a new list is built per batch so each batch holds only its own commands.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.2", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.9", "ENTER" });
		commands.add(new String[] { "ping 10.0.1.2", "ENTER" });
		commands.add(new String[] { "ping 10.0.1.126", "ENTER" });
		TestLabUtils.executeCommands(commands,logs);
// ROUTER 2

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.1", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.6", "ENTER" });
		commands.add(new String[] { "ping 10.0.1.130", "ENTER" });
		commands.add(new String[] { "ping 10.0.1.190", "ENTER" });
		TestLabUtils.executeCommands(commands,logs);
		// ROUTER 3
		
				selectDev.setDevID(2);
				selectDev.setDevType("r");
				controler.loadDevice(selectDev);
				commands = new ArrayList<String[]>();
				commands.add(new String[] { "", "ENTER" });
				commands.add(new String[] { "ciscopress", "ENTER" });
				commands.add(new String[] { "ping 10.1.1.10", "ENTER" });
				commands.add(new String[] { "ping 10.1.1.5", "ENTER" });
				commands.add(new String[] { "ping 10.0.1.194", "ENTER" });
				commands.add(new String[] { "ping 10.0.1.254", "ENTER" });
				TestLabUtils.executeCommands(commands,logs);
		
		
		
				selectDev.setDevID(0);
				selectDev.setDevType("r");
				controler.loadDevice(selectDev);
				commands = new ArrayList<String[]>();
				commands.add(new String[] { "", "ENTER" });
				commands.add(new String[] { "ping 10.0.1.190", "ENTER" });
				commands.add(new String[] { "ping 10.0.1.254", "ENTER" });
				commands.add(new String[] { "show ip route", "ENTER" });
				commands.add(new String[] { "show ip protocols", "ENTER" });
				commands.add(new String[] { "enable", "ENTER" });
				commands.add(new String[] { "configure terminal", "ENTER" });
				commands.add(new String[] { "router ospf 1", "ENTER" });
				commands.add(new String[] { "network 10.0.1.0 0.0.0.127 area 0", "ENTER" });
				commands.add(new String[] { "network 10.1.1.0 0.0.0.3 area 0", "ENTER" });
				commands.add(new String[] { "network 10.1.1.10 0.0.0.0 area 0", "ENTER" });
				commands.add(new String[] { "end", "ENTER" });
				commands.add(new String[] { "show ip route", "ENTER" });
				commands.add(new String[] { "show ip ospf", "ENTER" });
				commands.add(new String[] { "show ip ospf interface fa0/0", "ENTER" });
				commands.add(new String[] { "show ip ospf interface S0/0/0", "ENTER" });
				TestLabUtils.executeCommands(commands,logs);
		
				selectDev.setDevID(1);
				selectDev.setDevType("r");
				controler.loadDevice(selectDev);
				commands = new ArrayList<String[]>();
				commands.add(new String[] { "", "ENTER" });
				commands.add(new String[] { "enable", "ENTER" });
				commands.add(new String[] { "configure terminal", "ENTER" });
				commands.add(new String[] { "router ospf 1", "ENTER" });
				commands.add(new String[] { "network 10.0.1.128 0.0.0.63 area 0", "ENTER" });
				commands.add(new String[] { "network 10.1.1.0 0.0.0.3 area 0", "ENTER" });
				commands.add(new String[] { "network 10.1.1.4 0.0.0.3 area 0", "ENTER" });
				commands.add(new String[] { "end", "ENTER" });
				commands.add(new String[] { "show ip route", "ENTER" });
				commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
				TestLabUtils.executeCommands(commands,logs);
				
				
				selectDev.setDevID(0);
				selectDev.setDevType("r");
				controler.loadDevice(selectDev);
				commands = new ArrayList<String[]>();
				commands.add(new String[] { "", "ENTER" });
				commands.add(new String[] { "show ip interface brief", "ENTER" });
				TestLabUtils.executeCommands(commands,logs);
		
				selectDev.setDevID(2);
				selectDev.setDevType("r");
				controler.loadDevice(selectDev);
				commands = new ArrayList<String[]>();
				commands.add(new String[] { "", "ENTER" });
				commands.add(new String[] { "enable", "ENTER" });
				commands.add(new String[] { "configure terminal", "ENTER" });
				commands.add(new String[] { "router ospf 1", "ENTER" });
				commands.add(new String[] { "network 10.0.0.0 0.255.255.255 area 0", "ENTER" });
				commands.add(new String[] { "end", "ENTER" });
				commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
				TestLabUtils.executeCommands(commands,logs);
				
				selectDev.setDevID(0);
				// Only this batch uses type "p"; unlike the others it starts straight with a ping,
				// with no leading empty entry.
				selectDev.setDevType("p");
				controler.loadDevice(selectDev);
				commands = new ArrayList<String[]>();
				commands.add(new String[] { "ping 10.0.1.190", "ENTER" });
				commands.add(new String[] { "ping 10.0.1.254", "ENTER" });
				TestLabUtils.executeCommands(commands,logs);
		
				// The logs are stored before createFile, compareCommandOutputs and testGrading,
				// which run only after every batch has finished.
				TestLabVO.setLogs(logs.toString());
				TestLabUtils.createFile();
				TestLabUtils.compareCommandOutputs();
				TestLabUtils.testGrading();
	}
}
