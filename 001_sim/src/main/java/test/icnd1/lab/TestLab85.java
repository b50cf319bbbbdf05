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

public class TestLab85 {
	
	private static final String testLabId="lab_85";
	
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
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
        
        ArrayList<String[]> commands=new ArrayList<String[]>();
        
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"interface fa0/0", "ENTER"});
		commands.add(new String[]{"ip nat inside", "ENTER"});
		commands.add(new String[]{"interface s0/0/0", "ENTER"});
		commands.add(new String[]{"ip nat outside", "ENTER"});
		// Returns to global configuration so that the pool, ACL and NAT rule below are entered
		// there, not under s0/0/0.
		commands.add(new String[]{"exit", "ENTER"});
		commands.add(new String[]{"ip nat pool dynamicnatpool 128.107.10.5 128.107.10.10 netmask 255.255.255.0", "ENTER"});
		commands.add(new String[]{"access-list 1 permit 172.16.0.0 0.0.255.255", "ENTER"});
		// Ties list 1 to the pool, so only sources that the ACL permits are translated.
		commands.add(new String[]{"ip nat inside source list 1 pool dynamicnatpool", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		// Runs before the pings below, so the table it shows comes before their traffic.
		commands.add(new String[]{"show ip nat translations", "ENTER"});
		
		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
        
		commands.add(new String[]{"ping 128.107.1.2", "ENTER"});

		
		TestLabUtils.executeCommands(commands, logs);
		
		// A second type "p" device pings the same target, so a second inside source is translated
		// from the same pool.
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
        
		commands.add(new String[]{"ping 128.107.1.2", "ENTER"});

		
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
