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

public class TestLab525 {
	private static final String testLabId = "lab_525";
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
		SelectDeviceVO selectDev = new SelectDeviceVO();
		// No loadLab before device selection, as in the other single-device labs.
		StringBuffer logs = new StringBuffer();
		
		// Select Device
		selectDev.setDevID(2);
		selectDev.setDevType("s");

		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		// The password string differs from the other labs. The recorded output for this lab
		// depends on this exact input.
		commands.add(new String[] { "cisopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "cisopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface f0/11", "ENTER" });
		// Portfast on fa0/11 only; the last line returns to privileged mode before the log is
		// saved.
		commands.add(new String[] { "spanning-tree portfast", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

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
