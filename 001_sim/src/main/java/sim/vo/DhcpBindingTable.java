package sim.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class is used as View Object which will be used in the DhcpActivePool Table 
 * to keep the value of the Ip Address, Hardware Address, Lease Expiration time and Transaction type
 */

public class DhcpBindingTable implements Serializable {

	//	 Ip Address to be assigned to the client
	 private String ipAddress;
	 
	//	 Mac address of the client to which Ip address is assigned
	 private String hardwareAddress;
	 
	//	 Time at which the lease of the dhcp client expires
	 private Date leaseExpiration;
	 
	//	 type of operation on client
	 private String type;

	//	 Get method for the Ip Address 
	public String getIpAddress() {
		return ipAddress;
	}

	//	 Set method for the Ip Address 
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	//	 Get method for the Hardware Address 
	public String getHardwareAddress() {
		return hardwareAddress;
	}
	//	 Set method for the Hardware Address 
	public void setHardwareAddress(String hardwareAddress) {
		this.hardwareAddress = hardwareAddress;
	}

	//	 Get method for the Lease Expiration time
	public Date getLeaseExpiration() {
		return this.leaseExpiration;
	}
	//	 Set method for the Lease Expiration time
	
	public void setLeaseExpiration(Date leaseExpiration) {
		this.leaseExpiration = leaseExpiration;
	}

	//	 Get method for the Transaction type
	public String getType() {
		return type;
	}

	//	 Set method for the Transaction type
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 *   Function is used to calculate the lease expiration time
	 * @param leaseString lease given as "days [hours [minutes]]"
	 */
	public void setLeaseExpirationTime(String leaseString){
		// The lease length is added to the current time, so the expiration is relative to when
		// this method is called.
		String strDateFormat = "MMM d yyyy HH:MM a";
		SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);	 
		// The parts are days, then optional hours, then optional minutes, separated by single
		// spaces; each must parse as an int.
		String[] leaseArr = leaseString.split(" ");
		Date date1 = new Date();
		long leaseInMiliSec = date1.getTime();
		long finalLeaseTime=0;
		// With no matching part count (more than three parts), finalLeaseTime stays 0 and the
		// expiration becomes the epoch.
		if(leaseArr.length==1){
			finalLeaseTime = leaseInMiliSec + (Integer.parseInt(leaseArr[0])*24*60)*60*1000L;
		} else if(leaseArr.length==2) {
			finalLeaseTime = leaseInMiliSec + (Integer.parseInt(leaseArr[0])*24*60)*60*1000L + (Integer.parseInt(leaseArr[1])*60)*60*1000L;
		} else if(leaseArr.length==3) {
			// Example: "2 3 30" adds 2*86400000 + 3*3600000 + 30*60000 = 185400000 ms to now.
			finalLeaseTime = leaseInMiliSec + (Integer.parseInt(leaseArr[0])*24*60)*60*1000L + (Integer.parseInt(leaseArr[1])*60)*60*1000L + (Integer.parseInt(leaseArr[2])*60)*1000L;			
		}  
		Date mydate = new Date(finalLeaseTime);  
	    this.leaseExpiration = mydate;
	 }
}
