package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.CommonConstants;
import sim.common.GLBPUtil;
import sim.common.HSRPUtil;
import sim.common.Validate;
import sim.vo.AllocatedPVCDetails;
import sim.vo.Device;
import sim.vo.Frame_RelayVO;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

/**
 * Command handler for "shutdown" and "no shutdown" in interface mode. It updates the interface and
 * then anything that depends on its state, such as port-channels on a neighbouring switch,
 * HSRP/GLBP tracking, Frame Relay PVCs, NTP, ARP and spanning-tree roots.
 */
public class Shutdown extends AncestorCommand implements Serializable {

    /**
     * Mode used in place of the router's own mode when the active interface is really a
     * subinterface. It stays empty when no remapping applies.
     */
    private String mstrChangedMode ="";
    private static final Logger LOGGER = Logger.getLogger(Shutdown.class.getName());

    /**
     * Applies the "shutdown" or "no shutdown" command to the active interface of the
     * active router or switch (or to every interface of a switch interface range), and
     * updates the dependent Frame Relay, port-channel, HSRP/GLBP, NTP, ARP and VLAN state.
     */
    private void validate() {
        // This is reset on every call so that a remapping from an earlier command cannot carry
        // over to this one.
        mstrChangedMode="";
        // The first token decides the action: "no" means "no shutdown", and anything else is
        // treated as "shutdown".
        String[] mstrArrComm = mudActiveDevice.getCommand();        //fetching the users command as string array and seperated by space

        if (mudActiveDevice instanceof sim.vo.Router) {
            sim.vo.Router activeRouter = (sim.vo.Router)mudActiveDevice;
            InterfaceVO mudActiveInterfaceVO = null;
            // The key is used when it is present; otherwise the display name identifies the
            // interface.
            String strParameter = activeRouter.getActiveInterface().getMStrKey();
            if(strParameter==null)
            {
                strParameter = activeRouter.getActiveInterface().getMstrName();
            }
            // A name with exactly one dot, such as "g0/0.1", splits into two parts and marks a
            // subinterface. The mode is then remapped so that the parent physical interface is the
            // one acted on below.
            if(strParameter.split("\\.").length ==2)
            {
                if(activeRouter.getMode().equalsIgnoreCase("g_interface"))
                {
                    mstrChangedMode = "g_subinterface";
                }
                else if(activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface"))
                {
                    mstrChangedMode = "s_framerelay_subinterface";
                }
            }


            LOGGER.info("activeRouter.getMode() = " + activeRouter.getMode());
            // In these modes the active interface is itself the one whose state changes.
            if (activeRouter.getMode().equalsIgnoreCase("s_interface") ||
                    activeRouter.getMode().equalsIgnoreCase("g_interface") ||
                    activeRouter.getMode().equalsIgnoreCase("loopback_interface") ||
                    activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface") ||
                    activeRouter.getMode().equalsIgnoreCase("s_ppp_interface")||
                    activeRouter.getMode().equalsIgnoreCase("g_subinterface")) {
                mudActiveInterfaceVO = activeRouter.getActiveInterface();
            }else if(activeRouter.getMode().equalsIgnoreCase("s_framerelay_subinterface") || mstrChangedMode.equals("g_subinterface") || mstrChangedMode.equals("s_framerelay_subinterface")){
                mudActiveInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
            }

            // The far end of the cable. It may be null when nothing is connected.
            InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
            // "no shutdown" path. The shutdown flag is set before the validation below, so it is
            // set even if validation prints errors.
            if (mstrArrComm[0].equalsIgnoreCase("no")) { //"no shutdown"
                mudActiveInterfaceVO.setBlShutNoshut(true);

                // IPv6 checks run first. When they fail, no state below is changed.
                if (!isIpv6Fail(activeRouter)) {

                    String[] strErrorMessages = null;

                    String strClassPoolNet = null;

                    List<String> alMaskFinalVal = null;

                    // Status and protocol are captured before any change. Later blocks compare
                    // against them and only touch neighbours when something actually changed.
                    String strStatus = mudActiveInterfaceVO.getStatus();
                    String strProto = mudActiveInterfaceVO.getProtocolStatus();

                    // An IP string longer than one character counts as a configured address.
                    // Without one, no network is derived and the no-shutdown validation is not
                    // run.
                    if (mudActiveInterfaceVO.getIp().length() > 1) {
                        strClassPoolNet = Validate.getNetwork(mudActiveInterfaceVO.getIp(), null);
                    }

                    if (mudActiveInterfaceVO.getIp().length() > 1) {
                        strErrorMessages = Device.validateNoShutt(activeRouter);
                    }

                    // Validation errors are printed to the CLI and the interface state is left
                    // unchanged.
                    if (strErrorMessages != null) {
                        for (int x = 0, size = strErrorMessages.length; x < size; x++) {
                            activeRouter.getCliDesign().createPrompt(strErrorMessages[x]);
                        }
                    } else {
                        // The Frame Relay checks always look at the physical interface. For a
                        // subinterface that is its parent; otherwise it is the active interface
                        // itself, and isParent records that case.
                        InterfaceVO udParentInterfaceVO = null;
                        boolean isParent = false;
                        if (activeRouter.getActiveInterface().getParentInterfaceVO() != null) {
                            udParentInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
                        }else{
                            udParentInterfaceVO = activeRouter.getActiveInterface();
                            isParent = true;
                        }
                        // The Frame Relay handling applies only when the active interface uses the
                        // framerelay technology and the physical interface runs frame-relay
                        // encapsulation. Every other interface goes through noShutdownRouter.
                        if (activeRouter.getActiveInterface().getMstrTechnology() != null && activeRouter.getActiveInterface().getMstrTechnology().equalsIgnoreCase("framerelay") &&
                                udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")) {
                            // When the keepalive period is the string "-1", the interface is
                            // brought up directly. PVC status and InARP are then refreshed only if
                            // PVCs are allocated.
                            if (udParentInterfaceVO.getMstKeepaliveperiod().equalsIgnoreCase("-1")) {
                                noShutdownFrInterface(activeRouter.getActiveInterface(), activeRouter, true);
                                if (!udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty()) {
                                    Device.reConvergeInARP();
                                    Device.updatePVCStatus(activeRouter.getActiveInterface(),true);
                                }
                            } else if (udParentInterfaceVO.getDefaultLMIType().equalsIgnoreCase(udParentInterfaceVO.getMstrLmiType())) {
                                    // Only a physical interface walks its DLCI maps. A
                                    // subinterface updates per-DLCI status directly.
                                    if (isParent) {
                                        Map<String, AllocatedPVCDetails> mapAllPVC = udParentInterfaceVO.getAllocatedPVCMAPDetails();
                                        Map<String, Frame_RelayVO> udDLCIMap = udParentInterfaceVO.getMalFrameRelayMape();
                                        Iterator<String> itr = udDLCIMap.keySet().iterator();
                                        AllocatedPVCDetails uDetails =null;
                                        Frame_RelayVO udFrame_RelayVO = null;
                                        String strDLCI = "";
                                        String strKeyIP = "";
                                        // Collects every DLCI that has a map statement on this
                                        // interface. These DLCIs are skipped in the later pass
                                        // over allocated PVCs.
                                        List<String> alMapDLCI = new ArrayList<String>();
                                        boolean found = false;
                                        // Searches for a mapped DLCI whose allocated PVC is bound
                                        // to this physical interface. The search stops at the
                                        // first hit, so alMapDLCI may not hold every mapped DLCI
                                        // when found is true.
                                        while (itr.hasNext()) {
                                            strKeyIP = itr.next();
                                            udFrame_RelayVO = udDLCIMap.get(strKeyIP);
                                            alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
                                            if (udFrame_RelayVO != null) {
                                                uDetails = mapAllPVC.get(udFrame_RelayVO.getMstrDlciNnumber());
                                            }
                                            // uDetails is cleared after a PVC that belongs
                                            // elsewhere, so a stale value cannot leak into the
                                            // next iteration.
                                            if (uDetails != null && uDetails.getInterfaceVO() != null) {
                                                if (udParentInterfaceVO.equals(uDetails.getInterfaceVO())) {
                                                    found = true;
                                                    break;
                                                }
                                                uDetails = null;
                                            }
                                        }
                                        // When no PVC is bound to this interface, or none are
                                        // allocated at all, the whole interface is brought up and
                                        // InARP reconverges.
                                        if (!found || mapAllPVC.isEmpty()) {
                                            noShutdownFrInterface(activeRouter.getActiveInterface(), activeRouter, true);
                                            Device.reConvergeInARP();

                                        }else{
                                            if(!udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty()) {
                                                // When a PVC is bound here, status is updated per
                                                // DLCI instead of bringing the interface up as a
                                                // whole.
                                                noShutUpdatePerDLCIStatus(activeRouter, null, true);
                                                if (activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up")) {
                                                    // Map commands kept aside while the interface had no
                                                    // IP are replayed now that it is up. An IP string
                                                    // longer than four characters counts as a usable
                                                    // address.
                                                    Set<String[]> setFRMAP = activeRouter.getActiveInterface().getFRNoIP();
                                                    if (!setFRMAP.isEmpty() && activeRouter.getActiveInterface().getIp().length() > 4) {
                                                        Iterator<String[]> itr2 = setFRMAP.iterator();
                                                        Frame_relay fr = null;
                                                        String[] curVal = null;
                                                        while (itr2.hasNext()) {
                                                            curVal = itr2.next();
                                                            // Each replay overwrites the router's current
                                                            // command array with the saved tokens before
                                                            // callMapCommand reads it.
                                                            activeRouter.setCommand(curVal);
                                                            fr = new Frame_relay();
                                                            fr.callMapCommand(activeRouter);
                                                        }
                                                        // The saved set is cleared after the replay so the
                                                        // maps are applied only once.
                                                        setFRMAP.clear();
                                                    }
                                                }
                                            }
                                        }
                                        // update the PVCs that are not mapped on the parent interface
                                        itr = mapAllPVC.keySet().iterator();
                                        while (itr.hasNext()) {
                                            strDLCI = itr.next();
                                            if (alMapDLCI.contains(strDLCI)) {
                                                continue;
                                            }
                                            uDetails = mapAllPVC.get(strDLCI);
                                            if (uDetails != null) {
                                                if (uDetails.getInterfaceVO() != null) {
                                                    // The short name is lower-cased and its second
                                                    // character dropped. For example, "Se0/0.1" becomes
                                                    // "s0/0.1".
                                                    String strSubIntName = uDetails.getInterfaceVO().getMstrLclIntrfcSmllNm().toLowerCase(Locale.ENGLISH).substring(0, 1) + uDetails.getInterfaceVO().getMstrLclIntrfcSmllNm().substring(2);
                                                    noShutdownFrSubInterface(activeRouter.getActiveInterface(), activeRouter.getActiveInterface().getSubInfMap(), activeRouter);
                                                }
                                                // PVC status rules: if the subinterface protocol is
                                                // up and it has no connected peers, the PVC is
                                                // "Inactive". If the protocol is not up and it has
                                                // no peers, the PVC is "Deleted". If the protocol is
                                                // not up but it has peers, the PVC is "Inactive".
                                                if (uDetails.getInterfaceVO().getProtocolStatus().equalsIgnoreCase("up")) {
                                                    Set<InterfaceVO> alSetInt = (Set<InterfaceVO>) udParentInterfaceVO.getFRConnectedInterMap().get(uDetails.getInterfaceVO());
                                                    if (alSetInt == null || alSetInt.isEmpty()) {
                                                        uDetails.setStatus("Inactive");
                                                    }

                                                } else if (!uDetails.getInterfaceVO().getProtocolStatus().equalsIgnoreCase("up")) {
                                                    Set<InterfaceVO> alSetInt = (Set<InterfaceVO>) udParentInterfaceVO.getFRConnectedInterMap().get(uDetails.getInterfaceVO());
                                                    if (alSetInt == null || alSetInt.isEmpty()) {
                                                        uDetails.setStatus("Deleted");
                                                    } else {
                                                        uDetails.setStatus("Inactive");
                                                    }
                                                }
                                            }
                                        }
                                        // InARP reconverges after all PVC statuses are settled, so
                                        // address mappings see the final states.
                                        Device.reConvergeInARP();
                                    }else{
                                        noShutUpdatePerDLCIStatus(activeRouter, null, true);
                                    }

                            }
                        }else    noShutdownRouter(mudActiveInterfaceVO, mudConnectedInterfaceVO, activeRouter, true);
                        // HSRP and GLBP state is only simulated in the ICND2 and FULL product
                        // types.
                        if (CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) {
                            if (activeRouter.getActiveInterface() != null) {
                                HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(activeRouter.getActiveInterface());
                                HSRPUtil.changeHsrpStatusOnNoShutdown(activeRouter.getActiveInterface());
                                GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(activeRouter.getActiveInterface());
                                GLBPUtil.changeGlbpStatusOnNoShutdown(activeRouter.getActiveInterface());
                            }
                        }
                    }

                    // Neighbour and port-channel work runs only if this command changed the
                    // interface status or line protocol.
                    if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) ||
                            !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())) {
                        //reconnect the port-channel to necessary interface

                        if (mudActiveInterfaceVO != null &&
                                mudActiveInterfaceVO.getConnectedInterface() != null &&
                                mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                                mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("up")) {
                            InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                            Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                            String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                            // The channel-group name is used as a key into the switch's port map.
                            // A port with no group finds nothing and skips the block.
                            InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrChannelGroup);

                            if (udChannelGroup != null) {
                                ArrayList udActiveList = udChannelGroup.getActiveList();
                                boolean blAvailable = false;
                                // Membership is checked by object identity, not by equals. A null
                                // active list counts as "not a member".
                                for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
                                    if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                        blAvailable = true;
                                    }
                                }
                                if (!blAvailable) {
                                    // The first member to come up brings the whole port-channel
                                    // up, and the port-channel takes over that member's MAC
                                    // addresses. A port that is not up/up joins nothing.
                                    if (mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() == null ||
                                            mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList().size() == 0) {
                                        udChannelGroup.getActiveList().add(mudConnectedInterface);
                                        udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                        mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                        udChannelGroup.setStatus("up");
                                        udChannelGroup.setProtocolStatus("up");
                                        udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
                                        udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
                                        // Only the last character of the group name forms the "Po"
                                        // number. For example, "po3" gives "Po3", but a two-digit
                                        // group such as "po12" would print "Po2".
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %EC-5-BUNDLE: Interface " + mudConnectedInterface.getLocalInterfaceFullName() + " joined port-channel Po" + mstrChannelGroup.substring((mstrChannelGroup.length() - 1)));
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to up");

                                    } else if (mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() > 0) {
                                        udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                        mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                        Channel_group.addInfActiveList(mudConnectedInterface, udChannelGroup, udConnectedSwitch);
                                    }
                                    udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                    Channel_group.setChannelConnected(udChannelGroup);

                                }
                                // The port-channel is refreshed even when the port was already a
                                // member.
                                Channel_group.updatePortChannel(udChannelGroup);
                            }
                        }


