/*
 * Scripts a CDP and ARP check across two switches as a JUnit 4 test. Switch 1 and switch 2 are
 * each opened twice: the first pass on each lists CDP neighbours, and the second pings four
 * addresses and then reads the ARP and dynamic MAC tables. All four passes append to one log
 * buffer. Its text is stored, written out, run through the grading check and then compared with
 * expected outputs.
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

public class TestLab28 {

	private static final String testLabId = "lab_28"; 

	/**
	 * Static and set once in setUpBeforeClass, so it is shared by every device load in the test.
	 */
	private static CustomUI controler = null;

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

	/**
	 * static-access silences the warning for reaching a static member through an instance
	 * reference.
	 */
	@SuppressWarnings("static-access")
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		
		/* Loading lab and Topology of Point of Connection*/
		TestLabUtils.loadLab();
		
		
		/* Loading switch 1 and checking its CDP neighbors */
		selectDev.setDevID(1);
		// Both selector fields are set before every load because the one SelectDeviceVO is reused
		// for all four passes.
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });
		commands.add(new String[] { "sh cdp entry Left", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		/* Loading switch 2 and checking its CDP neighbors */
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show cdp neighbors", "ENTER" });
		commands.add(new String[] { "sh cdp entry right", "ENTER" });
		commands.add(new String[] { "show cdp neighbors detail", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		/* Loading switch 1 and pinging the other devices */
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ping 172.30.1.1", "ENTER" });
		commands.add(new String[] { "ping 172.30.1.2", "ENTER" });
		commands.add(new String[] { "ping 172.30.1.11", "ENTER" });
		commands.add(new String[] { "ping 172.30.1.12", "ENTER"});
		// The table reads come after the pings, so they show entries from the traffic just sent.
		commands.add(new String[] { "sh ip arp", "ENTER"});
		commands.add(new String[] { "sh mac address-table dynamic", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
	
		/* Loading switch 2 and pinging the other devices */
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ping 172.30.1.1", "ENTER" });
		commands.add(new String[] { "ping 172.30.1.2", "ENTER" });
		commands.add(new String[] { "ping 172.30.1.11", "ENTER" });
		commands.add(new String[] { "ping 172.30.1.12", "ENTER" });
		commands.add(new String[] { "sh ip arp", "ENTER"});
		commands.add(new String[] { "sh mac address-table dynamic", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);
		
		
				
		/* Saving all loged commands */
		TestLabVO.setLogs(logs.toString());
		// One stored transcript holds all four passes, in the order they ran.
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
