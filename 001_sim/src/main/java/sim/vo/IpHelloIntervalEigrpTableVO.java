package sim.vo;

import java.io.Serializable;

/**
 * This Bean is used to hold Timer information used by ip hello-interval eigrp
 * command(e.g.5,60).
 * 
 */
public class IpHelloIntervalEigrpTableVO implements Serializable {

	/**
	 * Minus one stands for a timer that is not configured.
	 */
	int nTimer = -1;

	public int getNTimer() {
		return nTimer;
	}

	public void setNTimer(int aiTimer) {
		this.nTimer = aiTimer;
	}

}
