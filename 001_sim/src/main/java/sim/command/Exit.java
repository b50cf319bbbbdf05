package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.LineVtyTable;
import sim.vo.Pc;
import sim.vo.Switch;

/*************************************************************************************************
 * This class handles the exit command for routers, switches and PCs.
 */

public class Exit extends AncestorCommand implements Serializable {
	
	private final static Logger LOGGER = Logger.getLogger(Exit.class.getName());

	public Exit() {
		super();
	}
	
	public Exit(Device uActiveDevice) {
		mudActiveDevice = uActiveDevice;
		validate();
	}

	/*********************************************************************************************
	 * This validate method processes the Exit command
	 */
	private void validate() {
		validateExit();
	}

	/*****************************************************************************************
	 * Leaves the current mode: from user or privileged mode it ends the telnet
	 * session or returns to the console start screen, otherwise it moves to the
	 * mode and prompt configured for the exit command.
	 */

	private void validateExit() {

		CommandLevels commandLevels = null;
		char deviceType = 'r';
		try {
			String strModePrompt = null;
			ReadFromXmlDAO readFromXmlDAO = new ReadFromXmlDAO();

			// Exit from user or privileged mode leaves the device entirely. Any other mode moves
			// to the mode looked up for "exit".
			if ((mudActiveDevice.getMode() != null)
					&& (mudActiveDevice.getMode().trim().equalsIgnoreCase(
							"usermode") || mudActiveDevice.getMode().trim()
							.equalsIgnoreCase("privmode"))) {
				// Initializing mblTermMon to false.
				if (mudActiveDevice instanceof sim.vo.Router){
					((sim.vo.Router) mudActiveDevice).setMblTermMon(false);
					((sim.vo.Router) mudActiveDevice).setMstrNetmaskFormat("prefix");
				}
				// clearTelnet is called while getTelnettedFrom is still set. After it runs, the
				// reference is null, so the check below it never succeeds.
				if (mudActiveDevice.getTelnettedFrom() != null) {
					// The device was reached by telnet, so exit returns to the
					// device the telnet was made from
					strModePrompt = mudActiveDevice.getTelnettedFrom()
							.getHostname()
							+ mudActiveDevice.getTelnettedFrom().getPrompt();
					CLIDesign.mstrPrompt = strModePrompt;
					clearTelnet();
					if (mudActiveDevice.getTelnettedFrom() instanceof sim.vo.Router) {
						((sim.vo.Router) mudActiveDevice.getTelnettedFrom())
								.setMblTermMon(false);
					}
				} else { // No telnet session, so the entry is from the
							// console. Exit returns to the start screen
					mudActiveDevice.setSuperCommand("Console_password");

					// The super command set above makes the next input go through the console
					// password step.
					CLIDesign.mstrPrompt = "\nPress RETURN to get started.\n";
				}
			} else {

				if (mudActiveDevice instanceof sim.vo.Router) {
					deviceType = 'r';
					sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
					// Throws NullPointerException if no mode and prompt entry matches. That
					// exception is not caught here, only ClassNotFoundException.
					commandLevels = readFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), deviceType);
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice
							.setPrompt(commandLevels.getMstrPromptTo());
					// strModePrompt is always null on this path, so the prompt is always rebuilt.
					if (strModePrompt == null)
						CLIDesign.mstrPrompt = mudActiveDevice.getHostname()
								+ mudActiveDevice.getPrompt();
				
					LOGGER.info("ommandLevels.getMstrModeTo() = "+commandLevels.getMstrModeTo());
					if(commandLevels.getMstrModeTo().equals("privmode")){
						
						mudActiveDevice.getCliDesign().restrictedCreatePrompt("*"+mudActiveDevice.getLogFormattedDate()+": %SYS-5-CONFIG_I: Configured from console by console");
					}
					// Resets the range bounds, so a range from an interface range mode does not
					// carry over into the new mode.
					activeRouter.setMnRangeEnd(0);
					activeRouter.setMnRangeStart(0);

				} else if (mudActiveDevice instanceof Switch) {
					Switch activeSwitch = null;
					activeSwitch = (Switch) mudActiveDevice;
					deviceType = 's';

					commandLevels = readFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), deviceType);
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice
							.setPrompt(commandLevels.getMstrPromptTo());
					
