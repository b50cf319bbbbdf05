/*
 * Loads lab_117, opens router 0 and replays a fixed console session on it, then checks the result.
 * Setup sets the lab id on TestLabVO once per class, ahead of the topology, data and controller
 * calls. The buffer given to the command run goes to TestLabVO before comparison and grading.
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

public class TestLab117 {

	private static final String testLabId = "lab_117";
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

		// Create First Device
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry pairs the typed text with the key pressed after it; the empty first text
		// sends only ENTER.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface Fastethernet0/0", "ENTER" });
		commands.add(new String[] {
				"ip address 172.27.207.129 255.255.255.252", "ENTER" });
		commands.add(new String[] {
				"ip address 172.27.213.129 255.255.255.252", "ENTER" });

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
