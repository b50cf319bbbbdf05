/*
 * NtpAssociationVO holds one NTP association as a serializable bean: the server's Router object,
 * its address, the reference clock, the stratum and the association type. Setters store values as
 * given, with no checks.
 */
package sim.vo;

import java.io.Serializable;

public class NtpAssociationVO implements Serializable {

    private Router serverRouter;
    private String address;
    private String refClock;
    /**
     * Stays 0 until setStratum is called; the other fields stay null until set.
     */
    private int stratum;
    private String associationType;

    public Router getServerRouter() {
        return serverRouter;
    }

    public void setServerRouter(Router serverRouter) {
        this.serverRouter = serverRouter;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRefClock() {
        return refClock;
    }

    public void setRefClock(String refClock) {
        this.refClock = refClock;
    }

    public int getStratum() {
        return stratum;
    }

    public void setStratum(int stratum) {
        this.stratum = stratum;
    }

    public String getAssociationType() {
        return associationType;
    }

    public void setAssociationType(String associationType) {
        this.associationType = associationType;
    }
}
