/*
 * Runs one simulated NAT lab as a JUnit 4 test. After the shared setup, a single router gets a
 * source list, two static translations and an address pool, marks its inside and outside
 * interfaces, and reports statistics. Dynamic overload translation is then added, and statistics
 * and translations are shown again. All commands go in one batch into one StringBuffer, whose text
 * is stored in TestLabVO before file creation, grading and comparison.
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

public class TestLab162 {
	// Initiierar
    private final static String testLabId = "lab_162";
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
		// Exec, priv och konfig
		commands.add(new String[]{ "", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "enable", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "configure terminal", "ENTER" });

		// Access-lista
		commands.add(new String[]{ "access-list 1 permit 10.200.2.0 0.0.1.255", "ENTER" });
		
		// StatiskaNAT
		commands.add(new String[]{ "ip nat inside source static 10.200.3.100 192.200.1.135", "ENTER" });
		commands.add(new String[]{ "ip nat inside source static 10.200.3.101 192.200.1.136", "ENTER" });
		commands.add(new String[]{ "ip nat pool CS1 192.200.1.141 192.200.1.254 netmask 255.255.255.128", "ENTER" });
				
		// Interface och NAT
		commands.add(new String[]{ "interface FastEthernet0/0", "ENTER" });
		commands.add(new String[]{ "ip nat inside", "ENTER" });
		commands.add(new String[]{ "exit", "ENTER" });
		commands.add(new String[]{ "interface serial 0/0/0", "ENTER" });
		commands.add(new String[]{ "ip nat outside", "ENTER" });
		
		// Avslut och statistik
		commands.add(new String[]{ "exit", "ENTER" });
		commands.add(new String[]{ "end", "ENTER" });
		// Statistics are shown once before the dynamic rule exists and once after, so the log
		// records both states.
		commands.add(new String[]{ "show ip nat statistics", "ENTER" });
		
		// Konfig och dynamisk pool
		commands.add(new String[]{ "configure terminal", "ENTER" });
		// Overload lets many inside hosts share pool addresses by port; list 1 chooses which
		// sources are translated.
		commands.add(new String[]{ "ip nat inside source list 1 pool CS1 overload", "ENTER" });
		commands.add(new String[]{ "end", "ENTER" });
		commands.add(new String[]{ "show ip nat statistics", "ENTER" });
		commands.add(new String[]{ "show ip nat translations", "ENTER" });
		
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
