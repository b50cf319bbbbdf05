package sim.common.io;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.Before;
import org.junit.BeforeClass;

import sim.common.CommonConstants;
import sim.gui.CustomUI;
import sim.model.ReadFromXmlDAO;

/**
 * Base of the tests that drive the engine with request lines: the command tree is read from
 * assets/, and before each test the engine is wired as NetworkSimulator wires it, with its folders
 * under the test's own application folder and an EngineIO that keeps the answers.
 */
public abstract class EngineRequests {

	/**
	 * The answers to the last request, in the order sent.
	 */
	protected final List<JSONObject> malOut = new ArrayList<JSONObject>();

	private final String mstrApp;

	protected EngineRequests(String astrApp) {
		mstrApp = astrApp;
	}

	@BeforeClass
	public static void readCommandTree() {
		// The command tree is read once per class from the shipped assets.
		CommonConstants.DB_PATH = "assets/";
		ReadFromXmlDAO.getPOC();
	}

	@Before
	public void wireEngine() {
		// Reset before each test because other classes point DB_PATH at their own copies.
		CommonConstants.DB_PATH = "assets/";
		CommonConstants.CLI_LOG_PATH = mstrApp + "/CLIlog/";
		CommonConstants.LOG_PATH = mstrApp + "/logs/";
		CommonConstants.GRADE_PATH = mstrApp + "/grade/";
		new File(mstrApp).mkdirs();
		EngineIOcontroller.controler = new CustomUI();
		EngineIOcontroller.io = new EngineIO() {
			@Override
			public void sendOutput(String output) {
				// Every line the engine prints is kept, because one request can produce several
				// answers.
				malOut.add((JSONObject) JSONValue.parse(output));
			}
		};
	}

	/**
	 * Sends one request line (single quotes stand for double quotes) and returns the last answer.
	 */
	protected JSONObject send(String astrLine) {
		// Cleared first, so malOut and text() reflect only this request.
		malOut.clear();
		EngineIOcontroller.readInput(astrLine.replace('\'', '"'));
		// With no answer an empty object is returned, so get() yields null instead of failing on
		// the index.
		return malOut.isEmpty() ? new JSONObject() : malOut.get(malOut.size() - 1);
	}

	/**
	 * Loads the lab afresh with device 0 of type astrDevType ("r", "s" or "p") selected.
	 */
	protected void load(String astrLab, String astrTop, String astrDevType) {
		send("{'msgType':'loadLab','optType':'Load','labID':'" + astrLab + "','topID':'" + astrTop + "','devID':'0','devType':'"
				+ astrDevType + "','versionType':'1','sequence':'1'}");
	}

	/**
	 * Opens the console of device astrDevID of type astrDevType and logs in to privileged mode with
	 * the console password and enable secret "ciscopress".
	 */
	protected void login(String astrDevType, String astrDevID) {
		send("{'msgType':'selectDevice','devID':'" + astrDevID + "','devType':'" + astrDevType + "'}");
		// Empty line to get the prompt, console password, enable, then enable secret.
		enterText("", "ciscopress", "enable", "ciscopress");
	}

	/**
	 * Types the command lines one by one, pressing ENTER after each, and returns the text of all
	 * answers to the last.
	 */
	protected String enterText(String... astrCmds) {
		for (String strCmd : astrCmds) {
			send("{'msgType':'command','actType':'ENTER','cmd':'" + strCmd + "'}");
		}
		// Only the answers to the last command are returned; earlier ones are cleared by each
		// send.
		return text();
	}

	/**
	 * Returns the text of all answers to the last request: console output and prompt.
	 */
	protected String text() {
		StringBuilder sbOut = new StringBuilder();
		for (JSONObject objOut : malOut) {
			// Answers lack some of these keys, so missing ones add nothing.
			sbOut.append(objOut.getOrDefault("cmdOut", "")).append(objOut.getOrDefault("output", "")).append(objOut.getOrDefault("prompt", ""));
		}
		return sbOut.toString();
	}
}
