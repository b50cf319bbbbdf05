/*
 * Describes a route learned over EIGRP: AS number, the outgoing, via, reachable and slowest
 * interfaces, creation and update dates, a cumulative delay and the set of interfaces crossed. The
 * constructor fixes everything except the update date and the hop set, and setMalHops grows the
 * hop set later. getCost and getAdvertisedCost compute their metrics from the hop set each time
 * they are called.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class EigrpReachable implements Serializable{

	private String Asn;
	private InterfaceVO mudOutgoingInterface;
	private InterfaceVO mudViaInterface;
	private InterfaceVO mudReachableInterface;
	private InterfaceVO mudSlowestInterface;
	private InterfaceVO mudSlowestAdvertisedInterface;
	private Date dtCreatedDate;
	private Date dtUpdatedDate;
	
	private long nCumulativeDelay;
	
	private HashSet<InterfaceVO> malHops = new HashSet<InterfaceVO> ();
	
	public EigrpReachable(String Asn, InterfaceVO mudOutgoingInterface, InterfaceVO mudViaInterface, InterfaceVO mudReachableInterface, 
				InterfaceVO mudSlowestInterface, InterfaceVO mudSlowestAdvertisedInterface, Date dtCreatedDate, long nAdvertisedDelay){
		this.Asn = Asn;
		this.mudOutgoingInterface = mudOutgoingInterface;
		this.mudViaInterface = mudViaInterface;
		this.mudReachableInterface = mudReachableInterface;
		this.mudSlowestInterface = mudSlowestInterface;
		this.mudSlowestAdvertisedInterface = mudSlowestAdvertisedInterface;
		this.dtCreatedDate = dtCreatedDate;
		this.dtUpdatedDate = dtCreatedDate;	
		
		// Computed once from the advertised delay plus the outgoing interface's delay; hops added
		// later do not change it.
		nCumulativeDelay = nAdvertisedDelay + mudOutgoingInterface.getDelay();
		
		// The hop set starts with the outgoing interface, so getCost always counts it.
		malHops.add(mudOutgoingInterface);
	}	
	
	public String getAsn() {
		return Asn;
	}
	
	public Date getDtCreatedDate() {
		return dtCreatedDate;
	}

	public InterfaceVO getMudReachableInterface() {
		return mudReachableInterface;
	}

	public InterfaceVO getMudViaInterface() {
		return mudViaInterface;
	}
	
	/**
	 * Matches only when both the via and the reachable interfaces are the very same objects
	 * (reference comparison); the other fields are ignored.
	 */
	public boolean equals(EigrpReachable audNewReachable)
	{
		if(mudViaInterface == audNewReachable.getMudViaInterface() && mudReachableInterface == audNewReachable.getMudReachableInterface())
			return true;
		else
			return false;
	}

	public InterfaceVO getMudSlowestAdvertisedInterface() {
		return mudSlowestAdvertisedInterface;
	}

	public InterfaceVO getMudSlowestInterface() {
		return mudSlowestInterface;
	}

	public Date getDtUpdatedDate() {
		return dtUpdatedDate;
	}

	public void setDtUpdatedDate(Date dtUpdatedDate) {
		this.dtUpdatedDate = dtUpdatedDate;
	}
	
	public InterfaceVO getMudOutgoingInterface() {
		return mudOutgoingInterface;
	}
	
	public long getNCumulativeDelay() {
		return nCumulativeDelay;
	}

	public HashSet<InterfaceVO> getMalHops() {
		return malHops;
	}

	/**
	 * Adds to the current set rather than replacing it, and the HashSet drops hops already
	 * present.
	 */
	public void setMalHops(HashSet<InterfaceVO> malHops) {
		this.malHops.addAll(malHops);
	}
	
	/**
	 * Takes the smallest parsed bandwidth and the sum of each delay/10 (integer division) over all
	 * hops, then returns (10000000/bandwidth + delay)*256. Example: bandwidths 1544 and 100000
	 * with delays 20000 and 100 give 6476 + 2010 = 8486, and 8486*256 = 2172416. A bandwidth that
	 * is not numeric throws NumberFormatException, and a bandwidth of 0 throws
	 * ArithmeticException.
	 */
	public long getCost() {
		int nBandwidth = 1;
		int nDelay = 0;
		
		ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(getMalHops());
		
		for(int nLoop=0; nLoop<malHops.size(); nLoop++){
			if(nBandwidth==1 || nBandwidth > Integer.parseInt(malHops.get(nLoop).getMstrBandwidth()))
				nBandwidth = Integer.parseInt(malHops.get(nLoop).getMstrBandwidth());	
			nDelay = nDelay + malHops.get(nLoop).getDelay()/10;
		}
		return ((long)((10000000/nBandwidth)+nDelay))*256;
	}
	
	/**
	 * Same formula as getCost, but it skips the outgoing interface by reference. With that
	 * interface as the only hop, the result is 10000000*256.
	 */
	public long getAdvertisedCost() {
		int nBandwidth = 1;
		int nDelay = 0;
		
		ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(getMalHops());
		
		for(int nLoop=0; nLoop<malHops.size(); nLoop++){
			if(malHops.get(nLoop)!=mudOutgoingInterface) {
				if(nBandwidth==1 || nBandwidth > Integer.parseInt(malHops.get(nLoop).getMstrBandwidth()))
					nBandwidth = Integer.parseInt(malHops.get(nLoop).getMstrBandwidth());
				nDelay = nDelay + malHops.get(nLoop).getDelay()/10;
			}
		}
		return ((long)((10000000/nBandwidth)+nDelay))*256;
	}
}
