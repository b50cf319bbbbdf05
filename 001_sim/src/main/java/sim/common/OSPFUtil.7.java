package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfNetworkVO;
import sim.vo.OspfVO;
import sim.vo.Router;

import utility.OspfDebugOutput;

/**
 * Handles OSPF reconvergence when one adjacency between two simulated router interfaces goes down.
 * It prints the matching log lines on both routers' consoles and removes the adjacency from both
 * neighbor tables. The instance fields are shadowed by locals of the same name inside the method.
 */
public class OSPFUtil implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(OSPFUtil.class.getName());

	OspfVO ausdActiveOspfVO = null;
	boolean isExist = false;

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

			// The whole method holds the monitor of outIntVO. Every wait(1000) below needs it, and
			// without it those calls throw IllegalMonitorStateException. Calls for the same
			// interface therefore run one at a time, apart from the pauses inside wait.
			synchronized (outIntVO) {

				Router activeRouter = (Router) outIntVO.getParentDevice();
				String astrOutgoinProcessId = outIntVO.getMstrProcessId(); // process Id
				String areaId = "";

				// On an area conflict the interface already carries its new area, so the adjacency
				// is looked up under the area it had before. Every other cause uses the current
				// area.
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
					// The process maps to a list of area maps. The first map that holds areaId
					// supplies the OSPF object, and the rest are not searched. If none holds it,
					// isExist stays false and nothing is torn down.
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
					synchronized (outNeighborList) {
						synchronized (copy) {
							Iterator<OspfAdjacentTable> it = copy.iterator();
							while (it.hasNext()) {
								OspfAdjacentTable ospfAdjacentTable = it.next();
								outgoingVO = ospfAdjacentTable.getOutgoingInterface();
								connectedVO = ospfAdjacentTable.getConnectedInterface();
								connectedRouter = ((Router) connectedVO.getParentDevice());

								// Only the adjacency between exactly this outgoing and connected
								// interface pair is handled here, compared by reference. Every
								// other entry falls to the else branch, which covers process
								// removal and shutdown, where realConnectedIntVO is null.
								if (outgoingVO == outIntVO && connectedVO == realConnectedIntVO) {

									if (isAreaConflict) {

										// wait(1000) gives up the outIntVO monitor for up to one
										// second, so other threads locked on this interface can
										// run first. A notify on outIntVO ends the pause early. An
										// InterruptedException goes to the catch at the bottom and
										// ends the whole method.
										outIntVO.wait(1000);

										Set<OspfNetworkVO> networkList = (Set<OspfNetworkVO>) activeRouter
										.getOspfNetworkMap().get(astrOutgoinProcessId);

										for (OspfNetworkVO ospfNetworkVO : networkList) {

											// If this is skipped, outgoingNetwork keeps the value
											// from an earlier network in the loop, or the initial
											// "", and both the match and the AREACHG text use that
											// value.
											if (outgoingVO.getIp() != "")
												outgoingNetwork = Validate.getNetwork(outgoingVO.getIp(),
														ospfNetworkVO.getNetworkMask());
											// This match needs the outgoing interface to be in the
											// network's current area, and areaId to equal the
											// network's previous area. It also needs the interface
											// to be IPv6, or its computed network to equal the
											// network id.
											if ((outgoingVO.getMstrProcessId().contains("_ipv6")
													|| outgoingNetwork.trim()
													.equals(ospfNetworkVO.getNetwrkId().toString()))
													&& outgoingVO.getMstrAreaId()
													.equals(ospfNetworkVO.getNetAreaId())
													&& areaId.equals(ospfNetworkVO.getNetPreviousAreaId())
													&& (realConnectedIntVO == connectedVO)) {

												// The reported old state is FULL unless both ends
												// are DROTHER, in which case it is 2Way. If either
												// state is null, it stays FULL.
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

												// An OSPFv3 process id carries the suffix "_ipv6".
												// The log shows only the part before it, so "1_ipv6"
												// prints as Process 1. IPv4 ids are printed
												// unchanged.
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

												// Teardown order: remove this interface from the
												// neighbor's adjacency list, reconverge the neighbor
												// side (true), reconverge the local side (false),
												// then drop the local table entry. The same order is
												// kept in every branch except the point-to-point and
												// shutdown ones.
												ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
												.getMalOspfAdjacentTable();

												removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO,
														false);

												ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

												ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false,
														false);

												// The removal targets the live list, not the
												// snapshot being iterated.
												if (outNeighborList.size() > 0) {
													outNeighborList.remove(ospfAdjacentTable);
												}

												// One matching network is enough. The break leaves
												// the network loop so the adjacency is not torn down
												// or logged twice.
												break;
											}

											// IPv6 networks
											if ((ospfNetworkVO.getNetIp().contains(":"))
													&& outgoingVO.getIpv6Info() != null) {

												// The flag carries the inner match out of the while
												// loop, so the for loop over networks stops as well.
												boolean whileLoopBreak = false;

												ArrayList<IPV6AddressVO> outIntfAddrs = outgoingVO.getIpv6Info()
												.getIpv6AddressList();

												Iterator<IPV6AddressVO> outIntfItr = outIntfAddrs.iterator();

												while (outIntfItr.hasNext()) {
													IPV6AddressVO outIntfVO = outIntfItr.next();
													// Every IPv6 address on the interface is tried
													// against the network. The first address whose
													// network equals the network id and areas line up
													// triggers the teardown.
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
												// This stops scanning further networks after an IPv6
												// match.
												if (whileLoopBreak)
													break;

											}

										}
									} else if (isAuthFail) {

										outIntVO.wait(1000);

										String mstrState = "FULL";

										if (outIntVO.getMstrState() != null) {
											if (outIntVO.getMstrState().equalsIgnoreCase("DROTHER"))
												if (connectedVO.getMstrState() != null) {
													if (connectedVO.getMstrState().equalsIgnoreCase("DROTHER"))
														mstrState = "2Way";
												}
										}

										// If the neighbor's OSPF object or its router id is
										// missing, this entry is skipped silently and no log line
										// is printed.
										OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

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

										outIntVO.wait(1000);

										Set<OspfNetworkVO> networkList = (Set<OspfNetworkVO>) activeRouter
										.getOspfNetworkMap().get(astrOutgoinProcessId);

										// With no network statements left for the process, the
										// adjacency drops whenever the table entry's interface is
										// in the same area as outIntVO. For the matching entry
										// that is always true, since outgoingVO is outIntVO.
										if (networkList == null || networkList.size() == 0) {

											// A second one-second pause is taken before the
											// empty-list teardown.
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

											for (OspfNetworkVO ospfNetworkVO : networkList) {

												// An IPv4 network is computed only for dotted masks.
												// For IPv6 masks the value from an earlier
												// iteration, or "", is left in outgoingNetwork.
												if (outgoingVO.getIp() != ""
														&& ospfNetworkVO.getNetworkMask().contains(".")) {
													outgoingNetwork = Validate.getNetwork(outgoingVO.getIp(),
															ospfNetworkVO.getNetworkMask());
												}

												// This IPv4 path matches on area alone. Unlike the
												// area-conflict path it does not check the network
												// id or the previous area.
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

												// The IPv6 check runs after the area-only check with
												// no break between them. An entry already torn down
												// above can reach it again for the same network.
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

										outIntVO.wait(1000);

										// The pair is checked again here, although the outer
										// condition has already matched it.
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

											// Only the hello/dead conflict passes true as the last
											// reconvergence argument, on both sides.
											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, true);

											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, true);

											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}

									} else if (outIntVO.getType() == 'f'
											&& outIntVO.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-point"))
									{

										// It records the connected interface last handled. The
										// shutdown branch reads it to avoid handling the same
										// neighbor twice in one call.
										tempIntVO = connectedVO;
										{
											// The state is always reported as FULL here. The
											// DROTHER check is not applied.
											String mstrState = "FULL";

											OspfVO connOspfVO = getConnectedOspfVO(connectedVO);

											// A neighbor without an OSPF object is skipped with no
											// teardown.
											if (connOspfVO == null || outgoingVO == null)
												continue;

											// Only IPv4 processes log the forced reset. OSPFv3
											// adjacencies are torn down without a message.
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

											// Here both sides reconverge before the neighbor list
											// is trimmed.
											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											{
												// The interfaces are passed in the opposite order
												// from the other branches: connected first, then
												// outgoing.
												removeFromConnectedNbrList(connectedNbrList, connectedVO, outIntVO,
														false);
											}
											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}
									}

								} else {
									// This branch is reached for entries that did not match the
									// pair. With process removal, realConnectedIntVO is null, so
									// every adjacency on outIntVO is torn down.
									if (isProcessExist) {
										outIntVO.wait(1000);
										// A null realConnectedIntVO means all neighbors on
										// outIntVO are affected, not a single one.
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

												// The debug trace is printed only for IPv4
												// processes, and only when OSPF debugging is on for
												// that router.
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

											// isProcessExist is always true when this line runs.
											// It is passed through, whereas the other branches
											// pass false.
											removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO,
													isProcessExist);

											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											// The same removal as in the other branches, with an
											// added null check on the list.
											if (outNeighborList != null && outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}
									}

									else if (outIntVO.getStatus().equalsIgnoreCase("administratively down")
											&& outIntVO.getProtocolStatus().equalsIgnoreCase("down")
											&& outgoingVO == outIntVO && realConnectedIntVO == null
											&& (tempIntVO == null || tempIntVO != connectedVO)) {

										// This marks the connected interface as handled for the
										// rest of the iteration.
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

											// The null check on outgoingVO comes after outgoingVO
											// has already been dereferenced above, so it only
											// guards the case of a missing neighbor OSPF object.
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
													// The debug text depends on the interface type
													// character. For type 'f' the router id of the DR,
													// found through getDRInterfaceVo, is added to the
													// output.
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
													// The connected router's debug output depends on
													// connectedVO's type for 's', but on outIntVO's type
													// for 'f'. In the 'f' case the output is printed on
													// activeRouter's console.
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

											// Here both sides reconverge first, and the neighbor's
											// list is trimmed after, with the interfaces in
											// connected, outgoing order.
											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											removeFromConnectedNbrList(connectedNbrList, connectedVO, outIntVO, false);

											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}

									}
								}

								// The counter is incremented once per visited entry and is not
								// read anywhere else.
								i++;

							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including an interrupt during wait, is logged as severe with its
			// stack trace, and nothing is rethrown. Entries not yet visited stay in place, and
			// earlier removals are not undone.
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		}
	}
}
