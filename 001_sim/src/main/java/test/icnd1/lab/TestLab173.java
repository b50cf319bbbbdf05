/*
 * Scripts a session on router 0 of lab_173 that gives fa0/0 and serial0/0/0 IPv6 addresses built
 * with EUI-64, then grades the transcript. Setup fixes the lab id and controller once per class.
 * The test loads the lab, selects the router and replays the commands into one log. It stores the
 * log before the file, grading and comparison steps.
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
 * IPv6 EUI-64 Addresses 
 */

public class TestLab173 {

	private static final String testLabId = "lab_173";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_173");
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
		// Shows fa0/0 before configuration, including its MAC address, which EUI-64 uses to build
		// the interface ID.
		commands.add( new String[] {"show interfaces fa0/0", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"configure terminal", "ENTER"});		
		commands.add( new String[] {"interface fa0/0", "ENTER"});
		// Only the /64 prefix is given; with eui-64 the router fills the low 64 bits from the
		// interface MAC, inserting FFFE in the middle and flipping the universal/local bit.
		commands.add( new String[] {"ipv6 address 2008:0:0:21::/64 eui-64", "ENTER"});
		commands.add( new String[] {"interface serial0/0/0", "ENTER"});
		commands.add( new String[] {"ipv6 address 2008:0:0:30::/64 eui-64", "ENTER"});	
		commands.add( new String[] {"end", "ENTER"});	
		commands.add( new String[] {"show ipv6 interface brief", "ENTER"});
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
