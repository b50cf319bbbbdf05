/*
 * Holds an EIGRP AS number, network and mask for one summary address. All three are strings that
 * start empty, with no parsing or range checks.
 */
package sim.vo;

import java.io.Serializable;

/**
 * This Bean is used to hold value object for ip summary-address
 */

public class IpSummaryVO implements Serializable {
	private static IpSummaryVO INSTANCE;

	/**
	 * The AS number is stored as text, so numeric comparison needs parsing by the caller.
	 */
	private String eigrpRouteAsNum = "";
	private String eigrpNetwork = "";
	private String eigrpNetworkMask = "";

	public String getEigrpRouteAsNum() {
		return eigrpRouteAsNum;
	}

	public void setEigrpRouteAsNum(String eigrpRouteAsNum) {
		this.eigrpRouteAsNum = eigrpRouteAsNum;
	}

	public String getEigrpNetwork() {
		return eigrpNetwork;
	}

	public void setEigrpNetwork(String eigrpNetwork) {
		this.eigrpNetwork = eigrpNetwork;
	}

	public String getEigrpNetworkMask() {
		return eigrpNetworkMask;
	}

	public void setEigrpNetworkMask(String eigrpNetworkMask) {
		this.eigrpNetworkMask = eigrpNetworkMask;
	}

}
