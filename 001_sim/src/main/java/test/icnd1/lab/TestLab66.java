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
 * One JUnit class drives one lab: it loads the lab's topology, types command sequences into device
 * consoles, then grades the collected log.
 */
public class TestLab66 {

	private static final String testLabId ="lab_66";
	private static CustomUI controler; 
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id must be set before the topology and XML data are read, since those steps
		// follow it.
		TestLabVO.setLabId(testLabId);
		
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		
		// The controller is fetched only after the lab data is loaded, and every test in the class
		// shares it.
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
		// Device id and type together pick a console, so id 0 with type "s" is a different device
		// from id 0 with type "r".
		selectDev.setDevType("s");  // type : r, s, p
		controler.loadDevice(selectDev);
				
		// 2.Put and execute any commands
		ArrayList<String[]> commands = new ArrayList<String[]>();	
		
		// Each entry is a pair of typed text and key; an empty string with ENTER just wakes the
		// console.
		commands.add(new String[]{"", "ENTER"});
		
		// Help is requested here before the commands are run, not through the command list, so it
		// is not among the queued entries.
		controler.mudCliDesign.commamdHelp("");
		
		commands.add(new String[]{"enable", "ENTER"});
		
		controler.mudCliDesign.commamdHelp("");
		
		// Commands are queued first and only sent here, in list order, with their output appended
		// to logs.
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
