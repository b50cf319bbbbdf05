package sim.vo;

import java.io.Serializable;

/**
 * IpNatTranslationTableDetails class stores the details about Ip Nat pool
 * and implements Serializable to save persistent data. This class is used to
 * identify whether the pool used is overload or some other
 * 
 */
public class IpNatTranslationTableDetails implements Serializable {

	private String AslPool = null;
	private InterfaceVO InterfaceType = null;
	/**
	 * Overload starts as true until set otherwise.
	 */
	private boolean mbOverload = true;
	private int mnListID=0;
	
	
	
	public int getListID() {
		return mnListID;
	}

	public void setListID(int mnListID) {
		this.mnListID = mnListID;
	}

	/**
	 * True keeps the pool and drops the interface; false keeps the interface and drops the pool.
	 */
	public void keepPool(boolean isPool) {
		if (isPool)
			InterfaceType = null;
		else
			AslPool = null;
	}

	/**
	 * This is used to fetch the interface used for binding
	 * of ip nat pool
	 * 
	 * @return
	 */
	public InterfaceVO getInterfaceType() {
		return InterfaceType;
	}

	/**
	 * This is used to set the interface used for binding of
	 * ip nat pool
	 * 
	 * @param aslInterface
	 */
	public void setInterfaceType(InterfaceVO aslInterface) {
		InterfaceType = aslInterface;
	}

	/**
	 * This is used to get the ip nat pool name
	 * 
	 * @return
	 */
	public String getAslPool() {
		return AslPool;
	}

	/**
	 * This is used to set the ip nat pool name
	 * 
	 * @param aslPool
	 */
	public void setAslPool(String aslPool) {
		AslPool = aslPool;
	}

	/**
	 * This is used to get the status of overload of pool.
	 * 
	 * @return
	 */
	public boolean isMbOverload() {
		return mbOverload;
	}

	public void setMbOverload(boolean mbOverload) {
		this.mbOverload = mbOverload;
	}

}
