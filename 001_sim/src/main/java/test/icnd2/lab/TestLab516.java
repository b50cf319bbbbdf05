/*
 * Runs lab_516 as one JUnit test that moves back and forth between PCs and routers 0 to 2. It
 * mixes pings, traces and show commands with address and gateway changes, then hands the log to
 * TestLabUtils for file creation, output comparison and grading. One SelectDeviceVO and one
 * command list variable are shared. Before each loadDevice the VO's ID and type are reset, and
 * after each batch the list is cleared or replaced. Every batch appends to the same StringBuffer,
 * which is stored in TestLabVO only after the fourteenth and final batch.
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

public class TestLab516 {

	//Test Lab ID
	private static final String testLabId = "lab_516";

	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		//Set lab id
		TestLabVO.setLabId(testLabId);

		//Set topology id
		TestLabUtils.topologyId();

		//Initialize XML readers
		ReadFromXmlDAO.getPOC();

		//Initialize CustomUI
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

		final SelectDeviceVO selectDev = new SelectDeviceVO();

		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();

		ArrayList<String[]> commands = new ArrayList<String[]>();

		selectDev.setDevID(0);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);

		// The list made above is replaced here at once. Later batches both clear() and reassign
		// it, and either way each batch starts empty.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 172.16.203.203", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("r"); // router
		controler.loadDevice(selectDev);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "ping 172.16.203.100", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface Fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.16.203.33 255.255.255.128",
				"ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// PC 2's gateway command uses the address just set on router 2's Fastethernet0/0, before
		// router 2 pings again.
		commands.add(new String[] { "gateway 172.16.203.33", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("r"); // r
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 172.16.203.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 172.16.201.100", "ENTER" });
		commands.add(new String[] { "ping 172.16.2.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("r"); // router
		controler.loadDevice(selectDev);
		commands.add(new String[] { "show ip route 172.16.201.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("r"); // router
		controler.loadDevice(selectDev);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.201.100", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.203.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands.add(new String[] { "tracert 172.16.203.100", "ENTER" });
		commands.add(new String[] { "ping 172.16.201.1", "ENTER" });
		commands.add(new String[] { "ip address 172.16.201.100 255.255.254.0",
				"ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("r"); // r
		controler.loadDevice(selectDev);
		// This router 0 batch sends no end, unlike the other configuration batches here; the next
		// loadDevice switches straight to PC 0.
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface Fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.16.201.1 255.255.254.0",
				"ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 172.16.203.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 172.16.201.100", "ENTER" });
		commands.add(new String[] { "ping 172.16.203.100", "ENTER" });
		commands.add(new String[] { "tracert 172.16.203.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("r"); // r
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.203.100", "ENTER" });
		// Router 1 collects route, CDP detail and s0/0/0 interface output. Router 2 next shows
		// s0/0/1 before readdressing it.
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		commands.add(new String[] { "show interfaces s0/0/0", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("r"); // r
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "show interfaces s0/0/1", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/1", "ENTER" });
		commands.add(new String[] { "ip address 172.16.101.123 255.255.255.240",
				"ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(1);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 172.16.203.100", "ENTER" });
		commands.add(new String[] { "tracert 172.16.203.100", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// Stored after the final PC 1 batch, so the buffer holds all fourteen batches in the order
		// they ran.
		TestLabVO.setLogs(logs.toString());

		//Here we create the file
		TestLabUtils.createFile();

		//Test the commands outputs
		TestLabUtils.compareCommandOutputs();
		//Test the grading
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
