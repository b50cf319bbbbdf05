/*
 * Records one EIGRP neighbour relation: the local outgoing interface, the neighbour's interface,
 * creation and last-update times, an update counter and an alive flag. All six values come from
 * the single constructor, which stores them unchanged, and each has a plain getter and setter.
 * Nothing here ages entries, increments the counter or clears the alive flag, so callers must make
 * those changes through the setters.
 */
package sim.vo;

import java.io.Serializable;
import java.util.Date;

public class EigrpNeighbourTable implements Serializable{

	private InterfaceVO mudOutgoingInterface;
	private InterfaceVO mudNeighborInterface;
	private Date mdtCreated;
	private Date mdtUpdated;
	private int mnUpdateCounter;
	private boolean mblNeighborAlive;
	
	/**
	 * No defaults are applied, so null interfaces or dates are stored exactly as passed, and every
	 * instance must supply all six values.
	 */
	public EigrpNeighbourTable(InterfaceVO mudOutgoingInterface, InterfaceVO mudNeighborInterface, Date mdtCreated, Date mdtUpdated, int mnUpdateCounter, boolean mblNeighborAlive) {
		this.mudOutgoingInterface = mudOutgoingInterface;
		this.mudNeighborInterface = mudNeighborInterface;
		this.mdtCreated = mdtCreated;
		this.mdtUpdated = mdtUpdated;
		this.mnUpdateCounter = mnUpdateCounter;
		this.mblNeighborAlive = mblNeighborAlive;
	}

	public boolean isMblNeighborAlive() {
		return mblNeighborAlive;
	}

	public void setMblNeighborAlive(boolean mblNeighborAlive) {
		this.mblNeighborAlive = mblNeighborAlive;
	}

	public Date getMdtCreated() {
		return mdtCreated;
	}

	public void setMdtCreated(Date mdtCreated) {
		this.mdtCreated = mdtCreated;
	}

	public Date getMdtUpdated() {
		return mdtUpdated;
	}

	public void setMdtUpdated(Date mdtUpdated) {
		this.mdtUpdated = mdtUpdated;
	}

	public int getMnUpdateCounter() {
		return mnUpdateCounter;
	}

	/**
	 * Replaces the counter outright; callers must read, add and write back to count updates.
	 */
	public void setMnUpdateCounter(int mnUpdateCounter) {
		this.mnUpdateCounter = mnUpdateCounter;
	}

	public InterfaceVO getMudNeighborInterface() {
		return mudNeighborInterface;
	}

	public void setMudNeighborInterface(InterfaceVO mudNeighborInterface) {
		this.mudNeighborInterface = mudNeighborInterface;
	}

	public InterfaceVO getMudOutgoingInterface() {
		return mudOutgoingInterface;
	}

	public void setMudOutgoingInterface(InterfaceVO mudOutgoingInterface) {
		this.mudOutgoingInterface = mudOutgoingInterface;
	}
}
