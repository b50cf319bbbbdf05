/*
 * Applies an extended access list on device 0 that drops UDP and lets all other IP traffic
 * through, bound inbound on s0/0/0. Device 1 then pings and traces 172.16.160.11. Both sessions
 * append to one buffer, which is stored, written and graded after the second batch.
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

public class TestLab127 {


	private static final String testLabId = "lab_127"; 
	/**
	 * Assigned once in setUpBeforeClass and reused to select devices 0 and 1.
	 */
	private static CustomUI controler;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is recorded first among the setup calls.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler = TestLabUtils.getControler();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {

	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * Runs the lab commands on the devices and grades the collected logs.
	 */
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// Entries in list 100 are checked in the order entered, so UDP matches the deny before the
		// permit-any line can accept it.
		commands.add(new String[] { "access-list 100 deny udp any any", "ENTER" });
		// Without this permit, every other packet would meet the implicit deny at the end of the
		// list.
		commands.add(new String[] { "access-list 100 permit ip any any", "ENTER" });
		commands.add(new String[] { "interface s0/0/0", "ENTER" });
		// Bound inbound, the list filters only packets arriving on s0/0/0.
		commands.add(new String[] { "ip access-group 100 in", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// The ping is sent from the prompt reached before enable, while traceroute is sent after
		// enable and the fixed reply.
		commands.add(new String[] { "ping 172.16.160.11", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "traceroute 172.16.160.11", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// The log holds device 0's configuration followed by device 1's ping and traceroute
		// output.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

}
