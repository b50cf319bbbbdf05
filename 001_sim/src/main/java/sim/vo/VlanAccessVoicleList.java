/*
 * Stores one VLAN's name, status and default flag, plus the interfaces placed in it in access mode
 * and in voice mode. Both interface lists start empty rather than null, so callers can add ports
 * to a new entry straight away.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class VlanAccessVoicleList implements Serializable {

	/**
	 * This Class is used to read the vlans with their corresponding interfaces that are in ACCESS or VOICE  mode
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The VTP propagation code reads this list on freshly built entries and adds ports to it,
	 * which relies on this initializer. A setter passing null would remove that guarantee.
	 */
	private ArrayList<InterfaceVO> arrListAccess = new ArrayList<InterfaceVO>();
	private ArrayList<InterfaceVO> arrListVoice = new ArrayList<InterfaceVO>();
	private String mstrVlanName = "";
	/**
	 * New entries start as active and marked as default until a caller changes them.
	 */
	private String mstrStatus = "active";
	private boolean isDefault = true;

	public ArrayList<InterfaceVO> getArrListAccess(){
		return arrListAccess;
	}

	public void setArrListAccess(ArrayList<InterfaceVO> arrListAccess){
		this.arrListAccess = arrListAccess;
	}

	public ArrayList<InterfaceVO> getArrListVoice(){
		return arrListVoice;
	}

	public void setArrListVoice(ArrayList<InterfaceVO> arrListVoice){
		this.arrListVoice = arrListVoice;
	}

	public String getVlanName() {
		return mstrVlanName;
	}

	public void setVlanName(String mstrVlanName) {
		this.mstrVlanName = mstrVlanName;
	}

	public String getStatus() {
		return mstrStatus;
	}

	public void setStatus(String mstrStatus) {
		this.mstrStatus = mstrStatus;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
}
