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

/**
 * Handles the ping command on a device, with one constructor per entry path: the typed CLI command
 * and a programmatic call.
 */
public class Ping extends AncestorCommand implements Serializable {


	private String pingIpAddress = "";
	/**
	 * Static, so the extended-ping target survives across the separate constructor calls made for
	 * each prompt answer.
	 */
	private static String targetip;
	private boolean showflag = true;

	public static boolean showOutput = true;

	private String topingip = "";
	private String strSourceIp = "";

	ArrayList<InterfaceVO> alPath = new ArrayList<InterfaceVO>();

	ArrayList<InterfaceVO> alReturnPath = new ArrayList<InterfaceVO>();

	private String mstrProtocol = "icmp";

	ArrayList<InterfaceVO> udTrace = new ArrayList<InterfaceVO>();

	ArrayList<InterfaceVO> udReturnTrace = new ArrayList<InterfaceVO>();

	boolean blGettingReturnPath = false;

	boolean blNetworkFound = false;

	public static HashMap<String, ArrayList<ArpVO>> arpVoMap = null;

	public static HashMap<String, ArrayList<String>> vlanToMacMap = null;

	int nStatus = -1;
	public boolean isReachable = false;

	boolean blGatewayFound = false;

	private String mstrTransIP = "";

	private String insideLocal = "";

	private String pingType = "ping";

	private boolean isNatPing = false;
	
	private boolean isBack = false; 
	private boolean isRoundOneNatTrans = false;

	sim.vo.Router natEnabledRouter  = null;
	
	NatTranslations natTranslations = null;

	private boolean isInsideFound = false;
	private boolean isExtended =false;
	private boolean isStartedRouter = false;

	private boolean temp = false;
	private boolean node = false;
	private ArrayList alpath2 = new ArrayList();
	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
	private boolean retflag2 = true;
   private boolean isLoop=false;

/**
 * Static for the same reason as targetip: it is set at the source prompt and must survive later
 * prompt steps.
 */
private static String SourceIp="";
private boolean blConnectedFound = false;
ArrayList<InterfaceVO> blockedInterface = new ArrayList<InterfaceVO>();
public static int srPingCounter = 0;
private boolean isInRoutingTable = true;

boolean isHsrp = false;
boolean isGlbp = false;
boolean isError = false;
	private static final Logger LOGGER = Logger.getLogger(Ping.class.getName()); 
	private int ttlValue = 255;
	private int isRechableSRCall = 0;

