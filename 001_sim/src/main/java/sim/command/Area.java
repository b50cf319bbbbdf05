/*
 * Records or removes OSPF area authentication on a router, keyed by area id in the router's
 * area-auth map.
 */
package sim.command;

import java.io.Serializable;

import sim.vo.Device;

public class Area extends AncestorCommand implements Serializable {

	public Area(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	private void validate() {
		validateArea();
	}

	private void validateArea() {
		if (mudActiveDevice instanceof sim.vo.Router) {
			char mDeviceTp = 'r';

			sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
			String[] astrDeviceCommand = activeRouter.getCommand();
			String[] astrValidateComannd = null;
			astrValidateComannd = astrValidateComannd = activeRouter
					.getMstrQueryString();
			// A leading - marks the positive form. Only when the query token for the area is the
			// numeric <0-4294967295> pattern is command[4] stored for area command[2], replacing
			// any earlier value.
			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("-")) {

				if (astrValidateComannd[2]
						.equalsIgnoreCase("<0-4294967295>")) {
					activeRouter.getMpdAreaAuthMap().put(
							astrDeviceCommand[2], astrDeviceCommand[4]);

				}

			} else {


				// The no form removes the area's entry, or prints an OSPF message when that area
				// has none.
				if(activeRouter.getMpdAreaAuthMap().containsKey(astrDeviceCommand[2]))
					activeRouter.getMpdAreaAuthMap()
						.remove(astrDeviceCommand[2]);

				else
					activeRouter.getCliDesign().createPrompt("OSPF: Specified area is not configured");


			}

		}

	}


}
