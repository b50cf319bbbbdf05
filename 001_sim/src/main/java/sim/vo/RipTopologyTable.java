/*
 * Stores the topology data tied to an outgoing interface: a map from InterfaceVO to Rechable, an
 * integer list nHops, a network number, a version and an auto-summary flag. Nothing here fills or
 * checks these values; the class only holds them for serialization and for other code, through
 * getters and setters that pass the live collections.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class RipTopologyTable implements Serializable
{
	public RipTopologyTable(){
		// The constructor sets the same empty map and list and the same nulls that the field
		// initializers already gave, so a new table starts with empty collections and no outgoing
		// interface or network number.
		this.infVoReachable=new HashMap<InterfaceVO, Rechable>();
		this.nHops = new ArrayList<Integer>();
		this.infVoOutgoing =null;
		this.mstrNetworkNumber =null;
		
	}
	
	
	HashMap<InterfaceVO,Rechable>infVoReachable=new HashMap<InterfaceVO, Rechable>();
	ArrayList<Integer> nHops =new ArrayList<Integer>();
	InterfaceVO infVoOutgoing =null;
	String mstrNetworkNumber = null;
	private boolean mBollAutoSummaryTt;
	int mnVersionTt;
	
	 
	
	
	public boolean isMBollAutoSummaryTt()
	{
		return mBollAutoSummaryTt;
	}
	public void setMBollAutoSummaryTt(boolean bollAutoSummaryTt)
	{
		mBollAutoSummaryTt = bollAutoSummaryTt;
	}
	public int getMnVersionTt()
	{
		return mnVersionTt;
	}
	public void setMnVersionTt(int mnVersionTt)
	{
		this.mnVersionTt = mnVersionTt;
	}
	public InterfaceVO getInfVoOutgoing()
	{
		return infVoOutgoing;
	}
	public void setInfVoOutgoing(InterfaceVO infVoOutgoing)
	{
		this.infVoOutgoing = infVoOutgoing;
	}
	public HashMap<InterfaceVO,Rechable> getInfVoReachable()
	{
		return infVoReachable;
	}
	public void setInfVoReachable(HashMap<InterfaceVO,Rechable> infVoReachable)
	{
		this.infVoReachable = infVoReachable;
	}
	public String getMstrNetworkNumber()
	{
		return mstrNetworkNumber;
	}
	public void setMstrNetworkNumber(String mstrNetworkNumber)
	{
		this.mstrNetworkNumber = mstrNetworkNumber;
	}
	public ArrayList<Integer> getNHops()
	{
		return nHops;
	}
	public void setNHops(ArrayList<Integer> hops )
	{
		nHops = hops;
	}
	
	
}
