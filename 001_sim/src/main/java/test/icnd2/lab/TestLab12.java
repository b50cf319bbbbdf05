/*
 * Configures one serial subinterface on device 0 of lab_12 and passes the console log to
 * TestLabUtils for file output, comparison and grading. setUpBeforeClass must run first, because
 * it stores the lab id in TestLabVO and caches the controller that testLoadLab uses to open the
 * device.
 */
package test.icnd2.lab;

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
 * Sets bandwidth and delay on a subinterface of router 0 in lab_12 and grades the resulting log.
 */
public class TestLab12 {
	
	private static final String testLabId = "lab_12";
	/**
	 * Null until setUpBeforeClass assigns it; it is static so that the class-level setup can fill
	 * it for the instance test.
	 */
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
	 * Test method for lab. 
	 */
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
        selectDev.setDevID(0);
        // Type "r" selects a router: serial subinterfaces exist only on routers.
        selectDev.setDevType("r");      
        controler.loadDevice(selectDev);        
		commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });              
        commands.add(new String[] { "ciscopress", "ENTER" });  
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "ciscopress", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        // Entering the subinterface by its dotted number puts the next two commands in its
        // configuration mode rather than in the parent Serial0/0/0.
        commands.add(new String[] { "interface Serial0/0/0.102", "ENTER" });
        commands.add(new String[] { "bandwidth 512", "ENTER" });
        // In IOS, bandwidth is given in kbit/s and delay in tens of microseconds, so these set 512
        // kbit/s and 40000 microseconds.
        commands.add(new String[] { "delay 4000", "ENTER" });
             
        TestLabUtils.executeCommands(commands, logs);
        
        // No end or show command is sent, so the typed session stops inside subinterface
        // configuration mode.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
	}
    
	
	@After
	public void tearDown() throws Exception {
		
	}
	
	
	
}
