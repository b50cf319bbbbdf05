/*
 * Configures four routers in the order device ids 3, 0, 1, 2, all through the same selector and
 * log buffer. Each router gets a LAN address on fastEthernet0/0 that is brought up, an address on
 * one or two serial subinterfaces, and EIGRP process 1 with the classful network 10.0.0.0. That
 * network statement covers every address assigned in this file. After the last router, the
 * combined log is written, compared and graded.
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

public class TestLab78 {
	/**
	 * The same static setup order is used as in the other labs: the id is set first, then the
	 * topology, then the XML data, then the controller.
	 */
	private static final String testLabId= "lab_78";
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
		commands.add(new String[]{"ip address 10.0.1.174 255.255.255.240","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
    	commands.add(new String[]{"interface serial 0/0/0.13","ENTER"});
    	commands.add(new String[]{"ip address 10.0.1.180 255.255.255.248","ENTER"});
    	commands.add(new String[]{"Router eigrp 1","ENTER"});
    	commands.add(new String[]{"Network 10.0.0.0","ENTER"});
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
		commands.add(new String[]{"ip address 10.0.0.254 255.255.255.0","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
    	commands.add(new String[]{"interface serial 0/0/0.34","ENTER"});
    	commands.add(new String[]{"ip address 10.0.1.182 255.255.255.248","ENTER"});
    	commands.add(new String[]{"interface serial 0/0/0.2","ENTER"});
    	commands.add(new String[]{"ip address 10.0.1.186 255.255.255.252","ENTER"});
    	commands.add(new String[]{"Router eigrp 1","ENTER"});
    	commands.add(new String[]{"Network 10.0.0.0","ENTER"});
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
		commands.add(new String[]{"ip address 10.0.1.158 255.255.255.224","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
    	commands.add(new String[]{"interface serial 0/0/0.1","ENTER"});
    	commands.add(new String[]{"ip address 10.0.1.185 255.255.255.252","ENTER"});
    	commands.add(new String[]{"Router eigrp 1","ENTER"});
    	commands.add(new String[]{"Network 10.0.0.0","ENTER"});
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
		commands.add(new String[]{"ip address 10.0.1.126 255.255.255.128","ENTER"});
		commands.add(new String[]{"no shutdown","ENTER"});
    	commands.add(new String[]{"interface serial 0/0/0.14","ENTER"});
    	commands.add(new String[]{"ip address 10.0.1.181 255.255.255.248","ENTER"});
    	commands.add(new String[]{"Router eigrp 1","ENTER"});
    	commands.add(new String[]{"Network 10.0.0.0","ENTER"});
    	TestLabUtils.executeCommands(commands,logs);
		// Output from all four routers is stored in one string, in the order the routers were
		// configured.
		TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
        
	}
	@After
	public void tearDown() throws Exception {
	}

}
