/*
 * Applies an HSRP "standby" interface command, or its "no" form, to the router's active interface
 * by editing that interface's map of HsrpVO groups, which is keyed by the group number as a
 * string. The constructor runs validate at once, so creating the object applies the command.
 * validate picks a branch from the token count and from the keyword at index 2 (no group given) or
 * index 3 (group at index 2). Peer lookups, standby re-election and priority-based election are
 * left to HSRPUtil. Roles are kept as status strings such as "Active", "Standby", "Listen" and
 * "Init…", and peers' HsrpVO objects are changed in place alongside the local one.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import sim.common.CommonUtils;
import sim.common.HSRPUtil;
import sim.common.Validate;
import sim.vo.Device;
import sim.vo.HsrpVO;
import sim.vo.InterfaceTrackVO;
import sim.vo.InterfaceVO;

/**
 * Holds no per-command state besides the device reference, so each command string needs a new
 * instance built after the device's command tokens are set.
 */
public class Standby extends AncestorCommand implements Serializable{

	private static final long serialVersionUID = -9191640491107174070L;
	private static final Logger LOGGER = Logger.getLogger(Standby.class.getName());

	/**
	 * The same object as mudActiveDevice, cast once to Router; it is used for the router-wide
	 * track table in the track branch.
	 */
	sim.vo.Router router;

	/*
	 * Constructor
	 */
	public Standby(Device activeDevice){
		
		// The device must be stored before the cast and before validate, because validate reads
		// the command tokens and active interface through it.
		this.mudActiveDevice =  activeDevice;
				
		// The cast requires a sim.vo.Router; any other Device type throws ClassCastException here,
		// before validate runs.
		this.router=(sim.vo.Router)this.mudActiveDevice;

		validate();
	}

