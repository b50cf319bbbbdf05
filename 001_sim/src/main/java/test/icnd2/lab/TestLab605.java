/*
 * Scripts a full session against the simulator for one lab and then hands the combined console
 * output to the shared checking helpers. Class setup records the lab id, prepares the topology and
 * data, and keeps the controller. The single test then visits devices one at a time: it fills
 * selectDev with an id and a type code, loads that device, and sends a batch of command/key pairs.
 * All batches append to one log buffer, and checking runs only after the last batch. The script
 * pings and traces, views IPv6 state on two routers, removes a static route, and puts it back
 * before the final pings.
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

public class TestLab605 {

	/**
	 * Lab key passed to TestLabVO before any other setup call, so every later helper call in this
	 * class runs with this lab selected.
	 */
	private final static String testLabId = "lab_605";
	/**
	 * Controller shared by every step of the test; it is null until setUpBeforeClass assigns it,
	 * so the test cannot run on its own before class setup.
	 */
	private static CustomUI controler;

	/**
	 * Runs once per class in a fixed order: lab id, topology, data read, then controller lookup,
	 * so the controller is fetched only after the lab is chosen.
	 */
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

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Steps must stay in this order, because later batches depend on state left by earlier ones,
	 * such as open sessions, config mode, and the removed and restored route.
	 */
	@Test
	public final void testLoadLab() {

		// One selection object is reused; each block overwrites both id and type before
		// loadDevice, so a stale value never carries over.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Collects the output of every batch in run order; it is read only once, at the end.
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// Each entry is a two-element array, command text then key name; this first batch holds
		// six entries, a blank ENTER followed by five commands.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:2222:2::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:3333:3::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:1111:1::1", "ENTER"});

		commands.add(new String[] {"tracert 2001:DB8:2222:2::100", "ENTER"});
		// Sends the whole current list to the loaded device and appends the output to logs.
		TestLabUtils.executeCommands(commands, logs);

		// Clearing before each new batch keeps the list to the current device's commands; without
		// it the earlier batch would be passed again to the next device.
		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"ping 2001:DB8:1111:1::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:3333:3::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:2222:2::1", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"ping 2001:DB8:2222:2::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:1111:1::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:3333:3::1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"ping 2001:DB8:2222:2::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:3333:3::100", "ENTER"});
		commands.add(new String[] {"ping 2001:DB8:1111:1::100", "ENTER"});

		commands.add(new String[] {"ping 2001:DB8:4444:4::1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// A blank ENTER, the password line, enable, and the password again take this device from a
		// fresh console into privileged mode before the show commands.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});

		// Records interface addresses and the route used toward the 2222:2 network, which the
		// later ping and tracert from the first host travel.
		commands.add(new String[] {"show ipv6 interface", "ENTER"});
		commands.add(new String[] {"show ipv6 route 2001:DB8:2222:2::", "ENTER"});

		commands.add(new String[] {"ping 2001:DB8:1122:1::2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});

		commands.add(new String[] {"show ipv6 route 2001:DB8:1111:1::", "ENTER"});
		commands.add(new String[] {"show ipv6 route", "ENTER"});
		commands.add(new String[] {"show ipv6 interface", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"ping 2001:DB8:2222:2::100", "ENTER"});
		commands.add(new String[] {"tracert 2001:DB8:2222:2::100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Unlike the first visit to router 1, this batch has no login lines, so it depends on the
		// privileged session opened earlier in the test still being active.
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"no interface loopback0", "ENTER"});


		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"configure terminal", "ENTER"});
		// Removes the static route to 4444:4::/64, so the ping and tracert that follow record
		// reachability with that route gone.
		commands.add(new String[] {"no ipv6 route 2001:DB8:4444:4::/64 2001:DB8:1122:1::2", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});
		commands.add(new String[] {"tracert 2001:DB8:4444:4::100", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Leaves the config mode entered by the previous batch on this router, so that telnet and
		// show run from the exec prompt.
		commands.add(new String[] {"end", "ENTER"});

		// The remote session needs its own login sequence, the same one used on the console,
		// before the interface summary can be shown.
		commands.add(new String[] {"telnet 2001:DB8:1122:1::2", "ENTER"});
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});

		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show ipv6 interface brief", "ENTER"});
		commands.add(new String[] {"exit", "ENTER"});
		commands.add(new String[] {"exit", "ENTER"});
		commands.add(new String[] {"show ipv6 route 2001:DB8:4444:4::", "ENTER"});

		commands.add(new String[] {"show ipv6 route", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		// Puts back the exact route removed earlier, using the same prefix and next hop, so the
		// final pings from hosts 0 and 1 run with it restored.
		commands.add(new String[] {"ipv6 route 2001:DB8:4444:4::/64 2001:DB8:1122:1::2", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"ping 2001:DB8:4444:4::100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		// The buffer is stored only after every batch has run, so file creation, comparison and
		// grading all see the complete session.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

}
