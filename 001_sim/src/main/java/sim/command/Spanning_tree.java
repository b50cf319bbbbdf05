/*
 * Applies spanning-tree commands from a simulated switch CLI to the switch model: STP mode,
 * portfast, BPDU guard, interface cost, and per-VLAN priority, cost and root placement. A command
 * runs once, while the object is built: the constructor stores the device and calls validate,
 * which branches first on a leading "no" and then on the keyword at index 2. A change goes to the
 * active interface or, in "range_interface" mode, to each range member found in the switch's port
 * map. Most changes that can alter the tree end by passing the affected VLAN IDs to
 * Device.electVlanRoot. Input errors are reported through the switch's CLI prompt.
 */
package sim.command;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.SwitchComparator;
import sim.common.Validate;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;
import sim.vo.VlanDetailsVO;

/**
 * Command object whose whole effect happens in its constructor; it declares no instance fields,
 * and the device lives in the inherited mudActiveDevice field.
 */
public class Spanning_tree extends AncestorCommand implements Serializable {
	/**
	 * Stores the device before calling validate, because validate reads both the command tokens
	 * and the switch through mudActiveDevice; creating the object is therefore what executes the
	 * command.
	 */
	public Spanning_tree(Device activeDevice) { // Constructor
		mudActiveDevice = activeDevice;
		validate();
	}

