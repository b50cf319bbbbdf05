/*
 * Runs one scripted session of lab_93 on device 0 and grades it. Setup stores the lab id and gets
 * the shared controller; the test sends a single batch that shows OSPF neighbors, changes the
 * hello interval on fa0/0 between shutdown and no shutdown, and shows neighbors again, so the log
 * holds both states. The collected log is stored before file creation, output comparison and
 * grading.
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

public class TestLab93 {
	private final static String testLabId = "lab_93";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// Stored first so the following setup calls run with lab_93 already set.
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
				commands.add(new String[] { "enable", "ENTER" });
				commands.add(new String[] { "ciscopress", "ENTER" });
				commands.add(new String[] { "configure terminal", "ENTER" });
				commands.add(new String[] { "interface fa0/0", "ENTER" });
				commands.add(new String[] { "shutdown", "ENTER" });
				commands.add(new String[] { "ip ospf hello-interval 20", "ENTER" });
				commands.add(new String[] { "no shutdown", "ENTER" });
				commands.add(new String[] { "end", "ENTER" });
				commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
				
				TestLabUtils.executeCommands(commands, logs);
				// The log is stored once, after the only batch, and is in TestLabVO before the
				// three checking calls that follow.
				TestLabVO.setLogs(logs.toString());
				TestLabUtils.createFile();
				TestLabUtils.compareCommandOutputs();
				TestLabUtils.testGrading();
		}
}
