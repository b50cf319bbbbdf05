/*
 * Enables EIGRP AS 1 on two networks of device 1 in lab_502 and grades the console log with
 * TestLabUtils. setUpBeforeClass fills TestLabVO with the lab id and caches the controller.
 * testLab then loads the lab, opens the device and runs one command list whose output goes into a
 * shared buffer. That buffer is then written, compared and graded.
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

public class TestLab502 {
	
	private static final String testLabId = "lab_502";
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
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();		
		
		/*打开R1*/
        selectDev.setDevID(1);
        selectDev.setDevType("r");      
        controler.loadDevice(selectDev);   
        
        /*运行命令*/
		commands = new ArrayList<String[]>();
        commands.add(new String[] { "", "ENTER" });              
        commands.add(new String[] { "ciscopress", "ENTER" });  
        commands.add(new String[] { "enable", "ENTER" });
        commands.add(new String[] { "ciscopress", "ENTER" });
        commands.add(new String[] { "show ip interface brief", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "router eigrp 1", "ENTER" });                      
        commands.add(new String[] { "network 192.168.82.0", "ENTER" });
        commands.add(new String[] { "network 172.16.0.0", "ENTER" });
        commands.add(new String[] { "end", "ENTER" });
        commands.add(new String[] { "show ip route", "ENTER" }); 
        commands.add(new String[] { "show ip eigrp interfaces", "ENTER" });
        
        // A single executeCommands call runs the whole list in order, so the log holds the session
        // from the first blank line to the last show command.
        TestLabUtils.executeCommands(commands, logs);
     
        
        /*将log输出到文本*/
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        
        /*将结果和摸板相比较*/
        TestLabUtils.compareCommandOutputs();
        
        /*进行打分*/
        TestLabUtils.testGrading();
	}
	
	
	@After
	public void tearDown() throws Exception {
		
	}
	
	
	
}
