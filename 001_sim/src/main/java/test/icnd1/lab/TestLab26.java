/*
 * Scripts a three-device session in the simulator as a JUnit 4 test: after the lab loads, it opens
 * two routers and one other device in turn, types a fixed command list into each, and appends all
 * console output to one buffer. That single transcript is then stored, written out, run through
 * the grading check and finally compared with expected outputs. The device selector object is
 * reused, so both its id and its type are reset before each load.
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

public class TestLab26 {

	private static final String testLabId = "lab_26"; 

	private static CustomUI controler = null;

	/**
	 * Runs once before the test; it fills the static controler field that the test method later
	 * uses for every device load.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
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

	@SuppressWarnings("static-access")
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		
		/* Loading lab and Topology of Point of Connection*/
		TestLabUtils.loadLab();
		
		
		/* Loading the first router and issuing traceroute, telnet and ping commands */
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "traceroute 192.168.1.0", "ENTER" });
		// The lines after this telnet, up to the exit, are typed while its session is open; the
		// exit closes it, so the final show ip route runs on device 0 itself.
		commands.add(new String[] { "telnet 192.168.1.98", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "ping 192.168.1.14", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "traceroute 192.168.1.14", "ENTER" });
		commands.add(new String[] { "exit", "ENTER"});
		commands.add(new String[] { "show ip route 192.168.1.14", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
	
		/* We are loading user_1 and issuing command tracert */
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		// This list starts with no bare ENTER or login text, unlike the router lists.
		commands.add(new String[] { "ping 192.168.1.97", "ENTER" });
		commands.add(new String[] { "tracert 192.168.1.97", "ENTER" });
		commands.add(new String[] { "ipconfig /all", "ENTER" });
		commands.add(new String[] { "gateway 192.168.1.1", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		
		/* We are loading Router node and issuing commands to configure OSPF protocol */
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface Fa0/0", "ENTER" });
		commands.add(new String[] { "ip address 192.168.1.65 255.255.255.240", "ENTER" });
		commands.add(new String[] { "router ospf 10", "ENTER" });
		commands.add(new String[] { "no passive-interface serial 0/0/1", "ENTER" });
		
		
		TestLabUtils.executeCommands(commands, logs);	
		
		/* Saving all loged commands */
		TestLabVO.setLogs(logs.toString());
		// The same buffer went to every executeCommands call, so the stored text covers all three
		// devices.
		TestLabUtils.createFile();
		
		/* Testing input parameters saved in xml */
		TestLabUtils.testGrading();
		
		/* Comparing logs with output */
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {

	}
}
