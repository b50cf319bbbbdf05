/*
 * Runs a lab_132 session on one device and captures interface status before and after a change.
 * The change enables fastethernet0/0 and switches serial0/0/0 to PPP encapsulation. Because the
 * same status command appears on both sides of the change, the log holds a before-and-after pair.
 * The log is then published for the file, grading and comparison steps.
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

public class TestLab132 {
	private static final String testLabId = "lab_132";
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

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// This first run happens at the user prompt, before enable, and records the starting
		// interface state.
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet0/0", "ENTER" });
		// This applies only to fastethernet0/0, the interface selected on the line above.
		commands.add(new String[] { "no shutdown", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// This applies to serial0/0/0, because the interface line above changed the configuration
		// context.
		commands.add(new String[] { "encapsulation ppp", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Repeating the earlier show command lets the log show the effect of both changes.
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}



}
