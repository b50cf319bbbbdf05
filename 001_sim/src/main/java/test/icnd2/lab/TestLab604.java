/*
 * Runs a license-install script on device 0 of lab_604 and passes the transcript to the
 * TestLabUtils checks. Setup writes the lab id to TestLabVO before the other setup calls and
 * caches the controller once per class. The test loads the lab and device and types the commands
 * in list order. It stores the transcript and then runs file creation, comparison and grading in
 * that order.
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

public class TestLab604 {
	
	private static final String testLabId = "lab_604";
	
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
		// Both license views are captured here and again at the end, so the transcript holds a
		// before-and-after pair around the install and reload.
		commands.add(new String[]{"show license feature", "ENTER"});
		commands.add(new String[]{"show license all", "ENTER"});
		commands.add(new String[]{"license install flash:2901_License.lic", "ENTER"});
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"", "ENTER"});
		// The reload ends the session, so the login and enable sequence is typed a second time
		// after the bare ENTERs.
		commands.add(new String[]{"reload", "ENTER"});
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"", "ENTER"});		
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show license feature", "ENTER"});
		commands.add(new String[]{"show license all", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		// The StringBuffer filled by executeCommands is copied into TestLabVO as a String before
		// the three no-argument calls below run.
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
