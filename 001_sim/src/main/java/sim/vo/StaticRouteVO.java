package sim.vo;

import java.io.Serializable;

/**
 * This class contains the attributes which are required to do the user work starting from entering ip route till the creation
 * in the router informations. The attributes are mandatory in the configuration part for the proper working of the commands.
 */
public class StaticRouteVO implements Serializable{
	
	/**
	 * Every string field starts as an empty string, not null, so getters never return null until a
	 * setter passes one in.
	 */
	String mstrMask = "";
	/**
	 * Only the field not held as text; it stays 0 until set.
	 */
	int ipv6rMask;
	String mstrPrefix = "";
	String mstrIpAddress = "";
	String mstrInterTypeNmbr = "";  //Contains the interface name
	String mstrDistance = "";
	String mstrIpPrmnt = "";
	/**
	 * Unlike the other fields this starts as null, so callers must check it before reading the
	 * command array.
	 */
	String[] mstrCommand = null;
	String mstrIpv6Address = "";
	
	/*****  Getters and Setters ****/
	
	public String[] getMstrCommand() {
		return mstrCommand;
	}
	/**
	 * The array is stored as given, so later changes to it by the caller show through this object.
	 */
	public void setMstrCommand(String[] mstrCommand) {
		this.mstrCommand = mstrCommand;
	}
	public String getMstrIpv6Address() {
		return mstrIpv6Address;
	}
	public void setMstrIpv6Address(String mstrIpv6Address) {
		this.mstrIpv6Address = mstrIpv6Address;
	}
	public String getMstrDistance() {
		return mstrDistance;
	}
	public void setMstrDistance(String mstrDistance) {
		this.mstrDistance = mstrDistance;
	}
	public String getMstrInterTypeNmbr() {
		return mstrInterTypeNmbr;
	}
	public void setMstrInterTypeNmbr(String mstrInterTypeNmbr) {
		this.mstrInterTypeNmbr = mstrInterTypeNmbr;
	}
	public int getIpv6rMask() {
		return ipv6rMask;
	}
	public void setIpv6rMask(int ipv6rMask) {
		this.ipv6rMask = ipv6rMask;
	}
	public String getMstrIpAddress() {
		return mstrIpAddress;
	}
	public void setMstrIpAddress(String mstrIpAddress) {
		this.mstrIpAddress = mstrIpAddress;
	}
	public String getMstrIpPrmnt() {
		return mstrIpPrmnt;
	}
	public void setMstrIpPrmnt(String mstrIpPrmnt) {
		this.mstrIpPrmnt = mstrIpPrmnt;
	}
	public String getMstrMask() {
		return mstrMask;
	}
	public void setMstrMask(String mstrMask) {
		this.mstrMask = mstrMask;
	}
	public String getMstrPrefix() {
		return mstrPrefix;
	}
	public void setMstrPrefix(String mstrPrefix) {
		this.mstrPrefix = mstrPrefix;
	}
	
	
}
