/*
 * Handles "default-information originate [always]" for OSPF and OSPFv3 by writing E2 default
 * routes into the routing tables of routers adjacent to this one in the backbone area. validate()
 * first picks IPv4 or IPv6 from the router's OSPF process and prompt. It then gathers that
 * process's backbone adjacencies from the multi-process map and checks the static route table for
 * an existing default route. Next it records the originate type on the router and, when a default
 * route exists or "always" is given, calls setDefaultRoute or setDefaultRouteForIpv6 for those
 * neighbours. For IPv6 it also repeats the push for the backbone neighbours of every known router.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfTopologyTable;
import sim.vo.OspfVO;
import sim.vo.RouteVO;
import sim.vo.Router;
import sim.vo.StaticRouteVO;

/**
 *
 * This class covers the "default-information originate [always]" command of ospf and ospf3,
 * adding E2 default routes to the neighbours in the backbone area.
 */
public class Default_information extends AncestorCommand implements Serializable {

    /**
     * All the work happens during construction; results are left in other routers' tables and in
     * the static fields.
     */
    public Default_information(Device audActiveDevice) {
        this.mudActiveDevice = audActiveDevice;
        this.validate();

    }

    private StringBuffer buffer = new StringBuffer();

    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        Router activeRouter = null;
        int size = command.length;
        boolean isComForIpv6 = false;
        if (mudActiveDevice instanceof Router) {
            activeRouter = (Router) mudActiveDevice;

            // IPv6 is chosen only when an OSPFv3 process id is set and the prompt text contains
            // "rtr"; otherwise the IPv4 process id is used for the lookups below.
            if (activeRouter.getMstrOspfIpv6ProcessId() != null && activeRouter.getPrompt().contains("rtr")) // OSPF(ipv6 check)
            {
                isComForIpv6 = true;
            }

            HashMap<String, InterfaceVO> ports = null;
            ports = activeRouter.getPorts();
            // Mpd (multiProcessDecider)
            Map ougoingOspfProcessMap = (Map) activeRouter.getMpdOspfMap();
            ArrayList ougoingOspfAreaArrList = null;

            // The process map gives, for a process id, a list of area maps keyed by area id. A
            // process id with no entry yields null, the loop below is skipped and adjTables stays
            // empty.
            if (isComForIpv6) { //OSPF(ipv6 check)
                ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(activeRouter.getMstrOspfIpv6ProcessId());
            } else {
                ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(activeRouter.getMstrOspfProcessId());
            }

            Map outgoingAreaMap = null;
            OspfVO ausdActiveOspfVO = new OspfVO();
            ArrayList<OspfAdjacentTable> adjTables = new ArrayList<>();
            boolean isExist = false;
            // Area maps in the process list without an area "0" entry are skipped. After the loop,
            // ausdActiveOspfVO keeps the last backbone entry found, or an empty one when none is.
            if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
                for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                    outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);

