/*
 * Checks NTP on two routers as a JUnit 4 test: after the lab loads, router 2 shows its NTP status
 * and associations, then router 0 gets an NTP server and a peer and shows the same two views. One
 * log buffer collects the console output of both. Its text is then stored, written to a file,
 * compared with expected outputs and run through the grading check, in that order.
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

public class TestLab257 {

	private static final String testLabId = "lab_257"; 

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

	@Test
	public final void testLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		/**
		 * 1. Loading lab and Topology of Point of Connection
		 */
		TestLabUtils.loadLab();
		
		// Any exception here fails this test, with the exception as its cause.
		try{
			/**
			 * Server Configuration
			 */
			selectDev.setDevID(2);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			// Pauses four seconds (4000 ms) after opening the device, before any typing starts.
			// Thread.sleep throws the checked InterruptedException, which is why this test body
			// sits inside a try block.
			Thread.sleep(4000);
			
			// Each entry pairs the text to type with the key pressed after it; the first entry
			// types nothing and only presses ENTER.
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });	
			commands.add(new String[] { "show ntp status", "ENTER" });	
			commands.add(new String[] { "show ntp associations", "ENTER" });
			
			TestLabUtils.executeCommands(commands, logs);
			
			/**
			 * Client Configuration
			 */
			selectDev.setDevID(0);
			selectDev.setDevType("r");
			controler.loadDevice(selectDev);
			Thread.sleep(4000);
			
			// A fresh list, so none of the first device's commands are sent again.
			commands = new ArrayList<String[]>();
			commands.add(new String[] { "", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			commands.add(new String[] { "enable", "ENTER" });
			commands.add(new String[] { "ciscopress", "ENTER" });
			commands.add(new String[] { "configure terminal", "ENTER" });
			commands.add(new String[] { "ntp server 10.100.100.1", "ENTER" });
			commands.add(new String[] { "ntp peer 10.10.30.2", "ENTER" });
			commands.add(new String[] { "end", "ENTER" });
			// The same two views as on router 2, now taken after the server and peer lines, so
			// both ends are logged.
			commands.add(new String[] { "show ntp status", "ENTER" });	
			commands.add(new String[] { "show ntp associations", "ENTER" });
			
			TestLabUtils.executeCommands(commands, logs);
				
			/**
			 * 10. Saving all loged commands
			 */
			TestLabVO.setLogs(logs.toString());
			TestLabUtils.createFile();
			
			/**
			 * 11. Comparing logs with output
			 */
			TestLabUtils.compareCommandOutputs();
	
			/**
			 * 12. Testing input parameters saved in xml
			 */
			TestLabUtils.testGrading();
		}
		catch(Exception exp){
			throw new AssertionError(exp);
		}		
	}

	@After
	public void tearDown() throws Exception {

	}
}
