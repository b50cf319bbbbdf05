/*
 * Holds per-VLAN spanning-tree settings: whether STP is on, an optional bridge priority, a primary
 * or secondary status string, and a per-interface path cost map.
 */
package sim.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains the details of the VLAN which will be required for the configuration and execution part.
 *
 */

public class VlanDetailsVO implements Serializable {

	/**
	 * STP is on for every new VLAN until it is switched off.
	 */
	private boolean stp = Boolean.TRUE;
	/**
	 * Null means no priority has been configured, which differs from any numeric value.
	 */
	private Integer stpPriority = null;
	private String PrimarySecondryStatus = "";
	/**
	 * Maps an interface key to its cost for this VLAN and starts empty, so lookups before any cost
	 * is set return null.
	 */
	private Map<String, Long> interfaceVlanCost = new HashMap<String, Long>();

	public VlanDetailsVO() {

	}

	/********    Getters and Setters    ********/

	public boolean isStp() {
		return stp;
	}

	public void setStp(boolean stp) {
		this.stp = stp;
	}

	public Integer getStpPriority() {
		return stpPriority;
	}

	public void setStpPriority(Integer stpPriority) {
		this.stpPriority = stpPriority;
	}

	public Map<String, Long> getInterfaceVlanCost() {
		return interfaceVlanCost;
	}

	public void setInterfaceVlanCost(Map<String, Long> interfaceVlanCost) {
		this.interfaceVlanCost = interfaceVlanCost;
	}

	public String getPrimarySecondryStatus() {
		return PrimarySecondryStatus;
	}

	public void setPrimarySecondryStatus(String primarySecondryStatus) {
		PrimarySecondryStatus = primarySecondryStatus;
	}

}
