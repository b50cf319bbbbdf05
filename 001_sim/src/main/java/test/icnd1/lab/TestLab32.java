/*
 * Shows the version of a single router as a JUnit 4 test: after the lab loads it opens router 0
 * and sends a bare ENTER, enable and show version. It then stores, writes out and compares the
 * logged output and runs the grading check.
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

public class TestLab32 {

	private static final String testLabId = "lab_32"; 

	private static CustomUI controler = null;

	/**
	 * Runs once before the test: stores the lab id, then fetches the controller used to load
	 * device 0.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {

	}

	@Before
	public void setUp() throws Exception {
	}

	@SuppressWarnings("static-access")
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		
		// Collects the console output of every command; its text becomes the stored log.
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		
		/* Loading lab and Topology of Point of Connection*/
		TestLabUtils.loadLab();
		
		
		/* Loading the router and showing its version */
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		// No login text follows enable here; show version is typed next.
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "show version", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
				
		/* Saving all loged commands */
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		
		/* Comparing logs with output */
		TestLabUtils.compareCommandOutputs();
		
		/* Testing input parameters saved in xml */
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {

	}
}
