/*
 * Configures a DHCP exclusion and a pool with default router and lease on device 0. It then runs
 * ipconfig /all on device 3, of type "p". Output from both batches gathers in one buffer that
 * becomes the graded log. A one-second sleep separates the two sessions.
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

public class TestLab124 {


	private static final String testLabId = "lab_124"; 
	/**
	 * Assigned in setUpBeforeClass and read by the test for both device switches.
	 */
	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is recorded before the other static setup calls.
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
	 * Runs the lab commands on the devices and grades the collected logs.
	 */
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// The exclusion precedes the pool definition, and the pool's network is entered after its
		// default router and lease.
		commands.add(new String[] { "ip dhcp excluded-address 192.168.100.1", "ENTER" });
		commands.add(new String[] { "ip dhcp pool testpool", "ENTER" });
		commands.add(new String[] { "default-router 192.168.100.1", "ENTER" });
		// Under the days-then-hours form of the lease command, 0 1 means zero days and one hour.
		commands.add(new String[] { "lease 0 1", "ENTER" });
		commands.add(new String[] { "network 192.168.100.0 255.255.255.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// pause
		try {
			// The sleep falls after the device 0 batch has been sent and before device 3 is
			// selected.
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			// Keeps the interrupt status set after the caught exception.
			Thread.currentThread().interrupt();
		}
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ipconfig /all", "ENTER" });
		// The single ipconfig /all command makes up device 3's whole batch, so its output closes
		// the log.
		TestLabUtils.executeCommands(commands, logs);
		// The stored text is the concatenation of both batches, in the order they ran.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
