package utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.Validate;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.ConflictedIpList;
import sim.vo.Device;
import sim.vo.DhcpBindingTable;
import sim.vo.DhcpPoolVO;
import sim.vo.ExcludedAddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Router;

/**
 * @class public class DhcpActivePool extends AncestorCommand implements Serializable<br>
 * This class is used to hold a DHCP Pool in the network specified by the user
 */
public class DhcpActivePool extends AncestorCommand implements Serializable {
	
	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(DhcpActivePool.class.getName());
	
	/** The pool vo. */
	private DhcpPoolVO poolVO;
	
	/** The dhcpbinding list. */
	private List<DhcpBindingTable> dhcpBindingList = new ArrayList<DhcpBindingTable>();
	
	/** The pool ip list. */
	private List <String> poolIPList = new ArrayList<String>();
	
	/** The secondary pool ip list. */
	private List <String> secondaryPoolIPList=null;
	
	/** The available pool ip list. */
	private List <String> availablePoolIPList = null;
	
	/** The secondary available pool ip list. */
	private List <String> secondaryAvailablePoolIPList=null;
	
	/** The conflicted ips. */
	private List <ConflictedIpList> conflictedIps = new ArrayList<ConflictedIpList>();
	
	/** The released iplist map. */
	private Map< String, String> releasedIPListMap = new HashMap< String, String>();
	
	/**
	 * Gets the released iplist map.
	 *
	 * @return the released iplist map
	 */
	public Map<String, String> getReleasedIPListMap() {
		return releasedIPListMap;
	}
	
	/**
	 * Sets the released iplist map.
	 *
	 * @param releasedIPListMap the released iplist map
	 */
	public void setReleasedIPListMap(Map<String, String> releasedIPListMap) {
		this.releasedIPListMap = releasedIPListMap;
	}

	/** Pointer used when pool range is added, which points to an index of pool list of ip address. */
	public int pointerOfIpList=0;
	
	/** The pointer of secondary ip list. */
	public int pointerOfSecondaryIpList=0;
	
	/** The assigned ip count. */
	public int assignedIpCount=0;
	
	/**
	 * Default constructor of DhcpActivePool Class.
	 */
	public DhcpActivePool() {
		super();
		poolVO = new DhcpPoolVO();
	}

	/**
	 * Gets the pool vo.
	 *
	 * @return the pool vo
	 */
	public DhcpPoolVO getPoolVO() {
		return poolVO;
	}

	/**
	 * Sets the pool vo.
	 *
	 * @param poolVO the new pool vo
	 */
	public void setPoolVO(DhcpPoolVO poolVO) {
		this.poolVO = poolVO;
	}

	/**
	 * Gets the dhcp binding list.
	 *
	 * @return the dhcp binding list
	 */
	public List<DhcpBindingTable> getDhcpBindingList() {
		return dhcpBindingList;
	}
	
	/**
	 * Sets the dhcp binding list.
	 *
	 * @param dhcpBindingList the new dhcp binding list
	 */
	public void setDhcpBindingList(DhcpBindingTable dhcpBindingList) {
		// This appends one binding, not replacing the list, and skips one that is already present.
		if(!this.dhcpBindingList.contains(dhcpBindingList))
		this.dhcpBindingList.add(dhcpBindingList);
	}
	
	/**
	 * Gets the ip from pool list.
	 *
	 * @param index the index (Variable) to search the pool from available pool ip list.
	 * @return the ip from pool
	 */
	public String getIpFromPoolList(int index){
		// An index past the end, or a list not yet built, gives "".
		if(availablePoolIPList!=null && availablePoolIPList.size()>index){
			return availablePoolIPList.get(index);
		}
		else
			return "";
	}
	
	/**
	 * Gets the pool ip list.
	 *
	 * @return the pool ip list
	 */
	public List<String> getPoolIPList() {
		return poolIPList;
	}
	
	/**
	 * Sets the pool ip list.
	 *
	 * @param poolIPList the new pool ip list
	 */
	public void setPoolIPList(List<String> poolIPList) {
		this.poolIPList = poolIPList;
	}
	
