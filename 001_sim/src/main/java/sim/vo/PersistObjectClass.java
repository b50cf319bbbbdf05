/*
 * Bundles everything that is saved for a lab session into one Serializable object. This covers the
 * router, switch and PC arrays, topology and document strings, log files, lab and grading
 * metadata, the selected device index and type, a VLAN-to-switch map, and three command buffers.
 * Every field is non-transient, so Java serialization writes all of them, and each referenced type
 * must itself be serializable for writing to succeed. Setters store references as given, and
 * getters return them without copying.
 */
package sim.vo;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PersistObjectClass implements Serializable {

    /**
     * The device arrays have no default and stay null until set. Getters return the stored arrays,
     * so element changes made by callers affect this object.
     */
    private Router[] routers;
    private Switch[] switches;
    private Pc[] pcs;
    private String topology;
    private String pdf;
    /**
     * Defaults to null. The metadata strings below also default to null and are not validated by
     * their setters.
     */
    private File[] logArr = null;
    private String labName = null;
    private String gradingFilePath = null;
    private String sequanceNO = null;
    private String mstrInitConfigPath = null;
    private String mstrLabType = null;
    private String deviceXmlPath = null;
    /**
     * The selected device starts at index 0 with type 'r'. The setters accept any int or char with
     * no range check.
     */
    private int deviceIndex = 0;
    private char deviceType = 'r';
    /**
     * Starts false and changes only through setPstBlPreeConfig.
     */
    private boolean pstBlPreeConfig = false;
    private String pstStrDate = null;
    /**
     * Each command buffer is created empty with the object. Getters return the live buffer for
     * appending, and setters swap in a new one, which may be null.
     */
    private StringBuffer ungradedCommands = new StringBuffer();
    private StringBuffer runningConfigCommands = new StringBuffer();
    private StringBuffer startupConfigCommands = new StringBuffer();


    /**
     * Starts null until setLabID is called.
     */
    private String labID = null;

    public String getLabID() {
        return labID;
    }

    public void setLabID(String labID) {
        this.labID = labID;
    }


    public int getDeviceIndex() {
        return deviceIndex;
    }

    public void setDeviceIndex(int dIndex) {
        deviceIndex = dIndex;
    }

    public char getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(char cType) {
        deviceType = cType;
    }

    public String getMstrLabType() {
        return mstrLabType;
    }

    public void setMstrLabType(String mstrLabType) {
        this.mstrLabType = mstrLabType;
    }

    public String getMstrInitConfigPath() {
        return mstrInitConfigPath;
    }

    public void setMstrInitConfigPath(String mstrInitConfigPath) {
        this.mstrInitConfigPath = mstrInitConfigPath;
    }

    public String getSequanceNO() {
        return sequanceNO;
    }

    public void setSequanceNO(String sequanceNO) {
        this.sequanceNO = sequanceNO;
    }

    public String getGradingFilePath() {
        return gradingFilePath;
    }

    public void setGradingFilePath(String gradingFilePath) {
        this.gradingFilePath = gradingFilePath;
    }

    public String getTopology() {
        return topology;
    }

    public void setTopology(String topology) {
        this.topology = topology;
    }

    public Router[] getRouters() {
        return routers;
    }

    public void setRouters(Router[] routers) {
        this.routers = routers;
    }

    public Switch[] getSwitches() {
        return switches;
    }

    public void setSwitches(Switch[] switches) {
        this.switches = switches;
    }

    public Pc[] getPcs() {
        return pcs;
    }

    public void setPcs(Pc[] pcs) {
        this.pcs = pcs;
    }

    public File[] getLogArr() {
        return logArr;
    }

    public void setLogArr(File[] logArr) {
        this.logArr = logArr;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getLabName() {
        return labName;
    }

    public void setLabName(String labName) {
        this.labName = labName;
    }

    public String getDeviceXmlPath() {
        return deviceXmlPath;
    }

    public void setDeviceXmlPath(String deviceXmlPath) {
        this.deviceXmlPath = deviceXmlPath;
    }

    public boolean isPstBlPreeConfig() {
        return pstBlPreeConfig;
    }

    public void setPstBlPreeConfig(boolean apstblPreeConfig) {
        pstBlPreeConfig = apstblPreeConfig;
    }

    public String getPstStrDate() {
        return pstStrDate;
    }

    public void setPstStrDate(String apstStrDate) {
        pstStrDate = apstStrDate;
    }

    /**
     * Reads malVlanSwitch, which is declared further down. Java runs field initializers before any
     * constructor body, so this returns the map even though the declaration comes later in the
     * file.
     */
    public Map<String, Set<Switch>> getVlanSTPSwitch() {
        return malVlanSwitch;
    }

    /**
     * Replaces the whole map. Passing null makes getVlanSTPSwitch return null from then on.
     */
    public void setVlanSTPSwitch(Map<String, Set<Switch>> malVlanSwitch) {
        this.malVlanSwitch = malVlanSwitch;
    }
    private Map<String, Set<Switch>> malVlanSwitch = new HashMap<String, Set<Switch>>();

    public StringBuffer getRunningConfigCommands() {
        return runningConfigCommands;
    }

    public void setRunningConfigCommands(StringBuffer runningConfigCommands) {
        this.runningConfigCommands = runningConfigCommands;
    }

    public StringBuffer getStartupConfigCommands() {
        return startupConfigCommands;
    }

    public void setStartupConfigCommands(StringBuffer startupConfigCommands) {
        this.startupConfigCommands = startupConfigCommands;
    }

    public StringBuffer getUngradedCommands() {
        return ungradedCommands;
    }

    public void setUngradedCommands(StringBuffer ungadedCommands) {
        this.ungradedCommands = ungadedCommands;
    }
}
