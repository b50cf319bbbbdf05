/*
 * Captures a read-only view of router 3 in lab_534 and grades it. Shared setup stores the lab id
 * and loads the topology and controller; the test loads the checkpoint and logs in. It then
 * records interface, Frame Relay PVC and map tables and a traceroute to 192.168.4.33. No
 * configuration changes, so the graded log reflects only the checkpoint state.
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

public class TestLab534 {
	private static final String testLabId = "lab_534";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// set lab id
		TestLabVO.setLabId("lab_534");
		TestLabUtils.topologyId();

		// load the topology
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

		// Load Check Point
		TestLabUtils.loadLab();

		// Only router 3 is loaded in this lab.
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show frame-relay pvc", "ENTER" });
		commands.add(new String[] { "show frame-relay map", "ENTER" });
		// The traceroute runs after the PVC and map listings, so the log shows the Frame Relay
		// state before the path taken to 192.168.4.33.
		commands.add(new String[] { "traceroute 192.168.4.33", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
