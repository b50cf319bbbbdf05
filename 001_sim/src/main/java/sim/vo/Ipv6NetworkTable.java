/*
 * Serializable record pairing an IPv6 address string and mask with a network id string; equality
 * depends on the id alone.
 */
package sim.vo;

import java.io.Serializable;

public class Ipv6NetworkTable implements Serializable {

	String Ipv6Address = null;
	String strNetId = null;
	int ipv6Mask = 0;

	public Ipv6NetworkTable() {
	}

	public String getIpv6Address() {
		return Ipv6Address;
	}

	public void setIpv6Address(String Ipv6Address) {
		this.Ipv6Address = Ipv6Address;
	}

	public int getIpv6Mask() {
		return ipv6Mask;
	}

	public void setIpv6Mask(int ipv6Mask) {
		this.ipv6Mask = ipv6Mask;
	}

	public String getStrNetId() {
		return strNetId;
	}

	public void setStrNetId(String strNetId) {
		this.strNetId = strNetId;
	}

	/**
	 * Only strNetId decides equality, so entries with the same id but different address or mask
	 * compare equal; a null id here throws NullPointerException.
	 */
	@Override
	public boolean equals(Object anObject) {
		Ipv6NetworkTable udObject = (Ipv6NetworkTable) anObject;
		if (strNetId.equals(udObject.getStrNetId())) {
			return true;
		}
		return false;
	}

}
