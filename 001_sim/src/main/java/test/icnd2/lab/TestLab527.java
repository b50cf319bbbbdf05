/*
 * Drives one JUnit test of a simulated lab session for lab_527. Class setup stores the lab id on
 * TestLabVO and gets a shared CustomUI through TestLabUtils; the test then loads the lab and works
 * through three devices in turn. In each step it sets the device ID and type on one reused
 * SelectDeviceVO, loads that device through the controller, queues keystroke pairs in one reused
 * list and passes them to TestLabUtils.executeCommands, with a single StringBuffer for all output.
 * After the last step the collected logs are stored on TestLabVO, and sample-output creation,
 * output comparison and grading run in that order.
 */
package test.icnd2.lab;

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

public class TestLab527 {

	private static final String testLabId = "lab_527";
	/**
	 * Static so that the instance obtained once in setUpBeforeClass reaches the test method; every
	 * loadDevice call below goes through it.
	 */
	private static CustomUI controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		// The lab id is stored first, so topologyId, getPOC and getControler all run after
		// TestLabVO already holds lab_527.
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
		
		// One SelectDeviceVO serves every step, and each step overwrites both its ID and its type
		// before calling loadDevice.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		// loadLab runs before the try block, so the InterruptedException handler below does not
		// cover it.
		TestLabUtils.loadLab();
		
		try {
			// step 1: HQ Router output
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			// Each entry pairs the text to type with the key ENTER; this list is created once here
			// and reused by every later step.
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"show ip interface brief", "ENTER"});
			commands.add(new String[]{"show interfaces", "ENTER"});
			commands.add(new String[]{"show ip route connected", "ENTER"});
			// The same logs buffer is passed to every executeCommands call and is read only once,
			// after the last step.
			TestLabUtils.executeCommands(commands, logs);
			// Clearing is needed because executeCommands receives the whole list; without it, step
			// 2 would resend step 1's five entries ahead of its own.
			commands.clear();
			
			// step 2: Branch 1 Router output
			selectDev.setDevID(1);
			// Steps 1 to 3 send the same five entries, an empty line, a fixed string and three
			// show commands, to device IDs 0, 1 and 2 in turn.
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"show ip interface brief", "ENTER"});
			commands.add(new String[]{"show interfaces", "ENTER"});
			commands.add(new String[]{"show ip route connected", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 3: Branch 2 Router output
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"show ip interface brief", "ENTER"});
			commands.add(new String[]{"show interfaces", "ENTER"});
			commands.add(new String[]{"show ip route connected", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 4: HQ Router EIGRP configuration
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"router eigrp 99", "ENTER"});
			commands.add(new String[]{"network 192.168.1.0", "ENTER"});
			commands.add(new String[]{"network 192.168.4.0", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			commands.add(new String[]{"show ip route eigrp", "ENTER"});
			commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
			commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 5: Branch 1 EIGRP configuration
			Thread.sleep(3000);
			// Thread.sleep pauses for 3000 ms before device 1 is loaded; the sleeps are the only
			// calls here that throw InterruptedException.
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"router eigrp 99", "ENTER"});
			commands.add(new String[]{"network 192.168.4.0", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			commands.add(new String[]{"show ip route eigrp", "ENTER"});
			commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
			commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 6: HQ verify
			Thread.sleep(3000);
			// Device 0 receives only show commands here, with no enable or configure terminal,
			// after another 3000 ms pause.
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"show ip route eigrp", "ENTER"});
			commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 7: Branch 1 EIGRP configuration
			selectDev.setDevID(1);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			// No enable comes before configure terminal, so this step continues from the mode that
			// step 5 left on device 1.
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"router eigrp 99", "ENTER"});
			commands.add(new String[]{"network 192.168.3.0", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			commands.add(new String[]{"show ip route eigrp", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 8: Branch 2 EIGRP configuration
			Thread.sleep(3000);
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"router eigrp 99", "ENTER"});
			commands.add(new String[]{"network 192.168.2.0", "ENTER"});
			commands.add(new String[]{"network 192.168.4.0", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			commands.add(new String[]{"show ip route eigrp", "ENTER"});
			commands.add(new String[]{"show ip eigrp interfaces", "ENTER"});
			commands.add(new String[]{"show ip eigrp neighbors", "ENTER"});
			TestLabUtils.executeCommands(commands, logs);
			commands.clear();
			
			// step 9: HQ show ip route
			Thread.sleep(3000);
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			commands.add(new String[]{"show ip route", "ENTER"});
			// This last list is not cleared, because nothing uses it afterwards.
			TestLabUtils.executeCommands(commands, logs);
			
			// Logs are stored only after every step has run, and the three TestLabUtils calls
			// below then follow in this order.
			TestLabVO.setLogs(logs.toString());
			
			//read sample output
			TestLabUtils.createFile();
			//compare outputs
			TestLabUtils.compareCommandOutputs();
			//Grading
			TestLabUtils.testGrading();
			
		} catch (InterruptedException e) {
			// An interrupted sleep only prints its trace, and the method then returns normally
			// without reaching setLogs, the comparison or the grading.
			e.printStackTrace();
		}
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
