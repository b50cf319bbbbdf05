package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import sim.common.GLBPUtil;
import sim.common.HSRPUtil;
import sim.common.Validate;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Switch;

/**
 * Ping command that walks from a PC towards a target IP, recording the hops in the trace lists and
 * filling the ARP tables of each device it passes. The flags are instance state, so they carry
 * over between calls on the same object.
 */
public class Ping extends AncestorCommand implements Serializable {

	private String mstrProtocol = "icmp";
	ArrayList<InterfaceVO> udTrace = new ArrayList<InterfaceVO>();
	ArrayList<InterfaceVO> udReturnTrace = new ArrayList<InterfaceVO>();
	boolean blGettingReturnPath = false;
	boolean blGatewayFound = false;
	private boolean isInsideFound = false;

	boolean isHsrp =false;
	boolean isGlbp =false;


	/**
	 * Returns true when aip is reachable from activePc's port "00". On success the reached
	 * interface is appended to arrLst and ARP entries are written on both ends of the link. The
	 * hmArp parameter is reassigned locally, so the caller's reference never changes, but the maps
	 * it points to are changed in place.
	 */
	public boolean isreachablePc(Pc activePc, String aip, HashSet<Device> hset,
			ArrayList<InterfaceVO> arrLst,HashMap<String, ArpVO> hmArp) {
		boolean retflag = false;

		InterfaceVO intrfcVO = activePc.getPorts("00");
		String strPcSubnet = intrfcVO.getSubnet();


		String gatewayip = activePc.getGateway();
		boolean blIsLocalIp = false;

		if(intrfcVO!=null && !"".equals(intrfcVO.getIp())){
			blIsLocalIp = Validate.getNetwork(aip, strPcSubnet).equals(Validate.getNetwork(intrfcVO.getIp(), strPcSubnet));
		}


		// Pinging the PC's own address or the loopback address
		if (intrfcVO.getIp().equalsIgnoreCase(aip) || "127.0.0.1".equals(aip))
		{
			if (arrLst.size() > 0) {
				InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
				if (intoadd.getMstrMAC() != null && !"".equalsIgnoreCase(intoadd
						.getMstrMAC())) {
					String ip = intoadd.getIp();
					if ((ip == null) || ip.equalsIgnoreCase("")) {
						ip = "-";
					}
				}
			}
			// ARP learning pattern reused below. An entry is keyed by MAC; an existing entry only
			// gets its IP overwritten when the new IP is non-empty.
			hmArp = intrfcVO.getParentDevice().getHmArpVO();
			ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic",
					intrfcVO.getAccessVlan(), null, intrfcVO);
			if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
				hmArp.put(intrfcVO.getMstrMAC(), arpvo);
			} else {
				if (!("".equals(intrfcVO.getIp()))) {
					hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
				}
			}
			addToArp(intrfcVO.getMstrMAC(), hmArp);
			if (intrfcVO.getConnectedInterface() != null) {
				arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
				// The copy keeps the neighbour's entry a separate object, so swapping local and
				// connected interfaces on it leaves the local entry as set above.
				arpvo =  new ArpVO(arpvo);
				arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
				arpvo.setMudConnectedInterface(intrfcVO);
				arpvo.setMudInterface(intrfcVO.getConnectedInterface());
				if (intrfcVO.getParentDevice() instanceof Switch)
				{
					// On a trunk the VLAN comes from the far end's access VLAN, since the trunk
					// port itself does not give one.
					if (intrfcVO.getMstrOperationalMode().equals("trunk"))
						arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
					else
						arpvo.setVlanid(intrfcVO.getAccessVlan());
				}else
				{
					arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
				}
				if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
				{
					intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
				}else
				{
					// Existing entry on the neighbour: only refresh its VLAN
					ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

					udTmpArp.setVlanid(arpvo.getVlanid());
				}
				addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
				Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
			}

			arrLst.add(intrfcVO);

