/*
 * Runs a command typed after the do keyword in a config mode by passing the third command token to
 * a new CliControler, built from the device's lowercased L2P value, as if it were typed in
 * privileged mode. The constructor stores the device and calls validate at once, so creating a Do
 * runs the command. For a router, the prompt and mode are saved before the hand-off and written
 * back afterwards. For a switch, the same hand-off happens without that save and restore.
 */
package sim.command;

import java.io.Serializable;
import java.util.Locale;
import java.util.logging.Logger;

import sim.common.CliControler;
import sim.vo.Device;
import sim.vo.Switch;

/**
 *
 * This class handles the execution of commands which are preceded by do keyword
 * in config modes.
 *
 */
public class Do extends AncestorCommand implements Serializable {

	/** the logger */
	private static final Logger LOGGER = Logger.getLogger(Do.class.getName());

	/** Object of String for prompt */
	public String strPrompt = "";

	/**
	 * Constructor of Do class.
	 *
	 * @param audActiveDevice
	 *            Object of Device classs.
	 */
	public Do(Device audActiveDevice) {
		this.mudActiveDevice = audActiveDevice;
		validate();
	}

	public void validate() {

		if (this.mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router activeRouter = (sim.vo.Router) this.mudActiveDevice;

			String[] command = this.mudActiveDevice.getCommand();
			for (int i = 0; i < command.length; i++) {
				LOGGER.info("command[i] = " + command[i]);

			}
			String strL2P = "";
			String strMode = "privmode";
			char deviceChar = 'r';
			// This needs at least three command tokens; with fewer, the index throws before the
			// try block, so the exception is not caught here.
			String strCmdToBeExe = command[2];
			LOGGER.info("strCmdToBeExe = " + strCmdToBeExe);
			strL2P = activeRouter.getMstrL2P().toLowerCase(Locale.ENGLISH);

			/**
			 * variable of type of Object of type CliControler
			 */

			CliControler cliController = new CliControler(strL2P);
			LOGGER.info("mudActiveDevice.getPrompt() = "
					+ this.mudActiveDevice.getPrompt());
			LOGGER.info("mudActiveDevice.getMode() = "
					+ this.mudActiveDevice.getMode());
			// The prompt and mode are saved because the privileged-mode command run below may
			// change the device's prompt and mode.
			String strPromptTemp = mudActiveDevice.getPrompt();
			String strModeTemp = mudActiveDevice.getMode();
			try {
				cliController.validate(strCmdToBeExe, strMode, deviceChar);
			} catch (Exception exception) {
				LOGGER.severe(exception + exception.getMessage());
				exception.printStackTrace();
			}
			// This runs after the try/catch, so the router gets back its config prompt and mode
			// even when the command threw.
			this.mudActiveDevice.setPrompt(strPromptTemp);
			this.mudActiveDevice.setMode(strModeTemp);

		} else if (this.mudActiveDevice instanceof Switch) {
			Switch activeSwitch = (Switch) this.mudActiveDevice;

			String[] command = this.mudActiveDevice.getCommand();
			for (int i = 0; i < command.length; i++) {
				LOGGER.info("command[i] = " + command[i]);

			}
			String strL2P = "";
			String strMode = "privmode";
			char deviceChar = 'r';
			// The switch path also passes 'r' as the device character and privmode as the mode.
			String strCmdToBeExe = command[2];
			LOGGER.info("strCmdToBeExe = " + strCmdToBeExe);
			strL2P = activeSwitch.getMstrL2P().toLowerCase(Locale.ENGLISH);

			/**
			 * variable of type of Object of type CliControler
			 */

			CliControler cliController = new CliControler(strL2P);
			try {
				cliController.validate(strCmdToBeExe, strMode, deviceChar);
			} catch (Exception exception) {
				LOGGER.severe(exception + exception.getMessage());
				exception.printStackTrace();
			}

		}

	}
}
