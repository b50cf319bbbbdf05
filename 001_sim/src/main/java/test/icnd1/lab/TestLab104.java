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

public class TestLab104 {

		private static final String testLabId = "lab_104";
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

			TestLabUtils.loadLab();

			// r2
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			// This runs before enable, so the interface list is captured before configuration.
			commands.add(new String[] { "show ip interface brief", "ENTER" });
			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			commands.add(new String[] { "configure terminal", "ENTER" });
			commands.add(new String[] { "router ospf 10", "ENTER" });
			commands.add(new String[] { "network 10.0.0.0 0.255.255.255 area 0", "ENTER" });
			commands.add(new String[] { "end", "ENTER" });
			commands.add(new String[] { "show ip route", "ENTER" });
			// Three show commands after end record the route table, the OSPF process and the
			// neighbor list on device 2.
			commands.add(new String[] { "show ip ospf", "ENTER" });
			commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
			TestLabUtils.executeCommands(commands, logs);

			// r0
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			// Switches to device 0 on the same object while keeping the same logs buffer.
			controler.loadDevice(selectDev);
			commands = new ArrayList<String[]>();
			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			// Device 0 only lists its neighbors, so the log shows adjacency from both sides.
			commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
			TestLabUtils.executeCommands(commands, logs);
			
			// The log is stored after both batches and before the file is written.
			TestLabVO.setLogs(logs.toString());
			TestLabUtils.createFile();
			TestLabUtils.compareCommandOutputs();
			TestLabUtils.testGrading();
		}

		@After
		public void tearDown() throws Exception {
		}

}
