/*
 * Sets port speed and duplex on type "s" device 0 of lab_19, first on one port and then on a
 * range, with a show after each change. The single session's log is stored, written, compared and
 * then graded, in that order.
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

public class TestLab19 {
  private static final String testLabId = "lab_19";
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

    selectDev.setDevID(0);
    selectDev.setDevType("s");
    controler.loadDevice(selectDev);
    ArrayList<String[]> commands = new ArrayList<String[]>();
    commands.add(new String[] {"", "ENTER"});
    commands.add(new String[] {"ciscopress", "ENTER"});
    commands.add(new String[] {"enable", "ENTER"});
    commands.add(new String[] {"ciscopress", "ENTER"});
    commands.add(new String[] {"configure terminal", "ENTER"});
    
    // configurando uma porta individualmente
    commands.add(new String[] {"interface f0/1", "ENTER"});
    // Speed and duplex apply to f0/1 only, the interface selected just above.
    commands.add(new String[] {"speed 100", "ENTER"});
    commands.add(new String[] {"duplex full", "ENTER"});
    commands.add(new String[] {"end", "ENTER"});
    // Issued after end, so the port settings are inspected outside configuration mode.
    commands.add(new String[] {"show interfaces fa0/1", "ENTER"});
    
    // Needed again because end left configuration mode; without it, the range command below would
    // be entered outside configuration mode.
    commands.add(new String[] {"configure terminal", "ENTER"});
    
    // selecionando um intervalo de portas
    commands.add(new String[] {"interface range fa0/2 - 3", "ENTER"});
    
    //mudando de velocidade
    commands.add(new String[] {"speed 10", "ENTER"});
    // The range fa0/2 - 3 covers fa0/2 and fa0/3, so 10 Mb/s full duplex is set on both ports
    // together.
    commands.add(new String[] {"duplex full", "ENTER"});
    commands.add(new String[] {"end", "ENTER"});
    
    // mostra a configuracao em execucao
    commands.add(new String[] {"show running-config", "ENTER"});
   
    TestLabUtils.executeCommands(commands, logs);
    TestLabVO.setLogs(logs.toString());
    TestLabUtils.createFile();
   
    TestLabUtils.compareCommandOutputs();
    TestLabUtils.testGrading();
    
  }

  @After
  public void tearDown() throws Exception {
  }

}
