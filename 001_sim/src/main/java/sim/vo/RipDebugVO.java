/*
 * Holds an ip and mask that are fixed at construction, since they have no setters, together with a
 * hop count that can be updated later.
 */
package sim.vo;

import java.io.Serializable;

public class RipDebugVO implements Serializable {

    private String ip = null, mask = null;
    /**
     * A boxed Integer. A null argument replaces the 0 default, and getHops then returns null.
     */
    private Integer hops = 0;

    public RipDebugVO(String ip, String mask, Integer hops) {
        this.hops = hops;
        this.ip = ip;
        this.mask = mask;
    }

    public Integer getHops() {
        return hops;
    }

    public String getIp() {
        return ip;
    }

    public String getMask() {
        return mask;
    }

    public void setHops(Integer hops) {
        this.hops = hops;
    }
}
