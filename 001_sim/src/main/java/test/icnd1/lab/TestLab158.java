/*
 * Creates and names VLAN 2 on switch 0 of lab_158, then lists the VLANs, storing the session
 * output and grading it.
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

public class TestLab158 {
	private static final String testLabId = "lab_158";
	/**
	 * Set once in setUpBeforeClass and reused by the single test.
	 */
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
		// declare variables
		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String []> commands;
		StringBuffer logs = new StringBuffer();
		
		// load lab
		TestLabUtils.loadLab();
		
		// select device
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		// ***************************
		// Specify all commands
		// ***************************
		commands = new ArrayList<String []>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"ciscopress","ENTER"});
		commands.add(new String [] {"enable","ENTER"});
		commands.add(new String [] {"ciscopress","ENTER"});
		commands.add(new String [] {"configure terminal","ENTER"});
		// vlan 2 opens that VLAN's configuration context, so the name line that follows applies to
		// VLAN 2.
		commands.add(new String [] {"vlan 2","ENTER"});		
		commands.add(new String [] {"name Vlan_2_Accounting","ENTER"});		
		// end leaves configuration mode first, so show vlan brief runs as an exec command after
		// the VLAN has been named.
		commands.add(new String [] {"end","ENTER"});		
		commands.add(new String [] {"show vlan brief","ENTER"});				
		// Output from all nine entries goes into logs, which is stored before the grading steps;
		// those steps take no arguments.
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
