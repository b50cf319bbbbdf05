package sim.common;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import sim.command.show.Ipv6;
import sim.vo.Device;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Router;

/**
 * Groups OSPF interfaces by subnet and elects the designated router (DR) and
 * backup designated router (BDR) for each group, and also checks whether a
 * router is an area border router.
 */
public class OSPFUtil implements Serializable {

    /**
     * Keyed by subnet address; it holds the active router's own map object, so grouping and
     * elections change that router's state directly.
     */
    private Map<String, Set<InterfaceVO>> interfaceMap = null;
    /**
     * isMultipleArea and isADR are set by isABR and never reset, so once true on this instance
     * every later isABR call returns true.
     */
    boolean isMultipleArea = false;
    boolean isADR = false;

    /**
     * This method adds the given interface and its sub-interfaces to the
     * subnet map of the active router, so that DR and BDR can be elected per
     * subnet. Serial point-to-point links are marked as P2P and interfaces
     * with priority 0 are marked as DROTHER.
     *
     * @param activeRouter
     * whose interface need to be configured for DR and BDR election.
     */
    public Map getInterfaceForDRBDRAlgo(InterfaceVO audutegoingInterfaceVo, Router activeRouter) {
        // Takes the router's map rather than a copy, so interfaces added here persist across calls
        // and the same set feeds setDrBdr.
        interfaceMap = activeRouter.getInterfaceMap();
        Set<InterfaceVO> interfaceList = null;
        Device.getRouters();
        String subnet = "";
        String interfaceIp = null;
        int interfaceMask = 0;

        // get the interface details for activeinterface id
        interfaceIp = audutegoingInterfaceVo.getIp();
        // An interface without IPv4 falls back to its first IPv6 address and mask, or to the
        // link-local address with a /16 mask when it has no global address.
        if (interfaceIp.equals("") && audutegoingInterfaceVo.getIpv6Info() != null) {
            if (audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().size() == 0) {
                interfaceIp = audutegoingInterfaceVo.getIpv6Info().getLinkLocalAddress();
                interfaceMask = 16;
            } else {
                interfaceIp = ((IPV6AddressVO) audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
                interfaceMask = ((IPV6AddressVO) audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Mask();
            }
        }
        // The != comparison checks the reference, not the content, so a blank address is not
        // filtered here.
        if (interfaceIp != null && interfaceIp.trim() != "" && audutegoingInterfaceVo.getStatus().equalsIgnoreCase("up") && audutegoingInterfaceVo.getProtocolStatus().equalsIgnoreCase("up")) {
            // serial links that are not frame-relay multipoint are point-to-point
            if (audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1 && !(audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1 && audutegoingInterfaceVo.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay") && audutegoingInterfaceVo.getFrameRelayLinkType() != null && audutegoingInterfaceVo.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))) {
                if (audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1) {
                    audutegoingInterfaceVo.setMstrState("P2P");
                }
            } else {
                if (audutegoingInterfaceVo.getParentDevice() instanceof Router && (!"".equals(audutegoingInterfaceVo.getIp()) || audutegoingInterfaceVo.getIpv6Info() != null)) {
                    // A non-serial frame-relay interface whose OSPF network type contains "point"
                    // gets its state cleared and is not grouped.
                    if (audutegoingInterfaceVo.getMStrKey().indexOf("s") == -1 && audutegoingInterfaceVo.getFrameRelayOspfLinkType().contains("point")) {
                        audutegoingInterfaceVo.setMstrState(null);
                    } else {
                        if (audutegoingInterfaceVo.getOspfnetwrkpriority().equals("0")) {
                            // set the state of the interface as "DROTHER"
                            audutegoingInterfaceVo.setMstrState("DROTHER");
                        }
                        subnet = Validate.getNetwork(interfaceIp, audutegoingInterfaceVo.getSubnet());
                        if (subnet.equals("0.0.0.0")) {
                            if (audutegoingInterfaceVo.getIpv6Info() != null) {
                                subnet = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(interfaceIp), interfaceMask), null);
                            }
                        }
                        if (interfaceMap.containsKey(subnet)) {
                            interfaceList = interfaceMap.get(subnet);
                            interfaceList.add(audutegoingInterfaceVo);
                        } else {
                            interfaceList = new HashSet<InterfaceVO>();
                            interfaceList.add(audutegoingInterfaceVo);
                            // add the subnet along with the interface list
                            interfaceMap.put(subnet, interfaceList);
                        }
                    }
                }
            }
        }
        InterfaceVO audOutgoingInterface = null;
        // Sub-interfaces are grouped only by IPv4; unlike the parent interface, an IPv6-only
        // sub-interface is never added.
        for (String key : audutegoingInterfaceVo.getSubInfMap().keySet()) {
            audOutgoingInterface = (InterfaceVO) audutegoingInterfaceVo.getSubInfMap().get(key);
            interfaceIp = audOutgoingInterface.getIp();
            if (interfaceIp != null && interfaceIp.trim() != "" && audOutgoingInterface.getStatus().equalsIgnoreCase("up") && audOutgoingInterface.getProtocolStatus().equalsIgnoreCase("up")) {
                if (audOutgoingInterface.getMStrKey().indexOf("s") != -1 && !(audOutgoingInterface.getMStrKey().indexOf("s") != -1 && audOutgoingInterface.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay") && audOutgoingInterface.getFrameRelayLinkType() != null && audOutgoingInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))) {
                    if (audOutgoingInterface.getMStrKey().indexOf("s") != -1) {
                        audOutgoingInterface.setMstrState("P2P");
                    }
                } else {
                    if (audOutgoingInterface.getParentDevice() instanceof Router && !"".equals(audOutgoingInterface.getIp())) {
                        subnet = Validate.getNetwork(interfaceIp, audOutgoingInterface.getSubnet());
                        if (audOutgoingInterface.getOspfnetwrkpriority().equals("0")) {
                            // set the state of the interface as DROTHER
                            audOutgoingInterface.setMstrState("DROTHER");
                        }
                        // The key is trimmed for the lookup and insert but the get uses the
                        // untrimmed subnet, so a subnet with surrounding spaces would return null
                        // and throw on add.
                        if (interfaceMap.containsKey(subnet.trim())) {
                            interfaceList = interfaceMap.get(subnet);
                            interfaceList.add(audOutgoingInterface);
                        } else {
                            interfaceList = new HashSet<InterfaceVO>();
                            interfaceList.add(audOutgoingInterface);
                            // add the subnet along with the interface list
                            interfaceMap.put(subnet.trim(), interfaceList);
                        }
                    }
                }
            }
        }
        return interfaceMap;
    }

    /**
     * This method decides the DR and BDR for each subnet from the
     * list of interfaces available for that subnet and update the each interface states.
     *
     * @param musdActiveRouter
     */
    public void setDrBdr(Router musdActiveRouter) {
        if (interfaceMap != null) {
            // Locks the map so concurrent grouping and elections on the same router's map do not
            // interleave.
            synchronized (interfaceMap) {
                if (interfaceMap != null && interfaceMap.keySet().size() > 0) {
                    for (String key : interfaceMap.keySet()) {

                        for (InterfaceVO vo : interfaceMap.get(key)) {
                        }
                    }
                    Set<InterfaceVO> aalAdjncyList = null;
                    for (String key : interfaceMap.keySet()) {
                        // get the interface list from the subnet map (key is subnet address)
                        aalAdjncyList = interfaceMap.get(key);
                        // Compares references, not text, so this branch runs unless the priority
                        // is the same "1" instance; with priority "0" the DR elected here can
                        // still be demoted to BDR below when its priority is lower.
                        if (musdActiveRouter.getActiveInterface().getOspfnetwrkpriority() != "1") {
                            electDR(aalAdjncyList, musdActiveRouter);
                            for (InterfaceVO intf : aalAdjncyList) {
                                int i = 1;
                                // Both priorities must parse as integers, or NumberFormatException
                                // escapes the election.
                                if ("DR".equalsIgnoreCase(intf.getMstrState()) && Integer.parseInt(intf.getOspfnetwrkpriority()) < Integer.parseInt(musdActiveRouter.getActiveInterface().getOspfnetwrkpriority())) {
                                    intf.setMstrState("BDR");
                                }
                            }
                        }
                        // Each subnet ends with at most one new role per call: with DR and BDR
                        // present the rest become DROTHER, with only a DR a BDR is chosen, with
                        // only a BDR it is promoted, and with neither a DR is elected.
                        if (isDR(aalAdjncyList)) {
                            if (isBDR(aalAdjncyList, false)) {
                                electDROther(aalAdjncyList, musdActiveRouter);
                            } else {
                                electBDR(aalAdjncyList, musdActiveRouter);
                            }
                        } else if (isBDR(aalAdjncyList, false)) {
                            // Passing true turns the first BDR found into DR and returns false, so
                            // electBDR then picks a new BDR from the non-DR interfaces.
                            if (!isBDR(aalAdjncyList, true)) {
                                electBDR(aalAdjncyList, musdActiveRouter);
                            }
                        } else {
                            electDR(aalAdjncyList, musdActiveRouter);
                        }

                    }
                }
            }
        }
    }

    /**
     * This method marks every interface of the subnet that is neither DR nor BDR
     * as DROTHER. Of two DRs, the one created later becomes DROTHER.
     *
     * @param aalAdjncyList
     * @param musdActiveRouter
     */
    private void electDROther(Set<InterfaceVO> aalAdjncyList, Router musdActiveRouter) {
        InterfaceVO fstDRInt = null;
        InterfaceVO secndDRInt = null;
        for (InterfaceVO audOutgoingInterface : aalAdjncyList) {
            if (audOutgoingInterface.getMstrState() != null && (audOutgoingInterface.getMstrState().equalsIgnoreCase("DR") || audOutgoingInterface.getMstrState().equalsIgnoreCase("BDR"))) {
                if (audOutgoingInterface.getMstrState().equalsIgnoreCase("DR")) {
                    if (fstDRInt == null) {
                        fstDRInt = audOutgoingInterface;
                    } else {
                        if (secndDRInt == null) {
                            secndDRInt = audOutgoingInterface;

                        }
                    }
                }
            } else {
                audOutgoingInterface.setMstrState("DROTHER");
            }
        }
        // Only the first two DRs met in set iteration are compared; iteration order of a HashSet
        // is not fixed, and a third DR is left as it is.
        if (fstDRInt != null && secndDRInt != null) {
            // The older interface (smaller timestamp) keeps DR; on equal timestamps both stay DR.
            if (fstDRInt.getOspfNberCretnTimestamp() < secndDRInt.getOspfNberCretnTimestamp()) {
                secndDRInt.setMstrState("DROTHER");
            }
        }
    }

    /**
     * This method returns set of Router ID for interfaces belongs to different Routers.
     *
     * @param maxPriorityList
     */
    private Set<String> getMaxRouterId(Set<InterfaceVO> maxPriorityList) {
        Set<String> routerIdSet = new HashSet<String>();
        Router router = null;
        String routerId = null;
        for (InterfaceVO routerIdInterface : maxPriorityList) {
            router = (Router) routerIdInterface.getParentDevice();
            // Interfaces with an empty process ID add no router ID, and a null process ID is still
            // looked up.
            if (!"".equals(routerIdInterface.getMstrProcessId())) {
                routerId = (String) router.getMpdProcessRouterIdMap().get(routerIdInterface.getMstrProcessId());
                if (routerId != null) {
                    routerIdSet.add(routerId);
                }
            }
        }
        return routerIdSet;
    }

    /**
     * This method decides the BDR among the interfaces of one subnet.
     *
     * @param aalAdjncyList
     * @param musdActiveRouter
     */
    private InterfaceVO electBDR(Set aalAdjncyList, Router musdActiveRouter) {
        boolean drSet = false;
        InterfaceVO secondMaxInterface = null;
        Map<String, Set> priorityMap = getMaxPriority(aalAdjncyList);
        Set<String> secondMax = null;
        Set<String> routerIdSet = null;
        String maxRouterId = null;
        String maxPriority = null;
        String secondMaxPriority = null;
        InterfaceVO routerIdInterface = null;
        String interfaceRouterId = null;
        Set<InterfaceVO> maxPriorityList = null;
        Set<InterfaceVO> secondPriorityList = null;
        if (priorityMap.keySet() != null && priorityMap.keySet().size() > 0) {
            // Priorities are compared as strings, so the maximum is lexicographic: "9" beats "10",
            // and "100" sorts below "20".
            maxPriority = Collections.max(priorityMap.keySet());
            maxPriorityList = (Set<InterfaceVO>) priorityMap.get(maxPriority);
            if (maxPriorityList.size() == 1) {
                // This is the whole key set again, the top priority included, so secondMaxPriority
                // always equals maxPriority here and the single top-priority interface is the one
                // examined.
                secondMax = priorityMap.keySet();
                if (secondMax != null && secondMax.size() > 0) {
                    secondMaxPriority = Collections.max(secondMax);
                    secondPriorityList = (Set<InterfaceVO>) priorityMap.get(secondMaxPriority);
                    routerIdSet = getMaxRouterId(secondPriorityList);
                    // Throws NoSuchElementException when no interface in the group has a router ID
                    // for its process, since the set is then empty.
                    maxRouterId = Collections.max(routerIdSet);
                    for (Iterator iterator = secondPriorityList.iterator(); iterator.hasNext();) {
                        routerIdInterface = (InterfaceVO) iterator.next();
                        // Router IDs are looked up in the map of the router passed in, not in each
                        // interface's own parent router; an interface whose process is absent
                        // there yields null and the equals call below throws.
                        interfaceRouterId = (String) musdActiveRouter.getMpdProcessRouterIdMap().get(routerIdInterface.getMstrProcessId());
                        if (interfaceRouterId.equals(maxRouterId)) {
                            routerIdInterface.setMstrState("BDR");
                            routerIdInterface.setMstrRouterId(maxRouterId);
                            break;
                        }

                    }
                }
            } else {
                routerIdSet = getMaxRouterId(maxPriorityList);
                if (routerIdSet.size() > 0) {
                    maxRouterId = Collections.max(routerIdSet);
                    for (InterfaceVO interfaceObj : maxPriorityList) {
                        if (interfaceObj.getMstrProcessId() != null) {
                            interfaceRouterId = (String) musdActiveRouter.getMpdProcessRouterIdMap().get(interfaceObj.getMstrProcessId());
                            if (interfaceRouterId != null && maxRouterId != null && interfaceRouterId.equals(maxRouterId)) {
                                // drSet is true when any subnet of the map has a DR, not only the
                                // subnet being elected.
                                for (String key : interfaceMap.keySet()) {
                                    if (isDR(interfaceMap.get(key))) {
                                        drSet = true;
                                        break;
                                    }
                                }
                                // With no DR anywhere the top router ID is dropped, leaving it for
                                // DR, and the next highest is used as BDR; if it was the only ID,
                                // maxRouterId is kept unchanged.
                                if (!drSet) {
                                    routerIdSet.remove(maxRouterId);
                                }
                                if (routerIdSet != null && routerIdSet.size() != 0) {
                                    maxRouterId = Collections.max(routerIdSet);
                                    break;
                                }
                            }
                        }
                    }
                    for (Iterator iterator = maxPriorityList.iterator(); iterator.hasNext();) {
                        routerIdInterface = (InterfaceVO) iterator.next();
                        interfaceRouterId = (String) musdActiveRouter.getMpdProcessRouterIdMap().get(routerIdInterface.getMstrProcessId());
                        if (interfaceRouterId != null && maxRouterId != null && interfaceRouterId.equals(maxRouterId)) {
                            routerIdInterface.setMstrState("BDR");
                            routerIdInterface.setMstrRouterId(maxRouterId);
                            break;
                        }
                    }
                }
            }
        }
        // Always returns null; the BDR is recorded only through setMstrState on the chosen
        // interface.
        return secondMaxInterface;
    }

    /**
     * This method decides the DR among the interfaces of one subnet.
     *
     * @param interfaceVoSet
     * @param musdActiveRouter
     */
    private void electDR(Set interfaceVoSet, Router musdActiveRouter) {
        InterfaceVO secondMaxInterface = null;
        Map<String, Set> priorityMap = getMaxPriority(interfaceVoSet);
        Set<InterfaceVO> maxPriorityList = null;
        if (priorityMap.keySet().size() > 0) {
            String maxPriority = Collections.max(priorityMap.keySet());
            maxPriorityList = (Set<InterfaceVO>) priorityMap.get(maxPriority);
            // A lone top-priority interface becomes DR regardless of router ID, as long as its
            // process maps to some router ID.
            if (maxPriorityList.size() == 1) {
                Set<String> routerIdSet = getMaxRouterId(maxPriorityList);
                Object[] routerId = routerIdSet.toArray();
                if (routerIdSet.size() > 0) {
                    for (InterfaceVO maxInterfacePriority : maxPriorityList) {
                        maxInterfacePriority.setMstrRouterId(routerId[0].toString());
                        maxInterfacePriority.setMstrState("DR");
                    }
                }
            } else {
                Set<String> routerIdSet = getMaxRouterId(maxPriorityList);
                String maxRouterId = null;
                if (routerIdSet.size() > 0) {
                    maxRouterId = Collections.max(routerIdSet);
                    String interfaceRouterId = null;
                    for (Iterator iterator = maxPriorityList.iterator(); iterator.hasNext();) {
                        InterfaceVO routerIdInterface = (InterfaceVO) iterator.next();
                        interfaceRouterId = (String) musdActiveRouter.getMpdProcessRouterIdMap().get(routerIdInterface.getMstrProcessId());
                        if (interfaceRouterId != null) {
                            if (interfaceRouterId.equals(maxRouterId)) {
                                routerIdInterface.setMstrState("DR");
                                routerIdInterface.setMstrRouterId(maxRouterId);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method returns whether DR is available or not.
     *
     * @param aalAdjncyList
     * @return boolean
     */
    private boolean isDR(Set<InterfaceVO> aalAdjncyList) {
        String astrOugoingState = null;
        String astrConnectedState = null;
        for (Iterator iterator = aalAdjncyList.iterator(); iterator.hasNext();) {
            InterfaceVO interfaceVO = (InterfaceVO) iterator.next();
            astrOugoingState = interfaceVO.getMstrState();
            if (astrOugoingState != null && astrOugoingState.equalsIgnoreCase("DR")) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method returns whether BDR is available or not. With bdrToDr set,
     * the first BDR found is promoted to DR and false is returned.
     *
     * @param aalAdjncyList
     * @return boolean
     */
    private boolean isBDR(Set<InterfaceVO> aalAdjncyList, boolean bdrToDr) {
        String astrOugoingState = null;
        for (Iterator iterator = aalAdjncyList.iterator(); iterator.hasNext();) {
            InterfaceVO interfaceVO = (InterfaceVO) iterator.next();
            astrOugoingState = interfaceVO.getMstrState();
            if (astrOugoingState != null && astrOugoingState.equalsIgnoreCase("BDR")) {
                if (bdrToDr) {
                    interfaceVO.setMstrState("DR");
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method groups the interfaces that are not DR by their OSPF priority.
     *
     * @param interfaceVoSet
     * @return Map
     */
    private Map getMaxPriority(Set<InterfaceVO> interfaceVoSet) {
        Map<String, Set> priorityMap = new HashMap<String, Set>();
        Set<InterfaceVO> priorityInterfaceList = null;
        for (InterfaceVO interfaceVo : interfaceVoSet) {
            // Interfaces already marked DR are left out, so DR and BDR elections both draw only on
            // non-DR interfaces, including those marked DROTHER or P2P.
            if (interfaceVo.getMstrState() == null || !interfaceVo.getMstrState().equalsIgnoreCase("DR")) {
                if (priorityMap.containsKey(interfaceVo.getOspfnetwrkpriority())) {
                    priorityInterfaceList = priorityMap.get(interfaceVo.getOspfnetwrkpriority());
                    priorityInterfaceList.add(interfaceVo);
                } else {
                    priorityInterfaceList = new HashSet<InterfaceVO>();
                    priorityInterfaceList.add(interfaceVo);
                    priorityMap.put(interfaceVo.getOspfnetwrkpriority(), priorityInterfaceList);
                }
            }
        }
        return priorityMap;
    }

    /**
     * Returns "same" for an empty map or equal priority, "max" when nextPrty is higher and null
     * when it is lower; only the first key of the map is compared, and a non-numeric key throws
     * NumberFormatException.
     */
    private String checkMaxPriority(Map maxPriorityMap, int nextPrty) {
        String checkPrty = null;
        if (maxPriorityMap.size() == 0) {
            checkPrty = "same";
        } else {
            Iterator itr = maxPriorityMap.keySet().iterator();
            if (itr.hasNext()) {
                int existPrority = Integer.parseInt(itr.next().toString());
                if (existPrority == nextPrty) {
                    checkPrty = "same";
                } else {
                    if (nextPrty > existPrority) {
                        checkPrty = "max";
                    }
                }
            }
        }
        return checkPrty;
    }

    /**
     * This method used to check wether router is ABR or not.
     *
     * @param ougoingOspfProcessMap
     * @return boolean (true if ABR else false)
     */
    public boolean isABR(Map ougoingOspfProcessMap) {
        for (Object outAreaKey : ougoingOspfProcessMap.keySet()) {
            // Keys are compared with toString here but with equals below, so a non-String key "0"
            // still marks area 0 yet also counts as another area.
            if (outAreaKey.toString().equals("0")) {
                // Holding area 0 plus at least one other area sets both flags, which is what makes
                // the router an ABR.
                if (ougoingOspfProcessMap.keySet().size() > 1) {
                    isADR = true;
                }
            }
            if (!outAreaKey.equals("0")) {
                isMultipleArea = true;
            }
        }
        if (isADR && isMultipleArea) {
            return true;
        } else {
            return false;
        }
    }
}
