/*
 * Sets or clears the password for VTY or console lines on a router or switch from the tokenised
 * command. The constructor stores the device and runs validate(), which reads the current mode. In
 * VTY line mode the password is applied across the device's range from start to end, and in any
 * other mode it goes to the console entry. A first token of "no" stores an empty string; otherwise
 * the third token is stored.
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.Switch;

/**
 *This class handle password on vty and console line
 *
 */
public class Password extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Password.class.getName());

	/**
	 * Constructor will calls validate() method
	 * 
	 * @param audActiveDevice
	 */
	public Password(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * This method determines which type of command should be executed
	 * depending on active mode for both console line and vty line
	 */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		
		sim.vo.Router activeRouter = null;
		// Clearing writes an empty string rather than removing the entry; a device that is neither
		// a Router nor a Switch is left untouched.
		if (command[0].equals("no")) {
			if (mudActiveDevice instanceof sim.vo.Router) {
				activeRouter = (sim.vo.Router) mudActiveDevice;
			if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())) {
				activeRouter
						.setVtyTablePass(activeRouter.getMnRangeStart(),
								activeRouter.getMnRangeEnd(), "");
				LOGGER.info("yes pass is unset");
			} else {
				activeRouter.setConVtyTablePass("");
				LOGGER.info("yes pass is unset");
			}
			} else if (mudActiveDevice instanceof Switch) {
				Switch activeSwitch = null;
				activeSwitch = (Switch) mudActiveDevice;
				if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())) {
					activeSwitch.setVtyTablePass((activeSwitch.getMnRangeStart()),(activeSwitch.getMnRangeEnd()), "");
					LOGGER.info("yes pass is unset");
				} else {
					activeSwitch.setConVtyTablePass( "");
					LOGGER.info("yes pass is unset");
				}
				}
			
		} else {
			if (mudActiveDevice instanceof sim.vo.Router) {
				activeRouter = (sim.vo.Router) mudActiveDevice;

				if ("vty_lineinterface".equalsIgnoreCase(activeRouter.getMode())) {
					// The start and end of the VTY range are read from the device itself, so every
					// line in that range receives the same password.
					activeRouter.setVtyTablePass(
							activeRouter.getMnRangeStart(),
							activeRouter.getMnRangeEnd(), command[2]);
					LOGGER.info("yes pass is set");

				} else {
					// Any mode other than VTY line mode sets the console password, and command
					// needs at least three tokens here.
					activeRouter.setConVtyTablePass(command[2]);
				}
			} else if (mudActiveDevice instanceof Switch) {
				if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice
						.getMode())) {
					Switch activeSwitch=null;
					activeSwitch = (Switch) mudActiveDevice;
					activeSwitch = (Switch) mudActiveDevice;
					activeSwitch
							.setVtyTablePass(
									(activeSwitch.getMnRangeStart()),
									(activeSwitch.getMnRangeEnd()),
									command[2]);
					LOGGER.info("yes pass is set");
				} else {
					Switch activeSwitch=null;
					activeSwitch = (Switch) mudActiveDevice;
					activeSwitch.setConVtyTablePass(command[2]);
				}
			}
				
		}
	}
}
