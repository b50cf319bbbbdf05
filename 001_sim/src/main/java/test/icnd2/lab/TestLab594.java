/*
 * Scripts a ping lab on two devices that share one log. Class setup registers lab_594 and gets the
 * controller. The test loads the lab, opens PC 0 and pings an address, then clears the list. It
 * then opens router 0, logs in and runs an extended ping whose prompts are answered one entry at a
 * time. Both executeCommands calls append to the same buffer, which is stored on TestLabVO and
 * then filed, compared and graded.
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

/**
 * <p>
 * TestLab594.java: Class of Lab example for ping in and from router
 * <p>
 */
public class TestLab594 {
	/**
	 * Lab identifier set on TestLabVO in class setup.
	 */
	private final static String testLabId = "lab_594";
	/**
	 * Assigned once in class setup and used to load the PC and then the router.
	 */
	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler = TestLabUtils.getControler();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		// first device: the PC
		selectDev.setDevID(0);
		// Type "p" with ID 0 selects the PC; the router below also has ID 0, so the type is what
		// tells them apart.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		// test1
		commands.add(new String[] { "ping 192.168.1.190", "ENTER" });

		// Runs the single ping from the PC and appends its output to logs.
		TestLabUtils.executeCommands(commands, logs);

		// second device
		commands.clear();
		// The same ID 0 again, now with type "r" for the router.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// test 2

		commands.add(new String[] { "", "ENTER" });// Skip Wizard
		// configuration
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// pwd
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// The trailing space is sent as typed; each entry after this one answers one prompt in
		// turn.
		commands.add(new String[] { "ping ", "ENTER" });// extended ping
		commands.add(new String[] { "", "ENTER" });//protocol: ip
		// Target address, the same one the PC pinged.
		commands.add(new String[] { "192.168.1.190", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		// "y" opens the extended options, so the next entry names the source interface.
		commands.add(new String[] { "y", "ENTER" });
		commands.add(new String[] { "fastethernet0/0", "ENTER" });
		// These six blank entries send a bare Enter to each remaining prompt.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });

		// Appends the router output to the PC output already in logs.
		TestLabUtils.executeCommands(commands, logs);
		// The combined log is stored before filing, comparison and grading.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
