/*
 * Loads the lab, then builds extended access list 100 on the router selected as device 2 and binds
 * it inbound to serial 0/0/0. After a fixed pause, all the lines are typed in one batch and the
 * output is logged. The lab is then graded through the shared utilities, with outputs compared
 * before the grading call.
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

public class TestLab76 {
	private static final String testLabId= "lab_76";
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
		/*
		 * R3 Config
		 */
		selectDev.setDevID(2);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);
		ArrayList<String[]> commands = new ArrayList<String[]>();
		commands.add(new String[]{"","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"enable","ENTER"});
		commands.add(new String[]{"ciscopress","ENTER"});
		commands.add(new String[]{"configure terminal","ENTER"});
    	commands.add(new String[]{"access-list 100 permit icmp any host 172.30.4.190","ENTER"});
    	commands.add(new String[]{"access-list 100 deny icmp any 172.30.4.128 0.0.0.63","ENTER"});
    	// Port 22 permits come before the telnet denies. The final permit ip any any catches
    	// everything not matched earlier, which otherwise would hit the implicit deny at the end
    	// of every access list.
    	commands.add(new String[]{"access-list 100 permit tcp any host 172.30.4.190 eq 22","ENTER"});
    	commands.add(new String[]{"access-list 100 permit tcp any host 172.30.4.233 eq 22","ENTER"});
    	commands.add(new String[]{"access-list 100 deny tcp any host 172.30.4.190 eq telnet","ENTER"});
    	commands.add(new String[]{"access-list 100 deny tcp any host 172.30.4.233 eq telnet","ENTER"});
    	commands.add(new String[]{"access-list 100 permit ip any any","ENTER"});
    	commands.add(new String[]{"interface serial 0/0/0","ENTER"});
    	// The list has no effect until it is bound; "in" applies it to packets that arrive on this
    	// serial interface.
    	commands.add(new String[]{"ip access-group 100 in","ENTER"});  
    	// The two-second pause runs after the list is built and before anything is typed. An
    	// interruption is only printed, and the test carries on.
    	try {
    		// short pause before the commands are sent
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    	TestLabUtils.executeCommands(commands,logs);
 
		TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        // Here the outputs are compared before grading, which is the reverse of the order in
        // TestLab74 and TestLab75.
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
        
	}
	@After
	public void tearDown() throws Exception {
	}

}
