package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Router;

/**
 * Sets or removes the delay of the router's active interface.
 */
public class Delay extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Delay.class.getName());

	public Delay(Device audActiveDevice) {
		this.mudActiveDevice = audActiveDevice;
		try {
			this.validate();
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		}
	}

	//Syntax=  delay -> ten of microseconds
	public void validate() throws Exception {
		// The cast throws for non-router devices. The constructor logs that exception.
		Router activeRouter = (Router) this.mudActiveDevice;
		InterfaceVO activeInterfaceVO = activeRouter.getActiveInterface();
		String command[] = activeRouter.getCommand();
		/* delay entered in 10 microseconds
		 * -1 is used for delete action
		 */
		if (command[0].equalsIgnoreCase("no")) {
			activeInterfaceVO.setMnDelay(-1); //-1 is for removal of delay
		} else {
			// The value is stored in microseconds. For example, "delay 5" stores 50. Input that is
			// not numeric throws NumberFormatException.
			activeInterfaceVO.setMnDelay(Integer.parseInt(command[2]) * 10); //in microseconds
		}
	}

}
