/*
 * Types a logging script into device 0 of lab_601 and passes the transcript to the TestLabUtils
 * checks. Setup records the lab id in TestLabVO and caches the controller statically, once per
 * class. The test loads the lab and device, sends each command in list order, and stores the
 * transcript. It then runs file creation, comparison and grading in that order. The script clears
 * the log, takes a baseline, adds a remote log host and shows the log again.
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

public class TestLab601 {
	
	private static final String testLabId = "lab_601";
	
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
		// The clear is confirmed by the bare ENTER, so the first show logging captures the state
		// before any configuration change.
		commands.add(new String[]{"clear logging", "ENTER"});
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"show logging", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// A remote log host is added in global configuration. The closing show logging is the only
		// view of the log taken after this change.
		commands.add(new String[]{"logging host 10.10.10.100", "ENTER"});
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
