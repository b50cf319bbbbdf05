/*
 * Builds a two-sided EtherChannel for lab_526 and grades the log. Device 0 puts FastEthernet0/1-2
 * into channel group 1 while the ports stay up. Device 1 then shuts the same range, joins it to
 * group 1 and re-enables it. Both batches append to one buffer, which is stored on TestLabVO
 * before the file is written, compared and graded.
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

public class TestLab526 {
	private static final String testLabId = "lab_526";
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
		StringBuffer logs = new StringBuffer();
		
		// Select Device
		selectDev.setDevID(0);
		selectDev.setDevType("s");

		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface range fa0/1 - 2", "ENTER" });
		// Mode on bundles the ports without a negotiation protocol, so both ends must name group 1
		// for the link to form; device 1 repeats the command below.
		commands.add(new String[] { "channel-group 1 mode on", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// Execute the Commands
		TestLabUtils.executeCommands(commands, logs);

		// Select Device
		selectDev.setDevID(1);
		selectDev.setDevType("s");

		controler.loadDevice(selectDev);
		// A new list holds device 1's batch, so device 0's commands are not resent.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface range fa0/1 - 2", "ENTER" });
		// Shutting the range before channel-group and bringing it back afterwards means the ports
		// rejoin the link only once they belong to the bundle.
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "channel-group 1 mode on", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });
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
