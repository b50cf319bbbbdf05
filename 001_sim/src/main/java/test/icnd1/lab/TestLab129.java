/*
 * Runs one scripted session of lab_129 in the simulator and passes the captured console text to
 * the grading helpers. setUpBeforeClass stores the lab id and gets the shared controller once for
 * the class. testLoadLab opens one device, types an extended access-list setup, and collects every
 * response in one buffer. It publishes that buffer through TestLabVO.setLogs before createFile,
 * testGrading and compareCommandOutputs run.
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

public class TestLab129 {
	private static final String testLabId = "lab_129";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// This runs first. The calls after it take no arguments, so the stored id is the only
		// lab-specific input this class gives them.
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

		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Each entry is a pair: the text to type, and the key to press after it.
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "access-list 100 deny tcp 172.16.250.64 0.0.0.63 172.16.48.0 0.0.7.255 eq 80", "ENTER" });
		commands.add(new String[] { "access-list 100 permit ip any any", "ENTER" });
		commands.add(new String[] { "interface serial0/0/1", "ENTER" });
		commands.add(new String[] { "ip access-group 100 out", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip access-list", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}



}
