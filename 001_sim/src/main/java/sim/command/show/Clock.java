package sim.command.show;

import java.io.Serializable;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.Router;

/**
 * @class Clock
 * @is-a AncestorCommand
 * @description This class implements the feature to show the time of the 
 * machine.
 */
public class Clock extends AncestorCommand implements Serializable {
    public Clock(Device audActiveDevice) {
        // The command runs from the constructor, so building the object prints the time.
        mudActiveDevice = audActiveDevice;
        validate();

    }

    /**
     * Validates the command for this class
     */
    public void validate() {
        if (mudActiveDevice instanceof Router) {
            Router activeRouter = (Router) mudActiveDevice;
            String[] command = activeRouter.getCommand();
            // Index 1 must hold "show" and index 2 "clock"; token 0 is not part of the command
            // words.
            if (command[1].equals("show") && command[2].equals("clock")) {
                // refresh the ntp server
                activeRouter.refreshNtpSever(false);
                activeRouter.getCliDesign().createPrompt(activeRouter.getFormattedDate(false));
            }
        }
    }
}
