/*
 * Scripts an SNMPv2 lab on router 0. Class setup registers lab_596 and gets the controller, and
 * the test then loads the lab and logs in. In configuration mode it adds a read-only and a
 * read-write community and a trap host. It then leaves configuration mode and shows the
 * communities and hosts. The output is stored on TestLabVO and then filed, compared and graded.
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
 * TestLab596.java: Class of Lab example for enable SNMPv2
 * <p>
 */
public class TestLab596 {
	/**
	 * Lab identifier handed to TestLabVO in class setup.
	 */
	private final static String testLabId = "lab_596";
	/**
	 * Set once in class setup and used by the test.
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
		// ID 0 with type "r" opens the router.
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
		// The read-only community is added first, then the read-write one under a different name,
		// so both appear in the community listing.
		commands.add(new String[] { "snmp-server community Sim-RO ro",
				"ENTER" });
		commands.add(new String[] { "snmp-server community Sim-RW rw",
				"ENTER" });
		// The trap host entry is added after both communities.
		commands.add(new String[] { "snmp-server host 10.10.10.100 traps trap-RO",
				"ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// Both show commands run after end, back in privileged mode.
		commands.add(new String[] { "show snmp community", "ENTER" });
		commands.add(new String[] { "show snmp host", "ENTER" });

		// Runs all entries in order and stores the output through logs.
		TestLabUtils.executeCommands(commands, logs);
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
