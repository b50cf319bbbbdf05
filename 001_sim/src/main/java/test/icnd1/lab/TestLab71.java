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
 * Read-only checks, first on switch 0 and then on router 0; nothing is configured.
 */
public class TestLab71 {

	private static final String testLabId ="lab_71";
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
		// Switch 0 is queried first; its output comes before the router's in the log.
		selectDev.setDevType("s");  // type : r, s, p
		controler.loadDevice(selectDev);
		
		// 2.Put and execute any commands
	//1.S1
		ArrayList<String[]> commands = new ArrayList<String[]>();	

		commands.add(new String[]{"", "ENTER"});
	
		// The enable that follows is not answered with a password here, unlike in the other labs.
		commands.add(new String[]{"ciscopress", "ENTER"});

		//Verify that the interfaces are up and running
		commands.add(new String[]{"enable", "ENTER"});

		// The show commands run after enable, so their output is the privileged-mode view.
		commands.add(new String[]{"show interfaces", "ENTER"});

		
		//Check the current VLANs on s1
		commands.add(new String[]{"show vlan", "ENTER"});
		
		// The switch batch must be sent before the router is loaded, because the queue goes to the
		// device focused at send time.
		TestLabUtils.executeCommands(commands,logs);
		
//		2.R1	
		 //2.1 Load router
		 selectDev.setDevID(0);  // id: from 0 in maximun is number of devices
		 selectDev.setDevType("r"); // type : r, s, p
		 // Router 0 and switch 0 share id 0 and differ only by type letter.
		 controler.loadDevice(selectDev);
		 // A new list stops the switch commands being sent to the router again.
		 commands = new ArrayList<String[]>();
		 
		 //Verify that the interfaces are functional
		 commands.add(new String[]{"", "ENTER"});
		 commands.add(new String[]{"ciscopress", "ENTER"});
		 
		 //Change to privilege mode
		 commands.add(new String[]{"enable", "ENTER"});
		 
		 //Verify the status of r1
		 commands.add(new String[]{"show interfaces", "ENTER"});
		 // Router output goes into the same logs buffer after the switch output.
		 TestLabUtils.executeCommands(commands,logs);
		 
		/*	Lab Finished  */
		
		// Store the log
		TestLabVO.setLogs(logs.toString());
		
		// Create file for grading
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
