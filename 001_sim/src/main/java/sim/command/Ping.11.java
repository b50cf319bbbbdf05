package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;
import sim.common.ResetAgeState;
import sim.common.Validate;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Switch;

/**
 * The arrlst field collects the interfaces reached along a path. It persists across calls on the
 * same Ping instance, so repeated checks keep appending to it.
 */
public class Ping extends AncestorCommand implements Serializable {
	private String strSourceIp = "";
	private String mstrProtocol = "icmp";
	/** The array list of path. */
	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();

	/**
	 * To check if the IPv6 address is reachable.
	 * 
	 * @param InterfaceVO  interfaceVO
	 * @param String       destinationPrefix
	 * @param String       aip
	 * @param boolean      isIpv6Configured
	 * @param Router       activeRouter
	 * @param Router       connectedRouter
	 * @return true/false
	 */
	public boolean checkRechableInterfaceForIPV6(InterfaceVO interfaceVO, String destinationPrefix, String aip,
			boolean isIpv6Configured, sim.vo.Router activeRouter, sim.vo.Router connectedRouter) {
		// If the interface has no IPv6 info, or its address list is null or empty, the result is
		// false before any prefix test.
		if (interfaceVO.getIpv6Info() != null && interfaceVO.getIpv6Info().getIpv6AddressList() != null
				&& !interfaceVO.getIpv6Info().getIpv6AddressList().isEmpty()) {

			for (IPV6AddressVO ipv6AddressVO : interfaceVO.getIpv6Info().getIpv6AddressList()) {

				// Only an interface address whose prefix, under that address's own mask, overlaps
				// the destination prefix is considered further.
				if (Validate.isOverlap(ipv6AddressVO.getIpv6Address(), destinationPrefix,
						ipv6AddressVO.getIpv6Mask())) {

					// Both sides are expanded to full form first, so different notations of one
					// address still compare equal, ignoring case.
					if (Validate.getCompleteIPV6Address(aip)
							.equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()))) {

						// When IPv6 is already configured, the interface is not added to the path
						// list again.
						if (!isIpv6Configured) {
							arrlst.add(interfaceVO);
						}

						ArrayList<IPV6AddressVO> list = interfaceVO.getIpv6Info().getIpv6AddressList();

						for (int k = 0; k < list.size(); k++) {

							if (Validate.getCompleteIPV6Address(aip).equalsIgnoreCase(
									Validate.getCompleteIPV6Address(list.get(k).getIpv6Address()))) {
								// The matching address is marked REACH. A timer resets it after
								// 20000 ms, which is 20 seconds. Each match starts its own Timer
								// thread.
								interfaceVO.getIpv6Info().getIpv6AddressList().get(k).setState("REACH");
								new Timer().schedule(new ResetAgeState(interfaceVO, list.get(k)), 20000);
								list.get(k).setReached(true);

							}
						}

						// Routes on the connected router are consulted only when it is a different
						// router from the active one. Both branches below still return true, so
						// the route lookup never changes the result.
						if (!activeRouter.getHostname().equalsIgnoreCase(connectedRouter.getHostname())) {
							Iterator<String> portItr = activeRouter.getPorts().keySet().iterator();

							while (portItr.hasNext()) {

								InterfaceVO srcRtrIntf = activeRouter.getPorts().get(portItr.next());

								if (srcRtrIntf.getIpv6Info() != null) {

									ArrayList<IPV6AddressVO> srcRtrIntfAddrs = srcRtrIntf.getIpv6Info()
											.getIpv6AddressList();

									for (IPV6AddressVO addr : srcRtrIntfAddrs) {

										if (isIpv6AddrInRoutingMap(connectedRouter, addr.getIpv6Address()) != null) {

											return true;

										}
									}
								}
							}

						}
						return true;
					} else {

						// If the destination is not on this interface, the PC attached to the
						// connected router that owns the target address is searched for instead.
						Pc[] pcs = sim.vo.Router.getPcs();

						for (Pc pc : pcs) {
							// PCs are reached through their port "00"; a PC whose port has no IPv6
							// info is skipped.
							if (pc.getPorts("00").getIpv6Info() != null) {

								ArrayList<IPV6AddressVO> pcIntfIpv6Addresses = pc.getPorts("00").getIpv6Info()
										.getIpv6AddressList();
								// Only the first address in the PC's list is compared, and it must
								// already be in full form, because only aip is expanded here.
								if (pcIntfIpv6Addresses.iterator().next().getIpv6Address() != null && pcIntfIpv6Addresses.iterator().next().getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address(aip))
										&& Validate.checkRouterConnectivity(connectedRouter, pc)) {

									if (!isIpv6Configured) {
										arrlst.add(pc.getPorts("00"));
									}

									ArrayList<IPV6AddressVO> list = interfaceVO.getIpv6Info().getIpv6AddressList();

									for (int k = 0; k < list.size(); k++) {

										// Unlike the direct match above, this comparison uses aip
										// as given, without expanding it to full form.
										if (aip.equalsIgnoreCase(list.get(k).getIpv6Address())) {
											interfaceVO.getIpv6Info().getIpv6AddressList().get(k).setState("REACH");
											new Timer().schedule(new ResetAgeState(interfaceVO, list.get(k)), 20000);
											list.get(k).setReached(true);

										}
									}

									if (!activeRouter.getHostname().equalsIgnoreCase(connectedRouter.getHostname())) {
										Iterator<String> portItr = activeRouter.getPorts().keySet().iterator();

										while (portItr.hasNext()) {

											InterfaceVO srcRtrIntf = activeRouter.getPorts().get(portItr.next());

											if (srcRtrIntf.getIpv6Info() != null) {

												ArrayList<IPV6AddressVO> srcRtrIntfAddrs = srcRtrIntf.getIpv6Info()
														.getIpv6AddressList();

												for (IPV6AddressVO addr : srcRtrIntfAddrs) {

													if (isIpv6AddrInRoutingMap(connectedRouter,
															addr.getIpv6Address()) != null) {

														return true;

													}
												}
											}
										}

									}
									return true;

								}

							}

						}

					}
				}

			}

		} else {
			return false;

		}
		// Falling through every address without a match gives false.
		return false;
	}

	/**
	 * Used to check the source and destination IP from the device to which the
	 * device under consideration is connected.
	 * 
	 * @param udRouter
	 * @param destinationIp
	 * @param path
	 * @param srcDevice
	 * @param hmArp
	 * @return true if found else false
	 */
	public boolean isReachableSelf(sim.vo.Router udRouter, String destinationIp, ArrayList<InterfaceVO> path,
			Device srcDevice, HashMap<String, ArpVO> hmArp) {
		// A true result means the destination is an address on one of this router's interfaces or
		// sub-interfaces. In that case the matching interface has been appended to path and the
		// ARP tables have been updated.
		boolean businessReturnValue = false;
		InterfaceVO udSubInterface = null;
		int subInterfaceSize = 0;

		HashMap<String, InterfaceVO> hmports = udRouter.getPorts();
		Iterator<?> itports = hmports.keySet().iterator();
		while (itports.hasNext()) {
			String key = (String) itports.next();
			InterfaceVO intrfcVO = hmports.get(key);
			String ip = intrfcVO.getIp();
			String ipSec = intrfcVO.getIpSecondaryAddress();
			// strSourceIp is taken from the first router-to-router interface seen, and only while
			// it is still empty. Because the field is kept on the instance, later calls keep the
			// first value.
			if (intrfcVO.getParentDevice() instanceof sim.vo.Router && intrfcVO.getConnectedInterface() != null
					&& intrfcVO.getConnectedInterface().getParentDevice() instanceof sim.vo.Router
					&& (strSourceIp == null || "".equals(strSourceIp))) {
				strSourceIp = ip;
			}
			// Both the primary and the secondary address are tested. ip and ipSec must be non-null
			// here or the call fails.
			if (ip.equalsIgnoreCase(destinationIp) || ipSec.equalsIgnoreCase(destinationIp)) {
				if (intrfcVO.getStatus().equalsIgnoreCase("up")
						&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
					boolean isnetwrksame = true;
						if (isnetwrksame) {
							srcDevice = udRouter;
							// The last hop already in path gives the previous interface. A NAT
							// entry is recorded only if that hop has a non-empty MAC.
							if (path.size() > 0) {
								InterfaceVO intoadd = path.get(path.size() - 1);
								if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									String ipint = intoadd.getIp();
									if (ipint == null || ipint.equalsIgnoreCase("")) {
										ipint = "-";
									}
									// Update the NAT VO list.
									updateNatVOList(intoadd, null, intrfcVO, udRouter, mstrProtocol);
								}
							}

							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),
									mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);

							// Add the interface's arp to the arplist of the device if not present already.
							if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
								hmArp.put(intrfcVO.getMstrMAC(), arpvo);
							} else {
								if (!("").equals(intrfcVO.getIp())) {
									hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
								}
							}

							// Register the arp entry.
							addToArp(intrfcVO.getMstrMAC(), hmArp);

							// Add the ARP entry to the connected device.
							if (intrfcVO.getConnectedInterface() != null) {

								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								// The entry handed to the peer is a copy with the interface roles
								// swapped. This way the peer's table points back at this
								// interface, and the local entry is not aliased.
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);
								arpvo.setMudInterface(intrfcVO.getConnectedInterface());
								// On a switch trunk port the VLAN comes from the far end's access
								// VLAN; otherwise the local access VLAN is used. A non-switch
								// parent always takes the far end's VLAN.
								if (intrfcVO.getParentDevice() instanceof Switch) {
									if (intrfcVO.getMstrOperationalMode().equals("trunk")) {
										arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
									} else {
										arpvo.setVlanid(intrfcVO.getAccessVlan());
									}
								} else {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}

								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
										.containsKey(arpvo.getMacaddress())) {
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								} else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
									udTmpArp.setVlanid(arpvo.getVlanid());

								}

								addToArp(arpvo.getMacaddress(),
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());

								// Fresh empty collections are passed in, so each convergence
								// starts with no visited state.
								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
							}
							// The destination interface is appended last, so the path ends at the
							// hop that owns the address.
							path.add(intrfcVO);
							businessReturnValue = true;
							return businessReturnValue;

						}
					}

				// The address matched but the interface is down: the sub-interfaces are not checked.
				continue;
			}

			/*
			 * Check to see if the destination IP address is present on any of the
			 * sub-interface belonging to the current interface.
			 */
			HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
			// Sub-interfaces are searched only after the parent's own addresses did not match.
			subInterfaceSize = subInterfaceMap.size();
			if (subInterfaceSize != 0) {
				Iterator<?> iterKey = subInterfaceMap.keySet().iterator();
				while (iterKey.hasNext()) {
					InterfaceVO udSubInterfaceTmp = subInterfaceMap.get(iterKey.next());
					ip = udSubInterfaceTmp.getIp();
					// Here strSourceIp falls back to the first sub-interface IP whenever it is
					// still empty, without the router-to-router test applied to parent interfaces.
					if (strSourceIp == null || "".equals(strSourceIp)) {
						strSourceIp = ip;
					}
					if (ip.equalsIgnoreCase(destinationIp)) {
						if (udSubInterfaceTmp.getStatus().equalsIgnoreCase("up")
								&& udSubInterfaceTmp.getProtocolStatus().equalsIgnoreCase("up")) {
							boolean isnetwrksame = true;
								if (isnetwrksame) {
									srcDevice = udRouter;
									udSubInterface = udSubInterfaceTmp;
									if (path.size() > 0) {
										InterfaceVO intoadd = path.get(path.size() - 1);
										if (intoadd.getMstrMAC() != null
												&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
											String ipint = intoadd.getIp();
											if (ipint == null || ipint.equalsIgnoreCase(""))
												ipint = "-";
											updateNatVOList(intoadd, null, udSubInterface, udRouter, mstrProtocol);
										}
									}
									ArpVO arpvo = new ArpVO(udSubInterface.getMstrMAC(), udSubInterface.getMstrName(),
											udSubInterface.getIp(), mstrProtocol, "dynamic",
											udSubInterface.getAccessVlan(), null, udSubInterface);

									// Add the sub-interface's arp to the arplist of the device if not present
									// already.
									if (!hmArp.containsKey(udSubInterface.getMstrMAC())) {
										hmArp.put(udSubInterface.getMstrMAC(), arpvo);
									} else {
										if (!("").equals(udSubInterface.getIp())) {
											hmArp.get(udSubInterface.getMstrMAC()).setIp(udSubInterface.getIp());
										}
									}

									// Register the arp entry.
									addToArp(udSubInterface.getMstrMAC(), hmArp);

									// Add the ARP entry to the connected device.
									if (udSubInterface.getConnectedInterface() != null) {
										arpvo.setMudConnectedInterface(udSubInterface.getConnectedInterface());
										arpvo = new ArpVO(arpvo);
										arpvo.setInterfaceNm(
												udSubInterface.getConnectedInterface().getLocalInterfaceFullName());
										arpvo.setMudConnectedInterface(udSubInterface);
										arpvo.setMudInterface(udSubInterface.getConnectedInterface());
										if (udSubInterface.getConnectedInterface()
												.getParentDevice() instanceof Switch) {
											// For sub-interfaces the choice is inverted relative
											// to parent interfaces. A trunk on the far switch
											// takes the sub-interface's own VLAN.
											if (udSubInterface.getConnectedInterface().getMstrOperationalMode()
													.equals("trunk"))
												arpvo.setVlanid(udSubInterface.getAccessVlan());
											else
												arpvo.setVlanid(
														udSubInterface.getConnectedInterface().getAccessVlan());
										} else
											arpvo.setVlanid(udSubInterface.getAccessVlan());

										if (!udSubInterface.getConnectedInterface().getParentDevice().getHmArpVO()
												.containsKey(arpvo.getMacaddress())) {
											udSubInterface.getConnectedInterface().getParentDevice().getHmArpVO()
													.put(arpvo.getMacaddress(), arpvo);
										} else {
											ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice()
													.getHmArpVO().get(arpvo.getMacaddress());
											udTmpArp.setVlanid(arpvo.getVlanid());

										}

										addToArp(arpvo.getMacaddress(),
												intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());

										Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
									}
									path.add(udSubInterface);
									businessReturnValue = true;
									return businessReturnValue;

								}
							
						}

					}
				}
			}

		}

		return businessReturnValue;
	}

	/**
	 * Used to check the source ipv6 address and destination ipv6 address from the
	 * device to which the device has to connect.
	 * 
	 * @param udRouter
	 * @param path
	 * @param destinationIp
	 * @return true if found else false
	 */
	public boolean isIpv6ReachableSelf(sim.vo.Router udRouter, ArrayList<InterfaceVO> path, String destinationIp) {
		boolean businessReturnValue = false;
		// The target is expanded once, so each interface address only needs its own expansion
		// before comparing.
		String TargetIpv6Address = Validate.getCompleteIPV6Address(destinationIp);

		HashMap<String, InterfaceVO> hmports = udRouter.getPorts();
		Iterator<?> itports = hmports.keySet().iterator();
		while (itports.hasNext()) {
			String key = (String) itports.next();
			InterfaceVO intrfcVO = hmports.get(key);

			if (intrfcVO.getIpv6Info() != null) {
				// Every matching address appends this interface again, and the loop does not stop
				// at the first hit, so path can gain duplicates.
				int size = intrfcVO.getIpv6Info().getIpv6AddressList().size();
				for (int i = 0; i < size; i++) {
					String ip = intrfcVO.getIpv6Info().getIpv6AddressList().get(i).getIpv6Address();
					if (Validate.getCompleteIPV6Address(ip).equalsIgnoreCase(TargetIpv6Address)) {
						if (intrfcVO.getStatus().equalsIgnoreCase("up")
								&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
							boolean isnetwrksame = true;
							if (isnetwrksame) {
								if (path.size() > 0) {
									InterfaceVO intoadd = path.get(path.size() - 1);
									if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
										// Index i comes from this interface's address list but is
										// applied to the previous hop's list.
										String ipint = intoadd.getIpv6Info().getIpv6AddressList().get(i)
												.getIpv6Address();
										if (ipint == null || ipint.equalsIgnoreCase("")) {
											ipint = "-";
										}
									}
								}

								path.add(intrfcVO);
								businessReturnValue = true;
							}
						}
					}
				}
			}

			/*
			 * Check to see if the destination IP address is present on any of the
			 * sub-interface belonging to the current interface.
			 */
			if (businessReturnValue == false) {
				HashMap<String, InterfaceVO> subInfMap = intrfcVO.getSubInfMap();
				Iterator<?> subInfports = subInfMap.keySet().iterator();
				while (subInfports.hasNext()) {
					String subInfkey = (String) subInfports.next();
					InterfaceVO subIntrfcVO = subInfMap.get(subInfkey);
					if (subIntrfcVO.getIpv6Info() != null) {
						int size = subIntrfcVO.getIpv6Info().getIpv6AddressList().size();
						for (int i = 0; i < size; i++) {
							String ip = subIntrfcVO.getIpv6Info().getIpv6AddressList().get(i).getIpv6Address();
							if (Validate.getCompleteIPV6Address(ip).equalsIgnoreCase(TargetIpv6Address)) {
								if (subIntrfcVO.getStatus().equalsIgnoreCase("up")
										&& subIntrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {

									path.add(intrfcVO);
									businessReturnValue = true;
								}
							}
						}
					}
				}

			}

		}

		return businessReturnValue;
	}

}
