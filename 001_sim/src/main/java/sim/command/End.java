/*
 * Handles the end command: from any mode other than privileged or user mode, it looks up the mode
 * and prompt to go to through ReadFromXmlDAO, applies them to the active router, switch or PC and
 * refreshes the shared console prompt. Routers and switches also print a configuration log line
 * and set both range fields to 0.
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.Pc;
import sim.vo.Switch;

public class End extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(End.class.getName());
	
	/**
	 * Runs the whole command at construction, once the device is stored.
	 */
	public End(Device activeDevice) {
		mudActiveDevice = activeDevice;
		validate();
	}

	private void validate() {
		CommandLevels commandLevels = null;
		// In privileged or user mode end does nothing, so the mode and prompt stay as they are.
		if (!mudActiveDevice.getMode().equalsIgnoreCase("privmode") &&
				!mudActiveDevice.getMode().equalsIgnoreCase("usermode")) {
			ReadFromXmlDAO readDao = new ReadFromXmlDAO();
			char deviceType = 'r';
			try {
				if (mudActiveDevice instanceof sim.vo.Router) {
					sim.vo.Router activeRouter = null;
					activeRouter = (sim.vo.Router) mudActiveDevice;
					deviceType = 'r';
					// The lookup is keyed by the command, the current mode and the type letter
					// ('r', 's' or 'p').
					commandLevels = readDao.getModeAndPrompt(mudActiveDevice.getCommand(), 
							mudActiveDevice.getMode(), deviceType);
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
					// The log line is built from the device's formatted date and shown through
					// restrictedCreatePrompt.
					mudActiveDevice.getCliDesign().restrictedCreatePrompt("*" + mudActiveDevice.getLogFormattedDate() + 
							": %SYS-5-CONFIG_I: Configured from console by console");
					// Both range bounds are reset to 0 when leaving a configuration mode.
					activeRouter.setMnRangeEnd(0);
					activeRouter.setMnRangeStart(0);
				} else if (mudActiveDevice instanceof Switch) {
					deviceType = 's';
					Switch activeSwitch = null;
					activeSwitch = (Switch) mudActiveDevice;
					commandLevels = readDao.getModeAndPrompt(mudActiveDevice.getCommand(), 
							mudActiveDevice.getMode(), deviceType);
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
					mudActiveDevice.getCliDesign().restrictedCreatePrompt("*" + mudActiveDevice.getLogFormattedDate() + 
							": %SYS-5-CONFIG_I: Configured from console by console");
					activeSwitch.setMnRangeEnd(0);
					activeSwitch.setMnRangeStart(0);
				}  else if (mudActiveDevice instanceof Pc) {
					// A PC gets the same mode and prompt change but no log line and no range
					// reset.
					deviceType = 'p';
					commandLevels = readDao.getModeAndPrompt(mudActiveDevice.getCommand(), 
							mudActiveDevice.getMode(), deviceType);
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
				}
			} catch (ClassNotFoundException e) {
				LOGGER.severe(e + e.getMessage());
				e.printStackTrace();
			}

		}
	}
}
