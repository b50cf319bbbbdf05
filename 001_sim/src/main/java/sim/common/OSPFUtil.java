/*
 * Simulates OSPF on router and interface objects. It binds interfaces to process and area ids when
 * network statements apply, groups up interfaces by subnet in each router's interface map, and
 * elects DR, BDR and DROTHER there. It also picks router ids, renders interface detail and brief
 * tables, tears down adjacencies, strips OSPF routes, and builds router, network and summary LSA
 * entries. The field interfaceMap links getInterfaceForDRBDRAlgo to setDrBdr: grouping stores the
 * router's map and election reads it, so grouping must run first, for the same router. Likewise
 * selfEntryInTopo fills ausdActiveOspfVO, which copyFromNebrToTopo later reads.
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
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.OspfNetworkVO;
import sim.vo.OspfVO;
import sim.vo.Router;
import java.util.Collections;
import java.util.Comparator;
import sim.command.show.Ipv6;
import sim.vo.Device;
import java.util.Locale;
import sim.vo.OspfAdjacentTable;
import java.util.StringTokenizer;
import sim.vo.OspfTopologyTable;
import sim.vo.Switch;
import utility.TabUtils;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import sim.command.Network;
import sim.vo.Ipv6RouteVO;
import sim.vo.RouteVO;
import java.util.List;
import utility.OspfDebugOutput;
import sim.vo.OspfDatabaseVO;

/**
 * Groups OSPF interfaces by subnet and elects the designated router (DR) and
 * backup designated router (BDR) for each group, and also checks whether a
 * router is an area border router.
 *
 * Helpers for the OSPF simulation: DR lookup, router-id selection, area conflict checks and
 * removal of OSPF routes after a neighbour or interface goes down.
 *
 * Handles OSPF reconvergence when one adjacency between two simulated router interfaces goes down.
 * It prints the matching log lines on both routers' consoles and removes the adjacency from both
 * neighbor tables. The instance fields are shadowed by locals of the same name inside the method.
 */
public class OSPFUtil implements Serializable{