	/**
	 * Static, so it is shared by all instances and is not part of the serialized state.
	 */
	private static final Logger LOGGER = Logger.getLogger(Spanning_tree.class.getName()); 
	/**
	 * Applies the spanning-tree command to the active switch.
	 */
	public void validate() {
		// Works entirely by side effects: VLAN detail entries, interface flags and CLI prompts are
		// changed in place and nothing is returned. The early returns after range-mode loops stop
		// the single-interface code below them from also running.
		String strError;
		Long lValue;
		// Tokens are read by position: index 0 marks a negated command, index 2 holds the keyword,
		// and indexes 3 to 5 hold its arguments.
		String[] command = mudActiveDevice.getCommand();
		Switch activeSwitch = null;
		// The negated form expects the active device to be a Switch; the cast below is made
		// without the instanceof test used by the positive form.
		if ("no".equalsIgnoreCase(command[0])) { // when Command is Of no Type
			activeSwitch = (Switch) mudActiveDevice;
			if (command[2].equalsIgnoreCase("portfast")) { // if Command Is "No Portfast"
				// In range mode each key in the range set is looked up in the port map, and keys
				// with no port are skipped.
				if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
					Iterator itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
					String strInterFaceKey = null;
					sim.vo.InterfaceVO intrfcVO = null;
					while (itrInter.hasNext()) {
						strInterFaceKey = (String) itrInter.next();
						if (ports.containsKey(strInterFaceKey)) {
							 intrfcVO = ports.get(strInterFaceKey);
							intrfcVO.setPortfast(Boolean.FALSE);
							LOGGER.info("Updated value of portfast to default value that is disable (FALSE) for interface "+strInterFaceKey);
							// A portfast change triggers election only for the interface's access
							// VLAN, once per range member, so a VLAN shared by several members is
							// passed more than once.
							Device.electVlanRoot(intrfcVO.getAccessVlan());
						}
					}
					return;
				}
				activeSwitch.getActiveInterface().setPortfast(Boolean.FALSE);
				LOGGER.info("Updated value of portfast to default value that is disable (FALSE) for interface "+activeSwitch.getActiveInterface().getMstrName());
				Device.electVlanRoot(activeSwitch.getActiveInterface().getAccessVlan());
			} else if (command[2].equalsIgnoreCase("bpduguard")) { // if command is "no bpduguard"
				LOGGER.info("updating value of bpdugaurd to default value that is disabled.");
				// Uses the same range-or-active split as portfast, but no electVlanRoot call
				// follows a BPDU guard change.
				if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
					Iterator itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
					String strInterFaceKey = null;
					sim.vo.InterfaceVO intrfcVO = null;
					while (itrInter.hasNext()) {
						strInterFaceKey = (String) itrInter.next();
						if (ports.containsKey(strInterFaceKey)) {
							intrfcVO = ports.get(strInterFaceKey);
							intrfcVO.setBpduGaurd(Boolean.FALSE);
						}
						LOGGER.info("Added|Updated value of bpduguard to default value that is disable (FALSE) for interface "+strInterFaceKey);
					}
					return;
				}
				activeSwitch.getActiveInterface().setBpduGaurd(Boolean.FALSE);
				LOGGER.info("Added|Updated value of bpduguard to default value that is disable (FALSE) for interface "+activeSwitch.getActiveInterface().getMStrKey());
			} else if (command[2].equalsIgnoreCase("cost")) { // command is no cost
				if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
					Iterator itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
					String strInterFaceKey = null;
					sim.vo.InterfaceVO intrfcVO = null;
					while (itrInter.hasNext()) {
						strInterFaceKey = (String) itrInter.next();
						if (ports.containsKey(strInterFaceKey)) {
							intrfcVO = ports.get(strInterFaceKey);
							intrfcVO.setMstrName(intrfcVO.getMstrName());
							// Negating cost clears the custom-cost flag but leaves the stored cost
							// value in place; the value logged is whatever getStpCost reports
							// afterwards.
							intrfcVO.setSTPCostFlag(false);
							LOGGER.info("updating value of cost to default value that is :: " + intrfcVO.getStpCost());
							// The trunk test on the switch's active interface sets how many VLANs
							// are re-elected: for a trunk, every key of Switch.getVlanSwitch is
							// passed; otherwise only the access VLAN is.
							if (!(activeSwitch.getTrunkInterfaces().contains(activeSwitch.getActiveInterface()))) {
								String strVlanID = activeSwitch.getActiveInterface().getAccessVlan();
								Device.electVlanRoot(strVlanID);
							} else {
								String strVlan = "";
								Iterator<String> itr = Switch.getVlanSwitch().keySet().iterator();
								while (itr.hasNext()) {
									strVlan = (String) itr.next();
									Device.electVlanRoot(strVlan);
								}
							}
						}
					}
					return;
				} else {
					InterfaceVO interfaceVO = activeSwitch.getActiveInterface();
					interfaceVO.setMstrName(interfaceVO.getMstrName());
					interfaceVO.setSTPCostFlag(false);
					LOGGER.info("updating value of cost to default value that is :: " + interfaceVO.getStpCost());
					// Same trunk rule for a single interface: a trunk means every VLAN in the
					// shared VLAN-to-switch map is re-elected, otherwise only its access VLAN.
					if (activeSwitch.getTrunkInterfaces().contains(activeSwitch.getActiveInterface())){
						String strVlan = "";
						Iterator<String> itr = Switch.getVlanSwitch().keySet().iterator();
						while (itr.hasNext()) {
							strVlan = (String) itr.next();
							Device.electVlanRoot(strVlan);
						}
					}
					else {
						String strVlanID = activeSwitch.getActiveInterface().getAccessVlan();
						Device.electVlanRoot(strVlanID);
					}
					return;
				}
			} else if (command[2].equalsIgnoreCase("vlan")) { // command is no vlan
				try {
					// Everything below is gated by Validate.validateVlan on the VLAN token; when
					// it returns false nothing happens. A non-numeric VLAN token reaches
					// Integer.parseInt and ends in the catch at the end of this branch.
					if (Validate.validateVlan(command[3], mudActiveDevice, 3)) {
						// Five tokens means a sub-option (priority or cost) follows the VLAN ID;
						// four tokens means STP is being switched off for the whole VLAN.
						if (command.length == 5) {
							// A bare "-" is rejected before parsing. validateVlanNumber returns
							// null when the number is acceptable and error text otherwise, and
							// that text becomes the prompt.
							if (command[3].equalsIgnoreCase("-")) {
								activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
								return;
							}
							Integer nVlan = Integer.parseInt(command[3]);
							strError = Validate.validateVlanNumber(nVlan, false);
							if(strError == null){
								// Resetting priority restores 32768 plus the VLAN ID, so VLAN 10
								// gets 32778; if the switch has no entry for the VLAN, one is
								// created with STP on and that default.
								if (command[4].equalsIgnoreCase("priority")) {
									Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
									if (vlanTable.containsKey(command[3])) {
										VlanDetailsVO VlanList = vlanTable.get(command[3]);
										// Default Priority (32768) + VLAN ID value.
										Integer nPriority = (Integer) (32768 + nVlan);
										LOGGER.info("Updating value of priority to default level.");
										VlanList.setStpPriority(nPriority);
										LOGGER.info("Default priority level set is :: " + nPriority);
									} else {
										VlanDetailsVO VlanList = new VlanDetailsVO();
										VlanList.setStp(Boolean.TRUE);
										Integer nPriority = (Integer) (32768 + nVlan);
										VlanList.setStpPriority(nPriority);
										activeSwitch.getVlanDetails().put(nVlan.toString(), VlanList);
										LOGGER.info("Default priority level set, for new entry, is :: " + nPriority);
									}
								} else if (command[4].equalsIgnoreCase("cost")) {
									Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
									// Removing the interface keys from the VLAN's cost map is what
									// restores the default cost; the -1 appears only in log text.
									// Range mode removes every range key, whether or not it had a
									// cost.
									if (vlanTable.containsKey(command[3])) {
										VlanDetailsVO VlanList = vlanTable.get(command[3]);
										Long nCost = new Long(-1);
										LOGGER.info("Updating value of cost to default value that is ::: " + nCost);
										String strInterFaceKey = null;
										Map<String, Long> interFaceCost = VlanList.getInterfaceVlanCost();
										if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
											Iterator itrInter = activeSwitch.getRangeSet().iterator();
											while (itrInter.hasNext()) {
												strInterFaceKey = (String) itrInter.next();
												interFaceCost.remove(strInterFaceKey);
												LOGGER.info("Added|Updated value of default cost " + nCost + " to interface " + strInterFaceKey + " in vlan :: " + command[3]);
											}
										} else {
											strInterFaceKey = activeSwitch.getActiveInterface().getMStrKey();
											interFaceCost.remove(strInterFaceKey);
											LOGGER.info("Added Updated value of default cost " + nCost + " to interface " + strInterFaceKey + " in vlan :: " + command[3]);
										}

										// Election runs only when an existing entry was changed;
										// the new-entry path below leaves the cost map empty and
										// makes no election call.
										Device.electVlanRoot(nVlan.toString());
									} else {
										// An unknown VLAN gets a fresh entry with STP on and
										// default priority, for example 32768 + 20 = 32788 for
										// VLAN 20; the loops only log the interface keys.
										VlanDetailsVO VlanList = new VlanDetailsVO();
										VlanList.setStp(Boolean.TRUE);
										Integer nPriority = (Integer) (32768 + nVlan);
										VlanList.setStpPriority(nPriority);
										Long nCost = new Long(-1);
										String strInterFaceKey = null;
										Map<String, Long> interFaceCost = VlanList.getInterfaceVlanCost();
										if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
											Iterator itrInter = activeSwitch.getRangeSet().iterator();
											while (itrInter.hasNext()) {
												strInterFaceKey = (String) itrInter.next();
												LOGGER.info("Added|Updated value of default cost " + nCost + " to interface " + strInterFaceKey + " in vlan :: " + command[3]);
											}
										} else {
											strInterFaceKey = activeSwitch.getActiveInterface().getMStrKey();
											LOGGER.info("Added|Updated value of default cost " + nCost + " to interface " + strInterFaceKey + " in vlan :: " + command[3]);
										}

										activeSwitch.getVlanDetails().put(nVlan.toString(), VlanList);
									}
								}
							}else{
								activeSwitch.getCliDesign().createPrompt(strError);
							}
						} else if (command.length == 4) {// no spannning tree vlan 5
							Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
							Integer nVlan = Integer.parseInt(command[3]);
							if (vlanTable.containsKey(command[3])) {
								VlanDetailsVO VlanList = vlanTable.get(command[3]);
								// Default Priority (32768) + VLAN ID value.
								Integer nPriority = (Integer) (32768 + nVlan);
								LOGGER.info("Updating value of priority to priority level.");
								VlanList.setStpPriority(nPriority);
								VlanList.setStp(Boolean.FALSE);
								LOGGER.info("Default priority level set is :: " + nPriority);
								LOGGER.info("STP set to FALSE.");
							} else {
								VlanDetailsVO VlanList = new VlanDetailsVO();
								VlanList.setStp(Boolean.FALSE);
								Integer nPriority = (Integer) (32768 + nVlan);
								VlanList.setStpPriority(nPriority);
								activeSwitch.getVlanDetails().put(nVlan.toString(), VlanList);
								LOGGER.info("Default priority level set, for new entry, is :: " + nPriority);
								LOGGER.info("STP set to FALSE.");
							}
						}
					}
				} catch (NumberFormatException nEx) {
					// A non-numeric VLAN in the negated vlan branch ends here, with the generic
					// invalid-input prompt and a severe log entry.
					activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
					LOGGER.severe("Invalid value supplied for [spanning-tree vlan " + command[3] + "]. Exception occured. No updation.\n" + nEx
							+ nEx.getMessage());
					return;
				}
			}
		} else if (mudActiveDevice instanceof Switch) { // command is not no
														// type
			activeSwitch = (Switch) mudActiveDevice;
			// The mode text is stored as given and only for a four-token command; other lengths
			// change nothing.
			if ("mode".equalsIgnoreCase(command[2])) {
				// Setting the STP mode on the switch
				if (command.length == 4) {
					activeSwitch.setStpMode(command[3]);
				}
			} else if (command[2].equalsIgnoreCase("portfast")) { // if the
																		// mode is 'portfast'
				activeSwitch.getCliDesign().createPrompt(
						"%Warning: portfast should only be enabled on ports connected to a single host.\nConnecting hubs, concentrators, switches, bridges, etc. to this interface\n"
								+ "when portfast is enabled, can cause temporary spanning tree loops.\nUse with CAUTION\n");
				// The warning is printed once before any interface is touched; each configured
				// port then gets its own confirmation prompt inside the loop.
				if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) { // Mode
																						// is
																						// "range
																						// interface"
					Iterator itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
					String strInterFaceKey = null;
					sim.vo.InterfaceVO intrfcVO = null;
					while (itrInter.hasNext()) {
						strInterFaceKey = (String) itrInter.next();
						if (ports.containsKey(strInterFaceKey)) {
							intrfcVO = ports.get(strInterFaceKey);
							intrfcVO.setPortfast(Boolean.TRUE);
							activeSwitch.getCliDesign().createPrompt(
									"%Portfast has been configured on " + intrfcVO.getLocalInterfaceFullName()
											+ " but will only \nhave effect when the interface is in a non-trunking mode.");
							// As with "no portfast", election covers only each interface's access
							// VLAN.
							Device.electVlanRoot(intrfcVO.getAccessVlan());
						}
					}
					return;
				} else {
					activeSwitch.getActiveInterface().setPortfast(Boolean.TRUE);
					activeSwitch.getCliDesign().createPrompt(
							"%Portfast has been configured on " + activeSwitch.getActiveInterface().getLocalInterfaceFullName()
									+ " but will only \nhave effect when the interface is in a non-trunking mode.");
					Device.electVlanRoot(activeSwitch.getActiveInterface().getAccessVlan());
				}
			} else if (command[2].equalsIgnoreCase("bpduguard")) { // when
																			// mode
																			// is
																			// "bpduguard"
				if (command[3].equalsIgnoreCase("enable")) {
					// Reached only for the argument "enable"; "disable" is handled below, and any
					// other word at index 3 leaves the ports unchanged.
					LOGGER.info("updating value of bpdugaurd to enabled.");
					if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
						Iterator itrInter = activeSwitch.getRangeSet().iterator();
						HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
						String strInterFaceKey = null;
						sim.vo.InterfaceVO intrfcVO = null;
						while (itrInter.hasNext()) {
							strInterFaceKey = (String) itrInter.next();
							if (ports.containsKey(strInterFaceKey)) {
								intrfcVO = ports.get(strInterFaceKey);
								intrfcVO.setBpduGaurd(Boolean.TRUE);
							}
							LOGGER.info("Added|Updated value of bpduguard to  enable (TRUE) value for interface " + strInterFaceKey);
						}
						return;
					}
					activeSwitch.getActiveInterface().setBpduGaurd(Boolean.TRUE);
					LOGGER.info("Added|Updated value of bpduguard to enable (TRUE) value for interface " + activeSwitch.getActiveInterface().getMStrKey());
				} else if (command[3].equalsIgnoreCase("disable")) {
					LOGGER.info("updating value of bpdugaurd to disabled.");
					// "disable" applies to every range member in range mode, else to the active interface.
					if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
						// Range members missing from the port map are skipped without a log entry.
						Iterator itrInter = activeSwitch.getRangeSet().iterator();
						HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
						while (itrInter.hasNext()) {
							String strInterFaceKey = (String) itrInter.next();
							if (ports.containsKey(strInterFaceKey)) {
								ports.get(strInterFaceKey).setBpduGaurd(Boolean.FALSE);
							}
						}
						return;
					}
					activeSwitch.getActiveInterface().setBpduGaurd(Boolean.FALSE);
				}
			} else if (command[2].equalsIgnoreCase("cost")) { // when mode is
																		// 'cost'

				// command is Spanning-tree cost 12
				try {
					// Accepted cost range is 1 to 200000000 inclusive; 0 or 200000001 gives the
					// invalid-input prompt, and no interface is changed.
					lValue = Long.parseLong(command[3]);
					if (lValue.compareTo(new Long(200000000)) <= 0 && lValue.compareTo(new Long(1)) >= 0) {
						if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
							Iterator itrInter = activeSwitch.getRangeSet().iterator();
							HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
							String strInterFaceKey = null;
							sim.vo.InterfaceVO intrfcVO = null;
							while (itrInter.hasNext()) {
								strInterFaceKey = (String) itrInter.next();
								if (ports.containsKey(strInterFaceKey)) {
									intrfcVO = ports.get(strInterFaceKey);
									intrfcVO.setStpCost(lValue);
									// Setting the flag marks the cost as user-supplied; "no
									// spanning-tree cost" clears the same flag.
									intrfcVO.setSTPCostFlag(true);
									LOGGER.info("updated value of cost to provided value is :: " + intrfcVO.getStpCost());
								}
							}
						} else {
							InterfaceVO interfaceVO = activeSwitch.getActiveInterface();
							interfaceVO.setStpCost(lValue);
							interfaceVO.setSTPCostFlag(true);
							LOGGER.info("updated value of cost to provided value is :: " + interfaceVO.getStpCost());
						}

						// After a cost change, every VLAN in the switch's own VLAN table is
						// re-elected, unlike "no cost", which uses the shared map and the trunk
						// test. The null check covers an absent key set.
						Set<String> pdVlanSet = activeSwitch.getHashMapVlanTable().keySet();
						if (pdVlanSet != null) {
							String strVlan = "";
							Iterator<String> itr = pdVlanSet.iterator();
							while (itr.hasNext()) {
								strVlan = (String) itr.next();
								Device.electVlanRoot(strVlan);
							}
						}
					} else {
						activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
					}
				} catch (NumberFormatException nEx) {
					// A non-numeric cost only prompts and logs; no interface has been touched at
					// this point.
					activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
					LOGGER.severe("Invalid value supplied for [spanning-tree cost " + command[3] + "]. Exception occured. No updation in cost.\n" + nEx.getMessage());
				}
			} else if (command[2].equalsIgnoreCase("vlan")) { // when mode
																		// is
																		// 'vlan'
				try {
					// Positive VLAN commands pass the same gate in order: validateVlan, the "-"
					// check, parseInt and validateVlanNumber. Only then does the token count
					// choose priority, cost, root or creation.
					if (Validate.validateVlan(command[3], mudActiveDevice, 3)) {
						if (command[3].equalsIgnoreCase("-")) {
							activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
							return;
						}

						Integer nVlan = Integer.parseInt(command[3]);
						strError = Validate.validateVlanNumber(nVlan, false);
						if(strError == null){
							// Six tokens has the shape "vlan <id> priority|cost|root <value>".
							if (command.length == 6) {
								// command is similar to [Spanning-tree vlan 12
								// priority 12345]
								if (command[4].equalsIgnoreCase("priority")) {
									Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
									// A non-numeric priority throws here and is handled by the
									// catch at the end of the vlan branch, before anything is
									// stored.
									Integer nPriority = Integer.parseInt(command[5]);
	
									if (vlanTable.containsKey(command[3])) {
	
										// Existing Entry in table
										VlanDetailsVO VlanList = vlanTable.get(command[3]);
	
										Set<Switch> swSet = (Set<Switch>) (Device.getVlanSwitch()).get(command[3]);
										Integer nPriority2 = null;
										// Only a request for priority 0 is checked against the
										// other switches. Each one's stored priority minus the
										// VLAN ID gives its base value: VLAN 10 stored as 10 gives
										// 0, so the request is refused and nothing is stored. The
										// active switch, and switches with no entry for the VLAN,
										// are skipped.
										if (swSet != null && (nPriority.compareTo(new Integer(0)) == 0)) {
											// Another switch already holding priority 0 blocks this one
											Iterator itr = swSet.iterator();
											String[] swPr = new String[swSet.size()];
											int x = 0;
											Map<String, VlanDetailsVO> vlanTable2 = null;
											VlanDetailsVO VlanList2 = null;
											while (itr.hasNext()) {
												Switch sw = (Switch) itr.next();
	
												if (!sw.equals(activeSwitch)) {
	
													vlanTable2 = sw.getVlanDetails();
													VlanList2 = vlanTable2.get(command[3]);
													if (VlanList2 == null) {
														continue;
													}
	
													nPriority2 = VlanList2.getStpPriority() - nVlan;
													if (nPriority2.compareTo(new Integer(0)) == 0) {
														activeSwitch.getCliDesign().createPrompt("% Unable to make this switch the root of VLAN " + nVlan + " spanning tree");
														return;
													}
												}
											}
										}
	
										// Stored priority is the base plus the VLAN ID, so 8192 on
										// VLAN 10 is kept as 8202. A value that is not a multiple
										// of 4096 gives the allowed-values prompt and leaves the
										// entry unchanged.
										if ((nPriority.compareTo(new Integer(0)) == 0))// means priority is 0 then it will be set
										{
											LOGGER.info("Updating value of priority to provided value that is :: " + nPriority);
											VlanList.setStpPriority((int) (nPriority + nVlan));
											Device.electVlanRoot(nVlan.toString());
										} else if ((nPriority % 4096) == 0) // next test is to check whether priority is in multiple of 4096
										{
											LOGGER.info("Updating value of priority to provided value that is :: " + nPriority);
											VlanList.setStpPriority((int) (nPriority + nVlan));
											Device.electVlanRoot(nVlan.toString());
	
										} else {
											activeSwitch.getCliDesign().createPrompt("% Bridge Priority must be in increments of 4096.\n"
											+ "% Allowed values are:\n  0 4096 8192 12288 16384 20480 24576 28672\n  32768 36864 40960 45056 49152 53248 57344 61440");
										}
									} else if ((nPriority.compareTo(new Integer(0)) == 0)) {
	
										// For a VLAN without an entry, a new one with STP on is
										// created only if the priority passes the same
										// 0-or-multiple-of-4096 test. This path has no
										// other-switch conflict check.
										VlanDetailsVO VlanList = new VlanDetailsVO();
										VlanList.setStp(Boolean.TRUE);
										VlanList.setStpPriority((int) (nPriority + nVlan));
	
										activeSwitch.getVlanDetails().put(nVlan.toString(), VlanList);
										LOGGER.info("Level set, for new entry, is :: " + nPriority);
										Device.electVlanRoot(nVlan.toString());
	
									} else if ((nPriority % 4096) == 0) // next test is to check whether priority is in multiple of 4096
									{
										VlanDetailsVO VlanList = new VlanDetailsVO();
										VlanList.setStp(Boolean.TRUE);
										VlanList.setStpPriority((int) (nPriority + nVlan));
										activeSwitch.getVlanDetails().put(nVlan.toString(), VlanList);
										LOGGER.info("Level set, for new entry, is :: " + nPriority);
										Device.electVlanRoot(nVlan.toString());
	
									} else {
										activeSwitch.getCliDesign().createPrompt("% Bridge Priority must be in increments of 4096.\n"
										+ "%% Allowed values are:\n  0 4096 8192 12288 16384 20480 24576 28672\n  32768 36864 40960 45056 49152 53248 57344 61440");
	
									}
								} else if (command[4].equalsIgnoreCase("cost")) {
									Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
									// Per-VLAN cost uses the same 1 to 200000000 range as the
									// interface cost. It is stored per interface key in the VLAN's
									// cost map, overwriting any earlier value.
									Long nCost = Long.parseLong(command[5]);
									if (nCost.compareTo(new Long(200000000)) <= 0 && nCost.compareTo(new Long(1)) >= 0) {
	
										if (vlanTable.containsKey(command[3])) {
	
											VlanDetailsVO VlanList = vlanTable.get(command[3]);
											LOGGER.info("Updating value of cost to provided value that is :: " + nCost);
											String strInterFaceKey = null;
											Map<String, Long> interFaceCost = VlanList.getInterfaceVlanCost();
											if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
												Iterator itrInter = activeSwitch.getRangeSet().iterator();
												while (itrInter.hasNext()) {
													strInterFaceKey = (String) itrInter.next();
													interFaceCost.put(strInterFaceKey, nCost);
													LOGGER.info("Added|Updated value of cost " + nCost + " to interface " + strInterFaceKey + " in vlan :: " + command[3]);
												}
											} else {
												strInterFaceKey = activeSwitch.getActiveInterface().getMStrKey();
												interFaceCost.put(strInterFaceKey, nCost);
												LOGGER.info("Added|Updated value of cost " + nCost + " to interface " + strInterFaceKey + " in vlan :: " + command[3]);
											}
										} else {
											// A VLAN without an entry gets one with STP on and
											// default priority, for example 32768 + 30 = 32798 for
											// VLAN 30, before the costs are stored and the entry
											// is added.
											VlanDetailsVO VlanList = new VlanDetailsVO();
											VlanList.setStp(Boolean.TRUE);
											Integer nPriority2 = (Integer) (32768 + nVlan);
											VlanList.setStpPriority(nPriority2);
											LOGGER.info("Updating value of cost to provided value that is :: " + nCost);
											String strInterFaceKey = null;
											Map<String, Long> interFaceCost = VlanList.getInterfaceVlanCost();
											if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
												Iterator itrInter = activeSwitch.getRangeSet().iterator();
												while (itrInter.hasNext()) {
													strInterFaceKey = (String) itrInter.next();
													interFaceCost.put(strInterFaceKey, nCost);
													LOGGER.info("Added|Updated value of cost " + nCost + " to interface " + strInterFaceKey + " in vlan :: " + command[3]);
												}
											} else {
												strInterFaceKey = activeSwitch.getActiveInterface().getMStrKey();
												interFaceCost.put(strInterFaceKey, nCost);
												LOGGER.info("Added|Updated value of cost " + nCost + " to interface " + strInterFaceKey + " in vlan :: " + command[3]);
											}
											activeSwitch.getVlanDetails().put(nVlan.toString(), VlanList);
	
										}
										// Election runs on both the existing-entry and new-entry
										// paths, but not when the cost is out of range.
										Device.electVlanRoot(nVlan.toString());
	
									} else {
										activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
									}
								} else if (command[4].equalsIgnoreCase("root")) {
									if (command[5].equalsIgnoreCase("primary")) {
										// Election runs once before the priorities are gathered,
										// and again at the end after the new priority and status
										// are stored.
										Device.electVlanRoot(command[3]);
										// Device.getVlanSwitch maps a VLAN ID to the set of
										// switches carrying it. With no set, the else branch below
										// stores the default primary priority directly.
										Set<Switch> swSet = (Set<Switch>) (Device.getVlanSwitch()).get(command[3]);
										Integer nPriority = null;
										if (swSet != null) {
											Iterator itr = swSet.iterator();
											String[] swPr = new String[swSet.size()];
											int x = 0;
											// Each switch with details for the VLAN adds an
											// "arrayPosition#priority" string; x counts them so
											// copyOf can trim the unused slots before sorting.
											while (itr.hasNext()) {
												Switch sw = (Switch) itr.next();
												VlanDetailsVO vlanDtl = (VlanDetailsVO) sw.getVlanDetails().get(command[3]);
												if (vlanDtl != null) {
													nPriority = vlanDtl.getStpPriority();
													swPr[x] = new String(sw.getArrayPosition() + "#" + nPriority);
													x++;
												}
											}
	
											swPr = Arrays.copyOf(swPr, x);
											// After sorting with SwitchComparator, entry 0 is
											// treated as the current primary and entry 1, if
											// present, as the secondary. The text before "#" is
											// the switch position and the text after it is the
											// stored priority.
											Arrays.sort(swPr, new SwitchComparator());
											// Only switches with details for the VLAN are kept in
											// the array. NumberFormatException is the only
											// exception caught here.
											String nFinalSw = swPr[0].substring(0, swPr[0].indexOf("#"));	// primary nFinalSw Position
											String strPriority = swPr[0].substring(swPr[0].indexOf("#") + 1); // primary switch priority
											String nFinalSw2 = null;
											String strPriority2 = null;
											Integer nPriority2 = null;
											if (swPr.length > 1) {
												nFinalSw2 = swPr[1].substring(0, swPr[1].indexOf("#"));	// secondary nFinalSw Position
												strPriority2 = swPr[1].substring(swPr[1].indexOf("#") + 1);	// secondary switch priority
												nPriority2 = Integer.parseInt(strPriority2); // priority of secondary switch
											}
	
											nPriority = Integer.parseInt(strPriority); // priority of primary switch
											Integer swID = Integer.parseInt(nFinalSw);
											// When the active switch is already first, its new
											// priority depends on the runner-up. For VLAN 10 the
											// default is 24576 + 10 = 24586. A secondary at 20490
											// is below that, so 20490 - 4096 = 16394 is stored; a
											// secondary at 32778 gives 24586.
											if (swID.equals(new Integer(activeSwitch.getArrayPosition()))) // already set as primary Switch
											{										
												Integer nPri = (24576 + Integer.parseInt(command[3])); // Default Primary Priority
												if (swPr.length > 1) {
													if (nPriority2 < nPri) {
														nPriority2 = nPriority2 - 4096;
													} else {
														nPriority2 = nPri;
													} 
													
													Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
													if (vlanTable.containsKey(command[3])) {
	
														VlanDetailsVO VlanList = vlanTable
																.get(command[3]);
														VlanList.setStpPriority(nPriority2);
														VlanList.setPrimarySecondryStatus("primary");
														LOGGER.info("Updated value of primary priority to " + nPriority2 + " for current Switch in vlan :: " + command[3]);
													} else {
														
														VlanDetailsVO VlanList = new VlanDetailsVO();
														VlanList.setStp(Boolean.TRUE);
														VlanList.setStpPriority(nPriority2);
														VlanList.setPrimarySecondryStatus("primary");
														activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
														LOGGER.info("priority level set, for new entry, is :: " + nPriority2);
													}
												} else {
													// With no other switch listed, the active switch
													// takes 24576 plus the VLAN ID, for example 24586
													// for VLAN 10.
													nPriority2 = (24576 + Integer.parseInt(command[3]));
													
													Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
													if (vlanTable.containsKey(command[3])) {
	
														VlanDetailsVO VlanList = vlanTable.get(command[3]);
														VlanList.setStpPriority(nPriority2);
														VlanList.setPrimarySecondryStatus("primary");
														LOGGER.info("Updated value of primary priority to "+ nPriority2
														+ " for current Switch in vlan :: "+ command[3]);
													} else {
														VlanDetailsVO VlanList = new VlanDetailsVO();
														VlanList.setStp(Boolean.TRUE);
														VlanList.setStpPriority(nPriority2);
														VlanList.setPrimarySecondryStatus("primary");
														activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
														LOGGER.info("priority level set, for new entry, is :: "+ nPriority2);
													}
												}
											} else {
												// If the first switch's base priority (stored value
												// minus VLAN ID) is already 0, no lower allowed
												// value exists, so the request is refused. CLI
												// logging is turned off before the refusal prompt.
												if ((nPriority - nVlan) == 0) {	// the current root already has priority 0
													activeSwitch.getCliDesign().setLog(false);
													activeSwitch.getCliDesign().createPrompt(
															"% Unable to make this switch the root of VLAN " + command[3] + " spanning tree");
												} else {
													Integer nPri = (24576 + Integer.parseInt(command[3])); // Default Primary Priority
													if (swPr.length > 1) {
														// Otherwise the active switch is placed under the
														// current first switch. For VLAN 10, a first switch
														// at 8202 gives 8202 - 4096 = 4106; a first switch
														// at 32778 is above 24586, so 24586 is stored.
														if (nPriority < nPri) {
															nPriority2 = nPriority - 4096;
														} else {
															nPriority2 = nPri;
														}
														
														Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
														if (vlanTable.containsKey(command[3])) {
	
															VlanDetailsVO VlanList = vlanTable.get(command[3]);
															VlanList.setStpPriority(nPriority2);
															VlanList.setPrimarySecondryStatus("primary");
															LOGGER.info("Updated value of primary priority to "+ nPriority2
																	+ " for current Switch in vlan :: "+ command[3]);
														} else {
	
															VlanDetailsVO VlanList = new VlanDetailsVO();

															VlanList.setStp(Boolean.TRUE);
															VlanList.setStpPriority(nPriority2);
															VlanList.setPrimarySecondryStatus("primary");
															activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
															LOGGER.info("priority level set, for new entry, is :: "+ nPriority2);
	
														}
	
													} else {
														// With a single listed switch that is not the active
														// one, the default 24576 plus VLAN ID is stored
														// without any comparison.
														nPriority2 = (24576 + Integer.parseInt(command[3]));
														
														Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
														if (vlanTable.containsKey(command[3])) {
	
															VlanDetailsVO VlanList = vlanTable.get(command[3]);
															VlanList.setStpPriority(nPriority2);
															VlanList.setPrimarySecondryStatus("primary");
															LOGGER.info("Updated value of primary priority to "+ nPriority2
																+ " for current Switch in vlan :: "+ command[3]);
														} else {
															VlanDetailsVO VlanList = new VlanDetailsVO();
															VlanList.setStp(Boolean.TRUE);
															VlanList.setStpPriority(nPriority2);
															VlanList.setPrimarySecondryStatus("primary");
															activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
															LOGGER.info("priority level set, for new entry, is :: "+ nPriority2);
														}
													}
												}
											}
										} else {
	
											// With no switch set for the VLAN, the default primary
											// value is stored and the entry is marked "primary".
											Integer nPriority2 = (24576 + Integer.parseInt(command[3]));
	
											Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
											if (vlanTable.containsKey(command[3])) {
	
												VlanDetailsVO VlanList = vlanTable.get(command[3]);
												VlanList.setStpPriority(nPriority2);
												VlanList.setPrimarySecondryStatus("primary");
												LOGGER.info("Updated value of primary priority to " + nPriority2 + " for current Switch in vlan :: " + command[3]);
											} else {
												VlanDetailsVO VlanList = new VlanDetailsVO();
												VlanList.setStp(Boolean.TRUE);
												VlanList.setStpPriority(nPriority2);
												VlanList.setPrimarySecondryStatus("primary");											
												activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
												LOGGER.info("priority level set, for new entry, is :: " + nPriority2);
											}
										}
										// Second election, run after the new priority and status
										// are stored.
										Device.electVlanRoot(command[3]);														
									} else if (command[5].equalsIgnoreCase("secondary")) {
										Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
										if (vlanTable.containsKey(command[3])) {
											VlanDetailsVO VlanList = vlanTable.get(command[3]);
											// Secondary stores 28672 plus the VLAN ID, for example
											// 28682 for VLAN 10, with no comparison against other
											// switches. Any word other than "primary" or
											// "secondary" changes nothing.
											VlanList.setStpPriority((int) (28672 + nVlan));
											VlanList.setPrimarySecondryStatus("secondary");
											LOGGER.info("Updated value of secondary priority to 28672 in vlan :: " + command[3]);
										} else {
	
											VlanDetailsVO VlanList = new VlanDetailsVO();
											VlanList.setStp(Boolean.TRUE);
											VlanList.setStpPriority((int) (28672 + nVlan));
											VlanList.setPrimarySecondryStatus("secondary");
											activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
											LOGGER.info("priority level set, for new entry, is :: 28672");
										}
										Device.electVlanRoot(command[3]);
	
									}
								}
							} else if (command.length == 4) {
								
								Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
								// Four tokens only creates a missing entry, with STP on and
								// default priority, and then runs election. An existing entry is
								// left untouched, including a disabled STP flag.
								if (!vlanTable.containsKey(command[3])) {
									
									VlanDetailsVO VlanList = new VlanDetailsVO();
									VlanList.setStp(Boolean.TRUE);
									// Default Priority (32768) + VLAN ID value.
									Integer nPriority = (Integer) (32768 + nVlan);
									VlanList.setStpPriority(nPriority);
	
									activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
									LOGGER.info("Default priority level set, for new entry, is :: "	+ nPriority);
									Device.electVlanRoot(nVlan.toString());
									
								}
								return;
							}
						}else{
							// Shows the error text returned by validateVlanNumber.
							activeSwitch.getCliDesign().createPrompt(strError);
						}
					}
				} catch (NumberFormatException nEx) {
					// Catches non-numeric VLAN, priority or cost tokens for this branch. A bad
					// priority or cost value leaves the VLAN table unchanged, because parsing
					// happens before any store.
					activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
					LOGGER.severe("Invalid value supplied. Exception occured. No updation.\n" + nEx + nEx.getMessage());
				}
			}
		}
	}

}
