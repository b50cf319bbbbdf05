/*
 * Pairs an interface with a VLAN id and a boolean flag. All three are set together by the
 * constructor and can each be changed later through setters.
 */
package sim.vo;

import java.io.Serializable;

public class PrunedVLanList implements Serializable {

    private InterfaceVO prunediv = null;
    private boolean flag = false;
    /**
     * Defaults to empty, but the constructor always overwrites it, so a null argument is kept as
     * null.
     */
    private String vlanid = "";

    public PrunedVLanList(InterfaceVO aprunediv, boolean aflag, String avlanid) {
        prunediv = aprunediv;
        flag = aflag;
        vlanid = avlanid;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public InterfaceVO getPrunediv() {
        return prunediv;
    }

    public void setPrunediv(InterfaceVO prunediv) {
        this.prunediv = prunediv;
    }

    public String getVlanid() {
        return vlanid;
    }

    public void setVlanid(String vlanid) {
        this.vlanid = vlanid;
    }
}
