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

public class TestLab90 {
	static final private String testLabId = "lab_90";

	/**
	 * Assigned by setUpBeforeClass; the test needs it to be set.
	 */
	static private CustomUI controler ;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before the argument-less setup calls.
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
		// Shared by all three executeCommands calls.
		StringBuffer logs = new StringBuffer();

		/**
		 * Load lab file to initialize topology 
		 */
		TestLabUtils.loadLab();

		/**
		 * ------------   PC # 1    -------------
		 */	
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// This ping runs before any NAT is configured on the router.
		commands.add(new String[] {"ping 128.107.1.2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);


		
		/**
		 * ------------   ROUTER # 1    -------------
		 */	
		selectDev.setDevID(0);
		// Both fields are set again, as the SelectDeviceVO is shared across devices.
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
		commands.add(new String[] {"show running-config", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"ip nat inside source static 172.16.1.4 128.107.10.3", "ENTER"});
		commands.add(new String[] {"ip nat inside source static 172.16.1.5 128.107.10.4", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// Read before the second ping, so the table reflects configuration only.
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
		// Repeats the first ping after the static mappings exist.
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
