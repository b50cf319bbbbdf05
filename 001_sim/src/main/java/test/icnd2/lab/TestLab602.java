/*
 * Runs a license-install script on device 0 of lab_602 and grades the transcript through
 * TestLabUtils. The lab id goes into TestLabVO and the controller is cached before the single test
 * runs. The test loads the lab and device and types the commands in order. It stores the
 * transcript and then calls file creation, comparison and grading in that order. The script reads
 * license and flash state, installs a license file from flash, reloads, logs in again and shows
 * the features.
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

public class TestLab602 {
	
	private static final String testLabId = "lab_602";
	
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
		// Three read-only views are captured before any change: the device identity, the flash
		// listing and the current feature list.
		commands.add(new String[]{"show license udi", "ENTER"});
		commands.add(new String[]{"show flash", "ENTER"});
		commands.add(new String[]{"show license feature", "ENTER"});
		commands.add(new String[]{"license install flash:2901_License.lic", "ENTER"});
		// The reload ends the privileged session. The bare ENTERs are sent after it, and the login
		// and enable sequence is typed again before the final feature list.
		commands.add(new String[]{"reload", "ENTER"});
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"", "ENTER"});		
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		// Showing the feature list again puts a before-and-after pair around the install and
		// reload into the transcript.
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
