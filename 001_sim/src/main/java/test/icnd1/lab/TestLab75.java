/*
 * Runs the same load, type, log and grade sequence as TestLab74 for a different lab id. The script
 * pings two addresses from the device the file labels Initial Ping, assigns switch port fa0/3 to
 * VLAN 1, and then repeats only the second ping. The accumulated output is stored in shared state
 * before the file is written, the run is graded and the outputs are compared.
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

public class TestLab75 {
	private static final String testLabId= "lab_75";
	private static CustomUI controler;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {		
		// The lab id has to be set before the argument-less calls below, since they receive
		// nothing else from this class.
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
		/*
		 * Initial Ping
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Both addresses are tried before any change, which gives a baseline for the later ping.
		commands.add(new String[]{"ping 172.25.100.102","ENTER"});
		commands.add(new String[]{"ping 172.25.100.1","ENTER"});			
		TestLabUtils.executeCommands(commands,logs);
		/*
		 * S1 Config
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// As in the other labs, the login sequence is an empty ENTER followed by the same string
		// typed twice, around enable.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface fa0/3","ENTER"});
		commands.add(new String[]{"switchport access vlan 1","ENTER"});
		commands.add(new String[]{"end","ENTER"});	
		TestLabUtils.executeCommands(commands,logs);
		/*
		 * Post Ping
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// Only the second initial address is pinged again, so a before and after pair exists for
		// that address alone.
		commands.add(new String[]{"ping 172.25.100.1","ENTER"});					
		TestLabUtils.executeCommands(commands,logs);

		TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.testGrading();
        TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}

}
