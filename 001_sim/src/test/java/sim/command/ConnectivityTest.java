/*
 * Drives routers, a switch and PCs of shipped labs through JSON request lines and checks the
 * console text they answer with, covering traceroute, NAT translations, PC ARP and route tables,
 * DHCP leases and SSH sessions. Each test first sends a loadLab request, which also opens the
 * console of the device it names. It then moves between consoles with select and types lines with
 * enter or the inherited enterText. A console keeps its mode between selects, so a test logs in
 * once per device and later returns without retyping passwords. Assertions look for fragments of
 * the answer's cmdOut or prompt field.
 */
package sim.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.simple.JSONObject;
import org.junit.Test;

import sim.common.io.EngineRequests;

/**
 * Connectivity commands typed through the engine's requests on topology top_wan: lab_86 (R1 NAT
 * inside on Fa0/0 towards PC1 172.16.1.10, outside on Se0/0/0 towards R2; passwords
 * "ciscopress") and lab_81 (R1 and R2 on 10.1.2.0/24, no passwords); lab_123 on top_dhcp (R1 Fa0/0
 * 192.168.100.1 through SW1 to PC1).
 */
public class ConnectivityTest extends EngineRequests {

	/**
	 * Path handed to the EngineRequests constructor; each of these test classes passes its own.
	 */
	private static final String APP = "target/connectivitytest";

	public ConnectivityTest() {
		super(APP);
	}

	/**
	 * Types the command lines, pressing ENTER after each, and returns the last answer's output.
	 */
	private String enter(String... astrCmds) {
		// Stays null when no line is given, and the get below would then throw; every call here
		// passes at least one line.
		JSONObject udAnswer = null;
		for (String strCmd : astrCmds) {
			// The line is pasted between single quotes of the request, so it must not hold a
			// single quote itself. Only the last answer is kept.
			udAnswer = send("{'msgType':'command','actType':'ENTER','cmd':'" + strCmd + "'}");
		}
		// String.valueOf gives the text "null" for a missing cmdOut instead of throwing.
		return String.valueOf(udAnswer.get("cmdOut"));
	}

	/**
	 * Opens the console of device astrID of type astrType ("r" or "p").
	 */
	private void select(String astrType, String astrID) {
		// devType is "r", "p" or "s" here, and devID counts devices of that type from zero, so "0"
		// is R1, PC1 or SW1.
		send("{'msgType':'selectDevice','devID':'" + astrID + "','devType':'" + astrType + "'}");
	}

	/**
	 * Loads lab_86 afresh and gives R1 dynamic NAT to pool 128.107.99.10-20 and R2 a route back
	 * to the pool; R1's console is left in privileged mode.
	 */
	private void loadNat() {
		// Naming device '1' opens R2's console first, so the route back to the pool is typed on R2
		// before R1 is selected.
		send("{'msgType':'loadLab','optType':'Load','labID':'lab_86','topID':'top_wan','devID':'1','devType':'r',"
				+ "'versionType':'1','sequence':'86'}");
		// The first empty line is a bare ENTER; the console password, enable and the enable secret
		// follow.
		enter("", "ciscopress", "enable", "ciscopress", "configure terminal", "ip route 128.107.99.0 255.255.255.0 128.107.10.1", "end");
		select("r", "0");
		enter("", "ciscopress", "enable", "ciscopress", "configure terminal", "access-list 1 permit 172.16.0.0 0.0.255.255",
				"ip nat pool dynamicnatpool 128.107.99.10 128.107.99.20 netmask 255.255.255.0",
				"ip nat inside source list 1 pool dynamicnatpool", "end");
	}

	@Test
	public void tracerouteFromANatRouterPrintsTheHops() {
		loadNat();
		// Hop lines are tab-separated; the target is expected as hop 2.
		assertTrue(enter("traceroute 128.107.1.10").contains("2\t128.107.1.10"));
	}

	@Test
	public void clearingNatTranslationsKeepsTheNatRule() {
		loadNat();
		// Only translations are cleared; the ping below has to create a new one, which shows the
		// rule survived.
		enter("clear ip nat translation *");
		select("p", "0");
		assertTrue(enter("ping 128.107.1.2").contains("Received = 4"));
		select("r", "0");
		assertTrue(enter("show ip nat translations").contains("128.107.99.10:1       172.16.1.10:1"));
	}

	@Test
	public void ipv4TracesWorkAfterIpv6Traces() {
		// Device '0' opens R1's console directly, unlike loadNat.
		send("{'msgType':'loadLab','optType':'Load','labID':'lab_86','topID':'top_wan','devID':'0','devType':'r',"
				+ "'versionType':'1','sequence':'86'}");
		// An IPv6 trace runs on R1 and later on PC1, each before that device's IPv4 trace.
		enter("", "ciscopress", "enable", "ciscopress", "traceroute 2001:DB8::1");
		select("p", "0");
		assertTrue(enterText("tracert 172.16.1.1").contains("ms\t172.16.1.1"));
		enter("tracert 2001:DB8::1");
		select("r", "0");
		assertTrue(enterText("traceroute 172.16.1.10").contains("1\t172.16.1.10"));
	}

