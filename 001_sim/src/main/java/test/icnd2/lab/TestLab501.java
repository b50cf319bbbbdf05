/*
 * Turns on EIGRP for one network on device 1 of lab_501 and grades the resulting console log with
 * TestLabUtils. setUpBeforeClass stores the lab id in TestLabVO and caches the controller, which
 * testLab needs to open the device after loadLab. The typed session's output collects in one
 * buffer that becomes the lab's log.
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

public class TestLab501 {
	
	private static final String testLabId = "lab_501";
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
		
		TestLabUtils.loadLab();//初始化拓扑图
		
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
        // Interface state is shown before any change, so the log pairs it with the show commands
        // typed after end.
        commands.add(new String[] { "show ip interface brief", "ENTER" });
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "router eigrp 1", "ENTER" });
        commands.add(new String[] { "network 192.168.1.0", "ENTER" });
        commands.add(new String[] { "end", "ENTER" });   
        commands.add(new String[] { "show ip route", "ENTER" }); 
        // Lists the interfaces EIGRP now runs on, showing which ones the network statement
        // matched.
        commands.add(new String[] { "show ip eigrp interfaces", "ENTER" });
        
        /*执行命令*/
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
