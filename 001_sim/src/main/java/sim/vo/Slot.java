/*
 * Holds a slot's port list, untyped and null until setPorts is called.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class Slot implements Serializable {
	private ArrayList ports=null;

	public ArrayList getPorts() {
		return ports;
	}

	public void setPorts(ArrayList ports) {
		this.ports = ports;
	}

}
