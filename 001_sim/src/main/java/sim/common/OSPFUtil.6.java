package sim.common;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import sim.command.Network;
import sim.command.show.Ipv6;
import sim.vo.Device;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;
import sim.vo.OspfNetworkVO;
import sim.vo.OspfVO;
import sim.vo.RouteVO;
import sim.vo.Router;

/**
 * Helpers for the OSPF simulation: DR lookup, router-id selection, area conflict checks and
 * removal of OSPF routes after a neighbour or interface goes down.
 */
public class OSPFUtil implements Serializable {

	/** IP/Interface Utilities **/
	
	public InterfaceVO getDRInterfaceVo(Router router, InterfaceVO interfaceVo){
		String netId=null;
		String state=null;
		netId= Validate.getNetwork(interfaceVo.getIp(), interfaceVo.getSubnet());
		// The interface map is keyed by network id. Only the first two interfaces in DR state are
		// compared, and any further DR entries are ignored.
		if(router.getInterfaceMap().keySet().size()>0 && router.getInterfaceMap().get(netId)!=null){
			InterfaceVO fstDRInt = null;
			InterfaceVO secndDRInt = null;
			for(InterfaceVO interfaceVO: (Set<InterfaceVO>) (Set) router.getInterfaceMap().get(netId)){
				state = interfaceVO.getMstrState();
				if(state!=null && state.equalsIgnoreCase("DR") ){
					if(fstDRInt == null){
						fstDRInt = interfaceVO; 
					}else if(secndDRInt == null){
						secndDRInt = interfaceVO;
					}
				}
			}
			//When two interfaces claim DR, the one with the earlier neighbour creation time keeps the role.
			if(fstDRInt !=null && secndDRInt !=null && 
					fstDRInt.getOspfNberCretnTimestamp()!=null && secndDRInt.getOspfNberCretnTimestamp()!=null
					&& fstDRInt.getOspfNberCretnTimestamp() < secndDRInt.getOspfNberCretnTimestamp() ){
				secndDRInt.setMstrState("DROTHER");
				return fstDRInt;
			} else if(fstDRInt !=null && secndDRInt !=null ){
				fstDRInt.setMstrState("DROTHER");
				return secndDRInt;
			} else if(fstDRInt !=null){
				return fstDRInt;
			}
		}
		//Else check for IPV6.
		if(netId.equals("0.0.0.0") && interfaceVo.getIpv6Info()!=null){
			String interfaceIp="";
			int interfaceMask=0;
			if(interfaceVo.getIpv6Info().getIpv6AddressList().size()==0){
				interfaceIp = interfaceVo.getIpv6Info().getLinkLocalAddress();
				interfaceMask = 16;
			}else{interfaceIp = ((IPV6AddressVO) interfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
				interfaceMask = ((IPV6AddressVO) interfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Mask();
			}
			netId =  Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(interfaceIp),
					interfaceMask),null);
			if(router.getInterfaceMap().keySet().size()>0 && router.getInterfaceMap().get(netId)!=null){
				InterfaceVO fstDRInt = null;
				InterfaceVO secndDRInt = null;
				for(InterfaceVO interfaceVO: (Set<InterfaceVO>) (Set) router.getInterfaceMap().get(netId)){
					state = interfaceVO.getMstrState();
					if(state!=null && state.equalsIgnoreCase("DR") ){
						if(fstDRInt == null){
							fstDRInt = interfaceVO; 
						}else if(secndDRInt == null){
							secndDRInt = interfaceVO;
						}
					}
				}
				if(fstDRInt !=null && secndDRInt !=null && 
						fstDRInt.getOspfNberCretnTimestamp()!=null && secndDRInt.getOspfNberCretnTimestamp()!=null
						 && fstDRInt.getOspfNberCretnTimestamp() < secndDRInt.getOspfNberCretnTimestamp() ){
					secndDRInt.setMstrState("DROTHER");
					return fstDRInt;
				} else if(fstDRInt !=null && secndDRInt !=null ){
					fstDRInt.setMstrState("DROTHER");
					return secndDRInt;
				} else if(fstDRInt !=null){
					return fstDRInt;
				}else{
					return null;
				}
			}
		}
		return null;
	
}
	private final String DATE_FORMAT_NOW = "HH:mm:ss";

