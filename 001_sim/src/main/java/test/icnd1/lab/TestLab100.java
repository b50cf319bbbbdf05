/*
 * Configures OSPF on one router and then reads the routing table on another. Both sessions write
 * to a single log. Device 1 gets two network statements in area 0. Device 0 only logs in and shows
 * its routes. Setup must run first, because the test relies on the stored lab id and the static
 * controller. Comparison and grading then see the output of both devices together.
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

public class TestLab100 {

		private static final String testLabId = "lab_100";		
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

			// r1
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			// This runs before enable, so the interface summary is captured before any OSPF change
			// is made.
			commands.add(new String[] { "show ip interface brief", "ENTER" });
			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			commands.add(new String[] { "configure terminal", "ENTER" });
			commands.add(new String[] { "router ospf 10", "ENTER" });
			commands.add(new String[] { "network 192.1.1.0 0.0.0.63 area 0", "ENTER" });
			commands.add(new String[] { "network 192.1.3.0 0.0.0.63 area 0", "ENTER" });
			commands.add(new String[] { "end", "ENTER" });
			// Shows the route table only after end, once the OSPF lines above have been applied.
			commands.add(new String[] { "show ip route", "ENTER" });
			TestLabUtils.executeCommands(commands, logs);

			// r0
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			// The same SelectDeviceVO is reused with only the id changed. The command list is
			// replaced, but logs keeps growing, so device 0's output follows device 1's in one
			// log.
			controler.loadDevice(selectDev);
			commands = new ArrayList<String[]>();
			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			// Device 0 gets no configuration; its table is read after device 1 has been set up.
			commands.add(new String[] { "show ip route", "ENTER" });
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
