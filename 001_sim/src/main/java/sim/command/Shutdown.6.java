package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import sim.common.Validate;
import sim.vo.AllocatedPVCDetails;
import sim.vo.Device;
import sim.vo.Frame_RelayVO;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Switch;
import sim.vo.VlanAccessVoicleList;

import utility.Ipv6Utils;

/**
 * Implements the shutdown and no shutdown handling for router frame-relay interfaces and sub
 * interfaces, switch VLAN interfaces, and the IPv6 overlap check done before an interface comes
 * up.
 */
public class Shutdown extends AncestorCommand implements Serializable {

	/**
	 * This method is responsible to update the sub interfaces of a Frame
	 * Relay interface to be up.
	 */

	public void noShutdownFrSubInterface(InterfaceVO audActiveInterfaceVO,
			HashMap<String, InterfaceVO> SubInfMap, sim.vo.Router activeRouter) {

		Frame_RelayVO udFrame_RelayVO = null;
		InterfaceVO subInf = null;
		if (SubInfMap != null) {
			Iterator<String> iterSubInterfaceKeys = SubInfMap.keySet()
					.iterator();

			Map<String, AllocatedPVCDetails> mapAllPVC = audActiveInterfaceVO
					.getAllocatedPVCMAPDetails();
			Map<String, Frame_RelayVO> udDLCIMap = audActiveInterfaceVO
					.getMalFrameRelayMape();
			Iterator<String> itr = udDLCIMap.keySet().iterator();
			AllocatedPVCDetails uDetails = null;
			String strDLCI = "", strKeyIP = "";
			List<String> alMapDLCI = new ArrayList<String>();
			List<InterfaceVO> alMapDLCIInter = new ArrayList<InterfaceVO>();
			while (itr.hasNext()) {
				strKeyIP = itr.next();
				udFrame_RelayVO = udDLCIMap.get(strKeyIP);
				// The DLCI is read before the null check below, so a null entry in the frame-relay
				// map throws here; the later check only guards the PVC lookup.
				alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
				if (udFrame_RelayVO != null) {
					uDetails = mapAllPVC.get(udFrame_RelayVO
							.getMstrDlciNnumber());
				}
				// On a match the loop breaks with uDetails still set; otherwise uDetails is reset
				// so a stale entry from an earlier DLCI is never carried into the next pass.
				if (uDetails != null && uDetails.getInterfaceVO() != null) {
					if (audActiveInterfaceVO
							.equals(uDetails.getInterfaceVO())) {
						break;
					}
					uDetails = null;
				}
			}

			// Collects the interfaces of PVCs whose DLCI has no frame-relay map entry on this
			// interface; only those sub interfaces are forced up in the loop below.
			itr = mapAllPVC.keySet().iterator();
			while (itr.hasNext()) {
				strDLCI = itr.next();
				if (!alMapDLCI.contains(strDLCI)) {
					uDetails = mapAllPVC.get(strDLCI);
					if (uDetails != null) {
						alMapDLCIInter.add(uDetails.getInterfaceVO());
					}
				}
			}

			while (iterSubInterfaceKeys.hasNext()) {
				subInf = SubInfMap.get(iterSubInterfaceKeys.next());
				if (subInf != null) {
					// Passing false for the message flag means any state change made through the
					// DLCI check stays silent for these sub interfaces.
					noShutUpdatePerDLCIStatus(activeRouter, subInf, false);
					// A sub interface already up is left alone, and one whose PVC is statically
					// mapped on the parent is not raised here.
					if ((!subInf.getProtocolStatus().equalsIgnoreCase("up"))
							&& alMapDLCIInter.contains(subInf)) {
						subInf.setStatus("up");
						subInf.setProtocolStatus("up");
					}
				}
			}
		}
	}

