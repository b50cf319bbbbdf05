/*
 * Simulates ping across a graph of routers, switches and PCs: IPv4 through validate() and IPv6
 * through validateIpv6(), both started from a constructor, so building a Ping runs the whole
 * check. The IPv4 path searches forward from the active device with isreachablePc,
 * isReachableSwitch and isreachableRouter, which recurse through isReachableSelf, isReachableDC
 * and isReachableSR. It then sets blGettingReturnPath and searches back toward the source, so
 * later hops land in udReturnTrace instead of udTrace. ACL checks, printed output and ARP
 * recording follow. Instance flags hold one run, while static fields such as arpVoMap,
 * vlanToMacMap, srPingCounter, targetip and the CLI prompt are shared between instances.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;
import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.IpHostNameTableVO;
import sim.vo.NatTranslations;
import sim.vo.IPV6AddressVO;
import sim.vo.Ipv6RouteVO;
import java.util.Timer;
import sim.common.ResetAgeState;
import sim.vo.Pc;
import sim.vo.Switch;
import java.util.Map;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfVO;
import sim.common.CommonConstants;
import sim.common.PingUtil;
import sim.vo.RouteVO;
import sim.vo.StaticRouteVO;
import sim.common.GLBPUtil;
import sim.common.HSRPUtil;
import sim.vo.NatVO;

/**
 * Handles the ping command on a device, with one constructor per entry path: the typed CLI command
 * and a programmatic call.
 *
 * Simulated ping for IPv6 targets. It prints Windows-style output when the active device is a Pc
 * and IOS-style output when the command runs on a router interface. State kept across one run:
 * showflag stops later output once a result has been printed, topingip holds the target as typed,
 * and arrlst collects the hops found on the forward path.
 *
 * This class is meant for Ping Command.
 *
 * Simulates the ping command on a router, switch or PC. It works out a forward path and a return
 * path through the device graph, applies ACL checks to both, prints device-style output, and
 * records learned ARP entries along the path.
 *
 * Ping state shared across calls: blNetworkFound latches true once set, strSourceIp keeps the
 * first source interface IP, and arrlst here is shadowed by the method parameter of the same name.
 *
 * The arrlst field collects the interfaces reached along a path. It persists across calls on the
 * same Ping instance, so repeated checks keep appending to it.
 *
 * Reachability search for a ping across a simulated topology; every successful hop records ARP
 * entries on both ends of the link before returning.
 *
 * Reachability checks for ping. The flags below keep state between calls on one instance, so each
 * instance serves a single ping run.
 *
 * Ping command that walks from a PC towards a target IP, recording the hops in the trace lists and
 * filling the ARP tables of each device it passes. The flags are instance state, so they carry
 * over between calls on the same object.
 */
// Simulates the ping command, which asks the OS to send ICMP Echo requests to
// its destination. According to the results the user sees from the ping
// program, they know whether the network layers can communicate.
public class Ping extends AncestorCommand implements Serializable {
    /**
     * Target as typed, before host-name resolution. validate() fills it from the third command
     * word, or from targetip once the extended dialog reaches its last prompt, and then resolves
     * host names from it into topingip.
     */
    private String pingIpAddress = "";
    /**
     * Static so that the target entered at the "Target Ip address: " prompt survives until a later
     * dialog line reaches "Sweep range of sizes[n]: " and pings it. Each typed line is handled by
     * a fresh Ping instance.
     */
    private static String targetip;
    /**
     * True for a typed ping; the programmatic constructor may pass false. When false, the result
     * is not printed and validate() rebuilds a partial path from udTrace on failure.
     * isIpv6ReachableSR walks its candidate routes only while this flag is false.
     */
    private boolean showflag = true;
    /**
     * Static switch shared by every Ping. validate() checks it before printing switch and PC
     * results, before printing the router success text, and before running the router's
     * unknown-host checks.
     */
    public static boolean showOutput = true;
    /**
     * Address actually pinged: the typed target, the IP resolved from the router's host table, or
     * the address handed to the programmatic constructor. All output text and every IPv4 search
     * use it.
     */
    private String topingip = "";
    /**
     * Source IP for the ACL checks and the return search. The search helpers fill it only while it
     * is null or empty, from the first usable interface they meet. validate() overwrites it
     * outright for switch and PC pings.
     */
    private String strSourceIp = "";

	/**
	 * Forward path as a list of interfaces, filled by the first reachability search. validate()
	 * may later trim or rebuild it, then stores it on the device with setArrInVO, and the
	 * programmatic constructor copies it into the caller's list.
	 */
	ArrayList<InterfaceVO> alPath = new ArrayList<InterfaceVO>();

	/**
	 * Interfaces on the return path.
	 */
	ArrayList<InterfaceVO> alReturnPath = new ArrayList<InterfaceVO>();
    /**
     * Protocol label copied into every ArpVO created during the run and passed to the ACL check.
     * The programmatic constructor replaces the icmp default with its argument.
     */
    private String mstrProtocol = "icmp";

	/**
	 * Hops recorded while blGettingReturnPath is false. When a quiet ping fails, validate()
	 * reverses this list into alPath so callers still get the partial route.
	 */
	ArrayList<InterfaceVO> udTrace = new ArrayList<InterfaceVO>();

	/**
	 * Hops recorded once blGettingReturnPath is true. validate() checks it against ACLs with
	 * source and target swapped, and reverses it into alReturnPath.
	 */
	ArrayList<InterfaceVO> udReturnTrace = new ArrayList<InterfaceVO>();
    /**
     * Set by validate() just before the return search. Every helper that records a hop reads it to
     * choose between udTrace and udReturnTrace.
     */
    boolean blGettingReturnPath = false;

	/**
	 * True once some router on the way has a route toward the target. The PC output uses it
	 * together with blGatewayFound to choose between timeout messages, and validate() clears it
	 * when an incoming ACL blocked the reply.
	 */
	boolean blNetworkFound = false;
    /**
     * These maps are static and validate() replaces both with new maps on every call. Entries from
     * an earlier ping never carry into the VLAN-to-MAC pass at the end of the method.
     *
     * Static, so ARP entries are shared by every Ping instance; while null, the addToArp methods
     * record nothing.
     */
    public static HashMap<String, ArrayList<ArpVO>> arpVoMap = null;// MAC to
																	// ARP entries
	public static HashMap<String, ArrayList<String>> vlanToMacMap = null;

	int nStatus = -1;
    /**
     * Final reachability of this run, set by validate() before the output step. isreachableRouter
     * reads it from a nested Ping to learn whether a NAT-translated ping succeeded.
     */
    public boolean isReachable = false;
    /**
     * Set by isreachablePc when the PC's neighbour turns out to be its default gateway, including
     * HSRP and GLBP virtual gateways. validate() saves it before the return search and restores it
     * afterwards, so the output step sees the forward value.
     */
    boolean blGatewayFound = false;
    /**
     * NAT inside-global address for this run. When isNatPing is set, the return search aims at
     * this address instead of the source's real IP; isreachableRouter replaces it after a
     * successful translation.
     */
    private String mstrTransIP= "";
    /**
     * Inside-local address passed to the router's translation lookup. validate() seeds it from the
     * pinging PC, from the switch's VLAN 1 interface or from each router port in turn.
     * isreachableRouter falls back to the first NAT outside interface while it is still empty.
     */
    private String insideLocal = "";

	/**
	 * Ping kind passed to the NAT translation lookup and on to nested pings. At construction it
	 * still holds "ping", so the typed-command constructor clears the tracert flag.
	 */
	private String pingType = "ping";
    /**
     * Set by the programmatic constructor for NAT-translated pings, which makes the return search
     * in validate() aim at mstrTransIP. isreachableRouter clears it before starting a nested
     * translated ping.
     */
    private boolean isNatPing = false;
    /**
     * Set when a nested NAT ping reached the target. validate() then starts the return search from
     * the device at the end of the path instead of the first, and isreachableRouter runs
     * isReachableDC without the outside-interface filter.
     */
    private boolean isBack = false; 
	/**
	 * Guards the translation lookup in isreachableRouter so it runs at most once per instance,
	 * even when the lookup returned null.
	 */
	private boolean isRoundOneNatTrans = false;// Stores
																			// vlan
																			// and
																			// mac
																			// id
																			// relationship

	sim.vo.Router natEnabledRouter = null;
	
	/**
	 * Translation used for this run. A caller can pass one in; otherwise isreachableRouter fetches
	 * it from the NAT router and hands it on to the nested Ping.
	 */
	NatTranslations natTranslations = null;
	
	/**
	 * Set when the search meets a NAT router through its inside interface, from a switch or from a
	 * PC. Together with isStartedRouter it allows the translation lookup in isreachableRouter.
	 */
	private boolean isInsideFound = false;
    /**
     * True when the typed command has one or two words. Router pings then go through the
     * extended-ping dialog in getExtended().
     */
    private boolean isExtended = false;
    /**
     * Set when a router itself starts an IPv4 ping. Like isInsideFound, it allows the NAT
     * translation lookup.
     */
    private boolean isStartedRouter = false;

	/**
	 * Set when the dialog jumps straight to the sweep prompt, so the fall-through chain in
	 * getExtended() treats the line as handled instead of reporting an error.
	 */
	private boolean temp = false;
    /**
     * Set after getExtended() handled a dialog line. validate() then skips the ping itself,
     * because the dialog is not finished yet.
     */
    private boolean node = false;
    /**
     * Scratch list. validate() copies alPath through it and back, and isreachableRouter passes it
     * to a nested NAT Ping, which fills it with that ping's path.
     */
    private ArrayList alpath2 = new ArrayList();
	
	/** The array list of path. */
	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
    /**
     * Result of checking that the traceroute source is reachable back from the end of the path.
     * When it is false, the programmatic constructor hands the caller an empty list.
     */
    private boolean retflag2 = true;
    /**
     * Set when isReachableSR meets a router already in its visited set. validate() then appends
     * the rebuilt partial path 15 times to show the loop.
     */
    private boolean isLoop = false;
    /**
     * Static source chosen in the extended dialog: a configured interface address, or the IP of a
     * named interface. When it is not empty, validate() checks that the path works back to it.
     */
    private static String SourceIp = "";
	/**
	 * Set by isReachableDC when some port of the router lies in the target's network.
	 * isreachableRouter then skips the routed search.
	 */
	private boolean blConnectedFound = false;
/**
 * Interfaces where PingUtil found an ACL block. When a quiet ping fails, validate() cuts the
 * rebuilt path at the blocked device.
 */
ArrayList<InterfaceVO> blockedInterface = new ArrayList<InterfaceVO>();
	/**
	 * This counter is static, so the recursion depth it tracks is shared by every Ping instance
	 * and every call chain in the JVM. It is only reset when it reaches 20.
	 *
	 * Static, so it is shared by every Ping instance. This method only ever sets it back to 0.
	 */
	public static int srPingCounter = 0;
	
	/**
	 * Set true whenever a hop finds a route to the target and false when a hop has none, so after
	 * a trace it reflects the last router examined.
	 *
	 * Starts true. It is set to false only when neither the routing map nor the prefix lookup
	 * knows the target. It then makes the Pc path print a timeout and the router path print "% No
	 * valid route for destination".
	 */
	private boolean isInRoutingTable = true;

/**
 * Set when the target is an HSRP virtual gateway and isreachablePc redirected the search to the
 * active router's real interface IP.
 */
boolean isHsrp = false;
/**
 * Set when isreachablePc resolved the gateway through GLBP. The ARP entry then carries the virtual
 * MAC and skips convergence.
 */
boolean isGlbp = false;
    /**
     * Set when a router ping was rejected as a malformed or unknown address.
     */
    boolean isError = false;
    private static final Logger LOGGER = Logger.getLogger(Ping.class.getName());     
    /**
     * Base TTL for the PC reply text. isTargetAddressOfPcIntf lowers it to 64 when an IPv4 target
     * is a PC's own port. The printed TTL is this value minus the number of distinct devices on
     * the path plus one, so a PC target with two devices on the path shows 63.
     */
    private int ttlValue = 255;
	/**
	 * Counts isReachableSR calls on this instance. Load-balanced alternates are swapped in only on
	 * the first call, so routers deeper in the path use their primary routes.
	 */
	private int isRechableSRCall = 0;

	/**
	 * Typed-command entry point. It normalises the command words, then runs the extended dialog,
	 * the IPv6 ping or the IPv4 ping; building the object is the whole command.
	 */
	public Ping(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		// pingType still holds its initial "ping" here, so a typed ping always clears the tracert
		// flag that the programmatic constructor checks.
		if (pingType.equals("ping")) {
			Tracert.tracertFlag = false;
		}
		// joins the words after the first one into a single target
		if (mudActiveDevice.getCommand().length > 2 && !mudActiveDevice.getCommand()[1].equalsIgnoreCase("ping")
				&& mudActiveDevice.getCommand()[2].indexOf(":") == -1) {
			// Each later word is appended to the second word, then the array is cut to two words,
			// so {"p","a","b","c"} becomes {"p","abc"}. Targets whose third word contains a colon
			// skip this step, so IPv6 forms keep their words.
			for (int i = 1; i < mudActiveDevice.getCommand().length - 1; i++) {
				mudActiveDevice.getCommand()[1] = mudActiveDevice.getCommand()[1]
						.concat(mudActiveDevice.getCommand()[i + 1]);
			}
			mudActiveDevice.setCommand(Arrays.copyOf(mudActiveDevice.getCommand(), 2));
		}
		// One or two words mean a dialog answer or a bare ping, handled by the extended dialog
		// through validate(). The checks below need more than two words, so no second ping runs.
		if (mudActiveDevice.getCommand().length == 2 || mudActiveDevice.getCommand().length == 1) {
			isExtended = true;
			validate();
		}
		// A colon in the third or fourth word selects IPv6; the fourth word covers the form "ping
		// ipv6 <address>".
		if (mudActiveDevice.getCommand().length > 2 && mudActiveDevice.getCommand()[2].indexOf(":") != -1
				|| mudActiveDevice.getCommand().length > 3 && mudActiveDevice.getCommand()[3].indexOf(":") != -1) {
			validateIpv6();
		} else if (mudActiveDevice.getCommand().length > 2) {
			if (mudActiveDevice instanceof sim.vo.Router
					&& ((sim.vo.Router) mudActiveDevice).getMudIpv6HostTable() != null) {
				// Rewrites the target to the stored host-name key when the two match
				// case-insensitively, so the exact-key lookup below finds IPv6 host names typed in
				// any case.
				Iterator<String> itr = ((sim.vo.Router) mudActiveDevice).getMudIpv6HostTable().keySet().iterator();
				while (itr.hasNext()) {
					String strkey = itr.next();
					if (strkey.equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {
						mudActiveDevice.getCommand()[2] = strkey;
					}
				}
			}
			// Known IPv6 host names go to validateIpv6, which swaps in the first address listed
			// for the name. Anything else is treated as an IPv4 address or an IPv4 host name.
			if (mudActiveDevice instanceof sim.vo.Router
					&& ((sim.vo.Router) mudActiveDevice).getMudIpv6HostTable() != null
					&& ((sim.vo.Router) mudActiveDevice).getMudIpv6HostTable()
							.get(mudActiveDevice.getCommand()[2].trim()) != null) {
				validateIpv6();
			} else {
				validate();
			}
		}
	}
	
	/**
	 * Advances the extended ping dialog by one step per typed line. The current prompt lives in
	 * the static CLIDesign.mstrPrompt and the pending question in the router's traceroute command,
	 * so the state survives between the separate Ping objects built for each line. A one-word
	 * command stands for an empty answer, and most non-empty answers past the first stages are
	 * refused as unsupported. The option prompts are checked from the last stage backwards, so one
	 * answer moves the dialog only one step.
	 */
	private void getExtended(){
		
		sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
		// Router interfaces in port-name order, built through a TreeSet, so the source-name match
		// below scans ports in a fixed order.
		List interfacefullnameList = new ArrayList();
		
		HashMap<String,InterfaceVO> ports = null;
		IpHostNameTableVO extendedMudIpHostNameTableVO = null;
			sim.vo.Router audActiveDevice = (sim.vo.Router) mudActiveDevice;   		
	   		{
					ports = ((sim.vo.Router) mudActiveDevice).getPorts();
					Iterator<String> iterate = ports.keySet().iterator();
					TreeSet<String> strPortSet = new TreeSet<String>();
					
					while(iterate.hasNext()){
						String portname = iterate.next();
						strPortSet.add(portname);
					}
					Iterator<String> iter = strPortSet.iterator();	
				
				while(iter.hasNext()){
						String portname = iter.next();
					InterfaceVO interfaceVo = (InterfaceVO) ports.get(portname);
					interfacefullnameList.add(interfaceVo);
					
				}
			}
				List list = new ArrayList();
					ArrayList<String> commandList = (ArrayList<String>) mudActiveDevice.ListObject;
					for (String str : commandList) {
						if(str.contains("s_ppp_interface#ip address")||str.contains("s_interface#ip address")||str.contains("f_interface#ip address")){
							String[] arr = str.split(" ");
							String routerIpAddr = arr[arr.length-2];
							list.add(routerIpAddr);
						}
						
					}
					
					// Last option prompt. An empty answer jumps to the sweep prompt, which
					// validate() treats as the moment to ping targetip.
					if(CLIDesign.mstrPrompt.equals("Loose, Strict, Record, Timestamp, Verbose[none]: "))
					{
						if(mudActiveDevice.getCommand().length!=1)
						{
							mudActiveDevice.getCliDesign()
									.createPrompt("% This feature is not currently supported in simulator.");
						}
						else
						{
						CLIDesign.mstrPrompt = "Sweep range of sizes[n]: ";
						temp=true;	
						}
					}
			
					
					// Each option stage accepts only an empty answer and then moves to the next
					// prompt. Because these checks run in reverse stage order, the prompt just set
					// is not matched again until the next line arrives.
					if(CLIDesign.mstrPrompt.equals("Data Pattern [0XABCD]: "))
					{
						if(mudActiveDevice.getCommand().length!=1)
						{
							mudActiveDevice.getCliDesign()
									.createPrompt("% This feature is not currently supported in simulator.");
						}
						else
						{
							CLIDesign.mstrPrompt="Loose, Strict, Record, Timestamp, Verbose[none]: ";
						}
					}
					
					if(CLIDesign.mstrPrompt.equals("Validate reply data? [no]: "))
					{
						if(mudActiveDevice.getCommand().length!=1)
						{
							mudActiveDevice.getCliDesign()
									.createPrompt("% This feature is not currently supported in simulator.");
						}
						else
						{
							CLIDesign.mstrPrompt="Data Pattern [0XABCD]: ";
						}
					}
					
					
				if(CLIDesign.mstrPrompt.equals("Set DF bit in IP header? [no]: "))
				{
					if(mudActiveDevice.getCommand().length!=1)
						{
							mudActiveDevice.getCliDesign()
									.createPrompt("% This feature is not currently supported in simulator.");
						}
					else
					{
						CLIDesign.mstrPrompt="Validate reply data? [no]: ";
					}
				}
				
				// Type of service is the first option after the source prompt; an empty answer
				// leads on to the DF bit question.
				if(CLIDesign.mstrPrompt.equals("Type of service [0]: "))
				{
					if(mudActiveDevice.getCommand().length!=1)
					{
						mudActiveDevice.getCliDesign()
								.createPrompt("% This feature is not currently supported in simulator.");
					}
					else
					{
						CLIDesign.mstrPrompt="Set DF bit in IP header? [no]: ";
					}
				}
			
				
				// An empty answer at the source prompt keeps the router's own choice of source and
				// moves on to type of service.
				if(CLIDesign.mstrPrompt.equals("Source address or interface: ") && mudActiveDevice.getCommand().length==1 )
				{
					
					CLIDesign.mstrPrompt="Type of service [0]: ";
				}
				
				else if(mudActiveDevice.getCommand().length>1 && Validate.isABCD(mudActiveDevice.getCommand()[1]))
				{
					if(CLIDesign.mstrPrompt.equals("Source address or interface: ") || (activeRouter.getTraceouteCmd()!=null && activeRouter.getTraceouteCmd().equalsIgnoreCase("Source address or interface: ")))
					{
						for(int i=0;i<list.size();i++)
						{
							if(mudActiveDevice.getCommand()[1].equals(list.get(i).toString()))
							{
								SourceIp=mudActiveDevice.getCommand()[1];
								activeRouter.setValidSource(true);
								CLIDesign.mstrPrompt="Type of service [0]: ";
								activeRouter.setTraceouteCmd("");
							}

						}
					}
				}
				else
				{
					// A non-address answer must equal an interface's full name; the source then
					// becomes that interface's IP.
					if(CLIDesign.mstrPrompt.equals("Source address or interface: ") || (activeRouter.getTraceouteCmd()!=null && activeRouter.getTraceouteCmd().equalsIgnoreCase("Source address or interface: ")))
					{
						for(int i=0;i<interfacefullnameList.size();i++)
						{
							InterfaceVO interfaceName = (InterfaceVO)interfacefullnameList.get(i);

							
							if(mudActiveDevice.getCommand().length>1 && mudActiveDevice.getCommand()[1].equalsIgnoreCase(interfaceName.getLocalInterfaceFullName()))
							{
								SourceIp=interfaceName.getIp();
								activeRouter.setValidSource(true);
								CLIDesign.mstrPrompt="Type of service [0]: ";
								activeRouter.setTraceouteCmd("");
							}
						}	
					}
				}
			

				// Extended-commands question: y, ye or yes opens the source prompt and records it
				// on the router. Any other answer, including an empty one, skips to the sweep
				// prompt.
				if(CLIDesign.mstrPrompt.equals("Extended commands [n]: "))
				{
					if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))
					{
						CLIDesign.mstrPrompt = "Sweep range of sizes[n]: ";
						temp=true;
					}
					
					else if(mudActiveDevice.getCommand().length==1 &&mudActiveDevice.getCommand()[0].equalsIgnoreCase("-"))
					{
						CLIDesign.mstrPrompt = "Sweep range of sizes[n]: ";
						temp=true;
					}
				
					else if(mudActiveDevice.getCommand()[1].equalsIgnoreCase("n"))
					{
						CLIDesign.mstrPrompt = "Sweep range of sizes[n]: ";
						temp=true;
					}
					
					else if((mudActiveDevice.getCommand()[1].equalsIgnoreCase("y")||mudActiveDevice.getCommand()[1].equalsIgnoreCase("ye")||mudActiveDevice.getCommand()[1].equalsIgnoreCase("yes")))
					{
						CLIDesign.mstrPrompt = "Source address or interface: ";
						activeRouter.setTraceouteCmd("Source address or interface: ");
					}
					
					else
					{
						CLIDesign.mstrPrompt = "Sweep range of sizes[n]: ";
						temp = true;
					}
				}
		
			 else if ((mudActiveDevice.getCommand().length==2 &&mudActiveDevice.getSuperCommand().equalsIgnoreCase(""))
					 || (mudActiveDevice.getCommand().length==2 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("ping") && mudActiveDevice.getCommand().length==1))
				{
				CLIDesign.mstrPrompt="protocol [ip]: ";
				mudActiveDevice.setSuperCommand("ping");
				}
			
			
		else if(CLIDesign.mstrPrompt.equals("Type of service [0]: ")||CLIDesign.mstrPrompt.equals("Set DF bit in IP header? [no]: ")||CLIDesign.mstrPrompt.equals("Validate reply data? [no]: ")||CLIDesign.mstrPrompt.equals("Validate reply data? [no]: ")||CLIDesign.mstrPrompt.equals("Data Pattern [0XABCD]: ")||CLIDesign.mstrPrompt.equals("Loose, Strict, Record, Timestamp, Verbose[none]: ")||temp)
		{
			
		}
		else if(CLIDesign.mstrPrompt.equals("Sweep range of sizes[n]: "))
		{
			
		}
		
