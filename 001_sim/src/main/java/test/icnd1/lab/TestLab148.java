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
 * Test for lab_148; the lab is loaded once in the static setup.
 */
public class TestLab148
{
	private final static String testLabId = "lab_148";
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
		// Runs after the lab ID and topology are set, so it reads lab_148's data.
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
		// Enters the named extended list, so the numbered lines below edit entries inside it.
		commands.add(new String[]{"ip access-list extended SerialACLOut", "ENTER"});
		
		// Entry 20 is removed first, then re-added with the same sequence number, so the new rule
		// stays in the same position in the list.
		commands.add(new String[]{"no 20", "ENTER"});
		commands.add(new String[]{"20 deny tcp 172.20.40.0 0.0.7.255 172.20.9.128 0.0.0.63 eq 110", "ENTER"});
				
		commands.add(new String[]{"end", "ENTER"});
	
		// Runs after end, so the listing shows the edited entry 20.
		commands.add(new String[]{"show access-lists", "ENTER"});
		    			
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
