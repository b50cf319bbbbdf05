/*
 * Gives type "s" device 0 of lab_178 a management address and default gateway, then pings across
 * subnets. The single session's log is stored, written, graded and compared in that order.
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

public class TestLab178 {
  private static final String testLabId = "lab_178";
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
    // The address goes on interface vlan 1, which is brought up before it is addressed.
    commands.add(new String[] {"interface vlan 1", "ENTER"});
    commands.add(new String[] {"no shutdown", "ENTER"});
    commands.add(new String[] {"ip address 172.16.160.3 255.255.224.0", "ENTER"});
    commands.add(new String[] {"ip default-gateway 172.16.160.1", "ENTER"});
    commands.add(new String[] {"end", "ENTER"});
    commands.add(new String[] {"ping 172.16.192.12", "ENTER"});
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
