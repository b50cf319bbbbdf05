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
 * Builds the text of an OSPF interface report for a simulated router; the only state is what the
 * caller passes in.
 */
public class OSPFUtil implements Serializable {

    /**
     * Appends the OSPF interface details of the selected FastEthernet or Serial
     * (sub-)interface to the given output buffer.
     */
    public void showOspfSubIntSelected(Router activeRouter,InterfaceVO ausdActiveInterface, StringBuffer mstrShowNeigbor, String[] command) {
     // Each value in this map is a list of area maps keyed by area id; processKeys[0] is read
     // without a length check, so an empty map throws.
     Map processMap = activeRouter.getMpdOspfMap();
      Set apdOspfAreaKeys = processMap.keySet();
      Object processKeys[] = apdOspfAreaKeys.toArray();
      InterfaceVO ausdConnectedInterface = null;
      OspfVO ausdOspfVO = null;
      String astrState = null;
      int nbrCount = 0;
      String commandAreaId = "";
      int seriaNbrCount = 0;
      Map areaMap = null;
      String areaId = null;
      ArrayList ausdActiveList = null;
      ArrayList areaList = null;
      Iterator areaItr = null;
      areaId = null;
      boolean isNebr = false;
      // This check reads only the first process key; when that key is an IPv6 process, a command
      // of eight words has its interface name and number moved down into slots 5 and 6, which the
      // matching below reads.
      if (processKeys[0].toString().contains("_ipv6") && command.length == 8) {
        command[5] = command[6];
        command[6] = command[7];
      }
      // A command of nine words on an IPv6 process carries an area id in slot 5, so it is saved
      // and the interface name and number are moved down from slots 7 and 8.
      if (processKeys[0].toString().contains("_ipv6") && command.length == 9) {
        commandAreaId = command[5];
        command[5] = command[7];
        command[6] = command[8];
      }
      // A process is handled only when its family matches command[2]: "_ipv6" keys go with "Ipv6",
      // all other keys with "Ip". Any other word in command[2] prints nothing.
      for (int i = 0; i < processKeys.length; i++) {
        Boolean isIpv6 = processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ipv6");
        Boolean isIp = !processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ip");
        areaList = (ArrayList) processMap.get(processKeys[i]);
        for (int k = 0; k < areaList.size(); k++) {
          if (isIpv6 || isIp) {
            areaMap = (HashMap) areaList.get(k);
            areaItr = areaMap.keySet().iterator();
            InterfaceVO tempOutgoingIntVO = null;
            InterfaceVO tempConnectedVO = null;
            Boolean isInOspfNetworkTable = false;
            while (areaItr.hasNext()) {
              isInOspfNetworkTable = false;
              areaId = areaItr.next().toString();
              // With an area id given in the command, every pass of this loop is pinned to that
              // area, and an area this map lacks ends the whole method with no further output.
              if (!commandAreaId.equals("")) {
                if (!areaMap.containsKey(commandAreaId)) {
                  return;
                }
                areaId = commandAreaId;
              }
              ausdOspfVO = (OspfVO) areaMap.get(areaId);
              ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
              nbrCount = ausdActiveList.size();
              Iterator networkTableItr = ausdOspfVO.getMpdOspfNetworkTable().keySet().iterator();
              String networkTableKey = "";
              String networkId = "";
              // For IPv6 the network id is worked out once per area; for IPv4 it is worked out
              // again for each network table entry, from the mask after the "*" in that entry's
              // value.
              if (isIpv6) {
                networkId = getIpv6NetworkId(ausdActiveInterface);
              }
              while (networkTableItr.hasNext()) {
                networkTableKey = networkTableItr.next().toString();
                String networkTableId = ausdOspfVO.getMpdOspfNetworkTable().get(networkTableKey).toString();
                if (!isIpv6 && ausdActiveInterface.getMstrNetworkId() != null) {
                  networkId = Validate.getSubNetwork(ausdActiveInterface.getIp(), networkTableId.substring(networkTableId.indexOf("*") + 1));
                }
                // The comparison against "" is by reference, so an empty string built at run time
                // is not treated as empty here; equals() still has to match the table value. For
                // IPv6 the table key must also contain the interface key.
                if (networkId != "" && networkId.equals(networkTableId) && (!isIpv6 || networkTableKey.contains(ausdActiveInterface.getMStrKey()))) {
                  isInOspfNetworkTable = true;
                  break;
                }
              }
              // A key with a dot marks a sub-interface, and it counts as in the network table
              // whether or not an entry matched.
              if (ausdActiveInterface.getMStrKey().contains(".")) isInOspfNetworkTable = true;
              tempOutgoingIntVO = null;
              tempConnectedVO = null;
              // The header is printed only when an adjacency leaves from the active interface, and
              // the test is by object identity. The trailer is printed for each such neighbour.
              if (ausdActiveList.size() > 0 && isInOspfNetworkTable) {
                isNebr = false;
                for (int j = 0; j < ausdActiveList.size(); j++) {
                  OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList.get(j);
                  InterfaceVO ausdOutgoingInterface = ausdOspfAdjacentTable.getOutgoingInterface();
                  ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();
                  if (ausdActiveInterface == ausdOutgoingInterface) {
                    isNebr = true;
                    String interfaceType = null;
                    if ((ausdActiveInterface.getType() == 'f' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 'f')) && //Fastethernet
                        (command[5].equalsIgnoreCase("FastEthernet")
                            && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))))) {
                      // tempOutgoingIntVO stops the header from being printed again for more
                      // neighbours on the same outgoing interface, so each neighbour adds only its
                      // own "Adjacent with neighbor" line.
                      if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {
                        interfaceType = "FastEthernet" + ausdActiveInterface.getMStrKey().substring(1);
                        mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " +
                            ausdActiveInterface.getProtocolStatus() + "\n");
                        if (isIpv6) {
                          mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() +
                              ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                          mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                        }
                        else if (isIp) {
                          // An empty frame-relay OSPF link type shows as BROADCAST; any other
                          // value is printed in upper case, using an English locale so the case
                          // change does not depend on the platform locale.
                          String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
                          netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "BROADCAST"
                                    : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);

                          mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ","
                              + " Area " + areaId + "\n");
                          mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + ","
                            + " Network Type " + netType + "," + ausdActiveInterface.getFrameRelayOspfLinkType() + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
                        }
                        // Priority "0" forces DROTHER, which the next line shortens to DROTH, so
                        // the configured state is ignored. A state that is null on an interface
                        // that is up is printed as an empty string.
                        astrState = (ausdActiveInterface.getOspfnetwrkpriority().equals("0")) ? "DROTHER" : ausdActiveInterface.getMstrState();
                        if (astrState != null && astrState.indexOf("DRO") != -1) astrState = "DROTH";
                        else if (!ausdActiveInterface.getStatus().equalsIgnoreCase("up")) astrState = "DOWN";
                        else if (astrState == null) astrState = "";
                        mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " +  astrState
                            + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
                        InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                        if (stateInterfaceVO != null) {
                          if (isIpv6) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                          else if (isIp) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                        }
                        else mstrShowNeigbor.append("  No designated router on this network \n");
                        stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                        if (stateInterfaceVO != null) {
                          if (isIpv6) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                          else if (isIp) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                        }
                        else mstrShowNeigbor.append("  No backup designated router on this network \n");
                        // The IPv6 line prints the dead interval as the Wait value as well; the
                        // IPv4 line uses a fixed Wait of 40.
                        if (isIpv6) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
                        else if (isIp) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
                        // && binds tighter than ||, so the passive flag checked is the one for the
                        // family in use.
                        if (!isIpv6 && ausdActiveInterface.isPassive() || isIpv6 && ausdActiveInterface.isIpv6Passive()) mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
                        else {
                          if (isIpv6) mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
                          else {
                            mstrShowNeigbor.append("    oob-resync timeout 40 \n");
                            mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                          }
                        }
                        mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
                        mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
                        mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
                        mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
                        mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
                        // The neighbour count is the size of the whole adjacency list for the
                        // area, not only the neighbours on this interface.
                        mstrShowNeigbor.append("  Neighbor Count is " + ausdActiveList.size() + "," + " Adjacent neighbor count is " + countNbrAdjecny(ausdActiveList) + "\n");
                        tempOutgoingIntVO = ausdOutgoingInterface;
                      }
                      // The neighbour's router id is looked up by its own process id. The Serial
                      // branch looks it up by this router's process key instead.
                      if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DR")) {
                        mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Designated Router)\n");
                      }
                      else if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("BDR")) {
                        mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Backup Designated Router)\n");
                      }
                      else {
                        mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "\n");
                      }
                      // the trailer is written once, after the last neighbor
                      if (ausdActiveList.size() == j + 1) {
                        mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                        // The literal text "null" means authentication is off; an empty string
                        // means simple password, and "message-digest" lists the keys.
                        if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                          if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                            mstrShowNeigbor.append("\n  Simple password authentication enabled\n");
                          }
                          else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                              // The keys are Strings, so the smallest is found by text order: for
                              // keys "10" and "9" this picks "10".
                              String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                              mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
                            }
                            else {
                              mstrShowNeigbor.append("     No key configured , using default key id  0");
                            }
                          }
                        }
                        mstrShowNeigbor.append("\n");
                      }
                    } //Fastethernet end
                    else if ((ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 's')) && // Serial start
                        (command[5].equalsIgnoreCase("Serial")
                            && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))))) {
                      if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {
                        // seriaNbrCount is increased here and read nowhere else.
                        seriaNbrCount++;
                        interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
                        mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " +
                            ausdActiveInterface.getProtocolStatus() + "\n");
                        if (isIpv6) {
                          mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() +
                              ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                        }
                        else if (isIp) {
                          mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ","
                              + " Area " + areaId + "\n");
                        }
                        InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                        // Only a frame-relay multipoint serial link prints DR and BDR details,
                        // with NON BROADCAST as the default type; every other serial link prints
                        // POINT_TO_POINT.
                        if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() !=null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))  {
                        String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
                        netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                          if (isIpv6) {
                            mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type NON BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                          }
                          else if (isIp) {
                            mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " +
                                ausdActiveInterface.getMstrInterfaceCost() + "\n");
                          }
                          mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " +  ausdActiveInterface.getMstrState()
                              + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority()+"\n");
                          if (stateInterfaceVO != null) {
                            if (isIpv6) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                                + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                            else if (isIp) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                                + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                          }
                          else mstrShowNeigbor.append("  No designated router on this network \n");
                          stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                          if (stateInterfaceVO != null) {
                            if (isIpv6) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                                + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                            else if (isIp) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                                + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                          }
                          else mstrShowNeigbor.append("  No backup designated router on this network \n");
                        }
                        else {
                          String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
                          netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                          if (isIpv6) {
                            mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type POINT_TO_POINT," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                          }
                          else if (isIp) {
                            mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " +
                                ausdActiveInterface.getMstrInterfaceCost() + "\n");
                          }
                          mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " +  "POINT_TO_POINT,\n");
                        }
                        if (isIpv6) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
                        else if (isIp) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
                        if (!isIpv6 && ausdActiveInterface.isPassive() || isIpv6 && ausdActiveInterface.isIpv6Passive()) mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
                        else {
                          if (isIpv6) mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
                          else {
                            mstrShowNeigbor.append("    oob-resync timeout 40 \n");
                            mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                          }
                        }
                        mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
                        mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
                        mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
                        mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
                        mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
                        // Serial output always prints one neighbour and one adjacency, whatever
                        // the list holds.
                        mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1\n");
                        tempOutgoingIntVO = ausdOutgoingInterface;
                      }
                      // Unlike the FastEthernet branch, a serial interface writes the trailer
                      // after every neighbour, not only after the last one.
                      mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(processKeys[i]) + "\n");
                      mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                      if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                        if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                          mstrShowNeigbor.append("\n  Simple password authentication enabled");
                        }
                        else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                          mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                          if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                            String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                            mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
                          }
                          else {
                            mstrShowNeigbor.append("     No key configured , using default key id  0");
                          }
                        }
                      }
                      mstrShowNeigbor.append("\n");
                    }// else if ends here
                  }
                }
              }
              // This path prints the interface with zero neighbours when it is in the network
              // table but no adjacency leaves from it.
              if (!isNebr && isInOspfNetworkTable) {
                boolean interfaceExist = false;
                if (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))) {
                  if (ausdActiveInterface.getMstrAreaId() != null && ausdActiveInterface.getMstrAreaId().equals(areaId)) {
                    if ((ausdActiveInterface.getType() == 'f' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 'f')) && //Fastethernet
                        (command[5].equalsIgnoreCase("FastEthernet")
                            && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))))) {
                      String drOrBdr = null;
                      // If the state is null and the status is neither "administratively down" nor
                      // null, drOrBdr takes the status text. It stays null only when both are
                      // null, and then the check further down throws.
                      if (ausdActiveInterface.getMstrState()!=null) {
                        drOrBdr = ausdActiveInterface.getMstrState();
                      }
                      else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
                        drOrBdr = "DOWN";
                      }
                      else if (ausdActiveInterface.getStatus()!=null) {
                        drOrBdr = ausdActiveInterface.getStatus();
                      }
                      String interfaceType = "FastEthernet" + ausdActiveInterface.getMStrKey().substring(1);
                      mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " +
                          ausdActiveInterface.getProtocolStatus() + "\n");
                      if (isIpv6) {
                        mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() +
                            ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                        mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                      }
                      else if (isIp) {
                        mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ","
                            + " Area " + areaId + "\n");
                        mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + "BROADCAST" + "," + " Cost: " +
                            ausdActiveInterface.getMstrInterfaceCost() + "\n");
                      }
                      astrState = (ausdActiveInterface.getOspfnetwrkpriority().equals("0")) ? "DROTHER" : ausdActiveInterface.getMstrState();
                      if (astrState != null && astrState.indexOf("DRO") != -1) astrState = "DROTH";
                      else if (!ausdActiveInterface.getStatus().equalsIgnoreCase("up")) astrState = "DOWN";
                      else if (astrState == null) astrState = "";
                      mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " + astrState
                          + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
                      InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                      if (stateInterfaceVO != null) {
                        if (isIpv6) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                            + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                        else if (isIp) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                            + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                      }
                      else mstrShowNeigbor.append("  No designated router on this network \n");
                      stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                      if (stateInterfaceVO != null) {
                        if (isIpv6) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                            + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                        else if (isIp) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                            + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                      }
                      else mstrShowNeigbor.append("  No backup designated router on this network \n");
                      if (isIpv6) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
                      else if (isIp) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
                      // A DOWN state stops after the timer line, leaving out the hello, flood,
                      // neighbour and authentication lines.
                      if (!drOrBdr.equalsIgnoreCase("DOWN")) {
                        if (!isIpv6 && ausdActiveInterface.isPassive() || isIpv6 && ausdActiveInterface.isIpv6Passive()) mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
                        else {
                          if (isIpv6) mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
                          else {
                            mstrShowNeigbor.append("    oob-resync timeout 40 \n");
                            mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                          }
                        }
                        mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
                        mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
                        mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
                        mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
                        mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
                        mstrShowNeigbor.append("  Neighbor Count is " + 0 + ", " + "Adjacent neighbor count is " + 0+"\n");
                        mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                        if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                          if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                            mstrShowNeigbor.append("\n  Simple password authentication enabled");
                          }
                          else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                              String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                              mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
                            }
                            else {
                              mstrShowNeigbor.append("     No key configured , using default key id  0");
                            }
                          }
                        }
                        mstrShowNeigbor.append("\n");
                      }
                    } //Fastethernet end
                    else if ((ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 's')) && // Serial start
                        (command[5].equalsIgnoreCase("Serial")
                            && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))))) {
                      String networkType = "";
                      String mstrState = "";
                      // A serial link with no OSPF state is shown as point-to-point, or as its
                      // configured frame-relay type for IPv4. That takes priority over the
                      // admin-down check.
                      if (ausdActiveInterface.getMstrState()==null) {
                        if (isIp) {
                          networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                          mstrState = networkType;
                        }
                        else {
                          mstrState = "POINT_TO_POINT";
                          networkType = "POINT_TO_POINT";
                        }
                      }
                      else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
                        mstrState = "DOWN";
                        if (isIp) {
                          networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                        }
                        else {
                          networkType = "POINT_TO_POINT";
                        }
                      }
                      else if (ausdActiveInterface.getFrameRelayLinkType() !=null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
                        mstrState = ausdActiveInterface.getMstrState();
                        if (isIp) {
                          networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                        }
                        else {
                          networkType = "NON BROADCAST";
                        }
                      }
                      else {
                        if (isIp) {
                          networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
                          mstrState = networkType;
                        }
                        else {
                          mstrState = "POINT_TO_POINT";
                          networkType = "POINT_TO_POINT";
                        }
                      }
                      String interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
                      mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " +
                          ausdActiveInterface.getProtocolStatus() + "\n");
                      if (isIpv6) {
                        mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() +
                            ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                        mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type " + networkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                      }
                      else if (isIp) {
                        mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ","
                            + " Area " + areaId + "\n");
                        mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + networkType + "," + " Cost: " +
                            ausdActiveInterface.getMstrInterfaceCost() + "\n");
                      }
                      InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                      // A status other than "up" always overrides the state with DOWN, but the
                      // hello block below tests mstrState, which is DOWN only in the admin-down
                      // branch.
                      astrState = mstrState;
                      if (!ausdActiveInterface.getStatus().equalsIgnoreCase("up")) {
                        astrState = "DOWN";
                      }
                      else if (astrState == null) {
                        astrState = "";
                      }
                      if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() !=null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
                        mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " + astrState
                            + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
                        if (stateInterfaceVO != null) {
                          if (isIpv6) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                          else if (isIp) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                        }
                        else mstrShowNeigbor.append("  No designated router on this network \n");
                        stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                        if (stateInterfaceVO != null) {
                          if (isIpv6) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                          else if (isIp) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                              + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                        }
                        else mstrShowNeigbor.append("  No backup designated router on this network \n");
                      }
                      else {
                        mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " + astrState + "\n");
                      }
                      if (isIpv6) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
                      else if (isIp) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
                      if (!mstrState.equalsIgnoreCase("DOWN")) { //Which means there is no available neighbor for Down interface
                        if (!isIpv6 && ausdActiveInterface.isPassive() || isIpv6 && ausdActiveInterface.isIpv6Passive()) mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
                        else {
                          if (isIpv6) mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
                          else {
                            mstrShowNeigbor.append("    oob-resync timeout 40 \n");
                            mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                          }
                        }
                        mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
                        mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
                        mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
                        mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
                        mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
                        mstrShowNeigbor.append("  Neighbor Count is " + 0 + ", " + "Adjacent neighbor count is " + 0+"\n");
                        mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                        if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                          if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                            mstrShowNeigbor.append("\n  Simple password authentication enabled");
                          }
                          else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                            mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                            if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                              String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                              mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
                            }
                            else {
                              mstrShowNeigbor.append("     No key configured , using default key id  0");
                            }
                          }
                        }
                        mstrShowNeigbor.append("\n");
                      }
                    }// else if ends here
                  }
                }
                else if (command[6].indexOf(".") != -1 && ausdActiveInterface.getSubInfMap().containsKey(command[6].substring(command[6].indexOf(".") + 1))) {
                  // This replaces the active interface for the rest of the method, so later areas
                  // and processes test the sub-interface and not the parent.
                  ausdActiveInterface = (InterfaceVO) ausdActiveInterface.getSubInfMap().get(command[6].substring(command[6].indexOf(".") + 1));
                  if (ausdActiveInterface.getMstrAreaId() != null && ausdActiveInterface.getMstrAreaId().equals(areaId)
                      && (ausdActiveInterface.getType() == 'f' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 'f')) &&
                      (command[5].equalsIgnoreCase("FastEthernet") && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))))) {
                    // drOrBdr is left null when the state is null and the status is not admin
                    // down, and the check further down then throws.
                    String drOrBdr = null;
                    if (ausdActiveInterface.getMstrState()!=null) {
                      drOrBdr = ausdActiveInterface.getMstrState();
                    }
                    else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
                      drOrBdr = "DOWN";
                    }
                    String interfaceType = "FastEthernet" + ausdActiveInterface.getMStrKey().substring(1);
                    mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " +
                        ausdActiveInterface.getProtocolStatus() + "\n");
                    if (isIpv6) {
                      mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() +
                          ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
                      mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
                    }
                    else {
                      mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ","
                          + " Area " + areaId + "\n");
                      mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + "BROADCAST" + "," + " Cost: " +
                          ausdActiveInterface.getMstrInterfaceCost() + "\n");
                    }
                    mstrShowNeigbor.append("  " + "Transmit Delay is " + 1 + " sec, " + "State " + ausdActiveInterface.getMstrState()
                        + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
                    InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);
                    if (stateInterfaceVO != null) {
                      if (isIpv6) mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                          + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                      else mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId()
                          + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                    }
                    else mstrShowNeigbor.append("  No designated router on this network\n");
                    stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
                    if (stateInterfaceVO != null) {
                      if (isIpv6) mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                          + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
                      else mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId()
                          + ", Interface address " + stateInterfaceVO.getIp() + " \n");
                    }
                    else mstrShowNeigbor.append("  No backup designated router on this network\n");
                    if (isIpv6) mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
                    else mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
                    if (!drOrBdr.equalsIgnoreCase("DOWN")) {
                      if (!isIpv6 && ausdActiveInterface.isPassive() || isIpv6 && ausdActiveInterface.isIpv6Passive()) mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
                      else {
                        if (isIpv6) mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
                        else {
                          mstrShowNeigbor.append("    oob-resync timeout 40 \n");
                          mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime()+"\n");
                        }
                      }
                      mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
                      mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
                      mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
                      mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
                      mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
                      mstrShowNeigbor.append("  Neighbor Count is " + 0 + ", " + "Adjacent neighbor count is " + 0+"\n");
                      mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
                      if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
                        if (ausdActiveInterface.getOspfAuthentication().equals("")) {
                          mstrShowNeigbor.append("\n  Simple password authentication enabled");
                        }
                        else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
                          mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
                          if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
                            String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
                            mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
                          }
                          else {
                            mstrShowNeigbor.append("     No key configured , using default key id  0");
                          }
                        }
                      }
                      mstrShowNeigbor.append("\n");
                    }
                  }
                }
                interfaceExist = true;
              }
              // With no area in the command, this key is "". The loop stops after the first area
              // only if the map has a "" key; otherwise every area is visited.
              if (areaMap.containsKey(commandAreaId)) {
                break;
              }
            }
          }
        }
      }
    }
    }
