/*
 * Holds one outgoing InterfaceVO and the EigrpReachable entries recorded against it, with
 * addToReachable merging repeats instead of appending them.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/*
 * Has Set for reachable path using this outgoing interface as inner connected protocol for EIGRP
 */
public class EigrpTopologyTable implements Serializable 
{
	InterfaceVO infVoOutgoing = new InterfaceVO();
	/**
	 * Created empty by the only constructor, so it is not null after construction.
	 */
	ArrayList<EigrpReachable> infVoReachable = null;
	
	public EigrpTopologyTable(InterfaceVO infVoOutgoing) 
	{
		this.infVoOutgoing = infVoOutgoing;
		infVoReachable = new ArrayList<EigrpReachable>();
	}
	
	public InterfaceVO getInfVoOutgoing() {
		return infVoOutgoing;
	}

	public ArrayList<EigrpReachable> getInfVoReachable() {
		return infVoReachable;
	}

	/**
	 * Scans linearly using EigrpReachable.equals. On the first equal entry it stamps the stored
	 * entry's update date with the current time and keeps the stored object, dropping the
	 * argument. Otherwise it appends the argument.
	 */
	public void addToReachable(EigrpReachable audReachableEntry) {
		int nLoop = 0;
		EigrpReachable udTmpReachable = null;
		boolean blFound = false;

		for (nLoop = 0; nLoop < infVoReachable.size(); nLoop++) {
			udTmpReachable = infVoReachable.get(nLoop);
			if (udTmpReachable.equals(audReachableEntry)) {
				udTmpReachable.setDtUpdatedDate(new Date());
				blFound = true;
				break;
			}
		}
		
		if(!blFound)
			infVoReachable.add(audReachableEntry);
	}
	
}