	public String getDate() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());

	}

		// Formats the time elapsed since the given millisecond timestamp as HH:mm:ss.
		public String TimeElaps(Long processCreationTime) {
			Long currentTime = System.currentTimeMillis();
			// Elapsed time is formatted as a clock time in GMT so the epoch offset is zero. For
			// example, 3,725,000 ms gives 01:02:05. Spans of 24 hours or more wrap back to 00.
			long elapsed =  currentTime - processCreationTime;
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("HH:mm:ss");
	        // Without the GMT zone the local offset would be added to the elapsed span and shift
	        // the hour shown.
	        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
	        formatter.format(new Date(elapsed));
	        return formatter.format(new Date(elapsed));
		}

		// Finding out the RouterId according to lab pattern.
		
		public void algoForSelectRouterId(Router ausdRouter,String processId) {
				boolean selectRouterId=true;
				ausdRouter.setMstrOspfProcessId(processId);
				Date lsauPktSentDate=new Date();
				HashMap<String,InterfaceVO> ports=  ausdRouter.getPorts();
				Iterator<String> iterat = ports.keySet().iterator();
				String key=null;
				boolean availableIp = true;
				InterfaceVO interfaceVO;
				Set<String> ipAddressSet = new HashSet<String>();
				while(iterat.hasNext()){
					key = iterat.next();
					interfaceVO= ports.get(key);
					// In set-command mode only interfaces that are up count, unless the lab
					// sequence is "75". Outside set-command mode every port with a non-empty IP
					// counts. Sub-interfaces count only when up.
					if((!ausdRouter.getCliDesign().inSetCommand || interfaceVO.getStatus().equalsIgnoreCase("up")  || ("75".equals(Device.getStrLabSeq())) ) && !interfaceVO.getIp().equals("")){
						ipAddressSet.add(interfaceVO.getIp());
					}
					Iterator<String> subItr = null;
					Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap() ;
					if(subInterfaceMap!=null){
						subItr = subInterfaceMap.keySet().iterator();
						while(subItr.hasNext()){
							InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
							if(subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals("")  ){
								ipAddressSet.add(subInterfaceVO.getIp());
							}
						}
					}
				}
				String routerId=null;
				if(ipAddressSet.size()>0){
					String loopbackIp = null;
					//Call autoCalculation method and get the LoopbackId
					 //If the MPD map contains the process-id then we need to consider, the existing Router-id which is present in the 
					// MPD map.
					if(ausdRouter.isLoopbackSet()){
						loopbackIp = Validate.getLoopBackId(ausdRouter,ausdRouter.getMpdProcessRouterIdMap());
					}
					// A process that already has a router-id keeps its selection only if that id
					// is still the loopback or still an address present on the router. Otherwise
					// nothing is reselected and the stored id stays.
					if(ausdRouter.getMpdProcessRouterIdMap().get(processId)!=null){
						if((loopbackIp!=null  && loopbackIp.equals(ausdRouter.getMpdProcessRouterIdMap().get(processId))) 
								|| (ipAddressSet.contains(ausdRouter.getMpdProcessRouterIdMap().get(processId)))){
							if(loopbackIp==null){
								routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
							}else
								routerId = loopbackIp;
						}else{ 
							selectRouterId = false;
							}
					}else{  if(loopbackIp == null){
								routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
							}else{ routerId = loopbackIp;}
					}
				}
					//This is to prevent auto-excution of the command.
					
					if(ausdRouter.getMpdOspfMap()!=null && ausdRouter.getMpdOspfMap().containsKey(processId)
							&& ausdRouter.getMpdProcessRouterIdMap().containsKey(processId) && ausdRouter.getMpdProcessRouterIdMap().get(processId)!=null
							&& routerId!=null && ausdRouter.getMpdProcessRouterIdMap().get(processId).equals(routerId))
						selectRouterId = false;
					
					
					if(selectRouterId ){
						// A null router-id still registers the process, with a null id and an
						// empty network list. The NORTRID message appears only during interactive
						// set commands.
						if(routerId == null){
						if(ausdRouter.getCliDesign().inSetCommand){
							String msg = "*  "+ausdRouter.getLogFormattedDate()+": %OSPF-4-NORTRID: OSPF process "+processId +
							" failed to allocate unique router-id and cannot start";
							ausdRouter.getCliDesign().restrictedCreatePrompt(msg);
						}
						ausdRouter.getMpdProcessCreationMap().put(processId,System.currentTimeMillis());
						ausdRouter.getMpdOspfMap().put(processId,new ArrayList<>());
						ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
						}else{
							ausdRouter.getMpdProcessCreationMap().put(processId,System.currentTimeMillis());
							// An existing process keeps its network list. Only a new process gets
							// an empty one.
							if(!ausdRouter.getMpdOspfMap().containsKey(processId)){
								ausdRouter.getMpdOspfMap().put(processId,new ArrayList<>());
							}
							ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
							
						}
					}
					Network netwok = null;
				// Network is constructed only for its side effects on the router. The reference is
				// not used afterwards.
				if(ausdRouter.getRouterOspfCommand().containsKey("ipv4")){
					 netwok = new Network(ausdRouter,ausdRouter.getRouterOspfCommand());
				}
	}
		
		public void algoForSelectIpv6RouterId(Router ausdRouter,String processId) {
			ausdRouter.setMstrOspfIpv6ProcessId(processId);
			HashMap<String,InterfaceVO> ports=  ausdRouter.getPorts();
			Iterator<String> iterat = ports.keySet().iterator();
			String key=null;
			InterfaceVO interfaceVO;
			String routerId=null;
			// The admin-configured router-id is used only when the process already exists. If the
			// loopback or IP check then fails, that admin id is kept unchanged.
			if(ausdRouter.getMpdOspfMap()!=null && ausdRouter.getMpdOspfMap().containsKey(processId)
					 &&  ausdRouter.getAdminRouterIdMap().containsKey(processId)){
				routerId = 	ausdRouter.getAdminRouterIdMap().get(processId).toString();
			}
			Set<String> ipAddressSet = new HashSet<String>();
			while(iterat.hasNext()){
				key = iterat.next();
				interfaceVO= ports.get(key);
				if((!ausdRouter.getCliDesign().inSetCommand || interfaceVO.getStatus().equalsIgnoreCase("up")) && !interfaceVO.getIp().equals("")){
					ipAddressSet.add(interfaceVO.getIp());
				}
				Iterator<String> subItr = null;
				Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap() ;
				if(subInterfaceMap!=null){
					subItr = subInterfaceMap.keySet().iterator();
					while(subItr.hasNext()){
						InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
						if(subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals("")  ){
							ipAddressSet.add(subInterfaceVO.getIp());
						}
					}
				}
			}
			
			if(ipAddressSet.size()>0){
				String loopbackIp = null;
				//Call autoCalculation method and get the LoopbackId
				 //If the MPD map contains the process-id then we need to consider, the existing Router-id which is present in the 
				// MPD map.
				if(ausdRouter.isLoopbackSet()){
					loopbackIp = Validate.getLoopBackId(ausdRouter,ausdRouter.getMpdProcessRouterIdMap());
				}if(routerId!=null){
					if((loopbackIp!=null  && loopbackIp.equals(ausdRouter.getMpdProcessRouterIdMap().get(processId))) 
							|| (ipAddressSet.contains(ausdRouter.getMpdProcessRouterIdMap().get(processId)))){
						if(loopbackIp==null){
							routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
						}else
							routerId = loopbackIp;
					}
				}else{ if(loopbackIp == null){
						routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
					}else{ routerId = loopbackIp;}
				}
				
			}
			
			// The OSPFv3 warning is shown only for a new process with no router-id, outside
			// bulk-config mode. The "_ipv6" suffix is stripped from the process id for display.
			if(ausdRouter.getCliDesign().inSetCommand && !ausdRouter.isBlConfMsg() && routerId == null && ausdRouter.getMpdOspfMap()!=null
					&& ! ausdRouter.getMpdOspfMap().containsKey(processId)){
				String msg  = "*"+ausdRouter.getLogFormattedDate()+": %OSPFv3-4-NORTRID: OSPFv3 Process "+processId.split("_ipv6")[0] + " could not pick a router-id," +
						" please configure manually";	
				ausdRouter.getCliDesign().restrictedCreatePrompt(msg);
			}
			// The creation time is set only once, so the process uptime survives reselection.
			if(!ausdRouter.getMpdProcessCreationMap().containsKey(processId)){
				ausdRouter.getMpdProcessCreationMap().put(processId,System.currentTimeMillis());
			}
			// A null router-id, or a new process, resets the network list to empty.
			if(routerId == null || ! ausdRouter.getMpdOspfMap().containsKey(processId)){
				ausdRouter.getMpdOspfMap().put(processId,new ArrayList<>());
			}
			ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
		}
		
		/**
		 * Returns "entryExist" for an exact match with the same area. It returns "true" when the
		 * area changed, after recording the previous area and updating the stored entry in place.
		 * Otherwise it returns "false", or "" when the set is empty.
		 */
		public String isAreaIdConflict(Set<OspfNetworkVO> networkList, String networkAddresss, String netIp, String netWildcard, String netAreaId) {
			String confilct = "";
			for (OspfNetworkVO ospfNetworkVO : networkList) {
				if(ospfNetworkVO.getNetwrkId().equals(networkAddresss) && ospfNetworkVO.getNetIp().equals(netIp) && ospfNetworkVO.getNetWildcard().equals(netWildcard)){
					if(ospfNetworkVO.getNetAreaId().equals(netAreaId)){
						confilct = "entryExist";
					}else{
						ospfNetworkVO.setNetPreviousAreaId(ospfNetworkVO.getNetAreaId());
						ospfNetworkVO.setNetAreaId(netAreaId);
						confilct = "true";
					}
					break;
				}else{
					confilct = "false";
				}
			}
			return confilct;
		}

	
		
		/**
		 * Same as isAreaIdConflict, but an entry also has to match the interface key, compared
		 * ignoring case.
		 */
		public String isIpv6AreaIdConflict(Set<OspfNetworkVO> networkList, String networkAddresss, String netIp, String netWildcard, String netAreaId,String interfaceKey) {
			String confilct = "";
			for (OspfNetworkVO ospfNetworkVO : networkList) {
				if(ospfNetworkVO.getNetwrkId().equals(networkAddresss) && ospfNetworkVO.getNetIp().equals(netIp) && ospfNetworkVO.getNetWildcard().equals(netWildcard)
						&&  ospfNetworkVO.getInterfaceKey().equalsIgnoreCase(interfaceKey)){
					if(ospfNetworkVO.getNetAreaId().equals(netAreaId)){
						confilct = "entryExist";
					}else{
						ospfNetworkVO.setNetPreviousAreaId(ospfNetworkVO.getNetAreaId());
						ospfNetworkVO.setNetAreaId(netAreaId);
						ospfNetworkVO.setInterfaceKey(interfaceKey);
						confilct = "true";
					}
					break;
				}else{
					confilct = "false";
				}
			}
			return confilct;
		}
	
		
		
		//Removes the OSPF-learned routes that go through the given interfaces and clears the OSPF topology table.
		//We use this method whenever the neighbor comes down or the interface becomes inactive.
		 
		public void ospfTopoReConverse(OspfVO ausdActiveOspfVO,InterfaceVO outgoingInterfaceVO,InterfaceVO connectedIntVo 
				,boolean isConnected,boolean isHelloInterval){
			Iterator<String> subnetItr = null;
			if(ausdActiveOspfVO!=null){
				Router activeRouter = (Router)outgoingInterfaceVO.getParentDevice(); 
				// IPv6 processes are marked by the "_ipv6" suffix in the process id.
				if(outgoingInterfaceVO.getMstrProcessId().contains("_ipv6")){
					HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingTableMap = activeRouter.getIpv6RoutingTable();
					ArrayList<Ipv6RouteVO> udRoutes = null;
					activeRouter.getPorts();
					Iterator<String> iterat = null;
					iterat = udRoutingTableMap.keySet().iterator();
					new ArrayList<>();
					while(iterat.hasNext()){
						String strClassfulNetId = iterat.next();
						udRoutes = udRoutingTableMap.get(strClassfulNetId);
						for(Ipv6RouteVO udRoute: udRoutes){
							if(udRoute!=null && udRoute.getMstrAlgoUsed().equalsIgnoreCase("O")){
								InterfaceVO udVia = udRoute.getMudVia();
								if(isConnected && udVia !=null){
									if(udVia == connectedIntVo){
										// This removes the whole classful entry, including its
										// non-OSPF routes, as soon as any OSPF route in it goes
										// via the connected interface. The loop keeps scanning the
										// remaining routes of a removed entry.
										iterat.remove();
									}
								} else if(udVia == connectedIntVo){
									iterat.remove();
								}
							}
						}
					}
					ausdActiveOspfVO.getMalOspfTopologyTable().clear();
					return;
				}
				HashMap<String, HashMap<String, RouteVO>> udRoutingTableMap = activeRouter.getMudRoutinTablemap();
				RouteVO udTmpRoute=null;
				subnetItr = udRoutingTableMap.keySet().iterator();
				Set<String> copy = null;
				while(subnetItr.hasNext()){
					String strClassfulNetId = subnetItr.next();
					HashMap<String, RouteVO> routeMap = udRoutingTableMap.get(strClassfulNetId);
					// Iterate over a copy of the keys so entries can be removed from the map.
					copy = new HashSet<>(routeMap.keySet());
					for(String strNetId: copy){
						RouteVO udRoute = routeMap.get(strNetId);
						if(udRoute!=null && udRoute.getMstrAlgoUsed().equalsIgnoreCase("O")){
							InterfaceVO udVia = udRoute.getMudVia();
							// When connected, routes are matched by next-hop interface. On a
							// hello-interval expiry they are also matched by next hop, otherwise
							// by outgoing interface.
							if(isConnected && udVia !=null){
								if(udVia == connectedIntVo){
									routeMap.remove(strNetId);
								}
							} else{
								if(isHelloInterval && udVia == connectedIntVo){
									routeMap.remove(strNetId);
								} else if(!isHelloInterval && udRoute.getMudOutgoing() == outgoingInterfaceVO){
									routeMap.remove(strNetId);
								}
							}
						}
					}
				}
				// The topology table is cleared unconditionally so it is rebuilt on the next
				// convergence.
				ausdActiveOspfVO.getMalOspfTopologyTable().clear();
			}
		}
		
	}
