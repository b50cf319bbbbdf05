package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import sim.common.Validate;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Switch;

/**
 * Reachability search for a ping across a simulated topology; every successful hop records ARP
 * entries on both ends of the link before returning.
 */
public class Ping extends AncestorCommand implements Serializable 
{
	ArrayList<InterfaceVO> alPath = new ArrayList<InterfaceVO>();
	private String mstrProtocol = "icmp";

	ArrayList<InterfaceVO> udTrace = new ArrayList<InterfaceVO>();
	ArrayList<InterfaceVO> udReturnTrace = new ArrayList<InterfaceVO>();
	boolean blGettingReturnPath = false;
	
	private boolean isInsideFound = false;
	

	/**
	 * Depth-first search from activeSwitch for an interface whose IP equals aip. Returns true as
	 * soon as a path is found, with matching interfaces appended to arrLst; returns false only
	 * after every port and every connected interface has been tried.
	 */
	public boolean isReachableSwitch(Switch activeSwitch, String aip,HashSet<Device> hset,
			ArrayList<InterfaceVO> arrLst, HashMap<String, ArpVO> hmArp){
		
		// hset holds every device already visited, so a switch reached again through a loop
		// returns false at once instead of recursing forever.
		if(!hset.add(activeSwitch)){
			return false;
		}
		InterfaceVO arrconnintrfcVO2 = null;
		HashMap<String, InterfaceVO> hmports = activeSwitch.getPorts();
		Iterator itports = hmports.keySet().iterator();
		// The default gateway is read once here and used to decide whether a router that is not
		// the target should be searched further.
		String dfltgatway = activeSwitch.getMstrDfltgtwy();

		while (itports.hasNext()) 
		{
			String key = (String) itports.next();
			InterfaceVO sintrfcVO = hmports.get(key);
			// Each port can lead to several interfaces, so each one is checked in turn until one
			// yields a path.
			ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(sintrfcVO);
			
			int arrsize = arrconnintrfcVO.size();
			for (int i = 0; i < arrsize; i++){
				 arrconnintrfcVO2 = arrconnintrfcVO.get(i);

				Device dvc = arrconnintrfcVO2.getParentDevice();
				
				if (dvc instanceof sim.vo.Router){
					
					sim.vo.Router rtr = (sim.vo.Router)dvc;
					// This flag is set for any NAT-enabled router with an inside interface seen
					// during the search, even when that router is not on the final path.
					if(rtr.isNatEnabled() && arrconnintrfcVO2.getIPNatInOutStatus().equalsIgnoreCase("inside")){
						isInsideFound = true;
					}
					if (arrconnintrfcVO2.getIp().equalsIgnoreCase(aip)){
					
					
					// The switch's VLAN interface is looked up under the key "v" plus the router
					// port's access VLAN, for example "v10" for VLAN 10. The router only counts as
					// reachable if that interface sits in the same network as the router's own
					// address.
					String switchIp = hmports.get("v"+arrconnintrfcVO2.getAccessVlan()).getIp();
					String switchSubnet = hmports.get("v"+arrconnintrfcVO2.getAccessVlan()).getSubnet();
					String interNetId = Validate.getNetwork(switchIp,switchSubnet);
					String connNetId = Validate.getNetwork(arrconnintrfcVO2.getIp(),arrconnintrfcVO2.getSubnet());
						if (interNetId.equals(connNetId)){
							
							// This block only derives a local ip from the last hop already in
							// arrLst and has no effect on the result.
							if (arrLst.size() > 0) {
								InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
								String ip;
								if (intoadd.getMstrMAC() != null
										&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									ip = intoadd.getIp();
									if (ip == null || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							
							InterfaceVO intrfcVO=arrconnintrfcVO.get(i);
							hmArp= intrfcVO.getParentDevice().getHmArpVO();
							ArpVO arpvo=new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO
									.getIp(), mstrProtocol, "dynamic",intrfcVO.getAccessVlan(),null,intrfcVO);
							
							// An existing entry for the same MAC is kept and only its IP is
							// refreshed, and only when this interface has a non-empty IP.
							if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
								hmArp.put(intrfcVO.getMstrMAC(), arpvo);
							}
							else if (!"".equals(intrfcVO.getIp()))
									hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							
							addToArp(intrfcVO.getMstrMAC(),hmArp);
							if(intrfcVO.getConnectedInterface()!=null){
								
								arpvo.setMudConnectedInterface((intrfcVO.getConnectedInterface()));
								// The entry is copied before being re-pointed at the far side of
								// the link, so the near-side entry stored above keeps its own
								// interface references.
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface()
										.getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);
                                arpvo.setMudInterface(intrfcVO.getConnectedInterface());

                                if(intrfcVO.getParentDevice() instanceof Switch) {
                                    // A trunk port carries several VLANs, so the VLAN is taken
                                    // from the far end's access VLAN; an access port uses its own.
                                    if (intrfcVO.getMstrOperationalMode().equals("trunk"))
                                    {
                                    	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                    }else
                                    {
                                    	arpvo.setVlanid(intrfcVO.getAccessVlan());
                                    }
                                }else
                                {
                                   	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                }

								if(!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								}else {
									
									// If the far device already knows this MAC, only the VLAN is
									// updated, so an earlier interface binding for that entry is
									// kept.
									ArpVO udTmpArp= (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
                                    udTmpArp.setVlanid(arpvo.getVlanid());
                                }
        						
								
								addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
								// Fresh, empty visited set and list are passed so convergence is
								// not limited by devices this search has already visited.
								Validate.converge(arpvo,new HashSet<>(),new ArrayList<>());
							}
							arrLst.add(arrconnintrfcVO.get(i));
							return true;
						}
					}
					else if (dfltgatway != null && !dfltgatway.equalsIgnoreCase("")
							&& dfltgatway.equalsIgnoreCase(arrconnintrfcVO.get(i).getIp())) {
						
						// Hops are recorded in udTrace on the outward search and in udReturnTrace
						// once blGettingReturnPath is set, so the same method can serve both
						// directions.
						if(!blGettingReturnPath)
							udTrace.add(arrconnintrfcVO.get(i));
						else
							udReturnTrace.add(arrconnintrfcVO.get(i));
						
						String switchIp = hmports.get("v"+arrconnintrfcVO2.getAccessVlan()).getIp();
						String switchSubnet = hmports.get("v"+arrconnintrfcVO2.getAccessVlan()).getSubnet();
						String interNetId = Validate.getNetwork(switchIp,switchSubnet);
						String connNetId = Validate.getNetwork(arrconnintrfcVO2.getIp(),arrconnintrfcVO2.getSubnet());
						if (interNetId.equals(connNetId)){
						// The gateway router is searched further for aip with null and false as
						// its last two arguments. Only if it reaches the target are the ARP
						// entries written and the gateway interface appended.
						if (isreachableRouter(rtr, aip, arrLst,hmArp,null,false)) {
							
							if (arrLst.size() > 0) {
								InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
								String ip;
								if (intoadd.getMstrMAC() != null
										&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									ip = intoadd.getIp();
									if (ip == null || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							
							InterfaceVO intrfcVO=arrconnintrfcVO.get(i);
							hmArp= intrfcVO.getParentDevice().getHmArpVO();
							
							ArpVO arpvo=new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO
									.getIp(), mstrProtocol, "dynamic",intrfcVO.getAccessVlan(),null,intrfcVO);

							if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
								hmArp.put(intrfcVO.getMstrMAC(), arpvo);
							}
							else if (!"".equals(intrfcVO.getIp()))
								hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							
							addToArp(intrfcVO.getMstrMAC(),hmArp);
							if(intrfcVO.getConnectedInterface()!=null){
								
								arpvo.setMudConnectedInterface((intrfcVO.getConnectedInterface()));
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface()
										.getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);
                                arpvo.setMudInterface(intrfcVO.getConnectedInterface());

                                if(intrfcVO.getParentDevice() instanceof Switch) {
                                    if (intrfcVO.getMstrOperationalMode().equals("trunk"))
                                    {
                                    	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                    }else
                                    {
                                    	arpvo.setVlanid(intrfcVO.getAccessVlan());
                                    }
                                }else
                                {
                                   	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                }

								if(!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								}else {
									
									ArpVO udTmpArp= (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
                                    udTmpArp.setVlanid(arpvo.getVlanid());
                                }
        						
								addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
								Validate.converge(arpvo,new HashSet<>(),new ArrayList<>());
							}
							arrLst.add(arrconnintrfcVO.get(i));
							return true;
						}
					}
					}
				}
				// A neighbouring switch is recorded in the trace before the check below, so the
				// trace holds switches that were tried as well as those on the final path.
				if (dvc instanceof Switch) {
					
					if(!blGettingReturnPath)
						udTrace.add(arrconnintrfcVO.get(i));
					else
						udReturnTrace.add(arrconnintrfcVO.get(i));
					
					// A switch interface is the target only when its protocol status is up;
					// otherwise the search recurses into that switch with the same visited set.
					if ("up".equalsIgnoreCase(arrconnintrfcVO2.getProtocolStatus())
							&& arrconnintrfcVO2.getIp().equalsIgnoreCase(aip))
						{
						alPath.add(arrconnintrfcVO.get(i));
						return true;
						}
					else {
						if (isReachableSwitch((Switch) dvc, aip,hset,arrLst,hmArp)) {
							if (arrLst.size() > 0) {
								InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
								String ip;
								if (intoadd.getMstrMAC() != null
										&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									ip = intoadd.getIp();
									if (ip == null || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							InterfaceVO intrfcVO=arrconnintrfcVO.get(i);
							hmArp= intrfcVO.getParentDevice().getHmArpVO();
							ArpVO arpvo=new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO
									.getIp(), mstrProtocol, "dynamic",intrfcVO.getAccessVlan(),null,intrfcVO);
							
							if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
								hmArp.put(intrfcVO.getMstrMAC(), arpvo);
							}
							else if (!"".equals(intrfcVO.getIp()))
									hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							
							
							addToArp(intrfcVO.getMstrMAC(),hmArp);
							if(intrfcVO.getConnectedInterface()!=null){
								
								arpvo.setMudConnectedInterface((intrfcVO.getConnectedInterface()));
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface()
										.getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);
                                arpvo.setMudInterface(intrfcVO.getConnectedInterface());

                                if(intrfcVO.getParentDevice() instanceof Switch) {
                                    if (intrfcVO.getMstrOperationalMode().equals("trunk"))
                                    {
                                    	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                    }else
                                    {
                                    	arpvo.setVlanid(intrfcVO.getAccessVlan());
                                    }
                                }else
                                {
                                   	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                }

								if(!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								}else {
									
									ArpVO udTmpArp= (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
                                    udTmpArp.setVlanid(arpvo.getVlanid());
                                }
        						
								addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
							}
							// The switch interface is added to the path only when it is up and has
							// an IP. A plain layer-2 hop still counts as reachable but leaves no
							// entry in arrLst.
							if ("up".equals(arrconnintrfcVO.get(i).getProtocolStatus())
									&& !"".equals(arrconnintrfcVO.get(i).getIp()))
								arrLst.add(arrconnintrfcVO.get(i));
							return true;
						}
					}
				}
				else if (dvc instanceof Pc) { 
                    // Only treat the PC as reachable when the target is in the switch's local (VLAN 1) network
                    InterfaceVO interfaceVO = activeSwitch.getPorts("v1");
                    // getSubnet is called on the VLAN 1 interface before the null test on the next
                    // line, so that test cannot guard this call.
                    String strPcSubnet = interfaceVO.getSubnet();
                    // Both aip and the VLAN 1 IP are masked with the same subnet. A PC whose IP
                    // matches aip is therefore accepted only when aip lies in the switch's VLAN 1
                    // network.
                    boolean blIsLocalIp =  ((interfaceVO != null) && (!"".equals(interfaceVO.getIp())) && (Validate.getNetwork(aip,strPcSubnet).equals(Validate.getNetwork(interfaceVO.getIp(), strPcSubnet))));

					
					if(!blGettingReturnPath)
						udTrace.add(arrconnintrfcVO.get(i));
					else
						udReturnTrace.add(arrconnintrfcVO.get(i));
				
					// A PC is reached through its single interface stored under the key "00".
					InterfaceVO udPcInterface = ((Pc)dvc).getPorts("00");
						if (!udPcInterface.getIp().equals("") && udPcInterface.getIp().equals(aip)  && blIsLocalIp) {
						
						// The PC interface goes into arrLst and udTrace here, and the switch port
						// it hangs off (sintrfcVO) is appended after the ARP updates. So the path
						// ends with the PC followed by the switch port.
						arrLst.add(udPcInterface);
						udTrace.add(udPcInterface);
						
						
						if (arrLst.size() > 0) {
							InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
							String ip;
							if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
								ip = intoadd.getIp();
								if (ip == null || ip.equalsIgnoreCase("")) {
									ip = "-";
								}
							}
						}
						InterfaceVO intrfcVO=arrconnintrfcVO.get(i);
						hmArp= intrfcVO.getParentDevice().getHmArpVO();
						ArpVO arpvo=new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO
								.getIp(), mstrProtocol, "dynamic",intrfcVO.getAccessVlan(),null,intrfcVO);
						
						if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
							hmArp.put(intrfcVO.getMstrMAC(), arpvo);
						}
						else if (!"".equals(intrfcVO.getIp()))
								hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
						
						
						addToArp(intrfcVO.getMstrMAC(),hmArp);
						if(intrfcVO.getConnectedInterface()!=null){
							
							arpvo.setMudConnectedInterface((intrfcVO.getConnectedInterface()));
							arpvo = new ArpVO(arpvo);
							arpvo.setInterfaceNm(intrfcVO.getConnectedInterface()
									.getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
                            arpvo.setMudInterface(intrfcVO.getConnectedInterface());

                            if(intrfcVO.getParentDevice() instanceof Switch) {
                                if (intrfcVO.getMstrOperationalMode().equals("trunk"))
                                {
                                	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                }else
                                {
                                	arpvo.setVlanid(intrfcVO.getAccessVlan());
                                }
                            }else
                            {
                               	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                            }

							if(!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){
								intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
							}else {
								
								ArpVO udTmpArp= (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
                                udTmpArp.setVlanid(arpvo.getVlanid());
                            }
        						
							addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
							Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
						}
						arrLst.add(sintrfcVO);

						return true;
					}
				}
			}
		}
		// No port led to aip. hset still holds this switch, so later calls with the same set will
		// not search it again.
		return false;
	}
}
