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

/**
 * Replays the lab_106 command script on two routers and a PC, then grades the captured output
 * against the expected files.
 */
public class TestLab106 {

	//each lab has name of lab i.e. lab_01, lab_02 ...
	private final static  String testLabId = "lab_106";
	
	private static CustomUI controler;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		// The lab id must be set before topologyId(), which looks up the topology for the current
		// lab id, so this order has to stay.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		// The controller is shared by every test in the class and is only assigned here, so the
		// tests depend on this setup having run first.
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
		// One buffer collects the output of every device in turn, so the order of the blocks below
		// is the order the grader sees.
		StringBuffer logs = new StringBuffer();
		
		// opens topology file for given lab
		TestLabUtils.loadLab();
				
		//selects the device that gets loaded
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		//prepare commands that should be executed on selected device
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// The empty line first wakes the console so the password prompt appears before the
		// password is sent.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"access-list 1 deny host 172.30.4.129", "ENTER"});
		commands.add(new String[]{"access-list 1 permit any", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		// The access group is applied and then removed on s0/0/0 before being applied outbound on
		// fa0/0; both commands are part of the recorded output.
		commands.add(new String[]{"ip access-group 1 in", "ENTER"});
		commands.add(new String[]{"no ip access-group 1 in", "ENTER"});
		commands.add(new String[]{"interface fa0/0", "ENTER"});
		commands.add(new String[]{"ip access-group 1 out", "ENTER"});
		
		//executes previous commands on selected device and fills logs with output
		TestLabUtils.executeCommands(commands, logs);
		
		//selects next device
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		//prepare commands that should be executed on selected device
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface s0/0/1", "ENTER"});
		commands.add(new String[]{"shutdown", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		
		//executes previous commands on selected device and fills logs with output
		TestLabUtils.executeCommands(commands, logs);
		
		//selects next device
		selectDev.setDevID(1);
		// Device id 1 is reused with a different type, so devType decides which device is loaded;
		// "p" and "r" with the same id are different devices.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
				
		//prepare commands that should be executed on selected device
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		// The first address is replaced by the second, and both responses are captured in the log.
		commands.add(new String[]{"ip address 172.30.4.130 255.255.255.192", "ENTER"});
		commands.add(new String[]{"ip address 172.30.4.129 255.255.255.192", "ENTER"});
				
		//executes previous commands on selected device and fills logs with output
		TestLabUtils.executeCommands(commands, logs);
		
		//logs will be added to TestLabVO
		TestLabVO.setLogs(logs.toString());
		
		// create result file, output files and grading file
		TestLabUtils.createFile();
		
		// compare outputs and change PASS to FAIL in grading file if difference of outputs is greater than allowed
		TestLabUtils.compareCommandOutputs();
		
		// test if score is greater that minimal requirements
		TestLabUtils.testGrading();
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
