package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.vo.Device;

/**
 * This class contains undebug command functioning.
*/

public class Undebug extends AncestorCommand implements Serializable {


	/**
	 * This logs the output
	 */
	private static final Logger LOGGER = Logger.getLogger(Undebug.class.getName());

	/**
	 * This is the constructor of the class
	 * @param activeDevice The device on which command is triggered
	 */
	public Undebug(Device activeDevice)
	{
		mudActiveDevice=activeDevice;
		validate();
	}

	/**
	 * This method calls other methods to validate the command
	 */
	private void validate()
	{

		boolean flag = false;
		// The Debug object is made only for its constructor, which receives false; the object
		// itself is discarded.
		new Debug(flag);

		if (mudActiveDevice instanceof sim.vo.Router) 
		{
			sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
			// Only Router devices have their RIP, Frame Relay, PPP and OSPF debug flags cleared and
			// the PPP debug thread paused, and only they print a confirmation.
			activeRouter.setRipDebug(false);
			activeRouter.setFrameRelayDebug(false);
			activeRouter.setPppDebug(false);
			activeRouter.setOspfDebug(false);
			activeRouter.getDebugThread().suspend();
			activeRouter.setBlDebugOn(false);
			activeRouter.getCliDesign().createPrompt("All possible debugging has been turned off");
		}
	}
}
