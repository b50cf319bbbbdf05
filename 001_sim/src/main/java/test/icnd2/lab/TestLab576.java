/*
 * Runs one scripted session on router 0 of a simulated lab. It captures two pings and the IPv6
 * route table from user mode, then turns on IPv6 routing. It puts the LAN and serial interfaces
 * into OSPFv3 process 10, area 0, and sets a router ID. It repeats the ping and route check, then
 * passes the collected transcript to TestLabVO for comparison and grading.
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

public class TestLab576 {
	private static final String testLabId = "lab_576";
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
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "ping 21EA:0:0:CBA0::2", "ENTER" });
		commands.add(new String[] { "ping 30BD:A:E0:BABA::1", "ENTER" });
		commands
				.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// IPv6 unicast routing is switched on first, before any interface joins the OSPF process.
		commands.add(new String[] { "ipv6 unicast-routing", "ENTER" });
		commands.add(new String[] { "interface fastethernet 0/0", "ENTER" });
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });
		// The LAN interface is placed in area 0 before the process is entered, and the router ID
		// is set in process mode.
		commands.add(new String[] { "ipv6 router ospf 10", "ENTER" });
		// OSPFv3 identifies the router by a 32-bit dotted ID even though it routes IPv6. The next
		// interface command leaves router configuration mode, so the serial interface is
		// configured at interface level.
		commands.add(new String[] { "router-id 1.1.1.1", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// This repeats the earlier ping and route table after end, so the log holds a before and
		// after pair for the same target.
		commands
				.add(new String[] { "ping 30BD:A:E0:BABA::1", "ENTER" });
		commands
				.add(new String[] { "show ipv6 route", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// The comparison calls take no arguments, so the transcript is stored before they run.
		TestLabVO.setLogs(logs.toString());
		/* DO FILE COMPARE */
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

}
