package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.vo.Device;

/**
 * This class handles set the domain name for the client for hostname request or client identifiers.
 *
 */
public class Domain_name extends AncestorCommand implements Serializable {
	/** the logger */
    private static final Logger LOGGER = Logger.getLogger(Domain_name.class.getName());
	/**
	 *  Constructor of Domain_name class.
	 * @param audActiveDevice ActiveDevice instance.
	 */
	public Domain_name(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}
	/**
	      * checks if the command is accessible in the present mode
	      * validates the domain name string
	      * executes the no command
	      * executes the domain name string command
	      *
	      */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		if (mudActiveDevice instanceof sim.vo.Router) {
			String currentMode = mudActiveDevice.getMode();
			// The command is accepted only in the DHCP pool config mode; every other mode gets a
			// not-accessible message.
			if (currentMode.equals("dhcppoolconfig")) {
			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
				if (mudActiveDevice.getCommand().length >= 2 && ((sim.vo.Router) mudActiveDevice).getActivePool().getPoolVO() != null) {
					// The no form clears the name only when one is set; otherwise it reports that
					// option 15 is absent, as in the message text.
					if (((sim.vo.Router) mudActiveDevice).getActivePool().getPoolVO().getDomainName() != null && !((sim.vo.Router) mudActiveDevice).getActivePool().getPoolVO().getDomainName().isEmpty()) {
						((sim.vo.Router) mudActiveDevice).getActivePool().getPoolVO().setDomainName(null);
					} else {
						mudActiveDevice.getCliDesign().createPrompt("% Option 15, instance 0 is not in the database");
					}

				}
			} else {
				// A value that passes the isABCD check is shown as a wrong command at position 0
				// rather than stored.
				if(Validate.isABCD(command[2])){
					mudActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(command[2],0);
				} else if (command[2].length() <= 20) {
					if (((sim.vo.Router) mudActiveDevice).getActivePool().getPoolVO() != null) {
						((sim.vo.Router) mudActiveDevice).getActivePool().getPoolVO().setDomainName(command[2]);
					}
				} else {
					mudActiveDevice.getCliDesign().createPrompt("This simulator supports domain name string upto 20 characters");
				}


			}
			}else{
				mudActiveDevice.getCliDesign().createPrompt("\n " + mudActiveDevice.getCommand()[1] + " command is not accessable in " + currentMode + " \n");
			}
		}
	}
}
