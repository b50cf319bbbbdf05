/*
 * Serializable pair of strings, a number and a chain name, both set by the constructor and
 * replaceable through setters. The empty-string initial values are always overwritten by the
 * constructor, even with null.
 */
package sim.vo;

import java.io.Serializable;

public class KeyChainEigrpTableVO implements Serializable {

	private String mstrNumber = "";
	private String mstrChainName = "";

	public KeyChainEigrpTableVO(String mstrNumber, String mstrChainName) {
		this.mstrNumber = mstrNumber;
		this.mstrChainName = mstrChainName;
	}

	public String getMstrChainName() {
		return mstrChainName;
	}

	public void setMstrChainName(String mstrChainName) {
		this.mstrChainName = mstrChainName;
	}

	public String getMstrNumber() {
		return mstrNumber;
	}

	public void setMstrNumber(String mstrNumber) {
		this.mstrNumber = mstrNumber;
	}
}
