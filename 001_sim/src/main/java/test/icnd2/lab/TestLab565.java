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

public class TestLab565 { 

	/**
	 * Lab id stored in TestLabVO as the first setup step, before any other setup call.
	 */
	private static final String testLabId = "lab_565";
	/**
	 * Static so the instance obtained once in setUpBeforeClass serves the test method; every
	 * device switch goes through its loadDevice.
	 */
	private static CustomUI controler;
	
	/**
	 * Runs once for the class, before the test method.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The id is stored before topologyId, getPOC and getControler run, and setup keeps that
		// order.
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

		// One selector object is changed and passed again at each device switch; both id and type
		// are set before every loadDevice call, so no stale type carries over from the previous
		// device.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// The same buffer goes to every executeCommands call, so the final log holds the output of
		// all blocks in the order they ran.
		StringBuffer logs = new StringBuffer();
		
		//all labs
		TestLabUtils.loadLab();
		
		//ping the servers
    	selectDev.setDevID(0);
    	// The "p" type with ids 0 to 3 picks the four devices that only ping; each pings the
    	// 192.168.x.x address the router with the same id later puts into OSPF, e.g. id 0 pings
    	// 192.168.11.11.
    	selectDev.setDevType("p");
    	controler.loadDevice(selectDev);
		
		// Each entry pairs the text to type with the key sent after it; every entry in this test
		// uses "ENTER".
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 192.168.11.11", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);	
		
		//ping the servers
		commands.clear(); //empty the list
    	// Clearing matters because the same list object is reused; without it the previous
    	// device's commands would be sent again to this one.
    	selectDev.setDevID(1);
    	selectDev.setDevType("p");
    	controler.loadDevice(selectDev);
    	
		commands.add(new String[]{"ping 192.168.22.22", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);	
		
		//ping the servers
		commands.clear(); //empty the list
    	selectDev.setDevID(2);
    	selectDev.setDevType("p");
    	controler.loadDevice(selectDev);
    	
		commands.add(new String[]{"ping 192.168.33.33", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);	
		
		//ping the servers
		commands.clear(); //empty the list
    	selectDev.setDevID(3);
    	selectDev.setDevType("p");
    	controler.loadDevice(selectDev);
    	
		commands.add(new String[]{"ping 192.168.44.44", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
	
		
		//configure the routers
		commands.clear(); //empty the list
		selectDev.setDevID(0);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
    	// The empty entry and the following string answer the router's opening prompts before any
    	// command is given. Each router then pings three 192.0.2.x addresses, leaving out one;
    	// e.g. router 1 pings .1, .3 and .4.
    	commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"ping 192.168.11.12", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.2", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.3", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.4", "ENTER"});
		
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router ospf 50", "ENTER"});
		commands.add(new String[]{"network 192.168.11.11 0.0.0.0 area 11", "ENTER"});
		commands.add(new String[]{"network 192.0.2.0 0.0.0.255 area 0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// Sent after end, so it runs in privileged mode and logs the interface state right after
		// OSPF is configured.
		commands.add(new String[]{"show ip ospf interface", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);	
		
		//configure the routers
		commands.clear(); //empty the list
		selectDev.setDevID(1);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
    	commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.1", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.3", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.4", "ENTER"});
		
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router ospf 50", "ENTER"});
		commands.add(new String[]{"network 192.168.22.22 0.0.0.0 area 22", "ENTER"});
		commands.add(new String[]{"network 192.0.2.0 0.0.0.255 area 0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip ospf interface", "ENTER"});
				
		TestLabUtils.executeCommands(commands, logs);	
		
		//configure the routers
		commands.clear(); //empty the list
		selectDev.setDevID(2);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
    	commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.1", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.2", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.4", "ENTER"});
		
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router ospf 50", "ENTER"});
		commands.add(new String[]{"network 192.168.33.33 0.0.0.0 area 33", "ENTER"});
		commands.add(new String[]{"network 192.0.2.0 0.0.0.255 area 0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip ospf interface", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);	
		
		//configure the routers
		commands.clear(); //empty the list
		selectDev.setDevID(3);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
    	commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.1", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.2", "ENTER"});
		commands.add(new String[]{"ping 192.0.2.3", "ENTER"});
		
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router ospf 50", "ENTER"});
		commands.add(new String[]{"network 192.168.44.44 0.0.0.0 area 44", "ENTER"});
		commands.add(new String[]{"network 192.0.2.0 0.0.0.255 area 0", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip ospf interface", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);	
		
//show ip route and ospf neighbor on R11 
		commands.clear(); //empty the list
		selectDev.setDevID(0);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
	    // Routes and neighbors are captured on all four routers once each has been configured,
	    // before the hello intervals change.
	    commands.add(new String[]{"show ip route", "ENTER"}); 
	    commands.add(new String[]{"show ip ospf neighbor", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);	
		
//show ip route and ospf neighbor on R22 
		commands.clear(); //empty the list
		selectDev.setDevID(1);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
	    commands.add(new String[]{"show ip route", "ENTER"}); 
	    commands.add(new String[]{"show ip ospf neighbor", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);	
		
//show ip route and ospf neighbor on R33 
		commands.clear(); //empty the list
		selectDev.setDevID(2);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
	    commands.add(new String[]{"show ip route", "ENTER"}); 
	    commands.add(new String[]{"show ip ospf neighbor", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);	
		
//show ip route and ospf neighbor on R44 
		commands.clear(); //empty the list
		selectDev.setDevID(3);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
	    commands.add(new String[]{"show ip route", "ENTER"}); 
	    commands.add(new String[]{"show ip ospf neighbor", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);	
		
//change the HelloInterval on r11 
		commands.clear(); //empty the list
		selectDev.setDevID(0);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
		commands.add(new String[]{"enable", "ENTER"}); 
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface fastethernet 0/0", "ENTER"});
		// The block ends without end, so the session on each router is left in interface
		// configuration mode.
		commands.add(new String[]{"ip ospf hello-interval 8", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);	 

//change the HelloInterval on r22 
		commands.clear(); //empty the list
		selectDev.setDevID(1);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
		commands.add(new String[]{"enable", "ENTER"}); 
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface fastethernet 0/0", "ENTER"});
		commands.add(new String[]{"ip ospf hello-interval 8", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);	

//change the HelloInterval on r33 
		commands.clear(); //empty the list
		selectDev.setDevID(2);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
		commands.add(new String[]{"enable", "ENTER"}); 
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface fastethernet 0/0", "ENTER"});
		commands.add(new String[]{"ip ospf hello-interval 8", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);	
		

//change the HelloInterval on r44 
		commands.clear(); //empty the list
		selectDev.setDevID(3);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
		commands.add(new String[]{"enable", "ENTER"}); 
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface fastethernet 0/0", "ENTER"});
		commands.add(new String[]{"ip ospf hello-interval 8", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);	

//check the neighbor detail on r11, configure the loopback address as ospf
		commands.clear(); //empty the list
		selectDev.setDevID(0);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
    	// end leaves the interface mode left by the hello-interval block so the show commands can
    	// run. configure terminal is then needed again to reach router ospf 50.
    	commands.add(new String[]{"end", "ENTER"}); 
		commands.add(new String[]{"show ip ospf neighbor", "ENTER"});
	    commands.add(new String[]{"show ip route", "ENTER"}); 

		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router ospf 50", "ENTER"});
		commands.add(new String[]{"network 100.100.11.11 0.0.0.0 area 0", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);	
		
//configure the loopback address as ospf r22
		commands.clear(); //empty the list
		selectDev.setDevID(1);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
		// No configure terminal comes first for routers 1 to 3. These commands rely on each router
		// still being in configuration mode from its hello-interval block, which sent no end.
		commands.add(new String[]{"router ospf 50", "ENTER"});
		commands.add(new String[]{"network 100.100.22.22 0.0.0.0 area 0", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);	
		
//configure the loopback address as ospf r33
		commands.clear(); //empty the list
		selectDev.setDevID(2);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
		commands.add(new String[]{"router ospf 50", "ENTER"});
		commands.add(new String[]{"network 100.100.33.33 0.0.0.0 area 0", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);	

//configure the loopback address as ospf r44
		commands.clear(); //empty the list
		selectDev.setDevID(3);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
		commands.add(new String[]{"router ospf 50", "ENTER"});
		commands.add(new String[]{"network 100.100.44.44 0.0.0.0 area 0", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);	
		
//check the route on r11
		commands.clear(); //empty the list
		selectDev.setDevID(0);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
		// end takes router 0 out of router configuration mode, so show ip route runs in privileged
		// mode after all four 100.100.x.x addresses have been added.
		commands.add(new String[]{"end", "ENTER"}); 
	    commands.add(new String[]{"show ip route", "ENTER"}); 
	
		TestLabUtils.executeCommands(commands, logs);	
		
		//set the logs
		TestLabVO.setLogs(logs.toString());
		
		//create text file
		TestLabUtils.createFile();
				
		//compare the files
		TestLabUtils.compareCommandOutputs();
		// Called last, after setLogs, createFile and compareCommandOutputs, which keep that fixed
		// order.
		TestLabUtils.testGrading();

	}
	
	@After
	public void tearDown() throws Exception {
	}
}
