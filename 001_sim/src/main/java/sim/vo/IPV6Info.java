/*
 * Groups an interface's IPv6 settings: an EUI flag and EUI address, link-local, global unicast and
 * gateway addresses, an autoconfiguration flag and a list of IPV6AddressVO entries.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * this is for holding all the information related to IPV6 for a given interface
 */
public class IPV6Info implements Serializable{	
	
	/**
	 * These fields are package-private. The flag starts false and each address string starts null
	 * until set.
	 */
	boolean isEUI = false;
	String ipv6AddressEUI = null;
	String linkLocalAddress = null;
	String globalUnicastAddress =null;
	String gatewayAddress = null;
	/**
	 * Starts as an empty list. The getter returns this same list, so entries added by callers
	 * become part of this object. The setter replaces the reference, and a null argument leaves it
	 * null.
	 */
	ArrayList<IPV6AddressVO> ipv6AddressList = new ArrayList<IPV6AddressVO>();
	
	public ArrayList<IPV6AddressVO> getIpv6AddressList() {
		return ipv6AddressList;
	}
	public void setIpv6AddressList(ArrayList<IPV6AddressVO> ipv6AddressList) {
		this.ipv6AddressList = ipv6AddressList;
	}
	public String getGatewayAddress() {
		return gatewayAddress;
	}
	public void setGatewayAddress(String gatewayAddress) {
		this.gatewayAddress = gatewayAddress;
	}
	public boolean isEUI() {
		return isEUI;
	}
	public void setEUI(boolean isEUI) {
		this.isEUI = isEUI;
	}
	public String getIpv6AddressEUI() {
		return ipv6AddressEUI;
	}
	public void setIpv6AddressEUI(String ipv6AddressEUI) {
		this.ipv6AddressEUI = ipv6AddressEUI;
	} 
	
	public String getLinkLocalAddress() {
		return linkLocalAddress;
	}
	public void setLinkLocalAddress(String linkLocalAddress) {
		this.linkLocalAddress = linkLocalAddress;
	}
	public String getGlobalUnicastAddress() {
		return globalUnicastAddress;
	}
	public void setGlobalUnicastAddress(String globalUnicastAddress) {
		this.globalUnicastAddress = globalUnicastAddress;
	}
	/**
	 * Declared after the accessors, this field still starts false, like isEUI.
	 */
	boolean autoconfigIp = false;
	
	public boolean isAutoconfigIp() {
		return autoconfigIp;
	}
	public void setAutoconfigIp(boolean autoconfigIp) {
		this.autoconfigIp = autoconfigIp;
	}
	
	

}
