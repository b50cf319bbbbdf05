/*
 * Builds the text a simulated router prints for a "show vlans" command, from the sub-interfaces
 * that have 802.1Q encapsulation set. The constructor runs validate(), which first calls
 * showAllVlans() to fill parallel lists of VLAN ids, sub-interface names and addresses, and then
 * formats them. The lists are split by VLAN id: the first sub-interface seen for an id goes into
 * the lists ending in "1", and later ones into the unsuffixed lists. Matched ids print as one
 * block naming every sub-interface of that VLAN, and the leftover first occurrences print as
 * single-interface blocks. A separate buffer holds the default VLAN 1 block, which is printed
 * ahead of the rest.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.CommonUtils;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Router;

import utility.TabUtils;

/**
 * Each instance handles one command: the lists and buffers are filled once by the constructor and
 * never reset.
 */
public class Vlans extends AncestorCommand implements Serializable{

	private static final Logger LOGGER = Logger.getLogger(Vlans.class.getName());
	//Constructor
	public Vlans(Device activeDevice){
		// Field initializers run after super() and before the rest of this body, so every list
		// below is ready when validate() runs.
		super();
		mudActiveDevice = activeDevice;
		// Building the object performs the command, so callers only need the constructor.
		validate();
	}

	/**
	 * A set, so a main interface with several VLAN sub-interfaces is listed once.
	 */
	Set<String>           listInterface                = new HashSet<String>(); // This is to store the main interfaces that have vlans configured
	/**
	 * Holds sub-interfaces whose VLAN id was already seen; index-aligned with listvlanId and
	 * listsubIpAddress.
	 */
	List<String>          subInterface                 = new ArrayList<String>(); // This is to store subinterfaces configured
	/**
	 * Holds the first sub-interface seen for each VLAN id; index-aligned with listvlanId1 and
	 * listsubIpAddress1.
	 */
	List<String>          subInterface1                = new ArrayList<String>(); // This is to store subinterfaces configured
	Set<String>           listIpAddress                = new HashSet<String>(); // This is to store ipAddress of the main interfaces
	List<String>          listsubIpAddress             = new ArrayList<String>(); // This is to store ipAddress of subinterfaces configured
	List<String>          listsubIpAddress1            = new ArrayList<String>(); // This is to store ipAddress of subinterfaces configured
	/**
	 * Ids of the repeated sub-interfaces in subInterface, so a value can appear more than once.
	 */
	List<Integer>         listvlanId                   = new ArrayList<Integer>(); // To store ID of vLans configured
	/**
	 * Ids of the first occurrences, so each id appears at most once because showAllVlans routes by
	 * the set field.
	 */
	List<Integer>         listvlanId1                  = new ArrayList<Integer>(); // To store ID of vLans configured
	/**
	 * Holds at most one name, the last sub-interface found with a native setting, because
	 * showAllVlans clears it before each add.
	 */
	List<String>          nativeInterface              = new ArrayList<String>(); // To store native interface information
	//ArrayLists to store column details
	ArrayList<String>     areaCol1                    = new ArrayList<>();
	ArrayList<String>     areaCol2                    = new ArrayList<>();
	ArrayList<String>     areaCol3                    = new ArrayList<>();
	ArrayList<String>     areaCol4                    = new ArrayList<>();
	ArrayList<String>     areaCol5                    = new ArrayList<>();
	ArrayList<String>     areaCol6                    = new ArrayList<>();
	ArrayList<String>     areaCol7                    = new ArrayList<>();
	ArrayList<String>     areaCol8                    = new ArrayList<>();
	ArrayList<String>     areaCol9                    = new ArrayList<>();
	ArrayList<String>     areaCol10                   = new ArrayList<>();
	ArrayList<String>     areaCol11                   = new ArrayList<>();
	ArrayList<String>     areaCol12                   = new ArrayList<>();
	ArrayList<String>     areaCol13                   = new ArrayList<>();
	ArrayList<String>     areaCol14                   = new ArrayList<>();
	ArrayList<String>     areaCol15                   = new ArrayList<>();
	ArrayList<String>     areaCol16                   = new ArrayList<>();
	/**
	 * Set once a matched block is written, so later unmatched blocks begin with a blank line.
	 */
	boolean               isFirst                     =false;
	/**
	 * Collects main interfaces to print as native; drained by Iterator.remove() after each block
	 * so entries do not carry into the next VLAN.
	 */
	HashSet               nativeSet                   = new HashSet();

