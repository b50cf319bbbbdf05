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

public class TestLab84 {
	
	private static final String testLabId="lab_84";
	
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Stored before the setup calls that follow, which take no arguments.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler=TestLabUtils.getControler();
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
		StringBuffer logs= new StringBuffer();
        TestLabUtils.loadLab();
        
        selectDev.setDevID(0);
		// ID 0 appears with both types in this test, so ID and type together pick the device.
		selectDev.setDevType("p");
		
		controler.loadDevice(selectDev);
        
        ArrayList<String[]> commands=new ArrayList<String[]>();
        
		// The first ping runs before the router has any NAT setup, giving the baseline for the
		// later ping.
		commands.add(new String[]{"ping 128.107.2.2", "ENTER"});

		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
        
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		// fa0/0 is marked as the inside side and s0/0/0 as the outside; translation applies only
		// to traffic crossing between them.
		commands.add(new String[]{"interface fa0/0", "ENTER"});
		commands.add(new String[]{"ip nat inside", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		commands.add(new String[]{"ip nat outside", "ENTER"});
		commands.add(new String[]{"ip nat inside source static 10.1.0.2 128.107.1.3", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show ip nat translations", "ENTER"});
		
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
        
		// The same ping is repeated after NAT is configured, so the log holds both results.
		commands.add(new String[]{"ping 128.107.2.2", "ENTER"});

		
		TestLabUtils.executeCommands(commands, logs);
		
        TestLabVO.setLogs(logs.toString());
        
        TestLabUtils.createFile();
        
        TestLabUtils.compareCommandOutputs();
        
        TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception{
	}

}
