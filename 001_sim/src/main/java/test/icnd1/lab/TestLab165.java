/*
 * Runs one simulated two-router addressing lab as a JUnit 4 test. After the shared setup, each
 * router in turn gets a LAN address on fa0/0 and a serial address. The second router then pings a
 * host on each LAN. Both batches write into one StringBuffer, whose text goes to TestLabVO before
 * the file is created, graded and compared.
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

public class TestLab165 {
	// Initiierar
    private final static String testLabId = "lab_165";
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
		// Device ID 0 is configured first; the same SelectDeviceVO is later reused for ID 1.
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// Exec och priv
		commands.add(new String[]{ "", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "enable", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		
		// En IP-adress
		commands.add(new String[]{ "configure terminal", "ENTER" });
		commands.add(new String[]{ "interface fa0/0", "ENTER" });
		commands.add(new String[]{ "ip address 172.16.1.1 255.255.255.0", "ENTER" });
		
		// en IP-adress till
		commands.add(new String[]{ "interface s0/0/0", "ENTER" });
		commands.add(new String[]{ "ip address 172.16.10.1 255.255.255.0", "ENTER" });
		commands.add(new String[]{ "end", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);
		
		// Laddar upp device 2: Detta kommer bli vår andra router
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		// Changing the shared SelectDeviceVO and calling loadDevice again switches the target
		// before the next batch.
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// Exec och priv
		commands.add(new String[]{ "", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "enable", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		
		// IP address
		commands.add(new String[]{ "configure terminal", "ENTER" });
		commands.add(new String[]{ "interface fa0/0", "ENTER" });
		commands.add(new String[]{ "ip address 172.16.2.2 255.255.255.0", "ENTER" });
		
		// IP address nr 2
		commands.add(new String[]{ "interface s0/0/1", "ENTER" });
		commands.add(new String[]{ "ip address 172.16.10.2 255.255.255.0", "ENTER" });
		commands.add(new String[]{ "end", "ENTER" });
		
		// Ping testes
		commands.add(new String[]{ "ping 172.16.1.101", "ENTER" });
		commands.add(new String[]{ "ping 172.16.2.101", "ENTER" });
		
		TestLabUtils.executeCommands(commands, logs);

		// The log text is copied to TestLabVO only after both batches have run.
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
