/*
 * Applies a parsed "ip" configuration command to the simulated device given to the constructor,
 * and the constructor runs validate at once, so creating an Ip executes the command. validate
 * reads the device's token array, treats token 0 as either "no" or "-" and dispatches on token 2,
 * in separate blocks for routers, switches and PCs chosen by runtime type. Branches change the
 * device, its active interface, or static state in Device and CLIDesign, and report problems as
 * CLI prompts instead of throwing. Router handling is a long no/"-" chain followed by a second
 * chain for "-" OSPF interface settings, EIGRP timers, key chains and SSH. The private helpers
 * removeEigrpRoute and removeDefaultRoute clear routes from other routers when an address or
 * default route is removed.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.AccessListUtility;
import sim.common.CommonConstants;
import sim.common.EigrpUtil;
import sim.common.GLBPUtil;
import sim.common.HSRPUtil;
import sim.common.OSPFUtil;
import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.model.ReadLoadXml;
import sim.vo.AccessGroupTblVO;
import sim.vo.Access_listVO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.DhcpBindingTable;
import sim.vo.DhcpPoolVO;
import sim.vo.Egress_NetFlow;
import sim.vo.EigrpReachable;
import sim.vo.EigrpTopologyTable;
import sim.vo.EigrpVO;
import sim.vo.ExcludedIpList;
import sim.vo.Flow_Export;
import sim.vo.Ingress_NetFlow;
import sim.vo.InterfaceVO;
import sim.vo.IpHelloIntervalEigrpTableVO;
import sim.vo.IpHoldTimeEigrpTableVO;
import sim.vo.IpHostNameTableVO;
import sim.vo.IpNatPoolTableVO;
import sim.vo.IpNatTranslationTableDetails;
import sim.vo.IpSummaryVO;
import sim.vo.KeyChainEigrpTableVO;
import sim.vo.ModEgrpTblVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfTopologyTable;
import sim.vo.OspfVO;
import sim.vo.Pc;
import sim.vo.RouteVO;
import sim.vo.StaticRouteVO;
import sim.vo.Switch;

import utility.DhcpActivePool;

/**
 * Apart from accessListUtility, the class keeps no state of its own. validate rereads the device's
 * current tokens through getCommand(), and some branches call setCommand on the router (Frame
 * Relay replay, loopback creation), so later getCommand() reads in the same call can see another
 * array than the local copy taken at the start.
 */
