/*
 * Groups RipSameSubnet entries into two lists, bestPathList and allPathList, beside an integer
 * uBestFd; it only stores them and adds no rule tying them together.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class RipSameSubnetCollection implements Serializable
{
	/**
	 * The getters hand out the live lists, so callers that add to them change this object
	 * directly.
	 */
	ArrayList<RipSameSubnet> bestPathList = new ArrayList<RipSameSubnet>();
	ArrayList<RipSameSubnet> allPathList = new ArrayList<RipSameSubnet>();
	int uBestFd=0;
	
	public int getUBestFd()
	{
		return uBestFd;
	}
	public void setUBestFd(int bestFd)
	{
		uBestFd = bestFd;
	}
	public ArrayList<RipSameSubnet> getAllPathList()
	{
		return allPathList;
	}
	public void setAllPathList(ArrayList<RipSameSubnet> allPathList)
	{
		this.allPathList = allPathList;
	}
	public ArrayList<RipSameSubnet> getBestPathList()
	{
		return bestPathList;
	}
	public void setBestPathList(ArrayList<RipSameSubnet> bestPathList)
	{
		this.bestPathList = bestPathList;
	}
	
	
	

}
