/*
 * Drives one simulated lab end to end as a JUnit test. Class setup records the lab id and builds
 * the controller once. The single test then opens the lab, selects each device through one reused
 * SelectDeviceVO, and sends it a batch of typed lines, with all output gathered in one shared
 * buffer. The four PCs and four routers are checked with pings and show commands. Router 0 then
 * gets a bandwidth change and a delay change on subinterface s0/0/0.102, each followed by a route
 * lookup for 192.168.20.0. The gathered text is stored, written out, compared and graded at the
 * end.
 */
package test.icnd2.lab;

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

public class TestLab529 {
	
	/**
	 * Lab id handed to TestLabVO at the start of class setup; the setup calls after it take no
	 * arguments, which is why it is set before them.
	 */
	private static final String testLabId = "lab_529";
	/**
	 * Controller shared by the test; it is filled in once by setUpBeforeClass and is null until
	 * that has run.
	 */
	private static CustomUI controler;
	
	/**
	 * The order here is fixed: the lab id is stored first, then topologyId, getPOC and
	 * getControler run with no arguments of their own.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		//Set LAB ID
		TestLabVO.setLabId(testLabId);		
		//Set topology ID 
		TestLabUtils.topologyId();
		//Load topology
		ReadFromXmlDAO.getPOC();
		//Load controller
		controler = TestLabUtils.getControler();
		
	}

	/**
	 * Nothing is undone after the class, so the static controller and the TestLabVO state stay as
	 * setup left them.
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		
	}
	
	@Test
	public final void testLoadLab() {
		
		// One selector is reused for every device. Both id and type are set before each loadDevice
		// call because ids restart at 0 for each type: PC 0 and router 0 differ only by "p" or
		// "r".
		SelectDeviceVO selectDev = new SelectDeviceVO();		
		// Passed to every executeCommands call and turned into the lab log at the end, so it holds
		// the output of all devices in the order they were visited.
		StringBuffer logs = new StringBuffer();
				
		//Open Lab
		TestLabUtils.loadLab();
		
		//Load PC1
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev); 
		
		// Each entry is a pair of the text to type and the key pressed after it, here always
		// ENTER.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each PC pings three of the four 192.168.x0.254 addresses and leaves one out: PC1 omits
		// .10, PC2 omits .20, PC3 omits .30 and PC4 omits .40.
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.40.254", "ENTER"});
			
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		// Cleared after each batch so the next device does not replay the previous device's lines.
		commands.clear();
		
		//Load PC2
		selectDev.setDevID(1);
		selectDev.setDevType("p");		
		controler.loadDevice(selectDev); 
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.40.254", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//Load PC3
		selectDev.setDevID(2);
		selectDev.setDevType("p");		
		controler.loadDevice(selectDev); 
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.40.254", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		//Load PC4
		selectDev.setDevID(3);
		selectDev.setDevType("p");		
		controler.loadDevice(selectDev); 
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//Load Router1
		selectDev.setDevID(0);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		
		// Each router first gets an empty line and then the fixed string on the next line. It then
		// pings all four .254 addresses and dumps its interface, EIGRP and routing state.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});		
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.40.254", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//Load Router2
		selectDev.setDevID(1);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});		
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.40.254", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//Load Router3
		selectDev.setDevID(2);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});		
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.40.254", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//Load Router4
		selectDev.setDevID(3);
		selectDev.setDevType("r");		
		controler.loadDevice(selectDev);
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});		
		commands.add(new String[]{"ping 192.168.10.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.20.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.30.254", "ENTER"});
		commands.add(new String[]{"ping 192.168.40.254", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
		commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//load Router1
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

		commands.add(new String[]{"show interfaces serial0/0/0.102", "ENTER"}); 
		commands.add(new String[]{"show ip route 192.168.20.0", "ENTER"});
		commands.add(new String[]{"show interfaces serial0/0/0.102", "ENTER"});
		
		// enable and configure terminal reach interface configuration; end returns to the exec
		// prompt so the show commands that follow are accepted there.
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface s0/0/0.102", "ENTER"});
		// In the standard meaning of the command the value is in kbit/s, so 512 sets the
		// subinterface to 512 kbit/s. That value feeds the EIGRP metric through the slowest
		// bandwidth on the path.
		commands.add(new String[]{"bandwidth 512", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		commands.add(new String[]{"show ip route eigrp", "ENTER"});
		commands.add(new String[]{"show ip route 192.168.20.0", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//load Router2
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// Router 1 is checked after router 0's change, capturing its EIGRP routes and fa0/0 at
		// that point.
		commands.add(new String[]{"show ip route eigrp", "ENTER"});
		commands.add(new String[]{"show interfaces fa0/0", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//load Router1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[]{"show interfaces s0/0/0.102", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});		
		commands.add(new String[]{"interface s0/0/0.102", "ENTER"});
		commands.add(new String[]{"delay 4000", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route 192.168.20.0", "ENTER"});
		
		//Execute commands on device
		TestLabUtils.executeCommands(commands, logs);

		//Set logs
		TestLabVO.setLogs(logs.toString());		
		//Save logs to file
		TestLabUtils.createFile();
		//Compare saved logs with the CP logs
		TestLabUtils.compareCommandOutputs();
		//Grade the lab
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
