package sim.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * One address that a DHCP pool found already in use, with the time it was found; "clear ip
 * dhcp conflict" removes it.
 */
public class ConflictedIpList implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The conflicting address.
	 */
	private String mstrIpAddress = "";
	/**
	 * When the conflict was detected.
	 */
	private Date mdtTime;

	/**
	 * Returns the conflicting address.
	 */
	public String getIpAddress() {
		return mstrIpAddress;
	}

	/**
	 * Sets the conflicting address.
	 */
	public void setIpAddress(String astrIpAddress) {
		this.mstrIpAddress = astrIpAddress;
	}

	/**
	 * Sets the detection time.
	 */
	public void setTime(Date adtTime) {
		this.mdtTime = adtTime;
	}
}
