/*
 * Checks host-name mapping in lab_179. Type "r" device 1 only lists its interfaces, then device 0
 * maps two names to addresses and pings by name. Both sessions feed one log buffer that is stored,
 * written, graded and compared in that order.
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

public class TestLab179 {
  private static final String testLabId = "lab_179";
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

  /**
   * Check all configuration commands done by the trainee
   */
  @Test
  public final void testLoadLab() {
    SelectDeviceVO selectDev = new SelectDeviceVO();
    StringBuffer logs = new StringBuffer();

    TestLabUtils.loadLab();

    selectDev.setDevID(1);
    selectDev.setDevType("r");
    controler.loadDevice(selectDev);
    ArrayList<String[]> commands = new ArrayList<String[]>();
    commands.add(new String[] {"", "ENTER"});
    
    commands.add(new String[] {"ciscopress", "ENTER"});
    // Device 1 is only inspected; with no enable step, this runs from the mode reached after the
    // console password.
    commands.add(new String[] {"show ip interface brief", "ENTER"});
    TestLabUtils.executeCommands(commands, logs);
    // Switching devices resets both fields of the reused SelectDeviceVO, and a fresh command list
    // follows.
    selectDev.setDevID(0);
    selectDev.setDevType("r");
    controler.loadDevice(selectDev);
    commands = new ArrayList<String[]>();
    commands.add(new String[] {"", "ENTER"});
    commands.add(new String[] {"ciscopress", "ENTER"});
    commands.add(new String[] {"enable", "ENTER"});
    commands.add(new String[] {"ciscopress", "ENTER"});
    commands.add(new String[] {"configure terminal", "ENTER"});
  
    // mapeando nomes de host a enderecos ip na tabela local
    commands.add(new String[] {"ip host R2-WAN 10.22.2.2", "ENTER"});
    // Each name here must match the ping targets below exactly, or those pings use a name with no
    // local mapping.
    commands.add(new String[] {"ip host R2-LAN 10.23.2.2", "ENTER"});
    
    commands.add(new String[] {"end", "ENTER"});
   
    commands.add(new String[] {"show hosts", "ENTER"}); // exibe a tabela de hosts
    // The pings come after end and after both mappings, so each name is already in the local table
    // when it is used.
    commands.add(new String[] {"ping R2-WAN", "ENTER"}); // ping pelo nome mapeado
    commands.add(new String[] {"ping R2-LAN", "ENTER"});
    
    TestLabUtils.executeCommands(commands, logs);
    TestLabVO.setLogs(logs.toString());
    TestLabUtils.createFile();
    TestLabUtils.testGrading();
    TestLabUtils.compareCommandOutputs();
  }

  @After
  public void tearDown() throws Exception {
  }

}
