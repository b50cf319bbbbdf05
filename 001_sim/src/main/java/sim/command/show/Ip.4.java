package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.OSPFUtil;
import sim.common.Validate;
import sim.vo.DhcpBindingTable;
import sim.vo.EigrpReachable;
import sim.vo.InterfaceVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfDatabaseVO;
import sim.vo.OspfVO;
import sim.vo.Router;

import utility.DhcpActivePool;
import utility.TabUtils;

public class Ip extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());
    /**
     * This variable is used to hold the router
     */
    Router activeRouter = null;

    /**
     * Counts the OSPF links of each neighbouring router per area of the given
     * process and builds router LSA entries for those neighbours.
     */
    private Set<OspfDatabaseVO> connectedRLSA(Router router, String strProcessId) {
        Map mpdTempAreaMap = null;
        ArrayList<OspfAdjacentTable> adjacentList = null;
        InterfaceVO connectedIo = null;
        new OSPFUtil();
        Set<OspfDatabaseVO> databaseLst = new HashSet<OspfDatabaseVO>();
        try {
            StringBuffer strLSALinkData = new StringBuffer();
            OspfVO ospfClsTmp = null;
            Set mldkeyValue = router.getMpdOspfMap().keySet();
            Object[] marrOspfIds = mldkeyValue.toArray();
            String mstrAreaId1 = null;
            ArrayList lsMapList = null;
            String timeElapsed = "";
            // Without a router id for the process, no entries are built and an empty set is
            // returned.
            if (router.getMpdProcessRouterIdMap().get(strProcessId) != null) {
                lsMapList = (ArrayList) router.getMpdOspfMap().get(strProcessId);
                int changedLinkCount = 0;
                boolean virtuallink = false;
                if (lsMapList.size() != 0) {

                    for (int k = 0; k < lsMapList.size(); k++) {
                        mpdTempAreaMap = (HashMap) lsMapList.get(k);
                        Iterator itr = mpdTempAreaMap.keySet().iterator();
                        while (itr.hasNext()) {
                            int iLinkCount = 0;
                            changedLinkCount = 0;

                            mstrAreaId1 = itr.next().toString();
                            ospfClsTmp = (OspfVO) mpdTempAreaMap.get(mstrAreaId1);
                            adjacentList = (ArrayList) ospfClsTmp.getMalOspfAdjacentTable();
                            Iterator itr1 = router.getPorts().keySet().iterator();
                            while (itr1.hasNext()) {
                                Object obj = itr1.next();
                                InterfaceVO inter = ((InterfaceVO) router.getPorts().get(obj));
                                if (inter.getMstrAreaId() != null) {
                                    // Only interfaces that are up at both protocol and line level,
                                    // and that belong to this area and this process, add to the
                                    // link count.
                                    if ((inter.getProtocolStatus().equalsIgnoreCase("up")) && (inter.getStatus().equalsIgnoreCase("up")) && (inter.getMstrAreaId().equals(mstrAreaId1)) && (inter.getMstrProcessId().equals(strProcessId))) {
                                        // A serial interface with an OSPF neighbour counts as two
                                        // links, and every other qualifying interface counts as
                                        // one. For example, one serial port with a neighbour plus
                                        // one Ethernet port gives 3.
                                        if (inter.getType() == 's') {
                                            if (inter.isOspfNeighbor()) {
                                                iLinkCount += 2;
                                            } else {
                                                iLinkCount += 1;
                                            }
                                        } else {
                                            iLinkCount += 1;
                                        }
                                    }
                                }
                            }
                            changedLinkCount = iLinkCount;
                            for (int j = 0; j < adjacentList.size(); j++) {

                                OspfAdjacentTable temp = (OspfAdjacentTable) adjacentList.get(j);
                                temp.getOutgoingInterface();
                                connectedIo = temp.getConnectedInterface();


                                if (connectedIo.getParentDevice() instanceof Router) {
                                    OspfDatabaseVO ovdRSANeighbor = null;
                                    Router r = (Router) connectedIo.getParentDevice();
                                    String strRouterId = "";
                                    int linkCountN = 0;
                                    strRouterId = (String) r.getMpdProcessRouterIdMap().get(connectedIo.getMstrProcessId());
                                    // A neighbour router with no router id for the connected
                                    // interface's process is skipped.
                                    if (strRouterId == null) {
                                        continue;
                                    } else {
                                        Iterator itrs = r.getPorts().keySet().iterator();
                                        while (itrs.hasNext()) {
                                            Object obj = itrs.next();
                                            InterfaceVO inter = ((InterfaceVO) r.getPorts().get(obj));
                                            if (inter.getMstrAreaId() != null) {
                                                // The neighbour's links are counted by the same
                                                // rule, but against this router's area and process
                                                // id.
                                                if ((inter.getProtocolStatus().equalsIgnoreCase("up")) && (inter.getStatus().equalsIgnoreCase("up")) && (inter.getMstrAreaId().equals(mstrAreaId1)) && (inter.getMstrProcessId().equals(strProcessId))) {
                                                    if (inter.getType() == 's') {
                                                        if (inter.isOspfNeighbor()) {
                                                            linkCountN += 2;
                                                        } else {
                                                            linkCountN += 1;
                                                        }
                                                    } else {
                                                        linkCountN += 1;
                                                    }
                                                }
                                            }
                                        }
                                        // The router whose hostname matches the active router is
                                        // skipped. activeRouter must therefore be set before any
                                        // neighbour reaches this comparison.
                                        if (r.getHostname().equalsIgnoreCase(activeRouter.getHostname())) {
                                            continue;
                                        } else {
                                            ovdRSANeighbor = new OspfDatabaseVO();
                                            ovdRSANeighbor.setAdvRouter(strRouterId);
                                            ovdRSANeighbor.setAge(r.age);
                                            ovdRSANeighbor.setAreaId(mstrAreaId1);
                                            ovdRSANeighbor.setCount(0);
                                            ovdRSANeighbor.setLinkId(strRouterId);
                                            ovdRSANeighbor.setRouterId(strRouterId);
                                            ovdRSANeighbor.setLink(linkCountN);
                                            ovdRSANeighbor.setType("RLSA");
                                            ovdRSANeighbor.setRoute(r);


                                        }
                                    }
                                }
                            }
                        }
                    }

                    connectedIo = null;
                    Iterator<OspfDatabaseVO> neghibouring2 = databaseLst.iterator();
                    return databaseLst;
                }
            }
        } catch (Exception e) {
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();
        }
        return databaseLst;
    }

    /**
     * mainList holds columns, and every inner list is one column of the same length as the first.
     * Row i is built from element i of every column, and the last column ends the line. For
     * example, columns [A,B] and [1,2] print "A1" and "B2" once padded. The column lists are
     * cleared afterwards, so the same lists can be refilled for the next table. mainList must hold
     * at least one column.
     */
    public static void tableFormatting(ArrayList<ArrayList<String>> mainList, StringBuffer br) {
        if (mainList.get(0).size() > 0) {

            for (int x = 0; x < mainList.size(); x++) {
                TabUtils.addWhiteSpaces(mainList.get(x));
            }

            int xx = 0, yy = 0;
            int count_yy = 0;

            for (xx = 0; xx < mainList.get(0).size(); xx++) {
                for (yy = 0; yy < mainList.size() - 1; yy++) {
                    br.append(mainList.get(yy).get(count_yy));
                }
                br.append(mainList.get(yy).get(count_yy) + "\n");
                count_yy++;
            }
            for (ArrayList clearArray : mainList) {
                clearArray.clear();
            }
        }
    }

    /**
     * This works the same way as tableFormatting, but starts at row 1, so the header held at index
     * 0 of each column is padded and then left out of the output.
     */
    public static void tableFormattingwithoutHeader(ArrayList<ArrayList<String>> mainList, StringBuffer br) {
        if (mainList.get(0).size() > 0) {

            for (int x = 0; x < mainList.size(); x++) {
                TabUtils.addWhiteSpaces(mainList.get(x));
            }

            int xx = 1, yy = 0;
            int count_yy = 1;

            for (xx = 1; xx < mainList.get(0).size(); xx++) {
                for (yy = 0; yy < mainList.size() - 1; yy++) {
                    br.append(mainList.get(yy).get(count_yy));
                }
                br.append(mainList.get(yy).get(count_yy) + "\n");
                count_yy++;
            }
            for (ArrayList clearArray : mainList) {
                clearArray.clear();
            }
        }
    }

    /**
     * Costs are compared as decimal strings, so ordering follows string order. For example, "100"
     * sorts before "20".
     */
    private void getCostSortedEigrpReachable(List<EigrpReachable> listEigrpReachables2) {

        List<String> costList = new ArrayList<String>();
        for (EigrpReachable eigrpReachable : listEigrpReachables2) {
            String cost = Long.toString(eigrpReachable.getCost());
            costList.add(cost);
        }
        Collections.sort(costList);
        List<EigrpReachable> reachables = new ArrayList<EigrpReachable>();
        for (String cost : costList) {
            for (EigrpReachable eigrpReachable : listEigrpReachables2) {
                String cost2 = Long.toString(eigrpReachable.getCost());
                if (cost.equalsIgnoreCase(cost2)) {
                    // Reachables that share a cost match every equal cost string, so the contains
                    // check keeps each one from being added more than once.
                    if (!reachables.contains(eigrpReachable)) {
                        reachables.add(eigrpReachable);
                    }
                }

            }
        }
        listEigrpReachables2 = reachables;
    }


    private void getDhcpPoolOutPut(
            StringBuffer strBfrTmp, DhcpActivePool dhcpActivePool) {
        strBfrTmp.append("\n");
        strBfrTmp.append("Pool " + dhcpActivePool.getPoolVO().getDhcpPoolName() + ":" + "\n");
        strBfrTmp.append("Utilization mark (high/low)      : " + 100 + " / " + 0 + " " + "\n");
        if (!dhcpActivePool.getPoolIPList().isEmpty()) {

            strBfrTmp.append("Subnet size (first/next)         : " + 0 + " / " + 0 + "" + "\n");

            // The total counts the primary addresses plus the secondary addresses when a secondary
            // list exists.
            int totalSize = dhcpActivePool.getPoolIPList().size() + (dhcpActivePool.getSecondaryPoolIPList() != null ? dhcpActivePool.getSecondaryPoolIPList().size() : 0);
            InterfaceVO routerIntervo = null;
            String currentIndex = "";
            // When the pointer has run past the last available address, the pool has nothing left
            // to hand out. The current index then falls back to the router interface whose subnet
            // matches the pool's first available address under the pool mask.
            if (dhcpActivePool.pointerOfIpList == dhcpActivePool.getAvailablePoolIPList().size()) {
                //current index should be the address of the interface from which ip is given
                Iterator it = activeRouter.getPorts().keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    InterfaceVO itvo = activeRouter.getPorts(key);
                    if (itvo != null && !(itvo.getIp().equals("")) && !(itvo.getSubnet().equals(""))) {
                        if (Validate.getSubNetwork(itvo.getIp(), itvo.getSubnet()).equals(Validate.getSubNetwork((String) dhcpActivePool.getAvailablePoolIPList().get(0), dhcpActivePool.getPoolVO().getNetworkMask()))) {
                            routerIntervo = itvo;
                        }
                    }
                }

                if (routerIntervo != null) {
                    currentIndex = routerIntervo.getIp();
                    // A positive APIPA counter overrides the interface address, and the index is
                    // shown as 0.0.0.0.
                    if (InterfaceVO.getaPIPACounter() > 0) {
                        currentIndex = "0.0.0.0";
                    }
                }


            } else {
                // Otherwise the pointer names the next address to lease, so it must stay below the
                // size of the available list.
                currentIndex = (String) dhcpActivePool.getAvailablePoolIPList().get(dhcpActivePool.pointerOfIpList);
            }

            strBfrTmp.append("Total addresses                  : " + totalSize + "\n");
            strBfrTmp.append("Leased addresses                 : " + dhcpActivePool.getDhcpBindingList().size() + "\n");
            strBfrTmp.append("Pending event                    : None " + "\n");
            // The subnet count is decided by whether a secondary available list exists.
            if (dhcpActivePool.getSecondaryAvailablePoolIPList() != null) {
                strBfrTmp.append("2 subnets is currently in the pool" + "\n");
            } else {
                strBfrTmp.append("1 subnet is currently in the pool" + "\n");
            }

            StringBuffer buffer = new StringBuffer();
            buffer.append("Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge\n" +
                    "                  S - Switch, H - Host, I - IGMP, r - Repeater, P - Phone,\n" +
                    "                  D - Remote, C - CVTA, M - Two-port Mac Relay\n\n");

            HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
            ArrayList<String> currentIdx = new ArrayList<String>();
            ArrayList<String> ipRange = new ArrayList<String>();
            ArrayList<String> leasedAdd = new ArrayList<String>();

            currentIdx.add("Current Index");
            table.put("currentIdx", currentIdx);
            ipRange.add("IP address range");
            table.put("ipRange", ipRange);
            leasedAdd.add("Leased addresses");
            table.put("leasedAdd", leasedAdd);
            currentIdx.add(currentIndex);
            int distributeIpsfromPrimaryList = 0;
            // The range is read from the first and last entries of the available list, so this
            // branch expects that list to be non-empty.
            ipRange.add(dhcpActivePool.getAvailablePoolIPList().get(0) + "-" + dhcpActivePool.getAvailablePoolIPList().get(dhcpActivePool.getAvailablePoolIPList().size() - 1));
            String tempCurrIndex = "";
            if (currentIndex.equals("0.0.0.0")) {
                tempCurrIndex = routerIntervo.getIp();
            } else {
                tempCurrIndex = currentIndex;
            }
            for (int i1 = 0; i1 < dhcpActivePool.getDhcpBindingList().size(); i1++) {
                //for each network, finding the ip's of the primary list assigned among the assigned ips till now
                String tempIp = ((DhcpBindingTable) dhcpActivePool.getDhcpBindingList().get(i1)).getIpAddress();
                // A lease counts toward the primary row only when its network, taken with no
                // explicit mask, equals the network of the current index.
                if (Validate.getNetwork(tempCurrIndex, null).equals(Validate.getNetwork(tempIp, null))) {
                    distributeIpsfromPrimaryList++;
                }
            }

            leasedAdd.add("        " + distributeIpsfromPrimaryList);
            if (dhcpActivePool.getSecondaryPoolIPList() != null) {
                // The secondary row repeats the same three columns, using its own pointer and its
                // own available list.
                String secondaryNetworkCurrentIndex = (String) dhcpActivePool.getSecondaryAvailablePoolIPList().get(dhcpActivePool.pointerOfSecondaryIpList);
                currentIdx.add(secondaryNetworkCurrentIndex);
                ipRange.add(dhcpActivePool.getPoolVO().getSecondaryStartIpAddr() + "-" + dhcpActivePool.getPoolVO().getSecondaryEndIpAddr());
                int distributeIpsfromSecondaryList = 0;
                for (int i1 = 0; i1 < dhcpActivePool.getDhcpBindingList().size(); i1++) {
                    //for each network, finding the ip's of the secondary list assigned among the assigned ips till now
                    String tempIp = ((DhcpBindingTable) dhcpActivePool.getDhcpBindingList().get(i1)).getIpAddress();
                    if (Validate.getNetwork(secondaryNetworkCurrentIndex, null).equals(Validate.getNetwork(tempIp, null))) {
                        distributeIpsfromSecondaryList++;
                    }
                }
                leasedAdd.add("        " + distributeIpsfromSecondaryList);
            }
            // Each list holds its header at index 0 followed by one value per subnet. Padding each
            // column before joining the rows keeps the columns aligned. For example, the rows
            // become "Current Index", "IP address range", "Leased addresses" and then one line per
            // subnet.
            TabUtils.addWhiteSpaces(table.get("currentIdx"));
            TabUtils.addWhiteSpaces(table.get("ipRange"));
            TabUtils.addWhiteSpaces(table.get("leasedAdd"));
            for (int i = 0; i < currentIdx.size(); i++) {
                strBfrTmp.append(table.get("currentIdx").get(i) + table.get("ipRange").get(i)
                        + table.get("leasedAdd").get(i) + "\n");
            }
        } else {
            // An empty primary pool list prints fixed zero figures and no index table.
            strBfrTmp.append("Subnet size (first/next)         : " + 0 + " / " + 0 + "" + "\n");
            strBfrTmp.append("Total addresses                  : " + 0 + "  " + "\n");
            strBfrTmp.append("Leased addresses                 : " + 0 + " " + "\n");
            strBfrTmp.append("Pending event                    : None " + "\n");
            strBfrTmp.append("0 subnet is currently in the pool" + "\n");
        }
    }


}
