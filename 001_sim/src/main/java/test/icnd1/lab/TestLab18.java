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
 * Replays lab_18: PC0 pings a host, router 1 gets a default route, and PC0 pings again.
 */
public class TestLab18 {
  private static final String testLabId = "lab_18";
  private static CustomUI controler;

  @BeforeClass
  public static void setUpBeforeClass() throws Exception {
    TestLabVO.setLabId(testLabId);
    TestLabUtils.topologyId();
    ReadFromXmlDAO.getPOC();
    
    controler = TestLabUtils.getControler(); // Pega o objeto responsavel por carregar os dispositivos do laboratorio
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
    SelectDeviceVO selectDev = new SelectDeviceVO(); // dispositivo selecionado para o teste
    StringBuffer logs = new StringBuffer(); // vai gravar os logs do lab que esta sendo testado
    
    TestLabUtils.loadLab();  //Carrega o laboratorio
    //#######TESTE DO PC0
    selectDev.setDevID(0); // informando o id do device, pc 0
    selectDev.setDevType("p"); // informando o tipo de dispositivo
    
    controler.loadDevice(selectDev); // carregando o PC0
    
    ArrayList<String[]> commands = new ArrayList<String[]>();  // comandos a digitar no CLI
    
    commands.add(new String[] {"", "ENTER"});  // finalizando o wizard
    // This ping runs before the list is replaced below, so the log starts at PC0.
    commands.add(new String[] {"ping 192.168.101.101", "ENTER"}); // realizando ping
    
    TestLabUtils.executeCommands(commands, logs);
    
    //Mudando de dispositivo para R1######TESTE DO R1
    
    selectDev.setDevID(1);
    selectDev.setDevType("r");
    controler.loadDevice(selectDev);
    // A new list is started for router 1 once the PC0 commands have run.
    commands = new ArrayList<String[]>();
    commands.add(new String[] {"", "ENTER"});
    // The first prompt after the wizard is the console login, so the password goes before any show
    // command.
    commands.add(new String[] {"ciscopress", "ENTER"}); // realizando login na console (aqui eh a senha)
    commands.add(new String[] {"show ip route", "ENTER"}); // mostra a tabela de rotas ip
    commands.add(new String[] {"enable", "ENTER"}); // entrando em modo privilegiado
    commands.add(new String[] {"ciscopress", "ENTER"}); // senha do enable
    commands.add(new String[] {"configure terminal", "ENTER"}); // entrando em modo de configuracao
    
    // rota padrao pela serial 0/0/1
    commands.add(new String[] {"ip route 0.0.0.0 0.0.0.0 serial 0/0/1", "ENTER"});
    commands.add(new String[] {"end", "ENTER"});
    // The route table is shown again after "end" so the log holds both before and after the
    // default route.
    commands.add(new String[] {"show ip route", "ENTER"});
    
    TestLabUtils.executeCommands(commands, logs);
    
    // voltando para o PC0
    selectDev.setDevID(0);
    selectDev.setDevType("p");
    controler.loadDevice(selectDev);
    commands = new ArrayList<String[]>();
    commands.add(new String[] {"", "ENTER"});
    commands.add(new String[] {"ping 192.168.101.101", "ENTER"});
    
    TestLabUtils.executeCommands(commands, logs);
    TestLabVO.setLogs(logs.toString());
    TestLabUtils.createFile();
    // Output comparison runs before grading here, unlike most labs in this package.
    TestLabUtils.compareCommandOutputs();
    TestLabUtils.testGrading();

  }

  @After
  public void tearDown() throws Exception {
  }

}
