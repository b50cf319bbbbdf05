/*
 * Loads lab_112, opens router 0, types a fixed console session into it and then checks the result.
 * Setup runs once per class and stores the lab id on TestLabVO before the topology, data and
 * controller calls. The buffer passed to the command run is stored on TestLabVO before comparison
 * and grading.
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

public class TestLab112 {

	private static final String testLabId = "lab_112";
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
		// Each entry holds the text typed and the key pressed after it; an empty text sends a bare
		// ENTER.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cs", "ENTER" });
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface Fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.16.0.1 255.255.255.240",
				"ENTER" });
		commands.add(new String[] { "ip address 172.16.0.254 255.255.255.240",
				"ENTER" });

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
