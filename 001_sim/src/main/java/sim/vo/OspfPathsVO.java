/*
 * Holds all paths and best paths as lists of OspfTopologyTable, created empty and returned by
 * reference as raw ArrayLists for callers to fill.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class OspfPathsVO implements Serializable
{
	ArrayList<OspfTopologyTable> malAllPath = new ArrayList<OspfTopologyTable>();
	ArrayList<OspfTopologyTable> malBestPath = new ArrayList<OspfTopologyTable>();
	public ArrayList getMalAllPath()
	{
		return malAllPath;
	}
	public ArrayList getMalBestPath()
	{
		return malBestPath;
	}
	
}
