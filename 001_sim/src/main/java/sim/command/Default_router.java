/*
 * Sets or clears the default router address of the DHCP pool the router is configuring, acting
 * only on a Router in "dhcppoolconfig" mode. The "no" form clears the stored address. Otherwise
 * index 2 of the command is taken either as a dotted address, validated directly, or as a host
 * name resolved through the router's local host table and then validated. Errors are reported
 * through the device's CLI design prompts rather than thrown.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.vo.Device;
import sim.vo.IpHostNameTableVO;
import sim.vo.Router;

import utility.DhcpActivePool;

public class Default_router extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Default_router.class
			.getName());

    public Default_router(Device audActiveDevice) {

        this.mudActiveDevice = audActiveDevice;
        this.validate();
    }

    public void validate() {
        String command[] = mudActiveDevice.getCommand();
        if (this.mudActiveDevice instanceof Router) {
            String currentMode = mudActiveDevice.getMode();
            // Used only inside the pool configuration branch, so in any other mode the pool is
            // never dereferenced.
            DhcpActivePool activeRouterPool = ((Router)this.mudActiveDevice).getActivePool();
            if (currentMode.equals("dhcppoolconfig")) {

                if (command[0].equalsIgnoreCase("no")) {
                    // Null and the empty string both count as unset, so clearing an unset address
                    // shows the option 3 message and changes nothing.
                    if (activeRouterPool.getPoolVO().getDefaultRouterIp() != null && !activeRouterPool.getPoolVO().getDefaultRouterIp().equals("")) {

                        activeRouterPool.getPoolVO().setDefaultRouterIp(null);
                    } else {
                        this.mudActiveDevice.getCliDesign().createPrompt("% Option 3, instance 0 is not in the database");
                    }
                } else {
                    // isABCD checks the dotted form, then isValidIpForDefaultRouter checks that
                    // the value is acceptable as a default router. A well-formed but rejected
                    // address is reported as an IP error, while a non-dotted word falls through to
                    // the host-name lookup.
                    if (Validate.isABCD(command[2])) {
                        boolean isABCD = Validate.isValidIpForDefaultRouter(command[2]);
                        if (isABCD) {

                            activeRouterPool.getPoolVO().setDefaultRouterIp(command[2]);
                            LOGGER.info("Value of Default router after = " + ((Router)this.mudActiveDevice).getActivePool().getPoolVO().getDefaultRouterIp());
                        } else {
                            LOGGER.info("Invalid IP Address for default-router(range : 0.0.0.1 to 255.255.255.255 )");
                            this.mudActiveDevice.getCliDesign().showErrorOnScreenForIpAdd(command[2]);
                        }
                    } else {
                        LOGGER.info("Entered Default-router as Hostname");
                        HashMap<String, IpHostNameTableVO> hmHostTable = ((Router) this.mudActiveDevice).getHmIpHostNameTableVO();
                        hmHostTable.entrySet().iterator();
                        String resultHostkey = null;
                        LOGGER.info("cheking Hostname existance from hostTable(Local database)");
                        // Resolve host name from the host table
                        LOGGER.info("resolving Hostname from hostTable(Local database)");
                        // The lookup is an exact HashMap key match on the name as typed, so case
                        // must match the stored key.
                        if (hmHostTable.containsKey(command[2])) {
                            IpHostNameTableVO resultHostValue = hmHostTable.get(command[2]);
                            String resultVal = resultHostValue.getMstrIpAddress();

                            // A host entry with an empty address sets nothing and only prompts. A
                            // resolved address must pass the same validity check as a typed one
                            // before it is stored.
                            if (resultVal == null || resultVal.equals("")) {
                                LOGGER.info("Hostname found with Ip = " + resultHostValue + " in hostTable(Local database) ");
                                this.mudActiveDevice.getCliDesign().createPrompt(" Host name found with empty IP- "+mudActiveDevice.getCommand()[2]);
                            } else {
                                boolean isValidHostIPFound = Validate.isValidIpForDefaultRouter(resultVal);
                                if(isValidHostIPFound)
                                {
                                    activeRouterPool.getPoolVO().setDefaultRouterIp(resultVal);
                                    LOGGER.info("Value of Default router = " + ((Router)this.mudActiveDevice).getActivePool().getPoolVO().getDefaultRouterIp());
                                }else
                                {
                                    this.mudActiveDevice.getCliDesign().createPrompt("Translating '" + mudActiveDevice.getCommand()[2] + "'" + "\n" + "Invalid Input Detected at '^' marker");
                                }
                            }
                        } else {
                            // An unknown name prints the translation line first and then marks the
                            // word as wrong.
                            LOGGER.info("Hostname not resolved form hostTable(Local database) ");
                            this.mudActiveDevice.getCliDesign().createPrompt("Translating '" + mudActiveDevice.getCommand()[2] + "'");
                            this.mudActiveDevice.getCliDesign().showErrorOnScreenForWrongWord(command[2]);
                        }


                    }
                } // end of dhcp pool configuration

            }
        }
    }
}
