/*
 * Runs DHCP address handout for one router as soon as an instance is built: the constructor stores
 * the router and immediately calls validate. validate first copies each of the router's port IPs
 * into the shared static Device.topologyIpList. Then, for each active pool with a non-null
 * available IP list, it visits every PC that has a command. For each such PC it reads the CLI
 * history to decide whether DHCP was requested, and records topology IPs inside the pool's
 * remaining range as conflicted. It then passes the PC to helperAddressBasedDHCPConfiguration,
 * either through this router or through the first router found with a helper address.
 */
package sim.vo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import sim.common.Validate;

import utility.DhcpActivePool;

public class DhcpConfig {

	private Router activeRouter;
	
	/**
	 * All DHCP work happens inside the constructor, so building the object is the trigger; there
	 * is no separate call to make.
	 */
	public DhcpConfig(Router mudActiveRouter) {
		activeRouter = mudActiveRouter;
		validate();
	}
	
	
	private void validate() {
		HashMap routerPorts=activeRouter.getPorts();
		Iterator portItr=routerPorts.keySet().iterator();
		while (portItr.hasNext()) {
			// Values of the port map are cast to InterfaceVO, so any other type there would throw
			// ClassCastException.
			InterfaceVO interfaceVO=(InterfaceVO) routerPorts.get(portItr.next());
		    // The contains check keeps the shared list free of duplicates when several routers or
		    // repeated runs add the same IP.
		    if(!Device.topologyIpList.contains(interfaceVO.getIp())){
		    	Device.topologyIpList.add(interfaceVO.getIp());
		    }
		}
		
		//Get list of DHCP Pool configured on current Router
		if(activeRouter.getActiveDhcpPool()==null || activeRouter.getActiveDhcpPool().isEmpty())
			return;
		for (String poolName : activeRouter.getActiveDhcpPool().keySet()) {
			
			DhcpActivePool currentActivePool = activeRouter.getActiveDhcpPool().get(poolName);
			
			if(currentActivePool.getAvailablePoolIPList()==null)
				continue;
			boolean helperAddressSet=false;
			Router haconfiguredrtr=null;
			//Verify if HA is configured
			for (Router rtr : Router.getRouters()) {
				if(rtr.isHelperAddressSet()){
					helperAddressSet=true;
					haconfiguredrtr=rtr;
					break;
				}
			}
			
			
			activeRouter.getActiveInterface().getParentDevice();
			Pc[] pc = Device.getPcs();			
			DhcpActivePool currentRouterDHCPPool = activeRouter.getActiveDhcpPool().get(poolName);
			for (int counterPC = 0; counterPC < pc.length; counterPC++) {
				Pc connectedPC = pc[counterPC];
				ArrayList<String> cmdHist = null;     // Local Variable to Store the command History 
				boolean isDhcpCmdFound = false;       // Flag is used when ip address dhcp is found.
				boolean isDhcpCmdLast = false;        // Flag is used To track the last command  
				int dhcpCmdLocation = -1;             // It tracks the location of the dhcp command on CLI
				int ipAddrCmdLocation = -1;           // It tracks the location of the ip address command on CLI
				
				// PCs whose command is null are skipped entirely, so they get neither conflict
				// checks nor an address.
				if (connectedPC.command != null) {
					if(connectedPC.ListObject.contains("usermode#ip address dhcp"))  {
						isDhcpCmdFound=true;
					}					
							
					if((History)connectedPC.getCliDesign().getHashHistoryMap().get("history1") !=null) {	
						cmdHist = ((History)connectedPC.getCliDesign().getHashHistoryMap().get("history1")).arrList;  
					}
					if(cmdHist !=null && cmdHist.size() != 0) {
						for(int k=0;k<cmdHist.size();k++){
							if(cmdHist.get(k).contains("dh")) {  
								dhcpCmdLocation = k;
							} else if(cmdHist.get(k).contains("ip ad")) {
								ipAddrCmdLocation = k;
							} else if(cmdHist.get(k).contains("ip re")) {
								ipAddrCmdLocation = k;
							}
						}
					}
					// This also holds when DHCP was seen but no address command was (-1 < k). It
					// fails when neither was seen (-1 < -1 is false), in which case only the
					// ListObject check above can set the flag.
					if(ipAddrCmdLocation < dhcpCmdLocation) {

						isDhcpCmdFound = true;				
					}
					
					String currentIndexIp="";
					if(currentRouterDHCPPool.getAvailablePoolIPList().size()>0 && currentRouterDHCPPool.getAvailablePoolIPList().size()>currentRouterDHCPPool.pointerOfIpList)
						currentIndexIp = currentRouterDHCPPool.getAvailablePoolIPList().get(currentRouterDHCPPool.pointerOfIpList);
					

					// The loop stops early once pointerOfIpList is no longer inside the available
					// list; the pointer itself is not moved here.
					for(int k1=0;k1<Device.topologyIpList.size() && currentRouterDHCPPool.getAvailablePoolIPList().size()>currentRouterDHCPPool.pointerOfIpList;k1++) {						
					
						String currentDHCPIndexIp = currentRouterDHCPPool.getAvailablePoolIPList().get(currentRouterDHCPPool.pointerOfIpList);
						String lastDHCPIndexIp = currentRouterDHCPPool.getAvailablePoolIPList().get(currentRouterDHCPPool.getAvailablePoolIPList().size()-1);
						
						// Builds the candidate range from the entry at the pool pointer up to the
						// last entry of the available list.
						List<String> currentAvilableIps = Validate.getPoolIPList(currentDHCPIndexIp, lastDHCPIndexIp);						

						if(currentAvilableIps.contains(Device.topologyIpList.get(k1))) {	
							int counter = 0;
							for (int k2 = 0; k2 < currentRouterDHCPPool.getDhcpBindingList().size(); k2++) {

								if (currentRouterDHCPPool.getDhcpBindingList().get(k2).getIpAddress().equals(Device.topologyIpList.get(k1)))
									counter = counter + 1;
							}
							// Only IPs with no existing binding in this pool can become conflicts.
							if (counter == 0) {							
								int cnt =0;   									// Local Variable to store the value 
								for(int l=0;l<currentRouterDHCPPool.getConflictedIps().size();l++){
									if(currentRouterDHCPPool.getConflictedIps().get(l).getIpAddress().equals(Device.topologyIpList.get(k1))){
										cnt=cnt+1;
									}
								}
								// Requiring no earlier conflict entry keeps each IP listed at most
								// once.
								if(cnt==0) {									
									boolean isThisOfROuterIP=false;
									// Interface IPs of any router are never treated as conflicts,
									// because they also sit in topologyIpList.
									for (Router router : Device.getRouters()) {
										HashMap<String, InterfaceVO> ports = router.getPorts();
										Iterator<String> iterat = ports.keySet().iterator();
										while (iterat.hasNext()) {
											String string = (String) iterat.next();
											InterfaceVO intfVO = router.getPorts(string);
											if(intfVO.getIp().equals(Device.topologyIpList.get(k1))){
												isThisOfROuterIP=true;
												break;
											}
										}
										if(isThisOfROuterIP)
											break;
									}
									if(!isThisOfROuterIP){
										ConflictedIpList confiltObj = new ConflictedIpList();
										confiltObj.setIpAddress(Device.topologyIpList.get(k1));
										confiltObj.setTime(new Date());
										currentRouterDHCPPool.getConflictedIps().add(confiltObj);
										cnt=0;
									}
								}
							}
						}				
					}				

					connectedPC.getPorts("00");
					
					//if PC is connected to the activeRouter, configure it through the activeRouter
					if (Validate.checkRouterConnectivity(activeRouter, connectedPC)) {
						
						// A PC reachable from this router is served directly, and the helper
						// router is not consulted.
						helperAddressBasedDHCPConfiguration(activeRouter, currentRouterDHCPPool, connectedPC, isDhcpCmdFound, counterPC, pc.length);
						
					} else if(helperAddressSet){

						// The pool is stored on the helper router under its pool name before any
						// connectivity check, replacing any entry with the same name, even if the
						// PC turns out to be unreachable.
						haconfiguredrtr.getActiveDhcpPool().put(currentRouterDHCPPool.getPoolVO().getDhcpPoolName(), currentRouterDHCPPool);
						
						if (Validate.checkRouterConnectivity(haconfiguredrtr, connectedPC)) {
							
							if(!Validate.checkHelperAddressConnectivity(haconfiguredrtr)){								
								// A failed helper connectivity check skips only this PC; the loop
								// moves on to the next one.
								continue;
							}
							
							helperAddressBasedDHCPConfiguration(haconfiguredrtr, currentRouterDHCPPool, connectedPC, isDhcpCmdFound, counterPC, pc.length);
						}
						
					}
					
				} 
			
		}
			
	}
	
	}
	
