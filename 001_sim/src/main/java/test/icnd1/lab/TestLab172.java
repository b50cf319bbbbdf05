/*
 * Scripts a session on router 0 of lab_172 that assigns IPv6 addresses to fa0/0 and serial0/0/0
 * and records the resulting interface and route tables for grading. Setup fixes the lab id and
 * controller once per class. The test loads the lab, selects the router and replays the commands.
 * It stores the combined output before the file, grading and comparison steps.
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

public class TestLab172 {

	private static final String testLabId = "lab_172";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Set before the argument-free setup calls below.
		TestLabVO.setLabId("lab_172");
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
		// No show command runs before configuration, so the log records only the state after the
		// change.
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"configure terminal", "ENTER"});		
		commands.add( new String[] {"interface fa0/0", "ENTER"});
		// Two separate /64 prefixes, 2008:0:0:21::/64 on fa0/0 and 2008:0:0:30::/64 on
		// serial0/0/0, each with host ::1.
		commands.add( new String[] {"ipv6 address 2008:0:0:21::1/64", "ENTER"});
		commands.add( new String[] {"interface serial0/0/0", "ENTER"});
		commands.add( new String[] {"ipv6 address 2008:0:0:30::1/64", "ENTER"});	
		commands.add( new String[] {"end", "ENTER"});	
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
