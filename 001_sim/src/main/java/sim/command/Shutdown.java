/*
 * Applies an interface "shutdown" or "no shutdown" to the simulated network by changing the status
 * and line-protocol strings of the active interface and of whatever it is cabled to. Each
 * constructor that takes a device runs validate() at once. validate reads the device's command
 * array, treats a first word of "no" as no shutdown, and dispatches to noShutdownRouter,
 * shutdownRouter, noShutdownSwitch or shutdownSwitch, or to the frame-relay helpers for serial
 * links with PVCs. validate saves status and protocol before that call; when they changed, it
 * updates the neighbour's port-channel membership, the neighbour's HSRP and GLBP state and
 * spanning-tree roots. The switch helpers end by calling noShutdownVlan1, which recomputes the
 * VLAN 1 interface from the up access and trunk ports, and state shared across these calls sits in
 * mstrChangedMode, the saved original statuses and isPortChannelParameter.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;
import sim.vo.VTPSerach;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import sim.common.CommonConstants;
import sim.common.GLBPUtil;
import sim.common.HSRPUtil;
import sim.common.Validate;
import sim.vo.AllocatedPVCDetails;
import sim.vo.Frame_RelayVO;
import sim.vo.UserTableVO;
import sim.vo.IPV6AddressVO;
import sim.vo.VlanAccessVoicleList;
import utility.Ipv6Utils;

/**
 * Holds the state for a shutdown command. The three string fields start empty, and
 * isPortChannelParameter defaults to false.
 *
 * Command handler for "shutdown" and "no shutdown" in interface mode. It updates the interface and
 * then anything that depends on its state, such as port-channels on a neighbouring switch,
 * HSRP/GLBP tracking, Frame Relay PVCs, NTP, ARP and spanning-tree roots.
 *
 * This class handles the effects of 'no shutdown' and 'shutdown' commands on interfaces.
 *
 * This class simulates the Shutdown command related functionality.
 *
 * Implements the shutdown and no shutdown handling for router frame-relay interfaces and sub
 * interfaces, switch VLAN interfaces, and the IPv6 overlap check done before an interface comes
 * up.
 */
public class Shutdown extends AncestorCommand implements Serializable {

    /**
     * validate sets this to "g_subinterface" or "s_framerelay_subinterface" when a router is still
     * in its parent-interface mode but the active interface key has exactly one dot, and
     * noShutdownSwitch sets it to "f_subinterface". noShutdownRouter reads it so that such a
     * sub-interface is handled through its parent rather than brought up on its own. validate
     * clears it at the start of every run.
     */
    private String mstrChangedMode ="";
    //variable for backup of original status of active interface
    private String mstrOriginalStatus = "";

	//variable for backup of original protocol status of active interface
	private String mstrOriginalProtocolStatus = "";

    /**
     * When true, several link and line-protocol messages in noShutdownSwitch and shutdownSwitch
     * are printed even while the interface is reloading; when false those messages honour the
     * reload flag. Only the two-argument constructor sets it, and it does so before validate runs,
     * so the helpers see the value.
     */
    private boolean isPortChannelParameter = false;
    /**
     * Receives the exceptions caught during the VTP refresh and during range processing, and info
     * lines for the branches of noShutdownRouter that change nothing.
     */
    private static final Logger LOGGER = Logger.getLogger(Shutdown.class.getName());

    /**
     * Creates a command with no device set and without running validate, so nothing changes.
     * noShutUpdatePerDLCIStatus uses such an instance to call noShutdownFrSubInterface on an
     * interface of a remote router without replaying any command there.
     */
    public Shutdown() {
    }

