/*
 * Moves a Router or Switch into configuration mode. validate calls terminal(true) when there are
 * more than two tokens, so two tokens give false and three give true. If the command starts with
 * "no", or the device's super-command is not "configure", terminal looks up mode and prompt with
 * ReadFromXmlDAO.getModeAndPrompt. With the flag set it forces "globalconfig" and prints a banner.
 * Without it, it asks "Configuring from terminal [terminal]?" and sets the super-command to
 * "configure", so a later call takes the other branch, which accepts a prefix of "terminal" and
 * clears the super-command. Both devices write the shared static CLIDesign.mstrPrompt; only a
 * Router records a syslog entry.
 */
package sim.command;

import java.io.Serializable;
import java.util.Locale;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.LoggingVO;
import sim.vo.Router;
import sim.vo.Switch;

/**
 * The simulator uses the Configure class to enter configuration mode on a
 * router or switch.
 */

public class Configure extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Configure.class.getName());

	/**
	 * Constructs a new instance of the Configure.
	 * 
	 * @param activeDevice
	 *            The Device on which the command will execute
	 */
	public Configure(Device activeDevice) {
		// The device is stored before validate, which is called immediately, so construction
		// executes the command.
		mudActiveDevice = activeDevice;
		validate();
	}

	/**
	 * Calls terminal with true when the command has more than two words,
	 * otherwise with false.
	 */

	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		if (command.length > 2) {
			terminal(true);
		} else {
			terminal(false);
		}
	}

	/**
	 * Configure terminal
	 * 
	 * 
	 */

	public void terminal(boolean bFlg) {
		CommandLevels commandLevels = null;
		// The device type character, 'r' or 's', tells getModeAndPrompt which device's levels to
		// look up.
		char mDeviceTp = 'r';
		try {
			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();
			String strTerm = "";

			if (mudActiveDevice instanceof Router) {
				Router activeRouter = (Router) mudActiveDevice;
				mDeviceTp = 'r';
				if ("no".equalsIgnoreCase(((Router) mudActiveDevice).getCommand()[0])
						|| !((Router) mudActiveDevice).getSuperCommand().equalsIgnoreCase("configure")) {
					// A null result would throw at the next line; the catch below logs it.
					commandLevels = mudReadFromXmlDAO.getModeAndPrompt(((Router) mudActiveDevice).getCommand(),
							((Router) mudActiveDevice).getMode(), mDeviceTp);
					activeRouter.setMode(commandLevels.getMstrModeTo());
					activeRouter.setPrompt(commandLevels.getMstrPromptTo());
					if (bFlg) {
						// The XML mode is overridden by "globalconfig", but the XML prompt is
						// kept.
						activeRouter.setMode("globalconfig");
						LOGGER.info(new StringBuilder("activeRouter.getHostname() = ").append(activeRouter.getHostname()).toString());
						LOGGER.info(new StringBuilder("activeRouter.getMode() = ").append(activeRouter.getMode()).toString());
						// The banner is suppressed while confirmation messages are on.
						if (!activeRouter.isBlConfMsg()) {
							activeRouter.getCliDesign().createPrompt("Enter configuration commands, one per line.  End with CNTL/Z.\n");
						}
						// mstrPrompt is static and shared, so the latest call sets the prompt for
						// all users. String.valueOf turns a null hostname into "null".
						CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(activeRouter.getHostname())).append(activeRouter.getPrompt()).toString();
					} else {
						LOGGER.info(new StringBuilder("activeRouter.getPrompt() = ").append(activeRouter.getPrompt()).toString());
						// Leaving "configure" as the super-command marks that the answer is still
						// pending.
						CLIDesign.mstrPrompt = "Configuring from terminal [terminal]?";
						activeRouter.setSuperCommand("configure");
					}
				} else {
					strTerm = "terminal";
					if (((Router) mudActiveDevice).getCommand().length > 1) {
						// indexOf returns 0 exactly when the token is a prefix of "terminal", so
						// "t" or "term" are accepted. "memory" gives -1, so nothing happens and
						// the super-command stays "configure".
						if (strTerm.indexOf(
								((Router) mudActiveDevice).getCommand()[1].toLowerCase(Locale.ENGLISH)) == 0) {
							if(!activeRouter.isBlConfMsg()){
								activeRouter.getCliDesign().createPrompt("Enter configuration commands, one per line.End with CNTL/Z.\n");
							}
							CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(activeRouter.getHostname()))
									.append(activeRouter.getPrompt()).toString();
							((Router) mudActiveDevice).setSuperCommand("");
						}
					} else {
						// An answer with no second token is accepted as the default "terminal".
						if(!activeRouter.isBlConfMsg()){
							((Router) mudActiveDevice).getCliDesign().createPrompt("Enter configuration commands, one per line.End with CNTL/Z.\n");
						}
						CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(activeRouter.getHostname()))
								.append(activeRouter.getPrompt()).toString();
						((Router) mudActiveDevice).setSuperCommand("");
					}
				}

				// This runs for every Router call, including the question path. It adds an entry
				// only when logging is enabled and the buffer size is non-zero.
				LoggingVO sysLog = activeRouter.getSysLogInfo();
				if (sysLog.isEnabled() && sysLog.getBufferSize() != 0) {
					if (activeRouter.isBlTelnet()) {
						String telnetIP = "";
						// The telnet source IP is filled in only when the originating device is a
						// Router; otherwise the entry shows empty parentheses.
						if (activeRouter.getTelnettedFrom() instanceof Router) {
							Router telnettedFrom = (Router) activeRouter.getTelnettedFrom();
							telnetIP = telnettedFrom.getLatestIpAddress();
						}
						sysLog.addLog(new StringBuilder("*").append(activeRouter.getLogFormattedDate())
								.append(": %SYS-5-CONFIG_I: Configured from console by vty0 (").append(telnetIP)
								.append(")\n").toString());
					} else {
						sysLog.addLog(new StringBuilder("*").append(activeRouter.getLogFormattedDate())
								.append(": %SYS-5-CONFIG_I: Configured from console by console\n").toString());
					}
					// The total count grows only when an entry was added, while the console count
					// below grows on every Router call.
					sysLog.incrementTotalMessageCount();
				}
				sysLog.incrementConsoleMessageCount();
			} else if (mudActiveDevice instanceof Switch) {
				Switch activeSwitch = (Switch) mudActiveDevice;
				// Switch handling mirrors the Router branch but records no syslog entry.
				mDeviceTp = 's';
				if ("no".equalsIgnoreCase(((Switch) mudActiveDevice).getCommand()[0])
						|| !((Switch) mudActiveDevice).getSuperCommand().equalsIgnoreCase("configure")) {
					commandLevels = mudReadFromXmlDAO.getModeAndPrompt(((Switch) mudActiveDevice).getCommand(),
							((Switch) mudActiveDevice).getMode(), mDeviceTp);
					activeSwitch.setMode(commandLevels.getMstrModeTo());
					activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
					if (bFlg) {
						activeSwitch.setMode("globalconfig");
						LOGGER.info(new StringBuilder("activeSwitch.getHostname() = ").append(activeSwitch.getHostname()).toString());
						LOGGER.info(new StringBuilder("activeSwitch.getMode() = ").append(activeSwitch.getMode()).toString());
						if (!activeSwitch.isBlConfMsg()) {
							activeSwitch.getCliDesign().createPrompt("Enter configuration commands, one per line.  End with CNTL/Z.\n");
						}
						CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(activeSwitch.getHostname()))
								.append(activeSwitch.getPrompt()).toString();
					} else {
						LOGGER.info(new StringBuilder("activeSwitch.getPrompt() = ").append(activeSwitch.getPrompt()).toString());
						CLIDesign.mstrPrompt = "Configuring from terminal [terminal]?";

						activeSwitch.setSuperCommand("configure");
					}
				} else {
					strTerm = "terminal";
					if (activeSwitch.getCommand().length > 1) {

						// The same prefix rule applies: an empty or partial token such as "ter"
						// matches.
						if (strTerm.indexOf(activeSwitch.getCommand()[1].toLowerCase(Locale.ENGLISH)) == 0) {
							if(!activeSwitch.isBlConfMsg()){
								activeSwitch.getCliDesign().createPrompt("Enter configuration commands, one per line.End with CNTL/Z.\n");
							}
							CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(activeSwitch.getHostname()))
									.append(activeSwitch.getPrompt()).toString();
							activeSwitch.setSuperCommand("");
						}
					} else {
						if(!activeSwitch.isBlConfMsg()){
							activeSwitch.getCliDesign().createPrompt("Enter configuration commands, one per line.End with CNTL/Z.\n");
						}
						CLIDesign.mstrPrompt = new StringBuilder(String.valueOf(activeSwitch.getHostname()))
								.append(activeSwitch.getPrompt()).toString();
						activeSwitch.setSuperCommand("");
					}
				}
			}

		} catch (Exception ex) {
			// Any exception, for example from the XML lookup, is logged and printed. Changes made
			// before it remain in place.
			LOGGER.severe(ex + ex.getMessage());
			ex.printStackTrace();
		}
	}

}
