/*
 * Runs one simulated routing lab as a JUnit 4 test. After the shared setup, the first router shows
 * its table, traces to two addresses, removes one static route and shows the table again. A second
 * router then clears the passive setting on serial0/0/0 under OSPF process 10. Both batches write
 * into one StringBuffer, whose text is stored in TestLabVO before the file is created, graded and
 * compared.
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

public class TestLab163 {
	// Initiierar
    private final static String testLabId = "lab_163";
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
		// Exec, priv, routing
		commands.add(new String[]{ "", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "enable", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "show ip route", "ENTER" });
		
		// Traceroute
		commands.add(new String[]{ "traceroute 192.168.2.2", "ENTER" });
		// The traces run before the route change, so the log keeps the path taken while the static
		// route is still present.
		commands.add(new String[]{ "traceroute 192.168.2.254", "ENTER" });
		
		// Konfig och felaktig routing.
		commands.add(new String[]{ "configure terminal", "ENTER" });
		// The prefix, mask and next hop must match the configured route exactly for the no form to
		// remove it.
		commands.add(new String[]{"no ip route 192.168.2.0 255.255.255.0 192.168.13.3", "ENTER" });
		
		// Avslut och routingtabell
		commands.add(new String[]{ "exit", "ENTER" });
		commands.add(new String[]{ "show ip route", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Laddar upp device 2: Detta kommer bli vår andra router
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		// Ospf och ok.
		commands = new ArrayList<String[]>();
		commands.add(new String[]{ "", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "enable", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "configure terminal", "ENTER" });
		commands.add(new String[]{ "router ospf 10", "ENTER" });
		// Clearing passive mode lets OSPF send hellos on serial0/0/0 so a neighbor can form there.
		commands.add(new String[]{ "no passive-interface serial0/0/0", "ENTER" });
		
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
