/*
 * Only reads routing tables on two routers in lab_105 and makes no configuration changes. Device 0
 * shows its full table and two host lookups. Device 3 shows its full table and one of those same
 * lookups. No enable line is sent to either device. After both batches, the shared log is stored
 * and written, and here grading runs before the output comparison.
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

public class TestLab105 {

		private static final String testLabId = "lab_105";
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

			// r0
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);

			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[] { "", "ENTER" });
			// Unlike the other labs, no enable follows the login line, so each show below runs in
			// the mode reached right after login.
			commands.add(new String[] { "ciscopress", "ENTER" });
			commands.add(new String[] { "show ip route", "ENTER" });
			commands.add(new String[] { "show ip route 10.41.87.87", "ENTER" });
			commands.add(new String[] { "show ip route 10.41.87.35", "ENTER" });
			TestLabUtils.executeCommands(commands, logs);
			

			// r3
			selectDev.setDevID(3);
			selectDev.setDevType("r");
			// Switches to device 3 on the same object, and its output is appended to the same logs
			// after device 0's.
			controler.loadDevice(selectDev);
			commands = new ArrayList<String[]>();
			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			commands.add(new String[] { "show ip route", "ENTER" });
			commands.add(new String[] { "show ip route 10.41.87.87", "ENTER" });
			TestLabUtils.executeCommands(commands, logs);
			
			TestLabVO.setLogs(logs.toString());
			TestLabUtils.createFile();
			// testGrading is called before compareCommandOutputs here, the reverse of the order
			// used by the other labs in this package.
			TestLabUtils.testGrading();
			TestLabUtils.compareCommandOutputs();
		}

		@After
		public void tearDown() throws Exception {
		}

}
