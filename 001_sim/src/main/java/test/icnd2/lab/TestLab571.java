/*
 * Runs a scripted VLAN session on lab_571 and then grades it. Class setup stores the lab ID and
 * fetches the shared controller. The test alternates between PCs and switches, reusing one
 * SelectDeviceVO and one command list. Each PC batch runs the same pings before and after a switch
 * change, so the shared log holds both results. The sequence is: baseline pings from PC0, move a
 * port on SW0 into VLAN 12, ping again from PC0 and PC1, allow VLAN 12 on the trunks of sw3, ping
 * again from PC1. The closing steps then run on the stored log.
 */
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

public class TestLab571 {
	
	private static final String testLabId = "lab_571";
	/**
	 * Static so that the controller fetched once in setUpBeforeClass serves the test method.
	 */
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The lab ID is stored first; the setup calls after it take no arguments.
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
		// Every batch below appends to this buffer, so it holds the output of the whole session in
		// order.
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();

		// PC0
		selectDev.setDevID(0);
		// The type is set with every ID because IDs repeat across types in this method, for
		// example ID 1 with both p and s.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
	
		// Each entry pairs a command line with the key sent after it; these three pings are
		// repeated later from PC0 to show the effect of the switch change.
		commands.add(new String[] { "ping 10.1.1.11", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.22", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.2", "ENTER" });		
		TestLabUtils.executeCommands(commands, logs);
		// Cleared after each batch so the next device receives only its own commands.
		commands.clear();

		// SW0
		selectDev.setDevID(1);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });		
		commands.add(new String[] { "show interfaces status", "ENTER" });
		commands.add(new String[] { "show interfaces fa0/11 switchport", "ENTER" });	
		commands.add(new String[] { "show vlan brief", "ENTER" });	
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet 0/11", "ENTER" });
		// Moves access port fa0/11 on SW0 into VLAN 12.
		commands.add(new String[] { "switchport access vlan 12", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// PC0
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
	
		commands.add(new String[] { "ping 10.1.1.11", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.22", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.2", "ENTER" });		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// pc1
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);		
	
		commands.add(new String[] { "ping 10.1.1.11", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.22", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();		
		
		// sw3
		selectDev.setDevID(3);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);		
		
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });			
		commands.add(new String[] { "show interfaces status", "ENTER" });
		commands.add(new String[] { "show interfaces fa0/12 switchport", "ENTER" });	
		commands.add(new String[] { "show vlan brief", "ENTER" });
		commands.add(new String[] { "show interfaces brief", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet 0/1", "ENTER" });
		// add keeps the VLANs already allowed on the trunk and appends VLAN 12. The same line is
		// repeated for gigabitethernet 0/1, so both trunks carry it.
		commands.add(new String[] { "switchport trunk allowed vlan add 12", "ENTER" });
		commands.add(new String[] { "interface gigabitethernet 0/1", "ENTER" });	
		commands.add(new String[] { "switchport trunk allowed vlan add 12", "ENTER" });
	
		// end leaves configuration mode so that show interface trunk runs from the privileged
		// prompt.
		commands.add(new String[] { "end", "ENTER" });	
		commands.add(new String[] { "show interface trunk", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();	
		
		// PC1
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);		
		
		commands.add(new String[] { "ping 10.1.1.11", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.22", "ENTER" });
		commands.add(new String[] { "ping 10.1.1.1", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();	
			
		// The log is stored before the three closing steps, which receive no arguments.
		TestLabVO.setLogs(logs.toString());
		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();

	}

	@After
	public void tearDown() throws Exception {
	}
}
