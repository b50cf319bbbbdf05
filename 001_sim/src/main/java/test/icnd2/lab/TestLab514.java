/*
 * Runs lab_514 as one JUnit test that visits devices in a fixed order: PC 3, PC 0, switch 2,
 * router 0, then switch 2 again. Each device gets a batch of commands through
 * TestLabUtils.executeCommands, written into one shared StringBuffer. One SelectDeviceVO and one
 * command list are reused throughout. The VO's ID and type are overwritten before each loadDevice,
 * and the list is cleared after each batch. Setup in setUpBeforeClass runs once and stores the
 * controller statically for the test method.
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

public class TestLab514 {

	//Test Lab ID
	private static final String testLabId = "lab_514";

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

		selectDev.setDevID(3);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);

		commands.add(new String[] { "ipconfig /all", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// The same list object is reused, so clearing it after each batch keeps earlier commands
		// from being sent again to the next device.
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands.add(new String[] { "ipconfig /all", "ENTER" });
		commands.add(new String[] { "ping 192.168.1.33", "ENTER" });
		commands.add(new String[] { "tracert 192.168.1.33", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(2);
		selectDev.setDevType("s"); // switch
		controler.loadDevice(selectDev);
		// Switch and router batches open with an empty line and then the ciscopress entry before
		// any show command; the router batch below repeats the same two-entry opening.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show interfaces status", "ENTER" });
		commands.add(new String[] { "show mac address-table", "ENTER" });
		commands.add(new String[] { "show mac address-table dynamic", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		selectDev.setDevID(0);
		selectDev.setDevType("r"); // router
		controler.loadDevice(selectDev);
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip arp", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show interfaces fa0/0.1", "ENTER" });
		commands.add(new String[] { "show interfaces fa0/0.2", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// Switch 2 is loaded a second time after the router, so its VLAN 11 MAC table command is
		// appended to the buffer after all of the router's entries.
		selectDev.setDevID(2);
		selectDev.setDevType("s"); // switch
		controler.loadDevice(selectDev);
		commands.add(new String[] { "show mac address-table vlan 11", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// Logs are stored only after the last batch, so the stored text holds everything appended
		// to the buffer across all five batches.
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
