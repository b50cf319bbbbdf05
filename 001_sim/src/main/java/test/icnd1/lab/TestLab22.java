/*
 * Runs lab "lab_22" as a JUnit test that moves between two devices. It views interface status on
 * the type "s" device, then opens the type "r" device to show fa0/0, bring it up with no shutdown
 * and show it again. Finally it returns to the type "s" device for a second status view. All three
 * command runs append to one log, which is stored on TestLabVO and then written, compared and
 * graded.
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

public class TestLab22 {

	// fields
	private final static String testLabId = "lab_22";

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
		ArrayList<String[]> commands;
		// One buffer for all three runs keeps their outputs in the order issued: type "s", type
		// "r", then type "s" again.
		StringBuffer logs = new StringBuffer();

		// loads lab
		TestLabUtils.loadLab();
		
		// switch
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show interfaces status", "ENTER" });		
		TestLabUtils.executeCommands(commands, logs);
		
		// The same SelectDeviceVO is reused, and each loadDevice call is given its id and type
		// afresh.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show interface fa0/0", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fa0/0", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interface fa0/0", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Back on the type "s" device, this second status view follows the no shutdown on fa0/0,
		// so the log holds the status from before and after that change.
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "show interfaces status", "ENTER" });		
		TestLabUtils.executeCommands(commands, logs);
		// sets logs to grade
		TestLabVO.setLogs(logs.toString());
		
		// process result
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
