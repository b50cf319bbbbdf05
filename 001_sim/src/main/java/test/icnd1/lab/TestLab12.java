/*
 * Loads lab_12 and runs console sessions on two routers in turn, device 0 and then device 1,
 * before checking the result. Setup sets the lab id on TestLabVO once per class ahead of the other
 * static calls. Both runs receive the same logs buffer, which is stored on TestLabVO only after
 * the second run.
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

public class TestLab12 {

	private static final String testLabId = "lab_12";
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

	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();

		// create R1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Sent before enable, so the routing table is listed from the unprivileged prompt, before
		// this session adds any static route.
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] {
				"ip route 172.25.255.0 255.255.255.128 172.25.254.2", "ENTER" });
		commands.add(new String[] {
				"ip route 172.25.254.128 255.255.255.128 172.25.253.2", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// Create R2
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// A fresh list, so router 1 receives only its own commands and not router 0's again.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] {
				"ip route 172.25.255.128 255.255.255.128 S0/0/1", "ENTER" });
		commands.add(new String[] {
				"ip route 172.25.254.128 255.255.255.128 S0/0/0", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}
}