                        //check the current interface etherchannel status
                        if (mudActiveInterfaceVO != null &&
                                mudActiveInterfaceVO.getConnectedInterface() != null &&
                                mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                                mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")) {
                            InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                            Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                            String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
                            InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrPortChannel);
                            if (udChannelGroup != null) {
                                ArrayList udActiveList = udChannelGroup.getActiveList();
                                for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
                                    if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                        udActiveList.remove(nLoop);
                                        String val = "";
                                        // Short names are expanded for the log line. For example,
                                        // "f0/1" becomes "Fa0/1" and "g0/2" becomes "Gi0/2". Any
                                        // other prefix leaves val empty.
                                        if (mudConnectedInterface.getMstrName().startsWith("f") || mudConnectedInterface.getMstrName().startsWith("F")) {
                                            val = "Fa" + mudConnectedInterface.getMstrName().substring(1);
                                        }
                                        if (mudConnectedInterface.getMstrName().startsWith("g") || mudConnectedInterface.getMstrName().startsWith("G")) {
                                            val = "Gi" + mudConnectedInterface.getMstrName().substring(1);
                                        }
                                        if (mudConnectedInterface.getMstrName().startsWith("p") || mudConnectedInterface.getMstrName().startsWith("P")) {
                                            val = "Port-channel" + mudConnectedInterface.getMstrName().substring(1);
                                        }
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + val + " left the port-channel Po" + mstrPortChannel.substring((mstrPortChannel.length() - 1)));


                                    }

                                }
                                // When no active member remains, the port-channel goes down and
                                // its MAC addresses are reset to all zeros.
                                if (udActiveList.size() == 0) {
                                    //update the status as port-channel status down
                                    udChannelGroup.setStatus("down");
                                    udChannelGroup.setProtocolStatus("down");
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                    udChannelGroup.setMstrMAC("0000.0000.0000");
                                    udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
                                }

                                Channel_group.setChannelConnected(udChannelGroup);
                                Channel_group.updatePortChannel(udChannelGroup);
                            }
                        }

                        // Tracked objects that point at the neighbour's interface are re-evaluated
                        // too, because its state may have followed this link.
                        if (CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) {
                            if (mudActiveInterfaceVO.getConnectedInterface() != null) {
                                HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(mudActiveInterfaceVO.getConnectedInterface());
                                HSRPUtil.changeHsrpStatusOnNoShutdown(mudActiveInterfaceVO.getConnectedInterface());
                                GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(mudActiveInterfaceVO.getConnectedInterface());
                                GLBPUtil.changeGlbpStatusOnNoShutdown(mudActiveInterfaceVO.getConnectedInterface());
                            }
                        }

                    }
                }
            } else {
                // "shutdown" path. The state is captured first so that neighbour updates run only
                // on a real change.
                String strStatus = mudActiveInterfaceVO.getStatus();
                String strProto = mudActiveInterfaceVO.getProtocolStatus();


                // Only an interface that is "up" or "down" is shut down. One that is already
                // administratively down is left unchanged, and no tracking or PVC update runs for
                // it.
                if ("up".equalsIgnoreCase(activeRouter.getActiveInterface().getStatus()) || "down".equalsIgnoreCase(activeRouter.getActiveInterface().getStatus())) {
                    // Tracking and HSRP/GLBP roles are updated before the interface goes down.
                    if (CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) {
                        HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(activeRouter.getActiveInterface());
                        HSRPUtil.changeHsrpStatusOnShutdown(activeRouter.getActiveInterface());
                        GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(activeRouter.getActiveInterface());
                        GLBPUtil.changeGlbpStatusOnShutdown(activeRouter.getActiveInterface());
                    }
                    shutdownRouter(activeRouter.getActiveInterface());

                    InterfaceVO udParentInterfaceVO = null;
                    boolean isParent = false;
                    if(activeRouter.getActiveInterface().getParentInterfaceVO()!=null) {
                        udParentInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
                    }else{
                        udParentInterfaceVO = activeRouter.getActiveInterface();
                        isParent = true;
                    }

                    // PVCs on a Frame Relay physical interface are marked inactive after the
                    // shutdown.
                    if(udParentInterfaceVO.getMstrTechnology()!=null && udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay") && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")) {
                            Device.updatePVCStatus(activeRouter.getActiveInterface(),false);
                    }
                }

                // The neighbour side is touched only when this command actually changed the status
                // or the line protocol.
                if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) ||
                        !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())) {

                    if (CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) {
                        HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(mudActiveInterfaceVO.getConnectedInterface());
                        HSRPUtil.changeHsrpStatusOnShutdown(mudActiveInterfaceVO.getConnectedInterface());
                        GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(mudActiveInterfaceVO.getConnectedInterface());
                        GLBPUtil.changeGlbpStatusOnShutdown(mudActiveInterfaceVO.getConnectedInterface());
                    }

                    // The connected switch port dropped, so it leaves its port-channel. The same
                    // rules apply as in the no-shutdown path.
                    if (mudActiveInterfaceVO != null &&
                            mudActiveInterfaceVO.getConnectedInterface() != null &&
                            mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                            mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")) {
                        InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                        Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                        String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
                        InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrPortChannel);
                        if (udChannelGroup != null) {
                            ArrayList udActiveList = udChannelGroup.getActiveList();
                            for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
                                if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                    udActiveList.remove(nLoop);
                                    String val = "";
                                    if (mudConnectedInterface.getMstrName().startsWith("f") || mudConnectedInterface.getMstrName().startsWith("F")) {
                                        val = "Fa" + mudConnectedInterface.getMstrName().substring(1);
                                    }
                                    if (mudConnectedInterface.getMstrName().startsWith("g") || mudConnectedInterface.getMstrName().startsWith("G")) {
                                        val = "Gi" + mudConnectedInterface.getMstrName().substring(1);
                                    }
                                    if (mudConnectedInterface.getMstrName().startsWith("p") || mudConnectedInterface.getMstrName().startsWith("P")) {
                                        val = "Port-channel" + mudConnectedInterface.getMstrName().substring(1);
                                    }
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + val + " left the port-channel Po" + mstrPortChannel.substring((mstrPortChannel.length() - 1)));
                                }
                            }

                            // The last member leaving takes the port-channel down and resets its
                            // MAC addresses to all zeros.
                            if (udActiveList.size() == 0) {
                                //update the status as port-channel status down
                                udChannelGroup.setStatus("down");
                                udChannelGroup.setProtocolStatus("down");
                                udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                udChannelGroup.setMstrMAC("0000.0000.0000");
                                udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
                            }

                            udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                            Channel_group.setChannelConnected(udChannelGroup);
                            Channel_group.updatePortChannel(udChannelGroup);
                        }
                    }


                    // The connected switch port is still up. Its tracking is re-evaluated, and it
                    // is re-bundled into its port-channel if it is not already a member.
                    if (mudActiveInterfaceVO != null &&
                            mudActiveInterfaceVO.getConnectedInterface() != null &&
                            mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                            mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")) {
                        InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                        Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();

                        if (CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) {
                            HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(mudConnectedInterface);
                            HSRPUtil.changeHsrpStatusOnShutdown(mudConnectedInterface);
                            GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(mudConnectedInterface);
                            GLBPUtil.changeGlbpStatusOnShutdown(mudConnectedInterface);
                        }

                        String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                        InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrChannelGroup);


                        if (udChannelGroup != null) {
                            ArrayList udActiveList = udChannelGroup.getActiveList();
                            boolean blAvailable = false;
                            for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
                                if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                    blAvailable = true;
                                }
                            }
                            if (!blAvailable) {
                                // The first up/up member brings the port-channel up and supplies
                                // its MAC addresses.
                                if (mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() == null ||
                                        mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList().size() == 0) {
                                    udChannelGroup.getActiveList().add(mudConnectedInterface);
                                    udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                    mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);

                                    udChannelGroup.setStatus("up");
                                    udChannelGroup.setProtocolStatus("up");
                                    udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
                                    udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %EC-5-BUNDLE: Interface " + mudConnectedInterface.getLocalInterfaceFullName() + " joined port-channel Po" + mstrChannelGroup.substring((mstrChannelGroup.length() - 1)));
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to up");

                                } else if (mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() > 0) {
                                    udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                    mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                    Channel_group.addInfActiveList(mudConnectedInterface, udChannelGroup, udConnectedSwitch);

                                }
                                udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                Channel_group.setChannelConnected(udChannelGroup);

                            }
                            Channel_group.updatePortChannel(udChannelGroup);

                        }
                    }
                }

            }
            //if ntp server was set update the ntp status
            if (Ntp.refreshSeverIps())
                activeRouter.refreshNtpSever(true);

            //Reconverge the ARP
            Device.reConvergeInARP();

        }else if(mudActiveDevice instanceof Switch){
                    // Switch interfaces. Either a single active interface or every port of an
                    // "interface range".
                    Switch activeSwitch = (Switch)mudActiveDevice;
                    HashSet<String> hashSet = new HashSet<>();
                    //range interface command
                    if ("range_interface".equals(activeSwitch.getMode())) {
                        // Range mode: each port in the range set is processed in turn.
                        hashSet = activeSwitch.getRangeSet();
                        Iterator<String> iterator = hashSet.iterator();
                        String strVlanID = "";
                        // VLANs whose spanning-tree root must be re-elected. Because it is a set,
                        // each VLAN is elected once after the whole range, not once per port.
                        Set<String> vLanSet = new HashSet<String>();
                        InterfaceVO mudActiveInterfaceVO=null;

                        while(iterator.hasNext()){
                            mudActiveInterfaceVO = activeSwitch.getPorts(iterator.next());
                            // A failure on one port is logged and the loop moves on to the
                            // remaining ports.
                            try{
                                InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
                                String strStatus = mudActiveInterfaceVO.getStatus();
                                String strProto = mudActiveInterfaceVO.getProtocolStatus();
                                // If the connected interface is reloading, the LINK log line is
                                // suppressed. A port with no connection counts as not reloading.
                                Boolean isReload = false;
                                if(mudConnectedInterfaceVO !=null){
                                    isReload = mudConnectedInterfaceVO.isReload();
                                }

                                if(mstrArrComm[0].equalsIgnoreCase("no")) { //"no shutdown"
                                    noShutdownSwitch(mudActiveInterfaceVO,mudConnectedInterfaceVO,(Switch)mudActiveDevice);
                                }else{
                                    // "shutdown" rules: an up port goes through shutdownSwitch, a
                                    // down port becomes administratively down with a log line, and
                                    // any other state becomes administratively down silently.
                                    if ("up".equalsIgnoreCase(mudActiveInterfaceVO.getStatus())){
                                        shutdownSwitch(mudActiveInterfaceVO, isReload);

                                    }else if("down".equalsIgnoreCase(mudActiveInterfaceVO.getStatus())){
                                        mudActiveInterfaceVO.setStatus("administratively down");
                                        if(!isReload) {
                                            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + mudActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
                                        }

                                    }else{
                                        mudActiveInterfaceVO.setStatus("administratively down");
                                    }
                                }
                                // When a port changes state, a trunk port marks every switch VLAN
                                // for re-election and an access port marks only its access VLAN.
                                if(!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) ||
                                        !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())){

                                    if(activeSwitch.getTrunkInterfaces().contains(mudActiveInterfaceVO)){
                                        String strVlan = "";
                                        Iterator<String> itr = Device.getVlanSwitch().keySet().iterator();

                                        while (itr.hasNext()) {
                                            strVlan = itr.next();
                                            vLanSet.add(strVlan);
                                        }

                                    } else {
                                        strVlanID = mudActiveInterfaceVO.getAccessVlan();
                                        vLanSet.add(strVlanID);
                                    }
                                }

                                // A port whose status and protocol did not change needs no
                                // port-channel work.
                                if(strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) &&
                                        strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())) continue;

                                // The neighbour port dropped, so it is removed from its
                                // port-channel.
                                if (mudActiveInterfaceVO != null &&
                                        mudActiveInterfaceVO.getConnectedInterface() != null &&
                                        mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                                        mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")) {
                                    InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                                    Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                                    String mstrPortChannel =  mudConnectedInterface.getMstrChannelGroup();
                                    InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrPortChannel);
                                    if(udChannelGroup!=null){
                                        ArrayList udActiveList = udChannelGroup.getActiveList();
                                        for(int nLoop = 0; nLoop < udActiveList.size(); nLoop++){
                                            if(udActiveList.get(nLoop) == mudConnectedInterface){
                                                udActiveList.remove(nLoop);
                                                String val = "";
                                                if(mudConnectedInterface.getMstrName().startsWith("f")||mudConnectedInterface.getMstrName().startsWith("F")) {
                                                    val = "Fa"+mudConnectedInterface.getMstrName().substring(1);
                                                }
                                                if(mudConnectedInterface.getMstrName().startsWith("g")||mudConnectedInterface.getMstrName().startsWith("G")) {
                                                    val = "Gi"+mudConnectedInterface.getMstrName().substring(1);
                                                }
                                                if(mudConnectedInterface.getMstrName().startsWith("p")||mudConnectedInterface.getMstrName().startsWith("P")) {
                                                    val = "Port-channel"+mudConnectedInterface.getMstrName().substring(1);
                                                }
                                                udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-UNBUNDLE: Interface "+val+" left the port-channel Po" +mstrPortChannel.substring((mstrPortChannel.length()-1)));
                                            }
                                        }
                                        // The last member leaving takes the port-channel down with
                                        // all-zero MAC addresses.
                                        if(udActiveList.size() ==0){
                                            //update the status as port-channel status down
                                            udChannelGroup.setStatus("down");
                                            udChannelGroup.setProtocolStatus("down");
                                            udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to down");
                                            udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+ udChannelGroup.getLocalInterfaceFullName() +", changed state to down");
                                            udChannelGroup.setMstrMAC("0000.0000.0000");
                                            udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
                                        }

                                        udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                        Channel_group.setChannelConnected(udChannelGroup);
                                        Channel_group.updatePortChannel(udChannelGroup);
                                    }
                                }

                                // The neighbour port is up, so it is re-bundled if it is not
                                // already a member.
                                if(mudActiveInterfaceVO != null &&
                                        mudActiveInterfaceVO.getConnectedInterface()!=null &&
                                        mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                                        mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("up")){
                                    InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                                    Switch udConnectedSwitch = (Switch)mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                                    String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                                    InterfaceVO udChannelGroup = (InterfaceVO)udConnectedSwitch.getPorts().get(mstrChannelGroup);
                                    if(udChannelGroup!=null){

                                        ArrayList udActiveList = udChannelGroup.getActiveList();
                                        boolean blAvailable = false;
                                        for(int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++){
                                            if(udActiveList.get(nLoop) == mudConnectedInterface){
                                                blAvailable = true;
                                            }
                                        }
                                        if(!blAvailable){
                                            // The first member brings the port-channel up with its
                                            // MAC addresses.
                                            if(mudConnectedInterface.getStatus().equalsIgnoreCase("up") &&  mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() ==null ||
                                                    mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList().size() ==0 ){
                                                udChannelGroup.getActiveList().add(mudConnectedInterface);
                                                udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                                mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);

                                                udChannelGroup.setStatus("up");
                                                udChannelGroup.setProtocolStatus("up");
                                                udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
                                                udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
                                                udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-BUNDLE: Interface "+mudConnectedInterface.getLocalInterfaceFullName()+" joined port-channel Po" +mstrChannelGroup.substring((mstrChannelGroup.length()-1)));
                                                udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to up");
                                                // re-collect the VLANs for spanning tree from the first active member
                                                vLanSet.clear();
                                                if(udChannelGroup.getActiveList().size() >0) {
                                                    InterfaceVO intTemp = (InterfaceVO) udChannelGroup.getActiveList().get(0);
                                                    if(activeSwitch.getTrunkInterfaces().contains(intTemp)){
                                                        String strVlan = "";
                                                        Iterator<String> itr = Device.getVlanSwitch().keySet().iterator();
                                                        while (itr.hasNext()) {
                                                            strVlan = itr.next();
                                                            vLanSet.add(strVlan);
                                                        }
                                                    } else {
                                                        intTemp.getAccessVlan();
                                                    }
                                                }
                                            }else if(mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() !=null && udChannelGroup.getActiveList().size() >0){
                                                udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                                mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                                Channel_group.addInfActiveList(mudConnectedInterface,udChannelGroup,udConnectedSwitch);
                                            }
                                            udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                            Channel_group.setChannelConnected(udChannelGroup);
                                        }
                                        Channel_group.updatePortChannel(udChannelGroup);

                                    }
                                }


                            }catch(Exception e){
                                LOGGER.severe(e+e.getMessage());
                                e.printStackTrace();
                            }

                        }
                        // Roots are elected only after every port in the range has been processed,
                        // so each VLAN sees the final port states.
                        if (!vLanSet.isEmpty()) {
                            Iterator<String> itrRecon = vLanSet.iterator();
                            while (itrRecon.hasNext()) {
                                Device.electVlanRoot(itrRecon.next());
                            }
                        }
                        // Range mode ends here. The single-interface code below does not run for a
                        // range.
                        return;
                    }

                    // Single interface. If there is no active interface, nothing happens.
                    InterfaceVO mudActiveInterfaceVO = activeSwitch.getActiveInterface();

                    if (mudActiveInterfaceVO != null) {

                        InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();

                        String strStatus = mudActiveInterfaceVO.getStatus();
                        String strProto = mudActiveInterfaceVO.getProtocolStatus();

                        // Same rules as range mode: "no" brings the port up, and otherwise the
                        // status decides between shutdownSwitch and marking it administratively
                        // down.
                        if(mstrArrComm[0].equalsIgnoreCase("no")) { //"no shutdown"
                            noShutdownSwitch(mudActiveInterfaceVO,mudConnectedInterfaceVO,(Switch)mudActiveDevice);
                        }else{
                            // A reloading interface still changes state, but its LINK log line is
                            // suppressed.
                            if ("up".equalsIgnoreCase(activeSwitch.getActiveInterface().getStatus())){
                                shutdownSwitch(mudActiveInterfaceVO, activeSwitch.getActiveInterface().isReload());

                            }else  if("down".equalsIgnoreCase(activeSwitch.getActiveInterface().getStatus())){
                                mudActiveInterfaceVO.setStatus("administratively down");
                                if(!mudActiveInterfaceVO.isReload()) {
                                    activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + mudActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
                                }
                            }else{
                                mudActiveInterfaceVO.setStatus("administratively down");
                            }
                        }

                        // Port-channel updates on the neighbour run only when this command changed
                        // the status or the line protocol.
                        if(!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) ||
                                !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())){
                            //check the current interface etherchannel status

                            if (mudActiveInterfaceVO != null &&
                                    mudActiveInterfaceVO.getConnectedInterface() != null &&
                                    mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                                    mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")) {
                                InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                                Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                                String mstrPortChannel =  mudConnectedInterface.getMstrChannelGroup();
                                InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrPortChannel);
                                if(udChannelGroup!=null){
                                    ArrayList udActiveList = udChannelGroup.getActiveList();
                                    for(int nLoop = 0; nLoop < udActiveList.size(); nLoop++){
                                        if(udActiveList.get(nLoop) == mudConnectedInterface){
                                            udActiveList.remove(nLoop);
                                            String val = "";
                                            if(mudConnectedInterface.getMstrName().startsWith("f")||mudConnectedInterface.getMstrName().startsWith("F")) {
                                                val = "Fa"+mudConnectedInterface.getMstrName().substring(1);
                                            }
                                            if(mudConnectedInterface.getMstrName().startsWith("g")||mudConnectedInterface.getMstrName().startsWith("G")) {
                                                val = "Gi"+mudConnectedInterface.getMstrName().substring(1);
                                            }
                                            if(mudConnectedInterface.getMstrName().startsWith("p")||mudConnectedInterface.getMstrName().startsWith("P")) {
                                                val = "Port-channel"+mudConnectedInterface.getMstrName().substring(1);
                                            }
                                            udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-UNBUNDLE: Interface "+val+" left the port-channel Po" +mstrPortChannel.substring((mstrPortChannel.length()-1)));
                                        }
                                    }
                                    if(udActiveList.size() ==0){
                                        //update the status as port-channel status down
                                        udChannelGroup.setStatus("down");
                                        udChannelGroup.setProtocolStatus("down");
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to down");
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-3-UPDOWN: Interface "+ udChannelGroup.getLocalInterfaceFullName() +", changed state to down");
                                        udChannelGroup.setMstrMAC("0000.0000.0000");
                                        udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
                                    }

                                    udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                    Channel_group.setChannelConnected(udChannelGroup);
                                    Channel_group.updatePortChannel(udChannelGroup);
                                }
                            }


                            //reconnect the port-channel to necessary interface
                            if (mudActiveInterfaceVO != null &&
                                    mudActiveInterfaceVO.getConnectedInterface() != null &&
                                    mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                                    mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("up")) {
                                InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                                Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                                String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                                InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrChannelGroup);

                                if(udChannelGroup!=null){
                                    ArrayList udActiveList = udChannelGroup.getActiveList();
                                    boolean blAvailable = false;
                                    for(int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++){
                                        if(udActiveList.get(nLoop) == mudConnectedInterface){
                                            blAvailable = true;
                                        }
                                    }
                                    if(!blAvailable){
                                        if(mudConnectedInterface.getStatus().equalsIgnoreCase("up") &&  mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() ==null ||
                                                mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList().size() ==0 ){
                                            udChannelGroup.getActiveList().add(mudConnectedInterface);
                                            udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                            mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                            udChannelGroup.setStatus("up");
                                            udChannelGroup.setProtocolStatus("up");
                                            udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
                                            udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
                                            udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-BUNDLE: Interface "+mudConnectedInterface.getLocalInterfaceFullName()+" joined port-channel Po" +mstrChannelGroup.substring((mstrChannelGroup.length()-1)));
                                            udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to up");
                                        }else if(mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() !=null && udChannelGroup.getActiveList().size() >0){
                                            udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                            mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                            Channel_group.addInfActiveList(mudConnectedInterface,udChannelGroup,udConnectedSwitch);

                                        }
                                        udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                        Channel_group.setChannelConnected(udChannelGroup);

                                    }
                                    Channel_group.updatePortChannel(udChannelGroup);
                                }

                            }

                            // This condition is checked again after the port-channel updates. Root
                            // election runs directly here because a single interface has no set to
                            // deduplicate VLANs.
                            if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) ||
                                    !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())) {

                                // A trunk port affects every VLAN on the switch, while an access
                                // port affects only its access VLAN.
                                if (activeSwitch.getTrunkInterfaces().contains(mudActiveInterfaceVO)) {
                                    String strVlan = "";
                                    Iterator<String> itr = Device.getVlanSwitch().keySet().iterator();

                                    while (itr.hasNext()) {
                                        strVlan = itr.next();
                                        Device.electVlanRoot(strVlan);
                                    }

                                } else {
                                    String strVlanID = mudActiveInterfaceVO.getAccessVlan();
                                    Device.electVlanRoot(strVlanID);
                                }
                            }

                        }


                    }

                }


    }
}
