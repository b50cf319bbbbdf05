package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;
import sim.vo.VTPSerach;

/**
 * Holds the state for a shutdown command. The three string fields start empty, and
 * isPortChannelParameter defaults to false.
 */
public class Shutdown extends AncestorCommand implements Serializable {
    private String mstrChangedMode = "";
    private String mstrOriginalStatus = "";
    private String mstrOriginalProtocolStatus = "";
    private boolean isPortChannelParameter = false;
    private static final Logger LOGGER = Logger.getLogger(Shutdown.class.getName());

    public Shutdown() {
    }

    /*
     * Sets up the active device and, on a switch, refreshes VTP data on every
     * connected switch whose interface is up and in trunk mode.
     */
    public Shutdown(Device mudActiveDevice) {
        this.mudActiveDevice = mudActiveDevice;
        validate();
        try {
            // The VTP refresh is skipped while Device.isBlPreeConfig() is true, and for any device
            // that is not a Switch.
            if (mudActiveDevice instanceof Switch && !Device.isBlPreeConfig()) {
                Switch activeSwitch = (Switch) mudActiveDevice;
                HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
                Iterator<String> iterate = port.keySet().iterator();
                while (iterate.hasNext()) {
                    InterfaceVO interfaceVo = port.get(iterate.next());
                    InterfaceVO connectedInterfaceVO = interfaceVo.getConnectedInterface();
                    if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof Switch) {

                        // Only neighbours whose interface reports protocol status "up" and
                        // operational mode "trunk" are refreshed. The string comparison is exact
                        // and case-sensitive. A null status or mode throws, ending the loop early.
                        if (interfaceVo.getConnectedInterface().getProtocolStatus().equals("up") && interfaceVo.getConnectedInterface().getMstrOperationalMode().equals("trunk")) {
                            Switch connectedDevice = (Switch) interfaceVo.getConnectedInterface().getParentDevice();
                            // Each qualifying neighbour is refreshed with its own VTP version and
                            // VLAN table. A neighbour reached through several trunk ports is
                            // refreshed once per port.
                            VTPSerach.vtpSerach(connectedDevice, connectedDevice.getVtpversion(), connectedDevice.getHashMapVlanTable());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the scan partway. Neighbours already refreshed keep their new
            // state and the rest are left as they were. The constructor still returns normally.
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Same as the single-argument constructor, but the port-channel flag is stored before
     * validate() runs, so validation can already see it.
     */
    public Shutdown(Device mudActiveDevice, boolean isPortChannelParameter) {
        this.mudActiveDevice = mudActiveDevice;
        this.isPortChannelParameter = isPortChannelParameter;
        validate();
        try {
            if (mudActiveDevice instanceof Switch && !Device.isBlPreeConfig()) {
                Switch activeSwitch = (Switch) mudActiveDevice;
                HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
                Iterator<String> iterate = port.keySet().iterator();
                while (iterate.hasNext()) {
                    InterfaceVO interfaceVo = port.get(iterate.next());
                    InterfaceVO connectedInterfaceVO = interfaceVo.getConnectedInterface();
                    if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof Switch) {
                        if (interfaceVo.getConnectedInterface().getProtocolStatus().equals("up") && interfaceVo.getConnectedInterface().getMstrOperationalMode().equals("trunk")) {
                            Switch connectedDevice = (Switch) interfaceVo.getConnectedInterface().getParentDevice();
                            VTPSerach.vtpSerach(connectedDevice, connectedDevice.getVtpversion(), connectedDevice.getHashMapVlanTable());
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();
        }
    }
}
