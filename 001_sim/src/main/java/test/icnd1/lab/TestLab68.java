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
 * Two devices are configured in turn, router 0 first and then switch 0, and their output builds up
 * in one log.
 */
public class TestLab68 {

	private static final String testLabId ="lab_68";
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
		
		// 1. R1
		selectDev.setDevID(0);  // id: from 0 in maximun is number of devices
		// Router and switch both use id 0; the type letter alone tells them apart.
		selectDev.setDevType("r");  // type : r, s, p
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();	
		//1.1 Check some quick commands to find problems with the interface
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		
		//1.2 Enable privilege mode
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		
		//1.3 Enter global configuration mode
		commands.add(new String[]{"configure terminal", "ENTER"});
		
		//1.4 Enter interface configuration mode, assess for conflicts, and execute the commands for r1
		commands.add(new String[]{"interface fa0/0", "ENTER"});

		// Duplex is set on the router side, so the switch ports it faces are set to full duplex
		// too.
		commands.add(new String[]{"duplex full", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});

		// The router batch must be sent before the focus moves, because commands reach only the
		// device loaded at send time.
		TestLabUtils.executeCommands(commands,logs);
		
		// 2.*********************** s1
				selectDev.setDevID(0);  // id: from 0 in maximun is number of devices
				selectDev.setDevType("s");  // type : r, s, p
				// The command list is replaced, not cleared, after loading the switch, so the
				// router entries are never sent again.
				controler.loadDevice(selectDev);
				
				// 2.Put and execute any commands
				commands = new ArrayList<String[]>();	
				
				//Check some quick commands to find problems with the interface
				commands.add(new String[]{"", "ENTER"});
				commands.add(new String[]{"ciscopress", "ENTER"});
				commands.add(new String[]{"show interfaces status", "ENTER"});
				commands.add(new String[]{"show interface fa0/1", "ENTER"});
				
				//Enable privilege mode
				commands.add(new String[]{"enable", "ENTER"});
				commands.add(new String[]{"ciscopress", "ENTER"});
				
				//Enter global configuration mode, assess for conflicts, and execute commands
				commands.add(new String[]{"configure terminal", "ENTER"});
				commands.add(new String[]{"interface fa0/1", "ENTER"});
				commands.add(new String[]{"no shutdown", "ENTER"});
				// The exit returns to global configuration before the next interface is selected.
				commands.add(new String[]{"exit", "ENTER"});
				commands.add(new String[]{"interface Fa0/2", "ENTER"});
				commands.add(new String[]{"duplex full", "ENTER"});
				commands.add(new String[]{"no shutdown", "ENTER"});
				commands.add(new String[]{"exit", "ENTER"});
				commands.add(new String[]{"interface Fa0/3", "ENTER"});
				commands.add(new String[]{"no shutdown", "ENTER"});
				
				//Set the status of s1 back to privilege mode
				commands.add(new String[]{"end", "ENTER"});
				// This check after end records the final port states so the output comparison can
				// see them.
				commands.add(new String[]{"show interfaces status", "ENTER"});
				
				// The same logs buffer is passed again, so the switch output follows the router
				// output.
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