public class Ip extends AncestorCommand implements Serializable
{	
	private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());
	
	/**
	 * Stores the device in the inherited mudActiveDevice field and then runs validate, so the
	 * command the device currently holds is applied during construction and the caller needs no
	 * further call.
	 */
	public Ip(Device activeDevice)
	{
		mudActiveDevice = activeDevice;
		validate();
	}

	/**
	 * Used only by the "-" named access-list branch, to check the list name and produce the key
	 * stored in getApdAccessListKeys.
	 */
	AccessListUtility accessListUtility = new AccessListUtility(mudActiveDevice);

	/**
	 * Runs the router, switch and PC blocks one after another, each guarded by its own instanceof
	 * test. Several branches return early, which also skips everything after them in the method,
	 * including the second router chain.
	 */
	public void validate()
	{
		Flow_Export expFlow=new Flow_Export();
		String command[]=mudActiveDevice.getCommand();
		// Query tokens passed to ReadFromXmlDAO.getModeAndPrompt when a command moves the CLI into
		// another mode, as the DHCP pool and named access-list branches do.
		String astrValidateComannd[] = mudActiveDevice.getMstrQueryString();
		// Both stay null until the switch and PC blocks assign them; inside the router block
		// activeSwitch is only read, in the default-gateway removal case.
		Switch activeSwitch = null;
		Pc activePc = null;
		
		if(mudActiveDevice instanceof sim.vo.Router)
		{
			sim.vo.Router activeRouter = ((sim.vo.Router)mudActiveDevice);
			// The helper-address block runs first for both forms; after it come the main no/"-"
			// chain and then the second chain of router commands.
			InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
	
			//ip helper-address
			if( mudActiveDevice.getCommand()[2].equalsIgnoreCase("helper-address"))
			{
				// The negated form clears the helper address of the interface.
				if("no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]))
				{
					mudActiveInterface.setHelperAddress("");
				}
				else if(	mudActiveInterface.getHelperAddress() != null 
						&& mudActiveInterface.getHelperAddress() != "")
				{
					// An address is already set: repeating the same address does nothing, and a
					// different address only prints the single-address message, keeping the stored
					// one.
					if(!mudActiveDevice.getCommand()[3].equalsIgnoreCase(mudActiveInterface.getHelperAddress()))
						activeRouter.getCliDesign().createPrompt("\n % Simulator supports only a single helper-address per interface\n");
				}
				else
				{
					// A first address must pass Validate.isValidIpForHelperAddress; otherwise the
					// invalid-input marker message is printed and nothing is stored.
					if(Validate.isValidIpForHelperAddress(mudActiveDevice.getCommand()[3])){
						InterfaceVO connIntf =null;
						// The connected router is found through serial 0/0/0, falling back to
						// serial 0/0/1. If neither serial port is connected, connIntf stays null
						// and no address is stored.
						connIntf = activeRouter.getPorts("s0/0/0").getConnectedInterface();
						if(connIntf==null){
							connIntf = activeRouter.getPorts("s0/0/1").getConnectedInterface();
						}
						sim.vo.Router connRouter= connIntf==null ? null : (sim.vo.Router) connIntf.getParentDevice();
						//the helper address is only stored when it belongs to the connected router
						if(connRouter!=null && (connRouter.getPorts("s0/0/0").getIp().equalsIgnoreCase(mudActiveDevice.getCommand()[3])
								|| connRouter.getPorts("s0/0/1").getIp().equalsIgnoreCase(mudActiveDevice.getCommand()[3]))){
						mudActiveInterface.setHelperAddress(mudActiveDevice.getCommand()[3]);
						}
						// The router-level flag is set for every address that passes validation,
						// including one that the check above did not store.
						activeRouter.setHelperAddressSet(true);
					}else{
						activeRouter.getCliDesign().createPrompt("\n % Invalid input detected at '^' marker\n");
					}
					
				}
			}
			
			// Negated commands. Order in this chain matters: a broad condition further down takes
			// every subcommand except authentication, so each specific case must be tested before
			// it.
			if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))
			{
				if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("classless"))
				{
					LOGGER.info("mudActiveDevice.getCommand()[2] = " + mudActiveDevice.getCommand()[2]);

					activeRouter.setIpClassless(false);
					
					LOGGER.info("activeRouter.isIpClassless() = " + activeRouter.isIpClassless());
				}
				
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup"))
				{
					activeRouter.setIpDomainLookup(false);
					
					LOGGER.info("activeRouter.isIpDomainLookup() = " + activeRouter.isIpDomainLookup());
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("subnet-zero"))
				{
					activeRouter.setIpSubnetzero(false);
					
					LOGGER.info("activeRouter.isIpSubnetzero() = " + activeRouter.isIpSubnetzero());
				}
				else if(("address".equalsIgnoreCase(activeRouter.getCommand()[2])) && (activeRouter.getCommand().length == 3))
				{
					// "no ip address" with three tokens removes the primary address; it is refused
					// while a secondary address exists, the same rule the five-token form applies.
					if(!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")){
						mudActiveDevice.getCliDesign().createPrompt("Must delete secondary before deleting primary");
					}
					else{
						// The old address and mask are read before they are cleared, because
						// removeEigrpRoute needs them to find the old network's routes.
						String prevIp=activeRouter.getActiveInterface().getIp();
						String prevSubnet = activeRouter.getActiveInterface().getSubnet();
						
						if(!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")){
							// Device.removeIpAddrssOfIntrfcs is only called when the interface had
							// an address.
							Device.removeIpAddrssOfIntrfcs(activeRouter);
						}
						activeRouter.getActiveInterface().setIp("");
						activeRouter.getActiveInterface().setSubnet("");
						if((activeRouter.getActiveInterface().getIp().equalsIgnoreCase(""))&&(activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase(""))){
						   // The address method becomes "manual" only for interactive commands,
						   // not while ReadLoadXml.isPreeConfig is set or the router is reloading.
						   if (ReadLoadXml.isPreeConfig==false && activeRouter.isBlReload()==false){
							   activeRouter.getActiveInterface().setMstrMethod("manual");
						   }     
						}
						OSPFUtil osp=new OSPFUtil();
						EigrpUtil eigrp=new EigrpUtil();
						
						// The OSPF process keys are only counted: with none configured and an old
						// address present, EIGRP route clean-up runs; with any configured, no
						// route clean-up happens in this branch.
						Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
						
						Object processKeys[] = apdOspfProcessKeys.toArray();
						
						//without OSPF, routes learnt through EIGRP for the old address are removed
						if( processKeys.length==0 &&!prevIp.equals(""))
						{
							removeEigrpRoute(activeRouter,prevIp,prevSubnet);
						}
						
						// Device.reConvergeInARP runs after the address and mask are cleared, so
						// it works on the interface without its address.
						Device.reConvergeInARP();
						
						// HSRP, tracking and GLBP states follow the removal only when
						// CommonConstants.PROD_VERSION_TYPE is ICND2 or FULL; other product types
						// skip these updates.
						if(CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")){
							HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress(activeRouter.getActiveInterface());
							HSRPUtil.changeHsrpStatusOnNoIpAddress(activeRouter.getActiveInterface());
							GLBPUtil.changeGlbpStatusOnNoIpAddress(activeRouter.getActiveInterface());
						}
					}
				}
				else if((activeRouter.getCommand().length > 4) && ("address".equalsIgnoreCase(activeRouter.getCommand()[2])))
				{
					// Covers "no ip address A M" (five tokens, primary) and the six-token
					// secondary form. bCheck turns true when validation fails and then blocks both
					// removal blocks below.
					boolean bCheck=false;
					String strIP=activeRouter.getCommand()[3];
					String strMask=activeRouter.getCommand()[4];
					// A /31 mask is refused before any other test.
					if(strMask.equalsIgnoreCase("255.255.255.254")){
						mudActiveDevice.getCliDesign().createPrompt("The Simulator does not support the use of mask 255.255.255.254 (/31).\n"
								+"Invalid address mask");
					}
					else if(!activeRouter.isIpSubnetzero() && Validate.isZeroSubnet(command[3],command[4])){
						// With subnet-zero off and a zero subnet, the reported prefix comes from
						// the first octet of command[4]: 1 to 126 gives 8, 127 to 191 gives 16,
						// 192 to 255 gives 24, anything else 32. A token starting with 255
						// therefore reports /24.
						String[] strArr = command[4].split("\\.");
						
						int aaOctact1 = Integer.parseInt(strArr[0]);
						
						if((aaOctact1 >= 1) && (aaOctact1 <= 126)){
							strMask = "8";
						}
						else if((aaOctact1 >= 127) && (aaOctact1 <= 191)){
							strMask = "16";
						}
						else if((aaOctact1 >= 192) && (aaOctact1 <= 255)){
							strMask = "24";
						}
						else{
							strMask = "32";
						}
						
						mudActiveDevice.getCliDesign().createPrompt("Bad mask /" + strMask+ " for address "+command[3]);
					}
					else if(activeRouter.getCommand().length > 4)
					{
						// Loopback interfaces pass true to Validate.validateIPWithMask; a non-null
						// result is the error text to print.
						String strError=null;
						if (activeRouter.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
							strError=Validate.validateIPWithMask(strIP, strMask, true);
						}
						else
						{
							strError=Validate.validateIPWithMask(strIP, strMask, false);
						}
						
						if(strError!=null) 
						{  
							((sim.vo.Router)mudActiveDevice).getCliDesign().createPrompt(strError);
							bCheck=true;
						}
						
						//removal of the primary address
						if((bCheck==false)&&(activeRouter.getCommand().length==5))
						{
							if(!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")){
								mudActiveDevice.getCliDesign().createPrompt("Must delete secondary before deleting primary");
							}
							else if(activeRouter.getActiveInterface().getIp().equalsIgnoreCase("") ){
								mudActiveDevice.getCliDesign().createPrompt("Invalid address");
							}
							else if((!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) && (!activeRouter.getActiveInterface().getIp().equalsIgnoreCase(strIP))){
								mudActiveDevice.getCliDesign().createPrompt("Invalid address");
							}
							else if((!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) && (activeRouter.getActiveInterface().getIp().equalsIgnoreCase(strIP)) && (!activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase(strMask))){
								mudActiveDevice.getCliDesign().createPrompt("Invalid address mask");
							}
							else if((!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")) && (activeRouter.getActiveInterface().getIp().equalsIgnoreCase(strIP)) && (activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase(strMask))){
								// Same clean-up as the three-token form except that no EIGRP route
								// removal is done on this path.
								if(!activeRouter.getActiveInterface().getIp().equalsIgnoreCase("")){
									Device.removeIpAddrssOfIntrfcs(activeRouter);
								}
								activeRouter.getActiveInterface().setIp("");
								activeRouter.getActiveInterface().setSubnet("");
								if((activeRouter.getActiveInterface().getIp().equalsIgnoreCase(""))&&(activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase(""))){
								   if (ReadLoadXml.isPreeConfig==false && activeRouter.isBlReload()==false){
									   activeRouter.getActiveInterface().setMstrMethod("manual");
								   }     
								}
								Device.reConvergeInARP();
								
								if(CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")){
									HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress(activeRouter.getActiveInterface());
									HSRPUtil.changeHsrpStatusOnNoIpAddress(activeRouter.getActiveInterface());
									GLBPUtil.changeGlbpStatusOnNoIpAddress(activeRouter.getActiveInterface());
								}
							}
						}
						
						//removal of the secondary address
						if(bCheck==false && activeRouter.getCommand().length==6)
						{
							// Six tokens: the last token is not read. Address and mask are matched
							// against the secondary pair with the same order of checks as for the
							// primary.
							if(activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")){
								mudActiveDevice.getCliDesign().createPrompt("Invalid address");
							}
							else if((!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase("")) && (!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(strIP))){
								mudActiveDevice.getCliDesign().createPrompt("Invalid address");
							}
							else if((!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(""))&&(activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(strIP))&&(!activeRouter.getActiveInterface().getIpSecondarySubnetmask().equalsIgnoreCase(strMask))){
								mudActiveDevice.getCliDesign().createPrompt("Invalid address mask");
							}
							else if((!activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(""))&&(activeRouter.getActiveInterface().getIpSecondaryAddress().equalsIgnoreCase(strIP))&&(activeRouter.getActiveInterface().getIpSecondarySubnetmask().equalsIgnoreCase(strMask))){
								activeRouter.getActiveInterface().setIpSecondaryAddress("");
								activeRouter.getActiveInterface().setIpSecondarySubnetmask("");
								// Connected routes are rebuilt through show.Ip.addConnectedStatic
								// once the secondary pair is cleared.
								sim.command.show.Ip.addConnectedStatic(activeRouter);
							}
						}
					}
				}
				else if((mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name"))){
					
					LOGGER.info("activeRouter.getMpdstrIpDomainName() = " + activeRouter.getMpdstrIpDomainName());
					
					// The router's domain name is reset to a single space, not null or empty; the
					// switch branch sets null instead.
					activeRouter.setMpdstrIpDomainName(" ");
					
					LOGGER.info("activeRouter.getMpdstrIpDomainName() = " + activeRouter.getMpdstrIpDomainName());
				}//end domain name
				
				else if ("default-network".equalsIgnoreCase(command[2])){
					HashMap<String,String> lastReList = activeRouter.getLastResortList();
					// Only "no ip default-network N" with four tokens is handled; the network must
					// match a stored key exactly as typed, and longer forms change nothing.
					if(command.length == 4 )
					{
						if(lastReList!=null)
						{
							if(lastReList.containsKey(command[3]))
							{	
								lastReList.remove(command[3]);
							}
							else
							{
								activeRouter.getCliDesign().createPrompt(command[3]+"% Network Number Does Not exit for removal");
							}
						}
					}
				}//end default-network
				
				else if ("access-group".equalsIgnoreCase(command[2])){
				
					// Keys have the form name~direction, e.g. "101~in". The loop only checks
					// whether any group is bound in the direction given in command[4]; if none is,
					// nothing happens, and if one is but under another name, the not-configured
					// message names command[3].
					HashMap accGrpTable = activeRouter.getActiveInterface().getAccsGrpTbl();
					
					if(command.length==5)
					{
						String strKey = command[3]+"~"+command[4];
						
						if(!accGrpTable.isEmpty())
						{
							Iterator<String> itr = accGrpTable.keySet().iterator();
							String strKeyAcc = "";
							boolean bInFound = false;
							
							while(itr.hasNext())
							{
								strKeyAcc = itr.next();
								String[] strArr = strKeyAcc.split("~");
								if(strArr[1].equalsIgnoreCase(command[4]))
								{
									bInFound = true;
								}//end if
							}//end while

							if(bInFound)
							{
								if(accGrpTable.containsKey(strKey))
								{
									accGrpTable.remove(strKey);
								}
								else
								{
									activeRouter.getCliDesign().createPrompt("Access-group "+command[3]+" is not configured");
								}
							}//end if
						}//end if
					}
				}//end access-group
				
				else if(command[2].equalsIgnoreCase("nat")){
					// A pool is removed only while getUsedIPfromPool records no addresses for it;
					// a name over 64 characters or an unknown name prints an error and turns
					// logging off.
					if(command[3].equalsIgnoreCase("pool")){
						Map<String, IpNatPoolTableVO> pdmIpNatPoolTableVO = activeRouter.getAIpNatPoolTableVO();
						String strPoonName = command[4];
						
						// When Validate.validateWordLength rejects the name, validate returns at
						// once and nothing else in the method runs.
						if(!Validate.validateWordLength(strPoonName, mudActiveDevice, 4, 64))
							return;
						
						if( strPoonName.length() > 64 ){
							activeRouter.getCliDesign().createPrompt("%Invalid input detected.");
							activeRouter.getCliDesign().setLog(false);
						}else if(pdmIpNatPoolTableVO.containsKey(strPoonName)){
							
							List<String> alUsedIP = (List<String>) activeRouter.getUsedIPfromPool().get(strPoonName);
							
							if(alUsedIP == null 
									|| alUsedIP.isEmpty())
								pdmIpNatPoolTableVO.remove(command[4]);
							else 
							{
								activeRouter.getCliDesign().setLog(false);
								activeRouter.getCliDesign().createPrompt("% pool "+strPoonName+" in use, cannot destroy.");
							}
						}else{
							activeRouter.getCliDesign().createPrompt("%Pool "+strPoonName+" not found.");
							activeRouter.getCliDesign().setLog(false);
						}
					}//end pool
					else if(command.length==4 && (( command[3].equalsIgnoreCase("inside") )||( command[3].equalsIgnoreCase("outside") )) )
					{
						// Only the role the interface actually has can be cleared, and the
						// interface then leaves the matching NAT list; asking to clear the other
						// role prints a hint that names the role in use.
						if(mudActiveInterface.getIPNatInOutStatus().equalsIgnoreCase(command[3]))
						{
							mudActiveInterface.setIPNatInOutStatus("");
							if(command[3].equalsIgnoreCase("outside")){
								activeRouter.getNatOutsideList().remove(mudActiveInterface);
							}
							else if(command[3].equalsIgnoreCase("inside")){
								activeRouter.getNatInsideList().remove(mudActiveInterface);
							}
						}
						else if(!mudActiveInterface.getIPNatInOutStatus().equalsIgnoreCase(""))
						{
							mudActiveDevice.getCliDesign().createPrompt("% Interface is "+mudActiveInterface.getIPNatInOutStatus().toLowerCase(Locale.ENGLISH)+" enabled, try <no ip nat " + mudActiveInterface.getIPNatInOutStatus().toLowerCase(Locale.ENGLISH) + ">");
							mudActiveDevice.getCliDesign().setLog(false);
						}
						else {
							mudActiveDevice.getCliDesign().setLog(false);
						}

						LOGGER.info("mudActiveInterface.getIPNatInOutStatus() = " + mudActiveInterface.getIPNatInOutStatus());
					}//end inside / outside
					
					else if(command[3].equalsIgnoreCase("inside") 
							&& command[4].equalsIgnoreCase("source") 
							&& command.length > 8){
						
						// Removal of a dynamic mapping: more than eight tokens are required,
						// command[6] names the access list and command[7] the mapping kind,
						// interface or pool.
						Integer nACL=null;
						String strACL=null;
						try{
							// A non-numeric token makes parseInt throw and the catch keeps the
							// token as a named list. A number outside 1 to 199, e.g. 200, only
							// prints the invalid-name message and leaves strACL null, so nothing
							// else happens.
							nACL=Integer.parseInt(command[6]);
							//numbered access lists range from 1 to 199
							if( (nACL.compareTo(199) <= 0) && (nACL.compareTo(1) >= 0) )
							{
								strACL=nACL.toString();
							}
							else
							{
								mudActiveDevice.getCliDesign().createPrompt("% Invalid access list name.");
								activeRouter.getCliDesign().setLog(false);
							}
						} catch(NumberFormatException nmbrEx) {
							LOGGER.severe(nmbrEx+nmbrEx.getMessage());
							strACL=command[6];
						}//end catch
						
						if( strACL != null ){
							
							// The translation table is keyed by list name; the entry's pool name
							// selects the IpNatPoolTableVO whose hashPool is emptied when the
							// mapping goes.
							if(activeRouter.getAIpNatTranslationTable().containsKey(strACL)){
								
								IpNatTranslationTableDetails udIpNatTranslationTableVO = (IpNatTranslationTableDetails) activeRouter.getAIpNatTranslationTable().get(strACL);
								
								if(udIpNatTranslationTableVO != null){
									String strPoolID = udIpNatTranslationTableVO.getAslPool();
									IpNatPoolTableVO udPoolTableVO = null;
									Map<String, IpNatPoolTableVO> udIpNatPoolTableDetails = activeRouter.getAIpNatPoolTableVO();
									
									udPoolTableVO = udIpNatPoolTableDetails.get(strPoolID);
									
									if(command[7].equalsIgnoreCase("interface"))
									{
										// The interface name is command[8] and command[9] joined,
										// e.g. "serial" and "0/0/0" give "serial0/0/0" for
										// Validate.isInterfaceExists.
										String astrIntNm = command[8]+command[9];
										InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm,activeRouter.getPorts());
										
										if(interfaceVO!=null){
											// Removing the mapping resets the translation state:
											// the pool's hashPool, the dynamic translation set,
											// the ping, traceroute and tracert ports back to 1024,
											// and the hit and miss counters to 0.
											if(udPoolTableVO != null)
												udPoolTableVO.hashPool.clear();
											activeRouter.getAIpNatTranslationTable().remove(strACL);
											activeRouter.getDynamicTranslationSet().clear();
											activeRouter.setNPingPort(1024);
											activeRouter.setNTraceroutePort(1024);
											activeRouter.setNTracertPort(1024);
											activeRouter.setHitsTranslations(0);
											activeRouter.setMissesTranslations(0);
											activeRouter.setLowerMissesTranslatios(0);
										}
										else{
											mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected.");
											activeRouter.getCliDesign().setLog(false);
										}
									}//end interface
									else if(command[7].equalsIgnoreCase("pool")){
										// The pool form needs the mapping to name a pool equal to
										// command[8], ignoring case; only then are the pool's
										// used-address record and allocation reset as well.
										if(udIpNatTranslationTableVO.getAslPool()==null){
											activeRouter.getCliDesign().setLog(false);
											mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
										}
										else
										{
											if(!Validate.validateWordLength(command[8], mudActiveDevice, 8, 64))
												return;
											
											if(udIpNatTranslationTableVO.getAslPool().equalsIgnoreCase(command[8])){
												
												if(udPoolTableVO != null)
													udPoolTableVO.hashPool.clear();
												activeRouter.getAIpNatTranslationTable().remove(strACL);
												activeRouter.getDynamicTranslationSet().clear();
												activeRouter.setNPingPort(1024);
												activeRouter.setNTraceroutePort(1024);
												activeRouter.setNTracertPort(1024);
												
												//remove used IP from pool.
												activeRouter.getUsedIPfromPool().remove(command[8]);
												
												IpNatPoolTableVO poolTableVO = (IpNatPoolTableVO) activeRouter.getAIpNatPoolTableVO().get(command[8]);
												if(poolTableVO != null)
													poolTableVO.resetAllocation();
												
												activeRouter.setHitsTranslations(0);
												activeRouter.setMissesTranslations(0);
												activeRouter.setLowerMissesTranslatios(0);
											}//end if
											else{
												mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
												activeRouter.getCliDesign().setLog(false);
											}
										}
									}//end pool
								}
							}
							else if(command[7].equalsIgnoreCase("interface"))
							{
								// No mapping exists for the list: a known interface still answers
								// "Dynamic mapping not found", an unknown one gets the
								// invalid-input message.
								String astrIntNm = command[8]+command[9];
								
								InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm,activeRouter.getPorts());
								
								if(interfaceVO!=null){
									mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
									activeRouter.getCliDesign().setLog(false);
								}
								else{
									mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected.");
									activeRouter.getCliDesign().setLog(false);
								}
							}
							else{
								mudActiveDevice.getCliDesign().createPrompt("%Dynamic mapping not found");
								activeRouter.getCliDesign().setLog(false);
							}
						}//end strACL is not null
					}//end inside source
					
					else if(command[3].equalsIgnoreCase("inside") 
							&& command[4].equalsIgnoreCase("source")
							&& command[5].equalsIgnoreCase("static")
							&& command.length==8)
					{
						// Static translations are keyed by the inside local address in command[6];
						// removal also needs command[7] to equal the stored global address,
						// ignoring case.
						if(activeRouter.getStaticNatMap().containsKey(command[6]))
						{
							String strKeyVal = (String) activeRouter.getStaticNatMap().get(command[6]);
							if(command[7].equalsIgnoreCase(strKeyVal))
							{
								activeRouter.getStaticNatMap().remove(command[6]);
							}
							else{
								mudActiveDevice.getCliDesign().createPrompt("%Translation not found");
								activeRouter.getCliDesign().setLog(false);
							}
						}
						else{
							mudActiveDevice.getCliDesign().createPrompt("%Translation not found");
							activeRouter.getCliDesign().setLog(false);
						}
					}
				}//end nat
				
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("ospf"))
				{
					// "no ip ospf ..." restores defaults: authentication-key to an empty string,
					// authentication to the string "null", priority to "1".
					if("authentication-key".equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
					{
						activeRouter.getActiveInterface().setOspfAuthenticationkey("");
					}//end authentication-key
					else if("authentication".equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
					{
						activeRouter.getActiveInterface().setOspfAuthentication("null");
					}//end authentication
					else if("priority".equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
					{
						mudActiveInterface.setOspfnetwrkpriority("1");
					}//end priority
					else if(mudActiveDevice.getCommand()[3].equalsIgnoreCase("cost"))
					{
						//restore the cost derived from the reference bandwidth
						int faCost = 0;
						String mstrInterfaceCost="0";
						// The bandwidth used depends on the interface type, or the parent's type
						// for a subinterface: 'f' and any other type use getMstrBandwidth_finter,
						// 's' uses getMstrBandwidth_sinter. Integer division, floored at 1:
						// reference 100 with bandwidth 100000 gives 100*1000/100000 = 1, and
						// bandwidth 1544 gives 64.
						if(mudActiveInterface.getType() == 'f' || (mudActiveInterface.getParentInterfaceVO() != null && mudActiveInterface.getParentInterfaceVO().getType() == 'f'))
						{
							faCost = (Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth())*1000)/Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());
							mstrInterfaceCost = String.valueOf(Math.max(1, Math.round(Math.floor(faCost))));
						}
						else if (mudActiveInterface.getType() == 's' || (mudActiveInterface.getParentInterfaceVO() != null && mudActiveInterface.getParentInterfaceVO().getType() == 's'))
						{
							faCost = (Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth())*1000)/Integer.parseInt(mudActiveInterface.getMstrBandwidth_sinter());
							mstrInterfaceCost = String.valueOf(Math.max(1, Math.round(Math.floor(faCost))));
						}
						else
						{
							faCost = (Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth())*1000)/Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());
							mstrInterfaceCost = String.valueOf(Math.max(1, Math.round(Math.floor(faCost))));
						}
						
						String currentInterfaceCost = mudActiveInterface.getMstrInterfaceCost();
						// Nothing changes when the computed cost equals the current one. Otherwise
						// the cost is marked changed; a preconfigured interface cost moves to the
						// OSPF-preconfig flag, else the old value is kept as the previous cost.
						if(!mstrInterfaceCost.equals(currentInterfaceCost.trim()))
						{
							mudActiveInterface.setCostChange(true);
							mudActiveInterface.setManualCostChange(true);
							mudActiveInterface.setMstrInterfaceCost(mstrInterfaceCost);
							if(mudActiveInterface.isInterfaceOspfCostPreconfig())
							{
								mudActiveInterface.setOspfCostPreconfig(true);
								mudActiveInterface.setInterfaceOspfCostPreconfig(false);
							}
							else
							{
								if(!currentInterfaceCost.equals(mudActiveInterface.getMstrInterfaceCost()))
								{
									mudActiveInterface.setOspfCostPreconfig(false);
									mudActiveInterface.setPreviousOspfInterfaceCost(currentInterfaceCost);
								}
							}
						}
					}
					else if("hello-interval".equalsIgnoreCase(mudActiveDevice.getCommand()[3])){
						// Hello goes back to 10 and dead to 40, the pair the "-" network branch
						// uses for types other than point-to-multipoint.
						mudActiveInterface.setMnOspfHelloInterval(10);
						mudActiveInterface.setMnOspfDeadInterval(40);
					}//end hello-interval
					else if("dead-interval".equalsIgnoreCase(mudActiveDevice.getCommand()[3])){
						// Only the dead interval is reset to 40; the fired flag is still set, as
						// the "-" dead-interval branch does.
						mudActiveInterface.setOspfDeadIntervalCmdFired(true);
						mudActiveInterface.setMnOspfDeadInterval(40);
					}//end dead-interval
					else if("message-digest-key".equalsIgnoreCase(command[3]))
					{
						// Removes the key id in command[4]; an unknown id, or no table, prints an
						// error that starts with the id.
						Map<String,String> ospMssdkTable  =   activeRouter.getActiveInterface().getOspfMssDgstKyTbl();
						
						if((ospMssdkTable!=null)&&ospMssdkTable.containsKey(command[4]))
						{
							ospMssdkTable.remove(command[4]);
						}
						else
						{
							(activeRouter.getCliDesign()).createPrompt(command[4]+"%Incorrect key number%");
						}
					}
				}//end ospf
				
				else if((mudActiveDevice.getCommand().length >=5) && "eigrp".equals(mudActiveDevice.getCommand()[4]) && !"mode".equalsIgnoreCase(command[3])  ||
						!"authentication".equalsIgnoreCase(command[2]))
				{
					// Because && binds tighter than ||, the enclosing branch takes every
					// subcommand except authentication, plus authentication when command[4] is
					// eigrp and command[3] is not mode; other authentication commands reach the
					// final else. Here, when command[3] is not eigrp, the hello entry keyed by
					// command[4] stays with its timer set to -1; with eigrp in command[3] this is
					// skipped and the hello-interval branch of the second chain removes the entry
					// instead.
					if((mudActiveDevice.getCommand().length < 4 || !"eigrp".equals(mudActiveDevice.getCommand()[3])) && mudActiveDevice.getCommand()[2].equalsIgnoreCase("hello-interval"))	
					{
						HashMap<String,IpHelloIntervalEigrpTableVO> IpHelloIntervalmap  =  activeRouter.getActiveInterface().getIpHelloIntervalmap();
						
						if( IpHelloIntervalmap.get(command[4])==null)
						{
							activeRouter.getCliDesign().createPrompt("%Invalid Parameter -"+command[4]);
							return;
						}
						IpHelloIntervalEigrpTableVO mudIpHelloInterval = IpHelloIntervalmap.get(command[4]);
						mudIpHelloInterval.setNTimer(-1);
						return;
					}
					// Removes the hold time for the key in command[4] and returns, so nothing
					// after this in validate runs for the command, including the second chain.
					if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("hold-time"))
					{
						HashMap<String,IpHoldTimeEigrpTableVO> ipHoldTimemap  =  activeRouter.getActiveInterface().getIpHoldTimemap();
						
						if( ipHoldTimemap.get(command[4])==null)
						{
							activeRouter.getCliDesign().createPrompt("%Invalid Parameter -"+command[4]);
							return;
						}
						ipHoldTimemap.remove(command[4]);
						return;
					}
					// key-chain commands skip this block and are handled by the key-chain branch
					// of the second chain.
					if(mudActiveDevice.getCommand().length <= 3 || !mudActiveDevice.getCommand()[3].equalsIgnoreCase("key-chain"))
					{
						if("address".equalsIgnoreCase(mudActiveDevice.getCommand()[2]))
						{
							// "no ip address dhcp" only clears three interface flags; the
							// interface address itself is left unchanged.
							if("dhcp".equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
							{
								activeRouter.getActiveInterface().setIpSubnetzero(false);
								activeRouter.getActiveInterface().setIpsecondarySubnetmaskzero(false);
								activeRouter.getActiveInterface().setIpsecondaryaddress(false);
							}
						}
						else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-gateway"))
						{
							// activeSwitch is still null inside the router branch, so nothing is
							// set here.
							boolean isABCD = activeSwitch != null && Validate.isABCD(activeSwitch.getCommand()[3]);
							if(isABCD)
							{
								activeSwitch.setMstrDfltgtwy(activeSwitch.getCommand()[3]);
							}
						}
						else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("flow-export"))
						{
							boolean flag = false;
							// "source" clears the router-wide source; "destination" removes
							// entries matching both the address in command[4] and the port in
							// command[5]. flag records whether any entry matched, so the not-found
							// message appears only when none did.
							if(mudActiveDevice.getCommand()[3].equalsIgnoreCase("source") && activeRouter.getFlowexport() != null)
							{
								activeRouter.setFlowexport(null);
							}
							if(mudActiveDevice.getCommand()[3].equalsIgnoreCase("destination") && activeRouter.getFlowex().size() != 0)
							{
								for(int i = 0; i < activeRouter.getFlowex().size(); i++)
								{
									if(((Flow_Export) activeRouter.getFlowex().get(i)).getDestinationIpAddress().equalsIgnoreCase(command[4])
											&& ((Flow_Export) activeRouter.getFlowex().get(i)).getDestinationUdpPort().equalsIgnoreCase(command[5]))
									{
										activeRouter.getFlowex().remove(i);
										flag = true;
									}
								}
								if(!flag)
								{
									activeRouter.getCliDesign().createPrompt("%could not find the destination address/port");
								}
							}
						}
						else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("flow"))
						{
							Set<String> egressInerfaceName = new HashSet<String>();
							Set<String> ingressInerfaceName = new HashSet<String>();
							InterfaceVO invo = mudActiveDevice.getActiveInterface();
							// Ingress or egress NetFlow is switched off for the whole router only
							// when the active interface's full name is among the names recorded
							// for that direction; the recorded names themselves are kept.
							if("ingress".equalsIgnoreCase(command[3]))
							{
								if(activeRouter.getIngressnetflow() != null)
								{
									ingressInerfaceName = activeRouter.getIngressInterfaceName();
									Iterator<String> iterator2 = ingressInerfaceName.iterator();
									while(iterator2.hasNext())
									{
										String ingress = iterator2.next();
										if(invo.getLocalInterfaceFullName().equalsIgnoreCase(ingress))
										{
											activeRouter.setIngressnetflow(null);
										}
									}
								}
							}
							else if("egress".equalsIgnoreCase(command[3]) && activeRouter.getEgressnetflow() != null)
							{
								egressInerfaceName = activeRouter.getEgressInterfaceName();
								Iterator<String> iterator = egressInerfaceName.iterator();
								while(iterator.hasNext())
								{
									String egress = iterator.next();
									if(invo.getLocalInterfaceFullName().equalsIgnoreCase(egress))
									{
										activeRouter.setEgressnetflow(null);
									}
								}
							}
						}
						else if("host".equalsIgnoreCase(mudActiveDevice.getCommand()[2]))
						{
							// Host names are keyed in lower case, so "no ip host R2" removes an
							// entry added as "r2" and the reverse.
							HashMap<String, IpHostNameTableVO> hmHostTable = activeRouter.getHmIpHostNameTableVO();
							if(activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH)))
							{
								hmHostTable.remove(mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH));
							}
							else
							{
								activeRouter.getCliDesign().createPrompt("No such hostname");
							}
						}
						else if(command.length >= 5 && command[2].equalsIgnoreCase("route"))
						{
							HashMap<String, StaticRouteVO> hmsrt = activeRouter.getStaticRouteTable();
							String netId = Validate.getNetwork(command[3], command[4]);
							StaticRouteVO srVO = hmsrt.get(netId);
							HashMap<String, RouteVO> udRoutingOspfTableMap = activeRouter.getMudRoutinOspfTablemap();
							StringBuffer commandStr = new StringBuffer();
							for(int j = 3; j < command.length; j++)
							{
								commandStr.append(command[j] + " ");
							}
							// Five tokens: prefix and mask only. If the stored route differs but
							// the command table holds the same text, only that text is removed;
							// otherwise a mismatch is only logged, while a missing route prints
							// the no-matching-route message.
							if(command.length == 5)
							{
								if(srVO != null)
								{
									if(srVO.getMstrPrefix().equalsIgnoreCase(command[3]) && srVO.getMstrMask().equalsIgnoreCase(command[4]))
									{
										activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
										hmsrt.remove(netId);
										try
										{
											String strNetIdClassful = Validate.getNetwork(netId, null);
											HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
											// The route map is locked while it changes. Routes are
											// grouped by classful network, then by network id; a
											// static "S" entry is replaced by the OSPF route
											// stored under network id plus host name, put into a
											// new map under netId, or dropped if there is no such
											// OSPF route.
											synchronized (udRouteMap)
											{
												HashMap<String, RouteVO> udRoute = null;
												HashMap<String, RouteVO> RouteMap = null;
												udRoute = udRouteMap.get(strNetIdClassful);
												if(udRoute != null)
												{
													RouteVO udTmpRoute = udRoute.get(netId);
													if(udTmpRoute != null && "S".equals(udTmpRoute.getMstrAlgoUsed()))
													{
														//an OSPF route for the same network replaces the static one
														if(udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(netId + activeRouter.getHostname()) != null)
														{
															udTmpRoute = udRoutingOspfTableMap.get(netId + activeRouter.getHostname());
															RouteMap = new HashMap<String, RouteVO>();
															RouteMap.put(netId, udTmpRoute);
															udRouteMap.put(netId, RouteMap);
														}
														else
														{
															udRoute.remove(netId);
														}
													}
													// An emptied classful group is replaced by the OSPF
													// route for the classful network, if one exists, or
													// removed, so no empty group stays in the map.
													if(udRoute.size() == 0)
													{
														if(udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname()) != null)
														{
															udTmpRoute = udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname());
															RouteMap = new HashMap<String, RouteVO>();
															RouteMap.put(strNetIdClassful, udTmpRoute);
															udRouteMap.put(strNetIdClassful, RouteMap);
														}
														else
														{
															udRouteMap.remove(strNetIdClassful);
														}
													}
												}
											}
										}
										catch(Exception e)
										{
											// Failures while editing the routing table are only
											// logged; the static entries removed before the try
											// stay removed.
											LOGGER.severe(e + e.getMessage());
										}
									}
									else if(activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
									{
										activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
									}
									else
									{
										LOGGER.info("%No matching route to delete");
									}
								}
								else if(activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
								{
									activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
								}
								else
								{
									activeRouter.getCliDesign().createPrompt("%No matching route to delete");
								}
							}
							else if(command.length == 6)
							{
								// Six tokens: prefix, mask and next-hop address. Besides prefix
								// and mask, the stored next hop must equal command[5], ignoring
								// case; the routing-table clean-up is the same as for five tokens.
								if(srVO != null)
								{
									if(srVO.getMstrIpAddress() != null && !srVO.getMstrIpAddress().equalsIgnoreCase("")
											&& srVO.getMstrIpAddress().equalsIgnoreCase(command[5]))
									{
										if(srVO.getMstrPrefix().equalsIgnoreCase(command[3]) && srVO.getMstrMask().equalsIgnoreCase(command[4]))
										{
											activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
											hmsrt.remove(netId);
											try
											{
												String strNetIdClassful = Validate.getNetwork(netId, null);
												HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
												synchronized (udRouteMap)
												{
													HashMap<String, RouteVO> udRoute = null;
													HashMap<String, RouteVO> RouteMap = null;
													udRoute = udRouteMap.get(strNetIdClassful);
													if(udRoute != null)
													{
														RouteVO udTmpRoute = udRoute.get(netId);
														if(udTmpRoute != null && "S".equals(udTmpRoute.getMstrAlgoUsed()))
														{
															if(udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(netId + activeRouter.getHostname()) != null)
															{
																udTmpRoute = udRoutingOspfTableMap.get(netId + activeRouter.getHostname());
																RouteMap = new HashMap<String, RouteVO>();
																RouteMap.put(netId, udTmpRoute);
																udRouteMap.put(netId, RouteMap);
															}
															else
															{
																udRoute.remove(netId);
															}
														}
														if(udRoute.size() == 0)
														{
															if(udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname()) != null)
															{
																udTmpRoute = udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname());
																RouteMap = new HashMap<String, RouteVO>();
																RouteMap.put(strNetIdClassful, udTmpRoute);
																udRouteMap.put(strNetIdClassful, RouteMap);
															}
															else
															{
																udRouteMap.remove(strNetIdClassful);
															}
														}
													}
												}
											}
											catch(Exception e)
											{
												LOGGER.severe(e + e.getMessage());
											}
										}
										else if(activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
										{
											activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
										}
										else
										{
											activeRouter.getCliDesign().createPrompt("%No matching route to delete");
										}
									}
									else if(activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
									{
										activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
									}
									else
									{
										activeRouter.getCliDesign().createPrompt("%No matching route to delete");
									}
								}
								else if(activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
								{
									activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
								}
								else
								{
									activeRouter.getCliDesign().createPrompt("%No matching route to delete");
								}
							}
							else if(command.length == 7)
							{
								// Seven tokens: prefix, mask, interface type and number. The
								// type's first letter, lower-cased, is joined with the number,
								// e.g. "Serial" and "0/0/0" give "s0/0/0", the form the "-" route
								// branch stores.
								String strintno = new Character(command[5].charAt(0)).toString().toLowerCase(Locale.ENGLISH) + command[6];
								if(srVO != null)
								{
									if(srVO.getMstrInterTypeNmbr() != null && !srVO.getMstrInterTypeNmbr().equalsIgnoreCase("")
											&& srVO.getMstrInterTypeNmbr().equalsIgnoreCase(strintno))
									{
										if(srVO.getMstrPrefix().equalsIgnoreCase(command[3]) && srVO.getMstrMask().equalsIgnoreCase(command[4]))
										{
											hmsrt.remove(netId);
											if(netId.equalsIgnoreCase("0.0.0.0"))
											{
												removeDefaultRoute((sim.vo.Router) mudActiveDevice, netId);
											}
											try
											{
												String strNetIdClassful = Validate.getNetwork(netId, null);
												HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
												synchronized (udRouteMap)
												{
													HashMap<String, RouteVO> udRoute = null;
													HashMap<String, RouteVO> RouteMap = null;
													udRoute = udRouteMap.get(strNetIdClassful);
													if(udRoute != null)
													{
														RouteVO udTmpRoute = udRoute.get(netId);
														if(udTmpRoute != null && "S".equals(udTmpRoute.getMstrAlgoUsed()))
														{
															if(udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(netId) != null)
															{
																udTmpRoute = udRoutingOspfTableMap.get(netId + activeRouter.getHostname());
																RouteMap = new HashMap<String, RouteVO>();
																RouteMap.put(netId, udTmpRoute);
																udRouteMap.put(netId, RouteMap);
															}
															else
															{
																udRoute.remove(netId);
															}
														}
														if(udRoute.size() == 0)
														{
															if(udRoutingOspfTableMap != null && udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname()) != null)
															{
																udTmpRoute = udRoutingOspfTableMap.get(strNetIdClassful + activeRouter.getHostname());
																RouteMap = new HashMap<String, RouteVO>();
																RouteMap.put(strNetIdClassful, udTmpRoute);
																udRouteMap.put(strNetIdClassful, RouteMap);
															}
															else
															{
																udRouteMap.remove(strNetIdClassful);
															}
														}
													}
												}
											}
											catch(Exception e)
											{
												LOGGER.severe(e + e.getMessage());
											}
										}
										else if(activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
										{
											activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
										}
										else
										{
											activeRouter.getCliDesign().createPrompt("%No matching route to delete");
										}
									}
									else if(activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
									{
										activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
									}
									else
									{
										activeRouter.getCliDesign().createPrompt("%No matching route to delete");
									}
								}
								else if(activeRouter.getStaticRouteCommandTable().contains(commandStr.toString()))
								{
									activeRouter.getStaticRouteCommandTable().remove(commandStr.toString());
								}
								else
								{
									activeRouter.getCliDesign().createPrompt("%No matching route to delete");
								}
							}
						}
						else if(command.length == 5 && command[2].equalsIgnoreCase("access-list")
								&& (command[3].equalsIgnoreCase("extended") || command[3].equalsIgnoreCase("standard"))
								&& activeRouter.getApdAccessList() != null
								&& activeRouter.getApdAccessList().containsKey(command[4]))
						{
							// Named access-list removal needs exactly five tokens and an existing
							// list; its type record in getApdAccessListKeys is removed with it.
							activeRouter.getApdAccessList().remove(command[4]);
							if(activeRouter.getApdAccessListKeys() != null && activeRouter.getApdAccessListKeys().containsKey(command[4]))
							{
								activeRouter.getApdAccessListKeys().remove(command[4]);
							}
							LOGGER.info("command[4] = " + command[4]);
						}
					}
				}
				else
				{
					// Authentication commands rejected by the condition above end here: the entry
					// keyed by command[5] is removed from the interface's mode table, or an error
					// naming command[5] is printed.
					HashMap moEgTable = activeRouter.getActiveInterface().getModEgTbl();
					
					if(moEgTable != null 
							&& moEgTable.containsKey(command[5])){
						moEgTable.remove(command[5]);
						LOGGER.info("moEgTable = " + moEgTable);
					}else{
						activeRouter.getCliDesign().createPrompt(command[5]+"%Invalid ANS , Please enter an valid ANS %");
					}
				}
				
				// These DHCP and summary tests follow the chain above, so a "no ip dhcp ..."
				// command has already passed through the broad block without effect before
				// reaching here.
				if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("excluded-address"))
				{
					ExcludedIpList.getInstance().noExcludeIpDB(mudActiveDevice);
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp"))
				{
					String currentMode = mudActiveDevice.getMode();
					// "no ip dhcp pool NAME" is refused in usermode and privmode. Pools are
					// matched by their stored name against command[4], ignoring case; the first
					// match is removed and the search stops.
					if(!currentMode.equals("usermode") && !currentMode.equals("privmode"))
					{
						if(activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty())
						{
							boolean isNameFound = false;
							for(String poolName : activeRouter.getActiveDhcpPool().keySet())
							{
								if(((DhcpActivePool) activeRouter.getActiveDhcpPool().get(poolName)).getPoolVO().getDhcpPoolName().equalsIgnoreCase(mudActiveDevice.getCommand()[4]))
								{
									activeRouter.getActiveDhcpPool().remove(poolName);
									isNameFound = true;
									break;
								}
							}
							if(!isNameFound)
							{
								activeRouter.getCliDesign().createPrompt("\n %" + mudActiveDevice.getCommand()[4] + " is not in the database. \n");
							}
						}
						else
						{
							activeRouter.getCliDesign().createPrompt("\n %" + mudActiveDevice.getCommand()[4] + " is not in the database. \n");
							// The mode read before the lookup is written back unchanged.
							mudActiveDevice.setMode(currentMode);
						}
					}
					else
					{
						activeRouter.getCliDesign().createPrompt("\n " + mudActiveDevice.getCommand()[1] + " is not accessable in " + currentMode + " \n");
					}
					// CLIDesign.mstrPrompt is static, so the visible prompt is rebuilt from host
					// name and prompt after each DHCP command.
					CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
				}
				else if((mudActiveDevice.getCommand()[2].equalsIgnoreCase("summary-address")) && (mudActiveDevice.getCommand().length==7) && (mudActiveDevice.getMode().equalsIgnoreCase("s_interface")))
				{
					String networkNumber=	mudActiveDevice.getCommand()[5];
					String maskIp=	mudActiveDevice.getCommand()[6];
					
					String eigrpRouteAsNum=	mudActiveDevice.getCommand()[4];
					String eigrpRouteNetwork=	mudActiveDevice.getCommand()[5];
					String eigrpNetworkMask=	mudActiveDevice.getCommand()[6];
					
					// Seven-token removal in s_interface mode: only when AS, network and mask all
					// equal the stored IpSummaryVO is anything changed. If
					// Validate.summarizedRoute then accepts the network, EIGRP "D" routes in the
					// classful group lose their summary flag.
					IpSummaryVO ipSummaryVO = activeRouter.getActiveInterface().getIpSummaryVO();
					String strNetId=null;
					String strClassfulNetId="";
					strNetId = Validate.getNetwork(eigrpRouteNetwork,eigrpNetworkMask );
					
					if(ipSummaryVO != null && ipSummaryVO.getEigrpRouteAsNum().equals(eigrpRouteAsNum) && 
							ipSummaryVO.getEigrpNetwork().equals(eigrpRouteNetwork) && 
							ipSummaryVO.getEigrpNetworkMask().equals(eigrpNetworkMask) )
					{
						boolean flag = Validate.summarizedRoute(strNetId,Validate.getNetwork(ipSummaryVO.getEigrpNetwork(), ipSummaryVO.getEigrpNetworkMask()),  ipSummaryVO.getEigrpNetworkMask());
						if(flag == true){
							strClassfulNetId = Validate.getNetwork(ipSummaryVO.getEigrpNetwork(),null);
							
							HashMap routeTable = activeRouter.getMudRoutinTablemap();
							
							HashMap routes = (HashMap)routeTable.get(strClassfulNetId);
							RouteVO route;
							Iterator itr = routes.values().iterator();
							while(itr.hasNext()){
								route = (RouteVO)itr.next();
								if("D".equals(route.getMstrAlgoUsed()) && route.isEigrpSummaryAddress() ){
									route.setEigrpSummaryAddress(false);
								}
							}//end while
						}//end if
						// The stored summary is dropped whenever the three values match, whether
						// or not summarizedRoute returned true.
						activeRouter.getActiveInterface().setIpSummaryVO(null);
					}//end if
				}
			}// end no
			
			else if(mudActiveDevice.getCommand()[0].equals("-"))
			{
				// "ip dhcp pool NAME" works only in globalconfig; names over 15 characters are
				// refused, and when DhcpActivePool.validateDhcpPoolNameAndSize returns false the
				// four-pool message is printed.
				if((mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp") ) &&  (mudActiveDevice.getCommand()[3].equalsIgnoreCase("pool")))
				{
					mudActiveDevice.getMode();
					DhcpActivePool activeDhcpPool = new DhcpActivePool();
					if(mudActiveDevice.getMode().equalsIgnoreCase("globalconfig"))
					{
						if(mudActiveDevice.getCommand()[4].length()<=15)
						{
							if(activeRouter.getActiveDhcpPool()!=null && !activeRouter.getActiveDhcpPool().isEmpty())
							{
								if(!DhcpActivePool.validateDhcpPoolNameAndSize(command[4], activeRouter)){
									activeRouter.getCliDesign().createPrompt("Simulator supports only four pools");
								}
								else if(!activeRouter.getActiveDhcpPool().containsKey(command[4]))
								{
									// Reached only for a new name; an existing name changes
									// nothing, not even the mode, so re-entering a known pool does
									// not switch into it here.
									DhcpPoolVO poolVO = new DhcpPoolVO();
									poolVO.setDhcpPoolName(command[4]);
									
									activeDhcpPool.setPoolVO(poolVO);
									
									ReadFromXmlDAO audReadFromXmlDAO= new ReadFromXmlDAO();
									astrValidateComannd= mudActiveDevice.getMstrQueryString();
									
									CommandLevels commandLevels = null ;
									try
									{
										char mDeviceTp='r';
										// The next mode and prompt come from
										// ReadFromXmlDAO.getModeAndPrompt; the new pool also
										// becomes the router's active pool, so later pool
										// subcommands apply to it.
										commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd,mudActiveDevice.getMode(),mDeviceTp);
									}catch (Exception e)
									{
										LOGGER.severe(e+e.getMessage());
										e.printStackTrace();
									}
									
									mudActiveDevice.setMode(commandLevels.getMstrModeTo());
									mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
									
									activeRouter.getActiveDhcpPool().put(command[4], activeDhcpPool);
									activeRouter.setActivePool(activeDhcpPool);
								}//end else if
							}
							else
							{
								// With no pools yet, the pool is created without the pool-count
								// check.
								DhcpPoolVO poolVO = new DhcpPoolVO();
								poolVO.setDhcpPoolName(command[4]);
								
								activeDhcpPool.setPoolVO(poolVO);
								
								ReadFromXmlDAO audReadFromXmlDAO= new ReadFromXmlDAO();
								astrValidateComannd= mudActiveDevice.getMstrQueryString();
								
								CommandLevels commandLevels = null ;
								try
								{
									char mDeviceTp='r';
									commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd,mudActiveDevice.getMode(),mDeviceTp);	
								}catch (Exception e)
								{
									LOGGER.severe(e+e.getMessage());
									e.printStackTrace();
								}
								
								mudActiveDevice.setMode(commandLevels.getMstrModeTo());
								mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
								
								activeRouter.getActiveDhcpPool().put(command[4], activeDhcpPool);
								activeRouter.setActivePool(activeDhcpPool);
							}
						}//end if for pool name <=15
						else
							activeRouter.getCliDesign().createPrompt("Simulator does not support more than 15 character DHCP Pool name");
					}
					else
					{
						activeRouter.getCliDesign().createPrompt("\n % Invalid input detected at '^' marker\n");
					}
					CLIDesign.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
				}//end dhcp pool
				
				else if((mudActiveDevice.getCommand()[2].equalsIgnoreCase("summary-address")) && (mudActiveDevice.getCommand().length==7) && (mudActiveDevice.getMode().equalsIgnoreCase("s_interface")))
				{
					String networkNumber=	mudActiveDevice.getCommand()[5];
					String maskIp=	mudActiveDevice.getCommand()[6];
					
					String eigrpRouteAsNum=	mudActiveDevice.getCommand()[4];
					String eigrpRouteNetwork=	mudActiveDevice.getCommand()[5];
					String eigrpNetworkMask=	mudActiveDevice.getCommand()[6];
					
					// One summary is kept per interface; a later command replaces the stored
					// IpSummaryVO.
					IpSummaryVO ipSummaryVO=new IpSummaryVO();
					ipSummaryVO.setEigrpRouteAsNum(eigrpRouteAsNum);
					ipSummaryVO.setEigrpNetwork(eigrpRouteNetwork);
					ipSummaryVO.setEigrpNetworkMask(eigrpNetworkMask);
					activeRouter.getActiveInterface().setIpSummaryVO(ipSummaryVO);
				}
				
				else if( mudActiveDevice.getCommand()[2].equalsIgnoreCase("name-server") && (mudActiveDevice.getCommand().length == 4) && (mudActiveDevice.getMode().equalsIgnoreCase("globalconfig") )){
					// Only one name server is kept: the first valid address is stored, the same
					// address again is accepted silently, a different one prints the table-full
					// message, and an invalid address is ignored without a message.
					if(Validate.isABCD(command[3])){
						
						if(activeRouter.getName_server()==null || activeRouter.getName_server().isEmpty()){
							activeRouter.setName_server(command[3]);
						}//end if
						else{
							if(!activeRouter.getName_server().equalsIgnoreCase(command[3] ) ){
								activeRouter.getCliDesign().createPrompt("% name-server table is full; [ip-address] is not added. simulator support only one name server ip-address");
							}//end if
						}
					}
				}//end name-server
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("dhcp") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("excluded-address"))
				{
					ExcludedIpList.getInstance().createExcludeIpDB(mudActiveDevice);
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("classless"))
				{
					activeRouter.setIpClassless(true);
					
					LOGGER.info("activeRouter.isIpClassless() = " + activeRouter.isIpClassless());
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup"))
				{
					activeRouter.setIpDomainLookup(true);
					
					LOGGER.info("activeRouter.isIpDomainLookup() = " + activeRouter.isIpDomainLookup());
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("subnet-zero"))
				{
					// Enabling subnet-zero also moves the CLI to the mode and prompt that the XML
					// levels give for the full command tokens.
					activeRouter.setIpSubnetzero(true);
					ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();
					
					char mDeviceTp='r';
					CommandLevels commandLevel = null; 
					
					try 
					{
						commandLevel = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getCommand(), mudActiveDevice.getMode(), mDeviceTp) ;
					} catch (ClassNotFoundException e) 
					{	
						LOGGER.severe(e+e.getMessage());
						e.printStackTrace();				
					}
					mudActiveDevice.setMode(commandLevel.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());
					CLIDesign.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
					
					LOGGER.info("activeRouter.isIpSubnetzero() = " + activeRouter.isIpSubnetzero());
				} 
				
				else if ("route".equalsIgnoreCase(command[2]) 
						&&  command.length >= 6 )
				{
					// Both prefix and mask are split into octets for the AND below, so each needs
					// four dotted parts.
					String strPrefix[] = command[3].split("\\.");
					String strMask[] = command[4].split("\\.");
					LOGGER.info("strPrefix[1] = "+strPrefix[1]);
					if( Validate.isValidMask( command[4] ) )
					{
						int x;
						StringBuffer commandStr = new StringBuffer() ;
						for(int j=3 ;j<command.length;j++){
							if(!(command[j].equalsIgnoreCase("serial") ||
									command[j].equalsIgnoreCase("loopback") ||
									command[j].equalsIgnoreCase("fastethernet")))
								commandStr.append(command[j] + " ");
							else
								commandStr.append(command[j]);
						}
						//adding static command into staticRouteCommandTable
						activeRouter.getStaticRouteCommandTable().add(commandStr.toString());
						StringBuffer buffer = new StringBuffer();
						for(int i =0; i<strPrefix.length; i++)
						{
							int a = Integer.parseInt(strPrefix[i]);
							int b = Integer.parseInt(strMask[i]);
							x = (a & b);
							buffer.append( x+".");
						}
						LOGGER.info("buffer = "+buffer);
						String astrNetworkid  = buffer.substring(0, buffer.lastIndexOf("."));
						LOGGER.info("astrNetworkid.toString() = "+astrNetworkid.toString());
						HashMap routeTable = activeRouter.getStaticRouteTable();
						
						//next hop is an address unless it starts like an interface name
						if(!"s".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
								&& !"f".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
								&& !"l".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
								&& !"g".equalsIgnoreCase(new Character(command[5].charAt(0)).toString())
								&& !"v".equalsIgnoreCase(new Character(command[5].charAt(0)).toString()))
						{
							// Address next hop: six, seven and eight tokens add nothing more, a
							// distance, or a distance plus command[7]. One StaticRouteVO exists
							// per network id, so a second route to the same network overwrites the
							// fields of the first.
							if( Validate.isABCD(command[5] ) )
							{
								if(command.length == 6){
									if(!routeTable.containsKey(astrNetworkid.toString())){
										StaticRouteVO srv = new StaticRouteVO();
										srv.setMstrPrefix(command[3]);
										srv.setMstrMask(command[4]);
										srv.setMstrIpAddress(command[5]);
										routeTable.put(astrNetworkid, srv);
										LOGGER.info("routeTable = " + routeTable);
									}
									else{
										StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
										srv.setMstrPrefix(command[3]);
										srv.setMstrMask(command[4]);
										srv.setMstrIpAddress(command[5]);
										LOGGER.info("routeTable = " + routeTable);
									}//end else 
								}
								if(command.length == 7){
									if(!routeTable.containsKey(astrNetworkid.toString())){
										StaticRouteVO srv = new StaticRouteVO();
										srv.setMstrPrefix(command[3]);
										srv.setMstrMask(command[4]);
										srv.setMstrIpAddress(command[5]);
										srv.setMstrDistance(command[6]);
										routeTable.put(astrNetworkid, srv);
										LOGGER.info("routeTable = " + routeTable);
									}
									else{
										StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
										srv.setMstrPrefix(command[3]);
										srv.setMstrMask(command[4]);
										srv.setMstrIpAddress(command[5]);
										srv.setMstrDistance(command[6]);
										LOGGER.info("routeTable = " + routeTable);
									}//end else
								}
								if(command.length == 8){
									if(!routeTable.containsKey(astrNetworkid.toString())){
										StaticRouteVO srv = new StaticRouteVO();
										srv.setMstrPrefix(command[3]);
										srv.setMstrMask(command[4]);
										srv.setMstrIpAddress(command[5]);
										srv.setMstrDistance(command[6]);
										srv.setMstrIpPrmnt(command[7]);
										routeTable.put(astrNetworkid, srv);
										LOGGER.info("routeTable = " + routeTable);
									}
									else{
										StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
										srv.setMstrPrefix(command[3]);
										srv.setMstrMask(command[4]);
										srv.setMstrIpAddress(command[5]);
										srv.setMstrDistance(command[6]);
										srv.setMstrIpPrmnt(command[7]);
										LOGGER.info("routeTable = " + routeTable);
									}//end else
								}//end if
							}
							else
							{
								// The next hop is neither an address nor an interface type letter:
								// the last token is marked using the position from
								// Validate.findUnmatchPosition and logging is turned off.
								String key = command[command.length-1];
								x = Validate.findUnmatchPosition(activeRouter,key);
								activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[command.length-1], x);
								activeRouter.getCliDesign().setLog(false);
							}
						}
						else if((command.length >= 7) && (command[6].equals("0/0")||command[6].equals("0/1")||command[6].equals("0/0/0")||command[6].equals("0/0/1")))
						{
							// Interface form accepts only the numbers 0/0, 0/1, 0/0/0 and 0/0/1;
							// the key is the type's first letter, lower-cased, plus the number,
							// e.g. "FastEthernet" "0/1" gives "f0/1". Seven, eight and nine tokens
							// add nothing more, a distance from command[7], or also command[8].
							String str = new Character(command[5].charAt(0)).toString().toLowerCase(Locale.ENGLISH)+command[6];
							
							if(command.length == 7){
								if(!routeTable.containsKey(astrNetworkid.toString())){
									StaticRouteVO srv = new StaticRouteVO();
									srv.setMstrPrefix(command[3]);
									srv.setMstrMask(command[4]);
									srv.setMstrInterTypeNmbr(str);
									routeTable.put(astrNetworkid, srv);
									LOGGER.info("routeTable = " + routeTable);
								}
								else{
									StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
									srv.setMstrPrefix(command[3]);
									srv.setMstrMask(command[4]);
									srv.setMstrInterTypeNmbr(str);
									LOGGER.info("routeTable = " + routeTable);
								}//end else 
							}
							
							if(command.length == 8){
								if(!routeTable.containsKey(astrNetworkid.toString())){
									StaticRouteVO srv = new StaticRouteVO();
									srv.setMstrPrefix(command[3]);
									srv.setMstrMask(command[4]);
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrDistance(command[7]);
									routeTable.put(astrNetworkid, srv);
									LOGGER.info("routeTable = " + routeTable);
								}
								else{
									StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
									srv.setMstrPrefix(command[3]);
									srv.setMstrMask(command[4]);
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrDistance(command[7]);
									LOGGER.info("routeTable = " + routeTable);
								}//end else
							}
							
							if(command.length == 9)
							{
								if(!routeTable.containsKey(astrNetworkid.toString())){
									StaticRouteVO srv = new StaticRouteVO();
									srv.setMstrPrefix(command[3]);
									srv.setMstrMask(command[4]);
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrDistance(command[7]);
									srv.setMstrIpPrmnt(command[8]);
									routeTable.put(astrNetworkid, srv);
									LOGGER.info("routeTable = " + routeTable);
								}
								else{
									StaticRouteVO srv = (StaticRouteVO)routeTable.get(astrNetworkid);
									srv.setMstrPrefix(command[3]);
									srv.setMstrMask(command[4]);
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrDistance(command[7]);
									srv.setMstrIpPrmnt(command[8]);
									LOGGER.info("routeTable = " + routeTable);
								}//end else
							}
						}
						else
						{
							// Any other interface number: the key joins the type's first letter
							// and the number, and the position from findUnmatchPosition is
							// decreased by one before the marker is shown.
							String key = new Character(command[command.length-2].charAt(0)).toString()+command[command.length-1];
							x = Validate.findUnmatchPosition(activeRouter,key);
							x--;
							activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[command.length-1], x);
							activeRouter.getCliDesign().setLog(false);
						}
					}
					else
					{
						((sim.vo.Router)mudActiveDevice).getCliDesign().createPrompt(command[4]+ "% Not a valid mask.");
					}
					if(command[3].equalsIgnoreCase("0.0.0.0") && (command[4].equalsIgnoreCase("0.0.0.0") || command[4].equalsIgnoreCase("/0")) && ((sim.vo.Router) mudActiveDevice).getTypeOfDIO() != 0)
					{
						Default_information defaultInfo=new Default_information(mudActiveDevice);
						defaultInfo.validate();
					}
				}//end route
				else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-network"))
				{
					// The network is stored as both key and value; adding an existing network
					// changes nothing.
					HashMap<String,String> lastResortList = activeRouter.getLastResortList();

					if (!lastResortList.containsKey(command[3]))
					{
						lastResortList.put(command[3],command[3]);
					}
				}
				
				else if ("flow".equalsIgnoreCase(command[2])){
					
					// The interface's full name is recorded for the direction, and a new ingress
					// or egress object replaces the router-wide one, so the flag is shared by
					// every recorded interface.
					InterfaceVO invo=mudActiveDevice.getActiveInterface();
					Egress_NetFlow eNetFlow = new Egress_NetFlow();
					Ingress_NetFlow inNetFlow = new Ingress_NetFlow();
					if ("ingress".equalsIgnoreCase(command[3]))
					{
						activeRouter.addIngress(invo.getLocalInterfaceFullName());
						
						inNetFlow.setIngress(true);
						activeRouter.setIngressnetflow(inNetFlow);
					}
					else if ("egress".equalsIgnoreCase(command[3]))
					{
						activeRouter.addEgress(invo.getLocalInterfaceFullName());
						eNetFlow.setEgress(true);
						activeRouter.setEgressnetflow(eNetFlow);
					}
				}//end flow
				else if ("flow-export".equalsIgnoreCase(command[2])){
					
					//flow-export destination <ip_address> <udp_port> 
					//flow-export version { 1 | 5 }
					//flow-export source <interface>
					boolean flag=false;
					boolean isIdentical = false;
					
					if ("destination".equalsIgnoreCase(command[3])){
						Flow_Export flowExport = new Flow_Export();
						HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
						
						if(Validate.isABCD(command[4]))
						{
							//the destination address cannot belong to this router
							Iterator<String> iterate = ports.keySet().iterator();
							while(iterate.hasNext()){
								String key = iterate.next();
								InterfaceVO interfaceVo = ports.get(key);
								if(interfaceVo.getIp().equalsIgnoreCase(command[4]))
								{
									flag=true;
									activeRouter.getCliDesign().createPrompt("% Destination cannot be same router.");
									break;
								}//if
							}//while
							
							if(flag==false)
							{
								flowExport.setDestinationIpAddress(command[4]);
								flowExport.setDestinationUdpPort(command[5]);
							}
						}//if
						else
						{
							flag=true;
							activeRouter.getCliDesign().createPrompt("% Invalid Destination Ip address.");
						}
						
						int k =activeRouter.getFlowex().size();
						
						//at most two export destinations are allowed
						if(flag == false){
							if(!(k >= 2)){
								if(k==1){
									if(((Flow_Export)activeRouter.getFlowex().get(0)).getDestinationIpAddress().equalsIgnoreCase(flowExport.getDestinationIpAddress())  
											&& ((Flow_Export)activeRouter.getFlowex().get(0)).getDestinationUdpPort().equalsIgnoreCase(flowExport.getDestinationUdpPort())){
										isIdentical = true;
										activeRouter.getCliDesign().createPrompt("% Cannot configure identical Destination address and port "+flowExport.getDestinationIpAddress()+" "+flowExport.getDestinationUdpPort());
									}
									else if(((Flow_Export)activeRouter.getFlowex().get(0)).getDestinationIpAddress().equalsIgnoreCase(flowExport.getDestinationIpAddress())  ){
										activeRouter.getCliDesign().createPrompt("% Warning: Second destination address is the same as previous address "+flowExport.getDestinationIpAddress());
									}
								}//end if k==1
								
								if(!isIdentical)
									activeRouter.addFlowExport(flowExport);	
							}//end if k<2
							else
								activeRouter.getCliDesign().createPrompt("% Exceeded maximum export destinations. ");
						}//if
					}//end destination
					else if ("source".equalsIgnoreCase(command[3])){
						
						HashMap<String,InterfaceVO>ports = activeRouter.getPorts();
						Set<String> setOfKey=ports.keySet();
						
						// Port keys are the type's first letter plus the number, e.g. "serial"
						// "0/0/0" gives "s0/0/0"; an unknown key goes to the error marker branch.
						if(setOfKey.contains((command[4].substring(0,1))+(command[5]))){
							String strParameter=null;
							String strCmd = activeRouter.getCliDesign().getMstrCmd();
							String[] subCommand= CLIDesign.setMyCommand(strCmd);
							Flow_Export flowExport = new Flow_Export();
							
							// When the typed command line has five words, the interface was typed
							// as one word; CommonUtils.injectSpace must yield type and number
							// separated by whitespace, whose first letter and second part form the
							// key. With six tokens the parsed tokens are used directly.
							if(subCommand != null && subCommand.length==5)
							{
								String keyName = sim.common.CommonUtils.injectSpace(subCommand[4]);
								
								strParameter = keyName.split("\\s")[0].charAt(0)+keyName.split("\\s")[1];
							}//if 
							else if(command.length==6)
							{
								subCommand=command;
								strParameter = (subCommand[4].charAt(0)+command[5]);
							}
							
							// A port whose key equals the parameter, ignoring case, sets the
							// router-wide source to its full name, address and status, replacing
							// any earlier source.
							Iterator<String> iterate = ports.keySet().iterator();
							while(iterate.hasNext()){
								
								String key = iterate.next();
								
								if(key.equalsIgnoreCase(strParameter))
								{
									InterfaceVO vo = ports.get(key);
									flowExport.setSourceInterface(vo.getLocalInterfaceFullName());
									flowExport.setSourceIpAddress(vo.getIp());
									flowExport.setInterfaceStatus(vo.getStatus());
									
									activeRouter.setFlowexport(flowExport);
								}//end if 
							}//end while
						}//if
						else
						{
							// Unknown port: the marker goes on command[5] at one before the
							// position from Validate.findWrongPosition over the port keys.
							ArrayList<String> arrList = new ArrayList<String>(setOfKey);
							int nWrongPos = Validate.findWrongPosition(arrList,(command[4].substring(0,1))+(command[5]));
							activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[5], (nWrongPos - 1));
						}
					} //end source
					else if (("version".equalsIgnoreCase(command[3])) && ((command[4].equalsIgnoreCase("1") ) || ((command[4].equalsIgnoreCase("5") ))))
					{
						// Only versions 1 and 5 reach here; any other version leaves the stored
						// value unchanged without a message.
						activeRouter.setVersionNumber(command[4]);
					}//end version
				}//end flow-export
				else if ("access-group".equalsIgnoreCase(command[2])){
					
					// Keys are name~direction, e.g. "101~in". An exact key already present changes
					// nothing; a group in the same direction under another name is renamed by
					// moving its VO to the new key; otherwise a new VO holding in/out markers and
					// the list name is added.
					HashMap accGrpTable = activeRouter.getActiveInterface().getAccsGrpTbl();
					AccessGroupTblVO agv = null;
					if(command.length==5)
					{
						String strKey = command[3]+"~"+command[4];
						
						if(!accGrpTable.isEmpty())
						{
							if(!accGrpTable.containsKey(strKey))
							{
								//an access group with the same direction is replaced
								Iterator<String> itr = accGrpTable.keySet().iterator();
								String strKeyAcc = "";
								boolean bIn = true;
								while(itr.hasNext())
								{
									strKeyAcc = itr.next();
									String[] strArr = strKeyAcc.split("~");
									if(strArr[1].equalsIgnoreCase(command[4]))
									{
										bIn = false;
										AccessGroupTblVO acvTemp = (AccessGroupTblVO)accGrpTable.get(strKeyAcc);
										acvTemp.setMstrKey(command[3]);
										accGrpTable.remove(strKeyAcc);
										accGrpTable.put(strKey, acvTemp );
									}//end if
								}//end while
								
								if(bIn)
								{
									AccessGroupTblVO agvTemp = new AccessGroupTblVO();
									agvTemp.setMstrIn("in");
									agvTemp.setMstrOut("out");
									agvTemp.setMstrKey(command[3]);
									if(!accGrpTable.containsKey(strKey))
									{
										accGrpTable.put(strKey, agvTemp);
									}
								}//end if
							}//end if
						}//end if
						else
						{	
							AccessGroupTblVO agvTemp = new AccessGroupTblVO();
							agvTemp.setMstrIn("in");
							agvTemp.setMstrOut("out");
							agvTemp.setMstrKey(command[3]);
							
							accGrpTable.put(strKey, agvTemp);
						}//end else 
					}
					else
					{
						int length = command.length;
					}
					agv = null;
				}//end access-group
				else if ("ospf".equalsIgnoreCase(command[2])  && command.length==7){
					
					// Stores key command[6] under key id command[4]; an existing id prints a
					// message and keeps its old key.
					Map<String,String> ospMssdkTable  =   activeRouter.getActiveInterface().getOspfMssDgstKyTbl();
					
					if( ospMssdkTable.containsKey(command[4]) ){
						activeRouter.getCliDesign().createPrompt("OSPF: key "+command[4]+" already exists");
					}
					else
					{
						ospMssdkTable.put(command[4], command[6]);
					}
				}//end ospf
				
				//for md5 authentication mode
				else if ("mode".equalsIgnoreCase(command[3])  && command.length==7){
					
					// A new ModEgrpTblVO holds command[5] and command[6] and is stored under
					// command[5]; otherwise the VO found under command[6] is updated in place.
					HashMap moEgTable  =   activeRouter.getActiveInterface().getModEgTbl();
					if( !moEgTable.containsKey(command[4]) ){
						ModEgrpTblVO mev = new ModEgrpTblVO();
						mev.setMstrAns(command[5]);
						mev.setMstrMd5(command[6]);
						
						moEgTable.put(command[5], mev);
						LOGGER.info("moEgTable = " + moEgTable);
					}//end if
					else{
						ModEgrpTblVO mev = (ModEgrpTblVO) moEgTable.get(command[6]);
						mev.setMstrAns(command[5]);
						mev.setMstrMd5(command[6]);
						
						LOGGER.info("moEgTable = " + moEgTable);
					}//end else
				}//end mode
				
				else if( ("address".equalsIgnoreCase(activeRouter.getCommand()[2])) ){
					
					// Adds a primary or secondary address. Only commands with five or more tokens
					// go through validation; the four-token "dhcp" form is handled after them.
					boolean isMaskValid=false;
					if(command.length>= 5)
					{
						String previousIp=activeRouter.getActiveInterface().getIp();
						String strIP=activeRouter.getCommand()[3];
						String strMask=activeRouter.getCommand()[4];
						String strError=null;
						// Only addresses with four dotted parts are processed; any other form ends
						// the branch without a message.
						String[] iDots = command[3].split("\\.");
						
						if(iDots.length==4)
						{
							if (activeRouter.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
								strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, true);
							} else {
								strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, false);
							}
							// HSRP and GLBP address checks run only for ICND2 or FULL, and only
							// after the subnet-zero mask check has passed.
							if ((CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")) && strError == null) {
								strError = HSRPUtil.validateIpAddressForHsrpAndGlbp(activeRouter.getActiveInterface(), strIP, true, true);
							}
							if(strError==null)
							{
								if(!activeRouter.isIpSubnetzero() && Validate.isZeroSubnet(command[3],command[4]))
								{
									//the prefix length is the position of the first zero bit of the mask
									String[] strMaskIpSubnetzero = command[4].split("\\.");
									int nMask1 = Integer.parseInt(strMaskIpSubnetzero[0]);
									int nMask2 = Integer.parseInt(strMaskIpSubnetzero[1]);
									int nMask3 = Integer.parseInt(strMaskIpSubnetzero[2]);
									int nMask4 = Integer.parseInt(strMaskIpSubnetzero[3]);
									String mask1 = Validate.completeMask(Integer.toBinaryString(nMask1), false);
									String mask2 = Validate.completeMask(Integer.toBinaryString(nMask2), false);
									String mask3 = Validate.completeMask(Integer.toBinaryString(nMask3), false);
									String mask4 = Validate.completeMask(Integer.toBinaryString(nMask4), false);
									String strVal2 = mask1 + mask2 + mask3 + mask4;
									((sim.vo.Router)mudActiveDevice).getCliDesign().createPrompt("Bad mask /" + strVal2.indexOf("0") + " for address " + command[3]);
								}
								else if( activeRouter.getCommand().length>4)
								{
									String strErroro = null;
									if (activeRouter.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
										strError = Validate.validateIPWithMask(strIP, strMask, true);
									} else {
										strError = Validate.validateIPWithMask(strIP, strMask, false);
									}
									if(strError==null)
									{
										isMaskValid = Validate.isValidMask(strMask) ;
										if(isMaskValid )
										{
											try
											{
												String  prevIp = activeRouter.getActiveInterface().getIp();
												String prevSubnet = activeRouter.getActiveInterface().getSubnet();
												// Unless command[5] is "secondary", the address
												// replaces the primary through
												// Device.addIpAddrssOfIntrfcs with false; the OSPF
												// and EIGRP recalculation below runs only on this
												// path.
												if(( command.length != 6) ||  !("secondary".equalsIgnoreCase(command[5])) )
												{
													Device.addIpAddrssOfIntrfcs(strIP,activeRouter,activeRouter.getActiveInterface(),strMask,false);
													
													if(( !activeRouter.getActiveInterface().getIp().equalsIgnoreCase(""))&&(!activeRouter.getActiveInterface().getSubnet().equalsIgnoreCase(""))
															&& (ReadLoadXml.isPreeConfig  == false) && (activeRouter.isBlReload()==false) && previousIp != "")
													{
														activeRouter.getActiveInterface().setMstrMethod("manual");
													}
													OSPFUtil osp=new OSPFUtil();
													EigrpUtil eigrp=new EigrpUtil();
													
													Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
													
													Object processKeys[] = apdOspfProcessKeys.toArray();
													
													if(processKeys.length==0 && !prevIp.equals(""))
													{
														removeEigrpRoute(activeRouter,prevIp,prevSubnet);
													}
													
													String routerId=null;
													//only the first OSPF process is examined
													int i = 0;
													if(i < processKeys.length)
													{
														// IPv6 process keys contain "_ipv6". The router id
														// is selected again when a configuration message is
														// pending, the router is outside a set command, or
														// no router id is known.
														if(processKeys[i].toString().contains("_ipv6"))
														{
															if(activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i]))
															{
																if(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null)
																{
																	routerId = activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
																}
																else
																{
																	routerId=null;
																}
															}
															if(activeRouter.isBlConfMsg() || !activeRouter.getCliDesign().inSetCommand || routerId==null)
															{
																osp.algoForSelectIpv6RouterId(activeRouter, processKeys[i].toString());
																if(routerId==null)
																{
																	//recreate the OSPF processes of the interfaces configured with router ospf commands
																	Iterator<String> iter = activeRouter.getRouterOspfCommand().keySet().iterator();
																	while(iter.hasNext())
																	{
																		String interfaceKey = iter.next();
																		Iterator<String> interfaceKeyIter = activeRouter.getPorts().keySet().iterator();
																		while(interfaceKeyIter.hasNext())
																		{
																			if(interfaceKey.equals(interfaceKeyIter.next()))
																			{
																				OSPFUtil oSPFUtil = new OSPFUtil();
																				ArrayList<String> routerOspfcommands = (ArrayList) activeRouter.getRouterOspfCommand().get(interfaceKey);
																				if(routerOspfcommands != null)
																				{
																					for(String routerOspfcommand : routerOspfcommands)
																					{
																						oSPFUtil.createIpv6OspfProcess(activeRouter,routerOspfcommand,activeRouter.getPorts().get(interfaceKey));
																					}
																				}
																			}
																		}
																		// A key with one dot names a subinterface as
																		// parent.sub; the parent port's subinterface map is
																		// searched and the stored commands are replayed for
																		// the matching subinterface.
																		if(interfaceKey.split("\\.").length==2)
																		{
																			InterfaceVO inter = activeRouter.getPorts().get(interfaceKey.split("\\.")[0]);
																			interfaceKeyIter = inter.getSubInfMap().keySet().iterator();
																			while(interfaceKeyIter.hasNext())
																			{
																				if(interfaceKey.split("\\.")[1].equals(interfaceKeyIter.next()))
																				{
																					OSPFUtil oSPFUtil = new OSPFUtil();
																					ArrayList<String> routerOspfcommands = (ArrayList) activeRouter.getRouterOspfCommand().get(interfaceKey);
																					if(routerOspfcommands != null)
																					{
																						for(String routerOspfcommand : routerOspfcommands)
																						{
																							oSPFUtil.createIpv6OspfProcess(activeRouter,routerOspfcommand,(InterfaceVO) inter.getSubInfMap().get(interfaceKey.split("\\.")[1]));
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
														else
														{
															if(activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i]))
															{
																if(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null)
																{
																	routerId = activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
																}
																else
																{
																	routerId=null;
																}
															}
															// IPv4 process with a known router id inside a set
															// command and no pending message: the router id is
															// selected again, then the active interface's links
															// are removed from that process's topology on every
															// router.
															if(!activeRouter.isBlConfMsg() && activeRouter.getCliDesign().inSetCommand && routerId!=null)
															{
																osp.algoForSelectRouterId(activeRouter, processKeys[i].toString());
																
																//drop the links of the active interface from the OSPF topology of every router
																for(int k=0;k<=Device.getRouters().length-1;k++)
																{
																	sim.vo.Router r = Device.getRouters()[k];
																	Map ougoingOspfProcessMap = r.getMpdOspfMap();
																	ArrayList ougoingOspfAreaArrList = null;
																	ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(processKeys[i]);
																	Map outgoingAreaMap = null;
																	if(ougoingOspfAreaArrList!= null && ougoingOspfAreaArrList.size()!=0)
																	{
																		for(int l = 0; l<ougoingOspfAreaArrList.size();l++)
																		{
																			outgoingAreaMap = (HashMap)ougoingOspfAreaArrList.get(l);
																			String areaMapKey = "";
																			// A single-area map on an interface whose key starts
																			// with "l" uses that one area; otherwise the
																			// interface's own area id picks the OspfVO.
																			if(outgoingAreaMap.size() == 1 && activeRouter.getActiveInterface().getMStrKey().startsWith("l"))
																			{
																				areaMapKey = (String)outgoingAreaMap.keySet().iterator().next();
																			}
																			else
																			{
																				areaMapKey = activeRouter.getActiveInterface().getMstrAreaId();
																			}
																			if(areaMapKey!=null)
																			{
																				OspfVO ausdActiveOspfVO = (OspfVO)outgoingAreaMap.get(areaMapKey);
																				if(ausdActiveOspfVO!= null )
																				{
																					for( int j = 0; j< ausdActiveOspfVO.getMalOspfTopologyTable().size(); j++ )
																					{
																						OspfTopologyTable ospfTopologyTable = (OspfTopologyTable) ausdActiveOspfVO.getMalOspfTopologyTable().get(j);
																						if(ospfTopologyTable!=null && ospfTopologyTable.getConnectedInterface()==activeRouter.getActiveInterface())
																						{
																							ausdActiveOspfVO.getMalOspfTopologyTable().remove(ospfTopologyTable);
																							// After the topology entry goes, the old network
																							// (prevIp with prevSubnet) is removed from that
																							// router's group for the classful network of the
																							// current address; the break means only the first
																							// matching entry per area is handled.
																							String strClassfulNetId = Validate.getNetwork(activeRouter.getActiveInterface().getIp(), null);
																							String ipSubnet ="";
																							String strNetId = "";
																							if(activeRouter.getActiveInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1)
																							{
																								ipSubnet = "255.255.255.255";
																							}
																							else
																							{
																								ipSubnet =  activeRouter.getActiveInterface().getSubnet();
																							}
																							if(!prevIp.equals(""))
																							{
																								strNetId = Validate.getNetwork(prevIp,prevSubnet );
																								HashMap<String,RouteVO> RouteMap =  (HashMap<String,RouteVO>) r.getMudRoutinTablemap().get(strClassfulNetId);
																								if(RouteMap!=null)
																								{
																									RouteVO udRoute = RouteMap.get(strNetId);
																									RouteMap.remove(strNetId);
																								}
																							}
																							break;
																						}//if
																					}//for
																				}//if
																			}//if
																		}//for
																	}//if
																}
																// A Network is built from the stored router OSPF
																// commands when an "ipv4" key exists; the object
																// itself is not kept.
																Network netwok = null ;
																if(activeRouter.getRouterOspfCommand().containsKey("ipv4"))
																{
																	netwok = new Network(activeRouter,activeRouter.getRouterOspfCommand());
																}
															}
															else
															{
																// In every other case both the OSPF router id and
																// the EIGRP IPv6 router id are selected again for
																// the process key.
																osp.algoForSelectRouterId(activeRouter, processKeys[i].toString());
																eigrp.algoForSelectIpv6RouterId(activeRouter,processKeys[i].toString());
															}
														}
													}
													
													// Each IPv6 EIGRP AS gets its router id selected
													// again unless a router id is known, the router is
													// inside a set command and no message is pending; an
													// AS with no entry in the router-id map reuses
													// routerId from the previous lookup.
													Object asnKeys[] = activeRouter.getMapIpv6Eigrp().keySet().toArray();
													for(int i1=0;i1<asnKeys.length;i1++)
													{
														if(activeRouter.getMpdProcessRouterIdMap().containsKey(asnKeys[i1]))
														{
															if(activeRouter.getMpdProcessRouterIdMap().get(asnKeys[i1]) != null)
															{
																routerId = activeRouter.getMpdProcessRouterIdMap().get(asnKeys[i1]).toString();
															}
															else
															{
																routerId=null;
															}
														}
														if(!activeRouter.isBlConfMsg() && activeRouter.getCliDesign().inSetCommand && routerId!=null)
														{
															Network netwok = null ;
															if(activeRouter.getRouterOspfCommand().containsKey("ipv4"))
															{
																netwok = new Network(activeRouter,activeRouter.getRouterOspfCommand());
															}
														}
														else
														{
															eigrp.algoForSelectIpv6RouterId(activeRouter, asnKeys[i1].toString());
														}
													}
												}
												else
												{
													//secondary address
													if (activeRouter.getMudRoutinTablemap().isEmpty()) {
														// While the routing table is still empty, connected
														// routes are added before the secondary is
														// registered, with true as the secondary flag.
														sim.command.show.Ip.addConnectedStatic(activeRouter);
													}
													Device.addIpAddrssOfIntrfcs(strIP,activeRouter,activeRouter.getActiveInterface(),strMask, true);
												}
												
												// ARP reconvergence follows both paths; HSRP,
												// tracking and GLBP are updated only for ICND2 or
												// FULL.
												Device.reConvergeInARP();
												if(CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("ICND2") || CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("FULL")){
													HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnIpAddress(activeRouter.getActiveInterface());
													HSRPUtil.changeHsrpStatusOnIpAddress(activeRouter.getActiveInterface());
													GLBPUtil.changeGlbpStatusOnIpAddress(activeRouter.getActiveInterface());
												}
												
												//frame-relay map commands entered while the interface had no address are replayed
												Set<String[]> setFRMAP = activeRouter.getActiveInterface().getFRNoIP();
												
												if( !setFRMAP.isEmpty())
												{
													Iterator<String[]> itr = setFRMAP.iterator();
													Frame_relay fr = null;
													String[] curVal = null;
													while(itr.hasNext())
													{
														curVal = itr.next();
														// setCommand replaces the router's current command
														// with the stored Frame Relay tokens, so later
														// getCommand() calls in this method return the last
														// replayed command; the local command array is not
														// involved.
														activeRouter.setCommand(curVal);
														
														fr = new Frame_relay();
														fr.callMapCommand(activeRouter);
													}//end while
													// The stored commands are cleared only when the
													// interface is up; otherwise they remain and are
													// replayed on the next address command.
													if( activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up") )
													{
														setFRMAP.clear();
													}
												}//end if
											}
											catch(Exception ex)
											{
												// Any exception from the steps above, such as from
												// Device.addIpAddrssOfIntrfcs, is logged and its
												// message printed as the CLI response.
												LOGGER.severe(ex+ex.getMessage());
												((sim.vo.Router)mudActiveDevice).getCliDesign().createPrompt(ex.getMessage());
											}
										}
										else
										{
											((sim.vo.Router)mudActiveDevice).getCliDesign().createPrompt("Invalid Subnet-Mask-" + strMask);
										}
									}
									else
									{
										((sim.vo.Router)mudActiveDevice).getCliDesign().createPrompt(strError);
										activeRouter.getCliDesign().setLog(false);
									}
									// The latest address, interface and status are recorded after
									// either outcome of validateIPWithMask, so an address that
									// failed validation is recorded too.
									activeRouter.setLatestIpAddress(strIP);
									activeRouter.setLatestInterface(activeRouter.getActiveInterface().getLocalInterfaceFullName());
									activeRouter.setLatestInterfaceStatus(activeRouter.getActiveInterface().getStatus());
								}
							}
							else
							{
								((sim.vo.Router)mudActiveDevice).getCliDesign().createPrompt(strError);
								activeRouter.getCliDesign().setLog(false);
							}
						}
					}
					else if((command.length != 6 || !"secondary".equalsIgnoreCase(command[5])) && command.length == 4 && "dhcp".equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
					{
						// "ip address dhcp" with four tokens only sets the interface's DHCP flag;
						// no address is assigned here.
						activeRouter.getActiveInterface().setBlDHCP(true);
					}
					// Ntp.refreshSeverIps is checked after every address command, valid or not,
					// and a true result makes the router refresh its NTP server.
					if(Ntp.refreshSeverIps())
					{
						activeRouter.refreshNtpSever(true);
					}
				}//end address
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name"))
				{
					LOGGER.info("Domain Name before setting = " + activeRouter.getMpdstrIpDomainName());
					
					activeRouter.setMpdstrIpDomainName(mudActiveDevice.getCommand()[3]);
					
					LOGGER.info("Domain Name After setting = " + activeRouter.getMpdstrIpDomainName());
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("access-list") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("extended") && mudActiveDevice.getCommand().length == 5
						|| mudActiveDevice.getCommand()[2].equalsIgnoreCase("access-list") && mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard") && mudActiveDevice.getCommand().length == 5)
				{
					// A named list with five tokens. An existing list of another type is refused:
					// "ipv6" or "standard" against "extended", and "ipv6" or "extended" against
					// "standard", each returning early.
					String[] astrDevicecommands = mudActiveDevice.getCommand();
					String type = null;
					if(activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(astrDevicecommands[4]))
					{
						type = (String) activeRouter.getApdAccessListKeys().get(mudActiveDevice.getCommand()[4]);
						if((type.equalsIgnoreCase("ipv6") || type.equalsIgnoreCase("standard")) && mudActiveDevice.getCommand()[3].equalsIgnoreCase("extended"))
						{
							mudActiveDevice.getCliDesign().createPrompt("Access-list type conflicts with prior definition \n% A named " + type + " IP access list with this name already exists");
							return;
						}
						if((type.equalsIgnoreCase("ipv6") || type.equalsIgnoreCase("extended")) && mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard"))
						{
							mudActiveDevice.getCliDesign().createPrompt("Access-list type conflicts with prior definition \n% A named " + type + " IP access list with this name already exists");
							return;
						}
					}
					// accessListUtility.getValidateACLName returns null for a rejected name; a
					// non-null result is the key stored in getApdAccessListKeys, while the raw
					// command[4] keys the row list.
					String validateACLName = accessListUtility.getValidateACLName(astrDevicecommands[4], mudActiveDevice.getCommand()[3]);
					if(validateACLName != null)
					{
						mudActiveDevice.getCommand();
						ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO();
						CommandLevels commandLevels = null;
						try
						{
							commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd, mudActiveDevice.getMode(), 'r');
						}
						catch(Exception e)
						{
							LOGGER.severe(e + e.getMessage());
							e.printStackTrace();
						}
						mudActiveDevice.setMode(commandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
						CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
						// An existing list of the same type becomes the current list for its type;
						// the mode and prompt have already changed above.
						if(activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(astrDevicecommands[4]))
						{
							if(type.equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
							{
								if(mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard"))
								{
									activeRouter.setMstrAccessListType("standard");
									activeRouter.setMstrStdNamedList(astrDevicecommands[4]);
								}
								else
								{
									activeRouter.setMstrAccessListType("extended");
									activeRouter.setMstrAccessListName(astrDevicecommands[4]);
								}
							}
						}
						else
						{
							// A new list starts with an empty row list, and its type is recorded
							// under the validated name.
							Access_listVO musdAccess_listVO = null;
							ArrayList mpdAccessRowList = new ArrayList<>();
							if(mudActiveDevice.getCommand()[3].equalsIgnoreCase("standard"))
							{
								activeRouter.setMstrAccessListType("standard");
								activeRouter.setMstrStdNamedList(astrDevicecommands[4]);
								activeRouter.getApdAccessListKeys().put(validateACLName, "standard");
							}
							else
							{
								activeRouter.setMstrAccessListType("extended");
								activeRouter.setMstrAccessListName(astrDevicecommands[4]);
								activeRouter.getApdAccessListKeys().put(validateACLName, "extended");
							}
							activeRouter.getApdAccessList().put(astrDevicecommands[4], mpdAccessRowList);
						}
					}
					else
					{
						activeRouter.getCliDesign().createPrompt("% Invalid access list name.");
					}
				}//end access-list
				else if(command[2].equalsIgnoreCase("nat"))
				{
					// Pool names go through the same length checks as in the removal branch.
					if(command[3].equalsIgnoreCase("pool"))
					{
						String strPoonName = command[4];
						if(!Validate.validateWordLength(strPoonName, mudActiveDevice, 4, 64))
							return;
						
						if(strPoonName.length() > 64)
						{
							activeRouter.getCliDesign().setLog(false);
							activeRouter.getCliDesign().createPrompt("%Invalid input detected.");
							activeRouter.getCliDesign().setLog(false);
						}
						else
						{
							Map<String, IpNatPoolTableVO> pdmIpNatPoolTableVO = activeRouter.getAIpNatPoolTableVO();
							// An existing pool is updated in place; otherwise a new
							// IpNatPoolTableVO is created and stored under the name only when
							// every check passes.
							if(pdmIpNatPoolTableVO.containsKey(strPoonName))
							{
								IpNatPoolTableVO mudIpNatPoolTableVO = pdmIpNatPoolTableVO.get(strPoonName);
								// Validate.ipComparison must accept command[5] as start and
								// command[6] as end; command[7] then selects netmask or
								// prefix-length with the value in command[8], both addresses must
								// share one subnet of that mask, and /31 is refused for netmask.
								boolean bIpComp = Validate.ipComparison(command[5], command[6]);
								LOGGER.info("bIpComp = " + bIpComp);
								if(!bIpComp)
								{
									activeRouter.getCliDesign().createPrompt("% End address less than start address.");
									activeRouter.getCliDesign().setLog(false);
								}
								else if(command[7].equalsIgnoreCase("netmask"))
								{
									boolean bMask = Validate.isValidMask(command[8]);
									LOGGER.info("bMask = " + bMask);
									if(!bMask)
									{
										activeRouter.getCliDesign().createPrompt("%Please enter valid subnet mask%");
										activeRouter.getCliDesign().setLog(false);
									}
									else
									{
										String strResult = Validate.validateMaskforNAT(command[8]);
										if(strResult != null)
										{
											activeRouter.getCliDesign().createPrompt(strResult);
										}
										else
										{
											boolean bNetwork = Validate.isSameNetwork(command[5], command[6], command[8]);
											LOGGER.info("bNetwork = " + bNetwork);
											if(!bNetwork)
											{
												activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");
												activeRouter.getCliDesign().setLog(false);
											}
											else if(command[8].equalsIgnoreCase("255.255.255.254"))
											{
												activeRouter.getCliDesign().createPrompt("The Simulator does not support the use of mask 255.255.255.254 (/31).\n%Please enter valid subnet mask%");
												activeRouter.getCliDesign().setLog(false);
											}
											else
											{
												mudIpNatPoolTableVO.updateIpNatNetMaskDetails(command[5], command[6], command[8], null);
											}
										}
									}
								}
								else if(command[7].equalsIgnoreCase("prefix-length"))
								{
									// The prefix length is turned into a dotted mask by
									// Validate.prefixMask for validateMaskforNAT and the subnet
									// test; the prefix itself is what is stored.
									String mstrMask = Validate.prefixMask(command[8]);
									String strResult = Validate.validateMaskforNAT(mstrMask);
									if(strResult != null)
									{
										activeRouter.getCliDesign().createPrompt(strResult);
									}
									else
									{
										boolean bNetwork = Validate.isSameNetwork(command[5], command[6], mstrMask);
										LOGGER.info("bNetwork = " + bNetwork);
										if(!bNetwork)
										{
											activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");
											activeRouter.getCliDesign().setLog(false);
										}
										else
										{
											mudIpNatPoolTableVO.updateIpNatNetMaskDetails(command[5], command[6], null, command[8]);
										}
									}
								}
							}
							else
							{
								IpNatPoolTableVO mudIpNatPoolTableVO = null;
								boolean bIpComp = Validate.ipComparison(command[5], command[6]);
								LOGGER.info("bIpComp = " + bIpComp);
								if(!bIpComp)
								{
									activeRouter.getCliDesign().createPrompt("%End address less than start address%");
									activeRouter.getCliDesign().setLog(false);
								}
								else if(command[7].equalsIgnoreCase("netmask"))
								{
									boolean bMask = Validate.isValidMask(mudActiveDevice.getCommand()[8]);
									LOGGER.info("bMask = " + bMask);
									if(!bMask)
									{
										activeRouter.getCliDesign().createPrompt("%Please enter valid subnet mask%");
										activeRouter.getCliDesign().setLog(false);
									}
									else
									{
										String strResult = Validate.validateMaskforNAT(command[8]);
										if(strResult != null)
										{
											activeRouter.getCliDesign().createPrompt(strResult);
										}
										else
										{
											boolean bNetwork = Validate.isSameNetwork(command[5], command[6], command[8]);
											LOGGER.info("bNetwork = " + bNetwork);
											if(!bNetwork)
											{
												activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");
												activeRouter.getCliDesign().setLog(false);
											}
											else if(command[8].equalsIgnoreCase("255.255.255.254"))
											{
												activeRouter.getCliDesign().createPrompt("The Simulator does not support the use of mask 255.255.255.254 (/31).\n%Please enter valid subnet mask%");
												activeRouter.getCliDesign().setLog(false);
											}
											else
											{
												mudIpNatPoolTableVO = new IpNatPoolTableVO(command[5], command[6], null, command[8]);
												pdmIpNatPoolTableVO.put(strPoonName, mudIpNatPoolTableVO);
											}
										}
									}
								}
								else if(command[7].equalsIgnoreCase("prefix-length"))
								{
									String mstrMask = Validate.prefixMask(mudActiveDevice.getCommand()[8]);
									String strResult = Validate.validateMaskforNAT(mstrMask);
									if(strResult != null)
									{
										activeRouter.getCliDesign().createPrompt(strResult);
									}
									else
									{
										boolean bNetwork = Validate.isSameNetwork(command[5], command[6], mstrMask);
										LOGGER.info("bNetwork = " + bNetwork);
										if(!bNetwork)
										{
											activeRouter.getCliDesign().createPrompt("%Start and end addresses are on different subnets%");
											activeRouter.getCliDesign().setLog(false);
										}
										else
										{
											mudIpNatPoolTableVO = new IpNatPoolTableVO(command[5], command[6], command[8], null);
											pdmIpNatPoolTableVO.put(strPoonName, mudIpNatPoolTableVO);
										}
									}
								}
							}
						}
					}//end pool
					else if(command.length == 4 && (command[3].equalsIgnoreCase("inside") || command[3].equalsIgnoreCase("outside")))
					{
						// The interface is removed from the opposite list before being added, so
						// switching roles leaves the other list.
						mudActiveInterface.setIPNatInOutStatus(command[3]);
						if(command[3].equalsIgnoreCase("outside"))
						{
							activeRouter.getNatInsideList().remove(mudActiveInterface);
							activeRouter.getNatOutsideList().add(mudActiveInterface);
						}
						else if(command[3].equalsIgnoreCase("inside"))
						{
							activeRouter.getNatOutsideList().remove(mudActiveInterface);
							activeRouter.getNatInsideList().add(mudActiveInterface);
						}
						LOGGER.info("mudActiveInterface.getIPNatInOutStatus() = " + mudActiveInterface.getIPNatInOutStatus());
					}
					else if(command[3].equalsIgnoreCase("inside") && command[4].equalsIgnoreCase("source") && command.length > 8)
					{
						// Adding a dynamic mapping: command[6] is the list, parsed as in the
						// removal branch, and command[7] chooses interface or pool.
						Integer nACL = null;
						String strACL = null;
						try
						{
							nACL = Integer.parseInt(command[6]);
							//numbered access lists range from 1 to 199
							if(nACL.compareTo(199) <= 0 && nACL.compareTo(1) >= 0)
							{
								strACL = nACL.toString();
							}
							else
							{
								mudActiveDevice.getCliDesign().createPrompt("% Invalid access list name.");
							}
						}
						catch(NumberFormatException nmbrEx)
						{
							LOGGER.severe(nmbrEx + nmbrEx.getMessage());
							strACL = command[6];
						}
						if(strACL != null)
						{
							IpNatTranslationTableDetails mudIpNat = null;
							LOGGER.info("mudActiveDevice.getCommand().length = " + mudActiveDevice.getCommand().length);
							if(activeRouter.getAIpNatTranslationTable().containsKey(strACL))
							{
								IpNatTranslationTableDetails udIpNatTranslationTableVO = (IpNatTranslationTableDetails) activeRouter.getAIpNatTranslationTable().get(strACL);
								if(udIpNatTranslationTableVO != null)
								{
									if(command[7].equalsIgnoreCase("interface"))
									{
										String astrIntNm = command[8] + command[9];
										InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
										if(interfaceVO != null)
										{
											InterfaceVO udInterfaceVO = null;
											boolean dataFound = false;
											udInterfaceVO = udIpNatTranslationTableVO.getInterfaceType();
											// A mapping already on the same interface only has its
											// overload flag updated, set when more than ten tokens
											// are present. A different interface replaces the old
											// one and takes the next list id from the router's
											// counter.
											if(udInterfaceVO != null && udInterfaceVO.equals(interfaceVO))
											{
												if(command.length > 10)
												{
													udIpNatTranslationTableVO.setMbOverload(true);
												}
												else
												{
													udIpNatTranslationTableVO.setMbOverload(false);
												}
												dataFound = true;
											}
											if(!dataFound)
											{
												if(command.length > 10)
												{
													udInterfaceVO = interfaceVO;
													udIpNatTranslationTableVO.setMbOverload(true);
												}
												else
												{
													udInterfaceVO = interfaceVO;
													udIpNatTranslationTableVO.setMbOverload(false);
												}
												udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
												activeRouter.setListID(activeRouter.getListID() + 1);
												udIpNatTranslationTableVO.setInterfaceType(udInterfaceVO);
											}
											// keepPool(false) marks the mapping as
											// interface-based; the pool form calls keepPool(true).
											udIpNatTranslationTableVO.keepPool(false);
										}
										else if(!command[8].equalsIgnoreCase("loopback"))
										{
											//mark the unknown interface with a caret under the command
											String strCmd = mudActiveDevice.getCliDesign().getMstrCmdForDo();
											String[] strCMArr = strCmd.split(" ");
											System.out.println(strCmd + " " + command[8].substring(0, 2) + command[9]);
											strCmd.indexOf((command[8].substring(0, 2) + command[9]).toLowerCase(Locale.ENGLISH));
											mudActiveDevice.getCliDesign().setLog(false);
											// The caret column is the prompt length plus one, plus
											// the lengths of the first seven words of the typed
											// command, plus 8; empty words from repeated spaces
											// count one column and extend the scan by one word.
											// With a 9-character prompt and "ip nat inside source
											// list 1 interface", that is 10 + 31 + 8 = 49 spaces.
											int size = mudActiveDevice.getPrompt().length() + 1;
											int x = 0;
											int y = 7;
											for(x = 0; x < y; x++)
											{
												if(strCMArr[x].equalsIgnoreCase(""))
												{
													size++;
													y++;
												}
												else
												{
													size += strCMArr[x].length();
												}
											}
											size += 8;
											StringBuffer space = new StringBuffer();
											for(x = 0; x < size; x++)
											{
												space.append(" ");
											}
											mudActiveDevice.getCliDesign().setLog(false);
											mudActiveDevice.getCliDesign().createPrompt(space + "^");
											mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");
										}
										else
										{
											//a missing loopback interface is created first
											String strPrompt = activeRouter.getPrompt();
											String strMode = activeRouter.getMode();
											// The router's command becomes "interface loopback N"
											// and Interface runs it; prompt and mode are saved
											// first and restored only when the loopback is found
											// afterwards.
											activeRouter.setCommand("interface " + command[8] + " " + command[9]);
											new Interface(activeRouter, false);
											InterfaceVO interfaceVO2 = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
											if(interfaceVO2 != null)
											{
												System.out.println("Loop back found :: " + interfaceVO2.getLocalInterfaceFullName());
												if(command.length > 10)
												{
													udIpNatTranslationTableVO.setMbOverload(true);
												}
												else
												{
													udIpNatTranslationTableVO.setMbOverload(false);
												}
												udIpNatTranslationTableVO.setInterfaceType(interfaceVO2);
												udIpNatTranslationTableVO.keepPool(false);
												udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
												activeRouter.setListID(activeRouter.getListID() + 1);
												activeRouter.getAIpNatTranslationTable().put(strACL, udIpNatTranslationTableVO);
												activeRouter.setPrompt(strPrompt);
												activeRouter.setMode(strMode);
											}
										}
									}
									else if(command[7].equalsIgnoreCase("pool"))
									{
										// Overload is set when more than nine tokens are present,
										// i.e. a token follows the pool name.
										if(!Validate.validateWordLength(command[8], mudActiveDevice, 8, 64))
											return;
										if(command.length > 9)
										{
											udIpNatTranslationTableVO.setAslPool(command[8]);
											udIpNatTranslationTableVO.setMbOverload(true);
										}
										else
										{
											udIpNatTranslationTableVO.setAslPool(command[8]);
											udIpNatTranslationTableVO.setMbOverload(false);
										}
										udIpNatTranslationTableVO.keepPool(true);
									}
								}
							}
							else
							{
								// New mapping: it is stored in the translation table only on the
								// valid paths, each of which takes the next list id.
								IpNatTranslationTableDetails udIpNatTranslationTableVO = new IpNatTranslationTableDetails();
								if(command[7].equalsIgnoreCase("interface"))
								{
									String astrIntNm = command[8] + command[9];
									InterfaceVO interfaceVO = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
									if(interfaceVO != null)
									{
										InterfaceVO udInterfaceVO = null;
										boolean dataFound = false;
										if(command.length > 10)
										{
											udIpNatTranslationTableVO.setMbOverload(true);
										}
										else
										{
											udIpNatTranslationTableVO.setMbOverload(false);
										}
										udIpNatTranslationTableVO.setInterfaceType(interfaceVO);
										udIpNatTranslationTableVO.keepPool(false);
										udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
										activeRouter.setListID(activeRouter.getListID() + 1);
										activeRouter.getAIpNatTranslationTable().put(strACL, udIpNatTranslationTableVO);
									}
									else if(!command[8].equalsIgnoreCase("loopback"))
									{
										String strCmd = mudActiveDevice.getCliDesign().getMstrCmdForDo();
										String[] strCMArr = strCmd.split(" ");
										strCmd.indexOf((command[8].substring(0, 2) + command[9]).toLowerCase(Locale.ENGLISH));
										mudActiveDevice.getCliDesign().setLog(false);
										int size = mudActiveDevice.getPrompt().length() + 1;
										int x = 0;
										int y = 7;
										for(x = 0; x < y; x++)
										{
											if(strCMArr[x].equalsIgnoreCase(""))
											{
												size++;
												y++;
											}
											else
											{
												size += strCMArr[x].length();
											}
										}
										size += 8;
										StringBuffer space = new StringBuffer();
										for(x = 0; x < size; x++)
										{
											space.append(" ");
										}
										mudActiveDevice.getCliDesign().setLog(false);
										mudActiveDevice.getCliDesign().createPrompt(space + "^");
										mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");
									}
									else
									{
										String strPrompt = activeRouter.getPrompt();
										String strMode = activeRouter.getMode();
										activeRouter.setCommand("interface " + command[8] + " " + command[9]);
										new Interface(activeRouter, false);
										InterfaceVO interfaceVO2 = Validate.isInterfaceExists(astrIntNm, activeRouter.getPorts());
										if(interfaceVO2 != null)
										{
											if(command.length > 10)
											{
												udIpNatTranslationTableVO.setMbOverload(true);
											}
											else
											{
												udIpNatTranslationTableVO.setMbOverload(false);
											}
											udIpNatTranslationTableVO.setInterfaceType(interfaceVO2);
											udIpNatTranslationTableVO.keepPool(false);
											udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
											activeRouter.setListID(activeRouter.getListID() + 1);
											activeRouter.getAIpNatTranslationTable().put(strACL, udIpNatTranslationTableVO);
											activeRouter.setPrompt(strPrompt);
											activeRouter.setMode(strMode);
										}
									}
								}
								else if(command[7].equalsIgnoreCase("pool"))
								{
									if(!Validate.validateWordLength(command[8], mudActiveDevice, 8, 64))
										return;
									if(command.length > 9)
									{
										udIpNatTranslationTableVO.setAslPool(command[8]);
										udIpNatTranslationTableVO.setMbOverload(true);
									}
									else
									{
										udIpNatTranslationTableVO.setAslPool(command[8]);
										udIpNatTranslationTableVO.setMbOverload(false);
									}
									udIpNatTranslationTableVO.setListID(activeRouter.getListID() + 1);
									activeRouter.setListID(activeRouter.getListID() + 1);
									udIpNatTranslationTableVO.keepPool(true);
									activeRouter.getAIpNatTranslationTable().put(strACL, udIpNatTranslationTableVO);
								}
							}
						}
					}
					else if(command[3].equalsIgnoreCase("inside") && command[4].equalsIgnoreCase("source")
							&& command[5].equalsIgnoreCase("static") && command.length == 8)
					{
						// Both addresses must be dotted; a new inside local address adds an entry
						// and an existing one has its global address overwritten.
						if(Validate.isABCD(command[6]) && Validate.isABCD(command[7]))
						{
							activeRouter.getStaticNatMap().put(command[6], command[7]);
						}
						else
						{
							mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected.");
						}
					}
				}//end nat
				else if("host".equalsIgnoreCase(mudActiveDevice.getCommand()[2]))
				{
					// The key is the lower-cased name while the VO keeps the name as typed; an
					// existing entry is reused and its address overwritten.
					IpHostNameTableVO mudIpHostNameTableVO = null;
					HashMap<String, IpHostNameTableVO> hmHostTable = activeRouter.getHmIpHostNameTableVO();
					if(activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH)))
					{
						mudIpHostNameTableVO = (IpHostNameTableVO) activeRouter.getHmIpHostNameTableVO().get(mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH));
					}
					else
					{
						mudIpHostNameTableVO = new IpHostNameTableVO();
					}
					mudIpHostNameTableVO.setMstrIpAddress(mudActiveDevice.getCommand()[4]);
					mudIpHostNameTableVO.setMstrHostName(mudActiveDevice.getCommand()[3]);
					hmHostTable.put(mudActiveDevice.getCommand()[3].toLowerCase(Locale.ENGLISH), mudIpHostNameTableVO);
					activeRouter.setHmIpHostNameTableVO(hmHostTable);
				}
				else if("ospf".equalsIgnoreCase(mudActiveDevice.getCommand()[2]) && "hello-interval".equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
				{
					//the dead interval follows at four times the hello interval
					mudActiveInterface.setOspfHelloIntervalCmdFired(true);
					// A non-numeric interval makes parseInt throw NumberFormatException, which is
					// not caught here; 5 gives hello 5 and dead 20.
					mudActiveInterface.setMnOspfHelloInterval(Integer.parseInt(mudActiveDevice.getCommand()[4]));
					mudActiveInterface.setMnOspfDeadInterval(4 * Integer.parseInt(mudActiveDevice.getCommand()[4]));
				}
				else if("ospf".equalsIgnoreCase(mudActiveDevice.getCommand()[2]) && "dead-interval".equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
				{
					mudActiveInterface.setOspfDeadIntervalCmdFired(true);
					mudActiveInterface.setMnOspfDeadInterval(Integer.parseInt(mudActiveDevice.getCommand()[4]));
				}
			}
			
			// Second chain: it runs after the main chain for both forms unless an earlier branch
			// returned. This first part applies "-" OSPF interface settings.
			if(mudActiveDevice.getCommand()[0].equals("-") && "ospf".equalsIgnoreCase(mudActiveDevice.getCommand()[2]))
			{
				if(command.length == 5 && "authentication-key".equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
				{
					String key = mudActiveDevice.getCommand()[4];
					// Keys over eight characters are cut to eight and lower-cased, e.g.
					// "Secret123X" becomes "secret12"; shorter keys are kept as typed.
					if(key.length() > 8)
					{
						((sim.vo.Router) mudActiveDevice).getCliDesign().createPrompt("%OSPF: Warning: The password/key will be truncated to 8 characters.");
						activeRouter.getActiveInterface().setOspfAuthenticationkey(key.substring(0, 8).toLowerCase(Locale.ENGLISH).toString());
					}
					else
					{
						activeRouter.getActiveInterface().setOspfAuthenticationkey(key);
					}
				}
				else if("authentication".equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
				{
					// No argument stores an empty string; "null" and "message-digest" are stored
					// as given; any other word leaves the setting unchanged.
					if(mudActiveDevice.getCommand().length == 4)
					{
						activeRouter.getActiveInterface().setOspfAuthentication("");
					}
					else if(mudActiveDevice.getCommand()[4].equalsIgnoreCase("null"))
					{
						activeRouter.getActiveInterface().setOspfAuthentication("null");
					}
					else if(mudActiveDevice.getCommand()[4].equalsIgnoreCase("message-digest"))
					{
						activeRouter.getActiveInterface().setOspfAuthentication("message-digest");
					}
				}
				else if("priority".equalsIgnoreCase(mudActiveDevice.getCommand()[3]))
				{
					// When the interface is currently DR or BDR, the DR/BDR election is run again
					// for each router, using that router's active interface.
					mudActiveInterface.setOspfnetwrkpriority(mudActiveDevice.getCommand()[4]);
					//a priority change on the DR or BDR triggers a new election
					if(mudActiveInterface.getMstrState().equalsIgnoreCase("DR") || mudActiveInterface.getMstrState().equalsIgnoreCase("BDR"))
					{
						OSPFUtil ospfUtil = new OSPFUtil();
						for(sim.vo.Router router : sim.vo.Router.getRouters())
						{
							ospfUtil.getInterfaceForDRBDRAlgo(router.getActiveInterface(), router);
							ospfUtil.setDrBdr(router);
						}
					}
				}
				else if(command.length == 5 && mudActiveDevice.getCommand()[3].equalsIgnoreCase("cost"))
				{
					// Same cost bookkeeping as the negated cost branch, but with the value given
					// in command[4].
					String currentInterfaceCost = mudActiveInterface.getMstrInterfaceCost();
					mudActiveInterface.setCostChange(true);
					mudActiveInterface.setManualCostChange(true);
					mudActiveInterface.setMstrInterfaceCost(mudActiveDevice.getCommand()[4]);
					if(mudActiveInterface.isInterfaceOspfCostPreconfig())
					{
						mudActiveInterface.setOspfCostPreconfig(true);
						mudActiveInterface.setInterfaceOspfCostPreconfig(false);
					}
					else if(!currentInterfaceCost.equals(mudActiveInterface.getMstrInterfaceCost()))
					{
						mudActiveInterface.setOspfCostPreconfig(false);
						mudActiveInterface.setPreviousOspfInterfaceCost(currentInterfaceCost);
					}
				}
				else if(mudActiveDevice.getCommand()[3].equalsIgnoreCase("network"))
				{
					// point-to-multipoint sets hello 30 and dead 120; any other network type gets
					// 10 and 40.
					mudActiveInterface.setFrameRelayOspfLinkType(mudActiveDevice.getCommand()[4].toString());
					if(mudActiveDevice.getCommand()[4].toString().equalsIgnoreCase("point-to-multipoint"))
					{
						mudActiveInterface.setMnOspfHelloInterval(30);
						mudActiveInterface.setMnOspfDeadInterval(120);
					}
					else
					{
						mudActiveInterface.setMnOspfHelloInterval(10);
						mudActiveInterface.setMnOspfDeadInterval(40);
					}
				}
			}
			else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("hello-interval"))	
			{
				// Reached by the "-" form and by "no ... hello-interval eigrp ..."; command[4] is
				// the key and command[5] the seconds. The negated form removes an existing entry
				// or does nothing, while "-" creates or updates one.
				HashMap<String,IpHelloIntervalEigrpTableVO> IpHelloIntervalmap  =  activeRouter.getActiveInterface().getIpHelloIntervalmap();
				
				IpHelloIntervalEigrpTableVO mudIpHelloInterval=null;
				
				if( IpHelloIntervalmap.get(command[4])==null)
				{
					if( "no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]))
					{   
						return;		
					}    
					mudIpHelloInterval = new IpHelloIntervalEigrpTableVO();
				}else	
				{
					if( "no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]))
					{   
						IpHelloIntervalmap.remove(command[4]);
						return;		
					}
					mudIpHelloInterval = IpHelloIntervalmap.get(command[4]);
				}	
				int nTimer = Integer.parseInt(command[5]);
				mudIpHelloInterval.setNTimer(nTimer);
				IpHelloIntervalmap.put(command[4], mudIpHelloInterval);
				activeRouter.getActiveInterface().setIpHelloIntervalmap(IpHelloIntervalmap);
			}	
			else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("hold-time"))	
			{
				// Only the "-" form gets here, since the negated form returned earlier; an
				// existing entry for command[4] is reused and its hold time overwritten.
				HashMap<String,IpHoldTimeEigrpTableVO> IpHoldTimemap  =  activeRouter.getActiveInterface().getIpHoldTimemap();
				IpHoldTimeEigrpTableVO ipHoldTime = null;
				
				if( IpHoldTimemap.get(command[4])==null)
				{	
					ipHoldTime = new IpHoldTimeEigrpTableVO();
				}
				else
				{	
					ipHoldTime = IpHoldTimemap.get(command[4]);				
				}
				
				ipHoldTime.setNHoldTime(Integer.parseInt(command[5]));
				IpHoldTimemap.put(command[4], ipHoldTime);
				activeRouter.getActiveInterface().setIpHoldTimemap(IpHoldTimemap);
			}	
			else if(mudActiveDevice.getCommand().length > 3 && mudActiveDevice.getCommand()[3].equalsIgnoreCase("key-chain"))
			{
				KeyChainEigrpTableVO mudKeyChainEigrpTableVO = null;
				
				//key chain names are limited to 64 characters
				String strKeyChainName =	mudActiveDevice.getCommand()[6].length()>64 ?  mudActiveDevice.getCommand()[6].substring(0, 64): mudActiveDevice.getCommand()[6];  
				
				// command[5] keys the chain and command[6] names it; the negated form removes the
				// entry only when the stored name equals the name after the 64-character cut, and
				// returns either way.
				if( "no".equalsIgnoreCase(command[0]))
				{   
					if( mudActiveInterface.getAKeyChainEigrpTableVOMap().containsKey(mudActiveDevice.getCommand()[5]) 
							&& strKeyChainName.equals(mudActiveInterface.getAKeyChainEigrpTableVO(mudActiveDevice.getCommand()[5]).getMstrChainName()) )
					{
						mudActiveInterface.getAKeyChainEigrpTableVOMap().remove(mudActiveDevice.getCommand()[5]);
					}	
					return;		
				}
				else	
				{   
					mudKeyChainEigrpTableVO = new KeyChainEigrpTableVO(mudActiveDevice.getCommand()[5],strKeyChainName);
					mudActiveInterface.setAKeyChainEigrpTableVO(mudActiveDevice.getCommand()[5],mudKeyChainEigrpTableVO);
					LOGGER.info("mudActiveInterface.getAKeyChainEigrpTableVO(mudActiveDevice.getCommand()[5]) = " + mudActiveInterface.getAKeyChainEigrpTableVO(mudActiveDevice.getCommand()[5]));
				}    
			}
			else if(command[2].equalsIgnoreCase("SSH") && !"no".equalsIgnoreCase(command[0]) && command.length > 4 && "version".equalsIgnoreCase(command[3]))
			{
				// RSA size decides the version: between 361 and 767 bits, version 2 is recorded
				// but the value stays "1.5" with a prompt; 768 or more gives what was asked; 360
				// or less enables SSH without changing the version. Without keys, the version is
				// recorded but SSH is disabled.
				activeRouter.setSshCmdExecuted(true);
				
				if(activeRouter.getMstrCryptoRsaValue()!=null && !activeRouter.getMstrCryptoRsaValue().isEmpty())
				{
					activeRouter.setSshEnabled(true);
					
					//SSH version 2 needs RSA keys of at least 768 bits
					int cryptoValue = Integer.parseInt(activeRouter.getMstrCryptoRsaValue());
					if(cryptoValue > 360 && cryptoValue < 768 )
					{
						if(Integer.parseInt(command[4])<2)
						{
							activeRouter.setSshVersionNo("1");
							activeRouter.setSshVersionValue("1.5");
						}	
						else
						{
							activeRouter.setSshVersionNo("2");
							activeRouter.setSshVersionValue("1.5");
							mudActiveDevice.getCliDesign().createPrompt("Please create RSA keys to enable SSH (and of atleast 768 bits for SSH v2)");
						}
					}
					else if( cryptoValue >= 768  )
					{
						if(Integer.parseInt(command[4])<2)
						{
							activeRouter.setSshVersionNo("1");
							activeRouter.setSshVersionValue("1.5");
						}	
						else
						{
							activeRouter.setSshVersionNo("2");
							activeRouter.setSshVersionValue("2");
						}
					}
				}	
				else
				{
					mudActiveDevice.getCliDesign().createPrompt("Please create RSA keys to enable SSH (and of atleast 768 bits for SSH v2)");
					if(Integer.parseInt(command[4])<2)
					{
						activeRouter.setSshVersionNo("1");
						activeRouter.setSshVersionValue("1.5");
					}	
					else
					{
						activeRouter.setSshVersionNo("2");
						activeRouter.setSshVersionValue("2");
					}
					
					activeRouter.setSshEnabled(false);
				}	
			}	
		}//end if Router
		
		// Switch commands: domain name, domain lookup, management address and default gateway.
		if (mudActiveDevice instanceof Switch)
		{
			activeSwitch = (Switch)mudActiveDevice;
			
			// The negated domain name is set to null, unlike the router branch, which uses a
			// single space.
			if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))
			{
				if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name"))
				{
					activeSwitch.setMstrIpDomainName(null);
					
					LOGGER.info("IP Domain Name :" + activeSwitch.getMstrIpDomainName());
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup"))
				{
					activeSwitch.setIpSwitchDomainLookup(false);
					
					LOGGER.info("activeSwitch.isIpSwitchDomainLookup = " + activeSwitch.isIpSwitchDomainLookup());
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-gateway"))
				{
					activeSwitch.setMstrDfltgtwy("");
				}
				//removes the address from the interface and from the list of addresses in use
				else if(("address".equalsIgnoreCase(activeSwitch.getCommand()[2])) ){
					// Device.uniqueIpAddList maps an address to the interfaces using it; this
					// interface leaves the set, and the key is dropped once its set is empty,
					// before the interface is cleared.
					Set<InterfaceVO> alSetVO = Device.uniqueIpAddList.get(activeSwitch.getActiveInterface().getIp());
					if(alSetVO!=null){
					alSetVO.remove(activeSwitch.getActiveInterface());
					}
					if(alSetVO!=null && alSetVO.isEmpty()){
						Device.uniqueIpAddList.remove(activeSwitch.getActiveInterface().getIp());
					}
					
					activeSwitch.getActiveInterface().setIp("");
					activeSwitch.getActiveInterface().setSubnet("");
				}
			}
			else
			{
				if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-name"))
				{
					LOGGER.info("Domain Name before setting = " + activeSwitch.getMstrIpDomainName());

					activeSwitch.setMstrIpDomainName(mudActiveDevice.getCommand()[3]);
					
					LOGGER.info("Domain Name After setting = " + activeSwitch.getMstrIpDomainName());
				}
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("domain-lookup"))
				{
					activeSwitch.setIpSwitchDomainLookup(true);
					
					LOGGER.info("activeSwitch.isIpSwitchDomainLookup = " + activeSwitch.isIpSwitchDomainLookup());
				}
				//ip address for the switch
				if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("address"))
				{
					boolean isMaskValid=false;
					
					// Needs four dotted parts and a mask token; the mask must be dotted and valid,
					// and a NumberFormatException from isValidMask counts as invalid.
					String[] iDots = command[3].split("\\.");
					
					if(iDots.length==4 && activeSwitch.getCommand().length>4)
					{
						String strIP=activeSwitch.getCommand()[3];
						String strMask=activeSwitch.getCommand()[4];
						String strError=null;
						
						boolean isABCD = Validate.isABCD(activeSwitch.getCommand()[4]);
						if (activeSwitch.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
							strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, true);
						} else {
							strError = Validate.validateWithMaskForSubnetZero(strIP, strMask, false);
						}
						
						if (activeSwitch.getActiveInterface().getLocalInterfaceFullName().startsWith("Loopback")) {
							strError = Validate.validateIPWithMask(strIP, strMask, true);
						} else {
							strError = Validate.validateIPWithMask(strIP, strMask, false);
						}
						
						try
						{
							isMaskValid= Validate.isValidMask(strMask);
						}
						catch(NumberFormatException e)
						{
							LOGGER.severe(e+e.getMessage());
							isMaskValid=false;
						}
						
						if(isABCD && isMaskValid)
						{
							if(strError==null)
							{
								try
								{
									// The address is registered before it is set, so when
									// Device.addIpAddrssOfIntrfcs throws, the interface keeps its
									// old address and the duplicate-address message is shown.
									Device.addIpAddrssOfIntrfcs(strIP,activeSwitch.getActiveInterface());
									activeSwitch.getActiveInterface().setIp(strIP);
									activeSwitch.getActiveInterface().setSubnet(strMask);
								}
								catch(Exception ex){
									LOGGER.severe(ex+ex.getMessage());
									((Switch)mudActiveDevice).getCliDesign().createPrompt("This IP Adress Already Exits. Please enter some other IP Address");
								}
							}
							else
							{
								((Switch)mudActiveDevice).getCliDesign().createPrompt(strError);
							}
						}
						else
						{
							((Switch)mudActiveDevice).getCliDesign().createPrompt("Invalid Subnet-Mask-" + strMask);
						}
					}	
				}
				//default gateway
				else if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("default-gateway"))
				{
					// A dotted gateway is stored on the switch and, when present, on the active
					// interface; anything else is ignored without a message.
					boolean isABCD = Validate.isABCD(activeSwitch.getCommand()[3]);
					if(isABCD)
					{
						activeSwitch.setMstrDfltgtwy(activeSwitch.getCommand()[3]);
						if(activeSwitch.getActiveInterface()!=null)
						activeSwitch.getActiveInterface().setMstrDfltgtwy(activeSwitch.getCommand()[3]);
					}
				}
			}
		}
		
		// PC commands: a static address with mask, or "ip address dhcp".
		if(mudActiveDevice instanceof Pc)
		{
			activePc = (Pc)mudActiveDevice;
			
			//PC(config)#ip address [IP Address] [Subnet]
			if( ( 5 ==command.length ) && ( "address".equalsIgnoreCase(command[2]) ) )
			{
				boolean isABCD = Validate.isABCD(activePc.getCommand()[3]);
				boolean isMaskValid = false;
				activePc.setReleasedFlag(false);
			
				if(isABCD)
				{
					isABCD = Validate.isABCD(activePc.getCommand()[4]);
					try
					{
						isMaskValid= Validate.isValidMask(activePc.getCommand()[4]);
					}
					catch(NumberFormatException e)
					{
						LOGGER.severe(e+e.getMessage());
						isMaskValid=false;
					}
						
					if(isABCD && isMaskValid)
					{
						// The PC's single port is looked up under the key "00".
						InterfaceVO PcIntrfc = activePc.getPorts("00");
						
						sim.vo.Router activeRouter = null;
						
						if( Device.getRouters() != null )
						{
							//the router that knows this PC through ARP
							for(sim.vo.Router router : Device.getRouters())
							{
								// Each router whose ARP table has the PC's MAC replaces the
								// previous choice, so the last such router in Device.getRouters()
								// is used.
								if( router.getHmArpVO().get( PcIntrfc.getMstrMAC() ) != null )
									activeRouter = router;
							}
							
							//a DHCP binding of this PC is released when a static address is set
							if( activeRouter != null && ( activeRouter.getActiveDhcpPool() != null )  && !(activeRouter.getActiveDhcpPool().isEmpty())  )
							{
								// Only that router's pools are searched; bindings whose hardware
								// address equals the PC's burned-in MAC are removed and the
								// address recorded under the PC's device name, and the search
								// stops after the first pool with a match.
								boolean isPoolFound = false;
								CORE : for(String poolKey : activeRouter.getActiveDhcpPool().keySet())
								{
									if( ((DhcpActivePool) activeRouter.getActiveDhcpPool().get(poolKey)).getDhcpBindingList().size() > 0)
									{
										for(int i = 0; i < ((DhcpActivePool) activeRouter.getActiveDhcpPool().get(poolKey)).getDhcpBindingList().size() ; i++)
										{
											DhcpBindingTable bindObj = (DhcpBindingTable) ((DhcpActivePool) activeRouter.getActiveDhcpPool().get(poolKey)).getDhcpBindingList().get(i);
											if( bindObj.getHardwareAddress().equals( PcIntrfc.getMstrBurnedInMac() ) )
											{
												((DhcpActivePool) activeRouter.getActiveDhcpPool().get(poolKey)).getDhcpBindingList().remove(i);
												((DhcpActivePool) activeRouter.getActiveDhcpPool().get(poolKey)).getReleasedIPListMap().put(activePc.getMstrDeviceName() , bindObj.getIpAddress());  // use the destination host name as key
												isPoolFound = true;
											}
										}
										
										if( isPoolFound )
											break CORE;
									}
								}
							}
						}
						
						PcIntrfc.setIp(command[3]);
						PcIntrfc.setSubnet(command[4]);
						
						// The gateway is cleared only when a lease time is set; lease time and DNS
						// server are cleared in every case.
						if(activePc.getLeaseTime()!=null)
							activePc.setGateway("");
						activePc.setLeaseTime(null);
						//marks the ARP entry as statically configured instead of learnt through DHCP
						activePc.setReleasedFlag(true);
						activePc.setDns("");
					}
					else
					{
						((Pc)mudActiveDevice).getCliDesign().createPrompt("Invalid Subnet-Mask-" + activePc.getCommand()[4]);
					}
				}
				else
				{
					((Pc)mudActiveDevice).getCliDesign().createPrompt("Invalid IP Address-" + activePc.getCommand()[3]);
				}
			}
			//PC(config)#ip address dhcp
			else if(4 == command.length && "dhcp".equalsIgnoreCase(command[3]))
			{
				// Clearing the released flag before DhcpConfig runs marks the PC as not statically
				// addressed.
				activePc.setReleasedFlag(false);
				// every router's DHCP pools are applied to the PCs that chose DHCP
				for (sim.vo.Router udRouter : Device.getRouters())
					new sim.vo.DhcpConfig(udRouter);
			}
		}
	}

	/**
	 * Removes the routes of the previous address from the routing tables of all routers
	 * and drops the active interface from their EIGRP topology tables.
	 * @param activeRouter
	 */
	private void removeEigrpRoute(sim.vo.Router activeRouter,String prevIp,String prevSubnet) 
	{
		// For each EIGRP process of activeRouter, every router holding the same process key is
		// visited. The old network's route is removed once per reachable entry found in that
		// router's topology tables, so a router with no reachable entries keeps it; then
		// activeRouter's active interface leaves the process's topology table.
		Set apdEigrpProcessKeys = activeRouter.getMapEigrp().keySet();
		
		Object processKeys[] = apdEigrpProcessKeys.toArray();

		String routerId=null;
		for(int i=0;i<processKeys.length;i++)
		{
			for(int k=0;k<=Device.getRouters().length-1;k++)
			{
				sim.vo.Router r = Device.getRouters()[k];
				Map topologyTableOutgoing =  (Map)r.getMapEigrp();
				
				if (! r.getMapEigrp().isEmpty() && r.getMapEigrp().get( processKeys[i] ) != null)
				{
					EigrpVO eigrpVo = ((EigrpVO)r.getMapEigrp().get( processKeys[i] ));
					
					HashMap<InterfaceVO,EigrpTopologyTable> eigrpTopologyMap = eigrpVo.getTopologyTable();
					
					Iterator<InterfaceVO> iterTopologyKey = eigrpTopologyMap.keySet().iterator();
					while(iterTopologyKey.hasNext())
					{
						InterfaceVO udKey =  iterTopologyKey.next();
						EigrpTopologyTable udActiveTopology = eigrpTopologyMap.get(udKey);
						ArrayList<EigrpReachable> alActiveReachables = udActiveTopology.getInfVoReachable();
						
						if (alActiveReachables != null)
						{
							for (int nLoop = 0; nLoop < alActiveReachables .size(); nLoop++)
							{
								EigrpReachable udActiveReachable = (EigrpReachable) alActiveReachables.get(nLoop);
								// The classful group key comes from the old address alone, and the
								// route key from the old address with the old mask.
								String strClassfulNetId = Validate.getNetwork(prevIp, null);
								String ipSubnet = "";
								String strNetId = "";
								
								if (r.getActiveInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1)
								{
									ipSubnet = "255.255.255.255";
								}
								else
								{
									ipSubnet = r.getActiveInterface().getSubnet();
								}
								if (!prevIp.equals(""))
								{
									strNetId = Validate.getNetwork(prevIp,prevSubnet);

									HashMap<String, RouteVO> RouteMap = r.getMudRoutinTablemap().get(strClassfulNetId);

									if (RouteMap != null)
									{
										RouteVO udRoute = (RouteVO) RouteMap.get(strNetId);
										RouteMap.remove(strNetId);
									} // if
								}
							}// for
						}
					}// while
					
					((EigrpVO)r.getMapEigrp().get( processKeys[i] )).getTopologyTable().remove(activeRouter.getActiveInterface());
				}//if
			}
		}
	}
	
	/**
	 * Clears external default routes from the routers adjacent to this one when its static default
	 * route is removed.
	 */
	private void removeDefaultRoute(sim.vo.Router router, String netId) 
	{
		Map ougoingOspfProcessMap = router.getMpdOspfMap();
		
		ArrayList ougoingOspfAreaArrList = null ;
		// Only the process named by getMstrOspfProcessId and the area of the router's active
		// interface are examined; a missing process or area changes nothing.
		ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(router.getMstrOspfProcessId());
		
		Map outgoingAreaMap = null;
		OspfVO ausdActiveOspfVO = null ;
		boolean isExist=false;
		if(ougoingOspfAreaArrList!= null && ougoingOspfAreaArrList.size()!=0)
		{
			for(int l = 0; l<ougoingOspfAreaArrList.size();l++)
			{
				outgoingAreaMap = (HashMap)ougoingOspfAreaArrList.get(l);
				ausdActiveOspfVO = (OspfVO)outgoingAreaMap.get(router.getActiveInterface().getMstrAreaId());
				if(ausdActiveOspfVO!= null )
				{
					ArrayList<OspfAdjacentTable> ospfNeighbors = ausdActiveOspfVO.getMalOspfAdjacentTable();
					
					HashMap<String,HashMap<String,RouteVO>> udRouteMap = new HashMap<String,HashMap<String,RouteVO>>();
					HashMap<String,RouteVO> udRoute = null;
					RouteVO route;
					
					//the neighbours drop the external default routes learnt from this router
					for(OspfAdjacentTable adj : ospfNeighbors)
					{
						// Each routing table belongs to the neighbour router reached through the
						// adjacency's connected interface; every route marked "O*E2" is removed
						// without checking where it came from.
						udRouteMap = ((sim.vo.Router) adj.getConnectedInterface().getParentDevice()).getMudRoutinTablemap();
						Iterator<String> iterNetId = udRouteMap.keySet().iterator();
						
						while (iterNetId.hasNext()) 
						{
							String strNetId = iterNetId.next();
							udRoute = udRouteMap.get(strNetId);

							Set<String> setSubnetId = udRoute.keySet();
							Iterator<String> iterSubnetId = setSubnetId.iterator();
							while(iterSubnetId.hasNext())
							{
								String strSubnetId = iterSubnetId.next();
								route = udRoute.get(strSubnetId);
								
								// Removal goes through the iterator, so the subnet map can shrink
								// during the scan without a ConcurrentModificationException.
								if("O*E2".equals(route.getMstrAlgoUsed()))
								{
									iterSubnetId.remove();
								}
							}
						}
					}
				}
			}
		}
	}
}
