/*
 * Maintains per-process IPv6 EIGRP state on a Router. It chooses and records a router ID for a
 * process, removes EIGRP-learned IPv6 routes after an interface change, and counts the distinct
 * IPv6 subnets a process covers. Router IDs and first-creation times are written into the router's
 * process maps, where other code reads them back. Address and network arithmetic is delegated to
 * Validate and Ipv6.
 */
package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.command.show.Ipv6;
import sim.vo.EigrpVO;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;
import sim.vo.Router;

public class EigrpUtil implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(EigrpUtil.class.getName());
	
	/**
	 * Collects the non-blank getIp() values of every port and subinterface. An admin-set ID for
	 * the process is kept unless the stored ID equals the loopback address or is one of the
	 * collected addresses. In that case, and when there is no admin ID, the loopback address is
	 * used, or failing that whatever Validate.getMaxRouterId chooses. With no addresses, the admin
	 * ID or null is stored.
	 */
	public void algoForSelectIpv6RouterId(Router ausdRouter, String processId) {//NO I18N
		HashMap<String, InterfaceVO> ports = ausdRouter.getPorts();
		Iterator<String> iterat = ports.keySet().iterator();
		String key = null;

		String routerId = null;
		if(ausdRouter.getMapIpv6Eigrp()!=null && ausdRouter.getMapIpv6Eigrp().containsKey(processId) && ausdRouter.getAdminRouterIdMap().containsKey(processId))
		{
			routerId = ausdRouter.getAdminRouterIdMap().get(processId).toString() ;
		}
		
		Set<String> ipAddressSet = new HashSet<String>();
		
		
		while (iterat.hasNext()) {
			key = iterat.next();
			InterfaceVO interfaceVO = ports.get(key);
			if(!interfaceVO.getIp().equals("")){
				ipAddressSet.add(interfaceVO.getIp());
				
			}	
			Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			if (subInterfaceMap != null) {
				 Iterator<String> subItr = subInterfaceMap.keySet().iterator();
				 while(subItr.hasNext()){
					 InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					 if(!subInterfaceVO.getIp().equals("")){
						 ipAddressSet.add(subInterfaceVO.getIp());
						} 
				 }
					
			}
			
		}

		if (ipAddressSet.size() > 0) {
			String loopbackIp = null;
			if (ausdRouter.isLoopbackSet()) {
				loopbackIp = Validate.getLoopBackId(ausdRouter,ausdRouter.getMpdProcessRouterIdMap());
			}
			
			if(routerId!=null){

				if (loopbackIp != null && loopbackIp.equals(ausdRouter.getMpdProcessRouterIdMap().get(processId)) ||
						ipAddressSet.contains(ausdRouter.getMpdProcessRouterIdMap().get(processId))){
					if (loopbackIp == null){
						
						routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
						
						
					}
					else {
						routerId = loopbackIp;
						
						
					}
				}
				
			}else {

				if (loopbackIp == null) {
					routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
					
				} else {
					routerId = loopbackIp;
					
				}
				
			}
		}
		if (ausdRouter.getCliDesign().inSetCommand) {
		}
		// The creation time is written only the first time a process ID is seen, so reselecting
		// the ID later keeps the original timestamp.
		if (!ausdRouter.getMpdProcessCreationMap().containsKey(processId))
			ausdRouter.getMpdProcessCreationMap().put(processId, System.currentTimeMillis());
		ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
	}

	
	/**
	 * Does nothing when the process VO is null. For each network whose route list holds an EIGRP
	 * route ("D"), the whole entry is dropped in one of two cases. When isConnected is true and
	 * the route has a via interface, it is dropped if that interface is not connectedIntVo.
	 * Otherwise it is dropped if the route leaves by outgoingInterfaceVO. Interfaces are compared
	 * by identity, and the topology table is then cleared.
	 */
	public void eigrpTopoReConverse(EigrpVO ausdActiveEigrpVO,InterfaceVO outgoingInterfaceVO,InterfaceVO connectedIntVo,boolean isConnected){
		
		if (ausdActiveEigrpVO!=null){
			
			Router activeRouter = (Router) outgoingInterfaceVO.getParentDevice();
		
			HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingTableMap = activeRouter.getIpv6RoutingTable();
		
			activeRouter.getPorts();
		

			Iterator<String> iterat = null;

			iterat = udRoutingTableMap.keySet().iterator();
			ArrayList<Ipv6RouteVO> routeList = new ArrayList<Ipv6RouteVO>();
			while (iterat.hasNext()) {
				String strClassfulNetId = iterat.next();
				routeList =new ArrayList<Ipv6RouteVO>();
				routeList = udRoutingTableMap.get(strClassfulNetId);
				for (Ipv6RouteVO udRoute : routeList) {
					if (udRoute != null && udRoute.getMstrAlgoUsed().equalsIgnoreCase("D") ) {
					InterfaceVO udVia = udRoute.getMudVia();
					if (isConnected == true  && udVia != null){
						if (udVia != connectedIntVo ){
						iterat.remove();
						// the whole network entry is gone, no need to check further routes
						break;
						}
						
					}else {
					
					if(udRoute.getMudOutgoing() == outgoingInterfaceVO)
					{
						// Removing through the iterator avoids ConcurrentModificationException.
						// The break is required because a second remove() for the same entry would
						// throw IllegalStateException.
						iterat.remove();
						break;
					}
				}
					
				}
			}
	
			}
			ausdActiveEigrpVO.getIpv6TopologyTable().clear();
			
		}
		
	}
	/**
	 * Keeps only the last address in the interface's IPv6 list, because each pass overwrites the
	 * previous one. With no list address it falls back to the link-local address, and with no mask
	 * it uses 16. It then returns Validate.getIpv6Network for that pair.
	 */
	private String getIpv6NetworkId(InterfaceVO ausdActiveInterface) {
		ArrayList<IPV6AddressVO> intfAddrs = new ArrayList<IPV6AddressVO>();
		if (ausdActiveInterface.getIpv6Info() != null) {
			intfAddrs = ausdActiveInterface.getIpv6Info().getIpv6AddressList();
		}
		Iterator<IPV6AddressVO> intfItr = intfAddrs.iterator();
		String ipv6Address = "";
		String ipv6Mask = "";
		while (intfItr.hasNext()) {
			IPV6AddressVO intfAddr = intfItr.next();
			Validate.getIpv6Subnet(intfAddr.getIpv6Address(),intfAddr.getIpv6Mask());
			 ipv6Address = intfAddr.getIpv6Address();
			 ipv6Mask=String.valueOf(intfAddr.getIpv6Mask());
		}
		if(ipv6Address.equals("") && ausdActiveInterface.getIpv6Info()!=null){
			ipv6Address = ausdActiveInterface.getIpv6Info().getLinkLocalAddress();
		}
		if(ipv6Mask.equals("")){
			ipv6Mask="16";
		}
		return (Validate.getIpv6Network(ipv6Address ,ipv6Mask));
	}
	/**
	 * Returns 0 when the process has no entry. Otherwise every IPv6 address on each interface
	 * keyed in the topology table becomes a subnet ID, using /128 for names containing "Loopback".
	 * The map keeps one key per ID, so three addresses where two share a subnet give 2.
	 */
	public static int getprefix(Router activeRouter,String processId){
		int prefix = 0;
		HashMap<String, String> RouteMap = new HashMap<String, String>();
		String ipv6Address ="";
		EigrpVO eigrpVo = activeRouter.getMapIpv6Eigrp().get(processId);
		if(eigrpVo!=null){
			Object[] interfaceList = eigrpVo.getIpv6TopologyTable().keySet().toArray();
			 for (Object object : interfaceList) {
				InterfaceVO inter=(InterfaceVO)object;
				if(inter.getIpv6Info()!=null){
					   ArrayList<IPV6AddressVO> intfAddrstemp = inter.getIpv6Info().getIpv6AddressList();
					   Iterator intfItr = intfAddrstemp.iterator();
					   while (intfItr.hasNext()) {
					       IPV6AddressVO intfAddr = (IPV6AddressVO) intfItr.next();
					       ipv6Address = intfAddr.getIpv6Address();
							String ipSubnet ="";
							String strNetId = "";
							Boolean isNetIdFound = false;
							if(inter.getLocalInterfaceFullName().indexOf("Loopback") !=-1){
				        		ipSubnet = "128";
				        	}else{
				        		ipSubnet = String.valueOf(intfAddr.getIpv6Mask());
				        	}
							String strClassfulNetId = Ipv6.getSubnetId
							(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
							RouteMap.put(strClassfulNetId, strClassfulNetId);
					       	
					   }
						
				}
			
			}
		}
		prefix = RouteMap.keySet().size();
		return prefix;
	}

}
