/*
 * Sets static routes on four devices of lab_22, one console session after another, and grades the
 * combined log with TestLabUtils. setUpBeforeClass stores the lab id in TestLabVO and caches the
 * controller. testLoadLab loads the lab, then for each device reassigns the shared SelectDeviceVO,
 * calls loadDevice and runs a fresh command list. Every run appends to one buffer, so the final
 * log lists devices 0, 1, 2 and 3 in that order before it is written, compared and graded.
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

public class TestLab22 {
	
	private static final String testLabId = "lab_22";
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
        selectDev.setDevType("r");      
        controler.loadDevice(selectDev);        
		commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });              
        commands.add(new String[] { "ciscopress", "ENTER" });  
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "ciscopress", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "ip route 192.168.2.0 255.255.255.192 192.168.12.2", "ENTER" });
        commands.add(new String[] { "ip route 192.168.3.0 255.255.255.224 192.168.13.3", "ENTER" });
        commands.add(new String[] { "ip route 192.168.3.0 255.255.255.224 192.168.13.4", "ENTER" });
             
        TestLabUtils.executeCommands(commands, logs);
        
        // Each device gets a new command list; the log buffer is the only thing carried from one
        // session to the next.
        selectDev.setDevID(1);
        selectDev.setDevType("r");      
        controler.loadDevice(selectDev); 
        commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });              
        commands.add(new String[] { "ciscopress", "ENTER" });  
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "ciscopress", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "ip route 0.0.0.0 0.0.0.0 192.168.12.1", "ENTER" });
             
        TestLabUtils.executeCommands(commands, logs);
        
        selectDev.setDevID(2);
        selectDev.setDevType("r");      
        controler.loadDevice(selectDev); 
        commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });              
        commands.add(new String[] { "ciscopress", "ENTER" });  
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "ciscopress", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "ip route 0.0.0.0 0.0.0.0 192.168.13.1", "ENTER" });
             
        TestLabUtils.executeCommands(commands, logs);
        
        selectDev.setDevID(3);
        selectDev.setDevType("r");      
        controler.loadDevice(selectDev); 
        commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });              
        commands.add(new String[] { "ciscopress", "ENTER" });  
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "ciscopress", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "ip route 0.0.0.0 0.0.0.0 192.168.14.1", "ENTER" });
             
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
