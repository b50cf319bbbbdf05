package sim.command;

import static org.junit.Assert.assertEquals;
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
 * Reloads router R1 of lab_602 (load.xml: console password and enable secret "ciscopress") through
 * the engine's requests: the lab's initial configuration is its startup configuration.
 */
public class ReloadTest {

	private static final String APP = "target/reloadtest";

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
	 * Sends one request line (single quotes stand for double quotes) and returns the last answer.
	 */
	private JSONObject send(String astrLine) {
		malOut.clear();
		EngineIOcontroller.readInput(astrLine.replace('\'', '"'));
		return malOut.isEmpty() ? new JSONObject() : malOut.get(malOut.size() - 1);
	}

	/**
	 * Types one command line, presses ENTER and returns the prompt shown then.
	 */
	private Object enter(String astrCmd) {
		return send("{'msgType':'command','actType':'ENTER','cmd':'" + astrCmd + "'}").get("prompt");
	}

	/**
	 * Loads a lab of topology top_wan afresh, opening R1's console.
	 */
	private void load(String astrLab, String astrSequence) {
		send("{'msgType':'loadLab','optType':'Load','labID':'" + astrLab + "','topID':'top_wan','devID':'0','devType':'r',"
				+ "'versionType':'2','sequence':'" + astrSequence + "'}");
	}

	/**
	 * Loads lab_602, logs in to R1 with the load.xml passwords and reloads it.
	 */
	private void reloadLab602() {
		load("lab_602", "602");
		enter("");
		enter("ciscopress");
		enter("enable");
		assertEquals("R1#", enter("ciscopress"));
		assertEquals("Proceed with reload? [confirm]", enter("reload"));
		enter("");
	}

	@Test
	public void reloadAsksNoSaveAndKeepsTheInitialConfiguration() {
		reloadLab602();
		assertEquals("Password:", enter(""));
		assertEquals("R1>", enter("ciscopress"));
		enter("enable");
		enter("ciscopress");
		assertEquals("Destination filename [running-config]? ", enter("copy startup-config running-config"));
	}

	@Test
	public void sequence401LabOpensInRommonAfterAnotherLabReloaded() {
		reloadLab602();
		load("lab_591", "401");
		assertTrue(String.valueOf(enter("")).startsWith("rommon"));
	}
}
