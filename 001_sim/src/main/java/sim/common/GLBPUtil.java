/*
 * Simulates GLBP group elections and forwarder tables for router interfaces, using static methods
 * that change the InterfaceVO and GLBPVO objects they are given or reach through
 * Device.getRouters(). Interface and group events enter through the execute* and change* methods.
 * These gather the reachable peer interfaces that sit on the same port key on other routers, run
 * an Active, Standby and Listen election by preemption, priority and last address octet, and then
 * rebuild each group's forwarder list. Peer discovery goes through Ping reachability and ARP maps,
 * so results depend on the simulated topology at call time. Most methods catch exceptions and only
 * log them, so a failure midway leaves the updates made before it in place.
 */
package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import sim.command.Ping;
import sim.vo.Device;
import sim.vo.GLBPVO;
import sim.vo.InterfaceTrackVO;
import sim.vo.InterfaceVO;
import sim.vo.Router;

/**
 * Has no instance fields and all members are static, so all GLBP state lives in the value objects
 * passed to its methods.
 */
public class GLBPUtil implements Serializable{

	private static final long serialVersionUID = 1077860184102286908L;
	/**
	 * Errors caught in the methods below are reported here at SEVERE level instead of being
	 * rethrown.
	 */
	private static final Logger LOGGER = Logger.getLogger(GLBPUtil.class.getName());

	public static final String GLBP_IP = "glbp_ip";
	public static final String GLBP_PREEMPT = "glbp_preempt";
	public static final String GLBP_PRIORITY = "glbp_priority";
	public static final String GLBP_NO_IP = "glbp_no_ip";
	public static final String GLBP_NO_PREEMPT = "glbp_no_preempt";
	public static final String GLBP_NO_PRIORITY = "glbp_no_priority";
	public static final String GLBP_WTNG_TRACK = "glbp_wtng_track";
	public static final String GLBP_NO_WTNG_TRACK = "glbp_no_wtng_track";


