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

public class TestLab89 {

	static final private String testLabId = "lab_89";

	/**
	 * Null until setUpBeforeClass runs; used for every device switch.
	 */
	static private CustomUI controler ;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Goes in before the argument-less setup calls, as the class passes the lab id nowhere
		// else.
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
		// One buffer collects the whole script; it goes to TestLabVO only at the end.
		StringBuffer logs = new StringBuffer();

		/**
		 * Load lab file to initialize topology 
		 */
		TestLabUtils.loadLab();

		/**
		 * ------------   ROUTER    -------------
		 */	
		selectDev.setDevID(0);
		// The same SelectDeviceVO is reused, so the id and type are both reset before each
		// loadDevice.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry is {text, "ENTER"}; an empty text sends Enter alone.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show running-config", "ENTER"});
		commands.add(new String[] {"", "ENTER"});		
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"ip nat pool dynamicnatpool 128.107.99.10 128.107.99.20 netmask 255.255.255.0", "ENTER"});
		commands.add(new String[] {"access-list 1 permit 172.16.0.0 0.0.255.255", "ENTER"});
		// With overload, matched hosts share the 11 pool addresses by port instead of each taking
		// one.
		commands.add(new String[] {"ip nat inside source list 1 pool dynamicnatpool overload", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// The interface and the translation table are shown before any PC has pinged.
		commands.add(new String[] {"show interfaces s0/0/0", "ENTER"});
		commands.add(new String[] {"show ip nat translations", "ENTER"});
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
		// This first ping runs before router 1 has the route added below.
		commands.add(new String[] {"ping 128.107.1.2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);



		/**
		 * ------------   ROUTER  # 2   -------------
		 */	
		selectDev.setDevID(1);
		// Id 1 with type "r" is router #2 in the block headers; id 1 with "p" is PC #2.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show ip route", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"ip route 128.107.99.0 255.255.255.0 128.107.10.1", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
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
		// Same PC and same target as before the route was added, so the two results can be
		// compared.
		commands.add(new String[] {"ping 128.107.1.2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		/**
		 * Add logs to object and create file
		 */
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}


	@After
	public void tearDown() throws Exception {
	}
	
}
