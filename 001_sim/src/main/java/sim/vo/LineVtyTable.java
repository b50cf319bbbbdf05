/*
 * Serializable record of one virtual terminal line. It stores the telnet or ssh mode, password,
 * username and login flag, plus an access class table. It also stores the remote host and local
 * interface of a session, and which device telnetted in and when. setUdTelnettedBy stamps the
 * current time along with the device. equals compares only password, host, login flag, mode and
 * access class tables, ignoring username, history size, session id, interface and dates.
 */
package sim.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Title:        Network Simulator
 */

public class LineVtyTable implements Serializable
{
    private String mstrTelnetSsh = "";
    private String mpdstrPassword = "";
    private HashMap accClassTable = new HashMap();
    /**
     * The login flag starts as the string "off", while the other strings start empty.
     */
    private String mstrLoginFlag = "off";
    /** 是被哪台device telnet(ssh) 過來的*/
    private Device udTelnettedBy = null;
    /** Date on which this router was telneted by some other router. */
    private java.util.Date dtTelnettedOn = null;

    /** date on which this router can be telnetd to some other router */
    private java.util.Date  dtTelnetAccessedOn = null;

    /** Host IP address. */
    private String mstrHost = "";
    /** local interface of the session */
    private InterfaceVO udLocalInterface = null;

    /**
     * -1 marks that no session is active.
     */
    private int anActiveSessionId =-1;

    private String mpdstrUsername="";
    private String mstrHistorySize = "";

    public LineVtyTable()
    {
    }

    public String getMpdstrPassword() {
        return mpdstrPassword;
    }

    public void setMpdstrPassword(String mpdstrPassword) {
        this.mpdstrPassword = mpdstrPassword;
    }

    public String getMstrLoginFlag() {
        return mstrLoginFlag;
    }

    public void setMstrLoginFlag(String mstrLoginFlag) {
        this.mstrLoginFlag = mstrLoginFlag;
    }

    public HashMap getAccClassTable() {
        return accClassTable;
    }

    public void setAccClassTable(HashMap accClassTable) {
        this.accClassTable = accClassTable;
    }

    public String getMstrTelnetSsh() {
        return mstrTelnetSsh;
    }

    public void setMstrTelnetSsh(String mstrTelnetSsh) {
        this.mstrTelnetSsh = mstrTelnetSsh;
    }

    public Device getUdTelnettedBy() {
        return udTelnettedBy;
    }
/**
 * Sets the device this line was telnetted from and records the current time.
 * @param udTelnettedBy
 */
    public void setUdTelnettedBy(Device udTelnettedBy) {
        this.udTelnettedBy = udTelnettedBy;
         // Uses the clock at the moment of the call, so setting the device again, even to null,
         // replaces the recorded time.
         setDtTelnettedOn(new java.util.Date());
    }

    public Date getDtTelnettedOn() {
        return dtTelnettedOn;
    }

    public void setDtTelnettedOn(Date dtTelnettedOn) {
        this.dtTelnettedOn = dtTelnettedOn;
    }

    public Date getDtTelnetAccessedOn() {
        return dtTelnetAccessedOn;
    }

    public void setDtTelnetAccessedOn(Date dtTelnetAccessedOn) {
        this.dtTelnetAccessedOn = dtTelnetAccessedOn;
    }

    public String getMstrHost() {
        return mstrHost;
    }

    public void setMstrHost(String mstrHost) {
        this.mstrHost = mstrHost;
    }

    public InterfaceVO getUdLocalInterface() {
        return udLocalInterface;
    }

    public void setUdLocalInterface(InterfaceVO udLocalInterface) {
        this.udLocalInterface = udLocalInterface;
    }

    public int getAnActiveSessionId() {
        return anActiveSessionId;
    }

    public void setAnActiveSessionId(int anActiveSessionId) {
        this.anActiveSessionId = anActiveSessionId;
    }

    /**
     * Any object that is not a LineVtyTable, including null, returns false.
     */
    public boolean equals(Object obj)
    {
      if(obj instanceof LineVtyTable)
      {
        LineVtyTable lineTable = (LineVtyTable) obj;

        // All four strings must match exactly before the access class tables are looked at.
        if(mpdstrPassword.equals(lineTable.getMpdstrPassword())&&
          mstrHost.equals(lineTable.getMstrHost())&&
          mstrLoginFlag.equals(lineTable.getMstrLoginFlag())&&
          mstrTelnetSsh.equals(lineTable.getMstrTelnetSsh()))
        {
          //compare the two have same number of classes in their access class table
          if(!(accClassTable.size() == 0) &&
             (accClassTable.size() == lineTable.getAccClassTable().size()))
          {
            // When both tables are empty the else branch below returns true; tables of different
            // sizes return false.
            boolean val = false;

            // The two key iterators advance in lockstep, so values are paired by each HashMap's
            // iteration order rather than by key; with {a=x, b=y} on both sides in the same order,
            // x meets x and y meets y.
            Iterator itr = accClassTable.keySet().iterator();
            Iterator ctr = lineTable.getAccClassTable().keySet().iterator();

            while(itr.hasNext())
            {
              val = false;

              Object ifCinOtherClass = accClassTable.get(itr.next());
              Object ifCinThisClass = lineTable.getAccClassTable().get(ctr.next());

              // Holds this table's value against the other's, despite the variable names; the
              // first unequal pair returns false at once.
              if(ifCinOtherClass.equals(ifCinThisClass))
                val = true;

              if(val == false)
                return false;
            }

            // Reached only after every pair matched, and the guard above ensures at least one
            // pair, so val is true here.
            if(val)
              return true;
            else
              return false;
          }
          else
            return accClassTable.size() == lineTable.getAccClassTable().size();
        }
        else
          return false;
      }
      else
        return false;
    }

    public String getMpdstrUsername() {
        return mpdstrUsername;
    }

    public void setMpdstrUsername(String mpdstrUsername) {
        this.mpdstrUsername = mpdstrUsername;
    }

    public String getMstrHistorySize() {
        return mstrHistorySize;
    }

    public void setMstrHistorySize(String mstrHistorySize) {
        this.mstrHistorySize = mstrHistorySize;
    }



}
