/*
 * Scripts a console session on device 0 of lab_139 and passes the resulting log to the grading
 * helpers. Class setup records the lab id in TestLabVO, then calls topologyId, getPOC and
 * getControler, and keeps the returned CustomUI statically. The test loads the lab and the device
 * with a one-second wait after each. It then sends eleven entries, each a text to type and a key
 * to press, through executeCommands into one buffer.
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

public class TestLab139 {

	private static final String testLabId = "lab_139";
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
		
		
		// Waits one second after loading the lab. An interrupt prints a stack trace and the test
		// continues.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// Waits one more second after loading the device, before input starts.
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
		// The route lookup for each of the three addresses is followed by a traceroute to the same
		// address.
		commands.add( new String[] {"show ip route 172.25.0.22", "ENTER"});
		commands.add( new String[] {"traceroute 172.25.0.22", "ENTER"});
		commands.add( new String[] {"show ip route 172.25.0.122", "ENTER"});
		commands.add( new String[] {"traceroute 172.25.0.122", "ENTER"});
		commands.add( new String[] {"show ip route 172.25.0.222", "ENTER"});
		commands.add( new String[] {"traceroute 172.25.0.222", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		// The log text is stored, then createFile, testGrading and compareCommandOutputs run in
		// that order.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile(); 
		
		TestLabUtils.testGrading();
		
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
}
