/*
 * Answers the "show interfaces" command of a simulated device and passes the resulting text to the
 * device's CLI prompt. The constructor stores the device and runs validate at once. validate reads
 * the tokenised command and picks one of five outputs: every interface, the port status table, the
 * trunk tables, one interface's block, or one interface's switchport block. The status, trunk and
 * switchport outputs share the port helpers, which filter out VLAN interfaces, resolve a port's
 * VLAN and turn the allowed-VLAN slot array into text. findWrongPosition and the static
 * sortInterfacePorts are standalone string utilities that use none of this state.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.Constant;
import sim.common.Validate;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

/**
 * Command class for "show interfaces": every interface, one interface, its switchport settings,
 * and the switch port status and trunk tables.
 */
public class Interfaces extends AncestorCommand implements Serializable {

	/**
	 * Any exception raised while building the output is caught in validate and logged here instead
	 * of being thrown, so the user then sees no output.
	 */
	private static final Logger LOGGER = Logger.getLogger(Interfaces.class.getName());

	/**
	 * The command runs as soon as it is constructed; the device holds the tokenised command line,
	 * e.g. "show interfaces status" gives ["-","show","interfaces","status"].
	 */
	public Interfaces(Device audActiveDevice) {
		// The device must be assigned before validate runs, because validate reads both the
		// command and the CLI from it.
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * Purpose: To process the entered command. No token 3 prints every interface; "status" and
	 * "trunk" print the switch port tables; an interface prints its details, or its switchport
	 * settings when "switchport" follows.
	 */
	private void validate() {
		// A length of 3 means only "-", "show", "interfaces", so every interface is printed.
		String[] command = mudActiveDevice.getCommand();
		try {
			StringBuffer buffer = new StringBuffer();
			// The length test comes before any read of command[3]. A shorter array throws
			// ArrayIndexOutOfBoundsException at command[3], and the catch block logs it.
			if (command.length == 3) {
				for (InterfaceVO udInterface : Ip.getSortedInterfaces(mudActiveDevice)) {
					buffer.append(getInterfaceDetails(udInterface));
				}
			} else if ("status".equalsIgnoreCase(command[3]) && mudActiveDevice instanceof Switch) {
				buffer.append(getStatusTable((Switch) mudActiveDevice));
			} else if ("trunk".equalsIgnoreCase(command[3]) && mudActiveDevice instanceof Switch) {
				buffer.append(getTrunkTable((Switch) mudActiveDevice));
			} else {
				// A null result from the lookup ends the command silently, and no prompt is
				// created.
				InterfaceVO udInterface = Ip.findInterface(mudActiveDevice, command, 3);
				if (udInterface == null) {
					return;
				}
				// Only the last token is checked, so "show interfaces fa0/1 switchport" selects
				// the switchport block.
				if ("switchport".equalsIgnoreCase(command[command.length - 1])) {
					buffer.append(getSwitchport(udInterface));
				} else {
					buffer.append(getInterfaceDetails(udInterface));
				}
			}
			// The whole output reaches the CLI in one call, after every part has been appended.
			mudActiveDevice.getCliDesign().createPrompt(buffer.toString());
		} catch (Exception e) {
			// The log line is the exception's toString followed by its message.
			LOGGER.severe(e + e.getMessage());
		}
	}

	/**
	 * Returns the ports of the switch in the order Ip.getSortedInterfaces gives, without the VLAN
	 * interfaces.
	 */
	private ArrayList<InterfaceVO> getSwitchPorts(Switch audSwitch) {
		ArrayList<InterfaceVO> alPorts = new ArrayList<InterfaceVO>();
		for (InterfaceVO udPort : Ip.getSortedInterfaces(audSwitch)) {
			// The prefix test is case-sensitive and uses the full name, so "Vlan10" is dropped but
			// "vlan10" would be kept.
			if (!udPort.getLocalInterfaceFullName().startsWith("Vlan")) {
				alPorts.add(udPort);
			}
		}
		return alPorts;
	}

	/**
	 * Returns the VLAN a switch port is shown in: "trunk" for a trunk port, else its access VLAN.
	 */
	private static String getPortVlan(InterfaceVO audPort) {
		// Either the operational mode or the configured switch mode being "trunk" is enough to
		// treat the port as a trunk.
		if ("trunk".equalsIgnoreCase(audPort.getMstrOperationalMode()) || "trunk".equalsIgnoreCase(audPort.getMstrSwitchmode())) {
			return "trunk";
		}
		// A null or empty access VLAN is shown as the default VLAN "1".
		return audPort.getAccessVlan() == null || "".equals(audPort.getAccessVlan()) ? "1" : audPort.getAccessVlan();
	}

	/**
	 * True when a trunk allows every VLAN: no list, "all" or 1-4094.
	 */
	private static boolean isAllVlans(String astrAllowed) {
		// Only the exact text "1-4094" counts; any other range is expanded through
		// getAllowedVlans.
		return astrAllowed == null || "".equals(astrAllowed) || "all".equalsIgnoreCase(astrAllowed) || "1-4094".equals(astrAllowed);
	}

	/**
	 * Returns the VLANs a trunk allows, among asetVlans when given, as ranges such as "10,20-30"
	 * (slot i of the allowed list holds i + 1 when VLAN i + 1 is allowed).
	 */
	private static String getAllowedVlans(InterfaceVO audPort, TreeSet<Integer> asetVlans) {
		StringBuffer buffer = new StringBuffer();
		int[] nArrAllowed = audPort.getNArrVlanList();
		for (int nLoop = 0; nLoop < nArrAllowed.length; nLoop++) {
			// With slots [1,0,3,4,5,0] and no filter, slot 0 gives "1", slot 1 is skipped, and
			// slots 2 to 4 merge into ",3-5", giving "1,3-5".
			if (nArrAllowed[nLoop] == nLoop + 1 && (asetVlans == null || asetVlans.contains(nLoop + 1))) {
				int nEnd = nLoop;
				// Runs are merged only when no filter set is given. With the filter {3,5}, the
				// same slots yield "3,5", one entry per VLAN.
				while (asetVlans == null && nEnd + 1 < nArrAllowed.length && nArrAllowed[nEnd + 1] == nEnd + 2) {
					nEnd++;
				}
				buffer.append(buffer.length() > 0 ? "," : "").append(nLoop + 1).append(nEnd > nLoop ? "-" + (nEnd + 1) : "");
				// Jumping to the end of the run keeps the loop from emitting its inner VLANs
				// again.
				nLoop = nEnd;
			}
		}
		// An array with no allowed slot, or no slot in the filter, yields "none".
		return buffer.length() > 0 ? buffer.toString() : "none";
	}

	/**
	 * Returns the "show interfaces status" table: one line per switch port with its description,
	 * status, VLAN, duplex, speed and media type.
	 */
	private String getStatusTable(Switch audSwitch) {
		StringBuffer buffer = new StringBuffer();
		// Columns are left-aligned Port 10, Name 19, Status 13 and Vlan 11, then Duplex and Speed
		// right-aligned in 6 and 7, then the media type.
		String strFormat = "%-10s%-19s%-13s%-11s%6s%7s %s\n";
		buffer.append(String.format(strFormat, "Port", "Name", "Status", "Vlan", "Duplex", "Speed", "Type"));
		for (InterfaceVO udPort : getSwitchPorts(audSwitch)) {
			String strStatus;
			// Precedence is err-disable first, then a status starting with "admin", then the
			// protocol state.
			if (udPort.isBlnErrDisable()) {
				strStatus = "err-disabled";
			} else if (udPort.getStatus().startsWith("admin")) {
				strStatus = "disabled";
			} else {
				strStatus = "up".equalsIgnoreCase(udPort.getProtocolStatus()) ? "connected" : "notconnect";
			}
			// An unset or "auto" duplex shows "a-full" on a connected port and "auto" otherwise.
			// An explicit value is printed as stored.
			String strDuplex = udPort.getMstrDuplex() == null || "auto".equalsIgnoreCase(udPort.getMstrDuplex()) ? ("connected".equals(strStatus) ? "a-full" : "auto") : udPort.getMstrDuplex();
			// An auto speed on a connected port shows "a-1000" for Gigabit names and "a-100" for
			// the rest.
			String strSpeed = udPort.getSpeed() == null || "auto".equalsIgnoreCase(udPort.getSpeed()) ? ("connected".equals(strStatus) ? (udPort.getLocalInterfaceFullName().startsWith("Gigabit") ? "a-1000" : "a-100") : "auto") : udPort.getSpeed();
			String strDescription = udPort.getDescription() == null ? "" : udPort.getDescription();
			// The description is cut to 18 characters so the 19-wide Name column always leaves a
			// separating space.
			buffer.append(String.format(strFormat, udPort.getMstrLclIntrfcSmllNm(), strDescription.length() > 18 ? strDescription.substring(0, 18) : strDescription, strStatus,
					getPortVlan(udPort), strDuplex, strSpeed, udPort.getLocalInterfaceFullName().startsWith("Gigabit") ? "10/100/1000BaseTX" : "10/100BaseTX"));
		}
		return buffer.toString();
	}

	/**
	 * Returns the "show interfaces trunk" tables of the trunking ports: mode and native VLAN, the
	 * allowed VLANs and the allowed VLANs that exist on the switch.
	 */
	private String getTrunkTable(Switch audSwitch) {
		ArrayList<InterfaceVO> alTrunks = new ArrayList<InterfaceVO>();
		for (InterfaceVO udPort : getSwitchPorts(audSwitch)) {
			// Only trunk ports whose protocol is up are listed, so a configured trunk that is down
			// is absent from all three tables.
			if ("trunk".equals(getPortVlan(udPort)) && "up".equalsIgnoreCase(udPort.getProtocolStatus())) {
				alTrunks.add(udPort);
			}
		}
		StringBuffer buffer = new StringBuffer();
		if (alTrunks.isEmpty()) {
			// Without trunking ports the command prints an empty string rather than empty table
			// headers.
			return "";
		}
		String strFormat = "%-12s%-17s%-15s%-13s%s\n";
		buffer.append("\n" + String.format(strFormat, "Port", "Mode", "Encapsulation", "Status", "Native vlan"));
		for (InterfaceVO udPort : alTrunks) {
			// A null or "trunk" mode shows "on", and "dynamic desirable" shortens to "desirable".
			String strMode = udPort.getMstrSwitchmode() == null || "trunk".equalsIgnoreCase(udPort.getMstrSwitchmode()) ? "on" : udPort.getMstrSwitchmode().replace("dynamic ", "");
			// The native VLAN defaults to "1" when none is set.
			buffer.append(String.format(strFormat, udPort.getMstrLclIntrfcSmllNm(), strMode, "802.1q", "trunking", udPort.getDot1qNative() == null || "".equals(udPort.getDot1qNative()) ? "1" : udPort.getDot1qNative()));
		}
		TreeSet<Integer> setVlans = new TreeSet<Integer>();
		for (String strVlan : audSwitch.getVlanDetails().keySet()) {
			// VLAN keys are trimmed and parsed into a sorted set so they list numerically, with 2
			// before 10. A non-numeric key throws NumberFormatException, which discards the whole
			// output in validate.
			setVlans.add(Integer.valueOf(strVlan.trim()));
		}
		StringBuffer strBfrActive = new StringBuffer();
		for (Integer nVlan : setVlans) {
			// The VLANs {1,10,20} join as "1,10,20", with no range compression.
			strBfrActive.append((strBfrActive.length() > 0 ? "," : "") + nVlan);
		}
		buffer.append("\n" + String.format("%-12s%s\n", "Port", "Vlans allowed on trunk"));
		for (InterfaceVO udPort : alTrunks) {
			buffer.append(String.format("%-12s%s\n", udPort.getMstrLclIntrfcSmllNm(), isAllVlans(udPort.getTrunkAllowed()) ? "1-4094" : getAllowedVlans(udPort, null)));
		}
		buffer.append("\n" + String.format("%-12s%s\n", "Port", "Vlans allowed and active in management domain"));
		for (InterfaceVO udPort : alTrunks) {
			// An all-VLAN trunk lists every VLAN that exists on the switch. Otherwise only allowed
			// VLANs that also exist are shown, one by one.
			buffer.append(String.format("%-12s%s\n", udPort.getMstrLclIntrfcSmllNm(), isAllVlans(udPort.getTrunkAllowed()) ? strBfrActive : getAllowedVlans(udPort, setVlans)));
		}
		return buffer.toString();
	}

	/**
	 * Returns the "show interfaces ... switchport" block of a switch port.
	 */
	private String getSwitchport(InterfaceVO audPort) {
		// An unset switch mode counts as "dynamic auto".
		String strAdmin = audPort.getMstrSwitchmode() == null || "".equals(audPort.getMstrSwitchmode()) ? "dynamic auto" : audPort.getMstrSwitchmode();
		String strOperational = "trunk".equals(getPortVlan(audPort)) ? "trunk" : "static access";
		// A trunk port still reports its stored access VLAN, defaulting to "1". For an access
		// port, getPortVlan already returns that VLAN.
		String strAccess = getPortVlan(audPort).equals("trunk") ? (audPort.getAccessVlan() == null || "".equals(audPort.getAccessVlan()) ? "1" : audPort.getAccessVlan()) : getPortVlan(audPort);
		String strVoice = audPort.getVoiceVlan() == null || "".equals(audPort.getVoiceVlan()) ? "none" : audPort.getVoiceVlan();
		return "Name: " + audPort.getMstrLclIntrfcSmllNm() + "\n"
				+ "Switchport: Enabled\n"
				+ "Administrative Mode: " + ("access".equalsIgnoreCase(strAdmin) ? "static access" : "auto".equalsIgnoreCase(strAdmin) || "desirable".equalsIgnoreCase(strAdmin) ? "dynamic " + strAdmin : strAdmin) + "\n"
				+ "Operational Mode: " + ("up".equalsIgnoreCase(audPort.getProtocolStatus()) ? strOperational : "down") + "\n"
				+ "Administrative Trunking Encapsulation: dot1q\n"
				+ "Operational Trunking Encapsulation: " + ("trunk".equals(strOperational) ? "dot1q" : "native") + "\n"
				+ "Negotiation of Trunking: " + (Boolean.TRUE.equals(audPort.getMbSwitchPortNoNegotiate()) || "access".equalsIgnoreCase(strAdmin) ? "Off" : "On") + "\n"
				+ "Access Mode VLAN: " + strAccess + " (" + ("1".equals(strAccess) ? "default" : String.format("VLAN%04d", Integer.parseInt(strAccess))) + ")\n"
				+ "Trunking Native Mode VLAN: 1 (default)\n"
				+ "Administrative Native VLAN tagging: enabled\n"
				+ "Voice VLAN: " + strVoice + "\n"
				+ "Administrative private-vlan host-association: none\n"
				+ "Administrative private-vlan mapping: none\n"
				+ "Administrative private-vlan trunk native VLAN: none\n"
				+ "Administrative private-vlan trunk Native VLAN tagging: enabled\n"
				+ "Administrative private-vlan trunk encapsulation: dot1q\n"
				+ "Administrative private-vlan trunk normal VLANs: none\n"
				+ "Administrative private-vlan trunk associations: none\n"
				+ "Administrative private-vlan trunk mappings: none\n"
				+ "Operational private-vlan: none\n"
				+ "Trunking VLANs Enabled: " + (isAllVlans(audPort.getTrunkAllowed()) ? "ALL" : getAllowedVlans(audPort, null)) + "\n"
				+ "Pruning VLANs Enabled: 2-1001\n"
				+ "Capture Mode Disabled\n"
				+ "Capture VLANs Allowed: ALL\n\n"
				+ "Protected: false\n"
				+ "Unknown unicast blocked: disabled\n"
				+ "Unknown multicast blocked: disabled\n"
				+ "Appliance trust: none\n";
	}

	/**
	 * Returns the "show interfaces" block of one interface in the layout of its type: serial,
	 * serial or Ethernet sub-interface, loopback, VLAN, or Ethernet port.
	 */
	private String getInterfaceDetails(InterfaceVO audInterface) {
		Constant constant = new Constant();
		StringBuffer buffer = new StringBuffer();
		String strName = audInterface.getLocalInterfaceFullName();
		// The address line appears only when an IP is set. It ends with what Validate.getPrefix
		// returns for the subnet.
		String strAddress = audInterface.getIp() != null && !"".equals(audInterface.getIp())
				? "  " + constant.INTERFACE_FA_4 + audInterface.getIp() + constant.INTERFACE_FA_4SUB1 + Validate.getPrefix(audInterface.getSubnet()) + "\n" : "";
		String strDescription = audInterface.getDescription() != null && !"".equals(audInterface.getDescription()) ? "  " + constant.INTERFACE_FA_3 + audInterface.getDescription() + "\n" : "";
		// The MAC text is built for every interface but used only in the Ethernet port layout.
		String strMac = audInterface.getMstrMAC() + constant.INTERFACE_FA_2SUB1 + audInterface.getMstrBurnedInMac() + constant.INTERFACE_FA_2SUB2;
		// Every layout starts with this name and status line, except VLAN, which clears it and
		// writes its own.
		buffer.append(strName + constant.INTERFACE_FA_1 + audInterface.getStatus() + constant.INTERFACE_FA_1SUB1 + audInterface.getProtocolStatus() + "\n");
		// A dot in the name marks a sub-interface, for example "Serial0/0.1".
		boolean blSub = strName.contains(".");
		// The Serial sub-interface test must come before the plain Serial test, because both names
		// start with "Serial". Any other dotted name takes the Ethernet sub-interface layout
		// before the Loopback and Vlan tests run.
		if (strName.startsWith("Serial") && blSub) {
			buffer.append("  " + constant.INTERFACE_SSUB_2 + "\n" + strDescription + strAddress);
			buffer.append("  " + constant.INTERFACE_SSUB_5 + audInterface.getMstrBandwidth() + constant.INTERFACE_SSUB_5SUB1 + "\n");
			// Newlines inside the constant are replaced so each continuation line is indented
			// under the first.
			buffer.append("     " + constant.INTERFACE_SSUB_6.replace("\n", "\n  ") + "\n");
		} else if (strName.startsWith("Serial")) {
			// Encapsulation defaults to "HDLC". Upper-casing with Locale.ENGLISH turns "ppp" into
			// "PPP" whatever the default locale is.
			String strEncapsulation = audInterface.getMstrDataLinkProtocol() == null || "".equals(audInterface.getMstrDataLinkProtocol()) ? "HDLC"
					: audInterface.getMstrDataLinkProtocol().toUpperCase(Locale.ENGLISH);
			buffer.append("  " + constant.INTERFACE_S_2 + "\n" + strDescription + strAddress);
			buffer.append("  " + constant.INTERFACE_S_5 + audInterface.getMstrBandwidth() + constant.INTERFACE_S_5SUB1 + "\n");
			buffer.append("     " + constant.INTERFACE_S_6 + "\n");
			// Only PPP adds an LCP state: Open when the protocol is up, Closed otherwise.
			buffer.append("  " + constant.INTERFACE_S_7 + strEncapsulation + ("PPP".equals(strEncapsulation) ? ", LCP " + ("up".equalsIgnoreCase(audInterface.getProtocolStatus()) ? "Open" : "Closed") + ", loopback not set" : ", loopback not set") + "\n");
			// The keepalive period defaults to "10" when none is set.
			buffer.append("  " + constant.INTERFACE_S_9 + (audInterface.getMstKeepaliveperiod() == null || "".equals(audInterface.getMstKeepaliveperiod()) ? "10" : audInterface.getMstKeepaliveperiod()) + " " + constant.INTERFACE_S_10 + "\n");
			buffer.append(constant.INTERFACE_S_11 + "\n");
		} else if (blSub) {
			buffer.append("  " + constant.INTERFACE_FASUB_2 + ", address is " + audInterface.getMstrMAC() + " " + constant.INTERFACE_FASUB_2SUB1 + audInterface.getMstrBurnedInMac() + constant.INTERFACE_FASUB_2SUB2 + "\n");
			buffer.append(strDescription + strAddress);
			buffer.append("  " + constant.INTERFACE_FASUB_5 + audInterface.getMstrBandwidth() + " " + constant.INTERFACE_FASUB_5SUB1 + "\n");
			buffer.append("     " + constant.INTERFACE_FASUB_6 + "\n");
			buffer.append("  " + constant.INTERFACE_FASUB_7 + audInterface.getEncapsulationDot1Q() + constant.INTERFACE_FASUB_8);
			buffer.append("  " + constant.INTERFACE_FASUB_9 + "\n  " + constant.INTERFACE_FASUB_10 + "\n");
		} else if (strName.startsWith("Loopback")) {
			buffer.append("  " + constant.INTERFACE_L_2 + "\n" + strDescription + strAddress);
			buffer.append("  " + constant.INTERFACE_L_5 + audInterface.getMstrBandwidth() + constant.INTERFACE_L_5SUB1 + "\n");
			buffer.append("     " + constant.INTERFACE_L_6 + "\n  " + constant.INTERFACE_L_7 + "\n");
		} else if (strName.startsWith("Vlan")) {
			// The shared header is discarded because a VLAN's status line uses a different suffix
			// constant.
			buffer.setLength(0);
			buffer.append(strName + constant.INTERFACE_FA_1 + audInterface.getStatus() + constant.VLAN_1_SUB1 + audInterface.getProtocolStatus());
			buffer.append(constant.VLAN_2 + audInterface.getMstrMAC() + constant.VLAN_2_SUB1 + audInterface.getMstrBurnedInMac() + constant.VLAN_2_SUB2);
			// The address line is kept but its leading text is swapped for the VLAN wording.
			buffer.append(strDescription + strAddress.replace("  " + constant.INTERFACE_FA_4, constant.VLAN_3));
			buffer.append(constant.VLAN_4 + audInterface.getMstrBandwidth() + constant.VLAN_4_SUB1 + constant.VLAN_5);
		} else {
			boolean blUp = "up".equalsIgnoreCase(audInterface.getProtocolStatus());
			// An explicit duplex is capitalised, so "half" becomes "Half-duplex". An auto duplex
			// shows "Full-duplex" when up and "Auto-duplex" when down.
			String strDuplex = audInterface.getMstrDuplex() == null || "auto".equalsIgnoreCase(audInterface.getMstrDuplex()) ? (blUp ? "Full-duplex" : "Auto-duplex")
					: audInterface.getMstrDuplex().substring(0, 1).toUpperCase(Locale.ENGLISH) + audInterface.getMstrDuplex().substring(1) + "-duplex";
			// An explicit speed such as "100" becomes "100Mb/s". An auto speed when up shows 1000
			// for Gigabit names and 100 otherwise.
			String strSpeed = audInterface.getSpeed() == null || "auto".equalsIgnoreCase(audInterface.getSpeed()) ? (blUp ? (strName.startsWith("Gigabit") ? "1000Mb/s" : "100Mb/s") : "Auto-speed")
					: audInterface.getSpeed() + "Mb/s";
			// The media text depends on both the parent device type (Switch or not) and whether
			// the name starts with "Gigabit".
			String strMedia = audInterface.getParentDevice() instanceof Switch ? (strName.startsWith("Gigabit") ? constant.INTERFACE_GA_SW_9SUB1 : constant.INTERFACE_FA_SW_9SUB1)
					: (strName.startsWith("Gigabit") ? constant.INTERFACE_GA_R_9SUB1 : constant.INTERFACE_FA_9SUB1);
			buffer.append("  " + constant.INTERFACE_FA_2 + strMac + "\n" + strDescription + strAddress);
			buffer.append("  " + constant.INTERFACE_FA_5 + audInterface.getMstrBandwidth() + constant.INTERFACE_FA_5SUB1 + "\n");
			buffer.append("     " + constant.INTERFACE_FA_6 + "\n  " + constant.INTERFACE_FA_7 + "\n");
			buffer.append("  " + constant.INTERFACE_FA_8 + "10" + constant.INTERFACE_FA_8SUB1 + "\n");
			buffer.append("  " + strDuplex + constant.INTERFACE_FA_9 + strSpeed + strMedia + "\n");
			buffer.append("  " + (strName.startsWith("Gigabit") ? constant.INTERFACE_GI_10 : constant.INTERFACE_FA_10_1) + "\n");
			// The first group of counter lines is indented by two spaces.
			for (String strLine : new String[] { constant.INTERFACE_FA_11, constant.INTERFACE_FA_12, constant.INTERFACE_FA_13, constant.INTERFACE_FA_14,
					constant.INTERFACE_FA_15, constant.INTERFACE_FA_16, constant.INTERFACE_FA_17 }) {
				buffer.append("  " + strLine + "\n");
			}
			// The second group of counter lines is indented by five spaces.
			for (String strLine : new String[] { constant.INTERFACE_FA_18, constant.INTERFACE_FA_19, constant.INTERFACE_FA_20, constant.INTERFACE_FA_21,
					constant.INTERFACE_FA_22, constant.INTERFACE_FA_23, constant.INTERFACE_FA_24, constant.INTERFACE_FA_49, constant.INTERFACE_FA_25,
					constant.INTERFACE_FA_26, constant.INTERFACE_FA_27 }) {
				buffer.append("     " + strLine + "\n");
			}
		}
		return buffer.toString();
	}

	// returns the length of the longest prefix of str that matches the start of an entry in arrLst
	public int findWrongPosition(ArrayList <String>arrLst, String str){
    	
    	// Holds one common-prefix string per entry, at the same index as in arrLst.
    	ArrayList  <String> NewArrLst=new ArrayList ();
    	
    	for (int i=0; i<arrLst.size(); i++){
    	
    	String CmdToMatch=arrLst.get(i)+"";

		String CmdMatchedYet="";
		int loopLength=0;
		// Looping to the shorter length keeps both charAt calls within bounds.
		if (CmdToMatch.length()<str.length()){
			loopLength=CmdToMatch.length();}
		else{loopLength=str.length();}

		char ch;
		for (int j=0;j<loopLength;j++){
			ch=(char)str.charAt(j);
			
				// Matching stops at the first differing character, so only a leading common prefix
				// counts.
				if (ch==CmdToMatch.charAt(j) ){
					CmdMatchedYet+=ch;
					
				}else break;
			
		}
		NewArrLst.add(CmdMatchedYet);
			
    	}

		int Position=0;
		int len=0;

		for (int i=0; i<NewArrLst.size(); i++){
			len=(NewArrLst.get(i)+"").length();
			// The strict comparison keeps the earliest entry when two prefixes are equally long.
			if (len>(NewArrLst.get(Position)+"").length()){
				Position=i;
			}

		}

		return (NewArrLst.get(Position)+"").length();
	}

   
	/**
	 * The set iterates in string order, so "f0/10" comes before "f0/2". Numbers are therefore
	 * gathered per leading letter in a numeric TreeSet and written out when a 'v' entry arrives.
	 * For {"f0/1","f0/10","f0/2","vlan1"} the result is ["f0/1","f0/2","f0/10","vlan1"].
	 */
	static ArrayList<String> sortInterfacePorts(TreeSet<String> strPortSet) {
		Iterator iter = strPortSet.iterator();
		TreeSet<Integer> intSet = new TreeSet<Integer>();
		ArrayList<String> oderedSet = new ArrayList<String>();
		String orderKey;
		String strValueToAdd=null;
		String preeSame = null;
		String same = null;
		int num = 0;
		String[] spliAarr;
		while (iter.hasNext()) {
			 orderKey = (String) iter.next();
			 //interface vlan will directly add to arraylist
			 if(orderKey.charAt(0)!='v'){
				spliAarr = orderKey.split("/");
				// Ports are grouped only by their first character, and later output rebuilds each
				// name from that letter.
				same = spliAarr[0].charAt(0) + "";
				if(!orderKey.startsWith("p")){
				// The number is taken from the text after the first "/", so "f0/12" gives 12.
				num = Integer.parseInt(spliAarr[1]);
				}else{
					// Names starting with 'p' contain no "/", so only their last character is
					// parsed as the number.
					num = Integer.parseInt(orderKey.substring(orderKey.length() - 1));
				}
				// When the leading letter changes, the previous group is written in ascending
				// order as letter + "0/" + number.
				if (preeSame != null && !same.equals(preeSame)) {
					Iterator<Integer> itera = intSet.iterator();
					while (itera.hasNext()) {
						strValueToAdd = preeSame + "0/" + itera.next();
						oderedSet.add(strValueToAdd);
					}

					// A fresh set starts the new group, seeded with the current entry's number.
					intSet = new TreeSet<Integer>();
					intSet.add(num);
					preeSame = same;
				} else {
					preeSame = same;
					intSet.add(num);
				}
			}

			// A 'v' entry flushes the pending group before the entry itself is added. A 'p' group
			// is rebuilt as letter + "o" + number, for example "po3".
			if (orderKey.charAt(0)=='v') {
				Iterator<Integer> itera = intSet.iterator();
				while (itera.hasNext()) {
					strValueToAdd = null;
				
					if (preeSame.charAt(0)=='p'){
						strValueToAdd = preeSame + "o" + itera.next();
					} else {
						strValueToAdd = preeSame + "0/" + itera.next();
					}
				
					oderedSet.add(strValueToAdd);
				}
				// Resetting the set ensures a later 'v' entry does not write the same numbers
				// again.
				intSet = new TreeSet<Integer>();
				oderedSet.add(orderKey);
			}
		}

		
		return oderedSet;

	}
}
