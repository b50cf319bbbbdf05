/*
 * Checks interface state on two routers as a JUnit 4 test: router 0 lists its connected routes,
 * then router 1 shows its interface summary, enables fa0/0 and s0/0/1 and shows the summary again.
 * Both sessions append to one log buffer. Its text is stored, written to a file, compared with
 * expected outputs and then run through the grading check.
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

public class TestLab3 {

	private static final String testLabId = "lab_3"; 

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
	public final void testLab() {
		// One selector object is reused for both devices; its id and type are set again before
		// each load.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		
		/* Loading lab and Topology of Point of Connection*/
		TestLabUtils.loadLab();
		
		
		/* Loading the first router and showing its connected routes */
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip route connected", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
	
		/* We are loading node_2 and issuing command show ip int brief */
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// Taken before any change, so it can be set against the same view at the end of this list.
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fa0/0", "ENTER" });
		// no shutdown applies to the interface chosen on the line before; the same pair repeats
		// for s0/0/1.
		commands.add(new String[] { "no shutdown", "ENTER" });
		commands.add(new String[] { "interface s0/0/1", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });
		// end returns from configuration mode, so the closing show runs at the privileged prompt.
		commands.add(new String[] { "end", "ENTER"});
		commands.add(new String[] { "show ip interface brief", "ENTER"});
		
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
