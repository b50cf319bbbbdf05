/*
 * Collects the per-process state as serializable fields: a process id, the current and previous
 * router ids, a path limit, a network map, and adjacency and topology lists. The two time values
 * are kept as text. Getters hand out the live map and lists, so callers add entries by changing
 * them in place rather than through setters.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OspfVO implements Serializable {

    /**
     * Defaults to 4. The setter stores any int, including zero or negative values.
     */
    private int nMaximumPath = 4;
    /**
     * All three ids start null, so readers must expect null before the setters run.
     */
    String mstrProcessId = null,  mstrRouterId = null,  mstrPreviousRouterId = null;
    /**
     * A raw Map with no type parameters, so key and value types are not checked when entries go
     * in. Since there is no setter, this one map stays with the object for its lifetime.
     */
    Map mpdOspfNetworkTable = new HashMap();
    ArrayList<OspfAdjacentTable> malOspfAdjacentTable = new ArrayList<OspfAdjacentTable>();
    /**
     * Both lists are created with the object and returned live by their getters. The adjacency
     * list can be replaced through its setter, but the topology list cannot.
     */
    ArrayList<OspfTopologyTable> malOspfTopologyTable = new ArrayList<OspfTopologyTable>();
    /**
     * Starts false and only changes through setMbAdminRouterId.
     */
    private boolean mbAdminRouterId = false;
    /**
     * The creation times are plain Strings that default to empty, and no date parsing or format
     * check is applied.
     */
    private String ospfAreaCreationTime = "";
    private String ospfNbrCreationTime = "";

    public boolean isMbAdminRouterId() {
        return mbAdminRouterId;
    }

    public void setMbAdminRouterId(boolean mbAdminRouterId) {
        this.mbAdminRouterId = mbAdminRouterId;
    }

    public Map getMpdOspfNetworkTable() {
        return mpdOspfNetworkTable;
    }

    public ArrayList<OspfTopologyTable> getMalOspfTopologyTable() {
        return malOspfTopologyTable;
    }

    public ArrayList<OspfAdjacentTable> getMalOspfAdjacentTable() {
        return malOspfAdjacentTable;
    }

    public void setMalOspfAdjacentTable(ArrayList<OspfAdjacentTable> malOspfAdjacentTable) {
        this.malOspfAdjacentTable = malOspfAdjacentTable;
    }

    public String getMstrProcessId() {
        return mstrProcessId;
    }

    public void setMstrProcessId(String mstrProcessId) {
        this.mstrProcessId = mstrProcessId;
    }

    public String getMstrRouterId() {
        return mstrRouterId;
    }

    public void setMstrRouterId(String mstrRouterId) {
        this.mstrRouterId = mstrRouterId;
    }

    public String getMstrPreviousRouterId() {
        return mstrPreviousRouterId;
    }

    public void setMstrPreviousRouterId(String mstrPreviousRouterId) {
        this.mstrPreviousRouterId = mstrPreviousRouterId;
    }

    public int getNMaximumPath() {
        return nMaximumPath;
    }

    public void setNMaximumPath(int nMaximumPath) {
        this.nMaximumPath = nMaximumPath;
    }

    public String getOspfAreaCreationTime() {
        return ospfAreaCreationTime;
    }

    public void setOspfAreaCreationTime(String ospfAreaCreationTime) {
        this.ospfAreaCreationTime = ospfAreaCreationTime;
    }

    public String getOspfNbrCreationTime() {
        return ospfNbrCreationTime;
    }

    public void setOspfNbrCreationTime(String ospfNbrCreationTime) {
        this.ospfNbrCreationTime = ospfNbrCreationTime;
    }
}
