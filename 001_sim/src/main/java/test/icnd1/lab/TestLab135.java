/*
 * Runs a long lab_135 session that switches between devices of types "p", "s" and "r" across
 * several ids. The session pings targets, reads ARP and MAC tables, and then defines ip host names
 * on two devices. Every batch appends to one StringBuffer, so the order of loads and batches sets
 * the order of the graded log. Some loads are preceded by a one-second pause. The final buffer is
 * published to TestLabVO before the file, grading and comparison steps run.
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

public class TestLab135 {
	private static final String testLabId = "lab_135";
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

		// This pauses one second. If the sleep is interrupted, the interrupt flag is set again so
		// the interruption is not lost for code that runs later on this thread.
		try { Thread.sleep(1*1000); } catch (InterruptedException ex) { Thread.currentThread().interrupt(); }
		// The type-"p" batches start directly with their command, with no empty line or credential
		// entry before it.
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 172.16.16.3", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		try { Thread.sleep(1*1000); } catch (InterruptedException ex) { Thread.currentThread().interrupt(); }
		// This is the same ping as the batch above, run again after a second pause, so the log
		// holds both runs.
		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 172.16.16.3", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		// The MAC table is read after the pings above, so its contents follow from that traffic.
		selectDev.setDevID(0);
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "show mac address-table", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		try { Thread.sleep(1*1000); } catch (InterruptedException ex) { Thread.currentThread().interrupt(); }
		selectDev.setDevID(3);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 172.16.16.3", "ENTER" });
		// This is the ARP listing on the type "p" device, taken right after its third ping to
		// 172.16.16.3.
		commands.add(new String[] { "arp -a", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);

		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// This opens the router session with the empty line, credential and enable entries before
		// the ping and ARP commands.
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "ping 172.16.16.3", "ENTER" });
		commands.add(new String[] { "show ip arp", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		// This moves to a different type "p" device, id 2, which pings another address.
		selectDev.setDevID(2);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 172.16.80.5", "ENTER" });
		commands.add(new String[] { "arp -a", "ENTER" });
	
		TestLabUtils.executeCommands(commands, logs);

		// This reloads device 0 "r" without a credential block. The commands in this batch follow
		// directly after the load.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "ping 172.16.80.5", "ENTER" });
		commands.add(new String[] { " show ip arp", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);

		// This loads the same device again and starts a fresh batch that begins with the empty
		// line, credential and enable entries.
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		// These map the names S1 and PC3 to the two addresses pinged earlier, so the pings below
		// can use the names.
		commands.add(new String[] { "ip host S1 172.16.80.5", "ENTER" });
		commands.add(new String[] { "ip host PC3 172.16.16.3", "ENTER" });
		// This block leaves configuration mode with exit, while the next device's block uses end.
		commands.add(new String[] { "exit", "ENTER" });
		// The names are typed in lower case here although they were defined as S1 and PC3.
		commands.add(new String[] { "ping s1", "ENTER" });
		commands.add(new String[] { "ping pc3", "ENTER" });	
		TestLabUtils.executeCommands(commands, logs);

		// Device 1 gets the same two host entries and pings, so both routers' name resolution
		// shows in the log.
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "ip host S1 172.16.80.5", "ENTER" });
		commands.add(new String[] { "ip host PC3 172.16.16.3", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });
		commands.add(new String[] { "ping s1", "ENTER" });
		commands.add(new String[] { "ping pc3", "ENTER" });	
		TestLabUtils.executeCommands(commands, logs);


		// At this point logs holds the output of every batch above, from all device loads, in
		// order.
		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}

	@After
	public void tearDown() throws Exception {
	}



}
