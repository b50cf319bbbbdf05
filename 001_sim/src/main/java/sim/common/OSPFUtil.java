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

public class OSPFUtil implements Serializable{

	private static final Logger LOGGER = Logger.getLogger(OSPFUtil.class.getName());

/**
 * Tags every router port, and every subinterface, whose address falls in the given network under
 * the given mask with the process id, area id and creation time. A process id already set is kept,
 * and an area change keeps the old id as the previous area.
 */
public void setAreaId( Router 	musdActiveRouter,
		String 	mastNetworkIpString,
		String 	astrNetworkMask, 
		String 	mstrAreaId,
		String 	processId)
{
	Set<InterfaceVO>	interfaceList		=	null;

	Set  keys = musdActiveRouter.getPorts().keySet();

	Object[] ospfKeys = keys.toArray();

	String interfaceIp 		     = null;
	String mstrInterfaceNetworkId	 = null;

	for(int i=0;i<ospfKeys.length;i++){
		InterfaceVO audutegoingInterfaceVo=musdActiveRouter.getPorts(ospfKeys[i].toString());

		interfaceIp = ((InterfaceVO)audutegoingInterfaceVo).getIp();
		// This check compares references, so a non-empty address that is null still reaches
		// getNetwork only after the null test, which runs second; a null address throws here.
		if (interfaceIp !="" && interfaceIp!=null) {
			mstrInterfaceNetworkId = Validate.getNetwork(interfaceIp, 	astrNetworkMask);

			if(mstrInterfaceNetworkId.equalsIgnoreCase(Validate.getNetwork(	mastNetworkIpString,	astrNetworkMask)))
			{
				if(((InterfaceVO)audutegoingInterfaceVo).getParentDevice() instanceof Router
						&& !"".equals(((InterfaceVO)audutegoingInterfaceVo).getIp()))//不配置地址就不启用接口
				{
					Router router = (Router)((InterfaceVO)audutegoingInterfaceVo).getParentDevice();
					if("".equals(((InterfaceVO)audutegoingInterfaceVo).getMstrProcessId())) {
						((InterfaceVO)audutegoingInterfaceVo).setMstrProcessId(processId);
					}
					// Loopback interfaces are marked LOOP and skip DR/BDR election.
					if(((InterfaceVO)audutegoingInterfaceVo).getLocalInterfaceFullName().indexOf("Loopback")!=-1){


						((InterfaceVO)audutegoingInterfaceVo).setMstrState("LOOP");
					}else{

						//内部根据在该网段的接口数量，会对mstrState进行修改
						this.getInterfaceForDRBDRAlgo(audutegoingInterfaceVo, router);
					}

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
					inftfoc.setOspfAreaCreationTime(getDate());
				}
			}
		}

		// Subinterfaces are scanned for every port, whether or not the parent port matched.
		Map subInfMap = ((InterfaceVO)audutegoingInterfaceVo).getSubInfMap();
		Iterator<String> it = subInfMap.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			InterfaceVO subIntrfcVO2 = (InterfaceVO) subInfMap.get(key);
			interfaceIp = subIntrfcVO2.getIp();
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
					// The area id is set before the null check, so the previous-area branch below
					// never sees a different value for subinterfaces.
					subIntrfcVO2.setMstrAreaId(mstrAreaId);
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

					// DR/BDR evaluation is run against the parent port, not the subinterface.
					this.getInterfaceForDRBDRAlgo(audutegoingInterfaceVo, router);
				}
			}
		}
	}
}

	public void createIpv6OspfProcess(Router activeRouter, String command,InterfaceVO activeInterface){
		ArrayList<IPV6AddressVO> intfAddrs = new ArrayList<IPV6AddressVO>();
		String processId = activeRouter.getMstrOspfIpv6ProcessId();
		// The area id is the sixth space-separated token of the command, so commands with fewer
		// tokens throw ArrayIndexOutOfBoundsException here.
		String areaId = command.split(" ")[5];
		if(activeInterface.getIpv6Info()!=null){

			intfAddrs =activeInterface.getIpv6Info().getIpv6AddressList();
		}
		// Only a command whose fourth token plus "_ipv6" equals the router's IPv6 OSPF process id
		// is handled; for any other id the method returns before touching the network map. Tokens
		// 3 and 5 must both exist, or the split lookups throw.
		if(!(command.split(" ")[3]+"_ipv6").equals(processId)){
			return;
		}
		Iterator intfItr = intfAddrs.iterator();    


		String ipv6Address = "";
		String ipv6Mask = "";
		// Only the last address in the interface's IPv6 list survives this loop; earlier addresses
		// are overwritten.
		while (intfItr.hasNext()){
			IPV6AddressVO intfAddr = (IPV6AddressVO)intfItr.next();				
			ipv6Address = intfAddr.getIpv6Address();
			ipv6Mask = intfAddr.getIpv6Mask()+"";

		}
		// With no global address, the link-local address is used; with no IPv6 info at all the
		// address stays empty and the validity check below fails.
		if(ipv6Address.equals("")&&activeInterface.getIpv6Info()!=null){

			ipv6Address = activeInterface.getIpv6Info().getLinkLocalAddress();
		}

		// A missing prefix length defaults to 16.
		if(ipv6Mask.equals("")){
			ipv6Mask="16";
		}

		boolean mask = false;
		try {
			mask = Validate.isValidIPV6Mask(ipv6Mask);
		} catch (Exception e1) {
			LOGGER.severe(e1 +e1.getMessage());
			e1.printStackTrace();
		}

		OSPFUtil ospfUtil = new OSPFUtil();
		// A process that is registered but has a null router id is left unchanged.
		if(activeRouter.getMpdProcessRouterIdMap().containsKey(processId)&&activeRouter.getMpdProcessRouterIdMap().get(processId)==null){
			return;
		}

		// The network entry is built only when the prefix is valid and the address check returns
		// 2; otherwise CLI logging is switched off for this command.
		if(mask && Validate.isValidIPV6Address(ipv6Address) == 2){
			String mstrNetworkAdress = Validate.getIpv6Network(ipv6Address, ipv6Mask);
			Set<OspfNetworkVO> networkList = null;
			String networkCmd = mstrNetworkAdress + " "+ipv6Mask+" "+processId+" "+areaId;
			OspfNetworkVO ospfNetworkVO=null;
			for(String process:activeRouter.getOspfNetworkMap().keySet()){
				networkList = (Set) activeRouter.getOspfNetworkMap().get(process);
				for (OspfNetworkVO ospfNetworkVO1 : networkList) {
					if(ospfNetworkVO1.getNetIp().equals(ipv6Address)){
					}
				}
			}

			if(activeRouter.getOspfNetworkMap().containsKey(processId)){

				networkList = (Set) activeRouter.getOspfNetworkMap().get(processId);


				//判断重复添加				
				String conflict = ospfUtil.isIpv6AreaIdConflict(networkList, mstrNetworkAdress,ipv6Address,ipv6Mask,areaId,activeInterface.getMStrKey());
				// A "true" conflict or "entryExist" result adds nothing; only "false" appends a
				// new network entry to the existing set.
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

			
			// Area bookkeeping, neighbours and topology are refreshed only when the process
			// already has an OSPF area list.
			if(activeRouter.getMpdOspfMap()!=null&&activeRouter.getMpdOspfMap().containsKey(processId)){
				setOspf(command.split(" "), mstrNetworkAdress, processId, ipv6Address, ipv6Mask, this, activeRouter, activeInterface);
				getNeighbor(ipv6Address,ipv6Mask,activeRouter);
				getTopplogy(ipv6Address,ipv6Mask,activeRouter);
			}
			// DR/BDR failures are logged and swallowed so the network entry added above is kept.
			try {
				setDrBdr(activeRouter);
			} catch (Exception e) {
				LOGGER.severe(e +e.getMessage());
				e.printStackTrace();
			}
		
		}else{
			activeRouter.getCliDesign().setLog(false);
		}
	}
	
	/**
	 * Finds the area map holding the area id from token 5 across the process's area list; if none
	 * holds it, the new OspfVO goes into the last map scanned. An empty list gets a fresh map
	 * appended.
	 */
	private void setOspf(String[] astrDeviceCommand, String mstrNetworkAdress, String processId,
		String ipv6Address, String ipv6Mask,OSPFUtil ospfUtil,Router musdActiveRouter,InterfaceVO activeInterface){
		String previousRouterId = null;
		ArrayList ospfAreaArrList = (ArrayList)musdActiveRouter.getMpdOspfMap().get(processId);

		int areListSize = ospfAreaArrList.size();
		Map ospfAreaMap = null;	
		boolean isExist = false;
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
			if(isExist)			
			{
				musdOspfVO.setMstrRouterId((String)musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
				// This branch records the IPv4 process id while the new-area branch records the
				// IPv6 one.
				musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());
				// Network table key has the form network*prefix*#interfaceKey, so the same network
				// on two interfaces yields two entries.
				musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+ipv6Mask+"*#"+activeInterface.getMStrKey(), mstrNetworkAdress);	

				ospfAreaMap.put(astrDeviceCommand[5],musdOspfVO);

				//记录areaid
				this.setIpv6AreaId( musdActiveRouter, ipv6Address,	ipv6Mask, astrDeviceCommand[5],	musdActiveRouter.getMstrOspfIpv6ProcessId(),activeInterface);
			}
			else
			{
				this.setIpv6AreaId( musdActiveRouter, ipv6Address,	ipv6Mask, astrDeviceCommand[5],	musdActiveRouter.getMstrOspfIpv6ProcessId(),activeInterface);
				musdOspfVO = new OspfVO();
				musdOspfVO.setOspfAreaCreationTime(ospfUtil.getDate());
				musdOspfVO.setMstrRouterId((String)musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
				musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfIpv6ProcessId());
				musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+ipv6Mask+"*#"+activeInterface.getMStrKey(), mstrNetworkAdress);	

				ospfAreaMap.put(astrDeviceCommand[5],musdOspfVO);

			}
		
		}
		else
		{

			this.setIpv6AreaId( musdActiveRouter, ipv6Address,	ipv6Mask, astrDeviceCommand[5],	musdActiveRouter.getMstrOspfIpv6ProcessId(),activeInterface);
			ospfAreaMap = new HashMap();
			musdOspfVO = new OspfVO();
			musdOspfVO.setOspfAreaCreationTime(ospfUtil.getDate());
			musdOspfVO.setMstrRouterId((String)musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
			musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());				
			musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+ipv6Mask+"*#"+activeInterface.getMStrKey(), mstrNetworkAdress);	
			ospfAreaMap.put(astrDeviceCommand[5],musdOspfVO);

			ospfAreaArrList.add(ospfAreaMap);
		}
	}
	
	/**
	 * Asks each port that has IPv6 info to rebuild its IPv6 OSPF topology; the address and mask
	 * arguments are not used.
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
	 * Asks each port that has IPv6 info to rebuild its IPv6 OSPF adjacencies; the address and mask
	 * arguments are not used.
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
	 * Applies process id, state, area id and creation time only to the given interface, not to
	 * every port on the same network, and only when its parent device is a Router.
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

	private Map<String, Set<InterfaceVO>> interfaceMap = null;
	

}
