/*
 * Serializable record of one neighbour entry: three interface references (outgoing, via and
 * reachable), each paired with an IPv6 address string and an int mask, plus a hop count. It is
 * built empty and filled through setters, so every address string must be set before equals is
 * called on this side. Equality covers the nine path fields but leaves out the hop count.
 */
package sim.vo;

import java.io.Serializable;

public class Ipv6NeighbourTable implements Serializable {
	/**
	 * The interface fields are compared by reference in equals, so two distinct InterfaceVO
	 * objects describing the same interface never match.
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
	 * Starts at 0 and is left out of equals, so changing it never makes two otherwise equal
	 * entries unequal.
	 */
	int hobCount = 0;

	public Ipv6NeighbourTable() {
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
	 * Checks the fields in order and returns false at the first mismatch: interfaces by reference,
	 * addresses with String.equals, masks by value. The argument is cast without a type check, so
	 * anything other than an Ipv6NeighbourTable throws ClassCastException. A null address on this
	 * side throws NullPointerException once the comparison reaches it.
	 */
	@Override
	public boolean equals(Object anObject) {
		Ipv6NeighbourTable udObject = (Ipv6NeighbourTable) anObject;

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
