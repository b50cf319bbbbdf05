package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class EigrpPreeNeighbourState implements Serializable {
	
	//PreeNeighbour List which is to be updated to other Device 
	 
	ArrayList<EigrpNeighbourTable> preeNeighbourList = new ArrayList<EigrpNeighbourTable> ();

	public ArrayList<EigrpNeighbourTable> getPreeNeighbourList() {
		return preeNeighbourList;
	}

	public void setPreeNeighbourList(
			ArrayList<EigrpNeighbourTable> preeNeighbourList) {
		this.preeNeighbourList = preeNeighbourList;
	}

}
