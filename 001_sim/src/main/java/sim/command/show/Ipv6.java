package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.Constant;
import sim.common.Validate;
import sim.vo.Device;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;
import sim.vo.Router;
import sim.vo.StaticRouteVO;
import utility.Ipv6Utils;

/**
 * Command class for the "show ipv6" family (route, interface, interface brief). addConnectedLocal
 * rebuilds the connected, local and static entries of the router's IPv6 routing table in place
 * before it is read.
 */
public class Ipv6 extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Ipv6.class.getName());

	/**
	 * The command runs as soon as it is constructed; the device holds the tokenised command line,
	 * e.g. "show ipv6 route" gives ["-","show","ipv6","route"].
	 */
	public Ipv6(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * Returns the compressed text of an IPv6 address or subnet, the form the routing table is keyed
	 * by: "2001:0DB8:0000:0001:0000:0000:0000:0000" gives "2001:DB8:0:1::". When anMask is given,
	 * the address is first cut to that prefix.
	 */
	public static String getSubnetId(String astrSubnet, Integer anMask) {
		if (anMask != null) {
			astrSubnet = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(astrSubnet), anMask);
		}
		return Ipv6Utils.getGlobalUnicastAddress(astrSubnet);
	}

	/**
	 * Rebuilds the connected ("C"), local ("L") and static ("S") routes of the router's IPv6
	 * routing table; routes learnt from the routing protocols are left as they are. Every up/up
	 * interface (and sub-interface) gets, per IPv6 address, a connected route keyed by "CON" and
	 * its subnet id and a local /128 route keyed by the address. A static route is keyed by its
	 * prefix and enters only while its outgoing interface is up/up: the named interface, or the one
	 * whose connected subnet holds the next hop. Each key holds routes of one prefix length, and
	 * every route carries its key as net id.
	 */
	public static void addConnectedLocal(Router audRouter) {
		HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = audRouter.getIpv6RoutingTable();
		HashMap<String, InterfaceVO> ports = audRouter.getPorts();
		// The rebuild runs under the map's monitor, which showRoute also takes to copy the routes,
		// so a reader holding the lock never sees the table half rebuilt.
		synchronized (udRouteMap) {
			// Old C, L and S routes are dropped through the iterator so the map can shrink while
			// it is walked. A key whose list empties is removed, because the static step below
			// reads get(0) of any list it finds.
			Iterator<ArrayList<Ipv6RouteVO>> iter = udRouteMap.values().iterator();
			while (iter.hasNext()) {
				ArrayList<Ipv6RouteVO> udRoutes = iter.next();
				udRoutes.removeIf(udRoute -> "C".equals(udRoute.getMstrAlgoUsed()) || "L".equals(udRoute.getMstrAlgoUsed())
						|| "S".equals(udRoute.getMstrAlgoUsed()));
				if (udRoutes.isEmpty()) {
					iter.remove();
				}
			}
			ArrayList<InterfaceVO> alUpInterfaces = new ArrayList<InterfaceVO>();
			for (InterfaceVO udPort : ports.values()) {
				ArrayList<InterfaceVO> alInterfaces = new ArrayList<InterfaceVO>();
				alInterfaces.add(udPort);
				if (udPort.getSubInfMap() != null) {
					alInterfaces.addAll(udPort.getSubInfMap().values());
				}
				for (InterfaceVO udInterface : alInterfaces) {
					if ("up".equalsIgnoreCase(udInterface.getStatus()) && "up".equalsIgnoreCase(udInterface.getProtocolStatus())
							&& udInterface.getIpv6Info() != null) {
						alUpInterfaces.add(udInterface);
						for (IPV6AddressVO udAddress : udInterface.getIpv6Info().getIpv6AddressList()) {
							String strAddress = udAddress.getIpv6Address();
							// The "CON" key keeps a connected route out of the list of a static
							// route keyed by the same plain prefix.
							addRoute(udRouteMap, "CON" + getSubnetId(strAddress, udAddress.getIpv6Mask()), new Ipv6RouteVO(0, 0, 0, "C",
									udInterface, strAddress, udAddress.getIpv6Mask(), null, udInterface, strAddress, udAddress.getIpv6Mask()));
							addRoute(udRouteMap, getSubnetId(strAddress, 128),
									new Ipv6RouteVO(0, 0, 0, "L", udInterface, strAddress, 128, null, udInterface, strAddress, 128));
						}
					}
				}
			}
			for (Map.Entry<String, StaticRouteVO> entry : audRouter.getIpv6StaticRouteTable().entrySet()) {
				StaticRouteVO srv = entry.getValue();
				InterfaceVO udOutgoing = null;
				// An empty interface field means a next-hop-only route, whose outgoing interface
				// is the up interface whose connected subnet holds the next hop.
				if (!"".equals(srv.getMstrInterTypeNmbr())) {
					// A named interface counts only while it is up/up; otherwise the static route
					// is left out.
					udOutgoing = alUpInterfaces.contains(ports.get(srv.getMstrInterTypeNmbr())) ? ports.get(srv.getMstrInterTypeNmbr()) : null;
				} else {
					udOutgoing = getConnectedInterface(alUpInterfaces, srv.getMstrIpAddress());
				}
				if (udOutgoing != null) {
					// The static table is keyed by the typed prefix followed by the next-hop tokens.
					String strPrefix = entry.getKey().split("/")[0];
					// A mask or distance that is not a number throws here. Called from showRoute,
					// the exception reaches the catch in validate and nothing is printed.
					int nMask = Integer.parseInt(srv.getMstrMask());
					String strNextHop = "".equals(srv.getMstrIpAddress()) ? null : srv.getMstrIpAddress();
					// No typed distance gives the default of 1.
					Ipv6RouteVO udRoute = new Ipv6RouteVO(0, 0, !"".equals(srv.getMstrDistance()) ? Integer.parseInt(srv.getMstrDistance()) : 1, "S",
							udOutgoing, strNextHop, nMask, udOutgoing, udOutgoing, strPrefix, nMask);
					ArrayList<Ipv6RouteVO> udRoutes = udRouteMap.get(srv.getMstrPrefix());
					// A static route replaces routes of a higher distance and joins those of the same.
					if (udRoutes != null && udRoutes.get(0).getMnAdministrativeDistance() > udRoute.getMnAdministrativeDistance()) {
						// After this removal udRoutes still points at the dropped list, so the
						// check below passes and addRoute starts a new list under the key.
						udRouteMap.remove(srv.getMstrPrefix());
					}
					if (udRoutes == null || udRoutes.get(0).getMnAdministrativeDistance() >= udRoute.getMnAdministrativeDistance()) {
						addRoute(udRouteMap, srv.getMstrPrefix(), udRoute);
					}
				}
			}
		}
	}

	/**
	 * Adds the route to the list under the key, creating the list when missing, and sets the key as
	 * the route's net id.
	 */
	private static void addRoute(HashMap<String, ArrayList<Ipv6RouteVO>> audRouteMap, String astrKey, Ipv6RouteVO audRoute) {
		// A connected route's net id therefore starts with "CON", and a local route's is its /128
		// address.
		audRoute.setMstrNetId(astrKey);
		audRouteMap.computeIfAbsent(astrKey, k -> new ArrayList<Ipv6RouteVO>()).add(audRoute);
	}

	/**
	 * Returns the first interface of the list that has an IPv6 address on the same subnet as the
	 * given address, or null.
	 */
	private static InterfaceVO getConnectedInterface(Collection<InterfaceVO> aalInterfaces, String astrAddress) {
		for (InterfaceVO udInterface : aalInterfaces) {
			// Every interface here passed the up/up filter, which also required IPv6 info, so
			// getIpv6Info is not null.
			for (IPV6AddressVO udAddress : udInterface.getIpv6Info().getIpv6AddressList()) {
				// The list follows the HashMap order of the ports. When two up interfaces share
				// the next hop's subnet, which one is chosen is not fixed.
				if (Validate.isOverlap(astrAddress, udAddress.getIpv6Address(), udAddress.getIpv6Mask())) {
					return udInterface;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the prefix in display form, e.g. "2001:DB8:1:1::/64".
	 */
	private static String getPrefix(String astrAddress, int anMask) {
		// getIpv6Network gives "" for length 0, so the default route is written "::/0" here.
		return (anMask == 0 ? "::" : Validate.getIpv6Network(astrAddress, String.valueOf(anMask))) + "/" + anMask;
	}

	/**
	 * Purpose: To process the entered command. Token 3 picks the form: "route" with an optional
	 * address, "interface" with "brief" or an optional interface type and number.
	 */
	private void validate() {
		String[] command = mudActiveDevice.getCommand();
		// Anything other than a router, or a line shorter than "- show ipv6 X", prints nothing.
		if (!(mudActiveDevice instanceof Router) || command.length < 4) {
			return;
		}
		Router activeRouter = (Router) mudActiveDevice;
		try {
			if ("route".equalsIgnoreCase(command[3])) {
				showRoute(activeRouter, command.length > 4 ? command[4] : null);
			} else if ("interface".equalsIgnoreCase(command[3])) {
				if (command.length > 4 && "brief".equalsIgnoreCase(command[4])) {
					showInterfaceBrief(activeRouter);
				} else {
					// The key is the type's first letter plus the number, so "FastEthernet 0/0"
					// gives "f0/0". A type with no number gives null, and then all interfaces are
					// shown.
					showInterface(activeRouter, command.length > 5 ? command[4].toLowerCase(Locale.ENGLISH).charAt(0) + command[5] : null);
				}
			}
		} catch (Exception e) {
			// Any exception of the chosen form is logged here, and the command prints nothing.
			LOGGER.severe(e + e.getMessage());
		}
	}

	/**
	 * Prints the IPv6 routing table, sorted by prefix, or with an address only the routes of the
	 * longest prefix that holds it ("% Route not found" when none does).
	 */
	private void showRoute(Router activeRouter, String astrAddress) {
		// The table is rebuilt first so the output follows the current interface states and static
		// routes.
		addConnectedLocal(activeRouter);
		ArrayList<Ipv6RouteVO> alRoutes = new ArrayList<Ipv6RouteVO>();
		synchronized (activeRouter.getIpv6RoutingTable()) {
			for (ArrayList<Ipv6RouteVO> udRoutes : activeRouter.getIpv6RoutingTable().values()) {
				alRoutes.addAll(udRoutes);
			}
		}
		if (astrAddress != null) {
			// Starting below 0 lets a /0 route match when nothing longer does, since under length
			// 0 every address shares the empty prefix. All routes of the longest length are kept:
			// for 2001:DB8:1::5 with ::/0, 2001:DB8::/32 and two 2001:DB8:1::/64 routes, both /64
			// routes print.
			int nLongest = -1;
			ArrayList<Ipv6RouteVO> alMatched = new ArrayList<Ipv6RouteVO>();
			for (Ipv6RouteVO udRoute : alRoutes) {
				if (udRoute.getIpv6Mask() >= nLongest && Validate.isOverlap(astrAddress, udRoute.getIpv6Address(), udRoute.getIpv6Mask())) {
					if (udRoute.getIpv6Mask() > nLongest) {
						alMatched.clear();
						nLongest = udRoute.getIpv6Mask();
					}
					alMatched.add(udRoute);
				}
			}
			if (alMatched.isEmpty()) {
				activeRouter.getCliDesign().createPrompt("% Route not found");
				return;
			}
			alRoutes = alMatched;
		}
		// Expanded addresses have fixed-width upper-case groups, so their text order is their
		// numeric order. A network and a longer prefix of the same address then sort by length.
		alRoutes.sort(Comparator.comparing((Ipv6RouteVO udRoute) -> Validate.getCompleteIPV6Address(udRoute.getIpv6Address()))
				.thenComparingInt(Ipv6RouteVO::getIpv6Mask));
		Constant constant = new Constant();
		StringBuffer buffer = new StringBuffer();
		buffer.append(constant.IPv6_Routing_Table + "- " + alRoutes.size() + " " + constant.Entries + "\n");
		buffer.append(constant.Code + "\n");
		for (String strCodes : new String[] { constant.User, constant.s1, constant.o2, constant.on1 }) {
			buffer.append("       " + strCodes.trim() + "\n");
		}
		buffer.append("\n");
		for (Ipv6RouteVO udRoute : alRoutes) {
			// RIP routes name the local interface as the reachable one.
			InterfaceVO udInterface = "R".equals(udRoute.getMstrAlgoUsed()) ? udRoute.getMudReachable() : udRoute.getMudOutgoing();
			String strVia;
			// Non-static routes show the link-local address of the via interface, static routes
			// their own next hop, and anything else "::".
			if (!"S".equals(udRoute.getMstrAlgoUsed()) && udRoute.getMudVia() != null && udRoute.getMudVia().getIpv6Info() != null && udRoute.getMudVia().getIpv6Info().getLinkLocalAddress() != null) {
				strVia = getSubnetId(udRoute.getMudVia().getIpv6Info().getLinkLocalAddress(), null);
			} else if ("S".equals(udRoute.getMstrAlgoUsed()) && udRoute.getOutIpv6Address() != null) {
				strVia = getSubnetId(udRoute.getOutIpv6Address(), null);
			} else {
				strVia = "::";
			}
			buffer.append(String.format("%-4s", udRoute.getMstrAlgoUsed()) + getPrefix(udRoute.getIpv6Address(), udRoute.getIpv6Mask()) + " ["
					+ udRoute.getMnAdministrativeDistance() + "/" + udRoute.getMnCost() + "]\n");
			buffer.append("     via " + strVia.toUpperCase(Locale.ENGLISH) + (udInterface != null ? ", " + udInterface.getLocalInterfaceFullName() : "") + "\n");
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Prints one block per interface: name, [status/protocol] and its IPv6 addresses, link-local
	 * first, or "unassigned".
	 */
	private void showInterfaceBrief(Router activeRouter) {
		StringBuffer buffer = new StringBuffer();
		// TreeSet orders the port keys as text, so "f0/10" comes before "f0/2".
		for (String strKey : new TreeSet<String>(activeRouter.getPorts().keySet())) {
			InterfaceVO udInterface = activeRouter.getPorts(strKey);
			buffer.append(String.format("%-27s", udInterface.getLocalInterfaceFullName()) + "[" + udInterface.getStatus() + "/"
					+ udInterface.getProtocolStatus() + "]\n");
			if (udInterface.getIpv6Info() == null) {
				buffer.append("    unassigned\n");
				continue;
			}
			buffer.append("    " + getSubnetId(udInterface.getIpv6Info().getLinkLocalAddress(), null).toUpperCase(Locale.ENGLISH) + "\n");
			for (IPV6AddressVO udAddress : udInterface.getIpv6Info().getIpv6AddressList()) {
				buffer.append("    " + getSubnetId(udAddress.getIpv6Address(), null).toUpperCase(Locale.ENGLISH) + "\n");
			}
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}

	/**
	 * Prints the IPv6 details of every interface that has IPv6, or only of the interface with the
	 * given key (e.g. "f0/0").
	 */
	private void showInterface(Router activeRouter, String astrKey) {
		Constant constant = new Constant();
		StringBuffer buffer = new StringBuffer();
		for (String strKey : new TreeSet<String>(activeRouter.getPorts().keySet())) {
			InterfaceVO udInterface = activeRouter.getPorts(strKey);
			if (udInterface.getIpv6Info() == null || (astrKey != null && !astrKey.equalsIgnoreCase(strKey))) {
				continue;
			}
			String strLinkLocal = getSubnetId(udInterface.getIpv6Info().getLinkLocalAddress(), null).toUpperCase(Locale.ENGLISH);
			buffer.append(udInterface.getLocalInterfaceFullName() + " is " + udInterface.getStatus() + ", line protocol is "
					+ udInterface.getProtocolStatus() + "\n");
			buffer.append("  " + constant.IPV6 + " is enabled," + constant.IPV6_link_local_address + " is " + strLinkLocal + "\n");
			buffer.append("  " + constant.no_vrtl_lcl + ":\n");
			buffer.append("  " + constant.glbl_unicst + "\n");
			// The set keeps the order of adding and drops repeats, so addresses with the same last
			// 24 bits list one solicited-node group.
			Set<String> joinedGroups = new LinkedHashSet<String>();
			joinedGroups.add(constant.ffo2_1);
			if (activeRouter.isIpv6UnicastRouting()) {
				joinedGroups.add(constant.FF02_02);
			}
			if (udInterface.getMstrIpv6EigrpId() != null && !"".equals(udInterface.getMstrIpv6EigrpId())) {
				joinedGroups.add(constant.FF02_02_A);
			}
			ArrayList<String> alAddresses = new ArrayList<String>();
			for (IPV6AddressVO udAddress : udInterface.getIpv6Info().getIpv6AddressList()) {
				buffer.append("    " + getSubnetId(udAddress.getIpv6Address(), null).toUpperCase(Locale.ENGLISH) + ", " + constant.subnet + " "
						+ getPrefix(udAddress.getIpv6Address(), udAddress.getIpv6Mask()) + (udAddress.getIpv6AddressEui() != null ? " [EUI]" : "") + "\n");
				alAddresses.add(udAddress.getIpv6Address());
			}
			alAddresses.add(udInterface.getIpv6Info().getLinkLocalAddress());
			// Each address joins its solicited-node group, FF02::1:FF and its last 24 bits.
			for (String strAddress : alAddresses) {
				String[] strGroups = Validate.getCompleteIPV6Address(strAddress).toUpperCase(Locale.ENGLISH).split(":");
				// Example: "2001:0DB8:0000:0000:0000:0000:00AB:CDEF" gives "FF02::1:FFAB:CDEF",
				// and an address ending "0000:0001" gives "FF02::1:FF00:1". The low byte of group
				// 6 keeps two digits, while group 7 loses its leading zeros.
				joinedGroups.add("FF02::1:FF" + strGroups[6].substring(2) + ":" + Integer.toHexString(Integer.parseInt(strGroups[7], 16)).toUpperCase(Locale.ENGLISH));
			}
			buffer.append("  " + constant.Jnt_Grp + "\n");
			for (String strGroup : joinedGroups) {
				buffer.append("    " + strGroup + "\n");
			}
			for (String strLine : new String[] { constant.mtu_1, constant.ICMP_1, constant.ICMP_2, constant.ICMP_3, constant.DAD1_3,
					constant.DAD2_3, constant.DAD3_3, constant.DAD4_3, constant.DAD3_5, constant.DAD4_6, constant.DAD3_7, constant.DAD4_8 }) {
				buffer.append("  " + strLine.trim() + "\n");
			}
		}
		activeRouter.getCliDesign().createPrompt(buffer.toString());
	}
}
