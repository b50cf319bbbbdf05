/*
 * Numbers a serial and a FastEthernet interface in lab_56, then shows the routing table, and
 * passes the captured session on for checking. The lab id is set on TestLabVO and the controller
 * is fetched once in setUpBeforeClass. The test loads the lab, selects device 0 of type "r", and
 * feeds the commands into one StringBuffer. It stores the text on TestLabVO before createFile,
 * compareCommandOutputs and testGrading.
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

public class TestLab56 {
	private final static String testLabId="lab_56";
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
		
		// load a PT lab
		TestLabUtils.loadLab();

		// *Router1_1*
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);


		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"cs", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface Serial0/0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.9.151 255.255.255.224", "ENTER"});
		commands.add(new String[]{"interface Fastethernet0/0", "ENTER"});
		commands.add(new String[]{"ip address 192.168.9.121 255.255.255.224", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip route", "ENTER"});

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
