/*
 * Drives lab "lab_152" through the simulator and grades the result. Class setup stores the lab id
 * and gets the shared controler. The test then loads the lab, selects device 0 of type "p", types
 * five entries into it, stores the collected output in TestLabVO, and runs the file, grading and
 * comparison steps in that order.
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

public class TestLab152 {	
	private static final String testLabId = "lab_152";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		// Called only for its effect; its return value is not kept.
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
		// declare variables
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String []> commands;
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
		commands.add(new String [] {"ip address 192.168.5.2 255.255.255.0","ENTER"});
		commands.add(new String [] {"ping 192.168.12.2","ENTER"});
		commands.add(new String [] {"gateway 192.168.5.1","ENTER"});
		commands.add(new String [] {"ping 192.168.12.2","ENTER"});

		// Execute Commands and get output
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
