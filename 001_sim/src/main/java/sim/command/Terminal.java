/*
 * Applies "terminal" command options to a router as soon as the object is built. The constructor
 * stores the device and calls validate, which reads the tokenized command and changes the router's
 * netmask display format or monitor flag, or hands off to History. Any other device is left
 * unchanged.
 */
package sim.command;

import java.io.Serializable;

import sim.vo.Device;
import sim.vo.Router;

@SuppressWarnings("serial")
public class Terminal extends AncestorCommand implements Serializable {

	/** Creates a new instance of Terminal */
	public Terminal(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		// validate runs inside the constructor, so creating a Terminal is what applies the
		// command.
		validate();
	}

	// Validate the "terminal" command and do the needful.
	public void validate() {
		StringBuffer lsbdisplay = new StringBuffer();
		String[] lstrTerminalCmd = mudActiveDevice.getMstrQueryString();

		// check the type of device.
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			String[] command = mudActiveDevice.getCommand();
			// With a leading "no", only the netmask-format form does anything, and it resets the
			// format to prefix. Any other "no" form is ignored.
			if (command[0].equalsIgnoreCase("no")) {
				if (command[1].equalsIgnoreCase("terminal") && command[2].equalsIgnoreCase("ip") && command[3].equalsIgnoreCase("netmask-format")) {
					activeRouter.setMstrNetmaskFormat("prefix");
				}
			} else if (command.length == 4 && command[2].equalsIgnoreCase("no") && command[3].equalsIgnoreCase("monitor")) {
				((Router) mudActiveDevice).setMblTermMon(false);
			} else if (command[1].equalsIgnoreCase("terminal") && command[2].equalsIgnoreCase("ip") && command[3].equalsIgnoreCase("netmask-format")) {
				// The fifth token is compared with each keyword in turn. A word that matches none
				// of them keeps the current format.
				if (command[4].equalsIgnoreCase("decimal")) {
					activeRouter.setMstrNetmaskFormat("decimal");
				}
				if (command[4].equalsIgnoreCase("prefix")) {
					activeRouter.setMstrNetmaskFormat("prefix");
				}
				if (command[4].equalsIgnoreCase("hexadecimal")) {
					activeRouter.setMstrNetmaskFormat("hexadecimal");
				}
				// "bitcount" is shown in prefix form
				if (command[4].equalsIgnoreCase("bitcount")) {
					activeRouter.setMstrNetmaskFormat("prefix");
				}
			} else if (command[2].equalsIgnoreCase("history")) {
				new History(mudActiveDevice);
			} else if (command[2].equalsIgnoreCase("monitor")) {
				// Monitoring is switched on only when isBlTelnet is true. Otherwise the console
				// message is printed and the flag is left as it was.
				if (!((Router) mudActiveDevice).isBlTelnet()) {
					((Router) mudActiveDevice).getCliDesign().createPrompt("% Console already monitors");
				} else {
					((Router) mudActiveDevice).setMblTermMon(true);
				}
			}

		}

	}

}
