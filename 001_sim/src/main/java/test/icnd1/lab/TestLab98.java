/*
 * Runs lab_98 as one batch on device 0 and grades the log. The batch records interface and OSPF
 * state, adds loopback 0 with a host address, saves the running configuration, reloads and shows
 * interfaces again, so the log holds the interface list before and after. The log is stored before
 * file creation, output comparison and grading.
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

public class TestLab98 {
	private final static String testLabId = "lab_98";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// Set first so the setup calls after it run with lab_98 in place.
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

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

				selectDev.setDevID(0);
				selectDev.setDevType("r");
				controler.loadDevice(selectDev);
				commands = new ArrayList<String[]>();
				commands.add(new String[] { "", "ENTER" });
				commands.add(new String[] { "ciscopress", "ENTER" });
				commands.add(new String[] { "enable", "ENTER" });
				commands.add(new String[] { "ciscopress", "ENTER" });
				commands.add(new String[] { "show ip interface brief", "ENTER" });
				commands.add(new String[] { "show ip ospf", "ENTER" });
				commands.add(new String[] { "configure terminal", "ENTER" });
				commands.add(new String[] { "interface loopback 0", "ENTER" });
				commands.add(new String[] { "ip address 1.1.1.1 255.255.255.255", "ENTER" });
				commands.add(new String[] { "end", "ENTER" });
				commands.add(new String[] { "copy run start", "ENTER" });
				commands.add(new String[] { "reload", "ENTER" });
				// Sent as its own entry right after reload, ahead of the final show command.
				commands.add(new String[] { "yes", "ENTER" });
				commands.add(new String[] { "show ip interface brief", "ENTER" });
				
				TestLabUtils.executeCommands(commands, logs);
				TestLabVO.setLogs(logs.toString());
				TestLabUtils.createFile();
				TestLabUtils.compareCommandOutputs();
				TestLabUtils.testGrading();
	}
}
