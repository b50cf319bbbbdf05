/*
 * Scripts a traceroute lab on two devices that share one log. Class setup registers lab_595 and
 * gets the controller. The test opens PC 0 and runs tracert to an address, then clears the list.
 * It then opens router 0, logs in, lists the interfaces and runs the interactive traceroute,
 * answering its prompts in order. Output from both runs is stored on TestLabVO and then filed,
 * compared and graded.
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
 * TestLab595.java: Class of Lab example for traceroute in and from router
 * <p>
 */
public class TestLab595 {
	/**
	 * Lab identifier registered in class setup.
	 */
	private final static String testLabId = "lab_595";
	/**
	 * Assigned once in class setup and used for both device loads.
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
		// Type "p" with ID 0 is the PC; the router later also uses ID 0 with type "r".
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		// test1
		commands.add(new String[] { "tracert 192.168.1.190", "ENTER" });

		// Runs the tracert from the PC and appends its output to logs.
		TestLabUtils.executeCommands(commands, logs);

		// second device
		commands.clear();
		// The same ID as the PC, with the type changed to "r".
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
		commands.add(new String[] { "show ip interface brief", "ENTER" });//choose one IP; for example 192.168.1.65
		// Without arguments the command prompts for its settings, and each later entry answers one
		// prompt.
		commands.add(new String[] { "traceroute", "ENTER" });
		// A bare Enter for the protocol prompt.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "192.168.1.190", "ENTER" });
		// The source address, picked from the interface list shown above.
		commands.add(new String[] { "192.168.1.65", "ENTER" });
		// The remaining seven blank entries send a bare Enter to each later prompt.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });

		// Appends the router output after the PC output in the same logs.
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
