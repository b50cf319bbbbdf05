/*
 * Swaps the NAT inside and outside roles on a router's two interfaces and adds an EIGRP network.
 * The sequence has no show command, so the log holds only the configuration dialogue. The static
 * setup sets the lab id in TestLabVO and loads the lab data before it gets the controller. The
 * test then loads the lab, selects device 0, runs the commands and hands the log to the file,
 * grading and comparison helpers, in that order.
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

public class TestLab149
{
	/**
	 * Must be set before topologyId and getPOC so that they load this lab.
	 */
	private final static String testLabId = "lab_149";
	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception
	{
	};

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception
	{
	};	
	
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
    public static void setUpBeforeClass()throws Exception {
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
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
    	
    	ArrayList<String[]> commands = new ArrayList<String[]>();
		
	
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
	
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface FastEthernet0/0", "ENTER"});
		
		// The outside role is removed before the inside role is set on FastEthernet0/0; serial
		// 0/0/0 gets the mirror image of this just below.
		commands.add(new String[]{"no ip nat outside", "ENTER"});
		commands.add(new String[]{"ip nat inside", "ENTER"});
		
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		commands.add(new String[]{"no ip nat inside", "ENTER"});
		commands.add(new String[]{"ip nat outside", "ENTER"});
		
		// Entered straight from interface mode, which moves the session into the context of EIGRP
		// process 10.
		commands.add(new String[]{"router eigrp 10", "ENTER"});
		commands.add(new String[]{"network 192.31.7.0", "ENTER"});
						
		// Returns to privileged mode; the sequence ends here with no verification command.
		commands.add(new String[]{"end", "ENTER"});
	
			    			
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
