/*
 * Executes the router "network" command and its "no" form according to the CLI mode the router is
 * in: EIGRP router configuration, OSPF router configuration, DHCP pool configuration and RIP.
 * Constructing the class with a device runs validate at once, which reads the typed tokens and the
 * mode and edits the router's EIGRP network table, OSPF network sets and area maps, DHCP pool or
 * RIP table in place. OSPF additions go through createOspfProcess, which records the network for
 * the current process. It then has setOspf update the area map, makes matching interfaces converge
 * through getNeighbor and then getTopplogy, and reruns DR/BDR election. The second constructor
 * replays saved OSPF network lines through the same createOspfProcess path, with the active router
 * and the musdOspfVO area object as shared state.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.CommonUtils;
import sim.common.OSPFUtil;
import sim.common.Validate;
import sim.vo.Device;
import sim.vo.DhcpPoolVO;
import sim.vo.EigrpNeighbourTable;
import sim.vo.EigrpNetworkTable;
import sim.vo.EigrpVO;
import sim.vo.ExcludedAddressVO;
import sim.vo.InterfaceVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfNetworkVO;
import sim.vo.OspfVO;
import sim.vo.RipNetworkTable;
import sim.vo.RipVO;
import sim.vo.RouteVO;
import sim.vo.VarianceVO;

import utility.DhcpActivePool;

public class Network extends AncestorCommand implements Serializable {

    /**
     * Used by createOspfProcess to log an exception from DR/BDR election instead of letting it end
     * the command.
     */
    private static final Logger LOGGER = Logger.getLogger(Network.class.getName());
    VarianceVO musdVarianceVO;
    ArrayList mpdigrpNetwork = null;
    EigrpNetworkTable musdEigrpNetworkTable = null;

    /**
     * Area object last looked up or created; setOspf and the OSPF removal loop both assign it
     * while they walk the area maps.
     */
    OspfVO musdOspfVO = null;

    /**
     * @Description :Constructor to initialize the variables of class.
     */
    public Network(Device activeDevice) {
        // Building the object runs the command: validate reads the router's current tokens and
        // mode, so the device must already hold the command being executed when this constructor
        // is called.
        this.mudActiveDevice = activeDevice;
        this.musdActiveRouter = this.musdActiveRouter = (sim.vo.Router) mudActiveDevice;
        validate();
    }

    /**
     * Replays saved OSPF network lines without reading a device command. The map must hold an
     * "ipv4" entry. The router's current OSPF process id decides which process receives the lines.
     */
    public Network(Device activeDevice, HashMap<String, ArrayList<String>> routerOspfNetworkCommand) {
        musdActiveRouter = (sim.vo.Router) activeDevice;
        ArrayList<String> networkCommands = routerOspfNetworkCommand.get("ipv4");
        for (String networkCommand : networkCommands) {
            String[] command = networkCommand.split(" ");
            createOspfProcess(command);
        }

    }

    /**
     * Active router on which the command is executed
     */
    sim.vo.Router musdActiveRouter = null;
    /**
     * One OSPFUtil per command object, used for area-id conflict checks, area registration,
     * creation timestamps and DR/BDR election.
     */
    OSPFUtil ospfUtil = new OSPFUtil();
    /**
     * @Description :This method is used to validate the commands of class.
     */
    private void validate() {
        // Network Command in EIGRP/processId
        /* Following Command : no network 1.1.0.0 */
        if (!(mudActiveDevice instanceof sim.vo.Router)) {
            // Only routers carry routing and pool tables, so for other devices this command does
            // nothing.
            return;
        }

        musdActiveRouter = (sim.vo.Router) mudActiveDevice;

        // The query string is the syntax template the parser matched and is used below to
        // recognise the OSPF form; the two command arrays below are the typed tokens, read from
        // the same device object.
        String[] astrValidateCommand = mudActiveDevice.getMstrQueryString();

        String[] astrDeviceCommand = mudActiveDevice.getCommand();
        String command[] = musdActiveRouter.getCommand();
        // Both forms carry the address at index 2 and an optional wildcard at index 3, so the "no"
        // branches read the same positions as the add branches.
        if ("no".equalsIgnoreCase(command[0])) {
            if (command.length >= 3 && "eigrpRouterConfig".equalsIgnoreCase(musdActiveRouter.getMode())) {

                String strWildcard = null;

                if (command.length < 4) {
                    String mstrNetworkAdress[] = command[2].split("\\.");
                    int aaOctact1 = Integer.parseInt(mstrNetworkAdress[0]);

                    if (aaOctact1 >= 1 && aaOctact1 <= 127) {
                        strWildcard = "0.255.255.255";

                    } else if (aaOctact1 >= 128 && aaOctact1 <= 191) {
                        strWildcard = "0.0.255.255";

                    } else if (aaOctact1 >= 192 && aaOctact1 <= 223) {
                        strWildcard = "0.0.0.255";
                    } else {
                        strWildcard = "255.255.255.255";
                    }
                } else {
                    strWildcard = command[3];
                    // A typed wildcard is converted to a mask and must be contiguous; on failure
                    // the EIGRP tables are left untouched.
                    if (!Validate.isValidMask(Validate.getMask(strWildcard))) {
                        musdActiveRouter.getCliDesign().createPrompt("EIGRP: Invalid address/mask combination (discontiguous mask)");
                        musdActiveRouter.getCliDesign().setLog(false);
                        return;
                    }
                }
                String networkId = Validate.getNetwork(command[2], Validate.getMask(strWildcard));
                String strKey = networkId + "~" + (command.length < 4 ? "" : command[3]);
                String strAsNo = musdActiveRouter.getMstrAutonomousNumber();
                HashMap<String, EigrpVO> mapEigrp = musdActiveRouter.getMapEigrp();
                // The router's EIGRP map must already hold an entry for the current AS number
                // before this branch can run.
                EigrpVO eigrpVo = mapEigrp.get(strAsNo);
                HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
                // Removing an absent key changes nothing, so the topology cleanup below still runs
                // when no entry matched.
                networkTableList.remove(strKey);

                // Topology keys are interfaces. Each one whose address, taken with a null mask,
                // gives the removed network id is dropped through the iterator, because removing
                // through the map during the loop would throw ConcurrentModificationException.
                Iterator itr = eigrpVo.getTopologyTable().keySet().iterator();
                InterfaceVO inetrface = null;
                while (itr.hasNext()) {
                    inetrface = (InterfaceVO) itr.next();
                    String net = Validate.getNetwork(inetrface.getIp(), null);
                    if (net.equalsIgnoreCase(networkId)) {
                        itr.remove();
                        // For a matching interface, every neighbour on every interface of this AS
                        // is visited, not only neighbours of the removed interface. Each
                        // neighbour's router loses the matching route and has its whole topology
                        // table for this AS cleared.
                        Collection<InterfaceVO> outNeighborList = eigrpVo.getNeighbourTable().keySet();
                        for (InterfaceVO interfaceVO : outNeighborList) {
                            HashMap<InterfaceVO, EigrpNeighbourTable> map = eigrpVo.getNeighbourTable().get(interfaceVO);
                            Collection<InterfaceVO> neighbourList = map.keySet();
                            for (InterfaceVO neighbour : neighbourList) {
                                sim.vo.Router connectedRouter = (sim.vo.Router) neighbour.getParentDevice();
                                // The inner route key is this interface's network under its own
                                // subnet mask, while the outer routing-table key is the removed
                                // network id.
                                String strClassfulNetId = Validate.getNetwork(inetrface.getIp(), inetrface.getSubnet());
                                // remove routing info for classfull network
                                if (connectedRouter.getMudRoutinTablemap().containsKey(networkId)) {
                                    HashMap<String, RouteVO> RouteMap = connectedRouter.getMudRoutinTablemap().get(networkId);
                                    if (RouteMap.containsKey(strClassfulNetId)) {
                                        RouteMap.remove(strClassfulNetId);
                                    }
                                }
                                inetrface.setInEigrpNetwork(false);
                                // Every neighbour's router must also have an EIGRP entry for the
                                // same AS number.
                                EigrpVO eigrpTemp = connectedRouter.getMapEigrp().get(strAsNo);
                                eigrpTemp.getTopologyTable().clear();

                            }
                        }
                    }
                }

            }
            /*
             * Removal of an OSPF network
             */
            else if (command.length >= 6 && "ospfrouterconfig".equalsIgnoreCase(musdActiveRouter.getMode())) {
                // The OSPF "no" form needs all six tokens, "no network <ip> <wildcard> area <id>".
                // The wildcard must be valid before anything is removed; otherwise only the
                // discontiguous-mask prompt is shown.
                if (Validate.isValidWildCard(command[3])) {
                    String mask = Validate.getMask(command[3]);
                    String networkId = Validate.getNetwork(command[2], mask);
                    String processId = musdActiveRouter.getMstrOspfProcessId();


                    // A process with no area list skips the whole loop, so its stored network
                    // entries and command text stay in place.
                    ArrayList ospfAreaArrList = musdActiveRouter.getMpdOspfMap().get(processId);
                    int areListSize = ospfAreaArrList == null ? 0 : ospfAreaArrList.size();
                    Map ospfAreaMap = null;
                    boolean isExist = false;
                    if (areListSize != 0) {
                        for (int i = 0; i < areListSize; i++) {
                            // The body runs once for every area of every map, so the network-set
                            // and command-text removals repeat per area; after the first pass the
                            // repeats find nothing to remove.
                            ospfAreaMap = (HashMap) ospfAreaArrList.get(i);
                            Iterator areaItr = ospfAreaMap.keySet().iterator();
                            while (areaItr.hasNext()) {

                                musdOspfVO = (OspfVO) ospfAreaMap.get(areaItr.next());
                                Set<OspfNetworkVO> networkList = null;

                                // remove the matching network entry of the current process
                                String mstrNetworkAdress = Validate.getNetwork(astrDeviceCommand[2], Validate.getMask(astrDeviceCommand[3]));
                                String networkCmd = command[2] + " " + command[3] + " " + command[4] + " " + command[5];
                                OspfNetworkVO ospfNetworkVO = null;
                                // Scans every process's set but removes only from the current
                                // process. The break leaves the enhanced for loop right after
                                // remove, since continuing to iterate a modified HashSet can throw
                                // ConcurrentModificationException.
                                for (String process : musdActiveRouter.getOspfNetworkMap().keySet()) {
                                    networkList = musdActiveRouter.getOspfNetworkMap().get(process);
                                    for (OspfNetworkVO ospfNetworkVO1 : networkList) {
                                        if (ospfNetworkVO1.getNetIp().equals(command[2]) && ospfNetworkVO1.getNetWildcard().equals(command[3])
                                                && ospfNetworkVO1.getNetwrkId().equals(mstrNetworkAdress)) {
                                            if (process.equals(processId)) {
                                                networkList.remove(ospfNetworkVO1);
                                                break;
                                            }

                                        }
                                    }
                                }
                                if (musdOspfVO != null) {
                                    ArrayList<String> ospfNetworkCommandList = (ArrayList<String>) musdActiveRouter.getRouterOspfCommand().get("ipv4");
                                    if (ospfNetworkCommandList != null) {
                                        // Stored command text has the shape "- network <ip>
                                        // <wildcard> area <id> " with a trailing space, the same
                                        // text the add branch builds, so the exact string match
                                        // finds it.
                                        if (ospfNetworkCommandList.contains("- network " + networkCmd + " ")) {
                                            ospfNetworkCommandList.remove("- network " + networkCmd + " ");
                                        }
                                    }

                                    String check = (String) musdOspfVO.getMpdOspfNetworkTable().remove(networkId + "*" + mask);
                                    ArrayList<OspfAdjacentTable> outNeighborList = musdOspfVO.getMalOspfAdjacentTable();
                                    // Each adjacent router drops the route for the removed network
                                    // from the routing-table bucket keyed by the neighbour
                                    // interface's network, computed with a null mask.
                                    for (Iterator<OspfAdjacentTable> it = outNeighborList.iterator(); it.hasNext();) {
                                        OspfAdjacentTable ospfAdjacentTable = (OspfAdjacentTable) it.next();
                                        sim.vo.Router connectedRouter = (sim.vo.Router) ospfAdjacentTable.getConnectedInterface().getParentDevice();
                                        String strClassfulNetId = Validate.getNetwork(ospfAdjacentTable.getConnectedInterface().getIp(), null);

                                        // remove routing info for classfull network
                                        if (connectedRouter.getMudRoutinTablemap().containsKey(strClassfulNetId)) {
                                            HashMap<String, RouteVO> RouteMap = connectedRouter.getMudRoutinTablemap().get(strClassfulNetId);
                                            if (RouteMap.containsKey(mstrNetworkAdress)) {
                                                RouteMap.remove(mstrNetworkAdress);
                                            }
                                        }
                                    }
                                }

                            }

                        }
                    }

                } else {
                    musdActiveRouter.getCliDesign().createPrompt("OSPF: Invalid address/mask combination (discontiguous mask)");
                    musdActiveRouter.getCliDesign().setLog(false);
                }

            } else if ("dhcppoolconfig".equalsIgnoreCase(musdActiveRouter.getMode())) {
                // Pool network removal is handed whole to a new DhcpActivePool together with the
                // raw tokens and the router.
                DhcpActivePool activePool = new DhcpActivePool();
                activePool.removeNetworkForDhcpPool(command, musdActiveRouter);

            }

        } else {
            // Adding mirrors the EIGRP removal: the same key format is built, so a later "no
            // network" with the same wildcard text finds this entry.
            if (command.length >= 3 && "eigrprouterconfig".equalsIgnoreCase(musdActiveRouter.getMode())) {

                String strWildcard = null;

                if (command.length < 4) {
                    String mstrNetworkAdress[] = command[2].split("\\.");
                    int aaOctact1 = Integer.parseInt(mstrNetworkAdress[0]);

                    // Here addresses outside 1–223 get wildcard 0.0.0.0. The key's wildcard part
                    // stays empty either way, but the network id and the stored wildcard come from
                    // this value.
                    if (aaOctact1 >= 1 && aaOctact1 <= 127) {
                        strWildcard = "0.255.255.255";

                    } else if (aaOctact1 >= 128 && aaOctact1 <= 191) {
                        strWildcard = "0.0.255.255";

                    } else if (aaOctact1 >= 192 && aaOctact1 <= 223) {
                        strWildcard = "0.0.0.255";
                    } else {
                        strWildcard = "0.0.0.0";
                    }
                } else {
                    strWildcard = command[3];
                    if (!Validate.isValidMask(Validate.getMask(strWildcard))) {
                        musdActiveRouter.getCliDesign().createPrompt("EIGRP: Invalid address/mask combination (discontiguous mask)");
                        musdActiveRouter.getCliDesign().setLog(false);
                        return;
                    }
                }
                String networkId = Validate.getNetwork(command[2], Validate.getMask(strWildcard));
                String strKey = networkId + "~" + (command.length < 4 ? "" : command[3]);
                String strAsNo = musdActiveRouter.getMstrAutonomousNumber();
                HashMap<String, EigrpVO> mapEigrp = musdActiveRouter.getMapEigrp();
                EigrpVO eigrpVo = mapEigrp.get(strAsNo);
                HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();

                EigrpNetworkTable networkTable = new EigrpNetworkTable();
                networkTable.setMstrNetworkNumber(networkId);
                networkTable.setMstrWildcardMask(strWildcard);
                networkTable.setNAsNo(strAsNo);
                // put replaces any earlier entry under the same key, so entering the same line
                // twice leaves one entry.
                networkTableList.put(strKey, networkTable);
                // the interfaces in the network meet their EIGRP neighbours and learn the routes
                for (InterfaceVO udPort : musdActiveRouter.getPorts().values()) {
                    udPort.eigrpNeighbourConverge(udPort, strAsNo);
                }

            }
            // DHCP Implementation

            if (command.length >= 4 && "dhcppoolconfig".equalsIgnoreCase(musdActiveRouter.getMode())) {
                String maskIp = "";
                String networkNumber = "";
                networkNumber = command[2];
                // A dotted mask whose last octet is written "000" or "00" is normalised through
                // getNetwork with a null mask; other dotted masks are used as typed.
                if (Validate.isABCD(command[3])) {
                    if (command[3].split("\\.")[3].equals("000") || command[3].split("\\.")[3].equals("00")) {
                        maskIp = Validate.getNetwork(command[3], null);

                    } else {
                        maskIp = command[3];
                    }
                } else if (command[3].contains("/")) {
                    // In prefix form, dropping the leading slash must leave exactly two digits,
                    // and their value must lie in 8–30. So "/24" passes, "/31" fails the range
                    // test, and "/8" fails the two-digit test while "/08" passes.
                    String maskPrefix = command[3].substring(1);
                    char maskChars[] = maskPrefix.toCharArray();
                    if (maskPrefix.length() != 2 || (!(Character.isDigit(maskChars[0])) || !(Character.isDigit(maskChars[1])))) {
                        musdActiveRouter.getCliDesign().createPrompt("Invalid network mask prefix");
                        return;
                    } else {
                        int prefixLength = Integer.parseInt(maskPrefix);
                        if (8 > prefixLength || prefixLength > 30) {
                            musdActiveRouter.getCliDesign().createPrompt("Invalid network mask prefix");
                            return;
                        }
                    }
                    maskIp = Validate.prefixMask(maskPrefix);
                    // Zero octets that come back from prefixMask as "000" are rewritten as "0".
                    maskIp = maskIp.replaceAll("000", "0");
                } else if (!Validate.isABCD(command[3])) {
                    List<String> strlist = new ArrayList<String>();
                    strlist.add("A.B.C.D");
                    mudActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(command[3], CommonUtils.findWrongPositionPlace(strlist, command[3]), -1);
                }
                boolean validIpAndMask = false;
                boolean validMask = false;

                DhcpActivePool dhcpActivePool = musdActiveRouter.getActivePool();
                DhcpPoolVO poolVO = dhcpActivePool.getPoolVO();

                // The block's network id and last address are derived first. The usable span runs
                // from the address after the network id to the address before the last one, and
                // both the exclusion check and the overlap check compare against that span.
                String startIp = Validate.getNetwork(networkNumber, maskIp);
                String endIp = Validate.getLastIpAddress(networkNumber, maskIp);
                String firstUsableIp = Validate.getNextIpAddress(startIp);
                String lastUsableIp = Validate.getPreviousIpAddress(endIp);

                List<String> usableIpList = Validate.getPoolIPList(firstUsableIp, lastUsableIp);

                // A network is rejected only when a single excluded range contains every usable
                // address. Ranges that cover part of the span, or entries missing either bound, do
                // not block it.
                if (musdActiveRouter.getExcludedIpRangeList().size() > 0) {
                    for (int i = 0; i < musdActiveRouter.getExcludedIpRangeList().size(); i++) {
                        ExcludedAddressVO excludedVO = musdActiveRouter.getExcludedIpRangeList().get(i);
                        if (excludedVO.getExcludeIpLowAddress() != null && excludedVO.getExcludeIpHighAddress() != null) {
                            List<String> list = Validate.getPoolIPList(excludedVO.getExcludeIpLowAddress(), excludedVO.getExcludeIpHighAddress());
                            if (list.containsAll(usableIpList)) {
                                musdActiveRouter.getCliDesign().createPrompt("% network is overlaping with exclude ip range in the pool.");
                                return;

                            }
                        }
                    }
                }

                validIpAndMask = Validate.validateIpAndMaskforDhcp(networkNumber, maskIp);

                // Unless isBlConfMsg is set, a pool that already lists both the first and the last
                // usable address is reported as overlapping, and the pool is not changed.
                if (!musdActiveRouter.isBlConfMsg() && dhcpActivePool.getPoolIPList() != null && dhcpActivePool.getPoolIPList().contains(firstUsableIp)
                        && dhcpActivePool.getPoolIPList().contains(lastUsableIp)) {
                    musdActiveRouter.getCliDesign().createPrompt("% Subnet overlaps with an existing subnet [" + networkNumber + ", " + maskIp + "] in this pool.");
                } else {
                    if (validIpAndMask) {
                        // A secondary network is added only when the pool already has addresses. A
                        // prefix-form mask is first written back into the token array in dotted
                        // form, so the callee receives the dotted mask in command[3].
                        if (command.length > 4 && command[4].equals("secondary")) {
                            if (dhcpActivePool.getPoolIPList() != null && dhcpActivePool.getPoolIPList().size() > 0) {

                                if (command[3].contains("/")) {
                                    command[3] = maskIp;
                                }
                                dhcpActivePool.createSecondaryNetworkForDHCPPool(command, musdActiveRouter);
                            }
                        } else {
                            if (dhcpActivePool.getPoolIPList() != null && dhcpActivePool.getPoolIPList().size() > 0) {
                                dhcpActivePool.resetPoolNetwork();
                            }
                            poolVO.setNetworkId(startIp);
                            poolVO.setBroadcastId(endIp);
                            poolVO.setNetworkMask(maskIp);
                            poolVO.setStartIpAddr(firstUsableIp);
                            poolVO.setEndIpAddr(lastUsableIp);
                            dhcpActivePool.createNetworkForDHCPPool(command, this.mudActiveDevice);
                        }
                    } else {
                        this.musdActiveRouter.getCliDesign().createPrompt(networkNumber + " / " + maskIp + " is an invalid network.");
                        this.musdActiveRouter.getCliDesign().setLog(false);
                    }
                }

            } else if ("ripRouterConfig".equalsIgnoreCase(musdActiveRouter.getMode())) {
                String strMask = null;
                String strNetId = null;
                strNetId = Validate.getNetwork(command[2], strMask);
                RipVO ripVO = musdActiveRouter.getMudRipVo();
                RipNetworkTable networkTable = new RipNetworkTable();
                networkTable.setMstrNetId(strNetId);
                networkTable.setMstrAutoSumm(musdActiveRouter.isMRipAutoSummary());
                networkTable.setNVersion(musdActiveRouter.getNversion());
                ripVO.addToNetworkTable(musdActiveRouter, networkTable);
            }

            /*
             * handling of ospf network command: records the command text and adds the network to the OSPF process
             */
            else if (musdActiveRouter.getMode().equalsIgnoreCase("ospfrouterconfig")) {
                // Only the six-token template with "A.B.C.D" at index 2 and "area" at index 4 is
                // handled; other OSPF network forms do nothing here.
                if (astrValidateCommand.length == 6 && astrValidateCommand[2].equalsIgnoreCase("A.B.C.D") && astrValidateCommand[4].equalsIgnoreCase("area")) {
                    String processId = musdActiveRouter.getMstrOspfProcessId();
                    boolean mask = Validate.isValidMask(Validate.getMask(command[3]));
                    if (mask) {
                        // Command text is stored only for a process that already has a router id,
                        // but createOspfProcess runs either way.
                        String routerId = musdActiveRouter.getMpdProcessRouterIdMap().get(processId);
                        if (musdActiveRouter.getMpdProcessRouterIdMap().containsKey(processId)) {
                            String commandSrt = "";
                            ArrayList<String> routerOspfCommand = new ArrayList();
                            if (musdActiveRouter.getRouterOspfCommand().get("ipv4") != null) {
                                routerOspfCommand = musdActiveRouter.getRouterOspfCommand().get("ipv4");

                            }
                            // Joins the typed tokens with a space after each one, the last
                            // included; duplicates are detected by exact string equality on this
                            // text.
                            for (String srt : mudActiveDevice.getCommand()) {
                                commandSrt = commandSrt + srt + " ";
                            }
                            // When the list already exists, routerOspfCommand is that same list,
                            // so add changes it in place and put stores the same list back.
                            if (musdActiveRouter.getRouterOspfCommand() != null && musdActiveRouter.getRouterOspfCommand().get("ipv4") != null) {
                                if (!musdActiveRouter.getRouterOspfCommand().get("ipv4").contains(commandSrt)) {
                                    routerOspfCommand.add(commandSrt);
                                    musdActiveRouter.getRouterOspfCommand().put("ipv4", routerOspfCommand);
                                }
                            } else {
                                routerOspfCommand.add(commandSrt);
                                musdActiveRouter.getRouterOspfCommand().put("ipv4", routerOspfCommand);
                            }
                        }
                        createOspfProcess(command);

                    } else {
                        musdActiveRouter.getCliDesign().createPrompt("OSPF: Invalid address/mask combination (discontiguous mask)");
                        musdActiveRouter.getCliDesign().setLog(false);
                    }
                }

            } else if (command.length == 3) {
                sim.vo.Router bactiveRouter = (sim.vo.Router) mudActiveDevice;
                musdActiveRouter.setMstrNetworkNumber(command[2]);
            }
        }
    }

    /**
     * Registers one OSPF network line for the router's current process, reading the address at
     * index 2, the wildcard at 3 and the area id at 5. A discontiguous mask only produces the
     * prompt.
     */
    private void createOspfProcess(String command[]) {
        String processId = musdActiveRouter.getMstrOspfProcessId();
        boolean mask = Validate.isValidMask(Validate.getMask(command[3]));
        String routerId = musdActiveRouter.getMpdProcessRouterIdMap().get(processId);
        if (mask) {
            String mstrNetworkAdress = Validate.getNetwork(command[2], Validate.getMask(command[3]));

            Set<OspfNetworkVO> networkList = null;
            // The stored command text starts with the derived network id rather than the typed
            // address.
            String networkCmd = mstrNetworkAdress + " " + command[3] + " " + command[4] + " " + command[5];
            OspfNetworkVO ospfNetworkVO = null;
            // the same network already belongs to another process
            for (String process : musdActiveRouter.getOspfNetworkMap().keySet()) {
                networkList = musdActiveRouter.getOspfNetworkMap().get(process);
                for (OspfNetworkVO ospfNetworkVO1 : networkList) {
                    if (ospfNetworkVO1.getNetIp().equals(command[2]) && ospfNetworkVO1.getNetWildcard().equals(command[3])
                            && ospfNetworkVO1.getNetwrkId().equals(mstrNetworkAdress)) {
                        if (!process.equals(processId)) {
                            return;
                        }
                    }
                }
            }
            // When the process already has a set, the new entry is added only if isAreaIdConflict
            // allows it. If the check refuses, ospfNetworkVO stays null, yet the area map and
            // convergence steps below still run.
            if (musdActiveRouter.getOspfNetworkMap().containsKey(processId)) {
                networkList = musdActiveRouter.getOspfNetworkMap().get(processId);
                // isAreaIdConflict returns a string, and the network is added when that string is
                // "false", or "" for a set that "no network" has emptied.
                String conflict = ospfUtil.isAreaIdConflict(networkList, mstrNetworkAdress, command[2], command[3], command[5]);
                if (conflict.equalsIgnoreCase("false") || conflict.isEmpty()) {
                    ospfNetworkVO = new OspfNetworkVO();
                    ospfNetworkVO.setNetIp(command[2]);
                    ospfNetworkVO.setNetWildcard(command[3]);
                    ospfNetworkVO.setNetAreaId(command[5]);
                    ospfNetworkVO.setNetwrkId(mstrNetworkAdress);
                    ospfNetworkVO.setNetwrkCommand(networkCmd);
                    ospfNetworkVO.setNetworkMask(Validate.getMask(command[3]));
                    networkList.add(ospfNetworkVO);

                }

            } else {
                // First network for this process: a new HashSet is created and stored under the
                // process id.
                ospfNetworkVO = new OspfNetworkVO();
                ospfNetworkVO.setNetIp(command[2]);
                ospfNetworkVO.setNetWildcard(command[3]);
                ospfNetworkVO.setNetAreaId(command[5]);
                ospfNetworkVO.setNetwrkId(mstrNetworkAdress);
                ospfNetworkVO.setNetwrkCommand(networkCmd);
                ospfNetworkVO.setNetworkMask(Validate.getMask(command[3]));
                networkList = new HashSet<OspfNetworkVO>();
                networkList.add(ospfNetworkVO);
                musdActiveRouter.getOspfNetworkMap().put(processId, networkList);
            }

            // The area and convergence steps need an area list for the process. setOspf runs
            // first, so the area's network table already holds the new entry when interfaces form
            // adjacencies and then exchange topology.
            if (musdActiveRouter.getMpdOspfMap() != null && musdActiveRouter.getMpdOspfMap().containsKey(processId)) {
                setOspf(command, mstrNetworkAdress, processId, ospfNetworkVO);
                getNeighbor(command[2], Validate.getMask(command[3]));
                getTopplogy(command[2], Validate.getMask(command[3]));

            }
            // DR/BDR election runs after every accepted mask, even when the process has no area
            // list. Any exception is logged and printed, so the command itself still completes.
            try {
                ospfUtil.setDrBdr(musdActiveRouter);
            } catch (Exception e) {
                LOGGER.severe(e + e.getMessage());
                e.printStackTrace();
            }
        } else {
            musdActiveRouter.getCliDesign().createPrompt("OSPF: Invalid address/mask combination (discontiguous mask)");
            musdActiveRouter.getCliDesign().setLog(false);
        }
    }

    private Map<String, Set<InterfaceVO>> interfaceMap = new HashMap<String, Set<InterfaceVO>>();

    private void setOspf(String[] astrDeviceCommand, String mstrNetworkAdress, String processId, OspfNetworkVO ospfNetworkVO) {
        String previousRouterId = null;
        ArrayList ospfAreaArrList = musdActiveRouter.getMpdOspfMap().get(processId);
        int areListSize = ospfAreaArrList.size();
        Map ospfAreaMap = null;
        boolean isExist = false;
        if (areListSize != 0) {
            for (int i = 0; i < areListSize; i++) {
                ospfAreaMap = (HashMap) ospfAreaArrList.get(i);
                musdOspfVO = (OspfVO) ospfAreaMap.get(astrDeviceCommand[5]);
                if (musdOspfVO != null) {
                    isExist = true;
                    break;
                }
            }
            // For an existing area, router id and process id are refreshed from the router before
            // the entry is added; putting the same object back leaves the map otherwise unchanged.
            if (isExist) {
                musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
                musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());
                musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress + "*" + Validate.getMask(astrDeviceCommand[3]), mstrNetworkAdress);
                ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);
                ospfUtil.setAreaId(musdActiveRouter, astrDeviceCommand[2], Validate.getMask(astrDeviceCommand[3]), astrDeviceCommand[5], musdActiveRouter.getMstrOspfProcessId());
            } else {
                // In this branch setAreaId runs before the new area object exists; in the
                // existing-area branch it runs after the update.
                ospfUtil.setAreaId(musdActiveRouter, astrDeviceCommand[2], Validate.getMask(astrDeviceCommand[3]), astrDeviceCommand[5], musdActiveRouter.getMstrOspfProcessId());
                musdOspfVO = new OspfVO();
                musdOspfVO.setOspfAreaCreationTime(ospfUtil.getDate());
                musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
                musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());
                musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress + "*" + Validate.getMask(astrDeviceCommand[3]), mstrNetworkAdress);
                ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);
            }

        } else {

            // Empty list: a new map holding just this area is built and appended, so later calls
            // for the same area find it.
            ospfUtil.setAreaId(musdActiveRouter, astrDeviceCommand[2], Validate.getMask(astrDeviceCommand[3]), astrDeviceCommand[5], musdActiveRouter.getMstrOspfProcessId());
            ospfAreaMap = new HashMap();

            musdOspfVO = new OspfVO();
            musdOspfVO.setOspfAreaCreationTime(ospfUtil.getDate());
            musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
            musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());
            musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress + "*" + Validate.getMask(astrDeviceCommand[3]), mstrNetworkAdress);
            ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);
            ospfAreaArrList.add(ospfAreaMap);
        }
    }

    private void getTopplogy(String mstrNetworkIp, String mstrNetworkMask) {
        Set keys = musdActiveRouter.getPorts().keySet();
        Object[] ospfKeys = keys.toArray();
        String mstrInterfaceNetId = null;
        String mstrNetworkId = null;
        for (int i = 0; i < ospfKeys.length; i++) {
            InterfaceVO audutegoingInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
            if (audutegoingInterfaceVo.getIp() == null || audutegoingInterfaceVo.getIp().isEmpty()) {
                Set interfaceSet = audutegoingInterfaceVo.getSubInfMap().keySet();
                for (Iterator iterator = interfaceSet.iterator(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    InterfaceVO intrfcVO2 = audutegoingInterfaceVo.getSubInfMap().get(key);
                    if (intrfcVO2 == null) {
                        continue;
                    }
                    mstrInterfaceNetId = Validate.getNetwork(intrfcVO2.getIp(), mstrNetworkMask);
                    mstrNetworkId = Validate.getNetwork(mstrNetworkIp, mstrNetworkMask);
                    if (mstrInterfaceNetId.equals(mstrNetworkId)) {
                        intrfcVO2.ospfTopologyConverse(audutegoingInterfaceVo);
                    }
                }
            } else {
                mstrInterfaceNetId = Validate.getNetwork(audutegoingInterfaceVo.getIp(), mstrNetworkMask);
                mstrNetworkId = Validate.getNetwork(mstrNetworkIp, mstrNetworkMask);
                if (mstrInterfaceNetId.equals(mstrNetworkId)) {
                    audutegoingInterfaceVo.ospfTopologyConverse(audutegoingInterfaceVo);
                }
            }
        }

    }

    /**
     * Uses the same matching as getTopplogy but calls ospfAdjcentConverse, passing the matching
     * interface or subinterface itself rather than its parent port. An address-less port with no
     * subinterfaces contributes nothing.
     */
    private void getNeighbor(String mstrNetworkIp, String mstrNetworkMask) {
        Set keys = musdActiveRouter.getPorts().keySet();
        Object[] ospfKeys = keys.toArray();
        String mstrInterfaceNetId = null;
        String mstrNetworkId = null;
        for (int i = 0; i < ospfKeys.length; i++) {
            InterfaceVO audutegoingInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
            if (audutegoingInterfaceVo.getIp() == null || audutegoingInterfaceVo.getIp().isEmpty()) {
                Set interfaceSet = audutegoingInterfaceVo.getSubInfMap().keySet();
                for (Iterator iterator = interfaceSet.iterator(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    InterfaceVO intrfcVO2 = audutegoingInterfaceVo.getSubInfMap().get(key);
                    if (intrfcVO2 == null) {
                        continue;
                    }
                    mstrInterfaceNetId = Validate.getNetwork(intrfcVO2.getIp(), mstrNetworkMask);
                    mstrNetworkId = Validate.getNetwork(mstrNetworkIp, mstrNetworkMask);
                    if (mstrInterfaceNetId.equals(mstrNetworkId)) {
                        intrfcVO2.ospfAdjcentConverse(intrfcVO2);
                    }
                }
            } else {
                mstrInterfaceNetId = Validate.getNetwork(audutegoingInterfaceVo.getIp(), mstrNetworkMask);
                mstrNetworkId = Validate.getNetwork(mstrNetworkIp, mstrNetworkMask);
                if (mstrInterfaceNetId.equals(mstrNetworkId)) {
                    audutegoingInterfaceVo.ospfAdjcentConverse(audutegoingInterfaceVo);
                }
            }
        }
    }

}
