package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import sim.common.Validate;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;
import sim.vo.NatTranslations;
import sim.vo.RouteVO;

/**
 * Reachability checks for ping. The flags below keep state between calls on one instance, so each
 * instance serves a single ping run.
 */
public class Ping extends AncestorCommand implements Serializable {

	/**
	 * Once set to true it stays true, so later calls skip the network lookup.
	 */
	boolean blNetworkFound = false;
	public boolean isReachable = false;
	private String mstrTransIP = "";
	private String insideLocal = "";
	private String pingType = "ping";
	private boolean isNatPing = false;
	private boolean isBack = false;
	private boolean isRoundOneNatTrans = false;
	NatTranslations natTranslations = null;
	private boolean isInsideFound = false;
	private boolean isStartedRouter = false;
	private ArrayList alpath2 = new ArrayList();
	private boolean blConnectedFound = false;

	/**
	 * Checks whether the address is reachable from the router, applying a NAT
	 * translation first when the router has NAT enabled.
	 */
	public boolean isreachableRouter(sim.vo.Router activeRouter, String aip, ArrayList<InterfaceVO> aalPath, HashMap<String, ArpVO> hmArp, String astrTransIP, boolean isBack) {
		boolean flag;
		if (!blNetworkFound) {
			blNetworkFound = isInNetwork(aip, activeRouter);
		}
		ArrayList<InterfaceVO> arrinVo = aalPath;

		Device srcDevice = null;
		flag = false;
		flag = isReachableSelf(activeRouter, aip, arrinVo, srcDevice, hmArp);
		if (!flag && activeRouter.isNatEnabled() && !activeRouter.isVisited() && !isBack) {
			// An empty insideLocal takes the IP of the first NAT outside interface, if there is
			// one. A value already set is kept.
			insideLocal = insideLocal.equalsIgnoreCase("") && !activeRouter.getNatOutsideList().isEmpty() ? new ArrayList<InterfaceVO>(
					activeRouter.getNatOutsideList()).get(0).getIp() : insideLocal;
			// The translation is looked up at most once per instance, and only after an inside
			// interface was found or the run started on this router.
			if (natTranslations == null && !isRoundOneNatTrans && (isInsideFound || isStartedRouter)) {
				natTranslations = activeRouter.getTranslation(insideLocal, aip, pingType);
				isRoundOneNatTrans = true;
			}
			if (natTranslations != null) {
				astrTransIP = natTranslations.getInsideGlobal();
				// Marking the router visited stops the nested Ping from applying NAT on it again.
				// The mark is cleared at line 70 whatever the result.
				activeRouter.setVisited(true);
				activeRouter.setCommand("ping " + aip);
				activeRouter.setNatSource(astrTransIP);
				isNatPing = false;
				mstrTransIP = astrTransIP;
				// The nested Ping carries the translated source address and is flagged as the
				// return leg.
				Ping ping = new Ping(activeRouter, false, aip, "icmp", alpath2, astrTransIP, true, natTranslations, pingType);
				if (ping.isReachable) {
					// Setting isBack makes later calls on this instance use the return-path
					// branch.
					this.isBack = true;
					flag = true;
				} else {
					flag = false;
					// A failed translated ping takes five off the router's translation hit count.
					activeRouter.setHitsTranslations(activeRouter.getHitsTranslations() - 5);
				}
				activeRouter.setVisited(false);
				if (!this.isBack) {
					flag = Ping.this.isReachableDC(activeRouter, aip, false, new HashSet<Device>(), arrinVo, hmArp, mstrTransIP, false);
				}
			} else {
				// With no translation available, directly connected routes are tried first, then
				// static routes.
				flag = isReachableDC(activeRouter, aip, false, new HashSet<Device>(), arrinVo, hmArp, mstrTransIP, true);
				if (!flag) {
					flag = isReachableSR(activeRouter, aip, new HashSet<Device>(), arrinVo, hmArp);
				}
			}
		} else {

			flag = isReachableSelf(activeRouter, aip, arrinVo, srcDevice, hmArp);

			if (!flag) {
				if (activeRouter.isNatEnabled() && this.isBack) {
					flag = isReachableDC(activeRouter, aip, false, new HashSet<Device>(), arrinVo, hmArp, mstrTransIP, false);
				} else if (activeRouter.isNatEnabled() && !this.isBack) {
					flag = isReachableDC(activeRouter, aip, false, new HashSet<Device>(), arrinVo, hmArp, mstrTransIP, true);
				} else {
					flag = isReachableDC(activeRouter, aip, false, new HashSet<Device>(), arrinVo, hmArp, mstrTransIP, false);

				}
			}

			// Static routes are consulted only while no connected match has been recorded.
			if (!flag && !blConnectedFound) {
				if (activeRouter.isNatEnabled()) {
					flag = isReachableSR(activeRouter, aip, new HashSet<Device>(), arrinVo, hmArp);
				} else {
					flag = isReachableSR(activeRouter, aip, new HashSet<Device>(), arrinVo, hmArp);
				}
			}
		}
		return flag;

	}

