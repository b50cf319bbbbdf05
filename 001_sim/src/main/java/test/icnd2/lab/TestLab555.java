/*
 * Runs one JUnit test for lab_555, which configures only R2 (device 1) for PPP with CHAP. Setup
 * stores the lab id and the shared controller. The test loads the lab and sends R2 one batch:
 * login lines, a local username for R1, PPP encapsulation and CHAP on s0/0/1, then a brief
 * interface listing. The output goes into one buffer, which is stored and then passed through file
 * creation, comparison and grading.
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

public class TestLab555 {

	private static final String testLabId = "lab_555";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Recorded before the argument-free topology, XML and controller calls.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		// The lab is loaded before the device is selected.
		TestLabUtils.loadLab();

		// R2
		// load devices and commandlines to be executed within his session
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// session set

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// The username names the peer R1.
		commands.add(new String[]{"username R1 password ciscopress", "ENTER"});
		commands.add(new String[]{"interface s0/0/1", "ENTER"});
		commands.add(new String[]{"encapsulation ppp", "ENTER"});
		// Enabled after encapsulation ppp, in the order of the list.
		commands.add(new String[]{"ppp authentication chap", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// Runs after end, so the summary shows s0/0/1 after the change.
		commands.add(new String[]{"show ip interface brief", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);

		// store logs for compare and total grading
		TestLabVO.setLogs(logs.toString());

		// create file
		TestLabUtils.createFile();
		// Compare each command with the solution
		TestLabUtils.compareCommandOutputs();
		// Runs last, on the single-device log stored by setLogs.
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
