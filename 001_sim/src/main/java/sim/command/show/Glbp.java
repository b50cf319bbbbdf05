/*
 * Renders a GLBP status report for every GLBP group configured on a router's interfaces and hands
 * the text to the device's CLI prompt. Construction stores the device and runs validate straight
 * away. validate reads the split command and walks each port's group map. For each group it
 * appends the header, virtual IP, timers, preemption, active/standby roles worked out from peers
 * on the same network, priority, weighting, tracked objects, group members, and a block per
 * forwarder built by getForwarderOutput. Peer lookups go through GLBPUtil, and status-change times
 * are formatted by HSRPUtil; any exception is logged and no prompt is produced.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.CommonUtils;
import sim.common.GLBPUtil;
import sim.common.GlbpForwarderVO;
import sim.common.HSRPUtil;
import sim.vo.Device;
import sim.vo.GLBPVO;
import sim.vo.InterfaceTrackVO;
import sim.vo.InterfaceVO;
import sim.vo.Router;

/**
 * All work happens in the constructor, so creating an instance is what produces the output.
 */
public class Glbp extends AncestorCommand implements Serializable {

	private static final long serialVersionUID = -5912937392683521057L;
	private static final Logger LOGGER = Logger.getLogger(Glbp.class.getName());
	/**
	 * Typed view of mudActiveDevice, assigned in the constructor before validate runs, so validate
	 * can reach the router's ports.
	 */
	Router router = null;
	public Glbp(Device activeDevice) {
		this.mudActiveDevice = activeDevice;
		router = (Router) mudActiveDevice;
		validate();
	}
	
