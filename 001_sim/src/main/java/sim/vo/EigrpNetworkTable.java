/*
 * Holds one EIGRP network entry as three strings: network number, wildcard mask and AS number.
 * Constructors that take fewer arguments leave the remaining fields null.
 */
package sim.vo;

import java.io.Serializable;

public class EigrpNetworkTable implements Serializable{

	String mstrNetworkNumber = null;
	String mstrWildcardMask = null;
	String nAsNo;
	
	public EigrpNetworkTable() {
		
	}
	
	public EigrpNetworkTable(String number){
		mstrNetworkNumber=number;
	}
	
	public EigrpNetworkTable(String number, String mask) {
		mstrNetworkNumber=number;
		mstrWildcardMask=mask;
	}
	
	public String getMstrNetworkNumber() {
		return mstrNetworkNumber;
	}
	public String getMstrWildcardMask() {
		return mstrWildcardMask;
	}
	
	public void setMstrNetworkNumber(String mstrNetworkNumber) {
		this.mstrNetworkNumber = mstrNetworkNumber;
	}
	public void setMstrWildcardMask(String mstrWildcardMask) {
		this.mstrWildcardMask = mstrWildcardMask;
	}

	public String getNAsNo() {
		return nAsNo;
	}

	public void setNAsNo(String asNo) {
		this.nAsNo = asNo;
	}
	
	/**
	 * Returns true only when all three of this object's fields are non-null and each equals the
	 * matching field of obj. An instance built with one or two arguments has a null mask or AS
	 * number until set, so it matches nothing.
	 */
	public boolean equals(Object obj){
		
		if(obj == null ||mstrWildcardMask==null || nAsNo==null ||mstrNetworkNumber ==null  ||  !(obj instanceof EigrpNetworkTable))
			return false;
		
		EigrpNetworkTable networkTable = (EigrpNetworkTable)obj; 
		if(mstrNetworkNumber.equals(networkTable.getMstrNetworkNumber())&& mstrWildcardMask.equals(networkTable.getMstrWildcardMask()) && nAsNo.equals(networkTable.getNAsNo()))
			return true;
		
		return false;
		
	}
	
}
