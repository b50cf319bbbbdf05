package sim.common.io.model;

import java.util.ArrayList;

/**
 * The validate request: the command lines whose answers are compared.
 */
public class ValidateCommandVO extends MessageVO{
	private ArrayList commandList;

	public ArrayList getCommandList() {
		return commandList;
	}
	public void setCommandList(ArrayList commandList) {
		this.commandList = commandList;
	}
}
