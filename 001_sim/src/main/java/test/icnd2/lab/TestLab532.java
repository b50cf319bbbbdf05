/*
 * Runs a scripted OSPF session across four simulated routers of lab_532 and grades the resulting
 * log. Setup stores the lab id in the shared TestLabVO and loads the topology and controller once.
 * The test then loads the lab checkpoint and switches between routers 0 to 3. For each router it
 * queues command lines and replays them through TestLabUtils.executeCommands into one log buffer.
 * Reachability and baseline costs are captured first, then three cost changes follow, with router
 * 0's OSPF routes read after each one.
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

public class TestLab532 {
	private static final String testLabId = "lab_532";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// set lab id
		TestLabVO.setLabId("lab_532");
		// The lab id goes into TestLabVO before topologyId, getPOC and getControler, because none
		// of these calls takes an argument and that static id is the only lab-specific input this
		// setup provides.
		TestLabUtils.topologyId();
		
		// load the topology
		ReadFromXmlDAO.getPOC();
		controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		
	}

	@Before
	public void setUp() throws Exception {
	}
	
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();	
		// The same buffer is handed to every executeCommands call and read only at the end, so all
		// device sessions land in one log in the order they ran.
		StringBuffer logs = new StringBuffer();
		
		// Load Check Point
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// Each entry pairs the text to type with the key sent after it. A blank line, a fixed
		// string and enable open the first visit to each router.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ping 192.168.10.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.20.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.30.254", "ENTER" });
		commands.add(new String[] { "ping 192.168.40.254", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show ip ospf interface brief", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		// The list is cleared and refilled, so each batch holds only the lines for the router just
		// loaded.
		commands.clear();
		
		// ########################### Device 2
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
			
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip ospf interface brief", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// ########################### Device 3
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
			
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip ospf interface brief", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// ########################### Device 4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
			
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// Later visits send no opening lines and depend on the router still being in the mode its
		// earlier visit reached.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "show ip route", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] {"interface FastEthernet0/0", "ENTER" });
		// By the usual OSPF formula, cost is reference bandwidth over interface bandwidth: 100
		// Mbps over 10000 kbit gives 10 instead of 1 on this link. Router 0's route check below
		// reads that change.
		commands.add(new String[] { "bandwidth 10000", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip ospf interface brief", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "show ip route ospf", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] {"interface FastEthernet0/0", "ENTER" });
		// An explicit cost of 14 overrides the cost derived from the bandwidth 10000 set above.
		commands.add(new String[] { "ip ospf cost 14", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip ospf interface fastethernet0/0", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "show ip route ospf", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] {"router ospf 50", "ENTER" });
		// With the reference raised to 1000 Mbps, a 100 Mbps link costs 1000/100 = 10 rather than
		// 1. The same line then goes to routers 0, 1 and 2 so all of process 50 uses one
		// reference.
		commands.add(new String[] { "auto-cost reference-bandwidth 1000", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip ospf interface brief", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] {"router ospf 50", "ENTER" });
		commands.add(new String[] { "auto-cost reference-bandwidth 1000", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip ospf interface brief", "ENTER" });
				
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] {"router ospf 50", "ENTER" });
		commands.add(new String[] { "auto-cost reference-bandwidth 1000", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip ospf interface brief", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] {"router ospf 50", "ENTER" });
		commands.add(new String[] { "auto-cost reference-bandwidth 1000", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip ospf interface brief", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// The collected log is handed over only through TestLabVO, since createFile,
		// compareCommandOutputs and testGrading take no arguments.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}
	
	
	@After
	public void tearDown() throws Exception {
	}

}
