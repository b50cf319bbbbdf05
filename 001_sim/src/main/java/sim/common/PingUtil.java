/*
 * Decides whether a simulated ping or other packet gets through the access lists bound to router
 * interfaces along a path. blockPingThroughACL walks the path's interfaces from last to first. For
 * each router interface it checks the inbound ACLs, then finds the outgoing interface toward the
 * destination in the router's routing table and checks that interface's ACLs too.
 * checkAllACLParameter judges one interface by creating a fresh PingUtil and feeding it each
 * access-list entry through isPermitted, which matches protocol, source and destination (through
 * isMatchingPacket) and records a match in the instance's deny and permit flags. The static
 * blIncomingAcl and the caller's aclSet carry the direction of the last access group examined back
 * to the caller.
 */
package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.command.show.Ip;
import sim.vo.AccessGroupTblVO;
import sim.vo.Access_listVO;
import sim.vo.InterfaceVO;
import sim.vo.RouteVO;
import sim.vo.Router;

/**
 * This class contains utility functions that will be used for ping
 */
public class PingUtil implements Serializable 
{

    /**
     * Default logger
     */
    private static final Logger LOGGER = Logger.getLogger(PingUtil.class.getName());
    /**
     * local flags
     */
    private boolean blDeny = false;
    /**
     * Like blDeny, this is only ever set to true, by isPermitted when a 'permit' entry matches.
     * checkAllACLParameter creates a new instance for each interface, so both flags start false
     * there.
     */
    private boolean blPermit = false;

    /**
     * Static, so it is shared by every call and thread. blockPingThroughACL clears it at the
     * start, and checkAllACLParameter overwrites it with true for an 'in' access group and false
     * for an 'out' one, so after a call it reflects the last group examined on the path.
     */
    public static boolean blIncomingAcl = false;

