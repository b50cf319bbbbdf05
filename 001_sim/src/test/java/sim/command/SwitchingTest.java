package sim.command;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sim.common.CommonConstants;
import sim.common.io.EngineIO;
import sim.common.io.EngineIOcontroller;
import sim.gui.CustomUI;
import sim.model.ReadFromXmlDAO;

/**
 * Drives the switch commands that no lab class types (VTP, write, erase, port security) through
 * the engine's requests. lab_521 (top_sw3: SW1 Gi0/1 cabled to SW2 Gi0/2), lab_16 and lab_70
 * (top_sw) open their switches with console password and enable secret "ciscopress"; lab_28 (top_sw4:
 * SW1 to SW2 to SW3 to SW4 cabled in a chain, VLAN 1 addresses 172.30.1.1, .11, .12 and .2) with the console
 * password alone.
 */
public class SwitchingTest {

	private static final String APP = "target/switchingtest";

	private final List<JSONObject> malOut = new ArrayList<JSONObject>();

	@BeforeClass
	public static void readCommandTree() {
		CommonConstants.DB_PATH = "assets/";
		ReadFromXmlDAO.getPOC();
	}

	@Before
	public void wireEngine() {
		CommonConstants.CLI_LOG_PATH = APP + "/CLIlog/";
		CommonConstants.LOG_PATH = APP + "/logs/";
		CommonConstants.GRADE_PATH = APP + "/grade/";
		new File(APP).mkdirs();
		EngineIOcontroller.controler = new CustomUI();
		EngineIOcontroller.io = new EngineIO() {
			@Override
			public void sendOutput(String output) {
				malOut.add((JSONObject) JSONValue.parse(output));
			}
		};
	}

	/**
	 * Sends one request line (single quotes stand for double quotes) and returns all text answered.
	 */
	private String send(String astrLine) {
		malOut.clear();
		EngineIOcontroller.readInput(astrLine.replace('\'', '"'));
		StringBuilder sbOut = new StringBuilder();
		for (JSONObject objOut : malOut) {
			sbOut.append(objOut.get("cmdOut")).append(objOut.get("output")).append(objOut.get("prompt"));
		}
		return sbOut.toString();
	}

	/**
	 * Types the command lines one by one and returns what the last one answered.
	 */
	private String enter(String... astrCmds) {
		String strOut = "";
		for (String strCmd : astrCmds) {
			strOut = send("{'msgType':'command','actType':'ENTER','cmd':'" + strCmd + "'}");
		}
		return strOut;
	}

	/**
	 * Loads the lab with switch 0 selected.
	 */
	private void load(String astrLab, String astrTop) {
		send("{'msgType':'loadLab','optType':'Load','labID':'" + astrLab + "','topID':'" + astrTop
				+ "','devID':'0','devType':'s','versionType':'1','sequence':'1'}");
	}

	/**
	 * Opens switch astrDevID's console and logs in to privileged mode.
	 */
	private void login(String astrDevID) {
		send("{'msgType':'selectDevice','devID':'" + astrDevID + "','devType':'s'}");
		enter("", "ciscopress", "enable", "ciscopress");
	}

	@Test
	public void vlanMadeOnVtpServerReachesClientOverTrunk() {
		load("lab_521", "top_sw3");
		login("0");
		enter("configure terminal", "vtp domain CCNA", "interface g0/1", "switchport mode trunk", "end");
		login("1");
		enter("configure terminal", "vtp mode client", "vtp domain CCNA", "interface g0/2", "switchport mode trunk", "end");
		send("{'msgType':'selectDevice','devID':'0','devType':'s'}");
		enter("configure terminal", "vlan 20", "name SALES", "end");
		send("{'msgType':'selectDevice','devID':'1','devType':'s'}");
		assertTrue(enter("show vlan brief").contains("20   SALES"));
		assertTrue(enter("configure terminal", "vlan 30").contains("not allowed when device is in CLIENT mode"));
	}

	@Test
	public void trunkShowsTheVlansItAllows() {
		load("lab_521", "top_sw3");
		login("0");
		enter("configure terminal", "vlan 10", "vlan 30", "interface g0/1", "switchport mode trunk",
				"switchport trunk allowed vlan 10,20-25", "end");
		String strShow = enter("show interfaces trunk");
		assertTrue(strShow.contains("Gi0/1       10,20-25\n"));
		assertTrue(strShow.contains("Gi0/1       10\n"));
	}

	@Test
	public void writeEraseWipesTheConfigurationOverReload() {
		load("lab_16", "top_sw");
		login("0");
		assertTrue(enter("write erase").contains("Continue? [confirm]"));
		assertTrue(enter("").contains("Erase of nvram: complete"));
		assertTrue(enter("show startup-config").contains("startup-config  is not present"));
		enter("reload", "no");
		assertTrue(enter("").contains("System Configuration Dialog"));
		assertTrue(enter("no", "").contains("Switch>"));
	}

	@Test
	public void staticSecureMacFitsTheDefaultMaximumOfOne() {
		load("lab_70", "top_sw");
		login("0");
		assertFalse(enter("configure terminal", "interface Fa0/3", "switchport mode access", "switchport port-security",
				"switchport port-security mac-address 1234.5678.9ABC").contains("maximum limit"));
		String strShow = enter("end", "show port-security interface fa0/3");
		assertTrue(strShow.contains("Maximum MAC Addresses      : 1"));
		assertTrue(strShow.contains("Configured MAC Addresses   : 1"));
	}

	@Test
	public void switchPingsTheVlanInterfacesOfSwitchesNextToItAndBeyond() {
		load("lab_28", "top_sw4");
		send("{'msgType':'selectDevice','devID':'1','devType':'s'}");
		enter("", "ciscopress", "enable");
		assertTrue(enter("ping 172.30.1.1").contains("Success rate is 100 percent"));
		assertTrue(enter("ping 172.30.1.2").contains("Success rate is 100 percent"));
	}

	@Test
	public void macAddressTableOfOneVlanIsShown() {
		load("lab_16", "top_sw");
		login("0");
		assertTrue(enter("show mac address-table vlan 10").contains("Mac Address Table"));
	}
}
