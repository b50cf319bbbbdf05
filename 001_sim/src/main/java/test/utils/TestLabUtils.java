package test.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import sim.common.CommonConstants;
import sim.common.io.EngineIO;
import sim.common.io.EngineIOcontroller;
import sim.gui.CustomUI;
import test.vo.TestLabVO;

/**
 * Runs a lab regression class against the engine the way the player drives it: the lab is looked
 * up in assets/lab/lab.xml, loaded and typed into through EngineIOcontroller.readInput, and graded
 * with a gradeLab request. The lab's command list is its solution, so no command may be refused
 * and grading must find every graded item done.
 */
public class TestLabUtils {

	private static final Logger LOGGER = Logger.getLogger(TestLabUtils.class.getName());

	/**
	 * Engine assets folder, ending in "/", relative to the module folder that the tests run from.
	 */
	private static final String ASSETS_PATH = System.getProperty("sim.assets", "assets/");

	/**
	 * Application folder that takes the CLI logs, grade files and test logs.
	 */
	private static final String APP_PATH = System.getProperty("sim.app", "target/app");

	/**
	 * Texts with which the CLI refuses a command line.
	 */
	private static final String[] REFUSALS = { "invalid input", "command invalid", "incomplete command",
			"command incomplete", "ambiguous command", "command ambiguous", "unknown command",
			"not currently supported" };

	/**
	 * Starts every command's entry in the logs, followed by the command line.
	 */
	private static final String COMMAND_MARK = "\n### ";

	/**
	 * Grading type of the lab: "cli_no_config" grades the typed commands, any other the configuration.
	 */
	private static String mstrLabType = "";

	/**
	 * Keeps what the engine sends to the player.
	 */
	private static final RecordingEngineIO mudIO = new RecordingEngineIO();

	/**
	 * Finds the lab named by TestLabVO.getLabId() in lab/lab.xml and stores its topology, sequence
	 * and version in TestLabVO. The engine paths are set first, as the command tree is read from
	 * the same assets folder right after this call.
	 */
	public static void topologyId() {
		// Paths go first because DB_PATH below must already point at the assets folder when
		// lab.xml is opened.
		setPaths();
		Element udLab = null;
		try {
			Document udDoc = new SAXBuilder().build(new File(CommonConstants.DB_PATH + "lab/lab.xml"));
			Iterator<?> itr = udDoc.getDescendants();
			// Stops at the first element whose id matches, so a later element with the same id is
			// never used.
			while (itr.hasNext() && udLab == null) {
				Object objNode = itr.next();
				if (objNode instanceof Element && TestLabVO.getLabId().equals(((Element) objNode).getAttributeValue("id"))) {
					udLab = (Element) objNode;
				}
			}
		} catch (JDOMException e) {
			LOGGER.severe(e + e.getMessage());
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
		}
		// A parse or read failure is only logged, leaves udLab null and ends the test here.
		assertNotNull("lab " + TestLabVO.getLabId() + " is not in lab/lab.xml", udLab);
		// The version is kept on the category, the top element under the root.
		Element udCategory = udLab;
		// Climbs until the parent has no parent, so it stops at the child of the root; a lab lying
		// directly under the root is taken as its own category.
		while (udCategory.getParentElement().getParentElement() != null) {
			udCategory = udCategory.getParentElement();
		}
		// Every lab must have a topology child with a reference attribute.
		TestLabVO.setTopId(udLab.getChild("topology").getAttributeValue("reference"));
		// Sequence falls back to "-1" and the version to "" when the attribute is absent.
		TestLabVO.setLabSequence(udLab.getAttributeValue("sequence", "-1"));
		TestLabVO.setVersionType(udCategory.getAttributeValue("version", ""));
		mstrLabType = udLab.getAttributeValue("type", "");
	}

	/**
	 * Returns the engine's controller wired to EngineIOcontroller as NetworkSimulator.main wires it,
	 * with an EngineIO that records the output.
	 */
	public static CustomUI getControler() {
		setPaths();
		CommonConstants.PROD_VERSION = "11";
		// Built from the lab's version, so topologyId must run before this.
		CommonConstants.PROD_VERSION_TYPE = "ICND" + TestLabVO.getVersionType();
		CustomUI cUI = new CustomUI();
		// Both statics are replaced on every call, so only the latest controller receives input.
		EngineIOcontroller.controler = cUI;
		EngineIOcontroller.io = mudIO;
		return cUI;
	}

