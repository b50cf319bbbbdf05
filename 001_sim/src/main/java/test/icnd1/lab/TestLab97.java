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

public class TestLab97 {
	private final static String testLabId = "lab_97";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// Set first so the setup calls after it run with lab_97 in place.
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
				commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
				commands.add(new String[] { "show ip ospf", "ENTER" });
				
				TestLabUtils.executeCommands(commands, logs); 
			// The shared SelectDeviceVO is retargeted to device 3, and a new list replaces the
			// first batch.
			selectDev.setDevID(3);
				selectDev.setDevType("r");
				controler.loadDevice(selectDev);
				commands = new ArrayList<String[]>();
				commands.add(new String[] { "", "ENTER" });
				commands.add(new String[] { "ciscopress", "ENTER" });
				commands.add(new String[] { "show ip interface brief", "ENTER" });
				commands.add(new String[] { "enable", "ENTER" });
				commands.add(new String[] { "ciscopress", "ENTER" });
				commands.add(new String[] { "configure terminal", "ENTER" });
				commands.add(new String[] { "router ospf 10", "ENTER" });
				// The router ID is given before any network statement in the same process.
				commands.add(new String[] { "router-id 4.4.4.4", "ENTER" });
				commands.add(new String[] { "network 0.0.0.0 255.255.255.255 area 0", "ENTER" });
				commands.add(new String[] { "end", "ENTER" });
				commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
				commands.add(new String[] { "show ip ospf", "ENTER" });
				
				TestLabUtils.executeCommands(commands, logs);
				TestLabVO.setLogs(logs.toString());
				TestLabUtils.createFile();
				TestLabUtils.compareCommandOutputs();
				TestLabUtils.testGrading();
	}
}
