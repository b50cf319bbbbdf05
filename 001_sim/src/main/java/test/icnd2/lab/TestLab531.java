/*
 * Runs a four-router lab as one JUnit test. Class setup stores the lab id and gets the controller.
 * The test then logs into each router in turn, sets up OSPF with that router's own network
 * statements, and shows the neighbours that form. Router 0 is also checked before its change with
 * pings, the frame-relay map and the routing table. All output goes to one buffer that is stored,
 * written out, compared and graded at the end.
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

public class TestLab531 {
	
	/**
	 * Stored in TestLabVO first in setup, since the setup calls that follow take no arguments.
	 */
	private static final String testLabId = "lab_531";
	/**
	 * Controller shared by the test, set once in setUpBeforeClass.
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
		
		// Only routers are used here, so the type "r" is set each time and the id moves from 0 to
		// 3.
		SelectDeviceVO selectDev = new SelectDeviceVO();		
		StringBuffer logs = new StringBuffer();
				
		//Open Lab
		TestLabUtils.loadLab();
		
		//Load Router0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// The first two lines send an empty line and then the fixed string. enable is likewise
		// followed by that string, and configure terminal needs the privileged mode that enable
		// gives.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"}); 
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show frame-relay map", "ENTER"});
		commands.add(new String[]{"ping 10.20.20.254", "ENTER"});
		commands.add(new String[]{"ping 10.30.30.254", "ENTER"});
		commands.add(new String[]{"show ip protocols", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"}); 
		
		commands.add(new String[]{"configure terminal", "ENTER"});
		
		commands.add(new String[]{"router ospf 1", "ENTER"});
        commands.add(new String[]{"network 10.10.10.0 0.0.0.255 area 0", "ENTER"});
        commands.add(new String[]{"network 10.0.1.1 0.0.0.0 area 2", "ENTER"});
        commands.add(new String[]{"network 10.0.1.5 0.0.0.0 area 3", "ENTER"});
        commands.add(new String[]{"network 10.0.1.9 0.0.0.0 area 4", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});
        
        commands.add(new String[]{"show ip ospf", "ENTER"});
        // Both the physical s0/0/0 and its subinterface .102 are queried, giving the OSPF view of
        // each.
        commands.add(new String[]{"show ip ospf interface s0/0/0", "ENTER"});
        commands.add(new String[]{"show ip ospf interface s0/0/0.102", "ENTER"});
        commands.add(new String[]{"show ip ospf neighbor", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		
		//Load Router1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
				
		// A fresh list replaces the old one instead of clearing it, which likewise keeps this
		// router from resending router 0's lines.
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"}); 
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router ospf 2", "ENTER"});
		commands.add(new String[]{"network 0.0.0.0 255.255.255.255 area 2", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		commands.add(new String[]{"show ip ospf neighbor", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		
		//Load Router2
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"}); 
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router ospf 3", "ENTER"});
		commands.add(new String[]{"network 10.0.0.0 0.255.255.255 area 3", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		commands.add(new String[]{"show ip ospf neighbor", "ENTER"});
				
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
				
		//Load Router3
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
				
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		
		commands.add(new String[]{"configure terminal", "ENTER"});
		
		// Process id 1 is the same as router 0's, while routers 1 and 2 use 2 and 3. The process
		// id is local to each router, so neighbours can still form across different ids.
		commands.add(new String[]{"router ospf 1", "ENTER"});
        commands.add(new String[]{"network 10.40.40.0 0.0.0.255 area 4", "ENTER"});
        commands.add(new String[]{"network 10.0.1.8 0.0.0.3 area 4", "ENTER"});
        commands.add(new String[]{"end", "ENTER"});
        
        commands.add(new String[]{"show ip ospf neighbor", "ENTER"});
        commands.add(new String[]{"show ip interface brief", "ENTER"});
			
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
