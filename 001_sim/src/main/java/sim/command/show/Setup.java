/*
 * Builds a show command for the active device that, on construction, only casts the device to
 * Router into activeRouter and prints nothing.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.Map;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.Router;

public class Setup extends AncestorCommand implements Serializable {

    public Setup(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }

    Map apdAccess_map = null;
    Router activeRouter = null;

    public void validate() {
        this.activeRouter = (Router) mudActiveDevice;
    }
}
