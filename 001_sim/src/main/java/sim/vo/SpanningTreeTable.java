/*
 * Holds one switch's spanning tree state for one VLAN and works it out in stages: costs to the
 * root, the root port, designated ports and blocked ports. malConnectedInterfaces maps each local
 * port to the interface at the far end of its link, and every stage iterates its keys. A root
 * table seeds its costs with updateAdvertisedPathCost. A non-root table fills its link costs and
 * its neighbours' advertised costs with setAdvertisedPathCost, which walks the same-VLAN tables of
 * other switches through getAdvertiseCost. selectRootPort needs those costs, selectDesignatedPort
 * needs the root port and the neighbours' full path costs, and selectBlockedPort needs both, so
 * the calls must run in that order.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import sim.common.SwitchComparator;

public class SpanningTreeTable implements Serializable
{
	/**
	 * Cost to the root advertised across a link. On a non-root table it is keyed by the far-end
	 * interface, as setAdvertisedPathCost writes and selectRootPort reads it; on the root table it
	 * is keyed by the local port.
	 */
	private Map<InterfaceVO,Long>	malAdvertisedPathCost	= new HashMap<InterfaceVO,Long>();
	/**
	 * Cost of the local link alone, keyed by local port, taken from the VLAN cost map or the
	 * interface's STP cost.
	 */
	private Map<InterfaceVO,Long>	malPathCost				= new HashMap<InterfaceVO,Long>();
	/**
	 * Link cost plus advertised cost per local port, written by selectRootPort and read by
	 * neighbouring tables in selectDesignatedPort.
	 */
	private Map<InterfaceVO,Long>	malFullPathCost			= new HashMap<InterfaceVO,Long>();
	/**
	 * Stays null on a root table, and whenever selectRootPort finds no candidate, because that
	 * method returns early.
	 */
	private InterfaceVO				mudRootPort;
	/**
	 * Can hold far-end interfaces of other switches as well as local ports (see
	 * selectDesignatedPort); entries are only appended, so repeated runs add duplicates.
	 */
	private CopyOnWriteArrayList<InterfaceVO>	malDesignatedPort	= new CopyOnWriteArrayList<InterfaceVO>();
	/**
	 * Ports with no switch at the far end; updateAdvertisedPathCost gives them path and full costs
	 * but no advertised cost.
	 */
	private List<InterfaceVO>		malNonSwitchPort		= new ArrayList<InterfaceVO>();

	private Set<InterfaceVO>		malBlockedState			= new HashSet<InterfaceVO>();
	/**
	 * Its key set is the set of ports every selection step considers.
	 */
	private Map<InterfaceVO,InterfaceVO> malConnectedInterfaces = new HashMap<InterfaceVO,InterfaceVO>();
	private VlanDetailsVO			mudVlanDetailsVO;

	private boolean					mbroot					= false;
	/**
	 * Key into each switch's getSptTable() and VLAN maps, so every table reached during a walk
	 * belongs to the same VLAN.
	 */
	private String					mstrVlanID				= "";
	private static final Logger	LOGGER	= Logger.getLogger(SpanningTreeTable.class.getName());

	public boolean isRoot()
	{
		return mbroot;
	}

	public void setRoot(boolean root)
	{
		this.mbroot = root;
	}

	/**
	 * Getters return the live collections, so changes a caller makes alter this table's state.
	 */
	public Map<InterfaceVO,Long> getAdvertisedPathCost()
	{
		return malAdvertisedPathCost;
	}

	public void setAdvertisedPathCost(Map<InterfaceVO,Long> advertisedPathCost)
	{
		malAdvertisedPathCost = advertisedPathCost;
	}

	public Set<InterfaceVO> getBlockedState()
	{
		return malBlockedState;
	}

	public void setBlockedState(Set<InterfaceVO> blockedState)
	{
		malBlockedState = blockedState;
	}

	public CopyOnWriteArrayList<InterfaceVO> getDesignatedPort()
	{
		return malDesignatedPort;
	}

	public void setDesignatedPort(List<InterfaceVO> designatedPort)
	{
		// The argument must really be a CopyOnWriteArrayList; any other List makes this cast throw
		// ClassCastException.
		malDesignatedPort = (CopyOnWriteArrayList)designatedPort;
	}

	public Map<InterfaceVO,Long> getPathCost()
	{
		return malPathCost;
	}

	public void setPathCost(Map<InterfaceVO,Long> pathCost)
	{
		malPathCost = pathCost;
	}

	public InterfaceVO getRootPort()
	{
		return mudRootPort;
	}

	public void setRootPort(InterfaceVO rootPort)
	{
		this.mudRootPort = rootPort;
	}

	public Map<InterfaceVO,InterfaceVO> getConnectedInterfaces()
	{
		return malConnectedInterfaces;
	}

	public void setConnectedInterfaces(Map<InterfaceVO,InterfaceVO> connectedInterfaces)
	{
		malConnectedInterfaces = connectedInterfaces;
	}

	/**
	 * Picks the root port from each connected port's total: its link cost plus the cost advertised
	 * for its far end, or the link cost alone when nothing is advertised. Totals also go into
	 * malFullPathCost. The winner is the entry the SwitchComparator sort puts first, and the
	 * second entry is looked at only to break an equal cost. Example: totals 23 and 23 give "0#23"
	 * and "1#23"; the costs match, so the port whose getMstrMAC() string is lexically smaller or
	 * equal wins.
	 */
	public void selectRootPort()
	{
		Set pdPorts = malConnectedInterfaces.keySet();
		Iterator itr = pdPorts.iterator();
		InterfaceVO interfaceVO = null;

		InterfaceVO cnnctdIntrfc = null;

		Long nInterfaceCost = 0L;
		Long nAdvertiseCost = 0L;
		Long nTotalCost = 0L;

		Map<InterfaceVO,Long> mapCnnctdFPC = new HashMap<InterfaceVO,Long>();

		while (itr.hasNext())
		{
			interfaceVO = (InterfaceVO) itr.next();
			LOGGER.info("interfaceVO.getLocalInterfaceFullName() = "
					+ interfaceVO.getLocalInterfaceFullName());
			if (!this.isRoot())
			{
				// Needs an entry for this port from setAdvertisedPathCost, because the sum below
				// unboxes it.
				nInterfaceCost = malPathCost.get(interfaceVO);

				cnnctdIntrfc = malConnectedInterfaces.get(interfaceVO);
				LOGGER.info("con interfaceVO Full Name = " + cnnctdIntrfc.getLocalInterfaceFullName());
				// Looked up by the far-end interface, because that is the key
				// setAdvertisedPathCost stores advertised costs under.
				nAdvertiseCost = malAdvertisedPathCost.get(cnnctdIntrfc);
				if (nAdvertiseCost != null)
				{
					nTotalCost = nInterfaceCost + nAdvertiseCost;
				}
				else
				{
					nTotalCost = nInterfaceCost;
				}
				malFullPathCost.put(interfaceVO, nTotalCost);
				mapCnnctdFPC.put(interfaceVO, nTotalCost);
			}
		}
		List<InterfaceVO> fcInterF = new ArrayList<InterfaceVO>(mapCnnctdFPC.keySet());
		String obj[];
		int x = 0;
		Long nP1;
		Long nP2;
		int strSw1 = 0;
		int strSw2 = 0;
		String str1 = null;
		String str2 = null;
		Integer nFinalSw = null;
		String mac1;
		String mac2;
		// Empty on a root table, where the loop skips every port, and when there are no connected
		// ports; mudRootPort is then left unchanged.
		if (fcInterF.isEmpty())
		{
			return;
		}
		else if (fcInterF.size() == 1)
		{
			this.mudRootPort = fcInterF.get(0);
		}
		else
		{

			obj = new String[fcInterF.size()];
			x = 0;
			itr = fcInterF.iterator();
			String strVal = "";

			// Entries are "<index>#<cost>" so the index survives sorting
			while (itr.hasNext())
			{
				interfaceVO = (InterfaceVO) itr.next();
				strVal = mapCnnctdFPC.get(interfaceVO).toString();
				obj[x] = new String(x + "#" + strVal);
				x++;
			}
			// The index in each string points back into fcInterF, which is not reordered, so the
			// winning InterfaceVO can still be found after obj is sorted.
			Arrays.sort(obj, new SwitchComparator());
			x = 0;
			int size = fcInterF.size();
			nP1 = null;
			nP2 = null;
			strSw1 = 0;
			strSw2 = 0;
			str1 = null;
			str2 = null;
			nFinalSw = null;
			if (size > 1)
			{
				str1 = (String) obj[0];
				nP1 = Long.parseLong(str1.substring(str1.indexOf("#") + 1));
				str2 = (String) obj[1];
				nP2 = Long.parseLong(str2.substring(str2.indexOf("#") + 1));
				if (nP1.compareTo(nP2) == 0)
				{
					strSw1 = Integer.parseInt(str1.substring(0, str1.indexOf("#")));
					strSw2 = Integer.parseInt(str2.substring(0, str2.indexOf("#")));
					mac1 = fcInterF.get(strSw1).getMstrMAC();
					mac2 = fcInterF.get(strSw2).getMstrMAC();
					// Example: MACs "aa" and "bb" keep the index of the "aa" port; equal strings
					// keep the first entry.
					if (mac1.compareTo(mac2) <= 0)
					{
						nFinalSw = strSw1;
					}
					else
					{
						nFinalSw = strSw2;
					}
				}
				else
				{
					// Different costs: the first sorted entry wins outright.
					nFinalSw = Integer.parseInt(str1.substring(0, str1.indexOf("#")));
				}
			}
			if (nFinalSw == null)
			{
				nFinalSw = Integer.parseInt(obj[0].substring(0, ((String) obj[0]).indexOf("#")));
			}
			this.mudRootPort = (InterfaceVO) fcInterF.get(nFinalSw);
		}
	}

	/**
	 * Returns the cost of the entry the sort puts first among every port in the map except the
	 * given one. Returns 0 when that port was the only one, and the remaining port's cost when one
	 * port is left. It works on a copy of the key set, so the map is not changed. Example: {a:23,
	 * b:19} with a excluded leaves b, so it returns 19.
	 */
	private Long getCostExcludingOnePort(Map<InterfaceVO,Long> aalFullPathCost, InterfaceVO audInterfaceVO)
	{
		Iterator<InterfaceVO> itr;
		Set<InterfaceVO> interF = new HashSet<InterfaceVO>(aalFullPathCost.keySet());
		LOGGER.info("removing interfaceVO Full Name = " + audInterfaceVO.getLocalInterfaceFullName());
		interF.remove(audInterfaceVO);
		String strVal = "";
		int size = interF.size();
		if (size == 0)
		{
			return 0L;
		}
		String obj[] = new String[size];
		int x = 0;
		itr = interF.iterator();
		InterfaceVO interfaceVO = null;
		while (itr.hasNext())
		{
			interfaceVO = itr.next();
			if (size == 1)
			{
				return aalFullPathCost.get(interfaceVO);
			}
			strVal = aalFullPathCost.get(interfaceVO).toString();
			obj[x] = new String(x + "#" + strVal);
			x++;
		}
		Arrays.sort(obj, new SwitchComparator());
		return Long.parseLong(((String) obj[0]).substring(((String) obj[0]).indexOf("#") + 1));
		
	}

	/**
	 * For each link to a non-root switch that has a table for this VLAN, decides which end is
	 * designated by comparing each end's best cost without that link. A lower local cost adds the
	 * local port unless it is the root port, and a higher one adds the far-end interface. Equal
	 * costs go to the lower-or-equal MAC, with the local end checked first. Links to a root switch
	 * or to non-switch devices add nothing, and neither does a root table. An exception is logged,
	 * and the list keeps what was added before it.
	 */
	public void selectDesignatedPort()
	{
		try
		{
			Set pdPorts = malConnectedInterfaces.keySet();
			Iterator itr = pdPorts.iterator();
			InterfaceVO interfaceVO = null;

			InterfaceVO cnnctdIntrfc = null;
			SpanningTreeTable sptTable;
			Long nAdvertiseCost1 = 0L;
			Long nAdvertiseCost2 = 0L;
			Switch sw = null;
			Map<InterfaceVO,Long> alFullPathCostCon = null;
			String mac1 ="";
			String mac2 = "";

			while (itr.hasNext())
			{
				interfaceVO = (InterfaceVO) itr.next();
				LOGGER.info("interfaceVO Full Name = " + interfaceVO.getLocalInterfaceFullName());
				if (!this.isRoot())
				{
					cnnctdIntrfc = malConnectedInterfaces.get(interfaceVO);

					LOGGER.info("con-interfaceVO Full Name = " + cnnctdIntrfc.getLocalInterfaceFullName());
					Device parentdevice = cnnctdIntrfc.getParentDevice();
					if (parentdevice instanceof Switch)
					{
						sw = (Switch) parentdevice;
						LOGGER.info("sw ArrayPosition = " + sw.getArrayPosition());
						sptTable = (SpanningTreeTable) sw.getSptTable().get(mstrVlanID);
						if (sptTable != null && !sptTable.isRoot())
						{
							alFullPathCostCon = sptTable.getFullPathCost();
							// Each side's cost comes from its own malFullPathCost, so the
							// neighbour's selectRootPort must already have run. Example: this
							// switch reaches the root elsewhere for 19 and the neighbour does for
							// 23; 19 < 23, so this port is designated.
							nAdvertiseCost1 = getCostExcludingOnePort(malFullPathCost, interfaceVO);
							nAdvertiseCost2 = getCostExcludingOnePort(alFullPathCostCon, cnnctdIntrfc);

							if (nAdvertiseCost1.compareTo(nAdvertiseCost2)<0)
							{
								// The root port is not listed even when it wins, so the root port
								// and designated ports stay separate.
								if(!this.mudRootPort.equals(interfaceVO))
								{
								malDesignatedPort.add(interfaceVO);
								}
							}
							else if (nAdvertiseCost1.compareTo(nAdvertiseCost2)==0)
							{
								//Compare mac address of both interfaces
								mac1 = interfaceVO.getMstrMAC();
								mac2 = cnnctdIntrfc.getMstrMAC();
								if(mac1.compareTo(mac2) <= 0){
									// this switch is designated
									if(!this.mudRootPort.equals(interfaceVO))
									{
									malDesignatedPort.add(interfaceVO);
									}
								}else{
									// The far end wins, so its interface goes into this table's
									// list, not the local port; selectBlockedPort then treats the
									// local port like any other unlisted port.
									malDesignatedPort.add((InterfaceVO)cnnctdIntrfc);
								}
							}
							else if(nAdvertiseCost1.compareTo(nAdvertiseCost2)>0){
								malDesignatedPort.add(cnnctdIntrfc);
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LOGGER.severe(e + e.getMessage());
		}
	}

	/**
	 * Blocks each connected local port that is neither in the designated list nor the root port.
	 * equals is called on mudRootPort for every unlisted port, so selectRootPort must have set it.
	 * Ports are only added here, and nothing in this class removes them.
	 */
	public void selectBlockedPort()
	{
		Set<InterfaceVO> alAvailableSet = malConnectedInterfaces.keySet();
		InterfaceVO udInterfaceVO = null;
		Iterator<InterfaceVO> itrSet = alAvailableSet.iterator();
		while (itrSet.hasNext())
		{
			udInterfaceVO = (InterfaceVO) itrSet.next();
			if(!malDesignatedPort.contains(udInterfaceVO))
			{
				if(!mudRootPort.equals(udInterfaceVO))
				{
					malBlockedState.add(udInterfaceVO);
				}
			}
		}
	}

	/**
	 * Seeds costs on the root table; on any other table both loops do nothing. Connected ports get
	 * the cost in all three maps, and non-switch ports get it only in the path and full cost maps.
	 * When Device.getStrLabSeq() is not "405", or a key starts with neither f nor g, nLastCost
	 * keeps the previous port's value (0 for the first port), and the second loop starts from the
	 * last value of the first. Example: g0/1 with no STP cost, then f0/2, gives 4 and then 19.
	 */
	public void updateAdvertisedPathCost()
	{
		Set<InterfaceVO> pdPorts = malConnectedInterfaces.keySet();
		Iterator<InterfaceVO> itr = pdPorts.iterator();
		InterfaceVO interfaceVO = null;
		Long nLastCost = 0L;
		while (itr.hasNext())
		{
			interfaceVO = (InterfaceVO) itr.next();
			if (this.isRoot())
			{
				if ("405".equals(Device.getStrLabSeq()))
				{
					// FastEthernet costs 19; GigabitEthernet costs 4 unless an STP cost is set
					if (interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("f"))
					{
						nLastCost = new Long(19);
					}
					if (interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("g"))
					{
						if(interfaceVO.isSTPCost())
						{
							nLastCost = new Long(interfaceVO.getStpCost());
						}
						else
						{
							nLastCost = new Long(4);
						}
					}
				}

				malAdvertisedPathCost.put(interfaceVO, nLastCost);
				malFullPathCost.put(interfaceVO, nLastCost);
				malPathCost.put(interfaceVO, nLastCost);
			}
		}
		//For non-switch ports i.e non-connected ports
		itr = getNonSwitchPort().iterator();
		while (itr.hasNext())
		{
			interfaceVO = (InterfaceVO) itr.next();
			if (this.isRoot())
			{
				if ("405".equals(Device.getStrLabSeq()))
				{
					// FastEthernet costs 19; GigabitEthernet costs 4 unless an STP cost is set
					if (interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("f"))
					{
						nLastCost = new Long(19);
					}
					if (interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("g"))
					{
						if(interfaceVO.isSTPCost())
						{
							nLastCost = new Long(interfaceVO.getStpCost());
						}
						else
						{
							nLastCost = new Long(4);
						}
					}
				}
				malFullPathCost.put(interfaceVO, nLastCost);
				malPathCost.put(interfaceVO, nLastCost);
			}
		}
	}

	/**
	 * For a non-root table, computes each local port's link cost and the cost the switch at its
	 * far end advertises toward the root. Ports facing a root switch are collected first, then the
	 * rest by name. Ports whose far end belongs to a device other than a switch are not collected,
	 * so they get no cost here.
	 */
	public void setAdvertisedPathCost()
	{
		Set<InterfaceVO> pdPorts = new HashSet<InterfaceVO>();
		Iterator<InterfaceVO> itr = malConnectedInterfaces.keySet().iterator();
		InterfaceVO interfaceVO = null;

		InterfaceVO cnnctdIntrfc = null;
		String strInterfaceKey = null;

		Long nInterfaceCost = 0L;
		Long nAdvertiseCost = 0L;
		Set<InterfaceVO> visitedInterfaces = new HashSet<InterfaceVO>();
		Set<Switch> visitedSw = new HashSet<Switch>();
		Map<String,Long> pdInterfaceVlanCost = null;

		Map<String,InterfaceVO> mapOrderIntVO = new HashMap<String,InterfaceVO>();
		List<String> alOrderIntVO = new ArrayList<String>();

		Switch swTmp = null;
		
		Iterator<String> itr2;
		//Sort the interface first 
		while (itr.hasNext())
		{
			interfaceVO = (InterfaceVO) itr.next();
			if (interfaceVO.getConnectedInterface()!=null)
			{
				if (interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)
				{
					swTmp = (Switch)interfaceVO.getConnectedInterface().getParentDevice();
					SpanningTreeTable spt = (SpanningTreeTable)swTmp.getSptTable().get(mstrVlanID);
					// Requires the far switch to have a table for this VLAN.
					if(spt.isRoot())
					{
						pdPorts.add(interfaceVO);
					}
					else
					{
						alOrderIntVO.add(interfaceVO.getMstrName());
						mapOrderIntVO.put(interfaceVO.getMstrName(), interfaceVO);
					}
				}
				
			}
			else
			{
				// Ports with no connected interface are still collected and get a link cost below.
				alOrderIntVO.add(interfaceVO.getMstrName());
				mapOrderIntVO.put(interfaceVO.getMstrName(), interfaceVO);
			}
		}
		
		Collections.sort(alOrderIntVO);
		itr2 = alOrderIntVO.iterator();
		while (itr2.hasNext())
		{
			pdPorts.add(mapOrderIntVO.get(itr2.next()));
		}
		itr2 = null;
		mapOrderIntVO.clear();
		alOrderIntVO.clear();
		itr = pdPorts.iterator();
		while (itr.hasNext())
		{
			interfaceVO = (InterfaceVO) itr.next();
			// The visited sets start fresh for each port, so each walk through the network is
			// independent of the others.
			visitedSw = new HashSet<Switch>();
			visitedInterfaces = new HashSet<InterfaceVO>();
			LOGGER.info("interfaceVO Full Name = " + interfaceVO.getLocalInterfaceFullName());
			if (!this.isRoot())
			{
				strInterfaceKey = interfaceVO.getMStrKey();
				// mudVlanDetailsVO must be set on every non-root table before this runs.
				pdInterfaceVlanCost = mudVlanDetailsVO.getInterfaceVlanCost();
				if (pdInterfaceVlanCost.containsKey(strInterfaceKey))
				{
					nInterfaceCost = pdInterfaceVlanCost.get(strInterfaceKey);
					malPathCost.put(interfaceVO, nInterfaceCost);
				}
				else
				{
					// Default interface cost when no VLAN specific cost is set
					nInterfaceCost = interfaceVO.getStpCost();

					malPathCost.put(interfaceVO, nInterfaceCost);
				}

				cnnctdIntrfc = malConnectedInterfaces.get(interfaceVO);
				LOGGER.info("con-interfaceVO Full Name = " + cnnctdIntrfc.getLocalInterfaceFullName());
				if (!visitedInterfaces.contains(cnnctdIntrfc))
				{
					// Marking this switch is what lets getAdvertiseCost return -1 when a walk
					// leads back here.
					visitedSw.add((Switch) interfaceVO.getParentDevice());
					visitedInterfaces.add(cnnctdIntrfc);
					nAdvertiseCost = getAdvertiseCost(cnnctdIntrfc, visitedInterfaces, visitedSw);
					// Stored under the far-end interface, the key selectRootPort reads back.
					malAdvertisedPathCost.put(cnnctdIntrfc, nAdvertiseCost);
				}
			}
		}
	}

	/**
	 * Returns the cost from the given interface's switch to the root, walking depth first through
	 * connected switches of the same VLAN. Returns 0 for a root switch, a non-switch device, or a
	 * switch with no table or no VLAN entry, and -1 for a switch in aVisitedSw. Only
	 * setAdvertisedPathCost adds to that set, so -1 means the walk came back to the starting
	 * switch. apdVisitedInterfaces is shared by all levels, so a link walked in one branch is not
	 * walked again in another.
	 */
	private Long getAdvertiseCost(InterfaceVO interfaceVO, Set<InterfaceVO> apdVisitedInterfaces,
			Set<Switch> aVisitedSw)
	{

		Device obj;
		InterfaceVO interFc;
		InterfaceVO cnnctdIntrfc;
		Long nAdvertiseCost = 0L;
		Long nLastCost = 0L;
		Long nExtractedCost = 0L;
		Long nLanExtractedADC;
		Long nExtractedCostPre = 0L;
		List<Long> alACost;
		
		Iterator<String> itr2;
		obj = interfaceVO.getParentDevice();
		LOGGER.info("interfaceVO Full Name in recursive = " + interfaceVO.getLocalInterfaceFullName());
		SpanningTreeTable treeTable = null;
		Iterator<InterfaceVO> itr = null;
		Switch sw;
		VlanDetailsVO detailsVO = null;
		try
		{
			if (obj instanceof Switch)
			{
				sw = (Switch) obj;
				LOGGER.info("sw ArrayPosition = " + sw.getArrayPosition());
				treeTable = (SpanningTreeTable) sw.getSptTable().get(mstrVlanID);
				if (treeTable != null)
				{
					if (treeTable.isRoot())
					{
						return nAdvertiseCost;
					}
					if (!aVisitedSw.contains(sw))
					{
						if (sw.getHashMapVlanTable().containsKey(mstrVlanID))
						{
							//Set ordering for determining designated or blocked
							Set<InterfaceVO> pdPorts = new LinkedHashSet<InterfaceVO>();
							Map<String,InterfaceVO> mapOrderIntVO;
							List<String> alOrderIntVO;
							InterfaceVO swTmp = null;
				
							itr = treeTable.getConnectedInterfaces().keySet().iterator();
							mapOrderIntVO = new HashMap<String,InterfaceVO>();
							alOrderIntVO = new ArrayList<String>();
							
							//Sort the interface first 
							while (itr.hasNext())
							{
								// The parameter is reused as the loop variable; its parent device
								// was already read above.
								interfaceVO = (InterfaceVO) itr.next();
								if (interfaceVO.getConnectedInterface()!=null)
								{
									if (interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)
									{
										swTmp = (InterfaceVO)interfaceVO.getConnectedInterface();
										SpanningTreeTable spt = (SpanningTreeTable)((Switch)swTmp.getParentDevice()).getSptTable().get(mstrVlanID);
										if(spt.isRoot())
										{
											// Root-facing ports go in first, and the LinkedHashSet
											// keeps them ahead of the name-sorted rest.
											pdPorts.add(interfaceVO);
										}
										else
										{
											alOrderIntVO.add(interfaceVO.getMstrName());
											mapOrderIntVO.put(interfaceVO.getMstrName(), interfaceVO);
										}
									}
									
								}
								else
								{
									alOrderIntVO.add(interfaceVO.getMstrName());
									mapOrderIntVO.put(interfaceVO.getMstrName(), interfaceVO);
								}
							}

							Collections.sort(alOrderIntVO);
							itr2 = alOrderIntVO.iterator();
							while (itr2.hasNext())
							{
								pdPorts.add(mapOrderIntVO.get(itr2.next()));
							}
							itr2 = null;
							mapOrderIntVO.clear();
							alOrderIntVO.clear();
							itr = pdPorts.iterator();
							alACost = new ArrayList<Long>();
							while (itr.hasNext())
							{
								nLanExtractedADC = 0L;
								interFc = (InterfaceVO) itr.next();
								LOGGER.info("interfaceVO Full Name = " + interFc.getLocalInterfaceFullName());
								if (!apdVisitedInterfaces.contains(interFc))
								{
									cnnctdIntrfc = treeTable.getConnectedInterfaces().get(interFc);
									LOGGER.info("connected interfaceVO Full Name = " + cnnctdIntrfc.getLocalInterfaceFullName());
									// Both ends are marked before recursing, so the far switch
									// does not walk this link back.
									apdVisitedInterfaces.add(interFc);
									apdVisitedInterfaces.add(cnnctdIntrfc);

									if (sw.getVlanDetails().containsKey(mstrVlanID))
									{
										detailsVO = (VlanDetailsVO) sw.getVlanDetails().get(mstrVlanID);
										if (detailsVO.getInterfaceVlanCost().containsKey(interFc.getMStrKey()))
										{
											nLastCost = (Long) detailsVO.getInterfaceVlanCost()
													.get(interFc.getMStrKey());
										
										}
										else
										{
											// Default interface cost when no VLAN specific cost is set
											nLastCost = interFc.getStpCost();
										}
									}
									else
									{
										// Default interface cost when the switch has no details for this VLAN
										nLastCost = interFc.getStpCost();
									}
									nExtractedCost = getAdvertiseCost(cnnctdIntrfc, apdVisitedInterfaces,
											aVisitedSw);
									// -1 marks a switch already visited, i.e. a loop
									if (nExtractedCost.compareTo(-1L) != 0)
									{
										// nLanExtractedADC restarts at 0 for each port, so this is
										// link cost plus far cost; it is also kept in
										// nExtractedCostPre for any later looping branch.
										nLanExtractedADC = nLanExtractedADC + nLastCost + nExtractedCost;
										nExtractedCostPre = nLanExtractedADC;
										alACost.add(nLanExtractedADC);
									}
									else
									{
										// A loop is no way to the root: its cost stands only when no
										// branch reaches the root.
										nLanExtractedADC = nLanExtractedADC + nLastCost + nExtractedCost
												+ nExtractedCostPre;
										// Example: an earlier branch cost 4 and this looping link
										// costs 19, giving 19 - 1 + 4 = 22, which is kept only if
										// no cheaper loop result exists.
										if (nAdvertiseCost == 0L || nLanExtractedADC < nAdvertiseCost)
											nAdvertiseCost = nLanExtractedADC;
									}

								}
								else
								{
									LOGGER.info("Left interfaceVO in recursive Full Name = "
											+ interFc.getLocalInterfaceFullName() + " :: " + interFc.getMstrMAC());
								}
							} // end while
							if (!alACost.isEmpty())
							{
								// The cheapest branch becomes the advertised cost. If every
								// interface was already visited, the cost stays 0; if every
								// branch looped, the cheapest loop's cost.
								Collections.sort(alACost);
								// Example: a root-facing g0/1 at cost 4 gives [4] and a looping
								// f0/2 gives 22, so 4 is returned.
								nAdvertiseCost = (Long) alACost.get(0);
							}

						}
						else
						{
							return nAdvertiseCost;
						}
					}
					else
					{
						// Loop marker, checked by the caller before adding the cost.
						return -1L;
					}
				}
				else
				{
					return nAdvertiseCost;
				}
			}
			return nAdvertiseCost;
		}
		catch (Exception e)
		{
			// On an exception, the cost reached so far is returned, which may still be 0.
			e.printStackTrace();
			LOGGER.severe(e + e.getMessage());
		}
		return nAdvertiseCost;
	}
	public VlanDetailsVO getVlanDetailsVO()
	{
		return mudVlanDetailsVO;
	}
	public void setVlanDetailsVO(VlanDetailsVO vlanDetailsVO)
	{
		this.mudVlanDetailsVO = vlanDetailsVO;
	}
	public String getVlanID()
	{
		return mstrVlanID;
	}
	public void setVlanID(String vlanID)
	{
		this.mstrVlanID = vlanID;
	}
	public Map<InterfaceVO,Long> getFullPathCost() {
		return malFullPathCost;
	}
	public void setFullPathCost(Map<InterfaceVO,Long> fullPathCost) {
		this.malFullPathCost = fullPathCost;
	}
	/**
	 * Read by updateAdvertisedPathCost to seed costs for ports without a switch neighbour.
	 */
	public List<InterfaceVO> getNonSwitchPort() {
		return malNonSwitchPort;
	}
	public void setNonSwitchPort(List<InterfaceVO> malNonSwitchPort) {
		this.malNonSwitchPort = malNonSwitchPort;
	}
}
