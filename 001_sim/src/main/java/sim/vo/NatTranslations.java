/*
 * Serializable record of one NAT translation entry. It holds a static flag, an outside interface,
 * inside and outside local and global addresses, a port and a protocol. A destination address and
 * an original protocol string are set only through their setters. The eight-argument constructor
 * fills every field except those two, and toString lists the flag, addresses, port and protocol on
 * tab-indented lines.
 */
package sim.vo;

import java.io.Serializable;

/**
 * Title:        Network Simulator
 */

public class NatTranslations implements Serializable
{
    /** if static translation, true */
    private boolean mbStatic = false;
    /** outside interface */
    private InterfaceVO msetOutsideInetrFace = null;
    /** private address of the host on the inside network */
    private String mstrInsideLocal = null;
    /** one or more IP addresses that represent one or more inside local IP addresses to outside world */
    private String mstrInsideGlobal = null;
    /** port number */
    private String mstrport = null;
    /** IP address of an outside host as it appears to the inside network */
    private String mstrOutsideLocal = null;
    /** IP address assigned to a host on the outside network by the owner of the host */
    private String mstrOutsideGlobal = null;
    /**
     * Protocol, like every address string, defaults to null rather than empty, so an entry from
     * the no-arg constructor returns null from these getters.
     */
    private String mstrProtocol = null;
    /** destination IP address */
    private String mstrDestinationIP = null;
    /** original protocol string */
    private String mstrProtoColOriginal = null;

    /**
     * Leaves mbStatic false and every reference field null.
     */
    public NatTranslations()
    {
    }

    /**
     * The interface argument becomes the outside interface and amstrInsidePort fills the single
     * port field; destination IP and original protocol stay null.
     */
    public NatTranslations( boolean amStatic, InterfaceVO msetOutGoingInetrFace,String amstrInsideLocalIp,
                            String amstrInsideGlobalIp, String amstrInsidePort, String amstrOutsideLocalIp,  
                            String amstrOutsideGLobalIp, String amstrProtocol)
    {
        mbStatic = amStatic;
        msetOutsideInetrFace = msetOutGoingInetrFace;
        mstrInsideLocal = amstrInsideLocalIp;
        mstrInsideGlobal = amstrInsideGlobalIp;
        mstrport = amstrInsidePort;
        mstrOutsideLocal = amstrOutsideLocalIp;
        mstrOutsideGlobal = amstrOutsideGLobalIp;
        mstrProtocol = amstrProtocol;
    }

    public String getInsideGlobal()
    {
        return mstrInsideGlobal;
    }

    public void setInsideGlobal( String amstrInsideGlobal )
    {
        mstrInsideGlobal = amstrInsideGlobal;
    }

    public String getInsideLocal()
    {
        return mstrInsideLocal;
    }

    public void setInsideLocal( String amstrInsideLocal )
    {
        mstrInsideLocal = amstrInsideLocal;
    }

    public String getOutsideLocal()
    {
        return mstrOutsideLocal;
    }

    public void setOutsideLocal( String amstrOutsideLocal )
    {
        mstrOutsideLocal = amstrOutsideLocal;
    }

    public String getOutsideGlobal()
    {
        return mstrOutsideGlobal;
    }

    public void setOutsideGlobal( String amstrOutsideGlobal )
    {
        mstrOutsideGlobal = amstrOutsideGlobal;
    }

    public String getPort()
    {
        return mstrport;
    }

    public void setPort( String amstrport )
    {
        mstrport = amstrport;
    }

    public String getProtocol()
    {
        return mstrProtocol;
    }

    public void setProtocol( String amstrProtocol )
    {
        mstrProtocol = amstrProtocol;
    }

    /**
     * False unless set through the constructor or setStatic.
     */
    public boolean isStatic()
    {
        return mbStatic;
    }

    public void setStatic( boolean mbStatic )
    {
        this.mbStatic = mbStatic;
    }

    /**
     * Output begins with a newline and leaves out the interface, destination IP and original
     * protocol; null fields print as the text "null".
     */
    public String toString()
    {
        StringBuffer strVal = new StringBuffer();
        strVal.append("\n\tmbStatic "+mbStatic);
        strVal.append("\n\tmstrInsideLocal "+mstrInsideLocal);
        strVal.append("\n\tmstrInsideGlobal "+mstrInsideGlobal);
        strVal.append("\n\tmstrport "+mstrport);
        strVal.append("\n\tmstrOutsideLocal "+mstrOutsideLocal);
        strVal.append("\n\tmstrOutsideGlobal "+mstrOutsideGlobal);
        strVal.append("\n\tmstrProtocol "+mstrProtocol);
        
        return strVal.toString();
    }

    /**
     * Returns the stored InterfaceVO reference itself, not a copy.
     */
    public InterfaceVO getMsetOutsideInetrFace()
    {
        return msetOutsideInetrFace;
    }

    public void setMsetOutsideInetrFace(InterfaceVO msetOutsideInetrFace)
    {
        this.msetOutsideInetrFace = msetOutsideInetrFace;
    }

    /**
     * Destination IP is filled only by this pair of accessors and does not appear in toString.
     */
    public String getDestinationIP()
    {
        return mstrDestinationIP;
    }

    public void setDestinationIP( String amstrDestinationIP )
    {
        mstrDestinationIP = amstrDestinationIP;
    }

    /**
     * Kept apart from mstrProtocol, so setProtocol leaves it unchanged.
     */
    public String getProtoColOriginal()
    {
        return mstrProtoColOriginal;
    }

    public void setProtoColOriginal( String amstrProtoColOriginal )
    {
        mstrProtoColOriginal = amstrProtoColOriginal;
    }
}
