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

public class TestLab567 { 

	private static final String testLabId = "lab_567";
	private static CustomUI controler;
	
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
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		//all labs
		TestLabUtils.loadLab();
		
		//select a router
		selectDev.setDevID(0);
    	selectDev.setDevType("r");
    	controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show version", "ENTER"});
	    commands.add(new String[]{"show flash", "ENTER"});
		commands.add(new String[]{"copy tftp flash", "ENTER"});
		commands.add(new String[]{"10.1.1.1", "ENTER"});
		commands.add(new String[]{"c2900-universalk9-mz.SPA.152-4.M2.bin", "ENTER"});
	    // Each prompt in the copy dialogue consumes exactly one entry. Adding or dropping a
	    // response shifts every later command onto the wrong prompt.
	    commands.add(new String[]{"", "ENTER"});//yes press enter
	    commands.add(new String[]{"", "ENTER"});//yes press enter
	    commands.add(new String[]{"reload", "ENTER"});
	    commands.add(new String[]{"", "ENTER"});//confirm press enter
	    commands.add(new String[]{"", "ENTER"});//proceed press enter
	    // The reload ends the earlier session, so the script logs in again and re-enters
	    // privileged mode before continuing.
	    commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show version", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
	    // The file name must match the one copied above. copy running-config startup-config below
	    // saves this setting so it applies on the next reload.
	    commands.add(new String[]{"boot system flash:c2900-universalk9-mz.SPA.152-4.M2.bin", "ENTER"});
	    commands.add(new String[]{"end", "ENTER"});
	    commands.add(new String[]{"copy running-config startup-config", "ENTER"}); 
	    commands.add(new String[]{"", "ENTER"});//yes press enter
	    commands.add(new String[]{"reload", "ENTER"});
	    // This reload is confirmed with "yes", unlike the first one, which was answered with empty
	    // entries.
	    commands.add(new String[]{"yes", "ENTER"}); //confirm
	    commands.add(new String[]{"", "ENTER"});   //proceed
	    commands.add(new String[]{"", "ENTER"});   //proceed
	    commands.add(new String[]{"ciscopress", "ENTER"});
		// Runs after the second login with no enable, so it is given at the user-level prompt.
		commands.add(new String[]{"show version", "ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);	
		
		//set the logs
		TestLabVO.setLogs(logs.toString());
		
		//create text file
		TestLabUtils.createFile();
				
		//compare the files
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}
	
	@After
	public void tearDown() throws Exception {
	}
}
