package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import sim.common.CommonConstants;
import sim.common.GLBPUtil;
import sim.common.HSRPUtil;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

/**
*
* This class simulates the Shutdown command related functionality.
*/
public class Shutdown extends AncestorCommand implements Serializable
{
	private boolean isPortChannelParameter = false;
	private String mstrChangedMode = "";
	private String mstrOriginalProtocolStatus = "";
	/**
	 * no shutdown command for switch
	 * @param audActiveInterfaceVO
	 * @param audConnectedInterfaceVO
	 * @param activeSwitch
	 */
	public void noShutdownSwitch(InterfaceVO audActiveInterfaceVO, InterfaceVO audConnectedInterfaceVO,	Switch activeSwitch)
	{
		// A null interface makes the whole method a no-op; every later step assumes a non-null
		// active interface.
		if (audActiveInterfaceVO != null)
		{
			audActiveInterfaceVO.setBlnErrDisable(false);
			String strParameter = audActiveInterfaceVO.getMStrKey();

			// A key with exactly one dot, such as "f0.1", entered from interface mode is treated
			// as a subinterface; the mode switch is recorded in the field mstrChangedMode.
			if (strParameter.split("\\.").length == 2 && activeSwitch.getMode().equalsIgnoreCase("f_interface"))
			{
				mstrChangedMode = "f_subinterface";
			}// if
			// remember the states before the change to detect whether VLAN 1 needs an update
			String mstrOriginalInterfaceStatus =audActiveInterfaceVO.getStatus();
			// This local shadows the field of the same name, so the comparison at the end uses the
			// value captured here, not the field.
			String mstrOriginalProtocolStatus =audActiveInterfaceVO.getProtocolStatus();
			
			// Names starting with 'v' (any case) are VLAN interfaces; they never look at a
			// connected interface and are handled by noShutdownVlan1 alone.
			if(audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0) == 'v')
			{
				// The flag passed on is true only when the command being processed has exactly two
				// words and the second is "shutdown".
				if (mudActiveDevice != null && mudActiveDevice.getCommand() != null && mudActiveDevice.getCommand().length == 2 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("shutdown"))
				{
					noShutdownVlan1(audActiveInterfaceVO, activeSwitch, true);
				}
				else
				{
					noShutdownVlan1(audActiveInterfaceVO, activeSwitch, false);
				}
				
				
			}
			else
			{
				// With no cable attached the interface stays down, so a no shutdown only turns an
				// administratively down port into plain down.
				if (audConnectedInterfaceVO == null)
				{
					//interface is connected to nothing
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down"))
					{
						// Status is set to "down" before the message check below, so that check
						// never passes and no LINK message is printed here.
						audActiveInterfaceVO.setStatus("down");
						audActiveInterfaceVO.setProtocolStatus("down");

						// no message while a reload is ongoing
						if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload())
						{
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}
					}
				}
				else if (audConnectedInterfaceVO.getParentDevice() instanceof sim.vo.Router)
				{
					// The far end is administratively down, so this end comes up to "down", not
					// "up"; messages are printed only for states that actually change and never
					// during a reload.
					if (audConnectedInterfaceVO.getStatus().equals("administratively down"))
					{
						// no message while a reload is ongoing
						if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload())
						{
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}
						if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload())
						{
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}
						audActiveInterfaceVO.setStatus("down");
						audActiveInterfaceVO.setProtocolStatus("down");
					}
					else if (!audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(audActiveInterfaceVO.getSpeed()))
					{
						if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload())
						{
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}
						if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload())
						{
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}
						audActiveInterfaceVO.setStatus("down");
						audActiveInterfaceVO.setProtocolStatus("down");

						// A keepalive period of "-1" means no keepalive, so the router end keeps
						// its line protocol state; otherwise its protocol also drops to down.
						if (!audConnectedInterfaceVO.getMstKeepaliveperiod().equals("-1"))
						{
							//only add protocol status for interfae with keepalive setting
							if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload())
							{
								audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
							}
							audConnectedInterfaceVO.setProtocolStatus("down");
						}
					} // end else
					else
					{
						// Matching speeds and an enabled far end: both ends come up, each message
						// printed only for a state that changes.
						if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload())
						{
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
						if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload())
						{
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
						audActiveInterfaceVO.setStatus("up");
						audActiveInterfaceVO.setProtocolStatus("up");

						// This test always passes since the status was just set to "up".
						if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
						{
							if (!audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload())
							{
								audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
							}
							audConnectedInterfaceVO.setStatus("up");
						}

						if (!audConnectedInterfaceVO.getMstKeepaliveperiod().equals("-1"))
						{
							//only add protocol status for interfae with keepalive setting
							if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload())
							{
								audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
							}
							audConnectedInterfaceVO.setProtocolStatus("up");
						}
					} // END else


					// update the HSRP and GLBP state of the connected interface after no shutdown
					if ((CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2")||CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) && audConnectedInterfaceVO!= null )
					{
						HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(audConnectedInterfaceVO);
						HSRPUtil.changeHsrpStatusOnNoShutdown(audConnectedInterfaceVO);
						GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(audConnectedInterfaceVO);
						GLBPUtil.changeGlbpStatusOnNoShutdown(audConnectedInterfaceVO);
					}
				} // else if interface is connected to a switch
				else if (audConnectedInterfaceVO.getParentDevice() instanceof Switch)
				{
					if (audConnectedInterfaceVO.getStatus().equals("administratively down"))
					{
						if(!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload())
						{
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}
						if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload())
						{
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}
						audActiveInterfaceVO.setStatus("down");
						audActiveInterfaceVO.setProtocolStatus("down");
					}
					else if (!audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(audActiveInterfaceVO.getSpeed()))
					{
						// speed mismatch between both ends: both sides go down

						if(audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") || (audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down") && mudActiveDevice.getCommand()!=null && mudActiveDevice.getCommand().length == 2 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("shutdown")))
						{
							if(!audActiveInterfaceVO.isReload())
							{
								activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
							}
						}
						if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload())
						{
							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}
						audActiveInterfaceVO.setStatus("down");
						audActiveInterfaceVO.setProtocolStatus("down");

						if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload())
						{
							// The switch on the far end reports with LINK-5-CHANGED rather than
							// LINK-3-UPDOWN.
							audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINK-5-CHANGED: Interface " + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}

						if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload())
						{
							audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}

						audConnectedInterfaceVO.setStatus("down");
						audConnectedInterfaceVO.setProtocolStatus("down");

						// update VLAN 1 of the connected switch
						Switch tempSwitch = (Switch)audConnectedInterfaceVO.getParentDevice();

						// The far switch's VLAN 1 is refreshed because one of its ports just went
						// down; it is looked up under the port key "v1".
						InterfaceVO tempVo = (InterfaceVO) ((Switch)audConnectedInterfaceVO.getParentDevice()).getPorts().get("v1");

						noShutdownVlan1(tempVo, tempSwitch, true);
					} // end else
					else
					{
						// port-channel interface parameter check
						boolean isPortChannel = false;

						if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
						{
							String mstrChannelGroup = audActiveInterfaceVO.getMstrChannelGroup();
							if (mstrChannelGroup != null)
							{
								isPortChannel = true;
							}
							if (isPortChannel == false && isPortChannelParameter == false)
							{
								if (!audActiveInterfaceVO.isReload())
								{
									activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
								}
							}
							else if (isPortChannel == false && isPortChannelParameter == true)
							{
								activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
							}
						}
						audActiveInterfaceVO.setStatus("up");

						if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
						{
							// Keys starting with 'p' are port-channel interfaces: all member
							// interfaces are passed through shutdownSwitch, and the channel takes
							// the MAC of its first active member.
							if (audActiveInterfaceVO != null && audActiveInterfaceVO.getMStrKey().charAt(0) == 'p')
							{
								HashSet<InterfaceVO> udAllInterfaces = audActiveInterfaceVO.getAllInterfaces();
								Iterator<InterfaceVO> allInterfacesIterator = udAllInterfaces.iterator();

								while (allInterfacesIterator.hasNext())
								{
									InterfaceVO udActive = allInterfacesIterator.next();
									shutdownSwitch(udActive, activeSwitch.getActiveInterface().isReload());
								}

								if (audActiveInterfaceVO.getActiveList() != null)
								{
									// Only a non-null active list is read, and it must hold at
									// least one entry or get(0) throws.
									InterfaceVO udActive = (InterfaceVO) audActiveInterfaceVO.getActiveList().get(0);
									audActiveInterfaceVO.setMstrMAC(udActive.getMstrMAC());
									audActiveInterfaceVO.setMstrBurnedInMac(udActive.getMstrBurnedInMac());
								}

								Channel_group.setChannelConnected(audActiveInterfaceVO);
							} // end if
							else if (audActiveInterfaceVO != null)
							{
								String mstrChannelGroup = audActiveInterfaceVO.getMstrChannelGroup();
								if (mstrChannelGroup != null)
								{
									// line protocol status is set when the interface is added to or joins the port-channel
									InterfaceVO udChannelGroup = (InterfaceVO) activeSwitch.getPorts().get(mstrChannelGroup);

									boolean blAvailable = false;
									if (udChannelGroup.getActiveList() != null)
									{
										ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();

										for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++)
										{
											// Membership is tested by reference, not by equals.
											if ((InterfaceVO) udActiveList.get(nLoop) == audActiveInterfaceVO)
											{
												blAvailable = true;
											}
										}// end for
									}//end if

									boolean isDisplyed = false;
									boolean isError = false;
									if (blAvailable == false)
									{
										// Because && binds tighter than ||, an empty active list
										// makes this branch run whatever the port status is; a
										// null list with the port down would throw on size().
										if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() == null || udChannelGroup.getActiveList().size() == 0)
										{
											udChannelGroup.getActiveList().add(audActiveInterfaceVO);
											audActiveInterfaceVO.setMstrChannelGroup(mstrChannelGroup);

											udChannelGroup.setStatus("up");
											udChannelGroup.setProtocolStatus("up");
											udChannelGroup.setMstrMAC(audActiveInterfaceVO.getMstrMAC());
											udChannelGroup.setMstrBurnedInMac(audActiveInterfaceVO.getMstrBurnedInMac());

											// The port-channel number is the last character of the
											// group name, so a group such as "p12" would print
											// "Po2".
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-BUNDLE: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + " joined port-channel Po" + mstrChannelGroup.substring(mstrChannelGroup.length() - 1));
											
											audActiveInterfaceVO.setProtocolStatus("up");
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + (udChannelGroup).getLocalInterfaceFullName() + ", changed state to up");
											// The first member brings up the channel itself and
											// prints its own protocol messages, so the generic
											// message below is skipped.
											isDisplyed = true;
										}
										else if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() > 0)
										{
											audActiveInterfaceVO.setMstrChannelGroup(mstrChannelGroup);
											//Check parameter of Interface added when port-channel already exist and have membrs 
											if (Channel_group.checkInfActiveList(audActiveInterfaceVO, udChannelGroup, activeSwitch) != null)
											{
												isError = true;
											}
											// Add interface to the port-channel interface
											Channel_group.addInfActiveList(audActiveInterfaceVO, udChannelGroup, activeSwitch);
										}
										udChannelGroup.setMstrName((udChannelGroup).getMstrName());
										Channel_group.setChannelConnected(udChannelGroup);
										if (!isDisplyed && !isError)
										{
											audActiveInterfaceVO.setProtocolStatus("up");
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
										}
									}
									// The port-channel is refreshed even when this port was
									// already a member.
									Channel_group.updatePortChannel(udChannelGroup);
								}// end if
								else
								{
									audActiveInterfaceVO.setProtocolStatus("up");
									if(isPortChannelParameter == false)
									{
										if (!audActiveInterfaceVO.isReload())
										{
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
										}
									}
									else
									{
										activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
									}
								}
							}// end else if
						}

						// The far switch port comes up with this end; its messages are suppressed
						// only by this end's reload flag.
						if (!audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up"))
						{
							if (!audActiveInterfaceVO.isReload())
							{
								audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINK-5-CHANGED: Interface " + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up" );
							}
							audConnectedInterfaceVO.setStatus("up");
						}

						if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
						{
							if (!audActiveInterfaceVO.isReload())
							{
								audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
							}
							audConnectedInterfaceVO.setProtocolStatus("up");
						}
					} // END else
				}
				else
				{
					// A connected device that is neither a router nor a switch lets both states go
					// straight to up.
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload())
					{
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload())
					{
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
					}
					audActiveInterfaceVO.setStatus("up");
					audActiveInterfaceVO.setProtocolStatus("up");
				}
			}// end else
			
			// update VLAN 1 when the state of a physical interface changed
			if(audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0) != 'v')
			{
				String mstrNewInterfaceStatus =audActiveInterfaceVO.getStatus();
				String mstrNewProtocolStatus =audActiveInterfaceVO.getProtocolStatus();
				if ((!mstrOriginalInterfaceStatus.equalsIgnoreCase(mstrNewInterfaceStatus)) || (!mstrOriginalProtocolStatus.equalsIgnoreCase(mstrNewProtocolStatus)))
				{
					// The switch must hold a port under key "v1" for this refresh.
					noShutdownVlan1((InterfaceVO) activeSwitch.getPorts().get("v1"), activeSwitch, false);
				}
			}
		}// end if
	}// end func

	
}// end Shutdown
