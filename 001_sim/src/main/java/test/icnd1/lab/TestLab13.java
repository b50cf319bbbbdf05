/*
 * Replays a multi-device session for lab_13 and passes the combined console output to the grading
 * helpers. Four device loads happen in sequence, each followed by its own command batch. All
 * batches append to one shared StringBuffer, so the final log keeps the order in which the devices
 * were visited. Unlike most sibling labs, this test compares command outputs before it runs
 * grading.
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

public class TestLab13 {
	private static final String testLabId = "lab_13";
	/**
	 * This is set once in setUpBeforeClass. Every device load in the test goes through it.
	 */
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

		// The same SelectDeviceVO instance is changed and passed again for each later load.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// The first device only lists its neighbors and makes no configuration changes.
		commands.add(new String[] { "show cdp neighbor", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show cdp neighbor", "ENTER" });
		commands.add(new String[] { "show running-config", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "hostname EastNETs2", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show running-config", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// The id stays 1 but the type changes from "r" to "s". The id alone does not pick the
		// device; the id and type together do.
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// In this batch the empty line is followed directly by enable, with no extra entry, as the
		// shown commands have it.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "hostname EASTSwitch2", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface S0/0/1", "ENTER" });
		commands.add(new String[] { "ip address 10.23.23.30 255.255.255.224", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// Every batch above wrote into logs, so this one string holds the whole session across all
		// four devices.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		// The comparison runs before grading here, which is the reverse of the order in the
		// sibling lab tests.
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}



}
