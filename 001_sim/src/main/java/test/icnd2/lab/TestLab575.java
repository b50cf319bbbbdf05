/*
 * Runs one scripted session on router 0 of a simulated lab. Two pings and the IPv6 route table are
 * captured from user mode. OSPFv3 process 10 is then enabled in area 0 on the LAN and serial
 * interfaces, and the ping and route check are repeated. The whole transcript goes to TestLabVO
 * before comparison and grading.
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

public class TestLab575 {
	private static final String testLabId = "lab_575";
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
		// These checks run before enable. They record the state before any configuration, for
		// comparison with the repeat at the end.
		commands.add(new String[] { "ping 209A:0:0:30::2", "ENTER" });
		commands.add(new String[] { "ping 30A0:0:0:B::1", "ENTER" });
		commands
				.add(new String[] { "show ipv6 route", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet 0/0", "ENTER" });
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "ipv6 ospf 10 area 0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Only the second address is pinged again. Run after end, the repeat shows whether the
		// OSPF change made it reachable, and the route table shows what was added.
		commands
				.add(new String[] { "ping 30A0:0:0:B::1", "ENTER" });
		commands
				.add(new String[] { "show ipv6 route", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// The calls below take no arguments, so the transcript must be stored in TestLabVO before
		// them.
		TestLabVO.setLogs(logs.toString());
		/* DO FILE COMPARE */
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

}