	/**
	 * Gets the available pool ip list.
	 *
	 * @return the available pool ip list
	 */
	public List<String> getAvailablePoolIPList() {
		return availablePoolIPList;
	}
	
	/**
	 * Sets the available pool ip list.
	 *
	 * @param tempTpoolIPList the new available pool ip list
	 */
	public void setAvailablePoolIPList(List<String> tempTpoolIPList) {
		this.availablePoolIPList = tempTpoolIPList;
	}

	/**
	 * Gets the secondary pool ip list.
	 *
	 * @return the secondary pool ip list
	 */
	public List<String> getSecondaryPoolIPList() {
		return secondaryPoolIPList;
	}

	/**
	 * Sets the secondary pool ip list.
	 *
	 * @param secondaryPoolIPList the new secondary pool ip list
	 */
	public void setSecondaryPoolIPList(List<String> secondaryPoolIPList) {
		this.secondaryPoolIPList = secondaryPoolIPList;
	}

	/**
	 * Gets the secondary available pool ip list.
	 *
	 * @return the secondary available pool ip list
	 */
	public List<String> getSecondaryAvailablePoolIPList() {
		return secondaryAvailablePoolIPList;
	}

	/**
	 * Sets the secondary available pool ip list.
	 *
	 * @param secondaryAvailablePoolIPList the new secondary available pool ip list
	 */
	public void setSecondaryAvailablePoolIPList(
			List<String> secondaryAvailablePoolIPList) {
		this.secondaryAvailablePoolIPList = secondaryAvailablePoolIPList;
	}

