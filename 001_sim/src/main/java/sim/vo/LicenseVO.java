package sim.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable bean for one license entry. It holds the feature, type, state, count and extra text
 * as strings, along with a stored index and store name. It also holds an evaluation flag with
 * total and remaining periods as strings, an installation date, a file name and an enabled flag.
 * Each accessor reads or writes one field with no checks or conversion.
 */
public class LicenseVO implements Serializable {
	
	/**
	 * A fixed serialVersionUID lets serialized forms stay readable across builds as long as field
	 * changes remain compatible.
	 */
	private static final long serialVersionUID = -2954686587480139134L;

	private String feature;
	private String type;
	private String state;
	private String addition;
	/**
	 * Count is held as text; this class never parses it, so any numeric handling falls to callers.
	 */
	private String count;
	private int storedIndex;
	private String storeName;
	private boolean isEvaluation;
	private String evaluationTotalPeriod;
	private String evaluationPeriodLeft;
	private Date installationDate;
	private String licenseFileName;
	/**
	 * Booleans default to false and object fields to null, so a freshly built license is neither
	 * evaluation nor enabled.
	 */
	private boolean isEnabled;	
	
	public LicenseVO(){
		
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getAddition() {
		return addition;
	}
	public void setAddition(String addition) {
		this.addition = addition;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public int getStoredIndex() {
		return storedIndex;
	}
	public void setStoredIndex(int storedIndex) {
		this.storedIndex = storedIndex;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public boolean isEvaluation() {
		return isEvaluation;
	}

	/**
	 * The field is named isEvaluation, so the bean property exposed by isEvaluation/setEvaluation
	 * is "evaluation".
	 */
	public void setEvaluation(boolean isEvalueation) {
		this.isEvaluation = isEvalueation;
	}

	public String getEvaluationTotalPeriod() {
		return evaluationTotalPeriod;
	}

	public void setEvaluationTotalPeriod(String evaluationTotalPeriod) {
		this.evaluationTotalPeriod = evaluationTotalPeriod;
	}

	/**
	 * The remaining period is a string kept apart from the total and is not derived from the
	 * installation date.
	 */
	public String getEvaluationPeriodLeft() {
		return evaluationPeriodLeft;
	}

	public void setEvaluationPeriodLeft(String evaluationPeriodLeft) {
		this.evaluationPeriodLeft = evaluationPeriodLeft;
	}

	/**
	 * Returns the Date object itself, so changing it alters this license's installation date.
	 */
	public Date getInstallationDate() {
		return installationDate;
	}

	public void setInstallationDate(Date installationDate) {
		this.installationDate = installationDate;
	}

	public String getLicenseFileName() {
		return licenseFileName;
	}

	public void setLicenseFileName(String licenseFileName) {
		this.licenseFileName = licenseFileName;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	
	

	

}
