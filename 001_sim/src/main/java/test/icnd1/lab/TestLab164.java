/*
 * Runs one simulated addressing lab as a JUnit 4 test. After the shared setup, a single router
 * shows its interfaces in user mode, enters configuration, addresses fa0/0 and s0/0/0, returns
 * with end and pings two hosts. All commands share one StringBuffer, whose text is stored in
 * TestLabVO before the file is created, graded and compared.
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

public class TestLab164 {
	// Initiierar
    private final static String testLabId = "lab_164";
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

	// Start 
	@Test
	public final void testLoadLab() {
		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs	= new StringBuffer();
		ArrayList<String[]> commands = null;
		
		// Laddar upp labbet.
		TestLabUtils.loadLab();
		
		// Laddar upp device 1: Detta kommer bli vår redigerade router
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// Exec, och visa ips
		commands.add(new String[]{ "", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		// Shown before enable, so the log holds the interface state ahead of any change.
		commands.add(new String[]{ "show ip interface brief", "ENTER" });
		
		// Priv och konfig
		commands.add(new String[]{ "enable", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "configure terminal", "ENTER" });
		
		// Interface och IP-adresser
		commands.add(new String[]{ "interface fa0/0", "ENTER" });
		commands.add(new String[]{ "ip address 10.10.10.1 255.255.255.0", "ENTER" });
		
		// ip adress interface två
		commands.add(new String[]{ "interface s0/0/0", "ENTER" });
		commands.add(new String[]{ "ip address 172.16.10.1 255.255.255.0", "ENTER" });
		
		// Avslut och test
		commands.add(new String[]{ "end", "ENTER" });
		
		// Testar konfigurationen.
		commands.add(new String[]{ "ping 10.10.20.101", "ENTER" });
		commands.add(new String[]{ "ping 10.10.10.101", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());
		// Spara slutkommandona.
		TestLabUtils.createFile();

		TestLabUtils.testGrading();
		TestLabUtils.compareCommandOutputs();
	}
	// Stopp 

    
    @After
    public void tearDown() throws Exception {
    }

}
