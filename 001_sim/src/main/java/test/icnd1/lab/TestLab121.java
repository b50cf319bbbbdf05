/*
 * Runs one simulated lab end to end and grades the result. setUpBeforeClass records the lab id and
 * obtains a shared controller. testLoadLab then selects device 0 and sends a DHCP pool
 * configuration, and selects device 1 and sends a helper-address configuration. Both batches
 * append to one StringBuffer, whose text is stored in TestLabVO before the file, grading and
 * output-comparison helpers run, in that order.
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

public class TestLab121 {


	private static final String testLabId = "lab_121"; 
	/**
	 * Static because the static setUpBeforeClass assigns it once and the instance test method then
	 * reads it to pick each device.
	 */
	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored first, ahead of the topology, XML and controller calls that follow.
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
		// One buffer collects the output of every batch, so the graded log holds device 0's
		// session followed by device 1's.
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		// The same SelectDeviceVO is reused, and its id and type are overwritten before each
		// loadDevice call.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// Each entry pairs the text to type with the key that ends it. The first, empty entry
		// sends a bare ENTER before the fixed reply and enable.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ip dhcp pool testpool", "ENTER" });
		// The pool's two networks are entered twice in this batch, with the secondary flag on a
		// different network each time, so the log records both forms.
		commands.add(new String[] { "network 192.168.1.0 255.255.255.0 secondary", "ENTER" });
		commands.add(new String[] { "network 10.10.10.0 255.255.255.0", "ENTER" });
		commands.add(new String[] { "dns-server 8.8.8.8", "ENTER" });
		commands.add(new String[] { "domain-name testing.com", "ENTER" });
		commands.add(new String[] { "lease 0 12", "ENTER" });
		commands.add(new String[] { "exit", "ENTER" });
		// These exclusions come after exit, so they are entered at global configuration level
		// rather than inside the pool.
		commands.add(new String[] { "ip dhcp excluded-address 192.168.1.1", "ENTER" });
		commands.add(new String[] { "ip dhcp excluded-address 10.10.10.1", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ip dhcp pool testpool", "ENTER" });
		commands.add(new String[] { "network 192.168.1.0 255.255.255.0", "ENTER" });
		commands.add(new String[] { "network 10.10.10.0 255.255.255.0 secondary", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// executeCommands takes no device argument, so the controller switches to device 1 before
		// the second batch is sent.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// A fresh list keeps the commands already sent to device 0 from being replayed.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip helper-address 172.16.1.1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// The logs are stored only after both batches, so grading sees the combined transcript.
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
