/*
 * Replays read-only show and trace commands on four devices of lab_176, then grades them. Setup
 * stores the lab id in TestLabVO before the other static calls and keeps the controller they
 * return. The test loads each device, runs its command list, and hands the shared log to the
 * grading steps.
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

public class TestLab176 {
  private static final String testLabId = "lab_176";
  /**
   * Assigned once in setUpBeforeClass and used for every loadDevice call; stays null if that setup
   * throws before its last line.
   */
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
    // One buffer is passed to every executeCommands call below, so the final log holds all four
    // sessions in device order.
    StringBuffer logs = new StringBuffer();

    TestLabUtils.loadLab();

    selectDev.setDevID(0);
    selectDev.setDevType("r");
    controler.loadDevice(selectDev);
    ArrayList<String[]> commands = new ArrayList<String[]>();
    // Each entry is a {text, key} pair, and every session here opens with an empty line. This one
    // sends only the console password, with no enable step.
    commands.add(new String[] {"", "ENTER"});
    commands.add(new String[] {"ciscopress", "ENTER"});
    commands.add(new String[] {"show ip interface", "ENTER"}); // informacoes ip de todas as interfaces
    commands.add(new String[] {"show interfaces", "ENTER"}); // mostra informacoes das placas
    TestLabUtils.executeCommands(commands, logs);
    // The same SelectDeviceVO is reused, so ID and type are both reset. ID 0 recurs with other
    // types, so the pair picks the device.
    selectDev.setDevID(0);
    selectDev.setDevType("p");
    controler.loadDevice(selectDev);
    commands = new ArrayList<String[]>();
    // The type "p" session sends no password before its command.
    commands.add(new String[] {"", "ENTER"});
    commands.add(new String[] {"tracert 10.3.3.3", "ENTER"}); //tracert (rastreador) rastrear o pacote ate encontrar o destino
    TestLabUtils.executeCommands(commands, logs);
    
    selectDev.setDevID(0);
    selectDev.setDevType("s");
    controler.loadDevice(selectDev);
    commands = new ArrayList<String[]>();
    commands.add(new String[] {"", "ENTER"});
    commands.add(new String[] {"ciscopress", "ENTER"});
    commands.add(new String[] {"show interface fa0/11 switchport", "ENTER"}); // mostra informacao sobre a interface 
    TestLabUtils.executeCommands(commands, logs);
    selectDev.setDevID(2);
    selectDev.setDevType("s");
    controler.loadDevice(selectDev);
    commands = new ArrayList<String[]>();
    commands.add(new String[] {"", "ENTER"});
    commands.add(new String[] {"ciscopress", "ENTER"});
    commands.add(new String[] {"show mac address-table vlan 10", "ENTER"});
   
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
