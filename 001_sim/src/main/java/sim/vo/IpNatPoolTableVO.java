package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import sim.common.Validate;

/**
 * 
 * The IpNatPoolTableVO is used to store value objects related to Ip Nat Pool
 * VOs. It contains Nat pool name and mapped IP address range along with the
 * counters.
 * 
 */
public class IpNatPoolTableVO implements Serializable {

	/**
	 * Empty strings by default; the no-argument constructor builds no IP list.
	 */
	private String mstrStartIP = "";
	private String mstrEndIP = "";
	private String mstrNetMask = "";
	private String mstrPrefix = "";
	private boolean UsedAll = false;
	private int AllocatedCounter = 0;
	private int AllocatedSize = 0;
	/**
	 * Filled lazily on the first call to getPoolSize and cleared by updatePoolIPList, so the size
	 * follows the current IP list.
	 */
	private Integer PoolSize = null;
	/**
	 * True whenever a netmask string was given, and false when the pool is defined by prefix
	 * alone.
	 */
	private boolean NetMask = false;
	private List<String> PoolIPList = new ArrayList<String>();
	
	// hashPool can be used to allocated Translated Pooled IP to given source and destination.
	public HashSet<SourceDestinationPooledIP> hashPool = new HashSet<SourceDestinationPooledIP>();

	public IpNatPoolTableVO() {
	}

	/**
	 * The IP list is built only after start and end are stored, because updatePoolIPList reads
	 * both fields.
	 */
	public IpNatPoolTableVO(String astrStartIp, String astrEndIp, String astrMaskPrefix, String astrNetmask) {
		this.mstrStartIP = astrStartIp;
		this.mstrEndIP = astrEndIp;
		this.mstrPrefix = astrMaskPrefix;
		this.mstrNetMask = astrNetmask;
		
		// Unlike updateIpNatNetMaskDetails, a null mask here leaves the flag false without setting
		// it.
		if(astrNetmask!=null){
			NetMask=true;
		}
		updatePoolIPList();
	}

	/**
	 * this method is used to update the Nat Pool details
	 * 
	 * @param astrStartIp
	 * @param astrEndIp
	 * @param astrNetMask
	 * @param astrPrefix
	 */
	public void updateIpNatNetMaskDetails(String astrStartIp, String astrEndIp, String astrNetMask, String astrPrefix) {
		this.mstrStartIP = astrStartIp;
		this.mstrEndIP = astrEndIp;
		this.mstrNetMask = astrNetMask;
		this.mstrPrefix = astrPrefix;

		if (astrNetMask != null) {
			NetMask = true;
		} else {
			NetMask = false;
		}
		updatePoolIPList();
	}

	/**
	 * This is used to get the end ip address in ip nat pool
	 * 
	 * @return
	 */
	public String getEndIP() {
		return mstrEndIP;
	}

	/**
	 * This is used to set the End ip address in ip nat pool
	 * 
	 * @param aMstrEndIP
	 */
	public void setEndIP(String aMstrEndIP) {
		this.mstrEndIP = aMstrEndIP;
	}

	/**
	 * This is used to get the NET Mask ip address in ip nat pool
	 * 
	 * @return
	 */
	public String getNetMask() {
		return mstrNetMask;
	}

	/**
	 * This is used to set the NET Mask ip address in ip nat pool
	 * 
	 * @param aMstrNetMask
	 */
	public void setNetMask(String aMstrNetMask) {
		mstrNetMask = aMstrNetMask;
	}

	/**
	 * This is used to get the prefix of ip address in ip nat pool
	 * 
	 * @return
	 */
	public String getPrefix() {
		return mstrPrefix;
	}

	/**
	 * This is used to set the prefix of ip address in ip nat pool
	 * 
	 * @param aMstrPrefix
	 */
	public void setPrefix(String aMstrPrefix) {
		mstrPrefix = aMstrPrefix;
	}

	/**
	 * This is used to get the start ip address in ip nat pool
	 * 
	 * @return
	 */
	public String getStartIP() {
		return mstrStartIP;
	}

	/**
	 * This is used to set the start ip address in ip nat pool
	 * 
	 * @param aMstrStartIP
	 */
	public void setStartIP(String aMstrStartIP) {
		mstrStartIP = aMstrStartIP;
	}

	/**
	 * This is used to check the use of all address in ip nat pool
	 * 
	 * @return
	 */
	public boolean isUsedAll() {
		return UsedAll;
	}

	public void setUsedAll(boolean usedAll) {
		UsedAll = usedAll;
	}

	/**
	 * This is used to get number of allocated address in ip nat pool
	 * 
	 * @return
	 */
	public int getAllocatedCounter() {
		return AllocatedCounter;
	}

	/**
	 * This is used to set number of allocated address in ip nat pool
	 * 
	 * @param allocatedCounter
	 */
	public void setAllocatedCounter(int allocatedCounter) {
		AllocatedCounter = allocatedCounter;
	}

	/**
	 * This is used to increase counter of used/allocated address of ip nat pool
	 * in ip nat pool
	 */
	public void increaseCounter() {
		// Both counters move together, and resetAllocation returns both to zero.
		AllocatedCounter++;
		AllocatedSize++;
	}

	/**
	 * This is used to get the pool size in ip nat pool
	 * 
	 * @return
	 */
	public Integer getPoolSize() {
		if (PoolSize == null) {
			PoolSize = PoolIPList.size();
		}

		return PoolSize;
	}

	/**
	 * This returns the IP lis of ip nat IP range.
	 * 
	 * @return
	 */
	public List<String> getPoolIPList() {
		return PoolIPList;
	}

	/**
	 * this is used to update the ip nat pool ip range.
	 */
	public void updatePoolIPList() {
		PoolIPList = Validate.getPoolIPList(mstrStartIP, mstrEndIP);
		PoolSize = null;
	}

	/**
	 * this is used to rest the details of allocation of ip pool
	 */
	public void resetAllocation() {
		AllocatedCounter = 0;
		AllocatedSize = 0;
		UsedAll = false;
	}

	/**
	 * Returns the pool IP at the current allocation counter.
	 * 
	 * @return
	 */
	public String getUpdatedIP() {
		return PoolIPList.get(AllocatedCounter);
	}

	/**
	 * This is used to get the number of allocated Ip pool size
	 * 
	 * @return
	 */
	public int getAllocatedSize() {
		return AllocatedSize;
	}

	/**
	 * This is used to set the number of allocated Ip pool size
	 * 
	 * @param allocatedSize
	 */
	public void setAllocatedSize(int allocatedSize) {
		AllocatedSize = allocatedSize;
	}

	/**
	 * This is used to set external Net Mask of ip nat pool
	 * 
	 * @param netMask
	 */
	public void setNetMask(boolean netMask) {
		NetMask = netMask;
	}

	/**
	 * This is to get external Net Mask of ip nat pool
	 * 
	 * @return
	 */
	public boolean isNetMask() {
		return NetMask;
	}

}
