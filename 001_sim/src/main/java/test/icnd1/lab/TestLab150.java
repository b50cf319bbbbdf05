/*
 * Gathers neighbor and interface details from three devices in turn, two routers and one switch,
 * into one shared log. The same SelectDeviceVO is reset and passed to loadDevice before each
 * batch, and a fresh command list is built for each one. Every executeCommands call appends to the
 * same StringBuffer, so the log holds the three outputs in device order. Only after the last batch
 * is the log stored, written, graded and compared.
 */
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

public class TestLab150
{
	/**
	 * Set in TestLabVO before topologyId and getPOC load the lab data.
	 */
	private final static String testLabId = "lab_150";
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
    public static void setUpBeforeClass() throws Exception {
    	// Set the test lab ID
		TestLabVO.setLabId(testLabId);
        // Load topology and lab data
    	TestLabUtils.topologyId();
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
	 * Loads the lab, runs the commands on the devices and grades the result.
	 */
	@Test
	public final void testLoadLab()
	{
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		// Load lab.
		TestLabUtils.loadLab();
	 
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
    	
    	ArrayList<String[]> commands = new ArrayList<String[]>();
		
		// No enable is sent on any device; every command after these two lines is a show command.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		
		commands.add(new String[]{"show cdp neighbors detail", "ENTER"});
	    commands.add(new String[]{"show interfaces", "ENTER"});
	   	commands.add(new String[]{"show ip route connected", "ENTER"});
	   
	    commands.add(new String[]{"show cdp entry Fred", "ENTER"});
	    
		// Execute commands.
	    TestLabUtils.executeCommands(commands, logs); 
	    
	    // The same value object is reused; its ID and type are overwritten before the switch at
	    // index 1 is loaded.
	    selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
    	
		// A new list, so the router's commands are not replayed on the switch.
		commands= new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show cdp neighbors detail", "ENTER"});
		commands.add(new String[]{"show interfaces vlan 1", "ENTER"});
		
		// Execute commands.
		TestLabUtils.executeCommands(commands, logs); 
		
	    
	    // Back to a router, at index 2; logs keeps accumulating across all three batches.
	    selectDev.setDevID(2);
	    selectDev.setDevType("r");
	    controler.loadDevice(selectDev);
		
	    commands= new ArrayList<String[]>();
	    commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		
		commands.add(new String[]{"show interfaces", "ENTER"});
		commands.add(new String[]{"show ip route connected", "ENTER"});
		
		commands.add(new String[]{"show cdp entry SW3", "ENTER"});
		commands.add(new String[]{"show cdp neighbors", "ENTER"});
			  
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
	};

}
