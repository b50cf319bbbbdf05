/*
 * Runs a scripted lab_130 session on one device. The session builds a two-line extended access
 * list and applies it outbound on a serial interface. It then shows the list so the resulting
 * counters and entries appear in the log. The log is published to TestLabVO before the file,
 * grading and output-comparison steps run.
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

public class TestLab130 {
	private static final String testLabId = "lab_130";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		// The controller is stored statically, so it is shared by every test method in this class.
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

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "access-list 100 permit tcp 172.18.44.0 0.0.3.255 172.18.6.128 0.0.0.127 eq 20", "ENTER" });
		// This is the same source and destination ranges as the line above, but for port 21.
		commands.add(new String[] { "access-list 100 permit tcp 172.18.44.0 0.0.3.255 172.18.6.128 0.0.0.127 eq 21", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0", "ENTER" });
		// Binding the list to the interface in the outbound direction only works after the list
		// entries exist.
		commands.add(new String[] { "ip access-group 100 out", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip access-list", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		// This must happen before createFile and the grading calls, which take no arguments.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}



}
