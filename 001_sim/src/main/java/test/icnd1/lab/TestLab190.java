/*
 * Logs in to type "r" device 0 of lab_190, enters configuration mode and sends telnet and ping
 * from there. The log is stored, written, graded and compared in that order.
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

public class TestLab190 {
  private static final String testLabId = "lab_190";
  /**
   * Assigned once in setUpBeforeClass; stays null if an earlier setup call throws.
   */
  private static CustomUI controler;

  @BeforeClass
  public static void setUpBeforeClass() throws Exception {
    TestLabVO.setLabId(testLabId);
    TestLabUtils.topologyId();
    ReadFromXmlDAO.getPOC();
    // Fetched last, after the lab id is stored and the other setup calls have run.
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
    // Telnet and ping are sent while still in configuration mode, before end, so their output is
    // logged from that mode.
    commands.add(new String[] {"telnet 192.168.18.33", "ENTER"});
    commands.add(new String[] {"ping 192.168.18.34", "ENTER"});
    commands.add(new String[] {"end", "ENTER"});
    // This is the only executeCommands call, so the log holds this single session.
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
