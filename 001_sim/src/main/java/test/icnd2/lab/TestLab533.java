/*
 * Builds Frame Relay multipoint subinterfaces on routers 0, 2 and 3 of lab_533 and grades the
 * session log. Setup matches the other lab classes: the lab id goes into TestLabVO, then the
 * topology and controller load once. On each router the test enters configuration mode, enables
 * frame-relay encapsulation on serial0/0/0 and creates subinterface serial0/0/0.1 with an address
 * in one /29. It then adds interface DLCIs, removes them and replaces them with static map
 * entries.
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

public class TestLab533 {
	private static final String testLabId = "lab_533";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// set lab id
		TestLabVO.setLabId("lab_533");
		TestLabUtils.topologyId();

		// load the topology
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
		StringBuffer logs = new StringBuffer();

		// Load Check Point
		TestLabUtils.loadLab();

		// ########################### Device 1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// #######Begin Execution#############
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		// The fixed string is sent again right after enable, and routers 2 and 3 repeat this
		// pattern.
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		commands.add(new String[] { "encapsulation frame-relay", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0.1 multipoint",
				"ENTER" });
		commands.add(new String[] { "ip address 192.168.4.65 255.255.255.248",
				"ENTER" });

		// Except for the frame-relay map
		commands.add(new String[] { "frame-relay interface-dlci 103", "ENTER" });
		commands.add(new String[] { "frame-relay interface-dlci 104", "ENTER" });

		// try to remove the frame-relay command
		commands.add(new String[] { "no frame-relay interface-dlci 103",
				"ENTER" });
		commands.add(new String[] { "no frame-relay interface-dlci 104",
				"ENTER" });

		// Router 0 maps each neighbour to its own DLCI: .66 on 103 and .67 on 104. The broadcast
		// keyword lets the map carry broadcast and multicast traffic.
		commands.add(new String[] {
				"frame-relay map ip 192.168.4.66 103 broadcast", "ENTER" });
		commands.add(new String[] {
				"frame-relay map ip 192.168.4.67 104 broadcast", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// ########################### Device 2
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// #######Begin Execution#############
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		commands.add(new String[] { "encapsulation frame-relay", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0.1 multipoint",
				"ENTER" });
		commands.add(new String[] { "ip address 192.168.4.66 255.255.255.248",
				"ENTER" });

		// Except for the frame-relay map
		commands.add(new String[] { "frame-relay interface-dlci 101", "ENTER" });

		// try to remove the frame-relay command
		commands.add(new String[] { "no frame-relay interface-dlci 101",
				"ENTER" });
		// Router 2 maps only router 0's address, .65, over DLCI 101.
		commands.add(new String[] {
				"frame-relay map ip 192.168.4.65 101 broadcast", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// ########################### Device 3
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// #######Begin Execution#############
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		commands.add(new String[] { "encapsulation frame-relay", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0.1 multipoint",
				"ENTER" });
		// On router 3 the DLCI is added before the address, unlike routers 0 and 2. It is then
		// removed and replaced by the same map to .65 over 101.
		commands.add(new String[] { "frame-relay interface-dlci 101", "ENTER" });
		commands.add(new String[] { "ip address 192.168.4.67 255.255.255.248",
				"ENTER" });
		commands.add(new String[] { "no frame-relay interface-dlci 101",
				"ENTER" });
		commands.add(new String[] {
				"frame-relay map ip 192.168.4.65 101 broadcast", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Logs reach createFile and the checks only through TestLabVO.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
