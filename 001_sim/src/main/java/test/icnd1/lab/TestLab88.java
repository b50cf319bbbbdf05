/*
 * Scripts a NAT overload lab that translates to router 0's own s0/0/0 address rather than a pool.
 * The router gets an access list and the NAT rule, then shows that interface and its translation
 * table, and PCs 1 and 2 each ping 128.107.10.2. Each device is selected by re-pointing one
 * SelectDeviceVO through controler.loadDevice and then sending a fresh command list with
 * TestLabUtils.executeCommands. All output goes to one StringBuffer, which is passed to TestLabVO
 * before createFile, testGrading and compareCommandOutputs run, in that order.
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

public class TestLab88 {
	
	static final private String testLabId = "lab_88";

	/**
	 * Set in setUpBeforeClass; the test dereferences it without a check, so the class setup has to
	 * have run.
	 */
	static private CustomUI controler ;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Stored first, because the setup calls after it take no arguments.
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
		// Shared by every executeCommands call in the script.
		StringBuffer logs = new StringBuffer();

		/**
		 * Load lab file to initialize topology 
		 */
		TestLabUtils.loadLab();

		/**
		 * ------------   ROUTER    -------------
		 */	
		selectDev.setDevID(0);
		// Both fields are set each time, because the same SelectDeviceVO is reused for every
		// device.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// The empty first entry sends Enter on its own; the same string is typed after it and
		// again after enable.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show running-config", "ENTER"});		
		commands.add(new String[] {"configure terminal", "ENTER"});		
		commands.add(new String[] {"access-list 1 permit 192.168.1.0 0.0.0.255", "ENTER"});
		// No pool is defined in this script: interface s0/0/0 overload maps every matched host to
		// that interface's address, told apart by port.
		commands.add(new String[] {"ip nat inside source list 1 interface s0/0/0 overload", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// Shows s0/0/0, whose address is the outside address the overload rule uses.
		commands.add(new String[] {"show interfaces s0/0/0", "ENTER"});
		commands.add(new String[] {"show ip nat translations", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);


		/**
		 * ------------   PC # 1    -------------
		 */	
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"ping 128.107.10.2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);


		/**
		 * ------------   PC # 2    -------------
		 */	
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		commands = new ArrayList<String[]>();
		// PC #2 pings the same target as PC #1, so both inside hosts share the one interface
		// address.
		commands.add(new String[] {"ping 128.107.10.2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);


		/**
		 * ------------   ROUTER    -------------
		 */	
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		commands = new ArrayList<String[]>();	
		TestLabUtils.executeCommands(commands, logs);

		/**
		 * Add logs to object and create file
		 */
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}


	@After
	public void tearDown() throws Exception {
	}
	
}
