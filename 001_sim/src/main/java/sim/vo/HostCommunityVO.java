/*
 * Holds one host's SNMP settings (address, community name, version, security level and a trap
 * flag) through plain getters and setters, with no checks.
 */
package sim.vo;

import java.io.Serializable;

/**
 * This Bean is used to set host community name , version and snmp trap.
 * 
 */
public class HostCommunityVO implements Serializable {
	private static final long serialVersionUID = 8702375036090482742L;
	private String hostAddress;
	private String communityName;
	/**
	 * Until a setter runs, version is "v1", the trap flag is false and security level is empty,
	 * while host address and community name stay null.
	 */
	private String version = "v1";
	private boolean isTrap = false;
	private String securityLevel = "";

	public String getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(String securityLevel) {
		this.securityLevel = securityLevel;
	}

	public String getHostAddress() {
		return hostAddress;
	}

	public void setHostAddress(String hostAddress) {
		this.hostAddress = hostAddress;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isTrap() {
		return isTrap;
	}

	public void setTrap(boolean isTrap) {
		this.isTrap = isTrap;
	}

}
