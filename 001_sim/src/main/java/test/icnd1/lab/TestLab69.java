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
 * Gives the switch a management address and gateway, then proves reachability with a ping.
 */
public class TestLab69 {

	private static final String testLabId ="lab_69";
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
		
		// 1. Get you focus on s1
		selectDev.setDevID(0);  // id: from 0 in maximun is number of devices
		// Selects switch 0, the device whose VLAN 1 interface is given an address.
		selectDev.setDevType("s");  // type : r, s, p
		controler.loadDevice(selectDev);
				
		// 2.Put and execute any commands
		ArrayList<String[]> commands = new ArrayList<String[]>();	
		
		
		//Check some quick commands to find problems with the interface
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		
		//Enable privilege mode
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});

		//Enter global configuration mode, assess for conflicts, and execute commands
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface vlan 1", "ENTER"});
		commands.add(new String[]{"ip address 192.168.100.2 255.255.255.0", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		// The exit leaves interface mode, because the default gateway command runs in global
		// configuration.
		commands.add(new String[]{"exit", "ENTER"});
		
		//Enter the default gateway
		commands.add(new String[]{"ip default-gateway 192.168.100.1", "ENTER"});
		// End returns to privileged mode so the ping below is run as an exec command.
		commands.add(new String[]{"end", "ENTER"});
		
		//Verify that the configuration works by sending a successful ping
		commands.add(new String[]{"ping 192.168.100.1", "ENTER"});
		
		// All queued commands go to switch 0 in list order.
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
