/*
 * Checks switch commands on several labs: VTP propagation, trunk allowed lists, VLAN deletion,
 * root election, NVRAM erase and reload, configuration copies, port security, interface ranges,
 * ping along a chain of switches, speed on ranges and EtherChannel, and refusal of a duplicate
 * address. Each test loads its lab with the inherited load, logs in with login and types lines
 * with enterText, asserting on fragments of the returned text. A console already logged in is
 * returned to with a bare selectDevice request.
 */
package sim.command;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sim.common.io.EngineRequests;

/**
 * Drives the switch commands that no lab class types (VTP, write, erase, copy, port security) through
 * the engine's requests. lab_521 (top_sw3: SW1 Gi0/1 cabled to SW2 Gi0/2), lab_16 and lab_70
 * (top_sw) open their switches with console password and enable secret "ciscopress"; lab_28 (top_sw4:
 * SW1 to SW2 to SW3 to SW4 cabled in a chain, VLAN 1 addresses 172.30.1.1, .11, .12 and .2) with the console
 * password alone.
 */
public class SwitchingTest extends EngineRequests {

	/**
	 * Path handed to the EngineRequests constructor for this class.
	 */
	private static final String APP = "target/switchingtest";

	public SwitchingTest() {
		super(APP);
	}

	@Test
	public void vlanMadeOnVtpServerReachesClientOverTrunk() {
		load("lab_521", "top_sw3", "s");
		login("s", "0");
		// SW1 keeps the default server mode; only the domain and a trunk are set.
		enterText("configure terminal", "vtp domain CCNA", "interface g0/1", "switchport mode trunk", "end");
		login("s", "1");
		// SW2 becomes a client in the same domain, trunking on Gi0/2 towards SW1's Gi0/1.
		enterText("configure terminal", "vtp mode client", "vtp domain CCNA", "interface g0/2", "switchport mode trunk", "end");
		// Both consoles were logged in above, so only the device is switched.
		send("{'msgType':'selectDevice','devID':'0','devType':'s'}");
		enterText("configure terminal", "vlan 20", "name SALES", "end");
		send("{'msgType':'selectDevice','devID':'1','devType':'s'}");
		assertTrue(enterText("show vlan brief").contains("20   SALES"));
		// A client refuses local VLAN creation.
		assertTrue(enterText("configure terminal", "vlan 30").contains("not allowed when device is in CLIENT mode"));
	}

	@Test
	public void trunkShowsTheVlansItAllows() {
		load("lab_521", "top_sw3", "s");
		login("s", "0");
		// VLANs 10 and 30 exist; 20-25 are allowed but do not exist, and 30 is not allowed.
		enterText("configure terminal", "vlan 10", "vlan 30", "interface g0/1", "switchport mode trunk",
				"switchport trunk allowed vlan 10,20-25", "end");
		String strShow = enterText("show interfaces trunk");
		// The allowed list is expected as typed.
		assertTrue(strShow.contains("Gi0/1       10,20-25\n"));
		// The active line lists only VLAN 10, the one both allowed and existing.
		assertTrue(strShow.contains("Gi0/1       10\n"));
	}

	@Test
	public void deletedVlanIsGone() {
		load("lab_521", "top_sw3", "s");
		login("s", "0");
		enterText("configure terminal", "vlan 20", "name SALES", "exit", "no vlan 20", "end");
		assertFalse(enterText("show vlan brief").contains("SALES"));
	}

	@Test
	public void rootPrimaryUndercutsTheCurrentRoot() {
		load("lab_521", "top_sw3", "s");
		login("s", "1");
		// SW2 becomes root first, with priority 4096.
		enterText("configure terminal", "spanning-tree vlan 1 priority 4096", "end");
		login("s", "0");
		// root primary has to choose a priority below SW2's 4096 for SW1 to become root.
		enterText("configure terminal", "spanning-tree vlan 1 root primary", "end");
		assertTrue(enterText("show spanning-tree vlan 1").contains("This bridge is the root"));
	}

	@Test
	public void writeEraseWipesTheConfigurationOverReload() {
		load("lab_16", "top_sw", "s");
		login("s", "0");
		assertTrue(enterText("write erase").contains("Continue? [confirm]"));
		// The empty line confirms the erase.
		assertTrue(enterText("").contains("Erase of nvram: complete"));
		assertTrue(enterText("show startup-config").contains("startup-config  is not present"));
		// "no" answers the save question; the empty line below confirms the reload.
		enterText("reload", "no");
		// Without a startup configuration the switch boots into the setup dialog.
		assertTrue(enterText("").contains("System Configuration Dialog"));
		// "no" declines the dialog and ENTER is expected to reach the default Switch> prompt.
		assertTrue(enterText("no", "").contains("Switch>"));
	}

	@Test
	public void noHostnameGivesBackTheSwitchName() {
		load("lab_16", "top_sw", "s");
		login("s", "0");
		// The prompt falls back to Switch.
		assertTrue(enterText("configure terminal", "no hostname").contains("Switch(config)#"));
	}

