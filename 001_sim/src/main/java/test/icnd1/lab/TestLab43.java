/*
 * Sends three addresses from different ranges to router 0's interface and grades the log. Setup
 * stores the lab id, reads the XML and gets the controller. The test then loads the lab, selects
 * the router, runs one batch ending with end and passes the log on to TestLabUtils.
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

public class TestLab43 {
	private static final String testLabId = "lab_43";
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
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"cs","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface Fastethernet0/0","ENTER"});
		commands.add(new String[]{"ip address 128.0.0.1 255.255.255.0","ENTER"});
		commands.add(new String[]{"ip address 127.1.1.1 255.255.255.0","ENTER"});
		commands.add(new String[]{"ip address 129.1.1.3 255.255.255.252","ENTER"});
		commands.add(new String[]{"end","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// setLogs must come first, since the three following calls take no arguments.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
		
	}

	/**
	 * The empty teardown leaves the static controler and TestLabVO state in place.
	 */
	@After
	public void tearDown() throws Exception {
		
	}

}
