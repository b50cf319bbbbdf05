/*
 * Scripts a session on router 0 of a simulated lab. It logs in, enters privileged mode, sets the
 * console line's history size to 1, and then shows the routing table, the connected routes and the
 * history. The list goes to one executeCommands call, after which the log is stored, written,
 * compared and graded in that order.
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

public class TestLab569 { 

	private static final String testLabId = "lab_569";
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
		selectDev.setDevID(0);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"line con 0", "ENTER"});
		// Set under line con 0 in configuration mode, so it belongs to the console line's
		// configuration. With a size of 1, the final show history can list only one command.
		commands.add(new String[]{"history size 1", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
	    commands.add(new String[]{"show ip route connected", "ENTER"});
		// Three commands have run since end, so the one-entry buffer shows that the older ones are
		// dropped.
		commands.add(new String[]{"show history", "ENTER"});
	 
		TestLabUtils.executeCommands(commands, logs);	
		
		//set the logs
		TestLabVO.setLogs(logs.toString());
		
		//create text file
		TestLabUtils.createFile();
				
		//compare the files
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}
	
	@After
	public void tearDown() throws Exception {
	}
}