	/**
	 * Check existed dhcp pool by name.
	 *
	 * @param mudActiveDevice the active device
	 * @return true, if successful
	 * This function validates the command to check for the existence of DHCP pool by name.
	 */
	public boolean checkExistedDhcpPoolByName(Device mudActiveDevice) {
		boolean flag = false;
		String[] commands = mudActiveDevice.getCommand();

		//Check for the Name of the DHCP Pool
		if (poolVO.getDhcpPoolName() != null &&  poolVO.getDhcpPoolName().equals(commands[4])) {

			ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO();
			String[] astrValidateComannd= mudActiveDevice.getMstrQueryString();
			CommandLevels commandLevels = null;
			try {
				commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd, mudActiveDevice.getMode(),'r');
			} catch (Exception e) {
				LOGGER.severe(e + e.getMessage());
				e.printStackTrace();
			}
			flag = true;
			// Setting the mode and prompt of the Device
			mudActiveDevice.setMode(commandLevels.getMstrModeTo());
			mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
		}
		return flag;
	}

	/**
	 * Check existed dhcp pool.
	 *
	 * @param mudActiveDevice the active device
	 * @return true, if successful
	 * This function is used to check if DHCP Pool exists or not.
	 */
	public boolean checkExistedDhcpPool(Device mudActiveDevice) {
		boolean flag = false;
		// If The pool value has been assigned to obj.
		if (poolVO!= null &&  poolVO.getDhcpPoolName() != null) {
			flag = true;
		}
		return flag;
	}
	
	public static void assignDhcpIPToPC(Router mudActiveRouter,Pc connectedPC,DhcpActivePool activePool){
		
		DhcpActivePool currentRouterDHCPPool=activePool;
		InterfaceVO pcIntVO = connectedPC.getPorts("00");
		InterfaceVO activeRouterIntVO = mudActiveRouter.getPorts("f0/0");
		String ipToAssign="";
		
		// The pool is drawn from only while the pointer is below the size of the available list.
		// Otherwise ipToAssign stays "" and only a secondary-list match can pass the check below.
		if(currentRouterDHCPPool.pointerOfIpList<currentRouterDHCPPool.getAvailablePoolIPList().size())
			ipToAssign =currentRouterDHCPPool.getIpFromDHCPPool(connectedPC,mudActiveRouter);
		
		//Validate whether the retrieved Ip address is within the pool range.
		if( (!ipToAssign.equals("") && currentRouterDHCPPool.getPoolIPList().contains(ipToAssign)) ||
				(currentRouterDHCPPool.getSecondaryAvailablePoolIPList()!=null && currentRouterDHCPPool.getSecondaryAvailablePoolIPList().contains(ipToAssign))){
			
			// Checking for existing ip address binding in binding table for changing the ip addresses in DHCP Pool if pointer is decrement 
			 DhcpBindingTable dbndngTable=null;
			if(currentRouterDHCPPool.getDhcpBindingList()!=null && !currentRouterDHCPPool.getDhcpBindingList().isEmpty()){
				
				for(DhcpBindingTable bindingTable:currentRouterDHCPPool.getDhcpBindingList()){
					// A PC whose MAC already has a binding gets its old address back, not the one
					// just drawn. The pointer is stepped back one so the drawn slot is handed out
					// again, e.g. a draw that moved it from 4 to 5 returns it to 4.
					if(bindingTable.getHardwareAddress().equalsIgnoreCase(connectedPC.getPorts("00").getMstrMAC())){
						ipToAssign=bindingTable.getIpAddress();	
						dbndngTable=bindingTable;
						currentRouterDHCPPool.pointerOfIpList--;
						break;
					}
				}
			}

			// Validate and Assign the ip address to hosts
			if (Validate.isDhcpIpAssignable(
					mudActiveRouter,
					ipToAssign)) {
				// Assigning the ip address to hosts.
				pcIntVO.setIp(ipToAssign);
				// Assigning the subnet to ip address to hosts.
				pcIntVO.setSubnet(activeRouterIntVO.getSubnet());
				
				//Adding Ip to Binding list.
				DhcpBindingTable dhcpBindingTable =null;
				if(dbndngTable !=null)
					dhcpBindingTable=dbndngTable;
				else
					dhcpBindingTable =new DhcpBindingTable();
				dhcpBindingTable.setHardwareAddress(pcIntVO.getMstrMAC());
				dhcpBindingTable.setType("Automatic");
				dhcpBindingTable.setIpAddress(ipToAssign);
				// A pool with no lease string gets "1 0 0" as its lease.
				if( currentRouterDHCPPool.getLeaseForPool()==null)
					dhcpBindingTable.setLeaseExpirationTime("1 0 0");
				else
					dhcpBindingTable.setLeaseExpirationTime(currentRouterDHCPPool.getLeaseForPool());
				connectedPC.setLeaseTime(dhcpBindingTable.getLeaseExpiration());
				// This adds only when the binding is not already in the list, so a reused binding
				// is updated in place and not listed twice.
				currentRouterDHCPPool.setDhcpBindingList(dhcpBindingTable);
				
			}
			// Setting the gateway for Lan For Pcs if Gw Set for pool
			if(currentRouterDHCPPool.getPoolVO().getDefaultRouterIp()!=null)
			{
				connectedPC.setGateway(currentRouterDHCPPool.getPoolVO().getDefaultRouterIp());
				
			}
			// Setting the DNS for Lan Pcs if DNS Set for pool
			if(currentRouterDHCPPool.getPoolVO().getDnsServer()!=null)
			{
				connectedPC.setDns(currentRouterDHCPPool.getPoolVO().getDnsServer());
				
			}
			if(currentRouterDHCPPool.getPoolVO().getDomainName()!=null)
			{
				connectedPC.setDomainName(currentRouterDHCPPool.getPoolVO().getDomainName());
				
			}
			connectedPC.setDhcpServerIP(activeRouterIntVO.getIp());
			connectedPC.setLeaseObtained(new Date());
			connectedPC.setReleasedFlag(false);
		}
	}
	
	/**
	 * Gets the conflicted ips.
	 *
	 * @return the conflicted ips
	 */
	public List<ConflictedIpList> getConflictedIps() {
		return conflictedIps;
	}
	
	/**
	 * Sets the conflicted ips.
	 *
	 * @param conflictedIps the new conflicted ips
	 */
	public void setConflictedIps(List<ConflictedIpList> conflictedIps) {
		this.conflictedIps = conflictedIps;
	}
	
	/**
	 * Check ip conflict.
	 *
	 * @param mudActiveRouter the active router
	 * @param connectedPC the connected pc
	 */
	public void checkIpConflict(Router mudActiveRouter,Pc connectedPC,DhcpActivePool activePool){
		InterfaceVO pcIntVO = connectedPC.getPorts("00");
		DhcpActivePool currentRouterDHCPPool=activePool;
		// A conflicting address is recorded only once, with the time it was first seen.
		if(Validate.checkRouterConnectivity(mudActiveRouter, connectedPC)){
			int cnt = 0;
			for(int i=0;i<currentRouterDHCPPool.getConflictedIps().size();i++){
				if(currentRouterDHCPPool.getConflictedIps().get(i).getIpAddress().equals(pcIntVO.getIp())){
					cnt++;
				}
			}
			if(cnt==0){
				ConflictedIpList confiltObj =new ConflictedIpList();
				confiltObj.setIpAddress(pcIntVO.getIp());
				confiltObj.setTime(new Date());
				currentRouterDHCPPool.getConflictedIps().add(confiltObj);
				cnt=0;
			}
		}
	}
	
	/**
	 * Check dhcp ip assigned pc lease.
	 *
	 * @param mudActiveRouter the active router
	 * @param connectedPC the connected pc
	 */
	public void checkDHCPIpAssignedPCLease(Router mudActiveRouter,Pc connectedPC,DhcpActivePool activePool){
		DhcpActivePool currentRouterDHCPPool=activePool;
		List<DhcpBindingTable> bindingList=currentRouterDHCPPool.getDhcpBindingList();
		InterfaceVO pcIntVO = connectedPC.getPorts("00");
		mudActiveRouter.getPorts("f0/0");
		DhcpBindingTable dhcpBindinfObj =null ;
		if(bindingList.size()>0){
			boolean found=false;
			for(DhcpBindingTable bindingTable:bindingList){
				if(bindingTable.getIpAddress().equals(pcIntVO.getIp())){
					dhcpBindinfObj=bindingTable;
				}
			}
			if(dhcpBindinfObj!=null){

				Date pcLeaseDate = dhcpBindinfObj.getLeaseExpiration();	
				Date currDate= new Date();
				// An expired lease frees the address. It is stored under the PC's device name so
				// getIpFromDHCPPool can offer the same address again, and the binding is dropped.
				if(pcLeaseDate.before(currDate)){

					if(Validate.checkRouterConnectivity(mudActiveRouter, connectedPC)){

						currentRouterDHCPPool.getReleasedIPListMap().put(connectedPC.getMstrDeviceName(), dhcpBindinfObj.getIpAddress());
						bindingList.remove(dhcpBindinfObj);
					}
					else{
						currentRouterDHCPPool.getReleasedIPListMap().put(connectedPC.getMstrDeviceName(), dhcpBindinfObj.getIpAddress());
						bindingList.remove(dhcpBindinfObj);
					}

				}
			}
		}
	}
	
	/**
	 * Creates the secondary network for dhcp pool.
	 *
	 * @param command the command
	 * @param mudActiveDevice the active device
	 */
	public void createSecondaryNetworkForDHCPPool(String command[],Device mudActiveDevice){
		
		String secondaryNetworkId=Validate.getSubNetwork(command[2],command[3]);
		// A secondary network with the same network id as the primary is refused with a prompt.
		if(!poolVO.getNetworkId().equals(secondaryNetworkId)){
			String networkNumber = command[2];
			String maskIp = command[3];
			String startIp = Validate.getNetwork(networkNumber, maskIp);
			String endIp = Validate.getLastIpAddress(startIp, maskIp);
			String firstUsableIp = Validate.getNextIpAddress(startIp);
			String lastUsableIp = Validate.getPreviousIpAddress(endIp);
			
			poolVO.setSecondaryNetWorkId(secondaryNetworkId);
			poolVO.setSecondaryNetworkMask(maskIp);
			poolVO.setSecondaryStartIpAddr(firstUsableIp);
			poolVO.setSecondaryEndIpAddr(lastUsableIp);
			
			setSecondaryPoolIPList(Validate.getPoolIPList(firstUsableIp, lastUsableIp));
			// The secondary available list is the same object as secondaryPoolIPList.
			setSecondaryAvailablePoolIPList(secondaryPoolIPList);
			
			
		}
		else
			mudActiveDevice.getCliDesign().createPrompt("% Seconday network is over lapping with existing network "+poolVO.getNetworkId());
		
	}

	/**
	 * Creates the active dhcp pool.
	 *
	 * @param activeRouter the active router
	 * @param mudActiveDevice the active device
	 * @return true, if successful
	 */
	public boolean createActiveDhcpPool(Router activeRouter, Device mudActiveDevice) {

		boolean flag = false;
		String[] commands = mudActiveDevice.getCommand();

		if (commands[3].equals("pool")) {
			if (!commands[4].equals("")) {
				// Pool names are limited to 15 characters, and an empty name is ignored.
				if (commands[4].length() <= 15) {
					poolVO.setDhcpPoolName(commands[4]);
					flag = true;

					ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO();
					String[] astrValidateComannd= mudActiveDevice.getMstrQueryString();
					CommandLevels commandLevels =null;
					try {
						commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd, mudActiveDevice.getMode(),'r');
					} catch (Exception e) {
						LOGGER.severe(e +e.getMessage());
						e.printStackTrace();
					}
					flag = true;
					// Setting the mode and prompt of the Device
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
				}
			}
		}

		return flag;
	}
	
	/**
	 * Creates the network for dhcp pool.
	 *
	 * @param command the command
	 * @param mudActiveDevice the active device
	 */
	public void createNetworkForDHCPPool(String command[],Device mudActiveDevice){
		
		setPoolIPList(Validate.getPoolIPList(poolVO.getStartIpAddr(), poolVO.getEndIpAddr()));
		// The available list is the same list object as poolIPList, so a change to one is seen in
		// the other.
		setAvailablePoolIPList(poolIPList);
		
	}
	
	/**
	 * Removes the network for dhcp pool.
	 *
	 * @param command the command
	 * @param mudActiveRouter the active router
	 * @return true, if successful
	 */
	public boolean removeNetworkForDhcpPool(String[] command,Router mudActiveRouter){
		String networkNumber = command[2];
		String networkMask = command[3];
		boolean validParams = false;

		// The mask may be given as a prefix such as "/24". substring(1) drops the slash, and only
		// lengths 8 to 30 are turned into a dotted mask.
		if (command[3].contains("/")) {
			String maskPrefix = command[3].substring(1);
			int prefixLength = Integer.parseInt(maskPrefix);
			if (8 <= prefixLength
					&& prefixLength <= 30) {
				networkMask = Validate.prefixMask(maskPrefix);
			}
		}
		networkNumber = Validate.getNetwork(networkNumber, networkMask);
		if (!(Validate.isABCD(networkNumber)
				&& Validate.isABCD(networkMask))) {
			validParams = false;
		} else {
			String[] arr = networkNumber.split("\\.");
			// The network's first octet must be 1 to 223.
			if (Integer
					.parseInt(arr[0]) >= 1
					&& Integer
							.parseInt(arr[0]) <= 223) {
				arr = networkMask.split("\\.");
				// The mask's first octet must be at least 128 and its last octet at most 252, so
				// /30 (…252) is the smallest accepted.
				if (Integer
						.parseInt(arr[0]) >= 128
						&& Integer
								.parseInt(arr[0]) <= 255
						&& Integer
								.parseInt(arr[3]) <= 252) {
					validParams = true;
				} else {
					validParams = false;
				}
			}
		}
		
		if (validParams) {
			if (mudActiveRouter.getActiveDhcpPool() != null
					&& !mudActiveRouter.getActiveDhcpPool().isEmpty()) {
				for (String poolName : mudActiveRouter.getActiveDhcpPool()
						.keySet()) {
					DhcpActivePool activePool = mudActiveRouter
							.getActiveDhcpPool().get(poolName);
					if (networkNumber
							.equalsIgnoreCase(activePool.getPoolVO()
									.getNetworkId())
							&& networkMask
									.equalsIgnoreCase(activePool.getPoolVO()
											.getNetworkMask())) {
						// Only a pool whose network id and mask both match is reset.
						resetPoolNetwork(activePool);
					} else {
						mudActiveDevice.getCliDesign().createPrompt(
								"% Invalid network specified");
					}

				}
			} else {
				mudActiveDevice.getCliDesign().createPrompt(
						"% Invalid network specified");
			}

		} 
		return validParams;
	}
	
	/**
	 * Reset pool network.
	 */
	public void resetPoolNetwork() {
		getPoolVO().setNetworkId(null);
		getPoolVO().setNetworkMask(null);
		getPoolVO().setStartIpAddr(null);
		getPoolVO().setEndIpAddr(null);
		getConflictedIps().clear();
		getDhcpBindingList().clear();
		getAvailablePoolIPList().clear();
		getPoolIPList().clear();
		getReleasedIPListMap().clear();
		// Only the primary pointer is reset. The secondary lists and pointer are left as they are.
		pointerOfIpList = 0;
	}
	
	/**
	 * Reset pool network.
	 */
	public void resetPoolNetwork(DhcpActivePool activePool) {
		activePool.getPoolVO().setNetworkId(null);
		activePool.getPoolVO().setNetworkMask(null);
		activePool.getPoolVO().setStartIpAddr(null);
		activePool.getPoolVO().setEndIpAddr(null);
		activePool.getConflictedIps().clear();
		activePool.getDhcpBindingList().clear();
		activePool.getAvailablePoolIPList().clear();
		activePool.getPoolIPList().clear();
		activePool.getReleasedIPListMap().clear();
		activePool.pointerOfIpList = 0;
	}
	
	
	
	/**
	 * Sets the lease for pool.
	 *
	 * @param leaseString the new lease for pool
	 */
	public void setLeaseForPool(String leaseString){
		poolVO.setLeaseString(leaseString);
	}
	
	/**
	 * Gets the lease for pool.
	 *
	 * @return the lease for pool
	 */
	public String getLeaseForPool(){
		return poolVO.getLeaseString();
	}

	
	/**
	 * Gets the ip from dhcp pool.
	 *
	 * @param activePC the active pc
	 * @param mudActiveRouter the active router
	 * @return the ip from dhcp pool
	 */
	public String getIpFromDHCPPool(Pc activePC,Router mudActiveRouter){
		String ipToAssign = "";
		String mstrDeviceName=activePC.getMstrDeviceName();
		boolean foundInConflict=false;
		// The branch depends on where the router's f0/0 address lies: in the primary pool, in the
		// secondary pool, or, with a helper address set, in the secondary available list.
		if(poolIPList.contains(mudActiveRouter.getPorts("f0/0").getIp())){
			// A device that released or lost its lease is offered the same address first. It is
			// replaced by the next pool address if that address is excluded or conflicting.
			if(getReleasedIPListMap()!=null && !getReleasedIPListMap().isEmpty() && getReleasedIPListMap().containsKey(mstrDeviceName)){
				ipToAssign= getReleasedIPListMap().get(mstrDeviceName);
				for(int j=0;j<mudActiveRouter.getExcludedIpRangeList().size();j++){
					ExcludedAddressVO excludedVO = mudActiveRouter.getExcludedIpRangeList().get(j);
					if(excludedVO.getExcludeIpLowAddress()!=null){
						if(excludedVO.getExcludeIpHighAddress()!=null){
							List <String> list= Validate.getPoolIPList(excludedVO.getExcludeIpLowAddress(), excludedVO.getExcludeIpHighAddress());
							for(int l=0;l<list.size();l++){
								// Each excluded address found at the pointer is recorded on the
								// router and skipped, so the next hand-out starts past it.
								if(list.get(l).equals(availablePoolIPList.get(pointerOfIpList))){
									mudActiveRouter.getExcludedIpList().add(availablePoolIPList.get(pointerOfIpList));
									pointerOfIpList++;
								}
							}
							
							if(list.contains(ipToAssign)){
								ipToAssign =availablePoolIPList.get(pointerOfIpList);
								assignedIpCount++;
								pointerOfIpList++;
							}
						}
						
						else{
							if(excludedVO.getExcludeIpLowAddress().equals(ipToAssign)){
								mudActiveRouter.getExcludedIpList().add(availablePoolIPList.get(pointerOfIpList));
								pointerOfIpList++;
								ipToAssign=availablePoolIPList.get(pointerOfIpList);
								assignedIpCount++;
								pointerOfIpList++;
							}
						}
					}
				}
				if(!mudActiveRouter.getExcludedIpRangeList().contains(ipToAssign)){
					for(int i=0;i<conflictedIps.size();i++){
						if(getConflictedIps().get(i).getIpAddress().equals(ipToAssign)){
							foundInConflict=true;
						}
					}
					if(foundInConflict){
						ipToAssign =availablePoolIPList.get(pointerOfIpList);
						assignedIpCount++;
						pointerOfIpList++;
					}
				}
				
				else{
					ipToAssign =availablePoolIPList.get(pointerOfIpList);
					assignedIpCount++;
					pointerOfIpList++;
				}
				// The released entry is used only once and is dropped whatever address was finally
				// given.
				getReleasedIPListMap().remove(mstrDeviceName);
				return ipToAssign;
			}
			if(availablePoolIPList!=null && availablePoolIPList.size()>0){
				// Conflicting addresses at the pointer are skipped. Each conflict entry is
				// compared once, in list order, against the current pointer.
				for(int i=0;i<conflictedIps.size();i++){
					if(pointerOfIpList<availablePoolIPList.size() && getConflictedIps().get(i).getIpAddress().equals(availablePoolIPList.get(pointerOfIpList))){
						pointerOfIpList++;
					}
				}
				
				for(int j=0;j<mudActiveRouter.getExcludedIpRangeList().size();j++){
					ExcludedAddressVO excludedVO = mudActiveRouter.getExcludedIpRangeList().get(j);
					if(excludedVO.getExcludeIpLowAddress()!=null){
						if(excludedVO.getExcludeIpHighAddress()!=null){
							List <String> list= Validate.getPoolIPList(excludedVO.getExcludeIpLowAddress(), excludedVO.getExcludeIpHighAddress());
							for(int l=0;l<list.size();l++){
								if(pointerOfIpList<availablePoolIPList.size() && list.get(l).equals(availablePoolIPList.get(pointerOfIpList))){
									mudActiveRouter.getExcludedIpList().add(availablePoolIPList.get(pointerOfIpList));
									pointerOfIpList++;
								}
							}
						}
						
						else{
							if(pointerOfIpList<availablePoolIPList.size() && excludedVO.getExcludeIpLowAddress().equals(availablePoolIPList.get(pointerOfIpList))){
								mudActiveRouter.getExcludedIpList().add(availablePoolIPList.get(pointerOfIpList));
								pointerOfIpList++;
							}
						}
					}
				}
				
				//checking if order of IP is in same as setup controller Ip comes first and then the next Ip will be mapped to the host.
				if(pointerOfIpList<availablePoolIPList.size() && mudActiveRouter.getPorts("f0/0").getIp().equals(availablePoolIPList.get(pointerOfIpList)))
					pointerOfIpList++;
				if(pointerOfIpList>=availablePoolIPList.size())
					return "";
				// The pointer always moves past the address handed out, so successive calls give
				// successive addresses.
				ipToAssign =availablePoolIPList.get(pointerOfIpList);
				assignedIpCount++;
				pointerOfIpList++;
				
				return ipToAssign;
				
			}
		}
		else if(secondaryPoolIPList!=null && secondaryPoolIPList.contains(mudActiveRouter.getPorts("f0/0").getIp())){
			
			// In the secondary pool a released address is returned as is, without the exclusion
			// checks the primary branch makes.
			if(getReleasedIPListMap()!=null && !getReleasedIPListMap().isEmpty() && getReleasedIPListMap().containsKey(mstrDeviceName)){
				ipToAssign= getReleasedIPListMap().get(mstrDeviceName);
				getReleasedIPListMap().remove(mstrDeviceName);
			}
			else if(secondaryAvailablePoolIPList!=null && secondaryAvailablePoolIPList.size()>0){
				
				for(int j=0;j<mudActiveRouter.getExcludedIpRangeList().size();j++){
					ExcludedAddressVO excludedVO = mudActiveRouter.getExcludedIpRangeList().get(j);
					if(excludedVO.getExcludeIpLowAddress()!=null){
						
						if(excludedVO.getExcludeIpHighAddress()!=null){
							List <String> list= Validate.getPoolIPList(excludedVO.getExcludeIpLowAddress(), excludedVO.getExcludeIpHighAddress());
							for(int l=0;l<list.size();l++){
								// Excluded secondary addresses are skipped but, unlike in the
								// primary pool, are not recorded on the router.
								if(pointerOfSecondaryIpList<secondaryAvailablePoolIPList.size() && list.get(l).equals(secondaryAvailablePoolIPList.get(pointerOfSecondaryIpList))){
									pointerOfSecondaryIpList++;
								}
							}
						}
						
						else{
							if(pointerOfSecondaryIpList<secondaryAvailablePoolIPList.size() && excludedVO.getExcludeIpLowAddress().equals(secondaryAvailablePoolIPList.get(pointerOfSecondaryIpList))){
								pointerOfSecondaryIpList++;
							}
						}
					}
				}
				if(pointerOfSecondaryIpList>=secondaryAvailablePoolIPList.size())
					return "";
				ipToAssign=secondaryAvailablePoolIPList.get(pointerOfSecondaryIpList);
				pointerOfSecondaryIpList++;
				
				return ipToAssign;
			}
		}
		//For DHCP Resquest whose request for relay agent.
		else if (mudActiveRouter.isHelperAddressSet() && 
				secondaryAvailablePoolIPList!=null && secondaryAvailablePoolIPList.contains(mudActiveRouter.getPorts("f0/0").getIp()))
		{
			ipToAssign=secondaryAvailablePoolIPList.get(pointerOfSecondaryIpList);
			pointerOfSecondaryIpList++;
		}
		
		return ipToAssign;
		
	}

	/**
	 * Validate dhcp pool name and size.
	 *
	 * @param poolName the pool name
	 * @param mudActiveDevice the active device
	 * @return true, if successful
	 */
	public static boolean validateDhcpPoolNameAndSize(String poolName,Router mudActiveDevice) {
		if(mudActiveDevice.getActiveDhcpPool()!=null && !mudActiveDevice.getActiveDhcpPool().isEmpty()){
			// A router holds at most 4 pools. A new name is refused once 4 exist, while an
			// existing name is always accepted.
			if(mudActiveDevice.getActiveDhcpPool().size()>=4 && !mudActiveDevice.getActiveDhcpPool().containsKey(poolName)){
				return false;
			}
			else if(!mudActiveDevice.getActiveDhcpPool().containsKey(poolName)){
				return true;
			}
			String[] commands = mudActiveDevice.getCommand();
			// Naming an existing pool enters that pool's configuration mode and makes it the
			// router's active pool.
			if(mudActiveDevice.getActiveDhcpPool().containsKey(commands[4])){
				ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO();
				String[] astrValidateComannd= mudActiveDevice.getMstrQueryString();
				CommandLevels commandLevels =null;
				try {
					commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd, mudActiveDevice.getMode(),'r');
				} catch (Exception e) {
					LOGGER.severe(e +e.getMessage());
					e.printStackTrace();
				}
				
				// Setting the mode and prompt of the Device
				mudActiveDevice.setMode(commandLevels.getMstrModeTo());
				mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
				//Giving reference of the Mud Active DHCP Pool Router to the active pool.
				mudActiveDevice.setActivePool(mudActiveDevice.getActiveDhcpPool().get(poolName));
			}
			
		}
		return true;
	}
	
}
