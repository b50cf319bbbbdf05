/*
 * Sets up a DHCP pool with a default router on device 0. Device 3, of type "p", then runs commands
 * that read its address settings and test reachability. One-second sleeps come before and after
 * the device 0 batch. Both batches share one log buffer, which is stored, written and graded once
 * both have run.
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

public class TestLab123 {


	private static final String testLabId = "lab_123"; 
	/**
	 * Assigned once in setUpBeforeClass and reused to switch between device 0 and device 3.
	 */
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
		// The empty entry and the fixed reply are followed by enable and the same reply, so
		// configure terminal is reached from the privileged prompt.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ip dhcp pool testpool", "ENTER" });
		commands.add(new String[] { "network 192.168.100.0 255.255.255.0", "ENTER" });
		commands.add(new String[] { "default-router 192.168.100.1", "ENTER" });
		commands.add(new String[] { "exit", "ENTER" });
		// The excluded address is the same one given as default-router, so it is kept out of the
		// addresses the pool hands out.
		commands.add(new String[] { "ip dhcp excluded-address 192.168.100.1", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// pause
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			// Re-sets the interrupt flag so the interruption is not lost.
			Thread.currentThread().interrupt();
		}
		TestLabUtils.executeCommands(commands, logs);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		// Device 3 is selected with type "p". Its commands have no login or enable steps.
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ipconfig /all", "ENTER" });
		commands.add(new String[] { "ping 192.168.100.1", "ENTER" });
		commands.add(new String[] { "ping 172.16.1.2", "ENTER" });
		commands.add(new String[] { "tracert 172.16.1.2", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// The log holds device 0's configuration session followed by device 3's output.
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
