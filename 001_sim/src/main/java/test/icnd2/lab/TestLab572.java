/*
 * Runs a scripted EIGRP setup session on lab_572 and then grades it. Class setup stores the lab ID
 * and fetches the shared controller. The test addresses the LAN and serial interfaces of two
 * routers, starts EIGRP process 10 with auto-summary on R1 and then on R0, and finally turns
 * auto-summary off on R0. One SelectDeviceVO, one command list and one log buffer are reused for
 * all batches, so the log records every device's output in the order it ran before the closing
 * file, comparison and grading steps.
 */
package test.icnd2.lab;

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

public class TestLab572 {

	private static final String testLabId = "lab_572";
	/**
	 * Static so that the controller fetched once in setUpBeforeClass serves the test method.
	 */
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab ID is stored first; the setup calls after it take no arguments.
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

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		// Every batch appends to this buffer, so it holds the output of the whole session in
		// order.
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();

		// Router 0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
	
		// Each entry pairs a command line with the key sent after it; the empty line and the
		// string after it precede the router commands.
		commands.add(new String[] { "", "ENTER" });		
		commands.add(new String[] { "ciscopress", "ENTER" });				
		commands.add(new String[] { "enable", "ENTER" });		
		commands.add(new String[] { "ciscopress", "ENTER" });	
		commands.add(new String[] { "configure terminal", "ENTER" });	
		commands.add(new String[] { "interface fa0/0", "ENTER" });	
		commands.add(new String[] { "ip address 10.0.1.1 255.255.255.0", "ENTER" });	
		commands.add(new String[] { "no shutdown", "ENTER" });	
		commands.add(new String[] { "interface Serial0/0/0", "ENTER" });	
		commands.add(new String[] { "ip address 172.16.12.1 255.255.255.0", "ENTER" });	
		commands.add(new String[] { "no shutdown", "ENTER" });	
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });			
		commands.add(new String[] { "show ip route", "ENTER" });			
		TestLabUtils.executeCommands(commands, logs);
		// Cleared after each batch so the next device receives only its own commands.
		commands.clear();

		// R1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "", "ENTER" });	
		commands.add(new String[] { "ciscopress", "ENTER" });	
		commands.add(new String[] { "enable", "ENTER" });		
		commands.add(new String[] { "ciscopress", "ENTER" });	
		commands.add(new String[] { "configure terminal", "ENTER" });	
		commands.add(new String[] { "interface fa0/0", "ENTER" });	
		commands.add(new String[] { "ip address 10.0.2.2 255.255.255.0", "ENTER" });	
		commands.add(new String[] { "no shutdown", "ENTER" });	
		commands.add(new String[] { "interface Serial0/0/1", "ENTER" });	
		commands.add(new String[] { "ip address 172.16.12.2 255.255.255.0", "ENTER" });	
		commands.add(new String[] { "no shutdown", "ENTER" });	
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });	
		commands.add(new String[] { "configure terminal", "ENTER" });			
		commands.add(new String[] { "router eigrp 10", "ENTER" });		
		commands.add(new String[] { "network 10.0.0.0", "ENTER" });		
		commands.add(new String[] { "network 172.16.0.0", "ENTER" });	
		commands.add(new String[] { "auto-summary", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });	
		commands.add(new String[] { "show ip protocols", "ENTER" });	
		commands.add(new String[] { "show ip route", "ENTER" });	
	
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// R0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);		
		
		// Unlike the first R0 batch, this one sends no login or enable lines; it goes straight to
		// configure terminal, depending on R0 still being in privileged mode after that batch.
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router eigrp 10", "ENTER" });		
		commands.add(new String[] { "network 10.0.0.0", "ENTER" });
		commands.add(new String[] { "network 172.16.0.0", "ENTER" });	
		commands.add(new String[] { "auto-summary", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });	
		commands.add(new String[] { "show ip protocols", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });	
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "router eigrp 10", "ENTER" });		
		// Only R0 turns auto-summary off; R1 keeps the setting it was given above.
		commands.add(new String[] { "no auto-summary", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// The log is stored before the three closing steps, which receive no arguments.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}
}
