/*
 * Drives one simulator lab run for lab_513 as a JUnit test. The class setup records the lab id,
 * prepares topology and XML data, and keeps a CustomUI controller in a static field. The test then
 * loads the lab, selects a PC, types two commands and hands the collected log text to TestLabUtils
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

public class TestLab513 {

	//Test Lab ID
	private static final String testLabId = "lab_513";

	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		//Set lab id
		TestLabVO.setLabId(testLabId);

		//Set topology id
		TestLabUtils.topologyId();

		//Initialize XML readers
		ReadFromXmlDAO.getPOC();

		//Initialize CustomUI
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

		final SelectDeviceVO selectDev = new SelectDeviceVO();

		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();

		// The ID and type are both set before loadDevice, which receives the whole SelectDeviceVO
		// rather than a bare number.
		selectDev.setDevID(0);
		selectDev.setDevType("p"); // pc
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry is a two-element array: the text to type, then the key that ends it.
		commands.add(new String[] { "ipconfig /all", "ENTER" });
		commands.add(new String[] { "ping 192.168.1.17", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());

		//Here we create the file
		TestLabUtils.createFile();

		//Test the commands outputs
		TestLabUtils.compareCommandOutputs();
		//Test the grading
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}

}
