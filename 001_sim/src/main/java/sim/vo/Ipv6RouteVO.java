/*
 * Holds one IPv6 route and decides whether a newly heard route should replace it or join it as an
 * extra load-balancing path. reEvaluate is the entry point. It refreshes the timestamp when the
 * same path is heard again, and it replaces this route through replace when the new one wins on
 * interface state, administrative distance or cost. It also ages out "R" routes by elapsed time
 * and adds qualifying alternatives of "D" routes to two child lists. For "D" routes the cost is
 * derived from the hop set by getMnCost and getMnAdvertisedCost, and both of these overwrite the
 * stored cost, delay and bandwidth fields as they compute.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.logging.Logger;

public class Ipv6RouteVO implements Serializable {

	private final static Logger LOGGER = Logger.getLogger(Ipv6RouteVO.class
			.getName());

	/**
	 * Stored metric. For "D" routes it is overwritten by every getMnCost or getMnAdvertisedCost
	 * call; for other routes only the constructor and replace set it.
	 */
	private long mnCost;
	private int mntimer;
	private int mnAdministrativeDistance;
	private String mstrAlgoUsed;
	private InterfaceVO mudOutgoing;
	private InterfaceVO mudVia;
	private InterfaceVO mudReachable;
	private String ipv6Address;
	private int ipv6Mask;

	private String outIpv6Address;
	private int outIpv6Mask;

	/**
	 * Multiplier for unequal-cost load balancing in reEvaluate. While it stays at 0, no
	 * alternative path with a positive cost qualifies.
	 */
	private int mnVariance;
	private int mnMaxPath; // store the maximum paths kept simultaneously for
							// load-balancing
	private int mnBandwidt;
	private int mnDelay;
	/**
	 * Time this path was last confirmed. reEvaluate measures RIP age from it, and an existing
	 * alternative path gets it refreshed when that path is heard again.
	 */
	private Date dtLastUpdated = null;
	private Date dtFirstKnown = null;
	private String mstrEigrpAsn;
	private String mstrNetId = null;
	/**
	 * Set when this route is added to another route's load-balanced list, and points back at that
	 * route.
	 */
	private Ipv6RouteVO mudParentRoute = null;

	private ArrayList<Ipv6RouteVO> alLoadBalanced = new ArrayList<Ipv6RouteVO>();
	private ArrayList<Ipv6RouteVO> alEigrpLoadBalanced = new ArrayList<Ipv6RouteVO>();
	/**
	 * Interfaces making up the path of a "D" route. As a set, each interface counts once however
	 * often it is added.
	 */
	HashSet<InterfaceVO> malHops = new HashSet<InterfaceVO>();

	/**
	 * Both timestamps start as the same Date object. A null astrAlgoUsed throws
	 * NullPointerException at the algorithm check.
	 */
	public Ipv6RouteVO(long anCost, int antimer, int anAdministrativeDistance,
			String astrAlgoUsed, InterfaceVO audOutgoing, String outIpv6Address,
			int outMask, InterfaceVO audVia, InterfaceVO audReachable,
			String ipv6Address, int ipv6Mask) {
		this.mnCost = anCost;
		this.mntimer = antimer;
		this.mnAdministrativeDistance = anAdministrativeDistance;
		this.mstrAlgoUsed = astrAlgoUsed;
		this.mudOutgoing = audOutgoing;
		this.mudVia = audVia;
		this.mudReachable = audReachable;
		this.ipv6Address = ipv6Address;
		this.ipv6Mask = ipv6Mask;
		this.outIpv6Address = outIpv6Address;
		outIpv6Mask = outMask;

		this.dtLastUpdated = this.dtFirstKnown = new Date();

		if (astrAlgoUsed.equals("D") && mudOutgoing != null) {
			malHops.add(mudOutgoing);
		}

	}

	public HashSet<InterfaceVO> getMalHops() {
		return malHops;
	}

	/**
	 * Merges into the existing set instead of replacing it. It then calls getMnCost so that a "D"
	 * route's stored cost reflects the larger hop set; the returned value is discarded.
	 */
	public void setMalHops(HashSet<InterfaceVO> malHops) {
		this.malHops.addAll(malHops);
		this.getMnCost();
	}

	public int getMnAdministrativeDistance() {
		return mnAdministrativeDistance;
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

	public int getMnVariance() {
		return mnVariance;
	}

	public void setMnVariance(int mnVariance) {
		this.mnVariance = mnVariance;
	}

	public ArrayList<Ipv6RouteVO> getAlLoadBalanced() {
		return alLoadBalanced;
	}

	public void setAlLoadBalanced(ArrayList<Ipv6RouteVO> alLoadBalanced) {
		this.alLoadBalanced = alLoadBalanced;
	}

	public ArrayList<Ipv6RouteVO> getAlEigrpLoadBalanced() {
		return alEigrpLoadBalanced;
	}

	public void setAlEigrpLoadBalanced(
			ArrayList<Ipv6RouteVO> alEigrpLoadBalanced) {
		this.alEigrpLoadBalanced = alEigrpLoadBalanced;
	}

	// returns true if this route was replaced by one with a better
	// administrative distance or cost
	public boolean reEvaluate(Ipv6RouteVO audNewRoute) {
		// Becomes true only in the distance and cost branches. Replacement because the outgoing
		// interface is down or missing, RIP ageing and EIGRP load balancing all return false.
		boolean blFlag = false;

		long nRipTimeDifferenve = 0;

		// This refresh runs before the RIP age check below. A repeat advertisement of the same
		// path (the same three interface objects and the same algorithm) therefore resets the age
		// to about zero and does not trigger replacement.
		if (mudOutgoing == audNewRoute.getMudOutgoing()
				&& mudVia == audNewRoute.getMudVia()
				&& mudReachable == audNewRoute.getMudReachable()
				&& mstrAlgoUsed.equals(audNewRoute.getMstrAlgoUsed())) {
			dtLastUpdated = new Date();
		}

		// When the current outgoing interface is missing, has no protocol status or is "down",
		// whatever route arrives takes over, regardless of distance or cost.
		if (mudOutgoing == null
				|| mudOutgoing.getProtocolStatus() == null
				|| mudOutgoing.getProtocolStatus().equalsIgnoreCase("down")) {

			replace(audNewRoute);
		} else if (this.mnAdministrativeDistance > audNewRoute
				.getMnAdministrativeDistance()) {
			// A lower administrative distance wins regardless of cost; for example, a current 120
			// against a new 90 is replaced.
			replace(audNewRoute);
			blFlag = true;
		} else if (this.mnAdministrativeDistance == audNewRoute
				.getMnAdministrativeDistance() && mnCost > audNewRoute.getMnCost()) {
			// Cost only breaks ties in distance. The new route's cost is recomputed by getMnCost,
			// while this route's stored field is used as it stands.
			replace(audNewRoute);
			blFlag = true;
		} else {

			if ("R".equals(audNewRoute.getMstrAlgoUsed())) // For RIP
			{

				// Elapsed seconds since dtLastUpdated, checked against the 180 s invalid and 240 s
				// flush limits.
				long timeDifference = ((new Date()).getTime() - this.dtLastUpdated
						.getTime()) / 1000;
				nRipTimeDifferenve = timeDifference;
				// Example: a dtLastUpdated 200 s ago gives 200 >= 180, and the new route takes
				// over even though it is no better; at 100 s nothing changes.
				if (nRipTimeDifferenve >= 180
						&& "R".equalsIgnoreCase(audNewRoute.getMstrAlgoUsed()))
					replace(audNewRoute);
				else if (nRipTimeDifferenve >= 240)
					replace(audNewRoute);

			} else if ("D".equals(audNewRoute.getMstrAlgoUsed())
					&& mudOutgoing != null) {
				// EIGRP: keep the new route for unequal-cost load balancing
				// if it is reached via another neighbour within the variance
				if (audNewRoute.getMudVia() != this.getMudVia())
				if (this.getMnVariance() * this.getMnCost() >= audNewRoute
						.getMnCost()) {
					// Admission example: variance 2, cost 1000 and new cost 1800 give 2000 >=
					// 1800, so the path qualifies. With mnMaxPath 4, a list of size 0, 1 or 2
					// accepts one more (for example 2 + 1 < 4), and size 3 does not. At most
					// mnMaxPath minus one alternatives are therefore kept, and at the default of 0
					// none are.
					if ((this.getAlLoadBalanced().size() + 1 < this
							.getMnMaxPath())) {
						// Synchronises on the list object, so concurrent adds to the same list run
						// one at a time.
						synchronized (this.getAlLoadBalanced()) {
							int nSize = this.getAlLoadBalanced().size();

							int nLoop;
							// An existing alternative through the same via interface (compared by
							// reference) only gets its timestamp refreshed. nLoop ends equal to
							// nSize only when no match was found.
							for (nLoop = 0; nLoop < nSize; ++nLoop) {
								if (this.getAlLoadBalanced().get(nLoop)
										.getMudVia() == audNewRoute.getMudVia()) {
									this.getAlLoadBalanced().get(nLoop)
											.setDtLastUpdated(new Date());
									break;
								}
							}
							if (nLoop == nSize) {

								// The new route is kept only if its advertised cost, with its own
								// outgoing hop excluded, does not exceed this route's cost. That
								// call also overwrites the new route's mnCost, mnDelay and
								// mnBandwidt with the advertised values.
								if (this.getMnCost() >= audNewRoute
										.getMnAdvertisedCost()) {
									audNewRoute.setMudParentRoute(this);
									this.getAlLoadBalanced().add(audNewRoute);
								}
							}

						}
					}
					// This gate reads the size of alEigrpLoadBalanced.
					if ((this.getAlEigrpLoadBalanced().size() + 1 < this
							.getMnMaxPath())) {

						// The same lookup-or-add runs on this second list independently, so one
						// path can end up in both lists.
						synchronized (this.getAlEigrpLoadBalanced()) {
							int nSize = this.getAlEigrpLoadBalanced().size();

							int nLoop;
							for (nLoop = 0; nLoop < nSize; ++nLoop) {
								if (this.getAlEigrpLoadBalanced().get(nLoop)
										.getMudVia() == audNewRoute.getMudVia()) {
									this.getAlEigrpLoadBalanced().get(nLoop)
											.setDtLastUpdated(new Date());
									break;
								}
							}
							if (nLoop == nSize) {
								if (this.getMnCost() >= audNewRoute
										.getMnAdvertisedCost()) {
									audNewRoute.setMudParentRoute(this);
									this.getAlEigrpLoadBalanced().add(
											audNewRoute);
								}

							}

						}
					}

				}

			}
		}
		return blFlag;
	}

	// function to replace the existing route with a better route coming from a
	// neighbour
	private void replace(Ipv6RouteVO audNewRoute) {
		// Copies the path, metrics and addresses. mnVariance, mnMaxPath, mstrEigrpAsn, mstrNetId
		// and mudParentRoute are left as they were.
		this.mnCost = audNewRoute.getMnCost();
		this.mntimer = audNewRoute.getMntimer();
		this.mnAdministrativeDistance = audNewRoute
				.getMnAdministrativeDistance();
		this.mudOutgoing = audNewRoute.getMudOutgoing();
		this.mudVia = audNewRoute.getMudVia();
		this.mudReachable = audNewRoute.getMudReachable();
		this.mstrAlgoUsed = audNewRoute.getMstrAlgoUsed();
		this.ipv6Address = audNewRoute.getIpv6Address();
		this.ipv6Mask = audNewRoute.getIpv6Mask();
		this.outIpv6Address = audNewRoute.getOutIpv6Address();
		this.outIpv6Mask = audNewRoute.getOutIpv6Mask();
		// Both timestamps restart at now, so the RIP age checked in reEvaluate counts from the
		// replacement.
		this.dtFirstKnown = this.dtLastUpdated = new Date();

		// A copy of the hop set, so later additions to either route leave the other alone;
		// getMnCost then recomputes a "D" cost from it.
		this.malHops = new HashSet<InterfaceVO>(audNewRoute.getMalHops());
		this.getMnCost();
		// Alternatives gathered for the old path no longer apply, so they are dropped by starting
		// new, empty lists.
		this.alLoadBalanced = new ArrayList<Ipv6RouteVO>();
		this.alEigrpLoadBalanced = new ArrayList<Ipv6RouteVO>();
	}

	/**
	 * For "D" routes: lowest bandwidth among the hops, delay summed per hop after dividing by 10
	 * and truncating, then cost = (1000000 / bandwidth + delay sum) * 256. Example: hops with
	 * bandwidths 10000 and 1544 and delays 1000 and 20000 give 1544 and 100 + 2000 = 2100, so (647
	 * + 2100) * 256 = 703232. An empty hop set gives 256000000. A non-integer bandwidth string
	 * throws NumberFormatException, and a bandwidth of 0 throws ArithmeticException.
	 */
	public long getMnCost() {
		int nBandwidth = 1;
		int nDelay = 0;
		String str = "";

		if (this.mstrAlgoUsed != null && this.mstrAlgoUsed.equals("D")) {
			ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(
					this.getMalHops());

			for (int nLoop = 0; nLoop < malHops.size(); ++nLoop) {
				// nBandwidth starts at 1 as the mark for no hop seen yet, so the first hop's
				// bandwidth is always taken.
				if (nBandwidth == 1
						|| nBandwidth > Integer.parseInt(malHops.get(nLoop)
								.getMstrBandwidth())) {
					nBandwidth = Integer.parseInt(malHops.get(nLoop)
							.getMstrBandwidth());
				}
				nDelay += malHops.get(nLoop).getDelay() / 10;
				str += nDelay + " ";
			}

			// Stores the delay back in its original units along with the bottleneck bandwidth, so
			// getMnDelay and getMnBandwidt reflect whichever cost method ran last.
			this.mnDelay = nDelay * 10;
			this.mnBandwidt = nBandwidth;
			this.mnCost = (1000000L / (long) nBandwidth + (long) nDelay) * 256;
		}
		return this.mnCost;
	}

	/**
	 * Uses the same formula as getMnCost but skips the hop that is this route's own outgoing
	 * interface (matched by reference), giving the cost from the next hop onward. Its result
	 * replaces mnCost, so a later direct read of the field sees the advertised cost.
	 */
	public long getMnAdvertisedCost() {
		int nBandwidth = 1;
		int nDelay = 0;
		String str = "";

		if (this.mstrAlgoUsed != null && this.mstrAlgoUsed.equals("D")) {
			ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(
					this.getMalHops());

			for (int nLoop = 0; nLoop < malHops.size(); ++nLoop) {
				if (malHops.get(nLoop) != this.mudOutgoing) {
					if (nBandwidth == 1
							|| nBandwidth > Integer.parseInt(malHops.get(nLoop)
									.getMstrBandwidth())) {
						nBandwidth = Integer.parseInt(malHops.get(nLoop)
								.getMstrBandwidth());
					}
					nDelay += malHops.get(nLoop).getDelay() / 10;
					str += nDelay + " ";
				}
			}

			this.mnDelay = nDelay * 10;
			this.mnBandwidt = nBandwidth;
			this.mnCost = (1000000L / (long) nBandwidth + (long) nDelay) * 256;
		}
		return this.mnCost;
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

	// EIGRP specific functions
	// reads the auto-summary setting of the EIGRP process on the next-hop
	// router; defaults to true if it cannot be determined

	public boolean isMblEigrpAutosummarized() {
		// Any exception on the way, such as a null via interface, a parent device that is not a
		// Router or a null lookup result, is logged and yields true.
		try {
			return ((EigrpVO) ((Router) this.mudVia.getParentDevice())
					.getMapEigrp().get(this.mstrEigrpAsn)).isAutoSummary();
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
			return true;
		}
	}

	public String getMstrEigrpAsn() {
		return mstrEigrpAsn;
	}

	public void setMstrEigrpAsn(String mstrEigrpAsn) {
		this.mstrEigrpAsn = mstrEigrpAsn;
	}

	public String getIpv6Address() {
		return ipv6Address;
	}

	public void setIpv6Address(String ipv6Address) {
		this.ipv6Address = ipv6Address;
	}

	public int getIpv6Mask() {
		return ipv6Mask;
	}

	public void setIpv6Mask(int ipv6Mask) {
		this.ipv6Mask = ipv6Mask;
	}

	public String getOutIpv6Address() {
		return outIpv6Address;
	}

	public void setOutIpv6Address(String outIpv6Address) {
		this.outIpv6Address = outIpv6Address;
	}

	public int getOutIpv6Mask() {
		return outIpv6Mask;
	}

	public void setOutIpv6Mask(int outIpv6Mask) {
		this.outIpv6Mask = outIpv6Mask;
	}

	public String getMstrNetId() {
		return mstrNetId;
	}

	public void setMstrNetId(String mstrNetId) {
		this.mstrNetId = mstrNetId;
	}

	public int getMnMaxPath() {
		return this.mnMaxPath;
	}

	public void setMnMaxPath(int mnMaxPath) {
		this.mnMaxPath = mnMaxPath;
	}

	public Ipv6RouteVO getMudParentRoute() {
		return mudParentRoute;
	}

	public void setMudParentRoute(Ipv6RouteVO mudParentRoute) {
		this.mudParentRoute = mudParentRoute;
	}

	public int getMnBandwidt() {
		return mnBandwidt;
	}

	public int getMnDelay() {
		return mnDelay;
	}

	/**
	 * Overloads equals(Object) rather than overriding it, so it is picked only when the argument's
	 * static type is Ipv6RouteVO. Outgoing interfaces match by full name and via interfaces by
	 * link-local address, so distinct objects can match, while the reachable interface must be the
	 * same object. A null outgoing or via interface on either side throws NullPointerException.
	 */
	public boolean equals(Ipv6RouteVO route) {
		if (mudOutgoing.getLocalInterfaceFullName().equals(
				route.getMudOutgoing().getLocalInterfaceFullName())
				&& mudVia.getIpv6Info()
						.getLinkLocalAddress()
						.equals(route.getMudVia().getIpv6Info()
								.getLinkLocalAddress())
				&& mudReachable == route.getMudReachable()
				&& mstrAlgoUsed.equals(route.getMstrAlgoUsed())) {
			return true;
		}
		return false;
	}

}
