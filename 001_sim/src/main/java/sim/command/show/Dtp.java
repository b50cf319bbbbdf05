/*
 * Prints DTP status for each switch port when the command has four tokens and the last is
 * "interface". For every port connected to an interface on another Switch, it prints one block of
 * lines: trunk status, encapsulation, neighbour addresses, timer states, FSM state and an enabled
 * flag. The values come from the port's operational mode, its configured switchport mode and its
 * no-negotiate flag, and from the same settings on its peer. For each port a flag records whether
 * the two ends' modes form a trunk, and that flag decides only the access-timer line. The
 * constructor catches any exception from validate and logs it.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.OSPFUtil;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

public class Dtp extends AncestorCommand implements Serializable {

    /*class logger.
    *
    */
    private static final Logger LOGGER = Logger.getLogger(Dtp.class.getName());
      

     /**
      * Exceptions from validate are logged and printed, not rethrown, so construction always
      * completes.
      */
     public Dtp(Device audActiveDevice) {

        mudActiveDevice = audActiveDevice;
        try {
            validate();
        } catch (Exception e) {
            LOGGER.severe(e+e.getMessage());
                                  e.printStackTrace();
        }
    }

    String strSpace = "       ";
    Map apdAccess_map = null;

    /**
     * Assigned only when the device is a Switch. The interface path reads ports from it, so that
     * path needs a Switch device.
     */
    Switch activeSwitch = null;

    public void validate() throws Exception {
        if (mudActiveDevice instanceof Switch) {
                activeSwitch = (Switch) mudActiveDevice;
        }

        new OSPFUtil();
        String pstrCommand[] = mudActiveDevice.getCommand();
        mudActiveDevice.getMstrQueryString();
        boolean estableshed=false;
        InterfaceVO connectedInterfaceVO;
        // Exactly four tokens, the last being "interface" ignoring case; anything else produces no
        // output.
        if (pstrCommand.length == 4 && "interface".equalsIgnoreCase(pstrCommand[3])) {
            HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
            // Ports are visited in HashMap key order, so the blocks come out unsorted.
            Iterator<String> iterate = port.keySet().iterator();
            while (iterate.hasNext()) {
                InterfaceVO interfaceVo = port.get(iterate.next());
                connectedInterfaceVO=interfaceVo.getConnectedInterface();
                // Reset for each port so the previous port's result never carries over.
                estableshed=false;
                // trunk is established only when both ends negotiate a compatible mode
                if(!interfaceVo.getMbSwitchPortNoNegotiate()&&interfaceVo.getConnectedInterface()!=null) {
                    if(!interfaceVo.getConnectedInterface().getMbSwitchPortNoNegotiate()){
                            // Only five pairs count as established: trunk with trunk, trunk with
                            // auto, auto with trunk, trunk with desirable, and desirable with
                            // trunk, compared ignoring case. For example, auto with auto, or
                            // desirable with desirable, leaves the flag false.
                            if (interfaceVo.getMstrSwitchmode().equalsIgnoreCase("trunk") && connectedInterfaceVO != null && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase("trunk") ||
                                    interfaceVo.getMstrSwitchmode().equalsIgnoreCase("trunk") && connectedInterfaceVO != null && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase("auto") ||
                                    interfaceVo.getMstrSwitchmode().equalsIgnoreCase("auto") && connectedInterfaceVO != null && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase("trunk") ||
                                    interfaceVo.getMstrSwitchmode().equalsIgnoreCase("trunk") && connectedInterfaceVO != null && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase("desirable") ||
                                    interfaceVo.getMstrSwitchmode().equalsIgnoreCase("desirable") && connectedInterfaceVO != null && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase("trunk")) {
                                estableshed=true;
                            }
                            else
                                estableshed=false;
                        }
                    }

                // A block is printed only when the peer's parent device is a Switch; unconnected
                // ports and ports facing other devices print nothing.
                if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof Switch) {
                    activeSwitch.getCliDesign().createPrompt(" DTP information for "+interfaceVo.getLocalInterfaceFullName()+"\n");
                    // The TOS/TAS/TNS line repeats the operational mode in uppercase at both ends.
                    // The middle field is NONEGOTIATE when negotiation is off, ON for a configured
                    // trunk, and otherwise the configured mode. For example, operational trunk
                    // with mode desirable prints TRUNK/DESIRABLE/TRUNK.
                    if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk")){
                            if (interfaceVo.getMbSwitchPortNoNegotiate()) {
                                activeSwitch.getCliDesign().createPrompt(" TOS/TAS/TNS:                                                            "+interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH) + "/NONEGOTIATE/" + interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH) + "\n");
                            }
                            else  if(interfaceVo.getMstrSwitchmode().equalsIgnoreCase("trunk")){
                                 activeSwitch.getCliDesign().createPrompt(" TOS/TAS/TNS:                                                            "+interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH) + "/ON/" + interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH) + "\n");
                            }
                          else{
                            activeSwitch.getCliDesign().createPrompt(" TOS/TAS/TNS:                                                            "+interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH)+"/"+interfaceVo.getMstrSwitchmode().toUpperCase(Locale.ENGLISH)+"/"+interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH)+"\n");
                        }
                    }
                    else if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access")){
                            if (interfaceVo.getMbSwitchPortNoNegotiate()) {
                                activeSwitch.getCliDesign().createPrompt(" TOS/TAS/TNS:                                                            "+interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH) + "/NONEGOTIATE/" + interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH) + "\n");
                            }
                            else  if(interfaceVo.getMstrSwitchmode().equalsIgnoreCase("trunk")){
                                 activeSwitch.getCliDesign().createPrompt(" TOS/TAS/TNS:                                                            "+interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH) + "/ ON /" + interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH) + "\n");

                            }
                            else if(interfaceVo.getMstrSwitchmode().equalsIgnoreCase("access")){
                                 activeSwitch.getCliDesign().createPrompt(" TOS/TAS/TNS:                                                            "+interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH) + "/ OFF /" + interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH) + "\n");

                            }
                       else{
                            activeSwitch.getCliDesign().createPrompt(" TOS/TAS/TNS:                                                            "+interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH)+"/"+interfaceVo.getMstrSwitchmode().toUpperCase(Locale.ENGLISH)+"/"+interfaceVo.getMstrOperationalMode().toUpperCase(Locale.ENGLISH)+"\n");
                        }
                    }
                    else{
                        // When the operational mode is neither trunk nor access, a TOS line is
                        // printed only for the access/access pair with negotiation off; otherwise
                        // the line is omitted.
                        if (interfaceVo.getMstrSwitchmode().equalsIgnoreCase("access") && connectedInterfaceVO.getMstrSwitchmode().equalsIgnoreCase("access") && interfaceVo.getMbSwitchPortNoNegotiate()) {
                            activeSwitch.getCliDesign().createPrompt(" TOS/TAS/TNS:                                                            "+"ACCESS/NONEGOTIATE/ACCESS\n");
                        }
                    }
                    // Encapsulation shows NATIVE for access ports and 802.1Q in all three fields
                    // for every other mode.
                    if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access"))
                        activeSwitch.getCliDesign().createPrompt(" TOT/TAT/TNT:                                                            NATIVE/802.1Q/NATIVE\n");
                    else
                        activeSwitch.getCliDesign().createPrompt(" TOT/TAT/TNT:                                                            802.1Q/802.1Q/802.1Q\n");
                    // Neighbour address 1 is all zeros for access ports or when the peer has
                    // negotiation off; otherwise it is the peer's MAC.
                    if(interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access"))
                        activeSwitch.getCliDesign().createPrompt(" Neighbour Address 1:                                                    000000000000\n");
                    else{
                        if(connectedInterfaceVO.getMbSwitchPortNoNegotiate())
                            activeSwitch.getCliDesign().createPrompt(" Neighbour Address 1:                                                    000000000000\n");
                        else
                            activeSwitch.getCliDesign().createPrompt(" Neighbour Address 1:                                                    "+connectedInterfaceVO.getMstrMAC()+"\n");
                    }
                    activeSwitch.getCliDesign().createPrompt(" Neighbour Address 2:                                                    000000000000\n");
                    // A trunk shows the static InterfaceVO.count, which all interfaces share.
                    // Modes other than access and trunk get no hello line.
                    if(interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access"))
                        activeSwitch.getCliDesign().createPrompt(" Hello timer expiration (sec/state):                                     NEVER/STOPPED");
                     else if(interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk"))
                        activeSwitch.getCliDesign().createPrompt(" Hello timer expiration (sec/state):                                     "+InterfaceVO.count+"/RUNNING");
                    // && binds tighter than ||, so the timer is stopped for access ports and for
                    // trunks without an established pairing. Only an established trunk shows
                    // InterfaceVO.count2 as RUNNING.
                    if(interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access")||interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk")&&!estableshed)
                        activeSwitch.getCliDesign().createPrompt(" Access timer expiration (sec/state):                                    NEVER/STOPPED");
                    else if(interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk"))
                        activeSwitch.getCliDesign().createPrompt(" Access timer expiration (sec/state):                                    "+InterfaceVO.count2+"/RUNNING");
                    // The negotiate and multidrop timers are always reported as stopped.
                    activeSwitch.getCliDesign().createPrompt(" Negotiate timer expiration (sec/state):                                 NEVER/STOPPED");
                    activeSwitch.getCliDesign().createPrompt(" Multidrop timer expiration (sec/state):                                 NEVER/STOPPED");
                     // Access maps to S1:OFF and trunk to S6:TRUNK; other modes print no FSM line.
                     if(interfaceVo.getMstrOperationalMode().equalsIgnoreCase("access"))
                         activeSwitch.getCliDesign().createPrompt(" FSM State:                                                              S1:OFF");
                     else if(interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk"))
                         activeSwitch.getCliDesign().createPrompt(" FSM State:                                                              S6:TRUNK");
                    // YES only when the port is operationally trunk while its configured mode is
                    // not trunk. For example, operational trunk with mode desirable prints YES,
                    // while a static trunk or an access port prints NO.
                    if(interfaceVo.getMstrOperationalMode().equalsIgnoreCase("trunk")&&!interfaceVo.getMstrSwitchmode().equalsIgnoreCase("trunk"))
                        activeSwitch.getCliDesign().createPrompt(" Enabled:                                                                YES");
                     else
                         activeSwitch.getCliDesign().createPrompt(" Enabled:                                                                NO");
                }
                if(connectedInterfaceVO!=null )
                    if(connectedInterfaceVO.getParentDevice() instanceof Switch){}

            }
        }

    }
}