	@Test
	public void pcArpTableHasItsHeader() {
		loadNat();
		select("p", "0");
		// The ping gives PC1's ARP table a row under its header.
		enter("ping 172.16.1.1");
		assertTrue(enter("arp -a").startsWith("Internet Address\tPhysical Address\tType\n"));
	}

	@Test
	public void pcRoutePrintShowsNoneForNoPersistentIpv6Route() {
		send("{'msgType':'loadLab','optType':'Load','labID':'lab_123','topID':'top_dhcp','devID':'0','devType':'p',"
				+ "'versionType':'1','sequence':'123'}");
		StringBuilder sbOut = new StringBuilder(enter("route print"));
		// Each SPACE answer adds the next page of route print; three more pages reach the
		// persistent routes section.
		for (int i = 0; i < 3; i++) {
			sbOut.append(send("{'msgType':'command','actType':'SPACE','cmd':''}").get("cmdOut"));
		}
		assertTrue(sbOut.toString(), sbOut.toString().contains("Persistent Routes:\n  None\n=========="));
	}

	@Test
	public void extendedTracerouteAsksForTheMaximumTtl() {
		send("{'msgType':'loadLab','optType':'Load','labID':'lab_81','topID':'top_wan','devID':'0','devType':'r',"
				+ "'versionType':'1','sequence':'81'}");
		// A bare traceroute starts the extended dialog: an empty answer for the protocol, the
		// target, then four empty answers taking defaults before the TTL question.
		enter("", "traceroute", "", "10.1.2.12", "", "", "", "");
		// The question comes back as the new prompt, so the prompt field is read instead of
		// cmdOut.
		assertEquals("Maximum Time to Live [30]: ", send("{'msgType':'command','actType':'ENTER','cmd':''}").get("prompt"));
	}

	@Test
	public void pcChoosingDhcpLeasesAnAddressFromTheRoutersPool() {
		send("{'msgType':'loadLab','optType':'Load','labID':'lab_123','topID':'top_dhcp','devID':'0','devType':'r',"
				+ "'versionType':'1','sequence':'123'}");
		enter("", "ciscopress", "enable", "ciscopress", "configure terminal", "ip dhcp excluded-address 192.168.100.1",
				"ip dhcp pool testpool", "network 192.168.100.0 255.255.255.0", "default-router 192.168.100.1", "end");
		select("p", "0");
		enter("ip address dhcp");
		assertTrue(enter("ipconfig /all").contains("IPv4 Address . . . . . . . . . . : 192.168.100.2\n"));
		enter("ping 192.168.100.1", "ipconfig /release");
		// After the release, renew is expected to lease the same .2 again.
		assertTrue(enter("ipconfig /renew").contains("IPv4 Address . . . . . . . . . . : 192.168.100.2\n"));
	}

	@Test
	public void switchShowsItsSshSessionsUnderA512BitKey() {
		send("{'msgType':'loadLab','optType':'Load','labID':'lab_123','topID':'top_dhcp','devID':'0','devType':'s',"
				+ "'versionType':'1','sequence':'123'}");
		// The 512 answers the key size question; the VTY lines accept only SSH with local user u1.
		enter("", "enable", "configure terminal", "ip domain-name example.com", "crypto key generate rsa", "512",
				"username u1 password p1", "line vty 0 4", "login local", "transport input ssh", "exit", "interface vlan 1",
				"ip address 192.168.100.2 255.255.255.0", "no shutdown", "end");
		select("r", "0");
		enter("", "ciscopress", "enable", "ciscopress", "ssh -l u1 192.168.100.2", "p1");
		select("s", "0");
		String strOut = enter("show ssh");
		// With this 512-bit key the output is expected to show version 1.99 and a started session.
		assertTrue(strOut, strOut.contains("1.99") && strOut.contains("Session started"));
	}

	@Test
	public void routerShowsAnSshSessionFromASwitch() {
		send("{'msgType':'loadLab','optType':'Load','labID':'lab_123','topID':'top_dhcp','devID':'0','devType':'r',"
				+ "'versionType':'1','sequence':'123'}");
		// The router's key is 1024 bits this time.
		enter("", "ciscopress", "enable", "ciscopress", "configure terminal", "ip domain-name example.com", "crypto key generate rsa",
				"1024", "username u1 password p1", "line vty 0 4", "login local", "transport input ssh", "end");
		select("s", "0");
		// The switch's VLAN 1 gets an address on the router's subnet before the ssh; p1 answers
		// its password prompt.
		enter("", "enable", "configure terminal", "interface vlan 1", "ip address 192.168.100.2 255.255.255.0", "no shutdown", "end",
				"ssh -l u1 192.168.100.1", "p1");
		select("r", "0");
		String strOut = enter("show ssh");
		// The router's show ssh is expected to hold OUT and a started session.
		assertTrue(strOut, strOut.contains("OUT") && strOut.contains("Session started"));
	}
}
