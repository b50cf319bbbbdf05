/*
 * Shows or records a device's startup configuration, which is the text held in its string buffer.
 * Routers and switches are handled the same way, and both constructors run validate at once. When
 * the flag is set, the text goes to addStartUpComand instead of the prompt, and an empty buffer
 * produces no message at all.
 */
package sim.command.show;

import java.io.Serializable;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.Router;
import sim.vo.Switch;

public class Startup_config extends AncestorCommand implements Serializable {

	public Startup_config(Device activeDevice) {
		this.mudActiveDevice = activeDevice;
		this.validate(false);
	}
	/**
	 * The Boolean is unboxed when passed to validate, so a null argument throws
	 * NullPointerException.
	 */
	public Startup_config(Device activeDevice,Boolean isForUngradedLabs) {
		this.mudActiveDevice = activeDevice;
		this.validate(isForUngradedLabs);
	}

	public void validate(boolean isForUngradedLabs) {
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			// The returned command array is not used.
			activeRouter.getCommand();

			// A non-empty buffer is treated as the stored configuration. Otherwise the device is
			// reported as having none.
			if (mudActiveDevice.getStrBuff().length() > 0) {
				if (isForUngradedLabs)
					mudActiveDevice.getCliDesign().addStartUpComand(mudActiveDevice.getStrBuff().toString());
				else
					activeRouter.getCliDesign().createPrompt(mudActiveDevice.getStrBuff().toString());
			} else {
				// The "not present" message is shown only in normal prompt mode, never when
				// recording for ungraded labs.
				if (!isForUngradedLabs)
					activeRouter.getCliDesign().createPrompt("startup-config " + " is not present");
			}

		} else if (mudActiveDevice instanceof Switch) {
			Switch activeSwitch = (Switch) mudActiveDevice;

			activeSwitch.getCommand();
			if (mudActiveDevice.getStrBuff().length() > 0) {
				if (isForUngradedLabs)
					mudActiveDevice.getCliDesign().addStartUpComand(mudActiveDevice.getStrBuff().toString());
				else
					activeSwitch.getCliDesign().createPrompt(mudActiveDevice.getStrBuff().toString());
			} else {
				if (!isForUngradedLabs)
					activeSwitch.getCliDesign().createPrompt("startup-config " + " is not present");
			}
		}
	}

}
