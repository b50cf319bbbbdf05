package sim.command;

import java.io.Serializable;

import sim.vo.Device;

/**
 * Handles the write command by erasing through Erase.
 */
public class Write extends AncestorCommand implements Serializable {

  /**
   * Contructor for write object.
   * 
   * @param activeDevice
   */
  public Write(final Device activeDevice) {
    mudActiveDevice = activeDevice;
    validate();
  }

  public final String DATE_FORMAT_NOW = "dd HH:mm:ss";

  public void validate() {
    // The returned command is not used. Erase reads what it needs from the device itself.
    mudActiveDevice.getCommand();
    boolean flag = true;
    // All of the work happens in the Erase constructor with flag true; the instance is not kept.
    Erase objErase = new Erase(mudActiveDevice, flag);
  }

}
