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

public class TestLab535 {
	private static final String testLabId = "lab_535";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// set lab id
		TestLabVO.setLabId("lab_535");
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
		// This first route lookup is the baseline that the identical lookup at the end is compared
		// against.
		commands.add(new String[] { "show ip route 172.16.3.1", "ENTER" });
		commands.add(new String[] { "show interfaces", "ENTER" });

		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface S0/0/1", "ENTER" });
		// Interface bandwidth is given in kbit/s, so 10 means 10 kbit/s. It feeds routing metrics
		// rather than the link's real speed, so the later show commands can report a different
		// metric or path.
		commands.add(new String[] { "bandwidth 10", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interfaces", "ENTER" });
		commands.add(new String[] { "show ip route 172.16.3.1", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		// The combined log reaches createFile and the checks only through TestLabVO.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
