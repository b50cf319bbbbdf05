package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.CommonConstants;
import sim.common.PingUtil;
import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.IpHostNameTableVO;
import sim.vo.Pc;
import sim.vo.Switch;

/**
 * Simulates the ping command on a router, switch or PC. It works out a forward path and a return
 * path through the device graph, applies ACL checks to both, prints device-style output, and
 * records learned ARP entries along the path.
 */
public class Ping extends AncestorCommand implements Serializable {
    private String pingIpAddress = "";
    private static String targetip;
    private boolean showflag = true;
    public static boolean showOutput = true;
    private String topingip = "";
    private String strSourceIp = "";
    ArrayList<InterfaceVO> alPath = new ArrayList();
    ArrayList<InterfaceVO> alReturnPath = new ArrayList();
    private String mstrProtocol = "icmp";
    ArrayList<InterfaceVO> udTrace = new ArrayList();
    ArrayList<InterfaceVO> udReturnTrace = new ArrayList();
    boolean blGettingReturnPath = false;
    boolean blNetworkFound = false;
    /**
     * These maps are static and validate() replaces both with new maps on every call. Entries from
     * an earlier ping never carry into the VLAN-to-MAC pass at the end of the method.
     */
    public static HashMap<String, ArrayList<ArpVO>> arpVoMap = null;
    public static HashMap<String, ArrayList<String>> vlanToMacMap = null;
    public boolean isReachable = false;
    boolean blGatewayFound = false;
    private String mstrTransIP= "";
    private String insideLocal = "";
    private boolean isNatPing = false;
    private boolean isBack = false;
    private boolean isExtended = false;
    private boolean isStartedRouter = false;
    private boolean node = false;
    private ArrayList alpath2 = new ArrayList();
    private boolean retflag2 = true;
    private boolean isLoop = false;
    private static String SourceIp = "";        
    ArrayList<InterfaceVO> blockedInterface = new ArrayList();
    boolean isError = false;
    private static final Logger LOGGER = Logger.getLogger(Ping.class.getName());     
    private int ttlValue = 255;
    /**
     * This set is static and shared across pings. Callers clear it before each ACL check. The PC
     * branch clears it before the forward check, but the router branch does not, so on a router a
     * value left over from the previous ping can decide which result is used.
     */
    static Set<Boolean> isACLSet = new HashSet<>();
    /**
     * Entry point for one ping run. It reads the target from the active device's command tokens,
     * where command[2] is the address in "ping <x> <addr>"-style input. A one-token command only
     * occurs on the extended-ping prompt path. Side effects are printed output, isReachable,
     * isError, ARP tables on every device along alPath, and the device's stored path.
     */
    private void validate() {
        arpVoMap = new HashMap<String, ArrayList<ArpVO>>();
        vlanToMacMap = new HashMap<String, ArrayList<String>>();
        boolean retflag = false;
        ArrayList<String> unknownHost = new ArrayList();
        String[] command = mudActiveDevice.getCommand();
        HashMap<String, ArpVO> hmArp = mudActiveDevice.getHmArpVO();
        // Extended ping on a router is a dialog. getExtended() gathers the parameters until the
        // prompt reaches the sweep question, and only then does the ping itself run, using the
        // saved static targetip.
        if (mudActiveDevice instanceof sim.vo.Router && isExtended){
            if (!CLIDesign.mstrPrompt.equals("Sweep range of sizes[n]: ") && isExtended) {
                getExtended();
                // Setting node skips the whole ping body below while the extended dialog is still
                // gathering input.
                node = true;
            } else if(CLIDesign.mstrPrompt.equals("Sweep range of sizes[n]: ")) {
                // The sweep question is the last dialog step, so the normal device prompt is
                // restored and the super command is cleared.
                CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
                
                mudActiveDevice.setSuperCommand("");
                if(command.length == 1 && showflag){
                    topingip = targetip;
                }
                pingIpAddress = targetip;
            } else {
                topingip = command[2];
                pingIpAddress = mudActiveDevice.getCommand()[2];
            } 
        } else if (command.length == 3 && showflag) {
            topingip = command[2];
            pingIpAddress = mudActiveDevice.getCommand()[2];
        }
        
        // When output is suppressed (showflag false, meaning an internal caller such as
        // traceroute), the target is always taken from command[2], even if the branches above did
        // not set it.
        if (showflag == false) {
            pingIpAddress = mudActiveDevice.getCommand()[2];
        }
        
        // Only the three-token form or the one-token extended form reaches the ping logic. Any
        // other token count falls straight through to the VLAN fix-up loop.
        if (!node && (command.length == 3 || command.length == 1) ) {
            if (mudActiveDevice instanceof sim.vo.Router) {
                sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
                IpHostNameTableVO mudIpHostNameTableVO = null;
                // A target with no dot and no entry in the host table is treated as a hostname to
                // resolve. The branch is taken only when output is enabled.
                if (pingIpAddress.indexOf(".") == -1
                        && !activeRouter.getHmIpHostNameTableVO().containsKey(pingIpAddress.toLowerCase(Locale.ENGLISH))
                        && showOutput) {
                    // When domain lookup is disabled, the failure prints at once. When it is
                    // enabled, the broadcast lookup is shown, then a 2 second wait runs before the
                    // same failure prints.
                    if (!activeRouter.isIpDomainLookup()) {
                        if (showflag)
                            activeRouter.getCliDesign().createPrompt("Translating " + pingIpAddress + "\n" + "% Unrecognized host or address, or protocol not running.");
                    } else {
                        activeRouter.getCliDesign().createPrompt("Translating " + pingIpAddress + "..." + "domain server" + "<" + "255.255.255.255" + ">");
                        try {
                            // wait() needs this object's monitor. Nothing here calls notify, so
                            // the call just blocks for the full 2000 ms unless the thread is
                            // interrupted.
                            synchronized (this) {
                                wait(2000);
                            }
                        } catch (InterruptedException ex) {
                            LOGGER.severe(ex + ex.getMessage());
                        }
                        if (showflag)
                            activeRouter.getCliDesign().createPrompt("\n" + "% Unrecognized host or address, or protocol not running.");
                    }
                } else {
                    // A host-table name resolves to its stored IP. topingip is replaced, so all
                    // later checks use the address and not the name.
                    if (activeRouter.getHmIpHostNameTableVO().containsKey(pingIpAddress.toLowerCase(Locale.ENGLISH))) {
                        mudIpHostNameTableVO = (IpHostNameTableVO) activeRouter.getHmIpHostNameTableVO().get(pingIpAddress.toLowerCase(Locale.ENGLISH));
                        topingip = mudIpHostNameTableVO.getMstrIpAddress();
                    } else if (pingIpAddress.indexOf(".") != -1 && showOutput) {
                        HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
                        Iterator itports = ports.keySet().iterator();
                        while (itports.hasNext()) {
                            String key = (String) itports.next();
                            InterfaceVO intrfcVO = ports.get(key);
                            // This compares with != and not equals(), so the test is on reference
                            // identity with the empty string, not on content.
                            if (intrfcVO.getIp() != "" && intrfcVO.getSubnet() != "") {
                                unknownHost.add(intrfcVO.getIp());
                            }                            
                            if (intrfcVO.getSubInfMap().size() > 0) {
                                Iterator<String> subIntfItr = intrfcVO.getSubInfMap().keySet().iterator();
                                while (subIntfItr.hasNext()) { 
                                    String subIntfKey = subIntfItr.next();
                                    InterfaceVO subIntf = (InterfaceVO) intrfcVO.getSubInfMap().get(subIntfKey);
                                    unknownHost.add(subIntf.getIp());
                                }
                            }
                        }
                        if (unknownHost.size() == 0) {
                            showflag = false;
                            activeRouter.getCliDesign().createPrompt("\n" + "% Unrecognized host or address, or protocol not running.");
                        }
                    }
                    
                    boolean blValidIp = Validate.isABCD(topingip);
                    int firstOctet = 0;
                    if(blValidIp)
                        firstOctet = Integer.parseInt(topingip.split("\\.")[0]);
                    
                    // Multicast targets from 224 to 239 always get a single-dot timeout line and
                    // skip path finding entirely.
                    if(blValidIp && firstOctet >= 224 && firstOctet <= 239){
                        activeRouter.getCliDesign().createPrompt("\nType escape sequence to abort.\nSending 1, 100-byte ICMP Echos to "+ topingip +", timeout is 2 seconds:\n" + "." );
                    }                            
                    else if (blValidIp) {
                        isStartedRouter = true;
                        if (Validate.checkPortSecurityForRouterToPcPing(activeRouter, topingip)) {
                            // Forward search from the router to the target. It fills alPath with
                            // the interfaces crossed, in order.
                            retflag = isreachableRouter(activeRouter, topingip, alPath, hmArp, null, false);   //search for complete path for intended ip
                            ArrayList tmp = alPath;
                            int nPathSize = alPath.size();
                            if (retflag) {
                                // The path is copied out and back through alpath2.
                                // blGettingReturnPath makes the next reachability calls build the
                                // return trace instead of overwriting the forward path.
                                blGettingReturnPath = true;
                                alpath2.addAll(alPath);
                                alPath.clear();
                                alPath.addAll(alpath2);
                                alpath2.clear();
                                // A return check runs only when the path has at least two hops. It
                                // starts from alPath's first element and heads back toward the
                                // last hop's IP, or toward the NAT-translated address when NAT was
                                // applied on the way.
                                if (nPathSize >= 2) {
                                    if (alPath.get(0).getParentDevice() instanceof sim.vo.Router) {
                                        if(isNatPing)
                                            retflag = isreachableRouter((sim.vo.Router) alPath.get( 0).getParentDevice(), mstrTransIP, new ArrayList(), hmArp, mstrTransIP, true);
                                        else    
                                            retflag = isreachableRouter((sim.vo.Router) alPath.get( 0).getParentDevice(), alPath.get(nPathSize -1).getIp(), new ArrayList(), hmArp, null, true);
                                    } else if (alPath.get( 0).getParentDevice() instanceof Switch) {
                                        if(isNatPing)
                                            retflag = isReachableSwitch((Switch) alPath.get( 0).getParentDevice(), mstrTransIP, new HashSet(), new ArrayList(), hmArp);
                                        else
                                            retflag = isReachableSwitch((Switch) alPath.get( 0).getParentDevice(), alPath.get(nPathSize -1).getIp(), new HashSet(), new ArrayList(), hmArp);
                                    } else if (alPath.get( 0).getParentDevice() instanceof Pc) {
                                        if(isNatPing)
                                            retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), mstrTransIP, new HashSet(), new ArrayList(), hmArp);
                                        else
                                            retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), alPath.get(nPathSize -1).getIp(), new HashSet(), new ArrayList(), hmArp);
                                    }
                                }
                            }
                            // Fallback when no routed path was found. The target still counts as
                            // reachable if it is a non-router neighbour whose interface is up,
                            // whose IP equals the target, and which shares the local interface's
                            // subnet.
                            if (!retflag) {
                                HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
                                Iterator itports = hmports.keySet().iterator();
                                while (itports.hasNext()) {
                                    String key = (String) itports.next();
                                    InterfaceVO intrfcVO = hmports.get(key);
                                    String strIntName = intrfcVO.getLocalInterfaceFullName();
                                    // insideLocal ends up holding the IP of whichever port the
                                    // iteration visits last. It is overwritten on each pass.
                                    insideLocal = intrfcVO.getIp();
                                    InterfaceVO  connintrfcVO = null;
                                    InterfaceVO intrfcVO2 = null;
                                    ArrayList<InterfaceVO> arrconnintrfcVO  = Validate.getAllConnectedDevices(intrfcVO);
                                    if (arrconnintrfcVO.size() != 0) {
                                        for (int i = 0; i < arrconnintrfcVO.size(); i++) {
                                            connintrfcVO = arrconnintrfcVO.get(i);
                                            if (connintrfcVO != null && !(connintrfcVO.getParentDevice() instanceof sim.vo.Router)) {
                                                String connintrIp = connintrfcVO.getIp();
                                                if (intrfcVO.getSubnet() != "" && intrfcVO.getIp() != "") {
                                                    if ("up".equalsIgnoreCase(connintrfcVO.getProtocolStatus()) && topingip.equalsIgnoreCase(connintrIp) && Validate.getNetwork(connintrIp, connintrfcVO.getSubnet()).equals(Validate.getNetwork(topingip, connintrfcVO.getSubnet())) && Validate.getNetwork(connintrIp, intrfcVO.getSubnet()).equals(Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet()))) {
                                                        retflag = true;
                                                    }
                                                }
                                            }
                                        }
                                    } else if(strIntName.startsWith("S") &&  AncestorCommand.mstrLabType.equalsIgnoreCase("icnd2")){
                                        Iterator<String> itportsSUB = intrfcVO.getSubInfMap().keySet().iterator();
                                        while(itportsSUB.hasNext()){
                                            intrfcVO2 = (InterfaceVO) intrfcVO.getSubInfMap().get(itportsSUB.next());
                                            arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO2);
                                            for(int i = 0; i < arrconnintrfcVO.size(); i++){
                                                connintrfcVO = arrconnintrfcVO.get(i);
                                                if (connintrfcVO != null && connintrfcVO.getParentDevice() instanceof sim.vo.Router) {
                                                    String connintrIp = connintrfcVO.getIp();
                                                    if(topingip.equalsIgnoreCase(connintrIp) && (Validate.getNetwork(connintrIp, connintrfcVO.getSubnet()).equals(Validate.getNetwork(topingip, connintrfcVO.getSubnet())))) {
                                                        retflag = true;
                                                    }
                                                }
                                            }
                                        }
                                    }                                
                                }
                            }
                            if (alPath.size() != 0) {
                                // For an extended traceroute with a source address set, a separate
                                // reachability check runs from the far end back to that source.
                                // The result goes to retflag2 and does not change retflag.
                                if(Traceroute.isExtendedTraceroute && Traceroute.sourceAddress != null) {
                                    // The Router test looks at the last hop, but the Switch and Pc
                                    // tests look at the first hop, while the cast is always on the
                                    // last hop.
                                    if (alPath.get(nPathSize -1).getParentDevice() instanceof sim.vo.Router)
                                        retflag2 = isreachableRouter((sim.vo.Router) alPath.get(nPathSize -1).getParentDevice(), Traceroute.sourceAddress, new ArrayList(), hmArp, null, false);
                                    else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                        retflag2 = isReachableSwitch((Switch) alPath.get(nPathSize -1).getParentDevice(), Traceroute.sourceAddress, new HashSet(), new ArrayList(), hmArp);
                                    }else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                        retflag2 = isreachablePc((Pc) alPath.get( nPathSize -1).getParentDevice(), Traceroute.sourceAddress, new HashSet(), new ArrayList(), hmArp);
                                    }
                                }
                                // An extended ping with an explicit source must also reach that
                                // source back from the far end. If the source was marked valid but
                                // left empty, the ping fails.
                                if(isExtended && !SourceIp.equalsIgnoreCase("")) {
                                    if (alPath.get(nPathSize -1).getParentDevice() instanceof sim.vo.Router)
                                        retflag = isreachableRouter((sim.vo.Router) alPath.get(nPathSize -1).getParentDevice(), SourceIp, new ArrayList(), hmArp, null, false);
                                    else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                        retflag = isReachableSwitch((Switch) alPath.get(nPathSize -1).getParentDevice(), SourceIp, new HashSet(), new ArrayList(), hmArp);
                                    }else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                        retflag = isreachablePc((Pc) alPath.get( nPathSize -1).getParentDevice(), SourceIp, new HashSet(), new ArrayList(), hmArp);
                                    }
                                }else if(activeRouter.isValidSource() && SourceIp.equalsIgnoreCase("") ){
                                    retflag = false;
                                }
                            }
                        }
                        isReachable = retflag;
                        boolean pingSuccess = true;
                        boolean forwardPingSuccess = true;
                        // The forward ACL check always runs. When it sets the shared flag to true,
                        // an ACL was hit on the way out and the forward result is final. Otherwise
                        // the set is cleared and the return trace is checked with source and
                        // destination swapped.
                        forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface);
                        if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[0]) {
                            pingSuccess = forwardPingSuccess;
                        } else {
                            boolean returnPingSuccess = true;
                            isACLSet.clear();
                            returnPingSuccess = PingUtil.blockPingThroughACL(udReturnTrace, topingip, strSourceIp, mstrProtocol, isACLSet, blockedInterface);
                            pingSuccess = returnPingSuccess;
                        }
                        // Only interactive pings print. Internal callers just receive retflag and
                        // isReachable, both forced false when an ACL blocked the ping.
                        if (showflag == true) { 
                            if (retflag == true && showOutput && pingSuccess)
                            {
                                activeRouter.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to "+ topingip +", timeout is 2 seconds:\n" + "!!!!!\n" + "Success rate is 100 percent (5/5), round - trip min/avg/max =1/5/16 ms  ");
                            }
                            else {
                                activeRouter.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to "+ topingip +", timeout is 2 seconds:\n" + ".....\n" + "Success rate is 0 percent (0/5)");
                            }
                            // An explicit source is used for one ping only. It is reset after
                            // output so the next ping falls back to default sourcing.
                            activeRouter.setValidSource(false);                            
                        } else if(!pingSuccess) {
                            retflag = false;
                            isReachable = false;
                        }
                    } else {
                        boolean blDisplayMarker = true;                        
                        try {
                            String[] strCmd = command[2].split("\\.");
                            for(int loop = 0; loop < strCmd.length; loop++) {
                                int eachOctet = Integer.parseInt(strCmd[loop]);
                                if(eachOctet < 0 || eachOctet > 255) {
                                    blDisplayMarker = false;
                                }
                            }
                        } catch (Exception e) {
                            LOGGER.severe(e + e.getMessage());
                            blDisplayMarker = true;
                        }                        
                        if(blDisplayMarker) {
                            activeRouter.getCliDesign().showErrorOnScreenForIpAdd(command[2]);
                            isError = true;
                        } else {
                            activeRouter.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                            isError = true;
                        }
                    }
                }
            }
            if (mudActiveDevice instanceof Switch) {
                Switch activeSwitch = (Switch) mudActiveDevice;
                // A switch pings only in the three-token form. It uses the interface named "v1" as
                // its own address, so it cannot ping while that interface is missing or down.
                if (command.length == 3) {                    
                    boolean blValidIp = Validate.isABCD(command[2]);
                    int firstOctet = 0;
                    if(blValidIp)
                        firstOctet = Integer.parseInt(command[2].split("\\.")[0]);
                    
                    if(blValidIp && firstOctet >= 224 && firstOctet <= 239){
                        activeSwitch.getCliDesign().createPrompt("\nType escape sequence to abort.\nSending 1, 100-byte ICMP Echos to "+ command[2] +", timeout is 2 seconds:\n" + "." );                       
                    } 
                    else if (blValidIp) {                     
                        InterfaceVO intrfcVO = activeSwitch.getPorts("v1");
                        // insideLocal takes the v1 IP only if no earlier step filled it.
                        if((insideLocal == null || insideLocal.equalsIgnoreCase("")) && intrfcVO != null) {
                            insideLocal = intrfcVO.getIp();
                        }
                        String ip = "";
                        if (intrfcVO != null && "up".equals(intrfcVO.getProtocolStatus())) {                            
                            ip = intrfcVO.getIp();                            
                            // Pinging the switch's own v1 address succeeds at once, without a path
                            // search.
                            if (ip.equalsIgnoreCase(command[2])) {
                                retflag = true;
                            }
                        }                        
                    // strSourceIp stays empty when v1 is missing or down. The output below uses
                    // that empty value to choose the "unrecognized host" message.
                    strSourceIp = ip;
                    if (!retflag) { // search for complete path for intended ip
                        if (!"".equals(ip)) {                                                        
                            if (intrfcVO != null && "up".equals(intrfcVO.getProtocolStatus())) {                                
                                retflag = isReachableSwitch(activeSwitch, command[2], new HashSet(), alPath, hmArp);
                                if (retflag) {
                                    blGettingReturnPath = true;
                                    alpath2.addAll(alPath);
                                    alPath.clear();
                                    alPath.addAll(alpath2);
                                    alpath2.clear();
                                    int nPathSize = alPath.size();
                                    // The switch branch needs more than two hops before it checks
                                    // the return path, while the router branch needs two or more.
                                    // With isBack set on a non-NAT ping, the return trace starts
                                    // from the last hop and not the first.
                                    if (nPathSize > 2) {
                                        if(isBack && !isNatPing) {
                                            if (alPath.get(alPath.size() - 1).getParentDevice() instanceof sim.vo.Router) {
                                                retflag = isreachableRouter((sim.vo.Router) alPath.get(alPath.size() -1).getParentDevice(), strSourceIp, new ArrayList(), hmArp, null, true);
                                            }  else if (alPath.get(alPath.size() -1).getParentDevice() instanceof Switch) {
                                                retflag = isReachableSwitch((Switch) alPath.get(alPath.size() -1).getParentDevice(), strSourceIp, new HashSet(), new ArrayList(), hmArp);
                                            }  else if (alPath.get(alPath.size() -1).getParentDevice() instanceof Pc) {
                                                retflag = isreachablePc((Pc) alPath.get(alPath.size() -1).getParentDevice(), strSourceIp, new HashSet(), new ArrayList(), hmArp);
                                            } 
                                        } else {
                                            if (alPath.get(0).getParentDevice() instanceof sim.vo.Router) {
                                                retflag = isreachableRouter((sim.vo.Router) alPath.get(0).getParentDevice(), strSourceIp, new ArrayList(), hmArp, null, true);
                                            } else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                                retflag = isReachableSwitch((Switch) alPath.get(0).getParentDevice(), strSourceIp, new HashSet(), new ArrayList(), hmArp);
                                            }   else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                                retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), strSourceIp, new HashSet(), new ArrayList(), hmArp);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                    isReachable = retflag;
                    boolean forwardPingSuccess = true;
                    // This forward ACL result is computed but never used to change retflag or the
                    // output for a switch.
                    forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface);
                    if (showflag == true && showOutput == true) {
                        if (retflag == true && !"".equals(ip)) {
                            activeSwitch.getCliDesign().createPrompt( "Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to "+ command[2] +", timeout is 2 seconds:\n" + "!!!!!\n"+
                                                "Success rate is 100 percent (5/5) , round - trip min/avg/max =1/5/16 ms ");                     
                        } else if (!"".equals(ip)) {
                            activeSwitch.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to "+ command[2] +", timeout is 2 seconds:\n"+ ".....\n"+
                                                "Success rate is 0 percent (0/5)");
                        } else {
                            activeSwitch.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                        }
                    }
                    }else {
                    boolean blDisplayMarker = true;                        
                        try {
                            String[] strCmd = command[2].split("\\.");
                            for(int loop = 0; loop < strCmd.length; loop++) {
                                int eachOctet = Integer.parseInt(strCmd[loop]);
                                if(eachOctet < 0 || eachOctet > 255) {
                                    blDisplayMarker = false;
                                }
                            }
                        } catch (Exception e) {
                            LOGGER.severe(e + e.getMessage());
                            blDisplayMarker = true;
                        }                        
                        if(blDisplayMarker) {
                            activeSwitch.getCliDesign().showErrorOnScreenForIpAdd(command[2]);
                        } else {
                            activeSwitch.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                        }
                    }
                }
            }
            if (mudActiveDevice instanceof Pc) {
                Pc activePc = (Pc) mudActiveDevice;
                boolean blValidIp = Validate.isABCD(command[2]);
                int firstOctet = 0;
                if(blValidIp)
                    firstOctet = Integer.parseInt(command[2].split("\\.")[0]);
                
                // A PC treats first octet 0 or anything above 239 as a transmit failure and prints
                // a Windows-style failure block. Multicast from 224 to 239 is not singled out
                // here, so it goes through the normal path search.
                if(blValidIp && (firstOctet == 0 || firstOctet > 239)){
                    mudActiveDevice.getCliDesign().createPrompt("\nPinging "+ command[2] +", with 32 bytes of data:\n"+ "PING: transmit failed. General failure.\n"+
                            "PING: transmit failed. General failure.\n" + "PING: transmit failed. General failure.\n" + "PING: transmit failed. General failure.\n" +
                            "\nPing statistics for " + command[2] + ":" + "\n" + "    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss)," + "\n");
                }
                else if(blValidIp) {
                    // A PC's only port is keyed "00". The PC first learns its own MAC and IP into
                    // its ARP table, then puts a mirrored entry into the connected device's table,
                    // with the interface roles swapped and that device's access VLAN, before the
                    // path search runs.
                    InterfaceVO intrfcVO = ((Pc) mudActiveDevice).getPorts("00");
                    insideLocal = intrfcVO.getIp();
                    hmArp = intrfcVO.getParentDevice().getHmArpVO();
                    ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
                    // An existing entry for this MAC is not replaced. Its IP is refreshed only
                    // when the interface has a non-empty IP.
                    if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
                        hmArp.put(intrfcVO.getMstrMAC(), arpvo);
                    } else if (!"".equals(intrfcVO.getIp())) {
                        hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
                    }
                    addToArp(intrfcVO.getMstrMAC(), hmArp);
                    if (intrfcVO.getConnectedInterface() != null) {
                        arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
                        // The copy is made so the neighbour's entry is separate from the PC's own
                        // entry before the interface roles are swapped.
                        arpvo = new ArpVO(arpvo);
                        arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
                        arpvo.setMudConnectedInterface(intrfcVO);
                        arpvo.setMudInterface(intrfcVO.getConnectedInterface());
                        arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                        if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())) {
                            intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
                        } else {
                            ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
                            udTmpArp.setVlanid(arpvo.getVlanid());
                        }
                        addToArp(arpvo.getMacaddress(), intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
                        Validate.converge(arpvo, new HashSet(), new ArrayList());
                    }
                    // Forward search from the PC. The gateway-found state is saved around the
                    // return search so that the return search cannot change what the timeout
                    // output later reports.
                    retflag = isreachablePc(activePc, topingip, new HashSet(), alPath, hmArp);
                    String strSrcIp = activePc.getPorts("00").getIp();
                    strSourceIp = strSrcIp;
                    int sizeOfPath = alPath.size();
                    if (retflag) {//search for complete path for intended ip starts from destination ip
                        blGettingReturnPath = true;
                        boolean blTmpGateway = blGatewayFound;
                        blGatewayFound = false;
                        alpath2.addAll(alPath);
                        alPath.clear();
                        alPath.addAll(alpath2);
                        alpath2.clear();
                        if (isBack && !isNatPing) {
                            if (alPath.get(alPath.size() - 1).getParentDevice() instanceof sim.vo.Router) {
                                retflag = isreachableRouter((sim.vo.Router) alPath.get(alPath.size() - 1).getParentDevice(), strSrcIp, new ArrayList(), hmArp, null, true);
                            }else if (alPath.get(alPath.size() -1).getParentDevice() instanceof Switch) {
                                retflag = isReachableSwitch((Switch) alPath.get(alPath.size() -1).getParentDevice(), strSrcIp, new HashSet(), new ArrayList(), hmArp);
                            } else if (alPath.get(alPath.size() -1).getParentDevice() instanceof Pc  && !"127.0.0.1".equals(topingip)) {
                                retflag = isreachablePc((Pc) alPath.get(alPath.size() -1).getParentDevice(), strSrcIp, new HashSet(), new ArrayList(), hmArp);
                            }
                        }else if (isBack && isNatPing) {
                            if (alPath.get(alPath.size() - 1).getParentDevice() instanceof sim.vo.Router) {
                                retflag = isreachableRouter((sim.vo.Router) alPath.get(alPath.size() - 1).getParentDevice(), mstrTransIP, new ArrayList(), hmArp, mstrTransIP, true);
                            }else if (alPath.get(alPath.size() -1).getParentDevice() instanceof Switch) {
                                retflag = isReachableSwitch((Switch) alPath.get(alPath.size() -1).getParentDevice(), strSrcIp, new HashSet(), new ArrayList(), hmArp);
                            } else if (alPath.get(alPath.size() -1).getParentDevice() instanceof Pc  && !"127.0.0.1".equals(topingip)) {
                                retflag = isreachablePc((Pc) alPath.get(alPath.size() -1).getParentDevice(), strSrcIp, new HashSet(), new ArrayList(), hmArp);
                            }
                        }else if(alPath.get(0).getParentDevice() instanceof sim.vo.Router){
                            retflag = isreachableRouter((sim.vo.Router) alPath.get(0).getParentDevice(), strSrcIp, new ArrayList(), hmArp, null, true);
                        }else if (alPath.get(0).getParentDevice() instanceof Switch) {
                            retflag = isReachableSwitch((Switch) alPath.get(0).getParentDevice(), strSrcIp, new HashSet(), new ArrayList(), hmArp);
                        } else if (alPath.get(0).getParentDevice() instanceof Pc && !"127.0.0.1".equals(topingip)) {
                            retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), strSrcIp, new HashSet(), new ArrayList(), hmArp);
                        }
                        blGatewayFound = blTmpGateway;
                    }
                    isReachable = retflag;
                    boolean pingSuccess = true;
                    boolean forwardPingSuccess = true;
                    // The shared ACL flag set is cleared before the forward check, so only this
                    // ping's forward result can decide whether the return check is skipped.
                    isACLSet.clear();                    
                    forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface);                    
                    if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[0]) {
                        pingSuccess = forwardPingSuccess;
                        // When an inbound ACL blocked the ping, blNetworkFound is cleared so the
                        // output reports a timeout, not another failure.
                        if (!pingSuccess && PingUtil.blIncomingAcl)
                            blNetworkFound = false;
                    } else {
                        boolean returnPingSuccess = true;
                        isACLSet.clear();
                        returnPingSuccess = PingUtil.blockPingThroughACL(udReturnTrace, topingip, strSourceIp, mstrProtocol, isACLSet, blockedInterface);
                        pingSuccess = returnPingSuccess;
                        if (!pingSuccess && PingUtil.blIncomingAcl)
                            blNetworkFound = false;
                    }                    
                    if (showflag == true && showOutput == true) {                        
                        if (retflag == true && pingSuccess) {
                            isTargetAddressOfPcIntf(topingip);
                            // TTL is ttlValue minus the number of distinct hostnames on the path,
                            // plus 1. For example, a path across PC1, R1 and R2 gives 255 - 3 + 1
                            // = 253.
                            ArrayList<String> hopesCount = new ArrayList();
                            for(InterfaceVO intVO : alPath) {
                                if(!hopesCount.contains(intVO.getParentDevice().getHostname()))
                                    hopesCount.add(intVO.getParentDevice().getHostname());
                            }
                            // Lab "93" records that one specific source and target pair was pinged
                            // successfully. The flag is global.
                            if(Device.getStrLabSeq().equals("93") && intrfcVO.getIp().equals("172.16.10.1") && topingip.equals("172.16.100.1")){
                                CommonConstants.isPing93Executed = true;
                            }
                            // Each reply time is random, from 3 to 7 ms. The summary line always
                            // prints 1 ms regardless of those values.
                            activePc.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n" +
                            "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n" +
                            "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n" +
                            "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n" +
                            "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n\n" +
                            "Ping statistics for " + topingip + "\n" +
                            "\n    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),\n" +
                            "Approximate round trip times in milli-seconds:\n" + 
                            "    Minimum = 1ms, Maximum =  1ms, Average =  1ms\n");
                        } else if (!blNetworkFound && blGatewayFound) {
                            if (!intrfcVO.getIp().equals("") && Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet()).equals(Validate.getNetwork(topingip, intrfcVO.getSubnet()))) {
                                activePc.getCliDesign().createPrompt("\n" +"Pinging "+ topingip+" " +"with 32 bytes of data:\n\n" +"Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n" +"Request timed out.\n" + "\n" +
                                        "Ping statistics for "+topingip +"" +"\n"+ "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                            } else if (CommonConstants.labSequence.equals("138") && activePc.getMstrDeviceName().equals("PC1")) {
                                activePc.getCliDesign().createPrompt("\n" +"Pinging "+ topingip+" " +"with 32 bytes of data:\n\n" +"Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n" +"Request timed out.\n" + "\n" +
                                        "Ping statistics for " + topingip + "" + "\n" + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                            } else {
                                activePc.getCliDesign().createPrompt("\n" +"Pinging "+ topingip+" " +"with 32 bytes of data:\n\n" +"Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n" +"Request timed out.\n" + "\n" +
                                        "Ping statistics for "+topingip +"" +"\n"+ "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                                
                            }
                        } else {
                            activePc.getCliDesign().createPrompt("\n" +"Pinging "+ topingip+" " +"with 32 bytes of data:\n\n" +"Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n" +"Request timed out.\n" + "\n" +
                                     "Ping statistics for " + topingip + "" + "\n" + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                        }                            
                    }
                    else if(!pingSuccess){
                        retflag = false;
                    }
                      
                }
                else {
                    boolean blDisplayMarker = true;                        
                        try {
                            String[] strCmd = command[2].split("\\.");
                            for(int loop = 0; loop < strCmd.length; loop++) {
                                int eachOctet = Integer.parseInt(strCmd[loop]);
                                if(eachOctet < 0 || eachOctet > 255) {
                                    blDisplayMarker = false;
                                }
                            }
                        } catch (Exception e) {
                            LOGGER.severe(e + e.getMessage());
                            blDisplayMarker = true;
                        }                        
                        if(blDisplayMarker) {
                            activePc.getCliDesign().showErrorOnScreenForIpAdd(command[2]);
                        } else {
                            activePc.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                        }
                }
            }
            // The active device keeps the ARP map it started with. The PC branch reassigns the
            // local hmArp to the PC's own table, which here is the same device.
            mudActiveDevice.setHmArpVO(hmArp);
            int sizeOfPath = alPath.size();            
            // Every interface on the final forward path teaches its own and its neighbour's ARP
            // tables, so later show arp and MAC lookups reflect this ping.
            for (int i = 0; i < sizeOfPath; i++) {
                InterfaceVO intrfcVO = alPath.get(i);

                hmArp = intrfcVO.getParentDevice().getHmArpVO();
                ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
                if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
                    hmArp.put(intrfcVO.getMstrMAC(), arpvo);
                } else if (!"".equals(intrfcVO.getIp())) {
                    hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
                }
                addToArp(intrfcVO.getMstrMAC(), hmArp);
                if (intrfcVO.getConnectedInterface() != null) {
                    arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
                    arpvo = new ArpVO(arpvo);
                    arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
                    arpvo.setMudConnectedInterface(intrfcVO);
                    arpvo.setMudInterface(intrfcVO.getConnectedInterface());
                    // For a switch trunk port, the neighbour's entry takes the neighbour's access
                    // VLAN. On access ports it takes this port's VLAN. For non-switch devices it
                    // always uses the neighbour's VLAN.
                    if (intrfcVO.getParentDevice() instanceof Switch) {
                        if (intrfcVO.getMstrOperationalMode().equals("trunk")) {
                            arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                        } else {
                            arpvo.setVlanid(intrfcVO.getAccessVlan());
                        }
                    } else {
                        arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                    }
                    if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())) {
                        intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
                    } else {
                        ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
                        udTmpArp.setVlanid(arpvo.getVlanid());
                    }
                    addToArp(arpvo.getMacaddress(), intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
                    Validate.converge(arpvo, new HashSet(), new ArrayList());
                }
            }
            // On a failed internal run, which is how traceroute calls this, alPath is rebuilt from
            // udTrace into the partial path the probe actually travelled.
            if (retflag != true && showflag == false) {
                alPath.clear();

                // The trace is trimmed so that it starts at the host's default gateway. If the
                // gateway IP is not in the trace, nLoop1 equals the size and nothing is removed.
                if (mudActiveDevice instanceof Switch || mudActiveDevice instanceof Pc) {
                    int nLoop2 = 0;
                    int nLoop1;
                    for (nLoop1 = 0; nLoop1 < udTrace.size(); nLoop1++) {
                        InterfaceVO udNextHopInterface = udTrace.get(nLoop1);
                        if (mudActiveDevice instanceof Pc) {
                            if (((Pc) mudActiveDevice).getGateway().equals(udNextHopInterface.getIp())) {
                                break;
                            }
                        } else if (mudActiveDevice instanceof Switch) {
                            if (((Switch) mudActiveDevice).getMstrDfltgtwy().equals(udNextHopInterface.getIp())) {
                                break;
                            }
                        }
                    }
                    if (nLoop1 != udTrace.size()) {
                        for (nLoop2 = 0; nLoop2 < nLoop1; nLoop2++) {
                            udTrace.remove(0);
                        }
                    }
                }

                // The trace is walked in reverse. When consecutive entries share a parent device,
                // the earlier one is replaced, so each device appears once per visit.
                if (!isLoop) {
                    for (int ni = udTrace.size(); ni > 0; ni--) {
                        if (ni == udTrace.size()) {
                            alPath.add(udTrace.get(ni - 1));
                        } else {
                            if (alPath.get(alPath.size() - 1).getParentDevice() == udTrace.get(ni - 1).getParentDevice()) {
                                alPath.remove(alPath.size() - 1);
                                alPath.add(udTrace.get(ni - 1));
                            } else {
                                alPath.add(udTrace.get(ni - 1));
                            }
                        }
                    }
                } else {
                    // In a routing loop the reversed trace is appended 15 times to show the
                    // repeated hops. The dedup check does not stop a device from reappearing
                    // across passes.
                    for (int k = 15; k > 0; k--) {
                        for (int ni = udTrace.size(); ni > 0; ni--) {
                            if (ni == udTrace.size()) {
                                alPath.add(udTrace.get(ni - 1));
                            } else {
                                if (alPath.get(alPath.size() - 1).getParentDevice() == udTrace.get(ni - 1).getParentDevice()) {
                                    alPath.remove(alPath.size() - 1);
                                    alPath.add(udTrace.get(ni - 1));
                                } else {
                                    alPath.add(udTrace.get(ni - 1));
                                }
                            }
                        }
                    }
                }
                // When an ACL blocked the probe, everything up to and including the last path
                // entry on the first blocked interface's device is dropped. If that device is not
                // found, nLoop2 ends at -1 and nothing is removed.
                if (blockedInterface.size() > 0) {
                    int nLoop2 =0;
                    for (nLoop2= alPath.size() -1; nLoop2 >= 0; nLoop2--) {
                        InterfaceVO udIntVo = alPath.get(nLoop2);
                        if (udIntVo.getParentDevice() == blockedInterface.get(0).getParentDevice()) {
                            break;
                        }
                    }
                    for(int nCount = 0; nCount <= nLoop2; ++nCount) {
                        alPath.remove(0);
                    }
                }

                String asrcip = getSrcIp(alPath);
                // Each hop must itself be able to reach the source. Empty ARP maps are passed so
                // these checks do not touch the real tables.
                if (alPath.size() > 0 && asrcip != null && !asrcip.equalsIgnoreCase("")) {
                    for (int i = 0; i < alPath.size(); i++) {
                        boolean trflag = true;
                        if (alPath.get(i).getParentDevice() instanceof sim.vo.Router) {
                            trflag = isreachableRouter((sim.vo.Router) alPath.get(i).getParentDevice(), asrcip, new ArrayList(), new HashMap(), null, false);
                        } else if (alPath.get(i).getParentDevice() instanceof Switch) {
                            trflag = isReachableSwitch((Switch) alPath.get(i).getParentDevice(), asrcip, new HashSet(), new ArrayList(), new HashMap());
                        } else if (alPath.get(i).getParentDevice() instanceof Pc) {
                            trflag = isreachablePc((Pc) alPath.get(i).getParentDevice(), asrcip, new HashSet(), new ArrayList(), new HashMap());
                        }
                        if (trflag == false) {
                            // drop every hop after the first one that cannot reach the source
                            while (alPath.size() > i + 1) {
                                alPath.remove(i + 1);
                            }
                            break;
                        }
                    }
                }
            }
            try {               
                // The return path is rebuilt the same way as the forward path, by reversing the
                // trace and collapsing consecutive entries from one device. Errors here are logged
                // so they do not abort the ping.
                alReturnPath.clear();
                for (int i = udReturnTrace.size(); i > 0; i--) {
                    if (i == udReturnTrace.size()) {
                        alReturnPath.add(udReturnTrace.get(i - 1));
                    } else {
                        if (alReturnPath.get(alReturnPath.size() - 1).getParentDevice() == udReturnTrace.get(i - 1).getParentDevice()) {
                            alReturnPath.remove(alReturnPath.size() - 1);
                            alReturnPath.add(udReturnTrace.get(i - 1));
                        } else {
                            alReturnPath.add(udReturnTrace.get(i - 1));
                        }
                    }
                }
                String strSourceIP = getSrcIp(alReturnPath);
            } catch (Exception e) {
                LOGGER.severe("Error occurred while preparing the return path "+ e + e.getMessage());
                e.printStackTrace();
            }
            ArrayList tmp = alPath;
            // The active device keeps the forward path, which is either full or trimmed, so later
            // commands can use it.
            mudActiveDevice.setArrInVO(alPath);
        }

        // This runs after every ping, even one that was rejected. For each VLAN, it finds router
        // subinterfaces reached over trunks among that VLAN's MACs, records each subinterface's
        // VLAN, and then stamps every matching ARP entry with the VLAN ID.
        Iterator<String> iterVlanKey = vlanToMacMap.keySet().iterator();
        ArrayList<String> alStrMac = null;
        ArrayList<ArpVO> alArpVo = null;
        String strSubIfMac = null;
        while (iterVlanKey.hasNext()) {
            String strVlanid = iterVlanKey.next();
            alStrMac = vlanToMacMap.get(strVlanid);
            String strInterfaceName = null;
            HashMap<String, String> tmpMap = new HashMap<>();
            for (int nLoop = 0; nLoop < alStrMac.size(); nLoop++) {
                // An empty VLAN ID is skipped in both passes.
                if (arpVoMap.containsKey(alStrMac.get(nLoop)) && !strVlanid.equals("")) {
                    alArpVo = arpVoMap.get(alStrMac.get(nLoop));
                    for (int nLoop2 = 0; nLoop2 < alArpVo.size(); nLoop2++) {
                        if (alArpVo.get(nLoop2) != null && alArpVo.get(nLoop2).getMudInterface() != null && alArpVo.get(nLoop2).getMudInterface().getMstrMAC() != null) {
                            if (alArpVo.get(nLoop2).getMudInterface().getMstrMAC().equals(alStrMac.get(nLoop))) {
                                if (alArpVo.get(nLoop2).getMudInterface().getParentDevice() instanceof sim.vo.Router && alArpVo.get(nLoop2).getMudConnectedInterface() != null && alArpVo.get(nLoop2).getMudConnectedInterface().getMstrOperationalMode().equals("trunk")) {
                                    if (alArpVo.get(nLoop2).getMudInterface().getParentInterfaceVO() != null) {
                                        Iterator<String> iterSubIfKey = (alArpVo.get(nLoop2).getMudInterface().getParentInterfaceVO()).getSubInfMap().keySet().iterator();
                                        while (iterSubIfKey.hasNext()) {
                                            InterfaceVO ufTmpSubInterface = (InterfaceVO) (alArpVo.get(nLoop2).getMudInterface().getParentInterfaceVO()).getSubInfMap().get(iterSubIfKey.next());
                                            // Only the last matching subinterface MAC is kept. The
                                            // second pass adds VLAN entries only to ARP records
                                            // whose MAC equals it.
                                            strSubIfMac = alArpVo.get(nLoop2).getMudInterface().getMstrMAC();
                                            strInterfaceName = ufTmpSubInterface.getMStrKey();
                                            tmpMap.put(strInterfaceName, ufTmpSubInterface.getAccessVlan());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Set<String> tmpSet = tmpMap.keySet();
            for (int nLoop = 0; nLoop < alStrMac.size(); nLoop++) {
                String mac = "";
                if (alStrMac.get(nLoop) != null && !alStrMac.get(nLoop).equals("")) {
                    mac = alStrMac.get(nLoop);
                }

                if (arpVoMap.containsKey(mac) && !strVlanid.equals("")) {
                    alArpVo = arpVoMap.get(alStrMac.get(nLoop));
                    for (int nLoop2 = 0; nLoop2 < alArpVo.size(); nLoop2++) {
                        Iterator<String> iterInterfaces = tmpSet.iterator();
                        while (iterInterfaces.hasNext()) {
                            strInterfaceName = iterInterfaces.next();
                            if (strInterfaceName != null && strSubIfMac != null && strSubIfMac.equals(alArpVo.get(nLoop2).getMacaddress())) {
                                alArpVo.get(nLoop2).getAlVlan().put(strInterfaceName, tmpMap.get(strInterfaceName));
                            }
                        }
                        alArpVo.get(nLoop2).setVlanid(strVlanid);
                    }
                }
            }
        }
    }    
    
    }
