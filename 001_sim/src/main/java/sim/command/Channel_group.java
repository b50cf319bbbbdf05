/*
 * Handles the simulated switch command that puts interfaces into a port-channel or, when the
 * command starts with "no", takes them out of it. The port-channel is keyed "po" plus a group
 * token. Building the object runs validate at once. validate walks the target interfaces (the
 * range set or the single active interface) and creates or updates the port-channel InterfaceVO in
 * the switch's port map. It also moves members out of any earlier group and prints console log
 * lines through the switch's CLI design. addInfActiveList and checkInfActiveList test a new member
 * against an existing active member on VLAN, speed and duplex, while printInfActiveList acts on a
 * result worked out by its caller. updatePortChannel copies member attributes onto the
 * port-channel, and setChannelConnected links it to the matching port-channel on the peer switch.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;
import sim.vo.VlanAccessVoicleList;

public class Channel_group extends AncestorCommand implements Serializable {

	/**
	 * Receives the severe entry written when reading the switch's trunk interface set throws.
	 */
	private static final Logger LOGGER = Logger.getLogger( Channel_group.class.getName() );

	/**
	 * All the work happens while the object is built. The device must be stored before validate
	 * runs, because validate reads mudActiveDevice and does nothing unless it is a Switch.
	 */
	public Channel_group(Device activeDevice) {
		mudActiveDevice = activeDevice;
		validate();
	}

	/**
	 * Decides whether active may join udChannelGroup's active list by comparing it with one
	 * reference member, and on success appends it. Returns true when it joined or when there is
	 * nothing to compare against: a null group, or a reference that turns out to be active itself.
	 * Returns false on a mismatch, after suspending active and forcing its line protocol down.
	 */
	public static boolean addInfActiveList(InterfaceVO active, InterfaceVO udChannelGroup,Switch activeSwitch) {
		if(udChannelGroup !=null){
			InterfaceVO udActiveListInterface = null;
			// Picks the reference member from a copy of the list, so removing active leaves the
			// group's real list intact. Example: list [A,B] with active A gives B; list [B] with
			// active A gives B; list [A] with active A gives A.
			if ( udChannelGroup.getActiveList()!=null && udChannelGroup.getActiveList().size() >= 1 )
			{
				ArrayList<InterfaceVO> alTemp = new ArrayList<InterfaceVO>(udChannelGroup.getActiveList());
				if ( alTemp.size() > 1 && alTemp.contains( active ) )
				{
					alTemp.remove( active );
					udActiveListInterface = alTemp.get( 0 );
				}
				else
				{
					udActiveListInterface = (InterfaceVO) udChannelGroup.getActiveList().get( 0 );
				}
			}
			// With an empty active list, active becomes its own reference, so the next check
			// returns true and the first member is accepted without any comparison.
			if ( udActiveListInterface == null )
				udActiveListInterface = active;
			if(udActiveListInterface.equals(active))
				 return true;
			boolean blVlan = false;
			boolean blSpeed = false;
			boolean blDuplex = false;
			Set<InterfaceVO> trunkingInterfacesList = null;
			try{
				trunkingInterfacesList = activeSwitch.getTrunkInterfaces();
			}
			catch(Exception e){
				LOGGER.severe( e + e.getMessage() );
				e.printStackTrace();
			}
			boolean blActive = false;
			boolean blAdded = false;
			// blActive and blAdded record the trunk membership of active and of the reference. The
			// allowed-VLAN arrays are compared only when both are trunks. Otherwise the access
			// VLAN and switch mode are compared, even when just one of the two is a trunk.
			if(trunkingInterfacesList.contains( active ) && trunkingInterfacesList.contains( udActiveListInterface )){
				 blActive = true;
				 blAdded = true;
			 } else{
				 if(trunkingInterfacesList.contains( active ))
					blActive = true;
				 if(trunkingInterfacesList.contains( udActiveListInterface ))
					blAdded = true;
			 }
			if(blActive && blAdded){
				 blVlan = true;
				 int [] nActiveArr = active.getNArrVlanList();
				 int [] nAddedArr = udActiveListInterface.getNArrVlanList();
				 // The check runs one way only: active must be nonzero wherever the reference is
				 // nonzero. Example: active [1,0,1] against reference [1,1,1] fails at index 1,
				 // while active [1,1,1] against reference [1,0,1] passes.
				 for(int xLoop=0;xLoop<nActiveArr.length;xLoop++){
					 if(nActiveArr[xLoop]==0 && nAddedArr[xLoop]!=0)
						 blVlan = false;
				 }
			 } 
			 else{
				 // Access VLANs must be equal and switch modes must match ignoring case. Example:
				 // access VLAN "1" on both but modes "access" and "trunk" leaves blVlan false.
				 if(active.getAccessVlan().equals( udActiveListInterface.getAccessVlan() )){
					 blVlan = true;
					 if(!active.getMstrSwitchmode().equalsIgnoreCase( udActiveListInterface.getMstrSwitchmode() ))
						 blVlan = false;
				 } 
			 }
			// Duplex is compared ignoring case, while speed must be exactly equal.
			if (udActiveListInterface != null){
				if(udActiveListInterface.getMstrDuplex().equalsIgnoreCase( active.getMstrDuplex() ))
					blDuplex = true;
				if(udActiveListInterface.getSpeed().equals( active.getSpeed() ))
					blSpeed = true;
			}
			if (udActiveListInterface != null)
			{
				// Mismatches are reported in a fixed order: VLAN first, then speed, then duplex,
				// so only the first failing check appears. Example: equal VLANs, speeds 100 and
				// 1000 and differing duplex produce only the speed message.
				if(blVlan && blDuplex && blSpeed){
					udChannelGroup.getActiveList().add( active );
					active.setBlChannelSuspend( false );
					activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-BUNDLE: Interface " + active.getLocalInterfaceFullName() + " joined port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
					// Only a real change of protocol status is logged, and this LINEPROTO line
					// names the port-channel rather than active.
					if ( !active.getProtocolStatus().equalsIgnoreCase( "up" ) )
					{
						active.setProtocolStatus( "up" );
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to up" );
					}
					return true;
				} else if(!blVlan){
					// UNBUNDLE is printed only when active is in neither member collection.
					// validate adds active to getAllInterfaces before calling here, so on that
					// path only the CANNOT_BUNDLE2 line appears.
					if(!udChannelGroup.getActiveList().contains( active ) && !udChannelGroup.getAllInterfaces().contains( active ))
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + active.getMstrLclIntrfcSmllNm() + ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
					activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-CANNOT_BUNDLE2: Interface " + active.getLocalInterfaceFullName() +
							" is not compatible with " + udActiveListInterface.getLocalInterfaceFullName() + " \nand will be suspended (trunk mode of " + active.getMstrLclIntrfcSmllNm() + " is " + 
							active.getMstrOperationalMode()+ ", " + udActiveListInterface.getMstrLclIntrfcSmllNm() + " is " + udActiveListInterface.getMstrOperationalMode()+")");
					// A suspended interface is not added to the active list. Its protocol is
					// forced down, and the change is logged only if it was not already down.
					active.setBlChannelSuspend( true );
					if ( !active.getProtocolStatus().equalsIgnoreCase( "down" ) )
					{
						active.setProtocolStatus( "down" );
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + active.getLocalInterfaceFullName() + ", changed state to down");
					}
				}else if(!blSpeed){
					// Speed mismatch takes the same steps as the VLAN case, with both interfaces'
					// speeds in the message.
					if(!udChannelGroup.getActiveList().contains( active ) && !udChannelGroup.getAllInterfaces().contains( active ))
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + active.getMstrLclIntrfcSmllNm() + ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
					activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-CANNOT_BUNDLE2: Interface " + active.getLocalInterfaceFullName() + 
							" is not compatible with " + udActiveListInterface.getLocalInterfaceFullName() + " \nand will be suspended (speed of " + active.getMstrLclIntrfcSmllNm() + " is " + 
							active.getSpeed()+ ", " + udActiveListInterface.getMstrLclIntrfcSmllNm() + " is " + udActiveListInterface.getSpeed()+")");
					active.setBlChannelSuspend( true );
					if ( !active.getProtocolStatus().equalsIgnoreCase( "down" ) )
					{
						active.setProtocolStatus( "down" );
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + active.getLocalInterfaceFullName() + ", changed state to down");
					}
				}else if(!blDuplex){
					// Duplex mismatch takes the same steps again, quoting both duplex settings.
					if(!udChannelGroup.getActiveList().contains( active ) && !udChannelGroup.getAllInterfaces().contains( active ))
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + active.getMstrLclIntrfcSmllNm() + ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
					activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-CANNOT_BUNDLE2: Interface " + active.getLocalInterfaceFullName() +
							" is not compatible with " + udActiveListInterface.getLocalInterfaceFullName() + " \nand will be suspended (duplex of " + active.getMstrLclIntrfcSmllNm() + " is " + 
							active.getMstrDuplex()+ ", " + udActiveListInterface.getMstrLclIntrfcSmllNm() + " is " + udActiveListInterface.getMstrDuplex()+")");
					active.setBlChannelSuspend( true );
					if ( !active.getProtocolStatus().equalsIgnoreCase( "down" ) )
					{
						active.setProtocolStatus( "down" );
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + active.getLocalInterfaceFullName() + ", changed state to down");
					}
				}
				// Reached only after a mismatch, since the all-compatible branch has already
				// returned true.
				return false;
			}
			return false;
		} else{
			return true;
		}
	}

	/**
	 * Prints the console messages and sets member state for a compatibility result the caller
	 * already worked out and passes as blVlan, blDuplex and blSpeed. abSwitchPort adds the DTP
	 * non-trunk or trunk line. Unlike addInfActiveList, it does nothing when the active list is
	 * empty or when the reference member is active itself.
	 */
	public static void printInfActiveList(InterfaceVO active, InterfaceVO udChannelGroup, Switch activeSwitch, boolean blVlan, boolean blDuplex, boolean blSpeed, boolean abSwitchPort) {
		if(udChannelGroup !=null){
			InterfaceVO udActiveListInterface = null;
			if ( udChannelGroup.getActiveList()!=null && udChannelGroup.getActiveList().size() >= 1 )
			{
				ArrayList<InterfaceVO> alTemp = new ArrayList<InterfaceVO>(udChannelGroup.getActiveList());
				if ( alTemp.size() > 1 && alTemp.contains( active )){
					alTemp.remove( active );
					udActiveListInterface = alTemp.get( 0 );
				}
				else
				{
					udActiveListInterface = (InterfaceVO) udChannelGroup.getActiveList().get( 0 );
				}
			}
			if ( udActiveListInterface == null )
				return ;
			if(udActiveListInterface.equals(active))
				 return ;
			if (udActiveListInterface != null){
				if(blVlan && blDuplex && blSpeed){
					// This block and the next test the same status. The first leaves the status
					// unchanged, so both run when active is not up. When active is already up,
					// nothing happens at all, even if it is missing from the active list.
					if ( !active.getProtocolStatus().equalsIgnoreCase( "up" ) )
					{
						udChannelGroup.getActiveList().add( active );
						active.setBlChannelSuspend( false );
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + 
								": %EC-5-BUNDLE: Interface " + active.getLocalInterfaceFullName() + " joined port-channel " + 
								udChannelGroup.getMstrLclIntrfcSmllNm());
					}
					
					if ( !active.getProtocolStatus().equalsIgnoreCase( "up" ) )
					{
						active.setProtocolStatus( "up" );
						if(abSwitchPort)
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + 
									": %DTP-5-NONTRUNKPORTON: Port " + active.getMstrLclIntrfcSmllNm() + " has become non-trunk"); 
						// Unlike addInfActiveList, this LINEPROTO line names the member interface,
						// not the port-channel.
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + 
								active.getLocalInterfaceFullName() + ", changed state to up" );
					}
				} else if(!blVlan){
					// In the VLAN case, UNBUNDLE is printed when active is already in the active
					// list and not down. This method never removes active from the list.
					if(udChannelGroup.getActiveList().contains( active ) && !active.getProtocolStatus().equalsIgnoreCase( "down" ))
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + 
								active.getMstrLclIntrfcSmllNm() + ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
					activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-CANNOT_BUNDLE2: Interface " + 
							active.getLocalInterfaceFullName() + " is not compatible with " + udActiveListInterface.getLocalInterfaceFullName() + 
							" \nand will be suspended (trunk mode of " + active.getMstrLclIntrfcSmllNm() + " is " + active.getMstrOperationalMode()+
							 ", " + udActiveListInterface.getMstrLclIntrfcSmllNm() + " is " + udActiveListInterface.getMstrOperationalMode()+")");
					active.setBlChannelSuspend( true );
					if ( !active.getProtocolStatus().equalsIgnoreCase( "down" )){
						active.setProtocolStatus( "down" );
						if(abSwitchPort)
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + 
									": %DTP-5-TRUNKPORTON: Port " + active.getMstrLclIntrfcSmllNm() + " has become dot1q trunk"); 
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + 
								active.getLocalInterfaceFullName() + ", changed state to down");
					}
				}else if(!blSpeed){
					// In the speed and duplex cases, UNBUNDLE is printed only when active is
					// outside the active list and its protocol is not down.
					if(!udChannelGroup.getActiveList().contains( active ) && !active.getProtocolStatus().equalsIgnoreCase( "down" ))
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + 
								active.getMstrLclIntrfcSmllNm() + ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
					activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-CANNOT_BUNDLE2: Interface " + active.getLocalInterfaceFullName() + 
							" is not compatible with " + udActiveListInterface.getLocalInterfaceFullName() + " \nand will be suspended (speed of " + active.getMstrLclIntrfcSmllNm() + " is " + 
							active.getSpeed()+ ", " + udActiveListInterface.getMstrLclIntrfcSmllNm() + " is " + udActiveListInterface.getSpeed()+")");
					active.setBlChannelSuspend( true );
					if ( !active.getProtocolStatus().equalsIgnoreCase( "down" ))
					{
						active.setProtocolStatus( "down" );
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + active.getLocalInterfaceFullName() + ", changed state to down");
					}
				}else if(!blDuplex){
					if(!udChannelGroup.getActiveList().contains( active ) && !active.getProtocolStatus().equalsIgnoreCase( "down" ))
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + active.getMstrLclIntrfcSmllNm() + ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
					activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-CANNOT_BUNDLE2: Interface " + active.getLocalInterfaceFullName() + 
							" is not compatible with " + udActiveListInterface.getLocalInterfaceFullName() + " \nand will be suspended (duplex of " + active.getMstrLclIntrfcSmllNm() + " is " + 
							active.getMstrDuplex()+ ", " + udActiveListInterface.getMstrLclIntrfcSmllNm() + " is " + udActiveListInterface.getMstrDuplex()+")");
					active.setBlChannelSuspend( true );
					if ( !active.getProtocolStatus().equalsIgnoreCase( "down" ) ){
						active.setProtocolStatus( "down" );
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + active.getLocalInterfaceFullName() + ", changed state to down");
					}
				}
				return ;
			}
		} else{
			return;
		}
	}

	/**
	 * Applies the same VLAN, speed and duplex rules as addInfActiveList but changes no state; it
	 * only writes debug lines to standard output. Returns null when there is no conflict.
	 * Otherwise returns a one-letter code for the first failing check: "v" for VLAN, "s" for
	 * speed, "d" for duplex.
	 */
	public static String checkInfActiveList(InterfaceVO active, InterfaceVO udChannelGroup,Switch activeSwitch) {
		if(udChannelGroup !=null){
			InterfaceVO udActiveListInterface = null;
			if ( udChannelGroup.getActiveList()!=null && udChannelGroup.getActiveList().size() >= 1 )
			{
				ArrayList<InterfaceVO> alTemp = new ArrayList<InterfaceVO>(udChannelGroup.getActiveList());
				if ( alTemp.size() > 1 && alTemp.contains( active ))
				{
					alTemp.remove( active );
					udActiveListInterface = alTemp.get( 0 );
				}
				else
				{
					udActiveListInterface = (InterfaceVO) udChannelGroup.getActiveList().get( 0 );
				}
			}
			// Unlike addInfActiveList, an empty active list returns null here instead of making
			// active its own reference; both outcomes mean no conflict.
			if ( udActiveListInterface == null )
				return null;
			if(udActiveListInterface.equals(active))
				 return null;
			boolean blVlan = false;
			boolean blSpeed = false;
			boolean blDuplex = false;
			Set<InterfaceVO> trunkingInterfacesList = null;
			try{
				trunkingInterfacesList = activeSwitch.getTrunkInterfaces();
			}
			catch(Exception e){
				LOGGER.severe( e + e.getMessage() );
				e.printStackTrace();
			}
			boolean blActive = false;
			boolean blAdded = false;
			// The trunk and VLAN-array rules match addInfActiveList's, so both methods agree on
			// which pairs are compatible.
			if(trunkingInterfacesList.contains( active ) && trunkingInterfacesList.contains( udActiveListInterface )){
				 blActive = true;
				 blAdded = true;
			 } else{
				 if(trunkingInterfacesList.contains( active ))
					blActive = true;
				 if(trunkingInterfacesList.contains( udActiveListInterface ))
					blAdded = true;
			 }
			if(blActive && blAdded){
				 blVlan = true;
				 int [] nActiveArr = active.getNArrVlanList();
				 int [] nAddedArr = udActiveListInterface.getNArrVlanList();
				 for(int xLoop=0;xLoop<nActiveArr.length;xLoop++){
					 if(nActiveArr[xLoop]==0 && nAddedArr[xLoop]!=0)
						 blVlan = false;
				 }
			 } 
			 else{
				 HashMap<String, VlanAccessVoicleList> mapVlanTable =  activeSwitch.getHashMapVlanTable();
				 mapVlanTable.keySet().iterator();
				 // Debug traces go to standard output rather than the logger. The speed trace
				 // shows getSpeedToShow, while the comparison below uses getSpeed.
				 System.out.println(active.getAccessVlan() + "   " + udActiveListInterface.getAccessVlan());
				 if(active.getAccessVlan().equals( udActiveListInterface.getAccessVlan() )){
					 blVlan = true;
					 if(blVlan && !active.getMstrSwitchmode().equalsIgnoreCase( udActiveListInterface.getMstrSwitchmode() ))
						 blVlan = false;
				 }
			 }
			if (udActiveListInterface != null){
				System.out.println(udActiveListInterface.getLocalInterfaceFullName() + " "  + udActiveListInterface.getMstrDuplex() + " " + active.getLocalInterfaceFullName() + " " + active.getMstrDuplex());
				if(udActiveListInterface.getMstrDuplex().equalsIgnoreCase( active.getMstrDuplex() ))
					blDuplex = true;
				System.out.println(udActiveListInterface.getLocalInterfaceFullName() + " "  + udActiveListInterface.getSpeedToShow() + " " + active.getLocalInterfaceFullName() + " " + active.getSpeedToShow());
				if(udActiveListInterface.getSpeed().equals( active.getSpeed() ))
					blSpeed = true;
			}
			if (udActiveListInterface != null)
			{
				// Codes follow the same priority as the messages in addInfActiveList, so a pair
				// that fails both VLAN and speed yields "v".
				if(blVlan && blDuplex && blSpeed){
					return null;
				} else if(!blVlan){
					return "v";
				}else if(!blSpeed){
					return "s";
				}else if(!blDuplex){
					return "d";
				}
				return "u";
			}
			return "u";
		} else{
			return null;
		}
	}

	/**
	 * Links udChannelGroup to a port-channel on the far side when every connected active member
	 * leads to the same switch. Clears the link on both sides when the group has a null or empty
	 * active list. Active members with no connected interface are ignored by the same-switch test.
	 */
	public static void setChannelConnected(InterfaceVO udChannelGroup) {
		if ( udChannelGroup != null )
		{
			if ( udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() != 0 )
			{
				if ( udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() > 0 )
				{
					boolean	blMatch					= false;
					boolean bConnectedToSameSwitch	= true;
					InterfaceVO	udTempInterface		= null;
					InterfaceVO	udConnectedInterface= null;
					String		switchName			= null;
					Device device				= null;
					Switch	activeSwitch			= null;
					// First pass: switchName keeps the hostname of the first connected switch. Any
					// connected device that is not a Switch, or a Switch whose hostname differs
					// ignoring case, clears bConnectedToSameSwitch. Example: members cabled to
					// hosts SW1 and sw1 count as one switch.
					for ( int nLoop = 0; nLoop < udChannelGroup.getActiveList().size(); nLoop++ )
					{
						udTempInterface = (InterfaceVO) udChannelGroup.getActiveList().get( nLoop );
						udConnectedInterface = udTempInterface.getConnectedInterface();
						if ( udConnectedInterface != null )
						{
							device = udConnectedInterface.getParentDevice();
							if ( device instanceof Switch )
							{
								activeSwitch = (Switch) device;
								if(switchName==null)
									switchName = activeSwitch.getHostname();
							}
							else
								bConnectedToSameSwitch = false;
							if(device instanceof Switch && !(switchName.equalsIgnoreCase( activeSwitch.getHostname() )))
							{
								bConnectedToSameSwitch = false;
							}
						}
					}
					if ( bConnectedToSameSwitch )
					{
						// Second pass: the first member whose peer interface carries a
						// channel-group key decides the link. That key is looked up in the peer
						// switch's ports map, and the two port-channels are pointed at each other.
						for ( int nLoop1 = 0; nLoop1 < udChannelGroup.getActiveList().size(); nLoop1++ )
						{
							udTempInterface = (InterfaceVO) udChannelGroup.getActiveList().get( nLoop1 );
							udConnectedInterface = udTempInterface.getConnectedInterface();
							String connectedMstrKey = udConnectedInterface.getMstrChannelGroup();
							if ( connectedMstrKey != null )
							{
								InterfaceVO udConnectedChannel = ( (Switch) udConnectedInterface.getParentDevice() ).getPorts().get( connectedMstrKey );
								udChannelGroup.setConnectedInterface( udConnectedChannel );
								udConnectedChannel.setConnectedInterface( udChannelGroup );
								blMatch = true;
								break;
							}
						}
					}
					// When no peer carries a channel-group key, or members reach different
					// switches, only this side's link is cleared. The peer's back reference is
					// left as it was.
					if ( !blMatch )
						udChannelGroup.setConnectedInterface( null );
				}
			}
			else
			{
				// With no active members, both directions of any existing link are cleared.
				if ( udChannelGroup.getConnectedInterface() != null )
				{
					udChannelGroup.getConnectedInterface().setConnectedInterface( null );
					udChannelGroup.setConnectedInterface( null );
				}
			}
		}
	}

	/**
	 * Applies the parsed command held by the switch. When its first token is "no", it removes each
	 * target interface from the port-channel; otherwise it adds each one. It then re-elects VLAN
	 * roots for the last group handled. The key is "po" followed by the third token: for example,
	 * token "2" gives "po2".
	 */
	public void validate() {
		if (mudActiveDevice instanceof Switch) {
			 HashSet<InterfaceVO> allInterfaces;
			 Switch activeSwitch = (Switch) mudActiveDevice;
			 String [] mudCommand = activeSwitch.getCommand();
			 HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
			 InterfaceVO udChannelGroup = null;
			 if (!mudCommand[0].equals("no")) {			
				String mstrKey = "po" + mudCommand[2];
				HashSet<String> hashSet=new HashSet<String>(); 
				// In range_interface mode, the switch's own range set is iterated; otherwise a
				// one-element set holding the active interface's key is used.
				if("range_interface".equals(activeSwitch.getMode()))
					hashSet = activeSwitch.getRangeSet();
				else
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
				Iterator<String> iterator=hashSet.iterator();
				while (iterator != null && iterator.hasNext()) {					
					String val = iterator.next();
					InterfaceVO infVo = activeSwitch.getPorts(val);
					// Interfaces whose key starts with 'v' are skipped and leave udChannelGroup
					// unchanged.
					if(infVo.getMStrKey().charAt(0)!='v'){					
						InterfaceVO udInterfaceVO = port.get(mstrKey);
						boolean blFound = false;
						// blFound records whether infVo is already a member, compared by identity,
						// so entering the command again for a member does not count against the
						// limit.
						if(udInterfaceVO !=null){
							allInterfaces =  udInterfaceVO.getAllInterfaces();
							Iterator<InterfaceVO> allInterfacesIterator = allInterfaces.iterator();
							while(allInterfacesIterator.hasNext()){
								udInterfaceVO = allInterfacesIterator.next();
								if(infVo==udInterfaceVO)
									blFound = true;
							}
						}
						// A non-member is rejected when it would give the existing group three
						// members. With two members, 2+1=3 is rejected; with one member, 1+1=2 is
						// accepted. The break also stops any remaining range interfaces.
						if ((port.get(mstrKey)!=null) && !(blFound) && (port.get(mstrKey)==null || (port.get(mstrKey).getAllInterfaces().size()+1>=3))){
							activeSwitch.getCliDesign().createPrompt("Command rejected (" + port.get(mstrKey).getLocalInterfaceFullName() + ", " + infVo.getMstrLclIntrfcSmllNm() + "): Channel group limit reached");
							break;
						}
						String mstrPreChannel =  infVo.getMstrChannelGroup();
						// Moving an interface from another group first removes it from that
						// group's member set and active list. If the old group is left with no
						// active members, it is marked down, both messages are logged and its MACs
						// are zeroed.
						if(mstrPreChannel!=null && !mstrPreChannel.equals( mstrKey )){
							InterfaceVO udPreChannelGroup = activeSwitch.getPorts().get( mstrPreChannel );
							HashSet<InterfaceVO> udPreAllInterfaces = udPreChannelGroup.getAllInterfaces();
							ArrayList<InterfaceVO> udPreActiveList = udPreChannelGroup.getActiveList();
							if ( udPreAllInterfaces != null )
							{
								if(udPreAllInterfaces.contains( infVo ))
								{
									udPreAllInterfaces.remove( infVo );
									if ( udPreActiveList != null && udPreActiveList.contains( infVo ))
									{
										udPreActiveList.remove( infVo );
									}
								}
							}
							if(udPreActiveList.size()==0)
							{
								udPreChannelGroup.setStatus( "down" );
								udPreChannelGroup.setProtocolStatus( "down" );
								activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + udPreChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
								activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udPreChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
								udPreChannelGroup.setMstrMAC("0000.0000.0000");
								udPreChannelGroup.setMstrBurnedInMac("0000.0000.0000");
							}
						}
						// A missing key creates the port-channel and registers it in the ports map
						// and the switch's port-channel list. An interface that is up with line
						// protocol up becomes its first active member and lends its VLAN array,
						// switch mode and MACs. Otherwise the group copies the interface's status
						// and protocol.
						if(port.get(mstrKey)==null){
							udChannelGroup = new InterfaceVO();
							udChannelGroup.setMStrKey(mstrKey);
							udChannelGroup.setMstrMAC("0000.0000.0000");
							udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
							udChannelGroup.getAllInterfaces().add(infVo);
							udChannelGroup.setParentDevice( activeSwitch );
							infVo.setMstrChannelGroup(mstrKey);
							activeSwitch.getPorts().put(mstrKey, udChannelGroup);
							activeSwitch.getCliDesign().createPrompt("Creating a port-channel interface Port-channel" + mudCommand[2]);
							if(infVo.getStatus().equalsIgnoreCase( "up" ) && infVo.getProtocolStatus().equalsIgnoreCase( "up" ))
							{
								udChannelGroup.getActiveList().add(infVo);
								udChannelGroup.setStatus("up");
								udChannelGroup.setProtocolStatus( "up" );
								udChannelGroup.setNArrVlanList(infVo.getNArrVlanList());
								udChannelGroup.setMstrSwitchmode( infVo.getMstrSwitchmode() );
								udChannelGroup.setMstrMAC( infVo.getMstrMAC() );
								udChannelGroup.setMstrBurnedInMac(infVo.getMstrBurnedInMac());
								activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + 
									": %EC-5-BUNDLE: Interface " + infVo.getLocalInterfaceFullName() + " joined port-channel Po" + mudCommand[2]);
								activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + 
									": %LINEPROTO-5-UPDOWN: Line protocol on Interface port-channel" + mudCommand[2] + ", changed state to up");
							}
							else{
								udChannelGroup.setStatus(infVo.getStatus());
								udChannelGroup.setProtocolStatus( infVo.getProtocolStatus() );
								infVo.setMstrChannelGroup( mstrKey );
							}
							// updatePortChannel runs after membership is settled, so the group's
							// speed, duplex and VLAN data come from the first active member or, if
							// there is none, from any member.
							udChannelGroup.setMstrName(mstrKey);
							updatePortChannel( udChannelGroup );
							activeSwitch.getPortChannelInterfaces().add(udChannelGroup);
						}
						else{
							udChannelGroup = port.get(mstrKey);
							allInterfaces = udChannelGroup.getAllInterfaces();
							Iterator<InterfaceVO> allInterfacesIterator = allInterfaces.iterator();
							boolean blAvailable = false;
							// For an existing group with members, the loop body runs once per
							// current member. Once infVo is seen in the active list, blAvailable
							// becomes true and stays true for the remaining iterations, which
							// blocks another join.
							if(!allInterfaces.isEmpty()){
								while(allInterfacesIterator.hasNext()){
									InterfaceVO udinterface = allInterfacesIterator.next();
									if(udinterface==infVo || udChannelGroup.getActiveList().contains(infVo)){
										if(udChannelGroup.getActiveList().contains(infVo)){
											blAvailable = true;
										}
										else{
											blAvailable = false;
										}
									}
									if(!blAvailable){
										if(infVo.getStatus().equalsIgnoreCase( "up" ) && infVo.getProtocolStatus().equalsIgnoreCase( "up" ) && udChannelGroup.getActiveList()==null){
											udChannelGroup.getActiveList().add(infVo);
											udChannelGroup.getAllInterfaces().add(infVo);
											infVo.setMstrChannelGroup(mstrKey);
											udChannelGroup.setStatus("up");
											udChannelGroup.setProtocolStatus( "up" );
											udChannelGroup.setMstrMAC(infVo.getMstrMAC());
											udChannelGroup.setMstrBurnedInMac(infVo.getMstrBurnedInMac());
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + 
												": %EC-5-BUNDLE: Interface " + infVo.getLocalInterfaceFullName() + " joined port-channel Po" + mudCommand[2]);
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + 
												": %LINEPROTO-5-UPDOWN: Line protocol on Interface port-channel" + mudCommand[2] + ", changed state to up");
										} else if(infVo.getStatus().equalsIgnoreCase( "up" ) && infVo.getProtocolStatus().equalsIgnoreCase( "up" ) && udChannelGroup.getActiveList()!=null){
											udChannelGroup.getAllInterfaces().add(infVo);
											infVo.setMstrChannelGroup(mstrKey);
											if(addInfActiveList(infVo, udChannelGroup, activeSwitch)){
												if(!udChannelGroup.getActiveList().contains(infVo))
													udChannelGroup.getActiveList().add(infVo);
												// STP cost follows the first active member's name
												// prefix and the active count. For "F" it is 19 with
												// one member and 12 with more; for "G" it is 4 and
												// 3. Other prefixes leave the cost unchanged.
												if(udChannelGroup.getActiveList().size() > 1){
													if ( ((InterfaceVO)udChannelGroup.getActiveList().get( 0 ) ).getLocalInterfaceFullName().startsWith( "F" ) )
														udChannelGroup.setStpCost( 12 );
													if ( ((InterfaceVO)udChannelGroup.getActiveList().get( 0 ) ).getLocalInterfaceFullName().startsWith( "G" ) )
														udChannelGroup.setStpCost( 3 );
												} else if(udChannelGroup.getActiveList().size() == 1){
													if ( ((InterfaceVO)udChannelGroup.getActiveList().get( 0 ) ).getLocalInterfaceFullName().startsWith( "F" ) )
														udChannelGroup.setStpCost( 19 );
													if ( ((InterfaceVO)udChannelGroup.getActiveList().get( 0 ) ).getLocalInterfaceFullName().startsWith( "G" ) )
														udChannelGroup.setStpCost( 4 );
												}
											}
										}
										else{
											// An interface that is not both up and protocol up is
											// kept as a member only, and the group takes on its
											// status.
											udChannelGroup.setStatus(infVo.getStatus());
											udChannelGroup.getAllInterfaces().add(infVo);
											infVo.setMstrChannelGroup(mstrKey);
										}
									}
									// The group's attributes are refreshed after each pass of the
									// loop.
									updatePortChannel( udChannelGroup );
								}
							}
							else{
								// A group that exists but has no members is set up as if it were
								// new, except that it is not added to the switch's port-channel
								// list here.
								if(!blAvailable){
									udChannelGroup.setMstrMAC("0000.0000.0000");
									udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
									udChannelGroup.getAllInterfaces().add(infVo);
									udChannelGroup.setParentDevice( activeSwitch );
									infVo.setMstrChannelGroup(mstrKey);
									activeSwitch.getPorts().put(mstrKey, udChannelGroup);
									activeSwitch.getCliDesign().createPrompt("Creating a port-channel interface Port-channel" + mudCommand[2]);
									if(infVo.getStatus().equalsIgnoreCase( "up" ) && infVo.getProtocolStatus().equalsIgnoreCase( "up" ))
									{
										udChannelGroup.getActiveList().add(infVo);
										udChannelGroup.setStatus("up");
										udChannelGroup.setProtocolStatus( "up" );
										udChannelGroup.setNArrVlanList(infVo.getNArrVlanList());
										udChannelGroup.setMstrSwitchmode( infVo.getMstrSwitchmode() );
										udChannelGroup.setMstrMAC( infVo.getMstrMAC() );
										udChannelGroup.setMstrBurnedInMac(infVo.getMstrBurnedInMac());
										activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + 
											": %EC-5-BUNDLE: Interface " + infVo.getLocalInterfaceFullName() + " joined port-channel Po" + mudCommand[2]);
										activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + 
											": %LINEPROTO-5-UPDOWN: Line protocol on Interface port-channel" + mudCommand[2] + ", changed state to up");
									}
									else{
										udChannelGroup.setStatus(infVo.getStatus());
										udChannelGroup.setProtocolStatus( infVo.getProtocolStatus() );
										infVo.setMstrChannelGroup( mstrKey );
									}
									udChannelGroup.setMstrName(mstrKey);
									updatePortChannel( udChannelGroup );
								}
							}
						}
						// Peer linking is recomputed after each target interface, so the last one
						// processed decides the final link.
						setChannelConnected( udChannelGroup );
					}
				}
			 } else {
				// Removal: an interface found in either member collection is dropped from both and
				// loses its channel-group key. The group's attributes are refreshed before the
				// messages are printed.
				String mstrKey = "po"+ mudCommand[2];
				HashSet<String> hashSet=new HashSet<String>(); 
				if("range_interface".equals(activeSwitch.getMode()))
					hashSet = activeSwitch.getRangeSet();
				else
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
				Iterator<String> iterator=hashSet.iterator();
				while (iterator != null && iterator.hasNext()) {
					String val = iterator.next();
					InterfaceVO infVo = activeSwitch.getPorts(val);
					if(infVo.getMStrKey().charAt(0) != 'v'){
						// udChannelGroup is set to the looked-up group whether or not it holds
						// infVo, so the root election after the loop can still run for it.
						udChannelGroup = port.get(mstrKey);
						if ( udChannelGroup != null && ( udChannelGroup.getAllInterfaces().contains( infVo ) || udChannelGroup.getActiveList().contains(infVo) ) )
						{
							udChannelGroup.getAllInterfaces().remove( infVo );
							udChannelGroup.getActiveList().remove( infVo );
							infVo.setMstrChannelGroup( null );
							updatePortChannel( udChannelGroup );
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + 
									": %EC-5-BUNDLE: Interface " + infVo.getLocalInterfaceFullName() + " left the port-channel Po" + mudCommand[2]);
							String lineprotocolChange = "Line protocol on Interface Port-channel";
									// When the last active member leaves, the protocol and then
									// the link are set down, and each change is logged. Members
									// that remain but are not active do not keep the group up.
									if(udChannelGroup.getActiveList().isEmpty()){
											udChannelGroup.setProtocolStatus("down");
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: " + 
											lineprotocolChange + mudCommand[2] + ", changed state to down");
											udChannelGroup.setStatus("down");
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface Port-channel"+
													mudCommand[2] + ", changed state to down");
									}
						}
					}
				}
			 }
				// nothing was bundled (rejected command or unknown port-channel)
				if(udChannelGroup == null)
					return;
				for(int x=0,y=udChannelGroup.getActiveList().size();x<y;x++)
				{
			
				}
				// VLAN roots are re-elected only when the last group handled has an active member.
				// For a first member outside the trunk set, only its access VLAN is re-elected;
				// for a trunk, every VLAN key in Device.getVlanSwitch() is.
				if(udChannelGroup.getActiveList().size()>0)
				{
					InterfaceVO intTemp=udChannelGroup.getActiveList().get(0);
					if(!activeSwitch.getTrunkInterfaces().contains(intTemp))
					{
						String strVlanID=intTemp.getAccessVlan();
						Device.electVlanRoot(strVlanID);
					}
					else
					{
						String strVlan="";
						Iterator< String> itr=Device.getVlanSwitch().keySet().iterator();
						while(itr.hasNext())
						{
							strVlan=itr.next();
							Device.electVlanRoot(strVlan);
						}
					}
				}
		}
	}
	
	/**
	 * Copies speed, duplex, MACs, type, VLAN array, switch mode and operational mode from one
	 * member onto the port-channel. It uses the first active member if there is one, otherwise the
	 * first member in the HashSet's iteration order, which need not be insertion order.
	 */
	public static void updatePortChannel(InterfaceVO portChannel)
	{	
		InterfaceVO interfaceVO = null;
		if(portChannel.getActiveList().isEmpty()){
			if(!portChannel.getAllInterfaces().isEmpty()){
				List<InterfaceVO> alInt = new ArrayList<InterfaceVO>(portChannel.getAllInterfaces());
				interfaceVO = alInt.get(0);
				portChannel.setSpeed(interfaceVO.getSpeed());
				portChannel.setMstrDuplex(interfaceVO.getMstrDuplex());
				portChannel.setMstrMAC(interfaceVO.getMstrMAC());
				portChannel.setMstrBurnedInMac(interfaceVO.getMstrBurnedInMac());
				portChannel.setType(interfaceVO.getType());
				portChannel.setNArrVlanList(interfaceVO.getNArrVlanList());
				portChannel.setMstrSwitchmode(interfaceVO.getMstrSwitchmode());
				portChannel.setMstrOperationalMode(interfaceVO.getMstrOperationalMode());
			} else{//when the portchannel has no members
				// Defaults: auto speed, duplex and switch mode, zeroed MACs, type ' ', access
				// operational mode and a fresh all-zero VLAN array of 1004 entries.
				portChannel.setSpeed( "auto" );
				portChannel.setMstrDuplex( "auto" );
				portChannel.setMstrMAC( "0000.0000.0000" );
				portChannel.setMstrBurnedInMac( "0000.0000.0000" );
				portChannel.setType( ' ' );
				portChannel.setNArrVlanList(new int[1004]);
				portChannel.setMstrSwitchmode( "auto" );
				portChannel.setMstrOperationalMode( "access" );
			}
		}
		else{
			interfaceVO = portChannel.getActiveList().get(0);
			portChannel.setSpeed(interfaceVO.getSpeed());
			portChannel.setMstrDuplex(interfaceVO.getMstrDuplex());
			portChannel.setMstrMAC(interfaceVO.getMstrMAC());
			portChannel.setMstrBurnedInMac(interfaceVO.getMstrBurnedInMac());
			portChannel.setType(interfaceVO.getType());
			portChannel.setNArrVlanList(interfaceVO.getNArrVlanList());
			portChannel.setMstrSwitchmode(interfaceVO.getMstrSwitchmode());
			portChannel.setMstrOperationalMode(interfaceVO.getMstrOperationalMode());
		}
	}
}
