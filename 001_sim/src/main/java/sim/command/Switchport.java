/*
 * Applies one tokenized switchport command, or its no form, to the active switch by changing the
 * shared port, VLAN, ARP and removed-VLAN state held in the device objects. The constructor stores
 * the device and calls validate at once, so creating the object is what runs the command. validate
 * picks a branch from the word at command[2] and from the array length. It then collects the
 * target port keys, from the range set or the active interface, and edits each InterfaceVO
 * together with the switch-wide maps. Many branches end by passing the port keyed "v1" to
 * Shutdown.noShutdownSwitch. Each switch path that does not return early then re-elects the root
 * of every VLAN in the table.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Logger;

import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.InterfaceMACAddress;
import sim.vo.InterfaceVO;
import sim.vo.Router;
import sim.vo.Switch;
import sim.vo.VTPSerach;
import sim.vo.VlanAccessVoicleList;
import sim.vo.VlanDetailsVO;

/**
 * This class impelments Switch port (command level)
 *
 */

public class Switchport extends AncestorCommand implements Serializable {
	/**
	 * Receives the exception text from each caught parse failure before the error is echoed on the
	 * CLI.
	 */
	private static final Logger LOGGER = Logger.getLogger(Switchport.class.getName());

	/**
	 * Stores the device in the inherited field and applies the command right away. The device must
	 * already hold the tokenized command and, for interface commands, an active interface or a
	 * range set.
	 */
	public Switchport(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * Function to check and validate input command
	 */

	public void validate() {
		// One Shutdown helper serves every branch; its noShutdownSwitch is called with the port
		// keyed "v1" after most VLAN and mode changes.
		Shutdown mudShutdown = new Shutdown();
		// Devices that are not switches are left untouched, and for them even the final root
		// election below is skipped.
		if (mudActiveDevice instanceof Switch) {
			Switch activeSwitch = (Switch) mudActiveDevice;
			// In both the no form and the plain form, command[2] names the subcommand and the
			// later indexes hold its keywords and arguments; the array length often decides
			// between forms of the same keyword.
			String[] command = activeSwitch.getCommand();
			InterfaceVO mudActiveInterface = activeSwitch.getActiveInterface();

			// The no branches put defaults back: all VLANs allowed, access VLAN 1, no voice VLAN,
			// port security off, mode auto and violation shutdown.
			if ("no".equalsIgnoreCase(command[0])) {

				// Exactly five tokens is the bare no trunk allowed vlan, which makes every target
				// port allow all VLANs again.
				if (command.length == 5 && "trunk".equalsIgnoreCase(command[2])
						&& "allowed".equalsIgnoreCase(command[3]) && "vlan".equalsIgnoreCase(command[4])) {

					HashSet<String> hashSet = new HashSet<String>();
					// Target ports: in range_interface mode the set from getRangeSet is walked,
					// otherwise a one-element set holding the active interface's key. Each branch
					// below makes the same choice.
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
						// In this array slot i holds i+1 while VLAN i+1 is allowed, and add,
						// remove and except write -1 or -2 into a slot instead. Writing each
						// slot's own number back, such as 10 into slot 9, therefore re-allows
						// everything.
						int vlanList[] = interfaceVo.getNArrVlanList();
						for (int i = 0; i < vlanList.length; i++) {
							vlanList[i] = (i + 1);
						}
						// The All label goes on the active interface, whichever port the loop is
						// resetting.
						activeSwitch.getActiveInterface().setTrunkAllowed("All");

						interfaceVo.setNArrVlanList(vlanList);

					}
					// to clear the structure data, the vlan information back to
					// default
					activeSwitch.getRemovedVLANSet().clear();
					mudShutdown.noShutdownSwitch(((Switch) mudActiveDevice).getPorts().get("v1"), null,
							(Switch) mudActiveDevice);

				} else if ("trunk".equalsIgnoreCase(command[2]) && "allowed".equalsIgnoreCase(command[3])
						&& "vlan".equalsIgnoreCase(command[4])) {
					ArrayList<Integer> nOperateList = new ArrayList<Integer>();
					String list = null;
					String invalid = null;
					String[] strCommaSplit = (String[]) null;

					// The list is command[6] after a keyword, or command[5] when all is given or
					// no seventh token exists. For example, no ... vlan remove 10-12 gives 10-12,
					// and no ... vlan 10 gives 10.
					if (!"all".equalsIgnoreCase(command[5]) && command.length > 6) {
						list = command[6];
						strCommaSplit = list.split(",");
					} else {
						list = command[5];
						strCommaSplit = list.split(",");
					}

					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					try {
						// Parsing happens once, before any port is touched. A piece that is not a
						// number throws NumberFormatException into the catch, so no port changes.
						// For all, nOperateList stays empty.
						if (!"all".equalsIgnoreCase(command[5])) {
							if (strCommaSplit.length != 1) {
								for (int i = 0; i < strCommaSplit.length; i++) {
									// Each comma piece is either a dash range, expanded
									// inclusively, or a single id: 5,7-9 yields 5, 7, 8 and 9.
									// Repeated ids are kept, and a reversed range such as 9-7 adds
									// nothing.
									if (strCommaSplit[i].split("-").length == 2) {
										String[] strDashSplit = strCommaSplit[i].split("-");
										for (int x = Integer.parseInt(strDashSplit[0]); x <= Integer
												.parseInt(strDashSplit[1]); x++) {
											nOperateList.add(x);
										}
									} else {
										nOperateList.add(Integer.parseInt(strCommaSplit[i]));
									}
								}
							} else {
								// A list with one piece follows the same rule: 10-12 yields 10, 11
								// and 12, and 10 yields only 10.
								if (strCommaSplit[0].split("-").length == 2) {
									String[] strDashSplit = strCommaSplit[0].split("-");
									for (int x = Integer.parseInt(strDashSplit[0]); x <= Integer
											.parseInt(strDashSplit[1]); x++) {
										nOperateList.add(x);
									}
								} else {
									int x = Integer.parseInt(strCommaSplit[0]);
									nOperateList.add(x);
								}
							}

						}

						// Each target port gets the same treatment from the one parsed list; its
						// array is edited in place and then stored back.
						while (iterator.hasNext()) {
							InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
							int vlanList[] = interfaceVo.getNArrVlanList();
							//When no vlan [int]  + ExceptList, RemoveList, AllList, else all other workings
							if ("remove".equalsIgnoreCase(command[5]) && (invalid == null)) {

								// no remove undoes a remove: each listed VLAN's slot gets its own
								// number again, so VLAN 20 writes 20 into slot 19.
								for (int i = 0; i < nOperateList.size(); i++) {
									if ((nOperateList.get(i) > vlanList.length) && nOperateList.get(i) < 1) {
										activeSwitch.getCliDesign().showErrorOnScreen(nOperateList.get(i).toString());
									} else {
										vlanList[(nOperateList.get(i) - 1)] = nOperateList.get(i);
									}
								}
								interfaceVo.setNArrVlanList(vlanList);
							} else if ("add".equalsIgnoreCase(command[5]) && (invalid == null)) {

								// no add writes -1 into each listed VLAN's slot, the same mark a
								// plain remove writes.
								for (int i = 0; i < nOperateList.size(); i++) {
									if ((nOperateList.get(i) > vlanList.length) && nOperateList.get(i) < 1) {
										activeSwitch.getCliDesign().createPrompt(invalid);
									} else {
										vlanList[(nOperateList.get(i) - 1)] = -1;
									}
								}
								interfaceVo.setNArrVlanList(vlanList);
							} else if ("except".equalsIgnoreCase(command[5]) && (invalid == null)) {

								// no except restores each listed slot the same way no remove does.
								// None of these three touches the removed-VLAN map.
								for (int i = 0; i < nOperateList.size(); i++) {
									if ((nOperateList.get(i) > vlanList.length) && nOperateList.get(i) < 1) {
										activeSwitch.getCliDesign().showErrorOnScreen(nOperateList.get(i).toString());
									} else {
										vlanList[(nOperateList.get(i) - 1)] = nOperateList.get(i);
									}
								}
								interfaceVo.setNArrVlanList(vlanList);
							} else if ("all".equalsIgnoreCase(command[5]) && (invalid == null)) {

								// no ... vlan all resets every slot. Unlike the fallback below, it
								// leaves the removed-VLAN map as it is.
								for (int i = 0; i < vlanList.length; i++) {
									vlanList[i] = (i + 1);
								}
								activeSwitch.getActiveInterface().setTrunkAllowed("All");
								interfaceVo.setNArrVlanList(vlanList);
							} else {

								// Any other command[5], such as a bare list, resets every slot to
								// allowed and clears the removed-VLAN map for all interfaces.
								for (int i = 0; i < vlanList.length; i++) {
									vlanList[i] = (i + 1);
								}
								activeSwitch.getActiveInterface().setTrunkAllowed("All");
								activeSwitch.getRemovedVLANSet().clear();
								interfaceVo.setNArrVlanList(vlanList);
							}
						}
					} catch (Exception e) {
						// Any exception ends the whole loop, and the raw list text is shown as the
						// error.
						LOGGER.severe(e + e.getMessage());
						activeSwitch.getCliDesign().showErrorOnScreen(list);
					}
					if (invalid != null) {

						activeSwitch.getCliDesign().createPrompt(invalid);
					}
					mudShutdown.noShutdownSwitch(((Switch) mudActiveDevice).getPorts().get("v1"), null,
							(Switch) mudActiveDevice);
				} else if ("access".equalsIgnoreCase(command[2])) {
					// Moves each target port back into VLAN 1's access list. The table must
					// contain the key "1", because that entry is used without a null check.
					HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();
					String accessID = "";
					// Five tokens name the VLAN to leave; with fewer, the port's own recorded
					// access VLAN is used.
					if (command.length == 5) {
						accessID = command[4];
					} else {
						accessID = "";
					}
					InterfaceVO interfaceVO = null;

					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						interfaceVO = activeSwitch.getPorts(iterator.next());
						if (command.length == 5) {
							// An unknown id gives a null entry, and then nothing is moved.
							VlanAccessVoicleList arrListAccessVoice2 = mapVlanTable.get(accessID);
							if (arrListAccessVoice2 != null && arrListAccessVoice2.getArrListAccess().contains(interfaceVO)) {
								arrListAccessVoice2.getArrListAccess().remove(interfaceVO);
								interfaceVO.setAccessVlan("1");
								mapVlanTable.get("1").getArrListAccess().add(interfaceVO);

							}
						}

						else {
							// With no id given, the port's current access VLAN is the key. An
							// empty string skips the port, and any other value must be a key in
							// the table.
							accessID = interfaceVO.getAccessVlan();
							if (!accessID.equals("")) {
								VlanAccessVoicleList arrListAccessVoice2 = mapVlanTable.get(accessID);
								if (arrListAccessVoice2.getArrListAccess().contains(interfaceVO)) {
									arrListAccessVoice2.getArrListAccess().remove(interfaceVO);
									interfaceVO.setAccessVlan("1");
									mapVlanTable.get("1").getArrListAccess().add(interfaceVO);
								}
							}
						}
					}
					mudShutdown.noShutdownSwitch(((Switch) mudActiveDevice).getPorts().get("v1"), null,
							(Switch) mudActiveDevice);
				} else if ("voice".equalsIgnoreCase(command[2])) {
					
					// Detaches each target port from its voice VLAN list and sets its voice VLAN
					// to the empty string. Unlike access, no default list takes the port.
					HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();
					String voiceID = "";
					if (command.length == 5) {
						voiceID = command[4];
					} else {
						voiceID = "";
					}
					InterfaceVO interfaceVO = null;

					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						interfaceVO = activeSwitch.getPorts(iterator.next());
						if (command.length == 5) {
							VlanAccessVoicleList arrListAccessVoice2 = mapVlanTable.get(voiceID);
							if (arrListAccessVoice2 != null && arrListAccessVoice2.getArrListVoice().contains(interfaceVO)) {
								arrListAccessVoice2.getArrListVoice().remove(interfaceVO);
								interfaceVO.setVoiceVlan("");

							}
						}

						else {
							// The port's recorded voice VLAN is the key here, and it must be
							// present in the table when it is not empty.
							voiceID = interfaceVO.getVoiceVlan();
							if (!voiceID.equals("")) {
								VlanAccessVoicleList arrListAccessVoice2 = mapVlanTable.get(voiceID);
								if (arrListAccessVoice2.getArrListVoice().contains(interfaceVO)) {
									arrListAccessVoice2.getArrListVoice().remove(interfaceVO);
									interfaceVO.setVoiceVlan("");
								}
							}
						}
					}
					mudShutdown.noShutdownSwitch(((Switch) mudActiveDevice).getPorts().get("v1"), null,
							(Switch) mudActiveDevice);
				} else if ((command.length == 3) && (command[2].equalsIgnoreCase("port-security"))) {

					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());

						HashMap<String, ArpVO> hmArpVo = mudActiveDevice.getHmArpVO();
						Iterator<String> iter = hmArpVo.keySet().iterator();
						while (iter.hasNext()) {
							ArpVO arpVo = hmArpVo.get(iter.next());
							arpVo.getMudInterface();
						}
						// Turns port security off and clears the violation flag; the port's MAC
						// table and the ARP entries stay as they are.
						interfaceVo.setPortSecurity(false);
						interfaceVo.setPortVoilationflg(false);
					}

				} else if (command.length == 5 && "port-security".equalsIgnoreCase(command[2])
						&& "mac-address".equalsIgnoreCase(command[3]) && command[4].equalsIgnoreCase("sticky")) {
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
						// Only the sticky flag is cleared. Learned addresses and the recorded
						// sticky address remain.
						interfaceVo.setPortMacSticky(false);
					}

				} else if (command.length == 5 && "port-security".equalsIgnoreCase(command[2])
						&& "mac-address".equalsIgnoreCase(command[3])) {
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}
					// The ARP map is keyed by the lower-case MAC, the same form the plain command
					// stores, so input in mixed case still matches.
					HashMap hmArpVO = activeSwitch.getHmArpVO();
					if (hmArpVO.containsKey(command[4].toLowerCase(Locale.ENGLISH))) {
						hmArpVO.remove(command[4].toLowerCase(Locale.ENGLISH));
					}
					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
						ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
						// This removes entries whose owner is this same port and whose MAC is
						// the given one. It counts down, so removal by index skips no entry.
						for (int i = tabMAC.size() - 1; i >= 0; i--) {
							if (tabMAC.get(i).getInterfaceVo().getMStrKey().equals(interfaceVo.getMStrKey())
									&& command[4].equalsIgnoreCase(tabMAC.get(i).getMstrMACAddress())) {
								tabMAC.remove(i);
							}
						}

					}
				} else if (command[2].equalsIgnoreCase("nonegotiate")) {

					// Clears nonegotiate on every range port found in the port map, or on the
					// active interface; range keys missing from the map are skipped. No
					// dynamic-mode check applies in the no form.
					if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {

						Iterator itrInter = activeSwitch.getRangeSet().iterator();
						HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
						String strInterFaceKey = null;
						InterfaceVO intrfcVO = null;

						while (itrInter.hasNext()) {

							strInterFaceKey = (String) itrInter.next();
							if (ports.containsKey(strInterFaceKey)) {
								intrfcVO = ports.get(strInterFaceKey);
								intrfcVO.setMbSwitchPortNoNegotiate(Boolean.FALSE);

							}

						}
					} else {
						mudActiveInterface.setMbSwitchPortNoNegotiate(Boolean.FALSE);
					}

				} else if (command.length == 3 && command[2].equalsIgnoreCase("mode")) {
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
						// Sets each target port's mode string back to auto. The operational mode
						// is not worked out again here.
						interfaceVo.setMstrSwitchmode("auto");
					}
					mudShutdown.noShutdownSwitch(((Switch) mudActiveDevice).getPorts().get("v1"), null,
							(Switch) mudActiveDevice);
				} else if (command.length == 5 && command[2].equalsIgnoreCase("port-security")
						&& command[3].equalsIgnoreCase("violation")) {
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}
					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
						// Resets the violation action to shutdown on each target port.
						interfaceVo.setStrVoilation("shutdown");
					}
				}
			} else {

				// Parses the list the same way as the no form. Here remove writes -1, add restores
				// the number and except writes -2, and each changed VLAN also updates the
				// removed-VLAN map and has its root re-elected.
				if ("trunk".equalsIgnoreCase(command[2]) && "allowed".equalsIgnoreCase(command[3])
						&& "vlan".equalsIgnoreCase(command[4])) {
					ArrayList<Integer> nOperateList = new ArrayList<Integer>();
					String list = null;
					String invalid = null;
					String[] strCommaSplit = (String[]) null;
					if (!"all".equalsIgnoreCase(command[5]) && command.length > 6) {
						list = command[6];
						strCommaSplit = list.split(",");
					} else {
						list = command[5];
						strCommaSplit = list.split(",");
					}

					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					try {
						if (!"all".equalsIgnoreCase(command[5])) {
							if (strCommaSplit.length != 1) {
								for (int i = 0; i < strCommaSplit.length; i++) {

									if (strCommaSplit[i].split("-").length == 2) {
										String[] strDashSplit = strCommaSplit[i].split("-");
										for (int x = Integer.parseInt(strDashSplit[0]); x <= Integer
												.parseInt(strDashSplit[1]); x++) {
											nOperateList.add(x);
										}
									} else {
										nOperateList.add(Integer.parseInt(strCommaSplit[i]));
									}
								}
							} else {
								if (strCommaSplit[0].split("-").length == 2) {
									String[] strDashSplit = strCommaSplit[0].split("-");
									for (int x = Integer.parseInt(strDashSplit[0]); x <= Integer
											.parseInt(strDashSplit[1]); x++) {
										nOperateList.add(x);
									}
								} else {
									int x = Integer.parseInt(strCommaSplit[0]);
									nOperateList.add(x);
								}
							}
						}
						while (iterator.hasNext()) {
							InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
							int vlanList[] = interfaceVo.getNArrVlanList();

							if ("remove".equalsIgnoreCase(command[5]) && (invalid == null)) {
								// Accepted when the seventh token holds a dash or a comma, or is a
								// single id from 1 to 4094. A single id outside that range falls
								// to the error prompts below, and a token that is not a number
								// throws into the catch.
								if (command.length == 7
										&& (command[6].contains("-") || (command[6].contains(",")) || ((Integer
												.parseInt(command[6]) <= 4094) && Integer.parseInt(command[6]) > 0))) {
									// If the start is not below the end, as in 20-10 or 10-10, a
									// rejection is prompted and continue moves on to the next
									// target port, leaving this one unchanged.
									String strChuknk[] = command[6].split("-");

									if (strChuknk.length >= 2) {
										if (Integer.parseInt(strChuknk[0]) > Integer.parseInt(strChuknk[1])) {
											activeSwitch.getCliDesign()
													.createPrompt("Command rejected: Bad VLAN list - "
															+ "character #4 (EOL) delimits a VLAN \n" + "number ("
															+ strChuknk[1] + ") end of range not larger than "
															+ "the start of range " + strChuknk[0] + ".");
											continue;
										}

									}
									if (strChuknk.length >= 2) {
										if (Integer.parseInt(strChuknk[0]) >= Integer.parseInt(strChuknk[1])) {
											activeSwitch.getCliDesign()
													.createPrompt("Command rejected: Bad VLAN list - "
															+ "character #4 (EOL) delimits a VLAN \n" + " number ("
															+ strChuknk[1] + ") end of range not larger than "
															+ "the start of range " + strChuknk[0] + ".");
											continue;
										}
									}

									// Each listed VLAN's slot gets -1, so remove 10-12 marks slots
									// 9, 10 and 11.
									for (int i = 0; i < nOperateList.size(); i++) {
										if ((nOperateList.get(i) > vlanList.length) && nOperateList.get(i) < 1) {
											activeSwitch.getCliDesign()
													.showErrorOnScreen(nOperateList.get(i).toString());
										} else {
											vlanList[(nOperateList.get(i) - 1)] = -1;

											// Removed ids are collected under the switch's active
											// interface as key, and its set is created on first
											// use. Each VLAN's root is re-elected right after its
											// change.
											if (activeSwitch.getRemovedVLANSet()
													.containsKey(activeSwitch.getActiveInterface())) {
												((Set<Integer>) activeSwitch.getRemovedVLANSet()
														.get(activeSwitch.getActiveInterface()))
																.add(nOperateList.get(i));
												Device.electVlanRoot(nOperateList.get(i).toString());
											} else {
												Set<Integer> alVlan = new HashSet<Integer>();
												alVlan.add(nOperateList.get(i));
												activeSwitch.getRemovedVLANSet()
														.put(activeSwitch.getActiveInterface(), alVlan);
												Device.electVlanRoot(nOperateList.get(i).toString());
											}
										}
									}
									interfaceVo.setNArrVlanList(vlanList);
									// The trunk-allowed label is set on the active interface, not
									// on interfaceVo.
									activeSwitch.getActiveInterface().setTrunkAllowed("remove");
								} else if (command.length == 7 && Integer.parseInt(command[6]) > 4094) {
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - "
											+ "character #5 (EOL) delimits a VLAN \n" + "number (" + command[6]
											+ ") out of the range 1..4094.");
								} else if (command.length == 7 && Integer.parseInt(command[6]) <= 0) {
									activeSwitch.getCliDesign()
											.createPrompt("Command rejected: Bad VLAN list - "
													+ "character #2 (EOL) delimits a VLAN \n"
													+ "number (0) out of the range 1..4094.");
								}

							} else if ("add".equalsIgnoreCase(command[5]) && (invalid == null)) {

								if (command.length == 7
										&& (command[6].contains("-") || (command[6].contains(",")) || ((Integer
												.parseInt(command[6]) <= 4094) && Integer.parseInt(command[6]) > 0))) {
									String strChuknk[] = command[6].split("-");

									if (strChuknk.length == 2) {
										if (Integer.parseInt(strChuknk[0]) > Integer.parseInt(strChuknk[1])) {
											activeSwitch.getCliDesign()
													.createPrompt("Command rejected: Bad VLAN list - "
															+ "character #4 (EOL) delimits a VLAN \n" + "number ("
															+ strChuknk[1] + ") end of range not larger than "
															+ "the start of range " + strChuknk[0] + ".");
											continue;
										}

									}
									if (strChuknk.length == 2) {
										if (Integer.parseInt(strChuknk[0]) >= Integer.parseInt(strChuknk[1])) {
											activeSwitch.getCliDesign()
													.createPrompt("Command rejected: Bad VLAN list - "
															+ "character #4 (EOL) delimits a VLAN \n" + " number ("
															+ strChuknk[1] + ") end of range not larger than "
															+ "the start of range " + strChuknk[0] + ".");
											continue;
										}
									}

									for (int i = 0; i < nOperateList.size(); i++) {
										if ((nOperateList.get(i) > vlanList.length) && nOperateList.get(i) < 1) {
											activeSwitch.getCliDesign()
													.showErrorOnScreen(nOperateList.get(i).toString());
										} else {
											// add writes the VLAN's own number back, which allows
											// it, and takes the id out of the active interface's
											// removed set if that set exists; no set is created
											// here.
											vlanList[(nOperateList.get(i) - 1)] = nOperateList.get(i);

											if (activeSwitch.getRemovedVLANSet()
													.containsKey(activeSwitch.getActiveInterface())) {
												((Set<Integer>) activeSwitch.getRemovedVLANSet()
														.get(activeSwitch.getActiveInterface()))
																.remove(nOperateList.get(i));
												Device.electVlanRoot(nOperateList.get(i).toString());
											}
										}
									}
									interfaceVo.setNArrVlanList(vlanList);
									activeSwitch.getActiveInterface().setTrunkAllowed("add");
								} else if (command.length == 7 && Integer.parseInt(command[6]) > 4094) {
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - "
											+ "character #5 (EOL) delimits a VLAN \n" + "number (" + command[6]
											+ ") out of the range 1..4094.");
								} else if (command.length == 7 && Integer.parseInt(command[6]) <= 0) {
									activeSwitch.getCliDesign()
											.createPrompt("Command rejected: Bad VLAN list - "
													+ "character #2 (EOL) delimits a VLAN \n"
													+ "number (0) out of the range 1..4094.");
								}

							} else if ("except".equalsIgnoreCase(command[5]) && (invalid == null)) {
								if (command.length == 7
										&& (command[6].contains("-") || (command[6].contains(",")) || ((Integer
												.parseInt(command[6]) <= 4094) && Integer.parseInt(command[6]) > 0))) {
									String strChuknk[] = command[6].split("-");

									if (strChuknk.length == 2) {
										if (Integer.parseInt(strChuknk[0]) > Integer.parseInt(strChuknk[1])) {
											activeSwitch.getCliDesign()
													.createPrompt("Command rejected: Bad VLAN list - "
															+ "character #4 (EOL) delimits a VLAN \n" + "number ("
															+ strChuknk[1] + ") end of range not larger than "
															+ "the start of range " + strChuknk[0] + ".");
											continue;
										}

									}
									if (strChuknk.length == 2) {
										if (Integer.parseInt(strChuknk[0]) >= Integer.parseInt(strChuknk[1])) {
											activeSwitch.getCliDesign()
													.createPrompt("Command rejected: Bad VLAN list - "
															+ "character #4 (EOL) delimits a VLAN \n" + "number ("
															+ strChuknk[1] + ") end of range not larger than "
															+ "the start of range " + strChuknk[0] + ".");
											continue;
										}
									}

									for (int i = 0; i < nOperateList.size(); i++) {
										if ((nOperateList.get(i) > vlanList.length) && nOperateList.get(i) < 1) {
											activeSwitch.getCliDesign()
													.showErrorOnScreen(nOperateList.get(i).toString());
										} else {

											// except marks the slot -2, a different mark from
											// remove's -1, and records the id in the removed set
											// the way remove does.
											vlanList[(nOperateList.get(i) - 1)] = -2;

											if (activeSwitch.getRemovedVLANSet()
													.containsKey(activeSwitch.getActiveInterface())) {
												((Set<Integer>) activeSwitch.getRemovedVLANSet()
														.get(activeSwitch.getActiveInterface()))
																.add(nOperateList.get(i));
												Device.electVlanRoot(nOperateList.get(i).toString());
											} else {
												Set<Integer> alVlan = new HashSet<Integer>();
												alVlan.add(nOperateList.get(i));
												activeSwitch.getRemovedVLANSet()
														.put(activeSwitch.getActiveInterface(), alVlan);
												Device.electVlanRoot(nOperateList.get(i).toString());
											}

											// The except label is set only when the list yields at
											// least one id, since it sits inside the loop.
											activeSwitch.getActiveInterface().setTrunkAllowed("except");

										}
									}
									interfaceVo.setNArrVlanList(vlanList);

								} else if (command.length == 7 && Integer.parseInt(command[6]) > 4094) {
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - "
											+ "character #6 (EOL) delimits a VLAN \n" + "number (" + command[6]
											+ ") out of the range 1..4094.");
								} else if (command.length == 7 && Integer.parseInt(command[6]) <= 0) {
									activeSwitch.getCliDesign()
											.createPrompt("Command rejected: Bad VLAN list - "
													+ "character #2 (EOL) delimits a VLAN \n"
													+ "number (0) out of the range 1..4094.");
								}

							} else if ("all".equalsIgnoreCase(command[5]) && (invalid == null)) {
								// all re-allows every slot and drops the active interface's entry
								// from the removed-VLAN map.
								for (int i = 0; i < vlanList.length; i++) {
									vlanList[i] = (i + 1);
								}
								activeSwitch.getActiveInterface().setTrunkAllowed("All");
								activeSwitch.getRemovedVLANSet().remove(activeSwitch.getActiveInterface());
								interfaceVo.setNArrVlanList(vlanList);
							} else if (command.length == 6) {
								if ((command.length == 6
										&& (command[5].contains("-") || (command[5].contains(",")) || ((Integer
												.parseInt(command[5]) <= 4094) && Integer.parseInt(command[5]) > 0)))) {
									// Every comma piece is checked first. A bad range prompts and
									// returns from validate at once, skipping the remaining ports,
									// the v1 call and the final root election.
									String strChuknk[] = command[5].split(",");

									for (String commaSplitedCmd : strChuknk) {
										String hyphenSplitedCmd[] = commaSplitedCmd.split("-");
										if (hyphenSplitedCmd.length >= 2) {
											if (Integer.parseInt(hyphenSplitedCmd[0]) >= Integer
													.parseInt(hyphenSplitedCmd[1])) {
												activeSwitch.getCliDesign()
														.createPrompt("Command rejected: Bad VLAN list - "
																+ "character #4 (EOL) delimits a VLAN \n" + "number ("
																+ hyphenSplitedCmd[1] + ") end of range not larger than "
																+ "the start of range " + hyphenSplitedCmd[0] + ".");
												return;

											}
										}

									}

									// vLans starts with every id from 1 to the array length, and
									// the listed ids are then taken out. For list 10-12, every id
									// except 10, 11 and 12 is marked -2 and added to the removed
									// set.
									ArrayList<Integer> vLans = new ArrayList<Integer>();
									for (int j = 0; j < vlanList.length; j++) {
										vlanList[j] = (j + 1);
										vLans.add(vlanList[j]);
									}

									vLans.removeAll(nOperateList);
									for (int i = 0; i < vLans.size(); i++) {
										if ((vLans.get(i) > vlanList.length) && vLans.get(i) < 1) {
											activeSwitch.getCliDesign().showErrorOnScreen(vLans.get(i).toString());
										} else {
											vlanList[(vLans.get(i) - 1)] = -2;
											if (activeSwitch.getRemovedVLANSet()
													.containsKey(activeSwitch.getActiveInterface())) {
												((Set<Integer>) activeSwitch.getRemovedVLANSet()
														.get(activeSwitch.getActiveInterface())).add(vLans.get(i));
												Device.electVlanRoot(vLans.get(i).toString());
											} else {
												Set<Integer> alVlan = new HashSet<Integer>();
												alVlan.add(vLans.get(i));
												activeSwitch.getRemovedVLANSet()
														.put(activeSwitch.getActiveInterface(), alVlan);
												Device.electVlanRoot(vLans.get(i).toString());
											}
										}
									}
									interfaceVo.setNArrVlanList(vlanList);
									activeSwitch.getActiveInterface().setTrunkAllowed("range");
								} else if (command.length == 6 && Integer.parseInt(command[5]) > 4094) {
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - "
											+ "character #5 (EOL) delimits a VLAN \n" + "number (" + command[5]
											+ ") out of the range 1..4094.");
								} else if (command.length == 6 && Integer.parseInt(command[5]) <= 0) {
									activeSwitch.getCliDesign()
											.createPrompt("Command rejected: Bad VLAN list - "
													+ "character #2 (EOL) delimits a VLAN \n"
													+ "number (0) out of the range 1..4094.");
								}
							}
						}
					} catch (Exception e) {
						// The exception is logged with its stack trace and the list text is shown
						// as the error; ports handled before the failure keep their changes.
						LOGGER.severe(e + e.getMessage());
						e.printStackTrace();
						activeSwitch.getCliDesign().showErrorOnScreen(list);
					}
					if (invalid != null) {
						activeSwitch.getCliDesign().createPrompt(invalid);
					}
					mudShutdown.noShutdownSwitch(((Switch) mudActiveDevice).getPorts().get("v1"), null,
							(Switch) mudActiveDevice);

				} else if ("access".equalsIgnoreCase(command[2])) {

					// Outside range mode a null active interface just gives an empty set, so
					// nothing changes.
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else if (activeSwitch.getActiveInterface() != null) {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO infVo = activeSwitch.getPorts(iterator.next());

						try {
							// The parse only checks that command[4] is numeric, and the raw string
							// is then used as the table key, so 010 and 10 are different keys.
							Integer.parseInt(command[4]);
							String strId = command[4];
							HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();
							Iterator<String> iterate = mapVlanTable.keySet().iterator();
							boolean found = false;
							boolean attach = false;

							// Scans every VLAN. This port, matched by name and parent device, is
							// dropped from the access lists of other VLANs; attach records that it
							// already sits in the target, and found records that the target
							// exists.
							while (iterate.hasNext()) {
								String key = iterate.next();
								VlanAccessVoicleList arrListAccessVoice = mapVlanTable.get(key);
								ArrayList<InterfaceVO> arrListAccess = arrListAccessVoice.getArrListAccess();

								if (arrListAccess != null) {
									for (int i = 0; i < arrListAccess.size(); i++) {
										InterfaceVO interfaceVo = arrListAccess.get(i);

										if (interfaceVo.getMstrName() != null) {
											if (interfaceVo.getMstrName().equals(infVo.getMstrName())
													&& interfaceVo.getParentDevice().equals(infVo.getParentDevice())) {
												if (!key.equalsIgnoreCase(strId)) {
													arrListAccess.remove(i);
												} else {

													attach = true;

												}
											}
										}
									}
								}

								if (key.equalsIgnoreCase(strId)) {
									found = true;
								}
							}

							// The VLAN exists and the port is not yet in it: append the port,
							// record the id on the port and mark the VLAN as not default.
							if (found && !attach) {
								VlanAccessVoicleList arrListAccessVoice = mapVlanTable.get(strId);
								arrListAccessVoice.getArrListAccess().add(infVo);
								infVo.setAccessVlan(strId);
								arrListAccessVoice.setDefault(false);

							} else if (!found) {

								// In VTP client mode no VLAN is created. The port is staged in the
								// temporary table under the id, creating that entry if needed, and
								// the port's access VLAN field is left unset.
								if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")) {
									HashMap<String, VlanAccessVoicleList> mapTempVlanTable = activeSwitch
											.getHashMapTempVlanTable();
									VlanAccessVoicleList arrListAccessVoice = mapTempVlanTable.get(strId);
									if (arrListAccessVoice == null) {
										arrListAccessVoice = new VlanAccessVoicleList();
									}
									ArrayList<InterfaceVO> arrListAccess = arrListAccessVoice.getArrListAccess();
									arrListAccess.add(infVo);
									mapTempVlanTable.put(strId, arrListAccessVoice);
								} else {
									// Otherwise the VLAN is created with this port as its first
									// access member.
									VlanAccessVoicleList arrListAccessVoice = new VlanAccessVoicleList();

									ArrayList<InterfaceVO> arrListAccess = arrListAccessVoice.getArrListAccess();
									arrListAccess.add(infVo);
									int nKey = Integer.parseInt(strId);
									// The name pads the id to four digits: id 20 gives 10020,
									// substring(1) gives 0020, and the name is VLAN0020.
									arrListAccessVoice.setVlanName("VLAN" + Integer.toString(10000 + nKey).substring(1));
									mapVlanTable.put(strId, arrListAccessVoice);

									infVo.setAccessVlan(strId);
									arrListAccessVoice.setDefault(false);
									activeSwitch.getCliDesign()
											.createPrompt("% Access VLAN does not exist. Creating vlan " + strId);
									VlanDetailsVO VlanList = new VlanDetailsVO();
									VlanList.setStp(Boolean.TRUE);
									// Spanning tree is on for the new VLAN, with priority 32768
									// plus the id, so VLAN 20 gets 32788.
									Integer nPriority = (Integer.parseInt(strId)) + 32768;
									VlanList.setStpPriority(nPriority);
									activeSwitch.getVlanDetails().put(strId, VlanList);
									// A server raises its VTP revision by one only while the
									// static preconfiguration flag is set, but it always marks a
									// VLAN change.
									if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")) {
										if (Switch.isBlPreeConfig()) {
											activeSwitch.setVtpversion(activeSwitch.getVtpversion() + 1);
										}

										activeSwitch.setVlanchange(true);

									}
								}
							} // checking for add the interface in the
								// corresponding vlan
						} catch (NumberFormatException e) {
							// A vlan-id that is not a number stops work on this port only, and the
							// loop goes on to the next one.
							LOGGER.severe(e + e.getMessage());
							activeSwitch.getCliDesign().createPrompt("% invalid vlan-id -" + command[4] + " %");
						}

					}
					// Called once, after all target ports, including any skipped for a bad id.
					mudShutdown.noShutdownSwitch(((Switch) mudActiveDevice).getPorts().get("v1"), null,
							(Switch) mudActiveDevice);
				} else if ("voice".equalsIgnoreCase(command[2])) {

					// Same flow as access, but over the voice lists and matching ports by name
					// only. A new VLAN here gets no default mark and no VlanDetailsVO entry, and
					// no v1 call follows this branch.
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}
					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO infVo = activeSwitch.getPorts(iterator.next());
						try {
							Integer.parseInt(command[4]);
							String strId = command[4];
							HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();
							Iterator<String> iterate = mapVlanTable.keySet().iterator();
							boolean found = false;
							boolean attach = false;
							while (iterate.hasNext()) {
								String key = iterate.next();
								VlanAccessVoicleList arrListAccessVoice = mapVlanTable.get(key);
								ArrayList<InterfaceVO> arrListVoice = arrListAccessVoice.getArrListVoice();
								if (arrListVoice != null)
									for (int i = 0; i < arrListVoice.size(); i++) {
										InterfaceVO interfaceVo = arrListVoice.get(i);
										if (interfaceVo.getMstrName() != null) {
											if (interfaceVo.getMstrName().equals(infVo.getMstrName())) {
												if (!key.equalsIgnoreCase(strId)) {
													arrListVoice.remove(i);
												} else {

													attach = true;

												}
											}
										}
									}
								if (key.equalsIgnoreCase(strId)) {
									found = true;
								}
							}
							if (found && !attach) {
								VlanAccessVoicleList arrListAccessVoice = mapVlanTable.get(strId);
								ArrayList<InterfaceVO> arrListVoice = arrListAccessVoice.getArrListVoice();
								arrListVoice.add(infVo);
								infVo.setVoiceVlan(strId);

							} else if (!found) {

								if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")) {
									HashMap<String, VlanAccessVoicleList> mapTempVlanTable = activeSwitch
											.getHashMapTempVlanTable();
									VlanAccessVoicleList arrListAccessVoice = mapTempVlanTable.get(strId);
									if (arrListAccessVoice == null) {
										arrListAccessVoice = new VlanAccessVoicleList();
									}
									// In client mode the port is staged in the temporary entry's
									// access list, as the access branch does.
									ArrayList<InterfaceVO> arrListAccess = arrListAccessVoice.getArrListAccess();
									arrListAccess.add(infVo);
									mapTempVlanTable.put(strId, arrListAccessVoice);
								} else {

									VlanAccessVoicleList arrListAccessVoice = new VlanAccessVoicleList();
									ArrayList<InterfaceVO> arrListVoice = arrListAccessVoice.getArrListVoice();

									arrListVoice.add(infVo);
									int nKey = Integer.parseInt(strId);
									arrListAccessVoice.setVlanName("VLAN" + Integer.toString(10000 + nKey).substring(1));
									mapVlanTable.put(strId, arrListAccessVoice);
									infVo.setVoiceVlan(strId);
									activeSwitch.getCliDesign()
											.createPrompt("% Voice VLAN does not exist. Creating vlan " + strId);
									if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")) {
										if (Switch.isBlPreeConfig()) {
											activeSwitch.setVtpversion(activeSwitch.getVtpversion() + 1);
										}
										activeSwitch.setVlanchange(true);
									}
								}
							}
						} catch (NumberFormatException e) {
							LOGGER.severe(e + e.getMessage());
							activeSwitch.getCliDesign().createPrompt("% invalid vlan-id -" + command[4] + " %");
						}

					}
				} else if (command.length == 5 && command[2].equalsIgnoreCase("port-security")
						&& command[3].equalsIgnoreCase("mac-address") && command[4].equalsIgnoreCase("sticky")) {
					HashSet<String> hashSet = new HashSet<String>();
					InterfaceVO infVo = null;
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {

						infVo = activeSwitch.getPorts(iterator.next());
						String stickyadddress = infVo.getStickyAddress();
						// A MAC is learned only while port security is off, no sticky address is
						// recorded and a connected peer exists. The sticky flag is set in every
						// case.
						if (infVo.isPortSecurity() == false) {
							if (stickyadddress.equalsIgnoreCase("")) {

								if (infVo.getConnectedInterface() != null) {
									String conMacAddress = infVo.getConnectedInterface().getMstrMAC();
									boolean found = false;
									// If the peer's MAC is already in the port table, that entry
									// is typed Dynamic and its MAC becomes the sticky address.
									for (int i = 0; i < infVo.getPortMacAddressTable().size(); i++) {
										if (conMacAddress != null) {
											if (infVo.getPortMacAddressTable().get(i).getMstrMACAddress()
													.equalsIgnoreCase(conMacAddress)) {
												found = true;
												infVo.getPortMacAddressTable().get(i).setType("Dynamic");

												infVo.setStickyAddress(conMacAddress);

											}

										}
									}

									// Otherwise a new Dynamic entry is added while the table holds
									// no more entries than the port maximum; no sticky address is
									// recorded in this case.
									if (!found) {
										if (infVo.getMnportMaxValue() > infVo.getPortMacAddressTable().size() - 1) {
											InterfaceMACAddress infMacAddress = new InterfaceMACAddress();
											infMacAddress.setType("Dynamic");

											infMacAddress.setMstrMACAddress(conMacAddress);
											infMacAddress.setInterfaceVo(infVo);
											infVo.getPortMacAddressTable().add(infMacAddress);
										}
									}
								}

							}
						}

						infVo.setPortMacSticky(true);

					}

				}

				else if (command[2].equalsIgnoreCase("nonegotiate")) {

					// The conflict with dynamic mode is checked against the active interface's
					// mode, also for each port of a range.
					if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {

						Iterator itrInter = activeSwitch.getRangeSet().iterator();
						HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
						String strInterFaceKey = null;
						InterfaceVO intrfcVO = null;

						while (itrInter.hasNext()) {

							strInterFaceKey = (String) itrInter.next();
							if (ports.containsKey(strInterFaceKey)) {
								intrfcVO = ports.get(strInterFaceKey);
								if (mudActiveInterface.getMstrSwitchmode().equalsIgnoreCase("auto")
										|| mudActiveInterface.getMstrSwitchmode().equalsIgnoreCase("desirable")) {
									activeSwitch.getCliDesign().createPrompt(
											"Command rejected: Conflict between 'nonegotiate' and 'dynamic' status.");
								} else {
									intrfcVO.setMbSwitchPortNoNegotiate(Boolean.TRUE);
								}

							}

						}
					} else {
						if (mudActiveInterface.getMstrSwitchmode().equalsIgnoreCase("auto")
								|| mudActiveInterface.getMstrSwitchmode().equalsIgnoreCase("desirable")) {
							activeSwitch.getCliDesign().createPrompt(
									"Command rejected: Conflict between 'nonegotiate' and 'dynamic' status.");
						} else {
							mudActiveInterface.setMbSwitchPortNoNegotiate(Boolean.TRUE);
						}
					}

				} else if (command.length == 5 && command[2].equalsIgnoreCase("port-security")
						&& command[3].equalsIgnoreCase("maximum")) {
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO infVo = activeSwitch.getPorts(iterator.next());
						try {
							// A maximum that is not a number leaves that port's value unchanged
							// and echoes the token as the error.
							infVo.setMnportMaxValue(Integer.parseInt(command[4]));
						} catch (NumberFormatException e) {
							LOGGER.severe(e + e.getMessage());
							activeSwitch.getCliDesign().showErrorOnScreen(command[4]);
						}
					}

				} else if (command.length == 5 && command[2].equalsIgnoreCase("port-security")
						&& command[3].equalsIgnoreCase("mac-address")) {

					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO infVo = activeSwitch.getPorts(iterator.next());
						ArrayList<InterfaceMACAddress> tabMAC = infVo.getPortMacAddressTable();
						boolean blAllready = false;
						// A static MAC is added only while the table is below the port maximum (0
						// counts as the default 1). It goes into both the ARP map and the port table.
						if (tabMAC.size() < Math.max(infVo.getMnportMaxValue(), 1)) {
							HashMap hmArpVO = activeSwitch.getHmArpVO();
							// The ARP value holds the lower-case MAC, the port name with f and g
							// expanded (f0/1 becomes Fa0/1, g0/2 becomes Gi0/2), and the port's
							// access VLAN.
							hmArpVO.put(command[4].toLowerCase(Locale.ENGLISH),
									new ArpVO(command[4].toLowerCase(Locale.ENGLISH),
											infVo.getMstrName().replaceAll("f", "Fa").replaceAll("g", "Gi"), "", "tcp",
											"static", infVo.getAccessVlan(), null, null));

							InterfaceMACAddress macAddress = new InterfaceMACAddress();
							macAddress.setInterfaceVo(infVo);
							macAddress.setMstrMACAddress(command[4].toLowerCase(Locale.ENGLISH));
							macAddress.setType("Static");
							tabMAC.add(macAddress);
						} else {
							// At the limit, entering a MAC already in the table gives no message,
							// while a new one prompts on the CLI of the port's parent device.
							boolean isMacExist = false;
							for (int i = 0; i < tabMAC.size(); i++) {
								if (command[4].toLowerCase(Locale.ENGLISH)
										.equalsIgnoreCase(tabMAC.get(i).getMstrMACAddress())) {
									isMacExist = true;
									break;
								}
							}
							if (!isMacExist) {
								infVo.getParentDevice().getCliDesign().createPrompt(
										"Total secure mac-addresses on interface " + infVo.getLocalInterfaceFullName()
												+ " has reached maximum limit");
							}
						}
					}

				} else if ((command.length == 3) && (command[2].equalsIgnoreCase("port-security"))) {
					boolean found = false;
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());

						// Dynamic ports (auto or desirable) are refused, and any other mode,
						// access and trunk included, gets port security turned on.
						if (interfaceVo.getMstrSwitchmode().trim().equalsIgnoreCase("auto")
								|| interfaceVo.getMstrSwitchmode().equalsIgnoreCase("desirable")) {
							activeSwitch.getCliDesign()
									.createPrompt("Command rejected: interface is a dynamic port.");

						} else {

							interfaceVo.setPortSecurity(true);
						}
					}

				} else if (command.length == 5 && command[2].equalsIgnoreCase("port-security")
						&& command[3].equalsIgnoreCase("violation")) {
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}
					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
						// The violation word is stored as typed, with no check of its value.
						interfaceVo.setStrVoilation(command[4]);

					}

				}
				else if (command.length == 4 && command[2].equalsIgnoreCase("mode")) {
					String keys = null;
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else if (activeSwitch.getActiveInterface() != null) {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();
					while (iterator.hasNext()) {
						keys = iterator.next();
						InterfaceVO interfaceVo = activeSwitch.getPorts(keys);
						if (command[3].equalsIgnoreCase("trunk")) {
							interfaceVo.setMstrSwitchmode("trunk");
							HashMap<String, VlanAccessVoicleList> hmvlantb = activeSwitch.getHashMapVlanTable();
							Iterator<String> it = hmvlantb.keySet().iterator();
							ArrayList arrvlanaccess = null;
							ArrayList arrvlanvoice = null;
							VlanAccessVoicleList vlanlst = null;
							String key = "";

							while (it.hasNext()) {
								key = (String) it.next();
								vlanlst = hmvlantb.get(key);
								arrvlanaccess = vlanlst.getArrListAccess();
								// Going trunk takes the port out of every VLAN's access and voice
								// lists, matching by object identity.
								for (int i = 0; i < arrvlanaccess.size(); i++) {
									if (interfaceVo == arrvlanaccess.get(i)) {
										arrvlanaccess.remove(arrvlanaccess.get(i));
									}
								}
								arrvlanvoice = vlanlst.getArrListVoice();
								for (int i = 0; i < arrvlanvoice.size(); i++) {
									if (interfaceVo == arrvlanvoice.get(i)) {
										arrvlanvoice.remove(arrvlanvoice.get(i));
									}
								}
							}
						} else if (command[3].equalsIgnoreCase("access")) {
							interfaceVo.setMstrSwitchmode("access");
						}

						// A router peer follows the requested mode. With a switch peer, access
						// always gives access, and trunk gives trunk unless the peer is in access
						// mode. A peer mode other than the four known words, or no peer at all,
						// leaves the operational mode unchanged.
						InterfaceVO connectedInterface = interfaceVo.getConnectedInterface();
						if (connectedInterface != null) {
							if (connectedInterface.getParentDevice() instanceof Router) {
								if (command[3].trim().equalsIgnoreCase("trunk")) {
									interfaceVo.setMstrOperationalMode("trunk");
									interfaceVo.trunkFlag = true;
								}

								else {
									interfaceVo.setMstrOperationalMode("access");
								}

							} else {
								if (command[3].trim().equalsIgnoreCase("access")) {
									if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("access")) {
										interfaceVo.setMstrOperationalMode("access");
									} else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("auto")) {
										interfaceVo.setMstrOperationalMode("access");
									} else if (connectedInterface.getMstrSwitchmode().trim()
											.equalsIgnoreCase("trunk")) {
										interfaceVo.setMstrOperationalMode("access");
									} else if (connectedInterface.getMstrSwitchmode().trim()
											.equalsIgnoreCase("desirable")) {
										interfaceVo.setMstrOperationalMode("access");
									}

								} else {
									if (command[3].trim().equalsIgnoreCase("trunk")) {
										if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("access")) {

											interfaceVo.setMstrOperationalMode("access");
										}

										else if (connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("auto")) {
											interfaceVo.setMstrOperationalMode("trunk");
											interfaceVo.trunkFlag = true;
										} else if (connectedInterface.getMstrSwitchmode().trim()
												.equalsIgnoreCase("trunk")) {
											interfaceVo.setMstrOperationalMode("trunk");
											interfaceVo.trunkFlag = true;
										} else if (connectedInterface.getMstrSwitchmode().trim()
												.equalsIgnoreCase("desirable")) {
											interfaceVo.setMstrOperationalMode("trunk");
											interfaceVo.trunkFlag = true;
										}

									}
								}
							}
						}

						// Channel-group handling uses the switch's active interface, not
						// interfaceVo; the group port is looked up in the port map by that
						// interface's channel-group name.
						String mstrPreChannel = activeSwitch.getActiveInterface().getMstrChannelGroup();
						InterfaceVO udPreChannelGroup = activeSwitch.getPorts().get(mstrPreChannel);

						// checkInfActiveList gives null, v or u. The four flags passed to
						// printInfActiveList depend on that result and on trunk versus access, and
						// nothing here runs while the active interface is administratively down.
						String vlan = Channel_group.checkInfActiveList(activeSwitch.getActiveInterface(),
								udPreChannelGroup, activeSwitch);
						if (!activeSwitch.getActiveInterface().getStatus()
								.equalsIgnoreCase("administratively down")) {
							if (vlan == null) {
								Channel_group.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup,
										activeSwitch, true, true, true, true);
								// For a null result the switch command is replaced with no shut,
								// and a new Shutdown processes it on this switch.
								activeSwitch.setCommand("no shut");
								new Shutdown(activeSwitch);

							} else {
								if (vlan.equalsIgnoreCase("v")) {
									if (command[3].trim().equalsIgnoreCase("trunk")) {
										Channel_group.printInfActiveList(activeSwitch.getActiveInterface(),
												udPreChannelGroup, activeSwitch, false, true, true, true);
									} else {
										Channel_group.printInfActiveList(activeSwitch.getActiveInterface(),
												udPreChannelGroup, activeSwitch, false, true, true, false);

									}

								} else if (vlan.equalsIgnoreCase("u")) {
									Channel_group.printInfActiveList(activeSwitch.getActiveInterface(),
											udPreChannelGroup, activeSwitch, false, false, false, false);
								}

								// For a v or u result the active interface leaves the group's
								// active list, so udPreChannelGroup must not be null here.
								udPreChannelGroup.getActiveList().remove(activeSwitch.getActiveInterface());
							}
						}

						// Transparent switches skip the VTP search; other switches run it once per
						// target port with the current revision and VLAN table.
						if (!activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent")) {
							VTPSerach.vtpSerach(activeSwitch, activeSwitch.getVtpversion(),
									activeSwitch.getHashMapVlanTable());

						}

					}
					mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v1"), null, activeSwitch);

				} else if (command.length == 5 && command[2].equalsIgnoreCase("mode")) {
					String keys = null;
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode())) {
						hashSet = activeSwitch.getRangeSet();
					} else if (activeSwitch.getActiveInterface() != null) {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}

					Iterator<String> iterator = hashSet.iterator();

					while (iterator.hasNext()) {
						keys = iterator.next();
						InterfaceVO interfaceVo = activeSwitch.getPorts(keys);
						if (command[3].trim().equalsIgnoreCase("dynamic")) {
							if (interfaceVo.getMbSwitchPortNoNegotiate()) {
								activeSwitch.getCliDesign().createPrompt(
										"Command rejected: Conflict between 'nonegotiate' and 'dynamic' status.'");
							} else if (interfaceVo.isPortSecurity()) {
								activeSwitch.getCliDesign().createPrompt(
										"Command rejected: Conflict with Port Security.");
							} else {
								interfaceVo.setMstrSwitchmode(command[4]);

								InterfaceVO connectedInterface = interfaceVo.getConnectedInterface();
								if (connectedInterface != null) {
									// command[3] is dynamic on this path, so a router peer always
									// gives access.
									if (connectedInterface.getParentDevice() instanceof Router) {
										if (command[3].trim().equalsIgnoreCase("trunk")) {
											interfaceVo.setMstrOperationalMode("trunk");
										} else {
											interfaceVo.setMstrOperationalMode("access");
										}
									}

									else {
										// The match on command[4] here is case-sensitive, so Auto
										// sets the mode but leaves the operational mode unchanged.
										// For auto, only a trunk or desirable peer gives trunk.
										if (connectedInterface != null && "auto".equals(command[4].trim())) {

											if (connectedInterface.getMstrSwitchmode().trim()
													.equalsIgnoreCase("access")) {
												interfaceVo.setMstrOperationalMode("access");
											} else if (connectedInterface.getMstrSwitchmode().trim()
													.equalsIgnoreCase("auto")) {
												interfaceVo.setMstrOperationalMode("access");
											} else if (connectedInterface.getMstrSwitchmode().trim()
													.equalsIgnoreCase("trunk")) {
												interfaceVo.setMstrOperationalMode("trunk");
												interfaceVo.trunkFlag = true;

											} else if (connectedInterface.getMstrSwitchmode().trim()
													.equalsIgnoreCase("desirable")) {
												interfaceVo.setMstrOperationalMode("trunk");
												interfaceVo.trunkFlag = true;
											}
										}

										else if (connectedInterface != null && "desirable".equals(command[4].trim())) {

											if (connectedInterface.getMstrSwitchmode().trim()
													.equalsIgnoreCase("access")) {
												interfaceVo.setMstrOperationalMode("access");
											} else if (connectedInterface.getMstrSwitchmode().trim()
													.equalsIgnoreCase("trunk")) {
												interfaceVo.setMstrOperationalMode("access");
											} else if (connectedInterface.getMstrSwitchmode().trim()
													.equalsIgnoreCase("auto")) {
												interfaceVo.setMstrOperationalMode("trunk");
												interfaceVo.trunkFlag = true;
											} else if (connectedInterface.getMstrSwitchmode().trim()
													.equalsIgnoreCase("desirable")) {
												interfaceVo.setMstrOperationalMode("trunk");
												interfaceVo.trunkFlag = true;
											}
										}

									}
								}
							}
						}

						// The VTP search runs for each target port whether or not the mode was
						// accepted.
						if (!activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent")) {
							VTPSerach.vtpSerach(activeSwitch, activeSwitch.getVtpversion(),
									activeSwitch.getHashMapVlanTable());

						}

					}
					mudShutdown.noShutdownSwitch(((Switch) mudActiveDevice).getPorts().get("v1"), null,
							(Switch) mudActiveDevice);
				}

			}
			// Every VLAN in the table has its root re-elected after any branch, including branches
			// that changed nothing.
			String strvlanID = "";
			Set<String> vlanID2 = activeSwitch.getHashMapVlanTable().keySet();
			Iterator<String> itr1 = vlanID2.iterator();
			while (itr1.hasNext()) {
				strvlanID = itr1.next();
				Device.electVlanRoot(strvlanID);
			}
		}
	}
}
