/*
 * Runs lab_528 as one JUnit test against the shared CustomUI controller. Setup records the lab id
 * on TestLabVO and fetches the controller; the test then loads the lab and sends keystroke
 * sequences to four devices of type p and four of type r. The sequence checks reachability with
 * pings, places every r device in EIGRP AS 50 and checks neighbors and routes. It then changes the
 * delay on one subinterface of device 3 twice, reading routes on devices 3 and 2 between the
 * changes. One SelectDeviceVO, one command list and one StringBuffer are reused across all steps,
 * and the collected logs go to the comparison and grading calls at the end.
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

public class TestLab528 {

	private static final String testLabId = "lab_528";
	/**
	 * Static so that the controller fetched in setUpBeforeClass reaches the test method; every
	 * loadDevice call below goes through it.
	 */
	private static CustomUI controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set first, so topologyId, getPOC and getControler run with TestLabVO
		// already holding lab_528.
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

	@Test
	public final void testLoadLab() {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		// loadLab runs before the try block, so only the calls inside the try are covered by the
		// InterruptedException handler.
		TestLabUtils.loadLab();
		
		try {
			// step 1: Ping from the PCs
			selectDev.setDevID(0);
			// Each type p device with ID 0 to 3 pings 192.168.(10 × (ID + 1)).1; for example, ID 2
			// pings 192.168.30.1.
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[]{"ping 192.168.10.1", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			// executeCommands receives the whole list, so clearing it after each device stops
			// earlier pings from being sent again to the next device.
			commands.clear();
			
			selectDev.setDevID(1);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"ping 192.168.20.1", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			selectDev.setDevID(2);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"ping 192.168.30.1", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			selectDev.setDevID(3);
			selectDev.setDevType("p");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"ping 192.168.40.1", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 2: Show ip interface brief
			selectDev.setDevID(0);
			// Each r device first gets an empty line and a fixed string, then pings 192.168.(10 ×
			// (ID + 1)).254, which for ID 0 gives 192.168.10.254.
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"show ip interface brief", "ENTER"});
			commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
			commands.add(new String[]{"ping 192.0.2.2", "ENTER"});
			commands.add(new String[]{"ping 192.0.2.6", "ENTER"});
			commands.add(new String[]{"ping 192.0.2.10", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"show ip interface brief", "ENTER"});
			commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
			commands.add(new String[]{"ping 192.0.2.1", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"show ip interface brief", "ENTER"});
			commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
			commands.add(new String[]{"ping 192.0.2.5", "ENTER"});
			// Devices 2 and 3 each ping one address in 172.16.34.x: device 2 pings .4 and device 3
			// pings .3.
			commands.add(new String[]{"ping 172.16.34.4", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			selectDev.setDevID(3);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"show ip interface brief", "ENTER"});
			commands.add(new String[]{"ping 192.168.40.254", "ENTER"});
			commands.add(new String[]{"ping 192.0.2.9", "ENTER"});
			commands.add(new String[]{"ping 172.16.34.3", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 3: Configure EIGRP on the routers
			
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			// Only device 0 gets the empty line and fixed string again before enable; devices 1 to
			// 3 below start directly at enable.
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"router eigrp 50", "ENTER"});
			commands.add(new String[]{"network 192.168.10.0", "ENTER"});
			commands.add(new String[]{"network 192.0.2.0", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"router eigrp 50", "ENTER"});
			commands.add(new String[]{"network 192.168.20.0", "ENTER"});
			commands.add(new String[]{"network 192.0.2.0", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();

			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"router eigrp 50", "ENTER"});
			commands.add(new String[]{"network 192.168.30.0", "ENTER"});
			commands.add(new String[]{"network 192.0.2.0", "ENTER"});
			commands.add(new String[]{"network 172.16.0.0", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			selectDev.setDevID(3);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"router eigrp 50", "ENTER"});
			commands.add(new String[]{"network 192.168.40.0", "ENTER"});
			commands.add(new String[]{"network 192.0.2.0", "ENTER"});
			commands.add(new String[]{"network 172.16.0.0", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 4: Verify EIGRP adjacency
			Thread.sleep(3000);
			// The 3000 ms sleep before this check is this test's only pause; device 0 then lists
			// its neighbors and its full routing table.
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
			commands.add(new String[]{"show ip route", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 5: Verify EIGRP load balancing
			selectDev.setDevID(2);
			// Device 2 shows only its EIGRP routes here, and step 6 reads the same output again
			// after the delay change on device 3.
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"show ip route eigrp", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 6: Remove load balancing
			selectDev.setDevID(3);
			// Device 3 shows its EIGRP routes and serial0/0/0.103 before any change, and these
			// show commands are sent ahead of enable.
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"show ip route eigrp", "ENTER"});
			commands.add(new String[]{"show interfaces serial0/0/0.103", "ENTER"});
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			// s0/0/0.103 is the short IOS form of the interface shown just above, so the delay
			// change targets that same subinterface.
			commands.add(new String[]{"interface s0/0/0.103", "ENTER"});
			commands.add(new String[]{"delay 4000", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			// Routes on device 3 are shown again straight after delay 4000 is set, with no pause
			// in between.
			commands.add(new String[]{"show ip route eigrp", "ENTER"});
			// Router 3's queued commands, including its delay change, are executed before
			// device 2 is loaded, so they run on router 3.
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			// Device 2's routes are read right after device 3's change, with no sleep between the
			// two.
			commands.add(new String[]{"show ip route eigrp", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();			
			
			selectDev.setDevID(3);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"interface s0/0/0.103", "ENTER"});
			// A second change sets delay 4001, one more than the 4000 used above, and the routes
			// on device 3 are then shown once more.
			commands.add(new String[]{"delay 4001", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			commands.add(new String[]{"show ip route eigrp", "ENTER"});
			// The final list is left uncleared, because nothing uses it afterwards.
			TestLabUtils.executeCommands(commands, logs);
			
			// Logs are stored only after every device step has run, ahead of createFile,
			// compareCommandOutputs and testGrading in that order.
			TestLabVO.setLogs(logs.toString());
			
			//read sample output
			TestLabUtils.createFile();
			//compare outputs
			TestLabUtils.compareCommandOutputs();
			//Grading
			TestLabUtils.testGrading();
			
		} catch (InterruptedException e) {
			// If the sleep is interrupted, the trace is printed and the method returns normally,
			// skipping setLogs, the comparison and the grading.
			e.printStackTrace();
		}
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
