/*
 * Applies a tokenized cdp command to a switch by writing "enable" or "disable" into a cdp string.
 * The target is each interface of the current range, the active interface, or the switch itself.
 * The constructor runs validate at once, and devices that are not switches are left alone. Token 0
 * is "no" or "-", and token 2 picks "enable" (per interface) or "run" (switch-wide).
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

public class Cdp extends AncestorCommand implements Serializable {
    private static final Logger LOGGER = Logger.getLogger(Cdp.class.getName());

    public Cdp(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }

    public void validate() {
        Switch activeSwitch;

        if (mudActiveDevice instanceof Switch) {
            activeSwitch = (Switch) mudActiveDevice;

            // In range mode, each key from the range set is looked up in the port map, and keys
            // missing from the map are skipped. Only "enable" acts here; "run" is ignored. Any
            // first token other than "no" counts as enabling.
            if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
                Iterator itrInter = activeSwitch.getRangeSet().iterator();
                HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
                String strInterFaceKey = null;
                InterfaceVO intrfcVO = null;
                while (itrInter.hasNext()) {
                    strInterFaceKey = (String) itrInter.next();
                    if (ports.containsKey(strInterFaceKey)) {
                        intrfcVO = (InterfaceVO) ports.get(strInterFaceKey);
                        if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                            if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("enable")) {
                                LOGGER.info("inside  no.Cdp.enable");
                                intrfcVO.setMstrCdp("disable");
                                LOGGER.info("\n\n\ncdp:" + intrfcVO.getMstrCdp());
                            }
                        } else {
                            if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("enable")) {
                                LOGGER.info("inside  no.Cdp.enable");
                                intrfcVO.setMstrCdp("enable");
                            }
                        }
                    }
                }
            } else {
                // Outside range mode, "enable" changes the active interface and "run" changes the
                // switch-wide value. A first token other than "no" or "-" does nothing.
                if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                    if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("enable")) {
                        LOGGER.info("inside  no.Cdp.enable");
                        activeSwitch.getActiveInterface().setMstrCdp("disable");
                        LOGGER.info("\n\n\ncdp:" + activeSwitch.getActiveInterface().getMstrCdp());
                    } else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("run")) {
                        LOGGER.info("inside  no.Cdp.run");
                        activeSwitch.setMstrCdp("disable");
                        LOGGER.info("\n\n\ncdp:" + activeSwitch.getActiveInterface().getMstrCdp());
                    }
                } else if (mudActiveDevice.getCommand()[0].equals("-")) {
                    if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("run")) {
                        LOGGER.info("inside  no.Cdp.enable");
                        activeSwitch.setMstrCdp("enable");
                    } else if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("enable")) {
                        LOGGER.info("inside  Cdp.run");
                        activeSwitch.getActiveInterface().setMstrCdp("enable");
                    }
                }
            }
        }

    }
}
