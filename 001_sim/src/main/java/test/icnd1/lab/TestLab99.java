/*
 * Drives the lab_99 topology through two device consoles and hands the combined log to
 * TestLabUtils for file output, template comparison and grading. setUpBeforeClass stores the lab
 * id in the static TestLabVO, runs the topology and XML setup calls and caches the controller.
 * testLoadLab must call loadLab before any loadDevice. Both executeCommands runs append to one
 * buffer, so the final log lists device 1's session before device 0's.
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

public class TestLab99 {
	
	private static final String testLabId = "lab_99";
	/**
	 * Assigned once in setUpBeforeClass and shared by every test in the class; it stays null until
	 * that method has run.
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
		// One buffer collects output from both device sessions; setLogs reads it only after the
		// second run has finished.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
        selectDev.setDevID(1);
        selectDev.setDevType("r");      
        controler.loadDevice(selectDev);        
		commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });              
        commands.add(new String[] { "ciscopress", "ENTER" });  
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "ciscopress", "ENTER" });
        commands.add(new String[] { "show ip interface brief", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "router ospf 10", "ENTER" });
        commands.add(new String[] { "network 192.1.1.0 0.0.0.255 area 0", "ENTER" });
        commands.add(new String[] { "end", "ENTER" });   
        // Typed after end, so the routing table is shown from privileged mode once the OSPF change
        // is in place.
        commands.add(new String[] { "show ip route", "ENTER" });
               
        TestLabUtils.executeCommands(commands, logs);
        
        // The same SelectDeviceVO is reused: its id and type are reassigned before loadDevice
        // switches the console to device 0.
        selectDev.setDevID(0);
        selectDev.setDevType("r");      
        controler.loadDevice(selectDev);    
		commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });              
        commands.add(new String[] { "ciscopress", "ENTER" });  
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "ciscopress", "ENTER" });
        commands.add(new String[] { "show ip route", "ENTER" });
             
        TestLabUtils.executeCommands(commands, logs);
        
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
	}
    
	
	@After
	public void tearDown() throws Exception {
		
	}
	
	
	
}
