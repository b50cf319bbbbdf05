/*
 * Records a named interface and the device, type and interface it is connected to, plus its status
 * and protocol status strings.
 */
package sim.vo;

import java.io.Serializable;

public class ConnectedInterfaceVO implements Serializable{

	/**
	 * These four are set only by the constructor or their setters; the constructor does not check
	 * them, so null is kept as given.
	 */
	private String mstrName, mstrConnectedToDevice, mstrConnectedToType, mstrConnectedToInterface;
	/**
	 * Unlike the connection fields, both status fields start as "", so they are not null until a
	 * setter stores null.
	 */
	private String mstrStatus ="", mstrProtocolStatus = "";
	
	/**
	 * An instance cannot be made without the four connection values, while status and protocol
	 * status are left "" until their setters run.
	 */
	public ConnectedInterfaceVO(String mstrName,String mstrConnectedToDevice,
			String mstrConnectedToType, String mstrConnectedToInterface){
		this.mstrName = mstrName;
		this.mstrConnectedToDevice = mstrConnectedToDevice;
		this.mstrConnectedToType = mstrConnectedToType;
		this.mstrConnectedToInterface = mstrConnectedToInterface;
	}
	
	public String getMstrConnectedToDevice() {
		return mstrConnectedToDevice;
	}
	public void setMstrConnectedToDevice(String mstrConnectedToDevice) {
		this.mstrConnectedToDevice = mstrConnectedToDevice;
	}
	public String getMstrConnectedToInterface() {
		return mstrConnectedToInterface;
	}
	public void setMstrConnectedToInterface(String mstrConnectedToInterface) {
		this.mstrConnectedToInterface = mstrConnectedToInterface;
	}
	public String getMstrConnectedToType() {
		return mstrConnectedToType;
	}
	public void setMstrConnectedToType(String mstrConnectedToType) {
		this.mstrConnectedToType = mstrConnectedToType;
	}
	public String getMstrName() {
		return mstrName;
	}
	public void setMstrName(String mstrName) {
		this.mstrName = mstrName;
	}
	/**
	 * Returns "" unless setMstrProtocolStatus was called.
	 */
	public String getMstrProtocolStatus() {
		return mstrProtocolStatus;
	}
	public void setMstrProtocolStatus(String mstrProtocolStatus) {
		this.mstrProtocolStatus = mstrProtocolStatus;
	}
	public String getMstrStatus() {
		return mstrStatus;
	}
	public void setMstrStatus(String mstrStatus) {
		this.mstrStatus = mstrStatus;
	}
	
	
	
}
