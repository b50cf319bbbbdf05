/*
 * Drives a console session on device 0 of lab_143 and hands the collected log to the grading
 * helpers. Class setup records the lab id in TestLabVO, then calls topologyId, getPOC and
 * getControler, keeping the CustomUI statically. The test loads the lab and the device without
 * waiting and builds a list of twelve entries, each a text and key pair. Nothing is sent until the
 * whole list is passed to executeCommands.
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

public class TestLab143 {

	private static final String testLabId = "lab_143";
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
		// Empty text with ENTER presses only the key.
		commands.add( new String[] {"", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"cs", "ENTER"});
		commands.add( new String[] {"show cdp neighbors detail", "ENTER"});


		// This one-second sleep comes between adding entries, so it runs before any entry is sent,
		// not between commands on the device.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}


		// After the full route table is shown, each of the three addresses gets a lookup and a
		// traceroute.
		commands.add( new String[] {"show ip route", "ENTER"});
		commands.add( new String[] {"show ip route 172.16.30.1", "ENTER"});
		commands.add( new String[] {"traceroute 172.16.30.1", "ENTER"});
		commands.add( new String[] {"show ip route 172.16.28.150", "ENTER"});
		commands.add( new String[] {"traceroute 172.16.28.150", "ENTER"});
		commands.add( new String[] {"show ip route 172.16.31.100", "ENTER"});
		commands.add( new String[] {"traceroute 172.16.31.100", "ENTER"});

		TestLabUtils.executeCommands(commands, logs);


		// The log is stored, then createFile, testGrading and compareCommandOutputs run in that
		// order.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile(); 

		TestLabUtils.testGrading();

		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}
}
