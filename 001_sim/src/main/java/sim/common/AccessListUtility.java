/*
 * Renders a router's access lists as text for the simulated CLI, both as indexed show-style
 * listings of all lists or one list and as configuration lines for a running-config view. The
 * lists live in the router's map from key to an ArrayList of Access_listVO entries. A second
 * router map records each key's type (standard, extended or ipv6). Every rendering path first
 * sorts a list in place by command index, then walks its entries and appends text to a
 * StringBuffer. The show methods hand the finished text to the router's CLIDesign and then reset
 * the static CLIDesign prompt to hostname plus prompt, while the running-config methods write only
 * into a buffer the caller supplies.
 */
package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.vo.Access_listVO;
import sim.vo.Device;
import sim.vo.Router;

/**
 * Holds only references taken from one device at construction plus a scratch ordering map, so each
 * instance renders for the single device it was built with.
 */
public class AccessListUtility implements Serializable
{

	/**
	 * Receives the NumberFormatException reports raised when a list key or list name does not
	 * parse as an integer.
	 */
	private static final Logger LOGGER = Logger.getLogger(AccessListUtility.class.getName());
	/**
	 * Set only when the device passed in is a Router; every rendering method reads the router's
	 * key-type map and its CLIDesign through this field.
	 */
	Router activeRouter = null;
	/**
	 * Kept for the hostname and prompt strings that rebuild CLIDesign.mstrPrompt after each show
	 * command.
	 */
	Device activeDevice = null;
	/**
	 * Maps each list key, a number such as "10" or a name, to its ArrayList of Access_listVO
	 * entries; it stays null for a device that is not a Router.
	 */
	Map<String, ArrayList> accessListMap = null;

	/**
	 * Only a Router gives this object a map to render; for any other device both activeRouter and
	 * accessListMap keep their null defaults.
	 */
	public AccessListUtility(Device activeDevice){
		this.activeDevice = activeDevice;
		if(activeDevice instanceof Router){
			activeRouter = (Router)activeDevice;
			accessListMap = activeRouter.getApdAccessList();
		}
	}

	//it would arrange all the entries of the access list in ascending order
	//on the basis of command index no
	Map<Integer, Access_listVO> orderACL = null;
	/**
	 * Rewrites the given list so its entries run by ascending command index, going through the
	 * orderACL TreeMap. Entries sharing a command index collapse to the one put last, so the list
	 * can come back shorter: indexes 30, 10, 30 leave two entries, the 10 and then the second 30.
	 * The ArrayList itself is changed, so the order is what every later reader of that list sees.
	 */
	private void getOrderofIndexACL(ArrayList accessList)	{
		int accessListSize = accessList.size();
		// A fresh TreeMap on each call drops whatever the previous list left in this shared field.
		orderACL = new TreeMap<Integer, Access_listVO>();
		for(int i=0; i < accessListSize; i++){
			Access_listVO accessListVO = (Access_listVO)accessList.get(i);
			orderACL.put(accessListVO.getMaCommandIndexNo(), accessListVO);
		}
		// Clearing and refilling the same ArrayList, rather than building a new one, is what makes
		// the sorted order visible through the map that holds the list.
		accessList.clear();
		for (Integer index : orderACL.keySet()) {
			accessList.add(orderACL.get(index));
		}
	}

	/**
	 * Selects keys that parse to an integer from 1 to 99 and renders each with showOrderAclAll.
	 * Only the key's number decides; its registered type is not consulted here.
	 */
	private void getStdNumberOrderoACL(StringBuffer sb){
		ArrayList accessList = null;
		Iterator iterator = accessListMap.keySet().iterator();
		String key = null;
		Integer aclkey = null;
		// A HashMap, so the order in which the selected numbered lists print follows its iteration
		// order, not their numbers.
		Map<String, ArrayList> aclList = new HashMap<String, ArrayList>();
		ArrayList aclkeyList = new ArrayList();
		while(iterator.hasNext()){
			key = iterator.next().toString();
			accessList = accessListMap.get(key);
			// Sorting runs for every key before the range test, so named and out-of-range lists
			// are reordered too as a side effect of this pass.
			getOrderofIndexACL(accessList);
			try	{
				 // A named key such as "BLOCK" throws NumberFormatException here; the catch logs
				 // it and the loop moves on, so named lists never enter this section.
				 aclkey = new Integer(key);
				 if(aclkey.intValue()>=1 && aclkey.intValue()<=99){
					 aclList.put(key, accessList);
				 }
			}
			catch(Exception e){
				// A skipped key adds nothing to the output; the log line joins the exception's own
				// text with its message.
				LOGGER.severe(e+e.getMessage());
			}
		}
		// Rendering starts only after all keys are collected, so the selected lists land back to
		// back in the one shared buffer.
		for (String keyAcl : aclList.keySet()) {
			accessList = aclList.get(keyAcl);
			showOrderAclAll(accessList, keyAcl, sb);
		}
	}

	/**
	 * Gathers every key whose registered type is standard and renders them in the TreeMap's string
	 * order, where "ACL10" precedes "ACL9" because characters are compared one by one.
	 */
	private void getStdNamedOrderoACL(StringBuffer sb){
		ArrayList accessList = null;
		Iterator iterator = accessListMap.keySet().iterator();
		String key = null;
		Object type = null;
		Map<String, ArrayList> aclList = new TreeMap<String, ArrayList>();
		while(iterator.hasNext()){
			key = iterator.next().toString();
			// A key absent from the router's type map yields null and is skipped by the test
			// below.
			type = activeRouter.getApdAccessListKeys().get(key);
			// The type comparison ignores case, so "STANDARD" and "Standard" both qualify.
			if(type != null && type.toString().equalsIgnoreCase("standard")){
				accessList = accessListMap.get(key);
				getOrderofIndexACL(accessList);
				aclList.put(key, accessList);
			}
		}

		for (String aclKey : aclList.keySet()) {
			accessList = aclList.get(aclKey);
			showOrderAclAll(accessList, aclKey, sb);
		}

	}

	/**
	 * Same collection as the standard named pass, keyed on the type extended, again in string
	 * order of the keys.
	 */
	private void getExtNamedOrderoACL(StringBuffer sb){
		ArrayList accessList = null;
		Iterator iterator = accessListMap.keySet().iterator();
		String key = null;
		Object type = null;
		Map<String, ArrayList> aclList = new TreeMap<String, ArrayList>();

		while(iterator.hasNext()){
			key = iterator.next().toString();
			type = activeRouter.getApdAccessListKeys().get(key);
			// Only matching keys are sorted in this pass; the numbered passes, by contrast, sort
			// every list they visit.
			if(type != null && type.toString().equalsIgnoreCase("extended")){
				accessList = accessListMap.get(key);
				getOrderofIndexACL(accessList);
				aclList.put(key, accessList);
			}
		}

		for (String aclKey : aclList.keySet()) {
			accessList = aclList.get(aclKey);
			showOrderAclAll(accessList, aclKey, sb);
		}


	}

	/**
	 * Mirrors the standard numbered pass for keys that parse to 100 through 199; every list is
	 * sorted on the way, and non-numeric keys are logged and skipped.
	 */
	private void getExtNumberOrderoACL(StringBuffer sb){
		ArrayList accessList = null;
		Iterator iterator = accessListMap.keySet().iterator();
		String key = null;
		Integer aclkey = null;
		Map<String, ArrayList> aclList = new HashMap<String, ArrayList>();
		ArrayList aclkeyList = new ArrayList();
		while(iterator.hasNext()){
			key = iterator.next().toString();
			accessList = accessListMap.get(key);
			getOrderofIndexACL(accessList);
			try	{
				 aclkey = new Integer(key);
				 // The range is inclusive at both ends, so keys "100" and "199" are both taken and
				 // "200" is not.
				 if(aclkey.intValue()>=100 && aclkey.intValue()<=199){
						 aclList.put(key, accessList);
				 }
			}
			catch(Exception e){
				LOGGER.severe(e+e.getMessage());
			}
		}
		for (String keyAcl : aclList.keySet()) {
			accessList = aclList.get(keyAcl);
			showOrderAclAll(accessList, keyAcl, sb);
		}

	}

