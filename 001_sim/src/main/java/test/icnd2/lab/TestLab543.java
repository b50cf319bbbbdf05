/*
 * Drives lab_543 as a JUnit test on router ID 3 alone. After an interface summary it enables OSPF
 * process 10 on two address ranges in area 0 and lists OSPF neighbors, then stores the transcript
 * for file creation, output comparison and grading.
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

public class TestLab543 {
	private static final String testLabId = "lab_543";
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

		TestLabUtils.loadLab();

		//--------------------------------------------------------------------------------------------------------------
		//		Router R4
		//--------------------------------------------------------------------------------------------------------------
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"router ospf 10", "ENTER"});
		commands.add(new String[] {"network 10.4.1.0 0.0.0.31 area 0", "ENTER"});
		commands.add(new String[] {"network 10.104.1.0 0.0.0.15 area 0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// Run after end, so the neighbor list reflects the new network statements.
		commands.add(new String[] {"show ip ospf neighbor", "ENTER"});

		TestLabUtils.executeCommands(commands,logs);		

		
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}
	@After
	public void tearDown() throws Exception {
	}
}