	@Test
	public void copyStartupToRunningConfigReplaysTheSavedConfiguration() {
		load("lab_16", "top_sw", "s");
		login("s", "0");
		// The trailing empty line accepts the destination name that copy asks for.
		enterText("configure terminal", "hostname SWX", "end", "copy running-config startup-config", "");
		// SWY is set but not saved before the saved configuration is replayed over it.
		enterText("configure terminal", "hostname SWY", "end", "copy startup-config running-config", "");
		assertTrue(enterText("show running-config").contains("hostname SWX\n"));
	}

	@Test
	public void staticSecureMacFitsTheDefaultMaximumOfOne() {
		load("lab_70", "top_sw", "s");
		login("s", "0");
		// The default maximum is one secure address, so one static MAC must fit without the limit
		// message.
		assertFalse(enterText("configure terminal", "interface Fa0/3", "switchport mode access", "switchport port-security",
				"switchport port-security mac-address 1234.5678.9ABC").contains("maximum limit"));
		String strShow = enterText("end", "show port-security interface fa0/3");
		assertTrue(strShow.contains("Maximum MAC Addresses      : 1"));
		assertTrue(strShow.contains("Configured MAC Addresses   : 1"));
	}

	@Test
	public void interfaceRangeTakesAVlanRangeAndRefusesAMissingPort() {
		load("lab_16", "top_sw", "s");
		login("s", "0");
		// SVIs 2 and 3 are made first so that vl 2-3 names existing interfaces.
		assertTrue(enterText("configure terminal", "interface vlan 2", "exit", "interface vlan 3", "exit",
				"interface range vl 2-3").contains("SW1(config-if-range)#"));
		// fa0/99 does not exist, and the whole range is refused even though fa0/1 does.
		String strOut = enterText("exit", "interface range fa0/99, fa0/1");
		assertTrue(strOut.contains("% Invalid input detected"));
		// The console stays in global configuration.
		assertFalse(strOut.contains("(config-if-range)#"));
	}

	@Test
	public void switchPingsTheVlanInterfacesOfSwitchesNextToItAndBeyond() {
		load("lab_28", "top_sw4", "s");
		send("{'msgType':'selectDevice','devID':'1','devType':'s'}");
		enterText("", "ciscopress", "enable");
		assertTrue(enterText("ping 172.30.1.1").contains("Success rate is 100 percent"));
		// .1 is SW1 next to SW2; .2 is SW4, beyond SW3.
		assertTrue(enterText("ping 172.30.1.2").contains("Success rate is 100 percent"));
	}

	@Test
	public void speedAutoAndNoSpeedReachEveryPortOfARange() {
		load("lab_16", "top_sw", "s");
		login("s", "0");
		enterText("configure terminal", "interface range fa0/1 - 2", "speed 100", "speed auto", "end");
		// Fa0/2 is the range's second port; a-full a-100 shows it back on auto-negotiated speed.
		assertTrue(enterText("show interfaces status").contains("Fa0/2                        connected    1          a-full  a-100"));
		// no speed is checked the same way after a fixed speed of 10.
		enterText("configure terminal", "interface range fa0/1 - 2", "speed 10", "no speed", "end");
		assertTrue(enterText("show interfaces status").contains("Fa0/2                        connected    1          a-full  a-100"));
	}

	@Test
	public void speedSetOnARangeSuspendsTheChannelMemberItNoLongerMatches() {
		load("lab_521", "top_sw3", "s");
		login("s", "1");
		// Fa0/1 and Fa0/2 bundle into channel 1, then speed 10 is set on Fa0/1 alone.
		enterText("configure terminal", "interface range f0/1 - 2", "channel-group 1 mode on", "exit", "interface range f0/1", "speed 10", "end");
		// (s) marks Fa0/1 as suspended.
		assertTrue(enterText("show etherchannel summary").contains("Fa0/1(s)"));
	}

	@Test
	public void macAddressTableOfOneVlanIsShown() {
		load("lab_16", "top_sw", "s");
		login("s", "0");
		assertTrue(enterText("show mac address-table vlan 10").contains("Mac Address Table"));
	}

	@Test
	public void portSecurityOfAnUnconnectedPortIsShown() {
		load("lab_70", "top_sw", "s");
		login("s", "0");
		enterText("configure terminal", "interface fa0/5", "switchport mode access", "switchport port-security", "end");
		// Fa0/5 has no link, so the last source is expected empty and the violation count 0.
		assertTrue(enterText("show port-security interface fa0/5").contains("Last Source Address:Vlan   : \nSecurity Violation Count   : 0"));
	}

	@Test
	public void reappliedAddressStaysTaken() {
		load("lab_16", "top_sw", "s");
		login("s", "0");
		// The same address applied twice on VLAN 1 must not be refused.
		enterText("configure terminal", "interface vlan 1", "ip address 10.1.1.1 255.255.255.0", "ip address 10.1.1.1 255.255.255.0",
				"interface vlan 2");
		// Another SVI asking for that address is refused; the text is matched exactly as printed.
		assertTrue(enterText("ip address 10.1.1.1 255.255.255.0").contains("This IP Adress Already Exits"));
	}
}
