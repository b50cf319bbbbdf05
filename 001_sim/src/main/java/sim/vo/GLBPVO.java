/*
 * Serializable state bean for one GLBP group: a virtual IP string, priority and weighting each
 * paired with a previous value, a preempt flag, group number, version, a map of InterfaceTrackVO,
 * a status with previous status and change counter and time, several flags, a command map and a
 * list of GlbpForwarderVO. Getters return the live collections, and setters store the caller's
 * references without copying. The bean holds state only; callers decide when each value changes.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sim.common.GlbpForwarderVO;

public class GLBPVO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes,
     * instead of relying on a computed value.
     */
    private static final long serialVersionUID = -1990828279474209182L;
    /**
     * The string fields start empty rather than null, so equals calls on them do not throw before
     * the first set.
     */
    private String ipAddress = "";
    private int priority = 100;
    /**
     * Priority and previous priority both start at 100, so they are equal until a setter changes
     * one.
     */
    private int previousPriority = 100;
    private boolean preemtStatus = false;
    private int groupNumber = 0;
    private int version = 1;
    private Map<String, InterfaceTrackVO> interfaceTrackVOs = new HashMap<String, InterfaceTrackVO>();
    private String status = "";
    private String localInterfaceIp = "";
    private boolean isPriroritySet = false;
    /**
     * Package-private, unlike the other fields, so classes in sim.vo can reach it directly as well
     * as through the getter.
     */
    List<InterfaceVO> connectedInterfacesList = new ArrayList<InterfaceVO>();
    /**
     * The counter and the change time both start at 0; the time is a plain long, so callers choose
     * its unit.
     */
    private int statusChangeCntr;
    private long statusChangeDate;
    /**
     * No initializer, so the flag starts false; isSyncDone below does the same.
     */
    private boolean isGLBPconfigured;
    private boolean isStatusChanged = false;
    private String previousStatus = "";
    private boolean isSyncDone;
    /**
     * String-to-String map; setCommandList replaces it with the caller's map instead of merging
     * into it.
     */
    private Map<String, String> commandList = new HashMap<String, String>();
    private List<GlbpForwarderVO> forwarderVOs = new ArrayList<GlbpForwarderVO>();
    /**
     * Weighting and previous weighting both start at 100, mirroring the priority pair above.
     */
    private int weighting = 100;
    private int previousweighting = 100;
    private boolean nextPingRouter = false;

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

    public int getPreviousPriority() {
        return previousPriority;
    }

    public void setPreviousPriority(int previousPriority) {
        this.previousPriority = previousPriority;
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

    public void setInterfaceTrackVOs(Map<String, InterfaceTrackVO> interfaceTrackVOs) {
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

    /**
     * This flag is separate from priority: setPriority does not change it, so callers must set
     * both.
     */
    public boolean isPriroritySet() {
        return isPriroritySet;
    }

    public void setPriroritySet(boolean isPriroritySet) {
        this.isPriroritySet = isPriroritySet;
    }

    public List<InterfaceVO> getConnectedInterfacesList() {
        return connectedInterfacesList;
    }

    public void setConnectedInterfacesList(List<InterfaceVO> connectedInterfacesList) {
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

    public boolean isGLBPconfigured() {
        return isGLBPconfigured;
    }

    /**
     * The parameter name differs from the field, but the method sets isGLBPconfigured.
     */
    public void setGLBPconfigured(boolean isHsrpconfigured) {
        this.isGLBPconfigured = isHsrpconfigured;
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

    public List<GlbpForwarderVO> getForwarderVOs() {
        return forwarderVOs;
    }

    public void setForwarderVOs(List<GlbpForwarderVO> forwarderVOs) {
        this.forwarderVOs = forwarderVOs;
    }

    public Map<String, String> getCommandList() {
        return commandList;
    }

    public void setCommandList(Map<String, String> commandList) {
        this.commandList = commandList;
    }

    public int getWeighting() {
        return weighting;
    }

    public void setWeighting(int weighting) {
        this.weighting = weighting;
    }

    public int getPreviousweighting() {
        return previousweighting;
    }

    public void setPreviousweighting(int previousweighting) {
        this.previousweighting = previousweighting;
    }

    public boolean isNextPingRouter() {
        return nextPingRouter;
    }

    public void setNextPingRouter(boolean nextPingRouter) {
        this.nextPingRouter = nextPingRouter;
    }

}