    /**
     * Returns false as soon as one interface on the path drops the packet; the caller's
     * blockedInterfaceList then holds that path entry. incomingList is read from its end
     * backwards, so its last entry is checked first. aclSet collects the Boolean direction markers
     * written by checkAllACLParameter. A null or empty list returns true with only the flag reset
     * and the blocked list cleared.
     */
    public static boolean blockPingThroughACL(ArrayList<InterfaceVO> incomingList,
            String insideLocal, String destinationIp, String protocol, Set aclSet,
            ArrayList blockedInterfaceList)
    {
        // reset the incoming flag
        blIncomingAcl = false;
        // reset the list
        blockedInterfaceList.clear();

        // Starts true so that a path without router interfaces passes. Inside the loop, a
        // non-router entry keeps the value left by the previous entry.
        boolean pingSuccess = true;

        if (incomingList != null && incomingList.size() > 0)
        {
            int size = incomingList.size();

            // check start from the last router till the first router
            // Because, blocking is at receiving interface
            // so, from server to client side acl should be checked
            InterfaceVO incomingPort = null;
            int i =0;
            // i is declared outside the loop so that afterwards it holds the index of the blocking
            // entry, or -1 when every entry passed.
            for ( i = size - 1; i >= 0; i--)
            {
                incomingPort = incomingList.get(i);

                // Non-router entries skip the inbound check; pingSuccess is still true for them,
                // because a false value would already have ended the loop.
                if (incomingPort != null && incomingPort.getParentDevice() instanceof Router)
                {
                    // check to map the ports on incoming and outgoing interface
                    pingSuccess = checkAllACLParameter(incomingPort, aclSet, insideLocal,
                            destinationIp, protocol, "incoming");                    
                }

                // if the pack is allow at incoming interface then check the out going interface
                if (pingSuccess)
                {
                    // Now the interface through which the packet will go outside
                    InterfaceVO outgoing = null;
                    // Any exception during the route lookup is logged and swallowed, including a
                    // null incomingPort reaching getParentDevice. pingSuccess then keeps the value
                    // the inbound check gave it.
                    try
                    {
                        if (incomingPort.getParentDevice() instanceof Router)
                        {
                            Router router = (Router) incomingPort.getParentDevice();
                            
                            // Add the connected routes
                            Ip.addConnectedStatic(router);
                            
                            // The outer table is keyed by the network that Validate.getNetwork
                            // derives with a null mask, and the inner maps are keyed by subnet id.
                            // When the destination's key is absent, no outgoing check is done and
                            // the inbound result stands.
                            HashMap<String, HashMap<String, RouteVO>> routeTable = router
                                    .getMudRoutinTablemap();

                            if (routeTable.containsKey(Validate.getNetwork(destinationIp,null)))
                            {
                                HashMap<String, RouteVO> routeMap = routeTable.get(Validate
                                        .getNetwork(destinationIp,null));                              
                              
                                // Each route with an outgoing interface is tested. Its subnet id
                                // must equal the destination's network under the subnet of the
                                // outgoing interface (connected routes, algorithm 'C') or of the
                                // reachable entry (any other algorithm). When several routes
                                // match, the one iterated last supplies the outgoing interface.
                                for (String strSubnetId : routeMap.keySet())
                                {
                                    RouteVO route = routeMap.get(strSubnetId);
                                    if (route.getMudOutgoing() != null)
                                    {
                                        // Stays empty when a connected route's outgoing subnet is
                                        // empty or a non-connected route has no reachable entry.
                                        String strDestinationNetwork = "";

                                        // First check that which route is reachable
                                        // and outgoing
                                        if ("C".equals(route.getMstrAlgoUsed()))
                                        {
                                            // "" means OUTGOING interface is not
                                            // found yet
                                            if (route.getMudOutgoing() != null &&
                                                    !"".equals(route.getMudOutgoing().getSubnet()))
                                            {
                                                strDestinationNetwork = Validate.getNetwork(
                                                        destinationIp, route.getMudOutgoing()
                                                                .getSubnet());
                                            }
                                        }
                                        else
                                        {
                                            if (route.getMudReachable() != null)
                                            {
                                                strDestinationNetwork = Validate.getNetwork(
                                                        destinationIp, route.getMudReachable()
                                                                .getSubnet());
                                            }
                                        }                                                       
                                             if (strDestinationNetwork.equals(strSubnetId))
                                        {
                                            outgoing = route.getMudOutgoing();
                                        }
                                    }
                                }
                                // outgoing Interface found than check other
                                // interface
                                if (outgoing != null) 
                                {
                                    // The outgoing interface's ACLs now decide the result for this
                                    // hop, using the same direction markers with 'outgoing'
                                    // semantics.
                                    pingSuccess = checkAllACLParameter(outgoing, aclSet,
                                            insideLocal, destinationIp, protocol, "outgoing");
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {                        
                        // The exception text is logged at SEVERE level and the stack trace is
                        // printed; the method then continues with pingSuccess unchanged.
                        LOGGER.severe(e + e.getMessage());
                        e.printStackTrace();
                    }
                }
                // If packet is blocked on this interface, add it to the list
                if (!pingSuccess)
                {
                    // The path entry is recorded even when the drop came from the outgoing
                    // interface's ACL rather than its own.
                    blockedInterfaceList.add(incomingPort);
                    break;
                }
            }

            // Entries 0 through i are removed only when i > 0, going from the highest index down
            // so that lower indices stay valid. With size 4 and a block at i = 2, indices 2, 1 and
            // 0 are removed and only the entry at 3 remains. A block at i = 0, or no block at all
            // (i = -1), leaves the list as it was.
            if(i>0)
            {
                for(int j=size-1;j>=0;j--)
                {
                    if(j<=i)
                    {
                        incomingList.remove(j);
                    }
                }
                return pingSuccess;   
            }
            else
            {
                return pingSuccess;
            }
        }

        // Reached only for a null or empty list, which counts as success.
        return pingSuccess;
    }
    /**
     * This function checks the ACLs bound to this interface against the packet
     * 
     * @param incomingPort
     * @param aclSet
     * @param insideLocal
     * @param destinationIp
     * @param protocol
     * @param check "incoming" or "outgoing"
     * @return true if the packet is allowed
     */
    private static boolean checkAllACLParameter(InterfaceVO incomingPort, Set aclSet,
            String insideLocal, String destinationIp, String protocol, String check)
    {
        // One instance per call holds the deny and permit flags for this interface, and they are
        // never reset between access groups. Once a group sets a flag, each later group's loop
        // stops after its first entry, and the decision below rests on the flags as they then
        // stand.
        PingUtil pingUtil = new PingUtil();
        boolean blDenyABCDAllowed = true;
        boolean blDenyHostAllowed = true;
        boolean blPermitAllowed= false;
        // Becomes true once any access-group key names a list present in the router's access-list
        // map. If it stays false, the interface lets the packet through.
        boolean aclSetForThisInterface = false;
        
        // An interface with a null or empty access-group map goes straight to the final return
        // true.
        HashMap<String, AccessGroupTblVO> hmAccessGroup = incomingPort.getAccsGrpTbl();
        if (hmAccessGroup != null && hmAccessGroup.size() > 0)
        {
            Iterator<String> iterAccessKeys = hmAccessGroup.keySet().iterator();
            while (iterAccessKeys.hasNext())
            {
                String strKeyTemp = iterAccessKeys.next();
                // Each key is split on '~'. The first part names the list in the router's
                // access-list map; the second part is compared with 'in' or 'out' and gives the
                // direction in which the group is applied.
                String[] strKeyTempArr = strKeyTemp.split("~");
                String strAccessKey = strKeyTempArr[0];

                Object objKey = null;
                objKey =     strAccessKey;

                // The access lists are held by the router that owns the interface and are looked
                // up by the name taken from the key.
                Map hmAccessList = ((Router) incomingPort.getParentDevice()).getApdAccessList();
                if (hmAccessList != null && hmAccessList.containsKey(objKey))
                {
                    aclSetForThisInterface =true;
                    ArrayList<Access_listVO> aalAccessList = (ArrayList<Access_listVO>) hmAccessList
                            .get(objKey);
                    if (aalAccessList != null && aalAccessList.size() > 0)
                    {                                                                                 
                        // For an inbound check, an 'in' group appends true to aclSet and an 'out'
                        // group appends false. For an outbound check, the set is cleared first and
                        // then gets true for an 'out' group or false for an 'in' group. A
                        // direction other than these leaves the set unchanged. Since aclSet is a
                        // Set, it holds at most the two values true and false.
                        if(check.equalsIgnoreCase("incoming"))
                        {
                            if(strKeyTempArr[1].equalsIgnoreCase("in"))
                            {
                                // blIncomingAcl is overwritten for every matching group, so after
                                // several groups it reflects the one iterated last.
                                blIncomingAcl=true;
                                aclSet.add(true);
                            }
                            else if(strKeyTempArr[1].equalsIgnoreCase("out"))
                            {
                                blIncomingAcl=false;
                                aclSet.add(false);
                            }
                        }
                        //Check for Outgoing Interface
                        else if(check.equalsIgnoreCase("outgoing"))
                        {
                            //If a outgoing acl is found
                            if(strKeyTempArr[1].equalsIgnoreCase("out"))
                            {
                                blIncomingAcl=false;
                                //Clear the earlier acl, because incoming acl is absent.
                                //otherwise it will be unsymmetric
                                aclSet.clear();
                                aclSet.add(true);
                            }
                            //If an incoming acl is found.
                            else if(strKeyTempArr[1].equalsIgnoreCase("in"))
                            {
                                blIncomingAcl=true;
                                aclSet.clear();
                                aclSet.add(false);
                            }
                        }

                        // Entries are tried in list order, and the first entry to set a flag ends
                        // the loop. List order therefore decides between overlapping permit and
                        // deny entries.
                        for (int nLoop = 0; nLoop < aalAccessList.size(); nLoop++)
                        {
                            Access_listVO accessEntry = (Access_listVO) aalAccessList.get(nLoop);

                            // isPermitted changes the instance only by setting a flag to true; an
                            // entry that does not match leaves both flags as they were.
                            pingUtil.isPermitted(accessEntry,
                                    insideLocal, destinationIp, protocol);
                            pingUtil.isBlDeny();
                            pingUtil.isBlPermit();

                            // The first matching entry decides
                            if(pingUtil.isBlDeny() || pingUtil.isBlPermit())
                            {
                                break;
                            }
                            // The packet is addressed to this interface itself
                            if(incomingPort.getIp().equals(destinationIp))
                            {
                                // Reached only after an entry that set no flag. When the packet is
                                // addressed to this interface itself, it is accepted without
                                // trying the remaining entries.
                                return true;
                            }
                        }
                    }
                }                                              
            }
            //After checking all the Acls, then check for permission.   
            if(!aclSetForThisInterface)
            {
                // The map had access groups, but none named a list the router knows, so nothing
                // applies.
                return true;
            }
            // Permit is tested before deny, so the packet passes if both flags ended up set across
            // groups. With neither flag set the result is false, the implicit deny at the end of
            // an access list.
            if(pingUtil.isBlPermit())
            {
                return true;
            }
            if(pingUtil.isBlDeny())
            {
                return false;
            }
            return false;            
        }
            return true;
    }

     /**
      * Returns false when a deny entry with protocol ip, udp, icmp or tcp matches by network
      * rather than by host. The matching cases are: source 'any' to a destination network with
      * wildcard, for icmp packets; source 'any' to destination 'any', either for the entry's own
      * protocol when it has no destination operator, or for telnet to port 23 when it has one; and
      * a source network with wildcard to destination 'any'. Every other entry, including every
      * permit, leaves the result true.
      */
     private static boolean denyPingAClABCDParameter(
            Access_listVO accessEntry, 
            String sourceip, String destinationIp, String protocol)
    {
        boolean blAllowed = true;
        if (accessEntry.getMaTcp() != null
                && (accessEntry.getMaTcp().equalsIgnoreCase("ip")
                || accessEntry.getMaTcp().equalsIgnoreCase("udp") 
                || accessEntry.getMaTcp().equalsIgnoreCase("icmp")
                || accessEntry.getMaTcp().equalsIgnoreCase("tcp")))
        {
            if (accessEntry.getMstrPermission().equalsIgnoreCase("deny"))
            {
                // Source is any
                if (accessEntry.getMstrSource().equalsIgnoreCase("any"))
                {
                    // With a null destination this entry has no effect, because the later branches
                    // are not reached.
                    if(accessEntry.getMstrDestination() == null)
                    {
                        //Nothing should be done, let it be.
                    }
                    // Destination is a network with wildcard
                    else if (accessEntry.getMstrDestinationWildCard() != null
                            && !accessEntry.getMstrDestination().equalsIgnoreCase("any"))
                    {
                        // Validate.getMask turns the entry's wildcard into a mask. The packet's
                        // destination network under that mask must equal the entry's destination
                        // for an icmp packet to be denied.
                        String mask = Validate.getMask(accessEntry
                                .getMstrDestinationWildCard());

                        if (accessEntry.getMstrDestination().equals(
                                Validate.getNetwork(destinationIp, mask))
                                && protocol.equalsIgnoreCase("icmp"))
                        {
                            blAllowed = false;
                        }
                    }
                    else if (accessEntry.getMstrDestination().equalsIgnoreCase("any"))
                    {
                        if(accessEntry.getMstrDestinationOperator()==null)
                        {
                            // The entry's protocol name must equal the packet's, ignoring case.
                            // Numbered protocols such as '6' are not translated here, unlike in
                            // isPermitted.
                            if(accessEntry.getMaTcp().equalsIgnoreCase(protocol)) 
                            {
                                blAllowed=false;
                            }
                        }
                        else if (accessEntry.getMaDestinationPort() == 23
                                && protocol.equalsIgnoreCase("telnet"))
                        {
                            blAllowed = false;
                        }
                    }
                }
                // Source is a network with wildcard
                else if (accessEntry.getMstrSource() != null && accessEntry.getMstrSourceWildCard() != null
                        && !accessEntry.getMstrSource().equalsIgnoreCase("host"))
                {
                    // Source networks are compared the same way, but the destination must be the
                    // literal 'any', and the packet protocol is not checked on this branch.
                    String mask = Validate.getMask(accessEntry.getMstrSourceWildCard());

                    // This is A,B,C,D parameter checking, not host
                    if (accessEntry.getMstrSource().equals(
                            Validate.getNetwork(sourceip, mask))
                            && accessEntry.getMstrDestination().equalsIgnoreCase("any"))
                    {
                        blAllowed = false;
                    }
                }
            }
        }
        return blAllowed;

    }

    /**
     * Returns false when a deny entry names a host. With source 'any', the destination host must
     * be destinationIp (its address is read from the wildcard field), and port 23 must be the
     * entry's destination port while telnet or '23' is the packet protocol. With a source host
     * equal to sourceip, destination 'any' is enough. Entries whose protocol is not ip, udp, icmp
     * or tcp are treated as standard lists and deny only a matching source host.
     */
    private static boolean denyPingAClHostParameter(Access_listVO accessEntry,
            String sourceip, String destinationIp, String protocol)
    {
        boolean blAllowed = true;
        if (accessEntry.getMaTcp() != null && (accessEntry.getMaTcp().equalsIgnoreCase("ip") 
                || accessEntry.getMaTcp().equalsIgnoreCase("udp") 
                || accessEntry.getMaTcp().equalsIgnoreCase("icmp")
                || accessEntry.getMaTcp().equalsIgnoreCase("tcp")))
        {
            if (accessEntry.getMstrPermission().equalsIgnoreCase("deny"))
            {
                if (accessEntry.getMstrSource().equalsIgnoreCase("any"))
                {
                    // host
                    if (accessEntry.getMstrDestination().equalsIgnoreCase("host")
                            && accessEntry.getMstrDestinationWildCard().equalsIgnoreCase(
                                    destinationIp)
                            && accessEntry.getMaDestinationPort() == 23
                            && (protocol.equalsIgnoreCase("telnet") || protocol
                                    .equalsIgnoreCase("23")))
                    {
                        blAllowed = false;
                    }
                }
                // Source is host
                else if (accessEntry.getMstrSource().equalsIgnoreCase("host")
                        && accessEntry.getMstrSourceWildCard().equals(sourceip))
                {
                    // Destination Anyone
                    if (accessEntry.getMstrDestination().equalsIgnoreCase("any"))
                    {
                        blAllowed = false;
                    }
                    else if (accessEntry.getMstrSourceOperator() != null
                            && accessEntry.getMaSourcePort() != 0
                            && accessEntry.getMaSourcePort() == 23
                            && protocol != null
                            && protocol.equalsIgnoreCase("telnet")
                            && accessEntry.getMstrDestination().equalsIgnoreCase("any"))
                    {
                        blAllowed = false;
                    }
                }
            }
        }
        // Check for standard access list
        else if (accessEntry.getMstrPermission().equalsIgnoreCase("deny")
                && accessEntry.getMstrSource().equalsIgnoreCase("host")
                && accessEntry.getMstrSourceWildCard().equalsIgnoreCase(sourceip))
        {
            // The standard-list branch also covers an entry with a null protocol, since only the
            // four listed protocols enter the first branch.
            blAllowed = false;
        }
        return blAllowed;
    }

    /**
     * Counterpart to the host deny check. Returns true only for an extended permit entry from
     * 'any' to the host destinationIp carrying ssh on port 22 or icmp; for one from the host
     * sourceip to 'any' carrying icmp or ssh; or for a standard permit entry for the host
     * sourceip. Anything else, deny entries included, gives false.
     */
    private static boolean permitPingAClParameter(Access_listVO accessEntry,
            String sourceip, String destinationIp, String protocol)
    {
        boolean blAllowed = false; // For PermitACL, this allowed flag is set to false, to avoid any unexpected acl like Deny but it is counted as permit
        if (accessEntry.getMaTcp() != null && (accessEntry.getMaTcp().equalsIgnoreCase("ip")
                || accessEntry.getMaTcp().equalsIgnoreCase("udp") 
                || accessEntry.getMaTcp().equalsIgnoreCase("icmp")
                || accessEntry.getMaTcp().equalsIgnoreCase("tcp")))
        {
            //First check is only meant for permit
            if (accessEntry.getMstrPermission().equalsIgnoreCase("permit"))
            {
                //allow anyone on source
                if (accessEntry.getMstrSource().equalsIgnoreCase("any"))
                {
                    if(accessEntry.getMstrDestination().equalsIgnoreCase("host") 
                        && accessEntry.getMstrDestinationWildCard().equalsIgnoreCase(destinationIp))
                    {
                         //only SSH is assumed for now
                        if (accessEntry.getMaDestinationPort() == 22
                                && (protocol.equalsIgnoreCase("ssh") || protocol
                                .equalsIgnoreCase("22")))
                        {
                            blAllowed = true;
                        }
                        else  if (protocol.equalsIgnoreCase("icmp"))
                        {
                            // icmp to the named host passes whatever destination port the entry
                            // holds.
                            blAllowed = true;
                        }
                    }
                }
                //Source is Host and destination is Any
                else if (accessEntry.getMstrSource().equalsIgnoreCase("host") 
                        && accessEntry.getMstrSourceWildCard().equals(sourceip))            
                {
                    //If the destination is also any then either ICMP or SSH
                    //is allowed.
                    if(accessEntry.getMstrDestination().equalsIgnoreCase("any"))
                    {
                        // Either icmp or ssh is enough here; ports are not compared on this
                        // branch.
                        if (protocol.equalsIgnoreCase("icmp"))
                        {
                            blAllowed = true;
                        }

                        else if (accessEntry.getMstrDestination().equalsIgnoreCase("any") 
                                && protocol.equalsIgnoreCase("ssh"))                    
                        {
                            blAllowed = true;
                        }
                    }
                }
            }
        }
        // Check for standard access list
        else if (accessEntry.getMstrPermission().equalsIgnoreCase("permit")
                && accessEntry.getMstrSource().equalsIgnoreCase("host")
                && accessEntry.getMstrSourceWildCard().equalsIgnoreCase(sourceip))
        {           
            // A standard entry grants access by source host alone, as in the deny counterpart.
            blAllowed = true;         
        }
        return blAllowed;
    }

    /**
     * Matches the packet against one ACL entry and sets the deny or permit flag.
     * 
     * @param accessEntry
     * @param sourceIp
     * @param destinationIp
     * @param protocol
     */
    private void isPermitted(Access_listVO accessEntry, String sourceIp,
            String destinationIp, String protocol)
    {
        
        /**
         * Global unprocessed parameters
         **/ 
        String strPermission = accessEntry.getMstrPermission() == null ? "" : accessEntry
                .getMstrPermission();
        // Null fields become empty strings so the equals calls below cannot fail on them. An empty
        // permission then matches neither 'permit' nor 'deny', so no flag is set.
        String strProtocol = accessEntry.getMaTcp() == null ? "" : accessEntry
                .getMaTcp();

        /**
         * Unprocessed local Source parameters
         **/ 
        String strSrc = accessEntry.getMstrSource() == null ? "" : accessEntry
                .getMstrSource();
        String strSrcWldcrd = accessEntry.getMstrSourceWildCard() == null ? ""
                : accessEntry.getMstrSourceWildCard();
        String strSrcOprtr = accessEntry.getMstrSourceOperator() == null ? ""
                : accessEntry.getMstrSourceOperator();
        // Ports are ints, so an absent port reads as '0'. isMatchingPacket only acts on the port
        // strings '22' and '23'.
        String strSrcPort = Integer.toString(accessEntry.getMaSourcePort());

        /**
         * Unprocessed local destination parameters
         **/ 
        String strDest = accessEntry.getMstrDestination() == null ? "" : accessEntry
                .getMstrDestination();
        String strDestWldcrd = accessEntry.getMstrDestinationWildCard() == null ? ""
                : accessEntry.getMstrDestinationWildCard();
        String strDestOprtr = accessEntry.getMstrDestinationOperator() == null ? ""
                : accessEntry.getMstrDestinationOperator();
        String strDestPort = Integer.toString(accessEntry.getMaDestinationPort());

         /**
         * Process on protocol parameter, since protocol values may be stored as numbers in the ACL.
         * e.g 6 is stored for tcp ,1 is for ICMP
         */
        String strPacketProtocol = null;
        String strAclProtocol = null;
        // telnet and ssh run over tcp, so they are compared as 'tcp'. A null or empty packet
        // protocol leaves strPacketProtocol null.
        if (protocol != null && (protocol.equals("telnet") || protocol.equals("ssh")))
        {
            strPacketProtocol = "tcp";
        }
        else if (protocol != null && !"".equals(protocol))
        {
            strPacketProtocol = protocol;
        }

        // Numbered protocols map to names: '1' to icmp, '17' to udp and '6' to tcp. Any other
        // non-empty value is kept as written, and an empty one leaves strAclProtocol null.
        if (strProtocol.equals("4") || strProtocol.equals("ip")) // For IP,
        // protocol (
        // should be
        // packet
        // protocol
        // i.e. no
        // check )
        {
            strAclProtocol = strPacketProtocol;
        }
        else if (strProtocol.equals("1"))
        {
            strAclProtocol = "icmp";
        }
        else if (strProtocol.equals("17")) 
        {
            strAclProtocol = "udp";
        }
        else if (strProtocol.equals("6")) 
        {
            strAclProtocol = "tcp";
        }
        else if (!"".equals(strProtocol))
        {
            strAclProtocol = strProtocol;
        }

        // If protocol parameter is not matching
        if (strPacketProtocol != null && !"".equals(strProtocol)
                && !strPacketProtocol.equals(strAclProtocol))
        {
            // A mismatch ends the method with both flags unchanged. For example, packet 'ssh'
            // against entry '6' gives tcp against tcp and continues, while packet 'icmp' against
            // entry '17' gives icmp against udp and returns here. The test is skipped when the
            // packet protocol is null or the entry has no protocol.
            return;
        }

        //If the acl is ip, udp, tcp or icmp then we need to match source and destination.
        //For other acls only the source is matched.
        if ("ip".equals(strProtocol) || "4".equals(strProtocol) || "udp".equals(strAclProtocol) ||
                "tcp".equals(strAclProtocol) || "icmp".equals(strAclProtocol))
        {
            //This is meant for Any to any packets.
            if ("any".equals(strSrc))
            {
                // 'any' to 'any' decides on the permission alone, without calling
                // isMatchingPacket.
                if ("any".equals(strDest))
                {
                    if (strPermission.equals("permit"))
                    {
                        setBlPermit(true);
                    }
                    else if (strPermission.equals("deny"))
                    {
                        setBlDeny(true);
                    }
                }
                // Destination is a host
                else if ("host".equals(strDest))
                {                                                                                                 
                    if (isMatchingPacket(strProtocol, destinationIp, strDestWldcrd, "0.0.0.0",
                            strDestOprtr, protocol, strDestPort))
                    {
                            if (strPermission.equals("permit"))
                            {
                                setBlPermit(true);
                            }
                            else if (strPermission.equals("deny"))
                            {
                                setBlDeny(true);
                            }
                    }
                }
                // Destination is a network with wildcard
                else
                {
                    // Here the destination field holds a network, and the entry's wildcard is used
                    // as given.
                    if (isMatchingPacket(strProtocol, destinationIp, strDest, strDestWldcrd,
                            strDestOprtr, protocol, strDestPort))
                    {
                        if (strPermission.equals("permit"))
                        {
                            setBlPermit(true);
                        }
                        else if (strPermission.equals("deny"))
                        {
                            setBlDeny(true);
                        }
                    }
                }
            }
            // Source is a host
            else if ("host".equals(strSrc))
            {
                //Source should match
                if(isMatchingPacket(strProtocol, sourceIp, strSrcWldcrd, "0.0.0.0",  strSrcOprtr, protocol, strSrcPort))
                {
                    // A host source has already been matched with its own operator and port. The
                    // destination is then checked exactly as in the 'any' source case.
                    if ("any".equals(strDest))
                    {                                           
                        if (strPermission.equals("permit"))
                        {
                            setBlPermit(true);
                        }
                        else if (strPermission.equals("deny"))
                        {
                                setBlDeny(true);                                            
                        }
                    }
                    // Destination is a host
                    else if ("host".equals(strDest))
                    {
                        if (isMatchingPacket(strProtocol, destinationIp, strDestWldcrd, "0.0.0.0",
                                strDestOprtr, protocol, strDestPort))
                        {                               
                                if (strPermission.equals("permit"))
                                {
                                    setBlPermit(true);
                                }
                                else if (strPermission.equals("deny"))
                                {
                                    setBlDeny(true);
                                }
                        }
                    }
                    // Destination is a network with wildcard
                    else
                    {
                        if (isMatchingPacket(strProtocol, destinationIp, strDest, strDestWldcrd,
                                strDestOprtr, protocol, strDestPort))
                        {
                            if (strPermission.equals("permit"))
                            {
                                setBlPermit(true);
                            }
                            else if (strPermission.equals("deny"))
                            {
                                setBlDeny(true);
                            }
                        }
                    }                                        
                }
            }
            // Source is a network with wildcard
            else
            {                                    
                //Source should match the network.
                if(isMatchingPacket(strProtocol, sourceIp, strSrc, strSrcWldcrd,  strSrcOprtr, protocol, strSrcPort))
                {
                    // Network sources follow the same pattern, using the source wildcard taken
                    // from the entry.
                    if ("any".equals(strDest))
                    {
                        if (strPermission.equals("permit"))
                        {
                            setBlPermit(true);
                        }
                        else if (strPermission.equals("deny"))
                        {
                            setBlDeny(true);
                        }                                           
                    }
                    // Destination is a host
                    else if ("host".equals(strDest))
                    {
                        if (isMatchingPacket(strProtocol, destinationIp, strDestWldcrd, "0.0.0.0",
                                strDestOprtr, protocol, strDestPort))
                        {                                           
                                if (strPermission.equals("permit"))
                                {
                                    setBlPermit(true);
                                }
                                else if (strPermission.equals("deny"))
                                {
                                    setBlDeny(true);
                                }
                        }
                    }
                    // Destination is a network with wildcard
                    else
                    {
                        if (isMatchingPacket(strProtocol, destinationIp, strDest, strDestWldcrd,
                                strDestOprtr, protocol, strDestPort))
                        {
                            if (strPermission.equals("permit"))
                            {
                                setBlPermit(true);
                            }
                            else if (strPermission.equals("deny"))
                            {
                                setBlDeny(true);
                            }
                        }
                    }
                }
            }
        }
        //For other protocols, only the source is matched
        else
        {
           // Entries with any other protocol, such as an empty one, are decided by the source
           // alone. isMatchingPacket receives an empty operator, protocol and port, so when
           // strProtocol is empty its protocol test is skipped and the address comparison alone
           // decides.
           if ("any".equals(strSrc))
           {
               if (strPermission.equals("permit"))
                {
                    setBlPermit(true);
                }
                else if (strPermission.equals("deny"))
                {
                    setBlDeny(true);
                }
           }
           else if ("host".equals(strSrc))
           {
               if (isMatchingPacket(strProtocol, sourceIp, strSrcWldcrd, "0.0.0.0",
                        "", "", ""))
                {
                    if (strPermission.equals("permit"))
                    {
                        setBlPermit(true);
                    }
                    else if (strPermission.equals("deny"))
                    {
                        setBlDeny(true);
                    }
                }
           }
           // Source is a network with wildcard
           else
           {
               if (isMatchingPacket(strProtocol, sourceIp, strSrc, strSrcWldcrd,
                        "", "", ""))
                {
                    if (strPermission.equals("permit"))
                    {
                        setBlPermit(true);
                    }
                    else if (strPermission.equals("deny"))
                    {
                        setBlDeny(true);
                    }
                }
           }
        }
    } // end method

    /*
     * This method checks whether this is a matching acl or not
     * astrParam : acl protocol Ip packetIp astrWildcard astrOperator
     * strProtocolString : Actual packet protocol astrPort i.e. source or
     * destination port if operator is exist
     */
    public boolean isMatchingPacket(String astrAclProtocol, String astrPacketIp,
            String astrAclIp, String astrAclWildcard, String astrOperator,
            String strprotocolString, String astrPort)
    {
        // Returns true when three things hold: the entry's protocol fits the packet, the packet
        // address lies in the entry's network under the wildcard, and any operator is 'eq' on port
        // 22 for ssh or port 23 for telnet. A null packet protocol never matches.
        if (strprotocolString == null)
        {
            return false;
        }

        String strPacketProtocol = null;
        String strAclProtocol = null;
        // Same protocol normalisation as in isPermitted: telnet and ssh compare as tcp, and an ACL
        // protocol of 'ip' or '4' takes on the packet's protocol.
        if (strprotocolString.equals("telnet") || strprotocolString.equals("ssh"))
        {
            strPacketProtocol = "tcp";
        }
        else if (!"".equals(strprotocolString))
        {
            strPacketProtocol = strprotocolString;
        }

        if (astrAclProtocol.equals("4") || astrAclProtocol.equals("ip")) // For IP,
                                                                           // protocol
                                                                           // (
                                                                           // should
                                                                           // be
                                                                           // packet
                                                                           // protocol
                                                                           // i.e.
                                                                           // no
                                                                           // check
                                                                           // )
        {
            strAclProtocol = strPacketProtocol;
        }
        else if (astrAclProtocol.equals("1"))
        {
            strAclProtocol = "icmp";
        }
        else if (astrAclProtocol.equals("17")) 
        {
            strAclProtocol = "udp";
        }
        else if (astrAclProtocol.equals("6")) 
        {
            strAclProtocol = "tcp";
        }
        else if (!"".equals(astrAclProtocol))
        {
            strAclProtocol = astrAclProtocol;
        }

        if (!"".equals(astrAclProtocol) && !strPacketProtocol.equals(strAclProtocol))
        {
            // An entry with an empty protocol skips this test and goes straight to the address
            // comparison.
            return false;
        }

        String strMask = Validate.getMask(astrAclWildcard);

        if (Validate.getNetwork(astrAclIp, strMask).equals(
                Validate.getNetwork(astrPacketIp, strMask)))
        {
            // no operator exist means successfull match
            if ("".equals(astrOperator))
            {
                return true;
            }
            else if ("22".equals(astrPort)  &&
                    ((strprotocolString.equalsIgnoreCase("ssh") || strprotocolString.equalsIgnoreCase("22"))) ||
                    
                    "23".equals(astrPort) && 
                    ((strprotocolString.equalsIgnoreCase("telnet") || strprotocolString
                            .equalsIgnoreCase("23"))))
            {
                // Reached only when port and protocol agree, because && binds tighter than ||:
                // port '22' with ssh or '22', or port '23' with telnet or '23'. Only 'eq' then
                // matches. For example, port '23' with protocol 'telnet' and operator 'eq' gives
                // true; the same with 'ssh' gives false, and so does any other port such as '80'.
                if ("eq".equals(astrOperator))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;

        }
    }

    /**
     * Read by checkAllACLParameter after each entry. Once true it stays true for this instance,
     * because isPermitted never clears it.
     */
    public boolean isBlDeny()
    {
        return blDeny;
    }

    public void setBlDeny(boolean blDeny)
    {
        this.blDeny = blDeny;
    }

    public boolean isBlPermit()
    {
        return blPermit;
    }

    /**
     * isPermitted calls this only with true.
     */
    public void setBlPermit(boolean blPermit)
    {
        this.blPermit = blPermit;
    }
}
