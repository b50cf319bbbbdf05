/*
 * Sets a PC's default gateway from the third word of its command when Validate.isABCD accepts that
 * word, and otherwise writes an invalid-address message to the PC's CLI; devices that are not PCs
 * are left unchanged.
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.vo.Device;
import sim.vo.Pc;

public class Gateway extends AncestorCommand implements Serializable {
	
	private final static Logger LOGGER = Logger.getLogger(Gateway.class
			.getName());


	// Constructor calls the validate method
	public Gateway(Device activeDevice) {
		mudActiveDevice = activeDevice;
		validate();
	}

	/***********************************************************************************************
	 * This validate method sets the default gateway of a PC when the given
	 * address is valid
	 */
	public void validate() {

		// At least three words are needed, because reading index 2 of a shorter command throws out
		// of the constructor.
		String strCommand[] = (mudActiveDevice.getCommand());
		mudActiveDevice.getMstrQueryString();

		Pc activePc = null;
		if (mudActiveDevice instanceof Pc) {
			LOGGER.info("In Command Gateway");
			activePc = (Pc) mudActiveDevice;
			boolean isABCD = Validate
					.isABCD(strCommand[2]);
			if (isABCD) {
				LOGGER.info("Value of Default gateway before:" + activePc.getGateway());
				
				activePc.setGateway(strCommand[2]);
				LOGGER.info("Value of Default gateway before:" + activePc.getGateway());
				
			} else
				activePc.getCliDesign().createPrompt(
						"Invalid IP Address-" + activePc.getCommand()[2] );
				
		}
	}
}
