/*
 * Collects read-only output from four devices of lab_153 into one log and grades it. The lab is
 * loaded once, and a single SelectDeviceVO is reused. Each block sets its id and type, loads that
 * device through the controler, then runs its own command list, appending to the same logs buffer.
 * Devices are visited in the order "p" 0, "p" 1, "r" 0, "r" 1, and the combined text goes to
 * TestLabVO before grading.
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

public class TestLab153 {
	private static final String testLabId = "lab_153";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		// Assigned last, after the lab id has been stored and the other setup calls have run.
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
		// declare variables
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String []> commands;
		// One buffer serves all four executeCommands calls, so output builds up in device order;
		// moving a block changes the order of text in the stored log.
		StringBuffer logs = new StringBuffer();
		
		// load lab
		TestLabUtils.loadLab();
		
		// select device
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		// ***************************
		// Specify all commands
		// ***************************
		commands = new ArrayList<String []>();
		commands.add(new String [] {"","ENTER"});		
	    commands.add(new String [] {"arp -a","ENTER"});		
	    commands.add(new String [] {"ipconfig /all","ENTER"});		
		TestLabUtils.executeCommands(commands,logs);

		// ***************************
		// Specify all commands
		// ***************************
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String []>();
		commands.add(new String [] {"","ENTER"});		
	    commands.add(new String [] {"ipconfig /all","ENTER"});		
		TestLabUtils.executeCommands(commands,logs);
		
		// ***************************
		// Specify all commands
		// ***************************
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String []>();
		commands.add(new String [] {"","ENTER"});
		// On the "r" devices an extra entry follows the empty first entry before any show command;
		// device 1 below repeats the same entry.
		commands.add(new String [] {"ciscopress","ENTER"});
		commands.add(new String [] {"show interface fastethernet0/0","ENTER"});		
		commands.add(new String [] {"show ip arp","ENTER"});		
		TestLabUtils.executeCommands(commands,logs);	
		
		// ***************************
		// Specify all commands
		// ***************************
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String []>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"ciscopress","ENTER"});
		commands.add(new String [] {"show ip arp","ENTER"});		
		TestLabUtils.executeCommands(commands,logs);		
		
		// store all logs
		TestLabVO.setLogs(logs.toString());
		
		//*********************************
		// Grading Logic
		//*********************************
		// Create Files
		TestLabUtils.createFile();
		
		// grading
		TestLabUtils.testGrading();
		
		// compare all outputs
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
		
	}
}
