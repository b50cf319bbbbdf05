package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import sim.vo.InterfaceVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfVO;
import sim.vo.Router;

/**
 * Stateless helper that renders OSPF interface detail text for a router. It has no fields, so
 * being Serializable adds no state to a serialized object.
 */
public class OSPFUtil implements Serializable{
    
 
    /**
     * Appends the OSPF detail block for one interface to mstrShowNeigbor. command[2] chooses the
     * family: "Ip" shows only processes whose key lacks "_ipv6", and "Ipv6" shows only keys
     * containing it. The router must have at least one OSPF process, because the first key is read
     * before any loop runs. A named area is taken from command[5] only when the first process key
     * is an IPv6 one, the command has exactly 7 words, and the last word is "interface". Otherwise
     * commandAreaId stays "" and every area is shown.
     */
    public void showOspfSubInt(Router activeRouter, InterfaceVO ausdActiveInterface,StringBuffer mstrShowNeigbor,String[] command) {
        /*OSPF processes of the router, each mapped to its list of areas*/
        Map processMap = activeRouter.getMpdOspfMap();
        Set apdOspfAreaKeys = processMap.keySet();
        Object[] processKeys = apdOspfAreaKeys.toArray();
        InterfaceVO ausdConnectedInterface = null;
        OspfVO ausdOspfVO = null;
        OspfAdjacentTable ausdOspfAdjacentTable = null;
        String astrState = null;
        int nbrCount = 0;
        int adjcntNbrCount = 0;
        int seriaNbrCount = 0;
        String commandAreaId = "";        
        Map areaMap=null;
	String areaId = null;
        
        ArrayList ausdActiveList = null;// this list contains the neighbours in a particular ospf area
        ArrayList areaList = null;
        Iterator areaItr = null;
        areaId = null;
	boolean isNebr = false;
	
        /*Entry In ipv6 context of interface*/
        if(processKeys[0].toString().contains("_ipv6") 
                    && command.length == 7 && command[6].equals("interface"))
                commandAreaId = command[5];
        
            // A process whose family does not match command[2] still walks its area list, but adds
            // nothing to the output.
            for (int i = 0; i< processKeys.length; i++) {
                // These flags are exclusive for any one key, so at most one of isIpv6 and isIp is
                // true for a process.
                Boolean isIpv6 = processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ipv6");
                Boolean isIp = !processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ip");
                // Each process maps to a list of area maps, and each area map is keyed by area id.
                areaList = (ArrayList) processMap.get(processKeys[i]); // List of ospf areas in a particular process
                for (int k = 0; k < areaList.size(); k++) {
                    if(isIpv6 || isIp){
                        areaMap = (HashMap) areaList.get(k); // contains details about a particular ospf area
                        areaItr = areaMap.keySet().iterator();
                        InterfaceVO tempOutgoingIntVO = null;
                        InterfaceVO tempConnectedVO = null;
                        Boolean isInOspfNetworkTable = false;
                        while (areaItr.hasNext()) {
                            // Reset for every area, so a network-table match in one area does not
                            // carry into the next.
                            isInOspfNetworkTable = false;
                            areaId = areaItr.next().toString(); // areaId containing in a particular area map
                            /*when the command names an area, only that area is shown*/

                            if (!commandAreaId.equals("")) {
                                // If the named area is not in this area map, the whole method
                                // returns. Later processes and areas are then not searched, and
                                // output from earlier ones stays in the buffer.
                                if (!areaMap.containsKey(commandAreaId)) {
                                    return;
                                }
                                // The iterator's own key is overridden, so this pass always
                                // renders the named area.
                                areaId = commandAreaId;
                            }

                            ausdOspfVO = (OspfVO) areaMap.get(areaId); // ospfVO details in a particular ospf area

                            // Entries in this list are adjacencies. Its size is what "Neighbor
                            // Count" reports for broadcast interfaces.
                            ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable(); // adjacency table of the area
                            nbrCount = ausdActiveList.size();
                            /*checking whether interface is present in a ospf network table or not
                             * and interface in the network table will be displayed*/
                            Iterator apdIterator = ausdOspfVO.getMpdOspfNetworkTable().keySet().iterator();
                            String apdIx = "";
                            String subNetwork = "";
                            if (isIpv6) {
                                // For IPv6 the interface's network id is computed once per area
                                // and compared with every network-table value. For IPv4 it is
                                // recomputed per entry, because each entry carries its own mask.
                                subNetwork = getIpv6NetworkId(ausdActiveInterface);
                            }
                            while (apdIterator.hasNext()) {
                                apdIx = apdIterator.next().toString();
                                String subNetworkId = ausdOspfVO.getMpdOspfNetworkTable().get(apdIx).toString();
                                if (!isIpv6 && ausdActiveInterface.getMstrNetworkId() != null) {
                                    subNetwork = Validate.getSubNetwork(ausdActiveInterface.getIp(), subNetworkId.substring(subNetworkId.indexOf("*") + 1));
                                }
                                // A match means the interface's subnet is listed in this area's
                                // network table, so the interface is shown for this area.
                                if (subNetwork != "" && subNetwork.equals(subNetworkId)) {
                                    isInOspfNetworkTable = true;
                                    break;
                                }
                            }



                            /* an interface key containing "." (a subinterface) is always treated as being in the network table */
                            if (ausdActiveInterface.getMStrKey().contains(".")) {
                                isInOspfNetworkTable = true;
                            }

                            // Cleared per area, so the interface header is printed at most once
                            // per area for each outgoing interface.
                            tempOutgoingIntVO = null;
                            tempConnectedVO = null;
                            // With an empty adjacency list this block is skipped. Output then
                            // comes only from the no-neighbour block below.
                            if (ausdActiveList.size() > 0 && isInOspfNetworkTable) {
                                // Stays false unless some adjacency leaves through this exact
                                // interface object. That decides whether the no-neighbour block
                                // runs.
                                isNebr = false;
                                for (int j = 0; j < ausdActiveList.size(); j++) {
                                    ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList.get(j); // adjacent Entry For a interface
                                    InterfaceVO ausdOutgoingInterface = ausdOspfAdjacentTable.getOutgoingInterface(); // getting outgoing interface
                                    ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface(); // getting connected interface

                                    // Reference comparison: the adjacency entry must hold the same
                                    // InterfaceVO instance, not an equal copy.
                                    if (ausdActiveInterface == ausdOutgoingInterface) {
                                        isNebr = true;
                                        String interfaceType = null;
                                        // checking for interface type, for showing in CLI

                                        if (ausdActiveInterface.getType() == 'f' || (ausdActiveInterface.getParentInterfaceVO() == null ? false : ausdActiveInterface.getParentInterfaceVO().getType() =='f' )) {
                                            // The header block is written for the first adjacency
                                            // on the interface. Later adjacencies through the same
                                            // interface only add "Adjacent with neighbor" lines.
                                            if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {
                                                // The first character of the key is dropped and
                                                // replaced by the long name. For example, a key
                                                // "f0/1" prints as "FastEthernet0/1".
                                                interfaceType = "FastEthernet" + ausdActiveInterface.getMStrKey().substring(1);
                                                mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
                                                if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
                                                    mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                                                    // The process id is the key text before "_ipv6". For
                                                    // example, "1_ipv6" prints as "1".
                                                    mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type BROADCAST,"  + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");

                                                } else {
                                                    String mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType();
                                                    // An empty frame-relay OSPF link type means the
                                                    // default "BROADCAST". Any other value is shown in
                                                    // upper case under Locale.ENGLISH, so the case
                                                    // mapping does not depend on the default locale.
                                                    mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                    mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" +Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId+"\n");
                                                    mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + mstrNetworkType + "," +" Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");

                                                }
                                                // A priority of "0" is always shown as DROTHER,
                                                // whatever the stored state.
                                                mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + (ausdActiveInterface.getOspfnetwrkpriority().equals("0") ? "DROTHER" : ausdActiveInterface.getMstrState()) + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority()+"\n");
                                                InterfaceVO tempVO = getDRInterfaceVo(activeRouter, ausdActiveInterface) ;

                                                // A DR whose priority is "0" is treated as absent.
                                                // The "No designated router" line is written only
                                                // for IPv4, so IPv6 output omits the DR line in that
                                                // case.
                                                if (tempVO != null && !tempVO.getOspfnetwrkpriority().equals("0")) {
                                                    if (isIpv6) {
                                                        mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                    } else {
                                                        mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp()+" \n");
                                                    }
                                                } else if(isIp) {
                                                    mstrShowNeigbor.append("  No designated router on this network \n");
                                                }

                                                tempVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                                                if (tempVO != null) {
                                                    if (isIpv6) {
                                                        mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", " + " local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                    } else if (isIp) {
                                                        mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                    }
                                                } else {
                                                    mstrShowNeigbor.append("  No backup designated router on this network \n");
                                                }

                                                if (isIpv6) {
                                                    // For IPv6 the Wait value repeats the dead interval.
                                                    // For IPv4, Wait is the fixed 40.
                                                    mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 "+"\n");
                                                } else if (isIp) {
                                                    mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 "+"\n");
                                                }
                                                // Passive is checked per family. An interface
                                                // passive only for IPv4 still shows an IPv6 hello
                                                // timer.
                                                if (((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))) {
                                                    mstrShowNeigbor.append("    No Hellos (Passive interface) " +"\n");
                                                } else if (isIpv6) {
                                                    mstrShowNeigbor.append("    Hello due in 00:00:" +ausdActiveInterface.getDueIpv6Time()+"\n");
                                                } else {
                                                    mstrShowNeigbor.append("    oob-resync timeout 40 " +"\n");
                                                    mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                                                }
                                                mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) "+"\n");
                                                mstrShowNeigbor.append("  Index 1/2, flood queue length 0 " +"\n");
                                                mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec "+"\n");

                                                // Counts pairs where both ends are DROTHER. The
                                                // printed adjacent count comes from countNbrAdjecny
                                                // instead.
                                                if (ausdActiveInterface.getMstrState() != null && ausdActiveInterface.getMstrState().equalsIgnoreCase("DROTHER") 
                                                        && ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) {
                                                    adjcntNbrCount++;
                                                }
                                                mstrShowNeigbor.append("  Neighbor Count is " + ausdActiveList.size() + "," + " Adjacent neighbor count is " + countNbrAdjecny(ausdActiveList)+"\n");
                                                tempOutgoingIntVO = ausdOutgoingInterface;
                                            }
                                            // The neighbour's router id is looked up on the
                                            // neighbour's router, using the neighbour interface's
                                            // own process id.
                                            if (ausdConnectedInterface.getMstrState() != null 
                                                && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DR")) {
                                                mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Designated Router)\n");
                                            }else if (ausdConnectedInterface.getMstrState() != null
                                                    && ausdConnectedInterface.getMstrState().equalsIgnoreCase("BDR")) {
                                                mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Backup Designated Router)\n");
                                            }else {
                                                mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId())+"\n");
                                            }
                                            // the authentication summary follows the last neighbour of the list
                                            if(ausdActiveList.size()==j+1){
                                                mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                                                // The literal string "null" means no authentication
                                                // is configured, so no authentication line is added.
                                                if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                                                    // An empty authentication value means simple
                                                    // password authentication.
                                                    if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                                                        mstrShowNeigbor.append("\n  Simple password authentication enabled");
                                                    } else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                                                        mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                                                        if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                                                            // Keys are Strings, so the minimum is lexicographic.
                                                            // For example, among "2" and "10", "10" is reported.
                                                            String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                                                            mstrShowNeigbor.append("     Youngest key id is " +smallestKey);
                                                        } else {
                                                            mstrShowNeigbor.append("     No key configured , using default key id  0");
                                                        }
                                                    }
                                                }
                                                mstrShowNeigbor.append("\n");
                                            }
                                            
                                        } else if(ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() == null ? false : ausdActiveInterface.getParentInterfaceVO().getType()=='s')){

                                            if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {
                                                // Counted only once per header; the value is not
                                                // written to the output.
                                                seriaNbrCount ++;
                                                interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
                                                mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus()+"\n");
                                                
                                                if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
                                                    mstrShowNeigbor.append("  Link Local Address "+ ausdActiveInterface.getIpv6Info().getLinkLocalAddress()+ ", Interface Id "+ausdActiveInterface.getInterfaceId()+"\n");
                                                } else {                                                    
                                                    mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" +Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId+"\n");
                                                }
                                                InterfaceVO tempVO = getDRInterfaceVo(activeRouter, ausdActiveInterface) ;
                                                // Only multipoint frame relay is shown with DR/BDR
                                                // election and priority. Other serial links are
                                                // shown as point-to-point.
                                                if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {

                                                    String mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType();
                                                    // Multipoint frame relay defaults to "NON BROADCAST"
                                                    // when no OSPF link type is set.
                                                    mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);

                                                    if (isIpv6) {
                                                        mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type NON BROADCAST,"  + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                                                    } else if (isIp) {
                                                        mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + mstrNetworkType + "," +" Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");
                                                    }

                                                    mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + ausdActiveInterface.getMstrState() + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority()+"\n");

                                                    if (tempVO != null) {
                                                        if (isIpv6) {
                                                            mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                        } else {
                                                            mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                        }
                                                    } else {
                                                        mstrShowNeigbor.append("  No designated router on this network \n");
                                                    }

                                                    tempVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                                                    if (tempVO != null) {

                                                        if (isIpv6) {
                                                            mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                        } else {
                                                            mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                        }

                                                    } else {
                                                        mstrShowNeigbor.append("  No backup designated router on this network \n");
                                                    }
                                                } else {

                                                    String mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType();
                                                    // Non-multipoint serial links default to
                                                    // "POINT_TO_POINT".
                                                    mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                    if (isIpv6) {
                                                        // Unlike the other IPv6 headers, this line starts
                                                        // with a single space.
                                                        mstrShowNeigbor.append(" Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type POINT_TO_POINT," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                                                    } else if (isIp) {
                                                        mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + mstrNetworkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");
                                                    }
                                                    mstrShowNeigbor.append("  Transmit Delay is 1 sec, State POINT_TO_POINT,\n");

                                                }
                                                
                                                
                                                if(isIpv6){
                                                    mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnIpv6OspfHelloInterval()+", Dead "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 "+"\n");
                                                }                                                
                                                else if(isIp){ 
                                                    mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnOspfHelloInterval()+", Dead "+ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 " +"\n");
                                                }
                                                if (((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))) {
                                                  mstrShowNeigbor.append("    No Hellos (Passive interface) " +"\n");
                                                } else if (isIpv6) {
                                                        mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueIpv6Time()+"\n");
                                                } else {                                                
                                                    mstrShowNeigbor.append("    oob-resync timeout 40 " +"\n");
                                                    mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                                                }
                                                mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) "+"\n");
                                                mstrShowNeigbor.append("  Index 1/2, flood queue length 0 "+"\n");
                                                mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) " +"\n");
                                                mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 " +"\n");
                                                mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec "+"\n");
                                                // Serial output always reports one neighbour and one
                                                // adjacency, regardless of the list size.
                                                mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1"+"\n");
                                                 tempOutgoingIntVO = ausdOutgoingInterface;
                                            }
                                             // The neighbour router id is keyed by this process's
                                             // key (processKeys[i]), not by the neighbour
                                             // interface's process id as in the FastEthernet
                                             // branch.
                                             mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(processKeys[i])+"\n");
                                             // Unlike the FastEthernet branch, serial writes the
                                             // suppression and authentication summary after every
                                             // neighbour line.
                                             mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                                             if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                                                        if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                                                            mstrShowNeigbor.append("\n  Simple password authentication enabled");
                                                        } else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                                                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                                                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                                                               String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                                                               mstrShowNeigbor.append("     Youngest key id is " +smallestKey);
                                                            } else {
                                                                 mstrShowNeigbor.append("     No key configured , using default key id  0");
                                                            }
                                                        }
                                                }
                                            mstrShowNeigbor.append("\n");

                                        }
                                    }
                                }

                            }
                            // This block is for an interface listed in the network table that has
                            // no adjacency in this area. It is shown only when the interface's own
                            // area id equals the current area.
                            if (!isNebr && isInOspfNetworkTable) {

                                if (ausdActiveInterface.getMstrAreaId() != null) {

                                    if (ausdActiveInterface.getMstrAreaId().equals(areaId)) {

                                        if (ausdActiveInterface.getType() == 'f'  || (ausdActiveInterface.getParentInterfaceVO() == null ? false : ausdActiveInterface.getParentInterfaceVO().getType() =='f' )) {

                                            String drIntState = null;
                                            // checking for interface type, for showing in CLI
                                            if (ausdActiveInterface.getMstrState() != null) {
                                                // Stored state wins, with priority "0" forced to
                                                // DROTHER. Without a state, an administratively down
                                                // interface shows DOWN. Otherwise the raw status is
                                                // shown.
                                                drIntState = ausdActiveInterface.getOspfnetwrkpriority().equals("0") ? "DROTHER" : ausdActiveInterface.getMstrState();
                                            } else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
                                                drIntState = "DOWN";
                                            } else if(ausdActiveInterface.getStatus()!=null) {
                                                drIntState = ausdActiveInterface.getStatus();
                                            }   
                                            String interfaceType = "FastEthernet" + ausdActiveInterface.getMStrKey().substring(1);
                                            mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
                                             String mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType();
                                            mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ?"BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                            if (isIpv6) {
                                                mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                                                mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                                            } else if (isIp) {
                                                mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" +Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId+"\n");
                                                mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type "+mstrNetworkType+"," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");
                                            }                                            
                                            mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + drIntState + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority()+"\n");
                                            InterfaceVO tempVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

                                            if (tempVO != null) {
                                                if (isIpv6) {
                                                    mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                } else if (isIp) {
                                                    mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                }
                                            } else {
                                                mstrShowNeigbor.append("  No designated router on this network \n");
                                            }

                                            tempVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                                            if (tempVO != null) {

                                                if (isIpv6) {
                                                    mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                } else if (isIp) {
                                                    mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                }
                                            } else {
                                                mstrShowNeigbor.append("  No backup designated router on this network \n");
                                            }
                                            if (isIpv6) {
                                                mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 "+"\n");
                                            } else if (isIp) {
                                                mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 "+"\n");
                                            }

                                            // A DOWN or unknown state stops output after the timer
                                            // line. Hello, flood, count and authentication lines
                                            // are then left out.
                                            if (drIntState != null && !drIntState.equalsIgnoreCase("DOWN")) {
                                                 if (((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))) {
                                                    mstrShowNeigbor.append("    No Hellos (Passive interface) " +"\n");
                                                } else if (isIpv6) {
                                                    mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueIpv6Time()+"\n");
                                                } else {
                                                    mstrShowNeigbor.append("    oob-resync timeout 40 "+"\n");
                                                     mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                                                }
                                                mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) "+"\n");
                                                mstrShowNeigbor.append("  Index 1/2, flood queue length 0 "+"\n");
                                                mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec "+"\n");
                                                // With no adjacency, both counts are fixed at 0.
                                                mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0"+"\n");
                                                mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                                                if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                                                        if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                                                            mstrShowNeigbor.append("\n  Simple password authentication enabled");
                                                        } else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                                                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                                                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                                                               String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                                                               mstrShowNeigbor.append("     Youngest key id is " +smallestKey);
                                                            } else {
                                                                 mstrShowNeigbor.append("     No key configured , using default key id  0");
                                                            }
                                                        }
                                                }
                                                mstrShowNeigbor.append("\n");


                                            }

                                        } 
                                        else if (ausdActiveInterface.getLocalInterfaceFullName().indexOf("Loopback") != -1) {
                                            String interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
                                            mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
                                            if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
                                                mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                                                mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type LOOPBACK," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                                            } else {
                                                mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" +Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId+"\n");
                                                mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type LOOPBACK," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");
                                            }
                                            mstrShowNeigbor.append("  Loopback interface is treated as a stub Host \n");
                                        }
                                        else if (ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() == null ? false : ausdActiveInterface.getParentInterfaceVO().getType() =='s' )) {
                                             // Both start as "", so the DOWN test below never
                                             // calls a method on null. This holds even when
                                             // neither family flag is set.
                                             String mstrNetworkType = "";
                                             String mstrState = "";
                                            // Without a stored state, the serial link shows its
                                            // network type as the state, and IPv6 always shows
                                            // POINT_TO_POINT.
                                            if (ausdActiveInterface.getMstrState() == null) {
                                                if (isIpv6) {
                                                    mstrState = "POINT_TO_POINT";
                                                    mstrNetworkType = "POINT_TO_POINT";
                                                } else if (isIp) {
                                                    mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                    mstrState = mstrNetworkType;
                                                }

                                            } else {
                                                // Administrative down takes priority over the link
                                                // type and forces the state to DOWN.
                                                if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
                                                    mstrState = "DOWN";
                                                    if(isIpv6)
                                                        mstrNetworkType = "POINT_TO_POINT";
                                                    else if(isIp){
                                                        mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("")?"POINT_TO_POINT":ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                    
                                                    }
                                                } else if (ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
                                                    mstrState = ausdActiveInterface.getMstrState();
                                                    if (isIpv6) {
                                                        mstrNetworkType = "NON BROADCAST";
                                                    } else if (isIp) {
                                                        mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                    }
                                                } else {
                                                    if (isIpv6) {
                                                        mstrState = "POINT_TO_POINT";
                                                        mstrNetworkType = "POINT_TO_POINT";
                                                    } else if (isIp) {
                                                        mstrNetworkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                                                        mstrState = mstrNetworkType;
                                                    }
                                                }
                                            }

                                            String interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
                                            mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
                                            if (isIpv6) {
                                                mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId()+"\n");
                                                mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type "+mstrNetworkType+"," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                                            } else if (isIp) {
                                                mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" +Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId+"\n");
                                                mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type "+mstrNetworkType+"," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost()+"\n");
                                            }
                                            InterfaceVO tempVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                                            // Priority, DR and BDR lines are written only for
                                            // multipoint frame relay. Other serial links show just
                                            // the state.
                                            if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {

                                                mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority()+"\n");

                                                if (tempVO != null) {
                                                    if (isIpv6) {
                                                        mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                    } else if (isIp) {
                                                        mstrShowNeigbor.append("  Designated Router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                    }
                                                } else {
                                                    mstrShowNeigbor.append("  No designated router on this network \n");
                                                }

                                                tempVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                                                if (tempVO != null) {

                                                    if (isIpv6) {
                                                        mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", local address " + tempVO.getIpv6Info().getLinkLocalAddress() + " \n");
                                                    } else if (isIp) {
                                                        mstrShowNeigbor.append("  Backup Designated router (ID) " + tempVO.getMstrRouterId() + ", Interface address " + tempVO.getIp() + " \n");
                                                    }
                                                } else {
                                                    mstrShowNeigbor.append("  No backup designated router on this network \n");
                                                }
                                            }else{
                                                mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + "\n");
                                            }
                                           

                                            if (isIpv6) {
                                                mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 "+"\n");
                                            } else if (isIp) {
                                                mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 "+"\n");
                                            }
                                            // DOWN hides the hello, flood, count and
                                            // authentication lines, as in the FastEthernet block.
                                            if (!mstrState.equalsIgnoreCase("DOWN")) {
                                                 if (((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))) {
                                                   mstrShowNeigbor.append("    No Hellos (Passive interface) "+"\n");
                                                } else if (isIpv6) {
                                                    mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueIpv6Time()+"\n");
                                                } else {
                                                    mstrShowNeigbor.append("    oob-resync timeout 40 "+"\n");
                                                    mstrShowNeigbor.append("    Hello due in 00:00:" +ausdActiveInterface.getDueTime()+"\n");
                                                }
                                                mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) "+"\n");
                                                mstrShowNeigbor.append("  Index 1/2, flood queue length 0 "+"\n");
                                                mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 "+"\n");
                                                mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec "+"\n");
                                                mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0"+"\n");
                                                mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                                                if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                                                        if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                                                            mstrShowNeigbor.append("\n  Simple password authentication enabled");
                                                        } else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                                                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                                                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                                                               String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                                                               mstrShowNeigbor.append("     Youngest key id is " +smallestKey);
                                                            } else {
                                                                 mstrShowNeigbor.append("     No key configured , using default key id  0");
                                                            }
                                                        }
                                                }
                                                mstrShowNeigbor.append("\n");


                                            }
                                        }
                                    }
                                }
                            }
                            // an area given in the command is shown only once
                            if (areaMap.containsKey(commandAreaId)) {
                                break;
                            }

                        }// while for area Map

                    }

                }// for  position of an area in a process

            }

    }

}
