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

public class TestLab79 {
	/**
	 * This lab id is the one value the argument-less setup calls below can pick up from this
	 * class.
	 */
	private static final String testLabId= "lab_79";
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
		/*
		 * R4 Config
		 */
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface fastEthernet0/0","ENTER"});
		commands.add(new String[]{"ip address 172.22.2.174 255.255.255.240","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
    	commands.add(new String[]{"interface serial 0/0/0.101","ENTER"});
    	commands.add(new String[]{"ip address 192.168.222.201 255.255.255.252","ENTER"});
    	commands.add(new String[]{"Router eigrp 2","ENTER"});
    	// No auto-summary is entered first in the routing process, before either network
    	// statement.
    	commands.add(new String[]{"no auto-summary","ENTER"});
    	commands.add(new String[]{"Network 172.22.0.0","ENTER"});
    	commands.add(new String[]{"network 192.168.222.0","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		/*
		 * R1 Config
		 */
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
	    commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface fastEthernet0/0","ENTER"});
		commands.add(new String[]{"ip address 172.22.1.254 255.255.254.0","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
    	// There is one subinterface per spoke. .194 pairs with R2's .193 in .192/30, .198 with
    	// R3's .197 in .196/30, and .202 with R4's .201 in .200/30.
    	commands.add(new String[]{"interface serial 0/0/0.102","ENTER"});
    	commands.add(new String[]{"ip address 192.168.222.194 255.255.255.252","ENTER"});
    	commands.add(new String[]{"interface serial 0/0/0.103","ENTER"});
    	commands.add(new String[]{"ip address 192.168.222.198 255.255.255.252","ENTER"});
    	commands.add(new String[]{"interface serial 0/0/0.104","ENTER"});
    	commands.add(new String[]{"ip address 192.168.222.202 255.255.255.252","ENTER"});
    	commands.add(new String[]{"router eigrp 2","ENTER"});
    	commands.add(new String[]{"no auto-summary","ENTER"});
    	commands.add(new String[]{"Network 172.22.0.0","ENTER"});
    	commands.add(new String[]{"network 192.168.222.0","ENTER"});
		TestLabUtils.executeCommands(commands,logs);
		/*
		 * R2 Config
		 */
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface fastEthernet0/0","ENTER"});
		commands.add(new String[]{"ip address 172.22.2.126 255.255.255.128","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
    	// R2, R3 and R4 all reuse subinterface number .101. The number is local to each router, so
    	// the /30 addresses alone decide which spoke pairs with which R1 subinterface.
    	commands.add(new String[]{"interface serial 0/0/0.101","ENTER"});
    	commands.add(new String[]{"ip address 192.168.222.193 255.255.255.252","ENTER"});
    	commands.add(new String[]{"Router eigrp 2","ENTER"});
    	commands.add(new String[]{"no auto-summary","ENTER"});
    	commands.add(new String[]{"Network 172.22.0.0","ENTER"});
    	commands.add(new String[]{"network 192.168.222.0","ENTER"});
    	TestLabUtils.executeCommands(commands,logs);
		/*
		 * R3 Config
		 */
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
		commands.add(new String[]{"interface fastEthernet0/0","ENTER"});
		commands.add(new String[]{"ip address 172.22.2.158 255.255.255.224","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
    	commands.add(new String[]{"interface serial 0/0/0.101","ENTER"});
    	commands.add(new String[]{"ip address 192.168.222.197 255.255.255.252","ENTER"});
    	commands.add(new String[]{"Router eigrp 2","ENTER"});
    	commands.add(new String[]{"no auto-summary","ENTER"});
    	commands.add(new String[]{"Network 172.22.0.0","ENTER"});
    	commands.add(new String[]{"network 192.168.222.0","ENTER"});
    	TestLabUtils.executeCommands(commands,logs);
		// The log now holds all four routers' output, and grading runs last, after the file is
		// written and the outputs are compared.
		TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
        
	}
	@After
	public void tearDown() throws Exception {
	}

}
