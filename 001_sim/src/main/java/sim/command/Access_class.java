/*
 * Applies an access-class command on a router, adding or removing the access list named in
 * command[2]. It acts on the router's stored VTY line range when the device mode is
 * vty_lineinterface, and on the console line otherwise.
 */
package sim.command;

import java.io.Serializable;

import sim.vo.Device;

public class Access_class extends AncestorCommand implements Serializable {

	public Access_class(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	private void validate() {

		if (mudActiveDevice instanceof sim.vo.Router) {
			String[] command = mudActiveDevice.getCommand();
			sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;

			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
				int nVtyFirst = activeRouter.getMnRangeStart();
				int ntrVtySecond = activeRouter.getMnRangeEnd();
				if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice
						.getMode())) {
					// In the no form only command[2] is passed, and any further tokens are
					// ignored.
					activeRouter.nosetUserTable(nVtyFirst, ntrVtySecond,
							command[2]);
				} else {
					activeRouter.nosetConUserTable(command[2]);
				}
			} else {
				if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice
						.getMode())) {
					// With three tokens, only the list in command[2] is stored; with more,
					// command[3] is passed as well to the Forth variant of the setter.
					if (command.length == 3) {
						int nVtyFirst = activeRouter.getMnRangeStart();
						int ntrVtySecond = activeRouter.getMnRangeEnd();
						activeRouter.setUserTable(nVtyFirst, ntrVtySecond,
								command[2]);
					} else {
						int nVtyFirst = activeRouter.getMnRangeStart();
						int ntrVtySecond = activeRouter.getMnRangeEnd();
						activeRouter.setUserTableForth(nVtyFirst,
								ntrVtySecond, command[2], command[3]);
					}
				} else {
					if (command.length == 3) {
						activeRouter.setConUserTable(command[2]);
					} else {
						activeRouter.setConUserTableForth(command[2],
								command[3]);
					}
				}
			}
		}
	}
}
