/*
 * Runs lab_515 as one JUnit test with a fixed sequence of steps. It walks routers 0 to 3 with the
 * same login and show sequence, then pings and traces from PCs 1 and 3. It next changes a
 * bandwidth setting on router 0 and traces again from both PCs. A fresh ArrayList is created for
 * each device rather than clearing one, and one SelectDeviceVO is reused with its ID and type
 * reset before every loadDevice. All nine batches append to one StringBuffer, which is stored in
 * TestLabVO once at the end before TestLabUtils creates the file, compares outputs and grades.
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

public class TestLab515 {

	//Test Lab ID
	private static final String testLabId = "lab_515";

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
	public final void testLab() {

		final SelectDeviceVO selectDev = new SelectDeviceVO();

		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r"); // router
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each router batch here has the same seven entries: an empty line, the ciscopress entry,
		// enable, the ciscopress entry again, then three show commands. Routers 1 to 3 below
		// repeat it unchanged.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show frame-relay map", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("r"); // router
		controler.loadDevice(selectDev);
		// A new list replaces the old one instead of calling clear(), so the list passed for
		// router 0 is not changed after executeCommands returns.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show frame-relay map", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(2);
		selectDev.setDevType("r"); // router
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show frame-relay map", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(3);
		selectDev.setDevType("r"); // router
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show frame-relay map", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 172.16.11.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.13.129", "ENTER" });

		commands.add(new String[] { "ping 172.16.14.129", "ENTER" });

		commands.add(new String[] { "tracert 172.16.11.129", "ENTER" });
		commands.add(new String[] { "tracert 172.16.13.129", "ENTER" });
		commands.add(new String[] { "tracert 172.16.14.129", "ENTER" });
		commands.add(new String[] { "tracert 172.16.14.129", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(3);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 172.16.11.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.13.129", "ENTER" });
		commands.add(new String[] { "ping 172.16.12.129", "ENTER" });

		commands
				.add(new String[] { "tracert 172.16.11.129", "ENTER" });
		commands
				.add(new String[] { "tracert 172.16.13.129", "ENTER" });

		commands.add(new String[] { "tracert 172.16.12.129", "ENTER" });
		commands.add(new String[] { "tracert 172.16.12.129", "ENTER" });
		commands.add(new String[] { "tracert 172.16.11.129", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(0);
		selectDev.setDevType("r"); // router
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "show ip route 172.16.14.129", "ENTER" });
		commands.add(new String[] { "show ip eigrp interfaces", "ENTER" });
		commands.add(new String[] { "show ip eigrp topology", "ENTER" });
		commands.add(new String[] { "show interfaces", "ENTER" });

		// Unlike router 0's first batch, this one sends no empty line, ciscopress or enable
		// entries before its commands.
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface S0/0/0.3", "ENTER" });
		// Only subinterface S0/0/0.3 gets bandwidth 1000; end follows before the second show ip
		// route is sent.
		commands.add(new String[] { "bandwidth 1000", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "show ip route 172.16.14.129", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "tracert 172.16.14.129", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(3);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "tracert 172.16.12.129", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// Stored after the last PC batch, so the text covers all nine batches.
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
