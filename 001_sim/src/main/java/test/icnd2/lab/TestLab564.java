/*
 * Walks router 0 through an image upgrade in the simulated lab. The test copies an image over TFTP
 * into flash, points the boot setting at that file, reloads, logs back in, and shows the version.
 * One log captures the whole sequence, including the version output before and after. It is stored
 * before file creation, output comparison and grading run; class setup has already stored the lab
 * id and controller.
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

public class TestLab564 {

	private static final String testLabId = "lab_564";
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

		// ROUTER 0
		// -------------------------------------------------
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// The version shown before the copy is the baseline that the last command of the script is
		// compared against.
		commands.add(new String[] { "show version", "ENTER" });
		commands.add(new String[] { "copy tftp flash", "ENTER" });
		// The copy command prompts for its inputs, and each entry answers one prompt: first the
		// server address, then the source file name.
		commands.add(new String[] { "10.9.1.21", "ENTER" });
		commands.add(new String[] { "c2900-universalk9-mz.SPA.152-4.M2.bin", "ENTER" });
		// The two bare Enters accept the remaining copy prompts with their default values.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "show flash", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// The same file name given to the copy is used here, so the reload boots the image just
		// written to flash.
		commands.add(new String[] { "boot system flash:c2900-universalk9-mz.SPA.152-4.M2.bin", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "reload", "ENTER" });
		// The reload asks questions before restarting: yes answers the first one, and the bare
		// Enters confirm the reload and open the console again.
		commands.add(new String[] { "yes", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "", "ENTER" });
		// The reload ends the earlier session, so login and enable are repeated before any
		// privileged command.
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });

		commands.add(new String[] { "show version", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