	/**
	 * This method will check whether an Ipv6 address of the active interface
	 * overlaps the subnet of another interface that is up, and prints an
	 * error if so.
	 */
	public boolean isIpv6Fail(sim.vo.Router activeRouter) {

		// Set once an error has been printed; every loop below tests it so the scan stops after
		// the first overlap reported.
		boolean blFound = false;

		InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();

		if (mudActiveInterface.getIpv6Info() != null) {
			ArrayList<IPV6AddressVO> ipv6AdressLst = mudActiveInterface
					.getIpv6Info().getIpv6AddressList();
			// The return value is discarded; only the call itself happens here.
			activeRouter.getIpv6SmallPrefix();
			for (int i = 0; i < ipv6AdressLst.size() && !blFound; i++) {
				String ipv6Address = ipv6AdressLst.get(i).getIpv6Address();
				int ipv6Mask = ipv6AdressLst.get(i).getIpv6Mask();
				Iterator itr = activeRouter.getPorts().values().iterator();
				boolean blOverlap = false;
				boolean blWarn = false;

				InterfaceVO infVo;
				while (itr.hasNext() && !blFound) {
					infVo = (InterfaceVO) itr.next();

					// Reference comparison skips the active interface itself so its own addresses
					// are never reported as overlapping.
					if (infVo == mudActiveInterface)
						continue;

					if (infVo.getIpv6Info() != null) {
						ArrayList<IPV6AddressVO> ipv6AdressLsts = infVo
								.getIpv6Info().getIpv6AddressList();

						for (int j = 0; ipv6AdressLsts != null
								&& j < ipv6AdressLsts.size() && !blFound; j++) {
							IPV6AddressVO ipv6info = ipv6AdressLsts.get(j);
							String infIpv6Address = ipv6info.getIpv6Address();
							// The other interface's address and mask define the subnet being
							// tested, so the overlap is judged against that interface's prefix
							// length.
							if (Validate
									.isOverlap(infIpv6Address, ipv6Address,
											ipv6info.getIpv6Mask())) {
								// Only an interface that is both administratively and
								// line-protocol up counts; an overlap with a down interface is
								// ignored.
								if (infVo.getProtocolStatus().equalsIgnoreCase(
										"up")
										&& infVo.getStatus()
												.equalsIgnoreCase("up")) {
									blOverlap = true;

									// Always true here because the active interface was skipped
									// above.
									if (mudActiveInterface != infVo) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %"
																+ mudActiveInterface
																		.getLocalInterfaceFullName()
																+ ": Error: "
																+ Ipv6Utils
																		.manageColon(Validate
																				.getIpv6Subnet(
																						Validate.getCompleteIPV6Address(ipv6info
																								.getIpv6Address()),
																						ipv6info.getIpv6Mask()))
																+ "/"
																+ ipv6info
																		.getIpv6Mask()
																+ " is overlapping with "
																+ Ipv6Utils
																		.manageColon(Validate
																				.getIpv6Subnet(
																						Validate.getCompleteIPV6Address(ipv6Address),
																						ipv6Mask))
																+ "/"
																+ ipv6Mask
																+ " on "
																+ infVo.getLocalInterfaceFullName());

										blFound = true;
										break;
									}
								}

							}
						}
					}

				}
			}
		}

		return blFound;
	}

	/**
	 * 
	 * This is just to check the DLCI for Shut/ NoShut parent interface
	 * 
	 * @param audRouter
	 *            This will be parent router
	 * @param audActiveInterfaceVO
	 *            This is for the interface which changes will be made
	 */

	private void noShutUpdatePerDLCIStatus(sim.vo.Router audRouter,
			InterfaceVO audActiveInterfaceVO, boolean massage) {

		// Shared between the parent and sub interface cases: for a sub interface this becomes its
		// parent, otherwise the interface itself, and parent records the second case.
		InterfaceVO audParentInterface = null;
		boolean parent = false;

		// -- If audActiveInterfaceVO is null the active interface of the
		// router is used.
		InterfaceVO activeInterfaceVO = null;
		if (audActiveInterfaceVO == null) {
			activeInterfaceVO = audRouter.getActiveInterface();
		} else {
			activeInterfaceVO = audActiveInterfaceVO;
		}

		// --- If the active interface is sub interface we have to use its
		// parent for finding existing PVC. If it is serial interface
		// only we don't need to bother about that
		if (activeInterfaceVO.getParentInterfaceVO() != null) {
			audParentInterface = activeInterfaceVO.getParentInterfaceVO();
		} else {
			audParentInterface = activeInterfaceVO;
			parent = true;
		}
		// A sub interface is only handled while its parent is up; a parent interface is always
		// handled.
		if (parent
				|| audParentInterface.getStatus().equalsIgnoreCase("up")) {
			// --- Going to check whether a PVC is allocated to the active
			// interface.

			Map<String, AllocatedPVCDetails> mapAllPVC = audParentInterface
					.getAllocatedPVCMAPDetails();

			Iterator<String> itr = mapAllPVC.keySet().iterator();
			AllocatedPVCDetails uDetails = null;
			String strDLCI = "";
			boolean found = false;

			// Looks for a PVC on the parent that is bound to this exact interface; without one the
			// interface is simply brought up at the end.
			while (itr.hasNext()) {

				strDLCI = itr.next();
				uDetails = mapAllPVC.get(strDLCI);
				if (uDetails != null && uDetails.getInterfaceVO() != null) {
					if (activeInterfaceVO
							.equals(uDetails.getInterfaceVO())) {
						found = true;
						break;

					}
				}
			}

			if (found) {
				// The connected-interface map is keyed by the local interface and holds the remote
				// interfaces reached over its PVCs.
				if (audParentInterface.getFRConnectedInterMap().containsKey(
						activeInterfaceVO)) {
					Set<InterfaceVO> alList = (Set<InterfaceVO>) audParentInterface
							.getFRConnectedInterMap().get(activeInterfaceVO);
					if (!alList.isEmpty()) {
						InterfaceVO interfaceVO2 = null;
						InterfaceVO audParentInterface2 = null;
						Iterator<InterfaceVO> itr2 = alList.iterator();
						while (itr2.hasNext()) {
							interfaceVO2 = itr2.next();
							// -- The connected interface may be null
							if (interfaceVO2 != null) {
								if (interfaceVO2.getParentInterfaceVO() != null) {
									audParentInterface2 = interfaceVO2
											.getParentInterfaceVO();
								} else {
									audParentInterface2 = interfaceVO2;
								}

								// The remote side is checked against its own parent's PVC table,
								// reusing mapAllPVC and itr, which are not used again by the outer
								// search.
								mapAllPVC = audParentInterface2
										.getAllocatedPVCMAPDetails();

								itr = mapAllPVC.keySet().iterator();
								AllocatedPVCDetails uDetails2 = null;
								strDLCI = "";

								while (itr.hasNext()) {

									strDLCI = itr.next();
									uDetails2 = mapAllPVC.get(strDLCI);
									if (uDetails2 != null
											&& uDetails2.getInterfaceVO() != null) {
										if (interfaceVO2
												.equals(uDetails2
														.getInterfaceVO())) {

											if (interfaceVO2
													.getFrameRelayLinkType() != null
													&& interfaceVO2
															.getFrameRelayLinkType()
															.equalsIgnoreCase(
																	"point-to-point")) {

												// Remote interface administratively up but line
												// down: both ends come up together, and the remote
												// is raised with messages forced on and only the
												// line protocol changed.
												if (interfaceVO2
														.getProtocolStatus()
														.equalsIgnoreCase("down")
														&& interfaceVO2
																.getStatus()
																.equalsIgnoreCase(
																		"up")) {

													noShutdownFrSubInterface(
															activeInterfaceVO,
															audRouter, true,
															massage, false);
													sim.vo.Router r = (sim.vo.Router) interfaceVO2
															.getParentDevice();
													// A fresh instance is used for the remote router
													// since this class keeps no state of its own across
													// these calls.
													Shutdown shutConnected = new Shutdown();

													shutConnected
															.noShutdownFrSubInterface(
																	interfaceVO2,
																	r, true,
																	true, true);

													Device.updatePVCStatus(
															interfaceVO2,
															true);

												} else if (interfaceVO2
														.getProtocolStatus()
														.equalsIgnoreCase("up")
														&& interfaceVO2
																.getStatus()
																.equalsIgnoreCase(
																		"up")) {

													// Remote already fully up: when the local interface
													// is administratively up only its line protocol is
													// raised; otherwise both status and protocol are
													// set.
													if (activeInterfaceVO
															.getProtocolStatus()
															.equalsIgnoreCase(
																	"down")
															&& activeInterfaceVO
																	.getStatus()
																	.equalsIgnoreCase(
																			"up")) {

														noShutdownFrSubInterface(
																activeInterfaceVO,
																audRouter,
																true, massage,
																true);
													} else {
														noShutdownFrSubInterface(
																activeInterfaceVO,
																audRouter,
																true, massage,
																false);

													}

													Device.updatePVCStatus(
															interfaceVO2, true);

												}

											} else if (interfaceVO2
													.getFrameRelayLinkType() != null
													&& interfaceVO2
															.getFrameRelayLinkType()
															.equalsIgnoreCase(
																	"multipoint")) {

												if (interfaceVO2
														.getProtocolStatus()
														.equalsIgnoreCase("down")
														&& interfaceVO2
																.getStatus()
																.equalsIgnoreCase(
																		"up")) {

													noShutdownFrSubInterface(
															activeInterfaceVO,
															audRouter, true,
															massage, false);
													sim.vo.Router r = (sim.vo.Router) interfaceVO2
															.getParentDevice();
													Shutdown shutConnected = new Shutdown();

													shutConnected
															.noShutdownFrSubInterface(
																	interfaceVO2,
																	r, true,
																	true, true);

													Device.updatePVCStatus(
															interfaceVO2,
															true);

												} else if (interfaceVO2
														.getProtocolStatus()
														.equalsIgnoreCase("up")
														&& interfaceVO2
																.getStatus()
																.equalsIgnoreCase(
																		"up")) {

													if (activeInterfaceVO
															.getProtocolStatus()
															.equalsIgnoreCase(
																	"down")
															&& activeInterfaceVO
																	.getStatus()
																	.equalsIgnoreCase(
																			"up")) {

														noShutdownFrSubInterface(
																activeInterfaceVO,
																audRouter,
																true, massage,
																true);
													} else {
														noShutdownFrSubInterface(
																activeInterfaceVO,
																audRouter,
																true, massage,
																false);

													}
													Device.updatePVCStatus(
															interfaceVO2, true);

												}

											} else {

												// A connected interface with no link type is only
												// acted on when the active interface is itself a
												// parent interface.
												if (parent) {

													if (interfaceVO2
															.getProtocolStatus()
															.equalsIgnoreCase(
																	"down")
															&& interfaceVO2
																	.getStatus()
																	.equalsIgnoreCase(
																			"up")) {

														noShutdownFrSubInterface(
																activeInterfaceVO,
																audRouter,
																true, massage,
																false);
														sim.vo.Router r = (sim.vo.Router) interfaceVO2
																.getParentDevice();
														Shutdown shutConnected = new Shutdown();

														shutConnected
																.noShutdownFrSubInterface(
																		interfaceVO2,
																		r,
																		true,
																		true,
																		true);

														Device.updatePVCStatus(
																interfaceVO2,
																true);

													} else if (interfaceVO2
															.getProtocolStatus()
															.equalsIgnoreCase(
																	"up")
															&& interfaceVO2
																	.getStatus()
																	.equalsIgnoreCase(
																			"up")) {
														if (activeInterfaceVO
																.getProtocolStatus()
																.equalsIgnoreCase(
																		"down")
																&& activeInterfaceVO
																		.getStatus()
																		.equalsIgnoreCase(
																				"up")) {

															noShutdownFrSubInterface(
																	activeInterfaceVO,
																	audRouter,
																	true,
																	massage,
																	true);
														} else {
															noShutdownFrSubInterface(
																	activeInterfaceVO,
																	audRouter,
																	true,
																	massage,
																	false);

														}

														Device.updatePVCStatus(
																interfaceVO2,
																true);

													}
												}
											}
										}
									}
								}
							}

						}

					} else {

						// An empty connected set still brings the interface up locally, but the
						// PVC status is not updated.
						noShutdownFrSubInterface(activeInterfaceVO, audRouter,
								true, massage, false);

					}
				} else if (parent) {
					noShutdownFrSubInterface(activeInterfaceVO, audRouter,
							true, massage, false);
					Device.updatePVCStatus(activeInterfaceVO, true);
				}

			} else {
				noShutdownFrSubInterface(activeInterfaceVO, audRouter,
						true, massage, false);
			}
		}
	}

	/**
	 * This method will update the status of interface as up
	 */

	public void noShutdownFrSubInterface(InterfaceVO audActiveInterfaceVO,
			sim.vo.Router activeRouter, boolean abFlag, boolean massage,
			boolean onlyProto) {

		// Nothing happens unless abFlag is set and the line protocol is not already up, so
		// repeated calls never print duplicate messages.
		if (abFlag
				&& (!audActiveInterfaceVO.getProtocolStatus()
						.equalsIgnoreCase("up"))) {
			// --- Change status of the Interface from down to up
			audActiveInterfaceVO.setProtocolStatus("up");
			// With onlyProto the administrative status is kept, e.g. status stays down while
			// protocol becomes up.
			if (!onlyProto) {
				audActiveInterfaceVO.setStatus("up");
			}
			if (massage) {
				// -- Reloaded interface does not produce this msg
				if (!onlyProto && !audActiveInterfaceVO.isReload())
					audActiveInterfaceVO.getParentDevice()
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
											+ audActiveInterfaceVO
													.getParentDevice()
													.getLogFormattedDate()
											+ ": %LINK-3-UPDOWN: Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to up");
				if (!audActiveInterfaceVO.isReload())
					audActiveInterfaceVO.getParentDevice()
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
											+ audActiveInterfaceVO
													.getParentDevice()
													.getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to up");
			}
		}

	}

	/**
	 * This method is responsible to update the line protocol of the interface
	 * to be down.
	 */

	public void shutdownFrSubInterfaceProto(InterfaceVO audActiveInterfaceVO,
			sim.vo.Router activeRouter, boolean abFlag, boolean massage,
			String astrDLCI) {

		// Only an interface whose line protocol is currently up can be brought down.
		if (abFlag
				&& (audActiveInterfaceVO.getProtocolStatus()
						.equalsIgnoreCase("up"))) {

			boolean canBeDown = true;
			// --- Check the sub interface Frame-relay type.
			// If the link type is not set or is multipoint we have to check
			// for group DLCI before performing the work. If associated
			// DLCI is having this interface then we can't perform
			// shutdown. Only static and active is taken into consideration.
			if (audActiveInterfaceVO.getFrameRelayLinkType() == null
					|| audActiveInterfaceVO.getFrameRelayLinkType()
							.equalsIgnoreCase("multipoint")) {

				InterfaceVO udParentInterfaceVO = null;
				if (audActiveInterfaceVO.getParentInterfaceVO() != null) {
					udParentInterfaceVO = audActiveInterfaceVO
							.getParentInterfaceVO();
				} else {
					udParentInterfaceVO = audActiveInterfaceVO;
				}

				Map<String, AllocatedPVCDetails> mapAllPVC = udParentInterfaceVO
						.getAllocatedPVCMAPDetails();
				Map<String, Frame_RelayVO> udDLCIMap = udParentInterfaceVO
						.getMalFrameRelayMape();
				Iterator<String> itr = udDLCIMap.keySet().iterator();
				AllocatedPVCDetails uDetails = null;
				Frame_RelayVO udFrame_RelayVO = null;
				String strKeyIP = "";
				while (itr.hasNext()) {
					strKeyIP = itr.next();
					udFrame_RelayVO = udDLCIMap.get(strKeyIP);
					// The DLCI being removed, astrDLCI, is excluded; it is compared without regard
					// to case and must not be null.
					if (udFrame_RelayVO != null
							&& !astrDLCI.equalsIgnoreCase(udFrame_RelayVO
									.getMstrDlciNnumber())) {
						uDetails = mapAllPVC.get(udFrame_RelayVO
								.getMstrDlciNnumber());
						if (uDetails != null && uDetails.getInterfaceVO() != null) {

							if (audActiveInterfaceVO.equals(uDetails
									.getInterfaceVO())) {

								// Any other DLCI bound to this interface with an Active or Static
								// PVC keeps the line protocol up.
								if (uDetails.getStatus().equalsIgnoreCase("Active")
										|| uDetails.getStatus().equalsIgnoreCase("Static")) {
									canBeDown = false;
								}

							}
							// Reset so a match for a different interface is never read on the next
							// pass.
							uDetails = null;
						}
					}
				}
			}
			// ---- Make the interface down if no other DLCI keeps it up.

			if (canBeDown) {
				// --- Change line protocol of the InterfaceVO to down
				audActiveInterfaceVO.setProtocolStatus("down");

				if (massage && !audActiveInterfaceVO.isReload())
					audActiveInterfaceVO.getParentDevice()
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
											+ audActiveInterfaceVO
													.getParentDevice()
													.getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to down");
			}
		}
	}

	/**
	 * To perform NoShutdown on VLAN interface
	 */
	public void noShutdownVlan1(InterfaceVO audActiveInterfaceVO,
			Switch activeSwitch, boolean blnIsNoShut) {

		HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
		Iterator<String> iterate = port.keySet().iterator();
		boolean blnConditionCheck = false;
		InterfaceVO switchInterfaceVo = null;
		// Assumes VLAN 1 exists in the VLAN table; a missing entry throws here.
		ArrayList<InterfaceVO> arrListAccess = ((VlanAccessVoicleList) activeSwitch
				.getHashMapVlanTable().get("1")).getArrListAccess();
		Set<InterfaceVO> arrListTrunk = activeSwitch.getTrunkInterfaces();
		Iterator<InterfaceVO> arrListTrunkItr = null;

		// Without an explicit no shutdown, an administratively down VLAN interface is left
		// untouched.
		if (blnIsNoShut
				|| (!audActiveInterfaceVO.getStatus()
						.equalsIgnoreCase("administratively down"))) {
			while (iterate.hasNext() && (!blnConditionCheck)) {

				switchInterfaceVo = port.get(iterate.next());

				// Empty names are skipped so charAt(0) below cannot fail.
				if (switchInterfaceVo.getLocalInterfaceFullName().length() < 1) {
					continue;
				}

				// Interfaces whose name starts with 'v' are VLAN interfaces themselves and cannot
				// keep this one up; only physical ports that are up and line up count.
				if (switchInterfaceVo.getLocalInterfaceFullName()
						.toLowerCase(Locale.ENGLISH).charAt(0) != 'v') {
					if (switchInterfaceVo.getStatus().equalsIgnoreCase("up")) {

						if (switchInterfaceVo.getProtocolStatus()
								.equalsIgnoreCase("up")) {
							if (switchInterfaceVo.getMstrOperationalMode()
									.equalsIgnoreCase("trunk")) {
								if (arrListTrunk != null
										&& arrListTrunk
												.contains(switchInterfaceVo)) {
									arrListTrunkItr = arrListTrunk.iterator();
									while (arrListTrunkItr.hasNext()) {
										InterfaceVO infVo = arrListTrunkItr
												.next();
										// Any trunk whose first VLAN list entry is positive
										// satisfies the check, not only the port being examined.
										if (infVo.getNArrVlanList()[0] > 0) {
											blnConditionCheck = true;
											break;
										}
									}
								}
							} else if (switchInterfaceVo
									.getMstrOperationalMode().equalsIgnoreCase(
											"access")) {
								if (arrListAccess != null) {
									for (int i = 0; i < arrListAccess.size(); i++) {
										InterfaceVO interfaceVo = arrListAccess
												.get(i);
										// An access port counts only when it is listed under VLAN
										// 1, matched by name.
										if (interfaceVo.getMstrName() != null
												&& interfaceVo.getMstrName()
														.equals(switchInterfaceVo
																.getMstrName())) {
											blnConditionCheck = true;
											break;
										}
									}
								}
							}
						}
					}
				}
			}
			// With a qualifying port the interface becomes fully up; otherwise it is
			// administratively up with the line protocol down.
			if (blnConditionCheck) {
				if ((!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
						&& !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt(
							"*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINK-3-UPDOWN: Interface "
									+ audActiveInterfaceVO
											.getLocalInterfaceFullName()
									+ ", changed state to up");
				}
				// The protocol message prints only for a real down to up change.
				if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
						"down")
						&& !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt(
							"*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ audActiveInterfaceVO
											.getLocalInterfaceFullName()
									+ ", changed state to up");
				}

				audActiveInterfaceVO.setStatus("up");
				audActiveInterfaceVO.setProtocolStatus("up");

			} else {
				if ((!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
						&& !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt(
							"*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINK-3-UPDOWN: Interface "
									+ audActiveInterfaceVO
											.getLocalInterfaceFullName()
									+ ", changed state to up");
				}
				// Prints a down message only when the line protocol actually was up.
				if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
						"up")
						&& !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt(
							"*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ audActiveInterfaceVO
											.getLocalInterfaceFullName()
									+ ", changed state to down");
				}

				audActiveInterfaceVO.setStatus("up");
				audActiveInterfaceVO.setProtocolStatus("down");

			}
		}

	}
}
