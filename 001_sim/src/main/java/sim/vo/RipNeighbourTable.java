/*
 * Records, for one outgoing interface, the interfaces heard on it, each with an age, and can be
 * serialized as part of the RIP state. Ages are kept in a list parallel to the connected list.
 * addToNeighborTable puts a new interface at age 0 or resets a known one to 0, and incrementTimer
 * ages every entry by 30.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class RipNeighbourTable implements Serializable
{
	public RipNeighbourTable()
	{
		mnVersionNt=0;
		infVoConnected = new ArrayList<InterfaceVO>();
		infVoConnectedTimer=new ArrayList<Integer>();
	}
	
	
	
	
	int mnVersionNt;
	/**
	 * Index i of this list pairs with index i of infVoConnectedTimer, so both lists must grow
	 * together, which addToNeighborTable keeps.
	 */
	ArrayList<InterfaceVO> infVoConnected;
	ArrayList<Integer> infVoConnectedTimer=new ArrayList<Integer>();
	InterfaceVO infVoOutgoing=null;
	String mstrNetworkNumber=null;
	boolean mboolAutoSummNt;
	
	
	/**
	 * Two tables are equal only when this one has an outgoing interface and both hold the very
	 * same InterfaceVO instance, compared by reference; all other fields are ignored.
	 */
	public boolean equals(Object obj){
		if(this.infVoOutgoing!=null && obj!=null && obj instanceof RipNeighbourTable ){
			RipNeighbourTable neighbourTlb = (RipNeighbourTable)obj;
			if(this.infVoOutgoing == neighbourTlb.getInfVoOutgoing()){
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Adds 30 to each age, e.g. [0, 30] becomes [30, 60].
	 */
	public void incrementTimer(){
		for (int nLoop = 0; nLoop < this.infVoConnectedTimer.size(); nLoop++) {
			this.infVoConnectedTimer.set(nLoop, this.infVoConnectedTimer.get(nLoop)+30);
		}
	}
	public ArrayList<InterfaceVO> getInfVoConnected()
	{
		return infVoConnected;
	}
	public void setInfVoConnected(ArrayList<InterfaceVO> infVoConnacted)
	{
		this.infVoConnected = infVoConnacted;
	}
	public InterfaceVO getInfVoOutgoing()
	{
		return infVoOutgoing;
	}
	public void setInfVoOutgoing(InterfaceVO infVoOutgoing)
	{
		this.infVoOutgoing = infVoOutgoing;
	}
	public String getMstrNetworkNumber()
	{
		return mstrNetworkNumber;
	}
	public void setMstrNetworkNumber(String mstrNetworkNumber)
	{
		this.mstrNetworkNumber = mstrNetworkNumber;
	}
	
	
	public boolean isMboolAutoSummNt()
	{
		return mboolAutoSummNt;
	}
	public void setMboolAutoSummNt(boolean mboolAutoSummNt)
	{
		this.mboolAutoSummNt = mboolAutoSummNt;
	}
	
	public int getMnVersionNt()
	{
		return mnVersionNt;
	}
	public void setMnVersionNt(int mnVersionNt)
	{
		this.mnVersionNt = mnVersionNt;
	}
	
	// Resets the timer of a known interface, or adds a new one with timer 0
	public void addToNeighborTable(InterfaceVO audConnectedInterface){
		if(audConnectedInterface !=null){
			int nLoop =0;
			synchronized(infVoConnected){
				for (nLoop = 0; nLoop < this.infVoConnected.size(); nLoop++) {
					if(this.infVoConnected.get(nLoop)==audConnectedInterface){
						this.infVoConnectedTimer.set(nLoop,0);
						break;
					}
				}
				// No match was found: with A and B stored, adding C leaves nLoop at 2, equal to
				// the size, so C is appended with age 0.
				if(nLoop==this.infVoConnected.size()){
					this.infVoConnected.add(audConnectedInterface);
					this.infVoConnectedTimer.add(0);
				}
			}
		}
	}


	public ArrayList<Integer> getInfVoConnectedTimer()
	{
		return infVoConnectedTimer;
	}


}
