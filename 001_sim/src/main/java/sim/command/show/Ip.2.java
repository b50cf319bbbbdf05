package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.Validate;
import sim.vo.EigrpNeighbourTable;
import sim.vo.EigrpNetworkTable;
import sim.vo.EigrpVO;
import sim.vo.InterfaceVO;
import sim.vo.IpSummaryVO;
import sim.vo.RouteVO;
import sim.vo.Router;

public class Ip extends AncestorCommand implements Serializable {
    private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());
    Router activeRouter = null;

    public String ShowTime(Date aFirstdate) {
        long timeDifference = 0;
        int nHrs = 0;
        int nMin = 0;
        int remdr = 0;
        int remdrSec = 0;
        if (aFirstdate != null) {
            // Elapsed whole seconds since aFirstdate, sign flipped so a past date gives a positive
            // value; e.g. a date 3725 s ago gives 3725, which becomes 1 h, 2 min, 5 s and prints
            // "01:02:05".
            timeDifference = -1 * ((aFirstdate.getTime() - new Date().getTime()) / 1000);
            nHrs = (int) (timeDifference / 3600);
            remdr = (int) (timeDifference % 3600);
            nMin = remdr / 60;
            remdrSec = (remdr % 60);
            // Each branch zero-pads whichever of hours, minutes and seconds is a single digit. A
            // future date gives negative parts that match none of these branches, and execution
            // falls through to the fixed string below.
            if (nHrs < 10 && nMin < 10 && remdrSec < 10) {
                return "0" + nHrs + ":0" + nMin + ":0" + remdrSec;
            } else if (nHrs < 10 && nMin < 10 && remdrSec > 9) {
                return "0" + nHrs + ":0" + nMin + ":" + remdrSec;
            } else if (nHrs < 10 && nMin > 9 && remdrSec < 10) {
                return "0" + nHrs + ":" + nMin + ":0" + remdrSec;
            } else if (nHrs < 10 && nMin > 9 && remdrSec > 9) {
                return "0" + nHrs + ":" + nMin + ":" + remdrSec;
            } else if (nHrs > 9 && nMin > 9 && remdrSec < 10) {
                return nHrs + ":" + nMin + ":0" + remdrSec;
            } else if (nHrs > 9 && nMin > 9 && remdrSec > 9) {
                return nHrs + ":" + nMin + ":" + remdrSec;
            } else if (nHrs > 9 && nMin < 10 && remdrSec < 10) {
                return nHrs + ":0" + nMin + ":0" + remdrSec;
            } else if (nHrs > 9 && nMin < 10 && remdrSec > 9) {
                return nHrs + ":0" + nMin + ":" + remdrSec;
            }
        }
        // Returned for a null date and for any combination the branches above do not match.
        return "00:45:35";
    }

    public String showTimeProtocol(Date aFirstdate) {
        String strLastDif = "00:00:00";
        try {
            String strTmp = ShowTime(aFirstdate);
            String[] strArrTmp = strTmp.split(":");
            // Only an "hh:mm:ss" string with exactly three fields is used; otherwise the "00"
            // default stays.
            if (strArrTmp.length == 3) {
                // Derives a countdown from the seconds field of the elapsed time, kept below 30;
                // e.g. 05 seconds gives (60 - 5) % 30 = 25, and 30 seconds gives 0.
                int nLastDif = (60 - Integer.parseInt(strArrTmp[2])) % 30;
                strLastDif = nLastDif < 10 ? ("0" + nLastDif) : ("" + nLastDif);
            }
        } catch (Exception e) {
            LOGGER.severe(e + e.getMessage());
        }
        return "00:00:" + strLastDif;
    }

    /**
     * This method adds the Via address, time stamp and the Ethernet address for the
     * load balanced paths
     */
    private String addLoadBalancedPath(RouteVO route, int nSpace) {
        StringBuffer strBfrTmp = new StringBuffer();
        StringBuffer strBfrSpace = new StringBuffer();
        for (int nLoop = 0; nLoop < nSpace; nLoop++) {
            strBfrSpace.append(" ");
        }
        if ("D".equals(route.getMstrAlgoUsed())) {
            ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
            for (RouteVO udLoadBalanced : alLoadBalanced) {
                // For "D" routes a path is listed only when its reachable, via and outgoing
                // interfaces all report "up"; "R" and "O" paths are printed without this check.
                if (udLoadBalanced.getMudReachable().getStatus().equalsIgnoreCase("up") &&
                        udLoadBalanced.getMudVia().getStatus().equalsIgnoreCase("up") &&
                        udLoadBalanced.getMudOutgoing().getStatus().equalsIgnoreCase("up")) {
                    // The bracketed first number is a fixed administrative distance per algorithm:
                    // 90 here, 120 for "R" and 110 for "O".
                    strBfrTmp.append(strBfrSpace.toString()
                            + "[" + 90 + "/"
                            + udLoadBalanced.getMnCost() + "] via "
                            + udLoadBalanced.getMudVia().getIp() + ", "
                            + ShowTime(udLoadBalanced.getDtFirstKnown()) + ", "
                            + udLoadBalanced.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                }
            }
        }
        if ("R".equals(route.getMstrAlgoUsed())) {
            ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
            for (RouteVO udLoadBalanced : alLoadBalanced) {
                strBfrTmp.append(strBfrSpace.toString()
                        + "[" + 120 + "/"
                        + udLoadBalanced.getMnCost() + "] via "
                        + udLoadBalanced.getMudVia().getIp() + ", "
                        + ShowTime(udLoadBalanced.getDtFirstKnown()) + ", "
                        + udLoadBalanced.getMudOutgoing().getLocalInterfaceFullName() + "\n");
            }
        }
        if ("O".equals(route.getMstrAlgoUsed())) {
            ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
            int loadBalancedSize = alLoadBalanced.size();
            // When the list reaches the router's OSPF maximum-paths value and that value is below
            // 4, only max-1 extra paths are printed, leaving room for the primary route. E.g. a
            // maximum of 2 with 3 candidates prints 1.
            if (alLoadBalanced.size() >= activeRouter.getNOspfMaxPaths() && activeRouter.getNOspfMaxPaths() < 4) {
                loadBalancedSize = activeRouter.getNOspfMaxPaths() - 1;
            } else {
                loadBalancedSize = alLoadBalanced.size();
            }
            // Indexes the list directly, so loadBalancedSize must never exceed the list size; the
            // branch above only lowers it.
            for (int i = 0; i <= loadBalancedSize - 1; i++) {
                RouteVO udLoadBalanced = alLoadBalanced.get(i);
                strBfrTmp.append(strBfrSpace.toString()
                        + "[" + 110 + "/"
                        + udLoadBalanced.getMnCost() + "] via "
                        + udLoadBalanced.getMudVia().getIp() + ", "
                        + ShowTime(udLoadBalanced.getDtFirstKnown()) + ", "
                        + udLoadBalanced.getMudOutgoing().getLocalInterfaceFullName() + "\n");
            }
        }
        return strBfrTmp.toString();
    }

    /**
     * This method displays the routing protocol information
     */
    private String ShowEigrpProtocol() {
        StringBuffer strBfrTmp = new StringBuffer();
        Router udActiveRouter = (Router) mudActiveDevice;
        // Read from activeRouter, while the EIGRP map is read from mudActiveDevice, so both fields
        // must refer to the same router.
        String mstrFormat = activeRouter.getMstrNetmaskFormat();
        try {
            StringBuffer strBfrTmpip = new StringBuffer();
            IpSummaryVO summaryVO = null;
            InterfaceVO ipSummarizedIntF = null;
            int cnt = 0;
            // When several ports carry a summary, the last one found in key-set order wins.
            Set<?> keyss = activeRouter.getPorts().keySet();
            Object[] ospfKeyss = keyss.toArray();
            for (int i = 0; i < ospfKeyss.length; i++) {
                InterfaceVO audInterfaceVo = activeRouter.getPorts(ospfKeyss[i].toString());
                if (audInterfaceVo.getIpSummaryVO() != null) {
                    summaryVO = audInterfaceVo.getIpSummaryVO();
                    ipSummarizedIntF = audInterfaceVo;
                }
            }
            Set<?> keyset = activeRouter.getPorts().keySet();
            Object[] keysets = keyset.toArray();
            for (int l = 0; l < keysets.length; l++) {
                InterfaceVO intfVo = activeRouter.getPorts(keysets[l].toString());
                // Counts the other interfaces whose network falls inside the summary; cnt does not
                // reach the output.
                if (intfVo != ipSummarizedIntF && summaryVO != null) {
                    String summary_Ip = summaryVO.getEigrpNetwork();
                    String ip_summaryMask = summaryVO.getEigrpNetworkMask();
                    String strNetId = Validate.getNetwork(intfVo.getIp(), intfVo.getSubnet());
                    boolean flag = Validate.summarizedRoute(strNetId, Validate.getNetwork(summary_Ip, ip_summaryMask),
                            ip_summaryMask);
                    if (flag) {
                        cnt++;
                    }
                }
            }
            if (summaryVO != null) {
                strBfrTmpip.append("  Address Summarization :\n   "
                        + summaryVO.getEigrpNetwork() + "/"
                        + Validate.getPrefix(summaryVO.getEigrpNetworkMask())
                        + " for " + ipSummarizedIntF.getMStrKey() + "\n");
            }
            HashMap<String, EigrpVO> mapEigrp = udActiveRouter.getMapEigrp();
            Iterator<String> iterEigrpMap = mapEigrp.keySet().iterator();
            String strAsn = null;
            while (iterEigrpMap.hasNext()) {
                strAsn = iterEigrpMap.next();
                EigrpVO eigrpVo = mapEigrp.get(strAsn);
                // The AS shown in the "EIGRP-IPv4 Protocol for AS(10)" line is a constant, not
                // strAsn.
                strBfrTmp.append("*** IP Routing is NSF aware ***\n\n"
                        + "Routing Protocol is \"eigrp " + strAsn + "\"\n"
                        + "  Outgoing update filter list for all interfaces is not set\n"
                        + "  Incoming update filter list for all interfaces is not set\n"
                        + "  Default networks flagged in outgoing updates\n"
                        + "  Default networks accepted from incoming updates\n"
                        + "  EIGRP-IPv4 Protocol for AS(10)\n"
                        + "    Metric weight K1=1, K2=0, K3=1, K4=0, K5=0\n"
                        + "    NSF-aware route hold timer is 240s\n"
                        + "    Router-ID: " + getRouterId() + "\n "
                        + "    Topology : 0(Base)\n "
                        + "      Active Timer: 3 min\n "
                        + "      Distance: internal 90 external 170\n "
                        + "      Maximum Path: " + eigrpVo.getNMaximumPath() + "\n "
                        + "      Maximum hopcount: 100\n "
                        + "      Maximum metric variance: " + eigrpVo.getNVariance() + "\n "
                        + "\n"
                        + "  Automatic Summarization : " + (eigrpVo.isAutoSummary() ? "enabled" : "disabled") + "\n"
                        + strBfrTmpip.toString()
                        + "  Maximum path: " + eigrpVo.getNMaximumPath() + "\n"
                        + "  Routing for Networks:\n"
                );
                HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
                HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> eigrpNeighborMap = eigrpVo.getNeighbourTable();
                Iterator<String> iterNetwork = networkTableList.keySet().iterator();
                while (iterNetwork.hasNext()) {
                    String strNetwork = iterNetwork.next();
                    // Network-table keys take the form "network~wildcard"; a key without '~'
                    // prints the network alone.
                    String[] networkWildcard = strNetwork.split("~");
                    // For "prefix" and "bitcount" formats the wildcard is first turned into a mask
                    // with Validate.getMask before formatting; other formats pass the wildcard
                    // straight through.
                    if (!(mstrFormat.equals("prefix") || mstrFormat.equals("bitcount"))) {
                        strBfrTmp.append("    " + networkWildcard[0] + (networkWildcard.length > 1 ? Validate.getFormattedMask(networkWildcard[1], mstrFormat) + "\n" : "\n"));
                    } else {
                        strBfrTmp.append("    " + networkWildcard[0] + (networkWildcard.length > 1 ? Validate.getFormattedMask(Validate.getMask(networkWildcard[1]), mstrFormat) + "\n" : "\n"));
                    }
                }
                HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = activeRouter.getEigrpPassiveMap();
                if (eigrpPassiveMap != null) {
                    if (eigrpPassiveMap.containsKey(strAsn)) {
                        ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsn);
                        if (alPassive != null && alPassive.size() > 0) {
                            strBfrTmp.append("  Passive Interface(s):\n");
                            for (InterfaceVO udInterface : alPassive) {
                                strBfrTmp.append("    " + udInterface.getLocalInterfaceFullName() + "\n");
                            }
                        }
                    }
                }
                strBfrTmp.append("  Routing Information Sources:\n");
                ArrayList<String> l1 = new ArrayList<String>();
                ArrayList<String> l2 = new ArrayList<String>();
                ArrayList<String> l3 = new ArrayList<String>();
                ArrayList<String> l4 = new ArrayList<String>();
                // Each list is one column; index 0 is the header, and every row appends one entry
                // to all four so the columns stay the same length for tableFormatting.
                l1.add("  ");
                l2.add("Gateway");
                l3.add("Distance");
                l4.add("Last Update");
                HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
                HashMap<String, RouteVO> udRoute = null;
                RouteVO route = null;
                Iterator<String> iterNetId = udRouteMap.keySet().iterator();
                String strNetId = null;
                String strSubnetId = "";
                RouteVO udLoadBalance = null;
                // Created once for each AS, so a gateway may be listed again under another AS.
                HashSet<InterfaceVO> displayedViaMap = new HashSet<InterfaceVO>();
                while (iterNetId.hasNext()) {
                    strNetId = iterNetId.next();
                    udRoute = udRouteMap.get(strNetId);
                    Set<String> setSubnetId = udRoute.keySet();
                    Iterator<String> iterSubnetId = setSubnetId.iterator();
                    while (iterSubnetId.hasNext()) {
                        strSubnetId = iterSubnetId.next();
                        route = udRoute.get(strSubnetId);
                        if ("D".equals(route.getMstrAlgoUsed())) {
                            // A route is listed as an information source only when its outgoing
                            // interface and next hop both appear in this AS's neighbour table.
                            if (route.getMudOutgoing() != null && eigrpNeighborMap.containsKey(route.getMudOutgoing())) {
                                if (eigrpNeighborMap.get(route.getMudOutgoing()).containsKey(route.getMudVia())) {
                                    if (route.getMudVia().getParentDevice() instanceof Router) {
                                        // HashSet.add returns false for a next hop already listed,
                                        // so each gateway appears once even when it serves many
                                        // routes.
                                        if (displayedViaMap.add(route.getMudVia())) {
                                            // Both branches add the same row values; the length
                                            // test does not change the output.
                                            if (route.getMudVia().getIp().length() < 12) {
                                                l1.add("  ");
                                                l2.add(route.getMudVia().getIp());
                                                l3.add("90");
                                                l4.add(ShowTime(route.getDtFirstKnown()));
                                            } else {
                                                l1.add("  ");
                                                l2.add(route.getMudVia().getIp());
                                                l3.add("90");
                                                l4.add(ShowTime(route.getDtFirstKnown()));
                                            }
                                        }
                                    }
                                    // The load-balanced paths are checked only against the next
                                    // hop's parent device type, not against the neighbour table.
                                    for (Iterator<RouteVO> iterator = route.getAlLoadBalanced().iterator(); iterator
                                            .hasNext(); ) {
                                        udLoadBalance = iterator.next();
                                        if (udLoadBalance.getMudVia().getParentDevice() instanceof Router) {
                                            if (displayedViaMap.add(udLoadBalance.getMudVia())) {
                                                if (udLoadBalance.getMudVia().getIp().length() < 12) {
                                                    l1.add("  ");
                                                    l2.add(udLoadBalance.getMudVia().getIp());
                                                    l3.add("90");
                                                    l4.add(ShowTime(udLoadBalance.getDtFirstKnown()));
                                                } else {
                                                    l1.add("  ");
                                                    l2.add(udLoadBalance.getMudVia().getIp());
                                                    l3.add("90");
                                                    l4.add(ShowTime(udLoadBalance.getDtFirstKnown()));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
                mainList.add(l1);
                mainList.add(l2);
                mainList.add(l3);
                mainList.add(l4);
                tableFormatting(mainList, strBfrTmp);
                strBfrTmp.append("  Distance: internal 90 external 170\n");
            }
        } catch (Exception e) {
            LOGGER.severe("Error occurred in show ip protocols " + e + e.getMessage());
            // On failure the partial output is trimmed: a newline goes in before the first '#' and
            // everything from the character before that '#' through the last '#' is removed, so
            // this assumes the buffer holds at least one '#'.
            strBfrTmp.insert(strBfrTmp.indexOf("#"), "\n");
            // The delete start is one before the first '#', which after the insert above is the
            // newline just added.
            strBfrTmp.delete(strBfrTmp.indexOf("#") - 1, strBfrTmp.lastIndexOf("#") + 1);
            e.printStackTrace();
        }
        return strBfrTmp.toString();
    }
}
