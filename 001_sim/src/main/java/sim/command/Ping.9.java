package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.common.CommonConstants;
import sim.common.Validate;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.RouteVO;
import sim.vo.StaticRouteVO;

public class Ping extends AncestorCommand implements Serializable {

	private String strSourceIp = "";
	private String mstrProtocol = "icmp";
	ArrayList<InterfaceVO> udTrace = new ArrayList<InterfaceVO>();
	ArrayList<InterfaceVO> udReturnTrace = new ArrayList<InterfaceVO>();
	boolean blGettingReturnPath = false;
	boolean blNetworkFound = false;
	ArrayList<InterfaceVO> arrlst = new ArrayList<>();
	private boolean isLoop = false;
	private static final Logger LOGGER = Logger.getLogger(Ping.class.getName());
	private int isRechableSRCall=0;

	/*
	 * Walks the router's static and dynamic routes and follows the connected
	 * interfaces toward the target address.
	 */
	public boolean isReachableSR(sim.vo.Router activeRouter, String aip, HashSet<Device> hset,
			ArrayList<InterfaceVO> arrlst, HashMap<String, ArpVO> hmArp) {

		// Connected and static entries are merged into the router first, so the static table
		// copied below already includes them.
		sim.command.show.Ip.addConnectedStatic(activeRouter);
		// This counter is never reset here, so only the first call on a Ping instance sees the
		// value 1. The load-balancing branch below runs only on that outermost call.
		isRechableSRCall++;
		// The visited set stops the walk when it reaches a router a second time. The flag records
		// that a routing loop was hit, and the method then reports the target as unreachable
		// through this router.
		if (!hset.add(activeRouter)) {
			isLoop = true;
			return false;
		}

		// A copy is made so that dynamic routes can be added without changing the router's own
		// static table.
		HashMap<String, StaticRouteVO> hmsroutertb = new HashMap(activeRouter.getStaticRouteTable());

		HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
		Iterator<String> iterNetId = udRouteMap.keySet().iterator();
		while (iterNetId.hasNext()) {
			String strNetId = iterNetId.next();
			HashMap<String, RouteVO> udRoute = udRouteMap.get(strNetId);
			Iterator<String> iterSubnetId = udRoute.keySet().iterator();
			while (iterSubnetId.hasNext()) {
				String strSubnetId = iterSubnetId.next();
				RouteVO route = udRoute.get(strSubnetId);
				Boolean loadBalance = false;
				// Only routes whose algorithm code is R, D or O are turned into static-style
				// entries. Routes with any other code are ignored by this walk.
				if ("R".equals(route.getMstrAlgoUsed()) || "D".equals(route.getMstrAlgoUsed())
						|| "O".equals(route.getMstrAlgoUsed())) {
					StaticRouteVO staticRoutes = new StaticRouteVO();
					// A D route with no outgoing interface is still put in the table, but with no
					// via address, mask or prefix set.
					if (!"D".equals(route.getMstrAlgoUsed()) || route.getMudOutgoing() != null) {
						if ("D".equals(route.getMstrAlgoUsed())&& route.isMblEigrpAutosummarized()) {
							staticRoutes.setMstrIpAddress(route.getMudVia().getIp());
							// Auto-summarized routes use the classful mask of the first octet
							String strMask = route.getMstrSubnet();
							int aaOctact1 = 0;
							try {
								aaOctact1 = Integer.parseInt(strSubnetId.split("\\.")[0]);
								if (aaOctact1 >= 1 && aaOctact1 <= 127) {
									strMask = "255.0.0.0";
								} else if (aaOctact1 >= 128 && aaOctact1 <= 191) {
									strMask = "255.255.0.0";
								} else if (aaOctact1 >= 192 && aaOctact1 <= 223) {
									strMask = "255.255.255.0";
								} else {
									strMask = "255.255.255.0";
								}
							} catch (Exception e) {
								LOGGER.severe(e + e.getMessage());
							}

							staticRoutes.setMstrMask(strMask);
							staticRoutes.setMstrPrefix(Validate.getNetwork(strSubnetId, null));

						} else {
							staticRoutes.setMstrIpAddress(route.getMudVia().getIp());
							staticRoutes.setMstrMask(route.getMstrSubnet());
							staticRoutes.setMstrPrefix(strSubnetId);

							ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
							Boolean showLoadBalanced = true;

							// Extra paths are skipped when their count already reaches the OSPF
							// maximum-paths setting and that setting is below 4. For example, with
							// a maximum of 2 and 2 alternates, only the primary route is used.
							if (alLoadBalanced.size() >= activeRouter.getNOspfMaxPaths()
									&& activeRouter.getNOspfMaxPaths() < 4) {
								showLoadBalanced = false;
							}

							if (isRechableSRCall == 1 && showLoadBalanced) {
								for (RouteVO udLoadBalanced : alLoadBalanced) {
									// alternate between the load-balanced paths
									if (CommonConstants.isLoadBalance) {
										CommonConstants.isLoadBalance = false;
									} else {
										CommonConstants.isLoadBalance = true;
									}
									if (CommonConstants.isLoadBalance && isRechableSRCall == 1) {
										loadBalance = true;
										StaticRouteVO staticRoutes1 = new StaticRouteVO();
										staticRoutes1.setMstrIpAddress(udLoadBalanced.getMudVia().getIp());
										staticRoutes1.setMstrMask(udLoadBalanced.getMstrSubnet());
										staticRoutes1.setMstrPrefix(strSubnetId);
										hmsroutertb.put(strSubnetId, staticRoutes1);
									}
								}
							}
						}
					}

					// When an alternate has replaced the entry, the primary route must not
					// overwrite it. The flag is then cleared for the next subnet.
					if (!loadBalance) {
						hmsroutertb.put(strSubnetId, staticRoutes);
					} else
						loadBalance = false;
				}
			}
		}

		// Routes are tried in descending order of their prefix keys
		ArrayList<String> alTmpSet = new ArrayList<String>();
		TreeSet TmpTreeSet = new TreeSet(hmsroutertb.keySet());
		Iterator<String> itTmp = TmpTreeSet.iterator();
		while (itTmp.hasNext()) {
			alTmpSet.add(0, itTmp.next());
		}
		Iterator<String> itsroutertb = alTmpSet.iterator();
		HashMap<String, HashMap<String, RouteVO>> udRouteMap1 = activeRouter.getMudRoutinTablemap();
		while (itsroutertb.hasNext()) {
			String keysrt = itsroutertb.next();
			sim.vo.StaticRouteVO srouteVO = hmsroutertb.get(keysrt);

			String netIdping = "";
			// An empty target or an empty mask leaves netIdping as an empty string. Such a route
			// then matches only if its own network id is also empty.
			if (!"".equals(aip) && !"".equals(srouteVO.getMstrMask())) {
				netIdping = sim.common.Validate.getNetwork(aip, srouteVO.getMstrMask());
			}

			String srtbnetId = sim.common.Validate.getNetwork(srouteVO.getMstrPrefix(), srouteVO.getMstrMask());
			// Because && binds tighter than ||, a route is skipped whenever its network differs
			// from the target's network under the route mask. A matching route is also skipped
			// when the router is classful and the target's classful network is a key of the
			// dynamic table.
			if (!activeRouter.isIpClassless() && !"".equals(srtbnetId) && udRouteMap1 != null
					&& udRouteMap1.containsKey(sim.common.Validate.getNetwork(aip, null))
					|| !netIdping.equalsIgnoreCase(srtbnetId)) {
				continue;
			} else {
				if (!blNetworkFound) {
					blNetworkFound = true;
				}
				HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();

				Iterator itports = hmports.keySet().iterator();
				String ipadd = "";
				// The next hop is the route's via address. Without one, the address of the
				// interface connected to the route's outgoing port is used. That port must exist
				// in the router's port map.
				if (srouteVO.getMstrIpAddress() != null && !srouteVO.getMstrIpAddress().equals("")) {
					ipadd = srouteVO.getMstrIpAddress();
				} else {
					String key = srouteVO.getMstrInterTypeNmbr();
					InterfaceVO intrfcVO = hmports.get(key);
					intrfcVO.getParentDevice();
					ipadd = intrfcVO.getConnectedInterface().getIp();
				}
				while (itports.hasNext()) {
					Device srcDevice = null;
					String key = (String) itports.next();
					InterfaceVO intrfcVO = hmports.get(key);
					intrfcVO.getParentDevice();
					if (activeRouter.isNatEnabled()) {
						// with NAT enabled only the outside interfaces are followed
						if (intrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside")) {

							ArrayList<InterfaceVO> arrconnintrfcVO = sim.common.Validate.getAllConnectedDevices(intrfcVO);

							int arrsize = arrconnintrfcVO.size();
							for (int i = 0; i < arrsize; i++) {
								InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
								// A neighbour is followed only if it owns the next-hop address and
								// both ends are up at line and protocol level.
								if (connintrfcVO != null && ipadd.equalsIgnoreCase(connintrfcVO.getIp())
										&& intrfcVO.getStatus().equalsIgnoreCase("up")
										&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
										&& connintrfcVO.getStatus().equalsIgnoreCase("up")
										&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
									String interNetId = sim.common.Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
									String connNetId = sim.common.Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
									// Both ends must be on the same network with identical masks,
									// so a mismatched link is never treated as adjacent.
									if (connintrfcVO.getParentDevice() instanceof sim.vo.Router
											&& interNetId.equalsIgnoreCase(connNetId) && intrfcVO.getSubnet()
													.equalsIgnoreCase(connintrfcVO.getSubnet())) {
										// The first usable outside interface becomes the ping
										// source unless a source was already set.
										if (strSourceIp == null || "".equals(strSourceIp)) {
											strSourceIp = intrfcVO.getIp();
										}
										if (!blGettingReturnPath) {
											udTrace.add(connintrfcVO);
										} else {
											udReturnTrace.add(connintrfcVO);
										}

										if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {
											// The target is this router's own interface, so the
											// local interface is recorded and the search ends
											// here.
											if (aip.equalsIgnoreCase(intrfcVO.getIp())) {
												// When the last recorded hop has a MAC, a NAT entry
												// is added for the hop between this router and the
												// neighbour before the hop is appended.
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(intrfcVO);
												return true;
											}
											// The neighbour is tried in a fixed order: as the
											// owner of the target, then through its directly
											// connected networks, then recursively through its
											// routes. The first success appends the neighbour
											// interface and returns.
											if (isReachableSelf((sim.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst,
													srcDevice, hmArp)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
											}
											else if (isReachableDC((sim.vo.Router) connintrfcVO.getParentDevice(), aip, true,
													hset, arrlst, hmArp, null, false)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
											}
											else if (isReachableSR((sim.vo.Router) connintrfcVO.getParentDevice(), aip, hset,
													arrlst, hmArp)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
											}
										}
									}
								}
							}

							// Sub-interfaces are checked with the same rules after the physical
							// interface has found no path.
							HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
							if (subInterfaceMap != null) {
								Iterator<String> iterSubInterfaceKey = subInterfaceMap.keySet().iterator();
								while (iterSubInterfaceKey.hasNext()) {
									InterfaceVO subInterface = subInterfaceMap.get(iterSubInterfaceKey.next());
									arrconnintrfcVO = sim.common.Validate.getAllConnectedDevices(subInterface);

									int arrCnnctdsize = arrconnintrfcVO.size();
									for (int i = 0; i < arrCnnctdsize; i++) {

										InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);

										if (connintrfcVO != null && ipadd.equalsIgnoreCase(connintrfcVO.getIp())
												&& subInterface.getStatus().equalsIgnoreCase("up") && subInterface
														.getProtocolStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
											String interNetId = sim.common.Validate.getNetwork(subInterface.getIp(),
													subInterface.getSubnet());
											String connNetId = sim.common.Validate.getNetwork(connintrfcVO.getIp(),
													connintrfcVO.getSubnet());
											if (connintrfcVO.getParentDevice() instanceof sim.vo.Router
													&& interNetId.equalsIgnoreCase(connNetId)
													&& subInterface.getSubnet()
															.equalsIgnoreCase(connintrfcVO.getSubnet())) {

												if (!blGettingReturnPath) {
													udTrace.add(connintrfcVO);
												} else {
													udReturnTrace.add(connintrfcVO);
												}

												if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {

													if (aip.equalsIgnoreCase(subInterface.getIp())) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(subInterface);
														return true;
													}

													if (isReachableSelf((sim.vo.Router) connintrfcVO.getParentDevice(), aip,
															arrlst, srcDevice, hmArp)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}
													else if (isReachableDC((sim.vo.Router) connintrfcVO.getParentDevice(),
															aip, true, hset, arrlst, hmArp, null, false)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}

													else if (isReachableSR((sim.vo.Router) connintrfcVO.getParentDevice(),
															aip, hset, arrlst, hmArp)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}

												}

											}
										}
									}
								}
							}
						}
					}
					else {

						ArrayList<InterfaceVO> arrconnintrfcVO = sim.common.Validate.getAllConnectedDevices(intrfcVO);

						int arrsize = arrconnintrfcVO.size();
						for (int i = 0; i < arrsize; i++) {
							InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
							if (connintrfcVO != null) {
								Device dvc1 = connintrfcVO.getParentDevice();
								if (ipadd.equalsIgnoreCase(connintrfcVO.getIp())
										&& intrfcVO.getStatus().equalsIgnoreCase("up")
										&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
										&& connintrfcVO.getStatus().equalsIgnoreCase("up")
										&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
									String interNetId = sim.common.Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
									String connNetId = sim.common.Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
									if (connintrfcVO.getParentDevice() instanceof sim.vo.Router
											&& interNetId.equalsIgnoreCase(connNetId) && intrfcVO.getSubnet()
													.equalsIgnoreCase(connintrfcVO.getSubnet())) {
										if (!blGettingReturnPath) {
											udTrace.add(connintrfcVO);
										} else {
											udReturnTrace.add(connintrfcVO);
										}

										if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {
											String connintrIp = connintrfcVO.getIp();
											// a NAT router whose source is the target answers on its outside or loopback interface
											if (dvc1 instanceof sim.vo.Router) {
												sim.vo.Router r = (sim.vo.Router) dvc1;
												sim.common.Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
												sim.common.Validate.getNetwork(aip, intrfcVO.getSubnet());
												if (r.getNatSource().equalsIgnoreCase(aip) && r.isNatEnabled()
														&& (connintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside")
														|| connintrfcVO.getLocalInterfaceFullName().startsWith("Loop"))) {
													connintrIp = aip;
												}
											}
											if (aip.equalsIgnoreCase(connintrIp)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,

																mstrProtocol);
													}
												}
												arrlst.add(intrfcVO);
												return true;
											}
											if (isReachableSelf((sim.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst,
													srcDevice, hmArp)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
											}
											else if (isReachableDC((sim.vo.Router) connintrfcVO.getParentDevice(), aip, true,
													hset, arrlst, hmArp, null, false)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
											}
				  	  						else if(isReachableSR((sim.vo.Router)connintrfcVO.getParentDevice(),aip,hset,arrlst, hmArp)){
				  	  							if(arrlst.size()>0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size()-1);
													if(intoadd.getMstrMAC()!=null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if(ip==null || ip.equalsIgnoreCase("")) {
															ip="-";
														}
														updateNatVOList(intoadd,connintrfcVO,intrfcVO,activeRouter,
																
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
				  	  						} 
										}
									}
								}
							}
						}

						HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
						if (subInterfaceMap != null) {
							Iterator<String> iterSubInterfaceKey = subInterfaceMap.keySet().iterator();
							while (iterSubInterfaceKey.hasNext()) {
								InterfaceVO subInterface = subInterfaceMap.get(iterSubInterfaceKey.next());
								arrconnintrfcVO = sim.common.Validate.getAllConnectedDevices(subInterface);

								int arrCnnctdsize = arrconnintrfcVO.size();
								for (int i = 0; i < arrCnnctdsize; i++) {

									InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);

									if (connintrfcVO != null) {
										if (ipadd.equalsIgnoreCase(connintrfcVO.getIp())
												&& subInterface.getStatus().equalsIgnoreCase("up") && subInterface
														.getProtocolStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
											String interNetId = sim.common.Validate.getNetwork(subInterface.getIp(),
													subInterface.getSubnet());
											String connNetId = sim.common.Validate.getNetwork(connintrfcVO.getIp(),
													connintrfcVO.getSubnet());
											if (connintrfcVO.getParentDevice() instanceof sim.vo.Router
													&& interNetId.equalsIgnoreCase(connNetId)
													&& subInterface.getSubnet()
															.equalsIgnoreCase(connintrfcVO.getSubnet())) {

												// An immediate bounce back to the device two trace
												// entries earlier ends this branch with false. That
												// stops A to B to A ping-pong over sub-interfaces.
												// This check exists only on the non-NAT
												// sub-interface path.
												if (!blGettingReturnPath) {
													// stop when the path would go back to the device two hops earlier
													int nTraceSize = udTrace.size();
													if (nTraceSize > 1 && udTrace.get(nTraceSize - 2).getParentDevice()
															== connintrfcVO.getParentDevice()) {
														return false;
													}
													udTrace.add(connintrfcVO);
												} else {
													udReturnTrace.add(connintrfcVO);
												}

												if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {

													if (aip.equalsIgnoreCase(subInterface.getIp())) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(subInterface);
														return true;
													}

													if (isReachableSelf((sim.vo.Router) connintrfcVO.getParentDevice(), aip,
															arrlst, srcDevice, hmArp)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}
													else if (isReachableDC((sim.vo.Router) connintrfcVO.getParentDevice(),
															aip, true, hset, arrlst, hmArp, null, false)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}

													else if (isReachableSR((sim.vo.Router) connintrfcVO.getParentDevice(),
															aip, hset, arrlst, hmArp)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}

												}

											}
										}

									}
								}
							}

						}

					}
				}
			}

		}

		// False is returned when no matching route leads to a live neighbour that reaches the
		// target. Entries already added to the trace lists are not removed.
		return false;

	}

}
