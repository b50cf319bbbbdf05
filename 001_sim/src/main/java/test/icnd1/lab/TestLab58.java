/*
 * Runs one lab as a JUnit 4 test. Class setup stores the lab id in TestLabVO and fetches the
 * shared controller. The test then loads the lab, opens router 0 and types a script that addresses
 * its serial and Fast Ethernet interfaces and ends with show ip route, before handing the
 * collected log to TestLabUtils to compare and grade.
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

public class TestLab58 {
	
	private static final String testLabId = "lab_58";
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
		commands.add(new String[] { "ip address 192.168.1.5 255.255.255.252", "ENTER" });
		commands.add(new String[] { "interface Fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.25.100.113 255.255.255.128", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		// execute the commands
		TestLabUtils.executeCommands(commands, logs);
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
