/*
 * Describes one CDP neighbour link: the local interface, the remote interface, the remote device
 * name, a hold time, and the remote IP address taken from the remote interface. Two entries are
 * equal only when they refer to the very same two interface objects.
 */
package sim.vo;

import java.io.Serializable;

public class CdpVO implements Serializable {

    private String deviceName;                 //this is Remote Device Name
    private InterfaceVO connectedInterface;          //Remote interface
    private InterfaceVO localInterface;              //Local interface

    /**
     * Starts at 180 with either constructor; only setHoldTime changes it.
     */
    private int holdTime = 180;
    
    private String mstrIpAddress = "";
    
    public CdpVO(){
        
    }

    /**
     * The connected interface must not be null because its IP is read here; the first argument
     * becomes the local side.
     */
    public CdpVO(InterfaceVO neighborInterface, InterfaceVO aConnectedInterface) {
        this.connectedInterface = aConnectedInterface;
        this.holdTime = 180;
        this.localInterface = neighborInterface;

        this.mstrIpAddress = aConnectedInterface.getIp();
    }

    @Override
    public boolean equals(Object o) {
        // Interfaces are compared by identity, so hashCode uses their identity hash codes.
        if (!(o instanceof CdpVO)) {
            return false;
        }
        CdpVO cdpvo = (CdpVO) o;
    
        if (cdpvo.getLocalInterface() == localInterface && cdpvo.getConnectedInterface() == connectedInterface) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * setConnectedInterface and setLocaLInterface change the hashed fields, so an entry held in a
     * hash set or map must not have either interface reassigned while it is there.
     */
    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(localInterface) + System.identityHashCode(connectedInterface);
    }

    public void setDeviceName(String dn) {
        this.deviceName = dn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setConnectedInterface(InterfaceVO connecInter) {
        this.connectedInterface = connecInter;
    }

    public InterfaceVO getConnectedInterface() {
        return connectedInterface;
    }

    public void setHoldTime(int ht) {
        this.holdTime = ht;
    }

    public void setLocaLInterface(InterfaceVO ai) {
        this.localInterface = ai;
    }

    public InterfaceVO getLocalInterface() {
        return localInterface;
    }

    public int getHoldTime() {
        return holdTime;
    }

	public String getMstrIpAddress() {
		return mstrIpAddress;
	}

	public void setMstrIpAddress(String mstrIpAddress) {
		this.mstrIpAddress = mstrIpAddress;
	}
}
