/*
 * Holds a DHCP pool's settings as plain strings: pool name, default router, DNS server, lease
 * string, and a primary network with its mask, broadcast id and start and end addresses. It also
 * holds a single excluded address, an excluded range, a secondary network with its own mask and
 * start and end addresses, and a domain name. Every setter only assigns. Nothing here parses a
 * value, checks that it is a well-formed address, or checks that a start precedes its end.
 */
package sim.vo;

import java.io.Serializable;

//This class is used as View Object
//  to configure the dhcp pool startup configuration


public class DhcpPoolVO implements Serializable {
	
	
//	DHCP Pool name
	private String dhcpPoolName;
//	Default gateway to assign to all clients 
	private String defaultRouterIp;
	
	/**
	 * Kept apart from the excludedIPStart and excludedIpEnd range; nothing here links the single
	 * address to that range.
	 */
	private String excludedAddress;
//	DNS server to assign to dhcp clients 
	private String dnsServer;
//	Lease time to configure dhcp client
	private String leaseString;
// Primary Network id of the DHCP Server/Router 
	private String networkId;
	/**
	 * Mask for networkId, stored as text and never applied or checked here.
	 */
	private String networkMask;
	private String broadcastId;
	/**
	 * Start of the primary address range; endIpAddr is its upper bound, and the two are not
	 * compared here.
	 */
	private String startIpAddr;
	private String endIpAddr;
	/**
	 * Start of an excluded range that runs to excludedIpEnd; either one may be null on its own.
	 */
	private String excludedIPStart;
	private String excludedIpEnd;
	
	/**
	 * The secondary network has its own mask and start and end addresses, but no broadcast id or
	 * exclusion fields.
	 */
	private String secondaryNetWorkId;
	private String secondaryNetworkMask;
	private String secondaryStartIpAddr;
	private String secondaryEndIpAddr;

	/**
	 * Domain name for the pool; like every other field it is null until set.
	 */
	private String domainName;

	public String getBroadcastId() {
		return broadcastId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public String getExcludedIPStart() {
		return excludedIPStart;
	}

	public void setExcludedIPStart(String excludedIPStart) {
		this.excludedIPStart = excludedIPStart;
	}

	public String getExcludedIpEnd() {
		return excludedIpEnd;
	}

	public void setExcludedIpEnd(String excludedIpEnd) {
		this.excludedIpEnd = excludedIpEnd;
	}
	
	public String getDomainName() {
		return domainName;
	}
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	public String getNetworkId() {
		return networkId;
	}
	public void setNetworkId(String networkId) {
		this.networkId = networkId;
	}
	public String getNetworkMask() {
		return networkMask;
	}
	public void setNetworkMask(String networkMask) {
		this.networkMask = networkMask;
	}
	public String getStartIpAddr() {
		return startIpAddr;
	}
	public void setStartIpAddr(String startIpAddr) {
		this.startIpAddr = startIpAddr;
	}
	public String getEndIpAddr() {
		return endIpAddr;
	}
	public void setEndIpAddr(String endIpAddr) {
		this.endIpAddr = endIpAddr;
	}
	public String getDhcpPoolName() {
		return dhcpPoolName;
	}
	public void setDhcpPoolName(String dhcpPoolName) {
		this.dhcpPoolName = dhcpPoolName;
	}
	public String getDefaultRouterIp() {
		return defaultRouterIp;
	}
	public void setDefaultRouterIp(String defaultRouterIp) {
		this.defaultRouterIp = defaultRouterIp;
	}
	public String getExcludedAddress() {
		return excludedAddress;
	}
	public void setExcludedAddress(String excludedAddress) {
		this.excludedAddress = excludedAddress;
	}	
	
	public String getDnsServer() {
		return dnsServer;
	}
	public void setDnsServer(String dnsServer) {
		this.dnsServer = dnsServer;
	}
	public String getLeaseString() {
		return leaseString;
	}
	/**
	 * The lease is kept as raw text, and no format is enforced when it is stored.
	 */
	public void setLeaseString(String leaseString) {
		this.leaseString = leaseString;
	}	
	
	public String getSecondaryStartIpAddr() {
		return secondaryStartIpAddr;
	}
	public void setSecondaryStartIpAddr(String secondaryStartIpAddr) {
		this.secondaryStartIpAddr = secondaryStartIpAddr;
	}
	public String getSecondaryEndIpAddr() {
		return secondaryEndIpAddr;
	}
	public void setSecondaryEndIpAddr(String secondaryEndIpAddr) {
		this.secondaryEndIpAddr = secondaryEndIpAddr;
	}
	public String getSecondaryNetWorkId() {
		return secondaryNetWorkId;
	}
	public void setSecondaryNetWorkId(String secondaryNetWorkId) {
		this.secondaryNetWorkId = secondaryNetWorkId;
	}
	public String getSecondaryNetworkMask() {
		return secondaryNetworkMask;
	}
	public void setSecondaryNetworkMask(String secondaryNetworkMask) {
		this.secondaryNetworkMask = secondaryNetworkMask;
	}
	
}
