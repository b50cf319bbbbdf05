/*
 * Serializable holder for one GLBP forwarder's data: the GLBPVO it belongs to, its local interface
 * address, its current and previous state, a state-change count and time, its MAC address, its
 * owner ID and three flags. It contains no logic, since each setter writes exactly one field, so
 * callers must keep related fields consistent themselves.
 */
package sim.common;

import java.io.Serializable;

import sim.vo.GLBPVO;

public class GlbpForwarderVO implements Serializable{
	/**
	 * The fixed serialVersionUID keeps saved objects readable after compatible class changes;
	 * changing it makes previously serialized forwarders fail to deserialize.
	 */
	private static final long serialVersionUID = -1315350580669466879L;
	private GLBPVO glbpvo;
	private String localInterfaceIpAddress;
	/**
	 * A new instance starts in "Listen" with redirection and preemption on, and with enabled and
	 * stateChanged off.
	 */
	private String state = "Listen";
	private String previousState = "";
	private int stateChangeCntr;
	private long stateChangeDate;
	private String macAddress;
	private String ownerId;
	private boolean redirectionenabled=true;;
	private boolean preemptionEnabled=true;
	private boolean enabled;
	private boolean stateChanged;
	public String getState() {
		return state;
	}
	/**
	 * Leaves previousState, stateChangeCntr, stateChangeDate and stateChanged untouched, so a
	 * caller recording a transition must set each of them separately.
	 */
	public void setState(String state) {
		this.state = state;
	}
	public int getStateChangeCntr() {
		return stateChangeCntr;
	}
	public void setStateChangeCntr(int stateChangeCntr) {
		this.stateChangeCntr = stateChangeCntr;
	}
	public long getStateChangeDate() {
		return stateChangeDate;
	}
	public void setStateChangeDate(long stateChangeDate) {
		this.stateChangeDate = stateChangeDate;
	}
	public String getMacAddress() {
		return macAddress;
	}
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	public String getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public boolean isRedirectionenabled() {
		return redirectionenabled;
	}
	public void setRedirectionenabled(boolean redirectionenabled) {
		this.redirectionenabled = redirectionenabled;
	}
	public boolean isPreemptionEnabled() {
		return preemptionEnabled;
	}
	public void setPreemptionEnabled(boolean preemptionEnabled) {
		this.preemptionEnabled = preemptionEnabled;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public String getLocalInterfaceIpAddress() {
		return localInterfaceIpAddress;
	}
	public void setLocalInterfaceIpAddress(String localInterfaceIpAddress) {
		this.localInterfaceIpAddress = localInterfaceIpAddress;
	}
	public boolean isStateChanged() {
		return stateChanged;
	}
	public void setStateChanged(boolean stateChanged) {
		this.stateChanged = stateChanged;
	}
	public GLBPVO getGlbpvo() {
		return glbpvo;
	}
	public void setGlbpvo(GLBPVO glbpvo) {
		this.glbpvo = glbpvo;
	}
	public String getPreviousState() {
		return previousState;
	}
	public void setPreviousState(String previousState) {
		this.previousState = previousState;
	}
}
