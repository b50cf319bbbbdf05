package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.Validate;
import sim.vo.EigrpNetworkTable;
import sim.vo.EigrpVO;
import sim.vo.InterfaceVO;
import sim.vo.RouteVO;
import sim.vo.Router;
import sim.vo.StaticRouteVO;

/**
 * Command class for the "show ip" family; addConnectedStatic rebuilds the router's route table in
 * place before it is displayed.
 */
public class Ip extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());
	/**
	 * Rebuilds the route table in five passes, in this order: prune stale routes, add connected
	 * routes, add static routes, add EIGRP classful summaries, then drop summaries that no longer
	 * apply. The table is a two-level map: the classful network id maps to a map from the subnet
	 * network id to its RouteVO. The pruning pass must run first so that connected and static
	 * routes are added back only when their interfaces still qualify.
	 */
	public static void addConnectedStatic(Router activeRouter) {
		HashMap<String,HashMap<String, RouteVO>> udRouteMap = new HashMap<>();
		udRouteMap = activeRouter.getMudRoutinTablemap();
		HashMap<String, RouteVO> udRoutes=null;
		HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
		  HashMap routeTable = activeRouter.getStaticRouteTable();
		  Iterator<String> iterat=null;

		// All passes mutate the router's own route map, so they run under its monitor; other code
		// that reads or writes this map must lock the same object.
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
				for (Iterator<String> iterSubnet = SubnetMap.keySet().iterator(); iterSubnet
						.hasNext();) {
					String strSubnetId = iterSubnet.next();
					RouteVO udRoute = SubnetMap.get(strSubnetId);
					// Static and connected routes are checked against the current address and mask
					// of their outgoing interface.
					if ("S".equals(udRoute.getMstrAlgoUsed()) || "C".equals(udRoute.getMstrAlgoUsed())) 
						{
							try {
								String               strSubnet = Validate.getNetwork(
								udRoute.getMudOutgoing().getIp(),
								udRoute.getMudOutgoing().getSubnet());

								// When the interface's network no longer equals the key the route
								// is stored under, the route is dropped, unless the interface has
								// a secondary address. A secondary network legitimately differs
								// from the primary one.
								if (strSubnet != null
										&& !(strSubnet.equals(strSubnetId))  && 
										(udRoute.getMudOutgoing().getIpSecondaryAddress()==null||"".equals(udRoute.getMudOutgoing().getIpSecondaryAddress()))) {
									iterSubnet.remove();
									continue;
								}
								if ("S".equals(udRoute.getMstrAlgoUsed()))
							    {
							      // A static route stays only while its key is still configured.
							      // If the static table is null or empty, nothing is removed here.
							      if ((routeTable != null) && (routeTable.size() != 0) &&
							        (!routeTable.containsKey(strSubnetId))) {
							        iterSubnet.remove();
							      }

							      continue;
							    }
								if ("C".equals(udRoute.getMstrAlgoUsed())) {
									Validate.getNetwork(udRoute.getMudOutgoing().getIp(),
											udRoute.getMudOutgoing().getSubnet());
									// A connected route goes away once the interface address is
									// cleared or no longer maps to this subnet key.
									if ("".equals(udRoute.getMudOutgoing().getIp())||!strSubnetId.equals(Validate
											.getNetwork(udRoute.getMudOutgoing().getIp(),
													udRoute.getMudOutgoing().getSubnet()))) {
										iterSubnet.remove();
									}
								}
						}
							catch (Exception e) {
								LOGGER.severe("Error in removing secondary route "+e+e.getMessage());
								
							}
						
						
					} else if ("D".equals(udRoute.getMstrAlgoUsed())) {
						try {
							// An EIGRP route is dropped when either its reachable interface or its
							// via interface is not up.
							if(udRoute.getMudReachable()!= null &&  !("up".equals(udRoute.getMudReachable().getProtocolStatus()))){iterSubnet.remove();continue;}
							if(udRoute.getMudVia()!= null &&  !("up".equals(udRoute.getMudVia().getProtocolStatus()))){iterSubnet.remove();continue;}
							
							
							 // The route also needs the via interface to still be a neighbour on
							 // the outgoing interface in its AS's neighbour table.
							 if (!(
							 ((HashMap)
							 ((EigrpVO) activeRouter.getMapEigrp().get(udRoute.getMstrEigrpAsn())).getNeighbourTable().get(udRoute.getMudOutgoing()))
							 .containsKey(udRoute.getMudVia()))) {
							 iterSubnet.remove();
							 }
							
						} catch (NullPointerException e) {
							LOGGER.severe(e+e.getMessage());
							 iterSubnet.remove();
							
						} catch (Exception e) {
							LOGGER.severe("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
						
					}
					else if ("R".equals(udRoute.getMstrAlgoUsed())) {
						try {
							if(udRoute.getMudReachable()!= null &&  !("up".equals(udRoute.getMudReachable().getProtocolStatus()))){iterSubnet.remove();continue;}
							
						} 
						catch (Exception e) {
							LOGGER.severe("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
						
					}
					else if ("O".equals(udRoute.getMstrAlgoUsed())) {
						try {
							if(udRoute.getMudReachable()!= null &&  !("up".equals(udRoute.getMudReachable().getProtocolStatus()))){iterSubnet.remove();continue;}
							if(udRoute.getMudVia()!= null &&  !("up".equals(udRoute.getMudVia().getProtocolStatus()))){iterSubnet.remove();continue;}
						} 
						catch (Exception e) {
							LOGGER.severe("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
						
					} 

				}

				// Classful entries left with no subnets are removed so that later passes never see
				// empty inner maps.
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
				// Only ports with a network id that are administratively and protocol up get a
				// connected route. A null status or protocol status throws here.
				if ((infVo.getMstrNetworkId() != null) && infVo.getStatus().equalsIgnoreCase("up")
						&& infVo.getProtocolStatus().equalsIgnoreCase("up")) {
					// Every merge in this method follows the same pattern: create the classful
					// bucket if it is missing; otherwise call reEvaluate on an existing entry for
					// the same subnet, or add the new route. reEvaluate decides between the
					// current route and the new one.
					RouteVO udTmpRoute = new RouteVO(0l, 0, 0, "C", infVo, null, infVo);
					udTmpRoute.setMstrSubnet(infVo.getSubnet());
					String strClassfulNetId = null;
					String strNetId = null;
					strClassfulNetId = Validate.getNetwork(infVo.getIp(), null);
					strNetId = Validate.getNetwork(infVo.getIp(), infVo.getSubnet());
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
					
					// On a PPP serial port ("s..." key), the peer's address is also installed as a
					// /32 host route. If the peer is down or has no address, strNetId and
					// udTmpRoute keep the interface's own values, and the same subnet route is
					// merged a second time. The port is expected to have a connected interface, or
					// this line throws.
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

					// Subinterface connected routes are added only when the parent port is up and
					// a lab type is set. A NullPointerException here is logged and skipped for
					// that port only.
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
					LOGGER.severe(e+e.getMessage());
					e.printStackTrace();
				}
			}

			/*
			 * Adding static routes in the route list
			 */
			routeTable = activeRouter.getStaticRouteTable();
			if (routeTable.size() != 0) {
				Iterator<String> staticItr = routeTable.keySet().iterator();
				while (staticItr.hasNext()) {
					String strKey = staticItr.next();
					StaticRouteVO srv = (StaticRouteVO) routeTable.get(strKey);
					iterat = ports.keySet().iterator();
					String strCost = srv.getMstrDistance();
					// A blank administrative distance defaults to 1. Any value that is not numeric
					// makes parseInt throw, which aborts the whole method.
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
								if (Validate.getNetwork(udRoute.getMstrIp(), udRoute.getMstrSubnet())
										.equals(Validate.getNetwork(srv.getMstrIpAddress(), udRoute.getMstrSubnet()))) {
									 mudOutgoing = udRoute.getMudOutgoing();
									 mudReachable=udRoute.getMudReachable();
								}
							}

						}

					}
					// When a dynamic route reaches the next hop, the static route borrows its
					// outgoing and reachable interfaces, with cost 0.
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

					while (iterat.hasNext()) {
						String key = iterat.next();
						InterfaceVO udIntVO = ports.get(key);
						InterfaceVO infVo = udIntVO;
						// Walks the port itself first, then each of its subinterfaces, evaluating
						// the static route against every one. The port must have a non-null
						// subinterface map.
						Iterator<String> iteSubInf = udIntVO.getSubInfMap().keySet().iterator();
						while (true) {

							// A distance of 255 never installs the route, and interfaces without
							// an address are skipped.
							if (!(nDist == 255) && ((infVo.getIp() != null) && (!(infVo.getIp().trim().equals(""))))) {

								// If the static route does not name this interface, it is treated
								// as a next-hop route with cost 1.
								if (!infVo.getMStrKey().equals(srv.getMstrInterTypeNmbr())) {
									nCost = 1;
									// static route through a next-hop address
							
									if (infVo.getMstrNetworkId() != null) {
										// This refreshes the network id only when one is already
										// set; an interface with a null id keeps null and cannot
										// match the check below.
										infVo.setMstrNetworkId(Validate.getNetwork(infVo.getIp(), infVo.getSubnet()));
									}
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
											// The next hop must be a connected device on the same
											// network as this interface. The first such device
											// becomes the route's reachable end, and the loop
											// stops there.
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
									// If the static route names this interface, it is installed
									// with cost 0 and no next hop. It is added whether or not a
									// peer on the same subnet is found; the two branches build
									// identical routes.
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
							infVo = (InterfaceVO) udIntVO.getSubInfMap().get(iteSubInf.next());
							// Reassigning strKey has no effect on the lookups, which use srv
							// fetched before the walk.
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

		for (String astrAsn : mapEigrp.keySet()) {
			EigrpVO udEigrpVo = mapEigrp.get(astrAsn);

			// Only EIGRP processes with auto-summary enabled contribute summaries.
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
			// Network statements are keyed "network~wildcard". When there is no wildcard, the
			// interface's classful network must equal the statement; with a wildcard, the
			// interface is masked by the matching mask first.
			String[] networkWildcard = strNetwork.split("~");
			String strClassfulNetwork = null;
			strClassfulNetwork = Validate.getNetwork(networkWildcard[0], null);
			// Each classful network is recorded at most once per AS. The set is reset after each
			// AS, so different ASes are counted separately.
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
		advertisedMap.put(astrAsn, classfullNetworkSet);

		classfullNetworkSet = new TreeSet<>();
		}

		/*
		 * add the classful summary routes where more than one classful network is advertised
		 */
		TreeSet<String> keptClassfulSet = new TreeSet<>();
		for (String asn : advertisedMap.keySet()) {
			classfullNetworkSet = advertisedMap.get(asn);
			// Summaries are added only when an AS advertises more than one classful network,
			// because a single major network has no boundary to summarize at.
			if (classfullNetworkSet.size() <= 1) {
				continue;
			}
			for (String strClassfulNetId : classfullNetworkSet) {
				// Converts the prefix length into a dotted mask, for example "16" becomes
				// 255.255.0.0. Other values leave the prefix string unchanged.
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
						
						// An existing RIP or OSPF classful route with an interface is replaced by
						// an EIGRP summary that has no interfaces.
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
							RouteVO udTmpRoute;
							udTmpRoute = new RouteVO(0l, 0, 0, "D", null, null, null);
							udTmpRoute.setMstrSubnet(strSummarizedMask);
							udRoutes = udRouteMap.get(strClassfulNetId);
							// An EIGRP route at the classful key is replaced when it is
							// auto-summarized or its mask equals the classful mask. Otherwise the
							// summary is stored under the key with "~" appended, so both routes
							// coexist.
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
									udRoutes.put(strClassfulNetId+"~", udTmpRoute);
								}
							keptClassfulSet.add(strClassfulNetId);
							continue;
						}
						else {
							RouteVO udTmpRoute;
							udTmpRoute = new RouteVO(0l, 0, 0, "D", null, null, null);
							udTmpRoute.setMstrSubnet(strSummarizedMask);
							udRoutes = udRouteMap.get(strClassfulNetId);
							// For other route types, the summary is added under the "~" key only
							// when the existing route's interface mask differs from the classful
							// mask. Only in that case is the network kept.
							if ((udRoutes.get(strClassfulNetId).getMudOutgoing() != null) && !(udRoutes.get(strClassfulNetId).getMudOutgoing().getSubnet().equals(strSummarizedMask))) {
								if (!(udRoutes.containsKey(strClassfulNetId+"~"))) {
									udRoutes.put(strClassfulNetId+"~", udTmpRoute);
								}
								keptClassfulSet.add(strClassfulNetId);
							}
							continue;
						}
						
					} else {
						// A classful bucket with no route for the major network itself simply gets
						// the summary at that key.
						RouteVO udTmpRoute = new RouteVO(0l, 0, 0, "D", null, null, null);
						udTmpRoute.setMstrSubnet(strSummarizedMask);
						udRoutes = udRouteMap.get(strClassfulNetId);
						udRoutes.put(strClassfulNetId, udTmpRoute);
						keptClassfulSet.add(strClassfulNetId);
						continue;
					}

				} else {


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
}
