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
 * Test for lab_146; the static setup loads the lab once and shares the controller.
 */
public class TestLab146
{
	private final static String testLabId = "lab_146";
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
		// Runs after the lab ID and topology are set, so it reads lab_146's data.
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
		// The line after the empty first line and the line after enable are each sent as separate
		// input.
		commands.add(new String[]{"ciscopress", "ENTER"});
		// Runs before any configuration, so the log records the interface as the lab first loaded
		// it.
		commands.add(new String[]{"show interface fastethernet0/0", "ENTER"});

		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});

		commands.add(new String[]{"interface fa0/0", "ENTER"});
		// Applies to fa0/0, the interface selected just above; each ipv6 address line configures
		// the interface selected before it.
		commands.add(new String[]{"ipv6 address 3001:0:172:21::/64 eui-64", "ENTER"});

		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		commands.add(new String[]{"ipv6 address 3001:0:172:30::/64 eui-64", "ENTER"});

		// Leaves configuration mode so the show command that follows runs at the privileged
		// prompt.
		commands.add(new String[]{"end", "ENTER"});
	
		commands.add(new String[]{"show ipv6 interface brief", "ENTER"});
		    			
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
