package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.OSPFUtil;
import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.vo.EigrpNetworkTable;
import sim.vo.EigrpVO;
import sim.vo.InterfaceVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfDatabaseVO;
import sim.vo.OspfVO;
import sim.vo.Router;

public class Ip extends AncestorCommand implements Serializable{

	private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());

	Router activeRouter=null;

	/**
	 * Builds the passive-interface block for the display; it returns an empty string rather than a
	 * bare header when no port is passive.
	 */
	private String getPassiveInterfaceList()
	{
		StringBuffer mstrPassiveList = new StringBuffer();
		mstrPassiveList.append("  Passive Interface(s):\n");
		Set keys=activeRouter.getPorts().keySet();
		int countadded=0;
		Object[] ospfKeys = keys.toArray();
		for (int v=0;v<ospfKeys.length; v++) {
			InterfaceVO audInterfaceVo = (InterfaceVO)activeRouter.getPorts(ospfKeys[v].toString());
			if(audInterfaceVo.isPassive())
			{
				countadded++;
				mstrPassiveList.append("    "+audInterfaceVo.getLocalInterfaceFullName()+"\n");
			}
		}
		// With no passive ports the header is dropped too, so callers can append the result
		// unconditionally.
		if(countadded<1)
		mstrPassiveList=new StringBuffer();
		return mstrPassiveList.toString();
	}

	/**
	 * A loopback-derived ID takes precedence; only when none is found is the ID chosen from the
	 * collected interface addresses.
	 */
	private String getRouterId()
	{
		Router ausdRouter=(Router)mudActiveDevice;
		HashMap<String, InterfaceVO> ports=ausdRouter.getPorts();
		Iterator<String> iterat=ports.keySet().iterator();
		String key=null;
		boolean availableIp=true;
		Set<String> ipAddressSet = new HashSet<String>();
		while(iterat.hasNext())
		{
			key=(String)iterat.next();
			InterfaceVO interfaceVO=ports.get(key);
			// Sub-interface addresses are gathered only when the parent interface has no address
			// of its own.
			if(!interfaceVO.getIp().equals("")){
				ipAddressSet.add(interfaceVO.getIp());
			}else{
				Map<String,InterfaceVO> subInterfaceMap =interfaceVO.getSubInfMap();
				if(subInterfaceMap!=null){
					Iterator<String> subItr = subInterfaceMap.keySet().iterator();
					while(subItr.hasNext()){
						InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
						if(!subInterfaceVO.getIp().equals("")){
							ipAddressSet.add(subInterfaceVO.getIp());
						}
					}
				}
			}
		}
		String loopbackIp  = null;
		if(ausdRouter.isLoopbackSet()){
			loopbackIp =       Validate.getLoopBackId(ausdRouter,ausdRouter.getMpdProcessRouterIdMap());
		}
		if(loopbackIp==null){
			return Validate.getMaxIpOfInterfaces(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
		}else{
			return loopbackIp;
		}
	}

	/**
	 * True when the interface address falls in any network statement of any EIGRP process on the
	 * active router. Any exception is logged and reported as false.
	 */
	public boolean isEigrpInterface(InterfaceVO intVO)
	{
		try {
			HashMap<String, EigrpVO> eigrpMap = activeRouter.getMapEigrp();
			Iterator<String> iterAsn = eigrpMap.keySet().iterator();
			while (iterAsn.hasNext()) {

				String strAsn =  (String) iterAsn.next();

				HashMap<String, EigrpVO> mapEigrp = this.activeRouter.getMapEigrp();
				EigrpVO eigrpVo =mapEigrp.get(strAsn);

				HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();

				if (intVO != null) {

					Iterator<String> iterNetwork = networkTableList.keySet().iterator();
					while (iterNetwork.hasNext()) {

						String strNetwork = iterNetwork.next();
						// Entries are "network" or "network~wildcard"
						String[] networkWildcard = strNetwork.split("~");
						String strInterfaceNetwork = null;
						if(networkWildcard.length==1){
							strInterfaceNetwork =  Validate.getNetwork(intVO.getIp(), null);
						}else{
							String strMask =  Validate.getMask(networkWildcard[1]);
							strInterfaceNetwork =  Validate.getNetwork(intVO.getIp(), strMask);
						}
						if (strInterfaceNetwork != null) {

							// The computed interface network must equal the statement's network
							// part exactly, compared as strings.
							if (strInterfaceNetwork.equals(networkWildcard[0])) {

								return true;

							}
						}
					}
				}
			}

		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}

		return false;
	}
	@SuppressWarnings("unchecked")
	private void setDataBase(){
		OSPFUtil oSPFUtil = new OSPFUtil();
		Long processCreationTime = null;
		try	{

			StringBuffer ausdStringBuffer=new StringBuffer();
			OspfVO ausdOspfVO=null;
			Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
			Object[] processKeys = apdOspfProcessKeys.toArray();
			ArrayList rouetrList = new ArrayList();
			ArrayList areaArrList = null;
			Map areaMap = null;
			String areaId =null;
			ArrayList ausdActiveList=null;
			String timeElapsed="";
			for(int i=0;i<processKeys.length;i++)
				if(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i])!=null && !processKeys[i].toString().contains("_ipv6"))
				{
					processCreationTime = (Long)activeRouter.getMpdProcessCreationMap().get(processKeys[i]);
					areaArrList = (ArrayList)activeRouter.getMpdOspfMap().get(processKeys[i]);
					Set<OspfDatabaseVO> databaseLstOld = (Set<OspfDatabaseVO>)activeRouter.getOspfDatabaseMap().get(processKeys[i]);
					int linkCount=0;
					int changedLinkCount=0;
					boolean backbone=false;
					Set<OspfDatabaseVO> databaseLst = new HashSet<OspfDatabaseVO>();
					Set<OspfDatabaseVO> NeghbrdatabaseLst = new HashSet<OspfDatabaseVO>();
					if(areaArrList.size()!=0){
						for( int k=0; k < areaArrList.size();k++){
							areaMap = (HashMap)areaArrList.get(k);
							Iterator areaItr = areaMap.keySet().iterator();
							while(areaItr.hasNext()){
								// Counts restart per area, so each area's router LSA reflects only
								// that area's links.
								linkCount =0;
								changedLinkCount = 0;
								areaId = areaItr.next().toString();
								ausdOspfVO = (OspfVO)areaMap.get(areaId);
								ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
								long elapsed =	System.currentTimeMillis()-processCreationTime;
								if(areaId.equals("0")){
									if(areaMap.keySet().size()>1)
										backbone	= true;
								}
								for(Object key : activeRouter.getPorts().keySet()){
									InterfaceVO ausdActiveInterface = activeRouter.getPorts().get(key);
									// Only ports that are up at both status and protocol level and
									// belong to this area and process contribute links.
									if((ausdActiveInterface.getMstrAreaId() != null &&
											ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up") &&
											ausdActiveInterface.getStatus().equalsIgnoreCase("up")&&
											ausdActiveInterface.getMstrAreaId().equals(areaId) && ausdActiveInterface.getMstrProcessId().equals(processKeys[i]))){

										// A serial port with an OSPF neighbour counts as two links
										// and any other qualifying port as one. For example, one
										// such serial port plus two Ethernet ports gives a link
										// count of 4.
										if(ausdActiveInterface.getType() == 's')
											if(ausdActiveInterface.isOspfNeighbor()){
												linkCount= linkCount +2;
											}else{
												linkCount++;
											}
										else
											linkCount++;
									}
								}
								backbone	= true;
								OspfDatabaseVO ospfDatabaseVO2 = new OspfDatabaseVO();
								ospfDatabaseVO2.setAdvRouter((String)activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
								ospfDatabaseVO2.setAge(activeRouter.age);
								ospfDatabaseVO2.setAreaId(areaId);
								ospfDatabaseVO2.setCount(0);
								ospfDatabaseVO2.setLink(linkCount);
								ospfDatabaseVO2.setLinkId((String)activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
								ospfDatabaseVO2.setRouterId((String)activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
								ospfDatabaseVO2.setType("RLSA");
								ospfDatabaseVO2.setRoute(activeRouter);

								changedLinkCount = linkCount;

								for (int j=0;j<ausdActiveList.size();j++)
								{
									OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable)ausdActiveList.get(j);
									InterfaceVO ausdActiveInterface=ausdOspfAdjacentTable.getOutgoingInterface();
									InterfaceVO ausdConnectedInterface =(InterfaceVO)ausdOspfAdjacentTable.getConnectedInterface();
									if(ausdConnectedInterface.getParentDevice() instanceof Router){
										Router connectedRouter = (Router)ausdConnectedInterface.getParentDevice();
										String nbrRouterId ="";
										int linkCountN =	0;
										nbrRouterId =(String)connectedRouter.getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId());
										if(nbrRouterId != null){
											int c=0;
											for(Object key : connectedRouter.getPorts().keySet()){
												InterfaceVO inter = connectedRouter.getPorts().get(key);
												// The neighbour's link count uses the same rule as
												// the local count, applied to the neighbour's ports
												// in this area and process.
												if((inter.getMstrAreaId() != null &&
														inter.getProtocolStatus().equalsIgnoreCase("up") &&
														inter.getStatus().equalsIgnoreCase("up")&&
														inter.getMstrAreaId().equals(areaId) && inter.getMstrProcessId().equals(processKeys[i]))){
													c++;
													if(inter.getType() == 's'){
														if(inter.isOspfNeighbor())
														{
															linkCountN= linkCountN+ 2;
														}else
															linkCountN++;
													}else{
														linkCountN++;
													}
												}
											}
											// Each adjacent router is remembered so its own LSAs
											// can be merged in after the local list is built.
											rouetrList.add(connectedRouter);
											OspfDatabaseVO ospfDatabaseVO1 = new OspfDatabaseVO();
											ospfDatabaseVO1.setAdvRouter(nbrRouterId);
											ospfDatabaseVO1.setAge(connectedRouter.age);
											ospfDatabaseVO1.setAreaId(areaId);
											ospfDatabaseVO1.setCount(0);
											ospfDatabaseVO1.setLinkId(nbrRouterId);
											ospfDatabaseVO1.setRouterId(nbrRouterId);
											ospfDatabaseVO1.setLink(linkCountN);
											ospfDatabaseVO1.setType("RLSA");
											ospfDatabaseVO1.setRoute(connectedRouter);
										}
										if(ausdActiveInterface.getStatus().equalsIgnoreCase("up") &&
												ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getStatus().equalsIgnoreCase("up") &&
												ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")
												){
											if(ausdActiveInterface.getType() == 's')
												changedLinkCount = changedLinkCount-2;
											else
												changedLinkCount--;
										}

									}
								}
							}
						}
						InterfaceVO ausdConnectedInterface = null;
						databaseLst.iterator();
						databaseLst.addAll(oSPFUtil.addSummaryLSA(activeRouter));
					}
					if(databaseLstOld !=null && databaseLst !=null ){
						// The comparison runs while holding the router's lock because it resets
						// ages on the new LSAs and on the routers they point to.
						synchronized (activeRouter) {
							checkifchanged(databaseLstOld,databaseLst);
						}
					}

					for(int j=0;j<rouetrList.size();j++){

						Set<OspfDatabaseVO> NLSA = connectedRLSA((Router)rouetrList.get(j), processKeys[i].toString());
						NeghbrdatabaseLst.addAll(NLSA);

					}
					Iterator NeghbrItr = NeghbrdatabaseLst.iterator();
					while(NeghbrItr.hasNext()){
						OspfDatabaseVO nebrDatabaseVO = (OspfDatabaseVO)NeghbrItr.next();
						boolean matchForund = false;
						// A neighbour LSA is dropped when the local list already holds one with
						// the same link ID and advertising router (case-insensitive), so locally
						// built entries win.
						for(OspfDatabaseVO databaseVO : databaseLst){
							if(databaseVO.getLinkId().equalsIgnoreCase(nebrDatabaseVO.getLinkId()) &&
									databaseVO.getAdvRouter().equalsIgnoreCase(nebrDatabaseVO.getAdvRouter())){
								matchForund	= true;
								break;
							}
						}
						if(matchForund){
							NeghbrItr.remove();
						}
					}

					databaseLst.addAll(NeghbrdatabaseLst);
					// The rebuilt set replaces the process's previous database rather than being
					// merged into it.
					activeRouter.getOspfDatabaseMap().put(processKeys[i].toString(), databaseLst);

				}
			// The CLI prompt is reset from the active device's hostname and prompt mode once every
			// process has been handled.
			CLIDesign.mstrPrompt	 = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
			return;
		}
		catch (Exception e)
		{
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Marks an LSA as freshly changed when an old LSA of the same type, area and link ID carries a
	 * different link count. Both the LSA's age and the owning router's age go back to zero. New
	 * LSAs with no old counterpart keep the age they were given.
	 */
	private void checkifchanged(Set<OspfDatabaseVO> oldLst,Set<OspfDatabaseVO> newLst) {

		Iterator newItr = newLst.iterator();
		while(newItr.hasNext()){
			OspfDatabaseVO newVo = (OspfDatabaseVO)newItr.next();

			Iterator oldItr = oldLst.iterator();
			while(oldItr.hasNext()){
				OspfDatabaseVO oldVo = (OspfDatabaseVO)oldItr.next();

				if(newVo.getType().equalsIgnoreCase(oldVo.getType()) && newVo.getAreaId().equalsIgnoreCase(oldVo.getAreaId()) && newVo.getLinkId().equalsIgnoreCase(oldVo.getLinkId()) && oldVo.getLink() != newVo.getLink()){
					newVo.setAge(0L);
					newVo.getRoute().age =0;
				}
			}
		}
	}

}
