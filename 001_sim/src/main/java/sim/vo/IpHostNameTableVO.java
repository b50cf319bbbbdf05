package sim.vo;

import java.io.Serializable;

/**
 * This Bean is used to store Hostname and associated ip addresses
 */

public class IpHostNameTableVO implements Serializable {

	/**
	 * Both values start empty rather than null, so string calls on an unset entry do not throw.
	 */
	String mstrHostName = "";

	String mstrIpAddress = "";

	public String getMstrHostName() {
		return mstrHostName;
	}

	public void setMstrHostName(String aMstrHostName) {
		this.mstrHostName = aMstrHostName;
	}

	public String getMstrIpAddress() {
		return mstrIpAddress;
	}

	public void setMstrIpAddress(String aMstrIpAddress) {
		this.mstrIpAddress = aMstrIpAddress;
	}

}
