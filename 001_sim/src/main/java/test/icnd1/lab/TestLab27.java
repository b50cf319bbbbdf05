/*
 * Runs a single-router lab as a JUnit 4 test that sets the same serial address twice, first with
 * subnet zero disabled and then with it enabled, logging the console output. The transcript is
 * stored and written to a file, then run through the grading check before the command outputs are
 * compared.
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

public class TestLab27 {

	private static final String testLabId = "lab_27"; 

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
		SelectDeviceVO selectDev = new SelectDeviceVO();
		
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		
		/* Loading lab and Topology of Point of Connection*/
		TestLabUtils.loadLab();
		
		
		/* Loading the router and addressing serial0/0/0 with and without ip subnet-zero */
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// Disabled before the first address attempt, so the second attempt after ip subnet-zero
		// shows how the same address is handled under each setting.
		commands.add(new String[] { "no ip subnet-zero", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		commands.add(new String[] { "ip address 192.168.5.1 255.255.255.252", "ENTER" });
		// exit leaves interface mode, so the global ip subnet-zero command that follows is entered
		// at the right level.
		commands.add(new String[] { "exit", "ENTER"});
		commands.add(new String[] { "ip subnet-zero", "ENTER"});
		commands.add(new String[] { "interface serial0/0/0", "ENTER"});
		commands.add(new String[] { "ip address 192.168.5.1 255.255.255.252", "ENTER"});
		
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
