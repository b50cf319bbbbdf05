/*
 * Answers a show-access-lists command once the object is constructed, and only when the active
 * device is a Router. The command's token count decides whether an AccessListUtility wrapped
 * around that router is asked for every access list or for the one named by the fourth token.
 * Devices that are not routers, and token counts other than three or four, produce no output.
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

public class Access_lists extends AncestorCommand implements Serializable {
    //class logger.
    private static final Logger LOGGER = Logger.getLogger(Access_lists.class.getName());
      


    Access_listVO musdAccess_listVO;
    ArrayList mpdAccessRowList;

    //constructor
    public Access_lists(Device audActiveDevice) {
        // The device has to be stored before validate, since the command tokens are read from it.
        mudActiveDevice = audActiveDevice;
        validate();
    }

    //Checks the command validity
    private void validate() {
        validateAccess_list();
    }

    Map apdAccess_map = null;
    Router ausdActiveRouter = null;

    //Validate received command and displays Access list details if command is valid
    private void validateAccess_list() {
        if (mudActiveDevice instanceof Router) {
            mudActiveDevice.getMstrQueryString();
            String[] astrDeviceCommand = mudActiveDevice.getCommand();
            ausdActiveRouter = (Router) mudActiveDevice;
            String mstrDeviceCommand[] = ausdActiveRouter.getCommand();

            // Keeps a reference to the router's access-list map in a field; it stays null for
            // non-router devices.
            apdAccess_map = ausdActiveRouter.getApdAccessList();

            AccessListUtility accessListUtility = new AccessListUtility(ausdActiveRouter);

            // With three tokens no list name is present, so all lists are shown; with four, index
            // 3 is the list name handed to getOneAccessList.
            if (mstrDeviceCommand.length == 3) {
                accessListUtility.getAllAccessList();

            } else if (mstrDeviceCommand.length == 4) {
                accessListUtility.getOneAccessList(astrDeviceCommand[3]);
            }
        }

    }

}
