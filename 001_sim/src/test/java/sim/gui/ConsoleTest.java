package sim.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.Test;

import sim.common.io.EngineRequests;

/**
 * Drives R1 of lab_5 (topology top_wan) through the console as the player does: modes,
 * passwords, "?" help and show running-config with its --MORE-- pages.
 */
public class ConsoleTest extends EngineRequests {

	private static final String APP = "target/consoletest";

	public ConsoleTest() {
		super(APP);
	}

	@Before
	public void loadLab() {
		send("{'msgType':'loadLab','optType':'Load','labID':'lab_5','topID':'top_wan','devID':'0','devType':'r',"
				+ "'versionType':'1','sequence':'5'}");
		enter("");
		enter("ciscopress");
		enter("enable");
		enter("ciscopress");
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

	/**
	 * TAB after a partial port name in an ACL line completes the name and keeps the address,
	 * whose digits "23" are no port.
	 */
	@Test
	public void tabCompletesAnAclPortNameAndKeepsTheAddress() {
		enter("configure terminal");
		String strOut = type("TAB", "access-list 101 permit tcp host 10.1.23.1 any eq tel");
		assertTrue(strOut, strOut.startsWith("access-list 101 permit tcp host 10.1.23.1 any eq telnet"));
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

	@Test
	public void ipv6AddressWithTwoZeroRunsKeepsItsGroups() {
		enter("configure terminal");
		enter("interface fa0/0");
		enter("ipv6 address 2001:DB8:0:0:1:0:0:1/64");
		enter("ipv6 address 2001:0:0:0:1:0:0:0/64");
		enter("end");
		String strRun = showRun();
		assertTrue(strRun, strRun.contains(" ipv6 address 2001:DB8:0:0:1::1/64\n"));
		assertTrue(strRun, strRun.contains(" ipv6 address 2001:0:0:0:1::/64\n"));
	}

	/**
	 * A page left open on R1 stays open while R2's console is used, so SPACE on R1 goes on with
	 * the running-config.
	 */
	@Test
	public void anotherConsoleLeavesTheOpenPageAlone() {
		assertTrue(enter("show running-config").endsWith(" --MORE-- "));
		send("{'msgType':'selectDevice','devID':'1','devType':'r'}");
		enter("");
		send("{'msgType':'selectDevice','devID':'0','devType':'r'}");
		String strOut = type("SPACE", "");
		assertTrue(strOut, strOut.contains("multilink bundle-name authenticated"));
	}
}
