/*
 * Runs lab_517 as one JUnit test on an OSPF lab in four batches. Router 2 is inspected,
 * readdressed and inspected again, then PC 2 pings three hosts. Router 3 moves a network statement
 * from area 1 to area 0, and PC 3 pings three hosts. Two fixed five-second pauses sit between
 * these steps, which is why the test method declares InterruptedException. All batches append to
 * one StringBuffer, stored in TestLabVO at the end and handed to TestLabUtils for file creation,
 * output comparison and grading.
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

public class TestLab517 {

	//Test Lab ID
	private static final String testLabId = "lab_517";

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
	public final void testLoadLab() throws InterruptedException {

		final SelectDeviceVO selectDev = new SelectDeviceVO();

		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();

		selectDev.setDevID(2);
		selectDev.setDevType("r"); // r
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// These show commands run after only the empty line and ciscopress entry. The enable and
		// second ciscopress entries come later, just before configuration mode.
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
		commands.add(new String[] { "show ip ospf interface brief", "ENTER" });
		commands.add(new String[] { "show ip ospf interface fa0/0", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface Fastethernet0/0", "ENTER" });
		commands
				.add(new String[] { "ip address 10.123.123.3 255.255.254.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// show ip route and show ip ospf neighbor are repeated after end, so the log has them from
		// before and after the readdressing.
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		// The 5000 ms sleep runs after PC 2 is loaded and before its pings are sent. Thread.sleep
		// can throw InterruptedException, which the method passes on.
		Thread.sleep(5000);
		commands.add(new String[] { "ping 10.2.2.12", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.11", "ENTER" });
		commands.add(new String[] { "ping 10.4.4.14", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(3);
		selectDev.setDevType("r"); // router
		controler.loadDevice(selectDev);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip ospf interface brief", "ENTER" });
		commands.add(new String[] { "show ip protocols", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router ospf 10", "ENTER" });
		commands
				.add(new String[] { "no network 10.123.122.0 0.0.0.255 area 1", "ENTER" });
		commands.add(new String[] {
				"network 10.123.122.0 0.0.0.255 area 0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// The second pause comes after router 3's batch and before PC 3 is loaded.
		Thread.sleep(5000);
		selectDev.setDevID(3);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ping 10.2.2.12", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.11", "ENTER" });
		commands.add(new String[] { "ping 10.3.3.13", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);


		// Stored once, after PC 3's pings, so the text spans all four batches.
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
