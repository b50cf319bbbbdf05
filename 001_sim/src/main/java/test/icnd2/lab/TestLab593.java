/*
 * Runs a license-installation lab across two routers using one command list and one log. After
 * class setup registers lab_593 and gets the controller, router 0 is loaded and logged into. It is
 * checked with license and flash show commands, given a license file from flash, reloaded, and
 * then has a license revoked. The list is then cleared and reused for router 1, which installs its
 * own file and reloads after a confirmation. The shared logs buffer gathers output from both runs
 * before it is stored, filed, compared and graded.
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
 * TestLab593.java: Class of Lab example for Network Management install 2900/3900 series license
 * <p>
 */
public class TestLab593 {
	/**
	 * Lab identifier passed to TestLabVO first in class setup.
	 */
	private final static String testLabId = "lab_593";
	/**
	 * Assigned in class setup and used to switch between the two routers.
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
		// test 1
		TestLabUtils.loadLab();
		// first router
		selectDev.setDevID(0);
		// Type "r" with ID 0 selects the first router.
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

		commands.add(new String[] { "show license udi", "ENTER" });
		// The UDI and flash contents are shown before the feature list and the install.
		commands.add(new String[] { "show flash", "ENTER" });
		commands.add(new String[] { "show license feature", "ENTER" });
		// Installs the router 0 license file from flash; router 1 gets a different file later.
		commands.add(new String[] { "license install flash:2901_R1_License.lic",
				"ENTER" });
		// The two bare Enters let the reload continue, then login is repeated with the same
		// passwords.
		commands.add(new String[] { "reload", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// Pwd
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// secret
		commands.add(new String[] { "show license feature", "ENTER" });
		// The revoke runs after the feature list has been shown following the reload.
		commands.add(new String[] { "license revoke flash:permissiontkt rehosttkt",
				"ENTER" });

		// Runs the router 0 list; logs keeps this output for the final grading.
		TestLabUtils.executeCommands(commands, logs);
		// second device
		commands.clear();
		// The list was cleared above, so the router 0 entries are not replayed; only the ID
		// changes and the type stays "r".
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		// test 2
		commands.add(new String[] { "", "ENTER" });// Skip Wizard
		// configuration
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// Pwd
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// secret

		commands.add(new String[] { "show license feature", "ENTER" });
		// Router 1 installs its own license file.
		commands.add(new String[] { "license install flash:2901_R2_License.lic",
				"ENTER" });
		commands.add(new String[] { "reload", "ENTER" });
		// Unlike the router 0 reload, this one is answered with yes before the blank Enters.
		commands.add(new String[] { "yes", "ENTER" });
		commands.add(new String[] { "", "ENTER" });// reload
		commands.add(new String[] { "", "ENTER" });// reload
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// Pwd
		commands.add(new String[] { "enable", "ENTER" });
		// Answers the enable prompt after the reload.
		commands.add(new String[] { "ciscopress", "ENTER" });// Enter
		// secret
		commands.add(new String[] { "show license feature", "ENTER" });

		// The second run appends to the same logs, so the stored log covers both routers in order.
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