    /*
     * Sets up the active device and, on a switch, refreshes VTP data on every
     * connected switch whose interface is up and in trunk mode.
     */
    public Shutdown(Device mudActiveDevice) {
        // The device must be stored before validate, which reads its command array, mode and
        // interfaces through this field.
        this.mudActiveDevice = mudActiveDevice;
        // validate applies the whole command first, so the VTP refresh below sees the interface
        // states it produced. An exception thrown by validate is not caught here and leaves the
        // constructor.
        validate();
        try {
            // The VTP refresh is skipped for routers and while Device.isBlPreeConfig() returns
            // true.
            if (mudActiveDevice instanceof Switch && !Device.isBlPreeConfig()) {
                Switch activeSwitch = (Switch) mudActiveDevice;
                HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
                Iterator<String> iterate = port.keySet().iterator();
                while (iterate.hasNext()) {
                    InterfaceVO interfaceVo = port.get(iterate.next());
                    InterfaceVO connectedInterfaceVO = interfaceVo.getConnectedInterface();
                    if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof Switch) {

                        // Only neighbours whose facing port is up and in trunk mode are refreshed.
                        // A neighbour reached through two such trunks is searched twice, once per
                        // port.
                        if (interfaceVo.getConnectedInterface().getProtocolStatus().equals("up") && interfaceVo.getConnectedInterface().getMstrOperationalMode().equals("trunk")) {
                            Switch connectedDevice = (Switch) interfaceVo.getConnectedInterface().getParentDevice();
                            // Each search uses the neighbour switch's own VTP version and VLAN
                            // table, not those of the active switch.
                            VTPSerach.vtpSerach(connectedDevice, connectedDevice.getVtpversion(), connectedDevice.getHashMapVlanTable());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the refresh is logged and swallowed, so the interface changes
            // already made by validate stay in place.
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Works like the one-argument constructor, but first records isPortChannelParameter, so
     * validate and the switch helpers it calls print their port messages even during a reload.
     */
    public Shutdown(Device mudActiveDevice, boolean isPortChannelParameter) {
        this.mudActiveDevice = mudActiveDevice;
        this.isPortChannelParameter = isPortChannelParameter;
        // The flag is assigned above this call because noShutdownSwitch and shutdownSwitch read it
        // while validate runs.
        validate();
        try {
            if (mudActiveDevice instanceof Switch && !Device.isBlPreeConfig()) {
                Switch activeSwitch = (Switch) mudActiveDevice;
                HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
                Iterator<String> iterate = port.keySet().iterator();
                while (iterate.hasNext()) {
                    InterfaceVO interfaceVo = port.get(iterate.next());
                    InterfaceVO connectedInterfaceVO = interfaceVo.getConnectedInterface();
                    if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof Switch) {
                        // The same trunk-neighbour VTP refresh as in the one-argument constructor,
                        // run after the command has been applied.
                        if (interfaceVo.getConnectedInterface().getProtocolStatus().equals("up") && interfaceVo.getConnectedInterface().getMstrOperationalMode().equals("trunk")) {
                            Switch connectedDevice = (Switch) interfaceVo.getConnectedInterface().getParentDevice();
                            VTPSerach.vtpSerach(connectedDevice, connectedDevice.getVtpversion(), connectedDevice.getHashMapVlanTable());
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Applies the "shutdown" or "no shutdown" command to the active interface of the
     * active router or switch (or to every interface of a switch interface range), and
     * updates the dependent Frame Relay, port-channel, HSRP/GLBP, NTP, ARP and VLAN state.
     */
    private void validate() {
        // Cleared on every run so that a sub-interface mode derived for an earlier command cannot
        // leak into the checks in noShutdownRouter.
        mstrChangedMode="";
        // The first word alone selects the action: "no" means no shutdown, and any other word
        // means shutdown. An empty array would make the index 0 reads below fail.
        String[] mstrArrComm = mudActiveDevice.getCommand();        //fetching the users command as string array and seperated by space

        // Routers and switches take separate paths; a device that is neither is not changed by
        // validate.
        if (mudActiveDevice instanceof sim.vo.Router) {
            sim.vo.Router activeRouter = (sim.vo.Router)mudActiveDevice;
            InterfaceVO mudActiveInterfaceVO = null;
            // The key is preferred, and the name is used only when the key is null. A key or name
            // with exactly one dot marks a sub-interface.
            String strParameter = activeRouter.getActiveInterface().getMStrKey();
            if(strParameter==null)
            {
                strParameter = activeRouter.getActiveInterface().getMstrName();
            }
            // Splitting on a literal dot gives two parts for a single dot; for example "g0/0.10"
            // gives {"g0/0","10"}, while "g0/0" gives one part and leaves mstrChangedMode empty.
            if(strParameter.split("\\.").length ==2)
            {
                // Only the gigabit and frame-relay serial parent modes are remapped. In any other
                // mode a dotted key leaves mstrChangedMode empty.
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
            // In these modes the interface whose state changes is the router's active interface
            // itself, including a gigabit sub-interface selected in g_subinterface mode.
            if (activeRouter.getMode().equalsIgnoreCase("s_interface") ||
                    activeRouter.getMode().equalsIgnoreCase("f_interface") ||
                    activeRouter.getMode().equalsIgnoreCase("g_interface") ||
                    activeRouter.getMode().equalsIgnoreCase("loopback_interface") ||
                    activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface") ||
                    activeRouter.getMode().equalsIgnoreCase("s_ppp_interface")||
                    activeRouter.getMode().equalsIgnoreCase("g_subinterface")) {
                mudActiveInterfaceVO = activeRouter.getActiveInterface();
            }else if(activeRouter.getMode().equalsIgnoreCase("s_framerelay_subinterface") || mstrChangedMode.equals("g_subinterface") || mstrChangedMode.equals("s_framerelay_subinterface")){
                // In s_framerelay_subinterface mode the parent serial interface is used instead,
                // so the status checks and neighbour updates below act on the physical link. The
                // router must be in one of the listed modes; otherwise mudActiveInterfaceVO stays
                // null and the next line fails.
                mudActiveInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
            }

            // This is the cable peer of whichever interface was chosen above. It is null for an
            // unconnected port and is passed on to noShutdownRouter as is.
            InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
            if (mstrArrComm[0].equalsIgnoreCase("no")) { //"no shutdown"
                // The flag is set before the IPv6 check, so it stays set even when that check
                // blocks the change.
                mudActiveInterfaceVO.setBlShutNoshut(true);

                // An IPv6 prefix overlapping another up interface blocks the whole no shutdown:
                // isIpv6Fail prints the error and nothing else in this branch runs. The NTP
                // refresh and ARP reconvergence after the branches still run.
                if (!isIpv6Fail(activeRouter)) {

                    String[] strErrorMessages = null;

                    String strClassPoolNet = null;

                    List<String> alMaskFinalVal = null;

                    // Status and protocol are captured before any change so the comparison after
                    // the change can tell whether neighbours need updating. Both belong to the
                    // interface chosen above, which in a frame-relay sub-interface mode is the
                    // parent.
                    String strStatus = mudActiveInterfaceVO.getStatus();
                    String strProto = mudActiveInterfaceVO.getProtocolStatus();

                    if (mudActiveInterfaceVO.getIp().length() > 1) {
                        strClassPoolNet = Validate.getNetwork(mudActiveInterfaceVO.getIp(), null);
                    }

                    if (mudActiveInterfaceVO.getIp().length() > 1) {
                        // Device.validateNoShutt is asked for error messages only when the
                        // interface has an address string longer than one character. With no
                        // address the error array stays null and the interface is brought up
                        // without that check.
                        strErrorMessages = Device.validateNoShutt(activeRouter);
                    }

                    // Any returned messages are printed and the interface is left as it was, so
                    // the before/after comparison below finds no change and no neighbour is
                    // touched.
                    if (strErrorMessages != null) {
                        for (int x = 0, size = strErrorMessages.length; x < size; x++) {
                            activeRouter.getCliDesign().createPrompt(strErrorMessages[x]);
                        }
                    } else {
                        // The parent decides the frame-relay handling. It is the parent of a
                        // sub-interface, or otherwise the active interface itself, in which case
                        // isParent is set.
                        InterfaceVO udParentInterfaceVO = null;
                        boolean isParent = false;
                        if (activeRouter.getActiveInterface().getParentInterfaceVO() != null) {
                            udParentInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
                        }else{
                            udParentInterfaceVO = activeRouter.getActiveInterface();
                            isParent = true;
                        }
                        // The frame-relay path needs framerelay technology on the active interface
                        // and frame-relay encapsulation on the parent. Every other interface goes
                        // to noShutdownRouter through the trailing else, with abFlag true for the
                        // user's command.
                        if (activeRouter.getActiveInterface().getMstrTechnology() != null && activeRouter.getActiveInterface().getMstrTechnology().equalsIgnoreCase("framerelay") &&
                                udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")) {
                            // A keepalive period of "-1" means keepalive is disabled, so the
                            // interface comes up without LMI. The ARP reconvergence and the PVC
                            // update run only when the parent has allocated PVCs.
                            if (udParentInterfaceVO.getMstKeepaliveperiod().equalsIgnoreCase("-1")) {
                                // noShutdownFrInterface raises the interface itself, then walks
                                // its sub-interfaces through their DLCIs without messages.
                                noShutdownFrInterface(activeRouter.getActiveInterface(), activeRouter, true);
                                if (!udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty()) {
                                    Device.reConvergeInARP();
                                    Device.updatePVCStatus(activeRouter.getActiveInterface(),true);
                                }
                            } else if (udParentInterfaceVO.getDefaultLMIType().equalsIgnoreCase(udParentInterfaceVO.getMstrLmiType())) {
                                    // A physical frame-relay interface is checked against its map
                                    // statements and PVCs; a sub-interface goes to
                                    // noShutUpdatePerDLCIStatus in the else branch.
                                    if (isParent) {
                                        Map<String, AllocatedPVCDetails> mapAllPVC = udParentInterfaceVO.getAllocatedPVCMAPDetails();
                                        Map<String, Frame_RelayVO> udDLCIMap = udParentInterfaceVO.getMalFrameRelayMape();
                                        Iterator<String> itr = udDLCIMap.keySet().iterator();
                                        AllocatedPVCDetails uDetails =null;
                                        Frame_RelayVO udFrame_RelayVO = null;
                                        String strDLCI = "";
                                        String strKeyIP = "";
                                        // alMapDLCI collects the DLCI of each map entry visited.
                                        // The loop stops at the first mapped DLCI whose allocated
                                        // PVC belongs to the physical interface itself, so DLCIs
                                        // mapped after that one are not collected.
                                        List<String> alMapDLCI = new ArrayList<String>();
                                        boolean found = false;
                                        while (itr.hasNext()) {
                                            strKeyIP = itr.next();
                                            udFrame_RelayVO = udDLCIMap.get(strKeyIP);
                                            alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
                                            if (udFrame_RelayVO != null) {
                                                uDetails = mapAllPVC.get(udFrame_RelayVO.getMstrDlciNnumber());
                                            }
                                            // found is set only when the PVC's owning interface
                                            // equals the physical interface by equals(). A PVC
                                            // owned by another interface clears uDetails before
                                            // the next map entry.
                                            if (uDetails != null && uDetails.getInterfaceVO() != null) {
                                                if (udParentInterfaceVO.equals(uDetails.getInterfaceVO())) {
                                                    found = true;
                                                    break;
                                                }
                                                uDetails = null;
                                            }
                                        }
                                        // When no mapped DLCI is owned by the physical interface,
                                        // or no PVC is allocated at all, the interface is brought
                                        // up directly. Otherwise the per-DLCI routine decides, so
                                        // the line protocol depends on the PVC state.
                                        if (!found || mapAllPVC.isEmpty()) {
                                            noShutdownFrInterface(activeRouter.getActiveInterface(), activeRouter, true);
                                            Device.reConvergeInARP();

                                        }else{
                                            if(!udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty()) {
                                                // Passing null makes the routine work on the
                                                // router's active interface, with messages printed.
                                                noShutUpdatePerDLCIStatus(activeRouter, null, true);
                                                // Stored map commands are replayed only after the
                                                // interface has come up and has an address string
                                                // longer than four characters.
                                                if (activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up")) {
                                                    Set<String[]> setFRMAP = activeRouter.getActiveInterface().getFRNoIP();
                                                    if (!setFRMAP.isEmpty() && activeRouter.getActiveInterface().getIp().length() > 4) {
                                                        Iterator<String[]> itr2 = setFRMAP.iterator();
                                                        Frame_relay fr = null;
                                                        String[] curVal = null;
                                                        while (itr2.hasNext()) {
                                                            curVal = itr2.next();
                                                            // Each stored entry is installed with setCommand
                                                            // before Frame_relay.callMapCommand runs.
                                                            // mstrArrComm was read at the start, so the rest of
                                                            // validate still acts on the user's command.
                                                            activeRouter.setCommand(curVal);
                                                            fr = new Frame_relay();
                                                            fr.callMapCommand(activeRouter);
                                                        }
                                                        // The set is cleared after replay so the same map
                                                        // commands are not applied again on a later no
                                                        // shutdown.
                                                        setFRMAP.clear();
                                                    }
                                                }
                                            }
                                        }
                                        // update the PVCs that are not mapped on the parent interface
                                        itr = mapAllPVC.keySet().iterator();
                                        // Walks every allocated PVC whose DLCI was not collected
                                        // from the maps above, and sets its status from the state
                                        // of the sub-interface that owns it.
                                        while (itr.hasNext()) {
                                            strDLCI = itr.next();
                                            // DLCIs named in a map statement were handled above
                                            // and are skipped here.
                                            if (alMapDLCI.contains(strDLCI)) {
                                                continue;
                                            }
                                            uDetails = mapAllPVC.get(strDLCI);
                                            if (uDetails != null && uDetails.getInterfaceVO() != null) {
                                                String strSubIntName = uDetails.getInterfaceVO().getMstrLclIntrfcSmllNm().toLowerCase(Locale.ENGLISH).substring(0, 1) + uDetails.getInterfaceVO().getMstrLclIntrfcSmllNm().substring(2);
                                                // This call brings up the sub-interfaces of the
                                                // active interface as a whole, not only the one
                                                // owning this DLCI, and it runs again for each such
                                                // DLCI.
                                                noShutdownFrSubInterface(activeRouter.getActiveInterface(), activeRouter.getActiveInterface().getSubInfMap(), activeRouter);
                                                // Worked cases: an owner that is up with no
                                                // frame-relay peers gives "Inactive", and one that
                                                // is up with peers keeps its status. An owner that
                                                // is not up with no peers gives "Deleted", and one
                                                // that is not up with peers gives "Inactive".
                                                if (uDetails.getInterfaceVO().getProtocolStatus().equalsIgnoreCase("up")) {
                                                    // The connected-interface map of the physical
                                                    // interface lists, per local interface, the remote
                                                    // interfaces reached over frame relay. A missing or
                                                    // empty set counts as having no peer.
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
                                        // ARP is reconverged here after the PVC statuses change,
                                        // in addition to the reconvergence after the branches.
                                        Device.reConvergeInARP();
                                    }else{
                                        // For a sub-interface the per-DLCI routine alone decides,
                                        // starting from the router's active interface.
                                        noShutUpdatePerDLCIStatus(activeRouter, null, true);
                                    }

                            }
                        }else    noShutdownRouter(mudActiveInterfaceVO, mudConnectedInterfaceVO, activeRouter, true);
                        // HSRP and GLBP exist only in the ICND2 and FULL product types. Interface
                        // tracking is updated before group status for both protocols, and this
                        // runs whether or not the state actually changed.
                        if (CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) {
                            if (activeRouter.getActiveInterface() != null) {
                                HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(activeRouter.getActiveInterface());
                                HSRPUtil.changeHsrpStatusOnNoShutdown(activeRouter.getActiveInterface());
                                GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(activeRouter.getActiveInterface());
                                GLBPUtil.changeGlbpStatusOnNoShutdown(activeRouter.getActiveInterface());
                            }
                        }
                    }

                    // Neighbour updates run only if status or protocol changed. For example,
                    // "administratively down"/"down" turning into "up"/"up" qualifies, while an
                    // error-blocked or repeated no shutdown does not.
                    if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) ||
                            !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())) {
                        //reconnect the port-channel to necessary interface

                        if (mudActiveInterfaceVO != null &&
                                mudActiveInterfaceVO.getConnectedInterface() != null &&
                                mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                                mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("up")) {
                            // Rejoin: the peer is a switch port whose line protocol is up, so it
                            // is put back into its port-channel on that switch if it is not
                            // already an active member.
                            InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                            Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                            String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                            // The port's channel-group string is the key of the port-channel in
                            // the switch's port map. A lookup that finds no entry skips the whole
                            // block.
                            InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrChannelGroup);

                            if (udChannelGroup != null) {
                                ArrayList udActiveList = udChannelGroup.getActiveList();
                                boolean blAvailable = false;
                                // Membership is tested by object identity, not equals(). A null
                                // active list leaves blAvailable false.
                                for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
                                    if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                        blAvailable = true;
                                    }
                                }
                                if (!blAvailable) {
                                    // The first active member brings the port-channel up, gives it
                                    // this member's MAC and burned-in MAC, and prints the bundle
                                    // and line-protocol messages on the neighbour switch.
                                    if (mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() != null &&
                                            udChannelGroup.getActiveList().size() == 0) {
                                        // The port is added to both the active list and the full
                                        // member set, and its channel-group key is written back.
                                        udChannelGroup.getActiveList().add(mudConnectedInterface);
                                        udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                        mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                        udChannelGroup.setStatus("up");
                                        udChannelGroup.setProtocolStatus("up");
                                        udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
                                        udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
                                        // Only the last character of the group key follows "Po",
                                        // so a key "p1" prints "Po1".
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %EC-5-BUNDLE: Interface " + mudConnectedInterface.getLocalInterfaceFullName() + " joined port-channel Po" + mstrChannelGroup.substring((mstrChannelGroup.length() - 1)));
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to up");

                                    } else if (mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() > 0) {
                                        // When members are already active, the port is recorded in
                                        // the full member set and Channel_group.addInfActiveList
                                        // decides how it joins.
                                        udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                        mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                        Channel_group.addInfActiveList(mudConnectedInterface, udChannelGroup, udConnectedSwitch);
                                    }
                                    udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                    // setChannelConnected runs after any membership change.
                                    // updatePortChannel below also runs when the port was already
                                    // active.
                                    Channel_group.setChannelConnected(udChannelGroup);

                                }
                                Channel_group.updatePortChannel(udChannelGroup);
                            }
                        }


                        //check the current interface etherchannel status
                        if (mudActiveInterfaceVO != null &&
                                mudActiveInterfaceVO.getConnectedInterface() != null &&
                                mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                                mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")) {
                            // Unbundle: the peer switch port's line protocol is down, so it is
                            // removed from its port-channel's active list, and the channel goes
                            // down when no active member is left.
                            InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                            Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                            String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
                            InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrPortChannel);
                            if (udChannelGroup != null) {
                                ArrayList udActiveList = udChannelGroup.getActiveList();
                                // The peer is found by identity and removed. Unlike the rejoin
                                // block, this loop expects the active list to exist.
                                for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
                                    if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                        udActiveList.remove(nLoop);
                                        String val = "";
                                        // Short names for the log line: a name starting with f or
                                        // F becomes "Fa" plus the rest, g or G becomes "Gi", and p
                                        // or P becomes "Port-channel". For example "f0/1" gives
                                        // "Fa0/1"; any other first letter leaves the name empty.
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
                                // With no active member left the channel goes down/down, logs both
                                // changes and gets an all-zero MAC. With members left it keeps its
                                // state.
                                if (udActiveList.size() == 0) {
                                    //update the status as port-channel status down
                                    udChannelGroup.setStatus("down");
                                    udChannelGroup.setProtocolStatus("down");
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                    udChannelGroup.setMstrMAC("0000.0000.0000");
                                    udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
                                }

                                // Channel state is refreshed whether or not the peer was found in
                                // the list.
                                Channel_group.setChannelConnected(udChannelGroup);
                                Channel_group.updatePortChannel(udChannelGroup);
                            }
                        }

                        // The peer's HSRP and GLBP state is refreshed too, but only after a real
                        // change and only if a peer exists.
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
                // Snapshot for the shutdown path, compared after shutdownRouter runs.
                String strStatus = mudActiveInterfaceVO.getStatus();
                String strProto = mudActiveInterfaceVO.getProtocolStatus();


                // Shutdown acts only when the router's active interface is "up" or "down". An
                // interface already "administratively down", or in any other state, is left
                // untouched, and the comparison below finds no change.
                if ("up".equalsIgnoreCase(activeRouter.getActiveInterface().getStatus()) || "down".equalsIgnoreCase(activeRouter.getActiveInterface().getStatus())) {
                    // HSRP and GLBP are told about the shutdown before shutdownRouter changes the
                    // status, with tracking first and group status second.
                    if (CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) {
                        HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(activeRouter.getActiveInterface());
                        HSRPUtil.changeHsrpStatusOnShutdown(activeRouter.getActiveInterface());
                        GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(activeRouter.getActiveInterface());
                        GLBPUtil.changeGlbpStatusOnShutdown(activeRouter.getActiveInterface());
                    }
                    // shutdownRouter acts on the router's active interface, which may be a
                    // sub-interface even when the snapshot above was taken from its parent.
                    shutdownRouter(activeRouter.getActiveInterface());

                    // As in the no shutdown path, the parent is the sub-interface's parent or the
                    // interface itself.
                    InterfaceVO udParentInterfaceVO = null;
                    boolean isParent = false;
                    if(activeRouter.getActiveInterface().getParentInterfaceVO()!=null) {
                        udParentInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
                    }else{
                        udParentInterfaceVO = activeRouter.getActiveInterface();
                        isParent = true;
                    }

                    // Here the parent's technology is tested, whereas the no shutdown path tests
                    // the active interface. PVCs on a frame-relay link are marked as going down.
                    if(udParentInterfaceVO.getMstrTechnology()!=null && udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay") && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")) {
                            Device.updatePVCStatus(activeRouter.getActiveInterface(),false);
                    }
                }

                // Neighbour work after a real change: first HSRP and GLBP on the peer, then
                // unbundle or rejoin on a peer switch, depending on its line protocol.
                if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) ||
                        !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())) {

                    if (CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) {
                        HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(mudActiveInterfaceVO.getConnectedInterface());
                        HSRPUtil.changeHsrpStatusOnShutdown(mudActiveInterfaceVO.getConnectedInterface());
                        GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(mudActiveInterfaceVO.getConnectedInterface());
                        GLBPUtil.changeGlbpStatusOnShutdown(mudActiveInterfaceVO.getConnectedInterface());
                    }

                    if (mudActiveInterfaceVO != null &&
                            mudActiveInterfaceVO.getConnectedInterface() != null &&
                            mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                            mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")) {
                        // The same unbundle handling as in the no shutdown path, for a peer switch
                        // port whose line protocol went down.
                        InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                        Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                        String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
                        InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrPortChannel);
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


                    if (mudActiveInterfaceVO != null &&
                            mudActiveInterfaceVO.getConnectedInterface() != null &&
                            mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                            mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")) {
                        // A peer switch port whose line protocol is still up has its HSRP and GLBP
                        // tracking updated, and it is rejoined to its port-channel if it had left.
                        InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                        Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();

                        if (CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) {
                            HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(mudConnectedInterface);
                            HSRPUtil.changeHsrpStatusOnShutdown(mudConnectedInterface);
                            GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(mudConnectedInterface);
                            GLBPUtil.changeGlbpStatusOnShutdown(mudConnectedInterface);
                        }

                        String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                        InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrChannelGroup);


                        if (udChannelGroup != null) {
                            ArrayList udActiveList = udChannelGroup.getActiveList();
                            boolean blAvailable = false;
                            for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
                                if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                    blAvailable = true;
                                }
                            }
                            if (!blAvailable) {
                                if (mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() != null &&
                                        udChannelGroup.getActiveList().size() == 0) {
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
                    // On a switch, range mode and single-interface mode share the same per-port
                    // steps, but range mode collects VLANs and elects roots once at the end.
                    Switch activeSwitch = (Switch)mudActiveDevice;
                    HashSet<String> hashSet = new HashSet<>();
                    //range interface command
                    if ("range_interface".equals(activeSwitch.getMode())) {
                        // The range set holds the port keys selected by the interface range
                        // command, and each key is processed on its own.
                        hashSet = activeSwitch.getRangeSet();
                        Iterator<String> iterator = hashSet.iterator();
                        String strVlanID = "";
                        // VLANs whose spanning-tree root must be re-elected are gathered from
                        // every port of the range, so each VLAN is elected once even if many ports
                        // change.
                        Set<String> vLanSet = new HashSet<String>();
                        InterfaceVO mudActiveInterfaceVO=null;

                        while(iterator.hasNext()){
                            mudActiveInterfaceVO = activeSwitch.getPorts(iterator.next());
                            // Any exception while handling one port is logged and the loop moves
                            // on to the next port, keeping the changes already made.
                            try{
                                InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
                                String strStatus = mudActiveInterfaceVO.getStatus();
                                String strProto = mudActiveInterfaceVO.getProtocolStatus();
                                // In range mode the reload flag comes from the connected port and
                                // is false for an unconnected port, whereas single-interface mode
                                // reads the port's own flag.
                                Boolean isReload = false;
                                if(mudConnectedInterfaceVO !=null){
                                    isReload = mudConnectedInterfaceVO.isReload();
                                }

                                if(mstrArrComm[0].equalsIgnoreCase("no")) { //"no shutdown"
                                    // noShutdownSwitch also re-evaluates VLAN 1 on this switch
                                    // when the port's state changed.
                                    noShutdownSwitch(mudActiveInterfaceVO,mudConnectedInterfaceVO,(Switch)mudActiveDevice);
                                }else{
                                    // A port that is up goes through shutdownSwitch. A down port
                                    // just becomes administratively down with one log line, and
                                    // any other state is set silently.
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
                                // A changed trunk port marks every VLAN in the global VLAN table
                                // for election; a changed access port marks only its access VLAN.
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

                                // Unchanged ports need no port-channel work, so the rest of the
                                // loop body is skipped for them.
                                if(strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) &&
                                        strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())) continue;

                                // The same unbundle and rejoin handling for a peer switch port as
                                // in the router path.
                                if (mudActiveInterfaceVO != null &&
                                        mudActiveInterfaceVO.getConnectedInterface() != null &&
                                        mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                                        mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")) {
                                    InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                                    Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                                    String mstrPortChannel =  mudConnectedInterface.getMstrChannelGroup();
                                    InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrPortChannel);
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
                                            udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+ udChannelGroup.getLocalInterfaceFullName() +", changed state to down");
                                            udChannelGroup.setMstrMAC("0000.0000.0000");
                                            udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
                                        }

                                        udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                        Channel_group.setChannelConnected(udChannelGroup);
                                        Channel_group.updatePortChannel(udChannelGroup);
                                    }
                                }

                                if(mudActiveInterfaceVO != null &&
                                        mudActiveInterfaceVO.getConnectedInterface()!=null &&
                                        mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                                        mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("up")){
                                    // Rejoin here adds VLAN collection: when the port-channel
                                    // comes up with its first member, that member's VLANs are also
                                    // marked.
                                    InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                                    Switch udConnectedSwitch = (Switch)mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                                    String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                                    InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrChannelGroup);
                                    if(udChannelGroup!=null){

                                        ArrayList udActiveList = udChannelGroup.getActiveList();
                                        boolean blAvailable = false;
                                        for(int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++){
                                            if(udActiveList.get(nLoop) == mudConnectedInterface){
                                                blAvailable = true;
                                            }
                                        }
                                        if(!blAvailable){
                                            if(mudConnectedInterface.getStatus().equalsIgnoreCase("up") &&  mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() !=null &&
                                                    udChannelGroup.getActiveList().size() ==0 ){
                                                udChannelGroup.getActiveList().add(mudConnectedInterface);
                                                udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                                mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);

                                                udChannelGroup.setStatus("up");
                                                udChannelGroup.setProtocolStatus("up");
                                                udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
                                                udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
                                                udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-BUNDLE: Interface "+mudConnectedInterface.getLocalInterfaceFullName()+" joined port-channel Po" +mstrChannelGroup.substring((mstrChannelGroup.length()-1)));
                                                udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to up");
                                                // add the VLANs for spanning tree from the first active member
                                                if(udChannelGroup.getActiveList().size() >0) {
                                                    // The first active member is the peer port just
                                                    // added, and the test below looks it up in the
                                                    // active switch's trunk set; if it is not found
                                                    // there, its access VLAN is marked.
                                                    InterfaceVO intTemp = (InterfaceVO) udChannelGroup.getActiveList().get(0);
                                                    if(activeSwitch.getTrunkInterfaces().contains(intTemp)){
                                                        String strVlan = "";
                                                        Iterator<String> itr = Device.getVlanSwitch().keySet().iterator();
                                                        while (itr.hasNext()) {
                                                            strVlan = itr.next();
                                                            vLanSet.add(strVlan);
                                                        }
                                                    } else {
                                                        vLanSet.add(intTemp.getAccessVlan());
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
                        // Roots are elected once per collected VLAN after every port in the range
                        // is processed.
                        if (!vLanSet.isEmpty()) {
                            Iterator<String> itrRecon = vLanSet.iterator();
                            while (itrRecon.hasNext()) {
                                Device.electVlanRoot(itrRecon.next());
                            }
                        }
                        // Range mode ends here, so the single-interface code below does not run.
                        return;
                    }

                    // Outside range mode only the switch's active interface is handled, and a null
                    // active interface means nothing happens.
                    InterfaceVO mudActiveInterfaceVO = activeSwitch.getActiveInterface();

                    if (mudActiveInterfaceVO != null) {

                        InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();

                        // Snapshot for the comparisons after the change.
                        String strStatus = mudActiveInterfaceVO.getStatus();
                        String strProto = mudActiveInterfaceVO.getProtocolStatus();

                        if(mstrArrComm[0].equalsIgnoreCase("no")) { //"no shutdown"
                            noShutdownSwitch(mudActiveInterfaceVO,mudConnectedInterfaceVO,(Switch)mudActiveDevice);
                        }else{
                            if ("up".equalsIgnoreCase(activeSwitch.getActiveInterface().getStatus())){
                                // Here the reload flag is the port's own, unlike in range mode.
                                shutdownSwitch(mudActiveInterfaceVO, activeSwitch.getActiveInterface().isReload());

                            }else  if("down".equalsIgnoreCase(activeSwitch.getActiveInterface().getStatus())){
                                // A down port only changes to administratively down, which is
                                // logged unless the port is reloading.
                                mudActiveInterfaceVO.setStatus("administratively down");
                                if(!mudActiveInterfaceVO.isReload()) {
                                    activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + mudActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
                                }
                            }else{
                                mudActiveInterfaceVO.setStatus("administratively down");
                            }
                        }

                        // After a real change the peer switch port is unbundled or rejoined, then
                        // spanning-tree roots are re-elected directly instead of being collected.
                        if(!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) ||
                                !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())){
                            //check the current interface etherchannel status

                            if (mudActiveInterfaceVO != null &&
                                    mudActiveInterfaceVO.getConnectedInterface() != null &&
                                    mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
                                    mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")) {
                                // Unbundle for a peer switch port whose line protocol is down; the
                                // channel goes down when its active list empties.
                                InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                                Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                                String mstrPortChannel =  mudConnectedInterface.getMstrChannelGroup();
                                InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrPortChannel);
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
                                // Rejoin for a peer switch port whose line protocol is up, as in
                                // the other paths but without VLAN collection.
                                InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                                Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                                String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                                InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrChannelGroup);

                                if(udChannelGroup!=null){
                                    ArrayList udActiveList = udChannelGroup.getActiveList();
                                    boolean blAvailable = false;
                                    for(int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++){
                                        if(udActiveList.get(nLoop) == mudConnectedInterface){
                                            blAvailable = true;
                                        }
                                    }
                                    if(!blAvailable){
                                        if(mudConnectedInterface.getStatus().equalsIgnoreCase("up") &&  mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() !=null &&
                                                udChannelGroup.getActiveList().size() ==0 ){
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

                            if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) ||
                                    !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())) {

                                // A trunk port re-elects every VLAN of the global VLAN table, and
                                // an access port only its access VLAN.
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
		
		// Taken from the interface's reload flag. When true, link and line-protocol messages are
		// suppressed, and several checks below also test isReload() directly.
		boolean isCalledfromSetup = audActiveInterfaceVO.isReload();
		// This local device shadows the inherited field, so the keepalive and clock-rate command
		// checks below read the command of the interface's own router.
		Device mudActiveDevice = audActiveInterfaceVO.getParentDevice();
		//Opening the interface clears its err-disabled state.
		audActiveInterfaceVO.setBlnErrDisable(false);
		// Chooses between the router-peer rules and the switch-peer rules when a peer exists.
		boolean blCnnctdIsSwitch = ((audConnectedInterfaceVO != null) && (audConnectedInterfaceVO
				.getParentDevice() instanceof Switch));
		audActiveInterfaceVO.setBlRemoval(true);
		// Without a peer only the local interface changes, based on its mode, name and keepalive
		// setting.
		if (audConnectedInterfaceVO == null) {
			// If the connected interface is null then the device is not physically
			// connected
			if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
				// abFlag is true for the user's no shutdown, which is what validate passes.
				if (abFlag) {
					// If Command executed by User is 'no shut'
					if (!activeRouter.getMode().equalsIgnoreCase("g_subinterface")
							&& !mstrChangedMode.equals("g_subinterface")
							&& !mstrChangedMode.equals("s_framerelay_subinterface")) {
						// An unconnected interface in a serial ("s_") mode can only reach "down":
						// a line is printed when it leaves "administratively down", and it then
						// stays down. Interfaces of other types come up.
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
							// Keepalive disabled on a non-serial interface brings the line
							// protocol up with no peer. Otherwise, in the next branch, it goes or
							// stays down.
							audActiveInterfaceVO.setProtocolStatus("up");
							if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
								activeRouter.getCliDesign().restrictedCreatePrompt(
										"*" + activeRouter.getLogFormattedDate()
												+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
												+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
							}
						} else {
							// A line is printed only when the protocol was up, and then it is set
							// down.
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
						// A sub-interface whose parent is not up is only logged; one whose parent
						// is up is left unchanged in this branch.
						LOGGER.info("When parent is not up, subinterface cannot be up.");
					}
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
						// This branch applies when abFlag is false: an interface with keepalive
						// disabled, in a non-serial mode and not administratively down comes
						// up/up.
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
					// Reached for an interface that is already up. With keepalive enabled, a
					// non-serial mode and a command whose second word is "keepalive", such as
					// {"no","keepalive"}, the line protocol goes down, with a line printed if it
					// was up.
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
					// In a serial mode the same keepalive command takes both status and line
					// protocol down.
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
				// Keepalive disabled on a non-serial interface with a two-word keepalive command
				// brings the line protocol back up.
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
				// Any other up interface without a peer is left as it is.
				LOGGER.info("When there is no connected interface and status of Active interface is up.");
			}
		} // end of if(audConnectedInterfaceVO ==null)
		else {
			Device mudConnectedDevice = audConnectedInterfaceVO.getParentDevice();

			// The original states are kept in fields so the non-abFlag branch below can compare
			// against them after setting new values.
			mstrOriginalStatus = audActiveInterfaceVO.getStatus();

			mstrOriginalProtocolStatus = audActiveInterfaceVO.getProtocolStatus();

			// Hostnames key the user tables: each router's entry for the other side's hostname
			// holds the CHAP password used in the comparison below.
			String mstrActiveHost = mudActiveDevice.getHostname();

			String mstrConnectedHost = mudConnectedDevice.getHostname();

			String mstrActivePassword = "";

			String mstrConnPassword = "";

			HashMap<String, UserTableVO> hmUserTableActive = activeRouter.getUserTable();

			// mstrActivePassword is this router's entry for the peer's hostname, and it stays
			// empty when there is none.
			UserTableVO mudActiveUserTableVO = hmUserTableActive.get(mstrConnectedHost);

			if (mudActiveUserTableVO != null) {
				mstrActivePassword = mudActiveUserTableVO.getMstrPassword();
			}

			UserTableVO mudConnUserTableVO;

			HashMap<String, UserTableVO> hmUserTableConn = null;

			// The peer must be a router or a switch; for any other device the table stays null and
			// the lookup below fails.
			if (mudConnectedDevice instanceof sim.vo.Router) {
				sim.vo.Router mudRouter = (sim.vo.Router) mudConnectedDevice;
				hmUserTableConn = mudRouter.getUserTable();
			} else if (mudConnectedDevice instanceof Switch) {
				Switch mudSwitch = (Switch) mudConnectedDevice;
				hmUserTableConn = mudSwitch.getUserTable();
			}

			mudConnUserTableVO = hmUserTableConn.get(mstrActiveHost);

			if (mudConnUserTableVO != null) {
				// The flag records that the peer has a user entry for this router's hostname, and
				// mstrConnPassword takes that entry's password.
				audActiveInterfaceVO.setBUserTableFlag(true);
				mstrConnPassword = mudConnUserTableVO.getMstrPassword();
			}

			// A gigabit sub-interface, by mode or by derived mode, copies its parent. Nothing
			// happens when the parent is not up; otherwise a sub-interface whose status differs
			// takes the parent's status and protocol, so a parent at "up"/"down" makes the
			// sub-interface "up"/"down".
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
						// The peer is neither checked nor changed in this case; only the local
						// messages are printed.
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
							// A router peer is checked against the link settings, and a switch
							// peer in the else branch is checked on speed.
							if (!blCnnctdIsSwitch) {

								if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase(
										"administratively down")) {
									// If connected interface is administratively down then the
									// active interface goes down as well
									if (!isCalledfromSetup
											&& !audActiveInterfaceVO.getStatus().equalsIgnoreCase(
													"down")) {
										// The link line is printed only when the interface was not
										// already down, and the protocol line only when it was up.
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
												&& (mstrActivePassword.trim().equals("") || !mstrActivePassword
												.equalsIgnoreCase(mstrConnPassword)))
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
										// Worked case for this matching branch: both ends use
										// "hdlc", with no PPP authentication and no DCE end
										// lacking a clock rate, so no mismatch test holds and both
										// ends become up/up. A mismatch is any of: different
										// encapsulation; PPP with authentication on one end only;
										// CHAP on both ends with an empty local password or one
										// that differs, ignoring case, from the peer's; frame
										// relay with a blank default LMI type; or a serial mode
										// with a DCE end whose clock rate is zero or below.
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
									// Both ends are set up/up after the messages, so the message
									// tests above see the old states.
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
										// The status change sits inside the !isCalledfromSetup
										// test, so during a reload the status stays as it was. The
										// same holds for the three updates below in this mismatch
										// branch.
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
										// The peer's line protocol goes down only when its
										// keepalive is enabled; with keepalive disabled it keeps
										// its state.
										audConnectedInterfaceVO.setProtocolStatus("down");
									}
								}
							} else {// if (!blCnnctdIsSwitch) {

								// A switch peer that is administratively down leaves this
								// interface "up" with its line protocol "down".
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
									// These two assignments sit outside the message tests, so they
									// apply even during a reload.
									audActiveInterfaceVO.setStatus("up");
									audActiveInterfaceVO.setProtocolStatus("down");
								} else {
									// Speed mismatch with a switch: this end becomes up/down and
									// the switch port down/down, then that switch's VLAN 1
									// interface is re-evaluated with blnIsNoShut true. The switch
									// must have a "v1" port.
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
										// These four assignments run even during a reload, because
										// they sit outside the message tests.
										audActiveInterfaceVO.setStatus("up");
										audActiveInterfaceVO.setProtocolStatus("down");
										audConnectedInterfaceVO.setStatus("down");
										audConnectedInterfaceVO.setProtocolStatus("down");
										noShutdownVlan1(((InterfaceVO) ((Switch) audConnectedInterfaceVO
												.getParentDevice()).getPorts().get("v1")),
												(Switch) audConnectedInterfaceVO.getParentDevice(), true);
									} else {

										// Matching speed: both ends end up/up, and the assignments
										// below run even during a reload.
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
						// This branch handles calls with abFlag false, where the command that led
						// here, such as a keepalive or clock rate change, picks the rule. An
						// administratively down interface is left alone.
						LOGGER.info("When command executed by user is not no-shut and interface is in shutdown state.");
					} else {
						// Keepalive just disabled with exactly {"no","keepalive"}: a status or
						// protocol that was originally down comes back up.
						if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1")
								&& (mudActiveDevice.getCommand() != null
										&& mudActiveDevice.getCommand().length == 2
										&& mudActiveDevice.getCommand()[0].equalsIgnoreCase("no") && mudActiveDevice
										.getCommand()[1].equalsIgnoreCase("keepalive"))) {
							// mstrOriginalStatus was read at the start of this call, so this
							// compares against the state before any change in this call.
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

							// On a serial link, a peer that is up/up and still has keepalive
							// enabled loses its line protocol.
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

							// A three-word command starting "-" then "keepalive", on a serial
							// up/up link whose peer has keepalive disabled, takes this end's line
							// protocol down.
							audActiveInterfaceVO.setProtocolStatus("down");

							if (!audConnectedInterfaceVO.isReload()) {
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
							// A router peer that is administratively down takes this end from its
							// original up state to down/down.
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
							// Speed mismatch with a switch and keepalive enabled: this end's line
							// protocol goes down if it was up, and the switch port goes down/down.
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

							// The switch port's status goes down only if it was up.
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
								// VLAN 1 on the peer switch is re-evaluated only when the peer's
								// line protocol was up and has just gone down.
								noShutdownVlan1(((InterfaceVO) ((Switch) audConnectedInterfaceVO
										.getParentDevice()).getPorts().get("v1")),
										(Switch) audConnectedInterfaceVO.getParentDevice(), true);
							}
						} else if (!audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase(
								audConnectedInterfaceVO.getMstrDataLinkProtocol())
								&& mudConnectedDevice instanceof sim.vo.Router) {
							// Mismatch: the line protocols on both ends go down.
							if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								// Encapsulation mismatch with a router peer; the peer's protocol
								// goes down only when its keepalive is enabled.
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
								// PPP with authentication on one end only; the peer's protocol
								// goes down only when its keepalive is enabled.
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
								// CHAP on both ends with an empty local password, or one that
								// differs from the peer's ignoring case. Worked case: a local
								// "abc" and a peer "ABC" count as equal and do not reach here.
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
								// Frame relay on both ends with a blank default LMI type on this
								// end. Here the peer's protocol goes down regardless of its
								// keepalive.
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

							// Clock rate command on a serial link where a DCE end has a clock rate
							// of zero or below: this end goes up with its line protocol down, and
							// so does the peer's protocol if its keepalive is enabled. Each change
							// sits inside a message test, so none applies during a reload.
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
							// No rule matched, so both ends become up/up. The peer's status is
							// raised only for a switch peer, and the three final assignments run
							// even during a reload.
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
							audActiveInterfaceVO.setStatus("up");
							audActiveInterfaceVO.setProtocolStatus("up");
							audConnectedInterfaceVO.setProtocolStatus("up");

						}

					}
				}
			}
		}// end of else of if(audConnectedInterfaceVO==null)
		// After every branch, each sub-interface that is not administratively down takes the
		// interface's final status and protocol. For example, with the parent at up/down a
		// "down"/"down" sub-interface becomes up/down, while an administratively down one keeps
		// its state.
		if (audActiveInterfaceVO.getSubInfMap() != null
				&& !audActiveInterfaceVO.getSubInfMap().isEmpty()) {
			InterfaceVO subInterfaceVo;
			String subKey;
			HashMap<String, InterfaceVO> lhmSubInfMap = audActiveInterfaceVO.getSubInfMap();
			Iterator<String> subIterator = lhmSubInfMap.keySet().iterator();
			while (subIterator.hasNext()) {
				subKey = (String) subIterator.next();
				subInterfaceVo = (InterfaceVO) lhmSubInfMap.get(subKey);
				if (!subInterfaceVo.getStatus().equalsIgnoreCase("administratively down")) {
					subInterfaceVo.setStatus(audActiveInterfaceVO.getStatus());
					subInterfaceVo.setProtocolStatus(audActiveInterfaceVO.getProtocolStatus());
				}
			}
		}
		// On a PPP link to a router whose line protocol ended up, both ends get the open LCP text.
		if (audActiveInterfaceVO.getConnectedInterface() != null
				&& audConnectedInterfaceVO.getParentDevice() instanceof sim.vo.Router
				&& audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")
				&& audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {

			audActiveInterfaceVO.setLCP("LCP Open" + "\n   " + "Open: IPCP, CDPCP, loopback not set");

			audConnectedInterfaceVO.setLCP("LCP Open" + "\n   "
					+ "Open: IPCP, CDPCP, loopback not set");

		}
	}
	/**
	 * no shutdown command for switch
	 * @param audActiveInterfaceVO
	 * @param audConnectedInterfaceVO
	 * @param activeSwitch
	 */
	public void noShutdownSwitch(InterfaceVO audActiveInterfaceVO, InterfaceVO audConnectedInterfaceVO,	Switch activeSwitch)
	{
		if (audActiveInterfaceVO != null)
		{
			// The err-disabled flag is cleared before anything else, as in noShutdownRouter, so
			// the port is no longer err-disabled whatever the outcome below.
			audActiveInterfaceVO.setBlnErrDisable(false);
			// The key must not be null, since it is split next.
			String strParameter = audActiveInterfaceVO.getMStrKey();

			// A dotted key in f_interface mode sets the shared mode field to "f_subinterface".
			if (strParameter.split("\\.").length == 2 && activeSwitch.getMode().equalsIgnoreCase("f_interface"))
			{
				mstrChangedMode = "f_subinterface";
			}// if
			// remember the states before the change to detect whether VLAN 1 needs an update
			String mstrOriginalInterfaceStatus =audActiveInterfaceVO.getStatus();
			String mstrOriginalProtocolStatus =audActiveInterfaceVO.getProtocolStatus();
			
			// VLAN interfaces, whose full name starts with 'v', are computed from their member
			// ports by noShutdownVlan1 instead of from a cable peer.
			if(audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0) == 'v')
			{
				// A two-word command ending in "shutdown", such as {"no","shutdown"}, forces
				// evaluation even of an administratively down VLAN. Any other command passes
				// false, which leaves an administratively down VLAN as it is.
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
				// An unconnected physical port goes down/down.
				if (audConnectedInterfaceVO == null)
				{
					//interface is connected to nothing
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down"))
					{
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
					// A router peer that is administratively down takes this port down/down.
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
						// Different speeds take this port down/down, and the router peer's line
						// protocol also goes down if its keepalive is enabled.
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
						// Matching speeds bring this port and the router peer up. The peer's line
						// protocol is set up only when its keepalive is enabled.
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
						// HSRP and GLBP on the router peer are refreshed after every no shutdown
						// on a router-facing port, whether or not its state changed.
						HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(audConnectedInterfaceVO);
						HSRPUtil.changeHsrpStatusOnNoShutdown(audConnectedInterfaceVO);
						GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(audConnectedInterfaceVO);
						GLBPUtil.changeGlbpStatusOnNoShutdown(audConnectedInterfaceVO);
					}
				} // else if interface is connected to a switch
				else if (audConnectedInterfaceVO.getParentDevice() instanceof Switch)
				{
					// A switch peer that is administratively down takes this port down/down.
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
							// The link-down line is printed when the port was up, or when it was
							// administratively down and the command is the two-word no shutdown.
							// Both switch ports then go down/down.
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

						// The peer switch's VLAN 1 interface is re-evaluated with blnIsNoShut true
						// after its port went down.
						InterfaceVO tempVo = ((Switch)audConnectedInterfaceVO.getParentDevice()).getPorts().get("v1");

						noShutdownVlan1(tempVo, tempSwitch, true);
					} // end else
					else
					{
						// port-channel interface parameter check
						boolean isPortChannel = false;

						// Only a port that was not up prints the link-up line. A port outside any
						// channel honours reload unless isPortChannelParameter is set, and a
						// channel member prints nothing here.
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

						// The line protocol is handled only when it is not already up, in one of
						// three ways: as a port-channel interface, as a member port, or as a plain
						// port.
						if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
						{
							// Keys starting with 'p' are port-channel interfaces: all member
							// interfaces are passed through noShutdownSwitch, and the channel takes
							// the MAC of its first active member.
							if (audActiveInterfaceVO != null && audActiveInterfaceVO.getMStrKey().charAt(0) == 'p')
							{
								HashSet<InterfaceVO> udAllInterfaces = audActiveInterfaceVO.getAllInterfaces();
								Iterator<InterfaceVO> allInterfacesIterator = udAllInterfaces.iterator();

								while (allInterfacesIterator.hasNext())
								{
									InterfaceVO udActive = allInterfacesIterator.next();
									// Each member gets the full no shutdown handling, including
									// its own peer and VLAN 1 checks, before the channel takes a
									// MAC.
									noShutdownSwitch(udActive, udActive.getConnectedInterface(), activeSwitch);
								}

								if (audActiveInterfaceVO.getActiveList() != null && !audActiveInterfaceVO.getActiveList().isEmpty())
								{
									// Only a non-empty active list is read, so get(0) always
									// finds an entry.
									InterfaceVO udActive = (InterfaceVO) audActiveInterfaceVO.getActiveList().get(0);
									// The port-channel takes the MAC and burned-in MAC of its
									// first active member.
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
									InterfaceVO udChannelGroup = activeSwitch.getPorts().get(mstrChannelGroup);

									// The port-channel entry for the group key is expected to
									// exist in this switch's port map.
									boolean blAvailable = false;
									// A null active list leaves blAvailable false; otherwise the
									// port is looked up by identity.
									if (udChannelGroup.getActiveList() != null)
									{
										ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();

										for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++)
										{
											if ((InterfaceVO) udActiveList.get(nLoop) == audActiveInterfaceVO)
											{
												blAvailable = true;
											}
										}// end for
									}//end if

									boolean isDisplyed = false;
									boolean isError = false;
									// A port not yet active either becomes the first member, or is
									// checked and added to a channel that already has members.
									if (blAvailable == false)
									{
										// The branch runs only for an up port whose channel has
										// an existing, empty active list.
										if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() == 0)
										{
											// As first member the port brings the channel up,
											// gives it its MACs, and prints the bundle line and
											// both line-protocol lines without a reload check.
											// isDisplyed stops the member line from being printed
											// twice.
											udChannelGroup.getActiveList().add(audActiveInterfaceVO);
											audActiveInterfaceVO.setMstrChannelGroup(mstrChannelGroup);

											udChannelGroup.setStatus("up");
											udChannelGroup.setProtocolStatus("up");
											udChannelGroup.setMstrMAC(audActiveInterfaceVO.getMstrMAC());
											udChannelGroup.setMstrBurnedInMac(audActiveInterfaceVO.getMstrBurnedInMac());

											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %EC-5-BUNDLE: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + " joined port-channel Po" + mstrChannelGroup.substring(mstrChannelGroup.length() - 1));
											
											audActiveInterfaceVO.setProtocolStatus("up");
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + (udChannelGroup).getLocalInterfaceFullName() + ", changed state to up");
											isDisplyed = true;
										}
										else if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() > 0)
										{
											// A non-null result from checkInfActiveList marks a
											// parameter mismatch. addInfActiveList still runs, but
											// this port's line protocol is not raised below.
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
										// When the port was already active, none of this runs and
										// its line protocol is left unchanged; updatePortChannel
										// runs in both cases.
										if (!isDisplyed && !isError)
										{
											audActiveInterfaceVO.setProtocolStatus("up");
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
										}
									}
									Channel_group.updatePortChannel(udChannelGroup);
								}// end if
								else
								{
									// A plain port comes up with its line-protocol line, which
									// honours reload unless isPortChannelParameter is set.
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

						// The peer switch port is brought up/up too, with each change logged on
						// the peer unless this port is reloading.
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
					// For a peer that is neither a router nor a switch, this port simply comes
					// up/up.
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
				// Physical ports re-evaluate VLAN 1 on this switch with blnIsNoShut false, so an
				// administratively down VLAN 1 stays down. For example, a port going from
				// down/down to up/up can bring VLAN 1's line protocol up.
				if ((!mstrOriginalInterfaceStatus.equalsIgnoreCase(mstrNewInterfaceStatus)) || (!mstrOriginalProtocolStatus.equalsIgnoreCase(mstrNewProtocolStatus)))
				{
					noShutdownVlan1(activeSwitch.getPorts().get("v1"), activeSwitch, false);
				}
			}
		}// end if
	}

    /**
     * Shuts a switch port or a port-channel in four stages: log lines, port-channel membership,
     * the peer's state, and finally VLAN 1. isReload suppresses some log lines. The port's parent
     * must be a Switch, and the port ends administratively down/down with err-disable cleared.
     */
    public void shutdownSwitch(InterfaceVO audActiveInterfaceVO, Boolean isReload)
    {
        Switch activeSwitch = (Switch) audActiveInterfaceVO.getParentDevice();

        // Original states, compared at the end to decide whether VLAN 1 needs re-evaluation.
        String mstrOriginalInterfaceStatus = audActiveInterfaceVO.getStatus();
        String mstrOriginalProtocolStatus = audActiveInterfaceVO.getProtocolStatus();
        String mstrChannelGroup = audActiveInterfaceVO.getMstrChannelGroup();
        boolean isPortChannel = false;
        if (mstrChannelGroup != null)
        {
            isPortChannel = true;
        }
        // A key starting with 'p' marks a port-channel interface. Its messages are printed without
        // a reload check, its MACs are zeroed, and each active member is shut in turn.
        if (audActiveInterfaceVO != null && audActiveInterfaceVO.getMStrKey().charAt(0) == 'p')
        {
            audActiveInterfaceVO.setStatus("administratively down");
            audActiveInterfaceVO.setProtocolStatus("down");
            activeSwitch.getCliDesign().
                    restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
            activeSwitch.getCliDesign().
                    restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
            // An administratively down port-channel carries an all-zero MAC until a member
            // rejoins.
            audActiveInterfaceVO.setMstrMAC("0000.0000.0000");
            audActiveInterfaceVO.setMstrBurnedInMac("0000.0000.0000");
            
            if (audActiveInterfaceVO.getActiveList() != null)
            {
                ArrayList<InterfaceVO> udActiveList = audActiveInterfaceVO.getActiveList();
                System.out.println(udActiveList.size());
                // The size is fixed before the loop and get(0) is read each time, which relies on
                // each recursive call removing that member from this list. With three members the
                // loop runs three times, each time on the current first entry.
                int nSize = udActiveList.size();
                for (int nLoop = 0; nLoop < nSize; nLoop++)
                {
                    InterfaceVO udActive = udActiveList.get(0);
                    shutdownSwitch(udActive, isReload);
                }
            }

            Channel_group.setChannelConnected(audActiveInterfaceVO);

        }
        else if (audActiveInterfaceVO != null)
        {
            // A port outside any channel prints link and line-protocol lines only for states that
            // were up. isReload suppresses them unless isPortChannelParameter is set, in which
            // case they print anyway.
            if (!isPortChannel)
            {
                if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
                {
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
                // A channel member is removed from its channel's active list with an unbundle
                // line, and its own messages are printed without a reload check.
                String mstrPortChannel = audActiveInterfaceVO.getMstrChannelGroup();
                // When the channel entry is missing, only the shared steps after this block run.
                InterfaceVO udChannelGroup = activeSwitch.getPorts().get(mstrPortChannel);
                if (udChannelGroup != null)
                {
                    ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();

                    for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++)
                    {
                        if (udActiveList.get(nLoop) == audActiveInterfaceVO)
                        {

                            udActiveList.remove(nLoop);
                            String val = "";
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
                    // An emptied channel goes down/down, with log lines if it was up, and its MACs
                    // are zeroed in either case.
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

                    Channel_group.setChannelConnected(udChannelGroup);
                    Channel_group.updatePortChannel(udChannelGroup);
                }

            }
        }
        InterfaceVO infVo = audActiveInterfaceVO.getConnectedInterface();

        // Every path ends here with the port administratively down/down and err-disable cleared,
        // after the messages above have read the old states.
        audActiveInterfaceVO.setStatus("administratively down");
        audActiveInterfaceVO.setProtocolStatus("down");
        audActiveInterfaceVO.setBlnErrDisable(false);


        // A peer switch port that was up/up loses only its line protocol and keeps its status up;
        // that switch's VLAN 1 is then re-evaluated with blnIsNoShut true.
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
                
                noShutdownVlan1(((Switch) infVo.getParentDevice()).getPorts().get("v1"), (Switch) infVo.getParentDevice(), true);

            }

        } else if (infVo != null && infVo.getParentDevice() instanceof sim.vo.Router && infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up") && !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1"))
        {

                // A router peer with keepalive enabled first gets HSRP and GLBP updates in the
                // ICND2 and FULL products, then goes down/down, with log lines unless reloading.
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
                // The router peer's status goes down here because this port has just become
                // administratively down.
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
            // A peer of any other device type that is up/up with keepalive enabled goes down/down
            // with no log lines.
            if ("up".equalsIgnoreCase(infVo.getProtocolStatus()))
            {
                infVo.setProtocolStatus("down");
                
            }
            infVo.setStatus("down");
            
        }


        // VLAN 1 is re-evaluated with blnIsNoShut false when a non-VLAN port's status or protocol
        // changed.
        if ((audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0) != 'v') && (!mstrOriginalInterfaceStatus.equalsIgnoreCase(audActiveInterfaceVO.getStatus()) || !mstrOriginalProtocolStatus.equalsIgnoreCase(audActiveInterfaceVO.getProtocolStatus())))
        {
            //Checking status of the Vlan 1 for the port passed
            noShutdownVlan1(activeSwitch.getPorts().get("v1"), activeSwitch, false);
        }
        
    }

    /**
     * Shuts a router interface: it logs the change, sets administratively down/down, takes an up
     * peer down, and updates the LCP text on both ends. In s_framerelay_interface and
     * g_subinterface modes only the local state is set, with no messages and no peer changes.
     */
    public void shutdownRouter(InterfaceVO audActiveInterfaceVO)
    {
        boolean isCalledfromSetup = audActiveInterfaceVO.isReload();
        audActiveInterfaceVO.setBlRemoval(true);
        sim.vo.Router activeRouter = (sim.vo.Router) audActiveInterfaceVO.getParentDevice();
        if (!activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface") && !activeRouter.getMode().equalsIgnoreCase("g_subinterface"))
        {
            // The link line is printed for an interface that was up or down, and the protocol line
            // only if the protocol was up. A reload suppresses both.
            if ((audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") || audActiveInterfaceVO.getStatus().equalsIgnoreCase("down")) && isCalledfromSetup == false && audActiveInterfaceVO.isReload() == false)
            {
                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");

            }
            if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && isCalledfromSetup == false && audActiveInterfaceVO.isReload() == false)
            {
                
                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
            }
            // The local state is set after the messages so the tests above see the old state.
            audActiveInterfaceVO.setStatus("administratively down");
            audActiveInterfaceVO.setProtocolStatus("down");
            audActiveInterfaceVO.setBlnErrDisable(false);

            InterfaceVO infVo = audActiveInterfaceVO.getConnectedInterface();

            // A switch peer that was up/up goes down/down, and its VLAN 1 is re-evaluated with
            // blnIsNoShut true.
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
                    noShutdownVlan1(((Switch) infVo.getParentDevice()).getPorts().get("v1"), (Switch) infVo.getParentDevice(), true);

                }

            } else if (infVo != null && (infVo.getProtocolStatus().equalsIgnoreCase("up") || infVo.getStatus().equalsIgnoreCase("up")) && !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1"))
            {
                // Any other peer that is up in status or protocol and has keepalive enabled is
                // treated as a router and taken down; with keepalive disabled it keeps its state.
                sim.vo.Router parentDevice = (sim.vo.Router) infVo.getParentDevice();
                if ("up".equalsIgnoreCase(infVo.getStatus()))
                {
                    infVo.setStatus("down");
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

            // The LCP text becomes "LCP REQsent" when it currently reads "ppp", otherwise "LCP
            // closed", and a router peer gets the same rule.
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
            // Frame-relay parent and gigabit sub-interface modes change only the local state;
            // validate updates the PVC status separately.
            audActiveInterfaceVO.setStatus("administratively down");
            audActiveInterfaceVO.setProtocolStatus("down");
            audActiveInterfaceVO.setBlnErrDisable(false);
        }
    }

    /**
     * Brings a frame-relay interface up/up, then each sub-interface through the per-DLCI routine
     * without messages. Nothing happens when abFlag is false or the interface is already up.
     */
    public void noShutdownFrInterface(InterfaceVO audActiveInterfaceVO, sim.vo.Router activeRouter, boolean abFlag)
    {

        if (abFlag && !audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
        {
            // Status and protocol rise together, before any sub-interface is examined.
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
                // The DLCI bookkeeping matches the one in validate: DLCIs named in map statements
                // are collected until the first one whose PVC is owned by this interface.
                Map<String, AllocatedPVCDetails> mapAllPVC = audActiveInterfaceVO.getAllocatedPVCMAPDetails();
                Map<String, Frame_RelayVO> udDLCIMap = audActiveInterfaceVO.getMalFrameRelayMape();
                Iterator<String> itr = udDLCIMap.keySet().iterator();
                AllocatedPVCDetails uDetails = null;
                String strDLCI = "";
                Frame_RelayVO udFrame_RelayVO = null;
                String strKeyIP = "";
                List<String> alMapDLCI = new ArrayList<String>();
                List<InterfaceVO> alMapDLCIInter = new ArrayList<InterfaceVO>();
                while (itr.hasNext())
                {
                    strKeyIP = (String) itr.next();
                    udFrame_RelayVO = (Frame_RelayVO) udDLCIMap.get(strKeyIP);
                    alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
                    if (udFrame_RelayVO != null)
                    {
                        uDetails = (AllocatedPVCDetails) mapAllPVC.get(udFrame_RelayVO.getMstrDlciNnumber());

                    }

                    // An entry with no allocated PVC, or with no owner, is skipped; its DLCI has
                    // already been collected.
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

                // alMapDLCIInter holds the owners of allocated PVCs whose DLCI is not in the
                // collected list, and a PVC without an owner adds a null entry.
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
                // Each sub-interface first goes through noShutUpdatePerDLCIStatus with messages
                // off. One that is still not up and owns an unmapped PVC is then forced up/up.
                while (iterSubInterfaceKeys.hasNext())
                {
                    subInf = (InterfaceVO) SubInfMap.get((String) iterSubInterfaceKeys.next());
                    if (subInf != null)
                    {
                        noShutUpdatePerDLCIStatus(activeRouter, subInf, false);
                        if (!subInf.getProtocolStatus().equalsIgnoreCase("up") && alMapDLCIInter.contains(subInf))
                        {
                            subInf.setStatus("up");
                            subInf.setProtocolStatus("up");
                        }
                    }
                }
                return;
            }

        }
    }

	/**
	 * This method is responsible to update the sub interfaces of a Frame
	 * Relay interface to be up.
	 */

	public void noShutdownFrSubInterface(InterfaceVO audActiveInterfaceVO,
			HashMap<String, InterfaceVO> SubInfMap, sim.vo.Router activeRouter) {

		// Uses the same bookkeeping as noShutdownFrInterface, but the physical interface's own
		// status is not changed.
		Frame_RelayVO udFrame_RelayVO = null;
		InterfaceVO subInf = null;
		if (SubInfMap != null) {
			Iterator<String> iterSubInterfaceKeys = SubInfMap.keySet()
					.iterator();

			Map<String, AllocatedPVCDetails> mapAllPVC = audActiveInterfaceVO
					.getAllocatedPVCMAPDetails();
			Map<String, Frame_RelayVO> udDLCIMap = audActiveInterfaceVO
					.getMalFrameRelayMape();
			Iterator<String> itr = udDLCIMap.keySet().iterator();
			AllocatedPVCDetails uDetails = null;
			String strDLCI = "", strKeyIP = "";
			List<String> alMapDLCI = new ArrayList<String>();
			List<InterfaceVO> alMapDLCIInter = new ArrayList<InterfaceVO>();
			while (itr.hasNext()) {
				strKeyIP = itr.next();
				udFrame_RelayVO = udDLCIMap.get(strKeyIP);
				alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
				if (udFrame_RelayVO != null) {
					uDetails = mapAllPVC.get(udFrame_RelayVO
							.getMstrDlciNnumber());
				}
				if (uDetails != null && uDetails.getInterfaceVO() != null) {
					if (audActiveInterfaceVO
							.equals(uDetails.getInterfaceVO())) {
						break;
					}
					uDetails = null;
				}
			}

			itr = mapAllPVC.keySet().iterator();
			while (itr.hasNext()) {
				strDLCI = itr.next();
				if (!alMapDLCI.contains(strDLCI)) {
					uDetails = mapAllPVC.get(strDLCI);
					if (uDetails != null) {
						alMapDLCIInter.add(uDetails.getInterfaceVO());
					}
				}
			}

			while (iterSubInterfaceKeys.hasNext()) {
				subInf = SubInfMap.get(iterSubInterfaceKeys.next());
				if (subInf != null) {
					// Messages are off here. A sub-interface still not up that owns an unmapped
					// PVC is forced up/up afterwards.
					noShutUpdatePerDLCIStatus(activeRouter, subInf, false);
					if ((!subInf.getProtocolStatus().equalsIgnoreCase("up"))
							&& alMapDLCIInter.contains(subInf)) {
						subInf.setStatus("up");
						subInf.setProtocolStatus("up");
					}
				}
			}
		}
	}

	/**
	 * This method will check whether an Ipv6 address of the active interface
	 * overlaps the subnet of another interface that is up, and prints an
	 * error if so.
	 */
	public boolean isIpv6Fail(sim.vo.Router activeRouter) {

		boolean blFound = false;

		InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();

		// Without IPv6 information the check passes and false is returned.
		if (mudActiveInterface.getIpv6Info() != null) {
			ArrayList<IPV6AddressVO> ipv6AdressLst = mudActiveInterface
					.getIpv6Info().getIpv6AddressList();
			activeRouter.getIpv6SmallPrefix();
			// Each IPv6 address of the interface is compared with every address on the router's
			// other ports until the first overlap is found.
			for (int i = 0; i < ipv6AdressLst.size() && !blFound; i++) {
				String ipv6Address = ipv6AdressLst.get(i).getIpv6Address();
				int ipv6Mask = ipv6AdressLst.get(i).getIpv6Mask();
				Iterator itr = activeRouter.getPorts().values().iterator();
				boolean blOverlap = false;
				boolean blWarn = false;

				InterfaceVO infVo;
				while (itr.hasNext() && !blFound) {
					infVo = (InterfaceVO) itr.next();

					// The interface itself is skipped, compared by identity.
					if (infVo == mudActiveInterface)
						continue;

					if (infVo.getIpv6Info() != null) {
						ArrayList<IPV6AddressVO> ipv6AdressLsts = infVo
								.getIpv6Info().getIpv6AddressList();

						for (int j = 0; ipv6AdressLsts != null
								&& j < ipv6AdressLsts.size() && !blFound; j++) {
							IPV6AddressVO ipv6info = ipv6AdressLsts.get(j);
							String infIpv6Address = ipv6info.getIpv6Address();
							// The overlap test uses the other interface's prefix length and counts
							// only when that interface is up/up, so overlaps with down interfaces
							// are allowed.
							if (Validate
									.isOverlap(infIpv6Address, ipv6Address,
											ipv6info.getIpv6Mask())) {
								if (infVo.getProtocolStatus().equalsIgnoreCase(
										"up")
										&& infVo.getStatus()
												.equalsIgnoreCase("up")) {
									blOverlap = true;

									if (mudActiveInterface != infVo) {
										// The message names this interface, then the other
										// interface's subnet and prefix, then this address's
										// subnet and prefix, then the other interface's name. Both
										// subnets are masked and shortened by
										// Ipv6Utils.manageColon.
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %"
																+ mudActiveInterface
																		.getLocalInterfaceFullName()
																+ ": Error: "
																+ Ipv6Utils
																		.manageColon(Validate
																				.getIpv6Subnet(
																						Validate.getCompleteIPV6Address(ipv6info
																								.getIpv6Address()),
																						ipv6info.getIpv6Mask()))
																+ "/"
																+ ipv6info
																		.getIpv6Mask()
																+ " is overlapping with "
																+ Ipv6Utils
																		.manageColon(Validate
																				.getIpv6Subnet(
																						Validate.getCompleteIPV6Address(ipv6Address),
																						ipv6Mask))
																+ "/"
																+ ipv6Mask
																+ " on "
																+ infVo.getLocalInterfaceFullName());

										// The first overlap ends all three loops, so only one
										// error is printed.
										blFound = true;
										break;
									}
								}

							}
						}
					}

				}
			}
		}

		// True means an overlap was reported, and validate then skips the no shutdown.
		return blFound;
	}

	/**
	 * 
	 * This is just to check the DLCI for Shut/ NoShut parent interface
	 * 
	 * @param audRouter
	 *            This will be parent router
	 * @param audActiveInterfaceVO
	 *            This is for the interface which changes will be made
	 */

	private void noShutUpdatePerDLCIStatus(sim.vo.Router audRouter,
			InterfaceVO audActiveInterfaceVO, boolean massage) {

		// The massage flag is passed on to noShutdownFrSubInterface and controls whether link and
		// line-protocol lines are printed.
		InterfaceVO audParentInterface = null;
		boolean parent = false;

		// -- If audActiveInterfaceVO is null the active interface of the
		// router is used.
		InterfaceVO activeInterfaceVO = null;
		if (audActiveInterfaceVO == null) {
			activeInterfaceVO = audRouter.getActiveInterface();
		} else {
			activeInterfaceVO = audActiveInterfaceVO;
		}

		// --- If the active interface is sub interface we have to use its
		// parent for finding existing PVC. If it is serial interface
		// only we don't need to bother about that
		if (activeInterfaceVO.getParentInterfaceVO() != null) {
			audParentInterface = activeInterfaceVO.getParentInterfaceVO();
		} else {
			audParentInterface = activeInterfaceVO;
			parent = true;
		}
		// A sub-interface is handled only while its parent is up, and a physical interface is
		// handled in any state.
		if (parent
				|| audParentInterface.getStatus().equalsIgnoreCase("up")) {
			// --- Going to check whether a PVC is allocated to the active
			// interface.

			Map<String, AllocatedPVCDetails> mapAllPVC = audParentInterface
					.getAllocatedPVCMAPDetails();

			Iterator<String> itr = mapAllPVC.keySet().iterator();
			AllocatedPVCDetails uDetails = null;
			String strDLCI = "";
			boolean found = false;

			// found becomes true when an allocated PVC on the parent is owned, by equals(), by the
			// target interface.
			while (itr.hasNext()) {

				strDLCI = itr.next();
				uDetails = mapAllPVC.get(strDLCI);
				if (uDetails != null && uDetails.getInterfaceVO() != null) {
					if (activeInterfaceVO
							.equals(uDetails.getInterfaceVO())) {
						found = true;
						break;

					}
				}
			}

			if (found) {
				// When the PVC is found and the target is listed in the frame-relay connected map,
				// the target's remote interfaces decide how it comes up. When found but not
				// listed, a physical target comes up and its PVCs are updated, while a
				// sub-interface is left alone.
				if (audParentInterface.getFRConnectedInterMap().containsKey(
						activeInterfaceVO)) {
					Set<InterfaceVO> alList = (Set<InterfaceVO>) audParentInterface
							.getFRConnectedInterMap().get(activeInterfaceVO);
					// For each remote interface, its own parent's PVC table is searched for a PVC
					// that it owns. The table and iterator variables are reused from the outer
					// search, which has already finished.
					if (!alList.isEmpty()) {
						InterfaceVO interfaceVO2 = null;
						InterfaceVO audParentInterface2 = null;
						Iterator<InterfaceVO> itr2 = alList.iterator();
						while (itr2.hasNext()) {
							interfaceVO2 = itr2.next();
							// -- The connected interface may be null
							if (interfaceVO2 != null) {
								if (interfaceVO2.getParentInterfaceVO() != null) {
									audParentInterface2 = interfaceVO2
											.getParentInterfaceVO();
								} else {
									audParentInterface2 = interfaceVO2;
								}

								mapAllPVC = audParentInterface2
										.getAllocatedPVCMAPDetails();

								itr = mapAllPVC.keySet().iterator();
								AllocatedPVCDetails uDetails2 = null;
								strDLCI = "";

								while (itr.hasNext()) {

									strDLCI = itr.next();
									uDetails2 = mapAllPVC.get(strDLCI);
									if (uDetails2 != null
											&& uDetails2.getInterfaceVO() != null) {
										if (interfaceVO2
												.equals(uDetails2
														.getInterfaceVO())) {

											// Point-to-point remote: a remote with status up and
											// protocol down brings both ends up, the remote's
											// protocol only. A remote already up/up raises the
											// target, only its protocol when its status is already
											// up.
											if (interfaceVO2
													.getFrameRelayLinkType() != null
													&& interfaceVO2
															.getFrameRelayLinkType()
															.equalsIgnoreCase(
																	"point-to-point")) {

												if (interfaceVO2
														.getProtocolStatus()
														.equalsIgnoreCase("down")
														&& interfaceVO2
																.getStatus()
																.equalsIgnoreCase(
																		"up")) {

													// The target is raised with status and protocol. The
													// remote is raised next through a fresh Shutdown,
													// which does not run validate, with only its line
													// protocol changed and messages printed.
													noShutdownFrSubInterface(
															activeInterfaceVO,
															audRouter, true,
															massage, false);
													sim.vo.Router r = (sim.vo.Router) interfaceVO2
															.getParentDevice();
													Shutdown shutConnected = new Shutdown();

													shutConnected
															.noShutdownFrSubInterface(
																	interfaceVO2,
																	r, true,
																	true, true);

													// The remote interface's PVC status is updated after
													// both ends are raised.
													Device.updatePVCStatus(
															interfaceVO2,
															true);

												} else if (interfaceVO2
														.getProtocolStatus()
														.equalsIgnoreCase("up")
														&& interfaceVO2
																.getStatus()
																.equalsIgnoreCase(
																		"up")) {

													// Worked case: a target at up/down and a remote at
													// up/up give onlyProto true, so only the target's
													// protocol goes up and only a line-protocol line is
													// printed.
													if (activeInterfaceVO
															.getProtocolStatus()
															.equalsIgnoreCase(
																	"down")
															&& activeInterfaceVO
																	.getStatus()
																	.equalsIgnoreCase(
																			"up")) {

														noShutdownFrSubInterface(
																activeInterfaceVO,
																audRouter,
																true, massage,
																true);
													} else {
														noShutdownFrSubInterface(
																activeInterfaceVO,
																audRouter,
																true, massage,
																false);

													}

													Device.updatePVCStatus(
															interfaceVO2, true);

												}

											} else if (interfaceVO2
													.getFrameRelayLinkType() != null
													&& interfaceVO2
															.getFrameRelayLinkType()
															.equalsIgnoreCase(
																	"multipoint")) {

												// Multipoint remotes follow the same rules as
												// point-to-point ones.
												if (interfaceVO2
														.getProtocolStatus()
														.equalsIgnoreCase("down")
														&& interfaceVO2
																.getStatus()
																.equalsIgnoreCase(
																		"up")) {

													noShutdownFrSubInterface(
															activeInterfaceVO,
															audRouter, true,
															massage, false);
													sim.vo.Router r = (sim.vo.Router) interfaceVO2
															.getParentDevice();
													Shutdown shutConnected = new Shutdown();

													shutConnected
															.noShutdownFrSubInterface(
																	interfaceVO2,
																	r, true,
																	true, true);

													Device.updatePVCStatus(
															interfaceVO2,
															true);

												} else if (interfaceVO2
														.getProtocolStatus()
														.equalsIgnoreCase("up")
														&& interfaceVO2
																.getStatus()
																.equalsIgnoreCase(
																		"up")) {

													if (activeInterfaceVO
															.getProtocolStatus()
															.equalsIgnoreCase(
																	"down")
															&& activeInterfaceVO
																	.getStatus()
																	.equalsIgnoreCase(
																			"up")) {

														noShutdownFrSubInterface(
																activeInterfaceVO,
																audRouter,
																true, massage,
																true);
													} else {
														noShutdownFrSubInterface(
																activeInterfaceVO,
																audRouter,
																true, massage,
																false);

													}
													Device.updatePVCStatus(
															interfaceVO2, true);

												}

											} else {

												// A remote whose link type is absent or has another
												// value counts only when the target is a physical
												// interface.
												if (parent) {

													if (interfaceVO2
															.getProtocolStatus()
															.equalsIgnoreCase(
																	"down")
															&& interfaceVO2
																	.getStatus()
																	.equalsIgnoreCase(
																			"up")) {

														noShutdownFrSubInterface(
																activeInterfaceVO,
																audRouter,
																true, massage,
																false);
														sim.vo.Router r = (sim.vo.Router) interfaceVO2
																.getParentDevice();
														Shutdown shutConnected = new Shutdown();

														shutConnected
																.noShutdownFrSubInterface(
																		interfaceVO2,
																		r,
																		true,
																		true,
																		true);

														Device.updatePVCStatus(
																interfaceVO2,
																true);

													} else if (interfaceVO2
															.getProtocolStatus()
															.equalsIgnoreCase(
																	"up")
															&& interfaceVO2
																	.getStatus()
																	.equalsIgnoreCase(
																			"up")) {
														if (activeInterfaceVO
																.getProtocolStatus()
																.equalsIgnoreCase(
																		"down")
																&& activeInterfaceVO
																		.getStatus()
																		.equalsIgnoreCase(
																				"up")) {

															noShutdownFrSubInterface(
																	activeInterfaceVO,
																	audRouter,
																	true,
																	massage,
																	true);
														} else {
															noShutdownFrSubInterface(
																	activeInterfaceVO,
																	audRouter,
																	true,
																	massage,
																	false);

														}

														Device.updatePVCStatus(
																interfaceVO2,
																true);

													}
												}
											}
										}
									}
								}
							}

						}

					} else {

						// The target is listed with an empty remote set, so it comes up on its
						// own.
						noShutdownFrSubInterface(activeInterfaceVO, audRouter,
								true, massage, false);

					}
				} else if (parent) {
					// The target is a physical interface not in the connected map: it comes up and
					// its PVCs are marked as up.
					noShutdownFrSubInterface(activeInterfaceVO, audRouter,
							true, massage, false);
					Device.updatePVCStatus(activeInterfaceVO, true);
				}

			} else {
				// No PVC is owned by the target, and it comes up anyway.
				noShutdownFrSubInterface(activeInterfaceVO, audRouter,
						true, massage, false);
			}
		}
	}

	/**
	 * This method will update the status of interface as up
	 */

	public void noShutdownFrSubInterface(InterfaceVO audActiveInterfaceVO,
			sim.vo.Router activeRouter, boolean abFlag, boolean massage,
			boolean onlyProto) {

		// Acts only when abFlag is true and the line protocol is not yet up. An interface whose
		// protocol is up is left unchanged even if its status is down.
		if (abFlag
				&& (!audActiveInterfaceVO.getProtocolStatus()
						.equalsIgnoreCase("up"))) {
			// --- Change status of the Interface from down to up
			audActiveInterfaceVO.setProtocolStatus("up");
			// onlyProto true raises the line protocol and leaves the status as it is.
			if (!onlyProto) {
				audActiveInterfaceVO.setStatus("up");
			}
			// With massage set, the link line is printed only when the status was also changed,
			// and neither line is printed during a reload.
			if (massage) {
				// -- Reloaded interface does not produce this msg
				if (!onlyProto && !audActiveInterfaceVO.isReload())
					audActiveInterfaceVO.getParentDevice()
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
											+ audActiveInterfaceVO
													.getParentDevice()
													.getLogFormattedDate()
											+ ": %LINK-3-UPDOWN: Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to up");
				if (!audActiveInterfaceVO.isReload())
					audActiveInterfaceVO.getParentDevice()
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
											+ audActiveInterfaceVO
													.getParentDevice()
													.getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to up");
			}
		}

	}

	/**
	 * This method is responsible to update the line protocol of the interface
	 * to be down.
	 */

	public void shutdownFrSubInterfaceProto(InterfaceVO audActiveInterfaceVO,
			sim.vo.Router activeRouter, boolean abFlag, boolean massage,
			String astrDLCI) {

		// Acts only when abFlag is true and the line protocol is up, and it changes only the line
		// protocol, not the status.
		if (abFlag
				&& (audActiveInterfaceVO.getProtocolStatus()
						.equalsIgnoreCase("up"))) {

			boolean canBeDown = true;
			// --- Check the sub interface Frame-relay type.
			// If the link type is not set or is multipoint we have to check
			// for group DLCI before performing the work. If associated
			// DLCI is having this interface then we can't perform
			// shutdown. Only static and active is taken into consideration.
			if (audActiveInterfaceVO.getFrameRelayLinkType() == null
					|| audActiveInterfaceVO.getFrameRelayLinkType()
							.equalsIgnoreCase("multipoint")) {

				// The PVC and map tables belong to the parent for a sub-interface, or to the
				// interface itself.
				InterfaceVO udParentInterfaceVO = null;
				if (audActiveInterfaceVO.getParentInterfaceVO() != null) {
					udParentInterfaceVO = audActiveInterfaceVO
							.getParentInterfaceVO();
				} else {
					udParentInterfaceVO = audActiveInterfaceVO;
				}

				Map<String, AllocatedPVCDetails> mapAllPVC = udParentInterfaceVO
						.getAllocatedPVCMAPDetails();
				Map<String, Frame_RelayVO> udDLCIMap = udParentInterfaceVO
						.getMalFrameRelayMape();
				Iterator<String> itr = udDLCIMap.keySet().iterator();
				AllocatedPVCDetails uDetails = null;
				Frame_RelayVO udFrame_RelayVO = null;
				String strKeyIP = "";
				while (itr.hasNext()) {
					strKeyIP = itr.next();
					udFrame_RelayVO = udDLCIMap.get(strKeyIP);
					// astrDLCI, the DLCI being removed, is skipped and must not be null.
					if (udFrame_RelayVO != null
							&& !astrDLCI.equalsIgnoreCase(udFrame_RelayVO
									.getMstrDlciNnumber())) {
						uDetails = mapAllPVC.get(udFrame_RelayVO
								.getMstrDlciNnumber());
						if (uDetails != null && uDetails.getInterfaceVO() != null) {

							if (audActiveInterfaceVO.equals(uDetails
									.getInterfaceVO())) {

								// Worked case: removing DLCI 102 from a multipoint sub-interface
								// that also owns mapped DLCI 103 with status "Active" keeps the
								// line protocol up. If DLCI 103 were "Inactive", the line protocol
								// would go down.
								if (uDetails.getStatus().equalsIgnoreCase("Active")
										|| uDetails.getStatus().equalsIgnoreCase("Static")) {
									canBeDown = false;
								}

							}
							uDetails = null;
						}
					}
				}
			}
			// ---- Make the interface down if no other DLCI keeps it up.

			if (canBeDown) {
				// --- Change line protocol of the InterfaceVO to down
				audActiveInterfaceVO.setProtocolStatus("down");

				// The line is printed only with massage set and outside a reload.
				if (massage && !audActiveInterfaceVO.isReload())
					audActiveInterfaceVO.getParentDevice()
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
											+ audActiveInterfaceVO
													.getParentDevice()
													.getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to down");
			}
		}
	}

	/**
	 * To perform NoShutdown on VLAN interface
	 */
	public void noShutdownVlan1(InterfaceVO audActiveInterfaceVO,
			Switch activeSwitch, boolean blnIsNoShut) {

		HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
		Iterator<String> iterate = port.keySet().iterator();
		boolean blnConditionCheck = false;
		InterfaceVO switchInterfaceVo = null;
		// VLAN 1 must exist in the switch's VLAN table. Its access list names the ports that count
		// for the access-mode check.
		ArrayList<InterfaceVO> arrListAccess = ((VlanAccessVoicleList) activeSwitch
				.getHashMapVlanTable().get("1")).getArrListAccess();
		Set<InterfaceVO> arrListTrunk = activeSwitch.getTrunkInterfaces();
		Iterator<InterfaceVO> arrListTrunkItr = null;

		// blnIsNoShut forces evaluation; without it, an administratively down VLAN interface is
		// left as it is.
		if (blnIsNoShut
				|| (!audActiveInterfaceVO.getStatus()
						.equalsIgnoreCase("administratively down"))) {
			// The scan stops at the first port that qualifies, so one qualifying port is enough.
			while (iterate.hasNext() && (!blnConditionCheck)) {

				switchInterfaceVo = port.get(iterate.next());

				// Ports with an empty full name are skipped, and VLAN interfaces themselves do not
				// count.
				if (switchInterfaceVo.getLocalInterfaceFullName().length() < 1) {
					continue;
				}

				if (switchInterfaceVo.getLocalInterfaceFullName()
						.toLowerCase(Locale.ENGLISH).charAt(0) != 'v') {
					if (switchInterfaceVo.getStatus().equalsIgnoreCase("up")) {

						if (switchInterfaceVo.getProtocolStatus()
								.equalsIgnoreCase("up")) {
							if (switchInterfaceVo.getMstrOperationalMode()
									.equalsIgnoreCase("trunk")) {
								// An up/up trunk port in the trunk set qualifies when any trunk
								// interface in that set has a first VLAN list entry above zero.
								if (arrListTrunk != null
										&& arrListTrunk
												.contains(switchInterfaceVo)) {
									arrListTrunkItr = arrListTrunk.iterator();
									while (arrListTrunkItr.hasNext()) {
										InterfaceVO infVo = arrListTrunkItr
												.next();
										if (infVo.getNArrVlanList()[0] > 0) {
											blnConditionCheck = true;
											break;
										}
									}
								}
							} else if (switchInterfaceVo
									.getMstrOperationalMode().equalsIgnoreCase(
											"access")) {
								// An up/up access port qualifies when a port of the same name is
								// in VLAN 1's access list.
								if (arrListAccess != null) {
									for (int i = 0; i < arrListAccess.size(); i++) {
										InterfaceVO interfaceVo = arrListAccess
												.get(i);
										if (interfaceVo.getMstrName() != null
												&& interfaceVo.getMstrName()
														.equals(switchInterfaceVo
																.getMstrName())) {
											blnConditionCheck = true;
											break;
										}
									}
								}
							}
						}
					}
				}
			}
			// Either way the VLAN interface's status ends "up", and only its line protocol follows
			// the scan: up when a port qualifies, down otherwise. Worked case: shutting down the
			// one access port in VLAN 1 leaves no qualifying port, so VLAN 1 becomes up/down, with
			// a line-protocol line if it was up.
			if (blnConditionCheck) {
				if ((!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
						&& !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt(
							"*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINK-3-UPDOWN: Interface "
									+ audActiveInterfaceVO
											.getLocalInterfaceFullName()
									+ ", changed state to up");
				}
				if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
						"down")
						&& !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt(
							"*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ audActiveInterfaceVO
											.getLocalInterfaceFullName()
									+ ", changed state to up");
				}

				audActiveInterfaceVO.setStatus("up");
				audActiveInterfaceVO.setProtocolStatus("up");

			} else {
				if ((!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
						&& !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt(
							"*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINK-3-UPDOWN: Interface "
									+ audActiveInterfaceVO
											.getLocalInterfaceFullName()
									+ ", changed state to up");
				}
				if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
						"up")
						&& !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt(
							"*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ audActiveInterfaceVO
											.getLocalInterfaceFullName()
									+ ", changed state to down");
				}

				audActiveInterfaceVO.setStatus("up");
				audActiveInterfaceVO.setProtocolStatus("down");

			}
		}

	}
}
