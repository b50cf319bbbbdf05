/*
 * Sends a scripted series of console entries to device 0 of lab_141 and passes the resulting log
 * to the grading helpers. Class setup writes the lab id into TestLabVO and then calls topologyId,
 * getPOC and getControler, keeping the CustomUI statically. The test loads the lab, waits ten
 * seconds, loads the device, waits one second, and then sends eleven entries, each a text to type
 * and a key to press.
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

public class TestLab141 {

	private static final String testLabId = "lab_141";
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
		
		
		// This wait is 10000 ms, ten times the one-second waits used elsewhere in these labs. An
		// interrupt prints a stack trace and the test continues.
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// A one-second wait after loading the device, before the first entry.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"show cdp neighbors detail", "ENTER"});
	
		commands.add( new String[] {"enable", "ENTER"});	
		commands.add( new String[] {"cs", "ENTER"});	
		// Each of the three addresses gets a route lookup followed by a traceroute, all after
		// enable.
		commands.add( new String[] {"show ip route 172.25.3.72", "ENTER"});
		commands.add( new String[] {"traceroute 172.25.3.72", "ENTER"});
		commands.add( new String[] {"show ip route 172.25.3.92", "ENTER"});
		commands.add( new String[] {"traceroute 172.25.3.92", "ENTER"});
		commands.add( new String[] {"show ip route 172.25.3.102", "ENTER"});
		commands.add( new String[] {"traceroute 172.25.3.102", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		// The log is set, then file creation, grading and output comparison run in that order.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile(); 
		
		TestLabUtils.testGrading();
		
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
}