	/**
	 * Decides between a fresh assignment and a lease check for one PC, using the given router and
	 * pool.
	 */
	private void helperAddressBasedDHCPConfiguration(Router router, DhcpActivePool dhcpPool, Pc connectedPC, boolean isDhcpCmdFound, int loopCounter, int numOfPcs) {
		
		InterfaceVO pcIntVO = connectedPC.getPorts("00");
		if(dhcpPool.getAvailablePoolIPList()!=null && dhcpPool.getAvailablePoolIPList().contains(pcIntVO.getIp())){
			connectedPC.getLeaseTime();									     					
		}
		
		//Assign an IP to a DHCP client without a lease, otherwise check its existing lease
		if(connectedPC.getLeaseTime()==null && !connectedPC.isReleasedFlag() && isDhcpCmdFound)	{
			
			// An address is assigned only when the PC has no lease, is not flagged as released,
			// and DHCP was requested.
			DhcpActivePool.assignDhcpIPToPC(router, connectedPC, dhcpPool);
		} else {
			// A PC that has no lease but is released, or did not request DHCP, is left unchanged.
			if(connectedPC.getLeaseTime()!=null){
				dhcpPool.checkDHCPIpAssignedPCLease(router, connectedPC, dhcpPool);
			}
		}
		
	}
	
	
}
