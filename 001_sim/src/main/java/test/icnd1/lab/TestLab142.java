/*
 * Plays a fixed console script on device 0 of lab_142 and passes the captured log to the grading
 * helpers. Class setup stores the lab id in TestLabVO before calling topologyId, getPOC and
 * getControler, and keeps the controller in a static field. The test loads the lab, pauses for
 * only 10 ms, loads the device with no pause after it, and sends eleven entries, each a text and
 * key pair.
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

public class TestLab142 {

	private static final String testLabId = "lab_142";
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
		
		
		try {
			// The pause is 10 ms, not the one second used in its sibling labs. An interrupt is
			// printed and the test goes on.
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		// No pause follows this step, so the entries are passed to executeCommands right after the
		// device is loaded.
		controler.loadDevice(selectDev);
		
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"show cdp neighbors detail", "ENTER"});
	
		commands.add( new String[] {"enable", "ENTER"});	
		commands.add( new String[] {"cs", "ENTER"});	
		// This entry's text ends with a space and is passed on unchanged, unlike the other two
		// route lookups.
		commands.add( new String[] {"show ip route 172.16.12.110 ", "ENTER"});
		commands.add( new String[] {"traceroute 172.16.12.110", "ENTER"});
		commands.add( new String[] {"show ip route 172.16.12.130", "ENTER"});
		commands.add( new String[] {"traceroute 172.16.12.130", "ENTER"});
		commands.add( new String[] {"show ip route 172.16.12.150", "ENTER"});
		commands.add( new String[] {"traceroute 172.16.12.150", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		// The log is stored before createFile, testGrading and compareCommandOutputs run in that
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
