/*
 * Pairs a variance value with an EIGRP network table. The table is an untyped ArrayList kept by
 * reference, so changes the caller makes to the list after construction are visible here.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class holds the variance value together with the EIGRP network table.
 **/

public class VarianceVO implements Serializable{

	/**
	 * The default of 1 is always replaced by the constructor's argument, since no other
	 * constructor exists.
	 */
	int mavariance = 1;
	ArrayList musdEigrpNetworkTable = null;
	
	public VarianceVO(int nVariance, ArrayList table) {
		mavariance = nVariance;
		musdEigrpNetworkTable = table;
	}

	public int getMavariance() {
		return mavariance;
	}

	public ArrayList getMusdEigrpNetworkTable() {
		return musdEigrpNetworkTable;
	}

	public void setMavariance(int mavariance) {
		this.mavariance = mavariance;
	}

	public void setMusdEigrpNetworkTable(ArrayList musdEigrpNetworkTable) {
		this.musdEigrpNetworkTable = musdEigrpNetworkTable;
	}	
	
	
}
