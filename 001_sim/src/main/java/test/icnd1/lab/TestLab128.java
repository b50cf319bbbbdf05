/*
 * Configures and displays an extended access list on device 1 only, applied outbound on
 * serial0/0/1. One batch logs in, enters the list, binds it and shows it. Its output becomes the
 * log that TestLabVO stores before the file, grading and comparison helpers run.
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

public class TestLab128 {


	private static final String testLabId = "lab_128"; 
	/**
	 * Assigned in setUpBeforeClass and used once, to select device 1.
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
		// Device 1 is the only device selected in this lab.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "access-list 100 deny tcp 192.168.1.32 0.0.0.31 192.168.1.16 0.0.0.15 eq 23", "ENTER" });
		// The permit passes all other IP traffic between the same two ranges, and traffic outside
		// them meets the list's implicit deny.
		commands.add(new String[] { "access-list 100 permit ip 192.168.1.32 0.0.0.31 192.168.1.16 0.0.0.15", "ENTER" });
		commands.add(new String[] { "interface serial0/0/1", "ENTER" });
		// Applied outbound, the list is checked on packets leaving serial0/0/1.
		commands.add(new String[] { "ip access-group 100 out", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Runs after end, at the privileged prompt, so the log records the list's entries as
		// entered.
		commands.add(new String[] { "show ip access-list", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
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