	/**
	 * Sends the loadLab request for the lab, opening the console of the first router, else the
	 * first switch, else the first PC, as the engine does.
	 */
	public static void loadLab() {
		JSONObject objRequest = new JSONObject();
		objRequest.put("msgType", "loadLab");
		objRequest.put("optType", "Load");
		objRequest.put("labID", TestLabVO.getLabId());
		objRequest.put("topID", TestLabVO.getTopId());
		objRequest.put("devID", 0);
		objRequest.put("devType", firstDeviceType());
		objRequest.put("versionType", TestLabVO.getVersionType());
		objRequest.put("sequence", TestLabVO.getLabSequence());
		// Cleared first so that only this request's messages are checked.
		mudIO.clear();
		EngineIOcontroller.readInput(objRequest.toJSONString());
		for (String strOut : mudIO.getOutputs()) {
			assertFalse("loadLab failed: " + strOut, strOut.contains("\"msgType\":\"error\""));
		}
	}

	/**
	 * Sends each command with its key, as the player does, and appends the command line and the
	 * console text that came back to the logs.
	 */
	public static void executeCommands(ArrayList<String[]> commands, StringBuffer logs) {
		for (String[] strCommand : commands) {
			JSONObject objRequest = new JSONObject();
			objRequest.put("msgType", "command");
			// Each entry is {command line, key}: index 0 is sent as cmd and index 1 as actType.
			objRequest.put("actType", strCommand[1]);
			objRequest.put("cmd", strCommand[0]);
			mudIO.clear();
			EngineIOcontroller.readInput(objRequest.toJSONString());
			// The mark goes in before the output so that compareCommandOutputs can split the logs
			// into one entry per command, with the command line first.
			logs.append(COMMAND_MARK).append(strCommand[0]).append('\n');
			for (String strOut : mudIO.getOutputs()) {
				// Every message must parse as a JSON object; cmdOut is preferred over output, and
				// a message with neither adds nothing.
				Object objOut = ((JSONObject) JSONValue.parse(strOut)).get("cmdOut");
				if (objOut == null) {
					objOut = ((JSONObject) JSONValue.parse(strOut)).get("output");
				}
				if (objOut != null) {
					logs.append(objOut).append('\n');
				}
			}
		}
	}

	/**
	 * Writes the logs of the lab to testLogs/<labID>.txt in the application folder.
	 */
	public static void createFile() {
		File logFolder = new File(APP_PATH, "testLogs");
		// An existing folder is fine; a folder that cannot be made shows up as the IOException
		// below, which is only logged.
		logFolder.mkdirs();
		try {
			Writer pdWriter = new OutputStreamWriter(new FileOutputStream(new File(logFolder, TestLabVO.getLabId() + ".txt")), "UTF-8");
			pdWriter.write(TestLabVO.getLogs());
			pdWriter.close();
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
		}
	}

	/**
	 * Fails when the CLI refused any command of the lab, naming each refused command and the
	 * refusal.
	 */
	public static void compareCommandOutputs() {
		StringBuffer refused = new StringBuffer();
		// The piece before the first mark is usually empty and matches no refusal.
		for (String strEntry : TestLabVO.getLogs().split(COMMAND_MARK)) {
			// Lowered with a fixed locale so that the match does not depend on the default locale.
			String strLower = strEntry.toLowerCase(Locale.ENGLISH);
			for (String strRefusal : REFUSALS) {
				int nPos = strLower.indexOf(strRefusal);
				if (nPos != -1) {
					// Example: the entry "show ip\n% Invalid input detected\n" is reported as
					// "show ip -> % Invalid input detected", which is the command line and the
					// whole line holding the refusal.
					int nEnd = strEntry.indexOf('\n', nPos);
					refused.append("\n").append(strEntry.substring(0, strEntry.indexOf('\n')))
							.append(" -> ").append(strEntry.substring(strEntry.lastIndexOf('\n', nPos) + 1, nEnd == -1 ? strEntry.length() : nEnd));
					// Only the first refusal found in an entry is reported.
					break;
				}
			}
		}
		assertTrue(TestLabVO.getLabId() + ": commands refused by the CLI:" + refused, refused.length() == 0);
	}

