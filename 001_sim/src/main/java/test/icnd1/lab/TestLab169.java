/*
 * Scripts a session on router 0 of lab_169 that gives fa0/0 and serial0/0/0 IPv6 addresses and
 * records the resulting interface and route tables for grading. The lab id is set and the
 * controller fetched once per class. The test then loads the lab, selects the router and types
 * each command with Enter. It stores the combined output before creating the file, grading and
 * comparing outputs.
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
 * Configuring IPv6 on Routers 
 */

public class TestLab169 {

	private static final String testLabId = "lab_169";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Set first, because the setup calls after it take no arguments.
		TestLabVO.setLabId("lab_169");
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
		commands.add( new String[] {"show ip interface brief", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"configure terminal", "ENTER"});		
		commands.add( new String[] {"interface fa0/0", "ENTER"});
		// Each interface gets its own /64, 3001:0:172:21::/64 here and 3001:0:172:30::/64 on
		// serial0/0/0, both with host part ::1.
		commands.add( new String[] {"ipv6 address 3001:0:172:21::1/64", "ENTER"});
		commands.add( new String[] {"interface serial0/0/0", "ENTER"});
		commands.add( new String[] {"ipv6 address 3001:0:172:30::1/64", "ENTER"});	
		commands.add( new String[] {"end", "ENTER"});	
		// Both shows run after end, outside config mode, so the log holds the configured state.
		commands.add( new String[] {"show ipv6 interface brief", "ENTER"});
		commands.add( new String[] {"show ipv6 route", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
		
	}

	@After
	public void tearDown() throws Exception {
	}
}
