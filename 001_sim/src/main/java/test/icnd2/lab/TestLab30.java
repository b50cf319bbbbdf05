/*
 * Adjusts interface bandwidths and EIGRP path selection on device 2 of lab_30 through one console
 * session, then writes, grades and compares the log with TestLabUtils. The static setup stores the
 * lab id in TestLabVO and caches the controller before testLoadLab loads the lab and opens the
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

public class TestLab30 {
	
	private static final String testLabId = "lab_30";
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
		
        selectDev.setDevID(2);
        selectDev.setDevType("r");      
        controler.loadDevice(selectDev);        
		commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });              
        commands.add(new String[] { "ciscopress", "ENTER" });  
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "ciscopress", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "Interface serial0/0/0", "ENTER" });
        commands.add(new String[] { "bandwidth 20", "ENTER" });
        // A second bandwidth on the same interface replaces the first, so serial0/0/0 ends at 1180
        // kbit/s and the value 20 appears only in the log.
        commands.add(new String[] { "bandwidth 1180", "ENTER" });
        commands.add(new String[] { "Interface serial0/0/1", "ENTER" });
        commands.add(new String[] { "bandwidth 45000", "ENTER" });
        // Typed straight from interface mode with no exit; IOS accepts this global-level command
        // there and moves into EIGRP process 50.
        commands.add(new String[] { "router eigrp 50", "ENTER" });              
        // variance 2 lets EIGRP use paths whose metric is up to twice the best one, while
        // maximum-paths 1 still limits installed routes to a single path.
        commands.add(new String[] { "variance 2", "ENTER" });  
        commands.add(new String[] { "maximum-paths 1", "ENTER" });
             
        TestLabUtils.executeCommands(commands, logs);
        
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        // In this test, grading is called before compareCommandOutputs.
        TestLabUtils.testGrading();
        TestLabUtils.compareCommandOutputs();
	}
    
	
	@After
	public void tearDown() throws Exception {
		
	}
	
	
	
}
