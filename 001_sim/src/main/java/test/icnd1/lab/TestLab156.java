/*
 * Sets VLAN 1 management values on five switches of lab_156, type "s" with ids 0 to 4, appending
 * all output to one buffer and grading the result. Each block has the same shape: the empty entry,
 * the second entry, enable, another entry, configure terminal, then interface vlan 1. After that
 * the blocks differ in which of address, no shutdown and default gateway they include. Those
 * differences are carried into the logs stored through TestLabVO.setLogs.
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

public class TestLab156 {
	private static final String testLabId = "lab_156";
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
		commands.add(new String [] {"interface vlan 1","ENTER"});		
		commands.add(new String [] {"ip address 172.30.1.1 255.255.255.128","ENTER"});	
		commands.add(new String [] {"no shutdown","ENTER"});
		// No end entry follows, so this list finishes in configuration mode before the next device
		// is loaded.
		commands.add(new String [] {"ip default-gateway 172.30.1.126","ENTER"});	
		TestLabUtils.executeCommands(commands,logs);

    	// select device
		selectDev.setDevID(1);
		// Only the id changes between blocks; the type is set to "s" again each time.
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
		commands.add(new String [] {"interface vlan 1","ENTER"});		
		// Switch 1 gets .2, in the same /25 as switch 0's .1, with the same gateway.
		commands.add(new String [] {"ip address 172.30.1.2 255.255.255.128","ENTER"});	
		commands.add(new String [] {"no shutdown","ENTER"});
		commands.add(new String [] {"ip default-gateway 172.30.1.126","ENTER"});	
		TestLabUtils.executeCommands(commands,logs);

    	// select device
		selectDev.setDevID(2);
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
		commands.add(new String [] {"interface vlan 1","ENTER"});		
		// Switch 2's list sets an address and a gateway but has no no shutdown entry, unlike
		// switches 0 and 1.
		commands.add(new String [] {"ip address 172.30.1.3 255.255.255.128","ENTER"});	
		commands.add(new String [] {"ip default-gateway 172.30.1.126","ENTER"});	
		TestLabUtils.executeCommands(commands,logs);
		
    	// select device
		selectDev.setDevID(3);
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
		// Switch 3 enters interface vlan 1 and issues no shutdown without assigning an address,
		// then sets the gateway.
		commands.add(new String [] {"interface vlan 1","ENTER"});		
		commands.add(new String [] {"no shutdown","ENTER"});	
		commands.add(new String [] {"ip default-gateway 172.30.1.126","ENTER"});	
		TestLabUtils.executeCommands(commands,logs);

    	// select device
		selectDev.setDevID(4);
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
		commands.add(new String [] {"interface vlan 1","ENTER"});		
		// Switch 4 only enters interface vlan 1 and issues no shutdown; it sets neither an address
		// nor a gateway.
		commands.add(new String [] {"no shutdown","ENTER"});	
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
