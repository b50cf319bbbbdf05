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
 * Sets up port security on four switch ports and checks the status of Fa0/2 before and after.
 */
public class TestLab70 {

	private static final String testLabId ="lab_70";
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
		// All of this lab's commands go to switch 0.
		selectDev.setDevType("s");  // type : r, s, p
		controler.loadDevice(selectDev);
				
		// 2.Put and execute any commands
		ArrayList<String[]> commands = new ArrayList<String[]>();	
	
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
	
		//Priviledge mode
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
	
		//Global Configuration mode
		commands.add(new String[]{"configure terminal", "ENTER"});
		
		//Configure port G0/1 with switchport mode access, port security enabled, and a secure MAC address
		commands.add(new String[]{"interface Gi0/1", "ENTER"});

		// The port is made an access port before port security is turned on, as port security
		// works on access ports.
		commands.add(new String[]{"switchport mode access", "ENTER"});

		commands.add(new String[]{"switchport port-security", "ENTER"});
		
		// A static secure MAC is entered in dotted hex groups of four digits.
		commands.add(new String[]{"switchport port-security mac-address 0200.AAAA.AAAA", "ENTER"});
		

		commands.add(new String[]{"exit", "ENTER"});
		
		
		//Configure port F0/1 with switchport mode access, port security enabled, and a sticky MAC address
		commands.add(new String[]{"interface Fa0/1", "ENTER"});

		commands.add(new String[]{"switchport mode access", "ENTER"});

		commands.add(new String[]{"switchport port-security", "ENTER"});
		
		// With sticky, learned addresses are kept as secure entries and no fixed MAC is given.
		commands.add(new String[]{"switchport port-security mac-address sticky", "ENTER"});
		

		// End leaves configuration mode so the show command below runs from privileged mode.
		commands.add(new String[]{"end", "ENTER"});
		

		//Check the port security status of F0/2
		
		commands.add(new String[]{"show port-security interface Fa0/2", "ENTER"});
		
		// Configuration mode is entered again, because the end above left it.
		commands.add(new String[]{"configure terminal", "ENTER"});

		
		
		//Configure port F0/2 with switchport mode access, port security enabled, 3 secure MAC addresses, and a secure MAC address
		commands.add(new String[]{"interface Fa0/2", "ENTER"});

		commands.add(new String[]{"switchport mode access", "ENTER"});

		commands.add(new String[]{"switchport port-security", "ENTER"});
		

		// The maximum is raised to 3 before the static MAC is added, leaving room for learned
		// addresses beside it.
		commands.add(new String[]{"switchport port-security maximum 3", "ENTER"});
		
		commands.add(new String[]{"switchport port-security mac-address 0200.CCCC.CCCC", "ENTER"});
	

		commands.add(new String[]{"exit", "ENTER"});
		
		
	
		//Configure port F0/3 with switchport mode access, port security enabled, and a secure MAC address
		commands.add(new String[]{"interface Fa0/3", "ENTER"});

		commands.add(new String[]{"switchport mode access", "ENTER"});

		commands.add(new String[]{"switchport port-security", "ENTER"});
		
		commands.add(new String[]{"switchport port-security mac-address 1234.5678.9ABC", "ENTER"});
		
		// Shutdown and then no shutdown on Fa0/3 bounce the port once its security settings are in
		// place.
		commands.add(new String[]{"shutdown", "ENTER"});
		
	
		commands.add(new String[]{"no shutdown", "ENTER"});
		
		
		//Verify configuration of port F0/2
		commands.add(new String[]{"end", "ENTER"});
		

		// The first Fa0/2 check shows the status before the changes; this one shows it after.
		commands.add(new String[]{"show port-security interface Fa0/2", "ENTER"});
		
		// The whole queue runs as a single batch on switch 0.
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
