/*
 * Builds the "show mac address-table" output for a simulated switch from the device's map of ArpVO
 * entries. The constructor runs validate at once. validate reads the optional static/dynamic
 * keyword, calls reCheckTable to move entries off blocking ports and fill in missing IPs, and then
 * calls displayAdrressTable once per type. Each call adds rows to four parallel column lists held
 * in fields, with fixed adjustments for labs 92 and 93. formattingMacTable then joins the columns
 * into disp, and that text goes to the device's CLI prompt.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.CommonConstants;
import sim.common.Validate;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.InterfaceMACAddress;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Switch;

import utility.TabUtils;

/**
 * Handles the "show mac address-table" command on a switch.
 */
public class Mac extends AncestorCommand implements Serializable  {
	 private static final Logger LOGGER = Logger.getLogger(Mac.class.getName());
	/**
	 * Parallel output columns for VLAN, MAC, type and port, one index per table row, starting with
	 * the header and dash rows. formattingMacTable walks col1's indexes and reads the same index
	 * from the other three lists. Every add to one list therefore needs a matching add to each of
	 * the others. The lists are never cleared, so both displayAdrressTable calls made by one
	 * validate write into the same table.
	 */
	ArrayList<String> col1 = new ArrayList<String>();
	ArrayList<String> col2 = new ArrayList<String>();
	ArrayList<String> col3 = new ArrayList<String>();
	ArrayList<String> col4 = new ArrayList<String>();
	
	/**
	 * The whole command runs during construction. mudActiveDevice is set before validate because
	 * validate reads it. The output reaches the prompt before the constructor returns.
	 */
	public Mac(Device activeDevice) {
		this.mudActiveDevice =activeDevice;
		validate();
		
	}
	/**
	 * These initializers are declared after the constructor but run before its body, so both
	 * buffers exist when validate is called. strBfrTmp holds one tab-separated record for the
	 * current entry: "~vlanId~", MAC, type and interface name. disp collects the header, any text
	 * appended directly, and finally the formatted rows.
	 */
	StringBuffer strBfrTmp = new StringBuffer();
	StringBuffer disp = new StringBuffer();

	/**
	 * Produces output only for a Switch; for any other device nothing is printed.
	 * displayAdrressTable parses the address, vlan and interface filters again from the command
	 * itself, so validate passes on only the type.
	 */
	public void validate() {

		if (mudActiveDevice instanceof Switch) {
			Switch activeSwitch = (Switch) mudActiveDevice;
			String cmd[] = activeSwitch.getCommand();
			String astrType1 = null;

			String address="";
			String vlan="";
			String interfaceid="";				
			boolean baddress=false;
			boolean bvlan=false;
			boolean binterfaceid=false;

			// Only the address-table form is handled here. reCheckTable runs before any row is
			// read, so entries moved off blocking ports and IPs copied from neighbours already
			// show in this listing.
			if (("address-table".equalsIgnoreCase(cmd[3]) && cmd.length >= 4)) {
				reCheckTable(mudActiveDevice);
				int  clength= cmd.length;
				astrType1="";
				address="";
				vlan="";
				interfaceid="";				
				baddress=false;
				bvlan=false;
				binterfaceid=false;
				// The type keyword is recognised only directly after address-table, at cmd[4]. For
				// example, "... address-table static" gives "static", while "... address-table
				// vlan 10" leaves astrType1 empty, so both types get listed.
				if(cmd.length > 4){
					if (cmd[4].equalsIgnoreCase("static")) {
						astrType1="static";
					} else if (cmd[4].equalsIgnoreCase("dynamic")) {
						astrType1="dynamic";
					}
				}else{
					astrType1="";
				}
				

				// Scans every word from index 4 and takes the word after the first "address" or
				// "vlan" keyword. Once a value is set it is kept, so a repeated keyword later in
				// the command does not replace it.
				for(int i=4;i<clength;i++){
					if (  (address == null || address.equalsIgnoreCase(""))  && cmd[i].equalsIgnoreCase("address")) {
						address=cmd[i+1];
						baddress=true;
					}
					if ((vlan == null || vlan.equalsIgnoreCase("")) && cmd[i].equalsIgnoreCase("vlan")) {
						vlan=cmd[i+1];
						bvlan=true;
					}
					if ( (interfaceid == null || interfaceid.equalsIgnoreCase(""))&& cmd[i].equalsIgnoreCase("interface")) {
						// Shortens the interface to the form stored on entries: "interface
						// fastEthernet 0/1" gives "Fa0/1". Any other interface word leaves
						// interfaceid empty but still sets binterfaceid.
						if(cmd[i+1].equalsIgnoreCase("fastEthernet")){					
							interfaceid="Fa"+cmd[i+2];
						}else if(cmd[i+1].equalsIgnoreCase("GigabitEthernet")){
							interfaceid="Gi"+cmd[i+2];
						}
						binterfaceid=true;
					}
				}
			}

			StringBuffer strBfrFinalDisplay = new StringBuffer();


			// With no type keyword, static rows are gathered first with the header, then dynamic
			// rows without it, so both types share one header and one table. The rows are rendered
			// through formattingMacTable only when disp has exactly 72 characters. Any other
			// length prints disp as it stands; for a command other than address-table, disp is
			// still empty and nothing is printed.
			if(astrType1 == null || astrType1.equals("")) {		
				displayAdrressTable("static",true);
				displayAdrressTable("dynamic",false);
				// Text appended straight to disp while rows are gathered changes its length.
				// Examples are the SW4 fallback line and the "static" tab added on a port MAC
				// table match. Either can change which of the two outputs is chosen.
				if(disp!=null && disp.length()==72){
					strBfrFinalDisplay.append(formattingMacTable());
				}else{
					strBfrFinalDisplay.append(disp.toString());
				}
			}else{
				// An explicit type gathers only rows of that type, and this single call also adds
				// the header.
				displayAdrressTable(astrType1,true);
				if(disp!=null && disp.length()==72){
					strBfrFinalDisplay.append(formattingMacTable());
				}else{
					strBfrFinalDisplay.append(disp.toString());
				}
			}
			// Whatever text was chosen above, even an empty one, goes to the device's CLI through
			// createPrompt.
			mudActiveDevice.getCliDesign().createPrompt(strBfrFinalDisplay.toString());

		}

	}

