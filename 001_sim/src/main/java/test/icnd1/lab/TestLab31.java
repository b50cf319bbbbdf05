/*
 * Reloads a single router as a JUnit 4 test, answering yes to the reload prompt. It then stores
 * and writes out the logged output, compares it with expected outputs and runs the grading check.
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

public class TestLab31 {

	private static final String testLabId = "lab_31"; 

	private static CustomUI controler = null;

	/**
	 * Runs once before the test and fills controler, which the test needs for loadDevice.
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
		
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		
		/* Loading lab and Topology of Point of Connection*/
		TestLabUtils.loadLab();
		
		
		/* Loading the router and reloading it */
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		// reload asks for confirmation, which the next entry answers with yes.
		commands.add(new String[] { "reload", "ENTER" });
		commands.add(new String[] { "yes", "ENTER" });
		
		// One call sends all four lines in order, and the output ends up in logs.
		TestLabUtils.executeCommands(commands, logs);
				
		/* Saving all loged commands */
		TestLabVO.setLogs(logs.toString());
		// Writes the file only after setLogs has stored the reload transcript.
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
