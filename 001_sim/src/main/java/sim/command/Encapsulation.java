/*
 * Applies an interface "encapsulation" command to a simulated router, acting on the tokens held by
 * the active device. The positive form, whose first token is "-", sets the active interface's
 * data-link protocol to PPP, frame relay (cisco or ietf standard) or HDLC, or sets a dot1q tag.
 * The "no" form returns the interface to HDLC, unwinds frame-relay PVC state on it and on its
 * connected peers, or resets the dot1q tag. All of the work runs in the constructor through
 * validate and validateEncapsulation. It changes shared interface objects and their DLCI, PVC and
 * frame-relay maps, then uses Shutdown to bring the link back up or to replay "no shut".
 */
package sim.command;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.model.ReadFromXmlDAO;
import sim.vo.AllocatedPVCDetails;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.FrameRelayDevicesVO;
import sim.vo.Frame_RelayVO;
import sim.vo.InterfaceVO;
import sim.vo.Vchannel;

/**
 * A command object whose only effect is the set of changes it makes to the device while it is
 * being constructed; mudActiveDevice comes from AncestorCommand.
 */
public class Encapsulation extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Encapsulation.class.getName());

	/**
	 * The device must be stored before validate runs, because the mode, prompt, tokens and active
	 * interface are all read from mudActiveDevice.
	 */
	public Encapsulation(Device activeDevice) {
		this.mudActiveDevice = activeDevice;
		validate();
	}

	private void validate() {

		validateEncapsulation();

	}

	/**
	 * Allows config to change between set of allowed protocol: 
	 * Point to Point protocol (PPP)
	 * Frame Relay
	 * HDLC 
	 */
	private void validateEncapsulation() {

		// Becomes true when the requested encapsulation differs from the current one. It decides
		// whether the link is rebuilt through Shutdown.noShutdownRouter or only gets a replayed
		// "no shut".
		boolean blDataLinkProtocolChanged = false;
		CommandLevels objCommandLevels = null;
		// get the command that was entered
		String[] command = mudActiveDevice.getMstrQueryString();
		// device type used for the XML mode lookup
		char level = 'r';
		// Supplies the next mode and prompt for the command, looked up with device level 'r'.
		ReadFromXmlDAO objReadFromXmlDAO = new ReadFromXmlDAO();
		sim.vo.Router objRouter = null;
		// Only routers are handled; for any other device type the method returns without changing
		// anything.
		if (mudActiveDevice instanceof sim.vo.Router) {

			objRouter = (sim.vo.Router) mudActiveDevice;
			level = 'r';

			// oFromInterfaceVO is the interface being configured and oToInterfaceVO is its
			// connected peer; both are passed to noShutdownRouter.
			InterfaceVO oFromInterfaceVO = objRouter.getActiveInterface();
			InterfaceVO oToInterfaceVO = oFromInterfaceVO
					.getConnectedInterface();

			if (command[0].equals("-")) {
				/*
				 * encapsulation ppp / frame-relay / hdlc
				 */
				if ((command.length == 3 && command[2].equalsIgnoreCase("ppp"))
						|| (command.length == 3 && command[2]
								.equalsIgnoreCase("frame-relay"))|| (command.length == 3 && command[2]
										.equalsIgnoreCase("hdlc"))) {

					// Stays null unless the frame-relay path runs; the check near the end treats
					// null as a non-frame-relay encapsulation.
					InterfaceVO objMainInterfaceVO = null;
					InterfaceVO currentInterface = objRouter.getActiveInterface();
					
					try {

						// The comparison ignores case, so a stored "HDLC" matches a typed "hdlc"
						// and the flag stays false. A current "ppp" with a typed "hdlc" sets it to
						// true.
						if (!command[2].equalsIgnoreCase(objRouter
								.getActiveInterface().getMstrDataLinkProtocol())) {
							blDataLinkProtocolChanged = true;
						}

						// PPP also sets the router-wide layer-2 name to "ppp" and starts the
						// interface's LCP state at "LCP REQsent".
						if (command[2].equalsIgnoreCase("ppp")) {
							objRouter.setMstrL2P("ppp");
							objRouter.getActiveInterface().setMstrDataLinkProtocol(
									command[2]);
							
							objRouter.getActiveInterface().setLCP("LCP REQsent");
							
						} else if (command[2].equalsIgnoreCase("frame-relay")) {

							// Frame relay marks the interface, gives OSPF an NBMA link type and
							// sets the router-wide layer-2 name to "fr".
							objRouter.getActiveInterface().setMstrDataLinkProtocol(
									command[2]);

							objRouter.getActiveInterface().setBlFrameRelay(true);
							
							objRouter.getActiveInterface().setFrameRelayOspfLinkType("NBMA"); 
							
							objRouter.setMstrL2P("fr");
							if (command[2].equalsIgnoreCase("frame-relay")) {
								
								// Standards, the DLCI pool and the PVC map are kept on the
								// physical interface, so a subinterface writes to its parent
								// instead of to itself.
								if(currentInterface.getParentInterfaceVO() != null){
									objMainInterfaceVO = currentInterface.getParentInterfaceVO();
								}else{
									objMainInterfaceVO = currentInterface;
								}
								
								// The three-token form always selects the cisco standard, so
								// entering it again after "ietf" returns the interface to cisco.
								objMainInterfaceVO.setMstrFrameRelayStandard("cisco");

								// Takes the first letter of the interface name; an empty name
								// would make substring throw StringIndexOutOfBoundsException.
								String strInterfaceName = objMainInterfaceVO.getMstrName()
										.substring(0, 1);

								// PVCs are set up only for a serial interface whose technology is
								// "framerelay" and whose own protocol is frame-relay. When the
								// command is entered on a subinterface, the parent's protocol is
								// tested, not the value just set.
								if ((objMainInterfaceVO.getMstrTechnology()
										.equalsIgnoreCase("framerelay"))
										&& ((strInterfaceName
												.equalsIgnoreCase("s")))
										&& (objMainInterfaceVO
												.getMstrDataLinkProtocol()
												.equalsIgnoreCase("frame-relay"))) {
									// Each virtual channel on the main interface supplies a DLCI
									// and the device at the far end.
									Vchannel[] musdVchannel = objMainInterfaceVO
											.getMusdVchannel();

									boolean blNotNull = musdVchannel != null;
									boolean moresdVchannelVarlue = blNotNull && musdVchannel.length > 0;
									if (blNotNull&moresdVchannelVarlue ) {
										int ilength = musdVchannel.length;
										String strConnected_to_device = "";
										String strDLCI = "";
										// For each channel this marks the DLCI true in the
										// topology status map, adds it to the pool and records the
										// far-end frame-relay device when one is found. It also
										// makes sure an allocated-PVC entry exists.
										for (int count = 0; count < ilength; count++) {
											strDLCI = musdVchannel[count]
													.getDLCI();
											objMainInterfaceVO.getTopoDLCIStatus().put(strDLCI, true);
											objMainInterfaceVO.getDLCIPool().add(strDLCI);
											FrameRelayDevicesVO oFrameRelayDevicesVO = Validate
													.getFrameRelayDevicesInfo(
															objMainInterfaceVO,
															strDLCI,
															objRouter,
															musdVchannel[count]
																	.getConnected_to_device(), false);
											if(oFrameRelayDevicesVO != null){
												objMainInterfaceVO.getFrameRelayContdIntrfc().put(strDLCI, oFrameRelayDevicesVO);
											}
											
											// An existing entry is kept along with its timestamp.
											// A missing one is created, stamped with the current
											// time and owned by currentInterface, which is the
											// subinterface when the command was given there. For
											// example, an already allocated DLCI "102" keeps its
											// original object.
											AllocatedPVCDetails objAllocatedPVCDetails =  objMainInterfaceVO.getAllocatedPVCMAPDetails().get(strDLCI);
											if(objAllocatedPVCDetails == null){
												objAllocatedPVCDetails = new AllocatedPVCDetails(currentInterface, Calendar.getInstance());
											}
											objMainInterfaceVO.getAllocatedPVCMAPDetails().put(strDLCI, objAllocatedPVCDetails);
											
										}
									}
								}

								// After the PVC tables change, Inverse ARP is reconverged through
								// the static Device call.
								Device.reConvergeInARP();
							}

						} else if(command[2].equalsIgnoreCase("hdlc")){
							// HDLC is stored in upper case; the case-insensitive checks elsewhere
							// still match it.
							objRouter.getActiveInterface().setMstrDataLinkProtocol(
									command[2].toUpperCase(Locale.ENGLISH));
						}

						// The next mode and prompt come from the XML lookup using the full token
						// array and the current mode.
						objCommandLevels = objReadFromXmlDAO.getModeAndPrompt(
								command, mudActiveDevice.getMode(), level);

						LOGGER.info("ommandLevels.getMstrModeTo() = " + objCommandLevels.getMstrModeTo());
						LOGGER.info("connectedInterface = " + oToInterfaceVO);

					} catch (ClassNotFoundException e) {
						LOGGER.severe(e + e.getMessage());
						e.printStackTrace();
					}

					// The mode and prompt are applied outside the try block.
					mudActiveDevice.setMode(objCommandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(objCommandLevels.getMstrPromptTo());

					// The link is rebuilt only when the encapsulation changed and the interface is
					// not of frame-relay technology, and a null main interface always counts as
					// not frame relay. A "framerelay" serial interface moving from hdlc to
					// frame-relay therefore takes the else branch.
					if (blDataLinkProtocolChanged && 
							(objMainInterfaceVO == null  || !objMainInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay"))) {
						Shutdown objShutdown = new Shutdown();
						objShutdown.noShutdownRouter(oFromInterfaceVO,
								oToInterfaceVO, objRouter,false);
					} else {
						// An administratively down interface stays down; any other interface gets
						// "no shut" replayed through a new Shutdown on the router.
						if (!currentInterface.getStatus().equalsIgnoreCase("administratively down") ) {
							objRouter.setCommand("no shut");
							new Shutdown(objRouter);
						}
					}
					
				/*
				 * Frame-relay IETF encapsulation
				 */	
				}else  if (command.length == 4 && command[2].equalsIgnoreCase("frame-relay")) {

					// A change in either the protocol or the standard counts. For example, with
					// the current state frame-relay/cisco, "ietf" sets the flag.
					if (!command[2].equalsIgnoreCase(objRouter
							.getActiveInterface().getMstrDataLinkProtocol()) ||
							!command[3].equalsIgnoreCase(objRouter.getActiveInterface().getMstrFrameRelayStandard())	) {
						blDataLinkProtocolChanged = true;
					}
					
					InterfaceVO objMainInterfaceVO = null;
					InterfaceVO currentInterface = objRouter.getActiveInterface();
					
					if(currentInterface.getParentInterfaceVO()!= null){
						objMainInterfaceVO = currentInterface.getParentInterfaceVO();
					}else{
						objMainInterfaceVO = currentInterface;
					}
					
					// Only "ietf" selects ietf; any other fourth word falls back to cisco. The
					// standard is stored on the main interface and the protocol on the interface
					// the command was entered on.
					if(command[3].equalsIgnoreCase("ietf")){
						objMainInterfaceVO.setMstrFrameRelayStandard("ietf");
						currentInterface.setMstrDataLinkProtocol(command[2]);
					}else{
						objMainInterfaceVO.setMstrFrameRelayStandard("cisco");
						currentInterface.setMstrDataLinkProtocol(command[2]);
					}
					if (command[2].equalsIgnoreCase("frame-relay")) {



						String strInterfaceName = objMainInterfaceVO.getMstrName()
								.substring(0, 1);

						if ((objMainInterfaceVO.getMstrTechnology()
								.equalsIgnoreCase("framerelay"))
								&& ((strInterfaceName
										.equalsIgnoreCase("s")))
										&& (objMainInterfaceVO
												.getMstrDataLinkProtocol()
												.equalsIgnoreCase("frame-relay"))) {
							Vchannel[] musdVchannel = objMainInterfaceVO
									.getMusdVchannel();

							boolean blNotNull = musdVchannel != null;
							boolean moresdVchannelVarlue = blNotNull && musdVchannel.length > 0;
							if (blNotNull&moresdVchannelVarlue ) {
								int ilength = musdVchannel.length;
								String strConnected_to_device = "";
								String strDLCI = "";
								// This loop matches the three-token one except for two points: it
								// does not touch the topology DLCI status map, and new PVC entries
								// are owned by the main interface rather than the subinterface.
								for (int count = 0; count < ilength; count++) {
									strDLCI = musdVchannel[count].getDLCI();
									objMainInterfaceVO.getDLCIPool().add(strDLCI);
									FrameRelayDevicesVO oFrameRelayDevicesVO = Validate
											.getFrameRelayDevicesInfo(
													objMainInterfaceVO,
													strDLCI,
													objRouter,
													musdVchannel[count]
															.getConnected_to_device(), false);
									if(oFrameRelayDevicesVO != null){
										objMainInterfaceVO.getFrameRelayContdIntrfc().put(strDLCI, oFrameRelayDevicesVO);
									}
									AllocatedPVCDetails objAllocatedPVCDetails =  objMainInterfaceVO.getAllocatedPVCMAPDetails().get(strDLCI);
									if(objAllocatedPVCDetails == null){
										objAllocatedPVCDetails = new AllocatedPVCDetails(objMainInterfaceVO, Calendar.getInstance());
									}
									objMainInterfaceVO.getAllocatedPVCMAPDetails().put(strDLCI, objAllocatedPVCDetails);

								}
							}
						}

						// Inverse ARP is reconverged after the PVC tables are updated, just as in
						// the three-token form.
						Device.reConvergeInARP();
					}
					// In this branch objMainInterfaceVO is never null, so the only test is on the
					// technology.
					if (blDataLinkProtocolChanged && 
							(!objMainInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay"))) {
						Shutdown objShutdown = new Shutdown();
						objShutdown.noShutdownRouter(oFromInterfaceVO,
								oToInterfaceVO, objRouter,false);
					}else{
						if (!currentInterface.getStatus().equalsIgnoreCase("administratively down")) {
								objRouter.setCommand("no shut");
								new Shutdown(objRouter);
						}
					}
				} else if ("dot1q".equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {

					// The tag is read from getCommand() rather than the query string. parseInt
					// throws NumberFormatException for a non-numeric tag.
					int iEncapsulationTag = Integer.parseInt(mudActiveDevice.getCommand()[3]);
					mudActiveDevice.getActiveInterface().setEncapsulationDot1Q(iEncapsulationTag);
					// Records that an explicit dot1q encapsulation is in place; the "no" form
					// clears it again.
					mudActiveDevice.getActiveInterface().setBlEncapsulationSet(true);
					
					// a fifth word marks the native VLAN
					if(mudActiveDevice.getCommand().length == 5){
						mudActiveDevice.getActiveInterface().setDot1qNative("native");
					}else{
						mudActiveDevice.getActiveInterface().setDot1qNative("");
					}

				} 

			} else if ((command[0]).equals("no")) {
				if (command.length == 2) {// no encapsulation
					blDataLinkProtocolChanged = true;
					// Bare "no encapsulation" always sets the flag, so the link is always rebuilt.
					// The mode and prompt are looked up here but never applied to the device.
					oFromInterfaceVO.setMstrDataLinkProtocol("hdlc");
					try {
						objCommandLevels = objReadFromXmlDAO.getModeAndPrompt(
								command, mudActiveDevice.getMode(), level);
					} catch (ClassNotFoundException e) {
						LOGGER.severe(e + e.getMessage());
						e.printStackTrace();
					}
					//Removing authentication on no encapsulation
					oFromInterfaceVO.setMstrPPPAuthentication(null);
					
					if (blDataLinkProtocolChanged) {

						Shutdown objShutdown = new Shutdown();
						objShutdown.noShutdownRouter(oFromInterfaceVO,
								oToInterfaceVO, objRouter,false);
					}
					
					
				} else if ((command.length == 3 && command[2]
						.equalsIgnoreCase("ppp"))
						|| (command.length == 3 && command[2]
								.equalsIgnoreCase("frame-relay"))|| (command.length == 3 && command[2]
										.equalsIgnoreCase("hdlc"))) {

					if (!"hdlc".equalsIgnoreCase(objRouter
							.getActiveInterface().getMstrDataLinkProtocol())) {
						blDataLinkProtocolChanged = true;
					}
					oFromInterfaceVO.setMstrDataLinkProtocol("hdlc");
					try {
						objCommandLevels = objReadFromXmlDAO.getModeAndPrompt(
								command, mudActiveDevice.getMode(), level);
					} catch (ClassNotFoundException e) {
						LOGGER.severe(e + e.getMessage());
						e.printStackTrace();
					}

					mudActiveDevice.setMode(objCommandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(objCommandLevels.getMstrPromptTo());
					//Removing authentication on no encapsulation ppp
					oFromInterfaceVO.setMstrPPPAuthentication(null);
					// Removing frame relay also clears the frame-relay flag and the router-wide
					// layer-2 name, on top of the HDLC change above.
					if (command[2].equalsIgnoreCase("frame-relay")) {
						
						objRouter.getActiveInterface().setMstrDataLinkProtocol("HDLC");
						objRouter.getActiveInterface().setBlFrameRelay(false);
						objRouter.setMstrL2P("");
						
						// Remove FRAME-RELAY Standards
						oFromInterfaceVO.setMstrFrameRelayStandard("cisco");
						
						// Remove FRAME-RELAY Relations
						if(objRouter.getMode().toLowerCase(Locale.ENGLISH).startsWith("s")){
							objRouter.setMode("s_interface");
							
						}else if(objRouter.getMode().toLowerCase(Locale.ENGLISH).startsWith("f")) {
							objRouter.setMode("f_interface");
						}
						InterfaceVO objMainInterfaceVO = null;
						InterfaceVO objConntedInterface = null;
						
						
						// Both branches work on oFromInterfaceVO itself. The else branch for a
						// physical interface also clears the IP-DLCI and interface-DLCI maps of
						// each key interface.
						if(oFromInterfaceVO.getParentInterfaceVO()!= null){
							objMainInterfaceVO = oFromInterfaceVO;
							
							// FRConnectedInterMap maps interfaces to sets of connected interfaces.
							// Each connected interface is resolved to its physical parent, which
							// holds the PVC table.
							Iterator<InterfaceVO> iMapkeys = objMainInterfaceVO.getFRConnectedInterMap().keySet().iterator();
							Set<InterfaceVO> connectedInterfaces = null;
							InterfaceVO iconnected = null;
							
							Iterator<String>  iEntrykeys = null;
							String intKey = "";
							while(iMapkeys.hasNext()){
								connectedInterfaces =  objMainInterfaceVO.getFRConnectedInterMap().get(iMapkeys.next());
								
								if(connectedInterfaces != null){
									Iterator<InterfaceVO> iconnInterface = connectedInterfaces.iterator();
									
									while(iconnInterface.hasNext()){
										iconnected = iconnInterface.next();
										if(iconnected.getParentInterfaceVO()!=null){
											objConntedInterface = iconnected.getParentInterfaceVO();
										}else{
											objConntedInterface = iconnected;
										}
										
										iEntrykeys = objConntedInterface.getAllocatedPVCMAPDetails().keySet().iterator();
										AllocatedPVCDetails objAllocatedPVCDetails = null;
										while(iEntrykeys.hasNext()){
											intKey = iEntrykeys.next();
											objAllocatedPVCDetails = objConntedInterface.getAllocatedPVCMAPDetails().get(intKey);
											
											// Only PVC entries owned by this connected interface
											// are marked "Inactive". Every entry must have a
											// non-null owner, otherwise equals cannot be called.
											if(objAllocatedPVCDetails.getInterfaceVO().equals(iconnected)){
												
												objAllocatedPVCDetails.setStatus("Inactive");
												
												// When the connected interface uses Inverse ARP, the
												// peer's frame-relay map entries whose DLCI equals
												// this PVC key are removed.
												if(iconnected.isInverseARPEnabled()){
													Frame_RelayVO oFrame_RelayVO = null;
													String strIPaddress = "";
													Iterator<String> iter = objConntedInterface.getMalFrameRelayMape().keySet().iterator();

													while(iter.hasNext()){
														strIPaddress = iter.next();
														oFrame_RelayVO = objConntedInterface.getMalFrameRelayMape().get(strIPaddress);
														if(oFrame_RelayVO != null){
															if(oFrame_RelayVO.getMstrDlciNnumber().equalsIgnoreCase(intKey)){
																objConntedInterface.getMalFrameRelayMape().remove(strIPaddress);
															}
														}
													}
												}
											}
										}
									
									}
								
								
								}
							}
							
							// The local tables are cleared only after the walk, because the walk
							// is driven by FRConnectedInterMap. Inverse ARP is set back to
							// enabled.
							objMainInterfaceVO.getFRConnectedInterMap().clear();
							objMainInterfaceVO.getDeletedPVCMAPDetails().clear();
							
							objMainInterfaceVO.getFrameRelayContdIntrfc().clear();
							objMainInterfaceVO.getMalFrameRelayMape().clear();
							
							
							objMainInterfaceVO.getMapIPDlci().clear();
							
							objMainInterfaceVO.setInverseARPEnabled(true);
							
							objMainInterfaceVO.getAllocatedPVCMAPDetails().clear();
							
						}else{
							
							objMainInterfaceVO = oFromInterfaceVO;
							
							Iterator<InterfaceVO> iMapkeys = objMainInterfaceVO.getFRConnectedInterMap().keySet().iterator();
							Set<InterfaceVO> connectedInterfaces = null;
							InterfaceVO interFaceVO = null;
							InterfaceVO iconnected = null;
							
							Iterator<String>  iEntrykeys = null;
							String intKey = "";
							while(iMapkeys.hasNext()){
								interFaceVO = iMapkeys.next();
								
								connectedInterfaces =  objMainInterfaceVO.getFRConnectedInterMap().get(interFaceVO);
								
								// Each key interface loses its learned IP-to-DLCI and
								// interface-DLCI mappings before its peers are processed.
								interFaceVO.getMapIPDlci().clear();
								interFaceVO.getInterfaceDlci().clear();
								
								if(connectedInterfaces != null){
									Iterator<InterfaceVO> iconnInterface = connectedInterfaces.iterator();
									
									while(iconnInterface.hasNext()){
										iconnected = iconnInterface.next();
										if(iconnected.getParentInterfaceVO()!=null){
											objConntedInterface = iconnected.getParentInterfaceVO();
										}else{
											objConntedInterface = iconnected;
										}
										
										iEntrykeys = objConntedInterface.getAllocatedPVCMAPDetails().keySet().iterator();
										AllocatedPVCDetails objAllocatedPVCDetails = null;
										while(iEntrykeys.hasNext()){
											intKey = iEntrykeys.next();
											objAllocatedPVCDetails = objConntedInterface.getAllocatedPVCMAPDetails().get(intKey);
											
											if(objAllocatedPVCDetails.getInterfaceVO().equals(iconnected)){
												
												objAllocatedPVCDetails.setStatus("Inactive");
												
												if(iconnected.isInverseARPEnabled()){
													Frame_RelayVO oFrame_RelayVO = null;
													String strIPaddress = "";
													Iterator<String> iter = objConntedInterface.getMalFrameRelayMape().keySet().iterator();

													while(iter.hasNext()){
														strIPaddress = iter.next();
														oFrame_RelayVO = objConntedInterface.getMalFrameRelayMape().get(strIPaddress);
														if(oFrame_RelayVO != null){
															if(oFrame_RelayVO.getMstrDlciNnumber().equalsIgnoreCase(intKey)){
																objConntedInterface.getMalFrameRelayMape().remove(strIPaddress);
															}
														}
													}
												}
											}
										}
									
									}
								
								
								}
							}
							objMainInterfaceVO.getFRConnectedInterMap().clear();
							objMainInterfaceVO.getDeletedPVCMAPDetails().clear();
							
							objMainInterfaceVO.getFrameRelayContdIntrfc().clear();
							objMainInterfaceVO.getMalFrameRelayMape().clear();
							objMainInterfaceVO.getMapIPDlci().clear();
							objMainInterfaceVO.setInverseARPEnabled(true);
							
							objMainInterfaceVO.getAllocatedPVCMAPDetails().clear();
							
						}
					}

					// The link is rebuilt through noShutdownRouter only when the encapsulation
					// actually changed.
					if (blDataLinkProtocolChanged)  {

						Shutdown objShutdown = new Shutdown();
						objShutdown.noShutdownRouter(oFromInterfaceVO,
								oToInterfaceVO, objRouter,false);
					}
					
				} /*
				 * Frame-relay IETF encapsulation
				 */	
				 else if (command.length == 4 && command[2].equalsIgnoreCase("frame-relay")) {


					// The standard goes back to cisco whatever the fourth word is.
					oFromInterfaceVO.setMstrFrameRelayStandard("cisco");
					
					if (command[2].equalsIgnoreCase("frame-relay")) {
						
						objRouter.getActiveInterface().setMstrDataLinkProtocol("HDLC");
						objRouter.getActiveInterface().setBlFrameRelay(false);
						objRouter.setMstrL2P("");
						objRouter.setMode("s_interface");
						// Remove FRAME-RELAY Standards
						oFromInterfaceVO.setMstrFrameRelayStandard("cisco");
						
						InterfaceVO objMainInterfaceVO = null;
						InterfaceVO objConntedInterface = null;
						
						// The branches differ only in whether they clear the key interfaces' DLCI
						// maps; here a subinterface keeps them.
						if(oFromInterfaceVO.getParentInterfaceVO() != null){
							objMainInterfaceVO = oFromInterfaceVO;
							
							Iterator<InterfaceVO> iMapkeys = objMainInterfaceVO.getFRConnectedInterMap().keySet().iterator();
							Set<InterfaceVO> connectedInterfaces = null;
							InterfaceVO iconnected = null;
							
							Iterator<String>  iEntrykeys = null;
							String intKey = "";
							while(iMapkeys.hasNext()){
								connectedInterfaces =  objMainInterfaceVO.getFRConnectedInterMap().get(iMapkeys.next());
								
								if(connectedInterfaces != null){
									Iterator<InterfaceVO> iconnInterface = connectedInterfaces.iterator();
									
									while(iconnInterface.hasNext()){
										iconnected = iconnInterface.next();
										if(iconnected.getParentInterfaceVO()!=null){
											objConntedInterface = iconnected.getParentInterfaceVO();
										}else{
											objConntedInterface = iconnected;
										}
										
										iEntrykeys = objConntedInterface.getAllocatedPVCMAPDetails().keySet().iterator();
										AllocatedPVCDetails objAllocatedPVCDetails = null;
										while(iEntrykeys.hasNext()){
											intKey = iEntrykeys.next();
											objAllocatedPVCDetails = objConntedInterface.getAllocatedPVCMAPDetails().get(intKey);
											
											if(objAllocatedPVCDetails.getInterfaceVO().equals(iconnected)){
												
												objAllocatedPVCDetails.setStatus("Inactive");
												
												if(iconnected.isInverseARPEnabled()){
													Frame_RelayVO oFrame_RelayVO = null;
													String strIPaddress = "";
													Iterator<String> iter = objConntedInterface.getMalFrameRelayMape().keySet().iterator();

													while(iter.hasNext()){
														strIPaddress = iter.next();
														oFrame_RelayVO = objConntedInterface.getMalFrameRelayMape().get(strIPaddress);
														if(oFrame_RelayVO != null){
															if(oFrame_RelayVO.getMstrDlciNnumber().equalsIgnoreCase(intKey)){
																objConntedInterface.getMalFrameRelayMape().remove(strIPaddress);
															}
														}
													}
												}
											}
										}
									
									}
								
								
								}
							}
							
							objMainInterfaceVO.getFRConnectedInterMap().clear();
							objMainInterfaceVO.getDeletedPVCMAPDetails().clear();
							
							objMainInterfaceVO.getFrameRelayContdIntrfc().clear();
							objMainInterfaceVO.getMalFrameRelayMape().clear();
							
							
							objMainInterfaceVO.getMapIPDlci().clear();
							
							objMainInterfaceVO.setInverseARPEnabled(true);
							
							objMainInterfaceVO.getAllocatedPVCMAPDetails().clear();
							
						}else{
							
							// For a physical interface this walk does not clear the key
							// interfaces' DLCI maps, unlike the three-token teardown.
							objMainInterfaceVO = oFromInterfaceVO;
							
							Iterator<InterfaceVO> iMapkeys = objMainInterfaceVO.getFRConnectedInterMap().keySet().iterator();
							Set<InterfaceVO> connectedInterfaces = null;
							InterfaceVO iconnected = null;
							
							Iterator<String>  iEntrykeys = null;
							String intKey = "";
							while(iMapkeys.hasNext()){
								connectedInterfaces =  objMainInterfaceVO.getFRConnectedInterMap().get(iMapkeys.next());
								
								if(connectedInterfaces != null){
									Iterator<InterfaceVO> iconnInterface = connectedInterfaces.iterator();
									
									while(iconnInterface.hasNext()){
										iconnected = iconnInterface.next();
										if(iconnected.getParentInterfaceVO()!=null){
											objConntedInterface = iconnected.getParentInterfaceVO();
										}else{
											objConntedInterface = iconnected;
										}
										
										iEntrykeys = objConntedInterface.getAllocatedPVCMAPDetails().keySet().iterator();
										AllocatedPVCDetails objAllocatedPVCDetails = null;
										while(iEntrykeys.hasNext()){
											intKey = iEntrykeys.next();
											objAllocatedPVCDetails = objConntedInterface.getAllocatedPVCMAPDetails().get(intKey);
											
											if(objAllocatedPVCDetails.getInterfaceVO().equals(iconnected)){
												
												objAllocatedPVCDetails.setStatus("Inactive");
												
												if(iconnected.isInverseARPEnabled()){
													Frame_RelayVO oFrame_RelayVO = null;
													String strIPaddress = "";
													Iterator<String> iter = objConntedInterface.getMalFrameRelayMape().keySet().iterator();

													while(iter.hasNext()){
														strIPaddress = iter.next();
														oFrame_RelayVO = objConntedInterface.getMalFrameRelayMape().get(strIPaddress);
														if(oFrame_RelayVO != null){
															if(oFrame_RelayVO.getMstrDlciNnumber().equalsIgnoreCase(intKey)){
																objConntedInterface.getMalFrameRelayMape().remove(strIPaddress);
															}
														}
													}
												}
											}
										}
									
									}
								
								
								}
							}
							objMainInterfaceVO.getFRConnectedInterMap().clear();
							objMainInterfaceVO.getDeletedPVCMAPDetails().clear();
							
							objMainInterfaceVO.getFrameRelayContdIntrfc().clear();
							objMainInterfaceVO.getMalFrameRelayMape().clear();
							objMainInterfaceVO.getMapIPDlci().clear();
							objMainInterfaceVO.setInverseARPEnabled(true);
							
							objMainInterfaceVO.getAllocatedPVCMAPDetails().clear();
							
						}
						

					}
					
				} else if ("dot1q".equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {

					// The tag returns to 1 and the encapsulation flag to false. The native marker
					// is cleared only when the command has five tokens.
					mudActiveDevice.getActiveInterface().setEncapsulationDot1Q(1);
					mudActiveDevice.getActiveInterface().setBlEncapsulationSet(false);
					if(mudActiveDevice.getCommand().length == 5){
						mudActiveDevice.getActiveInterface().setDot1qNative("");
					}

				} 
			}
		}

	}

}
