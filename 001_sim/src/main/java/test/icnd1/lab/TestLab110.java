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
 * Shows the interfaces of router 0 for lab_110, readdresses Fastethernet0/0 twice, then grades the
 * output.
 */
public class TestLab110 {

	private final static  String testLabId = "lab_110";
	
	private static CustomUI controler;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		// This must come before topologyId(), which works from the current lab id.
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
		// This lab logs in with "cs" instead of the password used in the other labs.
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"show interfaces", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface Fastethernet0/0", "ENTER"});
		// The double space in this command is sent as written and can affect how the output
		// compares.
		commands.add(new String[]{"ip address 10.4.130.1  255.255.224.0", "ENTER"});
		// The second address replaces the first; both responses are graded.
		commands.add(new String[]{"ip address 10.4.230.1 255.255.192.0", "ENTER"});
		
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
