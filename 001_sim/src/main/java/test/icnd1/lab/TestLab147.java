/*
 * Drives a single-router IPv6 OSPF lab. The static setup records the lab id in TestLabVO and loads
 * the lab data before it fetches the controller. The test then loads the lab, selects device 0,
 * types a scripted command sequence and passes the collected log to the grading and
 * output-comparison helpers. The lab id must be set before topologyId and getPOC run, and setLogs
 * must run before createFile and grading.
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

public class TestLab147
{
	/**
	 * Stored in TestLabVO before anything else is loaded, so the helpers read the data for this
	 * lab.
	 */
	private final static String testLabId = "lab_147";
	/**
	 * Static because it is filled in by the static class setup and then read by the instance test
	 * method.
	 */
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
		// Device 0, of type r, receives every command below.
		controler.loadDevice(selectDev);
    	
    	// Each entry is a pair: the text to type and the key that ends it, which is ENTER
    	// throughout.
    	ArrayList<String[]> commands = new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
    	commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		
		// IPv6 routing is turned on globally before the OSPF process is created.
		commands.add(new String[]{"ipv6 unicast-routing", "ENTER"});
		commands.add(new String[]{"ipv6 router ospf 10", "ENTER"});
		commands.add(new String[]{"router-id 1.1.1.1", "ENTER"});

		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		commands.add(new String[]{"ipv6 address 2008:E0:A1A:30::1/64", "ENTER"});
		// Uses process 10 and area 0, which matches the process created above; fa0/0 repeats this
		// below.
		commands.add(new String[]{"ipv6 ospf 10 area 0", "ENTER"});

		commands.add(new String[]{"interface fa0/0", "ENTER"});
		commands.add(new String[]{"ipv6 address 3008:0:F111:A10::1/64", "ENTER"});
		commands.add(new String[]{"ipv6 ospf 10 area 0", "ENTER"});
		
		commands.add(new String[]{"end", "ENTER"});
	
		commands.add(new String[]{"show ipv6 route", "ENTER"});

		commands.add(new String[]{"ping 2008:E0:A1A:30::2", "ENTER"});
		// Unlike the first ping, this target lies outside both /64 prefixes set on the interfaces
		// here.
		commands.add(new String[]{"ping 3008:0:B1B:F16::1", "ENTER"});

		    			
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