	/**
	 * Checks a proposed virtual IP for a group on activeInterface and returns a "% ..." message on
	 * rejection, or an empty string when no check rejects it. The checks run in order and the
	 * first failure wins: overlap with interface addresses, the shared HSRP/GLBP address check,
	 * the subnet's network and last address from Validate, a 127 prefix, and reuse of the same
	 * address by any GLBP group on any port of the parent router. An exception is logged and also
	 * yields the empty string.
	 */
	public static String validateIpAddress(String ipAddress, InterfaceVO activeInterface) {
		try{
			String overlapedWithInterfaceIp = "";

			overlapedWithInterfaceIp = HSRPUtil.checkOverlappingIp(activeInterface, ipAddress);
			// Any text for which isNullorBlankSafe holds is returned as the rejection message;
			// otherwise validation moves on to the next check.
			if(CommonUtils.isNullorBlankSafe(overlapedWithInterfaceIp))
				return overlapedWithInterfaceIp;

			String overlapedWithHSrpIp = "";

			overlapedWithHSrpIp = HSRPUtil.validateIpAddressForHsrpAndGlbp(activeInterface, ipAddress, true, false);
			if(CommonUtils.isNullorBlankSafe(overlapedWithHSrpIp))
				return overlapedWithHSrpIp;
			// Both boundary addresses are computed from the interface's own IP and mask, and
			// either one leads to the broadcast message at the bottom of this branch.
			if(!ipAddress.equalsIgnoreCase(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet())) && !ipAddress.equalsIgnoreCase(Validate.getLastIpAddress(activeInterface.getIp(), activeInterface.getSubnet()))){
				// The test is a plain text prefix, so any address whose characters start with 127
				// is refused.
				if(ipAddress.startsWith("127")){
					return "% "+ipAddress+" is not valid host address";
				} else {
					Router router = (Router) activeInterface.getParentDevice();
					// Every port of the parent router is scanned, including activeInterface
					// itself; the message names the other interface only when the clash is on a
					// different port.
					for (Object interfaceKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
						for (String groupKey : interfaceVO.getGlbpGroupMap().keySet()) {
							GLBPVO  glbpvo = interfaceVO.getGlbpGroupMap().get(groupKey);
							if(interfaceVO.equals(activeInterface)){
								if(glbpvo.getIpAddress().equalsIgnoreCase(ipAddress)){
									return "% Address "+ipAddress+" in group "+glbpvo.getGroupNumber();
								}
							} else {
								if(glbpvo.getIpAddress().equalsIgnoreCase(ipAddress)){
									return "% Address "+ipAddress+" in group "+glbpvo.getGroupNumber() + " - interface " + interfaceVO.getLocalInterfaceFullName();
								}
							}
						}
					}
				}
			} else {
				return "% address cannot equal interface broadcast address";
			}

		} catch(Exception e){
			LOGGER.severe("Error in validateIpAddress method "+e+e.getMessage());
		}
		return "";
	}

	/**
	 * Runs the election for a group that already has a virtual IP. The group leaves Init only when
	 * the interface is up at status and protocol level, has an IP, and the virtual IP lies in the
	 * primary subnet or a secondary subnet; each failed precondition sets its own Init status
	 * instead. The first peer that is up, in the same subnet, reachable and has the group
	 * configured drives the election and ends the loop. If no peer qualifies, the local group
	 * becomes Active.
	 */
	public static void executeGLBPWithIpAddress(InterfaceVO activeInterface, GLBPVO glbpvo){
		int groupNumber = glbpvo.getGroupNumber();
		String ipAddress = glbpvo.getIpAddress();	
		Router router = (Router) activeInterface.getParentDevice();
		// Same object as router; the Router cast is needed for ports and the ARP map, the Device
		// form for Ping and the CLI prompt.
		Device mudActiveDevice = activeInterface.getParentDevice();

		// Only NumberFormatException is caught here; other runtime failures reach the caller,
		// which in executeGlbp logs them.
		try {
			// Status and protocol are compared ignoring case, so "UP" and "up" both pass.
			if(activeInterface.getStatus().equalsIgnoreCase("up") && activeInterface.getProtocolStatus().equalsIgnoreCase("up")){
				if(activeInterface.getIp() != null && !activeInterface.getIp().isEmpty()){
					// The secondary subnet is tried only when isNullorBlankSafe holds for the
					// secondary address, so otherwise the virtual IP must lie in the primary
					// subnet.
					if (Validate.isSameNetwork(activeInterface.getIp(), ipAddress, activeInterface.getSubnet()) || (CommonUtils.isNullorBlankSafe(activeInterface.getIpSecondaryAddress()) && Validate.isSameNetwork(activeInterface.getIpSecondaryAddress(), ipAddress, activeInterface.getIpSecondarySubnetmask()))) {
						// Peers come back already limited to reachable same-port interfaces whose
						// group is configured and Active, Standby, Listen or Disabled.
						CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpConnectedRouters(activeInterface, Integer.toString(groupNumber));
						// routerCount is the 1-based position of the current peer; a fallback
						// branch that sees it equal to the list size is on the last peer, so the
						// local group becomes Active only after every peer failed a test. Example:
						// two peers that both fail the ping reach 2 == 2 on the second pass, and
						// the local group becomes Active.
						int routerCount = 0;
						if(connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()){
							// The list is a CopyOnWriteArrayList, so the for-each walks a
							// snapshot; adding activeInterface inside the loop neither throws nor
							// makes the loop visit it.
							for (InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
								routerCount++;
								if(connectedInterfaceVO.getStatus().equalsIgnoreCase("up") && connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")){
									if(HSRPUtil.isBothRoutersAreInSameSubnet(activeInterface, connectedInterfaceVO)){
										Ping ping = new  Ping(mudActiveDevice, false);
										// Reachability is tested from the local router with its
										// own ARP map, passing a fresh empty list on each call.
										if(ping.isreachableRouter(router, connectedInterfaceVO.getIp(), new ArrayList<>(), router.getHmArpVO(), null, false)){
											// A peer whose group map lacks this group number falls
											// to the last-peer fallback below.
											if(connectedInterfaceVO.getGlbpGroupMap() != null && !connectedInterfaceVO.getGlbpGroupMap().isEmpty() && connectedInterfaceVO.getGlbpGroupMap().containsKey(Integer.toString(groupNumber))){
												GLBPVO connectedGlbpvo = connectedInterfaceVO.getGlbpGroupMap().get(Integer.toString(groupNumber));
												if(connectedGlbpvo.isGLBPconfigured()){
													// All peer groups and the local one are flagged as
													// synced, and peers without a virtual IP receive
													// this one, before any status is read for the
													// election.
													assignSyncDone(connectedInterfaceVOs, Integer.toString(groupNumber));
													glbpvo.setSyncDone(true);
													assignVirtualIpAddress(connectedInterfaceVOs, Integer.toString(groupNumber), ipAddress);
													// Active and Standby both exist: a preempting local
													// group with strictly higher priority than the
													// Active takes over and the old Active drops to
													// Listen, otherwise it joins as Listen. Without
													// preemption it is set to Standby, and
													// assignStandbyStatus then picks the real Standby,
													// which may turn it into Listen. Example: local 120
													// preempting against Active 100 becomes Active;
													// local 100 against Active 100 becomes Listen, since
													// ties never preempt.
													if(getGlbpStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Active", null)){
														if(getGlbpStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Standby", null)){
															if(glbpvo.isPreemtStatus()){
																GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Active", null);
																if(activeGlbpVO != null){
																	// Strict comparison, so equal priority never takes
																	// over an existing Active.
																	if(glbpvo.getPriority() > activeGlbpVO.getPriority()){
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		activeGlbpVO.setPreviousStatus(connectedGlbpvo.getStatus());
																		glbpvo.setStatus("Active");
																		activeGlbpVO.setStatus("Listen");
																		// The local interface is appended so that it takes
																		// part in the standby election that follows.
																		connectedInterfaceVOs.add(activeInterface);
																		assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
																		// Leaves the peer loop right after a takeover; the
																		// other outcomes leave it through the break after
																		// the whole election.
																		break;
																	} else {
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		glbpvo.setStatus("Listen");
																		connectedInterfaceVOs.add(activeInterface);
																		assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
																	}
																}
															} else {
																glbpvo.setPreviousStatus(glbpvo.getStatus());
																glbpvo.setStatus("Standby");
																connectedInterfaceVOs.add(activeInterface);
																assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
															}
														} else {
															// Active exists but no Standby: the same preemption
															// rule applies, and a non-preempting group starts as
															// Listen before assignStandbyStatus picks the
															// Standby among all non-Active groups, the local one
															// included.
															if(glbpvo.isPreemtStatus()){
																GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Active", null);
																if(activeGlbpVO != null){
																	if(glbpvo.getPriority() > activeGlbpVO.getPriority()){
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		activeGlbpVO.setPreviousStatus(connectedGlbpvo.getStatus());
																		glbpvo.setStatus("Active");
																		activeGlbpVO.setStatus("Listen");
																		connectedInterfaceVOs.add(activeInterface);
																		assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
																		break;
																	} else {
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		glbpvo.setStatus("Listen");
																		connectedInterfaceVOs.add(activeInterface);
																		assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
																	}
																}	
															} else {
																glbpvo.setPreviousStatus(glbpvo.getStatus());
																glbpvo.setStatus("Listen");
																connectedInterfaceVOs.add(activeInterface);
																assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
															}
														}
													} else {
														// With no Active yet, the local group and the
														// elected Standby compete. The local group wins on
														// equal priority, and it also wins outright when
														// that Standby does not preempt. The election runs
														// here, on the first reachable configured peer, since
														// the loop ends after it.
														assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
														GLBPVO standbyGlbpVo = getGlbpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Standby", null);
														if(standbyGlbpVo.isPreemtStatus()){
															if(glbpvo.getPriority() >= standbyGlbpVo.getPriority()){
																glbpvo.setPreviousStatus(glbpvo.getStatus());
																glbpvo.setStatus("Active");
															} else {
																glbpvo.setPreviousStatus(glbpvo.getStatus());
																glbpvo.setStatus("Listen");
																standbyGlbpVo.setPreviousStatus(connectedGlbpvo.getStatus());
																standbyGlbpVo.setStatus("Active");
																// The promoted peer also gets its changed flag and
																// date set here, since it does not pass through the
																// common bookkeeping at the end of this method.
																standbyGlbpVo.setStatusChangeCntr(glbpvo.getStatusChangeCntr() + 1);
																standbyGlbpVo.setStatusChanged(true);
																standbyGlbpVo.setStatusChangeDate(new Date().getTime());
																connectedInterfaceVOs.add(activeInterface);
																assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
																break;
															}
														} else {
															glbpvo.setPreviousStatus(glbpvo.getStatus());
															glbpvo.setStatus("Active");
														}
													}
													// Any configured peer ends the loop after one
													// election, so later peers in the list are not
													// examined.
													break;
												} else  {
													// The peer group exists but is not configured; only
													// on the last peer does this lead to Active.
													if(routerCount == connectedInterfaceVOs.size()){
														glbpvo.setPreviousStatus(glbpvo.getStatus());
														glbpvo.setStatus("Active");
													}
												}
											} else {
												// The peer lacks this group number; same last-peer
												// rule.
												if(routerCount == connectedInterfaceVOs.size()){
													glbpvo.setPreviousStatus(glbpvo.getStatus());
													glbpvo.setStatus("Active");
												}
											}
										} else {
											// The peer did not answer the ping; same last-peer
											// rule.
											if(routerCount == connectedInterfaceVOs.size()){
												glbpvo.setPreviousStatus(glbpvo.getStatus());
												glbpvo.setStatus("Active");
											}
										}
									} else {
										// The peer is in another subnet; same last-peer rule.
										if(routerCount == connectedInterfaceVOs.size()){
											glbpvo.setPreviousStatus(glbpvo.getStatus());
											glbpvo.setStatus("Active");
										}
									}
								} else  {
									// The peer interface is down; same last-peer rule.
									if(routerCount == connectedInterfaceVOs.size()){
										glbpvo.setPreviousStatus(glbpvo.getStatus());
										glbpvo.setStatus("Active");
									}
								}
							}
						} else {
							// With no eligible peer at all, the group becomes Active at once.
							glbpvo.setPreviousStatus(glbpvo.getStatus());
							glbpvo.setStatus("Active");
						}
						// The forwarder lists of this group and its peers are rebuilt after any
						// election; the Init outcomes below skip this step.
						createGlbpForwarderMap(activeInterface, Integer.toString(groupNumber));
					} else {
						glbpvo.setPreviousStatus(glbpvo.getStatus());
						glbpvo.setStatus("Init (virtual IP in wrong subnet)");
						// The CLI warning is printed in addition to setting the Init status.
						mudActiveDevice.getCliDesign().createPrompt("% Warning: address is not within a subnet on this interface");
					}
				} else {
					glbpvo.setPreviousStatus(glbpvo.getStatus());
					glbpvo.setStatus("Init (interface IP not cfgd)");
				}
			} else {
				glbpvo.setPreviousStatus(glbpvo.getStatus());
				glbpvo.setStatus("Init (interface down)");
			}
			// This bookkeeping runs for every outcome above, including the Init ones.
			glbpvo.setStatusChangeCntr(glbpvo.getStatusChangeCntr() + 1);
			glbpvo.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
			glbpvo.setStatusChanged(true);
		} catch (NumberFormatException e) {
			LOGGER.severe("Error in executeGLBPWithIpAddress method "+e+e.getMessage());
		}
	}	

	/**
	 * Runs the election for a group configured without its own virtual IP, taking one from a
	 * configured peer when the checks at the copy step allow. The flow matches
	 * executeGLBPWithIpAddress, except that no subnet check applies to the virtual IP and the peer
	 * subnet test compares Validate.getSubNetwork results directly. Where that method falls back
	 * to Active, this one sets Active when isNullorBlankSafe holds for the group's address and
	 * Disabled otherwise, and the interface-down and no-IP cases use the same test to choose
	 * between Init and Disabled.
	 */
	public static void executeGLBPWithoutIpAddress(InterfaceVO activeInterface, GLBPVO glbpVO) {

		int groupNumber = glbpVO.getGroupNumber();
		Router	router = (Router) activeInterface.getParentDevice();
		try {
			// Same precondition order as the other variant: interface up, then interface IP
			// present.
			if(activeInterface.getStatus().equalsIgnoreCase("up") && activeInterface.getProtocolStatus().equalsIgnoreCase("up")){
				if(activeInterface.getIp() != null && !activeInterface.getIp().isEmpty()){

					CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpConnectedRouters(activeInterface, Integer.toString(groupNumber));
					int routerCount = 0;
					if(connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()){		
						for (InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
							routerCount++;
							if(connectedInterfaceVO.getStatus().equalsIgnoreCase("up") && connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")){
								// Peers must report the same subnetwork string for their own
								// address and mask as the local interface does.
								if(Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet()).equalsIgnoreCase(Validate.getSubNetwork(connectedInterfaceVO.getIp(), connectedInterfaceVO.getSubnet()))){

									Ping ping = new  Ping(activeInterface.getParentDevice(), false);
									// Unlike the other variant, the Ping is built on the parent
									// device fetched again, which is the same object as router.
									if(ping.isreachableRouter(router, connectedInterfaceVO.getIp(), new ArrayList<>(), router.getHmArpVO(), null, false)){
										if(connectedInterfaceVO.getGlbpGroupMap() != null && !connectedInterfaceVO.getGlbpGroupMap().isEmpty() && connectedInterfaceVO.getGlbpGroupMap().containsKey(Integer.toString(groupNumber))){
											GLBPVO connectedGlbpvo = connectedInterfaceVO.getGlbpGroupMap().get(Integer.toString(groupNumber));
											if(connectedGlbpvo.isGLBPconfigured()){
												assignSyncDone(connectedInterfaceVOs, Integer.toString(groupNumber));
												glbpVO.setSyncDone(true);
												// The peer's address is copied only when
												// isNullorBlankSafe fails for the local address and
												// holds for the peer's.
												if(!CommonUtils.isNullorBlankSafe(glbpVO.getIpAddress()) && CommonUtils.isNullorBlankSafe(connectedGlbpvo.getIpAddress()) ){
													glbpVO.setIpAddress(connectedGlbpvo.getIpAddress());
												}
												// From here on the election is the same decision
												// table as in executeGLBPWithIpAddress, without
												// spreading the virtual IP to peers.
												if(getGlbpStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Active", null)){
													if(getGlbpStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Standby", null)){
														if(glbpVO.isPreemtStatus()){
															GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Active", null);
															if(activeGlbpVO != null){
																if(glbpVO.getPriority() > activeGlbpVO.getPriority()){
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	activeGlbpVO.setPreviousStatus(connectedGlbpvo.getStatus());
																	glbpVO.setStatus("Active");
																	activeGlbpVO.setStatus("Listen");
																	connectedInterfaceVOs.add(activeInterface);
																	assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
																	break;
																} else {
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	glbpVO.setStatus("Listen");
																	connectedInterfaceVOs.add(activeInterface);
																	assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
																}
															}
														} else {
															glbpVO.setPreviousStatus(glbpVO.getStatus());
															glbpVO.setStatus("Standby");
															connectedInterfaceVOs.add(activeInterface);
															assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
														}
													} else {
														if(glbpVO.isPreemtStatus()){
															GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Active", null);
															if(activeGlbpVO != null){
																if(glbpVO.getPriority() > activeGlbpVO.getPriority()){
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	activeGlbpVO.setPreviousStatus(connectedGlbpvo.getStatus());
																	glbpVO.setStatus("Active");
																	activeGlbpVO.setStatus("Listen");
																	connectedInterfaceVOs.add(activeInterface);
																	assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
																	break;
																} else {
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	glbpVO.setStatus("Listen");
																	connectedInterfaceVOs.add(activeInterface);
																	assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
																}
															}	
														} else {
															glbpVO.setPreviousStatus(glbpVO.getStatus());
															glbpVO.setStatus("Listen");
															connectedInterfaceVOs.add(activeInterface);
															assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
														}
													}
												} else {
													// No Active among peers: a Standby is elected first,
													// then compared with the local group, which wins on
													// equal priority or when that Standby does not
													// preempt.
													assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
													GLBPVO standbyGlbpVo = getGlbpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Standby", null);
													if(standbyGlbpVo.isPreemtStatus()){
														if(glbpVO.getPriority() >= standbyGlbpVo.getPriority()){
															glbpVO.setPreviousStatus(glbpVO.getStatus());
															glbpVO.setStatus("Active");
														} else {
															glbpVO.setPreviousStatus(glbpVO.getStatus());
															glbpVO.setStatus("Listen");
															standbyGlbpVo.setPreviousStatus(connectedGlbpvo.getStatus());
															standbyGlbpVo.setStatus("Active");
															standbyGlbpVo.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
															standbyGlbpVo.setStatusChanged(true);
															standbyGlbpVo.setStatusChangeDate(new Date().getTime());
															connectedInterfaceVOs.add(activeInterface);
															assignStandbyStatus(connectedInterfaceVOs, Integer.toString(groupNumber));
															break;
														}
													} else {
														glbpVO.setPreviousStatus(glbpVO.getStatus());
														glbpVO.setStatus("Active");
													}
												}
												// Any configured peer ends the loop after one
												// election.
												break;
											} else {
												// Last-peer fallback: Active or Disabled by the
												// isNullorBlankSafe test on the group's address.
												if(routerCount == connectedInterfaceVOs.size()){
													if(CommonUtils.isNullorBlankSafe(glbpVO.getIpAddress())){
														glbpVO.setPreviousStatus(glbpVO.getStatus());
														glbpVO.setStatus("Active");
													} else {
														glbpVO.setPreviousStatus(glbpVO.getStatus());
														glbpVO.setStatus("Disabled");
													}
												}
											}
										} else {
											if(routerCount == connectedInterfaceVOs.size()){
												if(CommonUtils.isNullorBlankSafe(glbpVO.getIpAddress())){
													glbpVO.setPreviousStatus(glbpVO.getStatus());
													glbpVO.setStatus("Active");
												} else {
													glbpVO.setPreviousStatus(glbpVO.getStatus());
													glbpVO.setStatus("Disabled");
												}
											}
										}
									} else {
										if(routerCount == connectedInterfaceVOs.size()){
											if(CommonUtils.isNullorBlankSafe(glbpVO.getIpAddress())){
												glbpVO.setPreviousStatus(glbpVO.getStatus());
												glbpVO.setStatus("Active");
											} else {
												glbpVO.setPreviousStatus(glbpVO.getStatus());
												glbpVO.setStatus("Disabled");
											}
										}
									}
								} else {
									if(routerCount == connectedInterfaceVOs.size()){
										if(CommonUtils.isNullorBlankSafe(glbpVO.getIpAddress())){
											glbpVO.setPreviousStatus(glbpVO.getStatus());
											glbpVO.setStatus("Active");
										} else {
											glbpVO.setPreviousStatus(glbpVO.getStatus());
											glbpVO.setStatus("Disabled");
										}
									}
								}
							} else {
								if(routerCount == connectedInterfaceVOs.size()){
									if(CommonUtils.isNullorBlankSafe(glbpVO.getIpAddress())){
										glbpVO.setPreviousStatus(glbpVO.getStatus());
										glbpVO.setStatus("Active");
									} else {
										glbpVO.setPreviousStatus(glbpVO.getStatus());
										glbpVO.setStatus("Disabled");
									}
								}
							}
						}	
					} else {
						if(CommonUtils.isNullorBlankSafe(glbpVO.getIpAddress())){
							glbpVO.setPreviousStatus(glbpVO.getStatus());
							glbpVO.setStatus("Active");
						} else {
							glbpVO.setPreviousStatus(glbpVO.getStatus());
							glbpVO.setStatus("Disabled");
						}
					}
					// Forwarders are rebuilt after any outcome of the peer loop; the Init and
					// Disabled outcomes below skip it.
					createGlbpForwarderMap(activeInterface, Integer.toString(groupNumber));
				} else {
					if(CommonUtils.isNullorBlankSafe(glbpVO.getIpAddress())){
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Init (interface IP not cfgd)");
					} else {
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Disabled");
					}
				}
			} else {
				if(CommonUtils.isNullorBlankSafe(glbpVO.getIpAddress())){
					glbpVO.setPreviousStatus(glbpVO.getStatus());
					glbpVO.setStatus("Init (interface down)");
				} else {
					glbpVO.setPreviousStatus(glbpVO.getStatus());
					glbpVO.setStatus("Disabled");
				}
			}
			// Counter, date and changed flag move for every outcome, including Disabled and Init.
			glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
			glbpVO.setStatusChangeDate(new Date().getTime());
			glbpVO.setStatusChanged(true);
		} catch(Exception e){
			LOGGER.severe("Error in executeGLBPWithOutIpAddress method "+e+e.getMessage());
		}
	}

	/**
	 * Returns the interfaces on other routers that use activeInterface's port key, have an address
	 * different from activeInterface's, and answer a Ping from activeInterface's router using that
	 * other router's ARP map. activeInterface itself drops out because its address equals its own.
	 * The list is empty when nothing matches or on error.
	 */
	public static List<InterfaceVO> getConnectedRouterInterfacesList(InterfaceVO activeInterface){
		List<InterfaceVO> list = new ArrayList<>();

		try {
			for(Router router :  Device.getRouters()){
				// Each router's port is looked up by the same getMStrKey value, so only interfaces
				// on the matching port of each router are considered.
				InterfaceVO interfaceVO = router.getPorts().get(activeInterface.getMStrKey());
				// Both addresses must pass isNullorBlankSafe before they are compared.
				if(interfaceVO != null && CommonUtils.isNullorBlankSafe(interfaceVO.getIp()) && CommonUtils.isNullorBlankSafe(activeInterface.getIp()) && !activeInterface.getIp().equals(interfaceVO.getIp())  ){
					Ping ping = new  Ping(activeInterface.getParentDevice(), false);
					if(ping.isreachableRouter((Router)activeInterface.getParentDevice(), interfaceVO.getIp(), new ArrayList<>(), router.getHmArpVO(), null, false)){
						list.add(interfaceVO);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.severe("Error in getConnectedRouterInterfacesList method "+e+e.getMessage());
		}

		return list;
	}

	/**
	 * Narrows the reachable peers to those whose group groupNo is configured and whose status is
	 * Active, Standby, Listen or Disabled, so a peer still in an Init state is left out. Always
	 * returns a new list, empty when nothing qualifies, which callers append to freely.
	 */
	public static CopyOnWriteArrayList<InterfaceVO> getSameNetworkGrpConnectedRouters(InterfaceVO activeInterface, String groupNo){
		CopyOnWriteArrayList<InterfaceVO> retInterfaceVOs = new CopyOnWriteArrayList<>();
		try {
			List<InterfaceVO> interfaceVOs = getConnectedRouterInterfacesList(activeInterface);
			for (InterfaceVO interfaceVO : interfaceVOs) {
				// groupNo is the decimal group number as text, the key format used for every group
				// map in this class.
				GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
				if(glbpvo != null && glbpvo.isGLBPconfigured()){
					// The status must pass isNullorBlankSafe and match one of the four names
					// ignoring case.
					if(CommonUtils.isNullorBlankSafe(glbpvo.getStatus()) && (glbpvo.getStatus().equalsIgnoreCase("Active") || glbpvo.getStatus().equalsIgnoreCase("Standby") || glbpvo.getStatus().equalsIgnoreCase("Listen") || glbpvo.getStatus().equalsIgnoreCase("Disabled"))){
						retInterfaceVOs.add(interfaceVO);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.severe("Error in getSameNetworkGrpConnectedRouters method "+e+e.getMessage());
		}
		return retInterfaceVOs;	
	}

	/**
	 * Returns the first group, in list order, whose status equals status ignoring case, or null.
	 * Exactly one source is expected: interfaceVOs looked up by groupNo when glbpVOs is null, or
	 * glbpVOs directly when interfaceVOs is null; if both are given neither loop runs and null is
	 * returned. With two groups in the same status only the earlier is seen.
	 */
	public static GLBPVO getGlbpVoOnBasisOfStatus(List<InterfaceVO> interfaceVOs, String groupNo, String status, List<GLBPVO> glbpVOs){

		GLBPVO retGlbpVO = null;
		try {
			// Interfaces without the group are skipped rather than counted.
			if(glbpVOs == null){
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
					if(glbpvo != null){
						if(glbpvo.getStatus().equalsIgnoreCase(status))
							return glbpvo;
					}
				}		
			}

			if(interfaceVOs == null){
				for(GLBPVO glbpvo : glbpVOs){
					if(glbpvo != null){
						if(glbpvo.getStatus().equalsIgnoreCase(status))
							return glbpvo;
					}
				}
			}

		} catch (Exception e) {
			LOGGER.severe("Error in getGlbpVoOnBasisOfStatus method "+e+e.getMessage());
		}

		return retGlbpVO;
	}

	/**
	 * Same lookup rules as getGlbpVoOnBasisOfStatus, answering whether a match exists instead of
	 * returning it.
	 */
	public static boolean getGlbpStatus(List<InterfaceVO> interfaceVOs, String groupNo, String status, List<GLBPVO> glbpVOs){

		boolean isStatus = false;
		try {

			if(glbpVOs == null){
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
					if(glbpvo != null){
						if(glbpvo.getStatus().equalsIgnoreCase(status))
							return true;
					}
				}		
			}
			if(interfaceVOs == null){
				for(GLBPVO glbpvo : glbpVOs){
					if(glbpvo != null){
						if(glbpvo.getStatus().equalsIgnoreCase(status))
							return true;
					}
				}
			}

		} catch (Exception e) {
			LOGGER.severe("Error in getGlbpStatus method "+e+e.getMessage());
		}
		return isStatus;
	}

	/**
	 * Elects one Standby among the groups numbered groupNo on interfaceVOs. Candidates are groups
	 * whose status is neither Active nor starts with Init; the highest priority wins, and on a tie
	 * the one whose localInterfaceIp has the larger last octet. The earlier candidate stays when
	 * either address is missing or the octets are equal. The winner becomes Standby and any other
	 * Standby drops to Listen; with no candidate nothing changes.
	 */
	public static void assignStandbyStatus(List<InterfaceVO> interfaceVOs, String groupNo){

		GLBPVO standbyGlbpVo = null;
		try {
			// i only records whether a first candidate has been taken.
			int i = 0;
			for (InterfaceVO interfaceVO : interfaceVOs) {
				GLBPVO  glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
				if(glbpvo != null && !glbpvo.getStatus().equalsIgnoreCase("Active") && !glbpvo.getStatus().startsWith("Init")){
					if(i == 0){
						standbyGlbpVo = glbpvo;
						i++;
					} else {
						// Strictly higher priority replaces the candidate; equal priority goes to
						// the octet comparison.
						if(standbyGlbpVo.getPriority() < glbpvo.getPriority()){
							standbyGlbpVo = glbpvo;
						} else if(glbpvo.getPriority() == standbyGlbpVo.getPriority()){
							if(glbpvo.getLocalInterfaceIp() != null && !glbpvo.getLocalInterfaceIp().equals("")){
								if(standbyGlbpVo.getLocalInterfaceIp() != null && !standbyGlbpVo.getLocalInterfaceIp().equals("")){
									String[] ipArrCon = glbpvo.getLocalInterfaceIp().split("\\.");
									int nDStart = Integer.parseInt(ipArrCon[3]);  
									String[] ipArrCur = standbyGlbpVo.getLocalInterfaceIp().split("\\.");
									int nDEnd = Integer.parseInt(ipArrCur[3]);   
									if(nDStart > nDEnd){
										standbyGlbpVo = glbpvo;
									}
								}	
							}
						}
					}
				}
			}	
			// The winner's counter and date move even when it already was Standby.
			if(standbyGlbpVo != null){
				standbyGlbpVo.setPreviousStatus(standbyGlbpVo.getStatus());
				standbyGlbpVo.setStatus("Standby");
				standbyGlbpVo.setStatusChangeCntr(standbyGlbpVo.getStatusChangeCntr() + 1);
				standbyGlbpVo.setStatusChanged(true);
				standbyGlbpVo.setStatusChangeDate(new Date().getTime());
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO  glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
					// Identity comparison, so only the chosen object keeps Standby.
					if(glbpvo != null && glbpvo.getStatus().equalsIgnoreCase("Standby") && glbpvo != standbyGlbpVo ){
						glbpvo.setPreviousStatus(glbpvo.getStatus());
						glbpvo.setStatus("Listen");
						glbpvo.setStatusChangeCntr(glbpvo.getStatusChangeCntr() + 1);
						glbpvo.setStatusChanged(true);
						glbpvo.setStatusChangeDate(new Date().getTime());
					}
				}
			}
		} catch (NumberFormatException e) {
			LOGGER.severe("Error in assignStandbyStatus method "+e+e.getMessage());
		}
	}

	/**
	 * Sets the sync flag on group groupNo of every listed interface; interfaces without that group
	 * are skipped.
	 */
	public static void assignSyncDone(List<InterfaceVO> interfaceVOs, String groupNo){
		try {
			for (InterfaceVO interfaceVO : interfaceVOs) {
				GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(groupNo);
				if(glbpVO != null)
					glbpVO.setSyncDone(true);
			}
		} catch (Exception e) {
			LOGGER.severe("Error in assignSyncDone method "+e+e.getMessage());
		}
	}

	/**
	 * Gives ipAddress to every group groupNo whose address is an empty string; a null or non-empty
	 * address is left as it is.
	 */
	public static void assignVirtualIpAddress(List<InterfaceVO> interfaceVOs, String groupNo, String ipAddress){
		try {
			for (InterfaceVO interfaceVO : interfaceVOs) {
				GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(groupNo);
				if(glbpVO != null && glbpVO.getIpAddress() != null && glbpVO.getIpAddress().isEmpty())
					glbpVO.setIpAddress(ipAddress);
			}
		} catch (Exception e) {
			LOGGER.severe("Error in assignVirtualIpAddress method "+e+e.getMessage());
		}
	}

	/**
	 * Rebuilds the forwarder list of group groupNO on activeInterface and adds the local router's
	 * forwarder to each peer's list. First the local list takes copies of the forwarders of the
	 * first peer that has any; then each peer with forwarders gets one owned by the local MAC;
	 * then the local list gets its own forwarder; last, configureGlbpForwarder sets every state.
	 * An entry whose owner id is already in the target list is not added again.
	 */
	public static void createGlbpForwarderMap(InterfaceVO activeInterface, String groupNO){

		try {
			GLBPVO currentGlbpVO = activeInterface.getGlbpGroupMap().get(groupNO);
			// Peers are found by the same filter as in the elections, so peers in Init are neither
			// copied from nor given a forwarder.
			List<InterfaceVO> connectInterfaceVOs =  getSameNetworkGrpConnectedRouters(activeInterface, groupNO);
			// forwarderCount holds the 1-based slot of the forwarder being added, taken as list
			// size plus one before the add.
			int forwarderCount = -1;

			if(connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()){

				for (InterfaceVO interfaceVO : connectInterfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					if(glbpvo != null && glbpvo.isGLBPconfigured()){
						if(glbpvo.getForwarderVOs() != null && !glbpvo.getForwarderVOs().isEmpty()){
							// Each copy is a new object, so state changes on the local list do not
							// touch the peer's entries, while the copy's glbpvo still refers to
							// the peer's group.
							for (GlbpForwarderVO forwarderVO : glbpvo.getForwarderVOs()) {
								GlbpForwarderVO glbpForwarderVO = new GlbpForwarderVO();
								glbpForwarderVO.setEnabled(forwarderVO.isEnabled());
								glbpForwarderVO.setState(forwarderVO.getState());
								glbpForwarderVO.setStateChanged(true);
								glbpForwarderVO.setPreviousState(forwarderVO.getPreviousState());
								glbpForwarderVO.setOwnerId(forwarderVO.getOwnerId());
								glbpForwarderVO.setPreemptionEnabled(forwarderVO.isPreemptionEnabled());
								glbpForwarderVO.setRedirectionenabled(forwarderVO.isRedirectionenabled());
								glbpForwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr());
								glbpForwarderVO.setStateChangeDate(forwarderVO.getStateChangeDate());
								glbpForwarderVO.setLocalInterfaceIpAddress(forwarderVO.getLocalInterfaceIpAddress());
								glbpForwarderVO.setGlbpvo(forwarderVO.getGlbpvo());
								glbpForwarderVO.setMacAddress(forwarderVO.getMacAddress());
								if(!isForwarderAlreadyPresent(currentGlbpVO, glbpForwarderVO)){
									currentGlbpVO.getForwarderVOs().add(glbpForwarderVO);
								}
							}
							// Only the first peer with a non-empty list is copied from.
							break;
						}
					}
				}

				for (InterfaceVO interfaceVO : connectInterfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					if(glbpvo != null && glbpvo.isGLBPconfigured()){
						// Peers with an empty forwarder list get no entry for the local router.
						if(glbpvo.getForwarderVOs() != null && !glbpvo.getForwarderVOs().isEmpty()){
							GlbpForwarderVO glbpForwarderVO = new GlbpForwarderVO();
							// In a peer's list the local router's forwarder is Listen while the
							// local group runs, and Active when the local group is Disabled or
							// Init.
							if(currentGlbpVO.getStatus().equalsIgnoreCase("Disabled") || currentGlbpVO.getStatus().startsWith("Init")){
								glbpForwarderVO.setEnabled(true);
								glbpForwarderVO.setPreviousState(glbpForwarderVO.getState());
								glbpForwarderVO.setState("Active");
							} else {
								glbpForwarderVO.setEnabled(true);
								glbpForwarderVO.setPreviousState(glbpForwarderVO.getState());
								glbpForwarderVO.setState("Listen");
							}
							// The owner id is the interface MAC, the key used by
							// isForwarderAlreadyPresent and by the MAC lookups in getActiveRouter.
							glbpForwarderVO.setOwnerId(activeInterface.getMstrMAC());
							glbpForwarderVO.setPreemptionEnabled(true);
							glbpForwarderVO.setRedirectionenabled(true);
							glbpForwarderVO.setStateChangeCntr(glbpForwarderVO.getStateChangeCntr() + 1);
							glbpForwarderVO.setStateChangeDate(new Date().getTime());
							glbpForwarderVO.setLocalInterfaceIpAddress(activeInterface.getIp());
							glbpForwarderVO.setGlbpvo(currentGlbpVO);
							forwarderCount = glbpvo.getForwarderVOs().size()+1;
							// Example: group "10" gives hex "a", padded to "0a"; a peer list of 2
							// gives slot 3, padded to "03"; the MAC is 0007.b400.0a03. Each part
							// is padded only when it has one character, so group 16 stays "10" and
							// slot 12 stays "12".
							String strHexGrpNumbr = Integer.toHexString(Integer.parseInt(groupNO)).length() == 2 ? Integer.toHexString(Integer.parseInt(groupNO)) : "0"+ Integer.toHexString(Integer.parseInt(groupNO));
							String strSrCount = Integer.toString(forwarderCount).length() == 2 ? Integer.toString(forwarderCount) : "0"+ Integer.toString(forwarderCount);
							glbpForwarderVO.setMacAddress("0007.b400."+ strHexGrpNumbr +strSrCount);
							if(!isForwarderAlreadyPresent(glbpvo, glbpForwarderVO)){
								glbpvo.getForwarderVOs().add(glbpForwarderVO);
							}						
						}
					}
				}
			}

			// Reset so the local slot is counted from the local list alone.
			forwarderCount = -1;

			if(currentGlbpVO.getForwarderVOs() != null){
				GlbpForwarderVO glbpForwarderVO = new GlbpForwarderVO();
				// Own forwarder: Init when the group is Disabled or Init, enabled only when
				// isNullorBlankSafe holds for the virtual IP; otherwise Active.
				if(currentGlbpVO.getStatus().equalsIgnoreCase("Disabled") || currentGlbpVO.getStatus().startsWith("Init")){
					if(CommonUtils.isNullorBlankSafe(currentGlbpVO.getIpAddress())){
						glbpForwarderVO.setEnabled(true);
					} else {
						glbpForwarderVO.setEnabled(false);
					}
					glbpForwarderVO.setPreviousState(glbpForwarderVO.getState());
					glbpForwarderVO.setState("Init");
				} else {
					glbpForwarderVO.setEnabled(true);
					glbpForwarderVO.setPreviousState(glbpForwarderVO.getState());
					glbpForwarderVO.setState("Active");
					glbpForwarderVO.setStateChanged(true);
					glbpForwarderVO.setStateChangeDate(new Date().getTime());
					glbpForwarderVO.setStateChangeCntr(glbpForwarderVO.getStateChangeCntr() + 1);
				}
				glbpForwarderVO.setOwnerId(activeInterface.getMstrMAC());
				glbpForwarderVO.setPreemptionEnabled(true);
				glbpForwarderVO.setRedirectionenabled(true);
				glbpForwarderVO.setStateChangeCntr(glbpForwarderVO.getStateChangeCntr() + 1);
				glbpForwarderVO.setStateChangeDate(new Date().getTime());
				glbpForwarderVO.setLocalInterfaceIpAddress(activeInterface.getIp());
				glbpForwarderVO.setGlbpvo(currentGlbpVO);
				// Same MAC scheme on the local list, e.g. group 1 holding one copied forwarder
				// gives slot 2 and 0007.b400.0102.
				forwarderCount = currentGlbpVO.getForwarderVOs().size()+1;
				String strHexGrpNumbr = Integer.toHexString(Integer.parseInt(groupNO)).length() == 2 ? Integer.toHexString(Integer.parseInt(groupNO)) : "0"+ Integer.toHexString(Integer.parseInt(groupNO));
				String strSrCount = Integer.toString(forwarderCount).length() == 2 ? Integer.toString(forwarderCount) : "0"+ Integer.toString(forwarderCount);
				glbpForwarderVO.setMacAddress("0007.b400."+ strHexGrpNumbr +strSrCount);
				if(!isForwarderAlreadyPresent(currentGlbpVO, glbpForwarderVO)){
					currentGlbpVO.getForwarderVOs().add(glbpForwarderVO);
				}	
			}

			// Local interface first, then the peers, so the local group's forwarders are set
			// before the peers'.
			List<InterfaceVO> interfaceVOs = new ArrayList<>();
			interfaceVOs.add(activeInterface);
			if(connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()){
				interfaceVOs.addAll(connectInterfaceVOs);
			}

			configureGlbpForwarder(interfaceVOs, groupNO);

		} catch (Exception e) {
			LOGGER.severe("Error in createGlbpForwarderMap method "+e+e.getMessage());
		}
	}

	/**
	 * Matches on owner id ignoring case; the MAC and other fields are not compared.
	 */
	private static boolean isForwarderAlreadyPresent(GLBPVO glbpvo, GlbpForwarderVO forwarderVO) {
		for (GlbpForwarderVO glbpForwarderVO : glbpvo.getForwarderVOs()) {
			if(glbpForwarderVO.getOwnerId().equalsIgnoreCase(forwarderVO.getOwnerId())){
				return true;
			}
		}
		return false;
	}

	/**
	 * Marks the local router's forwarders as Init, in its own list and in the peers' lists, while
	 * group groupNO still exists on activeInterface. When the group is already gone from the
	 * interface, peers set that owner's forwarder Active instead. configureGlbpForwarder then
	 * recomputes every forwarder state over the interface and its peers, which can replace these
	 * values.
	 */
	public static void removeFormGlbpForwarderMap(InterfaceVO activeInterface, String groupNO) {
		try {
			boolean isGrpDeleted = false;
			if(activeInterface.getGlbpGroupMap().containsKey(groupNO)){
				GLBPVO glbpvo = activeInterface.getGlbpGroupMap().get(groupNO);
				for (GlbpForwarderVO forwarderVO : glbpvo.getForwarderVOs()) {
					if(forwarderVO.getOwnerId().equalsIgnoreCase(activeInterface.getMstrMAC())){
						forwarderVO.setState("Init");
						forwarderVO.setEnabled(true);
					}
				}
			} else {
				// The group missing from the interface's map is the signal that it was deleted.
				isGrpDeleted = true;
			}

			// Peers come from the same status filter, so a peer in Init is not updated.
			List<InterfaceVO> connectInterfaceVOs =  getSameNetworkGrpConnectedRouters(activeInterface, groupNO);
			if(connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()){
				for (InterfaceVO interfaceVO : connectInterfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					List<GlbpForwarderVO> forwarderVOs = glbpvo.getForwarderVOs();
					for (GlbpForwarderVO forwarderVO : forwarderVOs) {
						if(!isGrpDeleted){
							if(forwarderVO.getOwnerId().equalsIgnoreCase(activeInterface.getMstrMAC())){
								forwarderVO.setState("Init");
								forwarderVO.setEnabled(true);
							}
						} else {
							if(forwarderVO.getOwnerId().equalsIgnoreCase(activeInterface.getMstrMAC())){
								forwarderVO.setState("Active");
								forwarderVO.setEnabled(true);
							}
						}
					}
				}
			}

			List<InterfaceVO> interfaceVOs = new ArrayList<>();
			interfaceVOs.add(activeInterface);
			if(connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()){
				interfaceVOs.addAll(connectInterfaceVOs);
			}
			configureGlbpForwarder(interfaceVOs, groupNO);

		} catch (Exception e) {
			LOGGER.severe("Error in removeFormGlbpForwarderMap method "+e+e.getMessage());
		}
	}

	/**
	 * Sets the state of every forwarder in group groupNO on each interface and moves the
	 * interface's own forwarder to the front. If that interface's group is Init or Disabled, every
	 * forwarder becomes Init. Otherwise the forwarder whose group is this one becomes Active, one
	 * whose group is another group in Active, Standby or Listen becomes Listen, and any other
	 * becomes Active. Counter, date and changed flag move only on a real change, except on the
	 * Init path, which always moves them.
	 */
	private static void configureGlbpForwarder(List<InterfaceVO> interfaceVOs, String groupNO) {

		try {
			if(interfaceVOs != null && !interfaceVOs.isEmpty()){
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					List<GlbpForwarderVO> forwarderVOs = glbpvo.getForwarderVOs();
					GlbpForwarderVO localGlbpForwarderVO = null;
					for (GlbpForwarderVO forwarderVO : forwarderVOs) {
						String curState = "";
						// Each forwarder's local address is refreshed from its owning group on
						// every pass.
						forwarderVO.setLocalInterfaceIpAddress(forwarderVO.getGlbpvo().getLocalInterfaceIp());
						// The enabled flag is set when isNullorBlankSafe holds for the owning
						// group's virtual IP and is never cleared here.
						if(CommonUtils.isNullorBlankSafe(forwarderVO.getGlbpvo().getIpAddress())){
							forwarderVO.setEnabled(true);
						}
						if(glbpvo.getStatus().startsWith("Init") || glbpvo.getStatus().equalsIgnoreCase("Disabled")){
							forwarderVO.setPreviousState(forwarderVO.getState());
							forwarderVO.setState("Init");
							forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
							forwarderVO.setStateChangeDate(new Date().getTime());
							forwarderVO.setStateChanged(true);
							// The own forwarder is remembered even on the Init path so it still
							// moves to the front.
							if(forwarderVO.getGlbpvo().equals(glbpvo)){
								localGlbpForwarderVO = forwarderVO;
							}
						} else if(forwarderVO.getGlbpvo().equals(glbpvo) && (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active") || forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby") ||forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen"))){
							curState = "Active";
							if(!forwarderVO.getState().equalsIgnoreCase(curState)){
								forwarderVO.setPreviousState(forwarderVO.getState());
								forwarderVO.setState(curState);
								forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
								forwarderVO.setStateChangeDate(new Date().getTime());
								forwarderVO.setStateChanged(true);
							}
							localGlbpForwarderVO = forwarderVO;
						} else if(!forwarderVO.getGlbpvo().equals(glbpvo)  && (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active") || forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby") ||forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen"))){
							curState = "Listen";
							if(!forwarderVO.getState().equalsIgnoreCase(curState)){
								forwarderVO.setPreviousState(forwarderVO.getState());
								forwarderVO.setState(curState);
								forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
								forwarderVO.setStateChangeDate(new Date().getTime());
								forwarderVO.setStateChanged(true);
							}
						} else {
							// The owner group is in none of the running states, so this group
							// forwards for it.
							curState = "Active";
							if(!forwarderVO.getState().equalsIgnoreCase(curState)){
								forwarderVO.setPreviousState(forwarderVO.getState());
								forwarderVO.setState(curState);
								forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
								forwarderVO.setStateChangeDate(new Date().getTime());
								forwarderVO.setStateChanged(true);
							}
						}
					}
					// indexOf gives -1 when no own forwarder was found and 0 when it is already
					// first, so the move happens only from a later position.
					if(forwarderVOs.indexOf(localGlbpForwarderVO) > 0){
						forwarderVOs.remove(localGlbpForwarderVO);
						forwarderVOs.add(0, localGlbpForwarderVO);

					}
				}		
			}

		} catch (Exception e) {
			LOGGER.severe("Error in configureGlbpForwarder method "+e+e.getMessage());
		}		
	}

	/**
	 * Re-checks preemption for group groupNO across the local interface and its reachable peers.
	 * Among groups with preemption on, the first with the highest priority is taken; if it is not
	 * the current Active and has a strictly higher priority, it becomes Active and every other
	 * Active becomes Listen. The Standby is then re-elected over the whole list. Example: Active
	 * 100 with preempting groups at 110 and 120 gives the 120 group Active.
	 */
	public static void assignPriority(InterfaceVO activeInterface, String groupNO){

		Map<String, List<GLBPVO>> glbpMap = new HashMap<>();
		try {
			glbpMap = getGroupListOfGlbpBasedOnConnectedInterfaces(activeInterface);
			if(glbpMap != null && !glbpMap.isEmpty()){
				List<GLBPVO> glbpVOs = glbpMap.get(groupNO);
				// Looked up in the group list itself, so interfaceVOs is passed as null.
				GLBPVO actualActiveGlbpVO = getGlbpVoOnBasisOfStatus(null, groupNO, "Active", glbpVOs);
				if(glbpVOs != null && !glbpVOs.isEmpty()){
					GLBPVO activeGlbpVO = null;
					int i = 0;
					for (GLBPVO glbpVO : glbpVOs) {
						// Strict comparison keeps the first of equal priorities, which is the
						// local group when it preempts since it heads the list.
						if(glbpVO.isPreemtStatus()){
							if(i == 0){
								activeGlbpVO = glbpVO;
								i++;
							} else if(glbpVO.getPriority() > activeGlbpVO.getPriority()){
								activeGlbpVO = glbpVO;
							} 
						}
					}
					if(activeGlbpVO != null && !activeGlbpVO.equals(actualActiveGlbpVO)){
						if(activeGlbpVO.getPriority() > actualActiveGlbpVO.getPriority()){
							activeGlbpVO.setPreviousStatus(activeGlbpVO.getStatus());
							activeGlbpVO.setStatus("Active");
							activeGlbpVO.setStatusChangeCntr(activeGlbpVO.getStatusChangeCntr() + 1);
							activeGlbpVO.setStatusChanged(true);
							activeGlbpVO.setStatusChangeDate(new Date().getTime());

							// Identity comparison keeps the new Active and demotes every other
							// one.
							for (GLBPVO glbpVO : glbpVOs) {
								if(glbpVO != null && glbpVO.getStatus().equalsIgnoreCase("Active") && glbpVO != activeGlbpVO){
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVO.setStatus("Listen");
									glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
									glbpVO.setStatusChanged(true);
									glbpVO.setStatusChangeDate(new Date().getTime());
								}
							}
						}
					}
					// Runs whether or not a takeover happened.
					assignStandbyStatusOnGlbpList(glbpVOs);
				} 
			} 
		} catch (Exception e) {
			LOGGER.severe("Error in assignPriority method "+e+e.getMessage());
		}		
	}

	/**
	 * Builds, for each group on activeInterface, a list starting with the local group and followed
	 * by the same-numbered groups on reachable peers that are configured and Active, Standby or
	 * Listen, keyed by group number as text. localInterfaceIp is refreshed on every included group
	 * so later tie-breaks can read the last octet. Returns an empty map when the interface has no
	 * groups.
	 */
	public static Map<String, List<GLBPVO>> getGroupListOfGlbpBasedOnConnectedInterfaces(InterfaceVO activeInterface) {

		Map<String, List<GLBPVO>> glbpMap = new HashMap<String, List<GLBPVO>>();
		try {
			if(activeInterface != null && activeInterface.getGlbpGroupMap() != null && !activeInterface.getGlbpGroupMap().isEmpty()){
				for (String glbpKey : activeInterface.getGlbpGroupMap().keySet()) {
					GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get(glbpKey);
					List<GLBPVO> glbpvos = new ArrayList<>();
					glbpVO.setLocalInterfaceIp(activeInterface.getIp());
					glbpvos.add(glbpVO);
					// The peer scan runs again for each local group.
					List<InterfaceVO> connectedInterfaceVos = getConnectedRouterInterfacesList(activeInterface);

					for (InterfaceVO connectedInterfaceVo : connectedInterfaceVos) {
						GLBPVO connectedGlbpVo = connectedInterfaceVo.getGlbpGroupMap().get(Integer.toString(glbpVO.getGroupNumber()));
						if(connectedGlbpVo != null && connectedGlbpVo.isGLBPconfigured()){
							// A peer is included only when isNullorBlankSafe also holds for the
							// local group's status.
							if(CommonUtils.isNullorBlankSafe(glbpVO.getStatus()) && (connectedGlbpVo.getStatus().equalsIgnoreCase("Active") || connectedGlbpVo.getStatus().equalsIgnoreCase("Standby") || connectedGlbpVo.getStatus().equalsIgnoreCase("Listen"))){
								connectedGlbpVo.setLocalInterfaceIp(connectedInterfaceVo.getIp());
								glbpvos.add(connectedGlbpVo);
							}
						}
					}
					glbpMap.put(Integer.toString(glbpVO.getGroupNumber()), glbpvos);
				}
				return glbpMap;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.severe("Error in Shutdown of getGroupListOfGlbpBasedOnConnectedInterfaces method "+e+e.getMessage());
		}		
		return glbpMap;
	}

	/**
	 * Same election as assignStandbyStatus, but over a prepared list of groups; list order decides
	 * ties that the octet rule leaves open.
	 */
	public static void assignStandbyStatusOnGlbpList(List<GLBPVO> glbpVOs){

		GLBPVO standbyGlbpVo = null;
		try {
			int i = 0;
			for (GLBPVO glbpVO : glbpVOs) {
				if(glbpVO != null && !glbpVO.getStatus().equalsIgnoreCase("Active") && !glbpVO.getStatus().startsWith("Init")){
					if(i == 0){
						standbyGlbpVo = glbpVO;
						i++;
					} else {
						if(standbyGlbpVo.getPriority() < glbpVO.getPriority()){
							standbyGlbpVo = glbpVO;
						} else if(glbpVO.getPriority() == standbyGlbpVo.getPriority()){
							if(glbpVO.getLocalInterfaceIp() != null && !glbpVO.getLocalInterfaceIp().equals("")){
								if(standbyGlbpVo.getLocalInterfaceIp() != null && !standbyGlbpVo.getLocalInterfaceIp().equals("")){
									String[] ipArrCon = glbpVO.getLocalInterfaceIp().split("\\.");
									int nDStart = Integer.parseInt(ipArrCon[3]);  
									String[] ipArrCur = standbyGlbpVo.getLocalInterfaceIp().split("\\.");
									int nDEnd = Integer.parseInt(ipArrCur[3]);   
									if(nDStart > nDEnd){
										standbyGlbpVo = glbpVO;
									}
								}	
							}
						}
					}
				}
			}	
			if(standbyGlbpVo != null){
				standbyGlbpVo.setPreviousStatus(standbyGlbpVo.getStatus());
				standbyGlbpVo.setStatus("Standby");
				standbyGlbpVo.setStatusChangeCntr(standbyGlbpVo.getStatusChangeCntr() + 1);
				standbyGlbpVo.setStatusChanged(true);
				standbyGlbpVo.setStatusChangeDate(new Date().getTime());
				for (GLBPVO glbpVO : glbpVOs) {
					if(glbpVO != null && glbpVO.getStatus().equalsIgnoreCase("Standby") && glbpVO != standbyGlbpVo ){
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Listen");
						glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
						glbpVO.setStatusChanged(true);
						glbpVO.setStatusChangeDate(new Date().getTime());
					}
				}
			}
		} catch (NumberFormatException e) {
			LOGGER.severe("Error in assignStandbyStatusOnGlbpList method "+e+e.getMessage());
		}
	}

	/**
	 * Stores the command text for commandType in the group's command list, appending a space after
	 * each token and skipping "-" tokens. A later call for the same type replaces the earlier
	 * text. Example: tokens glbp, 1, -, priority, 110 become "glbp 1 priority 110 ".
	 */
	public static void addEnteredCommand(GLBPVO glbpvo, String commandType, String[] command){
		String commandToEnter = "";
		for(String cmd : command){
			if(!cmd.equalsIgnoreCase("-"))
				commandToEnter += cmd + " ";
		}
		if(glbpvo.getCommandList().containsKey(commandType)){
			glbpvo.getCommandList().remove(commandType);
		}
		glbpvo.getCommandList().put(commandType, commandToEnter);
	}

	/**
	 * Finds the interface answering for the virtual IP: by forwarder MAC when one is given,
	 * otherwise the next router in the ping rotation.
	 */
	public static Map<String, InterfaceVO> getActiveRouter(Router router, String ipAddress, String glbpMacAddress){
		Map<String, InterfaceVO> activeRouterMap = new HashMap<>();
		InterfaceVO  retInterfaceVO = null;
		GLBPVO retGlbpvo = null;
		try {
			// break leaves only the group loop, so when several ports carry the address the last
			// matching port scanned is used.
			for (Object interfaceKey : router.getPorts().keySet()) {
				InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
				for (String groupKey : interfaceVO.getGlbpGroupMap().keySet()) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupKey);
					// Matching is on the virtual IP ignoring case; groups with an empty address
					// are skipped.
					if(glbpvo != null && glbpvo.isGLBPconfigured() && (glbpvo.getIpAddress() != null && !glbpvo.getIpAddress().isEmpty()) && glbpvo.getIpAddress().equalsIgnoreCase(ipAddress)){
						retInterfaceVO = interfaceVO;
						retGlbpvo = glbpvo;
						break;
					}
				}
			}	

			// MAC lookup: a forwarder owned by the found interface with that MAC wins; otherwise
			// each forwarder is compared with the peers' MACs, and a match switches the answer to
			// that peer.
			if(CommonUtils.isNullorBlankSafe(glbpMacAddress)){
				String mstrMac = "";
				for (GlbpForwarderVO forwarderVO : retGlbpvo.getForwarderVOs()) {
					if(forwarderVO.getOwnerId().equalsIgnoreCase(retInterfaceVO.getMstrMAC()) && forwarderVO.getMacAddress().equalsIgnoreCase(glbpMacAddress)){
						mstrMac = forwarderVO.getMacAddress();
						break;
					} else {
						List<InterfaceVO> interfaceVOs = getSameNetworkGrpConnectedRouters(retInterfaceVO, Integer.toString(retGlbpvo.getGroupNumber()));
						for (InterfaceVO interfaceVO : interfaceVOs) {
							if(forwarderVO.getOwnerId().equalsIgnoreCase(interfaceVO.getMstrMAC()) && forwarderVO.getMacAddress().equalsIgnoreCase(glbpMacAddress)){
								mstrMac = forwarderVO.getMacAddress();
								retInterfaceVO = interfaceVO;
								break;
							}
						}
					}
				}
				// The key is the matching MAC, or an empty string when none matched.
				activeRouterMap.put(mstrMac, retInterfaceVO);
			} else {
				if(retInterfaceVO != null && retGlbpvo != null){
					// Rotation candidates are the peers followed by the found interface itself.
					List<InterfaceVO> interfaceVOs = getSameNetworkGrpConnectedRouters(retInterfaceVO, Integer.toString(retGlbpvo.getGroupNumber()));
					interfaceVOs.add(retInterfaceVO);
					// The interface whose group carries the next-ping flag answers; when none
					// does, the found interface is used and flagged.
					InterfaceVO interfaceVO = isPingRouterPresent(interfaceVOs, Integer.toString(retGlbpvo.getGroupNumber()));
					String mstrMac = "";
					if(interfaceVO == null) {
						interfaceVO = retInterfaceVO;
						retGlbpvo.setNextPingRouter(true);
						// If that group is not Active, the answer moves to the Active group's
						// interface, found by matching its localInterfaceIp to an interface IP.
						if(!retGlbpvo.getStatus().equalsIgnoreCase("Active")){
							retGlbpvo = getGlbpVoOnBasisOfStatus(interfaceVOs, Integer.toString(retGlbpvo.getGroupNumber()), "Active", null);
							for (InterfaceVO vo : interfaceVOs) {
								if(vo.getIp().equalsIgnoreCase(retGlbpvo.getLocalInterfaceIp())){
									interfaceVO = vo;
									break;
								}
							}
						}
					}
					// The answering MAC is the forwarder in the chosen interface's list owned by
					// that interface.
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(Integer.toString(retGlbpvo.getGroupNumber()));
					for (GlbpForwarderVO forwarderVO : glbpvo.getForwarderVOs()) {
						if(forwarderVO.getOwnerId().equalsIgnoreCase(interfaceVO.getMstrMAC())){
							mstrMac = forwarderVO.getMacAddress();
							break;
						}
					}
					// Nothing is added to the map when no owned forwarder was found, but the flag
					// still moves on.
					if(!mstrMac.isEmpty() && interfaceVO != null)
						activeRouterMap.put(mstrMac, interfaceVO);
					// Hands the flag to the next candidate by hostname position, wrapping at the
					// end: with A, B, C and B answering, C is flagged next; with C answering, A
					// is. The answering group's flag is cleared.
					if(!interfaceVOs.isEmpty()){
						List<String> routerArray = new ArrayList<>();
						for (InterfaceVO iVO : interfaceVOs) {
							routerArray.add(iVO.getParentDevice().getHostname());
						}
						for (String hostName : routerArray) {
							if(interfaceVO.getParentDevice().getHostname().equalsIgnoreCase(hostName)){
								int index = routerArray.indexOf(hostName);
								if(index == routerArray.size()-1){
									interfaceVOs.get(0).getGlbpGroupMap().get(Integer.toString(retGlbpvo.getGroupNumber())).setNextPingRouter(true);
									glbpvo.setNextPingRouter(false);
								} else {
									interfaceVOs.get(index+1).getGlbpGroupMap().get(Integer.toString(retGlbpvo.getGroupNumber())).setNextPingRouter(true);
									glbpvo.setNextPingRouter(false);
								}
							}
						}
					}
				}
			}

		} catch (Exception e) {
			LOGGER.severe("Error in getActiveRouter method "+e+e.getMessage());
		}
		return activeRouterMap;
	}

	/**
	 * Returns the first candidate whose group groupNO is configured, has a non-empty status other
	 * than Disabled, and carries the next-ping flag, or null.
	 */
	private static InterfaceVO isPingRouterPresent(List<InterfaceVO> interfaceVOs, String groupNO) {
		InterfaceVO retInterfaceVO = null;
		for (InterfaceVO interfaceVO : interfaceVOs) {
			GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
			if(glbpvo != null && glbpvo.isGLBPconfigured() && glbpvo.getStatus() != null && !glbpvo.getStatus().isEmpty() && !glbpvo.getStatus().equalsIgnoreCase("Disabled")){
				if(glbpvo.isNextPingRouter()){
					retInterfaceVO = interfaceVO;
					break;
				}
			}
		}
		return retInterfaceVO;
	}


	// Marks the interface tracks down and lowers the weighting of the GLBP groups tracking them.
	public static void changeInterfaceTrackAndGlbpTrackStatusOnShutDown(InterfaceVO activeInterface) {
		try {
			if(activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()){
				// For each track id, the interface's own record goes Down with counter and date;
				// then every GLBP group on any port of the same router that tracks that id marks
				// its entry Down and loses that entry's decrement, with the old weighting saved
				// first. Example: weighting 100 with decrement 10 becomes 90. A group following
				// two of the interface's tracks is lowered once for each.
				for (String trackId : activeInterface.getInterfaceTrackVOs().keySet()) {
					activeInterface.getInterfaceTrackVOs().get(trackId).setState("Down");
					activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
					activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
					activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
					Router router = (Router) activeInterface.getParentDevice();
					for (Object interfaceKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
						if(interfaceVO.getGlbpGroupMap() != null && !interfaceVO.getGlbpGroupMap().isEmpty()){
							for (String glbpKey : interfaceVO.getGlbpGroupMap().keySet()) {
								GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpKey);
								// Tracks are linked by equal id keys in the interface's and the
								// group's track maps.
								if(glbpVO.getInterfaceTrackVOs().containsKey(trackId)){
									InterfaceTrackVO interfaceTrackVO = glbpVO.getInterfaceTrackVOs().get(trackId);
									interfaceTrackVO.setState("Down");
									glbpVO.setPreviousweighting(glbpVO.getWeighting());
									glbpVO.setWeighting(glbpVO.getWeighting() - interfaceTrackVO.getPriorityDecrement());
								}
							}
						}
					}		
				}
			}
		} catch (Exception e) {
			LOGGER.severe("Error in getConnectedHsrpVos method "+e+e.getMessage());
		}
	}

	/**
	 * Reverse of the shutdown variant: each track goes Up and every group tracking it gets the
	 * decrement added back, e.g. 90 with decrement 10 returns to 100. previousweighting is written
	 * after the increase, so it ends equal to the new weighting.
	 */
	public static void changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(InterfaceVO activeInterface) {
		try {
			if( activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()){
				for (String trackId : activeInterface.getInterfaceTrackVOs().keySet()) {
					activeInterface.getInterfaceTrackVOs().get(trackId).setState("Up");
					activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
					activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
					activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
					Router router = (Router) activeInterface.getParentDevice();
					for (Object interfaceKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
						if(interfaceVO.getGlbpGroupMap() != null && !interfaceVO.getGlbpGroupMap().isEmpty()){
							for (String glbpKey : interfaceVO.getGlbpGroupMap().keySet()) {
								GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpKey);
								if(glbpVO.getInterfaceTrackVOs().containsKey(trackId)){
									InterfaceTrackVO interfaceTrackVO = glbpVO.getInterfaceTrackVOs().get(trackId);
									interfaceTrackVO.setState("Up");
									glbpVO.setWeighting(glbpVO.getWeighting() + interfaceTrackVO.getPriorityDecrement());	
									glbpVO.setPreviousweighting(glbpVO.getWeighting());
								}
							}
						}
					}		
				}
			}
		} catch (Exception e) {
			LOGGER.severe("Error in getConnectedHsrpVos method "+e+e.getMessage());
		}
	}

	/**
	 * Same state rules as configureGlbpForwarder, applied to a list of groups, without refreshing
	 * local addresses or enabled flags; only an Init group, not a Disabled one, sends all its
	 * forwarders to Init.
	 */
	private static void configureGlbpForwarderOnGlbpVOs(List<GLBPVO> glbpVOs) {
		try {
			if(glbpVOs != null && !glbpVOs.isEmpty()){
				for (GLBPVO glbpvo : glbpVOs) {
					List<GlbpForwarderVO> forwarderVOs = glbpvo.getForwarderVOs();
					GlbpForwarderVO localGlbpForwarderVO = null;
					for (GlbpForwarderVO forwarderVO : forwarderVOs) {
						String curState = "";
						if(glbpvo.getStatus().startsWith("Init")){
							forwarderVO.setPreviousState(forwarderVO.getState());
							forwarderVO.setState("Init");
							forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
							forwarderVO.setStateChangeDate(new Date().getTime());
							forwarderVO.setStateChanged(true);
							if(forwarderVO.getGlbpvo().equals(glbpvo)){
								localGlbpForwarderVO = forwarderVO;
							}
						} else if(forwarderVO.getGlbpvo().equals(glbpvo) && (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active") || forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby") ||forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen"))){
							curState = "Active";
							if(!forwarderVO.getState().equalsIgnoreCase(curState)){
								forwarderVO.setPreviousState(forwarderVO.getState());
								forwarderVO.setState(curState);
								forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
								forwarderVO.setStateChangeDate(new Date().getTime());
								forwarderVO.setStateChanged(true);
							}
							localGlbpForwarderVO = forwarderVO;
						} else if(!forwarderVO.getGlbpvo().equals(glbpvo)  && (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active") || forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby") ||forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen"))){
							curState = "Listen";
							if(!forwarderVO.getState().equalsIgnoreCase(curState)){
								forwarderVO.setPreviousState(forwarderVO.getState());
								forwarderVO.setState(curState);
								forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
								forwarderVO.setStateChangeDate(new Date().getTime());
								forwarderVO.setStateChanged(true);
							}
						} else {
							curState = "Active";
							if(!forwarderVO.getState().equalsIgnoreCase(curState)){
								forwarderVO.setPreviousState(forwarderVO.getState());
								forwarderVO.setState(curState);
								forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
								forwarderVO.setStateChangeDate(new Date().getTime());
								forwarderVO.setStateChanged(true);
							}
						}
					}
					// Same move-to-front rule as in configureGlbpForwarder.
					if(forwarderVOs.indexOf(localGlbpForwarderVO) > 0){
						forwarderVOs.remove(localGlbpForwarderVO);
						forwarderVOs.add(0, localGlbpForwarderVO);

					}
				}		
			}

		} catch (Exception e) {
			LOGGER.severe("Error in configureGlbpForwarderOnGlbpVOs method "+e+e.getMessage());
		}		
	}



	/**
	 * On Router shutdown All Router are updated or change Their Status.
	 * @param activeInterface
	 */
	public static void changeGlbpStatusOnShutdown(InterfaceVO activeInterface) {

		Map<String, List<GLBPVO>> glbpMap = new HashMap<String, List<GLBPVO>>();
		try {
			// Each list starts with the local group, so index 0 is always the group on the
			// interface being shut down.
			glbpMap = getGroupListOfGlbpBasedOnConnectedInterfaces(activeInterface);
			if(glbpMap != null && !glbpMap.isEmpty()){
				for (String glbpGroupNo : glbpMap.keySet()) {
					List<GLBPVO> glbpVOs = glbpMap.get(glbpGroupNo);
					// With one peer, that peer becomes Active unless it is in Init (interface
					// down) or Init (protocol not cfgd). With no peer only the local group
					// changes. With two or more peers, a lost Active is replaced by the first
					// Standby in the list, and a lost Standby is re-elected among the rest.
					if(glbpVOs.size() == 2){
						GLBPVO glbpVO = glbpVOs.get(0);
						GLBPVO glbpVoCon = glbpVOs.get(1);

						// The local group goes to Init (interface down) in every branch.
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Init (interface down)");

						int statusCntr = glbpVO.getStatusChangeCntr();
						glbpVO.setStatusChangeCntr(statusCntr + 1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);

						if(!glbpVoCon.getStatus().equalsIgnoreCase("Init (interface down)") && !glbpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")){
							glbpVoCon.setStatus("Active");
							statusCntr = glbpVoCon.getStatusChangeCntr();
							glbpVoCon.setStatusChangeCntr(statusCntr + 1);
							glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						}
					} else if(glbpVOs.size() == 1){
						GLBPVO glbpVO = glbpVOs.get(0);
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Init (interface down)");

						int statusCntr = glbpVO.getStatusChangeCntr();
						glbpVO.setStatusChangeCntr(statusCntr + 1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);
					} else {
						GLBPVO glbpVO = glbpVOs.get(0);
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Init (interface down)");

						int statusCntr = glbpVO.getStatusChangeCntr();
						glbpVO.setStatusChangeCntr(statusCntr + 1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);

						// Reads the status saved just above, before the change to Init.
						if(glbpVO.getPreviousStatus().equalsIgnoreCase("Active")){
							GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(null, Integer.toString(glbpVO.getGroupNumber()), "Standby", glbpVOs);
							standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
							standbyGlbpVO.setStatus("Active");

							standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
							standbyGlbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
							standbyGlbpVO.setStatusChanged(true);

							assignStandbyStatusOnGlbpList(glbpVOs);
						} else if(glbpVO.getPreviousStatus().equalsIgnoreCase("Standby")){
							assignStandbyStatusOnGlbpList(glbpVOs);
						}
					}
					// Forwarder states then follow the new statuses of the whole list.
					configureGlbpForwarderOnGlbpVOs(glbpVOs);
				}		
			}
		} catch (Exception e) {
			LOGGER.severe("Error in Shutdown of changeHsrpStatusOnShutdown method "+e+e.getMessage());
		}		
	}



	/**
	 * Re-runs the election for each group when activeInterface comes back up. With exactly one
	 * peer it is settled here: if the local group preempts and the peer is not in an Init down or
	 * protocol state, the higher priority becomes Active and the other Standby, with equal
	 * priorities left to the last-octet rule. Without preemption the local group takes Active only
	 * when the peer is in one of those Init states, else Standby. Other list sizes go through
	 * executeGlbp. Example: local 110 preempting against peer 100 gives local Active and peer
	 * Standby.
	 */
	public static void changeGlbpStatusOnNoShutdown(InterfaceVO activeInterface) {

		Map<String, List<GLBPVO>> glbpMap = new HashMap<String, List<GLBPVO>>();
		try {
			glbpMap = getGroupListOfGlbpBasedOnConnectedInterfaces(activeInterface);
			if(glbpMap != null && !glbpMap.isEmpty()){
				for (String hsrpGroupNo : glbpMap.keySet()) {
					List<GLBPVO> glbpVOs = glbpMap.get(hsrpGroupNo);
					if(glbpVOs.size() == 2){
						GLBPVO glbpVO = glbpVOs.get(0);
						GLBPVO glbpVoCon = glbpVOs.get(1);

						// The local counter moves before the decision, whatever the outcome.
						int statusCntr = glbpVO.getStatusChangeCntr();
						glbpVO.setStatusChangeCntr(statusCntr + 1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);

						if(glbpVO.isPreemtStatus() && !glbpVoCon.getStatus().equalsIgnoreCase("Init (interface down)") && !glbpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")){
							if(glbpVO.getPriority() < glbpVoCon.getPriority()){
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
								glbpVO.setStatus("Standby");
								glbpVoCon.setStatus("Active");
								statusCntr = glbpVoCon.getStatusChangeCntr();
								glbpVoCon.setStatusChangeCntr(statusCntr + 1);
								glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
								glbpVoCon.setStatusChanged(true);
							} else if(glbpVO.getPriority() > glbpVoCon.getPriority()) {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
								glbpVO.setStatus("Active");
								glbpVoCon.setStatus("Standby");
								statusCntr = glbpVoCon.getStatusChangeCntr();
								glbpVoCon.setStatusChangeCntr(statusCntr + 1);
								glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
								glbpVoCon.setStatusChanged(true);
							} else if(glbpVoCon.getLocalInterfaceIp() != null && !glbpVoCon.getLocalInterfaceIp().equals("") && glbpVO.getLocalInterfaceIp() != null && !glbpVO.getLocalInterfaceIp().equals("")) {
								// Equal priority: the higher last octet of the interface address wins.
								String[] mstrArrStart = glbpVoCon.getLocalInterfaceIp().split("\\.");
								int nDStart = Integer.parseInt(mstrArrStart[3]);
								String[] mstrArrEnd = glbpVO.getLocalInterfaceIp().split("\\.");
								int nDEnd = Integer.parseInt(mstrArrEnd[3]);
								if(nDStart > nDEnd){
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
									glbpVO.setStatus("Standby");
									glbpVoCon.setStatus("Active");
								} else if(nDStart < nDEnd) {
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
									glbpVO.setStatus("Active");
									glbpVoCon.setStatus("Standby");
								}
								// Equal octets leave both statuses as they were; only the peer's
								// bookkeeping moves.
								statusCntr = glbpVoCon.getStatusChangeCntr();
								glbpVoCon.setStatusChangeCntr(statusCntr + 1);
								glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
								glbpVoCon.setStatusChanged(true);
							}else {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Standby");
							}
						} else {
							// Without preemption the peer's Init state decides the outcome.
							if(glbpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")){
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
							} else  if(glbpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")){
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
							} else {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Standby");
							}
						}
						// Forwarders are rebuilt here only for the one-peer case; executeGlbp
						// rebuilds them itself on its non-Init paths.
						createGlbpForwarderMap(activeInterface, hsrpGroupNo);
					} else {
						executeGlbp(activeInterface, glbpVOs.get(0));
					}
					configureGlbpForwarderOnGlbpVOs(glbpVOs);
				}		
			}
		} catch (Exception e) {
			LOGGER.severe("Error in Shutdown of changeGlbpStatusOnNoShutdown method "+e+e.getMessage());
		}		
	}

	/**
	 * Dispatches on whether the group has a non-null, non-empty virtual IP and logs anything that
	 * escapes the chosen routine.
	 */
	public static void executeGlbp(InterfaceVO activeInterface, GLBPVO glbpVO){
		String ipAddress = glbpVO.getIpAddress();
		try {
			if(ipAddress != null && !ipAddress.isEmpty()){
				executeGLBPWithIpAddress(activeInterface, glbpVO);
			} else {
				executeGLBPWithoutIpAddress(activeInterface, glbpVO);
			}

		} catch (Exception e) {
			LOGGER.severe("Error in executeGlbp method "+e+e.getMessage());
		}
	}

	
	/**
	 * Re-evaluates each group after activeInterface's address changes. If the interface subnet
	 * matches the virtual IP's subnet under the interface mask, a group still in Init gets a fresh
	 * election and forwarders are recomputed. Otherwise the group is elected again, reconciled
	 * with the peers in the new subnet, and the peers left in the old subnet are given an Active
	 * and a Standby.
	 */
	public static void changeGlbpStatusOnIpAddress(InterfaceVO activeInterface){
		try {

			for (String groupKey : activeInterface.getGlbpGroupMap().keySet()) {
				GLBPVO  glbpVO = activeInterface.getGlbpGroupMap().get(groupKey);
				// localInterfaceIp is refreshed first so tie-breaks and forwarder addresses see
				// the new address.
				glbpVO.setLocalInterfaceIp(activeInterface.getIp());
				if(Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet()).equalsIgnoreCase(Validate.getSubNetwork(glbpVO.getIpAddress(), activeInterface.getSubnet()))){
					if(glbpVO.getStatus().startsWith("Init")){
						executeGlbp(activeInterface, glbpVO);
					}
					// Every reachable same-port interface is passed, whatever its group status.
					List<InterfaceVO> interfaceVos = getConnectedRouterInterfacesList(activeInterface);
					interfaceVos.add(activeInterface);
					configureGlbpForwarder(interfaceVos, Integer.toString(glbpVO.getGroupNumber()));
				}
				else {

					// The full election runs first; the steps below then adjust the statuses
					// against peers.
					executeGlbp(activeInterface, glbpVO);

					// Change the status of Other Interfaces.

					List<InterfaceVO> list = new ArrayList<>();
					// Collects same-port interfaces on other routers in a different subnet, with
					// no reachability test; list.get(0) later stands for that old network.
					for(Router router : Device.getRouters()){
						InterfaceVO interfaceVO = router.getPorts().get(activeInterface.getMStrKey());
						if(interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("") && !activeInterface.getIp().equals(interfaceVO.getIp()) && !Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet()).equalsIgnoreCase(Validate.getSubNetwork(interfaceVO.getIp(), interfaceVO.getSubnet()))  ){
							list.add(interfaceVO);
						}
					}

					// Update the Same Network list of Interfaces.
					List<InterfaceVO> currentNetworkList = getSameNetworkGrpConnectedRouters(activeInterface, glbpVO.getGroupNumber()+"");
					// In the new subnet: a preempting group above the current Active takes over
					// and the old Active goes to Listen, otherwise the group becomes Listen. With
					// only a Standby present, it becomes Active if its priority is strictly
					// higher, else the local group does. With neither, the local group becomes
					// Active.
					if(currentNetworkList != null && !currentNetworkList.isEmpty()){
						if(getGlbpStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Active", null)){
							GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Active", null);
							if(glbpVO.isPreemtStatus() && glbpVO.getPriority() > activeGlbpVO.getPriority()){
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
								glbpVO.setStatusChanged(true);
								glbpVO.setStatusChangeDate(new Date().getTime());
								glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);

								activeGlbpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							} else {
								glbpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							}
						} else if(getGlbpStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Standby", null)){
							GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Standby", null);
							if(standbyGlbpVO.getPriority() > glbpVO.getPriority()){
								standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
								standbyGlbpVO.setStatus("Active");
								standbyGlbpVO.setStatusChanged(true);
								standbyGlbpVO.setStatusChangeDate(new Date().getTime());
								standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);

								glbpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							} else {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
								glbpVO.setStatusChanged(true);
								glbpVO.setStatusChangeDate(new Date().getTime());
								glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
							}
						} else {
							glbpVO.setPreviousStatus(glbpVO.getStatus());
							glbpVO.setStatus("Active");
							glbpVO.setStatusChanged(true);
							glbpVO.setStatusChangeDate(new Date().getTime());
							glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
							// The local interface is not yet in the list here, so the Standby is
							// chosen among the peers only.
							assignStandbyStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()));
						}
					}

					// Appended after the election so the forwarder update covers the local
					// interface too.
					currentNetworkList.add(activeInterface);
					configureGlbpForwarder(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()));				

					if(!list.isEmpty()){

						// The old network must keep an Active: an existing Active only needs a
						// Standby, a lone Standby is promoted, and with neither one is elected
						// Standby, promoted, and a new Standby elected.
						List<InterfaceVO> otherNetworkList = getSameNetworkGrpConnectedRouters(list.get(0), glbpVO.getGroupNumber()+"");
						if(otherNetworkList != null && !otherNetworkList.isEmpty()){
							if(getGlbpStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Active", null)){
								assignStandbyStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							} else if(getGlbpStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Standby", null)){
								GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Standby", null);
								standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
								standbyGlbpVO.setStatus("Active");
								standbyGlbpVO.setStatusChanged(true);
								standbyGlbpVO.setStatusChangeDate(new Date().getTime());
								standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
								assignStandbyStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							} else {
								assignStandbyStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()));
								GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Standby", null);
								standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
								standbyGlbpVO.setStatus("Active");
								standbyGlbpVO.setStatusChanged(true);
								standbyGlbpVO.setStatusChangeDate(new Date().getTime());
								standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
								assignStandbyStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							}
							configureGlbpForwarder(list, Integer.toString(glbpVO.getGroupNumber()));
						} else {
							// With no eligible peers around the first old-network interface, its
							// group becomes Active alone.
							GLBPVO connectedGlbpVO = list.get(0).getGlbpGroupMap().get(glbpVO.getGroupNumber()+"");
							connectedGlbpVO.setPreviousStatus(connectedGlbpVO.getStatus());
							connectedGlbpVO.setStatus("Active");
							connectedGlbpVO.setStatusChanged(true);
							connectedGlbpVO.setStatusChangeDate(new Date().getTime());
							connectedGlbpVO.setStatusChangeCntr(connectedGlbpVO.getStatusChangeCntr() + 1);
							configureGlbpForwarder(list, Integer.toString(glbpVO.getGroupNumber()));
						}
					}
				}
			}

		} catch (Exception e) {
			LOGGER.severe("Error in changeGlbpStatusOnIpAddress method "+e+e.getMessage());
		}		
	}
	

	/**
	 * Re-runs each group after the interface address is removed, then repairs the peers in the
	 * group's own connected-interfaces list. They keep or get an Active and a Standby by the same
	 * steps used for the old network in changeGlbpStatusOnIpAddress, and forwarders are recomputed
	 * with the interface appended.
	 */
	public static void changeGlbpStatusOnNoIpAddress(InterfaceVO activeInterface){
		try {
			// Change the status of Other Interfaces.

			for (String groupKey : activeInterface.getGlbpGroupMap().keySet()) {
				GLBPVO  glbpVO = activeInterface.getGlbpGroupMap().get(groupKey);
				executeGlbp(activeInterface, glbpVO);
				// Set after the election, so it holds the interface's current address for later
				// tie-breaks.
				glbpVO.setLocalInterfaceIp(activeInterface.getIp());
				// Get the Other Connected Interface of current Interface.
				List<InterfaceVO> connectedInterfaceVos = glbpVO.getConnectedInterfacesList();

				if(connectedInterfaceVos != null && !connectedInterfaceVos.isEmpty()){
					// An existing Active among the peers only needs its Standby re-elected.
					if(getGlbpStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()), "Active", null)){
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
					} else if(getGlbpStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()), "Standby", null)){
						GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()), "Standby", null);
						standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
						standbyGlbpVO.setStatus("Active");
						standbyGlbpVO.setStatusChanged(true);
						standbyGlbpVO.setStatusChangeDate(new Date().getTime());
						standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
					} else {
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
						GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()), "Standby", null);
						standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
						standbyGlbpVO.setStatus("Active");
						standbyGlbpVO.setStatusChanged(true);
						standbyGlbpVO.setStatusChangeDate(new Date().getTime());
						standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
					}
					// Appended so configureGlbpForwarder also resets the local group's forwarders.
					connectedInterfaceVos.add(activeInterface);
					configureGlbpForwarder(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
				}
			}

		} catch (Exception e) {
			LOGGER.severe("Error in changeGlbpStatusOnNoIpAddress method "+e+e.getMessage());
		}		
	}

	// Maps each interface track id to the GLBP groups on this router that follow it with the given track type.
	public static Map<String, List<Map<String, GLBPVO>>> getConnectedGlbpVos(InterfaceVO activeInterface, String tracktype) {
		// Each track id maps to a list of one-entry maps from group number to group; groups with
		// the same number on different ports stay separate entries. Only group tracks whose
		// getLineProtocolOrIpRouting equals tracktype, ignoring case, are taken, and the map is
		// empty when the interface has no tracks.
		Map<String, List<Map<String, GLBPVO>>> glbpVos = new HashMap<>();
		try {
			if( activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()){
				ArrayList<String> trackIDs =  new ArrayList<>(activeInterface.getInterfaceTrackVOs().keySet());
				for (String trackId : trackIDs) {
					Router router = (Router) activeInterface.getParentDevice();
					for (Object interfaceKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
						if(interfaceVO.getGlbpGroupMap() != null && !interfaceVO.getGlbpGroupMap().isEmpty()){
							for (String glbpKey : interfaceVO.getGlbpGroupMap().keySet()) {
								GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpKey);
								if(glbpVO.getInterfaceTrackVOs().containsKey(trackId) && glbpVO.getInterfaceTrackVOs().get(trackId).getLineProtocolOrIpRouting().equalsIgnoreCase(tracktype)){
									Map<String, GLBPVO> trackedHsrpVosMap = new HashMap<>();
									trackedHsrpVosMap.put(Integer.toString(glbpVO.getGroupNumber()), glbpVO);
									if(glbpVos.containsKey(trackId)){
										glbpVos.get(trackId).add(trackedHsrpVosMap);
									} else {
										List<Map<String, GLBPVO>> maps = new ArrayList<>();
										maps.add(trackedHsrpVosMap);
										glbpVos.put(trackId, maps);
									}
								}
							}
						}
					}
				}		
				return glbpVos;
			}
		} catch (Exception e) {
			LOGGER.severe("Error in getConnectedGlbpVos method "+e+e.getMessage());
		}
		return glbpVos;
	}


}
