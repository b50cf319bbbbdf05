/*
 * Serializable wrapper around one list of InterfaceVO objects; the getter returns the live list
 * and the setter keeps the caller's list without copying.
 */
package sim.vo;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class FrameRelayDevicesVO implements Serializable{
	 
	private List<InterfaceVO> interfaceVOs=new LinkedList<InterfaceVO>();

	public List<InterfaceVO> getInterfaceVOs() {
		return interfaceVOs;
	}

	public void setInterfaceVOs(List<InterfaceVO> interfaceVOs) {
		this.interfaceVOs = interfaceVOs;
	}
	
	
}
