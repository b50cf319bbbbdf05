/*
 * Builds the reply to a show-access-list command as soon as it is constructed. The constructor
 * stores the device and validate hands off to validateAccess_list, which acts only when the device
 * is a Router. Based on how many tokens the parsed command holds, it asks an AccessListUtility
 * built around that router for every access list or for just one. Other device types and other
 * token counts produce no output.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.AccessListUtility;
import sim.vo.Access_listVO;
import sim.vo.Device;
import sim.vo.Router;

/**
 * This class displays all the details available of Access_list
 */
public class Access_list extends AncestorCommand implements Serializable {
    //class logger.
    private static final Logger LOGGER = Logger.getLogger(Access_list.class.getName());
      


    Access_listVO musdAccess_listVO;
    ArrayList mpdAccessRowList;

    //constructor
    public Access_list(Device audActiveDevice) {
        // The inherited device field must be set before validate runs, because validation reads
        // the command from it.
        mudActiveDevice = audActiveDevice;
        validate();
    }

    //Checks the command validity
    private void validate() {
        validateAccess_list();
    }

    /**
     * Filled during validation; both stay null when the device is not a Router.
     */
    Map apdAccess_map = null;
    Router ausdActiveRouter = null;

    //Validate received command and displays Access list details if command is valid
    private void validateAccess_list() {
        if (mudActiveDevice instanceof Router) {
            mudActiveDevice.getMstrQueryString();
            String[] astrDeviceCommand = mudActiveDevice.getCommand();
            ausdActiveRouter = (Router) mudActiveDevice;

            String mstrDeviceCommand[] = ausdActiveRouter.getCommand();
            if (mudActiveDevice instanceof Router) {
                apdAccess_map = ausdActiveRouter.getApdAccessList();
                AccessListUtility accessListUtility = new AccessListUtility(ausdActiveRouter);
                // Three tokens means no list is named, so every list is requested; with four
                // tokens, token 3 names the single list passed on.
                if (mstrDeviceCommand.length == 3) {
                    accessListUtility.getAllAccessList();

                } else if (mstrDeviceCommand.length == 4) {
                    accessListUtility.getOneAccessList(astrDeviceCommand[3]);

                }

            }


        }

    }

}
