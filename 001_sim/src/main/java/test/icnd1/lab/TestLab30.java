/*
 * Renames a single router as a JUnit 4 test: it enters configuration mode, sets the hostname to
 * r1, leaves with end and shows the running configuration. The logged output is stored, written to
 * a file, run through the grading check and then compared with expected outputs.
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

public class TestLab30 {

	private static final String testLabId = "lab_30"; 

	private static CustomUI controler = null;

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
		// A new selector per test run, filled with id 0 and type r just below.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		
		/* Loading lab and Topology of Point of Connection*/
		TestLabUtils.loadLab();
		
		
		/* Loading the router and changing its hostname */
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		// No login text follows this enable; configure terminal is typed straight after it.
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "hostname r1", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Shown after end, so the listing should carry the new r1 hostname.
		commands.add(new String[] { "show running-config", "ENTER"});
		
		// Appends what the router printed to logs, the only buffer this test stores.
		TestLabUtils.executeCommands(commands, logs);
				
		/* Saving all loged commands */
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		
		/* Testing input parameters saved in xml */
		TestLabUtils.testGrading();
		
		/* Comparing logs with output */
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {

	}
}
