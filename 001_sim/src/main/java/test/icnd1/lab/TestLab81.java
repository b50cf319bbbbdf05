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

public class TestLab81 {
	
	private static final String testLabId="lab_81";
	
	private static CustomUI controler;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// Stored before the setup calls that follow, which take no arguments.
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler=TestLabUtils.getControler();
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
		StringBuffer logs= new StringBuffer();
        TestLabUtils.loadLab();
        
        selectDev.setDevID(1);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
        
        ArrayList<String[]> commands=new ArrayList<String[]>();
        
		commands.add(new String[]{"", "ENTER"});
		commands.add(new String[]{"enable", "ENTER"});
		commands.add(new String[]{"configure terminal", "ENTER"});
		commands.add(new String[]{"line vty 0 4", "ENTER"});
		// login local makes the VTY lines check the local username database, which the username
		// line below fills.
		commands.add(new String[]{"login local", "ENTER"});
		commands.add(new String[]{"transport input telnet ssh", "ENTER"});
		commands.add(new String[]{"username r2-user password ciscopress", "ENTER"});
		// IOS requires a domain name before it will generate RSA keys, so this line must come
		// before the crypto command.
		commands.add(new String[]{"ip domain-name example.com", "ENTER"});
		commands.add(new String[]{"crypto key generate rsa", "ENTER"});
		// Answers the key-size prompt from crypto key generate rsa with a 512-bit modulus.
		commands.add(new String[]{"512", "ENTER"});

		
		TestLabUtils.executeCommands(commands, logs);
		
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		
		controler.loadDevice(selectDev);
		
		commands=new ArrayList<String[]>();
        
		commands.add(new String[]{"", "ENTER"});
		// Logs in with the username created on router 1 in the first batch; the next line answers
		// its password prompt.
		commands.add(new String[]{"ssh -l r2-user 10.1.2.12", "ENTER"});
		commands.add(new String[]{"ciscopress", "ENTER"});
		commands.add(new String[]{"show ip interface brief", "ENTER"});
		
		TestLabUtils.executeCommands(commands, logs);
        
        TestLabVO.setLogs(logs.toString());
        
        TestLabUtils.createFile();
        
        TestLabUtils.compareCommandOutputs();
        
        TestLabUtils.testGrading();

	}
	
	@After
	public void tearDown() throws Exception{
	}

}
