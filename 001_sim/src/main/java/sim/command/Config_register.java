/*
 * Sets the config-register value on a Router or Switch from the command tokens, with the same
 * logic for each. A "no" command with exactly two tokens resets the value to "0x0". Otherwise
 * command[2] must match one of two accepted strings, ignoring case; any other value gets an error
 * prompt and nothing changes. When the value is accepted it is stored, and the previous value is
 * kept as the old register value whenever the new value differs from the last recorded one. The
 * constructor runs validate, so creating the object executes the command.
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.Router;
import sim.vo.Switch;

/**
 * The simulator uses the Config_register class to set the config register on
 * a Router or Switch.
 */

public class Config_register extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Config_register.class.getName());

	/**
	 * Constructs a new instance of the Config_register.
	 * 
	 * @param activeDevice
	 *            The Device on which the command will execute
	 */

	public Config_register(Device activeDevice) {
		mudActiveDevice = activeDevice;
		validate();

	}

	/**
	 * The Hex value of the config-register is set for the devices
	 * 
	 */
	private void validate() {
		// The command is read before the type check; devices that are neither Router nor Switch
		// are ignored.
		String[] command = mudActiveDevice.getCommand();
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			if (command[0].equalsIgnoreCase("no")) {
				// A "no" command with any other token count changes nothing.
				if (command.length == 2) {

					LOGGER.info(new StringBuilder("The Vlaue of config Register before setting = ")
							.append(((Router) mudActiveDevice).getMpdstrConfigRegister()).toString());
					((Router) mudActiveDevice).setMpdstrConfigRegister("0x0");

				}

			} else if (!"0x2102".equalsIgnoreCase(command[2]) && !"0x2142".equalsIgnoreCase(command[2])) {
				((Router) mudActiveDevice).getCliDesign()
						.createPrompt(new StringBuilder("Invalid parameter-").append(command[2]).append("   ")
								.append("% The Simulator only supports  0x2102 or 0x2142").toString());
			} else {
				LOGGER.info(new StringBuilder("The Vlaue of config Register before setting = ")
						.append(((Router) mudActiveDevice).getMpdstrConfigRegister()).toString());
				// This is captured before the setter so it holds the value being replaced.
				String oldVal = ((Router) mudActiveDevice).getMpdstrConfigRegister();
				((Router) mudActiveDevice).setMpdstrConfigRegister(command[2]);
				// A null getNewRegisterVal() would throw NullPointerException here. The comparison
				// is case-sensitive even though acceptance is not, so "0X2142" counts as different
				// from a recorded "0x2142". Example: recorded "0x2102" with input "0x2142" saves
				// the old value and records "0x2142"; repeating "0x2142" leaves the old value as
				// it is.
				if (!activeRouter.getNewRegisterVal().equals(command[2])) {
					activeRouter.setOldRegisterVal(oldVal);
					((Router) mudActiveDevice).setNewRegisterVal(command[2]);
				}
				LOGGER.info(new StringBuilder("The Vlaue of config Register after setting = ")
						.append(((Router) mudActiveDevice).getMpdstrConfigRegister()).toString());
			}
		} else if (mudActiveDevice instanceof Switch) {
			// Switch handling mirrors the Router branch above.
			Switch activeSwitch = (Switch) mudActiveDevice;
			if (command[0].equalsIgnoreCase("no")) {
				if (command.length == 2) {

					LOGGER.info(new StringBuilder("The Vlaue of config Register before setting==")
							.append(((Switch) mudActiveDevice).getMpdstrConfigRegister()).toString());
					((Switch) mudActiveDevice).setMpdstrConfigRegister("0x0");

				}

			} else if (!"0x2102".equalsIgnoreCase(command[2]) && !"0x2142".equalsIgnoreCase(command[2])) {
				((Switch) mudActiveDevice).getCliDesign()
						.createPrompt(new StringBuilder("Invalid parameter-").append(command[2]).append("   ")
								.append("% The Simulator only supports  0x2102 or 0x2142").toString());
			} else {
				LOGGER.info(new StringBuilder("The Vlaue of config Register before setting = ")
						.append(((Switch) mudActiveDevice).getMpdstrConfigRegister()).toString());
				String oldVal = ((Switch) mudActiveDevice).getMpdstrConfigRegister();
				((Switch) mudActiveDevice).setMpdstrConfigRegister(command[2]);
				// The same null and case rules apply as in the Router branch.
				if (!activeSwitch.getNewRegisterVal().equals(command[2])) {
					activeSwitch.setOldRegisterVal(oldVal);
					((Switch) mudActiveDevice).setNewRegisterVal(command[2]);
				}
				LOGGER.info(new StringBuilder("The Vlaue of config Register after setting==")
						.append(((Switch) mudActiveDevice).getMpdstrConfigRegister()).toString());
			}
		}

	}

}
