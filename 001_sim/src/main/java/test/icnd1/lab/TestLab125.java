/*
 * Configures a DHCP pool on device 0 with network, default router, DNS server and domain name,
 * plus an exclusion. It then runs ipconfig /all on device 3, of type "p". The two batches run back
 * to back with no pause and append to one buffer. That buffer's text is stored, written, graded
 * and compared.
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

public class TestLab125 {


	private static final String testLabId = "lab_125"; 
	/**
	 * Assigned once in setUpBeforeClass and reused to select devices 0 and 3.
	 */
	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before the topology, XML and controller calls.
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
		// All four pool options are entered inside the pool before exit returns to global
		// configuration.
		commands.add(new String[] { "ip dhcp pool testpool", "ENTER" });
		commands.add(new String[] { "network 192.168.100.0 255.255.255.0", "ENTER" });
		commands.add(new String[] { "default-router 192.168.100.1", "ENTER" });
		commands.add(new String[] { "dns-server 8.8.8.8", "ENTER" });
		commands.add(new String[] { "domain-name testing.com", "ENTER" });
		commands.add(new String[] { "exit", "ENTER" });
		// The excluded address matches the default router, so it is not leased out.
		commands.add(new String[] { "ip dhcp excluded-address 192.168.100.1", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// No pause is taken between the two batches. Device 3 is selected as soon as the first
		// executeCommands call returns.
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// ipconfig /all is the only command sent to device 3, so its output is the last part of
		// the graded log.
		commands.add(new String[] { "ipconfig /all", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// Stored only once both batches have appended their output.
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
