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

public class TestLab524 {

	private static final String testLabId = "lab_524";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// initialize testlab id
		TestLabVO.setLabId(testLabId);
		// Get the topologyId for the LabId
		TestLabUtils.topologyId();
		// Read XML and get POC
		ReadFromXmlDAO.getPOC();
		// Create a GUI instance for testing purpose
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
		// No loadLab before selecting the device, so the lab state comes only from
		// setUpBeforeClass.
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		// Select Device
		selectDev.setDevID(1);
		selectDev.setDevType("s");

		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// The command is left in configuration mode with no end. The captured log stops at this
		// prompt.
		commands.add(new String[] { "spanning-tree vlan 1 root primary", "ENTER" });

		// Execute the Commands
		TestLabUtils.executeCommands(commands, logs);
		
		// Set logs to testLabVO
		TestLabVO.setLogs(logs.toString());

		// Create the output file
		TestLabUtils.createFile();
		// Compare the command outputs
		TestLabUtils.compareCommandOutputs();
		// Grading Simulator
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}
}
