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
 * Replays the lab_107 script on PCs and routers with pings, a trace and an access-list change,
 * then grades the output.
 */
public class TestLab107 {

	private final static  String testLabId = "lab_107";
	
	private static CustomUI controler;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		// Setting the lab id before topologyId() and getPOC() is required because they work from
		// the current lab id.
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
		// The PC commands start without an empty ENTER and without a login, unlike the router
		// blocks.
		commands.add(new String[]{"ping 192.168.5.130", "ENTER"});
		commands.add(new String[]{"ping 192.168.5.146", "ENTER"});
		commands.add(new String[]{"ping 192.168.5.194", "ENTER"});
		commands.add(new String[]{"tracert 192.168.5.130", "ENTER"});
		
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
		// Only the first password is entered, so these show commands and the ping run at the level
		// that prompt leads to, before enable.
		commands.add(new String[]{"show ip route 192.168.5.130", "ENTER"});
		commands.add(new String[]{"ping 192.168.5.130", "ENTER"});
		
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
		commands.add(new String[]{"show access-lists", "ENTER"});
		// The interface state is captured before the access group is removed, so the log shows the
		// state both before and after the change.
		commands.add(new String[]{"show ip interface S0/0/0.1", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface S0/0/0.1", "ENTER"});
		// Removing the inbound list 100 from the subinterface is the step the final ping depends
		// on.
		commands.add(new String[]{"no ip access-group 100 in", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		
		//executes previous commands on selected device and fills logs with output
		TestLabUtils.executeCommands(commands, logs);
		
				//selects next device
		selectDev.setDevID(0);
		// The same PC is loaded again after the router change, so this repeated ping is logged
		// after the earlier ones.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
				
				//prepare commands that should be executed on selected device
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 192.168.5.130", "ENTER"});
						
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
