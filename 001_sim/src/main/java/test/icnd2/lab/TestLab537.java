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

public class TestLab537 {
	private static final String testLabId = "lab_537";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// set lab id
		TestLabVO.setLabId("lab_537");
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
		commands.add(new String[] { "show ip route 172.16.2.1", "ENTER" });
		// The topology table lists feasible successors and their metrics, which decide which extra
		// paths variance can admit.
		commands.add(new String[] { "show ip eigrp topology", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router eigrp 10", "ENTER" });
		// Variance 4 also installs feasible successors whose metric is at most four times the
		// best. For a best metric of 1000, a feasible route up to 4000 qualifies.
		commands.add(new String[] { "variance 4", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		// The full table is shown here, while the baseline only looked up 172.16.2.1.
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "show ip eigrp topology", "ENTER" });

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
