/*
 * Replays a fixed keystroke script on router 0 of lab_167 and grades the result. Class setup
 * records the lab id and fetches the shared controller. The test loads the lab, selects the device
 * and sends each command with its key. All output goes into one buffer, which is then stored and
 * checked.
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
 * IPv4 subnetting 
 */

public class TestLab167 {

	private static final String testLabId = "lab_167";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_167");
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
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"show ip route", "ENTER"});
		// Changes only how masks print on this terminal, so the second show ip route repeats the
		// first with /24 shown as 255.255.255.0.
		commands.add( new String[] {"terminal ip netmask-format decimal", "ENTER"});
		commands.add( new String[] {"show ip route", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// Stored first because the three calls after it take no arguments.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
		
	}

	@After
	public void tearDown() throws Exception {
	}
}
