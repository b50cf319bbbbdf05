package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import sim.common.ResetAgeState;
import sim.common.Validate;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;
import sim.vo.Pc;
import sim.vo.Switch;

/**
 * Simulated ping for IPv6 targets. It prints Windows-style output when the active device is a Pc
 * and IOS-style output when the command runs on a router interface. State kept across one run:
 * showflag stops later output once a result has been printed, topingip holds the target as typed,
 * and arrlst collects the hops found on the forward path.
 */
public class Ping extends AncestorCommand implements Serializable
{
	private boolean showflag = true;
	private String topingip = "";
	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
	/**
	 * Static, so it is shared by every Ping instance. This method only ever sets it back to 0.
	 */
	public static int srPingCounter = 0;
	/**
	 * Starts true. It is set to false only when neither the routing map nor the prefix lookup
	 * knows the target. It then makes the Pc path print a timeout and the router path print "% No
	 * valid route for destination".
	 */
	private boolean isInRoutingTable = true;

	@SuppressWarnings("unchecked")
	private void validateIpv6()
	{
		boolean flag = false;
		if (mudActiveDevice instanceof Pc)
		{
			// This accepts both "ping X" and "ping ipv6 X". The address is moved into index 2 so
			// that every later step can read command[2]. The array needs at least four entries
			// when "ipv6" is given.
			if (mudActiveDevice.getCommand()[2].equals("ipv6"))
			{
				mudActiveDevice.getCommand()[2] = mudActiveDevice.getCommand()[3];
			}
			// Set only once. A second pass through the router branch therefore keeps the address
			// as it was first typed, even after command[2] has been replaced by a host-table
			// entry.
			if (topingip.isEmpty())
			{
				topingip = mudActiveDevice.getCommand()[2];
			}
			String[] command = mudActiveDevice.getCommand();
			// An address that fails the range check is still accepted when it is link-local (FE80
			// prefix). In that case it succeeds only if it equals the link-local address of the
			// router interface that owns this Pc's gateway.
			if (Validate.isIpv6AddressInValidRange(command[2]))
			{

				boolean checkConn = pingIpv6ForPc(command);
				// The reply and timeout texts are fixed. Only the four reply times vary.
				if (showflag == true)
				{
					if (isInRoutingTable == false)
					{
						if (checkConn == false)
						{
							mudActiveDevice.getCliDesign().createPrompt(
									"\nPinging " + topingip
											+ " with 32 bytes of data:\n\n" + "Request timed out.\n"
											+ "Request timed out.\n" + "Request timed out.\n"
											+ "Request timed out.\n\n" + "Ping statistics for "
											+ topingip + "\n" + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");

						}
					}
					else
					{
						if (showflag == true)
						{
							if (checkConn)
							{

								String destinationIPv6Add = mudActiveDevice.getCommand()[2];
								int destinationIpv6addMask = getPrefixLength(
										mudActiveDevice.getCommand()[2]).getIpv6Mask();
								Validate.getIpv6Subnet(destinationIPv6Add, destinationIpv6addMask);
								// Port "00" is the single Pc interface used throughout. Every
								// address on it is marked reached after a successful ping.
								InterfaceVO intv = ((Pc) (mudActiveDevice)).getPorts("00");
								if (intv.getIpv6Info() != null)
								{
									ArrayList<IPV6AddressVO> pcIpv6AddList = intv.getIpv6Info()
											.getIpv6AddressList();
									for (IPV6AddressVO item : pcIpv6AddList)
									{
										item.setReached(true);
									}
								}
								mudActiveDevice.getCliDesign().createPrompt(
										"\nPinging "
												+ topingip
												+ " with 32 bytes of data:\n\n"
												+ "Reply from "
												+ topingip
												+ ": bytes=32 time="
												+ (3 + (int) (Math.random() * 5.0))
												+ "ms TTL=126\n"
												+ "Reply from "
												+ topingip
												+ ": bytes=32 time="
												+ (3 + (int) (Math.random() * 5.0))
												+ "ms TTL=126\n"
												+ "Reply from "
												+ topingip
												+ ": bytes=32 time="
												+ (3 + (int) (Math.random() * 5.0))
												+ "ms TTL=126\n"
												+ "Reply from "
												+ topingip
												+ ": bytes=32 time="
												+ (3 + (int) (Math.random() * 5.0))
												+ "ms TTL=126\n\n"
												+ "Ping statistics for "
												+ topingip
												+ "\n"
												+ "\n    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),\n"
												+ "Approximate round trip times in milli-seconds:\n"
												+ "    Minimum = 1ms, Maximum =  1ms, Average =  1ms\n");

							}
							else
							{
								if (showflag == true)
								{
									mudActiveDevice.getCliDesign().createPrompt(
											"\nPinging " + topingip
													+ " with 32 bytes of data:\n\n"
													+ "Request timed out.\n"
													+ "Request timed out.\n"
													+ "Request timed out.\n"
													+ "Request timed out.\n\n"
													+ "Ping statistics for " + topingip
													+ "\n"
													+ "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
								}
							}
						}
					}
				}
			}
			else
			{
				if (topingip.startsWith("FE80"))
				{
					Pc pc = (Pc) mudActiveDevice;
					// The getter result on this line is discarded. The call on the next line is
					// the one that resolves the gateway's router interface.
					pc.getPorts("00").getIpv6Info().getGatewayAddress();
					InterfaceVO intfVO = isTargetAddressOfRouterIntf(pc.getPorts("00").getIpv6Info()
							.getGatewayAddress());

					// The match is case-insensitive, so "fe80::1" and "FE80::1" both succeed.
					if (intfVO.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip))
					{
						if (showflag == true)
						{
							mudActiveDevice.getCliDesign().createPrompt(
									"\nPinging "
											+ topingip
											+ " with 32 bytes of data:\n\n"
											+ "Reply from " + topingip + ": bytes=32 time="
											+ (3 + (int) (Math.random() * 5.0)) + "ms TTL=126\n"
											+ "Reply from " + topingip + ": bytes=32 time="
											+ (3 + (int) (Math.random() * 5.0)) + "ms TTL=126\n"
											+ "Reply from " + topingip + ": bytes=32 time="
											+ (3 + (int) (Math.random() * 5.0)) + "ms TTL=126\n"
											+ "Reply from " + topingip + ": bytes=32 time="
											+ (3 + (int) (Math.random() * 5.0)) + "ms TTL=126\n\n"
											+ "Ping statistics for " + topingip + "\n"
											+ "\n    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),\n"
											+ "Approximate round trip times in milli-seconds:\n"
											+ "    Minimum = 1ms, Maximum =  1ms, Average =  1ms\n");
						}
					}
					else
					{
						if (showflag == true)
						{
							mudActiveDevice.getCliDesign().createPrompt(
									"\nPinging " + topingip
											+ " with 32 bytes of data:\n\n"
											+ "Request timed out.\n" + "Request timed out.\n"
											+ "Request timed out.\n" + "Request timed out.\n\n"
											+ "Ping statistics for " + topingip + "\n"
											+ "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
						}
					}
				}
				else
					mudActiveDevice.getCliDesign().createPrompt(
							"% Unrecognized host or address, or protocol not running.");
			}
		}

		// A host name is resolved before the router branch runs. This is skipped while a tracert
		// is in progress, because the name has then already been replaced.
		if ((!Tracert.tracertFlag) && (mudActiveDevice instanceof sim.vo.Router))
		{
			if (((sim.vo.Router) (mudActiveDevice)).getMudIpv6HostTable().get(
					mudActiveDevice.getCommand()[2].trim()) != null)
			{
				// The host name is overwritten in command[2]. From here on, command[2] holds an
				// address, while topingip may still hold the name.
				HashMap<String, ArrayList<String>> mudIpv6HostTlb = ((sim.vo.Router) (mudActiveDevice))
						.getMudIpv6HostTable();
				ArrayList<String> ipv6Address = mudIpv6HostTlb.get(mudActiveDevice.getCommand()[2]
						.trim());

				// Only the first address of a host name is used
				mudActiveDevice.getCommand()[2] = ipv6Address.get(0);
			}
		}

		// The router branch runs only when an interface is active and belongs to a router. It can
		// run after the Pc branch as well.
		if ((!Tracert.tracertFlag) && mudActiveDevice.getActiveInterface() != null
				&& mudActiveDevice.getActiveInterface().getParentDevice() instanceof sim.vo.Router)
		{

			if (mudActiveDevice.getCommand()[2].equals("ipv6"))
			{
				mudActiveDevice.getCommand()[2] = mudActiveDevice.getCommand()[3];
			}
			if (topingip.isEmpty())
			{
				topingip = mudActiveDevice.getCommand()[2];
			}

			sim.vo.Router udRouter = (sim.vo.Router) mudActiveDevice.getActiveInterface().getParentDevice();
			// Connected and local routes must exist in the router's IPv6 table before the
			// reachability checks and the routing-map scan below.
			sim.command.show.Ipv6.addConnectedLocal(udRouter);

			// First check whether the address belongs to this router. Only if that fails, check
			// directly connected neighbours. Both checks add to arrlst.
			flag = isIpv6ReachableSelf(udRouter, arrlst, topingip);
			if (!flag)
			{
				flag = Ipv6ReachableDC(udRouter, arrlst, topingip);
			}

			String[] command = udRouter.getCommand();

			String ipv6Address = command[2];

			int validateIpv6 = Validate.isValidIPV6Address(ipv6Address);
			// Only a result of 2 from the validator goes on to the reachability logic. Any other
			// result prints "Unrecognized host".
			if (validateIpv6 == 2)
			{
				HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingMap = udRouter.getIpv6RoutingTable();
				// The keys are copied into a separate list so the loop below can walk them with
				// its own iterator.
				Object[] keys = udRoutingMap.keySet().toArray();
				ArrayList<String> routeMapKeys = new ArrayList<String>();
				for (int i = 0; i < keys.length; i++)
				{
					routeMapKeys.add((String) keys[i]);
				}

				Iterator<String> udRouteItr = routeMapKeys.iterator();
				boolean blFail = true;
				// Set and never read.
				boolean blBothway = true;
				boolean isInDifferentVlan = false;

				if (isIpv6AddrInRoutingMap(udRouter, topingip) == null && getPrefixLength(command[2]) == null)
				{
					isInRoutingTable = false;
				}
				// When no prefix length is known for the target, /64 is used.
				int targetIpMask = 64;
				if (getPrefixLength(ipv6Address) != null)
				{
					targetIpMask = getPrefixLength(ipv6Address).getIpv6Mask();
				}
				// This applies only when the target is not one of a router interface's own
				// addresses. Then a switch on f0/0 is tried, or a switch on f0/1 if f0/0 is not on
				// a switch. The switch case needs f0/0 to be connected.
				InterfaceVO tgtIntfVo = isTargetAddressOfRouterIntf(topingip);
				if (tgtIntfVo == null)
				{

					if (((sim.vo.Router) mudActiveDevice).getPorts("f0/0").getConnectedInterface() != null &&
							((sim.vo.Router) mudActiveDevice).getPorts("f0/0").getConnectedInterface().getParentDevice() instanceof Switch)
					{
						// Check the 1st interface i.e. F0/0 of a router.
						boolean isSwitchPathTaken = isIntfInDifferentVlan(((sim.vo.Router) mudActiveDevice).getPorts("f0/0"));
						if (isSwitchPathTaken)
						{
							flag = true;
							// A target reached through another VLAN counts as reachable but does
							// not clear blFail here. Later steps then skip the routing-map scan,
							// the Pc scan and the link-local search for this case.
							isInDifferentVlan = true;
						}
					}
					else
					{
						if (((sim.vo.Router) mudActiveDevice).getPorts("f0/0").getConnectedInterface() != null &&
								((sim.vo.Router) mudActiveDevice).getPorts("f0/1").getConnectedInterface() != null &&
								((sim.vo.Router) mudActiveDevice).getPorts("f0/1").getConnectedInterface().getParentDevice() instanceof Switch)
						{
							boolean isSwitchPathTaken = isIntfInDifferentVlan(((sim.vo.Router) mudActiveDevice).getPorts("f0/1"));

							if (isSwitchPathTaken)
							{
								flag = true;
								isInDifferentVlan = true;
							}
						}
					}
				}

				// A target found by the self or direct-neighbour check succeeds straight away. The
				// routing-map scan runs only when nothing has been found yet.
				if (flag == true && isInDifferentVlan == false)
				{
					blFail = false;
				}
				else if (flag == false)
				{

					// The routes are scanned until one of them yields a match.
					while (udRouteItr.hasNext() && blFail)
					{

						String netId = udRouteItr.next();

						// Each route entry's mask is taken from the first route stored under that
						// key.
						int mask = (udRoutingMap.get(netId).get(0)).getIpv6Mask();
						if (netId.startsWith("CON"))
						{
							// Connected routes are stored under the key "CON" followed by the
							// network. The prefix is removed to get the bare network.
							netId = netId.split("CON")[1];
						}
						// The subnets are compared at the shorter of the route mask and the target
						// mask. For example, with a route of /48 and a target of /64, both
						// addresses are cut to /48 before comparing.
						mask = (mask <= targetIpMask) ? mask : targetIpMask;
						String strSubnetId = sim.command.show.Ipv6.getSubnetId(
								Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address),
										mask), null);
						String netIdSubnet = sim.command.show.Ipv6.getSubnetId(
								Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(netId), mask),
								null);
						ipv6Address = ipv6Address.toUpperCase(Locale.ENGLISH);
						String[] splitArr = strSubnetId.split(":");
						StringBuffer buffer = new StringBuffer();

						if (Validate.equalIPV6Subnets(netIdSubnet, strSubnetId))
						{
							// This looks the route up by the stripped netId, not by the original
							// "CON..." key.
							ArrayList<Ipv6RouteVO> udRoutes = udRoutingMap.get(netId);
							for (Ipv6RouteVO udRoute : udRoutes)
							{
								// "C" marks a connected route and "L" marks a local route. Routes
								// of any other kind are ignored in this scan.
								if (udRoute.getMstrAlgoUsed().equals("C"))
								{

									// Both the line and the protocol status must be "Up". If not,
									// the scan falls back to devices reached through the outgoing
									// interface.
									if ((udRoute.getMudOutgoing().getProtocolStatus()
											.equalsIgnoreCase("Up"))
											&& (udRoute.getMudOutgoing().getStatus()
													.equalsIgnoreCase("Up")))
									{
										sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing()
												.getParentDevice();
										// This fills the outgoing router's connected and local
										// routes before its addresses are scanned.
										sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);

										Iterator ipv6ListItr = udRouteRouter.getPorts().values().iterator();
										while (ipv6ListItr.hasNext())
										{
											InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();

											if (outgoing.getIpv6Info() != null)
											{
												ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info()
														.getIpv6AddressList();
												for (int x = 0; ipv6List != null
														&& x < ipv6List.size(); x++)
												{

													String listIpv6Addrss = ipv6List.get(x)
															.getIpv6Address();
													// Shorten the address to its compressed form before comparing.
													splitArr = listIpv6Addrss.split(":");
													buffer = new StringBuffer();

													for (int g = 0; g < splitArr.length; g++)
													{
														// A group of "0000" must collapse to "0" before the
														// shorter patterns run. Otherwise "0000" would
														// become "00" and then "0" in an unpredictable
														// order.
														splitArr[g] = splitArr[g].replaceAll("0000",
																"0");

														if (splitArr[g].startsWith("000"))
														{
															splitArr[g] = splitArr[g].replaceAll(
																	"000", "0");
														}
														if (splitArr[g].startsWith("00"))
														{
															splitArr[g] = splitArr[g].replaceAll(
																	"00", "0");
														}
														// Removes one leading zero from a group that is left
														// with one, such as "0DB8" becoming "DB8". A lone
														// "0" is kept.
														if (splitArr[g].startsWith("0")
																&& splitArr[g].length() > 1)
														{
															splitArr[g] = splitArr[g].substring(1,
																	splitArr[g].length());
														}
														buffer.append(splitArr[g] + ":");
													}

													listIpv6Addrss = buffer.toString();
													// Only an address with no "::" yet is compressed.
													// Runs of four to six zero groups are tried first,
													// then three, then two, so the longest run is
													// replaced first.
													if (listIpv6Addrss.indexOf("::") == -1)
													{

														String str4Oc = listIpv6Addrss.replaceAll(
																"(:0){4,6}:", "::");
														String str3Oc = null;
														String str2Oc = null;
														if (str4Oc.equals(listIpv6Addrss))
														{

															str3Oc = listIpv6Addrss.replaceAll(
																	"(:0){3}:", "::");
															if (str3Oc.equals(listIpv6Addrss))
															{
																str2Oc = listIpv6Addrss.replaceAll(
																		"(:0){2}:", "::");
																// If the pattern replaced more than one run, only
																// the last "::" is kept and the earlier runs are
																// written out again as zeros. This keeps at most one
																// "::" in the address.
																if (str2Oc.lastIndexOf("::") == str2Oc
																		.indexOf("::"))
																{
																	listIpv6Addrss = str2Oc;
																}
																else
																{
																	int lastIndex = str2Oc
																			.lastIndexOf("::");
																	listIpv6Addrss = str2Oc.substring(
																			0, lastIndex)
																			.replaceAll("::",
																					":0:0:")
																			+ str2Oc.substring(
																					lastIndex + 1,
																					str2Oc.length());
																}
															}
															else
															{
																if (str3Oc.lastIndexOf("::") == str3Oc
																		.indexOf("::"))
																{
																	listIpv6Addrss = str3Oc;
																}
																else
																{
																	int lastIndex = str3Oc
																			.lastIndexOf("::");
																	listIpv6Addrss = str3Oc.substring(
																			0, lastIndex - 1)
																			.replaceAll("::",
																					":0:0:0:")
																			+ str3Oc.substring(
																					lastIndex,
																					str3Oc.length());

																}
															}

														}
														else
														{
															listIpv6Addrss = str4Oc;
														}
														// The trailing colon added by the group loop is
														// dropped, unless the address ends in "::", which
														// must keep both colons.
														if (!listIpv6Addrss.endsWith("::"))
														{
															listIpv6Addrss = listIpv6Addrss
																	.substring(0,
																			listIpv6Addrss.length() - 1);
														}

													}
													else
													{
														listIpv6Addrss = listIpv6Addrss.substring(0,
																listIpv6Addrss.length() - 1);
													}

													// Both sides are expanded to full form, so the
													// comparison does not depend on how the address was
													// compressed.
													if (Validate.getCompleteIPV6Address(
															listIpv6Addrss).equals(
															Validate.getCompleteIPV6Address(ipv6Address)))
													{

														blFail = false;
														ipv6List.get(x).setState("REACH");
														// Each match starts a new Timer. ResetAgeState runs
														// after 20000 ms, 20 seconds.
														Timer hTimer = new Timer();
														ResetAgeState Rt = new ResetAgeState(
																outgoing, ipv6List.get(x));
														hTimer.schedule(Rt, 20000);
													}

													// If this stored address did not match, direct
													// neighbours are checked for the target, using a
													// fresh hop list so that arrlst is not changed.
													if (blFail)
													{
														blFail = !(Ipv6ReachableDC(udRouter,
																new ArrayList<InterfaceVO>(),
																ipv6Address));
													}

												}

											}

											// Sub-interfaces are searched through every device
											// connected to them. The first match stops both the
											// device loop and the sub-interface loop.
											if (!outgoing.getSubInfMap().isEmpty())
											{
												Iterator<String> subIntfKeys = outgoing.getSubInfMap().keySet().iterator();
												while (subIntfKeys.hasNext())
												{
													InterfaceVO rtrSubIntf = (InterfaceVO) outgoing.getSubInfMap().get(subIntfKeys.next());
													if (rtrSubIntf.getIpv6Info() != null)
													{
														ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(rtrSubIntf);
														for (int i = 0; i < arrconnintrfcVO.size(); i++)
														{
															InterfaceVO connintrfcVO = arrconnintrfcVO
																	.get(i);
															if (connintrfcVO != null)
															{
																if (connintrfcVO.getIpv6Info() != null)
																{
																	for (int J = 0; J < connintrfcVO
																			.getIpv6Info()
																			.getIpv6AddressList()
																			.size(); J++)
																	{
																		String connintrIp = Validate
																				.getCompleteIPV6Address(connintrfcVO
																						.getIpv6Info()
																						.getIpv6AddressList()
																						.get(J)
																						.getIpv6Address());
																		if (Validate
																				.getCompleteIPV6Address(
																						connintrIp)
																				.equalsIgnoreCase(
																						Validate.getCompleteIPV6Address(ipv6Address)))
																		{
																			blFail = false;
																			flag = true;
																			{
																				connintrfcVO
																						.getIpv6Info()
																						.getIpv6AddressList()
																						.get(J)
																						.setState("REACH");
																				Timer hTimer = new Timer();
																				ResetAgeState Rt = new ResetAgeState(
																						outgoing,
																						connintrfcVO
																								.getIpv6Info()
																								.getIpv6AddressList()
																								.get(J));
																				hTimer.schedule(Rt, 20000);
																			}
																			break;
																		}
																	}

																	if (!blFail)
																	{
																		break;
																	}
																}
															}
														}
													}

													if (!blFail)
													{
														break;
													}
												}
											}
										}
									}
									else
									{
										// The outgoing interface is down, so neighbours that are
										// up are searched instead. Their router's addresses are
										// scanned with the same compression.
										ArrayList<InterfaceVO> udAllConnected = Validate.getAllConnectedDevices(udRoute.getMudOutgoing());
										for (int y = 0; udAllConnected != null && y < udAllConnected.size(); y++)
										{
											InterfaceVO udConnected = udAllConnected.get(y);
											if (udConnected.getProtocolStatus().equalsIgnoreCase("Up")
													&& udConnected.getStatus().equalsIgnoreCase("Up"))
											{
												sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing()
														.getParentDevice();
												sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);

												Iterator ipv6ListItr = udRouteRouter.getPorts().values().iterator();
												while (ipv6ListItr.hasNext())
												{
													InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();
													if (outgoing.getIpv6Info() != null)
													{
														ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info()
																.getIpv6AddressList();
														for (int x = 0; ipv6List != null
																&& x < ipv6List.size(); x++)
														{

															String listIpv6Addrss = ipv6List.get(x)
																	.getIpv6Address();
															splitArr = listIpv6Addrss.split(":");
															buffer = new StringBuffer();

															for (int g = 0; g < splitArr.length; g++)
															{
																splitArr[g] = splitArr[g].replaceAll(
																		"0000", "0");

																if (splitArr[g].startsWith("000"))
																{
																	splitArr[g] = splitArr[g]
																			.replaceAll("000", "0");
																}
																if (splitArr[g].startsWith("00"))
																{
																	splitArr[g] = splitArr[g]
																			.replaceAll("00", "0");
																}
																if (splitArr[g].startsWith("0")
																		&& splitArr[g].length() > 1)
																{
																	splitArr[g] = splitArr[g].substring(
																			1, splitArr[g].length());
																}
																buffer.append(splitArr[g] + ":");
															}

															listIpv6Addrss = buffer.toString();

															if (listIpv6Addrss.indexOf("::") == -1)
															{

																String str4Oc = listIpv6Addrss
																		.replaceAll("(:0){4,6}:", "::");
																String str3Oc = null;
																String str2Oc = null;
																if (str4Oc.equals(listIpv6Addrss))
																{

																	str3Oc = listIpv6Addrss.replaceAll(
																			"(:0){3}:", "::");
																	if (str3Oc.equals(listIpv6Addrss))
																	{
																		str2Oc = listIpv6Addrss
																				.replaceAll("(:0){2}:",
																						"::");
																		if (str2Oc.lastIndexOf("::") == str2Oc
																				.indexOf("::"))
																		{
																			listIpv6Addrss = str2Oc;
																		}
																		else
																		{
																			int lastIndex = str2Oc
																					.lastIndexOf("::");
																			listIpv6Addrss = str2Oc
																					.substring(0, lastIndex)
																					.replaceAll("::",
																							":0:0:")
																					+ str2Oc.substring(
																							lastIndex + 1,
																							str2Oc.length());
																		}
																	}
																	else
																	{
																		if (str3Oc.lastIndexOf("::") == str3Oc
																				.indexOf("::"))
																		{
																			listIpv6Addrss = str3Oc;
																		}
																		else
																		{
																			int lastIndex = str3Oc
																					.lastIndexOf("::");
																			listIpv6Addrss = str3Oc
																					.substring(0,
																							lastIndex - 1)
																					.replaceAll("::",
																							":0:0:0:")
																					+ str3Oc.substring(
																							lastIndex,
																							str3Oc.length());
																		}
																	}

																}
																else
																{
																	listIpv6Addrss = str4Oc;
																}
																if (!listIpv6Addrss.endsWith("::"))
																{
																	listIpv6Addrss = listIpv6Addrss
																			.substring(
																					0,
																					listIpv6Addrss.length() - 1);
																}

															}
															else
															{
																listIpv6Addrss = listIpv6Addrss
																		.substring(0,
																				listIpv6Addrss.length() - 1);
															}

															if (Validate.getCompleteIPV6Address(
																	listIpv6Addrss).equals(
																	Validate.getCompleteIPV6Address(ipv6Address)))
															{
																blFail = false;
																ipv6List.get(x).setState("REACH");
																Timer hTimer = new Timer();
																ResetAgeState Rt = new ResetAgeState(
																		outgoing, ipv6List.get(x));
																hTimer.schedule(Rt, 20000);
															}
														}
													}
												}
											}
										}
									}
								}
								else if (udRoute.getMstrAlgoUsed().equals("L"))
								{
									if ((udRoute.getMudOutgoing().getProtocolStatus()
											.equalsIgnoreCase("Up"))
											&& (udRoute.getMudOutgoing().getStatus()
													.equalsIgnoreCase("Up")))
									{

										sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing()
												.getParentDevice();
										sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);

										Iterator ipv6ListItr = udRouteRouter.getPorts().values().iterator();
										while (ipv6ListItr.hasNext())
										{
											InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();
											if (outgoing.getIpv6Info() != null)
											{
												ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info()
														.getIpv6AddressList();
												for (int x = 0; ipv6List != null
														&& x < ipv6List.size(); x++)
												{

													String listIpv6Addrss = ipv6List.get(x)
															.getIpv6Address();
													splitArr = listIpv6Addrss.split(":");
													buffer = new StringBuffer();

													for (int g = 0; g < splitArr.length; g++)
													{
														splitArr[g] = splitArr[g].replaceAll(
																"0000", "0");

														if (splitArr[g].startsWith("000"))
														{
															splitArr[g] = splitArr[g]
																	.replaceAll("000", "0");
														}
														if (splitArr[g].startsWith("00"))
														{
															splitArr[g] = splitArr[g]
																	.replaceAll("00", "0");
														}
														if (splitArr[g].startsWith("0")
																&& splitArr[g].length() > 1)
														{
															splitArr[g] = splitArr[g].substring(
																	1, splitArr[g].length());
														}
														buffer.append(splitArr[g] + ":");
													}

													listIpv6Addrss = buffer.toString();

													if (listIpv6Addrss.indexOf("::") == -1)
													{

														String str4Oc = listIpv6Addrss
																.replaceAll("(:0){4,6}:", "::");
														String str3Oc = null;
														String str2Oc = null;
														if (str4Oc.equals(listIpv6Addrss))
														{

															str3Oc = listIpv6Addrss.replaceAll(
																	"(:0){3}:", "::");
															if (str3Oc.equals(listIpv6Addrss))
															{
																str2Oc = listIpv6Addrss
																		.replaceAll("(:0){2}:",
																				"::");
																if (str2Oc.lastIndexOf("::") == str2Oc
																		.indexOf("::"))
																{
																	listIpv6Addrss = str2Oc;
																}
																else
																{
																	int lastIndex = str2Oc
																			.lastIndexOf("::");
																	listIpv6Addrss = str2Oc
																			.substring(0, lastIndex)
																			.replaceAll("::",
																					":0:0:")
																			+ str2Oc.substring(
																					lastIndex + 1,
																					str2Oc.length());
																}
															}
															else
															{
																if (str3Oc.lastIndexOf("::") == str3Oc
																		.indexOf("::"))
																{
																	listIpv6Addrss = str3Oc;
																}
																else
																{
																	int lastIndex = str3Oc
																			.lastIndexOf("::");
																	listIpv6Addrss = str3Oc
																			.substring(0,
																					lastIndex - 1)
																			.replaceAll("::",
																					":0:0:0:")
																			+ str3Oc.substring(
																					lastIndex,
																					str3Oc.length());

																}
															}

														}
														else
														{
															listIpv6Addrss = str4Oc;
														}
														if (!listIpv6Addrss.endsWith("::"))
														{
															listIpv6Addrss = listIpv6Addrss
																	.substring(
																			0,
																			listIpv6Addrss.length() - 1);
														}

													}
													else
													{
														listIpv6Addrss = listIpv6Addrss
																.substring(0,
																		listIpv6Addrss.length() - 1);
													}

													if (Validate.getCompleteIPV6Address(
															listIpv6Addrss).equals(
															Validate.getCompleteIPV6Address(ipv6Address)))
													{
														blFail = false;
														ipv6List.get(x).setState("REACH");
														Timer hTimer = new Timer();
														ResetAgeState Rt = new ResetAgeState(
																outgoing, ipv6List.get(x));
														hTimer.schedule(Rt, 20000);
													}
												}
											}
										}
									}
								}
							}
						}
					}

