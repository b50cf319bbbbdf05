/*
 * Serializable per-router EIGRP state: a router id, an AS number string, variance, maximum path
 * count, an auto-summary flag, a network table keyed by string, and InterfaceVO-keyed neighbour
 * and topology maps with separate IPv6 copies of the same shapes. Getters return the live maps and
 * setters store the caller's map reference without copying. This differs from
 * EigrpSameSubnetCollection, whose setters copy their lists.
 */
package sim.vo;

import java.io.Serializable;
import java.util.HashMap;

public class EigrpVO implements Serializable {

    private String    routerId        = null;
    /**
     * Variance starts at 1 and maximum path at 4 until the setters change them.
     */
    private int       nVariance       = 1;
    private int       nMaximumPath    = 4;
    private boolean   isAutoSummary   = false;
    private String    asNo            = null;
    HashMap<String, EigrpNetworkTable> networkTable      = new HashMap<String, EigrpNetworkTable>();
    /**
     * Two-level map: the outer InterfaceVO key selects an inner map, itself keyed by InterfaceVO,
     * so a lookup needs both keys, and get on a missing outer key returns null.
     */
    HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>>  neighbourTable = new HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>>(); 
    /**
     * Keys are InterfaceVO objects, so lookups depend on how InterfaceVO defines equals and
     * hashCode.
     */
    HashMap<InterfaceVO, EigrpTopologyTable> topologyTable = new HashMap<InterfaceVO, EigrpTopologyTable>(); 
    /**
     * The IPv6 maps mirror the IPv4 neighbour and topology maps in shape but are separate objects,
     * so code must pick the map for the address family it handles.
     */
    private HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> ipv6NeighbourTable = new HashMap<InterfaceVO, HashMap<InterfaceVO,EigrpNeighbourTable>>();
    private HashMap<InterfaceVO, EigrpTopologyTable> ipv6TopologyTable = new HashMap<InterfaceVO, EigrpTopologyTable>();

    public HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> getNeighbourTable() {
        return neighbourTable;
    }

    public void setNeighbourTable(HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> neighbourTable) {
        // Stores the given map itself; passing null makes later getter calls return null.
        this.neighbourTable = neighbourTable;
    }

    public HashMap<String, EigrpNetworkTable> getNetworkTable() {
        return networkTable;
    }

    public void setNetworkTable(HashMap<String, EigrpNetworkTable> networkTable) {
        this.networkTable = networkTable;
    }

    public int getNVariance() {
        return nVariance;
    }

    public void setNVariance(int variance) {
        this.nVariance = variance;
    }

    public String getAsNo() {
        return asNo;
    }

    public void setAsNo(String asNo) {
        this.asNo = asNo;
    }

    public HashMap<InterfaceVO, EigrpTopologyTable> getTopologyTable() {
        return topologyTable;
    }

    public void setTopologyTable(HashMap<InterfaceVO, EigrpTopologyTable> topologyTable) {
        this.topologyTable = topologyTable;
    }

    public String getRouterId() {
        return routerId;
    }

    public void setRouterId(String routerId) {
        this.routerId = routerId;
    }

    public int getNMaximumPath() {
        return nMaximumPath;
    }

    public void setNMaximumPath(int maximumPath) {
        this.nMaximumPath = maximumPath;
    }

    public boolean isAutoSummary() {
        return isAutoSummary;
    }

    public void setAutoSummary(boolean isAutoSummary) {
        this.isAutoSummary = isAutoSummary;
    }

	public HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> getIpv6NeighbourTable() {
		return ipv6NeighbourTable;
	}

	public void setIpv6NeighbourTable(
			HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> ipv6NeighbourTable) {
		this.ipv6NeighbourTable = ipv6NeighbourTable;
	}

	public HashMap<InterfaceVO, EigrpTopologyTable> getIpv6TopologyTable() {
		return ipv6TopologyTable;
	}

	public void setIpv6TopologyTable(HashMap<InterfaceVO, EigrpTopologyTable> ipv6TopologyTable) {
		this.ipv6TopologyTable = ipv6TopologyTable;
	}
    
}
