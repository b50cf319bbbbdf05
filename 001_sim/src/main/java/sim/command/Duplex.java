/*
 * Sets the duplex value of a router or switch interface from the parsed command: the no form
 * writes auto, and any other form stores the third token as typed. The constructor calls validate,
 * so building a Duplex applies the change at once. On a switch in range_interface mode, each key
 * in the range set that has a port gets the value, and nothing more is done. On a single switch
 * interface that has a channel group, the set form also rechecks its membership through
 * Channel_group. It then either issues a no shut through Shutdown or removes the interface from
 * the group's active list and prints the result.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

/**
 * This class handles the configuration of the mode of operation of an interface
 * by specifying duplex command.
 * 
 * 
 */
public class Duplex extends AncestorCommand implements Serializable {

	/** the logger */
	private static final Logger LOGGER = Logger.getLogger(Duplex.class
			.getName());

	/**
	 * Constructor of Duplex class.
	 * 
	 * @param audActiveDevice
	 *            Instance of type Actvive device
	 */
	public Duplex(Device audActiveDevice) {
		this.mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * Executes the command. All the user defined command strings are split and
	 * stored in string array named command. The mode of operation is taken from
	 * command[2] and set accordingly; the no form resets it to auto.
	 * 
	 * 
	 * 
	 */
	private void validate() {
		if (mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
			String[] command = activeRouter.getCommand();
			if ((mudActiveDevice.getCommand()[0]).equalsIgnoreCase("no")) {
				activeRouter.getActiveInterface().setMstrDuplex("auto");
			} else {
				activeRouter.getActiveInterface().setMstrDuplex(command[2]);
			}
			LOGGER.info("Duplex value after changing = "
					+ activeRouter.getActiveInterface().getMstrDuplex());
		} else if (mudActiveDevice instanceof Switch) {
			Switch activeSwitch = (Switch) mudActiveDevice;
			String[] command = activeSwitch.getCommand();

			if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
				Iterator itrInter = activeSwitch.getRangeSet().iterator();
				HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
				String strInterFaceKey = null;
				InterfaceVO intrfcVO = null;
				while (itrInter.hasNext()) {
					strInterFaceKey = (String) itrInter.next();

					// Range keys that have no matching entry in the ports map are skipped without
					// any message.
					if (ports.containsKey(strInterFaceKey)) {
						intrfcVO = ports.get(strInterFaceKey);
						if ((mudActiveDevice.getCommand()[0])
								.equalsIgnoreCase("no")) {
							intrfcVO.setMstrDuplex("auto");
						} else {
							intrfcVO.setMstrDuplex(command[2]);
						}
					}
				}
			} else {
				if ((mudActiveDevice.getCommand()[0]).equalsIgnoreCase("no")) {
					activeSwitch.getActiveInterface().setMstrDuplex("auto");
				} else {
					activeSwitch.getActiveInterface().setMstrDuplex(command[2]);
					// Only the set form reaches the channel-group check; the no form just writes
					// auto.
					String strPortC = activeSwitch.getActiveInterface()
							.getMstrChannelGroup();

					if (strPortC != null) {
						String mstrPreChannel =activeSwitch.getActiveInterface()
										.getMstrChannelGroup();
						// The channel group name is used as the key of the port-channel interface
						// in the ports map.
						InterfaceVO udPreChannelGroup = activeSwitch
								.getPorts().get(mstrPreChannel);
						String strCheck = Channel_group.checkInfActiveList(
								activeSwitch.getActiveInterface(),
								udPreChannelGroup, activeSwitch);
						// On a null result, the switch's command is replaced with no shut and a
						// Shutdown is built for it, so that command's handling runs on the active
						// interface.
						if (strCheck == null) {
							activeSwitch.setCommand("no shut");
							new Shutdown(activeSwitch);
						} else {
							// Otherwise the interface leaves the port-channel's active list before
							// the result is printed; a d result passes true in the first and third
							// flags, and a u result passes all false.
							udPreChannelGroup.getActiveList().remove(activeSwitch.getActiveInterface());
							// Both protocol-status branches make the same calls, so up and down
							// interfaces are reported alike.
							if (activeSwitch.getActiveInterface().getProtocolStatus().equalsIgnoreCase("up")) {
								if (strCheck.equalsIgnoreCase("d")) {
									Channel_group.printInfActiveList(activeSwitch.getActiveInterface(),
											udPreChannelGroup,activeSwitch, true, false, true, false);
								} else if (strCheck.equalsIgnoreCase("u")) {
									Channel_group.printInfActiveList(
											activeSwitch
													.getActiveInterface(),
											udPreChannelGroup,
											activeSwitch, false, false, false, false);
								}
							} else {
								if (strCheck.equalsIgnoreCase("d")) {
									Channel_group.printInfActiveList(
											activeSwitch
													.getActiveInterface(),
											udPreChannelGroup,
											activeSwitch, true, false,true, false);
								} else if (strCheck.equalsIgnoreCase("u")) {
									Channel_group.printInfActiveList(
											activeSwitch
													.getActiveInterface(),
											udPreChannelGroup,
											activeSwitch, false, false,false, false);
								}
							}
						}
					}
				}
				LOGGER.info("Duplex value after changing = "
						+ activeSwitch.getActiveInterface().getMstrDuplex());
			}
		}

	}
}
