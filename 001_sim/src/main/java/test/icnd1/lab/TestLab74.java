/*
 * Drives one simulator lab from start to finish. The static setup registers the lab id in shared
 * state and keeps the controller, and the single test then loads the lab, switches between devices
 * and types command lines into each one. Every command's output goes into one shared log buffer,
 * which is then handed to shared utilities that write a file, grade the run and compare outputs.
 * The script pings one address, moves two switch ports into a newly created VLAN 2, then pings
 * that address and a second one, so the log holds reachability results from before and after the
 * change.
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

public class TestLab74 {
	private static final String testLabId= "lab_74";
	private static CustomUI controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {		
		// The utility calls that follow take no arguments, so the lab id stored here first is the
		// only lab-specific input this class gives them.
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
		// One selector object is reused for every device switch, and each section overwrites both
		// its id and its type before loadDevice is called.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		/*
		 * Initial Ping
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry pairs the text to type with the key to press after it; executeCommands
		// appends the results to logs in the order the sections run.
		commands.add(new String[]{"ping 172.20.20.2","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		/*
		 * S1 config
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		
		commands = new ArrayList<String[]>();
		// The first entry presses ENTER with no text; the next string is typed at the first prompt
		// and again after enable, before configuration mode is entered.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"vlan 2","ENTER"});
		commands.add(new String[]{"name VLAN_Two","ENTER"});
		commands.add(new String[]{"interface fa0/2","ENTER"});
		commands.add(new String[]{"switchport access vlan 2","ENTER"});
		commands.add(new String[]{"interface fa0/1","ENTER"});
		commands.add(new String[]{"switchport access vlan 2","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		TestLabUtils.executeCommands(commands,logs);	
		/*
		 * Post Ping
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 172.20.20.2","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		/*
		 * Post Ping
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 172.20.20.3","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		// The whole buffer is stored only after the last section, so grading sees every device's
		// output in one string.
		TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.testGrading();
        TestLabUtils.compareCommandOutputs();

	}

	@After
	public void tearDown() throws Exception {
	}

}
