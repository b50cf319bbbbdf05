/*
 * Configures a network of three routers and three PCs in one JUnit 4 test and grades the result.
 * Setup records lab_63 and fetches the shared controller. The test first visits PC0, PC1 and PC2,
 * giving each an address and gateway, then R1, R2 and R3, addressing each router's Fast Ethernet
 * and two serial interfaces. All six scripts write into one log buffer, so TestLabVO receives a
 * single combined log in device order before TestLabUtils compares and grades it. Every address
 * uses a /25 mask.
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

public class TestLab63 {

	private static final String testLabId = "lab_63";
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
		// Shared by all six executeCommands calls, so the combined log follows the order of the
		// device blocks below.
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// IP addressing assigment for PC0
		selectDev.setDevID(0);
		// Ids restart per type: PC0 and R1 both use id 0, so the letter p or r decides which
		// device opens.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ip address 172.25.255.254 255.255.255.128", "ENTER" });
		commands.add(new String[] { "gateway 172.25.255.129", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// IP addressing assigment for PC1
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		// A fresh list for each device, while logs keeps growing.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ip address 172.25.255.126 255.255.255.128", "ENTER" });
		commands.add(new String[] { "gateway 172.25.255.1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// IP addressing assigment for PC2
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ip address 172.25.254.254 255.255.255.128", "ENTER" });
		commands.add(new String[] { "gateway 172.25.254.129", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// R1 commands
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// define the commands
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.25.255.129 255.255.255.128", "ENTER" });
		// Returns to global configuration, so the next interface command is entered from there.
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.25.254.1 255.255.255.128", "ENTER" });
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/1", "ENTER" });
		commands.add(new String[] { "ip address 172.25.253.1 255.255.255.128", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// R2 commands
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// define the commands
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.25.255.1 255.255.255.128", "ENTER" });
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.25.253.129 255.255.255.128", "ENTER" });
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/1", "ENTER" });
		commands.add(new String[] { "ip address 172.25.254.2 255.255.255.128", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// R3 commands
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// define the commands
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.25.254.129 255.255.255.128", "ENTER" });
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.25.253.2 255.255.255.128", "ENTER" });
		commands.add(new String[] { "exit", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/1", "ENTER" });
		commands.add(new String[] { "ip address 172.25.253.130 255.255.255.128", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// Set once, after all six devices, so TestLabVO holds the whole run.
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
