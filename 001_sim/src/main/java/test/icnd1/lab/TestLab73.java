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

/**
 * Pings from the host, moves switch port fa0/2 to VLAN 2, then pings again to compare the results.
 */
public class TestLab73 {

	private static final String testLabId ="lab_73";
	private static CustomUI controler; 
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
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
	 * Lab Start
	 */
	@Test
	public final void testLoadLab() {
		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer(); 
		
		/*	Lab Start  */
		
		TestLabUtils.loadLab();
		
		// 1. Get you focus on p1
		selectDev.setDevID(0);  // id: from 0 in maximun is number of devices
		// Type "p" picks a host device; it needs no login, so only the ping is queued.
		selectDev.setDevType("p");  // type : r, s, p
		controler.loadDevice(selectDev);
				
		// 2.Put and execute any commands
		ArrayList<String[]> commands = new ArrayList<String[]>();	
		
		// The baseline ping runs before the switch change, so the log shows the state before and
		// after.
		commands.add(new String[]{"ping 172.20.20.2", "ENTER"});
		// Each device change needs its own batch to be sent, because the queue goes to the device
		// loaded at that moment.
		TestLabUtils.executeCommands(commands,logs);
		
		// 1. Get you focus on s1
		selectDev.setDevID(0);  // id: from 0 in maximun is number of devices
		selectDev.setDevType("s");  // type : r, s, p
		controler.loadDevice(selectDev);
		
        commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		
		
		
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		

		commands.add(new String[]{"ciscopress", "ENTER"});
		
		commands.add(new String[]{"configure terminal", "ENTER"});

		
		//Create vlan 2 and name it VLAN_Two
		commands.add(new String[]{"vlan 2", "ENTER"});
		

		// The name applies to VLAN 2 because the vlan command above put the console in that VLAN's
		// mode.
		commands.add(new String[]{"name VLAN_Two", "ENTER"});
		
		
		// Moving to interface mode leaves VLAN mode, which puts the VLAN in place before the port
		// is assigned to it.
		commands.add(new String[]{"interface fa0/2", "ENTER"});
		
		
		//Change interface fa0/2 port back to VLAN 2
		
		commands.add(new String[]{"switchport access vlan 2", "ENTER"});
		
		
		
		// End leaves configuration mode before the focus goes back to the host.
		commands.add(new String[]{"end", "ENTER"});
		
	
		
		
		TestLabUtils.executeCommands(commands,logs);
		
		
					
		selectDev.setDevID(0);  // id: from 0 in maximun is number of devices
		selectDev.setDevType("p");  // type : r, s, p
		// This reloads the same host 0 so that its second ping can be compared with the first.
		controler.loadDevice(selectDev);
		
		// A fresh list keeps the switch commands from being sent to the host.
		commands = new ArrayList<String[]>();	
		
		//Confirm that host and servers can still reach each other
		
		commands.add(new String[]{"ping 172.20.20.2", "ENTER"});
		
		
		// This ping goes last, so its output is the end of the log that is graded.
		TestLabUtils.executeCommands(commands,logs);
		
		// Store the log
		TestLabVO.setLogs(logs.toString());
		
		// Create file
		TestLabUtils.createFile();
		
		// Grading Result
		TestLabUtils.testGrading();
						
		//2. Compare the Command output
		TestLabUtils.compareCommandOutputs();
		
	}

	@After
	public void tearDown() throws Exception {
	}
}
