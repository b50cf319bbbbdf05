/*
 * Replays a static-routing scenario through the simulator and grades the result. Class setup
 * stores the lab id and obtains the shared controller. The test then loads the lab, selects
 * routers 0, 1 and 2 in turn and gives each three static routes. It then switches to device 0 of
 * type "p" to send pings, and finally passes the collected log to TestLabUtils for file creation,
 * output comparison and grading.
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

public class TestLab40 {
	private static final String testLabId = "lab_40";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id is stored before the other setup calls run, and the controller is fetched
		// last, after the XML read.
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
		// One buffer is passed to every executeCommands call, so the single log handed over at the
		// end spans all four devices.
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();
		// The same SelectDeviceVO is reused for every device; id and type are both reset before
		// each loadDevice call.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Each entry pairs the typed text with the key to press; the first is a bare ENTER, and
		// the same text is then entered once before and once after enable.
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"ip route 192.168.8.64 255.255.255.240 192.168.8.19","ENTER"});
		commands.add(new String[]{"ip route 192.168.8.48 255.255.255.240 192.168.8.17","ENTER"});
		commands.add(new String[]{"ip route 192.168.8.80 255.255.255.240 192.168.8.20","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"ip route 192.168.8.32 255.255.255.240 192.168.8.18","ENTER"});
		commands.add(new String[]{"ip route 192.168.8.48 255.255.255.240 192.168.8.17","ENTER"});
		commands.add(new String[]{"ip route 192.168.8.80 255.255.255.240 192.168.8.20","ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);		
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"ip route 192.168.8.32 255.255.255.240 192.168.8.18","ENTER"});
		commands.add(new String[]{"ip route 192.168.8.64 255.255.255.240 192.168.8.19","ENTER"});
		commands.add(new String[]{"ip route 192.168.8.80 255.255.255.240 192.168.8.20","ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// Each target sits inside one routed block: .78 in .64–.79, .62 in .48–.63 and .94 in
		// .80–.95.
		commands.add(new String[]{"ping 192.168.8.78","ENTER"});
		commands.add(new String[]{"ping 192.168.8.62","ENTER"});
		commands.add(new String[]{"ping 192.168.8.94","ENTER"});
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
