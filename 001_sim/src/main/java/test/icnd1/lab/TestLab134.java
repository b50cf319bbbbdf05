/*
 * Runs a lab_134 session on one device that addresses a LAN interface and a serial interface. It
 * then prints the routing table, so the connected routes from both addresses appear in the log.
 * The log is handed to TestLabVO before the file, grading and comparison steps run.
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

public class TestLab134 {
	private static final String testLabId = "lab_134";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		// This runs once for the whole class. The test method depends on it being set before it
		// runs.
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

		TestLabUtils.loadLab();

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 192.168.0.65 255.255.255.240", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		commands.add(new String[] { "ip address 192.168.0.18 255.255.255.252", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// This runs after end, at the privileged prompt, so it shows the routes that follow from
		// the two addresses set above.
		commands.add(new String[] { "show ip route", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}



}
