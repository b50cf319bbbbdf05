/*
 * Applies one GLBP configuration command, typed on a simulated router's active interface, to the
 * interface's group map, where each group's GLBPVO is stored under its group number as a string.
 * The constructor stores the device and runs validate at once, so building the object is what
 * applies the command. validate reads the tokenized command from the device: a leading "no" undoes
 * a preempt, priority, weighting-track or ip setting, and any other first token sets one. Each
 * setting is kept in the group's command list under "glbp_ip", "glbp_preempt", "glbp_priority" or
 * "glbp_wtng_track", and an undo that empties that list drops the group from the map. Role changes
 * among peer routers and forwarder cleanup are left to GLBPUtil and HSRPUtil, and any exception is
 * logged rather than thrown.
 */
package sim.command;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import sim.common.GLBPUtil;
import sim.common.HSRPUtil;
import sim.common.Validate;
import sim.vo.Device;
import sim.vo.GLBPVO;
import sim.vo.InterfaceTrackVO;
import sim.vo.InterfaceVO;

public class Glbp extends AncestorCommand implements Serializable  {
	
	private static final long serialVersionUID = 5668925581036979318L;

	/**
	 * Used only by the catch at the end of validate.
	 */
	private static final Logger LOGGER = Logger.getLogger(Glbp.class.getName());
	
	/** The Router. */
	sim.vo.Router router;
	
    /**
     * Needs a device that is a router, because of the cast below; the command is applied before
     * the constructor returns.
     */
    public Glbp(sim.vo.Device activeDevice) {
        mudActiveDevice = activeDevice;
        // The same object is kept a second time as a Router so the weighting branch can read all
        // of the router's interface tracks.
        router = (sim.vo.Router) mudActiveDevice;
        validate();
    }

