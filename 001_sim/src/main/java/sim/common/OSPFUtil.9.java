package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfDatabaseVO;
import sim.vo.OspfVO;
import sim.vo.Router;

public class OSPFUtil implements Serializable{

	/**
	 * Builds SLSA entries for each OSPF process of the router and of routers reachable through its
	 * adjacency tables. Entries are first keyed by network plus area in datamap, so one network in
	 * one area yields one entry; the returned set holds only those deduplicated values.
	 */
	public Set<OspfDatabaseVO> addSLSA(Router rVO,Long elapsedTimeinPassiveModel){
		Map m = rVO.getMpdOspfMap();
		Set adSet = m.keySet();
		Object[] adKey= adSet.toArray();
		String areaId;
		OspfVO ospfVo = null;
		Set <OspfDatabaseVO> databaseLst = new HashSet <OspfDatabaseVO>();
		Map <String,OspfDatabaseVO> datamap= new HashMap<String, OspfDatabaseVO>();
		Map<String, String> area = new HashMap<String, String>();
		List routerList = new ArrayList();
		Map maplsa= null;
		ArrayList maplsaLst= null;
		ArrayList areaLst = null;
		boolean backbone = false;
		
		for(int i=0;i<adKey.length;i++)
		{	
			areaLst = (ArrayList) m.get(adKey[i]);
			for(int j=0;j<areaLst.size();j++)
			{	
				// Each element of an area list is a map keyed by area id; more than one key marks
				// the router as spanning several areas.
				maplsa = (HashMap)areaLst.get(j);
				
				for( Object keyObj:maplsa.keySet())
				{
					InterfaceVO intface = null;
					areaId = keyObj.toString();
					ospfVo = (OspfVO) maplsa.get(areaId);
					maplsaLst = ospfVo.getMalOspfAdjacentTable();
					
					if(maplsa.keySet().size()>1)
					{
						// Once set, backbone stays true for all later areas and processes in this
						// call.
						backbone = true;
						
						for(Object key : rVO.getPorts().keySet())
						{
							InterfaceVO ifVO = (InterfaceVO) rVO.getPorts().get(key);
						
							// An entry is made only for interfaces whose area id differs from the
							// current one, ignoring case; interfaces with no area id are skipped.
							if((ifVO.getMstrAreaId()!= null) && (!ifVO.getMstrAreaId().equalsIgnoreCase(areaId) &&(backbone)))
							{
								// Records which other area the current area was seen next to; a
								// later matching interface uses this to file its entry under that
								// other area.
								area.put(areaId, ifVO.getMstrAreaId());
								OspfDatabaseVO ospfDatabase = new OspfDatabaseVO();
								ospfDatabase.setAdvRouter((String)rVO.getMpdProcessRouterIdMap().get(adKey[i]));
								ospfDatabase.setAge(rVO.age);
								ospfDatabase.setAreaId(areaId);
								ospfDatabase.setLink(43);
								ospfDatabase.setLinkId(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet()));
								ospfDatabase.setRouterId((String)rVO.getMpdProcessRouterIdMap().get(adKey[i]));
								ospfDatabase.setType("SLSA");
								databaseLst.add(ospfDatabase);
								// A later entry for the same network and area replaces this one in
								// datamap.
								datamap.put(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet())+areaId, ospfDatabase);
							}
						}
					}
					
					for(int x=0;x<maplsaLst.size();x++)
					{	
						((OspfAdjacentTable) maplsaLst.get(x)).getOutgoingInterface();
						intface = ((OspfAdjacentTable)maplsaLst.get(x)).getConnectedInterface();
						
						if(intface.getParentDevice() instanceof Router)
						{
							Router rVob = ((Router)intface.getParentDevice());
							// Reassigns areaLst, the list the enclosing j loop is walking; that
							// loop's bound and elements then come from the neighbour's areas.
							areaLst = ((ArrayList)((Router)intface.getParentDevice()).getMpdOspfMap().get(intface.getMstrProcessId()));
							for(int z=0;z<areaLst.size();z++)
							{	
								// Reassigns maplsa too, though the enclosing for-each still
								// iterates the original map's key set.
								maplsa = (HashMap)areaLst.get(z);
								if(maplsa.keySet().size()>1)
								{
									backbone = true;
									
									for(Object key : rVob.getPorts().keySet())
									{
										InterfaceVO ifVO = (InterfaceVO) rVob.getPorts().get(key);
									
										if((ifVO.getMstrAreaId()!= null) && (!ifVO.getMstrAreaId().equalsIgnoreCase(areaId) &&(backbone)))
										{
											area.put(areaId, ifVO.getMstrAreaId());
											OspfDatabaseVO ospfDatabase = new OspfDatabaseVO();
											ospfDatabase.setAdvRouter((String)rVob.getMpdProcessRouterIdMap().get(intface.getMstrProcessId()));
											ospfDatabase.setAge(rVob.age);
											ospfDatabase.setAreaId(areaId);
											ospfDatabase.setLink(43);
											ospfDatabase.setLinkId(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet()));
											ospfDatabase.setRouterId((String)rVob.getMpdProcessRouterIdMap().get(intface.getMstrProcessId()));
											ospfDatabase.setType("SLSA");
											databaseLst.add(ospfDatabase);
											datamap.put(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet())+areaId, ospfDatabase);
										}
									}
								}
							}	
					
							// Null when the neighbour runs no OSPF process with the connected
							// interface's process id; then no second-hop entries are made.
							ArrayList areaLst2 = (ArrayList)((Router)intface.getParentDevice()).getMpdOspfMap().get(intface.getMstrProcessId());
							if(areaLst2!=null)
							{
								for(int z = 0;z<areaLst2.size();z++)
								{
									// Assumes each area map of the neighbour holds the current
									// area id; a missing key throws a NullPointerException.
									maplsaLst = ((OspfVO)((HashMap)areaLst2.get(z)).get(areaId)).getMalOspfAdjacentTable();
									
									for(int y =0;y<maplsaLst.size();y++)
									{
										// Overwrites intface, which the outer x loop read from its
										// own entry before this loop began.
										intface = ((OspfAdjacentTable)maplsaLst.get(y)).getConnectedInterface();
										
										if(intface.getParentDevice() instanceof Router)
										{
											routerList.add(intface.getParentDevice());
										}
										
										for(Object key : rVob.getPorts().keySet())
										{
											InterfaceVO ifVO = (InterfaceVO) rVob.getPorts().get(key);
										
											if((ifVO.getMstrAreaId()!= null) && (!ifVO.getMstrAreaId().equalsIgnoreCase(areaId)))
											{
												OspfDatabaseVO ospfDatabase = new OspfDatabaseVO();
																					
												// Router ids here are looked up with the first
												// router's process key on the neighbour's map, while
												// age comes from the first router.
												ospfDatabase.setAdvRouter((String)rVob.getMpdProcessRouterIdMap().get(adKey[i]));
												ospfDatabase.setAge(rVO.age);
												ospfDatabase.setAreaId(areaId);
												ospfDatabase.setLink(43);
												ospfDatabase.setLinkId(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet()));
												ospfDatabase.setRouterId((String)rVob.getMpdProcessRouterIdMap().get(adKey[i]));
												ospfDatabase.setType("SLSA");
												databaseLst.add(ospfDatabase);
												datamap.put(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet())+areaId,ospfDatabase);
											}
											else if((ifVO.getMstrAreaId()!= null) && (ifVO.getMstrAreaId().equalsIgnoreCase(areaId))&&(area.containsKey(areaId)))
											{
												OspfDatabaseVO ospfDatabase = new OspfDatabaseVO();
																					
												ospfDatabase.setAdvRouter((String)rVob.getMpdProcessRouterIdMap().get(adKey[i]));
												ospfDatabase.setAge(rVO.age);
												ospfDatabase.setAreaId(area.get(areaId));
												ospfDatabase.setLink(43);
												ospfDatabase.setLinkId(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet()));
												ospfDatabase.setRouterId((String)rVob.getMpdProcessRouterIdMap().get(adKey[i]));
												ospfDatabase.setType("SLSA");
												databaseLst.add(ospfDatabase);
												datamap.put(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet())+area.get(areaId),ospfDatabase);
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
		// Only datamap's values are returned; databaseLst is filled but not used for the result.
		Set<OspfDatabaseVO> temp = new HashSet<OspfDatabaseVO>();
		for(String ky:datamap.keySet())
		{
			temp.add((OspfDatabaseVO)datamap.get(ky));
		}
		return temp;
	}
	
	/**
	 * Helper that takes the last IPv6 address of the interface (or its
	 * link-local address when it has none) and calculates its network address.
	 * 
	 * @param intf the interface
	 * @return the calculated IPv6 network address
	 *
	 */
	private String getIpv6NetworkId(InterfaceVO intf)
	{
		// Starts empty so a missing IPv6 info object yields no addresses rather than a null
		// iterator.
		ArrayList<IPV6AddressVO> iFaces = new ArrayList<IPV6AddressVO>();
		if(intf.getIpv6Info() != null){
			iFaces =intf.getIpv6Info().getIpv6AddressList();
		}
		
		Iterator<IPV6AddressVO> iFacesItr = iFaces.iterator();
		String ipv6 = "";
		String maskv6 = "";
		while (iFacesItr.hasNext()) {
	
			IPV6AddressVO ip = (IPV6AddressVO) iFacesItr.next();
	
			// Return value is not used.
			Validate.getIpv6Subnet(ip.getIpv6Address(), ip.getIpv6Mask());
	
			// Each pass overwrites the values, so the last address in the list wins.
			ipv6 = ip.getIpv6Address();
			maskv6 = String.valueOf(ip.getIpv6Mask());
	
		}
	
		if(ipv6.equals("") && (intf.getIpv6Info() != null)){
	
			ipv6 = intf.getIpv6Info().getLinkLocalAddress();
	
		}
	
		if(maskv6.equals("")){
	
			// Default prefix length when no address was listed, such as when only the link-local
			// address is used.
			maskv6 = "16";
	
		}
	
		String ipnet = Validate.getIpv6Network(ipv6, maskv6);
		
		return ipnet;
	}
}
