/*
 * Applies parsed IPv6 configuration commands to the active device, changing its interface,
 * routing-process, static-route, host-table and access-list state in place. The constructor stores
 * the device and calls validate at once. validate reads the device's token array: a first token of
 * "no" selects the removal branch, which handles routers only, and anything else selects the
 * configuration branch for routers and PCs. Within each branch the sub-command at index 2 picks
 * the case, and many cases print errors or change mode and prompt through CLIDesign, including its
 * static mstrPrompt. Some cases run further commands through a CLI's execute. The
 * passive-interface helpers share the musdActiveRouter and astrDeviceCommand fields, and private
 * helpers build EUI-style addresses or find another router's interface reachable from a given one.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.AccessListUtility;
import sim.common.CommonConstants;
import sim.common.EigrpUtil;
import sim.common.OSPFUtil;
import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.Access_listVO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.EigrpNetworkTable;
import sim.vo.EigrpVO;
import sim.vo.IPV6AddressVO;
import sim.vo.IPV6Info;
import sim.vo.InterfaceVO;
import sim.vo.IpHelloIntervalEigrpTableVO;
import sim.vo.IpHoldTimeEigrpTableVO;
import sim.vo.Ipv6NetworkTable;
import sim.vo.Ipv6RipVo;
import sim.vo.Ipv6RouteVO;
import sim.vo.Ipv6TopologyTable;
import sim.vo.OspfNetworkVO;
import sim.vo.OspfVO;
import sim.vo.Pc;
import sim.vo.StaticRouteVO;
import sim.vo.Switch;

import utility.Ipv6Utils;

/**
 * Every method reads its input from the inherited mudActiveDevice rather than from parameters. The
 * only state of its own is the access-list helper and the two fields shared by the
 * passive-interface methods.
 */
public class Ipv6 extends AncestorCommand implements Serializable {

    /**
     * Exceptions caught in validate are logged at severe, and the command then either continues or
     * stops after a CLI message. Static-route and access-list changes are logged at info.
     */
    private static final Logger LOGGER = Logger
            .getLogger(Ipv6.class.getName());

    /**
     * Constructing the object executes the command: validate runs on the device's current tokens.
     * The device's command and query string must therefore be set before construction, and a
     * second instance built for the same device runs the command again.
     */
    public Ipv6 (Device audActiveDevice){
        mudActiveDevice = audActiveDevice;
        validate();
    }

    /**
     * Only the access-list branch of validate uses this helper. There, a null result from
     * getValidateACLName means the name is rejected, and a non-null result becomes the key of the
     * type map.
     */
    AccessListUtility accessListUtility = new AccessListUtility(mudActiveDevice);

