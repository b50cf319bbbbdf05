/*
 * Simulates HSRP elections for router interfaces by giving each group a status such as Active,
 * Standby, Listen or an Init variant, plus a status-change counter, a timestamp and a changed
 * flag. Peers are found by taking, on each router from Device.getRouters(), the port stored under
 * the same key as the interface, and keeping those whose subnet matches. Event handlers for
 * shutdown, no shutdown, address changes and tracked-object changes build local-first peer lists.
 * They change the shared HsrpVO objects in place and usually finish with a standby election.
 * Validation helpers return CLI-style messages starting with '%' for addresses that clash with
 * interfaces or with HSRP or GLBP groups.
 */
package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import sim.command.Ping;
import sim.vo.Device;
import sim.vo.GLBPVO;
import sim.vo.HsrpVO;
import sim.vo.InterfaceTrackVO;
import sim.vo.InterfaceVO;
import sim.vo.Router;

/**
 * Holds only static members, so the Serializable marker carries no instance state. The change and
 * execute methods report through the HsrpVO, InterfaceVO and Router objects they reach, not
 * through return values. Most methods catch exceptions, log them at SEVERE and return a default.
 * Changes made before the failure stay applied.
 */
public class HSRPUtil implements Serializable {
	private static final long serialVersionUID = 815156557453727946L;
	/**
	 * Each catch block reports through this logger at SEVERE, appending the exception and its
	 * message. The two election executors also log an INFO banner on each call.
	 */
	private static final Logger LOGGER = Logger.getLogger(HSRPUtil.class.getName());

