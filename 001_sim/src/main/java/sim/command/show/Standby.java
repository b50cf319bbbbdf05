/*
 * Builds the text of an HSRP standby report for a simulated router and shows it on the device's
 * CLI prompt. For each port with configured HSRP groups it appends state, virtual IP and MAC,
 * fixed timers, preemption, the active and standby peers, priority and tracked objects. Peer
 * information comes from HSRPUtil lookups over routers connected on the same network, group and
 * version. The constructor runs validate at once, so building the object produces the output. All
 * lines collect in one buffer and go to a single createPrompt call; any exception is logged
 * instead of shown.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.HSRPUtil;
import sim.vo.Device;
import sim.vo.HsrpVO;
import sim.vo.InterfaceTrackVO;
import sim.vo.InterfaceVO;
import sim.vo.Router;

public class Standby extends AncestorCommand implements Serializable {
    private static final long serialVersionUID = 366122110591337079L;
    private static final Logger LOGGER = Logger.getLogger(Standby.class.getName());
    /**
     * The same device as mudActiveDevice, cast to Router by the constructor; validate reads the
     * ports through this field.
     */
    Router router = null;


    /**
     * The cast happens before validate's instanceof check, and validate runs right away, so the
     * report is printed during construction.
     */
    public Standby(Device activeDevice) {
        this.mudActiveDevice = activeDevice;
        this.router = (Router) this.mudActiveDevice;
        validate();
    }

    /**
     * Acts only when the third command token is "standby", ignoring case. A command with fewer
     * than three tokens throws inside the try and is only logged.
     */
    public void validate() {
        String[] command = this.mudActiveDevice.getCommand();
        if (mudActiveDevice instanceof Router) {
            try {
                if (command[2].equalsIgnoreCase("standby")) {
                    Map<String, InterfaceVO> interfaces = router.getPorts();
                    Iterator<String> interfaceKeys = interfaces.keySet().iterator();
                    // One buffer spans every interface and group, so the whole report reaches the
                    // prompt in one piece at the end.
                    StringBuffer output = new StringBuffer();
                    while (interfaceKeys.hasNext()) {
                        String interfaceKey = interfaceKeys.next();
                        InterfaceVO activeInterface = interfaces.get(interfaceKey);
                        Map<String, HsrpVO> hsrpGrpMap = activeInterface.getHsrpGroupList() ;
                		// Interfaces with a null or empty group map add nothing to the report.
                		if(hsrpGrpMap != null && !hsrpGrpMap.isEmpty()){
                			Set<String> keys = hsrpGrpMap.keySet();
                			Iterator<String> iterator = keys.iterator();
                			while (iterator.hasNext()) {
                				String key = iterator.next();
                				HsrpVO hsrpVO = hsrpGrpMap.get(key);
                				// Groups that exist in the map but are not marked configured are
                				// skipped entirely.
                				if(hsrpVO.isHsrpconfigured()){
                					// The interface/group heading is written only when the master
                					// name contains "f". Other interfaces still get the detail
                					// lines, just without a heading. Version 1 has no suffix; any
                					// other version gets "(version 2)".
                					if(activeInterface.getMstrName().contains("f")){
                						if (hsrpVO.getVersion() == 1) {
                							output.append(activeInterface.getLocalInterfaceFullName() + " - Group " + hsrpVO.getGroupNumber() + "\n");
                						} else {
                							output.append(activeInterface.getLocalInterfaceFullName() + " - Group " + hsrpVO.getGroupNumber() + " (version 2)" + "\n");
                						}
                					}
                					

                					// Indentation uses literal tab characters: one tab for main
                					// lines, two for sub-lines.
                					output.append("	State is " + hsrpVO.getStatus() + "\n");
                					// The change counter and the elapsed-time text come from the
                					// group's own fields; HSRPUtil formats the time of the last
                					// change.
                					output.append("		" + hsrpVO.getStatusChangeCntr() + " State changes last change is " + HSRPUtil.lastStatusChangeTime(hsrpVO.getStatusChangeDate()) + " \n");
                					// This pass lists only tracked objects flagged as shut down.
                					// Priority-decrement tracks are listed in a second pass after
                					// the priority line.
                					Map<String, InterfaceTrackVO> interfaceTracks = hsrpVO.getInterfaceTrackVOs();
                                    Iterator<String> trackIterator = interfaceTracks.keySet().iterator();
                                    while (trackIterator.hasNext()) {
                                        String trackObjId = trackIterator.next();
                                        InterfaceTrackVO interfaceTrackVO = hsrpVO.getInterfaceTrackVOs().get(trackObjId);
                                        if (interfaceTrackVO != null) {
                                            if (interfaceTrackVO.isShutDown()) {
                                                output.append("		Track object " + interfaceTrackVO.getTrackObjId() + " state " + interfaceTrackVO.getState() + "\n");
                                            }
                                        }
                                    }

                					// A null or empty virtual IP prints "unknown". An
                					// invalid-subnet Init status adds the wrong-subnet note after
                					// the address.
                					if(hsrpVO.getIpAddress()!=null && !hsrpVO.getIpAddress().isEmpty()){
                						if(hsrpVO.getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)")){
                							output.append("	Virtual IP address is " + hsrpVO.getIpAddress() + " (wrong subnet for this interface)" + "\n");
                						}else{
                							output.append("	Virtual IP address is " + hsrpVO.getIpAddress() + "\n");

                						}
                					}else {

                						output.append("	Virtual IP address is unknown" + "\n");
                					}


                					// Pads the hex group number to two digits only when it is not
                					// already two long. Group 5 gives "5" and becomes "05"; group
                					// 26 gives "1a" and is kept; group 256 gives "100" and becomes
                					// "0100".
                					String strHexGrpNumbr = Integer.toHexString(hsrpVO.getGroupNumber()).length() == 2 ? Integer.toHexString(hsrpVO.getGroupNumber()): "0" + Integer.toHexString(hsrpVO.getGroupNumber());

                					// Version 1 uses the 0000.0c07.ac prefix and any other version
                					// uses 0000.0c9f.f0. Without a virtual IP the active MAC is
                					// "unknown".
                					if(hsrpVO.getIpAddress()!=null && !hsrpVO.getIpAddress().isEmpty()){
                					  if(hsrpVO.getVersion() == 1) {
                						   output.append("	Active virtual MAC address is 0000.0c07.ac"+strHexGrpNumbr+"\n");
                					   }else {
                						   output.append("	Active virtual MAC address is 0000.0c9f.f0"+strHexGrpNumbr+"\n");
                					   }
                					}else {
                						 output.append("	Active virtual MAC address is unknown\n");
                					}

                					// The local MAC is printed even when no virtual IP is set,
                					// because it depends only on version and group number.
                					if(hsrpVO.getVersion() == 1) {
                						output.append("		Local virtual MAC address is 0000.0c07.ac"+strHexGrpNumbr+" (v1 default)\n");
                					}else {
                						output.append("		Local virtual MAC address is 0000.0c9f.f0"+strHexGrpNumbr+" (v2 default)\n");
                					}
                					// The timer lines are fixed text and do not read any group
                					// fields.
                					output.append("	Hello time 3 sec, hold time 10 sec\n");
                					output.append("		Next hello sent in 0.752 secs\n");
                					if(hsrpVO.isPreemtStatus()){
                						output.append("	Preemption enabled\n");
                					}else{
                						output.append("	Preemption disabled\n");
                					}
                     				// Peers are interfaces that HSRPUtil reports as on the same
                     				// network with the same group number and version. The defaults
                     				// ("local" active, "unknown" standby) stand unless a peer case
                     				// below changes them.
                     				List<InterfaceVO> connectedRouters = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(activeInterface, Integer.toString(hsrpVO.getGroupNumber()), hsrpVO.getVersion());
                     				String activeState = "local", standByState = "unknown";

                					// Check if devices are connected on the same network and same group number and version.
                            		for (InterfaceVO interfaceVO : connectedRouters) {
                            			Map<String, HsrpVO> connectedHsrpGrpMap = interfaceVO.getHsrpGroupList() ;
                            			if(connectedHsrpGrpMap != null && !connectedHsrpGrpMap.isEmpty()){
                            				// A peer whose group map has no entry under this
                            				// group's key cannot be compared, so the loop moves on
                            				// to the next peer.
                            				if(connectedHsrpGrpMap.get(key) == null){ // Check if connected routers have same group number versions.
                            					continue;
                            				} 
                            				// Both lookups search the whole peer list by group
                            				// number and status, not just the current peer, and
                            				// can return null when no match exists.
                            				HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(connectedRouters, Integer.toString(hsrpVO.getGroupNumber()),"Standby", null);
                            				HsrpVO activeHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(connectedRouters, Integer.toString(hsrpVO.getGroupNumber()), "Active", null);
                            				// Compares the local status with this peer's status.
                            				// The Active/Active, Active/Standby, Standby/Active
                            				// and Listen cases stop the loop at once. Other
                            				// matched pairs set values but keep scanning, so a
                            				// later peer can overwrite them. Unmatched pairs skip
                            				// the peer. For example, a local Active with a Standby
                            				// peer of priority 90 gives "<standby IP>, priority 90
                            				// (expires in 11.168 sec)".
                            				if(hsrpVO.getStatus().equalsIgnoreCase("Active") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")){
                            					activeState = "local";
                            					standByState = "unknown";
												break;
                            				}else if(hsrpVO.getStatus().equalsIgnoreCase("Active") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Standby")){
                            					activeState = "local";
                            					standByState = standbyHsrpVO.getLocalInterfaceIp()+ ", priority " + connectedHsrpGrpMap.get(key).getPriority() + " (expires in 11.168 sec)";
												break;
                            				}else if(hsrpVO.getStatus().equalsIgnoreCase("Standby") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")){
                            					standByState = "local";
                            					activeState = activeHsrpVO.getLocalInterfaceIp() + ", priority " + connectedHsrpGrpMap.get(key).getPriority() + " (expires in 8.080 sec)";
												break;
                            				} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (tracking shutdown)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")) {
                            					standByState = "unknown";
                            					activeState = activeHsrpVO.getLocalInterfaceIp();
                            				} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (interface down)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				}else if(hsrpVO.getStatus().equalsIgnoreCase("Init (interface down)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Init (interface down)")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (protocol not cfgd)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				}else if(hsrpVO.getStatus().equalsIgnoreCase("Init (protocol not cfgd)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				} else if(hsrpVO.getStatus().equalsIgnoreCase("Active") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
                            					standByState = "unknown";
                            					activeState = "local";
                            				}else if(hsrpVO.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				}else if(hsrpVO.getStatus().equalsIgnoreCase("Init (interface down)")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				}else if(hsrpVO.getStatus().equalsIgnoreCase("Active") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)")) {
												standByState = "unknown";
												activeState = "local";
                            				}else if(hsrpVO.getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)")&& connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				} else if(hsrpVO.getStatus().equalsIgnoreCase("Listen")) {
                            					if(activeHsrpVO!=null){
                            						activeState =	activeHsrpVO.getLocalInterfaceIp();
                            					}else{
                            						activeState = "unknown";
                            					}
                            					if(standbyHsrpVO!=null){
                            						standByState =	standbyHsrpVO.getLocalInterfaceIp();
                            					}else{
                            						standByState = "unknown";
                            					}
                            					break;
                            				}else{
                            					continue;
                            				}
                            			} else {
                            				// A peer with no HSRP groups resets both values only
                            				// for these Init and Listen statuses. For any other
                            				// status the previous values are kept.
                            				if(hsrpVO.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				} else if(hsrpVO.getStatus().equalsIgnoreCase("Listen")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (interface down)")) {
                            					standByState = "unknown";
                            					activeState = "unknown";
                            				}
                            			}
                            		}

                            		// With no peers at all, the same statuses give "unknown" for
                            		// both. An Active group keeps the defaults, "local" and
                            		// "unknown".
                            		if(connectedRouters.isEmpty()){
                            			if(hsrpVO.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
											standByState = "unknown";
											activeState = "unknown";
                            			} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)")) {
											standByState = "unknown";
											activeState = "unknown";
											
                            			}else if(hsrpVO.getStatus().equalsIgnoreCase("Listen")) {
											standByState = "unknown";
											activeState = "unknown";
                            			} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (interface down)")) {
											standByState = "unknown";
											activeState = "unknown";
                            			}
                            		}
                            		
                            		// The two router lines are written only when both values are
                            		// non-empty, and a value taken from a peer's interface IP
                            		// could be empty.
                            		if(!activeState.isEmpty() && !standByState.isEmpty()) {
										output.append("	Active router is "+activeState + "\n");
										output.append("	Standby router is "+standByState + "\n");
                            		}

                					// Priority 100 prints "(default 100)". Otherwise the previous
                					// priority decides the label: priority 90 with previous 100
                					// gives "Priority 90 (default 100)", and priority 90 with
                					// previous 110 gives "Priority 90 (configured 110)".
                					if(hsrpVO.getPriority() == 100 ){
                						output.append("	Priority " + hsrpVO.getPriority()+" (default 100)\n");
                					}else if(hsrpVO.getPreviousPriority() == 100 ){
                						output.append("	Priority " + hsrpVO.getPriority()+" (default "+hsrpVO.getPreviousPriority()+")\n");
                					}else{
                						output.append("	Priority " + hsrpVO.getPriority()+" (configured "+hsrpVO.getPreviousPriority()+")\n");
                					}
                					// Second pass over the same track map: only priority-type
                					// tracks are listed, each with its decrement.
                					Map<String, InterfaceTrackVO> priorityTracks = hsrpVO.getInterfaceTrackVOs();
                                    Iterator<String> priorityTrackIterator = priorityTracks.keySet().iterator();
                                    while (priorityTrackIterator.hasNext()) {
                                        String trackObjId = priorityTrackIterator.next();
                                        InterfaceTrackVO interfaceTrackVO = hsrpVO.getInterfaceTrackVOs().get(trackObjId);
                                        if (interfaceTrackVO != null) {
                                            if (interfaceTrackVO.isPriority()) {
												output.append("		Track object " + interfaceTrackVO.getTrackObjId() + " state " + interfaceTrackVO.getState() + " decrement " + interfaceTrackVO.getPriorityDecrement() + "\n");
                                            }
                                        }
                                    }
                					// The group name is always printed with "(default)", built as
                					// hsrp-<master name>-<group number>.
                					output.append("	Group name is \"hsrp-"+activeInterface.getMstrName()+"-"+hsrpVO.getGroupNumber()+"\" (default)"+"\n");
								}
							}
						}
					}
						// Drops the newline after the last line. If no group was reported the
						// buffer is empty, lastIndexOf gives -1, and substring throws; the catch
						// below handles that, so no prompt is shown.
						String strOutput = output.toString().substring(0, output.toString().lastIndexOf("\n"));
						this.mudActiveDevice.getCliDesign().createPrompt(strOutput);
				}
			} catch (Exception e) {
				// Errors are logged at severe level with a stack trace, and the user sees no
				// output for the command.
				LOGGER.severe("Error in Show Standby command "+e+" -- "+e.getMessage());
				e.printStackTrace();
			}

		}
	}
	
	
}
