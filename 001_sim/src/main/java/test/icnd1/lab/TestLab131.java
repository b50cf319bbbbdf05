/*
 * Runs a lab_131 session on one device that defines two static host names in global configuration.
 * It then pings each name and lists the host table. All output goes into one buffer, which is
 * published to TestLabVO before the file, grading and comparison steps run.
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

public class TestLab131 {
	private static final String testLabId = "lab_131";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		// The lab id has to be set before this, because the setup calls above it read no id of
		// their own.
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
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// Each ip host line maps a name to an address, so later commands can use the name in place
		// of the address.
		commands.add(new String[] { "ip host R2-serial 172.17.0.2", "ENTER" });
		commands.add(new String[] { "ip host R2-LAN 172.18.0.1", "ENTER" });
		// This leaves configuration mode so the ping and show commands run at the privileged
		// prompt.
		commands.add(new String[] { "end", "ENTER" });
		// These pings resolve only because the names were defined earlier in this same batch;
		// moving them above the ip host lines would change the output.
		commands.add(new String[] { "ping R2-serial", "ENTER" });
		commands.add(new String[] { "ping R2-LAN ", "ENTER" });
		commands.add(new String[] { "show hosts", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}



}
