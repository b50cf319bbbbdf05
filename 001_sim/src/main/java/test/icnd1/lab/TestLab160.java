/*
 * Runs one simulated ACL lab as a JUnit 4 test, using the same lab-id setup and shared controller.
 * The first router builds extended list 100 and applies it inbound on serial0/0/0. The second
 * router then tries telnet and ping to 192.168.1.17. Both command batches write into one
 * StringBuffer, whose text goes to TestLabVO before the file is created; here grading runs before
 * the output comparison.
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

public class TestLab160 {
	// Initiierar
    private final static String testLabId = "lab_160";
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
		
		// Laddar upp device 1: North
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// Exec och priv
		commands.add(new String[]{ "", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "enable", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		// Konfig och access-list
		commands.add(new String[]{ "configure terminal", "ENTER" });
		commands.add(new String[]{ "access-list 100 deny tcp any any eq 23", "ENTER" });
		
		// Resten av aclerna
		commands.add(new String[]{ "access-list 100 deny tcp any any eq 80", "ENTER" });
		// Entries match first to last: Telnet port 23 and HTTP port 80 are denied, and this final
		// permit keeps all other IP traffic from falling to the list's implicit deny.
		commands.add(new String[]{ "access-list 100 permit ip any any", "ENTER" });
		commands.add(new String[]{ "interface serial0/0/0", "ENTER" });
		commands.add(new String[]{ "ip access-group 100 in", "ENTER" });
		
		// Avslutar access-listen.
		commands.add(new String[]{ "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Laddar upp device 2: South | R1
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		commands.add(new String[]{ "", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		// Only user mode is entered on this router; if the path enters North on serial0/0/0,
		// telnet hits the port 23 deny while ping, being ICMP, reaches the permit entry.
		commands.add(new String[]{ "telnet 192.168.1.17", "ENTER" });
		commands.add(new String[]{ "ping 192.168.1.17", "ENTER" });
		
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
