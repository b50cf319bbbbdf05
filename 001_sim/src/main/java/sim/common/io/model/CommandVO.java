/*
 * Carries one player command request: its action type and the command text.
 */
package sim.common.io.model;

public class CommandVO extends MessageVO{
	/**
	 * Matched against each incoming msgType to pick the command branch.
	 */
	public static final String COMMAND = "command";
	private String actType;
	private String cmd;
	
	public String getActType() {
		return actType;
	}
	public void setActType(String actType) {
		this.actType = actType;
	}
	public String getCmd() {
		return cmd;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	
}
