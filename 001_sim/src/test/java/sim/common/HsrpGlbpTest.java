package sim.common;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sim.common.io.EngineIO;
import sim.common.io.EngineIOcontroller;
import sim.gui.CustomUI;
import sim.model.ReadFromXmlDAO;

/**
 * HSRP, GLBP and object tracking typed through the engine on lab_5. The shipped top_wan puts R1
 * and R2 on LANs of their own, so the test reads a copy of the assets whose SW1 and SW2 are joined
 * on GigabitEthernet0/1; R2's FastEthernet0/0 is then put into R1's subnet 192.168.10.0/24.
 */
public class HsrpGlbpTest {

	private static final String APP = "target/hsrpglbp";

	@ClassRule
	public static final TemporaryFolder ASSETS = new TemporaryFolder();

	private static String mstrVersionType;

	private final StringBuilder msbOut = new StringBuilder();

	/**
	 * Copies the assets and joins top_wan's SW1 and SW2 on GigabitEthernet0/1.
	 */
	@BeforeClass
	public static void joinTheSwitches() throws Exception {
		Path src = Paths.get("assets");
		try (Stream<Path> files = Files.walk(src)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path to = ASSETS.getRoot().toPath().resolve(src.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(to);
				} else {
					Files.copy(file, to);
				}
			}
		}
		Path top = ASSETS.getRoot().toPath().resolve("top/top_wan/device.xml");
		String strXml = new String(Files.readAllBytes(top), StandardCharsets.UTF_8);
		strXml = strXml.replace("GigabitEthernet0/1\" equipment_type=\"\" connected_to_device=\"\" connected_to_interface=\"\" MAC=\"0019.e800.040d",
				"GigabitEthernet0/1\" equipment_type=\"\" connected_to_device=\"SW2\" connected_to_interface=\"GigabitEthernet0/1\" MAC=\"0019.e800.040d");
		strXml = strXml.replace("GigabitEthernet0/1\" equipment_type=\"\" connected_to_device=\"\" connected_to_interface=\"\" MAC=\"0019.e800.0513",
				"GigabitEthernet0/1\" equipment_type=\"\" connected_to_device=\"SW1\" connected_to_interface=\"GigabitEthernet0/1\" MAC=\"0019.e800.0513");
		Files.write(top, strXml.getBytes(StandardCharsets.UTF_8));
		CommonConstants.DB_PATH = ASSETS.getRoot() + "/";
		ReadFromXmlDAO.getPOC();
		mstrVersionType = CommonConstants.PROD_VERSION_TYPE;
	}

	/**
	 * Leaves the product version type as the other tests found it.
	 */
	@AfterClass
	public static void restoreVersionType() {
		CommonConstants.PROD_VERSION_TYPE = mstrVersionType;
	}

	/**
	 * Wires the engine, loads lab_5, logs in on R1 and R2 and puts R2's LAN port into R1's subnet.
	 */
	@Before
	public void loadLab() {
		CommonConstants.DB_PATH = ASSETS.getRoot() + "/";
		CommonConstants.CLI_LOG_PATH = APP + "/CLIlog/";
		CommonConstants.LOG_PATH = APP + "/logs/";
		CommonConstants.GRADE_PATH = APP + "/grade/";
		// as NetworkSimulator sets it: HSRP, GLBP and tracking follow interface changes in ICND2
		CommonConstants.PROD_VERSION_TYPE = "ICND2";
		new File(APP).mkdirs();
		EngineIOcontroller.controler = new CustomUI();
		EngineIOcontroller.io = new EngineIO() {
			@Override
			public void sendOutput(String output) {
				Object objOut = ((JSONObject) JSONValue.parse(output)).get("cmdOut");
				msbOut.append(objOut == null ? "" : objOut);
			}
		};
		send("{'msgType':'loadLab','optType':'Load','labID':'lab_5','topID':'top_wan','devID':'0','devType':'r','versionType':'1','sequence':'5'}");
		for (String strID : new String[] { "0", "1" }) {
			on(strID, "", "ciscopress", "enable", "ciscopress");
		}
		on("1", "configure terminal", "interface fa0/0", "ip address 192.168.10.2 255.255.255.0", "end");
	}

	/**
	 * Sends one request line (single quotes stand for double quotes) and returns the console text
	 * that it printed.
	 */
	private String send(String astrLine) {
		msbOut.setLength(0);
		EngineIOcontroller.readInput(astrLine.replace('\'', '"'));
		return msbOut.toString();
	}

	/**
	 * Selects router astrDevID and types the lines on its console; returns what the last line
	 * printed.
	 */
	private String on(String astrDevID, String... aarrCmd) {
		send("{'msgType':'selectDevice','devID':'" + astrDevID + "','devType':'r'}");
		String strOut = "";
		for (String strCmd : aarrCmd) {
			strOut = send("{'msgType':'command','actType':'ENTER','cmd':'" + strCmd + "'}");
		}
		return strOut;
	}

	/**
	 * The first router on the LAN is Active alone; the higher priority with preempt takes over,
	 * and the standby takes over again when the active's LAN port shuts.
	 */
	@Test
	public void hsrpElectsByPriorityAndStandbyTakesOver() {
		on("1", "configure terminal", "interface fa0/0", "standby 1 ip 192.168.10.254", "end");
		assertTrue(on("1", "show standby").contains("State is Active"));
		on("0", "configure terminal", "interface fa0/0", "standby 1 ip 192.168.10.254", "standby 1 priority 110", "standby 1 preempt", "end");
		String strOut = on("0", "show standby");
		assertTrue(strOut, strOut.contains("State is Active") && strOut.contains("Standby router is 192.168.10.2"));
		assertTrue(on("1", "show standby").contains("State is Standby"));
		on("0", "configure terminal", "interface fa0/0", "shutdown", "end");
		assertTrue(on("0", "show standby").contains("State is Init (interface down)"));
		assertTrue(on("1", "show standby").contains("State is Active"));
	}

	/**
	 * A group added after "standby version 2" takes the interface's version.
	 */
	@Test
	public void hsrpGroupFollowsInterfaceVersion() {
		String strOut = on("0", "configure terminal", "interface fa0/0", "standby version 2", "standby 2 ip 192.168.10.250", "do show standby");
		assertTrue(strOut, strOut.contains("Group 2 (version 2)") && strOut.contains("0000.0c9f.f002"));
	}

	/**
	 * A tracked serial line that goes down takes the decrement off the priority, so the peer with
	 * preempt becomes active.
	 */
	@Test
	public void hsrpTrackDecrementHandsOver() {
		on("1", "configure terminal", "interface fa0/0", "standby 1 ip 192.168.10.254", "standby 1 preempt", "end");
		on("0", "configure terminal", "track 1 interface serial 0/0/0 line-protocol", "exit", "interface fa0/0",
				"standby 1 ip 192.168.10.254", "standby 1 priority 105", "standby 1 preempt", "standby 1 track 1", "end");
		assertTrue(on("0", "show standby").contains("State is Active"));
		on("0", "configure terminal", "interface s0/0/0", "shutdown", "end");
		assertTrue(on("0", "show track").contains("Line protocol is Down"));
		String strOut = on("0", "show standby");
		assertTrue(strOut, strOut.contains("State is Standby") && strOut.contains("Priority 95 (configured 105)"));
	}

	/**
	 * A track defined after its interface went down takes the decrement off the HSRP group that
	 * tracks it, so the peer with preempt becomes active.
	 */
	@Test
	public void trackDefinedDownHandsOverTheTrackingGroup() {
		on("1", "configure terminal", "interface fa0/0", "standby 1 ip 192.168.10.254", "standby 1 preempt", "end");
		on("0", "configure terminal", "interface s0/0/0", "shutdown", "interface fa0/0", "standby 1 ip 192.168.10.254",
				"standby 1 priority 105", "standby 1 preempt", "standby 1 track 1", "exit", "track 1 interface serial 0/0/0 line-protocol", "end");
		String strOut = on("0", "show standby");
		assertTrue(strOut, strOut.contains("State is Standby") && strOut.contains("Priority 95 (configured 105)"));
	}

	/**
	 * GLBP with the priority typed before the address: the higher priority with preempt becomes
	 * the active gateway, and the peer takes over when its port shuts.
	 */
	@Test
	public void glbpElectsByPriorityAndPeerTakesOver() {
		on("1", "configure terminal", "interface fa0/0", "glbp 1 ip 192.168.10.254", "end");
		on("0", "configure terminal", "interface fa0/0", "glbp 1 priority 110", "glbp 1 preempt", "glbp 1 ip 192.168.10.254", "end");
		assertTrue(on("0", "show glbp").contains("State is Active"));
		assertTrue(on("1", "show glbp").contains("State is Standby"));
		on("0", "configure terminal", "interface fa0/0", "shutdown", "end");
		assertTrue(on("1", "show glbp").contains("State is Active"));
	}

	/**
	 * Track 1 re-pointed from a down port to an up one and back: Up gives the decrement back, and
	 * a second Down line in a row takes it off only once. The same track line typed again still
	 * enters track mode.
	 */
	@Test
	public void trackUpGivesTheDecrementBack() {
		on("0", "configure terminal", "interface fa0/0", "standby 1 ip 192.168.10.254", "standby 1 priority 105", "standby 1 track 1", "exit",
				"track 1 interface fastethernet 0/1 line-protocol", "exit", "track 1 interface fastethernet 0/1 ip routing", "exit",
				"track 1 interface serial 0/0/0 line-protocol", "end");
		assertTrue(on("0", "show standby").contains("Priority 105 (configured 105)"));
		String strPrompt = on("0", "configure terminal", "track 1 interface fastethernet 0/1 line-protocol", "exit",
				"track 1 interface fastethernet 0/1 line-protocol");
		assertTrue(strPrompt, strPrompt.endsWith("(config-track)#"));
		String strOut = on("0", "end", "show standby");
		assertTrue(strOut, strOut.contains("Priority 95 (configured 105)"));
	}
}
