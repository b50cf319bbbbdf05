/*
 * Serializable record of one topology entry: outgoing, via and reachable interface references,
 * each with an IPv6 address string and an int mask, plus a hop count. Instances start empty and
 * are filled through setters. equals needs this side's three address strings to be non-null, and
 * it ignores the hop count.
 */
package sim.vo;

import java.io.Serializable;

public class Ipv6TopologyTable implements Serializable {
	/**
	 * Compared by reference in equals, so only the very same InterfaceVO object counts as a match.
	 */
	InterfaceVO udOutgoing = null;
	String udOutgoingIpv6Address = null;
	int udOutgoingMask;

	InterfaceVO udVia = null;
	String udViaIpv6Address = null;
	int udViaMask;

	InterfaceVO udReachable = null;
	String udReachableIpv6Address = null;
	int udReachableMask;

	/**
	 * Defaults to 0 and plays no part in equals, so two entries for the same path match whatever
	 * their counts.
	 */
	int hobCount = 0;

	public Ipv6TopologyTable() {
	}

	public InterfaceVO getUdOutgoing() {
		return udOutgoing;
	}

	public void setUdOutgoing(InterfaceVO udOutgoing) {
		this.udOutgoing = udOutgoing;
	}

	public String getUdOutgoingIpv6Address() {
		return udOutgoingIpv6Address;
	}

	public void setUdOutgoingIpv6Address(String udOutgoingIpv6Address) {
		this.udOutgoingIpv6Address = udOutgoingIpv6Address;
	}

	public int getUdOutgoingMask() {
		return udOutgoingMask;
	}

	public void setUdOutgoingMask(int udOutgoingMask) {
		this.udOutgoingMask = udOutgoingMask;
	}

	public InterfaceVO getUdReachable() {
		return udReachable;
	}

	public void setUdReachable(InterfaceVO udReachable) {
		this.udReachable = udReachable;
	}

	public String getUdReachableIpv6Address() {
		return udReachableIpv6Address;
	}

	public void setUdReachableIpv6Address(String udReachableIpv6Address) {
		this.udReachableIpv6Address = udReachableIpv6Address;
	}

	public int getUdReachableMask() {
		return udReachableMask;
	}

	public void setUdReachableMask(int udReachableMask) {
		this.udReachableMask = udReachableMask;
	}

	public InterfaceVO getUdVia() {
		return udVia;
	}

	public void setUdVia(InterfaceVO udVia) {
		this.udVia = udVia;
	}

	public String getUdViaIpv6Address() {
		return udViaIpv6Address;
	}

	public void setUdViaIpv6Address(String udViaIpv6Address) {
		this.udViaIpv6Address = udViaIpv6Address;
	}

	public int getUdViaMask() {
		return udViaMask;
	}

	public void setUdViaMask(int udViaMask) {
		this.udViaMask = udViaMask;
	}

	/**
	 * Returns false at the first differing field, taken in order: interfaces by reference, address
	 * strings by value, masks as ints. A non-Ipv6TopologyTable argument throws ClassCastException
	 * at the cast. A null address on this side throws NullPointerException when its comparison is
	 * reached.
	 */
	@Override
	public boolean equals(Object anObject) {
		Ipv6TopologyTable udObject = (Ipv6TopologyTable) anObject;

		if ((udOutgoing) == udObject.getUdOutgoing()) {
			if (udOutgoingIpv6Address.equals(udObject
					.getUdOutgoingIpv6Address())) {
				if (udOutgoingMask == udObject.getUdOutgoingMask()) {
					if ((udVia) == udObject.getUdVia()) {
						if (udViaIpv6Address.equals(udObject
								.getUdViaIpv6Address())) {
							if (udViaMask == udObject.getUdViaMask()) {
								if ((udReachable) == udObject.getUdReachable()) {
									if (udReachableIpv6Address
											.equals(udObject
													.getUdReachableIpv6Address())) {
										if (udReachableMask == udObject.udReachableMask) {
											return true;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	public int getHobCount() {
		return hobCount;
	}

	public void setHobCount(int hobCount) {
		this.hobCount = hobCount;
	}

}
