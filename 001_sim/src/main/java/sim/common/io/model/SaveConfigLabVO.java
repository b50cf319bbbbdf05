/*
 * Holds a lab ID and the path to save it to, through plain getters and setters.
 */
package sim.common.io.model;

public class SaveConfigLabVO {
	public static final String SAVE_LAB = "savelab";
	
	private String labID;
	private String savePath;
	public String getLabID() {
		return labID;
	}
	public void setLabID(String labID) {
		this.labID = labID;
	}
	public String getSavePath() {
		return savePath;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
}
