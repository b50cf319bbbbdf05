package sim.vo;

import java.io.Serializable;

/**
 * This Bean is used to hold Hold time Information used by ip hold-time eigrp AS
 * #sec command
 * 
 */
public class IpHoldTimeEigrpTableVO implements Serializable {

	/**
	 * Minus one stands for a hold time that is not configured.
	 */
	int nHoldTime = -1;

	public int getNHoldTime() {
		return nHoldTime;
	}

	public void setNHoldTime(int aiHoldTime) {
		this.nHoldTime = aiHoldTime;
	}

}
