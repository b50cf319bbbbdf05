/*
 * Serializable holder for three route tables: network entries grouped under InterfaceVO keys, and
 * neighbour and topology entries grouped under String keys. Each map starts empty. The getters
 * hand out the live map, so callers change it in place, and the setters swap in the caller's own
 * map reference.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Ipv6RipVo implements Serializable {

	/**
	 * Lookups here depend on InterfaceVO's own equals and hashCode, because it is the key type.
	 */
	HashMap<InterfaceVO, ArrayList<Ipv6NetworkTable>> networkTable = new HashMap<InterfaceVO, ArrayList<Ipv6NetworkTable>>();
	HashMap<String, ArrayList<Ipv6NeighbourTable>> neighbourTable = new HashMap<String, ArrayList<Ipv6NeighbourTable>>();
	HashMap<String, ArrayList<Ipv6TopologyTable>> topologyTable = new HashMap<String, ArrayList<Ipv6TopologyTable>>();

	public Ipv6RipVo() {

	}

	public HashMap<InterfaceVO, ArrayList<Ipv6NetworkTable>> getNetworkTable() {
		return networkTable;
	}

	public void setNetworkTable(
			HashMap<InterfaceVO, ArrayList<Ipv6NetworkTable>> networkTable) {
		this.networkTable = networkTable;
	}

	public HashMap<String, ArrayList<Ipv6NeighbourTable>> getNeighbourTable() {
		return neighbourTable;
	}

	public void setNeighbourTable(
			HashMap<String, ArrayList<Ipv6NeighbourTable>> neighbourTable) {
		this.neighbourTable = neighbourTable;
	}

	public HashMap<String, ArrayList<Ipv6TopologyTable>> getTopologyTable() {
		return topologyTable;
	}

	public void setTopologyTable(
			HashMap<String, ArrayList<Ipv6TopologyTable>> topologyTable) {
		this.topologyTable = topologyTable;
	}

}
