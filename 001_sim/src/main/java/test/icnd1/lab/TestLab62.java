/*
 * Configures router 0 for lab_62 in a JUnit 4 test. Setup stores the lab id and gets the
 * controller, and the test addresses the serial and Fast Ethernet interfaces and shows the routing
 * table. It then stores the log in TestLabVO for TestLabUtils to compare and grade.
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

public class TestLab62 {
	
	private static final String testLabId = "lab_62";
	private static CustomUI controler;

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

	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// R1 commands
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// define the commands
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface Serial0/0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.23.0.1 255.255.255.0", "ENTER" });
		commands.add(new String[] { "interface Fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.23.1.1 255.255.255.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		// execute the commands
		TestLabUtils.executeCommands(commands, logs);
		// Stores the log only after every command has run, so the stored text covers the whole
		// session.
		TestLabVO.setLogs(logs.toString());

		// compare the performance to the expected result for lab validation
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();

		// if all of commands were the same as the expected, set the grading flag to
		// true
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
