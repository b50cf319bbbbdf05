package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import sim.common.ResetAgeState;
import sim.common.Validate;
import sim.vo.Device;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;
import sim.vo.Pc;
import sim.vo.Switch;

public class Ping extends AncestorCommand implements Serializable{

	
	/**
	 * Starts at 255 and is lowered to 64 when an IPv4 target matches a PC's address.
	 */
	private int ttlValue=255;
	
	
	
	/**
	 * This method checks if source and target is in different vlans.
	 */
	private boolean isIntfInDifferentVlan(InterfaceVO intf) {
		final ArrayList<InterfaceVO> connectedInterfaces = Validate.getAllConnectedDevices(intf);
		if (connectedInterfaces.size()==0) {
			return true;
		}
		if (mudActiveDevice instanceof sim.vo.Router && connectedInterfaces.size()==1) {
			return true;

		}
		if (intf.getConnectedInterface() != null
				&& intf.getConnectedInterface().getParentDevice() instanceof Switch) {
			if (intf.getConnectedInterface().isPortVoilationflg()) {
				return true;
			}
		}

		// Verifying pc's are in same vlan
		if (mudActiveDevice instanceof Pc && connectedInterfaces.size()==2 && connectedInterfaces.get(0).getParentDevice() instanceof Switch && connectedInterfaces.get(1).getParentDevice() instanceof Pc) {
			if (((Pc)connectedInterfaces.get(1).getParentDevice()).getMstrDeviceName().equalsIgnoreCase(((Pc)mudActiveDevice).getMstrDeviceName())) {
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Returns the first router interface or sub-interface with an IPv6 address equal to the target
	 * after both are expanded, compared without regard to case; returns null if none.
	 */
	private InterfaceVO isTargetAddressOfRouterIntf(final String addressToPing) {

		boolean isTargetAddrOfRouterIntf=false;
		InterfaceVO rtrTargetIntf=null;

		// Checking if the target address is of any router interface

		for (sim.vo.Router router : Device.getRouters()) {
				Iterator<String> rtrIntfItr = router.getPorts().keySet().iterator();

				while (rtrIntfItr.hasNext()) {
						InterfaceVO rtrIntf = router.getPorts(rtrIntfItr.next());
						if(rtrIntf.getIpv6Info()!=null)
						{
							ArrayList<IPV6AddressVO> rtrIntfIpv6Addrs = rtrIntf.getIpv6Info().getIpv6AddressList(); 
							if (rtrIntfIpv6Addrs.size() > 0) {
									Iterator<IPV6AddressVO> addrItr = rtrIntfIpv6Addrs.iterator();
									while (addrItr.hasNext()) {
											String rtrIntfIpv6Addr = addrItr.next()
															.getIpv6Address();
											if (Validate.getCompleteIPV6Address(
															rtrIntfIpv6Addr)
															.equalsIgnoreCase(Validate
																			.getCompleteIPV6Address(
																							addressToPing))) {
													isTargetAddrOfRouterIntf = true;
													rtrTargetIntf = rtrIntf;
													break;
											}
									}
							}
							if (isTargetAddrOfRouterIntf) {
									break;
							}
						}
						// Sub-interfaces are searched only after the parent interface's own
						// addresses fail to match.
						if (!rtrIntf.getSubInfMap().isEmpty()){
								Iterator<String> subIntfKeys = rtrIntf.getSubInfMap().keySet()
												.iterator();
								while (subIntfKeys.hasNext()) {
										InterfaceVO rtrSubIntf = (InterfaceVO) rtrIntf
														.getSubInfMap().get(subIntfKeys.next());
										if(rtrSubIntf.getIpv6Info()!=null)
										{
											ArrayList<IPV6AddressVO> rtrSubIntfIpv6Addrs = rtrSubIntf.getIpv6Info().getIpv6AddressList();
											if (rtrSubIntfIpv6Addrs.size() > 0) {
													Iterator<IPV6AddressVO> addrItr = rtrSubIntfIpv6Addrs.iterator();
													while (addrItr.hasNext()) {
															String rtrIntfIpv6Addr = addrItr.next()
																			.getIpv6Address();
															if (Validate.getCompleteIPV6Address(
																			rtrIntfIpv6Addr)
																			.equalsIgnoreCase(Validate
																							.getCompleteIPV6Address(
																											addressToPing))) {
																	isTargetAddrOfRouterIntf = true;
																	rtrTargetIntf = rtrSubIntf;
																	break;
															}
													}
											}
											if (isTargetAddrOfRouterIntf) {
													break;
											}
										}
								}
						}
						if (isTargetAddrOfRouterIntf) {
								break;
						}
				}
				if (isTargetAddrOfRouterIntf) {
						return rtrTargetIntf;
				}
		}
		return rtrTargetIntf;
	}

	
	
	
	private InterfaceVO isTargetAddressOfPcIntf(final String addressToPing) {
		boolean isTargetAddrOfPcIntf=false;
		InterfaceVO pcTargetIntf=null;

		// if not , checking if the target address is of any PC interface
		for (Pc pc : Device.getPcs()) {
			// Each PC is looked up through its single port keyed "00".
			final InterfaceVO pcIntf = pc.getPorts("00");
			
			// For a dotted IPv4 target, only ttlValue is changed (255 to 64) on a match; no
			// interface is returned, so the result stays null for IPv4.
			if(Validate.isABCD(addressToPing)){
				if(pcIntf.getIp().equals(addressToPing)){
					ttlValue=64;
				}
			} else if (pcIntf.getIpv6Info() != null) {
				final ArrayList<IPV6AddressVO> pcIntfIpv6Addrs = pcIntf
						.getIpv6Info().getIpv6AddressList();

				if (pcIntfIpv6Addrs.size() > 0) {
					final Iterator<IPV6AddressVO> addrItr = pcIntfIpv6Addrs
							.iterator();
					while (addrItr.hasNext()) {
						final String pcIntfIpv6Addr = addrItr
								.next().getIpv6Address();

						if (Validate
								.getCompleteIPV6Address(pcIntfIpv6Addr)
								.equalsIgnoreCase(
										Validate.getCompleteIPV6Address(addressToPing))) {

							isTargetAddrOfPcIntf = true;
							pcTargetIntf = pcIntf;
							break;
						}
					}
				}
			}

			if (isTargetAddrOfPcIntf) {
				break;
			}
		}
			return pcTargetIntf;
	}
	
	
	private IPV6AddressVO getPrefixLength(final String addressToPing) {
		InterfaceVO intf = null;
		IPV6AddressVO addrVO =null;	
		
		// Router interfaces are searched before PC interfaces, so an address held by both resolves
		// to the router's interface.
		intf = isTargetAddressOfRouterIntf(addressToPing); // Checking if
															// the target
															// address is of
															// any router
															// interface
		if (intf == null) {
			intf = isTargetAddressOfPcIntf(addressToPing);
		}

		if (intf != null) {
			if (intf.getIpv6Info() != null) {
				final ArrayList<IPV6AddressVO> ipv6Addrs = intf.getIpv6Info()
						.getIpv6AddressList();
				if (ipv6Addrs.size() > 0) {
					final Iterator<IPV6AddressVO> addrItr = ipv6Addrs
							.iterator();
					while (addrItr.hasNext()) {
						 addrVO = addrItr
								.next();
						final String intfIpv6Addr = addrVO.getIpv6Address();

						if (Validate.getCompleteIPV6Address(intfIpv6Addr).equals(
								Validate.getCompleteIPV6Address(addressToPing))) {
							return addrVO;
						}
					}
				}
			}
		}
		// When no address on the found interface matches exactly, the last address looked at is
		// returned, not null; null only comes back when no interface or no addresses were found.
		return addrVO;
	}
	
	
	
	private Ipv6RouteVO isIpv6AddrInRoutingMap(sim.vo.Router router,
			String addressToPing) {

		int prefixLength = 64;
		
		// The interface lookup runs twice when it matches; 64 is the default prefix length when
		// the target matches no known interface.
		if (getPrefixLength(addressToPing) != null) {
			prefixLength = getPrefixLength(addressToPing).getIpv6Mask();
		}

		// Connected and local routes are added to the router's IPv6 table before it is searched,
		// so directly attached subnets can match.
		sim.command.show.Ipv6.addConnectedLocal(router);
		
		HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = router
				.getIpv6RoutingTable();

		ArrayList<ArrayList<Ipv6RouteVO>> udRouteVoLists = new ArrayList<ArrayList<Ipv6RouteVO>>(
				udRouteMap.values());

		for (ArrayList<Ipv6RouteVO> udRouteVoList : udRouteVoLists) {
			Ipv6RouteVO ipv6RouteVo[] = new Ipv6RouteVO[udRouteVoList.size()];
			udRouteVoList.toArray(ipv6RouteVo);
			ArrayList<Ipv6RouteVO> routes = null;
			Ipv6RouteVO ipv6Routes = null;
			boolean targetInRouteMap = false;

			for (int nLoop = 0; nLoop < ipv6RouteVo.length; nLoop++) {
				String strSubnetId1 = ipv6RouteVo[nLoop].getMstrNetId();
				routes = udRouteMap.get(strSubnetId1);
				Iterator<Ipv6RouteVO> Iterator = routes.iterator();
				while (Iterator.hasNext()) {
					ipv6Routes = Iterator.next();

					// Both addresses are expanded to full form and cut to the same prefix length
					// before comparing, so two addresses on one /64 match even if written
					// differently.
					if (Validate.equalIPV6Subnets(Validate.getIpv6Subnet(
							Validate.getCompleteIPV6Address(ipv6Routes
									.getIpv6Address()), prefixLength),
							Validate.getIpv6Subnet(Validate
									.getCompleteIPV6Address(addressToPing),
									prefixLength))) {
						targetInRouteMap = true;
						break;
					}
				}
			}
			// The route returned is the last one compared, which is the matching one because the
			// inner loop breaks on a match.
			if (targetInRouteMap) {
				return ipv6Routes;
			}
		}
		return null;
	}
	
	
	private boolean isTargetAddrOnGivenRouter(final sim.vo.Router router,
			final String addressToPing) {
		
		// The mask is not used here, but the call throws if the target matches no router or PC
		// interface address, so callers must only pass known addresses.
		getPrefixLength(addressToPing).getIpv6Mask();
		
		boolean addrOnRtr = false;

		Iterator<String> Itr = (router.getPorts().keySet()).iterator();
		while (Itr.hasNext()) {
			InterfaceVO intf = (InterfaceVO) router.getPorts().get(Itr.next());

			if (intf.getIpv6Info() != null) {
				ArrayList<IPV6AddressVO> intfIpv6Addrs = intf
						.getIpv6Info().getIpv6AddressList();
				if (intfIpv6Addrs.size() > 0) {
					Iterator<IPV6AddressVO> intfaddrItr = intfIpv6Addrs
							.iterator();
					while (intfaddrItr.hasNext()) {
						IPV6AddressVO intfIpv6AddrVo = intfaddrItr
								.next();
						if (Validate
								.getCompleteIPV6Address(addressToPing).equalsIgnoreCase(Validate
										.getCompleteIPV6Address(intfIpv6AddrVo
												.getIpv6Address()))) {
							addrOnRtr = true;
							return true;
						}
					}
				}

			}
			if (!addrOnRtr) {
				Iterator<String> subIntfKeys = intf.getSubInfMap().keySet().iterator();
				while (subIntfKeys.hasNext()) {
					InterfaceVO rtrSubIntf = (InterfaceVO) intf.getSubInfMap().get(subIntfKeys.next());
					if(rtrSubIntf.getIpv6Info()!=null)
					{
						ArrayList<IPV6AddressVO> intfIpv6Addrs = rtrSubIntf.getIpv6Info().getIpv6AddressList();
						if (intfIpv6Addrs.size() > 0) {
							Iterator<IPV6AddressVO> intfaddrItr = intfIpv6Addrs
									.iterator();
							while (intfaddrItr.hasNext()) {
								IPV6AddressVO intfIpv6AddrVo = intfaddrItr
										.next();
								if (Validate
										.getCompleteIPV6Address(addressToPing).equalsIgnoreCase(Validate
												.getCompleteIPV6Address(intfIpv6AddrVo
														.getIpv6Address()))) {
									addrOnRtr = true;
									return true;
								}
							}
						}
					}
				}
			}
		}

		return addrOnRtr;
	}
	
	
	
	/**
	 * Decides whether an IPv6 ping along the given route gets a reply. The outgoing interface must
	 * be up at both layers, and either a directly connected target PC is checked or the target
	 * router interface plus a return route to the source are checked. On success the outgoing
	 * interface's first address is marked reached.
	 */
	private boolean ipv6DirectConnection(final Ipv6RouteVO route, final sim.vo.Router ParentRouter,
			final String[] command ,final String sourceIpAddr, final boolean isTargetAddrOfRouterIntf, final boolean targetInRouteMap) {
		
		if (route.getMudOutgoing().getStatus().equalsIgnoreCase(
				"up")
				&& route.getMudOutgoing().getProtocolStatus()
				.equalsIgnoreCase("up")) {
			//checking PC ping direct connections
			if(isTargetAddrOfRouterIntf == false){
				InterfaceVO targetPcIntf = isTargetAddressOfPcIntf(command[2]);
				
				if (targetPcIntf != null) {
					if (targetPcIntf.getParentDevice() instanceof Pc) {
						final Pc targetPc = (Pc) targetPcIntf
								.getParentDevice();
						if (ParentRouter
								.getHostname()
								.equalsIgnoreCase(
										Validate.getConnectedRouter(
												targetPc)
												.getHostname())) {
							if (Validate.checkRouterConnectivity(
									ParentRouter, targetPc)) {

								// Shortcut when the source address appears in the target PC's
								// address list: the PC's first address is marked reached and
								// success is returned without looking up the gateway interface.
								if(targetPc.getMstrDeviceName() != null && targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().contains(sourceIpAddr)){
									IPV6AddressVO targetpcAddr = (IPV6AddressVO) targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0);
											
									targetpcAddr.setState("REACH");
									
									targetpcAddr.setReached(true);
									// The reachable state is reset after 20000 ms (20 seconds) by
									// a ResetAgeState task on a new Timer, so each successful
									// direct ping starts its own timer thread.
									new Timer().schedule(
									  		 		    new ResetAgeState(targetPc.getPorts("00"),targetpcAddr),20000);
									
									
									return true;
								}

								// Only the part of the expanded gateway address before the first
								// "::" is kept, and that prefix is what gets compared against the
								// router interface addresses below.
								String targetPcGatewayAddr = Validate
										.getCompleteIPV6Address(targetPc.getPorts("00").getIpv6Info().getGatewayAddress()).split("::")[0];
											
								
								InterfaceVO rtrToTargetPcIntf = null;

								Iterator<String> rtrIntfItrForPcPing = ParentRouter
										.getPorts().keySet()
										.iterator();

								while (rtrIntfItrForPcPing.hasNext()) {

									String key = rtrIntfItrForPcPing
											.next();

									if (((InterfaceVO) ParentRouter.getPorts()
											.get(key))
											.getConnectedInterface() != null) {
										if (((InterfaceVO) ParentRouter
												.getPorts()
												.get(key))
												.getConnectedInterface()
												.getParentDevice()
												.getHostname()
												.equalsIgnoreCase(
														targetPc.getPorts(
																"00")
																.getConnectedInterface()
																.getParentDevice()
																.getHostname())) {

											rtrToTargetPcIntf = (InterfaceVO) ParentRouter
													.getPorts()
													.get(key);
											break;
										}
									}
								}
								
								// This dereferences the interface found above, so the router must
								// have a port whose neighbour shares a hostname with the target
								// PC's neighbour, or this throws.
								if (rtrToTargetPcIntf.getStatus()
										.equalsIgnoreCase("up") && rtrToTargetPcIntf.getProtocolStatus()
										.equalsIgnoreCase("up")) {
									

									ArrayList<IPV6AddressVO> rtrIntfItrForPcPingIpv6Addrs = rtrToTargetPcIntf
											.getIpv6Info()
											.getIpv6AddressList();

									if (rtrIntfItrForPcPingIpv6Addrs
											.size() > 0) {
										Iterator<IPV6AddressVO> rtrIntfForPcPingIpv6AddrItr = rtrIntfItrForPcPingIpv6Addrs
												.iterator();
										while (rtrIntfForPcPingIpv6AddrItr
												.hasNext()) {
											IPV6AddressVO rtrIntfForPcPingIpv6AddrVo = rtrIntfForPcPingIpv6AddrItr
													.next();
											String rtrIntfForPcPingIpv6Addr = rtrIntfForPcPingIpv6AddrVo
													.getIpv6Address();
											
											if (Validate
													.getCompleteIPV6Address(targetPcGatewayAddr)
													.equalsIgnoreCase(
															Validate.getCompleteIPV6Address(rtrIntfForPcPingIpv6Addr))) {

												((IPV6AddressVO) route.getMudOutgoing()
														.getIpv6Info()
														.getIpv6AddressList().get(0)).setState("REACH");
												new Timer().schedule(
												  		 		    new ResetAgeState(route.getMudOutgoing(), (IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)),20000);
												
												((IPV6AddressVO) route.getMudOutgoing()
												.getIpv6Info()
												.getIpv6AddressList().get(0)).setReached(true);
												
												// Even when the target side matches, success also
												// needs a route back to the source on this router;
												// otherwise false is returned at once without
												// checking further addresses.
												if(isIpv6AddrInRoutingMap(ParentRouter,sourceIpAddr)!=null){
													
													return true;
												}
												return false;

											}
										}
									}

								}
							}
						}
					}
				}

			}
			else{
				
				// Target address is on this router itself: success needs both a route to the
				// target and a route back to the source.
				if(isTargetAddrOnGivenRouter(ParentRouter,command[2])){
					
					boolean sourceInRouteMap = false;
					Ipv6RouteVO reverseRoute = isIpv6AddrInRoutingMap(ParentRouter,sourceIpAddr);
					
					if(reverseRoute != null){
						sourceInRouteMap = true;
					}
					
					if(targetInRouteMap && sourceInRouteMap){
						((IPV6AddressVO) route.getMudOutgoing()
						.getIpv6Info()
						.getIpv6AddressList().get(0)).setState("REACH");
						new Timer().schedule(
						  		 		    new ResetAgeState(route.getMudOutgoing(), (IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)),20000);
						
						((IPV6AddressVO) route.getMudOutgoing()
						.getIpv6Info()
						.getIpv6AddressList().get(0)).setReached(true);

						return true;
					}
				} else{
					
					// Target address is on another router: that router's interface must be up at
					// both layers and must hold a route back to the source.
					InterfaceVO connectedIntf = isTargetAddressOfRouterIntf(command[2]);
					
					if(connectedIntf != null && connectedIntf.getParentDevice() instanceof sim.vo.Router){
						
						sim.vo.Router connectedRouter = (sim.vo.Router) connectedIntf.getParentDevice();
						
						if(isTargetAddrOnGivenRouter(connectedRouter, command[2])){
							if(connectedIntf.getStatus().equalsIgnoreCase("up") && connectedIntf.getProtocolStatus().equalsIgnoreCase("up")){
								
								boolean sourceInRouteMap = false;
								Ipv6RouteVO reverseRoute = isIpv6AddrInRoutingMap(connectedRouter,sourceIpAddr);
								
								if(reverseRoute != null){
									sourceInRouteMap = true;
								}
								
								if(targetInRouteMap && sourceInRouteMap){
								((IPV6AddressVO) route.getMudOutgoing()
								.getIpv6Info()
								.getIpv6AddressList().get(0)).setState("REACH");
								new Timer().schedule(
								  		 		    new ResetAgeState(route.getMudOutgoing(), (IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)),20000);
								
								((IPV6AddressVO) route.getMudOutgoing()
								.getIpv6Info()
								.getIpv6AddressList().get(0)).setReached(true);

								return true;
								}
							}
							
						}
					}
				}
			}
		}

		return false;
	}

	
	
}
