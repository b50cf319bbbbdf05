package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.Router;
import sim.vo.Switch;

/**
 * The simulator uses the Confreg class to set the config register on a Router.
 */

public class Confreg extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Confreg.class.getName());

	/**
	 * Constructs a new instance of the Confreg.
	 * 
	 * @param activeDevice
	 *            The Device on which the command will execute
	 */
	public Confreg(Device activeDevice) {
		mudActiveDevice = activeDevice;
		validate();
	}

	private void validate() {
		String[] command = mudActiveDevice.getCommand();
		if (mudActiveDevice instanceof Router) {

			Router activeRouter = (Router) mudActiveDevice;

			// Only 0x2142 is accepted here, ignoring case; the "no" form does nothing.
			if (!command[0].equalsIgnoreCase("no")) {
				/** The command sets the Hex value of the config-register **/
				if (!"0x2142".equalsIgnoreCase(command[2])) {
					((Router) mudActiveDevice).getCliDesign()
							.createPrompt(new StringBuilder("Invalid parameter-").append(command[2]).append("   ")
									.append("% The Simulator only supports  0x2142").toString());
				} else {
					// While replaying configuration, the register is not changed and no reset
					// notice is shown.
					if(!activeRouter.isBlConfMsg()){
						LOGGER.info(new StringBuilder("The Vlaue of config Register before setting = ")
								.append(activeRouter.getMpdstrConfigRegister()).toString());
						String oldVal = activeRouter.getMpdstrConfigRegister();
						activeRouter.setMpdstrConfigRegister(command[2]);

						// Old and new values change only when the new value differs, so a repeated
						// command keeps the earlier old value.
						if (!activeRouter.getNewRegisterVal().equals(command[2])) {
							activeRouter.setOldRegisterVal(oldVal);
							activeRouter.setNewRegisterVal(command[2]);
						}
						((Router) mudActiveDevice).getCliDesign()
								.createPrompt("You must reset or power cycle for new config to take effect");
						LOGGER.info(new StringBuilder("The Vlaue of config Register after setting = ")
								.append(activeRouter.getMpdstrConfigRegister()).toString());
					}
				}
			}
		} else if (mudActiveDevice instanceof Switch) {
		}

	}

}
