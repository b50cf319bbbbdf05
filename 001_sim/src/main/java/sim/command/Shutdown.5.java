package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import sim.common.CommonConstants;
import sim.common.GLBPUtil;
import sim.common.HSRPUtil;
import sim.vo.AllocatedPVCDetails;
import sim.vo.Frame_RelayVO;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

public class Shutdown extends AncestorCommand implements Serializable
{

    private boolean isPortChannelParameter = false;

    public void shutdownSwitch(InterfaceVO audActiveInterfaceVO, Boolean isReload)
    {
        Switch activeSwitch = (Switch) audActiveInterfaceVO.getParentDevice();

        String mstrOriginalInterfaceStatus = audActiveInterfaceVO.getStatus();
        String mstrOriginalProtocolStatus = audActiveInterfaceVO.getProtocolStatus();
        String mstrChannelGroup = audActiveInterfaceVO.getMstrChannelGroup();
        boolean isPortChannel = false;
        // Any non-null channel group, even an empty string, treats the port as a bundle member and
        // sends it through the unbundle path.
        if (mstrChannelGroup != null)
        {
            isPortChannel = true;
        }
        // A key starting with 'p' marks a port-channel interface; it is shut down by first
        // cascading the shutdown to every bundled member.
        if (audActiveInterfaceVO != null && audActiveInterfaceVO.getMStrKey().charAt(0) == 'p')
        {
            audActiveInterfaceVO.setStatus("administratively down");
            audActiveInterfaceVO.setProtocolStatus("down");
            activeSwitch.getCliDesign().
                    restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
            activeSwitch.getCliDesign().
                    restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
            // A port-channel that is shut down carries no MAC, so both the active and the
            // burned-in address are reset to all zeros.
            audActiveInterfaceVO.setMstrMAC("0000.0000.0000");
            audActiveInterfaceVO.setMstrBurnedInMac("0000.0000.0000");
            
            if (audActiveInterfaceVO.getActiveList() != null)
            {
                ArrayList<InterfaceVO> udActiveList = audActiveInterfaceVO.getActiveList();
                System.out.println(udActiveList.size());
                int nSize = udActiveList.size();
                for (int nLoop = 0; nLoop < nSize; nLoop++)
                {
                    // Index 0 is read on every pass because the recursive shutdown of a bundled
                    // port is expected to remove it from this list; nSize is captured up front so
                    // the loop runs once per original member.
                    InterfaceVO udActive = udActiveList.get(0);
                    // The recursive call sees a member whose channel group is set, so it takes the
                    // port-channel branch below, which unbundles it and logs the unbundle message.
                    shutdownSwitch(udActive, isReload);
                }
            }

            Channel_group.setChannelConnected(audActiveInterfaceVO);

        }
        else if (audActiveInterfaceVO != null)
        {
            if (!isPortChannel)
            {
                if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
                {
                    // When the isPortChannelParameter field is set, the link message is logged
                    // even during a reload; otherwise it is suppressed while reloading.
                    if (!isPortChannelParameter)
                    {
                        if (isReload == false)
                        {
                            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
                        }

                    } else
                    {
                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");

                    }
                }
                if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
                {
                    if (!isPortChannelParameter)
                    {
                        if (isReload == false)
                        {

                            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                        }
                    } else
                    {
                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");

                    }
                }
            } else
            {
                String mstrPortChannel = audActiveInterfaceVO.getMstrChannelGroup();
                InterfaceVO udChannelGroup = (InterfaceVO) activeSwitch.getPorts().get(mstrPortChannel);
                if (udChannelGroup != null)
                {
                    ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();

                    for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++)
                    {
                        // Members are matched by reference, not by equals, so only this exact
                        // interface object is unbundled.
                        if (udActiveList.get(nLoop) == audActiveInterfaceVO)
                        {

                            // The loop keeps going after the removal, so the element that shifts
                            // into nLoop is skipped; with one match per list this does not change
                            // the result.
                            udActiveList.remove(nLoop);
                            String val = "";
                            // The short name is rebuilt for the message from its first letter,
                            // e.g. "f0/1" becomes "Fa0/1" and "g0/2" becomes "Gi0/2"; any other
                            // prefix leaves val empty.
                            if (audActiveInterfaceVO.getMstrName().startsWith("f") || audActiveInterfaceVO.getMstrName().startsWith("F"))
                            {
                                val = "Fa" + audActiveInterfaceVO.getMstrName().substring(1);
                            }
                            if (audActiveInterfaceVO.getMstrName().startsWith("g") || audActiveInterfaceVO.getMstrName().startsWith("G"))
                            {
                                val = "Gi" + audActiveInterfaceVO.getMstrName().substring(1);
                            }
                            if (audActiveInterfaceVO.getMstrName().startsWith("p") || audActiveInterfaceVO.getMstrName().startsWith("P"))
                            {
                                val = "Port-channel" + audActiveInterfaceVO.getMstrName().substring(1);
                            }
                            // Only the last character of the group key is used as the channel
                            // number, so a key like "p1" gives "Po1", and two-digit channels would
                            // show only their last digit.
                            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + val + " left the port-channel Po" + mstrPortChannel.substring(mstrPortChannel.length() - 1));

                        }
                    }
                    if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
                    {

                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
                    }
                    if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
                    {

                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                    }
                    // Once the last member has left, the port-channel goes down and loses its MAC,
                    // matching the state of a shut port-channel.
                    if (udActiveList.size() == 0)
                    {
                        if (udChannelGroup.getStatus().equalsIgnoreCase("up") || udChannelGroup.getProtocolStatus().equalsIgnoreCase("up"))
                        {
                            udChannelGroup.setStatus("down");
                            udChannelGroup.setProtocolStatus("down");
                            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                        }
                        udChannelGroup.setMstrMAC("0000.0000.0000");
                        udChannelGroup.setMstrBurnedInMac("0000.0000.0000");

                    }

                    // Connection state and port-channel data are recomputed for every unbundle,
                    // not only when the group becomes empty.
                    Channel_group.setChannelConnected(udChannelGroup);
                    Channel_group.updatePortChannel(udChannelGroup);
                }

            }
        }
        // From here on every path marks the port administratively down and clears err-disable,
        // including the port-channel and member paths above.
        InterfaceVO infVo = audActiveInterfaceVO.getConnectedInterface();

        audActiveInterfaceVO.setStatus("administratively down");
        audActiveInterfaceVO.setProtocolStatus("down");
        audActiveInterfaceVO.setBlnErrDisable(false);


        // Only a peer that is fully up is brought down; a peer already down gets no new log lines.
        if (infVo != null && infVo.getParentDevice() instanceof Switch && infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up"))
        {

            Switch parentDevice = (Switch) infVo.getParentDevice();

            if ("up".equalsIgnoreCase(infVo.getProtocolStatus()))
            {
                infVo.setProtocolStatus("down");

                if (isReload == false)
                {
                    parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + infVo.getLocalInterfaceFullName() + ", changed state to down");

                }
                
                // With the peer switch port down, that switch's VLAN 1 is rechecked because it may
                // have lost its last active port.
                noShutdownVlan1((InterfaceVO) ((Switch) infVo.getParentDevice()).getPorts().get("v1"), (Switch) infVo.getParentDevice(), true);

            }

        } else if (infVo != null && infVo.getParentDevice() instanceof sim.vo.Router && infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up") && !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1"))
        {

                // HSRP and GLBP tracking are updated only in product builds that include those
                // protocols.
                if (CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) {
                    HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(infVo);
                    HSRPUtil.changeHsrpStatusOnShutdown(infVo);

                    //GLBPUtil
                    GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(infVo);
                    GLBPUtil.changeGlbpStatusOnShutdown(infVo);

                }


            sim.vo.Router parentDevice = (sim.vo.Router) infVo.getParentDevice();
            if ("up".equalsIgnoreCase(infVo.getProtocolStatus()))
            {
                
                infVo.setProtocolStatus("down");
                // The peer's physical status drops only when this port has really been set
                // administratively down, which the block above always does.
                if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down") && "up".equalsIgnoreCase(infVo.getStatus()))
                {
                    infVo.setStatus("down");
                }
                if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down") && isReload == false)
                {
                    parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + infVo.getLocalInterfaceFullName() + ", changed state to down");

                }
                if (isReload == false)
                {
                    parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + infVo.getLocalInterfaceFullName() + ", changed state to down");

                }
            }

        } else if (infVo != null && infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up") && !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1"))
        {
            if ("up".equalsIgnoreCase(infVo.getProtocolStatus()))
            {
                infVo.setProtocolStatus("down");
                
            }
            infVo.setStatus("down");
            
        }


        // VLAN 1 is recomputed only for non-VLAN interfaces whose status actually changed, so
        // shutting a port that was already down does not touch the VLAN.
        if ((audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0) != 'v') && (!mstrOriginalInterfaceStatus.equalsIgnoreCase(audActiveInterfaceVO.getStatus()) || !mstrOriginalProtocolStatus.equalsIgnoreCase(audActiveInterfaceVO.getProtocolStatus())))
        {
            //Checking status of the Vlan 1 for the port passed
            noShutdownVlan1((InterfaceVO) activeSwitch.getPorts().get("v1"), activeSwitch, false);
        }
        
    }

    /**
     * Shuts down a router interface and takes its directly connected peer down with it; the reload
     * flag of the interface suppresses log output during setup or reload.
     */
    public void shutdownRouter(InterfaceVO audActiveInterfaceVO)
    {
        boolean isCalledfromSetup = audActiveInterfaceVO.isReload();
        // The removal flag is set before any state changes so other code can tell the interface is
        // being taken down on purpose.
        audActiveInterfaceVO.setBlRemoval(true);
        sim.vo.Router activeRouter = (sim.vo.Router) audActiveInterfaceVO.getParentDevice();
        // In frame relay interface and subinterface configuration modes only the local status is
        // changed; no messages are logged and the peer is left alone.
        if (!activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface") && !activeRouter.getMode().equalsIgnoreCase("g_subinterface"))
        {
            // The link message is logged when the port was up or down, but not when it was already
            // administratively down.
            if ((audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") || audActiveInterfaceVO.getStatus().equalsIgnoreCase("down")) && isCalledfromSetup == false && audActiveInterfaceVO.isReload() == false)
            {
                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");

            }
            if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && isCalledfromSetup == false && audActiveInterfaceVO.isReload() == false)
            {
                
                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
            }
            audActiveInterfaceVO.setStatus("administratively down");
            audActiveInterfaceVO.setProtocolStatus("down");
            audActiveInterfaceVO.setBlnErrDisable(false);

            InterfaceVO infVo = audActiveInterfaceVO.getConnectedInterface();

            if (infVo != null && infVo.getParentDevice() instanceof Switch && infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up"))
            {

                infVo.setStatus("down");
                Switch parentDevice = (Switch) infVo.getParentDevice();
                if ((isCalledfromSetup == false && audActiveInterfaceVO.isReload() == false))
                {
                    parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + infVo.getLocalInterfaceFullName() + ", changed state to down");

                }
                if ("up".equalsIgnoreCase(infVo.getProtocolStatus()))
                {
                    infVo.setProtocolStatus("down");
                    if (isCalledfromSetup == false && audActiveInterfaceVO.isReload() == false)
                    {
                        parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + infVo.getLocalInterfaceFullName() + ", changed state to down");

                    }
                    noShutdownVlan1((InterfaceVO) ((Switch) infVo.getParentDevice()).getPorts().get("v1"), (Switch) infVo.getParentDevice(), true);

                }

            } else if (infVo != null && (infVo.getProtocolStatus().equalsIgnoreCase("up") || infVo.getStatus().equalsIgnoreCase("up")) && !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1"))
            {
                sim.vo.Router parentDevice = (sim.vo.Router) infVo.getParentDevice();
                if ("up".equalsIgnoreCase(infVo.getStatus()))
                {
                    infVo.setStatus("down");
                    // Only the setup flag gates these messages; the reload flag is not checked
                    // here.
                    if (isCalledfromSetup == false)
                    {
                        parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + infVo.getLocalInterfaceFullName() + ", changed state to down");
                    }
                }
                if ("up".equalsIgnoreCase(infVo.getProtocolStatus()))
                {
                    infVo.setProtocolStatus("down");
                    if (isCalledfromSetup == false)
                    {
                        parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + infVo.getLocalInterfaceFullName() + ", changed state to down");
                    }
                }
            }

            // An interface using PPP encapsulation falls back to LCP REQsent, since it keeps
            // trying to negotiate; any other encapsulation reports LCP closed.
            if (audActiveInterfaceVO.getLCP().equalsIgnoreCase("ppp"))
            {
                audActiveInterfaceVO.setLCP("LCP REQsent");
            } else
            {
                audActiveInterfaceVO.setLCP("LCP closed");
            }
            if (infVo != null && infVo.getParentDevice() instanceof sim.vo.Router)
            {
                if (infVo.getLCP().equalsIgnoreCase("ppp"))
                {
                    infVo.setLCP("LCP REQsent");
                } else
                {
                    infVo.setLCP("LCP closed");
                }
            }

        } else
        {
            audActiveInterfaceVO.setStatus("administratively down");
            audActiveInterfaceVO.setProtocolStatus("down");
            audActiveInterfaceVO.setBlnErrDisable(false);
        }
    }

    /**
     * Brings a frame relay main interface up when abFlag is set and the interface is not already
     * up, then updates the DLCI state of its subinterfaces; it does nothing otherwise.
     */
    public void noShutdownFrInterface(InterfaceVO audActiveInterfaceVO, sim.vo.Router activeRouter, boolean abFlag)
    {

        if (abFlag && !audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
        {
            audActiveInterfaceVO.setStatus("up");
            audActiveInterfaceVO.setProtocolStatus("up");
            if (audActiveInterfaceVO.isReload() == false)
            {
                audActiveInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audActiveInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");

            }
            if (audActiveInterfaceVO.isReload() == false)
            {
                audActiveInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audActiveInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");

            }

            /*
             * Check the DLCI status of the sub-interfaces
             */
            InterfaceVO subInf = null;
            HashMap<String, InterfaceVO> SubInfMap = audActiveInterfaceVO.getSubInfMap();
            if (SubInfMap != null)
            {
                Iterator<String> iterSubInterfaceKeys = SubInfMap.keySet().iterator();
                Map<String, AllocatedPVCDetails> mapAllPVC = audActiveInterfaceVO.getAllocatedPVCMAPDetails();
                Map<String, Frame_RelayVO> udDLCIMap = audActiveInterfaceVO.getMalFrameRelayMape();
                Iterator<String> itr = udDLCIMap.keySet().iterator();
                AllocatedPVCDetails uDetails = null;
                String strDLCI = "";
                Frame_RelayVO udFrame_RelayVO = null;
                String strKeyIP = "";
                List<String> alMapDLCI = new ArrayList<String>();
                List<InterfaceVO> alMapDLCIInter = new ArrayList<InterfaceVO>();
                // This scan looks for a DLCI mapped on this interface whose PVC is allocated to
                // this same interface; every mapped DLCI is collected in alMapDLCI along the way.
                while (itr.hasNext())
                {
                    strKeyIP = (String) itr.next();
                    udFrame_RelayVO = (Frame_RelayVO) udDLCIMap.get(strKeyIP);
                    // The DLCI is read before the null check, so a null map entry throws here; the
                    // check below never sees null.
                    alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
                    if (udFrame_RelayVO != null)
                    {
                        uDetails = (AllocatedPVCDetails) mapAllPVC.get(udFrame_RelayVO.getMstrDlciNnumber());

                    }

                    if (uDetails == null || uDetails.getInterfaceVO() == null)
                    {
                        continue;
                    }
                    if (audActiveInterfaceVO.equals(uDetails.getInterfaceVO()))
                    {
                        break;
                    }
                    uDetails = null;
                }

                // Allocated PVCs whose DLCI has no map entry on this interface give the
                // subinterfaces that own them.
                itr = mapAllPVC.keySet().iterator();
                while (itr.hasNext())
                {
                    strDLCI = (String) itr.next();
                    if (!alMapDLCI.contains(strDLCI))
                    {
                        uDetails = (AllocatedPVCDetails) mapAllPVC.get(strDLCI);
                        if (uDetails != null)
                        {
                            alMapDLCIInter.add(uDetails.getInterfaceVO());
                        }
                    }
                }
                while (iterSubInterfaceKeys.hasNext())
                {
                    subInf = (InterfaceVO) SubInfMap.get((String) iterSubInterfaceKeys.next());
                    if (subInf != null)
                    {
                        noShutUpdatePerDLCIStatus(activeRouter, subInf, false);
                        // A subinterface that owns an unmapped allocated PVC is forced up when the
                        // per-DLCI update has left it down.
                        if (!subInf.getProtocolStatus().equalsIgnoreCase("up") && alMapDLCIInter.contains(subInf))
                        {
                            subInf.setStatus("up");
                            subInf.setProtocolStatus("up");
                        }
                    }
                }
                // The early return only ends the method; nothing comes after the enclosing block.
                return;
            }

        }
    }
}
