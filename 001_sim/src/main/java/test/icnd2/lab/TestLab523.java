/*
 * Applies one configuration change for lab_523 and grades it. Device 3 of type "s" is selected and
 * logged into, and VLAN 12 is added to the trunk allowed list on FastEthernet0/1 and
 * GigabitEthernet0/1. The console output from that single batch is stored on TestLabVO, then
 * written to a file, compared against expected output and graded.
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

public class TestLab523 {
	private static final String testLabId = "lab_523";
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
		selectDev.setDevID(3);
		selectDev.setDevType("s");

		// The controller from setUpBeforeClass must already exist here, so this test depends on
		// the class setup having run first.
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface FastEthernet0/1", "ENTER" });
		// The add keyword appends VLAN 12 to the VLANs the trunk already allows instead of
		// replacing the list, so the other VLANs keep passing on the link.
		commands.add(new String[] { "switchport trunk allowed vlan add 12", "ENTER" });
		commands.add(new String[] { "interface GigabitEthernet0/1", "ENTER" });
		commands.add(new String[] { "switchport trunk allowed vlan add 12", "ENTER" });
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
