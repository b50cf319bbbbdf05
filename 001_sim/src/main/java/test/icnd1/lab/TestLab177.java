/*
 * Checks routing tables on two type "r" devices of lab_177. Device 0 is only inspected, then
 * device 1 is reconfigured and inspected again. Both sessions write into one log buffer, which is
 * stored in TestLabVO, written, graded and compared in that order.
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

public class TestLab177 {
  private static final String testLabId = "lab_177";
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
    selectDev.setDevType("r");
    controler.loadDevice(selectDev);
    ArrayList<String[]> commands = new ArrayList<String[]>();
    commands.add(new String[] {"", "ENTER"});
    commands.add(new String[] {"ciscopress", "ENTER"});
    // Device 0 runs show ip route from the mode reached after the console password alone, without
    // enable.
    commands.add(new String[] {"show ip route", "ENTER"});
    TestLabUtils.executeCommands(commands, logs);
    
    selectDev.setDevID(1);
    selectDev.setDevType("r");
    controler.loadDevice(selectDev);
    commands = new ArrayList<String[]>();
    commands.add(new String[] {"", "ENTER"});
    commands.add(new String[] {"ciscopress", "ENTER"});
    // The second password answers the enable prompt; the configuration commands below need
    // privileged mode first.
    commands.add(new String[] {"enable", "ENTER"});
    commands.add(new String[] {"ciscopress", "ENTER"});
    commands.add(new String[] {"configure terminal", "ENTER"});
    // Applied globally before the interface is selected; the next lines then work inside interface
    // serial 0/0/1 until end.
    commands.add(new String[] {"no ip subnet-zero", "ENTER"}); //desabilitando a subrede zero
    commands.add(new String[] {"interface serial 0/0/1", "ENTER"}); 
    commands.add(new String[] {"no shutdown", "ENTER"}); // ligando a interface
    commands.add(new String[] {"end", "ENTER"}); // sai do modo de configuracao
    // Issued after end has left configuration mode, so it follows both changes made above.
    commands.add(new String[] {"show ip route", "ENTER"});
    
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
