/*
 * Limits EIGRP to a single path per destination on router 0 of lab_538 and grades the log. After
 * the shared setup and checkpoint load, the test logs in and records the running configuration and
 * routing table. It then sets maximum-paths 1 under EIGRP 10 and shows the routing table again.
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

public class TestLab538 {
	private static final String testLabId = "lab_538";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// set lab id
		TestLabVO.setLabId("lab_538");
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

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });

		// The running configuration captures the EIGRP settings in force before the change.
		commands.add(new String[] { "show running-config", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router eigrp 10", "ENTER" });
		// With maximum-paths 1, EIGRP 10 keeps one route per destination, so prefixes listed with
		// several next hops in the first routing table can appear with one in the second.
		commands.add(new String[] { "maximum-paths 1", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		// Grading is called before compareCommandOutputs here, the opposite order from the other
		// lab classes in this package.
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}

}
