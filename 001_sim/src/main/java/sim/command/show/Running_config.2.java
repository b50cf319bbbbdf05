package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.CommonConstants;
import sim.gui.CLIDesign;
import sim.vo.AccessClassTblVO;
import sim.vo.Device;
import sim.vo.InterfaceMACAddress;
import sim.vo.InterfaceVO;
import sim.vo.LineVtyTable;
import sim.vo.SpanningTreeTable;
import sim.vo.Switch;
import sim.vo.UserTableVO;
import sim.vo.VlanAccessVoicleList;
import sim.vo.VlanDetailsVO;

public class Running_config extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger( Running_config.class.getName() );

	/**
	 * <p>
	 * switchShow
	 * </p>
	 * 
	 * @param display
	 *            a {@link java.lang.StringBuffer} object.
	 * @param mudActiveDevice
	 *            a {@link sim.vo.Device} object.
	 */
	public static void switchShow(StringBuffer display, Device mudActiveDevice) {
		Switch activeSwitch = (Switch) mudActiveDevice;
		Map<String,VlanDetailsVO> vlanTable = null;
		Map<String,SpanningTreeTable> stpTable = null;
		display.append("Building configuration...\n");
		display.append("Current configuration : 1310 bytes\n");
		display.append("!\n");
		display.append("version 15.2\n");
		display.append("no service pad\n");
		display.append("service timestamps debug uptime\n");
		display.append("service timestamps log uptime\n");
		display.append("no service password-encryption\n");
		// The hostname line is left out while the name is still the default "Switch".
		if (!"Switch".equals(mudActiveDevice.getHostname()))
			display.append("!\nhostname " + mudActiveDevice.getHostname() + "\n");
		display.append("!\n");

		// The enable secret is shown as a type 5 hash, never as the stored text.
		if (activeSwitch.getSecret().length() > 0) {
			display.append("enable secret 5 " + activeSwitch.getSecretHash() + "\n");
		}
		if (activeSwitch.getPassword().length() > 0) {
			display.append("enable password " + activeSwitch.getPassword() + "\n");
		}

		HashMap userTable = activeSwitch.getUserTable();
		// if the hashMap is null, the method keySet() throws an exception
		for (Iterator<String> iterate = userTable.keySet().iterator(); iterate.hasNext();) {
			String key = (String) iterate.next();
			UserTableVO usertableVO = (UserTableVO) userTable.get(key);

			LOGGER.info("usertableVO.getMstrUsername() = " + usertableVO.getMstrUsername());

			if (usertableVO.getMstrUsername().length() > 0) {
				// A user with a name but no password gets a "username" line with no line ending.
				display.append("username " + usertableVO.getMstrUsername() + " 0 ");
			}

			if (usertableVO.getMstrPassword().length() > 0) {
				display.append("password " + usertableVO.getMstrPassword() + "\n");
			}
		}
		display.append("no aaa new-model\n");
		display.append("system mtu routing 1500\n");
		// "server" is the default VTP mode and is not written. Any other mode is written.
		if (!"server".equalsIgnoreCase(activeSwitch.getMstrvtpmode()))
			display.append("vtp mode " + activeSwitch.getMstrvtpmode() + "\n");
		display.append("ip subnet-zero\n");
		display.append("!\n");
		if (!activeSwitch.isIpSwitchDomainLookup())
			display.append("no ip domain-lookup \n");
		if (activeSwitch.getMstrIpDomainName() != null && activeSwitch.getMstrIpDomainName().length() > 0)
			display.append("ip domain-name " + activeSwitch.getMstrIpDomainName() + "\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("no file verify auto\n");
		display.append("!\n");

		display.append("spanning-tree mode pvst\n");
		display.append("spanning-tree extend system-id\n");
		vlanTable = activeSwitch.getVlanDetails();
		stpTable = activeSwitch.getSptTable();
		List<String> alVlan = new java.util.ArrayList<String>(vlanTable.keySet());
		SpanningTreeTable spanningTreeTable = null;
		java.util.Collections.sort(alVlan);
		for (Iterator<String> iterate = alVlan.iterator(); iterate.hasNext();) {
			String key = (String) iterate.next();
			VlanDetailsVO vlanrtableVO = (VlanDetailsVO) (vlanTable.get(key));
			// Every vlan in the details table is visited in sorted key order. The emitted priority
			// is the stored priority minus the vlan id, because the stored value includes the
			// extended system id.
			vlanrtableVO.getStpPriority();

			if (32 > 0) {

				int nVlanId = 0;
				try {
					// If the key does not parse as a number, nVlanId stays 0 and the stored
					// priority is used as-is.
					nVlanId = Integer.parseInt(key);
				} catch (Exception e) {
					LOGGER.severe(e + e.getMessage());
				}

				if (vlanrtableVO.getPrimarySecondryStatus().equalsIgnoreCase("secondary")) {
					if (stpTable.containsKey(String.valueOf(nVlanId))) {
						spanningTreeTable = (SpanningTreeTable) stpTable.get(String.valueOf(nVlanId));
						if (spanningTreeTable != null && spanningTreeTable.isRoot()) {
							// A stored priority equal to 32768 plus the vlan id is treated as the
							// default and not written. For example, vlan 10 stored as 32778 prints
							// nothing, while 4106 prints "priority 4096". On a root bridge in this
							// branch, only a non-default value is written.
							if ((nVlanId + 32768) != vlanrtableVO.getStpPriority().intValue()) {
								display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
							}

						} else {
							display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
						}

					} else {
						// A secondary vlan with no spanning-tree entry is written as "root
						// secondary" instead of a numeric priority.
						display.append("spanning-tree vlan " + key + " root secondary\n");
					}

				} else if (vlanrtableVO.getPrimarySecondryStatus().equalsIgnoreCase("primary")) {
					if (stpTable.containsKey(String.valueOf(nVlanId))) {
						spanningTreeTable = (SpanningTreeTable) stpTable.get(String.valueOf(nVlanId));
						if (spanningTreeTable != null && spanningTreeTable.isRoot()) {
							if ((nVlanId + 32768) != vlanrtableVO.getStpPriority().intValue()) {
								display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
							}
						} else {
							display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
						}

					} else {
						// A primary vlan with no spanning-tree entry always writes its priority,
						// even when that priority is the default.
						display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
					}

				} else {
					if ((nVlanId + 32768) != vlanrtableVO.getStpPriority().intValue()) {
						display.append("spanning-tree vlan " + key + " priority " + (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
					}

				}

			}

		}

		display.append("!\n");
		display.append("vlan internal allocation policy ascending\n");
		display.append("!\n");
		if ("transparent".equalsIgnoreCase(activeSwitch.getMstrvtpmode())) {

			Map<String,VlanAccessVoicleList> alVlanMap = activeSwitch.getHashMapVlanTable();

			alVlan = new java.util.ArrayList<String>(alVlanMap.keySet());
			java.util.Collections.sort(alVlan);

			// Group the vlan numbers by vlan name
			Iterator<String> iterVlan = alVlan.iterator();
			VlanAccessVoicleList udTmpVlan = null;
			HashMap<String,SortedSet<Integer>> vlanMap = new HashMap<String,SortedSet<Integer>>();
			String strVlanNo = null;
			String strVlanName = null;
			Integer nVlanNo = null;
			while (iterVlan.hasNext()) {
				strVlanNo = (String) iterVlan.next();
				udTmpVlan = alVlanMap.get(strVlanNo);
				try {
					nVlanNo = Integer.parseInt(strVlanNo);
					strVlanName = udTmpVlan.getVlanName();

					// Adding 10000 and dropping the first digit zero-pads the vlan number to four
					// digits. For example, vlan 5 gives "10005", which becomes "VLAN0005". This is
					// the default name being compared against.
					String number = "" + (10000 + nVlanNo);
					String strDefaultVlanName = "VLAN" + number.substring(1);
					// Vlan 1 is listed only when it has been renamed. Any other vlan that still
					// has its default name is grouped under the empty name and printed without a
					// name line.
					if (nVlanNo == 1 && !strDefaultVlanName.equals(strVlanName)) {
						if (vlanMap.containsKey(strVlanName) == true) {
							SortedSet<Integer> tmpVlanSet = vlanMap.get(strVlanName);
							tmpVlanSet.add(nVlanNo);
						} else {
							SortedSet<Integer> tmpVlanSet = new TreeSet<Integer>();
							tmpVlanSet.add(nVlanNo);
							vlanMap.put(strVlanName, tmpVlanSet);
						}
					} else if (nVlanNo != 1) {
						if (strDefaultVlanName.equals(strVlanName)) {
							strVlanName = "";
						}
						// Vlans that share a name are collected into one sorted set, so they are
						// printed on one line such as "vlan 2,3,7".
						if (vlanMap.containsKey(strVlanName) == true) {
							SortedSet<Integer> tmpVlanSet = vlanMap.get(strVlanName);
							tmpVlanSet.add(nVlanNo);
						} else {
							SortedSet<Integer> tmpVlanSet = new TreeSet<Integer>();
							tmpVlanSet.add(nVlanNo);
							vlanMap.put(strVlanName, tmpVlanSet);
						}
					}
				} catch (Exception e) {
					// A vlan key that is not numeric, or a vlan with no entry, is logged and left
					// out. The remaining vlans are still processed.
					LOGGER.severe("vlan no is null or not a number " + e + e.getMessage());
				}
			}
			Iterator<String> iterVlanMap = vlanMap.keySet().iterator();
			StringBuffer strBfrTemp = new StringBuffer();
			SortedSet<String> outputSet = new TreeSet<String>();
			SortedSet<Integer> tmpVlanSet = null;
			while (iterVlanMap.hasNext()) {
				strVlanName = (String) iterVlanMap.next();
				tmpVlanSet = vlanMap.get(strVlanName);
				String strVlanList = "vlan ";
				Iterator<Integer> iterVlanSet = tmpVlanSet.iterator();
				while (iterVlanSet.hasNext()) {
					strVlanList += iterVlanSet.next() + ",";
				}
				// This drops the trailing comma added after the last vlan number. Every set has at
				// least one number, so the cut never removes the word "vlan".
				strVlanList = strVlanList.substring(0, strVlanList.length() - 1);
				strBfrTemp.append(strVlanList + "\n");
				if (!"".equals(strVlanName))
					strBfrTemp.append(" " + strVlanName + "\n");
				strBfrTemp.append("!\n");
				// Whole vlan blocks are collected in a TreeSet, so they come out in string order
				// of their text, not in numeric vlan order.
				outputSet.add(strBfrTemp.toString());
				strBfrTemp = new StringBuffer();
			}
			Iterator<String> iterOutput = outputSet.iterator();
			while (iterOutput.hasNext()) {
				display.append(iterOutput.next());
			}
		}

		// This uses a reference comparison with "", so an empty description that is a different
		// string object still adds the separator.
		if (activeSwitch != null && activeSwitch.getActiveInterface() != null && activeSwitch.getActiveInterface().getDescription() != "") {
			display.append("!\n");
		}

		// Display interfaces

		HashMap<String,InterfaceVO> ports = activeSwitch.getPorts();

		String strCmd = activeSwitch.getCliDesign().getMstrCmd();
		String[] subCommand = null;
		Iterator<String> iteratein = ports.keySet().iterator();
		InterfaceVO interfaceVo = null;
		String key = null;
		int iLoop = 0;

		subCommand = CLIDesign.setMyCommand(strCmd);

		String same = null;
		TreeSet<String> strPortSet = new TreeSet<String>();
		while (iteratein.hasNext()) {
			strPortSet.add((String) iteratein.next());
		}
		Iterator<String> iter = strPortSet.iterator();
		ArrayList<String> OderedSet = new ArrayList<String>();
		TreeSet<Integer> intSet = new TreeSet<Integer>();
		String preeSame = null;
		// Port keys arrive in string order, where "f0/10" sorts before "f0/2". This loop regroups
		// them by their first letter and collects the port numbers in a TreeSet, so each group is
		// written out in numeric order. For example, the keys "f0/1", "f0/10" and "f0/2" are
		// rebuilt as f0/1, f0/2, f0/10. Keys starting with 'v' or 'l' are not regrouped: they
		// flush the pending group and are added as they stand.
		while (iter.hasNext()) {
			String orderKey = (String) iter.next();
			same = null;
			int num = 0;
			LOGGER.info("orderKey = " + orderKey);
			// The trailing number is taken from the third slash segment for 's' keys and from the
			// second segment for 'f' and 'g' keys. For 'p' keys only the last character is used,
			// so those keys are expected to end in a single-digit number.
			if (orderKey.charAt(0) != 'v' && orderKey.charAt(0) != 'l') {
				String[] spliAarr = orderKey.split("/");
				same = "" + spliAarr[0].charAt(0);
				LOGGER.info("same = " + same);
				if (same.equalsIgnoreCase("s")) {
					num = Integer.parseInt(spliAarr[2]);
				} else if (same.equalsIgnoreCase("f")) {
					num = Integer.parseInt(spliAarr[1]);
				} else if (same.equalsIgnoreCase("g")) {
					num = Integer.parseInt(spliAarr[1]);
				} else if (same.equalsIgnoreCase("p")) {
					num = Integer.parseInt(orderKey.substring(orderKey.length() - 1));
				}
				// When the letter changes, the numbers collected for the previous letter are
				// turned back into full key strings. The new port's number then starts a fresh
				// group.
				if (!same.equals(preeSame) && preeSame != null) {
					Iterator<Integer> itera = intSet.iterator();
					while (itera.hasNext()) {
						int next = (Integer) itera.next();
						if (preeSame.equalsIgnoreCase("s")) {
							// The rebuilt keys must match the keys in the ports map exactly,
							// because the output loop looks each one up with ports.get(key).
							OderedSet.add(preeSame + "0/0/" + next);
						} else if (preeSame.equalsIgnoreCase("f")) {
							OderedSet.add(preeSame + "0/" + next);
						} else if (preeSame.equalsIgnoreCase("g")) {
							OderedSet.add(preeSame + "0/" + next);
						} else if (preeSame.equalsIgnoreCase("l")) {
							OderedSet.add(preeSame + next);
						} else if (preeSame.equalsIgnoreCase("v")) {
							OderedSet.add(preeSame + next);
						} else if (preeSame.equalsIgnoreCase("p")) {
							OderedSet.add(preeSame + "o" + next);
						}

					}
					intSet.clear();
					intSet.add(num);
					preeSame = same;
				} else {
					preeSame = same;

					intSet.add(num);
				}
			} else {
				// A 'v' or 'l' key flushes the pending group before it is added. This keeps the
				// relative order of the physical ports ahead of it.
				Iterator<Integer> itera = intSet.iterator();
				int next;
				while (itera.hasNext()) {
					next = (Integer) itera.next();
					if (preeSame.equalsIgnoreCase("s")) {
						OderedSet.add(preeSame + "0/0/" + next);
					} else if (preeSame.equalsIgnoreCase("f")) {
						OderedSet.add(preeSame + "0/" + next);
					} else if (preeSame.equalsIgnoreCase("g")) {
						OderedSet.add(preeSame + "0/" + next);
					} else if (preeSame.equalsIgnoreCase("p")) {
						OderedSet.add(preeSame + "o" + next);
					}

				}
				intSet.clear();
				OderedSet.add(orderKey);

			}

		}

		// The first pass writes Port-channel, FastEthernet and GigabitEthernet interfaces. Vlan
		// interfaces are written afterwards in a second pass over the same ordered list.
		for (iLoop = 0; iLoop < OderedSet.size(); iLoop++) {
			key = (String) OderedSet.get(iLoop);

			interfaceVo = (InterfaceVO) ports.get(key);

			if (key.charAt(0) == 'p') {
				// The rebuilt port-channel keys have the form "p" + "o" + number, so substring(2)
				// leaves just the number after "Port-channel".
				display.append("interface Port-channel" + key.substring(2, key.length()) + "\n");
				if (interfaceVo.getActiveList() != null && interfaceVo.getActiveList().size() > 0) {
					// A port-channel takes its description, vlan and switchport settings from the
					// first interface in its active list, when that list has any entries.
					interfaceVo = (InterfaceVO) interfaceVo.getActiveList().get(0);
				}
				if (interfaceVo != null) {
					if (interfaceVo.getDescription().length() > 0) {
						display.append(" description " + interfaceVo.getDescription() + "\n");
					}

					if (interfaceVo.getAccessVlan() != null || interfaceVo.getAccessVlan() != "") {
						if (!interfaceVo.getAccessVlan().equals("1"))
							display.append(" switchport access vlan " + interfaceVo.getAccessVlan() + "\n");
					}

					int[] tmpAllowedList = interfaceVo.getNArrVlanList();
					if (tmpAllowedList != null) {
						boolean vlanSkipped = false; // a variable for checking
														// VLAN has been skipped
						int nlistSize = tmpAllowedList.length;
						StringBuffer strAllowed = null;
						int nStart = -1;
						int nEnd = -1;
						int nLoop = 0;
						// Index i of the allowed list stands for vlan i+1, and a negative entry
						// marks that vlan as removed from the trunk. Each run of non-negative
						// entries becomes one range. For example, the list [0,0,-1,0] gives "1-2"
						// at index 2. The run starting at vlan 4 stays open when the loop ends, so
						// ",4-4094" is appended, giving "1-2,4-4094".
						for (nLoop = 0; nLoop < nlistSize; nLoop++) {
							if (nStart < 0 && tmpAllowedList[nLoop] >= 0) {
								nStart = nLoop + 1; // to assing nStart for
													// range generation
							}
							if (nStart > 0 && nEnd < 0 && tmpAllowedList[nLoop] < 0) {
								nEnd = nLoop; // to assign nEnd for range
												// generation
								vlanSkipped = true;
							}
							if (nStart > 0 && nEnd > 0) { // to handle and
															// append nStart-nEnd
								// to string
								if (strAllowed != null) {
									strAllowed.append(",");
								} else {
									strAllowed = new StringBuffer();
								}
								strAllowed.append(nStart);
								if (nStart < nEnd) {
									strAllowed.append("-" + nEnd);
								}
								nStart = -1;
								nEnd = -1;
							}
						}
						if (strAllowed == null) {
							strAllowed = new StringBuffer();
						}
						// A run that is still open when the loop ends is closed at 4094. When no
						// run is open, the tail starts from the list length instead.
						if (nStart > 0 && nEnd == -1) {
							strAllowed.append("," + nStart + "-4094");
						} else {
							strAllowed.append("," + nLoop + "-4094");
						}

						// The range list is written only when at least one vlan was skipped. With
						// nothing skipped, only the lab-specific "2-4094" line can appear.
						if (vlanSkipped) {
							display.append(" switchport trunk allowed vlan " + strAllowed.toString() + "\n");
						} else if (!vlanSkipped && interfaceVo.getTrunkAllowed().equalsIgnoreCase("range") && "405".equals(CommonConstants.labSequence)) {
							display.append(" switchport trunk allowed vlan 2-4094\n");
						}
					}
					// Mode "auto" is the default and is never written. "desirable" is written with
					// its full keyword, "dynamic desirable".
					if (!"auto".equals(interfaceVo.getMstrSwitchmode().trim())) {
						// for mode=trunk || mode=access to write switchport
						// mode={0}
						String strMode = interfaceVo.getMstrSwitchmode().equals("desirable") ? "dynamic desirable" : interfaceVo.getMstrSwitchmode();
						display.append(" switchport mode " + strMode + "\n");
					}

					if (interfaceVo.isPortSecurity())
						display.append(" switchport port-security \n");
					if (interfaceVo.getVoiceVlan() != null) {
						if (!interfaceVo.getVoiceVlan().equalsIgnoreCase(""))
							display.append(" switchport voice vlan " + interfaceVo.getVoiceVlan() + "\n");
					}

					if (interfaceVo.getMbSwitchPortNoNegotiate())
						display.append(" switchport nonegotiate\n");
					if (interfaceVo.getMnportMaxValue() != 0) {
						// A port-security maximum of 0 or 1 is not written. Only other values
						// produce a line.
						if (interfaceVo.getMnportMaxValue() != 1)
							display.append(" switchport port-security maximum " + interfaceVo.getMnportMaxValue() + "\n");
					}
					if (interfaceVo.getStrVoilation() != null) {
						// The "shutdown" violation action is not written. Only other actions
						// produce a line.
						if (!"shutdown".equalsIgnoreCase(interfaceVo.getStrVoilation()))
							display.append(" switchport port-security violation " + interfaceVo.getStrVoilation() + "\n");
					}
					if (interfaceVo.isPortMacSticky())
						display.append(" switchport port-security mac-address sticky\n");

					ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
					if (tabMAC.size() > 0) {
						InterfaceMACAddress imc = null;
						for (int i = 0; i < tabMAC.size(); i++) {
							imc = tabMAC.get(i);
							if (imc.getMstrMACAddress() != null && !imc.getMstrMACAddress().equals("")) {
								display.append(" switchport port-security mac-address " + imc.getMstrMACAddress() + "\n");
							}

						}
					}

					if (interfaceVo.getPortfast())
						display.append(" spanning-tree portfast\n");
				}

				String vlankey = "";
				String voiceKey = "none";
				String accessKey = "none";
				VlanAccessVoicleList vlanlst = null;
				ArrayList<InterfaceVO> arrvlanlstaccess = null;
				ArrayList<InterfaceVO> arrvlanlstvoice = null;
				InterfaceVO interfaceVoAcc = null;
				InterfaceVO interfaceVoVoice = null;

				HashMap<String,VlanAccessVoicleList> hmvlanlst = activeSwitch.getHashMapVlanTable();
				Iterator<String> iteratevlanlst1 = hmvlanlst.keySet().iterator();

				// This scan finds the access and voice vlans whose member lists name this
				// interface. Vlan 1 is reported as "none", and default vlans are skipped for
				// access membership.
				while (iteratevlanlst1.hasNext()) {
					// vlankey is nothing but vlan number
					vlankey = (String) iteratevlanlst1.next();
					// vlanlst is the vlan object which stores vlan number and
					// voicuevector, trunkvector and accessvector
					vlanlst = (VlanAccessVoicleList) hmvlanlst.get(vlankey);
					// return the accessvector
					arrvlanlstaccess = vlanlst.getArrListAccess();
					// return the voicevector
					arrvlanlstvoice = vlanlst.getArrListVoice();
					if (arrvlanlstaccess != null && !vlanlst.isDefault()) {
						for (int i = 0; i < arrvlanlstaccess.size(); i++) {
							interfaceVoAcc = (InterfaceVO) arrvlanlstaccess.get(i);
							if (interfaceVoAcc != null && interfaceVoAcc.getMstrName() != null)
								if (interfaceVoAcc.getMstrName().equals(key)) {
									accessKey = vlankey;
									if (accessKey.equals("1")) {
										accessKey = "none";
									}

								}
						}
					}

					if (arrvlanlstvoice != null) {
						for (int i = 0; i < arrvlanlstvoice.size(); i++) {
							interfaceVoVoice = (InterfaceVO) arrvlanlstvoice.get(i);
							if (interfaceVoVoice != null && interfaceVoVoice.getMstrName() != null)
								if (interfaceVoVoice.getMstrName().equals(key)) {
									voiceKey = vlankey;
									if (voiceKey.equals("1")) {
										voiceKey = "none";
									}

								}

						}

					}
				}

				if (interfaceVo.getStatus().equalsIgnoreCase("administratively down")) {
					display.append(" shutdown\n");
					LOGGER.info("interfaceVo.getStatus() = " + interfaceVo.getStatus());
				}

				// duplex and speed, not shown when set to auto
				if (interfaceVo.getMstrDuplex() != null) {
					// Duplex and speed are left out when empty or "auto". The speed check reads
					// the raw speed field, while the line written uses getSpeedToShow().
					if (interfaceVo.getMstrDuplex().length() > 0 && !interfaceVo.mstrDuplex.equals("auto"))
						display.append(" duplex " + interfaceVo.getMstrDuplex() + "\n");
				}
				if (interfaceVo.getSpeedToShow() != null) {
					if (interfaceVo.getSpeedToShow().length() > 0 && !interfaceVo.speed.equals("auto"))
						display.append(" speed " + interfaceVo.getSpeedToShow() + "\n");
				}

				if (interfaceVo.bpduGaurd == true) {
					display.append(" spanning-tree bpduguard enable\n");
				}
				
				// Per-vlan spanning-tree costs are stored per vlan and keyed by interface key. A
				// line is written for every vlan that holds a cost for this interface.
				for (Iterator<String> iterate1 = vlanTable.keySet().iterator(); iterate1.hasNext();) {
					String key1 = (String) iterate1.next();
					VlanDetailsVO vlanrtableVO = (VlanDetailsVO) (vlanTable.get(key1));
					vlanrtableVO.getStpPriority();
					if (32 > 0) {

						if (vlanrtableVO.getInterfaceVlanCost() != null) {
							Map<String,Long> interFaceCost = vlanrtableVO.getInterfaceVlanCost();
							if (interFaceCost.containsKey(interfaceVo.getMStrKey())) {
								
								display.append(" spanning-tree vlan " + key1 + " cost " + interFaceCost.get(interfaceVo.getMStrKey()) + "\n");
								
							}
						}
					}
				}
			
				if(interfaceVo.isSTPCost()){
					display.append(" spanning-tree cost " + interfaceVo.getStpCost()+"\n");
				}
				
				display.append("!\n");
			}

			else if (key.charAt(0) == 'f' || key.charAt(0) == 'g') {

				// For 'f' and 'g' keys, everything after the first letter (for example "0/3") is
				// kept as the interface number.
				display.append(key.charAt(0) == 'f' ? "interface FastEthernet" + key.substring(1, key.length()) + "\n" : "interface GigabitEthernet" + key.substring(1, key.length()) + "\n");
				if (interfaceVo != null) {
					if (interfaceVo.getDescription().length() > 0) {
						display.append(" description " + interfaceVo.getDescription() + "\n");
					}

					if (interfaceVo.getAccessVlan() != null || interfaceVo.getAccessVlan() != "") {
						if (!interfaceVo.getAccessVlan().equals("1"))
							display.append(" switchport access vlan " + interfaceVo.getAccessVlan() + "\n");
					}

					int[] tmpAllowedList = interfaceVo.getNArrVlanList();
					if (tmpAllowedList != null) {
						boolean vlanSkipped = false; // a variable for checking
														// VLAN has been skipped
						int nlistSize = tmpAllowedList.length;
						StringBuffer strAllowed = null;
						int nStart = -1;
						int nEnd = -1;
						int nLoop = 0;
						for (nLoop = 0; nLoop < nlistSize; nLoop++) {
							if (nStart < 0 && tmpAllowedList[nLoop] >= 0) {
								nStart = nLoop + 1; // to assing nStart for
													// range generation
							}
							if (nStart > 0 && nEnd < 0 && tmpAllowedList[nLoop] < 0) {
								nEnd = nLoop; // to assign nEnd for range
												// generation
								vlanSkipped = true;
							}
							if (nStart > 0 && nEnd > 0) { // to handle and
															// append nStart-nEnd
								// to string
								if (strAllowed != null) {
									strAllowed.append(",");
								} else {
									strAllowed = new StringBuffer();
								}
								strAllowed.append(nStart);
								if (nStart < nEnd) {
									strAllowed.append("-" + nEnd);
								}
								nStart = -1;
								nEnd = -1;
							}
						}
						if (strAllowed == null) {
							strAllowed = new StringBuffer();
						}
						if (nStart > 0 && nEnd == -1) {
							strAllowed.append("," + nStart + "-4094");
						} else {
							strAllowed.append("," + nLoop + "-4094");
						}

						if (vlanSkipped) {
							display.append(" switchport trunk allowed vlan " + strAllowed.toString() + "\n");
						} else if (!vlanSkipped && interfaceVo.getTrunkAllowed().equalsIgnoreCase("range") && "405".equals(CommonConstants.labSequence)) {
							display.append(" switchport trunk allowed vlan 2-4094\n");
						}
					}

					if (!"auto".equals(interfaceVo.getMstrSwitchmode().trim())) {
						// for mode=trunk || mode=access to write switchport
						// mode={0}
						String strMode = interfaceVo.getMstrSwitchmode().equals("desirable") ? "dynamic desirable" : interfaceVo.getMstrSwitchmode();
						display.append(" switchport mode " + strMode + "\n");
					}

					if (interfaceVo.isPortSecurity())
						display.append(" switchport port-security \n");
					if (interfaceVo.getVoiceVlan() != null) {
						if (!interfaceVo.getVoiceVlan().equalsIgnoreCase(""))
							display.append(" switchport voice vlan " + interfaceVo.getVoiceVlan() + "\n");
					}

					if (interfaceVo.getMbSwitchPortNoNegotiate())
						display.append(" switchport nonegotiate\n");
					if (interfaceVo.getMnportMaxValue() != 0) {
						if (interfaceVo.getMnportMaxValue() != 1)
							display.append(" switchport port-security maximum " + interfaceVo.getMnportMaxValue() + "\n");
					}
					if (interfaceVo.getStrVoilation() != null) {
						if (!"shutdown".equalsIgnoreCase(interfaceVo.getStrVoilation()))
							display.append(" switchport port-security violation " + interfaceVo.getStrVoilation() + "\n");
					}
					if (interfaceVo.isPortMacSticky())
						display.append(" switchport port-security mac-address sticky\n");

					ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
					if (tabMAC.size() > 0) {
						InterfaceMACAddress imc = null;
						for (int i = 0; i < tabMAC.size(); i++) {
							imc = tabMAC.get(i);
							if (imc.getMstrMACAddress() != null && !imc.getMstrMACAddress().equals("")) {
								display.append(" switchport port-security mac-address " + imc.getMstrMACAddress() + "\n");
							}

						}
					}
					if (interfaceVo.getPortfast()) {
						display.append(" spanning-tree portfast\n");
					}
				}

				String vlankey = "";
				String voiceKey = "none";
				String accessKey = "none";
				VlanAccessVoicleList vlanlst = null;
				ArrayList<InterfaceVO> arrvlanlstaccess = null;
				ArrayList<InterfaceVO> arrvlanlstvoice = null;
				InterfaceVO interfaceVoAcc = null;
				InterfaceVO interfaceVoVoice = null;

				HashMap<String,VlanAccessVoicleList> hmvlanlst = activeSwitch.getHashMapVlanTable();

				Iterator<String> iteratevlanlst1 = hmvlanlst.keySet().iterator();

				while (iteratevlanlst1.hasNext()) {
					// vlankey is nothing but vlan number
					vlankey = (String) iteratevlanlst1.next();
					// vlanlst is the vlan object which stores vlan number and
					// voicuevector, trunkvector and accessvector
					vlanlst = (VlanAccessVoicleList) hmvlanlst.get(vlankey);
					// return the accessvector
					arrvlanlstaccess = vlanlst.getArrListAccess();
					// return the voicevector
					arrvlanlstvoice = vlanlst.getArrListVoice();
					if (arrvlanlstaccess != null && !vlanlst.isDefault()) {
						for (int i = 0; i < arrvlanlstaccess.size(); i++) {
							interfaceVoAcc = (InterfaceVO) arrvlanlstaccess.get(i);
							if (interfaceVoAcc != null && interfaceVoAcc.getMstrName() != null)
								if (interfaceVoAcc.getMstrName().equals(key)) {
									accessKey = vlankey;
									if (accessKey.equals("1")) {
										accessKey = "none";
									}

								}
						}
					}

					if (arrvlanlstvoice != null) {
						for (int i = 0; i < arrvlanlstvoice.size(); i++) {
							interfaceVoVoice = (InterfaceVO) arrvlanlstvoice.get(i);
							if (interfaceVoVoice != null && interfaceVoVoice.getMstrName() != null)
								if (interfaceVoVoice.getMstrName().equals(key)) {
									voiceKey = vlankey;
									if (voiceKey.equals("1")) {
										voiceKey = "none";
									}

								}

						}

					}
				}

				if (interfaceVo.getStatus().equalsIgnoreCase("administratively down")) {
					display.append(" shutdown\n");
					LOGGER.info("interfaceVo.getStatus() = " + interfaceVo.getStatus());
				}

				// duplex and speed, not shown when set to auto
				if (interfaceVo.getMstrDuplex() != null) {
					if (interfaceVo.getMstrDuplex().length() > 0 && !interfaceVo.mstrDuplex.equals("auto"))
						display.append(" duplex " + interfaceVo.getMstrDuplex() + "\n");
				}
				if (interfaceVo.getSpeedToShow() != null) {
					if (interfaceVo.getSpeedToShow().length() > 0 && !interfaceVo.speed.equals("auto"))
						display.append(" speed " + interfaceVo.getSpeedToShow() + "\n");
				}

				if (interfaceVo.bpduGaurd == true) {
					display.append(" spanning-tree bpduguard enable\n");
				}
				
				for (Iterator<String> iterate1 = vlanTable.keySet().iterator(); iterate1.hasNext();) {
					String key1 = (String) iterate1.next();
					VlanDetailsVO vlanrtableVO = (VlanDetailsVO) (vlanTable.get(key1));
					vlanrtableVO.getStpPriority();
					if (32 > 0) {

						if (vlanrtableVO.getInterfaceVlanCost() != null) {
							Map<String,Long> interFaceCost = vlanrtableVO.getInterfaceVlanCost();
							if (interFaceCost.containsKey(interfaceVo.getMStrKey())) {
								
								display.append(" spanning-tree vlan " + key1 + " cost " + interFaceCost.get(interfaceVo.getMStrKey()) + "\n");
								
							}
						}
					}
				}
			
				if(interfaceVo.isSTPCost()){
					display.append(" spanning-tree cost " + interfaceVo.getStpCost()+"\n");
				}
				display.append("!\n");
			}
		}
		for (iLoop = 0; iLoop < OderedSet.size(); iLoop++) {
			key = (String) OderedSet.get(iLoop);
			if (key.charAt(0) == 'v') {
				display.append("interface Vlan" + key.substring(1, key.length()) + "\n");
				InterfaceVO infVO = ports.get(key);
				if (infVO != null) {
					// An explicit address is written when both the IP and the subnet are
					// non-empty. Otherwise DHCP is written if set, and failing that "no ip
					// address".
					if (!"".equals(infVO.getIp()) && !"".equals(infVO.getSubnet())) {
						display.append(" ip address " + infVO.getIp() + " " + infVO.getSubnet() + "\n");
					} else if (infVO.isBlDHCP()) {
						display.append(" ip address dhcp\n");
					} else {
						display.append(" no ip address\n");
					}

					display.append(" no ip route-cache\n");

					if ("administratively down".equals(infVO.getStatus())) {
						display.append(" shutdown\n");
					}
				}
				display.append("!\n");
			}
		}
		
		// The default gateway is written only when it is non-empty.
		if (activeSwitch != null && !"".equals(activeSwitch.getMstrDfltgtwy())) {
			display.append("ip default-gateway " + activeSwitch.getMstrDfltgtwy() + "\n");
		}
		display.append("ip http server\n");
		// CDP is written only when it is disabled. Enabled is the default.
		if (activeSwitch.getMstrCdp().equalsIgnoreCase("disable"))
			display.append("no cdp run \n");
		display.append("control-plane\n");
		display.append("!\n");
		display.append("!\n");
		display.append("line con 0\n");
		if (activeSwitch.getMudConLineVtyTable() != null && !activeSwitch.getMudConLineVtyTable().getMpdstrPassword().equalsIgnoreCase("")) {
			display.append("  password  " + activeSwitch.getMudConLineVtyTable().getMpdstrPassword() + "\n");
		}
		display.append(" logging synchronous\n");
		// The console login flag "off" writes nothing. "local" writes "login local", and any other
		// value writes a plain "login".
		if (!"off".equalsIgnoreCase(activeSwitch.getMudConLineVtyTable().getMstrLoginFlag())) {
			if (!"local".equalsIgnoreCase(activeSwitch.getMudConLineVtyTable().getMstrLoginFlag())) {
				display.append("  login  " + "\n");
			} else {
				display.append("  login  " + activeSwitch.getMudConLineVtyTable().getMstrLoginFlag() + "\n");
			}
		}

		LineVtyTable[] udArrLineVty = null;
		LineVtyTable udStartVty = null;
		Iterator itrAcc = null;
		StringBuffer strBfrTmp = new StringBuffer();

		// Index 0 is read before the loop, and indexes 14 and 15 are read after it. The vty array
		// therefore needs at least 16 entries.
		udArrLineVty = ((Switch) mudActiveDevice).getLineVtyTable();
		udStartVty = udArrLineVty[0];
		int nStart = 0;
		int nEnd = 0;
		String strPassword = udArrLineVty[0].getMpdstrPassword();
		String strTelnetSsh = udArrLineVty[0].getMstrTelnetSsh();
		HashMap ClassTableMap = udArrLineVty[0].getAccClassTable();
		String strLoginFlag = udArrLineVty[0].getMstrLoginFlag();
		int nHistorySize = 10;
		sim.vo.History history = null;
		AccessClassTblVO vo = null;

		int nLoop = 1;

		// vty lines with the same settings are written as one range
		for (nLoop = 1; nLoop < udArrLineVty.length; nLoop++) {
			// A vty range is closed when any setting differs from the open range, and also at
			// index 5. This keeps lines 0-4 in their own block even when the later lines match.
			if (!(strPassword.equals(udArrLineVty[nLoop].getMpdstrPassword())) || !(strTelnetSsh.equals(udArrLineVty[nLoop].getMstrTelnetSsh())) ||
				!(ClassTableMap.equals(udArrLineVty[nLoop].getAccClassTable())) || !(strLoginFlag.equals(udArrLineVty[nLoop].getMstrLoginFlag())) || nLoop == 5) {
				nEnd = nLoop - 1;
				if (nStart == nEnd) {
					display.append("line vty " + nStart + "\n");
				} else {
					// A single line is written as "line vty N" and a range as "line vty N M".
					display.append("line vty " + nStart + (nStart != nEnd ? " " + (nEnd) : "") + "\n");
				}
				// for print accessclass for vty
				itrAcc = ClassTableMap.keySet().iterator();
				while (itrAcc.hasNext()) {
					key = (String) itrAcc.next();
					vo = (AccessClassTblVO) ClassTableMap.get(key);
					strBfrTmp.append(" access-class " + vo.getMstrAccessNumbr() + " " + vo.getMstrIn() + vo.getMstrOut() + "\n");
				}
				display.append(strBfrTmp.toString());

				if (strPassword == null || strPassword.trim().equals("")) {

				} else {
					display.append(" password " + strPassword + "\n");
				}

				// for login
				if (!"off".equals(strLoginFlag)) {
					// Login "off" is written as "no login". "local" writes "login local", and any
					// other value writes "login".
					display.append(!"local".equals(strLoginFlag) ? " login\n" : " login local\n");
				} else {
					display.append(" no login\n");
				}

				// for printing histroy size for vty
				HashMap historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
				history = (sim.vo.History) historyMap.get("history1");
				nHistorySize = (history != null) ? history.getNHISTORY() : 10;
				
				// A history size of 10 is the default and is not written. The value comes from the
				// CLI history map, not from the vty line itself.
				display.append((nHistorySize != 10) ? " history size " + nHistorySize + "\n" : "");

				// for T/S
				if (strTelnetSsh != null) {
					// The transport codes map as follows: "t" means telnet, "s" means ssh, and
					// "tns" means both. Any other code writes nothing.
					if (strTelnetSsh.equals("t")) {
						display.append(" transport input telnet\n");
					} else if (strTelnetSsh.equals("s")) {
						display.append(" transport input ssh\n");
					} else if (strTelnetSsh.equals("tns")) {
						display.append(" transport input telnet ssh\n");
					}
				}
				// The line that broke the range opens the next one, and its settings become the
				// comparison base.
				nStart = nLoop;
				strPassword = udArrLineVty[nLoop].getMpdstrPassword();
				strTelnetSsh = udArrLineVty[nLoop].getMstrTelnetSsh();
				ClassTableMap = udArrLineVty[nLoop].getAccClassTable();
				strLoginFlag = udArrLineVty[nLoop].getMstrLoginFlag();

			} else {
				// same settings as the open range: only the last line closes it
				if (nLoop != udArrLineVty.length - 1) {
					continue;
				}
				display.append("line vty " + nStart + (nStart != udArrLineVty.length - 1 ? " " + (udArrLineVty.length - 1) : "") + "\n");
				// for print accessclass for vty
				itrAcc = ClassTableMap.keySet().iterator();
				while (itrAcc.hasNext()) {
					key = (String) itrAcc.next();
					vo = (AccessClassTblVO) ClassTableMap.get(key);
					strBfrTmp.append(" access-class " + vo.getMstrAccessNumbr() + " " + vo.getMstrIn() + vo.getMstrOut() + "\n");
				}
				display.append(strBfrTmp.toString());
				// for printing histroy size for vty
				HashMap historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
				history = (sim.vo.History) historyMap.get("history1");
				nHistorySize = (history != null) ? history.getNHISTORY() : 10;

				display.append((nHistorySize != 10) ? " history size " + nHistorySize + "\n" : "");
			}
			strBfrTmp = new StringBuffer();
			nStart = nEnd + 1;
			nEnd = nLoop - 1;
		}

		String strPassword3 = udArrLineVty[14].getMpdstrPassword();
		String strTelnetSsh3 = udArrLineVty[14].getMstrTelnetSsh();
		HashMap ClassTableMap3 = udArrLineVty[14].getAccClassTable();
		String strLoginFlag3 = udArrLineVty[14].getMstrLoginFlag();

		String strPassword4 = udArrLineVty[15].getMpdstrPassword();
		String strTelnetSsh4 = udArrLineVty[15].getMstrTelnetSsh();
		HashMap ClassTableMap4 = udArrLineVty[15].getAccClassTable();
		String strLoginFlag4 = udArrLineVty[15].getMstrLoginFlag();
		strBfrTmp = new StringBuffer();
		// Line 15 gets its own block only when its settings differ from line 14. The password and
		// transport lines after this block use the values left from the last range, while the
		// login line uses line 14's flag.
		if ((strPassword3.equals(strPassword4)) && (strTelnetSsh3.equals(strTelnetSsh4)) &&
		(ClassTableMap3.equals(ClassTableMap4)) && (strLoginFlag3.equals(strLoginFlag4))) {

		} else {
			display.append("line vty 15\n");
			itrAcc = ClassTableMap4.keySet().iterator();
			while (itrAcc.hasNext()) {
				key = (String) itrAcc.next();
				vo = (AccessClassTblVO) ClassTableMap4.get(key);
				strBfrTmp.append(" access-class " + vo.getMstrAccessNumbr() + "  " + vo.getMstrIn() + vo.getMstrOut() + "\n");
			}
			display.append(strBfrTmp.toString());
		}
		// for password
		
		if (strPassword == null || strPassword.trim().equals("")) {

		} else {
			display.append(" password " + strPassword + "\n");
		}

		// for login
		if (!"off".equals(strLoginFlag3)) {
			display.append(!"local".equals(strLoginFlag3) ? " login\n" : " login local\n");
		} else {
			display.append(" no login\n");
		}

		// for T/S
		if (strTelnetSsh != null) {
			if (strTelnetSsh.equals("t")) {
				display.append(" transport input telnet\n");
			} else if (strTelnetSsh.equals("s")) {
				display.append(" transport input ssh\n");
			} else if (strTelnetSsh.equals("tns")) {
				display.append(" transport input telnet ssh\n");
			}
		}

		display.append("!\n");
		display.append("end");

	}

	/**
	 * Months are counted from 0 here, so 0 is "Jan" and 10 is "Nov". Any other value, including
	 * negatives, returns "Dec".
	 */
	static String getMonth(int nMonth) {
		if (nMonth == 0)
			return "Jan";
		if (nMonth == 1)
			return "Feb";
		if (nMonth == 2)
			return "Mar";
		if (nMonth == 3)
			return "Apr";
		if (nMonth == 4)
			return "May";
		if (nMonth == 5)
			return "Jun";
		if (nMonth == 6)
			return "Jul";
		if (nMonth == 7)
			return "Aug";
		if (nMonth == 8)
			return "Sep";
		if (nMonth == 9)
			return "Oct";
		if (nMonth == 10)
			return "Nov";
		return "Dec";
	}

}