	/**
	 * Grades the lab through a gradeLab request and fails unless every graded item is done: the
	 * lab has graded items, none of them is missing and the score is 100.
	 */
	public static void testGrading() {
		JSONObject objRequest = new JSONObject();
		objRequest.put("msgType", "gradeLab");
		objRequest.put("labType", mstrLabType);
		mudIO.clear();
		EngineIOcontroller.readInput(objRequest.toJSONString());
		Object objXml = null;
		// When several messages carry xml, the last one is graded.
		for (String strOut : mudIO.getOutputs()) {
			Object objValue = ((JSONObject) JSONValue.parse(strOut)).get("xml");
			if (objValue != null) {
				objXml = objValue;
			}
		}
		assertNotNull(TestLabVO.getLabId() + ": no grading result", objXml);
		try {
			Element udResult = new SAXBuilder().build(new StringReader(objXml.toString())).getRootElement();
			// Without this check, a lab with no graded items would pass the missing-list check
			// with nothing to grade.
			assertFalse(TestLabVO.getLabId() + ": the lab has no graded item", getCommands(udResult, "correctList").isEmpty());
			// Compared as list text so that a failure names each missing "device: command".
			assertEquals(TestLabVO.getLabId() + ": graded items not done", "[]", getCommands(udResult, "missingList").toString());
			// Compared as text, so only exactly "100" passes.
			assertEquals(TestLabVO.getLabId() + ": score", "100", udResult.getAttributeValue("studentScore"));
		} catch (JDOMException e) {
			LOGGER.severe(e + e.getMessage());
			// An unreadable result fails the test instead of only being logged.
			throw new AssertionError(e);
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
			throw new AssertionError(e);
		}
	}

	/**
	 * Lists "device: command" for every command of one list of the grading result.
	 */
	private static List<String> getCommands(Element audResult, String astrList) {
		List<String> commands = new ArrayList<String>();
		// The result must hold the named list with a devices child under it.
		for (Object objDevice : audResult.getChild(astrList).getChild("devices").getChildren("device")) {
			for (Object objCommand : ((Element) objDevice).getChildren("command")) {
				commands.add(((Element) objDevice).getAttributeValue("name") + ": " + ((Element) objCommand).getAttributeValue("value"));
			}
		}
		return commands;
	}

	/**
	 * Returns "r", "s" or "p" for the first device group of the lab's topology, in the order in
	 * which the engine picks the first console.
	 */
	private static String firstDeviceType() {
		// A PC stays the choice when device.xml cannot be read or has neither group.
		String strType = "p";
		try {
			Element udRoot = new SAXBuilder().build(new File(CommonConstants.DB_PATH + "top/" + TestLabVO.getTopId() + "/device.xml")).getRootElement();
			// A group element with no children counts as absent.
			if (udRoot.getChild("routers") != null && !udRoot.getChild("routers").getChildren().isEmpty()) {
				strType = "r";
			} else if (udRoot.getChild("switches") != null && !udRoot.getChild("switches").getChildren().isEmpty()) {
				strType = "s";
			}
		} catch (JDOMException e) {
			LOGGER.severe(e + e.getMessage());
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
		}
		return strType;
	}

	/**
	 * Points the engine at the assets folder and at the application folder, with the same folder
	 * names as NetworkSimulator.main. The application folder is created, since the engine creates
	 * only the last folder of its log paths.
	 */
	private static void setPaths() {
		File appFolder = new File(APP_PATH);
		appFolder.mkdirs();
		CommonConstants.DB_PATH = ASSETS_PATH;
		CommonConstants.CLI_LOG_PATH = APP_PATH + "/CLIlog/";
		CommonConstants.LOG_PATH = APP_PATH + "/logs/";
		CommonConstants.GRADE_PATH = APP_PATH + "/grade/";
	}

	/**
	 * EngineIO that keeps each message sent to the player instead of printing it.
	 */
	private static class RecordingEngineIO extends EngineIO {
		private List<String> malOutputs = new ArrayList<String>();

		/**
		 * Keeps the JSON message.
		 */
		@Override
		public void sendOutput(String output) {
			malOutputs.add(output);
		}

		public List<String> getOutputs() {
			return malOutputs;
		}

		/**
		 * Forgets the messages kept so far.
		 */
		public void clear() {
			// A new list rather than clear(), so a list handed out earlier by getOutputs keeps its
			// messages.
			malOutputs = new ArrayList<String>();
		}
	}
}
