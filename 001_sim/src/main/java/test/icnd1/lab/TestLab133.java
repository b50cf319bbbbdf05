/*
 * Runs a lab_133 session that visits device 1 as type "r", then as type "s", then as type "r"
 * again. The first visit records a router-side interface. The switch-side visit enables
 * fastethernet0/1 and lists port status. The final visit shows the router interface again. All
 * three batches feed one buffer, so the log pairs the before and after views around the port
 * change.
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

public class TestLab133 {
	private static final String testLabId = "lab_133";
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

		// Each load below keeps id 1 and changes only the type, so the type alone decides which of
		// the two devices receives the commands.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show interface fastethernet0/0", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// This records the port before it is enabled, so the log shows its starting state.
		commands.add(new String[] { "show interface fastethernet0/1", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet0/1", "ENTER" });
		// This turns on fastethernet0/1, the port selected just above.
		commands.add(new String[] { "no shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interface status ", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// Going back to the first device lets its fastethernet0/0 be shown again after the port
		// change.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// This batch has only the empty line and the show command, with no credential entry, as
		// the shown commands have it.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "show interface fastethernet0/0", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// The buffer now holds the output of all three visits, in the order they were made.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}



}
