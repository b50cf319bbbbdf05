/*
 * Types a full starting configuration into router 0 of lab_154 as one ordered list, then stores
 * the output and grades it. The entries are sent in list order, and each line acts in the CLI mode
 * left by the lines before it, so moving a line can place it in the wrong mode.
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

public class TestLab154 {
	private static final String testLabId = "lab_154";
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
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// ***************************
		// Specify all commands
		// ***************************
		commands = new ArrayList<String []>();
		commands.add(new String [] {"","ENTER"});
		commands.add(new String [] {"ciscopress","ENTER"});
		// Privileged mode is requested here, and configure terminal comes only after the next
		// entry, so inserting a command between them changes which prompt it answers.
		commands.add(new String [] {"enable","ENTER"});
		commands.add(new String [] {"ciscopress","ENTER"});
		commands.add(new String [] {"configure terminal","ENTER"});
		commands.add(new String [] {"hostname R1","ENTER"});		
		commands.add(new String [] {"no ip domain-lookup","ENTER"});		
		commands.add(new String [] {"enable secret ciscopress","ENTER"});		
		commands.add(new String [] {"line console 0","ENTER"});		
		commands.add(new String [] {"login","ENTER"});		
		commands.add(new String [] {"password ciscopress","ENTER"});		
		// vty 0 4 covers five virtual lines, 0 through 4. login appears again after the password
		// line, and both entries stay in the vty context.
		commands.add(new String [] {"line vty 0 4","ENTER"});		
		commands.add(new String [] {"login","ENTER"});		
		commands.add(new String [] {"password ciscopress","ENTER"});		
		commands.add(new String [] {"login","ENTER"});		
		commands.add(new String [] {"interface fastEthernet 0/0","ENTER"});		
		commands.add(new String [] {"ip address 10.21.1.1 255.255.0.0","ENTER"});		
		commands.add(new String [] {"description LAN connected to PC1","ENTER"});
		commands.add(new String [] {"no shutdown","ENTER"});
		commands.add(new String [] {"router ospf 10","ENTER"});
		commands.add(new String [] {"network 10.0.0.0 0.255.255.255 area 0","ENTER"});
		commands.add(new String [] {"interface serial 0/0/0","ENTER"});
		// Rate is in bits per second: 1536000 is 1.536 Mbit/s.
		commands.add(new String [] {"clock rate 1536000","ENTER"});
		commands.add(new String [] {"ip address 10.22.1.1 255.255.0.0","ENTER"});
		commands.add(new String [] {"no shutdown","ENTER"});
		commands.add(new String [] {"description Serial link to R2","ENTER"});
		// end returns from configuration to privileged mode and closes the list.
		commands.add(new String [] {"end","ENTER"});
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
