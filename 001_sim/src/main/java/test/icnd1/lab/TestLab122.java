/*
 * Configures a DHCP exclusion and pool on device 0 and then asks for the pool and binding tables.
 * All commands go into a single list, which one executeCommands call sends. Its output becomes the
 * log that is stored, written to file, graded and compared.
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

public class TestLab122 {


	private static final String testLabId = "lab_122"; 
	/**
	 * Assigned in setUpBeforeClass and used by the test only to select device 0.
	 */
	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before the topology, XML and controller calls run.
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
		// The address is excluded before the pool is defined, so the exclusion is already in place
		// when the pool's network is entered.
		commands.add(new String[] { "ip dhcp excluded-address 192.168.100.1", "ENTER" });
		// pause
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			// Restores the interrupt flag that the interrupted sleep cleared, so the interruption
			// stays visible while the test carries on.
			Thread.currentThread().interrupt();
		}
		commands.add(new String[] { "ip dhcp pool testpool", "ENTER" });
		commands.add(new String[] { "network 192.168.100.0 255.255.255.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// pause
		try {
			Thread.sleep(4000);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		// The show commands follow end in the same batch, so they run at the privileged prompt and
		// their output follows the configuration in the log.
		commands.add(new String[] { "show ip dhcp pool", "ENTER" });
		commands.add(new String[] { "show ip dhcp binding", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// The single batch's output is the whole log that is written and graded.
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
