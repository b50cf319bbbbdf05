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
 * Configures a trunk on a switch and dot1Q subinterfaces on a router for lab_109, then grades the
 * output.
 */
public class TestLab109 {

	private final static  String testLabId = "lab_109";
	
	private static CustomUI controler;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		// The lab id has to be set before topologyId() reads it.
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
		
		// opens topology file for given lab
		TestLabUtils.loadLab();
				
		//selects the device that gets loaded
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		//prepare commands that should be executed on selected device
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface fa 0/10", "ENTER"});
		// The trunk mode is set and then replaced by dynamic desirable, and both responses are
		// logged.
		commands.add(new String[]{"switchport mode trunk", "ENTER"});
		commands.add(new String[]{"switchport mode dynamic desirable", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		//executes previous commands on selected device and fills logs with output
		TestLabUtils.executeCommands(commands, logs);
		
		//selects next device
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		//prepare commands that should be executed on selected device
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface fa 0/0", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface FastEthernet0/0.1", "ENTER"});
		commands.add(new String[]{"encapsulation dot1Q 10", "ENTER"});
		commands.add(new String[]{"ip address 192.168.1.6 255.255.255.248", "ENTER"});
		// "ex" leaves the first subinterface so the second one is configured at its own level.
		commands.add(new String[]{"ex", "ENTER"});
		commands.add(new String[]{"interface FastEthernet0/0.2", "ENTER"});
		commands.add(new String[]{"encapsulation dot1Q 20", "ENTER"});
		// The router block ends still in subinterface configuration, with no end command.
		commands.add(new String[]{"ip address 172.16.16.42 255.255.255.240", "ENTER"});
		
		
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
