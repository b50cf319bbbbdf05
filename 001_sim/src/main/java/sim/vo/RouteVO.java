/*
 * Holds one routing-table entry and decides, when another route is offered, whether to replace it,
 * refresh its timestamp or keep the newcomer as an extra load-balanced path. reEvaluate drives
 * this by comparing cycles, interface state, administrative distance, cost and the protocol code
 * ("C", "R", "O", "D"), and calls replace to take over the newcomer's fields. For "D" routes,
 * every getMnCost call recomputes the cost from the hop set. The getters for the load-balanced
 * lists, variance and maximum paths prune the lists against the owning router's current settings
 * before returning, and callers mutate the lists they get back.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.common.Validate;

/**
 * <p>
 * VO for routes.
 * </p>
 * 
 */
public class RouteVO implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(RouteVO.class.getName());
	// cost of the route
	private long mnCost;
	// route timer
	private int mntimer;
	// Administrative Distance
	private int mnAdministrativeDistance;
	// algorithm used to deduct this route. R - RIP, O - OSPF, D - EIGRP
	private String mstrAlgoUsed;
	// physical port used for sending the traffic
	private InterfaceVO mudOutgoing;
	// immediate destination of the next hop.
	private InterfaceVO mudVia;
	// reachable interface over the network.
	private InterfaceVO mudReachable;
	// reachable IP.
	private String mstrIp;
	// subnet mask.
	private String mstrSubnet;
	// reachable Subnet Ip
	private String mstrSecondaryIp;

	// updated time
	private Date dtLastUpdated = null;

	// time when it is first learnt.
	private Date dtFirstKnown = null;

	// EIGRP autonomous system number on same router
	private String mstrEigrpAsn;

	// bandwidth
	private int mnBandwidt;

	// delay
	private int mnDelay;

	// EIGRP Variance
	private int mnVariance;

	// EIGRP Maximum Path
	private int mnMaxPath;

	/**
	 * Extra equal-cost or within-variance paths kept beside this primary route; each added entry
	 * gets this route as its parent, and replace swaps in a fresh empty list.
	 */
	private ArrayList<RouteVO> alLoadBalanced = new ArrayList<RouteVO>();
	/**
	 * EIGRP alternatives accepted by variance and feasibility alone, without the maximum-path cap
	 * that limits alLoadBalanced.
	 */
	private ArrayList<RouteVO> alEigrpLoadBalanced = new ArrayList<RouteVO>();
	/**
	 * Set only when this route is added to another route's load-balancing list, pointing back to
	 * that primary route.
	 */
	private RouteVO mudParentRoute = null;

	public String getMstrIp() {
		return mstrIp;
	}

	public String getMstrSecondaryIp() {
		return mstrSecondaryIp;
	}

	public String getMstrSubnet() {
		return mstrSubnet;
	}

	/**
	 * astrAlgoUsed must not be null, because it is compared at the end whether or not a reachable
	 * interface is given.
	 */
	public RouteVO(long anCost, int antimer, int anAdministrativeDistance, String astrAlgoUsed,
			InterfaceVO audOutgoing, InterfaceVO audVia, InterfaceVO audReachable) {
		super();
		mnCost = anCost;
		mntimer = antimer;
		mnAdministrativeDistance = anAdministrativeDistance;
		mstrAlgoUsed = astrAlgoUsed;
		mudOutgoing = audOutgoing;
		mudVia = audVia;
		mudReachable = audReachable;

		if (audReachable != null) {
			mstrIp = audReachable.getIp();
			mstrSubnet = audReachable.getSubnet();
			// An OSPF route to a loopback interface is always given a host mask, whatever subnet
			// the interface carries.
			if (astrAlgoUsed.equalsIgnoreCase("O")) {
				if (audReachable.getLocalInterfaceFullName().indexOf("Loopback") != -1) {
					mstrSubnet = "255.255.255.255";
				}
			}
			if (audReachable.isIpsecondaryaddress())
				mstrSecondaryIp = audReachable.getIpSecondaryAddress();
		}
		// Both timestamps start equal; dtLastUpdated later drives the RIP age checks in
		// reEvaluate.
		dtFirstKnown = dtLastUpdated = new Date();

		// malHops is already initialised here, because field initialisers run before the
		// constructor body; an EIGRP route starts with its outgoing interface as its first hop.
		if (astrAlgoUsed.equals("D") && mudOutgoing != null) {
			malHops.add(mudOutgoing);
		}

	}

	/**
	 * For "D" routes, each call recomputes cost from the hops and also stores mnDelay and
	 * mnBandwidt; other protocols just return the stored cost.
	 */
	public long getMnCost() {
		if (mstrAlgoUsed != null && mstrAlgoUsed.equals("D")) {
			int nBandwidth = 1;
			int nDelay = 0;

			String str = "";
			ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(getMalHops());
			// The minimum bandwidth and the summed delay in tens are taken over all hops. The
			// value 1 doubles as "not yet set", so the first hop always replaces it. A non-numeric
			// bandwidth string throws NumberFormatException.
			for (int nLoop = 0; nLoop < malHops.size(); nLoop++) {
				// bandwidth is always lowest in the path
				if ((nBandwidth == 1) || (nBandwidth > Integer.parseInt(malHops.get(nLoop).getMstrBandwidth()))) {
					nBandwidth = Integer.parseInt(malHops.get(nLoop).getMstrBandwidth());
				}
				// Addition sum of path.
				nDelay = nDelay + malHops.get(nLoop).getDelay() / 10;
				str = str + nDelay + " ";
			}

			{
				mnDelay = nDelay * 10;
				mnBandwidt = nBandwidth;
				// Example: one hop with bandwidth 100000 and delay 100 gives (10 +
				// 10000000/100000) * 256 = (10 + 100) * 256 = 28160. With no hops the bandwidth
				// stays 1, giving 10000000 * 256.
				mnCost = (nDelay + (10000000L / nBandwidth)) * 256L;
			}
		}
		return mnCost;
	}

	/**
	 * Same formula as getMnCost, but the outgoing interface is skipped. It overwrites mnCost,
	 * mnDelay and mnBandwidt, which the next getMnCost call recomputes for "D" routes.
	 */
	public long getMnAdvertisedCost() {
		if (mstrAlgoUsed != null && mstrAlgoUsed.equals("D")) {
			int nBandwidth = 1;
			int nDelay = 0;
			String str = "";
			ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(getMalHops());
			for (int nLoop = 0; nLoop < malHops.size(); nLoop++) {
				// we donot want metric of outgoing
				if (malHops.get(nLoop) != mudOutgoing) {
					if ((nBandwidth == 1) || (nBandwidth > Integer.parseInt(malHops.get(nLoop).getMstrBandwidth()))) {
						nBandwidth = Integer.parseInt(malHops.get(nLoop).getMstrBandwidth());
					}
					// Addition sum of path.
					nDelay = nDelay + malHops.get(nLoop).getDelay() / 10;
					str = str + nDelay + " ";
				}
			}
			{
				mnDelay = nDelay * 10;
				mnBandwidt = nBandwidth;
				mnCost = (nDelay + (10000000L / nBandwidth)) * 256L;
			}
		}
		return mnCost;
	}

	public int getMntimer() {
		return mntimer;
	}

	public InterfaceVO getMudOutgoing() {
		return mudOutgoing;
	}

	public InterfaceVO getMudReachable() {
		return mudReachable;
	}

	public InterfaceVO getMudVia() {
		return mudVia;
	}

	public String getMstrAlgoUsed() {
		return mstrAlgoUsed;
	}

	public boolean reEvaluate(RouteVO audNewRoute) {

		// The result is true only when the connected, administrative-distance or cost branch
		// replaces this route; replacements through the interface-down and RIP-age branches return
		// false.
		boolean blFlag = false;
		long nRipTimeDifferenve = 0;
		// check for cycles

		if (InterfaceVO.isRouteCycle(audNewRoute)) {

			return false;
		}

		// if the current route is received again, refresh its update time.

		if (mudOutgoing == audNewRoute.getMudOutgoing() && mudVia == audNewRoute.getMudVia()
				&& mudReachable == audNewRoute.getMudReachable()
				&& mstrAlgoUsed.equals(audNewRoute.getMstrAlgoUsed())) {
			// Interfaces are compared by identity, so only the very same path refreshes the
			// timestamp that the RIP age checks below rely on.
			dtLastUpdated = new Date();
		}
		if ("O".equals(getMstrAlgoUsed()) && audNewRoute.getMudReachable() != null) {
			if (audNewRoute.getMudReachable().getParentDevice().getHostname().equals("R1")) {

			}
		}
		// A connected route is replaced unless its outgoing interface has an address and the new
		// route equals that network. The new route's network is compared with the value from
		// Validate.getNetwork for the outgoing interface.
		if ("C".equals(this.getMstrAlgoUsed())
				&& ("".equals(this.getMudOutgoing().getIp()) || !Validate.getNetwork(audNewRoute.getMstrIp(),
						audNewRoute.getMstrSubnet()).equals(
						Validate.getNetwork(this.getMudOutgoing().getIp(), this.getMudOutgoing().getSubnet())))) {
			replace(audNewRoute);
			blFlag = true;

		} else if (!"D".equals(this.getMstrAlgoUsed()) && mudOutgoing == null
				|| mudOutgoing != null && (mudOutgoing.getProtocolStatus() == null || mudOutgoing.getProtocolStatus()
						.equalsIgnoreCase("down"))) {
			// Reached when a non-"D" route has no outgoing interface, or when the outgoing
			// interface's protocol status is null or "down" (&& binds tighter than ||).
			replace(audNewRoute);

		} else if (mnAdministrativeDistance > audNewRoute.mnAdministrativeDistance) {
			replace(audNewRoute);
			blFlag = true;
		} else if (mnAdministrativeDistance == audNewRoute.mnAdministrativeDistance
				&& getMnCost() > audNewRoute.getMnCost()) {
			// Same distance falls back to cost; for "D" routes both sides are recomputed from
			// their hops here.
			replace(audNewRoute);
			blFlag = true;
		} else if ("R".equals(audNewRoute.getMstrAlgoUsed())) {
			// The age is in whole seconds, as the RIP timers are: 180 seconds invalid, 240 seconds
			// flush. Example: 200 seconds since the last update passes the 180 check, so a new
			// "R" route replaces this one.
			long timeDifference = ((new Date().getTime()) - this.dtLastUpdated.getTime()) / 1000;
			// seconds since the last update
			nRipTimeDifferenve = timeDifference;
			if (nRipTimeDifferenve >= 180 && "R".equalsIgnoreCase(audNewRoute.getMstrAlgoUsed())) {
				replace(audNewRoute);
			} else if (nRipTimeDifferenve >= 240) {
				replace(audNewRoute);
			} else {

				// An equal-cost RIP route through a different next hop becomes a load-balanced
				// path instead of a replacement.
				if (audNewRoute.getMudVia() != this.getMudVia() && audNewRoute.getMnCost() == this.getMnCost()) {

					// The primary route is not counted here. An entry already using the same next
					// hop just has its time refreshed, and the method returns early either way.
					if (((Router) this.getMudOutgoing().getParentDevice()).getNRipMaxPaths() > this.alLoadBalanced
							.size()) {
						boolean blRouteExists = false;
						for (RouteVO udTmp : this.getAlLoadBalanced()) {
							if (udTmp.getMudVia() == audNewRoute.getMudVia()) {
								blRouteExists = true;
								udTmp.setDtLastUpdated(new Date());
								break;
							}
						}
						if (blRouteExists == false) {
							audNewRoute.setMudParentRoute(this);
							this.getAlLoadBalanced().add(audNewRoute);
						}
						return blFlag;
					}
				}
			}
		} else if ("O".equals(audNewRoute.getMstrAlgoUsed())) {
			// An OSPF loopback destination narrows this route's mask to a host mask even when
			// nothing is replaced.
			if (audNewRoute.getMudReachable().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
				this.setMstrSubnet("255.255.255.255");
			}
			if (mudOutgoing == audNewRoute.getMudOutgoing() && mudVia == audNewRoute.getMudVia()
					&& mudReachable == audNewRoute.getMudReachable()
					&& mstrAlgoUsed.equals(audNewRoute.getMstrAlgoUsed())) {
				// A re-advertised identical OSPF path updates the cost in place without resetting
				// the timestamps.
				this.mnCost = audNewRoute.getMnCost();
			}

			// A cheaper path through another next hop makes the current equal-cost alternatives
			// stale, so they are dropped.
			if (audNewRoute.getMudVia() != this.getMudVia() && this.getMnCost() > audNewRoute.getMnCost()) {
				this.getAlLoadBalanced().clear();
			}
			if (audNewRoute.getMudVia() != this.getMudVia() && this.getMnCost() == audNewRoute.getMnCost()) {
				// The primary route counts as one path. Example: with an OSPF maximum of 4,
				// entries are added while the list holds fewer than 3, ending at the primary plus
				// 3 alternatives.
				if (this.getAlLoadBalanced().size() + 1 < getOspfMnMaxPath(audNewRoute)) {
					synchronized (this.getAlLoadBalanced()) {

						int nSize = this.getAlLoadBalanced().size();
						boolean blRouteExists = false;
						for (RouteVO udTmp : this.getAlLoadBalanced()) {
							if (udTmp.getMudVia() == audNewRoute.getMudVia()) {
								blRouteExists = true;
								udTmp.setDtLastUpdated(new Date());
								break;
							}
						}
						if (blRouteExists == false) {
							audNewRoute.setMudParentRoute(this);
							this.getAlLoadBalanced().add(audNewRoute);
						}
						return blFlag;
					}
				}
			}
		} else if ("D".equals(audNewRoute.getMstrAlgoUsed()) && mudOutgoing != null) {

			// Variance check: with variance 2 and cost 28160, a new path is considered only if its
			// cost is at most 56320.
			if (audNewRoute.getMudVia() != this.getMudVia()
					&& this.getMnVariance() * this.getMnCost() >= audNewRoute.getMnCost())
			{
				// Capacity counts the primary route, as in the OSPF branch; getMnMaxPath may also
				// trim the list when the configured maximum dropped.
				if (this.getAlLoadBalanced().size() + 1 < this.getMnMaxPath()) {
					synchronized (this.getAlLoadBalanced()) {
						int nSize = this.getAlLoadBalanced().size();
						int nLoop = 0;
						for (nLoop = 0; nLoop < nSize; nLoop++) {
							if (this.getAlLoadBalanced().get(nLoop).getMudVia() == audNewRoute.getMudVia()) {
								this.getAlLoadBalanced().get(nLoop).setDtLastUpdated(new Date());
								break;
							}
						}
						// nLoop == nSize means no entry used this next hop. The new path is also
						// accepted only if its cost without its own outgoing hop does not exceed
						// this route's cost.
						if (nLoop == nSize && this.getMnCost() >= audNewRoute.getMnAdvertisedCost()) {
							audNewRoute.setMudParentRoute(this);
							this.getAlLoadBalanced().add(audNewRoute);
						}
					}
				}
				// The EIGRP list gets the same match-or-add treatment without the path cap, and
				// the method returns from inside this block.
				synchronized (this.getAlEigrpLoadBalanced()) {
					int nSize = this.getAlEigrpLoadBalanced().size();
					int nLoop = 0;
					for (nLoop = 0; nLoop < nSize; nLoop++) {
						if (this.getAlEigrpLoadBalanced().get(nLoop).getMudVia() == audNewRoute.getMudVia()) {
							this.getAlEigrpLoadBalanced().get(nLoop).setDtLastUpdated(new Date());
							break;
						}
					}
					if (nLoop == nSize && this.getMnCost() >= audNewRoute.getMnAdvertisedCost()) {
						audNewRoute.setMudParentRoute(this);
						this.getAlEigrpLoadBalanced().add(audNewRoute);
					}
					return blFlag;
				}
			}

		}
		return blFlag;
	}

	/**
	 * Takes over the new route's cost, timers, interfaces, protocol, address and hops, and
	 * restarts both timestamps. The secondary IP and EIGRP ASN keep their current values.
	 */
	private void replace(RouteVO audNewRoute) {
		this.mnCost = audNewRoute.getMnCost();
		mntimer = audNewRoute.getMntimer();
		mnAdministrativeDistance = audNewRoute.mnAdministrativeDistance;
		mudOutgoing = audNewRoute.getMudOutgoing();
		mudVia = audNewRoute.getMudVia();
		mudReachable = audNewRoute.getMudReachable();

		mstrAlgoUsed = audNewRoute.getMstrAlgoUsed();

		mstrIp = audNewRoute.getMstrIp();
		mstrSubnet = audNewRoute.getMstrSubnet();

		dtFirstKnown = dtLastUpdated = new Date();

		// The hops are copied into a new set, so later additions to the other route's set do not
		// change this route.
		malHops = new HashSet<InterfaceVO>(audNewRoute.getMalHops());

		// Recomputes a "D" cost from the copied hops and refreshes mnDelay and mnBandwidt to
		// match.
		getMnCost();

		// New list objects replace the old ones, so any alternative paths held for the previous
		// route are discarded.
		alLoadBalanced = new ArrayList<RouteVO>();
		alEigrpLoadBalanced = new ArrayList<RouteVO>();
	}

	public void setMstrSubnet(String mstrSubnet) {
		this.mstrSubnet = mstrSubnet;
	}

	public void setMstrIp(String mstrIp) {
		this.mstrIp = mstrIp;
	}

	public Date getDtFirstKnown() {
		return dtFirstKnown;
	}

	public Date getDtLastUpdated() {
		return dtLastUpdated;
	}

	public void setDtLastUpdated(Date dtLastUpdated) {
		this.dtLastUpdated = dtLastUpdated;
	}

	/**
	 * Answers false when the next hop and the destination give equal Validate.getNetwork results
	 * with a null mask. Otherwise it answers with the auto-summary flag of the router's EIGRP
	 * entry for mstrEigrpAsn.
	 */
	public boolean isMblEigrpAutosummarized() {

		try {
			if (mudVia != null && mudReachable != null) {
				if (Validate.getNetwork(mudVia.getIp(), null).equals(Validate.getNetwork(mudReachable.getIp(), null)))
					return false;
			}
			if (((EigrpVO) ((Router) mudVia.getParentDevice()).getMapEigrp().get(mstrEigrpAsn)).isAutoSummary() == true) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			// Any exception, such as a null next hop or no EIGRP entry for the ASN, is logged, and
			// the method then answers true.
			LOGGER.severe(e + e.getMessage());
		}
		return true;
	}

	private boolean isEigrpSummaryAddress;

	public boolean isEigrpSummaryAddress() {
		return isEigrpSummaryAddress;
	}

	public void setEigrpSummaryAddress(boolean isEigrpSummaryAddress) {
		this.isEigrpSummaryAddress = isEigrpSummaryAddress;
	}

	public String getMstrEigrpAsn() {
		return mstrEigrpAsn;
	}

	public void setMstrEigrpAsn(String mstrEigrpAsn) {
		this.mstrEigrpAsn = mstrEigrpAsn;
	}



	/**
	 * Interfaces along the path; getMnCost and getMnAdvertisedCost read them for "D" routes.
	 */
	HashSet<InterfaceVO> malHops = new HashSet<InterfaceVO>();


	public HashSet<InterfaceVO> getMalHops() {
		return malHops;
	}

	public void setMalHops(HashSet<InterfaceVO> malHops) {
		// Merges into the existing set rather than replacing it, then recomputes the cost from the
		// enlarged hop set.
		this.malHops.addAll(malHops);
		getMnCost();
	}

	public int getMnBandwidt() {
		return mnBandwidt;
	}

	public int getMnDelay() {
		return mnDelay;
	}

	/**
	 * Prunes the list before returning it and hands back the live list itself, which reEvaluate
	 * then adds to directly.
	 */
	public ArrayList<RouteVO> getAlLoadBalanced() {
		synchronized (alLoadBalanced) {

			// For "D", entries costing more than variance times this route's cost are dropped.
			// getMnVariance may itself prune this list when the configured variance fell.
			if ("D".equals(mstrAlgoUsed) && alLoadBalanced.size() != 0) {
				RouteVO udTmpInterface;
				for (Iterator<RouteVO> iterTmp = alLoadBalanced.iterator(); iterTmp.hasNext();) {
					udTmpInterface = iterTmp.next();
					// if current path is lesser than the current variance of
					// its load balanced route. remove it.
					if (getMnCost() * getMnVariance() < udTmpInterface.getMnCost()) {
						iterTmp.remove();
					}
				}

			}

			else if ("R".equals(mstrAlgoUsed)) {
				RouteVO udTmpInterface;
				for (Iterator<RouteVO> iterTmp = alLoadBalanced.iterator(); iterTmp.hasNext();) {
					udTmpInterface = iterTmp.next();
					// A RIP alternative is dropped when it has not been refreshed for 45 seconds
					// or more.
					long timeDifference = (new Date().getTime() - udTmpInterface.getDtLastUpdated().getTime()) / 1000;
					long nRipTimeDifferenve = timeDifference;
					// if rip refersh is not coming for a path remove it.
					if (nRipTimeDifferenve >= 45) {
						iterTmp.remove();
					}
				}

				// When the list has reached the router's RIP maximum, the earliest-added entries
				// at index 0 are removed first.
				if (((Router) this.getMudOutgoing().getParentDevice()).getNRipMaxPaths() <= this.alLoadBalanced.size()) {
					for (int nLoop = ((Router) this.getMudOutgoing().getParentDevice()).getNRipMaxPaths(); nLoop <= this.alLoadBalanced
							.size(); nLoop++) {
						this.alLoadBalanced.remove(0);
					}
				}
			} else if ("O".equals(mstrAlgoUsed) && alLoadBalanced.size() != 0) {
				RouteVO udTmpInterface;
				for (Iterator<RouteVO> iterTmp = alLoadBalanced.iterator(); iterTmp.hasNext();) {
					udTmpInterface = iterTmp.next();
					if (this.getMnCost() < udTmpInterface.getMnCost()) {
						iterTmp.remove();
					} else if (udTmpInterface.getMudReachable() != null
							&& !"up".equals(udTmpInterface.getMudReachable().getProtocolStatus())) {
						iterTmp.remove();
					} else if (udTmpInterface.getMudVia() != null
							&& !"up".equals(udTmpInterface.getMudVia().getProtocolStatus())) {
						iterTmp.remove();
					}
				}

			}
		}
		return alLoadBalanced;
	}

	/**
	 * Applies variance pruning whatever the protocol code is, then returns the live list.
	 */
	public ArrayList<RouteVO> getAlEigrpLoadBalanced() {
		synchronized (alEigrpLoadBalanced) {
			if (alEigrpLoadBalanced.size() != 0) {
				RouteVO udTmpInterface;
				for (Iterator<RouteVO> iterTmp = alEigrpLoadBalanced.iterator(); iterTmp.hasNext();) {
					udTmpInterface = iterTmp.next();
					// if current path is lesser than the current variance of
					// its load balanced route. remove it.
					if (getMnCost() * getMnVariance() < udTmpInterface.getMnCost()) {
						iterTmp.remove();
					}
				}
			}
		}
		return alEigrpLoadBalanced;
	}

	/**
	 * Without an EIGRP ASN the default of 4 paths is used. Otherwise the value is read from the
	 * router's EIGRP entry, and mnMaxPath caches it to detect a decrease.
	 */
	public int getMnMaxPath() {
		try {
			if (mstrEigrpAsn == null) {
				return 4;
			}
			int nMaxPath = ((EigrpVO) ((Router) mudOutgoing.getParentDevice()).getMapEigrp().get(mstrEigrpAsn))
					.getNMaximumPath();

			if (nMaxPath != mnMaxPath) {
				if (nMaxPath < mnMaxPath) {
					if (this.getAlLoadBalanced().size() + 1 > nMaxPath) {
						try {
							synchronized (this.getAlLoadBalanced()) {
								// Removes from the end until the list holds nMaxPath - 1 entries.
								// Example: the maximum drops to 2 with 3 entries, so indices 2 and
								// 1 go, leaving the primary plus 1.
								for (int nLoop = this.getAlLoadBalanced().size() - 1; nLoop >= nMaxPath - 1; nLoop--) {
									this.getAlLoadBalanced().remove(nLoop);
								}
							}
						} catch (Exception e) {
							LOGGER.severe("ERROR occurred while removing load balanced path " + e + e.getMessage());
						}
					}

				}
				setMnMaxPath(nMaxPath);
			}

			return nMaxPath;
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}
		// Any failure reading the router's EIGRP settings falls back to 4 paths.
		return 4;
	}

	/**
	 * Same trimming as getMnMaxPath, but the limit is the OSPF maximum of the new route's router.
	 * It shares the mnMaxPath cache with the EIGRP path.
	 */
	public int getOspfMnMaxPath(RouteVO audNewRoute) {
		try {
			int nMaxPath = ((Router) audNewRoute.getMudOutgoing().getParentDevice()).getNOspfMaxPaths();

			if (nMaxPath != mnMaxPath) {
				if (nMaxPath < mnMaxPath) {
					if (this.getAlLoadBalanced().size() + 1 > nMaxPath) {
						try {
							synchronized (this.getAlLoadBalanced()) {

								for (int nLoop = this.getAlLoadBalanced().size() - 1; nLoop >= nMaxPath - 1; nLoop--) {
									this.getAlLoadBalanced().remove(nLoop);
								}
							}
						} catch (Exception e) {
							LOGGER.severe("ERROR occurred while removing load balanced path " + e + e.getMessage());
						}
					}

				}
				setMnMaxPath(nMaxPath);
			}

			return nMaxPath;
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}
		return 4;
	}

	public void setMnMaxPath(int mnMaxPath) {
		this.mnMaxPath = mnMaxPath;
	}

	/**
	 * Without an EIGRP ASN the variance is 1, so only paths costing no more than this one pass. A
	 * failure reading the configuration also returns 1.
	 */
	public int getMnVariance() {
		try {
			if (mstrEigrpAsn == null) {
				return 1;
			}
			int nVariance = ((EigrpVO) ((Router) mudOutgoing.getParentDevice()).getMapEigrp().get(mstrEigrpAsn))
					.getNVariance();

			if (nVariance != mnVariance) {
				int nOldVariance = mnVariance;
				// The new value is stored before the lists are read, because getAlLoadBalanced
				// calls getMnVariance for "D" routes. The nested call then sees no change and
				// returns instead of recursing.
				this.setMnVariance(nVariance);
				// Only a lower variance can make existing alternatives too expensive, so a rise
				// triggers no removal.
				if (nVariance < nOldVariance && this.getAlLoadBalanced().size() > 0) {
					try {
						synchronized (this.getAlLoadBalanced()) {
							for (RouteVO udTmpRoue : this.getAlLoadBalanced()) {
								if (nVariance * this.getMnCost() < udTmpRoue.getMnCost()) {
									this.getAlLoadBalanced().remove(udTmpRoue);
								}
							}
						}
					} catch (Exception e) {
						LOGGER.severe("ERROR occurred while removing load balanced path in Variance " + e
								+ e.getMessage());
					}

				}
				if (nVariance < nOldVariance && this.getAlEigrpLoadBalanced().size() > 0) {
					try {
						synchronized (this.getAlEigrpLoadBalanced()) {
							for (RouteVO udTmpRoue : this.getAlEigrpLoadBalanced()) {
								if (nVariance * this.getMnCost() < udTmpRoue.getMnCost()) {
									this.getAlEigrpLoadBalanced().remove(udTmpRoue);
								}
							}
						}
					} catch (Exception e) {
						LOGGER.severe("ERROR occurred while removing load balanced path in Variance" + e + e.getMessage());
					}

				}
			}

			return nVariance;
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}
		return 1;
	}

	public void setMnVariance(int mnVariance) {
		this.mnVariance = mnVariance;
	}

	public RouteVO getMudParentRoute() {
		return mudParentRoute;
	}

	public void setMudParentRoute(RouteVO mudParentRoute) {
		this.mudParentRoute = mudParentRoute;
	}
}