                    OspfVO backboneVO = (OspfVO) outgoingAreaMap.get("0"); ///0 for backbone area
                    if (backboneVO == null) {
                        continue;
                    }
                    ausdActiveOspfVO = backboneVO;
                    // Adjacencies from every backbone entry are appended, so several area maps
                    // holding area "0" all contribute neighbours.
                    for (int i = 0; i < ausdActiveOspfVO.getMalOspfAdjacentTable().size(); i++) //Adj Table for backbone Area
                    {
                        adjTables.add(ausdActiveOspfVO.getMalOspfAdjacentTable().get(i));
                    }
                }
            }
            boolean isDefaultRouteSet = false;
            if (isComForIpv6) {
                Iterator<String> routeItr = activeRouter.getIpv6StaticRouteTable().keySet().iterator();
                StaticRouteVO route;
                while (routeItr.hasNext()) {
                    String key = routeItr.next();
                    route = activeRouter.getIpv6StaticRouteTable().get(key);
                    if (route.getMstrMask().equals("0")) {
                        isDefaultRouteSet = true;
                        break;
                    }
                }

            } else {
                Iterator<String> routeItr = activeRouter.getStaticRouteTable().keySet().iterator();
                StaticRouteVO route;
                while (routeItr.hasNext()) {
                    String key = routeItr.next();
                    route = activeRouter.getStaticRouteTable().get(key);
                    if (route.getMstrMask().equals("0.0.0.0") || route.getMstrPrefix().equals("0.0.0.0")) {
                        isDefaultRouteSet = true;
                        break;
                    }
                }
            }
            ///default information orginate [ always]
            if ("originate".equalsIgnoreCase(command[2])) { /// it is mandatory to give originate then always
                ospfIs1 = true;
                activeRouter.setTypeOfDIO(1);
                if (command.length > 3 && "always".equalsIgnoreCase(command[3])) {
                    // With "always" the routes are pushed here and again by the next block, since
                    // isDefaultRouteSet is now true; the second pass writes the same keys and
                    // replaces the entries just made.
                    isDefaultRouteSet = true;
                    activeRouter.setTypeOfDIO(2);
                    if (isComForIpv6) {
                        setDefaultRouteForIpv6(adjTables, ausdActiveOspfVO.getMalOspfTopologyTable());
                    } else {
                        setDefaultRoute(adjTables);
                    }

                }

            }
            if (isDefaultRouteSet) {
                if (isComForIpv6) {
                    setDefaultRouteForIpv6(adjTables, ausdActiveOspfVO.getMalOspfTopologyTable());
                } else {
                    setDefaultRoute(adjTables);
                }

            }
            if (isDefaultRouteSet) {
                // Walks every router known to Device and collects its backbone adjacencies,
                // dropping those whose connected interface belongs to a device with the active
                // router's host name (compared case-insensitively). Routes are written only in the
                // IPv6 case; for IPv4 the collected list is not passed on.
                for (Router router : Device.getRouters()) {
                    Map loopougoingOspfProcessMap = (Map) router.getMpdOspfMap();
                    ArrayList loopougoingOspfAreaArrList = null;

                    if (isComForIpv6) { //OSPF(ipv6 check)
                        loopougoingOspfAreaArrList = (ArrayList) loopougoingOspfProcessMap.get(router.getMstrOspfIpv6ProcessId());
                    } else {
                        loopougoingOspfAreaArrList = (ArrayList) loopougoingOspfProcessMap.get(router.getMstrOspfProcessId());
                    }

                    Map loopoutgoingAreaMap = null;
                    OspfVO loopausdActiveOspfVO = null;
                    ArrayList<OspfAdjacentTable> loopadjTables = new ArrayList<>();
                    boolean loopisExist = false;
                    if (loopougoingOspfAreaArrList != null && loopougoingOspfAreaArrList.size() != 0) {
                        for (int l = 0; l < loopougoingOspfAreaArrList.size(); l++) {
                            loopoutgoingAreaMap = (HashMap) loopougoingOspfAreaArrList.get(l);

                            OspfVO loopBackboneVO = (OspfVO) loopoutgoingAreaMap.get("0"); ///0 for backbone area
                            if (loopBackboneVO == null) {
                                continue;
                            }
                            loopausdActiveOspfVO = loopBackboneVO;
                            for (int i = 0; i < loopausdActiveOspfVO.getMalOspfAdjacentTable().size(); i++) //Adj Table for backbone Area
                            {
                                if (!loopausdActiveOspfVO.getMalOspfAdjacentTable().get(i).getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(mudActiveDevice.getHostname())) {
                                    loopadjTables.add(loopausdActiveOspfVO.getMalOspfAdjacentTable().get(i));
                                }
                            }
                        }
                    }
                    // A router with no backbone entry leaves loopausdActiveOspfVO null and is
                    // skipped.
                    if (isComForIpv6 && loopausdActiveOspfVO != null) {
                        setDefaultRouteForIpv6(loopadjTables, loopausdActiveOspfVO.getMalOspfTopologyTable());
                    }
                }
            }
        }
    }

    public static String ospfIs;
    /**
     * Static and shared by all instances. ospfIs1 becomes true once any originate command runs,
     * and isIpv6RouteSet once any IPv6 push runs; nothing here resets them.
     */
    public static boolean ospfIs1 = false, isIpv6RouteSet = false;

    /**
     * For each neighbour, adds an O*E2 route to the routing-table entry keyed by the neighbour's
     * own interface IP. The cost is parsed from the adjacency, so a cost string that is not
     * numeric throws NumberFormatException.
     */
    private void setDefaultRoute(ArrayList<OspfAdjacentTable> adjTables) {
        for (int i = 0; i < adjTables.size(); i++) {
            RouteVO defaultRoute = new RouteVO(Long.parseLong(adjTables.get(i).getMstrOspfCost()), 100, 1, "O*E2", adjTables.get(i).getOutgoingInterface(), adjTables.get(i).getOutgoingInterface(), adjTables.get(i).getConnectedInterface());
            HashMap<String, RouteVO> routeMap = ((Router) adjTables.get(i).getConnectedInterface().getParentDevice()).getMudRoutinTablemap().get(adjTables.get(i).getConnectedInterface().getIp());
            // A neighbour with no entry under that IP gets a new map, which reaches its table only
            // through the final put.
            if (routeMap == null) {
                routeMap = new HashMap<>();
            }
            routeMap.put(adjTables.get(i).getConnectedInterface().getIp(), defaultRoute);
            ((Router) adjTables.get(i).getConnectedInterface().getParentDevice()).getMudRoutinTablemap().put(adjTables.get(i).getConnectedInterface().getIp(), routeMap);
        }
    }

    /**
     * Replaces each neighbour's "::0" entry with a one-element list holding the new OE2 route, so
     * earlier routes under that key are dropped.
     */
    private void setDefaultRouteForIpv6(ArrayList<OspfAdjacentTable> adjTables, ArrayList<OspfTopologyTable> topoTable) {
        for (int i = 0; i < adjTables.size(); i++) {
            OspfAdjacentTable adj = adjTables.get(i);
            HashMap<String, ArrayList<Ipv6RouteVO>> udIpv6RoutingTableMap = ((Router) adjTables.get(i).getConnectedInterface().getParentDevice()).getIpv6RoutingTable();
            ArrayList<Ipv6RouteVO> ipv6RouteVOList = new ArrayList<>();
            // The hop and the reachable interface come from the adjacency itself, as in the IPv4
            // setDefaultRoute; the topology table's rows are not in the adjacency list's order.
            Ipv6RouteVO defaultRoute = new Ipv6RouteVO(110, 00, 1, "OE2", adjTables.get(i).getOutgoingInterface(), "::/0", 00, adj.getOutgoingInterface(), adj.getConnectedInterface(), "::/0", 00);
            defaultRoute.setMstrNetId("::0");
            ipv6RouteVOList.add(defaultRoute);
            udIpv6RoutingTableMap.put("::0", ipv6RouteVOList);
        }
        // Becomes true even when adjTables is empty and no route was written.
        isIpv6RouteSet = true;
    }

}
