package sim.command;

import java.io.Serializable;
import java.util.Locale;
import java.util.logging.Logger;

import sim.vo.Device;

/**
 * Show is redirection class for all show commands.
 * 
 */

public class Show extends AncestorCommand implements Serializable {
	/** Object of operation logger */
	private static final Logger LOGGER = Logger.getLogger(Show.class.getName());

	/**
	 * Constructor.
	 * 
	 * @param audActiveDevice
	 *            : device instance for show commands.
	 */
	public Show(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;

		/** Command which user entered. */
		String[] strCmdArr = mudActiveDevice.getCommand();
		// Token 2 names the handler class: first letter upper-cased, the rest lower-cased, and '-'
		// and ':' become '_'. For example "ip-route" resolves to sim.command.show.Ip_route.
		String strClassName = "sim.command.show."
				+ strCmdArr[2].toUpperCase(Locale.ENGLISH).charAt(0)
				+ strCmdArr[2].toLowerCase(Locale.ENGLISH).substring(1)
						.replaceAll("-", "_").replaceAll(":", "_");

		LOGGER.info("Command for execution : " + strClassName);

		/** Invoking respective class for specific command. */
		try {
			// Any failure, such as an unknown subcommand, a missing Device constructor or an
			// exception thrown inside the handler, is only logged, so the user sees no error
			// prompt.
			Class cls = Class.forName(strClassName);
			Object[] obj = { mudActiveDevice };
			// The handler does all its work in its constructor; the created instance is discarded.
			cls.getConstructor(Device.class).newInstance(obj);
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}

	}
}
