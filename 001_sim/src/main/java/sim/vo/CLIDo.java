/*
 * Holds a device's name, index and one-character type for the command line; values are fixed at
 * construction because there are no setters.
 */
package sim.vo;

import java.io.Serializable;

public class CLIDo implements Serializable
{
    private String mstrDeviceName;
    private char mchDeviceType;
    private int mnDeviceIndex;

    /**
     * Defaults to an empty name, index 0 and type 'r'.
     */
    public CLIDo()
    {
        this.mstrDeviceName = "";
        this.mchDeviceType = 'r';
        this.mnDeviceIndex = 0;
    }

    public CLIDo(String astrDeviceName,int anDeviceIndex,char achDeviceType)
    {
        this.mstrDeviceName = astrDeviceName;
        this.mchDeviceType = achDeviceType;
        this.mnDeviceIndex = anDeviceIndex;
    }
    
    public String getDeviceName(){
        return mstrDeviceName; 
    }
    public char getMchDeviceType() {
        return mchDeviceType;
    }  
    
    public int getMnDeviceIndex() {
        return mnDeviceIndex;
    }
    
}
