package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import sim.common.EigrpUtil;
import sim.vo.Device;

/**
 * class Eigrp.java this class handles the eigrp command by parsing every single
 * input from the user From this the RouterName the active mode, user commands
 * etc
 * 
 * 
 */
public class Eigrp extends AncestorCommand implements Serializable {

	/** the logger */
	private static final Logger LOGGER = Logger.getLogger(Ipconfig.class
			.getName());

	/**
	 * Constructor of EIGRP class
	 * 
	 * @param audActiveDevice
	 *            The input to this is CLI
	 */
	public Eigrp(Device audActiveDevice) {
		this.mudActiveDevice = audActiveDevice;
		validate();

	}

	/**
	 * This method is invoked as soon as object of EIGRP class is instantiated.
	 * All the user inputs captured and from this string array is built. This
	 * string array is used in the module to find whether the user input is as
	 * per requirements or not.
	 */
	public void validate() {
		String command[] = mudActiveDevice.getCommand();
		String astrValidateComannd[] = mudActiveDevice.getMstrQueryString();
		sim.vo.Router activeRouter = null;
		if (mudActiveDevice instanceof sim.vo.Router) {
			activeRouter = (sim.vo.Router) mudActiveDevice;
			// The no form clears a set router-id and then runs the router-id selection again for
			// the current autonomous number.
			if (command[0].equalsIgnoreCase("no")) {
				if (activeRouter.getMstrEigrpRouterId() != null
						&& !activeRouter.getMstrEigrpRouterId().equals("")) {
					activeRouter.setMstrEigrpRouterId(null);
					EigrpUtil eigrUtil = new EigrpUtil();
					eigrUtil.algoForSelectIpv6RouterId(activeRouter, activeRouter.getMstrIpv6AutonomousNumber());
				}

				
			} else if (astrValidateComannd[3].equals("A.B.C.D")
					&& !command[3].equals("0.0.0.0")) {
				String astrEigrpId = "";
				astrEigrpId = activeRouter.getMstrIpv6AutonomousNumber();
				String routerId = "";
				String existProcessId = "";
				// The id is stored on the router before the conflict check, so it stays set even
				// when another process already uses it.
				activeRouter.setMstrEigrpRouterId(command[3]);
				boolean isRouterIdExist = activeRouter
						.getMpdProcessRouterIdMap().containsValue(command[3]);
				if (isRouterIdExist) {
					Iterator iterator = activeRouter.getMpdProcessRouterIdMap()
							.keySet().iterator();
					while (iterator.hasNext()) {
						String processid = (String) iterator.next();
						routerId = activeRouter.getMpdProcessRouterIdMap().get(
								processid);
						if (routerId.equals(command[3])) {
							// A match in the same process is not a conflict; only the first other
							// process using the id is reported.
							if (!astrEigrpId.equals(processid)) {
								existProcessId = processid;

								activeRouter.getCliDesign().createPrompt(
										"EIGRP: router-id " + command[3]
												+ " in use by eigrp process "
												+ existProcessId);

								break;
							}
						}
					}

				} else {
					// A new id is recorded in both the process map and the admin map, and the
					// admin flag marks it as set by hand.
					activeRouter.getMpdProcessRouterIdMap().put(astrEigrpId,
							command[3]);
					activeRouter.getAdminRouterIdMap().put(astrEigrpId,
							command[3]);
					activeRouter.setMAdminRouterId(true);

					ArrayList areaList = null;
					Map areaMap = null;
				}
			} else {
				activeRouter.getCliDesign().createPrompt(
						"% EIGRP: router-id " + command[3]
								+ " is not a valid router-id");
			}
		}

	}

}
