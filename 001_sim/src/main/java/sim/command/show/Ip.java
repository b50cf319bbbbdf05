/*
 * Answers the "show ip" commands of a simulated router or switch. The constructor stores the
 * device, and validate reads its tokenised command line and hands each form to a method that
 * builds IOS-style text in a StringBuffer and passes it to the device's CLIDesign.createPrompt. A
 * router's routing table is a map from classful network to a map from network id to RouteVO.
 * addConnectedStatic rebuilds the connected, static and EIGRP summary entries of that table, under
 * a lock on it, before the route and EIGRP topology views read it. The OSPF views read the
 * router's per-process lists of area maps, and showOspfDatabase first stores a fresh link-state
 * set per process through setDataBase. Interface lists come from getSortedInterfaces, and ShowTime
 * and showTimeProtocol turn timestamps into the hh:mm:ss ages and timers shown in the output.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.logging.Logger;
import java.util.Locale;
import sim.command.AncestorCommand;
import sim.common.AccessListUtility;
import sim.common.Constant;
import sim.vo.ConflictedIpList;
import sim.vo.Device;
import sim.vo.Flow_Export;
import sim.vo.IpNatPoolTableVO;
import sim.vo.IpNatTranslationTableDetails;
import sim.vo.NatTranslations;
import sim.vo.Switch;
import sim.common.Validate;
import sim.vo.EigrpNetworkTable;
import sim.vo.EigrpVO;
import sim.vo.InterfaceVO;
import sim.vo.RouteVO;
import sim.vo.Router;
import sim.vo.StaticRouteVO;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import sim.vo.EigrpNeighbourTable;
import sim.vo.IpSummaryVO;
import java.util.Map;
import sim.common.OSPFUtil;
import sim.gui.CLIDesign;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfDatabaseVO;
import sim.vo.OspfVO;
import java.util.Collections;
import java.util.List;
import sim.vo.DhcpBindingTable;
import sim.vo.EigrpReachable;
import utility.DhcpActivePool;
import utility.TabUtils;


public class Ip extends AncestorCommand implements Serializable {

    /**
     * Every failure caught in this class is logged here as severe and not rethrown, so a show form
     * that throws before its createPrompt call prints nothing at all.
     */
    private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());

	/**
	 * The command runs as soon as it is constructed; the device holds the tokenised command line,
	 * e.g. "show ip route" gives ["-","show","ip","route"].
	 */
	public Ip(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		// On a switch activeRouter stays null, and validate stops before every router-only form,
		// so none of the router views can run against a switch.
		if (audActiveDevice instanceof Router) {
			activeRouter = (Router) audActiveDevice;
		}
		// The whole command, parsing and printing included, runs inside the constructor, so
		// creating an Ip object is what produces the output.
		validate();
	}

	/**
	 * Purpose: To process the entered command. Token 3 picks the form: route, interface, arp and
	 * access-lists on any device; protocols, ospf, eigrp, nat, dhcp and flow on a router only.
	 */
	private void validate() {
		String[] command = mudActiveDevice.getCommand();
		// Fewer than four tokens, as in a bare "show ip", names no form, so the method returns
		// without printing anything.
		if (command.length < 4) {
			return;
		}
		try {
			// Only tokens 3 and 4 are lower-cased for matching. A missing token 4 becomes "", so a
			// sub-form test such as "brief".equals fails quietly instead of indexing past the
			// array.
			String strForm = command[3].toLowerCase(Locale.ENGLISH);
			String strSub = command.length > 4 ? command[4].toLowerCase(Locale.ENGLISH) : "";
			if ("interface".equals(strForm)) {
				if ("brief".equals(strSub)) {
					showInterfaceBrief();
				} else {
					// When a token follows "interface", the named interface is looked up. If the
					// name matches no port, findInterface returns null and showInterface, seeing
					// more than four tokens, prints nothing instead of listing every interface.
					showInterface(command.length > 4 ? findInterface(mudActiveDevice, command, 4) : null);
				}
			} else if ("arp".equals(strForm)) {
				// "show ip arp" prints the table of "show arp", which show.Arp builds from three tokens.
				mudActiveDevice.setCommand(new String[] { command[0], command[1], "arp" });
				new Arp(mudActiveDevice);
				// The original tokens are put back once Arp has printed, so the device keeps the
				// command exactly as the user typed it.
				mudActiveDevice.setCommand(command);
			} else if (activeRouter == null) {
				return;
			} else if (strForm.startsWith("access-list")) {
				// The startsWith test accepts both "access-list" and "access-lists". Token 4, when
				// present, is passed unchanged to pick one list, and without it all lists are
				// printed.
				AccessListUtility udAccessListUtility = new AccessListUtility(activeRouter);
				if (command.length > 4) {
					udAccessListUtility.getOneAccessList(command[4]);
				} else {
					udAccessListUtility.getAllAccessList();
				}
			} else if ("route".equals(strForm)) {
				showRoute(strSub);
			} else if ("protocols".equals(strForm)) {
				// OSPF text is empty when the router has no IPv4 OSPF process. The EIGRP block is
				// appended only when at least one EIGRP AS is configured, so "show ip protocols"
				// on a router with neither prints an empty prompt.
				activeRouter.getCliDesign().createPrompt(showOspfProtocol() + (activeRouter.getMapEigrp().isEmpty() ? "" : ShowEigrpProtocol()));
			} else if ("ospf".equals(strForm)) {
				// startsWith lets both "neighbor" and "neighbors" match. Any other or missing
				// sub-form falls through to the plain "show ip ospf" summary.
				if (strSub.startsWith("neighbor")) {
					showOspfNeighbor();
				} else if ("interface".equals(strSub)) {
					// A sixth token of "brief" selects the one-line layout. The same token is also
					// handed to findInterface, and the list is limited only when that token names
					// an actual port.
					showOspfInterface(command.length > 5 && "brief".equalsIgnoreCase(command[5]), command.length > 5 ? findInterface(activeRouter, command, 5) : null);
				} else if ("database".equals(strSub)) {
					showOspfDatabase();
				} else {
					showOspf();
				}
			} else if ("eigrp".equals(strForm)) {
				showEigrp(strSub);
			} else if ("nat".equals(strForm)) {
				if ("translations".equals(strSub)) {
					// Other "nat" sub-forms, and a missing one, print nothing.
					showNatTranslations();
				} else if ("statistics".equals(strSub)) {
					showNatStatistics();
				}
			} else if ("dhcp".equals(strForm)) {
				showDhcp(strSub);
			} else if ("flow".equals(strForm)) {
				showFlow(strSub);
			}
		} catch (Exception e) {
			// Any runtime failure inside a form ends the command here with only a log entry; the
			// prompt gets no error text.
			LOGGER.severe(e + e.getMessage());
		}
	}

	/**
	 * Returns every port of a router or a switch, each followed by its sub-interfaces: a switch's
	 * in the order Interfaces.sortInterfacePorts gives (Fa0/2 before Fa0/10), a router's by key.
	 */
	static ArrayList<InterfaceVO> getSortedInterfaces(Device audDevice) {
		// Any device that is not a Router is cast to Switch, so callers must pass one of these two
		// types or the cast fails.
		HashMap<String, InterfaceVO> ports = audDevice instanceof Router ? ((Router) audDevice).getPorts() : ((Switch) audDevice).getPorts();
		TreeSet<String> setKeys = new TreeSet<String>(ports.keySet());
		ArrayList<InterfaceVO> alInterfaces = new ArrayList<InterfaceVO>();
		// Router keys come out in plain TreeSet string order, so "fa0/10" sorts before "fa0/2".
		// Switch keys are reordered through Interfaces.sortInterfacePorts instead.
		for (String strKey : audDevice instanceof Switch ? Interfaces.sortInterfacePorts(setKeys) : new ArrayList<String>(setKeys)) {
			InterfaceVO udPort = ports.get(strKey);
			alInterfaces.add(udPort);
			// Sub-interfaces are appended right after their parent, sorted by key. A null
			// sub-interface map adds nothing, so a port without one still appears.
			if (udPort.getSubInfMap() != null) {
				for (String strSubKey : new TreeSet<String>(udPort.getSubInfMap().keySet())) {
					alInterfaces.add(udPort.getSubInfMap().get(strSubKey));
				}
			}
		}
		return alInterfaces;
	}

	/**
	 * Finds the interface (or sub-interface) that the tokens from anFrom name, typed as one token
	 * ("fa0/0", "s0/0/0.102") or as type and number ("serial 0/0/1", "vlan 1"), by its port key.
	 * Returns null when none matches.
	 */
	static InterfaceVO findInterface(Device audDevice, String[] astrCommand, int anFrom) {
		// The next token is joined on only when it starts with a digit. So "serial 0/0/1" becomes
		// "serial0/0/1" before Validate.getKey turns it into a port key, while in "fa0/0 brief"
		// the word "brief" is left off.
		String strKey = Validate.getKey(astrCommand[anFrom]
				+ (astrCommand.length > anFrom + 1 && Character.isDigit(astrCommand[anFrom + 1].charAt(0)) ? astrCommand[anFrom + 1] : ""));
		// The search covers sub-interfaces too, compares keys ignoring case and returns the first
		// hit.
		for (InterfaceVO udInterface : getSortedInterfaces(audDevice)) {
			if (strKey.equalsIgnoreCase(udInterface.getMStrKey())) {
				return udInterface;
			}
		}
		return null;
	}

	/**
	 * Returns the address shown for an interface, or "unassigned".
	 */
	private static String getShownIp(InterfaceVO audInterface) {
		// Null and "" both count as no address. Callers then use the word "unassigned" as the sign
		// that IP is off on the interface.
		return audInterface.getIp() == null || "".equals(audInterface.getIp()) ? "unassigned" : audInterface.getIp();
	}

	/**
	 * Prints one line per interface and sub-interface: address, method, status and protocol.
	 */
	private void showInterfaceBrief() {
		StringBuffer buffer = new StringBuffer();
		// The fixed column widths are 27 for the interface name, 16 for the address, 4 for OK?, 7
		// for Method and 22 for Status; Protocol takes the rest of the line.
		String strFormat = "%-27s%-16s%-4s%-7s%-22s%s\n";
		buffer.append(String.format(strFormat, "Interface", "IP-Address", "OK?", "Method", "Status", "Protocol"));
		for (InterfaceVO udInterface : getSortedInterfaces(mudActiveDevice)) {
			// A stored method is printed as it is. Without one, an interface with an address shows
			// "manual" and one without shows "unset".
			String strMethod = udInterface.getMstrMethod() == null || "".equals(udInterface.getMstrMethod()) ? ("unassigned".equals(getShownIp(udInterface)) ? "unset" : "manual") : udInterface.getMstrMethod();
			buffer.append(String.format(strFormat, udInterface.getLocalInterfaceFullName(), getShownIp(udInterface), "YES", strMethod,
					udInterface.getStatus(), udInterface.getProtocolStatus()));
		}
		mudActiveDevice.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Prints the IP settings of one interface, or of every interface when none is named.
	 */
	private void showInterface(InterfaceVO audInterface) {
		Constant constant = new Constant();
		StringBuffer buffer = new StringBuffer();
		ArrayList<InterfaceVO> alInterfaces = new ArrayList<InterfaceVO>();
		// A named interface prints alone. With exactly four tokens every interface and
		// sub-interface prints. A fifth token that matched nothing prints nothing.
		if (audInterface != null) {
			alInterfaces.add(audInterface);
		} else if (mudActiveDevice.getCommand().length == 4) {
			alInterfaces = getSortedInterfaces(mudActiveDevice);
		} else {
			return;
		}
		for (InterfaceVO udInterface : alInterfaces) {
			buffer.append(udInterface.getLocalInterfaceFullName() + " is " + udInterface.getStatus() + ", line protocol is " + udInterface.getProtocolStatus() + "\n");
			// An interface without an address prints only its status line and the disabled notice,
			// and the loop moves on to the next interface.
			if ("unassigned".equals(getShownIp(udInterface))) {
				buffer.append("  Internet protocol processing disabled\n");
				continue;
			}
			// The mask is printed as the prefix length that Validate.getPrefix gives, after a
			// slash that follows the address.
			buffer.append(constant.IP_INTERFACE_1 + udInterface.getIp() + "/" + Validate.getPrefix(udInterface.getSubnet()) + "\n");
			// The address source reads DHCP only when the method is "dhcp", compared ignoring
			// case. Manual and unset addresses both report non-volatile memory.
			buffer.append(constant.IP_INTERFACE_2 + " " + ("dhcp".equalsIgnoreCase(udInterface.getMstrMethod()) ? "DHCP" : "non-volatile memory") + "\n");
			buffer.append(constant.IP_INTERFACE_2_1);
			// A secondary address line is added only when the secondary address is non-empty,
			// using the secondary mask for its prefix length.
			if (udInterface.getIpSecondaryAddress() != null && !"".equals(udInterface.getIpSecondaryAddress())) {
				buffer.append("  Secondary address " + udInterface.getIpSecondaryAddress() + "/" + Validate.getPrefix(udInterface.getIpSecondarySubnetmask()) + "\n");
			}
			buffer.append(constant.IP_INTERFACE_4_OUT + constant.IP_INTERFACE_4_IN + constant.IP_INTERFACE_4_PROXY);
			// NAT status comes from the interface's inside/outside marker, compared ignoring case.
			// Any other value, including null, prints the disabled text.
			if ("inside".equalsIgnoreCase(udInterface.getIPNatInOutStatus())) {
				buffer.append(constant.IP_INTERFACE_4_NAT_INSIDE);
			} else if ("outside".equalsIgnoreCase(udInterface.getIPNatInOutStatus())) {
				buffer.append(constant.IP_INTERFACE_4_NAT_OUTSIDE);
			} else {
				buffer.append(constant.IP_INTERFACE_4_NAT_DISABLED);
			}
			buffer.append(constant.IP_INTERFACE_5 + "\n");
		}
		mudActiveDevice.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Returns the administrative distance shown for a route: the configured distance of a static
	 * route, else the protocol default, as in addLoadBalancedPath.
	 */
	private int getDistance(RouteVO audRoute, String astrNetId) {
		if ("S".equals(audRoute.getMstrAlgoUsed())) {
			// A static route takes the distance of the first static entry whose prefix and mask
			// give the same network id and whose mask equals the route's mask.
			for (StaticRouteVO srv : activeRouter.getStaticRouteTable().values()) {
				if (astrNetId.equals(Validate.getNetwork(srv.getMstrPrefix(), srv.getMstrMask())) && audRoute.getMstrSubnet().equals(srv.getMstrMask())) {
					// An empty or blank configured distance falls back to 1. If no static entry
					// matches at all, 1 is returned as well.
					return srv.getMstrDistance() != null && !"".equals(srv.getMstrDistance().trim()) ? Integer.parseInt(srv.getMstrDistance().trim()) : 1;
				}
			}
			return 1;
		}
		// Other codes use fixed defaults: D gives 90, O 110 and R 120. Anything else, which means
		// connected routes, gives 0.
		return "D".equals(audRoute.getMstrAlgoUsed()) ? 90 : "O".equals(audRoute.getMstrAlgoUsed()) ? 110 : "R".equals(audRoute.getMstrAlgoUsed()) ? 120 : 0;
	}

	/**
	 * Returns the text after the prefix of a route line: "is directly connected, ..." for connected
	 * and interface static routes, "is a summary, ..., Null0" for an EIGRP summary, else
	 * "[distance/metric] via next hop[, age], interface" followed by the load-balanced paths,
	 * indented by anIndent to stand under the first path.
	 */
	private String getRouteText(RouteVO audRoute, String astrNetId, int anIndent) {
		String strAlgo = audRoute.getMstrAlgoUsed();
		// A static route with an outgoing interface but no next hop was filed as an interface
		// route, so it prints as directly connected, just like code C.
		if ("C".equals(strAlgo) || ("S".equals(strAlgo) && audRoute.getMudVia() == null && audRoute.getMudOutgoing() != null)) {
			return "is directly connected, " + audRoute.getMudOutgoing().getLocalInterfaceFullName() + "\n";
		}
		// After the test above, only summary routes lack an outgoing interface. They print their
		// age and Null0 as the exit.
		if (audRoute.getMudOutgoing() == null) {
			return "is a summary, " + ShowTime(audRoute.getDtFirstKnown()) + ", Null0\n";
		}
		String strVia = audRoute.getMudVia() != null ? audRoute.getMudVia().getIp() : "";
		StringBuffer strBfrTmp = new StringBuffer("[" + getDistance(audRoute, astrNetId) + "/" + ("S".equals(strAlgo) ? 0 : audRoute.getMnCost()) + "] via " + strVia);
		if (!"S".equals(strAlgo)) {
			strBfrTmp.append(", " + ShowTime(audRoute.getDtFirstKnown()) + ", " + audRoute.getMudOutgoing().getLocalInterfaceFullName());
		}
		// Extra equal-cost paths, if any, follow on their own lines. They are padded by anIndent
		// spaces so that each "[" lines up under the first one.
		strBfrTmp.append("\n" + addLoadBalancedPath(audRoute, anIndent));
		return strBfrTmp.toString();
	}

	/**
	 * Prints the routing table in the IOS layout, grouped by classful network; the filter is a
	 * protocol (connected, static, rip, eigrp, ospf) or an address, or empty for the whole table.
	 */
	private void showRoute(String astrFilter) {
		// The table is rebuilt first, so the output reflects current interface states, static
		// entries and EIGRP summaries rather than what was stored earlier.
		addConnectedStatic(activeRouter);
		HashMap<String, String> hmAlgos = new HashMap<String, String>();
		hmAlgos.put("connected", "C");
		hmAlgos.put("static", "S");
		hmAlgos.put("rip", "R");
		hmAlgos.put("eigrp", "D");
		hmAlgos.put("ospf", "O");
		String strAlgoFilter = hmAlgos.get(astrFilter);
		if (!"".equals(astrFilter) && strAlgoFilter == null) {
			showRouteAddress(astrFilter);
			return;
		}
		StringBuffer buffer = new StringBuffer();
		// The codes legend and the gateway line appear only for the full table; a
		// protocol-filtered view starts directly with the networks.
		if ("".equals(astrFilter)) {
			buffer.append("Codes: L - local, C - connected, S - static, R - RIP, M - mobile, B - BGP\n"
					+ "       D - EIGRP, EX - EIGRP external, O - OSPF, IA - OSPF inter area \n"
					+ "       N1 - OSPF NSSA external type 1, N2 - OSPF NSSA external type 2\n"
					+ "       E1 - OSPF external type 1, E2 - OSPF external type 2\n"
					+ "       i - IS-IS, su - IS-IS summary, L1 - IS-IS level-1, L2 - IS-IS level-2\n"
					+ "       ia - IS-IS inter area, * - candidate default, U - per-user static route\n"
					+ "       o - ODR, P - periodic downloaded static route, H - NHRP, l - LISP\n"
					+ "       + - replicated route, % - next hop override\n\n");
			RouteVO udDefault = activeRouter.getMudRoutinTablemap().containsKey("0.0.0.0") ? activeRouter.getMudRoutinTablemap().get("0.0.0.0").get("0.0.0.0") : null;
			buffer.append("Gateway of last resort is " + (udDefault != null && udDefault.getMudVia() != null ? udDefault.getMudVia().getIp() + " to network 0.0.0.0" : "not set") + "\n\n");
		}
		// This runs inside the same monitor that addConnectedStatic holds while it edits the
		// table, so the two cannot interleave on this map.
		synchronized (activeRouter.getMudRoutinTablemap()) {
			// compareIp sorts the keys by address through Validate.ipComparison rather than as
			// text. The same ordering is used for the subnets inside each classful network.
			TreeSet<String> setClassful = new TreeSet<String>(Ip::compareIp);
			setClassful.addAll(activeRouter.getMudRoutinTablemap().keySet());
			for (String strClassful : setClassful) {
				// Each entry is {code, network id, mask, text}; a connected route brings its local /32.
				ArrayList<String[]> alEntries = new ArrayList<String[]>();
				HashMap<String, RouteVO> hmSubnets = activeRouter.getMudRoutinTablemap().get(strClassful);
				TreeSet<String> setSubnets = new TreeSet<String>(Ip::compareIp);
				setSubnets.addAll(hmSubnets.keySet());
				for (String strSubnet : setSubnets) {
					RouteVO udRoute = hmSubnets.get(strSubnet);
					// A trailing "~" marks a summary stored beside a real route with the same
					// network id. It is stripped for display, but the raw key is kept in slot 4 so
					// that the route can be fetched again.
					String strNetId = strSubnet.replace("~", "");
					// With a protocol filter, only routes whose code equals the mapped letter are
					// kept, for example "D" for "eigrp".
					if (strAlgoFilter != null && !strAlgoFilter.equals(udRoute.getMstrAlgoUsed())) {
						continue;
					}
					// The default network gets a "*" after its code, for example "S*", to mark the
					// candidate default.
					String strCode = udRoute.getMstrAlgoUsed() + ("0.0.0.0".equals(strNetId) ? "*" : "");
					alEntries.add(new String[] { strCode, strNetId, udRoute.getMstrSubnet(), null, strSubnet });
					// Every connected route that is not a host route also adds an "L" line for the
					// interface's own address. Its text is prebuilt in slot 3, and slot 4 is null
					// because it has no table entry.
					if ("C".equals(udRoute.getMstrAlgoUsed()) && !"255.255.255.255".equals(udRoute.getMstrSubnet())) {
						InterfaceVO udOutgoing = udRoute.getMudOutgoing();
						// The primary address is used when the route's network is the primary
						// network; otherwise the route belongs to the secondary address, which is
						// printed instead.
						String strLocal = strNetId.equals(Validate.getNetwork(udOutgoing.getIp(), udOutgoing.getSubnet())) ? udOutgoing.getIp() : udOutgoing.getIpSecondaryAddress();
						alEntries.add(new String[] { "L", strLocal, "255.255.255.255", "is directly connected, " + udOutgoing.getLocalInterfaceFullName() + "\n", null });
					}
				}
				// A classful network left with no entries after filtering prints nothing, not even
				// its header line.
				if (alEntries.isEmpty()) {
					continue;
				}
				TreeSet<String> setMasks = new TreeSet<String>();
				for (String[] strEntry : alEntries) {
					setMasks.add(strEntry[2]);
				}
				String strClassfulPrefix = Validate.getClassFullMaskPrefix(strClassful);
				// A header line is printed when there are several entries, or when the only
				// entry's prefix differs from the classful prefix. A lone route that is exactly
				// the classful network prints flat with no header.
				boolean blGrouped = alEntries.size() > 1 || !strClassfulPrefix.equals(String.valueOf(Validate.getPrefix(alEntries.get(0)[2])));
				if (blGrouped) {
					if (setMasks.size() > 1) {
						buffer.append("      " + strClassful + "/" + strClassfulPrefix + " is variably subnetted, " + alEntries.size() + " subnets, " + setMasks.size() + " masks\n");
					} else {
						buffer.append("      " + strClassful + "/" + Validate.getPrefix(setMasks.first()) + " is subnetted, " + alEntries.size() + " subnets\n");
					}
				}
				// Grouped lines are indented to column 9 and flat ones to column 6, with the route
				// code placed inside that width.
				int nIndent = blGrouped ? 9 : 6;
				for (String[] strEntry : alEntries) {
					String strPrefix = strEntry[1] + (blGrouped && setMasks.size() == 1 ? "" : "/" + Validate.getPrefix(strEntry[2]));
					String strText = strEntry[3] != null ? strEntry[3] : getRouteText(hmSubnets.get(strEntry[4]), strEntry[1], nIndent + strPrefix.length() + 1);
					buffer.append(String.format("%-" + nIndent + "s", strEntry[0]) + strPrefix + " " + strText);
				}
			}
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Prints the routing entry of the longest prefix that holds the address, or "% Network not in
	 * table" when no route holds it.
	 */
	private void showRouteAddress(String astrAddress) {
		RouteVO udBest = null;
		String strBestNetId = null;
		// nLongest starts at -1, so even a /0 default route can match. A later route replaces the
		// current best only with a strictly longer prefix, so the first route found wins a tie.
		int nLongest = -1;
		synchronized (activeRouter.getMudRoutinTablemap()) {
			for (HashMap<String, RouteVO> hmSubnets : activeRouter.getMudRoutinTablemap().values()) {
				for (Map.Entry<String, RouteVO> entry : hmSubnets.entrySet()) {
					String strNetId = entry.getKey().replace("~", "");
					int nPrefix = Validate.getPrefix(entry.getValue().getMstrSubnet());
					if (nPrefix > nLongest && strNetId.equals(Validate.getNetwork(astrAddress, entry.getValue().getMstrSubnet()))) {
						udBest = entry.getValue();
						strBestNetId = strNetId;
						nLongest = nPrefix;
					}
				}
			}
		}
		if (udBest == null) {
			activeRouter.getCliDesign().createPrompt("% Network not in table");
			return;
		}
		HashMap<String, String> hmKnown = new HashMap<String, String>();
		hmKnown.put("C", "connected");
		hmKnown.put("S", "static");
		hmKnown.put("R", "rip");
		hmKnown.put("D", "eigrp " + udBest.getMstrEigrpAsn());
		hmKnown.put("O", "ospf " + activeRouter.getMstrOspfProcessId());
		String strAlgo = udBest.getMstrAlgoUsed();
		// A route counts as connected when its code is C, or when it has an outgoing interface but
		// no next hop, which is the shape of an interface static route.
		boolean blConnected = "C".equals(strAlgo) || (udBest.getMudVia() == null && udBest.getMudOutgoing() != null);
		// Connected and static routes show metric 0; the others show their stored cost.
		long nMetric = "C".equals(strAlgo) || "S".equals(strAlgo) ? 0 : udBest.getMnCost();
		StringBuffer buffer = new StringBuffer();
		// A /0 match is labelled a supernet here and a candidate default path on the next line.
		buffer.append("Routing entry for " + strBestNetId + "/" + nLongest + (nLongest == 0 ? ", supernet" : "") + "\n");
		buffer.append("  Known via \"" + hmKnown.get(strAlgo) + "\", distance " + getDistance(udBest, strBestNetId) + ", metric " + nMetric
				+ (blConnected ? " (connected, via interface)" : "") + (nLongest == 0 ? ", candidate default path" : "") + "\n");
		buffer.append("  Routing Descriptor Blocks:\n");
		ArrayList<RouteVO> alPaths = new ArrayList<RouteVO>();
		alPaths.add(udBest);
		// The descriptor blocks list the best route first, then each of its load-balanced paths.
		alPaths.addAll(udBest.getAlLoadBalanced());
		for (RouteVO udPath : alPaths) {
			// A path without an outgoing interface is a summary and prints Null0. A connected one
			// prints its interface. Any other path prints its next hop, and for non-static routes
			// also its source, age and interface.
			if (udPath.getMudOutgoing() == null) {
				buffer.append("  * directly connected, via Null0\n");
			} else if (blConnected) {
				buffer.append("  * directly connected, via " + udPath.getMudOutgoing().getLocalInterfaceFullName() + "\n");
			} else {
				buffer.append("  * " + udPath.getMudVia().getIp() + (!"S".equals(strAlgo) ? ", from " + udPath.getMudVia().getIp() + ", " + ShowTime(udPath.getDtFirstKnown()) + " ago, via "
						+ udPath.getMudOutgoing().getLocalInterfaceFullName() : "") + "\n");
			}
			// Per-path metrics follow the same rule as the route metric: 0 for C and S, else that
			// path's own cost.
			buffer.append("      Route metric is " + ("C".equals(strAlgo) || "S".equals(strAlgo) ? 0 : udPath.getMnCost()) + ", traffic share count is 1\n");
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Orders dotted addresses by value, and equal addresses by their text.
	 */
	private static int compareIp(String astrFirst, String astrSecond) {
		String strFirst = astrFirst.replace("~", "");
		String strSecond = astrSecond.replace("~", "");
		if (strFirst.equals(strSecond)) {
			// Identical strings return 0, which lets a TreeSet drop a duplicate key instead of
			// holding two copies.
			return astrFirst.compareTo(astrSecond);
		}
		// Distinct addresses never compare as equal: the result is -1 when Validate.ipComparison
		// puts the first address first, and 1 otherwise.
		return Validate.ipComparison(strFirst, strSecond) ? -1 : 1;
	}

	/**
	 * Returns the OSPF state shown after "FULL/" or after the interface cost: "-" for a
	 * point-to-point link, else DR, BDR or DROTHER.
	 */
	private static String getOspfState(InterfaceVO audInterface) {
		// A null state is shown as "-", just like point-to-point; the neighbour view then widens
		// this to "FULL/  -".
		return audInterface.getMstrState() == null || "P2P".equals(audInterface.getMstrState()) ? "-" : audInterface.getMstrState();
	}

	/**
	 * Returns the OSPF areas of the router's IPv4 processes: process id to the area map of each
	 * of its area lists.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<OspfVO> getOspfAreas() {
		ArrayList<OspfVO> alAreas = new ArrayList<OspfVO>();
		for (String strProcessId : activeRouter.getMpdOspfMap().keySet()) {
			// Process keys containing "_ipv6" belong to IPv6 OSPF and are left out of every IPv4
			// view built from this list.
			if (strProcessId.contains("_ipv6")) {
				continue;
			}
			// Each process maps to a list of area maps keyed by area id. Their OspfVO values are
			// collected into one flat list that covers every IPv4 area.
			for (Object objAreaMap : activeRouter.getMpdOspfMap().get(strProcessId)) {
				alAreas.addAll(((Map<String, OspfVO>) objAreaMap).values());
			}
		}
		return alAreas;
	}

	/**
	 * Prints one line per OSPF adjacency: neighbour router id, priority, state, dead time,
	 * address and local interface.
	 */
	private void showOspfNeighbor() {
		StringBuffer buffer = new StringBuffer();
		// The column layout is 16 for the neighbour id, the priority right-aligned in 4 followed
		// by three spaces, then 16 for state, 12 for dead time and 16 for address; the local
		// interface comes last.
		String strFormat = "%-16s%4s   %-16s%-12s%-16s%s\n";
		buffer.append(String.format(strFormat, "Neighbor ID", "Pri", "State", "Dead Time", "Address", "Interface"));
		for (OspfVO udOspfVO : getOspfAreas()) {
			for (OspfAdjacentTable udAdjacent : udOspfVO.getMalOspfAdjacentTable()) {
				InterfaceVO udConnected = udAdjacent.getConnectedInterface();
				InterfaceVO udOutgoing = udAdjacent.getOutgoingInterface();
				// Adjacencies whose far end is not on a Router, or whose local interface's line
				// protocol is not up, are left out of the list.
				if (!(udConnected.getParentDevice() instanceof Router) || !"up".equalsIgnoreCase(udOutgoing.getProtocolStatus())) {
					continue;
				}
				// The neighbour's router id is read from the neighbour router, under the process
				// id of the neighbour's own interface. It may therefore differ from this router's
				// process number.
				String strRouterId = ((Router) udConnected.getParentDevice()).getMpdProcessRouterIdMap().get(udConnected.getMstrProcessId());
				Long nCreated = udOutgoing.getOspfNberCretnTimestamp();
				// The dead time is the countdown that showTimeProtocol derives from the adjacency
				// creation time. Without a timestamp, ShowTime's fixed fallback gives "00:00:25".
				String strDead = showTimeProtocol(nCreated != null ? new Date(nCreated) : null);
				buffer.append(String.format(strFormat, strRouterId, udConnected.getOspfnetwrkpriority(), "FULL/" + ("-".equals(getOspfState(udConnected)) ? "  -" : getOspfState(udConnected)),
						strDead, udConnected.getIp(), udOutgoing.getLocalInterfaceFullName()));
			}
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Returns the number of OSPF adjacencies formed on the interface.
	 */
	private int getOspfNeighborCount(InterfaceVO audInterface) {
		int nCount = 0;
		for (OspfVO udOspfVO : getOspfAreas()) {
			for (OspfAdjacentTable udAdjacent : udOspfVO.getMalOspfAdjacentTable()) {
				// Interfaces are matched by object identity, and adjacencies are counted across
				// every IPv4 process and area.
				if (udAdjacent.getOutgoingInterface() == audInterface) {
					nCount++;
				}
			}
		}
		return nCount;
	}

	/**
	 * Prints the OSPF interfaces, as one line each for "brief", else in full; a named interface
	 * limits the list to it.
	 */
	private void showOspfInterface(boolean ablBrief, InterfaceVO audInterface) {
		StringBuffer buffer = new StringBuffer();
		String strFormat = "%-10s%-5s%-11s%-19s%-6s%-6s%s\n";
		if (ablBrief) {
			buffer.append(String.format(strFormat, "Interface", "PID", "Area", "IP Address/Mask", "Cost", "State", "Nbrs F/C"));
		}
		for (InterfaceVO udInterface : getSortedInterfaces(activeRouter)) {
			// Interfaces without an area id or process id, interfaces whose address is "", and any
			// interface other than a named one are skipped.
			if (udInterface.getMstrAreaId() == null || udInterface.getMstrProcessId() == null || "".equals(udInterface.getIp())
					|| (audInterface != null && audInterface != udInterface)) {
				continue;
			}
			// The state is DOWN when the line protocol is not up, P2P for point-to-point or an
			// unset state, and otherwise the stored DR, BDR or DROTHER value.
			String strState = "up".equalsIgnoreCase(udInterface.getProtocolStatus()) ? ("-".equals(getOspfState(udInterface)) ? "P2P" : getOspfState(udInterface)) : "DOWN";
			int nNeighbors = getOspfNeighborCount(udInterface);
			String strRouterId = activeRouter.getMpdProcessRouterIdMap().get(udInterface.getMstrProcessId());
			if (ablBrief) {
				buffer.append(String.format(strFormat, udInterface.getMstrLclIntrfcSmllNm(), udInterface.getMstrProcessId(), udInterface.getMstrAreaId(),
						udInterface.getIp() + "/" + Validate.getPrefix(udInterface.getSubnet()), udInterface.getMstrInterfaceCost(), strState, nNeighbors + "/" + nNeighbors));
				continue;
			}
			buffer.append(udInterface.getLocalInterfaceFullName() + " is " + udInterface.getStatus() + ", line protocol is " + udInterface.getProtocolStatus() + "\n");
			buffer.append("  Internet Address " + udInterface.getIp() + "/" + Validate.getPrefix(udInterface.getSubnet()) + ", Area " + udInterface.getMstrAreaId()
					+ ", Attached via Network Statement\n");
			// The network type follows the state: P2P prints POINT_TO_POINT, and anything else,
			// including DOWN, prints BROADCAST.
			buffer.append("  Process ID " + udInterface.getMstrProcessId() + ", Router ID " + strRouterId + ", Network Type "
					+ ("P2P".equals(strState) ? "POINT_TO_POINT" : "BROADCAST") + ", Cost: " + udInterface.getMstrInterfaceCost() + "\n");
			// The priority is printed only for non-point-to-point states, where DR election
			// applies.
			buffer.append("  Transmit Delay is 1 sec, State " + strState + (!"P2P".equals(strState) ? ", Priority " + udInterface.getOspfnetwrkpriority() : "") + "\n");
			// The wait timer prints the dead interval again, and retransmit is fixed at 5.
			buffer.append("  Timer intervals configured, Hello " + udInterface.getMnOspfHelloInterval() + ", Dead " + udInterface.getMnOspfDeadInterval()
					+ ", Wait " + udInterface.getMnOspfDeadInterval() + ", Retransmit 5\n");
			if (udInterface.isPassive()) {
				buffer.append("    No Hellos (Passive interface)\n");
			} else {
				// This passes a null date, so the hello timer always prints 00:00:25. A passive
				// interface prints the no-hellos line instead.
				buffer.append("    Hello due in " + showTimeProtocol(null) + "\n");
			}
			// Both neighbour counts reuse the adjacency count computed above.
			buffer.append("  Neighbor Count is " + nNeighbors + ", Adjacent neighbor count is " + nNeighbors + "\n");
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Returns the "show ip ospf" / "show ip protocols" block of each IPv4 OSPF process: router id,
	 * networks per area and the passive interfaces.
	 */
	@SuppressWarnings("unchecked")
	private String showOspfProtocol() {
		StringBuffer buffer = new StringBuffer();
		// Processes print in string order of their ids, so "10" comes before "2".
		for (String strProcessId : new TreeSet<String>(activeRouter.getMpdOspfMap().keySet())) {
			if (strProcessId.contains("_ipv6")) {
				continue;
			}
			buffer.append("Routing Protocol is \"ospf " + strProcessId + "\"\n");
			buffer.append("  Outgoing update filter list for all interfaces is not set\n");
			buffer.append("  Incoming update filter list for all interfaces is not set\n");
			buffer.append("  Router ID " + activeRouter.getMpdProcessRouterIdMap().get(strProcessId) + "\n");
			buffer.append("  Maximum path: " + activeRouter.getNOspfMaxPaths() + "\n");
			buffer.append("  Routing for Networks:\n");
			for (Object objAreaMap : activeRouter.getMpdOspfMap().get(strProcessId)) {
				for (Map.Entry<String, OspfVO> entry : ((Map<String, OspfVO>) objAreaMap).entrySet()) {
					// The network table is keyed "network*mask"; IPv6 keys carry "*#" and are left out.
					for (Object objNetwork : entry.getValue().getMpdOspfNetworkTable().keySet()) {
						String[] strNetwork = objNetwork.toString().split("\\*");
						// Only keys that split into exactly two parts are printed. The second part
						// goes through Validate.getMask before printing, and the area is the key
						// of the area map that holds the entry.
						if (!objNetwork.toString().contains("*#") && strNetwork.length == 2) {
							buffer.append("    " + strNetwork[0] + " " + Validate.getMask(strNetwork[1]) + " area " + entry.getKey() + "\n");
						}
					}
				}
			}
			// The passive block lists every passive port of the router, not just this process's
			// ports. When no port is passive it is empty.
			buffer.append(getPassiveInterfaceList());
			buffer.append("  Distance: (default is 110)\n\n");
		}
		return buffer.toString();
	}

	/**
	 * Prints the "show ip ospf" summary of each IPv4 OSPF process: router id, maximum paths and
	 * the number of interfaces in each area.
	 */
	@SuppressWarnings("unchecked")
	private void showOspf() {
		StringBuffer buffer = new StringBuffer();
		for (String strProcessId : new TreeSet<String>(activeRouter.getMpdOspfMap().keySet())) {
			if (strProcessId.contains("_ipv6")) {
				continue;
			}
			// Areas are gathered from every area map of the process and sorted as strings. More
			// than one area marks the router as an area border router.
			TreeSet<String> setAreas = new TreeSet<String>();
			for (Object objAreaMap : activeRouter.getMpdOspfMap().get(strProcessId)) {
				setAreas.addAll(((Map<String, OspfVO>) objAreaMap).keySet());
			}
			buffer.append(" Routing Process \"ospf " + strProcessId + "\" with ID " + activeRouter.getMpdProcessRouterIdMap().get(strProcessId) + "\n");
			buffer.append(" Supports only single TOS(TOS0) routes\n Supports opaque LSA\n Supports Link-local Signaling (LLS)\n");
			buffer.append(" Supports area transit capability\n" + (setAreas.size() > 1 ? " It is an area border router\n" : ""));
			buffer.append(" Initial SPF schedule delay 5000 msecs\n Minimum hold time between two consecutive SPFs 10000 msecs\n");
			buffer.append(" Maximum wait time between two consecutive SPFs 10000 msecs\n Incremental-SPF disabled\n");
			buffer.append(" Minimum LSA interval 5 secs\n Minimum LSA arrival 1000 msecs\n LSA group pacing timer 240 secs\n");
			buffer.append(" Interface flood pacing timer 33 msecs\n Retransmission pacing timer 66 msecs\n");
			// All areas are reported as normal; the stub and NSSA counts are fixed at 0.
			buffer.append(" Number of areas in this router is " + setAreas.size() + ". " + setAreas.size() + " normal 0 stub 0 nssa\n");
			buffer.append(" Maximum path: " + activeRouter.getNOspfMaxPaths() + "\n Reference bandwidth unit is 100 mbps\n");
			for (String strArea : setAreas) {
				int nInterfaces = 0;
				// Only ports and sub-interfaces tagged with both this area and this process are
				// counted for the area.
				for (InterfaceVO udInterface : getSortedInterfaces(activeRouter)) {
					if (strArea.equals(udInterface.getMstrAreaId()) && strProcessId.equals(udInterface.getMstrProcessId())) {
						nInterfaces++;
					}
				}
				// Area "0" is printed as BACKBONE(0); other area ids print as stored.
				buffer.append("    Area " + ("0".equals(strArea) ? "BACKBONE(0)" : strArea) + "\n");
				buffer.append("        Number of interfaces in this area is " + nInterfaces + "\n");
				buffer.append("        Area has no authentication\n");
			}
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Rebuilds the link state database with setDataBase and prints the router link states of
	 * each process and area.
	 */
	private void showOspfDatabase() {
		// The database is rebuilt before printing, so ages and link counts reflect the current
		// interfaces and adjacencies.
		setDataBase();
		StringBuffer buffer = new StringBuffer();
		for (Map.Entry<String, Set<OspfDatabaseVO>> entry : activeRouter.getOspfDatabaseMap().entrySet()) {
			buffer.append("\n            OSPF Router with ID (" + activeRouter.getMpdProcessRouterIdMap().get(entry.getKey()) + ") (Process ID " + entry.getKey() + ")\n");
			// For each process, the areas come from the stored entries themselves and are sorted
			// as strings.
			TreeSet<String> setAreas = new TreeSet<String>();
			for (OspfDatabaseVO udLsa : entry.getValue()) {
				setAreas.add(udLsa.getAreaId());
			}
			for (String strArea : setAreas) {
				buffer.append("\n                Router Link States (Area " + strArea + ")\n\n");
				String strFormat = "%-16s%-16s%-9s%-12s%-11s%s\n";
				buffer.append(String.format(strFormat, "Link ID", "ADV Router", "Age", "Seq#", "Checksum", "Link count"));
				for (OspfDatabaseVO udLsa : entry.getValue()) {
					// Only router link states (type "RLSA") in the current area are printed. The
					// sequence and checksum columns are fixed text.
					if ("RLSA".equals(udLsa.getType()) && strArea.equals(udLsa.getAreaId())) {
						buffer.append(String.format(strFormat, udLsa.getLinkId(), udLsa.getAdvRouter(), udLsa.getAge(), "0x80000002", "0x00AB12", udLsa.getLink()));
					}
				}
			}
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Prints, for each EIGRP process, the neighbours, the interfaces or the topology table.
	 */
	private void showEigrp(String astrForm) {
		StringBuffer buffer = new StringBuffer();
		// Each AS gets its own block in string order of its number, followed by a blank line. An
		// unknown sub-form prints only the blank lines.
		for (String strAsn : new TreeSet<String>(activeRouter.getMapEigrp().keySet())) {
			EigrpVO udEigrpVO = activeRouter.getMapEigrp().get(strAsn);
			HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> hmNeighbors = udEigrpVO.getNeighbourTable();
			if (astrForm.startsWith("neighbor")) {
				buffer.append("EIGRP-IPv4 Neighbors for AS(" + strAsn + ")\n");
				String strFormat = "%-4s%-24s%-23s%4s %-9s%4s %5s  %-4s%s\n";
				buffer.append(String.format(strFormat, "H", "Address", "Interface", "Hold", "Uptime", "SRTT", "RTO", "Q", "Seq"));
				buffer.append(String.format(strFormat, "", "", "", "(sec)", "", "(ms)", "", "Cnt", "Num"));
				// Handles restart at 0 for each AS and are assigned in sorted interface order.
				int nHandle = 0;
				for (InterfaceVO udOutgoing : getSortedInterfaces(activeRouter)) {
					if (hmNeighbors.get(udOutgoing) == null) {
						continue;
					}
					for (EigrpNeighbourTable udNeighbor : hmNeighbors.get(udOutgoing).values()) {
						String strHold = showTimeProtocol(udNeighbor.getMdtUpdated());
						// Hold comes from the last update time. showTimeProtocol gives "00:00:ss",
						// substring(6) keeps ss, and % 15 keeps it below 15; for example
						// "00:00:25" gives 10. SRTT 40, RTO 240 and Q 0 are fixed.
						buffer.append(String.format(strFormat, nHandle++, udNeighbor.getMudNeighborInterface().getIp(), udOutgoing.getMstrLclIntrfcSmllNm(),
								Integer.parseInt(strHold.substring(6)) % 15, ShowTime(udNeighbor.getMdtCreated()), 40, 240, 0, udNeighbor.getMnUpdateCounter()));
					}
				}
			} else if (astrForm.startsWith("interface")) {
				buffer.append("EIGRP-IPv4 Interfaces for AS(" + strAsn + ")\n");
				String strFormat = "%-23s%-7s%-13s%-13s%-7s%-14s%-13s%s\n";
				buffer.append(String.format(strFormat, "", "", "Xmit Queue", "PeerQ", "Mean", "Pacing Time", "Multicast", "Pending"));
				buffer.append(String.format(strFormat, "Interface", "Peers", "Un/Reliable", "Un/Reliable", "SRTT", "Un/Reliable", "Flow Timer", "Routes"));
				for (InterfaceVO udInterface : getSortedInterfaces(activeRouter)) {
					// Only interfaces whose line protocol is up and that fall under an EIGRP
					// network statement of any AS are listed. Peers are counted from this AS's
					// neighbour map alone.
					if ("up".equalsIgnoreCase(udInterface.getProtocolStatus()) && isEigrpInterface(udInterface)) {
						int nPeers = hmNeighbors.get(udInterface) != null ? hmNeighbors.get(udInterface).size() : 0;
						buffer.append(String.format(strFormat, udInterface.getMstrLclIntrfcSmllNm(), "  " + nPeers, "    0/0", "    0/0", nPeers > 0 ? "40" : "0", "    0/0",
								nPeers > 0 ? "  50" : "   0", "   0"));
					}
				}
			} else if (astrForm.startsWith("topology")) {
				// The table is rebuilt first, so connected routes and summaries match the current
				// interfaces.
				addConnectedStatic(activeRouter);
				buffer.append("EIGRP-IPv4 Topology Table for AS(" + strAsn + ")/ID(" + getRouterId() + ")\n");
				buffer.append("Codes: P - Passive, A - Active, U - Update, Q - Query, R - Reply,\n       r - reply Status, s - sia Status \n\n");
				synchronized (activeRouter.getMudRoutinTablemap()) {
					for (HashMap<String, RouteVO> hmSubnets : activeRouter.getMudRoutinTablemap().values()) {
						for (Map.Entry<String, RouteVO> entry : hmSubnets.entrySet()) {
							RouteVO udRoute = entry.getValue();
							// Connected routes appear when an EIGRP network statement covers their
							// interface. Learned D routes appear only when they belong to this AS.
							boolean blConnected = "C".equals(udRoute.getMstrAlgoUsed()) && isEigrpInterface(udRoute.getMudOutgoing());
							if (!blConnected && !("D".equals(udRoute.getMstrAlgoUsed()) && strAsn.equals(udRoute.getMstrEigrpAsn()))) {
								continue;
							}
							String strPrefix = entry.getKey().replace("~", "") + "/" + Validate.getPrefix(udRoute.getMstrSubnet());
							if (blConnected) {
								// The feasible distance of a connected route is fixed by interface
								// type: 2169856 for type 's' and 28160 for any other type.
								long nFd = udRoute.getMudOutgoing().getType() == 's' ? 2169856 : 28160;
								buffer.append("P " + strPrefix + ", 1 successors, FD is " + nFd + "\n        via Connected, " + udRoute.getMudOutgoing().getLocalInterfaceFullName() + "\n");
							} else if (udRoute.getMudOutgoing() == null) {
								buffer.append("P " + strPrefix + ", 1 successors, FD is 28160\n        via Summary (28160/0), Null0\n");
							} else {
								ArrayList<RouteVO> alPaths = new ArrayList<RouteVO>();
								alPaths.add(udRoute);
								alPaths.addAll(udRoute.getAlLoadBalanced());
								// The successor count is the primary path plus its load-balanced
								// paths. FD is the primary path's cost, and each via prints its
								// own cost and advertised cost.
								buffer.append("P " + strPrefix + ", " + alPaths.size() + " successors, FD is " + udRoute.getMnCost() + "\n");
								for (RouteVO udPath : alPaths) {
									buffer.append("        via " + udPath.getMudVia().getIp() + " (" + udPath.getMnCost() + "/" + udPath.getMnAdvertisedCost() + "), "
											+ udPath.getMudOutgoing().getLocalInterfaceFullName() + "\n");
								}
							}
						}
					}
				}
			}
			buffer.append("\n");
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Prints the static mappings and the dynamic translations of the router.
	 */
	private void showNatTranslations() {
		StringBuffer buffer = new StringBuffer();
		String strFormat = "%-6s%-22s%-22s%-22s%s\n";
		buffer.append(String.format(strFormat, "Pro", "Inside global", "Inside local", "Outside local", "Outside global"));
		for (NatTranslations udTranslation : activeRouter.getDynamicTranslationSet()) {
			String strPort = udTranslation.getPort() != null && !"".equals(udTranslation.getPort()) ? ":" + udTranslation.getPort() : "";
			buffer.append(String.format(strFormat, udTranslation.getProtocol(), udTranslation.getInsideGlobal() + strPort, udTranslation.getInsideLocal() + strPort,
					udTranslation.getOutsideLocal() + strPort, udTranslation.getOutsideGlobal() + strPort));
		}
		// Static mappings follow the dynamic ones. The map key prints as inside local and its
		// value as inside global, with "---" in the protocol and outside columns.
		for (Map.Entry<String, String> entry : activeRouter.getStaticNatMap().entrySet()) {
			buffer.append(String.format(strFormat, "---", entry.getValue(), entry.getKey(), "---", "---"));
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Prints the translation counts, the inside and outside interfaces, the hits and misses and
	 * the dynamic mappings.
	 */
	private void showNatStatistics() {
		StringBuffer buffer = new StringBuffer();
		// The total counts dynamic entries plus static mappings. Extended entries are dynamic ones
		// that carry a port; for example, 2 static and 3 dynamic with one port give "5 (2 static,
		// 3 dynamic; 1 extended)".
		int nTotal = activeRouter.getDynamicTranslationSet().size() + activeRouter.getStaticNatMap().size();
		int nExtended = 0;
		for (NatTranslations udTranslation : activeRouter.getDynamicTranslationSet()) {
			if (udTranslation.getPort() != null && !"".equals(udTranslation.getPort())) {
				nExtended++;
			}
		}
		buffer.append("Total active translations: " + nTotal + " (" + activeRouter.getStaticNatMap().size() + " static, " + activeRouter.getDynamicTranslationSet().size()
				+ " dynamic; " + nExtended + " extended)\n");
		StringBuffer strBfrInside = new StringBuffer();
		StringBuffer strBfrOutside = new StringBuffer();
		// Inside and outside interfaces are gathered in sorted order as comma-separated full
		// names.
		for (InterfaceVO udInterface : getSortedInterfaces(activeRouter)) {
			if ("inside".equalsIgnoreCase(udInterface.getIPNatInOutStatus())) {
				strBfrInside.append((strBfrInside.length() > 0 ? ", " : "") + udInterface.getLocalInterfaceFullName());
			} else if ("outside".equalsIgnoreCase(udInterface.getIPNatInOutStatus())) {
				strBfrOutside.append((strBfrOutside.length() > 0 ? ", " : "") + udInterface.getLocalInterfaceFullName());
			}
		}
		// The peak value prints the same number as the current total.
		buffer.append("Peak translations: " + nTotal + "\n");
		buffer.append("Outside interfaces:\n  " + strBfrOutside + "\nInside interfaces: \n  " + strBfrInside + "\n");
		buffer.append("Hits: " + activeRouter.getHitsTranslations() + "  Misses: " + activeRouter.getMissesTranslations() + "\n");
		buffer.append("CEF Translated packets: " + activeRouter.getHitsTranslations() + ", CEF Punted packets: 0\n");
		buffer.append("Expired translations: 0\nDynamic mappings:\n");
		for (IpNatTranslationTableDetails udMapping : activeRouter.getAIpNatTranslationTable().values()) {
			buffer.append("-- Inside Source\n");
			// An interface mapping names its interface; otherwise the pool name is printed. The
			// refcount column prints the size of the whole dynamic translation set.
			buffer.append("[Id: " + udMapping.getListID() + "] access-list " + udMapping.getListID()
					+ (udMapping.getInterfaceType() != null ? " interface " + udMapping.getInterfaceType().getLocalInterfaceFullName() : " pool " + udMapping.getAslPool())
					+ (udMapping.isMbOverload() ? " overload" : "") + " refcount " + activeRouter.getDynamicTranslationSet().size() + "\n");
			// Pool details are added only when the mapping names a pool that exists in the
			// router's pool table.
			IpNatPoolTableVO udPool = udMapping.getAslPool() != null ? activeRouter.getAIpNatPoolTableVO().get(udMapping.getAslPool()) : null;
			if (udPool != null) {
				buffer.append(" pool " + udMapping.getAslPool() + ": netmask " + udPool.getNetMask() + "\n");
				buffer.append("\tstart " + udPool.getStartIP() + " end " + udPool.getEndIP() + "\n");
			}
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Prints the DHCP bindings, the pools (through getDhcpPoolOutPut) or the conflicts of the
	 * router's active pools.
	 */
	private void showDhcp(String astrForm) {
		StringBuffer buffer = new StringBuffer();
		if ("binding".equals(astrForm)) {
			buffer.append("Bindings from all pools not associated with VRF:\n");
			String strFormat = "%-20s%-24s%-24s%s\n";
			buffer.append(String.format(strFormat, "IP address", "Client-ID/", "Lease expiration", "Type"));
			buffer.append(String.format("%-20s%s\n%-20s%s\n", "", "Hardware address/", "", "User name"));
			// Bindings from every active pool are listed together. A null lease expiration prints
			// "Infinite".
			for (DhcpActivePool udPool : activeRouter.getActiveDhcpPool().values()) {
				for (DhcpBindingTable udBinding : udPool.getDhcpBindingList()) {
					buffer.append(String.format(strFormat, udBinding.getIpAddress(), udBinding.getHardwareAddress(),
							udBinding.getLeaseExpiration() != null ? udBinding.getLeaseExpiration().toString() : "Infinite", udBinding.getType()));
				}
			}
		} else if ("pool".equals(astrForm)) {
			for (DhcpActivePool udPool : activeRouter.getActiveDhcpPool().values()) {
				// Each active pool's block is appended to the same buffer in the map's iteration
				// order.
				getDhcpPoolOutPut(buffer, udPool);
			}
		} else if ("conflict".equals(astrForm)) {
			String strFormat = "%-20s%-18s%-22s%s\n";
			buffer.append(String.format(strFormat, "IP address", "Detection method", "Detection time", "VRF"));
			for (DhcpActivePool udPool : activeRouter.getActiveDhcpPool().values()) {
				for (ConflictedIpList udConflict : udPool.getConflictedIps()) {
					// Every conflict is reported as found by gratuitous ARP, with ShowTime(null)
					// as its detection time.
					buffer.append(String.format(strFormat, udConflict.getIpAddress(), "Gratuitous ARP", ShowTime(null), ""));
				}
			}
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Prints the NetFlow interfaces ("interface") or the export settings ("export").
	 */
	private void showFlow(String astrForm) {
		StringBuffer buffer = new StringBuffer();
		if ("interface".equals(astrForm)) {
			for (InterfaceVO udInterface : getSortedInterfaces(activeRouter)) {
				String strName = udInterface.getLocalInterfaceFullName();
				// An interface counts as configured when the ingress or egress list holds either
				// its full name or its port key. Both names are checked because either form may be
				// stored.
				boolean blIngress = activeRouter.getIngressInterfaceName().contains(strName) || activeRouter.getIngressInterfaceName().contains(udInterface.getMStrKey());
				boolean blEgress = activeRouter.getEgressInterfaceName().contains(strName) || activeRouter.getEgressInterfaceName().contains(udInterface.getMStrKey());
				if (blIngress || blEgress) {
					buffer.append(strName + "\n" + (blIngress ? "  ip flow ingress\n" : "") + (blEgress ? "  ip flow egress\n" : ""));
				}
			}
		} else if ("export".equals(astrForm)) {
			// Export is reported as enabled once at least one export entry exists. The counter
			// lines below are fixed zeros.
			buffer.append("Flow export v5 is " + (activeRouter.getFlowex().isEmpty() ? "disabled" : "enabled") + " for main cache\n");
			buffer.append("  Export source and destination details : \n  VRF ID : Default\n");
			for (Flow_Export udExport : activeRouter.getFlowex()) {
				// A source line is added only when the entry names a source interface; every entry
				// prints its destination address and UDP port.
				if (udExport.getSourceInterface() != null && !"".equals(udExport.getSourceInterface())) {
					buffer.append("    Source(1)       " + udExport.getSourceIpAddress() + " (" + udExport.getSourceInterface() + ")\n");
				}
				buffer.append("    Destination(1)  " + udExport.getDestinationIpAddress() + " (" + udExport.getDestinationUdpPort() + ")\n");
			}
			buffer.append("  Version 5 flow records\n  0 flows exported in 0 udp datagrams\n  0 flows failed due to lack of export packet\n"
					+ "  0 export packets were sent up to process level\n  0 export packets were dropped due to no fib\n"
					+ "  0 export packets were dropped due to adjacency issues\n  0 export packets were dropped due to fragmentation failures\n"
					+ "  0 export packets were dropped due to encapsulation fixup failures\n");
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}
	/**
	 * Rebuilds the derived entries of the router's routing table in place, in passes under the
	 * table's monitor. It drops routes whose interfaces or neighbours are gone, adds connected
	 * routes for up ports, secondary addresses and sub-interfaces, files static routes by how
	 * their next hop or interface is reached, and finally adds or removes EIGRP auto-summaries.
	 * When a network id already has a route, the new one is merged through RouteVO.reEvaluate.
	 */
	public static void addConnectedStatic(Router activeRouter) {
		HashMap<String,HashMap<String, RouteVO>> udRouteMap = new HashMap<>();
		// The empty map from the line above is dropped at once; every edit goes to the router's
		// own table object.
		udRouteMap = activeRouter.getMudRoutinTablemap();
		HashMap<String, RouteVO> udRoutes=null;
		HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
		  HashMap routeTable = activeRouter.getStaticRouteTable();
		  Iterator<String> iterat=null;

		synchronized(udRouteMap){

			/*
			 * remove routes whose interfaces are not up or no longer valid, and
			 * remove the stale eigrp, rip and ospf routes
			 */
			Iterator<String> iter = udRouteMap.keySet().iterator();
			activeRouter.getHostname();
			while (iter.hasNext())
			{

				HashMap<String,RouteVO> SubnetMap = udRouteMap.get(iter.next());
				// Entries are removed through iterSubnet.remove, the supported way to drop HashMap
				// entries while iterating without a ConcurrentModificationException.
				for (Iterator<String> iterSubnet = SubnetMap.keySet().iterator(); iterSubnet
						.hasNext();) {
					String strSubnetId = iterSubnet.next();
					RouteVO udRoute = SubnetMap.get(strSubnetId);
					if ("S".equals(udRoute.getMstrAlgoUsed()) || "C".equals(udRoute.getMstrAlgoUsed())) 
						{
							try {
								// The network of the outgoing interface's primary address decides
								// whether a connected or static route still fits that interface.
								String               strSubnet = Validate.getNetwork(
								udRoute.getMudOutgoing().getIp(),
								udRoute.getMudOutgoing().getSubnet());

								// A route keyed by another network is dropped when the interface
								// has no secondary address. With a secondary address it survives
								// this test, since its key may be the secondary network.
								if (strSubnet != null
										&& !(strSubnet.equals(strSubnetId))  && 
										(udRoute.getMudOutgoing().getIpSecondaryAddress()==null||"".equals(udRoute.getMudOutgoing().getIpSecondaryAddress()))) {
									iterSubnet.remove();
									continue;
								}
								if ("S".equals(udRoute.getMstrAlgoUsed()))
							    {
							      // A static route stays only while the static table has an entry
							      // keyed by the route's network id. A null or empty table keeps
							      // every static route.
							      if ((routeTable != null) && (routeTable.size() != 0) &&
							        (!routeTable.containsKey(strSubnetId))) {
							        iterSubnet.remove();
							      }

							      continue;
							    }
								if ("C".equals(udRoute.getMstrAlgoUsed())) {
									Validate.getNetwork(udRoute.getMudOutgoing().getIp(),
											udRoute.getMudOutgoing().getSubnet());
									// A connected route is dropped when its interface has no
									// address or its key is not the primary network. This removes
									// secondary routes too, and the connected pass below adds them
									// back while the secondary is still configured.
									if ("".equals(udRoute.getMudOutgoing().getIp())||!strSubnetId.equals(Validate
											.getNetwork(udRoute.getMudOutgoing().getIp(),
													udRoute.getMudOutgoing().getSubnet()))) {
										iterSubnet.remove();
									}
								}
						}
							catch (Exception e) {
								// Any failure, such as a route whose outgoing interface is null,
								// is logged and the route is left in place.
								LOGGER.severe("Error in removing secondary route "+e+e.getMessage());
								
							}
						
						
					} else if ("D".equals(udRoute.getMstrAlgoUsed())) {
						try {
							// EIGRP routes are dropped when their reachable interface or next-hop
							// interface no longer has protocol status "up".
							if(udRoute.getMudReachable()!= null &&  !("up".equals(udRoute.getMudReachable().getProtocolStatus()))){iterSubnet.remove();continue;}
							if(udRoute.getMudVia()!= null &&  !("up".equals(udRoute.getMudVia().getProtocolStatus()))){iterSubnet.remove();continue;}
							
							
							 // They are also dropped when this AS's neighbour table for the
							 // outgoing interface lacks the next hop.
							 if (!(
							 ((HashMap)
							 ((EigrpVO) activeRouter.getMapEigrp().get(udRoute.getMstrEigrpAsn())).getNeighbourTable().get(udRoute.getMudOutgoing()))
							 .containsKey(udRoute.getMudVia()))) {
							 iterSubnet.remove();
							 }
							
						} catch (NullPointerException e) {
							// When the AS or the outgoing interface has no entry, the lookups
							// yield null. The resulting NullPointerException lands here and
							// removes the route as well.
							LOGGER.severe(e+e.getMessage());
							 iterSubnet.remove();
							
						} catch (Exception e) {
							LOGGER.severe("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
						
					}
					else if ("R".equals(udRoute.getMstrAlgoUsed())) {
						try {
							// RIP routes depend only on their reachable interface being up.
							if(udRoute.getMudReachable()!= null &&  !("up".equals(udRoute.getMudReachable().getProtocolStatus()))){iterSubnet.remove();continue;}
							
						} 
						catch (Exception e) {
							LOGGER.severe("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
						
					}
					else if ("O".equals(udRoute.getMstrAlgoUsed())) {
						try {
							// OSPF routes need both the reachable interface and the next-hop
							// interface to be up.
							if(udRoute.getMudReachable()!= null &&  !("up".equals(udRoute.getMudReachable().getProtocolStatus()))){iterSubnet.remove();continue;}
							if(udRoute.getMudVia()!= null &&  !("up".equals(udRoute.getMudVia().getProtocolStatus()))){iterSubnet.remove();continue;}
						} 
						catch (Exception e) {
							LOGGER.severe("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
						
					} 

				}

				// A classful network whose last subnet was dropped is removed as a whole, so the
				// show forms never meet an empty group.
				if (SubnetMap.size() == 0) {
					iter.remove();
				}
			}


		 iterat = ports.keySet().iterator();

			/*
			 * Updating the connected addresses in the route table
			 */
			while (iterat.hasNext()) {
				String key = iterat.next();
				InterfaceVO infVo = ports.get(key);
				// Only ports with a network id and with both status and line protocol up get a
				// connected route. The port serves as both the outgoing and the reachable
				// interface.
				if ((infVo.getMstrNetworkId() != null) && infVo.getStatus().equalsIgnoreCase("up")
						&& infVo.getProtocolStatus().equalsIgnoreCase("up")) {
					RouteVO udTmpRoute = new RouteVO(0l, 0, 0, "C", infVo, null, infVo);
					udTmpRoute.setMstrSubnet(infVo.getSubnet());
					String strClassfulNetId = null;
					String strNetId = null;
					// Routes are filed under the network of the address with a null mask, the
					// classful key, and keyed by the network id under the interface mask.
					strClassfulNetId = Validate.getNetwork(infVo.getIp(), null);
					strNetId = Validate.getNetwork(infVo.getIp(), infVo.getSubnet());
					udRoutes = udRouteMap.get(strClassfulNetId);
					if (udRoutes == null) {
						udRoutes = new HashMap<String,RouteVO>();
						udRoutes.put(strNetId, udTmpRoute);
						udRouteMap.put(strClassfulNetId, udRoutes);
					} else {
						RouteVO udRoute = udRoutes.get(strNetId);
						// An existing route for the same network id is merged through reEvaluate
						// instead of being overwritten.
						if (udRoute != null) {
							udRoute.reEvaluate(udTmpRoute);
						} else {
							udRoutes.put(strNetId, udTmpRoute);
						}
					}
					
					// A PPP serial port, whose key starts with "s", also gets a /32 route to the
					// peer's address under the same classful key. If the peer is down or has no
					// address, the primary connected route is submitted again instead.
					if ((infVo.getMStrKey().indexOf("s") == 0) && (
							infVo.getMstrDataLinkProtocol().equals("ppp"))) {
						InterfaceVO udConnectedSerialInterface = infVo.getConnectedInterface();
						if ((udConnectedSerialInterface.getProtocolStatus().equalsIgnoreCase("up")) &&(!(udConnectedSerialInterface.getIp().equals("")))){
							udTmpRoute = new RouteVO(0l, 0, 0, "C", infVo, null, infVo);
							udTmpRoute.setMstrSubnet("255.255.255.255");
							strNetId  = udConnectedSerialInterface.getIp();
						}
						udRoutes = udRouteMap.get(strClassfulNetId);
						if (udRoutes == null) {
							udRoutes = new HashMap<String,RouteVO>();
							udRoutes.put(strNetId, udTmpRoute);
							udRouteMap.put(strClassfulNetId, udRoutes);
						} else {
							RouteVO udRoute = udRoutes.get(strNetId);
							if (udRoute != null) {
								udRoute.reEvaluate(udTmpRoute);
							} else {
								udRoutes.put(strNetId, udTmpRoute);
							}
						}
					}
					 // A secondary address with a non-blank mask gets its own connected route,
					 // filed under the secondary's classful network and network id.
					 if ((infVo.getIpSecondaryAddress() != null) && (!infVo.getIpSecondaryAddress().trim().equals(""))
								&& (infVo.getIpSecondarySubnetmask() != null)
								&& (!infVo.getIpSecondarySubnetmask().trim().equals(""))) {
							String strScndClassfulNetId = Validate.getNetwork(infVo.getIpSecondaryAddress(), null);
							String strScndNetId = Validate.getNetwork(infVo.getIpSecondaryAddress(),
									infVo.getIpSecondarySubnetmask());
							udTmpRoute = new RouteVO(0l, 0, 0, "C", infVo, null, infVo);
							udRoutes = udRouteMap.get(strScndClassfulNetId);
							udTmpRoute.setMstrSubnet(infVo.getIpSecondarySubnetmask());
							if (udRoutes == null) {
								udRoutes = new HashMap<String,RouteVO>();
								udRoutes.put(strScndNetId, udTmpRoute);
								udRouteMap.put(strScndClassfulNetId, udRoutes);
							} else {
								RouteVO udRoute = udRoutes.get(strScndNetId);
								if (udRoute != null) {
									udRoute.reEvaluate(udTmpRoute);
								} else {
									udRoutes.put(strScndNetId, udTmpRoute);
								}
							}
						}
				}
				try {

					// Sub-interfaces get connected routes only when the parent is up/up, has a
					// sub-interface map and AncestorCommand.mstrLabType is set. Each sub-interface
					// must itself be up/up with a non-blank address.
					if (infVo.getStatus().equalsIgnoreCase("up") && infVo.getProtocolStatus().equalsIgnoreCase("up")
							&& infVo.getSubInfMap() != null && AncestorCommand.mstrLabType != null) {
						HashMap<String, InterfaceVO>SubInfMap = infVo.getSubInfMap();
						Iterator<String> iterSubInterfaceKeys = SubInfMap.keySet().iterator();
						while (iterSubInterfaceKeys.hasNext()) {
							String strSubInfKey = iterSubInterfaceKeys.next();
							InterfaceVO subInf = SubInfMap.get(strSubInfKey);
							if (subInf != null && subInf.getStatus().equalsIgnoreCase("up")
									&& subInf.getProtocolStatus().equalsIgnoreCase("up") && subInf.getIp() != null
									&& !subInf.getIp().trim().equals("")) {
								RouteVO udTmpRoute = new RouteVO(0l, 0, 0, "C", subInf, null, subInf);
								udTmpRoute.setMstrSubnet(subInf.getSubnet());
								String strClassfulNetId = null;
								String strNetId = null;
								strClassfulNetId = Validate.getNetwork(subInf.getIp(), null);
								strNetId = Validate.getNetwork(subInf.getIp(), subInf.getSubnet());
								udRoutes = udRouteMap.get(strClassfulNetId);
								if (udRoutes == null) {
									udRoutes = new HashMap<String,RouteVO>();
									udRoutes.put(strNetId, udTmpRoute);
									udRouteMap.put(strClassfulNetId, udRoutes);
								} else {
									RouteVO udRoute = udRoutes.get(strNetId);
									if (udRoute != null) {
										udRoute.reEvaluate(udTmpRoute);
									} else {
										udRoutes.put(strNetId, udTmpRoute);
									}
								}

							}
						}
					}
				} catch (NullPointerException e) {
					// A NullPointerException here skips only the rest of this port's
					// sub-interfaces; the loop goes on with the next port.
					LOGGER.severe(e+e.getMessage());
					e.printStackTrace();
				}
			}

			/*
			 * Adding static routes in the route list
			 */
			routeTable = activeRouter.getStaticRouteTable();
			// Static entries are filed only when the static table has at least one entry.
			if (routeTable.size() != 0) {
				Iterator<String> staticItr = routeTable.keySet().iterator();
				while (staticItr.hasNext()) {
					String strKey = staticItr.next();
					StaticRouteVO srv = (StaticRouteVO) routeTable.get(strKey);
					iterat = ports.keySet().iterator();
					String strCost = srv.getMstrDistance();
					// A blank distance means 1. A distance of 255 keeps the entry out of the
					// interface pass below.
					int nDist  = ((strCost != null) && (!strCost.trim().equals("")))?Integer.parseInt(strCost):1;
					int nCost = 0;
					Iterator<String> Itr = udRouteMap.keySet().iterator();
					int k = 0;
					InterfaceVO mudOutgoing = null;
					InterfaceVO mudReachable = null;
					HashMap<String,RouteVO> subnetMap = null;
					// find the dynamic route that reaches the static route's next hop
					while (Itr.hasNext()) {
						String key = Itr.next();
						subnetMap = udRouteMap.get(key);

						Iterator<String> iterSubnet = subnetMap.keySet().iterator();
						while (iterSubnet.hasNext()) {
							String strSubnetId = iterSubnet.next();

							RouteVO udRoute = subnetMap.get(strSubnetId);
							if ("D".equals(udRoute.getMstrAlgoUsed()) 
									|| "O".equals(udRoute.getMstrAlgoUsed())) {
								// A D or O route reaches the next hop when its stored address and
								// the next hop give the same network under that route's mask. The
								// last such route found supplies the outgoing and reachable
								// interfaces.
								if (Validate.getNetwork(udRoute.getMstrIp(), udRoute.getMstrSubnet())
										.equals(Validate.getNetwork(srv.getMstrIpAddress(), udRoute.getMstrSubnet()))) {
									 mudOutgoing = udRoute.getMudOutgoing();
									 mudReachable=udRoute.getMudReachable();
								}
							}

						}

					}
					// A static route through a learned path is filed only when both interfaces
					// were found.
					if(mudOutgoing != null && mudReachable != null){
						HashMap<String,RouteVO> udRoutes1 = null;
						RouteVO udTmpRoute = new RouteVO(nCost, 0, nDist, "S", mudOutgoing, mudReachable, null);
						udTmpRoute.setMstrSubnet(srv.getMstrMask());
						String strClassfulNetId = Validate.getNetwork(srv.getMstrPrefix(), null);
						String strNetId = Validate.getNetwork(srv.getMstrPrefix(), srv.getMstrMask());
						udRoutes1 = udRouteMap.get(strClassfulNetId);
						if (udRoutes1 != null) {
							RouteVO udRoute1 = udRoutes1.get(strNetId);
							if (udRoute1 != null) {
								udRoute1.reEvaluate(udTmpRoute);
							} else {
								udRoutes1.put(strNetId, udTmpRoute);
							}
							} else {
								udRoutes1 = new HashMap<String,RouteVO>();
								udRoutes1.put(strNetId, udTmpRoute);
								udRouteMap.put(strClassfulNetId, udRoutes1);
						}
					}

					// Each port is tried first, and then each of its sub-interfaces. Every port's
					// sub-interface map must therefore be non-null when this loop runs.
					while (iterat.hasNext()) {
						String key = iterat.next();
						InterfaceVO udIntVO = ports.get(key);
						InterfaceVO infVo = udIntVO;
						Iterator<String> iteSubInf = udIntVO.getSubInfMap().keySet().iterator();
						// This loop handles the current interface and then advances through the
						// sub-interface iterator; it breaks once that iterator is exhausted.
						while (true) {

							// A distance of 255, or an interface without an address, adds nothing
							// for this interface.
							if (!(nDist == 255) && ((infVo.getIp() != null) && (!(infVo.getIp().trim().equals(""))))) {

								// When this interface is not the one named in the static entry,
								// the entry is treated as a next-hop route with cost 1.
								if (!infVo.getMStrKey().equals(srv.getMstrInterTypeNmbr())) {
									nCost = 1;
									// static route through a next-hop address
							
									if (infVo.getMstrNetworkId() != null) {
										infVo.setMstrNetworkId(Validate.getNetwork(infVo.getIp(), infVo.getSubnet()));
									}
									// Validate.getAllConnectedDevices gives the interfaces linked
									// to this one. A neighbour whose address equals the next hop
									// and whose network id matches this interface's yields a route
									// via that neighbour, and the scan stops there.
									ArrayList<InterfaceVO> alConnIntfVO = Validate.getAllConnectedDevices(infVo);
									int i = 0;
									for (i = 0; i < alConnIntfVO.size(); i++) {
										if ((alConnIntfVO.get(i).getIp() != null)
												&& (!("".equals(alConnIntfVO.get(i).getIp().trim())))) {
											alConnIntfVO.get(i).setMstrNetworkId(Validate
													.getNetwork(alConnIntfVO.get(i).getIp(), alConnIntfVO.get(i).getSubnet()));
										}
										if ((alConnIntfVO.get(i).getIp() != null)
												&& (alConnIntfVO.get(i).getIp().equals(srv.getMstrIpAddress()))) {
											if ((alConnIntfVO.get(i).getMstrNetworkId() == null)
													&& (!alConnIntfVO.get(i).getIp().equals(""))) {
												alConnIntfVO.get(i).setMstrNetworkId(Validate.getNetwork(
														alConnIntfVO.get(i).getIp(), alConnIntfVO.get(i).getSubnet()));
											}
											if ((alConnIntfVO.get(i).getMstrNetworkId() != null) && (alConnIntfVO.get(i)
													.getMstrNetworkId().equalsIgnoreCase(infVo.getMstrNetworkId()))) {
												RouteVO udTmpRoute = new RouteVO(nCost, 0, nDist, "S", infVo, alConnIntfVO.get(i),
														null);
												udTmpRoute.setMstrSubnet(srv.getMstrMask());
												udTmpRoute.setMstrIp(srv.getMstrIpAddress());
												String strClassfulNetId = Validate.getNetwork(srv.getMstrPrefix(), null);
												String strNetId = Validate.getNetwork(srv.getMstrPrefix(), srv.getMstrMask());
												udRoutes = udRouteMap.get(strClassfulNetId);
												if (udRoutes == null) {
													udRoutes = new HashMap<String,RouteVO>();
													udRoutes.put(strNetId, udTmpRoute);
													udRouteMap.put(strClassfulNetId, udRoutes);
												} else {
													RouteVO udRoute = udRoutes.get(strNetId);
													if (udRoute != null) {
														udRoute.reEvaluate(udTmpRoute);
									} else {
										udRoutes.put(strNetId, udTmpRoute);
									}

												}
												break;
											}
										}

									}

									if (i == alConnIntfVO.size() && !"".equals(srv.getMstrIpAddress())
											&& !srv.getMstrPrefix().equals("0.0.0.0")
											&& !srv.getMstrMask().equals("0.0.0.0")) {
											InterfaceVO udTmpIvo = new InterfaceVO();
											udTmpIvo.setIp(srv.getMstrIpAddress());
											RouteVO udTmpRoute = new RouteVO(nCost, 0, nDist, "S", infVo, udTmpIvo, null);
											udTmpRoute.setMstrSubnet(srv.getMstrMask());
											String strClassfulNetId = Validate.getNetwork(srv.getMstrPrefix(), null);
											String strNetId = Validate.getNetwork(srv.getMstrPrefix(), srv.getMstrMask());
											udRoutes = udRouteMap.get(strClassfulNetId);
											if (udRoutes == null) {
												udRoutes = new HashMap<String,RouteVO>();
												udRoutes.put(strNetId, udTmpRoute);
												udRouteMap.put(strClassfulNetId, udRoutes);
											} else {
												RouteVO udRoute = udRoutes.get(strNetId);
												if (udRoute != null) {
													udRoute.reEvaluate(udTmpRoute);
								} else {
									udRoutes.put(strNetId, udTmpRoute);
								}

							}
										
									}								
								} else {
									// An entry bound to this interface gets cost 0 and no next
									// hop. The route is filed when a neighbour shares the
									// interface's network and mask, and in the same form after the
									// scan when none does.
									nCost = 0;
									// static route bound to this interface
									ArrayList<InterfaceVO> alConnIntfVO = Validate.getAllConnectedDevices(infVo);
									int i = 0;
									for (i = 0; i < alConnIntfVO.size(); i++) {
										if ((alConnIntfVO.get(i).getIp() != null)
												&& (!("".equals(alConnIntfVO.get(i).getIp().trim())))
												&& Validate.getNetwork(alConnIntfVO.get(i).getIp(), alConnIntfVO.get(i).getSubnet())
														.equals(Validate.getNetwork(infVo.getIp(), infVo.getSubnet()))
												&& alConnIntfVO.get(i).getSubnet().equals(infVo.getSubnet())) {
											RouteVO udTmpRoute = new RouteVO(nCost, 0, nDist, "S", infVo, null, null);
											udTmpRoute.setMstrSubnet(srv.getMstrMask());
											String strClassfulNetId = Validate.getNetwork(srv.getMstrPrefix(), null);
											String strNetId = Validate.getNetwork(srv.getMstrPrefix(), srv.getMstrMask());
											udRoutes = udRouteMap.get(strClassfulNetId);
											if (udRoutes == null) {
												udRoutes = new HashMap<String,RouteVO>();
												udRoutes.put(strNetId, udTmpRoute);
												udRouteMap.put(strClassfulNetId, udRoutes);
											} else {
												RouteVO udRoute = udRoutes.get(strNetId);
												if (udRoute != null) {
													udRoute.reEvaluate(udTmpRoute);
												} else {
													udRoutes.put(strNetId, udTmpRoute);
												}
											}
											break;
										}
									}
									if (i == alConnIntfVO.size()) {
										RouteVO udTmpRoute = new RouteVO(nCost, 0, nDist, "S", infVo, null, null);
										udTmpRoute.setMstrSubnet(srv.getMstrMask());
										String strClassfulNetId = Validate.getNetwork(srv.getMstrPrefix(), null);
										String strNetId = Validate.getNetwork(srv.getMstrPrefix(), srv.getMstrMask());
										udRoutes = udRouteMap.get(strClassfulNetId);
										if (udRoutes == null) {
											udRoutes = new HashMap<String,RouteVO>();
											udRoutes.put(strNetId, udTmpRoute);
											udRouteMap.put(strClassfulNetId, udRoutes);
										} else {
											RouteVO udRoute = udRoutes.get(strNetId);
											if (udRoute != null) {
												udRoute.reEvaluate(udTmpRoute);
											} else {
												udRoutes.put(strNetId, udTmpRoute);
											}
										}
									}
								}
							}
							if ((!iteSubInf.hasNext())) {
								break;
							}
							// The next sub-interface becomes the interface handled by the
							// following turn of the loop.
							infVo = (InterfaceVO) udIntVO.getSubInfMap().get(iteSubInf.next());
							strKey = infVo.getMStrKey();

						}
					}

				}

			}
		/*
		 * EIGRP auto-summary support
		 */

		TreeSet<String> classfullNetworkSet = new TreeSet<>();
		HashMap<String,TreeSet<String>> advertisedMap = new HashMap<>();
		Router rtr= activeRouter;
		HashMap<String,EigrpVO> mapEigrp = rtr.getMapEigrp();

		// Only ASes with auto-summary turned on take part. For each of them, the classful networks
		// of its network statements that cover an up port or sub-interface are collected.
		for (String astrAsn : mapEigrp.keySet()) {
			EigrpVO udEigrpVo = mapEigrp.get(astrAsn);

			if (!udEigrpVo.isAutoSummary()) {
				continue;
			}
		//
		// collect the classful networks of the eigrp networks
		// that match an up interface or subinterface
		//
		HashMap<String,EigrpNetworkTable> networkTableList = udEigrpVo.getNetworkTable();
		
		
		for (Iterator<String> iterNetwork = networkTableList.keySet().iterator(); iterNetwork.hasNext();) {
			String strNetwork = iterNetwork.next();
			// Statements are either "network" or "network~wildcard". Without a wildcard, the
			// interface's classful network must equal the statement; with one, the interface
			// address masked by the converted wildcard must equal it.
			String[] networkWildcard = strNetwork.split("~");
			String strClassfulNetwork = null;
			strClassfulNetwork = Validate.getNetwork(networkWildcard[0], null);
			// A classful network already found for this AS is not checked again.
			if (!classfullNetworkSet.contains(strClassfulNetwork)) {
				HashMap<String, InterfaceVO> portMap = rtr.getPorts();
				for (String strIntKey : portMap.keySet()) {
					InterfaceVO intVO = portMap.get(strIntKey);
					String strInterfaceNetwork = null;
					String strMask = null;
					if (intVO == null) {
						continue;
					}
					if ("up".equals(intVO.getProtocolStatus())) {
						if (!"".equals(intVO.getIp())) {
							if (networkWildcard.length == 1) {
								strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), null);
							} else {
								strMask = Validate.getMask(networkWildcard[1]);
								strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), strMask);
							}
							if (strInterfaceNetwork != null && strInterfaceNetwork.equals(networkWildcard[0])) {
								classfullNetworkSet.add(strClassfulNetwork);

							}
						}
						// Sub-interfaces are examined only under a port whose protocol is up, even
						// when that port itself has no address. Each port must have a non-null
						// sub-interface map here.
						HashMap<String, InterfaceVO> subInfMap = intVO.getSubInfMap();
						for (String strSubIntKey : subInfMap.keySet()) {
							InterfaceVO subintVO = subInfMap.get(strSubIntKey);
							if (subintVO == null) {
								continue;
							}
							if ("up".equals(subintVO.getProtocolStatus())) {
								if (!"".equals(subintVO.getIp())) {
									if (networkWildcard.length == 1) {
										strInterfaceNetwork = Validate.getNetwork(subintVO.getIp(), null);
									} else {
										strMask = Validate.getMask(networkWildcard[1]);
										strInterfaceNetwork = Validate.getNetwork(subintVO.getIp(), strMask);
									}
									if (strInterfaceNetwork != null
											&& strInterfaceNetwork.equals(networkWildcard[0])) {
										classfullNetworkSet.add(strClassfulNetwork);
									}
								}

							}
						}
					}
				}
			}
		}
		// Each AS stores its own set, and a fresh set is started so the next AS begins empty.
		advertisedMap.put(astrAsn, classfullNetworkSet);

		classfullNetworkSet = new TreeSet<>();
		}

		/*
		 * add the classful summary routes where more than one classful network is advertised
		 */
		TreeSet<String> keptClassfulSet = new TreeSet<>();
		for (String asn : advertisedMap.keySet()) {
			classfullNetworkSet = advertisedMap.get(asn);
			// Summaries are made only when one AS covers more than one classful network; a single
			// classful network needs no summary.
			if (classfullNetworkSet.size() <= 1) {
				continue;
			}
			for (String strClassfulNetId : classfullNetworkSet) {
				String strSummarizedMask = Validate.getClassFullMaskPrefix(strClassfulNetId);
				if ("8".equals(strSummarizedMask)) {
					strSummarizedMask = "255.0.0.0";
				} else if ("16".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
					strSummarizedMask = "255.255.0.0";
				} else if ("24".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
					strSummarizedMask = "255.255.255.0";
				} else if ("32".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
					strSummarizedMask = "255.255.255.255";
				}
				if (udRouteMap.containsKey(strClassfulNetId)) {
					if (udRouteMap.get(strClassfulNetId).containsKey(strClassfulNetId)) {
						
						String strAlgo = udRouteMap.get(strClassfulNetId).get(strClassfulNetId).getMstrAlgoUsed();
						
						// A RIP route on the classful network itself is replaced by the summary, a
						// D route with no interfaces that prints via Null0, when it has an
						// outgoing interface. Either way the network is kept.
						if ("R".equals(strAlgo)) {
							RouteVO udTmpRoute;
							udTmpRoute = new RouteVO(0l, 0, 0, "D", null, null, null);
							udTmpRoute.setMstrSubnet(strSummarizedMask);
							udRoutes = udRouteMap.get(strClassfulNetId);
							if ((udRoutes.get(strClassfulNetId).getMudOutgoing() != null)) {
								udRoutes.remove(strClassfulNetId);
								udRoutes.put(strClassfulNetId, udTmpRoute);
							}
							keptClassfulSet.add(strClassfulNetId);
							continue;
						}
						
						else if ("O".equals(strAlgo)){
							// OSPF routes on the classful id get the same treatment as RIP routes.
							RouteVO udTmpRoute;
							udTmpRoute = new RouteVO(0l, 0, 0, "D", null, null, null);
							udTmpRoute.setMstrSubnet(strSummarizedMask);
							udRoutes = udRouteMap.get(strClassfulNetId);
							if ((udRoutes.get(strClassfulNetId).getMudOutgoing() != null)) {
								udRoutes.remove(strClassfulNetId);
								udRoutes.put(strClassfulNetId, udTmpRoute);
							}
							keptClassfulSet.add(strClassfulNetId);
							continue;
						}
						
						else if ("D".equals(strAlgo)){
							// An EIGRP route on the classful id is replaced when it is flagged as
							// auto-summarised, or when its reachable interface's mask equals the
							// summary mask, provided it has an outgoing interface.
							RouteVO udTmpRoute;
							udTmpRoute = new RouteVO(0l, 0, 0, "D", null, null, null);
							udTmpRoute.setMstrSubnet(strSummarizedMask);
							udRoutes = udRouteMap.get(strClassfulNetId);
							if(udRoutes.get(strClassfulNetId).isMblEigrpAutosummarized()){
							if ((udRoutes.get(strClassfulNetId).getMudOutgoing() != null)){
							udRoutes.remove(strClassfulNetId);
							udRoutes.put(strClassfulNetId, udTmpRoute);}}
							else if (udRoutes.get(strClassfulNetId).getMudReachable()!=null && (udRoutes.get(strClassfulNetId).getMudReachable().getSubnet().equals(strSummarizedMask))){
								if ((udRoutes.get(strClassfulNetId).getMudOutgoing() != null)){
									udRoutes.remove(strClassfulNetId);
									udRoutes.put(strClassfulNetId, udTmpRoute);
								}
							}
							else if (!(udRoutes.containsKey(strClassfulNetId+"~"))) {
									// Otherwise the summary is stored beside the real route under
									// the key plus "~", which compareIp sorts immediately after
									// it.
									udRoutes.put(strClassfulNetId+"~", udTmpRoute);
								}
							keptClassfulSet.add(strClassfulNetId);
							continue;
						}
						else {
							// A connected or static route on the classful id keeps its key. A "~"
							// summary is added, and the network kept, only when the outgoing
							// interface's mask differs from the classful mask.
							RouteVO udTmpRoute;
							udTmpRoute = new RouteVO(0l, 0, 0, "D", null, null, null);
							udTmpRoute.setMstrSubnet(strSummarizedMask);
							udRoutes = udRouteMap.get(strClassfulNetId);
							if ((udRoutes.get(strClassfulNetId).getMudOutgoing() != null) && !(udRoutes.get(strClassfulNetId).getMudOutgoing().getSubnet().equals(strSummarizedMask))) {
								if (!(udRoutes.containsKey(strClassfulNetId+"~"))) {
									udRoutes.put(strClassfulNetId+"~", udTmpRoute);
								}
								keptClassfulSet.add(strClassfulNetId);
							}
							continue;
						}
						
					} else {
						// When no route sits on the classful id itself, the summary takes that key
						// directly.
						RouteVO udTmpRoute = new RouteVO(0l, 0, 0, "D", null, null, null);
						udTmpRoute.setMstrSubnet(strSummarizedMask);
						udRoutes = udRouteMap.get(strClassfulNetId);
						udRoutes.put(strClassfulNetId, udTmpRoute);
						keptClassfulSet.add(strClassfulNetId);
						continue;
					}

				} else {


					// When the classful network has no group yet, a new group is created holding
					// only the summary.
					RouteVO udTmpRoute = new RouteVO(0l, 0, 0, "D", null, null, null);
					udTmpRoute.setMstrSubnet(strSummarizedMask);
					udRoutes = new HashMap<String,RouteVO>();
					udRoutes.put(strClassfulNetId, udTmpRoute);
					udRouteMap.put(strClassfulNetId, udRoutes);
					keptClassfulSet.add(strClassfulNetId);
				}
			}
		}

		
		/*
		 * remove the summary routes that are no longer required
		 */

		for (String strClassId : udRouteMap.keySet()) {
			// Summaries are D routes with no outgoing interface under the classful id or the id
			// plus "~". Those not kept in this call are removed, so losing the second classful
			// network or turning auto-summary off clears them.
			if (udRouteMap.get(strClassId).containsKey(strClassId)) {
				if ((udRouteMap.get(strClassId).get(strClassId).getMudOutgoing() == null)
						&& ("D".equals(udRouteMap.get(strClassId).get(strClassId).getMstrAlgoUsed()))){
					if (!keptClassfulSet.contains(strClassId)) {
						udRouteMap.get(strClassId).remove(strClassId);
					}
				}
				if ((udRouteMap.get(strClassId).containsKey(strClassId+"~")) && (udRouteMap.get(strClassId).get(strClassId+"~").getMudOutgoing() == null)
						&& ("D".equals(udRouteMap.get(strClassId).get(strClassId+"~").getMstrAlgoUsed()))){
					if (!keptClassfulSet.contains(strClassId)) {
						udRouteMap.get(strClassId).remove(strClassId+"~");
					}
				}
			} else {
				if ((udRouteMap.get(strClassId).containsKey(strClassId+"~")) && (udRouteMap.get(strClassId).get(strClassId+"~").getMudOutgoing() == null)
						&& ("D".equals(udRouteMap.get(strClassId).get(strClassId+"~").getMstrAlgoUsed()))){
					if (!keptClassfulSet.contains(strClassId)) {
						udRouteMap.get(strClassId).remove(strClassId+"~");
					}
				}
			}
		}

	}
	}
    /**
     * This variable is used to hold the router
     */
    Router activeRouter = null;

    /**
     * Formats the time since aFirstdate as hh:mm:ss, with two-digit minutes and seconds and at
     * least two-digit hours. For example, a date 3725 seconds old gives 3725 / 3600 = 1 hour and
     * 125 seconds left, that is 2 minutes and 5 seconds, "01:02:05". A null date returns the fixed
     * "00:45:35".
     */
    public String ShowTime(Date aFirstdate) {
        long timeDifference = 0;
        int nHrs = 0;
        int nMin = 0;
        int remdr = 0;
        int remdrSec = 0;
        if (aFirstdate != null) {
            // Negating now-minus-then turns a past date into a positive count of whole seconds.
            timeDifference = -1 * ((aFirstdate.getTime() - new Date().getTime()) / 1000);
            nHrs = (int) (timeDifference / 3600);
            remdr = (int) (timeDifference % 3600);
            nMin = remdr / 60;
            remdrSec = (remdr % 60);
            // The eight branches cover every mix of one- and two-digit fields, and each one pads
            // with a leading zero only the fields below 10.
            if (nHrs < 10 && nMin < 10 && remdrSec < 10) {
                return "0" + nHrs + ":0" + nMin + ":0" + remdrSec;
            } else if (nHrs < 10 && nMin < 10 && remdrSec > 9) {
                return "0" + nHrs + ":0" + nMin + ":" + remdrSec;
            } else if (nHrs < 10 && nMin > 9 && remdrSec < 10) {
                return "0" + nHrs + ":" + nMin + ":0" + remdrSec;
            } else if (nHrs < 10 && nMin > 9 && remdrSec > 9) {
                return "0" + nHrs + ":" + nMin + ":" + remdrSec;
            } else if (nHrs > 9 && nMin > 9 && remdrSec < 10) {
                return nHrs + ":" + nMin + ":0" + remdrSec;
            } else if (nHrs > 9 && nMin > 9 && remdrSec > 9) {
                return nHrs + ":" + nMin + ":" + remdrSec;
            } else if (nHrs > 9 && nMin < 10 && remdrSec < 10) {
                return nHrs + ":0" + nMin + ":0" + remdrSec;
            } else if (nHrs > 9 && nMin < 10 && remdrSec > 9) {
                return nHrs + ":0" + nMin + ":" + remdrSec;
            }
        }
        return "00:45:35";
    }

    /**
     * Turns the seconds field s of ShowTime into a countdown (60 - s) % 30, always printed as
     * "00:00:" plus two digits below 30. For example, s = 5 gives 55 % 30 = 25, "00:00:25", and s
     * = 0 gives 60 % 30 = 0.
     */
    public String showTimeProtocol(Date aFirstdate) {
        String strLastDif = "00:00:00";
        try {
            String strTmp = ShowTime(aFirstdate);
            String[] strArrTmp = strTmp.split(":");
            if (strArrTmp.length == 3) {
                // Only a three-part time is used; any other shape keeps the starting value
                // "00:00:00".
                int nLastDif = (60 - Integer.parseInt(strArrTmp[2])) % 30;
                strLastDif = nLastDif < 10 ? ("0" + nLastDif) : ("" + nLastDif);
            }
        } catch (Exception e) {
            // A parse failure is logged, and the countdown stays at 00:00:00.
            LOGGER.severe(e + e.getMessage());
        }
        return "00:00:" + strLastDif;
    }

    /**
     * This method adds the Via address, time stamp and the Ethernet address for the
     * load balanced paths
     */
    private String addLoadBalancedPath(RouteVO route, int nSpace) {
        StringBuffer strBfrTmp = new StringBuffer();
        StringBuffer strBfrSpace = new StringBuffer();
        // The indent is built as nSpace spaces, prefixed to every extra path line so that its "["
        // lines up under the first path.
        for (int nLoop = 0; nLoop < nSpace; nLoop++) {
            strBfrSpace.append(" ");
        }
        // EIGRP extras print only when their reachable, next-hop and outgoing interfaces all have
        // status up. Each line shows distance 90 and the path's own cost.
        if ("D".equals(route.getMstrAlgoUsed())) {
            ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
            for (RouteVO udLoadBalanced : alLoadBalanced) {
                if (udLoadBalanced.getMudReachable().getStatus().equalsIgnoreCase("up") &&
                        udLoadBalanced.getMudVia().getStatus().equalsIgnoreCase("up") &&
                        udLoadBalanced.getMudOutgoing().getStatus().equalsIgnoreCase("up")) {
                    strBfrTmp.append(strBfrSpace.toString()
                            + "[" + 90 + "/"
                            + udLoadBalanced.getMnCost() + "] via "
                            + udLoadBalanced.getMudVia().getIp() + ", "
                            + ShowTime(udLoadBalanced.getDtFirstKnown()) + ", "
                            + udLoadBalanced.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                }
            }
        }
        // RIP extras all print with distance 120 and no status check.
        if ("R".equals(route.getMstrAlgoUsed())) {
            ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
            for (RouteVO udLoadBalanced : alLoadBalanced) {
                strBfrTmp.append(strBfrSpace.toString()
                        + "[" + 120 + "/"
                        + udLoadBalanced.getMnCost() + "] via "
                        + udLoadBalanced.getMudVia().getIp() + ", "
                        + ShowTime(udLoadBalanced.getDtFirstKnown()) + ", "
                        + udLoadBalanced.getMudOutgoing().getLocalInterfaceFullName() + "\n");
            }
        }
        if ("O".equals(route.getMstrAlgoUsed())) {
            ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
            int loadBalancedSize = alLoadBalanced.size();
            // OSPF extras are capped when the list reaches the maximum path count and that setting
            // is below 4: maximum paths minus 1 extras print, since the primary path counts as
            // one. For example, maximum paths 2 with three extras prints one. Otherwise every
            // extra prints, and static or connected routes add nothing.
            if (alLoadBalanced.size() >= activeRouter.getNOspfMaxPaths() && activeRouter.getNOspfMaxPaths() < 4) {
                loadBalancedSize = activeRouter.getNOspfMaxPaths() - 1;
            } else {
                loadBalancedSize = alLoadBalanced.size();
            }
            for (int i = 0; i <= loadBalancedSize - 1; i++) {
                RouteVO udLoadBalanced = alLoadBalanced.get(i);
                strBfrTmp.append(strBfrSpace.toString()
                        + "[" + 110 + "/"
                        + udLoadBalanced.getMnCost() + "] via "
                        + udLoadBalanced.getMudVia().getIp() + ", "
                        + ShowTime(udLoadBalanced.getDtFirstKnown()) + ", "
                        + udLoadBalanced.getMudOutgoing().getLocalInterfaceFullName() + "\n");
            }
        }
        return strBfrTmp.toString();
    }

    /**
     * This method displays the routing protocol information
     */
    private String ShowEigrpProtocol() {
        StringBuffer strBfrTmp = new StringBuffer();
        Router udActiveRouter = (Router) mudActiveDevice;
        String mstrFormat = activeRouter.getMstrNetmaskFormat();
        try {
            StringBuffer strBfrTmpip = new StringBuffer();
            IpSummaryVO summaryVO = null;
            InterfaceVO ipSummarizedIntF = null;
            int cnt = 0;
            Set<?> keyss = activeRouter.getPorts().keySet();
            Object[] ospfKeyss = keyss.toArray();
            // The last port in key-set order that carries an IpSummaryVO supplies the summary
            // address shown for every AS.
            for (int i = 0; i < ospfKeyss.length; i++) {
                InterfaceVO audInterfaceVo = activeRouter.getPorts(ospfKeyss[i].toString());
                if (audInterfaceVo.getIpSummaryVO() != null) {
                    summaryVO = audInterfaceVo.getIpSummaryVO();
                    ipSummarizedIntF = audInterfaceVo;
                }
            }
            Set<?> keyset = activeRouter.getPorts().keySet();
            Object[] keysets = keyset.toArray();
            // cnt counts the other ports whose network Validate.summarizedRoute places inside that
            // summary.
            for (int l = 0; l < keysets.length; l++) {
                InterfaceVO intfVo = activeRouter.getPorts(keysets[l].toString());
                if (intfVo != ipSummarizedIntF && summaryVO != null) {
                    String summary_Ip = summaryVO.getEigrpNetwork();
                    String ip_summaryMask = summaryVO.getEigrpNetworkMask();
                    String strNetId = Validate.getNetwork(intfVo.getIp(), intfVo.getSubnet());
                    boolean flag = Validate.summarizedRoute(strNetId, Validate.getNetwork(summary_Ip, ip_summaryMask),
                            ip_summaryMask);
                    if (flag) {
                        cnt++;
                    }
                }
            }
            // The summarisation line, when a summary exists, is built once and inserted into each
            // AS block.
            if (summaryVO != null) {
                strBfrTmpip.append("  Address Summarization :\n   "
                        + summaryVO.getEigrpNetwork() + "/"
                        + Validate.getPrefix(summaryVO.getEigrpNetworkMask())
                        + " for " + ipSummarizedIntF.getMStrKey() + "\n");
            }
            HashMap<String, EigrpVO> mapEigrp = udActiveRouter.getMapEigrp();
            Iterator<String> iterEigrpMap = mapEigrp.keySet().iterator();
            String strAsn = null;
            while (iterEigrpMap.hasNext()) {
                strAsn = iterEigrpMap.next();
                EigrpVO eigrpVo = mapEigrp.get(strAsn);
                strBfrTmp.append("*** IP Routing is NSF aware ***\n\n"
                        + "Routing Protocol is \"eigrp " + strAsn + "\"\n"
                        + "  Outgoing update filter list for all interfaces is not set\n"
                        + "  Incoming update filter list for all interfaces is not set\n"
                        + "  Default networks flagged in outgoing updates\n"
                        + "  Default networks accepted from incoming updates\n"
                        + "  EIGRP-IPv4 Protocol for AS(10)\n"
                        + "    Metric weight K1=1, K2=0, K3=1, K4=0, K5=0\n"
                        + "    NSF-aware route hold timer is 240s\n"
                        + "    Router-ID: " + getRouterId() + "\n "
                        + "    Topology : 0(Base)\n "
                        + "      Active Timer: 3 min\n "
                        + "      Distance: internal 90 external 170\n "
                        + "      Maximum Path: " + eigrpVo.getNMaximumPath() + "\n "
                        + "      Maximum hopcount: 100\n "
                        + "      Maximum metric variance: " + eigrpVo.getNVariance() + "\n "
                        + "\n"
                        + "  Automatic Summarization : " + (eigrpVo.isAutoSummary() ? "enabled" : "disabled") + "\n"
                        + strBfrTmpip.toString()
                        + "  Maximum path: " + eigrpVo.getNMaximumPath() + "\n"
                        + "  Routing for Networks:\n"
                );
                HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
                HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> eigrpNeighborMap = eigrpVo.getNeighbourTable();
                Iterator<String> iterNetwork = networkTableList.keySet().iterator();
                while (iterNetwork.hasNext()) {
                    String strNetwork = iterNetwork.next();
                    String[] networkWildcard = strNetwork.split("~");
                    // When the netmask format is neither "prefix" nor "bitcount", the wildcard
                    // text is formatted directly. For those two formats it is first turned into a
                    // mask by Validate.getMask.
                    if (!(mstrFormat.equals("prefix") || mstrFormat.equals("bitcount"))) {
                        strBfrTmp.append("    " + networkWildcard[0] + (networkWildcard.length > 1 ? Validate.getFormattedMask(networkWildcard[1], mstrFormat) + "\n" : "\n"));
                    } else {
                        strBfrTmp.append("    " + networkWildcard[0] + (networkWildcard.length > 1 ? Validate.getFormattedMask(Validate.getMask(networkWildcard[1]), mstrFormat) + "\n" : "\n"));
                    }
                }
                // Passive interfaces are listed per AS from the router's EIGRP passive map, under
                // a heading only when the list for this AS is non-empty.
                HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = activeRouter.getEigrpPassiveMap();
                if (eigrpPassiveMap != null) {
                    if (eigrpPassiveMap.containsKey(strAsn)) {
                        ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsn);
                        if (alPassive != null && alPassive.size() > 0) {
                            strBfrTmp.append("  Passive Interface(s):\n");
                            for (InterfaceVO udInterface : alPassive) {
                                strBfrTmp.append("    " + udInterface.getLocalInterfaceFullName() + "\n");
                            }
                        }
                    }
                }
                strBfrTmp.append("  Routing Information Sources:\n");
                // Four parallel columns each start with their header cell. Every information
                // source adds one cell to each, and tableFormatting later pads and joins them into
                // rows.
                ArrayList<String> l1 = new ArrayList<String>();
                ArrayList<String> l2 = new ArrayList<String>();
                ArrayList<String> l3 = new ArrayList<String>();
                ArrayList<String> l4 = new ArrayList<String>();
                l1.add("  ");
                l2.add("Gateway");
                l3.add("Distance");
                l4.add("Last Update");
                HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
                HashMap<String, RouteVO> udRoute = null;
                RouteVO route = null;
                Iterator<String> iterNetId = udRouteMap.keySet().iterator();
                String strNetId = null;
                String strSubnetId = "";
                RouteVO udLoadBalance = null;
                HashSet<InterfaceVO> displayedViaMap = new HashSet<InterfaceVO>();
                while (iterNetId.hasNext()) {
                    strNetId = iterNetId.next();
                    udRoute = udRouteMap.get(strNetId);
                    Set<String> setSubnetId = udRoute.keySet();
                    Iterator<String> iterSubnetId = setSubnetId.iterator();
                    while (iterSubnetId.hasNext()) {
                        strSubnetId = iterSubnetId.next();
                        route = udRoute.get(strSubnetId);
                        // A source is the next hop of a D route whose outgoing interface has a
                        // neighbour entry for that next hop, on a router. The HashSet lists each
                        // next-hop interface once, and load-balanced next hops are added the same
                        // way.
                        if ("D".equals(route.getMstrAlgoUsed())) {
                            if (route.getMudOutgoing() != null && eigrpNeighborMap.containsKey(route.getMudOutgoing())) {
                                if (eigrpNeighborMap.get(route.getMudOutgoing()).containsKey(route.getMudVia())) {
                                    if (route.getMudVia().getParentDevice() instanceof Router) {
                                        if (displayedViaMap.add(route.getMudVia())) {
                                            if (route.getMudVia().getIp().length() < 12) {
                                                l1.add("  ");
                                                l2.add(route.getMudVia().getIp());
                                                l3.add("90");
                                                l4.add(ShowTime(route.getDtFirstKnown()));
                                            } else {
                                                l1.add("  ");
                                                l2.add(route.getMudVia().getIp());
                                                l3.add("90");
                                                l4.add(ShowTime(route.getDtFirstKnown()));
                                            }
                                        }
                                    }
                                    for (Iterator<RouteVO> iterator = route.getAlLoadBalanced().iterator(); iterator
                                            .hasNext(); ) {
                                        udLoadBalance = iterator.next();
                                        if (udLoadBalance.getMudVia().getParentDevice() instanceof Router) {
                                            if (displayedViaMap.add(udLoadBalance.getMudVia())) {
                                                if (udLoadBalance.getMudVia().getIp().length() < 12) {
                                                    l1.add("  ");
                                                    l2.add(udLoadBalance.getMudVia().getIp());
                                                    l3.add("90");
                                                    l4.add(ShowTime(udLoadBalance.getDtFirstKnown()));
                                                } else {
                                                    l1.add("  ");
                                                    l2.add(udLoadBalance.getMudVia().getIp());
                                                    l3.add("90");
                                                    l4.add(ShowTime(udLoadBalance.getDtFirstKnown()));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
                mainList.add(l1);
                mainList.add(l2);
                mainList.add(l3);
                mainList.add(l4);
                // tableFormatting also clears the four columns, so the next AS starts from fresh
                // lists.
                tableFormatting(mainList, strBfrTmp);
                strBfrTmp.append("  Distance: internal 90 external 170\n");
            }
        } catch (Exception e) {
            LOGGER.severe("Error occurred in show ip protocols " + e + e.getMessage());
            strBfrTmp.insert(strBfrTmp.indexOf("#"), "\n");
            strBfrTmp.delete(strBfrTmp.indexOf("#") - 1, strBfrTmp.lastIndexOf("#") + 1);
            e.printStackTrace();
        }
        return strBfrTmp.toString();
    }

	/**
	 * Lists the full names of every passive port in port-map order under a heading. With no
	 * passive port the heading is dropped too and "" is returned, so callers can append the result
	 * unconditionally.
	 */
	private String getPassiveInterfaceList()
	{
		StringBuffer mstrPassiveList = new StringBuffer();
		mstrPassiveList.append("  Passive Interface(s):\n");
		Set keys=activeRouter.getPorts().keySet();
		int countadded=0;
		Object[] ospfKeys = keys.toArray();
		for (int v=0;v<ospfKeys.length; v++) {
			InterfaceVO audInterfaceVo = (InterfaceVO)activeRouter.getPorts(ospfKeys[v].toString());
			if(audInterfaceVo.isPassive())
			{
				countadded++;
				mstrPassiveList.append("    "+audInterfaceVo.getLocalInterfaceFullName()+"\n");
			}
		}
		if(countadded<1)
		mstrPassiveList=new StringBuffer();
		return mstrPassiveList.toString();
	}

	/**
	 * Gathers the address of each port that has one and, for a port whose address is "", the
	 * addresses of its sub-interfaces. A router with a loopback set uses the answer of
	 * Validate.getLoopBackId when that answer is non-null; otherwise Validate.getMaxIpOfInterfaces
	 * picks from the gathered set and the process router-id map.
	 */
	private String getRouterId()
	{
		Router ausdRouter=(Router)mudActiveDevice;
		HashMap<String, InterfaceVO> ports=ausdRouter.getPorts();
		Iterator<String> iterat=ports.keySet().iterator();
		String key=null;
		boolean availableIp=true;
		Set<String> ipAddressSet = new HashSet<String>();
		while(iterat.hasNext())
		{
			key=(String)iterat.next();
			InterfaceVO interfaceVO=ports.get(key);
			// Every port and sub-interface address must be non-null here, since equals is called
			// on it directly.
			if(!interfaceVO.getIp().equals("")){
				ipAddressSet.add(interfaceVO.getIp());
			}else{
				Map<String,InterfaceVO> subInterfaceMap =interfaceVO.getSubInfMap();
				if(subInterfaceMap!=null){
					Iterator<String> subItr = subInterfaceMap.keySet().iterator();
					while(subItr.hasNext()){
						InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
						if(!subInterfaceVO.getIp().equals("")){
							ipAddressSet.add(subInterfaceVO.getIp());
						}
					}
				}
			}
		}
		String loopbackIp  = null;
		if(ausdRouter.isLoopbackSet()){
			loopbackIp =       Validate.getLoopBackId(ausdRouter,ausdRouter.getMpdProcessRouterIdMap());
		}
		if(loopbackIp==null){
			return Validate.getMaxIpOfInterfaces(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
		}else{
			return loopbackIp;
		}
	}

	/**
	 * Returns true when any EIGRP AS has a network statement covering the interface. Without a
	 * wildcard, the interface's classful network must equal the statement; with one, the address
	 * masked by the converted wildcard must. A null interface or any exception gives false.
	 */
	public boolean isEigrpInterface(InterfaceVO intVO)
	{
		try {
			HashMap<String, EigrpVO> eigrpMap = activeRouter.getMapEigrp();
			Iterator<String> iterAsn = eigrpMap.keySet().iterator();
			while (iterAsn.hasNext()) {

				String strAsn =  (String) iterAsn.next();

				HashMap<String, EigrpVO> mapEigrp = this.activeRouter.getMapEigrp();
				EigrpVO eigrpVo =mapEigrp.get(strAsn);

				HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();

				if (intVO != null) {

					Iterator<String> iterNetwork = networkTableList.keySet().iterator();
					while (iterNetwork.hasNext()) {

						String strNetwork = iterNetwork.next();
						// Entries are "network" or "network~wildcard"
						String[] networkWildcard = strNetwork.split("~");
						String strInterfaceNetwork = null;
						if(networkWildcard.length==1){
							strInterfaceNetwork =  Validate.getNetwork(intVO.getIp(), null);
						}else{
							String strMask =  Validate.getMask(networkWildcard[1]);
							strInterfaceNetwork =  Validate.getNetwork(intVO.getIp(), strMask);
						}
						if (strInterfaceNetwork != null) {

							if (strInterfaceNetwork.equals(networkWildcard[0])) {

								return true;

							}
						}
					}
				}
			}

		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}

		return false;
	}
	/**
	 * Rebuilds the stored link-state set of each IPv4 OSPF process that has a router id. It counts
	 * links per area for this router and for its adjacent routers, adds OSPFUtil.addSummaryLSA's
	 * entries, resets the age of entries whose link count changed, merges neighbour entries not
	 * yet present, and stores the set under the process id.
	 */
	@SuppressWarnings("unchecked")
	private void setDataBase(){
		OSPFUtil oSPFUtil = new OSPFUtil();
		Long processCreationTime = null;
		try	{

			StringBuffer ausdStringBuffer=new StringBuffer();
			OspfVO ausdOspfVO=null;
			Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
			Object[] processKeys = apdOspfProcessKeys.toArray();
			ArrayList rouetrList = new ArrayList();
			ArrayList areaArrList = null;
			Map areaMap = null;
			String areaId =null;
			ArrayList ausdActiveList=null;
			String timeElapsed="";
			for(int i=0;i<processKeys.length;i++)
				if(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i])!=null && !processKeys[i].toString().contains("_ipv6"))
				{
					processCreationTime = (Long)activeRouter.getMpdProcessCreationMap().get(processKeys[i]);
					areaArrList = (ArrayList)activeRouter.getMpdOspfMap().get(processKeys[i]);
					Set<OspfDatabaseVO> databaseLstOld = (Set<OspfDatabaseVO>)activeRouter.getOspfDatabaseMap().get(processKeys[i]);
					int linkCount=0;
					int changedLinkCount=0;
					boolean backbone=false;
					Set<OspfDatabaseVO> databaseLst = new HashSet<OspfDatabaseVO>();
					Set<OspfDatabaseVO> NeghbrdatabaseLst = new HashSet<OspfDatabaseVO>();
					// Links per area: each up/up interface of this process and area adds 1, or 2
					// for a serial ('s') interface with an OSPF neighbour. For example, one
					// Ethernet plus one serial with a neighbour gives 3.
					if(areaArrList.size()!=0){
						for( int k=0; k < areaArrList.size();k++){
							areaMap = (HashMap)areaArrList.get(k);
							Iterator areaItr = areaMap.keySet().iterator();
							while(areaItr.hasNext()){
								linkCount =0;
								changedLinkCount = 0;
								areaId = areaItr.next().toString();
								ausdOspfVO = (OspfVO)areaMap.get(areaId);
								ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
								long elapsed =	System.currentTimeMillis()-processCreationTime;
								if(areaId.equals("0")){
									if(areaMap.keySet().size()>1)
										backbone	= true;
								}
								for(Object key : activeRouter.getPorts().keySet()){
									InterfaceVO ausdActiveInterface = activeRouter.getPorts().get(key);
									if((ausdActiveInterface.getMstrAreaId() != null &&
											ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up") &&
											ausdActiveInterface.getStatus().equalsIgnoreCase("up")&&
											ausdActiveInterface.getMstrAreaId().equals(areaId) && ausdActiveInterface.getMstrProcessId().equals(processKeys[i]))){

										if(ausdActiveInterface.getType() == 's')
											if(ausdActiveInterface.isOspfNeighbor()){
												linkCount= linkCount +2;
											}else{
												linkCount++;
											}
										else
											linkCount++;
									}
								}
								backbone	= true;
								// A router link-state record for this router in this area is
								// filled with its router id as link id and advertising router, its
								// current age and the link count.
								OspfDatabaseVO ospfDatabaseVO2 = new OspfDatabaseVO();
								ospfDatabaseVO2.setAdvRouter(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
								ospfDatabaseVO2.setAge(activeRouter.age);
								ospfDatabaseVO2.setAreaId(areaId);
								ospfDatabaseVO2.setCount(0);
								ospfDatabaseVO2.setLink(linkCount);
								ospfDatabaseVO2.setLinkId(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
								ospfDatabaseVO2.setRouterId(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
								ospfDatabaseVO2.setType("RLSA");
								ospfDatabaseVO2.setRoute(activeRouter);

								changedLinkCount = linkCount;

								// For each adjacency to a router that has a router id for the
								// neighbour's process, that router's own links in this area are
								// counted the same way, and the router is queued for
								// connectedRLSA.
								for (int j=0;j<ausdActiveList.size();j++)
								{
									OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable)ausdActiveList.get(j);
									InterfaceVO ausdActiveInterface=ausdOspfAdjacentTable.getOutgoingInterface();
									InterfaceVO ausdConnectedInterface =(InterfaceVO)ausdOspfAdjacentTable.getConnectedInterface();
									if(ausdConnectedInterface.getParentDevice() instanceof Router){
										Router connectedRouter = (Router)ausdConnectedInterface.getParentDevice();
										String nbrRouterId ="";
										int linkCountN =	0;
										nbrRouterId =connectedRouter.getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId());
										if(nbrRouterId != null){
											int c=0;
											for(Object key : connectedRouter.getPorts().keySet()){
												InterfaceVO inter = connectedRouter.getPorts().get(key);
												if((inter.getMstrAreaId() != null &&
														inter.getProtocolStatus().equalsIgnoreCase("up") &&
														inter.getStatus().equalsIgnoreCase("up")&&
														inter.getMstrAreaId().equals(areaId) && inter.getMstrProcessId().equals(processKeys[i]))){
													c++;
													if(inter.getType() == 's'){
														if(inter.isOspfNeighbor())
														{
															linkCountN= linkCountN+ 2;
														}else
															linkCountN++;
													}else{
														linkCountN++;
													}
												}
											}
											rouetrList.add(connectedRouter);
											OspfDatabaseVO ospfDatabaseVO1 = new OspfDatabaseVO();
											ospfDatabaseVO1.setAdvRouter(nbrRouterId);
											ospfDatabaseVO1.setAge(connectedRouter.age);
											ospfDatabaseVO1.setAreaId(areaId);
											ospfDatabaseVO1.setCount(0);
											ospfDatabaseVO1.setLinkId(nbrRouterId);
											ospfDatabaseVO1.setRouterId(nbrRouterId);
											ospfDatabaseVO1.setLink(linkCountN);
											ospfDatabaseVO1.setType("RLSA");
											ospfDatabaseVO1.setRoute(connectedRouter);
										}
										// When both ends of an adjacency are up/up, the changed
										// link count drops by 2 for a serial link and by 1
										// otherwise.
										if(ausdActiveInterface.getStatus().equalsIgnoreCase("up") &&
												ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getStatus().equalsIgnoreCase("up") &&
												ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")
												){
											if(ausdActiveInterface.getType() == 's')
												changedLinkCount = changedLinkCount-2;
											else
												changedLinkCount--;
										}

									}
								}
							}
						}
						InterfaceVO ausdConnectedInterface = null;
						databaseLst.iterator();
						databaseLst.addAll(oSPFUtil.addSummaryLSA(activeRouter));
					}
					// Ages are compared against the previous set only when one was stored, while
					// holding the router's monitor.
					if(databaseLstOld !=null && databaseLst !=null ){
						synchronized (activeRouter) {
							checkifchanged(databaseLstOld,databaseLst);
						}
					}

					for(int j=0;j<rouetrList.size();j++){

						Set<OspfDatabaseVO> NLSA = connectedRLSA((Router)rouetrList.get(j), processKeys[i].toString());
						NeghbrdatabaseLst.addAll(NLSA);

					}
					Iterator NeghbrItr = NeghbrdatabaseLst.iterator();
					while(NeghbrItr.hasNext()){
						OspfDatabaseVO nebrDatabaseVO = (OspfDatabaseVO)NeghbrItr.next();
						boolean matchForund = false;
						// A neighbour entry is dropped when the new set already has one with the
						// same link id and advertising router, compared ignoring case, so each
						// router appears once.
						for(OspfDatabaseVO databaseVO : databaseLst){
							if(databaseVO.getLinkId().equalsIgnoreCase(nebrDatabaseVO.getLinkId()) &&
									databaseVO.getAdvRouter().equalsIgnoreCase(nebrDatabaseVO.getAdvRouter())){
								matchForund	= true;
								break;
							}
						}
						if(matchForund){
							NeghbrItr.remove();
						}
					}

					databaseLst.addAll(NeghbrdatabaseLst);
					// The rebuilt set replaces the process's previous one in the router's OSPF
					// database map.
					activeRouter.getOspfDatabaseMap().put(processKeys[i].toString(), databaseLst);

				}
			// After the rebuild, CLIDesign's static prompt text is set to this device's hostname
			// followed by its prompt.
			CLIDesign.mstrPrompt	 = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
			return;
		}
		catch (Exception e)
		{
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * A new entry whose type, area and link id match an old one, ignoring case, but whose link
	 * count differs gets age 0, and so does the age field of the router it belongs to. For
	 * example, a link count going from 2 to 3 restarts the age.
	 */
	private void checkifchanged(Set<OspfDatabaseVO> oldLst,Set<OspfDatabaseVO> newLst) {

		Iterator newItr = newLst.iterator();
		while(newItr.hasNext()){
			OspfDatabaseVO newVo = (OspfDatabaseVO)newItr.next();

			Iterator oldItr = oldLst.iterator();
			while(oldItr.hasNext()){
				OspfDatabaseVO oldVo = (OspfDatabaseVO)oldItr.next();

				if(newVo.getType().equalsIgnoreCase(oldVo.getType()) && newVo.getAreaId().equalsIgnoreCase(oldVo.getAreaId()) && newVo.getLinkId().equalsIgnoreCase(oldVo.getLinkId()) && oldVo.getLink() != newVo.getLink()){
					newVo.setAge(0L);
					newVo.getRoute().age =0;
				}
			}
		}
	}

    /**
     * Counts the OSPF links of each neighbouring router per area of the given
     * process and builds router LSA entries for those neighbours.
     */
    private Set<OspfDatabaseVO> connectedRLSA(Router router, String strProcessId) {
        Map mpdTempAreaMap = null;
        ArrayList<OspfAdjacentTable> adjacentList = null;
        InterfaceVO connectedIo = null;
        new OSPFUtil();
        Set<OspfDatabaseVO> databaseLst = new HashSet<OspfDatabaseVO>();
        try {
            StringBuffer strLSALinkData = new StringBuffer();
            OspfVO ospfClsTmp = null;
            Set mldkeyValue = router.getMpdOspfMap().keySet();
            Object[] marrOspfIds = mldkeyValue.toArray();
            String mstrAreaId1 = null;
            ArrayList lsMapList = null;
            String timeElapsed = "";
            // Nothing is built when the router has no router id for this process; the empty set is
            // returned.
            if (router.getMpdProcessRouterIdMap().get(strProcessId) != null) {
                lsMapList = (ArrayList) router.getMpdOspfMap().get(strProcessId);
                int changedLinkCount = 0;
                boolean virtuallink = false;
                if (lsMapList.size() != 0) {

                    for (int k = 0; k < lsMapList.size(); k++) {
                        mpdTempAreaMap = (HashMap) lsMapList.get(k);
                        Iterator itr = mpdTempAreaMap.keySet().iterator();
                        while (itr.hasNext()) {
                            // Links are counted per area with the same rule as setDataBase: 1 per
                            // up/up interface in the area and process, or 2 for a serial interface
                            // with an OSPF neighbour.
                            int iLinkCount = 0;
                            changedLinkCount = 0;

                            mstrAreaId1 = itr.next().toString();
                            ospfClsTmp = (OspfVO) mpdTempAreaMap.get(mstrAreaId1);
                            adjacentList = (ArrayList) ospfClsTmp.getMalOspfAdjacentTable();
                            Iterator itr1 = router.getPorts().keySet().iterator();
                            while (itr1.hasNext()) {
                                Object obj = itr1.next();
                                InterfaceVO inter = router.getPorts().get(obj);
                                if (inter.getMstrAreaId() != null) {
                                    if ((inter.getProtocolStatus().equalsIgnoreCase("up")) && (inter.getStatus().equalsIgnoreCase("up")) && (inter.getMstrAreaId().equals(mstrAreaId1)) && (inter.getMstrProcessId().equals(strProcessId))) {
                                        if (inter.getType() == 's') {
                                            if (inter.isOspfNeighbor()) {
                                                iLinkCount += 2;
                                            } else {
                                                iLinkCount += 1;
                                            }
                                        } else {
                                            iLinkCount += 1;
                                        }
                                    }
                                }
                            }
                            changedLinkCount = iLinkCount;
                            for (int j = 0; j < adjacentList.size(); j++) {

                                OspfAdjacentTable temp = (OspfAdjacentTable) adjacentList.get(j);
                                temp.getOutgoingInterface();
                                connectedIo = temp.getConnectedInterface();


                                if (connectedIo.getParentDevice() instanceof Router) {
                                    OspfDatabaseVO ovdRSANeighbor = null;
                                    Router r = (Router) connectedIo.getParentDevice();
                                    String strRouterId = "";
                                    int linkCountN = 0;
                                    strRouterId = r.getMpdProcessRouterIdMap().get(connectedIo.getMstrProcessId());
                                    // Adjacencies to a router without a router id for the
                                    // neighbour's process are skipped.
                                    if (strRouterId == null) {
                                        continue;
                                    } else {
                                        Iterator itrs = r.getPorts().keySet().iterator();
                                        while (itrs.hasNext()) {
                                            Object obj = itrs.next();
                                            InterfaceVO inter = r.getPorts().get(obj);
                                            if (inter.getMstrAreaId() != null) {
                                                if ((inter.getProtocolStatus().equalsIgnoreCase("up")) && (inter.getStatus().equalsIgnoreCase("up")) && (inter.getMstrAreaId().equals(mstrAreaId1)) && (inter.getMstrProcessId().equals(strProcessId))) {
                                                    if (inter.getType() == 's') {
                                                        if (inter.isOspfNeighbor()) {
                                                            linkCountN += 2;
                                                        } else {
                                                            linkCountN += 1;
                                                        }
                                                    } else {
                                                        linkCountN += 1;
                                                    }
                                                }
                                            }
                                        }
                                        // An adjacency leading back to the router being built for,
                                        // matched by hostname ignoring case, produces no record.
                                        if (r.getHostname().equalsIgnoreCase(activeRouter.getHostname())) {
                                            continue;
                                        } else {
                                            // A router link-state record for the neighbour is
                                            // filled with its router id, its age field, the area
                                            // and its link count.
                                            ovdRSANeighbor = new OspfDatabaseVO();
                                            ovdRSANeighbor.setAdvRouter(strRouterId);
                                            ovdRSANeighbor.setAge(r.age);
                                            ovdRSANeighbor.setAreaId(mstrAreaId1);
                                            ovdRSANeighbor.setCount(0);
                                            ovdRSANeighbor.setLinkId(strRouterId);
                                            ovdRSANeighbor.setRouterId(strRouterId);
                                            ovdRSANeighbor.setLink(linkCountN);
                                            ovdRSANeighbor.setType("RLSA");
                                            ovdRSANeighbor.setRoute(r);


                                        }
                                    }
                                }
                            }
                        }
                    }

                    connectedIo = null;
                    Iterator<OspfDatabaseVO> neghibouring2 = databaseLst.iterator();
                    return databaseLst;
                }
            }
        } catch (Exception e) {
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();
        }
        return databaseLst;
    }

    /**
     * Expects equal-length columns with the header in row 0. Each column is padded by
     * TabUtils.addWhiteSpaces, and then each row is printed by joining that row's cell from every
     * column, ending with a newline. The columns are left empty afterwards, and an empty first
     * column prints nothing.
     */
    public static void tableFormatting(ArrayList<ArrayList<String>> mainList, StringBuffer br) {
        if (mainList.get(0).size() > 0) {

            for (int x = 0; x < mainList.size(); x++) {
                TabUtils.addWhiteSpaces(mainList.get(x));
            }

            int xx = 0, yy = 0;
            int count_yy = 0;

            for (xx = 0; xx < mainList.get(0).size(); xx++) {
                for (yy = 0; yy < mainList.size() - 1; yy++) {
                    br.append(mainList.get(yy).get(count_yy));
                }
                br.append(mainList.get(yy).get(count_yy) + "\n");
                count_yy++;
            }
            for (ArrayList clearArray : mainList) {
                clearArray.clear();
            }
        }
    }

    /**
     * Works like tableFormatting but starts printing at row 1. The header row still counts toward
     * the padded widths but is not printed.
     */
    public static void tableFormattingwithoutHeader(ArrayList<ArrayList<String>> mainList, StringBuffer br) {
        if (mainList.get(0).size() > 0) {

            for (int x = 0; x < mainList.size(); x++) {
                TabUtils.addWhiteSpaces(mainList.get(x));
            }

            int xx = 1, yy = 0;
            int count_yy = 1;

            for (xx = 1; xx < mainList.get(0).size(); xx++) {
                for (yy = 0; yy < mainList.size() - 1; yy++) {
                    br.append(mainList.get(yy).get(count_yy));
                }
                br.append(mainList.get(yy).get(count_yy) + "\n");
                count_yy++;
            }
            for (ArrayList clearArray : mainList) {
                clearArray.clear();
            }
        }
    }

    /**
     * Builds a list of the reachables in order of their costs sorted as text, so "100" comes
     * before "28160" and "9". Reachables with equal cost keep their input order, and each
     * reachable is added only once.
     */
    private void getCostSortedEigrpReachable(List<EigrpReachable> listEigrpReachables2) {

        List<String> costList = new ArrayList<String>();
        for (EigrpReachable eigrpReachable : listEigrpReachables2) {
            String cost = Long.toString(eigrpReachable.getCost());
            costList.add(cost);
        }
        Collections.sort(costList);
        List<EigrpReachable> reachables = new ArrayList<EigrpReachable>();
        for (String cost : costList) {
            for (EigrpReachable eigrpReachable : listEigrpReachables2) {
                String cost2 = Long.toString(eigrpReachable.getCost());
                if (cost.equalsIgnoreCase(cost2)) {
                    if (!reachables.contains(eigrpReachable)) {
                        reachables.add(eigrpReachable);
                    }
                }

            }
        }
        listEigrpReachables2 = reachables;
    }


    /**
     * Appends one pool's "show ip dhcp pool" block. Totals come from the primary and the optional
     * secondary address lists, the lease count from the bindings, and a small table gives one row
     * per subnet with current index, range and leases. A pool with an empty address list gets
     * fixed zero lines instead.
     */
    private void getDhcpPoolOutPut(
            StringBuffer strBfrTmp, DhcpActivePool dhcpActivePool) {
        strBfrTmp.append("\n");
        strBfrTmp.append("Pool " + dhcpActivePool.getPoolVO().getDhcpPoolName() + ":" + "\n");
        strBfrTmp.append("Utilization mark (high/low)      : " + 100 + " / " + 0 + " " + "\n");
        if (!dhcpActivePool.getPoolIPList().isEmpty()) {

            strBfrTmp.append("Subnet size (first/next)         : " + 0 + " / " + 0 + "" + "\n");

            // The total is the primary list size plus the secondary list size, with a null
            // secondary list counting as 0.
            int totalSize = dhcpActivePool.getPoolIPList().size() + (dhcpActivePool.getSecondaryPoolIPList() != null ? dhcpActivePool.getSecondaryPoolIPList().size() : 0);
            InterfaceVO routerIntervo = null;
            String currentIndex = "";
            if (dhcpActivePool.pointerOfIpList == dhcpActivePool.getAvailablePoolIPList().size()) {
                //current index should be the address of the interface from which ip is given
                Iterator it = activeRouter.getPorts().keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    InterfaceVO itvo = activeRouter.getPorts(key);
                    if (itvo != null && !(itvo.getIp().equals("")) && !(itvo.getSubnet().equals(""))) {
                        if (Validate.getSubNetwork(itvo.getIp(), itvo.getSubnet()).equals(Validate.getSubNetwork((String) dhcpActivePool.getAvailablePoolIPList().get(0), dhcpActivePool.getPoolVO().getNetworkMask()))) {
                            routerIntervo = itvo;
                        }
                    }
                }

                if (routerIntervo != null) {
                    currentIndex = routerIntervo.getIp();
                    if (InterfaceVO.getaPIPACounter() > 0) {
                        currentIndex = "0.0.0.0";
                    }
                }


            } else {
                // Otherwise the current index is the available address at the pointer's position.
                currentIndex = (String) dhcpActivePool.getAvailablePoolIPList().get(dhcpActivePool.pointerOfIpList);
            }

            strBfrTmp.append("Total addresses                  : " + totalSize + "\n");
            strBfrTmp.append("Leased addresses                 : " + dhcpActivePool.getDhcpBindingList().size() + "\n");
            strBfrTmp.append("Pending event                    : None " + "\n");
            // The subnet count line depends only on whether a secondary available list exists.
            if (dhcpActivePool.getSecondaryAvailablePoolIPList() != null) {
                strBfrTmp.append("2 subnets is currently in the pool" + "\n");
            } else {
                strBfrTmp.append("1 subnet is currently in the pool" + "\n");
            }

            StringBuffer buffer = new StringBuffer();
            buffer.append("Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge\n" +
                    "                  S - Switch, H - Host, I - IGMP, r - Repeater, P - Phone,\n" +
                    "                  D - Remote, C - CVTA, M - Two-port Mac Relay\n\n");

            // Three columns, each starting with its header, are filled with one extra cell per
            // subnet and padded together below.
            HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
            ArrayList<String> currentIdx = new ArrayList<String>();
            ArrayList<String> ipRange = new ArrayList<String>();
            ArrayList<String> leasedAdd = new ArrayList<String>();

            currentIdx.add("Current Index");
            table.put("currentIdx", currentIdx);
            ipRange.add("IP address range");
            table.put("ipRange", ipRange);
            leasedAdd.add("Leased addresses");
            table.put("leasedAdd", leasedAdd);
            currentIdx.add(currentIndex);
            int distributeIpsfromPrimaryList = 0;
            // The primary range spans the first to the last entry of the available list.
            ipRange.add(dhcpActivePool.getAvailablePoolIPList().get(0) + "-" + dhcpActivePool.getAvailablePoolIPList().get(dhcpActivePool.getAvailablePoolIPList().size() - 1));
            String tempCurrIndex = "";
            if (currentIndex.equals("0.0.0.0")) {
                tempCurrIndex = routerIntervo.getIp();
            } else {
                tempCurrIndex = currentIndex;
            }
            for (int i1 = 0; i1 < dhcpActivePool.getDhcpBindingList().size(); i1++) {
                //for each network, finding the ip's of the primary list assigned among the assigned ips till now
                String tempIp = ((DhcpBindingTable) dhcpActivePool.getDhcpBindingList().get(i1)).getIpAddress();
                // A binding counts toward the primary row when its network with a null mask, the
                // classful key used elsewhere, equals that of the current index.
                if (Validate.getNetwork(tempCurrIndex, null).equals(Validate.getNetwork(tempIp, null))) {
                    distributeIpsfromPrimaryList++;
                }
            }

            leasedAdd.add("        " + distributeIpsfromPrimaryList);
            if (dhcpActivePool.getSecondaryPoolIPList() != null) {
                String secondaryNetworkCurrentIndex = dhcpActivePool.pointerOfSecondaryIpList == dhcpActivePool.getSecondaryAvailablePoolIPList().size() ? "0.0.0.0"
                        : dhcpActivePool.getSecondaryAvailablePoolIPList().get(dhcpActivePool.pointerOfSecondaryIpList);
                currentIdx.add(secondaryNetworkCurrentIndex);
                ipRange.add(dhcpActivePool.getPoolVO().getSecondaryStartIpAddr() + "-" + dhcpActivePool.getPoolVO().getSecondaryEndIpAddr());
                int distributeIpsfromSecondaryList = 0;
                for (int i1 = 0; i1 < dhcpActivePool.getDhcpBindingList().size(); i1++) {
                    //for each network, finding the ip's of the secondary list assigned among the assigned ips till now
                    String tempIp = dhcpActivePool.getDhcpBindingList().get(i1).getIpAddress();
                    if (Validate.getNetwork(dhcpActivePool.getPoolVO().getSecondaryStartIpAddr(), null).equals(Validate.getNetwork(tempIp, null))) {
                        distributeIpsfromSecondaryList++;
                    }
                }
                leasedAdd.add("        " + distributeIpsfromSecondaryList);
            }
            // Padding each column gives the cells of a column the same width, so the rows line up
            // when concatenated.
            TabUtils.addWhiteSpaces(table.get("currentIdx"));
            TabUtils.addWhiteSpaces(table.get("ipRange"));
            TabUtils.addWhiteSpaces(table.get("leasedAdd"));
            for (int i = 0; i < currentIdx.size(); i++) {
                strBfrTmp.append(table.get("currentIdx").get(i) + table.get("ipRange").get(i)
                        + table.get("leasedAdd").get(i) + "\n");
            }
        } else {
            // An empty pool prints fixed zero lines and no subnet table.
            strBfrTmp.append("Subnet size (first/next)         : " + 0 + " / " + 0 + "" + "\n");
            strBfrTmp.append("Total addresses                  : " + 0 + "  " + "\n");
            strBfrTmp.append("Leased addresses                 : " + 0 + " " + "\n");
            strBfrTmp.append("Pending event                    : None " + "\n");
            strBfrTmp.append("0 subnet is currently in the pool" + "\n");
        }
    }
}
