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

public class TestLab542 {
	private static final String testLabId = "lab_542";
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

		ArrayList<String[]> commands = new ArrayList<>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		commands.add(new String[] {"show ip ospf", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"router ospf 10", "ENTER"});
		commands.add(new String[] {"router-id 172.16.1.1", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		// Saves the running configuration to startup, so the router-id set above survives the
		// reload below.
		commands.add(new String[] {"copy run start", "ENTER"});
		// IOS applies a changed OSPF router-id to a running process only after a reload or a
		// process reset, so the reload is what makes the final show ip ospf report 172.16.1.1.
		commands.add(new String[] {"reload", "ENTER"});
		commands.add(new String[] {"show ip ospf", "ENTER"});

		TestLabUtils.executeCommands(commands,logs);		

		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}
}
