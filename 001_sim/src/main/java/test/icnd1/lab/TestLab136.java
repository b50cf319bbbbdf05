/*
 * Runs one scripted console session for lab_136 on two devices and passes the captured text to the
 * shared grading helpers. Class setup stores the lab id in TestLabVO, then calls topologyId,
 * getPOC and getControler in that order, and keeps the returned CustomUI in a static field. The
 * test loads the lab, opens device 0 and then device 1 through that controller, and sends each one
 * a list of entries, where each entry is the text to type and the key to press.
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

public class TestLab136 {
	
	private static final String testLabId = "lab_136";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		// The id is stored before the three setup calls below, so it is already in TestLabVO when
		// they run.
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
		// One buffer is passed to both executeCommands runs, and its final text is what setLogs
		// receives.
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
			
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Empty text with ENTER presses only the key before anything is typed.
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});	
		commands.add( new String[] {"ciscopress", "ENTER"});	
		commands.add( new String[] {"show ipv6 route", "ENTER"});
		commands.add( new String[] {"show run", "ENTER"});
	
		
		TestLabUtils.executeCommands(commands, logs);
				
		

		// The same SelectDeviceVO is reused, with only its id changed, to switch to the second
		// device.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"ciscopress", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});	
		commands.add( new String[] {"ciscopress", "ENTER"});	
		commands.add( new String[] {"show ipv6 route", "ENTER"});
		commands.add( new String[] {"show ipv6 route 3001:0:172:21::1", "ENTER"});
		commands.add( new String[] {"ping 2008:0:172:30::1", "ENTER"});
		commands.add( new String[] {"ping 3001:0:172:21::1", "ENTER"});
		
		
		TestLabUtils.executeCommands(commands, logs);
			
		
		// The logs are stored first, then createFile, testGrading and compareCommandOutputs run in
		// that order.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile(); 
		
		TestLabUtils.testGrading();
		
		TestLabUtils.compareCommandOutputs();
		
		
	}

	@After
	public void tearDown() throws Exception {
	}
}
