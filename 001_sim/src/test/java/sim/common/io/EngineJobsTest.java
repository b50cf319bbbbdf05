/*
 * Runs the engine's request types (load, select, command, history, grade, save, open, validate)
 * through EngineRequests' send, which returns each answer as a JSONObject. The private helpers
 * keep to the order the console needs: load the lab, select a router, press RETURN, log in,
 * enable, then configure. Because every request acts on whichever lab and device are current, most
 * tests reload lab_5 first. One test starts NetworkSimulator's main through reflection instead,
 * swapping standard input and output to feed it the same lines.
 */
package sim.common.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.json.simple.JSONObject;
import org.junit.Test;

/**
 * Drives the engine's jobs with the request lines that the player sends and reads the answers
 * that EngineIO prints. The lab is lab_5 (topology top_wan: R1 and R2 joined by a serial link,
 * console and enable password "ciscopress"), graded on one static route typed on R2.
 */
public class EngineJobsTest extends EngineRequests {

	/**
	 * The folder is passed to the superclass; the saved zip and the per-run app folders are also
	 * placed under it.
	 */
	private static final String APP = "target/enginejobs";

	public EngineJobsTest() {
		super(APP);
	}

	/**
	 * This is the one line the grading expects on R2: with it the score is 100, and without it the
	 * line is listed as missing.
	 */
	private static final String ROUTE = "ip route 192.168.10.0 255.255.255.0 Serial0/0/1";

	/**
	 * Types one command line and presses ENTER.
	 */
	private JSONObject enter(String astrCmd) {
		return send("{'msgType':'command','actType':'ENTER','cmd':'" + astrCmd + "'}");
	}

	/**
	 * Loads lab_5 afresh, opening R1's console.
	 */
	private JSONObject load() {
		// devID 0 with devType r opens R1's console.
		return send("{'msgType':'loadLab','optType':'Load','labID':'lab_5','topID':'top_wan','devID':'0','devType':'r',"
				+ "'versionType':'1','sequence':'5'}");
	}

	/**
	 * Opens router astrDevID's console and logs in up to global configuration mode.
	 */
	private void configure(String astrDevID) {
		// The empty line brings up the "Password:" prompt, the first ciscopress answers the
		// console password and the second answers enable, so the steps cannot be reordered.
		send("{'msgType':'selectDevice','devID':'" + astrDevID + "','devType':'r'}");
		enter("");
		enter("ciscopress");
		enter("enable");
		enter("ciscopress");
		enter("configure terminal");
	}

	/**
	 * Returns the grading XML of the loaded lab.
	 */
	private String grade() {
		// The grading result is carried in the answer's "xml" field.
		return send("{'msgType':'gradeLab','labType':'cli'}").get("xml").toString();
	}

