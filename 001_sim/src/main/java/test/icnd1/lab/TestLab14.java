/*
 * Types a short configuration script into device 0 of lab_14 and passes the captured log to the
 * checking helpers. Class setup sets the lab id in TestLabVO, calls topologyId and getPOC, and
 * keeps the CustomUI from getControler. The test loads the lab and the device with no waits and
 * sends ten entries, each a text and key pair. Unlike its neighbours, this file calls
 * compareCommandOutputs before testGrading.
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


public class TestLab14 {

	private static final String testLabId = "lab_14";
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
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

	
		ArrayList<String[]> commands = new ArrayList<String[]>();
		// Empty text with ENTER presses only the key.
		commands.add( new String[] {"", "ENTER"});
		// The interface summary is shown here and again after the change, so the log holds the
		// state before and after.
		commands.add( new String[] {"show ip interface brief", "ENTER"});
		commands.add( new String[] {"enable", "ENTER"});
		commands.add( new String[] {"configure terminal", "ENTER"});
		commands.add( new String[] {"interface Fa0/0", "ENTER"});
		// The address is set inside interface configuration mode, and then no shutdown enables the
		// interface before end leaves that mode.
		commands.add( new String[] {"ip address 10.1.1.4 255.255.255.0", "ENTER"});
		commands.add( new String[] {"no shutdown", "ENTER"});
		commands.add( new String[] {"end", "ENTER"});
		commands.add( new String[] {"show ip interface brief", "ENTER"});
		commands.add( new String[] {"ping 10.1.1.1", "ENTER"});
	
		TestLabUtils.executeCommands(commands, logs);
		
		
		// The buffer's text is stored before file creation, output comparison and grading run, in
		// that order.
		TestLabVO.setLogs(logs.toString());
		
		TestLabUtils.createFile(); 
		
		TestLabUtils.compareCommandOutputs();
		
		TestLabUtils.testGrading();
		
	}

	@After
	public void tearDown() throws Exception {
	}

}
