/*
 * Pairs a MAC address string with an interface and a type, where the type starts as "Static".
 */
package sim.vo;

import java.io.Serializable;

public class InterfaceMACAddress implements Serializable {

	String mstrMACAddress = null;
	/**
	 * Starts as a fresh InterfaceVO rather than null, so getInterfaceVo returns an object even
	 * before a setter runs.
	 */
	InterfaceVO interfaceVo = new InterfaceVO();
	String type = "Static";  //default assigned as Static

	public InterfaceVO getInterfaceVo() {
		return interfaceVo;
	}

	public void setInterfaceVo(InterfaceVO aInterfaceVo) {
		this.interfaceVo = aInterfaceVo;
	}

	public String getMstrMACAddress() {
		return mstrMACAddress;
	}

	public void setMstrMACAddress(String mstrMACAddress) {
		this.mstrMACAddress = mstrMACAddress;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Compares only the MAC strings and ignores the interface and the type. The call is made on
	 * obj's MAC, so obj and its MAC must not be null. A null MAC here yields false.
	 */
	public boolean equals(InterfaceMACAddress obj){
		if(obj.getMstrMACAddress().equals(mstrMACAddress)){
			return true;
		}
		return false;
	}
}
