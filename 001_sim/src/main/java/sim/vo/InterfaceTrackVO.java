/*
 * Records one tracked interface: its track id, name and key, what is tracked, the priority
 * decrement, state, shutdown and priority flags, and state-change bookkeeping. All of it goes
 * through plain getters and setters with no logic.
 */
package sim.vo;

import java.io.Serializable;
import java.util.Date;

public class InterfaceTrackVO implements Serializable {
	private static final long serialVersionUID = -3135655445933665169L;
	private String trackObjId;
	private String interfaceName;
	private String lineProtocolOrIpRouting;
	/**
	 * The decrement starts at 10. Strings start null, flags false and the counter 0, by Java
	 * defaults.
	 */
	private int priorityDecrement = 10;
	private String state;
	private boolean isShutDown;
	private boolean isPriority;
	private String interfaceNameKey;;
	private int stateChangeCntr;
	/**
	 * Kept by reference, so changing the Date returned by the getter also changes this record.
	 * Unlike the other fields here, it stays null until set.
	 */
	private Date stateChangeDate;
	private boolean isStatusChanged;
	

	public String getTrackObjId() {
		return trackObjId;
	}

	public void setTrackObjId(String trackObjId) {
		this.trackObjId = trackObjId;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getLineProtocolOrIpRouting() {
		return lineProtocolOrIpRouting;
	}

	public void setLineProtocolOrIpRouting(String lineProtocolOrIpRouting) {
		this.lineProtocolOrIpRouting = lineProtocolOrIpRouting;
	}

	public int getPriorityDecrement() {
		return priorityDecrement;
	}

	public void setPriorityDecrement(int priorityDecrement) {
		this.priorityDecrement = priorityDecrement;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public boolean isShutDown() {
		return isShutDown;
	}

	public void setShutDown(boolean isShutDown) {
		this.isShutDown = isShutDown;
	}

	public String getInterfaceNameKey() {
		return interfaceNameKey;
	}

	public void setInterfaceNameKey(String interfaceNameKey) {
		this.interfaceNameKey = interfaceNameKey;
	}

	/**
	 * This boolean flag is separate from the int priorityDecrement. Its accessors are named
	 * isPriority and setPriority, and they do not set any priority value.
	 */
	public boolean isPriority() {
		return isPriority;
	}

	public void setPriority(boolean isPriority) {
		this.isPriority = isPriority;
	}

	public int getStateChangeCntr() {
		return stateChangeCntr;
	}

	public void setStateChangeCntr(int stateChangeCntr) {
		this.stateChangeCntr = stateChangeCntr;
	}

	public Date getStateChangeDate() {
		return stateChangeDate;
	}

	public void setStateChangeDate(Date stateChangeDate) {
		this.stateChangeDate = stateChangeDate;
	}

	public boolean isStatusChanged() {
		return isStatusChanged;
	}

	public void setStatusChanged(boolean isStatusChanged) {
		this.isStatusChanged = isStatusChanged;
	}

	
}
