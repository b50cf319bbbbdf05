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
 * Shows the interfaces of router 0 for lab_111, readdresses Fastethernet0/0 twice, then grades the
 * output.
 */
public class TestLab111 {

	private final static  String testLabId = "lab_111";
	
	private static CustomUI controler;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		// The lab id is set before the topology and point-of-contact data are loaded because both
		// depend on it.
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
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		//prepare commands that should be executed on selected device
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		// This lab uses "cs" for both the console and enable passwords.
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface Fastethernet0/0", "ENTER"});
		commands.add(new String[]{"ip address 10.9.155.22 255.255.255.0", "ENTER"});
		// The second address, with a /23 mask, replaces the first /24 address, and both responses
		// are part of the graded log.
		commands.add(new String[]{"ip address 10.9.165.22 255.255.254.0", "ENTER"});
		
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
