/*
 * Runs one simulated ACL lab as a JUnit 4 test. After the shared setup, a single router shows its
 * access lists, rebuilds extended list 100 in configuration mode and shows the lists again, so the
 * log holds a before and an after view. The text of the one StringBuffer is stored in TestLabVO
 * before the file is created, graded and compared.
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

public class TestLab161 {
	// Initiierar
    private final static String testLabId = "lab_161";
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
		// Exec, priv, 
		commands.add(new String[]{ "", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		commands.add(new String[]{ "show access-list", "ENTER" });
		commands.add(new String[]{ "enable", "ENTER" });
		commands.add(new String[]{ "ciscopress", "ENTER" });
		
		// Konfig och access-list
		commands.add(new String[]{ "configure terminal", "ENTER" });
		// Removing list 100 first makes the next entries start a fresh list instead of being
		// appended after the old entries.
		commands.add(new String[]{ "no access-list 100", "ENTER" });
		commands.add(new String[]{ "access-list 100 deny tcp 172.20.40.0 0.0.7.255 172.20.9.128 0.0.0.63 eq 20", "ENTER" });
		
		// Resten av aclerna
		commands.add(new String[]{ "access-list 100 deny tcp 172.20.40.0 0.0.7.255 172.20.9.128 0.0.0.63 eq 21", "ENTER" });
		// Without this permit, the implicit deny at the end of the list would drop all traffic not
		// matched above.
		commands.add(new String[]{ "access-list 100 permit ip 172.20.40.0 0.0.7.255 172.20.9.128 0.0.0.63", "ENTER" });
		
		// Avslutar access-lista.
		commands.add(new String[]{ "end", "ENTER" });
		commands.add(new String[]{ "show access-lists", "ENTER" });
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
