/*
 * Carries a device's SNMP server settings: contact text, location, chassis ID, an enable flag,
 * communities keyed by string, host lists keyed by string and two trap-status strings. The maps
 * start empty rather than null.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SnmpServerVO implements Serializable {
	private String contactText,location,chassisId;
	private boolean isEnable;
	private Map<String,CommunityVO> community=new HashMap<String,CommunityVO>();
	/**
	 * Only a getter exists for hosts, so callers add or change entries in the returned map
	 * directly, while communities can be swapped wholesale through setCommunity.
	 */
	private Map<String,ArrayList<HostCommunityVO>> host=new HashMap<>();
	private String enableTrapStatus1;
	private String enableTrapStatus2;
	public String getChassisId() {
		return chassisId;
	}
	public void setChassisId(String chassisId) {
		this.chassisId = chassisId;
	}
	public Map<String,CommunityVO> getCommunity() {
		return community;
	}
	public void setCommunity(Map<String,CommunityVO> community) {
		this.community = community;
	}
	public String getContactText() {
		return contactText;
	}
	public void setContactText(String contactText) {
		this.contactText = contactText;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public boolean isEnable() {
		return isEnable;
	}
	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}
	public Map<String, ArrayList<HostCommunityVO>> getHost() {
		return host;
	}
	
	public String getEnableTrapStatus1() {
		return enableTrapStatus1;
	}
	
	public void setEnableTrapStatus1(String enableTrapStatus1) {
		this.enableTrapStatus1 = enableTrapStatus1;
	}
	public String getEnableTrapStatus2() {
		return enableTrapStatus2;
	}
	
	public void setEnableTrapStatus2(String enableTrapStatus2) {
		this.enableTrapStatus2 = enableTrapStatus2;
	}
	
	
}
