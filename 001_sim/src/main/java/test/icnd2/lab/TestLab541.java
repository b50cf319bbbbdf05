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

public class TestLab541 {
	private static final String testLabId = "lab_541";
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

		//--------------------------------------------------------------------------------------------------------------
		//		Router R4
		//--------------------------------------------------------------------------------------------------------------
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<>();

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show ip interface brief", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"configure terminal", "ENTER"});
		commands.add(new String[] {"interface Fa0/0", "ENTER"});
		// The address is set while still in interface mode; the next line leaves it for EIGRP
		// router configuration, so the two steps cannot be swapped.
		commands.add(new String[] {"ip address 192.168.102.4 255.255.255.0", "ENTER"});
		commands.add(new String[] {"router eigrp 10", "ENTER"});
		commands.add(new String[] {"network 192.168.4.0", "ENTER"});
		commands.add(new String[] {"network 192.168.102.0", "ENTER"});
		commands.add(new String[] {"end", "ENTER"});
		commands.add(new String[] {"show ip eigrp neighbors", "ENTER"});

		TestLabUtils.executeCommands(commands,logs);		

		//--------------------------------------------------------------------------------------------------------------
		//		Router R1
		//--------------------------------------------------------------------------------------------------------------
		commands.clear();
		// As in the R4 block, the device ID is the router number minus one: ID 0 for R1, 3 for R4.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands.add(new String[] {"", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"enable", "ENTER"});
		commands.add(new String[] {"ciscopress", "ENTER"});
		commands.add(new String[] {"show interfaces Fa0/0", "ENTER"});
		commands.add(new String[] {"show ip eigrp neighbors", "ENTER"});

		TestLabUtils.executeCommands(commands,logs);		

		// Stored only once, after both routers have run, so the stored text holds R4 and R1 output
		// together.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();

	}

	@After
	public void tearDown() throws Exception {
	}
}
