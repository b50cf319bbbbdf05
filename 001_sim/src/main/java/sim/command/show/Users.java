/*
 * Prints the show users table for a router or switch. showUsers lists each vty line that has both
 * a telnet origin and a local interface, then resets the CLI prompt to hostname plus prompt.
 * Construction runs the whole command at once.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.HashSet;

import sim.command.AncestorCommand;
import sim.gui.CLIDesign;
import sim.vo.Device;
import sim.vo.LineVtyTable;
import sim.vo.Router;
import sim.vo.Switch;

public class Users extends AncestorCommand implements Serializable {
	
	//TODO: validate Command
	
	public Users(Device device) {
		mudActiveDevice = device;
		validate();
	}
	
	private void validate() {
		showUsers();
	}

	public void showUsers(){
		
		LineVtyTable[] lineVtyTable = (LineVtyTable[])null;
		
		StringBuffer output = new StringBuffer().append("    Line\t\tUser\t\tHost(s)\t\tIdle\t\tLocation\n");
		HashSet<String> uniqueLineVtyKey = new HashSet<>();
		boolean found = false;
		if(mudActiveDevice instanceof Router) {
			lineVtyTable = ((Router) mudActiveDevice).getLineVtyTable();
		}
		else if(mudActiveDevice instanceof Switch) {
			lineVtyTable = ((Switch) mudActiveDevice).getLineVtyTable();
		}
		
		for (int i = 0; i < lineVtyTable.length; i++) {
			if(lineVtyTable[i].getUdTelnettedBy() != null && lineVtyTable[i].getUdLocalInterface() != null){
				found = true;
				// Line numbers are the vty index offset by 130, so vty 2 prints as *132 vty 2.
				output.append("*"+(130+i)+" vty "+i+"\t\t");
				output.append(lineVtyTable[i].getMpdstrUsername());
				// Pads the username column with eight-wide tabs: a 5-character name gets two tabs,
				// 10 characters one tab, and 16 or more none.
				int tabCount = lineVtyTable[i].getMpdstrUsername().length()/8;
				for (int j = 0; j < 2-tabCount; j++) {
					output.append("\t");
				}
				// Idle time is always printed as 00:00:00, and the location is the local
				// interface's ip.
				output.append("idle"+"\t\t00:00:00"+"\t"+lineVtyTable[i].getUdLocalInterface().getIp()+"\n");
			}
		}
		
		output.append("\n  Interface    User               Mode         Idle     Peer Address");
		CLIDesign cliDesign = mudActiveDevice.getCliDesign();
		// When no line was listed, the whole table, headers included, is replaced by an empty
		// prompt.
		if(found)
			cliDesign.createPrompt(output.toString());
		else
			cliDesign.createPrompt("");
		// Resets the shared static prompt after the output is written.
		CLIDesign.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
	}
}
