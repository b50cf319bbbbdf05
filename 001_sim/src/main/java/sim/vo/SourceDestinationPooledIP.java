/*
 * Records one pairing of source and destination addresses with the pooled address used for it. The
 * three strings are set at construction and can be changed through setters. Unlike its
 * neighbouring value classes, it is not Serializable.
 */
package sim.vo;

/**
 * <p>
 * This class is used in keeping track of  source ip , destination Ip and used poooled ip.
 *
 */
public class SourceDestinationPooledIP {

	private String astrSourceIp= null;
	private String astrDestinationIp = null;
	private String usedPooledIpAddress = null;
	
	public String getAstrSourceIp() {
		return astrSourceIp;
	}
	public void setAstrSourceIp(String astrSourceIp) {
		this.astrSourceIp = astrSourceIp;
	}
	public String getAstrDestinationIp() {
		return astrDestinationIp;
	}
	public void setAstrDestinationIp(String astrDestinationIp) {
		this.astrDestinationIp = astrDestinationIp;
	}
	public String getUsedPooledIpAddress() {
		return usedPooledIpAddress;
	}
	public void setUsedPooledIpAddress(String usedPooledIpAddress) {
		this.usedPooledIpAddress = usedPooledIpAddress;
	}
	
	/**
	 * Stores the three arguments as given, with no checks, so a null argument leaves its field
	 * null.
	 */
	public SourceDestinationPooledIP(String astrSourceIp, String astrDestinationIp, String usedPooledIpAddress) {
		super();
		this.astrSourceIp = astrSourceIp;
		this.astrDestinationIp = astrDestinationIp;
		this.usedPooledIpAddress = usedPooledIpAddress;
		
		
	}
}
