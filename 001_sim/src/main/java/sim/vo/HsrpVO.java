/*
 * Mutable bean holding a group's address, priority, preempt flag, group number and version,
 * together with tracked-interface entries, connected interfaces and status-change bookkeeping.
 * Each member is a plain field with a getter and setter and carries no logic, so every rule on
 * these values lives in the callers.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HsrpVO implements Serializable {
	private static final long serialVersionUID = 4754968007870241035L;
	private String ipAddress = "";
	/**
	 * Priority and previousPriority both start at 100, so they compare equal until a setter
	 * changes one. Nothing here copies one into the other.
	 */
	private int priority = 100;
	private int previousPriority = 100;
	private boolean preemtStatus = false;
	private int groupNumber = 0;
	private int version = 1;
	/**
	 * Starts as an empty map, not null. The getter returns this same map, so callers that add or
	 * remove entries change this object. The setter swaps in the caller's map reference.
	 */
	private Map<String, InterfaceTrackVO> interfaceTrackVOs = new HashMap<String, InterfaceTrackVO>();
	/**
	 * Status, previousStatus and localInterfaceIp start as empty strings rather than null. The
	 * setters accept any value, null included.
	 */
	private String status = "";
	private String localInterfaceIp = "";
	private boolean isPriroritySet = false;
	/**
	 * This field has no access modifier, so other classes in sim.vo can reach it directly as well
	 * as through the getter. It starts as an empty list.
	 */
	List<InterfaceVO> connectedInterfacesList = new ArrayList<InterfaceVO>();
	/**
	 * The counter starts at 0, the date at 0L, and isHsrpconfigured and isSyncDone at false, by
	 * Java field defaults. The date is held as a raw long and not as a Date.
	 */
	private int statusChangeCntr;
	private long statusChangeDate;
	private boolean isHsrpconfigured;
	private boolean isStatusChanged = false;
	private String previousStatus = "";
	private boolean isSyncDone;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isPreemtStatus() {
		return preemtStatus;
	}

	public void setPreemtStatus(boolean preemtStatus) {
		this.preemtStatus = preemtStatus;
	}

	public int getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(int groupNumber) {
		this.groupNumber = groupNumber;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public Map<String, InterfaceTrackVO> getInterfaceTrackVOs() {
		return interfaceTrackVOs;
	}

	public void setInterfaceTrackVOs(
			Map<String, InterfaceTrackVO> interfaceTrackVOs) {
		this.interfaceTrackVOs = interfaceTrackVOs;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLocalInterfaceIp() {
		return localInterfaceIp;
	}

	public void setLocalInterfaceIp(String localInterfaceIp) {
		this.localInterfaceIp = localInterfaceIp;
	}

	public int getPreviousPriority() {
		return previousPriority;
	}

	public void setPreviousPriority(int previousPriority) {
		this.previousPriority = previousPriority;
	}

	public boolean isPriroritySet() {
		return isPriroritySet;
	}

	public void setPriroritySet(boolean isPriroritySet) {
		this.isPriroritySet = isPriroritySet;
	}

	public List<InterfaceVO> getConnectedInterfacesList() {
		return connectedInterfacesList;
	}

	public void setConnectedInterfacesList(
			List<InterfaceVO> connectedInterfacesList) {
		this.connectedInterfacesList = connectedInterfacesList;
	}

	public int getStatusChangeCntr() {
		return statusChangeCntr;
	}

	public void setStatusChangeCntr(int statusChangeCntr) {
		this.statusChangeCntr = statusChangeCntr;
	}

	public long getStatusChangeDate() {
		return statusChangeDate;
	}

	public void setStatusChangeDate(long statusChangeDate) {
		this.statusChangeDate = statusChangeDate;
	}

	public boolean isHsrpconfigured() {
		return isHsrpconfigured;
	}

	public void setHsrpconfigured(boolean isHsrpconfigured) {
		this.isHsrpconfigured = isHsrpconfigured;
	}

	public boolean isStatusChanged() {
		return isStatusChanged;
	}

	public void setStatusChanged(boolean isStatusChanged) {
		this.isStatusChanged = isStatusChanged;
	}

	public String getPreviousStatus() {
		return previousStatus;
	}

	public void setPreviousStatus(String previousStatus) {
		this.previousStatus = previousStatus;
	}

	public boolean isSyncDone() {
		return isSyncDone;
	}

	public void setSyncDone(boolean isSyncDone) {
		this.isSyncDone = isSyncDone;
	}

	

}