	/***** This method will return the interface on the basis of sub network.*********************/
	public static List<InterfaceVO> getConnectedRouterInterfacesList(final InterfaceVO activeInterface, final Router[] routers) {
		// For each router, the port stored under activeInterface's getMStrKey is kept when both
		// interfaces have a non-empty IP, the IPs differ, and Validate.getSubNetwork gives equal
		// strings, ignoring case, for each address with its own mask. If the interface's own
		// router is in the array, the IP-inequality test is what keeps activeInterface itself out
		// of the result.
		final List<InterfaceVO> list = new ArrayList<InterfaceVO>();
		try {
			for (final Router router : routers) {
				final InterfaceVO interfaceVO = router.getPorts().get(activeInterface.getMStrKey());
				// The null and empty checks run before getSubNetwork, so a peer port with no
				// address is skipped instead of being handed to Validate.
				if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("") && activeInterface.getIp() != null
						&& !activeInterface.getIp().equals("") && !activeInterface.getIp().equals(interfaceVO.getIp())
						&& Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
								.equalsIgnoreCase(Validate.getSubNetwork(interfaceVO.getIp(), interfaceVO.getSubnet())))
					list.add(interfaceVO);
			}
			// The list keeps router-array order. getGroupListOfHsrpBasedOnConnectedInterfaces and
			// getConnectedHsrpVos append peers in this order after the local group. An empty list
			// means no peer shares the subnet or the active interface has no address.
			return list;
		} catch (final Exception e) {
			// Any exception is logged and the peers gathered so far are returned, so callers never
			// receive null.
			LOGGER.severe("Error in getConnectedRouterInterfacesList method " + e + e.getMessage());
		}
		return list;
	}

	/*********** Return the boolean whether current hsrp vo has the highest priority or not  *****/
	public static boolean isHighestPriority(final List<InterfaceVO> list, final int groupNo, final HsrpVO activeHsrpVO) {
		// Counts peers whose copy of groupNo has strictly lower priority than activeHsrpVO. A peer
		// without the group, or with equal priority, is not counted and so prevents a true result.
		int prirorityCount = 0;
		try {
			for (final InterfaceVO interfaceVO : list) {
				// Group maps are keyed by the group number as a decimal string, hence the
				// empty-string concatenation.
				final HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get("" + groupNo);
				if (hsrpVO != null && activeHsrpVO.getPriority() > hsrpVO.getPriority())
					prirorityCount++;
			}
			// True when every peer was counted. Example: 110 against peers at 100 and 90 gives a
			// count of 2, which equals the size of 2, so true. A tie at 110 gives a count of 1, so
			// false. An empty list gives 0 == 0, so true.
			if (prirorityCount == list.size())
				return true;
			else
				return false;

		} catch (final Exception e) {
			LOGGER.severe("Error in isHighestPriority method " + e + e.getMessage());
		}
		// Reached only after a logged exception, which is reported as not highest.
		return false;
	}

	/*** It checks the IP address of current interface does not overlap with other interface ip address. ***/
	public static String isIpOverlapsWithOtherInterfaceIp(final List<InterfaceVO> list, final InterfaceVO activeInterface, final String ip) {
		String retVal = "";
		try {
			// Returns the message from checkOverlappingIp. An empty string means no overlap was
			// found or an exception was logged.
			retVal = checkOverlappingIp(activeInterface, ip);
			if (retVal.isEmpty()) {
				return retVal;
			}
		} catch (final Exception e) {
			LOGGER.severe("Error in isIpOverlapsWithOtherInterfaceIp method " + e + e.getMessage());
		}
		return retVal;
	}

	/**
	 * Scans every port of the interface's parent router and returns the first conflict message, or
	 * an empty string. For the interface itself, ip must not equal its primary or secondary
	 * address. For any other port, ip must not fall in that port's primary network under its mask,
	 * nor in its secondary network under the secondary mask. Scanning stops at the first hit, in
	 * the ports map's iteration order.
	 */
	public static String checkOverlappingIp(final InterfaceVO interfaceVO, final String ip) {

		String retVal = "";

		try {
			// The cast requires the parent device to be a Router. Any other device type throws
			// ClassCastException, which is logged, and an empty string is returned.
			final Router router = (Router) interfaceVO.getParentDevice();

			for (final Iterator<String> iterator = router.getPorts().keySet().iterator(); iterator.hasNext();) {
				final Object object = iterator.next();

				final InterfaceVO vo = router.getPorts().get(object);

				// Identity comparison, not equals, picks out the very interface being configured.
				if (vo == interfaceVO) {

					// The self check still falls through to the overlap tests for this same port,
					// but those skip it because interfaceVO != vo fails.
					if ((vo.getIp().equalsIgnoreCase(ip)) || (vo.getIpSecondaryAddress().equalsIgnoreCase(ip))) {
						retVal = "% address cannot equal interface IP address";
						break;
					}

				}

				// The other port's own mask, not a mask for the new address, is passed to
				// Validate.isSameNetwork. The message ends with a newline, unlike the self-address
				// message.
				if (interfaceVO != vo && vo.getIp() != null && !vo.getIp().isEmpty() && Validate.isSameNetwork(vo.getIp(), ip, vo.getSubnet())) {
					retVal = "% " + ip + " overlaps with " + vo.getLocalInterfaceFullName() + "\n";
					break;

				} else if (interfaceVO != vo && vo.getIpSecondaryAddress() != null && !vo.getIpSecondaryAddress().isEmpty()
						&& Validate.isSameNetwork(vo.getIpSecondaryAddress(), ip, vo.getIpSecondarySubnetmask())) {
					// The secondary address is tested only when the primary test did not match,
					// and it uses the secondary subnet mask.
					retVal = "% " + ip + " overlaps with " + vo.getLocalInterfaceFullName() + "\n";
					break;

				}
			}

		} catch (final Exception e) {
			LOGGER.severe("Error in checkOverlappingIp method " + e + e.getMessage());
		}

		return retVal;

	}

	/****** Return all interface track with interface objects as a Map ***********/
	public static Map<String, InterfaceTrackVO> getAllInterfaceTracks(final Router router) {
		// Merges the track maps of all ports into one map keyed by track ID. With putAll, a track
		// ID present on two ports keeps the entry from whichever port the iteration visits last.
		final Map<String, InterfaceTrackVO> trackeInterfaceVO = new HashMap<String, InterfaceTrackVO>();
		try {
			final Map<String, InterfaceVO> interfaces = router.getPorts();
			for (final Iterator<String> interfaceKeys = interfaces.keySet().iterator(); interfaceKeys.hasNext();) {
				final String interfaceKey = interfaceKeys.next();
				final InterfaceVO interfaceVO = interfaces.get(interfaceKey);
				// Ports with a null or empty track map are skipped, so the result can be empty but
				// is never null.
				if (interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty()) {
					trackeInterfaceVO.putAll(interfaceVO.getInterfaceTrackVOs());
				}
			}
			return trackeInterfaceVO;
		} catch (final Exception e) {
			LOGGER.severe("Error in getAllInterfaceTracks method " + e + e.getMessage());
		}
		return trackeInterfaceVO;
	}

	/***** This method validate Ip Address ******/
	public static String validateVirtualIpAddress(final Router router, final List<InterfaceVO> list, final String ipAddress, final InterfaceVO activeInterfaceVO,
			final int groupNo) {
		// Looks through every HSRP group on every port of router for a virtual IP equal to
		// ipAddress, ignoring case. A hit on another interface names that interface in the
		// message, while a hit on activeInterfaceVO omits the name. Returns at the first hit, or
		// an empty string when nothing matches or an exception is logged.
		String errMsg = "";
		try {
			for (final Iterator iterator = router.getPorts().keySet().iterator(); iterator.hasNext();) {
				final Object key = iterator.next();
				final InterfaceVO interfaceVO = router.getPorts().get(key);
				final Map<String, HsrpVO> hsrpVOs = interfaceVO.getHsrpGroupList();
				for (final Iterator iterator1 = hsrpVOs.keySet().iterator(); iterator1.hasNext();) {
					final String hsrpGrpNo = (String) iterator1.next();
					final HsrpVO hsrpVO = hsrpVOs.get(hsrpGrpNo);
					if (!activeInterfaceVO.equals(interfaceVO) && hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty()
							&& hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
						errMsg = "% Address " + ipAddress + " in group " + hsrpGrpNo + " - interface " + interfaceVO.getLocalInterfaceFullName();
						return errMsg;
					} else if (activeInterfaceVO.equals(interfaceVO) && hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty()
							&& hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
						errMsg = "% Address " + ipAddress + " in group " + hsrpGrpNo;
						return errMsg;

					}
				}
			}

		} catch (final Exception e) {
			LOGGER.severe("Error in validateVirtualIpAddress method " + e + e.getMessage());
		}
		return errMsg;
	}

	/*********** This method checks the preempt condition if the priority are same ******************/
	public static void checkPreemptCondition(final List<InterfaceVO> list, final int groupNumber, final HsrpVO activehsrpvo) {
		// Applies preemption between activehsrpvo and its peers in list for groupNumber. If
		// isHighestPriority holds, activehsrpvo becomes Active and every peer's group becomes
		// Standby, with counter and timestamp bumped; no standby election follows. Otherwise the
		// first peer currently Active is compared with activehsrpvo by the last octet of their
		// local interface IPs.
		try {
			// Nothing changes unless the active group has preempt enabled.
			if (activehsrpvo.isPreemtStatus()) {
				final boolean highestPriority = isHighestPriority(list, groupNumber, activehsrpvo);
				if (highestPriority) {
					activehsrpvo.setStatus("Active");
					for (final InterfaceVO interfaceVO : list) {
						// Each peer in list must hold groupNumber. Only NumberFormatException is
						// caught below, so other runtime exceptions propagate to the caller.
						final HsrpVO hVO = interfaceVO.getHsrpGroupList().get("" + groupNumber);
						hVO.setStatus("Standby");
						final int statusCntr = hVO.getStatusChangeCntr();
						hVO.setStatusChangeCntr(statusCntr + 1);
						hVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
					}
				}

				else {
					for (final InterfaceVO interfaceVO : list) {
						final HsrpVO hsrpVoCon = interfaceVO.getHsrpGroupList().get("" + groupNumber);
						if (hsrpVoCon.getStatus().equalsIgnoreCase("Active")) {
							if (hsrpVoCon.getLocalInterfaceIp() != null && !hsrpVoCon.getLocalInterfaceIp().equals("") && activehsrpvo.getLocalInterfaceIp() != null
									&& !activehsrpvo.getLocalInterfaceIp().equals("")) {
								final String mstrArrStart[] = hsrpVoCon.getLocalInterfaceIp().split("\\.");
								final int nDStart = Integer.parseInt(mstrArrStart[3]);

								final String mstrArrEnd[] = activehsrpvo.getLocalInterfaceIp().split("\\.");
								final int nDEnd = Integer.parseInt(mstrArrEnd[3]);

								if (nDStart < nDEnd) {
									activehsrpvo.setStatus("Active");
									hsrpVoCon.setStatus("Standby");
								}
								// The peer's counter and timestamp advance even when the octet
								// comparison changed nothing.
								final int statusCntr = hsrpVoCon.getStatusChangeCntr();
								hsrpVoCon.setStatusChangeCntr(statusCntr + 1);
								hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
							}
							// Stops at the first Active peer, whether or not both local IPs were
							// present for the comparison.
							break;
						}
					}
				}
			}

		} catch (final NumberFormatException e) {
			// Catches only errors from parsing an octet; other runtime exceptions propagate.
			LOGGER.severe("Error in checkPreemptCondition method " + e + e.getMessage());
		}
	}

	/************* This method return the conectted router interface. it will check the subnetwork ********/
	public static InterfaceVO getConnectedRouterInterface(final InterfaceVO activeInterface, final Router[] routers) {
		// Uses the same peer test as getConnectedRouterInterfacesList but returns the first match
		// in router-array order, or null. The active interface's IP is not null-checked first, so
		// a null address raises an exception that is logged, and null is returned.
		try {
			for (final Router router : routers) {
				final InterfaceVO interfaceVO = router.getPorts().get(activeInterface.getMStrKey());
				if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("") && !activeInterface.getIp().equals(interfaceVO.getIp())
						&& Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
								.equalsIgnoreCase(Validate.getSubNetwork(interfaceVO.getIp(), interfaceVO.getSubnet()))) {
					return interfaceVO;
				}
			}
		} catch (final Exception e) {

			LOGGER.severe("Error in checkPreemptCondition method " + e + e.getMessage());
		}
		return null;
	}

	/**
	 * Changes the HSRP status when the interface is shut down.
	 **********************************************************/
	public static void changeHsrpStatusOnShutdown(final InterfaceVO activeInterface) {
		// Moves every group on the shut interface to Init (interface down) and hands Active to a
		// peer. Each list from getGroupListOfHsrpBasedOnConnectedInterfaces has the local group at
		// index 0 and qualifying peers after it, so its size picks the branch. Two members mean a
		// direct handover, one means there is no peer, and three or more mean the first Standby
		// peer is promoted and a new standby is elected.
		Map<String, List<HsrpVO>> hsrpMap = new HashMap<String, List<HsrpVO>>();
		try {
			hsrpMap = getGroupListOfHsrpBasedOnConnectedInterfaces(activeInterface);
			if (hsrpMap != null && !hsrpMap.isEmpty()) {
				for (final String hsrpGroupNo : hsrpMap.keySet()) {
					final List<HsrpVO> hsrpVOs = hsrpMap.get(hsrpGroupNo);
					// Two members: the peer becomes Active unless it is itself in Init (interface
					// down) or Init (protocol not cfgd), in which case continue leaves it
					// untouched. The peer's counter and timestamp advance, but its previous status
					// and changed flag are not set here.
					if (hsrpVOs.size() == 2) {
						final HsrpVO hsrpVO = hsrpVOs.get(0);
						final HsrpVO hsrpVoCon = hsrpVOs.get(1);
						// The previous status is stored before overwriting. The three-or-more
						// branch reads it to decide whether Active must be handed over.
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Init (interface down)");
						int statusCntr = hsrpVO.getStatusChangeCntr();
						hsrpVO.setStatusChangeCntr(statusCntr + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);
						if (hsrpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")
								|| hsrpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)"))
							continue;
						hsrpVoCon.setStatus("Active");
						statusCntr = hsrpVoCon.getStatusChangeCntr();
						hsrpVoCon.setStatusChangeCntr(statusCntr + 1);
						hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());

					} else if (hsrpVOs.size() == 1) {
						// A lone group with no qualifying peer just records the transition to Init
						// (interface down).
						final HsrpVO hsrpVO = hsrpVOs.get(0);
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Init (interface down)");
						final int statusCntr = hsrpVO.getStatusChangeCntr();
						hsrpVO.setStatusChangeCntr(statusCntr + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);
					} else {
						final HsrpVO hsrpVO = hsrpVOs.get(0);
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Init (interface down)");
						int statusCntr = hsrpVO.getStatusChangeCntr();
						hsrpVO.setStatusChangeCntr(statusCntr + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);
						// Example: the local group was Active, with peers in Standby at 100 and
						// Listen at 90. The Standby peer becomes Active, and the Listen peer, as
						// the only remaining candidate, becomes Standby.
						if (hsrpVO.getPreviousStatus().equalsIgnoreCase("Active")) {
							final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()),
									"Standby", hsrpVOs);
							standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
							standbyHsrpVO.setStatus("Active");
							standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
							standbyHsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
							standbyHsrpVO.setStatusChanged(true);
							// assigning standby to others
							assignStandbyStatusOnHsrpList(hsrpVOs);
						} else if (hsrpVO.getPreviousStatus().equalsIgnoreCase("Standby")) {
							// A former Standby triggers only a fresh standby election among the
							// remaining members; the Active peer keeps its role.
							assignStandbyStatusOnHsrpList(hsrpVOs);
						}
					}
				}
			}
		} catch (final Exception e) {
			LOGGER.severe("Error in Shutdown of changeHsrpStatus method " + e + e.getMessage());
		}
	}

	/*************** This method will change the HSRP status on the basis of connected interface ****/
	public static void changeHsrpStatusOnNoShutdown(final InterfaceVO activeInterface) {
		// Re-runs the election for each group when the interface comes back up, using the same
		// local-first lists as the shutdown handler. Two members are resolved directly by preempt,
		// priority and the last-octet tie-break. One member becomes Active. Larger lists go
		// through executeHsrp for a full election of the local group.
		Map<String, List<HsrpVO>> hsrpMap = new HashMap<String, List<HsrpVO>>();
		try {
			hsrpMap = getGroupListOfHsrpBasedOnConnectedInterfaces(activeInterface);
			if (hsrpMap != null && !hsrpMap.isEmpty()) {
				for (final String hsrpGroupNo : hsrpMap.keySet()) {
					final List<HsrpVO> hsrpVOs = hsrpMap.get(hsrpGroupNo);
					if (hsrpVOs.size() == 2) {
						final HsrpVO hsrpVO = hsrpVOs.get(0);
						final HsrpVO hsrpVoCon = hsrpVOs.get(1);
						// The local counter, timestamp and changed flag advance first, whichever
						// branch then decides the status.
						int statusCntr = hsrpVO.getStatusChangeCntr();
						hsrpVO.setStatusChangeCntr(statusCntr + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);
						// Direct comparison needs local preempt and a peer outside both Init
						// states. Otherwise a peer in either Init state lets the local group take
						// Active, and any other case leaves the local group Standby.
						if (hsrpVO.isPreemtStatus() && !hsrpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")
								&& !hsrpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {

							// Strictly higher priority wins outright. Local 90 against peer 100
							// makes the peer Active and the local group Standby, and local 110
							// against 100 reverses it.
							if (hsrpVO.getPriority() < hsrpVoCon.getPriority()) {
								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVoCon.setPreviousStatus(hsrpVoCon.getStatus());
								hsrpVO.setStatus("Standby");
								hsrpVoCon.setStatus("Active");
								statusCntr = hsrpVoCon.getStatusChangeCntr();
								hsrpVoCon.setStatusChangeCntr(statusCntr + 1);
								hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
								hsrpVoCon.setStatusChanged(true);
							} else if (hsrpVO.getPriority() > hsrpVoCon.getPriority()) {
								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVoCon.setPreviousStatus(hsrpVoCon.getStatus());
								hsrpVO.setStatus("Active");
								hsrpVoCon.setStatus("Standby");
								statusCntr = hsrpVoCon.getStatusChangeCntr();
								hsrpVoCon.setStatusChangeCntr(statusCntr + 1);
								hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
								hsrpVoCon.setStatusChanged(true);
							} else {
								if (hsrpVoCon.getLocalInterfaceIp() != null && !hsrpVoCon.getLocalInterfaceIp().equals("") && hsrpVO.getLocalInterfaceIp() != null
										&& !hsrpVO.getLocalInterfaceIp().equals("")) {
									final String mstrArrStart[] = hsrpVoCon.getLocalInterfaceIp().split("\\.");
									final int nDStart = Integer.parseInt(mstrArrStart[3]);

									final String mstrArrEnd[] = hsrpVO.getLocalInterfaceIp().split("\\.");
									final int nDEnd = Integer.parseInt(mstrArrEnd[3]);

									if (nDStart > nDEnd) {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVoCon.setPreviousStatus(hsrpVoCon.getStatus());
										hsrpVO.setStatus("Standby");
										hsrpVoCon.setStatus("Active");
									} else if (nDStart < nDEnd) {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVoCon.setPreviousStatus(hsrpVoCon.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVoCon.setStatus("Standby");
									}
									statusCntr = hsrpVoCon.getStatusChangeCntr();
									hsrpVoCon.setStatusChangeCntr(statusCntr + 1);
									hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
									hsrpVoCon.setStatusChanged(true);
								} else {
									// Without both local interface IPs there is no tie-break, so
									// the returning group yields and becomes Standby.
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Standby");
								}
							}
						} else if (hsrpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")) {
							// A peer that is still down cannot hold Active, so the returning group
							// takes it whatever its preempt setting.
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
						} else if (hsrpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
						} else {
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Standby");
						}

					} else if (hsrpVOs.size() == 1) {
						// A lone group becomes Active. Its changed flag was not set in this
						// branch.
						final HsrpVO hsrpVO = hsrpVOs.get(0);
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Active");
						final int statusCntr = hsrpVO.getStatusChangeCntr();
						hsrpVO.setStatusChangeCntr(statusCntr + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
					} else {
						// Three or more members are handed to executeHsrp, which picks the
						// election with or without a virtual IP for the local group only.
						executeHsrp(activeInterface, hsrpVOs.get(0));

					}
				}
			}
		} catch (final Exception e) {
			LOGGER.severe("Error in Shutdown of changeHsrpStatus method " + e + e.getMessage());
		}
	}

	/**
	 * ************* It return the HSRP vo list on the basis of connected interface's hsrp vo list
	 */
	public static Map<String, List<HsrpVO>> getGroupListOfHsrpBasedOnConnectedInterfaces(final InterfaceVO activeInterface) {
		// Maps each group number, as a decimal string, to a list whose element 0 is the
		// interface's own group and whose other elements are peers' groups with the same number.
		final Map<String, List<HsrpVO>> hsrpMap = new HashMap<String, List<HsrpVO>>();
		try {
			if (activeInterface != null && activeInterface.getHsrpGroupList() != null && !activeInterface.getHsrpGroupList().isEmpty()) {
				for (final String hsrpKey : activeInterface.getHsrpGroupList().keySet()) {
					final HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(hsrpKey);
					final List<HsrpVO> hsrpvos = new ArrayList<HsrpVO>();
					// Stamping localInterfaceIp here gives the last-octet tie-breaks in the
					// election helpers an address to read. Peers are stamped the same way below.
					hsrpVO.setLocalInterfaceIp(activeInterface.getIp());
					hsrpvos.add(hsrpVO);// adding current hsrp to the map
					// Peers are recomputed for every group on the interface, each time from
					// Device.getRouters().
					final List<InterfaceVO> connectedInterfaceVos = getConnectedRouterInterfacesList(activeInterface, Device.getRouters());
					for (final InterfaceVO connectedInterfaceVo : connectedInterfaceVos) {
						final HsrpVO connectedHsrpVo = connectedInterfaceVo.getHsrpGroupList().get(Integer.toString(hsrpVO.getGroupNumber()));
						// A peer group is added when it is configured, its version equals the
						// interface's HSRP version number, and its status is Active, Standby or
						// Listen, alongside the CommonUtils.isNullorBlankSafe test shown.
						if (connectedHsrpVo != null && connectedHsrpVo.isHsrpconfigured() && connectedHsrpVo.getVersion() == activeInterface.getHsrpVersionNumber()
								&& CommonUtils.isNullorBlankSafe(hsrpVO.getStatus())
								&& (connectedHsrpVo.getStatus().equalsIgnoreCase("Active")
										|| connectedHsrpVo.getStatus().equalsIgnoreCase("Standby")
										|| connectedHsrpVo.getStatus().equalsIgnoreCase("Listen"))) {
							connectedHsrpVo.setLocalInterfaceIp(connectedInterfaceVo.getIp());
							hsrpvos.add(connectedHsrpVo);
						}
					}
					hsrpMap.put(Integer.toString(hsrpVO.getGroupNumber()), hsrpvos);
				}
				// Returned once the loop completes. A null interface, or one without groups, falls
				// through to the empty map.
				return hsrpMap;
			}
		} catch (final Exception e) {
			// The stack trace goes to standard error as well as the SEVERE log entry.
			e.printStackTrace();

			LOGGER.severe("Error in Shutdown of getGroupListOfHsrpBasedOnConnectedInterfaces method " + e + e.getMessage());
		}
		return hsrpMap;
	}

	/******************return the connected Hsrp Vos ******************/
	public static Map<String, List<Map<String, List<HsrpVO>>>> getConnectedHsrpVos(final InterfaceVO activeInterface, final String tracktype) {
		// Result: track ID -> list of one-entry maps, each mapping a group number to the tracking
		// group followed by peers' groups with that number. Tracking groups on any port of the
		// same router are collected, not just those on activeInterface.
		final Map<String, List<Map<String, List<HsrpVO>>>> hsrpVos = new HashMap<String, List<Map<String, List<HsrpVO>>>>();
		try {
			// An interface with no tracks yields an empty map. The track handlers treat that as
			// the case where only the interface's own track entries are updated.
			if (activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()) {
				final ArrayList<String> trackIDs = new ArrayList<String>(activeInterface.getInterfaceTrackVOs().keySet());
				for (final String trackId : trackIDs) {
					final Router router = (Router) activeInterface.getParentDevice();
					for (final Iterator interfaceKeys = router.getPorts().keySet().iterator(); interfaceKeys.hasNext();) {
						final Object interfaceKey = interfaceKeys.next();
						final InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
						if (interfaceVO.getHsrpGroupList() != null && !interfaceVO.getHsrpGroupList().isEmpty()) {
							for (final Iterator hsrpkeys = interfaceVO.getHsrpGroupList().keySet().iterator(); hsrpkeys.hasNext();) {
								final String hsrpKey = (String) hsrpkeys.next();
								final HsrpVO hsrpVO = (HsrpVO) interfaceVO.getHsrpGroupList().get(hsrpKey);

								// A group is collected when its own track map holds this track ID
								// and that entry's type equals tracktype, ignoring case. The
								// callers pass "line-protocol" for shutdown events and "ip
								// routing" for address events.
								if (hsrpVO.getInterfaceTrackVOs().containsKey(trackId) && hsrpVO.getInterfaceTrackVOs().get(trackId).getLineProtocolOrIpRouting()
										.equalsIgnoreCase(tracktype)) {
									final Map<String, List<HsrpVO>> trackedHsrpVosMap = new HashMap<String, List<HsrpVO>>();
									final List<HsrpVO> trackedHsrpvos = new ArrayList<HsrpVO>();
									trackedHsrpvos.add(hsrpVO);
									// Peers are taken from the tracking group's interface, which
									// may differ from activeInterface.
									final List<InterfaceVO> connectedInterfaceVos = getConnectedRouterInterfacesList(interfaceVO, Device.getRouters());
									for (final InterfaceVO connectedInterfaceVo : connectedInterfaceVos) {
										final HsrpVO connectedHsrpVo = connectedInterfaceVo.getHsrpGroupList().get(Integer.toString(hsrpVO.getGroupNumber()));
										// No filter is applied here: a peer lacking the group
										// contributes null. The election loops in the track
										// handlers skip null elements for this reason.
										trackedHsrpvos.add(connectedHsrpVo);
									}
									trackedHsrpVosMap.put(Integer.toString(hsrpVO.getGroupNumber()), trackedHsrpvos);
									// Several groups tracking the same ID append to one list under
									// that ID.
									if (hsrpVos.containsKey(trackId)) {
										hsrpVos.get(trackId).add(trackedHsrpVosMap);
									} else {
										final List<Map<String, List<HsrpVO>>> maps = new ArrayList<Map<String, List<HsrpVO>>>();
										maps.add(trackedHsrpVosMap);
										hsrpVos.put(trackId, maps);

									}
								}
							}
						}
					}
				}
				return hsrpVos;
			}
		} catch (final Exception e) {
			LOGGER.severe("Error in getConnectedHsrpVos method " + e + e.getMessage());
		}
		return hsrpVos;
	}

	/*********
	 * change the state of interface track and hsrp vo. decrease the priority. change the status on
	 * the basis of priority and preemption.
	 */
	public static void changeInterfaceTrackAndHsrpTrackStatusOnShutDown(final InterfaceVO activeInterface) {
		// Marks line-protocol tracks Down and reacts in each tracking group. A track flagged as
		// shutdown forces the group into Init (tracking shutdown), failing over to a Standby.
		// Otherwise the group's priority drops by the track's decrement and Active is re-elected
		// among preempt-enabled members. When no group tracks the interface, only its own
		// line-protocol track entries are set Down.
		try {

			final Map<String, List<Map<String, List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface, "line-protocol");
			if (trackedHsrpVos != null && !trackedHsrpVos.isEmpty()) {
				for (final String trackId : trackedHsrpVos.keySet()) {
					final List<Map<String, List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
					for (final Map<String, List<HsrpVO>> hsrpMaps : hsrpList) {
						for (final String hsrpGroupNo : hsrpMaps.keySet()) {
							final List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
							final HsrpVO hsrpVO = hsrpVOs.get(0);
							// The interface's track state, changed flag, counter and date are
							// updated once per tracking group. Two groups tracking the same ID
							// therefore add 2 to the counter.
							activeInterface.getInterfaceTrackVOs().get(trackId).setState("Down");
							activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);

							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
							// The group's own copy of the track entry is also set Down. The
							// isShutDown flag on that copy selects the branch below.
							hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Down");
							if (hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()) {

								// Failover needs at least one other member; a lone group simply
								// enters Init (tracking shutdown).
								if (hsrpVOs.size() >= 2) {
									if (hsrpVO.getStatus().equalsIgnoreCase("Active")) {
										// An existing Standby is promoted first, then the group
										// enters Init, then a new Standby is elected from the
										// rest. The order matters because the election skips
										// Active and Init members.
										if (getHsrpStatus(null, hsrpGroupNo, "Standby", hsrpVOs)) {
											final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo, "Standby", hsrpVOs);
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());

											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											// assign standby status to other if there are more then
											// 2 interfaces.
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											// With no Standby yet, the election runs first to
											// create one, which is then promoted. After the local
											// group enters Init, a second election fills the
											// Standby slot again.
											assignStandbyStatusOnHsrpList(hsrpVOs);
											// change the status of highest priority or highest ip
											// address
											final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo, "Standby", hsrpVOs);
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());

											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());

											// assign standby status to other if there are more then
											// 2 interfaces.
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
										// A Standby group entering Init frees the Standby role,
										// and the election hands it to the next best member.
										hsrpVO.setStatus("Init (tracking shutdown)");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										hsrpVO.setStatusChangeDate(new Date().getTime());

										// assign standby status to other if there are more then 2
										// interfaces.
										assignStandbyStatusOnHsrpList(hsrpVOs);
									} else {
										// Listen and other states just enter Init without
										// affecting peers.
										hsrpVO.setStatus("Init (tracking shutdown)");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										hsrpVO.setStatusChangeDate(new Date().getTime());
									}

								} else {
									hsrpVO.setStatus("Init (tracking shutdown)");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
									hsrpVO.setStatusChangeDate(new Date().getTime());

								}

							}

							else {
								// decreased by priority decrement of track.
								hsrpVO.setPreviousPriority(hsrpVO.getPriority());
								// Decrement mode: the priority saved just above lets the matching
								// up event restore it. Example: priority 110 with decrement 20
								// becomes 90.
								final int priority = hsrpVO.getInterfaceTrackVOs().get(trackId).getPriorityDecrement();
								hsrpVO.setPriority(hsrpVO.getPriority() - priority);
								// changing status on the basis of preempty and priority.
								if (hsrpVOs != null && !hsrpVOs.isEmpty()) {
									// Among preempt-enabled members, the first one seen becomes
									// the candidate, and later ones replace it only on strictly
									// higher priority, so ties keep the earlier member. Example:
									// local now at 90 and a peer at 100, both preempting. The peer
									// becomes Active, and a previously Active local group drops to
									// Listen, from which the standby election can make it Standby.
									HsrpVO activeHsrpVO = null;
									int i = 0;
									for (final HsrpVO hsrpVO1 : hsrpVOs) {
										if (hsrpVO1 != null && hsrpVO1.isPreemtStatus()) {
											if (i == 0) {
												activeHsrpVO = hsrpVO1;
												i++;
											} else {
												if (hsrpVO1.getPriority() > activeHsrpVO.getPriority())
													activeHsrpVO = hsrpVO1;
											}
										}
									}
									// If no member preempts, Active is left unchanged, but the
									// standby election below still runs.
									if (activeHsrpVO != null) {
										activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
										activeHsrpVO.setStatus("Active");
										activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
										activeHsrpVO.setStatusChanged(true);
										activeHsrpVO.setStatusChangeDate(new Date().getTime());
										// At most one Active remains: any other Active member
										// drops to Listen, and the election then picks a Standby
										// from the non-Active members.
										for (final HsrpVO hsrpVO1 : hsrpVOs) {
											if (hsrpVO1 != null) {
												if (hsrpVO1.getStatus().equalsIgnoreCase("Active") && hsrpVO1 != activeHsrpVO) {
													hsrpVO1.setPreviousStatus(hsrpVO1.getStatus());
													hsrpVO1.setStatus("Listen");
													hsrpVO1.setStatusChangeCntr(hsrpVO1.getStatusChangeCntr() + 1);
													hsrpVO1.setStatusChanged(true);
													hsrpVO1.setStatusChangeDate(new Date().getTime());
												}
											}
										}

									}

									// assign standby status.
									assignStandbyStatusOnHsrpList(hsrpVOs);
								}
							}
						}
					}
				}
			} else {
				// Fallback when no group tracks this interface: each line-protocol track entry is
				// set Down with its counter and date, while its changed flag is left as is.
				final ArrayList<String> trackIDs = new ArrayList<String>(activeInterface.getInterfaceTrackVOs().keySet());
				for (final String trackId : trackIDs) {
					final InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
					if (interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol")) {
						interfaceTrackVO.setState("Down");
						interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
						interfaceTrackVO.setStateChangeDate(new Date());
					}
				}
			}
		} catch (final Exception e) {
			LOGGER.severe("Error in changeInterfaceTrackAndHsrpTrackStatusOnShutDown method " + e + e.getMessage());
		}
	}

	/************** This method change the status of HSRP on NO SHUT DOWN *******/
	public static void changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(final InterfaceVO activeInterface) {
		// Mirrors the shutdown handler: tracks go Up, and each tracking group takes one of two
		// paths. A group leaving Init (tracking shutdown) is compared with the current Active or
		// Standby. A group in decrement mode gets its saved priority back, and then Active is
		// re-elected among preempt-enabled members.
		try {

			final Map<String, List<Map<String, List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface, "line-protocol");
			if (trackedHsrpVos != null && !trackedHsrpVos.isEmpty()) {
				for (final String trackId : trackedHsrpVos.keySet()) {
					final List<Map<String, List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
					for (final Map<String, List<HsrpVO>> hsrpMaps : hsrpList) {
						for (final String hsrpGroupNo : hsrpMaps.keySet()) {
							final List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
							final HsrpVO hsrpVO = hsrpVOs.get(0);
							// Updated once per tracking group again, so the counter grows by the
							// number of groups tracking this ID.
							activeInterface.getInterfaceTrackVOs().get(trackId).setState("Up");
							activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
							hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Up");
							// A shutdown-mode track brings the group back into the election from
							// Init.
							if (hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()) {
								if (hsrpVOs.size() >= 2) {
									// With an Active member, the returning group takes over only
									// with preempt and strictly higher priority. The old Active
									// goes to Listen without its counter changing, and the
									// election refills Standby. Otherwise the returning group
									// waits in Listen, where the election may make it Standby.
									if (getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active", hsrpVOs)) {
										final HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active",
												hsrpVOs);
										if (hsrpVO.isPreemtStatus() && hsrpVO.getPriority() > activeHsrpVO.getPriority()) {

											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											activeHsrpVO.setStatus("Listen");

											// assign standby status to the rest of the list.
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											hsrpVO.setStatus("Listen");
											// assign standby status to other if there are more then
											// 2 interfaces.
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}
									} else if (getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby", hsrpVOs)) {
										// With only a Standby, whichever of it and the returning
										// group has the higher priority becomes Active, and equal
										// priority goes to the returning group. Example: Standby
										// at 100 against a returning 110 makes the returning group
										// Active, and the Standby keeps its role.
										final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby",
												hsrpVOs);
										if (standbyHsrpVO.getPriority() > hsrpVO.getPriority()) {
											standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatus("Listen");
											// assign standby status to the rest of the list.
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										}
									} else {
										// No Active or Standby member: the returning group becomes
										// Active and the election sorts out the rest.
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										// assign standby status to the rest of the list.
										assignStandbyStatusOnHsrpList(hsrpVOs);
									}
								} else {
									// A lone tracking group becomes Active.
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate(new Date().getTime());
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
								}
							} else {
								// restore the priority from before the track went down.
								hsrpVO.setPriority(hsrpVO.getPreviousPriority());
								// The previous priority is set equal to the restored value. A
								// second up event without a down in between then leaves the
								// priority unchanged.
								hsrpVO.setPreviousPriority(hsrpVO.getPriority());
								// changing status on the basis of preempty and priority.
								if (hsrpVOs != null && !hsrpVOs.isEmpty()) {
									// Same preempt election as the down handler, where the
									// earliest member wins ties. Example: a restored local 110
									// against a peer at 100, both preempting, returns Active to
									// the local group. The peer goes to Listen, and the election
									// then makes it Standby.
									HsrpVO activeHsrpVO = null;
									int i = 0;
									for (final HsrpVO hsrpVO1 : hsrpVOs) {
										if (hsrpVO1 != null && hsrpVO1.isPreemtStatus()) {
											if (i == 0) {
												activeHsrpVO = hsrpVO1;
												i++;
											} else {
												if (hsrpVO1.getPriority() > activeHsrpVO.getPriority()) {
													activeHsrpVO = hsrpVO1;

												}
											}
										}
									}
									if (activeHsrpVO != null) {
										activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
										activeHsrpVO.setStatus("Active");
										activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
										activeHsrpVO.setStatusChanged(true);
										activeHsrpVO.setStatusChangeDate(new Date().getTime());
										for (final HsrpVO hsrpVO1 : hsrpVOs) {
											if (hsrpVO1 != null) {
												if (hsrpVO1.getStatus().equalsIgnoreCase("Active") && hsrpVO1 != activeHsrpVO) {
													hsrpVO1.setPreviousStatus(hsrpVO1.getStatus());
													hsrpVO1.setStatus("Listen");
													hsrpVO1.setStatusChangeCntr(hsrpVO1.getStatusChangeCntr() + 1);
													hsrpVO1.setStatusChanged(true);
													hsrpVO1.setStatusChangeDate(new Date().getTime());
												}
											}
										}
									}
									// assign standby status.
									assignStandbyStatusOnHsrpList(hsrpVOs);
								}
							}
						}
					}
				}
			} else {
				// Fallback when no group tracks this interface: only the line-protocol track
				// entries are set Up, with counter and date.
				final ArrayList<String> trackIDs = new ArrayList<String>(activeInterface.getInterfaceTrackVOs().keySet());
				for (final String trackId : trackIDs) {
					final InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
					if (interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol")) {
						interfaceTrackVO.setState("Up");
						interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
						interfaceTrackVO.setStateChangeDate(new Date());
					}
				}
			}
		} catch (final Exception e) {
			// Logs without a method label and also prints the stack trace.
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		}
	}

	/******************* This method will change the HSRP status no ip address *****************/
	public static void changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress(final InterfaceVO activeInterface) {
		// Same flow as the line-protocol shutdown handler, driven by tracks of type "ip routing"
		// when the interface address is removed. Here the fallback path checks for a missing or
		// empty track map before marking tracks Down.
		try {
			final Map<String, List<Map<String, List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface, "ip routing");
			if (trackedHsrpVos != null && !trackedHsrpVos.isEmpty()) {
				for (final String trackId : trackedHsrpVos.keySet()) {
					final List<Map<String, List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
					for (final Map<String, List<HsrpVO>> hsrpMaps : hsrpList) {
						for (final String hsrpGroupNo : hsrpMaps.keySet()) {
							final List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
							final HsrpVO hsrpVO = hsrpVOs.get(0);
							// As with line-protocol tracks, the interface's track entry is updated
							// once per tracking group.
							activeInterface.getInterfaceTrackVOs().get(trackId).setState("Down");
							activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
							hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Down");
							// A shutdown-mode track moves the group to Init (tracking shutdown)
							// and hands its role on, in the same order as the line-protocol case:
							// promote the Standby, enter Init, then re-elect.
							if (hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()) {
								if (hsrpVOs.size() >= 2) {
									if (hsrpVO.getStatus().equalsIgnoreCase("Active")) {
										if (getHsrpStatus(null, hsrpGroupNo, "Standby", hsrpVOs)) {
											final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo, "Standby", hsrpVOs);
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());

											// assign standby status to other if there are more then
											// 2 interfaces.
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											assignStandbyStatusOnHsrpList(hsrpVOs);
											// change the status of highest priority or highest ip
											// address
											final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo, "Standby", hsrpVOs);
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());

											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											// assign standby status to other if there are more then
											// 2 interfaces.
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
										hsrpVO.setStatus("Init (tracking shutdown)");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										// assign standby status to other if there are more then 2
										// interfaces.
										assignStandbyStatusOnHsrpList(hsrpVOs);
									} else {
										hsrpVO.setStatus("Init (tracking shutdown)");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										hsrpVO.setStatusChangeDate(new Date().getTime());
									}
								} else {
									hsrpVO.setStatus("Init (tracking shutdown)");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
									hsrpVO.setStatusChangeDate(new Date().getTime());
								}
							} else {
								// decreased by priority decrement of track.
								hsrpVO.setPreviousPriority(hsrpVO.getPriority());
								// Decrement mode: the previous priority was saved just above, and
								// the address-restore handler reads it back.
								final int priority = hsrpVO.getInterfaceTrackVOs().get(trackId).getPriorityDecrement();
								hsrpVO.setPriority(hsrpVO.getPriority() - priority);
								// changing status on the basis of preempty and priority.
								if (hsrpVOs != null && !hsrpVOs.isEmpty()) {
									// The preempt election matches the line-protocol handlers; the
									// earliest preempting member wins ties.
									HsrpVO activeHsrpVO = null;
									int i = 0;
									for (final HsrpVO hsrpVO1 : hsrpVOs) {
										if (hsrpVO1 != null && hsrpVO1.isPreemtStatus()) {
											if (i == 0) {
												activeHsrpVO = hsrpVO1;
												i++;
											} else {
												if (hsrpVO1.getPriority() > activeHsrpVO.getPriority()) {
													activeHsrpVO = hsrpVO1;
												}
											}
										}
									}
									if (activeHsrpVO != null) {
										activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
										activeHsrpVO.setStatus("Active");
										activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
										activeHsrpVO.setStatusChanged(true);
										activeHsrpVO.setStatusChangeDate(new Date().getTime());
										for (final HsrpVO hsrpVO1 : hsrpVOs) {
											if (hsrpVO1 != null) {
												if (hsrpVO1.getStatus().equalsIgnoreCase("Active") && hsrpVO1 != activeHsrpVO) {
													hsrpVO1.setPreviousStatus(hsrpVO1.getStatus());
													hsrpVO1.setStatus("Listen");
													hsrpVO1.setStatusChangeCntr(hsrpVO1.getStatusChangeCntr() + 1);
													hsrpVO1.setStatusChanged(true);
													hsrpVO1.setStatusChangeDate(new Date().getTime());
												}
											}
										}
									}
									// assign standby status.
									assignStandbyStatusOnHsrpList(hsrpVOs);
								}
							}
						}
					}
				}
			} else {
				// Fallback when no group tracks this interface: each "ip routing" track entry is
				// set Down, while line-protocol entries are left alone.
				if (activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()) {
					final ArrayList<String> trackIDs = new ArrayList<String>(activeInterface.getInterfaceTrackVOs().keySet());
					for (final String trackId : trackIDs) {
						final InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
						if (interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing")) {
							interfaceTrackVO.setState("Down");
							interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
							interfaceTrackVO.setStateChangeDate(new Date());
						}
					}
				}
			}

		} catch (final Exception e) {
			LOGGER.severe("Error in changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress method " + e + e.getMessage());
		}
	}

	/*********
	 * This method will change the HSRP status on the ip addess. restore the priority of the hsrp
	 * vo's
	 */
	public static void changeInterfaceTrackAndHsrpTrackStatusOnIpAddress(final InterfaceVO activeInterface) {
		// The up counterpart for "ip routing" tracks when an address is configured. It applies the
		// same promotion rules as the line-protocol no-shutdown handler. In decrement mode it
		// restores the priority saved by the no-ip-address handler.
		try {

			final Map<String, List<Map<String, List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface, "ip routing");
			if (trackedHsrpVos != null && !trackedHsrpVos.isEmpty()) {
				for (final String trackId : trackedHsrpVos.keySet()) {
					final List<Map<String, List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
					for (final Map<String, List<HsrpVO>> hsrpMaps : hsrpList) {
						for (final String hsrpGroupNo : hsrpMaps.keySet()) {
							final List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
							final HsrpVO hsrpVO = hsrpVOs.get(0);
							// The counter again grows once per group tracking this ID.
							activeInterface.getInterfaceTrackVOs().get(trackId).setState("Up");
							activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
							hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Up");
							if (hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()) {
								if (hsrpVOs.size() >= 2) {
									// Returning from a shutdown-mode track: the group takes Active
									// from the current Active only with preempt and strictly
									// higher priority; otherwise it waits in Listen.
									if (getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active", hsrpVOs)) {
										final HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active",
												hsrpVOs);
										if (hsrpVO.isPreemtStatus() && hsrpVO.getPriority() > activeHsrpVO.getPriority()) {

											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											activeHsrpVO.setStatus("Listen");

											// assign standby status to the rest of the list.
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											hsrpVO.setStatus("Listen");
											// assign standby status to other if there are more then
											// 2 interfaces.
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}
									} else if (getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby", hsrpVOs)) {
										// With only a Standby present, the higher priority of the
										// two becomes Active, and ties go to the returning group.
										final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby",
												hsrpVOs);
										if (standbyHsrpVO.getPriority() > hsrpVO.getPriority()) {
											standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatus("Listen");
											// assign standby status to the rest of the list.
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										}
									} else {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										// assign standby status to the rest of the list.
										assignStandbyStatusOnHsrpList(hsrpVOs);
									}
								} else {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate(new Date().getTime());
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);

								}
							} else {
								// restore the priority from before the track went down.
								hsrpVO.setPriority(hsrpVO.getPreviousPriority());
								// Keeping the previous priority equal to the restored value makes
								// repeated up events harmless.
								hsrpVO.setPreviousPriority(hsrpVO.getPriority());
								// changing status on the basis of preempty and priority.
								if (hsrpVOs != null && !hsrpVOs.isEmpty()) {
									// The earliest preempting member with the highest priority
									// becomes Active, and any other Active member drops to Listen.
									HsrpVO activeHsrpVO = null;
									int i = 0;
									for (final HsrpVO hsrpVO1 : hsrpVOs) {
										if (hsrpVO1 != null && hsrpVO1.isPreemtStatus()) {
											if (i == 0) {
												activeHsrpVO = hsrpVO1;
												i++;
											} else {
												if (hsrpVO1.getPriority() > activeHsrpVO.getPriority()) {
													activeHsrpVO = hsrpVO1;

												}
											}
										}
									}
									if (activeHsrpVO != null) {
										activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
										activeHsrpVO.setStatus("Active");
										activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
										activeHsrpVO.setStatusChanged(true);
										activeHsrpVO.setStatusChangeDate(new Date().getTime());
										for (final HsrpVO hsrpVO1 : hsrpVOs) {
											if (hsrpVO1 != null) {
												if (hsrpVO1.getStatus().equalsIgnoreCase("Active") && hsrpVO1 != activeHsrpVO) {
													hsrpVO1.setPreviousStatus(hsrpVO1.getStatus());
													hsrpVO1.setStatus("Listen");
													hsrpVO1.setStatusChangeCntr(hsrpVO1.getStatusChangeCntr() + 1);
													hsrpVO1.setStatusChanged(true);
													hsrpVO1.setStatusChangeDate(new Date().getTime());
												}
											}
										}
									}
									// assign standby status.
									assignStandbyStatusOnHsrpList(hsrpVOs);
								}
							}
						}
					}
				}
			} else {
				// Fallback when no group tracks this interface: only "ip routing" entries are set
				// Up.
				if (activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()) {
					final ArrayList<String> trackIDs = new ArrayList<String>(activeInterface.getInterfaceTrackVOs().keySet());
					for (final String trackId : trackIDs) {
						final InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
						if (interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing")) {
							interfaceTrackVO.setState("Up");
							interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
							interfaceTrackVO.setStateChangeDate(new Date());
						}
					}
				}
			}
		} catch (final Exception e) {
			LOGGER.severe("Error in changeInterfaceTrackAndHsrpTrackStatusOnIpAddress method " + e + e.getMessage());
		}
	}

	/****** This method calculate the last status change time.******/
	public static String lastStatusChangeTime(final long statusChangedate) {
		// Default returned when the stored timestamp lies in the future, so the difference is
		// negative.
		String retval = "00:00:02";
		final Date date = new Date();
		// Elapsed milliseconds since statusChangedate. Timestamps set in this class come from
		// Calendar or Date and are in epoch milliseconds.
		final long finalTime = date.getTime() - statusChangedate;
		// Each field is taken modulo its unit and zero-padded to two digits. Example: 3,725,000 ms
		// gives 3725 s % 60 = 5, 62 min % 60 = 2 and 1 h % 24 = 1, so "01:02:05". Hours wrap at
		// 24, so 25 hours shows as "01".
		final String diffSeconds = Long.toString((finalTime / 1000 % 60));
		final String diffMinutes = Long.toString((finalTime / (60 * 1000) % 60));
		final String diffHours = Long.toString((finalTime / (60 * 60 * 1000) % 24));
		if (finalTime >= 0)
			retval = (diffHours.length() < 2 ? "0" + diffHours : diffHours) + ":" + (diffMinutes.length() < 2 ? "0" + diffMinutes : diffMinutes) + ":"
					+ (diffSeconds.length() < 2 ? "0" + diffSeconds : diffSeconds);
		return retval;
	}

	/*********
	 * Following method will execute the HSRP with out any ip addess. This method will assign the
	 * status to the HSRP at the time of configuring HSRP with out ip address also.
	 */
	public static void executeHSRPWithoutIpAddress(final InterfaceVO activeInterface, final HsrpVO hsrpVO) {
		// Elects a status for a group that has no virtual IP of its own and may learn one from a
		// peer. The interface must be up/up and addressed. Peers come from
		// getSameNetworkGrpVersionConnectedRouters, and each must be up/up, in the same primary
		// subnet, reachable by Ping and holding a configured group of the same number and version.
		// A failing check settles the status only when it happens on the last peer, and the
		// default there is mostly Listen.
		final int groupNumber = hsrpVO.getGroupNumber();
		final Router router = (Router) activeInterface.getParentDevice();
		// The INFO banner is logged before any state changes.
		LOGGER.info("\n\n\n************************************************************************\n\n\n");
		LOGGER.info("Router :: " + router.getHostname() + " Interface :: " + activeInterface.getLocalInterfaceFullName());
		LOGGER.info(" group number :: " + groupNumber);
		LOGGER.info(" Status :: " + hsrpVO.getStatus());
		LOGGER.info("\n\n\n************************************************************************\n\n\n");

		try {
			if (activeInterface.getStatus().equalsIgnoreCase("up") && activeInterface.getProtocolStatus().equalsIgnoreCase("up")) {
				if (activeInterface.getIp() != null && !activeInterface.getIp().isEmpty()) {
					// A CopyOnWriteArrayList lets activeInterface be appended inside the loop
					// below without disturbing the for-each, which keeps walking the snapshot
					// taken when it started.
					final CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpVersionConnectedRouters(activeInterface, Integer.toString(groupNumber));
					// routerCount is the 1-based position of the peer being examined. Comparing it
					// with the list size applies a fallback only on the last peer, so an
					// unsuitable earlier peer lets the loop try the next one.
					int routerCount = 0;
					if (connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()) {
						for (final InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
							routerCount++;
							if (connectedInterfaceVO.getStatus().equalsIgnoreCase("up")
									&& connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								if (Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
										.equalsIgnoreCase(Validate.getSubNetwork(connectedInterfaceVO.getIp(), connectedInterfaceVO.getSubnet()))) {
									// Reachability is checked from this router to the peer's
									// primary IP, with an empty list, the router's getHmArpVO
									// result, null and false. An unreachable peer counts as a
									// failed check.
									final Ping ping = new Ping(activeInterface.getParentDevice(), false);

									if (ping.isreachableRouter(router, connectedInterfaceVO.getIp(), new ArrayList<>(), router.getHmArpVO(), null, false)) {
										// check whether the connected interface include connected
										// hsrp group or not.
										if (connectedInterfaceVO.getHsrpGroupList() != null && !connectedInterfaceVO.getHsrpGroupList().isEmpty()
												&& connectedInterfaceVO.getHsrpGroupList().containsKey(Integer.toString(groupNumber))) {
											final HsrpVO connectedHsrpvo = connectedInterfaceVO.getHsrpGroupList().get(Integer.toString(groupNumber));

											// check whether the connected hsrp vo has hsrp configured
											// or not.
											if (connectedHsrpvo.isHsrpconfigured()) {
												// validate the both hsrp groups with version number.
												if (hsrpVO.getVersion() == connectedHsrpvo.getVersion()) {
													// assigning sync done to all the connected
													// routers.
													assignSyncDone(connectedInterfaceVOs, Integer.toString(groupNumber));
													hsrpVO.setSyncDone(true);
													// Under the two CommonUtils.isNullorBlankSafe tests,
													// the peer's virtual IP can be copied in, so a group
													// configured without an address adopts the one its
													// peer uses.
													if (!CommonUtils.isNullorBlankSafe(hsrpVO.getIpAddress()) && CommonUtils.isNullorBlankSafe(connectedHsrpvo.getIpAddress()))
														hsrpVO.setIpAddress(connectedHsrpvo.getIpAddress());

													// get list of active routers in a list of
													// connected interface
													if (getHsrpStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Active", null)) {
														// Now its time to find the standby status,
														// localInterfaceIP etc.. to differentiate
														// between routers on a given network.
														if (getHsrpStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Standby", null)) {

															// Both an Active and a Standby already exist among
															// the peers. A preempting group with strictly higher
															// priority takes Active and pushes the old Active to
															// Standby; otherwise the group starts as Standby.
															// assignStandbyStatus then runs over the peers plus
															// this interface and keeps one Standby, chosen by
															// priority and then by the larger last octet,
															// demoting any other Standby to Listen.
															final HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber),
																	"Active", null);
															if (hsrpVO.isPreemtStatus()) {
																if (activeHsrpVO != null) {
																	// if the current hsrp vo have
																	// higher priority
																	if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
																		// Example: this group at 120 with preempt against an
																		// Active at 100. This group becomes Active, the old
																		// Active becomes Standby, and the election then
																		// weighs it against the existing Standby.
																		hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																		activeHsrpVO.setPreviousStatus(connectedHsrpvo.getStatus());
																		hsrpVO.setStatus("Active");
																		activeHsrpVO.setStatus("Standby");
																		final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																		// interfaceVOs is the same CopyOnWriteArrayList as
																		// connectedInterfaceVOs, so activeInterface is
																		// appended to the peer list itself. The break after
																		// the election ends the loop.
																		interfaceVOs.add(activeInterface);

																		assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																	} else if (hsrpVO.getPriority() == activeHsrpVO.getPriority()) {
																		// Equal priority does not preempt. The tie is left
																		// to assignStandbyStatus, where priority and last
																		// octet can make this group Standby or Listen.
																		hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																		hsrpVO.setStatus("Standby");
																		final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																		interfaceVOs.add(activeInterface);

																		assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																	} else {
																		hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																		hsrpVO.setStatus("Standby");
																		final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																		interfaceVOs.add(activeInterface);

																		assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																	}
																}
															} else {
																// Without preempt the group does not displace an
																// existing Active, whatever its priority.
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Standby");
																final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																interfaceVOs.add(activeInterface);

																assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
															}
														} else {
															// if there is no standby list find the
															// hsrp vo which has got highest
															// priority
															if (hsrpVO.isPreemtStatus()) {
																final HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs,
																		Integer.toString(groupNumber), "Active", null);
																if (activeHsrpVO != null) {
																	if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
																		hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																		activeHsrpVO.setPreviousStatus(connectedHsrpvo.getStatus());
																		hsrpVO.setStatus("Active");
																		activeHsrpVO.setStatus("Standby");
																		final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																		interfaceVOs.add(activeInterface);

																		assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																	} else if (hsrpVO.getPriority() == activeHsrpVO.getPriority()) {
																		hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																		hsrpVO.setStatus("Standby");
																		final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																		interfaceVOs.add(activeInterface);

																		assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																	} else {
																		hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																		hsrpVO.setStatus("Standby");
																		final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																		interfaceVOs.add(activeInterface);

																		assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																	}
																}
															} else {
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Standby");
																final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																interfaceVOs.add(activeInterface);
																assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
															}
														}

													} else {
														// if there is no active routers in the list
														// check whether there is any hsrp vo whose
														// status is listen from the list
														if (getHsrpStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Listen", null)) {
															// check whether there is any hsrp vo
															// whose status is standby from the list
															assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));

															// find out the hsrp vo with get status
															// standby
															final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber),
																	"Standby", null);
															if (hsrpVO.getPriority() > standbyHsrpVO.getPriority()) {
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Active");
															} else if (standbyHsrpVO.getLocalInterfaceIp() != null && !standbyHsrpVO.getLocalInterfaceIp().equals("")
																	&& hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("")) {
																final String ipArrCon[] = standbyHsrpVO.getLocalInterfaceIp().split("\\.");
																final int nDStart = Integer.parseInt(ipArrCon[3]);

																final String ipArrCur[] = hsrpVO.getLocalInterfaceIp().split("\\.");
																final int nDEnd = Integer.parseInt(ipArrCur[3]);
																if (nDStart < nDEnd) {
																	hsrpVO.setStatus("Active");
																	standbyHsrpVO.setStatus("Standby");
																} else {
																	hsrpVO.setStatus("Listen");
																	standbyHsrpVO.setStatus("Active");
																	connectedInterfaceVOs.add(activeInterface);

																	assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
																}
																// The peer's counter, date and changed flag advance
																// whichever way the octets compared.
																int statusCntr = standbyHsrpVO.getStatusChangeCntr();
																standbyHsrpVO.setStatusChangeCntr(statusCntr + 1);
																standbyHsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
																standbyHsrpVO.setStatusChanged(true);
															}
														} else {
															// No peer is Active or Listen; this branch acts only
															// when the matched peer is the last in the list. The
															// best candidate is made Standby. If it preempts,
															// this group needs priority at least equal to it to
															// become Active; otherwise the candidate takes
															// Active and this group becomes Standby. A
															// non-preempting candidate lets this group take
															// Active.
															if (routerCount == connectedInterfaceVOs.size()) {
																final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																final HsrpVO standbyHSrpVo = getHsrpVoOnBasisOfStatus(interfaceVOs, Integer.toString(groupNumber),
																		"Standby", null);
																if (standbyHSrpVo.isPreemtStatus()) {
																	if (hsrpVO.getPriority() >= standbyHSrpVo.getPriority()) {
																		hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																		hsrpVO.setStatus("Active");
																	} else {
																		hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																		hsrpVO.setStatus("Standby");
																		standbyHSrpVo.setPreviousStatus(connectedHsrpvo.getStatus());
																		standbyHSrpVo.setStatus("Active");
																		standbyHSrpVo.setStatusChangeCntr(standbyHSrpVo.getStatusChangeCntr() + 1);
																		standbyHSrpVo.setStatusChanged(true);
																		standbyHSrpVo.setStatusChangeDate(new Date().getTime());
																	}
																} else {
																	hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																	hsrpVO.setStatus("Active");
																}

															}
														}
													}
													// the group is settled once a peer with the same version is found
													break;
												} else {
													// A same-number group of a different version cannot
													// share the election, so Active is taken when this
													// is the last peer.
													if (routerCount == connectedInterfaceVOs.size()) {
														hsrpVO.setPreviousStatus(hsrpVO.getStatus());
														hsrpVO.setStatus("Active");
													}
												}
											} else {
												// The peer has the group number but not a configured
												// group, so this group waits in Listen if this is
												// the last peer.
												if (routerCount == connectedInterfaceVOs.size()) {
													hsrpVO.setPreviousStatus(hsrpVO.getStatus());
													hsrpVO.setStatus("Listen");
												}
											}
										} else {
											// The peer lacks this group number, so Listen applies
											// at the last peer.
											if (routerCount == connectedInterfaceVOs.size()) {
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Listen");
											}
										}
									} else {
										// The peer did not pass the reachability check, so Listen
										// applies at the last peer.
										if (routerCount == connectedInterfaceVOs.size()) {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Listen");
										}
									}
								} else {
									// The peer is up but in a different primary subnet, so Listen
									// applies at the last peer.
									if (routerCount == connectedInterfaceVOs.size()) {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Listen");
									}
								}
							} else {
								// The peer interface is not up/up, so Listen applies at the last
								// peer.
								if (routerCount == connectedInterfaceVOs.size()) {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Listen");
								}
							}
						}
					} else {
						// No qualifying peers at all: without a virtual IP the group waits in
						// Listen rather than taking Active.
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Listen");
					}
				} else
					// if there is no ip address on the interface then change the state to init
					// protocol not configured
					{
					hsrpVO.setPreviousStatus(hsrpVO.getStatus());
					hsrpVO.setStatus("Init (protocol not cfgd)");
				}
			} else {
				// Interface state is checked before its address, so a down interface reports Init
				// (interface down) even with no IP.
				hsrpVO.setPreviousStatus(hsrpVO.getStatus());
				hsrpVO.setStatus("Init (interface down)");
			}
			// Counter, timestamp and changed flag advance for every outcome that reaches here,
			// including Init states and peers that left the status unchanged.
			hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
			hsrpVO.setStatusChangeDate(new Date().getTime());
			hsrpVO.setStatusChanged(true);
		} catch (final Exception e) {
			// Any exception is logged, and the counter update above is then skipped.
			LOGGER.severe("Error in executeHsrpWithOutIpAddress method " + e + e.getMessage());
		}
	}

	/********** This method will execute whole procedure of Hsrp Mechanisum based with current status of HSRP ******************/
	public static void executeHsrpWithIpAddress(final InterfaceVO activeInterface, final HsrpVO hsrpVO) {
		// Elects a status for a group with its own virtual IP. The address must lie in the
		// interface's primary network, or pass the secondary-address test, or the group goes to
		// Init (virtual IP has invalid subnet) with a CLI warning. Peer screening and the election
		// otherwise follow executeHSRPWithoutIpAddress, with three differences: subnet matching
		// also considers secondary addresses, the virtual IP is shared with peers lacking one, and
		// the fallbacks, including having no peers, give Active instead of Listen.
		final int groupNumber = hsrpVO.getGroupNumber();
		final String ipAddress = hsrpVO.getIpAddress();
		final Router router = (Router) activeInterface.getParentDevice();
		// The same object as router, held as a Device for Ping and the CLI prompt.
		final Device mudActiveDevice = activeInterface.getParentDevice();
		LOGGER.info("\n\n\n************************************************************************\n\n\n");
		LOGGER.info("Router :: " + router.getHostname() + " Interface :: " + activeInterface.getLocalInterfaceFullName());
		LOGGER.info("ip addresss :: " + ipAddress + " group number :: " + groupNumber);
		LOGGER.info(" Status :: " + hsrpVO.getStatus());
		LOGGER.info("\n\n\n************************************************************************\n\n\n");

		try {
			if (activeInterface.getStatus().equalsIgnoreCase("up") && activeInterface.getProtocolStatus().equalsIgnoreCase("up")) {
				if (activeInterface.getIp() != null && !activeInterface.getIp().isEmpty()) {

					// The secondary-address condition is consulted only when the primary network
					// does not contain the virtual IP.
					if (!Validate.isSameNetwork(activeInterface.getIp(), ipAddress, activeInterface.getSubnet())
							&& !(CommonUtils.isNullorBlankSafe(activeInterface.getIpSecondaryAddress())
									&& Validate.isSameNetwork(activeInterface.getIpSecondaryAddress(), ipAddress, activeInterface.getIpSecondarySubnetmask()))) {

						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Init (virtual IP has invalid subnet)");
						// The warning is printed through the device's CLI design, and the Init
						// status is still recorded and counted below.
						mudActiveDevice.getCliDesign().restrictedCreatePrompt("% Warning: address is not within a subnet on this interface");
					} else {
						// A CopyOnWriteArrayList lets activeInterface be appended during the
						// for-each, which keeps walking its snapshot.
						final CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpVersionConnectedRouters(activeInterface, Integer.toString(groupNumber));
						// routerCount reaching the list size marks the last peer, where fallbacks
						// apply.
						int routerCount = 0;
						if (connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()) {
							for (final InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
								routerCount++;
								if (connectedInterfaceVO.getStatus().equalsIgnoreCase("up")
										&& connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
									// Unlike the path without a virtual IP, any primary or
									// secondary pairing of the two interfaces counts as the same
									// subnet.
									if (isBothRoutersAreInSameSubnet(activeInterface, connectedInterfaceVO)) {
										final Ping ping = new Ping(mudActiveDevice, false);

										if (ping.isreachableRouter(router, connectedInterfaceVO.getIp(), new ArrayList<>(), router.getHmArpVO(), null, false)) {
											// check whether the connected interface include connected
											// hsrp group or not.
											if (connectedInterfaceVO.getHsrpGroupList() != null && !connectedInterfaceVO.getHsrpGroupList().isEmpty()
													&& connectedInterfaceVO.getHsrpGroupList().containsKey(Integer.toString(groupNumber))) {
												final HsrpVO connectedHsrpvo = connectedInterfaceVO.getHsrpGroupList().get(Integer.toString(groupNumber));

												// check whether the connected hsrp vo has hsrp configured
												// or not.
												if (connectedHsrpvo.isHsrpconfigured()) {
													// validate the both hsrp groups with version number.
													if (hsrpVO.getVersion() == connectedHsrpvo.getVersion()) {
														// assigning sync done to all the connected
														// routers.
														assignSyncDone(connectedInterfaceVOs, Integer.toString(groupNumber));
														// Sync flags are set before the address is shared.
														// assignVirtualIpAddress then fills only peer groups
														// whose address is an empty, non-null string.
														hsrpVO.setSyncDone(true);
														// assign the virtual ip address to connected groups that have none

														assignVirtualIpAddress(connectedInterfaceVOs, Integer.toString(groupNumber), ipAddress);

														// get list of active routers in a list of
														// connected interface
														if (getHsrpStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Active", null)) {
															// Now its time to find the standby status,
															// localInterfaceIP etc.. to differentiate
															// between routers on a given network.
															if (getHsrpStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Standby", null)) {

																// Same decision table as the path without a virtual
																// IP. Preempt with strictly higher priority takes
																// Active and demotes the old Active to Standby.
																// Equal or lower priority, or no preempt, starts as
																// Standby. assignStandbyStatus then leaves a single
																// Standby among the peers plus this interface.
																final HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber),
																		"Active", null);
																if (hsrpVO.isPreemtStatus()) {
																	if (activeHsrpVO != null) {
																		// if the current hsrp vo have
																		// higher priority
																		if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
																			// Example: 150 with preempt against an Active at 100
																			// makes this group Active, and the former Active
																			// becomes Standby before the election.
																			hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																			activeHsrpVO.setPreviousStatus(connectedHsrpvo.getStatus());
																			hsrpVO.setStatus("Active");
																			activeHsrpVO.setStatus("Standby");
																			final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																			// This appends to connectedInterfaceVOs itself; the
																			// loop ends at the break that follows the election.
																			interfaceVOs.add(activeInterface);

																			assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																		} else if (hsrpVO.getPriority() == activeHsrpVO.getPriority()) {
																			hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																			hsrpVO.setStatus("Standby");
																			final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																			interfaceVOs.add(activeInterface);

																			assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																		} else {
																			hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																			hsrpVO.setStatus("Standby");
																			final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																			interfaceVOs.add(activeInterface);

																			assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																		}
																	}
																} else {
																	hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																	hsrpVO.setStatus("Standby");
																	final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																	interfaceVOs.add(activeInterface);

																	assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																}
															} else {
																// if there is no standby list find the
																// hsrp vo which has got highest
																// priority
																if (hsrpVO.isPreemtStatus()) {
																	// An Active peer but no Standby: the same priority
																	// rules apply, and the election then creates the
																	// Standby.
																	final HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs,
																			Integer.toString(groupNumber), "Active", null);
																	if (activeHsrpVO != null) {
																		if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
																			hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																			activeHsrpVO.setPreviousStatus(connectedHsrpvo.getStatus());
																			hsrpVO.setStatus("Active");
																			activeHsrpVO.setStatus("Standby");
																			final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																			interfaceVOs.add(activeInterface);

																			assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																		} else if (hsrpVO.getPriority() == activeHsrpVO.getPriority()) {
																			hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																			hsrpVO.setStatus("Standby");
																			final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																			interfaceVOs.add(activeInterface);

																			assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																		} else {
																			hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																			hsrpVO.setStatus("Standby");
																			final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																			interfaceVOs.add(activeInterface);

																			assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																		}
																	}
																} else {
																	hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																	hsrpVO.setStatus("Standby");
																	final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																	interfaceVOs.add(activeInterface);
																	assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																}
															}

														} else {
															// if there is no active routers in the list
															// check whether there is any hsrp vo whose
															// status is listen from the list
															if (getHsrpStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Listen", null)) {
																// check whether there is any hsrp vo
																// whose status is standby from the list
																assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));

																// find out the hsrp vo with get status
																// standby
																final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber),
																		"Standby", null);
																// No Active peer but one in Listen: the election
																// makes a Standby first. Priority, and failing that
																// the larger last octet, then decides whether this
																// group or that Standby takes Active. Example: a
																// Standby octet of 9 against this group's 4: 9 is
																// not below 4, so the peer is Active and this group
																// Listen.
																if (hsrpVO.getPriority() > standbyHsrpVO.getPriority()) {
																	hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																	hsrpVO.setStatus("Active");
																} else if (standbyHsrpVO.getLocalInterfaceIp() != null && !standbyHsrpVO.getLocalInterfaceIp().equals("")
																		&& hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("")) {
																	final String ipArrCon[] = standbyHsrpVO.getLocalInterfaceIp().split("\\.");
																	final int nDStart = Integer.parseInt(ipArrCon[3]);

																	final String ipArrCur[] = hsrpVO.getLocalInterfaceIp().split("\\.");
																	final int nDEnd = Integer.parseInt(ipArrCur[3]);
																	if (nDStart < nDEnd) {
																		hsrpVO.setStatus("Active");
																		standbyHsrpVO.setStatus("Standby");
																	} else {
																		hsrpVO.setStatus("Listen");
																		standbyHsrpVO.setStatus("Active");
																		connectedInterfaceVOs.add(activeInterface);

																		assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
																	}
																	// The Standby peer's counter and date advance
																	// whichever side won the octet comparison.
																	int statusCntr = standbyHsrpVO.getStatusChangeCntr();
																	standbyHsrpVO.setStatusChangeCntr(statusCntr + 1);
																	standbyHsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
																	standbyHsrpVO.setStatusChanged(true);
																}
															} else {
																// No peer is Active or Listen, and this acts only at
																// the last peer. A preempting Standby keeps Active
																// from this group unless this group's priority is at
																// least its own.
																if (routerCount == connectedInterfaceVOs.size()) {
																	final List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																	assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
																	final HsrpVO standbyHSrpVo = getHsrpVoOnBasisOfStatus(interfaceVOs, Integer.toString(groupNumber),
																			"Standby", null);
																	if (standbyHSrpVo.isPreemtStatus()) {
																		if (hsrpVO.getPriority() >= standbyHSrpVo.getPriority()) {
																			hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																			hsrpVO.setStatus("Active");
																		} else {
																			hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																			hsrpVO.setStatus("Standby");
																			standbyHSrpVo.setPreviousStatus(connectedHsrpvo.getStatus());
																			standbyHSrpVo.setStatus("Active");
																			standbyHSrpVo.setStatusChangeCntr(standbyHSrpVo.getStatusChangeCntr() + 1);
																			standbyHSrpVo.setStatusChanged(true);
																			standbyHSrpVo.setStatusChangeDate(new Date().getTime());
																		}
																	} else {
																		hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																		hsrpVO.setStatus("Active");
																	}

																}
															}
														}
													} else {
														// Version mismatch with the last peer: Active, since
														// the group cannot join that peer's election.
														if (routerCount == connectedInterfaceVOs.size()) {
															hsrpVO.setPreviousStatus(hsrpVO.getStatus());
															hsrpVO.setStatus("Active");
														}
													}
													// the group is settled once a configured peer is found
													break;
												} else {
													// The peer group is not configured, so this group
													// takes Active at the last peer.
													if (routerCount == connectedInterfaceVOs.size()) {
														hsrpVO.setPreviousStatus(hsrpVO.getStatus());
														hsrpVO.setStatus("Active");
													}
												}
											} else {
												// The peer lacks this group number, so Active
												// applies at the last peer.
												if (routerCount == connectedInterfaceVOs.size()) {
													hsrpVO.setPreviousStatus(hsrpVO.getStatus());
													hsrpVO.setStatus("Active");
												}
											}
										} else {
											// The peer is unreachable, so Active applies at the
											// last peer.
											if (routerCount == connectedInterfaceVOs.size()) {
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Active");
											}
										}
									} else {
										// No primary or secondary pairing matches, so Active
										// applies at the last peer.
										if (routerCount == connectedInterfaceVOs.size()) {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
										}
									}
								} else {
									// The peer is not up/up, so Active applies at the last peer.
									if (routerCount == connectedInterfaceVOs.size()) {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
									}
								}
							}
						} else {
							// With no qualifying peer, a group holding its own virtual IP becomes
							// Active.
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
						}
					}
				} else
					// if there is no ip address on the interface then change the state to init
					// protocol not configured
					{
					hsrpVO.setPreviousStatus(hsrpVO.getStatus());
					hsrpVO.setStatus("Init (protocol not cfgd)");
				}
			} else {
				hsrpVO.setPreviousStatus(hsrpVO.getStatus());
				hsrpVO.setStatus("Init (interface down)");
			}
			// Counter, date and changed flag advance for every outcome that reaches here, Init
			// states included.
			hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
			hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
			hsrpVO.setStatusChanged(true);
		} catch (final NumberFormatException e) {
			// Only NumberFormatException is caught here. Other runtime exceptions propagate to
			// executeHsrp, which logs them.
			LOGGER.severe("Error in executeHsrpWithIpAddress method " + e + e.getMessage());
		}

	}

	/********* Following method will execute the HSRP mechanisum ****/
	public static void executeHsrp(final InterfaceVO activeInterface, final HsrpVO hsrpVO) {
		final String ipAddress = hsrpVO.getIpAddress();
		try {
			// A non-empty virtual IP selects the election that validates and shares the address. A
			// null or empty one selects the election that may learn an address from a peer.
			if (ipAddress != null && !ipAddress.isEmpty())
				executeHsrpWithIpAddress(activeInterface, hsrpVO);
			else
				executeHSRPWithoutIpAddress(activeInterface, hsrpVO);
		} catch (final Exception e) {
			LOGGER.severe("Error in executeHsrp method " + e + e.getMessage());
		}

	}

	/************ Returns the connected router interfaces whose group number and version match this interface.*********/
	public static CopyOnWriteArrayList<InterfaceVO> getSameNetworkGrpVersionConnectedRouters(final InterfaceVO activeInterface, final String groupNo) {
		// Keeps peers from getConnectedRouterInterfacesList whose groupNo group is configured, has
		// the interface's HSRP version, and is in Active, Standby or Listen. A
		// CopyOnWriteArrayList is returned so the executors can append the active interface
		// mid-iteration.
		final CopyOnWriteArrayList<InterfaceVO> retInterfaceVOs = new CopyOnWriteArrayList<InterfaceVO>();
		try {
			final List<InterfaceVO> interfaceVOs = getConnectedRouterInterfacesList(activeInterface, Device.getRouters());
			for (final InterfaceVO interfaceVO : interfaceVOs) {
				final HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
				if (hsrpVO != null && hsrpVO.isHsrpconfigured() && hsrpVO.getVersion() == activeInterface.getHsrpVersionNumber()
						&& CommonUtils.isNullorBlankSafe(hsrpVO.getStatus())
						&& (hsrpVO.getStatus().equalsIgnoreCase("Active") || hsrpVO.getStatus().equalsIgnoreCase("Standby")
								|| hsrpVO.getStatus().equalsIgnoreCase("Listen")))
					retInterfaceVOs.add(interfaceVO);
			}
			return retInterfaceVOs;
		} catch (final Exception e) {
			LOGGER.severe("Error in getSameNetworkGrpVersionConnectedRouters method " + e + e.getMessage());
		}

		return retInterfaceVOs;
	}

	/************* This method will return the htrp status ****/
	public static boolean getHsrpStatus(final List<InterfaceVO> interfaceVOs, final String groupNo, final String status, final List<HsrpVO> hsrpVOs) {
		// Works in two modes. With hsrpVOs null it looks up groupNo in each interface's group map;
		// with interfaceVOs null it scans hsrpVOs directly. If both lists are given neither loop
		// runs and the result is false. If both are null the exception is logged and false is
		// returned.
		boolean isStatus = false;
		try {
			if (hsrpVOs == null) {
				for (final InterfaceVO interfaceVO : interfaceVOs) {
					final HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
					if (hsrpVO != null && hsrpVO.getStatus().equalsIgnoreCase(status))
						return true;
				}
			}
			if (interfaceVOs == null) {
				for (final HsrpVO hsrpVO : hsrpVOs) {
					if (hsrpVO != null && hsrpVO.getStatus().equalsIgnoreCase(status))
						return true;
				}
			}
		} catch (final Exception e) {
			LOGGER.severe("Error in getHsrpStatus method " + e + e.getMessage());
		}
		return isStatus;
	}

	/***** this method return the hsrp vo on the basis of status.*************/
	public static HsrpVO getHsrpVoOnBasisOfStatus(final List<InterfaceVO> interfaceVOs, final String groupNo, final String status, final List<HsrpVO> hsrpVOs) {
		// Same two modes as getHsrpStatus, but returns the first matching group in list order, or
		// null when none matches. Callers that promote the result without a null check depend on
		// an earlier getHsrpStatus or election having produced that status.
		HsrpVO retHhsrpVO = null;
		try {
			if (hsrpVOs == null) {
				for (final InterfaceVO interfaceVO : interfaceVOs) {
					final HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
					if (hsrpVO != null && hsrpVO.getStatus().equalsIgnoreCase(status))
						return hsrpVO;
				}
			}
			if (interfaceVOs == null) {
				for (final HsrpVO hsrpVO : hsrpVOs) {
					if (hsrpVO != null && hsrpVO.getStatus().equalsIgnoreCase(status))
						return hsrpVO;
				}
			}

		} catch (final Exception e) {
			LOGGER.severe("Error in getHsrpVoOnBasisOfStatus method " + e + e.getMessage());
		}
		return retHhsrpVO;
	}

	/*********
	 * In below hsrp list find out the hsrp vo which is having status other then active and init.
	 */
	public static void assignStandbyStatus(final List<InterfaceVO> interfaceVOs, final String groupNo) {
		// Standby election over the interfaces' groupNo groups. Candidates are groups that are not
		// Active and whose status does not start with "Init" (a case-sensitive prefix). The first
		// candidate seeds the choice, and a later one replaces it on strictly higher priority, or
		// on equal priority when both local IPs are known and its last octet is larger. The winner
		// becomes Standby, and any other Standby drops to Listen.
		HsrpVO standbyHsrpVo = null;
		try {
			int i = 0;
			for (final InterfaceVO interfaceVO : interfaceVOs) {
				final HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
				if (hsrpVO != null && !hsrpVO.getStatus().equalsIgnoreCase("Active") && !hsrpVO.getStatus().startsWith("Init")) {
					if (i == 0) {
						standbyHsrpVo = hsrpVO;
						i++;
					} else {
						if (standbyHsrpVo.getPriority() < hsrpVO.getPriority()) {
							standbyHsrpVo = hsrpVO;
						} else if ((hsrpVO.getPriority() == standbyHsrpVo.getPriority()) && hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("")
								&& standbyHsrpVo.getLocalInterfaceIp() != null && !standbyHsrpVo.getLocalInterfaceIp().equals("")) {
							final String ipArrCon[] = hsrpVO.getLocalInterfaceIp().split("\\.");
							final int nDStart = Integer.parseInt(ipArrCon[3]);

							final String ipArrCur[] = standbyHsrpVo.getLocalInterfaceIp().split("\\.");
							final int nDEnd = Integer.parseInt(ipArrCur[3]);

							if (nDStart > nDEnd) {
								standbyHsrpVo = hsrpVO;
							}
						}
					}
				}
			}
			// The chosen group is rewritten even when it was already Standby, so its counter still
			// advances.
			if (standbyHsrpVo != null) {
				standbyHsrpVo.setPreviousStatus(standbyHsrpVo.getStatus());
				standbyHsrpVo.setStatus("Standby");
				standbyHsrpVo.setStatusChangeCntr(standbyHsrpVo.getStatusChangeCntr() + 1);
				standbyHsrpVo.setStatusChanged(true);
				standbyHsrpVo.setStatusChangeDate(new Date().getTime());
				for (final InterfaceVO interfaceVO : interfaceVOs) {
					final HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
					if (hsrpVO != null) {
						// Identity comparison keeps the winner, while any earlier Standby becomes
						// Listen.
						if (hsrpVO.getStatus().equalsIgnoreCase("Standby") && hsrpVO != standbyHsrpVo) {
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Listen");
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
							hsrpVO.setStatusChanged(true);
							hsrpVO.setStatusChangeDate(new Date().getTime());
						}
					}
				}
			}

		} catch (final NumberFormatException e) {
			// Only octet parsing errors are caught; other runtime exceptions reach the caller.
			LOGGER.severe("Error in assignStandbyStatus method " + e + e.getMessage());
		}
	}

	/*********
	 * In below hsrp list find out the hsrp vo which is having status other then active and init.
	 */
	public static void assignStandbyStatusOnHsrpList(final List<HsrpVO> hsrpVOs) {
		// Same election as assignStandbyStatus, but over HsrpVO lists such as those built by
		// getGroupListOfHsrpBasedOnConnectedInterfaces and getConnectedHsrpVos. Null elements are
		// skipped in both passes.
		HsrpVO standbyHsrpVo = null;
		try {
			int i = 0;
			for (final HsrpVO hsrpVO : hsrpVOs) {
				if (hsrpVO != null && !hsrpVO.getStatus().equalsIgnoreCase("Active") && !hsrpVO.getStatus().startsWith("Init")) {
					if (i == 0) {
						standbyHsrpVo = hsrpVO;
						i++;
					} else {
						// Priority decides first, and the last-octet tie-break needs both local
						// interface IPs. Example: two Listen groups at 100 with local IPs ending
						// .4 and .7 leave the .7 group Standby.
						if (standbyHsrpVo.getPriority() < hsrpVO.getPriority()) {
							standbyHsrpVo = hsrpVO;
						} else if ((hsrpVO.getPriority() == standbyHsrpVo.getPriority()) && hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("")
								&& standbyHsrpVo.getLocalInterfaceIp() != null && !standbyHsrpVo.getLocalInterfaceIp().equals("")) {
							final String ipArrCon[] = hsrpVO.getLocalInterfaceIp().split("\\.");
							final int nDStart = Integer.parseInt(ipArrCon[3]);

							final String ipArrCur[] = standbyHsrpVo.getLocalInterfaceIp().split("\\.");
							final int nDEnd = Integer.parseInt(ipArrCur[3]);

							if (nDStart > nDEnd) {
								standbyHsrpVo = hsrpVO;
							}
						}
					}
				}
			}
			// A group already Standby is rewritten and counted again, and an older Standby
			// elsewhere in the list drops to Listen.
			if (standbyHsrpVo != null) {
				standbyHsrpVo.setPreviousStatus(standbyHsrpVo.getStatus());
				standbyHsrpVo.setStatus("Standby");
				standbyHsrpVo.setStatusChangeCntr(standbyHsrpVo.getStatusChangeCntr() + 1);
				standbyHsrpVo.setStatusChanged(true);
				standbyHsrpVo.setStatusChangeDate(new Date().getTime());
				for (final HsrpVO hsrpVO : hsrpVOs) {
					if (hsrpVO != null) {
						if (hsrpVO.getStatus().equalsIgnoreCase("Standby") && hsrpVO != standbyHsrpVo) {
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Listen");
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
							hsrpVO.setStatusChanged(true);
							hsrpVO.setStatusChangeDate(new Date().getTime());
						}
					}
				}
			}

		} catch (final NumberFormatException e) {
			// Only octet parsing errors are caught here; other runtime exceptions propagate to the
			// caller.
			LOGGER.severe("Error in assignStandbyStatusOnHsrpList method " + e + e.getMessage());
		}
	}

	/************** This method is used for assigning the ip address ****/
	public static void assignVirtualIpAddress(final List<InterfaceVO> interfaceVOs, final String groupNo, final String ipAddress) {
		// Gives ipAddress to peers whose group holds an empty string. Groups with a null address
		// or any other address keep theirs.
		try {
			for (final InterfaceVO interfaceVO : interfaceVOs) {
				final HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
				if (hsrpVO != null && hsrpVO.getIpAddress() != null && hsrpVO.getIpAddress().isEmpty())
					hsrpVO.setIpAddress(ipAddress);
			}

		} catch (final Exception e) {
			LOGGER.severe("Error in assignVirtualIpAddress method " + e + e.getMessage());
		}

	}

	/************* This method is used for assigning the sync done to all the entry on the perticular list of interfaces.*/
	public static void assignSyncDone(final List<InterfaceVO> interfaceVOs, final String groupNo) {
		// Marks each listed interface's groupNo group as synced; interfaces without the group are
		// skipped.
		try {
			for (final InterfaceVO interfaceVO : interfaceVOs) {
				final HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
				if (hsrpVO != null)
					hsrpVO.setSyncDone(true);
			}

		} catch (final Exception e) {

			LOGGER.severe("Error in assignSyncDone method " + e + e.getMessage());
		}
	}

	/*************** This method assign priority on the basis of preempt status and statup computation *****************/
	public static void assignPriority(final InterfaceVO activeInterface, final String groupNO) {
		// Re-elects Active for groupNO using the local-first list from
		// getGroupListOfHsrpBasedOnConnectedInterfaces. The highest-priority preempting member
		// becomes Active, the earliest winning ties, and any other Active drops to Listen.
		// assignStandbyStatusOnHsrpList then fills Standby. When no member preempts, Active is
		// left as is and only the standby election runs.
		Map<String, List<HsrpVO>> hsrpMap = new HashMap<String, List<HsrpVO>>();
		try {
			hsrpMap = getGroupListOfHsrpBasedOnConnectedInterfaces(activeInterface);
			if (hsrpMap != null && !hsrpMap.isEmpty()) {
				final List<HsrpVO> hsrpVOs = hsrpMap.get(groupNO);
				if (hsrpVOs != null && !hsrpVOs.isEmpty()) {
					HsrpVO activeHsrpVO = null;
					int i = 0;
					// Example: local at 120 with preempt, and peers at 110 with preempt and 130
					// without. The 130 peer is ignored, the local group beats 110 and becomes
					// Active.
					for (final HsrpVO hsrpVO : hsrpVOs) {
						if (hsrpVO.isPreemtStatus()) {
							if (i == 0) {
								activeHsrpVO = hsrpVO;
								i++;
							} else {
								if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
									activeHsrpVO = hsrpVO;

								}
							}
						}
					}
					if (activeHsrpVO != null) {
						activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
						activeHsrpVO.setStatus("Active");
						activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
						activeHsrpVO.setStatusChanged(true);
						activeHsrpVO.setStatusChangeDate(new Date().getTime());
						for (final HsrpVO hsrpVO : hsrpVOs) {
							if (hsrpVO != null) {
								if (hsrpVO.getStatus().equalsIgnoreCase("Active") && hsrpVO != activeHsrpVO) {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Listen");
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate(new Date().getTime());
								}
							}
						}
					}
					assignStandbyStatusOnHsrpList(hsrpVOs);
				}
			}
		} catch (final Exception e) {

			LOGGER.severe("Error in assignPriority method " + e + e.getMessage());
		}
	}

	/************ Returns the connected router interfaces whose group number matches and whose version is the given one.*********/
	public static ArrayList<InterfaceVO> getSameNetworkGrpVersionConnectedRouters(final InterfaceVO activeInterface, final String groupNo, final int version) {
		// Variant of the two-argument lookup that matches an explicit version and returns a plain
		// ArrayList instead of a CopyOnWriteArrayList.
		final ArrayList<InterfaceVO> retInterfaceVOs = new ArrayList<InterfaceVO>();
		try {
			final List<InterfaceVO> interfaceVOs = getConnectedRouterInterfacesList(activeInterface, Device.getRouters());
			for (final InterfaceVO interfaceVO : interfaceVOs) {
				final HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
				if (hsrpVO != null && hsrpVO.isHsrpconfigured() && hsrpVO.getVersion() == version && CommonUtils.isNullorBlankSafe(hsrpVO.getStatus())
						&& (hsrpVO.getStatus().equalsIgnoreCase("Active") || hsrpVO.getStatus().equalsIgnoreCase("Standby")
								|| hsrpVO.getStatus().equalsIgnoreCase("Listen")))
					retInterfaceVOs.add(interfaceVO);
			}
			return retInterfaceVOs;
		} catch (final Exception e) {
			LOGGER.severe("Error in getSameNetworkGrpVersionConnectedRouters method " + e + e.getMessage());
		}

		return retInterfaceVOs;
	}

	/***
	 * This method check all the routers in a current router and returns the message whether ip
	 * address is already assigned or not .
	 */
	public static String validateIpAddressForHsrpAndGlbp(final InterfaceVO activeInterface, final String ipAddress, final boolean isHsrp, final boolean isGlbp) {
		// Checks ipAddress against the virtual IPs of HSRP groups when isHsrp is set and GLBP
		// groups when isGlbp is set, on every port of the interface's router, the interface itself
		// included. Returns a message naming the first port that holds the address. Returns null,
		// not an empty string, when nothing matches or an exception is logged.
		final Router router = (Router) activeInterface.getParentDevice();
		try {

			for (final Object interfaceKey : router.getPorts().keySet()) {
				final InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());

				// HSRP groups are checked before GLBP groups on each port, so a port holding the
				// address in both is reported with one message.
				if (isHsrp) {
					for (final Iterator groupKeys = interfaceVO.getHsrpGroupList().keySet().iterator(); groupKeys.hasNext();) {
						final String groupKey = (String) groupKeys.next();
						final HsrpVO hsrpVO = (HsrpVO) interfaceVO.getHsrpGroupList().get(groupKey);
						if (hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress))
							return "% " + ipAddress + " is assigned to another application on " + interfaceVO.getLocalInterfaceFullName();
					}
				}

				if (isGlbp) {
					for (final Iterator groupKeys = interfaceVO.getGlbpGroupMap().keySet().iterator(); groupKeys.hasNext();) {
						final String groupKey = (String) groupKeys.next();
						final GLBPVO glbpVO = (GLBPVO) interfaceVO.getGlbpGroupMap().get(groupKey);
						if (glbpVO.getIpAddress().equalsIgnoreCase(ipAddress))
							return "% " + ipAddress + " is assigned to another application on " + interfaceVO.getLocalInterfaceFullName();
					}

				}
			}
		} catch (final Exception e) {
			LOGGER.severe("Error in validateIpAddressForHsrp method " + e + e.getMessage());
		}
		return null;
	}

	/**
	 * changed based on IP address
	 **/
	public static void changeHsrpStatusOnIpAddress(final InterfaceVO activeInterface) {
		// Re-evaluates each group after the interface address changes. If the new address and the
		// virtual IP give the same subnet under the interface mask, the group's local IP is
		// refreshed and only a group in Init is re-run. Otherwise the group is re-run and
		// re-elected against peers in the new subnet. The network the interface left, found
		// through same-port interfaces in other subnets, then gets its own Active and Standby.
		try {
			for (final Iterator iterator = activeInterface.getHsrpGroupList().keySet().iterator(); iterator.hasNext();) {
				final String groupKey = (String) iterator.next();
				final HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(groupKey);
				// Both addresses are masked with the interface's own subnet mask, so the virtual
				// IP is judged against the new interface network.
				if (Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
						.equalsIgnoreCase(Validate.getSubNetwork(hsrpVO.getIpAddress(), activeInterface.getSubnet()))) {
					hsrpVO.setLocalInterfaceIp(activeInterface.getIp());
					// A group already Active, Standby or Listen keeps its role; only one in an
					// Init state is re-elected.
					if (hsrpVO.getStatus().startsWith("Init"))
						executeHsrp(activeInterface, hsrpVO);
				} else {
					// The group runs through executeHsrp first, and the peer-based re-election
					// below then overrides its status where a peer exists.
					executeHsrp(activeInterface, hsrpVO);
					// collect the same interfaces of other routers that lie in a different subnet.
					final List<InterfaceVO> list = new ArrayList<InterfaceVO>();
					// Collects same-port interfaces on other routers whose subnet differs from the
					// new one. Element 0 later stands for the network the interface left.
					for (final Router router : Device.getRouters()) {
						final InterfaceVO interfaceVO = router.getPorts().get(activeInterface.getMStrKey());
						if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("") && !activeInterface.getIp().equals(interfaceVO.getIp())
								&& !Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
										.equalsIgnoreCase(Validate.getSubNetwork(interfaceVO.getIp(), interfaceVO.getSubnet())))
							list.add(interfaceVO);
					}

					// Peers in the new subnet. The list is a CopyOnWriteArrayList, so appending
					// activeInterface below is allowed.
					final List<InterfaceVO> currentNetworkList = getSameNetworkGrpVersionConnectedRouters(activeInterface, hsrpVO.getGroupNumber() + "");
					if (currentNetworkList != null && !currentNetworkList.isEmpty()) {
						// With an Active peer, a preempting group with strictly higher priority
						// takes Active and the old Active becomes Listen; otherwise this group is
						// Listen. Either way, the election over the peers plus this interface then
						// picks Standby.
						if (getHsrpStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Active", null)) {
							final HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Active", null);
							if (hsrpVO.isPreemtStatus() && hsrpVO.getPriority() > activeHsrpVO.getPriority()) {

								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVO.setStatus("Active");
								hsrpVO.setStatusChanged(true);
								hsrpVO.setStatusChangeDate(new Date().getTime());
								hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
								activeHsrpVO.setStatus("Listen");

								currentNetworkList.add(activeInterface);
								// assign standby status to the rest of the list.
								assignStandbyStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()));
							} else {
								hsrpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								// assign standby status to the rest of the list.
								assignStandbyStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()));
							}
						} else if (getHsrpStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null)) {
							// With only a Standby peer, the higher priority of the two becomes
							// Active, and ties go to this group.
							final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
							if (standbyHsrpVO.getPriority() > hsrpVO.getPriority()) {
								standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeDate(new Date().getTime());
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
								hsrpVO.setStatus("Listen");
								// assign standby status to the rest of the list.
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()));
							} else {
								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVO.setStatus("Active");
								hsrpVO.setStatusChanged(true);
								hsrpVO.setStatusChangeDate(new Date().getTime());
								hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
							}
						} else {
							// No Active or Standby peer: this group takes Active, and the election
							// runs over the peers only.
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
							hsrpVO.setStatusChanged(true);
							hsrpVO.setStatusChangeDate(new Date().getTime());
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
							// assign standby status to the rest of the list.
							assignStandbyStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()));
						}
					}

					// The network the interface left is re-elected around the first interface
					// found there, so router order decides which interface that is.
					if (!list.isEmpty()) {
						final List<InterfaceVO> otherNetworkList = getSameNetworkGrpVersionConnectedRouters(list.get(0), hsrpVO.getGroupNumber() + "");
						if (otherNetworkList != null && !otherNetworkList.isEmpty()) {
							// An Active still exists there, so only Standby is re-elected.
							// Otherwise the Standby is promoted, or one is elected and then
							// promoted, and a second election refills Standby.
							if (getHsrpStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Active", null)) {
								assignStandbyStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()));
							} else if (getHsrpStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null)) {
								final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Standby",
										null);
								standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeDate(new Date().getTime());
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
								// assign standby status to the rest of the list.
								assignStandbyStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()));
							} else {
								// assign standby status to the rest of the list.
								assignStandbyStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()));

								final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Standby",
										null);
								standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeDate(new Date().getTime());
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
								// assign standby status to the rest of the list.
								assignStandbyStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()));
							}
						} else {
							// When that interface has no qualifying peers, its own group of the
							// same number becomes Active.
							final HsrpVO connectedHsrpVO = list.get(0).getHsrpGroupList().get(hsrpVO.getGroupNumber() + "");
							connectedHsrpVO.setPreviousStatus(connectedHsrpVO.getStatus());
							connectedHsrpVO.setStatus("Active");
							connectedHsrpVO.setStatusChanged(true);
							connectedHsrpVO.setStatusChangeDate(new Date().getTime());
							connectedHsrpVO.setStatusChangeCntr(connectedHsrpVO.getStatusChangeCntr() + 1);
						}
					}
				}

			}
		} catch (final Exception e) {
			LOGGER.severe("Error in changeHsrpStatusOnIpAddress method " + e + e.getMessage());
		}
	}

	/**
	 * This method will be executed at the time of ip address removal.
	 **/
	public static void changeHsrpStatusOnNoIpAddress(final InterfaceVO activeInterface) {
		// For each group, executeHsrp runs first. With the interface address gone, both election
		// paths leave the group in Init (protocol not cfgd) when the interface is up/up, or Init
		// (interface down) otherwise. The peers then refill Active and Standby in the same way as
		// the network left behind in changeHsrpStatusOnIpAddress.
		try {
			for (final Iterator iterator = activeInterface.getHsrpGroupList().keySet().iterator(); iterator.hasNext();) {
				final String groupKey = (String) iterator.next();
				final HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(groupKey);
				executeHsrp(activeInterface, hsrpVO);

				// Peers come from the list stored on the group, not from a fresh scan of the
				// routers.
				final List<InterfaceVO> connectedInterfaceVos = hsrpVO.getConnectedInterfacesList();
				if (connectedInterfaceVos != null && !connectedInterfaceVos.isEmpty()) {
					if (getHsrpStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()), "Active", null)) {
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()));
					} else if (getHsrpStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null)) {
						final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
						standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
						standbyHsrpVO.setStatus("Active");
						standbyHsrpVO.setStatusChanged(true);
						standbyHsrpVO.setStatusChangeDate(new Date().getTime());
						standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
						// assign standby status to the rest of the list.
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()));
					} else {
						// assign standby status to the rest of the list.
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()));

						final HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
						standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
						standbyHsrpVO.setStatus("Active");
						standbyHsrpVO.setStatusChanged(true);
						standbyHsrpVO.setStatusChangeDate(new Date().getTime());
						standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
						// assign standby status to the rest of the list.
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()));
					}
				}
			}
		} catch (final Exception e) {
			LOGGER.severe("Error in changeHsrpStatusOnNoIpAddress method " + e + e.getMessage());
		}
	}

	/*********
	 * Returns the interface of this router whose configured, active hsrp group owns the given
	 * virtual ip address.
	 */
	public static InterfaceVO isActiveRouter(final Router router, final String ipAddress) {
		// Scans every group on every port of router and returns the first interface whose
		// configured group has this virtual IP and status Active, ignoring case. Returns null when
		// none does, or after a logged exception.
		InterfaceVO retInterfaceVO = null;
		try {
			for (final Iterator iterator = router.getPorts().keySet().iterator(); iterator.hasNext();) {
				final Object interfaceKey = iterator.next();
				final InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
				for (final Iterator groupKeys = interfaceVO.getHsrpGroupList().keySet().iterator(); groupKeys.hasNext();) {
					final String groupKey = (String) groupKeys.next();
					final HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupKey);
					if (hsrpVO != null && hsrpVO.isHsrpconfigured() && hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty()
							&& hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
						if (hsrpVO.getStatus() != null && !hsrpVO.getStatus().isEmpty() && hsrpVO.getStatus().equalsIgnoreCase("Active"))
							return interfaceVO;
					}
				}
			}
		} catch (final Exception e) {
			LOGGER.severe("Error in isActiveRouter method " + e + e.getMessage());
		}
		return retInterfaceVO;
	}

	/****** This method check whether the active interface and connect interaface are in same subnet or not ***/
	public static boolean isBothRoutersAreInSameSubnet(final InterfaceVO activeInterface, final InterfaceVO connectInterface) {
		// Tries four pairings in order: primary with primary, primary with secondary, secondary
		// with secondary, and secondary with primary, each address masked with its own mask.
		// Returns true at the first pair whose Validate.getSubNetwork results are equal. Each
		// pairing first passes both addresses through CommonUtils.isNullorBlankSafe. Returns false
		// when none matches or after a logged exception.
		try {
			if (CommonUtils.isNullorBlankSafe(activeInterface.getIp()) && CommonUtils.isNullorBlankSafe(connectInterface.getIp())
					&& Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
							.equalsIgnoreCase(Validate.getSubNetwork(connectInterface.getIp(), connectInterface.getSubnet())))
				return true;

			if (CommonUtils.isNullorBlankSafe(activeInterface.getIp()) && CommonUtils.isNullorBlankSafe(connectInterface.getIpSecondaryAddress())
					&& Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet()).equalsIgnoreCase(
							Validate.getSubNetwork(connectInterface.getIpSecondaryAddress(), connectInterface.getIpSecondarySubnetmask())))
				return true;

			if (CommonUtils.isNullorBlankSafe(activeInterface.getIpSecondaryAddress()) && CommonUtils.isNullorBlankSafe(connectInterface.getIpSecondaryAddress())
					&& Validate.getSubNetwork(activeInterface.getIpSecondaryAddress(), activeInterface.getIpSecondarySubnetmask()).equalsIgnoreCase(
							Validate.getSubNetwork(connectInterface.getIpSecondaryAddress(), connectInterface.getIpSecondarySubnetmask())))
				return true;
			if (CommonUtils.isNullorBlankSafe(activeInterface.getIpSecondaryAddress()) && CommonUtils.isNullorBlankSafe(connectInterface.getIp())
					&& Validate.getSubNetwork(activeInterface.getIpSecondaryAddress(), activeInterface.getIpSecondarySubnetmask())
							.equalsIgnoreCase(Validate.getSubNetwork(connectInterface.getIp(), connectInterface.getSubnet())))
				return true;

			return false;
		} catch (final Exception e) {
			LOGGER.severe("Error in isBothRoutersAreInSameSubnet method " + e + e.getMessage());
		}
		return false;
	}

	/******* This method validate mipAddress. *****/
	public static String validateIpAddress(final String ipAddress, final InterfaceVO activeInterface) {
		// Runs the checks in a fixed order and returns the first message. The checks are: a
		// virtual IP already used by an HSRP group, a clash with an interface address, use by a
		// GLBP group, equality with the interface's network or last address, and a leading 127. An
		// empty string is returned when no check produced a message.
		try {
			String overlapedWithHSrpIp = "";
			// Passes null and 0 for the list and group number; validateVirtualIpAddress builds its
			// result from the router, the address and the interface.
			overlapedWithHSrpIp = HSRPUtil.validateVirtualIpAddress((Router) activeInterface.getParentDevice(), null, ipAddress, activeInterface, 0);
			// the error message returned only if the ip is already assigned to interface
			if (CommonUtils.isNullorBlankSafe(overlapedWithHSrpIp)) {
				return overlapedWithHSrpIp;
			}
			String overlapedWithInterfaceIp = "";
			// Reached only when the HSRP check returned nothing. The same CommonUtils test decides
			// whether the overlap message is returned.
			overlapedWithInterfaceIp = HSRPUtil.checkOverlappingIp(activeInterface, ipAddress);
			if (CommonUtils.isNullorBlankSafe(overlapedWithInterfaceIp)) {
				return overlapedWithInterfaceIp;
			}
			final Router router = (Router) activeInterface.getParentDevice();
			for (final Iterator iterator = router.getPorts().keySet().iterator(); iterator.hasNext();) {
				final Object interfaceKey = iterator.next();
				final InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
				// GLBP groups on every port, the active one included, are compared ignoring case,
				// with the same wording as validateIpAddressForHsrpAndGlbp.
				for (final Iterator groupKeys = interfaceVO.getGlbpGroupMap().keySet().iterator(); groupKeys.hasNext();) {
					final String groupKey = (String) groupKeys.next();
					final GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(groupKey);
					if (glbpVO.getIpAddress().equalsIgnoreCase(ipAddress))
						return "% " + ipAddress + " is assigned to another application on " + interfaceVO.getLocalInterfaceFullName();
				}
			}
			if (ipAddress.equalsIgnoreCase(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()))
					|| ipAddress.equalsIgnoreCase(Validate.getLastIpAddress(activeInterface.getIp(), activeInterface.getSubnet())))
				return "% address cannot equal interface broadcast address";

			else if (ipAddress.startsWith("127"))
				return "% " + ipAddress + " is not valid host address";

		} catch (final Exception e) {
			LOGGER.severe("Error in validateIpAddress method " + e + e.getMessage());
		}
		// Also reached after a logged exception, so an empty string does not show that every check
		// ran.
		return "";
	}
}
