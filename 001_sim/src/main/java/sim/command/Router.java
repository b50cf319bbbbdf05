/*
 * Handles the router-protocol command for a router device, either entering a routing-process mode
 * or, for the "no" form, tearing down an EIGRP, OSPF or RIP process. Index 2 of the device's
 * command holds the protocol and index 3 the AS number or process id. The entering forms look up
 * the next mode and prompt from the XML data and copy them into the device and the shared CLI
 * prompt. The "no" forms only change router state and return, so the mode and prompt stay as they
 * were. The router-id command relies on the OSPF process id recorded here.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.CommonConstants;
import sim.common.OSPFUtil;
import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.EigrpNeighbourTable;
import sim.vo.EigrpNetworkTable;
import sim.vo.EigrpTopologyTable;
import sim.vo.EigrpVO;
import sim.vo.InterfaceVO;

/**
 * The Class Router. This is done to display diff prompt and go into router mode
 */
public class Router extends AncestorCommand implements Serializable {
	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(Router.class.getName());

	/**
	 * Instantiates a new router.
	 * 
	 * @param audActiveDevice
	 *            the aud active device
	 */
	public Router(Device audActiveDevice) {
		// The device must be set before validate runs, because all the work happens inside the
		// constructor.
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * Validate.
	 */
	private void validate() {
		validateRouter();
	}

	/**
	 * Validate router.
	 */
	private void validateRouter() {
		CommandLevels commandLevels = null;
		sim.vo.Router router = null;
		try {
			ReadFromXmlDAO audaReadDao = new ReadFromXmlDAO();
			if (mudActiveDevice instanceof sim.vo.Router) {
				router = (sim.vo.Router) mudActiveDevice;
				OSPFUtil oSPFUtil = new OSPFUtil();
				char deviceType = 'r';
				String[] command = mudActiveDevice.getCommand();
				LOGGER.info("command.length = " + command.length);
				// Only the removal form returns early, at the end of this branch; the entering
				// forms below fall through to the mode change.
				if (command[0].equalsIgnoreCase("no")) {
					if (command.length == 4 && command[2].equalsIgnoreCase("eigrp")) {
						// Removing an AS that was never configured does nothing, including no log
						// messages and no timer cleanup.
						if (router.getMapEigrp().get(command[3]) != null) {
							String strAsn = command[3];
							EigrpVO eigrpVo = router.getMapEigrp().get(strAsn);
							if (eigrpVo != null) {
								// Each neighbour entry prints a peer-termination message on the
								// neighbour's own CLI. These messages go out before the AS is
								// removed below.
								synchronized (eigrpVo) {
									HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> upNbrMap = eigrpVo
											.getNeighbourTable();
									if (upNbrMap != null) {
										// For checking each <outgoing interface (VO),upNbrTbl(HashMap)>
										Iterator<InterfaceVO> upNbrMapKeyItr = upNbrMap.keySet().iterator();
										// For checking all elements in outter loop(hash map) loop.
										while (upNbrMapKeyItr.hasNext()) {
											InterfaceVO upNbrMapKey = upNbrMapKeyItr.next();
											HashMap<InterfaceVO, EigrpNeighbourTable> udNbrTbl = upNbrMap.get(upNbrMapKey);
											if (udNbrTbl != null) {
												synchronized (udNbrTbl) {
													Iterator<InterfaceVO> iterConnected = udNbrTbl.keySet().iterator();
													while (iterConnected.hasNext()) {
														InterfaceVO intVoVia = iterConnected.next();
														EigrpNeighbourTable udNbr = udNbrTbl.get(intVoVia);
														if (udNbr != null) {
															udNbr.getMudNeighborInterface().getParentDevice()
																	.getCliDesign().restrictedCreatePrompt("*"
																			+ udNbr.getMudNeighborInterface()
																					.getParentDevice().getLogFormattedDate()
																			+ ": %DUAL-5-NBRCHANGE: EIGRP-IPv4 " + strAsn
																			+ ": Neighbor " + intVoVia.getIp() + " ("
																			+ intVoVia.getLocalInterfaceFullName()
																			+ ") is down: Interface PEER-TERMINATION received");
														}
													} // for while
												} // for udNbrTbl
											} // for udNbrTbl != null
										} // for while
									}
								} // eigrp vo
							} // eigrp vo
							// The master AS number is cleared only when it is the AS being
							// removed, so removing a different AS keeps the current master.
							router.getMapEigrp().remove(strAsn);
							/** set master AS number as blank in case we delete master AS */
							if (router.getMstrAutonomousNumber().equalsIgnoreCase(command[3])) {
								router.setMstrAutonomousNumber("");
							}
							HashMap<String, InterfaceVO> portMap = router.getPorts();
							Iterator<String> iterPortKey = portMap.keySet().iterator();
							while (iterPortKey.hasNext()) {
								String strKey = iterPortKey.next();
								InterfaceVO interfaceVo = portMap.get(strKey);
								InterfaceVO intVO = interfaceVo;
								Iterator<String> subInfIterator = interfaceVo.getSubInfMap().keySet().iterator();
								// The main interface is handled on the first pass, then each
								// subinterface in turn. The loop breaks once the subinterface
								// iterator is exhausted, so an interface with no subinterfaces
								// runs this body only once.
								do {
									intVO.getIpHelloIntervalmap().remove(strAsn);
									intVO.getIpHoldTimemap().remove(strAsn);

									if (!subInfIterator.hasNext()) {
										break;
									}

									intVO = interfaceVo.getSubInfMap().get(subInfIterator.next());
									strKey = intVO.getMStrKey();
								} while (true);
							}
						}
					} else if (command.length == 4 && command[2].equalsIgnoreCase("ospf")) {
						// The removed process id is recorded even when the process is unknown. The
						// teardown below runs only for a process id found in the router-id map.
						router.setMstrRemovedProcessId(command[3]);
						if (router.getMpdProcessRouterIdMap().containsKey(command[3])) {
							// send a reconverge to the outgoing interfaces send a leave request and reconverse
							// neighbor for its down action
							for (Object key : router.getPorts().keySet()) {
								InterfaceVO outgoingInterface = router.getPorts(key.toString());
								if (outgoingInterface.getMstrProcessId() != null && outgoingInterface.getMstrProcessId().equals(command[3])) {
									oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterface, null, false, false, false, false, false, true);
								}
								// subinterfaces
								for (String key2 : outgoingInterface.getSubInfMap().keySet()) {
									InterfaceVO subInterface = outgoingInterface.getSubInfMap().get(key2);
									if (subInterface.getMstrProcessId() != null
											&& subInterface.getMstrProcessId().equals(command[3])) {
										oSPFUtil.reconverseOspfNebrAreaConflict(subInterface, null, false, false, false, false,
												false, true);
									}
								}
							}
							// A second pass unbinds each interface and subinterface of the removed
							// process, setting the process id to "" and the area to null.
							for (Object key : router.getPorts().keySet()) {
								InterfaceVO outgoingInterface = router.getPorts(key.toString());
								if (outgoingInterface.getMstrProcessId() != null && outgoingInterface.getMstrProcessId().equals(command[3])) {
									outgoingInterface.setMstrProcessId("");
									outgoingInterface.setMstrAreaId(null);
								}
								// subinterfaces
								for (String key2 : outgoingInterface.getSubInfMap().keySet()) {
									InterfaceVO subInterface = outgoingInterface.getSubInfMap().get(key2);
									if (subInterface.getMstrProcessId() != null
											&& subInterface.getMstrProcessId().equals(command[3])) {
										subInterface.setMstrProcessId("");
										subInterface.setMstrAreaId(null);
									}
								}
							}
							// The whole OSPF network map is cleared, not only the entries for this
							// process, and the stored "ipv4" OSPF command set is dropped.
							router.getOspfNetworkMap().clear();
							router.getMpdProcessRouterIdMap().remove(command[3]);
							router.getMpdOspfMap().remove(command[3]);
							if (router.getMstrOspfProcessId().equals(command[3]))
								router.setMstrOspfProcessId("");
							router.getMpdProcessCreationMap().remove(command[3]);
							router.getRouterOspfCommand().remove("ipv4");
							Set keys = router.getPorts().keySet();
							keys.toArray();
							String interfaceIp = null;
							Object placeholder = null;
						}
					} else if (command[2].equalsIgnoreCase("rip")) {
						if (router.getMudRipVo() != null) {
							// RIP removal replaces the neighbour, network and topology tables with
							// empty ones but keeps the RIP object itself.
							router.getMudRipVo().setNeighbourTable(new ArrayList<>());
							router.getMudRipVo().setNetworkTable(new ArrayList<>());
							router.getMudRipVo().setTopologyTable(new HashMap<>());
						}
					}
					return;
				} else if (command.length == 4 && command[2].equals("ospf")) {
					// The flag becomes true if any non-IPv6 process id differs from the requested
					// one. Entering "router ospf 1" while process 1 exists is allowed, but while
					// process 2 exists it is refused.
					Iterator it = router.getMpdOspfMap().keySet().iterator();
					Boolean checkProcessId = false;
					while (it.hasNext()) {
						String processId = (String) it.next();
						if (!processId.contains("_ipv6")) {
							if (!command[3].equals(processId)) {
								checkProcessId = true;
							}
						}
					}
					if (!checkProcessId) {
						OSPFUtil ospfUtil = new OSPFUtil();
						// The process id is also kept in a constant that all routers share;
						// router-id reads the router's own process id, which
						// algoForSelectRouterId below records.
						CommonConstants.ipv6RouterOspfProcess = command[3];
						commandLevels = audaReadDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(),
								deviceType);
						mudActiveDevice.setMode(commandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
						// The prompt is shared through a static field, built from hostname plus
						// mode prompt. For example, "R1" with "(config-router)#" gives
						// "R1(config-router)#".
						CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
						ospfUtil.algoForSelectRouterId(router, command[3]);
					} else {
						router.getCliDesign().createPrompt("%Simulator supports only a single OSPF instance");
					}
				} else if (command.length == 4 && command[2].equals("eigrp")) {
					// The master AS switches to the requested number even when it already exists.
					router.setMstrAutonomousNumber(command[3]);
					// A new EIGRP record, with an empty topology map, is created only when none
					// exists, so re-entering an AS keeps its neighbours and topology.
					if (router.getMapEigrp().get(command[3]) == null) {
						EigrpVO routingTable = new EigrpVO();
						EigrpNetworkTable networkTlb = new EigrpNetworkTable();
						HashMap<InterfaceVO, EigrpTopologyTable> topologyTablemap = new HashMap<InterfaceVO, EigrpTopologyTable>();
						networkTlb.setNAsNo(command[3]);
						routingTable.setTopologyTable(topologyTablemap);
						routingTable.setAsNo(command[3]);
						router.getMapEigrp().put(command[3], routingTable);
					}
					commandLevels = audaReadDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(),
							deviceType);
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
				} else if (command[2].equalsIgnoreCase("rip")) {
					commandLevels = audaReadDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(),
							deviceType);
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
				}
			}
		} catch (ClassNotFoundException snfe) {
			// A failed mode lookup is only logged, which leaves the device in its current mode.
			LOGGER.severe(snfe + snfe.getMessage());
			snfe.printStackTrace();
		}
	}
}