			return true;
		}

		// No usable link out of the PC
		if (intrfcVO.getConnectedInterface() == null || intrfcVO.getConnectedInterface().isPortBlocked()
				|| !Validate.isPortSecurityChecked(intrfcVO.getConnectedInterface()))
			return retflag;

			// Every interface reachable from the PC is tried in order; the first branch that
			// succeeds returns, so list order decides which path is reported.
			ArrayList<InterfaceVO> arrconnintrfc = Validate
					.getAllConnectedDevices(intrfcVO);
			int arrsize = arrconnintrfc.size();
			for (int i = 0; i < arrsize; i++) {
				InterfaceVO udTmpConnectedIntf = arrconnintrfc.get(i);
				InterfaceVO arrconnintrfcVO = udTmpConnectedIntf;
				Device conndvc = arrconnintrfcVO.getParentDevice();

				if (conndvc instanceof Switch) {
					Switch connswtch = (Switch) conndvc;
					// Empty when the switch has no "v1" port, so the equality test below cannot
					// match an unset target.
					String strSwitchIp = connswtch.getPorts("v1") != null ? connswtch.getPorts("v1").getIp() : "";
					if (strSwitchIp.equalsIgnoreCase(aip)){
						intrfcVO = connswtch.getPorts("v1");
						hmArp = intrfcVO.getParentDevice().getHmArpVO();
						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic",
								intrfcVO.getAccessVlan(), null, intrfcVO);
						if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
							hmArp.put(intrfcVO.getMstrMAC(), arpvo);
						} else {
							if (!("".equals(intrfcVO.getIp()))) {
								hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							}
						}
						addToArp(intrfcVO.getMstrMAC(), hmArp);
						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
							arpvo =  new ArpVO(arpvo);
							arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO.getConnectedInterface());
							if (intrfcVO.getParentDevice() instanceof Switch)
							{
								if (intrfcVO.getMstrOperationalMode().equals("trunk"))
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								else
									arpvo.setVlanid(intrfcVO.getAccessVlan());
							}else
							{
								arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
							}
							if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
							{
								intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
							}else
							{
								// Existing entry on the neighbour: only refresh its VLAN
								ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

								udTmpArp.setVlanid(arpvo.getVlanid());
							}


							addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
							Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
						}

						// Only an up "v1" interface counts as reached. Otherwise the ARP entries
						// stay written and the loop continues to the gateway check.
						if ("up".equals(connswtch.getPorts("v1").getProtocolStatus()))
						{
							arrLst.add(connswtch.getPorts("v1"));


							return true;
						}
					}
					// The PC's gateway is this switch's "v1" address and the target is off-subnet,
					// so routing is handed to the switch. The PC is added to hset first, before
					// that call.
					if (!(gatewayip.equals("")) && gatewayip.equalsIgnoreCase(strSwitchIp) && !blIsLocalIp){	//from PC to Default Gateway
						blGatewayFound = true;
						// Hops go to the return trace instead when the reverse path is being
						// computed.
						if(!blGettingReturnPath)
							udTrace.add(arrconnintrfcVO);
						else
							udReturnTrace.add(arrconnintrfcVO);
						hset.add(activePc);

						retflag = isReachableSwitch((Switch) conndvc, aip, hset,arrLst,hmArp);
					}
					if (retflag) {
						if (arrLst.size() > 0) {
							InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
							if (intoadd.getMstrMAC() != null && !"".equalsIgnoreCase(intoadd
									.getMstrMAC())) {
								String ip = intoadd.getIp();
								if ((ip == null) || ip.equalsIgnoreCase("")) {
									ip = "-";
								}
							}
						}
						intrfcVO = arrconnintrfcVO;
						hmArp = intrfcVO.getParentDevice().getHmArpVO();
						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic",
								intrfcVO.getAccessVlan(), null, intrfcVO);
						if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
							hmArp.put(intrfcVO.getMstrMAC(), arpvo);
						} else {
							if (!("".equals(intrfcVO.getIp()))) {
								hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							}
						}
						addToArp(intrfcVO.getMstrMAC(), hmArp);
						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
							arpvo =  new ArpVO(arpvo);
							arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO.getConnectedInterface());
							if (intrfcVO.getParentDevice() instanceof Switch)
							{
								if (intrfcVO.getMstrOperationalMode().equals("trunk"))
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								else
									arpvo.setVlanid(intrfcVO.getAccessVlan());
							}else
							{
								arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
							}
							if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
							{
								intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
							}else
							{
								// Existing entry on the neighbour: only refresh its VLAN
								ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

								udTmpArp.setVlanid(arpvo.getVlanid());
							}


							addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
							Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
						}

						if (arrconnintrfcVO.getProtocolStatus().equals("up"))
							arrLst.add(arrconnintrfcVO);
						return true;
					}
				} else if (conndvc instanceof sim.vo.Router) {

					// A port-security violation on the switch side of the router link ends the
					// whole search with false, not just this candidate.
					if(arrconnintrfcVO.getConnectedInterface().getParentDevice() instanceof Switch&&arrconnintrfcVO.getConnectedInterface().isPortVoilationflg())
						return false;
					int flag1=0;
					int flag2=0;
					sim.vo.Router connrtr = (sim.vo.Router) conndvc;
					// Every branch sets both flags to 1, so the block below always runs. The only
					// effect of the NAT test is marking isInsideFound.
					if(connrtr.isNatEnabled()&&!arrconnintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("inside") ){ // checks for NAT outside.
						flag1=1;
						flag2=1;
					}
					else if(connrtr.isNatEnabled()&&arrconnintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("inside") ){ // checks for NAT Inside.
						isInsideFound=true;
						flag1=1;
						flag2=1;
					}
					else
					{
						flag1=1;
						flag2=1;
					}
					if(flag1 == 1 &&flag2 == 1)
					{

						// Connected and static routes are filled in on the router before anything
						// depends on its routing state.
						sim.command.show.Ip.addConnectedStatic((sim.vo.Router) conndvc);

						connrtr.getPorts();
						InterfaceVO retInterfaceVO = null;
						String virtualMacAddress = "";
						InterfaceVO udTmpRouterInterface = arrconnintrfcVO;
						String strPortIp = udTmpRouterInterface.getIp();

						if(!blIsLocalIp && !blGatewayFound && strPortIp != null && !strPortIp.equals("") && strPortIp.equals(gatewayip)){
							blGatewayFound = true;
						}

						String macAddress = "";
						String macip = "";
						//Check for Gateway belongs to HSRP active router
						if(HSRPUtil.isActiveRouter(connrtr, gatewayip)!=null){
							blGatewayFound = true;
							InterfaceVO inVo = HSRPUtil.isActiveRouter(connrtr, gatewayip);
							if(gatewayip.equalsIgnoreCase(aip)){
								isHsrp=true;
								aip=inVo.getIp();
							}
						}


						boolean isMacPresent =false;
						String glbpMacAddress = "";
						// Look for the gateway's MAC in the PC's ARP table
						hmArp = intrfcVO.getParentDevice().getHmArpVO();
						// The first ARP entry holding the gateway IP supplies the MAC passed to
						// the GLBP lookup. It stays empty if there is none.
						for (Map.Entry<String, ArpVO> entry : hmArp.entrySet()) {
							ArpVO vo = entry.getValue();
							if((gatewayip.equals(vo.getIp()))){
								isMacPresent =true;
								glbpMacAddress =vo.getMacaddress();
								break;
							}
						}



						//Check for Gateway belongs to GLBP active router
						if(!isMacPresent){
							Map<String,InterfaceVO> inVo = GLBPUtil.getActiveRouter(connrtr, gatewayip,glbpMacAddress);

							if(inVo.size()!=0){
								hmArp = intrfcVO.getParentDevice().getHmArpVO();
								{
									// Only the last map entry is kept, so a map with several
									// entries yields one router.
									for (Map.Entry<String, InterfaceVO> glbpEntry : inVo.entrySet()) {
										virtualMacAddress = glbpEntry.getKey();
										retInterfaceVO = glbpEntry.getValue();

									}
									blGatewayFound = true;
									isGlbp =true;
									// GLBP redirects the hop to the forwarding router's interface;
									// later steps use that router and port.
									connrtr =(sim.vo.Router) retInterfaceVO.getParentDevice();
									arrconnintrfcVO = retInterfaceVO;
									if(aip.equalsIgnoreCase(gatewayip)){
										aip=retInterfaceVO.getIp();
										udTmpRouterInterface = arrconnintrfcVO;
										strPortIp = udTmpRouterInterface.getIp();
									}
								}
							}
						}
						else {
							Map<String,InterfaceVO> inVo = GLBPUtil.getActiveRouter(connrtr, gatewayip,glbpMacAddress);
							if(inVo.size()!=0){
								for (Map.Entry<String, InterfaceVO> glbpEntry : inVo.entrySet()) {
									virtualMacAddress = glbpEntry.getKey();
									retInterfaceVO = glbpEntry.getValue();

								}
								blGatewayFound = true;
								isGlbp =true;
								connrtr =(sim.vo.Router) retInterfaceVO.getParentDevice();
								arrconnintrfcVO = retInterfaceVO;
								if(aip.equalsIgnoreCase(gatewayip)){
									aip=retInterfaceVO.getIp();
									udTmpRouterInterface = arrconnintrfcVO;
									strPortIp = udTmpRouterInterface.getIp();
								}
							}
						}

						// Hops are recorded only once a gateway has been matched by address, HSRP
						// or GLBP.
						if(blGatewayFound && !blGettingReturnPath){
							udTrace.add(arrconnintrfcVO);
						}else if(blGatewayFound){
							//if the flag blGettingReturnPath = true
							//here the trace is for return path
							udReturnTrace.add(arrconnintrfcVO);
						}

						// A direct hit needs both the IP and the subnet string to equal the PC's;
						// the same IP under a different mask does not count.
						if (aip.equals(strPortIp) && strPcSubnet.equals(udTmpRouterInterface.getSubnet())) {
							retflag = true;
							arrLst.add(udTmpRouterInterface);
							if (arrLst.size() > 0) {
								InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
								if (intoadd.getMstrMAC() != null && !"".equalsIgnoreCase(intoadd
										.getMstrMAC())) {
									String ip = intoadd.getIp();
									if ((ip == null) || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							// With GLBP the PC learns the virtual MAC paired with the gateway IP,
							// not a physical port's MAC.
							if(isGlbp)
							{
								macAddress = virtualMacAddress;
								macip = gatewayip;
							}else
							{
								macAddress = intrfcVO.getMstrMAC();
								macip = intrfcVO.getIp();
							}

							intrfcVO = udTmpRouterInterface;
							hmArp = intrfcVO.getParentDevice().getHmArpVO();
							String vlanToSet = "";
							// An existing entry's VLAN is kept so it is not reset to this port's
							// access VLAN.
							if(hmArp.containsKey(macAddress)){
								vlanToSet = hmArp.get(macAddress).getVlanid();
							}else{
								vlanToSet = intrfcVO.getAccessVlan();
							}
							ArpVO arpvo = new ArpVO(macAddress, intrfcVO.getMstrName(), macip, mstrProtocol, "dynamic",
									vlanToSet, null, intrfcVO);
							if (!hmArp.containsKey(macAddress)) {
								hmArp.put(macAddress, arpvo);
							} else {
								if (!("".equals(macip))) {
									hmArp.get(macAddress).setIp(macip);
								}
							}
							addToArp(macAddress, hmArp);
							if (intrfcVO.getConnectedInterface() != null) {
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								arpvo =  new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);
								arpvo.setMudInterface(intrfcVO.getConnectedInterface());
								if (intrfcVO.getParentDevice() instanceof Switch)
								{
									if (intrfcVO.getMstrOperationalMode().equals("trunk"))
										arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
									else
										arpvo.setVlanid(intrfcVO.getAccessVlan());
								}else if(!intrfcVO.getMStrKey().contains(".")){// not a sub-interface
									if(arpvo.getVlanid().isEmpty())
										arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}
								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
								{
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								}else
								{
									// Existing entry on the neighbour: refresh its VLAN and fill in a missing IP
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

									udTmpArp.setVlanid(arpvo.getVlanid());
									if(udTmpArp!= null && ("".equals(udTmpArp.getIp())|| "-".equals(udTmpArp.getIp()))){
										udTmpArp.setIp(arpvo.getIp());
									}
								}


								addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
								// Convergence is skipped for GLBP entries, which carry the virtual
								// MAC.
								if(!isGlbp)
									Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
							}

							return retflag;
						}else if(!retflag && blGatewayFound)
						{
							// The target is not on this router's port, so reachability is resolved
							// through the router's own lookup.
							retflag = isreachableRouter(connrtr,
									aip, arrLst,hmArp,null,false);

							if (retflag) {
								if (arrLst.size() > 0) {
									InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
									if (intoadd.getMstrMAC() != null && !"".equalsIgnoreCase(intoadd
											.getMstrMAC())) {
										String ip = intoadd.getIp();
										if ((ip == null) || ip.equalsIgnoreCase("")) {
											ip = "-";
										}
									}
								}
								String macAddress1 = "";
								String macip1 = "";
								if(isGlbp)
								{
									macAddress1 = virtualMacAddress;
									macip1 = gatewayip;
								}else
								{
									macAddress1 = intrfcVO.getMstrMAC();
									macip1 = intrfcVO.getIp();
									// Only in the non-GLBP case does the ARP step below switch to
									// the router's port; with GLBP it stays on the PC interface.
									intrfcVO = arrconnintrfcVO;
								}

								hmArp = intrfcVO.getParentDevice().getHmArpVO();
								ArpVO arpvo = new ArpVO(macAddress1, intrfcVO.getMstrName(), macip1, mstrProtocol, "dynamic",
										intrfcVO.getAccessVlan(), null, intrfcVO);
								if (!hmArp.containsKey(macAddress1)) {
									hmArp.put(macAddress1, arpvo);
								} else {
									if (!("".equals(macip1))) {
										hmArp.get(macAddress1).setIp(macip1);
									}
								}
								addToArp(macAddress1, hmArp);
								if (intrfcVO.getConnectedInterface() != null) {
									arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
									arpvo =  new ArpVO(arpvo);
									arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
									arpvo.setMudConnectedInterface(intrfcVO);
									arpvo.setMudInterface(intrfcVO.getConnectedInterface());
									if (intrfcVO.getParentDevice() instanceof Switch)
									{
										if (intrfcVO.getMstrOperationalMode().equals("trunk"))
											arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
										else
											arpvo.setVlanid(intrfcVO.getAccessVlan());
									}else if(hmArp.get(macAddress1)!= null&& !"1".equals(hmArp.get(macAddress1).getVlanid())){
										 arpvo.setVlanid(hmArp.get(macAddress1).getVlanid());
									}else
									{
										arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
									}
									if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
									{
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
									}else
									{
										// Existing entry on the neighbour: only refresh its VLAN
										ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

										udTmpArp.setVlanid(arpvo.getVlanid());
									}


									addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
									if(!isGlbp)
										Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
								}

								if (arrconnintrfcVO.getProtocolStatus().equals("up"))
									arrLst.add(arrconnintrfcVO);
								return true;
							}

						}
					}
				} else if (conndvc instanceof Pc) {

					// Another PC answers directly only when it holds the target IP and shares the
					// PC's network.
					if (aip.equalsIgnoreCase(arrconnintrfc.get(i).getIp()) && blIsLocalIp)
					{
						if(!blGettingReturnPath)
							udTrace.add(arrconnintrfcVO);
						else
							udReturnTrace.add(arrconnintrfcVO);

						if (arrLst.size() > 0) {
							InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
							if (intoadd.getMstrMAC() != null && !"".equalsIgnoreCase(intoadd
									.getMstrMAC())) {
								String ip = intoadd.getIp();
								if ((ip == null) || ip.equalsIgnoreCase("")) {
									ip = "-";
								}
							}
						}
						intrfcVO = arrconnintrfcVO;
						hmArp = intrfcVO.getParentDevice().getHmArpVO();
						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic",
								intrfcVO.getAccessVlan(), null, intrfcVO);
						if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
							hmArp.put(intrfcVO.getMstrMAC(), arpvo);
						} else {
							if (!("".equals(intrfcVO.getIp()))) {
								hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							}
						}
						addToArp(intrfcVO.getMstrMAC(), hmArp);
						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
							arpvo =  new ArpVO(arpvo);
							arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO.getConnectedInterface());
							if (intrfcVO.getParentDevice() instanceof Switch)
							{
								if (intrfcVO.getMstrOperationalMode().equals("trunk"))
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								else
									arpvo.setVlanid(intrfcVO.getAccessVlan());
							}else
							{
								arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
							}
							if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
							{
								intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
							}else
							{
								// Existing entry on the neighbour: only refresh its VLAN
								ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

								udTmpArp.setVlanid(arpvo.getVlanid());
							}
							addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
							Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
						}


						arrLst.add(arrconnintrfcVO);

						return true;
					}
				}
			}
		// False when no connected interface led to the target.
		return retflag;
	}

}
