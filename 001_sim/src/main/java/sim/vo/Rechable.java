/*
 * Tracks interfaces that can be reached, each with a hop count and a timer held in three parallel
 * lists. It also keeps a via and a reachable interface. addToReachables adds or updates an entry,
 * and incrementTimer ages every entry except the one reached through via. Both methods are
 * synchronized on the instance.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class Rechable implements Serializable {

    InterfaceVO via = null;
    InterfaceVO rechable = null;
    /**
     * Index i in each of the three lists describes the same entry. addToReachables keeps them
     * aligned, but the getters expose the live lists, so outside adds or removes can break that
     * alignment.
     */
    ArrayList<InterfaceVO> malReachableInterfaces = new ArrayList<InterfaceVO>();
    ArrayList<Integer> malHops = new ArrayList<Integer>();
    ArrayList<Integer> malTimer = new ArrayList<Integer>();

    public ArrayList<Integer> getMalHops() {
        return malHops;
    }

    public ArrayList<InterfaceVO> getMalReachableInterfaces() {
        return malReachableInterfaces;
    }

    public ArrayList<Integer> getMalTimer() {
        return malTimer;
    }

    /**
     * Adds 30 to each timer whose interface is not the same object as via, using a reference
     * comparison. For example, timers [0, 30] with via being the second interface become [30, 30].
     * The loop is bounded by the timer list, so a shorter interface list would throw
     * IndexOutOfBoundsException.
     */
    public synchronized void incrementTimer() {

        for (int nLoop = 0; nLoop < malTimer.size(); nLoop++) {

            if (malReachableInterfaces.get(nLoop) != via) {
                malTimer.set(nLoop, malTimer.get(nLoop) + 30);
            }
        }
    }

    /**
     * Looks up the interface with indexOf, which uses its equals method. A new interface is
     * appended with timer 0. For an existing entry, a lower hop count replaces the stored one only
     * when the stored count is below 16. Any count of 16 or more always overwrites. The timer
     * resets to 0 only if the stored count ends below 16. For example, stored 3 with new 2 sets 2
     * and resets the timer, while stored 16 with new 2 stays 16 and the timer keeps running. A
     * null anHops throws NullPointerException on unboxing.
     */
    public synchronized void addToReachables(InterfaceVO audReachableInterface, Integer anHops) {

        int nIndex = malReachableInterfaces.indexOf(audReachableInterface);

        if (nIndex < 0) {
            malReachableInterfaces.add(audReachableInterface);
            malHops.add(anHops);
            malTimer.add(0);
            nIndex = malTimer.size() - 1;
        } else if (malHops.get(nIndex) > anHops && malHops.get(nIndex) < 16) {
            malHops.set(nIndex, anHops);
        }

        if (anHops >= 16) {
            malHops.set(nIndex, anHops);
        }

        if (malHops.get(nIndex) < 16) {
            malTimer.set(nIndex, 0);
        }
    }

    public InterfaceVO getRechable() {
        return rechable;
    }

    public void setRechable(InterfaceVO rechable) {
        this.rechable = rechable;
    }

    public InterfaceVO getVia() {
        return via;
    }

    public void setVia(InterfaceVO via) {
        this.via = via;
    }

    /**
     * Returns false if this object's rechable or via is null, or if the argument is null or not a
     * Rechable. Otherwise it compares only the rechable interfaces' IPs and ignores via. If the
     * other object's rechable is null, getIp() on it throws NullPointerException.
     */
    public boolean equals(Object aobj) {

        if (rechable == null || via == null || aobj == null) {
            return false;
        }

        if (!(aobj instanceof Rechable)) {
            return false;
        }

        Rechable lobj = (Rechable) aobj;

        if (rechable.getIp().equals(lobj.getRechable().getIp())) {
            return true;
        }

        return false;
    }
}
