package sim.gui;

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
import sim.model.ReadFromXmlDAO;

/**
 * Drives R1 of lab_5 (topology top_wan) through the console as the player does: modes,
 * passwords, "?" help and show running-config with its --MORE-- pages.
 */
public class ConsoleTest {

	private static final String APP = "target/consoletest";

	private final List<JSONObject> malOut = new ArrayList<JSONObject>();

	@BeforeClass
	public static void readCommandTree() {
		CommonConstants.DB_PATH = "assets/";
		ReadFromXmlDAO.getPOC();
	}

	@Before
	public void loadLab() {
		CommonConstants.DB_PATH = "assets/";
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
		send("{'msgType':'loadLab','optType':'Load','labID':'lab_5','topID':'top_wan','devID':'0','devType':'r',"
				+ "'versionType':'1','sequence':'5'}");
		enter("");
		enter("ciscopress");
		enter("enable");
		enter("ciscopress");
	}

	/**
	 * Sends one request line (single quotes stand for double quotes) and returns the last answer.
	 */
	private JSONObject send(String astrLine) {
		malOut.clear();
		EngineIOcontroller.readInput(astrLine.replace('\'', '"'));
		return malOut.isEmpty() ? new JSONObject() : malOut.get(malOut.size() - 1);
	}

	/**
	 * Sends astrCmd with the given action and returns the console text of the answer.
	 */
	private String type(String astrAct, String astrCmd) {
		JSONObject objOut = send("{'msgType':'command','actType':'" + astrAct + "','cmd':'" + astrCmd + "'}");
		return String.valueOf(objOut.get("cmdOut"));
	}

	private String enter(String astrCmd) {
		return type("ENTER", astrCmd);
	}

	/**
	 * Types show running-config and pages through it with SPACE, returning all the pages.
	 */
	private String showRun() {
		StringBuilder strAll = new StringBuilder(enter("show running-config"));
		for (int i = 0; i < 20 && strAll.toString().endsWith(" --MORE-- "); i++) {
			strAll.append(type("SPACE", ""));
		}
		return strAll.toString();
	}

	@Test
	public void showRunningConfigListsTheFastEthernetInterfaces() {
		String strRun = showRun();
		assertTrue(strRun, strRun.contains("interface FastEthernet0/0\n ip address 192.168.10.1 255.255.255.0\n"));
		assertTrue(strRun, strRun.contains("interface FastEthernet0/1\n"));
	}

	@Test
	public void enablePasswordShowsOnlyOnItsOwnLine() {
		enter("configure terminal");
		enter("enable password cisco1");
		enter("end");
		String strRun = showRun();
		assertTrue(strRun, strRun.contains("enable password cisco1\n"));
		assertFalse(strRun, strRun.contains("\ncisco1\n"));
	}

	@Test
	public void helpOnAPartialWordListsItsCompletions() {
		assertTrue(type("HELP", "sh").contains("show"));
		enter("configure terminal");
		enter("interface fa0/0");
		assertTrue(type("HELP", "shu").contains("shutdown"));
	}

	@Test
	public void noPasswordClearsTheLinePassword() {
		enter("configure terminal");
		enter("line console 0");
		String strOut = enter("no password");
		assertFalse(strOut, strOut.contains("%"));
		enter("end");
		assertFalse(showRun().contains("password  ciscopress"));
	}

	@Test
	public void noHostnameGivesBackTheDefaultName() {
		enter("configure terminal");
		enter("no hostname");
		assertTrue(String.valueOf(send("{'msgType':'command','actType':'ENTER','cmd':'end'}").get("prompt")).equals("Router#"));
	}
}