					CLIDesign.mstrPrompt = mudActiveDevice.getHostname()
							+ mudActiveDevice.getPrompt();
					

					LOGGER.info("ommandLevels.getMstrModeTo() = "+commandLevels.getMstrModeTo());
					// For switches, the configured-from-console log line is suppressed while the
					// switch's conf-message flag is set.
					if(commandLevels.getMstrModeTo().equals("privmode")&&!activeSwitch.isBlConfMsg()){		
						mudActiveDevice.getCliDesign().restrictedCreatePrompt("*"+mudActiveDevice.getLogFormattedDate()+": %SYS-5-CONFIG_I: Configured from console by console");
					}
					activeSwitch.setMnRangeEnd(0);
					activeSwitch.setMnRangeStart(0);

				} else if (mudActiveDevice instanceof Pc) {
					deviceType = 'p';
					commandLevels = readFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), deviceType);
					LOGGER.info("ommandLevels.getMstrModeTo() = "+commandLevels.getMstrModeTo());
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice
							.setPrompt(commandLevels.getMstrPromptTo());
					CLIDesign.mstrPrompt = mudActiveDevice.getHostname()
							+ mudActiveDevice.getPrompt();

				}
			}

		} catch (ClassNotFoundException e) {
			LOGGER.severe(e + "" + e.getMessage());
		}
	}

	// Clears the telnet session information on both devices
	public void clearTelnet() {
		Device telnettedTo = mudActiveDevice;
		Device telnettedFrom = mudActiveDevice.getTelnettedFrom();
		telnettedFrom.setTelnettedTo(null);
		telnettedFrom.setTelnetCliDesign(null);
		telnettedFrom.setTelnettedToMode(""); // Mode of the telnet target is cleared
		telnettedFrom.setTelnettedToPrompt(""); // Prompt of the telnet target is cleared
		LineVtyTable arrLineVty[] = null;
		if (telnettedTo instanceof sim.vo.Router)
			arrLineVty = ((sim.vo.Router) telnettedTo).getLineVtyTable();
		else if (telnettedTo instanceof Switch) {
			arrLineVty = ((Switch) mudActiveDevice).getLineVtyTable();
		}

		// -1 means no VTY line was recorded. Only then, or when the index is past the table, is
		// the line left untouched.
		int loop = telnettedFrom.getNTelnettedToVty();
		// If the target is neither a Router nor a Switch, arrLineVty stays null and this throws
		// when loop is not -1.
		if (loop != -1 && arrLineVty.length > loop) {
			arrLineVty[loop].setUdTelnettedBy(null);
			telnettedFrom.removeFromTelnetList(arrLineVty[loop]
					.getAnActiveSessionId());
			telnettedTo.removeFromTelnetFromList(arrLineVty[loop]
					.getAnActiveSessionId());

		}
		// Clears the VTY index on the telnet target, not on the source it came from.
		mudActiveDevice.setNTelnettedToVty(-1);
		telnettedTo.setTelnettedFrom(null); // It is being nulled out of the
											// track.
		telnettedTo.setMstrTelnetMode(""); // The mode to which it was telnetted
											// is cleared.
		telnettedTo.setMstrTelnetPrompt(""); // The prompt to which it was
												// telnetted

		telnettedTo.setTelnetCliDesign(null); // The design of the device where
												// it was telnetted is cleared.
		telnettedTo.setTelnetHashHistoryMap(null); // The telnet history is
													// cleared after exit.
		telnettedTo.setBlTelnet(false); // The boolean flag is set to false

	}

}