	/**
	 * Output comes only when the third command token equals "glbp" in any case. A command with
	 * fewer than three tokens throws on the index access, and the catch below logs it. Other
	 * tokens, or a device that is not a Router, return without creating a prompt.
	 */
	public void validate() {
		String[] strarrSplitCommand = mudActiveDevice.getCommand();
		try {	
			if (mudActiveDevice instanceof Router) {
				if (strarrSplitCommand[2].equalsIgnoreCase("glbp")) {
					StringBuffer output = new StringBuffer();
					// Each port key is looked up again by its string form. The iteration order of
					// the port map decides the order of interfaces in the report.
					for (Object object : router.getPorts().keySet()) {
						InterfaceVO activeInterface = router.getPorts().get(object.toString());
						Map<String, GLBPVO> glbpGrpMap = activeInterface.getGlbpGroupMap();
						// Interfaces with a null or empty group map add nothing to the report.
						if (glbpGrpMap != null && glbpGrpMap.isEmpty() == false) {
							for (String glbpGrpNo : glbpGrpMap.keySet()) {
								GLBPVO glbpvo = (GLBPVO) glbpGrpMap.get(glbpGrpNo);
								output.append(activeInterface.getLocalInterfaceFullName() + " - Group " + glbpvo.getGroupNumber() + "\n");
								output.append("\tState is " + glbpvo.getStatus() + "\n");
								output.append("\t\t" + glbpvo.getStatusChangeCntr() + " State changes last change is " + HSRPUtil.lastStatusChangeTime(glbpvo.getStatusChangeDate()) + " \n");
								// A null or empty virtual IP is reported as unknown. When the
								// group's status says the virtual IP is in the wrong subnet, that
								// note replaces the learnt marker.
								if(glbpvo.getIpAddress() != null && ! glbpvo.getIpAddress().isEmpty()) {
										if(glbpvo.getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")) {
											output.append("\tVirtual IP address is " + glbpvo.getIpAddress() + " (wrong subnet for this interface)\n");
										} else {
											// The address is marked learnt when the stored glbp_ip
											// command text splits into exactly three
											// space-separated tokens. Any other token count prints
											// the address plainly.
											if(glbpvo.getCommandList().containsKey("glbp_ip") && ((String)glbpvo.getCommandList().get("glbp_ip")).split(" ").length==3) {
												output.append("\tVirtual IP address is " + glbpvo.getIpAddress() + " (learnt)\n");
											} else {
												output.append("\tVirtual IP address is " + glbpvo.getIpAddress() + "\n");
											}
										}
								} else {
									output.append("\tVirtual IP address is unknown\n");
								}
								// These timer and countdown values are fixed text, not read from
								// the group.
								output.append("\tHello time 3 sec, hold time 10 sec\n");
								output.append("\t\tNext hello sent in 0.752 secs\n");
								output.append("\tRedirect time 600 sec, forwarder timeout 14400 sec\n");
								if(glbpvo.isPreemtStatus()) {
									output.append("\tPreemption enabled, min delay 0 sec\n");
								} else {
									output.append("\tPreemption disabled\n");
								}
								// Defaults used when no peer changes them: this router shows as
								// active and the standby is unknown.
								String activeState = "local";
								String standByState = "unknown";
								// Peers are the interfaces that GLBPUtil reports as on the same
								// network for this group number.
								List<InterfaceVO> connectedRouters = GLBPUtil.getSameNetworkGrpConnectedRouters(activeInterface, Integer.toString(glbpvo.getGroupNumber()));
								for (InterfaceVO interfaceVO : connectedRouters) {
									Map<String,GLBPVO> connectedGlbpGrpMap = interfaceVO.getGlbpGroupMap();
									// A peer with no GLBP groups at all can only force both roles
									// to unknown, and only for the listed non-operational local
									// states. It is then skipped.
									if (connectedGlbpGrpMap == null || connectedGlbpGrpMap.isEmpty()) {
										if(glbpvo.getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")) {
											standByState = "unknown";
											activeState = "unknown";
										} else if(glbpvo.getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")) {
											standByState = "unknown";
											activeState = "unknown";
										} else if(glbpvo.getStatus().equalsIgnoreCase("Listen")) {
											standByState = "unknown";
											activeState = "unknown";
										} else if(glbpvo.getStatus().equalsIgnoreCase("Init (interface down)")) {
											standByState = "unknown";
											activeState = "unknown";
										} else if(glbpvo.getStatus().equalsIgnoreCase("Disabled")) {
											activeState = "unknown";
											standByState = "unknown";
										} else if(glbpvo.getStatus().equalsIgnoreCase("Init")) {
											activeState = "unknown";
											standByState = "unknown";
										}
										continue;
									}
									// Peers that lack this particular group are ignored.
									if(connectedGlbpGrpMap.get(glbpGrpNo) == null)
										continue;
									// Both lookups search all peers by status, whichever peer is
									// being examined in this pass.
									GLBPVO standbyGlbpVO = GLBPUtil.getGlbpVoOnBasisOfStatus(connectedRouters, Integer.toString(glbpvo.getGroupNumber()), "Standby", null);
									GLBPVO activeGlbpVO = GLBPUtil.getGlbpVoOnBasisOfStatus(connectedRouters, Integer.toString(glbpvo.getGroupNumber()), "Active", null);
									// Branches are tested in order, pairing the local status with
									// this peer's status. Branches that break stop at the first
									// matching peer. The others keep the loop running, so a later
									// peer can overwrite the roles. Example: local Active with
									// peer Standby shows Active as local, and Standby as the
									// standby peer's interface IP with that peer's priority.
									if (glbpvo.getStatus().equalsIgnoreCase("Active") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										activeState = "local";
										standByState = "unknown";
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Active") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Standby")) {
										activeState = "local";
										standByState = standbyGlbpVO.getLocalInterfaceIp() + ", priority " + connectedGlbpGrpMap.get(glbpGrpNo).getPriority() + " (expires in 11.168 sec)"; 
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Standby") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										standByState = "local";
										activeState = activeGlbpVO.getLocalInterfaceIp() + ", priority " + connectedGlbpGrpMap.get(glbpGrpNo).getPriority() + " (expires in 8.080 sec)";
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (tracking shutdown)") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = activeGlbpVO.getLocalInterfaceIp();
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface down)") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface down)") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init (interface down)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface IP not cfgd)") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface IP not cfgd)") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Active") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")) {
										standByState = "unknown";
										activeState = "local";
									} else if(glbpvo.getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if(glbpvo.getStatus().equalsIgnoreCase("Init (interface down)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Active") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")) {
										standByState = "unknown";
										activeState = "local";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if(glbpvo.getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if(glbpvo.getStatus().equalsIgnoreCase("Listen")) {
										if(activeGlbpVO != null)
											activeState = activeGlbpVO.getLocalInterfaceIp();
										else
											activeState = "unknown";
										if(standbyGlbpVO != null)
											standByState = standbyGlbpVO.getLocalInterfaceIp();
										else
											standByState = "unknown";
											
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Active") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Disabled")) {
										activeState = "local";
										standByState = "unknown";
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Disabled")) {
										activeState = "unknown";
										standByState = "unknown";
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Active") && connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init")) {
										activeState = "local";
										standByState = "unknown";
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init")) {
										activeState = "unknown";
										standByState = "unknown";
										break;
									}
								}
								// With no peers the loop above never runs, so only these
								// non-operational statuses replace the defaults. For example, a
								// lone Active group still shows Active local and Standby unknown.
								if(connectedRouters.isEmpty()) {
									if(glbpvo.getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if(glbpvo.getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if(glbpvo.getStatus().equalsIgnoreCase("Listen")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if(glbpvo.getStatus().equalsIgnoreCase("Init (interface down)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if(glbpvo.getStatus().equalsIgnoreCase("Disabled")) {
										activeState = "unknown";
										standByState = "unknown";
									} else if(glbpvo.getStatus().equalsIgnoreCase("Init")) {
										activeState = "unknown";
										standByState = "unknown";
									}
								}
								// Both role lines are skipped together if either string is empty,
								// which happens when a peer's interface IP is an empty string.
								if(activeState.isEmpty() == false && standByState.isEmpty() == false) {
									output.append("\tActive is " + activeState + "\n");
									output.append("\tStandby is " + standByState + "\n");
								}
								// Exactly 100 is labelled as the default priority; any other value
								// is labelled configured.
								if(glbpvo.getPriority() == 100) {
									output.append("\tPriority " + glbpvo.getPriority() + " (default)\n");
								} else {
									output.append("\tPriority " + glbpvo.getPriority() + " (configured)\n");
								}
								if(glbpvo.getWeighting() == 100) {
									output.append("\tWeighting " + glbpvo.getWeighting() + " (default 100), threshholds: lower 1, upper 100 \n");
								} else {
									output.append("\tWeighting " + glbpvo.getWeighting() + " (default 100), threshholds: lower 1, upper 100 \n");
								}
								// Each tracked object prints one line and null entries are
								// skipped. An Unknown state, in any case, prints the undefined
								// form without a decrement.
								Map<String,InterfaceTrackVO> track = glbpvo.getInterfaceTrackVOs();
								String trackObjId;
								for (Iterator<String> iterator = track.keySet().iterator(); iterator.hasNext();) {
									trackObjId = iterator.next();
									InterfaceTrackVO interfaceTrackVO = (InterfaceTrackVO)glbpvo.getInterfaceTrackVOs().get(trackObjId);
									if(interfaceTrackVO != null) {
										if(interfaceTrackVO.getState().equalsIgnoreCase("Unknown")) {
											output.append("\t\tTrack object " + interfaceTrackVO.getTrackObjId() + " state undifined\n");
										} else {
											output.append("\t\tTrack object " + interfaceTrackVO.getTrackObjId() + " state " + interfaceTrackVO.getState()
														  + " decrement " + interfaceTrackVO.getPriorityDecrement() + "\n");
										}
									}
								}
								output.append("\tLoad balancing: round robin\n");
								output.append("\tGroup members:\n");
								// Counts forwarders in Active state. It is only incremented in the
								// operational branch below, so Init and Disabled groups report 0
								// active.
								int activeCount=0;
								// Any status beginning with "Init" lists only the local MAC. Which
								// IP form is printed depends on CommonUtils.isNullorBlankSafe for
								// the local interface IP.
								if(glbpvo.getStatus().startsWith("Init") == true) {
									if(CommonUtils.isNullorBlankSafe(glbpvo.getLocalInterfaceIp())) {
										output.append("\t\t" + activeInterface.getMstrMAC() + "(" + glbpvo.getLocalInterfaceIp() +") local\n");
									} else {
										output.append("\t\t" + activeInterface.getMstrMAC() + "(unknown) local\n");
									}
								} else {
								    if(glbpvo.getStatus().equalsIgnoreCase("Disabled") == false) {
										// The first pass lists remote forwarder owners, skipping
										// those whose own group is Init or Disabled. The second
										// pass counts active forwarders and appends the local
										// owner, so the local member always follows the remote
										// ones.
										for (GlbpForwarderVO glbpForwarderVO : glbpvo.getForwarderVOs()) {
											if(! activeInterface.getMstrMAC().equalsIgnoreCase(glbpForwarderVO.getOwnerId())) {
												if(glbpForwarderVO.getGlbpvo().getStatus().startsWith("Init") || glbpForwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Disabled")) {
													continue;
												}
												output.append("\t\t" + glbpForwarderVO.getOwnerId() + "(" + glbpForwarderVO.getLocalInterfaceIpAddress() + ")" + "\n");
											}
										}
										for (GlbpForwarderVO glbpForwarderVO : glbpvo.getForwarderVOs()) {
											if(glbpForwarderVO.getState().equalsIgnoreCase("Active")) {
												activeCount+=1;
											}
											if(activeInterface.getMstrMAC().equalsIgnoreCase(glbpForwarderVO.getOwnerId())) {
												output.append("\t\t" + glbpForwarderVO.getOwnerId() + "(" + glbpForwarderVO.getLocalInterfaceIpAddress() + ")" + " local\n");
											}
										}
								    } else {
								    	output.append("\t\t" + activeInterface.getMstrMAC() + "(unknown) local\n");
								    }
								}
								// Whether the full forwarder count or zero is printed depends on
								// CommonUtils.isNullorBlankSafe applied to the virtual IP.
								if(CommonUtils.isNullorBlankSafe(glbpvo.getIpAddress())) {
									output.append("\tThere are " + glbpvo.getForwarderVOs().size() + " forwarders (" + activeCount + " Active)\n");
								} else {
									output.append("\tThere are 0 forwarders (" + activeCount + " Active)\n");
								}
								int cnt=0;
								// A group whose status is not exactly "Active" (case-sensitive)
								// lists forwarders from last index to first; an Active group lists
								// them from first to last. cnt numbers them in print order, so
								// with three forwarders in a Listen group, index 2 is Forwarder 1
								// and index 0 is Forwarder 3. A disabled forwarder still uses up a
								// number, because getForwarderOutput returns an empty buffer for
								// it.
								if(glbpvo.getStatus().equals("Active") == false) {
									for(int i=glbpvo.getForwarderVOs().size()-1;i>=0;i--) {
										cnt+=1;
										output.append(getForwarderOutput(glbpvo, cnt, i, activeInterface));
									}
								} else {
									for(int i=0;i<glbpvo.getForwarderVOs().size();i++) {
										cnt+=1;	
										output.append(getForwarderOutput(glbpvo, cnt, i, activeInterface));	
									}
								}
							}
						}
					}
					// drop the trailing newline
					String strOutput = output.toString().substring(0,Math.max(0, output.toString().lastIndexOf("\n")));		
					// For an empty report, lastIndexOf returns -1, which is clamped to 0, so an
					// empty prompt is created. "a\nb\n" becomes "a\nb".
					mudActiveDevice.getCliDesign().createPrompt(strOutput);
					return;
				}
			}
		}
		catch (Exception e) {
			// Catches any failure during rendering, such as a command with fewer than three
			// tokens; the only result is this log line.
			LOGGER.info("Error in Show Glbp command " + e + " -- " + e.getMessage());
		}

	}
	
	/**
	 * Builds the block for the forwarder at index i under label cnt. A disabled forwarder yields
	 * an empty buffer, so its label is skipped in the output.
	 */
	private StringBuffer getForwarderOutput(GLBPVO glbpvo, int cnt, int i, InterfaceVO activeInterface) {
		StringBuffer output = new StringBuffer();
		GlbpForwarderVO glbpForwarderVO =(GlbpForwarderVO) glbpvo.getForwarderVOs().get(i);
		
		if(glbpForwarderVO.isEnabled()) {
			output.append("\tForwarder " + cnt + " \n");
			output.append("\t\tState is " + glbpForwarderVO.getState() + "\n");
			output.append("\t\t\t" + glbpForwarderVO.getStateChangeCntr() + " State changes last change is " + HSRPUtil.lastStatusChangeTime(glbpForwarderVO.getStateChangeDate()) + " \n");
			// A forwarder whose owning group equals the group being shown, as decided by
			// GLBPVO.equals, is reported with a default MAC. Otherwise the MAC is marked learnt.
			if(glbpForwarderVO.getGlbpvo().equals(glbpvo)) {
				output.append("\t\tMAC address is " + glbpForwarderVO.getMacAddress() + " (default)\n");
			} else {
				output.append("\t\tMAC address is " + glbpForwarderVO.getMacAddress() + " (learnt)\n");
			}
			output.append("\t\tOwner ID is " + glbpForwarderVO.getOwnerId() + " \n");
			// The redirection countdown and time-to-live figures are fixed text. They are shown
			// only for forwarders owned by a different group.
			if(glbpForwarderVO.isRedirectionenabled()) {
					if(glbpForwarderVO.getGlbpvo().equals(glbpvo)) {
						output.append("\t\tRedirection enabled\n");
					} else {
						output.append("\t\tRedirection enabled, 597.856 sec remaining (maximum 600 sec)\n");
						output.append("\t\tTime to live: 14397.856 sec (maximum 14400 sec)\n");
					}
			} else {
				output.append("\t\tRedirection disabled\n");
			}
			if(glbpForwarderVO.isPreemptionEnabled()) {
				output.append("\t\tPreemption enabled, min delay 30 sec\n");
			} else {
				output.append("\t\tPreemption disabled\n");
			}
			// An owner ID matching this interface's MAC, in any case, makes the forwarder local.
			// Otherwise its owner's interface IP is shown as primary. Both forms print the shown
			// group's weighting.
			if(glbpForwarderVO.getOwnerId().equalsIgnoreCase(activeInterface.getMstrMAC()) && glbpForwarderVO.isEnabled()) {
				output.append("\t\tActive is local, weighting " + glbpvo.getWeighting() + "\n");
			} else {
				output.append("\t\tActive is " + glbpForwarderVO.getLocalInterfaceIpAddress() + " (primary), weighting " + glbpvo.getWeighting() + " (expires in 9.024 sec)\n");
			}
		}
		return output;
	}
}