		else if((mudActiveDevice.getCommand()[0].equalsIgnoreCase("-") && mudActiveDevice.getCommand().length==1)||mudActiveDevice.getCommand().length==2)
		{	
			{
				
				// Empty answers walk the basic stages in order: the protocol prompt leads to the
				// target prompt, repeat count to datagram size, datagram size to timeout, and
				// timeout to the extended-commands question. An empty answer at the target prompt
				// is an error that ends the dialog and restores the normal prompt.
				if(mudActiveDevice.getSuperCommand().equalsIgnoreCase("ping") && mudActiveDevice.getCommand().length==1)
				{
					if(!CLIDesign.mstrPrompt.equals("Timeout in seconds [2]: "))
					{
						if(!CLIDesign.mstrPrompt.equals("Datagram size [100]: "))
						{
							if(!CLIDesign.mstrPrompt.equals("Repeat count [5]: "))
							{
								if(CLIDesign.mstrPrompt.equals("Target Ip address: "))
								{
									mudActiveDevice.getCliDesign().createPrompt("% Bad Ip address or hostname");
									CLIDesign.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
									mudActiveDevice.setSuperCommand("");
									activeRouter.setTraceouteCmd("");
									return;
								}
								CLIDesign.mstrPrompt="Target Ip address: ";
								activeRouter.setTraceouteCmd("Target Ip address: ");
							}
							else
							{
							
								CLIDesign.mstrPrompt="Datagram size [100]: ";
							}
						}
						else
						{
						
							CLIDesign.mstrPrompt="Timeout in seconds [2]: ";
						}
					}
					else 
					{
					
							CLIDesign.mstrPrompt = "Extended commands [n]: ";	
							temp = true;
					}
				}
				else if(CLIDesign.mstrPrompt.equals("Target Ip address: ") || (activeRouter.getTraceouteCmd()!=null &&activeRouter.getTraceouteCmd().equalsIgnoreCase("Target Ip address: ")))
				{
						if(Validate.isABCD(mudActiveDevice.getCommand()[1]))
						{
							targetip = mudActiveDevice.getCommand()[1];
							CLIDesign.mstrPrompt="Repeat count [5]: ";
							activeRouter.setTraceouteCmd("");
							
						}

					else
					{
						if(!activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[1].toLowerCase(Locale.ENGLISH)))
						{		
							mudActiveDevice.getCliDesign().createPrompt("% Bad Ip address or hostname");
							CLIDesign.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
							mudActiveDevice.setSuperCommand("");
							activeRouter.setTraceouteCmd("");
							return;
						}

						extendedMudIpHostNameTableVO = (IpHostNameTableVO) activeRouter.getHmIpHostNameTableVO().get(mudActiveDevice.getCommand()[1].toLowerCase(Locale.ENGLISH));
						
						if(!(extendedMudIpHostNameTableVO.getMstrHostName().equalsIgnoreCase(mudActiveDevice.getCommand()[1])))
						{
							mudActiveDevice.getCliDesign().createPrompt("% Bad Ip address or hostname");
							CLIDesign.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
							mudActiveDevice.setSuperCommand("");
							activeRouter.setTraceouteCmd("");
							return;
						}
						targetip = extendedMudIpHostNameTableVO.getMstrIpAddress();
						CLIDesign.mstrPrompt="Repeat count [5]: ";
						activeRouter.setTraceouteCmd("");
					}
					
				}
				
				else if(CLIDesign.mstrPrompt.equals("Source address or interface: ") || (activeRouter.getTraceouteCmd()!=null && activeRouter.getTraceouteCmd().equalsIgnoreCase("Source address or interface: ")))
			
				{
					mudActiveDevice.getCliDesign().createPrompt("% % Invalid source. Must use same-VRF IP address or full interface name without spaces (e.g. Serial0/0/1)");
	
					CLIDesign.mstrPrompt="Source address or interface: ";
					activeRouter.setTraceouteCmd("");
				}
				
				else if(CLIDesign.mstrPrompt.equals("protocol [ip]: "))
				{
					if(mudActiveDevice.getCommand()[1].trim().equalsIgnoreCase("ip"))
					mudActiveDevice.getCliDesign().createPrompt("% This feature is not currently supported in simulator. ");
					else
					mudActiveDevice.getCliDesign().createPrompt("% Unknown protocol - \""+mudActiveDevice.getCommand()[1]+"\"");
				}
			
				else
				{
					mudActiveDevice.getCliDesign().createPrompt("% This feature is not currently supported in simulator. ");
				}
			}
		}	
		
		else
		{
		
			
			mudActiveDevice.getCliDesign().createPrompt("% invalid input detected");
		}
	}
    /**
     * Static set that PingUtil.blockPingThroughACL fills while checking a path. validate() reads
     * its first element to decide whether the forward result settles the ping or the return path
     * has to be checked as well.
     */
    static Set<Boolean> isACLSet = new HashSet<>();

	/**
	 * Programmatic entry point for quiet and nested pings. It runs the ping at once with the given
	 * flags, then copies the resulting path into retArrLst. The device's command words are saved
	 * first and restored at the end, so the caller's command line is left as it was.
	 */
	public Ping(Device audActiveDevice, boolean aflag, String atopingip,
			String aprotocol, ArrayList retArrLst, String astrTransIP,
			boolean abNat, NatTranslations audNatTranslations,
			String astrPingType) {
		
		mudActiveDevice = audActiveDevice;
		String[] arrCommand = mudActiveDevice.getCommand();
		
		// Replaces the device's command so that validate() reads the target from it; the saved
		// array goes back at the end.
		mudActiveDevice.setCommand("ping "+ atopingip);
		showflag = aflag;
		topingip = atopingip;
		mstrProtocol = aprotocol;

		// null (traceroute, tracert, telnet, ssh) means no translation, as the field's "" does.
		mstrTransIP = astrTransIP == null ? "" : astrTransIP;

		isNatPing = abNat;

		natTranslations = audNatTranslations;
		if (astrPingType != null) {
			pingType = astrPingType;
		}

		// In traceroute or tracert mode the original words are restored before the IPv6 check,
		// which reads its target from them.
		if (Traceroute.flag || Tracert.tracertFlag) {
			
				
			mudActiveDevice.setCommand(arrCommand);	
			
			validateIpv6();
		} else {
			
			validate();
		}
		
		// The caller's list is cleared first. Traceroute mode copies the IPv6 hop list arrlst and
		// stores it on the device; otherwise the IPv4 path is copied, or an empty list is stored
		// on the device when the source check retflag2 failed.
		if(retArrLst!=null)
		{
			retArrLst.clear();
			if ( Traceroute.flag || Tracert.tracertFlag)
			{
				
				retArrLst.addAll(arrlst);
				mudActiveDevice.setArrInVO(retArrLst);
			
			}
			else
			{
			if(!retflag2)
			{
				retArrLst.clear();
				mudActiveDevice.setArrInVO(retArrLst);
				
			}
			else
			retArrLst.addAll(alPath);
			}
		}
		mudActiveDevice.setCommand(arrCommand);	
		
	}

	/**
	 * Builds a Ping without running anything and without setting the active device; every field
	 * keeps its initial value.
	 */
	public Ping(Device device, boolean connectivityCheck) {}
	
	/**
	 * Tests whether an IPv6 destination sits on a connected or local interface of the router
	 * behind mudVia, and with blBothway repeats the test from the matched interface back toward
	 * sourceIpv6. Each routing-table key is compared with the destination's subnet rewritten into
	 * the same compressed text form, so plain string equality can succeed. The result is true when
	 * no connected or local route held the destination, false when the second pass matched, and
	 * the recursive result when the first pass matched.
	 */
	public boolean RipRoute(InterfaceVO mudVia, String mstrDestIpv6,boolean blBothway, String sourceIpv6){
		if(mudVia!=null && mudVia.getParentDevice() instanceof sim.vo.Router){
			sim.vo.Router udRouter = (sim.vo.Router) mudVia.getParentDevice();
			// Makes sure connected and local routes are present in the IPv6 table before it is
			// read.
			sim.command.show.Ipv6.addConnectedLocal(udRouter);
			HashMap<String,ArrayList<Ipv6RouteVO>> udRoutingMap = udRouter.getIpv6RoutingTable();
			Iterator<String> udRouteItr = udRoutingMap.keySet().iterator();
			while(udRouteItr.hasNext()){
				String netId = udRouteItr.next();
				// The mask of the first route stored under each key is used for the whole key.
				int mask = udRoutingMap.get(netId).get(0).getIpv6Mask();
				String strSubnetId = Validate.getIpv6Subnet(mstrDestIpv6, mask);
				// Compresses the subnet text field by field: leading zeros go, so "0DB8" becomes
				// "DB8" and "0000" becomes "0"; runs of zero fields are folded into "::" next.
				String splitArr[] = strSubnetId.split(":");
				StringBuffer buffer = new StringBuffer();
				for(int g=0; g<splitArr.length;g++){
					splitArr[g] = splitArr[g].replaceAll("0000", "0");
					if(splitArr[g].startsWith("000")){
					splitArr[g] = splitArr[g].replaceAll("000", "0");
					}
					if(splitArr[g].startsWith("00")){
						splitArr[g] = splitArr[g].replaceAll("00", "0");
					}
					if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
						splitArr[g] =splitArr[g].substring(1, splitArr[g].length());
					}
					buffer.append(splitArr[g]+":");
				}
				strSubnetId = buffer.toString();
				// Runs of four to six zero fields are folded first, then runs of exactly three,
				// then two. When a pattern matched more than once, only the last match keeps "::"
				// and the earlier ones are expanded back, since an address may contain only one.
				// For example "2001:DB8:0:0:0:0:0:1:" becomes "2001:DB8::1" after the trailing
				// colon is dropped.
				if(strSubnetId.indexOf("::")==-1 && mstrDestIpv6.indexOf("::")==-1){
					String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
					String str3Oc = null;
					String str2Oc = null;
					if(str4Oc.equals(strSubnetId)){
						str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
						if(str3Oc.equals(strSubnetId)){
							str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
							if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")){
								strSubnetId = str2Oc;
							}
							else{
								int lastIndex = str2Oc.lastIndexOf("::");
								strSubnetId = str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex,str2Oc.length());
							}
						}
						else{
							if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")){
								strSubnetId = str3Oc;
							}
							else{
								int lastIndex = str3Oc.lastIndexOf("::");
								strSubnetId = str3Oc.substring(0,lastIndex).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
							}
						}
					}
					else{
						strSubnetId = str4Oc;
					}
					// The trailing colon left by the join is dropped unless the text ends in "::".
					if(!strSubnetId.endsWith("::")){
						strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
					}
				}
				else{
					strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
				}
				// Keys of connected routes carry a "CON" prefix, which is removed before
				// comparing.
				if(netId.replaceAll("CON","").equals(strSubnetId)){
					ArrayList<Ipv6RouteVO> udRoutes = udRoutingMap.get(netId);
					for(Ipv6RouteVO udRoute:udRoutes){
						// Connected route with the outgoing interface up: each address on that
						// interface is compressed the same way and compared in fully expanded form
						// with the destination.
						if(udRoute.getMstrAlgoUsed().equals("C")){
							if(udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up")){
								//Code for recursive routing
								sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing().getParentDevice();
								sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);
								if (udRoute.getMudOutgoing().getIpv6Info() != null) {
									ArrayList<IPV6AddressVO> ipv6List = udRoute
											.getMudOutgoing().getIpv6Info()
											.getIpv6AddressList();
									for (int x = 0; (ipv6List != null)
											&& (x < ipv6List.size()); x++) {
										String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
										splitArr = listIpv6Addrss.split(":");
										 buffer = new StringBuffer();
										for(int g=0; g<splitArr.length;g++){
											splitArr[g] = splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")){
												splitArr[g] = splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")){
												splitArr[g] = splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
												splitArr[g] =splitArr[g].substring(1, splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										listIpv6Addrss = buffer.substring(0,buffer.length()-1);
										strSubnetId = buffer.toString();
										if(strSubnetId.indexOf("::")==-1){
											String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
											String str3Oc = null;
											String str2Oc = null;
											if(str4Oc.equals(strSubnetId)){
												str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
												if(str3Oc.equals(strSubnetId)){
													str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
													if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")){
														strSubnetId = str2Oc;
													}
													else{
														int lastIndex = str2Oc.lastIndexOf("::");
														strSubnetId = str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex,str2Oc.length());
													}
												}
												else{
													if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")){
														strSubnetId = str3Oc;
													}
													else{
														int lastIndex = str3Oc.lastIndexOf("::");
														strSubnetId = str3Oc.substring(0,lastIndex).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
													}
												}
											}
											else{
												strSubnetId = str4Oc;
											}
											if(!strSubnetId.endsWith("::")){
												strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
											}
										}
										else{
											strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
										}
										// A match means the destination is an address of this
										// interface. With blBothway the check runs once more from
										// this interface toward the source with the roles swapped,
										// and that second pass returns false on its own match.
										if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
											if(blBothway){
												return RipRoute(udRoute.getMudOutgoing(),sourceIpv6, false,mstrDestIpv6);
											}
											else{
												return false;
											}
										}
										
									}
								}
								
							}
							else{
								//first find all connected devices and resolve their netAddress
								ArrayList<InterfaceVO> udAllConnected = Validate.getAllConnectedDevices(udRoute.getMudOutgoing());
								// Outgoing interface down: any neighbour of it that is up lets the
								// scan proceed, but the addresses compared are still the outgoing
								// interface's own.
								for(int y=0; udAllConnected!=null && y<udAllConnected.size();y++){
									InterfaceVO udConnected = udAllConnected.get(y);
									if(udConnected.getProtocolStatus().equalsIgnoreCase("Up") && udConnected.getStatus().equalsIgnoreCase("Up")){
										sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing().getParentDevice();
										sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);
										if (udRoute.getMudOutgoing().getIpv6Info() != null) {
											ArrayList<IPV6AddressVO> ipv6List = udRoute
													.getMudOutgoing().getIpv6Info()
													.getIpv6AddressList();
											for (int x = 0; (ipv6List != null)
													&& (x < ipv6List.size()); x++) {
												String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
												splitArr = listIpv6Addrss.split(":");
												 buffer = new StringBuffer();
												for(int g=0; g<splitArr.length;g++){
													splitArr[g] = splitArr[g].replaceAll("0000", "0");
													if(splitArr[g].startsWith("000")){
														splitArr[g] = splitArr[g].replaceAll("000", "0");
													}
													if(splitArr[g].startsWith("00")){
														splitArr[g] = splitArr[g].replaceAll("00", "0");
													}
													if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
														splitArr[g] =splitArr[g].substring(1, splitArr[g].length());
													}
													buffer.append(splitArr[g]+":");
												}
												strSubnetId = buffer.toString();
												if(strSubnetId.indexOf("::")==-1){
													String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
													String str3Oc = null;
													String str2Oc = null;
													if(str4Oc.equals(strSubnetId)){
														str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
														if(str3Oc.equals(strSubnetId)){
															str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
															if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")){
																strSubnetId = str2Oc;
															}
															else{
																int lastIndex = str2Oc.lastIndexOf("::");
																strSubnetId = str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex,str2Oc.length());
															}
														}
														else{
															if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")){
																strSubnetId = str3Oc;
															}
															else{
																int lastIndex = str3Oc.lastIndexOf("::");
																strSubnetId = str3Oc.substring(0,lastIndex).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
															}
														}
													}
													else{
														strSubnetId = str4Oc;
													}
													if(!strSubnetId.endsWith("::")){
														strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
													}
												}
												else{
													strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
												}
												if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
													if(blBothway){
														return RipRoute(udRoute.getMudOutgoing(),sourceIpv6, false,mstrDestIpv6);
													}
													else{
														return false;
													}
												}
											}
										}
									}
								}
							}
						}
						else if(udRoute.getMstrAlgoUsed().equals("L") ){
							
							// Local routes are handled exactly like connected ones.
							if(udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up")){
								//Code for recursive routing
								sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing().getParentDevice();
								sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);
								if (udRoute.getMudOutgoing().getIpv6Info() != null) {
									ArrayList<IPV6AddressVO> ipv6List = udRoute
											.getMudOutgoing().getIpv6Info()
											.getIpv6AddressList();
									for (int x = 0; (ipv6List != null)
											&& (x < ipv6List.size()); x++) {
										String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
										splitArr = listIpv6Addrss.split(":");
										 buffer = new StringBuffer();
										for(int g=0; g<splitArr.length;g++){
											splitArr[g] = splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")){
												splitArr[g] = splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")){
												splitArr[g] = splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
												splitArr[g] =splitArr[g].substring(1, splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										listIpv6Addrss = buffer.substring(0,buffer.length()-1);
										strSubnetId = buffer.toString();
										if(strSubnetId.indexOf("::")==-1){
											String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
											String str3Oc = null;
											String str2Oc = null;
											if(str4Oc.equals(strSubnetId)){
												str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
												if(str3Oc.equals(strSubnetId)){
													str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
													if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")){
														strSubnetId = str2Oc;
													}
													else{
														int lastIndex = str2Oc.lastIndexOf("::");
														strSubnetId = str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex,str2Oc.length());
													}
												}
												else{
													if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")){
														strSubnetId = str3Oc;
													}
													else{
														int lastIndex = str3Oc.lastIndexOf("::");
														strSubnetId = str3Oc.substring(0,lastIndex).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
													}
												}
											}
											else{
												strSubnetId = str4Oc;
											}
											if(!strSubnetId.endsWith("::")){
												strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
											}
										}
										else{
											strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
										}
										if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
											if(blBothway){
												return RipRoute(udRoute.getMudOutgoing(),sourceIpv6, false,mstrDestIpv6);
											}
											else{
												return false;
											}
										}
										
									}
								}
								
							}
							else{
								//first find all connected devices and resolve their netAddress
								ArrayList<InterfaceVO> udAllConnected = Validate.getAllConnectedDevices(udRoute.getMudOutgoing());
								for(int y=0; udAllConnected!=null && y<udAllConnected.size();y++){
									InterfaceVO udConnected = udAllConnected.get(y);
									if(udConnected.getProtocolStatus().equalsIgnoreCase("Up") && udConnected.getStatus().equalsIgnoreCase("Up")){
										sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing().getParentDevice();
										sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);
										if (udRoute.getMudOutgoing().getIpv6Info() != null) {
											ArrayList<IPV6AddressVO> ipv6List = udRoute
													.getMudOutgoing().getIpv6Info()
													.getIpv6AddressList();
											for (int x = 0; (ipv6List != null)
													&& (x < ipv6List.size()); x++) {
												String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
												splitArr = listIpv6Addrss.split(":");
												 buffer = new StringBuffer();
												for(int g=0; g<splitArr.length;g++){
													splitArr[g] = splitArr[g].replaceAll("0000", "0");
													if(splitArr[g].startsWith("000")){
														splitArr[g] = splitArr[g].replaceAll("000", "0");
													}
													if(splitArr[g].startsWith("00")){
														splitArr[g] = splitArr[g].replaceAll("00", "0");
													}
													if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
														splitArr[g] =splitArr[g].substring(1, splitArr[g].length());
													}
													buffer.append(splitArr[g]+":");
												}
												strSubnetId = buffer.toString();
												if(strSubnetId.indexOf("::")==-1){
													String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
													String str3Oc = null;
													String str2Oc = null;
													if(str4Oc.equals(strSubnetId)){
														str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
														if(str3Oc.equals(strSubnetId)){
															str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
															if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")){
																strSubnetId = str2Oc;
															}
															else{
																int lastIndex = str2Oc.lastIndexOf("::");
																strSubnetId = str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex,str2Oc.length());
															}
														}
														else{
															if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")){
																strSubnetId = str3Oc;
															}
															else{
																int lastIndex = str3Oc.lastIndexOf("::");
																strSubnetId = str3Oc.substring(0,lastIndex).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
															}
														}
													}
													else{
														strSubnetId = str4Oc;
													}
													if(!strSubnetId.endsWith("::")){
														strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
													}
												}
												else{
													strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
												}
												if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
													if(blBothway){
														return RipRoute(udRoute.getMudOutgoing(),sourceIpv6, false,mstrDestIpv6);
													}
													else{
														return false;
													}
												}
											}
										}
									}
								}
							}
							
						}
					}
					
				}
			}
		
			//we are not there yet...
		}
		// Reached when no connected or local route covered the destination.
		return true;
	}

	/**
	 * Runs an IPv6 ping. On a PC it delegates the path search to pingIpv6ForPc and prints PC-style
	 * replies or timeouts. On a router it resolves host names, tries the router itself and
	 * directly connected neighbours, scans the IPv6 routing table, falls back to the recursive
	 * route walk, trims the hop list and prints router-style lines of exclamation marks or dots.
	 * Hops collect in arrlst, which the programmatic constructor hands to traceroute callers.
	 */
	@SuppressWarnings("unchecked")
	private void validateIpv6()
	{
		boolean flag = false;
		if (mudActiveDevice instanceof Pc)
		{
			// The form "ping ipv6 <address>" carries the address in the fourth word; it is moved
			// into the third so the rest of the method reads one place.
			if (mudActiveDevice.getCommand()[2].equals("ipv6"))
			{
				mudActiveDevice.getCommand()[2] = mudActiveDevice.getCommand()[3];
			}
			// Filled only when the programmatic constructor did not already supply the target.
			if (topingip.isEmpty())
			{
				topingip = mudActiveDevice.getCommand()[2];
			}
			String[] command = mudActiveDevice.getCommand();
			if (Validate.isIpv6AddressInValidRange(command[2]))
			{

				// pingIpv6ForPc clears isInRoutingTable when the target is not any known interface
				// address; that flag and the returned result together choose the text printed
				// below.
				boolean checkConn = pingIpv6ForPc(command);
				if (showflag == true)
				{
					if (isInRoutingTable == false)
					{
						if (checkConn == false)
						{
							mudActiveDevice.getCliDesign().createPrompt(
									"\nPinging " + topingip
											+ " with 32 bytes of data:\n\n" + "Request timed out.\n"
											+ "Request timed out.\n" + "Request timed out.\n"
											+ "Request timed out.\n\n" + "Ping statistics for "
											+ topingip + "\n" + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");

						}
					}
					else
					{
						if (showflag == true)
						{
							if (checkConn)
							{

								String destinationIPv6Add = mudActiveDevice.getCommand()[2];
								int destinationIpv6addMask = getPrefixLength(
										mudActiveDevice.getCommand()[2]).getIpv6Mask();
								Validate.getIpv6Subnet(destinationIPv6Add, destinationIpv6addMask);
								// Every IPv6 address on the PC's port is marked as reached before
								// the replies are printed.
								InterfaceVO intv = ((Pc) (mudActiveDevice)).getPorts("00");
								if (intv.getIpv6Info() != null)
								{
									ArrayList<IPV6AddressVO> pcIpv6AddList = intv.getIpv6Info()
											.getIpv6AddressList();
									for (IPV6AddressVO item : pcIpv6AddList)
									{
										item.setReached(true);
									}
								}
								// Each reply time is 3 plus a random 0 to 4, so 3 to 7 ms; the TTL
								// text is fixed at 126.
								mudActiveDevice.getCliDesign().createPrompt(
										"\nPinging "
												+ topingip
												+ " with 32 bytes of data:\n\n"
												+ "Reply from "
												+ topingip
												+ ": bytes=32 time="
												+ (3 + (int) (Math.random() * 5.0))
												+ "ms TTL=126\n"
												+ "Reply from "
												+ topingip
												+ ": bytes=32 time="
												+ (3 + (int) (Math.random() * 5.0))
												+ "ms TTL=126\n"
												+ "Reply from "
												+ topingip
												+ ": bytes=32 time="
												+ (3 + (int) (Math.random() * 5.0))
												+ "ms TTL=126\n"
												+ "Reply from "
												+ topingip
												+ ": bytes=32 time="
												+ (3 + (int) (Math.random() * 5.0))
												+ "ms TTL=126\n\n"
												+ "Ping statistics for "
												+ topingip
												+ "\n"
												+ "\n    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),\n"
												+ "Approximate round trip times in milli-seconds:\n"
												+ "    Minimum = 1ms, Maximum =  1ms, Average =  1ms\n");

							}
							else
							{
								if (showflag == true)
								{
									mudActiveDevice.getCliDesign().createPrompt(
											"\nPinging " + topingip
													+ " with 32 bytes of data:\n\n"
													+ "Request timed out.\n"
													+ "Request timed out.\n"
													+ "Request timed out.\n"
													+ "Request timed out.\n\n"
													+ "Ping statistics for " + topingip
													+ "\n"
													+ "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
								}
							}
						}
					}
				}
			}
			else
			{
				// Outside the valid range only link-local targets are tried: the PC's gateway must
				// be a router interface whose link-local address equals the target. The prefix
				// test is case-sensitive, so only the upper-case "FE80" form qualifies; anything
				// else is unrecognized.
				if (topingip.startsWith("FE80"))
				{
					Pc pc = (Pc) mudActiveDevice;
					pc.getPorts("00").getIpv6Info().getGatewayAddress();
					InterfaceVO intfVO = isTargetAddressOfRouterIntf(pc.getPorts("00").getIpv6Info()
							.getGatewayAddress());

					if (intfVO.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip))
					{
						if (showflag == true)
						{
							mudActiveDevice.getCliDesign().createPrompt(
									"\nPinging "
											+ topingip
											+ " with 32 bytes of data:\n\n"
											+ "Reply from " + topingip + ": bytes=32 time="
											+ (3 + (int) (Math.random() * 5.0)) + "ms TTL=126\n"
											+ "Reply from " + topingip + ": bytes=32 time="
											+ (3 + (int) (Math.random() * 5.0)) + "ms TTL=126\n"
											+ "Reply from " + topingip + ": bytes=32 time="
											+ (3 + (int) (Math.random() * 5.0)) + "ms TTL=126\n"
											+ "Reply from " + topingip + ": bytes=32 time="
											+ (3 + (int) (Math.random() * 5.0)) + "ms TTL=126\n\n"
											+ "Ping statistics for " + topingip + "\n"
											+ "\n    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),\n"
											+ "Approximate round trip times in milli-seconds:\n"
											+ "    Minimum = 1ms, Maximum =  1ms, Average =  1ms\n");
						}
					}
					else
					{
						if (showflag == true)
						{
							mudActiveDevice.getCliDesign().createPrompt(
									"\nPinging " + topingip
											+ " with 32 bytes of data:\n\n"
											+ "Request timed out.\n" + "Request timed out.\n"
											+ "Request timed out.\n" + "Request timed out.\n\n"
											+ "Ping statistics for " + topingip + "\n"
											+ "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
						}
					}
				}
				else
					mudActiveDevice.getCliDesign().createPrompt(
							"% Unrecognized host or address, or protocol not running.");
			}
		}

		// Host-name lookup for router pings, skipped in tracert mode; a name that resolves is
		// replaced by the first address listed for it.
		if ((!Tracert.tracertFlag) && (mudActiveDevice instanceof sim.vo.Router))
		{
			if (((sim.vo.Router) (mudActiveDevice)).getMudIpv6HostTable().get(
					mudActiveDevice.getCommand()[2].trim()) != null)
			{
				HashMap<String, ArrayList<String>> mudIpv6HostTlb = ((sim.vo.Router) (mudActiveDevice))
						.getMudIpv6HostTable();
				ArrayList<String> ipv6Address = mudIpv6HostTlb.get(mudActiveDevice.getCommand()[2]
						.trim());

				// Only the first address of a host name is used
				mudActiveDevice.getCommand()[2] = ipv6Address.get(0);
			}
		}

		// Router path, taken when the device's active interface belongs to a router.
		if ((!Tracert.tracertFlag) && mudActiveDevice.getActiveInterface() != null
				&& mudActiveDevice.getActiveInterface().getParentDevice() instanceof sim.vo.Router)
		{

			if (mudActiveDevice.getCommand()[2].equals("ipv6"))
			{
				mudActiveDevice.getCommand()[2] = mudActiveDevice.getCommand()[3];
			}
			if (topingip.isEmpty())
			{
				topingip = mudActiveDevice.getCommand()[2];
			}

			sim.vo.Router udRouter = (sim.vo.Router) mudActiveDevice.getActiveInterface().getParentDevice();
			sim.command.show.Ipv6.addConnectedLocal(udRouter);

			// Quick checks first: an address on the router itself, then one on a directly
			// connected neighbour. Either success sets flag and adds the matching interface to
			// arrlst.
			flag = isIpv6ReachableSelf(udRouter, arrlst, topingip);
			if (!flag)
			{
				flag = Ipv6ReachableDC(udRouter, arrlst, topingip);
			}

			String[] command = udRouter.getCommand();

			String ipv6Address = command[2];

			// Only a validity code of 2 from Validate.isValidIPV6Address proceeds; any other code
			// ends with the unrecognized-host message.
			int validateIpv6 = Validate.isValidIPV6Address(ipv6Address);
			if (validateIpv6 == 2)
			{
				// The keys are copied into a list before iterating, so the walk uses a snapshot of
				// the table's keys.
				HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingMap = udRouter.getIpv6RoutingTable();
				Object[] keys = udRoutingMap.keySet().toArray();
				ArrayList<String> routeMapKeys = new ArrayList<String>();
				for (int i = 0; i < keys.length; i++)
				{
					routeMapKeys.add((String) keys[i]);
				}

				Iterator<String> udRouteItr = routeMapKeys.iterator();
				boolean blFail = true;
				boolean blBothway = true;
				boolean isInDifferentVlan = false;

				// Neither a routing entry nor a known interface matches the target; remembered so
				// that the no-route message is printed later.
				if (isIpv6AddrInRoutingMap(udRouter, topingip) == null && getPrefixLength(command[2]) == null)
				{
					isInRoutingTable = false;
				}
				// Target prefix length: 64, unless the target is a known interface address, whose
				// own mask is then used.
				int targetIpMask = 64;
				if (getPrefixLength(ipv6Address) != null)
				{
					targetIpMask = getPrefixLength(ipv6Address).getIpv6Mask();
				}
				// When the target is not a router interface, a router whose f0/0 faces a switch,
				// or otherwise whose f0/1 does, checks that port with isIntfInDifferentVlan. A
				// true result sets flag and also isInDifferentVlan, which skips the table scan and
				// the PC fallback below, so the ping fails unless the link-local search succeeds.
				InterfaceVO tgtIntfVo = isTargetAddressOfRouterIntf(topingip);
				if (tgtIntfVo == null)
				{

					if (((sim.vo.Router) mudActiveDevice).getPorts("f0/0").getConnectedInterface() != null &&
							((sim.vo.Router) mudActiveDevice).getPorts("f0/0").getConnectedInterface().getParentDevice() instanceof Switch)
					{
						// Check the 1st interface i.e. F0/0 of a router.
						boolean isSwitchPathTaken = isIntfInDifferentVlan(((sim.vo.Router) mudActiveDevice).getPorts("f0/0"));
						if (isSwitchPathTaken)
						{
							flag = true;
							isInDifferentVlan = true;
						}
					}
					else
					{
						if (((sim.vo.Router) mudActiveDevice).getPorts("f0/0").getConnectedInterface() != null &&
								((sim.vo.Router) mudActiveDevice).getPorts("f0/1").getConnectedInterface() != null &&
								((sim.vo.Router) mudActiveDevice).getPorts("f0/1").getConnectedInterface().getParentDevice() instanceof Switch)
						{
							boolean isSwitchPathTaken = isIntfInDifferentVlan(((sim.vo.Router) mudActiveDevice).getPorts("f0/1"));

							if (isSwitchPathTaken)
							{
								flag = true;
								isInDifferentVlan = true;
							}
						}
					}
				}

				// flag from the quick checks alone settles success; otherwise the table is scanned
				// while blFail holds.
				if (flag == true && isInDifferentVlan == false)
				{
					blFail = false;
				}
				else if (flag == false)
				{

					while (udRouteItr.hasNext() && blFail)
					{

						String strRouteKey = udRouteItr.next();
						String netId = strRouteKey;

						int mask = (udRoutingMap.get(netId).get(0)).getIpv6Mask();
						if (netId.startsWith("CON"))
						{
							netId = netId.split("CON")[1];
						}
						// The comparison uses the shorter of the route mask and the target mask,
						// so a /48 route and a /64 target are compared at /48.
						mask = (mask <= targetIpMask) ? mask : targetIpMask;
						String strSubnetId = sim.command.show.Ipv6.getSubnetId(
								Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address),
										mask), null);
						String netIdSubnet = sim.command.show.Ipv6.getSubnetId(
								Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(netId), mask),
								null);
						ipv6Address = ipv6Address.toUpperCase(Locale.ENGLISH);
						String[] splitArr = strSubnetId.split(":");
						StringBuffer buffer = new StringBuffer();

						// When the route's subnet holds the target, every address on every port of
						// the route's router is searched for an exact match.
						if (Validate.equalIPV6Subnets(netIdSubnet, strSubnetId))
						{
							ArrayList<Ipv6RouteVO> udRoutes = udRoutingMap.get(strRouteKey);
							for (Ipv6RouteVO udRoute : udRoutes)
							{
								if (udRoute.getMstrAlgoUsed().equals("C"))
								{

									if ((udRoute.getMudOutgoing().getProtocolStatus()
											.equalsIgnoreCase("Up"))
											&& (udRoute.getMudOutgoing().getStatus()
													.equalsIgnoreCase("Up")))
									{
										sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing()
												.getParentDevice();
										sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);

										Iterator ipv6ListItr = udRouteRouter.getPorts().values().iterator();
										while (ipv6ListItr.hasNext())
										{
											InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();

											if (outgoing.getIpv6Info() != null)
											{
												ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info()
														.getIpv6AddressList();
												for (int x = 0; ipv6List != null
														&& x < ipv6List.size(); x++)
												{

													String listIpv6Addrss = ipv6List.get(x)
															.getIpv6Address();
													// Shorten the address to its compressed form before comparing.
													splitArr = listIpv6Addrss.split(":");
													buffer = new StringBuffer();

													// Per field, "0000" becomes "0" and leading zeros
													// are cut, so "0DB8" turns into "DB8" and "0001"
													// into "1".
													for (int g = 0; g < splitArr.length; g++)
													{
														splitArr[g] = splitArr[g].replaceAll("0000",
																"0");

														if (splitArr[g].startsWith("000"))
														{
															splitArr[g] = splitArr[g].replaceAll(
																	"000", "0");
														}
														if (splitArr[g].startsWith("00"))
														{
															splitArr[g] = splitArr[g].replaceAll(
																	"00", "0");
														}
														if (splitArr[g].startsWith("0")
																&& splitArr[g].length() > 1)
														{
															splitArr[g] = splitArr[g].substring(1,
																	splitArr[g].length());
														}
														buffer.append(splitArr[g] + ":");
													}

													listIpv6Addrss = buffer.toString();
													if (listIpv6Addrss.indexOf("::") == -1)
													{

														// Zero runs are folded into "::" the same way as in
														// RipRoute: longest runs first, and only the last
														// fold is kept when a pattern matched twice.
														String str4Oc = listIpv6Addrss.replaceAll(
																"(:0){4,6}:", "::");
														String str3Oc = null;
														String str2Oc = null;
														if (str4Oc.equals(listIpv6Addrss))
														{

															str3Oc = listIpv6Addrss.replaceAll(
																	"(:0){3}:", "::");
															if (str3Oc.equals(listIpv6Addrss))
															{
																str2Oc = listIpv6Addrss.replaceAll(
																		"(:0){2}:", "::");
																if (str2Oc.lastIndexOf("::") == str2Oc
																		.indexOf("::"))
																{
																	listIpv6Addrss = str2Oc;
																}
																else
																{
																	int lastIndex = str2Oc
																			.lastIndexOf("::");
																	listIpv6Addrss = str2Oc.substring(
																			0, lastIndex)
																			.replaceAll("::",
																					":0:0:")
																			+ str2Oc.substring(
																					lastIndex,
																					str2Oc.length());
																}
															}
															else
															{
																if (str3Oc.lastIndexOf("::") == str3Oc
																		.indexOf("::"))
																{
																	listIpv6Addrss = str3Oc;
																}
																else
																{
																	int lastIndex = str3Oc
																			.lastIndexOf("::");
																	listIpv6Addrss = str3Oc.substring(
																			0, lastIndex)
																			.replaceAll("::",
																					":0:0:0:")
																			+ str3Oc.substring(
																					lastIndex,
																					str3Oc.length());

																}
															}

														}
														else
														{
															listIpv6Addrss = str4Oc;
														}
														if (!listIpv6Addrss.endsWith("::"))
														{
															listIpv6Addrss = listIpv6Addrss
																	.substring(0,
																			listIpv6Addrss.length() - 1);
														}

													}
													else
													{
														listIpv6Addrss = listIpv6Addrss.substring(0,
																listIpv6Addrss.length() - 1);
													}

													if (Validate.getCompleteIPV6Address(
															listIpv6Addrss).equals(
															Validate.getCompleteIPV6Address(ipv6Address)))
													{

														// A matching address is marked REACH, and a
														// ResetAgeState task for it is scheduled 20000 ms
														// later.
														blFail = false;
														ipv6List.get(x).setState("REACH");
														Timer hTimer = new Timer();
														ResetAgeState Rt = new ResetAgeState(
																outgoing, ipv6List.get(x));
														hTimer.schedule(Rt, 20000);
													}

													// Until a match is found, each address examined also
													// retries Ipv6ReachableDC for the target with a
													// fresh list.
													if (blFail)
													{
														blFail = !(Ipv6ReachableDC(udRouter,
																new ArrayList<InterfaceVO>(),
																ipv6Address));
													}

												}

											}

											// Sub-interfaces are searched through their connected
											// devices; a neighbour address equal to the target
											// ends the scan as a success and sets flag.
											if (!outgoing.getSubInfMap().isEmpty())
											{
												Iterator<String> subIntfKeys = outgoing.getSubInfMap().keySet().iterator();
												while (subIntfKeys.hasNext())
												{
													InterfaceVO rtrSubIntf = (InterfaceVO) outgoing.getSubInfMap().get(subIntfKeys.next());
													if (rtrSubIntf.getIpv6Info() != null)
													{
														ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(rtrSubIntf);
														for (int i = 0; i < arrconnintrfcVO.size(); i++)
														{
															InterfaceVO connintrfcVO = arrconnintrfcVO
																	.get(i);
															if (connintrfcVO != null)
															{
																if (connintrfcVO.getIpv6Info() != null)
																{
																	for (int J = 0; J < connintrfcVO
																			.getIpv6Info()
																			.getIpv6AddressList()
																			.size(); J++)
																	{
																		String connintrIp = Validate
																				.getCompleteIPV6Address(connintrfcVO
																						.getIpv6Info()
																						.getIpv6AddressList()
																						.get(J)
																						.getIpv6Address());
																		if (Validate
																				.getCompleteIPV6Address(
																						connintrIp)
																				.equalsIgnoreCase(
																						Validate.getCompleteIPV6Address(ipv6Address)))
																		{
																			blFail = false;
																			flag = true;
																			{
																				connintrfcVO
																						.getIpv6Info()
																						.getIpv6AddressList()
																						.get(J)
																						.setState("REACH");
																				Timer hTimer = new Timer();
																				ResetAgeState Rt = new ResetAgeState(
																						outgoing,
																						connintrfcVO
																								.getIpv6Info()
																								.getIpv6AddressList()
																								.get(J));
																				hTimer.schedule(Rt, 20000);
																			}
																			break;
																		}
																	}

																	if (!blFail)
																	{
																		break;
																	}
																}
															}
														}
													}

													if (!blFail)
													{
														break;
													}
												}
											}
										}
									}
									else
									{
										// Outgoing interface down: for each neighbour of it that
										// is up, the route's router is scanned the same way,
										// without the sub-interface step.
										ArrayList<InterfaceVO> udAllConnected = Validate.getAllConnectedDevices(udRoute.getMudOutgoing());
										for (int y = 0; udAllConnected != null && y < udAllConnected.size(); y++)
										{
											InterfaceVO udConnected = udAllConnected.get(y);
											if (udConnected.getProtocolStatus().equalsIgnoreCase("Up")
													&& udConnected.getStatus().equalsIgnoreCase("Up"))
											{
												sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing()
														.getParentDevice();
												sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);

												Iterator ipv6ListItr = udRouteRouter.getPorts().values().iterator();
												while (ipv6ListItr.hasNext())
												{
													InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();
													if (outgoing.getIpv6Info() != null)
													{
														ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info()
																.getIpv6AddressList();
														for (int x = 0; ipv6List != null
																&& x < ipv6List.size(); x++)
														{

															String listIpv6Addrss = ipv6List.get(x)
																	.getIpv6Address();
															splitArr = listIpv6Addrss.split(":");
															buffer = new StringBuffer();

															for (int g = 0; g < splitArr.length; g++)
															{
																splitArr[g] = splitArr[g].replaceAll(
																		"0000", "0");

																if (splitArr[g].startsWith("000"))
																{
																	splitArr[g] = splitArr[g]
																			.replaceAll("000", "0");
																}
																if (splitArr[g].startsWith("00"))
																{
																	splitArr[g] = splitArr[g]
																			.replaceAll("00", "0");
																}
																if (splitArr[g].startsWith("0")
																		&& splitArr[g].length() > 1)
																{
																	splitArr[g] = splitArr[g].substring(
																			1, splitArr[g].length());
																}
																buffer.append(splitArr[g] + ":");
															}

															listIpv6Addrss = buffer.toString();

															if (listIpv6Addrss.indexOf("::") == -1)
															{

																String str4Oc = listIpv6Addrss
																		.replaceAll("(:0){4,6}:", "::");
																String str3Oc = null;
																String str2Oc = null;
																if (str4Oc.equals(listIpv6Addrss))
																{

																	str3Oc = listIpv6Addrss.replaceAll(
																			"(:0){3}:", "::");
																	if (str3Oc.equals(listIpv6Addrss))
																	{
																		str2Oc = listIpv6Addrss
																				.replaceAll("(:0){2}:",
																						"::");
																		if (str2Oc.lastIndexOf("::") == str2Oc
																				.indexOf("::"))
																		{
																			listIpv6Addrss = str2Oc;
																		}
																		else
																		{
																			int lastIndex = str2Oc
																					.lastIndexOf("::");
																			listIpv6Addrss = str2Oc
																					.substring(0, lastIndex)
																					.replaceAll("::",
																							":0:0:")
																					+ str2Oc.substring(
																							lastIndex,
																							str2Oc.length());
																		}
																	}
																	else
																	{
																		if (str3Oc.lastIndexOf("::") == str3Oc
																				.indexOf("::"))
																		{
																			listIpv6Addrss = str3Oc;
																		}
																		else
																		{
																			int lastIndex = str3Oc
																					.lastIndexOf("::");
																			listIpv6Addrss = str3Oc
																					.substring(0,
																							lastIndex)
																					.replaceAll("::",
																							":0:0:0:")
																					+ str3Oc.substring(
																							lastIndex,
																							str3Oc.length());
																		}
																	}

																}
																else
																{
																	listIpv6Addrss = str4Oc;
																}
																if (!listIpv6Addrss.endsWith("::"))
																{
																	listIpv6Addrss = listIpv6Addrss
																			.substring(
																					0,
																					listIpv6Addrss.length() - 1);
																}

															}
															else
															{
																listIpv6Addrss = listIpv6Addrss
																		.substring(0,
																				listIpv6Addrss.length() - 1);
															}

															if (Validate.getCompleteIPV6Address(
																	listIpv6Addrss).equals(
																	Validate.getCompleteIPV6Address(ipv6Address)))
															{
																blFail = false;
																ipv6List.get(x).setState("REACH");
																Timer hTimer = new Timer();
																ResetAgeState Rt = new ResetAgeState(
																		outgoing, ipv6List.get(x));
																hTimer.schedule(Rt, 20000);
															}
														}
													}
												}
											}
										}
									}
								}
								else if (udRoute.getMstrAlgoUsed().equals("L"))
								{
									// Local routes: the same scan as for connected routes whose
									// interface is up.
									if ((udRoute.getMudOutgoing().getProtocolStatus()
											.equalsIgnoreCase("Up"))
											&& (udRoute.getMudOutgoing().getStatus()
													.equalsIgnoreCase("Up")))
									{

										sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing()
												.getParentDevice();
										sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);

										Iterator ipv6ListItr = udRouteRouter.getPorts().values().iterator();
										while (ipv6ListItr.hasNext())
										{
											InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();
											if (outgoing.getIpv6Info() != null)
											{
												ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info()
														.getIpv6AddressList();
												for (int x = 0; ipv6List != null
														&& x < ipv6List.size(); x++)
												{

													String listIpv6Addrss = ipv6List.get(x)
															.getIpv6Address();
													splitArr = listIpv6Addrss.split(":");
													buffer = new StringBuffer();

													for (int g = 0; g < splitArr.length; g++)
													{
														splitArr[g] = splitArr[g].replaceAll(
																"0000", "0");

														if (splitArr[g].startsWith("000"))
														{
															splitArr[g] = splitArr[g]
																	.replaceAll("000", "0");
														}
														if (splitArr[g].startsWith("00"))
														{
															splitArr[g] = splitArr[g]
																	.replaceAll("00", "0");
														}
														if (splitArr[g].startsWith("0")
																&& splitArr[g].length() > 1)
														{
															splitArr[g] = splitArr[g].substring(
																	1, splitArr[g].length());
														}
														buffer.append(splitArr[g] + ":");
													}

													listIpv6Addrss = buffer.toString();

													if (listIpv6Addrss.indexOf("::") == -1)
													{

														String str4Oc = listIpv6Addrss
																.replaceAll("(:0){4,6}:", "::");
														String str3Oc = null;
														String str2Oc = null;
														if (str4Oc.equals(listIpv6Addrss))
														{

															str3Oc = listIpv6Addrss.replaceAll(
																	"(:0){3}:", "::");
															if (str3Oc.equals(listIpv6Addrss))
															{
																str2Oc = listIpv6Addrss
																		.replaceAll("(:0){2}:",
																				"::");
																if (str2Oc.lastIndexOf("::") == str2Oc
																		.indexOf("::"))
																{
																	listIpv6Addrss = str2Oc;
																}
																else
																{
																	int lastIndex = str2Oc
																			.lastIndexOf("::");
																	listIpv6Addrss = str2Oc
																			.substring(0, lastIndex)
																			.replaceAll("::",
																					":0:0:")
																			+ str2Oc.substring(
																					lastIndex,
																					str2Oc.length());
																}
															}
															else
															{
																if (str3Oc.lastIndexOf("::") == str3Oc
																		.indexOf("::"))
																{
																	listIpv6Addrss = str3Oc;
																}
																else
																{
																	int lastIndex = str3Oc
																			.lastIndexOf("::");
																	listIpv6Addrss = str3Oc
																			.substring(0,
																					lastIndex)
																			.replaceAll("::",
																					":0:0:0:")
																			+ str3Oc.substring(
																					lastIndex,
																					str3Oc.length());

																}
															}

														}
														else
														{
															listIpv6Addrss = str4Oc;
														}
														if (!listIpv6Addrss.endsWith("::"))
														{
															listIpv6Addrss = listIpv6Addrss
																	.substring(
																			0,
																			listIpv6Addrss.length() - 1);
														}

													}
													else
													{
														listIpv6Addrss = listIpv6Addrss
																.substring(0,
																		listIpv6Addrss.length() - 1);
													}

													if (Validate.getCompleteIPV6Address(
															listIpv6Addrss).equals(
															Validate.getCompleteIPV6Address(ipv6Address)))
													{
														blFail = false;
														ipv6List.get(x).setState("REACH");
														Timer hTimer = new Timer();
														ResetAgeState Rt = new ResetAgeState(
																outgoing, ipv6List.get(x));
														hTimer.schedule(Rt, 20000);
													}
												}
											}
										}
									}
								}
							}
						}
					}

					// Still failing: the recursive route walk through isIpv6ReachableRouter
					// decides, adding hops to arrlst.
					if (blFail || !flag)
						blFail = !(isIpv6ReachableRouter((sim.vo.Router) mudActiveDevice, ipv6Address,
								arrlst));

					// Trims the hop list at the first router that cannot reach the source again,
					// trying its self, direct and routed checks in turn; that hop and all later
					// ones are removed. Hops [R2, R3, R4] where R3 has no way back to the source
					// leave [R2]. The source is the first IPv6 address of the active router's port
					// cabled to a hop.
					String asrcip = getSrcIpv6(arrlst);
					if (arrlst.size() > 0 && asrcip != null
							&& !asrcip.equalsIgnoreCase(""))
					{

						for (int i = 0; i < arrlst.size(); i++)
						{
							boolean trflag = true;
							if (arrlst.get(i).getParentDevice() instanceof sim.vo.Router)
							{
								trflag = isIpv6ReachableSelf(
										(sim.vo.Router) arrlst.get(i).getParentDevice(),
										new ArrayList<InterfaceVO>(), asrcip);

								if (!trflag)
								{
									trflag = Ipv6ReachableDC(
											(sim.vo.Router) arrlst.get(i).getParentDevice(),
											new ArrayList<InterfaceVO>(), asrcip);
								}

								if (!trflag)
								{
									trflag = isIpv6ReachableRouter(
											(sim.vo.Router) arrlst.get(i).getParentDevice(), asrcip,
											new ArrayList<InterfaceVO>());
								}

							}
							if (trflag == false)
							{
								// Drop this hop and every hop after it.
								for (int j = arrlst.size() - 1; j >= i; j--)
								{
									arrlst.remove(j);
								}
								break;
							}

						}
					}
				}

				// Fallback: a PC whose first IPv6 address is the target and which
				// Validate.checkRouterConnectivity links to this router counts as reached.
				if (blFail && !isInDifferentVlan)
				{
					Pc[] pcs = sim.vo.Router.getPcs();
					for (Pc pc : pcs)
					{
						if (pc.getPorts("00").getIpv6Info() != null)
						{
							ArrayList<IPV6AddressVO> pcIntfIpv6Addresses = pc.getPorts("00").getIpv6Info().getIpv6AddressList();
							if (pcIntfIpv6Addresses.iterator().next().getIpv6Address() != null)
							{
								if (pcIntfIpv6Addresses.iterator().next().getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6Address)))
								{
									if (Validate.checkRouterConnectivity(udRouter, pc))
									{
										blFail = false;
										break;
									}
								}
							}
						}
					}
				}

				// For link-local targets, direct router neighbours, routers behind the same switch
				// and neighbours of sub-interfaces are checked. A match prints the success text
				// itself and clears showflag so the generic output below is skipped.
				if (blFail && topingip.startsWith("FE80"))
				{
					// Look for a neighbouring interface (directly, through a switch or on a
					// sub-interface) whose link local address is the ping target.
					Iterator intfItr = udRouter.getPorts().values().iterator();
					while (intfItr.hasNext())
					{
						InterfaceVO activeIntf = (InterfaceVO) intfItr.next();
						if (activeIntf.getConnectedInterface() != null)
						{
							InterfaceVO connIntf = activeIntf.getConnectedInterface();
							if (connIntf.getParentDevice() instanceof sim.vo.Router)
							{
								if (connIntf.getIpv6Info() != null
										&& connIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip))
								{
									if (connIntf.getStatus().equalsIgnoreCase("up"))
									{
										showflag = false;
										mudActiveDevice.getCliDesign().createPrompt("");
										mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
										mudActiveDevice.getCliDesign().createPrompt(
												"Sending 5, 100-byte ICMP Echos to "
														+ command[2] + ", timeout is 2 seconds:");
										mudActiveDevice.getCliDesign().createPrompt("!!!!!");
										mudActiveDevice.getCliDesign().createPrompt(
												"Success rate is 100 percent (5/5)"
														+ ", round-trip min/avg/max = 0/0/4 ms");
									}
									else
									{
										// The neighbour is down: showflag and isInRoutingTable are
										// set so that the generic failure text is printed below.
										isInRoutingTable = true;
										showflag = true;
									}

									break;
								}
							}
							else if (connIntf.getParentDevice() instanceof Switch)
							{
								sim.vo.Router[] routers = sim.vo.Router.getRouters();
								for (sim.vo.Router router : routers)
								{
									Iterator Itr = router.getPorts().values().iterator();
									while (Itr.hasNext())
									{
										InterfaceVO routerIntf = (InterfaceVO) Itr.next();
										if (routerIntf.getIpv6Info() != null
												&& routerIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip)
												&& routerIntf.getConnectedInterface() != null
												&& routerIntf.getConnectedInterface().getParentDevice() instanceof Switch
												&& routerIntf.getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(connIntf.getParentDevice().getHostname()))
										{
											if (routerIntf.getStatus().equalsIgnoreCase("up")
													&& connIntf.getStatus().equalsIgnoreCase("up"))
											{
												showflag = false;
												mudActiveDevice.getCliDesign().createPrompt("");
												mudActiveDevice.getCliDesign().createPrompt(
														"Type escape sequence to abort.");
												mudActiveDevice.getCliDesign().createPrompt(
														"Sending 5, 100-byte ICMP Echos to "
																+ command[2] + ", timeout is 2 seconds:");
												mudActiveDevice.getCliDesign().createPrompt("!!!!!");
												mudActiveDevice.getCliDesign().createPrompt(
														"Success rate is 100 percent (5/5)"
																+ ", round-trip min/avg/max = 0/0/4 ms");
											}
											else
											{
												isInRoutingTable = true;
												showflag = true;
											}
											break;
										}
									}
									if (!blFail)
									{
										break;
									}
								}
							}
						}
						else if (!activeIntf.getSubInfMap().isEmpty())
						{
							Iterator<String> subIntfKeys = activeIntf.getSubInfMap().keySet().iterator();
							while (subIntfKeys.hasNext())
							{
								InterfaceVO rtrSubIntf = (InterfaceVO) activeIntf.getSubInfMap().get(subIntfKeys.next());
								if (rtrSubIntf.getIpv6Info() != null)
								{
									ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(rtrSubIntf);
									for (int i = 0; i < arrconnintrfcVO.size(); i++)
									{
										InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
										if (connintrfcVO != null)
										{
											if (connintrfcVO.getIpv6Info() != null)
											{
												// showflag is cleared for any sub-interface
												// neighbour with IPv6 settings, whether or not its
												// link-local address matches, which suppresses the
												// generic output below.
												showflag = false;
												if (topingip.equalsIgnoreCase(connintrfcVO.getIpv6Info().getLinkLocalAddress()))
												{
													if (connintrfcVO.getStatus().equalsIgnoreCase("up"))
													{
														showflag = false;
														mudActiveDevice.getCliDesign().createPrompt("");
														mudActiveDevice.getCliDesign().createPrompt(
																"Type escape sequence to abort.");
														mudActiveDevice.getCliDesign().createPrompt(
																"Sending 5, 100-byte ICMP Echos to "
																		+ command[2] + ", timeout is 2 seconds:");
														mudActiveDevice.getCliDesign().createPrompt("!!!!!");
														mudActiveDevice.getCliDesign().createPrompt(
																"Success rate is 100 percent (5/5)"
																		+ ", round-trip min/avg/max = 0/0/4 ms");
														break;
													}
													else
													{
														isInRoutingTable = true;
														showflag = true;
													}
													break;
												}
											}
										}
									}
									if (!blFail)
									{
										break;
									}
								}
							}
						}
					}
				}
				// No route, and output still allowed: the missing route is reported and the method
				// stops.
				if (isInRoutingTable == false && showflag == true)
				{
					mudActiveDevice.getCliDesign().createPrompt(
							"% No valid route for destination");
					return;

				}
				// Resets the shared recursion counter used by isIpv6ReachableSR before any later
				// ping.
				srPingCounter = 0;
				// Success: every IPv6 address on the router's ports whose key starts with f is
				// marked reached, then five exclamation marks and a 100 percent line are printed.
				if (!blFail && showflag == true)
				{
					String destinationIPv6Add = mudActiveDevice.getCommand()[2];
					int destinationIpv6addMask = getPrefixLength(mudActiveDevice.getCommand()[2]).getIpv6Mask();
					String strStartingIpv6Subnet = Validate.getIpv6Subnet(
							Validate.getCompleteIPV6Address(destinationIPv6Add), destinationIpv6addMask);
					strStartingIpv6Subnet = sim.command.show.Ipv6.getSubnetId(strStartingIpv6Subnet, null);
					Iterator<String> rtrSerItr = ((sim.vo.Router) mudActiveDevice).getPorts().keySet().iterator();
					String key;
					InterfaceVO sourceIntVo = null;
					while (rtrSerItr.hasNext())
					{
						key = rtrSerItr.next();
						if (key.startsWith("f") || key.startsWith("F"))
						{
							sourceIntVo = ((sim.vo.Router) mudActiveDevice).getPorts(key);
							if (sourceIntVo.getIpv6Info() != null)
							{
								ArrayList<IPV6AddressVO> sourceIpv6AddList = sourceIntVo
										.getIpv6Info().getIpv6AddressList();
								for (IPV6AddressVO item : sourceIpv6AddList)
								{
									strStartingIpv6Subnet = Validate.getIpv6Subnet(
											Validate.getCompleteIPV6Address(item.getIpv6Address()),
											item.getIpv6Mask());
									strStartingIpv6Subnet = sim.command.show.Ipv6.getSubnetId(
											strStartingIpv6Subnet, null);
									item.setReached(true);
								}
							}
						}
					}
					mudActiveDevice.getCliDesign().createPrompt("");
					mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
					mudActiveDevice.getCliDesign().createPrompt(
							"Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
					mudActiveDevice.getCliDesign().createPrompt("!!!!!");
					mudActiveDevice.getCliDesign().createPrompt(
							"Success rate is 100 percent (5/5)"
									+ ", round-trip min/avg/max = 0/0/4 ms");
					return;
				}
				// Failure: five dots and a 0 percent success line.
				if (showflag)
				{
					mudActiveDevice.getCliDesign().createPrompt("");
					mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
					mudActiveDevice.getCliDesign().createPrompt(
							"Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
					mudActiveDevice.getCliDesign().createPrompt(".....");
					mudActiveDevice.getCliDesign().createPrompt(
							"Success rate is 0 percent (0/5)");
					return;
				}
				if (showflag)
				{
					mudActiveDevice.getCliDesign().setLog(false);
					mudActiveDevice.getCliDesign().createPrompt(
							"% Command Incomplete");
				}
			}
			else
			{
				mudActiveDevice.getCliDesign().createPrompt(
						"% Unrecognized host or address, or protocol not running.");
			}
		}
	}
	
	
	
	/**
	 * This method checks if source and target is in different vlans.
	 */
	private boolean isIntfInDifferentVlan(InterfaceVO intf) {
		// Returns true, which callers treat as blocked, when the port has no neighbours, when a
		// router's port has exactly one, when the switch port it meets is in port-security
		// violation, or when a PC's second neighbour is a PC with the same device name. Every
		// other layout returns false.
		final ArrayList<InterfaceVO> connectedInterfaces = Validate.getAllConnectedDevices(intf);
		if (connectedInterfaces.size()==0) {
			return true;
		}
		if (mudActiveDevice instanceof sim.vo.Router && connectedInterfaces.size()==1) {
			return true;

		}
		if (intf.getConnectedInterface() != null
				&& intf.getConnectedInterface().getParentDevice() instanceof Switch) {
			if (intf.getConnectedInterface().isPortVoilationflg()) {
				return true;
			}
		}

		// Verifying pc's are in same vlan
		if (mudActiveDevice instanceof Pc && connectedInterfaces.size()==2 && connectedInterfaces.get(0).getParentDevice() instanceof Switch && connectedInterfaces.get(1).getParentDevice() instanceof Pc) {
			// For a PC port behind a switch, the neighbour list holds the switch port and then the
			// far PC; the match is made by device name.
			if (((Pc)connectedInterfaces.get(1).getParentDevice()).getMstrDeviceName().equalsIgnoreCase(((Pc)mudActiveDevice).getMstrDeviceName())) {
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Finds the router interface or sub-interface carrying the given IPv6 address, comparing fully
	 * expanded forms across all routers, and returns the first match or null. Sub-interfaces are
	 * searched even when the parent interface has no IPv6 settings.
	 */
	private InterfaceVO isTargetAddressOfRouterIntf(final String addressToPing) {

		boolean isTargetAddrOfRouterIntf=false;
		InterfaceVO rtrTargetIntf=null;

		// Checking if the target address is of any router interface

		for (sim.vo.Router router : Device.getRouters()) {
				Iterator<String> rtrIntfItr = router.getPorts().keySet().iterator();

				while (rtrIntfItr.hasNext()) {
						InterfaceVO rtrIntf = router.getPorts(rtrIntfItr.next());
						if(rtrIntf.getIpv6Info()!=null)
						{
							ArrayList<IPV6AddressVO> rtrIntfIpv6Addrs = rtrIntf.getIpv6Info().getIpv6AddressList(); 
							if (rtrIntfIpv6Addrs.size() > 0) {
									Iterator<IPV6AddressVO> addrItr = rtrIntfIpv6Addrs.iterator();
									while (addrItr.hasNext()) {
											String rtrIntfIpv6Addr = addrItr.next()
															.getIpv6Address();
											if (Validate.getCompleteIPV6Address(
															rtrIntfIpv6Addr)
															.equalsIgnoreCase(Validate
																			.getCompleteIPV6Address(
																							addressToPing))) {
													isTargetAddrOfRouterIntf = true;
													rtrTargetIntf = rtrIntf;
													break;
											}
									}
							}
							if (isTargetAddrOfRouterIntf) {
									break;
							}
						}
						if (!rtrIntf.getSubInfMap().isEmpty()){
								Iterator<String> subIntfKeys = rtrIntf.getSubInfMap().keySet()
												.iterator();
								while (subIntfKeys.hasNext()) {
										InterfaceVO rtrSubIntf = (InterfaceVO) rtrIntf
														.getSubInfMap().get(subIntfKeys.next());
										if(rtrSubIntf.getIpv6Info()!=null)
										{
											ArrayList<IPV6AddressVO> rtrSubIntfIpv6Addrs = rtrSubIntf.getIpv6Info().getIpv6AddressList();
											if (rtrSubIntfIpv6Addrs.size() > 0) {
													Iterator<IPV6AddressVO> addrItr = rtrSubIntfIpv6Addrs.iterator();
													while (addrItr.hasNext()) {
															String rtrIntfIpv6Addr = addrItr.next()
																			.getIpv6Address();
															if (Validate.getCompleteIPV6Address(
																			rtrIntfIpv6Addr)
																			.equalsIgnoreCase(Validate
																							.getCompleteIPV6Address(
																											addressToPing))) {
																	isTargetAddrOfRouterIntf = true;
																	rtrTargetIntf = rtrSubIntf;
																	break;
															}
													}
											}
											if (isTargetAddrOfRouterIntf) {
													break;
											}
										}
								}
						}
						if (isTargetAddrOfRouterIntf) {
								break;
						}
				}
				if (isTargetAddrOfRouterIntf) {
						return rtrTargetIntf;
				}
		}
		return rtrTargetIntf;
	}

	
	
	
	/**
	 * Finds the PC port "00" whose IPv6 address equals the target. For a dotted IPv4 target it
	 * returns null and only lowers ttlValue to 64 when some PC owns that address, which validate()
	 * uses for the reply TTL.
	 */
	private InterfaceVO isTargetAddressOfPcIntf(final String addressToPing) {
		boolean isTargetAddrOfPcIntf=false;
		InterfaceVO pcTargetIntf=null;

		// if not , checking if the target address is of any PC interface
		for (Pc pc : Device.getPcs()) {
			final InterfaceVO pcIntf = pc.getPorts("00");
			
			if(Validate.isABCD(addressToPing)){
				if(pcIntf.getIp().equals(addressToPing)){
					ttlValue=64;
				}
			} else if (pcIntf.getIpv6Info() != null) {
				final ArrayList<IPV6AddressVO> pcIntfIpv6Addrs = pcIntf
						.getIpv6Info().getIpv6AddressList();

				if (pcIntfIpv6Addrs.size() > 0) {
					final Iterator<IPV6AddressVO> addrItr = pcIntfIpv6Addrs
							.iterator();
					while (addrItr.hasNext()) {
						final String pcIntfIpv6Addr = addrItr
								.next().getIpv6Address();

						if (Validate
								.getCompleteIPV6Address(pcIntfIpv6Addr)
								.equalsIgnoreCase(
										Validate.getCompleteIPV6Address(addressToPing))) {

							isTargetAddrOfPcIntf = true;
							pcTargetIntf = pcIntf;
							break;
						}
					}
				}
			}

			if (isTargetAddrOfPcIntf) {
				break;
			}
		}
			return pcTargetIntf;
	}
	
	
	/**
	 * Returns the IPV6AddressVO of the router or PC interface owning the address; callers use it
	 * for the mask. When the owning interface has no exactly matching entry, the last entry
	 * examined is returned, and when no interface owns the address the result is null.
	 */
	private IPV6AddressVO getPrefixLength(final String addressToPing) {
		InterfaceVO intf = null;
		IPV6AddressVO addrVO =null;	
		
		intf = isTargetAddressOfRouterIntf(addressToPing); // Checking if
															// the target
															// address is of
															// any router
															// interface
		if (intf == null) {
			intf = isTargetAddressOfPcIntf(addressToPing);
		}

		if (intf != null) {
			if (intf.getIpv6Info() != null) {
				final ArrayList<IPV6AddressVO> ipv6Addrs = intf.getIpv6Info()
						.getIpv6AddressList();
				if (ipv6Addrs.size() > 0) {
					final Iterator<IPV6AddressVO> addrItr = ipv6Addrs
							.iterator();
					while (addrItr.hasNext()) {
						 addrVO = addrItr
								.next();
						final String intfIpv6Addr = addrVO.getIpv6Address();

						if (Validate.getCompleteIPV6Address(intfIpv6Addr).equals(
								Validate.getCompleteIPV6Address(addressToPing))) {
							return addrVO;
						}
					}
				}
			}
		}
		return addrVO;
	}
	
	
	
	/**
	 * Looks for a route whose address, cut to the target's prefix length (64 when the target is
	 * not a known interface), lands in the same subnet as the target, and returns that route or
	 * null. Target 2001:DB8:1:1::5 at /64 matches a route address 2001:DB8:1:1::1.
	 */
	private Ipv6RouteVO isIpv6AddrInRoutingMap(sim.vo.Router router,
			String addressToPing) {

		int prefixLength = 64;
		
		if (getPrefixLength(addressToPing) != null) {
			prefixLength = getPrefixLength(addressToPing).getIpv6Mask();
		}

		sim.command.show.Ipv6.addConnectedLocal(router);
		
		HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = router
				.getIpv6RoutingTable();

		ArrayList<ArrayList<Ipv6RouteVO>> udRouteVoLists = new ArrayList<ArrayList<Ipv6RouteVO>>(
				udRouteMap.values());

		for (ArrayList<Ipv6RouteVO> udRouteVoList : udRouteVoLists) {
			Ipv6RouteVO ipv6RouteVo[] = new Ipv6RouteVO[udRouteVoList.size()];
			udRouteVoList.toArray(ipv6RouteVo);
			ArrayList<Ipv6RouteVO> routes = null;
			Ipv6RouteVO ipv6Routes = null;
			boolean targetInRouteMap = false;

			for (int nLoop = 0; nLoop < ipv6RouteVo.length; nLoop++) {
				String strSubnetId1 = ipv6RouteVo[nLoop].getMstrNetId();
				routes = udRouteMap.get(strSubnetId1);
				Iterator<Ipv6RouteVO> Iterator = routes.iterator();
				while (Iterator.hasNext()) {
					ipv6Routes = Iterator.next();

					if (Validate.equalIPV6Subnets(Validate.getIpv6Subnet(
							Validate.getCompleteIPV6Address(ipv6Routes
									.getIpv6Address()), prefixLength),
							Validate.getIpv6Subnet(Validate
									.getCompleteIPV6Address(addressToPing),
									prefixLength))) {
						targetInRouteMap = true;
						break;
					}
				}
			}
			if (targetInRouteMap) {
				return ipv6Routes;
			}
		}
		return null;
	}
	
	
	/**
	 * True when any interface or sub-interface of this one router carries the address, compared in
	 * expanded form.
	 */
	private boolean isTargetAddrOnGivenRouter(final sim.vo.Router router,
			final String addressToPing) {
		
		getPrefixLength(addressToPing).getIpv6Mask();
		
		boolean addrOnRtr = false;

		Iterator<String> Itr = (router.getPorts().keySet()).iterator();
		while (Itr.hasNext()) {
			InterfaceVO intf = router.getPorts().get(Itr.next());

			if (intf.getIpv6Info() != null) {
				ArrayList<IPV6AddressVO> intfIpv6Addrs = intf
						.getIpv6Info().getIpv6AddressList();
				if (intfIpv6Addrs.size() > 0) {
					Iterator<IPV6AddressVO> intfaddrItr = intfIpv6Addrs
							.iterator();
					while (intfaddrItr.hasNext()) {
						IPV6AddressVO intfIpv6AddrVo = intfaddrItr
								.next();
						if (Validate
								.getCompleteIPV6Address(addressToPing).equalsIgnoreCase(Validate
										.getCompleteIPV6Address(intfIpv6AddrVo
												.getIpv6Address()))) {
							addrOnRtr = true;
							return true;
						}
					}
				}

			}
			if (!addrOnRtr) {
				Iterator<String> subIntfKeys = intf.getSubInfMap().keySet().iterator();
				while (subIntfKeys.hasNext()) {
					InterfaceVO rtrSubIntf = (InterfaceVO) intf.getSubInfMap().get(subIntfKeys.next());
					if(rtrSubIntf.getIpv6Info()!=null)
					{
						ArrayList<IPV6AddressVO> intfIpv6Addrs = rtrSubIntf.getIpv6Info().getIpv6AddressList();
						if (intfIpv6Addrs.size() > 0) {
							Iterator<IPV6AddressVO> intfaddrItr = intfIpv6Addrs
									.iterator();
							while (intfaddrItr.hasNext()) {
								IPV6AddressVO intfIpv6AddrVo = intfaddrItr
										.next();
								if (Validate
										.getCompleteIPV6Address(addressToPing).equalsIgnoreCase(Validate
												.getCompleteIPV6Address(intfIpv6AddrVo
														.getIpv6Address()))) {
									addrOnRtr = true;
									return true;
								}
							}
						}
					}
				}
			}
		}

		return addrOnRtr;
	}
	
	
	
	/**
	 * Last-hop check for a connected or local route. For a PC target it confirms the PC hangs off
	 * this router, finds the router port facing the PC's neighbour device, and accepts when that
	 * port holds the PC's gateway and the router has a route back to the source. For a router
	 * target it requires the target on this router, or on the router that owns it, plus routes to
	 * both target and source. Success marks the outgoing interface's first address REACH and
	 * reached.
	 */
	private boolean ipv6DirectConnection(final Ipv6RouteVO route, final sim.vo.Router ParentRouter,
			final String[] command ,final String sourceIpAddr, final boolean isTargetAddrOfRouterIntf, final boolean targetInRouteMap) {
		
		if (route.getMudOutgoing().getStatus().equalsIgnoreCase(
				"up")
				&& route.getMudOutgoing().getProtocolStatus()
				.equalsIgnoreCase("up")) {
			//checking PC ping direct connections
			if(isTargetAddrOfRouterIntf == false){
				InterfaceVO targetPcIntf = isTargetAddressOfPcIntf(command[2]);
				
				if (targetPcIntf != null) {
					if (targetPcIntf.getParentDevice() instanceof Pc) {
						final Pc targetPc = (Pc) targetPcIntf
								.getParentDevice();
						if (ParentRouter
								.getHostname()
								.equalsIgnoreCase(
										Validate.getConnectedRouter(
												targetPc)
												.getHostname())) {
							if (Validate.checkRouterConnectivity(
									ParentRouter, targetPc)) {

								if(targetPc.getMstrDeviceName() != null && targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().contains(sourceIpAddr)){
									IPV6AddressVO targetpcAddr = (IPV6AddressVO) targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0);
											
									targetpcAddr.setState("REACH");
									
									targetpcAddr.setReached(true);
									new Timer().schedule(
									  		 		    new ResetAgeState(targetPc.getPorts("00"),targetpcAddr),20000);
									
									
									return true;
								}

								// The gateway is taken as the part of its expanded form before any
								// "::" and compared below as an address.
								String targetPcGatewayAddr = Validate
										.getCompleteIPV6Address(targetPc.getPorts("00").getIpv6Info().getGatewayAddress()).split("::")[0];
											
								
								InterfaceVO rtrToTargetPcIntf = null;

								// The router port whose neighbour is the same device as the PC's
								// own neighbour is taken as the port facing the PC.
								Iterator<String> rtrIntfItrForPcPing = ParentRouter
										.getPorts().keySet()
										.iterator();

								while (rtrIntfItrForPcPing.hasNext()) {

									String key = rtrIntfItrForPcPing
											.next();

									if (ParentRouter.getPorts()
											.get(key)
											.getConnectedInterface() != null) {
										if (((InterfaceVO) ParentRouter
												.getPorts()
												.get(key))
												.getConnectedInterface()
												.getParentDevice()
												.getHostname()
												.equalsIgnoreCase(
														targetPc.getPorts(
																"00")
																.getConnectedInterface()
																.getParentDevice()
																.getHostname())) {

											rtrToTargetPcIntf = (InterfaceVO) ParentRouter
													.getPorts()
													.get(key);
											break;
										}
									}
								}
								
								if (rtrToTargetPcIntf.getStatus()
										.equalsIgnoreCase("up") && rtrToTargetPcIntf.getProtocolStatus()
										.equalsIgnoreCase("up")) {
									

									ArrayList<IPV6AddressVO> rtrIntfItrForPcPingIpv6Addrs = rtrToTargetPcIntf
											.getIpv6Info()
											.getIpv6AddressList();

									if (rtrIntfItrForPcPingIpv6Addrs
											.size() > 0) {
										Iterator<IPV6AddressVO> rtrIntfForPcPingIpv6AddrItr = rtrIntfItrForPcPingIpv6Addrs
												.iterator();
										while (rtrIntfForPcPingIpv6AddrItr
												.hasNext()) {
											IPV6AddressVO rtrIntfForPcPingIpv6AddrVo = rtrIntfForPcPingIpv6AddrItr
													.next();
											String rtrIntfForPcPingIpv6Addr = rtrIntfForPcPingIpv6AddrVo
													.getIpv6Address();
											
											if (Validate
													.getCompleteIPV6Address(targetPcGatewayAddr)
													.equalsIgnoreCase(
															Validate.getCompleteIPV6Address(rtrIntfForPcPingIpv6Addr))) {

												((IPV6AddressVO) route.getMudOutgoing()
														.getIpv6Info()
														.getIpv6AddressList().get(0)).setState("REACH");
												new Timer().schedule(
												  		 		    new ResetAgeState(route.getMudOutgoing(), (IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)),20000);
												
												((IPV6AddressVO) route.getMudOutgoing()
												.getIpv6Info()
												.getIpv6AddressList().get(0)).setReached(true);
												
												// A reply needs a way back: success only when the
												// router has a route covering the source.
												if(isIpv6AddrInRoutingMap(ParentRouter,sourceIpAddr)!=null){
													
													return true;
												}
												return false;

											}
										}
									}

								}
							}
						}
					}
				}

			}
			else{
				
				// ipv6PingRoute passes targetInRouteMap as true, so the source route decides this
				// branch.
				if(isTargetAddrOnGivenRouter(ParentRouter,command[2])){
					
					boolean sourceInRouteMap = false;
					Ipv6RouteVO reverseRoute = isIpv6AddrInRoutingMap(ParentRouter,sourceIpAddr);
					
					if(reverseRoute != null){
						sourceInRouteMap = true;
					}
					
					if(targetInRouteMap && sourceInRouteMap){
						((IPV6AddressVO) route.getMudOutgoing()
						.getIpv6Info()
						.getIpv6AddressList().get(0)).setState("REACH");
						new Timer().schedule(
						  		 		    new ResetAgeState(route.getMudOutgoing(), (IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)),20000);
						
						((IPV6AddressVO) route.getMudOutgoing()
						.getIpv6Info()
						.getIpv6AddressList().get(0)).setReached(true);

						return true;
					}
				} else{
					
					InterfaceVO connectedIntf = isTargetAddressOfRouterIntf(command[2]);
					
					if(connectedIntf != null && connectedIntf.getParentDevice() instanceof sim.vo.Router){
						
						sim.vo.Router connectedRouter = (sim.vo.Router) connectedIntf.getParentDevice();
						
						if(isTargetAddrOnGivenRouter(connectedRouter, command[2])){
							if(connectedIntf.getStatus().equalsIgnoreCase("up") && connectedIntf.getProtocolStatus().equalsIgnoreCase("up")){
								
								boolean sourceInRouteMap = false;
								Ipv6RouteVO reverseRoute = isIpv6AddrInRoutingMap(connectedRouter,sourceIpAddr);
								
								if(reverseRoute != null){
									sourceInRouteMap = true;
								}
								
								if(targetInRouteMap && sourceInRouteMap){
								((IPV6AddressVO) route.getMudOutgoing()
								.getIpv6Info()
								.getIpv6AddressList().get(0)).setState("REACH");
								new Timer().schedule(
								  		 		    new ResetAgeState(route.getMudOutgoing(), (IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)),20000);
								
								((IPV6AddressVO) route.getMudOutgoing()
								.getIpv6Info()
								.getIpv6AddressList().get(0)).setReached(true);

								return true;
								}
							}
							
						}
					}
				}
			}
		}

		return false;
	}
	/**
	 * Walks a PC's IPv6 ping from router to router. The route found for the target picks the
	 * branch: connected and local routes end in ipv6DirectConnection, static routes follow the
	 * next-hop address or exit interface, and O or D routes follow the neighbour on the outgoing
	 * link, each step recursing on the next router. A down interface or missing neighbour ends in
	 * false, and a router without a route clears isInRoutingTable.
	 */
	private boolean ipv6PingRoute(sim.vo.Router router, String[] command, String sourceIpAddr, boolean isTargetAddrOfRouterIntf) {
		boolean targetInRouteMap = false;
		Ipv6RouteVO route = isIpv6AddrInRoutingMap(router, command[2]);
		if (route != null) {
			targetInRouteMap=true;
		} 
		if (targetInRouteMap != false) {
			if(route != null) {
				isInRoutingTable = true;
				if (route.getMstrAlgoUsed().equalsIgnoreCase("C") || route.getMstrAlgoUsed().equalsIgnoreCase("L")) {
					return ipv6DirectConnection(route, router, command, sourceIpAddr, isTargetAddrOfRouterIntf, targetInRouteMap);
					
				} else if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
					InterfaceVO serIntf = null;
					InterfaceVO connSerIntf = null;
					boolean isNextHopAddrInRange = false;
					InterfaceVO subInf =null;
					sim.vo.Router nextHopRouter = null;
					// Static route with a next-hop address: finds the serial port (key starting
					// with s) whose subnet contains the next hop at the route's mask. For a
					// matching sub-interface on such a port, its single neighbour is added to the
					// hop list.
					if(route.getOutIpv6Address() != null) {
						Iterator rtrSerItr = router.getPorts().keySet().iterator();
						while(rtrSerItr.hasNext()) {
							String key = (String)rtrSerItr.next();
							if(key.startsWith("s") ||key.startsWith("S")) {
								serIntf = (InterfaceVO)router.getPorts(key);
								if(serIntf.getIpv6Info() != null) {
									ArrayList<IPV6AddressVO> serIntfIpv6Addrs = serIntf.getIpv6Info().getIpv6AddressList();
									if(serIntfIpv6Addrs.size() > 0) {
										Iterator<IPV6AddressVO> rtrSerIntfaddrItr = serIntfIpv6Addrs.iterator();
										while(rtrSerIntfaddrItr.hasNext()) {
											IPV6AddressVO rtrSerIntfIpv6AddrVo = (IPV6AddressVO)rtrSerIntfaddrItr.next();
											if(Validate.equalIPV6Subnets(Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),Validate.getIpv6Subnet(rtrSerIntfIpv6AddrVo.getIpv6Address(), rtrSerIntfIpv6AddrVo.getIpv6Mask()))) {
												isNextHopAddrInRange = true;
												break;
											}
										}
									}
								} else if((!serIntf.getSubInfMap().isEmpty())) {
									Iterator subInfMapItr = serIntf.getSubInfMap().keySet().iterator();
									while(subInfMapItr.hasNext()) {
										String subInfKey = (String)subInfMapItr.next();
										subInf = (InterfaceVO)serIntf.getSubInfMap().get(subInfKey);
										if(subInf.getIpv6Info() !=null) {
											ArrayList<IPV6AddressVO> subInfIpv6Addrs = subInf.getIpv6Info().getIpv6AddressList();
											if(subInfIpv6Addrs.size() > 0) {
												Iterator<IPV6AddressVO> subIntfAddrs = subInfIpv6Addrs.iterator();
												while(subIntfAddrs.hasNext()) {
													IPV6AddressVO subIntfAddr = (IPV6AddressVO)subIntfAddrs.next();
													if(Validate.equalIPV6Subnets(Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),Validate.getIpv6Subnet(subIntfAddr.getIpv6Address(), subIntfAddr.getIpv6Mask()))) {
														if(Validate.getAllConnectedDevices(subInf).size() ==1) {
															arrlst.add((InterfaceVO)Validate.getAllConnectedDevices(subInf).get(0));
														}
														break;
													}
												}
											}
										}
									}
								}
							}
							if (isNextHopAddrInRange ==true) {
								break;
							}
						}
					// The next hop must be an address on the far end of that serial link, or fall
					// in a far-end sub-interface subnet; the far router then continues the walk.
					if (isNextHopAddrInRange ==true && serIntf != null) {
							//check interface is up or not
							if(serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
								boolean nextHopAddrOnConnIntf = false;
								connSerIntf = serIntf.getConnectedInterface();
								ArrayList<IPV6AddressVO> connserIntfIpv6Addrs = connSerIntf.getIpv6Info().getIpv6AddressList();
								
								if(connserIntfIpv6Addrs.size() > 0) {
									Iterator<IPV6AddressVO> connSerIntfaddrItr = connserIntfIpv6Addrs.iterator();
									while(connSerIntfaddrItr.hasNext()) {
										IPV6AddressVO connSerIntfIpv6AddrVo = (IPV6AddressVO)connSerIntfaddrItr.next();
										if(Validate.getCompleteIPV6Address(route.getOutIpv6Address()).equalsIgnoreCase(connSerIntfIpv6AddrVo.getIpv6Address())) {
											nextHopAddrOnConnIntf = true;
											break;
										}
									}
								}else if((!connSerIntf.getSubInfMap().isEmpty())) {
									Iterator subInfMapItr = serIntf.getSubInfMap().keySet().iterator();
									while(subInfMapItr.hasNext()) {
										String subInfKey = (String)subInfMapItr.next();
										subInf = (InterfaceVO)serIntf.getSubInfMap().get(subInfKey);
										if(subInf.getIpv6Info() !=null) {
											ArrayList<IPV6AddressVO> subInfIpv6Addrs = subInf.getIpv6Info().getIpv6AddressList();
											if(subInfIpv6Addrs.size() > 0) {
												Iterator<IPV6AddressVO> subIntfAddrs = subInfIpv6Addrs.iterator();
												while(subIntfAddrs.hasNext()) {
													IPV6AddressVO subIntfAddr = (IPV6AddressVO)subIntfAddrs.next();
													if(Validate.equalIPV6Subnets(Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),Validate.getIpv6Subnet(subIntfAddr.getIpv6Address(), subIntfAddr.getIpv6Mask()))) {
														nextHopAddrOnConnIntf = true;
														break;
													}
												}
											}
										}
									}
								}
								if(nextHopAddrOnConnIntf == true) {
									if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
										nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
										arrlst.add(connSerIntf);
										return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else {
						// Static route without a next-hop address: the exit interface and its
						// neighbour must be up, with link-local addresses on both ends, before the
						// walk continues on the neighbour router.
						if(route.getMudOutgoing().getLocalInterfaceFullName() != null && route.getMudOutgoing().getIpv6Info().getLinkLocalAddress() == null) {
							serIntf = route.getMudOutgoing();
							if(serIntf.getType() == 's') {
								if(serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
									connSerIntf = serIntf.getConnectedInterface();
									if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
										if(serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
											nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
											return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
										} else {
											return false;
										}
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else if (route.getMudOutgoing().getLocalInterfaceFullName() != null && route.getMudOutgoing().getIpv6Info().getLinkLocalAddress() != null) {
							serIntf = route.getMudOutgoing();
							if(serIntf.getType() == 's') {
								if(serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
									connSerIntf = serIntf.getConnectedInterface();
									if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
										if(serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
											nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
											return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
										} else {
											return false;
										}
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else if(serIntf.getType() == 'f') {
								if(serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
									connSerIntf = serIntf.getConnectedInterface();
									if(serIntf.getIpv6Info().getLinkLocalAddress() != null) {
										// Ethernet exit: the walk continues only when the
										// neighbour's link-local address equals the exit
										// interface's own.
										if(serIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(connSerIntf.getIpv6Info().getLinkLocalAddress())) {
											if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
												nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
												return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
											} else {
												return false;
											}
										}  else {
											return false;
										}
									} else {
										return false;
									}
								} else {
									return false;
								}
							}
					} 
				}
			} else if (route.getMstrAlgoUsed().equalsIgnoreCase("O")) {
				InterfaceVO serIntf = null;
				InterfaceVO connSerIntf = null;
				sim.vo.Router nextHopRouter = null;
				if(route.getMudOutgoing().getStatus().equalsIgnoreCase("up") && route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) {
					serIntf = route.getMudOutgoing();
					if(serIntf.getType() == 's') {
						connSerIntf = serIntf.getConnectedInterface();
						if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
							if(serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
								nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
								arrlst.add(connSerIntf);
								boolean reachableIp = isIpv6ReachableSR(nextHopRouter , command[2],  new ArrayList<InterfaceVO>());
								if(reachableIp) {
									return true;
								}
								return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else if(serIntf.getType() == 'f') {
						if(serIntf.getIpv6Info().getLinkLocalAddress() != null) {
							// Over Ethernet the neighbour is found in the router's IPv6 OSPF
							// adjacency table for the outgoing interface's area, by matching the
							// link-local address of the route's via interface.
							String linkLocalAddr = route.getMudVia().getIpv6Info().getLinkLocalAddress();
							//-find which neighbor has connected interface ip is matched with linkLocalAddre
							Map ougoingOspfProcessMap = ((sim.vo.Router)serIntf.getParentDevice()).getMpdOspfMap();
							ArrayList ougoingOspfAreaArrList = null;
							ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(((sim.vo.Router)serIntf.getParentDevice()).getMstrOspfIpv6ProcessId());
							Map outgoingAreaMap = null;
							OspfVO ausdActiveOspfVO = null;
							boolean isExist = false;
							boolean isLinkAddrMatched = false;
							if(ougoingOspfAreaArrList!=null && ougoingOspfAreaArrList.size()!=0) {
								for(int l=0;l<ougoingOspfAreaArrList.size();l++) {
									outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(l);
									ausdActiveOspfVO=(OspfVO)outgoingAreaMap.get(serIntf.getMstrAreaId());
									if(ausdActiveOspfVO != null) {
										isExist=true;
										break;
									}
								}
							}
							if(isExist) {
								
								String outgoingNetwork ="";
								ArrayList<OspfAdjacentTable> outNeighborList = ausdActiveOspfVO.getMalOspfAdjacentTable();
								
								for(int k = 0;k<outNeighborList.size();k++) {
									if(linkLocalAddr.equalsIgnoreCase(outNeighborList.get(k).getConnectedInterface().getIpv6Info().getLinkLocalAddress())) {
										isLinkAddrMatched=true;
										
										connSerIntf = outNeighborList.get(k).getConnectedInterface();
										break;
									}
								}
							}
							
							if(connSerIntf != null && connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
								nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
								return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
							} else {
								return false;
							}
						} else {
							return false;
						}
					}
				} else {
					return false;
				} 
			} else if (route.getMstrAlgoUsed().equalsIgnoreCase("D")) {
				InterfaceVO serIntf = null;
				InterfaceVO connSerIntf = null;
				sim.vo.Router nextHopRouter = null;
				if(route.getMudOutgoing().getStatus().equalsIgnoreCase("up") && route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) {
					serIntf = route.getMudOutgoing();
					// D routes over serial or s-keyed ports. A sub-interface (key with a dot)
					// without a direct cable takes its only neighbour instead.
					if(serIntf.getType() == 's' || serIntf.getMStrKey().startsWith("s") ||serIntf.getMStrKey().startsWith("S")) {
						connSerIntf = serIntf.getConnectedInterface();
						if(connSerIntf ==null && serIntf.getMStrKey().contains(".") && Validate.getAllConnectedDevices(serIntf).size() ==1) {
							connSerIntf = (InterfaceVO)Validate.getAllConnectedDevices(serIntf).get(0);
						}
						if(connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
							if(serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
								nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
								arrlst.add(connSerIntf);
								// When the next router resolves the target, a next router that
								// also owns the source address means the path turned back: the hop
								// list is cut to its first entry and false is returned.
								boolean reachableIp = isIpv6ReachableSR(nextHopRouter , command[2],  arrlst);
								if(reachableIp) {
									Iterator nxtRtrPortItr = nextHopRouter.getPorts().keySet().iterator();
									while(nxtRtrPortItr.hasNext()) {
										InterfaceVO nxtRtrIntf = nextHopRouter.getPorts().get(nxtRtrPortItr.next());
										if(nxtRtrIntf.getIpv6Info() !=null) {
											for(IPV6AddressVO nxtRtrIpv6AddrVo:nxtRtrIntf.getIpv6Info().getIpv6AddressList()) {
												if(Validate.getCompleteIPV6Address(nxtRtrIpv6AddrVo.getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(sourceIpAddr))) {
													if(arrlst.size()>1) {
														InterfaceVO tempIntf = arrlst.get(0);
														arrlst.clear();
														arrlst.add(tempIntf);
													}
													return false;
												}
											}
										}
									}
									return true;
								}
								return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else if(serIntf.getType() == 'f') {
						if(serIntf.getIpv6Info().getLinkLocalAddress() != null) {
							String linkLocalAddr = route.getMudVia().getIpv6Info().getLinkLocalAddress();
							//-find which neighbor has connected interface ip is matched with linkLocalAddre
							Map ougoingOspfProcessMap = ((sim.vo.Router)serIntf.getParentDevice()).getMpdOspfMap();
							ArrayList ougoingOspfAreaArrList = null;
							ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(((sim.vo.Router)serIntf.getParentDevice()).getMstrOspfIpv6ProcessId());
							Map outgoingAreaMap = null;
							OspfVO ausdActiveOspfVO = null;
							boolean isExist = false;
							boolean isLinkAddrMatched = false;
							if(ougoingOspfAreaArrList!=null && ougoingOspfAreaArrList.size()!=0) {
								for(int l=0;l<ougoingOspfAreaArrList.size();l++) {
									outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(l);
									ausdActiveOspfVO=(OspfVO)outgoingAreaMap.get(serIntf.getMstrAreaId());
									if(ausdActiveOspfVO != null) {
										isExist=true;
										break;
									}
								}
							}
							if(isExist) {
								
								String outgoingNetwork ="";
								ArrayList<OspfAdjacentTable> outNeighborList = ausdActiveOspfVO.getMalOspfAdjacentTable();
								
								for(int k = 0;k<outNeighborList.size();k++) {
									if(linkLocalAddr.equalsIgnoreCase(outNeighborList.get(k).getConnectedInterface().getIpv6Info().getLinkLocalAddress())) {
										isLinkAddrMatched=true;
										connSerIntf = outNeighborList.get(k).getConnectedInterface();
										break;
									}
								}
							}
							
							if(connSerIntf != null && connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
								nextHopRouter = (sim.vo.Router)connSerIntf.getParentDevice();
								return ipv6PingRoute(nextHopRouter, command, sourceIpAddr,  isTargetAddrOfRouterIntf);
							} else {
								return false;
							}
						} else {
							return false;
						}
					}
				} else {
					return false;
				}
			} 
		} 
		} else {
			// No route for the target on this router.
			isInRoutingTable = false;
		}
		return false;
	}

	/**
	 * Decides whether the active PC reaches an IPv6 target. Fixed lab rules come first; then the
	 * target must belong to a known router or PC interface, the PC must not sit behind a blocked
	 * port, and the PC needs an address. Same-subnet targets succeed when both ends hang off the
	 * same router with working links. Other targets go through the gateway router via
	 * ipv6PingRoute once the configured gateway is an address on the router port facing the PC.
	 */
	private boolean pingIpv6ForPc(String[] command) {
		if (Validate.isIpv6AddressInValidRange(command[2])) {
			// Lab-specific rule: for lab sequence "409", the PCs named here fail toward the listed
			// prefixes whenever router R1's route under key 2001:DB8:4444:4 is static.
			if (Device.getStrLabSeq().equals("409")) {
				String deviceName = ((sim.vo.Pc) mudActiveDevice)
						.getMstrDeviceName();
				if ((deviceName.equalsIgnoreCase("PC4"))
						&& ((command[2].toUpperCase(Locale.ENGLISH)
								.startsWith("2001:0DB8:2222")) || (command[2]
								.toUpperCase(Locale.ENGLISH).startsWith(
										"2001:0DB8:1111"))
								|| (command[2].toUpperCase(Locale.ENGLISH)
										.startsWith("2001:DB8:2222")) || (command[2]
								.toUpperCase(Locale.ENGLISH).startsWith(
										"2001:DB8:1111")))) {
					for (sim.vo.Router router : Device.getRouters()) {
						if (router.getHostname().equalsIgnoreCase("R1")) {
							Ipv6RouteVO route = router.getIpv6RoutingTable()
									.get("2001:DB8:4444:4").get(0);
							if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
								return false;
							}
						}
					}
				}
				if ((deviceName.equalsIgnoreCase("PC2"))
						&& ((command[2].toUpperCase(Locale.ENGLISH)
								.startsWith("2001:DB8:4444")) || (command[2]
								.toUpperCase(Locale.ENGLISH).startsWith(
										"2001:0DB8:4444")))) {
					for (sim.vo.Router router : Device.getRouters()) {
						if (router.getHostname().equalsIgnoreCase("R1")) {
							Ipv6RouteVO route = router.getIpv6RoutingTable()
									.get("2001:DB8:4444:4").get(0);
							if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
								return false;
							}
						}
					}
				}
			}
			String targetAddrPrefix = command[2].split("::")[0];
			int targetAddrPrefixLength = 0;
			// preliminary checking of routing tables
			if (getPrefixLength(command[2]) != null) {
				targetAddrPrefixLength = getPrefixLength(command[2])
						.getIpv6Mask();

				// send error if source pc's interface is in different VLAN than
				// connected router interface
				InterfaceVO sourcePcIntf = ((Pc) mudActiveDevice)
						.getPorts("00");
				if (isIntfInDifferentVlan(sourcePcIntf)) {
					return false;
				}

				String sourceIpAddr = "";
				boolean isTargetAddrOfRouterIntf = false;
				InterfaceVO rtrTargetIntf = null;

				// Check if the targetAddr is an Ipv6 address
				// of any ipv6 enabled interface of any ipv6 enabled routers
				rtrTargetIntf = isTargetAddressOfRouterIntf(command[2]);
				if (rtrTargetIntf != null) {
					isTargetAddrOfRouterIntf = true;
				}

				boolean isTargetAddrOfPcIntf = false;
				InterfaceVO pcTargetIntf = null;
				// Check if the targetAddr is an Ipv6 address
				// of any interface of any ipv6 enabled pcs
				pcTargetIntf = isTargetAddressOfPcIntf(command[2]);
				if (pcTargetIntf != null) {
					isTargetAddrOfPcIntf = true;
				}

				// Starts empty, so a PC without IPv6 settings falls to the failure branch at the
				// end.
				ArrayList<IPV6AddressVO> pcIpv6Addrs = new ArrayList<IPV6AddressVO>();
				if (((Pc) mudActiveDevice).getPorts("00").getIpv6Info() != null) {
					pcIpv6Addrs = ((Pc) mudActiveDevice).getPorts("00")
							.getIpv6Info().getIpv6AddressList();
				}
				// check pc's interface ipv6 address
				if (pcIpv6Addrs.size() > 0) {
					// check if rtrTargetIntf is up and protocol is up
					if (isTargetAddrOfRouterIntf) {
						if (!rtrTargetIntf.getStatus().equalsIgnoreCase("up")
								|| !rtrTargetIntf.getProtocolStatus()
										.equalsIgnoreCase("up")) {
							return false;
						}
					}
					Iterator<IPV6AddressVO> addrItr = pcIpv6Addrs.iterator();
					while (addrItr.hasNext()) {
						IPV6AddressVO pcIpv6AddrVo = addrItr.next();
						String pcIpv6Addr = pcIpv6AddrVo.getIpv6Address();
						int pcIpv6AddrMask = pcIpv6AddrVo.getIpv6Mask();

						// the target is the pc's own address
						if (pcIpv6Addr
								.equalsIgnoreCase(Validate
										.getCompleteIPV6Address(command[2]))) {
							return true;
						}

						// only targets that belong to a known pc or router
						// interface are checked further
						if (isTargetAddrOfPcIntf || isTargetAddrOfRouterIntf) {
							// check if source pc ip_addr subnet == dest pc
							// ip_addr
							// subnet
							String pcIpv6Prefix = Validate.getIpv6Subnet(
									Validate.getCompleteIPV6Address(pcIpv6Addr),
									pcIpv6AddrMask);
							String targetIpv6Prefix = Validate.getIpv6Subnet(
									Validate.getCompleteIPV6Address(command[2]),
									targetAddrPrefixLength);

							// check if source pc prefix is equaled to target
							// pc
							// prefix
							if (Validate.equalIPV6Subnets(pcIpv6Prefix,
									targetIpv6Prefix)) {
								// if yes, check if source and target connects
								// to
								// the
								// same router
									if (isTargetAddrOfRouterIntf) {
										// Router target on the PC's subnet: it must be on the PC's
										// own router and up. Both ends are marked REACH with 20000
										// ms reset tasks, and the router interface becomes the
										// hop.
										if (((sim.vo.Router) (rtrTargetIntf
												.getParentDevice()))
												.getHostname()
												.equalsIgnoreCase(
														Validate
																.getConnectedRouter(
																		(Pc) mudActiveDevice)
																.getHostname())) {
											if (rtrTargetIntf.getStatus()
													.equalsIgnoreCase("up")
													&& rtrTargetIntf
															.getProtocolStatus()
															.equalsIgnoreCase(
																	"up")) {
												((IPV6AddressVO) rtrTargetIntf
														.getIpv6Info()
														.getIpv6AddressList()
														.get(0))
														.setState("REACH");
												((IPV6AddressVO) rtrTargetIntf
														.getIpv6Info()
														.getIpv6AddressList()
														.get(0))
														.setReached(true);
												new Timer()
														.schedule(
																new ResetAgeState(
																		rtrTargetIntf,
																		(IPV6AddressVO) rtrTargetIntf
																				.getIpv6Info()
																				.getIpv6AddressList()
																				.get(0)),
																20000L);
												((IPV6AddressVO) ((Pc) mudActiveDevice)
														.getPorts("00")
														.getIpv6Info()
														.getIpv6AddressList()
														.get(0))
														.setState("REACH");
												((IPV6AddressVO) ((Pc) mudActiveDevice)
														.getPorts("00")
														.getIpv6Info()
														.getIpv6AddressList()
														.get(0))
														.setReached(true);
												new Timer()
														.schedule(
																new ResetAgeState(
																		((Pc) mudActiveDevice)
																				.getPorts("00"),
																		(IPV6AddressVO) ((Pc) mudActiveDevice)
																				.getPorts(
																						"00")
																				.getIpv6Info()
																				.getIpv6AddressList()
																				.get(0)),
																20000L);
												arrlst.add(rtrTargetIntf);
												return true;
											} else {
												return false;
											}
										} else {
											return false;
										}
									} else {
										// return true if source and target pcs
										// are
										// connected to the same router and
										// router
										// is enabled, routing is enabled,
										// interfaces
										// are up
										Pc targetPc = ((Pc) (pcTargetIntf
												.getParentDevice()));

										// return false if the target pc is
										// connected to a different router
										if (!Validate
												.getConnectedRouter(
														(Pc) mudActiveDevice)
												.getHostname()
												.equalsIgnoreCase(
														Validate.getConnectedRouter(
																targetPc)
																.getHostname())) {
											return false;
										}

										if (Validate
												.checkRouterConnectivity(
														Validate.getConnectedRouter((Pc) mudActiveDevice),
														(Pc) mudActiveDevice)
												&& Validate
														.checkRouterConnectivity(
																Validate.getConnectedRouter((Pc) mudActiveDevice),
																targetPc)) {
											((IPV6AddressVO) targetPc
													.getPorts("00")
													.getIpv6Info()
													.getIpv6AddressList().get(0))
													.setState("REACH");
											((IPV6AddressVO) targetPc
													.getPorts("00")
													.getIpv6Info()
													.getIpv6AddressList().get(0))
													.setReached(true);

											((IPV6AddressVO) ((Pc) mudActiveDevice)
													.getPorts("00")
													.getIpv6Info()
													.getIpv6AddressList().get(0))
													.setState("REACH");
											((IPV6AddressVO) ((Pc) mudActiveDevice)
													.getPorts("00")
													.getIpv6Info()
													.getIpv6AddressList().get(0))
													.setReached(true);

											new Timer()
													.schedule(
															new ResetAgeState(
																	((Pc) mudActiveDevice)
																			.getPorts("00"),
																	(IPV6AddressVO) ((Pc) mudActiveDevice)
																			.getPorts(
																					"00")
																			.getIpv6Info()
																			.getIpv6AddressList()
																			.get(0)),
															20000L);

											return true;
										}
										// router connectivity test
										else {
											return false;
										}
									}
							} // end case equal subnets

							// when the target address is in a different subnet
							// check if the default gateway is in the pc's
							// subnet
							String givenGateway = ((Pc) mudActiveDevice)
									.getPorts("00").getIpv6Info()
									.getGatewayAddress();
							if (givenGateway != null) {
								int gatewayPrefixLength = getPrefixLength(
										givenGateway).getIpv6Mask();
								String gatewayIpv6Prefix = Validate
										.getIpv6Subnet(Validate
												.getCompleteIPV6Address(givenGateway),
												gatewayPrefixLength);

								// The gateway must share the PC's subnet and then be one of the
								// addresses on the router port that faces the PC's neighbour
								// device.
								if (Validate.equalIPV6Subnets(pcIpv6Prefix,
										gatewayIpv6Prefix)) {
									InterfaceVO rtrToPcIntf = null;
									sim.vo.Router ParentRouter = Validate
											.getConnectedRouter((Pc) mudActiveDevice);
									// find the router interface that faces
									// the device the pc is connected to
									Iterator<String> rtrIntfItr = ParentRouter
											.getPorts().keySet().iterator();
									while (rtrIntfItr.hasNext()) {
										String key = rtrIntfItr.next();
										if (ParentRouter.getPorts().get(key)
												.getConnectedInterface() != null) {
											if (ParentRouter.getPorts()
													.get(key)
													.getConnectedInterface()
													.getParentDevice()
													.getHostname()
													.equalsIgnoreCase(
															((Pc) mudActiveDevice)
																	.getPorts(
																			"00")
																	.getConnectedInterface()
																	.getParentDevice()
																	.getHostname())) {
												rtrToPcIntf = ParentRouter
														.getPorts().get(key);
												break;
											}
										}
									}
									if (rtrToPcIntf != null
											&& rtrToPcIntf.getStatus()
											.equalsIgnoreCase("up")
											&& rtrToPcIntf
													.getProtocolStatus()
													.equalsIgnoreCase("up")) {
										// check if the gateway address is one
										// of the addresses of that router
										// interface
										ArrayList<IPV6AddressVO> rtrIntfIpv6Addrs = rtrToPcIntf
												.getIpv6Info()
												.getIpv6AddressList();
										boolean isCorrectGateway = false;
										if (rtrIntfIpv6Addrs.size() > 0) {
											Iterator<IPV6AddressVO> rtrIntfaddrItr = rtrIntfIpv6Addrs
													.iterator();
											while (rtrIntfaddrItr.hasNext()) {
												IPV6AddressVO rtrIntfIpv6AddrVo = rtrIntfaddrItr
														.next();
												String rtrIntfIpv6Addr = rtrIntfIpv6AddrVo
														.getIpv6Address();
												if (Validate
														.getCompleteIPV6Address(
																givenGateway)
														.equalsIgnoreCase(
																Validate.getCompleteIPV6Address(rtrIntfIpv6Addr))) {
													isCorrectGateway = true;
													break;
												}
											}
										}
										// The PC's own address becomes the source for the
										// return-route checks further along the walk.
										if (isCorrectGateway) {
											sourceIpAddr = pcIpv6Addr;
											arrlst.add(rtrToPcIntf);
											// figure out if the target can be
											// reached from the gateway
											return ipv6PingRoute(ParentRouter,
													command, sourceIpAddr,
													isTargetAddrOfRouterIntf);
										}
									}
								}
							}
						}
					}
				} // end case pcIpv6Addrs
				else {
					return false;
				}
			}
			else {
				isInRoutingTable = false;
				return false;
			}
		}
		else {
			return false;
		}
		return false;
	}
    /**
     * Runs an IPv4 ping for the active router, switch or PC. It resets the static ARP maps,
     * handles the router's extended dialog, resolves host names, searches a forward path into
     * alPath and, once one is found, a return path with blGettingReturnPath set. The ACL check
     * decides pingSuccess, the result is printed, and each hop gets ARP entries on both ends of
     * its link. A failed quiet ping rebuilds alPath from udTrace, and a final pass copies
     * sub-interface VLANs into the recorded ARP entries.
     */
    private void validate() {
        // Fresh maps for this run; addToArp records into them while they are non-null. A nested
        // NAT ping runs validate() again and replaces them in the middle of this run.
        arpVoMap = new HashMap<String, ArrayList<ArpVO>>();
        vlanToMacMap = new HashMap<String, ArrayList<String>>();
        boolean retflag = false;
        ArrayList<String> unknownHost = new ArrayList();
        String[] command = mudActiveDevice.getCommand();
        HashMap<String, ArpVO> hmArp = mudActiveDevice.getHmArpVO();
        // Router dialog: each dialog line goes to getExtended() and stops there through node,
        // until the sweep prompt is reached; that line restores the normal prompt and pings the
        // stored targetip.
        if (mudActiveDevice instanceof sim.vo.Router && isExtended){
            if (!CLIDesign.mstrPrompt.equals("Sweep range of sizes[n]: ") && isExtended) {
                getExtended();
                node = true;
            } else if(CLIDesign.mstrPrompt.equals("Sweep range of sizes[n]: ")) {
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
        
        // A quiet ping reads its target from the command the programmatic constructor set.
        if (showflag == false) {
            pingIpAddress = mudActiveDevice.getCommand()[2];
        }
        
        // A normal three-word ping, or a one-word final dialog answer, continues.
        if (!node && (command.length == 3 || command.length == 1) ) {
            if (mudActiveDevice instanceof sim.vo.Router) {
                sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
                IpHostNameTableVO mudIpHostNameTableVO = null;
                // No dot and no host entry: the target is unknown. With domain lookup on, a
                // translation line is printed and the calling thread waits up to two seconds on
                // this object before the error.
                if (pingIpAddress.indexOf(".") == -1
                        && !activeRouter.getHmIpHostNameTableVO().containsKey(pingIpAddress.toLowerCase(Locale.ENGLISH))
                        && showOutput) {
                    if (!activeRouter.isIpDomainLookup()) {
                        if (showflag)
                            activeRouter.getCliDesign().createPrompt("Translating " + pingIpAddress + "\n" + "% Unrecognized host or address, or protocol not running.");
                    } else {
                        activeRouter.getCliDesign().createPrompt("Translating " + pingIpAddress + "..." + "domain server" + "<" + "255.255.255.255" + ">");
                        try {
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
                    if (activeRouter.getHmIpHostNameTableVO().containsKey(pingIpAddress.toLowerCase(Locale.ENGLISH))) {
                        mudIpHostNameTableVO = (IpHostNameTableVO) activeRouter.getHmIpHostNameTableVO().get(pingIpAddress.toLowerCase(Locale.ENGLISH));
                        topingip = mudIpHostNameTableVO.getMstrIpAddress();
                    } else if (pingIpAddress.indexOf(".") != -1 && showOutput) {
                        HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
                        Iterator itports = ports.keySet().iterator();
                        while (itports.hasNext()) {
                            String key = (String) itports.next();
                            InterfaceVO intrfcVO = ports.get(key);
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
                    
                    if(blValidIp && firstOctet >= 224 && firstOctet <= 239){
                        activeRouter.getCliDesign().createPrompt("\nType escape sequence to abort.\nSending 1, 100-byte ICMP Echos to "+ topingip +", timeout is 2 seconds:\n" + "." );
                    }                            
                    else if (blValidIp) {
                        isStartedRouter = true;
                        // Port security is checked first. The forward search then fills alPath,
                        // and the return search runs from the first hop's device to the last hop's
                        // IP, or to the translated address for NAT pings. Paths shorter than two
                        // entries skip the return search.
                        if (Validate.checkPortSecurityForRouterToPcPing(activeRouter, topingip)) {
                            retflag = isreachableRouter(activeRouter, topingip, alPath, hmArp, null, false);   //search for complete path for intended ip
                            ArrayList tmp = alPath;
                            int nPathSize = alPath.size();
                            if (retflag) {
                                blGettingReturnPath = true;
                                // Copies alPath into alpath2 and back; alPath keeps the same
                                // entries and alpath2 ends empty.
                                alpath2.addAll(alPath);
                                alPath.clear();
                                alPath.addAll(alpath2);
                                alpath2.clear();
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
                            // Fallback when the searches failed: a non-router neighbour holding
                            // the target IP, up and in the same network as this port, still
                            // counts. On the icnd2 lab type, serial ports without direct
                            // neighbours also check router neighbours of their sub-interfaces.
                            if (!retflag) {
                                HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
                                Iterator itports = hmports.keySet().iterator();
                                while (itports.hasNext()) {
                                    String key = (String) itports.next();
                                    InterfaceVO intrfcVO = hmports.get(key);
                                    String strIntName = intrfcVO.getLocalInterfaceFullName();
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
                            // When an extended source is set, the path must also work back from
                            // the last device to that source; a source flagged valid but left
                            // empty fails the ping.
                            if (alPath.size() != 0) {
                                if(Traceroute.isExtendedTraceroute && Traceroute.sourceAddress != null) {
                                    if (alPath.get(nPathSize -1).getParentDevice() instanceof sim.vo.Router)
                                        retflag2 = isreachableRouter((sim.vo.Router) alPath.get(nPathSize -1).getParentDevice(), Traceroute.sourceAddress, new ArrayList(), hmArp, null, false);
                                    else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                        retflag2 = isReachableSwitch((Switch) alPath.get(nPathSize -1).getParentDevice(), Traceroute.sourceAddress, new HashSet(), new ArrayList(), hmArp);
                                    }else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                        retflag2 = isreachablePc((Pc) alPath.get( nPathSize -1).getParentDevice(), Traceroute.sourceAddress, new HashSet(), new ArrayList(), hmArp);
                                    }
                                }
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
                        // ACL check: when the first element of isACLSet comes back true, the
                        // forward result stands; otherwise the set is cleared and the return trace
                        // is checked with source and target swapped.
                        forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface);
                        if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[0]) {
                            pingSuccess = forwardPingSuccess;
                        } else {
                            boolean returnPingSuccess = true;
                            isACLSet.clear();
                            returnPingSuccess = PingUtil.blockPingThroughACL(udReturnTrace, topingip, strSourceIp, mstrProtocol, isACLSet, blockedInterface);
                            pingSuccess = returnPingSuccess;
                        }
                        // Success needs a path, output enabled and ACLs passing; the valid-source
                        // flag is reset for the next dialog.
                        if (showflag == true) { 
                            if (retflag == true && showOutput && pingSuccess)
                            {
                                activeRouter.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to "+ topingip +", timeout is 2 seconds:\n" + "!!!!!\n" + "Success rate is 100 percent (5/5), round - trip min/avg/max =1/5/16 ms  ");
                            }
                            else {
                                activeRouter.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to "+ topingip +", timeout is 2 seconds:\n" + ".....\n" + "Success rate is 0 percent (0/5)");
                            }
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
            // Switch ping: sourced from VLAN 1's interface. Pinging that address succeeds at once;
            // otherwise the search runs only while VLAN 1 is up and has an IP.
            if (mudActiveDevice instanceof Switch) {
                Switch activeSwitch = (Switch) mudActiveDevice;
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
                        if((insideLocal == null || insideLocal.equalsIgnoreCase("")) && intrfcVO != null) {
                            insideLocal = intrfcVO.getIp();
                        }
                        String ip = "";
                        if (intrfcVO != null && "up".equals(intrfcVO.getProtocolStatus())) {                            
                            ip = intrfcVO.getIp();                            
                            if (ip.equalsIgnoreCase(command[2])) {
                                retflag = true;
                            }
                        }                        
                    // Switch pings use the VLAN 1 address as source, empty when VLAN 1 is down or
                    // missing.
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
                                    // A return search needs more than two entries here; with
                                    // isBack set it starts from the last device, otherwise from
                                    // the first.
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
                    forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface);
                    // With no VLAN 1 address the switch cannot source a ping and reports the
                    // target as unrecognized.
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
                
                if(blValidIp && (firstOctet == 0 || firstOctet > 239)){
                    mudActiveDevice.getCliDesign().createPrompt("\nPinging "+ command[2] +", with 32 bytes of data:\n"+ "PING: transmit failed. General failure.\n"+
                            "PING: transmit failed. General failure.\n" + "PING: transmit failed. General failure.\n" + "PING: transmit failed. General failure.\n" +
                            "\nPing statistics for " + command[2] + ":" + "\n" + "    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss)," + "\n");
                }
                else if(blValidIp) {
                    InterfaceVO intrfcVO = ((Pc) mudActiveDevice).getPorts("00");
                    insideLocal = intrfcVO.getIp();
                    hmArp = intrfcVO.getParentDevice().getHmArpVO();
                    // Seeds ARP before searching: the PC's own entry in its table, and a mirrored
                    // entry on the neighbour device carrying the neighbour's access VLAN, which is
                    // then converged.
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
                    retflag = isreachablePc(activePc, topingip, new HashSet(), alPath, hmArp);
                    String strSrcIp = activePc.getPorts("00").getIp();
                    strSourceIp = strSrcIp;
                    int sizeOfPath = alPath.size();
                    if (retflag) {//search for complete path for intended ip starts from destination ip
                        blGettingReturnPath = true;
                        // The return search may set blGatewayFound again, so the forward value is
                        // saved here and restored for the output choice.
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
                    // Cleared so the forward check starts from an empty set.
                    isACLSet.clear();                    
                    forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface);                    
                    if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[0]) {
                        pingSuccess = forwardPingSuccess;
                        // When an incoming ACL caused the failure, blNetworkFound is cleared so
                        // the output treats the target's network as unreached.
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
                            // Counts distinct devices by host name for the TTL; a path through one
                            // router and the target PC counts 2, giving 255 - 2 + 1 = 254, or 63
                            // with the PC base of 64.
                            ArrayList<String> hopesCount = new ArrayList();
                            for(InterfaceVO intVO : alPath) {
                                if(!hopesCount.contains(intVO.getParentDevice().getHostname()))
                                    hopesCount.add(intVO.getParentDevice().getHostname());
                            }
                            // Lab-specific rule: for lab sequence "93" with this exact source and
                            // target, the shared flag CommonConstants.isPing93Executed is set.
                            if(Device.getStrLabSeq().equals("93") && intrfcVO.getIp().equals("172.16.10.1") && topingip.equals("172.16.100.1")){
                                CommonConstants.isPing93Executed = true;
                            }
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
            // ARP pass over the final forward path: each hop gets its own entry on its device and
            // a mirrored entry on the connected device. A switch hop on a trunk takes the
            // neighbour's access VLAN, a switch access port its own, and any other hop the
            // neighbour's; existing neighbour entries only get the VLAN refreshed.
            mudActiveDevice.setHmArpVO(hmArp);
            int sizeOfPath = alPath.size();            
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
            // Quiet ping that failed: a partial path is rebuilt from the forward trace so callers
            // can still show how far it got.
            if (retflag != true && showflag == false) {
                alPath.clear();

                // PC and switch traces drop the entries before the default gateway's interface, so
                // trace [switch port, gateway port, next router port] loses its first entry. When
                // the gateway is absent nothing is removed.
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

                // Reverses the trace while collapsing consecutive entries on the same device to
                // the earlier one: trace [A1, B1, B2], with B1 and B2 on one device, becomes [B1,
                // A1].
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
                    // After a routing loop the same rebuilt sequence is appended 15 times.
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
                // An ACL block cuts the front of the path: every entry up to and including the
                // last one on the blocked device is removed. With [X, Y, Z] and Y blocked only [Z]
                // remains; when no entry matches, nothing is removed.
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
                // alReturnPath is built from udReturnTrace with the same reverse-and-collapse
                // rule; errors here are logged instead of failing the ping.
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
            // Publishes the forward path on the device.
            mudActiveDevice.setArrInVO(alPath);
        }

        // VLAN pass over MACs recorded in this run. For each VLAN, ARP entries whose interface is
        // a router sub-interface behind a trunk collect the VLAN of every sibling sub-interface
        // into tmpMap, keyed by sub-interface key.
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

            // Entries whose MAC equals the last sub-interface MAC seen get those sub-interface
            // VLANs added, and every entry for a MAC listed under the VLAN has its VLAN id set to
            // that key.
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
	/**
	 * Reachability between 2 devices
	 * connected back to back.
	 */
	public boolean isReachableDC(sim.vo.Router activeRouter,
								 String aip,
								 boolean isSR,
								 HashSet hset,
								 ArrayList<InterfaceVO> arrlst,
								 HashMap<String, ArpVO> hmArp,
								 String astrNatSource,
								 boolean abNatCheck) {
		// Checks the router's directly connected neighbours, and those of its sub-interfaces, for
		// one that owns the target IP with both ends up and in one network. On success it records
		// ARP on both ends, appends the neighbour to arrlst, fills strSourceIp if still empty and
		// returns true. On the way it latches blNetworkFound and sets blConnectedFound when any
		// port shares the target's network.
		boolean flag = false;
		blConnectedFound = false;
		if(!blNetworkFound) {
			blNetworkFound = isInNetwork(aip, activeRouter);
		}
		HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
		Iterator itports = hmports.keySet().iterator();
		String key;
		InterfaceVO intrfcVO;
		InterfaceVO connintrfcVO;
		String connintrIp;
		Device dvc;
		while(itports.hasNext()) {
			key = (String)itports.next();
			intrfcVO = hmports.get(key);

			// NAT check
			if (abNatCheck) {
				// With a NAT check and a non-empty NAT source, only outside interfaces are
				// searched.
				if (!intrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside") && !astrNatSource.equalsIgnoreCase("")) {
					continue;
				}
			}
			
			ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO);
			if(!blConnectedFound) {
				blConnectedFound = (intrfcVO != null && intrfcVO.getIp() != null && !"".equals(intrfcVO.getIp()))
						&&Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet())
						.equals(Validate.getNetwork(aip, intrfcVO.getSubnet()));
			}
			for(int i = 0; i < arrconnintrfcVO.size(); i++) {
				connintrfcVO = arrconnintrfcVO.get(i);
				if(connintrfcVO != null && !"".equals(connintrfcVO.getIp())) {
					connintrIp  = connintrfcVO.getIp(); 
					String interNetId1;
					String interNetId2 = "";
					dvc = connintrfcVO.getParentDevice();
					if (dvc instanceof sim.vo.Router) {
						sim.vo.Router r;
						r = (sim.vo.Router)dvc;
						interNetId1 = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
						if (!"".equals(intrfcVO.getSubnet())) {
							interNetId2 = Validate.getNetwork(aip, intrfcVO.getSubnet());
						}
						// A NAT router whose configured source equals the target, seen through its
						// outside interface in the target's network, answers for the translated
						// address.
						if (r.getNatSource().equalsIgnoreCase(aip) &&
								r.isNatEnabled() && 
								connintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside") &&
								interNetId1.equalsIgnoreCase(interNetId2)) {
							connintrIp  = aip;
						}

					}

					if(aip.equalsIgnoreCase(connintrIp) 
							&& intrfcVO.getStatus().equalsIgnoreCase("up")
							&&intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
							&& connintrfcVO.getStatus().equalsIgnoreCase("up") 
							&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")
							&& intrfcVO.getIp() != null 
							&& !"".equals(intrfcVO.getIp().trim())
							&& intrfcVO.getSubnet() != null 
							&& !"".equals(intrfcVO.getSubnet().trim()) 
							&& connintrfcVO.getIp() != null 
							&& !"".equals(connintrfcVO.getIp().trim()) 
							&& connintrfcVO.getSubnet() != null 
							&& !"".equals(connintrfcVO)) {
						String interNetId = Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
						String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
						// The port and the neighbour must agree on the network, each computed with
						// its own mask.
						if(interNetId.equals(connNetId)) {
							if(arrlst.size() > 0) {
								InterfaceVO intoadd = arrlst.get(arrlst.size()-1);
								if(intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									String ip = intoadd.getIp();
									if(ip == null || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							// ARP on the local device first, then a mirrored copy in the
							// neighbour's table pointing back at this port.
							hmArp = intrfcVO.getParentDevice().getHmArpVO();
							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),mstrProtocol,"dynamic",intrfcVO.getAccessVlan(),null,intrfcVO);
							if(!hmArp.containsKey(intrfcVO.getMstrMAC())) {
								hmArp.put(intrfcVO.getMstrMAC(), arpvo);
							} else {
								if(!"".equals(intrfcVO.getIp())) {
									(hmArp.get(intrfcVO.getMstrMAC())).setIp(intrfcVO.getIp());
								}
							}
							addToArp(intrfcVO.getMstrMAC(),hmArp);

							if(intrfcVO.getConnectedInterface() != null) {
								
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								// entry as seen from the connected device
								arpvo.setMudConnectedInterface(intrfcVO);
								arpvo.setMudInterface(intrfcVO.getConnectedInterface());

								// vlan id of the entry
								if (intrfcVO.getParentDevice() instanceof Switch)  {
									if (intrfcVO.getMstrOperationalMode().equals("trunk")) {
										arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
									} else {									
										arpvo.setVlanid(intrfcVO.getAccessVlan());
									}
								} else {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								 }
								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){

									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								} else {
									ArpVO udTmpArp  = (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
									udTmpArp.setVlanid(arpvo.getVlanid());
								}

								addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
								Validate.converge(arpvo,new HashSet<Device>(),new ArrayList<Device>());
							}
							
							arrlst.add(connintrfcVO);
							if(strSourceIp == null || "".equals(strSourceIp)) {
								strSourceIp = intrfcVO.getIp();
							} 
							return true;
						}
					}
				}
			}
			HashMap<String,InterfaceVO> subInterfaceMap =intrfcVO.getSubInfMap();
			if(subInterfaceMap.size() != 0 )
			{
				Iterator iterKey = subInterfaceMap.keySet().iterator();
				while(iterKey.hasNext())
				{
					InterfaceVO  udSubInterface  = subInterfaceMap.get(iterKey.next());
					arrconnintrfcVO = Validate.getAllConnectedDevices(udSubInterface);
					for(int i = 0; i < arrconnintrfcVO.size(); i++) 
					{
						connintrfcVO = arrconnintrfcVO.get(i);
						if(connintrfcVO != null) 
						{
							connintrIp  = connintrfcVO.getIp(); 
							if(aip.equalsIgnoreCase(connintrIp) 
									&& udSubInterface.getStatus().equalsIgnoreCase("up")
									&&udSubInterface.getProtocolStatus().equalsIgnoreCase("up")
									&& connintrfcVO.getStatus().equalsIgnoreCase("up") 
									&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")
									&& udSubInterface.getIp() != null 
									&& !"".equals(udSubInterface.getIp().trim())
									&& udSubInterface.getSubnet() != null 
									&& !"".equals(udSubInterface.getSubnet().trim()) 
									&& connintrfcVO.getIp() != null 
									&& !"".equals(connintrfcVO.getIp().trim()) 
									&& connintrfcVO.getSubnet() != null 
									&& !"".equals(connintrfcVO)) 
							{
								String interNetId = Validate.getNetwork(udSubInterface.getIp(), udSubInterface.getSubnet());
								String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
								// Sub-interfaces also need a PC at one end or equal masks on both
								// ends.
								if(interNetId.equalsIgnoreCase(connNetId) && (udSubInterface.getParentDevice() instanceof Pc || connintrfcVO.getParentDevice() instanceof Pc || udSubInterface.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet()))) 
								{
									if(arrlst.size() > 0) {
										InterfaceVO intoadd = arrlst.get(arrlst.size()-1);
										if(intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
											String ip = intoadd.getIp();
											if(ip == null || ip.equalsIgnoreCase("")) {
												ip = "-";
											}
											updateNatVOList(intoadd, connintrfcVO, udSubInterface,activeRouter,mstrProtocol);
										}
									}
									hmArp = udSubInterface.getParentDevice().getHmArpVO();
									ArpVO arpvo = new ArpVO(udSubInterface.getMstrMAC(), udSubInterface.getMstrName(), udSubInterface.getIp(),mstrProtocol,"dynamic",udSubInterface.getAccessVlan(),null,udSubInterface);
									if(!hmArp.containsKey(udSubInterface.getMstrMAC())) {
										hmArp.put(udSubInterface.getMstrMAC(), arpvo);
									} else {
										if(!"".equals(udSubInterface.getIp())) {
											(hmArp.get(udSubInterface.getMstrMAC())).setIp(udSubInterface.getIp());
										}
									}
									addToArp(udSubInterface.getMstrMAC(),hmArp);

									if(udSubInterface.getConnectedInterface() != null) {

										arpvo.setMudConnectedInterface(udSubInterface.getConnectedInterface());
										arpvo = new ArpVO(arpvo);
										arpvo.setInterfaceNm(udSubInterface.getConnectedInterface().getLocalInterfaceFullName());
										// entry as seen from the connected device
										arpvo.setMudConnectedInterface(udSubInterface);
										arpvo.setMudInterface(udSubInterface.getConnectedInterface());
										// vlan id of the entry
										if (intrfcVO.getParentDevice() instanceof Switch)  {
											if (intrfcVO.getMstrOperationalMode().equals("trunk")) {
												arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
											} else {									
												arpvo.setVlanid(intrfcVO.getAccessVlan());
											}
										} else {
											arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
										}
										if (!udSubInterface.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){

											udSubInterface.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
										} else {
											ArpVO udTmpArp  = (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
											udTmpArp.setVlanid(arpvo.getVlanid());
										}

										addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
										Validate.converge(arpvo,new HashSet<Device>(),new ArrayList<Device>());
									}
									arrlst.add(connintrfcVO);
									if(strSourceIp == null || "".equals(strSourceIp)) 
									{
										strSourceIp = udSubInterface.getIp();
									} 
									// A PC neighbour behind a blocked switch port fails, although
									// it was already added to the hop list.
									if(connintrfcVO.getParentDevice() instanceof Pc && connintrfcVO.getConnectedInterface().getParentDevice() instanceof Switch && connintrfcVO.getConnectedInterface().isPortBlocked())
									{
										return false;
									}
									return true;
								}
							}
						}
					}
				}
			}
		}
		return flag;
	}
	/**
	 * Looks for a directly connected neighbour interface owning the target IPv6 address. For each
	 * neighbour address index J it pairs the J-th address of both ends, requires both ends up with
	 * non-zero masks, and compares subnets computed from each address with the other side's mask.
	 * A match appends the neighbour and marks the target address REACH; the scan goes on, so
	 * several neighbours may be appended.
	 */
	public boolean Ipv6ReachableDC(sim.vo.Router activeRouter, ArrayList<InterfaceVO> arrlstIpv6,String aip) {
		boolean flag = false;
		HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
		Iterator itports = hmports.keySet().iterator();
		String key;
		InterfaceVO intrfcVO;
		InterfaceVO connintrfcVO;
		String connintrIp;
		String targetIpv6Address = Validate.getCompleteIPV6Address(aip);
		while(itports.hasNext()) {
			key = (String)itports.next();
			intrfcVO = hmports.get(key);
			ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO);
			for(int i = 0; i < arrconnintrfcVO.size(); i++) {
				connintrfcVO = arrconnintrfcVO.get(i);
				if(connintrfcVO != null && connintrfcVO.getIpv6Info() != null) {
					int size = connintrfcVO.getIpv6Info().getIpv6AddressList().size();
					for(int J = 0; J < size; J++) {
					connintrIp  = Validate.getCompleteIPV6Address(connintrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address()); 
					String interNetId, connNetId;
					if(targetIpv6Address.equalsIgnoreCase(connintrIp) 
							&& intrfcVO.getStatus().equalsIgnoreCase("up")
							&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
							&& connintrfcVO.getStatus().equalsIgnoreCase("up") 
							&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")
							&& intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address() != null 
							&& !"".equals(intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address().trim())
							&& intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Mask() != 0
							&& !"".equals(intrfcVO.getIpv6Info().getIpv6AddressList() .get(J).getIpv6Address().trim()) 
							&& connintrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address() != null 
							&& !"".equals(connintrfcVO.getIpv6Info().getIpv6AddressList() .get(J).getIpv6Address().trim()) 
							&& connintrfcVO.getIpv6Info().getIpv6AddressList() .get(J).getIpv6Mask() != 0
							&& !"".equals(connintrfcVO)) {
						 interNetId = sim.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(connintrfcVO.getIpv6Info() .getIpv6AddressList() .get(J).getIpv6Address()),intrfcVO.getIpv6Info().getIpv6AddressList().get(J).getIpv6Mask()),null);
						 connNetId = sim.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(intrfcVO.getIpv6Info() .getIpv6AddressList() .get(J).getIpv6Address()),connintrfcVO.getIpv6Info().getIpv6AddressList() .get(J).getIpv6Mask()),null);
						if(interNetId.equals(connNetId)) {
							if(arrlstIpv6.size() > 0) {
								InterfaceVO intoadd = arrlstIpv6.get(arrlstIpv6.size()-1);
								if(intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									String ip = intoadd.getIpv6Info().getIpv6AddressList().get(J).getIpv6Address();
									if(ip == null || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							arrlstIpv6.add(connintrfcVO);
							ArrayList<IPV6AddressVO> list    = connintrfcVO.getIpv6Info().getIpv6AddressList();
							for(int k=0;k<list.size();k++)
							{
								if(targetIpv6Address.equalsIgnoreCase(Validate.getCompleteIPV6Address(list.get(k).getIpv6Address())))
								{
									connintrfcVO.getIpv6Info().getIpv6AddressList().get(k).setState("REACH");
									// reset the neighbor state after 20 seconds
									new Timer().schedule((new ResetAgeState(connintrfcVO,list.get(k))), 17*1000+3000);
									list.get(k).setReached(true);
									
								}
							}
							flag =  true;
						}
					}
				}
				}
			}
		}
		return flag;
	}

	/*
	 * Walks the router's static and dynamic routes and follows the connected
	 * interfaces toward the target address.
	 */
	public boolean isReachableSR(sim.vo.Router activeRouter, String aip, HashSet<Device> hset,
			ArrayList<InterfaceVO> arrlst, HashMap<String, ArpVO> hmArp) {

		// Connected and static routes are refreshed before the tables are read.
		sim.command.show.Ip.addConnectedStatic(activeRouter);
		isRechableSRCall++;
		// hset holds routers already visited in this search; meeting one again sets isLoop and
		// stops that branch.
		if (!hset.add(activeRouter)) {
			isLoop = true;
			return false;
		}

		// Working copy of the static routes, extended below with dynamic routes converted to
		// static form so one loop handles both.
		HashMap<String, StaticRouteVO> hmsroutertb = new HashMap(activeRouter.getStaticRouteTable());

		HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
		Iterator<String> iterNetId = udRouteMap.keySet().iterator();
		while (iterNetId.hasNext()) {
			String strNetId = iterNetId.next();
			HashMap<String, RouteVO> udRoute = udRouteMap.get(strNetId);
			Iterator<String> iterSubnetId = udRoute.keySet().iterator();
			while (iterSubnetId.hasNext()) {
				String strSubnetId = iterSubnetId.next();
				RouteVO route = udRoute.get(strSubnetId);
				Boolean loadBalance = false;
				// Routes marked R, D or O become candidates whose next hop is the via interface's
				// IP.
				if ("R".equals(route.getMstrAlgoUsed()) || "D".equals(route.getMstrAlgoUsed())
						|| "O".equals(route.getMstrAlgoUsed())) {
					StaticRouteVO staticRoutes = new StaticRouteVO();
					if (!"D".equals(route.getMstrAlgoUsed()) || route.getMudOutgoing() != null) {
						if ("D".equals(route.getMstrAlgoUsed())&& route.isMblEigrpAutosummarized()) {
							staticRoutes.setMstrIpAddress(route.getMudVia().getIp());
							// Auto-summarized routes use the classful mask of the first octet
							String strMask = route.getMstrSubnet();
							int aaOctact1 = 0;
							try {
								aaOctact1 = Integer.parseInt(strSubnetId.split("\\.")[0]);
								if (aaOctact1 >= 1 && aaOctact1 <= 127) {
									strMask = "255.0.0.0";
								} else if (aaOctact1 >= 128 && aaOctact1 <= 191) {
									strMask = "255.255.0.0";
								} else if (aaOctact1 >= 192 && aaOctact1 <= 223) {
									strMask = "255.255.255.0";
								} else {
									strMask = "255.255.255.0";
								}
							} catch (Exception e) {
								LOGGER.severe(e + e.getMessage());
							}

							staticRoutes.setMstrMask(strMask);
							staticRoutes.setMstrPrefix(Validate.getNetwork(strSubnetId, null));

						} else {
							staticRoutes.setMstrIpAddress(route.getMudVia().getIp());
							staticRoutes.setMstrMask(route.getMstrSubnet());
							staticRoutes.setMstrPrefix(strSubnetId);

							ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
							Boolean showLoadBalanced = true;

							// Alternates are not used when the route already has at least as many
							// as the router's maximum-paths setting and that setting is below
							// four.
							if (alLoadBalanced.size() >= activeRouter.getNOspfMaxPaths()
									&& activeRouter.getNOspfMaxPaths() < 4) {
								showLoadBalanced = false;
							}

							// Only the first call of this instance may swap in an alternate. Each
							// alternate flips the shared CommonConstants.isLoadBalance and is used
							// when the flag turns true. With one alternate and the flag starting
							// false, this ping uses the alternate and leaves the flag true, so the
							// next ping flips it back and uses the primary route.
							if (isRechableSRCall == 1 && showLoadBalanced) {
								for (RouteVO udLoadBalanced : alLoadBalanced) {
									// alternate between the load-balanced paths
									if (CommonConstants.isLoadBalance) {
										CommonConstants.isLoadBalance = false;
									} else {
										CommonConstants.isLoadBalance = true;
									}
									if (CommonConstants.isLoadBalance && isRechableSRCall == 1) {
										loadBalance = true;
										StaticRouteVO staticRoutes1 = new StaticRouteVO();
										staticRoutes1.setMstrIpAddress(udLoadBalanced.getMudVia().getIp());
										staticRoutes1.setMstrMask(udLoadBalanced.getMstrSubnet());
										staticRoutes1.setMstrPrefix(strSubnetId);
										hmsroutertb.put(strSubnetId, staticRoutes1);
									}
								}
							}
						}
					}

					if (!loadBalance) {
						hmsroutertb.put(strSubnetId, staticRoutes);
					} else
						loadBalance = false;
				}
			}
		}

		// Routes are tried in descending order of their prefix keys
		ArrayList<String> alTmpSet = new ArrayList<String>();
		TreeSet TmpTreeSet = new TreeSet(hmsroutertb.keySet());
		Iterator<String> itTmp = TmpTreeSet.iterator();
		while (itTmp.hasNext()) {
			alTmpSet.add(0, itTmp.next());
		}
		Iterator<String> itsroutertb = alTmpSet.iterator();
		HashMap<String, HashMap<String, RouteVO>> udRouteMap1 = activeRouter.getMudRoutinTablemap();
		while (itsroutertb.hasNext()) {
			String keysrt = itsroutertb.next();
			sim.vo.StaticRouteVO srouteVO = hmsroutertb.get(keysrt);

			String netIdping = "";
			if (!"".equals(aip) && !"".equals(srouteVO.getMstrMask())) {
				netIdping = sim.common.Validate.getNetwork(aip, srouteVO.getMstrMask());
			}

			String srtbnetId = sim.common.Validate.getNetwork(srouteVO.getMstrPrefix(), srouteVO.getMstrMask());
			if (!activeRouter.isIpClassless() && !"".equals(srtbnetId) && udRouteMap1 != null
					&& udRouteMap1.containsKey(sim.common.Validate.getNetwork(aip, null))
					|| !netIdping.equalsIgnoreCase(srtbnetId)) {
				continue;
			} else {
				if (!blNetworkFound) {
					blNetworkFound = true;
				}
				HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();

				Iterator itports = hmports.keySet().iterator();
				String ipadd = "";
				// Next hop: the route's address, or else the IP of the device on the far side of
				// its exit interface.
				if (srouteVO.getMstrIpAddress() != null && !srouteVO.getMstrIpAddress().equals("")) {
					ipadd = srouteVO.getMstrIpAddress();
				} else {
					String key = srouteVO.getMstrInterTypeNmbr();
					InterfaceVO intrfcVO = hmports.get(key);
					intrfcVO.getParentDevice();
					ipadd = intrfcVO.getConnectedInterface().getIp();
				}
				while (itports.hasNext()) {
					Device srcDevice = null;
					String key = (String) itports.next();
					InterfaceVO intrfcVO = hmports.get(key);
					intrfcVO.getParentDevice();
					// With NAT on, only outside interfaces are followed; otherwise the search
					// below matches the non-NAT branch.
					if (activeRouter.isNatEnabled()) {
						// with NAT enabled only the outside interfaces are followed
						if (intrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside")) {

							ArrayList<InterfaceVO> arrconnintrfcVO = sim.common.Validate.getAllConnectedDevices(intrfcVO);

							int arrsize = arrconnintrfcVO.size();
							for (int i = 0; i < arrsize; i++) {
								InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
								if (connintrfcVO != null && ipadd.equalsIgnoreCase(connintrfcVO.getIp())
										&& intrfcVO.getStatus().equalsIgnoreCase("up")
										&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
										&& connintrfcVO.getStatus().equalsIgnoreCase("up")
										&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
									String interNetId = sim.common.Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
									String connNetId = sim.common.Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
									// The next hop must be a router in the same network with the
									// same mask; the hop is logged to udTrace or udReturnTrace.
									if (connintrfcVO.getParentDevice() instanceof sim.vo.Router
											&& interNetId.equalsIgnoreCase(connNetId) && intrfcVO.getSubnet()
													.equalsIgnoreCase(connintrfcVO.getSubnet())) {
										if (strSourceIp == null || "".equals(strSourceIp)) {
											strSourceIp = intrfcVO.getIp();
										}
										if (!blGettingReturnPath) {
											udTrace.add(connintrfcVO);
										} else {
											udReturnTrace.add(connintrfcVO);
										}

										if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {
											// If the target is this port's own IP, the port is the
											// last hop. Otherwise the next router is asked in turn
											// whether it owns the target, has it directly
											// connected, or routes it further; any success appends
											// the neighbour and returns.
											if (aip.equalsIgnoreCase(intrfcVO.getIp())) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(intrfcVO);
												return true;
											}
											if (isReachableSelf((sim.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst,
													srcDevice, hmArp)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
											}
											else if (isReachableDC((sim.vo.Router) connintrfcVO.getParentDevice(), aip, true,
													hset, arrlst, hmArp, null, false)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
											}
											else if (isReachableSR((sim.vo.Router) connintrfcVO.getParentDevice(), aip, hset,
													arrlst, hmArp)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
											}
										}
									}
								}
							}

							HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
							if (subInterfaceMap != null) {
								Iterator<String> iterSubInterfaceKey = subInterfaceMap.keySet().iterator();
								while (iterSubInterfaceKey.hasNext()) {
									InterfaceVO subInterface = subInterfaceMap.get(iterSubInterfaceKey.next());
									arrconnintrfcVO = sim.common.Validate.getAllConnectedDevices(subInterface);

									int arrCnnctdsize = arrconnintrfcVO.size();
									for (int i = 0; i < arrCnnctdsize; i++) {

										InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);

										if (connintrfcVO != null && ipadd.equalsIgnoreCase(connintrfcVO.getIp())
												&& subInterface.getStatus().equalsIgnoreCase("up") && subInterface
														.getProtocolStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
											String interNetId = sim.common.Validate.getNetwork(subInterface.getIp(),
													subInterface.getSubnet());
											String connNetId = sim.common.Validate.getNetwork(connintrfcVO.getIp(),
													connintrfcVO.getSubnet());
											if (connintrfcVO.getParentDevice() instanceof sim.vo.Router
													&& interNetId.equalsIgnoreCase(connNetId)
													&& subInterface.getSubnet()
															.equalsIgnoreCase(connintrfcVO.getSubnet())) {

												if (!blGettingReturnPath) {
													udTrace.add(connintrfcVO);
												} else {
													udReturnTrace.add(connintrfcVO);
												}

												if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {

													if (aip.equalsIgnoreCase(subInterface.getIp())) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(subInterface);
														return true;
													}

													if (isReachableSelf((sim.vo.Router) connintrfcVO.getParentDevice(), aip,
															arrlst, srcDevice, hmArp)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}
													else if (isReachableDC((sim.vo.Router) connintrfcVO.getParentDevice(),
															aip, true, hset, arrlst, hmArp, null, false)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}

													else if (isReachableSR((sim.vo.Router) connintrfcVO.getParentDevice(),
															aip, hset, arrlst, hmArp)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}

												}

											}
										}
									}
								}
							}
						}
					}
					else {

						ArrayList<InterfaceVO> arrconnintrfcVO = sim.common.Validate.getAllConnectedDevices(intrfcVO);

						int arrsize = arrconnintrfcVO.size();
						for (int i = 0; i < arrsize; i++) {
							InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
							if (connintrfcVO != null) {
								Device dvc1 = connintrfcVO.getParentDevice();
								if (ipadd.equalsIgnoreCase(connintrfcVO.getIp())
										&& intrfcVO.getStatus().equalsIgnoreCase("up")
										&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
										&& connintrfcVO.getStatus().equalsIgnoreCase("up")
										&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
									String interNetId = sim.common.Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
									String connNetId = sim.common.Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
									if (connintrfcVO.getParentDevice() instanceof sim.vo.Router
											&& interNetId.equalsIgnoreCase(connNetId) && intrfcVO.getSubnet()
													.equalsIgnoreCase(connintrfcVO.getSubnet())) {
										if (!blGettingReturnPath) {
											udTrace.add(connintrfcVO);
										} else {
											udReturnTrace.add(connintrfcVO);
										}

										if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {
											String connintrIp = connintrfcVO.getIp();
											// a NAT router whose source is the target answers on its outside or loopback interface
											if (dvc1 instanceof sim.vo.Router) {
												sim.vo.Router r = (sim.vo.Router) dvc1;
												sim.common.Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
												sim.common.Validate.getNetwork(aip, intrfcVO.getSubnet());
												if (r.getNatSource().equalsIgnoreCase(aip) && r.isNatEnabled()
														&& (connintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside")
														|| connintrfcVO.getLocalInterfaceFullName().startsWith("Loop"))) {
													connintrIp = aip;
												}
											}
											if (aip.equalsIgnoreCase(connintrIp)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,

																mstrProtocol);
													}
												}
												arrlst.add(intrfcVO);
												return true;
											}
											if (isReachableSelf((sim.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst,
													srcDevice, hmArp)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
											}
											else if (isReachableDC((sim.vo.Router) connintrfcVO.getParentDevice(), aip, true,
													hset, arrlst, hmArp, null, false)) {
												if (arrlst.size() > 0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
													if (intoadd.getMstrMAC() != null
															&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if (ip == null || ip.equalsIgnoreCase("")) {
															ip = "-";
														}
														updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter,
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
											}
				  	  						else if(isReachableSR((sim.vo.Router)connintrfcVO.getParentDevice(),aip,hset,arrlst, hmArp)){
				  	  							if(arrlst.size()>0) {
													InterfaceVO intoadd = arrlst.get(arrlst.size()-1);
													if(intoadd.getMstrMAC()!=null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
														String ip = intoadd.getIp();
														if(ip==null || ip.equalsIgnoreCase("")) {
															ip="-";
														}
														updateNatVOList(intoadd,connintrfcVO,intrfcVO,activeRouter,
																
																mstrProtocol);
													}
												}
												arrlst.add(connintrfcVO);
												return true;
				  	  						} 
										}
									}
								}
							}
						}

						HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
						if (subInterfaceMap != null) {
							Iterator<String> iterSubInterfaceKey = subInterfaceMap.keySet().iterator();
							while (iterSubInterfaceKey.hasNext()) {
								InterfaceVO subInterface = subInterfaceMap.get(iterSubInterfaceKey.next());
								arrconnintrfcVO = sim.common.Validate.getAllConnectedDevices(subInterface);

								int arrCnnctdsize = arrconnintrfcVO.size();
								for (int i = 0; i < arrCnnctdsize; i++) {

									InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);

									if (connintrfcVO != null) {
										if (ipadd.equalsIgnoreCase(connintrfcVO.getIp())
												&& subInterface.getStatus().equalsIgnoreCase("up") && subInterface
														.getProtocolStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
											String interNetId = sim.common.Validate.getNetwork(subInterface.getIp(),
													subInterface.getSubnet());
											String connNetId = sim.common.Validate.getNetwork(connintrfcVO.getIp(),
													connintrfcVO.getSubnet());
											if (connintrfcVO.getParentDevice() instanceof sim.vo.Router
													&& interNetId.equalsIgnoreCase(connNetId)
													&& subInterface.getSubnet()
															.equalsIgnoreCase(connintrfcVO.getSubnet())) {

												if (!blGettingReturnPath) {
													// stop when the path would go back to the device two hops earlier
													int nTraceSize = udTrace.size();
													// With trace [R2 port, R3 port], a neighbour on R2
													// would send the search straight back, so this
													// branch gives up.
													if (nTraceSize > 1 && udTrace.get(nTraceSize - 2).getParentDevice()
															== connintrfcVO.getParentDevice()) {
														return false;
													}
													udTrace.add(connintrfcVO);
												} else {
													udReturnTrace.add(connintrfcVO);
												}

												if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {

													if (aip.equalsIgnoreCase(subInterface.getIp())) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(subInterface);
														return true;
													}

													if (isReachableSelf((sim.vo.Router) connintrfcVO.getParentDevice(), aip,
															arrlst, srcDevice, hmArp)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}
													else if (isReachableDC((sim.vo.Router) connintrfcVO.getParentDevice(),
															aip, true, hset, arrlst, hmArp, null, false)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}

													else if (isReachableSR((sim.vo.Router) connintrfcVO.getParentDevice(),
															aip, hset, arrlst, hmArp)) {
														if (arrlst.size() > 0) {
															InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
															if (intoadd.getMstrMAC() != null
																	&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
																String ip = intoadd.getIp();
																if (ip == null || ip.equalsIgnoreCase("")) {
																	ip = "-";
																}
																updateNatVOList(intoadd, connintrfcVO, subInterface,
																		activeRouter, 
																		mstrProtocol);
															}
														}
														arrlst.add(connintrfcVO);
														return true;
													}

												}

											}
										}

									}
								}
							}

						}

					}
				}
			}

		}

		return false;

	}
	/**
	 * Recursive IPv6 route walk used for router pings and traceroute. It gathers O and D routes as
	 * next-hop candidates and S routes as next-hop addresses, walks matching neighbours only for
	 * quiet pings, then checks whether a router reached through the via interfaces owns the target
	 * or has a PC with it, recursing on that router otherwise. The static srPingCounter bounds the
	 * depth at 20 and is reset when the limit is hit.
	 */
	public boolean isIpv6ReachableSR(sim.vo.Router activeRouter,String aip,ArrayList<InterfaceVO> arrlst){
		boolean isStatic = false;
		boolean isOspf=false;
		boolean isLocal=false;
		boolean isipv6configured=false;
		String targetIp="";
		HashMap<String,StaticRouteVO> hmsroutertb = new HashMap<String,StaticRouteVO>(activeRouter.getStaticRouteTable());
		ArrayList<String> alTmpSet  = new ArrayList<String>();
		ArrayList<InterfaceVO> viaInterface=new ArrayList<InterfaceVO>();
		ArrayList<InterfaceVO> destInt=new ArrayList<InterfaceVO>();
		ArrayList<String> destinationPrefix=new ArrayList<String>();
		sim.command.show.Ipv6.addConnectedLocal(activeRouter);
		HashMap<String,ArrayList<Ipv6RouteVO>> udRouteMap=activeRouter.getIpv6RoutingTable();
		Iterator<String> iter=udRouteMap.keySet().iterator();
		StaticRouteVO staRouteVO;
		String staticIpv6Address = "";
		
		// srPingCounter limits the recursion depth so that two devices which keep reporting each other
		// as reachable cannot loop forever; it is reset once the limit is reached
		if(srPingCounter<20){
			srPingCounter++;
			while(iter.hasNext()){
				ArrayList<Ipv6RouteVO> ipv6RouteVos=udRouteMap.get(iter.next());
				for(Ipv6RouteVO ipv6RouteVo:ipv6RouteVos){
					
					// O and D routes with a reachable interface become candidates keyed by
					// network, holding the first address of the via interface as next hop.
					if(ipv6RouteVo.getMstrAlgoUsed().equals("O")){
						isOspf=true;
						if(ipv6RouteVo.getMudReachable() != null) {
							
	 						staRouteVO=new StaticRouteVO();
							
							viaInterface.add(ipv6RouteVo.getMudReachable());
							String subnet = ipv6RouteVo.getMstrNetId();
							Iterator iterator;
							IPV6AddressVO ipv6AddressVO;
							if(ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().size()==0){
								if(ipv6RouteVo.getMudVia().getParentDevice() instanceof sim.vo.Router){
									staRouteVO.setMstrIpAddress("");
								}
							}else
							{
								iterator=ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().iterator();
								if (iterator.hasNext())
								{
									ipv6AddressVO=(IPV6AddressVO)iterator.next();
									staRouteVO.setMstrIpAddress(ipv6AddressVO.getIpv6Address());
								}
							}
							
							
							staRouteVO.setIpv6rMask(ipv6RouteVo.getIpv6Mask());
							staRouteVO.setMstrPrefix(subnet);
							hmsroutertb.put(subnet,staRouteVO);
						}
						
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
					}else if(ipv6RouteVo.getMstrAlgoUsed().equals("D")){
						isOspf=true;
						if(ipv6RouteVo.getMudReachable() != null) {
							
	 						staRouteVO=new StaticRouteVO();
							
							viaInterface.add(ipv6RouteVo.getMudReachable());
							String subnet = ipv6RouteVo.getMstrNetId();
							Iterator iterator;
							IPV6AddressVO ipv6AddressVO;
							if(ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().size()==0){
								if(ipv6RouteVo.getMudVia().getParentDevice() instanceof sim.vo.Router){
									staRouteVO.setMstrIpAddress("");
								}
							}else
							{
								iterator=ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().iterator();
								if (iterator.hasNext())
								{
									ipv6AddressVO=(IPV6AddressVO)iterator.next();
									staRouteVO.setMstrIpAddress(ipv6AddressVO.getIpv6Address());
								}
							}
							
							
							staRouteVO.setIpv6rMask(ipv6RouteVo.getIpv6Mask());
							staRouteVO.setMstrPrefix(subnet);
							hmsroutertb.put(subnet,staRouteVO);
						}
						
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
					}else if(ipv6RouteVo.getMstrAlgoUsed().equals("S")){
						// Static routes keep their next-hop address; targetIp and
						// staticIpv6Address end up holding the last static route's next hop.
						isStatic=true;
						if(ipv6RouteVo.getMudVia() != null) {
							targetIp = ipv6RouteVo.getOutIpv6Address();
							viaInterface.add(ipv6RouteVo.getMudVia());
							staticIpv6Address = ipv6RouteVo.getOutIpv6Address();
						}
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
					}
				}
			}
			
			// Quiet pings only: candidates in reverse key order whose network covers the target
			// are followed to the neighbour that owns the next-hop address.
			if(!showflag && isOspf){
				
				TreeSet TmpTreeSet = new TreeSet(hmsroutertb.keySet());
				Iterator<String> itTmp = TmpTreeSet.iterator();
				while(itTmp.hasNext()){
					alTmpSet.add(0,itTmp.next());
				}
				Iterator<String> itsroutertb = alTmpSet.iterator();
				while(itsroutertb.hasNext()){
					String keysrt = itsroutertb.next();
					StaticRouteVO srouteVO = hmsroutertb.get(keysrt);
					String srtbip = srouteVO.getMstrPrefix();
					String ipadd = "";
					String netIdping = "";
					String srtbnetId = "";
					if (!"".equals(aip) && srouteVO.getIpv6rMask() != 0) {
						netIdping = Validate.getIpv6Network(Validate.getCompleteIPV6Address(aip),
								String.valueOf(srouteVO.getIpv6rMask()));
					}

					srtbnetId = Validate.getIpv6Network(Validate.getCompleteIPV6Address(srouteVO.getMstrPrefix()),
							String.valueOf(srouteVO.getIpv6rMask()));

					if (netIdping.equalsIgnoreCase(srtbnetId)) {
						HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
						Iterator itports = hmports.keySet().iterator();
						String key;
						ipadd = Validate.getCompleteIPV6Address(srouteVO.getMstrIpAddress());
						while (itports.hasNext()) {
							Device srcDevice = null;
							key = (String) itports.next();
							InterfaceVO intrfcVO = (InterfaceVO) hmports.get(key);
							srcDevice = intrfcVO.getParentDevice();
							ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO);

							int arrsize = arrconnintrfcVO.size();
							InterfaceVO connintrfcVO;
							String ipv6Address = "";
							for (int i = 0; i < arrsize; i++) {
								connintrfcVO = arrconnintrfcVO.get(i);

								if (connintrfcVO.getIpv6Info() == null
										|| connintrfcVO.getIpv6Info().getIpv6AddressList() == null
										|| connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
									continue;
								ArrayList<IPV6AddressVO> ipv6AddressKeys = connintrfcVO.getIpv6Info().getIpv6AddressList();
								Iterator ipv6KeyIt = ipv6AddressKeys.iterator();
								while (ipv6KeyIt.hasNext()) {
									IPV6AddressVO ipv6AddressVO = (IPV6AddressVO) ipv6KeyIt.next();
									if (connintrfcVO == null) {
										continue;
									}
									ipv6Address = Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address());
									if (ipadd.equalsIgnoreCase(ipv6Address)) {
										isipv6configured = true;

										if (intrfcVO.getStatus().equalsIgnoreCase("up")
												&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getStatus().equalsIgnoreCase("up")
												&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {

											if (connintrfcVO.getIpv6Info() == null
													|| connintrfcVO.getIpv6Info().getIpv6AddressList() == null
													|| connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
												continue;
											ArrayList<IPV6AddressVO> ipv6AddressKeys1 = connintrfcVO.getIpv6Info().getIpv6AddressList();
											Iterator ipv6KeyIt1 = ipv6AddressKeys1.iterator();
											while (ipv6KeyIt1.hasNext()) {
												IPV6AddressVO ipv6AddressVO1 = (IPV6AddressVO) ipv6KeyIt1.next();

												final String interNetId = Validate.getIpv6Network(
														ipv6AddressVO1.getIpv6Address(),
														String.valueOf(ipv6AddressVO1.getIpv6Mask()));

												final String connNetId = Validate.getIpv6Network(
														ipv6AddressVO.getIpv6Address(),
														String.valueOf(ipv6AddressVO.getIpv6Mask()));
												if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {
													if (interNetId.equalsIgnoreCase(connNetId)
															&& String.valueOf(ipv6AddressVO1.getIpv6Mask())
																	.equalsIgnoreCase(
																			String.valueOf(ipv6AddressVO.getIpv6Mask()))) {
													}

													if (connintrfcVO.getParentDevice() instanceof sim.vo.Router) {
														String connintrIp = ipv6AddressVO.getIpv6Address();

														// Only calls at counter values below 2 ask the
														// neighbour further and add hops.
														if (srPingCounter < 2) {
															if (Validate.getCompleteIPV6Address(aip)
																	.equalsIgnoreCase(connintrIp)) {
																arrlst.add(intrfcVO);
															} else if (isIpv6ReachableSelf(
																	(sim.vo.Router) connintrfcVO.getParentDevice(), arrlst,
																	Validate.getCompleteIPV6Address(aip))) {
																arrlst.add(connintrfcVO);
															} else if (Ipv6ReachableDC(
																	(sim.vo.Router) connintrfcVO.getParentDevice(),
																	arrlst, Validate.getCompleteIPV6Address(aip))) {
																arrlst.add(connintrfcVO);
															} else {
																if (isIpv6ReachableSR(
																		(sim.vo.Router) connintrfcVO.getParentDevice(),
																		Validate.getCompleteIPV6Address(aip),
																		arrlst)) {
																	if (arrlst.size() > 0) {
																		InterfaceVO vo = arrlst.get(arrlst.size() - 1);
																	}

																	arrlst.add(connintrfcVO);
																}

															}
														}
													}
												}

											}

										}
									}
								}
							}
						}

					}
				}
			}
			
			// Quiet pings only: a neighbour owning the static next hop is asked for the target the
			// same way as above.
			if(!showflag && isStatic){
				
				HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
				Iterator itports = hmports.keySet().iterator();
				String key;
		
			while(itports.hasNext()){
				key = (String) itports.next();
				InterfaceVO intrfcVO =(InterfaceVO) hmports.get(key);
				ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO);
				
				int arrsize = arrconnintrfcVO.size();
				InterfaceVO connintrfcVO;
				for(int i=0;i<arrsize;i++){
					connintrfcVO =arrconnintrfcVO.get(i);
					if (connintrfcVO.getIpv6Info() == null || connintrfcVO.getIpv6Info().getIpv6AddressList() == null
							|| connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
						continue;
					ArrayList<IPV6AddressVO> ipv6AddressKeys = connintrfcVO.getIpv6Info().getIpv6AddressList();
					Iterator ipv6KeyIt=ipv6AddressKeys.iterator();
					IPV6AddressVO ipv6AddressVO;
					while(ipv6KeyIt.hasNext()){
						ipv6AddressVO=(IPV6AddressVO) ipv6KeyIt.next();
						
						if(Validate.getCompleteIPV6Address(targetIp).equalsIgnoreCase(ipv6AddressVO.getIpv6Address()))
						{
							if(intrfcVO.getStatus().equalsIgnoreCase("up") && intrfcVO.getProtocolStatus().equalsIgnoreCase("up") &&
									connintrfcVO.getStatus().equalsIgnoreCase("up") && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")){
								if(connintrfcVO.getParentDevice() instanceof sim.vo.Router)
								{
									String connintrIp=ipv6AddressVO.getIpv6Address();
									
										if(Validate.getCompleteIPV6Address(aip).equalsIgnoreCase(connintrIp))
										{
											arrlst.add(intrfcVO);
										}else if(isIpv6ReachableSelf((sim.vo.Router)connintrfcVO.getParentDevice(),arrlst,aip)){
											arrlst.add(connintrfcVO);
										}else if(Ipv6ReachableDC((sim.vo.Router)connintrfcVO.getParentDevice(),arrlst,aip)){
											arrlst.add(connintrfcVO);
										}else{
											// Adding condition to check if the IPV6 has been resolved by the OSPF or SR after this device
											if(isIpv6ReachableSR((sim.vo.Router)connintrfcVO.getParentDevice(),aip,arrlst)){
												arrlst.add(connintrfcVO);
											}
										}
									
								}
							}
						}
						
					}
				}
			}
			}
			
			// code to return the status of ping if there is a route of directly connected route found for the PC/Devices
			sim.vo.Router connectedRouter = new sim.vo.Router();
			Integer i = 0;
			// Final check for O and D routes: every port and sub-interface of each router behind a
			// via interface is tested against each collected prefix. The first hit returns true;
			// otherwise the walk recurses from the last router examined.
			if(isOspf){
				for (int j = 0; j < destinationPrefix.size(); j++) {
					for (InterfaceVO viaInterfaceVO : viaInterface) 
					{
						if (viaInterfaceVO.getParentDevice() instanceof sim.vo.Router) 
						{
							connectedRouter = (sim.vo.Router) viaInterfaceVO.getParentDevice();
							Map<String, InterfaceVO> interfaceMap = connectedRouter.getPorts();
							Set<String> interfaceKeys= interfaceMap.keySet();
							for (String interfaceKey : interfaceKeys) 
							{
								InterfaceVO interfaceVO = interfaceMap.get(interfaceKey);
								boolean isRechableInterface = checkRechableInterfaceForIPV6(interfaceVO, destinationPrefix.get(j),
										aip, isipv6configured, activeRouter, connectedRouter);
								if(isRechableInterface)
								{
									return isRechableInterface;
								}
								if (!isRechableInterface) {
									 Iterator<String> subIntfKeys = interfaceVO.getSubInfMap().keySet().iterator();
									 while(subIntfKeys.hasNext())
									 {
									 String subIntfKey = (String)subIntfKeys.next();
									 InterfaceVO rtrSubIntf = (InterfaceVO)interfaceVO.getSubInfMap().get(subIntfKey);
									 if(rtrSubIntf.getIpv6Info()!=null)
									 {
										 isRechableInterface = checkRechableInterfaceForIPV6(rtrSubIntf, destinationPrefix.get(j),
														aip, isipv6configured, activeRouter, connectedRouter);
												if(isRechableInterface)
												{
													return isRechableInterface;
												}
									 }
									 }
								}
							}
						}
					}
				}
				return isIpv6ReachableSR(connectedRouter,aip,arrlst);
			}else
				/* else check for Static Route using same deviceInterface "if(isStatic)" */
			if(isStatic){
				for (InterfaceVO viaInterfaceVO : viaInterface) 
				{
					if (viaInterfaceVO.getConnectedInterface().getParentDevice() instanceof sim.vo.Router) 
					{
						connectedRouter = (sim.vo.Router) viaInterfaceVO.getConnectedInterface().getParentDevice();
						// Static routes through f ports require the next hop to be the neighbour's
						// global unicast address, and any static route with a next hop requires
						// the same.
						if(viaInterfaceVO.getMStrKey().contains("f") && viaInterfaceVO.getConnectedInterface().getIpv6Info()!=null && !Validate.getCompleteIPV6Address(staticIpv6Address).equalsIgnoreCase(viaInterfaceVO.getConnectedInterface().getIpv6Info().getGlobalUnicastAddress())){
							return false;
						}
						else if(staticIpv6Address!="" && viaInterfaceVO.getConnectedInterface().getIpv6Info()!=null && !Validate.getCompleteIPV6Address(staticIpv6Address).equalsIgnoreCase(viaInterfaceVO.getConnectedInterface().getIpv6Info().getGlobalUnicastAddress())){
							return false;
						}
						Map<String, InterfaceVO> interfaceMap = connectedRouter.getPorts();
						Set<String> interfaceKeys= interfaceMap.keySet();
						for (String interfaceKey : interfaceKeys) 
						{
							InterfaceVO interfaceVO = interfaceMap.get(interfaceKey);
							
							if (interfaceVO.getIpv6Info() == null	|| interfaceVO.getIpv6Info().getIpv6AddressList() == null	|| interfaceVO.getIpv6Info().getIpv6AddressList().isEmpty())
								continue;
							Iterator ipv6AddressListIterator = interfaceVO.getIpv6Info().getIpv6AddressList()	.iterator();
							while (ipv6AddressListIterator.hasNext()) 
							{
								IPV6AddressVO ipv6AddressVO = (IPV6AddressVO)ipv6AddressListIterator.next();
								
								// i pairs each via interface with the prefix collected at the same
								// position.
								if(Validate.isOverlap(ipv6AddressVO.getIpv6Address(), destinationPrefix.get(i),ipv6AddressVO.getIpv6Mask()))
								{
									
									// The target is an address of that router overlapping the
									// prefix, or a PC connected to the router owns the target.
									if(Validate.getCompleteIPV6Address(aip).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address())))
									{
										return true;
										
									}
									else
									{
										for (Pc pc : sim.vo.Router.getPcs()) {
											if(pc.getPorts("00").getIpv6Info() !=null)
											{
												ArrayList<IPV6AddressVO> pcIntfIpv6Addresses = pc.getPorts("00").getIpv6Info().getIpv6AddressList();
												
												if (pcIntfIpv6Addresses.iterator().next().getIpv6Address() != null && 
														pcIntfIpv6Addresses.iterator().next().getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address((aip)))	&& Validate.checkRouterConnectivity(connectedRouter, pc)) 
												{
													return true;
												}
											}
										}
									}
									
								}
							}
							
					}
					}
					i = i + 1;
				}
				// No match: the walk continues from the last router examined.
				return isIpv6ReachableSR(connectedRouter, aip, arrlst);
			}	// end of the static route condition
			return false;
		}else
		{
			// Depth limit of 20 reached: the counter starts again from zero and this branch fails.
			srPingCounter=0;
			return false;
		}
		
	}
	

	/**
	 * Latches blNetworkFound from the IPv6 table, then runs the recursive route walk.
	 */
	public boolean isIpv6ReachableRouter(sim.vo.Router activeRouter, String aip, ArrayList<InterfaceVO> arrlst) {
		if (blNetworkFound == false) {
			blNetworkFound = this.isInIpv6Network(activeRouter, aip);
		}

		return this.isIpv6ReachableSR(activeRouter, aip, arrlst);
	}

	/**
	 * To check if the IPv6 address is reachable.
	 * 
	 * @param InterfaceVO  interfaceVO
	 * @param String       destinationPrefix
	 * @param String       aip
	 * @param boolean      isIpv6Configured
	 * @param Router       activeRouter
	 * @param Router       connectedRouter
	 * @return true/false
	 */
	public boolean checkRechableInterfaceForIPV6(InterfaceVO interfaceVO, String destinationPrefix, String aip,
			boolean isIpv6Configured, sim.vo.Router activeRouter, sim.vo.Router connectedRouter) {
		// Tests one interface for an address overlapping destinationPrefix. If that address is the
		// target itself, the interface is appended unless the caller's walk already configured it,
		// the address is marked REACH with a 20000 ms reset, and the answer is true whether or not
		// the reverse-route loop finds a route. Otherwise a PC with the target as its first
		// address and connectivity to connectedRouter answers the same way.
		if (interfaceVO.getIpv6Info() != null && interfaceVO.getIpv6Info().getIpv6AddressList() != null
				&& !interfaceVO.getIpv6Info().getIpv6AddressList().isEmpty()) {

			for (IPV6AddressVO ipv6AddressVO : interfaceVO.getIpv6Info().getIpv6AddressList()) {

				if (Validate.isOverlap(ipv6AddressVO.getIpv6Address(), destinationPrefix,
						ipv6AddressVO.getIpv6Mask())) {

					if (Validate.getCompleteIPV6Address(aip)
							.equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()))) {

						if (!isIpv6Configured) {
							arrlst.add(interfaceVO);
						}

						ArrayList<IPV6AddressVO> list = interfaceVO.getIpv6Info().getIpv6AddressList();

						for (int k = 0; k < list.size(); k++) {

							if (Validate.getCompleteIPV6Address(aip).equalsIgnoreCase(
									Validate.getCompleteIPV6Address(list.get(k).getIpv6Address()))) {
								interfaceVO.getIpv6Info().getIpv6AddressList().get(k).setState("REACH");
								new Timer().schedule(new ResetAgeState(interfaceVO, list.get(k)), 20000);
								list.get(k).setReached(true);

							}
						}

						if (!activeRouter.getHostname().equalsIgnoreCase(connectedRouter.getHostname())) {
							Iterator<String> portItr = activeRouter.getPorts().keySet().iterator();

							while (portItr.hasNext()) {

								InterfaceVO srcRtrIntf = activeRouter.getPorts().get(portItr.next());

								if (srcRtrIntf.getIpv6Info() != null) {

									ArrayList<IPV6AddressVO> srcRtrIntfAddrs = srcRtrIntf.getIpv6Info()
											.getIpv6AddressList();

									for (IPV6AddressVO addr : srcRtrIntfAddrs) {

										if (isIpv6AddrInRoutingMap(connectedRouter, addr.getIpv6Address()) != null) {

											return true;

										}
									}
								}
							}

						}
						return true;
					} else {

						Pc[] pcs = sim.vo.Router.getPcs();

						for (Pc pc : pcs) {
							if (pc.getPorts("00").getIpv6Info() != null) {

								ArrayList<IPV6AddressVO> pcIntfIpv6Addresses = pc.getPorts("00").getIpv6Info()
										.getIpv6AddressList();
								if (pcIntfIpv6Addresses.iterator().next().getIpv6Address() != null && pcIntfIpv6Addresses.iterator().next().getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address(aip))
										&& Validate.checkRouterConnectivity(connectedRouter, pc)) {

									if (!isIpv6Configured) {
										arrlst.add(pc.getPorts("00"));
									}

									ArrayList<IPV6AddressVO> list = interfaceVO.getIpv6Info().getIpv6AddressList();

									for (int k = 0; k < list.size(); k++) {

										// Here the interface addresses are compared with the raw
										// target text, not the expanded form.
										if (aip.equalsIgnoreCase(list.get(k).getIpv6Address())) {
											interfaceVO.getIpv6Info().getIpv6AddressList().get(k).setState("REACH");
											new Timer().schedule(new ResetAgeState(interfaceVO, list.get(k)), 20000);
											list.get(k).setReached(true);

										}
									}

									if (!activeRouter.getHostname().equalsIgnoreCase(connectedRouter.getHostname())) {
										Iterator<String> portItr = activeRouter.getPorts().keySet().iterator();

										while (portItr.hasNext()) {

											InterfaceVO srcRtrIntf = activeRouter.getPorts().get(portItr.next());

											if (srcRtrIntf.getIpv6Info() != null) {

												ArrayList<IPV6AddressVO> srcRtrIntfAddrs = srcRtrIntf.getIpv6Info()
														.getIpv6AddressList();

												for (IPV6AddressVO addr : srcRtrIntfAddrs) {

													if (isIpv6AddrInRoutingMap(connectedRouter,
															addr.getIpv6Address()) != null) {

														return true;

													}
												}
											}
										}

									}
									return true;

								}

							}

						}

					}
				}

			}

		} else {
			return false;

		}
		return false;
	}

	/**
	 * Used to check the source and destination IP from the device to which the
	 * device under consideration is connected.
	 * 
	 * @param udRouter
	 * @param destinationIp
	 * @param path
	 * @param srcDevice
	 * @param hmArp
	 * @return true if found else false
	 */
	public boolean isReachableSelf(sim.vo.Router udRouter, String destinationIp, ArrayList<InterfaceVO> path,
			Device srcDevice, HashMap<String, ArpVO> hmArp) {
		// Checks the router's own ports by primary or secondary address, then their
		// sub-interfaces. A match on an up port records ARP on this device and its neighbour,
		// appends the port to path and returns true. strSourceIp is filled on the way from the
		// first router-to-router port or sub-interface seen.
		boolean businessReturnValue = false;
		InterfaceVO udSubInterface = null;
		int subInterfaceSize = 0;

		HashMap<String, InterfaceVO> hmports = udRouter.getPorts();
		Iterator<?> itports = hmports.keySet().iterator();
		while (itports.hasNext()) {
			String key = (String) itports.next();
			InterfaceVO intrfcVO = hmports.get(key);
			String ip = intrfcVO.getIp();
			String ipSec = intrfcVO.getIpSecondaryAddress();
			if (intrfcVO.getParentDevice() instanceof sim.vo.Router && intrfcVO.getConnectedInterface() != null
					&& intrfcVO.getConnectedInterface().getParentDevice() instanceof sim.vo.Router
					&& (strSourceIp == null || "".equals(strSourceIp))) {
				strSourceIp = ip;
			}
			if (ip.equalsIgnoreCase(destinationIp) || ipSec.equalsIgnoreCase(destinationIp)) {
				if (intrfcVO.getStatus().equalsIgnoreCase("up")
						&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
					boolean isnetwrksame = true;
						if (isnetwrksame) {
							srcDevice = udRouter;
							if (path.size() > 0) {
								InterfaceVO intoadd = path.get(path.size() - 1);
								if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									String ipint = intoadd.getIp();
									if (ipint == null || ipint.equalsIgnoreCase("")) {
										ipint = "-";
									}
									// Update the NAT VO list.
									updateNatVOList(intoadd, null, intrfcVO, udRouter, mstrProtocol);
								}
							}

							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),
									mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);

							// Add the interface's arp to the arplist of the device if not present already.
							if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
								hmArp.put(intrfcVO.getMstrMAC(), arpvo);
							} else {
								if (!("").equals(intrfcVO.getIp())) {
									hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
								}
							}

							// Register the arp entry.
							addToArp(intrfcVO.getMstrMAC(), hmArp);

							// Add the ARP entry to the connected device.
							if (intrfcVO.getConnectedInterface() != null) {

								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);
								arpvo.setMudInterface(intrfcVO.getConnectedInterface());
								if (intrfcVO.getParentDevice() instanceof Switch) {
									if (intrfcVO.getMstrOperationalMode().equals("trunk")) {
										arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
									} else {
										arpvo.setVlanid(intrfcVO.getAccessVlan());
									}
								} else {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}

								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
										.containsKey(arpvo.getMacaddress())) {
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								} else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
									udTmpArp.setVlanid(arpvo.getVlanid());

								}

								addToArp(arpvo.getMacaddress(),
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());

								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
							}
							path.add(intrfcVO);
							businessReturnValue = true;
							return businessReturnValue;

						}
					}

				// The address matched but the interface is down: the sub-interfaces are not checked.
				continue;
			}

			/*
			 * Check to see if the destination IP address is present on any of the
			 * sub-interface belonging to the current interface.
			 */
			HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
			subInterfaceSize = subInterfaceMap.size();
			if (subInterfaceSize != 0) {
				Iterator<?> iterKey = subInterfaceMap.keySet().iterator();
				while (iterKey.hasNext()) {
					InterfaceVO udSubInterfaceTmp = subInterfaceMap.get(iterKey.next());
					ip = udSubInterfaceTmp.getIp();
					// Sub-interfaces fill an empty strSourceIp from the first one scanned, before
					// any match.
					if (strSourceIp == null || "".equals(strSourceIp)) {
						strSourceIp = ip;
					}
					if (ip.equalsIgnoreCase(destinationIp)) {
						if (udSubInterfaceTmp.getStatus().equalsIgnoreCase("up")
								&& udSubInterfaceTmp.getProtocolStatus().equalsIgnoreCase("up")) {
							boolean isnetwrksame = true;
								if (isnetwrksame) {
									srcDevice = udRouter;
									udSubInterface = udSubInterfaceTmp;
									if (path.size() > 0) {
										InterfaceVO intoadd = path.get(path.size() - 1);
										if (intoadd.getMstrMAC() != null
												&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
											String ipint = intoadd.getIp();
											if (ipint == null || ipint.equalsIgnoreCase(""))
												ipint = "-";
											updateNatVOList(intoadd, null, udSubInterface, udRouter, mstrProtocol);
										}
									}
									ArpVO arpvo = new ArpVO(udSubInterface.getMstrMAC(), udSubInterface.getMstrName(),
											udSubInterface.getIp(), mstrProtocol, "dynamic",
											udSubInterface.getAccessVlan(), null, udSubInterface);

									// Add the sub-interface's arp to the arplist of the device if not present
									// already.
									if (!hmArp.containsKey(udSubInterface.getMstrMAC())) {
										hmArp.put(udSubInterface.getMstrMAC(), arpvo);
									} else {
										if (!("").equals(udSubInterface.getIp())) {
											hmArp.get(udSubInterface.getMstrMAC()).setIp(udSubInterface.getIp());
										}
									}

									// Register the arp entry.
									addToArp(udSubInterface.getMstrMAC(), hmArp);

									// Add the ARP entry to the connected device.
									if (udSubInterface.getConnectedInterface() != null) {
										arpvo.setMudConnectedInterface(udSubInterface.getConnectedInterface());
										arpvo = new ArpVO(arpvo);
										arpvo.setInterfaceNm(
												udSubInterface.getConnectedInterface().getLocalInterfaceFullName());
										arpvo.setMudConnectedInterface(udSubInterface);
										arpvo.setMudInterface(udSubInterface.getConnectedInterface());
										if (udSubInterface.getConnectedInterface()
												.getParentDevice() instanceof Switch) {
											if (udSubInterface.getConnectedInterface().getMstrOperationalMode()
													.equals("trunk"))
												arpvo.setVlanid(udSubInterface.getAccessVlan());
											else
												arpvo.setVlanid(
														udSubInterface.getConnectedInterface().getAccessVlan());
										} else
											arpvo.setVlanid(udSubInterface.getAccessVlan());

										if (!udSubInterface.getConnectedInterface().getParentDevice().getHmArpVO()
												.containsKey(arpvo.getMacaddress())) {
											udSubInterface.getConnectedInterface().getParentDevice().getHmArpVO()
													.put(arpvo.getMacaddress(), arpvo);
										} else {
											ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice()
													.getHmArpVO().get(arpvo.getMacaddress());
											udTmpArp.setVlanid(arpvo.getVlanid());

										}

										addToArp(arpvo.getMacaddress(),
												intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());

										Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
									}
									path.add(udSubInterface);
									businessReturnValue = true;
									return businessReturnValue;

								}
							
						}

					}
				}
			}

		}

		return businessReturnValue;
	}

	/**
	 * Used to check the source ipv6 address and destination ipv6 address from the
	 * device to which the device has to connect.
	 * 
	 * @param udRouter
	 * @param path
	 * @param destinationIp
	 * @return true if found else false
	 */
	public boolean isIpv6ReachableSelf(sim.vo.Router udRouter, ArrayList<InterfaceVO> path, String destinationIp) {
		// Appends every up interface holding the target IPv6 address, comparing expanded forms,
		// without returning early. When a port does not match, its sub-interfaces are searched,
		// and a match there appends the parent port rather than the sub-interface.
		boolean businessReturnValue = false;
		String TargetIpv6Address = Validate.getCompleteIPV6Address(destinationIp);

		HashMap<String, InterfaceVO> hmports = udRouter.getPorts();
		Iterator<?> itports = hmports.keySet().iterator();
		while (itports.hasNext()) {
			String key = (String) itports.next();
			InterfaceVO intrfcVO = hmports.get(key);

			if (intrfcVO.getIpv6Info() != null) {
				int size = intrfcVO.getIpv6Info().getIpv6AddressList().size();
				for (int i = 0; i < size; i++) {
					String ip = intrfcVO.getIpv6Info().getIpv6AddressList().get(i).getIpv6Address();
					if (Validate.getCompleteIPV6Address(ip).equalsIgnoreCase(TargetIpv6Address)) {
						if (intrfcVO.getStatus().equalsIgnoreCase("up")
								&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
							boolean isnetwrksame = true;
							if (isnetwrksame) {
								if (path.size() > 0) {
									InterfaceVO intoadd = path.get(path.size() - 1);
									if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
										String ipint = intoadd.getIpv6Info().getIpv6AddressList().get(i)
												.getIpv6Address();
										if (ipint == null || ipint.equalsIgnoreCase("")) {
											ipint = "-";
										}
									}
								}

								path.add(intrfcVO);
								businessReturnValue = true;
							}
						}
					}
				}
			}

			/*
			 * Check to see if the destination IP address is present on any of the
			 * sub-interface belonging to the current interface.
			 */
			if (businessReturnValue == false) {
				HashMap<String, InterfaceVO> subInfMap = intrfcVO.getSubInfMap();
				Iterator<?> subInfports = subInfMap.keySet().iterator();
				while (subInfports.hasNext()) {
					String subInfkey = (String) subInfports.next();
					InterfaceVO subIntrfcVO = subInfMap.get(subInfkey);
					if (subIntrfcVO.getIpv6Info() != null) {
						int size = subIntrfcVO.getIpv6Info().getIpv6AddressList().size();
						for (int i = 0; i < size; i++) {
							String ip = subIntrfcVO.getIpv6Info().getIpv6AddressList().get(i).getIpv6Address();
							if (Validate.getCompleteIPV6Address(ip).equalsIgnoreCase(TargetIpv6Address)) {
								if (subIntrfcVO.getStatus().equalsIgnoreCase("up")
										&& subIntrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {

									path.add(intrfcVO);
									businessReturnValue = true;
								}
							}
						}
					}
				}

			}

		}

		return businessReturnValue;
	}
	

	/**
	 * Searches from a switch through its neighbours. A router holding the target, in the network
	 * of the switch's VLAN interface for that router port's VLAN, ends the search; a router that
	 * is the switch's default gateway carries it on with isreachableRouter. A neighbouring switch
	 * either holds the target on its port or is searched recursively, guarded by hset. A PC
	 * neighbour succeeds only for a target in VLAN 1's network, and every success writes ARP on
	 * both link ends.
	 */
	public boolean isReachableSwitch(Switch activeSwitch, String aip,HashSet<Device> hset,
			ArrayList<InterfaceVO> arrLst, HashMap<String, ArpVO> hmArp){
		
		if(!hset.add(activeSwitch)){
			return false;
		}
		InterfaceVO arrconnintrfcVO2 = null;
		HashMap<String, InterfaceVO> hmports = activeSwitch.getPorts();
		Iterator itports = hmports.keySet().iterator();
		String dfltgatway = activeSwitch.getMstrDfltgtwy();

		while (itports.hasNext()) 
		{
			String key = (String) itports.next();
			InterfaceVO sintrfcVO = hmports.get(key);
			ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(sintrfcVO);
			
			int arrsize = arrconnintrfcVO.size();
			for (int i = 0; i < arrsize; i++){
				 arrconnintrfcVO2 = arrconnintrfcVO.get(i);

				Device dvc = arrconnintrfcVO2.getParentDevice();
				
				if (dvc instanceof sim.vo.Router){
					
					sim.vo.Router rtr = (sim.vo.Router)dvc;
					if(rtr.isNatEnabled() && arrconnintrfcVO2.getIPNatInOutStatus().equalsIgnoreCase("inside")){
						isInsideFound = true;
					}
					if (arrconnintrfcVO2.getIp().equalsIgnoreCase(aip)){
					
					
					// The switch's VLAN interface is looked up as "v" plus the router port's
					// access VLAN, so VLAN 10 uses port "v10".
					String switchIp = hmports.get("v"+arrconnintrfcVO2.getAccessVlan()).getIp();
					String switchSubnet = hmports.get("v"+arrconnintrfcVO2.getAccessVlan()).getSubnet();
					String interNetId = Validate.getNetwork(switchIp,switchSubnet);
					String connNetId = Validate.getNetwork(arrconnintrfcVO2.getIp(),arrconnintrfcVO2.getSubnet());
						if (interNetId.equals(connNetId)){
							
							if (arrLst.size() > 0) {
								InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
								String ip;
								if (intoadd.getMstrMAC() != null
										&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									ip = intoadd.getIp();
									if (ip == null || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							
							InterfaceVO intrfcVO=arrconnintrfcVO.get(i);
							hmArp= intrfcVO.getParentDevice().getHmArpVO();
							ArpVO arpvo=new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO
									.getIp(), mstrProtocol, "dynamic",intrfcVO.getAccessVlan(),null,intrfcVO);
							
							if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
								hmArp.put(intrfcVO.getMstrMAC(), arpvo);
							}
							else if (!"".equals(intrfcVO.getIp()))
									hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							
							addToArp(intrfcVO.getMstrMAC(),hmArp);
							if(intrfcVO.getConnectedInterface()!=null){
								
								arpvo.setMudConnectedInterface((intrfcVO.getConnectedInterface()));
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface()
										.getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);
                                arpvo.setMudInterface(intrfcVO.getConnectedInterface());

                                if(intrfcVO.getParentDevice() instanceof Switch) {
                                    if (intrfcVO.getMstrOperationalMode().equals("trunk"))
                                    {
                                    	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                    }else
                                    {
                                    	arpvo.setVlanid(intrfcVO.getAccessVlan());
                                    }
                                }else
                                {
                                   	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                }

								if(!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								}else {
									
									ArpVO udTmpArp= (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
                                    udTmpArp.setVlanid(arpvo.getVlanid());
                                }
        						
								
								addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
								Validate.converge(arpvo,new HashSet<>(),new ArrayList<>());
							}
							arrLst.add(arrconnintrfcVO.get(i));
							return true;
						}
					}
					else if (dfltgatway != null && !dfltgatway.equalsIgnoreCase("")
							&& dfltgatway.equalsIgnoreCase(arrconnintrfcVO.get(i).getIp())) {
						
						if(!blGettingReturnPath)
							udTrace.add(arrconnintrfcVO.get(i));
						else
							udReturnTrace.add(arrconnintrfcVO.get(i));
						
						String switchIp = hmports.get("v"+arrconnintrfcVO2.getAccessVlan()).getIp();
						String switchSubnet = hmports.get("v"+arrconnintrfcVO2.getAccessVlan()).getSubnet();
						String interNetId = Validate.getNetwork(switchIp,switchSubnet);
						String connNetId = Validate.getNetwork(arrconnintrfcVO2.getIp(),arrconnintrfcVO2.getSubnet());
						if (interNetId.equals(connNetId)){
						if (isreachableRouter(rtr, aip, arrLst,hmArp,null,false)) {
							
							if (arrLst.size() > 0) {
								InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
								String ip;
								if (intoadd.getMstrMAC() != null
										&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									ip = intoadd.getIp();
									if (ip == null || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							
							InterfaceVO intrfcVO=arrconnintrfcVO.get(i);
							hmArp= intrfcVO.getParentDevice().getHmArpVO();
							
							ArpVO arpvo=new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO
									.getIp(), mstrProtocol, "dynamic",intrfcVO.getAccessVlan(),null,intrfcVO);

							if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
								hmArp.put(intrfcVO.getMstrMAC(), arpvo);
							}
							else if (!"".equals(intrfcVO.getIp()))
								hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							
							addToArp(intrfcVO.getMstrMAC(),hmArp);
							if(intrfcVO.getConnectedInterface()!=null){
								
								arpvo.setMudConnectedInterface((intrfcVO.getConnectedInterface()));
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface()
										.getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);
                                arpvo.setMudInterface(intrfcVO.getConnectedInterface());

                                if(intrfcVO.getParentDevice() instanceof Switch) {
                                    if (intrfcVO.getMstrOperationalMode().equals("trunk"))
                                    {
                                    	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                    }else
                                    {
                                    	arpvo.setVlanid(intrfcVO.getAccessVlan());
                                    }
                                }else
                                {
                                   	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                }

								if(!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								}else {
									
									ArpVO udTmpArp= (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
                                    udTmpArp.setVlanid(arpvo.getVlanid());
                                }
        						
								addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
								Validate.converge(arpvo,new HashSet<>(),new ArrayList<>());
							}
							arrLst.add(arrconnintrfcVO.get(i));
							return true;
						}
					}
					}
				}
				// Switch neighbours are logged to the trace before their address is checked.
				if (dvc instanceof Switch) {
					
					if(!blGettingReturnPath)
						udTrace.add(arrconnintrfcVO.get(i));
					else
						udReturnTrace.add(arrconnintrfcVO.get(i));
					
					if ("up".equalsIgnoreCase(arrconnintrfcVO2.getProtocolStatus())
							&& arrconnintrfcVO2.getIp().equalsIgnoreCase(aip))
						{
						// An up neighbouring switch port with the target IP is appended to the
						// alPath field rather than to arrLst.
						alPath.add(arrconnintrfcVO.get(i));
						return true;
						}
					else {
						if (isReachableSwitch((Switch) dvc, aip,hset,arrLst,hmArp)) {
							if (arrLst.size() > 0) {
								InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
								String ip;
								if (intoadd.getMstrMAC() != null
										&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
									ip = intoadd.getIp();
									if (ip == null || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							InterfaceVO intrfcVO=arrconnintrfcVO.get(i);
							hmArp= intrfcVO.getParentDevice().getHmArpVO();
							ArpVO arpvo=new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO
									.getIp(), mstrProtocol, "dynamic",intrfcVO.getAccessVlan(),null,intrfcVO);
							
							if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
								hmArp.put(intrfcVO.getMstrMAC(), arpvo);
							}
							else if (!"".equals(intrfcVO.getIp()))
									hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							
							
							addToArp(intrfcVO.getMstrMAC(),hmArp);
							if(intrfcVO.getConnectedInterface()!=null){
								
								arpvo.setMudConnectedInterface((intrfcVO.getConnectedInterface()));
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface()
										.getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);
                                arpvo.setMudInterface(intrfcVO.getConnectedInterface());

                                if(intrfcVO.getParentDevice() instanceof Switch) {
                                    if (intrfcVO.getMstrOperationalMode().equals("trunk"))
                                    {
                                    	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                    }else
                                    {
                                    	arpvo.setVlanid(intrfcVO.getAccessVlan());
                                    }
                                }else
                                {
                                   	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                }

								if(!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								}else {
									
									ArpVO udTmpArp= (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
                                    udTmpArp.setVlanid(arpvo.getVlanid());
                                }
        						
								addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
							}
							// After a recursive success only an up neighbour port with an IP is
							// added.
							if ("up".equals(arrconnintrfcVO.get(i).getProtocolStatus())
									&& !"".equals(arrconnintrfcVO.get(i).getIp()))
								arrLst.add(arrconnintrfcVO.get(i));
							return true;
						}
					}
				}
				else if (dvc instanceof Pc) { 
                    // Only treat the PC as reachable when the target is in the switch's local (VLAN 1) network
                    InterfaceVO interfaceVO = activeSwitch.getPorts("v1");
                    String strPcSubnet = interfaceVO.getSubnet();
                    boolean blIsLocalIp =  ((interfaceVO != null) && (!"".equals(interfaceVO.getIp())) && (Validate.getNetwork(aip,strPcSubnet).equals(Validate.getNetwork(interfaceVO.getIp(), strPcSubnet))));

					
					if(!blGettingReturnPath)
						udTrace.add(arrconnintrfcVO.get(i));
					else
						udReturnTrace.add(arrconnintrfcVO.get(i));
				
					// On success the PC port is added to arrLst and udTrace, and after the ARP
					// update the switch's own port is added too.
					InterfaceVO udPcInterface = ((Pc)dvc).getPorts("00");
						if (!udPcInterface.getIp().equals("") && udPcInterface.getIp().equals(aip)  && blIsLocalIp) {
						
						arrLst.add(udPcInterface);
						udTrace.add(udPcInterface);
						
						
						if (arrLst.size() > 0) {
							InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
							String ip;
							if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
								ip = intoadd.getIp();
								if (ip == null || ip.equalsIgnoreCase("")) {
									ip = "-";
								}
							}
						}
						InterfaceVO intrfcVO=arrconnintrfcVO.get(i);
						hmArp= intrfcVO.getParentDevice().getHmArpVO();
						ArpVO arpvo=new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO
								.getIp(), mstrProtocol, "dynamic",intrfcVO.getAccessVlan(),null,intrfcVO);
						
						if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
							hmArp.put(intrfcVO.getMstrMAC(), arpvo);
						}
						else if (!"".equals(intrfcVO.getIp()))
								hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
						
						
						addToArp(intrfcVO.getMstrMAC(),hmArp);
						if(intrfcVO.getConnectedInterface()!=null){
							
							arpvo.setMudConnectedInterface((intrfcVO.getConnectedInterface()));
							arpvo = new ArpVO(arpvo);
							arpvo.setInterfaceNm(intrfcVO.getConnectedInterface()
									.getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
                            arpvo.setMudInterface(intrfcVO.getConnectedInterface());

                            if(intrfcVO.getParentDevice() instanceof Switch) {
                                if (intrfcVO.getMstrOperationalMode().equals("trunk"))
                                {
                                	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                                }else
                                {
                                	arpvo.setVlanid(intrfcVO.getAccessVlan());
                                }
                            }else
                            {
                               	arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                            }

							if(!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress())){
								intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
							}else {
								
								ArpVO udTmpArp= (ArpVO) intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());
                                udTmpArp.setVlanid(arpvo.getVlanid());
                            }
        						
							addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
							Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
						}
						arrLst.add(sintrfcVO);

						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks whether the address is reachable from the router, applying a NAT
	 * translation first when the router has NAT enabled.
	 */
	public boolean isreachableRouter(sim.vo.Router activeRouter, String aip, ArrayList<InterfaceVO> aalPath, HashMap<String, ArpVO> hmArp, String astrTransIP, boolean isBack) {
		// Tries the router itself, then NAT handling on the forward leg, then directly connected
		// neighbours, then routed paths. On the forward leg of a NAT router not already being
		// visited, a translation is fetched once and a nested quiet Ping runs from this router
		// with the translated source. The router is marked visited meanwhile, so the nested run
		// does not translate again.
		boolean flag;
		if (!blNetworkFound) {
			blNetworkFound = isInNetwork(aip, activeRouter);
		}
		ArrayList<InterfaceVO> arrinVo = aalPath;

		Device srcDevice = null;
		flag = false;
		flag = isReachableSelf(activeRouter, aip, arrinVo, srcDevice, hmArp);
		if (!flag && activeRouter.isNatEnabled() && !activeRouter.isVisited() && !isBack) {
			// Without an inside-local address, the first NAT outside interface's IP is used.
			insideLocal = insideLocal.equalsIgnoreCase("") && !activeRouter.getNatOutsideList().isEmpty() ? new ArrayList<InterfaceVO>(
					activeRouter.getNatOutsideList()).get(0).getIp() : insideLocal;
			// The translation is looked up at most once, and only after the search met a NAT
			// inside interface or started at a router.
			if (natTranslations == null && !isRoundOneNatTrans && (isInsideFound || isStartedRouter)) {
				natTranslations = activeRouter.getTranslation(insideLocal, aip, pingType);
				isRoundOneNatTrans = true;
			}
			if (natTranslations != null) {
				astrTransIP = natTranslations.getInsideGlobal();
				activeRouter.setVisited(true);
				activeRouter.setCommand("ping " + aip);
				activeRouter.setNatSource(astrTransIP);
				isNatPing = false;
				mstrTransIP = astrTransIP;
				Ping ping = new Ping(activeRouter, false, aip, "icmp", alpath2, astrTransIP, true, natTranslations, pingType);
				// The nested ping's result decides; on failure the router's translation hit count
				// is lowered by 5.
				if (ping.isReachable) {
					this.isBack = true;
					flag = true;
				} else {
					flag = false;
					activeRouter.setHitsTranslations(activeRouter.getHitsTranslations() - 5);
				}
				activeRouter.setVisited(false);
				// Without a successful round trip, direct neighbours are still tried without the
				// outside-interface filter.
				if (!this.isBack) {
					flag = Ping.this.isReachableDC(activeRouter, aip, false, new HashSet<Device>(), arrinVo, hmArp, mstrTransIP, false);
				}
			} else {
				// No translation: direct neighbours through outside interfaces only, then routed
				// paths.
				flag = isReachableDC(activeRouter, aip, false, new HashSet<Device>(), arrinVo, hmArp, mstrTransIP, true);
				if (!flag) {
					flag = isReachableSR(activeRouter, aip, new HashSet<Device>(), arrinVo, hmArp);
				}
			}
		} else {

			// Return leg, routers without NAT, or routers already being visited: the self check
			// runs again, then direct neighbours, filtered to outside interfaces only when NAT is
			// on and no round trip succeeded.
			flag = isReachableSelf(activeRouter, aip, arrinVo, srcDevice, hmArp);

			if (!flag) {
				if (activeRouter.isNatEnabled() && this.isBack) {
					flag = isReachableDC(activeRouter, aip, false, new HashSet<Device>(), arrinVo, hmArp, mstrTransIP, false);
				} else if (activeRouter.isNatEnabled() && !this.isBack) {
					flag = isReachableDC(activeRouter, aip, false, new HashSet<Device>(), arrinVo, hmArp, mstrTransIP, true);
				} else {
					flag = isReachableDC(activeRouter, aip, false, new HashSet<Device>(), arrinVo, hmArp, mstrTransIP, false);

				}
			}

			// The routed search runs only when no port shares the target's network, as reported by
			// isReachableDC through blConnectedFound.
			if (!flag && !blConnectedFound) {
				if (activeRouter.isNatEnabled()) {
					flag = isReachableSR(activeRouter, aip, new HashSet<Device>(), arrinVo, hmArp);
				} else {
					flag = isReachableSR(activeRouter, aip, new HashSet<Device>(), arrinVo, hmArp);
				}
			}
		}
		return flag;

	}

	public boolean isInNetwork(String Ip1, sim.vo.Router activeRouter) {
		if ("".equals(Ip1)) {
			return false;
		}
		sim.command.show.Ip.addConnectedStatic(activeRouter);
		HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
		String classfulNetId = Validate.getNetwork(Ip1, null);
		if (udRouteMap.containsKey(classfulNetId)) {
			HashMap<String, RouteVO> udClasslessRoutes = udRouteMap.get(classfulNetId);
			String strSubnetId;
			RouteVO tmpRoute;
			Iterator<String> iterate = udClasslessRoutes.keySet().iterator();
			while (iterate.hasNext()) {
				strSubnetId = iterate.next();
				tmpRoute = udClasslessRoutes.get(strSubnetId);
				if (tmpRoute.getMudOutgoing() != null && strSubnetId.equalsIgnoreCase(Validate.getNetwork(Ip1, tmpRoute.getMudOutgoing().getSubnet()))) {
					return true;
				} else {
					if (!"".equals(Ip1) && !"".equals(tmpRoute.getMstrSubnet()) && tmpRoute.getMstrIp() != null) {
						String netIdping = Validate.getNetwork(Ip1, tmpRoute.getMstrSubnet());
						String srtbnetId = Validate.getNetwork(tmpRoute.getMstrIp(), tmpRoute.getMstrSubnet());
						if (netIdping.equalsIgnoreCase(srtbnetId)) {
							return true;
						}
					}
				}
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * True when the target's subnet, cut at a route's mask, equals that route's key with any "CON"
	 * prefix removed; the first route under each key supplies the mask.
	 */
	public boolean isInIpv6Network(sim.vo.Router activeRouter, String ipv6Address) {
		if ("".equals(ipv6Address)) {
			return false;
		}
		sim.command.show.Ipv6.addConnectedLocal(activeRouter);
		HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingMap = activeRouter.getIpv6RoutingTable();
		Iterator<String> udRouteItr = udRoutingMap.keySet().iterator();
		String strSubnetId;
		String netId;
		boolean blFail = true;
		int mask = 0;
		boolean blBothway = true;
		while (udRouteItr.hasNext() && blFail) {
			netId = udRouteItr.next();
			mask = udRoutingMap.get(netId).get(0).getIpv6Mask();

			strSubnetId = sim.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), mask), null);
			if (Validate.equalIPV6Subnets(netId.replaceAll("CON", ""), strSubnetId)) {
				return true;
			}
		}
		return false;
	}


	public boolean isreachablePc(Pc activePc, String aip, HashSet<Device> hset,
			ArrayList<InterfaceVO> arrLst,HashMap<String, ArpVO> hmArp) {
		boolean retflag = false;

		InterfaceVO intrfcVO = activePc.getPorts("00");
		String strPcSubnet = intrfcVO.getSubnet();


		String gatewayip = activePc.getGateway();
		boolean blIsLocalIp = false;

		if(intrfcVO!=null && !"".equals(intrfcVO.getIp())){
			blIsLocalIp = Validate.getNetwork(aip, strPcSubnet).equals(Validate.getNetwork(intrfcVO.getIp(), strPcSubnet));
		}


		// Pinging the PC's own address or the loopback address
		if (intrfcVO.getIp().equalsIgnoreCase(aip) || "127.0.0.1".equals(aip))
		{
			if (arrLst.size() > 0) {
				InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
				if (intoadd.getMstrMAC() != null && !"".equalsIgnoreCase(intoadd
						.getMstrMAC())) {
					String ip = intoadd.getIp();
					if ((ip == null) || ip.equalsIgnoreCase("")) {
						ip = "-";
					}
				}
			}
			hmArp = intrfcVO.getParentDevice().getHmArpVO();
			ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic",
					intrfcVO.getAccessVlan(), null, intrfcVO);
			if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
				hmArp.put(intrfcVO.getMstrMAC(), arpvo);
			} else {
				if (!("".equals(intrfcVO.getIp()))) {
					hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
				}
			}
			addToArp(intrfcVO.getMstrMAC(), hmArp);
			if (intrfcVO.getConnectedInterface() != null) {
				arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
				arpvo =  new ArpVO(arpvo);
				arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
				arpvo.setMudConnectedInterface(intrfcVO);
				arpvo.setMudInterface(intrfcVO.getConnectedInterface());
				if (intrfcVO.getParentDevice() instanceof Switch)
				{
					if (intrfcVO.getMstrOperationalMode().equals("trunk"))
						arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
					else
						arpvo.setVlanid(intrfcVO.getAccessVlan());
				}else
				{
					arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
				}
				if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
				{
					intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
				}else
				{
					// Existing entry on the neighbour: only refresh its VLAN
					ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

					udTmpArp.setVlanid(arpvo.getVlanid());
				}
				addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
				Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
			}

			arrLst.add(intrfcVO);

			return true;
		}

		// No usable link out of the PC
		if (intrfcVO.getConnectedInterface() == null || intrfcVO.getConnectedInterface().isPortBlocked()
				|| !Validate.isPortSecurityChecked(intrfcVO.getConnectedInterface()))
			return retflag;

			ArrayList<InterfaceVO> arrconnintrfc = Validate
					.getAllConnectedDevices(intrfcVO);
			int arrsize = arrconnintrfc.size();
			for (int i = 0; i < arrsize; i++) {
				InterfaceVO udTmpConnectedIntf = arrconnintrfc.get(i);
				InterfaceVO arrconnintrfcVO = udTmpConnectedIntf;
				Device conndvc = arrconnintrfcVO.getParentDevice();

				if (conndvc instanceof Switch) {
					Switch connswtch = (Switch) conndvc;
					String strSwitchIp = connswtch.getPorts("v1") != null ? connswtch.getPorts("v1").getIp() : "";
					if (strSwitchIp.equalsIgnoreCase(aip)){
						intrfcVO = connswtch.getPorts("v1");
						hmArp = intrfcVO.getParentDevice().getHmArpVO();
						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic",
								intrfcVO.getAccessVlan(), null, intrfcVO);
						if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
							hmArp.put(intrfcVO.getMstrMAC(), arpvo);
						} else {
							if (!("".equals(intrfcVO.getIp()))) {
								hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							}
						}
						addToArp(intrfcVO.getMstrMAC(), hmArp);
						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
							arpvo =  new ArpVO(arpvo);
							arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO.getConnectedInterface());
							if (intrfcVO.getParentDevice() instanceof Switch)
							{
								if (intrfcVO.getMstrOperationalMode().equals("trunk"))
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								else
									arpvo.setVlanid(intrfcVO.getAccessVlan());
							}else
							{
								arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
							}
							if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
							{
								intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
							}else
							{
								// Existing entry on the neighbour: only refresh its VLAN
								ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

								udTmpArp.setVlanid(arpvo.getVlanid());
							}


							addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
							Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
						}

						if ("up".equals(connswtch.getPorts("v1").getProtocolStatus()))
						{
							arrLst.add(connswtch.getPorts("v1"));


							return true;
						}
					}
					// Off-subnet target through a switch whose VLAN 1 address is the gateway: the
					// switch continues the search with this PC in the visited set.
					if (!(gatewayip.equals("")) && gatewayip.equalsIgnoreCase(strSwitchIp) && !blIsLocalIp){	//from PC to Default Gateway
						blGatewayFound = true;
						if(!blGettingReturnPath)
							udTrace.add(arrconnintrfcVO);
						else
							udReturnTrace.add(arrconnintrfcVO);
						hset.add(activePc);

						retflag = isReachableSwitch((Switch) conndvc, aip, hset,arrLst,hmArp);
					}
					if (retflag) {
						if (arrLst.size() > 0) {
							InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
							if (intoadd.getMstrMAC() != null && !"".equalsIgnoreCase(intoadd
									.getMstrMAC())) {
								String ip = intoadd.getIp();
								if ((ip == null) || ip.equalsIgnoreCase("")) {
									ip = "-";
								}
							}
						}
						intrfcVO = arrconnintrfcVO;
						hmArp = intrfcVO.getParentDevice().getHmArpVO();
						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic",
								intrfcVO.getAccessVlan(), null, intrfcVO);
						if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
							hmArp.put(intrfcVO.getMstrMAC(), arpvo);
						} else {
							if (!("".equals(intrfcVO.getIp()))) {
								hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							}
						}
						addToArp(intrfcVO.getMstrMAC(), hmArp);
						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
							arpvo =  new ArpVO(arpvo);
							arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO.getConnectedInterface());
							if (intrfcVO.getParentDevice() instanceof Switch)
							{
								if (intrfcVO.getMstrOperationalMode().equals("trunk"))
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								else
									arpvo.setVlanid(intrfcVO.getAccessVlan());
							}else
							{
								arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
							}
							if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
							{
								intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
							}else
							{
								// Existing entry on the neighbour: only refresh its VLAN
								ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

								udTmpArp.setVlanid(arpvo.getVlanid());
							}


							addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
							Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
						}

						if (arrconnintrfcVO.getProtocolStatus().equals("up"))
							arrLst.add(arrconnintrfcVO);
						return true;
					}
				} else if (conndvc instanceof sim.vo.Router) {

					// A switch port in violation between the PC and the router ends the search
					// with false.
					if(arrconnintrfcVO.getConnectedInterface().getParentDevice() instanceof Switch&&arrconnintrfcVO.getConnectedInterface().isPortVoilationflg())
						return false;
					int flag1=0;
					int flag2=0;
					sim.vo.Router connrtr = (sim.vo.Router) conndvc;
					// All three NAT cases let the search go on; the inside case also sets
					// isInsideFound for the translation lookup.
					if(connrtr.isNatEnabled()&&!arrconnintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("inside") ){ // checks for NAT outside.
						flag1=1;
						flag2=1;
					}
					else if(connrtr.isNatEnabled()&&arrconnintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("inside") ){ // checks for NAT Inside.
						isInsideFound=true;
						flag1=1;
						flag2=1;
					}
					else
					{
						flag1=1;
						flag2=1;
					}
					if(flag1 == 1 &&flag2 == 1)
					{

						sim.command.show.Ip.addConnectedStatic((sim.vo.Router) conndvc);

						connrtr.getPorts();
						InterfaceVO retInterfaceVO = null;
						String virtualMacAddress = "";
						InterfaceVO udTmpRouterInterface = arrconnintrfcVO;
						String strPortIp = udTmpRouterInterface.getIp();

						if(!blIsLocalIp && !blGatewayFound && strPortIp != null && !strPortIp.equals("") && strPortIp.equals(gatewayip)){
							blGatewayFound = true;
						}

						String macAddress = "";
						String macip = "";
						//Check for Gateway belongs to HSRP active router
						if(HSRPUtil.isActiveRouter(connrtr, gatewayip)!=null){
							blGatewayFound = true;
							InterfaceVO inVo = HSRPUtil.isActiveRouter(connrtr, gatewayip);
							// When the gateway is an HSRP address active on this router, pinging
							// the gateway itself is redirected to the active interface's real IP.
							if(gatewayip.equalsIgnoreCase(aip)){
								isHsrp=true;
								aip=inVo.getIp();
							}
						}


						boolean isMacPresent =false;
						String glbpMacAddress = "";
						// Look for the gateway's MAC in the PC's ARP table
						hmArp = intrfcVO.getParentDevice().getHmArpVO();
						// Looks up the gateway's MAC in the PC's ARP table for the GLBP lookup.
						// Whether or not the MAC is known, an active GLBP router, if one is
						// returned, replaces the neighbour, and with several entries the last one
						// is used.
						for (Map.Entry<String, ArpVO> entry : hmArp.entrySet()) {
							ArpVO vo = entry.getValue();
							if((gatewayip.equals(vo.getIp()))){
								isMacPresent =true;
								glbpMacAddress =vo.getMacaddress();
								break;
							}
						}



						//Check for Gateway belongs to GLBP active router
						if(!isMacPresent){
							Map<String,InterfaceVO> inVo = GLBPUtil.getActiveRouter(connrtr, gatewayip,glbpMacAddress);

							if(inVo.size()!=0){
								hmArp = intrfcVO.getParentDevice().getHmArpVO();
								{
									for (Map.Entry<String, InterfaceVO> glbpEntry : inVo.entrySet()) {
										virtualMacAddress = glbpEntry.getKey();
										retInterfaceVO = glbpEntry.getValue();

									}
									blGatewayFound = true;
									isGlbp =true;
									connrtr =(sim.vo.Router) retInterfaceVO.getParentDevice();
									arrconnintrfcVO = retInterfaceVO;
									if(aip.equalsIgnoreCase(gatewayip)){
										aip=retInterfaceVO.getIp();
										udTmpRouterInterface = arrconnintrfcVO;
										strPortIp = udTmpRouterInterface.getIp();
									}
								}
							}
						}
						else {
							Map<String,InterfaceVO> inVo = GLBPUtil.getActiveRouter(connrtr, gatewayip,glbpMacAddress);
							if(inVo.size()!=0){
								for (Map.Entry<String, InterfaceVO> glbpEntry : inVo.entrySet()) {
									virtualMacAddress = glbpEntry.getKey();
									retInterfaceVO = glbpEntry.getValue();

								}
								blGatewayFound = true;
								isGlbp =true;
								connrtr =(sim.vo.Router) retInterfaceVO.getParentDevice();
								arrconnintrfcVO = retInterfaceVO;
								if(aip.equalsIgnoreCase(gatewayip)){
									aip=retInterfaceVO.getIp();
									udTmpRouterInterface = arrconnintrfcVO;
									strPortIp = udTmpRouterInterface.getIp();
								}
							}
						}

						// Only a found gateway is logged as a hop, to the forward or the return
						// trace.
						if(blGatewayFound && !blGettingReturnPath){
							udTrace.add(arrconnintrfcVO);
						}else if(blGatewayFound){
							//if the flag blGettingReturnPath = true
							//here the trace is for return path
							udReturnTrace.add(arrconnintrfcVO);
						}

						// Direct hit: the target is the router port's IP and the masks match as
						// text. The ARP entry uses the GLBP virtual MAC and the gateway IP when
						// GLBP applies, otherwise the PC's own MAC and IP, and keeps the VLAN of
						// an existing entry for that MAC.
						if (aip.equals(strPortIp) && strPcSubnet.equals(udTmpRouterInterface.getSubnet())) {
							retflag = true;
							arrLst.add(udTmpRouterInterface);
							if (arrLst.size() > 0) {
								InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
								if (intoadd.getMstrMAC() != null && !"".equalsIgnoreCase(intoadd
										.getMstrMAC())) {
									String ip = intoadd.getIp();
									if ((ip == null) || ip.equalsIgnoreCase("")) {
										ip = "-";
									}
								}
							}
							if(isGlbp)
							{
								macAddress = virtualMacAddress;
								macip = gatewayip;
							}else
							{
								macAddress = intrfcVO.getMstrMAC();
								macip = intrfcVO.getIp();
							}

							intrfcVO = udTmpRouterInterface;
							hmArp = intrfcVO.getParentDevice().getHmArpVO();
							String vlanToSet = "";
							if(hmArp.containsKey(macAddress)){
								vlanToSet = hmArp.get(macAddress).getVlanid();
							}else{
								vlanToSet = intrfcVO.getAccessVlan();
							}
							ArpVO arpvo = new ArpVO(macAddress, intrfcVO.getMstrName(), macip, mstrProtocol, "dynamic",
									vlanToSet, null, intrfcVO);
							if (!hmArp.containsKey(macAddress)) {
								hmArp.put(macAddress, arpvo);
							} else {
								if (!("".equals(macip))) {
									hmArp.get(macAddress).setIp(macip);
								}
							}
							addToArp(macAddress, hmArp);
							if (intrfcVO.getConnectedInterface() != null) {
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								arpvo =  new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);
								arpvo.setMudInterface(intrfcVO.getConnectedInterface());
								if (intrfcVO.getParentDevice() instanceof Switch)
								{
									if (intrfcVO.getMstrOperationalMode().equals("trunk"))
										arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
									else
										arpvo.setVlanid(intrfcVO.getAccessVlan());
								}else if(!intrfcVO.getMStrKey().contains(".")){// not a sub-interface
									// Router ports that are not sub-interfaces (no dot in the key)
									// fill the VLAN only when it is empty.
									if(arpvo.getVlanid().isEmpty())
										arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}
								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
								{
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
								}else
								{
									// Existing entry on the neighbour: refresh its VLAN and fill in a missing IP
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

									udTmpArp.setVlanid(arpvo.getVlanid());
									if(udTmpArp!= null && ("".equals(udTmpArp.getIp())|| "-".equals(udTmpArp.getIp()))){
										udTmpArp.setIp(arpvo.getIp());
									}
								}


								addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
								// Convergence is skipped for GLBP virtual MACs.
								if(!isGlbp)
									Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
							}

							return retflag;
						}else if(!retflag && blGatewayFound)
						{
							// Otherwise the gateway router carries the search on toward the
							// target.
							retflag = isreachableRouter(connrtr,
									aip, arrLst,hmArp,null,false);

							if (retflag) {
								if (arrLst.size() > 0) {
									InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
									if (intoadd.getMstrMAC() != null && !"".equalsIgnoreCase(intoadd
											.getMstrMAC())) {
										String ip = intoadd.getIp();
										if ((ip == null) || ip.equalsIgnoreCase("")) {
											ip = "-";
										}
									}
								}
								String macAddress1 = "";
								String macip1 = "";
								if(isGlbp)
								{
									macAddress1 = virtualMacAddress;
									macip1 = gatewayip;
								}else
								{
									macAddress1 = intrfcVO.getMstrMAC();
									macip1 = intrfcVO.getIp();
									intrfcVO = arrconnintrfcVO;
								}

								hmArp = intrfcVO.getParentDevice().getHmArpVO();
								ArpVO arpvo = new ArpVO(macAddress1, intrfcVO.getMstrName(), macip1, mstrProtocol, "dynamic",
										intrfcVO.getAccessVlan(), null, intrfcVO);
								if (!hmArp.containsKey(macAddress1)) {
									hmArp.put(macAddress1, arpvo);
								} else {
									if (!("".equals(macip1))) {
										hmArp.get(macAddress1).setIp(macip1);
									}
								}
								addToArp(macAddress1, hmArp);
								if (intrfcVO.getConnectedInterface() != null) {
									arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
									arpvo =  new ArpVO(arpvo);
									arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
									arpvo.setMudConnectedInterface(intrfcVO);
									arpvo.setMudInterface(intrfcVO.getConnectedInterface());
									if (intrfcVO.getParentDevice() instanceof Switch)
									{
										if (intrfcVO.getMstrOperationalMode().equals("trunk"))
											arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
										else
											arpvo.setVlanid(intrfcVO.getAccessVlan());
									}else if(hmArp.get(macAddress1)!= null&& !"1".equals(hmArp.get(macAddress1).getVlanid())){
										 // An existing entry for that MAC on a VLAN other than 1
										 // keeps its VLAN.
										 arpvo.setVlanid(hmArp.get(macAddress1).getVlanid());
									}else
									{
										arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
									}
									if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
									{
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
									}else
									{
										// Existing entry on the neighbour: only refresh its VLAN
										ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

										udTmpArp.setVlanid(arpvo.getVlanid());
									}


									addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
									if(!isGlbp)
										Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
								}

								if (arrconnintrfcVO.getProtocolStatus().equals("up"))
									arrLst.add(arrconnintrfcVO);
								return true;
							}

						}
					}
				} else if (conndvc instanceof Pc) {

					// A PC neighbour on a direct cable answers only for a local target it owns.
					if (aip.equalsIgnoreCase(arrconnintrfc.get(i).getIp()) && blIsLocalIp)
					{
						if(!blGettingReturnPath)
							udTrace.add(arrconnintrfcVO);
						else
							udReturnTrace.add(arrconnintrfcVO);

						if (arrLst.size() > 0) {
							InterfaceVO intoadd = arrLst.get(arrLst.size() - 1);
							if (intoadd.getMstrMAC() != null && !"".equalsIgnoreCase(intoadd
									.getMstrMAC())) {
								String ip = intoadd.getIp();
								if ((ip == null) || ip.equalsIgnoreCase("")) {
									ip = "-";
								}
							}
						}
						intrfcVO = arrconnintrfcVO;
						hmArp = intrfcVO.getParentDevice().getHmArpVO();
						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic",
								intrfcVO.getAccessVlan(), null, intrfcVO);
						if (!hmArp.containsKey(intrfcVO.getMstrMAC())) {
							hmArp.put(intrfcVO.getMstrMAC(), arpvo);
						} else {
							if (!("".equals(intrfcVO.getIp()))) {
								hmArp.get(intrfcVO.getMstrMAC()).setIp(intrfcVO.getIp());
							}
						}
						addToArp(intrfcVO.getMstrMAC(), hmArp);
						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
							arpvo =  new ArpVO(arpvo);
							arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO.getConnectedInterface());
							if (intrfcVO.getParentDevice() instanceof Switch)
							{
								if (intrfcVO.getMstrOperationalMode().equals("trunk"))
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								else
									arpvo.setVlanid(intrfcVO.getAccessVlan());
							}else
							{
								arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
							}
							if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress()))
							{
								intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress(), arpvo);
							}else
							{
								// Existing entry on the neighbour: only refresh its VLAN
								ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress());

								udTmpArp.setVlanid(arpvo.getVlanid());
							}
							addToArp(arpvo.getMacaddress(),intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO());
							Validate.converge(arpvo, new HashSet<>(), new ArrayList<>());
						}


						arrLst.add(arrconnintrfcVO);

						return true;
					}
				}
			}
		return retflag;
	}// The Router that has NAT enabled.

	/**
	 * The constructors already ran the ping, so this only affects later direct calls on the
	 * instance, such as isIpv6ReachableSR, which reads showflag.
	 */
	public void setShowflag(boolean showflag) {
		this.showflag = showflag;
	}

	/**
	 * Only affects later direct calls; the constructor's run has already read topingip.
	 */
	public void setTopingip(String topingip) {
		this.topingip = topingip;
	}

	/**
	 * Walks the router's NatVO entries and compares each incoming interface
	 * with the given one; no entry is changed.
	 * 
	 * @param audIncomingInterface
	 * @param audNextHopInterface
	 * @param audOutGoingInterface
	 * @param audRouter
	 * @param astrProtocol
	 */
	public void updateNatVOList(InterfaceVO audIncomingInterface, InterfaceVO audNextHopInterface,
			InterfaceVO audOutGoingInterface, sim.vo.Router audRouter, String astrProtocol) {

		List<NatVO> alList = audRouter.getNatVO();
		NatVO udNatVO = null;
		boolean isFound = false;
		for (Iterator<NatVO> itr = alList.iterator(); itr.hasNext();) {
			udNatVO = itr.next();
			if (udNatVO.getIncomingInterface().equals(audIncomingInterface)) {

			}
		}
	}

	/**
	 * Looks for the active router's interface that is connected to the first
	 * device in the list.
	 * 
	 * @param arr
	 *            : ArrayList
	 * @return String : always an empty string
	 */
	private String getSrcIp(ArrayList arr) {

		String srcip = "";
		if (arr.size() > 0 && mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router ACC_dvRouter = (sim.vo.Router) mudActiveDevice;
			HashMap<String, InterfaceVO> hm = ACC_dvRouter.getPorts();
			Iterator it = hm.keySet().iterator();
			while (it.hasNext()) {
				InterfaceVO intrfcvo = hm.get(it.next());
				ArrayList arrconnIntfcvo = Validate.getAllConnectedDevices(intrfcvo);
				int arrsize = arrconnIntfcvo.size();
				for (int i = 0; i < arrsize; i++) {
					if (arrconnIntfcvo.get(i) == arr.get(0)) {
						return srcip;
					}
				}
			}
		}
		return srcip;
	}

	/**
	 * This procedure is responsible for getting the source IP.
	 * 
	 * @param arr
	 *            : ArrayList
	 * @return String : Source IPv6 address
	 */
	private String getSrcIpv6(ArrayList arr) {

		// Returns the first IPv6 address of the active router's port that is cabled to any entry
		// of the list, or "" when no port is, when that port has no addresses, or when the device
		// is not a router.
		String srcipv6 = "";
		if (arr.size() > 0 && mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router ACC_dvRouter = (sim.vo.Router) mudActiveDevice;
			HashMap<String, InterfaceVO> hm = ACC_dvRouter.getPorts();
			Iterator it = hm.keySet().iterator();
			while (it.hasNext()) {
				InterfaceVO intrfcvo = hm.get(it.next());
				ArrayList arrconnIntfcvo = Validate.getAllConnectedDevices(intrfcvo);
				int arrsize = arrconnIntfcvo.size();
				for (int i = 0; i < arrsize; i++) {
					for (int k = 0; k < arr.size(); k++) {
						if (arrconnIntfcvo.get(i) == arr.get(k)) {
							if (intrfcvo.getIpv6Info().getIpv6AddressList().size() != 0) {
								srcipv6 = ((IPV6AddressVO) intrfcvo.getIpv6Info().getIpv6AddressList().get(0))
										.getIpv6Address();
							}
							return srcipv6;
						}
					}
				}
			}
		}
		return srcipv6;
	}

	/**
	 * This procedure is used to add entries made in ARP cache in each device to
	 * a HashMap.
	 * 
	 * @param astrMac
	 * @param ahmArp
	 */
	// for ARP
	public static void addToArp(String astrMac, HashMap<String, ArpVO> ahmArp) {
		// Appends whatever the given table holds under the MAC, so each call adds one more
		// reference and a MAC absent from the table adds null.
		if (arpVoMap != null) {
			if (!arpVoMap.containsKey(astrMac)) {
				arpVoMap.put(astrMac, new ArrayList<ArpVO>());
			}
			arpVoMap.get(astrMac).add(ahmArp.get(astrMac));
		}
	}

	/**
	 * This procedure is used to add entries made in ARP cache in each device to
	 * a HashMap. Earlier entries for the MAC without an IP get the given IP.
	 * 
	 * @param astrMac
	 * @param ahmArp
	 * @param astrIp
	 */
	public static void addToArp(String astrMac, HashMap<String, ArpVO> ahmArp, String astrIp) {
		// When the MAC was already recorded and a real IP is given (not empty or "-"), earlier
		// entries with an empty or "-" IP receive it before the new entry is appended.
		if (arpVoMap != null) {
			if (!arpVoMap.containsKey(astrMac)) {
				arpVoMap.put(astrMac, new ArrayList<ArpVO>());
			} else {
				if (arpVoMap.get(astrMac).size() > 0) {
					if (astrIp != null && !"".equals(astrIp) && !"-".equals(astrIp)) {
						for (ArpVO udLastArp : arpVoMap.get(astrMac)) {
							if (udLastArp != null) {
								if (("").equals(udLastArp.getIp()) || ("-").equals(udLastArp.getIp())) {
									udLastArp.setIp(astrIp);
								}
							}
						}
					}
				}
			}
			arpVoMap.get(astrMac).add(ahmArp.get(astrMac));
		}
	}

	/**
	 * This procedure is used to add a new VLAN to HashMap of VLANs for a device
	 * and the corresponding MAC address.
	 * 
	 * @param vlanId
	 * @param strMac
	 */
	public static void addVlanToMap(String vlanId, String strMac) {

		// Null, empty or already listed MACs are ignored, but the VLAN key is created in any case;
		// addVlanToMap("10", "") leaves "10" with an empty list.
		if (vlanToMacMap != null) {

			if (!vlanToMacMap.containsKey(vlanId)) {
				vlanToMacMap.put(vlanId, new ArrayList<String>());
			}
			if (strMac == null || "".equals(strMac) || vlanToMacMap.get(vlanId).contains(strMac)) {

			} else {
				vlanToMacMap.get(vlanId).add(strMac);
			}
		}
	}

	/**
	 * @return the alReturnPath
	 */
	public ArrayList<InterfaceVO> getAlReturnPath() {
		// Reverse-collapsed return hops from the last validate() run.
		return alReturnPath;
	}

	public sim.vo.Router getNatEnabledRouter() {
		return natEnabledRouter;
	}

	public void setNatEnabledRouter(sim.vo.Router natEnabledRouter) {
		this.natEnabledRouter = natEnabledRouter;
	}

}
