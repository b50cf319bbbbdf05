/*
 * Drives lab_539 through the simulator as a JUnit test. Class setup binds the lab and fetches the
 * shared controller; the single test then loads the lab, types a scripted console session on
 * router ID 0, and hands the captured transcript to the file, output-comparison and grading
 * helpers. The session shows EIGRP neighbors, changes the hello interval on fa0/0, bounces the
 * interface and shows neighbors again, so the transcript holds both a before and an after view.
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

public class TestLab539 {
	private static final String testLabId = "lab_539";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored before the topology, XML and controller calls, the order every lab
		// class here keeps.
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
		//		Router R1
		//--------------------------------------------------------------------------------------------------------------
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show ip eigrp neighbors", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface fa0/0", "ENTER"});
		// Sets the EIGRP hello interval for autonomous system 10 on this interface to 7 seconds.
		commands.add(new String[] {"ip hello-interval eigrp 10 7", "ENTER"});
		commands.add(new String[] {"shutdown", "ENTER"});
		commands.add(new String[] {"no shutdown", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip eigrp neighbors", "ENTER"});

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
