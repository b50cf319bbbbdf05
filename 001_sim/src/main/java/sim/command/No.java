/*
 * Removes one entry from the access list that a router is currently editing, when a "no" command
 * names that entry's command index. For a standard type the list is looked up in the router's
 * access-list map under the standard named list; otherwise it is looked up under the access-list
 * name. The first entry whose index matches the second token is dropped.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import sim.vo.Access_listVO;
import sim.vo.Device;

public class No extends AncestorCommand implements Serializable {

    /**
     * This is the Constructor.
     *
     * @param audActiveDevice as a device object
     */
    public No(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        this.removeAccessList();
    }

    /**
     * This method removes specific access list entry configured through 'no'
     * command
     */
    public void removeAccessList() {

        if (mudActiveDevice instanceof sim.vo.Router) {

            String astrAccessListType = null;
            sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
            Map apdAccess_map = null;
            ArrayList aalAccessList = null;
            int maCommandIndex = 0;
            String aaAccess_list_key = null;

            if (activeRouter.getMstrAccessListType().equalsIgnoreCase("standard")) {
                aaAccess_list_key = activeRouter.getMstrStdNamedList();
            } else {
                aaAccess_list_key = activeRouter.getMstrAccessListName();
            }

            apdAccess_map = activeRouter.getApdAccessList();
            aalAccessList = (ArrayList) apdAccess_map.get(aaAccess_list_key);

            int size = aalAccessList.size();
            String[] astrDeviceCommand = mudActiveDevice.getCommand();
            for (int i = 0; i < size; i++) {
                Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(i);
                maCommandIndex = ausdAccess_listVO.getMaCommandIndexNo();
                // "no 20" removes the entry whose index is 20. The loop breaks right after the
                // removal because the list has shifted and its size was read before the loop
                // started.
                if (astrDeviceCommand[1].equals(String.valueOf(maCommandIndex))) {
                    aalAccessList.remove(i);
                    break;
                }

            }

        }
    }
}
