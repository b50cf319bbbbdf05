package sim.common.io.model;

/**
 * The selectDevice request: the device's id and its type ("r", "s" or "p").
 */
public class SelectDeviceVO extends MessageVO{
	private Integer devID;
	private String devType;

	public Integer getDevID() {
		return devID;
	}
	public void setDevID(Integer devID) {
		this.devID = devID;
	}
	public String getDevType() {
		return devType;
	}
	public void setDevType(String devType) {
		this.devType = devType;
	}
}
