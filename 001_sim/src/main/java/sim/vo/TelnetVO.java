/*
 * Holds the state of one telnet or SSH session opened into a device: the interface it reached, the
 * connection name, the vty line, the user name and three timestamps. The only constructor fills
 * every field except the suspend time, so an instance always starts with an open time and a
 * last-access time.
 */
package sim.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * This class keeps the telnet information of a device
 */
public class TelnetVO implements Serializable{
	
	/**
	 * The interface the session landed on; it is stored by reference, so later changes to that
	 * interface object show through here.
	 */
	private InterfaceVO mudTelnettedToInterface = null;
	private java.util.Date mdtTelnettedOn = null;
	private java.util.Date mdtTelnetAccessedOn = null;
	/**
	 * Stays null until a caller records a suspend, so null means the session has not been
	 * suspended.
	 */
	private java.util.Date mdtTelnetSuspendedOn = null;
	private String mstrConnectionName = "";
	private String mstrUsername = "";
	/**
	 * Every instance is built through the constructor, which always overwrites this -1 with the
	 * caller's vty number.
	 */
	private int mnVtyNumber = -1;
	private boolean mblSshSession = false;
	
	//Getters and Setters
	public int getMnVtyNumber() {
		return mnVtyNumber;
	}
	public void setMnVtyNumber(int anVtyNumber) {
		mnVtyNumber = anVtyNumber;
	}
	
	/**
	 * Stamps both the open time and the last-access time with the current clock. Two separate Date
	 * objects are created, so the two values may differ by a few milliseconds.
	 */
	public TelnetVO( InterfaceVO audTelnettedToInterface, String astrConnectionName, int anVtyNumber, boolean ablSshSession, String astrUsername){
		mudTelnettedToInterface = audTelnettedToInterface;
		mdtTelnettedOn =  new java.util.Date();
		mdtTelnetAccessedOn = new java.util.Date();	
		mstrConnectionName = astrConnectionName;
		mnVtyNumber = anVtyNumber;
		mblSshSession = ablSshSession;
		mstrUsername = astrUsername;
	}
	
	public String getMstrConnectionName() {
		return mstrConnectionName;
	}
	public void setMstrConnectionName(String mstrConnectionName) {
		this.mstrConnectionName = mstrConnectionName;
	}
	public Date getMdtTelnetSuspendedOn() {
		return mdtTelnetSuspendedOn;
	}
	public void setMdtTelnetSuspendedOn(Date mdtTelnetSuspendedOn) {
		this.mdtTelnetSuspendedOn = mdtTelnetSuspendedOn;
	}
	public java.util.Date getMdtTelnetAccessedOn() {
		return mdtTelnetAccessedOn;
	}
	public void setMdtTelnetAccessedOn(java.util.Date adtTelnetAccessedOn) {
		mdtTelnetAccessedOn = adtTelnetAccessedOn;
	}
	public java.util.Date getMdtTelnettedOn() {
		return mdtTelnettedOn;
	}
	public void setMdtTelnettedOn(java.util.Date adtTelnettedOn) {
		mdtTelnettedOn = adtTelnettedOn;
	}
	public InterfaceVO getMudTelnettedToInterface() {
		return mudTelnettedToInterface;
	}
	public void setMudTelnettedToInterface(InterfaceVO audTelnettedToInterface) {
		mudTelnettedToInterface = audTelnettedToInterface;
	}
	public boolean isMblSshSession() {
		return mblSshSession;
	}
	public void setMblSshSession(boolean mblSshSession) {
		this.mblSshSession = mblSshSession;
	}
	public String getMstrUsername() {
		return mstrUsername;
	}
	public void setMstrUsername(String mstrUsername) {
		this.mstrUsername = mstrUsername;
	}
	
	
}
