/*
 * Holds one final entry as plain serializable state: outgoing, reached and via interfaces, a hop
 * count, a network number, an auto-summary flag and a version number. Every field has a getter and
 * a setter, and none of them checks or derives values.
 */
package sim.vo;

import java.io.Serializable;

public class RipFinal implements Serializable {

    private InterfaceVO outInterface = null;
    private InterfaceVO reachInterface = null;
    private InterfaceVO viaInterface = null;
    /**
     * A boxed Integer that defaults to null, so code that unboxes it must handle the unset case.
     */
    private Integer hopeCouInteger = null;
    private String networkNumber = null;
    /**
     * Defaults to false when never set.
     */
    private boolean finalAutoSumm;

    public boolean isFinalAutoSumm() {
        return finalAutoSumm;
    }

    public void setFinalAutoSumm(boolean finalAutoSumm) {
        this.finalAutoSumm = finalAutoSumm;
    }

    public int getFinalVersion() {
        return finalVersion;
    }

    public void setFinalVersion(int finalVersion) {
        this.finalVersion = finalVersion;
    }
    /**
     * Declared after its accessors, which Java allows. It defaults to 0, and the setter stores any
     * int without a range check.
     */
    private int finalVersion;

    public Integer getHopeCouInteger() {
        return hopeCouInteger;
    }

    public void setHopeCouInteger(Integer hopeCouInteger) {
        this.hopeCouInteger = hopeCouInteger;
    }

    public InterfaceVO getOutInterface() {
        return outInterface;
    }

    public void setOutInterface(InterfaceVO outInterface) {
        this.outInterface = outInterface;
    }

    public InterfaceVO getReachInterface() {
        return reachInterface;
    }

    public void setReachInterface(InterfaceVO reachInterface) {
        this.reachInterface = reachInterface;
    }

    public InterfaceVO getViaInterface() {
        return viaInterface;
    }

    public void setViaInterface(InterfaceVO viaInterface) {
        this.viaInterface = viaInterface;
    }

    public String getNetworkNumber() {
        return networkNumber;
    }

    public void setNetworkNumber(String networkNumber) {
        this.networkNumber = networkNumber;
    }
}
