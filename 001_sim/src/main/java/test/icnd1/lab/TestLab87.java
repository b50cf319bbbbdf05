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

public class TestLab87 {
	
	static final private String testLabId = "lab_87";

	/**
	 * Assigned once in setUpBeforeClass and used for every loadDevice call.
	 */
	static private CustomUI controler ;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored before the argument-less setup calls, which cannot receive it any
		// other way from this class.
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
		// One buffer for the whole script; each executeCommands call gets it.
		StringBuffer logs = new StringBuffer();

		/**
		 * Load lab file to initialize topology 
		 */
		TestLabUtils.loadLab();

		/**
		 * ------------   ROUTER    -------------
		 */	
		selectDev.setDevID(0);
		// One SelectDeviceVO serves every device, so the id and type are both set again before
		// each loadDevice.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show running-config", "ENTER"});		
		commands.add(new String[] {"configure terminal", "ENTER"});		
		commands.add(new String[] {"ip nat pool dynamicnatpool 128.107.1.5 128.107.1.10 netmask 255.255.255.0", "ENTER"});
		commands.add(new String[] {"access-list 1 permit 192.168.1.0 0.0.0.255", "ENTER"});
		// With overload, matched hosts share the six pool addresses and are told apart by port, so
		// more than six hosts can be translated at once.
		commands.add(new String[] {"ip nat inside source list 1 pool dynamicnatpool overload", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// The translation table is shown right after configuration, before either PC has pinged.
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
		// PC #2 pings the same address as PC #1, so both hosts pass through the same rule.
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
		// These calls take no arguments; setLogs comes first so the log is already stored when
		// they run.
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}


	@After
	public void tearDown() throws Exception {
	}
	
}
