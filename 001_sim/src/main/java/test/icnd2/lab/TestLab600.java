/*
 * Drives device 0 of lab_600 through a logging script and hands the captured output to the
 * TestLabUtils checks. The lab id and controller are set once per class, with the id written to
 * TestLabVO before the other setup calls. The test loads the lab, selects the device and types the
 * commands in list order. It stores the transcript in TestLabVO and then creates the file,
 * compares outputs and grades, in that order.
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

public class TestLab600 {
	
	private static final String testLabId = "lab_600";
	
	private static CustomUI controler;
	
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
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
	 * Test method for {@link test.utils.TestLabUtils#loadLab()}.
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
		
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		// Clearing the log and confirming with the bare ENTER gives the first show logging an
		// empty baseline.
		commands.add(new String[]{"clear logging", "ENTER"});
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"show logging", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// Bouncing the serial interface places events between the first two snapshots, so the
		// second show logging has new entries to compare.
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		commands.add(new String[]{"shutdown", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show logging", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// The buffer size is set in global configuration here, and the final show logging records
		// the state after that change.
		commands.add(new String[]{"logging buffered 64000", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show logging", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();	
		
		TestLabUtils.testGrading();
		
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}	

}
