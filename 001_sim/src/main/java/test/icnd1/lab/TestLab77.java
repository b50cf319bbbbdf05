/*
 * Applies the same seven access list 100 entries as TestLab76 on the device with id 2, with source
 * and destination swapped in each line. The list is bound inbound on serial 0/0/1 instead, and
 * there is no pause before the batch is typed. The logs then go through file creation, output
 * comparison and grading, in that order.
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

public class TestLab77 {
	private static final String testLabId= "lab_77";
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
    	// With the host now in the source position, these lines match traffic sent from .190 and
    	// from the .128 to .191 block. Because of the ordering, ICMP from .190 still matches its
    	// permit before the block deny.
    	commands.add(new String[]{"access-list 100 permit icmp host 172.30.4.190 any","ENTER"});
    	commands.add(new String[]{"access-list 100 deny icmp 172.30.4.128 0.0.0.63 any","ENTER"});
    	// A port qualifier written right after the source address matches the source port. These
    	// lines therefore apply to TCP sent from port 22, or from telnet's port 23, on those two
    	// hosts.
    	commands.add(new String[]{"access-list 100 permit tcp host 172.30.4.190 eq 22 any","ENTER"});
    	commands.add(new String[]{"access-list 100 permit tcp host 172.30.4.233 eq 22 any","ENTER"});
    	commands.add(new String[]{"access-list 100 deny tcp host 172.30.4.190 eq telnet any","ENTER"});
    	commands.add(new String[]{"access-list 100 deny tcp host 172.30.4.233 eq telnet any","ENTER"});    	
    	commands.add(new String[]{"access-list 100 permit ip any any","ENTER"});
    	commands.add(new String[]{"interface serial 0/0/1","ENTER"});
    	// No end is typed, so the script finishes while still in interface configuration.
    	commands.add(new String[]{"ip access-group 100 in","ENTER"});    	
		   
		TestLabUtils.executeCommands(commands,logs);
		TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
        
	}
	@After
	public void tearDown() throws Exception {
	}

}
