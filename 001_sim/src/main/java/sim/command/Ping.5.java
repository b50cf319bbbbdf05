package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import sim.common.Validate;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfVO;

/**
 * This class is meant for Ping Command.
 */
public class Ping extends AncestorCommand implements Serializable {
	
	/**
	 * Holds the interfaces reached hop by hop during a ping trace. It is only trimmed on one path
	 * in the "D" branch, so entries pile up across calls on the same instance.
	 */
	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
	
	/**
	 * Set true whenever a hop finds a route to the target and false when a hop has none, so after
	 * a trace it reflects the last router examined.
	 */
	private boolean isInRoutingTable = true;
	/**
	 * Follows the IPv6 route toward command[2] one router at a time, calling itself on each
	 * next-hop router until a connected or local route decides the result. It returns false at the
	 * first interface that is not up/up, the first missing link-local address and the first
	 * unmatched next hop. Interfaces crossed along the way are added to arrlst, an instance field
	 * shared across all recursive calls.
	 */
	private boolean ipv6PingRoute(sim.vo.Router router, String[] command, String sourceIpAddr, boolean isTargetAddrOfRouterIntf) {
		boolean targetInRouteMap = false;
		// command[2] is the target address; a null route means this router has no entry for it.
		Ipv6RouteVO route = isIpv6AddrInRoutingMap(router, command[2]);
		if (route != null) {
			targetInRouteMap=true;
		} 
		if (targetInRouteMap != false) {
			if(route != null) {
				isInRoutingTable = true;
				// Connected ("C") and local ("L") routes end the recursion here, because the
				// target sits on a network attached to this router.
				if (route.getMstrAlgoUsed().equalsIgnoreCase("C") || route.getMstrAlgoUsed().equalsIgnoreCase("L")) {
					return ipv6DirectConnection(route, router, command, sourceIpAddr, isTargetAddrOfRouterIntf, targetInRouteMap);
					
				} else if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
					InterfaceVO serIntf = null;
					InterfaceVO connSerIntf = null;
					boolean isNextHopAddrInRange = false;
					InterfaceVO subInf =null;
					sim.vo.Router nextHopRouter = null;
					// A static route with an explicit next-hop address needs a local serial port
					// whose subnet contains that address. A static route without one is resolved
					// through its outgoing interface further down.
					if(route.getOutIpv6Address() != null) {
						Iterator rtrSerItr = router.getPorts().keySet().iterator();
						while(rtrSerItr.hasNext()) {
							String key = (String)rtrSerItr.next();
							// Only port keys starting with "s" or "S" are scanned, so a static
							// next hop reached through any other port type is never matched here.
							if(key.startsWith("s") ||key.startsWith("S")) {
								serIntf = (InterfaceVO)router.getPorts(key);
								if(serIntf.getIpv6Info() != null) {
									ArrayList<IPV6AddressVO> serIntfIpv6Addrs = serIntf.getIpv6Info().getIpv6AddressList();
									if(serIntfIpv6Addrs.size() > 0) {
										Iterator<IPV6AddressVO> rtrSerIntfaddrItr = serIntfIpv6Addrs.iterator();
										while(rtrSerIntfaddrItr.hasNext()) {
											IPV6AddressVO rtrSerIntfIpv6AddrVo = (IPV6AddressVO)rtrSerIntfaddrItr.next();
											// The next hop and the port address are compared by
											// subnet using each one's own mask, so the next hop
											// only has to lie in the port's network.
											if(Validate.equalIPV6Subnets(Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),Validate.getIpv6Subnet(rtrSerIntfIpv6AddrVo.getIpv6Address(), rtrSerIntfIpv6AddrVo.getIpv6Mask()))) {
												isNextHopAddrInRange = true;
												break;
											}
										}
									}
								} else if((!serIntf.getSubInfMap().isEmpty())) {
									Iterator subInfMapItr = serIntf.getSubInfMap().keySet().iterator();
									while(subInfMapItr.hasNext()) {
										String subInfKey = (String)subInfMapItr.next();
										subInf = (InterfaceVO)serIntf.getSubInfMap().get(subInfKey);
										if(subInf.getIpv6Info() !=null) {
											ArrayList<IPV6AddressVO> subInfIpv6Addrs = subInf.getIpv6Info().getIpv6AddressList();
											if(subInfIpv6Addrs.size() > 0) {
												Iterator<IPV6AddressVO> subIntfAddrs = subInfIpv6Addrs.iterator();
												while(subIntfAddrs.hasNext()) {
													IPV6AddressVO subIntfAddr = (IPV6AddressVO)subIntfAddrs.next();
													if(Validate.equalIPV6Subnets(Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),Validate.getIpv6Subnet(subIntfAddr.getIpv6Address(), subIntfAddr.getIpv6Mask()))) {
														// A sub-interface is recorded only when exactly one
														// device is connected to it. This branch never sets
														// isNextHopAddrInRange, so a sub-interface match
														// alone does not let the route continue.
														if(Validate.getAllConnectedDevices(subInf).size() ==1) {
															arrlst.add((InterfaceVO)Validate.getAllConnectedDevices(subInf).get(0));
														}
														break;
													}
												}
											}
										}
									}
								}
							}
							// Stops scanning at the first matching port, so serIntf keeps that
							// port for the checks below.
							if (isNextHopAddrInRange ==true) {
								break;
							}
						}
					// serIntf also holds the last port scanned when nothing matched, so the flag
					// and not the variable is what shows a match.
					if (isNextHopAddrInRange ==true && serIntf != null) {
							//check interface is up or not
							if(serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
								boolean nextHopAddrOnConnIntf = false;
								connSerIntf = serIntf.getConnectedInterface();
								ArrayList<IPV6AddressVO> connserIntfIpv6Addrs = connSerIntf.getIpv6Info().getIpv6AddressList();
								
								if(connserIntfIpv6Addrs.size() > 0) {
									Iterator<IPV6AddressVO> connSerIntfaddrItr = connserIntfIpv6Addrs.iterator();
									while(connSerIntfaddrItr.hasNext()) {
										IPV6AddressVO connSerIntfIpv6AddrVo = (IPV6AddressVO)connSerIntfaddrItr.next();
										// Here the next hop must equal an address on the far-end
										// interface exactly, compared after expansion to full
										// form, and not just share its subnet.
										if(Validate.getCompleteIPV6Address(route.getOutIpv6Address()).equalsIgnoreCase(connSerIntfIpv6AddrVo.getIpv6Address())) {
											nextHopAddrOnConnIntf = true;
											break;
										}
									}
								}else if((!connSerIntf.getSubInfMap().isEmpty())) {
									Iterator subInfMapItr = serIntf.getSubInfMap().keySet().iterator();
									while(subInfMapItr.hasNext()) {
										String subInfKey = (String)subInfMapItr.next();
										subInf = (InterfaceVO)serIntf.getSubInfMap().get(subInfKey);
										if(subInf.getIpv6Info() !=null) {
											ArrayList<IPV6AddressVO> subInfIpv6Addrs = subInf.getIpv6Info().getIpv6AddressList();
											if(subInfIpv6Addrs.size() > 0) {
												Iterator<IPV6AddressVO> subIntfAddrs = subInfIpv6Addrs.iterator();
												while(subIntfAddrs.hasNext()) {
													IPV6AddressVO subIntfAddr = (IPV6AddressVO)subIntfAddrs.next();
													if(Validate.equalIPV6Subnets(Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),Validate.getIpv6Subnet(subIntfAddr.getIpv6Address(), subIntfAddr.getIpv6Mask()))) {
														nextHopAddrOnConnIntf = true;
														break;
													}
												}
											}
										}
									}
								}
								if(nextHopAddrOnConnIntf == true) {
									if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
										// The hop continues on the router that owns the far-end
										// interface, and that interface is recorded as one
										// crossed.
										nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
										arrlst.add(connSerIntf);
										return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else {
						// The outgoing interface has no link-local address, so this path only runs
						// for serial ('s') links. Both ends must still have link-local addresses
						// to continue, so in practice it returns false unless the outgoing
						// interface is changed elsewhere.
						if(route.getMudOutgoing().getLocalInterfaceFullName() != null && route.getMudOutgoing().getIpv6Info().getLinkLocalAddress() == null) {
							serIntf = route.getMudOutgoing();
							if(serIntf.getType() == 's') {
								if(serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
									connSerIntf = serIntf.getConnectedInterface();
									if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
										if(serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
											nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
											return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
										} else {
											return false;
										}
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else if (route.getMudOutgoing().getLocalInterfaceFullName() != null && route.getMudOutgoing().getIpv6Info().getLinkLocalAddress() != null) {
							serIntf = route.getMudOutgoing();
							if(serIntf.getType() == 's') {
								if(serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
									connSerIntf = serIntf.getConnectedInterface();
									if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
										if(serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
											nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
											return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
										} else {
											return false;
										}
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else if(serIntf.getType() == 'f') {
								if(serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
									connSerIntf = serIntf.getConnectedInterface();
									if(serIntf.getIpv6Info().getLinkLocalAddress() != null) {
										if(serIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(connSerIntf.getIpv6Info().getLinkLocalAddress())) {
											if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
												nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
												return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
											} else {
												return false;
											}
										}  else {
											return false;
										}
									} else {
										return false;
									}
								} else {
									return false;
								}
							}
					} 
				}
			} else if (route.getMstrAlgoUsed().equalsIgnoreCase("O")) {
				InterfaceVO serIntf = null;
				InterfaceVO connSerIntf = null;
				sim.vo.Router nextHopRouter = null;
				if(route.getMudOutgoing().getStatus().equalsIgnoreCase("up") && route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) {
					serIntf = route.getMudOutgoing();
					if(serIntf.getType() == 's') {
						connSerIntf = serIntf.getConnectedInterface();
						if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
							if(serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
								nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
								arrlst.add(connSerIntf);
								// Checks reachability from the next-hop router with a fresh list,
								// so this check adds nothing to arrlst. A positive answer ends the
								// trace as successful.
								boolean reachableIp = isIpv6ReachableSR(nextHopRouter , command[2],  new ArrayList<InterfaceVO>());
								if(reachableIp) {
									return true;
								}
								return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else if(serIntf.getType() == 'f') {
						if(serIntf.getIpv6Info().getLinkLocalAddress() != null) {
							// The link-local address of the route's via interface identifies the
							// neighbor. It is looked up in the OSPF adjacency table for the
							// outgoing interface's area.
							String linkLocalAddr = route.getMudVia().getIpv6Info().getLinkLocalAddress();
							//-find which neighbor has connected interface ip is matched with linkLocalAddre
							Map ougoingOspfProcessMap = ((sim.vo.Router)serIntf.getParentDevice()).getMpdOspfMap();
							ArrayList ougoingOspfAreaArrList = null;
							// The OSPF IPv6 process id picks a list of area maps. The first map
							// holding the interface's area id supplies the neighbor table.
							ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(((sim.vo.Router)serIntf.getParentDevice()).getMstrOspfIpv6ProcessId());
							Map outgoingAreaMap = null;
							OspfVO ausdActiveOspfVO = null;
							boolean isExist = false;
							boolean isLinkAddrMatched = false;
							if(ougoingOspfAreaArrList!=null && ougoingOspfAreaArrList.size()!=0) {
								for(int l=0;l<ougoingOspfAreaArrList.size();l++) {
									outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(l);
									ausdActiveOspfVO=(OspfVO)outgoingAreaMap.get(serIntf.getMstrAreaId());
									if(ausdActiveOspfVO != null) {
										isExist=true;
										break;
									}
								}
							}
							if(isExist) {
								
								String outgoingNetwork ="";
								ArrayList<OspfAdjacentTable> outNeighborList = ausdActiveOspfVO.getMalOspfAdjacentTable();
								
								for(int k = 0;k<outNeighborList.size();k++) {
									if(linkLocalAddr.equalsIgnoreCase(outNeighborList.get(k).getConnectedInterface().getIpv6Info().getLinkLocalAddress())) {
										isLinkAddrMatched=true;
										
										connSerIntf = outNeighborList.get(k).getConnectedInterface();
										break;
									}
								}
							}
							
							// connSerIntf stays null when no area or neighbor matched, and the
							// trace then fails.
							if(connSerIntf != null && connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
								nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
								return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
							} else {
								return false;
							}
						} else {
							return false;
						}
					}
				} else {
					return false;
				} 
			} else if (route.getMstrAlgoUsed().equalsIgnoreCase("D")) {
				InterfaceVO serIntf = null;
				InterfaceVO connSerIntf = null;
				sim.vo.Router nextHopRouter = null;
				if(route.getMudOutgoing().getStatus().equalsIgnoreCase("up") && route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) {
					serIntf = route.getMudOutgoing();
					if(serIntf.getType() == 's' || serIntf.getMStrKey().startsWith("s") ||serIntf.getMStrKey().startsWith("S")) {
						connSerIntf = serIntf.getConnectedInterface();
						// A dotted key marks a sub-interface. It may have no direct connected
						// interface, and then its single connected device is used as the far end.
						if(connSerIntf ==null && serIntf.getMStrKey().contains(".") && Validate.getAllConnectedDevices(serIntf).size() ==1) {
							connSerIntf = (InterfaceVO)Validate.getAllConnectedDevices(serIntf).get(0);
						}
						if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
							if(serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
								nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
								arrlst.add(connSerIntf);
								// Unlike the "O" branch, this passes the shared arrlst, so
								// reachability is checked against the interfaces already crossed.
								boolean reachableIp = isIpv6ReachableSR(nextHopRouter , command[2],  arrlst);
								if(reachableIp) {
									Iterator nxtRtrPortItr = nextHopRouter.getPorts().keySet().iterator();
									while(nxtRtrPortItr.hasNext()) {
										InterfaceVO nxtRtrIntf = (InterfaceVO)nextHopRouter.getPorts().get(nxtRtrPortItr.next());
										if(nxtRtrIntf.getIpv6Info() !=null) {
											for(IPV6AddressVO nxtRtrIpv6AddrVo:nxtRtrIntf.getIpv6Info().getIpv6AddressList()) {
												// The target is reachable, but if the next-hop
												// router owns the ping's source address the trace
												// has looped back, so it is reported as failed. The
												// list is cut back to its first entry, for example
												// [a, b, c] becomes [a].
												if(Validate.getCompleteIPV6Address(nxtRtrIpv6AddrVo.getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(sourceIpAddr))) {
													if(arrlst.size()>1) {
														InterfaceVO tempIntf = arrlst.get(0);
														arrlst.clear();
														arrlst.add(tempIntf);
													}
													return false;
												}
											}
										}
									}
									return true;
								}
								return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else if(serIntf.getType() == 'f') {
						if(serIntf.getIpv6Info().getLinkLocalAddress() != null) {
							String linkLocalAddr = route.getMudVia().getIpv6Info().getLinkLocalAddress();
							//-find which neighbor has connected interface ip is matched with linkLocalAddre
							Map ougoingOspfProcessMap = ((sim.vo.Router)serIntf.getParentDevice()).getMpdOspfMap();
							ArrayList ougoingOspfAreaArrList = null;
							ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(((sim.vo.Router)serIntf.getParentDevice()).getMstrOspfIpv6ProcessId());
							Map outgoingAreaMap = null;
							OspfVO ausdActiveOspfVO = null;
							boolean isExist = false;
							boolean isLinkAddrMatched = false;
							if(ougoingOspfAreaArrList!=null && ougoingOspfAreaArrList.size()!=0) {
								for(int l=0;l<ougoingOspfAreaArrList.size();l++) {
									outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(l);
									ausdActiveOspfVO=(OspfVO)outgoingAreaMap.get(serIntf.getMstrAreaId());
									if(ausdActiveOspfVO != null) {
										isExist=true;
										break;
									}
								}
							}
							if(isExist) {
								
								String outgoingNetwork ="";
								ArrayList<OspfAdjacentTable> outNeighborList = ausdActiveOspfVO.getMalOspfAdjacentTable();
								
								for(int k = 0;k<outNeighborList.size();k++) {
									if(linkLocalAddr.equalsIgnoreCase(outNeighborList.get(k).getConnectedInterface().getIpv6Info().getLinkLocalAddress())) {
										isLinkAddrMatched=true;
										connSerIntf = outNeighborList.get(k).getConnectedInterface();
										break;
									}
								}
							}
							
							if(connSerIntf != null && connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
								nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
								return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
							} else {
								return false;
							}
						} else {
							return false;
						}
					}
				} else {
					return false;
				}
			} 
		} 
		} else {
			// No route at this hop. The method falls through to false, as it also does for an
			// algorithm code not handled above.
			isInRoutingTable = false;
		}
		return false;
	}

	
}
