/*
 * Runs a license-removal script on device 0 of lab_603 and hands the transcript to the
 * TestLabUtils checks. Class setup stores the lab id in TestLabVO and caches the controller
 * statically. The test loads the lab and device and types every command in list order. It stores
 * the transcript, then creates the file, compares outputs and grades, in that order. The script
 * clears a license, disables its boot package, saves the configuration, reloads and clears the
 * license again.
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

public class TestLab603 {
	
	private static final String testLabId = "lab_603";
	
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
		commands.add(new String[]{"show license feature", "ENTER"});
		// The clear asks for confirmation, which the yes entry supplies. The boot-level package is
		// then disabled in global configuration.
		commands.add(new String[]{"license clear datak9", "ENTER"});
		commands.add(new String[]{"yes", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"license boot module c2900 technology-package datak9 disable", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// The configuration is saved before the reload, and the bare ENTER accepts the prompted
		// destination. This lets the disable survive the restart.
		commands.add(new String[]{"copy running-config startup-config", "ENTER"});
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"reload", "ENTER"});
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"", "ENTER"});		
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		// After the reload and the repeated login, the clear is issued again and confirmed. The
		// closing feature list records the final license state.
		commands.add(new String[]{"license clear datak9", "ENTER"});
		commands.add(new String[]{"yes", "ENTER"});
		commands.add(new String[]{"show license feature", "ENTER"});
		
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