	/**
	 * Receives severe entries for exceptions caught while building IPv6 OSPF networks, while
	 * electing DR/BDR inside createIpv6OspfProcess, and while tearing down adjacencies. Each of
	 * those catch blocks also prints the stack trace and then lets the caller carry on, so a
	 * failure never propagates out of those methods.
	 */
	private static final Logger LOGGER = Logger.getLogger(OSPFUtil.class.getName());

/**
 * Applies one network statement to every port of the router and to each port's sub-interfaces. An
 * interface qualifies when Validate.getNetwork gives the same text, case ignored, for its own
 * address and for the statement address under the statement mask. A qualifying router interface
 * takes the process id only if it has none yet. It gets state LOOP when its full name contains
 * "Loopback" and is otherwise fed to getInterfaceForDRBDRAlgo. It then receives the area id,
 * keeping any different earlier one as previous, and is stamped with the current HH:mm:ss time.
 */
public void setAreaId( Router 	musdActiveRouter,
		String 	mastNetworkIpString,
		String 	astrNetworkMask, 
		String 	mstrAreaId,
		String 	processId)
{
	Set<InterfaceVO>	interfaceList		=	null;

	// The port keys are copied into an array so the loop walks a fixed snapshot by index and looks
	// each interface up again by its key through getPorts(String).
	Set  keys = musdActiveRouter.getPorts().keySet();

	Object[] ospfKeys = keys.toArray();

	String interfaceIp 		     = null;
	String mstrInterfaceNetworkId	 = null;

	for(int i=0;i<ospfKeys.length;i++){
		InterfaceVO audutegoingInterfaceVo=musdActiveRouter.getPorts(ospfKeys[i].toString());

		interfaceIp = ((InterfaceVO)audutegoingInterfaceVo).getIp();
		// Unaddressed ports skip the main-port matching below, but their sub-interfaces are still
		// examined in the second half of the loop body.
		if (interfaceIp !="" && interfaceIp!=null) {
			mstrInterfaceNetworkId = Validate.getNetwork(interfaceIp, 	astrNetworkMask);

			// Both sides are reduced with the same statement mask, so any address that falls
			// inside the statement's network matches; the statement address itself does not need
			// to be a network address.
			if(mstrInterfaceNetworkId.equalsIgnoreCase(Validate.getNetwork(	mastNetworkIpString,	astrNetworkMask)))
			{
				if(((InterfaceVO)audutegoingInterfaceVo).getParentDevice() instanceof Router
						&& !"".equals(((InterfaceVO)audutegoingInterfaceVo).getIp()))//不配置地址就不启用接口
				{
					Router router = (Router)((InterfaceVO)audutegoingInterfaceVo).getParentDevice();
					// An interface keeps the first process id it received. A later statement for
					// another process does not move it to that process, although its area id below
					// is still overwritten by the later statement.
					if("".equals(((InterfaceVO)audutegoingInterfaceVo).getMstrProcessId())) {
						((InterfaceVO)audutegoingInterfaceVo).setMstrProcessId(processId);
					}
					// Loopbacks are marked LOOP and never enter the subnet grouping, so they take
					// no part in DR/BDR election and never appear in the router's interface map.
					if(((InterfaceVO)audutegoingInterfaceVo).getLocalInterfaceFullName().indexOf("Loopback")!=-1){


						((InterfaceVO)audutegoingInterfaceVo).setMstrState("LOOP");
					}else{

						//内部根据在该网段的接口数量，会对mstrState进行修改
						this.getInterfaceForDRBDRAlgo(audutegoingInterfaceVo, router);
					}

					// The area id is set outright the first time. On a change, the old value is
					// saved as the previous area id before the new one is stored;
					// reconverseOspfNebrAreaConflict later looks up the area object under that
					// previous id. Re-applying the same area leaves both values untouched.
					if(((InterfaceVO)audutegoingInterfaceVo).getMstrAreaId() == null) {
						((InterfaceVO)audutegoingInterfaceVo).setMstrAreaId(mstrAreaId) ;
					}
					else{
						String prevousAreaId = (String)((InterfaceVO)audutegoingInterfaceVo).getMstrAreaId();
						if(!prevousAreaId.equals(mstrAreaId)){
							InterfaceVO propOspf = ((InterfaceVO)audutegoingInterfaceVo);
							propOspf.setPrviousAreaId(prevousAreaId);
							propOspf.setMstrAreaId(mstrAreaId);
						}
					}
					InterfaceVO inftfoc = (InterfaceVO)audutegoingInterfaceVo;
					// The creation time is the wall-clock HH:mm:ss string from getDate, and it is
					// refreshed every time a statement matches this interface again, not only the
					// first time.
					inftfoc.setOspfAreaCreationTime(getDate());
				}
			}
		}

		// Sub-interfaces are scanned for every port, whether or not the port itself matched the
		// statement or even had an address.
		Map subInfMap = ((InterfaceVO)audutegoingInterfaceVo).getSubInfMap();
		Iterator<String> it = subInfMap.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			InterfaceVO subIntrfcVO2 = (InterfaceVO) subInfMap.get(key);
			interfaceIp = subIntrfcVO2.getIp();
			// Sub-interfaces without an address are skipped before any network comparison, so
			// Validate.getNetwork is never asked about an empty address here.
			if (interfaceIp ==""||interfaceIp==null) {
				continue;
			}
			mstrInterfaceNetworkId = Validate.getNetwork(interfaceIp, 	astrNetworkMask);
			if(mstrInterfaceNetworkId.equalsIgnoreCase(Validate.getNetwork(	mastNetworkIpString,	
					astrNetworkMask)))
			{
				if( subIntrfcVO2.getParentDevice() instanceof Router
						&& !"".equals(subIntrfcVO2.getIp()))
				{
					Router router = (Router)subIntrfcVO2.getParentDevice();

					if("".equals(subIntrfcVO2.getMstrProcessId())) {
						subIntrfcVO2.setMstrProcessId(processId);
					}
					// Sub-interfaces get no Loopback test, and unlike main ports they are stamped
					// with the creation time before their area id is settled.
					subIntrfcVO2.setOspfAreaCreationTime(getDate());

					if( subIntrfcVO2.getMstrAreaId() == null) {
						subIntrfcVO2.setMstrAreaId(mstrAreaId);
					}
					else{
						String prevousAreaId = (String)subIntrfcVO2.getMstrAreaId();
						if(!prevousAreaId.equals(mstrAreaId)){
							InterfaceVO propOspf = subIntrfcVO2;
							propOspf.setPrviousAreaId(prevousAreaId);
							propOspf.setMstrAreaId(mstrAreaId);
						}
					}

					// The parent port, not the sub-interface, is handed to
					// getInterfaceForDRBDRAlgo. That method walks the parent's sub-interface map
					// itself, so the matching sub-interface is grouped through that walk, together
					// with its up and addressed siblings.
					this.getInterfaceForDRBDRAlgo(audutegoingInterfaceVo, router);
				}
			}
		}
	}
}

	/**
	 * Enables IPv6 OSPF on one interface from a space-separated command in which word 3 is the
	 * process number and word 5 the area id. The interface's last global IPv6 address and prefix,
	 * or its link-local address with prefix 16, become a network entry in the router's OSPF
	 * network map. When the process already has an area list, the area is registered, neighbours
	 * and topology are recomputed, and DR/BDR election runs. An invalid prefix or address only
	 * turns the CLI log flag off.
	 */
	public void createIpv6OspfProcess(Router activeRouter, String command,InterfaceVO activeInterface){
		ArrayList<IPV6AddressVO> intfAddrs = new ArrayList<IPV6AddressVO>();
		String processId = activeRouter.getMstrOspfIpv6ProcessId();
		// A command with fewer than six space-separated words throws
		// ArrayIndexOutOfBoundsException here, before any router or interface state changes.
		String areaId = command.split(" ")[5];
		if(activeInterface.getIpv6Info()!=null){

			// Without IPv6 info the address list stays empty, so the fallbacks below decide the
			// address and prefix.
			intfAddrs =activeInterface.getIpv6Info().getIpv6AddressList();
		}
		// The router's IPv6 process id carries an "_ipv6" suffix, so with word 3 equal to "10" the
		// router must already hold "10_ipv6"; any other value makes the whole command a no-op.
		if(!(command.split(" ")[3]+"_ipv6").equals(processId)){
			return;
		}
		Iterator intfItr = intfAddrs.iterator();    


		String ipv6Address = "";
		String ipv6Mask = "";
		// Only the last address in the list survives this loop; earlier addresses and their
		// prefixes are overwritten, so an interface with two global addresses is enabled on the
		// second one's network.
		while (intfItr.hasNext()){
			IPV6AddressVO intfAddr = (IPV6AddressVO)intfItr.next();				
			ipv6Address = intfAddr.getIpv6Address();
			ipv6Mask = intfAddr.getIpv6Mask()+"";

		}
		// With no global address the link-local address is used. With no IPv6 info at all the
		// address stays empty and fails the validation below.
		if(ipv6Address.equals("")&&activeInterface.getIpv6Info()!=null){

			ipv6Address = activeInterface.getIpv6Info().getLinkLocalAddress();
		}

		// An empty prefix means the list was empty, and 16 is then assumed, the same default used
		// by getIpv6NetworkId, the grouping code and the DR/BDR lookups, so all of them derive the
		// same network.
		if(ipv6Mask.equals("")){
			ipv6Mask="16";
		}

		boolean mask = false;
		try {
			// A thrown validation error is logged and leaves mask false, which sends the call to
			// the final branch that switches the CLI log off.
			mask = Validate.isValidIPV6Mask(ipv6Mask);
		} catch (Exception e1) {
			LOGGER.severe(e1 +e1.getMessage());
			e1.printStackTrace();
		}

		// A separate instance runs the conflict check. It has its own interfaceMap field, so the
		// check cannot disturb this object's grouping state.
		OSPFUtil ospfUtil = new OSPFUtil();
		// A process recorded with a null router id accepts no networks; algoForSelectIpv6RouterId
		// stores null when it could not pick an id, and then this command does nothing.
		if(activeRouter.getMpdProcessRouterIdMap().containsKey(processId)&&activeRouter.getMpdProcessRouterIdMap().get(processId)==null){
			return;
		}

		// Work continues only when the prefix is valid and Validate.isValidIPV6Address returns 2;
		// any other result falls to the final else, which changes no OSPF data.
		if(mask && Validate.isValidIPV6Address(ipv6Address) == 2){
			String mstrNetworkAdress = Validate.getIpv6Network(ipv6Address, ipv6Mask);
			Set<OspfNetworkVO> networkList = null;
			// The stored command text is network, prefix, process and area joined by spaces, for
			// example "N 64 10_ipv6 0" for network N, prefix 64, process 10_ipv6 and area 0.
			String networkCmd = mstrNetworkAdress + " "+ipv6Mask+" "+processId+" "+areaId;
			OspfNetworkVO ospfNetworkVO=null;
			for(String process:activeRouter.getOspfNetworkMap().keySet()){
				networkList = (Set) activeRouter.getOspfNetworkMap().get(process);
				for (OspfNetworkVO ospfNetworkVO1 : networkList) {
					if(ospfNetworkVO1.getNetIp().equals(ipv6Address)){
					}
				}
			}

			// For a process that already has networks, isIpv6AreaIdConflict decides: "false"
			// appends a new entry, "true" means the matching entry's area was already moved in
			// place by the check itself, and "entryExist" changes nothing. An empty set makes the
			// check return "", which matches none of the branches, so no entry is added then.
			if(activeRouter.getOspfNetworkMap().containsKey(processId)){

				networkList = (Set) activeRouter.getOspfNetworkMap().get(processId);


				//判断重复添加				
				String conflict = ospfUtil.isIpv6AreaIdConflict(networkList, mstrNetworkAdress,ipv6Address,ipv6Mask,areaId,activeInterface.getMStrKey());
				if(conflict.equalsIgnoreCase("true")){

				}else if(conflict.equalsIgnoreCase("entryExist")){
				}else if(conflict.equalsIgnoreCase("false")){

					ospfNetworkVO = new OspfNetworkVO();
					ospfNetworkVO.setNetIp(ipv6Address);
					ospfNetworkVO.setNetWildcard(ipv6Mask);
					ospfNetworkVO.setNetAreaId(areaId);
					ospfNetworkVO.setNetwrkId(mstrNetworkAdress);
					ospfNetworkVO.setNetwrkCommand(networkCmd);
					ospfNetworkVO.setNetworkMask(Validate.getIpv6Mask(ipv6Mask));
					ospfNetworkVO.setInterfaceKey(activeInterface.getMStrKey());
					networkList.add(ospfNetworkVO);

				}
			}
			else{
				// The first network of a process creates a new set and files it in the router's
				// network map under the process id.
				ospfNetworkVO = new OspfNetworkVO();
				ospfNetworkVO.setNetIp(ipv6Address);
				ospfNetworkVO.setNetWildcard(ipv6Mask);
				ospfNetworkVO.setNetAreaId(areaId);
				ospfNetworkVO.setNetwrkId(mstrNetworkAdress);
				ospfNetworkVO.setNetwrkCommand(networkCmd);
				ospfNetworkVO.setNetworkMask(Validate.getIpv6Mask(ipv6Mask));
				ospfNetworkVO.setInterfaceKey(activeInterface.getMStrKey());

				networkList = new HashSet<OspfNetworkVO>();
				networkList.add(ospfNetworkVO);
				activeRouter.getOspfNetworkMap().put(processId, networkList);
			}

			
			// Area registration, adjacency and topology updates run only when the process already
			// has an area list in getMpdOspfMap. setOspf goes first because it assigns the
			// interface's area, process and state; getNeighbor runs before getTopplogy.
			if(activeRouter.getMpdOspfMap()!=null&&activeRouter.getMpdOspfMap().containsKey(processId)){
				setOspf(command.split(" "), mstrNetworkAdress, processId, ipv6Address, ipv6Mask, this, activeRouter, activeInterface);
				getNeighbor(ipv6Address,ipv6Mask,activeRouter);
				getTopplogy(ipv6Address,ipv6Mask,activeRouter);
			}
			try {
				// setDrBdr works on this instance's interfaceMap, which setOspf filled through
				// setIpv6AreaId and getInterfaceForDRBDRAlgo. If that branch was skipped the field
				// keeps whatever it held before, possibly null, and a null field makes the
				// election do nothing.
				setDrBdr(activeRouter);
			} catch (Exception e) {
				LOGGER.severe(e +e.getMessage());
				e.printStackTrace();
			}
		
		}else{
			// An invalid prefix or address turns logging off on the router's CLI; no network
			// entry, area or election state is changed.
			activeRouter.getCliDesign().setLog(false);
		}
	}
	
	/**
	 * Files the interface's network under the area object named by command word 5 within the
	 * process's area list. The key is network, "*", prefix, "*#" and interface key, so one network
	 * is listed once per interface; network N, prefix 64 and key K give "N*64*#K". If no map in
	 * the list holds the area, a new area object goes into the last map scanned; an empty list
	 * gets a fresh map appended. In every case setIpv6AreaId records the area on the interface.
	 */
	private void setOspf(String[] astrDeviceCommand, String mstrNetworkAdress, String processId,
		String ipv6Address, String ipv6Mask,OSPFUtil ospfUtil,Router musdActiveRouter,InterfaceVO activeInterface){
		String previousRouterId = null;
		// The caller has checked that the process has an area list; without one this cast yields
		// null and size() throws.
		ArrayList ospfAreaArrList = (ArrayList)musdActiveRouter.getMpdOspfMap().get(processId);

		int areListSize = ospfAreaArrList.size();
		Map ospfAreaMap = null;	
		boolean isExist = false;
		// This first object is only a placeholder. The loop overwrites it with each lookup, so
		// after the loop it is either the found area object or null.
		OspfVO musdOspfVO = new OspfVO();
		if (areListSize !=0)
		{
			for(int i=0;i<areListSize;i++)
			{				
				ospfAreaMap = (HashMap)ospfAreaArrList.get(i);			
				musdOspfVO = (OspfVO)ospfAreaMap.get(astrDeviceCommand[5]);
				if(musdOspfVO != null)
				{
					isExist = true;
					break;
				}
			}
			// When the area exists, its router id and process id are refreshed from the router
			// before the network is added, so the area object follows the router's current id.
			if(isExist)			
			{
				musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
				musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfIpv6ProcessId());
				musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+ipv6Mask+"*#"+activeInterface.getMStrKey(), mstrNetworkAdress);	

				ospfAreaMap.put(astrDeviceCommand[5],musdOspfVO);

				//记录areaid
				this.setIpv6AreaId( musdActiveRouter, ipv6Address,	ipv6Mask, astrDeviceCommand[5],	musdActiveRouter.getMstrOspfIpv6ProcessId(),activeInterface);
			}
			else
			{
				// When the area is new, the interface is bound to it first and the fresh area
				// object is put into ospfAreaMap, which after the loop is the last map of the list
				// rather than a new one.
				this.setIpv6AreaId( musdActiveRouter, ipv6Address,	ipv6Mask, astrDeviceCommand[5],	musdActiveRouter.getMstrOspfIpv6ProcessId(),activeInterface);
				musdOspfVO = new OspfVO();
				musdOspfVO.setOspfAreaCreationTime(ospfUtil.getDate());
				musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
				musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfIpv6ProcessId());
				musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+ipv6Mask+"*#"+activeInterface.getMStrKey(), mstrNetworkAdress);	

				ospfAreaMap.put(astrDeviceCommand[5],musdOspfVO);

			}
		
		}
		else
		{

			// An empty list means the process has no areas yet, so a single new map holding just
			// this area is appended to it.
			this.setIpv6AreaId( musdActiveRouter, ipv6Address,	ipv6Mask, astrDeviceCommand[5],	musdActiveRouter.getMstrOspfIpv6ProcessId(),activeInterface);
			ospfAreaMap = new HashMap();
			musdOspfVO = new OspfVO();
			musdOspfVO.setOspfAreaCreationTime(ospfUtil.getDate());
			musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
			musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfIpv6ProcessId());				
			musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+ipv6Mask+"*#"+activeInterface.getMStrKey(), mstrNetworkAdress);	
			ospfAreaMap.put(astrDeviceCommand[5],musdOspfVO);

			ospfAreaArrList.add(ospfAreaMap);
		}
	}
	
	/**
	 * For every port of the router that has IPv6 info, asks that interface to rebuild its IPv6
	 * OSPF topology through ipv6OspfTopologyConverse, passing the interface itself as argument.
	 * createIpv6OspfProcess runs it after getNeighbor.
	 */
	private void getTopplogy(String mstrNetworkIp,String mstrNetworkMask,Router musdActiveRouter){
		Set  keys = musdActiveRouter.getPorts().keySet();
		Object[] ospfKeys = keys.toArray();

		String mstrInterfaceNetId = null;
		String mstrNetworkId = null;
		ArrayList<IPV6AddressVO> ipv6Addrs;
		for(int i=0;i<ospfKeys.length;i++){
			InterfaceVO audutegoingInterfaceVo=musdActiveRouter.getPorts(ospfKeys[i].toString());
			if(audutegoingInterfaceVo.getIpv6Info()!=null){
				ipv6Addrs = audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList();
				Iterator intfItr = ipv6Addrs.iterator();
				if(audutegoingInterfaceVo.getIpv6Info()!=null)
				audutegoingInterfaceVo.ipv6OspfTopologyConverse(audutegoingInterfaceVo);
			}
		}
	}
	/**
	 * For every port of the router that has IPv6 info, asks that interface to recompute its IPv6
	 * OSPF adjacencies through ipv6ospfadjacentconverse, passing the interface itself.
	 * createIpv6OspfProcess runs it right after setOspf and before getTopplogy.
	 */
	private void getNeighbor(String mstrNetworkIp,String mstrNetworkMask,Router musdActiveRouter){
		Set  keys = musdActiveRouter.getPorts().keySet();
		Object[] ospfKeys = keys.toArray();

		String mstrInterfaceNetId = null;
		String mstrNetworkId = null;
		ArrayList<IPV6AddressVO> ipv6Addrs;
		for(int i=0;i<ospfKeys.length;i++){
			InterfaceVO audutegoingInterfaceVo=musdActiveRouter.getPorts(ospfKeys[i].toString());
			if(audutegoingInterfaceVo.getIpv6Info()!=null){
				ipv6Addrs = audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList();
				Iterator intfItr = ipv6Addrs.iterator();
				if(audutegoingInterfaceVo.getIpv6Info()!=null){
					audutegoingInterfaceVo.ipv6ospfadjacentconverse(audutegoingInterfaceVo);
				}
			}
		}
	}
	/**
	 * Binds only activeInterface to the given process and area, with no address match against any
	 * network, following the same rules as setAreaId. The process id is set only when empty,
	 * loopbacks get LOOP and others go through subnet grouping, a changed area keeps the old one
	 * as previous, and the creation time is refreshed. Nothing happens when the interface's parent
	 * is not a Router.
	 */
	public void setIpv6AreaId( Router 	musdActiveRouter,
			String 	mastNetworkIpString,
			String 	astrNetworkMask, 
			String 	mstrAreaId,
			String 	processId,InterfaceVO activeInterface)
	{
		Set<InterfaceVO>	interfaceList		=	null;

		Set  keys = musdActiveRouter.getPorts().keySet();

		Object[] ospfKeys = keys.toArray();

		String interfaceIp 		     = null;
		String mstrInterfaceNetworkId	 = null;
		String networkMask = "";

		InterfaceVO audutegoingInterfaceVo=activeInterface;

			if(audutegoingInterfaceVo.getParentDevice() instanceof Router
					)
			{
				Router router = (Router)audutegoingInterfaceVo.getParentDevice();
				if("".equals(audutegoingInterfaceVo.getMstrProcessId())) {
					audutegoingInterfaceVo.setMstrProcessId(processId);
				}
				if(audutegoingInterfaceVo.getLocalInterfaceFullName().indexOf("Loopback")!=-1){


					audutegoingInterfaceVo.setMstrState("LOOP");
				}else{

					//内部根据在该网段的接口数量，会对mstrState进行修改
					this.getInterfaceForDRBDRAlgo(audutegoingInterfaceVo, router);
				}

				if(audutegoingInterfaceVo.getMstrAreaId() == null) {
					audutegoingInterfaceVo.setMstrAreaId(mstrAreaId) ;
				}
				else{
					String prevousAreaId = (String)audutegoingInterfaceVo.getMstrAreaId();
					if(!prevousAreaId.equals(mstrAreaId)){
						InterfaceVO propOspf = audutegoingInterfaceVo;
						propOspf.setPrviousAreaId(prevousAreaId);
						propOspf.setMstrAreaId(mstrAreaId);
					}
				}
				InterfaceVO inftfoc = (InterfaceVO)audutegoingInterfaceVo;
				inftfoc.setOspfAreaCreationTime(getDate());
			}
		}

    /**
     * Maps subnet key to the set of up OSPF interfaces on that subnet. getInterfaceForDRBDRAlgo
     * takes it from a router; setDrBdr, electBDR and removeFromConnectedNbrList read it. Because
     * it refers to whichever router was grouped last, grouping and election on one instance must
     * be done for the same router, in that order.
     */
    private Map<String, Set<InterfaceVO>> interfaceMap = null;
    /**
     * isMultipleArea and isADR are only ever set to true, by isABR, so once set on an instance
     * they stay set for every later isABR call on that same instance.
     */
    boolean isMultipleArea = false;
    boolean isADR = false;

    /**
     * This method adds the given interface and its sub-interfaces to the
     * subnet map of the active router, so that DR and BDR can be elected per
     * subnet. Serial point-to-point links are marked as P2P and interfaces
     * with priority 0 are marked as DROTHER.
     *
     * @param activeRouter
     * whose interface need to be configured for DR and BDR election.
     */
    public Map getInterfaceForDRBDRAlgo(InterfaceVO audutegoingInterfaceVo, Router activeRouter) {
        // The router's own map is stored in the field before anything else, so even an interface
        // that ends up not grouped leaves interfaceMap pointing at this router for the next
        // setDrBdr call.
        interfaceMap = activeRouter.getInterfaceMap();
        Set<InterfaceVO> interfaceList = null;
        Device.getRouters();
        String subnet = "";
        String interfaceIp = null;
        int interfaceMask = 0;

        // get the interface details for activeinterface id
        interfaceIp = audutegoingInterfaceVo.getIp();
        // An interface without an IPv4 address is keyed by IPv6: its first global address and
        // prefix, or its link-local address with prefix 16 when it has no global one.
        // interfaceMask stays 0 for IPv4 interfaces.
        if (interfaceIp.equals("") && audutegoingInterfaceVo.getIpv6Info() != null) {
            if (audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().size() == 0) {
                interfaceIp = audutegoingInterfaceVo.getIpv6Info().getLinkLocalAddress();
                interfaceMask = 16;
            } else {
                interfaceIp = ((IPV6AddressVO) audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
                interfaceMask = ((IPV6AddressVO) audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Mask();
            }
        }
        // Only interfaces that are up with their line protocol up are grouped or marked; a down
        // interface keeps whatever state it had before.
        if (interfaceIp != null && interfaceIp.trim() != "" && audutegoingInterfaceVo.getStatus().equalsIgnoreCase("up") && audutegoingInterfaceVo.getProtocolStatus().equalsIgnoreCase("up")) {
            // serial links that are not frame-relay multipoint are point-to-point
            if (audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1 && !(audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1 && audutegoingInterfaceVo.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay") && audutegoingInterfaceVo.getFrameRelayLinkType() != null && audutegoingInterfaceVo.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))) {
                if (audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1) {
                    audutegoingInterfaceVo.setMstrState("P2P");
                }
            } else {
                // Grouping needs a Router parent and either an IPv4 address or IPv6 info; anything
                // else is left out of the map.
                if (audutegoingInterfaceVo.getParentDevice() instanceof Router && (!"".equals(audutegoingInterfaceVo.getIp()) || audutegoingInterfaceVo.getIpv6Info() != null)) {
                    // A non-serial interface whose OSPF link type contains "point", such as
                    // "point-to-point", has its state cleared to null and is not grouped, so it
                    // never becomes DR or BDR.
                    if (audutegoingInterfaceVo.getMStrKey().indexOf("s") == -1 && audutegoingInterfaceVo.getFrameRelayOspfLinkType().contains("point")) {
                        audutegoingInterfaceVo.setMstrState(null);
                    } else {
                        // Priority "0" pins the state to DROTHER, but the interface is still
                        // grouped, so it remains a member of its subnet and is visible to the
                        // DR/BDR lookups.
                        if (audutegoingInterfaceVo.getOspfnetwrkpriority().equals("0")) {
                            // set the state of the interface as "DROTHER"
                            audutegoingInterfaceVo.setMstrState("DROTHER");
                        }
                        subnet = Validate.getNetwork(interfaceIp, audutegoingInterfaceVo.getSubnet());
                        if (subnet.equals("0.0.0.0")) {
                            if (audutegoingInterfaceVo.getIpv6Info() != null) {
                                subnet = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(interfaceIp), interfaceMask), null);
                            }
                        }
                        // Interfaces on the same subnet share one set, created by the first of
                        // them; a set ignores adding an interface it already holds, as far as
                        // InterfaceVO equality allows.
                        if (interfaceMap.containsKey(subnet)) {
                            interfaceList = interfaceMap.get(subnet);
                            interfaceList.add(audutegoingInterfaceVo);
                        } else {
                            interfaceList = new HashSet<InterfaceVO>();
                            interfaceList.add(audutegoingInterfaceVo);
                            // add the subnet along with the interface list
                            interfaceMap.put(subnet, interfaceList);
                        }
                    }
                }
            }
        }
        InterfaceVO audOutgoingInterface = null;
        // Sub-interfaces follow the same serial and priority rules but without the IPv6 fallback
        // or the link-type check, and their subnet key is trimmed when a new set is created for
        // it.
        for (String key : audutegoingInterfaceVo.getSubInfMap().keySet()) {
            audOutgoingInterface = (InterfaceVO) audutegoingInterfaceVo.getSubInfMap().get(key);
            interfaceIp = audOutgoingInterface.getIp();
            if (interfaceIp != null && interfaceIp.trim() != "" && audOutgoingInterface.getStatus().equalsIgnoreCase("up") && audOutgoingInterface.getProtocolStatus().equalsIgnoreCase("up")) {
                if (audOutgoingInterface.getMStrKey().indexOf("s") != -1 && !(audOutgoingInterface.getMStrKey().indexOf("s") != -1 && audOutgoingInterface.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay") && audOutgoingInterface.getFrameRelayLinkType() != null && audOutgoingInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))) {
                    if (audOutgoingInterface.getMStrKey().indexOf("s") != -1) {
                        audOutgoingInterface.setMstrState("P2P");
                    }
                } else {
                    if (audOutgoingInterface.getParentDevice() instanceof Router && !"".equals(audOutgoingInterface.getIp())) {
                        subnet = Validate.getNetwork(interfaceIp, audOutgoingInterface.getSubnet());
                        if (audOutgoingInterface.getOspfnetwrkpriority().equals("0")) {
                            // set the state of the interface as DROTHER
                            audOutgoingInterface.setMstrState("DROTHER");
                        }
                        if (interfaceMap.containsKey(subnet.trim())) {
                            interfaceList = interfaceMap.get(subnet);
                            interfaceList.add(audOutgoingInterface);
                        } else {
                            interfaceList = new HashSet<InterfaceVO>();
                            interfaceList.add(audOutgoingInterface);
                            // add the subnet along with the interface list
                            interfaceMap.put(subnet.trim(), interfaceList);
                        }
                    }
                }
            }
        }
        // Returns the same map reference that was just stored in the field, now holding this
        // interface and its sub-interfaces where they qualified.
        return interfaceMap;
    }

    /**
     * This method decides the DR and BDR for each subnet from the
     * list of interfaces available for that subnet and update the each interface states.
     *
     * @param musdActiveRouter
     */
    public void setDrBdr(Router musdActiveRouter) {
        // The map is locked for the whole election, so other code synchronizing on the same map
        // does not see a half-updated set of states.
        if (interfaceMap != null) {
            synchronized (interfaceMap) {
                if (interfaceMap != null && interfaceMap.keySet().size() > 0) {
                    for (String key : interfaceMap.keySet()) {

                        for (InterfaceVO vo : interfaceMap.get(key)) {
                        }
                    }
                    Set<InterfaceVO> aalAdjncyList = null;
                    // Each subnet set is handled on its own; states in one subnet do not affect
                    // another, except through electBDR, which checks for a DR anywhere in the map.
                    for (String key : interfaceMap.keySet()) {
                        // get the interface list from the subnet map (key is subnet address)
                        aalAdjncyList = interfaceMap.get(key);
                        // When this guard passes, a DR is elected first and then any DR whose
                        // numeric priority is below the priority of the router's active interface
                        // is demoted to BDR; active priority 5 and DR priority 2 turn that DR into
                        // BDR. Non-numeric priorities make Integer.parseInt throw, which the
                        // caller in createIpv6OspfProcess catches and logs.
                        if (musdActiveRouter.getActiveInterface().getOspfnetwrkpriority() != "1") {
                            electDR(aalAdjncyList, musdActiveRouter);
                            for (InterfaceVO intf : aalAdjncyList) {
                                int i = 1;
                                if ("DR".equalsIgnoreCase(intf.getMstrState()) && Integer.parseInt(intf.getOspfnetwrkpriority()) < Integer.parseInt(musdActiveRouter.getActiveInterface().getOspfnetwrkpriority())) {
                                    intf.setMstrState("BDR");
                                }
                            }
                        }
                        // The set's state picks the next step. DR and BDR both present: every
                        // other member becomes DROTHER. DR without BDR: a BDR is elected. BDR
                        // without DR: isBDR(..., true) promotes that BDR to DR and returns false,
                        // and a new BDR is elected. Neither: only a DR is elected, so the BDR
                        // waits for a later call.
                        if (isDR(aalAdjncyList)) {
                            if (isBDR(aalAdjncyList, false)) {
                                electDROther(aalAdjncyList, musdActiveRouter);
                            } else {
                                electBDR(aalAdjncyList, musdActiveRouter);
                            }
                        } else if (isBDR(aalAdjncyList, false)) {
                            if (!isBDR(aalAdjncyList, true)) {
                                electBDR(aalAdjncyList, musdActiveRouter);
                            }
                        } else {
                            electDR(aalAdjncyList, musdActiveRouter);
                        }

                    }
                }
            }
        }
    }

    /**
     * This method marks every interface of the subnet that is neither DR nor BDR
     * as DROTHER. Of two DRs, the one created later becomes DROTHER.
     *
     * @param aalAdjncyList
     * @param musdActiveRouter
     */
    private void electDROther(Set<InterfaceVO> aalAdjncyList, Router musdActiveRouter) {
        // Demotes every member that is neither DR nor BDR, and among DRs remembers only the first
        // two met in set iteration order; a third DR is left as it is.
        InterfaceVO fstDRInt = null;
        InterfaceVO secndDRInt = null;
        for (InterfaceVO audOutgoingInterface : aalAdjncyList) {
            if (audOutgoingInterface.getMstrState() != null && (audOutgoingInterface.getMstrState().equalsIgnoreCase("DR") || audOutgoingInterface.getMstrState().equalsIgnoreCase("BDR"))) {
                if (audOutgoingInterface.getMstrState().equalsIgnoreCase("DR")) {
                    if (fstDRInt == null) {
                        fstDRInt = audOutgoingInterface;
                    } else {
                        if (secndDRInt == null) {
                            secndDRInt = audOutgoingInterface;

                        }
                    }
                }
            } else {
                audOutgoingInterface.setMstrState("DROTHER");
            }
        }
        // With two DRs the one with the later neighbour timestamp loses: 100 for the first and 200
        // for the second demotes the second. If the first is later or equal, both stay DR here and
        // getDRInterfaceVo settles it when next called. The timestamps are boxed numbers, so a
        // null on either DR throws NullPointerException at this comparison.
        if (fstDRInt != null && secndDRInt != null) {
            if (fstDRInt.getOspfNberCretnTimestamp() < secndDRInt.getOspfNberCretnTimestamp()) {
                secndDRInt.setMstrState("DROTHER");
            }
        }
    }

    /**
     * This method returns set of Router ID for interfaces belongs to different Routers.
     *
     * @param maxPriorityList
     */
    private Set<String> getMaxRouterId(Set<InterfaceVO> maxPriorityList) {
        // Each interface's router id is read from its own parent router under its own process id;
        // empty process ids and absent ids are skipped. The set drops duplicates, so two
        // interfaces of one router contribute one id. A parent that is not a Router throws
        // ClassCastException.
        Set<String> routerIdSet = new HashSet<String>();
        Router router = null;
        String routerId = null;
        for (InterfaceVO routerIdInterface : maxPriorityList) {
            router = (Router) routerIdInterface.getParentDevice();
            if (!"".equals(routerIdInterface.getMstrProcessId())) {
                routerId = router.getMpdProcessRouterIdMap().get(routerIdInterface.getMstrProcessId());
                if (routerId != null) {
                    routerIdSet.add(routerId);
                }
            }
        }
        return routerIdSet;
    }

    /**
     * Returns the highest priority key, comparing the keys as numbers.
     */
    private String maxPriorityKey(Set<String> priorities) {
        // Keys are parsed as integers: for {"1", "9", "10"} this returns "10", where plain string
        // order would give "9". An empty set throws NoSuchElementException and a non-numeric key
        // NumberFormatException, so callers check the size first.
        return Collections.max(priorities, new Comparator<String>() {
            public int compare(String first, String second) {
                return Integer.compare(Integer.parseInt(first), Integer.parseInt(second));
            }
        });
    }

    /**
     * This method decides the BDR among the interfaces of one subnet.
     *
     * @param aalAdjncyList
     * @param musdActiveRouter
     */
    private InterfaceVO electBDR(Set aalAdjncyList, Router musdActiveRouter) {
        boolean drSet = false;
        InterfaceVO secondMaxInterface = null;
        // DR interfaces are left out of the priority map, so the BDR is chosen only among the
        // remaining members of the subnet.
        Map<String, Set> priorityMap = getMaxPriority(aalAdjncyList);
        Set<String> secondMax = null;
        Set<String> routerIdSet = null;
        String maxRouterId = null;
        String maxPriority = null;
        String secondMaxPriority = null;
        InterfaceVO routerIdInterface = null;
        String interfaceRouterId = null;
        Set<InterfaceVO> maxPriorityList = null;
        Set<InterfaceVO> secondPriorityList = null;
        if (priorityMap.keySet() != null && priorityMap.keySet().size() > 0) {
            // Priorities are compared as numbers, so "10" beats "9".
            maxPriority = maxPriorityKey(priorityMap.keySet());
            maxPriorityList = (Set<InterfaceVO>) priorityMap.get(maxPriority);
            // With one interface at the top priority, secondMax is the very same key set, so
            // maxPriorityKey returns that top priority again and the lone interface is the
            // candidate; it becomes BDR when its router id is found.
            if (maxPriorityList.size() == 1) {
                secondMax = priorityMap.keySet();
                if (secondMax != null && secondMax.size() > 0) {
                    secondMaxPriority = maxPriorityKey(secondMax);
                    secondPriorityList = (Set<InterfaceVO>) priorityMap.get(secondMaxPriority);
                    routerIdSet = getMaxRouterId(secondPriorityList);
                    maxRouterId = Collections.max(routerIdSet);
                    for (Iterator iterator = secondPriorityList.iterator(); iterator.hasNext();) {
                        routerIdInterface = (InterfaceVO) iterator.next();
                        // Router IDs are looked up in each interface's own parent router, as
                        // getMaxRouterId does; a missing id simply does not match.
                        interfaceRouterId = ((Router) routerIdInterface.getParentDevice()).getMpdProcessRouterIdMap().get(routerIdInterface.getMstrProcessId());
                        if (maxRouterId.equals(interfaceRouterId)) {
                            routerIdInterface.setMstrState("BDR");
                            routerIdInterface.setMstrRouterId(maxRouterId);
                            break;
                        }

                    }
                }
            } else {
                // Several interfaces share the top priority. The highest router id among them is
                // taken, but to match interfaces against it their ids are looked up in
                // musdActiveRouter's map rather than each interface's own parent router.
                routerIdSet = getMaxRouterId(maxPriorityList);
                if (routerIdSet.size() > 0) {
                    maxRouterId = Collections.max(routerIdSet);
                    for (InterfaceVO interfaceObj : maxPriorityList) {
                        if (interfaceObj.getMstrProcessId() != null) {
                            interfaceRouterId = musdActiveRouter.getMpdProcessRouterIdMap().get(interfaceObj.getMstrProcessId());
                            if (interfaceRouterId != null && maxRouterId != null && interfaceRouterId.equals(maxRouterId)) {
                                for (String key : interfaceMap.keySet()) {
                                    if (isDR(interfaceMap.get(key))) {
                                        drSet = true;
                                        break;
                                    }
                                }
                                if (!drSet) {
                                    routerIdSet.remove(maxRouterId);
                                }
                                if (routerIdSet != null && routerIdSet.size() != 0) {
                                    maxRouterId = Collections.max(routerIdSet);
                                    break;
                                }
                            }
                        }
                    }
                    // The first interface whose id equals the chosen one becomes BDR and records
                    // that id as its router id; later matches are not considered.
                    for (Iterator iterator = maxPriorityList.iterator(); iterator.hasNext();) {
                        routerIdInterface = (InterfaceVO) iterator.next();
                        interfaceRouterId = musdActiveRouter.getMpdProcessRouterIdMap().get(routerIdInterface.getMstrProcessId());
                        if (interfaceRouterId != null && maxRouterId != null && interfaceRouterId.equals(maxRouterId)) {
                            routerIdInterface.setMstrState("BDR");
                            routerIdInterface.setMstrRouterId(maxRouterId);
                            break;
                        }
                    }
                }
            }
        }
        return secondMaxInterface;
    }

    /**
     * This method decides the DR among the interfaces of one subnet.
     *
     * @param interfaceVoSet
     * @param musdActiveRouter
     */
    private void electDR(Set interfaceVoSet, Router musdActiveRouter) {
        InterfaceVO secondMaxInterface = null;
        // As in electBDR, interfaces already in DR state are excluded from the priority map, so a
        // current DR never competes again.
        Map<String, Set> priorityMap = getMaxPriority(interfaceVoSet);
        Set<InterfaceVO> maxPriorityList = null;
        if (priorityMap.keySet().size() > 0) {
            String maxPriority = maxPriorityKey(priorityMap.keySet());
            maxPriorityList = (Set<InterfaceVO>) priorityMap.get(maxPriority);
            // A single top-priority interface becomes DR when its parent router has an id for its
            // process; the id recorded is the only element of the set. Without any id it stays
            // unelected and the subnet has no DR.
            if (maxPriorityList.size() == 1) {
                Set<String> routerIdSet = getMaxRouterId(maxPriorityList);
                Object[] routerId = routerIdSet.toArray();
                if (routerIdSet.size() > 0) {
                    for (InterfaceVO maxInterfacePriority : maxPriorityList) {
                        maxInterfacePriority.setMstrRouterId(routerId[0].toString());
                        maxInterfacePriority.setMstrState("DR");
                    }
                }
            } else {
                // Ties on priority go to the highest router id in string order, with ids looked up
                // in musdActiveRouter's map; only the first interface carrying that id becomes DR.
                Set<String> routerIdSet = getMaxRouterId(maxPriorityList);
                String maxRouterId = null;
                if (routerIdSet.size() > 0) {
                    maxRouterId = Collections.max(routerIdSet);
                    String interfaceRouterId = null;
                    for (Iterator iterator = maxPriorityList.iterator(); iterator.hasNext();) {
                        InterfaceVO routerIdInterface = (InterfaceVO) iterator.next();
                        interfaceRouterId = musdActiveRouter.getMpdProcessRouterIdMap().get(routerIdInterface.getMstrProcessId());
                        if (interfaceRouterId != null) {
                            if (interfaceRouterId.equals(maxRouterId)) {
                                routerIdInterface.setMstrState("DR");
                                routerIdInterface.setMstrRouterId(maxRouterId);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method returns whether DR is available or not.
     *
     * @param aalAdjncyList
     * @return boolean
     */
    private boolean isDR(Set<InterfaceVO> aalAdjncyList) {
        String astrOugoingState = null;
        String astrConnectedState = null;
        // Returns true at the first member whose state is DR, ignoring case; null states never
        // match, and an empty set gives false.
        for (Iterator iterator = aalAdjncyList.iterator(); iterator.hasNext();) {
            InterfaceVO interfaceVO = (InterfaceVO) iterator.next();
            astrOugoingState = interfaceVO.getMstrState();
            if (astrOugoingState != null && astrOugoingState.equalsIgnoreCase("DR")) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method returns whether BDR is available or not. With bdrToDr set,
     * the first BDR found is promoted to DR and false is returned.
     *
     * @param aalAdjncyList
     * @return boolean
     */
    private boolean isBDR(Set<InterfaceVO> aalAdjncyList, boolean bdrToDr) {
        String astrOugoingState = null;
        for (Iterator iterator = aalAdjncyList.iterator(); iterator.hasNext();) {
            InterfaceVO interfaceVO = (InterfaceVO) iterator.next();
            astrOugoingState = interfaceVO.getMstrState();
            if (astrOugoingState != null && astrOugoingState.equalsIgnoreCase("BDR")) {
                // setDrBdr relies on this false to go on and elect a fresh BDR right after the
                // promotion. Only the first BDR met in set order is promoted, even if several
                // members are BDR.
                if (bdrToDr) {
                    interfaceVO.setMstrState("DR");
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method groups the interfaces that are not DR by their OSPF priority.
     *
     * @param interfaceVoSet
     * @return Map
     */
    private Map getMaxPriority(Set<InterfaceVO> interfaceVoSet) {
        Map<String, Set> priorityMap = new HashMap<String, Set>();
        Set<InterfaceVO> priorityInterfaceList = null;
        for (InterfaceVO interfaceVo : interfaceVoSet) {
            // Members not in DR state are bucketed by their priority text, so "01" and "1" land in
            // separate buckets although maxPriorityKey later treats them as equal numbers.
            if (interfaceVo.getMstrState() == null || !interfaceVo.getMstrState().equalsIgnoreCase("DR")) {
                if (priorityMap.containsKey(interfaceVo.getOspfnetwrkpriority())) {
                    priorityInterfaceList = priorityMap.get(interfaceVo.getOspfnetwrkpriority());
                    priorityInterfaceList.add(interfaceVo);
                } else {
                    priorityInterfaceList = new HashSet<InterfaceVO>();
                    priorityInterfaceList.add(interfaceVo);
                    priorityMap.put(interfaceVo.getOspfnetwrkpriority(), priorityInterfaceList);
                }
            }
        }
        return priorityMap;
    }

    /**
     * Compares nextPrty with the first key of the map only. An empty map or an equal key gives
     * "same", a larger value gives "max", and a smaller one returns null: with key "5", 7 gives
     * "max" and 3 gives null.
     */
    private String checkMaxPriority(Map maxPriorityMap, int nextPrty) {
        String checkPrty = null;
        if (maxPriorityMap.size() == 0) {
            checkPrty = "same";
        } else {
            Iterator itr = maxPriorityMap.keySet().iterator();
            if (itr.hasNext()) {
                int existPrority = Integer.parseInt(itr.next().toString());
                if (existPrority == nextPrty) {
                    checkPrty = "same";
                } else {
                    if (nextPrty > existPrority) {
                        checkPrty = "max";
                    }
                }
            }
        }
        return checkPrty;
    }

    /**
     * This method used to check wether router is ABR or not.
     *
     * @param ougoingOspfProcessMap
     * @return boolean (true if ABR else false)
     */
    public boolean isABR(Map ougoingOspfProcessMap) {
        // A router counts as ABR when its area keys include "0" together with at least one other.
        // {"0", "1"} gives true; {"1", "2"} sets isMultipleArea but not isADR and gives false;
        // {"0"} alone gives false.
        for (Object outAreaKey : ougoingOspfProcessMap.keySet()) {
            if (outAreaKey.toString().equals("0")) {
                if (ougoingOspfProcessMap.keySet().size() > 1) {
                    isADR = true;
                }
            }
            if (!outAreaKey.equals("0")) {
                isMultipleArea = true;
            }
        }
        if (isADR && isMultipleArea) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Appends the OSPF interface details of the selected FastEthernet or Serial
     * (sub-)interface to the given output buffer.
     *
     * Builds the text of an OSPF interface report for a simulated router; the only state is what the
     * caller passes in.
     */
    public void showOspfSubIntSelected(Router activeRouter,InterfaceVO ausdActiveInterface, StringBuffer mstrShowNeigbor, String[] command) {
     // The first process key is read before any check, so the router must have at least one OSPF
     // process or the array access throws ArrayIndexOutOfBoundsException.
     Map processMap = activeRouter.getMpdOspfMap();
      Set apdOspfAreaKeys = processMap.keySet();
      Object processKeys[] = apdOspfAreaKeys.toArray();
      InterfaceVO ausdConnectedInterface = null;
      OspfVO ausdOspfVO = null;
      String astrState = null;
      int nbrCount = 0;
      String commandAreaId = "";
      int seriaNbrCount = 0;
      Map areaMap = null;
      String areaId = null;
      ArrayList ausdActiveList = null;
      ArrayList areaList = null;
      Iterator areaItr = null;
      areaId = null;
      boolean isNebr = false;
      // For IPv6, an 8-word command has the interface type and number at words 7 and 8 counted
      // from one, indices 6 and 7; they are shifted into indices 5 and 6, where the rest of the
      // method reads them. The caller's array is changed in place.
      if (processKeys[0].toString().contains("_ipv6") && command.length == 8) {
        command[5] = command[6];
        command[6] = command[7];
      }
      // A 9-word IPv6 command carries an area id at index 5 and the interface at indices 7 and 8;
      // the area is kept aside as commandAreaId and the interface words move down to 5 and 6.
      if (processKeys[0].toString().contains("_ipv6") && command.length == 9) {
        commandAreaId = command[5];
        command[5] = command[7];
        command[6] = command[8];
      }
      for (int i = 0; i < processKeys.length; i++) {
        // Word 2 picks the family: "Ip" matches only processes without the "_ipv6" suffix and
        // "Ipv6" only those with it, so one call prints a single family.
        Boolean isIpv6 = processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ipv6");
        Boolean isIp = !processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ip");
        areaList = (ArrayList) processMap.get(processKeys[i]);
        for (int k = 0; k < areaList.size(); k++) {
          if (isIpv6 || isIp) {
            areaMap = (HashMap) areaList.get(k);
            areaItr = areaMap.keySet().iterator();
            InterfaceVO tempOutgoingIntVO = null;
            InterfaceVO tempConnectedVO = null;
            Boolean isInOspfNetworkTable = false;
            while (areaItr.hasNext()) {
              isInOspfNetworkTable = false;
              areaId = areaItr.next().toString();
              // A requested area that this area map lacks ends the whole method, not just this
              // map, so no later process or area is printed.
              if (!commandAreaId.equals("")) {
                if (!areaMap.containsKey(commandAreaId)) {
                  return;
                }
                areaId = commandAreaId;
              }
              ausdOspfVO = (OspfVO) areaMap.get(areaId);
              ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
              nbrCount = ausdActiveList.size();
              // The interface counts as enabled in this area if one of the area's network table
              // entries matches it.
              Iterator networkTableItr = ausdOspfVO.getMpdOspfNetworkTable().keySet().iterator();
              String networkTableKey = "";
              String networkId = "";
              if (isIpv6) {
                networkId = getIpv6NetworkId(ausdActiveInterface);
              }
              while (networkTableItr.hasNext()) {
                networkTableKey = networkTableItr.next().toString();
                String networkTableId = ausdOspfVO.getMpdOspfNetworkTable().get(networkTableKey).toString();
                if (!isIpv6 && ausdActiveInterface.getMstrNetworkId() != null) {
                  // For IPv4, the text after the first "*" of the stored value is passed to
                  // Validate.getSubNetwork as the mask; a value with no "*" makes indexOf return
                  // -1, and the whole value is passed.
                  networkId = Validate.getSubNetwork(ausdActiveInterface.getIp(), networkTableId.substring(networkTableId.indexOf("*") + 1));
                }
                // IPv6 entries also need the table key to contain the interface key, since setOspf
                // builds keys ending in "#" plus that key; the same network on another interface
                // does not count.
                if (networkId != "" && networkId.equals(networkTableId) && (!isIpv6 || networkTableKey.contains(ausdActiveInterface.getMStrKey()))) {
                  isInOspfNetworkTable = true;
                  break;
                }
              }
              // Any interface whose key contains "." is treated as enabled here, whether or not a
              // table entry matched.
              if (ausdActiveInterface.getMStrKey().contains(".")) isInOspfNetworkTable = true;
              tempOutgoingIntVO = null;
              tempConnectedVO = null;
              if (ausdActiveList.size() > 0 && isInOspfNetworkTable) {
                isNebr = false;
                for (int j = 0; j < ausdActiveList.size(); j++) {
                  OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList.get(j);
                  InterfaceVO ausdOutgoingInterface = ausdOspfAdjacentTable.getOutgoingInterface();
                  ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();
                  // Adjacencies are matched by object identity, so only entries whose outgoing
                  // interface is this very interface object are printed.
                  if (ausdActiveInterface == ausdOutgoingInterface) {
                    isNebr = true;
                    String interfaceType = null;
                    // Word 5 must name the type and word 6 must equal the key without its first
                    // character, so a key of a letter followed by "0/1" matches word 6 "0/1".
                    if ((ausdActiveInterface.getType() == 'f' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 'f')) && //Fastethernet
                        (command[5].equalsIgnoreCase("FastEthernet")
                            && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))))) {
                      // The interface header is written once per outgoing interface; later
                      // adjacencies on the same interface only add their neighbour lines.
                      if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {
                        interfaceType = "FastEthernet" + ausdActiveInterface.getMStrKey().substring(1);
                        mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " +
                            ausdActiveInterface.getProtocolStatus() + "\n");
                        if (isIpv6) {
                          mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() +
                              ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                          mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                        }
                        else if (isIp) {
                          String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
                          netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "BROADCAST"
                                    : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);

                          mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ","
                              + " Area " + areaId + "\n");
                          mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + ","
                            + " Network Type " + netType + "," + ausdActiveInterface.getFrameRelayOspfLinkType() + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
                        }
                        // Priority "0" forces DROTHER; any state containing "DRO" prints as
                        // "DROTH", an interface that is not up prints "DOWN", and a null state
                        // prints empty. Priority "0" therefore yields "DROTH".
                        astrState = (ausdActiveInterface.getOspfnetwrkpriority().equals("0")) ? "DROTHER" : ausdActiveInterface.getMstrState();
                        if (astrState != null && astrState.indexOf("DRO") != -1) astrState = "DROTH";
                        else if (!ausdActiveInterface.getStatus().equalsIgnoreCase("up")) astrState = "DOWN";
                        else if (astrState == null) astrState = "";
                        mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " +  astrState
                            + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
                        // getDRInterfaceVo can change states: if two members of the subnet claim
                        // DR, it demotes one to DROTHER before returning the other, so printing
                        // this block can alter the election result.
                        InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                        if (stateInterfaceVO != null) {
                          if (isIpv6) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                          else if (isIp) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                        }
                        else mstrShowNeigbor.append("  No designated router on this network \n");
                        stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                        if (stateInterfaceVO != null) {
                          if (isIpv6) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                          else if (isIp) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                        }
                        else mstrShowNeigbor.append("  No backup designated router on this network \n");
                        if (isIpv6) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
                        else if (isIp) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
                        if (!isIpv6 && ausdActiveInterface.isPassive() || isIpv6 && ausdActiveInterface.isIpv6Passive()) mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
                        else {
                          if (isIpv6) mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
                          else {
                            mstrShowNeigbor.append("    oob-resync timeout 40 \n");
                            mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                          }
                        }
                        mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
                        mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
                        mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
                        mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
                        mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
                        // The neighbour count is every adjacency of the area, not only those on
                        // this interface, and the adjacent count comes from countNbrAdjecny over
                        // the same list.
                        mstrShowNeigbor.append("  Neighbor Count is " + ausdActiveList.size() + "," + " Adjacent neighbor count is " + countNbrAdjecny(ausdActiveList) + "\n");
                        tempOutgoingIntVO = ausdOutgoingInterface;
                      }
                      // The neighbour's router id is read from its own router under its own
                      // process id and tagged by the neighbour's DR or BDR state.
                      if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DR")) {
                        mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Designated Router)\n");
                      }
                      else if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("BDR")) {
                        mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Backup Designated Router)\n");
                      }
                      else {
                        mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "\n");
                      }
                      // the trailer is written once, after the last neighbor
                      if (ausdActiveList.size() == j + 1) {
                        mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                        // The authentication value "null", as text, means none; an empty value
                        // means simple password; "message-digest" names the smallest key id in
                        // string order, so "10" is reported before "9".
                        if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                          if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                            mstrShowNeigbor.append("\n  Simple password authentication enabled\n");
                          }
                          else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                              String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                              mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
                            }
                            else {
                              mstrShowNeigbor.append("     No key configured , using default key id  0");
                            }
                          }
                        }
                        mstrShowNeigbor.append("\n");
                      }
                    } //Fastethernet end
                    else if ((ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 's')) && // Serial start
                        (command[5].equalsIgnoreCase("Serial")
                            && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))))) {
                      // Serial interfaces, or sub-interfaces of one, print a serial block:
                      // frame-relay multipoint links get DR and BDR lines, others print
                      // POINT_TO_POINT as their state.
                      if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {
                        seriaNbrCount++;
                        interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
                        mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " +
                            ausdActiveInterface.getProtocolStatus() + "\n");
                        if (isIpv6) {
                          mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() +
                              ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                        }
                        else if (isIp) {
                          mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ","
                              + " Area " + areaId + "\n");
                        }
                        InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                        // Multipoint frame relay is described as NON BROADCAST unless an OSPF link
                        // type is configured, which is then shown upper-cased with Locale.ENGLISH.
                        if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() !=null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))  {
                        String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
                        netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                          if (isIpv6) {
                            mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type NON BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                          }
                          else if (isIp) {
                            mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " +
                                ausdActiveInterface.getMstrInterfaceCost() + "\n");
                          }
                          mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " +  ausdActiveInterface.getMstrState()
                              + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority()+"\n");
                          if (stateInterfaceVO != null) {
                            if (isIpv6) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                                + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                            else if (isIp) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                                + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                          }
                          else mstrShowNeigbor.append("  No designated router on this network \n");
                          stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                          if (stateInterfaceVO != null) {
                            if (isIpv6) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                                + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                            else if (isIp) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                                + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                          }
                          else mstrShowNeigbor.append("  No backup designated router on this network \n");
                        }
                        else {
                          String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
                          // Other serial links default to POINT_TO_POINT; a configured OSPF link
                          // type overrides the text for IPv4 only, while IPv6 always prints
                          // POINT_TO_POINT.
                          netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                          if (isIpv6) {
                            mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type POINT_TO_POINT," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                          }
                          else if (isIp) {
                            mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " +
                                ausdActiveInterface.getMstrInterfaceCost() + "\n");
                          }
                          mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " +  "POINT_TO_POINT,\n");
                        }
                        if (isIpv6) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
                        else if (isIp) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
                        if (!isIpv6 && ausdActiveInterface.isPassive() || isIpv6 && ausdActiveInterface.isIpv6Passive()) mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
                        else {
                          if (isIpv6) mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
                          else {
                            mstrShowNeigbor.append("    oob-resync timeout 40 \n");
                            mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                          }
                        }
                        mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
                        mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
                        mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
                        mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
                        mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
                        // Serial headers always claim one neighbour and one adjacency, whatever
                        // the adjacency list holds.
                        mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1\n");
                        tempOutgoingIntVO = ausdOutgoingInterface;
                      }
                      // Here the neighbour's router id is looked up under this router's process
                      // key rather than the neighbour's own process id, and the suppress and
                      // authentication trailer follows every serial neighbour line.
                      mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(processKeys[i]) + "\n");
                      mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                      if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                        if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                          mstrShowNeigbor.append("\n  Simple password authentication enabled");
                        }
                        else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                          mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                          if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                            String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                            mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
                          }
                          else {
                            mstrShowNeigbor.append("     No key configured , using default key id  0");
                          }
                        }
                      }
                      mstrShowNeigbor.append("\n");
                    }// else if ends here
                  }
                }
              }
              // An interface enabled in the area but without an adjacency gets a block with zero
              // neighbours, provided word 6 names this interface and its area id equals the area
              // being scanned.
              if (!isNebr && isInOspfNetworkTable) {
                boolean interfaceExist = false;
                if (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))) {
                  if (ausdActiveInterface.getMstrAreaId() != null && ausdActiveInterface.getMstrAreaId().equals(areaId)) {
                    if ((ausdActiveInterface.getType() == 'f' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 'f')) && //Fastethernet
                        (command[5].equalsIgnoreCase("FastEthernet")
                            && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))))) {
                      String drOrBdr = null;
                      // drOrBdr only gates the hello and trailer lines: the stored state first,
                      // then "DOWN" for administratively down, then the raw status.
                      if (ausdActiveInterface.getMstrState()!=null) {
                        drOrBdr = ausdActiveInterface.getMstrState();
                      }
                      else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
                        drOrBdr = "DOWN";
                      }
                      else if (ausdActiveInterface.getStatus()!=null) {
                        drOrBdr = ausdActiveInterface.getStatus();
                      }
                      String interfaceType = "FastEthernet" + ausdActiveInterface.getMStrKey().substring(1);
                      mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " +
                          ausdActiveInterface.getProtocolStatus() + "\n");
                      if (isIpv6) {
                        mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() +
                            ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                        mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                      }
                      else if (isIp) {
                        mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ","
                            + " Area " + areaId + "\n");
                        mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + "BROADCAST" + "," + " Cost: " +
                            ausdActiveInterface.getMstrInterfaceCost() + "\n");
                      }
                      astrState = (ausdActiveInterface.getOspfnetwrkpriority().equals("0")) ? "DROTHER" : ausdActiveInterface.getMstrState();
                      if (astrState != null && astrState.indexOf("DRO") != -1) astrState = "DROTH";
                      else if (!ausdActiveInterface.getStatus().equalsIgnoreCase("up")) astrState = "DOWN";
                      else if (astrState == null) astrState = "";
                      mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " + astrState
                          + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
                      InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                      if (stateInterfaceVO != null) {
                        if (isIpv6) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                            + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                        else if (isIp) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                            + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                      }
                      else mstrShowNeigbor.append("  No designated router on this network \n");
                      stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                      if (stateInterfaceVO != null) {
                        if (isIpv6) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                            + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                        else if (isIp) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                            + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                      }
                      else mstrShowNeigbor.append("  No backup designated router on this network \n");
                      if (isIpv6) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
                      else if (isIp) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
                      // A DOWN interface stops after the timer line, with no hello, flood,
                      // neighbour or authentication lines.
                      if (!drOrBdr.equalsIgnoreCase("DOWN")) {
                        if (!isIpv6 && ausdActiveInterface.isPassive() || isIpv6 && ausdActiveInterface.isIpv6Passive()) mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
                        else {
                          if (isIpv6) mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
                          else {
                            mstrShowNeigbor.append("    oob-resync timeout 40 \n");
                            mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                          }
                        }
                        mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
                        mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
                        mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
                        mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
                        mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
                        mstrShowNeigbor.append("  Neighbor Count is " + 0 + ", " + "Adjacent neighbor count is " + 0+"\n");
                        mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                        if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                          if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                            mstrShowNeigbor.append("\n  Simple password authentication enabled");
                          }
                          else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                              String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                              mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
                            }
                            else {
                              mstrShowNeigbor.append("     No key configured , using default key id  0");
                            }
                          }
                        }
                        mstrShowNeigbor.append("\n");
                      }
                    } //Fastethernet end
                    else if ((ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 's')) && // Serial start
                        (command[5].equalsIgnoreCase("Serial")
                            && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))))) {
                      String networkType = "";
                      String mstrState = "";
                      // Serial state and network type: no state gives POINT_TO_POINT or the
                      // configured IPv4 link type; administratively down gives DOWN; frame-relay
                      // multipoint gives the stored state with NON BROADCAST; otherwise
                      // POINT_TO_POINT again.
                      if (ausdActiveInterface.getMstrState()==null) {
                        if (isIp) {
                          networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                          mstrState = networkType;
                        }
                        else {
                          mstrState = "POINT_TO_POINT";
                          networkType = "POINT_TO_POINT";
                        }
                      }
                      else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
                        mstrState = "DOWN";
                        if (isIp) {
                          networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                        }
                        else {
                          networkType = "POINT_TO_POINT";
                        }
                      }
                      else if (ausdActiveInterface.getFrameRelayLinkType() !=null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
                        mstrState = ausdActiveInterface.getMstrState();
                        if (isIp) {
                          networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                        }
                        else {
                          networkType = "NON BROADCAST";
                        }
                      }
                      else {
                        if (isIp) {
                          networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                          mstrState = networkType;
                        }
                        else {
                          mstrState = "POINT_TO_POINT";
                          networkType = "POINT_TO_POINT";
                        }
                      }
                      String interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
                      mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " +
                          ausdActiveInterface.getProtocolStatus() + "\n");
                      if (isIpv6) {
                        mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() +
                            ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                        mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type " + networkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                      }
                      else if (isIp) {
                        mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ","
                            + " Area " + areaId + "\n");
                        mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + networkType + "," + " Cost: " +
                            ausdActiveInterface.getMstrInterfaceCost() + "\n");
                      }
                      InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                      astrState = mstrState;
                      if (!ausdActiveInterface.getStatus().equalsIgnoreCase("up")) {
                        astrState = "DOWN";
                      }
                      else if (astrState == null) {
                        astrState = "";
                      }
                      if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() !=null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
                        mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " + astrState
                            + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
                        if (stateInterfaceVO != null) {
                          if (isIpv6) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                          else if (isIp) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                        }
                        else mstrShowNeigbor.append("  No designated router on this network \n");
                        stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                        if (stateInterfaceVO != null) {
                          if (isIpv6) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                          else if (isIp) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                        }
                        else mstrShowNeigbor.append("  No backup designated router on this network \n");
                      }
                      else {
                        mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " + astrState + "\n");
                      }
                      if (isIpv6) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
                      else if (isIp) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
                      if (!mstrState.equalsIgnoreCase("DOWN")) { //Which means there is no available neighbor for Down interface
                        if (!isIpv6 && ausdActiveInterface.isPassive() || isIpv6 && ausdActiveInterface.isIpv6Passive()) mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
                        else {
                          if (isIpv6) mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
                          else {
                            mstrShowNeigbor.append("    oob-resync timeout 40 \n");
                            mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                          }
                        }
                        mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
                        mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
                        mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
                        mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
                        mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
                        mstrShowNeigbor.append("  Neighbor Count is " + 0 + ", " + "Adjacent neighbor count is " + 0+"\n");
                        mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                        if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                          if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                            mstrShowNeigbor.append("\n  Simple password authentication enabled");
                          }
                          else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                              String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                              mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
                            }
                            else {
                              mstrShowNeigbor.append("     No key configured , using default key id  0");
                            }
                          }
                        }
                        mstrShowNeigbor.append("\n");
                      }
                    }// else if ends here
                  }
                }
                else if (command[6].indexOf(".") != -1 && ausdActiveInterface.getSubInfMap().containsKey(command[6].substring(command[6].indexOf(".") + 1))) {
                  // A word 6 containing "." names a sub-interface by the part after the dot; the
                  // parameter is reassigned to that sub-interface, so later areas and processes in
                  // this call also work on the sub-interface.
                  ausdActiveInterface = (InterfaceVO) ausdActiveInterface.getSubInfMap().get(command[6].substring(command[6].indexOf(".") + 1));
                  if (ausdActiveInterface.getMstrAreaId() != null && ausdActiveInterface.getMstrAreaId().equals(areaId)
                      && (ausdActiveInterface.getType() == 'f' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 'f')) &&
                      (command[5].equalsIgnoreCase("FastEthernet") && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))))) {
                    // drOrBdr is left null when the state is null and the status is not admin
                    // down, and the check further down then treats it as not DOWN.
                    String drOrBdr = null;
                    if (ausdActiveInterface.getMstrState()!=null) {
                      drOrBdr = ausdActiveInterface.getMstrState();
                    }
                    else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
                      drOrBdr = "DOWN";
                    }
                    String interfaceType = "FastEthernet" + ausdActiveInterface.getMStrKey().substring(1);
                    mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " +
                        ausdActiveInterface.getProtocolStatus() + "\n");
                    if (isIpv6) {
                      mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() +
                          ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                      mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                    }
                    else {
                      mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ","
                          + " Area " + areaId + "\n");
                      mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + "BROADCAST" + "," + " Cost: " +
                          ausdActiveInterface.getMstrInterfaceCost() + "\n");
                    }
                    mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " + ausdActiveInterface.getMstrState()
                        + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
                    InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                    if (stateInterfaceVO != null) {
                      if (isIpv6) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                          + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                      else mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                          + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                    }
                    else mstrShowNeigbor.append("  No designated router on this network\n");
                    stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                    if (stateInterfaceVO != null) {
                      if (isIpv6) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                          + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                      else mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                          + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                    }
                    else mstrShowNeigbor.append("  No backup designated router on this network\n");
                    if (isIpv6) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
                    else mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
                    if (!"DOWN".equalsIgnoreCase(drOrBdr)) {
                      if (!isIpv6 && ausdActiveInterface.isPassive() || isIpv6 && ausdActiveInterface.isIpv6Passive()) mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
                      else {
                        if (isIpv6) mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
                        else {
                          mstrShowNeigbor.append("    oob-resync timeout 40 \n");
                          mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                        }
                      }
                      mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
                      mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
                      mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
                      mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
                      mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
                      mstrShowNeigbor.append("  Neighbor Count is " + 0 + ", " + "Adjacent neighbor count is " + 0+"\n");
                      mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                      if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                        if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                          mstrShowNeigbor.append("\n  Simple password authentication enabled");
                        }
                        else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                          mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                          if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                            String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                            mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
                          }
                          else {
                            mstrShowNeigbor.append("     No key configured , using default key id  0");
                          }
                        }
                      }
                      mstrShowNeigbor.append("\n");
                    }
                  }
                }
                interfaceExist = true;
              }
              // After a requested area has been printed, the rest of this area map is skipped;
              // with no requested area containsKey("") fails unless a map has an empty key, and
              // every area is visited.
              if (areaMap.containsKey(commandAreaId)) {
                break;
              }
            }
          }
        }
      }
    }
    
 
    /**
     * Appends the OSPF detail block for one interface to mstrShowNeigbor. command[2] chooses the
     * family: "Ip" shows only processes whose key lacks "_ipv6", and "Ipv6" shows only keys
     * containing it. The router must have at least one OSPF process, because the first key is read
     * before any loop runs. A named area is taken from command[5] only when the first process key
     * is an IPv6 one, the command has exactly 7 words, and the last word is "interface". Otherwise
     * commandAreaId stays "" and every area is shown.
     *
     * Stateless helper that renders OSPF interface detail text for a router. It has no fields, so
     * being Serializable adds no state to a serialized object.
     */
    public void showOspfSubInt(Router activeRouter, InterfaceVO ausdActiveInterface,StringBuffer mstrShowNeigbor,String[] command) {
        /*OSPF processes of the router, each mapped to its list of areas*/
        Map processMap = activeRouter.getMpdOspfMap();
        // Process keys are copied to an array so the IPv6 check on processKeys[0] and the indexed
        // loop share one order.
        Set apdOspfAreaKeys = processMap.keySet();
        Object[] processKeys = apdOspfAreaKeys.toArray();
        InterfaceVO ausdConnectedInterface = null;
        OspfVO ausdOspfVO = null;
        OspfAdjacentTable ausdOspfAdjacentTable = null;
        String astrState = null;
        int nbrCount = 0;
        int adjcntNbrCount = 0;
        int seriaNbrCount = 0;
        String commandAreaId = "";        
        Map areaMap=null;
	String areaId = null;
        
        ArrayList ausdActiveList = null;// this list contains the neighbours in a particular ospf area
        ArrayList areaList = null;
        Iterator areaItr = null;
        areaId = null;
	boolean isNebr = false;
	
        /*Entry In ipv6 context of interface*/
        if(processKeys[0].toString().contains("_ipv6") 
                    && command.length == 7 && command[6].equals("interface"))
                commandAreaId = command[5];
        
            // Each process contributes only when its family matches word 2; its area list holds
            // maps from area id to area object.
            for (int i = 0; i< processKeys.length; i++) {
                Boolean isIpv6 = processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ipv6");
                Boolean isIp = !processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ip");
                areaList = (ArrayList) processMap.get(processKeys[i]); // List of ospf areas in a particular process
                for (int k = 0; k < areaList.size(); k++) {
                    if(isIpv6 || isIp){
                        areaMap = (HashMap) areaList.get(k); // contains details about a particular ospf area
                        areaItr = areaMap.keySet().iterator();
                        InterfaceVO tempOutgoingIntVO = null;
                        InterfaceVO tempConnectedVO = null;
                        Boolean isInOspfNetworkTable = false;
                        while (areaItr.hasNext()) {
                            isInOspfNetworkTable = false;
                            areaId = areaItr.next().toString(); // areaId containing in a particular area map
                            /*when the command names an area, only that area is shown*/

                            if (!commandAreaId.equals("")) {
                                // A requested area missing from this map ends the whole method,
                                // even if a later process holds it.
                                if (!areaMap.containsKey(commandAreaId)) {
                                    return;
                                }
                                areaId = commandAreaId;
                            }

                            ausdOspfVO = (OspfVO) areaMap.get(areaId); // ospfVO details in a particular ospf area

                            ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable(); // adjacency table of the area
                            nbrCount = ausdActiveList.size();
                            /*checking whether interface is present in a ospf network table or not
                             * and interface in the network table will be displayed*/
                            Iterator apdIterator = ausdOspfVO.getMpdOspfNetworkTable().keySet().iterator();
                            String apdIx = "";
                            String subNetwork = "";
                            // For IPv6 the interface's network is computed once from its
                            // addresses; for IPv4 it is recomputed per entry with that entry's
                            // mask.
                            if (isIpv6) {
                                subNetwork = getIpv6NetworkId(ausdActiveInterface);
                            }
                            while (apdIterator.hasNext()) {
                                apdIx = apdIterator.next().toString();
                                String subNetworkId = ausdOspfVO.getMpdOspfNetworkTable().get(apdIx).toString();
                                // The value after the first "*" of each stored network is passed
                                // as the mask; a value without "*" is passed whole because indexOf
                                // returns -1.
                                if (!isIpv6 && ausdActiveInterface.getMstrNetworkId() != null) {
                                    subNetwork = Validate.getSubNetwork(ausdActiveInterface.getIp(), subNetworkId.substring(subNetworkId.indexOf("*") + 1));
                                }
                                // Unlike showOspfSubIntSelected, the IPv6 match here does not
                                // check the interface key, so any interface on a listed network
                                // qualifies.
                                if (subNetwork != "" && subNetwork.equals(subNetworkId)) {
                                    isInOspfNetworkTable = true;
                                    break;
                                }
                            }



                            /* an interface key containing "." (a subinterface) is always treated as being in the network table */
                            if (ausdActiveInterface.getMStrKey().contains(".")) {
                                isInOspfNetworkTable = true;
                            }

                            tempOutgoingIntVO = null;
                            tempConnectedVO = null;
                            // Adjacent interfaces get the full block plus one neighbour line per
                            // adjacency; the block is only entered when the area has adjacencies
                            // and the interface is enabled in it.
                            if (ausdActiveList.size() > 0 && isInOspfNetworkTable) {
                                isNebr = false;
                                for (int j = 0; j < ausdActiveList.size(); j++) {
                                    ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList.get(j); // adjacent Entry For a interface
                                    InterfaceVO ausdOutgoingInterface = ausdOspfAdjacentTable.getOutgoingInterface(); // getting outgoing interface
                                    ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface(); // getting connected interface

                                    if (ausdActiveInterface == ausdOutgoingInterface) {
                                        isNebr = true;
                                        String interfaceType = null;
                                        // checking for interface type, for showing in CLI

                                        if (ausdActiveInterface.getType() == 'f' || (ausdActiveInterface.getParentInterfaceVO() == null ? false : ausdActiveInterface.getParentInterfaceVO().getType() =='f' )) {
                                            // FastEthernet is recognised by type 'f' on the
                                            // interface or on its parent, so sub-interfaces print
                                            // under their parent's type; the header prints once
                                            // per outgoing interface.
                                            if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {
                                                interfaceType = "FastEthernet" + ausdActiveInterface.getMStrKey().substring(1);
                                                mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
                                                if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
                                                    mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                                                    mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type BROADCAST,"  + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");

                                                } else {
                                                    // The IPv4 network type is BROADCAST unless an OSPF
                                                    // link type is configured, shown upper-cased with
                                                    // Locale.ENGLISH so the text does not depend on the
                                                    // default locale.
                                                    String mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType();
                                                    mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                    mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" +Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId+"\n");
                                                    mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + mstrNetworkType + "," +" Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");

                                                }
                                                // Priority "0" prints DROTHER; otherwise the stored
                                                // state is printed as is, which string concatenation
                                                // renders as "null" when unset.
                                                mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + (ausdActiveInterface.getOspfnetwrkpriority().equals("0") ? "DROTHER" : ausdActiveInterface.getMstrState()) + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority()+"\n");
                                                InterfaceVO tempVO = getDRInterfaceVo(activeRouter, ausdActiveInterface) ;

                                                // A DR whose priority is "0" is treated as absent;
                                                // for IPv6 no "No designated router" line is written
                                                // in that case or when no DR exists.
                                                if (tempVO != null && !tempVO.getOspfnetwrkpriority().equals("0")) {
                                                    if (isIpv6) {
                                                        mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                    } else {
                                                        mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp()+" \n");
                                                    }
                                                } else if(isIp) {
                                                    mstrShowNeigbor.append("  No designated router on this network \n");
                                                }

                                                tempVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                                                if (tempVO != null) {
                                                    if (isIpv6) {
                                                        mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", " + " local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                    } else if (isIp) {
                                                        mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                    }
                                                } else {
                                                    mstrShowNeigbor.append("  No backup designated router on this network \n");
                                                }

                                                if (isIpv6) {
                                                    mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 "+"\n");
                                                } else if (isIp) {
                                                    mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 "+"\n");
                                                }
                                                if (((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))) {
                                                    mstrShowNeigbor.append("    No Hellos (Passive interface) " +"\n");
                                                } else if (isIpv6) {
                                                    mstrShowNeigbor.append("    Hello due in 00:00:" +ausdActiveInterface.getDueIpv6Time()+"\n");
                                                } else {
                                                    mstrShowNeigbor.append("    oob-resync timeout 40 " +"\n");
                                                    mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                                                }
                                                mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) "+"\n");
                                                mstrShowNeigbor.append("  Index 1/2, flood queue length 0 " +"\n");
                                                mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec "+"\n");

                                                if (ausdActiveInterface.getMstrState() != null && ausdActiveInterface.getMstrState().equalsIgnoreCase("DROTHER") 
                                                        && ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) {
                                                    adjcntNbrCount++;
                                                }
                                                // The adjacent count comes from countNbrAdjecny,
                                                // which counts entries whose neighbour has a state
                                                // other than DROTHER.
                                                mstrShowNeigbor.append("  Neighbor Count is " + ausdActiveList.size() + "," + " Adjacent neighbor count is " + countNbrAdjecny(ausdActiveList)+"\n");
                                                tempOutgoingIntVO = ausdOutgoingInterface;
                                            }
                                            if (ausdConnectedInterface.getMstrState() != null 
                                                && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DR")) {
                                                mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Designated Router)\n");
                                            }else if (ausdConnectedInterface.getMstrState() != null
                                                    && ausdConnectedInterface.getMstrState().equalsIgnoreCase("BDR")) {
                                                mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Backup Designated Router)\n");
                                            }else {
                                                mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId())+"\n");
                                            }
                                            // the authentication summary follows the last neighbour of the list
                                            if(ausdActiveList.size()==j+1){
                                                mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                                                if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                                                    if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                                                        mstrShowNeigbor.append("\n  Simple password authentication enabled");
                                                    } else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                                                        mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                                                        if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                                                            String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                                                            mstrShowNeigbor.append("     Youngest key id is " +smallestKey);
                                                        } else {
                                                            mstrShowNeigbor.append("     No key configured , using default key id  0");
                                                        }
                                                    }
                                                }
                                                mstrShowNeigbor.append("\n");
                                            }
                                            
                                        } else if(ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() == null ? false : ausdActiveInterface.getParentInterfaceVO().getType()=='s')){

                                            // Serial headers are written once per outgoing
                                            // interface and always report one neighbour and one
                                            // adjacency.
                                            if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {
                                                seriaNbrCount ++;
                                                interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
                                                mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus()+"\n");
                                                
                                                if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
                                                    mstrShowNeigbor.append("  Link Local Address "+ ausdActiveInterface.getIpv6Info().getLinkLocalAddress()+ ", Interface Id "+ausdActiveInterface.getInterfaceId()+"\n");
                                                } else {                                                    
                                                    mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" +Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId+"\n");
                                                }
                                                InterfaceVO tempVO = getDRInterfaceVo(activeRouter, ausdActiveInterface) ;
                                                // Only frame-relay multipoint serial links carry
                                                // DR/BDR lines; the state printed for them is the
                                                // raw stored state.
                                                if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {

                                                    String mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType();
                                                    mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);

                                                    if (isIpv6) {
                                                        mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type NON BROADCAST,"  + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                                                    } else if (isIp) {
                                                        mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + mstrNetworkType + "," +" Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");
                                                    }

                                                    mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + ausdActiveInterface.getMstrState() + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority()+"\n");

                                                    if (tempVO != null) {
                                                        if (isIpv6) {
                                                            mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                        } else {
                                                            mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                        }
                                                    } else {
                                                        mstrShowNeigbor.append("  No designated router on this network \n");
                                                    }

                                                    tempVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                                                    if (tempVO != null) {

                                                        if (isIpv6) {
                                                            mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                        } else {
                                                            mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                        }

                                                    } else {
                                                        mstrShowNeigbor.append("  No backup designated router on this network \n");
                                                    }
                                                } else {

                                                    String mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType();
                                                    mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                    if (isIpv6) {
                                                        mstrShowNeigbor.append(" Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type POINT_TO_POINT," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                                                    } else if (isIp) {
                                                        mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + mstrNetworkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");
                                                    }
                                                    mstrShowNeigbor.append("  Transmit Delay is 1 sec, State POINT_TO_POINT,\n");

                                                }
                                                
                                                
                                                if(isIpv6){
                                                    mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnIpv6OspfHelloInterval()+", Dead "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 "+"\n");
                                                }                                                
                                                else if(isIp){ 
                                                    mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnOspfHelloInterval()+", Dead "+ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 " +"\n");
                                                }
                                                if (((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))) {
                                                  mstrShowNeigbor.append("    No Hellos (Passive interface) " +"\n");
                                                } else if (isIpv6) {
                                                        mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueIpv6Time()+"\n");
                                                } else {                                                
                                                    mstrShowNeigbor.append("    oob-resync timeout 40 " +"\n");
                                                    mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                                                }
                                                mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) "+"\n");
                                                mstrShowNeigbor.append("  Index 1/2, flood queue length 0 "+"\n");
                                                mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) " +"\n");
                                                mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 " +"\n");
                                                mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec "+"\n");
                                                mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1"+"\n");
                                                 tempOutgoingIntVO = ausdOutgoingInterface;
                                            }
                                             // The neighbour id comes from the neighbour's map
                                             // under this router's process key, and the suppress
                                             // and authentication lines follow each serial
                                             // neighbour.
                                             mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(processKeys[i])+"\n");
                                             mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                                             if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                                                        if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                                                            mstrShowNeigbor.append("\n  Simple password authentication enabled");
                                                        } else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                                                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                                                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                                                               String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                                                               mstrShowNeigbor.append("     Youngest key id is " +smallestKey);
                                                            } else {
                                                                 mstrShowNeigbor.append("     No key configured , using default key id  0");
                                                            }
                                                        }
                                                }
                                            mstrShowNeigbor.append("\n");

                                        }
                                    }
                                }

                            }
                            // With no adjacency, the interface is shown with zero neighbours only
                            // when its area id equals the area being scanned; FastEthernet,
                            // Loopback and serial are tried in that order.
                            if (!isNebr && isInOspfNetworkTable) {

                                if (ausdActiveInterface.getMstrAreaId() != null) {

                                    if (ausdActiveInterface.getMstrAreaId().equals(areaId)) {

                                        if (ausdActiveInterface.getType() == 'f'  || (ausdActiveInterface.getParentInterfaceVO() == null ? false : ausdActiveInterface.getParentInterfaceVO().getType() =='f' )) {

                                            String drIntState = null;
                                            // checking for interface type, for showing in CLI
                                            if (ausdActiveInterface.getMstrState() != null) {
                                                // A stored state wins, with priority "0" shown as
                                                // DROTHER; otherwise administratively down gives
                                                // DOWN and any other status is shown as it is.
                                                drIntState = ausdActiveInterface.getOspfnetwrkpriority().equals("0") ? "DROTHER" : ausdActiveInterface.getMstrState();
                                            } else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
                                                drIntState = "DOWN";
                                            } else if(ausdActiveInterface.getStatus()!=null) {
                                                drIntState = ausdActiveInterface.getStatus();
                                            }   
                                            String interfaceType = "FastEthernet" + ausdActiveInterface.getMStrKey().substring(1);
                                            mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
                                             String mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType();
                                            mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ?"BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                            if (isIpv6) {
                                                mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                                                mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                                            } else if (isIp) {
                                                mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" +Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId+"\n");
                                                mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type "+mstrNetworkType+"," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");
                                            }                                            
                                            mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + drIntState + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority()+"\n");
                                            InterfaceVO tempVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

                                            if (tempVO != null) {
                                                if (isIpv6) {
                                                    mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                } else if (isIp) {
                                                    mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                }
                                            } else {
                                                mstrShowNeigbor.append("  No designated router on this network \n");
                                            }

                                            tempVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                                            if (tempVO != null) {

                                                if (isIpv6) {
                                                    mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                } else if (isIp) {
                                                    mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                }
                                            } else {
                                                mstrShowNeigbor.append("  No backup designated router on this network \n");
                                            }
                                            if (isIpv6) {
                                                mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 "+"\n");
                                            } else if (isIp) {
                                                mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 "+"\n");
                                            }

                                            // A DOWN or absent state ends the block after the
                                            // timer line.
                                            if (drIntState != null && !drIntState.equalsIgnoreCase("DOWN")) {
                                                 if (((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))) {
                                                    mstrShowNeigbor.append("    No Hellos (Passive interface) " +"\n");
                                                } else if (isIpv6) {
                                                    mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueIpv6Time()+"\n");
                                                } else {
                                                    mstrShowNeigbor.append("    oob-resync timeout 40 "+"\n");
                                                     mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                                                }
                                                mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) "+"\n");
                                                mstrShowNeigbor.append("  Index 1/2, flood queue length 0 "+"\n");
                                                mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec "+"\n");
                                                mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0"+"\n");
                                                mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                                                if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                                                        if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                                                            mstrShowNeigbor.append("\n  Simple password authentication enabled");
                                                        } else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                                                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                                                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                                                               String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                                                               mstrShowNeigbor.append("     Youngest key id is " +smallestKey);
                                                            } else {
                                                                 mstrShowNeigbor.append("     No key configured , using default key id  0");
                                                            }
                                                        }
                                                }
                                                mstrShowNeigbor.append("\n");


                                            }

                                        } 
                                        else if (ausdActiveInterface.getLocalInterfaceFullName().indexOf("Loopback") != -1) {
                                            // Loopbacks print a fixed LOOPBACK network type and
                                            // the stub-host line; they get no DR, timer or
                                            // neighbour lines.
                                            String interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
                                            mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
                                            if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
                                                mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                                                mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type LOOPBACK," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                                            } else {
                                                mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" +Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId+"\n");
                                                mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type LOOPBACK," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");
                                            }
                                            mstrShowNeigbor.append("  Loopback interface is treated as a stub Host \n");
                                        }
                                        else if (ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() == null ? false : ausdActiveInterface.getParentInterfaceVO().getType() =='s' )) {
                                             String mstrNetworkType = "";
                                             String mstrState = "";
                                            // Serial state and type follow the same table as
                                            // showOspfSubIntSelected: no state gives
                                            // POINT_TO_POINT or the configured IPv4 link type,
                                            // administratively down gives DOWN, multipoint gives
                                            // the stored state with NON BROADCAST, else
                                            // POINT_TO_POINT.
                                            if (ausdActiveInterface.getMstrState() == null) {
                                                if (isIpv6) {
                                                    mstrState = "POINT_TO_POINT";
                                                    mstrNetworkType = "POINT_TO_POINT";
                                                } else if (isIp) {
                                                    mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                    mstrState = mstrNetworkType;
                                                }

                                            } else {
                                                if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
                                                    mstrState = "DOWN";
                                                    if(isIpv6)
                                                        mstrNetworkType = "POINT_TO_POINT";
                                                    else if(isIp){
                                                        mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("")?"POINT_TO_POINT":ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                    
                                                    }
                                                } else if (ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
                                                    mstrState = ausdActiveInterface.getMstrState();
                                                    if (isIpv6) {
                                                        mstrNetworkType = "NON BROADCAST";
                                                    } else if (isIp) {
                                                        mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                    }
                                                } else {
                                                    if (isIpv6) {
                                                        mstrState = "POINT_TO_POINT";
                                                        mstrNetworkType = "POINT_TO_POINT";
                                                    } else if (isIp) {
                                                        mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                        mstrState = mstrNetworkType;
                                                    }
                                                }
                                            }

                                            String interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
                                            mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
                                            if (isIpv6) {
                                                mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId()+"\n");
                                                mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type "+mstrNetworkType+"," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                                            } else if (isIp) {
                                                mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" +Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId+"\n");
                                                mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type "+mstrNetworkType+"," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");
                                            }
                                            InterfaceVO tempVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                                            if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {

                                                mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority()+"\n");

                                                if (tempVO != null) {
                                                    if (isIpv6) {
                                                        mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                    } else if (isIp) {
                                                        mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                    }
                                                } else {
                                                    mstrShowNeigbor.append("  No designated router on this network \n");
                                                }

                                                tempVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                                                if (tempVO != null) {

                                                    if (isIpv6) {
                                                        mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                    } else if (isIp) {
                                                        mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                    }
                                                } else {
                                                    mstrShowNeigbor.append("  No backup designated router on this network \n");
                                                }
                                            }else{
                                                mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + "\n");
                                            }
                                           

                                            if (isIpv6) {
                                                mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 "+"\n");
                                            } else if (isIp) {
                                                mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 "+"\n");
                                            }
                                            // A DOWN state ends the block after the timer line,
                                            // leaving out the hello, neighbour and authentication
                                            // lines.
                                            if (!mstrState.equalsIgnoreCase("DOWN")) {
                                                 if (((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))) {
                                                   mstrShowNeigbor.append("    No Hellos (Passive interface) "+"\n");
                                                } else if (isIpv6) {
                                                    mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueIpv6Time()+"\n");
                                                } else {
                                                    mstrShowNeigbor.append("    oob-resync timeout 40 "+"\n");
                                                    mstrShowNeigbor.append("    Hello due in 00:00:" +ausdActiveInterface.getDueTime()+"\n");
                                                }
                                                mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) "+"\n");
                                                mstrShowNeigbor.append("  Index 1/2, flood queue length 0 "+"\n");
                                                mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec "+"\n");
                                                mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0"+"\n");
                                                mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                                                if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                                                        if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                                                            mstrShowNeigbor.append("\n  Simple password authentication enabled");
                                                        } else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                                                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                                                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                                                               String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                                                               mstrShowNeigbor.append("     Youngest key id is " +smallestKey);
                                                            } else {
                                                                 mstrShowNeigbor.append("     No key configured , using default key id  0");
                                                            }
                                                        }
                                                }
                                                mstrShowNeigbor.append("\n");


                                            }
                                        }
                                    }
                                }
                            }
                            // an area given in the command is shown only once
                            if (areaMap.containsKey(commandAreaId)) {
                                break;
                            }

                        }// while for area Map

                    }

                }// for  position of an area in a process

            }

    }
    /**
     * Appends one row of the brief interface table, padding each field with groups of four spaces
     * computed from the field's length; the caller supplies the neighbour and adjacency counts.
     */
    public void showSubIntBrif(InterfaceVO ausdActiveInterface,StringBuffer mstrShowNeigbor, int nbrCount, int adjcyCnt ){
        String tab1 = "";
        String interfaceType=null;
        interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
        String key1 = ausdActiveInterface.getMStrKey();
        String interfaceKey="";
        // The short name is "Lo" plus the key after its first "l" for loopbacks, else the first
        // two letters of the full name plus the key from its first "0"; "FastEthernet..." with a
        // key ending "0/1" gives "Fa0/1". A non-loopback key without "0" makes substring throw
        // StringIndexOutOfBoundsException.
        if(interfaceType.indexOf("Loopback")!=-1){
            interfaceKey = "Lo"+key1.substring(key1.indexOf("l")+1);
        }
        else
            interfaceKey=interfaceType.substring(0,2)+key1.substring(key1.indexOf("0"));
        tab1 ="";
        // The padding count is 2 minus length/8: "Fa0/1", 5 characters, gets two groups, 8 spaces;
        // a name of 8 to 15 characters gets one group, and 16 or more gets none.
        for(int nLoop=0;nLoop<2-(interfaceKey.trim().length())/8;nLoop++){
            tab1 +="    ";

        }
        mstrShowNeigbor.append(interfaceKey+tab1);

        tab1 ="";
        // The process id gets one group of four spaces when shorter than 8 characters and none
        // otherwise; the area id below follows the 2 minus length/8 rule.
        for(int nLoop=0;nLoop<1-(ausdActiveInterface.getMstrProcessId().trim().length())/8;nLoop++){
            tab1 +="    ";

        }
        mstrShowNeigbor.append(ausdActiveInterface.getMstrProcessId()+tab1);
        tab1 ="";
        for(int nLoop=0;nLoop<2-(ausdActiveInterface.getMstrAreaId().trim().length())/8;nLoop++){
            tab1 +="    ";

        }
        mstrShowNeigbor.append(ausdActiveInterface.getMstrAreaId()+tab1);
        tab1 ="";
        String ipMask = ausdActiveInterface.getIp()+"/"+Validate.ipPrefix(ausdActiveInterface.getSubnet());

       // The address column is padded by TabUtils for a three-tab field instead of the four-space
       // rule.
       tab1=TabUtils.getSpacesWithTabs(3,ipMask.toString().trim());

        mstrShowNeigbor.append(ipMask+tab1);
        tab1 ="";
        String cost = ausdActiveInterface.getMstrInterfaceCost();
        // Processes whose id contains "_ipv6" report the IPv6 cost instead of the IPv4 cost.
        if(ausdActiveInterface.getMstrProcessId().contains("_ipv6"))
            cost = ausdActiveInterface.getMstrInterfaceCostForIpv6();
        for(int nLoop=0;nLoop<1-(cost.trim().length())/8;nLoop++){
            tab1 +="    ";

        }
        mstrShowNeigbor.append(cost+tab1);

        // getDRInterfaceVo is called only for its side effect: if two subnet members claim DR, one
        // is demoted before this row reads the state.
        getDRInterfaceVo((Router)ausdActiveInterface.getParentDevice(),ausdActiveInterface);
        // States containing "DRO" shorten to "DROTH"; an interface that is not up shows DOWN; a
        // null state shows empty.
        String astrState=ausdActiveInterface.getMstrState();
        if(astrState!=null&&astrState.indexOf("DRO")!=-1)
            astrState="DROTH";
        else if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up"))
            astrState="DOWN";
        else if(astrState==null)
            astrState = "";

        tab1 ="";
        for(int nLoop=0;nLoop<1-(astrState.trim().length())/8;nLoop++){
            tab1 +="    ";

        }
        mstrShowNeigbor.append(astrState+tab1);

        // The last column is adjacent count then neighbour count, so 1 adjacent of 2 neighbours
        // prints "1/2".
        mstrShowNeigbor.append(adjcyCnt+"/"+nbrCount+"\n");
    }

    /**
     * Adds one row to seven column lists instead of padding inline; getSubIntBrifHeader aligns and
     * prints them later, so widths adapt to the longest entry.
     */
    public void showSubIntBrifNew(InterfaceVO ausdActiveInterface,StringBuffer mstrShowNeigbor, int nbrCount, int adjcyCnt ,ArrayList<String> col1,
                                  ArrayList<String> col2,ArrayList<String> col3,ArrayList<String> col4,ArrayList<String> col5,ArrayList<String> col6,ArrayList<String> col7){
        String tab1 = "";
        String interfaceType=null;
        interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
        String key1 = ausdActiveInterface.getMStrKey();
        String interfaceKey="";
        if(interfaceType.indexOf("Loopback")!=-1){
            interfaceKey = "Lo"+key1.substring(key1.indexOf("l")+1);
        }
        else
            interfaceKey=interfaceType.substring(0,2)+key1.substring(key1.indexOf("0"));
        col1.add(interfaceKey);

        // The "_ipv6" suffix is stripped: "10_ipv6" shows as "10", and an IPv4 id is unchanged.
        col2.add(ausdActiveInterface.getMstrProcessId().split("_ipv6")[0]);
        col3.add(ausdActiveInterface.getMstrAreaId());
        String ipMask = "";
        // IPv6 rows show the interface id in place of address/prefix.
        if(ausdActiveInterface.getMstrProcessId().contains("_ipv6"))
            ipMask = ausdActiveInterface.getInterfaceId();
        else
            ipMask = ausdActiveInterface.getIp()+"/"+Validate.ipPrefix(ausdActiveInterface.getSubnet());
        col4.add(ipMask);
        if(ausdActiveInterface.getMstrProcessId().contains("_ipv6"))
            col5.add(ausdActiveInterface.getMstrInterfaceCostForIpv6());
        else
            col5.add(ausdActiveInterface.getMstrInterfaceCost());
        getDRInterfaceVo((Router)ausdActiveInterface.getParentDevice(),ausdActiveInterface);
        // Unlike showSubIntBrif, priority "0" forces DROTHER before shortening, so such an
        // interface prints "DROTH" even with another stored state.
        String astrState=ausdActiveInterface.getOspfnetwrkpriority().equals("0") ? "DROTHER" : ausdActiveInterface.getMstrState();
        if(astrState!=null&&astrState.indexOf("DRO")!=-1)
            astrState="DROTH";
        else if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up"))
            astrState="DOWN";
        else if(astrState==null)
            astrState = "";
        col6.add(astrState);
        col7.add(adjcyCnt+"/"+nbrCount);
    }

    public void getSubIntBrifHeader(StringBuffer mstrShowNeigbor,ArrayList<String> col1,
                                    ArrayList<String> col2,ArrayList<String> col3,ArrayList<String> col4,ArrayList<String> col5,ArrayList<String> col6,ArrayList<String> col7){
        // Each column is padded to a common width by TabUtils before printing; header rows from
        // showSubIntBrifHeader must already be in the lists so they are aligned with the data.
        TabUtils.addWhiteSpaces(col1);
        TabUtils.addWhiteSpaces(col2);
        TabUtils.addWhiteSpaces(col3);
        TabUtils.addWhiteSpaces(col4);
        TabUtils.addWhiteSpaces(col5);
        TabUtils.addWhiteSpaces(col6);
        TabUtils.addWhiteSpaces(col7);
        // Rows follow col1's size; every other list needs at least as many entries or get throws
        // IndexOutOfBoundsException.
        for(int i=0;i<col1.size();i++){
            mstrShowNeigbor.append(col1.get(i)+"\t");
            mstrShowNeigbor.append(col2.get(i)+"\t");
            mstrShowNeigbor.append(col3.get(i)+"\t");
            mstrShowNeigbor.append(col4.get(i)+"\t");
            mstrShowNeigbor.append(col5.get(i)+"\t");
            mstrShowNeigbor.append(col6.get(i)+"\t");
            mstrShowNeigbor.append(col7.get(i)+"\n");
        }

    }

    public void showSubIntBrifHeader(String headerName,ArrayList<String> col1,
                                     ArrayList<String> col2,ArrayList<String> col3,ArrayList<String> col4,ArrayList<String> col5,ArrayList<String> col6,ArrayList<String> col7){
        String hdrNm;
        String tab1 = "";
        int i=1;
        // Header tokens are split on "|" and dealt into columns 1 to 7 in order:
        // "Interface|PID|Area" fills col1 to col3. Tokens past the seventh are dropped, and
        // StringTokenizer skips empty tokens, so "a||b" yields only two.
        StringTokenizer stringTokenizer = new StringTokenizer(headerName,"|");
        while (stringTokenizer.hasMoreTokens()){
            hdrNm = stringTokenizer.nextToken();
            switch(i){

                case 1: col1.add(hdrNm);
                    break;
                case 2: col2.add(hdrNm);
                    break;
                case 3:col3.add(hdrNm);
                    break;
                case 4: col4.add(hdrNm);
                    break;
                case 5:col5.add(hdrNm);
                    break;
                case 6: col6.add(hdrNm);
                    break;
                case 7: col7.add(hdrNm);
                    break;
            }
            i++;
        }

    }

    /**
     * Area object found by the last selfEntryInTopo call on this instance; copyFromNebrToTopo
     * reads its process id to choose IPv6 or IPv4 cost, so selfEntryInTopo must have found an area
     * first.
     */
    OspfVO ausdActiveOspfVO = null;
    OspfVO ausdConnectedOspfVO = null;
    boolean isExist=false;



    /**To make sure a self entry exist in the topology table itself.**/
    public void selfEntryInTopo(InterfaceVO outgoingInterfaceVO){
            int interfaceType = outgoingInterfaceVO.getLocalInterfaceFullName().indexOf("Loopback");

            String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();

            Router activeRouter = (Router) outgoingInterfaceVO.getParentDevice();

            Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
            ArrayList ougoingOspfAreaArrList = null;
            Map outgoingAreaMap = null;

            String astrOugoingProcessId = outgoingInterfaceVO.getMstrProcessId();
            // The area object is searched in the outgoing interface's own process and area; a
            // process absent from the map leaves the list null and nothing is added.
            ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);
            /**Getting the ospf vo in the topo table itself from where interface is going out.**/
            //search the areas of the outgoing interface's process.
            int l=0 ;

            boolean isExist = false;
            if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0){
                for(l=0;l<ougoingOspfAreaArrList.size();l++){
                    outgoingAreaMap= (HashMap) ougoingOspfAreaArrList.get(l);
                    // This writes the field, not a local, so the last lookup stays visible to
                    // copyFromNebrToTopo, even when it is null because the last map lacked the
                    // area.
                    ausdActiveOspfVO = (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
                    if(ausdActiveOspfVO!=null){
                        isExist= true;
                        break;
                    }
                }

            }
            if(isExist){
                boolean isEntryExist = false;
                /**Self entry in topo table.**/
                ArrayList<OspfTopologyTable> outgoingTopoList = ausdActiveOspfVO.getMalOspfTopologyTable();
                int outgoingTopoSize =  outgoingTopoList.size();
                OspfTopologyTable audOutgoingTopologyTable = null;
                for(int out = 0 ; out < outgoingTopoSize ; out++ ){
                    audOutgoingTopologyTable = (OspfTopologyTable)outgoingTopoList.get(out);
                    // A self entry is one whose outgoing, via and connected interfaces are all
                    // this interface object, compared by identity; only one such entry is ever
                    // added.
                    if(audOutgoingTopologyTable!=null&&
                            outgoingInterfaceVO == audOutgoingTopologyTable.getOutgoingInterface()&&
                            outgoingInterfaceVO == audOutgoingTopologyTable.getMudVia()&&
                            outgoingInterfaceVO == audOutgoingTopologyTable.getConnectedInterface()  ){
                        isEntryExist = true;
                        break;
                    }
                }
                if(!isEntryExist){

                    // The cost is the IPv4 interface cost unless the area object's process id
                    // contains "_ipv6"; it is stored as a string.
                    String cost = outgoingInterfaceVO.getMstrInterfaceCost();
                    if(ausdActiveOspfVO.getMstrProcessId()!=null ){
                        if(ausdActiveOspfVO.getMstrProcessId().contains("_ipv6"))
                            cost = outgoingInterfaceVO.getMstrInterfaceCostForIpv6();
                    }
                    ausdActiveOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(outgoingInterfaceVO,
                            outgoingInterfaceVO,outgoingInterfaceVO,String.valueOf(cost)));
                }
            }
    }

    public boolean isSwitchToRouter(InterfaceVO outgoingIntVO){
        // Only a link whose far end sits on a Switch is examined; any other peer, or no peer,
        // gives false.
        if(outgoingIntVO.getConnectedInterface()!=null && outgoingIntVO.getConnectedInterface().getParentDevice() instanceof Switch ){
            Switch switchDevice = (Switch)outgoingIntVO.getConnectedInterface().getParentDevice();
            InterfaceVO intVO;
            // true if another port of the switch leads to a router
            for (String key : switchDevice.getPorts().keySet()) {
                intVO = switchDevice.getPorts().get(key);
                // A match needs a port of that switch, other than the one this interface plugs
                // into, whose far end is a Router; the first such port returns true.
                if (intVO.getParentDevice() == switchDevice && intVO.getParentDevice() instanceof  Switch && intVO.getConnectedInterface() != null
                && intVO.getConnectedInterface().getParentDevice() instanceof Router && intVO!=outgoingIntVO.getConnectedInterface()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void removeFromConnected(ArrayList<OspfTopologyTable> topoList,String astrOutgoingAreaId) {
        // For each topology entry, the router behind its via interface has, in every process, the
        // first area map holding the given area cleared and refilled from its neighbour table.
        for (OspfTopologyTable ospfTopologyTable : topoList){

            InterfaceVO interfaceVO = ospfTopologyTable.getMudVia();
            Router activeRouter = (Router) interfaceVO.getParentDevice();
            Map<String,ArrayList> ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
            ArrayList ougoingOspfAreaArrList = null;
            Map outgoingAreaMap = null;
            OspfVO ausdConOspfVO = null;

           for(String processKey : ougoingOspfProcessMap.keySet()){
               ougoingOspfAreaArrList = ougoingOspfProcessMap.get(processKey);
               if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0){
                   for(int l=0;l<ougoingOspfAreaArrList.size();l++){
                       outgoingAreaMap= (HashMap) ougoingOspfAreaArrList.get(l);
                       ausdConOspfVO = (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
                       if(ausdConOspfVO!=null){
                           // Clearing before copyFromNebrToTopo leaves only directly adjacent
                           // neighbours in the table; copyFromNebrToTopo reads the field
                           // ausdActiveOspfVO for the cost family.
                           ausdConOspfVO.getMalOspfTopologyTable().clear();
                           copyFromNebrToTopo(ausdConOspfVO);
                           break;
                       }
                   }
               }
            }
        }
    }
    /**Copy the entries present in the neighbor table to topology.**/
    public  void copyFromNebrToTopo(OspfVO ausdOspfVO){
        boolean isEntryExist =false;
        // Each adjacency becomes an entry of outgoing, via = connected and reachable = connected,
        // added only when that exact triple is absent, so an adjacency listed twice yields one
        // entry.
        for (OspfAdjacentTable ospfAdjacentTable : ausdOspfVO.getMalOspfAdjacentTable()){
            isEntryExist = isRechableExistInTopology(ausdOspfVO.getMalOspfTopologyTable(),ospfAdjacentTable.getOutgoingInterface(),
                    ospfAdjacentTable.getConnectedInterface() , ospfAdjacentTable.getConnectedInterface());
            String cost = ospfAdjacentTable.getOutgoingInterface().getMstrInterfaceCost();
            // The IPv6 test uses the field ausdActiveOspfVO, not the argument, so a null field
            // throws NullPointerException here.
            if(ausdActiveOspfVO.getMstrProcessId().contains("_ipv6"))
                 cost = ospfAdjacentTable.getOutgoingInterface().getMstrInterfaceCostForIpv6();
            if(!isEntryExist)
                 ausdOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(ospfAdjacentTable.getOutgoingInterface(),
                         ospfAdjacentTable.getConnectedInterface(),
                         ospfAdjacentTable.getConnectedInterface(),
                                 cost));
        }
    }
    public static boolean isExist(ArrayList aalNbrList , InterfaceVO audConnectedInterafec ){
        String astrIp = audConnectedInterafec.getIp();
        char astrInter = audConnectedInterafec.getType();
        // An empty list returns true; otherwise true means the interface is not yet anyone's
        // connected side and false that it already is. A null list fails on size() in the loop.
        if(aalNbrList!=null&&aalNbrList.size()==0)
            return true;
        for(int i = 0 ; i < aalNbrList.size() ; i++){
            OspfAdjacentTable  audOspfAdjacentTable = (OspfAdjacentTable)aalNbrList.get(i);
            InterfaceVO audNberInterface = audOspfAdjacentTable.getConnectedInterface();
            if(audNberInterface==audConnectedInterafec)
                return false;
        }
        return true;
    }

    public InterfaceVO getBDRInterfaceVo(Router router, InterfaceVO interfaceVo) {
        Iterator subIterator = null;
        InterfaceVO audArrayIntObj = null;
        String astrOugoingState=null;
        // Looks the interface's IPv4 network up in the router's interface map and returns the
        // first BDR met in set order, or null.
        String netId = Validate.getNetwork(interfaceVo.getIp(),interfaceVo.getSubnet());
        if(router.getInterfaceMap().keySet().size()>0 && router.getInterfaceMap().get(netId)!=null){
            subIterator = ((Set) router.getInterfaceMap().get(netId)).iterator();
            while (subIterator.hasNext()) {
                audArrayIntObj = (InterfaceVO) subIterator.next();
                astrOugoingState=audArrayIntObj.getMstrState();
                if(astrOugoingState!=null&&astrOugoingState.equalsIgnoreCase("BDR")){
                    return audArrayIntObj;
                }
            }
        }
        // no IPv4 network: look the interface up by its IPv6 subnet
        if(netId.equals("0.0.0.0") && interfaceVo.getIpv6Info()!=null){
            String interfaceIp="";
            int interfaceMask=0;
            // The IPv6 key uses the first global address and prefix, or the link-local address
            // with 16, passed straight to Ipv6.getSubnetId.
            if(interfaceVo.getIpv6Info().getIpv6AddressList().size()==0) {
                interfaceIp=interfaceVo.getIpv6Info().getLinkLocalAddress();
                interfaceMask=16;
            } else {
                interfaceIp=((IPV6AddressVO) interfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
                interfaceMask=((IPV6AddressVO) interfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Mask();
            }
            netId = Ipv6.getSubnetId(interfaceIp, interfaceMask);
            if(router.getInterfaceMap().keySet().size()>0 && router.getInterfaceMap().get(netId)!=null){
                subIterator = ((Set) router.getInterfaceMap().get(netId)).iterator();
                while (subIterator.hasNext()) {
                    audArrayIntObj = (InterfaceVO) subIterator.next();
                    astrOugoingState=audArrayIntObj.getMstrState();
                    if(astrOugoingState!=null&&astrOugoingState.equalsIgnoreCase("BDR"))
                        return audArrayIntObj;
                }
            }
        }
        return null;
    }

	/** IP/Interface Utilities **/
	
	public InterfaceVO getDRInterfaceVo(Router router, InterfaceVO interfaceVo){
		String netId=null;
		String state=null;
		// The IPv4 network of the interface is the key into the router's subnet map built by
		// getInterfaceForDRBDRAlgo.
		netId= Validate.getNetwork(interfaceVo.getIp(), interfaceVo.getSubnet());
		if(router.getInterfaceMap().keySet().size()>0 && router.getInterfaceMap().get(netId)!=null){
			InterfaceVO fstDRInt = null;
			InterfaceVO secndDRInt = null;
			// Only the first two DR claimants in set order are seen; a third is ignored and left
			// as DR.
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
		// Null when neither the IPv4 nor the IPv6 key leads to a subnet set with a DR.
		return null;
	
}
	/**
	 * Pattern for getDate: 24-hour time of day only, with no date part.
	 */
	private final String DATE_FORMAT_NOW = "HH:mm:ss";

	public String getDate() {
		// Uses the default time zone, giving e.g. "14:05:09"; with no date part, values from
		// different days compare equal.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());

	}

		// Formats the time elapsed since the given millisecond timestamp as HH:mm:ss.
		public String TimeElaps(Long processCreationTime) {
			Long currentTime = System.currentTimeMillis();
			// Elapsed milliseconds are formatted as a GMT time of day, so 3,723,000 ms gives
			// "01:02:03"; a day or more wraps, so 25 hours gives "01:00:00".
			long elapsed =  currentTime - processCreationTime;
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("HH:mm:ss");
	        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
	        formatter.format(new Date(elapsed));
	        return formatter.format(new Date(elapsed));
		}

		// Finding out the RouterId according to lab pattern.
		
		public void algoForSelectRouterId(Router ausdRouter,String processId) {
				boolean selectRouterId=true;
				// The process id is recorded on the router before any check, even when no router
				// id can be chosen.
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
					// Outside a set command every addressed port is a candidate; inside one the
					// port must be up, unless the lab sequence is "75". Sub-interfaces below must
					// always be up and addressed.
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
				// With no candidate address routerId stays null, which leads to the NORTRID branch
				// below.
				if(ipAddressSet.size()>0){
					String loopbackIp = null;
					//Call autoCalculation method and get the LoopbackId
					 //If the MPD map contains the process-id then we need to consider, the existing Router-id which is present in the 
					// MPD map.
					if(ausdRouter.isLoopbackSet()){
						// A configured loopback is preferred: Validate.getLoopBackId supplies it,
						// and it replaces the address maximum below.
						loopbackIp = Validate.getLoopBackId(ausdRouter,ausdRouter.getMpdProcessRouterIdMap());
					}
					// An existing id is recomputed only while it is still the loopback or one of
					// the candidate addresses; otherwise selectRouterId turns false and the stored
					// id is left alone.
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
					
					
					// Selection is also skipped when the process already exists and the computed
					// id equals the stored one, so re-running a command does not reset the
					// process.
					if(selectRouterId ){
						// With no id, a NORTRID message is printed during a set command, and the
						// process is re-registered with a fresh creation time, an empty area list
						// replacing any existing one, and a null router id.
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
							// With an id, the creation time is refreshed, an area list is created
							// only if absent, and the id is stored.
							ausdRouter.getMpdProcessCreationMap().put(processId,System.currentTimeMillis());
							if(!ausdRouter.getMpdOspfMap().containsKey(processId)){
								ausdRouter.getMpdOspfMap().put(processId,new ArrayList<>());
							}
							ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
							
						}
					}
					Network netwok = null;
				// When the router holds an "ipv4" entry in its OSPF command map, a Network object
				// is constructed from it; whatever it does happens in its constructor.
				if(ausdRouter.getRouterOspfCommand().containsKey("ipv4")){
					 netwok = new Network(ausdRouter,ausdRouter.getRouterOspfCommand());
				}
	}
		
		public void algoForSelectIpv6RouterId(Router ausdRouter,String processId) {
			// The router's IPv6 process id is set first; an administratively set id for an
			// existing process is the starting value.
			ausdRouter.setMstrOspfIpv6ProcessId(processId);
			HashMap<String,InterfaceVO> ports=  ausdRouter.getPorts();
			Iterator<String> iterat = ports.keySet().iterator();
			String key=null;
			InterfaceVO interfaceVO;
			String routerId=null;
			if(ausdRouter.getMpdOspfMap()!=null && ausdRouter.getMpdOspfMap().containsKey(processId)
					 &&  ausdRouter.getAdminRouterIdMap().containsKey(processId)){
				routerId = 	ausdRouter.getAdminRouterIdMap().get(processId).toString();
			}
			Set<String> ipAddressSet = new HashSet<String>();
			while(iterat.hasNext()){
				key = iterat.next();
				interfaceVO= ports.get(key);
				// Candidates follow the IPv4 rules, except that there is no lab-sequence
				// exception.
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
					// A starting id is replaced only when the stored id is the loopback or a
					// candidate address; otherwise the administrative id stands. With no starting
					// id, the loopback or the address maximum is taken.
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
			
			// The NORTRID warning appears only in a set command, when the router's confirmation
			// flag is off, no id was found and the process is new; the process number is printed
			// without "_ipv6".
			if(ausdRouter.getCliDesign().inSetCommand && !ausdRouter.isBlConfMsg() && routerId == null && ausdRouter.getMpdOspfMap()!=null
					&& ! ausdRouter.getMpdOspfMap().containsKey(processId)){
				String msg  = "*"+ausdRouter.getLogFormattedDate()+": %OSPFv3-4-NORTRID: OSPFv3 Process "+processId.split("_ipv6")[0] + " could not pick a router-id," +
						" please configure manually";	
				ausdRouter.getCliDesign().restrictedCreatePrompt(msg);
			}
			// The creation time is kept from the first registration of the process.
			if(!ausdRouter.getMpdProcessCreationMap().containsKey(processId)){
				ausdRouter.getMpdProcessCreationMap().put(processId,System.currentTimeMillis());
			}
			// A null id or a new process gets a fresh, empty area list, so a null id also drops
			// existing areas; the id, even null, is then stored, which createIpv6OspfProcess
			// treats as a process that accepts no networks.
			if(routerId == null || ! ausdRouter.getMpdOspfMap().containsKey(processId)){
				ausdRouter.getMpdOspfMap().put(processId,new ArrayList<>());
			}
			ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
		}
		
		/**
		 * Returns "" for an empty set, "entryExist" when an entry with the same network, address
		 * and wildcard already has this area, "true" after moving such an entry to the new area
		 * with the old one saved as previous, and "false" when none matches. An entry in area 0
		 * asked for area 1 returns "true" and ends in area 1 with previous area 0.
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
					// A non-match only records "false"; the loop keeps looking, and a later match
					// overrides it.
					confilct = "false";
				}
			}
			return confilct;
		}

	
		
		/**
		 * Same outcomes as isAreaIdConflict, but an entry must also belong to the same interface
		 * key, compared ignoring case; the same network on another interface counts as a separate
		 * entry.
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
			// A null area object means there is nothing to clear, and no route is touched.
			if(ausdActiveOspfVO!=null){
				Router activeRouter = (Router)outgoingInterfaceVO.getParentDevice(); 
				// The outgoing interface's process id chooses the IPv6 or the IPv4 routing table.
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
							// Only routes whose algorithm marker is "O" are candidates for
							// removal.
							if(udRoute!=null && udRoute.getMstrAlgoUsed().equalsIgnoreCase("O")){
								InterfaceVO udVia = udRoute.getMudVia();
								// Both branches test the route's via interface against
								// connectedIntVo by identity.
								if(isConnected && udVia !=null){
									if(udVia == connectedIntVo){
										// This removes the whole classful entry, including its
										// non-OSPF routes, as soon as any OSPF route in it goes
										// via the connected interface; the entry's remaining
										// routes are then not scanned.
										iterat.remove();
										break;
									}
								} else if(udVia == connectedIntVo){
									iterat.remove();
									break;
								}
							}
						}
					}
					// The area's topology table is emptied after the IPv6 routes, and the method
					// returns before the IPv4 table is visited.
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
							// With isConnected, routes via connectedIntVo go; otherwise
							// isHelloInterval also removes routes via connectedIntVo, and without
							// it routes leaving through outgoingInterfaceVO. So (connOspfVO,
							// connectedVO, outIntVO, true, false) clears the neighbour's routes
							// via outIntVO, and (ausdActiveOspfVO, outIntVO, connectedVO, false,
							// false) clears this router's routes out of outIntVO.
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
				// The topology table is cleared wholesale; it is rebuilt elsewhere from the
				// remaining adjacencies.
				ausdActiveOspfVO.getMalOspfTopologyTable().clear();
			}
		}

	/**
	 * reconverseOspfNebrAreaConflict method will handle topology change when the
	 * adjacency between 2 OSPF interfaces goes down because of an area conflict,
	 * an authentication failure, a removed network, a passive interface, a
	 * hello/dead interval conflict, a removed process or an interface shutdown
	 */
	public void reconverseOspfNebrAreaConflict(InterfaceVO outIntVO, InterfaceVO realConnectedIntVO,
			boolean isAreaConflict, boolean isAuthFail, boolean isNetworkExist, boolean isPassive,
			boolean isHelloDeadConflict, boolean isProcessExist) {

		try {

			// The lock on the outgoing interface is required by the wait(1000) calls below: each
			// wait releases it for up to a second and then takes it back, and without owning it
			// wait would throw IllegalMonitorStateException.
			synchronized (outIntVO) {

				Router activeRouter = (Router) outIntVO.getParentDevice();
				String astrOutgoinProcessId = outIntVO.getMstrProcessId(); // process Id
				String areaId = "";

				// During an area conflict the interface already carries the new area, but its area
				// object is still filed under the previous one, so the lookup uses the previous
				// id.
				if (isAreaConflict) {
					areaId = outIntVO.getPrviousAreaId();
				} else {
					areaId = outIntVO.getMstrAreaId(); // OSPF Area Id
				}

				Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();

				ArrayList ougoingOspfAreaArrList = null;
				/* Check for the outgointerface process Id is there MAP */

				ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(astrOutgoinProcessId);

				Map outgoingAreaMap = null;

				OspfVO ausdActiveOspfVO = null;

				Router connectedRouter = null;

				boolean isExist = false;

				/* Get the outgoing Area object from the areaID to process Id */

				if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
					// The first map in the process's list that holds the area supplies the area
					// object; without one nothing is torn down.
					for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
						outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
						ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(areaId);
						if (ausdActiveOspfVO != null) {
							isExist = true;
							break;
						}
					}
				}

				InterfaceVO tempIntVO = null;

				InterfaceVO outgoingVO = null;
				InterfaceVO connectedVO = null;
				boolean remove = false;

				/*
				 * if existing we'll check for the Connected ARea Id from the
				 * out going OSPF Area object
				 */

				/*
				 * Same steps will be followed for connected Router, Interface,
				 * OSPF process from the in coming Interface
				 */

				if (isExist) {

					String outgoingNetwork = "";
					ArrayList<OspfAdjacentTable> outNeighborList = ausdActiveOspfVO.getMalOspfAdjacentTable();
					int i = 0;
					List<OspfAdjacentTable> tempList = new ArrayList<OspfAdjacentTable>();
					for (int j = 0; j < outNeighborList.size(); j++)
						tempList.add(outNeighborList.get(j));
					// iterate over a copy so that entries can be removed from outNeighborList
					List copy = new ArrayList<OspfAdjacentTable>(outNeighborList);
					// The neighbour list and its copy are both locked while adjacencies are
					// removed from the original, iterating the copy.
					synchronized (outNeighborList) {
						synchronized (copy) {
							Iterator<OspfAdjacentTable> it = copy.iterator();
							while (it.hasNext()) {
								OspfAdjacentTable ospfAdjacentTable = it.next();
								outgoingVO = ospfAdjacentTable.getOutgoingInterface();
								connectedVO = ospfAdjacentTable.getConnectedInterface();
								// The neighbour's parent is cast to Router, so an adjacency to
								// another device kind throws and ends the loop through the catch.
								connectedRouter = ((Router) connectedVO.getParentDevice());

								// These flags apply only to the adjacency pairing exactly these
								// two interfaces; a null or different realConnectedIntVO falls to
								// the process-removal and shutdown cases further down.
								if (outgoingVO == outIntVO && connectedVO == realConnectedIntVO) {

									if (isAreaConflict) {

										outIntVO.wait(1000);

										// The process's network statements are scanned for the one
										// just moved from areaId to the interface's current area.
										Set<OspfNetworkVO> networkList = (Set<OspfNetworkVO>) activeRouter
										.getOspfNetworkMap().get(astrOutgoinProcessId);

										for (OspfNetworkVO ospfNetworkVO : networkList) {

											if (outgoingVO.getIp() != "")
												outgoingNetwork = Validate.getNetwork(outgoingVO.getIp(),
														ospfNetworkVO.getNetworkMask());
											// A statement matches when the process is IPv6 or the
											// network equals the interface's network under the
											// statement mask, its area is the interface's new
											// area, and its recorded previous area equals areaId.
											// A statement moved from area "0" to "1" matches only
											// while areaId is "0" and the interface is in "1".
											if ((outgoingVO.getMstrProcessId().contains("_ipv6")
													|| outgoingNetwork.trim()
													.equals(ospfNetworkVO.getNetwrkId().toString()))
													&& outgoingVO.getMstrAreaId()
													.equals(ospfNetworkVO.getNetAreaId())
													&& areaId.equals(ospfNetworkVO.getNetPreviousAreaId())
													&& (realConnectedIntVO == connectedVO)) {

												// The old adjacency state printed in messages is
												// FULL, or 2Way when both ends are DROTHER.
												String mstrState = "FULL";

												if (outIntVO.getMstrState() != null) {
													if (outIntVO.getMstrState().equalsIgnoreCase("DROTHER"))
														if (connectedVO.getMstrState() != null) {
															if (connectedVO.getMstrState()
																	.equalsIgnoreCase("DROTHER"))
																mstrState = "2Way";
														}
												}

												// for getting the Neighbor router ID.
												OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

												// This router reports the neighbour going down and
												// the network's area change; for IPv6 processes the
												// "_ipv6" suffix is stripped from the printed
												// process number.
												if ((outIntVO.getMstrProcessId().contains("_ipv6"))) {
													// Code for OSPF process Id
													activeRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															"\n*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ outIntVO.getMstrProcessId()
															.split("_ipv6")[0]
																	+ ", Nbr "
																	+ connOspfVO
																	.getMstrRouterId()
																	+ " on "
																	+ outIntVO.getLocalInterfaceFullName()
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Interface down or detached \n"
																	+ "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPF-6-AREACHG: "
																	+ (outgoingNetwork) + "/"
																	+ Validate
																	.ipPrefix(outIntVO.getSubnet())
																	+ " changed from area " + areaId
																	+ " to area "
																	+ outIntVO.getMstrAreaId());
												} else {
													// Code for OSPF process Id
													activeRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															"\n*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ outIntVO.getMstrProcessId()
																	+ ", Nbr "
																	+ connOspfVO.getMstrRouterId()
																	+ " on "
																	+ outIntVO.getLocalInterfaceFullName()
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Interface down or detached \n"
																	+ "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPF-6-AREACHG: "
																	+ (outgoingNetwork) + "/"
																	+ Validate
																	.ipPrefix(outIntVO.getSubnet())
																	+ " changed from area " + areaId
																	+ " to area "
																	+ outIntVO.getMstrAreaId());
												}

												// The neighbour reports a dead-timer loss, naming
												// this router by the id stored for outIntVO's
												// process.
												if (connectedVO.getMstrProcessId().contains("_ipv6")) {
													connectedRouter.getCliDesign().restrictedCreatePrompt(
															"\n*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ connectedVO.getMstrProcessId()
															.split("_ipv6")[0]
																	+ ", "
																	+ "Nbr "
																	+ activeRouter
																	.getMpdProcessRouterIdMap()
																	.get(outIntVO
																			.getMstrProcessId())
																			+ " on "
																			+ connectedVO.getLocalInterfaceFullName()
																			+ " from " + mstrState
																			+ " to DOWN, Neighbor Down: Dead timer expired");
												} else {
													connectedRouter.getCliDesign()
													.restrictedCreatePrompt(
															"\n*"
															+ connectedRouter
															.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ connectedVO.getMstrProcessId()
																	+ ", "
																	+ "Nbr "
																	+ activeRouter
																	.getMpdProcessRouterIdMap()
																	.get(outIntVO
																			.getMstrProcessId())
																			+ " on "
																			+ connectedVO.getLocalInterfaceFullName()
																			+ " from " + mstrState
																			+ " to DOWN, Neighbor Down: Dead timer expired");
												}

												// Teardown order: the neighbour drops this interface
												// from its list and re-elects DR/BDR, the neighbour
												// loses routes via outIntVO, this router loses
												// routes leaving through outIntVO, and finally this
												// adjacency leaves the original list while the copy
												// keeps iterating.
												ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
												.getMalOspfAdjacentTable();

												removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO,
														false);

												ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

												ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false,
														false);

												if (outNeighborList.size() > 0) {
													outNeighborList.remove(ospfAdjacentTable);
												}

												// Only the first matching statement is handled per
												// adjacency.
												break;
											}

											// IPv6 networks
											if ((ospfNetworkVO.getNetIp().contains(":"))
													&& outgoingVO.getIpv6Info() != null) {

												// An IPv6 statement is also tested against each
												// global address of the interface with the same area
												// and previous-area conditions; this flag carries
												// the exit out to the statement loop.
												boolean whileLoopBreak = false;

												ArrayList<IPV6AddressVO> outIntfAddrs = outgoingVO.getIpv6Info()
												.getIpv6AddressList();

												Iterator<IPV6AddressVO> outIntfItr = outIntfAddrs.iterator();

												while (outIntfItr.hasNext()) {
													IPV6AddressVO outIntfVO = outIntfItr.next();
													outgoingNetwork = Validate.getIpv6Network(outIntfVO.getIpv6Address(),
															ospfNetworkVO.getNetworkMask());

													if ((outgoingNetwork.trim()
															.equals(ospfNetworkVO.getNetwrkId().toString())
															&& outgoingVO.getMstrAreaId().equals(
																	ospfNetworkVO.getNetAreaId())
																	&& areaId.equals(
																			ospfNetworkVO.getNetPreviousAreaId())
																			&& (realConnectedIntVO == connectedVO))) {

														String mstrState = "FULL";

														if (outIntVO.getMstrState() != null) {
															if (outIntVO.getMstrState()
																	.equalsIgnoreCase("DROTHER"))
																if (connectedVO
																		.getMstrState() != null) {
																	if (connectedVO.getMstrState()
																			.equalsIgnoreCase("DROTHER"))
																		mstrState = "2Way";
																}
														}
														// for getting the Neighbor router ID.
														OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

														if (outIntVO.getMstrProcessId().contains("_ipv6")) {

															activeRouter
															.getCliDesign()
															.restrictedCreatePrompt(
																	"\n*"
																	+ activeRouter
																	.getLogFormattedDate()
																	+ ": %OSPFv3-5-ADJCHG: Process "
																	+ outIntVO.getMstrProcessId()
																	.split("_ipv6")[0]
																			+ ", Nbr "
																			+ connOspfVO
																			.getMstrRouterId()
																			+ " on "
																			+ outIntVO.getLocalInterfaceFullName()
																			+ " from "
																			+ mstrState
																			+ " to DOWN, Neighbor Down: Interface down or detached \n"
																			+ "*"
																			+ activeRouter
																			.getLogFormattedDate()
																			+ ": %OSPFv3-5-AREACHG: "
																			+ (outgoingNetwork)
																			+ "/"
																			+ Validate
																			.ipPrefix(outIntVO.getSubnet())
																			+ " changed from area "
																			+ areaId
																			+ " to area "
																			+ outIntVO.getMstrAreaId());
														} else {
															activeRouter
															.getCliDesign()
															.restrictedCreatePrompt(
																	"\n*"
																	+ activeRouter
																	.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ outIntVO.getMstrProcessId()
																	+ ", Nbr "
																	+ connOspfVO
																	.getMstrRouterId()
																	+ " on "
																	+ outIntVO.getLocalInterfaceFullName()
																	+ " from "
																	+ mstrState
																	+ " to DOWN, Neighbor Down: Interface down or detached \n"
																	+ "*"
																	+ activeRouter
																	.getLogFormattedDate()
																	+ ": %OSPF-6-AREACHG: "
																	+ (outgoingNetwork)
																	+ "/"
																	+ Validate
																	.ipPrefix(outIntVO.getSubnet())
																	+ " changed from area "
																	+ areaId
																	+ " to area "
																	+ outIntVO.getMstrAreaId());
														}

														if (connectedVO.getMstrProcessId()
																.contains("_ipv6")) {
															connectedRouter
															.getCliDesign()
															.restrictedCreatePrompt(
																	"\n*"
																	+ connectedRouter
																	.getLogFormattedDate()
																	+ ": %OSPFv3-5-ADJCHG: Process "
																	+ connectedVO
																	.getMstrProcessId()
																	.split("_ipv6")[0]
																			+ ", "
																			+ "Nbr "
																			+ activeRouter
																			.getMpdProcessRouterIdMap()
																			.get(outIntVO
																					.getMstrProcessId())
																					+ " on "
																					+ connectedVO
																					.getLocalInterfaceFullName()
																					+ " from "
																					+ mstrState
																					+ " to DOWN, Neighbor Down: Dead timer expired");
														} else {
															connectedRouter
															.getCliDesign()
															.restrictedCreatePrompt(
																	"\n*"
																	+ connectedRouter
																	.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ connectedVO
																	.getMstrProcessId()
																	+ ", "
																	+ "Nbr "
																	+ activeRouter
																	.getMpdProcessRouterIdMap()
																	.get(outIntVO
																			.getMstrProcessId())
																			+ " on "
																			+ connectedVO
																			.getLocalInterfaceFullName()
																			+ " from "
																			+ mstrState
																			+ " to DOWN, Neighbor Down: Dead timer expired");
														}

														ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
														.getMalOspfAdjacentTable();

														removeFromConnectedNbrList(connectedNbrList, outIntVO,
																connectedVO, false);

														ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true,
																false);

														ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO,
																false, false);

														if (outNeighborList.size() > 0) {
															outNeighborList.remove(ospfAdjacentTable);
														}

														whileLoopBreak = true;
														break;

													}

												}// end of while
												if (whileLoopBreak)
													break;

											}

										}
									} else if (isAuthFail) {

										// Authentication failure: after the wait, the adjacency is
										// dropped on both sides with dead-timer messages.
										outIntVO.wait(1000);

										String mstrState = "FULL";

										if (outIntVO.getMstrState() != null) {
											if (outIntVO.getMstrState().equalsIgnoreCase("DROTHER"))
												if (connectedVO.getMstrState() != null) {
													if (connectedVO.getMstrState().equalsIgnoreCase("DROTHER"))
														mstrState = "2Way";
												}
										}

										OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

										// An adjacency whose neighbour area object or router id
										// cannot be found is skipped, and the next one is
										// examined.
										if (connOspfVO == null || connOspfVO.getMstrRouterId() == null)
											continue;

										if ((astrOutgoinProcessId.contains("_ipv6"))) {
											activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"\n*"
													+ activeRouter.getLogFormattedDate()
													+ ": %OSPFv3-5-ADJCHG: Process "
													+ astrOutgoinProcessId.split("_ipv6")[0]
															+ ", "
															+ "Nbr "
															+ connOspfVO.getMstrRouterId()
															+ " on "
															+ outIntVO.getLocalInterfaceFullName()
															+ " from "
															+ mstrState
															+ " to DOWN, Neighbor Down:Dead timer expired");
										} else {
											activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"\n*"
													+ activeRouter.getLogFormattedDate()
													+ ": %OSPF-5-ADJCHG: Process "
													+ (astrOutgoinProcessId)
													+ ", "
													+ "Nbr "
													+ connOspfVO.getMstrRouterId()
													+ " on "
													+ outIntVO.getLocalInterfaceFullName()
													+ " from "
													+ mstrState
													+ " to DOWN, Neighbor Down:Dead timer expired");
										}

										// The neighbour's message names this router by the router
										// id stored in this area object.
										if ((connectedVO.getMstrProcessId().contains("_ipv6"))) {
											connectedRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"\n*"
													+ connectedRouter.getLogFormattedDate()
													+ ": %OSPFv3-5-ADJCHG: Process "
													+ connectedVO.getMstrProcessId()
													.split("_ipv6")[0]
															+ ", "
															+ "Nbr "
															+ ausdActiveOspfVO.getMstrRouterId()
															+ " on "
															+ connectedVO.getLocalInterfaceFullName()
															+ " from "
															+ mstrState
															+ " to DOWN, Neighbor Down:Dead timer expired");
										} else {
											connectedRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"\n*"
													+ connectedRouter.getLogFormattedDate()
													+ ": %OSPF-5-ADJCHG: Process "
													+ connectedVO
													.getMstrProcessId()
													+ ", "
													+ "Nbr "
													+ ausdActiveOspfVO.getMstrRouterId()
													+ " on "
													+ connectedVO.getLocalInterfaceFullName()
													+ " from "
													+ mstrState
													+ " to DOWN, Neighbor Down:Dead timer expired");
										}

										removeFromConnectedNbrList(connOspfVO.getMalOspfAdjacentTable(), outIntVO,
												connectedVO, false);

										ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

										ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

										if (outNeighborList.size() > 0) {
											outNeighborList.remove(ospfAdjacentTable);
										}

									}

									else if (isNetworkExist) {

										// A removed network: after the wait, the process's
										// remaining statements decide the teardown.
										outIntVO.wait(1000);

										Set<OspfNetworkVO> networkList = (Set<OspfNetworkVO>) activeRouter
										.getOspfNetworkMap().get(astrOutgoinProcessId);

										// With no statements left, the adjacency is always torn
										// down, after a second wait.
										if (networkList == null || networkList.size() == 0) {

											outIntVO.wait(1000);

											if (outgoingVO.getMstrAreaId().equals(outIntVO.getMstrAreaId())
													&& realConnectedIntVO == connectedVO) {

												String mstrState = "FULL";

												if (outIntVO.getMstrState() != null) {
													if (outIntVO.getMstrState().equalsIgnoreCase("DROTHER"))
														if (connectedVO.getMstrState() != null) {
															if (connectedVO.getMstrState()
																	.equalsIgnoreCase("DROTHER"))
																mstrState = "2Way";
														}
												}

												OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

												if ((astrOutgoinProcessId.contains("_ipv6"))) {
													activeRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															"\n*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ astrOutgoinProcessId
															.split("_ipv6")[0]
																	+ ", "
																	+ "Nbr "
																	+ connOspfVO.getMstrRouterId()
																	+ " on "
																	+ outIntVO.getLocalInterfaceFullName()
																	+ " from "
																	+ mstrState
																	+ " to DOWN, Neighbor Down:Dead timer expired");
												} else {
													activeRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															"\n*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ (astrOutgoinProcessId)
															+ ", "
															+ "Nbr "
															+ connOspfVO.getMstrRouterId()
															+ " on "
															+ outIntVO.getLocalInterfaceFullName()
															+ " from "
															+ mstrState
															+ " to DOWN, Neighbor Down:Dead timer expired");
												}

												if ((connectedVO.getMstrProcessId().contains("_ipv6"))) {

													connectedRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															"\n*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ connectedVO
															.getMstrProcessId()
															.split("_ipv6")[0]
																	+ ", "
																	+ "Nbr "
																	+ ausdActiveOspfVO.getMstrRouterId()
																	+ " on "
																	+ connectedVO
																	.getLocalInterfaceFullName()
																	+ " from "
																	+ mstrState
																	+ " to DOWN, Neighbor Down:Dead timer expired");
												} else {
													connectedRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															"\n*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ connectedVO.getMstrProcessId()
															+ ", "
															+ "Nbr "
															+ ausdActiveOspfVO.getMstrRouterId()
															+ " on "
															+ connectedVO.getLocalInterfaceFullName()
															+ " from "
															+ mstrState
															+ " to DOWN, Neighbor Down:Dead timer expired");
												}

												ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
												.getMalOspfAdjacentTable();

												removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO,
														false);

												ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

												ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false,
														false);

												if (outNeighborList.size() > 0) {
													outNeighborList.remove(ospfAdjacentTable);
												}

											}

										} else {

											// Otherwise each statement whose area equals the
											// interface's area triggers a teardown, and an IPv6
											// statement also triggers one for each global address
											// that matches under the previous-area rule.
											for (OspfNetworkVO ospfNetworkVO : networkList) {

												// Only a dotted mask is used to compute the IPv4
												// network; an IPv6 prefix leaves the earlier value
												// in place.
												if (outgoingVO.getIp() != ""
														&& ospfNetworkVO.getNetworkMask().contains(".")) {
													outgoingNetwork = Validate.getNetwork(outgoingVO.getIp(),
															ospfNetworkVO.getNetworkMask());
												}

												if (outgoingVO.getMstrAreaId().equals(ospfNetworkVO.getNetAreaId())
														&& (realConnectedIntVO == connectedVO))

												{

													String mstrState = "FULL";

													if (outIntVO.getMstrState() != null) {
														if (outIntVO.getMstrState().equalsIgnoreCase("DROTHER"))
															if (connectedVO.getMstrState() != null) {
																if (connectedVO.getMstrState()
																		.equalsIgnoreCase("DROTHER"))
																	mstrState = "2Way";
															}
													}
													// for getting the Neighbor router ID.
													OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

													if ((astrOutgoinProcessId.contains("_ipv6"))) {
														activeRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																"\n*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPFv3-5-ADJCHG: Process "
																+ astrOutgoinProcessId
																.split("_ipv6")[0]
																		+ ", "
																		+ "Nbr "
																		+ connOspfVO
																		.getMstrRouterId()
																		+ " on "
																		+ outIntVO.getLocalInterfaceFullName()
																		+ " from "
																		+ mstrState
																		+ " to DOWN, Neighbor Down:Dead timer expired");
													} else {
														activeRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																"\n*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (astrOutgoinProcessId)
																+ ", "
																+ "Nbr "
																+ connOspfVO.getMstrRouterId()
																+ " on "
																+ outIntVO.getLocalInterfaceFullName()
																+ " from "
																+ mstrState
																+ " to DOWN, Neighbor Down:Dead timer expired");
													}

													if ((connectedVO.getMstrProcessId().contains("_ipv6"))) {

														connectedRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																"\n*"
																+ connectedRouter.getLogFormattedDate()
																+ ": %OSPFv3-5-ADJCHG: Process "
																+ connectedVO
																.getMstrProcessId()
																.split("_ipv6")[0]
																		+ ", "
																		+ "Nbr "
																		+ ausdActiveOspfVO.getMstrRouterId()
																		+ " on "
																		+ connectedVO
																		.getLocalInterfaceFullName()
																		+ " from "
																		+ mstrState
																		+ " to DOWN, Neighbor Down:Dead timer expired");
													} else {
														connectedRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																"\n*"
																+ connectedRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ connectedVO.getMstrProcessId()
																+ ", "
																+ "Nbr "
																+ ausdActiveOspfVO.getMstrRouterId()
																+ " on "
																+ connectedVO.getLocalInterfaceFullName()
																+ " from "
																+ mstrState
																+ " to DOWN, Neighbor Down:Dead timer expired");
													}

													ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
													.getMalOspfAdjacentTable();

													removeFromConnectedNbrList(connectedNbrList, outIntVO,
															connectedVO, false);

													ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

													ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false,
															false);

													if (outNeighborList.size() > 0) {
														outNeighborList.remove(ospfAdjacentTable);
													}

												}

												if ((ospfNetworkVO.getNetIp().contains(":"))
														&& outgoingVO.getIpv6Info() != null) {

													boolean whileLoopBreak = false;

													ArrayList<IPV6AddressVO> outIntfAddrs = outgoingVO.getIpv6Info()
													.getIpv6AddressList();

													Iterator<IPV6AddressVO> outIntfItr = outIntfAddrs.iterator();

													while (outIntfItr.hasNext()) {
														IPV6AddressVO outIntfVO = outIntfItr.next();
														outgoingNetwork = Validate.getIpv6Network(outIntfVO.getIpv6Address(),
																ospfNetworkVO.getNetworkMask());

														if (((outgoingVO.getMstrProcessId().contains("_ipv6")
																|| outgoingNetwork.trim()
																.equals(ospfNetworkVO.getNetwrkId().toString()))
																&& outgoingVO.getMstrAreaId()
																.equals(ospfNetworkVO.getNetAreaId())
																&& areaId.equals(ospfNetworkVO.getNetPreviousAreaId())
																&& (realConnectedIntVO == connectedVO))) {

															String mstrState = "FULL";

															if (outIntVO.getMstrState() != null) {
																if (outIntVO.getMstrState()
																		.equalsIgnoreCase("DROTHER"))
																	if (connectedVO
																			.getMstrState() != null) {
																		if (connectedVO.getMstrState()
																				.equalsIgnoreCase("DROTHER"))
																			mstrState = "2Way";
																	}
															}
															// for getting the Neighbor router ID.
															OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

															if ((outIntVO.getMstrProcessId().contains("_ipv6"))) {
																activeRouter
																.getCliDesign()
																.restrictedCreatePrompt(
																		"\n*"
																		+ activeRouter.getLogFormattedDate()
																		+ ": %OSPFv3-5-ADJCHG: Process "
																		+ outIntVO.getMstrProcessId()
																		.split("_ipv6")[0]
																				+ ", Nbr "
																				+ connOspfVO.getMstrRouterId()
																				+ " on "
																				+ outIntVO.getLocalInterfaceFullName()
																				+ " from "
																				+ mstrState
																				+ " to DOWN, Neighbor Down: Interface down or detached \n"
																				+ "*"
																				+ activeRouter
																				.getLogFormattedDate()
																				+ ": %OSPF-6-AREACHG: "
																				+ (outgoingNetwork)
																				+ "/"
																				+ Validate
																				.ipPrefix(outIntVO.getSubnet())
																				+ " changed from area "
																				+ areaId
																				+ " to area "
																				+ outIntVO.getMstrAreaId());
															} else {
																activeRouter
																.getCliDesign()
																.restrictedCreatePrompt(
																		"\n*"
																		+ activeRouter.getLogFormattedDate()
																		+ ": %OSPF-5-ADJCHG: Process "
																		+ outIntVO.getMstrProcessId()
																		+ ", Nbr "
																		+ connOspfVO
																		.getMstrRouterId()
																		+ " on "
																		+ outIntVO.getLocalInterfaceFullName()
																		+ " from "
																		+ mstrState
																		+ " to DOWN, Neighbor Down: Interface down or detached \n"
																		+ "*"
																		+ activeRouter
																		.getLogFormattedDate()
																		+ ": %OSPF-6-AREACHG: "
																		+ (outgoingNetwork)
																		+ "/"
																		+ Validate
																		.ipPrefix(outIntVO.getSubnet())
																		+ " changed from area "
																		+ areaId
																		+ " to area "
																		+ outIntVO.getMstrAreaId());
															}

															if (connectedVO.getMstrProcessId()
																	.contains("_ipv6")) {
																connectedRouter
																.getCliDesign()
																.restrictedCreatePrompt(
																		"\n*"
																		+ connectedRouter
																		.getLogFormattedDate()
																		+ ": %OSPFv3-5-ADJCHG: Process "
																		+ connectedVO
																		.getMstrProcessId()
																		.split("_ipv6")[0]
																				+ ", "
																				+ "Nbr "
																				+ activeRouter
																				.getMpdProcessRouterIdMap()
																				.get(outIntVO
																						.getMstrProcessId())
																						+ " on "
																						+ connectedVO
																						.getLocalInterfaceFullName()
																						+ " from "
																						+ mstrState
																						+ " to DOWN, Neighbor Down: Dead timer expired");
															} else {
																connectedRouter
																.getCliDesign()
																.restrictedCreatePrompt(
																		"\n*"
																		+ connectedRouter
																		.getLogFormattedDate()
																		+ ": %OSPF-5-ADJCHG: Process "
																		+ connectedVO
																		.getMstrProcessId()
																		+ ", "
																		+ "Nbr "
																		+ activeRouter
																		.getMpdProcessRouterIdMap()
																		.get(outIntVO
																				.getMstrProcessId())
																				+ " on "
																				+ connectedVO
																				.getLocalInterfaceFullName()
																				+ " from "
																				+ mstrState
																				+ " to DOWN, Neighbor Down: Dead timer expired");
															}

															ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
															.getMalOspfAdjacentTable();

															removeFromConnectedNbrList(connectedNbrList, outIntVO,
																	connectedVO, false);

															ospfTopoReConverse(connOspfVO, connectedVO, outIntVO,
																	true, false);

															ospfTopoReConverse(ausdActiveOspfVO, outIntVO,
																	connectedVO, false, false);

															if (outNeighborList.size() > 0) {
																outNeighborList.remove(ospfAdjacentTable);
															}

														}

													} // end of while

												}
											}

										}

									} else if (isPassive) {

										// Passive interface: after the wait the adjacency is
										// dropped with dead-timer messages on both routers.
										outIntVO.wait(1000);

										if (outgoingVO == outIntVO && realConnectedIntVO == connectedVO) {

											String mstrState = "FULL";

											if (outIntVO.getMstrState() != null) {
												if (outIntVO.getMstrState().equalsIgnoreCase("DROTHER"))
													if (connectedVO.getMstrState() != null) {
														if (connectedVO.getMstrState().equalsIgnoreCase("DROTHER"))
															mstrState = "2Way";
													}
											}

											OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

											if ((astrOutgoinProcessId.contains("_ipv6"))) {
												activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ activeRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ astrOutgoinProcessId.split("_ipv6")[0]
																+ ", " + "Nbr "
																+ connOspfVO.getMstrRouterId()
																+ " on "
																+ outIntVO.getLocalInterfaceFullName()
																+ " from "
																+ mstrState
																+ " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ activeRouter.getLogFormattedDate()
														+ ": %OSPF-5-ADJCHG: Process "
														+ (astrOutgoinProcessId)
														+ ", " + "Nbr "
														+ connOspfVO.getMstrRouterId()
														+ " on "
														+ outIntVO.getLocalInterfaceFullName()
														+ " from "
														+ mstrState
														+ " to DOWN, Neighbor Down:Dead timer expired");
											}

											if ((connectedVO.getMstrProcessId().contains("_ipv6"))) {
												connectedRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ connectedVO.getMstrProcessId()
														.split("_ipv6")[0]
																+ ", " + "Nbr "
																+ ausdActiveOspfVO.getMstrRouterId()
																+ " on "
																+ connectedVO.getLocalInterfaceFullName()
																+ " from "
																+ mstrState
																+ " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												connectedRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPF-5-ADJCHG: Process "
														+ connectedVO.getMstrProcessId()
														+ ", " + "Nbr "
														+ ausdActiveOspfVO.getMstrRouterId()
														+ " on "
														+ connectedVO.getLocalInterfaceFullName()
														+ " from "
														+ mstrState
														+ " to DOWN, Neighbor Down:Dead timer expired");
											}

											ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
											.getMalOspfAdjacentTable();

											removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO,
													false);

											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}

									} else if (isHelloDeadConflict) {
										// Hello/dead mismatch: same teardown, but
										// ospfTopoReConverse runs with isHelloInterval true, so
										// this router removes routes via the neighbour's interface
										// rather than routes leaving through its own.
										outIntVO.wait(1000);
										if (outgoingVO == outIntVO && realConnectedIntVO == connectedVO) {

											String mstrState = "FULL";

											if (outIntVO.getMstrState() != null) {
												if (outIntVO.getMstrState().equalsIgnoreCase("DROTHER"))
													if (connectedVO.getMstrState() != null) {
														if (connectedVO.getMstrState().equalsIgnoreCase("DROTHER"))
															mstrState = "2Way";
													}
											}

											OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

											if ((astrOutgoinProcessId.contains("_ipv6"))) {
												activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ activeRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ astrOutgoinProcessId.split("_ipv6")[0]
																+ ", " + "Nbr "
																+ connOspfVO.getMstrRouterId()
																+ " on "
																+ outIntVO.getLocalInterfaceFullName()
																+ " from "
																+ mstrState
																+ " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ activeRouter.getLogFormattedDate()
														+ ": %OSPF-5-ADJCHG: Process "
														+ astrOutgoinProcessId
														+ ", " + "Nbr "
														+ connOspfVO.getMstrRouterId()
														+ " on "
														+ outIntVO.getLocalInterfaceFullName()
														+ " from "
														+ mstrState
														+ " to DOWN, Neighbor Down:Dead timer expired");
											}

											if ((connectedVO.getMstrProcessId().contains("_ipv6"))) {
												connectedRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ connectedVO.getMstrProcessId()
														.split("_ipv6")[0]
																+ ", " + "Nbr "
																+ ausdActiveOspfVO.getMstrRouterId()
																+ " on "
																+ connectedVO.getLocalInterfaceFullName()
																+ " from "
																+ mstrState
																+ " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												connectedRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPF-5-ADJCHG: Process "
														+ connectedVO.getMstrProcessId()
														+ ", " + "Nbr "
														+ ausdActiveOspfVO.getMstrRouterId()
														+ " on "
														+ connectedVO.getLocalInterfaceFullName()
														+ " from "
														+ mstrState
														+ " to DOWN, Neighbor Down:Dead timer expired");
											}

											ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
											.getMalOspfAdjacentTable();

											removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO,
													false);

											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, true);

											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, true);

											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}

									} else if (outIntVO.getType() == 'f'
											&& outIntVO.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-point"))
									{

										// A FastEthernet interface with OSPF link type
										// point-to-point resets the adjacency whenever no earlier
										// flag applied; messages say "Adjacency forced to reset"
										// and appear only for IPv4 processes, and adjacencies
										// whose neighbour area object is not found are skipped.
										tempIntVO = connectedVO;
										{
											String mstrState = "FULL";

											OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

											if (connOspfVO == null || outgoingVO == null)
												continue;

											if (!(astrOutgoinProcessId.contains("_ipv6"))) {
												activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ activeRouter.getLogFormattedDate()
														+ ": %OSPF-5-ADJCHG: Process "
														+ astrOutgoinProcessId
														+ ", " + "Nbr "
														+ connOspfVO.getMstrRouterId()
														+ " on "
														+ connectedVO.getLocalInterfaceFullName()
														+ " from "
														+ mstrState
														+ " to DOWN, Neighbor Down:Adjacency forced to reset");
											}

											if (!(connectedVO.getMstrProcessId().contains("_ipv6"))) {
												connectedRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPF-5-ADJCHG: Process "
														+ connOspfVO.getMstrProcessId()
														+ ", " + "Nbr "
														+ ausdActiveOspfVO.getMstrRouterId()
														+ " on "
														+ connectedVO.getLocalInterfaceFullName()
														+ " from "
														+ mstrState
														+ " to DOWN, Neighbor Down:Adjacency forced to reset");
											}

											ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
											.getMalOspfAdjacentTable();

											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											{
												// Arguments are passed in the opposite order from
												// the other cases, so the re-grouping inside
												// removeFromConnectedNbrList runs for this router
												// and removes the peer interface from this router's
												// subnet map.
												removeFromConnectedNbrList(connectedNbrList, connectedVO, outIntVO,
														false);
											}
											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}
									}

								} else {
									// Process removal: realConnectedIntVO is null, so every
									// adjacency leaving outIntVO is torn down with interface-down
									// messages and, for IPv4 with debugging on, extra debug output
									// on each router.
									if (isProcessExist) {
										outIntVO.wait(1000);
										if (outgoingVO == outIntVO && realConnectedIntVO == null) {
											String mstrState = "FULL";
											if (outIntVO.getMstrState() != null) {
												if (outIntVO.getMstrState().equalsIgnoreCase("DROTHER"))
													if (connectedVO.getMstrState() != null) {
														if (connectedVO.getMstrState().equalsIgnoreCase("DROTHER"))
															mstrState = "2Way";
													}
											}

											OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
											if ((astrOutgoinProcessId.contains("_ipv6"))) {
												activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ activeRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ astrOutgoinProcessId.split("_ipv6")[0]
																+ ", " + "Nbr "
																+ connOspfVO.getMstrRouterId()
																+ " on "
																+ outIntVO.getLocalInterfaceFullName()
																+ " from "
																+ mstrState
																+ " to DOWN, Neighbor Down:Interface down or detached");
											} else {

												activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ activeRouter.getLogFormattedDate()
														+ ": %OSPF-5-ADJCHG: Process "
														+ (astrOutgoinProcessId)
														+ ", " + "Nbr "
														+ connOspfVO.getMstrRouterId()
														+ " on "
														+ outIntVO.getLocalInterfaceFullName()
														+ " from "
														+ mstrState
														+ " to DOWN, Neighbor Down:Interface down or detached");

												if (activeRouter.isOspfDebug()) {
													activeRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															OspfDebugOutput
															.getOspfV2RouterProcessRemovedOutput(
																	outIntVO,
																	connectedVO,
																	ausdActiveOspfVO
																	.getMstrRouterId(),
																	connOspfVO
																	.getMstrRouterId(),
																	activeRouter
																	.getLogFormattedDate()));
												}

											}

											if ((connectedVO.getMstrProcessId().contains("_ipv6"))) {
												connectedRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ connectedVO.getMstrProcessId()
														.split("_ipv6")[0]
																+ ", " + "Nbr "
																+ ausdActiveOspfVO.getMstrRouterId()
																+ " on "
																+ connectedVO.getLocalInterfaceFullName()
																+ " from "
																+ mstrState
																+ " to DOWN, Neighbor Down:Interface down or detached");
											} else {
												connectedRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPF-5-ADJCHG: Process "
														+ connectedVO.getMstrProcessId()
														+ ", " + "Nbr "
														+ ausdActiveOspfVO.getMstrRouterId()
														+ " on "
														+ connectedVO.getLocalInterfaceFullName()
														+ " from "
														+ mstrState
														+ " to DOWN, Neighbor Down:Interface down or detached");

												if (connectedRouter.isOspfDebug())
													connectedRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															OspfDebugOutput
															.getOspfV2RouterProcessRemovedOutput(
																	connectedVO,
																	outIntVO,
																	connOspfVO
																	.getMstrRouterId(),
																	ausdActiveOspfVO
																	.getMstrRouterId(),
																	connectedRouter
																	.getLogFormattedDate()));
											}

											ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
											.getMalOspfAdjacentTable();

											// Passing true makes removeFromConnectedNbrList remove
											// only entries whose connected side is outIntVO, and
											// set that interface's area id to "100".
											removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO,
													isProcessExist);

											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											if (outNeighborList != null && outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}
									}

									else if (outIntVO.getStatus().equalsIgnoreCase("administratively down")
											&& outIntVO.getProtocolStatus().equalsIgnoreCase("down")
											&& outgoingVO == outIntVO && realConnectedIntVO == null
											&& (tempIntVO == null || tempIntVO != connectedVO)) {

										// Shutdown needs administratively down with protocol down;
										// tempIntVO skips a neighbour handled by the previous
										// entry, so back-to-back entries for one neighbour are
										// torn down once.
										tempIntVO = connectedVO;

										{

											String mstrState = "FULL";

											if (outgoingVO.getMstrState() != null) {
												if (outgoingVO.getMstrState().equalsIgnoreCase("DROTHER"))
													if (connectedVO.getMstrState() != null) {
														if (connectedVO.getMstrState().equalsIgnoreCase("DROTHER"))
															mstrState = "2Way";
													}
											}

											OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

											if (connOspfVO == null || outgoingVO == null) {
												continue;
											}

											if ((astrOutgoinProcessId.contains("_ipv6"))) {
												activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ activeRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ astrOutgoinProcessId.split("_ipv6")[0]
																+ ", " + "Nbr "
																+ connOspfVO.getMstrRouterId()
																+ " on "
																+ connectedVO.getLocalInterfaceFullName()
																+ " from "
																+ mstrState
																+ " to DOWN, Neighbor Down:Interface down or detached");
											} else {
												activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ activeRouter.getLogFormattedDate()
														+ ": %OSPF-5-ADJCHG: Process "
														+ (astrOutgoinProcessId)
														+ ", " + "Nbr "
														+ connOspfVO.getMstrRouterId()
														+ " on "
														+ connectedVO.getLocalInterfaceFullName()
														+ " from "
														+ mstrState
														+ " to DOWN, Neighbor Down:Interface down or detached");

												if (activeRouter.isOspfDebug()) {
													// Debug output depends on link type: serial
													// interfaces use the generic shutdown text,
													// FastEthernet ones also name the router id of the
													// subnet's DR, which getDRInterfaceVo must find.
													if ((outIntVO.getType() == 's'))
														activeRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																OspfDebugOutput
																.getOspfV2InterfaceShutdownOutput(
																		outIntVO,
																		connectedVO,
																		ausdActiveOspfVO
																		.getMstrRouterId(),
																		connOspfVO
																		.getMstrRouterId(),
																		activeRouter
																		.getLogFormattedDate()));
													else if ((outIntVO.getType() == 'f'))
														activeRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																OspfDebugOutput
																.getOspfV2InterfaceShutdownOutputForFaIntf(
																		outIntVO,
																		connectedVO,
																		ausdActiveOspfVO
																		.getMstrRouterId(),
																		connOspfVO
																		.getMstrRouterId(),
																		((Router) getDRInterfaceVo(
																				((Router) outIntVO
																						.getParentDevice()),
																						outIntVO)
																						.getParentDevice())
																						.getMstrRouterId(),
																						activeRouter
																						.getLogFormattedDate()));
												}
											}

											if ((connectedVO.getMstrProcessId().contains("_ipv6"))) {
												connectedRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ connectedVO.getMstrProcessId()
														.split("_ipv6")[0]
																+ ", " + "Nbr "
																+ ausdActiveOspfVO.getMstrRouterId()
																+ " on "
																+ connectedVO.getLocalInterfaceFullName()
																+ " from "
																+ mstrState
																+ " to DOWN, Neighbor Down:Interface down or detached");
											} else {
												connectedRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"\n*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPF-5-ADJCHG: Process "
														+ connOspfVO.getMstrProcessId()
														+ ", " + "Nbr "
														+ ausdActiveOspfVO.getMstrRouterId()
														+ " on "
														+ connectedVO.getLocalInterfaceFullName()
														+ " from "
														+ mstrState
														+ " to DOWN, Neighbor Down:Interface down or detached");

												if (connectedRouter.isOspfDebug()) {
													if ((connectedVO.getType() == 's'))
														connectedRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																OspfDebugOutput
																.getOspfV2InterfaceShutdownOutput(
																		connectedVO,
																		outIntVO,
																		connOspfVO
																		.getMstrRouterId(),
																		ausdActiveOspfVO
																		.getMstrRouterId(),
																		connectedRouter
																		.getLogFormattedDate()));
													else if (outIntVO.getType() == 'f') {
														activeRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																OspfDebugOutput
																.getOspfV2InterfaceShutdownOutputForFaIntf(
																		connectedVO,
																		outIntVO,
																		ausdActiveOspfVO
																		.getMstrRouterId(),
																		connOspfVO
																		.getMstrRouterId(),
																		((Router) getDRInterfaceVo(
																				((Router) connectedVO
																						.getParentDevice()),
																						connectedVO)
																						.getParentDevice())
																						.getMstrRouterId(),
																						activeRouter
																						.getLogFormattedDate()));

													}
												}
											}

											ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
											.getMalOspfAdjacentTable();

											// Here routes are cleared before the neighbour lists,
											// and removeFromConnectedNbrList again gets the
											// interfaces in swapped order, so re-election runs on
											// this router.
											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											removeFromConnectedNbrList(connectedNbrList, connectedVO, outIntVO, false);

											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}

									}
								}

								i++;

							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including an interrupted wait, ends the scan; adjacencies not yet
			// reached stay in place.
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		}
	}
   
    public boolean isRechableExistInTopology(ArrayList<OspfTopologyTable> outgoingTopoList,
            InterfaceVO outgoingInterfaceVO, InterfaceVO viaInterfaceVo, InterfaceVO rechableInterfaceVo) {

        // Reports whether an entry holds exactly these three interface objects in the outgoing,
        // via and connected slots, compared by identity; asked for (A, B, B), an entry (A, B, C)
        // does not match.
        final int size = outgoingTopoList.size();
        OspfTopologyTable ospfTopologyTable;
        String ospfConnectedCost, udConnectedCost;
        ospfConnectedCost = udConnectedCost = "0";
        RouteVO udTmpRoute = null;

        for (int i = 0; i < size; i++) {
            ospfTopologyTable = outgoingTopoList.get(i);

            if (ospfTopologyTable != null
                    && (ospfTopologyTable.getOutgoingInterface() == outgoingInterfaceVO)
                    && (ospfTopologyTable.getMudVia() == viaInterfaceVo)
                    && (ospfTopologyTable.getConnectedInterface() == rechableInterfaceVo)) {
                return true;
            }

        }
        return false;
    }

    private void removeLoopback(ArrayList<OspfTopologyTable> conTopoList, InterfaceVO outInterfaceVO) {
        // This method has been written for loopback remove in ospf route
        List<OspfTopologyTable> copy = new ArrayList<OspfTopologyTable>(conTopoList);
       
        // Both lists are locked while entries reaching the outgoing interface's own router are
        // removed from the original, iterating the copy.
        synchronized (conTopoList) {
            synchronized (copy) {

                for (OspfTopologyTable ospfTopologyTable : copy) {

                    if (ospfTopologyTable.getConnectedInterface().getParentDevice() == outInterfaceVO
                            .getParentDevice()) {
                        // Removing topology entries that reach the out interface's own router
                        conTopoList.remove(ospfTopologyTable);
                    }

                }

            }
        }
    }

    public void removeFromTopology(ArrayList<OspfTopologyTable> connectedTopoList, InterfaceVO outIntVO) {
        // Entries survive when their reachable interface sits on a device returned by
        // Validate.getAllConnectedDevices or on outIntVO's own router; all others are removed,
        // iterating a copy.
        ArrayList<InterfaceVO> ausdConnectedList = Validate.getAllConnectedDevices(outIntVO);
        
        
        List<OspfTopologyTable> copy = new ArrayList<OspfTopologyTable>(connectedTopoList);
        InterfaceVO recblIntVO = null;
        boolean remove;
        Iterator iterator;
        for (OspfTopologyTable ospfTopologyTable : copy) {
            recblIntVO = ospfTopologyTable.getConnectedInterface();
            remove = false;
            for (iterator = ausdConnectedList.iterator(); iterator.hasNext(); ) {
                InterfaceVO conInterfaceVO = (InterfaceVO) iterator.next();
                if (recblIntVO.getParentDevice() == conInterfaceVO.getParentDevice()) {
                    remove = true;
                }
            }
            //To remove the topologytable for the determining the valid connection
            if (!remove && outIntVO.getParentDevice() != recblIntVO.getParentDevice()) {
                connectedTopoList.remove(ospfTopologyTable);
            }
        }
    }

    private void removeFromConnectedNbrList(ArrayList<OspfAdjacentTable> connectedNbrList,
            InterfaceVO outIntVO, InterfaceVO connectedVO, Boolean isProcessExist) {
        // Iterating a copy lets matching entries be removed from the original list.
        List copy = new ArrayList<OspfAdjacentTable>(connectedNbrList);

        OspfAdjacentTable ospfConAdjacentTable;
        for (Iterator iterator = copy.iterator(); iterator.hasNext();) {
            ospfConAdjacentTable = (OspfAdjacentTable) iterator.next();

            // With isProcessExist, only adjacencies whose connected side is outIntVO are removed,
            // and outIntVO's area id is overwritten to "100" each time one matches. Without it,
            // only adjacencies whose connected side is either given interface are removed.
            if (isProcessExist) {
                if ((ospfConAdjacentTable.getConnectedInterface() == outIntVO) 
                        && (connectedNbrList.size() > 0)) {
                    outIntVO.setMstrAreaId("100");
                    connectedNbrList.remove(ospfConAdjacentTable);
                }
            } else {
                if (connectedNbrList.size() > 0
                        && (ospfConAdjacentTable.getConnectedInterface() == outIntVO
                        || ospfConAdjacentTable.getConnectedInterface() == connectedVO)) {
                    connectedNbrList.remove(ospfConAdjacentTable);
                }
            }
        }
        
        // Removing the out interface from the connected router's interface map
        Map<String, Set<InterfaceVO>> rtrIntfMap = ((Router) connectedVO.getParentDevice()).getInterfaceMap();
        Iterator<String> keySetItr = rtrIntfMap.keySet().iterator();
        while (keySetItr.hasNext()) {
            String intfMapKey = (String)keySetItr.next();
            Set<InterfaceVO> intfSet = rtrIntfMap.get(intfMapKey);
            Iterator<InterfaceVO> intfSetItr = intfSet.iterator();
            while (intfSetItr.hasNext()) {
                InterfaceVO intfInSet =  (InterfaceVO)intfSetItr.next();
                if (intfInSet == outIntVO) {
                    intfSetItr.remove();
                }
            }
        }
        
       
        String connInterfaceType = null;
        if (connectedVO.getType() == 'f'
                || (connectedVO.getParentInterfaceVO() != null && connectedVO.getParentInterfaceVO()
                        .getType() == 'f')) {
            connInterfaceType = "FastEthernet" + connectedVO.getMStrKey().substring(1);
        } else if (connectedVO.getType() == 's'
                || ((connectedVO.getParentInterfaceVO() != null) && (connectedVO.getParentInterfaceVO()
                        .getType() == 's'))) {
            connInterfaceType = "Serial" + connectedVO.getMStrKey().substring(1);
        }

        // The neighbour interface is re-grouped and the election re-run after outIntVO left that
        // router's subnet sets, so it no longer competes; this call also points the interfaceMap
        // field at that router, which setDrBdr reads next.
        getInterfaceForDRBDRAlgo(connectedVO, (Router) connectedVO.getParentDevice());
        setDrBdr(((Router) connectedVO.getParentDevice()));
        
        Router conR = (Router) connectedVO.getParentDevice();
        
        //Removing the connected interface from the self router's interface map
        Map<String, Set<InterfaceVO>> selfRtrIntfMap = ((Router) outIntVO.getParentDevice()).getInterfaceMap();
        Iterator<String> selfKeySetItr = selfRtrIntfMap.keySet().iterator();
        while (selfKeySetItr.hasNext()) {
            String selfIntfMapKey = (String)selfKeySetItr.next();
            Set<InterfaceVO> selfIntfSet = selfRtrIntfMap.get(selfIntfMapKey);
            if (selfIntfSet != null 
                  && selfIntfSet.size() > 0){
                Iterator<InterfaceVO> selfIntfSetItr = selfIntfSet.iterator();
                while (selfIntfSetItr.hasNext()) {
                    InterfaceVO selfIntfInSet =  (InterfaceVO)selfIntfSetItr.next();
                    if (selfIntfInSet == connectedVO) {
                        selfIntfSetItr.remove();
                    }
                }
            }
            
        }
    }

    private OspfVO getConnectedOspfVO(InterfaceVO connectedVO) {
        Router connectedRouter = (Router) connectedVO.getParentDevice();
        // The area object comes from the neighbour's own process and area ids, first map holding
        // the area winning; null when the process has no areas or none holds the area.
        String connProcessId = connectedVO.getMstrProcessId();
        Map connectedProcessMap = connectedRouter.getMpdOspfMap();
        ArrayList connectedAreaArrList = null;
        connectedAreaArrList = (ArrayList) connectedProcessMap.get(connProcessId);
        Map connAreaMap = null;
        OspfVO connOspfVO = null;
        boolean isExist = false;
        
        if (connectedAreaArrList == null || connectedAreaArrList.size() == 0) {
            return null;
        }else {
            for (int l = 0; l < connectedAreaArrList.size(); l++) {
                connAreaMap = (HashMap) connectedAreaArrList.get(l);
                connOspfVO = (OspfVO) connAreaMap.get(connectedVO.getMstrAreaId());
                if (connOspfVO != null) {
                    return connOspfVO;
                }
            }
        }
        return null;
    }

    public int countLSA(String areaId) {
        int lacCntr = 0;
        // Counts main ports on every known router whose area id equals the argument;
        // sub-interfaces are not counted, so two routers with two ports each in area "0" give 4.
        for (Router router : Device.getRouters()) {
            for (Object key : router.getPorts().keySet()) {
                InterfaceVO intVO = (InterfaceVO) router.getPorts(key.toString());
                if (intVO.getMstrAreaId() != null && intVO.getMstrAreaId().equals(areaId)) {
                    lacCntr++;
                }
            }
        }
        return lacCntr;
    }


    public int countNbrAdjecny(ArrayList ausdActiveList) {

        int adjcntNbrCount = 0;
        for (int j = 0; j < ausdActiveList.size(); j++) {
            OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList.get(j);

            InterfaceVO ausdActiveInterface = (InterfaceVO) ausdOspfAdjacentTable.getOutgoingInterface();

            InterfaceVO ausdConnectedInterface = (InterfaceVO) ausdOspfAdjacentTable
                    .getConnectedInterface();

            String interfaceType = null;

            // An entry counts when both ends have a state and the neighbour is not DROTHER:
            // neighbours in DR, DROTHER and null states give 1.
            if ((ausdActiveInterface.getMstrState() != null)
                    && (ausdConnectedInterface.getMstrState() != null)) {
                if (!ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) {
                    adjcntNbrCount++;
                }
            }
        }
        return adjcntNbrCount;
    }

    public void addNLSA(Router activeRouter,  Map<String, OspfDatabaseVO> dataMap) {
        Map processMap = activeRouter.getMpdOspfMap();
        Set apdOspfAreaKeys = processMap.keySet();
        Object[] processKeys = apdOspfAreaKeys.toArray();
        InterfaceVO ausdConnectedInterface = null;
        OspfVO ausdOspfVO = null;
        String astrState = null;
        int adjcntNbrCount = 0;
        int seriaNbrCount = 0;
        int activeInterCount = 0;
        Map areaMap = null;
        String areaId = null;
        ArrayList ausdActiveList = null;
        ArrayList areaList = null;
        OspfDatabaseVO ospfDatabaseVO;
        Iterator areaItr = null;
        areaId = null;
        boolean backbone = false;
        boolean isNebr = false;
        for (Object key : activeRouter.getPorts().keySet()) {
            InterfaceVO ausdActiveInterface = activeRouter.getPorts().get(key);
            if(ausdActiveInterface.getMstrAreaId()!=null) { activeInterCount++; };
            for (int i = 0; i < processKeys.length; i++) {
                areaList = (ArrayList) processMap.get(processKeys[i]);
                for (int k = 0; k < areaList.size(); k++) {
                    areaMap = (HashMap) areaList.get(k);
                    areaItr = areaMap.keySet().iterator();
                    InterfaceVO tempOutgoingIntVO, tempConnectedVO, stateInterfaceVO;
                    tempOutgoingIntVO =  tempConnectedVO = stateInterfaceVO = null;
                    while (areaItr.hasNext()) {
                        areaId = areaItr.next().toString();
                        ausdOspfVO = (OspfVO) areaMap.get(areaId);
                        ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
                        if(areaId.equals("0") && areaMap.keySet().size()>1){
                            backbone=true;
                        }
                        tempOutgoingIntVO = tempConnectedVO = stateInterfaceVO =  null;
                        if (ausdActiveList.size() > 0) {
                            
                            isNebr = false;
                             for (int j = 0; j < ausdActiveList.size(); j++) {
                                OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList
                                        .get(j);
    
                                InterfaceVO ausdOutgoingInterface = (InterfaceVO) ausdOspfAdjacentTable
                                        .getOutgoingInterface();
    
                                 ausdConnectedInterface = (InterfaceVO) ausdOspfAdjacentTable
                                        .getConnectedInterface();
                                 if(ausdActiveInterface ==ausdOutgoingInterface){
                                     isNebr = true;
                                 
                                String interfaceType = null ;
    
                                if ((ausdActiveInterface.getType() == 'f')
                                        || ((ausdActiveInterface.getParentInterfaceVO() != null) && (ausdActiveInterface
                                                .getParentInterfaceVO().getType() == 'f'))) {      
                                    // FastEthernet adjacencies produce one entry per outgoing
                                    // interface, with the advertising router taken from the DR's
                                    // parent under the DR's process.
                                    if (tempOutgoingIntVO==null || tempOutgoingIntVO != ausdOutgoingInterface) {
                                        stateInterfaceVO =  getDRInterfaceVo(activeRouter, ausdActiveInterface);
                                    if(stateInterfaceVO != null) {
                                        ospfDatabaseVO = new OspfDatabaseVO();
                                        ospfDatabaseVO.setAdvRouter(((Router)stateInterfaceVO.getParentDevice()).getMpdProcessRouterIdMap().get(stateInterfaceVO.getMstrProcessId()).toString());
                                        ospfDatabaseVO.setAge(activeRouter.age);
                                        ospfDatabaseVO.setAreaId(areaId);
                                        ospfDatabaseVO.setCount(0);
                                        ospfDatabaseVO.setLink(41);
                                        ospfDatabaseVO.setLinkId(stateInterfaceVO.getIp());
                                        ospfDatabaseVO.setRouterId(((Router)stateInterfaceVO.getParentDevice()).getMstrRouterId());
                                        ospfDatabaseVO.setType("NLSA");
                                         dataMap.put(stateInterfaceVO.getIp()+stateInterfaceVO.getMstrRouterId(), ospfDatabaseVO);
                                     }
                                    
                                    if(ausdActiveInterface.getMstrState() != null && ausdActiveInterface.getMstrState().equalsIgnoreCase("DROTHER") && ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) 
                                    {adjcntNbrCount++;}
                                    tempOutgoingIntVO = ausdOutgoingInterface;
                                    }
                                // Serial adjacencies contribute only from frame-relay multipoint
                                // links with a DR, and the list's last adjacency is skipped by the
                                // size test.
                                if (ausdActiveList.size() != j + 1 && ((ausdActiveInterface.getType() == 's')
                                        || ((ausdActiveInterface.getParentInterfaceVO() != null) && (ausdActiveInterface
                                                .getParentInterfaceVO().getType() == 's')))) {
                                    if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface){
                                        seriaNbrCount++;
                                    stateInterfaceVO =  getDRInterfaceVo(activeRouter, ausdActiveInterface);
                                    if(ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay")) {
                                        if (ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint") && stateInterfaceVO != null) {
                                        ospfDatabaseVO = new OspfDatabaseVO();
                                        ospfDatabaseVO.setAdvRouter(((Router)stateInterfaceVO.getParentDevice()).getMpdProcessRouterIdMap().get(stateInterfaceVO.getMstrProcessId()).toString());
                                        ospfDatabaseVO.setAge(activeRouter.age);
                                        ospfDatabaseVO.setAreaId(areaId);
                                        ospfDatabaseVO.setCount(0);
                                        ospfDatabaseVO.setLink(1);
                                        ospfDatabaseVO.setLinkId(stateInterfaceVO.getIp());
                                        ospfDatabaseVO.setRouterId(stateInterfaceVO.getMstrRouterId());
                                        ospfDatabaseVO.setType("NLSA");
                                         dataMap.put(stateInterfaceVO.getIp()+stateInterfaceVO.getMstrRouterId(), ospfDatabaseVO);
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

	/**
	 * Builds summary LSA entries for a router and its neighbours. For each process and area whose
	 * map holds several areas, every port in a different area yields an entry for this area with
	 * that port's network. Neighbour routers are handled likewise, then their neighbours' ports
	 * add entries for this area or, when in this area and mapped, for the mapped area. Keys are
	 * network plus area, so network N and area "1" give N followed by "1".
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
			// Each process's area list holds maps from area id to area object.
			areaLst = (ArrayList) m.get(adKey[i]);
			for(int j=0;j<areaLst.size();j++)
			{	
				maplsa = (HashMap)areaLst.get(j);
				
				for( Object keyObj:maplsa.keySet())
				{
					InterfaceVO intface = null;
					areaId = keyObj.toString();
					ospfVo = (OspfVO) maplsa.get(areaId);
					maplsaLst = ospfVo.getMalOspfAdjacentTable();
					
					if(maplsa.keySet().size()>1)
					{
						backbone = true;
						
						for(Object key : rVO.getPorts().keySet())
						{
							InterfaceVO ifVO = rVO.getPorts().get(key);
						
							if((ifVO.getMstrAreaId()!= null) && (!ifVO.getMstrAreaId().equalsIgnoreCase(areaId) &&(backbone)))
							{
								// The area map remembers, per area, the last different area met on
								// a port; the second-hop block uses it to file same-area ports
								// under that area.
								area.put(areaId, ifVO.getMstrAreaId());
								OspfDatabaseVO ospfDatabase = new OspfDatabaseVO();
								ospfDatabase.setAdvRouter(rVO.getMpdProcessRouterIdMap().get(adKey[i]));
								ospfDatabase.setAge(rVO.age);
								ospfDatabase.setAreaId(areaId);
								ospfDatabase.setLink(43);
								ospfDatabase.setLinkId(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet()));
								ospfDatabase.setRouterId(rVO.getMpdProcessRouterIdMap().get(adKey[i]));
								ospfDatabase.setType("SLSA");
								databaseLst.add(ospfDatabase);
								datamap.put(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet())+areaId, ospfDatabase);
							}
						}
					}
					
					for(int x=0;x<maplsaLst.size();x++)
					{	
						((OspfAdjacentTable) maplsaLst.get(x)).getOutgoingInterface();
						// Only the connected ends are used; a neighbour that is a Router is
						// examined through its own process.
						intface = ((OspfAdjacentTable)maplsaLst.get(x)).getConnectedInterface();
						
						if(intface.getParentDevice() instanceof Router)
						{
							Router rVob = ((Router)intface.getParentDevice());
							// The neighbour's areas go in their own list, so the enclosing j loop
							// keeps walking areaLst.
							ArrayList nbrAreaLst = ((Router)intface.getParentDevice()).getMpdOspfMap().get(intface.getMstrProcessId());
							for(int z=0;z<nbrAreaLst.size();z++)
							{	
								Map nbrMaplsa = (HashMap)nbrAreaLst.get(z);
								if(nbrMaplsa.keySet().size()>1)
								{
									backbone = true;
									
									for(Object key : rVob.getPorts().keySet())
									{
										InterfaceVO ifVO = rVob.getPorts().get(key);
									
										if((ifVO.getMstrAreaId()!= null) && (!ifVO.getMstrAreaId().equalsIgnoreCase(areaId) &&(backbone)))
										{
											area.put(areaId, ifVO.getMstrAreaId());
											OspfDatabaseVO ospfDatabase = new OspfDatabaseVO();
											ospfDatabase.setAdvRouter(rVob.getMpdProcessRouterIdMap().get(intface.getMstrProcessId()));
											ospfDatabase.setAge(rVob.age);
											ospfDatabase.setAreaId(areaId);
											ospfDatabase.setLink(43);
											ospfDatabase.setLinkId(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet()));
											ospfDatabase.setRouterId(rVob.getMpdProcessRouterIdMap().get(intface.getMstrProcessId()));
											ospfDatabase.setType("SLSA");
											databaseLst.add(ospfDatabase);
											datamap.put(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet())+areaId, ospfDatabase);
										}
									}
								}
							}	
					
							ArrayList areaLst2 = (ArrayList)((Router)intface.getParentDevice()).getMpdOspfMap().get(intface.getMstrProcessId());
							if(areaLst2!=null)
							{
								for(int z = 0;z<areaLst2.size();z++)
								{
									maplsaLst = ((OspfVO)((HashMap)areaLst2.get(z)).get(areaId)).getMalOspfAdjacentTable();
									
									for(int y =0;y<maplsaLst.size();y++)
									{
										intface = ((OspfAdjacentTable)maplsaLst.get(y)).getConnectedInterface();
										
										if(intface.getParentDevice() instanceof Router)
										{
											routerList.add(intface.getParentDevice());
										}
										
										for(Object key : rVob.getPorts().keySet())
										{
											InterfaceVO ifVO = rVob.getPorts().get(key);
										
											if((ifVO.getMstrAreaId()!= null) && (!ifVO.getMstrAreaId().equalsIgnoreCase(areaId)))
											{
												OspfDatabaseVO ospfDatabase = new OspfDatabaseVO();
																					
												// Entries from second-hop ports use router ids
												// looked up in the neighbour's map under this
												// router's process key.
												ospfDatabase.setAdvRouter(rVob.getMpdProcessRouterIdMap().get(adKey[i]));
												ospfDatabase.setAge(rVO.age);
												ospfDatabase.setAreaId(areaId);
												ospfDatabase.setLink(43);
												ospfDatabase.setLinkId(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet()));
												ospfDatabase.setRouterId(rVob.getMpdProcessRouterIdMap().get(adKey[i]));
												ospfDatabase.setType("SLSA");
												databaseLst.add(ospfDatabase);
												datamap.put(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet())+areaId,ospfDatabase);
											}
											else if((ifVO.getMstrAreaId()!= null) && (ifVO.getMstrAreaId().equalsIgnoreCase(areaId))&&(area.containsKey(areaId)))
											{
												OspfDatabaseVO ospfDatabase = new OspfDatabaseVO();
																					
												ospfDatabase.setAdvRouter(rVob.getMpdProcessRouterIdMap().get(adKey[i]));
												ospfDatabase.setAge(rVO.age);
												ospfDatabase.setAreaId(area.get(areaId));
												ospfDatabase.setLink(43);
												ospfDatabase.setLinkId(Validate.getNetwork(ifVO.getIp(), ifVO.getSubnet()));
												ospfDatabase.setRouterId(rVob.getMpdProcessRouterIdMap().get(adKey[i]));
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
		// The result holds one entry per network-and-area key, the last one written for that key.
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
		// Without IPv6 info the list stays empty, leading to an empty address and prefix 16.
		ArrayList<IPV6AddressVO> iFaces = new ArrayList<IPV6AddressVO>();
		if(intf.getIpv6Info() != null){
			iFaces =intf.getIpv6Info().getIpv6AddressList();
		}
		
		Iterator<IPV6AddressVO> iFacesItr = iFaces.iterator();
		String ipv6 = "";
		String maskv6 = "";
		// The last address in the list wins, as in createIpv6OspfProcess, so both compute the same
		// network for an interface.
		while (iFacesItr.hasNext()) {
	
			IPV6AddressVO ip = (IPV6AddressVO) iFacesItr.next();
	
			Validate.getIpv6Subnet(ip.getIpv6Address(), ip.getIpv6Mask());
	
			ipv6 = ip.getIpv6Address();
			maskv6 = String.valueOf(ip.getIpv6Mask());
	
		}
	
		if(ipv6.equals("") && (intf.getIpv6Info() != null)){
	
			ipv6 = intf.getIpv6Info().getLinkLocalAddress();
	
		}
	
		if(maskv6.equals("")){
	
			maskv6 = "16";
	
		}
	
		// The network is computed by Validate.getIpv6Network from the chosen address and prefix.
		String ipnet = Validate.getIpv6Network(ipv6, maskv6);
		
		return ipnet;
	}


	/**
	 * Collects router, network and summary LSA entries for the active router and routers up to
	 * five neighbour hops away. At each router reached, addRouter adds router and summary entries
	 * for the neighbour's process and addNLSA its network entries. Everything goes into one map,
	 * so routers reached more than once overwrite rather than duplicate; the result is the set of
	 * map values.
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
					// addRouter covers the whole process each time an area key is visited; its
					// return value is replaced right away by this area's adjacency list.
					ausdActiveList=addRouter(activeRouter, dataMap, processKeys[i].toString());

					if(ausdOspfVO!= null){
						ausdActiveList= ausdOspfVO.getMalOspfAdjacentTable();
						// addNLSA covers all ports, processes and areas of the router, not just
						// this area.
						addNLSA(activeRouter, dataMap);

						for(int ctr=0;ctr<ausdActiveList.size();ctr++)
						{
							ausdOspfAdjacentTable=(OspfAdjacentTable) ausdActiveList.get(ctr);
							ausdOutgoingInterface= ausdOspfAdjacentTable.getOutgoingInterface();
							ausdConnectedInterface= ausdOspfAdjacentTable.getConnectedInterface();
							// Only neighbours that are Routers are followed, using the neighbour's
							// own process id; the same pattern repeats at each deeper hop.
							if(ausdConnectedInterface.getParentDevice() instanceof Router)
							{
								Router ausdRoutVO = (Router)(ausdConnectedInterface.getParentDevice());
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
																																		// At the fifth hop the router's entries are added
																																		// but its neighbours are not followed further.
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
		// Map values are copied into the returned set; repeated keys have already collapsed.
		Set<OspfDatabaseVO> temp = new HashSet<OspfDatabaseVO>();
		for(String object : dataMap.keySet()){
			temp.add(dataMap.get(object));
		}
		databaseLst.addAll(temp);
		return databaseLst;
	}
	/**
	 * Adds one router LSA per area of the process to dataMap, keyed "<router id>/<area>", plus
	 * summary entries when one map holds several areas. Returns the adjacency list of the last
	 * area visited, or null when the process has no areas.
	 */
	private List addRouter(Router router, Map<String, OspfDatabaseVO> dataMap, String processId)
	{
		Map processMap= router.getMpdOspfMap();
		List areaList= (ArrayList)processMap.get(processId);
		List ausdActiveList= null;
		int linkCount= 0;
		String RouterId="";
		// A process absent from the router makes areaList null and size() throw, so callers pass
		// processes the router has.
		for(int k=0;k<areaList.size();k++)
		{
			Map areaMap= (HashMap)areaList.get(k);
			InterfaceVO tempOutgoingIntVO=null;
			InterfaceVO tempConnectedVO=null;
			for(Object key : areaMap.keySet())
			{
				String areaId=key.toString();
				OspfVO ausdOspfVO= (OspfVO) areaMap.get(areaId);
				linkCount= 0;
				ausdActiveList= ausdOspfVO.getMalOspfAdjacentTable();

				// Router spans several areas: add a summary LSA per network in this area
				if(areaMap.keySet().size()>1)
				{
					for(Object key1 : router.getPorts().keySet())
					{
						InterfaceVO ausdActiveInterface= router.getPorts().get(key1);
						// Each port in this area yields a summary entry keyed by its network plus
						// the area, so the same network in another area is kept apart.
						if(ausdActiveInterface.getMstrAreaId()!=null && ausdActiveInterface.getMstrAreaId().equalsIgnoreCase(areaId))
						{
							OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
							ospfDatabaseVO.setAdvRouter(router.getMpdProcessRouterIdMap().get(processId));
							ospfDatabaseVO.setAge(router.age);
							ospfDatabaseVO.setAreaId(areaId);
							ospfDatabaseVO.setLink(43);
							ospfDatabaseVO.setLinkId(Validate.getNetwork(ausdActiveInterface.getIp(), ausdActiveInterface.getSubnet()));
							ospfDatabaseVO.setRouterId(router.getMpdProcessRouterIdMap().get(processId));
							ospfDatabaseVO.setType("SLSA");
							dataMap.put(Validate.getNetwork(ausdActiveInterface.getIp(), ausdActiveInterface.getSubnet())+areaId, ospfDatabaseVO);
						}
					}
				}

				for(Object key2: router.getPorts().keySet())
				{
					InterfaceVO ausdActiveInterface= router.getPorts().get(key2);
					// A link is counted only for ports that are up with protocol up and belong to
					// this area and process.
					if(ausdActiveInterface.getMstrAreaId()!=null && ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && ausdActiveInterface.getStatus().equalsIgnoreCase("up") && ausdActiveInterface.getMstrAreaId().equals(areaId) && ausdActiveInterface.getMstrProcessId().equals(processId)  )
					{
						// Serial ports with an OSPF neighbour count as 2 links, every other
						// qualifying port as 1; one neighboured serial and one FastEthernet port
						// give a link count of 3.
						if(ausdActiveInterface.getType()=='s' ) 
						{
							//If Interface has neighbor
							if(ausdActiveInterface.isOspfNeighbor())
							{
								// linkCount is reset at the start of each area, so only this
								// area's links are counted.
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

				// The process's router id is both link id and advertising router; a null id gives
				// the key "null/<area>".
				RouterId= router.getMpdProcessRouterIdMap().get(processId);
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
				dataMap.put(RouterId+"/"+areaId, ospfDatabaseVO);
			}
		}
		return ausdActiveList;
	}
	

}
