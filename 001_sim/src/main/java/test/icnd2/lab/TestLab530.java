/*
 * Runs a three-PC, three-router lab as one JUnit test. Class setup stores the lab id and gets the
 * controller. The test selects each device through one reused SelectDeviceVO and sends it batches
 * of typed lines, with all output gathered in one buffer that is stored, written out, compared and
 * graded at the end. Router 2 carries the main checks: its serial bandwidths are changed step by
 * step, then EIGRP variance and maximum-paths are set, with the routing table shown after each
 * change.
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

public class TestLab530 {
	
	/**
	 * Stored in TestLabVO at the start of class setup; the setup calls after it take no arguments,
	 * which is why it comes first.
	 */
	private static final String testLabId = "lab_530";
	/**
	 * Shared controller, filled in by setUpBeforeClass before the test runs.
	 */
	private static CustomUI controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		//Set LAB ID
		TestLabVO.setLabId(testLabId);		
		//Set topology ID 
		TestLabUtils.topologyId();
		//Load topology
		ReadFromXmlDAO.getPOC();
		//Load controller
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
		
		// Reused for all six devices. The type "p" or "r" is set together with the id each time
		// because both kinds are numbered from 0.
		SelectDeviceVO selectDev = new SelectDeviceVO();		
		StringBuffer logs = new StringBuffer();
				
		//Open Lab
		TestLabUtils.loadLab();
		
		//Load PC1
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev); 
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Only three subnets are pinged here, so each PC pings two .254 addresses: PC1 pings 20
		// and 30, PC2 pings 10 and 30, and PC3 pings 10 and 20.
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
			
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		// Clearing keeps each device's batch separate; without it the next PC would resend these
		// pings first.
		commands.clear();
		
		//Load PC2
		selectDev.setDevID(1);
		selectDev.setDevType("p");		
		controler.loadDevice(selectDev); 
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//Load PC3
		selectDev.setDevID(2);
		selectDev.setDevType("p");		
		controler.loadDevice(selectDev); 
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//Load Router1
		selectDev.setDevID(0);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		
		// Each router gets an empty line and then the fixed string on the next line before its
		// checks of reachability, interfaces, EIGRP neighbours and routes.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});		
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//Load Router2
		selectDev.setDevID(1);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});		
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//Load Router3
		selectDev.setDevID(2);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});		
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		// Router 2's topology table and s0/0/1 details are captured before any change, as the
		// baseline for the later tables.
		commands.add(new String[]{"show ip eigrp topology", "ENTER"});
		commands.add(new String[]{"show interfaces serial0/0/1", "ENTER"});
		
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface s0/0/1", "ENTER"});
		// With bandwidth in kbit/s, 45000 changes the bandwidth term of the EIGRP metric for
		// routes through s0/0/1. The route table after end shows the result.
		commands.add(new String[]{"bandwidth 45000", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		commands.add(new String[]{"show interfaces serial0/0/0", "ENTER"});		
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		// s0/0/0 is set first to 20 kbit/s and then to 1180, with the table shown after each. The
		// log therefore holds the routes under a very slow and a moderate value of the same link.
		commands.add(new String[]{"bandwidth 20", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		commands.add(new String[]{"bandwidth 1180", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		// The topology table is shown at the 1180 setting because variance, set next, picks from
		// the feasible successors listed there.
		commands.add(new String[]{"show ip eigrp topology", "ENTER"});
		
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router eigrp 50", "ENTER"});
		// Under the standard meaning of variance 2, a feasible path whose metric is at most twice
		// the best one is also installed. With a best metric of 1000, a feasible path of 1900 is
		// added and one of 2100 is not.
		commands.add(new String[]{"variance 2", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router eigrp 50", "ENTER"});
		// maximum-paths 1 then caps the table at one path per destination, so the last route table
		// can be set against the one after variance.
		commands.add(new String[]{"maximum-paths 1", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);

		//Set logs
		TestLabVO.setLogs(logs.toString());		
		//Save logs to file
		TestLabUtils.createFile();
		//Compare saved logs with the CP logs
		TestLabUtils.compareCommandOutputs();
		//Grade the lab
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
