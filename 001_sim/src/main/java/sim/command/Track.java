package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import sim.common.GLBPUtil;
import sim.common.HSRPUtil;
import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.GLBPVO;
import sim.vo.HsrpVO;
import sim.vo.InterfaceTrackVO;
import sim.vo.InterfaceVO;

/**
 * The command's device lives in mudActiveDevice, a field this class assigns but does not declare,
 * so it comes from AncestorCommand.
 */
public class Track extends AncestorCommand implements Serializable{

	private static final Logger LOGGER = Logger
			.getLogger(Track.class.getName());
	private static final long serialVersionUID = 6217115151978743500L;
	/**
	 * Source of the mode and prompt table read by changePrompt.
	 */
	ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();
	/**
	 * Filled by changePrompt; it stays null until a track line reaches changePrompt.
	 */
	CommandLevels commandLevels = null;
	/**
	 * The active device as a Router. validate, the id search and both remove helpers read ports
	 * from it; the two tracked-interface searches use the port's parent router instead.
	 */
	sim.vo.Router router = null;
	/**
	 * Creating the object applies the command; the cast fails with ClassCastException for a device
	 * that is not a sim.vo.Router.
	 */
	public Track(Device activeDevice) {
		mudActiveDevice = activeDevice;
		router = (sim.vo.Router)mudActiveDevice;
		validate();
	}
	public void validate() {
		String command[] = mudActiveDevice.getCommand();
		// Any first token that starts with no takes the removal path. The id is the third token,
		// and without one trackObjId stays empty, which every step below reads as all tracks.
		if(command[0].startsWith("no")) {
			InterfaceVO activeInterface = null;
			String trackObjId = "";
			if(command.length>2) {
				trackObjId = command[2];
			}
			// Both helpers find the track on its port to learn its mode and last state, so they
			// must run before the map entries below are removed; in the single-id case the null
			// interface passed here is replaced by their own port search.
			removeHsrpTrack(trackObjId,activeInterface);
			removeGlbpTrack(trackObjId,activeInterface);
			activeInterface = mudActiveDevice.getActiveInterface();
			// The per-group track copies are not deleted here; the helpers above only mark them
			// Unknown.
			if(trackObjId.isEmpty()) {
				for(Object intrfcKey:router.getPorts().keySet()) {
					InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
					if(interfaceVO.getInterfaceTrackVOs()!=null && !interfaceVO.getInterfaceTrackVOs().isEmpty()) {
						interfaceVO.getInterfaceTrackVOs().clear();
					}
				}
		
			} else {
				// Removes the id from every port that holds it, not just the first one the helpers
				// found.
				for(Object intrfcKey:router.getPorts().keySet()) {
					InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
					if(interfaceVO.getInterfaceTrackVOs()!=null && !interfaceVO.getInterfaceTrackVOs().isEmpty()) {
						if(interfaceVO.getInterfaceTrackVOs().containsKey(trackObjId)) {
							interfaceVO.getInterfaceTrackVOs().remove(trackObjId);
						}
					}
				}
				
			}
		} else if(command.length>3 && command[1].equalsIgnoreCase("track")) {
		// Six tokens are the least that reach the interface type at index 4 and the number at
		// index 5; the mode words at indexes 6 and 7 are optional.
		if(command.length<6) {
			mudActiveDevice.getCliDesign().createPrompt("% Incomplete command.");
			return;
		}
		InterfaceTrackVO interfaceTrackVO = new InterfaceTrackVO();
		interfaceTrackVO.setTrackObjId(command[2]);
		// Mode text: eight tokens join indexes 6 and 7 with one space, seven tokens use index 6
		// alone, and any other count leaves it unset on the new object.
		if(command.length ==8) {
			interfaceTrackVO.setLineProtocolOrIpRouting(command[6]+" "+ command[7]);
		}else if(command.length ==7) {
			interfaceTrackVO.setLineProtocolOrIpRouting(command[6]);
		}
		// port key prefix from the interface type, followed by the port number
		String key = "";
		if(command[4].startsWith("F")  || command[4].startsWith("f")) {
			key = "f";
		}else if(command[4].startsWith("s")  || command[4].startsWith("S")) {
			key= "s";
		} else if(command[4].startsWith("l")  || command[4].startsWith("L")) {
			key= "l";
		}
		// For example, type FastEthernet and number 0/1 give key f0/1; a type starting with none
		// of the three letters leaves only the number as the key.
		key=key + command[5];
		// A key that matches no port is rejected before anything is stored or any group is
		// touched.
		InterfaceVO interfaceVO= router.getPorts(key);
		if(interfaceVO == null) {
			mudActiveDevice.getCliDesign().createPrompt("% Invalid interface entered.");
			return;
		}
		interfaceTrackVO.setInterfaceName(interfaceVO.getLocalInterfaceFullName());
		interfaceTrackVO.setInterfaceNameKey(key);
		// Up needs all three: admin status up, protocol status up and a non-empty IP; anything
		// else, including a null IP, is Down. Either way the fresh object's counter goes up by one
		// from its initial value and the change time is now.
		if(interfaceVO.getStatus().equalsIgnoreCase("up") && interfaceVO.getProtocolStatus().equalsIgnoreCase("up") && interfaceVO.getIp()!=null && !interfaceVO.getIp().isEmpty()) {
			interfaceTrackVO.setState("Up");
			interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr()+1);
			interfaceTrackVO.setStateChangeDate(new Date());
		} else {
			interfaceTrackVO.setState("Down");
			interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr()+1);
			interfaceTrackVO.setStateChangeDate(new Date());
		}
		