	/**
	 * True once any sub-interface has a native setting; selects which form of the VLAN 1 block is
	 * built.
	 */
	private boolean       isNatice                        = false;
	/**
	 * VLAN ids seen so far; add() returning false is how showAllVlans detects a repeated id.
	 */
	HashSet               set                             = new HashSet();
	HashMap<List<String>,List<Integer>> map               = new HashMap<>();
	HashMap<String,Integer> map1                         = new HashMap<>();
	HashMap<String,Integer> map2                         = new HashMap<>();
	
	private boolean       isvlanConfigured                 = false;
	/**
	 * Body of the output: all configured VLAN blocks, or the no-VLAN message.
	 */
	private StringBuffer 	buffer						 = new StringBuffer();
	/**
	 * VLAN 1 block, handed to the prompt before buffer so it prints first.
	 */
	private StringBuffer 	buffer2						 = new StringBuffer();

	/**
	 * Validates the vlans commands.
	 */
	public void validate() {
		// The command must have exactly three tokens with "vlans" third; any other device type or
		// command produces no output.
		String[] command = mudActiveDevice.getCommand();
		Router activeRouter = null;
		int size = command.length;
		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router)mudActiveDevice;

			if("vlans".equalsIgnoreCase(command[2]) && size == 3){
				showAllVlans(activeRouter);
				// showAllVlans sets this flag only when at least one sub-interface has
				// encapsulation set.
				if(isvlanConfigured != true){
					buffer.append("No Virtual LANs configured.\n");
				}
				else{
					// The three "1" lists are appended together, so their bounds are equal and the
					// loop visits each first occurrence.
					for(int j=0;j<listvlanId1.size()&&j<subInterface1.size()&&j<listsubIpAddress1.size();j++ ){

						for(int i=0;i<listvlanId.size()&&i<subInterface.size()&&i<listsubIpAddress.size();i++){
							if(listvlanId.size()==0||listvlanId1.size()==0){
							}
							else{
								// Integer values are compared by value with equals().
								if(listvlanId.get(i).equals(listvlanId1.get(j))){
									// Marks that a block was written, so the first block of the
									// following loop gets a separating blank line.
									isFirst=true;

									buffer.append("\n");
									buffer.append(("Virtual LAN ID:    " +listvlanId.get(i)+" "+"IEEE 802.1Q Encapsulation"));
									buffer.append("\n");
									buffer.append("\n");
									buffer.append("  vLAN Trunk Interfaces:   ");
									int m =0;
									// Lists every repeated sub-interface carrying this VLAN id,
									// then the first occurrence on the line after.
									for(m = 0; m< listvlanId.size() && m<subInterface.size(); m++){
										if(listvlanId.get(i).equals(listvlanId.get(m))){
											buffer.append(subInterface.get(m) + "\n");
										}
									}
									buffer.append(subInterface1.get(j));
									buffer.append("\n");
									if(isNatice){
										String interfaceNative="";

										buffer.append("\n");
										int l =0;
										// Matches when the first occurrence, or the first entry of
										// subInterface (l stays 0), is the recorded native
										// sub-interface; a match adds every main interface to
										// nativeSet.
										for(int p = 0; p < nativeInterface.size() && l<subInterface.size(); p++){
											if(subInterface1.get(j).equalsIgnoreCase(nativeInterface.get(p)) || 
													subInterface.get(l).equalsIgnoreCase(nativeInterface.get(p))){
												Iterator<String> it = listInterface.iterator();
												while(it.hasNext()){
													interfaceNative =  it.next();
													nativeSet.add(interfaceNative);
												}
											}
										}

										//Iterate the set and print the native ports
										Iterator<String> itNative=  nativeSet.iterator();
										// The header line is written once per native interface,
										// before each one.
										while(itNative.hasNext()){
											buffer.append("This is configured as native vlan for the following interface(s):\n");
											buffer.append(itNative.next()+ "             " + "Native-vlan Tx-type:Untagged\n");
											itNative.remove();
										}
									}
									buffer.append("\n");
									// Headers for both tables are added once per matched block;
									// the two tables are printed separately below.
									areaCol9.add("  Protocols Configured:");
									areaCol10.add("Address:");
									areaCol11.add("Received:");
									areaCol12.add("Transmitted:");
									areaCol13.add("Protocols Configured:");
									areaCol14.add("Address:");
									areaCol15.add("Received:");
									areaCol16.add("Transmitted:");
									// Each repeated sub-interface of this VLAN gets its own IP and
									// other rows; since the columns are cleared after printing,
									// the header row appears only with the first one.
									for(int n=0;n<listvlanId.size()&&n<subInterface.size()&&n<listsubIpAddress.size();n++){
										if(listvlanId.get(i).equals(listvlanId.get(n))&&listsubIpAddress.get(n)!=""){
											areaCol9.add("   IP");
											areaCol10.add(listsubIpAddress.get(n));
											areaCol11.add("0");
											areaCol12.add("0");

											areaCol9.add("   other");
											areaCol10.add("");
											areaCol11.add("0");
											areaCol12.add("0");

											TabUtils.addWhiteSpaces(areaCol9);
											TabUtils.addWhiteSpaces(areaCol10);
											TabUtils.addWhiteSpaces(areaCol11);
											TabUtils.addWhiteSpaces(areaCol12);

											// Output
											for (int iCnt = 0; iCnt < areaCol11.size(); iCnt++) {
												buffer.append(areaCol9.get(iCnt) + "\t");
												buffer.append(areaCol10.get(iCnt) + "\t");
												buffer.append(areaCol11.get(iCnt) + "\t");
												buffer.append(areaCol12.get(iCnt) + "\n");
											}
											areaCol9.clear();
											areaCol10.clear();
											areaCol11.clear();
											areaCol12.clear();

										}
									}

									// Table for the first occurrence; its header is printed only
									// when this branch runs.
									if(listsubIpAddress1.get(j) != ""){
										areaCol13.add("   IP");
										areaCol14.add(listsubIpAddress1.get(j));
										areaCol15.add("0");
										areaCol16.add("0");

										areaCol13.add("   other");
										areaCol14.add("");
										areaCol15.add("0");
										areaCol16.add("0");

										TabUtils.addWhiteSpaces(areaCol13);
										TabUtils.addWhiteSpaces(areaCol14);
										TabUtils.addWhiteSpaces(areaCol15);
										TabUtils.addWhiteSpaces(areaCol16);

										// Output
										for (int iCnt = 0; iCnt < areaCol15.size(); iCnt++) {
											buffer.append(areaCol13.get(iCnt) + "\t");
											buffer.append(areaCol14.get(iCnt) + "\t");
											buffer.append(areaCol15.get(iCnt) + "\t");
											buffer.append(areaCol16.get(iCnt) + "\n");
										}
										areaCol13.clear();
										areaCol14.clear();
										areaCol15.clear();
										areaCol16.clear();
									}
									// The Integer and String arguments select remove(Object),
									// deleting the first equal element, so this VLAN leaves the
									// "1" lists and the next loop does not print it again.
									listvlanId1.remove(listvlanId1.get(j));
									subInterface1.remove(subInterface1.get(j));
									listsubIpAddress1.remove(listsubIpAddress1.get(j));
									// Stops the inner search so each first occurrence is matched
									// and printed at most once.
									break;
								}
							}
						}

					}

					// Prints the first occurrences still left, mainly VLANs with a single
					// sub-interface. Example: A.10 and B.10 share id 10 and A.20 has id 20; the
					// loop above prints VLAN 10 with B.10 then A.10 and removes 10, so here only
					// VLAN 20 remains.
					for(int k=0;k<listvlanId1.size()&&k<subInterface1.size()&&k<listsubIpAddress1.size();k++ ){

						// No leading blank line before the very first block of the output.
						if(isFirst||k>0){
							buffer.append("\n");

						}
						buffer.append(("Virtual LAN ID:    " +listvlanId1.get(k)+" "+"IEEE 802.1Q Encapsulation"));
						buffer.append("\n");
						buffer.append("\n");
						buffer.append(("  vLAN Trunk Interfaces:   " +subInterface1.get(k)+" "));
						buffer.append("\n");
						if(isNatice){
							String interfaceNative="";
							for(int p = 0; p < nativeInterface.size(); p++){
								// The header line is written once for each native entry equal to
								// this sub-interface, and all main interfaces are then queued for
								// printing.
								if(subInterface1.get(k).equalsIgnoreCase(nativeInterface.get(p))){
									buffer.append("This is configured as native vlan for the following interface(s):\n");
									Iterator<String> it = listInterface.iterator();
									while(it.hasNext()){
										interfaceNative =  it.next();
										nativeSet.add(interfaceNative);
									}
								}
							}
							//Iterate the set and print the native ports
							Iterator<String> itNative=  nativeSet.iterator();
							buffer.append("\n");
							while(itNative.hasNext()){
								buffer.append(itNative.next()+ "             " + "Native-vlan Tx-type:Untagged\n");
								itNative.remove();
							}
							buffer.append("\n");
						}

						// The header row is always printed; the IP and other rows are added only
						// when the branch below runs.
						areaCol5.add("  Protocols Configured:");
						areaCol6.add("Address:");
						areaCol7.add("Received:");
						areaCol8.add("Transmitted:");

						if(listsubIpAddress1.get(k) != ""){
							areaCol5.add("   IP");
							areaCol6.add(listsubIpAddress1.get(k));
							areaCol7.add("0");
							areaCol8.add("0");

							areaCol5.add("   other");
							areaCol6.add("");
							areaCol7.add("0");
							areaCol8.add("0");

							TabUtils.addWhiteSpaces(areaCol5);
							TabUtils.addWhiteSpaces(areaCol6);
							TabUtils.addWhiteSpaces(areaCol7);
							TabUtils.addWhiteSpaces(areaCol8);
						}
						// Output
						for (int iCnt = 0; iCnt < areaCol7.size(); iCnt++) {
							buffer.append(areaCol5.get(iCnt) + "\t");
							buffer.append(areaCol6.get(iCnt) + "\t");
							buffer.append(areaCol7.get(iCnt) + "\t");
							buffer.append(areaCol8.get(iCnt) + "\n");
						}
						areaCol5.clear();
						areaCol6.clear();
						areaCol7.clear();
						areaCol8.clear();	
						buffer.append("\n");
						// Packet counters are fixed text; the simulation keeps no traffic counts.
						buffer.append("  0 packets, 0 bytes input\n");
						buffer.append("  0 packets, 0 bytes output\n");
					}
					// With no native setting anywhere, VLAN 1 is shown as the native VLAN of every
					// main interface.
					if(isNatice != true){
						buffer2.append(("Virtual LAN ID:    " + 1+" "+"IEEE 802.1Q Encapsulation"));
						buffer2.append("\n");
						buffer2.append("\n");
						Iterator<String> itInterface = listInterface.iterator();
						while(itInterface.hasNext()){
							String listIntrface = itInterface.next();
							buffer2.append("  vLAN Trunk Interfaces:   " + listIntrface + "\n");
							buffer2.append("This is configured as native vlan for the following interface(s):\n");
							buffer2.append(listIntrface + "             " + "Native-vlan Tx-type:Untagged\n");
						}
						buffer2.append("\n");
						areaCol1.add("  Protocols Configured:");
						areaCol2.add("Address:");
						areaCol3.add("Received:");
						areaCol4.add("Transmitted:");

						// Addresses come from a HashSet, so their order is not defined and equal
						// addresses appear once.
						Iterator<String> itIPaddress = listIpAddress.iterator();
						while(itIPaddress.hasNext()){
							String ipAdres = itIPaddress.next();
							if(ipAdres != ""){
								areaCol1.add("   IP");
								areaCol2.add(ipAdres);
								areaCol3.add("0");
								areaCol4.add("0");

								areaCol1.add("   other");
								areaCol2.add("");
								areaCol3.add("0");
								areaCol4.add("0");
								TabUtils.addWhiteSpaces(areaCol1);
								TabUtils.addWhiteSpaces(areaCol2);
								TabUtils.addWhiteSpaces(areaCol3);
								TabUtils.addWhiteSpaces(areaCol4);
							}
						}

						for (int iCnt = 0; iCnt < areaCol3.size(); iCnt++) {
							buffer2.append(areaCol1.get(iCnt) + "\t");
							buffer2.append(areaCol2.get(iCnt) + "\t");
							buffer2.append(areaCol3.get(iCnt) + "\t");
							buffer2.append(areaCol4.get(iCnt) + "\n");
						}
						areaCol1.clear();
						areaCol2.clear();
						areaCol3.clear();
						areaCol4.clear();
						buffer2.append("\n");
						buffer2.append("  0 packets, 0 bytes input\n");
						buffer2.append("  0 packets, 0 bytes output\n");
					}
					else if(isNatice){
						boolean showFa0_0=true;
						InterfaceVO interfaceVO = null;
						InterfaceVO subInterfaceVO=null;
						String subInfKey=null;
						HashMap<String, InterfaceVO> ports = null;
						ports = activeRouter.getPorts();
						Iterator iterator =ports.keySet().iterator();
						while (iterator.hasNext()) {
							Object interfaceKey = iterator.next();
							interfaceVO = ports.get(interfaceKey.toString());
							if((interfaceVO.getSubInfMap()!=null) && !interfaceVO.getSubInfMap().isEmpty()){
								Iterator iterator1 = interfaceVO.getSubInfMap().keySet().iterator();
								while (iterator1.hasNext()) {
									subInfKey = (String) iterator1.next();
									subInterfaceVO = interfaceVO.getSubInfMap().get(subInfKey);
									if(CommonUtils.isNullorBlankSafe(subInterfaceVO.getDot1qNative())){
										if(subInterfaceVO.getEncapsulationDot1Q()==1){
											showFa0_0=false;
											// Leaves only the inner loop; the outer scan
											// continues, but the flag is never set back to true.
											break;
										}
									}
								}
							}
						}
						if(showFa0_0){
							buffer2.append(("Virtual LAN ID:    " + 1+" "+"IEEE 802.1Q Encapsulation"));
							buffer2.append("\n");
							buffer2.append("\n");
							Iterator<String> itInterface = listInterface.iterator();
							while(itInterface.hasNext()){
								String listIntrface = itInterface.next();
								buffer2.append("  vLAN Trunk Interfaces:   " + listIntrface + "\n");
							}
							buffer2.append("\n");
							areaCol1.add("  Protocols Configured:");
							areaCol2.add("Address:");
							areaCol3.add("Received:");
							areaCol4.add("Transmitted:");

							Iterator<String> itIPaddress = listIpAddress.iterator();
							while(itIPaddress.hasNext()){
								String ipAdres = itIPaddress.next();
								if(ipAdres != ""){
									areaCol1.add("   IP");
									areaCol2.add(ipAdres);
									areaCol3.add("0");
									areaCol4.add("0");
									areaCol1.add("   other");
									areaCol2.add("");
									areaCol3.add("0");
									areaCol4.add("0");
									TabUtils.addWhiteSpaces(areaCol1);
									TabUtils.addWhiteSpaces(areaCol2);
									TabUtils.addWhiteSpaces(areaCol3);
									TabUtils.addWhiteSpaces(areaCol4);
								}
							}

							for (int iCnt = 0; iCnt < areaCol3.size(); iCnt++) {
								buffer2.append(areaCol1.get(iCnt) + "\t");
								buffer2.append(areaCol2.get(iCnt) + "\t");
								buffer2.append(areaCol3.get(iCnt) + "\t");
								buffer2.append(areaCol4.get(iCnt) + "\n");
							}
							areaCol1.clear();
							areaCol2.clear();
							areaCol3.clear();
							areaCol4.clear();

							buffer2.append("\n");
							buffer2.append("  0 packets, 0 bytes input\n");
							buffer2.append("  0 packets, 0 bytes output\n");
						}
					}
				}
				// The VLAN 1 block goes first; both calls run even when a buffer is empty.
				activeRouter.getCliDesign().createPrompt(buffer2.toString());
				activeRouter.getCliDesign().createPrompt(buffer.toString());
			}
		}
	}

    
	/**
	 * Fills the shared lists, the flags and the set field by walking every port and its
	 * encapsulated sub-interfaces; validate() reads the results.
	 */
	private void showAllVlans(Router activeRouter){
    	HashMap<String, InterfaceVO>  ports                                              = null;
		// Replaces the parameter with mudActiveDevice cast to Router; validate() passes that same
		// device.
		activeRouter                                                                         = (Router)mudActiveDevice;
		ports                                                                                      = activeRouter.getPorts();
		Iterator<String> iterate                                                           = ports.keySet().iterator();
		// Sorts port keys as strings, so ports are visited in lexicographic key order, for example
		// "10" before "2".
		TreeSet<String> strPortSet                                                    = new TreeSet<String>();
		while(iterate.hasNext()){
			strPortSet.add(iterate.next());
		}
		//Iterator to iterate the TreeSet
		Iterator<String> iter                                                            = strPortSet.iterator();
		//Loop to get the interfaces using the key in ports HashMap
		while(iter.hasNext()){ 
			String orderKey                                                                  = iter.next();
			InterfaceVO interfaceVo                                              = ports.get(orderKey);
			HashMap<String,InterfaceVO> subInfmap                       = interfaceVo.getSubInfMap();
			Iterator<String> subIterator                                             = subInfmap.keySet().iterator();
			List<Integer> keyNum                                                = new ArrayList<Integer>();
			List<String> keyString                            =new ArrayList<String>();
			Integer intVal                                         = null;
			String strVal                                                   ="";
			//Condition to check if the sub interface exists
			if(!subInfmap.isEmpty()){
				// Sub-interface keys are parsed as integers and sorted numerically, so "3" comes
				// before "20", unlike string order.
				try { 
					while(subIterator.hasNext()){
						strVal                                                  =subIterator.next();
						intVal                                                   = Integer.parseInt(strVal);
						keyNum.add(intVal);
					}
				}catch(NumberFormatException num){
					LOGGER.severe(num +num.getMessage());
					keyString.add(strVal);
					num.printStackTrace();
				}
				Collections.sort(keyNum);

				Iterator<Integer> intIterate          = keyNum.iterator();
				while( intIterate.hasNext()){
					intVal                             =intIterate.next();
					strVal                                          =intVal.toString();
					keyString.add(strVal);
				}
			}
			// keyString drives the walk, so only the keys collected above are visited.
			subIterator                                                                     = keyString.iterator();
			while(subIterator.hasNext()){
				String subKey                                                            = subIterator.next();
				InterfaceVO subInterfaceVo                              = subInfmap.get(subKey);
				boolean isvlan                                                                  = subInterfaceVo.isBlEncapsulationSet();
				if(isvlan){
					LOGGER.info("Vlan is configured");
					isvlanConfigured                                                         = true;
					//Get Main interface name
					String Name                                                            = interfaceVo.getLocalInterfaceFullName();
					// The parent interface and its address are recorded for each encapsulated
					// sub-interface and merged by the sets.
					listInterface.add(Name); 
					//Get ip Address of the main interface
					String ipAddress                                                   = interfaceVo.getIp();
					listIpAddress.add(ipAddress); 
					//Get the native interface
					if(subInterfaceVo.getDot1qNative() != ""){
						// Clearing first keeps a single native entry: the last one found in
						// visiting order.
						nativeInterface.clear();
						nativeInterface.add(subInterfaceVo.getLocalInterfaceFullName());
						isNatice                                                                  = true;
						LOGGER.info("Native Vlan is configured");
					}
					//Get the vLan Id configured
					Integer vlanId                                              = subInterfaceVo.getEncapsulationDot1Q();
					//Get the Sub interface name
					String subInterfaceName                           = subInterfaceVo.getLocalInterfaceFullName();
					//get the ip Address of sub interfaces configured
					String Ipaddress                                                  = subInterfaceVo.getIp();
					// The first sub-interface seen for an id goes to the "1" lists and later ones
					// to the others. Example: ids 10, 10, 20 in visiting order give
					// listvlanId1=[10,20] and listvlanId=[10].
					boolean val=set.add(vlanId);
					if(!val){
						subInterface.add(subInterfaceName);
						listvlanId.add(vlanId);
						if(Ipaddress != ""){
							listsubIpAddress.add(Ipaddress);

						}
						else{
							listsubIpAddress.add("");
						}
					}
					else{
						subInterface1.add(subInterfaceName);
						listvlanId1.add(vlanId);
						if(Ipaddress != ""){
							listsubIpAddress1.add(Ipaddress);

						}
						else{
							listsubIpAddress1.add("");
						}
						
					}
				}
			}
		}
    }
}
