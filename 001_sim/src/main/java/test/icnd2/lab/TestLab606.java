/*
 * Logs into each of four devices with the same type code and records spanning-tree state from
 * each, then passes the combined output to the shared checking helpers. Class setup and the final
 * check sequence match the other lab tests: the lab id first, then the topology, the data and the
 * controller, and at the end setLogs, createFile, comparison and grading.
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

public class TestLab606 {

	/**
	 * Lab key passed to TestLabVO first, so the setup calls that follow run with this lab
	 * selected.
	 */
	private final static String testLabId = "lab_606";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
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

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Devices are visited in the order 3, 0, 1, 2, so the log holds their output in that order;
	 * changing the order changes the log content.
	 */
	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();


		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		// Each batch sends a blank ENTER, the password line and the show command, and no enable,
		// so the show command runs at the first prompt after login; four batches give twelve
		// command lines in all.
		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show spanning-tree", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);


		// The list is cleared so the next device receives only its own three commands.
		commands.clear();
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show spanning-tree", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show spanning-tree", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		commands.clear();
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show spanning-tree", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);

		// The log is stored only after all four devices have run, so the checks that follow see
		// the whole session.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

}
