/*
 * Renders the output of the switch CLI's show vlan commands for a simulated device. The
 * constructor stores the device and runs validate at once. validate reads the device's command
 * tokens and picks a renderer by token count and keyword. The renderer appends lines to the shared
 * buffer field, validate passes the text to the device's CLI design through createPrompt, and then
 * swaps in an empty buffer. All renderers read one VLAN table, which maps decimal VLAN ID strings
 * to records holding a name, a status and access and voice port lists, and they share one port
 * layout: names in numeric port order, four to a line. The rows for VLANs 1002 to 1005 and the
 * SPAN footer are literal text, not read from the table.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;
import sim.vo.VlanAccessVoicleList;

/**
 * Command object for show vlan; its work happens in the constructor, so creating an instance both
 * parses and prints the command.
 */
public class Vlan extends AncestorCommand implements Serializable {

	/**
	 * Logs each port name and prefix met while ordering port lists, at INFO level.
	 */
	private static final Logger LOGGER = Logger.getLogger(Vlan.class.getName());

	/**
	 * Stores the device in the inherited field and runs the command at once; field initializers
	 * run before this constructor body, so buffer already exists when validate appends to it.
	 */
	public Vlan(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * Accumulates the output of one command. The show methods only append to it, and validate
	 * replaces it with a fresh buffer after passing its text to createPrompt, so output never
	 * carries over to the next command handled by the same object.
	 */
	private StringBuffer buffer = new StringBuffer();

	/**
	 * Purpose: To process the entered command.
	 */
	public void validate() {
		// Token index 2 is read before any length check, so the entered line must have at least
		// three tokens.
		String[] command = mudActiveDevice.getCommand();
		Switch activeSwitch = null;

		int size = command.length;

		// Only switches are given a VLAN table here; any other device gets the ambiguous-command
		// message instead.
		if (mudActiveDevice instanceof Switch) {
			activeSwitch = (Switch) mudActiveDevice;
			// Token count and the keyword at index 3 choose the form: 3 tokens is the full
			// listing, 4 tokens with brief or summary, and 5 tokens with id or name plus an
			// argument. Any other shape matches no branch and prints nothing.
			if ("vlan".equalsIgnoreCase(command[2])) {
				if (size == 3) {
					//show vlan
					showAllVlan(activeSwitch);
					// createPrompt receives the finished text, and the buffer is then replaced so
					// the next command starts empty; every branch below repeats this pair of
					// steps.
					activeSwitch.getCliDesign().createPrompt(buffer.toString());
					//remove the content of the stringbuffer
					buffer = new StringBuffer();

				} else if (size == 4 && "brief".equalsIgnoreCase(command[3])) {
					//show vlan brief
					showBriefVlan(activeSwitch);
					activeSwitch.getCliDesign().createPrompt(buffer.toString());
					//remove the content of the stringbuffer
					buffer = new StringBuffer();

				} else if (size == 4 && "summary".equalsIgnoreCase(command[3])) {
					//show vlan summary
					showVlanSummary(activeSwitch);
					activeSwitch.getCliDesign().createPrompt(buffer.toString());
					//remove the content of the stringbuffer
					buffer = new StringBuffer();

				} else if (size == 5 && "id".equalsIgnoreCase(command[3])) {
					//show vlan id number
					showByVlan(activeSwitch, command[4], "ID");
					activeSwitch.getCliDesign().createPrompt(buffer.toString());
					//remove the content of the stringbuffer
					buffer = new StringBuffer();

				} else if (size == 5 && "name".equalsIgnoreCase(command[3])) {
					//show vlan name a-1
					//show vlan name default
					if ("default".equalsIgnoreCase(command[4])) {
						// The argument default, in any case, takes its own lookup path, which
						// resolves VLAN 1 instead of searching the stored names.
						showByVlan(activeSwitch, command[4], "default");
					} else {
						showByVlan(activeSwitch, command[4], "name");
					}
					activeSwitch.getCliDesign().createPrompt(buffer.toString());
					//remove the content of the stringbuffer
					buffer = new StringBuffer();
				}
			}
		} else if (mudActiveDevice.getCommand().length > 1) {
			// Reached only when the device is not a switch and the line has more than one token;
			// token 2 is echoed in the message.
			mudActiveDevice.getCliDesign().createPrompt("% Ambiguous command:   \"show " + command[2] + "\"");
		}

	}

//	  show vlan [1st tab?]                   Show VLAN information
//	  VLAN    <cr>
//	  brief   VLAN information in brief
//	  id  	 VLAN id
//	  name    VLAN name
//	  s?	summary  VLAN summary information
//	
//
//	  show vlan 
//
//	VLAN Name                             Status    Ports
//	---- -------------------------------- --------- -------------------------------
//	1    default                          act/unsup fa0/2, fa0/7, fa0/9, fa0/10
//	2    VLAN0002                         act/unsup fa0/1, fa0/3, fa0/6, fa0/8
//	3    VLAN0003                         act/unsup 
//	4    VLAN0004                         act/unsup fa0/5, fa0/11
//	5    VLAN0005                         act/unsup 
//	1002 fddi-default                     act/unsup 
//	1003 token-ring-default               act/unsup 
//	1004 fddinet-default                  act/unsup 
//	1005 trnet-default                    act/unsup 
//
//	VLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2
//	---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------
//	1    enet  100001     1500  -      -      -        -    -        0      0     
//	2    enet  100002     1500  -      -      -        -    -        0      0     
//	3    enet  100003     1500  -      -      -        -    -        0      0     
//	4    enet  100004     1500  -      -      -        -    -        0      0     
//	5    enet  100005     1500  -      -      -        -    -        0      0     
//	1002 fddi  101002     1500  -      -      -        -    -        0      0     
//	1003 tr    101003     1500  -      -      -        -    -        0      0     
//	1004 fdnet 101004     1500  -      -      -        ieee -        0      0     
//	1005 trnet 101005     1500  -      -      -        ibm  -        0      0     
//
//	Remote SPAN VLANs
//	------------------------------------------------------------------------------
//	Primary Secondary Type              Ports
//	------- --------- ----------------- ------------------------------------------
	/**
	 * Purpose: To show all the included VLANs.
	 * 
	 * @param audActiveDevice
	 *            the current device
	 */

	private void showAllVlan(Switch audActiveDevice) {
		// The full listing has three parts in this order: the name/status/ports table, the
		// type/SAID table and the SPAN footer. An empty table writes nothing at all.
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice.getHashMapVlanTable();
		if (!alVlanMap.isEmpty()) {
			Set<String> setVlanList = alVlanMap.keySet();
			Integer nVlan = null;
			List<Integer> alVlist = new ArrayList<Integer>();
			Iterator<String> itr = setVlanList.iterator();
			while (itr.hasNext()) {
				// Keys must be decimal strings, because a non-numeric key makes parseInt throw and
				// aborts the listing. Holding the IDs as Integers lets the sort order 2 before 10,
				// which a string sort would not do.
				nVlan = Integer.parseInt(itr.next());
				alVlist.add(nVlan);
			}
			// sort the vlan list
			Collections.sort(alVlist);
			if (setVlanList.size() > 0) {
				Iterator<Integer> itr1 = alVlist.iterator();
				String vlanID = "";
				Integer vlanID2 = null;
				Integer vlanID3 = null;
				boolean first = true;
				VlanAccessVoicleList udAccessVoicleList = null;
				ArrayList<InterfaceVO> arrListAccess = null;
				ArrayList<InterfaceVO> arrListVoice = null;
				InterfaceVO udInterfaceVO = null;
				// Blank indent written at the start of each wrapped port line. The columns before
				// Ports are 5, 33 and 10 characters wide.
				String strPrtPlace = "                                                ";
				String strVal = "";
				int portAllCount = 0;
				Iterator<InterfaceVO> itrIVO = null;
				while (itr1.hasNext()) {
					StringBuffer strContent = new StringBuffer();

					vlanID2 = itr1.next();
					if (vlanID2 != null) {
						vlanID = vlanID2.toString();
					} else {
						vlanID = null;
					}

					// The IDs are sorted, so the first ID above 1005 ends this pass. It is kept in
					// vlanID3 so that a later pass can print every ID above 1005 after the literal
					// 1002–1005 rows.
					if (vlanID2.compareTo(1005) > 0) {
						vlanID3 = vlanID2;
						break;
					}

					if (vlanID != null) {

						udAccessVoicleList = alVlanMap.get(vlanID);

						// The header is written lazily before the first row; if this pass prints
						// no row, the fallback after the loop writes it.
						if (first) {
							this.buffer.append("\nVLAN Name                             Status    Ports\n");
							this.buffer.append(
									"---- -------------------------------- --------- -------------------------------\n");
							first = false;
						}
						// VLAN 1 is always shown with the name default, whatever name its record
						// stores.
						if (vlanID.equalsIgnoreCase("1")) {
							strVal = addBlankAtRear(vlanID, 5) + addBlankAtRear("default", 33);
						} else {
							strVal = addBlankAtRear(vlanID, 5) + addBlankAtRear(udAccessVoicleList.getVlanName(), 33);
						}
						strContent.append(strVal);
						// Status is padded to 10 characters, so the ports start after 48
						// characters (5 + 33 + 10).
						strContent.append(addBlankAtRear(udAccessVoicleList.getStatus(), 10));
						arrListAccess = udAccessVoicleList.getArrListAccess();
						arrListVoice = udAccessVoicleList.getArrListVoice();
						portAllCount = arrListAccess.size();
						strVal = "";
						// This listing shows access ports when there are any and uses the voice
						// ports only when the access list is empty; the two lists are never
						// combined on a row here.
						if (arrListAccess.size() != 0) {
							itrIVO = arrListAccess.iterator();
						} else {
							itrIVO = arrListVoice.iterator();
						}
						// portAllCount is the 1-based position within the current line of ports;
						// it reaches 5 after four ports, and that triggers a wrap.
						portAllCount = 1;
						boolean isFirst = true;
						boolean isAdded = false;
						// The TreeSet drops duplicate names and sorts them as strings, which puts
						// fa0/10 before fa0/2; the per-prefix integer sets below restore numeric
						// order.
						TreeSet<String> strPortSet = new TreeSet();
						while (itrIVO.hasNext()) {
							strPortSet.add(itrIVO.next().getMstrName());
						}
						Iterator<String> iter = strPortSet.iterator();
						ArrayList<String> OderedSet = new ArrayList<String>();
						TreeSet<Integer> intSet = new TreeSet<Integer>();
						String same;
						String preeSame = null;
						while (iter.hasNext()) {
							String orderKey = iter.next();
							same = null;
							int num = 0;
							LOGGER.info("orderKey = " + orderKey);
							// Names starting with v or l skip the numeric regrouping and are
							// appended as soon as they are met, so they can land ahead of a group
							// that is still pending.
							if (orderKey.charAt(0) == 'v' || orderKey.charAt(0) == 'l') {
								OderedSet.add(orderKey);
								continue;
							}

							// The port number is the last slash-separated part: the third for
							// names starting with s (s0/0/3) and the second for f or g names
							// (fa0/3, gi0/3). Any other first letter leaves num at 0.
							String spliAarr[] = orderKey.split("/");
							same = "" + spliAarr[0].charAt(0);
							LOGGER.info("same = " + same);

							if (same.equalsIgnoreCase("s")) {
								num = Integer.parseInt(spliAarr[2]);
							} else if (same.equalsIgnoreCase("f")) {
								num = Integer.parseInt(spliAarr[1]);
							} else if (same.equalsIgnoreCase("g")) {
								num = Integer.parseInt(spliAarr[1]);
							}
							// A change of prefix flushes the numbers collected under the previous
							// prefix, in numeric order, and then starts a new group with the
							// current number. Example: fa0/10, fa0/2, gi0/1 collect {2, 10} under
							// f, and reaching gi0/1 appends fa0/2 and then fa0/10.
							if (!same.equals(preeSame) && preeSame != null) {
								Iterator<Integer> itera = intSet.iterator();
								while (itera.hasNext()) {
									int next = itera.next();
									if (preeSame.equalsIgnoreCase("s")) {
										// Names are rebuilt from the prefix letter plus constant
										// text: s gives s0/0/n, f gives fa0/n and g gives gi0/n,
										// so a rebuilt name always shows slot 0.
										OderedSet.add(preeSame + "0/0/" + next);
									} else if (preeSame.equalsIgnoreCase("f")) {
										OderedSet.add(preeSame + "a" + "0/" + next);
									} else if (preeSame.equalsIgnoreCase("l")) {
										OderedSet.add(preeSame + next);
									} else if (preeSame.equalsIgnoreCase("v")) {
										OderedSet.add(preeSame + next);
									} else if (preeSame.equalsIgnoreCase("g")) {
										OderedSet.add(preeSame + "i" + "0/" + next);
									}
								}
								intSet.clear();
								intSet.add(num);
								preeSame = same;
							} else {
								preeSame = same;
								intSet.add(num);

							}

						}
						// Flushes the last group, which no prefix change closed. When only v or l
						// names were seen, intSet is empty and this loop does nothing, so the null
						// preeSame is never read.
						Iterator<Integer> itera = intSet.iterator();
						while (itera.hasNext()) {
							int next = itera.next();
							if (preeSame.equalsIgnoreCase("s")) {
								OderedSet.add(preeSame + "0/0/" + next);
							} else if (preeSame.equalsIgnoreCase("f")) {
								OderedSet.add(preeSame + "a" + "0/" + next);
							} else if (preeSame.equalsIgnoreCase("g")) {
								OderedSet.add(preeSame + "i" + "0/" + next);
							}
						}
						intSet.clear();
						// Joins the names with commas, four to a line. Trace with six ports
						// p1..p6: after p4 the count reaches 5, "p1, p2, p3, p4" is written on the
						// VLAN row and the count resets to 1; p5 and p6 build "p5, p6", which the
						// step after the loop writes on a new indented line.
						for (int i = 0; i < OderedSet.size(); i++) {

							if (portAllCount == 1) {
								strVal = OderedSet.get(i);

							} else {
								strVal = strVal + ", " + OderedSet.get(i);
							}
							portAllCount++;
							isAdded = false;
							// wrap the line after every four ports
							if (portAllCount == 5) {
								// The first full line of ports goes on the VLAN row itself; each
								// later line starts with a newline and the indent.
								if (isFirst) {
									isFirst = false;
								} else {
									strContent.append("\n" + strPrtPlace);
								}
								isAdded = true;
								strContent.append(strVal);
								portAllCount = 1;

							}

						}
						// Writes a partial last line of fewer than four ports. When the port count
						// is an exact multiple of four, isAdded is true and nothing more is
						// written; with no ports, strVal is empty and the row ends after the
						// status.
						if (!isAdded) {
							if (!isFirst) {
								strContent.append("\n" + strPrtPlace);
							}
							strContent.append(strVal);
						}
						// Each VLAN row ends with one newline, which follows any wrapped port
						// lines inside it.
						this.buffer.append(strContent + "\n");
					}

				}
				// Supplies the header when no VLAN at or below 1005 exists, so the literal rows
				// still sit under a header.
				if (first) {
					this.buffer.append("\nVLAN Name                             Status    Ports\n");
					this.buffer.append(
							"---- -------------------------------- --------- -------------------------------\n");
					first = false;
				}
				// The 1002–1005 rows come after the IDs up to 1005 and before any higher ID, and
				// they show no ports.
				this.buffer.append(
						"1002 fddi-default                     act/unsup\n1003 token-ring-default               act/unsup\n1004 fddinet-default                  act/unsup\n1005 trnet-default                    act/unsup\n");

				// Runs only when an ID above 1005 exists. It rescans the whole sorted list and
				// prints only the IDs above 1005, using the same row and port layout but listing
				// access ports only.
				if (vlanID3 != null) {
					itr1 = alVlist.iterator();
					while (itr1.hasNext()) {
						StringBuffer strContent = new StringBuffer();
						vlanID2 = itr1.next();
						if (vlanID2 != null) {
							vlanID = vlanID2.toString();
						} else {
							vlanID = null;
						}

						if (vlanID2.compareTo(1005) > 0) {
							if (vlanID != null) {
								udAccessVoicleList = alVlanMap.get(vlanID);

								if (vlanID.equalsIgnoreCase("1")) {
									strVal = addBlankAtRear(vlanID, 5) + addBlankAtRear("default", 33);
								} else {
									strVal = addBlankAtRear(vlanID, 5) + addBlankAtRear(
											udAccessVoicleList.getVlanName(), 33);
								}
								strContent.append(strVal);
								strContent.append(addBlankAtRear(udAccessVoicleList.getStatus(), 10));
								arrListAccess = udAccessVoicleList.getArrListAccess();
								portAllCount = arrListAccess.size();
								strVal = "";
								itrIVO = arrListAccess.iterator();
								portAllCount = 1;
								boolean isFirst = true;
								boolean isAdded = false;
								TreeSet<String> strPortSet = new TreeSet();
								while (itrIVO.hasNext()) {
									strPortSet.add(itrIVO.next().getMstrName());
								}
								Iterator<String> iter = strPortSet.iterator();
								ArrayList<String> OderedSet = new ArrayList<String>();
								TreeSet<Integer> intSet = new TreeSet<Integer>();
								String same;
								String preeSame = null;
								while (iter.hasNext()) {
									String orderKey = iter.next();
									same = null;
									int num = 0;
									LOGGER.info("orderKey = " + orderKey);
									if (orderKey.charAt(0) == 'v' || orderKey.charAt(0) == 'l') {
										OderedSet.add(orderKey);
										continue;
									}

									String spliAarr[] = orderKey.split("/");
									same = "" + spliAarr[0].charAt(0);
									LOGGER.info("same = " + same);

									if (same.equalsIgnoreCase("s")) {
										num = Integer.parseInt(spliAarr[2]);
									} else if (same.equalsIgnoreCase("f")) {
										num = Integer.parseInt(spliAarr[1]);
									} else if (same.equalsIgnoreCase("g")) {
										num = Integer.parseInt(spliAarr[1]);
									}
									if (!same.equals(preeSame) && preeSame != null) {
										Iterator<Integer> itera = intSet.iterator();
										while (itera.hasNext()) {
											int next = itera.next();
											if (preeSame.equalsIgnoreCase("s")) {
												OderedSet.add(preeSame + "0/0/" + next);
											} else if (preeSame.equalsIgnoreCase("f")) {
												OderedSet.add(preeSame + "a" + "0/" + next);
											} else if (preeSame.equalsIgnoreCase("l")) {
												OderedSet.add(preeSame + next);
											} else if (preeSame.equalsIgnoreCase("v")) {
												OderedSet.add(preeSame + next);
											} else if (preeSame.equalsIgnoreCase("g")) {
												OderedSet.add(preeSame + "i" + "0/" + next);
											}
										}
										intSet.clear();
										intSet.add(num);
										preeSame = same;
									} else {
										preeSame = same;
										intSet.add(num);

									}

								}
								Iterator<Integer> itera = intSet.iterator();
								while (itera.hasNext()) {
									int next = itera.next();
									if (preeSame.equalsIgnoreCase("s")) {
										OderedSet.add(preeSame + "0/0/" + next);
									} else if (preeSame.equalsIgnoreCase("f")) {
										OderedSet.add(preeSame + "a" + "0/" + next);
									} else if (preeSame.equalsIgnoreCase("g")) {
										OderedSet.add(preeSame + "i" + "0/" + next);
									}
								}
								intSet.clear();
								for (int i = 0; i < OderedSet.size(); i++) {

									if (portAllCount == 1) {
										strVal = OderedSet.get(i);

									} else {
										strVal = strVal + ", " + OderedSet.get(i);
									}
									portAllCount++;
									isAdded = false;
									// wrap the line after every four ports
									if (portAllCount == 5) {
										if (isFirst) {
											isFirst = false;
										} else {
											strContent.append("\n" + strPrtPlace);
										}
										isAdded = true;
										strContent.append(strVal);
										portAllCount = 1;

									}

								}
								if (!isAdded) {
									if (!isFirst) {
										strContent.append("\n" + strPrtPlace);
									}
									strContent.append(strVal);
								}
								this.buffer.append(strContent + "\n");
							}
						}
					}

				}

				// Type table: restarts from the sorted list with the same split at 1005, after
				// resetting the header flag.
				itr1 = alVlist.iterator();
				first = true;
				Integer nVal = null;
				// The MTU-through-Trans2 columns are the same for every enet row.
				String strRearData = "1500  -      -      -        -    -        0      0";
				// Cleared so that the high-ID pass below depends only on where this table's loop
				// breaks.
				vlanID3 = null;
				while (itr1.hasNext()) {
					vlanID2 = itr1.next();
					if (vlanID2 != null) {
						vlanID = vlanID2.toString();
					} else {
						vlanID = null;
					}
					if (vlanID2.compareTo(1005) > 0) {
						vlanID3 = vlanID2;
						break;
					}

					if (vlanID != null) {
						udAccessVoicleList = alVlanMap.get(vlanID);

						if (first) {
							this.buffer.append(
									"\nVLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2\n");
							this.buffer.append(
									"---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------\n");
							first = false;
						}
						// SAID is the VLAN ID plus 100000, padded to 11 characters; for example,
						// VLAN 4 gives 100004.
						nVal = Integer.parseInt(vlanID);
						nVal = nVal + 100000;
						strVal = addBlankAtRear(vlanID, 5) + "enet  " + addBlankAtRear(nVal.toString(), 11)
								+ strRearData;
						this.buffer.append(strVal + "\n");
					}

				}
				if (first) {
					this.buffer.append(
							"\nVLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2\n");
					this.buffer.append(
							"---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------\n");
					first = false;

				}
				// The literal type rows for 1002–1005 sit between the low and high IDs, as in the
				// first table.
				this.buffer.append(
						"1002 fddi  101002     1500  -      -      -        -    -        0      0\n1003 tr    101003     1500  -      -      -        -    -        0      0\n1004 fdnet 101004     1500  -      -      -        ieee -        0      0\n1005 trnet 101005     1500  -      -      -        ibm  -        0      0\n");

				// As in the first table, IDs above 1005 are printed after the literal rows.
				if (vlanID3 != null) {
					itr1 = alVlist.iterator();
					while (itr1.hasNext()) {
						vlanID2 = itr1.next();
						if (vlanID2 != null) {
							vlanID = vlanID2.toString();
						} else {
							vlanID = null;
						}
						if (vlanID2.compareTo(1005) > 0) {
							if (vlanID != null) {
								udAccessVoicleList = alVlanMap.get(vlanID);

								nVal = Integer.parseInt(vlanID);
								nVal = nVal + 100000;
								strVal = addBlankAtRear(vlanID, 5) + "enet  " + addBlankAtRear(nVal.toString(), 11)
										+ strRearData;
								this.buffer.append(strVal + "\n");
							}
						}
					}

				}

				// The SPAN section holds header lines only; no data rows are produced for it.
				this.buffer.append(
						"\nRemote SPAN VLANs\n------------------------------------------------------------------------------\nPrimary Secondary Type              Ports\n------- --------- ----------------- ------------------------------------------\n");

			}
		}
	}

	/**
	 * Purpose: To show the VLANs in brief
	 * 
	 * @param audActiveDevice
	 *            the current device
	 */

	private void showBriefVlan(Switch audActiveDevice) {
		// The brief form prints only the name/status/ports table, with no type table and no SPAN
		// footer. Unlike the full listing, each row shows access ports first and then voice ports.
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice.getHashMapVlanTable();
		if (!alVlanMap.isEmpty()) {
			Set<String> setVlanList = alVlanMap.keySet();
			Integer nVlan = null;
			List<Integer> alVlist = new ArrayList<Integer>();
			Iterator<String> itr = setVlanList.iterator();
			while (itr.hasNext()) {
				nVlan = Integer.parseInt(itr.next());
				alVlist.add(nVlan);
			}

			// Numeric sort, as in the full listing; keys must be decimal strings here too.
			Collections.sort(alVlist);
			if (setVlanList.size() > 0) {
				Iterator<Integer> itr1 = alVlist.iterator();
				String vlanID = "";
				Integer vlanID2 = null;
				Integer vlanID3 = null;

				boolean first = true;

				VlanAccessVoicleList udAccessVoicleList = null;
				ArrayList<InterfaceVO> arrListAccess = null;
				InterfaceVO udInterfaceVO = null;
				String strPrtPlace = "                                                ";
				String strVal = "";

				int portAllCount = 0;
				Iterator<InterfaceVO> itrIVO = null;
				while (itr1.hasNext()) {
					StringBuffer strContent = new StringBuffer();

					vlanID2 = itr1.next();
					if (vlanID2 != null) {
						vlanID = vlanID2.toString();
					} else {
						vlanID = null;
					}

					// Same split at 1005 as in the full listing; the first higher ID is kept for
					// the pass after the literal rows.
					if (vlanID2.compareTo(1005) > 0) {
						vlanID3 = vlanID2;
						break;
					}

					if (vlanID != null) {

						udAccessVoicleList = alVlanMap.get(vlanID);

						if (first) {
							this.buffer.append("\nVLAN Name                             Status    Ports\n");
							this.buffer.append(
									"---- -------------------------------- --------- -------------------------------\n");
							first = false;
						}
						if (vlanID.equalsIgnoreCase("1")) {
							strVal = addBlankAtRear(vlanID, 5) + addBlankAtRear("default", 33);
						} else {
							strVal = addBlankAtRear(vlanID, 5) + addBlankAtRear(udAccessVoicleList.getVlanName(), 33);
						}
						strContent.append(strVal);
						strContent.append(addBlankAtRear(udAccessVoicleList.getStatus(), 10));
						arrListAccess = udAccessVoicleList.getArrListAccess();

						portAllCount = arrListAccess.size();
						strVal = "";
						itrIVO = arrListAccess.iterator();
						portAllCount = 1;
						boolean isFirst = true;
						boolean isAdded = false;
						TreeSet<String> strPortSet = new TreeSet();
						//append access port first,and voice port second
						for (int x = 0; x < 2; x++) {
							if (x == 1) {
								arrListAccess = udAccessVoicleList.getArrListVoice();
								// A comma joins the two groups only when both lists are non-empty.
								// Access fa0/1 with voice fa0/2 gives "fa0/1, fa0/2", while voice
								// ports alone start right after the status.
								if (!arrListAccess.isEmpty() && !udAccessVoicleList.getArrListAccess().isEmpty()) {
									strContent.append(", ");
								}
								portAllCount = arrListAccess.size();
								strVal = "";
								itrIVO = arrListAccess.iterator();
								portAllCount = 1;
								isFirst = true;
								isAdded = false;
								strPortSet = new TreeSet();
							}
							while (itrIVO.hasNext()) {
								strPortSet.add(itrIVO.next().getMstrName());
							}
							Iterator<String> iter = strPortSet.iterator();
							ArrayList<String> OderedSet = new ArrayList<String>();
							TreeSet<Integer> intSet = new TreeSet<Integer>();
							String same;
							String preeSame = null;
							while (iter.hasNext()) {
								String orderKey = iter.next();
								same = null;
								int num = 0;
								LOGGER.info("orderKey = " + orderKey);
								if (orderKey.charAt(0) == 'v' || orderKey.charAt(0) == 'l') {
									OderedSet.add(orderKey);
									continue;
								}

								String spliAarr[] = orderKey.split("/");
								same = "" + spliAarr[0].charAt(0);
								LOGGER.info("same = " + same);

								if (same.equalsIgnoreCase("s")) {
									num = Integer.parseInt(spliAarr[2]);
								} else if (same.equalsIgnoreCase("f")) {
									num = Integer.parseInt(spliAarr[1]);
								} else if (same.equalsIgnoreCase("g")) {
									num = Integer.parseInt(spliAarr[1]);
								}
								if (!same.equals(preeSame) && preeSame != null) {
									Iterator<Integer> itera = intSet.iterator();
									while (itera.hasNext()) {
										int next = itera.next();
										if (preeSame.equalsIgnoreCase("s")) {
											OderedSet.add(preeSame + "0/0/" + next);
										} else if (preeSame.equalsIgnoreCase("f")) {
											OderedSet.add(preeSame + "a" + "0/" + next);
										} else if (preeSame.equalsIgnoreCase("l")) {
											OderedSet.add(preeSame + next);
										} else if (preeSame.equalsIgnoreCase("v")) {
											OderedSet.add(preeSame + next);
										} else if (preeSame.equalsIgnoreCase("g")) {
											OderedSet.add(preeSame + "i" + "0/" + next);
										}
									}
									intSet.clear();
									intSet.add(num);
									preeSame = same;
								} else {
									preeSame = same;
									intSet.add(num);

								}

							}
							Iterator<Integer> itera = intSet.iterator();
							while (itera.hasNext()) {
								int next = itera.next();
								if (preeSame.equalsIgnoreCase("s")) {
									OderedSet.add(preeSame + "0/0/" + next);
								} else if (preeSame.equalsIgnoreCase("f")) {
									OderedSet.add(preeSame + "a" + "0/" + next);
								} else if (preeSame.equalsIgnoreCase("g")) {
									OderedSet.add(preeSame + "i" + "0/" + next);
								}
							}
							intSet.clear();
							for (int i = 0; i < OderedSet.size(); i++) {

								if (portAllCount == 1) {
									strVal = OderedSet.get(i);

								} else {
									strVal = strVal + ", " + OderedSet.get(i);
								}
								portAllCount++;
								isAdded = false;
								// wrap the line after every four ports
								if (portAllCount == 5) {
									if (isFirst) {
										isFirst = false;
									} else {
										strContent.append("\n" + strPrtPlace);
									}
									isAdded = true;
									strContent.append(strVal);
									portAllCount = 1;

								}

							}
							if (!isAdded) {
								if (!isFirst) {
									strContent.append("\n" + strPrtPlace);
								}
								strContent.append(strVal);
							}
						}
						this.buffer.append(strContent.toString() + "\n");
					}

				}
				// The literal 1002–1005 rows follow the low IDs. If there were no low IDs, no
				// header has been written at this point.
				this.buffer.append(
						"1002 fddi-default                     act/unsup\n1003 token-ring-default               act/unsup\n1004 fddinet-default                  act/unsup\n1005 trnet-default                    act/unsup\n");

				// IDs above 1005 come after the literal rows, and the header is written here only
				// if the first pass wrote none.
				if (vlanID3 != null) {
					itr1 = alVlist.iterator();
					while (itr1.hasNext()) {
						StringBuffer strContent = new StringBuffer();
						vlanID2 = itr1.next();
						if (vlanID2 != null) {
							vlanID = vlanID2.toString();
						} else {
							vlanID = null;
						}

						if (vlanID2.compareTo(1005) > 0) {
							if (vlanID != null) {
								udAccessVoicleList = alVlanMap.get(vlanID);

								if (first) {
									this.buffer.append("\nVLAN Name                             Status    Ports\n");
									this.buffer.append(
											"---- -------------------------------- --------- -------------------------------\n");
									first = false;
								}
								if (vlanID.equalsIgnoreCase("1")) {
									strVal = addBlankAtRear(vlanID, 5) + addBlankAtRear("default", 33);
								} else {
									strVal = addBlankAtRear(vlanID, 5) + addBlankAtRear(
											udAccessVoicleList.getVlanName(), 33);
								}
								strContent.append(strVal);
								strContent.append(addBlankAtRear(udAccessVoicleList.getStatus(), 10));
								arrListAccess = udAccessVoicleList.getArrListAccess();
								portAllCount = arrListAccess.size();
								strVal = "";
								itrIVO = arrListAccess.iterator();
								portAllCount = 1;
								boolean isFirst = true;
								boolean isAdded = false;
								TreeSet<String> strPortSet = new TreeSet();
								// Access ports and then voice ports, each with its own line count,
								// as in the first pass.
								for (int x = 0; x < 2; x++) {
									if (x == 1) {
										arrListAccess = udAccessVoicleList.getArrListVoice();
										portAllCount = arrListAccess.size();
										strVal = "";
										itrIVO = arrListAccess.iterator();
										portAllCount = 1;
										isFirst = true;
										isAdded = false;
										strPortSet = new TreeSet();
									}
									while (itrIVO.hasNext()) {
										strPortSet.add(itrIVO.next().getMstrName());
									}
									Iterator<String> iter = strPortSet.iterator();
									ArrayList<String> OderedSet = new ArrayList<String>();
									TreeSet<Integer> intSet = new TreeSet<Integer>();
									String same;
									String preeSame = null;
									while (iter.hasNext()) {
										String orderKey = iter.next();
										same = null;
										int num = 0;
										LOGGER.info("orderKey = " + orderKey);
										if (orderKey.charAt(0) == 'v' || orderKey.charAt(0) == 'l') {
											OderedSet.add(orderKey);
											continue;
										}

										String spliAarr[] = orderKey.split("/");
										same = "" + spliAarr[0].charAt(0);
										LOGGER.info("same = " + same);

										if (same.equalsIgnoreCase("s")) {
											num = Integer.parseInt(spliAarr[2]);
										} else if (same.equalsIgnoreCase("f")) {
											num = Integer.parseInt(spliAarr[1]);
										} else if (same.equalsIgnoreCase("g")) {
											num = Integer.parseInt(spliAarr[1]);
										}
										if (!same.equals(preeSame) && preeSame != null) {
											Iterator<Integer> itera = intSet.iterator();
											while (itera.hasNext()) {
												int next = itera.next();
												if (preeSame.equalsIgnoreCase("s")) {
													OderedSet.add(preeSame + "0/0/" + next);
												} else if (preeSame.equalsIgnoreCase("f")) {
													OderedSet.add(preeSame + "a" + "0/" + next);
												} else if (preeSame.equalsIgnoreCase("l")) {
													OderedSet.add(preeSame + next);
												} else if (preeSame.equalsIgnoreCase("v")) {
													OderedSet.add(preeSame + next);
												} else if (preeSame.equalsIgnoreCase("g")) {
													OderedSet.add(preeSame + "i" + "0/" + next);
												}
											}
											intSet.clear();
											intSet.add(num);
											preeSame = same;
										} else {
											preeSame = same;
											intSet.add(num);

										}

									}
									Iterator<Integer> itera = intSet.iterator();
									while (itera.hasNext()) {
										int next = itera.next();
										if (preeSame.equalsIgnoreCase("s")) {
											OderedSet.add(preeSame + "0/0/" + next);
										} else if (preeSame.equalsIgnoreCase("f")) {
											OderedSet.add(preeSame + "a" + "0/" + next);
										} else if (preeSame.equalsIgnoreCase("g")) {
											OderedSet.add(preeSame + "i" + "0/" + next);
										}
									}
									intSet.clear();
									for (int i = 0; i < OderedSet.size(); i++) {

										if (portAllCount == 1) {
											strVal = OderedSet.get(i);

										} else {
											strVal = strVal + ", " + OderedSet.get(i);
										}
										portAllCount++;
										isAdded = false;
										// wrap the line after every four ports
										if (portAllCount == 5) {
											if (isFirst) {
												isFirst = false;
											} else {
												strContent.append("\n" + strPrtPlace);
											}
											isAdded = true;
											strContent.append(strVal);
											portAllCount = 1;

										}

									}
									if (!isAdded) {
										if (!isFirst) {
											strContent.append("\n" + strPrtPlace);
										}
										strContent.append(strVal);
									}
								}
								this.buffer.append(strContent.toString() + "\n");
							}

						}
					}

				}

			}
		}
	}

//	  show vlan id 1
//
//		VLAN Name                             Status    Ports
//		---- -------------------------------- --------- -------------------------------
//		1    default                          act/unsup 
//	
//		VLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2
//		---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------
//		1    enet  100001     1500  -      -      -        -    -        0      0     
//	
//		Remote SPAN VLANs
//		------------------------------------------------------------------------------
//		Primary Secondary Type              Ports
//		------- --------- ----------------- ------------------------------------------
	/**
	 * Purpose: To show a VLAN 
	 * 
	 * @param audActiveDevice
	 *            the current device
	 */

	private void showByVlan(Switch audActiveDevice, String astrVlanID, String astrComFlag) {
		// astrComFlag picks the lookup: default resolves VLAN 1, name searches the stored names,
		// and ID treats the argument as a number. Each path either sets vlanID, nVlanID and the
		// record, or appends an error and clears isOk; the tables are written only while isOk is
		// still true. An empty table prints nothing.
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice.getHashMapVlanTable();
		if (!alVlanMap.isEmpty()) {
			Integer nVlanID = null;
			VlanAccessVoicleList udAccessVoicleList = null;
			String vlanID = "";
			// Turns false on any lookup error, so that only the error message is shown.
			boolean isOk = true;
			// "show vlan name default" looks up VLAN 1
			if (astrComFlag.equalsIgnoreCase("default")) {
				Set<String> setVlanList = alVlanMap.keySet();
				List<String> alVlist = new ArrayList<String>(setVlanList);
				VlanAccessVoicleList udAccessVoicleList2 = null;
				Collections.sort(alVlist);
				boolean isFound = false;
				if (setVlanList.size() > 0) {
					// Only key 1 is examined, and it is accepted only when its stored name is
					// VLAN0001 in any case; the sorted key list is not used on this path.
					vlanID = "1";
					udAccessVoicleList2 = alVlanMap.get(vlanID);
					if (udAccessVoicleList2 != null && udAccessVoicleList2.getVlanName().equalsIgnoreCase("VLAN0001")) {
						udAccessVoicleList = udAccessVoicleList2;
						isFound = true;
						nVlanID = Integer.parseInt(vlanID);
					}
				}
			} else if (astrComFlag.equalsIgnoreCase("name")) {
				Set<String> setVlanList = alVlanMap.keySet();
				List<String> alVlist = new ArrayList<String>(setVlanList);
				VlanAccessVoicleList udAccessVoicleList2 = null;
				// The keys sort as strings, so 10 is checked before 2; when two VLANs share a
				// name, the first match in that order wins.
				Collections.sort(alVlist);
				if (setVlanList.size() > 0) {
					Iterator<String> itr = alVlist.iterator();
					boolean isFound = false;
					while (itr.hasNext()) {
						vlanID = itr.next();
						udAccessVoicleList2 = alVlanMap.get(vlanID);

						if (udAccessVoicleList2 != null
								&& udAccessVoicleList2.getVlanName().equalsIgnoreCase(astrVlanID)) {
							udAccessVoicleList = udAccessVoicleList2;
							isFound = true;
							// nVlanID comes from the matched key and feeds the SAID further down.
							nVlanID = Integer.parseInt(vlanID);
							break;
						}
					}
					// The comparison ignores case; a miss reports the name as it was typed.
					if (!isFound) {
						this.buffer.append("VLAN " + astrVlanID + " not found in current VLAN database\n");
						isOk = false;
					}
				}
			} else if (astrComFlag.equalsIgnoreCase("ID")) {
				//show vlan id 0
				if (astrVlanID.equalsIgnoreCase("0")) {
					// ID 0 gets a constant rejection that names the 1..4094 range.
					this.buffer.append(
							"Command rejected: Bad VLAN list - character #2 (EOL) delimits a VLAN\nnumber (0) out of the range 1..4094.\nInvalid vlan list.\n");
					isOk = false;
				} else {
					try {
						//show vlan id 4100
						nVlanID = Integer.parseInt(astrVlanID);
						// IDs above 4094 are rejected, and the reported position is length + 1, so
						// 4100 names character #5 (the end of line). Negative numbers pass this
						// test and go on to the lookup.
						if (nVlanID > 4094) {
							this.buffer.append("Command rejected: Bad VLAN list - character #"
									+ (astrVlanID.length() + 1) + " (EOL) delimits a VLAN"
									+ "\nnumber (" + astrVlanID + ") out of the range 1..4094." + "\nInvalid vlan list.\n");
							isOk = false;
						} else if (alVlanMap.containsKey(astrVlanID)) {
							udAccessVoicleList = alVlanMap.get(astrVlanID);
							vlanID = astrVlanID;
						} else {
							this.buffer
									.append("VLAN id " + astrVlanID + " not found in current VLAN database\n");
							isOk = false;
						}
					} catch (NumberFormatException nfEx) {
						// Non-numeric input reports a position equal to the input's length, so d
						// gives character #1, and the message quotes the whole argument.
						LOGGER.severe(nfEx + nfEx.getMessage());
						//show vlan id d
						this.buffer.append("Command rejected: Bad VLAN list - character #" + astrVlanID.length()
								+ " (EOL) is a non-numeric" + "\ncharacter ('" + astrVlanID
								+ "')." + "\nInvalid vlan list.\n");
						isOk = false;
					}

				}

			}

			// Writes the same three sections as the full listing, but for the one VLAN that was
			// resolved.
			if (isOk) {
				this.buffer.append("\nVLAN Name                             Status    Ports\n");
				this.buffer.append(
						"---- -------------------------------- --------- -------------------------------\n");
				String strVal = "";
				StringBuffer strContent = new StringBuffer();
				// VLAN 1 is shown as default whatever its stored name.
				if (vlanID.equalsIgnoreCase("1")) {
					strVal = addBlankAtRear(vlanID, 5) + addBlankAtRear("default", 33);
				} else {
					strVal = addBlankAtRear(vlanID, 5) + addBlankAtRear(udAccessVoicleList.getVlanName(), 33);
				}
				ArrayList<InterfaceVO> arrListAccess = null;

				strContent.append(strVal);
				strContent.append(addBlankAtRear(udAccessVoicleList.getStatus(), 10));
				arrListAccess = udAccessVoicleList.getArrListAccess();
				String strPrtPlace = "                                                ";
				Iterator<InterfaceVO> itrIVO = null;
				int portAllCount = 0;
				portAllCount = arrListAccess.size();
				strVal = "";
				itrIVO = arrListAccess.iterator();
				portAllCount = 1;
				boolean isFirst = true;
				boolean isAdded = false;
				TreeSet<String> strPortSet = new TreeSet();
				// Access ports and then voice ports, with the same two-pass layout as the brief
				// listing; a comma goes between the two groups only when both are non-empty.
				for (int x = 0; x < 2; x++) {
					if (x == 1) {
						arrListAccess = udAccessVoicleList.getArrListVoice();
						if (!arrListAccess.isEmpty() && !udAccessVoicleList.getArrListAccess().isEmpty()) {
							strContent.append(", ");
						}
						portAllCount = arrListAccess.size();
						strVal = "";
						itrIVO = arrListAccess.iterator();
						portAllCount = 1;
						isFirst = true;
						isAdded = false;
						strPortSet = new TreeSet();
					}
					while (itrIVO.hasNext()) {
						strPortSet.add(itrIVO.next().getMstrName());
					}
					Iterator<String> iter = strPortSet.iterator();
					ArrayList<String> OderedSet = new ArrayList<String>();
					TreeSet<Integer> intSet = new TreeSet<Integer>();
					String same;
					String preeSame = null;
					while (iter.hasNext()) {
						String orderKey = iter.next();
						same = null;
						int num = 0;
						LOGGER.info("orderKey = " + orderKey);
						if (orderKey.charAt(0) == 'v' || orderKey.charAt(0) == 'l') {
							OderedSet.add(orderKey);
							continue;
						}

						String spliAarr[] = orderKey.split("/");
						same = "" + spliAarr[0].charAt(0);
						LOGGER.info("same = " + same);

						if (same.equalsIgnoreCase("s")) {
							num = Integer.parseInt(spliAarr[2]);
						} else if (same.equalsIgnoreCase("f")) {
							num = Integer.parseInt(spliAarr[1]);
						} else if (same.equalsIgnoreCase("g")) {
							num = Integer.parseInt(spliAarr[1]);
						}
						if (!same.equals(preeSame) && preeSame != null) {
							Iterator<Integer> itera = intSet.iterator();
							while (itera.hasNext()) {
								int next = itera.next();
								if (preeSame.equalsIgnoreCase("s")) {
									OderedSet.add(preeSame + "0/0/" + next);
								} else if (preeSame.equalsIgnoreCase("f")) {
									OderedSet.add(preeSame + "a" + "0/" + next);
								} else if (preeSame.equalsIgnoreCase("l")) {
									OderedSet.add(preeSame + next);
								} else if (preeSame.equalsIgnoreCase("v")) {
									OderedSet.add(preeSame + next);
								} else if (preeSame.equalsIgnoreCase("g")) {
									OderedSet.add(preeSame + "i" + "0/" + next);
								}
							}
							intSet.clear();
							intSet.add(num);
							preeSame = same;
						} else {
							preeSame = same;
							intSet.add(num);

						}

					}
					Iterator<Integer> itera = intSet.iterator();
					while (itera.hasNext()) {
						int next = itera.next();
						if (preeSame.equalsIgnoreCase("s")) {
							OderedSet.add(preeSame + "0/0/" + next);
						} else if (preeSame.equalsIgnoreCase("f")) {
							OderedSet.add(preeSame + "a" + "0/" + next);
						} else if (preeSame.equalsIgnoreCase("g")) {
							OderedSet.add(preeSame + "i" + "0/" + next);
						}
					}
					intSet.clear();
					for (int i = 0; i < OderedSet.size(); i++) {

						if (portAllCount == 1) {
							strVal = OderedSet.get(i);

						} else {
							strVal = strVal + ", " + OderedSet.get(i);
						}
						portAllCount++;
						isAdded = false;
						// wrap the line after every four ports
						if (portAllCount == 5) {
							if (isFirst) {
								isFirst = false;
							} else {
								strContent.append("\n" + strPrtPlace);
							}
							isAdded = true;
							strContent.append(strVal);
							portAllCount = 1;

						}

					}
					if (!isAdded) {
						if (!isFirst) {
							strContent.append("\n" + strPrtPlace);
						}
						strContent.append(strVal);
					}
				}
				this.buffer.append(strContent.toString() + "\n");
				this.buffer
						.append("\nVLAN Type  SAID       MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2\n");
				this.buffer
						.append("---- ----- ---------- ----- ------ ------ -------- ---- -------- ------ ------\n");

				// SAID is nVlanID plus 100000; for example, VLAN 20 gives 100020.
				Integer val = nVlanID + 100000;
				strVal = addBlankAtRear(vlanID, 5) + "enet  " + addBlankAtRear(val.toString(), 11)
						+ "1500  -      -      -        -    -        0      0";

				// No newline here, because the footer text begins with one.
				this.buffer.append(strVal);

				this.buffer.append(
						"\nRemote SPAN VLANs\n------------------------------------------------------------------------------\nPrimary Secondary Type              Ports\n------- --------- ----------------- ------------------------------------------\n");

			}
		}
	}

//	  show vlan summary
//
//		Number of existing VLANs                     : 12
//		Number of existing VTP VLANs                 : 12
//		Number of existing extended VLANs            : 0
	/**
	 * Purpose: To show summary of the VLAN information
	 * 
	 * @param audActiveDevice
	 *            the current device
	 */

	private void showVlanSummary(Switch audActiveDevice) {
		// Counts the keys of the VLAN table. The map itself must be non-null because keySet is
		// called before the null test; an empty table gives zero.
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice.getHashMapVlanTable();
		Set<String> setVlanList = alVlanMap.keySet();
		int nVLANCount = 0;
		int nExtended_VLANCount = audActiveDevice.getNumExtendedVlan();
		// count the existing VLANs
		if (setVlanList != null) {
			nVLANCount = setVlanList.size();
		}

		// Labels and values are separated by tab characters, not by padded columns.
		this.buffer.append("\nNumber of existing VLANs\t\t: " + nVLANCount);
		// The VTP count is the total minus the device's extended count; for example, 12 VLANs with
		// 2 extended print 10.
		this.buffer.append("\nNumber of existing VTP VLANs\t\t: " + (nVLANCount - nExtended_VLANCount));
		this.buffer.append("\nNumber of existing extended VLANs\t: " + nExtended_VLANCount);
	}

	/**
	 * Left-pads with spaces to anRequired characters. A value that is already that long or longer
	 * comes back unchanged, because diff is zero or negative and the loop never runs.
	 */
	private String addBlankAtFront(String astrVal, int anRequired) {
		String strVal = "";
		int diff = anRequired - astrVal.length();
		for (int x = 0; x < diff; x++) {
			strVal = " " + strVal;
		}
		strVal = strVal + astrVal;
		return strVal;
	}

	/**
	 * Right-pads with spaces; for example, ("4", 5) gives "4" followed by four spaces. Longer
	 * values are not cut, so a name over 33 characters pushes the later columns to the right.
	 */
	private String addBlankAtRear(String astrVal, int anRequired) {
		String strVal = "";
		int diff = anRequired - astrVal.length();
		for (int x = 0; x < diff; x++) {
			strVal = " " + strVal;
		}
		strVal = astrVal + strVal;
		return strVal;
	}

}