		// A null track map is treated as an unknown port. A null port from getPorts(key) is
		// rejected earlier with the same message.
		if(interfaceVO.getInterfaceTrackVOs() != null) {
			boolean isSame = false;
			// An id may live on only one port: the first other port found holding it, with this
			// port skipped by key, loses that entry before this one is written.
			InterfaceVO alreadyTrackedInterface = getInterfaceWithSameTrackObjId(command[2], interfaceVO);
			if(alreadyTrackedInterface != null) {
				router.getPorts(alreadyTrackedInterface.getMStrKey()).getInterfaceTrackVOs().remove(command[2]);
			}
			// Redefining an id already on this port updates the stored object in place. isSame is
			// set only when interface name, mode text and state all match, ignoring case.
			if(interfaceVO.getInterfaceTrackVOs().containsKey(interfaceTrackVO.getTrackObjId())) {
				InterfaceTrackVO currentInterfaceTrackVO  = interfaceVO.getInterfaceTrackVOs().get(interfaceTrackVO.getTrackObjId());
				if(currentInterfaceTrackVO.getInterfaceName().equalsIgnoreCase(interfaceTrackVO.getInterfaceName()) &&
						currentInterfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase(interfaceTrackVO.getLineProtocolOrIpRouting()) &&
						currentInterfaceTrackVO.getState().equalsIgnoreCase(interfaceTrackVO.getState())){
					isSame = true;
				}
				currentInterfaceTrackVO.setInterfaceName(interfaceTrackVO.getInterfaceName());
				currentInterfaceTrackVO.setLineProtocolOrIpRouting(interfaceTrackVO.getLineProtocolOrIpRouting());
				currentInterfaceTrackVO.setInterfaceNameKey(interfaceTrackVO.getInterfaceNameKey());
				// State, counter and date are copied only on a real state change, so reapplying a
				// line with the same state keeps the earlier change time.
				if(!interfaceTrackVO.getState().equalsIgnoreCase(currentInterfaceTrackVO.getState())){
					currentInterfaceTrackVO.setState(interfaceTrackVO.getState());
					currentInterfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr());
					currentInterfaceTrackVO.setStateChangeDate(interfaceTrackVO.getStateChangeDate());
				}
				
			}else {
		// A new id is stored as the freshly built object.
		interfaceVO.getInterfaceTrackVOs().put(interfaceTrackVO.getTrackObjId(), interfaceTrackVO);
			}
			// Reapplying an identical track (same interface, mode and state) skips the HSRP and
			// GLBP updates, but still enters track mode like any other track line.
			if(!isSame) {
				// Each call finds groups through the interface's parent router, so groups on any
				// port of this router are updated, not only those on the tracked port.
				assignTrackToStandby(interfaceVO, interfaceTrackVO);
				assignTrackToGlbp(interfaceVO, interfaceTrackVO);
			}
			// Track mode is entered only after the entry is stored; the rejection paths above
			// return without changing the prompt.
			changePrompt();
		} else {
			mudActiveDevice.getCliDesign().createPrompt("% Invalid interface entered.");
		}
	}else if(command.length==3 && command[1].equalsIgnoreCase("track")) {
		// Passing null skips no port, so any port holding the id counts. Unlike the full form, an
		// unknown id is reported as an incomplete command and nothing is created.
		boolean isFound = isTrackFoundOnOtherInterfaces(command[2],null);
		if(!isFound) {
			mudActiveDevice.getCliDesign().createPrompt("% Incomplete command.");
		} else {
			changePrompt();
		}
	}
	}
	/**
	 * This pushes the new track state into every HSRP group, on any port, that references this
	 * track id. On Down, a shutdown-style track forces the group into Init. A priority-style track
	 * lowers the priority by its decrement instead, once, when the group's copy was not Down yet.
	 * Going Up from Down gives a priority-style track's decrement back.
	 */
	private void assignTrackToStandby(
			InterfaceVO interfaceVO, InterfaceTrackVO interfaceTrackVO) {
		// The result lists each port at most once, even when several of its groups reference the
		// id.
		List<InterfaceVO> trackedInterfaceVOs = getHsrpTrackedInterface(interfaceVO,interfaceTrackVO);
		if(trackedInterfaceVOs == null ||trackedInterfaceVOs.isEmpty() ) {
			return;
		}
		for(InterfaceVO trackedInterface:trackedInterfaceVOs){
			Map<String,HsrpVO> hsrpGrpMapCon = trackedInterface.getHsrpGroupList();
			if(hsrpGrpMapCon==null || hsrpGrpMapCon.isEmpty()) {
				 continue;
			 }
			Set<String> keys = hsrpGrpMapCon.keySet();
			Iterator<String> iterator = keys.iterator();
			while(iterator.hasNext()) {
				String key = iterator.next();
				HsrpVO hsrpVO = hsrpGrpMapCon.get(key);
				// Each group keeps its own InterfaceTrackVO per id; groups that do not reference
				// this id are left alone.
				InterfaceTrackVO standbyTrackVO = hsrpVO.getInterfaceTrackVOs().get(interfaceTrackVO.getTrackObjId());
				if(standbyTrackVO != null) {
				// The old state is taken before the overwrite because the priority branches act
				// only on a transition into or out of Down.
				String previousState = standbyTrackVO.getState();
				standbyTrackVO.setState(interfaceTrackVO.getState());
				standbyTrackVO.setInterfaceName(interfaceTrackVO.getInterfaceName());
				standbyTrackVO.setLineProtocolOrIpRouting(interfaceTrackVO.getLineProtocolOrIpRouting());
				if (standbyTrackVO.getState().equalsIgnoreCase("down")) {
					if(standbyTrackVO.isShutDown()) {
						// Shutdown-style tracking: the peers that HSRPUtil returns for this group
						// number decide how roles move. With none, the group simply goes to Init
						// and the loop moves to the next group.
						CopyOnWriteArrayList<InterfaceVO> interfaceVOs = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(trackedInterface,Integer.toString(hsrpVO.getGroupNumber()));
						if(interfaceVOs == null ||interfaceVOs.isEmpty() ) {
							hsrpVO.setStatus("Init (tracking shutdown)");
							hsrpVO.setStatusChanged(true);
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
							hsrpVO.setStatusChangeDate(new Date().getTime());
							continue;
						}
						// An Active group with a Standby peer hands Active to that peer. Its own
						// interface is added to the peer list before assignStandbyStatus, so the
						// re-election sees this group, now in Init, alongside the peers.
						if(hsrpVO.getStatus().equalsIgnoreCase("Active")) {
							if(HSRPUtil.getHsrpStatus(interfaceVOs,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null)) {
								HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null);
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
								standbyHsrpVO.setStatusChangeDate(new Date().getTime());
								hsrpVO.setStatus("Init (tracking shutdown)");
								hsrpVO.setStatusChanged(true);
								hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
								hsrpVO.setStatusChangeDate(new Date().getTime());
								interfaceVOs.add(trackedInterface);
								HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(hsrpVO.getGroupNumber()));
							} else {
								HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(hsrpVO.getGroupNumber()));
								HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null);
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
								standbyHsrpVO.setStatusChangeDate(new Date().getTime());
								hsrpVO.setStatus("Init (tracking shutdown)");
								hsrpVO.setStatusChanged(true);
								hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
								hsrpVO.setStatusChangeDate(new Date().getTime());
								interfaceVOs.add(trackedInterface);
								HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(hsrpVO.getGroupNumber()));
							}
						} else if(hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
							hsrpVO.setStatus("Init (tracking shutdown)");
							hsrpVO.setStatusChanged(true);
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
							hsrpVO.setStatusChangeDate(new Date().getTime());
							interfaceVOs.add(trackedInterface);
							HSRPUtil.assignStandbyStatus(interfaceVOs,Integer.toString(hsrpVO.getGroupNumber()));
						} else {
							hsrpVO.setStatus("Init (tracking shutdown)");
							hsrpVO.setStatusChanged(true);
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
							hsrpVO.setStatusChangeDate(new Date().getTime());
						}
					} else if(standbyTrackVO.isPriority() && !previousState.equalsIgnoreCase("down")) {
						hsrpVO.setPreviousPriority(hsrpVO.getPriority());
						hsrpVO.setPriority(hsrpVO.getPriority() - standbyTrackVO.getPriorityDecrement());
						// Roles are recomputed only for a group that is configured and has a
						// virtual IP; otherwise only the numbers change.
						if(hsrpVO.isHsrpconfigured() && hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty()) {
							HSRPUtil.assignPriority(trackedInterface,Integer.toString(hsrpVO.getGroupNumber()));
						}
					}
				} else if(standbyTrackVO.isPriority() && previousState.equalsIgnoreCase("down")) {
					// Back Up: 100 plus decrement 10 gives 110 again, kept as the previous priority.
					hsrpVO.setPriority(hsrpVO.getPriority() + standbyTrackVO.getPriorityDecrement());
					hsrpVO.setPreviousPriority(hsrpVO.getPriority());
					if(hsrpVO.isHsrpconfigured() && hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty()) {
						HSRPUtil.assignPriority(trackedInterface,Integer.toString(hsrpVO.getGroupNumber()));
					}
				}
				}
			}
		}
		
	}
	/**
	 * Looks up the next mode and prompt in the XML command data from the device's query string and
	 * current mode, with 'r' as the third argument, then writes them to the device.
	 * CLIDesign.mstrPrompt is static, so the prompt shown becomes hostname plus the new prompt for
	 * every user of CLIDesign.
	 */
	private void changePrompt() {
		try {
			commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 'r');
		} catch (ClassNotFoundException e) {
			LOGGER.severe(e+e.getMessage());
			e.printStackTrace();
		}
		mudActiveDevice.setMode(commandLevels.getMstrModeTo());
		mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
		mudActiveDevice.getCliDesign();
		CLIDesign.mstrPrompt = mudActiveDevice.getHostname()
				+ commandLevels.getMstrPromptTo();
	}
	/**
	 * True when any port other than activeInterface holds the id; validate passes null, which
	 * checks every port.
	 */
	private boolean isTrackFoundOnOtherInterfaces(String objectId,InterfaceVO activeInterface) {
		InterfaceVO interfaceVO = getInterfaceWithSameTrackObjId(objectId, activeInterface);
		if(interfaceVO == null) {
			return false;
		}
		return true;
	}
	/**
	 * Walks the router's ports in map iteration order and returns the first whose track map
	 * contains the id, or null if none does. A non-null activeInterface is skipped by comparing
	 * port keys, ignoring case.
	 */
	private InterfaceVO getInterfaceWithSameTrackObjId(String objectId,InterfaceVO activeInterface) {
		InterfaceVO trackeInterfaceVO = null;
		Map<String,InterfaceVO> interfaces = router.getPorts();
		Iterator<String> interfaceKeys = interfaces.keySet().iterator();
		while(interfaceKeys.hasNext()) {
			String interfaceKey = interfaceKeys.next();
			InterfaceVO interfaceVO = interfaces.get(interfaceKey);
			if(activeInterface!=null) {
				if(interfaceVO.getMStrKey().equalsIgnoreCase(activeInterface.getMStrKey())) {
					continue;
				} else {
					if(interfaceVO.getInterfaceTrackVOs().containsKey(objectId)) {
						trackeInterfaceVO = interfaceVO;
						break;
					}
					
				}
		} else {
			if(interfaceVO.getInterfaceTrackVOs().containsKey(objectId)) {
				trackeInterfaceVO = interfaceVO;
				break;
			}
		}
		
	}
		return trackeInterfaceVO;
	}
	/**
	 * Uses the router that owns activeInterface, not the field, so the search covers that router's
	 * ports.
	 */
	private List<InterfaceVO> getHsrpTrackedInterface(InterfaceVO activeInterface, InterfaceTrackVO interfaceTrackVO) {
		  List<InterfaceVO> hsrpTrackedInterfaceVOs = new ArrayList<InterfaceVO>();
		  sim.vo.Router router = (sim.vo.Router)activeInterface.getParentDevice();
		  for(Object interfaceKey:router.getPorts().keySet()) {
			 InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
			 if(interfaceVO.getHsrpGroupList()==null || interfaceVO.getHsrpGroupList().isEmpty()){
				 continue;
			 }
			 Iterator iterator = interfaceVO.getHsrpGroupList().keySet().iterator();
			 while(iterator.hasNext()) {
				 String hsrpGrpNo = (String)iterator.next();
				 HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(hsrpGrpNo);
				 // One matching group is enough; break stops at it, so each port is added once.
				 if(hsrpVO.getInterfaceTrackVOs().containsKey(interfaceTrackVO.getTrackObjId())) {
					 hsrpTrackedInterfaceVOs.add(interfaceVO);
					 break;
				 }
			 }
		  }
		  return hsrpTrackedInterfaceVOs;
	}
	/**
	 * Undoes what a track did to HSRP groups before the track is deleted.
	 * HSRPUtil.getConnectedHsrpVos maps each track id to a list of maps from group number to a
	 * list of HsrpVO, and the code treats index 0 of each list as the group that owns the track
	 * copy. That copy goes to Unknown; roles or priority change only when the port's track was
	 * Down, because only a Down track had changed them.
	 */
	private void removeHsrpTrack(String trackObjId,InterfaceVO activeInterface) {
		// Any exception is logged and ends the method; validate still goes on to delete the track
		// entries afterwards.
		try {
		// Empty id: every track on every port is undone, one track at a time.
		if(trackObjId.isEmpty()) {
			for(Object intrfcKey:router.getPorts().keySet()) {
				InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
				if(interfaceVO.getInterfaceTrackVOs() == null || interfaceVO.getInterfaceTrackVOs().isEmpty()) {
					continue;
				}
				for(String trackId:interfaceVO.getInterfaceTrackVOs().keySet()) {
					InterfaceTrackVO interfaceTrackVO = interfaceVO.getInterfaceTrackVOs().get(trackId);
					Map<String,List<Map<String,List<HsrpVO>>>> trackedHsrpVos = HSRPUtil.getConnectedHsrpVos(interfaceVO,interfaceTrackVO.getLineProtocolOrIpRouting());
					if(trackedHsrpVos==null || trackedHsrpVos.isEmpty()) {
						continue;
					}
					// Only the entry for this trackId is used, so each group is restored once per
					// track.
					List<Map<String,List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
					for(Map<String,List<HsrpVO>> hsrpMaps:hsrpList) {
						for(String hsrpGroupNo : hsrpMaps.keySet()) {
							List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
							HsrpVO hsrpVO = hsrpVOs.get(0);
							(hsrpVO.getInterfaceTrackVOs().get(trackId)).setState("Unknown");
							if(interfaceTrackVO.getState().equalsIgnoreCase("Down")) {
								if((hsrpVO.getInterfaceTrackVOs().get(trackId)).isShutDown()) {
									// Shutdown-style with two or more groups and an Active peer:
									// this group takes Active only when it preempts and has
									// strictly higher priority, which sends the old Active to
									// Listen; otherwise it listens. Standby is then re-elected
									// over the list.
									if(hsrpVOs.size() >=2) {
										if(HSRPUtil.getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), 
												"Active", hsrpVOs)) {
											HsrpVO activeHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()),"Active", hsrpVOs);
											if(hsrpVO.isPreemtStatus() &&
													hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Active");
												hsrpVO.setStatusChanged(true);
												hsrpVO.setStatusChangeDate(new Date().getTime());
												hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
												activeHsrpVO.setStatus("Listen");
												HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
											}else {
												hsrpVO.setStatus("Listen");
												
												HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
											}
										} else if(HSRPUtil.getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), 
												"Standby", hsrpVOs)) {
											// No Active but a Standby exists: the standby wins
											// only with strictly higher priority. On a tie this
											// group becomes Active; for example, standby 100
											// against this group's 100 leaves this group Active.
											HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(null, 
													Integer.toString(hsrpVO.getGroupNumber()),"Standby", 
													hsrpVOs);
											if(standbyHsrpVO.getPriority()>hsrpVO.getPriority()) {
												standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
												standbyHsrpVO.setStatus("Active");
												standbyHsrpVO.setStatusChanged(true);
												standbyHsrpVO.setStatusChangeDate(new Date().getTime());
												standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
												hsrpVO.setStatus("Listen");
												HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
											}else {
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Active");
												hsrpVO.setStatusChanged(true);
												hsrpVO.setStatusChangeDate(new Date().getTime());
												hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
											}
									  } else {
										// Neither role is held in the list: this group becomes
										// Active and Standby is re-elected.
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
										HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
									}
									} else {
										// Alone in its list, the group becomes Active with no
										// re-election.
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
									}
								} else {
									// Priority-style: the decrement is given back, for example 90
									// plus 10 gives 100, and the previous priority is set to the
									// same value.
									hsrpVO.setPriority(hsrpVO.getPriority()+hsrpVO.getInterfaceTrackVOs().get(trackId).getPriorityDecrement());
									hsrpVO.setPreviousPriority(hsrpVO.getPriority());
									if(hsrpVOs != null && !hsrpVOs.isEmpty()) {
										HsrpVO activeHsrpVO = null;
										// Among groups with preempt on, the highest priority wins
										// Active. i marks the first such group as the starting
										// candidate, and a tie keeps the earlier one; for example,
										// preempting groups at 100 and 110 pick 110. With no
										// preempting group, no role changes here.
										int i = 0;
										for(HsrpVO hsrpVO1:hsrpVOs) {
											if(hsrpVO1.isPreemtStatus()) {
												if(i==0) {
													activeHsrpVO = hsrpVO1;
													i++;
												} else {
													if(hsrpVO1.getPriority()>activeHsrpVO.getPriority()) {
														activeHsrpVO = hsrpVO1;
													}
												}
											}
										}
										if(activeHsrpVO !=null) {
											activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
											activeHsrpVO.setStatus("Active");
											activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr()+1);
											activeHsrpVO.setStatusChanged(true);
											activeHsrpVO.setStatusChangeDate(new Date().getTime());
											// Every other group still marked Active goes to Listen
											// so the list has a single Active.
											for(HsrpVO hsrpVO1:hsrpVOs) {
												if(hsrpVO1!=null && hsrpVO1.getStatus().equalsIgnoreCase("Active") && hsrpVO1!=activeHsrpVO) {
													hsrpVO1.setPreviousStatus(hsrpVO1.getStatus());
													hsrpVO1.setStatus("Listen");
													hsrpVO1.setStatusChangeCntr(hsrpVO1.getStatusChangeCntr()+1);
													hsrpVO1.setStatusChanged(true);
													hsrpVO1.setStatusChangeDate(new Date().getTime());
												}
											}
										} 
										// Standby is re-elected even when no preempting group was
										// found.
										HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
									}
								}
								 
							}
						}
					}
				}
			}
		} else {
			// Single id: the first port holding it is the one whose track mode and state are read;
			// the incoming activeInterface, null from validate, is replaced.
			for(Object intrfcKey:router.getPorts().keySet()) {
				InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
				if(!trackObjId.isEmpty()) {
					if(interfaceVO.getInterfaceTrackVOs().containsKey(trackObjId)){
						activeInterface= interfaceVO;
						break;
					}
				}
			}
			// No port holds the id, so there is nothing to undo.
			if(activeInterface !=null) {
				InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackObjId);
				Map<String,List<Map<String,List<HsrpVO>>>> trackedHsrpVos = HSRPUtil.getConnectedHsrpVos(activeInterface,interfaceTrackVO.getLineProtocolOrIpRouting());
				if(trackedHsrpVos==null || trackedHsrpVos.isEmpty()) {
					return;
				}
				// Same restoration rules as in the all-tracks branch, applied to this single id.
				List<Map<String,List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackObjId);
				for(Map<String,List<HsrpVO>> hsrpMaps:hsrpList) {
					for(String hsrpGroupNo:hsrpMaps.keySet()) {
						List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
						HsrpVO hsrpVO = hsrpVOs.get(0);
						hsrpVO.getInterfaceTrackVOs().get(trackObjId).setState("Unknown");
						if(interfaceTrackVO.getState().equalsIgnoreCase("Down")) {
							if(hsrpVO.getInterfaceTrackVOs().get(trackObjId).isShutDown()) {
								if(hsrpVOs.size() >=2) {
									if(HSRPUtil.getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), 
											"Active", hsrpVOs)) {
										HsrpVO activeHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(null,
												Integer.toString(hsrpVO.getGroupNumber()),
												"Active", hsrpVOs);
										if(hsrpVO.isPreemtStatus() && 
												hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
											activeHsrpVO.setStatus("Listen");
											HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
										}else {
										   hsrpVO.setStatus("Listen");
											HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
										}
									} else if(HSRPUtil.getHsrpStatus(null,
											Integer.toString(hsrpVO.getGroupNumber()),
											"Standby", hsrpVOs)) {
										HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(null,
												Integer.toString(hsrpVO.getGroupNumber()),
												"Standby", hsrpVOs);
										if(standbyHsrpVO.getPriority()>hsrpVO.getPriority()) {
											standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
											hsrpVO.setStatus("Listen");
											HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
										}else {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
										}
									  } else {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
										HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
									}
									} else {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
									}
							} else {
								// As above, the decrement is returned, for example 80 plus 20
								// gives 100, before preempting groups are re-elected.
								hsrpVO.setPriority(hsrpVO.getPriority() + hsrpVO.getInterfaceTrackVOs().get(trackObjId).getPriorityDecrement());
								hsrpVO.setPreviousPriority(hsrpVO.getPriority());
								if(hsrpVOs != null && !hsrpVOs.isEmpty()) {
									HsrpVO activeHsrpVO = null;
									int i = 0;
									for(HsrpVO hsrpVO1:hsrpVOs) {
										if(hsrpVO1.isPreemtStatus()) {
											if(i==0) {
												activeHsrpVO = hsrpVO1;
												i++;
											} else {
												if(hsrpVO1.getPriority()>activeHsrpVO.getPriority()) {
													activeHsrpVO = hsrpVO1;
												}
											}
										}
									}
									if(activeHsrpVO !=null) {
										activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
										activeHsrpVO.setStatus("Active");
										activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr()+1);
										activeHsrpVO.setStatusChanged(true);
										activeHsrpVO.setStatusChangeDate(new Date().getTime());
										for(HsrpVO hsrpVO1:hsrpVOs) {
											if(hsrpVO1!=null && hsrpVO1.getStatus().equalsIgnoreCase("Active") && hsrpVO1!=activeHsrpVO) {
												hsrpVO1.setPreviousStatus(hsrpVO1.getStatus());
												hsrpVO1.setStatus("Listen");
												hsrpVO1.setStatusChangeCntr(hsrpVO1.getStatusChangeCntr()+1);
												hsrpVO1.setStatusChanged(true);
												hsrpVO1.setStatusChangeDate(new Date().getTime());
											}
										}
									} 
									HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
								}
							}
							 
						}
					}
				}
			}
		}
		}catch(Exception e) {
			LOGGER.severe("Error in assignHsrpTrack method "+e+e.getMessage());
		}
	}
	/**
	 * Same search as getHsrpTrackedInterface, over each port's GLBP group map instead.
	 */
	private List<InterfaceVO> getGlbpTrackedInterface(InterfaceVO activeInterface, InterfaceTrackVO interfaceTrackVO) {
		  List<InterfaceVO> glbpTrackedInterfaceVOs = new ArrayList<InterfaceVO>();
		  sim.vo.Router router = (sim.vo.Router)activeInterface.getParentDevice();
		  for(Object interfaceKey:router.getPorts().keySet()) {
			 InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
			 if(interfaceVO.getGlbpGroupMap()==null || interfaceVO.getGlbpGroupMap().isEmpty()){
				 continue;
			 }
			 Iterator iterator = interfaceVO.getGlbpGroupMap().keySet().iterator();
			 while(iterator.hasNext()) {
				 String glbpGrpNo = (String)iterator.next();
				 GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpGrpNo);
				 if(glbpVO.getInterfaceTrackVOs().containsKey(interfaceTrackVO.getTrackObjId())) {
					 glbpTrackedInterfaceVOs.add(interfaceVO);
					 break;
				 }
			 }
		  }
		  return glbpTrackedInterfaceVOs;
	}
	/**
	 * Pushes the track's new state into each GLBP group on this router that holds a copy of the
	 * id, adjusting weighting rather than roles.
	 */
	private void assignTrackToGlbp(InterfaceVO interfaceVO, InterfaceTrackVO interfaceTrackVO) {
		List<InterfaceVO> trackedInterfaceVOs = getGlbpTrackedInterface(interfaceVO,interfaceTrackVO);
		if(trackedInterfaceVOs == null ||trackedInterfaceVOs.isEmpty() ) {
			return;
		}
		for(InterfaceVO trackedInterface:trackedInterfaceVOs) {
			Map<String,GLBPVO> glbpGrpMapCon = trackedInterface.getGlbpGroupMap();
			if(glbpGrpMapCon==null || glbpGrpMapCon.isEmpty()) {
				 continue;
			 }
			Set<String> keys = glbpGrpMapCon.keySet();
			Iterator<String> iterator = keys.iterator();
			while(iterator.hasNext()) {
				String key = iterator.next();
				GLBPVO glbpVO = glbpGrpMapCon.get(key);
				InterfaceTrackVO glbpTrackVO = glbpVO.getInterfaceTrackVOs().get(interfaceTrackVO.getTrackObjId());
				if(glbpTrackVO != null) {
					// The old state is kept so the weighting changes only on a transition into or
					// out of Down.
					String previousState = glbpTrackVO.getState();
					glbpTrackVO.setState(interfaceTrackVO.getState());
					glbpTrackVO.setInterfaceName(interfaceTrackVO.getInterfaceName());
					glbpTrackVO.setLineProtocolOrIpRouting(interfaceTrackVO.getLineProtocolOrIpRouting());
					// A track going Down lowers the weighting by the decrement, for example 100 with
					// decrement 10 gives 90. Going Up from Down gives the decrement back.
					if(glbpTrackVO.getState().equalsIgnoreCase("down")){
						// This guard stops a repeated Down from lowering the weighting twice.
						if(!previousState.equalsIgnoreCase("down")) {
							glbpVO.setPreviousweighting(glbpVO.getWeighting());
							glbpVO.setWeighting(glbpVO.getWeighting() - glbpTrackVO.getPriorityDecrement());
						}
					} else if(previousState.equalsIgnoreCase("down")) {
						glbpVO.setWeighting(glbpVO.getWeighting() + glbpTrackVO.getPriorityDecrement());
						glbpVO.setPreviousweighting(glbpVO.getWeighting());
					}
				}
				
			}
		}
		
	}
	/**
	 * Undoes what a track did to GLBP weightings before the track is deleted.
	 * GLBPUtil.getConnectedGlbpVos maps track ids to lists of maps from group number to GLBPVO.
	 * Each group's copy goes to Unknown, and the decrement is added back only if the port's track
	 * was Down, for example 90 plus 10 gives 100; no role change is made.
	 */
	private void removeGlbpTrack(String trackObjId,InterfaceVO activeInterface) {
		// Any exception is logged and ends the method; validate then removes the track entries
		// anyway.
		try {
		if(trackObjId.isEmpty()) {
			for(Object intrfcKey:router.getPorts().keySet()) {
				InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
				if(interfaceVO.getInterfaceTrackVOs() == null || interfaceVO.getInterfaceTrackVOs().isEmpty()) {
					continue;
				}
				for(String trackId:interfaceVO.getInterfaceTrackVOs().keySet()) {
					InterfaceTrackVO interfaceTrackVO = interfaceVO.getInterfaceTrackVOs().get(trackId);
					Map<String,List<Map<String,GLBPVO>>> trackedGlbpVos = GLBPUtil.getConnectedGlbpVos(interfaceVO, interfaceTrackVO.getLineProtocolOrIpRouting());
					if(trackedGlbpVos==null || trackedGlbpVos.isEmpty()) {
						continue;
					}
					// As in the HSRP path, only the entry for trackId is used, so each group's
					// weighting is restored once per track.
					for(String trackedObjId:trackedGlbpVos.keySet()) {
						if(!trackedObjId.equals(trackId)) {
							continue;
						}
						List<Map<String,GLBPVO>> glbpList = trackedGlbpVos.get(trackedObjId);
						for(Map<String,GLBPVO> glbpGroups:glbpList) {
							for(String glbpGroupNo : glbpGroups.keySet()) {
								GLBPVO glbpvo = glbpGroups.get(glbpGroupNo);
								(glbpvo.getInterfaceTrackVOs().get(trackedObjId)).setState("Unknown");
								if(interfaceTrackVO.getState().equalsIgnoreCase("Down")) {
									glbpvo.setWeighting(glbpvo.getWeighting() + glbpvo.getInterfaceTrackVOs().get(trackedObjId).getPriorityDecrement());
									glbpvo.setPreviousweighting(glbpvo.getWeighting());
								}
							}
						}
					}
				}
			}
		} else {
			// Single id: the first port holding it supplies the mode and state, as in
			// removeHsrpTrack.
			for(Object intrfcKey:router.getPorts().keySet()) {
				InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
				if(!trackObjId.isEmpty()) {
					if(interfaceVO.getInterfaceTrackVOs().containsKey(trackObjId)){
						activeInterface= interfaceVO;
						break;
					}
				}
			}
			if(activeInterface !=null) {
				InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackObjId);
				Map<String,List<Map<String,GLBPVO>>> trackedGlbpVos = GLBPUtil.getConnectedGlbpVos(activeInterface, interfaceTrackVO.getLineProtocolOrIpRouting());
				if(trackedGlbpVos==null || trackedGlbpVos.isEmpty()) {
					return;
				}
					// Unlike the all-tracks branch, there is no key loop; the entry for trackObjId
					// is read directly.
					List<Map<String,GLBPVO>> glbpList = trackedGlbpVos.get(trackObjId);
					for(Map<String,GLBPVO> glbpMaps:glbpList) {
						for(String glbpGroupNo:glbpMaps.keySet()) {
							GLBPVO glbpvo = glbpMaps.get(glbpGroupNo);
							glbpvo.getInterfaceTrackVOs().get(trackObjId).setState("Unknown");
							if(interfaceTrackVO.getState().equalsIgnoreCase("Down")) {
								glbpvo.setWeighting(glbpvo.getWeighting() + glbpvo.getInterfaceTrackVOs().get(trackObjId).getPriorityDecrement());
								glbpvo.setPreviousweighting(glbpvo.getWeighting());
								 
							}
						}
					}
				}
			}
		
		}catch(Exception e) {
			LOGGER.severe("Error in assignHsrpTrack method "+e+e.getMessage());
		}
	}

}
