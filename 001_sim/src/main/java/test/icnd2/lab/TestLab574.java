/*
 * Drives a scripted session on a simulated four-router lab and grades the result. Through the
 * shared controller it selects each router in turn, types batches of CLI commands into it, and
 * passes every batch the same log buffer. Router 0 gets three point-to-point Frame Relay
 * subinterfaces. Routers 1, 2 and 3 each build one link back to it, checked with show commands and
 * pings. Class setup stores the lab id and fetches the controller once. At the end the test hands
 * the whole transcript to TestLabVO before the file, comparison and grading calls.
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

public class TestLab574 {
	/**
	 * Lab key stored in TestLabVO as the first step of class setup; it ties this class to one lab
	 * definition.
	 */
	private static final String testLabId = "lab_574";
	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The id is set before topologyId, getPOC and getControler run, so each of those calls
		// happens after this lab has been selected.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler = TestLabUtils.getControler();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

	/**
	 * One SelectDeviceVO is mutated and passed again on every device switch. The one command list
	 * is cleared after each executeCommands, so a batch never resends the previous router's lines.
	 * logs is the single buffer passed to every batch and is turned into text only once, at the
	 * end.
	 */
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		// R1 - LOAD
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// R1 - TESTERS
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry pairs the typed text with the key pressed after it. An empty line comes
		// first, then the prompt answer. The same value is typed again after enable.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "encapsulation frame-relay", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0.2 point-to-point",
				"ENTER" });
		commands.add(new String[] { "ip address 10.22.1.1 255.255.255.252",
				"ENTER" });
		commands.add(new String[] { "frame-relay interface-dlci 102", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// R2 - LOAD
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// R2 - TESTERS
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "encapsulation frame-relay", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0.1 point-to-point",
				"ENTER" });
		commands.add(new String[] { "ip address 10.22.1.2 255.255.255.252",
				"ENTER" });
		commands.add(new String[] { "frame-relay interface-dlci 101", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands
				.add(new String[] { "show interfaces serial 0/0/1", "ENTER" });
		commands
				.add(new String[] { "show interfaces s0/0/0", "ENTER" });
		commands
				.add(new String[] { "show frame-relay lmi", "ENTER" });
		commands
				.add(new String[] { "show frame-relay pvc", "ENTER" });
		commands
				.add(new String[] { "show interfaces serial 0/0/0.1", "ENTER" });
		commands
				.add(new String[] { "ping 10.22.1.1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// R1- TESTERS 4
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] { "interface serial 0/0/0.3 point-to-point",
				"ENTER" });
		commands.add(new String[] { "ip address 10.22.1.5 255.255.255.252",
				"ENTER" });
		commands.add(new String[] { "frame-relay interface-dlci 103", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// R3 - LOAD
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		//R3- TESTERS 5
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "encapsulation frame-relay", "ENTER" });
		// R3 puts its address on the main serial interface instead of a subinterface and binds no
		// DLCI. The show frame-relay map after the ping therefore records what mapping R3 holds
		// for the link without a static DLCI assignment.
		commands.add(new String[] { "ip address 10.22.1.6 255.255.255.252",
				"ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands
				.add(new String[] { "show frame-relay pvc", "ENTER" });
		commands
				.add(new String[] { "ping 10.22.1.5", "ENTER" });
		commands
				.add(new String[] { "show frame-relay map", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//R4- LOAD
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "encapsulation frame-relay", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0.1 point-to-point",
				"ENTER" });
		commands.add(new String[] { "ip address 10.22.1.10 255.255.255.252",
				"ENTER" });
		commands.add(new String[] { "frame-relay interface-dlci 101", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		//R1- TESTERS 6
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "interface serial 0/0/0.4 point-to-point", "ENTER" });
		commands.add(new String[] { "ip address 10.22.1.9 255.255.255.252", "ENTER" });
		commands.add(new String[] { "frame-relay interface-dlci 104", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands
		.add(new String[] { "show interfaces s0/0/0", "ENTER" });
		commands
		.add(new String[] { "show frame-relay pvc", "ENTER" });
		commands
		.add(new String[] { "show interfaces serial 0/0/0.4", "ENTER" });
		commands
		.add(new String[] { "ping 10.22.1.10", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		

		
		// The transcript becomes a string only here. The three calls below take no arguments, so
		// this setLogs call is the only way the method passes the transcript on, and it must come
		// first.
		TestLabVO.setLogs(logs.toString());
		/* DO FILE COMPARE */
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

}
