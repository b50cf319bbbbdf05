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
 * Addresses two PCs and two routers for lab_11, then grades the output.
 */
public class TestLab11 {

	//each lab has name of lab i.e. lab_01, lab_02 ...
	private final static  String testLabId = "lab_11";
	
	private static CustomUI controler;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		// topologyId() and getPOC() depend on the lab id set here.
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
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		//prepare commands that should be executed on selected device
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ip address 192.168.20.62 255.255.255.192", "ENTER"});
		commands.add(new String[]{"gateway 192.168.20.1", "ENTER"});
		
		//executes previous commands on selected device and fills logs with output
		TestLabUtils.executeCommands(commands, logs);
		
		//selects next device
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		//prepare commands that should be executed on selected device
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ip address 192.168.20.126 255.255.255.192", "ENTER"});
		commands.add(new String[]{"gateway 192.168.20.65", "ENTER"});
		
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
		commands.add(new String[]{"interface fa0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.20.1 255.255.255.192", "ENTER"});
		commands.add(new String[]{"exit", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.20.130 255.255.255.192", "ENTER"});
		// The clock rate is set on serial 0/0/0 of router 0 only, and not on router 1.
		commands.add(new String[]{"clock rate 1536000", "ENTER"});
		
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
		commands.add(new String[]{"interface fa0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.20.65 255.255.255.192", "ENTER"});
		commands.add(new String[]{"exit", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/1", "ENTER"});
		commands.add(new String[]{"ip address 192.168.20.129 255.255.255.192", "ENTER"});
		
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
