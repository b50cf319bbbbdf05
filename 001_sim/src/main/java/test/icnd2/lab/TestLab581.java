/*
 * Drives the simulator through lab_581 as a JUnit test. Class setup records the lab id and obtains
 * the CustomUI controller once. testLoadLab then loads the lab, selects device 0 of type "r",
 * sends a fixed command script, and passes the collected output on for comparison and grading.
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

public class TestLab581 {

	private static final String testLabId = "lab_581";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is recorded before the topology, configuration and controller calls that
		// follow it.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC(); // get the configuration
		controler = TestLabUtils.getControler();

	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {

	}

	@Before
	public void setUp() throws Exception {

	}

	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// Each entry pairs the text to type with the key sent after it; the first entry sends
		// ENTER with empty text.
		ArrayList<String[]> commands = new ArrayList<>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip route 10.2.80.2", "ENTER" });
		commands.add(new String[] { "traceroute 10.2.80.2", "ENTER" });
		commands.add(new String[] { "show ip route 10.2.100.2", "ENTER" });
		commands.add(new String[] { "traceroute 10.2.100.2", "ENTER" });
		commands.add(new String[] { "show ip route 10.2.150.2", "ENTER" });
		commands.add(new String[] { "traceroute 10.2.150.2", "ENTER" });
		

		TestLabUtils.executeCommands(commands, logs);
		// All output gathers in logs and is stored once, after the whole script has run and before
		// file creation, comparison and grading.
		TestLabVO.setLogs(logs.toString());

		// generate files, compare logs with solutions
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		
		// grade the results
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {

	}

}
