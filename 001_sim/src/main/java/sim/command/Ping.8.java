package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;
import sim.common.ResetAgeState;
import sim.common.Validate;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Switch;

/**
 * Ping state shared across calls: blNetworkFound latches true once set, strSourceIp keeps the
 * first source interface IP, and arrlst here is shadowed by the method parameter of the same name.
 */
public class Ping extends AncestorCommand implements Serializable {
	private String strSourceIp = "";
	private String mstrProtocol = "icmp";
	boolean blNetworkFound = false;
	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
	private boolean blConnectedFound = false;
	/**
	 * Reachability between 2 devices
	 * connected back to back.
	 */
	public boolean isReachableDC(sim.vo.Router activeRouter,
								 String aip,
								 boolean isSR,
								 HashSet hset,
								 ArrayList<InterfaceVO> arrlst,
								 HashMap<String, ArpVO> hmArp,
								 String astrNatSource,
								 boolean abNatCheck) {
		boolean flag = false;
		blConnectedFound = false;
		// blNetworkFound is only ever set, never cleared, so once any call finds aip in a router
		// network, later calls skip isInNetwork.
		if(!blNetworkFound) {
			blNetworkFound = isInNetwork(aip, activeRouter);
		}
		HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
		Iterator itports = hmports.keySet().iterator();
		String key;
		InterfaceVO intrfcVO;
		InterfaceVO connintrfcVO;
		String connintrIp;
		Device dvc;
		while(itports.hasNext()) {
			key = (String)itports.next();
			intrfcVO = hmports.get(key);

			// NAT check
			if (abNatCheck) {
				// With the NAT check on and a non-empty NAT source, only interfaces marked
				// "outside" are tried; an empty astrNatSource lets every interface through.
				if (!intrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside") && !astrNatSource.equalsIgnoreCase("")) {
					continue;
				}
			}
			
			ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO);
			// Latches true on the first port whose network, under its own mask, also contains aip;
			// ports without an IP never set it.
			if(!blConnectedFound) {
				blConnectedFound = (intrfcVO != null && intrfcVO.getIp() != null && !"".equals(intrfcVO.getIp()))
						&&Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet())
						.equals(Validate.getNetwork(aip, intrfcVO.getSubnet()));
			}
			for(int i = 0; i < arrconnintrfcVO.size(); i++) {
				connintrfcVO = arrconnintrfcVO.get(i);
				if(connintrfcVO != null && !"".equals(connintrfcVO.getIp())) {
					connintrIp  = connintrfcVO.getIp(); 
					String interNetId1;
					String interNetId2 = "";
					dvc = connintrfcVO.getParentDevice();
					if (dvc instanceof sim.vo.Router) {
						sim.vo.Router r;
						r = (sim.vo.Router)dvc;
						interNetId1 = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
						if (!"".equals(intrfcVO.getSubnet())) {
							interNetId2 = Validate.getNetwork(aip, intrfcVO.getSubnet());
						}
						// A neighbouring router doing NAT for aip answers for it: if its source
						// matches aip, its interface is "outside" and its network equals aip's
						// under the local mask, the neighbour's IP is treated as aip.
						if (r.getNatSource().equalsIgnoreCase(aip) &&
								r.isNatEnabled() && 
								connintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside") &&
								interNetId1.equalsIgnoreCase(interNetId2)) {
							connintrIp  = aip;
						}

					}

					// Both ends must be up at line and protocol level and carry an IP and subnet;
					// a match on IP alone is not enough.
					if(aip.equalsIgnoreCase(connintrIp) 
							&& intrfcVO.getStatus().equalsIgnoreCase("up")
							&&intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
							&& connintrfcVO.getStatus().equalsIgnoreCase("up") 
							&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")
							&& intrfcVO.getIp() != null 
							&& !"".equals(intrfcVO.getIp().trim())
							&& intrfcVO.getSubnet() != null 
							&& !"".equals(intrfcVO.getSubnet().trim()) 
							&& connintrfcVO.getIp() != null 
							&& !"".equals(connintrfcVO.getIp().trim()) 
							&& connintrfcVO.getSubnet() != null 
							&& !"".equals(connintrfcVO)) {
						String interNetId = Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
						String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
						if(interNetId.equals(connNetId)) {
							if(arrlst.size() > 0) {
								InterfaceVO intoadd = arrlst.get(arrlst.size()-1);
								if(intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									String ip = intoadd.getIp();
									if(ip == null || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							// The hmArp parameter is replaced with the local device's own table,
							// so the caller's map is never written to here.
							hmArp = intrfcVO.getParentDevice().getHmArpVO();
							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),mstrProtocol,"dynamic",intrfcVO.getAccessVlan(),null,intrfcVO);
							// Keyed by MAC: a new MAC adds an entry, a known MAC only has its IP
							// refreshed, and then only when the interface has a non-empty IP.
							if(!hmArp.containsKey(intrfcVO.getMstrMAC())) {
								hmArp.put(intrfcVO.getMstrMAC(), arpvo);
							} else {
								if(!"".equals(intrfcVO.getIp())) {
									(hmArp.get(intrfcVO.getMstrMAC())).setIp(intrfcVO.getIp());
								}
							}
							addToArp(intrfcVO.getMstrMAC(),hmArp);

							if(intrfcVO.getConnectedInterface() != null) {
								
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								// The local entry has been stored and linked to the far interface;
								// a copy is made so the far device's view can be rewritten without
								// changing it.
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								// entry as seen from the connected device
								arpvo.setMudConnectedInterface(intrfcVO);
								arpvo.setMudInterface(intrfcVO.getConnectedInterface());

								// vlan id of the entry
								if (intrfcVO.getParentDevice() instanceof Switch)  {
									// On a switch trunk port the VLAN comes from the far end's
									// access VLAN, otherwise from the local access VLAN; on
									// non-switch devices the far end always decides.
									if (intrfcVO.getMstrOperationalMode().equals("trunk")) {
										arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
									} else {									
										arpvo.setVlanid(intrfcVO.getAccessVlan());
									}
								} else {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								 }
								// An existing far-side entry keeps its other fields and only gets
								// the new VLAN id.
								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){

									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								} else {
									ArpVO udTmpArp  = (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
									udTmpArp.setVlanid(arpvo.getVlanid());
								}

								addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
								Validate.converge(arpvo,new HashSet<Device>(),new ArrayList<Device>());
							}
							
							// The matched far interface is appended to the path list and the first
							// match ends the search with true.
							arrlst.add(connintrfcVO);
							// Only the first successful hop sets the source IP; later hops leave
							// it as it is.
							if(strSourceIp == null || "".equals(strSourceIp)) {
								strSourceIp = intrfcVO.getIp();
							} 
							return true;
						}
					}
				}
			}
			// Physical ports that did not match are retried through their subinterfaces, using the
			// same checks.
			HashMap<String,InterfaceVO> subInterfaceMap =intrfcVO.getSubInfMap();
			if(subInterfaceMap.size() != 0 )
			{
				Iterator iterKey = subInterfaceMap.keySet().iterator();
				while(iterKey.hasNext())
				{
					InterfaceVO  udSubInterface  = subInterfaceMap.get(iterKey.next());
					arrconnintrfcVO = Validate.getAllConnectedDevices(udSubInterface);
					for(int i = 0; i < arrconnintrfcVO.size(); i++) 
					{
						connintrfcVO = arrconnintrfcVO.get(i);
						if(connintrfcVO != null) 
						{
							connintrIp  = connintrfcVO.getIp(); 
							if(aip.equalsIgnoreCase(connintrIp) 
									&& udSubInterface.getStatus().equalsIgnoreCase("up")
									&&udSubInterface.getProtocolStatus().equalsIgnoreCase("up")
									&& connintrfcVO.getStatus().equalsIgnoreCase("up") 
									&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")
									&& udSubInterface.getIp() != null 
									&& !"".equals(udSubInterface.getIp().trim())
									&& udSubInterface.getSubnet() != null 
									&& !"".equals(udSubInterface.getSubnet().trim()) 
									&& connintrfcVO.getIp() != null 
									&& !"".equals(connintrfcVO.getIp().trim()) 
									&& connintrfcVO.getSubnet() != null 
									&& !"".equals(connintrfcVO)) 
							{
								String interNetId = Validate.getNetwork(udSubInterface.getIp(), udSubInterface.getSubnet());
								String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
								// Besides equal network ids, either end must be a Pc or both
								// subnets must be the same string, so mismatched router masks fail
								// here.
								if(interNetId.equalsIgnoreCase(connNetId) && (udSubInterface.getParentDevice() instanceof Pc || connintrfcVO.getParentDevice() instanceof Pc || udSubInterface.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet()))) 
								{
									if(arrlst.size() > 0) {
										InterfaceVO intoadd = arrlst.get(arrlst.size()-1);
										if(intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
											String ip = intoadd.getIp();
											if(ip == null || ip.equalsIgnoreCase("")) {
												ip = "-";
											}
											// Unlike the physical-port path, a subinterface match
											// records a NAT translation against the previous hop
											// in the path.
											updateNatVOList(intoadd, connintrfcVO, udSubInterface,activeRouter,mstrProtocol);
										}
									}
									hmArp = udSubInterface.getParentDevice().getHmArpVO();
									ArpVO arpvo = new ArpVO(udSubInterface.getMstrMAC(), udSubInterface.getMstrName(), udSubInterface.getIp(),mstrProtocol,"dynamic",udSubInterface.getAccessVlan(),null,udSubInterface);
									if(!hmArp.containsKey(udSubInterface.getMstrMAC())) {
										hmArp.put(udSubInterface.getMstrMAC(), arpvo);
									} else {
										if(!"".equals(udSubInterface.getIp())) {
											(hmArp.get(udSubInterface.getMstrMAC())).setIp(udSubInterface.getIp());
										}
									}
									addToArp(udSubInterface.getMstrMAC(),hmArp);

									if(udSubInterface.getConnectedInterface() != null) {

										arpvo.setMudConnectedInterface(udSubInterface.getConnectedInterface());
										arpvo = new ArpVO(arpvo);
										arpvo.setInterfaceNm(udSubInterface.getConnectedInterface().getLocalInterfaceFullName());
										// entry as seen from the connected device
										arpvo.setMudConnectedInterface(udSubInterface);
										arpvo.setMudInterface(udSubInterface.getConnectedInterface());
										// vlan id of the entry
										if (intrfcVO.getParentDevice() instanceof Switch)  {
											if (intrfcVO.getMstrOperationalMode().equals("trunk")) {
												arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
											} else {									
												arpvo.setVlanid(intrfcVO.getAccessVlan());
											}
										} else {
											arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
										}
										if (!udSubInterface.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){

											udSubInterface.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
										} else {
											ArpVO udTmpArp  = (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
											udTmpArp.setVlanid(arpvo.getVlanid());
										}

										addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
										Validate.converge(arpvo,new HashSet<Device>(),new ArrayList<Device>());
									}
									arrlst.add(connintrfcVO);
									if(strSourceIp == null || "".equals(strSourceIp)) 
									{
										strSourceIp = udSubInterface.getIp();
									} 
									// A Pc reached through a blocked switch port still has ARP and
									// path entries recorded, but the ping reports false.
									if(connintrfcVO.getParentDevice() instanceof Pc && connintrfcVO.getConnectedInterface().getParentDevice() instanceof Switch && connintrfcVO.getConnectedInterface().isPortBlocked())
									{
										return false;
									}
									return true;
								}
							}
						}
					}
				}
			}
		}
		// Stays false when no port or subinterface matches.
		return flag;
	}
	/**
	 * IPv6 form of the back-to-back check: unlike isReachableDC it does not stop at the first
	 * match, so every matching neighbour is appended to arrlstIpv6.
	 */
	public boolean Ipv6ReachableDC(sim.vo.Router activeRouter, ArrayList<InterfaceVO> arrlstIpv6,String aip) {
		boolean flag = false;
		HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
		Iterator itports = hmports.keySet().iterator();
		String key;
		InterfaceVO intrfcVO;
		InterfaceVO connintrfcVO;
		String connintrIp;
		// Both sides are expanded to the full IPv6 form before comparing, so shortened and full
		// spellings of the same address match.
		String targetIpv6Address = Validate.getCompleteIPV6Address(aip);
		while(itports.hasNext()) {
			key = (String)itports.next();
			intrfcVO = hmports.get(key);
			ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO);
			for(int i = 0; i < arrconnintrfcVO.size(); i++) {
				connintrfcVO = arrconnintrfcVO.get(i);
				if(connintrfcVO != null && connintrfcVO.getIpv6Info() != null) {
					int size = connintrfcVO.getIpv6Info().getIpv6AddressList().size();
					// Index J is used on both the local and the far address lists, so it pairs the
					// J-th local address with the J-th far address; a local list shorter than the
					// far one throws IndexOutOfBoundsException.
					for(int J = 0; J < size; J++) {
					connintrIp  = Validate.getCompleteIPV6Address(connintrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address()); 
					String interNetId, connNetId;
					if(targetIpv6Address.equalsIgnoreCase(connintrIp) 
							&& intrfcVO.getStatus().equalsIgnoreCase("up")
							&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
							&& connintrfcVO.getStatus().equalsIgnoreCase("up") 
							&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")
							&& intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address() != null 
							&& !"".equals(intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address().trim())
							&& intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Mask() != 0
							&& !"".equals(intrfcVO.getIpv6Info().getIpv6AddressList() .get(J).getIpv6Address().trim()) 
							&& connintrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address() != null 
							&& !"".equals(connintrfcVO.getIpv6Info().getIpv6AddressList() .get(J).getIpv6Address().trim()) 
							&& connintrfcVO.getIpv6Info().getIpv6AddressList() .get(J).getIpv6Mask() != 0
							&& !"".equals(connintrfcVO)) {
						 // Each side's address is masked with the other side's prefix length, so
						 // the two prefixes must agree for the ids to be equal.
						 interNetId = sim.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(connintrfcVO.getIpv6Info() .getIpv6AddressList() .get(J).getIpv6Address()),intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Mask()),null);
						 connNetId = sim.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(intrfcVO.getIpv6Info() .getIpv6AddressList() .get(J).getIpv6Address()),connintrfcVO.getIpv6Info().getIpv6AddressList() .get(J).getIpv6Mask()),null);
						if(interNetId.equals(connNetId)) {
							if(arrlstIpv6.size() > 0) {
								InterfaceVO intoadd = arrlstIpv6.get(arrlstIpv6.size()-1);
								if(intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									String ip = intoadd.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address();
									if(ip == null || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							arrlstIpv6.add(connintrfcVO);
							ArrayList<IPV6AddressVO> list    = connintrfcVO.getIpv6Info().getIpv6AddressList();
							for(int k=0;k<list.size();k++)
							{
								// Every far address equal to the target is marked reachable, not
								// only the J-th one.
								if(targetIpv6Address.equalsIgnoreCase(Validate.getCompleteIPV6Address(list.get(k).getIpv6Address())))
								{
									connintrfcVO.getIpv6Info().getIpv6AddressList().get(k).setState("REACH");
									// reset the neighbor state after 20 seconds
									new Timer().schedule((new ResetAgeState(connintrfcVO,list.get(k))), 17*1000+3000);
									list.get(k).setReached(true);
									
								}
							}
							flag =  true;
						}
					}
				}
				}
			}
		}
		return flag;
	}

}
