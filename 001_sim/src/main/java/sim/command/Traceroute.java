/*
 * Simulates traceroute on a router for IPv4 and IPv6 targets. The constructor checks the third
 * command token: a value the IPv6 validator rates 2 is traced at once with the static flag set,
 * another non-IPv4 token is rejected, and the rest go to validate. validate either traces a given
 * target or steps through the extended dialog. That dialog keeps its position in the shared
 * CLIDesign.mstrPrompt and the router's traceroute-command field, with target and source held in
 * static fields. getTraceroute runs a Ping in traceroute mode, then prints a hop line per device
 * on the device's interface list, or star lines when the target is not reached.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import sim.command.show.Ipv6;
import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.vo.AccessGroupTblVO;
import sim.vo.Access_listVO;
import sim.vo.Device;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.IpHostNameTableVO;
import sim.vo.Router;
import sim.vo.Switch;

import utility.TabUtils;

/** The Traceroute command class that handles command like "traceroute ip-address" */
@SuppressWarnings("serial")
public class Traceroute extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Traceroute.class.getName());
	/**
	 * Static, so the target picked at the dialog's target step is still there when a later
	 * instance reaches the last step and calls getTraceroute with it.
	 */
	public static String targetip;
	public static String ipAddress;
	/**
	 * Holds the result of Validate.isValidIPV6Address for the third token. Only the value 2 is
	 * taken as an IPv6 target, and it stays 0 when the command has two tokens or fewer.
	 */
	private int  validIpv6Address;
	private boolean validIpv4Address ;
	/**
	 * Static and read by Ping too, so it is true only while an IPv6 trace runs.
	 */
	public static boolean flag = false;
	private String ipv6address = "";
	static String sourceAddress;
	static boolean isExtendedTraceroute = false;
	public Traceroute(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		if(mudActiveDevice.getCommand().length>2){
			ipv6address = mudActiveDevice.getCommand()[2];
			validIpv6Address = Validate.isValidIPV6Address(mudActiveDevice.getCommand()[2]);
			validIpv4Address = Validate.isABCD(mudActiveDevice.getCommand()[2]);
		}
		if(validIpv6Address==2)
		{
			// flag is raised only around this trace. A non-router device with an IPv6 target gets
			// no output at all.
			flag = true;
			if (mudActiveDevice instanceof Router) {
				getTraceroute(ipv6address);
			}
			flag = false;
		}else if(!validIpv4Address && mudActiveDevice.getCommand().length>2){
			mudActiveDevice.getCliDesign().createPrompt("% Unrecognized host or address.");
		}else{
			flag = false;
			validate();
		}
	}

	// Validate the "traceroute" command and do the needful.
	private void validate() {
		// Gathers the router's configured interface addresses from its stored command lines; they
		// are used only to check the answer at the Source address step. It then picks a path by
		// command length, super-command and current prompt.
		boolean success = false;
		List list = new ArrayList();
		IpHostNameTableVO extendedMudIpHostNameTableVO =null;
		if (mudActiveDevice instanceof Router) {
			Router activePc  = (Router) mudActiveDevice;
			ArrayList<String> commandList = (ArrayList<String>) mudActiveDevice.ListObject;
			for(String str : commandList){
				if(str.contains("s_ppp_interface#ip address") || str.contains("s_interface#ip address") || str.contains("f_interface#ip address")){
					// the interface address is the second-to-last token of the stored command
					String[] arr = str.split(" ");
					String routerIpAddr =arr[arr.length-2];
					list.add(routerIpAddr);
				}
			}
			// A command carrying a target token traces immediately, unless the dialog is waiting
			// at the source prompt. ipAddress keeps that target in a static field.
			if (activePc.getCommand().length > 2 && !CLIDesign.mstrPrompt.equals("Source address:") )
			{
				ipAddress = activePc.getCommand()[2];
				getTraceroute(ipAddress);
				return;
			}
			else if (activePc.getSuperCommand().equalsIgnoreCase("")) {
				// An empty super-command starts the extended dialog: the protocol question is
				// shown and traceroute becomes the super-command, which the steps below test to
				// continue.
				isExtendedTraceroute = true;
				CLIDesign.mstrPrompt = "protocol [ip]: ";
				activePc.setSuperCommand("traceroute");
				LOGGER.info("In Extending traceroute");  
				return;
			}
			else if (activePc.getCommand()[0].equalsIgnoreCase("-") && activePc.getCommand().length == 1||(activePc.getCommand().length == 2))
			{
				
				// For a one-token answer in the dialog, the current prompt decides the next one
				// and the answer itself is not read. Numeric display leads to Timeout, then Prob
				// count, Minimum TTL, Maximum TTL, Port Number and the Loose/Strict line, whose
				// answer runs the trace on the stored targetip.
				if(activePc.getSuperCommand().equalsIgnoreCase("traceroute")&& activePc.getCommand().length == 1){
					  if(!CLIDesign.mstrPrompt.equals("Loose, Strict, Record, Timestamp, Verbose[none]: ")){
						if(!CLIDesign.mstrPrompt.equals("Port Number [33434]: ")){
							if(!CLIDesign.mstrPrompt.equals("Maximum Time to Live [30]: ")){
								if(!CLIDesign.mstrPrompt.equals("Minimum Time to Live [1]: ")){
									if(!CLIDesign.mstrPrompt.equals("Prob count [3]: ")){
										if(!CLIDesign.mstrPrompt.equals("Timeout in seconds [3]: ")){
											if(!CLIDesign.mstrPrompt.equals("Numeric display [n]: ")){
												// Any other prompt, such as the protocol question,
												// moves to the target question, and the Source
												// prompt moves to Numeric display. Arriving here at
												// the target prompt, or with a confirm message
												// pending, ends the dialog as a bad address.
												if(!(activePc.isBlConfMsg()) && !(CLIDesign.mstrPrompt.equals("Source address: ")) && !(CLIDesign.mstrPrompt.equals("Target Ip address: "))){
													CLIDesign.mstrPrompt = "Target Ip address: ";
													activePc.setTraceouteCmd("Target Ip address: ");
													return ;
												}
												if(CLIDesign.mstrPrompt.equals("Source address: ")){
													CLIDesign.mstrPrompt = "Numeric display [n]: ";
													activePc.setTraceouteCmd("");
													return ;
												}
												activePc.getCliDesign().createPrompt("% Bad Ip address or hostname");
												CLIDesign.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
												mudActiveDevice.setSuperCommand("");
												activePc.setTraceouteCmd("");
												return ;
											}
											CLIDesign.mstrPrompt = "Timeout in seconds [3]: ";
										}
										else{
											CLIDesign.mstrPrompt = "Prob count [3]: ";
										}
									}
									else{
										CLIDesign.mstrPrompt = "Minimum Time to Live [1]: ";
									}
								}
								else{
									CLIDesign.mstrPrompt = "Maximum Time to Live [30]: ";
								}
							}
							else{
								CLIDesign.mstrPrompt = "Port Number [33434]: ";
							}
						}
						else{
							CLIDesign.mstrPrompt = "Loose, Strict, Record, Timestamp, Verbose[none]: ";
						}
					}
					else{
						getTraceroute(targetip);
					}
				}else {
					
					// The target step is recognized by the shared prompt or by the router's own
					// traceroute-command field. A dotted IPv4 token is stored as targetip.
					// Otherwise the lowercased token must be a host-table key whose stored name
					// equals the token ignoring case, and that entry's address is stored. Any
					// failure prints the bad-address message and resets the prompt, super-command
					// and field.
					if(CLIDesign.mstrPrompt.equals("Target Ip address: ")
							|| (activePc.getTraceouteCmd()!=null && activePc.getTraceouteCmd().equalsIgnoreCase("Target Ip address: "))){
						  if(Validate.isABCD(activePc.getCommand()[1])){
							targetip = activePc.getCommand()[1];
							CLIDesign.mstrPrompt = "Source address: ";
							activePc.setTraceouteCmd("Source address: ");
							return;
						}else {
							if (activePc.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[1].toLowerCase(Locale.ENGLISH))) {
								extendedMudIpHostNameTableVO = (IpHostNameTableVO) activePc.getHmIpHostNameTableVO().get(mudActiveDevice.getCommand()[1].toLowerCase(Locale.ENGLISH));
								if (extendedMudIpHostNameTableVO.getMstrHostName().equalsIgnoreCase(mudActiveDevice.getCommand()[1])) {
									targetip = extendedMudIpHostNameTableVO.getMstrIpAddress();
									CLIDesign.mstrPrompt = "Source address: ";
									activePc.setTraceouteCmd("Source address: ");
									return;
								}else{
									activePc.getCliDesign().createPrompt("% Bad Ip address or hostname");
									CLIDesign.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
									mudActiveDevice.setSuperCommand("");
									activePc.setTraceouteCmd("");
									return;
								}
							}else{
								activePc.getCliDesign().createPrompt("% Bad Ip address or hostname");
								CLIDesign.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
								mudActiveDevice.setSuperCommand("");
								activePc.setTraceouteCmd("");
								return;
							}
						}
					}else if(CLIDesign.mstrPrompt.equals("Source address: ") || activePc.getTraceouteCmd()!=null && activePc.getTraceouteCmd().equalsIgnoreCase("Source address: ")){
						// The answer must equal one of the gathered interface addresses, ignoring
						// case. On a match sourceAddress is stored and the dialog moves to Numeric
						// display; with no match an error is printed and the source is asked for
						// again.
						for(int i=0;i<list.size();i++){
							activePc.setTraceouteCmd("");
							String sourceAddress1 = (String) list.get(i);
							if(activePc.getCommand()[1].equalsIgnoreCase(sourceAddress1)){
								sourceAddress = sourceAddress1;
								success = true;
								CLIDesign.mstrPrompt = "Numeric display [n]: ";
							}

						}
						if(!success){
							mudActiveDevice.getCliDesign().createPrompt("% Invalid source address.");
							CLIDesign.mstrPrompt = "Source address: ";
						}
					}else {
						// Two-token input outside the target and source steps is reported as
						// unsupported.
						activePc.getCliDesign().createPrompt("% This feature is not currently supported in simulator.");
					}
				}
			}
			else {
				
				activePc.getCliDesign().createPrompt("% invalid input detected");
				return;
			}
		}
	}

	/**
	 * Prints the hops to targetIpAddress, which may be an IPv4 address, an IPv6 address or a
	 * host-table name. The prompt and super-command are reset first, so every exit, including a
	 * Ping error, leaves the CLI at the normal prompt.
	 */
	private void getTraceroute(String targetIpAddress) {
		boolean blPinged = false;
		int nLinesPrinted = 0;
		Router activePc  = (Router) mudActiveDevice;
		CLIDesign.mstrPrompt = activePc.getHostname()+activePc.getPrompt();
		activePc.setSuperCommand("");
		// since traceroute uses ping's logic in order to find the outgoing port
		// and incoming Ip, below code uses ping
		StringBuffer lsbBuffer = new StringBuffer();
		ArrayList<InterfaceVO> arrLst = new ArrayList<InterfaceVO>();
		
		String protocol= "udp";
		IpHostNameTableVO mudIpHostNameTableVO = null;
		Ping png = new Ping(mudActiveDevice, false,
				targetIpAddress, protocol,arrLst ,null,false,null,"traceroute");
		
		// The hops below come from the device's interface list read after this Ping. When the Ping
		// reports an error, the trace prints nothing past this point.
		if(png.isError ){
			return ;
		}
		ArrayList<InterfaceVO> arrlst = mudActiveDevice.getArrInVO();

		activePc.getCliDesign().createPrompt("Type escape sequence to abort. ");
		activePc.getCliDesign().createPrompt("Tracing the route to "+targetIpAddress);
		activePc.getCliDesign().createPrompt("VRF info: (vrf in name/id , vrf out name/id)");
		// Each delay column starts at 5 to 9 ms and grows by another 5 to 9 ms per printed hop, so
		// one column might read 7, 13, 21.
		int x = 5 + (int) (Math.random() * 5);
		int y = 5 + (int) (Math.random() * 5);
		int z = 5 + (int) (Math.random() * 5);
		int j = 1;
		int size = arrlst.size();
		String tb = "";
		Device previousDevice = null;
		String strIncomingIp = "";
		InterfaceVO udIncomingPort = null;
		boolean ipv6Address = false;
		   // ipv6Address is set when the first interface in the list holds an address equal to the
		   // target after both are passed through getCompleteIPV6Address.
		   if(size!= 0 && arrlst.get( 0).getIpv6Info()!=null ){
		    for( int i =0; i < arrlst.get( 0).getIpv6Info().getIpv6AddressList().size(); i++){
			    if( Validate.getCompleteIPV6Address( ((IPV6AddressVO) arrlst.get( 0).getIpv6Info().getIpv6AddressList().get(i)).getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(targetIpAddress))){
			       ipv6Address = true;
			    }
		     }
		   }
		   // The name lookup happens after the banner, so the banner shows the target as typed.
		   // The reachability and hop checks use the mapped address.
		   if(activePc.getHmIpHostNameTableVO().containsKey(targetIpAddress.toLowerCase(Locale.ENGLISH))) {
			   mudIpHostNameTableVO =(IpHostNameTableVO)activePc.getHmIpHostNameTableVO().get(targetIpAddress.toLowerCase(Locale.ENGLISH));
			   targetIpAddress = mudIpHostNameTableVO.getMstrIpAddress();
		   }
		   // The target counts as reached when entry 0 matches it. For IPv6 that means its
		   // switch's v1 address or one of its own IPv6 addresses; for IPv4, the switch's v1
		   // address or the entry's primary or secondary address.
		   if(flag){
			   blPinged = (((size!= 0 && arrlst.get( 0).getParentDevice() instanceof Switch && 
					((Switch)arrlst.get( 0).getParentDevice()).getPorts("v1").getIp().equals(targetIpAddress)) || ipv6Address));
		   }else{
		   blPinged = (((size!= 0 && arrlst.get( 0).getParentDevice() instanceof Switch && 
					((Switch)arrlst.get( 0).getParentDevice()).getPorts("v1").getIp().equals(targetIpAddress)) || 
				   ( size!=0 && arrlst.get( 0).getIp().equals(targetIpAddress))||
				   ( size!=0 &&arrlst.get( 0).getIpSecondaryAddress().equals(targetIpAddress))));
		   }
		// The list is walked from its last entry down to entry 0. Consecutive entries of the same
		// parent device give one hop line, and j counts printed hops only.
		for (int i= size-1; i >= 0;i--){

			udIncomingPort = arrlst.get(i);
			
			if(previousDevice != (arrlst.get(i).getParentDevice()) ) {
				if(arrlst.get(i).getIp().length()>0 && 2 - (arrlst.get(i).getIp().length()/8)==2){
					tb = "\t\t";
				}
				else if(arrlst.get(i).getIp().length()>0 && 2 - (arrlst.get(i).getIp().length()/8)==1){
					tb = "\t";
				}
				if(previousDevice != (arrlst.get(i).getParentDevice())){
					if(arrlst.get(i).getParentDevice()  instanceof Switch){
						if(flag){
							// A switch hop is named by its v1 port address, taking the first IPv6
							// address in IPv6 mode. A router hop is named by the entry's own
							// address.
							strIncomingIp = ((IPV6AddressVO) ((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
						}else{
						
						strIncomingIp = ((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp();
						}
					}
					else
					{
						if(flag){
							strIncomingIp = ((IPV6AddressVO) arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
						}else{
							strIncomingIp = arrlst.get(i).getIp();
						}
					}
				}
				// Stop the trace at a router whose inbound access lists deny the traffic
				if (udIncomingPort != null && !strIncomingIp.equals("") && udIncomingPort.getParentDevice() instanceof Router) {
					// Every access group on the incoming interface is read. A non-empty list makes
					// blAllowed false until an "ip any any" entry sets it, with the last such
					// entry winning. A "udp any any" entry on port 23 overrides this with its
					// permit or deny.
					HashMap<String,AccessGroupTblVO> hmAccessGroup = udIncomingPort.getAccsGrpTbl();
					if(hmAccessGroup != null && hmAccessGroup.size()>0){
						Iterator<String> iterAccessKeys = hmAccessGroup.keySet().iterator();
						int nAllowTelnetStatus = -1;
						boolean blAllowed = true;
						while(iterAccessKeys.hasNext()){
							String strKeyTemp = (String)iterAccessKeys.next();
							String[] strKeyTempArr = strKeyTemp.split("~");
							String strAccessKey = strKeyTempArr[0];
							Object objKey = null;
							// The part of the group key before "~" is tried as an Integer, so
							// "101~x" looks up list 101. A non-numeric name is logged and looked
							// up as the String.
							try {
				                             objKey = new Integer(strAccessKey);
				                        }
				                       catch (Exception e) {
				                       	LOGGER.severe(e + e.getMessage());
				                        objKey = strAccessKey;
				                       }
							Map hmAccessList  = ((Router) udIncomingPort.getParentDevice()).getApdAccessList();
							if(hmAccessList != null && hmAccessList.containsKey(objKey)){
								ArrayList<Access_listVO> aalAccessList = (ArrayList<Access_listVO>) hmAccessList.get(objKey);
								if(aalAccessList != null && aalAccessList.size()>0){
									blAllowed = false;
									for(int nLoop = 0; nLoop< aalAccessList.size(); nLoop++){
										Access_listVO udAccessEntry = aalAccessList.get(nLoop);
										if(udAccessEntry.getMaTcp() != null && udAccessEntry.getMaTcp().equalsIgnoreCase("ip")
												&& udAccessEntry.getMstrSource() != null && udAccessEntry.getMstrSource().equalsIgnoreCase("any") 
										&& udAccessEntry.getMstrDestination() != null && udAccessEntry.getMstrDestination().equalsIgnoreCase("any")){
											if(udAccessEntry.getMstrPermission() != null && udAccessEntry.getMstrPermission().equalsIgnoreCase("permit")){
												blAllowed = true;
											}else{
												blAllowed = false;
											}
									        }
										if(udAccessEntry.getMaTcp() != null && udAccessEntry.getMaTcp().equalsIgnoreCase("udp")
												&& udAccessEntry.getMstrSource() != null && udAccessEntry.getMstrSource().equalsIgnoreCase("any") 
										&& udAccessEntry.getMstrDestination() != null && udAccessEntry.getMstrDestination().equalsIgnoreCase("any")
										&& udAccessEntry.getMaDestinationPort() == 23){
											if(udAccessEntry.getMstrPermission() != null && udAccessEntry.getMstrPermission().equalsIgnoreCase("permit")){
												nAllowTelnetStatus = 1;
											}else{
												nAllowTelnetStatus = 0;
											}
									        }
								      }
							        }
							   }
							 }
						   // Status 1 lets the hop through and 0 stops it. With no port-23 entry,
						   // a false blAllowed stops it. The break leaves the hop loop before this
						   // device is printed, and blPinged being false leads to the star lines.
						   if(nAllowTelnetStatus == 1){
					           }else if(nAllowTelnetStatus == 0){
						      blPinged = false;
						      break;
					           }else{
						      if(!blAllowed){
						      blPinged = false;
						      break;
						      }
						   }
						}
						  }
				if (arrlst.get(i).getParentDevice() instanceof Switch) {
					if(flag){
						// With several IPv6 addresses the line is printed at the one equal to the
						// target, both compared in expanded form; a single address is printed as it is.
						if(arrlst.get(i).getIpv6Info().getIpv6AddressList().size() > 1){
							for(int k=0; k < arrlst.get(i).getIpv6Info().getIpv6AddressList().size(); k++){
								if(Validate.getCompleteIPV6Address(((IPV6AddressVO) arrlst.get(i).getIpv6Info().getIpv6AddressList().get(k)).getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(targetIpAddress))){
									activePc.getCliDesign().createPrompt(j + "\t" +  ((IPV6AddressVO) ((Switch) arrlst.get(i).getParentDevice()).getPorts("v1").getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address()+"\t"+ x
											+ "msec\t" + y + "msec\t" + z + "msec");
								}
							}
						}else{
							activePc.getCliDesign().createPrompt(j + "\t" +  ((IPV6AddressVO) ((Switch) arrlst.get(i).getParentDevice()).getPorts("v1").getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address()+"\t"+ x
								+ "msec\t" + y + "msec\t" + z + "msec");
						}
						nLinesPrinted++;
					}else{
						activePc.getCliDesign().createPrompt(j + "\t" +  ((Switch) arrlst.get(i).getParentDevice()).getPorts("v1").getIp()+tb+ x
								+ "msec\t" + y + "msec\t" + z + "msec");
						nLinesPrinted++;
					}
				} else {
					if(flag){
						if(arrlst.get(i).getIpv6Info().getIpv6AddressList().size() > 1){
							// The router's hop names the address equal to the target, both compared
							// in expanded form, or else its first address.
							int nAddress = 0;
							for(int k=0; k < arrlst.get(i).getIpv6Info().getIpv6AddressList().size(); k++){
								if(Validate.getCompleteIPV6Address(((IPV6AddressVO) arrlst.get(i).getIpv6Info().getIpv6AddressList().get(k)).getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(targetIpAddress))){
									nAddress = k;
								}
							}
							// The router IPv6 line prints what Ipv6.getSubnetId returns for the
							// chosen address, padded with TabUtils to align the delay columns.
							String networkId  = Ipv6.getSubnetId(((IPV6AddressVO) arrlst.get(i).getIpv6Info().getIpv6AddressList().get(nAddress)).getIpv6Address(),null);
							String tab1 = TabUtils.getSpacesWithTabs(2, networkId);
							activePc.getCliDesign().createPrompt(j+"\t"+networkId+tab1+"\t"+x+"msec\t"+y+"msec\t"+z+"msec");
						}else{
							String networkId = Ipv6.getSubnetId(((IPV6AddressVO) arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address(),null);
							String tab = TabUtils.getSpacesWithTabs(2, networkId);
							activePc.getCliDesign().createPrompt(j+"\t"+networkId+tab+"\t"+x+"msec\t"+y+"msec\t"+z+"msec");
						}
						nLinesPrinted++;
					}else{
						String tab1 = TabUtils.getSpacesWithTabs(2, arrlst.get(i).getIp());
						activePc.getCliDesign().createPrompt(j+"\t"+arrlst.get(i).getIp()+tab1+x+"msec\t"+y+"msec\t"+z+"msec");
						nLinesPrinted++;
					}
				}
				x = x + 5 + (int) (Math.random() * 5);
				y = y + 5 + (int) (Math.random() * 5);
				z = z + 5 + (int) (Math.random() * 5);

			j++;
			}
			// previousDevice is updated on every entry, so a device's further interfaces in a row
			// add no line.
			previousDevice = arrlst.get(i).getParentDevice();
		}
		
		Ping.srPingCounter=0;
		// An unreached target adds three star lines numbered on from the last hop; for example,
		// with hops 1 and 2 printed the stars are 3, 4 and 5. This happens only when the list
		// given to Ping has at most 20 entries.
		if(!blPinged && arrLst.size()<=20)
		{
			LOGGER.info("In routing loop");  
			for(int i=0; i<3; i++)
			{
				activePc.getCliDesign().createPrompt(j + "\t\t*\t*\t*");
				j++;
			}
			 Ping.srPingCounter=0;
			 CLIDesign.mstrPrompt = mudActiveDevice.getHostname()+ mudActiveDevice.getPrompt();
			activePc.setSuperCommand("");
			return ;
		}
	}
}