	/**
	 * Method to run all validations for this command.
	 */
	public void validate(){

		// Tokens follow one layout in both forms: the keyword sits at index 2 when the group is
		// omitted (group 0), or at index 3 with the group number at index 2.
		String commandParams[] = this.mudActiveDevice.getCommand();
		try{
			List<InterfaceVO> connectedInterfaceLocalList=null;
			// Interfaces on connected routers, computed once up front; only the ip branches use
			// it, to seed the peer list of a newly created group.
			connectedInterfaceLocalList=HSRPUtil.getConnectedRouterInterfacesList(this.mudActiveDevice.getActiveInterface(), Device.getRouters());

			// Negative form: each sub-branch undoes one setting on an existing group and does
			// nothing when the group is absent.
			if("no".equalsIgnoreCase(commandParams[0])){
				// "no standby [group] preempt": three tokens mean group 0, four mean the group is
				// at index 2.
				if((commandParams.length==3 && commandParams[2].equals("preempt")) || (commandParams.length==4 && commandParams[3].equals("preempt")))
				{
					InterfaceVO localInterface = this.mudActiveDevice.getActiveInterface();

					int groupNumber=0;
					if(commandParams.length==4){
						groupNumber= Integer.parseInt(commandParams[2]);
					}
					// Map keys are decimal strings, so a token "05" parses to 5 and looks up key
					// "5".
					HsrpVO activehsrpvo=localInterface.getHsrpGroupList().get(groupNumber+"");

					if(activehsrpvo!=null){
						// Only the flag is cleared; the current Active/Standby roles are left as
						// they are and no election runs.
						activehsrpvo.setPreemtStatus(false);
					}

				}
				else if((commandParams.length==3 && commandParams[2].equals("priority")) || (commandParams.length==4 && commandParams[3].equals("priority")))
				{
					InterfaceVO localInterface = this.mudActiveDevice.getActiveInterface();
					int groupNumber=0;
					if(commandParams.length==4){
						
						groupNumber= Integer.parseInt(commandParams[2]);
						
					}
					HsrpVO hsrpVO=localInterface.getHsrpGroupList().get(groupNumber+"");
					if(hsrpVO!=null){
						// Priority goes back to 100 and the explicit-priority flag is cleared.
						hsrpVO.setPriority(100);
						hsrpVO.setPriroritySet(false);
						// Election is re-run only for a group with a virtual IP that is configured
						// and not in any "Init…" state; otherwise the new priority waits for the
						// next election.
						if(hsrpVO.isHsrpconfigured() && hsrpVO.getIpAddress()!=null && !hsrpVO.getIpAddress().isEmpty() && !hsrpVO.getStatus().startsWith("Init")){
							HSRPUtil.assignPriority(localInterface, Integer.toString(hsrpVO.getGroupNumber()));
						}
					}
				}
				else if((commandParams.length==4 && commandParams[2].equals("track")) || (commandParams.length==5 && commandParams[3].equals("track"))){
					InterfaceVO localInterface = this.mudActiveDevice.getActiveInterface();
					int groupNumber=0;
					int trackObjNo=1;
					if(commandParams.length==4){
						trackObjNo= Integer.parseInt(commandParams[3]);
					}else if(commandParams.length==5 && commandParams[3].equals("track")){
						trackObjNo= Integer.parseInt(commandParams[4]);
						groupNumber=Integer.parseInt(commandParams[2]);
					}

					HsrpVO hsrpVo = localInterface.getHsrpGroupList().get(groupNumber+"");
					// Nothing happens unless the group exists and already has a track entry with
					// this id.
					if(hsrpVo!=null && hsrpVo.getInterfaceTrackVOs()!=null && hsrpVo.getInterfaceTrackVOs().containsKey(trackObjNo+"")){
						InterfaceTrackVO interfaceTrackVO=hsrpVo.getInterfaceTrackVOs().get(trackObjNo+"");
						// Only a track whose object is currently down has changed the group, so
						// only then is anything undone.
						if(interfaceTrackVO.getState().equalsIgnoreCase("down")){
							if(interfaceTrackVO.isPriority()){
								// A decrement track lowered the priority by its decrement, so
								// adding it back restores it, e.g. 90 + 10 = 100; previousPriority
								// then takes the restored value.
								hsrpVo.setPriority(hsrpVo.getPriority()+interfaceTrackVO.getPriorityDecrement());
								hsrpVo.setPreviousPriority(hsrpVo.getPriority());
								// Re-election needs a virtual IP; without one the restored
								// priority is only stored.
								if(!CommonUtils.isNullorBlankSafe(hsrpVo.getIpAddress())){
									HSRPUtil.assignPriority(localInterface, Integer.toString(groupNumber));
								}
							}else if(interfaceTrackVO.isShutDown()){
								CopyOnWriteArrayList<InterfaceVO> interfaceVOs = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(localInterface,Integer.toString(groupNumber));
								if(interfaceVOs!=null && !interfaceVOs.isEmpty()){
									// A peer already Active keeps that role unless this group has
									// preempt set and a strictly higher priority.
									if(HSRPUtil.getHsrpStatus(interfaceVOs,Integer.toString(hsrpVo.getGroupNumber()),"Active",null)){
										HsrpVO activeHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs,Integer.toString(hsrpVo.getGroupNumber()),"Active",null); 
										if(hsrpVo.isPreemtStatus() && hsrpVo.getPriority()>activeHsrpVO.getPriority()){
											hsrpVo.setPreviousStatus(hsrpVo.getStatus());
											hsrpVo.setStatus("Active");
											hsrpVo.setStatusChanged(true);
											hsrpVo.setStatusChangeDate((new Date()).getTime());
											// Every role change updates previousStatus, the
											// changed flag, the change time and the change counter
											// together, in the same pattern used throughout this
											// class.
											hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr()+1);
											//change status of the previous active router to Listen
											activeHsrpVO.setStatus("Listen");
											// The local interface is added to the peer list so
											// that assignStandbyStatus also weighs this group when
											// choosing the Standby.
											interfaceVOs.add(localInterface);
											HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(hsrpVo.getGroupNumber()));
										}else{
											// Without preemption, or at equal or lower priority,
											// this group waits in Listen behind the current
											// Active.
											hsrpVo.setStatus("Listen");
											interfaceVOs.add(localInterface);
											HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(hsrpVo.getGroupNumber()));
										}
									}else if(HSRPUtil.getHsrpStatus(interfaceVOs,Integer.toString(hsrpVo.getGroupNumber()),"Standby",null)){
										HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs,Integer.toString(hsrpVo.getGroupNumber()),"Standby",null);
										if(standbyHsrpVO.getPriority()>hsrpVo.getPriority()){
											standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeDate((new Date()).getTime());
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
											hsrpVo.setStatus("Listen");
											interfaceVOs.add(localInterface);
											HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(hsrpVo.getGroupNumber()));
										}else{
											hsrpVo.setPreviousStatus(hsrpVo.getStatus());
											hsrpVo.setStatus("Active");
											hsrpVo.setStatusChanged(true);
											hsrpVo.setStatusChangeDate((new Date()).getTime());
											hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr()+1);
										}
									}else{
										hsrpVo.setPreviousStatus(hsrpVo.getStatus());
										hsrpVo.setStatus("Active");
										hsrpVo.setStatusChanged(true);
										hsrpVo.setStatusChangeDate((new Date()).getTime());
										hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr()+1);
										HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(hsrpVo.getGroupNumber()));
									}
								}else{
									hsrpVo.setPreviousStatus(hsrpVo.getStatus());
									hsrpVo.setStatus("Active");
									hsrpVo.setStatusChanged(true);
									hsrpVo.setStatusChangeDate((new Date()).getTime());
									hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr()+1);
								}
							}
						}
						// The track entry is removed whatever its state or action, once it has
						// been found.
						hsrpVo.getInterfaceTrackVOs().remove(trackObjNo+"");
					}
				}
				//no standby version: revert to version 1
				else if(commandParams.length>=3 && commandParams[2].equals("version")){

					InterfaceVO localInterface = this.mudActiveDevice.getActiveInterface();
					if(localInterface.getHsrpVersionNumber()>1){
						localInterface.setHsrpVersionNumber(1);

						Map<String, HsrpVO> hsrpGrpMap = localInterface.getHsrpGroupList();
						if(hsrpGrpMap!=null && !hsrpGrpMap.isEmpty()){
							Set<String> keys = hsrpGrpMap.keySet();
							for(Iterator<String> itr = keys.iterator(); itr.hasNext();){
								String key=itr.next();
								HsrpVO hsrpVO = hsrpGrpMap.get(key);
								// Every group on the interface follows the interface's version
								// number.
								hsrpVO.setVersion(localInterface.getHsrpVersionNumber());
							}

						}
						// Peers are split by version: version-1 peers with the same group number
						// take part in the election, and version-2 peers are re-balanced
						// afterwards.
						int currentVersion=1;
						int otherVerison=2;
						for (String hsrpGrpNo:localInterface.getHsrpGroupList().keySet()) {
							HsrpVO hsrpVO=localInterface.getHsrpGroupList().get(hsrpGrpNo);
							ArrayList<InterfaceVO>	currentVersionList  	=	HSRPUtil.getSameNetworkGrpVersionConnectedRouters(localInterface, Integer.toString(hsrpVO.getGroupNumber()),currentVersion);
							ArrayList<InterfaceVO>	otherVersionList  	=	HSRPUtil.getSameNetworkGrpVersionConnectedRouters(localInterface, Integer.toString(hsrpVO.getGroupNumber()),otherVerison);
							// The same election as in the track-removal branch, run for each group
							// against its version-1 peers.
							if(currentVersionList!=null && !currentVersionList.isEmpty()){

								if(HSRPUtil.getHsrpStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Active",null)){
									HsrpVO activeHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Active",null); 
									if(hsrpVO.isPreemtStatus() && hsrpVO.getPriority()>activeHsrpVO.getPriority()){
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate((new Date()).getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
										//change status of the previous active router to Listen
										activeHsrpVO.setStatus("Listen");
										currentVersionList.add(localInterface);
										HSRPUtil.assignStandbyStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()));
									}else{
										hsrpVO.setStatus("Listen");
										currentVersionList.add(localInterface);
										HSRPUtil.assignStandbyStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()));
									}
								}else if(HSRPUtil.getHsrpStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null)){
									HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null);
									if(standbyHsrpVO.getPriority()>hsrpVO.getPriority()){
										standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
										standbyHsrpVO.setStatus("Active");
										standbyHsrpVO.setStatusChanged(true);
										standbyHsrpVO.setStatusChangeDate((new Date()).getTime());
										standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
										hsrpVO.setStatus("Listen");
										currentVersionList.add(localInterface);
										HSRPUtil.assignStandbyStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()));
									}else{
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate((new Date()).getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
									}
								}else{
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate((new Date()).getTime());
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
									HSRPUtil.assignStandbyStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()));
								}
							}else{
								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVO.setStatus("Active");
								hsrpVO.setStatusChanged(true);
								hsrpVO.setStatusChangeDate((new Date()).getTime());
								hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
							}
							//set status for the routers those group numbers are overlapping
							if(otherVersionList!=null && !otherVersionList.isEmpty()){
								// An Active already present there only needs its Standby
								// recomputed.
								if(HSRPUtil.getHsrpStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Active",null)){
									//other version will be listen
									HSRPUtil.assignStandbyStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()));
								}else if(HSRPUtil.getHsrpStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null)){
									//other version will be Active if group matches

									HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null);
									// With no Active left there, the remaining Standby is promoted
									// and a new Standby is chosen.
									standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
									standbyHsrpVO.setStatus("Active");
									standbyHsrpVO.setStatusChanged(true);
									standbyHsrpVO.setStatusChangeDate((new Date()).getTime());
									standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
									HSRPUtil.assignStandbyStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()));
								}else {

									// With neither role present, a Standby is chosen first; the
									// next line reads the Standby that call produced and promotes
									// it to Active.
									HSRPUtil.assignStandbyStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()));
									HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null);
									standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
									standbyHsrpVO.setStatus("Active");
									standbyHsrpVO.setStatusChanged(true);
									standbyHsrpVO.setStatusChangeDate((new Date()).getTime());
									standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
									HSRPUtil.assignStandbyStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()));
								}
							}
						}
					}
				}

				//no standby [group] [ip [address]]
				else if(commandParams[1].equalsIgnoreCase("standby")){

					InterfaceVO localInterface = this.mudActiveDevice.getActiveInterface();

					int groupNumber = 0; 
					String hsrpIPToConfig="";

					// A third token other than "ip" is the group number, and its range depends on
					// the interface's version.
					if(commandParams.length>=3 && !commandParams[2].equalsIgnoreCase("ip")){
						groupNumber=Integer.parseInt(commandParams[2]);
						// Version 1 allows groups 0–255 and version 2 allows 0–4095; group 300 is
						// rejected on version 1 but accepted on version 2. A rejected group prints
						// the caret error and changes nothing.
						if(localInterface.getHsrpVersionNumber()==1  && (groupNumber<0 || groupNumber>255) ){
							this.mudActiveDevice.getCliDesign().createPrompt("                      ^\n" +
							"% Invalid input detected at '^' marker.");
							return;
						}
						//if hsrp version is 2 and group number is not in range.
						if(localInterface.getHsrpVersionNumber()==2 && (groupNumber<0 || groupNumber>4095)){
							this.mudActiveDevice.getCliDesign().createPrompt("                      ^\n" +
							"% Invalid input detected at '^' marker.");
							return;
						}
					}
					// Five tokens carry both the group (index 2) and an address (index 4) that
					// must match the group's virtual IP.
					if(commandParams.length==5){
						groupNumber=Integer.parseInt(commandParams[2]);
						hsrpIPToConfig=commandParams[4];
					}else if(commandParams.length>=3 && !commandParams[2].equalsIgnoreCase("ip")){
						groupNumber = Integer.parseInt(commandParams[2]);
					}
					HsrpVO hsrpVO =localInterface.getHsrpGroupList().get(Integer.toString(groupNumber));

					// When an address is given and differs from the group's virtual IP, the
					// command is ignored and the group stays.
					if(!hsrpIPToConfig.isEmpty() && hsrpVO!=null && !hsrpVO.getIpAddress().equalsIgnoreCase(hsrpIPToConfig)){
						return; 
					}
					
					// A group that holds only preempt, priority or track settings is dropped
					// silently, with no state-change message.
					if(hsrpVO != null && !hsrpVO.isHsrpconfigured()){
						localInterface.getHsrpGroupList().remove(Integer.toString(groupNumber));
						return;
					}

					if(hsrpVO != null && hsrpVO.isHsrpconfigured()){
						// The status is captured before removal so the log line can show the state
						// the group leaves.
						String oldStatus=hsrpVO.getStatus();
						List<InterfaceVO> interfaceVOs=HSRPUtil.getSameNetworkGrpVersionConnectedRouters(localInterface, Integer.toString(groupNumber));
						if(interfaceVOs!=null && !interfaceVOs.isEmpty()){
							// When the Active leaves, the peer Standby is promoted. With no
							// Standby found, the group is still removed.
							if(hsrpVO.getStatus().equalsIgnoreCase("Active")){

								// When the leaving group is Active, a Standby peer, if any, is
								// promoted before the group goes; without one the group is just
								// removed.
								HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs,Integer.toString(groupNumber),"Standby",null);
								if(standbyHsrpVO!=null){
									standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
									standbyHsrpVO.setStatus("Active");
									standbyHsrpVO.setStatusChanged(true);
									standbyHsrpVO.setStatusChangeDate((new Date()).getTime());
									standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);

									// The local group is set to Init before assignStandbyStatus
									// recomputes the peers' roles, and is removed from the map
									// afterwards.
									hsrpVO.setStatus("Init");
									HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
									localInterface.getHsrpGroupList().remove(Integer.toString(groupNumber));
								}else{
									localInterface.getHsrpGroupList().remove(Integer.toString(groupNumber));
								}
							}else if(hsrpVO.getStatus().equalsIgnoreCase("Standby")){
								//Init
								hsrpVO.setStatus("Init");
								HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
								localInterface.getHsrpGroupList().remove(Integer.toString(groupNumber));

							}else{
								// Groups in any other state, such as Listen, are removed without
								// touching the peers.
								localInterface.getHsrpGroupList().remove(Integer.toString(groupNumber));
							}
						}else{
							localInterface.getHsrpGroupList().remove(Integer.toString(groupNumber));
						}
						// The message has the form "*<date>: %HSRP-5-STATECHANGE: <interface> Grp
						// 5 state Active -> Disabled" and is shown on the interface's parent
						// device. The local reference is still valid after removal from the map.
						String logMsg="*"+this.mudActiveDevice.getLogFormattedDate()+": %HSRP-5-STATECHANGE: "+localInterface.getLocalInterfaceFullName()+" Grp "+hsrpVO.getGroupNumber()+" state "+oldStatus+" -> Disabled";
						localInterface.getParentDevice().getCliDesign().restrictedCreatePrompt(logMsg);
						return;
					}
				}
			}else{
				// The positive form is applied only on a Router; for any other device the command
				// has no effect.
				if(this.mudActiveDevice instanceof sim.vo.Router ){
					this.router.getInterfaceMap();
					// "standby [group] ip" with no address: three tokens mean group 0, four mean
					// the group is at index 2.
					if((commandParams.length==3 && commandParams[2].equals("ip") ) || (commandParams.length==4 && commandParams[3].equals("ip"))){
						
						InterfaceVO localInterface = this.mudActiveDevice.getActiveInterface();
						int groupNumber=0;

						// The range check runs only when a group is given; the default group 0 is
						// valid on both versions.
						if(commandParams.length==4){
							groupNumber= Integer.parseInt(commandParams[2]);
							if(localInterface.getHsrpVersionNumber()==1  && (groupNumber<0 || groupNumber>255) ){
								this.mudActiveDevice.getCliDesign().createPrompt("                      ^\n" +
								"% Invalid input detected at '^' marker.");
								return;
							}
							//if hsrp version is 2 and group number is not in range.
							if(localInterface.getHsrpVersionNumber()==2 && (groupNumber<0 || groupNumber>4095)){
								this.mudActiveDevice.getCliDesign().createPrompt("                      ^\n" +
								"% Invalid input detected at '^' marker.");
								return;
							}
						}
						
						// Writes a banner and timestamp to the log at INFO before the group is
						// changed.
						LOGGER.info("\n\n\n*********************************\n\n\n");
						LOGGER.info(new Date().toString());
						LOGGER.info("\n\n\n*********************************\n\n\n");

						HsrpVO hsrpVO = new HsrpVO();
						boolean isSame=false;
						// A new group starts in Listen with its change counter bumped and gets the
						// connected interfaces from the start of validate as its peer list.
						if(localInterface.getHsrpGroupList().get(groupNumber+"")==null){
							localInterface.getHsrpGroupList().put(groupNumber+"",hsrpVO);
							hsrpVO.setGroupNumber(groupNumber);
							
							hsrpVO.setStatus("Listen");
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
							hsrpVO.setStatusChangeDate((new Date()).getTime());

							hsrpVO.getConnectedInterfacesList().addAll(connectedInterfaceLocalList);
						}
						else{
							// An existing group, for example one created by a priority or preempt
							// command, is reused with its settings kept.
							hsrpVO=localInterface.getHsrpGroupList().get(groupNumber+"");
							hsrpVO.getGroupNumber();
						}
						// A group found in the map with an empty status is given Listen here
						// before the election runs.
						if(hsrpVO.getStatus().isEmpty()){
							hsrpVO.setStatus("Listen");
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
							hsrpVO.setStatusChangeDate((new Date()).getTime());
						}
						hsrpVO.setLocalInterfaceIp(localInterface.getIp());
						// Marking the group configured is what lets later priority, preempt and
						// "no standby" commands act on it.
						hsrpVO.setHsrpconfigured(true);
						hsrpVO.setVersion(localInterface.getHsrpVersionNumber());
						// The election runs every time this form is entered, even for a group that
						// was already configured.
						HSRPUtil.executeHsrp(localInterface, hsrpVO);
					}
					else if((commandParams.length==4 && commandParams[2].equals("ip") ) || (commandParams.length==5 && commandParams[3].equals("ip"))){

						InterfaceVO localInterface = this.mudActiveDevice.getActiveInterface();
						int groupNumber=0;
						String ipAddress = "";

						if(commandParams.length==5){
							groupNumber= Integer.parseInt(commandParams[2]);
							if(localInterface.getHsrpVersionNumber()==1  && (groupNumber<0 || groupNumber>255) ){
								this.mudActiveDevice.getCliDesign().createPrompt("                      ^\n" +
								"% Invalid input detected at '^' marker.");
								return;
							}
							//if hsrp version is 2 and group number is not in range.
							if(localInterface.getHsrpVersionNumber()==2 && (groupNumber<0 || groupNumber>4095)){
								this.mudActiveDevice.getCliDesign().createPrompt("                      ^\n" +
								"% Invalid input detected at '^' marker.");
								return;
							}
							ipAddress=commandParams[4];
						}
						else{
							ipAddress=commandParams[3];
						}
						// The address must first pass Validate's host-address check; failing it
						// prints "% ADDRESS is not a valid host address" and changes nothing.
						if(Validate.isValidHigherIpForExcludeRange(ipAddress)){

							LOGGER.info("\n\n\n*********************************\n\n\n");
							LOGGER.info(new Date().toString());
							LOGGER.info("\n\n\n*********************************\n\n\n");

							// validateIpAddress returns an empty string when the address fits this
							// interface, or else the message to show the user.
							String errMsg =HSRPUtil.validateIpAddress(ipAddress, localInterface);
							if(errMsg.isEmpty()){
								HsrpVO hsrpVO = new HsrpVO();
								boolean isSame=false;
								// A new group is created with this address, starts in Listen and
								// gets the connected-interface peer list.
								if(localInterface.getHsrpGroupList().get(groupNumber+"")==null){
									localInterface.getHsrpGroupList().put(groupNumber+"",hsrpVO);
									hsrpVO.setGroupNumber(groupNumber);
									hsrpVO.setIpAddress(ipAddress);
									
									hsrpVO.setStatus("Listen");
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
									hsrpVO.setStatusChangeDate((new Date()).getTime());

									hsrpVO.getConnectedInterfacesList().addAll(connectedInterfaceLocalList);
								}
								else{
									hsrpVO=localInterface.getHsrpGroupList().get(groupNumber+"");
									// Repeating the same address for the same group sets isSame,
									// which skips the election further down so the roles are not
									// recomputed.
									if(hsrpVO.getIpAddress()!=null && hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress) && hsrpVO.getGroupNumber()==groupNumber){
										isSame=true;
									}
									else{
										// A different address replaces the old one on the existing
										// group and leads to a new election.
										hsrpVO.setIpAddress(ipAddress);
										hsrpVO.setGroupNumber(groupNumber);
									}
								}
								if(hsrpVO.getStatus().isEmpty()){
									hsrpVO.setStatus("Listen");
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
									hsrpVO.setStatusChangeDate((new Date()).getTime());
								}
								hsrpVO.setLocalInterfaceIp(localInterface.getIp());
								hsrpVO.setHsrpconfigured(true);
								hsrpVO.setVersion(localInterface.getHsrpVersionNumber());
								if(!isSame){
									// executeHsrp runs the election only when the address or group
									// actually changed.
									HSRPUtil.executeHsrp(localInterface, hsrpVO);
								}
							}else{
								// The validator's message is shown and the group map stays
								// untouched.
								this.mudActiveDevice.getCliDesign().createPrompt(errMsg);
								return;
							}
						}
						else{
							this.mudActiveDevice.getCliDesign().createPrompt("% "+ipAddress+" is not a valid host address");
						}
					}
					//standby [group] version 1|2
					else if(commandParams[2].equals("version") ){

						InterfaceVO localInterface = this.mudActiveDevice.getActiveInterface();
						
						localInterface.setHsrpVersionNumber(Integer.parseInt(commandParams[3]));

						Map<String, HsrpVO> hsrpGrpMap = localInterface.getHsrpGroupList();
						if(hsrpGrpMap!=null && !hsrpGrpMap.isEmpty()){
							Set<String> keys = hsrpGrpMap.keySet();
							for(Iterator<String> itr = keys.iterator(); itr.hasNext();){
								String key=itr.next();
								HsrpVO hsrpVO = hsrpGrpMap.get(key);
								// Each existing group takes the interface's new version so that
								// peer matching by version sees it.
								hsrpVO.setVersion(localInterface.getHsrpVersionNumber());
							}

						}
						// The "other" version is the opposite of the new one: 1 maps to 2, and any
						// other value maps to 1.
						int currentVersion=localInterface.getHsrpVersionNumber();
						int otherVerison=0;
						if(currentVersion==1){
							otherVerison=2;
						}else{
							otherVerison=1;
						}
						// For each group, the interface re-joins the election among peers on the
						// new version and leaves the peers on the old one to settle their roles,
						// in the same way as the "no standby version" branch.
						for (String hsrpGrpNo:localInterface.getHsrpGroupList().keySet()) {
							HsrpVO hsrpVO=localInterface.getHsrpGroupList().get(hsrpGrpNo);
							ArrayList<InterfaceVO>	currentVersionList  	=	HSRPUtil.getSameNetworkGrpVersionConnectedRouters(localInterface, Integer.toString(hsrpVO.getGroupNumber()),currentVersion);
							ArrayList<InterfaceVO>	otherVersionList  	=	HSRPUtil.getSameNetworkGrpVersionConnectedRouters(localInterface, Integer.toString(hsrpVO.getGroupNumber()),otherVerison);
							// With peers on the new version, an Active peer keeps its role unless
							// this group preempts with a strictly higher priority; a lone Standby
							// peer wins only with a strictly higher priority.
							if(currentVersionList!=null && !currentVersionList.isEmpty()){

								if(HSRPUtil.getHsrpStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Active",null)){
									HsrpVO activeHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Active",null); 
									if(hsrpVO.isPreemtStatus() && hsrpVO.getPriority()>activeHsrpVO.getPriority()){
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate((new Date()).getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
										//change status of the previous active router to Listen
										activeHsrpVO.setStatus("Listen");
										currentVersionList.add(localInterface);
										HSRPUtil.assignStandbyStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()));
									}else{
										hsrpVO.setStatus("Listen");
										currentVersionList.add(localInterface);
										HSRPUtil.assignStandbyStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()));
									}
								}else if(HSRPUtil.getHsrpStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null)){
									HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null);
									if(standbyHsrpVO.getPriority()>hsrpVO.getPriority()){
										standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
										standbyHsrpVO.setStatus("Active");
										standbyHsrpVO.setStatusChanged(true);
										standbyHsrpVO.setStatusChangeDate((new Date()).getTime());
										standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
										hsrpVO.setStatus("Listen");
										currentVersionList.add(localInterface);
										HSRPUtil.assignStandbyStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()));
									}else{
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate((new Date()).getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
									}
								}else{
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate((new Date()).getTime());
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
									HSRPUtil.assignStandbyStatus(currentVersionList,Integer.toString(hsrpVO.getGroupNumber()));
								}
							}else{
								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVO.setStatus("Active");
								hsrpVO.setStatusChanged(true);
								hsrpVO.setStatusChangeDate((new Date()).getTime());
								hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
							}
							// Peers left on the other version: an Active there only gets its
							// Standby recomputed, otherwise a Standby is promoted, chosen first by
							// assignStandbyStatus when none exists.
							if(otherVersionList!=null && !otherVersionList.isEmpty()){
								if(HSRPUtil.getHsrpStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Active",null)){
									//other version will be listen
									HSRPUtil.assignStandbyStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()));
								}else if(HSRPUtil.getHsrpStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null)){
									//other version will be Active if group matches

									HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null);
									standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
									standbyHsrpVO.setStatus("Active");
									standbyHsrpVO.setStatusChanged(true);
									standbyHsrpVO.setStatusChangeDate((new Date()).getTime());
									standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
									HSRPUtil.assignStandbyStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()));
								}else {

									HSRPUtil.assignStandbyStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()));
									HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null);
									standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
									standbyHsrpVO.setStatus("Active");
									standbyHsrpVO.setStatusChanged(true);
									standbyHsrpVO.setStatusChangeDate((new Date()).getTime());
									standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
									HSRPUtil.assignStandbyStatus(otherVersionList,Integer.toString(hsrpVO.getGroupNumber()));
								}
							}
						}
					}
					else if((commandParams.length==3 && commandParams[2].equals("preempt")) || (commandParams.length==4 && commandParams[3].equals("preempt")))
					{
						InterfaceVO localInterface = this.mudActiveDevice.getActiveInterface();

						int groupNumber=0;
						if(commandParams.length==4){
							groupNumber= Integer.parseInt(commandParams[2]);
						}
						HsrpVO hsrpVO=localInterface.getHsrpGroupList().get(groupNumber+"");

						if(hsrpVO!=null){
							hsrpVO.setPreemtStatus(true);

							// Preemption is acted on at once only for a configured group that has
							// peers and is now Standby or Listen.
							if(hsrpVO.isHsrpconfigured()){
								CopyOnWriteArrayList<InterfaceVO> interfacesList=HSRPUtil.getSameNetworkGrpVersionConnectedRouters(localInterface,Integer.toString(hsrpVO.getGroupNumber()));
								if(interfacesList!=null && !interfacesList.isEmpty() && ("Standby".equals(hsrpVO.getStatus()) || "Listen".equals(hsrpVO.getStatus()))){
									HsrpVO activeHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(interfacesList,Integer.toString(hsrpVO.getGroupNumber()),"Active",null);
									// A strictly higher priority takes over: this group becomes
									// Active, the old Active becomes Standby, and the Standby role
									// is recomputed. At equal priority nothing changes.
									if (hsrpVO.getPriority()>activeHsrpVO.getPriority()){
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
										hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
										hsrpVO.setStatusChanged(true);
										
										activeHsrpVO.setStatus("Standby");
										HSRPUtil.assignStandbyStatus(interfacesList,Integer.toString(hsrpVO.getGroupNumber()));
									}else{
										//no action to be taken
									}
								}
							}
						}else{
							// An unknown group gets a placeholder holding only the preempt flag; a
							// later "ip" command reuses it and keeps the flag.
							hsrpVO = new HsrpVO();

							hsrpVO.setPreemtStatus(true);
							hsrpVO.setGroupNumber(groupNumber);
							localInterface.getHsrpGroupList().put(groupNumber+"",hsrpVO);
						}

					}else if((commandParams.length==4 && commandParams[2].equals("track")) || (commandParams.length==5 && commandParams[3].equals("track")) ||
							(commandParams.length==5 && commandParams[2].equals("track") && commandParams[4].equals("shutdown")) ||
							(commandParams.length==6 && commandParams[3].equals("track") && commandParams[5].equals("shutdown")) ||
							(commandParams.length==6 && commandParams[2].equals("track") && commandParams[4].equals("decrement")) ||
							(commandParams.length==7 && commandParams[3].equals("track") && commandParams[5].equals("decrement"))){
						
						InterfaceVO localInterface = this.mudActiveDevice.getActiveInterface();
						// The decrement defaults to 10 when the command gives none.
						int priorityDecrement=10;
						int groupNumber=0;
						int trackObjNo=1;
						
						// Positions by length: 4 gives N at index 3; 5 gives group at index 2 and
						// N at index 4, or N at index 3 with shutdown; 6 gives N at index 3 and D
						// at index 5, or group at index 2 and N at index 4 with shutdown.
						if(commandParams.length==4){
							trackObjNo= Integer.parseInt(commandParams[3]);
						}else if(commandParams.length==5 && commandParams[3].equals("track")){
							trackObjNo= Integer.parseInt(commandParams[4]);
							groupNumber=Integer.parseInt(commandParams[2]);
						}else if( commandParams.length==5 && commandParams[4].equals("shutdown")){
							trackObjNo= Integer.parseInt(commandParams[3]);
						}else if( commandParams.length==6 && commandParams[4].equals("decrement")){
							trackObjNo= Integer.parseInt(commandParams[3]);
							priorityDecrement=Integer.parseInt(commandParams[5]);
						}else if( commandParams.length==6 && commandParams[5].equals("shutdown")){
							trackObjNo= Integer.parseInt(commandParams[4]);
							groupNumber=Integer.parseInt(commandParams[2]);
						}

						// Seven tokens always mean "group track N decrement D", so group, N and D
						// are read from indexes 2, 4 and 6.
						if(commandParams.length==7){
							trackObjNo= Integer.parseInt(commandParams[4]);
							groupNumber=Integer.parseInt(commandParams[2]);
							priorityDecrement=Integer.parseInt(commandParams[6]);
						}

						HsrpVO hsrpVo = localInterface.getHsrpGroupList().get(groupNumber+"");
						// A track can only be attached to a group that already exists; otherwise
						// "% Standby group N is Unknown" is printed.
						if(localInterface.getHsrpGroupList().get(groupNumber+"")!=null){
							InterfaceTrackVO interfaceTrackVO=new InterfaceTrackVO();
							Map<String, InterfaceTrackVO> interfaceTrackVOList= HSRPUtil.getAllInterfaceTracks(router);
							// An existing entry for this track id is reused; a new one starts in
							// state Init with the id set.
							if(hsrpVo.getInterfaceTrackVOs().get(trackObjNo+"")!=null){
								interfaceTrackVO=hsrpVo.getInterfaceTrackVOs().get(trackObjNo+"");
							}else{
								interfaceTrackVO.setState("Init");
								interfaceTrackVO.setTrackObjId(trackObjNo+"");
							}
							// The interface name, line-protocol/ip-routing mode and current state
							// come from the router-wide track table; an id missing from that table
							// leaves the state "Unknown".
							if(!interfaceTrackVOList.isEmpty() && interfaceTrackVOList.get(trackObjNo+"")!=null){
								InterfaceTrackVO trackVO = interfaceTrackVOList.get(trackObjNo+"");

								interfaceTrackVO.setInterfaceName(trackVO.getInterfaceName());
								interfaceTrackVO.setLineProtocolOrIpRouting(trackVO.getLineProtocolOrIpRouting());
								interfaceTrackVO.setState(trackVO.getState());
								interfaceTrackVO.setInterfaceNameKey(trackVO.getInterfaceNameKey());
								
							}else{
								interfaceTrackVO.setState("Unknown");
							}
							// Shutdown action: a track id already set to decrement cannot switch
							// to shutdown without being removed first.
							if((commandParams.length==5 && commandParams[4].equals("shutdown")) || (commandParams.length==6 && commandParams[5].equals("shutdown"))){
								if(hsrpVo.getInterfaceTrackVOs().get(trackObjNo+"")!=null && hsrpVo.getInterfaceTrackVOs().get(trackObjNo+"").isPriority()){
									this.mudActiveDevice.getCliDesign().createPrompt(" % Action cannot be changed. Remove standby track command first.");
									return;
								}
								interfaceTrackVO.setShutDown(true);
								interfaceTrackVO.setPriority(false);
								// Taking the group out of the election happens only when the
								// tracked object is down; in any other state the setting is only
								// stored.
								if(interfaceTrackVO.getState().equalsIgnoreCase("down")){
									CopyOnWriteArrayList<InterfaceVO> interfaceVOs = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(localInterface,Integer.toString(groupNumber));
									if(interfaceVOs!=null && !interfaceVOs.isEmpty()){

										// When the local group is Active, a Standby peer, if any,
										// becomes Active and this group moves to "Init (tracking
										// shutdown)" before the roles are recomputed.
										if(hsrpVo.getStatus().equalsIgnoreCase("Active")){

											if(HSRPUtil.getHsrpStatus(interfaceVOs,Integer.toString(groupNumber),"Standby",null)){
												HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs,Integer.toString(groupNumber),"Standby",null);
												standbyHsrpVO.setStatus("Active");
												standbyHsrpVO.setStatusChanged(true);
												standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
												standbyHsrpVO.setStatusChangeDate((new Date()).getTime());

												hsrpVo.setStatus("Init (tracking shutdown)");
												hsrpVo.setStatusChanged(true);
												hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr()+1);
												hsrpVo.setStatusChangeDate((new Date()).getTime());

												//sending changes in this interface to others
												interfaceVOs.add(localInterface);

												HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));

											}else{
												// With no Standby peer, one is chosen first and then
												// promoted to Active, so the group still keeps an
												// Active after this group leaves.
												HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
												HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs,Integer.toString(groupNumber),"Standby",null);
												standbyHsrpVO.setStatus("Active");
												standbyHsrpVO.setStatusChanged(true);
												standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
												standbyHsrpVO.setStatusChangeDate((new Date()).getTime());

												hsrpVo.setStatus("Init (tracking shutdown)");
												hsrpVo.setStatusChanged(true);
												hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr()+1);
												hsrpVo.setStatusChangeDate((new Date()).getTime());

												//sending changes in this interface to others
												interfaceVOs.add(localInterface);

												HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
											}

										} else if(hsrpVo.getStatus().equalsIgnoreCase("Standby")){
											hsrpVo.setStatus("Init (tracking shutdown)");
											hsrpVo.setStatusChanged(true);
											hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr()+1);
											hsrpVo.setStatusChangeDate((new Date()).getTime());

											interfaceVOs.add(localInterface);

											HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));

										}else{

											// In any other state, or with no peers, only the local
											// status changes.
											hsrpVo.setStatus("Init (tracking shutdown)");
											hsrpVo.setStatusChanged(true);
											hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr()+1);
											hsrpVo.setStatusChangeDate((new Date()).getTime());

										}
									}else{
										hsrpVo.setStatus("Init (tracking shutdown)");
										hsrpVo.setStatusChanged(true);
										hsrpVo.setStatusChangeCntr(hsrpVo.getStatusChangeCntr()+1);
										hsrpVo.setStatusChangeDate((new Date()).getTime());
									}
								}
							}else {
								if(hsrpVo.getInterfaceTrackVOs().get(trackObjNo+"")!=null && hsrpVo.getInterfaceTrackVOs().get(trackObjNo+"").isShutDown()){
									this.mudActiveDevice.getCliDesign().createPrompt(" % Action cannot be changed. Remove standby track command first.");
									return;
								}
								interfaceTrackVO.setPriorityDecrement(priorityDecrement);
								interfaceTrackVO.setShutDown(false);
								interfaceTrackVO.setPriority(true);
								// The decrement applies only while the tracked object is down,
								// e.g. priority 100 with "decrement 25" becomes 75. The old value
								// is kept in previousPriority, and "no standby track" adds the
								// decrement back.
								if(interfaceTrackVO.getState().equalsIgnoreCase("down")){
									hsrpVo.setPreviousPriority(hsrpVo.getPriority());
									hsrpVo.setPriority(hsrpVo.getPriority()-priorityDecrement);
									// The new priority takes effect in the election only for a
									// configured group with a virtual IP that is not in an "Init…"
									// state.
									if(hsrpVo.isHsrpconfigured() && hsrpVo.getIpAddress()!=null && !hsrpVo.getIpAddress().isEmpty() && !hsrpVo.getStatus().startsWith("Init")){
										HSRPUtil.assignPriority(localInterface, Integer.toString(hsrpVo.getGroupNumber()));
									}
								}
							}

							// The entry is stored under its id string, either adding it or
							// replacing the reused entry with itself.
							hsrpVo.getInterfaceTrackVOs().put(trackObjNo+"",interfaceTrackVO);
						}else{
							this.mudActiveDevice.getCliDesign().createPrompt("%  Standby group "+groupNumber+" is  Unknown");
							return;
						}
					}else if((commandParams.length==4 && commandParams[2].equals("priority")) || (commandParams.length==5 && commandParams[3].equals("priority"))){

						InterfaceVO localInterface = this.mudActiveDevice.getActiveInterface();

						int groupNumber=0;
						int priority=100;
						if(commandParams.length==5){
							groupNumber= Integer.parseInt(commandParams[2]);
							priority= Integer.parseInt(commandParams[4]);
						}else{
							priority= Integer.parseInt(commandParams[3]);
						}
						if(localInterface.getHsrpGroupList().get(groupNumber+"")!=null){
							HsrpVO hsrpVO=localInterface.getHsrpGroupList().get(groupNumber+"");
							// Priority and previousPriority are both set to P, so a later
							// decrement starts from the explicit value.
							hsrpVO.setPriority(priority);
							hsrpVO.setPreviousPriority(priority);
							hsrpVO.setPriroritySet(true);
							if(hsrpVO.isHsrpconfigured() && hsrpVO.getIpAddress()!=null && !hsrpVO.getIpAddress().isEmpty() && !hsrpVO.getStatus().startsWith("Init")){
								HSRPUtil.assignPriority(localInterface, Integer.toString(hsrpVO.getGroupNumber()));
							}
						}else {
							// An unknown group gets a placeholder holding only the priority; a
							// later "ip" command reuses it and keeps P.
							HsrpVO activehsrpvo=new HsrpVO();
							activehsrpvo.setPriority(priority);
							activehsrpvo.setPreviousPriority(priority);
							activehsrpvo.setPriroritySet(true);
							activehsrpvo.setGroupNumber(groupNumber);
							localInterface.getHsrpGroupList().put(groupNumber+"",activehsrpvo);
						}
					}
				}
			}
		}catch(Exception e){
			LOGGER.severe("Error in Standby command "+e+e.getMessage());
		}
	}
}
