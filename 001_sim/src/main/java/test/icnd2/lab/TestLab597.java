/*
 * Scripts an SNMP identification lab on router 0. Class setup registers lab_597 and gets the
 * controller, and the test then loads the lab and logs in. It sets the contact and location and
 * shows both. It then shows the chassis value, sets a chassis ID and shows the chassis value
 * again. The output is stored on TestLabVO and then filed, compared and graded.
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
 * TestLab597.java: Class of Lab example for contact, location and chassis information to SNMP device
 * <p>
 */
public class TestLab597 {
	/**
	 * Lab identifier set on TestLabVO in class setup.
	 */
	private final static String testLabId = "lab_597";
	/**
	 * Assigned once in class setup for the test to use.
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
		// load the router
		selectDev.setDevID(0);
		// Type "r" with ID 0 opens the router.
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });// Skip Wizard
		// configuration
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// Pwd
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// secret

		commands.add(new String[] { "configure terminal", "ENTER" });
		// The contact text contains spaces and punctuation and is sent as one line.
		commands.add(new String[] { "snmp-server contact Pat Example (555) 555-0100",
				"ENTER" });
		commands.add(new String[] { "snmp-server location Raleigh, NC",
				"ENTER" });
		// Leaves configuration mode so the show commands run from privileged mode.
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show snmp contact", "ENTER" });
		commands.add(new String[] { "show snmp location", "ENTER" });

		// The double space is sent as written; chassis is shown both before and after the
		// chassis-id is set.
		commands.add(new String[] { "show snmp  chassis", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// Sets the chassis ID between the two chassis show commands.
		commands.add(new String[] { "snmp-server chassis-id ABC123", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show snmp  chassis", "ENTER" });

		// Runs all entries in order and appends the output to logs.
		TestLabUtils.executeCommands(commands, logs);
		// The log is stored before filing, comparison and grading.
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
