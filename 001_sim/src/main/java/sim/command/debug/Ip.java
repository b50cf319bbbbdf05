/*
 * Switches RIP debugging on or off for the active router when the handler is built. A leading "no"
 * token turns it off and anything else turns it on. For each port, the flag is set on the port's
 * parent device, cast to Router, and InterfaceVO.ripDebug is then called with that port, so the
 * flag is already updated when the port is processed. Other device types are left alone.
 */
package sim.command.debug;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Router;

/**
 * Monitors "debug ip rip" command.
 */
public class Ip extends AncestorCommand implements Serializable {

  /**
   * Contructor for class Ip.
   * 
   * @param activeDevice
   */
  public Ip(final Device activeDevice) {
    mudActiveDevice = activeDevice;
    validate();
  }

  /**
   * Sets the status of RIP (Routing Information Protocol) debugging for each of the router’s ports.
   */
  public void validate() {
    if (mudActiveDevice instanceof Router) {
      Router activeRouter = (Router) mudActiveDevice;
      HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
      Iterator<String> iterator = ports.keySet().iterator();
      String command[] = mudActiveDevice.getCommand();
      if (command[0].equalsIgnoreCase("no")) {
        while (iterator.hasNext()) {
          String key = iterator.next();
          InterfaceVO infVo = ports.get(key);
          // The cast assumes every port of a router reports a Router as its parent; any other
          // parent type would throw here.
          Router portRouter = (Router) infVo.getParentDevice();
          portRouter.setRipDebug(false);
          InterfaceVO.ripDebug(infVo);
        }
      }
      else {
        while (iterator.hasNext()) {
          String key = iterator.next();
          InterfaceVO infVo = ports.get(key);
          Router portRouter = (Router) infVo.getParentDevice();
          portRouter.setRipDebug(true);
          InterfaceVO.ripDebug(infVo);
        }
      }
    }
  }
}
