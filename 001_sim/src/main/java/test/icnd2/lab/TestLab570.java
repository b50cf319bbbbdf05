/*
 * Drives a scripted troubleshooting session on lab_570 through the simulator's device consoles and
 * then grades it. Class setup stores the lab ID and fetches the shared controller. The test loads
 * the lab, then switches between PCs and routers by reusing one SelectDeviceVO, and sends each
 * device a batch of command lines through TestLabUtils.executeCommands. Every batch appends to the
 * same log buffer, so the log holds all output in the order the batches run. After the last batch,
 * the log text is stored in TestLabVO and the file, comparison and grading steps run.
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

public class TestLab570 {

	private static final String testLabId = "lab_570";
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
		// The same buffer is passed to every executeCommands call below, so it collects the log of
		// the whole session.
		StringBuffer logs = new StringBuffer();
		TestLabUtils.loadLab();

		// PC1
		selectDev.setDevID(0);
		// The type is set together with the ID every time because numeric IDs repeat across types
		// in this method, for example ID 0 is used with both p and r.
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
	
		// Each entry pairs a command line with the key sent after it.
		commands.add(new String[] { "ping 192.168.1.9", "ENTER" });
		commands.add(new String[] { "tracert 192.168.1.138", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		// Cleared after each batch so the next device receives only its own commands.
		commands.clear();

		// PC2
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "ping 192.168.1.33", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);		
		commands.clear();	

		// PC3
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "ping 192.168.1.65", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// PC4
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);
		
		commands.add(new String[] { "ping 192.168.1.137", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// Router 1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		
		// The empty line and the string after it come before any other command in every router
		// batch here.
		commands.add(new String[] { "", "ENTER" });	
		commands.add(new String[] { "ciscopress", "ENTER" });		
		commands.add(new String[] { "show ip interface brief", "ENTER" });		
		commands.add(new String[] { "show ip route 192.168.1.138", "ENTER" });		
		commands.add(new String[] { "ping 192.168.1.162", "ENTER" });				
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// router 4
		selectDev.setDevID(3);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);		
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip route 192.168.1.10", "ENTER" });		
		commands.add(new String[] { "show ip route", "ENTER" });		
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface fastethernet 0/0", "ENTER" });
		commands.add(new String[] { "no ip address 192.168.1.11 255.255.255.240 secondary", "ENTER" });		
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// PC1
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);		
		commands.add(new String[] { "ping 192.168.1.138", "ENTER" });
		commands.add(new String[] { "tracert 192.168.1.138", "ENTER" });
		commands.add(new String[] { "tracert 192.168.1.134", "ENTER" });						
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// router 1
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);	
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show cdp neighbor detail", "ENTER" });		
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });		
		commands.add(new String[] { "telnet 192.168.1.22", "ENTER" });		
		commands.add(new String[] { "", "ENTER" });				
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "show ip interface brief", "ENTER" });			
		commands.add(new String[] { "exit", "ENTER" });			
		commands.add(new String[] { "show ip route 192.168.1.34", "ENTER" });						
		commands.add(new String[] { "show ip route", "ENTER" });				
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "no ip route 192.168.1.32 255.255.255.240 192.168.1.22", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);
		commands.clear();

		// pc 1
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);	
		commands.add(new String[] { "ping 192.168.1.34", "ENTER" });				
		TestLabUtils.executeCommands(commands, logs);
		commands.clear();
		
		// pc2
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);		
		commands.add(new String[] { "ping 192.168.1.10", "ENTER" });		
		commands.add(new String[] { "ping 192.168.1.66", "ENTER" });				
		commands.add(new String[] { "ping 192.168.1.138", "ENTER" });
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
