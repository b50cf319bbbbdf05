/*
 * Applies numbered access list 100 inbound on serial0/0/0 of type "r" device 0 in lab_191. The
 * session's log is stored, written, graded and compared in that order.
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

public class TestLab191 {
  private static final String testLabId = "lab_191";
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
    commands.add(new String[] {"enable", "ENTER"});
    commands.add(new String[] {"ciscopress", "ENTER"});
    commands.add(new String[] {"configure terminal", "ENTER"});
    // lista de acesso numerada negando telnet e http
    commands.add(new String[] {"access-list 100 deny tcp any any eq 23", "ENTER"});
    // Entries are checked top down and the first match wins, so the two denies for TCP ports 23
    // and 80 must come before the permit.
    commands.add(new String[] {"access-list 100 deny tcp any any eq 80", "ENTER"});
    // Without this final permit, the implicit deny at the end of an IOS access list would drop all
    // other traffic too.
    commands.add(new String[] {"access-list 100 permit ip any any", "ENTER"});
    commands.add(new String[] {"interface serial0/0/0", "ENTER"});
    // Direction in filters packets as they arrive on serial0/0/0, the interface selected just
    // above.
    commands.add(new String[] {"ip access-group 100 in", "ENTER"});
    // Returns to privileged mode. No show or test traffic follows, so the log ends with the
    // configuration.
    commands.add(new String[] {"end", "ENTER"});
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
