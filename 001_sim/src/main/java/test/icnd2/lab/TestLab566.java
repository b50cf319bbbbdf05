/*
 * Runs a short scripted session on a simulated lab. Router 1 logs in and shows its routing
 * protocols, then router 0 does the same, enters privileged mode, turns on OSPF adjacency
 * debugging and brings serial0/0/0 up. After a 15-second pause, router 0 leaves configuration mode
 * and enables terminal monitor. Setup, the static controler and the closing log, file, compare and
 * grading calls follow the same pattern as the other lab tests here.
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

public class TestLab566 { 

	private static final String testLabId = "lab_566"; 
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

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		//all labs
		TestLabUtils.loadLab();
		
		//select a router
		try{
		selectDev.setDevID(1);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip protocols", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);	
		
		//select the router
		commands.clear(); //empty the list
		selectDev.setDevID(0);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
    	
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip protocols", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		// Debugging is switched on before no shutdown, so it is already active when serial0/0/0
		// comes up.
		commands.add(new String[]{"debug ip ospf adj", "ENTER"});
		
	    commands.add(new String[]{"configure terminal","ENTER"});
	    commands.add(new String[]{" interface serial0/0/0", "ENTER"});
	    commands.add(new String[]{"no shutdown", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);	
		
		commands.clear(); //empty the list
		// Router 0 is loaded again although it is already selected. The list was cleared so the
		// earlier block is not resent.
		selectDev.setDevID(0);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"terminal monitor", "ENTER"});

		//Wait for 15 seconds
	    Thread.sleep(1000 * 15);

		// These two commands run only after the 15,000 ms pause (1000 * 15), so terminal monitor
		// comes that long after no shutdown.
		TestLabUtils.executeCommands(commands, logs);	
		
		//set the logs
		TestLabVO.setLogs(logs.toString());
		
		//create text file
		TestLabUtils.createFile();
				
		//compare the files
		TestLabUtils.compareCommandOutputs();
		// If the pause is interrupted, the catch below prints the stack trace and returns.
		// Logging, file creation and grading are then skipped without the test failing.
		TestLabUtils.testGrading();
		}
		catch (InterruptedException e){e.printStackTrace(); }
	}
	
	@After
	public void tearDown() throws Exception {
	}
}
