/*
 * Gives two LAN interface addresses to each of routers 2 and 3 of lab_155 and grades the result.
 * Both routers get the same entry sequence and differ only in device id and addresses. Both runs
 * append to one logs buffer before it is stored in TestLabVO.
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

public class TestLab155 {
	private static final String testLabId = "lab_155";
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
		selectDev.setDevID(2);
		selectDev.setDevType("r");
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
		commands.add(new String [] {"interface fastethernet0/0","ENTER"});		
		commands.add(new String [] {"ip address 192.168.8.17 255.255.255.240","ENTER"});		
		commands.add(new String [] {"interface fastethernet0/1","ENTER"});		
		commands.add(new String [] {"ip address 192.168.8.49 255.255.255.240","ENTER"});	
		// end returns to privileged mode before the next device is loaded.
		commands.add(new String [] {"end","ENTER"});	
		TestLabUtils.executeCommands(commands,logs);

    	// select device
		selectDev.setDevID(3);
		// Only the id changes; the type stays "r" but is set again.
		selectDev.setDevType("r");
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
		commands.add(new String [] {"interface fastethernet0/0","ENTER"});		
		commands.add(new String [] {"ip address 192.168.8.20 255.255.255.240","ENTER"});		
		commands.add(new String [] {"interface fastethernet0/1","ENTER"});		
		commands.add(new String [] {"ip address 192.168.8.81 255.255.255.240","ENTER"});	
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