    /**
     * Decodes the command by token position. Both forms keep the keyword ipv6 at index 1 and the
     * sub-command at index 2. Removal commands carry "no" at index 0, and positive commands carry
     * another token there, which validatePsvInterface tests against "-". The else-if chains depend
     * on their order: several conditions read command[3] or command[4] without a length check, so
     * earlier branches must take the shorter commands first. Branches return early only after
     * printing an error; otherwise control falls to the end with the device state already changed.
     */
    public void validate() {
        int i = 0;

        String[] command = mudActiveDevice.getCommand();
        CommandLevels commandLevels = null;
        // 'r' is the device-type code passed to ReadFromXmlDAO.getModeAndPrompt in every mode
        // lookup below, together with the router's query string and current mode.
        char mDeviceTp = 'r';
        ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();
        // Only the ipv6 host branch fills this list, with one to four addresses.
        ArrayList alIpv6Address = null;
        // These are the matched pattern tokens, not the user's text. Static-route removal compares
        // the last one with "<1-254>", and every stored StaticRouteVO keeps the whole array.
        String astrValidateComannd[] = mudActiveDevice.getMstrQueryString();
        sim.vo.Router activeRouter = null;
        Pc activePc = null;

        // Removal branch. Only routers are handled, so a "no ipv6 ..." command on a PC changes
        // nothing.
        if ("no".equalsIgnoreCase(command[0])) {
            if (mudActiveDevice instanceof sim.vo.Router) {
                activeRouter = (sim.vo.Router) mudActiveDevice;
                // no ipv6 unicast-routing tears down every IPv6 routing feature. OSPF processes
                // for IPv6 are stored under keys of the form N_ipv6, and each one is removed by
                // executing "no ipv6 router ospf N" as a CLI command. For example, key 10_ipv6
                // splits on "_" to give 10. The loop walks an array copy of the keys, so it does
                // not depend on anything those commands remove from the map.
                if ("unicast-routing".equalsIgnoreCase(command[2])) {

                    if (activeRouter.getMpdOspfMap() != null && !activeRouter.getMpdOspfMap().isEmpty()) {
                        Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
                        Object processKeys[] = apdOspfProcessKeys.toArray();
                        for (int i1 = 0; i1 < processKeys.length; i1++) {
                            if(processKeys[i1].toString().contains("_ipv6")){
                                mudActiveDevice.getCliDesign().execute("no ipv6 router ospf "+processKeys[i1].toString().split("_")[0], true);
                            }
                        }
                    }
                    // Once the processes are gone, the IPv6 router id is cleared and every
                    // per-interface OSPF command entry is removed; the entry keyed "ipv4" is the
                    // only one kept. ospfKeys is an array snapshot, so removing from the map
                    // inside the loop does not disturb the iteration. The method-level counter i
                    // is reused here.
                    activeRouter.setIpv6OspfMstrRouterId(null);
                    Set routerOspfKeys = activeRouter.getRouterOspfCommand().keySet();
                    Object[] ospfKeys = routerOspfKeys.toArray();
                    for (i = 0; i < ospfKeys.length; i++) {
                        if (!ospfKeys[i].toString().equals("ipv4")){
                            activeRouter.getRouterOspfCommand().remove(ospfKeys[i]);
                        }
                    }
                    // The RIP part matches no ipv6 router rip. The process name is cleared, and
                    // each interface in the RIP-enabled set loses its RIP flag and is marked with
                    // setBlRemoval(true) before the set is emptied. The cast requires
                    // getIpv6EnabledInterface to return a HashSet.
                    activeRouter.setIpv6UnicastRouting(false);
                    activeRouter.setIpv6RipProcess(null);
                    HashSet<InterfaceVO> set = (HashSet<InterfaceVO>) activeRouter.getIpv6EnabledInterface();
                    if (set != null) {
                        Iterator<InterfaceVO> itr = set.iterator();
                        while (itr.hasNext()) {
                            InterfaceVO infVo = itr.next();
                            infVo.setIpv6RipEnable(false);
                            infVo.setBlRemoval(true);
                        }
                        set.clear();
                    }

                    // The prompt is rebuilt from the hostname plus the current prompt. The early
                    // return keeps this command away from every other removal case.
                    CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(activeRouter.getHostname())).append(activeRouter.getPrompt()).toString();

                    return;
                }
                else if(command.length==5 && command[1].equals("ipv6") && command[3].equals("ospf")){
                    // no ipv6 router ospf N is matched by token count and position, so it is
                    // tested before the generic sub-command checks. When N_ipv6 is not a known
                    // process, nothing is printed and nothing changes.
                    ArrayList areaArrList = null;
                    Map areaMap = null;
                    ArrayList ausdActiveList = null;
                    OspfVO ausdOspfVO = null;
                    if(activeRouter.getMpdProcessRouterIdMap().containsKey(command[4]+"_ipv6") ){

                        String processId =  command[4]+"_ipv6";
                        OSPFUtil oSPFUtil= new OSPFUtil();

                        // The bare id, without the _ipv6 suffix, is recorded as the removed
                        // process before any interface is touched.
                        activeRouter.setMstrRemovedProcessId(command[4]);

                        if (activeRouter.getMpdProcessRouterIdMap().containsKey(processId)) {
                            // First pass: every physical interface bound to this process, and each
                            // of its sub-interfaces, goes through reconverseOspfNebrAreaConflict.
                            // Clearing the bindings waits for the second pass, so every reconverge
                            // call sees interfaces that still carry their process and area ids.
                            Iterator keys = activeRouter.getPorts().keySet().iterator();
                            InterfaceVO audutegoingInterfaceVo;
                            InterfaceVO subIntrfcVO2;
                            while (keys.hasNext()) {
                                audutegoingInterfaceVo = (InterfaceVO) activeRouter.getPorts(keys.next().toString());
                                if (audutegoingInterfaceVo.getMstrProcessId() != null && audutegoingInterfaceVo.getMstrProcessId().equals(processId)) {
                                    oSPFUtil.reconverseOspfNebrAreaConflict(audutegoingInterfaceVo, null, false, false, false, false, false, true);
                                    activeRouter.setMstrOspfIpv6ProcessId(null);
                                }
                                for (String key2 : audutegoingInterfaceVo.getSubInfMap().keySet()) {
                                    subIntrfcVO2 = (InterfaceVO) audutegoingInterfaceVo.getSubInfMap().get(key2);
                                    if (subIntrfcVO2.getMstrProcessId() != null && subIntrfcVO2.getMstrProcessId().equals(processId)) {
                                        oSPFUtil.reconverseOspfNebrAreaConflict(subIntrfcVO2, null, false, false, false, false, false, true);
                                        activeRouter.setMstrOspfIpv6ProcessId(null);
                                    }
                                }
                            }
                            // Second pass over the same ports: each matching interface and
                            // sub-interface is unbound by nulling its process id and its area id.
                            // Both passes also null the router's current IPv6 OSPF process id
                            // whenever they find a bound interface.
                            keys = activeRouter.getPorts().keySet().iterator();
                            while (keys.hasNext()) {
                                audutegoingInterfaceVo = (InterfaceVO) activeRouter.getPorts(keys.next().toString());
                                if (audutegoingInterfaceVo.getMstrProcessId() != null && audutegoingInterfaceVo.getMstrProcessId().equals(processId)) {
                                    activeRouter.setMstrOspfIpv6ProcessId(null);
                                    audutegoingInterfaceVo.setMstrProcessId(null);
                                    audutegoingInterfaceVo.setMstrAreaId(null);
                                }
                                for (String key2 : audutegoingInterfaceVo.getSubInfMap().keySet()) {
                                    subIntrfcVO2 = (InterfaceVO) audutegoingInterfaceVo.getSubInfMap().get(key2);
                                    if (subIntrfcVO2.getMstrProcessId() != null && subIntrfcVO2.getMstrProcessId().equals(processId)) {
                                        activeRouter.setMstrOspfIpv6ProcessId(null);
                                        subIntrfcVO2.setMstrProcessId(null);
                                        subIntrfcVO2.setMstrAreaId(null);
                                    }
                                }
                            }
                            // Every entry of the OSPF network map is removed here, whatever
                            // process it belongs to. The iterator's own remove is used, so the key
                            // set can shrink while it is walked.
                            Iterator<String> itr = activeRouter.getOspfNetworkMap().keySet().iterator();
                            while (itr.hasNext()) {
                                itr.next();
                                itr.remove();
                            }
                            // The process key disappears from the router-id, OSPF area and
                            // creation maps. When the router's current IPv6 process id equals the
                            // removed key, it ends as null, because of the later of the two set
                            // calls.
                            activeRouter.getMpdProcessRouterIdMap().remove(processId);
                            activeRouter.getMpdOspfMap().remove(processId);
                            if (activeRouter.getMstrOspfIpv6ProcessId() != null && activeRouter.getMstrOspfIpv6ProcessId().equals(processId)) {
                                activeRouter.setMstrOspfIpv6ProcessId(new String(""));
                                activeRouter.setMstrOspfIpv6ProcessId(null);
                            }
                            activeRouter.getMpdProcessCreationMap().remove(processId);
                            Set keys2 = activeRouter.getPorts().keySet();
                            keys2.toArray();
                            String interfaceIp = null;
                            return;
                        }
                    }
                }
                else if ("enable".equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {

                    // no ipv6 enable: the link-local is cleared only when IPv6 was enabled and the
                    // interface has no global addresses, so an interface that still has an address
                    // keeps its link-local. The per-interface OSPF command entry is set to null
                    // rather than removed, and code below treats a null list as no OSPF commands.
                    // The enable flag is cleared in every case.
                    InterfaceVO interfaceVo = activeRouter.getActiveInterface();
                    if(interfaceVo.getIpv6Info()!=null && interfaceVo.isIpv6Enable()){
                        ArrayList<IPV6AddressVO> ipv6AdressLst =interfaceVo.getIpv6Info().getIpv6AddressList();
                        if(ipv6AdressLst==null || ipv6AdressLst.size()==0){
                            interfaceVo.getIpv6Info().setLinkLocalAddress("");
                        }
                        activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(),null);
                    }
                    interfaceVo.setIpv6Enable(false);
                }
                else if ("address".equalsIgnoreCase(mudActiveDevice.getCommand()[2]) && mudActiveDevice.getCommand().length==3) {
                    // no ipv6 address with no argument has exactly three tokens and is checked
                    // before the next case, which reads command[3]. All addresses are cleared; the
                    // link-local and the OSPF entry are also dropped, but only when ipv6 enable is
                    // off. Nothing happens when the interface has no IPv6 info.
                    if(activeRouter.getActiveInterface().getIpv6Info()!=null ){
                        activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList().clear();
                        if(!activeRouter.getActiveInterface().isIpv6Enable()){
                            activeRouter.getActiveInterface().getIpv6Info().setLinkLocalAddress("");
                            activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(),null);
                        }
                    }
                }
                else if ("address".equalsIgnoreCase(mudActiveDevice.getCommand()[2]) && !command[3].equalsIgnoreCase("autoconfig")) {
                    // no ipv6 address X/len [eui-64]. Every removed entry is collected in
                    // removedIpv6List, which the PC loop at the end of this branch compares
                    // against.
                    String ipv6Address;
                    int ipv6Mask;
                    ArrayList removedIpv6List =new ArrayList();
                    if(command.length == 3){
                        activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList();
                        activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList().clear();
                        activeRouter.getActiveInterface().setBlRemoval(true);
                        activeRouter.getActiveInterface().setIpv6Info(null);
                    }
                    else if(command.length==5 && command[4].equals("eui-64")
                            && !mudActiveDevice.getCommand()[3].equalsIgnoreCase("autoconfig")){
                        // For eui-64 the stored address is the computed one, so removal rebuilds
                        // it the way the add branch does: split at "/", upper-case a to f, build
                        // the link-local from the MAC and run the same helper. For example,
                        // "2001:db8::/64 eui-64" gives address 2001:DB8:: and mask 64 before the
                        // interface id is added. A token without "/" raises
                        // ArrayIndexOutOfBoundsException here, and a non-numeric length raises
                        // NumberFormatException, both before the try block below.
                        String ipv6Address1 = command[3].split("/")[0];
                        int ipv6Mask1 = Integer.parseInt(command[3].split("/")[1]);
                        ipv6Address = ipv6Address1.replaceAll("a", "A");
                        ipv6Address = ipv6Address.replaceAll("b", "B");
                        ipv6Address = ipv6Address.replaceAll("c", "C");
                        ipv6Address = ipv6Address.replaceAll("d", "D");
                        ipv6Address = ipv6Address.replaceAll("e", "E");
                        ipv6Address = ipv6Address.replaceAll("f", "F");
                        ipv6Mask = ipv6Mask1;
                        InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
                        // Only prefixes starting with 2 or 3 are accepted; anything else prints
                        // the interface-specific error and stops. The test runs on the upper-cased
                        // text, so 2001:... passes and fd00::... fails.
                        if ( !(ipv6Address.startsWith("2")) && !(ipv6Address.startsWith("3")) ) {
                            activeRouter.getCliDesign().createPrompt(new StringBuilder("%").append(mudActiveInterface.getLocalInterfaceFullName()).append(": Error: ").append(ipv6Address).append("/").append(ipv6Mask).append(" is invalid").toString());
                            return;
                        }
                        //Calculate ip Address
                        String mudMacAddress = null;
                        // Interface keys beginning with 's' use the burned-in MAC of port f0/0,
                        // which must exist. Every other interface uses its own MAC.
                        if(activeRouter.getActiveInterface().getMStrKey().charAt(0) == 's'){
                            mudMacAddress = activeRouter.getPorts().get("f0/0").getMstrBurnedInMac();
                        }else{
                            mudMacAddress = activeRouter.getActiveInterface().getMstrMAC();
                        }
                        mudMacAddress= mudMacAddress.toUpperCase(Locale.ENGLISH);
                        // The link-local is built from a MAC with groups at positions 0-4, 5-9 and
                        // 10-14; the characters at positions 4 and 9 are skipped. For MAC
                        // 0001.4200.1234, substring(0,4) 0001 goes through getFlipbit, then 42 and
                        // FF, then FE and 00, then 1234, giving FE80::<flipped
                        // 0001>:42FF:FE00:1234. The same expression appears in the add and
                        // autoconfig branches, and they must stay identical for an eui-64 removal
                        // to find its entry.
                        String linkLocal = "FE80::"+ Validate.getFlipbit(mudMacAddress.substring(0, 4)) + ":" +mudMacAddress.substring(5,7)+"FF:"+"FE"+ mudMacAddress.substring(7,9) +":"+mudMacAddress.substring(10,14);
                        // The typed mask picks the helper. Below 64, ipv6AddForLessMask starts
                        // from the /64 subnet and adds a padding part; from 64 up,
                        // ipv6AddForGreaterMask uses the subnet at the typed mask. For example,
                        // /48 takes the first helper, while /64 and /80 take the second.
                        if(ipv6Mask<64){
                            ipv6Address = ipv6AddForLessMask(ipv6Address,ipv6Mask,linkLocal);
                        }else{
                            ipv6Address = ipv6AddForGreaterMask(ipv6Address,ipv6Mask,linkLocal);
                        }
                        ArrayList<IPV6AddressVO> ipv6List= activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList();

                        // Validation runs on the raw token, not on the upper-cased copy. A
                        // validator result of 2 is the only value accepted as a valid address,
                        // here and in every other branch.
                        if (command[3].split("/").length == 2) {
                            try {
                                if (Validate.isValidIPV6Address(command[3].split("/")[0]) == 2) {
                                    if (Validate.isValidIPV6Mask(command[3].split("/")[1])) {

                                        int nipV6VoPosition = -1;
                                        boolean bipV6VoFound = false;
                                        // Finds the first stored address that equals the computed
                                        // EUI address, ignoring case. The stored text is compared
                                        // as it is, without expanding it first.
                                        for (int i1 = 0; ipv6List != null && ipv6List.size() != 0
                                                && i1 < ipv6List.size(); i1++) {
                                            if (ipv6List.get(i1).getIpv6Address()
                                                    .equalsIgnoreCase(ipv6Address)) {
                                                nipV6VoPosition = i1;
                                                bipV6VoFound = true;
                                                break;
                                            }
                                        }
                                        // Only one entry is removed per command. It is remembered
                                        // in removedIpv6List, and the interface is flagged for
                                        // removal processing.
                                        if (bipV6VoFound) {
                                            removedIpv6List.add(ipv6List.get(nipV6VoPosition));
                                            ipv6List.remove(nipV6VoPosition);
                                            activeRouter.getActiveInterface().setBlRemoval(true);
                                        }
                                        // When the last address goes and ipv6 enable is off, the
                                        // link-local is cleared and the interface's OSPF command
                                        // entry is set to null, as no ipv6 enable does for an
                                        // interface without addresses.
                                        if (ipv6List.size() == 0
                                                && !activeRouter.getActiveInterface()
                                                        .isIpv6Enable()) {
                                            activeRouter.getActiveInterface().getIpv6Info().setLinkLocalAddress("");
                                            activeRouter.getRouterOspfCommand().put(
                                                    activeRouter.getActiveInterface().getMStrKey(),
                                                    null);
                                        }
                                    } else {
                                        activeRouter.getCliDesign()
                                                .createPrompt("% Invalid Mask");
                                    }
                                } else {
                                    activeRouter.getCliDesign()
                                            .createPrompt("% Invalid ipv6Address");
                                }
                            } catch (Exception e) {
                                // Any exception inside the validation block, including a bad mask
                                // number, is logged and reported as "% Invalid Mask", with
                                // setLog(false) called on the CLI.
                                LOGGER.severe(e+ e.getMessage());
                                activeRouter.getCliDesign().setLog(false);
                                activeRouter.getCliDesign().createPrompt("% Invalid Mask");
                            }
                        } else {
                            // A token that does not split at "/" into exactly two parts is
                            // reported as "% Command Incomplete".
                            activeRouter.getCliDesign().setLog(false);
                            activeRouter.getCliDesign().createPrompt("% Command Incomplete");
                        }
                    }
                    else if(!mudActiveDevice.getCommand()[3].equalsIgnoreCase("autoconfig")){
                        // Plain removal of X/len from the active interface, which is expected to
                        // carry IPv6 info with an address list.
                        ArrayList<IPV6AddressVO> ipv6List= activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList();
                        IPV6AddressVO ipv6AddressVo =null;
                        String stripV6AddressMask = command[3];
                        String[] stripV6AddressMaskArr = stripV6AddressMask.trim().split("/");
                        if (stripV6AddressMaskArr.length == 2) {
                            try {
                                // Both the address and the mask must validate. When either check
                                // fails, nothing is printed and nothing is removed.
                                if (Validate.isValidIPV6Address(stripV6AddressMaskArr[0]) == 2
                                        && Validate.isValidIPV6Mask(stripV6AddressMaskArr[1])) {
                                    int nipV6VoPosition = -1;
                                    boolean bipV6VoFound = false;
                                    for (int i1 = 0; ipv6List != null && ipv6List.size() != 0
                                            && i1 < ipv6List.size(); i1++) {

                                        ipv6AddressVo = ipv6List.get(i1);
                                        // Both sides pass through Validate.getCompleteIPV6Address
                                        // before the case-insensitive compare, and the mask is not
                                        // compared. So removing 2001:DB8::1/64 also removes a
                                        // stored 2001:DB8::1/48.
                                        if (Validate.getCompleteIPV6Address(ipv6AddressVo.getIpv6Address())
                                                .equalsIgnoreCase(
                                                        Validate.getCompleteIPV6Address(stripV6AddressMaskArr[0]))) {
                                            nipV6VoPosition = i1;
                                            bipV6VoFound = true;
                                            break;
                                        }
                                    }
                                    if (bipV6VoFound) {
                                        removedIpv6List.add(ipv6List.get(nipV6VoPosition));
                                        ipv6List.remove(nipV6VoPosition);
                                        activeRouter.getActiveInterface().setBlRemoval(true);
                                    }
                                    if (ipv6List.size() == 0
                                            && !activeRouter.getActiveInterface().isIpv6Enable()) {
                                        activeRouter.getActiveInterface().getIpv6Info().setLinkLocalAddress("");
                                        activeRouter.getRouterOspfCommand().put(
                                                activeRouter.getActiveInterface().getMStrKey(),
                                                null);
                                    }
                                }
                            } catch (Exception e) {
                                LOGGER.severe(e+ e.getMessage());
                                activeRouter.getCliDesign().setLog(false);
                                activeRouter.getCliDesign().createPrompt("% Invalid Mask");
                            }
                        } else {
                            activeRouter.getCliDesign().setLog(false);
                            activeRouter.getCliDesign().createPrompt("% Command Incomplete");
                        }
                    }
                    // drop the autoconfigured addresses of connected PCs that came from the removed prefixes
                    activeRouter.getActiveInterface().getParentDevice();
                    // Runs for every address-removal form, even when nothing was removed, in which
                    // case no PC address matches. For each PC the router reaches whose port 00 has
                    // IPv6 info, the code collects the indices of autoconfigured addresses whose
                    // subnet and mask both equal those of a removed address. For example, a
                    // removed 2001:DB8:1::1/64 and a PC autoconfig address
                    // 2001:DB8:1:0:201:42FF:FE00:1234/64 share the /64 subnet and the mask, so
                    // that index is collected.
                    Pc pclst[] = Device.getPcs();
                    List lst = null;
                    for(int i1=0;i1<pclst.length;i1++){
                        Pc temp = pclst[i1];
                        if(Validate.checkRouterConnectivity(activeRouter,temp) && temp.getPorts("00").getIpv6Info()!=null){
                            ArrayList ipv6AddressLst= temp.getPorts("00").getIpv6Info().getIpv6AddressList();
                            lst = new ArrayList();
                            for(int j=0;j<ipv6AddressLst.size();j++){
                                if(((IPV6AddressVO)ipv6AddressLst.get(j)).isAutoconfigIp()){
                                    String actualPrefix = Validate.getIpv6Subnet(Validate
                                            .getCompleteIPV6Address(((IPV6AddressVO)ipv6AddressLst.get(j)).getIpv6Address()),
                                            ((IPV6AddressVO)ipv6AddressLst.get(j)).getIpv6Mask());
                                    int actualMask = ((IPV6AddressVO)ipv6AddressLst.get(j)).getIpv6Mask();
                                    for(int k=0;k<removedIpv6List.size();k++){
                                        IPV6AddressVO ipvo = (IPV6AddressVO)removedIpv6List.get(k);
                                        String prefix = Validate.getIpv6Subnet(Validate
                                                .getCompleteIPV6Address(ipvo.getIpv6Address()),
                                                ipvo.getIpv6Mask());

                                        if(prefix.equalsIgnoreCase(actualPrefix) && actualMask==ipvo.getIpv6Mask()){
                                            lst.add(j);
                                        }
                                    }
                                }
                            }
                            // temp2 is an int, so ArrayList.remove(int) removes by position rather
                            // than by value.
                            for(int j=0;j<lst.size();j++){
                                int temp2 = (Integer)lst.get(j);
                                ipv6AddressLst.remove(temp2);
                            }
                            ArrayList<IPV6AddressVO> t = new ArrayList<IPV6AddressVO>();
                            t.addAll(ipv6AddressLst);
                            // The same list object is set back on the IPv6 info of the PC's port
                            // 00.
                            temp.getPorts("00").getIpv6Info().setIpv6AddressList(ipv6AddressLst);
                        }
                    }
                }
                else if((command.length != 5 || "rip".equalsIgnoreCase(command[3])) && "router".equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {
                    // no ipv6 router ... for RIP. The condition lets in four-token forms and any
                    // rip form, while no ipv6 router eigrp N (five tokens, eigrp at index 3) skips
                    // to its own branch further down; the five-token ospf form was taken earlier.
                    // The process name is cleared, and each RIP interface is unflagged and marked
                    // for removal, as in the unicast-routing case.
                    activeRouter.setIpv6RipProcess(null);
                    HashSet<InterfaceVO> set = (HashSet<InterfaceVO>) activeRouter.getIpv6EnabledInterface();
                    if (set != null) {
                        Iterator<InterfaceVO> itr = set.iterator();
                        while (itr.hasNext()) {
                            InterfaceVO infVo = itr.next();
                            infVo.setIpv6RipEnable(false);
                            infVo.setBlRemoval(true);
                        }
                        set.clear();
                    }
                }
                else if(command[2].equalsIgnoreCase("rip")){
                    // no ipv6 rip NAME on an interface detaches only the active interface: its RIP
                    // flag is cleared and it leaves the RIP-enabled set, while the router's
                    // process stays.
                    activeRouter.getActiveInterface().setIpv6RipEnable(false);
                    activeRouter.getActiveInterface().setBlRemoval(true);
                    HashSet<InterfaceVO> set = (HashSet<InterfaceVO>) activeRouter.getIpv6EnabledInterface();
                    if (set != null) {
                        set.remove(activeRouter.getActiveInterface());
                    }
                }
                else if("ospf".equalsIgnoreCase(mudActiveDevice.getCommand()[2])&&mudActiveDevice.getCommand()[3].equalsIgnoreCase("priority"))
                {
                    // no ipv6 ospf priority restores the interface priority to the string "1".
                    // Unlike the positive command, no DR/BDR election is triggered here.
                    activeRouter.getActiveInterface().setOspfnetwrkpriority("1");
                }
                else if(command[3].equalsIgnoreCase("autoconfig")){
                    // no ipv6 address autoconfig is reached because the earlier address branches
                    // exclude the autoconfig token. Only autoconfigured entries are removed,
                    // through the iterator so the list can shrink while it is walked, and the
                    // interface's autoconfig flag is then cleared.
                    if(activeRouter.getActiveInterface().getIpv6Info()!=null){
                        if(activeRouter.getActiveInterface().isIpv6Enable() || activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList().size() >=1){
                            Iterator<IPV6AddressVO> lst =activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList().iterator();
                            while(lst.hasNext()){
                                IPV6AddressVO address = lst.next();
                                if(address.isAutoconfigIp()){
                                    lst.remove();
                                }
                            }
                            activeRouter.getActiveInterface().getIpv6Info().setAutoconfigIp(false);

                            // If nothing is left and ipv6 enable is off, the whole IPv6 info
                            // object is dropped. An interface that had neither enable nor
                            // addresses loses it at once in the else below.
                            if(activeRouter.getActiveInterface().getIpv6Info().getIpv6AddressList().isEmpty() && !activeRouter.getActiveInterface().isIpv6Enable()){
                                activeRouter.getActiveInterface().setIpv6Info(null);
                            }
                        }
                        else{
                            activeRouter.getActiveInterface().setIpv6Info(null);
                        }
                    }
                }
                else if(command.length==4 && command[2].equalsIgnoreCase("access-list")){
                    // no ipv6 access-list NAME removes the named rule list and its type entry,
                    // looking both up with the typed name. A name that is not present prints "%
                    // Access list not found".
                    if(command[1].equalsIgnoreCase("ipv6")){
                        if(activeRouter.getApdAccessList()!=null && activeRouter.getApdAccessList().containsKey(command[3])){
                            activeRouter.getApdAccessList().remove(command[3]);
                            if(activeRouter.getApdAccessListKeys() != null && activeRouter.getApdAccessListKeys().containsKey(command[3])){
                                activeRouter.getApdAccessListKeys().remove(command[3]);
                            }
                            LOGGER.info("Removed the Access List with key = " + command[3]);
                        }else{
                            activeRouter.getCliDesign().createPrompt("% Access list not found");
                        }
                    }
                }
                else if ("ospf".equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {
                    // no ipv6 ospf N area A on an interface. The area list of process N_ipv6 is
                    // read without a null check, so the process must exist. The network id comes
                    // from the last address in the interface list, because the loop overwrites it
                    // on each pass. With no addresses, the link-local and a mask of 16 are used
                    // instead.
                    if ( mudActiveDevice.getCommand().length >= 5 && mudActiveDevice.getCommand()[4].equalsIgnoreCase("area") ){
                        InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
                        OspfVO musdOspfVO = null;
                        String processId=command[3]+"_ipv6";
                        ArrayList ospfAreaArrList = (ArrayList) activeRouter.getMpdOspfMap().get(processId);
                        int areListSize = ospfAreaArrList.size();
                        Map ospfAreaMap = null;
                        boolean isExist = false;
                        ArrayList<IPV6AddressVO> intfAddrs = new ArrayList<IPV6AddressVO>();
                        if (areListSize != 0) {
                            if(mudActiveInterface.getIpv6Info()!= null) {
                                intfAddrs = mudActiveInterface.getIpv6Info().getIpv6AddressList();
                            }
                            Iterator<IPV6AddressVO> intfItr = intfAddrs.iterator();
                            String networkId = null ,ipv6Address ="";
                            int ipv6Mask =0;
                            while(intfItr.hasNext()){
                                IPV6AddressVO intfAddr = intfItr.next();
                                networkId=Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
                                ipv6Address=intfAddr.getIpv6Address();
                                ipv6Mask =intfAddr.getIpv6Mask();
                            }
                            if(ipv6Address.equals("")){
                                ipv6Address =mudActiveInterface.getIpv6Info().getLinkLocalAddress();
                            }
                            if(ipv6Mask==0){
                                ipv6Mask=16;
                            }
                            networkId= Validate.getIpv6Subnet(ipv6Address, ipv6Mask);
                            // For each area map of the process, the interface's stored OSPF
                            // commands are scanned, and token 5 of a stored command is its area.
                            // For example, a stored "t0 ipv6 ospf 1 area 0 " splits on spaces into
                            // t0, ipv6, ospf, 1, area, 0, so index 5 is "0" and matches command[5]
                            // when area 0 is being removed.
                            for (int i1 = 0; i1 < areListSize; i1++) {
                                ospfAreaMap = (HashMap) ospfAreaArrList.get(i1);
                                ArrayList<String> routerOspfcommands= (ArrayList) activeRouter.getRouterOspfCommand().get(mudActiveInterface.getMStrKey());
                                if(routerOspfcommands!=null){
                                    Iterator<String> ospfCommandsIt = routerOspfcommands.iterator();
                                    while(ospfCommandsIt.hasNext()){
                                        String routerOspfcommand = ospfCommandsIt.next();
                                        if (command[5].equals(routerOspfcommand.split(" ")[5])){
                                            musdOspfVO = (OspfVO) ospfAreaMap.get(command[5]);
                                            // The network set for the process must exist. Matching
                                            // OspfNetworkVO entries, those with the same area and
                                            // the same interface key, are collected first and then
                                            // removed with removeAll, so the set is never changed
                                            // while it is being iterated.
                                            Set<OspfNetworkVO> networkList = (Set<OspfNetworkVO>)activeRouter.getOspfNetworkMap().get(processId);
                                            ArrayList<OspfNetworkVO> ospfNetworkList = new ArrayList<OspfNetworkVO>();
                                            for(OspfNetworkVO ospfNetworkVO : networkList){
                                                if(ospfNetworkVO.getNetAreaId().equals(command[5])
                                                        && ospfNetworkVO.getInterfaceKey().equalsIgnoreCase(mudActiveInterface.getMStrKey())){
                                                    ospfNetworkList.add(ospfNetworkVO);
                                                }
                                            }
                                            networkList.removeAll(ospfNetworkList);
                                            activeRouter.getRouterOspfCommand().put(mudActiveInterface.getMStrKey(),null);
                                            if(musdOspfVO!= null){
                                                // The network-table key joins subnet, mask and
                                                // interface key as networkId*mask*#key; for example,
                                                // subnet text S, mask 64 and interface f0/0 give
                                                // S*64*#f0/0. The entry is removed only when the
                                                // area map holds an OspfVO for this area.
                                                String check = (String) musdOspfVO.getMpdOspfNetworkTable().remove(networkId + "*" + ipv6Mask+"*#"+mudActiveInterface.getMStrKey());
                                                mudActiveInterface.setMstrAreaId(null);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This is a separate if, not part of the area chain, so after the area block
                    // token 3 is tested for hello-interval, cost or dead-interval. Restoring the
                    // hello interval to 10 also resets the dead interval to 40 and clears the
                    // manual flag; nothing changes when the hello interval is already 10.
                    if(mudActiveDevice.getCommand()[3].equalsIgnoreCase("hello-interval")){
                        InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
                        if(mudActiveInterface.getMnIpv6OspfHelloInterval()!=10){
                            mudActiveInterface.setIpv6OspfHelloIntervalFlag(false);
                            mudActiveInterface.setMnIpv6OspfHelloInterval(10);
                            mudActiveInterface.setMnIpv6OspfDeadInterval(40);
                        }
                    }
                    else if(mudActiveDevice.getCommand()[3].equalsIgnoreCase("cost")){
                        // no ipv6 ospf cost recomputes the default cost as reference bandwidth ×
                        // 1000 / interface bandwidth, using integer division and a floor of 1.
                        // Fast Ethernet interfaces and their sub-interfaces divide by the fast
                        // bandwidth field, serial ones by the serial field, and anything else by
                        // the fast field. For example, reference 100 with serial bandwidth 1544
                        // gives 100000 / 1544 = 64. Reference 100 with bandwidth 1000000 gives 0,
                        // which is raised to 1.
                        int faCost=0;
                        InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
                        String mstrInterfaceCost="0";

                        if(mudActiveInterface.getType()=='f' ||
                                (mudActiveInterface.getParentInterfaceVO()!=null
                                    && mudActiveInterface.getParentInterfaceVO().getType()=='f')){
                            faCost= ((Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()))*1000)/Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());
                            mstrInterfaceCost=String.valueOf(Math.max(1, Math.round(Math.floor(faCost))));
                        }
                        else if(mudActiveInterface.getType()=='s' ||
                                (mudActiveInterface.getParentInterfaceVO()!=null
                                    && mudActiveInterface.getParentInterfaceVO().getType()=='s')){
                            faCost= ((Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()))*1000)/Integer.parseInt(mudActiveInterface.getMstrBandwidth_sinter());
                            mstrInterfaceCost=String.valueOf(Math.max(1, Math.round(Math.floor(faCost))));
                        }
                        else{
                            faCost= ((Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()))*1000)/Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());
                            mstrInterfaceCost=String.valueOf(Math.max(1, Math.round(Math.floor(faCost))));
                        }

                        // Flags change only when the default differs from the current cost text
                        // after trimming, so removing a cost that already equals the default
                        // changes nothing. When it differs and the interface carries the
                        // preconfigured marker, that marker moves to the OSPF-cost preconfig flag;
                        // otherwise the old value is kept as the previous cost.
                        String currentInterfaceCost = mudActiveInterface.getMstrInterfaceCostForIpv6();
                        if(!mstrInterfaceCost.equals(currentInterfaceCost.trim())){
                            mudActiveInterface.setIpv6CostChange(true);
                            mudActiveInterface.setManualCostChangeForIpv6(true);
                            mudActiveInterface.setMstrInterfaceCostForIpv6(mstrInterfaceCost);
                            mudActiveInterface.setOspfCostForIpv6(true);

                            if(mudActiveInterface.isInterfaceOspfCostPreconfigForIpv6()){
                                mudActiveInterface.setOspfCostPreconfigForIpv6(true);
                                mudActiveInterface.setInterfaceOspfCostPreconfigForIpv6(false);
                            }
                            else if(!currentInterfaceCost.equals(mudActiveInterface.getMstrInterfaceCostForIpv6())){
                                mudActiveInterface.setOspfCostPreconfigForIpv6(false);
                                mudActiveInterface.setPreviousOspfInterfaceCostForIpv6(currentInterfaceCost);
                            }
                        }
                    }
                    else if("ospf".equalsIgnoreCase(mudActiveDevice.getCommand()[2]) && mudActiveDevice.getCommand()[3].equalsIgnoreCase("dead-interval")){
                        // no ipv6 ospf dead-interval restores 40 and clears the manual
                        // dead-interval flag, but only when the value differs. The hello interval
                        // is left alone.
                        InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
                        if(mudActiveInterface.getMnIpv6OspfDeadInterval()!=40){
                            mudActiveInterface.setMnIpv6OspfDeadInterval(40);
                            mudActiveInterface.setIpv6OspfDeadIntervalFlag(false);
                        }
                    }
                }
                else if(command.length>=4 && command[2].equalsIgnoreCase("route")){
                    // no ipv6 route PREFIX/len ...: the match key joins the tokens from index 3
                    // on, which gives the add branch's key for a five-token address route. When
                    // the last pattern token is <1-254>, the trailing distance is left out. For
                    // example, "no ipv6 route 2001:DB8::/64 2001:DB8:1::1 5" has six tokens; with
                    // <1-254> last, the key is 2001:DB8::/642001:DB8:1::1. A prefix token without
                    // "/" throws before any of this.
                    HashMap hmsrt = activeRouter.getIpv6StaticRouteTable();
                    String ipv6Address,ipv6Mask1;
                    int ipv6Mask;
                    ipv6Address = command[3].split("/")[0];
                    ipv6Mask1 = command[3].split("/")[1];
                    ipv6Mask = Integer.parseInt(ipv6Mask1);
                    ipv6Address = ipv6Address.replaceAll("a", "A");
                    ipv6Address = ipv6Address.replaceAll("b", "B");
                    ipv6Address = ipv6Address.replaceAll("c", "C");
                    ipv6Address = ipv6Address.replaceAll("d", "D");
                    ipv6Address = ipv6Address.replaceAll("e", "E");
                    ipv6Address = ipv6Address.replaceAll("f", "F");
                    StringBuffer key = new StringBuffer();
                    int commandLen = command.length;
                    if(astrValidateComannd[commandLen-1].equals("<1-254>")){
                        commandLen = commandLen-1;
                    }
                    for(int i1=3;i1<=commandLen-1;i1++){
                        key.append(command[i1]);
                    }
                    // netId is the routing-table key for the prefix, built by
                    // show.Ipv6.getSubnetId from the subnet. newKey is the bare subnet text, which
                    // is also searched for inside the static-route keys.
                    String netId = sim.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(
                            Validate.getCompleteIPV6Address(ipv6Address), ipv6Mask), null);
                    String newKey =Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), ipv6Mask);
                    Iterator<String> iter =  hmsrt.keySet().iterator();
                    boolean keyFound = false;
                    // Every static-route key that contains either the subnet text or the joined
                    // key is removed, so one command can delete several routes. String.contains
                    // accepts the StringBuffer key as a CharSequence.
                    while(iter.hasNext()){
                        String staticRouteKey =  "";
                        staticRouteKey = iter.next();
                        if((staticRouteKey).contains(newKey) || (staticRouteKey).contains(key)){
                            iter.remove();
                            keyFound = true;
                        }
                    }

                    // The routing table changes only when a static entry was removed: the whole
                    // entry for netId is dropped when any of its routes came from algorithm "S".
                    // The map is locked while it is read and changed. Any exception, such as a
                    // missing entry for netId, is only logged.
                    if(keyFound){
                        try {
                            HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = activeRouter.getIpv6RoutingTable();
                            synchronized (udRouteMap) {
                                ArrayList<Ipv6RouteVO> udRoutes= null;
                                udRoutes = udRouteMap.get(netId);
                                for(Ipv6RouteVO udRoute : udRoutes){
                                    if (udRoute != null && udRoute != null && "S".equals(udRoute.getMstrAlgoUsed())) {
                                        udRouteMap.remove(netId);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LOGGER.severe("An Error occurred while removing static route" +e+ e.getMessage());
                        }
                    }
                    else{
                        activeRouter.getCliDesign().createPrompt("%No matching route to delete");
                    }
                }
                else if(command.length==5 && command[1].equals("ipv6") &&command[2].equals("split-horizon")){
                    // no ipv6 eigrp split-horizon N applies only when the interface's EIGRP id
                    // equals N. Split horizon is then switched off, and commandSplitEntered
                    // records that the command was given. Without unicast routing an error is
                    // printed.
                    if(activeRouter.isIpv6UnicastRouting()){
                        if(activeRouter.getActiveInterface().getMstrIpv6EigrpId().equals(command[4])){

                            activeRouter.getActiveInterface().setSplithorizon(false);
                            activeRouter.getActiveInterface().commandSplitEntered = true;
                            try {
                                commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
                                        activeRouter.getMstrQueryString(),
                                        mudActiveDevice.getMode(), mDeviceTp);
                            } catch (ClassNotFoundException e) {
                                LOGGER.severe(e+ e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }
                    else{
                        activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
                    }
                }
                else if(command.length==5 && command[1].equals("ipv6") &&command[3].equals("eigrp") && command[2].equals("router") ){
                    // no ipv6 router eigrp N acts only when N is the router's single IPv6 AS;
                    // other values are ignored without a message. The AS is reset to the empty
                    // string, which the positive branch reads as no instance configured.
                    if(activeRouter.isIpv6UnicastRouting()){
                        if(activeRouter.getMstrIpv6AutonomousNumber().equals(command[4])){
                            try {
                                commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
                                        activeRouter.getMstrQueryString(),
                                        mudActiveDevice.getMode(), mDeviceTp);
                            } catch (ClassNotFoundException e) {
                                LOGGER.severe(e+ e.getMessage());
                                e.printStackTrace();
                            }
                            activeRouter.setMstrIpv6AutonomousNumber("");
                            HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingTableMap = activeRouter
                                    .getIpv6RoutingTable();
                            ArrayList<Ipv6RouteVO> routeList = null;
                            Iterator<String> iterat = null;
                            /*
                             * Remove every network that has an EIGRP route
                             * learned through an interface
                             */
                            iterat = udRoutingTableMap.keySet().iterator();
                            // Drops every routing-table network that has at least one "D" route
                            // with a via interface. continue outer moves to the next key right
                            // after iterat.remove(), so no key is removed twice and the route list
                            // of a removed key is not walked further.
                            outer: while (iterat.hasNext()) {
                                String strClassfulNetId = iterat.next();
                                /* Get route list for this network */
                                routeList = udRoutingTableMap.get(strClassfulNetId);
                                if (routeList != null) {
                                    for (Ipv6RouteVO udRoute : routeList) {
                                        if (udRoute.getMstrAlgoUsed().equalsIgnoreCase("D")) {
                                            InterfaceVO udVia = udRoute.getMudVia();
                                            if (udVia != null) {
                                                iterat.remove();
                                                continue outer;
                                            }
                                        }
                                    }
                                }
                            }

                            // Process state is removed last. The EIGRP entry and the router-id
                            // entry are removed by the bare AS number, unlike the N_ipv6 keys used
                            // for OSPF. Every physical port then loses its EIGRP id and its hello
                            // and hold maps; sub-interfaces are not visited.
                            activeRouter.getMapIpv6Eigrp().remove(command[4]);

                            activeRouter.getMpdProcessRouterIdMap().remove(command[4]);
                            Set keys = activeRouter.getPorts().keySet();
                            Object ospfKeys[] = keys.toArray();
                            for (int i1 = 0; i1 < ospfKeys.length; i1++) {
                                InterfaceVO audInterfaceVo = (InterfaceVO) activeRouter.getPorts(ospfKeys[i1].toString());
                                audInterfaceVo.setMstrIpv6EigrpId("");
                                audInterfaceVo.getIpv6HelloIntervalmap().clear();
                                audInterfaceVo.getIpv6HoldTimemap().clear();
                            }
                            activeRouter.setMstrEigrpRouterId(null);
                        }
                    }
                    else{
                        activeRouter.getCliDesign().createPrompt("% IPv6 routing not enabled");
                    }
                }
                else if(command.length==4 && command[1].equals("ipv6") &&command[2].equals("eigrp")){
                    // no ipv6 eigrp N on an interface: when the interface runs N, its id is
                    // cleared and it is removed from that instance's neighbour and topology
                    // tables, if the instance exists. Both tables are keyed by the interface
                    // object.
                    if(activeRouter.isIpv6UnicastRouting()){
                        if(activeRouter.getActiveInterface().getMstrIpv6EigrpId().equals(command[3])){
                            try {
                                commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
                                        activeRouter.getMstrQueryString(),
                                        mudActiveDevice.getMode(), mDeviceTp);
                            } catch (ClassNotFoundException e) {
                                LOGGER.severe(e+ e.getMessage());
                                e.printStackTrace();
                            }
                            activeRouter.getActiveInterface().setMstrIpv6EigrpId("");
                            EigrpVO eigrpVo = (EigrpVO) activeRouter.getMapIpv6Eigrp()
                                    .get(command[3]);
                            if(activeRouter.getMapIpv6Eigrp().get(command[3])!= null){
                                ((EigrpVO) activeRouter.getMapIpv6Eigrp().get(command[3])).getIpv6NeighbourTable().remove(activeRouter.getActiveInterface());
                                ((EigrpVO) activeRouter.getMapIpv6Eigrp().get(command[3])).getIpv6TopologyTable().remove(activeRouter.getActiveInterface());
                            }
                        }
                    }
                    else{
                        activeRouter.getCliDesign().createPrompt("% IPv6 routing not enabled");
                    }
                }
                else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("hello-interval") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("eigrp")){
                    // no ipv6 hello-interval eigrp N removes the per-AS timer entry. When there is
                    // no entry, the method returns without a message.
                    HashMap<String, IpHelloIntervalEigrpTableVO> hellointervalmap= activeRouter.getActiveInterface().getIpv6HelloIntervalmap();
                    IpHelloIntervalEigrpTableVO mudIpHelloInterval = null;
                    if(hellointervalmap.get(command[4])==null){
                        return;
                    }
                    else{
                        hellointervalmap.remove(command[4]);
                    }
                }
                else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("hold-time") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("eigrp")){
                    // Same handling as the hello-interval removal, applied to the hold-time map.
                    HashMap<String, IpHoldTimeEigrpTableVO> IpHoldTimemap = activeRouter.getActiveInterface().getIpv6HoldTimemap();
                    IpHoldTimeEigrpTableVO ipHoldTime = null;

                    if(IpHoldTimemap.get(command[4])==null){
                        return;
                    }
                    else{
                        IpHoldTimemap.remove(command[4]);
                    }
                }
            }
        }
        else {
            // Configuration branch. For routers the active interface is fetched once here and used
            // by the interface-level cases below.
            if (mudActiveDevice instanceof sim.vo.Router) {
                activeRouter = (sim.vo.Router) mudActiveDevice;
                InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
                // ipv6 unicast-routing only sets the flag; the routing-process branches below
                // refuse to start without it.
                if ("unicast-routing".equalsIgnoreCase(command[2])) {
                    activeRouter.setIpv6UnicastRouting(true);
                }
                else if(command.length==5 && command[1].equals("ipv6") && command[3].equals("ospf")){
                    // ipv6 router ospf N requires unicast routing. The next mode and prompt come
                    // from getModeAndPrompt, using the current query string and mode, and the
                    // static CLIDesign.mstrPrompt is rebuilt from the hostname and the new prompt.
                    if(activeRouter.isIpv6UnicastRouting()){
                        OSPFUtil ospfUtil = new OSPFUtil();
                        try {
                            commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
                                    activeRouter.getMstrQueryString(),
                                    mudActiveDevice.getMode(), mDeviceTp);
                        } catch (ClassNotFoundException e) {
                            LOGGER.severe(e+ e.getMessage());
                            e.printStackTrace();
                        }
                        activeRouter.setMode(commandLevels.getMstrModeTo());
                        activeRouter.setPrompt(commandLevels.getMstrPromptTo());
                        activeRouter.getCliDesign();
                        CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(activeRouter.getHostname())).append(commandLevels.getMstrPromptTo()).toString();
                        ospfUtil.algoForSelectIpv6RouterId(activeRouter, command[4]+"_ipv6");
                        // The process key N_ipv6 is stored in the static
                        // CommonConstants.ipv6RouterOspfProcess, so the value is shared by every
                        // router. The router-id entry is seeded with an empty string only when it
                        // is absent, so re-entering an existing process keeps its id.
                        CommonConstants.ipv6RouterOspfProcess = command[4]+"_ipv6";
                        if (activeRouter.getIpv6OspfMstrRouterId().get(command[4]+"_ipv6") == null) {
                            activeRouter.getIpv6OspfMstrRouterId().put(command[4]+"_ipv6", "");
                        }
                    }
                    else{
                        activeRouter.getCliDesign().createPrompt("%OSPFv3: IPv6 routing not enabled");
                    }
                }
                else if(command.length==5 && command[1].equals("ipv6") && command[2].equals("router")&&command[3].equals("eigrp")){
                    if(activeRouter.isIpv6UnicastRouting()){
                        // Each router has at most one IPv6 EIGRP instance, so a non-empty AS that
                        // differs from N is refused. For a new or the same AS, the router id is
                        // selected, an EigrpVO is created only if absent, the mode changes and N
                        // is recorded. For example, with AS 10 configured, ipv6 router eigrp 20
                        // prints the message, while ipv6 router eigrp 10 just re-enters the mode.
                        if(!activeRouter.getMstrIpv6AutonomousNumber().equals("") && !activeRouter.getMstrIpv6AutonomousNumber().equals(command[4])){
                            activeRouter.getCliDesign().createPrompt("%Simulator supports only a single EIGRP instance");
                        }
                        else{
                            EigrpUtil eigrpUtil = new EigrpUtil();
                            eigrpUtil.algoForSelectIpv6RouterId(activeRouter, command[4]);
                            if (!activeRouter.getMapIpv6Eigrp().containsKey(command[4])) {
                                activeRouter.getMapIpv6Eigrp().put(command[4], new EigrpVO());
                            }
                            try {
                                commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
                                        activeRouter.getMstrQueryString(),
                                        mudActiveDevice.getMode(), mDeviceTp);
                            } catch (ClassNotFoundException e) {
                                LOGGER.severe(e+ e.getMessage());
                                e.printStackTrace();
                            }
                            activeRouter.setMstrIpv6AutonomousNumber(command[4]);
                            activeRouter.setMode(commandLevels.getMstrModeTo());
                            activeRouter.setPrompt(commandLevels.getMstrPromptTo());
                            activeRouter.getCliDesign();
                            CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(activeRouter.getHostname())).append(commandLevels.getMstrPromptTo()).toString();
                        }
                    }
                    else{
                        activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
                    }
                }
                else if(command.length==4 && command[1].equals("ipv6") && command[2].equals("eigrp")){
                    // ipv6 eigrp N on an interface selects a router id for N and binds the
                    // interface to N.
                    if(activeRouter.isIpv6UnicastRouting()){
                        EigrpUtil eigrpUtil = new EigrpUtil();
                        EigrpVO eigrpVo = new EigrpVO();
                        eigrpUtil.algoForSelectIpv6RouterId(activeRouter, command[3]);
                        activeRouter.getActiveInterface().setMstrIpv6EigrpId(command[3]);
                    }
                    else{
                        activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
                    }
                }
                else if(command.length==5 && command[1].equals("ipv6") && command[2].equals("split-horizon")){
                    // Positive split-horizon mirrors the removal: it applies only when the
                    // interface runs AS N, and it also sets commandSplitEntered.
                    if(activeRouter.isIpv6UnicastRouting()){

                        if(activeRouter.getActiveInterface().getMstrIpv6EigrpId().equals(command[4])){
                            activeRouter.getActiveInterface().setSplithorizon(true);
                            activeRouter.getActiveInterface().commandSplitEntered = true;
                            try {
                                commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
                                        activeRouter.getMstrQueryString(),
                                        mudActiveDevice.getMode(), mDeviceTp);
                            } catch (ClassNotFoundException e) {
                                LOGGER.severe(e+ e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }
                    else{
                        activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
                    }
                }
                else if ("router".equalsIgnoreCase(command[2])) {
                    // ipv6 router rip NAME: names of 19 or more characters are rejected through
                    // showErrorOnScreenForWrongCommand, with 20 as its second argument. For
                    // example, an 18-character name passes and a 19-character one does not.
                    if(command[4].length()<19){
                        if (activeRouter.isIpv6UnicastRouting()) {
                            String ripProcess = activeRouter.getIpv6RipProcess();
                            // Each router allows only one IPv6 RIP process. With none set, NAME
                            // becomes the process; the same name, ignoring case, just re-enters
                            // router mode; a different name prints the single-process message.
                            // Both accepted cases take the mode and prompt from getModeAndPrompt
                            // and rebuild the static prompt.
                            if(ripProcess==null){
                                ripProcess = command[4];
                                activeRouter.setIpv6RipProcess(ripProcess);
                                try {
                                    commandLevels = mudReadFromXmlDAO.getModeAndPrompt(activeRouter
                                            .getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
                                } catch (ClassNotFoundException e) {
                                    LOGGER.severe(e+ e.getMessage());
                                    e.printStackTrace();
                                }
                                mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                                mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                                ((sim.vo.Router) mudActiveDevice).getCliDesign();

                                CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt()).toString();
                            }
                            else if(ripProcess.equalsIgnoreCase(command[4])){
                                try {
                                    commandLevels = mudReadFromXmlDAO.getModeAndPrompt(activeRouter
                                            .getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
                                } catch (ClassNotFoundException e) {
                                    LOGGER.severe(e+ e.getMessage());
                                    e.printStackTrace();
                                }
                                mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                                mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                                ((sim.vo.Router) mudActiveDevice).getCliDesign();
                                CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt()).toString();
                            }
                            else{
                                // The message names the existing process in upper case; for
                                // example, an existing process "lab" is shown as LAB.
                                activeRouter.getCliDesign().createPrompt(("Although Cisco IOS software allows for up to four IPv6 RIP processes, the Simulator allows only one such process. IPv6 RIP process ").concat(ripProcess.toUpperCase(Locale.ENGLISH)).concat(" is already configured on this router."));
                            }
                        } else {
                            activeRouter.getCliDesign().createPrompt("% IPv6 routing not enabled");
                        }
                    }
                    else{
                        activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[4],20);
                    }
                }
                else if(command[2].equalsIgnoreCase("rip")){
                    // ipv6 rip NAME enable on an interface: the same 19-character limit and
                    // single-process rule apply, and a first use creates the process without
                    // entering router mode. The interface's IPv6 info is read without a null
                    // check, so an address or ipv6 enable must come first.
                    if(command[3].length()<19){
                        if (activeRouter.isIpv6UnicastRouting()) {
                            String ripProcess = activeRouter.getIpv6RipProcess();
                            if(ripProcess==null ||ripProcess.equalsIgnoreCase(command[3])){
                                InterfaceVO infvo = activeRouter.getActiveInterface();
                                if(ripProcess==null){
                                    ripProcess = command[3];
                                    activeRouter.setIpv6RipProcess(ripProcess);
                                }
                                // The interface joins the router's RIP-enabled set before the
                                // tables are built, and the removal commands take it out of that
                                // set.
                                infvo.setIpv6RipEnable(true);
                                activeRouter.getIpv6EnabledInterface().add(infvo);
                                Ipv6RipVo ipv6RipVo = activeRouter.getIpv6RipVo();
                                // A new Ipv6NetworkTable object is built for every address in the
                                // loop. The network entry per interface and the connected topology
                                // entry per network (hop count 0) are added only when an equal one
                                // is not already present.
                                Ipv6NetworkTable networkTable = new Ipv6NetworkTable();
                                ArrayList<Ipv6NetworkTable> networkTlbLst = (ArrayList<Ipv6NetworkTable>) ipv6RipVo
                                        .getNetworkTable().get(infvo);
                                ArrayList<IPV6AddressVO> ipv6List = infvo.getIpv6Info().getIpv6AddressList();
                                for (int i1 = 0; ipv6List != null && i1 < ipv6List.size(); i1++) {
                                    IPV6AddressVO ipv6Info = ipv6List.get(i1);
                                    networkTable = new Ipv6NetworkTable();
                                    String netId = Validate.getIpv6Subnet(ipv6Info.getIpv6Address(), ipv6Info.getIpv6Mask());
                                    networkTable.setIpv6Address(ipv6Info.getIpv6Address());
                                    networkTable.setIpv6Mask(ipv6Info.getIpv6Mask());
                                    networkTable.setStrNetId(netId);
                                    ArrayList<Ipv6TopologyTable> topologyTalbLst = (ArrayList<Ipv6TopologyTable>) ipv6RipVo
                                            .getTopologyTable().get(netId);
                                    Ipv6TopologyTable topologyTable = new Ipv6TopologyTable();
                                    topologyTable.setUdOutgoing(infvo);
                                    topologyTable.setUdOutgoingIpv6Address(ipv6Info.getIpv6Address());
                                    topologyTable.setUdOutgoingMask(ipv6Info.getIpv6Mask());
                                    topologyTable.setUdVia(infvo);
                                    topologyTable.setUdViaIpv6Address(ipv6Info.getIpv6Address());
                                    topologyTable.setUdViaMask(ipv6Info.getIpv6Mask());
                                    topologyTable.setUdReachable(infvo);
                                    topologyTable.setUdReachableIpv6Address(ipv6Info.getIpv6Address());
                                    topologyTable.setUdReachableMask(ipv6Info.getIpv6Mask());
                                    topologyTable.setHobCount(0);

                                    // When the interface is already in the network table, each
                                    // address's entry is appended unless an equal entry exists.
                                    // The connected topology entry for the subnet is handled the
                                    // same way, and the subnet's list is created if there is none.
                                    if (networkTlbLst != null) {
                                        boolean blFound = false;
                                        boolean isExist;
                                        label: for (int x = 0; x < networkTlbLst.size(); x++) {
                                            if (networkTlbLst.get(x).equals(networkTable)) {
                                                blFound = true;
                                                break label;
                                            }
                                        }
                                        if (!blFound) {
                                            networkTlbLst.add(networkTable);
                                        }
                                        isExist = false;
                                        if (topologyTalbLst == null) {
                                            topologyTalbLst = new ArrayList<Ipv6TopologyTable>();
                                        }
                                        label2: for (int x1 = 0; x1 < topologyTalbLst.size(); x1++) {
                                            if (topologyTalbLst.get(x1).equals(topologyTable)) {
                                                isExist = true;
                                                break label2;
                                            }
                                        }
                                        if (!isExist) {
                                            topologyTalbLst.add(topologyTable);
                                        }
                                    } else {
                                        // First address of an interface not yet in the network
                                        // table: fresh lists are made, and the connected topology
                                        // entry is added only when the far end of the link belongs
                                        // to a Switch. Later addresses of the same interface take
                                        // the branch above, because networkTlbLst is now non-null.
                                        // For example, addresses A and B on a router-to-router
                                        // link give an empty topology list for A's subnet but a
                                        // list holding the B entry for B's subnet.
                                        networkTlbLst = new ArrayList<Ipv6NetworkTable>();
                                        topologyTalbLst = new ArrayList<Ipv6TopologyTable>();
                                        if(((InterfaceVO)infvo.getConnectedInterface()).getParentDevice() instanceof Switch){
                                            topologyTalbLst.add(topologyTable);
                                        }
                                        networkTlbLst.add(networkTable);
                                    }
                                    // The topology list is stored per subnet inside the loop. On
                                    // the first-address path, a new list replaces whatever list
                                    // the subnet already had.
                                    ipv6RipVo.getTopologyTable().put(netId, topologyTalbLst);
                                }
                                // The network list is stored once, after the loop; an interface
                                // with no addresses and no earlier entry gets null.
                                // ipv6RipNeighbourConverge then runs with the interface as its own
                                // argument.
                                ipv6RipVo.getNetworkTable().put(infvo, networkTlbLst);
                                infvo.ipv6RipNeighbourConverge(infvo);
                            }
                            else{
                                activeRouter.getCliDesign().createPrompt(("Although Cisco IOS software allows for up to four IPv6 RIP processes, the Simulator allows only one such process. IPv6 RIP process ").concat(ripProcess.toUpperCase(Locale.ENGLISH)).concat(" is already configured on this router."));
                            }
                        } else {
                            activeRouter.getCliDesign().createPrompt("% IPv6 routing not enabled");
                        }
                    }
                    else{
                        activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[3],20);
                    }
                }
                else if (command[2].equalsIgnoreCase("host")) {
                    // ipv6 host NAME ADDR...: a name that parses as an integer is rejected with
                    // "Bad hostname format". Any other name reaches the catch block, so every
                    // accepted name also writes a severe NumberFormatException entry to the log.
                    // For example, "12" is rejected and "r1" is accepted.
                    String HostName = null;
                    try{
                        Integer.parseInt(command[3]);
                        activeRouter.getCliDesign().createPrompt("% IPv6: Bad hostname format");
                    }catch(Exception e){
                        LOGGER.severe(e+ e.getMessage());
                        HostName = command[3];
                    }
                    if(HostName != null){
                        // Names of 255 characters or fewer are kept. Five to eight tokens carry
                        // one to four addresses, each of which must validate, and the host's list
                        // is replaced rather than merged. Other token counts store nothing and
                        // print nothing. For example, ipv6 host r1 2001:DB8::1 2001:DB8::2 has six
                        // tokens and stores both addresses.
                        if(command[3].length()<256){
                            HashMap<String, ArrayList<String>> mudIpv6Host = activeRouter.getMudIpv6HostTable();
                            if (command.length == 5) {
                                if (Validate.isValidIPV6Address(command[4]) == 2) {
                                    alIpv6Address = new ArrayList();
                                    alIpv6Address.add(command[4]);
                                    mudIpv6Host.put(HostName, alIpv6Address);
                                    activeRouter.setMudIpv6HostTable(mudIpv6Host);
                                } else {
                                    activeRouter.getCliDesign().createPrompt("%Command invalid%");
                                }
                            } else if (command.length == 6) {
                                if (Validate.isValidIPV6Address(command[4]) == 2
                                        && Validate.isValidIPV6Address(command[5]) == 2) {
                                    alIpv6Address = new ArrayList();
                                    alIpv6Address.add(command[4]);
                                    alIpv6Address.add(command[5]);
                                    mudIpv6Host.put(HostName, alIpv6Address);
                                    activeRouter.setMudIpv6HostTable(mudIpv6Host);
                                } else {
                                    activeRouter.getCliDesign().createPrompt("%Command invalid%");
                                }
                            } else if (command.length == 7) {
                                if (Validate.isValidIPV6Address(command[4]) == 2
                                        && Validate.isValidIPV6Address(command[5]) == 2
                                        && Validate.isValidIPV6Address(command[6]) == 2) {
                                    alIpv6Address = new ArrayList();
                                    alIpv6Address.add(command[4]);
                                    alIpv6Address.add(command[5]);
                                    alIpv6Address.add(command[6]);
                                    mudIpv6Host.put(HostName, alIpv6Address);
                                    activeRouter.setMudIpv6HostTable(mudIpv6Host);
                                } else {
                                    activeRouter.getCliDesign().createPrompt("%Command invalid%");
                                }
                            } else if (command.length == 8) {
                                if (Validate.isValidIPV6Address(command[4]) == 2
                                        && Validate.isValidIPV6Address(command[5]) == 2
                                        && Validate.isValidIPV6Address(command[6]) == 2
                                        && Validate.isValidIPV6Address(command[7]) == 2) {
                                    alIpv6Address = new ArrayList();
                                    alIpv6Address.add(command[4]);
                                    alIpv6Address.add(command[5]);
                                    alIpv6Address.add(command[6]);
                                    alIpv6Address.add(command[7]);
                                    mudIpv6Host.put(HostName, alIpv6Address);
                                    activeRouter.setMudIpv6HostTable(mudIpv6Host);
                                } else {
                                    activeRouter.getCliDesign().createPrompt("%Command invalid%");
                                }
                            }
                        }
                        else{
                            activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[3],255);
                        }
                    }
                }
                else if ("address".equalsIgnoreCase(mudActiveDevice.getCommand()[2]) && command.length>=3 && "link-local".equals(mudActiveDevice.getCommand()[command.length-1])) {
                    // ipv6 address X link-local is tested before the general address case, which
                    // would fail to split X at "/". The letters a to f are upper-cased one
                    // replaceAll at a time, so fe80::1 becomes FE80::1. Only text that then starts
                    // with FE80 is stored; anything else is ignored without a message, and
                    // IPV6Info is created when needed.
                    String linkLocalAddress = command[3];
                    linkLocalAddress = linkLocalAddress.replaceAll("a", "A");
                    linkLocalAddress = linkLocalAddress.replaceAll("b", "B");
                    linkLocalAddress = linkLocalAddress.replaceAll("c", "C");
                    linkLocalAddress = linkLocalAddress.replaceAll("d", "D");
                    linkLocalAddress = linkLocalAddress.replaceAll("e", "E");
                    linkLocalAddress = linkLocalAddress.replaceAll("f", "F");
                    if(linkLocalAddress.startsWith("FE80")){
                        if(mudActiveInterface.getIpv6Info()==null){
                            mudActiveInterface.setIpv6Info(new IPV6Info());
                        }
                        mudActiveInterface.getIpv6Info().setLinkLocalAddress(linkLocalAddress);
                    }
                }
                else if ("address".equalsIgnoreCase(mudActiveDevice.getCommand()[2])&& ! "autoconfig".equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
                    // ipv6 address X/len [eui-64] on a router interface. The mask is parsed before
                    // any validation, so a token without "/" or with a non-numeric length throws
                    // here instead of printing an error.
                    String ipv6Address = command[3].split("/")[0];
                    int ipv6Mask = Integer.parseInt(command[3].split("/")[1]);
                    ipv6Address = ipv6Address.replaceAll("a", "A");
                    ipv6Address = ipv6Address.replaceAll("b", "B");
                    ipv6Address = ipv6Address.replaceAll("c", "C");
                    ipv6Address = ipv6Address.replaceAll("d", "D");
                    ipv6Address = ipv6Address.replaceAll("e", "E");
                    ipv6Address = ipv6Address.replaceAll("f", "F");

                    // Rejects text that starts with a digit other than 2 or 3, and text that
                    // starts with FE. Text starting with a letter other than FE passes this test
                    // and is left to the validator. For example, 1::1/64 and FE80::1/64 are
                    // refused, and 2001:DB8::1/64 passes.
                    if(((ipv6Address.charAt(0)>='0' && ipv6Address.charAt(0)<='9') && !(ipv6Address.startsWith("2")) && !(ipv6Address.startsWith("3")))
                            || ipv6Address.startsWith("FE") || ipv6Address.startsWith("Fe")){
                        activeRouter.getCliDesign().createPrompt(new StringBuilder("%").append(mudActiveInterface.getLocalInterfaceFullName()).append(": Error: ").append(ipv6Address).append("/").append(ipv6Mask).append(" is invalid").toString());
                        return;
                    }
                    // The router keeps the smallest mask it has accepted, where 0 means none yet,
                    // and uses it for overlap checks and link-local generation. For example, a
                    // stored 64 and a new /48 give 48, while a stored 48 and a new /64 keep 48.
                    // The value is saved back only when an address is actually added.
                    int ipv6SmallPrefix = activeRouter.getIpv6SmallPrefix();

                    if(ipv6SmallPrefix==0){
                        ipv6SmallPrefix= ipv6Mask;
                    }
                    else if(ipv6SmallPrefix>ipv6Mask){
                        ipv6SmallPrefix=ipv6Mask;
                    }
                    // MAC source: Fast Ethernet keys use the interface's own MAC, while serial and
                    // every other key use the burned-in MAC of f0/0, so port f0/0 must exist.
                    String mudMacAddress = null;
                    if(activeRouter.getActiveInterface().getMStrKey().charAt(0) == 's'){
                        mudMacAddress = activeRouter.getPorts().get("f0/0").getMstrBurnedInMac();
                    }
                    else if(activeRouter.getActiveInterface().getMStrKey().charAt(0) == 'f'){
                        mudMacAddress = activeRouter.getActiveInterface().getMstrMAC();
                    }else{
                        mudMacAddress = activeRouter.getPorts().get("f0/0").getMstrBurnedInMac();
                    }
                    mudMacAddress= mudMacAddress.toUpperCase(Locale.ENGLISH);
                    // Mask lengths from 1 to 128 are accepted; any failure ends in "% Command
                    // Incomplete" at the bottom of this branch.
                    if((Validate.isValidIPV6Address(ipv6Address)==2) && ipv6Mask>=1 && ipv6Mask<=128 ){
                        String usrIpv6Address = ipv6Address;
                        // usrIpv6Address keeps the typed, upper-cased form, which is what non-EUI
                        // entries store. ipv6Address becomes the expanded form, used for
                        // comparisons and, for EUI entries, for storage.
                        ipv6Address = Validate.getCompleteIPV6Address(ipv6Address);
                        boolean blEui = false;
                        if(command.length==5 && command[4].equals("eui-64")){
                            String linkLocal = "FE80::"+ Validate.getFlipbit(mudMacAddress.substring(0, 4)) + ":" +mudMacAddress.substring(5,7)+"FF:"+"FE"+ mudMacAddress.substring(7,9) +":"+mudMacAddress.substring(10,14);
                            // The typed mask chooses the helper and is also what gets passed
                            // to it.
                            if(ipv6Mask<64){
                                ipv6Address = ipv6AddForLessMask(ipv6Address,ipv6Mask,linkLocal);
                            }else{
                                ipv6Address = ipv6AddForGreaterMask(ipv6Address,ipv6Mask,linkLocal);
                            }
                            blEui = true;
                        }

                        boolean blOverlap=false, blWarn=false, blAlready=false ,blInfo=false;

                        // An address equal to its own subnet is refused as a subnet-router anycast
                        // address, after Ipv6Utils.manageColon has normalised both texts. For
                        // example, 2001:DB8::/64 equals its /64 subnet and is refused with the
                        // warning, while 2001:DB8::1/64 is not. EUI entries skip this check.
                        if(!blEui && !blOverlap && (Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask))).equals(Ipv6Utils.manageColon(ipv6Address))){
                            activeRouter.getCliDesign().createPrompt(new StringBuilder("%").append(mudActiveInterface.getLocalInterfaceFullName()).append(": Warning: ").append(Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask))).append("/").append(ipv6Mask).append(" is a Subnet Router Anycast").toString());
                            blWarn=true;
                            return;
                        }

                        ArrayList<IPV6AddressVO> ipv6AdressLst = null;
                        InterfaceVO infVo = mudActiveInterface;

                        // Checks the new address against those already on this interface.
                        // blAlready marks an exact duplicate of address and mask, which later
                        // stops the add without a message. infVo is the same object as the active
                        // interface, so the infVo tests also refer to the active interface.
                        if(mudActiveInterface.getIpv6Info()!=null){

                            if(infVo.getIpv6Info() != null && infVo.getIpv6Info().getIpv6AddressList() != null && !infVo.getIpv6Info().getIpv6AddressList().isEmpty() ){
                                ipv6AdressLst =infVo.getIpv6Info().getIpv6AddressList();
                                for(int i1=0;i1<ipv6AdressLst.size();i1++){
                                    IPV6AddressVO ipv6info = ipv6AdressLst.get(i1);
                                    String infIpv6Address = ipv6info.getIpv6Address();
                                    infIpv6Address = Validate.getCompleteIPV6Address(infIpv6Address);
                                    if(ipv6Address.equals(infIpv6Address) && ipv6Mask == ipv6info.getIpv6Mask()){
                                        blAlready = true;
                                    }
                                    if(Validate.isOverlap(infIpv6Address,ipv6Address,ipv6SmallPrefix) && !blWarn && !blInfo && !blAlready){
                                        // && binds tighter than ||, so the test reads as (protocol
                                        // not up and status not up and not a duplicate) or
                                        // (protocol up and infVo protocol not exactly "up" and not
                                        // a duplicate). The informational message prints at most
                                        // once, because blInfo then blocks further overlap tests.
                                        if(!mudActiveInterface.getProtocolStatus().equalsIgnoreCase("up") &&
                                                !mudActiveInterface.getStatus().equalsIgnoreCase("up") && !blAlready ||
                                                (mudActiveInterface.getProtocolStatus().equalsIgnoreCase("up")) && !infVo.getProtocolStatus().equals("up") && !blAlready) {
                                            blInfo = true;
                                            // On the interface itself, the message appears only
                                            // when the new mask differs from the router's stored
                                            // smallest prefix, and the loop then stops.
                                            if(mudActiveInterface == infVo && ipv6Mask!=activeRouter.getIpv6SmallPrefix()){
                                                activeRouter.getCliDesign().createPrompt(new StringBuilder("%").append(mudActiveInterface.getLocalInterfaceFullName()).append(": Informational: ").append(Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address, ipv6Mask))).append("/").append(ipv6Mask).append(" is overlapping ").toString());
                                                break;
                                            }else if(mudActiveInterface != infVo){
                                                activeRouter.getCliDesign().createPrompt(new StringBuilder("%").append(mudActiveInterface.getLocalInterfaceFullName()).append(": Informational: ").append(Ipv6Utils.manageColon(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6info.getIpv6Address()), ipv6info.getIpv6Mask()))).append("/").append(ipv6info.getIpv6Mask()).append(" is overlapping on shutdown ").append(infVo.getLocalInterfaceFullName()).toString());
                                            }
                                        }
                                        else if(infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up")){
                                        }
                                    }else if(!infVo.getIpv6Info().getLinkLocalAddress().isEmpty()){
                                        // Without an overlap, an existing link-local leads to one
                                        // of two outcomes. If Ipv6Utils.getGlobalUnicastAddress of
                                        // the new address equals the stored entry, the previous
                                        // prompt is printed again; otherwise the global unicast
                                        // address is updated. Without a link-local, one is
                                        // generated from the MAC and the smallest prefix.
                                        String globalUnicastAddress = Ipv6Utils.getGlobalUnicastAddress(ipv6Address);
                                        if(globalUnicastAddress.equalsIgnoreCase(infIpv6Address)){
                                            activeRouter.getCliDesign().createPrompt(activeRouter.getCliDesign().getPrevPrompt());
                                        }else{
                                            infVo.getIpv6Info().setGlobalUnicastAddress(ipv6Address);
                                        }
                                    }else{
                                        infVo.getIpv6Info().setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress,ipv6SmallPrefix));
                                        infVo.getIpv6Info().setGlobalUnicastAddress(infIpv6Address);
                                    }
                                }
                            }
                        }

                        // Checks for overlap against every other port of the router, skipping the
                        // active one by full name. The first overlap prints an informational line
                        // that quotes the typed token and names the other interface, and it sets
                        // blOverlap, which blocks the add below. Sub-interfaces are not scanned.
                        HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
                        InterfaceVO udIntVO = null;
                        String key;
                        Iterator<String> iterat = null;
                        iterat = ports.keySet().iterator();
                        outer:  while (iterat.hasNext()) {
                            key = iterat.next();
                            udIntVO = ports.get(key);

                            if(mudActiveInterface.getLocalInterfaceFullName().equals(udIntVO.getLocalInterfaceFullName())){
                                continue;
                            }

                            if(blOverlap){
                                break outer;
                            }
                            if(udIntVO.getIpv6Info()!=null && udIntVO.getIpv6Info().getIpv6AddressList() != null && !udIntVO.getIpv6Info().getIpv6AddressList().isEmpty()){
                                ArrayList<IPV6AddressVO> lst =udIntVO.getIpv6Info().getIpv6AddressList();
                                for(IPV6AddressVO ipv6AddressList : lst){

                                    if(Validate.isOverlap(ipv6AddressList.getIpv6Address(),ipv6Address,ipv6SmallPrefix)){

                                        activeRouter.getCliDesign().createPrompt(new StringBuilder("%").append(mudActiveInterface.getLocalInterfaceFullName()).append(": Informational: ").append(mudActiveDevice.getCommand()[3]).append(" is overlapping on ").append(udIntVO.getLocalInterfaceFullName()).toString());
                                        blOverlap=true;
                                        break outer;
                                    }
                                }
                            }
                        }

                        if(mudActiveInterface.getIpv6Info()!=null){
                            ipv6AdressLst = infVo.getIpv6Info().getIpv6AddressList();
                        }
                        // First address on the interface: a new IPV6Info replaces any existing
                        // one. It gets a link-local built from the MAC and the smallest prefix,
                        // and this address as global unicast. EUI entries store the expanded
                        // computed address plus the typed text; other entries store the typed
                        // text.
                        if((ipv6AdressLst==null || ipv6AdressLst.isEmpty()) && !blOverlap ){
                            IPV6Info ipv6Info = new IPV6Info();

                            IPV6AddressVO addressInfo = new IPV6AddressVO();
                            ipv6AdressLst = new ArrayList<IPV6AddressVO>();
                            ipv6Info.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress,ipv6SmallPrefix));
                            ipv6Info.setGlobalUnicastAddress(ipv6Address);
                            if(blEui){
                                ipv6Info.setEUI(true);
                                addressInfo.setIpv6Address(ipv6Address);
                                addressInfo.setIpv6AddressEui(usrIpv6Address);
                            }else{
                                addressInfo.setIpv6Address(usrIpv6Address);
                            }
                            activeRouter.setIpv6SmallPrefix(ipv6SmallPrefix);
                            addressInfo.setIpv6Mask(ipv6Mask);

                            ipv6AdressLst.add(addressInfo);
                            ipv6Info.setIpv6AddressList(ipv6AdressLst);
                            mudActiveInterface.setIpv6Info(ipv6Info);
                        }
                        else if(!blAlready && !blOverlap){

                            // A further address is refused when four are already present.
                            // Otherwise it is appended, and each connected PC that holds any
                            // autoconfigured address runs "ipv6 address autoconfig" again through
                            // its own CLI, once per PC, so the autoconfig branch sees the new
                            // prefix.
                            if(ipv6AdressLst.size()>=4){
                                mudActiveDevice.getCliDesign().createPrompt("% Simulator does not support more than 4 ipv6 addresses on Router");
                                return;
                            }
                            ipv6AdressLst = infVo.getIpv6Info().getIpv6AddressList();
                            IPV6AddressVO addressInfo = new IPV6AddressVO();
                            if(blEui){
                                mudActiveInterface.getIpv6Info().setEUI(true);
                            }
                            if(blEui){
                                addressInfo.setIpv6Address(ipv6Address);
                                addressInfo.setIpv6AddressEui(usrIpv6Address);
                            }else{
                                addressInfo.setIpv6Address(usrIpv6Address);
                            }
                            addressInfo.setIpv6Mask(ipv6Mask);

                            activeRouter.setIpv6SmallPrefix(ipv6SmallPrefix);
                            ipv6AdressLst.add(addressInfo);
                            mudActiveInterface.getIpv6Info().setIpv6AddressList(ipv6AdressLst);
                            Pc pclst[] = sim.vo.Router.getPcs();
                            for(int i1=0;i1<pclst.length;i1++){
                                Pc temp = pclst[i1];
                                if(Validate.checkRouterConnectivity(activeRouter,temp) && temp.getPorts("00").getIpv6Info()!=null){
                                    ArrayList ipv6AddressLst= temp.getPorts("00").getIpv6Info().getIpv6AddressList();
                                    for(int j=0;j<ipv6AddressLst.size();j++){
                                        if(((IPV6AddressVO)ipv6AddressLst.get(j)).isAutoconfigIp()){
                                            temp.getCliDesign().execute("ipv6 address autoconfig",true);
                                            break;
                                        }
                                    }
                                }
                            }
                            // The super command is cleared, and the static prompt is first reset
                            // to empty and then rebuilt for this router after the PC commands
                            // above have run on their own CLIs.
                            activeRouter.setSuperCommand("");
                            mudActiveDevice.getCliDesign();
                            CLIDesign.mstrPrompt = "";
                            mudActiveDevice.getCliDesign();
                            CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt()).toString();
                        }

                        //Reconverge IpArp table
                        Device.reConvergeInARP();
                        // After any valid address command, including a duplicate or an overlapping
                        // one, each stored IPv6 OSPF command of the interface is passed again to
                        // createIpv6OspfProcess, with the interface looked up in the ports map by
                        // its key.
                        OSPFUtil oSPFUtil = new OSPFUtil();
                        ArrayList<String> routerOspfcommands= (ArrayList) activeRouter.getRouterOspfCommand().get(mudActiveInterface.getMStrKey());
                        if(routerOspfcommands!=null){
                            Iterator<String> ospfCommandsIt = routerOspfcommands.iterator();
                            while(ospfCommandsIt.hasNext()){
                                String routerOspfcommand = ospfCommandsIt.next();
                                oSPFUtil.createIpv6OspfProcess(activeRouter,routerOspfcommand,activeRouter.getPorts().get(mudActiveInterface.getMStrKey()));
                            }
                        }
                    }
                    else{
                        // Reached for an invalid address or a mask outside 1 to 128.
                        activeRouter.getCliDesign().setLog(false);
                        activeRouter.getCliDesign().createPrompt("% Command Incomplete");
                    }
                }
                else if("passive_interface".equalsIgnoreCase(command[2]) && command.length==5){
                    // ipv6 passive_interface TYPE NUMBER with five tokens. RIP and EIGRP router
                    // modes have their own handlers; every other mode goes to
                    // validatePsvInterface, which itself acts only in OSPF, EIGRP or RIP router
                    // mode.
                    if(mudActiveDevice.getMode().equalsIgnoreCase("riprouterconfig")){
                        setRipPassive();
                    }
                    else if(mudActiveDevice.getMode().equalsIgnoreCase("eigrprouterconfig")){
                        setEigrpPassive();
                    }else{
                        validatePsvInterface();
                    }
                }
                else if (command.length == 6 && mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf") && mudActiveDevice.getCommand()[4].equalsIgnoreCase("area")) {
                    String commandSrt="";
                    // ipv6 ospf N area A on an interface. The tokens are joined with a space after
                    // each one, so the stored text ends with a space and splits back into the same
                    // six tokens. This one-entry list replaces any earlier OSPF commands of the
                    // interface. The message about IPv6 not being enabled is printed, but
                    // processing continues. The process key is N_ipv6, and the router id is seeded
                    // as in the router ospf branch before createIpv6OspfProcess runs.
                    if(activeRouter.isIpv6UnicastRouting()){
                        String processId="";
                        ArrayList<String> ipv6RouterOspf = new ArrayList<String>();

                        for(String srt :mudActiveDevice.getCommand()){
                            commandSrt =commandSrt.concat(srt).concat(" ");
                        }
                        ipv6RouterOspf.add(commandSrt);
                        if(activeRouter.getActiveInterface().getIpv6Info()==null){
                            activeRouter.getCliDesign().createPrompt("% OSPFv3: IPV6 is not enabled on this interface" );
                        }
                        processId = activeRouter.getMstrOspfIpv6ProcessId();
                        processId = activeRouter.getCommand()[3]+"_ipv6";
                        OSPFUtil ospfUtil = new OSPFUtil();
                        activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(),ipv6RouterOspf);
                        ospfUtil.algoForSelectIpv6RouterId(activeRouter, processId);
                        if (activeRouter.getIpv6OspfMstrRouterId().get(processId) == null) {
                            activeRouter.getIpv6OspfMstrRouterId().put(processId, "");
                        }
                        OSPFUtil ospfUtils  = new OSPFUtil();
                        activeRouter.getRouterOspfCommand().put(activeRouter.getActiveInterface().getMStrKey(),ipv6RouterOspf);
                        ospfUtils.createIpv6OspfProcess(activeRouter,commandSrt,activeRouter.getActiveInterface());
                        commandSrt ="";
                    }
                    else{
                        activeRouter.getCliDesign().createPrompt("% OSPFv3: IPv6 routing not enabled");
                    }
                } else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf")&&mudActiveDevice.getCommand()[3].equalsIgnoreCase("priority")) {
                    // ipv6 ospf priority P stores the text as given. When the interface is
                    // currently DR or BDR, every router reruns interface selection on its own
                    // active interface and then calls setDrBdr.
                    mudActiveInterface.setOspfnetwrkpriority(mudActiveDevice.getCommand()[4]);
                    if (mudActiveInterface.getMstrState().equalsIgnoreCase("DR")
                            || mudActiveInterface.getMstrState().equalsIgnoreCase("BDR")) {
                        OSPFUtil ospfUtil = new OSPFUtil();
                        for (sim.vo.Router router : sim.vo.Router.getRouters()) {
                            ospfUtil.getInterfaceForDRBDRAlgo(
                                    router.getActiveInterface(),
                                    router);
                            ospfUtil.setDrBdr(router);
                        }
                    }
                }
                else if("enable".equalsIgnoreCase(mudActiveDevice.getCommand()[2])){
                    // ipv6 enable sets the flag and, only when the interface has no link-local,
                    // generates one from the MAC with 10 passed to getLinkLocalAddress, so a
                    // configured link-local is kept. The MAC is chosen as in the address branch:
                    // the interface's own MAC on Fast Ethernet, and f0/0's burned-in MAC
                    // otherwise.
                    InterfaceVO interfaceVo = activeRouter.getActiveInterface();
                    interfaceVo.setIpv6Enable(true);
                    String mudMacAddress;
                    IPV6Info infovo= null;
                    int prefixLength =0;
                    if(interfaceVo.getIpv6Info()!=null){
                        infovo = interfaceVo.getIpv6Info();
                    }else{
                        infovo = new IPV6Info();
                    }

                    if(activeRouter.getActiveInterface().getMStrKey().charAt(0) == 's'){
                        mudMacAddress = activeRouter.getPorts().get("f0/0").getMstrBurnedInMac();
                    }
                    else if(activeRouter.getActiveInterface().getMStrKey().charAt(0) == 'f'){
                        mudMacAddress = activeRouter.getActiveInterface().getMstrMAC();
                    }else{
                        mudMacAddress = activeRouter.getPorts().get("f0/0").getMstrBurnedInMac();
                    }
                    mudMacAddress= mudMacAddress.toUpperCase(Locale.ENGLISH);
                    if(infovo.getLinkLocalAddress()==null || infovo.getLinkLocalAddress().isEmpty() ){
                        infovo.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress,10));
                    }

                    activeRouter.getActiveInterface().setIpv6Info(infovo);
                }
                else if("autoconfig".equalsIgnoreCase(mudActiveDevice.getCommand()[3])){
                    // ipv6 address autoconfig on a router interface. A missing link-local is
                    // generated, with serial and loopback keys using f0/0's burned-in MAC, and the
                    // interface is flagged as autoconfigured.
                    sim.vo.Router[] routerlst = sim.vo.Router.getRouters();
                    InterfaceVO interfaceVo = activeRouter.getActiveInterface();
                    String mudMacAddress;
                    IPV6Info infovo= null;
                    int prefixLength =0;
                    InterfaceVO connectedInterface=null;
                    int a=0;

                    if(interfaceVo.getIpv6Info()!=null){
                        infovo = interfaceVo.getIpv6Info();
                    }else{
                        infovo = new IPV6Info();
                    }
                    if(infovo.getLinkLocalAddress()==null || infovo.getLinkLocalAddress().isEmpty() ){
                        if(interfaceVo.getMStrKey().charAt(0)=='s' || interfaceVo.getMStrKey().charAt(0)=='l'){
                            mudMacAddress =activeRouter.getPorts().get("f0/0").getMstrBurnedInMac();
                        }else{
                            mudMacAddress =interfaceVo.getMstrMAC();
                        }
                        infovo.setLinkLocalAddress( Ipv6Utils.getLinkLocalAddress(mudMacAddress,10));
                        infovo.setAutoconfigIp(true);
                    }
                    ArrayList<IPV6AddressVO> ipv6List1 =new ArrayList<IPV6AddressVO>();
                    // Searches the other routers for an interface connected to this one, stopping
                    // at the first such router that has unicast routing on. A match without
                    // routing stays in connectedInterface and is rejected by the check below.
                    for(int i1=0;i1<routerlst.length;i1++){
                        sim.vo.Router temp = routerlst[i1];
                        if(temp!=activeRouter){
                            connectedInterface = checkRouterConnectivityForIpv6(interfaceVo,temp);
                            if(connectedInterface!=null && ((sim.vo.Router)connectedInterface.getParentDevice()).isIpv6UnicastRouting()){
                                break;
                            }
                        }
                    }
                    // Prefix length is 64 when the neighbour interface uses EUI, and otherwise the
                    // neighbour router's smallest prefix. Each neighbour address yields one
                    // autoconfigured address with mask 64; the prefix length only shapes the
                    // prefix text, and duplicates are not checked here.
                    if(connectedInterface != null && ((sim.vo.Router)connectedInterface.getParentDevice()).isIpv6UnicastRouting() && connectedInterface.getIpv6Info()!=null){
                        if(connectedInterface.getIpv6Info().isEUI()){
                            prefixLength = 64;
                        }else{
                            prefixLength = ((sim.vo.Router)connectedInterface.getParentDevice()).getIpv6SmallPrefix();
                        }

                        ArrayList<IPV6AddressVO> list= connectedInterface.getIpv6Info().getIpv6AddressList();
                        for(int i1=0;i1<list.size();i1++){
                            String mudMacAddress1="";
                            if(interfaceVo.getMStrKey().charAt(0)=='s'){
                                mudMacAddress1 =activeRouter.getPorts().get("f0/0").getMstrBurnedInMac().toUpperCase(Locale.ENGLISH);
                            }else{
                                mudMacAddress1 =activeRouter.getActiveInterface().getMstrMAC();
                            }
                            mudMacAddress1=mudMacAddress1.toUpperCase(Locale.ENGLISH);
                            // The address is joined by character position: the prefix text, then
                            // the expanded EUI link-local from index prefix.length() onward. For
                            // example, if the prefix text were 2001:0DB8:0000:0001, which is 19
                            // characters, the link-local text from index 19, starting with its
                            // colon, would be appended.
                            String prefix = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(list.get(i1).getIpv6Address()),prefixLength);
                            String str = "FE80::"+ Validate.getFlipbit(mudMacAddress1.substring(0, 4)) + ":" +mudMacAddress1.substring(5,7)+"FF:"+"FE"+ mudMacAddress1.substring(7,9) +":"+mudMacAddress1.substring(10,14);
                            str =Validate.getCompleteIPV6Address(str);
                            String[] st = str.split(":");
                            String ipaddress ="";
                            StringBuffer buffers = new StringBuffer();
                            buffers.append(Validate.getCompleteIPV6Address(str).substring(prefix.length()));

                            ipaddress =  prefix+buffers.toString();
                            IPV6AddressVO vo = new IPV6AddressVO();
                            vo.setIpv6Address(ipaddress);
                            vo.setIpv6Mask(64);
                            vo.setAutoconfigIp(true);
                            infovo.setAutoconfigIp(true);
                            infovo.getIpv6AddressList().add(vo);
                        }
                    }
                    activeRouter.getActiveInterface().setIpv6Info(infovo);
                }
                else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("access-list")){
                    String[] astrDevicecommands = mudActiveDevice.getCommand();
                    String type = null;
                    // ipv6 access-list NAME: names longer than 20 characters are refused before
                    // any lookup.
                    if(astrDevicecommands[3].length()>20){
                        mudActiveDevice.getCliDesign().createPrompt("Simulator does not support more than 20 character access-list name");
                        return;
                    }
                    // An existing name whose recorded type is extended or standard is refused as a
                    // conflicting definition.
                    if(activeRouter.getApdAccessList()!=null && activeRouter.getApdAccessList().containsKey(astrDevicecommands[3])){
                        type = (String) activeRouter.getApdAccessListKeys().get(mudActiveDevice.getCommand()[3]);
                        if((type.equalsIgnoreCase("extended") || type.equalsIgnoreCase("standard")) && mudActiveDevice.getCommand()[1].equalsIgnoreCase("ipv6")){
                            mudActiveDevice.getCliDesign().createPrompt("Access-list type conflicts with prior definition \n% A named " + type + " IP access list with this name already exists");
                            return;
                        }
                        if((type.equalsIgnoreCase("extended") || type.equalsIgnoreCase("standard")) && mudActiveDevice.getCommand()[1].equalsIgnoreCase("IPV6")){
                            mudActiveDevice.getCliDesign().createPrompt("Access-list type conflicts with prior definition \n% A named " + type + " IP access list with this name already exists");
                            return;
                        }
                    }
                    // getValidateACLName returns null for an invalid name. On success, the mode
                    // changes through getModeAndPrompt on the pattern tokens. An existing list is
                    // selected only when its recorded type equals the typed keyword, ignoring
                    // case. A new name gets an empty rule list under the typed name and an ipv6
                    // type entry under the validated name.
                    String validateACLName = accessListUtility.getValidateACLName(astrDevicecommands[3], mudActiveDevice.getCommand()[1]);
                    if(validateACLName != null){
                        ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO();
                        try {
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd,
                                    mudActiveDevice.getMode(), 'r');
                        } catch (Exception e) {
                            LOGGER.severe(e+ e.getMessage());
                            e.printStackTrace();
                        }
                        mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                        mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                        CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt()).toString();
                        if(activeRouter.getApdAccessList()!=null && activeRouter.getApdAccessList().containsKey(astrDevicecommands[3])){
                            if(type.equalsIgnoreCase(mudActiveDevice.getCommand()[1])){
                                activeRouter.setMstrAccessListType("ipv6");
                                activeRouter.setMstrAccessListName(astrDevicecommands[3]);
                            }
                        }else{
                            Access_listVO musdAccess_listVO = null;
                            ArrayList mpdAccessRowList = new ArrayList();
                            activeRouter.setMstrAccessListType("ipv6");
                            activeRouter.setMstrAccessListName(astrDevicecommands[3]);
                            activeRouter.getApdAccessListKeys().put(validateACLName, "ipv6");
                            activeRouter.getApdAccessList().put(astrDevicecommands[3], mpdAccessRowList);
                        }
                    }else{
                        activeRouter.getCliDesign().createPrompt("% Invalid access list name.");
                    }
                }
                else if(command.length==5 && mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("cost")){
                    // ipv6 ospf cost C stores the text as typed and sets the change, manual and
                    // cost flags. The preconfig handling matches the removal branch: a
                    // preconfigured marker moves to the OSPF preconfig flag, and otherwise a
                    // changed value keeps the old cost as the previous one.
                    String currentInterfaceCost = mudActiveInterface.getMstrInterfaceCostForIpv6();
                    mudActiveInterface.setIpv6CostChange(true);
                    mudActiveInterface.setManualCostChangeForIpv6(true);
                    mudActiveInterface.setMstrInterfaceCostForIpv6(mudActiveDevice.getCommand()[4]);
                    mudActiveInterface.setOspfCostForIpv6(true);
                    if(mudActiveInterface.isInterfaceOspfCostPreconfigForIpv6()){
                        mudActiveInterface.setOspfCostPreconfigForIpv6(true);
                        mudActiveInterface.setInterfaceOspfCostPreconfigForIpv6(false);
                    }
                    else if(!currentInterfaceCost.equals(mudActiveInterface.getMstrInterfaceCostForIpv6())){
                        mudActiveInterface.setOspfCostPreconfigForIpv6(false);
                        mudActiveInterface.setPreviousOspfInterfaceCostForIpv6(currentInterfaceCost);
                    }
                }
                else if(command.length==5 && mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("hello-interval")){
                    // ipv6 ospf hello-interval H also sets the dead interval to 4 × H and the due
                    // time to H. For example, H = 5 gives a dead interval of 20. A later
                    // dead-interval command overrides only the dead value.
                    mudActiveInterface.setDueIpv6Time(Integer.parseInt(mudActiveDevice.getCommand()[4]));
                    mudActiveInterface.setIpv6OspfHelloIntervalFlag(true);
                    mudActiveInterface.setMnIpv6OspfHelloInterval(Integer.parseInt(mudActiveDevice.getCommand()[4]));
                    mudActiveInterface.setMnIpv6OspfDeadInterval(4*Integer.parseInt(mudActiveDevice.getCommand()[4]));
                }
                else if(command.length==5 && mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("dead-interval")){
                    // ipv6 ospf dead-interval D sets the dead interval and its manual flag; the
                    // hello interval is unchanged.
                    mudActiveInterface.setMnIpv6OspfDeadInterval(Integer.parseInt(mudActiveDevice.getCommand()[4]));
                    mudActiveInterface.setIpv6OspfDeadIntervalFlag(true);
                }
                else if("route".equalsIgnoreCase(command[2]) && command.length>=5){
                    // ipv6 route PREFIX/len NEXT [...]: the prefix token must contain "/" and a
                    // numeric length. The unspecified address :: sets bypass, which skips the
                    // 2-or-3 and validity checks below.
                    String ipv6Address = command[3].split("/")[0];
                    int ipv6Mask = Integer.parseInt(command[3].split("/")[1]);
                    ipv6Address = ipv6Address.replaceAll("a", "A");
                    ipv6Address = ipv6Address.replaceAll("b", "B");
                    ipv6Address = ipv6Address.replaceAll("c", "C");
                    ipv6Address = ipv6Address.replaceAll("d", "D");
                    ipv6Address = ipv6Address.replaceAll("e", "E");
                    ipv6Address = ipv6Address.replaceAll("f", "F");
                    boolean bypass = false;
                    if(ipv6Address.equals("::")){
                        bypass = true;
                    }
                    // The route key starts with the typed prefix token, and the next-hop parts are
                    // appended below. no ipv6 route rebuilds the same concatenation to find the
                    // entry. For example, ipv6 route 2001:DB8::/32 2001:DB8:1::1 uses the key
                    // 2001:DB8::/322001:DB8:1::1.
                    StringBuffer key = new StringBuffer();
                    key.append(command[3]);
                    // networkId is the routing-table form of the prefix and is stored as the
                    // route's prefix.
                    String networkId = sim.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(
                            Validate.getCompleteIPV6Address(ipv6Address), ipv6Mask), null);
                    LOGGER.info("networkId = " + networkId);
                    HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
                    Iterator<String> iterat = null;
                    iterat = ports.keySet().iterator();
                    // When token 4 is a valid address, it is expanded and compared with every
                    // address on every port. A route pointing at one of the router's own addresses
                    // is refused.
                    if(Validate.isValidIPV6Address(command[4])==2){
                        // the next hop must not be one of this router's own addresses
                        String nextHopAddress = Validate.getCompleteIPV6Address(command[4]);
                        while(iterat.hasNext()){
                            String key1 = iterat.next();
                            InterfaceVO udIntVO = ports.get(key1);
                            if(udIntVO.getIpv6Info()!=null && udIntVO.getIpv6Info().getIpv6AddressList()!=null && !udIntVO.getIpv6Info().getIpv6AddressList().isEmpty()){
                                for(IPV6AddressVO ipv6AddressVO : udIntVO.getIpv6Info().getIpv6AddressList()){
                                    String ipv6InterfaceAddress = Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address());
                                    if(nextHopAddress.equalsIgnoreCase(ipv6InterfaceAddress)){
                                        activeRouter.getCliDesign().createPrompt("% Not allowed to point static routes through yourself");
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // With seven or more tokens, token 4 is an interface type and token 5 its
                    // number, giving a port key such as f0/0 for FastEthernet 0/0. The port must
                    // exist. If token 6 equals that port's link-local, ignoring case, the route is
                    // refused.
                    if(command.length>=7){
                        String str = String.valueOf(command[4].charAt(0)).toLowerCase(Locale.ENGLISH) + command[5];
                        InterfaceVO udIntVO = ports.get(str);
                        if(udIntVO.getIpv6Info()!=null && !"".equals(udIntVO.getIpv6Info().getLinkLocalAddress())
                                && command[6].equalsIgnoreCase(udIntVO.getIpv6Info().getLinkLocalAddress())){
                            activeRouter.getCliDesign().createPrompt("% Not allowed to point static routes through yourself");
                            return;
                        }
                    }
                    // Prefixes that do not start with 2 or 3 are refused unless bypass is set for
                    // ::. The message names the active interface.
                    if(!bypass && !(ipv6Address.startsWith("2")) && !(ipv6Address.startsWith("3"))){
                        activeRouter.getCliDesign().createPrompt(new StringBuilder("%").append(mudActiveInterface.getLocalInterfaceFullName()).append(": Error: ").append(ipv6Address).append("/").append(ipv6Mask).append(" is invalid").toString());
                        return;
                    }
                    // An invalid prefix or a mask outside 0 to 128 prints an error and stores
                    // nothing.
                    if(!bypass && (Validate.isValidIPV6Address(ipv6Address)!=2 || ipv6Mask<0 || ipv6Mask>128)){
                        activeRouter.getCliDesign().createPrompt(command[4] + "% Not a valid mask.");
                    }
                    else{
                        HashMap routeTable = activeRouter.getIpv6StaticRouteTable();
                        // The first character of token 4 decides the form: s, f, l, g or v in any
                        // case means an interface type, and anything else a next-hop address. For
                        // example, Serial and FastEthernet take the interface path, while
                        // 2001:DB8::1 takes the address path.
                        String firstChar = String.valueOf(command[4].charAt(0));
                        if(!"s".equalsIgnoreCase(firstChar) && !"f".equalsIgnoreCase(firstChar)
                                && !"l".equalsIgnoreCase(firstChar) && !"g".equalsIgnoreCase(firstChar)
                                && !"v".equalsIgnoreCase(firstChar)){
                            // next hop given as an address
                            if(command.length==5){
                                // With five tokens the key is the prefix plus the next hop. An
                                // existing entry is updated in place; a new one records the
                                // prefix, mask, next hop and pattern tokens. For ::/0 on a router
                                // whose getTypeOfDIO is non-zero, Default_information is validated
                                // again.
                                key.append(command[4]);
                                if(!routeTable.containsKey(key.toString())){
                                    StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(networkId);
                                    srv.setMstrMask(String.valueOf(ipv6Mask));
                                    srv.setMstrIpAddress(command[4]);
                                    srv.setMstrCommand(astrValidateComannd);
                                    routeTable.put(key.toString(), srv);
                                    LOGGER.info("routeTable = " + routeTable);
                                }else{
                                    StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
                                    srv.setMstrPrefix(networkId);
                                    srv.setMstrMask(String.valueOf(ipv6Mask));
                                    srv.setMstrIpAddress(command[4]);
                                    srv.setMstrCommand(astrValidateComannd);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                                if(command[3].equalsIgnoreCase("::/0") && ((sim.vo.Router) mudActiveDevice).getTypeOfDIO()!=0){
                                    LOGGER.info("routeTable = " + routeTable);
                                    new Default_information(mudActiveDevice).validate();
                                }
                            }
                            // Six tokens with an address next hop: token 5 is the distance, and
                            // the key is the prefix token followed by the distance token, because
                            // only command[5] is appended here.
                            if(command.length==6){
                                key.append(command[5]);
                                if(!routeTable.containsKey(key.toString())){
                                    StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(networkId);
                                    srv.setMstrMask(String.valueOf(ipv6Mask));
                                    srv.setMstrIpAddress(command[4]);
                                    srv.setMstrDistance(command[5]);
                                    srv.setMstrCommand(astrValidateComannd);
                                    routeTable.put(key.toString(), srv);
                                    LOGGER.info("routeTable = " + routeTable);
                                }else{
                                    StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
                                    srv.setMstrPrefix(networkId);
                                    srv.setMstrMask(String.valueOf(ipv6Mask));
                                    srv.setMstrIpAddress(command[4]);
                                    srv.setMstrDistance(command[5]);
                                    srv.setMstrCommand(astrValidateComannd);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                            }
                        }
                        else{
                            // next hop given as an interface
                            String str = String.valueOf(command[4].charAt(0)).toLowerCase(Locale.ENGLISH) + command[5];
                            // In the interface form the key is the prefix plus type plus number,
                            // for example 2001:DB8::/32Serial0/0/0, and the stored interface key
                            // is s0/0/0. Six tokens store the interface only, with the same ::/0
                            // default-information step as the address form.
                            key.append(command[4] + command[5]);
                            if(command.length==6){
                                if(!routeTable.containsKey(key.toString())){
                                    StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(networkId);
                                    srv.setMstrMask(String.valueOf(ipv6Mask));
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrCommand(astrValidateComannd);
                                    routeTable.put(key.toString(), srv);
                                    LOGGER.info("routeTable = " + routeTable);
                                }else{
                                    StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
                                    srv.setMstrPrefix(networkId);
                                    srv.setMstrMask(String.valueOf(ipv6Mask));
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrCommand(astrValidateComannd);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                                if(command[3].equalsIgnoreCase("::/0") && ((sim.vo.Router) mudActiveDevice).getTypeOfDIO()!=0){
                                    LOGGER.info("routeTable = " + routeTable);
                                    new Default_information(mudActiveDevice).validate();
                                }
                            }
                            if(command.length==7){
                                key.append(command[6]);
                                // With seven tokens, token 6 is a next-hop address when it
                                // validates and a distance otherwise; either way it is appended to
                                // the key.
                                if(Validate.isValidIPV6Address(command[6])==2){
                                    if(!routeTable.containsKey(key.toString())){
                                        StaticRouteVO srv = new StaticRouteVO();
                                        srv.setMstrPrefix(networkId);
                                        srv.setMstrMask(String.valueOf(ipv6Mask));
                                        srv.setMstrInterTypeNmbr(str);
                                        srv.setMstrIpv6Address(command[6]);
                                        srv.setMstrCommand(astrValidateComannd);
                                        routeTable.put(key.toString(), srv);
                                        LOGGER.info("routeTable = " + routeTable);
                                    }else{
                                        StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
                                        srv.setMstrPrefix(networkId);
                                        srv.setMstrMask(String.valueOf(ipv6Mask));
                                        srv.setMstrInterTypeNmbr(str);
                                        srv.setMstrIpv6Address(command[6]);
                                        srv.setMstrCommand(astrValidateComannd);
                                        LOGGER.info("routeTable = " + routeTable);
                                    }
                                }
                                else if(!routeTable.containsKey(key.toString())){
                                    StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(networkId);
                                    srv.setMstrMask(String.valueOf(ipv6Mask));
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrDistance(command[6]);
                                    srv.setMstrCommand(astrValidateComannd);
                                    routeTable.put(key.toString(), srv);
                                    LOGGER.info("routeTable = " + routeTable);
                                }else{
                                    StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
                                    srv.setMstrPrefix(networkId);
                                    srv.setMstrMask(String.valueOf(ipv6Mask));
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrDistance(command[6]);
                                    srv.setMstrCommand(astrValidateComannd);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                            }
                            // With eight tokens, the next-hop address is at 6 and the distance at
                            // 7, and both go into the key.
                            if(command.length==8){
                                key.append(command[6] + command[7]);
                                if(!routeTable.containsKey(key.toString())){
                                    StaticRouteVO srv = new StaticRouteVO();
                                    srv.setMstrPrefix(networkId);
                                    srv.setMstrMask(String.valueOf(ipv6Mask));
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrIpv6Address(command[6]);
                                    srv.setMstrDistance(command[7]);
                                    srv.setMstrCommand(astrValidateComannd);
                                    routeTable.put(key.toString(), srv);
                                    LOGGER.info("routeTable = " + routeTable);
                                }else{
                                    StaticRouteVO srv = (StaticRouteVO) routeTable.get(key.toString());
                                    srv.setMstrPrefix(networkId);
                                    srv.setMstrMask(String.valueOf(ipv6Mask));
                                    srv.setMstrInterTypeNmbr(str);
                                    srv.setMstrIpv6Address(command[6]);
                                    srv.setMstrDistance(command[7]);
                                    srv.setMstrCommand(astrValidateComannd);
                                    LOGGER.info("routeTable = " + routeTable);
                                }
                            }
                        }
                    }
                }
                else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("hello-interval") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("eigrp")){
                    // ipv6 hello-interval eigrp N T on an interface updates or creates the per-AS
                    // timer entry and needs unicast routing; T must parse as an integer.
                    if(activeRouter.isIpv6UnicastRouting()){
                        HashMap<String, IpHelloIntervalEigrpTableVO> hellointervalmap= activeRouter.getActiveInterface().getIpv6HelloIntervalmap();
                        IpHelloIntervalEigrpTableVO mudIpHelloInterval = null;
                        if(hellointervalmap.get(command[4])==null){
                            mudIpHelloInterval = new IpHelloIntervalEigrpTableVO();
                        }
                        else{
                            mudIpHelloInterval = hellointervalmap.get(command[4]);
                        }
                        int nTimer = Integer.parseInt(command[5]);
                        mudIpHelloInterval.setNTimer(nTimer);
                        hellointervalmap.put(command[4], mudIpHelloInterval);
                        activeRouter.getActiveInterface().setIpv6HelloIntervalmap(hellointervalmap);
                    }
                    else{
                        activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
                    }
                }
                else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("hold-time") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("eigrp")){
                    // Same handling as hello-interval, storing a hold time in the hold-time map.
                    if(activeRouter.isIpv6UnicastRouting()){
                        HashMap<String, IpHoldTimeEigrpTableVO> IpHoldTimemap = activeRouter.getActiveInterface().getIpv6HoldTimemap();
                        IpHoldTimeEigrpTableVO ipHoldTime = null;
                        if(IpHoldTimemap.get(command[4])==null){
                            ipHoldTime = new IpHoldTimeEigrpTableVO();
                        }
                        else{
                            ipHoldTime = IpHoldTimemap.get(command[4]);
                        }
                        ipHoldTime.setNHoldTime(Integer.parseInt(command[5]));
                        IpHoldTimemap.put(command[4], ipHoldTime);
                        activeRouter.getActiveInterface().setIpv6HoldTimemap(IpHoldTimemap);
                    }
                    else{
                        activeRouter.getCliDesign().createPrompt("%IPv6 routing not enabled");
                    }
                }
            }
            else if (mudActiveDevice instanceof Pc) {
                // PC branch. A PC has one port, keyed "00", and every PC case works on it.
                activePc = (Pc) mudActiveDevice;
                InterfaceVO mudActiveInterface = activePc.getPorts("00");

                // ipv6 address X/len on a PC. The checks mirror the router version, without an
                // eui-64 form.
                if ("address".equalsIgnoreCase(command[2]) &&  ! "autoconfig".equalsIgnoreCase(command[3])) {
                    String ipv6Address = command[3].split("/")[0];
                    int ipv6Mask = Integer.parseInt(command[3].split("/")[1]);
                    ipv6Address = ipv6Address.replaceAll("a", "A");
                    ipv6Address = ipv6Address.replaceAll("b", "B");
                    ipv6Address = ipv6Address.replaceAll("c", "C");
                    ipv6Address = ipv6Address.replaceAll("d", "D");
                    ipv6Address = ipv6Address.replaceAll("e", "E");
                    ipv6Address = ipv6Address.replaceAll("f", "F");
                    if ( !(ipv6Address.startsWith("2")) && !(ipv6Address.startsWith("3")) ) {
                        activePc.getCliDesign().createPrompt(new StringBuilder("%").append(mudActiveInterface.getLocalInterfaceFullName()).append(": Error: ").append(ipv6Address).append("/").append(ipv6Mask).append(" is invalid").toString());
                        return;
                    }
                    // The PC's smallest prefix starts at 10 when unset and is lowered to the mask
                    // when the mask is smaller. For example, unset with /64 gives 10, unset with
                    // /8 gives 8, and a stored 48 with /64 keeps 48.
                    int ipv6SmallPrefix;
                    if (activePc.getIpv6SmallPrefix() == 0) {
                        ipv6SmallPrefix = 10;
                    } else {
                        ipv6SmallPrefix = activePc.getIpv6SmallPrefix();
                    }

                    if (ipv6SmallPrefix == 0) {
                        ipv6SmallPrefix = ipv6Mask;
                    } else if (ipv6SmallPrefix > ipv6Mask) {
                        ipv6SmallPrefix = ipv6Mask;
                    }

                    String mudMacAddress = null;
                    mudMacAddress = activePc.getPorts("00").getMstrMAC();
                    mudMacAddress = mudMacAddress.toUpperCase(Locale.ENGLISH);
                    // A valid address and a mask from 1 to 128 are required; otherwise "% Command
                    // Incomplete" is printed.
                    if ((Validate.isValidIPV6Address(ipv6Address) == 2) && ipv6Mask >= 1
                            && ipv6Mask <= 128) {
                        String usrIpv6Address = ipv6Address;
                        ipv6Address = Validate.getCompleteIPV6Address(ipv6Address);
                        boolean blEui = false;

                        boolean blOverlap = false, blWarn = false, blAlready = false, blInfo = false;
                        // An address equal to its own subnet prints the subnet-router anycast
                        // warning and stops, as on routers.
                        if (!blEui && !blOverlap && (Ipv6Utils.manageColon((Validate.getIpv6Subnet(ipv6Address, ipv6Mask)))).equals(Ipv6Utils.manageColon((ipv6Address)))) {
                            activePc
                                    .getCliDesign()
                                    .createPrompt(
                                            new StringBuilder("%").append(
                                                    mudActiveInterface.getLocalInterfaceFullName())
                                                    .append(": Warning: ").append(Ipv6Utils.manageColon((Validate.getIpv6Subnet(ipv6Address, ipv6Mask))))
                                                    .append("/").append(ipv6Mask)
                                                    .append(" is a Subnet Router Anycast").toString());
                            blWarn = true;
                            return;
                        }

                        if (mudActiveInterface.getIpv6Info() != null) {
                            ArrayList<IPV6AddressVO> ipv6AdressLst = mudActiveInterface
                                    .getIpv6Info().getIpv6AddressList();
                            // A PC holds at most four addresses. An existing IPv6 info whose list
                            // is null gets the same message.
                            if(ipv6AdressLst==null ||ipv6AdressLst.size() >=4){
                                activePc.getCliDesign().createPrompt("% Simulator does not support more than 4 ipv6 addresses on a PC");
                                return;
                            }
                            for (int i1 = 0; i1 < ipv6AdressLst.size(); i1++) {
                                IPV6AddressVO ipv6info = ipv6AdressLst.get(i1);
                                String infIpv6Address = ipv6info.getIpv6Address();
                                infIpv6Address = Validate
                                        .getCompleteIPV6Address(infIpv6Address);
                                if (ipv6Address.equals(infIpv6Address)
                                        && ipv6Mask == ipv6info.getIpv6Mask()) {
                                    blAlready = true;
                                }
                                // Checks for overlap within the PC's own list. When the port is
                                // down, the informational line prints once, unless the mask equals
                                // the stored prefix, and it does not block the add. Any other
                                // overlap sets blOverlap, which stops the add. && binds tighter
                                // than ||, as in the router test.
                                if (Validate.isOverlap(infIpv6Address, ipv6Address,
                                        ipv6SmallPrefix) && !blWarn && !blInfo && !blAlready){
                                    if(!mudActiveInterface.getProtocolStatus().equalsIgnoreCase("up")
                                            && !mudActiveInterface.getStatus().equalsIgnoreCase("up")
                                            && !blAlready
                                            || (mudActiveInterface.getProtocolStatus().equalsIgnoreCase("up") )
                                                && !mudActiveInterface.getProtocolStatus().equals("up")
                                                && !blAlready) {
                                        blInfo = true;
                                        if(ipv6Mask!=activePc.getIpv6SmallPrefix()){
                                            activePc
                                                    .getCliDesign()
                                                    .createPrompt(
                                                            new StringBuilder("%")
                                                                    .append(mudActiveInterface.getLocalInterfaceFullName())
                                                                    .append(": Informational: ")
                                                                    .append(Ipv6Utils.manageColon(Validate.getIpv6Subnet(ipv6Address,
                                                                            ipv6Mask))).append("/")
                                                                    .append(ipv6Mask)
                                                                    .append(" is overlapping ").toString());
                                            break;
                                        }
                                    }
                                    else if(!blAlready){
                                        blOverlap = true;
                                    }
                                }
                                // Runs for every existing entry, not only on overlap. A stored
                                // link-local means the global unicast address is updated or the
                                // previous prompt is printed again; a missing one is generated
                                // from the MAC and the smallest prefix.
                                if(!mudActiveInterface.getIpv6Info().getLinkLocalAddress().isEmpty()){
                                    String globalUnicastAddress = Ipv6Utils.getGlobalUnicastAddress(ipv6Address);
                                    if(globalUnicastAddress.equalsIgnoreCase(infIpv6Address)){
                                        activePc.getCliDesign().createPrompt(activePc.getCliDesign().getPrevPrompt());
                                    }else{
                                        mudActiveInterface.getIpv6Info().setGlobalUnicastAddress(ipv6Address);
                                    }
                                }else{
                                    mudActiveInterface.getIpv6Info().setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress,ipv6SmallPrefix));
                                    mudActiveInterface.getIpv6Info().setGlobalUnicastAddress(infIpv6Address);
                                }
                            }
                        }
                        // First address: a new IPV6Info holds the expanded address, the PC's
                        // smallest prefix becomes this mask, and the entry is marked as manual
                        // rather than autoconfigured.
                        if ((mudActiveInterface.getIpv6Info() == null) && !blOverlap ) {
                            IPV6Info info = new IPV6Info();
                            IPV6AddressVO ipv6AddressInfo = new IPV6AddressVO();
                            ArrayList<IPV6AddressVO> ipv6AdressLst = new ArrayList<IPV6AddressVO>();
                            info.setLinkLocalAddress(Ipv6Utils
                                    .getLinkLocalAddress(mudMacAddress, ipv6SmallPrefix));
                            info.setGlobalUnicastAddress(ipv6Address);
                            if (blEui) {
                                info.setEUI(true);
                                ipv6AddressInfo.setIpv6Address(ipv6Address);
                                ipv6AddressInfo.setIpv6AddressEui(usrIpv6Address);
                            } else {
                                ipv6AddressInfo.setIpv6Address(ipv6Address);
                            }
                            activePc.setIpv6SmallPrefix(ipv6Mask);
                            ipv6AddressInfo.setIpv6Mask(ipv6Mask);
                            ipv6AddressInfo.setAutoconfigIp(false);
                            ipv6AdressLst.add(ipv6AddressInfo);
                            info.setIpv6AddressList(ipv6AdressLst);
                            mudActiveInterface.setIpv6Info(info);
                        } else {
                            // Later addresses are appended as typed unless they are duplicates or
                            // overlap, and the computed smallest prefix is saved.
                            if ((mudActiveInterface.getIpv6Info() != null) && !blAlready
                                    && !blOverlap) {
                                ArrayList<IPV6AddressVO> ipv6AdressLst = mudActiveInterface
                                        .getIpv6Info().getIpv6AddressList();
                                IPV6AddressVO ipv6Info = new IPV6AddressVO();
                                if (blEui) {
                                    mudActiveInterface.getIpv6Info().setEUI(true);
                                }
                                if (blEui) {
                                    ipv6Info.setIpv6Address(ipv6Address);
                                    ipv6Info
                                            .setIpv6AddressEui(usrIpv6Address);
                                } else {
                                    ipv6Info.setIpv6Address(usrIpv6Address);
                                }
                                ipv6Info.setIpv6Mask(ipv6Mask);
                                activePc.setIpv6SmallPrefix(ipv6SmallPrefix);
                                ipv6AdressLst.add(ipv6Info);
                                mudActiveInterface.getIpv6Info().setIpv6AddressList(ipv6AdressLst);
                            }
                        }

                    } else {
                        activePc.getCliDesign().setLog(false);
                        activePc.getCliDesign().createPrompt("% Command Incomplete");
                    }
                }
                else if("autoconfig".equalsIgnoreCase(command[3])){

                    // ipv6 address autoconfig on a PC. The first router reachable from the PC
                    // supplies the interface: f0/0, f0/1, s0/0/0 and s0/0/1 are tried in that
                    // order, and the first with IPv6 info is used, whether or not it is the port
                    // that faces the PC.
                    sim.vo.Router[] routerlst = Pc.getRouters();
                    InterfaceVO interfaceVo = activePc.getPorts("00");
                    IPV6Info infovo= null;
                    int prefixLength =0;
                    InterfaceVO connectedInterface=null;
                    for(int i1=0;i1<routerlst.length;i1++){
                        sim.vo.Router temp = routerlst[i1];
                        if(Validate.checkRouterConnectivity(temp,activePc)){
                            if(temp.getPorts("f0/0").getIpv6Info()!=null){
                                connectedInterface = temp.getPorts("f0/0");
                                break;
                            }
                            else if(temp.getPorts("f0/1").getIpv6Info()!=null){
                                connectedInterface = temp.getPorts("f0/1");
                                break;
                            }
                            else if(temp.getPorts("s0/0/0").getIpv6Info()!=null){
                                connectedInterface = temp.getPorts("s0/0/0");
                                break;
                            }
                            else if(temp.getPorts("s0/0/1").getIpv6Info()!=null){
                                connectedInterface = temp.getPorts("s0/0/1");
                                break;
                            }
                        }
                    }
                    // A PC that already holds four addresses is refused before anything is
                    // derived.
                    if(interfaceVo.getIpv6Info()!=null){
                        infovo = interfaceVo.getIpv6Info();
                        if(infovo.getIpv6AddressList().size()==4){
                            activePc.getCliDesign().createPrompt("%: Error: Maximum IPV6 addresses supported are crossed.");
                            return;
                        }
                    }else{
                        infovo = new IPV6Info();
                    }
                    String mudMacAddress;
                    // Both branches compute the same upper-cased MAC. A link-local is generated
                    // only when there is none, with 10 passed to getLinkLocalAddress.
                    if(infovo.getLinkLocalAddress()!=null && !infovo.getLinkLocalAddress().isEmpty()){
                        mudMacAddress =activePc.getPorts("00").getMstrMAC().toUpperCase(Locale.ENGLISH);
                    }else{
                        mudMacAddress =activePc.getPorts("00").getMstrMAC().toUpperCase(Locale.ENGLISH);
                        infovo.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(mudMacAddress,10));
                    }
                    // Nothing is derived unless the router has IPv6 unicast routing. Prefix length
                    // is 64 for an EUI router interface and otherwise the router's smallest
                    // prefix, and it is also the mask of each derived address.
                    if(connectedInterface != null){
                        boolean unicasting = ((sim.vo.Router)connectedInterface.getParentDevice()).isIpv6UnicastRouting();
                        if(unicasting && connectedInterface.getIpv6Info()!=null){
                            if(connectedInterface.getIpv6Info().isEUI()){
                                prefixLength = 64;
                            }else{
                                prefixLength = ((sim.vo.Router)connectedInterface.getParentDevice()).getIpv6SmallPrefix();
                            }
                            boolean f= true;
                            ArrayList<IPV6AddressVO> list= connectedInterface.getIpv6Info().getIpv6AddressList();
                            for(int i1=0;i1<list.size();i1++){
                                // For each router address, the derived address is its prefix text
                                // followed by the expanded EUI link-local from index
                                // prefix.length() onward, as in the router autoconfig branch.
                                String prefix = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(list.get(i1).getIpv6Address()),prefixLength);

                                String temp = "FE80::"+ Validate.getFlipbit(mudMacAddress.substring(0, 4)) + ":" +mudMacAddress.substring(5,7)+"FF:"+"FE"+ mudMacAddress.substring(7,9) +":"+mudMacAddress.substring(10,14);
                                temp =Validate.getCompleteIPV6Address(temp);
                                String[] st = temp.split(":");
                                int leng = (8-prefix.split(":").length);
                                String ipaddress ="";
                                StringBuffer buffers = new StringBuffer();
                                buffers.append(Validate.getCompleteIPV6Address(temp).substring(prefix.length()));

                                ipaddress =  prefix+buffers.toString();

                                IPV6AddressVO vo = new IPV6AddressVO();
                                vo.setIpv6Address(ipaddress);
                                vo.setIpv6Mask(prefixLength);
                                vo.setAutoconfigIp(true);
                                infovo.setAutoconfigIp(true);
                                boolean already = false;
                                ArrayList<IPV6AddressVO> ipv6List =new ArrayList<IPV6AddressVO>();
                                // A derived address equal, ignoring case, to an existing one is
                                // skipped. If adding pushes the list past four, every
                                // autoconfigured entry is removed, including the new ones. For
                                // example, with three manual addresses and a router holding two
                                // prefixes, the first derived address makes four and the second
                                // five, so both derived addresses are removed and the three manual
                                // ones remain.
                                if(infovo.getIpv6AddressList().size()<5){

                                    if(infovo.getIpv6AddressList().size()>0){
                                        for(int j=0;j<infovo.getIpv6AddressList().size();j++){
                                            if(((IPV6AddressVO)infovo.getIpv6AddressList().get(j)).getIpv6Address().equalsIgnoreCase(ipaddress)){
                                                already =true;
                                            }
                                        }
                                    }
                                    if(!already){
                                        infovo.getIpv6AddressList().add(vo);
                                    }
                                    if(infovo.getIpv6AddressList().size()>4){
                                        Iterator iter = infovo.getIpv6AddressList().iterator();
                                        while(iter.hasNext()){
                                            IPV6AddressVO address = (IPV6AddressVO)iter.next();
                                            if(address.isAutoconfigIp()){
                                                iter.remove();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The info object is set back even when nothing was derived, so a PC with no
                    // IPv6 info still gains a link-local.
                    activePc.getPorts("00").setIpv6Info(infovo);
                }
                else if("gateway".equalsIgnoreCase(command[2])){
                    // ipv6 gateway ADDR on a PC: the upper-cased copy is tested for a leading 2 or
                    // 3, but the token as typed is what gets validated and stored. Without
                    // existing IPv6 info, a new one is created with a MAC-based link-local.
                    String ipv6Address = command[3];
                    ipv6Address = ipv6Address.replaceAll("a", "A");
                    ipv6Address = ipv6Address.replaceAll("b", "B");
                    ipv6Address = ipv6Address.replaceAll("c", "C");
                    ipv6Address = ipv6Address.replaceAll("d", "D");
                    ipv6Address = ipv6Address.replaceAll("e", "E");
                    ipv6Address = ipv6Address.replaceAll("f", "F");
                    if ( !(ipv6Address.startsWith("2")) && !(ipv6Address.startsWith("3")) ) {
                        activePc.getCliDesign().createPrompt(new StringBuilder("%").append(mudActiveInterface.getLocalInterfaceFullName()).append(": Error: ").append(ipv6Address).append(" is invalid").toString());
                        return;
                    }
                    if(Validate.isValidIPV6Address(command[3])==2){
                        if(activePc.getPorts("00").getIpv6Info()!=null){
                            activePc.getPorts("00").getIpv6Info().setGatewayAddress(command[3]);
                        } else{
                            IPV6Info info = new IPV6Info();
                            info.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(activePc.getPorts("00").getMstrMAC().toUpperCase(Locale.ENGLISH),10));
                            info.setGatewayAddress(command[3]);
                            activePc.getPorts("00").setIpv6Info(info);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the passive-interface methods. setRipPassive, setEigrpPassive and
     * validatePsvInterface fill these fields from the active device. The two public OSPF passive
     * methods read them without setting them, so one of those must run first.
     */
    sim.vo.Router musdActiveRouter = null;
    String[] astrDeviceCommand = null;

    /**
     * Dispatches on the token at index 0: "-" makes interfaces passive, and anything else clears
     * the flag. From validate it is reached only outside RIP and EIGRP router modes, so of the
     * three modes it accepts, only OSPF router mode applies on that path.
     */
    private void validatePsvInterface() {
        if (mudActiveDevice instanceof sim.vo.Router) {
            /* Initialize required objects */
            musdActiveRouter = (sim.vo.Router) mudActiveDevice;
            String[] astrQryStr = mudActiveDevice.getMstrQueryString();
            astrDeviceCommand = mudActiveDevice.getCommand();

            /*
             * Only applies while the router is in OSPF, EIGRP or RIP
             * router configuration mode
             */
            if (mudActiveDevice.getMode().equalsIgnoreCase("ospfrouterconfig")
                    || mudActiveDevice.getMode().equalsIgnoreCase(
                            "eigrprouterconfig")
                    || mudActiveDevice
                            .getMode()
                            .equalsIgnoreCase(
                                    "riprouterconfig")) {
                if (astrDeviceCommand[0].equals("-")) {
                    ospfPasssiveInterface();
                } else {
                    noOspfPasssiveInterface();
                }
            }
        }
    }

    /**
     * Marks OSPF passive interfaces. "default" with three tokens flags every physical port. Four
     * tokens name one port by type word and number; for example, Serial 0/0/0 becomes s0/0/0 and
     * loopback 0 becomes l0. An unknown type word leaves the key null, so no port matches and the
     * error path runs.
     */
    public void ospfPasssiveInterface() {
        if (astrDeviceCommand.length == 3 && astrDeviceCommand[1].equalsIgnoreCase("default")) {
            Set keys = musdActiveRouter.getPorts().keySet();
            Object ospfKeys[] = keys.toArray();
            for (int i = 0; i < ospfKeys.length; i++) {
                InterfaceVO audInterfaceVo = (InterfaceVO) musdActiveRouter.getPorts(ospfKeys[i].toString());
                audInterfaceVo.setPassive(true);
            }

        } else if (astrDeviceCommand.length == 4) {
            String interfaceType = null;
            if (astrDeviceCommand[2].equalsIgnoreCase("Serial")) {
                interfaceType = "s" + astrDeviceCommand[3];
            } else if (astrDeviceCommand[2].equalsIgnoreCase("FastEthernet")) {
                interfaceType = "f" + astrDeviceCommand[3];
            } else if (astrDeviceCommand[2].equalsIgnoreCase("loopback")) {
                interfaceType = "l" + astrDeviceCommand[3];
            }
            Set keys = musdActiveRouter.getPorts().keySet();
            Object ospfKeys[] = keys.toArray();
            boolean blMatch = false;
            for (int i = 0; i < ospfKeys.length; i++) {
                InterfaceVO audInterfaceVo = (InterfaceVO) musdActiveRouter.getPorts(ospfKeys[i].toString());
                if (audInterfaceVo.getMStrKey().equalsIgnoreCase(interfaceType)) {
                    audInterfaceVo.setPassive(true);
                    blMatch = true;
                }
            }

            if (!blMatch) {
                musdActiveRouter.getCliDesign().showErrorOnScreen(astrDeviceCommand[4]);
                musdActiveRouter.getCliDesign().setLog(false);
            }
        }
    }

    /**
     * The inverse of ospfPasssiveInterface, with the same token layout and key building, clearing
     * the passive flag instead of setting it.
     */
    public void noOspfPasssiveInterface() {
        String interfaceType = null;
        if (astrDeviceCommand.length == 3 && astrDeviceCommand[1].equalsIgnoreCase("default") ) {
            Set keys = musdActiveRouter.getPorts().keySet();
            Object ospfKeys[] = keys.toArray();
            for (int i = 0; i < ospfKeys.length; i++) {
                InterfaceVO audInterfaceVo = (InterfaceVO) musdActiveRouter.getPorts(ospfKeys[i].toString());
                audInterfaceVo.setPassive(false);
            }

        } else if (astrDeviceCommand.length == 4) {
            if (astrDeviceCommand[2].equalsIgnoreCase("Serial")) {
                interfaceType = "s" + astrDeviceCommand[3];
            } else if (astrDeviceCommand[2].equalsIgnoreCase("FastEthernet")) {
                interfaceType = "f" + astrDeviceCommand[3];
            } else if (astrDeviceCommand[2].equalsIgnoreCase("loopback")) {
                interfaceType = "l" + astrDeviceCommand[3];
            }
            Set keys = musdActiveRouter.getPorts().keySet();
            Object ospfKeys[] = keys.toArray();
            boolean blMatch = false;
            for (int i = 0; i < ospfKeys.length; i++) {
                InterfaceVO audInterfaceVo = (InterfaceVO) musdActiveRouter.getPorts(ospfKeys[i].toString());
                if (audInterfaceVo.getMStrKey().equalsIgnoreCase(interfaceType)) {
                    audInterfaceVo.setPassive(false);
                    blMatch = true;
                }
            }

            if (!blMatch) {
                musdActiveRouter.getCliDesign().showErrorOnScreen(astrDeviceCommand[4]);
                musdActiveRouter.getCliDesign().setLog(false);
            }
        }
    }

    /**
     * RIP passive: the port key is the lower-cased first letter of token 3 plus token 4; for
     * example, FastEthernet 0/1 becomes f0/1. "no" at index 0 clears the flag and any other token
     * sets it. An unknown port prints an error against token 3.
     */
    private void setRipPassive() {
        InterfaceVO audInterfaceVo;
        astrDeviceCommand = mudActiveDevice.getCommand();
        musdActiveRouter = (sim.vo.Router) mudActiveDevice;
        String strKey = String.valueOf(astrDeviceCommand[3].toLowerCase(Locale.ENGLISH).charAt(0)) + astrDeviceCommand[4];
        audInterfaceVo = (InterfaceVO) musdActiveRouter.getPorts(strKey);
        if (audInterfaceVo != null) {
            if ("no".equals(astrDeviceCommand[0])) {
                audInterfaceVo.setBlRipPassive(false);
            } else {
                audInterfaceVo.setBlRipPassive(true);
            }
        } else {
            musdActiveRouter.getCliDesign().showErrorOnScreen(astrDeviceCommand[3]);
            musdActiveRouter.getCliDesign().setLog(false);
        }
    }

    /**
     * EIGRP passive for the router's IPv4 EIGRP instance: the AS comes from
     * getMstrAutonomousNumber and the networks from getMapEigrp, not from the IPv6 maps. The whole
     * update runs while holding the lock on the passive map.
     */
    private void setEigrpPassive() {
        astrDeviceCommand = mudActiveDevice.getCommand();
        musdActiveRouter = (sim.vo.Router) mudActiveDevice;
        HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = musdActiveRouter.getEigrpPassiveMap();
        String strAsn = musdActiveRouter.getMstrAutonomousNumber();
        synchronized (eigrpPassiveMap) {
            // passive_interface default: the default flag for the AS is replaced with false for
            // "no" and true otherwise. Then every interface covered by one of the AS's networks is
            // added to or removed from the AS's passive list. The EigrpVO for the AS must exist.
            if ("default".equals(astrDeviceCommand[2])) {
                HashMap<String, Boolean> EigrpPassiveDefaultMap = musdActiveRouter.getEigrpPassiveDefaultMap();
                if ("no".equals(astrDeviceCommand[0])) {
                    if (EigrpPassiveDefaultMap.containsKey(strAsn)) {
                        EigrpPassiveDefaultMap.remove(strAsn);
                    }
                    EigrpPassiveDefaultMap.put(strAsn, false);
                } else {
                    if (EigrpPassiveDefaultMap.containsKey(strAsn)) {
                        EigrpPassiveDefaultMap.remove(strAsn);
                    }
                    EigrpPassiveDefaultMap.put(strAsn, true);
                }

                // Add or remove every interface covered by the EIGRP networks in the passive list
                sim.vo.Router activeRouter = (sim.vo.Router)mudActiveDevice;
                HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
                HashMap<String, InterfaceVO> portMap = activeRouter.getPorts();
                Iterator<String> iterPortKey = portMap.keySet().iterator();
                mapEigrp = activeRouter.getMapEigrp();
                EigrpVO eigrpVo = (EigrpVO) mapEigrp.get(strAsn);
                HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
                // iterate through all interfaces (physical and virtual) to find interface address and mask
                InterfaceVO udIntVO;
                String strInterfaceNetwork;
                String strKey;
                while (iterPortKey.hasNext()) {
                    strKey = iterPortKey.next();
                    udIntVO = portMap.get(strKey);
                    // start with physical interface and then iterate through virtual interfaces
                    InterfaceVO intVO = udIntVO;
                    // Walks each physical port and then each of its sub-interfaces: intVO starts
                    // at the port and moves to the next sub-interface until the iterator is
                    // exhausted.
                    Iterator<String> iteSubInf = udIntVO.getSubInfMap().keySet().iterator();
                    while (intVO != null) {
                        // Check if interface is in EIGRP configuration
                        Iterator<String> iterNetwork = networkTableList.keySet().iterator();
                        while (iterNetwork.hasNext()) {
                            String strNetwork = iterNetwork.next();
                            String networkWildcard[] = strNetwork.split("~");
                            strInterfaceNetwork = null;
                            String strMask = null;
                            if (networkWildcard.length == 1) {
                                strInterfaceNetwork = Validate.getNetwork(intVO.getIp(),
                                        null);
                            } else {
                                strMask = Validate.getMask(networkWildcard[1]);
                                strInterfaceNetwork = Validate.getNetwork(intVO.getIp(),
                                        strMask);
                            }
                            // A matching interface is added once, thanks to the contains check, or
                            // removed for "no". When the AS has no list yet, a positive command
                            // creates one holding this interface.
                            if (strInterfaceNetwork != null && strInterfaceNetwork.equals(networkWildcard[0])) { // in EIGRP config
                                if (eigrpPassiveMap != null && eigrpPassiveMap.containsKey(strAsn)) {
                                    ArrayList<InterfaceVO> alPassive = (ArrayList<InterfaceVO>) eigrpPassiveMap.get(strAsn);
                                    if ("no".equals(astrDeviceCommand[0])) {
                                        alPassive.remove(intVO);
                                    } else {
                                        if (!alPassive.contains(intVO)) {
                                            alPassive.add(intVO);
                                        }
                                    }
                                } else if (!"no".equals(astrDeviceCommand[0])) {
                                    ArrayList<InterfaceVO> alPassive = new ArrayList<InterfaceVO>();
                                    alPassive.add(intVO);
                                    eigrpPassiveMap.put(strAsn, alPassive);
                                }
                            }
                        }
                        if (!iteSubInf.hasNext()) {
                            break;
                        }
                        // check next virtual interface
                        intVO = udIntVO.getSubInfMap().get(iteSubInf.next());
                        strKey = intVO.getMStrKey();
                    }
                }
            } else {
                // Single interface: the key comes from the first letter of token 3 and from token
                // 4, as in setRipPassive. An unknown port is ignored without a message.
                String strKey = String.valueOf(astrDeviceCommand[3].toLowerCase(Locale.ENGLISH).charAt(0)) + astrDeviceCommand[4];
                String strAsNo = musdActiveRouter.getMstrAutonomousNumber();
                InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
                if (audInterfaceVo != null) {
                    if (eigrpPassiveMap != null && eigrpPassiveMap.containsKey(strAsNo)) {
                        ArrayList<InterfaceVO> alPassive = (ArrayList<InterfaceVO>) eigrpPassiveMap.get(strAsNo);
                        if ("no".equals(astrDeviceCommand[0])) {
                            alPassive.remove(audInterfaceVo);
                        } else {
                            if (!alPassive.contains(audInterfaceVo)) {
                                alPassive.add(audInterfaceVo);
                            }
                        }
                    } else if (!"no".equals(astrDeviceCommand[0])) {
                        ArrayList<InterfaceVO> alPassive = new ArrayList<InterfaceVO>();
                        alPassive.add(audInterfaceVo);
                        eigrpPassiveMap.put(strAsNo, alPassive);
                    }
                }
            }
        }
    }

    /**
     * Builds an EUI-style address for masks below 64. prefix is the /64 subnet text of the
     * address. The subnet text of 0000:: at 64 − mask bits is appended to it, joined by a colon
     * when the prefix's last group has four or more characters. The tail is the expanded
     * link-local from index prefix.length(), measured on the /64 prefix rather than on the padded
     * text. For example, mask 48 gives a remaining value of 16.
     */
    private String ipv6AddForLessMask(String ipaddress,int maskid,String LinkLocal){
        String prefix="";
        String temp1[];
        int remaining=0;
        String appending1 ="";
        String ipv6address="";
        String total1 ="";
        prefix = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipaddress), 64);
        remaining = 64-maskid;
        appending1 = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address("0000::"), remaining);
        temp1 = prefix.split(":");
        if((temp1[temp1.length-1]).length()>=4){
            total1 = prefix+":"+appending1;
        }else{
            total1 = prefix+appending1;
        }
        String[] st = total1.split(":");
        String[] st1 = Validate.getCompleteIPV6Address(LinkLocal).split(":");
        StringBuffer buffers = new StringBuffer();
        buffers.append(Validate.getCompleteIPV6Address(LinkLocal).substring(prefix.length()));
        ipv6address =  total1+buffers.toString();

        return ipv6address;
    }

    /**
     * Builds an EUI-style address for masks of 64 or more: the subnet text at the typed mask,
     * followed by the expanded link-local from index total1.length(). For example, if the subnet
     * text is 19 characters, the link-local text from character 19 onward is appended.
     */
    private String ipv6AddForGreaterMask(String ipaddress,int maskid,String LinkLocal){
        String ipv6address="";
        String total1 ="";
        total1 = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipaddress), maskid);

        String[] st = total1.split(":");
        st = total1.split(":");
        String[] st1 = Validate.getCompleteIPV6Address(LinkLocal).split(":");
        StringBuffer buffers = new StringBuffer();
        buffers.append(Validate.getCompleteIPV6Address(LinkLocal).substring(total1.length()));
        ipv6address =  total1+buffers.toString();

        return ipv6address;
    }

    /**
     * Returns the interface of respondingRouter that links to the router owning reqrtrIpv6intf,
     * directly or through switches, or null if there is none. The scan picks the first up/up port
     * whose far end is also up/up and whose connected device is either the requesting router,
     * matched by name, or a device whose name starts with S. Only device names are compared, not
     * the specific requesting interface.
     */
    private static InterfaceVO checkRouterConnectivityForIpv6(
            InterfaceVO reqrtrIpv6intf, sim.vo.Router respondingRouter) {

        boolean isReachable = false;
        boolean reqrtrToSwitchLink = false;
        boolean resrtrToSwitchLink = false;

        InterfaceVO output=new InterfaceVO();
        InterfaceVO resrtrIpv6intf = new InterfaceVO();

        InterfaceVO intf2;
        Iterator resItr = respondingRouter.getPorts().keySet().iterator();
        String resIntfName;

        while (resItr.hasNext()) {
            resIntfName = (String) resItr.next();
            intf2 = respondingRouter.getPorts().get(
                    resIntfName);
            if (intf2.getStatus().equalsIgnoreCase("up")
                    && intf2.getProtocolStatus().equalsIgnoreCase("up")) {

                /* interface linked directly to the requesting router, or to a switch */
                if (intf2.getMstrConnectedToDevice() != null
                        && intf2.getMstrConnectedToDevice().equalsIgnoreCase(
                                ((sim.vo.Router) reqrtrIpv6intf.getParentDevice()).getMstrDeviceName())
                        && intf2.getConnectedInterface().getStatus()
                                .equalsIgnoreCase("up")
                        && intf2.getConnectedInterface().getProtocolStatus()
                                .equalsIgnoreCase("up")) {
                    resrtrIpv6intf = intf2;
                    break;
                } else if (intf2.getMstrConnectedToDevice() != null
                        && intf2.getMstrConnectedToDevice().startsWith("S")
                        && intf2.getConnectedInterface().getStatus().equalsIgnoreCase("up")
                        && intf2.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")) {

                    resrtrIpv6intf = intf2;
                    break;
                }
            }
        }
        // Direct link: neither side's connected-device name contains S, both interfaces are up,
        // and the responder's port points at the requester by name.
        if (!isReachable) {

            if (reqrtrIpv6intf.getMstrConnectedToDevice() != null
                    && resrtrIpv6intf.getMstrConnectedToDevice() != null
                    && (!(reqrtrIpv6intf.getMstrConnectedToDevice().contains("S")) && !(resrtrIpv6intf
                            .getMstrConnectedToDevice().contains("S")))) {
                reqrtrToSwitchLink = false;
                resrtrToSwitchLink = false;
                if (reqrtrIpv6intf.getStatus().equalsIgnoreCase("up")
                        && resrtrIpv6intf.getStatus().equalsIgnoreCase("up")
                        && resrtrIpv6intf.getMstrConnectedToDevice().equalsIgnoreCase(
                                ((sim.vo.Router) reqrtrIpv6intf.getParentDevice()).getMstrDeviceName())) {
                    isReachable = true;
                }
            }
            // Switch path: both interfaces and their far ends are up, and both connected-device
            // names contain S. Validate.checkSwitchConnectivityForIpv6 then decides reachability
            // between the two switches, which are cast from the far-end parents.
            if (reqrtrIpv6intf.getStatus().equalsIgnoreCase("up")
                    && reqrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")
                    && resrtrIpv6intf.getStatus().equalsIgnoreCase("up")
                    && resrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")
                    && (reqrtrIpv6intf.getMstrConnectedToDevice().contains("S")
                            && resrtrIpv6intf.getMstrConnectedToDevice().contains("S"))) {
                reqrtrToSwitchLink = true;
                resrtrToSwitchLink = true;
            }
            /* both routers are connected through switches */
            if (reqrtrToSwitchLink && resrtrToSwitchLink) {
                Switch startSwitch = (Switch) reqrtrIpv6intf.getConnectedInterface().getParentDevice();
                Switch endSwitch = (Switch) resrtrIpv6intf.getConnectedInterface().getParentDevice();

                isReachable = Validate.checkSwitchConnectivityForIpv6(startSwitch, endSwitch);
            }
        }
        // The responder's port is returned only when it is reachable; otherwise the result is
        // null.
        if(isReachable){
            output= resrtrIpv6intf;
        }
        else{
            output=null;
        }
        return output;
    }
}