					// The router-wide search runs when no match has been found, or when flag is
					// still false. It adds to arrlst the hops it uses.
					if (blFail || !flag)
						blFail = !(isIpv6ReachableRouter((sim.vo.Router) mudActiveDevice, ipv6Address,
								arrlst));

					// Return path check: each hop on the forward path must be able to reach the
					// source address, either as its own address, as a direct neighbour or through
					// its routes.
					String asrcip = getSrcIpv6(arrlst);
					if (arrlst.size() > 0 && asrcip != null
							&& !asrcip.equalsIgnoreCase(""))
					{

						for (int i = 0; i < arrlst.size(); i++)
						{
							boolean trflag = true;
							if (arrlst.get(i).getParentDevice() instanceof sim.vo.Router)
							{
								trflag = isIpv6ReachableSelf(
										(sim.vo.Router) arrlst.get(i).getParentDevice(),
										new ArrayList<InterfaceVO>(), asrcip);

								if (!trflag)
								{
									trflag = Ipv6ReachableDC(
											(sim.vo.Router) arrlst.get(i).getParentDevice(),
											new ArrayList<InterfaceVO>(), asrcip);
								}

								if (!trflag)
								{
									trflag = isIpv6ReachableRouter(
											(sim.vo.Router) arrlst.get(i).getParentDevice(), asrcip,
											new ArrayList<InterfaceVO>());
								}

							}
							if (trflag == false)
							{
								// Drop this hop and every hop after it.
								for (int j = arrlst.size() - 1; j >= i; j--)
								{
									arrlst.remove(j);
								}
								break;
							}

						}
					}
				}

				// As a last resort, a Pc whose address matches and that is connected to this
				// router counts as reachable. Only the first address on each Pc's port "00" is
				// compared.
				if (blFail && !isInDifferentVlan)
				{
					Pc[] pcs = sim.vo.Router.getPcs();
					for (Pc pc : pcs)
					{
						if (pc.getPorts("00").getIpv6Info() != null)
						{
							ArrayList<IPV6AddressVO> pcIntfIpv6Addresses = pc.getPorts("00").getIpv6Info().getIpv6AddressList();
							if (pcIntfIpv6Addresses.iterator().next().getIpv6Address() != null)
							{
								if (pcIntfIpv6Addresses.iterator().next().getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6Address)))
								{
									if (Validate.checkRouterConnectivity(udRouter, pc))
									{
										blFail = false;
										break;
									}
								}
							}
						}
					}
				}

				// For a link-local target, only directly attached neighbours can answer. Routers
				// reached directly, through a switch or through a sub-interface are tried in that
				// order.
				if (blFail && topingip.startsWith("FE80"))
				{
					// Look for a neighbouring interface (directly, through a switch or on a
					// sub-interface) whose link local address is the ping target.
					Iterator intfItr = udRouter.getPorts().values().iterator();
					while (intfItr.hasNext())
					{
						InterfaceVO activeIntf = (InterfaceVO) intfItr.next();
						if (activeIntf.getConnectedInterface() != null)
						{
							InterfaceVO connIntf = activeIntf.getConnectedInterface();
							if (connIntf.getParentDevice() instanceof sim.vo.Router)
							{
								if (connIntf.getIpv6Info() != null
										&& connIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip))
								{
									if (connIntf.getStatus().equalsIgnoreCase("up"))
									{
										// showflag is cleared once output has been printed, so
										// none of the later blocks print a second result.
										showflag = false;
										mudActiveDevice.getCliDesign().createPrompt("");
										mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
										mudActiveDevice.getCliDesign().createPrompt(
												"Sending 5, 100-byte ICMP Echos to "
														+ command[2] + ", timeout is 2 seconds:");
										mudActiveDevice.getCliDesign().createPrompt("!!!!!");
										mudActiveDevice.getCliDesign().createPrompt(
												"Success rate is 100 percent (5/5)"
														+ ", round-trip min/avg/max = 0/0/4 ms");
									}
									else
									{
										// A neighbour that is down restores both flags, so the
										// generic failure output below still runs.
										isInRoutingTable = true;
										showflag = true;
									}

									break;
								}
							}
							else if (connIntf.getParentDevice() instanceof Switch)
							{
								sim.vo.Router[] routers = sim.vo.Router.getRouters();
								for (sim.vo.Router router : routers)
								{
									Iterator Itr = router.getPorts().values().iterator();
									while (Itr.hasNext())
									{
										InterfaceVO routerIntf = (InterfaceVO) Itr.next();
										if (routerIntf.getIpv6Info() != null
												&& routerIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip)
												&& routerIntf.getConnectedInterface() != null
												&& routerIntf.getConnectedInterface().getParentDevice() instanceof Switch
												&& routerIntf.getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(connIntf.getParentDevice().getHostname()))
										{
											if (routerIntf.getStatus().equalsIgnoreCase("up")
													&& connIntf.getStatus().equalsIgnoreCase("up"))
											{
												showflag = false;
												mudActiveDevice.getCliDesign().createPrompt("");
												mudActiveDevice.getCliDesign().createPrompt(
														"Type escape sequence to abort.");
												mudActiveDevice.getCliDesign().createPrompt(
														"Sending 5, 100-byte ICMP Echos to "
																+ command[2] + ", timeout is 2 seconds:");
												mudActiveDevice.getCliDesign().createPrompt("!!!!!");
												mudActiveDevice.getCliDesign().createPrompt(
														"Success rate is 100 percent (5/5)"
																+ ", round-trip min/avg/max = 0/0/4 ms");
											}
											else
											{
												isInRoutingTable = true;
												showflag = true;
											}
											break;
										}
									}
									// blFail is not changed in this search, so these checks stop
									// the outer loop only when an earlier step has already found
									// the target.
									if (!blFail)
									{
										break;
									}
								}
							}
						}
						else if (!activeIntf.getSubInfMap().isEmpty())
						{
							Iterator<String> subIntfKeys = activeIntf.getSubInfMap().keySet().iterator();
							while (subIntfKeys.hasNext())
							{
								InterfaceVO rtrSubIntf = (InterfaceVO) activeIntf.getSubInfMap().get(subIntfKeys.next());
								if (rtrSubIntf.getIpv6Info() != null)
								{
									ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(rtrSubIntf);
									for (int i = 0; i < arrconnintrfcVO.size(); i++)
									{
										InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
										if (connintrfcVO != null)
										{
											if (connintrfcVO.getIpv6Info() != null)
											{
												// This is cleared for any connected IPv6 interface,
												// even one whose link-local address does not match
												// the target. A failure found here then prints
												// nothing.
												showflag = false;
												if (topingip.equalsIgnoreCase(connintrfcVO.getIpv6Info().getLinkLocalAddress()))
												{
													if (connintrfcVO.getStatus().equalsIgnoreCase("up"))
													{
														showflag = false;
														mudActiveDevice.getCliDesign().createPrompt("");
														mudActiveDevice.getCliDesign().createPrompt(
																"Type escape sequence to abort.");
														mudActiveDevice.getCliDesign().createPrompt(
																"Sending 5, 100-byte ICMP Echos to "
																		+ command[2] + ", timeout is 2 seconds:");
														mudActiveDevice.getCliDesign().createPrompt("!!!!!");
														mudActiveDevice.getCliDesign().createPrompt(
																"Success rate is 100 percent (5/5)"
																		+ ", round-trip min/avg/max = 0/0/4 ms");
														break;
													}
													else
													{
														isInRoutingTable = true;
														showflag = true;
													}
													break;
												}
											}
										}
									}
									if (!blFail)
									{
										break;
									}
								}
							}
						}
					}
				}
				// Return early with the no-route message. It is checked before any success output,
				// so it takes priority over a reachable target.
				if (isInRoutingTable == false && showflag == true)
				{
					mudActiveDevice.getCliDesign().createPrompt(
							"% No valid route for destination");
					return;

				}
				srPingCounter = 0;
				// On success, every address on the router's "f..." interfaces is marked reached.
				// The subnet values computed along the way are not used afterwards.
				if (!blFail && showflag == true)
				{
					String destinationIPv6Add = mudActiveDevice.getCommand()[2];
					int destinationIpv6addMask = getPrefixLength(mudActiveDevice.getCommand()[2]).getIpv6Mask();
					String strStartingIpv6Subnet = Validate.getIpv6Subnet(
							Validate.getCompleteIPV6Address(destinationIPv6Add), destinationIpv6addMask);
					strStartingIpv6Subnet = sim.command.show.Ipv6.getSubnetId(strStartingIpv6Subnet, null);
					Iterator<String> rtrSerItr = ((sim.vo.Router) mudActiveDevice).getPorts().keySet().iterator();
					String key;
					InterfaceVO sourceIntVo = null;
					while (rtrSerItr.hasNext())
					{
						key = rtrSerItr.next();
						if (key.startsWith("f") || key.startsWith("F"))
						{
							sourceIntVo = ((sim.vo.Router) mudActiveDevice).getPorts(key);
							if (sourceIntVo.getIpv6Info() != null)
							{
								ArrayList<IPV6AddressVO> sourceIpv6AddList = sourceIntVo
										.getIpv6Info().getIpv6AddressList();
								for (IPV6AddressVO item : sourceIpv6AddList)
								{
									strStartingIpv6Subnet = Validate.getIpv6Subnet(
											Validate.getCompleteIPV6Address(item.getIpv6Address()),
											item.getIpv6Mask());
									strStartingIpv6Subnet = sim.command.show.Ipv6.getSubnetId(
											strStartingIpv6Subnet, null);
									item.setReached(true);
								}
							}
						}
					}
					mudActiveDevice.getCliDesign().createPrompt("");
					mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
					mudActiveDevice.getCliDesign().createPrompt(
							"Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
					mudActiveDevice.getCliDesign().createPrompt("!!!!!");
					mudActiveDevice.getCliDesign().createPrompt(
							"Success rate is 100 percent (5/5)"
									+ ", round-trip min/avg/max = 0/0/4 ms");
					return;
				}
				if (showflag)
				{
					mudActiveDevice.getCliDesign().createPrompt("");
					mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
					mudActiveDevice.getCliDesign().createPrompt(
							"Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
					mudActiveDevice.getCliDesign().createPrompt(".....");
					mudActiveDevice.getCliDesign().createPrompt(
							"Success rate is 0 percent (0/5)");
					return;
				}
				if (showflag)
				{
					mudActiveDevice.getCliDesign().setLog(false);
					mudActiveDevice.getCliDesign().createPrompt(
							"% Command Incomplete");
				}
			}
			else
			{
				mudActiveDevice.getCliDesign().createPrompt(
						"% Unrecognized host or address, or protocol not running.");
			}
		}
	}

}