	/**
	 * Prints all standard and extended access lists, numbered and named, to the CLI.
	 */
	public void getAllAccessList(){
		StringBuffer sb = new StringBuffer();
		// The four passes append in this fixed order: standard numbered, standard named, extended
		// numbered, extended named, so each numbered section precedes the named section of its
		// kind.
		getStdNumberOrderoACL(sb);
		getStdNamedOrderoACL(sb);
		getExtNumberOrderoACL(sb);
		getExtNamedOrderoACL(sb);
		// The whole text goes to the CLI in one call, and only after that is the static prompt
		// reset to the device's hostname followed by its prompt.
		activeRouter.getCliDesign().createPrompt(sb.toString());
		CLIDesign.mstrPrompt = activeDevice.getHostname() + activeDevice.getPrompt();
	}
	
	/**
	 * Renders the lists registered as ipv6: first numeric keys 1 to 99 of that type, then every
	 * ipv6 key in string order, then sends the text to the CLI and resets the prompt.
	 */
	public void getIPV6AccessList(){
		StringBuffer sb = new StringBuffer();
		getIPv6NumberOrderoACL(sb);
		getIPv6NamedOrderoACL(sb);
		activeRouter.getCliDesign().createPrompt(sb.toString());
		CLIDesign.mstrPrompt = activeDevice.getHostname() + activeDevice.getPrompt();
	}
	
	
	/**
	 * Appends one list in show-command layout: a header line, then one tab-indented line per entry
	 * that normally begins with its command index. Each entry picks its layout from its own access
	 * list number, 1 to 99 standard and 100 to 199 extended, and otherwise from its own type
	 * string. An entry whose permission is null still gets its newline, so it shows as a blank
	 * line.
	 */
	private void showOrderAclAll(ArrayList accessList, String key, StringBuffer sb){

		int commandIndex =0;
		int accessListNumber=0;
		String permission=null;
		String source=null;
		String sourceWildCard=null;
		String destination=null;
		String destinationWildCard=null;
		int sourcePort_op=0;
		int destinationPort_op=0;
		String tcp=null;
		String remarks=null;
		String text=null;
		String sourceOperator=null;
		String destinationOperator=null;
		String log=null;
		int protocolNo=0;
		String accessListName = null;
		String tempAccessListName = null;
		// Starting at 0 and null makes the first entry print a header: no number from 1 to 199
		// equals 0, and equalsIgnoreCase with a null argument returns false.
		int tempAccessListNo = 0;
		int accessListSize = accessList.size();
		// An empty list still gets a header, chosen from the key's registered type because there
		// is no entry to read a name or number from.
		if(accessListSize == 0){
			// These comparisons are case-sensitive, so a type stored as "Extended" selects none of
			// the three headers.
			if(activeRouter.getApdAccessListKeys().get(key) != null && activeRouter.getApdAccessListKeys().get(key).equals("extended")){
				sb.append(" Extended IP access list "+key+"\n");
			}
			else if(activeRouter.getApdAccessListKeys().get(key) != null && activeRouter.getApdAccessListKeys().get(key).equals("standard")){
				sb.append(" Standard IP access list "+key+"\n");
			}else if(activeRouter.getApdAccessListKeys().get(key).equals("ipv6")){
				sb.append(" IPV6 IP access list "+key+"\n");
			}
		}
		String accessListType = null;
		for(int i=0;i < accessListSize; i++){
			Access_listVO accessListVO = (Access_listVO)accessList.get(i);
			// A null slot in the list is passed over without producing any output, not even a
			// newline.
			if(accessListVO != null){
				commandIndex = accessListVO.getMaCommandIndexNo();
				accessListNumber = accessListVO.getMaAccessListNumber();
				permission = accessListVO.getMstrPermission();
				source = accessListVO.getMstrSource();
				sourceWildCard = accessListVO.getMstrSourceWildCard();
				destination = accessListVO.getMstrDestination();
				destinationWildCard = accessListVO.getMstrDestinationWildCard();
				sourcePort_op = accessListVO.getMaSourcePort();
				destinationPort_op = accessListVO.getMaDestinationPort();
				tcp = accessListVO.getMaTcp();
				remarks = accessListVO.getMstrRemarks();
				text = accessListVO.getMstrText();
				sourceOperator = accessListVO.getMstrSourceOperator();
				destinationOperator = accessListVO.getMstrDestinationOperator();
				protocolNo = accessListVO.getMaProtocolNo();
				// Type and name are read from the entry itself, not from the router's key map, so
				// an entry's own fields decide its layout and header.
				accessListType = accessListVO.getMstrAccessListType();
				accessListName = accessListVO.getMstrAccessListName();

				if(accessListNumber >= 1 && accessListNumber <= 99){
					// A header is written only when the number differs from the previous entry's,
					// so consecutive entries with the same number share one header.
					if(accessListNumber != tempAccessListNo){
						sb.append(" Standard IP access list "+accessListNumber+"\n");
						tempAccessListNo = accessListNumber;
					}
					// A null permission skips the body, leaving only the newline appended at the
					// end of the entry.
					if(permission != null){
						sb.append("\t"+commandIndex);
						sb.append(" "+permission+" ");
						if(sourceWildCard != null){
							// A wildcard of all ones prints any and all zeros prints the bare
							// address; for a host entry only the wildcard field is printed,
							// without the word host.
							if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
								sb.append("any ");
							}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
								sb.append(source+" ");
							}
							else{
								if(source.equalsIgnoreCase("host")){
									sb.append(sourceWildCard);
								}else{
									sb.append(source+", wildcard bits "+sourceWildCard);
								}
							}
						}
						else{
							// With no wildcard, only a source of any is written; any other source
							// leaves the line holding just the index and permission.
							if(source.equalsIgnoreCase("any")){
								sb.append(source);
							}
						}
					}
				}else if(accessListNumber >=100 && accessListNumber <=199){
					if(accessListNumber != tempAccessListNo){
						sb.append(" Extended IP access list "+accessListNumber+"\n");
						tempAccessListNo = accessListNumber;
					}
					if(permission != null){
						sb.append("\t"+commandIndex+"  "+permission);
						// Without a protocol the line ends right after the permission.
						if(tcp != null){
							sb.append(" "+tcp);
							// Source and destination are each optional; a null one is simply left
							// out of the line.
							if(source != null){
								if(sourceWildCard != null){
									if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
										sb.append(" any");
									}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
										sb.append(" "+source);
									}else{
										sb.append(" "+source+" "+sourceWildCard);
									}
								}else{
									sb.append(" any");
								}
								// A port clause needs both an operator and a non-zero port. Ports
								// 20, 21, 23, 80 and 110 print as the keywords ftp-data, ftp,
								// telnet, www and pop3, and any other number prints as digits, so
								// "gt 1024" stays numeric.
								if(sourceOperator != null && sourcePort_op != 0){
									if(sourcePort_op == 20)
										sb.append(" "+sourceOperator+" "+"ftp-data");
									else if(sourcePort_op == 21)
										sb.append(" "+sourceOperator+" "+"ftp");
									else if(sourcePort_op == 23)
										sb.append(" "+sourceOperator+" "+"telnet");
									else if(sourcePort_op == 80)
										sb.append(" "+sourceOperator+" "+"www");
									else if(sourcePort_op == 110)
										sb.append(" "+sourceOperator+" "+"pop3");
									else
										sb.append(" "+sourceOperator+" "+sourcePort_op);
								}
							}
							// The destination half follows the same rules as the source half:
							// all-ones wildcard prints any, all-zeros prints the bare address, and
							// a missing wildcard prints any.
							if(destination!= null){
								if(destinationWildCard != null){
									if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("255.255.255.255")){
										sb.append(" any");
									}else if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("0.0.0.0")){
										sb.append(" "+destination+" ");
									}
									else{
										sb.append(" "+destination+" "+destinationWildCard);
									}
								}else{
									sb.append(" any");
								}
								// Same keyword table as the source port; a destination port of 0
								// writes no clause even when an operator is set.
								if(destinationOperator != null && destinationPort_op != 0){
									if(destinationPort_op == 20)
										sb.append(" "+destinationOperator+" "+"ftp-data");
									else if(destinationPort_op == 21)
										sb.append(" "+destinationOperator+" "+"ftp");
									else if(destinationPort_op == 23)
										sb.append(" "+destinationOperator+" "+"telnet");
									else if(destinationPort_op == 80)
										sb.append(" "+destinationOperator+" "+"www");
									else if(destinationPort_op == 110)
										sb.append(" "+destinationOperator+" "+"pop3");
									else
										sb.append(" "+destinationOperator+" "+destinationPort_op);
								}
							}
						}
					}
				}else {
					// Entries numbered outside 1 to 199 are told apart by their type string, and
					// their header carries the list name instead of a number.
					if(accessListType.equalsIgnoreCase("extended")){
						// A new header is printed whenever the name changes, ignoring case, so
						// "Web" and "WEB" share one header.
						if(!accessListName.equalsIgnoreCase(tempAccessListName)){
							sb.append(" Extended IP access list "+accessListName+"\n");
							tempAccessListName = accessListName;
						}
						if(permission != null){
							sb.append("\t"+commandIndex+"  "+permission);
							if(tcp != null){
								sb.append(" "+tcp);
								if(source != null){
									if(sourceWildCard != null){
										if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
											sb.append(" any");
										}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
											sb.append(" "+source);
										}else{
											sb.append(" "+source+" "+sourceWildCard);
										}
									}else{
										sb.append(" any");
									}
									// Here the operator test comes first and the port checks sit
									// inside, but a port of 0 still writes nothing, matching the
									// other branches.
									if(sourceOperator != null){
										if((sourcePort_op == 20 ) && (sourcePort_op != 0))
											sb.append(" "+sourceOperator+" "+"ftp-data");
										else if((sourcePort_op == 21)  && (sourcePort_op != 0))
											sb.append(" "+sourceOperator+" "+"ftp");
										else if((sourcePort_op == 23)  && (sourcePort_op != 0))
											sb.append(" "+sourceOperator+" "+"telnet");
										else if((sourcePort_op == 80)  && (sourcePort_op != 0))
											sb.append(" "+sourceOperator+" "+"www");
										else if((sourcePort_op == 110)  && (sourcePort_op != 0))
											sb.append(" "+sourceOperator+" "+"pop3");
										else if((sourcePort_op != 0))
											sb.append(" "+sourceOperator+" "+sourcePort_op);
									}
								}
								if(destination != null){
									if(destinationWildCard != null){
										if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("255.255.255.255")){
											sb.append(" any");
										}else if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("0.0.0.0")){
											sb.append(" "+destination+" ");
										}else{
											sb.append(" "+destination+ " "+destinationWildCard);
										}
									}
									else{
										sb.append(" any");
									}
									if((destinationOperator != null)  && (destinationPort_op != 0)){
										if(destinationPort_op == 20)
											sb.append(" "+destinationOperator+" "+"ftp-data");
										else if(destinationPort_op == 21)
											sb.append(" "+destinationOperator+" "+"ftp");
										else if(destinationPort_op == 23)
											sb.append(" "+destinationOperator+" "+"telnet");
										else if(destinationPort_op == 80)
											sb.append(" "+destinationOperator+" "+"www");
										else if(destinationPort_op == 110)
											sb.append(" "+destinationOperator+" "+"pop3");
										else
											sb.append(" "+destinationOperator+" "+destinationPort_op);
									}
								}
							}
						}
					}else if(accessListType.equalsIgnoreCase("Standard")){
						// The named standard layout matches the numbered one except that each
						// address part carries its own leading space and a missing wildcard prints
						// any whatever the source holds.
						if(!accessListName.equalsIgnoreCase(tempAccessListName)){
							sb.append(" Standard IP access list "+accessListName+"\n");
							tempAccessListName = accessListName;
						}
						if(permission != null){
							sb.append("\t"+commandIndex);
							sb.append(" "+permission+" ");
							if(sourceWildCard != null){
								if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
									sb.append(" any");
								}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
									sb.append(" "+source);
								}
								else{
									if(source.equalsIgnoreCase("host")){
										sb.append(" "+sourceWildCard);
									}else{
										sb.append(" "+source +", wildcard bits "+sourceWildCard);
									}
								}
							}
							else{
								sb.append(" any");
							}
						}
					}else if(accessListType.equalsIgnoreCase("ipv6")){
						// IPv6 entries carry no index at the front; instead the line ends with "
						// sequence N", which is appended only when a destination is present.
						if(!accessListName.equalsIgnoreCase(tempAccessListName)){
							sb.append(" Ipv6 IP access list "+accessListName+"\n");
							tempAccessListName = accessListName;
						}
						if(permission != null){
							// The line opens with a tab and a space where the other layouts place
							// the command index.
							sb.append("\t "+permission);
							if(tcp != null){
								sb.append(" "+tcp);
								if(source != null){
									if(sourceWildCard != null){
										if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
											sb.append(" any");
										}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
											sb.append(" "+source);
										}else{
											sb.append(" "+source+" "+sourceWildCard);
										}
									}else{
										sb.append(" any");
									}
									// The protocol, address and port rules here are the same as in
									// the extended layouts above.
									if(sourceOperator != null && sourcePort_op != 0){
										if(sourcePort_op == 20)
											sb.append(" "+sourceOperator+" "+"ftp-data");
										else if(sourcePort_op == 21)
											sb.append(" "+sourceOperator+" "+"ftp");
										else if(sourcePort_op == 23)
											sb.append(" "+sourceOperator+" "+"telnet");
										else if(sourcePort_op == 80)
											sb.append(" "+sourceOperator+" "+"www");
										else if(sourcePort_op == 110)
											sb.append(" "+sourceOperator+" "+"pop3");
										else
											sb.append(" "+sourceOperator+" "+sourcePort_op);
									}
								}
								if(destination!= null){
									if(destinationWildCard != null){
										if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("255.255.255.255")){
											sb.append(" any");
										}else if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("0.0.0.0")){
											sb.append(" "+destination+" ");
										}
										else{
											sb.append(" "+destination+" "+destinationWildCard);
										}
									}else{
										sb.append(" any");
									}
									if(destinationOperator != null && destinationPort_op != 0){
										if(destinationPort_op == 20)
											sb.append(" "+destinationOperator+" "+"ftp-data");
										else if(destinationPort_op == 21)
											sb.append(" "+destinationOperator+" "+"ftp");
										else if(destinationPort_op == 23)
											sb.append(" "+destinationOperator+" "+"telnet");
										else if(destinationPort_op == 80)
											sb.append(" "+destinationOperator+" "+"www");
										else if(destinationPort_op == 110)
											sb.append(" "+destinationOperator+" "+"pop3");
										else
											sb.append(" "+destinationOperator+" "+destinationPort_op);
									}
									sb.append(" sequence " + commandIndex);
								}
							}
						}
					}
				}
				// Every non-null entry ends its line here, whichever branch ran and even when that
				// branch wrote nothing.
				sb.append("\n");
			}
		}
	}


	/**
	 * Renders the single list stored under accessListKey in show layout and sends it straight to
	 * the CLI. Its per-entry logic follows showOrderAclAll, with two differences: the named
	 * standard branch writes an all-zeros address without a leading space, and entries typed ipv6
	 * outside 1 to 199 match no branch, so each leaves just a blank line.
	 */
	public void getOneAccessList(String accessListKey) {

		ArrayList accessList = null;
		int commandIndex =0;
		int accessListNumber=0;
		String permission=null;
		String source=null;
		String sourceWildCard=null;
		String destination=null;
		String destinationWildCard=null;
		int sourcePort_op=0;
		int destinationPort_op=0;
		String tcp=null;
		String remarks=null;
		String text=null;
		String sourceOperator=null;
		String destinationOperator=null;
		String log=null;
		int protocolNo=0;
		StringBuffer sb = new StringBuffer();
		String accessListName = null;
		String tempAccessListName = null;
		int tempAccessListNo = 0;
		String accessListType = null;
		int accessListSize = 0;
		int j=0;

		String key = null;
		key = accessListKey;
		// Lookup is by exact key string, so "10" and "010" are different lists.
		accessList = accessListMap.get(key);

		// A missing key skips straight to the output step with an empty buffer.
		if(accessList != null){
			accessListSize = accessList.size();
			// Sorting by command index before the walk makes entries print in index order even if
			// they were added out of order.
			getOrderofIndexACL(accessList);
			// As in showOrderAclAll, an empty list prints only a header chosen by its registered
			// type, compared case-sensitively.
			if(accessListSize == 0){
				if(activeRouter.getApdAccessListKeys().get(key) != null && activeRouter.getApdAccessListKeys().get(key).equals("extended")){
					sb.append(" Extended IP access list "+key+"\n");
				}
				else if(activeRouter.getApdAccessListKeys().get(key) != null && activeRouter.getApdAccessListKeys().get(key).equals("standard")){
					sb.append(" Standard IP access list "+key+"\n");
				}else if(activeRouter.getApdAccessListKeys().get(key).equals("ipv6")){
					sb.append(" IPV6 IP access list "+key+"\n");
				}
			}

			for(int i=0;i < accessListSize; i++){
				Access_listVO accessListVO = (Access_listVO)accessList.get(i);
				if(accessListVO != null){
					commandIndex = accessListVO.getMaCommandIndexNo();
					accessListNumber = accessListVO.getMaAccessListNumber();
					permission = accessListVO.getMstrPermission();
					source = accessListVO.getMstrSource();
					sourceWildCard = accessListVO.getMstrSourceWildCard();
					destination = accessListVO.getMstrDestination();
					destinationWildCard = accessListVO.getMstrDestinationWildCard();
					sourcePort_op = accessListVO.getMaSourcePort();
					destinationPort_op = accessListVO.getMaDestinationPort();
					tcp = accessListVO.getMaTcp();
					remarks = accessListVO.getMstrRemarks();
					text = accessListVO.getMstrText();
					sourceOperator = accessListVO.getMstrSourceOperator();
					destinationOperator = accessListVO.getMstrDestinationOperator();
					protocolNo = accessListVO.getMaProtocolNo();
					accessListType = accessListVO.getMstrAccessListType();
					accessListName = accessListVO.getMstrAccessListName();

					// Standard numbered layout, identical to showOrderAclAll: one header per
					// number change, then index, permission and source.
					if(accessListNumber >= 1 && accessListNumber <= 99){
						if(accessListNumber != tempAccessListNo){
							sb.append(" Standard IP access list "+accessListNumber+"\n");
							tempAccessListNo = accessListNumber;
						}
						if(permission != null){
							sb.append("\t"+commandIndex);
							sb.append(" "+permission+" ");
							if(sourceWildCard != null){
								if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
									sb.append("any ");
								}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
									sb.append(source+" ");
								}
								else{
									if(source.equalsIgnoreCase("host")){
										sb.append(sourceWildCard);
									}else{
										sb.append(source+", wildcard bits "+sourceWildCard);
									}
								}
							}
							else{
								if(source.equalsIgnoreCase("any")){
									sb.append(source);
								}
							}
						}
					}else if(accessListNumber >=100 && accessListNumber <=199){
						// Extended numbered layout, identical to showOrderAclAll, including the
						// protocol requirement and the port keyword table.
						if(accessListNumber != tempAccessListNo){
							sb.append(" Extended IP access list "+accessListNumber+"\n");
							tempAccessListNo = accessListNumber;
						}
						if(permission != null){
							sb.append("\t"+commandIndex+"  "+permission);
							if(tcp != null){
								sb.append(" "+tcp);
								if(source != null){
									if(sourceWildCard != null){
										if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
											sb.append(" any");
										}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
											sb.append(" "+source);
										}else{
											sb.append(" "+source+" "+sourceWildCard);
										}
									}else{
										sb.append(" any");
									}
									if(sourceOperator != null && sourcePort_op != 0){
										if(sourcePort_op == 20)
											sb.append(" "+sourceOperator+" "+"ftp-data");
										else if(sourcePort_op == 21)
											sb.append(" "+sourceOperator+" "+"ftp");
										else if(sourcePort_op == 23)
											sb.append(" "+sourceOperator+" "+"telnet");
										else if(sourcePort_op == 80)
											sb.append(" "+sourceOperator+" "+"www");
										else if(sourcePort_op == 110)
											sb.append(" "+sourceOperator+" "+"pop3");
										else
											sb.append(" "+sourceOperator+" "+sourcePort_op);
									}
								}
								if(destination!= null){
									if(destinationWildCard != null){
										if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("255.255.255.255")){
											sb.append(" any");
										}else if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("0.0.0.0")){
											sb.append(" "+destination+" ");
										}
										else{
											sb.append(" "+destination+" "+destinationWildCard);
										}
									}else{
										sb.append(" any");
									}
									if(destinationOperator != null && destinationPort_op != 0){
										if(destinationPort_op == 20)
											sb.append(" "+destinationOperator+" "+"ftp-data");
										else if(destinationPort_op == 21)
											sb.append(" "+destinationOperator+" "+"ftp");
										else if(destinationPort_op == 23)
											sb.append(" "+destinationOperator+" "+"telnet");
										else if(destinationPort_op == 80)
											sb.append(" "+destinationOperator+" "+"www");
										else if(destinationPort_op == 110)
											sb.append(" "+destinationOperator+" "+"pop3");
										else
											sb.append(" "+destinationOperator+" "+destinationPort_op);
									}
								}
							}
						}
					}else {
						// Named extended layout; the name drives the header and changes are
						// detected ignoring case.
						if(accessListType.equalsIgnoreCase("extended")){
							if(!accessListName.equalsIgnoreCase(tempAccessListName)){
								sb.append(" Extended IP access list "+accessListName+"\n");
								tempAccessListName = accessListName;
							}
							if(permission != null){
								sb.append("\t"+commandIndex+"  "+permission);
								if(tcp != null){
									sb.append(" "+tcp);
									if(source != null){
										if(sourceWildCard != null){
											if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
												sb.append(" any");
											}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
												sb.append(" "+source);
											}else{
												sb.append(" "+source+" "+sourceWildCard);
											}
										}else{
											sb.append(" any");
										}
										if(sourceOperator != null && sourcePort_op != 0){
											if(sourcePort_op == 20)
												sb.append(" "+sourceOperator+" "+"ftp-data");
											else if(sourcePort_op == 21)
												sb.append(" "+sourceOperator+" "+"ftp");
											else if(sourcePort_op == 23)
												sb.append(" "+sourceOperator+" "+"telnet");
											else if(sourcePort_op == 80)
												sb.append(" "+sourceOperator+" "+"www");
											else if(sourcePort_op == 110)
												sb.append(" "+sourceOperator+" "+"pop3");
											else
												sb.append(" "+sourceOperator+" "+sourcePort_op);
										}
									}
									if(destination != null){
										if(destinationWildCard != null){
											if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("255.255.255.255")){
												sb.append(" any");
											}else if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("0.0.0.0")){
												sb.append(" "+destination+" ");
											}else{
												sb.append(" "+destination+ " "+destinationWildCard);
											}
										}
										else{
											sb.append(" any");
										}
										if(destinationOperator != null && destinationPort_op != 0){
											if(destinationPort_op == 20)
												sb.append(" "+destinationOperator+" "+"ftp-data");
											else if(destinationPort_op == 21)
												sb.append(" "+destinationOperator+" "+"ftp");
											else if(destinationPort_op == 23)
												sb.append(" "+destinationOperator+" "+"telnet");
											else if(destinationPort_op == 80)
												sb.append(" "+destinationOperator+" "+"www");
											else if(destinationPort_op == 110)
												sb.append(" "+destinationOperator+" "+"pop3");
											else
												sb.append(" "+destinationOperator+" "+destinationPort_op);
										}
									}
								}
							}
						}else if(accessListType.equalsIgnoreCase("Standard")){
							// Named standard layout; the all-zeros case below appends the address
							// with no separating space, unlike the show-all version.
							if(!accessListName.equalsIgnoreCase(tempAccessListName)){
								sb.append(" Standard IP access list "+accessListName+"\n");
								tempAccessListName = accessListName;
							}
							if(permission != null){
								sb.append("\t"+commandIndex);
								sb.append(" "+permission+" ");
								if(sourceWildCard != null){
									if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
										sb.append(" any");
									}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
										sb.append(source);
									}
									else{
										if(source.equalsIgnoreCase("host")){
											sb.append(" "+sourceWildCard);
										}else{
											sb.append(" "+source +", wildcard bits "+sourceWildCard);
										}
									}
								}
								else{
									sb.append(" any");
								}
							}
						}
					}
					// The newline is appended for every non-null entry, including ipv6 ones that
					// wrote nothing.
					sb.append("\n");
				}
			}
		}
		// Output and prompt reset run whether or not the key was found.
		activeRouter.getCliDesign().createPrompt(sb.toString());
		CLIDesign.mstrPrompt = activeDevice.getHostname() + activeDevice.getPrompt();
	}

	/**
	 * Appends every standard-typed entry of every list in configuration form: a header per list
	 * name, then permission and source without the command index, or a remark line when permission
	 * is null. Each list is sorted first. Lists of other types contribute nothing, except that an
	 * empty list registered as standard, compared ignoring case, still gets its header.
	 */
	public void showNamedStdListForShRunning(StringBuffer sb){
		ArrayList accessList = null;
		int commandIndex =0;
		int accessListNumber=0;
		String permission=null;
		String source=null;
		String sourceWildCard=null;
		String destination=null;
		String destinationWildCard=null;
		int sourcePort_op=0;
		int destinationPort_op=0;
		String tcp=null;
		String remarks=null;
		String text=null;
		String sourceOperator=null;
		String destinationOperator=null;
		String log=null;
		int protocolNo=0;
		StringBuffer aclBuffer = new StringBuffer();
		String accessListName = null;
		String tempAccessListName = null;
		int tempAccessListNo = 0;
		String accessListType = null;
		int accessListSize = 0;
		int j=0;
		Iterator iterator = accessListMap.keySet().iterator();
		String key = null;
		while(iterator.hasNext()){
			key = iterator.next().toString();
			accessList = accessListMap.get(key);
			getOrderofIndexACL(accessList);
			accessListSize = accessList.size();
			// Empty lists take their header from the registered type because there is no entry
			// whose name could be printed.
			if(accessListSize == 0 && activeRouter.getApdAccessListKeys().get(key) != null && activeRouter.getApdAccessListKeys().get(key).toString().equalsIgnoreCase("standard")){
				sb.append(" Standard IP access list "+key+"\n");
			}
			for(int i=0;i < accessListSize; i++){
				Access_listVO accessListVO = (Access_listVO)accessList.get(i);
				commandIndex = accessListVO.getMaCommandIndexNo();
				accessListNumber = accessListVO.getMaAccessListNumber();
				permission = accessListVO.getMstrPermission();
				source = accessListVO.getMstrSource();
				sourceWildCard = accessListVO.getMstrSourceWildCard();
				destination = accessListVO.getMstrDestination();
				destinationWildCard = accessListVO.getMstrDestinationWildCard();
				sourcePort_op = accessListVO.getMaSourcePort();
				destinationPort_op = accessListVO.getMaDestinationPort();
				tcp = accessListVO.getMaTcp();
				remarks = accessListVO.getMstrRemarks();
				text = accessListVO.getMstrText();
				sourceOperator = accessListVO.getMstrSourceOperator();
				destinationOperator = accessListVO.getMstrDestinationOperator();
				protocolNo = accessListVO.getMaProtocolNo();
				accessListType = accessListVO.getMstrAccessListType();
				accessListName = accessListVO.getMstrAccessListName();

				// The type test skips entries of other types entirely, so they add no line and no
				// newline.
				if(accessListType != null && accessListType.equalsIgnoreCase("Standard")){

					// equalsIgnoreCase is called on the entry's name, so a standard entry is
					// expected to carry one; on the first entry tempAccessListName is null and the
					// header prints.
					if(!accessListName.equalsIgnoreCase(tempAccessListName)){
						sb.append(" Standard IP access list "+accessListName+"\n");
						tempAccessListName = accessListName;
					}
					if(permission != null){
						// Unlike the show layouts, no command index is written in the
						// configuration form.
						sb.append(" "+permission+" ");
						if(sourceWildCard != null){
							if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
								sb.append(" any");
							}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
								sb.append(source);
							}
							else{
								if(source.equalsIgnoreCase("host")){
									sb.append(" "+sourceWildCard);
								}else{
									sb.append(" "+source +", wildcard bits "+sourceWildCard);
								}
							}
						}
						else{
							sb.append(" any");
						}
					}
					else if(remarks != null){
						// A remark entry prints its remark and, if present, its text; remark "R"
						// with text "T" gives " R  T", with two spaces between.
						if(text != null){
							sb.append(" "+remarks+" ");
							sb.append(" "+ text);
						}
						else{
							sb.append(" "+remarks);
						}
					}
					// This newline belongs to the standard branch only, so entries of other types
					// leave the buffer untouched.
					sb.append("\n");
				}
			}
		}
	}



	/**
	 * Same walk as the standard version for entries typed extended: permission, protocol, source
	 * and destination with port clauses, without index, or a remark line when permission is null.
	 */
	public void showNamedExtListForShRunning(StringBuffer sb){
		ArrayList accessList = null;
		int commandIndex =0;
		int accessListNumber=0;
		String permission=null;
		String source=null;
		String sourceWildCard=null;
		String destination=null;
		String destinationWildCard=null;
		int sourcePort_op=0;
		int destinationPort_op=0;
		String tcp=null;
		String remarks=null;
		String text=null;
		String sourceOperator=null;
		String destinationOperator=null;
		String log=null;
		int protocolNo=0;
		StringBuffer aclBuffer = new StringBuffer();
		String accessListName = null;
		String tempAccessListName = null;
		int tempAccessListNo = 0;
		String accessListType = null;
		int accessListSize = 0;
		int j=0;
		Iterator iterator = accessListMap.keySet().iterator();
		String key = null;
		while(iterator.hasNext()){
			key = iterator.next().toString();
			accessList = accessListMap.get(key);
			getOrderofIndexACL(accessList);
			accessListSize = accessList.size();
			// Unlike the standard version, the empty-list test uses equals, so only a type stored
			// exactly as "extended" gets a header.
			if(accessListSize == 0 && activeRouter.getApdAccessListKeys().get(key) != null && activeRouter.getApdAccessListKeys().get(key).equals("extended")){
				sb.append(" Extended IP access list "+key+"\n");
			}
			for(int i=0;i < accessListSize; i++){
				Access_listVO accessListVO = (Access_listVO)accessList.get(i);
				commandIndex = accessListVO.getMaCommandIndexNo();
				accessListNumber = accessListVO.getMaAccessListNumber();
				permission = accessListVO.getMstrPermission();
				source = accessListVO.getMstrSource();
				sourceWildCard = accessListVO.getMstrSourceWildCard();
				destination = accessListVO.getMstrDestination();
				destinationWildCard = accessListVO.getMstrDestinationWildCard();
				sourcePort_op = accessListVO.getMaSourcePort();
				destinationPort_op = accessListVO.getMaDestinationPort();
				tcp = accessListVO.getMaTcp();
				remarks = accessListVO.getMstrRemarks();
				text = accessListVO.getMstrText();
				sourceOperator = accessListVO.getMstrSourceOperator();
				destinationOperator = accessListVO.getMstrDestinationOperator();
				protocolNo = accessListVO.getMaProtocolNo();
				accessListType = accessListVO.getMstrAccessListType();
				accessListName = accessListVO.getMstrAccessListName();

				// The entry's own type, compared ignoring case, selects it; the key's registered
				// type is used only for empty lists.
				if(accessListType != null && accessListType.equalsIgnoreCase("extended")){

					if(!accessListName.equalsIgnoreCase(tempAccessListName)){
						sb.append(" Extended IP access list "+accessListName+"\n");
						tempAccessListName = accessListName;
					}
					if(permission != null){
						sb.append(" "+permission);
						// Without a protocol the entry line ends after the permission, as in the
						// show layout.
						if(tcp != null){
							sb.append(" "+tcp);
							if(source != null){
								if(sourceWildCard != null){
									if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
										sb.append(" any");
									}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
										sb.append(" "+source);
									}else{
										sb.append(" "+source+" "+sourceWildCard);
									}
								}else{
									sb.append(" any");
								}
								if(sourceOperator != null && sourcePort_op != 0){
									if(sourcePort_op == 20)
										sb.append(" "+sourceOperator+" "+"ftp-data");
									else if(sourcePort_op == 21)
										sb.append(" "+sourceOperator+" "+"ftp");
									else if(sourcePort_op == 23)
										sb.append(" "+sourceOperator+" "+"telnet");
									else if(sourcePort_op == 80)
										sb.append(" "+sourceOperator+" "+"www");
									else if(sourcePort_op == 110)
										sb.append(" "+sourceOperator+" "+"pop3");
									else
										sb.append(" "+sourceOperator+" "+sourcePort_op);
								}
							}
							// Destination rules match the show layout: all-ones wildcard prints
							// any, all-zeros prints the bare address, a missing wildcard prints
							// any.
							if(destination != null){
								if(destinationWildCard != null){
									if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("255.255.255.255")){
										sb.append(" any");
									}else if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("0.0.0.0")){
										sb.append(" "+destination+" ");
									}else{
										sb.append(" "+destination+ " "+destinationWildCard);
									}
								}
								else{
									sb.append(" any");
								}
								if(destinationOperator != null && destinationPort_op != 0){
									if(destinationPort_op == 20)
										sb.append(" "+destinationOperator+" "+"ftp-data");
									else if(destinationPort_op == 21)
										sb.append(" "+destinationOperator+" "+"ftp");
									else if(destinationPort_op == 23)
										sb.append(" "+destinationOperator+" "+"telnet");
									else if(destinationPort_op == 80)
										sb.append(" "+destinationOperator+" "+"www");
									else if(destinationPort_op == 110)
										sb.append(" "+destinationOperator+" "+"pop3");
									else
										sb.append(" "+destinationOperator+" "+destinationPort_op);
								}
							}
						}
					}
					else if(remarks != null){
						// Remark lines have the same shape as in the standard version: remark,
						// then two spaces, then text when present.
						if(text != null){
							sb.append(" "+remarks+" ");
							sb.append(" "+ text);
						}
						else{
							sb.append(" "+remarks);
						}
					}
					sb.append("\n");
				}
			}
		}
	}

	/**
	 * IPv6 counterpart of the named walks. Unlike the ipv6 branch of showOrderAclAll it writes no
	 * sequence suffix, and an empty list gets its header only when registered exactly as ipv6.
	 */
	public void showNamedIpv6ListForShRunning(StringBuffer sb){
		ArrayList accessList = null;
		int commandIndex =0;
		int accessListNumber=0;
		String permission=null;
		String source=null;
		String sourceWildCard=null;
		String destination=null;
		String destinationWildCard=null;
		int sourcePort_op=0;
		int destinationPort_op=0;
		String tcp=null;
		String remarks=null;
		String text=null;
		String sourceOperator=null;
		String destinationOperator=null;
		String log=null;
		int protocolNo=0;
		StringBuffer aclBuffer = new StringBuffer();
		String accessListName = null;
		String tempAccessListName = null;
		int tempAccessListNo = 0;
		String accessListType = null;
		int accessListSize = 0;
		int j=0;
		Iterator iterator = accessListMap.keySet().iterator();
		String key = null;
		while(iterator.hasNext()){
			key = iterator.next().toString();
			accessList = accessListMap.get(key);
			getOrderofIndexACL(accessList);
			accessListSize = accessList.size();
			// Case-sensitive, so an empty list registered as "IPV6" prints no header here, though
			// getIPv6NamedOrderoACL would still select it.
			if(accessListSize == 0 && activeRouter.getApdAccessListKeys().get(key) != null && activeRouter.getApdAccessListKeys().get(key).equals("ipv6")){
				sb.append(" IPV6 IP access list "+key+"\n");
			}
			for(int i=0;i < accessListSize; i++){
				Access_listVO accessListVO = (Access_listVO)accessList.get(i);
				commandIndex = accessListVO.getMaCommandIndexNo();
				accessListNumber = accessListVO.getMaAccessListNumber();
				permission = accessListVO.getMstrPermission();
				source = accessListVO.getMstrSource();
				sourceWildCard = accessListVO.getMstrSourceWildCard();
				destination = accessListVO.getMstrDestination();
				destinationWildCard = accessListVO.getMstrDestinationWildCard();
				sourcePort_op = accessListVO.getMaSourcePort();
				destinationPort_op = accessListVO.getMaDestinationPort();
				tcp = accessListVO.getMaTcp();
				remarks = accessListVO.getMstrRemarks();
				text = accessListVO.getMstrText();
				sourceOperator = accessListVO.getMstrSourceOperator();
				destinationOperator = accessListVO.getMstrDestinationOperator();
				protocolNo = accessListVO.getMaProtocolNo();
				accessListType = accessListVO.getMstrAccessListType();
				accessListName = accessListVO.getMstrAccessListName();

				// Entries are chosen by their own type field ignoring case, so "IPv6" and "ipv6"
				// entries both print.
				if(accessListType != null && accessListType.equalsIgnoreCase("ipv6")){

					if(!accessListName.equalsIgnoreCase(tempAccessListName)){
						sb.append(" IPV6 IP access list "+accessListName+"\n");
						tempAccessListName = accessListName;
					}
					if(permission != null){
						sb.append(" "+permission);
						if(tcp != null){
							sb.append(" "+tcp);
							if(source != null){
								if(sourceWildCard != null){
									if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
										sb.append(" any");
									}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
										sb.append(" "+source);
									}else{
										sb.append(" "+source+" "+sourceWildCard);
									}
								}else{
									sb.append(" any");
								}
								// Port clauses need an operator and a non-zero port, using the
								// same keyword table as every other layout.
								if(sourceOperator != null && sourcePort_op != 0){
									if(sourcePort_op == 20)
										sb.append(" "+sourceOperator+" "+"ftp-data");
									else if(sourcePort_op == 21)
										sb.append(" "+sourceOperator+" "+"ftp");
									else if(sourcePort_op == 23)
										sb.append(" "+sourceOperator+" "+"telnet");
									else if(sourcePort_op == 80)
										sb.append(" "+sourceOperator+" "+"www");
									else if(sourcePort_op == 110)
										sb.append(" "+sourceOperator+" "+"pop3");
									else
										sb.append(" "+sourceOperator+" "+sourcePort_op);
								}
							}
							if(destination != null){
								if(destinationWildCard != null){
									if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("255.255.255.255")){
										sb.append(" any");
									}else if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("0.0.0.0")){
										sb.append(" "+destination+" ");
									}else{
										sb.append(" "+destination+ " "+destinationWildCard);
									}
								}
								else{
									sb.append(" any");
								}
								if(destinationOperator != null && destinationPort_op != 0){
									if(destinationPort_op == 20)
										sb.append(" "+destinationOperator+" "+"ftp-data");
									else if(destinationPort_op == 21)
										sb.append(" "+destinationOperator+" "+"ftp");
									else if(destinationPort_op == 23)
										sb.append(" "+destinationOperator+" "+"telnet");
									else if(destinationPort_op == 80)
										sb.append(" "+destinationOperator+" "+"www");
									else if(destinationPort_op == 110)
										sb.append(" "+destinationOperator+" "+"pop3");
									else
										sb.append(" "+destinationOperator+" "+destinationPort_op);
								}
							}
						}
					}
					else if(remarks != null){
						// Remark text follows the remark after two spaces; without text only the
						// remark is written.
						if(text != null){
							sb.append(" "+remarks+" ");
							sb.append(" "+ text);
						}
						else{
							sb.append(" "+remarks);
						}
					}
					sb.append("\n");
				}
			}
		}
	}

	public void showStdNummberedListForShRunning(StringBuffer sb){
		ArrayList accessList = null;
		int commandIndex =0;
		int accessListNumber=0;
		String permission=null;
		String source=null;
		String sourceWildCard=null;
		String destination=null;
		String destinationWildCard=null;
		int sourcePort_op=0;
		int destinationPort_op=0;
		String tcp=null;
		String remarks=null;
		String text=null;
		String sourceOperator=null;
		String destinationOperator=null;
		String log=null;
		int protocolNo=0;
		StringBuffer aclBuffer = new StringBuffer();
		String accessListName = null;
		String tempAccessListName = null;
		int tempAccessListNo = 0;
		String accessListType = null;
		int accessListSize = 0;
		int j=0;
		Iterator iterator = accessListMap.keySet().iterator();
		String key = null;
		while(iterator.hasNext()){
			key = iterator.next().toString();
			accessList = accessListMap.get(key);
			getOrderofIndexACL(accessList);
			accessListSize = accessList.size();
			// There is no empty-list check here, so an empty numbered list writes nothing at all.
			for(int i=0;i < accessListSize; i++){
				Access_listVO accessListVO = (Access_listVO)accessList.get(i);
				commandIndex = accessListVO.getMaCommandIndexNo();
				accessListNumber = accessListVO.getMaAccessListNumber();
				permission = accessListVO.getMstrPermission();
				source = accessListVO.getMstrSource();
				sourceWildCard = accessListVO.getMstrSourceWildCard();
				destination = accessListVO.getMstrDestination();
				destinationWildCard = accessListVO.getMstrDestinationWildCard();
				sourcePort_op = accessListVO.getMaSourcePort();
				destinationPort_op = accessListVO.getMaDestinationPort();
				tcp = accessListVO.getMaTcp();
				remarks = accessListVO.getMstrRemarks();
				text = accessListVO.getMstrText();
				sourceOperator = accessListVO.getMstrSourceOperator();
				destinationOperator = accessListVO.getMstrDestinationOperator();
				protocolNo = accessListVO.getMaProtocolNo();
				accessListType = accessListVO.getMstrAccessListType();
				accessListName = accessListVO.getMstrAccessListName();

				// The entry's own number selects it, so entries 100 and above in any list are
				// skipped by this method.
				if(accessListNumber >= 1 && accessListNumber <= 99){
					if(accessListNumber != tempAccessListNo){
						tempAccessListNo = accessListNumber;
					}

					activeRouter.getApdAccessListRemarks().containsKey(String.valueOf(accessListNumber));
					// The prefix is written before the permission test, so an entry with neither
					// permission nor remark still yields a line holding just the list number.
					sb.append("access-list "+accessListNumber+" ");
					if(permission != null){
						sb.append(permission+" ");
						// Same address rules as the show layout: all ones prints any, all zeros
						// prints the bare address, and a host entry prints only its wildcard
						// field.
						if(sourceWildCard != null){
							if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
								sb.append("any ");
							}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
								sb.append(source+" ");
							}
							else{
								if(source.equalsIgnoreCase("host")){
									sb.append(sourceWildCard);
								}else{
									sb.append(source+" "+sourceWildCard);
								}
							}
						}
						else{
							if(source.equalsIgnoreCase("any")){
								sb.append(source);
							}
						}
					}
					else if(remarks != null){
						// A remark line reads "access-list 10  R  T" for remark "R" and text "T".
						if(text != null){
							sb.append(" "+remarks+" ");
							sb.append(" "+ text);
						}
						else{
							sb.append(" "+remarks);
						}
					}
					sb.append("\n");
				}

				// drop the last line when it repeats the line before it
				if(sb.toString().split("\n")[sb.toString().split("\n").length-1].equals(sb.toString().split("\n")[sb.toString().split("\n").length-2])){
					sb.replace(
							sb.lastIndexOf(sb.toString().split("\n")[sb.toString().split("\n").length-1]),
							sb.length(), "");
				}
			}
		}
	}

	/**
	 * Extended counterpart: entries numbered 100 to 199 become access-list commands with
	 * permission, protocol, addresses and port clauses. Because the permission carries its own
	 * leading space, a line reads "access-list 101  permit tcp any any eq www". No duplicate-line
	 * removal runs in this method.
	 */
	public void showExtNummberedListForShRunning(StringBuffer sb){
		ArrayList accessList = null;
		int commandIndex =0;
		int accessListNumber=0;
		String permission=null;
		String source=null;
		String sourceWildCard=null;
		String destination=null;
		String destinationWildCard=null;
		int sourcePort_op=0;
		int destinationPort_op=0;
		String tcp=null;
		String remarks=null;
		String text=null;
		String sourceOperator=null;
		String destinationOperator=null;
		String log=null;
		int protocolNo=0;
		StringBuffer aclBuffer = new StringBuffer();
		String accessListName = null;
		String tempAccessListName = null;
		int tempAccessListNo = 0;
		String accessListType = null;
		int accessListSize = 0;
		int j=0;
		Iterator iterator = accessListMap.keySet().iterator();
		String key = null;
		while(iterator.hasNext()){
			key = iterator.next().toString();
			accessList = accessListMap.get(key);
			getOrderofIndexACL(accessList);
			accessListSize = accessList.size();
			for(int i=0;i < accessListSize; i++){
				Access_listVO accessListVO = (Access_listVO)accessList.get(i);
				commandIndex = accessListVO.getMaCommandIndexNo();
				accessListNumber = accessListVO.getMaAccessListNumber();
				permission = accessListVO.getMstrPermission();
				source = accessListVO.getMstrSource();
				sourceWildCard = accessListVO.getMstrSourceWildCard();
				destination = accessListVO.getMstrDestination();
				destinationWildCard = accessListVO.getMstrDestinationWildCard();
				sourcePort_op = accessListVO.getMaSourcePort();
				destinationPort_op = accessListVO.getMaDestinationPort();
				tcp = accessListVO.getMaTcp();
				remarks = accessListVO.getMstrRemarks();
				text = accessListVO.getMstrText();
				sourceOperator = accessListVO.getMstrSourceOperator();
				destinationOperator = accessListVO.getMstrDestinationOperator();
				protocolNo = accessListVO.getMaProtocolNo();
				accessListType = accessListVO.getMstrAccessListType();
				accessListName = accessListVO.getMstrAccessListName();

				// The entry's own number selects it; named lists, whose numbers fall outside this
				// range, are left to the named methods.
				if(accessListNumber >=100 && accessListNumber <=199){
					if(accessListNumber != tempAccessListNo){
						tempAccessListNo = accessListNumber;
					}

					activeRouter.getApdAccessListRemarks().containsKey(String.valueOf(accessListNumber));
					sb.append("access-list "+accessListNumber+" ");
					if(permission != null){
						sb.append(" "+permission);
						if(tcp != null){
							sb.append(" "+tcp);
							if(source != null){
								if(sourceWildCard != null){
									if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("255.255.255.255")){
										sb.append(" any");
									}else if(!source.equalsIgnoreCase("host") && sourceWildCard.trim().equalsIgnoreCase("0.0.0.0")){
										sb.append(" "+source);
									}else{
										sb.append(" "+source+" "+sourceWildCard);
									}
								}else{
									sb.append(" any");
								}
								// Port keywords here match the show layout: 20, 21, 23, 80 and 110
								// become names, others stay numeric.
								if(sourceOperator != null && sourcePort_op != 0){
									if(sourcePort_op == 20)
										sb.append(" "+sourceOperator+" "+"ftp-data");
									else if(sourcePort_op == 21)
										sb.append(" "+sourceOperator+" "+"ftp");
									else if(sourcePort_op == 23)
										sb.append(" "+sourceOperator+" "+"telnet");
									else if(sourcePort_op == 80)
										sb.append(" "+sourceOperator+" "+"www");
									else if(sourcePort_op == 110)
										sb.append(" "+sourceOperator+" "+"pop3");
									else
										sb.append(" "+sourceOperator+" "+sourcePort_op);
								}
							}
							if(destination != null){
								if(destinationWildCard != null){
									if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("255.255.255.255")){
										sb.append(" any");
									}else if(!destination.equalsIgnoreCase("host") && destinationWildCard.trim().equalsIgnoreCase("0.0.0.0")){
										sb.append(" "+destination+" ");
									}else{
										sb.append(" "+destination+ " "+destinationWildCard);
									}
								}
								else{
									sb.append(" any");
								}
								if(destinationOperator != null && destinationPort_op != 0){
									if(destinationPort_op == 20)
										sb.append(" "+destinationOperator+" "+"ftp-data");
									else if(destinationPort_op == 21)
										sb.append(" "+destinationOperator+" "+"ftp");
									else if(destinationPort_op == 23)
										sb.append(" "+destinationOperator+" "+"telnet");
									else if(destinationPort_op == 80)
										sb.append(" "+destinationOperator+" "+"www");
									else if(destinationPort_op == 110)
										sb.append(" "+destinationOperator+" "+"pop3");
									else
										sb.append(" "+destinationOperator+" "+destinationPort_op);
								}
							}
						}
					}
					else if(remarks != null){
						// Remark entries keep the "access-list N" prefix followed by the remark
						// and optional text.
						if(text != null){
							sb.append(" "+remarks+" ");
							sb.append(" "+ text);
						}
						else{
							sb.append(" "+remarks);
						}
					}
					// Each selected entry ends with a newline even when neither permission nor
					// remark wrote anything after the prefix.
					sb.append("\n");
				}
			}
		}
	}

	/**
	 * Checks a list name against the requested type and returns the name to use, or null when it
	 * does not fit. Standard accepts 1 to 99 and extended 100 to 199; "150" given as standard
	 * parses, fails the range, falls out of the try and reaches the final return null. Any
	 * non-numeric name is accepted for either type. Other types return null.
	 */
	public String getValidateACLName(String aclName, String aclType){

		if(aclType.equalsIgnoreCase("standard")){
				try{
					// A name such as "BLOCK" throws NumberFormatException here, which routes it
					// into the catch where it is accepted after logging.
					Integer stdACL = new Integer(aclName);
					 if(stdACL.intValue()> 0 && stdACL.intValue() <= 99)
						 return aclName;
				}
				catch(Exception e){
					LOGGER.severe(e+e.getMessage());
					// A name longer than 64 characters is cut with substring(0, 65), keeping its
					// first 65 characters, so a 70-character name comes back 65 long.
					if(aclName.length() >64){
						aclName = aclName.substring(0, 65);
						return aclName;
					}
					else
						return aclName;
				}
			}
		else if(aclType.equalsIgnoreCase("extended")){
				// Same pattern as the standard case with the range 100 to 199; "50" given as
				// extended ends in null.
				try{
					Integer stdACL = new Integer(aclName);
					if(stdACL.intValue() >= 100 && stdACL.intValue() <= 199)
						return aclName;
				}
				catch(Exception e){
					LOGGER.severe(e+e.getMessage());
					if(aclName.length() >64){
						aclName = aclName.substring(0, 65);
						return aclName;
					}
					else
						return aclName;
				}
			}
		else if(aclType.equalsIgnoreCase("ipv6")){
			// An IPv6 name must start with a letter and hold only letters and digits, so "v6acl"
			// passes while "6acl" and "my-acl" give null.
			if(aclName.matches("^[a-zA-Z][a-zA-Z0-9]*$"))
				return aclName;
			else
				return null;
		}
		else
			return null;
		// Reached when a numeric name lies outside its type's range.
		return null;
	  }
	
	/**
	 * Collects the keys typed ipv6 that parse to 1 to 99, the same numeric range used for standard lists.
	 * Non-numeric keys are logged and skipped. Every list is reordered along the way.
	 */
	private void getIPv6NumberOrderoACL(StringBuffer sb) {
		ArrayList accessList = null;
		Iterator iterator = accessListMap.keySet().iterator();
		String key = null;
		Integer aclkey = null;
		// A HashMap, so the selected lists print in its iteration order rather than by number.
		Map<String, ArrayList> aclList = new HashMap<String, ArrayList>();
		ArrayList aclkeyList = new ArrayList();
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			accessList = accessListMap.get(key);
			getOrderofIndexACL(accessList);
			try {
				aclkey = new Integer(key);
				// String.valueOf turns a missing type into the text "null", so a key absent from
				// the type map fails the ipv6 test instead of throwing.
				if (aclkey.intValue() >= 1 && aclkey.intValue() <= 99
						&& "ipv6".equalsIgnoreCase(String.valueOf(activeRouter.getApdAccessListKeys().get(key)))) {
					aclList.put(key, accessList);
				}
			} catch (Exception e) {
				LOGGER.severe(e + e.getMessage());
			}
		}
		// Each selected list gets its header and entries from showOrderAclAll, where entries
		// numbered 1 to 99 take the standard layout.
		for (String keyAcl : aclList.keySet()) {
			accessList = aclList.get(keyAcl);
			showOrderAclAll(accessList, keyAcl, sb);
		}
	}
	
	/**
	 * Collects every key registered as ipv6 in any letter case and renders them in string order;
	 * numeric ipv6 keys from 1 to 99 match here as well as in the numbered pass.
	 */
	private void getIPv6NamedOrderoACL(StringBuffer sb) {
		ArrayList accessList = null;
		Iterator iterator = accessListMap.keySet().iterator();
		String key = null;
		Object type = null;
		Map<String, ArrayList> aclList = new TreeMap<String, ArrayList>();
		while (iterator.hasNext()) {
			key = iterator.next().toString();
			type = activeRouter.getApdAccessListKeys().get(key);
			// Only lists that pass this type test are sorted here, unlike the numbered pass, which
			// sorts every list.
			if (type != null && type.toString().equalsIgnoreCase("IPV6")) {
				accessList = accessListMap.get(key);
				getOrderofIndexACL(accessList);
				aclList.put(key, accessList);
			}
		}
		for (String aclKey : aclList.keySet()) {
			accessList = aclList.get(aclKey);
			showOrderAclAll(accessList, aclKey, sb);
		}
	}
	
}
