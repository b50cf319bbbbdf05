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
 * Test for lab_15; unlike its neighbours, this one drives a device of type "s".
 */
public class TestLab15
{
	private final static String testLabId = "lab_15";
	private static CustomUI controler;
	
	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception
	{
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception
	{
	}
	
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
    public static void setUpBeforeClass()throws Exception {
    	// Set the test lab ID
		TestLabVO.setLabId(testLabId);
        // Load topology and lab data
    	TestLabUtils.topologyId();
		// Runs after the lab ID and topology are set, so it reads lab_15's data.
		ReadFromXmlDAO.getPOC();
		// Get CustomUI controller
		controler = TestLabUtils.getControler();
    }

    /**
	 * @throws java.lang.Exception
	 */
    @AfterClass
    public static void tearDownAfterClass() throws Exception
    {
    }
	
	/**
	 * Loads the lab, runs the commands on the device and grades the result.
	 */
	@Test
	public final void testLoadLab()
	{
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		// Load lab.
		TestLabUtils.loadLab();
	 
		selectDev.setDevID(0);
		// Device type "s" rather than "r", with ID 0.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
    	
    	ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		
		// Runs before configuration, and again after end, so the log holds both states of vlan 1.
		commands.add(new String[]{"show interface vlan 1", "ENTER"});

		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		
		commands.add(new String[]{"interface vlan 1", "ENTER"});
		commands.add(new String[]{"ip address 10.1.1.250 255.255.255.0", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		
		commands.add(new String[]{"end", "ENTER"});
			
		commands.add(new String[]{"show interface vlan 1", "ENTER"});
		
		// An extra empty line separates the show output from the ping.
		commands.add(new String[]{"", "ENTER"});
		
		
		// Here outputs are compared before grading, the reverse of the other tests in this set.
		commands.add(new String[]{"ping 10.1.1.1", "ENTER"});
		
		
	    // Execute commands.
	    TestLabUtils.executeCommands(commands, logs); 
		
	    // Sets logs.
		TestLabVO.setLogs(logs.toString());
		// Create log file.
		TestLabUtils.createFile();
		
		// Check commands output.
		TestLabUtils.compareCommandOutputs();
		
		// Test grading 
		TestLabUtils.testGrading(); 
		
		
	}
}
