/*
 * Scripts a session on router 0 of lab_168 that adds a secondary IPv4 address to fa0/0 and then
 * grades the transcript. setUpBeforeClass fixes the lab id and controller once. The test loads the
 * lab, selects the router and replays the commands in list order into one log buffer. It then
 * passes the log to the file, grading and comparison steps.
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
 * Adding Secondary IPv4 Addresses 
 */

public class TestLab168 {

	private static final String testLabId = "lab_168";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_168");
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
		// Run both before and after the change, giving two interface listings in the same log.
		commands.add( new String[] {"show ip interface brief", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"configure terminal", "ENTER"});
		commands.add( new String[] {"interface fa0/0", "ENTER"});
		commands.add( new String[] {"ip address 192.168.4.33 255.255.255.248 secondary", "ENTER"});
		commands.add( new String[] {"end", "ENTER"});
		commands.add( new String[] {"show ip interface brief", "ENTER"});
		commands.add( new String[] {"show ip route", "ENTER"});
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
