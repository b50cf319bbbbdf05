/*
 * Renders the show track output for a router. validate walks every port's interface track objects
 * and writes one block per track: its kind and state, the change count and the elapsed time since
 * the last change. For each track it then calls getTrackedByOutput, which searches every port for
 * HSRP and GLBP groups tracking the same id. The finished text is sent to the device's CLI prompt,
 * and the constructor runs validate, so creating the object produces the output.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.Date;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.GLBPVO;
import sim.vo.HsrpVO;
import sim.vo.InterfaceTrackVO;
import sim.vo.InterfaceVO;
import sim.vo.Router;

public class Track extends AncestorCommand implements Serializable{

	private static final long serialVersionUID = -1866159812543613957L;
	/**
	 * Holds the same object as mudActiveDevice cast to Router, so the constructor needs a router
	 * as the active device or the cast throws ClassCastException.
	 */
	Router router = null;
		
	public Track(Device device) {
		
		mudActiveDevice = device;
		router = (Router) mudActiveDevice;
		validate();
	}
	
	/**
	 * Acts only when the third command token is "track"; any other token prints nothing.
	 */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		InterfaceVO interfaceVO = null;
		InterfaceTrackVO interfaceTrackVO = null;
		
		if(command[2].equalsIgnoreCase("track")) {
		
			StringBuffer output = new StringBuffer();
			String trackedByOp = null;
			
			for (Object object : router.getPorts().keySet()) {
			
				interfaceVO = (InterfaceVO) router.getPorts(object.toString());
				
				// Ports without track objects are skipped, and a null map is treated like an empty
				// one.
				if(interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty()){
					for(String trackId:interfaceVO.getInterfaceTrackVOs().keySet()){

						interfaceTrackVO = (InterfaceTrackVO) interfaceVO.getInterfaceTrackVOs().get(trackId);
						output.append("Track "+interfaceTrackVO.getTrackObjId()+"\n");
						output.append("\tInterface "+interfaceTrackVO.getInterfaceName()+ " "+interfaceTrackVO.getLineProtocolOrIpRouting()+"\n");
						
						// A track pairs the ip routing or line-protocol kind with an up or down
						// state; a pair that matches none of the branches adds no state line.
						if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing") && interfaceTrackVO.getState().equalsIgnoreCase("up"))
							output.append("\tIP routing is Up \n");
						
						else if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing") && interfaceTrackVO.getState().equalsIgnoreCase("down")) {
							// For a down ip-routing track the reason comes from the interface.
							// Status and protocol both not up plus an empty ip gives the full
							// reason; only the down state gives hw admin-down; only the empty ip
							// gives ip disabled. An up interface with an address adds no line.
							if(!(interfaceVO.getStatus().equalsIgnoreCase("up")) && !(interfaceVO.getProtocolStatus().equalsIgnoreCase("up")) && 
									interfaceVO.getIp() != null && interfaceVO.getIp().isEmpty())
								output.append("\tIP routing is Down (hw admin-down, ip disabled, no ip addr)\n");
							else if(!(interfaceVO.getStatus().equalsIgnoreCase("up")) && !(interfaceVO.getProtocolStatus().equalsIgnoreCase("up")))
								output.append("\tIP routing is Down (hw admin-down)\n");
							else if(interfaceVO.getIp() != null && interfaceVO.getIp().isEmpty())
								output.append("\tIP routing is Down (ip disabled, no ip addr)\n");
						}
						
						else if (interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol") && interfaceTrackVO.getState().equalsIgnoreCase("up"))
							output.append("\tLine protocol is Up \n");
						
						else if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol") && interfaceTrackVO.getState().equalsIgnoreCase("down"))
							output.append("\tLine protocol is Down (hw admin-down)\n");
						
						// The counter and elapsed time are printed for every track, whatever its
						// kind.
						output.append("\t\t"+interfaceTrackVO.getStateChangeCntr()+" change, last change "+lastStatusChangeTime(interfaceTrackVO.getStateChangeDate())+"\n");
						
						// Rescans all ports for each track, so the cost grows with ports times
						// tracks.
						trackedByOp = getTrackedByOutput(trackId);
						if(trackedByOp != null && !trackedByOp.isEmpty()){
							output.append("\tTracked by:\n");
							output.append(trackedByOp);
						}
					}
				}
				
			}
			// Cuts at the last newline to drop the trailing one; with no tracks the buffer is
			// empty, lastNewLine is -1 and an empty string is printed.
			int lastNewLine = output.toString().lastIndexOf("\n");
			String strOutput = lastNewLine < 0 ? "" : output.toString().substring(0, lastNewLine);
			mudActiveDevice.getCliDesign().createPrompt(strOutput);
		}
	}
	
	/**
	 * @param statusChangedate time of the last state change
	 * @return elapsed time since then as HH:mm:ss
	 */
	private String lastStatusChangeTime(Date statusChangedate) {
		String retval = "00:00:02";
		Date date = new Date();
		// Milliseconds from the change to now; a change date in the future makes this negative and
		// the default is returned.
		long finalTime = date.getTime() - statusChangedate.getTime(); // in milli
		String diffSeconds = Long.toString(finalTime / 1000 % 60);
		String diffMinutes = Long.toString(finalTime / (60 * 1000) % 60);
		// Hours wrap at 24, so whole days are dropped: 90000000 ms (25 hours) shows as 01:00:00.
		String diffHours = Long.toString(finalTime / (60 * 60 * 1000) % 24);

		// Each part is zero-padded to two digits, e.g. 3725000 ms gives 1, 2 and 5 and becomes
		// 01:02:05.
		if(finalTime >= 0 )
			retval = (diffHours.length() < 2 ? "0"+diffHours : diffHours)+":"+
					(diffMinutes.length() < 2 ?"0"+diffMinutes : diffMinutes)+":"+
					(diffSeconds.length() < 2 ? "0"+diffSeconds : diffSeconds); 
	
		return retval;
	}
	
	/**
	 * @param trackId
	 * @return HSRP and GLBP groups tracking the given object
	 */
	private String getTrackedByOutput(String trackId) {
		StringBuffer retVal = new StringBuffer();
		InterfaceVO interfaceVO = null;
		HsrpVO hsrpVO = null;
		GLBPVO glbpVO = null;

		for (Object object : router.getPorts().keySet()) {
			interfaceVO = router.getPorts(object.toString());
			
			// Each HSRP group on each port is checked for the track id in its own track map; a
			// match adds the port's full name and the group number.
			if(interfaceVO.getHsrpGroupList() != null && !interfaceVO.getHsrpGroupList().isEmpty()){
				for(String hsrpNo:interfaceVO.getHsrpGroupList().keySet()){
					hsrpVO = (HsrpVO) interfaceVO.getHsrpGroupList().get(hsrpNo);
					if(hsrpVO.getInterfaceTrackVOs().containsKey(trackId))
						retVal.append("\t\tHSRP "+interfaceVO.getLocalInterfaceFullName()+" "+hsrpVO.getGroupNumber()+"\n");
				}
			}
			
			// GLBP groups are checked the same way and listed after that port's HSRP groups.
			if(interfaceVO.getGlbpGroupMap() != null && !interfaceVO.getGlbpGroupMap().isEmpty()){
				for(String glbpNo:interfaceVO.getGlbpGroupMap().keySet()){
					glbpVO = (GLBPVO) interfaceVO.getGlbpGroupMap().get(glbpNo);
					if(glbpVO.getInterfaceTrackVOs().containsKey(trackId))
						retVal.append("\t\tGlbp "+interfaceVO.getLocalInterfaceFullName()+" "+glbpVO.getGroupNumber()+"\n");
				}
			}
		}
		
		return retVal.toString();
	}
}
