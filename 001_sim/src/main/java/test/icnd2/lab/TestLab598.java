/*
 * Replays a fixed router console script for lab_598 and passes the captured transcript to the
 * TestLabUtils checks. Class setup stores the lab id in TestLabVO and caches the CustomUI
 * controller once in a static field. The single test then loads the lab, opens device 0, types the
 * commands, stores the transcript and runs file creation, output comparison and grading in that
 * order. The script sets an SNMP read-only community, a trap host and link up/down traps, then
 * shows the community and host tables.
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

public class TestLab598 {
	
	private static final String testLabId = "lab_598";
	
	private static CustomUI controler;
	
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		// Set first because the setup calls after it take no arguments, and TestLabVO is the only
		// place this class passes the lab id.
		TestLabVO.setLabId(testLabId);
		
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler = TestLabUtils.getControler();
		
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * Test method for {@link test.utils.TestLabUtils#loadLab()}.
	 */
	@Test
	public final void testLoadLab() {
			
		SelectDeviceVO selectDev = new SelectDeviceVO();
		
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
		
		ArrayList<String[]> commands = new ArrayList<String[]>();
		
		// Each entry is the text to type plus the closing key. A bare ENTER, the password, enable
		// and the password again reach privileged mode before any configuration is typed.
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});	
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"snmp-server community Sim-RO ro", "ENTER"});
		commands.add(new String[]{"snmp-server host 10.10.10.100 traps version 2c trap-RO", "ENTER"});
		commands.add(new String[]{"snmp-server enable traps snmp linkup linkdown", "ENTER"});
		commands.add(new String[]{"end", "ENTER"});
		commands.add(new String[]{"show snmp community", "ENTER"});
		commands.add(new String[]{"show snmp host", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
		
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile();
		
		TestLabUtils.compareCommandOutputs();	
		
		TestLabUtils.testGrading();
		
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}	

}
