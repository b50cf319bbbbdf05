/*
 * Runs lab "lab_21" as a JUnit test on the device of type "s". It shows interface fa0/3, removes
 * that interface's speed and duplex settings in configuration mode, and shows fa0/3 again. Both
 * show outputs land in one log that is stored on TestLabVO and then written, compared and graded,
 * so the result rests on the before and after views.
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

public class TestLab21 {
	
	// fields
	private final static String testLabId = "lab_21";

	/**
	 * Set once by the static setup and shared by every test in the class.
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
		ArrayList<String[]> commands;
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
		// This first view is taken before enable is sent.
		commands.add(new String[] { "show interface fa0/3", "ENTER" });
		
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fa0/3", "ENTER" });
		commands.add(new String[] { "no speed", "ENTER" });
		commands.add(new String[] { "no duplex", "ENTER" });
		// Leaving configuration mode here means the last show is issued from the mode entered by
		// enable, not from interface configuration.
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interface fa0/3", "ENTER" });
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
