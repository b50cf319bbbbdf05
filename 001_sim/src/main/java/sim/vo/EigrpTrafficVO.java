/*
 * Serializable holder of three Integer counters that the constructor sets together and the setters
 * change one at a time.
 */
package sim.vo;

import java.io.Serializable;

public class EigrpTrafficVO implements Serializable {


	Integer mnReceived;
    Integer mnSend;
    Integer mnCount;
	
	/**
	 * The int arguments are autoboxed, so all three fields start non-null; the setters take
	 * Integer and can set a field to null.
	 */
	public EigrpTrafficVO(int nReceived, int nSend, int nCount) {
		mnReceived = nReceived;
		mnSend = nSend;
		mnCount  = nCount;
	}


	public Integer getMnCount() {
		return mnCount;
	}


	public void setMnCount(Integer mnCount) {
		this.mnCount = mnCount;
	}


	public Integer getMnReceived() {
		return mnReceived;
	}


	public void setMnReceived(Integer mnReceived) {
		this.mnReceived = mnReceived;
	}


	public Integer getMnSend() {
		return mnSend;
	}


	public void setMnSend(Integer mnSend) {
		this.mnSend = mnSend;
	}

	
}
