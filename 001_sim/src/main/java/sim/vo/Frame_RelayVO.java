/*
 * Serializable record of one mapping entry: a number string, a broadcast flag, an encapsulation
 * string, an origin, and created and updated timestamps. The four-argument constructor or
 * updateDetails sets the four values together; only origin has its own setter.
 */
package sim.vo;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Frame_RelayVO implements Serializable
{
    private String  mstrDlciNnumber         = "";
    private boolean mstrBroadcast           = false;
    private String  mstrEncapsulationStandered       = "cisco";
    private Date    mpdCreatedDT;
    private Date    mpdUpdatedDT;
    private String  mstrOrigin              = "";

    /**
     * Leaves both dates null and keeps the field defaults: empty number and origin, broadcast off,
     * and the default encapsulation string.
     */
    public Frame_RelayVO()
    {
    }
 
    public Frame_RelayVO(String astrDlciNnumber, boolean ablBroadcast,
            String astrStandered,String astrOrigin)
    {
        this.mstrBroadcast = ablBroadcast;
        this.mstrDlciNnumber = astrDlciNnumber;
        this.mstrEncapsulationStandered = astrStandered;
        this.mpdCreatedDT = Calendar.getInstance().getTime();
        // Updated starts as the same Date object as created; updateDetails assigns a new Date
        // rather than changing it, so the creation time stays as it was.
        this.mpdUpdatedDT = mpdCreatedDT;
        this.mstrOrigin = astrOrigin;
    }

    /**
     * Overwrites every field except the creation date and records the current time as the update
     * time.
     */
    public void updateDetails(String astrDlciNnumber, boolean ablBroadcast,
            String astrStandered,String astrOrigin)
    {
        this.mstrBroadcast = ablBroadcast;
        this.mstrDlciNnumber = astrDlciNnumber;
        this.mstrEncapsulationStandered = astrStandered;
        this.mpdUpdatedDT = Calendar.getInstance().getTime();
        this.mstrOrigin = astrOrigin;
    }

    public boolean isBroadcast()
    {
        return mstrBroadcast;
    }

    public String getMstrDlciNnumber()
    {
        return mstrDlciNnumber;
    }

    public String getMstrEncapsulationStandered()
    {
        return mstrEncapsulationStandered;
    }

    public Date getCreatedDT()
    {
        // Returns the stored Date itself, so a caller that changes it alters this record.
        return mpdCreatedDT;
    }

    public Date getUpdatedDT()
    {
        return mpdUpdatedDT;
    }

    public String getOrigin()
    {
        return mstrOrigin;
    }
    public void setOrigin(String origin)
    {
       mstrOrigin = origin;
    }
}
