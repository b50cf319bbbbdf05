/*
 * Holds one topology entry as plain serializable state: an outgoing interface, the interface it
 * connects to, a via interface and a cost kept as text. It also carries a process id, a
 * cost-change value, and previous and current integer costs for the outgoing, connected and
 * reachable sides. All of these start at fixed defaults and change only through plain assignment,
 * and the class computes nothing from them.
 */
package sim.vo;

import java.io.Serializable;

public class OspfTopologyTable implements Serializable {

    InterfaceVO outgoingInterface;
    InterfaceVO connectedInterface;
    /**
     * The cost is kept as a String with default "0", but the constructor always overwrites it with
     * its argument, so passing null leaves it null.
     */
    String mstrOspfCost = "0";
    int costChange = 0;

    /**
     * Only the constructor assigns mudVia, and the class offers a getter but no setter for it.
     */
    InterfaceVO mudVia = null;
    /**
     * The process id is not a constructor argument, so it stays null until setMstrProcessId is
     * called.
     */
    String mstrProcessId = null;
    /**
     * The previous and current cost pairs below each start at 0. Their setters store any int
     * without checking it against the paired value or against costChange.
     */
    int outgoingPreviousCost = 0;
    int outgoingcurrentCost = 0;
    int connectedOutPreviousCost = 0;

    int connectedOutCurrentCost = 0;
    int rechablePreviousCost = 0;
    int rechableCurrentCost = 0;

    /**
     * Stores the four arguments as given, with no null checks and no copies. The process id, the
     * cost change and all six integer costs keep their field defaults.
     */
    public OspfTopologyTable(InterfaceVO aoutgoing, InterfaceVO aconnected, InterfaceVO audVia, String astrOspfCost) {
        outgoingInterface = aoutgoing;
        connectedInterface = aconnected;
        mudVia = audVia;
        mstrOspfCost = astrOspfCost;
    }

    public InterfaceVO getOutgoingInterface() {
        return outgoingInterface;
    }

    public void setOutgoingInterface(InterfaceVO outgoingInterface) {
        this.outgoingInterface = outgoingInterface;
    }

    public InterfaceVO getConnectedInterface() {
        return connectedInterface;
    }

    public void setConnectedInterface(InterfaceVO connectedInterface) {
        this.connectedInterface = connectedInterface;
    }

    public InterfaceVO getMudVia() {
        return mudVia;
    }

    public String getMstrOspfCost() {
        return mstrOspfCost;
    }

    public void setMstrOspfCost(String mstrOspfCost) {
        this.mstrOspfCost = mstrOspfCost;
    }

    public String getMstrProcessId() {
        return mstrProcessId;
    }

    public void setMstrProcessId(String mstrProcessId) {
        this.mstrProcessId = mstrProcessId;
    }

    public int getCostChange() {
        return costChange;
    }

    public void setCostChange(int costChange) {
        this.costChange = costChange;
    }

    public int getOutgoingcurrentCost() {
        return outgoingcurrentCost;
    }

    public void setOutgoingcurrentCost(int outgoingcurrentCost) {
        this.outgoingcurrentCost = outgoingcurrentCost;
    }

    public int getOutgoingPreviousCost() {
        return outgoingPreviousCost;
    }

    public void setOutgoingPreviousCost(int outgoingPreviousCost) {
        this.outgoingPreviousCost = outgoingPreviousCost;
    }

    public int getRechableCurrentCost() {
        return rechableCurrentCost;
    }

    public void setRechableCurrentCost(int rechableCurrentCost) {
        this.rechableCurrentCost = rechableCurrentCost;
    }

    public int getRechablePreviousCost() {
        return rechablePreviousCost;
    }

    public void setRechablePreviousCost(int rechablePreviousCost) {
        this.rechablePreviousCost = rechablePreviousCost;
    }

    public int getConnectedOutPreviousCost() {
        return connectedOutPreviousCost;
    }

    public void setConnectedOutPreviousCost(int connectedOutPreviousCost) {
        this.connectedOutPreviousCost = connectedOutPreviousCost;
    }

    public int getConnectedOutCurrentCost() {
        return connectedOutCurrentCost;
    }

    public void setConnectedOutCurrentCost(int connectedOutCurrentCost) {
        this.connectedOutCurrentCost = connectedOutCurrentCost;
    }
}
