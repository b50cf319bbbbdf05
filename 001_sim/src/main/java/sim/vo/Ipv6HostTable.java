/*
 * Maps one IPv6 host name to a raw, untyped list of addresses.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class Ipv6HostTable implements Serializable {
	private String mstrIpv6HostName = "";
	
	ArrayList alIpv6Address = new ArrayList();
	
	/**
	 * Stores the caller's list reference in place of the empty list made at declaration. Later
	 * changes to that list show here, and a null argument leaves the field null.
	 */
	public Ipv6HostTable(String astrHostName, ArrayList aArrOfIp){
		this.mstrIpv6HostName = astrHostName;
		this.alIpv6Address = aArrOfIp;
	}
	
	public ArrayList getAlIpv6Address() {
		return alIpv6Address;
	}
	public void setAlIpv6Address(ArrayList alIpv6Address) {
		this.alIpv6Address = alIpv6Address;
	}

	public String getMstrIpv6HostName() {
		return mstrIpv6HostName;
	}

	public void setMstrIpv6HostName(String mstrIpv6HostName) {
		this.mstrIpv6HostName = mstrIpv6HostName;
	}
	
}
