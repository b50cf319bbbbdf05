/*
 * Runs lab_10 on one device, id 0 with type "r", and makes no configuration changes. The device is
 * logged into with short command forms and then only inspected. Three destinations are each looked
 * up in the route table and then traced. Setup stores the lab id and fetches the static controller
 * before the test uses it. After the commands run, the log is stored, written to a file, compared
 * and graded.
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

public class TestLab10  {

		private static final String testLabId = "lab_10";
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

			//r0
			selectDev.setDevID(0);
			selectDev.setDevType("r");			
			controler.loadDevice(selectDev);
			try {
				// Waits two seconds after the device loads and before any input is typed. An
				// interrupt only prints the stack trace, and the test then carries on without the
				// rest of the wait.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[] { "", "ENTER" });
			// This is the same login sequence as the other labs, but in short forms: "en" replaces
			// "enable", and "cs" replaces the longer string that those labs send around it.
			commands.add(new String[] { "cs", "ENTER" });
			commands.add(new String[] { "en", "ENTER" });
			commands.add(new String[] { "cs", "ENTER" });
			commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
			commands.add(new String[] { "show ip route", "ENTER" });
			commands.add(new String[] { "show ip route 10.99.110.2", "ENTER" });
			commands.add(new String[] { "traceroute 10.99.110.2", "ENTER" });
			commands.add(new String[] { "show ip route 10.99.130.2", "ENTER" });
			commands.add(new String[] { "traceroute 10.99.130.2", "ENTER" });
			commands.add(new String[] { "show ip route 10.99.70.2", "ENTER" });
			commands.add(new String[] { "traceroute 10.99.70.2", "ENTER" });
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
