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
 * Same flow as the other lab tests, run against switch id 3 instead of id 0.
 */
public class TestLab67 {

	private static final String testLabId ="lab_67";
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
		
		// 1. Get you focus on the switch
		selectDev.setDevID(3);  // id: from 0 in maximun is number of devices
		// Id 3 with type "s" must match a switch in this lab's topology, or loading the device
		// targets the wrong console.
		selectDev.setDevType("s");  // type : r, s, p
		controler.loadDevice(selectDev);
				
		// 2.Put and execute any commands
		ArrayList<String[]> commands = new ArrayList<String[]>();	
		
		commands.add(new String[]{"", "ENTER"});
		
		//Check some quick commands to find problems with the interface
		commands.add(new String[]{"ciscopress", "ENTER"});
		// These show commands run before the enable step, so they are issued at the first prompt
		// reached after the password.
		commands.add(new String[]{"show vlan", "ENTER"});
		commands.add(new String[]{"show interfaces status", "ENTER"});
		
		//Enable privilege mode
		commands.add(new String[]{"enable", "ENTER"});
		// The password is sent again because enable prompts for its own secret after the login
		// prompt.
		commands.add(new String[]{"ciscopress", "ENTER"});
		
		//Enter global configuration mode
		commands.add(new String[]{"configure terminal", "ENTER"});
		
		//Enable the wrongly disabled interface
		commands.add(new String[]{"interface gigabitethernet0/1", "ENTER"});
		
		//Enable the interface
		commands.add(new String[]{"no shutdown", "ENTER"});
		
		//Set the status of the switch back to privilege mode
		commands.add(new String[]{"end", "ENTER"});
		
		//Verify that the port is now functioning properly
		commands.add(new String[]{"show interfaces status", "ENTER"});
		
		
		
		// The whole queue goes to the one selected switch; a device switch in between would need
		// its own batch.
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
