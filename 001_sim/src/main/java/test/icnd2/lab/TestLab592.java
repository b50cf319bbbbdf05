/*
 * Scripts a NetFlow export lab on router 0. Class setup registers lab_592 and gets the controller,
 * and the test then loads the lab and logs in. It shows the flow interface and export state, sets
 * version 5 export with a loopback source and two destinations, and enables egress flow on
 * fastethernet0/0. Finally it shows the same state again. The before and after output is stored on
 * TestLabVO and then filed, compared and graded.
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
 * TestLab592.java: Class of Lab example for NetFlow export configuration
 * <p>
 */
public class TestLab592 {
	/**
	 * Lab identifier set on TestLabVO at the start of class setup.
	 */
	private final static String testLabId = "lab_592";
	/**
	 * Set once in class setup and reused by the test.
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
		// Answers the enable prompt.
		commands.add(new String[] { "ciscopress", "ENTER" });

		// These two show commands give the state before any configuration, as a baseline.
		commands.add(new String[] { "show ip flow interface",
				"ENTER" });
		commands.add(new String[] { "show ip flow export", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ip flow-export version 5",
				"ENTER" });
		// The source interface is set before the destinations are added.
		commands.add(new String[] { "ip flow-export source loopback0",
				"ENTER" });
		// Two destinations are entered one after another, both on port 2055.
		commands.add(new String[] { "ip flow-export destination 172.16.1.200 2055",
				"ENTER" });
		commands.add(new String[] { "ip flow-export destination 10.10.10.1 2055",
				"ENTER" });
		// The egress flow command on the next line applies to this interface.
		commands.add(new String[] { "interface fastethernet0/0",
				"ENTER" });
		commands.add(new String[] { "ip flow egress", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// The same two show commands as the baseline, so the before and after outputs line up for
		// comparison.
		commands.add(new String[] { "show ip flow interface",
				"ENTER" });
		commands.add(new String[] { "show ip flow export", "ENTER" });

		// Runs all entries in order and appends the output to logs.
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
