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

/**
 * Configures router 0 and then checks from router 1 that the loopback route is learned and can be
 * reached.
 */
public class TestLab7 {

	/**
	 * The spacing here differs from the sibling tests, but the lab id still keys every lookup made
	 * in setup.
	 */
	private static final String testLabId = "lab_7";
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

	/**
	 * Lab Start
	 */
	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		/* Lab Start */

		TestLabUtils.loadLab();

		// 1. Get you focus on r1
		selectDev.setDevID(0); // id: from 0 in maximun is number of devices
		// Router 0 is the device that owns loopback 172.20.20.1.
		selectDev.setDevType("r"); // type : r, s, p
		controler.loadDevice(selectDev);

		// 2.Put and execute any commands
		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });

		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });

		commands.add(new String[] { "interface loopback 0", "ENTER" });

		commands.add(new String[] { "ip address 172.20.20.1 255.255.255.0", "ENTER" });

		// Router ospf is entered straight from interface mode; it changes the configuration
		// context without any exit first.
		commands.add(new String[] { "router ospf 10", "ENTER" });

		// Advertise the loopback address to neighbors
		commands.add(new String[] { "network 172.20.0.0 0.0.255.255 area 0", "ENTER" });

		commands.add(new String[] { "router rip", "ENTER" });

		// Advertise the loopback address to neighbors
		commands.add(new String[] { "network 172.20.0.0", "ENTER" });

		// Set the status of r1 back to privilege mode
		commands.add(new String[] { "end", "ENTER" });

		// Verify that the routes are being advertised with the other routers
		commands.add(new String[] { "show ip route", "ENTER" });

		// Router 0 must be configured before router 1 is queried, since router 1 checks routes
		// learned from it.
		TestLabUtils.executeCommands(commands, logs);

		// 3. Get you focus on r2
		selectDev.setDevID(1); // id: from 0 in maximun is number of devices
		selectDev.setDevType("r"); // type : r, s, p
		// Router 1 gets only the login password and no enable, so its show and ping run at user
		// level.
		controler.loadDevice(selectDev);

		// 4.Put and execute any commands
		commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });

		commands.add(new String[] { "show ip route", "ENTER" });
		// The ping target is router 0's loopback address set above.
		commands.add(new String[] { "ping 172.20.20.1", "ENTER" });

		// Here output comparison runs before grading, the reverse of the other lab tests.
		TestLabUtils.executeCommands(commands, logs);

		// Store the log
		TestLabVO.setLogs(logs.toString());

		// Create file
		TestLabUtils.createFile();

		// 2. Compare the Command output
		TestLabUtils.compareCommandOutputs();

		// Grading Result
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}
}
