/*
 * Scripts a session on router 0 of a simulated lab. It logs in, enters privileged mode and shows
 * the full, connected and OSPF routing tables. It then checks the command history before and after
 * shrinking it with terminal history size 2. One executeCommands call sends the whole list, and
 * the log is then stored, written, compared and graded in that order.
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

public class TestLab568 { 

	private static final String testLabId = "lab_568";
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
		// The empty entry and the next string answer the opening prompts; the same string is typed
		// again after enable.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
	    commands.add(new String[]{"show ip route connected", "ENTER"});
		commands.add(new String[]{"show ip route ospf", "ENTER"});
		commands.add(new String[]{"show history", "ENTER"});
		// With the size set to 2, the following show history can list at most the two most recent
		// commands, against the longer list printed just before.
		commands.add(new String[]{"terminal history size 2", "ENTER"});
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
