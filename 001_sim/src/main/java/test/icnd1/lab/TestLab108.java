package test.icnd1.lab;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sim.common.io.model.LoadLabVO;
import sim.common.io.model.SelectDeviceVO;
import sim.gui.CustomUI;
import sim.model.ReadFromXmlDAO;

import test.utils.TestLabUtils;
import test.vo.TestLabVO;

/**
 * Loads lab_108 directly through the controller, configures three switches, and only writes the
 * result files; it has no compare or grading step.
 */
public class TestLab108 {

		//each lab has name of lab i.e. lab_01, lab_02 ...
		private final static  String testLabId = "lab_108";
		
		private static CustomUI controler;
		

		@BeforeClass
		public static void setUpBeforeClass() throws Exception {
			
			// The lab id is set first because topologyId() and the LoadLabVO built in the test
			// both read it from TestLabVO.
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
			// This class builds its own load request instead of calling TestLabUtils.loadLab().
			LoadLabVO loadLab = new LoadLabVO();
		
			// loads the lab directly through the controller
			loadLab.setLabID(TestLabVO.getLabId());
			// getTopId() only has a value after topologyId() has run in setUpBeforeClass.
			loadLab.setTopID(TestLabVO.getTopId());
			loadLab.setDevID(0);
			loadLab.setDevType("p");
			loadLab.setMsgType("loadLab");
			// The device in the load request is PC 0, but commands go only to the switches
			// selected below.
			controler.loadLab(loadLab);
			
		    selectDev.setDevID(0);
			selectDev.setDevType("s");
			controler.loadDevice(selectDev);

			
			//prepare commands that should be executed on selected device
			ArrayList<String[]> commands = new ArrayList<String[]>();
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			// The first switch names the interface "gig 0/1" and the others use the full name;
			// both forms appear in the captured output.
			commands.add(new String[]{"interface gig 0/1", "ENTER"});
			commands.add(new String[]{"switchport mode dynamic desirable", "ENTER"});
			commands.add(new String[]{"no shutdown", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			
			//executes previous commands on selected device and fills logs with output
			TestLabUtils.executeCommands(commands, logs);
			
			//selects next device
			selectDev.setDevID(1);
			selectDev.setDevType("s");
			controler.loadDevice(selectDev);
			
			//prepare commands that should be executed on selected device
			commands = new ArrayList<String[]>();
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"interface gigabitethernet 0/1", "ENTER"});
			commands.add(new String[]{"no shutdown", "ENTER"});
			commands.add(new String[]{"interface gigabitethernet 0/2", "ENTER"});
			commands.add(new String[]{"switchport mode trunk", "ENTER"});
			commands.add(new String[]{"no shutdown", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			
			//executes previous commands on selected device and fills logs with output
			TestLabUtils.executeCommands(commands, logs);
			
			//selects next device
			selectDev.setDevID(3);
			selectDev.setDevType("s");
			controler.loadDevice(selectDev);
					
			//prepare commands that should be executed on selected device
		    commands = new ArrayList<String[]>();
			commands.add(new String[]{"", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"enable", "ENTER"});
			commands.add(new String[]{"ciscopress", "ENTER"});
			commands.add(new String[]{"configure terminal", "ENTER"});
			commands.add(new String[]{"interface gigabitethernet 0/1", "ENTER"});
		    commands.add(new String[]{"no shutdown", "ENTER"});
			commands.add(new String[]{"end", "ENTER"});
			
				//executes previous commands on selected device and fills logs with output
			TestLabUtils.executeCommands(commands, logs);
			
			//logs will be added to TestLabVO
			TestLabVO.setLogs(logs.toString());
			
			// create result file, output files and grading file
			TestLabUtils.createFile();
			
		}

		@After
		public void tearDown() throws Exception {
		}

	}
