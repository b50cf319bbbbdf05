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
 * Test for lab_144; the lab ID, topology and controller are static, so every test in this class
 * shares one loaded lab.
 */
public class TestLab144
{
	private final static String testLabId = "lab_144";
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
		// Runs after the lab ID and topology are set, so the data it reads belongs to lab_144.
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
	 
		// Device 0 of type "r" is the only device driven in this test.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
    	
    	ArrayList<String[]> commands = new ArrayList<String[]>();
		
		// An empty line is sent first, before any real command is typed.
		commands.add(new String[]{"", "ENTER"});
		
		commands.add(new String[]{"cs", "ENTER"});
	    commands.add(new String[]{"enable", "ENTER"});
	    // "cs" is sent once before enable and once after it, each as its own line.
	    commands.add(new String[]{"cs", "ENTER"});
	   	commands.add(new String[]{"show cdp neighbors detail", "ENTER"});
	   	// wait 1 second
	   	try {
	    	Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	   	commands.add(new String[]{"show ip route", "ENTER"});
	    // Each destination is checked with a route lookup and then a traceroute, in that order;
	    // the saved outputs are compared in this same order.
	    commands.add(new String[]{"show ip route 172.16.115.100", "ENTER"});
	    commands.add(new String[]{"traceroute 172.16.115.100", "ENTER"});
	    commands.add(new String[]{"show ip route 172.16.100.100", "ENTER"});
	    commands.add(new String[]{"traceroute 172.16.100.100", "ENTER"});
	    commands.add(new String[]{"show ip route 172.16.105.100", "ENTER"});
	    commands.add(new String[]{"traceroute 172.16.105.100", "ENTER"});
		
	    // Execute commands.
	    TestLabUtils.executeCommands(commands, logs); 
		
	    // Sets logs.
		TestLabVO.setLogs(logs.toString());
		// Create log file.
		TestLabUtils.createFile();
		
		// Test grading 
		TestLabUtils.testGrading(); 
		
		// Check commands output.
		TestLabUtils.compareCommandOutputs();
	}
}
