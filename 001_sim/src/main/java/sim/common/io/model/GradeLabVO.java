package sim.common.io.model;

/**
 * The gradeLab request: the type of lab to grade.
 */
public class GradeLabVO extends MessageVO{
	private String labType;

	public String getLabType() {
		return labType;
	}
	public void setLabType(String labType) {
		this.labType = labType;
	}
}
