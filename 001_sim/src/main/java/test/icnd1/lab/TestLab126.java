/*
 * Visits three devices in turn. Device 0 shows a serial interface. Device 1 shows its interface
 * summary and then gets a helper address on fastethernet0/0. Device 2, of type "p", runs ipconfig
 * /all after a one-second sleep. All output lands in one buffer that is stored and graded at the
 * end.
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

public class TestLab126 {


	private static final String testLabId = "lab_126"; 
	/**
	 * Assigned in setUpBeforeClass and used for all three device selections.
	 */
	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored before the other setup calls run.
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
		// Device 0 only receives a show command, and nothing is configured on it.
		commands.add(new String[] { "show interfaces serial0/0/0", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// The interface summary is captured before the helper address is set, so the log shows
		// device 1's state before the change.
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet0/0", "ENTER" });
		// The helper address applies to fastethernet0/0 only, and end returns to the privileged
		// prompt before the batch closes.
		commands.add(new String[] { "ip helper-address 172.16.1.1", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		try {
			// The sleep separates device 1's batch from the switch to device 2.
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			// Re-sets the interrupt flag after the sleep is cut short.
			Thread.currentThread().interrupt();
		}
		// Device 2 of type "p" runs the final command. Its batch has no login or enable entries.
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ipconfig /all", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// The log holds three sessions, in the order devices 0, 1 and 2 were visited.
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
