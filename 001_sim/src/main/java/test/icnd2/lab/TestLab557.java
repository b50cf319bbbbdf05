/*
 * Checks a point-to-point Frame Relay setup on router 0 inside the simulated lab. The class setup
 * stores the lab id and fetches the controller. The test then logs in, enables Frame Relay on the
 * serial interface, and creates a subinterface tied to one DLCI with an address. Afterwards it
 * pings the far end and captures the map and PVC displays. The log is stored before file creation,
 * output comparison and grading, all of which take no arguments.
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

public class TestLab557 {

	private static final String testLabId = "lab_557";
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

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		// The lab is loaded before any device is selected, because loadDevice works on that lab's
		// routers.
		TestLabUtils.loadLab();

		// ROUTER 0
		// -------------------------------------------------
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface s0/0/0", "ENTER" });
		commands.add(new String[] { "encapsulation frame-relay", "ENTER" });
		// The subinterface is created only after the physical interface is set to Frame Relay
		// encapsulation; DLCI 102 is bound to it next.
		commands.add(new String[] { "interface s0/0/0.1 point-to-point", "ENTER" });
		commands.add(new String[] { "frame-relay interface-dlci 102", "ENTER" });
		commands.add(new String[] { "ip address 10.10.10.1 255.255.255.252", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		commands.add(new String[] { "ping 10.10.10.2", "ENTER" });

		// These displays run after end, in privileged mode, and show the state left by the
		// configuration above.
		commands.add(new String[] { "show frame-relay map", "ENTER" });
		commands.add(new String[] { "show frame-relay pvc", "ENTER" });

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
