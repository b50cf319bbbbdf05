/*
 * Runs one simulated remote-login lab as a JUnit 4 test. After the shared setup, device ID 1 is
 * configured first: its vty lines are set to check local usernames and a local user is created.
 * Device ID 0 then telnets to 10.1.2.12. Both batches write into one StringBuffer, whose text goes
 * to TestLabVO before the file is created, graded and compared.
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

public class TestLab166 {
	// Initiierar
    private final static String testLabId = "lab_166";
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
		
		// Laddar upp device 2: Detta kommer bli vår redigerade router
		selectDev.setDevID(1);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		commands = new ArrayList<String[]>();
		// Exec
		commands.add(new String[]{ "", "ENTER" });
		// Priv
		commands.add(new String[]{ "enable", "ENTER" });
		// In this batch, no password entry follows the empty first command or enable.
		commands.add(new String[]{ "configure terminal", "ENTER" });
		// VTY-linjer
		commands.add(new String[]{ "line vty 0 4", "ENTER" });
		// Logincommand.
		commands.add(new String[]{ "login local", "ENTER" });
		// Skapa användarnamn och lösenord.
		commands.add(new String[]{ "username R2-user password ciscopress", "ENTER" });
		// login local needs a local username to check against; the username command above is a
		// global command entered while still in line mode.
		commands.add(new String[]{ "end", "ENTER" });
		TestLabUtils.executeCommands(commands, logs);
		
		// Laddar upp device 1: North
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		commands = new ArrayList<String[]>();
		// Exec
		commands.add(new String[]{ "", "ENTER" });
		// Login
		commands.add(new String[]{ "telnet 10.1.2.12", "ENTER" });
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
