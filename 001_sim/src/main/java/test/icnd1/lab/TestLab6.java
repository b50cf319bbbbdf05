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

/**
 * Exercises the subnet-zero setting on R1 and records the router's responses for grading.
 */
public class TestLab6 {
	
	private static final String testLabId = "lab_6";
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

		// R1 commands
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// define the commands
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		// This "ciscopress" answers the console password prompt, and the second one answers the
		// prompt after enable.
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// Turning subnet-zero off comes before the address commands, so the address entries run
		// with it disabled and then again after it is turned back on.
		commands.add(new String[] { "no ip subnet-zero", "ENTER" });
		commands.add(new String[] { "interface fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.16.0.1 255.255.255.0", "ENTER" });
		// The address is entered twice on purpose, and both responses end up in the log that is
		// compared. ip subnet-zero leaves interface mode, so the interface is entered again.
		commands.add(new String[] { "ip subnet-zero", "ENTER" });
		commands.add(new String[] { "interface fastethernet0/0", "ENTER" });
		commands.add(new String[] { "ip address 172.16.0.1 255.255.255.0", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// execute the commands
		TestLabUtils.executeCommands(commands, logs);
		// The logs must be stored before the comparison, because the expected output is matched
		// against them.
		TestLabVO.setLogs(logs.toString());

		// compare the performance to the expected result for lab validation
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();

		// if all of commands were the same as the expected, set the grading flag to
		// true
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {

	}
	

}
