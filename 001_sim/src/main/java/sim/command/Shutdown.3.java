package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Logger;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;
import sim.vo.UserTableVO;

/**
 * This class handles the effects of 'no shutdown' and 'shutdown' commands on interfaces.
 * 
 */

@SuppressWarnings("unused")
public class Shutdown extends AncestorCommand implements Serializable {
	/**
	 * Set by no code shown here, so it keeps its initial empty value unless a subclass or caller
	 * in the same package assigns it. The subinterface checks below compare against it by exact,
	 * case-sensitive equality, unlike the mode checks, which ignore case.
	 */
	private String mstrChangedMode = "";
	//variable for backup of original status of active interface
	private String mstrOriginalStatus = "";

	//variable for backup of original protocol status of active interface
	private String mstrOriginalProtocolStatus = "";

	private static final Logger LOGGER = Logger.getLogger(Shutdown.class.getName());

	/**
	 * This method takes care of changing the status and protocol status of an
	 * interface on the router when 'no shutdown' is entered.
	 * 
	 * @param audActiveInterfaceVO InterfaceVO Object on which the shut command is executed
	 * @param audConnectedInterfaceVO InterfaceVO Object connected to the active InterfaceVO object
	 * @param activeRouter Router object on which the changes are to be made
	 * @param abFlag True if no shutdown command is called for the interface
	 */
	public void noShutdownRouter(InterfaceVO audActiveInterfaceVO,
			InterfaceVO audConnectedInterfaceVO, sim.vo.Router activeRouter, boolean abFlag) {
		
		// Captured once on entry. Most messages below also recheck isReload() on the interface
		// itself, so either flag is enough to stay silent.
		boolean isCalledfromSetup = audActiveInterfaceVO.isReload();
		Device mudActiveDevice = audActiveInterfaceVO.getParentDevice();
		//Opening the interface clears its err-disabled state.
		audActiveInterfaceVO.setBlnErrDisable(false);
		// Computed once up front. The connected-interface branch chooses between the
		// router-to-router rules and the router-to-switch rules based only on this value.
		boolean blCnnctdIsSwitch = ((audConnectedInterfaceVO != null) && (audConnectedInterfaceVO
				.getParentDevice() instanceof Switch));
		// The removal flag is set on every call, before any branch is taken.
		audActiveInterfaceVO.setBlRemoval(true);
		if (audConnectedInterfaceVO == null) {
			// If the connected interface is null then the device is not physically
			// connected
			if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
				if (abFlag) {
					// If Command executed by User is 'no shut'
					if (!activeRouter.getMode().equalsIgnoreCase("g_subinterface")
							&& !mstrChangedMode.equals("g_subinterface")
							&& !mstrChangedMode.equals("s_framerelay_subinterface")) {
						// In an "s_" mode, an unconnected interface that is shut or down ends
						// "down" rather than "up". The change-to-down message is printed only when
						// the interface was administratively down before.
						if (activeRouter.getMode().startsWith("s_")
								&& (audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down")
										|| audActiveInterfaceVO.getStatus().equalsIgnoreCase("down"))) {
							// In an 's_' mode the unconnected interface stays down
							if (!isCalledfromSetup
									&& !audActiveInterfaceVO.getStatus().equalsIgnoreCase("down")
									&& !audActiveInterfaceVO.isReload()) {
								activeRouter.getCliDesign().restrictedCreatePrompt(
										"*" + activeRouter.getLogFormattedDate()
												+ ": %LINK-3-UPDOWN: Interface "
												+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
							}
							audActiveInterfaceVO.setStatus("down");
						} else {
							audActiveInterfaceVO.setStatus("up");
							if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
								activeRouter.getCliDesign().restrictedCreatePrompt(
										"*" + activeRouter.getLogFormattedDate()
												+ ": %LINK-3-UPDOWN: Interface "
												+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
							}
						}
						// Interfaces whose name starts with 'L' always bring their line protocol up
						if (audActiveInterfaceVO.getLocalInterfaceFullName().toUpperCase(Locale.ENGLISH).startsWith("L")) {
							audActiveInterfaceVO.setProtocolStatus("up");
							if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
								activeRouter.getCliDesign().restrictedCreatePrompt(
										"*" + activeRouter.getLogFormattedDate()
												+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
												+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
							}
						} else if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")
								&& !activeRouter.getMode().startsWith("s_")) {
							audActiveInterfaceVO.setProtocolStatus("up");
							if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
								activeRouter.getCliDesign().restrictedCreatePrompt(
										"*" + activeRouter.getLogFormattedDate()
												+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
												+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
							}
						} else {
							if (!isCalledfromSetup
									&& audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
									&& !audActiveInterfaceVO.isReload()) {
								activeRouter.getCliDesign().restrictedCreatePrompt(
										"*" + activeRouter.getLogFormattedDate()
												+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
												+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
							}
							audActiveInterfaceVO.setProtocolStatus("down");
						}
					} else if (!activeRouter.getActiveInterface().getParentInterfaceVO().getStatus()
							.equalsIgnoreCase("up")) {
						LOGGER.info("When parent is not up, subinterface cannot be up.");
					}
					// Reassigning the parameter only changes the local copy and has no effect on
					// the caller.
					abFlag = false;
				} else if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")
						&& !activeRouter.getMode().startsWith("s_")
						&& !audActiveInterfaceVO.getStatus().equalsIgnoreCase(
								"administratively down")) {
					//If keepalive on active interface is disabled and the mode does not
					//start with 's_' then execute the following code
					audActiveInterfaceVO.setStatus("up");
					//If isCalledfromSetup is false then print the following
					if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
						activeRouter.getCliDesign().restrictedCreatePrompt(
								"*" + activeRouter.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
					}
					//Set the protocol status of the active interface to 'up'
					audActiveInterfaceVO.setProtocolStatus("up");
					//If isCalledfromSetup is false then print the following
					if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
						activeRouter.getCliDesign().restrictedCreatePrompt(
								"*" + activeRouter.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
					}
				}// end of else if (audActiveInterfaceVO.getMstKeepaliveperiod().equals(
					// "-1") && !activeRouter.getMode().startsWith("s_")...)
			} // end of if(!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
			else if (!audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")
					&& !activeRouter.getMode().startsWith("s_")
					&& mudActiveDevice.getCommand() != null
					&& mudActiveDevice.getCommand().length >= 2
					&& mudActiveDevice.getCommand()[1].equalsIgnoreCase("keepalive")) {
				// If keepalive on active interface is not disabled, the mode does not
				// start with 's_' and the command changes keepalive, then the line
				// protocol of the active interface goes down
				if (!isCalledfromSetup
						&& !audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down")
						&& audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
					activeRouter.getCliDesign().restrictedCreatePrompt(
							"*" + activeRouter.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
				}
				// Set the protocol status of the active interface to 'down'
				audActiveInterfaceVO.setProtocolStatus("down");
			}// end of else if (!audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")
				// &&...)
			else if (!audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")
					&& activeRouter.getMode().startsWith("s_") && mudActiveDevice.getCommand() != null
					&& mudActiveDevice.getCommand().length >= 2
					&& mudActiveDevice.getCommand()[1].equalsIgnoreCase("keepalive")) {
				// change the status of active interface to 'down' from 'up'
				audActiveInterfaceVO.setStatus("down");
				// if the command is not called for the first time then print
				// similar statements
				if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
					activeRouter.getCliDesign().restrictedCreatePrompt(
							"*" + activeRouter.getLogFormattedDate()
									+ ": %LINK-3-UPDOWN: Interface "
									+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
				}
				// change protocol status of active interface to 'down'
				audActiveInterfaceVO.setProtocolStatus("down");
				// if command is not called for the first time then print
				// similar statements
				if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
					activeRouter.getCliDesign().restrictedCreatePrompt(
							"*" + activeRouter.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
				}
			}// end of else if (!audActiveInterfaceVO.getMstKeepaliveperiod().equals(
				// "-1") && activeRouter.getMode().startsWith("s_")...)
			else if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")
					&& !activeRouter.getMode().startsWith("s_")
					&& mudActiveDevice.getCommand() != null
					&& mudActiveDevice.getCommand().length == 2
					&& mudActiveDevice.getCommand()[1].equalsIgnoreCase("keepalive")) {
				if (!isCalledfromSetup
						&& audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
					activeRouter.getCliDesign().restrictedCreatePrompt(
							"*" + activeRouter.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
				}
				// Set the protocol status of the active interface to 'up'
				audActiveInterfaceVO.setProtocolStatus("up");
			}
			else {
				LOGGER.info("When there is no connected interface and status of Active interface is up.");
			}
		} // end of if(audConnectedInterfaceVO ==null)
		else {
			Device mudConnectedDevice = audConnectedInterfaceVO.getParentDevice();

			// These are snapshots taken before any change. The "not no shut" branch below decides
			// what to print from these saved values rather than from the live status, because the
			// live status may already have been changed.
			mstrOriginalStatus = audActiveInterfaceVO.getStatus();

			mstrOriginalProtocolStatus = audActiveInterfaceVO.getProtocolStatus();

			String mstrActiveHost = mudActiveDevice.getHostname();

			String mstrConnectedHost = mudConnectedDevice.getHostname();

			String mstrActivePassword = "";

			String mstrConnPassword = "";

			HashMap<String, UserTableVO> hmUserTableActive = activeRouter.getUserTable();

			// The active router's table is looked up by the peer's hostname, while the peer's
			// table (below) is looked up by this router's hostname. The CHAP checks compare the
			// two passwords ignoring case.
			UserTableVO mudActiveUserTableVO = hmUserTableActive.get(mstrConnectedHost);

			if (mudActiveUserTableVO != null) {
				mstrActivePassword = mudActiveUserTableVO.getMstrPassword();
			}

			UserTableVO mudConnUserTableVO;

			HashMap<String, UserTableVO> hmUserTableConn = null;

			if (mudConnectedDevice instanceof sim.vo.Router) {
				sim.vo.Router mudRouter = (sim.vo.Router) mudConnectedDevice;
				hmUserTableConn = mudRouter.getUserTable();
			} else if (mudConnectedDevice instanceof Switch) {
				Switch mudSwitch = (Switch) mudConnectedDevice;
				hmUserTableConn = mudSwitch.getUserTable();
			}

			// hmUserTableConn stays null when the connected device is neither a Router nor a
			// Switch. In that case this get throws a NullPointerException, so callers must only
			// connect routers and switches.
			mudConnUserTableVO = hmUserTableConn.get(mstrActiveHost);

			if (mudConnUserTableVO != null) {
				// Setting this flag records that the peer's user table has an entry for this host.
				// It is set even when the resulting password is empty.
				audActiveInterfaceVO.setBUserTableFlag(true);
				mstrConnPassword = mudConnUserTableVO.getMstrPassword();
			}

			// Subinterface mode: the subinterface copies its parent's status and protocol, but
			// only when the parent is up and the status strings differ.
			if (activeRouter.getMode().equalsIgnoreCase("g_subinterface")
					|| mstrChangedMode.equals("g_subinterface")) {
				if (!activeRouter.getActiveInterface().getParentInterfaceVO().getStatus()
						.equalsIgnoreCase("up")) {
					LOGGER.info("When parent is not up, subinterface cannot be up.");
				} else if (!activeRouter.getActiveInterface().getParentInterfaceVO().getStatus()
						.equalsIgnoreCase(audActiveInterfaceVO.getStatus())) {
					audActiveInterfaceVO.setStatus(activeRouter.getActiveInterface()
							.getParentInterfaceVO().getStatus());
					audActiveInterfaceVO.setProtocolStatus(activeRouter.getActiveInterface()
							.getParentInterfaceVO().getProtocolStatus());
				}
			} else {
				if (abFlag) {
					// If Command executed by User is 'no shut'
					if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
						LOGGER.info("When command executed by user is no-shut and active interface is already up.");
					} else {
						// With local keepalive off, both the link and the line protocol come up
						// whatever the peer's state is. The peer itself is not modified.
						if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")) {
							// keepalive is disabled, so link and line protocol come up
							audActiveInterfaceVO.setStatus("up");
							if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
								activeRouter
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeRouter.getLogFormattedDate()
														+ ": %LINK-3-UPDOWN: Interface "
														+ audActiveInterfaceVO.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
							audActiveInterfaceVO.setProtocolStatus("up");
							if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
								// These messages are printed on mudActiveDevice, which is the
								// parent device of the active interface. That device is not
								// necessarily the same object as activeRouter.
								mudActiveDevice
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ mudActiveDevice.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ audActiveInterfaceVO.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
						} else {
							if (!blCnnctdIsSwitch) {

								// The switch flag is false here, so the peer is treated as a
								// router, or as any device that is not a Switch.
								if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase(
										"administratively down")) {
									// If connected interface is administratively down then the
									// active interface goes down as well
									if (!isCalledfromSetup
											&& !audActiveInterfaceVO.getStatus().equalsIgnoreCase(
													"down")) {
										activeRouter.getCliDesign().restrictedCreatePrompt(
												"*" + activeRouter.getLogFormattedDate()
														+ ": %LINK-3-UPDOWN: Interface "
														+ audActiveInterfaceVO.getLocalInterfaceFullName()
														+ ", changed state to down");
									}
									if (!isCalledfromSetup
											&& audActiveInterfaceVO.getProtocolStatus()
											.equalsIgnoreCase("up")) {
										activeRouter.getCliDesign().restrictedCreatePrompt(
												"*"
														+ activeRouter.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ audActiveInterfaceVO.getLocalInterfaceFullName()
														+ ", changed state to down");
									}
									audActiveInterfaceVO.setStatus("down");
									audActiveInterfaceVO.setProtocolStatus("down");
								} // end of if(audConnectedInterfaceVO.getStatus().equalsIgnoreCase
								// ("administratively down")) {
								else if (!(!audActiveInterfaceVO.getMstrDataLinkProtocol()
										.equalsIgnoreCase(
												audConnectedInterfaceVO.getMstrDataLinkProtocol())
										|| (audActiveInterfaceVO.getMstrDataLinkProtocol()
												.equalsIgnoreCase("ppp")
												&& audConnectedInterfaceVO.getMstrDataLinkProtocol()
														.equalsIgnoreCase("ppp")
												&& (audActiveInterfaceVO.getMstrPPPAuthentication() == null || audConnectedInterfaceVO
														.getMstrPPPAuthentication() == null) && (audActiveInterfaceVO
												.getMstrPPPAuthentication() != audConnectedInterfaceVO
												.getMstrPPPAuthentication()))
										|| (audActiveInterfaceVO.getMstrDataLinkProtocol()
												.equalsIgnoreCase("ppp")
												&& audConnectedInterfaceVO.getMstrDataLinkProtocol()
														.equalsIgnoreCase("ppp")
												&& (audActiveInterfaceVO.getMstrPPPAuthentication() != null && audConnectedInterfaceVO
														.getMstrPPPAuthentication() != null)
												&& audActiveInterfaceVO.getMstrPPPAuthentication()
														.equalsIgnoreCase("chap")
												&& audConnectedInterfaceVO
														.getMstrPPPAuthentication()
														.equalsIgnoreCase(
																audActiveInterfaceVO
																		.getMstrPPPAuthentication())
												&& !mstrActivePassword.trim().equals("") && !mstrActivePassword
												.equalsIgnoreCase(mstrConnPassword))
										|| (audActiveInterfaceVO.getMstrDataLinkProtocol()
												.equalsIgnoreCase("frame-relay")
												&& audConnectedInterfaceVO.getMstrDataLinkProtocol()
														.equalsIgnoreCase("frame-relay") && audActiveInterfaceVO
												.getDefaultLMIType().trim().equalsIgnoreCase(""))
										|| ((activeRouter.getMode().equalsIgnoreCase("s_interface")
												|| activeRouter.getMode().equalsIgnoreCase(
														"s_framerelay_interface") || activeRouter.getMode()
												.equalsIgnoreCase("s_ppp_interface"))
												&& ((audActiveInterfaceVO.isBDCECable() && audActiveInterfaceVO
														.getClockRate() <= 0) || (audConnectedInterfaceVO
														.isBDCECable()
														&& audConnectedInterfaceVO.getClockRate() <= 0))))) {
									// The data link protocols, PPP authentication, frame-relay LMI
									// type and clock rates on both ends agree, so both interfaces
									// and their line protocols come up.
									if (!isCalledfromSetup
											&& !audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")
											&& !audActiveInterfaceVO.isReload()) {
										activeRouter.getCliDesign().restrictedCreatePrompt(
												"*" + activeRouter.getLogFormattedDate()
														+ ": %LINK-3-UPDOWN: Interface "
														+ audActiveInterfaceVO.getLocalInterfaceFullName()
														+ ", changed state to up");
									}
									if (!isCalledfromSetup
											&& audActiveInterfaceVO.getProtocolStatus()
											.equalsIgnoreCase("down")
											&& !audActiveInterfaceVO.isReload()) {
										activeRouter.getCliDesign().restrictedCreatePrompt(
												"*"
														+ activeRouter.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ audActiveInterfaceVO.getLocalInterfaceFullName()
														+ ", changed state to up");
									}
									if (!isCalledfromSetup
											&& !audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")
											&& !audActiveInterfaceVO.isReload()) {
										audConnectedInterfaceVO
												.getParentDevice()
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ audConnectedInterfaceVO.getParentDevice()
																		.getLogFormattedDate()
																+ ": %LINK-5-CHANGED: Interface "
																+ audConnectedInterfaceVO.getLocalInterfaceFullName()
																+ ", changed state to up");
									}
									if (!isCalledfromSetup
											&& audConnectedInterfaceVO.getProtocolStatus()
											.equalsIgnoreCase("down")
											&& !audActiveInterfaceVO.isReload()) {
										audConnectedInterfaceVO
												.getParentDevice()
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ audConnectedInterfaceVO.getParentDevice()
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audConnectedInterfaceVO.getLocalInterfaceFullName()
																+ ", changed state to up");
									}
									audActiveInterfaceVO.setStatus("up");
									audActiveInterfaceVO.setProtocolStatus("up");
									audConnectedInterfaceVO.setStatus("up");
									audConnectedInterfaceVO.setProtocolStatus("up");
								}
								else {
									// The settings on both ends do not agree: both interfaces come
									// up, but their line protocols go down.
									if (!isCalledfromSetup
											&& !audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
										if (!audActiveInterfaceVO.isReload()) {
											activeRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %LINK-3-UPDOWN: Interface "
																	+ audActiveInterfaceVO.getLocalInterfaceFullName()
																	+ ", changed state to up");
										}
										audActiveInterfaceVO.setStatus("up");
									}
									if (!isCalledfromSetup
											&& audActiveInterfaceVO.getProtocolStatus()
											.equalsIgnoreCase("up")) {
										if (!audActiveInterfaceVO.isReload()) {
											activeRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																	+ audActiveInterfaceVO.getLocalInterfaceFullName()
																	+ ", changed state to down");
										}
										audActiveInterfaceVO.setProtocolStatus("down");
									}
									if (!isCalledfromSetup
											&& !audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")) {
										if (!audActiveInterfaceVO.isReload()) {
											audConnectedInterfaceVO
													.getParentDevice()
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ audConnectedInterfaceVO.getParentDevice()
																			.getLogFormattedDate()
																	+ ": %LINK-5-CHANGED: Interface "
																	+ audConnectedInterfaceVO.getLocalInterfaceFullName()
																	+ ", changed state to up");
										}
										audConnectedInterfaceVO.setStatus("up");
									}
									// The peer's protocol is taken down only if the peer still has
									// keepalive enabled.
									if (!isCalledfromSetup
											&& audConnectedInterfaceVO.getProtocolStatus()
											.equalsIgnoreCase("up")
											&& !audConnectedInterfaceVO.getMstKeepaliveperiod()
													.equalsIgnoreCase("-1")) {
										if (!audActiveInterfaceVO.isReload()) {
											audConnectedInterfaceVO
													.getParentDevice()
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ audConnectedInterfaceVO.getParentDevice()
																			.getLogFormattedDate()
																	+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																	+ audConnectedInterfaceVO.getLocalInterfaceFullName()
																	+ ", changed state to down");
										}
										audConnectedInterfaceVO.setProtocolStatus("down");
									}
								}
							} else {// if (!blCnnctdIsSwitch) {

								// Against a switch port that is shut, the router link still comes
								// up but its line protocol goes down. These two setters run
								// unconditionally, unlike the messages above them.
								if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase(
										"administratively down")) {
									if (!isCalledfromSetup
											&& !audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
										if (!audActiveInterfaceVO.isReload()) {
											activeRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %LINK-3-UPDOWN: Interface "
																	+ audActiveInterfaceVO.getLocalInterfaceFullName()
																	+ ", changed state to up");
										}
									}
									if (!isCalledfromSetup
											&& audActiveInterfaceVO.getProtocolStatus()
											.equalsIgnoreCase("up")) {
										// This checks the reload flag of the connected interface,
										// while neighbouring checks use the active one. Which
										// interface's flag is tested therefore decides whether the
										// message is printed.
										if (!audConnectedInterfaceVO.isReload()) {
											activeRouter
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																	+ audActiveInterfaceVO.getLocalInterfaceFullName()
																	+ ", changed state to down");
										}
									}
									audActiveInterfaceVO.setStatus("up");
									audActiveInterfaceVO.setProtocolStatus("down");
								} else {
									// The speed strings are compared ignoring case. A mismatch
									// leaves the router side up with its line protocol down and
									// takes the switch port fully down. VLAN 1 on that switch is
									// then re-evaluated through noShutdownVlan1.
									if (!audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(
											audActiveInterfaceVO.getSpeed())) {
										if (!isCalledfromSetup
												&& audActiveInterfaceVO.getProtocolStatus()
														.equalsIgnoreCase("up")) {
											if (!audConnectedInterfaceVO.isReload()) {
												activeRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																"*"
																		+ activeRouter.getLogFormattedDate()
																		+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																		+ audActiveInterfaceVO.getLocalInterfaceFullName()
																		+ ", changed state to down");
											}
										}
										if (!isCalledfromSetup
												&& (!audConnectedInterfaceVO.getStatus()
														.equalsIgnoreCase("down"))) {
											if (!audConnectedInterfaceVO.isReload()) {
												audConnectedInterfaceVO
														.getParentDevice()
														.getCliDesign()
														.restrictedCreatePrompt(
																"*"
																		+ audConnectedInterfaceVO.getParentDevice()
																				.getLogFormattedDate()
																		+ ": %LINK-5-CHANGED: Interface "
																		+ audConnectedInterfaceVO.getLocalInterfaceFullName()
																		+ ", changed state to down");
											}
										}
										if (!isCalledfromSetup
												&& audConnectedInterfaceVO.getProtocolStatus()
														.equalsIgnoreCase("up")) {
											if (!audConnectedInterfaceVO.isReload()) {
												audConnectedInterfaceVO
														.getParentDevice()
														.getCliDesign()
														.restrictedCreatePrompt(
																"*"
																		+ audConnectedInterfaceVO.getParentDevice()
																				.getLogFormattedDate()
																		+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																		+ audConnectedInterfaceVO.getLocalInterfaceFullName()
																		+ ", changed state to down");
											}
										}
										audActiveInterfaceVO.setStatus("up");
										audActiveInterfaceVO.setProtocolStatus("down");
										audConnectedInterfaceVO.setStatus("down");
										audConnectedInterfaceVO.setProtocolStatus("down");
										// This assumes the switch has a port map entry under "v1".
										// If that entry is missing, noShutdownVlan1 receives null.
										noShutdownVlan1(((InterfaceVO) ((Switch) audConnectedInterfaceVO
												.getParentDevice()).getPorts().get("v1")),
												(Switch) audConnectedInterfaceVO.getParentDevice(), true);
									} else {

										if (!isCalledfromSetup
												&& !audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
											if (!audActiveInterfaceVO.isReload()) {
												activeRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																"*"
																		+ activeRouter.getLogFormattedDate()
																		+ ": %LINK-3-UPDOWN: Interface "
																		+ audActiveInterfaceVO.getLocalInterfaceFullName()
																		+ ", changed state to up");
											}
										}
										if (!isCalledfromSetup
												&& audActiveInterfaceVO.getProtocolStatus()
														.equalsIgnoreCase("down")) {
											if (!audConnectedInterfaceVO.isReload()) {
												activeRouter
														.getCliDesign()
														.restrictedCreatePrompt(
																"*"
																		+ activeRouter.getLogFormattedDate()
																		+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																		+ audActiveInterfaceVO.getLocalInterfaceFullName()
																		+ ", changed state to up");
											}
										}
										if (!isCalledfromSetup
												&& !audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")) {
											if (!audConnectedInterfaceVO.isReload()) {
												audConnectedInterfaceVO
														.getParentDevice()
														.getCliDesign()
														.restrictedCreatePrompt(
																"*"
																		+ audConnectedInterfaceVO.getParentDevice()
																				.getLogFormattedDate()
																		+ ": %LINK-5-CHANGED: Interface "
																		+ audConnectedInterfaceVO.getLocalInterfaceFullName()
																		+ ", changed state to up");
											}
										}
										if (!isCalledfromSetup
												&& audConnectedInterfaceVO.getProtocolStatus()
														.equalsIgnoreCase("down")) {
											if (!audConnectedInterfaceVO.isReload()) {
												audConnectedInterfaceVO
														.getParentDevice()
														.getCliDesign()
														.restrictedCreatePrompt(
																"*"
																		+ audConnectedInterfaceVO.getParentDevice()
																				.getLogFormattedDate()
																		+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																		+ audConnectedInterfaceVO.getLocalInterfaceFullName()
																		+ ", changed state to up");
											}
										}
										audActiveInterfaceVO.setStatus("up");
										audActiveInterfaceVO.setProtocolStatus("up");
										audConnectedInterfaceVO.setStatus("up");
										audConnectedInterfaceVO.setProtocolStatus("up");
									}
								}
							}// end of else {//
						}// end of else of if
							// (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1"))
					}
				}// end of if (abFlag)
				else {
					// If command executed by user is not 'no shut'
					if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down")) {
						LOGGER.info("When command executed by user is not no-shut and interface is in shutdown state.");
					} else {
						// Matches the exact two-token command "no keepalive". Status moves from
						// "down" to "up" based on the snapshot values saved on entry.
						if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")
								&& (mudActiveDevice.getCommand() != null
										&& mudActiveDevice.getCommand().length == 2
										&& mudActiveDevice.getCommand()[0].equalsIgnoreCase("no") && mudActiveDevice
										.getCommand()[1].equalsIgnoreCase("keepalive"))) {
							if (mstrOriginalStatus.equalsIgnoreCase("down")) {
								audActiveInterfaceVO.setStatus("up");
								if (!isCalledfromSetup) {
									mudActiveDevice.getCliDesign().restrictedCreatePrompt(
											"*" + mudActiveDevice.getLogFormattedDate()
													+ ": %LINK-3-UPDOWN: Interface "
													+ audActiveInterfaceVO.getLocalInterfaceFullName()
													+ ", changed state to up");
								}
							}
							if (mstrOriginalProtocolStatus.equalsIgnoreCase("down")) {

								audActiveInterfaceVO.setProtocolStatus("up");

								if (!isCalledfromSetup && !audConnectedInterfaceVO.isReload()) {

									mudActiveDevice
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ mudActiveDevice.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to up");
								}

							}

							// With keepalive off locally but still on at the peer, the peer's line
							// protocol goes down. This only applies while the router is in an "s_"
							// mode.
							if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")
									&& audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase(
											"up")
									&& !audConnectedInterfaceVO.getMstKeepaliveperiod()
											.equalsIgnoreCase("-1")
									&& activeRouter.getMode().startsWith("s_")) {

								audConnectedInterfaceVO.setProtocolStatus("down");
								if (!audConnectedInterfaceVO.isReload()) {
									audConnectedInterfaceVO
											.getParentDevice()
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ audConnectedInterfaceVO.getParentDevice()
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audConnectedInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}
							}
						} else if (!audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")
								&& mudActiveDevice.getCommand() != null
								&& mudActiveDevice.getCommand().length == 3
								&& mudActiveDevice.getCommand()[0].equalsIgnoreCase("-")
								&& mudActiveDevice.getCommand()[1].equalsIgnoreCase("keepalive")
								&& activeRouter.getMode().startsWith("s_")
								&& audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")
								&& audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
								&& audConnectedInterfaceVO.getMstKeepaliveperiod().equalsIgnoreCase("-1")
								&& audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")
								&& audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {

							audActiveInterfaceVO.setProtocolStatus("down");

							if (!audConnectedInterfaceVO.isReload()) {
								// The message goes to the active device's CLI, but it is stamped
								// with the connected device's log date.
								audActiveInterfaceVO
										.getParentDevice()
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ audConnectedInterfaceVO.getParentDevice()
																.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ audActiveInterfaceVO.getLocalInterfaceFullName()
														+ ", changed state to down");
							}
						} else if (mudConnectedDevice instanceof sim.vo.Router
								&& audConnectedInterfaceVO.getStatus().equalsIgnoreCase(
										"administratively down")) {
							if (mstrOriginalStatus.equalsIgnoreCase("up")) {
								audActiveInterfaceVO.setStatus("down");
								if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
									mudActiveDevice.getCliDesign().restrictedCreatePrompt(
											"*" + mudActiveDevice.getLogFormattedDate()
													+ ": %LINK-3-UPDOWN: Interface "
													+ audActiveInterfaceVO.getLocalInterfaceFullName()
													+ ", changed state to down");
								}
							}

							if (mstrOriginalProtocolStatus.equalsIgnoreCase("up")) {
								audActiveInterfaceVO.setProtocolStatus("down");

								if (!isCalledfromSetup && !audConnectedInterfaceVO.isReload()) {

									mudActiveDevice
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ mudActiveDevice.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

							}
						} else if (!audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(
								audActiveInterfaceVO.getSpeed())
								&& !audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")
								&& mudConnectedDevice instanceof Switch) {
							if (mstrOriginalProtocolStatus.equalsIgnoreCase("up")) {
								audActiveInterfaceVO.setProtocolStatus("down");

								if (!isCalledfromSetup && !audConnectedInterfaceVO.isReload()) {

									mudActiveDevice
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ mudActiveDevice.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

							}

							if ((audConnectedInterfaceVO.getParentDevice() instanceof Switch)
									&& audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")) {
								audConnectedInterfaceVO.setStatus("down");
								if (!audActiveInterfaceVO.isReload()) {
									audConnectedInterfaceVO
											.getParentDevice()
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ audConnectedInterfaceVO.getParentDevice()
																	.getLogFormattedDate()
															+ ": %LINK-5-CHANGED: Interface "
															+ audConnectedInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}
							}
							if (audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								audConnectedInterfaceVO.setProtocolStatus("down");

								if (!audConnectedInterfaceVO.isReload()) {

									audConnectedInterfaceVO
											.getParentDevice()
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ audConnectedInterfaceVO.getParentDevice()
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audConnectedInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}
								noShutdownVlan1(((InterfaceVO) ((Switch) audConnectedInterfaceVO
										.getParentDevice()).getPorts().get("v1")),
										(Switch) audConnectedInterfaceVO.getParentDevice(), true);
							}
						} else if (!audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase(
								audConnectedInterfaceVO.getMstrDataLinkProtocol())
								&& mudConnectedDevice instanceof sim.vo.Router) {
							// Mismatch: the line protocols on both ends go down.
							if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								audActiveInterfaceVO.setProtocolStatus("down");

								if (!isCalledfromSetup && !audConnectedInterfaceVO.isReload()) {

									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

							}

							if (audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
									&& !audConnectedInterfaceVO.getMstKeepaliveperiod()
											.equalsIgnoreCase("-1")) {
								audConnectedInterfaceVO.setProtocolStatus("down");

								if (!isCalledfromSetup && !audConnectedInterfaceVO.isReload()) {

									audConnectedInterfaceVO
											.getParentDevice()
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ audConnectedInterfaceVO.getParentDevice()
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audConnectedInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

							}

						} else if (mudConnectedDevice instanceof sim.vo.Router
								&& audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase(
										"ppp")
								&& audConnectedInterfaceVO.getMstrDataLinkProtocol()
										.equalsIgnoreCase("ppp")
								&& (audActiveInterfaceVO.getMstrPPPAuthentication() == null || audConnectedInterfaceVO
										.getMstrPPPAuthentication() == null)
								&& audActiveInterfaceVO.getMstrPPPAuthentication() != audConnectedInterfaceVO
										.getMstrPPPAuthentication()) {
							// Mismatch: the line protocols on both ends go down.
							if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								audActiveInterfaceVO.setProtocolStatus("down");

								if (!isCalledfromSetup && !audConnectedInterfaceVO.isReload()) {

									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

							}

							if (audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
									&& !audConnectedInterfaceVO.getMstKeepaliveperiod()
											.equalsIgnoreCase("-1")) {
								audConnectedInterfaceVO.setProtocolStatus("down");

								if (!isCalledfromSetup && !audConnectedInterfaceVO.isReload()) {

									audConnectedInterfaceVO
											.getParentDevice()
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ audConnectedInterfaceVO.getParentDevice()
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audConnectedInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

							}
						} else if (mudConnectedDevice instanceof sim.vo.Router
								&& audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase(
										"ppp")
								&& audConnectedInterfaceVO.getMstrDataLinkProtocol()
										.equalsIgnoreCase("ppp")
								&& (audActiveInterfaceVO.getMstrPPPAuthentication() != null && audConnectedInterfaceVO
										.getMstrPPPAuthentication() != null)
								&& audActiveInterfaceVO.getMstrPPPAuthentication().equalsIgnoreCase(
										"chap")
								&& audConnectedInterfaceVO.getMstrPPPAuthentication()
										.equalsIgnoreCase(audActiveInterfaceVO.getMstrPPPAuthentication())
								&& (mstrActivePassword.trim().equals("") || !mstrActivePassword
										.equalsIgnoreCase(mstrConnPassword))) {
							// CHAP password mismatch: the line protocols on both ends go down.
							if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								audActiveInterfaceVO.setProtocolStatus("down");

								if (!isCalledfromSetup && !audConnectedInterfaceVO.isReload()) {

									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

							}

							if (audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
									&& !audConnectedInterfaceVO.getMstKeepaliveperiod()
											.equalsIgnoreCase("-1")) {
								audConnectedInterfaceVO.setProtocolStatus("down");

								if (!isCalledfromSetup && !audConnectedInterfaceVO.isReload()) {

									audConnectedInterfaceVO
											.getParentDevice()
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ audConnectedInterfaceVO.getParentDevice()
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audConnectedInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

							}
						} else if ((mudConnectedDevice instanceof sim.vo.Router)
								&& audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase(
										"frame-relay")
								&& audConnectedInterfaceVO.getMstrDataLinkProtocol()
										.equalsIgnoreCase("frame-relay")
								&& audActiveInterfaceVO.getDefaultLMIType().trim().equalsIgnoreCase(
										"")) {
							// No LMI type: the line protocols on both ends go down.
							if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								audActiveInterfaceVO.setProtocolStatus("down");
								if (!isCalledfromSetup && !audConnectedInterfaceVO.isReload()) {

									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

							}
							if (audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								audConnectedInterfaceVO.setProtocolStatus("down");

								if (!isCalledfromSetup && !audConnectedInterfaceVO.isReload()) {

									audConnectedInterfaceVO
											.getParentDevice()
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ audConnectedInterfaceVO.getParentDevice()
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audConnectedInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

							}
						} else if (!audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")
								&& (mudConnectedDevice instanceof sim.vo.Router)
								&& mudActiveDevice.getCommand() != null
								&& mudActiveDevice.getCommand().length >= 3
								&& mudActiveDevice.getCommand()[1].equalsIgnoreCase("clock")
								&& mudActiveDevice.getCommand()[2].equalsIgnoreCase("rate")
								&& ((activeRouter.getMode().equalsIgnoreCase("s_interface"))
										|| (activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface")) || (activeRouter.getMode()
										.equalsIgnoreCase("s_ppp_interface")))

								&& ((audActiveInterfaceVO.isBDCECable() && (audActiveInterfaceVO
										.getClockRate() <= 0)) || (audConnectedInterfaceVO
										.isBDCECable() && (audConnectedInterfaceVO.getClockRate() <= 0)))) {

							if (!isCalledfromSetup
									&& !audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
								if (!audConnectedInterfaceVO.isReload()) {

									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter.getLogFormattedDate()
															+ ": %LINK-3-UPDOWN: Interface "
															+ audActiveInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to up");
								}

								audActiveInterfaceVO.setStatus("up");

							}

							if (!isCalledfromSetup
									&& audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {

								if (!audConnectedInterfaceVO.isReload()) {

									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

								audActiveInterfaceVO.setProtocolStatus("down");

							}

							if (!isCalledfromSetup
									&& audConnectedInterfaceVO.getProtocolStatus()
											.equalsIgnoreCase("up")
									&& !audConnectedInterfaceVO.getMstKeepaliveperiod()
											.equalsIgnoreCase("-1")) {

								if (!audConnectedInterfaceVO.isReload()) {

									audConnectedInterfaceVO
											.getParentDevice()
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ audConnectedInterfaceVO.getParentDevice()
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audConnectedInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

								audConnectedInterfaceVO.setProtocolStatus("down");

							}

						} // end of else if
							// (!audActiveInterfaceVO.getMstKeepaliveperiod().equals...)
						else {
							if (!isCalledfromSetup
									&& !audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")
									&& !audConnectedInterfaceVO.isReload()) {
								activeRouter
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeRouter.getLogFormattedDate()
														+ ": %LINK-3-UPDOWN: Interface "
														+ audActiveInterfaceVO.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
							if (!isCalledfromSetup
									&& audActiveInterfaceVO.getProtocolStatus()
											.equalsIgnoreCase("down")
									&& !audConnectedInterfaceVO.isReload()) {

								activeRouter
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeRouter.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ audActiveInterfaceVO.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
							// The connected link status is forced up only for switch peers. For
							// router peers only the protocol status is changed.
							if (!isCalledfromSetup
									&& (audConnectedInterfaceVO.getParentDevice() instanceof Switch)
									&& !audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")) {
								if (!audConnectedInterfaceVO.isReload()) {

									audConnectedInterfaceVO
											.getParentDevice()
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ audConnectedInterfaceVO.getParentDevice()
																	.getLogFormattedDate()
															+ ": %LINK-5-CHANGED: Interface "
															+ audConnectedInterfaceVO.getLocalInterfaceFullName()
															+ ", changed state to up");
								}
								audConnectedInterfaceVO.setStatus("up");
							}

							if (!isCalledfromSetup
									&& !audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase(
											"up") && !audConnectedInterfaceVO.isReload()) {
								audConnectedInterfaceVO
										.getParentDevice()
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ audConnectedInterfaceVO.getParentDevice()
																.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ audConnectedInterfaceVO.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
							// These three setters run even when isCalledfromSetup is true. That
							// lets a setup or reload replay reach the same final state without
							// printing messages.
							audActiveInterfaceVO.setStatus("up");
							audActiveInterfaceVO.setProtocolStatus("up");
							audConnectedInterfaceVO.setProtocolStatus("up");

						}

					}
				}
			}
		}// end of else of if(audConnectedInterfaceVO==null)
		// Runs after either branch has settled the parent's state, so subinterfaces copy the final
		// status and protocol status. Subinterfaces that were shut individually ("administratively
		// down") keep their state. Example: parent ends "up"/"down", so a subinterface that was
		// "down"/"down" becomes "up"/"down".
		if (audActiveInterfaceVO.getSubInfMap() != null
				&& !audActiveInterfaceVO.getSubInfMap().isEmpty()) {
			InterfaceVO subInterfaceVo;
			String subKey;
			HashMap<String, InterfaceVO> lhmSubInfMap = audActiveInterfaceVO.getSubInfMap();
			Iterator<String> subIterator = lhmSubInfMap.keySet().iterator();
			while (subIterator.hasNext()) {
				subKey = (String) subIterator.next();
				// The map is only read here, never changed, so iterating its key set cannot throw
				// a ConcurrentModificationException.
				subInterfaceVo = (InterfaceVO) lhmSubInfMap.get(subKey);
				if (!subInterfaceVo.getStatus().equalsIgnoreCase("administratively down")) {
					subInterfaceVo.setStatus(audActiveInterfaceVO.getStatus());
					subInterfaceVo.setProtocolStatus(audActiveInterfaceVO.getProtocolStatus());
				}
			}
		}
		// This PPP block checks getConnectedInterface() on the active interface, but then
		// dereferences the audConnectedInterfaceVO parameter. The two must refer to the same
		// object. Otherwise a null parameter with a non-null stored connection throws a
		// NullPointerException here.
		if (audActiveInterfaceVO.getConnectedInterface() != null
				&& audConnectedInterfaceVO.getParentDevice() instanceof sim.vo.Router
				&& audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")
				&& audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {

			// The LCP text is set only when the PPP line protocol ended up "up". Nothing here
			// resets it when the protocol goes down.
			audActiveInterfaceVO.setLCP("LCP Open" + "\n   " + "Open: IPCP, CDPCP, loopback not set");

			audConnectedInterfaceVO.setLCP("LCP Open" + "\n   "
					+ "Open: IPCP, CDPCP, loopback not set");

		}
	}

}
