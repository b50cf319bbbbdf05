/*
 * Carries the fields of saveLab and openLab requests: openLab fills only optType and filePath,
 * while saveLab also sets content, selDev and activities.
 */
package sim.common.io.model;

import org.json.simple.JSONArray;

public class OpenSaveLabVO extends MessageVO{
	public static final String OPEN_LAB = "openLab";
	/**
	 * Equal in text to the literal msgType strings the controller checks for these two requests.
	 */
	public static final String SAVE_LAB = "saveLab";
	private String filePath;
	private String optType;
	private String content;
	private String selDev;
	/**
	 * Kept as the raw JSON array taken from the message, without conversion.
	 */
	private JSONArray activities;
	
	
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	public void setOptType(String optType) {
		this.optType = optType;
	}
	public String getOptType() {
		return optType;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getSelDev() {
		return selDev;
	}
	public void setSelDev(String selDev) {
		this.selDev = selDev;
	}
	public JSONArray getActivities() {
		return activities;
	}
	public void setActivities(JSONArray activities) {
		this.activities = activities;
	}
}
