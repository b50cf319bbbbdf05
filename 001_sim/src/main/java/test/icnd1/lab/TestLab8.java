/*
 * Drives a scripted console session for lab "lab_8" and grades the result. Class setup stores the
 * lab id in the static TestLabVO, prepares the topology and fetches the CustomUI controller once.
 * The test switches between router devices 1 and 0. Each command batch goes through
 * TestLabUtils.executeCommands with one shared StringBuffer. The test then stores the buffer's
 * text and runs the file, grading and comparison steps.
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

public class TestLab8 {
	
	private static final String testLabId="lab_8";
	
	private static CustomUI controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored first, because the setup calls after it take no arguments.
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
		
		// One selector object is reused for every device switch, so both ID and type are set again
		// before each loadDevice call.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs= new StringBuffer();
        TestLabUtils.loadLab();
        
        selectDev.setDevID(1);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
        
        ArrayList<String[]> commands=new ArrayList<String[]>();
        
		// Each entry is a typed line plus the key to press; the empty line only presses ENTER.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		
		// This batch has no login lines, so it relies on device 1 resuming in the mode its first
		// batch left it in.
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"router eigrp 1", "ENTER"});
		commands.add(new String[]{"no auto-summary", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
		
		// Device 0's routes are read again after auto-summary is disabled on device 1, to compare
		// with its earlier output.
		commands.add(new String[]{"show ip route", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
        
        TestLabVO.setLogs(logs.toString());
        
        TestLabUtils.createFile();
        
        TestLabUtils.testGrading();
        
        TestLabUtils.compareCommandOutputs();

	}
	
	@After
	public void tearDown() throws Exception{
	}

}
