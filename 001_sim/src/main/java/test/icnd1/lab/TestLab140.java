/*
 * Runs a fixed console script on device 0 of lab_140 and feeds the collected log to the grading
 * helpers. Static setup sets the lab id in TestLabVO first, then calls topologyId, getPOC and
 * getControler, and holds the controller for the test. The test loads the lab and the device,
 * waiting one second after each step, and then sends eleven entries, each a text and key pair. A
 * single buffer collects the session for setLogs.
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

public class TestLab140 {

	private static final String testLabId = "lab_140";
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
	public final void testLoadLab() {SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		
		// Waits one second after loadLab. An interrupt is printed and otherwise ignored.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// Waits another second after loading the device, before any entry is sent.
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
		// The route for each of the three addresses is shown, then traced, once enable has been
		// entered.
		commands.add( new String[] {"show ip route 10.50.1.1", "ENTER"});
		commands.add( new String[] {"traceroute 10.50.1.1", "ENTER"});
		commands.add( new String[] {"show ip route 10.60.1.1", "ENTER"});
		commands.add( new String[] {"traceroute 10.60.1.1", "ENTER"});
		commands.add( new String[] {"show ip route 10.70.1.1", "ENTER"});
		commands.add( new String[] {"traceroute 10.70.1.1", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		// The log is stored, then createFile, testGrading and compareCommandOutputs run in that
		// order.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile(); 
		
		TestLabUtils.testGrading();
		
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
}
