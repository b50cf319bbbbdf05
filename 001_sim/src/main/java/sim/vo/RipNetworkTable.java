/*
 * Holds one configured network entry: a network id, a version number and an auto-summary flag.
 */
package sim.vo;

import java.io.Serializable;

public class RipNetworkTable implements Serializable {
	
	
	public RipNetworkTable(){
		this.mstrNetId = null;
	}
	String mstrNetId =null;
	int nVersion;
	boolean mstrAutoSumm;
	
	public String getMstrNetId()
	{
		return mstrNetId;
	}
	public void setMstrNetId(String mstrNetId)
	{
		this.mstrNetId = mstrNetId;
	}
	public int getNVersion()
	{
		return nVersion;
	}
	public void setNVersion(int version)
	{
		nVersion = version;
	}
	
	public boolean equals(Object obj){
		// An entry with no network id or with version 0 never equals anything, itself included;
		// otherwise the id is compared by value, and the version and the flag must both match.
		if(obj!=null && this.mstrNetId!=null && this.nVersion!=0 && obj instanceof RipNetworkTable){
			RipNetworkTable networkTable =(RipNetworkTable)obj ;
			if(this.mstrNetId.equals(networkTable.getMstrNetId()) && this.mstrAutoSumm==networkTable.isMstrAutoSumm() && this.nVersion==networkTable.getNVersion()){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	public boolean isMstrAutoSumm()
	{
		return mstrAutoSumm;
	}
	public void setMstrAutoSumm(boolean mstrAutoSumm)
	{
		this.mstrAutoSumm = mstrAutoSumm;
	}

}
