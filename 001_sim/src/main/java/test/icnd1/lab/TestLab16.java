/*
 * Runs one simulated lab as a JUnit 4 test. Class setup stores the lab id in TestLabVO and fetches
 * a shared CustomUI controller. The test then loads the lab, selects each device through that
 * controller and feeds it a scripted command list. Two PCs get addresses and gateways, then a
 * switch gets VLAN 2 and access-port assignments, with show commands in between. One StringBuffer
 * goes to every executeCommands call, and its text is stored in TestLabVO only after the last
 * call, before the file is created, outputs are compared and grading runs.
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

public class TestLab16 {
	// Initiierar
    private final static String testLabId = "lab_16";
    private static CustomUI controler;
    
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
		// The id is stored first so it is already in place before the remaining setup calls run.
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

	// Start 1: VLAN
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs	= new StringBuffer();
		ArrayList<String[]> commands = null;
		
		// Laddar upp labbet.
		TestLabUtils.loadLab();
		
		// Laddar upp device 1: Rena PCn
		selectDev.setDevID(0);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{ "ip address 192.168.2.1 255.255.255.192", "ENTER" });
		commands.add(new String[]{ "gateway 192.168.2.62", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Laddar upp device 2: Rena PCn
		selectDev.setDevID(1);
		selectDev.setDevType("p");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{ "ip address 192.168.3.1 255.255.255.192", "ENTER" });
		commands.add(new String[]{ "gateway 192.168.3.62", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Laddar upp device 3: Start-swtichen
		selectDev.setDevID(0);
		// The same SelectDeviceVO is changed and passed again; ID 0 is reused here, now with type
		// "s" instead of "p".
		selectDev.setDevType("s");
		controler.loadDevice(selectDev);

		// Exec, Priv, Fas0/1 and Fas0/2.
		commands = new ArrayList<String[]>();
		commands.add(new String[]{ "", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		// VLAN state is shown in user mode first and again after each port change, so the log
		// captures it at three points.
		commands.add(new String[]{ "show vlan brief", "ENTER" });
		commands.add(new String[]{ "show mac address-table dynamic", "ENTER" });
		commands.add(new String[]{ "enable", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "configure terminal", "ENTER" });
		commands.add(new String[]{ "vlan 2", "ENTER" });
		commands.add(new String[]{ "name fred", "ENTER" });
		commands.add(new String[]{ "interface Fa0/1", "ENTER" });
		commands.add(new String[]{ "switchport mode access", "ENTER" });
		commands.add(new String[]{ "switchport access vlan 2", "ENTER" });
		commands.add(new String[]{ "end", "ENTER" });
		commands.add(new String[]{ "show vlan brief", "ENTER" });
		commands.add(new String[]{ "configure terminal", "ENTER" });
		commands.add(new String[]{ "interface Fa0/2", "ENTER" });
		commands.add(new String[]{ "switchport mode access", "ENTER" });
		commands.add(new String[]{ "switchport access vlan 3", "ENTER" });
		commands.add(new String[]{ "end", "ENTER" });
		commands.add(new String[]{ "show vlan brief", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		
		// Spara slutkommandona.
		TestLabUtils.createFile();

		TestLabUtils.compareCommandOutputs();

		TestLabUtils.testGrading();
	}
	// Stopp 1: VLAN
    
    @After
    public void tearDown() throws Exception {
    }

}
