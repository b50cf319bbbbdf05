/*
 * Runs one scripted console session on device 0 of lab_137 and passes the captured text to the
 * grading helpers. Class setup stores the lab id in TestLabVO, calls topologyId and getPOC, and
 * keeps the CustomUI from getControler in a static field. The test loads the lab, waits, loads the
 * device, waits again, and then sends twelve entries. Each entry is the text to type and the key
 * to press.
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

public class TestLab137 {

	private static final String testLabId = "lab_137";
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
		
		
		// A one-second wait after loading the lab. If the thread is interrupted, the stack trace
		// is printed and the test carries on.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// A second one-second wait after loading the device, before any entry is sent.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Empty text with ENTER presses only the key.
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"show cdp neighbors detail", "ENTER"});
		commands.add( new String[] {"show ip route", "ENTER"});
		commands.add( new String[] {"show ip route 10.8.21.2", "ENTER"});	
		commands.add( new String[] {"enable", "ENTER"});	
		commands.add( new String[] {"cs", "ENTER"});	
		commands.add( new String[] {"traceroute 10.8.21.2", "ENTER"});
		commands.add( new String[] {"show ip route 10.8.23.2", "ENTER"});
		commands.add( new String[] {"traceroute 10.8.23.2", "ENTER"});
		commands.add( new String[] {"show ip route 10.8.25.2", "ENTER"});
		commands.add( new String[] {"traceroute 10.8.25.2", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		// The buffer's text is stored first, then file creation, grading and output comparison run
		// in that order.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile(); 
		
		TestLabUtils.testGrading();
		
		TestLabUtils.compareCommandOutputs();
		
	
	}

	@After
	public void tearDown() throws Exception {
	}
}