	public boolean isInNetwork(String Ip1, sim.vo.Router activeRouter) {
		if ("".equals(Ip1)) {
			return false;
		}
		// Connected and static routes are merged into the table before the lookup.
		sim.command.show.Ip.addConnectedStatic(activeRouter);
		HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
		// The table is keyed by classful network first, then by subnet. A miss on the classful key
		// means the address is not in the table.
		String classfulNetId = Validate.getNetwork(Ip1, null);
		if (udRouteMap.containsKey(classfulNetId)) {
			HashMap<String, RouteVO> udClasslessRoutes = udRouteMap.get(classfulNetId);
			String strSubnetId;
			RouteVO tmpRoute;
			Iterator<String> iterate = udClasslessRoutes.keySet().iterator();
			while (iterate.hasNext()) {
				strSubnetId = iterate.next();
				tmpRoute = udClasslessRoutes.get(strSubnetId);
				// The outgoing interface's mask is tried first, then the route's own IP and mask.
				if (tmpRoute.getMudOutgoing() != null && strSubnetId.equalsIgnoreCase(Validate.getNetwork(Ip1, tmpRoute.getMudOutgoing().getSubnet()))) {
					return true;
				} else {
					if (!"".equals(Ip1) && !"".equals(tmpRoute.getMstrSubnet()) && tmpRoute.getMstrIp() != null) {
						String netIdping = Validate.getNetwork(Ip1, tmpRoute.getMstrSubnet());
						String srtbnetId = Validate.getNetwork(tmpRoute.getMstrIp(), tmpRoute.getMstrSubnet());
						if (netIdping.equalsIgnoreCase(srtbnetId)) {
							return true;
						}
					}
				}
			}
		} else {
			return false;
		}
		return false;
	}

	public boolean isInIpv6Network(sim.vo.Router activeRouter, String ipv6Address) {
		if ("".equals(ipv6Address)) {
			return false;
		}
		sim.command.show.Ipv6.addConnectedLocal(activeRouter);
		HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingMap = activeRouter.getIpv6RoutingTable();
		Iterator<String> udRouteItr = udRoutingMap.keySet().iterator();
		String strSubnetId;
		String netId;
		boolean blFail = true;
		int mask = 0;
		boolean blBothway = true;
		while (udRouteItr.hasNext() && blFail) {
			netId = udRouteItr.next();
			// Only the first route's mask for each network is used.
			mask = udRoutingMap.get(netId).get(0).getIpv6Mask();

			strSubnetId = sim.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), mask), null);
			// Connected entries carry a CON marker in their key, which is stripped before the
			// compare.
			if (Validate.equalIPV6Subnets(netId.replaceAll("CON", ""), strSubnetId)) {
				return true;
			}
		}
		return false;
	}
}
