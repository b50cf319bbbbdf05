/*
 * Checks a multipoint Frame Relay subinterface on router 0 in the simulated lab. Class setup
 * stores the lab id and gets the controller. The test logs in and configures serial0/0/0 for Frame
 * Relay. It adds one addressed multipoint subinterface with two static IP-to-DLCI maps, then pings
 * both mapped neighbours. The combined log is stored before file creation, output comparison and
 * grading run.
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

public class TestLab558 {

	private static final String testLabId = "lab_558";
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

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// ROUTER 0
		// -------------------------------------------------
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		commands.add(new String[] { "encapsulation frame-relay", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0.1 multipoint", "ENTER" });
		commands.add(new String[] { "ip address 172.16.1.33 255.255.255.240", "ENTER" });
		// Each map ties a neighbour's IP to a local DLCI: .34 to 103 and .35 to 104. The broadcast
		// keyword lets broadcast traffic use that circuit.
		commands.add(new String[] { "frame-relay map ip 172.16.1.34 103 broadcast", "ENTER" });
		commands.add(new String[] { "frame-relay map ip 172.16.1.35 104 broadcast", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// One ping per mapped neighbour, run after end, so each checks its own DLCI mapping.
		commands.add(new String[] { "ping 172.16.1.34", "ENTER" });
		commands.add(new String[] { "ping 172.16.1.35", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());

		// The three calls read the stored lab id and logs, so setLogs must come first.
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
