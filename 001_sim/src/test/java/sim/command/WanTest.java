package sim.command;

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
 * Drives the WAN commands through the engine's requests. lab_557 (top_fr: R1 and R2 on a frame
 * relay cloud, PVC 102 to 201) opens with R2's point-to-point sub-interface already on DLCI 201;
 * lab_554 (top_wan: R1 S0/0/0 cabled to R2 S0/0/1, 10.1.1.0/30) with both serials up. Console
 * password and enable secret are "ciscopress".
 */
public class WanTest {

	private static final String APP = "target/wantest";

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
	 * Types the command lines one by one and returns all text the last one answered.
	 */
	private String enter(String... astrCmds) {
		StringBuilder sbOut = new StringBuilder();
		for (String strCmd : astrCmds) {
			malOut.clear();
			EngineIOcontroller.readInput(("{'msgType':'command','actType':'ENTER','cmd':'" + strCmd + "'}").replace('\'', '"'));
			sbOut.setLength(0);
			for (JSONObject objOut : malOut) {
				sbOut.append(objOut.get("cmdOut")).append(objOut.get("output"));
			}
		}
		return sbOut.toString();
	}

	/**
	 * Loads the lab with router 0's console open.
	 */
	private void load(String astrLab, String astrTop) {
		EngineIOcontroller.readInput(("{'msgType':'loadLab','optType':'Load','labID':'" + astrLab + "','topID':'" + astrTop
				+ "','devID':'0','devType':'r','versionType':'1','sequence':'1'}").replace('\'', '"'));
	}

	/**
	 * Opens router astrDevID's console and logs in to privileged mode.
	 */
	private void login(String astrDevID) {
		EngineIOcontroller.readInput(("{'msgType':'selectDevice','devID':'" + astrDevID + "','devType':'r'}").replace('\'', '"'));
		enter("", "ciscopress", "enable", "ciscopress");
	}

	@Test
	public void pointToPointSubInterfacePingsAcrossTheCloud() {
		load("lab_557", "top_fr");
		login("0");
		enter("configure terminal", "interface s0/0/0", "encapsulation frame-relay",
				"interface s0/0/0.1 point-to-point", "frame-relay interface-dlci 102", "ip address 10.10.10.1 255.255.255.252", "end");
		assertTrue(enter("ping 10.10.10.2").contains("Success rate is 100 percent"));
		assertTrue(enter("show frame-relay pvc").contains("PVC STATUS = ACTIVE, INTERFACE = Serial0/0/0.1"));
	}

	@Test
	public void pvcShownByItsDlci() {
		load("lab_557", "top_fr");
		login("1");
		assertTrue(enter("show frame-relay pvc 201").contains("DLCI = 201, DLCI USAGE = LOCAL"));
	}

	@Test
	public void linkComesUpWhenChapIsRemoved() {
		load("lab_554", "top_wan");
		login("1");
		enter("configure terminal", "interface s0/0/1", "encapsulation ppp", "end");
		login("0");
		enter("configure terminal", "username R2 password a", "interface s0/0/0", "encapsulation ppp", "ppp authentication chap", "end");
		assertTrue(enter("ping 10.1.1.2").contains("Success rate is 0 percent"));
		enter("configure terminal", "interface s0/0/0", "no ppp authentication chap", "end");
		assertTrue(enter("ping 10.1.1.2").contains("Success rate is 100 percent"));
	}
}
