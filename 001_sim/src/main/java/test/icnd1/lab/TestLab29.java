/*
 * Reworks port security on two switches as a JUnit 4 test: on switch 3 it clears the port's
 * security settings and sets them again with a new secure MAC, and on switch 2 it swaps one secure
 * MAC for another and bounces the port. Console output from both devices goes to one buffer. That
 * buffer is stored, written out, compared with expected outputs and then run through the grading
 * check.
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

public class TestLab29 {

	private static final String testLabId = "lab_29"; 

	private static CustomUI controler = null;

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

	@SuppressWarnings("static-access")
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		
		StringBuffer logs = new StringBuffer();
		ArrayList<String[]> commands;
		
		/* Loading lab and Topology of Point of Connection*/
		TestLabUtils.loadLab();
		
		
		/* Loading switch 3 and reconfiguring port security on FastEthernet0/12 */
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface FastEthernet0/12", "ENTER" });
		// The three no lines clear port security, the restrict mode and the old MAC before they
		// are set again, so the new MAC is added to a cleared configuration.
		commands.add(new String[] { "no switchport port-security", "ENTER" });
		commands.add(new String[] { "no switchport port-security violation restrict", "ENTER"});
		commands.add(new String[] { "no switchport port-security mac-address 0090.ABCD.EF10", "ENTER"});
		commands.add(new String[] { "switchport port-security", "ENTER"});
		commands.add(new String[] { "switchport port-security violation restrict", "ENTER"});
		commands.add(new String[] { "switchport port-security mac-address 0002.3456.7890", "ENTER"});
		
		
		TestLabUtils.executeCommands(commands, logs);
	
		/* Loading switch 2 and changing the secure MAC address on FastEthernet0/11 */
		selectDev.setDevID(2);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface FastEthernet0/11", "ENTER" });
		// The old secure MAC is removed before the new one is added on the same port.
		commands.add(new String[] { "no switchport port-security mac-address 00C3.4789.EDC3", "ENTER" });
		// 0090.ABCD.EF10 is the address just removed from FastEthernet0/12 on switch 3, so it
		// moves to this port.
		commands.add(new String[] { "switchport port-security mac-address 0090.ABCD.EF10", "ENTER" });
		// shutdown then no shutdown turns the port off and on again after the MAC change.
		commands.add(new String[] { "shutdown", "ENTER" });
		commands.add(new String[] { "no shutdown", "ENTER" });

		
		TestLabUtils.executeCommands(commands, logs);		
		
		/* Saving all loged commands */
		TestLabVO.setLogs(logs.toString());
		// Writes the file after setLogs, which ran once with the text gathered from both switches.
		TestLabUtils.createFile();
		
		/* Comparing logs with output */
		TestLabUtils.compareCommandOutputs();
		
		/* Testing input parameters saved in xml */
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {

	}
}
