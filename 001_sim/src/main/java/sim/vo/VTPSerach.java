/*
 * Spreads a VLAN table from a switch to its neighbours over working trunk links, one hop at a
 * time. For each neighbour that is not transparent or off, has a lower version number and shares
 * the same domain and password, it adds missing VLANs and renames changed ones. Ports parked in
 * the neighbour's temporary VLAN table are moved into the matching VLAN. Each new VLAN also gets
 * spanning tree. The method then calls itself on that neighbour with the same VLAN table, so
 * changes travel outward across the trunk graph.
 */
package sim.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.command.Ip;
import sim.command.Spanning_tree;
import sim.common.Validate;

/**
 *This class contains the method which checks the switches connected over trunk ports to the present switch
 *and propagates the VLAN configuration to those in the same VTP domain.
 ***/

public class VTPSerach {
	
	private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());
	
	/**
	 * This method is called when VTPServer mode command is entered.
	 * @param astSwitch Switch object of the current switch which is in the vtpserver mode
	 * @param nvtpversion represents the VTP version
	 * @param vlaninfo represents the HashMap of the VLAN info 
	 */

	public static void vtpSerach(Switch astSwitch, int nvtpversion, HashMap<String,VlanAccessVoicleList> vlaninfo) {
		// When the source switch has a non-empty domain, its domain and password are used to match
		// neighbours. Otherwise both stay empty, so only a neighbour with an empty domain and
		// password, or the domain "NULL", is updated.
		if(astSwitch != null) {
			boolean blDomainCheck = false;
			String mstrDomain = "";
			String mstrPassword = "";
			
			if(!astSwitch.getMstrdomain().equals("") && astSwitch.getMstrdomain() != null) {
				blDomainCheck=true;
				mstrDomain = astSwitch.getMstrdomain();
				mstrPassword = astSwitch.getMstrPasswrdvtp();
			}
			HashMap<String, InterfaceVO> lhmInterface = astSwitch.getPorts();
			for (Iterator itr = lhmInterface.keySet().iterator(); itr.hasNext();) {
				String infkey = (String)itr.next();
				InterfaceVO sldvinf= lhmInterface.get(infkey);
				// While the pre-configuration flag is set, every port is skipped, so the call
				// changes nothing.
				if(Device.isBlPreeConfig()){
					continue;
				}
				// A port qualifies only when its status and protocol are both up, its operational
				// mode is exactly "trunk", and its peer port belongs to a Switch.
				if(sldvinf != null && sldvinf.getStatus().equalsIgnoreCase("up") && sldvinf.getProtocolStatus().equalsIgnoreCase("up") && sldvinf.getMstrOperationalMode().equals("trunk") && sldvinf.getConnectedInterface()!=null && sldvinf.getConnectedInterface().getParentDevice() instanceof Switch) {
					Switch lstSwitch = (Switch)sldvinf.getConnectedInterface().getParentDevice();
					if(lstSwitch.getMstrvtpmode().equalsIgnoreCase(("transparent")) || lstSwitch.getMstrvtpmode().equalsIgnoreCase(("off"))) {
						continue;
					}
					// Only neighbours whose version is below the passed number are updated. For
					// example, with nvtpversion 3, a neighbour at 3 or 5 is skipped and one at 2
					// is processed. This also skips a switch already raised to the source's
					// number.
					if(lstSwitch.getVtpversion() >= nvtpversion) {
						continue;
					}
					else {
						// A neighbour whose domain is the literal "NULL" takes the source domain
						// before the match test below.
						if(lstSwitch.getMstrdomain().equals("NULL")){
							lstSwitch.setMstrdomain(mstrDomain);
						}
						if(!lstSwitch.getMstrdomain().equals(mstrDomain) || !lstSwitch.getMstrPasswrdvtp().equals(mstrPassword)) {
							continue;
						}
						else {					
							// A non-empty neighbour password is replaced in the MD5 field by the
							// output of the two Validate calls.
							if((!lstSwitch.getMstrPasswrdvtp().equals("") && lstSwitch.getMstrPasswrdvtp() != null)) {
								lstSwitch.setMstrMd5(Validate.getHexMd5Form(Validate.getHexMd5Digest(lstSwitch.getMstrPasswrdvtp())));
							}
							HashMap<String,VlanAccessVoicleList> lstVlanInfo = lstSwitch.getHashMapVlanTable();
							HashMap<String,VlanAccessVoicleList> lstTempVlanInfo = lstSwitch.getHashMapTempVlanTable();
							try {
								Iterator<String> vlanitr = vlaninfo.keySet().iterator();
								String lstrVlanId = "";
								VlanAccessVoicleList lvlan= null;
								boolean setFlg = false;
								// Locks the neighbour's VLAN table while entries are added or
								// renamed.
								synchronized (lstVlanInfo) {
									while(vlanitr.hasNext()) {
										boolean remove = false;
										lstrVlanId = (String)vlanitr.next();
										// When the VLAN is missing on the neighbour, a new entry
										// is built with the source name. Any ports in the
										// neighbour's temporary entry for that id are added by
										// reference identity, so duplicates are skipped. Each
										// moved port is given this access VLAN, and then the
										// temporary entry is deleted.
										if(lstVlanInfo.get(lstrVlanId)==null) {
											lvlan = new VlanAccessVoicleList();
											lvlan.setVlanName(vlaninfo.get(lstrVlanId).getVlanName());
											ArrayList<InterfaceVO> larrListAccess = lvlan.getArrListAccess();
											if(larrListAccess ==null)
												larrListAccess = new ArrayList<InterfaceVO>();
											
											if(lstTempVlanInfo.get(lstrVlanId)!=null) {
												ArrayList<InterfaceVO> larrTempListAccess = lstTempVlanInfo.get(lstrVlanId).getArrListAccess();
												for(int nLoop=0; larrTempListAccess != null && nLoop<larrTempListAccess.size();nLoop++) {
													boolean blFound = false;
													for(int nInside=0; nInside<larrListAccess.size();nInside++) {
														if(larrTempListAccess.get(nLoop)==larrListAccess.get(nInside)) {
															blFound= true;
														}
													}
													if(!blFound) {
														larrListAccess.add(larrTempListAccess.get(nLoop));
														larrTempListAccess.get(nLoop).setAccessVlan(lstrVlanId);
													}
												}
												remove=true;
											}
											if(remove) {
												lstTempVlanInfo.remove(lstrVlanId);
											}
											setFlg=true;
											lstVlanInfo.put(lstrVlanId, lvlan);
											
											// The neighbour's mode and prompt are saved before the
											// spanning-tree command is run and put back after it,
											// so the neighbour's command-line state ends up as it
											// was.
											String lstrPrevMode = lstSwitch.getMode();
											String lstrPrevPrompt = lstSwitch.getPrompt();
											
											lstSwitch.setCommand(new StringBuilder("spanning-tree vlan ").append(lstrVlanId).toString());
											
											new Spanning_tree(lstSwitch);
											Device.electVlanRoot(lstrVlanId);
											
											lstSwitch.setMode(lstrPrevMode);
											lstSwitch.setPrompt(lstrPrevPrompt);

										}
										else {
											// An existing VLAN is changed only when its name
											// differs, ignoring case. It is renamed and the same
											// temporary-port merge is applied, while an equal name
											// leaves the entry untouched.
											lvlan = lstVlanInfo.get(lstrVlanId);
											if(!lvlan.getVlanName().equalsIgnoreCase(vlaninfo.get(lstrVlanId).getVlanName())) {
												lvlan.setVlanName(vlaninfo.get(lstrVlanId).getVlanName());
												ArrayList<InterfaceVO> larrListAccess = lvlan.getArrListAccess();
												if(larrListAccess ==null)
													larrListAccess = new ArrayList<InterfaceVO>();
												if(lstTempVlanInfo!=null && lstTempVlanInfo.get(lstrVlanId)!=null && lstTempVlanInfo.get(lstrVlanId).getArrListAccess()!=null) {
													ArrayList<InterfaceVO> larrTempListAccess = lstTempVlanInfo.get(lstrVlanId).getArrListAccess();
													for(int nLoop=0; larrTempListAccess != null && nLoop<larrTempListAccess.size();nLoop++) {
														boolean blFound = false;
														for(int nInside=0; nInside<larrListAccess.size();nInside++) {
															if(larrTempListAccess.get(nLoop)==larrListAccess.get(nInside)) {
																blFound= true;
															}
														}
														if(!blFound) {
															larrListAccess.add(larrTempListAccess.get(nLoop));
															larrTempListAccess.get(nLoop).setAccessVlan(lstrVlanId);
														}
													}
													remove=true;
												}
												if(remove) {
													lstTempVlanInfo.remove(lstrVlanId);
												}
												setFlg=true;
											}
										}
									}
								}
								// If any VLAN was added or renamed, the neighbour takes the source
								// switch's own version number. That number can differ from the
								// nvtpversion parameter.
								if(setFlg) {
									lstSwitch.setVtpversion(astSwitch.getVtpversion());
								}
								// Recursion runs even when nothing changed, passing the
								// neighbour's current version as the new threshold.
								vtpSerach(lstSwitch, lstSwitch.getVtpversion(), vlaninfo);

							} catch (Exception e) {
								LOGGER.severe(e + e.getMessage());
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}
}
