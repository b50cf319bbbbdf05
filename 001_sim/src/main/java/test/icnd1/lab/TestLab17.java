/*
 * Scripts a session on switch 0 of lab_17 that moves ports fa0/4 through fa0/24 into VLAN 789 and
 * shuts them down, then grades the transcript. Setup fixes the lab id and controller once per
 * class. The test loads the lab, selects the switch and replays the commands. It stores the
 * combined log before writing the file.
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

/*
 * Disabling L2 Switch Ports
 */

public class TestLab17 {

	private static final String testLabId = "lab_17";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_17");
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
				
		// load POC connections
		TestLabUtils.loadLab();
		
		// load device : 0 - id of device, d - kind of device (d - end device, s - switch, r - router)
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"show interface status", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"configure terminal", "ENTER"});
		// Creates VLAN 789 before any port is assigned to it; the interface command that follows
		// leaves VLAN config mode for interface mode.
		commands.add( new String[] {"vlan 789", "ENTER"});
		// The range spans 21 ports, 4 through 24, so each command up to end applies to all of them
		// at once.
		commands.add( new String[] {"interface range fa0/4 - 24", "ENTER"});
		commands.add( new String[] {"switchport mode access", "ENTER"});
		commands.add( new String[] {"switchport access vlan 789", "ENTER"});
		commands.add( new String[] {"shutdown", "ENTER"});
		commands.add( new String[] {"end", "ENTER"});
		commands.add( new String[] {"show interface status", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();	
	}
	
	@After
	public void tearDown() throws Exception {
	}
}