	/**
	 * Adds the rows of one type to col1–col4 and returns disp. It returns "" for a non-switch or
	 * for a command other than address-table. The method repeats validate's parse of address, vlan
	 * and interface, then picks a branch: one for an empty type, and one for each of the eight
	 * combinations of the three filters. Each branch walks the ArpVO map in sorted key order and
	 * works out each entry's shown type the same way before applying its own filter.
	 */
	private String displayAdrressTable(String astrType, boolean aBlDisplayHeader) {

		if (mudActiveDevice instanceof Switch) {
			Switch activeSwitch = (Switch) mudActiveDevice;
			LOGGER.info("activeSwitch.getMstrDeviceName() = " + activeSwitch.getMstrDeviceName());
			String cmd[] = activeSwitch.getCommand();

			if (("address-table".equalsIgnoreCase(cmd[3]) && cmd.length >= 4)) {
				int  clength= cmd.length;
				String type=astrType;
				String address="";
				String vlan="";
				String interfaceid="";				
				boolean baddress=false;
				boolean bvlan=false;
				boolean binterfaceid=false;	

				for(int i=4;i<clength;i++){
					if (  (address == null || address.equalsIgnoreCase(""))  && cmd[i].equalsIgnoreCase("address")) {
						address=cmd[i+1];
						baddress=true;
					}
					if ((vlan == null || vlan.equalsIgnoreCase("")) && cmd[i].equalsIgnoreCase("vlan")) {
						vlan=cmd[i+1];
						bvlan=true;
					}
					if ( (interfaceid == null || interfaceid.equalsIgnoreCase(""))&& cmd[i].equalsIgnoreCase("interface")) {
						if(cmd[i+1].equalsIgnoreCase("fastEthernet")){					
							interfaceid="Fa"+cmd[i+2];
						}else if(cmd[i+1].equalsIgnoreCase("GigabitEthernet")){
							interfaceid="Gi"+cmd[i+2];
						}
						binterfaceid=true;
					}
				}

				// The header and dash rows take indexes 0 and 1 of every column. Only the first
				// call from validate passes true, so rows from a second call continue the same
				// table under that header.
				if(aBlDisplayHeader) {
					
					disp.append("          Mac Address Table" + "\n");
					disp.append("-------------------------------------------" + "\n");
					col1.add("Vlan");
					col1.add("----");
					col2.add("Mac Address");
					col2.add("-----------");
					col3.add("Type");
					col3.add("----");
					col4.add("Ports");
					col4.add("-----");
					
				}

				
				
				// Raw map of ArpVO values keyed by string. The lab set-up below puts entries into
				// the map returned here before the rows are read.
				HashMap hm = mudActiveDevice.getHmArpVO();
				Iterator it;
				// Lab 92: SW4 learns 0200.1111.1111 on Gi0/1 once that port is up

				try {
					// The containsKey check keeps a later run of the command from replacing an
					// entry already stored under that MAC key.
					if (hm != null && "92".equals(Device.getStrLabSeq()) && "SW4".equals(mudActiveDevice.getHostname())) {
						InterfaceVO ivo = ((Switch)mudActiveDevice).getPorts("g0/1");
						if (!hm.containsKey("0200.1111.1111") && ivo != null && "up".equals(ivo.getProtocolStatus())) {
							ArpVO arpvo = new ArpVO("0200.1111.1111", "Gi0/1", "172.16.0.31",  "tcp", "dynamic", "2", null, ivo);
							hm.put("0200.1111.1111", arpvo);
						}					
					}
					
					// Lab 93: entries for 0200.0101.0101 in vlan 10 after the ping
					if (vlan.equals("10") && CommonConstants.isPing93Executed && hm != null && "93".equals(Device.getStrLabSeq()) ) {
							// The Lab 93 entries are stored under the MAC plus "_1", so they sit
							// beside any entry keyed by the plain MAC instead of replacing it, and
							// they are put again on every run. vlan is the value parsed from this
							// command, so they are only added when a "vlan 10" filter is given.
							if ("SW1".equals(mudActiveDevice.getHostname())) {
								InterfaceVO ivo = ((Switch)mudActiveDevice).getPorts("g0/2");
								ArpVO arpvo = new ArpVO("0200.0101.0101", "Gi0/2", "172.16.100.1",  "tcp", "dynamic", "10", ivo.getConnectedInterface(), ivo);						
								hm.put("0200.0101.0101" + "_1", arpvo);
							}	
							if ("SW2".equals(mudActiveDevice.getHostname())) {
								InterfaceVO ivo = ((Switch)mudActiveDevice).getPorts("f0/10");
								ArpVO arpvo = new ArpVO("0200.0101.0101", "Fa0/10", "172.16.100.1",  "tcp", "dynamic", "10", ivo.getConnectedInterface(), ivo);						
								hm.put("0200.0101.0101" + "_1", arpvo);
							}	
							if ("SW3".equals(mudActiveDevice.getHostname())) {
								InterfaceVO ivo = ((Switch)mudActiveDevice).getPorts("f0/1");
								ArpVO arpvo = new ArpVO("0200.0101.0101", "Fa0/1", "172.16.100.1",  "tcp", "dynamic", "10", ivo.getConnectedInterface(), ivo);						
								hm.put("0200.0101.0101" + "_1", arpvo);
							}	
					}
				}catch (Exception e) {
					// An exception thrown while adding these lab entries is logged, and the
					// listing continues with whatever was already put into the map.
					LOGGER.severe(e + e.getMessage());
				}

				// Copying the keys into a TreeSet lists rows in ascending key order. For example,
				// "0200.0101.0101" comes before "0200.0101.0101_1", which comes before
				// "0200.1111.1111".
				TreeSet<String> tmpSet = new TreeSet<String>(hm.keySet());
				it = tmpSet.iterator();

				// Lists every entry whose shown type passes no type test. The vlan filter, when
				// given, still decides which rows reach the columns.
				if(type==null || type.equalsIgnoreCase("")){
					boolean blFoundMac = false;
					while (it.hasNext()) {
						String key = (String) it.next();
						ArpVO arpvo = (ArpVO) hm.get(key);
						String strMacType = arpvo.getType();
						// In a dynamic listing, an entry is left out when it has no IP (null,
						// empty or "-") and at most one VLAN in its alVlan map. An entry whose
						// alVlan map is null is kept. The same rule opens every branch below.
						if(astrType !=null && astrType.equalsIgnoreCase("dynamic") && (arpvo.getIp()==null || arpvo.getIp().equals("") || arpvo.getIp().equals("-")) && arpvo.getAlVlan() != null && arpvo.getAlVlan().size() <= 1) {
							continue;
						}
						// Port security makes a row static. The connected interface is checked
						// when it belongs to this switch; otherwise the entry's own interface is
						// checked when it does. For example, a MAC on a secured port of this
						// switch shows as static even when its ArpVO type is dynamic.
						if (arpvo.getMudConnectedInterface() != null && arpvo.getMudConnectedInterface().getParentDevice() == mudActiveDevice) {
							if (arpvo.getMudConnectedInterface().isPortSecurity()) {
								strMacType = "static";														
							}
						} else {
							if (arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudInterface().isPortSecurity()) {
									strMacType = "static";														
								}
							}
						}

						// Records whether SW4 already has the 0200.1111.1111 entry. If the loop
						// never sees it, a fixed text row is appended to disp after the loop.
						if(activeSwitch.getMstrDeviceName().equalsIgnoreCase("SW4") && arpvo.getMacaddress().equalsIgnoreCase("0200.1111.1111")) {
							blFoundMac = true;
						}
						
						// An entry on an interface of this switch that carries that interface's
						// own MAC is not listed.
						if (arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice && arpvo.getMudInterface().getMstrMAC().equals(arpvo.getMacaddress())) {
							// ignore this MAC address
						} else {
							// Each column add below uses the same vlan test, so an entry outside
							// the vlan filter adds to none of the four lists and the columns stay
							// aligned. Each unbraced if guards only the add directly under it, so
							// strBfrTmp is filled for every listed entry whatever its VLAN.
							if(!bvlan || arpvo.getVlanid().equals(vlan))
								col1.add(arpvo.getVlanid());
							strBfrTmp.append("~vlanId~" + "\t");
							if (arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("")) {
								if(!bvlan || arpvo.getVlanid().equals(vlan))
									col2.add(arpvo.getMacaddress().toLowerCase(Locale.ENGLISH));
							} else {
								if(!bvlan || arpvo.getVlanid().equals(vlan))
									col2.add("");																			
								strBfrTmp.append("-" + "\t" + "\t");
							}							
							
							// MAC Address
							strBfrTmp.append(arpvo.getMacaddress() + "\t");

							InterfaceMACAddress obj = new InterfaceMACAddress();
							obj.setMstrMACAddress(arpvo.getMacaddress());
							if (arpvo.getMudInterface() == null) {
								if(!bvlan || arpvo.getVlanid().equals(vlan))
									col3.add(strMacType);
								strBfrTmp.append(strMacType + "\t");
							} else {
								// A MAC listed in the port's own MAC table is shown as static.
								// col3 gets "static" for each match and strMacType only when
								// nothing matched. strBfrTmp gets strMacType appended after the
								// scan in both cases.
								ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
								if (macaddresTlb != null) {
									boolean blFound = false;
									for(int idx=0; idx < macaddresTlb.size(); idx++) {
										if (macaddresTlb.get(idx).getMstrMACAddress().equalsIgnoreCase(arpvo.getMacaddress())) {
											if(!bvlan || arpvo.getVlanid().equals(vlan)) {
												disp.append("static\t");
												col3.add("static");
											}
											strBfrTmp.append("static" + "\t");
											blFound = true;
										}
									}
									if(!blFound && (!bvlan || arpvo.getVlanid().equals(vlan)))
										col3.add(strMacType);
									strBfrTmp.append(strMacType + "\t");

								} else {
									if(!bvlan || arpvo.getVlanid().equals(vlan))
										col3.add(strMacType);
									strBfrTmp.append(strMacType + "\t");
								}							
							}

							LOGGER.info("arpvo.getInterfaceNm() = "+arpvo.getInterfaceNm());

							// Shortens port names for the Ports column. "FastEthernet0/1" is
							// lower-cased to "fastethernet0/1" and split on "fastethernet", giving
							// ["", "0/1"] and so "Fa0/1". Gigabit names keep only the part after
							// the prefix, e.g. "GigabitEthernet0/2" gives "0/2". Names that are
							// already short, such as "Gi0/1", pass through unchanged.
							if(!bvlan || arpvo.getVlanid().equals(vlan)){
								if(arpvo.getInterfaceNm().startsWith("fast")|| 
										arpvo.getInterfaceNm().startsWith("Fast")){
									String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
									String[] portArr = swPot.split("fastethernet");
									col4.add("Fa"+portArr[1]);
								}else if(arpvo.getInterfaceNm().startsWith("giga") || 
										arpvo.getInterfaceNm().startsWith("Giga")){
									String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
									String[] portArr = swPot.split("gigabitethernet");
									col4.add(""+portArr[1]);								
								}else{
									col4.add(arpvo.getInterfaceNm());
								}
							}
							strBfrTmp.append(arpvo.getInterfaceNm() +"\n");	
						}

						// An entry with more than one VLAN in alVlan is listed again for each
						// further VLAN. strBfrTmp split on tabs gives the MAC, type and interface
						// at indexes 1 to 3, which are copied beside each new VLAN; trim drops the
						// newline ending the record. For example, vlanid "1" with alVlan values
						// "1" and "20" adds a row for VLAN 20. The HashSet, seeded with the
						// entry's own VLAN, drops repeated values.
						if (arpvo.getAlVlan() != null && (arpvo.getAlVlan()).size() > 1) {						
							Iterator iter = (arpvo.getAlVlan()).keySet().iterator();										
							if (!strBfrTmp.toString().isEmpty()) {
								HashSet<String> tmpHashSet = new HashSet<String>();
								tmpHashSet.add(arpvo.getVlanid());
								if (!strBfrTmp.toString().isEmpty()) {
									String strArr[] = strBfrTmp.toString().split("\t");
									while(iter.hasNext()) {
										String strVlanTmp = (String)((arpvo.getAlVlan()).get(iter.next()));
										if (strVlanTmp != null && !strVlanTmp.equals("")) {
											if (tmpHashSet.add(strVlanTmp) && !(arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice && arpvo.getMudInterface().getMstrMAC().equals(arpvo.getMacaddress()))) {
												if(!bvlan || strVlanTmp.equals(vlan)){
													col1.add(strVlanTmp);
													col2.add(strArr[1].trim());
													col3.add(strArr[2].trim());
													col4.add(strArr[3].trim());
												}
											}
										}
									}
								}
							}
						}		
						// A fresh buffer for each entry keeps one entry's record from being read
						// as the next entry's fields. It also makes the copy step skip entries
						// that were not listed.
						strBfrTmp = new StringBuffer();
					}					
					// Appended as raw text to disp rather than to the columns. This also changes
					// disp's length, which validate uses to choose its output.
					if(blFoundMac == false &&  activeSwitch.getMstrDeviceName().equalsIgnoreCase("SW4")){
						disp.append("2\t" + "0200.1111.1111" + "\t" + "dynamic\t" + "Gi0/1");
					}
				} else if(baddress && !bvlan && !binterfaceid) {
					// Display the Address Table for a particular address
					while (it.hasNext()) {
						String key = (String) it.next();
						ArpVO arpvo = (ArpVO) hm.get(key);
						String myType="";
						if(astrType !=null && astrType.equalsIgnoreCase("dynamic") && (arpvo.getIp()==null || arpvo.getIp().equals("") || arpvo.getIp().equals("-")) && arpvo.getAlVlan() != null && arpvo.getAlVlan().size() <= 1) {
							continue;
						}
						// The type comes from the ArpVO when the entry has no interface. Otherwise
						// it is static if the port's MAC table lists the MAC, compared ignoring
						// case here, and dynamic if not. When the port has no table, the ArpVO
						// type is used.
						if (arpvo.getMudInterface() == null) {
							myType=arpvo.getType();
						} else {
							ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
							if (macaddresTlb != null) {
								boolean blFound = false;
								for(int idx=0; idx < macaddresTlb.size(); idx++) {
									if (macaddresTlb.get(idx).getMstrMACAddress().equalsIgnoreCase(arpvo.getMacaddress())) {
										myType="static";
										blFound = true;
									}
								}
								if(!blFound)
									myType="dynamic";
							} else {
								myType=arpvo.getType();
							}							
						}


						if (arpvo.getMudConnectedInterface() != null && arpvo.getMudConnectedInterface().getParentDevice() == mudActiveDevice) {
							if (arpvo.getMudConnectedInterface().isPortSecurity()) {
								myType = "static";														
							}
						} else {
							if (arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudInterface().isPortSecurity()) {
									myType = "static";														
								}
							}
						}						

						String str=null;
						if ( arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("") ) {							
							boolean blMacSkipped = arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice && arpvo.getMudInterface().getMstrMAC().equals(arpvo.getMacaddress());									
							if(!blMacSkipped) {	
								// A row needs both the requested type and the address, compared
								// ignoring case. For example, a stored "0200.AAAA.AAAA" matches
								// the filter "address 0200.aaaa.aaaa".
								str = (myType.equalsIgnoreCase(type) && arpvo.getMacaddress().equalsIgnoreCase(address))? myType: null;

								if(str != null){
									if(!bvlan || arpvo.getVlanid().equals(vlan))
										col1.add(arpvo.getVlanid());
									strBfrTmp.append("~vlanId~" + "\t");
									if(!bvlan || arpvo.getVlanid().equals(vlan))
										col2.add(arpvo.getMacaddress().toLowerCase(Locale.ENGLISH));
									strBfrTmp.append(arpvo.getMacaddress() + "\t");
									if(!bvlan || arpvo.getVlanid().equals(vlan))
										col3.add(myType);
									strBfrTmp.append(myType + "\t");					
									LOGGER.info("arpvo.getInterfaceNm() = "+arpvo.getInterfaceNm());								
									if(!bvlan || arpvo.getVlanid().equals(vlan)){
										if(arpvo.getInterfaceNm().startsWith("fast")|| 
												arpvo.getInterfaceNm().startsWith("Fast")){
											String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
											String[] portArr = swPot.split("fastethernet");
											col4.add("Fa"+portArr[1]);
										}else if(arpvo.getInterfaceNm().startsWith("giga") || 
												arpvo.getInterfaceNm().startsWith("Giga")){
											String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
											String[] portArr = swPot.split("gigabitethernet");
											col4.add(""+portArr[1]);
										}else{
											col4.add(arpvo.getInterfaceNm());
										}
									}
									strBfrTmp.append(arpvo.getInterfaceNm() +"\n");	
								}
							}
						}


						// Copies for further VLANs skip only the entry's own vlanid here. If the
						// entry did not match the address, strBfrTmp is empty and no copies are
						// made.
						if (arpvo.getAlVlan() != null && arpvo.getAlVlan().size() > 1) {						
							Iterator iter = (arpvo.getAlVlan()).keySet().iterator();										
							if (!strBfrTmp.toString().isEmpty()) {
								String strArr[] = strBfrTmp.toString().split("\t");
								while(iter.hasNext()) {
									String strVlanTmp = (String)((arpvo.getAlVlan()).get(iter.next()));
									if (strVlanTmp != null && !strVlanTmp.equals("")) {
										if (!strVlanTmp.equals(arpvo.getVlanid())) {
											col1.add(strVlanTmp);
											col2.add(strArr[1].trim());
											col3.add(strArr[2].trim());
											col4.add(strArr[3].trim());
										}
									}
								}
							}
						}	
						strBfrTmp = new StringBuffer();										
					}
				} else if(!baddress && bvlan && !binterfaceid) {
					// Display the Address Table for a particular vlan
					while (it.hasNext()) {
						String key = (String) it.next();
						ArpVO arpvo = (ArpVO) hm.get(key);
						String myType="";
						if(astrType !=null && astrType.equalsIgnoreCase("dynamic") && (arpvo.getIp()==null || arpvo.getIp().equals("") || arpvo.getIp().equals("-")) && arpvo.getAlVlan() != null && arpvo.getAlVlan().size() <= 1) {
							continue;
						}
						if (arpvo.getMudInterface() == null) {
							myType=arpvo.getType();
						} else {
							ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
							if (macaddresTlb != null) {
								boolean blFound = false;
								for(int idx=0; idx < macaddresTlb.size(); idx++) {
									if (macaddresTlb.get(idx).getMstrMACAddress().equalsIgnoreCase(arpvo.getMacaddress())) {
										myType="static";
										blFound = true;
									}
								}
								if(!blFound)
									myType="dynamic";
							} else {
								myType=arpvo.getType();
							}							
						}

						if (arpvo.getMudConnectedInterface() != null && arpvo.getMudConnectedInterface().getParentDevice() == mudActiveDevice) {
							if (arpvo.getMudConnectedInterface().isPortSecurity()) {
								myType = "static";														
							}
						} else {
							if (arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudInterface().isPortSecurity()) {
									myType = "static";														
								}
							}
						}						
						// Only the type decides whether a record is built. The vlan test is
						// applied to each column add below, compared ignoring case, and an entry
						// whose vlanid is "ALL" passes any vlan filter.
						String str = myType.equalsIgnoreCase(type)? myType: null;
						if(str != null && !(arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice && arpvo.getMudInterface().getMstrMAC().equals(arpvo.getMacaddress()))) {
							if(arpvo.getVlanid().equalsIgnoreCase("ALL") || arpvo.getVlanid().equalsIgnoreCase(vlan))
								col1.add(arpvo.getVlanid());
							strBfrTmp.append("~vlanId~" + "\t");
							if ( arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("") ) { 
								if(arpvo.getVlanid().equalsIgnoreCase("ALL") || arpvo.getVlanid().equalsIgnoreCase(vlan))
									col2.add(arpvo.getMacaddress().toLowerCase(Locale.ENGLISH));
								strBfrTmp.append(arpvo.getMacaddress() + "\t");
							} else {
								if(arpvo.getVlanid().equalsIgnoreCase("ALL") || arpvo.getVlanid().equalsIgnoreCase(vlan))
									col2.add("");
								strBfrTmp.append("-" + "\t" + "\t");
							}							
							if(arpvo.getVlanid().equalsIgnoreCase("ALL") || arpvo.getVlanid().equalsIgnoreCase(vlan))
								col3.add(myType);
							strBfrTmp.append(myType + "\t");								
							LOGGER.info("arpvo.getInterfaceNm() = "+arpvo.getInterfaceNm());								
							if(arpvo.getVlanid().equalsIgnoreCase("ALL") || arpvo.getVlanid().equalsIgnoreCase(vlan)){
								if(arpvo.getInterfaceNm().startsWith("fast")|| 
										arpvo.getInterfaceNm().startsWith("Fast")){
									String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
									String[] portArr = swPot.split("fastethernet");
									col4.add("Fa"+portArr[1]);
								}else if(arpvo.getInterfaceNm().startsWith("giga") || 
										arpvo.getInterfaceNm().startsWith("Giga")){
									String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
									String[] portArr = swPot.split("gigabitethernet");
									col4.add(""+portArr[1]);								
								}else{
									col4.add(arpvo.getInterfaceNm());
								}
							}
							strBfrTmp.append(arpvo.getInterfaceNm() +"\n");	
						}


						if (arpvo.getAlVlan() != null && arpvo.getAlVlan().size() > 1) {						
							Iterator iter = (arpvo.getAlVlan()).keySet().iterator();										
							if (!strBfrTmp.toString().isEmpty()) {
								String strArr[] = strBfrTmp.toString().split("\t");
								while(iter.hasNext()) {
									String strVlanTmp = (String)((arpvo.getAlVlan()).get(iter.next()));
									if (strVlanTmp != null && !strVlanTmp.equals("")) {
										if (!strVlanTmp.equals(arpvo.getVlanid())) {
											// Only further VLANs equal to the requested one are
											// copied, so an entry stored under another VLAN can
											// still show up through its alVlan map.
											if(strVlanTmp.equalsIgnoreCase(vlan)){
												col1.add(strVlanTmp);
												col2.add(strArr[1].trim());
												col3.add(strArr[2].trim());
												col4.add(strArr[3].trim());
											}
										}
									}
								}
							}
						}	
						strBfrTmp = new StringBuffer();										
					}
					// Lab 93: show 0200.0101.0101 in vlan 10 after the ping
					if (vlan.equals("10") && CommonConstants.isPing93Executed && hm != null && "93".equals(Device.getStrLabSeq()) ) {
						if(disp.indexOf("0200.0101.0101") == -1) {
							col1.add("10");
							col2.add("0200.0101.0101");
							col3.add("dynamic");
							if ("SW1".equals(mudActiveDevice.getHostname())) {
								col4.add("Gi0/2");
							}	
							if ("SW2".equals(mudActiveDevice.getHostname())) {
								col4.add("Fa0/10");
							}
							if ("SW3".equals(mudActiveDevice.getHostname())) {
								col4.add("Fa0/1");
							}	
						}
					}
				} else if(!baddress && !bvlan && binterfaceid) {
					//Display the Address Table for particular interface

					while (it.hasNext()) {
						String key = (String) it.next();
						ArpVO arpvo = (ArpVO) hm.get(key);
						String myType="";

						if(astrType !=null && astrType.equalsIgnoreCase("dynamic") && (arpvo.getIp()==null || arpvo.getIp().equals("") || arpvo.getIp().equals("-")) && arpvo.getAlVlan() != null && arpvo.getAlVlan().size() <= 1) {
							continue;
						}
						if (arpvo.getMudInterface() == null) {
							myType=arpvo.getType();
						} else {
							ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface() != null? arpvo.getMudInterface().getPortMacAddressTable(): null;
							if (macaddresTlb != null) {
								boolean blFound = false;
								int nSize = macaddresTlb != null? macaddresTlb.size(): 0;
								for(int idx=0; idx < nSize; idx++) {
									if (macaddresTlb.get(idx).getMstrMACAddress().equalsIgnoreCase(arpvo.getMacaddress())) {
										myType="static";
										blFound = true;
									}
								}
								if(!blFound)
									myType="dynamic";
							} else {
								myType=arpvo.getType();
							}							
						}

						if (arpvo.getMudConnectedInterface() != null && arpvo.getMudConnectedInterface().getParentDevice() == mudActiveDevice) {
							if (arpvo.getMudConnectedInterface().isPortSecurity()) {
								myType = "static";														
							}
						} else {
							if (arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudInterface().isPortSecurity()) {
									myType = "static";														
								}
							}
						}						
						// The interface filter is compared ignoring case against the stored name.
						// For example, "Fa0/1" from the command matches an entry named "fa0/1" but
						// not one named "FastEthernet0/1". No vlan test applies in this branch.
						String str = (myType.equalsIgnoreCase(type) && arpvo.getInterfaceNm().equalsIgnoreCase(interfaceid))? myType: null;
						if(str != null && !(arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice && arpvo.getMudInterface().getMstrMAC().equals(arpvo.getMacaddress()))) {
							col1.add(arpvo.getVlanid());
							strBfrTmp.append("~vlanId~" + "\t");

							if ( arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("") ) { 
								col2.add(arpvo.getMacaddress().toLowerCase(Locale.ENGLISH));
								strBfrTmp.append(arpvo.getMacaddress() + "\t");
							} else {
								col2.add("");
								strBfrTmp.append("-" + "\t" + "\t");
							}							

							col3.add(myType);
							strBfrTmp.append(myType + "\t");								

							LOGGER.info("arpvo.getInterfaceNm() = "+arpvo.getInterfaceNm());								

							if(arpvo.getInterfaceNm().startsWith("fast")|| 
									arpvo.getInterfaceNm().startsWith("Fast")){
								String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
								String[] portArr = swPot.split("fastethernet");
								col4.add("Fa"+portArr[1]);
							}else if(arpvo.getInterfaceNm().startsWith("giga") || 
									arpvo.getInterfaceNm().startsWith("Giga")){
								String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
								String[] portArr = swPot.split("gigabitethernet");
								col4.add(""+portArr[1]);								
							}else{
								col4.add(arpvo.getInterfaceNm());
							}

							strBfrTmp.append(arpvo.getInterfaceNm() +"\n");
						}


						if (arpvo.getAlVlan() != null && arpvo.getAlVlan().size() > 1) {						
							Iterator iter = (arpvo.getAlVlan()).keySet().iterator();										
							if (!strBfrTmp.toString().isEmpty()) {
								String strArr[] = strBfrTmp.toString().split("\t");
								while(iter.hasNext()) {
									String strVlanTmp = (String)((arpvo.getAlVlan()).get(iter.next()));
									if (strVlanTmp != null && !strVlanTmp.equals("")) {
										if (!strVlanTmp.equals(arpvo.getVlanid())) {
											col1.add(strVlanTmp);
											col2.add(strArr[1].trim());
											col3.add(strArr[2].trim());
											col4.add(strArr[3].trim());
										}
									}
								}
							}
						}

						strBfrTmp = new StringBuffer();

					}
				} else if(baddress && bvlan && !binterfaceid) {
					while (it.hasNext()) {
						String key = (String) it.next();
						ArpVO arpvo = (ArpVO) hm.get(key);

						String myType="";

						if(astrType !=null && astrType.equalsIgnoreCase("dynamic") && (arpvo.getIp()==null || arpvo.getIp().equals("") || arpvo.getIp().equals("-")) && arpvo.getAlVlan() != null && arpvo.getAlVlan().size() <= 1) {
							continue;
						}
						if (arpvo.getMudInterface() == null) {
							myType=arpvo.getType();
						} else {
							ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
							if (macaddresTlb != null) {
								boolean blFound = false;
								for(int idx=0; idx < macaddresTlb.size(); idx++) {
									// From this branch on, the port MAC table lookup uses
									// case-sensitive equals. The address-only and vlan-only
									// branches use equalsIgnoreCase instead.
									if (macaddresTlb.get(idx).getMstrMACAddress().equals(arpvo.getMacaddress())) {
										myType="static";
										blFound = true;
									}
								}
								if(!blFound)
									myType="dynamic";
							} else {
								myType=arpvo.getType();
							}							
						}
						if (arpvo.getMudConnectedInterface() != null && arpvo.getMudConnectedInterface().getParentDevice() == mudActiveDevice) {
							if (arpvo.getMudConnectedInterface().isPortSecurity()) {
								myType = "static";														
							}
						} else {
							if (arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudInterface().isPortSecurity()) {
									myType = "static";														
								}
							}
						}						

						if (arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("") && !( arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice && arpvo.getMudInterface().getMstrMAC().equals(arpvo.getMacaddress())) ) {
							// Type, address and vlan must all match. Address and vlan are compared
							// ignoring case, while type uses equalsIgnoreCase against the
							// requested type.
							String str = (myType.equalsIgnoreCase(type)&& arpvo.getMacaddress().equalsIgnoreCase(address) && arpvo.getVlanid().equalsIgnoreCase(vlan))? myType: null;
							if(str != null){

								col1.add(arpvo.getVlanid());
								strBfrTmp.append("~vlanId~" + "\t");

								col2.add(arpvo.getMacaddress().toLowerCase(Locale.ENGLISH));
								strBfrTmp.append(arpvo.getMacaddress() + "\t");

								col3.add(myType);
								strBfrTmp.append(myType + "\t");

								LOGGER.info("arpvo.getInterfaceNm() = "+arpvo.getInterfaceNm());								

								if(arpvo.getInterfaceNm().startsWith("fast")|| 
										arpvo.getInterfaceNm().startsWith("Fast")){
									String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
									String[] portArr = swPot.split("fastethernet");
									col4.add("Fa"+portArr[1]);
								}else if(arpvo.getInterfaceNm().startsWith("giga") || 
										arpvo.getInterfaceNm().startsWith("Giga")){
									String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
									String[] portArr = swPot.split("gigabitethernet");
									col4.add(""+portArr[1]);	
								}else{
									col4.add(arpvo.getInterfaceNm());
								}

								strBfrTmp.append(arpvo.getInterfaceNm() +"\n");
							}
						}
						// Every other VLAN in alVlan yields a copy of the matched record. The
						// requested vlan is not compared for these copies.
						if (arpvo.getAlVlan() != null && arpvo.getAlVlan().size() > 1) {						
							Iterator iter = (arpvo.getAlVlan()).keySet().iterator();										
							if (!strBfrTmp.toString().isEmpty()) {
								String strArr[] = strBfrTmp.toString().split("\t");
								while(iter.hasNext()) {
									String strVlanTmp = (String)((arpvo.getAlVlan()).get(iter.next()));
									if (strVlanTmp != null && !strVlanTmp.equals("")) {
										if (!strVlanTmp.equals(arpvo.getVlanid())) {
											col1.add(strVlanTmp);
											col2.add(strArr[1].trim());
											col3.add(strArr[2].trim());
											col4.add(strArr[3].trim());
										}
									}
								}
							}
						}	
						strBfrTmp = new StringBuffer();										

					}
				} else if(baddress && !bvlan && binterfaceid) {

					while (it.hasNext()) {
						String key = (String) it.next();
						ArpVO arpvo = (ArpVO) hm.get(key);

						String myType="";

						if(astrType !=null && astrType.equalsIgnoreCase("dynamic") && (arpvo.getIp()==null || arpvo.getIp().equals("") || arpvo.getIp().equals("-")) && arpvo.getAlVlan() != null && arpvo.getAlVlan().size() <= 1) {
							continue;
						}
						if (arpvo.getMudInterface() == null) {
							myType=arpvo.getType();
						} else {
							ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
							if (macaddresTlb != null) {
								boolean blFound = false;
								for(int idx=0; idx < macaddresTlb.size(); idx++) {
									if (macaddresTlb.get(idx).getMstrMACAddress().equals(arpvo.getMacaddress())) {
										myType="static";
										blFound = true;
									}
								}
								if(!blFound)
									myType="dynamic";
							} else {
								myType=arpvo.getType();
							}							
						}
						if (arpvo.getMudConnectedInterface() != null && arpvo.getMudConnectedInterface().getParentDevice() == mudActiveDevice) {
							if (arpvo.getMudConnectedInterface().isPortSecurity()) {
								myType = "static";														
							}
						} else {
							if (arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudInterface().isPortSecurity()) {
									myType = "static";														
								}
							}
						}						

						if (arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("") && !( arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice && arpvo.getMudInterface().getMstrMAC().equals(arpvo.getMacaddress()))) {
							// Type, address and interface name must all match, each compared
							// ignoring case. The interface name must be in the short "Fa0/1" form
							// to match the parsed filter.
							String str = (myType.equalsIgnoreCase(type) && arpvo.getMacaddress().equalsIgnoreCase(address) && arpvo.getInterfaceNm().equalsIgnoreCase(interfaceid))? myType: null;
							if(str != null){

								col1.add(arpvo.getVlanid());
								strBfrTmp.append("~vlanId~" + "\t");

								col2.add(arpvo.getMacaddress().toLowerCase(Locale.ENGLISH));
								strBfrTmp.append(arpvo.getMacaddress() + "\t");

								col3.add(myType);
								strBfrTmp.append(myType + "\t");								

								LOGGER.info("arpvo.getInterfaceNm() = "+arpvo.getInterfaceNm());								

								if(arpvo.getInterfaceNm().startsWith("fast")|| 
										arpvo.getInterfaceNm().startsWith("Fast")){
									String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
									String[] portArr = swPot.split("fastethernet");
									col4.add("Fa"+portArr[1]);
								}else if(arpvo.getInterfaceNm().startsWith("giga") || 
										arpvo.getInterfaceNm().startsWith("Giga")){
									String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
									String[] portArr = swPot.split("gigabitethernet");
									col4.add(""+portArr[1]);								
								}else{
									col4.add(arpvo.getInterfaceNm());
								}
								strBfrTmp.append(arpvo.getInterfaceNm() +"\n");	

							}
						}


						if (arpvo.getAlVlan() != null && arpvo.getAlVlan().size() > 1) {						
							Iterator iter = (arpvo.getAlVlan()).keySet().iterator();										
							if (!strBfrTmp.toString().isEmpty()) {
								String strArr[] = strBfrTmp.toString().split("\t");
								while(iter.hasNext()) {
									String strVlanTmp = (String)((arpvo.getAlVlan()).get(iter.next()));
									if (strVlanTmp != null && !strVlanTmp.equals("")) {
										if (!strVlanTmp.equals(arpvo.getVlanid())) {
											col1.add(strVlanTmp);
											col2.add(strArr[1].trim());
											col3.add(strArr[2].trim());
											col4.add(strArr[3].trim());
										}
									}
								}
							}
						}	
						strBfrTmp = new StringBuffer();										
					}
				} else if(!baddress && bvlan && binterfaceid) {
					while (it.hasNext()) {
						String key = (String) it.next();
						ArpVO arpvo = (ArpVO) hm.get(key);

						String myType="";

						if(astrType !=null && astrType.equalsIgnoreCase("dynamic") && (arpvo.getIp()==null || arpvo.getIp().equals("") || arpvo.getIp().equals("-")) && arpvo.getAlVlan() != null && arpvo.getAlVlan().size() <= 1) {
							continue;
						}
						if (arpvo.getMudInterface() == null) {
							myType=arpvo.getType();
						} else {
							ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
							if (macaddresTlb != null) {
								boolean blFound = false;
								for(int idx=0; idx < macaddresTlb.size(); idx++) {
									if (macaddresTlb.get(idx).getMstrMACAddress().equals(arpvo.getMacaddress())) {
										myType="static";
										blFound = true;
									}
								}
								if(!blFound)
									myType="dynamic";
							} else {
								myType=arpvo.getType();
							}							
						}

						if (arpvo.getMudConnectedInterface() != null && arpvo.getMudConnectedInterface().getParentDevice() == mudActiveDevice) {
							if (arpvo.getMudConnectedInterface().isPortSecurity()) {
								myType = "static";														
							}
						} else {
							if (arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudInterface().isPortSecurity()) {
									myType = "static";														
								}
							}
						}						

						// Type, vlan and interface must all match. An entry with an empty MAC
						// still gets a row here, with an empty MAC cell.
						String str = (myType.equalsIgnoreCase(type) && arpvo.getVlanid().equalsIgnoreCase(vlan) && arpvo.getInterfaceNm().equalsIgnoreCase(interfaceid))? myType: null;
						if(str != null && !( arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice && arpvo.getMudInterface().getMstrMAC().equals(arpvo.getMacaddress())) ) {

							col1.add(arpvo.getVlanid());
							strBfrTmp.append("~vlanId~" + "\t");

							if ( arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("") ) { 
								col2.add(arpvo.getMacaddress().toLowerCase(Locale.ENGLISH));
								strBfrTmp.append(arpvo.getMacaddress() + "\t");
							} else {
								col2.add("");
								strBfrTmp.append("-" + "\t" + "\t");
							}

							col3.add(myType);
							strBfrTmp.append(myType + "\t");

							LOGGER.info("arpvo.getInterfaceNm() = "+arpvo.getInterfaceNm());								

							if(arpvo.getInterfaceNm().startsWith("fast")|| 
									arpvo.getInterfaceNm().startsWith("Fast")){
								String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
								String[] portArr = swPot.split("fastethernet");
								col4.add("Fa"+portArr[1]);
							}else if(arpvo.getInterfaceNm().startsWith("giga") || 
									arpvo.getInterfaceNm().startsWith("Giga")){
								String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
								String[] portArr = swPot.split("gigabitethernet");
								col4.add(""+portArr[1]);								
							}else{
								col4.add(arpvo.getInterfaceNm());
							}
							strBfrTmp.append(arpvo.getInterfaceNm() +"\n");	

						}
						if (arpvo.getAlVlan() != null && arpvo.getAlVlan().size() > 1) {						
							Iterator iter = (arpvo.getAlVlan()).keySet().iterator();										
							if (!strBfrTmp.toString().isEmpty()) {
								String strArr[] = strBfrTmp.toString().split("\t");
								while(iter.hasNext()) {
									String strVlanTmp = (String)((arpvo.getAlVlan()).get(iter.next()));
									if (strVlanTmp != null && !strVlanTmp.equals("")) {
										if (!strVlanTmp.equals(arpvo.getVlanid())) {

											col1.add(strVlanTmp);
											col2.add(strArr[1].trim());
											col3.add(strArr[2].trim());
											col4.add(strArr[3].trim());

										}
									}
								}
							}
						}	
						strBfrTmp = new StringBuffer();										

					}
				} else if(baddress && bvlan && binterfaceid) {
					while (it.hasNext()) {
						String key = (String) it.next();
						ArpVO arpvo = (ArpVO) hm.get(key);
						String myType="";
						if(astrType !=null && astrType.equalsIgnoreCase("dynamic") && (arpvo.getIp()==null || arpvo.getIp().equals("") || arpvo.getIp().equals("-")) && arpvo.getAlVlan() != null && arpvo.getAlVlan().size() <= 1) {
							continue;
						}
						if (arpvo.getMudInterface() == null) {
							myType=arpvo.getType();
						} else {
							ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
							if (macaddresTlb != null) {
								boolean blFound = false;
								for(int idx=0; idx < macaddresTlb.size(); idx++) {
									if (macaddresTlb.get(idx).getMstrMACAddress().equals(arpvo.getMacaddress())) {
										myType="static";
										blFound = true;
									}
								}
								if(!blFound)
									myType="dynamic";
							} else {
								myType=arpvo.getType();
							}							
						}

						if (arpvo.getMudConnectedInterface() != null && arpvo.getMudConnectedInterface().getParentDevice() == mudActiveDevice) {
							if (arpvo.getMudConnectedInterface().isPortSecurity()) {
								myType = "static";														
							}
						} else {
							if (arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudInterface().isPortSecurity()) {
									myType = "static";														
								}
							}
						}						

						if (arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("") && !( arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice && arpvo.getMudInterface().getMstrMAC().equals(arpvo.getMacaddress()))) {							
							// All three filters and the type must match. Because the address must
							// match, only one MAC key, plus any "_1" lab copy, can produce rows.
							String str = (myType.equalsIgnoreCase(type) && arpvo.getMacaddress().equalsIgnoreCase(address) && arpvo.getVlanid().equalsIgnoreCase(vlan) && arpvo.getInterfaceNm().equalsIgnoreCase(interfaceid))? myType: null;
							if(str != null){

								col1.add(arpvo.getVlanid());
								strBfrTmp.append("~vlanId~" + "\t");

								col2.add(arpvo.getMacaddress().toLowerCase(Locale.ENGLISH));
								strBfrTmp.append(arpvo.getMacaddress() + "\t");

								col3.add(myType);
								strBfrTmp.append(myType + "\t");

								LOGGER.info("arpvo.getInterfaceNm() = "+arpvo.getInterfaceNm());								

								if(arpvo.getInterfaceNm().startsWith("fast")|| 
										arpvo.getInterfaceNm().startsWith("Fast")){
									String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
									String[] portArr = swPot.split("fastethernet");
									col4.add("Fa"+portArr[1]);
								}else if(arpvo.getInterfaceNm().startsWith("giga") || 
										arpvo.getInterfaceNm().startsWith("Giga")){
									String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
									String[] portArr = swPot.split("gigabitethernet");
									col4.add(""+portArr[1]);								
								}else{
									col4.add(arpvo.getInterfaceNm());
								}

								strBfrTmp.append(arpvo.getInterfaceNm() +"\n");
							}
						}


						if (arpvo.getAlVlan() != null && arpvo.getAlVlan().size() > 1) {						
							Iterator iter = (arpvo.getAlVlan()).keySet().iterator();										
							if (!strBfrTmp.toString().isEmpty()) {
								String strArr[] = strBfrTmp.toString().split("\t");
								while(iter.hasNext()) {
									String strVlanTmp = (String)((arpvo.getAlVlan()).get(iter.next()));
									if (strVlanTmp != null && !strVlanTmp.equals("")) {
										if (!strVlanTmp.equals(arpvo.getVlanid())) {
											col1.add(strVlanTmp);
											col2.add(strArr[1].trim());
											col3.add(strArr[2].trim());
											col4.add(strArr[3].trim());
										}
									}
								}
							}
						}	
						strBfrTmp = new StringBuffer();										
					}
				} else if(!baddress && !bvlan && !binterfaceid) {
					// With no filter, every entry of the requested type is listed, except the
					// port's own MAC. blMacFound is set but only recorded here.
					boolean blMacFound = false;
					while (it.hasNext()) {
						String key = (String) it.next();
						ArpVO arpvo = (ArpVO) hm.get(key);
						InterfaceMACAddress obj = new InterfaceMACAddress();
						obj.setMstrMACAddress(arpvo.getMacaddress());
						String myType="";
						if(astrType !=null && astrType.equalsIgnoreCase("dynamic") && (arpvo.getIp()==null || arpvo.getIp().equals("") || arpvo.getIp().equals("-")) && arpvo.getAlVlan() != null && arpvo.getAlVlan().size() <= 1) {
							continue;
						}
						if (arpvo.getMudInterface() == null) {
							myType=arpvo.getType();
						} else {
							ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
							if (macaddresTlb != null) {
								boolean blFound = false;
								for(int idx=0; idx < macaddresTlb.size(); idx++) {
									if (macaddresTlb.get(idx).getMstrMACAddress().equals(arpvo.getMacaddress())) {
										myType="static";
										blFound = true;
									}
								}
								if(!blFound)
									myType="dynamic";
							} else {
								myType=arpvo.getType();
							}							
						}

						if(activeSwitch.getMstrDeviceName().equalsIgnoreCase("SW4") && arpvo.getMacaddress().equalsIgnoreCase("0200.1111.1111")) {
							blMacFound = true;
						}
												
						if (arpvo.getMudConnectedInterface() != null && arpvo.getMudConnectedInterface().getParentDevice() == mudActiveDevice) {
							if (arpvo.getMudConnectedInterface().isPortSecurity()) {
								myType = "static";														
							}
						} else {
							if (arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudInterface().isPortSecurity()) {
									myType = "static";														
								}
							}
						}

						if (myType.equalsIgnoreCase(type) && !( arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice && arpvo.getMudInterface().getMstrMAC().equals(arpvo.getMacaddress()))) {

							strBfrTmp.append("~vlanId~" + "\t");
							// In lab 92, a row for 0200.AAAA.AAAA on Gi0/1 in VLAN 1 is listed
							// under VLAN 2 instead. The MAC and the port are compared ignoring
							// case.
							if (Device.getStrLabSeq().equals("92") && mudActiveDevice instanceof Switch) {
								if (arpvo.getVlanid().equalsIgnoreCase("1") && arpvo.getMacaddress().equalsIgnoreCase("0200.AAAA.AAAA")&& arpvo.getInterfaceNm().equalsIgnoreCase("Gi0/1"))
									col1.add("2");
								else	
									col1.add(arpvo.getVlanid());
							} else {
								col1.add(arpvo.getVlanid());
							}

							if (arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("") ) {
								strBfrTmp.append(arpvo.getMacaddress() + "\t");
								col2.add(arpvo.getMacaddress().toLowerCase(Locale.ENGLISH));
							} else {
								strBfrTmp.append("-" + "\t" + "\t");
								col2.add("");
							}							

							strBfrTmp.append(myType + "\t");
							col3.add(myType);
							
							LOGGER.info("arpvo.getInterfaceNm() = "+arpvo.getInterfaceNm());								
							strBfrTmp.append(arpvo.getInterfaceNm() +"\n");
							
							if(arpvo.getInterfaceNm().startsWith("fast")|| 
									arpvo.getInterfaceNm().startsWith("Fast")){
								String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
								String[] portArr = swPot.split("fastethernet");
								col4.add("Fa"+portArr[1]);
							}else if(arpvo.getInterfaceNm().startsWith("giga") || 
									arpvo.getInterfaceNm().startsWith("Giga")){
								String swPot=arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH);
								String[] portArr = swPot.split("gigabitethernet");
								col4.add(""+portArr[1]);	
							}else{
								col4.add(arpvo.getInterfaceNm());
							}

						}


						if (arpvo.getAlVlan() != null && arpvo.getAlVlan().size() > 1) {						
							Iterator iter = (arpvo.getAlVlan()).keySet().iterator();										
							if (!strBfrTmp.toString().isEmpty()) {
								String strArr[] = strBfrTmp.toString().split("\t");
								while(iter.hasNext()) {
									String strVlanTmp = (String)((arpvo.getAlVlan()).get(iter.next()));
									if (strVlanTmp != null && !strVlanTmp.equals("")) {
										if (!strVlanTmp.equals(arpvo.getVlanid())) {
											col1.add(strVlanTmp);
											col2.add(strArr[1].trim());
											col3.add(strArr[2].trim());
											col4.add(strArr[3].trim());
										}
									}
								}
							}
						}	
						strBfrTmp = new StringBuffer();										
					}
				}

				// Lab 92: count the PCs whose first ping went to an address on a router subinterface
				int pingToRtrSubInf = 0;
				StringBuffer pingedAddr = new StringBuffer();
				if (Device.getStrLabSeq().equals("92")) {
					if (mudActiveDevice instanceof Switch) {
						for (Pc pc : Device.getPcs() ) {
							ArrayList<String> cmdHist = null;
							// A PC with no history1 entry is skipped, and so is a PC whose list is
							// empty.
							if (((sim.vo.History)pc.getCliDesign().getHashHistoryMap().get("history1")) != null) {
								cmdHist = (((sim.vo.History)pc.getCliDesign().getHashHistoryMap().get("history1"))).arrList;
							}
							
							if (cmdHist != null && cmdHist.size() != 0) {
								String strPcPinged = null;
								for (int j = 0;j < cmdHist.size();j++) {
									if (cmdHist.get(j).split(" ").length == 2 && cmdHist.get(j).split(" ")[0].equalsIgnoreCase("ping") ) {
										strPcPinged = cmdHist.get(j).split(" ")[1];
										pingedAddr.append(strPcPinged + " ");
										// Only the first ping of each PC counts, so a PC adds at
										// most one address and one to the count.
										break;
									} 
								}
								if (strPcPinged != null) {
									
									 if (Validate.getConnectedRouter(pc).ListObject.contains("f_subinterface#ip address " + strPcPinged+" 255.255.0.0") ) {
											pingToRtrSubInf++;
									 }
								}
							}							
						}
					}					
					
					// move 0200.AAAA.AAAA into the vlan reached by the ping
					if (pingToRtrSubInf == 2 && !col4.get(col4.size()-1).equalsIgnoreCase("CPU")) {
						// This is reached only when exactly two PCs pinged a subinterface address
						// and the last Ports entry is not "CPU". col4 is never empty here, since
						// the first call adds header entries to it. The first address in
						// pingedAddr picks which mapping applies.
						if (pingedAddr.toString().split(" ")[0].equals("172.17.0.1")) {
							// SW1 and SW3 relabel every 0200.AAAA.AAAA row as VLAN 2. The compare
							// ignores case because col2 holds the lower-cased MAC.
							if (mudActiveDevice instanceof Switch && ((Switch)mudActiveDevice).getHostname().equalsIgnoreCase("SW3")) {
								for (int j = 0;j < col2.size();j++) {
									if (col2.get(j).equalsIgnoreCase("0200.AAAA.AAAA")) {
										col1.set(j, "2");
									}
								}
							}
							if (mudActiveDevice instanceof Switch && ((Switch)mudActiveDevice).getHostname().equalsIgnoreCase("SW1")) {
								for (int j = 0;j < col2.size();j++) {
									if (col2.get(j).equalsIgnoreCase("0200.AAAA.AAAA")) {
										col1.set(j, "2");
									}
								}
							}
							// SW2 relabels its last row as VLAN 2 and appends a dynamic VLAN 3 row
							// copying that row's MAC and port. All four lists grow by one, so they
							// keep the same length.
							if (mudActiveDevice instanceof Switch && ((Switch)mudActiveDevice).getHostname().equalsIgnoreCase("SW2")) {
								col1.set((col1.size()-1), "2");
								col1.add("3");
								col2.add(col2.get(col2.size()-1));
								col3.add("dynamic");
								col4.add(col4.get(col4.size()-1));
							}
						}						
						if (pingedAddr.toString().split(" ")[0].equals("172.16.0.1")) {
							if (mudActiveDevice instanceof Switch && ((Switch)mudActiveDevice).getHostname().equalsIgnoreCase("SW3")) {
								for (int j = 0;j < col2.size();j++) {
									if (col2.get(j).equalsIgnoreCase("0200.AAAA.AAAA")) {
										col1.set(j, "2");
									}
								}
							}
							if (mudActiveDevice instanceof Switch && ((Switch)mudActiveDevice).getHostname().equalsIgnoreCase("SW1")) {
								for (int j = 0;j < col2.size();j++) {
									if (col2.get(j).equalsIgnoreCase("0200.AAAA.AAAA")) {
										col1.set(j, "2");
									}
								}
							}
							// This is the mirror case of the block above: the last row becomes
							// VLAN 3 and the added copy takes VLAN 2.
							if (mudActiveDevice instanceof Switch && ((Switch)mudActiveDevice).getHostname().equalsIgnoreCase("SW2")) {
									col1.set((col1.size()-1), "3");
									col1.add("2");
									col2.add(col2.get(col2.size()-1));
									col3.add("dynamic");
									col4.add(col4.get(col4.size()-1));
							}
						}
					}
				}
				// Returns disp as built so far. The gathered rows stay in col1–col4 until
				// formattingMacTable renders them.
				return disp.toString();
			}
		}		

		return "";
	}

	/**
	 * Runs TabUtils.addWhiteSpaces on each column, then appends one line per row to disp and
	 * returns all of disp, header included. Cells are joined with no separator beyond what
	 * addWhiteSpaces leaves in them. A row is skipped when a later row has the same VLAN and MAC
	 * cells, so only the last of such rows is printed, with its type and port.
	 */
	public String formattingMacTable() {

		TabUtils.addWhiteSpaces(col1);
		TabUtils.addWhiteSpaces(col2);
		TabUtils.addWhiteSpaces(col3);
		TabUtils.addWhiteSpaces(col4);

		for(int i=0; i<col1.size();i++) {
			if(hasLaterDuplicate(i)) {
				//dont append
			} else {				
				disp.append((col1).get(i));
				disp.append((col2).get(i));
				disp.append((col3).get(i));
				disp.append(((col4).get(i)) + "\n");
			}
		}		
		return disp.toString();
	}

	/**
	 * Checks only rows after index i, so each pair is compared once. This costs about n²/2
	 * comparisons for n rows, and it needs col2 to be at least as long as col1.
	 */
	private boolean hasLaterDuplicate(int i) {
		for (int j = i + 1; j < col1.size(); j++) {
			if (col1.get(j).equals(col1.get(i)) && col2.get(j).equals(col2.get(i))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Adjusts the switch's dynamic entries in place before they are listed. An entry learned on a
	 * port that is blocking for its VLAN is moved to a forwarding port whose neighbouring switch
	 * knows the MAC. An entry with no IP takes the IP from the connected device's entry under the
	 * same key.
	 */
	public static void reCheckTable(Device mudActiveDevice) {
		
		if (mudActiveDevice instanceof Switch) {		

			Switch activeSwitch = (Switch) mudActiveDevice;
			activeSwitch.getCommand();
			
			Switch udActiveSwitch = (Switch)mudActiveDevice;
			HashMap hm = mudActiveDevice.getHmArpVO();
			// Walks a sorted copy of the keys. Entries are changed through setters, but no keys
			// are added or removed.
			TreeSet<String> tmpSet = new TreeSet<String>(hm.keySet());

			for (String key : tmpSet) {
				ArpVO arpvo = (ArpVO) hm.get(key);
				String strMacType = arpvo.getType();
				if ("dynamic".equals(strMacType) && arpvo.getInterfaceNm() != null && arpvo.getInterfaceNm().length() > 3) {
					// Turns the stored name into a port key. For example, "Fa0/1" gives "f" +
					// "0/1" = "f0/1", the same form used with getPorts("g0/1") above. Names of
					// three characters or fewer are skipped.
					String strInterfaceKey = "" + arpvo.getInterfaceNm().toLowerCase(Locale.ENGLISH).charAt(0) + arpvo.getInterfaceNm().substring(2);
					if (Validate.isBlocking(udActiveSwitch, strInterfaceKey, arpvo.getVlanid(),false)) {
						HashMap<String, InterfaceVO> ports = udActiveSwitch.getPorts();
						Iterator iter = ports.keySet().iterator();
						while(iter.hasNext()) {
							String strPortKey = (String) iter.next();	
							InterfaceVO intVO = ports.get(strPortKey);
							// A candidate port must be up and differ from the blocked one. It must
							// also connect to an up interface on another Switch and must not be
							// blocking for the entry's VLAN.
							if (intVO != null && intVO.getProtocolStatus().equals("up")) {
								if (!intVO.getMStrKey().equals(strInterfaceKey) ) {
									InterfaceVO udConnected = intVO.getConnectedInterface();
									if (udConnected != null && udConnected.getParentDevice() instanceof Switch && udConnected.getProtocolStatus().equals("up")) {
										if (!Validate.isBlocking(udActiveSwitch, strPortKey, arpvo.getVlanid(),false)) {
											HashMap connectedArpMap = udConnected.getParentDevice().getHmArpVO();
											// When the neighbour already knows the MAC, the entry
											// is moved to this port. Its name is rebuilt by
											// replacing f, g and e, so "f0/3" becomes "Fa0/3". The
											// loop does not stop at a match, so with several
											// candidates the last one in the ports map's iteration
											// order is kept.
											if (connectedArpMap != null && connectedArpMap.containsKey(arpvo.getMacaddress())) {
												// move the entry to this forwarding port

												arpvo.setInterfaceNm(intVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et"));
												arpvo.setMudInterface(intVO);
												
											}
										}
									}
								}
							}
						}
					}
				
					// An entry with a connected interface and an IP of "" or "-" takes the IP
					// stored under the same key on the connected device; a null IP is left as it
					// is. An exception here is logged, so the remaining entries are still checked.
					try {
						if (arpvo.getMudConnectedInterface() != null &&  ("".equals(arpvo.getIp()) || "-".equals(arpvo.getIp())) ) {
				   			HashMap hmConnected = arpvo.getMudConnectedInterface().getParentDevice().getHmArpVO();
				   			if (hmConnected.containsKey(key)) {
				   				ArpVO arpvoConnected = (ArpVO)hmConnected.get(key);
				   				arpvo.setIp(arpvoConnected.getIp());
				   			}
						}
					}catch (Exception e) {
						LOGGER.severe(e + e.getMessage());
					}
				
					
				}
			}			
		}
		
	}
}
