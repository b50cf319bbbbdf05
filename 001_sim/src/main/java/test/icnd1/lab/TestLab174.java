/*
 * Scripts a session on router 1 of lab_174 that builds a named extended ACL blocking UDP and
 * applies it inbound on serial0/0/1. It then tests reachability with ping and traceroute before
 * grading the transcript. Setup fixes the lab id and controller once per class. The test loads the
 * lab, selects the router, replays the commands into one log and stores it.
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
 * Introduction to IPv4 Access Control Lists 
 */

public class TestLab174 {

	private static final String testLabId = "lab_174";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_174");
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
		
		// load device : 1 - id of device, d - kind of device (d - end device, s - switch, r - router)
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"configure terminal", "ENTER"});		
		commands.add( new String[] {"ip access-list extended BlockUDP", "ENTER"});
		commands.add( new String[] {"deny udp any any", "ENTER"});
		// Entries are matched top down and an ACL ends with an implicit deny, so this line lets
		// all non-UDP IP traffic through after the UDP deny.
		commands.add( new String[] {"permit ip any any", "ENTER"});
		commands.add( new String[] {"interface serial0/0/1", "ENTER"});
		commands.add( new String[] {"ip access-group BlockUDP in", "ENTER"});
		commands.add( new String[] {"end", "ENTER"});
		commands.add( new String[] {"ping 192.168.150.162", "ENTER"});
		// ping sends ICMP, which the deny udp entry does not match, while IOS traceroute sends UDP
		// probes by default.
		commands.add( new String[] {"traceroute 192.168.150.162", "ENTER"});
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
