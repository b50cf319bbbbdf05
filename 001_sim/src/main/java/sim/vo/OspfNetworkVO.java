/*
 * Holds one network statement: IP and wildcard, current and previous area IDs, network ID, mask,
 * command text and an interface key. Every field is a String that starts empty, so equals calls on
 * them are safe before any setter runs.
 */
package sim.vo;

import java.io.Serializable;

public class OspfNetworkVO implements Serializable
{
	private String netIp = "";
	/**
	 * The wildcard and networkMask are stored independently; no setter derives one from the other
	 * or checks that they agree.
	 */
	private String netWildcard = "";
	/**
	 * Set separately from netAreaId through its own setter; nothing in this class copies one into
	 * the other.
	 */
	private String netPreviousAreaId = "";
	private String netAreaId = "";
	private String netwrkId = "";
	private String networkMask = "";
	private String netwrkCommand = "";
        /**
         * Unlike the other fields, this has no meaning inside the class itself; it holds whatever
         * key a caller assigns.
         */
        private String interfaceKey = "";

	public String getNetAreaId() {
		return netAreaId;
	}
	public void setNetAreaId(String netAreaId) {
		this.netAreaId = netAreaId;
	}
	public String getNetIp() {
		return netIp;
	}
	public void setNetIp(String netIp) {
		this.netIp = netIp;
	}
	public String getNetWildcard() {
		return netWildcard;
	}
	public void setNetWildcard(String netWildcard) {
		this.netWildcard = netWildcard;
	}
	public String getNetworkMask() {
		return networkMask;
	}
	public void setNetworkMask(String networkMask) {
		this.networkMask = networkMask;
	}
	public String getNetwrkId() {
		return netwrkId;
	}
	public void setNetwrkId(String netwrkId) {
		this.netwrkId = netwrkId;
	}
	public String getNetwrkCommand() {
		return netwrkCommand;
	}
	public void setNetwrkCommand(String netwrkCommand) {
		this.netwrkCommand = netwrkCommand;
	}
	public String getNetPreviousAreaId() {
		return netPreviousAreaId;
	}
	public void setNetPreviousAreaId(String netPreviousAreaId) {
		this.netPreviousAreaId = netPreviousAreaId;
	}
    public String getInterfaceKey() {
            return interfaceKey;
    }
    public void setInterfaceKey(String interfaceKey) {
        this.interfaceKey = interfaceKey;
    }
}
