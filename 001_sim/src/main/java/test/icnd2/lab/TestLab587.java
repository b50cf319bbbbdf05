/*
 * Drives the simulator through lab_587 as a JUnit test that switches among several devices in one
 * run. Class setup records the lab id and obtains the controller. testLoadLab then loads the lab
 * and repeats one cycle: clear the shared command list, set a device id and type, call loadDevice,
 * and run the batch into the single logs buffer. Pings from devices of type "p" come first, then
 * show commands on type "s" devices, an interface change on device 0 of type "r", repeat checks,
 * and access-list work on device 1 of type "r". The whole log then goes to comparison and grading.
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

public class TestLab587 {

	private static final String testLabId = "lab_587";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before the topology, configuration and controller calls that follow.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC(); // get the configuration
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
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();
		
		// Device ids are reused across types, so the id alone does not pick a device; id 0 here is
		// of type "p", while id 0 later is of type "r".
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<>();
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		// The same logs buffer is passed to every batch and read only once, after the last batch.
		TestLabUtils.executeCommands(commands, logs);

		// The list is reused, so it is cleared before each batch; without this, executeCommands
		// would be handed the earlier commands again.
		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(4);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 172.20.5.254", "ENTER" });
		commands.add(new String[] { "arp -a", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 172.20.6.254", "ENTER" });
		commands.add(new String[] { "tracert 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		// Devices of type "s" get a blank ENTER and "ciscopress" before their show commands, the
		// same opening the "r" devices use below.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show mac address-table", "ENTER" });
		commands.add(new String[] { "show interfaces status", "ENTER" });
		commands.add(new String[] { "show mac address-table vlan 12", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 12", "ENTER" });
		commands.add(new String[] { "show port-security", "ENTER" });
		commands.add(new String[] { "show interfaces trunk", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// S1
		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show mac address-table vlan 12", "ENTER" });
		commands.add(new String[] { "show spanning-tree vlan 12", "ENTER" });
		commands.add(new String[] { "show port-security", "ENTER" });
		commands.add(new String[] { "show interfaces trunk", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// R0
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Interface state is shown before configuration, so the log holds the state both before
		// and after the change.
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show interfaces fastethernet 0/0", "ENTER" });
		// In IOS terms, the address is removed from fa0/0, and subinterface fa0/0.3 is tagged for
		// VLAN 12 with dot1q.
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fa0/0", "ENTER" });
		commands.add(new String[] { "no ip address", "ENTER" });
		commands.add(new String[] { "interface fa0/0.3", "ENTER" });
		commands.add(new String[] { "encapsulation dot1q 12", "ENTER" });
		commands.add(new String[] { "ip address 172.20.5.254 255.255.254.0", "ENTER" });
		// end leaves configuration mode so that the following ping is given as an exec command.
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "ping 172.20.4.1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// Devices 1 and 2 of type "p" are run again after the device 0 change, so the log holds
		// their results from both before and after it.
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 72.20.5.254", "ENTER" });
		commands.add(new String[] { "ping 172.20.0.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.1", "ENTER" });
		commands.add(new String[] { "ping 172.20.6.2", "ENTER" });
		commands.add(new String[] { "ping 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 172.20.6.254", "ENTER" });
		commands.add(new String[] { "tracert 172.20.7.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		// On this second visit to device 0 of type "r", no blank ENTER or "ciscopress" lines are
		// sent, unlike the first visit.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { " ping 172.20.7.2", "ENTER" });
		commands.add(new String[] { "show ip access-list", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// R1
		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// Same opening as device 0: a blank ENTER and "ciscopress", then enable and "ciscopress"
		// again, before the show commands.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { " ping 172.20.7.129", "ENTER" });

		commands.add(new String[] { "show ip access-list", "ENTER" });
		// remove access list 101 and its binding on serial 0/0
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial 0/0", "ENTER" });
		commands.add(new String[] { "no ip access-group 101 in", "ENTER" });
		commands.add(new String[] { "no access-list 101", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Logs are stored only after the last batch; file creation, comparison and grading then
		// run in that order.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {

	}

}
