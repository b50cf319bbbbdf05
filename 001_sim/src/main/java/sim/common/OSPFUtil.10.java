package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import sim.vo.InterfaceVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfDatabaseVO;
import sim.vo.OspfVO;
import sim.vo.Router;

public class OSPFUtil implements Serializable{


	/**
	 * Builds the OSPF database seen from activeRouter. It starts at each of its OSPF processes and
	 * follows adjacency tables outward through neighbouring routers, up to five router hops away.
	 * Every router reached adds its router and summary LSAs through addRouter, then calls addNLSA.
	 */
	public Set<OspfDatabaseVO> addSummaryLSA(Router activeRouter) {
		Map processMap= activeRouter.getMpdOspfMap();
		Set apdOspfAreaKeys= processMap.keySet();
		Object processKeys[]= apdOspfAreaKeys.toArray();
		InterfaceVO ausdOutgoingInterface= null;
		InterfaceVO ausdConnectedInterface= null;
		OspfVO ausdOspfVO= null;
		String astrState= null;
		int adjcntNbrCount= 0;
		int seriaNbrCount= 0;
		Set<OspfDatabaseVO> databaseLst = new HashSet<OspfDatabaseVO>();
		// Entries are keyed so that a router or network met again along another path replaces its
		// earlier entry instead of adding a second one.
		Map<String, OspfDatabaseVO> dataMap = new HashMap<String, OspfDatabaseVO>();
		Map lmdOSPFRuntime= new HashMap();
		List ausdIntLst= new ArrayList();
		int activeInterCount= 0;
		OspfAdjacentTable ausdOspfAdjacentTable= null;
		Map areaMap= null;
		String areaId= null;
		List ausdActiveList= null;
		ArrayList areaList= null;
		areaId= null;
		boolean backbone= false;
		boolean isNebr= false;
		// One walk per OSPF process key of the active router. The process map and every area list
		// it points to must be non-null.
		for(int i=0;i<processKeys.length;i++){
			processMap= activeRouter.getMpdOspfMap();
			areaList= (ArrayList)processMap.get(processKeys[i]);
			ausdActiveList= null;
			int linkCount= 0;
			String RouterId="";
			for(Object arr : areaList)
			{
				areaMap= (HashMap)arr;
				for(Object key : areaMap.keySet())
				{
					areaId=key.toString();
					ausdOspfVO= (OspfVO) areaMap.get(areaId);
					// The return value is replaced on the next line whenever the area has an
					// OspfVO. It only survives when ausdOspfVO is null.
					ausdActiveList=addRouter(activeRouter, dataMap, processKeys[i].toString());

					if(ausdOspfVO!= null){
						ausdActiveList= ausdOspfVO.getMalOspfAdjacentTable();
						addNLSA(activeRouter, dataMap);

						for(int ctr=0;ctr<ausdActiveList.size();ctr++)
						{
							ausdOspfAdjacentTable=(OspfAdjacentTable) ausdActiveList.get(ctr);
							ausdOutgoingInterface= ausdOspfAdjacentTable.getOutgoingInterface();
							ausdConnectedInterface= ausdOspfAdjacentTable.getConnectedInterface();
							// Only neighbours whose parent device is a Router are followed. Other
							// devices end the walk on that branch.
							if(ausdConnectedInterface.getParentDevice() instanceof Router)
							{
								Router ausdRoutVO = (Router)(ausdConnectedInterface.getParentDevice());
								// The neighbour is looked up under the process id of its own
								// connected interface, not under the active router's process id.
								List areaList1 = (ArrayList)ausdRoutVO.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
								for(Object obj : areaList1)
								{
									HashMap areaMap1=(HashMap)obj;
									for(Object key1 : areaMap1.keySet())
									{
										areaId=key1.toString();
										ausdOspfVO =(OspfVO)areaMap1.get(areaId);
										ausdActiveList=addRouter(ausdRoutVO, dataMap, ausdConnectedInterface.getMstrProcessId());

										if(ausdOspfVO!= null){
											ausdActiveList= ausdOspfVO.getMalOspfAdjacentTable();
											addNLSA(ausdRoutVO, dataMap);

											if(ausdActiveList.size()>0){
												for(int ctr1=0;ctr1<ausdActiveList.size();ctr1++){
													ausdOspfAdjacentTable=(OspfAdjacentTable) ausdActiveList.get(ctr1);
													ausdOutgoingInterface= ausdOspfAdjacentTable.getOutgoingInterface();
													ausdConnectedInterface= ausdOspfAdjacentTable.getConnectedInterface();
													if(ausdConnectedInterface.getParentDevice() instanceof Router)
													{
														Router ausdRoutVO2 = (Router)(ausdConnectedInterface.getParentDevice());
														List areaList2 = (ArrayList)ausdRoutVO2.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
														for(Object obj2 : areaList2)
														{
															HashMap areaMap2=(HashMap)obj2;
															for(Object key2 : areaMap2.keySet())
															{
																areaId=key2.toString();
																ausdOspfVO =(OspfVO)areaMap2.get(areaId);
																ausdActiveList=addRouter(ausdRoutVO2, dataMap, ausdConnectedInterface.getMstrProcessId());

																if(ausdOspfVO!= null){
																	ausdActiveList= ausdOspfVO.getMalOspfAdjacentTable();
																	addNLSA(ausdRoutVO2, dataMap);

																	if(ausdActiveList.size()>0){
																		for(Object arouAdjacent1 : ausdActiveList){
																			ausdOspfAdjacentTable=(OspfAdjacentTable) arouAdjacent1;
																			ausdOutgoingInterface= ausdOspfAdjacentTable.getOutgoingInterface();
																			ausdConnectedInterface= ausdOspfAdjacentTable.getConnectedInterface();
																			if(ausdConnectedInterface.getParentDevice() instanceof Router)
																			{
																				Router ausdRoutVO3 = (Router)(ausdConnectedInterface.getParentDevice());
																				List areaList3 = (ArrayList)ausdRoutVO3.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
																				for(Object obj3 : areaList3)
																				{
																					HashMap areaMap3=(HashMap)obj3;
																					for(Object key3 : areaMap3.keySet())
																					{
																						areaId=key3.toString();
																						ausdOspfVO =(OspfVO)areaMap3.get(areaId);
																						ausdActiveList=addRouter(ausdRoutVO3, dataMap, ausdConnectedInterface.getMstrProcessId());

																						if(ausdOspfVO!= null){
																							ausdActiveList= ausdOspfVO.getMalOspfAdjacentTable();
																							addNLSA(ausdRoutVO3, dataMap);

																							if(ausdActiveList.size()>0){
																								for(Object arouAdjacent2 : ausdActiveList){
																									ausdOspfAdjacentTable=(OspfAdjacentTable) arouAdjacent2;
																									ausdOutgoingInterface= ausdOspfAdjacentTable.getOutgoingInterface();
																									ausdConnectedInterface= ausdOspfAdjacentTable.getConnectedInterface();
																									if(ausdConnectedInterface.getParentDevice() instanceof Router)
																									{
																										Router ausdRoutVO4 = (Router)(ausdConnectedInterface.getParentDevice());
																										List areaList4 = (ArrayList)ausdRoutVO4.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
																										for(Object obj4 : areaList4)
																										{
																											HashMap areaMap4=(HashMap)obj4;
																											for(Object key4 : areaMap4.keySet())
																											{
																												areaId=key4.toString();
																												ausdOspfVO =(OspfVO)areaMap4.get(areaId);
																												ausdActiveList=addRouter(ausdRoutVO4, dataMap, ausdConnectedInterface.getMstrProcessId());

																												if(ausdOspfVO!= null){
																													ausdActiveList= ausdOspfVO.getMalOspfAdjacentTable();
																													addNLSA(ausdRoutVO4, dataMap);

																													if(ausdActiveList.size()>0){
																														for(Object arouAdjacent3 : ausdActiveList){
																															ausdOspfAdjacentTable=(OspfAdjacentTable) arouAdjacent3;
																															ausdOutgoingInterface= ausdOspfAdjacentTable.getOutgoingInterface();
																															ausdConnectedInterface= ausdOspfAdjacentTable.getConnectedInterface();
																															if(ausdConnectedInterface.getParentDevice() instanceof Router)
																															{
																																Router ausdRoutVO5 = (Router)(ausdConnectedInterface.getParentDevice());
																																List areaList5 = (ArrayList)ausdRoutVO5.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
																																for(Object obj5 : areaList5)
																																{
																																	HashMap areaMap5=(HashMap)obj5;
																																	for(Object key5 : areaMap5.keySet())
																																	{
																																		areaId=key5.toString();
																																		ausdOspfVO =(OspfVO)areaMap5.get(areaId);
																																		ausdActiveList=addRouter(ausdRoutVO5, dataMap, ausdConnectedInterface.getMstrProcessId());

																																		ausdActiveList= ausdOspfVO.getMalOspfAdjacentTable();
																																		addNLSA(ausdRoutVO5, dataMap);

																																		ausdActiveList.size();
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
					}
				}
			}
		}
		// Only the values are returned. The keys serve only to merge duplicates while the walk
		// runs.
		Set<OspfDatabaseVO> temp = new HashSet<OspfDatabaseVO>();
		for(String object : dataMap.keySet()){
			temp.add(dataMap.get(object));
		}
		databaseLst.addAll(temp);
		return databaseLst;
	}
	/**
	 * Adds one router LSA per area of the given process to dataMap. When an area map holds several
	 * areas, it also adds one summary LSA per interface in each of those areas. Returns the
	 * adjacency list of the last area visited, or null when the area list is empty. processId must
	 * be a key in the router's OSPF map.
	 */
	private List addRouter(Router router, Map<String, OspfDatabaseVO> dataMap, String processId)
	{
		Map processMap= router.getMpdOspfMap();
		List areaList= (ArrayList)processMap.get(processId);
		List ausdActiveList= null;
		int linkCount= 0;
		String RouterId="";
		for(int k=0;k<areaList.size();k++)
		{
			Map areaMap= (HashMap)areaList.get(k);
			InterfaceVO tempOutgoingIntVO=null;
			InterfaceVO tempConnectedVO=null;
			for(Object key : areaMap.keySet())
			{
				String areaId=key.toString();
				OspfVO ausdOspfVO= (OspfVO) areaMap.get(areaId);
				ausdActiveList= ausdOspfVO.getMalOspfAdjacentTable();

				// Router spans several areas: add a summary LSA per network in this area
				if(areaMap.keySet().size()>1)
				{
					for(Object key1 : router.getPorts().keySet())
					{
						InterfaceVO ausdActiveInterface= (InterfaceVO) router.getPorts().get(key1);
						if(ausdActiveInterface.getMstrAreaId()!=null && ausdActiveInterface.getMstrAreaId().equalsIgnoreCase(areaId))
						{
							OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
							ospfDatabaseVO.setAdvRouter((String) router.getMpdProcessRouterIdMap().get(processId));
							ospfDatabaseVO.setAge(router.age);
							ospfDatabaseVO.setAreaId(areaId);
							ospfDatabaseVO.setLink(43);
							ospfDatabaseVO.setLinkId(Validate.getNetwork(ausdActiveInterface.getIp(), ausdActiveInterface.getSubnet()));
							ospfDatabaseVO.setRouterId((String) router.getMpdProcessRouterIdMap().get(processId));
							ospfDatabaseVO.setType("SLSA");
							// The key joins the network and the area id with no separator.
							dataMap.put(Validate.getNetwork(ausdActiveInterface.getIp(), ausdActiveInterface.getSubnet())+areaId, ospfDatabaseVO);
						}
					}
				}

				for(Object key2: router.getPorts().keySet())
				{
					InterfaceVO ausdActiveInterface= (InterfaceVO) router.getPorts().get(key2);
					// An interface counts only when its protocol and line status are both "up",
					// case-insensitive, and its area and process match exactly. getMstrProcessId
					// must not be null once the area id matches.
					if(ausdActiveInterface.getMstrAreaId()!=null && ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && ausdActiveInterface.getStatus().equalsIgnoreCase("up") && ausdActiveInterface.getMstrAreaId().equals(areaId) && ausdActiveInterface.getMstrProcessId().equals(processId)  )
					{
						// Serial interfaces with an OSPF neighbour count as two links, and all
						// other counted interfaces as one. For example, a serial link with a
						// neighbour plus one up Ethernet port gives linkCount 3.
						if(ausdActiveInterface.getType()=='s' ) 
						{
							//If Interface has neighbor
							if(ausdActiveInterface.isOspfNeighbor())
							{
								// linkCount is declared outside the area loop, so it carries over
								// into later areas of the same process.
								linkCount=linkCount+2;
							}
							else
							{
								linkCount++;
							}
						}
						else
						{
							linkCount++;
						}
					}

				}

				// The router id comes from the per-process map, so one router can advertise a
				// different id in each process.
				RouterId= (String) router.getMpdProcessRouterIdMap().get(processId);
				OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
				ospfDatabaseVO.setAdvRouter(RouterId);
				ospfDatabaseVO.setAge(router.age);
				ospfDatabaseVO.setAreaId(areaId);
				ospfDatabaseVO.setCount(0);
				ospfDatabaseVO.setLinkId(RouterId);
				ospfDatabaseVO.setRouterId(RouterId);
				ospfDatabaseVO.setLink(linkCount);
				ospfDatabaseVO.setType("RLSA");
				ospfDatabaseVO.setRoute(router);
				// The key is the router id, a slash, then the area id. A later call for the same
				// router and area overwrites the earlier LSA.
				dataMap.put(RouterId+"/"+areaId, ospfDatabaseVO);
			}
		}
		return ausdActiveList;
	}
}