	/**
	 * Normalizes the command words, then sends IPv4 forms to validate() and IPv6 forms to
	 * validateIpv6().
	 */
	public Ping(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		// pingType is still at its initializer here, so this always clears the Tracert flag for a
		// typed ping.
		if (pingType.equals("ping")) {
			Tracert.tracertFlag = false;
		}
		// joins the words after the first one into a single target
		if (mudActiveDevice.getCommand().length > 2 && !mudActiveDevice.getCommand()[1].equalsIgnoreCase("ping")
				&& mudActiveDevice.getCommand()[2].indexOf(":") == -1) {
			// Each pass appends the next word to word 1, e.g. {"ping","10.0","0.1"} becomes word 1
			// "10.00.1" before the array is cut to two words.
			for (int i = 1; i < mudActiveDevice.getCommand().length - 1; i++) {
				mudActiveDevice.getCommand()[1] = mudActiveDevice.getCommand()[1]
						.concat(mudActiveDevice.getCommand()[i + 1]);
			}
			mudActiveDevice.setCommand(Arrays.copyOf(mudActiveDevice.getCommand(), 2));
		}
		// One or two words means a bare "ping" or an answer to an extended-ping prompt, so the
		// extended flag is set first.
		if (mudActiveDevice.getCommand().length == 2 || mudActiveDevice.getCommand().length == 1) {
			isExtended = true;
			validate();
		}
		// A colon in word 2 or word 3 is taken as an IPv6 address.
		if (mudActiveDevice.getCommand().length > 2 && mudActiveDevice.getCommand()[2].indexOf(":") != -1
				|| mudActiveDevice.getCommand().length > 3 && mudActiveDevice.getCommand()[3].indexOf(":") != -1) {
			validateIpv6();
		} else if (mudActiveDevice.getCommand().length > 2) {
			if (mudActiveDevice instanceof sim.vo.Router
					&& ((sim.vo.Router) mudActiveDevice).getMudIpv6HostTable() != null) {
				// Replaces word 2 with the stored key spelling so the case-sensitive get() below
				// can find the host.
				Iterator<String> itr = ((sim.vo.Router) mudActiveDevice).getMudIpv6HostTable().keySet().iterator();
				while (itr.hasNext()) {
					String strkey = itr.next();
					if (strkey.equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {
						mudActiveDevice.getCommand()[2] = strkey;
					}
				}
			}
			// A name found in the IPv6 host table goes down the IPv6 path even without a colon.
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
	 * Advances the extended-ping dialog one step, keyed on the current prompt text. Each answer
	 * arrives as a new command, so state is held in CLIDesign.mstrPrompt and the router's
	 * traceroute command.
	 */
	private void getExtended(){
		
		sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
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
					
					// The checks from here on run from the last prompt back to the first, so each
					// one moves the prompt forward only once per answer. Running them in order
					// would skip several prompts in one call.
					if(CLIDesign.mstrPrompt.equals("Loose, Strict, Record, Timestamp, Verbose[none]: "))
					{
						if(mudActiveDevice.getCommand().length!=1)
						{
							mudActiveDevice.getCliDesign()
									.createPrompt("% This feature is not currently supported in simulator.");
						}
						else
						{
						// temp marks that the dialog has reached its end, so the later else-if
						// chain does nothing more.
						CLIDesign.mstrPrompt = "Sweep range of sizes[n]: ";
						temp=true;	
						}
					}
			
					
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
			
				
				// A bare answer at the source prompt moves on, while an IP or an interface name
				// must match one of the router's own.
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
			

				if(CLIDesign.mstrPrompt.equals("Extended commands [n]: "))
				{
					// A command starting with "no" also declines extended commands.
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
				
				// "-" stands for a bare Enter. Empty answers step through repeat, size and
				// timeout; an empty target answer ends the dialog with an error.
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
						// Hostnames are looked up in lower case, and the stored name is then
						// compared again without regard to case.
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
	
	static Set<Boolean> isACLSet = new HashSet<>();

	/**
	 * Programmatic ping, called with a target instead of typed input. It borrows the device's
	 * command array and always puts it back before returning.
	 */
	public Ping(Device audActiveDevice, boolean aflag, String atopingip,
			String aprotocol, ArrayList retArrLst, String astrTransIP,
			boolean abNat, NatTranslations audNatTranslations,
			String astrPingType) {
		
		mudActiveDevice = audActiveDevice;
		String[] arrCommand = mudActiveDevice.getCommand();
		
		// validate() reads the command from the device, so a synthetic "ping <ip>" is set first.
		mudActiveDevice.setCommand("ping "+ atopingip);
		showflag = aflag;
		topingip = atopingip;
		mstrProtocol = aprotocol;

		mstrTransIP = astrTransIP;

		isNatPing = abNat;

		natTranslations = audNatTranslations;
		if (astrPingType != null) {
			pingType = astrPingType;
		}

		// While a traceroute is running, the caller's own command is restored and the IPv6 check
		// is used.
		if (Traceroute.flag || Tracert.tracertFlag) {
			
				
			mudActiveDevice.setCommand(arrCommand);	
			
			validateIpv6();
		} else {
			
			validate();
		}
		
		// retArrLst is an output parameter: it is cleared and then filled with the trace hops or
		// with the forward path.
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
			// When retflag2 is false the caller gets an empty list, which is also stored on the
			// device.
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

	public Ping(Device device, boolean connectivityCheck) {}

}
