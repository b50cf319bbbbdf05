/*
 * Works only on device 1 (R2) of a simulated lab. It first pings two IPv6 addresses by number. It
 * then defines a static IPv6 host name for each address and pings both again by name. The
 * transcript goes to TestLabVO before comparison and grading.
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

public class TestLab579 {
	private static final String testLabId = "lab_579";
	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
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

	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		// R2 - LOAD
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// R2 - TESTERS
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// These pings by address run in user mode. They give a reference for the name-based pings
		// at the end.
		commands.add(new String[] { "ping 30EF:1:2:AAAA::1", "ENTER" });
		commands.add(new String[] { "ping 21EA:0:0:CBA0::1", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// Each static host entry maps a name to one of the two addresses already pinged, so the
		// names resolve from R2's own table.
		commands.add(new String[] { "ipv6 host R1-LAN 30EF:1:2:AAAA::1", "ENTER" });
		commands.add(new String[] { "ipv6 host R1-WAN 21EA:0:0:CBA0::1", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// These are the same two targets as the opening pings, now given by name, so the log pairs
		// each address ping with its name form.
		commands.add(new String[] { "ping R1-LAN", "ENTER" });
		commands.add(new String[] { "ping R1-WAN", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// The transcript is stored here because the calls below take no arguments.
		TestLabVO.setLogs(logs.toString());
		/* DO FILE COMPARE */
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

}
