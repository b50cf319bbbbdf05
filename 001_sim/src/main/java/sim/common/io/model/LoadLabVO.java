/*
 * Carries the fields of a loadLab request, filled one by one by EngineIOcontroller from the parsed
 * JSON and then passed to the UI controller's loadLab.
 */
package sim.common.io.model;

public class LoadLabVO extends MessageVO{
	/**
	 * Compared with each message's msgType; a match builds this object.
	 */
	public static final String LOAD_LAB = "loadLab";
	
	private String labID;
	private String topID;
	private String devType;
	/**
	 * Filled by parsing the text of the devID field, so both "3" and 3 become 3, and non-numeric
	 * text throws NumberFormatException.
	 */
	private Integer devID;
	private String optType;
	private String versionType;
	/**
	 * The controller also copies this sequence into CommonConstants.labSequence.
	 */
	private String sequence;
	
	public String getLabID() {
		return labID;
	}
	public void setLabID(String labID) {
		this.labID = labID;
	}
	public String getTopID() {
		return topID;
	}
	public void setTopID(String topID) {
		this.topID = topID;
	}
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
	public String getOptType() {
		return optType;
	}
	public void setOptType(String optType) {
		this.optType = optType;
	}
	public String getVersionType() {
		return versionType;
	}
	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}
	public String getSequence() {
		return sequence;
	}
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
}
