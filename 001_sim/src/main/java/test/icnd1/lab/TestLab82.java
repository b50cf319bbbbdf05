/*
 * Scripts IPv6 addressing on two routers for lab "lab_82" and grades the log. Setup stores the lab
 * id in the static TestLabVO and gets the CustomUI controller once. Each router is logged into and
 * shows its interfaces. It then enables IPv6 routing and gets an address on one serial and one
 * FastEthernet interface. Both batches write into one StringBuffer, which is stored before
 * comparison and grading.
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

public class TestLab82 {
	
	private static final String testLabId="lab_82";
	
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
		commands.add(new String[]{"configure terminal", "ENTER"});
		// IPv6 routing is enabled globally so that the router forwards IPv6 between the interfaces
		// configured below.
		commands.add(new String[]{"ipv6 unicast-routing", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		// Written short, this is 2001:C15C:0:1::1/64. Router 1 uses 2001:C15C:0:1::2 in the same
		// /64, so the two serial ends share one subnet.
		commands.add(new String[]{"ipv6 address 2001:C15C:0000:0001:0000:0000:0000:0001/64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface fastethernet 0/0", "ENTER"});
		// With eui-64 only the /64 prefix is given and the low 64 bits come from the interface MAC
		// address, so the script does not fix the final address.
		commands.add(new String[]{"ipv6 address 2001:C15C:0000:0002::/64 eui-64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});

		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
        
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"ipv6 unicast-routing", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/1", "ENTER"});
		commands.add(new String[]{"ipv6 address 2001:C15C:0:1::2/64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface fastethernet 0/0", "ENTER"});
		// Prefix 2001:C15C:0:3::/64 differs from router 0's LAN prefix 2001:C15C:0:2::/64, so each
		// LAN is its own subnet.
		commands.add(new String[]{"ipv6 address 2001:C15C:0000:0003::/64 eui-64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		
		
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
