package sim.vo;

import java.io.Serializable;

/**
 * This class keeps the information of the VChannel configured.
 */
public class Vchannel implements Serializable{
	
	private String connected_to_device =null;
	private String DLCI = null;
	
	/**
	 * Both values are fixed at construction; there are no setters.
	 */
	public Vchannel(String connected_device, String dlci) {
		connected_to_device = connected_device;
		DLCI = dlci;
	}
	public String getConnected_to_device() {
		return connected_to_device;
	}
	public String getDLCI() {
		return DLCI;
	}
}
