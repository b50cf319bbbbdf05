/*
 * Runs a scripted console session for lab "lab_80" and checks the log it produces. Setup records
 * the lab id in the static TestLabVO and fetches the CustomUI controller once per class. The test
 * shows interfaces on routers 0 and 1. It then logs into router 2, addresses two serial interfaces
 * and shows interfaces again. Every batch writes into one StringBuffer, which is stored before
 * comparison and grading.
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

public class TestLab80 {
	
	private static final String testLabId="lab_80";
	
	private static CustomUI controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Stored before the setup calls that follow, which take no arguments.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler=TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLoadLab() {		
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs= new StringBuffer();
        TestLabUtils.loadLab();
        
        // Both fields are set before each loadDevice, because the same selector object is reused
        // for every device.
        selectDev.setDevID(0);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
        
        ArrayList<String[]> commands=new ArrayList<String[]>();
        
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
        
        selectDev.setDevID(1);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
        
        selectDev.setDevID(2);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface serial0/0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.2.66 255.255.255.224", "ENTER"});
		commands.add(new String[]{"interface serial0/0/1", "ENTER"});
		commands.add(new String[]{"ip address 192.168.2.34 255.255.255.248", "ENTER"});
		// Leaves configuration mode so that the following show command runs from privileged mode.
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
        
        // Must come before createFile and the checks, which take no arguments.
        TestLabVO.setLogs(logs.toString());
        
        TestLabUtils.createFile();
        
        TestLabUtils.compareCommandOutputs();
        
        TestLabUtils.testGrading();
	}
	
	@After
	public void tearDown() throws Exception{
	}

}
