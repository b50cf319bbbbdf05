/*
 * Scripts two sessions in lab_170, one per router, that put addresses from the same IPv6 /64 on a
 * serial interface of each and ping across, then grades the combined transcript. Setup records the
 * lab id and controller once per class. Device 0 is configured first, then device 1. Both sessions
 * append to one log buffer, so the stored log holds device 0's output followed by device 1's.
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
 * IPv6 global unicast addresses 
 */

public class TestLab170 {

	private static final String testLabId = "lab_170";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_170");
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
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"configure terminal", "ENTER"});		
		commands.add( new String[] {"interface serial0/0/0", "ENTER"});
		commands.add( new String[] {"ipv6 address 3001:0:172:30::1/64", "ENTER"});
		commands.add( new String[] {"end", "ENTER"});
		commands.add( new String[] {"show ipv6 route", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// load device : 1 - id of device, d - kind of device (d - end device, s - switch, r - router)
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// A fresh list, so none of device 0's commands are replayed here, while logs is kept, so
		// this output follows the first session.
		commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"show ip route", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"configure terminal", "ENTER"});
		commands.add( new String[] {"interface serial0/0/1", "ENTER"});
		commands.add( new String[] {"ipv6 address 3001:0:172:30::2/64", "ENTER"});
		commands.add( new String[] {"end", "ENTER"});
		// 3001:0:172:30::1 is the address set on device 0's serial0/0/0 earlier in this test; ::2
		// here is in the same 3001:0:172:30::/64.
		commands.add( new String[] {"ping 3001:0:172:30::1", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// Stored only after both sessions, so the log covers both devices.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
		
	}

	@After
	public void tearDown() throws Exception {
	}
}
