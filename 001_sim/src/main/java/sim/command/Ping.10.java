package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import sim.common.Validate;
import sim.vo.Device;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;
import sim.vo.Pc;
import sim.vo.StaticRouteVO;

public class Ping extends AncestorCommand implements Serializable{
	
	private boolean showflag = true;
	boolean blNetworkFound = false;
	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
	/**
	 * This counter is static, so the recursion depth it tracks is shared by every Ping instance
	 * and every call chain in the JVM. It is only reset when it reaches 20.
	 */
	public static int srPingCounter = 0;
	/**
	 * Decides whether the IPv6 address aip can be reached from activeRouter using OSPF ("O"), "D"
	 * or static ("S") routes, and may recurse into neighbouring routers. Interfaces along the
	 * found path are appended to the arrlst field, not to the parameter of the same name.
	 */
	public boolean isIpv6ReachableSR(sim.vo.Router activeRouter,String aip,ArrayList<InterfaceVO> arrlst){
		boolean isStatic = false;
		boolean isOspf=false;
		boolean isLocal=false;
		boolean isipv6configured=false;
		String targetIp="";
		// This is a working copy of the static route table. The OSPF-derived entries put into it
		// below do not change the router's own table.
		HashMap<String,StaticRouteVO> hmsroutertb = new HashMap<String,StaticRouteVO>(activeRouter.getStaticRouteTable());
		ArrayList<String> alTmpSet  = new ArrayList<String>();
		ArrayList<InterfaceVO> viaInterface=new ArrayList<InterfaceVO>();
		ArrayList<InterfaceVO> destInt=new ArrayList<InterfaceVO>();
		ArrayList<String> destinationPrefix=new ArrayList<String>();
		// Connected and local routes must be added before the IPv6 table is read below. Otherwise
		// directly attached prefixes would be missing from the scan.
		sim.command.show.Ipv6.addConnectedLocal(activeRouter);
		HashMap<String,ArrayList<Ipv6RouteVO>> udRouteMap=activeRouter.getIpv6RoutingTable();
		Iterator<String> iter=udRouteMap.keySet().iterator();
		StaticRouteVO staRouteVO;
		String staticIpv6Address = "";
		
		// srPingCounter limits the recursion depth so that two devices which keep reporting each other
		// as reachable cannot loop forever; it is reset once the limit is reached
		if(srPingCounter<20){
			srPingCounter++;
			while(iter.hasNext()){
				ArrayList<Ipv6RouteVO> ipv6RouteVos=udRouteMap.get(iter.next());
				for(Ipv6RouteVO ipv6RouteVo:ipv6RouteVos){
					
					// "O" and "D" routes are handled the same way. Both set isOspf, so they take
					// the OSPF path further down.
					if(ipv6RouteVo.getMstrAlgoUsed().equals("O")){
						isOspf=true;
						if(ipv6RouteVo.getMudReachable() != null) {
							
	 						staRouteVO=new StaticRouteVO();
							
							viaInterface.add(ipv6RouteVo.getMudReachable());
							String subnet = ipv6RouteVo.getMstrNetId();
							Iterator iterator;
							IPV6AddressVO ipv6AddressVO;
							// If the via interface has no IPv6 address and belongs to a router,
							// the next hop becomes the empty string. Otherwise the first address
							// in its list is used.
							if(ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().size()==0){
								if(ipv6RouteVo.getMudVia().getParentDevice() instanceof sim.vo.Router){
									staRouteVO.setMstrIpAddress("");
								}
							}else
							{
								iterator=ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().iterator();
								if (iterator.hasNext())
								{
									ipv6AddressVO=(IPV6AddressVO)iterator.next();
									staRouteVO.setMstrIpAddress(ipv6AddressVO.getIpv6Address());
								}
							}
							
							
							staRouteVO.setIpv6rMask(ipv6RouteVo.getIpv6Mask());
							staRouteVO.setMstrPrefix(subnet);
							// Entries are keyed by prefix, so a later route for the same subnet
							// replaces an earlier one, including a static route already in the
							// copy.
							hmsroutertb.put(subnet,staRouteVO);
						}
						
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
					}else if(ipv6RouteVo.getMstrAlgoUsed().equals("D")){
						isOspf=true;
						if(ipv6RouteVo.getMudReachable() != null) {
							
	 						staRouteVO=new StaticRouteVO();
							
							viaInterface.add(ipv6RouteVo.getMudReachable());
							String subnet = ipv6RouteVo.getMstrNetId();
							Iterator iterator;
							IPV6AddressVO ipv6AddressVO;
							if(ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().size()==0){
								if(ipv6RouteVo.getMudVia().getParentDevice() instanceof sim.vo.Router){
									staRouteVO.setMstrIpAddress("");
								}
							}else
							{
								iterator=ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().iterator();
								if (iterator.hasNext())
								{
									ipv6AddressVO=(IPV6AddressVO)iterator.next();
									staRouteVO.setMstrIpAddress(ipv6AddressVO.getIpv6Address());
								}
							}
							
							
							staRouteVO.setIpv6rMask(ipv6RouteVo.getIpv6Mask());
							staRouteVO.setMstrPrefix(subnet);
							hmsroutertb.put(subnet,staRouteVO);
						}
						
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
					}else if(ipv6RouteVo.getMstrAlgoUsed().equals("S")){
						isStatic=true;
						if(ipv6RouteVo.getMudVia() != null) {
							// When several static routes have a next hop, the last one scanned
							// sets targetIp and staticIpv6Address.
							targetIp = ipv6RouteVo.getOutIpv6Address();
							viaInterface.add(ipv6RouteVo.getMudVia());
							staticIpv6Address = ipv6RouteVo.getOutIpv6Address();
						}
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
					}
				}
			}
			
			// This block and the static block below run only when showflag is false. The field
			// starts as true.
			if(!showflag && isOspf){
				
				// The TreeSet sorts the prefixes in ascending order. Inserting each one at index 0
				// reverses that order, so the prefixes are checked in descending order:
				// "2001:db8:2::" before "2001:db8:1::".
				TreeSet TmpTreeSet = new TreeSet(hmsroutertb.keySet());
				Iterator<String> itTmp = TmpTreeSet.iterator();
				while(itTmp.hasNext()){
					alTmpSet.add(0,itTmp.next());
				}
				Iterator<String> itsroutertb = alTmpSet.iterator();
				while(itsroutertb.hasNext()){
					String keysrt = itsroutertb.next();
					StaticRouteVO srouteVO = hmsroutertb.get(keysrt);
					String srtbip = srouteVO.getMstrPrefix();
					String ipadd = "";
					String netIdping = "";
					String srtbnetId = "";
					// netIdping stays "" when aip is empty or the mask is 0. In that case it only
					// matches a route whose computed network id is also "".
					if (!"".equals(aip) && srouteVO.getIpv6rMask() != 0) {
						netIdping = Validate.getIpv6Network(Validate.getCompleteIPV6Address(aip),
								String.valueOf(srouteVO.getIpv6rMask()));
					}

					srtbnetId = Validate.getIpv6Network(Validate.getCompleteIPV6Address(srouteVO.getMstrPrefix()),
							String.valueOf(srouteVO.getIpv6rMask()));

					if (netIdping.equalsIgnoreCase(srtbnetId)) {
						HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
						Iterator itports = hmports.keySet().iterator();
						String key;
						// The next-hop address is expanded to full form because it is compared
						// against the expanded addresses of connected interfaces.
						ipadd = Validate.getCompleteIPV6Address(srouteVO.getMstrIpAddress());
						while (itports.hasNext()) {
							Device srcDevice = null;
							key = (String) itports.next();
							InterfaceVO intrfcVO = (InterfaceVO) hmports.get(key);
							srcDevice = intrfcVO.getParentDevice();
							ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO);

							int arrsize = arrconnintrfcVO.size();
							InterfaceVO connintrfcVO;
							String ipv6Address = "";
							for (int i = 0; i < arrsize; i++) {
								connintrfcVO = arrconnintrfcVO.get(i);

								if (connintrfcVO.getIpv6Info() == null
										|| connintrfcVO.getIpv6Info().getIpv6AddressList() == null
										|| connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
									continue;
								ArrayList<IPV6AddressVO> ipv6AddressKeys = connintrfcVO.getIpv6Info().getIpv6AddressList();
								Iterator ipv6KeyIt = ipv6AddressKeys.iterator();
								while (ipv6KeyIt.hasNext()) {
									IPV6AddressVO ipv6AddressVO = (IPV6AddressVO) ipv6KeyIt.next();
									if (connintrfcVO == null) {
										continue;
									}
									ipv6Address = Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address());
									if (ipadd.equalsIgnoreCase(ipv6Address)) {
										isipv6configured = true;

										// The path counts only if both ends of the link are up at
										// the interface level and the protocol level.
										if (intrfcVO.getStatus().equalsIgnoreCase("up")
												&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {

											if (connintrfcVO.getIpv6Info() == null
													|| connintrfcVO.getIpv6Info().getIpv6AddressList() == null
													|| connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
												continue;
											ArrayList<IPV6AddressVO> ipv6AddressKeys1 = connintrfcVO.getIpv6Info().getIpv6AddressList();
											Iterator ipv6KeyIt1 = ipv6AddressKeys1.iterator();
											while (ipv6KeyIt1.hasNext()) {
												IPV6AddressVO ipv6AddressVO1 = (IPV6AddressVO) ipv6KeyIt1.next();

												final String interNetId = Validate.getIpv6Network(
														ipv6AddressVO1.getIpv6Address(),
														String.valueOf(ipv6AddressVO1.getIpv6Mask()));

												final String connNetId = Validate.getIpv6Network(
														ipv6AddressVO.getIpv6Address(),
														String.valueOf(ipv6AddressVO.getIpv6Mask()));
												if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {
													if (interNetId.equalsIgnoreCase(connNetId)
															&& String.valueOf(ipv6AddressVO1.getIpv6Mask())
																	.equalsIgnoreCase(
																			String.valueOf(ipv6AddressVO.getIpv6Mask()))) {
													}

													if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {
														String connintrIp = ipv6AddressVO.getIpv6Address();

														// Only the outermost call or the first nested call
														// (counter still below 2) goes on from this branch
														// to test the neighbouring router. Deeper levels
														// skip it.
														if (srPingCounter < 2) {
															if (Validate.getCompleteIPV6Address(aip)
																	.equalsIgnoreCase(connintrIp)) {
																// If the target is the neighbour's own address, the
																// local interface is recorded. If the target is
																// found further on, the neighbour's interface is
																// recorded instead.
																arrlst.add(intrfcVO);
															} else if (isIpv6ReachableSelf(
																	(sim.vo.Router) connintrfcVO.getParentDevice(), arrlst,
																	Validate.getCompleteIPV6Address(aip))) {
																arrlst.add(connintrfcVO);
															} else if (Ipv6ReachableDC(
																	(sim.vo.Router) connintrfcVO.getParentDevice(),
																	arrlst, Validate.getCompleteIPV6Address(aip))) {
																arrlst.add(connintrfcVO);
															} else {
																if (isIpv6ReachableSR(
																		(sim.vo.Router) connintrfcVO.getParentDevice(),
																		Validate.getCompleteIPV6Address(aip),
																		arrlst)) {
																	if (arrlst.size() > 0) {
																		InterfaceVO vo = arrlst.get(arrlst.size() - 1);
																	}

																	arrlst.add(connintrfcVO);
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
				}
			}
			
			if(!showflag && isStatic){
				
				HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
				Iterator itports = hmports.keySet().iterator();
				String key;
		
			while(itports.hasNext()){
				key = (String) itports.next();
				InterfaceVO intrfcVO =(InterfaceVO) hmports.get(key);
				ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO);
				
				int arrsize = arrconnintrfcVO.size();
				InterfaceVO connintrfcVO;
				for(int i=0;i<arrsize;i++){
					connintrfcVO =arrconnintrfcVO.get(i);
					if (connintrfcVO.getIpv6Info() == null || connintrfcVO.getIpv6Info().getIpv6AddressList() == null
							|| connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
						continue;
					ArrayList<IPV6AddressVO> ipv6AddressKeys = connintrfcVO.getIpv6Info().getIpv6AddressList();
					Iterator ipv6KeyIt=ipv6AddressKeys.iterator();
					IPV6AddressVO ipv6AddressVO;
					while(ipv6KeyIt.hasNext()){
						ipv6AddressVO=(IPV6AddressVO) ipv6KeyIt.next();
						
						// targetIp is the next hop of the last static route scanned. Only a
						// neighbour interface holding that address is followed.
						if(Validate.getCompleteIPV6Address(targetIp).equalsIgnoreCase(ipv6AddressVO.getIpv6Address()))
						{
							if(intrfcVO.getStatus().equalsIgnoreCase("up") && intrfcVO.getProtocolStatus().equalsIgnoreCase("up") &&
									connintrfcVO.getStatus().equalsIgnoreCase("up") && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")){
								if(connintrfcVO.getParentDevice() instanceof sim.vo.Router)
								{
									String connintrIp=ipv6AddressVO.getIpv6Address();
									
										if(Validate.getCompleteIPV6Address(aip).equalsIgnoreCase(connintrIp))
										{
											arrlst.add(intrfcVO);
										}else if(isIpv6ReachableSelf((sim.vo.Router)connintrfcVO.getParentDevice(),arrlst,aip)){
											arrlst.add(connintrfcVO);
										}else if(Ipv6ReachableDC((sim.vo.Router)connintrfcVO.getParentDevice(),arrlst,aip)){
											arrlst.add(connintrfcVO);
										}else{
											// Adding condition to check if the IPV6 has been resolved by the OSPF or SR after this device
											if(isIpv6ReachableSR((sim.vo.Router)connintrfcVO.getParentDevice(),aip,arrlst)){
												arrlst.add(connintrfcVO);
											}
										}
									
								}
							}
						}
						
					}
				}
			}
			}
			
			// code to return the status of ping if there is a route of directly connected route found for the PC/Devices
			sim.vo.Router connectedRouter = new sim.vo.Router();
			// i points into destinationPrefix and moves forward by one for each via interface in
			// the static loop.
			Integer i = 0;
			if(isOspf){
				// Every destination prefix is tried against every interface and sub-interface of
				// each OSPF next-hop router. The first positive result is returned at once.
				for (int j = 0; j < destinationPrefix.size(); j++) {
					for (InterfaceVO viaInterfaceVO : viaInterface) 
					{
						if (viaInterfaceVO.getParentDevice() instanceof sim.vo.Router) 
						{
							connectedRouter = (sim.vo.Router) viaInterfaceVO.getParentDevice();
							Map<String, InterfaceVO> interfaceMap = connectedRouter.getPorts();
							Set<String> interfaceKeys= interfaceMap.keySet();
							for (String interfaceKey : interfaceKeys) 
							{
								InterfaceVO interfaceVO = interfaceMap.get(interfaceKey);
								boolean isRechableInterface = checkRechableInterfaceForIPV6(interfaceVO, destinationPrefix.get(j),
										aip, isipv6configured, activeRouter, connectedRouter);
								if(isRechableInterface)
								{
									return isRechableInterface;
								}
								if (!isRechableInterface) {
									 // Sub-interfaces are checked only when the parent interface
									 // itself does not match. Sub-interfaces without IPv6 settings
									 // are skipped.
									 Iterator<String> subIntfKeys = interfaceVO.getSubInfMap().keySet().iterator();
									 while(subIntfKeys.hasNext())
									 {
									 String subIntfKey = (String)subIntfKeys.next();
									 InterfaceVO rtrSubIntf = (InterfaceVO)interfaceVO.getSubInfMap().get(subIntfKey);
									 if(rtrSubIntf.getIpv6Info()!=null)
									 {
										 isRechableInterface = checkRechableInterfaceForIPV6(rtrSubIntf, destinationPrefix.get(j),
														aip, isipv6configured, activeRouter, connectedRouter);
												if(isRechableInterface)
												{
													return isRechableInterface;
												}
									 }
									 }
								}
							}
						}
					}
				}
				// If no interface matched, the search recurses into the last next-hop router seen.
				// When no via interface was a router, that is a freshly created Router.
				return isIpv6ReachableSR(connectedRouter,aip,arrlst);
			}else
				/* else check for Static Route using same deviceInterface "if(isStatic)" */
			if(isStatic){
				for (InterfaceVO viaInterfaceVO : viaInterface) 
				{
					if (viaInterfaceVO.getConnectedInterface().getParentDevice() instanceof sim.vo.Router) 
					{
						connectedRouter = (sim.vo.Router) viaInterfaceVO.getConnectedInterface().getParentDevice();
						if(viaInterfaceVO.getMStrKey().contains("f") && viaInterfaceVO.getConnectedInterface().getIpv6Info()!=null && !viaInterfaceVO.getConnectedInterface().getIpv6Info().equals(staticIpv6Address)){
							return false;
						}
						else if(staticIpv6Address!="" && viaInterfaceVO.getConnectedInterface().getIpv6Info()!=null && !viaInterfaceVO.getConnectedInterface().getIpv6Info().equals(staticIpv6Address)){
							return false;
						}
						Map<String, InterfaceVO> interfaceMap = connectedRouter.getPorts();
						Set<String> interfaceKeys= interfaceMap.keySet();
						for (String interfaceKey : interfaceKeys) 
						{
							InterfaceVO interfaceVO = interfaceMap.get(interfaceKey);
							
							if (interfaceVO.getIpv6Info() == null	|| interfaceVO.getIpv6Info().getIpv6AddressList() == null	|| interfaceVO.getIpv6Info().getIpv6AddressList().isEmpty())
								continue;
							Iterator ipv6AddressListIterator = interfaceVO.getIpv6Info().getIpv6AddressList()	.iterator();
							while (ipv6AddressListIterator.hasNext()) 
							{
								IPV6AddressVO ipv6AddressVO = (IPV6AddressVO)ipv6AddressListIterator.next();
								
								// The router address must fall inside the destination prefix
								// before it is compared with aip.
								if(Validate.isOverlap(ipv6AddressVO.getIpv6Address(), destinationPrefix.get(i),ipv6AddressVO.getIpv6Mask()))
								{
									
									if(Validate.getCompleteIPV6Address(aip).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address())))
									{
										return true;
										
									}
									else
									{
										// Only port "00" of each PC and only the first IPv6
										// address on that port are compared with aip. The PC also
										// has to be connected to the next-hop router.
										for (Pc pc : sim.vo.Router.getPcs()) {
											if(pc.getPorts("00").getIpv6Info() !=null)
											{
												ArrayList<IPV6AddressVO> pcIntfIpv6Addresses = pc.getPorts("00").getIpv6Info().getIpv6AddressList();
												
												if (pcIntfIpv6Addresses.iterator().next().getIpv6Address() != null && 
														pcIntfIpv6Addresses.iterator().next().getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address((aip)))	&& Validate.checkRouterConnectivity(connectedRouter, pc)) 
												{
													return true;
												}
											}
										}
									}
									
								}
							}
							
					}
					}
					i = i + 1;
				}
				// This is the same fallback as the OSPF branch: the recursion continues from the
				// last router reached through a static via interface.
				return isIpv6ReachableSR(connectedRouter, aip, arrlst);
			}	// end of the static route condition
			return false;
		}else
		{
			srPingCounter=0;
			return false;
		}
		
	}
	

	/**
	 * The network lookup runs only until it first succeeds. After that blNetworkFound stays true
	 * for this instance, and the reachability result comes entirely from isIpv6ReachableSR.
	 */
	public boolean isIpv6ReachableRouter(sim.vo.Router activeRouter, String aip, ArrayList<InterfaceVO> arrlst) {
		if (blNetworkFound == false) {
			blNetworkFound = this.isInIpv6Network(activeRouter, aip);
		}

		return this.isIpv6ReachableSR(activeRouter, aip, arrlst);
	}

}
