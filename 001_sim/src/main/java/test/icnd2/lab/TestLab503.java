/*
 * Enables EIGRP with automatic summarisation on device 1 of lab_503 and grades the logged session
 * with TestLabUtils. setUpBeforeClass stores the lab id in TestLabVO and caches the controller.
 * testLab loads the lab, opens the device and types a single command list whose output lands in
 * one buffer, which is then written, compared and graded.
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

public class TestLab503 {
	
	private static final String testLabId = "lab_503";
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
        commands.add(new String[] { "show ip interface", "ENTER" });
        // The routing table is shown once before configuration and once after end, so the log
        // holds both tables for comparison.
        commands.add(new String[] { "show ip route", "ENTER" }); 
        commands.add(new String[] { "configure terminal", "ENTER" });
        commands.add(new String[] { "router eigrp 1", "ENTER" });
        commands.add(new String[] { "network 10.0.0.0", "ENTER" });
        commands.add(new String[] { "network 192.168.0.0", "ENTER" });
        commands.add(new String[] { "auto-summary", "ENTER" });
        commands.add(new String[] { "end", "ENTER" });
        commands.add(new String[] { "show ip route", "ENTER" }); 
        
        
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
