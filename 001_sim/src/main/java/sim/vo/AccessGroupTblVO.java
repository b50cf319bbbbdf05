/*
 * Carries a key with in and out strings for one access-group entry; every field starts as null,
 * and with no equals or hashCode, instances compare by identity.
 */
package sim.vo;

import java.io.Serializable;

public class AccessGroupTblVO implements Serializable 
{
	 private String mstrKey =  null;
	 private String mstrIn =  null;
	 private String mstrOut =  null;
	 
	public String getMstrIn() {
		return mstrIn;
	}
	public void setMstrIn(String aIn) {
		this.mstrIn = aIn;
	}
	public String getMstrKey() {
		return mstrKey;
	}
	public void setMstrKey(String aKey) {
		this.mstrKey = aKey;
	}
	public String getMstrOut() {
		return mstrOut;
	}
	public void setMstrOut(String aOut) {
		this.mstrOut = aOut;
	}
}
