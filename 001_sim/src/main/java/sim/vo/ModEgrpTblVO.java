package sim.vo;

import java.io.Serializable;

/**
 * <p>Title: ModEgrpTblVO.java</p>
 */

public class ModEgrpTblVO implements Serializable {
	/** mstrMd5 for message digest */
	private String mstrMd5 = "";
	/**
	 * Defaults to "" like mstrMd5, so readers need no null check.
	 */
	private String mstrAns = "";
	/**
	 * DESCRIPTION : to returns the value of mstrAns
	 * RETURNS     : String
	 * ARGUMENTS   : none
	 **/
	public String getMstrAns() {
		return mstrAns;
	}
	/**
	 * DESCRIPTION : to set the value of mstrAns
	 * RETURNS     : void
	 * ARGUMENTS   : mstrAns
	 **/
	public void setMstrAns(String mstrAns) {
		this.mstrAns = mstrAns;
	}
	/**
	 * DESCRIPTION : to returns the mstrMd5
	 * RETURNS     : String
	 * ARGUMENTS   : none
	 **/
	public String getMstrMd5() {
		return mstrMd5;
	}
	/**
	 * DESCRIPTION : to set the mstrMd5
	 * RETURNS     : void
	 * ARGUMENTS   : mstrMd5
	 **/
	public void setMstrMd5(String mstrMd5) {
		this.mstrMd5 = mstrMd5;
	}
	
}
