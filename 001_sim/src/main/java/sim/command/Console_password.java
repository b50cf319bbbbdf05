/*
 * Runs one step of console-line login for a simulated device each time it is constructed, using
 * the device's super-command and super-command-flag strings as the state carried between
 * keystrokes. The flag holds the count of password attempts as decimal text. An empty flag with
 * login "on" starts verification, and a non-empty flag means a "Password:" prompt is showing. The
 * typed text is then compared with the console line password. A match, no password or no pending
 * super command puts the device in user mode with a "host>" prompt.
 */
package sim.command;

import java.io.Serializable;

import sim.common.CommonConstants;
import sim.gui.CLIDesign;
import sim.gui.CustomUI;
import sim.vo.Device;
import sim.vo.LineVtyTable;
import sim.vo.Switch;

/**
 * @description class is used   for console password simplemented
 *
 */

public class Console_password extends AncestorCommand implements Serializable {

	/**
	 * Construction runs validate() at once, so creating an instance is what processes one login
	 * step.
	 */
	public Console_password(Device mudActiveDevice) {
		this.mudActiveDevice = mudActiveDevice;
		validate();
	}
	/**
	 * @description validate if password entered is correct or not 
	 */

	private void validate() {
		// Stays "" when no super command is pending or the device is neither Router nor Switch,
		// which sends control to the direct user-mode branch at the end.
		String mLinePass = "";
		CLIDesign csldsnConsole = mudActiveDevice.getCliDesign();

		if (mudActiveDevice.getSuperCommand() != null && !mudActiveDevice.getSuperCommand().trim().equals("")) {
			if (mudActiveDevice instanceof sim.vo.Router) {
				sim.vo.Router mobjRouter = (sim.vo.Router) mudActiveDevice;
				mobjRouter.setBlPreeconfig(false);
				mLinePass = mobjRouter.getMudConLineVtyTable().getMpdstrPassword();
			} else if (mudActiveDevice instanceof Switch) {
				Switch mobjSwitch = (Switch) mudActiveDevice;
				mLinePass = mobjSwitch.getMudConLineVtyTable().getMpdstrPassword();
			}
		}
		
		int mipWrong;

		
		// In lab sequence "401", when the shared reset flag is set, the device is forced back to a
		// "Router>" user-mode prompt. The cast assumes a Router. Clearing the flag makes this
		// happen only once.
		if(CommonConstants.labSequence.equals("401")&& AncestorCommand.reset){
			csldsnConsole.mstrPrompt = "Router>";
			mudActiveDevice.setSuperCommand("");
			mudActiveDevice.setSuperCommandFlag("");
			mudActiveDevice.setMode("usermode");
			mudActiveDevice.setPrompt(">");
			((sim.vo.Router) mudActiveDevice).setHostname("Router");
			mudActiveDevice.getCliDesign().setBACKSPACE(true);
			AncestorCommand.reset = false;}
		else{
		if (mLinePass != null && !mLinePass.equals("")) {
			
			// A non-empty flag means an attempt is in progress; the flag holds the attempt count
			// parsed here.
			if (mudActiveDevice.getSuperCommandFlag() != null && !mudActiveDevice.getSuperCommandFlag().equals("")) {
				mipWrong = Integer.parseInt(mudActiveDevice.getSuperCommandFlag());
				
				// Compares the line password with the text entered at the prompt.
				if (mLinePass.equals(csldsnConsole.getPass())) {
					CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + ">";
					mudActiveDevice.setSuperCommand("");
					mudActiveDevice.setSuperCommandFlag("");
					mudActiveDevice.setMode("usermode");
					mudActiveDevice.setPrompt(">");
					mudActiveDevice.getCliDesign().setBACKSPACE(true);
				} else {
					// The count starts at "1" when verification begins and is raised on each miss.
					// Wrong entries at 1 and 2 re-prompt; a wrong entry when the flag is "3"
					// prints "% Bad Passwords." and clears the flag.
					if (mipWrong == 3) {
						csldsnConsole.createPrompt("\n% Bad Passwords.\n\n");
						mudActiveDevice.setSuperCommandFlag("");
						CLIDesign.mstrPrompt = "Press RETURN to get started.\n";
						if(CustomUI.isAutoTest)
							mudActiveDevice.getCliDesign().setBACKSPACE(false);
					} else {
						String mstremp = mudActiveDevice.getCliDesign().pdDeviceTextArea.getText();
						String strackCmd = csldsnConsole.getMstrCmd();
						int index = mstremp.indexOf("Password:" + strackCmd);
						csldsnConsole.pdDeviceTextArea.setText(mstremp);
						CLIDesign.mstrPrompt = "Password:";
						mipWrong++;
						mudActiveDevice.setSuperCommandFlag(mipWrong + "");
						if(CustomUI.isAutoTest)
							mudActiveDevice.getCliDesign().setBACKSPACE(false);
					}
				}
			} else {
				if ((mudActiveDevice instanceof sim.vo.Router) || (mudActiveDevice instanceof Switch)) {
					LineVtyTable mudLineVtyTable = null;
					if (mudActiveDevice instanceof Switch) {
						mudLineVtyTable = ((Switch) mudActiveDevice).getMudConLineVtyTable();
					} else {
						mudLineVtyTable = ((sim.vo.Router) mudActiveDevice).getMudConLineVtyTable();
					}
					// With login "on", the banner is printed, the count is set to 1 and
					// "Password:" is shown; otherwise the device goes straight to user mode.
					if (mudLineVtyTable.getMstrLoginFlag().equalsIgnoreCase("on")) {
						csldsnConsole.createPrompt("\nUser Access Verification\n");
						
						mudActiveDevice.setSuperCommandFlag("1");

						CLIDesign.mstrPrompt = "Password:";
						if(CustomUI.isAutoTest)
							mudActiveDevice.getCliDesign().setBACKSPACE(false);
					} else {
						CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + ">";
						mudActiveDevice.setSuperCommand("");
						mudActiveDevice.setSuperCommandFlag("");
						mudActiveDevice.setMode("usermode");
						mudActiveDevice.setPrompt(">");
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					}
				} else {
					CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + ">";
					mudActiveDevice.setSuperCommand("");
					mudActiveDevice.setSuperCommandFlag("");
					mudActiveDevice.setMode("usermode");
					mudActiveDevice.setPrompt(">");
					mudActiveDevice.getCliDesign().setBACKSPACE(true);
				}

			}
		} else {
			CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + ">";
			mudActiveDevice.setSuperCommand("");
			mudActiveDevice.setSuperCommandFlag("");
			mudActiveDevice.setMode("usermode");
			mudActiveDevice.setPrompt(">");
			mudActiveDevice.getCliDesign().setBACKSPACE(true);
		}
		} 
	}
}
