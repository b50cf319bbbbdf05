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

public class TestLab5 {
	private final static String testLabId="lab_5";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab id must be set before topologyId and the controller lookup, which run against
		// whichever lab is current.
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

		// load a PT lab
		TestLabUtils.loadLab();

		// *PC0*
		selectDev.setDevID(0);
		// Devices are picked by id and type together, so id 0 with "p" is PC0 while id 1 with "r"
		// is Router1.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		//ping
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"ping 192.168.20.101", "ENTER"});
		commands.add(new String[]{"tracert 192.168.20.101", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		// *Router1*
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// route
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		// The empty line and password come before the first prompt, so show ip route runs in user
		// mode.
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});
		
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		// The first traceroute runs before the static route exists, giving a before-and-after pair
		// with the one at line 156.
		commands.add(new String[]{"traceroute 192.168.10.101", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"ip route 192.168.10.0 255.255.255.0 Serial0/0/1", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"traceroute 192.168.10.101", "ENTER"});
		TestLabUtils.executeCommands(commands, logs);
		
		
		// *PC0*
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		//ping
		commands = new ArrayList<String[]>();
		// The second ping from PC0 runs after the route change and lands in the same log as the
		// first.
		commands.add(new String[]{"ping 192.168.20.101", "ENTER"});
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
