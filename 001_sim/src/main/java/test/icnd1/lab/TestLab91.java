/*
 * Scripts an OSPF lab across three routers and a PC. Each router first pings its neighbours and
 * farther LAN addresses; then R1, R2 and R3 are configured with router ospf 1 and area 0 networks,
 * with route tables, OSPF state and neighbours shown along the way. Last, PC0 repeats two pings
 * that R1 made before OSPF was configured. Devices are switched by re-pointing one SelectDeviceVO
 * through controler.loadDevice; the block headers name router ids 0, 1 and 2 as R1, R2 and R3. All
 * output goes to one StringBuffer, which is passed to TestLabVO before the file, comparison and
 * grading steps.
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

public class TestLab91 {
	static final private String testLabId = "lab_91";

	/**
	 * Null until setUpBeforeClass assigns it; every loadDevice call goes through it.
	 */
	static private CustomUI controler ;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Stored before the setup calls that take no arguments.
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
		// One buffer shared by every device block, in the order the blocks run.
		StringBuffer logs = new StringBuffer();

		/**
		 * Load lab file to initialize topology 
		 */
		TestLabUtils.loadLab();

		/**
		 * ------------   ROUTER R1    -------------
		 */	
		selectDev.setDevID(0);
		// The SelectDeviceVO is reused for every device, so the id and type are both set before
		// each loadDevice.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		// These pings run without enable and before any routing is configured, so the log captures
		// reachability at the start.
		commands.add(new String[] {"ping 10.1.1.2", "ENTER"});
		commands.add(new String[] {"ping 10.1.1.9", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.2", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.126", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		/**
		 * ------------   ROUTER R2    -------------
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
		commands.add(new String[] {"ping 10.1.1.1", "ENTER"});
		commands.add(new String[] {"ping 10.1.1.6", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.130", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.190", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

	
		
		/**
		 * ------------   ROUTER R3    -------------
		 */	
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"ping 10.1.1.10", "ENTER"});
		commands.add(new String[] {"ping 10.1.1.5", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.194", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.254", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);


		
		/**
		 * ------------   ROUTER  R1    -------------
		 */	
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		commands = new ArrayList<String[]>();
		// The first two entries from R1's earlier block are not repeated; these pings and the show
		// commands run before R1's OSPF is configured.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.190", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.254", "ENTER"});
		commands.add(new String[] {"show ip route", "ENTER"});
		commands.add(new String[] {"show ip protocols", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"router ospf 1", "ENTER"});
		commands.add(new String[] {"network 10.0.1.0 0.0.0.127 area 0", "ENTER"});
		commands.add(new String[] {"network 10.1.1.0 0.0.0.3 area 0", "ENTER"});
		commands.add(new String[] {"network 10.1.1.10 0.0.0.0 area 0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// The route table is shown again so it can be compared with the one shown before
		// configuration.
		commands.add(new String[] {"show ip route", "ENTER"});
		commands.add(new String[] {"show ip ospf", "ENTER"});
		commands.add(new String[] {"show ip ospf interface fa0/0", "ENTER"});
		commands.add(new String[] {"show ip ospf interface S0/0/0", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		/**
		 * ------------   ROUTER R2  -------------
		 */	
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"router ospf 1", "ENTER"});
		commands.add(new String[] {"network 10.0.1.128 0.0.0.63 area 0", "ENTER"});
		commands.add(new String[] {"network 10.1.1.0 0.0.0.3 area 0", "ENTER"});
		commands.add(new String[] {"network 10.1.1.4 0.0.0.3 area 0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip route", "ENTER"});
		// Neighbours are listed once both R1 and R2 run OSPF.
		commands.add(new String[] {"show ip ospf neighbor", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);


		/**
		 * ------------   ROUTER R1    -------------
		 */	
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		// R1 needs no enable entries here; only an Enter precedes the show.
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		/**
		 * ------------   ROUTER R3  -------------
		 */	
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"router ospf 1", "ENTER"});
		commands.add(new String[] {"network 10.0.0.0 0.255.255.255 area 0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// Read after all three routers have been configured.
		commands.add(new String[] {"show ip ospf neighbor", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		
		/**
		 * ------------   PC PC0  -------------
		 */	
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		/**
		 * Execute commands
		 */
		commands = new ArrayList<String[]>();
		// These are the same two targets R1 pinged before OSPF, now tried from PC0 after all three
		// routers run it.
		commands.add(new String[] {"ping 10.0.1.190", "ENTER"});
		commands.add(new String[] {"ping 10.0.1.254", "ENTER"});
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
