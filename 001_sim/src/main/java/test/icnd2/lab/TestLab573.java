/*
 * Runs a scripted serial-link session on lab_573 and then grades it. Class setup stores the lab ID
 * and fetches the shared controller. The test sets clock rate, bandwidth, description and PPP
 * encapsulation on R0's serial0/0/0, then sets encapsulation, bandwidth and description on R1's
 * serial0/0/1, and returns to R0 for a last routing table. One SelectDeviceVO, one command list
 * and one log buffer are reused throughout, so the log records all output in order before the
 * closing file, comparison and grading steps.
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

public class TestLab573 {
	
	private static final String testLabId = "lab_573";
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
	
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });					
		// Each entry pairs a command line with the key sent after it; the interface is shown
		// before any change for comparison with the later show.
		commands.add(new String[] { "show interfaces serial0/0/0", "ENTER" });
		commands.add(new String[] { "show controllers serial0/0/0", "ENTER" });			
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		commands.add(new String[] { "clock rate 256000", "ENTER" });	
		// clock rate is given in bits per second and bandwidth in kilobits, so 256000 and 256
		// describe the same 256 kbit/s.
		commands.add(new String[] { "bandwidth 256", "ENTER" });
		commands.add(new String[] { "description Link to R2", "ENTER" });	
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interfaces serial0/0/0", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/0", "ENTER" });
		// PPP is set on R0 first, so until R1's batch runs the two ends of the link use different
		// encapsulations.
		commands.add(new String[] { "encapsulation ppp", "ENTER" });	
		commands.add(new String[] { "end", "ENTER" });				
		commands.add(new String[] { "show interfaces serial 0/0/0", "ENTER" });	

		TestLabUtils.executeCommands(commands, logs);
		// Cleared after each batch so the next device receives only its own commands.
		commands.clear();

		// R1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "", "ENTER" });	
		commands.add(new String[] { "ciscopress", "ENTER" });		
		commands.add(new String[] { "show interfaces serial0/0/1", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });		
		commands.add(new String[] { "ciscopress", "ENTER" });		
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial 0/0/1", "ENTER" });
		commands.add(new String[] { "encapsulation ppp", "ENTER" });	
		commands.add(new String[] { "bandwidth 256", "ENTER" });
		commands.add(new String[] { "description Link to R1", "ENTER" });	
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "show interfaces serial 0/0/1", "ENTER" });
		commands.add(new String[] { "show ip route", "ENTER" });	
			
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// R0
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);		
		
		// This R0 batch sends no login lines and relies on R0 staying at the privileged prompt
		// from its first batch, which ended with end; it shows the routing table after both ends
		// use PPP.
		commands.add(new String[] { "show ip route", "ENTER" });
		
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
