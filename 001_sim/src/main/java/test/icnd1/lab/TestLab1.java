/*
 * Runs lab_1 end to end through the simulator with a single device. The class setup stores "lab_1"
 * as the current lab id, then runs the topology, XML and controller calls and keeps the returned
 * controller in a static field. The test loads device 0, types a scripted list of commands into
 * it, stores the captured output, writes the file, and then runs output comparison and grading.
 * The per-test and after-class hooks are empty.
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

public class TestLab1  {

	private static final String testLabId = "lab_1";
	private static CustomUI controler;


	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is set before the three calls that follow it, so each of them runs with lab_1
		// already stored.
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
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		// Device id 0 with type "s" is the only device this lab uses, so every command below goes
		// to it.
		selectDev.setDevType("s");
		// Loads device to be used in lab
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		// the first String is the command entered and the second is the
		// key used to send the first String
		commands.add(new String[] {"", "ENTER" });
		commands.add(new String[] {"ciscopress", "ENTER" });
		commands.add(new String[] {"enable", "ENTER" });
		commands.add(new String[] {"ciscopress", "ENTER" });
		commands.add(new String[] {"configure terminal", "ENTER" });
		commands.add(new String[] {"interface vlan 1", "ENTER" });
		commands.add(new String[] {"ip address 10.10.10.10 255.255.255.0", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });
		commands.add(new String[] {"ip default-gateway 10.10.10.1", "ENTER" });
		commands.add(new String[] {"end", "ENTER" });
		commands.add(new String[] {"ping 10.10.10.1", "ENTER" });
		commands.add(new String[] {"ping 10.10.20.101", "ENTER" });

		// Pairs are sent in list order and their output is appended to logs. Order matters because
		// later lines only work in the modes that earlier ones enter, such as enable and configure
		// terminal.
		TestLabUtils.executeCommands(commands, logs);
		// The logs are handed over only after every command has run, so createFile, the comparison
		// and grading all see the whole session.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();


		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