    /**
     * In every form, token 2 holds the group number and token 3 the keyword. Each branch works on
     * the active interface's group map, creating or dropping the group's GLBPVO as needed. Parse
     * errors and other failures end up in the catch below and change nothing after the failing
     * step.
     */
    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        InterfaceVO activeInterface = mudActiveDevice.getActiveInterface();
        try {
        	// Peer interfaces are gathered before any branch is chosen, but only the two ip
        	// branches use them, to seed a group's connected list.
        	List<InterfaceVO> list = HSRPUtil.getConnectedRouterInterfacesList(mudActiveDevice.getActiveInterface(), Device.getRouters());

        	if ("no".equalsIgnoreCase(command[0])) {
        		// The undo of preempt must have exactly four tokens; with fewer, nothing happens.
        		if (command.length == 4 && command[3].equals("preempt")) {
        			int groupNumber = Integer.parseInt(command[2]);
        			GLBPVO activeglbpvo = activeInterface.getGlbpGroupMap().get("" + groupNumber);
        			if (activeglbpvo != null){
        				activeglbpvo.setPreemtStatus(false);
        				// Removing the key before the emptiness check means a group that held only
        				// preempt is dropped entirely.
        				activeglbpvo.getCommandList().remove("glbp_preempt");
        				if(activeglbpvo.getCommandList().isEmpty())
        					activeInterface.getGlbpGroupMap().remove("" + groupNumber);
        			}	
        		}  else if (command.length >= 4 && command[3].equals("priority")) {
        			int groupNumber = Integer.parseInt(command[2]);
        			GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get("" + groupNumber);
        			if (glbpVO != null){
        				// 100 is the same default priority that the set branch starts from.
        				glbpVO.setPriority(100);
        				glbpVO.setPriroritySet(false);
        				glbpVO.getCommandList().remove("glbp_priority");
        				if(glbpVO.getCommandList().isEmpty())
        					activeInterface.getGlbpGroupMap().remove("" + groupNumber);
        				else{
        					// Priorities are recomputed only for a group that is running with a
        					// virtual address and has not fallen back to Init, so leftover
        					// settings on an idle group do not disturb peers.
        					if(glbpVO.isGLBPconfigured() && glbpVO.getIpAddress()!=null && !glbpVO.getIpAddress().isEmpty() && !glbpVO.getStatus().startsWith("Init") )
        						GLBPUtil.assignPriority(activeInterface, Integer.toString(glbpVO.getGroupNumber() ));
        				}
        			}	
        		} else if (command[3].equals("weighting")) {
        			int groupNumber = Integer.parseInt(command[2]);
        			// The track object id is read from token 5.
        			int trackId = Integer.parseInt(command[5]);
        			GLBPVO glbpVO = null;
        			if (activeInterface.getGlbpGroupMap().get("" + groupNumber) != null) {
        				glbpVO = activeInterface.getGlbpGroupMap().get(groupNumber+"");
        				InterfaceTrackVO interfaceTrackVO = null;
        				if(glbpVO.getInterfaceTrackVOs().containsKey(Integer.toString(trackId))){
        					if (glbpVO != null && glbpVO.isGLBPconfigured()) {
        						interfaceTrackVO = (InterfaceTrackVO) glbpVO.getInterfaceTrackVOs().get(Integer.toString(trackId));
        						// A track that is Down had lowered the weighting when it was
        						// added, so removing it gives the decrement back; for example,
        						// weighting 90 with decrement 10 becomes 100, and previous
        						// weighting also becomes 100.
        						if(interfaceTrackVO.getState().equalsIgnoreCase("Down")){
        							glbpVO.setWeighting( (glbpVO.getWeighting() + interfaceTrackVO.getPriorityDecrement()));
        							glbpVO.setPreviousweighting(glbpVO.getWeighting());
        						}
        					} 
        					// The track and its command entry are removed even when the group is
        					// not configured, so no weighting change is made in that case.
        					glbpVO.getInterfaceTrackVOs().remove(Integer.toString(trackId));
        					glbpVO.getCommandList().remove("glbp_wtng_track");
        				} 
        				
        				// The emptiness check also runs when the track id was not present, so a
        				// group with no other commands is still dropped.
        				if(glbpVO.getCommandList().isEmpty())
        					activeInterface.getGlbpGroupMap().remove("" + groupNumber);
        			}
        		} else if (command[3].equalsIgnoreCase("ip")){
        			// With five tokens the address to remove is token 4; with four tokens no
        			// address is given and any configured address is removed.
        			int groupNumber = 0;
        			String ipAddress ="";
        			if(command.length==5){
        				groupNumber = Integer.parseInt(command[2]);
        				ipAddress =command[4];
        			}else if(command.length==4){
        				groupNumber = Integer.parseInt(command[2]);
        			}
        			GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get(Integer.toString(groupNumber));
        			// If the given address differs from the group's configured one, the command is
        			// ignored without a message.
        			if(!ipAddress.isEmpty() && glbpVO!= null && !glbpVO.getIpAddress().equalsIgnoreCase(ipAddress))
        				return;

        			if (glbpVO!= null && glbpVO.isGLBPconfigured()) {
        				String status="";
        				String prevStatus="";
        				
        				// glbp_ip is removed first, so the emptiness checks below drop a group
        				// whose only command was the ip one.
        				glbpVO.getCommandList().remove("glbp_ip");

        				// Peers are the connected routers on the same network that run the same
        				// group; the role handling below depends on whether any exist.
        				List<InterfaceVO> interfaceVOs = GLBPUtil.getSameNetworkGrpConnectedRouters(activeInterface, Integer.toString(groupNumber));
        				if( interfaceVOs!=null && !interfaceVOs.isEmpty()){
        					// An Active group hands over only when a Standby peer exists. That
        					// peer becomes Active with its change counter and time updated, and
        					// this group falls to Init. If there is no Standby peer, status and
        					// prevStatus stay empty for the log line.
        					if(glbpVO.getStatus().equalsIgnoreCase("Active")){
        						GLBPVO standbyGlbpVO = GLBPUtil.getGlbpVoOnBasisOfStatus(interfaceVOs, Integer.toString(groupNumber),
        								"Standby"  , null);
        						if(standbyGlbpVO!=null){
        							standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
        							standbyGlbpVO.setStatus("Active");
        							standbyGlbpVO.setStatusChanged(true);
        							standbyGlbpVO.setStatusChangeDate(new Date().getTime());
        							standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr()+1);

        							glbpVO.setPreviousStatus(glbpVO.getStatus());
        							glbpVO.setStatus("Init");
        							// After the handover, a new Standby is picked from the
        							// remaining peers.
        							HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
        							status  = glbpVO.getStatus();
        							prevStatus = glbpVO.getPreviousStatus();
        							
        							if(glbpVO.getCommandList().isEmpty())
        								activeInterface.getGlbpGroupMap().remove(Integer.toString(groupNumber));
        							else{
        								glbpVO.setIpAddress("");
        								glbpVO.setGLBPconfigured(false);
        							}
        						}
        					}else if(glbpVO.getStatus().equalsIgnoreCase("Standby")){
        						glbpVO.setPreviousStatus(glbpVO.getStatus());
        						glbpVO.setStatus("Init");
        						HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
        						status = glbpVO.getStatus();
        						prevStatus =glbpVO.getPreviousStatus();
        						
        						if(glbpVO.getCommandList().isEmpty())
        							activeInterface.getGlbpGroupMap().remove(Integer.toString(groupNumber));
        						else{
        							glbpVO.setIpAddress("");
        							glbpVO.setGLBPconfigured(false);
        						}
        					}else{
        						// For any other status, such as Listen, no peer changes role; the
        						// group goes to Init unless it is dropped.
        						if(glbpVO.getCommandList().isEmpty()){
        							status = glbpVO.getStatus();
        							prevStatus =  glbpVO.getPreviousStatus();
        							activeInterface.getGlbpGroupMap().remove(Integer.toString(groupNumber));
        						}	
        						else{
        							glbpVO.setIpAddress("");
        							glbpVO.setGLBPconfigured(false);
        							glbpVO.setPreviousStatus(glbpVO.getStatus());
        							glbpVO.setStatus("Init");
        							status  = glbpVO.getStatus();
        							prevStatus = glbpVO.getPreviousStatus();
        						}
        					}
        				}else{
        					if(glbpVO.getCommandList().isEmpty()){
        						status  ="Disabled";
        						prevStatus = glbpVO.getStatus();
        						activeInterface.getGlbpGroupMap().remove(Integer.toString(groupNumber));
        					}	
        					else{
        						// Other commands remain, so the group stays in the map but loses
        						// its address and configured flag.
        						glbpVO.setIpAddress("");
        						glbpVO.setGLBPconfigured(false);
        						glbpVO.setPreviousStatus(glbpVO.getStatus());
        						glbpVO.setStatus("Disabled");
        						status  = glbpVO.getStatus();
        						prevStatus = glbpVO.getPreviousStatus();
        					}
        				}
        				// Forwarder entries for the group are cleared in every case once a
        				// configured group has been handled.
        				GLBPUtil.removeFormGlbpForwarderMap(activeInterface, Integer.toString(groupNumber));
        				// Produces, for example, "... %GLBP-6-STATECHANGE <interface> Grp 1 state
        				// Active -> Init"; the message goes through the interface's own device
        				// prompt.
        				String statusChangeLog= "*" + mudActiveDevice.getLogFormattedDate() + ": %GLBP-6-STATECHANGE " + activeInterface.getLocalInterfaceFullName() +  " Grp " + glbpVO.getGroupNumber() + " state " + prevStatus + " -> " + status;
        				activeInterface.getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
        			}
        		}
        	} 
        	else {
        		// The positive forms are applied only on routers.
        		if (mudActiveDevice instanceof sim.vo.Router) {
        			sim.vo.Router routerObject = (sim.vo.Router) mudActiveDevice;
        			routerObject.getInterfaceMap();

        			// An ip command with no address starts GLBP on the group without a virtual
        			// address.
        			if (command.length == 4 && command[3].equals("ip")) {
        				int groupNumber = Integer.parseInt(command[2]);
        				GLBPVO glbpvo = new GLBPVO();

        				// isSame never becomes true in this branch, so the command is always
        				// recorded and GLBP is always started.
        				boolean isSame = false;
						// A new group starts in Listen, with one state change counted and timed,
						// and its connected list seeded with the peers found above.
						if (activeInterface.getGlbpGroupMap().get(groupNumber+"") == null) {
							activeInterface.getGlbpGroupMap().put(groupNumber+"" ,glbpvo);
							glbpvo.setGroupNumber(groupNumber);
							glbpvo.setStatus("Listen");
							glbpvo.setStatusChangeCntr(glbpvo.getStatusChangeCntr()+1);
							glbpvo.setStatusChangeDate(new Date().getTime());
							glbpvo.getConnectedInterfacesList().addAll(list);
						}else{ 
							glbpvo = activeInterface.getGlbpGroupMap().get(groupNumber+"");
						}
						// An existing group with an empty status is also moved to Listen; any
						// other status is kept.
						if (glbpvo.getStatus().isEmpty()) {
							glbpvo.setStatus("Listen");
							glbpvo.setStatusChangeCntr(glbpvo.getStatusChangeCntr()+1);
							glbpvo.setStatusChangeDate(new Date().getTime());
						}
						glbpvo.setLocalInterfaceIp(activeInterface.getIp());
						glbpvo.setGLBPconfigured(true);
						// The connected list is replaced with the fresh peer list, so peers found
						// by an earlier command do not linger.
						glbpvo.setConnectedInterfacesList(list);
						
						if(!isSame){
							GLBPUtil.addEnteredCommand(glbpvo, "glbp_ip", command);
							GLBPUtil.executeGLBPWithoutIpAddress(activeInterface,glbpvo);
						}
						return;
        			} 

        			else if (command.length == 5 && command[3].equals("ip")) {
        				int groupNumber = Integer.parseInt(command[2]);
        				String ipAddress = command[4];
        				
        				// The address form is checked before anything else; a bad form only prints
        				// an error and leaves the map untouched.
        				if (Validate.isValidHigherIpForExcludeRange(ipAddress)) {
        					if (activeInterface.getGlbpGroupMap().get(groupNumber+"") != null) {
        						GLBPVO isSameGlbpVO = activeInterface.getGlbpGroupMap().get(groupNumber+"");
        						String comnd = "";
        						// The tokens are joined with spaces, skipping "-" tokens, so the
        						// command can be compared with the stored glbp_ip entry. For
        						// example, tokens X, -, Y give "X Y ", and an exact repeat of the
        						// earlier ip command returns with no change.
        						for(String strCmd : command){
        							if(!strCmd.equalsIgnoreCase("-"))
        								comnd += strCmd + " ";
        						}
        						// A group made by preempt or priority alone has no "glbp_ip" entry yet.
        						if(isSameGlbpVO.getCommandList().getOrDefault("glbp_ip", "").trim().equalsIgnoreCase(comnd.trim()))
        							return;
        					}
        					
        					// An empty message means the address passed GLBPUtil's checks against
        					// the interface; anything else is printed as the error.
        					String errMsg =GLBPUtil. validateIpAddress(ipAddress, activeInterface) ;
        					if(errMsg.isEmpty()){
        						GLBPVO glbpVO = new GLBPVO();
        						boolean isSame = false;
        						if (activeInterface.getGlbpGroupMap().get(groupNumber+"") == null) {
        							activeInterface.getGlbpGroupMap().put(groupNumber+"" ,glbpVO);
        							glbpVO.setGroupNumber(groupNumber);
        							glbpVO.setIpAddress(ipAddress);
        							glbpVO.setStatus("Listen");
        							glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
        							glbpVO.setStatusChangeDate(new Date().getTime());
        							glbpVO.getConnectedInterfacesList().addAll(list);
        						} else {
        							glbpVO = activeInterface.getGlbpGroupMap().get(groupNumber+"");
        							// The same address on the same group marks a repeat. It still
        							// refreshes status, local address, configured flag and peers,
        							// but it is neither recorded nor re-executed.
        							if (glbpVO.getIpAddress() != null && glbpVO.getIpAddress().equalsIgnoreCase(ipAddress) && glbpVO.getGroupNumber() == groupNumber) {
        								isSame = true;
        							} else {
        								glbpVO.setIpAddress(ipAddress);
        								glbpVO.setGroupNumber(groupNumber);
        							}
        						}
        						if (glbpVO.getStatus().isEmpty()) {
        							glbpVO.setStatus("Listen");
        							glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
        							glbpVO.setStatusChangeDate(new Date().getTime());
        						}
        						glbpVO.setLocalInterfaceIp(activeInterface.getIp());
        						glbpVO.setGLBPconfigured(true);
        						glbpVO.setConnectedInterfacesList(list);
        						
        						// Only a new or changed address is recorded and runs the full GLBP
        						// election with that address.
        						if(!isSame){
        							GLBPUtil.addEnteredCommand(glbpVO, "glbp_ip", command);
        							GLBPUtil.executeGLBPWithIpAddress(activeInterface,glbpVO);
        						}
        						return;
        					}else{
        						mudActiveDevice.getCliDesign().createPrompt(errMsg);
        						return;
        					}
        				} else {
        					mudActiveDevice.getCliDesign().createPrompt("% " + ipAddress + " is not a valid host address");
        					return;
        				}
        			} else if ((command.length == 3 && command[2].equals("preempt")) ||
        					(command.length == 4 && command[3].equals("preempt"))) {
        				// With three tokens no group is named, so group 0 is used.
        				int groupNumber = 0;
        				if(command.length==4)
        					groupNumber = Integer.parseInt(command[2]);
        				
        				GLBPVO glbpVO= activeInterface.getGlbpGroupMap().get(groupNumber+"");
        				if( glbpVO!= null){
        					glbpVO.setPreemtStatus(true);
        					GLBPUtil.addEnteredCommand(glbpVO, "glbp_preempt", command);
        					// Preempt only takes effect at once on a configured group that has
        					// peers and is Standby or Listen.
        					if(glbpVO.isGLBPconfigured()){
        						CopyOnWriteArrayList<InterfaceVO> connectedRouters = GLBPUtil.getSameNetworkGrpConnectedRouters(activeInterface, Integer.toString(groupNumber));
        						if( connectedRouters!= null && !connectedRouters.isEmpty() &&
        								("Standby".equals(glbpVO.getStatus()) || "Listen".equals(glbpVO.getStatus()))){
        							GLBPVO activeGlbpVO = GLBPUtil.getGlbpVoOnBasisOfStatus(connectedRouters, Integer.toString(glbpVO.getGroupNumber()), "Active",null);
        							// A strictly higher priority takes over. For example, priority
        							// 110 against an Active peer at 100 makes this group Active
        							// and that peer Standby, and a new Standby is then picked. At
        							// equal priority, nothing changes.
        							if(glbpVO.getPriority() > activeGlbpVO.getPriority()){
        								glbpVO.setStatus("Active");
        								glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
        								glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
        								glbpVO.setStatusChanged(true);
        								
        								activeGlbpVO.setStatus("Standby");
        								GLBPUtil.assignStandbyStatus(connectedRouters,Integer.toString(glbpVO.getGroupNumber()));
        							}
        						}
        					}
        				}else{
        					// With no group yet, preempt is kept on a Disabled placeholder, so a
        					// later ip command finds this group in the map and keeps the preempt
        					// setting.
        					glbpVO = new GLBPVO();
        					glbpVO.setPreemtStatus(true);
        					glbpVO.setGroupNumber(groupNumber);
        					glbpVO.setStatus("Disabled");
        					glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
        					glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
        					glbpVO.setStatusChanged(true);
        					
        					GLBPUtil.addEnteredCommand(glbpVO, "glbp_preempt", command);
        					activeInterface.getGlbpGroupMap().put(Integer.toString(groupNumber), glbpVO);
        				}		
        				return;
        			}
        			else if ((command.length == 4 && command[2].equals("priority")) ||
        					(command.length == 5 && command[3].equals("priority"))) {
        				// Four tokens mean no group number (group 0) with the priority in token 3;
        				// five tokens give the group in token 2 and the priority in token 4.
        				int groupNumber = 0;
        				int priority =100;
        				if(command.length ==5){
        					groupNumber= Integer.parseInt(command[2]);
        					priority = Integer.parseInt(command[4]);
        				}else
        					priority = Integer.parseInt(command[3]);

        				if (activeInterface.getGlbpGroupMap().get(groupNumber+"") != null) {
							GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get(groupNumber+"");
							// The old priority is saved before it is overwritten, so GLBPUtil can
							// compare old and new.
							glbpVO.setPreviousPriority(glbpVO.getPriority());
							glbpVO.setPriority(priority);
							glbpVO.setPriroritySet(true);
							GLBPUtil.addEnteredCommand(glbpVO, "glbp_priority", command);
							if(glbpVO.isGLBPconfigured() && glbpVO.getIpAddress()!=null && !glbpVO.getIpAddress().isEmpty() && !glbpVO.getStatus().startsWith("Init") )
								GLBPUtil.assignPriority(activeInterface, Integer.toString(glbpVO.getGroupNumber() ));
        				}else{
        					GLBPVO glbpVO = new GLBPVO();
        					glbpVO.setPriority(priority);
        					// A new group has no earlier priority, so previous and current
        					// priority start equal.
        					glbpVO.setPreviousPriority(priority);
        					glbpVO.setPriroritySet(true);
        					glbpVO.setGroupNumber(groupNumber);
        					glbpVO.setStatus("Disabled");
        					glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
        					glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
        					glbpVO.setStatusChanged(true);
        					
        					GLBPUtil.addEnteredCommand(glbpVO, "glbp_priority", command);
        					activeInterface.getGlbpGroupMap().put(Integer.toString(groupNumber), glbpVO);
        				}	
        				return;
        			}
        			else if (command[3].equals("weighting")) {
        				// The decrement defaults to 10 and is taken from token 7 only when the
        				// command has eight tokens.
        				int decrementLvl = 10;
        				int groupNumber = 0;
        				int trackId = -1;
        				boolean isNewTrack = true;
        				if(command.length == 8){
        					decrementLvl = Integer.parseInt(command[7]);
        				}
        				groupNumber = Integer.parseInt(command[2]);
        				trackId = Integer.parseInt(command[5]);

        				GLBPVO glbpVO = null;
        				if (activeInterface.getGlbpGroupMap().get(groupNumber+"") != null) {
        					glbpVO = activeInterface.getGlbpGroupMap().get(groupNumber+"");
        					InterfaceTrackVO interfaceTrackVO = null;
        					// A known track only gets its decrement updated; isNewTrack turns
        					// false, so the weighting is not lowered a second time.
        					if(glbpVO.getInterfaceTrackVOs().containsKey(Integer.toString(trackId))){
        						interfaceTrackVO = (InterfaceTrackVO) glbpVO.getInterfaceTrackVOs().get(Integer.toString(trackId));
        						isNewTrack = false;
        						if(interfaceTrackVO.getPriorityDecrement() != decrementLvl)
        							interfaceTrackVO.setPriorityDecrement(decrementLvl);
        					} else {
        						// A new track starts as Unknown and copies its interface and state
        						// from the router-wide track map when that map has the same id.
        						interfaceTrackVO = new InterfaceTrackVO();
        						interfaceTrackVO.setPriorityDecrement(decrementLvl);
        						interfaceTrackVO.setTrackObjId(Integer.toString(trackId));
        						interfaceTrackVO.setState("Unknown");
        						Map<String, InterfaceTrackVO> interfaceTrackVOList =HSRPUtil.getAllInterfaceTracks(router);
        						if(interfaceTrackVOList.containsKey(Integer.toString(trackId))){
        							InterfaceTrackVO trackVO = interfaceTrackVOList.get(Integer.toString(trackId));
        							interfaceTrackVO.setInterfaceName(trackVO.getInterfaceName());
        							interfaceTrackVO.setInterfaceNameKey(trackVO.getInterfaceNameKey());
        							interfaceTrackVO.setLineProtocolOrIpRouting(trackVO.getLineProtocolOrIpRouting());
        							interfaceTrackVO.setState(trackVO.getState());
        						}
        						glbpVO.getInterfaceTrackVOs().put(Integer.toString(trackId), interfaceTrackVO);
        					}
        					// The command is recorded for new and existing tracks alike.
        					GLBPUtil.addEnteredCommand(glbpVO, "glbp_wtng_track", command);
        				} else {
        					// With no group yet, the track is kept on a Disabled placeholder group
        					// so a later ip command can use it.
        					glbpVO = new GLBPVO();
        					glbpVO.setGroupNumber(groupNumber);
        					glbpVO.setStatus("Disabled");
        					glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
        					glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
        					glbpVO.setStatusChanged(true);

        					InterfaceTrackVO interfaceTrackVO = new InterfaceTrackVO();
        					interfaceTrackVO.setPriorityDecrement(decrementLvl);
        					interfaceTrackVO.setTrackObjId(Integer.toString(trackId));
        					interfaceTrackVO.setState("Unknown");
        					Map<String, InterfaceTrackVO> interfaceTrackVOList =HSRPUtil.getAllInterfaceTracks(router);
        					if(interfaceTrackVOList.containsKey(Integer.toString(trackId))){
        						InterfaceTrackVO trackVO = interfaceTrackVOList.get(Integer.toString(trackId));
        						interfaceTrackVO.setInterfaceName(trackVO.getInterfaceName());
        						interfaceTrackVO.setInterfaceNameKey(trackVO.getInterfaceNameKey());
        						interfaceTrackVO.setLineProtocolOrIpRouting(trackVO.getLineProtocolOrIpRouting());
        						interfaceTrackVO.setState(trackVO.getState());
        					}
        					glbpVO.getInterfaceTrackVOs().put(Integer.toString(trackId), interfaceTrackVO);

        					GLBPUtil.addEnteredCommand(glbpVO, "glbp_wtng_track", command);
        					activeInterface.getGlbpGroupMap().put(groupNumber+"" ,glbpVO);
        				}

        				// Only a newly added track that is already Down on a configured group
        				// lowers the weighting at once. For example, weighting 100 with decrement
        				// 10 becomes 90, and previous weighting is 100. The undo branch adds the
        				// decrement back.
        				if(isNewTrack && glbpVO!= null && glbpVO.isGLBPconfigured()){
        					InterfaceTrackVO interfaceTrackVO = (InterfaceTrackVO) glbpVO.getInterfaceTrackVOs().get(Integer.toString(trackId));
        					if(interfaceTrackVO.getState().equalsIgnoreCase("Down")){
        						glbpVO.setPreviousweighting(glbpVO.getWeighting());
        						glbpVO.setWeighting( (glbpVO.getWeighting() - decrementLvl) ); 
        					}
        				}
        			}
        		}
        	}
        } 
        		catch (Exception e) {
        			// Errors are logged only; the user sees no message, and any map changes made
        			// before the failure stay in place.
        			LOGGER.severe("Error in GLBP command "+e + e.getMessage());
        		}
        	return;
        }
}
