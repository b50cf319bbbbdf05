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

public class TestLab86 {
	static final private String testLabId = "lab_86";

	/**
	 * Null until setUpBeforeClass assigns it; every device switch in the test goes through it.
	 */
	static private CustomUI controler ;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored before the setup calls that follow, which take no arguments; this
		// is the only place the class supplies its lab.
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
		// Passed to every executeCommands call below; its text reaches TestLabVO only once, at the
		// end.
		StringBuffer logs = new StringBuffer();

		/**
		 * Load lab file to initialize topology 
		 */
		TestLabUtils.loadLab();

		/**
		 * ------------   ROUTER    -------------
		 */	
		selectDev.setDevID(0);
		// The same SelectDeviceVO is reused for every device, so both id and type are set before
		// each loadDevice. Ids count per type: id 0 with "r" and id 0 with "p" are the router and
		// PC #1 named in the block headers.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry is {text, "ENTER"}; an empty text sends Enter on its own before anything is
		// typed.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		// The string typed after the first Enter is typed again after enable.
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show running-config", "ENTER"});
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"ip nat pool dynamicnatpool 128.107.99.10 128.107.99.20 netmask 255.255.255.0", "ENTER"});		
		commands.add(new String[] {"access-list 1 permit 172.16.0.0 0.0.255.255", "ENTER"});
		// Without overload, each matched inside host takes a pool address of its own, so at most
		// 11 can be translated at the same time.
		commands.add(new String[] {"ip nat inside source list 1 pool dynamicnatpool", "ENTER"});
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
		commands.add(new String[] {"ping 128.107.1.2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);



		/**
		 * ------------   ROUTER  # 2   -------------
		 */	
		selectDev.setDevID(1);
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
		 * ------------   PC # 1    -------------
		 */	
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"ping 128.107.1.2", "ENTER"});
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
		commands.add(new String[] {"ping 128.107.1.2", "ENTER"});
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
		// The translation table is read last, after all the pings have run.
		commands.add(new String[] {"show ip nat translations", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		/**
		 * Add logs to object and create file
		 */
		TestLabVO.setLogs(logs.toString());
		// setLogs runs before the argument-less calls that follow, so the finished log is already
		// in TestLabVO when they run.
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}


	@After
	public void tearDown() throws Exception {
	}
	
}
