/*
 * Sets a boot image on device 0 of lab_14 through its console and grades the logged session with
 * TestLabUtils. setUpBeforeClass must run first to store the lab id in TestLabVO and obtain the
 * controller. testLoadLab then loads the lab, opens the device, types the commands, and finally
 * writes, compares and grades the log.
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

public class TestLab14 {
	
	private static final String testLabId = "lab_14";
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
        // In IOS, boot system flash: names the flash image to load at the next start; only the
        // configuration changes here, since no reload is typed.
        commands.add(new String[] { "boot system flash:c2800nm-advipservicesk9-mz.124-21.bin", "ENTER" });
        commands.add(new String[] { "end", "ENTER" });
             
        TestLabUtils.executeCommands(commands, logs);
        
        // The log holds only this one session, because logs is appended to by a single
        // executeCommands call.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
	}
    
	
	@After
	public void tearDown() throws Exception {
		
	}
	
	
	
}
