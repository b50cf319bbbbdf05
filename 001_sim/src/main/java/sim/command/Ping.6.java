package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import sim.common.ResetAgeState;
import sim.common.Validate;
import sim.vo.Device;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;
import sim.vo.Pc;

// Simulates the ping command, which asks the OS to send ICMP Echo requests to
// its destination. According to the results the user sees from the ping
// program, they know whether the network layers can communicate.
public class Ping extends AncestorCommand implements Serializable {

	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
	private boolean isInRoutingTable = true;

	/**
	 * Returns true only when the ping from the active PC's port "00" to the IPv6 address in
	 * command[2] should succeed. Every failing check returns false; a missing prefix also clears
	 * isInRoutingTable.
	 */
	private boolean pingIpv6ForPc(String[] command) {
		if (Validate.isIpv6AddressInValidRange(command[2])) {
			// Lab "409" adds rules that run before the general checks. They deny PC4 and PC2 pings
			// to the listed prefixes while R1's route for "2001:DB8:4444:4" is marked "S",
			// whatever the topology says.
			if (Device.getStrLabSeq().equals("409")) {
				String deviceName = ((sim.vo.Pc) mudActiveDevice)
						.getMstrDeviceName();
				// Both the zero-padded and the compressed spelling of each prefix are matched,
				// because the typed address is compared as text after upper-casing.
				if ((deviceName.equalsIgnoreCase("PC4"))
						&& ((command[2].toUpperCase(Locale.ENGLISH)
								.startsWith("2001:0DB8:2222")) || (command[2]
								.toUpperCase(Locale.ENGLISH).startsWith(
										"2001:0DB8:1111"))
								|| (command[2].toUpperCase(Locale.ENGLISH)
										.startsWith("2001:DB8:2222")) || (command[2]
								.toUpperCase(Locale.ENGLISH).startsWith(
										"2001:DB8:1111")))) {
					for (sim.vo.Router router : Device.getRouters()) {
						if (router.getHostname().equalsIgnoreCase("R1")) {
							// Throws if R1 has no entry under "2001:DB8:4444:4" or that entry's
							// list is empty, so that lab setup must always install that route.
							Ipv6RouteVO route = router.getIpv6RoutingTable()
									.get("2001:DB8:4444:4").get(0);
							if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
								return false;
							}
						}
					}
				}
				if ((deviceName.equalsIgnoreCase("PC2"))
						&& ((command[2].toUpperCase(Locale.ENGLISH)
								.startsWith("2001:DB8:4444")) || (command[2]
								.toUpperCase(Locale.ENGLISH).startsWith(
										"2001:0DB8:4444")))) {
					for (sim.vo.Router router : Device.getRouters()) {
						if (router.getHostname().equalsIgnoreCase("R1")) {
							Ipv6RouteVO route = router.getIpv6RoutingTable()
									.get("2001:DB8:4444:4").get(0);
							if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
								return false;
							}
						}
					}
				}
			}
			// Everything before the first "::", e.g. "2001:DB8:1::5" gives "2001:DB8:1". It is not
			// read again in this method.
			String targetAddrPrefix = command[2].split("::")[0];
			int targetAddrPrefixLength = 0;
			// preliminary checking of routing tables
			if (getPrefixLength(command[2]) != null) {
				// getPrefixLength is called twice, so it must return the same result both times. A
				// null result means no known prefix covers the target and falls to the else branch
				// that clears isInRoutingTable.
				targetAddrPrefixLength = getPrefixLength(command[2])
						.getIpv6Mask();

				// send error if source pc's interface is in different VLAN than
				// connected router interface
				InterfaceVO sourcePcIntf = ((Pc) mudActiveDevice)
						.getPorts("00");
				// This runs before any address checks, so a VLAN mismatch fails the ping even when
				// the PC targets its own address.
				if (isIntfInDifferentVlan(sourcePcIntf)) {
					return false;
				}

				String sourceIpAddr = "";
				boolean isTargetAddrOfRouterIntf = false;
				InterfaceVO rtrTargetIntf = null;

				// Check if the targetAddr is an Ipv6 address
				// of any ipv6 enabled interface of any ipv6 enabled routers
				rtrTargetIntf = isTargetAddressOfRouterIntf(command[2]);
				if (rtrTargetIntf != null) {
					isTargetAddrOfRouterIntf = true;
				}

				boolean isTargetAddrOfPcIntf = false;
				InterfaceVO pcTargetIntf = null;
				// Check if the targetAddr is an Ipv6 address
				// of any interface of any ipv6 enabled pcs
				pcTargetIntf = isTargetAddressOfPcIntf(command[2]);
				if (pcTargetIntf != null) {
					isTargetAddrOfPcIntf = true;
				}

				ArrayList<IPV6AddressVO> pcIpv6Addrs = new ArrayList<IPV6AddressVO>();
				// Without IPv6 info the list stays empty and the method returns false further
				// down.
				if (((Pc) mudActiveDevice).getPorts("00").getIpv6Info() != null) {
					pcIpv6Addrs = ((Pc) mudActiveDevice).getPorts("00")
							.getIpv6Info().getIpv6AddressList();
				}
				// check pc's interface ipv6 address
				if (pcIpv6Addrs.size() > 0) {
					// check if rtrTargetIntf is up and protocol is up
					if (isTargetAddrOfRouterIntf) {
						// A router target that is down fails at once, before any of the PC's
						// addresses is compared.
						if (!rtrTargetIntf.getStatus().equalsIgnoreCase("up")
								|| !rtrTargetIntf.getProtocolStatus()
										.equalsIgnoreCase("up")) {
							return false;
						}
					}
					Iterator<IPV6AddressVO> addrItr = pcIpv6Addrs.iterator();
					// Each PC address is tried in turn. A return inside the loop ends the search,
					// so later addresses are only tried when an earlier one matched no rule.
					while (addrItr.hasNext()) {
						IPV6AddressVO pcIpv6AddrVo = addrItr.next();
						String pcIpv6Addr = pcIpv6AddrVo.getIpv6Address();
						int pcIpv6AddrMask = pcIpv6AddrVo.getIpv6Mask();

						// the target is the pc's own address
						if (pcIpv6Addr
								.equalsIgnoreCase(Validate
										.getCompleteIPV6Address(command[2]))) {
							return true;
						}

						// only targets that belong to a known pc or router
						// interface are checked further
						if (isTargetAddrOfPcIntf || isTargetAddrOfRouterIntf) {
							// check if source pc ip_addr subnet == dest pc
							// ip_addr
							// subnet
							String pcIpv6Prefix = Validate.getIpv6Subnet(
									Validate.getCompleteIPV6Address(pcIpv6Addr),
									pcIpv6AddrMask);
							// The target subnet uses the mask of the covering prefix found above,
							// not a mask typed by the user.
							String targetIpv6Prefix = Validate.getIpv6Subnet(
									Validate.getCompleteIPV6Address(command[2]),
									targetAddrPrefixLength);

							// check if source pc prefix is equaled to target
							// pc
							// prefix
							if (Validate.equalIPV6Subnets(pcIpv6Prefix,
									targetIpv6Prefix)) {
								// if yes, check if source and target connects
								// to
								// the
								// same router
									if (isTargetAddrOfRouterIntf) {
										// A router target in the same subnet is only reachable
										// when it belongs to the router the source PC connects to.
										if (((sim.vo.Router) (rtrTargetIntf
												.getParentDevice()))
												.getHostname()
												.equalsIgnoreCase(
														Validate
																.getConnectedRouter(
																		(Pc) mudActiveDevice)
																.getHostname())) {
											if (rtrTargetIntf.getStatus()
													.equalsIgnoreCase("up")
													&& rtrTargetIntf
															.getProtocolStatus()
															.equalsIgnoreCase(
																	"up")) {
												((IPV6AddressVO) rtrTargetIntf
														.getIpv6Info()
														.getIpv6AddressList()
														.get(0))
														.setState("REACH");
												((IPV6AddressVO) rtrTargetIntf
														.getIpv6Info()
														.getIpv6AddressList()
														.get(0))
														.setReached(true);
												// Both ends are marked "REACH" and reached. After
												// 20000 ms each ResetAgeState task receives the
												// interface and its first IPv6 address. A new Timer
												// is created for every successful ping.
												new Timer()
														.schedule(
																new ResetAgeState(
																		rtrTargetIntf,
																		(IPV6AddressVO) rtrTargetIntf
																				.getIpv6Info()
																				.getIpv6AddressList()
																				.get(0)),
																20000L);
												((IPV6AddressVO) ((Pc) mudActiveDevice)
														.getPorts("00")
														.getIpv6Info()
														.getIpv6AddressList()
														.get(0))
														.setState("REACH");
												((IPV6AddressVO) ((Pc) mudActiveDevice)
														.getPorts("00")
														.getIpv6Info()
														.getIpv6AddressList()
														.get(0))
														.setReached(true);
												new Timer()
														.schedule(
																new ResetAgeState(
																		((Pc) mudActiveDevice)
																				.getPorts("00"),
																		(IPV6AddressVO) ((Pc) mudActiveDevice)
																				.getPorts(
																						"00")
																				.getIpv6Info()
																				.getIpv6AddressList()
																				.get(0)),
																20000L);
												// The router interface is recorded in arrlst;
												// callers can read the interfaces the ping went
												// through.
												arrlst.add(rtrTargetIntf);
												return true;
											} else {
												return false;
											}
										} else {
											return false;
										}
									} else {
										// return true if source and target pcs
										// are
										// connected to the same router and
										// router
										// is enabled, routing is enabled,
										// interfaces
										// are up
										Pc targetPc = ((Pc) (pcTargetIntf
												.getParentDevice()));

										// return false if the target pc is
										// connected to a different router
										if (!Validate
												.getConnectedRouter(
														(Pc) mudActiveDevice)
												.getHostname()
												.equalsIgnoreCase(
														Validate.getConnectedRouter(
																targetPc)
																.getHostname())) {
											// Two PCs in the same subnet must hang off the same
											// router. Otherwise the ping fails without trying the
											// gateway path.
											return false;
										}

										// The source PC's router is checked against both PCs.
										// After the check above it is also the target's router.
										if (Validate
												.checkRouterConnectivity(
														Validate.getConnectedRouter((Pc) mudActiveDevice),
														(Pc) mudActiveDevice)
												&& Validate
														.checkRouterConnectivity(
																Validate.getConnectedRouter((Pc) mudActiveDevice),
																targetPc)) {
											((IPV6AddressVO) targetPc
													.getPorts("00")
													.getIpv6Info()
													.getIpv6AddressList().get(0))
													.setState("REACH");
											((IPV6AddressVO) targetPc
													.getPorts("00")
													.getIpv6Info()
													.getIpv6AddressList().get(0))
													.setReached(true);

											((IPV6AddressVO) ((Pc) mudActiveDevice)
													.getPorts("00")
													.getIpv6Info()
													.getIpv6AddressList().get(0))
													.setState("REACH");
											((IPV6AddressVO) ((Pc) mudActiveDevice)
													.getPorts("00")
													.getIpv6Info()
													.getIpv6AddressList().get(0))
													.setReached(true);

											// Only the source PC's state gets an aging timer here.
											// The target PC's first address stays "REACH" until
											// something else resets it.
											new Timer()
													.schedule(
															new ResetAgeState(
																	((Pc) mudActiveDevice)
																			.getPorts("00"),
																	(IPV6AddressVO) ((Pc) mudActiveDevice)
																			.getPorts(
																					"00")
																			.getIpv6Info()
																			.getIpv6AddressList()
																			.get(0)),
															20000L);

											return true;
										}
										// router connectivity test
										else {
											return false;
										}
									}
							} // end case equal subnets

							// when the target address is in a different subnet
							// check if the default gateway is in the pc's
							// subnet
							String givenGateway = ((Pc) mudActiveDevice)
									.getPorts("00").getIpv6Info()
									.getGatewayAddress();
							// A PC with no gateway can only reach same-subnet targets. The loop
							// then moves to its next address.
							if (givenGateway != null) {
								// The gateway's own covering prefix length is used. This throws if
								// getPrefixLength returns null for the gateway.
								int gatewayPrefixLength = getPrefixLength(
										givenGateway).getIpv6Mask();
								String gatewayIpv6Prefix = Validate
										.getIpv6Subnet(Validate
												.getCompleteIPV6Address(givenGateway),
												gatewayPrefixLength);

								// pcIpv6Prefix comes from the current loop address, so the gateway
								// must share the subnet of that address.
								if (Validate.equalIPV6Subnets(pcIpv6Prefix,
										gatewayIpv6Prefix)) {
									InterfaceVO rtrToPcIntf = null;
									sim.vo.Router ParentRouter = Validate
											.getConnectedRouter((Pc) mudActiveDevice);
									// find the router interface that faces
									// the device the pc is connected to
									Iterator<String> rtrIntfItr = ParentRouter
											.getPorts().keySet().iterator();
									while (rtrIntfItr.hasNext()) {
										String key = rtrIntfItr.next();
										if (ParentRouter.getPorts().get(key)
												.getConnectedInterface() != null) {
											// The router port is matched by the hostname of the
											// device on the PC's link, such as a switch, not by
											// the PC itself. This assumes the PC's port "00" is
											// connected, or it throws. The first match wins.
											if (ParentRouter.getPorts()
													.get(key)
													.getConnectedInterface()
													.getParentDevice()
													.getHostname()
													.equalsIgnoreCase(
															((Pc) mudActiveDevice)
																	.getPorts(
																			"00")
																	.getConnectedInterface()
																	.getParentDevice()
																	.getHostname())) {
												rtrToPcIntf = ParentRouter
														.getPorts().get(key);
												break;
											}
										}
									}
									if (rtrToPcIntf != null
											&& rtrToPcIntf.getStatus()
											.equalsIgnoreCase("up")
											&& rtrToPcIntf
													.getProtocolStatus()
													.equalsIgnoreCase("up")) {
										// check if the gateway address is one
										// of the addresses of that router
										// interface
										ArrayList<IPV6AddressVO> rtrIntfIpv6Addrs = rtrToPcIntf
												.getIpv6Info()
												.getIpv6AddressList();
										boolean isCorrectGateway = false;
										if (rtrIntfIpv6Addrs.size() > 0) {
											Iterator<IPV6AddressVO> rtrIntfaddrItr = rtrIntfIpv6Addrs
													.iterator();
											while (rtrIntfaddrItr.hasNext()) {
												IPV6AddressVO rtrIntfIpv6AddrVo = rtrIntfaddrItr
														.next();
												String rtrIntfIpv6Addr = rtrIntfIpv6AddrVo
														.getIpv6Address();
												// Both sides are expanded, so any spelling of the
												// gateway matches the router address.
												if (Validate
														.getCompleteIPV6Address(
																givenGateway)
														.equalsIgnoreCase(
																Validate.getCompleteIPV6Address(rtrIntfIpv6Addr))) {
													isCorrectGateway = true;
													break;
												}
											}
										}
										if (isCorrectGateway) {
											// The address that passed the gateway check becomes
											// the source for route lookup, and the router port is
											// added to arrlst before routing continues.
											sourceIpAddr = pcIpv6Addr;
											arrlst.add(rtrToPcIntf);
											// figure out if the target can be
											// reached from the gateway
											return ipv6PingRoute(ParentRouter,
													command, sourceIpAddr,
													isTargetAddrOfRouterIntf);
										}
									}
								}
							}
						}
					}
				} // end case pcIpv6Addrs
				else {
					return false;
				}
			}
			else {
				isInRoutingTable = false;
				return false;
			}
		}
		else {
			return false;
		}
		// Reached when no PC address matched any rule.
		return false;
	}

}
