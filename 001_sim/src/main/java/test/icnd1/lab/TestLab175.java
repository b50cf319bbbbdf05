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

/**
 * Replays one trainee session on lab_175 and grades it: a named extended access list on R1 blocks
 * telnet and web traffic on serial0/0/0.
 */
public class TestLab175 {
  private static final String testLabId = "lab_175";
  private static CustomUI controler;

  @BeforeClass
  public static void setUpBeforeClass() throws Exception {
    // The lab id must be set before topologyId and getPOC, since every later step reads the
    // current lab from TestLabVO.
    TestLabVO.setLabId(testLabId);
    TestLabUtils.topologyId();
    ReadFromXmlDAO.getPOC();
    // The controller is fetched only after the lab data is loaded, and is shared by the whole
    // class as a static field.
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

    TestLabUtils.loadLab();  //Carregar o lab
    
    // Device 0 of type "r" is the first router; id and type together select the device.
    selectDev.setDevID(0);
    selectDev.setDevType("r");
    
    controler.loadDevice(selectDev); // carregando o R1
    
    ArrayList<String[]> commands = new ArrayList<String[]>();
    // The empty line first closes the setup wizard; without it, the password below would land in
    // the wizard prompt.
    commands.add(new String[] {"", "ENTER"});  // finalizando o wizard
    commands.add(new String[] {"ciscopress", "ENTER"}); // realizando login na console
    commands.add(new String[] {"enable", "ENTER"}); // entrando em modo privilegiado
    commands.add(new String[] {"ciscopress", "ENTER"}); // senha do enable
    commands.add(new String[] {"configure terminal", "ENTER"}); // entrando em modo de configuracao
    
    commands.add(new String[] {"ip access-list extended DenyTelnetWeb", "ENTER"}); // criando a lista de acesso
    // Access list entries are matched in order, so both deny lines must come before "permit ip any
    // any" or they would never match.
    commands.add(new String[] {"deny tcp any any eq 23", "ENTER"}); // NEGANDO qualquer ipv de qualquer origem indo pra qualquer host de destino igual a porta 23 tcp
    commands.add(new String[] {"deny tcp any any eq 80", "ENTER"}); //NEGANDO qualquer ipv de qualquer origem indo pra qualquer host de destino que seja igual a porta 80 tcp
    commands.add(new String[] {"permit ip any any", "ENTER"}); // permitindo qualquer ipv de qualquer origem indo pra qualquer host de destino
    
    commands.add(new String[] {"interface serial0/0/0", "ENTER"}); // selecionando a placa s00
    // The list is applied inbound on the serial interface, so it only filters traffic arriving
    // there.
    commands.add(new String[] {"ip access-group DenyTelnetWeb in", "ENTER"}); // aplicando a lista de acesso na entrada
    commands.add(new String[] {"end", "ENTER"}); //sai de todos os modos
    commands.add(new String[] {"telnet 192.168.1.18", "ENTER"}); // teste de telnet
    commands.add(new String[] {"ciscopress", "ENTER"});
    commands.add(new String[] {"ping 192.168.1.18", "ENTER"});
    
    TestLabUtils.executeCommands(commands, logs);
    
    // Logs must be stored before createFile, which writes what TestLabVO holds at that point.
    TestLabVO.setLogs(logs.toString());
    TestLabUtils.createFile();
   
    TestLabUtils.testGrading();
    
    TestLabUtils.compareCommandOutputs();
  }

  @After
  public void tearDown() throws Exception {
  }

}