	/**
	 * NetworkSimulator.main with a new app folder, fed the request lines on standard input.
	 */
	@Test
	public void engineStartedAsTheReadmeSaysLoadsTypesAndGrades() throws Exception {
		// nanoTime gives every run an app folder of its own.
		String strApp = APP + "/app" + System.nanoTime();
		// devID 1 opens R2 here, so the route is typed where the grading looks for it.
		String strInput = "{'msgType':'loadLab','optType':'Load','labID':'lab_5','topID':'top_wan','devID':'1','devType':'r','versionType':'1','sequence':'5'}\n"
				+ "{'msgType':'command','actType':'ENTER','cmd':''}\n{'msgType':'command','actType':'ENTER','cmd':'ciscopress'}\n"
				+ "{'msgType':'command','actType':'ENTER','cmd':'enable'}\n"
				+ "{'msgType':'command','actType':'ENTER','cmd':'ciscopress'}\n{'msgType':'command','actType':'ENTER','cmd':'configure terminal'}\n"
				+ "{'msgType':'command','actType':'ENTER','cmd':'" + ROUTE + "'}\n{'msgType':'gradeLab','labType':'cli'}\n";
		// The real streams are kept so that the finally block can restore them even if main
		// throws.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream udOut = new ByteArrayOutputStream();
		try {
			// These lines go straight to standard input rather than through send, so the single
			// quotes are turned into double quotes here.
			System.setIn(new ByteArrayInputStream(strInput.replace('\'', '"').getBytes("UTF-8")));
			System.setOut(new PrintStream(udOut, true, "UTF-8"));
			// A class in the unnamed package cannot be imported, so it is reached by name; the
			// arguments are the assets folder and the app folder.
			Class.forName("NetworkSimulator").getMethod("main", String[].class).invoke(null, (Object) new String[] { "assets/", strApp });
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String strOut = udOut.toString("UTF-8");
		assertTrue(strOut, strOut.startsWith("{") && strOut.contains("Press RETURN to get started"));
		assertTrue(strOut, strOut.contains("\"prompt\":\"R2(config)#\""));
		// The grading XML sits inside a JSON string on standard output, so its quotes appear
		// escaped.
		assertTrue(strOut, strOut.contains("studentScore=\\\"100\\\""));
	}

	@Test
	public void selectDeviceOpensThatConsole() {
		assertTrue(load().get("output").toString().contains("Press RETURN to get started"));
		// devType p opens a PC, whose console shows C:\>.
		assertTrue(send("{'msgType':'selectDevice','devID':'0','devType':'p'}").get("output").toString().contains("C:\\>"));
		send("{'msgType':'selectDevice','devID':'1','devType':'r'}");
		assertEquals("Password:", enter("").get("prompt"));
		assertEquals("R2>", enter("ciscopress").get("prompt"));
	}

	@Test
	public void enableAndConfigureTerminalChangeThePrompt() {
		load();
		enter("");
		assertEquals("R1>", enter("ciscopress").get("prompt"));
		assertEquals("Password:", enter("enable").get("prompt"));
		assertEquals("R1#", enter("ciscopress").get("prompt"));
		assertEquals("R1(config)#", enter("configure terminal").get("prompt"));
	}

	@Test
	public void unknownCommandIsRefused() {
		load();
		configure("0");
		JSONObject objOut = enter("foo bar");
		assertTrue(objOut.toString(), objOut.get("cmdOut").toString().contains("% Invalid input"));
		assertEquals("R1(config)#", objOut.get("prompt"));
	}

	@Test
	public void tabCompletesHelpListsAndHistoryRecalls() {
		load();
		enter("");
		enter("ciscopress");
		enter("enable");
		enter("ciscopress");
		assertEquals("configure ", send("{'msgType':'command','actType':'TAB','cmd':'conf'}").get("cmdOut"));
		assertTrue(send("{'msgType':'command','actType':'HELP','cmd':''}").get("cmdOut").toString().contains("configure"));
		enter("configure terminal");
		enter(ROUTE);
		// UP recalls the last line typed and returns it in "output", not in "cmdOut".
		assertEquals(ROUTE, send("{'msgType':'history','keyType':'UP'}").get("output"));
	}

	@Test
	public void pingFailsOnceTheSerialLinkIsShutDown() {
		load();
		configure("0");
		enter("end");
		assertTrue(enter("ping 192.168.12.2").get("cmdOut").toString().contains("Success rate is 100 percent"));
		enter("configure terminal");
		enter("interface serial 0/0/0");
		enter("shutdown");
		enter("end");
		// The address answered over serial 0/0/0 before it was shut, so 100 percent drops to 0.
		assertTrue(enter("ping 192.168.12.2").get("cmdOut").toString().contains("Success rate is 0 percent"));
	}

	@Test
	public void gradingFindsTheTypedCommand() {
		load();
		configure("1");
		enter(ROUTE);
		String strXml = grade();
		assertTrue(strXml, strXml.contains("studentScore=\"100\"") && strXml.contains("<missingList><devices/></missingList>"));
	}

	@Test
	public void gradingListsTheMissingCommand() {
		load();
		String strXml = grade();
		assertTrue(strXml, strXml.contains("studentScore=\"0\"")
				&& strXml.contains("<missingList><devices><device name=\"R2\"><command value=\"" + ROUTE + "\"/>"));
	}

	@Test
	public void savedLabOpensWithItsWork() {
		String strZip = APP + "/lab5.zip";
		load();
		configure("1");
		enter(ROUTE);
		assertEquals(Boolean.TRUE, send("{'msgType':'saveLab','optType':'grade','filePath':'" + strZip
				+ "','selDev':'r2','activities':[]}").get("success"));
		// Reloading drops the typed route, so the 100 score below can only come from the zip.
		load();
		JSONObject objOpen = send("{'msgType':'openLab','optType':'open','filePath':'" + strZip + "'}");
		assertEquals("lab_5", objOpen.get("labID"));
		assertEquals("r2", objOpen.get("selDev"));
		assertEquals(Boolean.TRUE, objOpen.get("isReload"));
		// After openLab, an Open load restores the saved configuration.
		send("{'msgType':'loadLab','optType':'Open','labID':'lab_5','topID':'top_wan','devID':'1','devType':'r','versionType':'1','sequence':'5'}");
		assertTrue(grade().contains("studentScore=\"100\""));
	}

	@Test
	public void validateComparesIpv6Answers() {
		// The first pair differs only in compression and case, so it is true; the second pair
		// differs in the last group, so it is false.
		String strXml = send("{'msgType':'validate','cmd':["
				+ "{'studentAnswer':'2001:db8::1','correctAnswer':'2001:DB8:0:0:0:0:0:1','type':'ipv6','activityType':'fill','activityId':'1'},"
				+ "{'studentAnswer':'2001:db8::2','correctAnswer':'2001:DB8::1','type':'ipv6','activityType':'fill','activityId':'2'}]}")
				.get("xml").toString();
		assertTrue(strXml, strXml.contains("<activity type=\"fill\" id=\"1\"><result>true</result></activity>"
				+ "<activity type=\"fill\" id=\"2\"><result>false</result></activity>"));
	}

	@Test
	public void topologyOutsideTheAssetsAndMissingSavedLabAreErrors() {
		assertEquals("error", send("{'msgType':'loadLab','optType':'Load','labID':'lab_5','topID':'../x','devID':'0','devType':'r',"
				+ "'versionType':'1','sequence':'5'}").get("msgType"));
		assertEquals("error", send("{'msgType':'openLab','optType':'open','filePath':'" + APP + "/none.zip'}").get("msgType"));
	}

	/**
	 * The caret under a refused dns-server address stands at the address's end, for a full
	 * 15-character address as for a shorter one.
	 */
	@Test
	public void refusedFullLengthAddressIsMarkedAtItsEnd() {
		load();
		configure("0");
		enter("ip dhcp pool P");
		String strShort = enter("dns-server 224.0.0.1").get("cmdOut").toString();
		String strFull = enter("dns-server 255.255.255.255").get("cmdOut").toString();
		assertEquals(strShort.indexOf('^') + 6, strFull.indexOf('^'));
	}
}
