/*
 * Sets or resets the displayed hostname of a Router or Switch from its current command tokens. The
 * constructor runs validate at once, which decides the name and hands it to setName. setName
 * updates both the shared CLI prompt and the device's stored hostname.
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.vo.Device;
import sim.vo.Switch;

public class Hostname extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Hostname.class.getName()); 

	/**
	 * The mode is logged before validate, since the rename below depends on that mode.
	 */
	public Hostname(Device activeDevice) {
		mudActiveDevice = activeDevice;
		LOGGER.info("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());

		validate();
	}

	public void validate() {
		if(mudActiveDevice instanceof sim.vo.Router) {
			LOGGER.info("mudActiveDevice = " + mudActiveDevice);
			String[] command = mudActiveDevice.getCommand();
			LOGGER.info("command = " + command);
			// "no hostname" with at most one extra token resets the name to "Router"; a switch takes
			// "Switch" below.
			if (command[0].equalsIgnoreCase("no")) {
				if(command.length == 2 || command.length == 3)
					setName("Router");
			} else {
				// A rename needs a third token and the "globalconfig" mode; otherwise the name is
				// left unchanged.
				if (command.length > 2) {
					LOGGER.info("command[2] = " + command[2]);
					LOGGER.info("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());
					if (mudActiveDevice.getMode().equalsIgnoreCase("globalconfig")) {
						setName(command[2]);
					}
				}
			}
		} else if(mudActiveDevice instanceof Switch) {
			LOGGER.info("mudActiveDevice = " + mudActiveDevice);
			String[] command = mudActiveDevice.getCommand();
			LOGGER.info("command = " + command);
			// The switch follows the router rules, with "Switch" as the default name.
			if (command[0].equalsIgnoreCase("no")) {
				if(command.length == 2 || command.length == 3)
					setName("Switch");
			} else {
				if (command.length > 2) {
					LOGGER.info("command[2] = " + command[2]);
					LOGGER.info("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());
					if (mudActiveDevice.getMode().equalsIgnoreCase("globalconfig")) {
						setName(command[2]);
					}
				}
			}
		}
	}

	/**
	 * CLIDesign.mstrPrompt is a static field, so the new prompt is the name followed by getPrompt.
	 * It is set before the device's hostname is stored.
	 */
	public void setName(String strName) {
		CLIDesign.mstrPrompt = strName + mudActiveDevice.getPrompt();
		
		mudActiveDevice.setHostname(strName);
	}
}
