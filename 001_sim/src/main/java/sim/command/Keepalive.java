/*
 * Sets or clears the keepalive period on the active interface of a simulated router. The
 * constructor calls validate at once. The period is stored on the interface as a string, and "-1"
 * means keepalive is off. Shutdown.noShutdownRouter is run on the active interface and its
 * connected interface only when the command moves the state between off and on.
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.InterfaceVO;

/**
 *  This class is used for creating Keep alive in Router
 */
public class Keepalive extends AncestorCommand implements Serializable
{
    private static final Logger LOGGER = Logger.getLogger(Keepalive.class
            .getName());

    public Keepalive(Device audActiveDevice)
    {
        mudActiveDevice = audActiveDevice;
        validate();
    }

    /**
     * Sets or clears the keepalive period of the active interface and runs
     * no shutdown on it when keepalive is switched on or off.
     */
    private void validate()
    {
        // This becomes true only when the command changes keepalive between the "-1" off state and
        // a set period.
        boolean blShut = false;
        if (mudActiveDevice instanceof sim.vo.Router)
        {
            final sim.vo.Router activeRouter = ((sim.vo.Router) mudActiveDevice);
            final InterfaceVO activeInterface = activeRouter
                    .getActiveInterface();
            final InterfaceVO connectedInterface = activeInterface
                    .getConnectedInterface();
            final String[] command = activeRouter.getCommand();

            // If starting the seconds and retries fresh.
            if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("-"))
            {
                // The period is taken from command[2]. For example, a stored "-1" followed by a
                // new period of 10 marks a change from off to on.
                if ("-1".equals(activeRouter.getActiveInterface()
                        .getMstKeepaliveperiod()))
                    blShut = true;
                activeRouter.getActiveInterface().setMstKeepaliveperiod(
                        command[2]);
                LOGGER.info("activeRouter.getActiveInterface()."
                        + "getMstKeepaliveperiod() = "
                        + activeRouter.getActiveInterface()
                        .getMstKeepaliveperiod());
            } else if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))
            {
                // "no" on an interface that is already at "-1" leaves blShut false, so nothing is
                // restarted.
                if (!"-1".equals(activeRouter.getActiveInterface()
                        .getMstKeepaliveperiod()))
                    blShut = true;
                activeRouter.getActiveInterface().setMstKeepaliveperiod("-1");
            }

            if (blShut)
            {
                // The connected interface was read before the period changed, so the active
                // interface must exist on entry.
                final Shutdown mudShutdown = new Shutdown();
                mudShutdown.noShutdownRouter(activeInterface,
                        connectedInterface, activeRouter, false);
            }
        }
    }
}
