/*
 * Scripts unique-local IPv6 addressing on two routers for lab "lab_83" and grades the log. Setup
 * stores the lab id in the static TestLabVO and gets the CustomUI controller once. Each router is
 * logged into and shows its interfaces. It then enables IPv6 routing and gets eui-64 addresses on
 * one serial and one FastEthernet interface. Both batches append to one StringBuffer, which is
 * stored before comparison and grading.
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

public class TestLab83 {
	
	private static final String testLabId="lab_83";
	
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
		// Enabled globally so that the router forwards IPv6 between the two interfaces addressed
		// below.
		commands.add(new String[]{"ipv6 unicast-routing", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/0", "ENTER"});
		// FC00 lies in the unique local range FC00::/7. Both serial ends use FC00:C15C:0:2::/64
		// with eui-64, so they share a subnet but take different host bits from their own MAC
		// addresses.
		commands.add(new String[]{"ipv6 address FC00:C15C:0000:0002::/64 eui-64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface fastethernet 0/0", "ENTER"});
		// LAN prefix FC00:C15C:0:1::/64 here and FC00:C15C:0:3::/64 on router 1 keep the two LANs
		// in separate subnets.
		commands.add(new String[]{"ipv6 address FC00:C15C:0000:0001::/64 eui-64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});

		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
        
		// Router 1 starts with the same empty line and login answer that router 0 used.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"ipv6 unicast-routing", "ENTER"});
		commands.add(new String[]{"interface serial 0/0/1", "ENTER"});
		commands.add(new String[]{"ipv6 address FC00:C15C:0000:0002::/64 eui-64", "ENTER"});
		commands.add(new String[]{"no shutdown", "ENTER"});
		commands.add(new String[]{"interface fastethernet 0/0", "ENTER"});
		commands.add(new String[]{"ipv6 address FC00:C15C:0000:0003::/64 eui-64", "ENTER"});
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
