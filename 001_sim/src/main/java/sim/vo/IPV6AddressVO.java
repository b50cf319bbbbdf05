/*
 * Holds one IPv6 address entry: address text, mask length, age, state, a reached flag, a start
 * timestamp, an EUI form of the address and an autoconfiguration flag.
 */
package sim.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * This holds the detail of the IPV6 address
 * 
 */
public class IPV6AddressVO implements Serializable {

	/**
	 * These fields have no access modifier, so classes in sim.vo can read and write them without
	 * the accessors.
	 */
	String ipv6Address = null;
	int ipv6Mask=0;
	int 	age=0;
	/**
	 * State starts as "STALE", with age 0, mask 0 and isReached false. The timestamp is kept by
	 * reference, so changing the returned Date changes this entry.
	 */
	String state="STALE";
	boolean isReached=false;
	Date statredTimestamp=null;
	String ipv6AddressEui = null;
	public boolean isReached() {
		return isReached;
	}
	public void setReached(boolean isReached) {
		this.isReached = isReached;
	}
	public String getIpv6AddressEui() {
		return ipv6AddressEui;
	}
	public void setIpv6AddressEui(String ipv6AddressEui) {
		this.ipv6AddressEui = ipv6AddressEui;
	}

	/**
	 * Declared among the methods, this flag still starts false like the other flags.
	 */
	boolean autoconfigIp = false;

	public boolean isAutoconfigIp() {
		return autoconfigIp;
	}

	public void setAutoconfigIp(boolean autoconfigIp) {
		this.autoconfigIp = autoconfigIp;
	}

	public String getIpv6Address() {
		return ipv6Address;
	}
	public void setIpv6Address(String ipv6Address) {
		this.ipv6Address = ipv6Address;
	}
	public int getIpv6Mask() {
		return ipv6Mask;
	}
	public void setIpv6Mask(int ipv6Mask) {
		this.ipv6Mask = ipv6Mask;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public Date getStatredTimestamp() {
		return statredTimestamp;
	}
	public void setStatredTimestamp(Date statredTimestamp) {
		this.statredTimestamp = statredTimestamp;
	}
	
}
