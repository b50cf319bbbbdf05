/*
 * Switches between two routers of a simulated lab. R1 first records a ping and its IPv6 route
 * table from user mode. R2 then enables OSPFv3 process 10 in area 0 on its LAN interface and pings
 * the same target. Finally R1 repeats its route table and ping. All three batches share one log
 * buffer, which is handed to TestLabVO before comparison and grading.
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

public class TestLab577 {
	private static final String testLabId = "lab_577";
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
		// R1 - LOAD
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// R1 - TESTERS
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Neither R1 batch uses enable, so R1 stays at the user prompt for the whole test.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "ping 30BD:A:E0:BABA::1", "ENTER" });
		commands
				.add(new String[] { "show ipv6 route", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// Clearing the list keeps R1's commands out of R2's batch. Only the device id on the
		// reused selectDev changes.
		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// R2 - TESTERS
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands
				.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// Only R2's fa0/0 joins OSPF process 10, area 0. The ping after end runs from R2 toward
		// the address R1 tried earlier.
		commands.add(new String[] { "interface fastethernet 0/0", "ENTER" });
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands
				.add(new String[] { "ping 30BD:A:E0:BABA::1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// R1 - TESTERS
		commands
				.add(new String[] { "show ipv6 route", "ENTER" });
		commands
				.add(new String[] { "ping 30BD:A:E0:BABA::1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// All three batches are in logs at this point. The transcript is stored here because the
		// calls below take no arguments.
		TestLabVO.setLogs(logs.toString());
		/* DO FILE COMPARE */
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

}
