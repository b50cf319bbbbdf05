/*
 * Applies logging commands to a router's syslog settings held in its LoggingVO: adding or removing
 * a logging host, resetting or resizing the buffer, and switching logging on or off. A leading
 * "no" token undoes the setting named by command[2]; otherwise the setting is applied. Host
 * changes and disabling also print a timestamped syslog-style line through the device's CLIDesign.
 * The constructor runs validate, so creating the object applies the command.
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.LoggingVO;

public class Logging extends AncestorCommand implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final Logger lg = Logger.getLogger(Logging.class.getName());

    public Logging(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }

    public void validate() {

        String[] command = mudActiveDevice.getCommand();

        // The device must be a Router here. The cast sits outside the try, so a failure here is
        // not handled by the catch below.
        sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
        try {
            LoggingVO loggingVO = activeRouter.getSysLogInfo();

            if ("no".equalsIgnoreCase(command[0])) {
                if (command[2].equals("host")) {
                    String hostAddress = command[3];
                    // Removing a host that is not in the list only prints the "not found" message
                    // and leaves the list as it is.
                    if (loggingVO.getHost().contains(hostAddress)) {
                        loggingVO.getHost().remove(hostAddress);

                        mudActiveDevice.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %SYS-6-LOGGINGHOST_STARTSTOP: Logging to host " + hostAddress + " port 514 stopped - CLI initiated");
                    } else {
                        mudActiveDevice.getCliDesign().createPrompt("Host " + hostAddress + " not found for logging");

                    }
                } else if (command[2].equals("buffered")) {
                    // Negating buffered empties the buffer and sets both the message count and the
                    // buffer size to zero.
                    loggingVO.clearBuffer();
                    loggingVO.setBufferMessageCount(0);
                    loggingVO.setBufferSize(0L);
                } else if (command[2].equals("on")) {

                    // The stop message is printed before logging is disabled.
                    mudActiveDevice.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %SYS-5-LOGGING_STOP: Logging is disable - CLI initiated");
                    loggingVO.setEnabled(false);
                }

            } else if (mudActiveDevice instanceof sim.vo.Router) {
                if (command[2].equals("host")) {
                    String sthostAddress = command[3];
                    // The contains check keeps the host list free of duplicates. The started
                    // message is printed even when the host was already present.
                    if (!loggingVO.getHost().contains(sthostAddress)) {
                        loggingVO.getHost().add(sthostAddress);
                    }
                    mudActiveDevice.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %SYS-6-LOGGINGHOST_STARTSTOP: Logging to host " + sthostAddress + " port 514 started - CLI initiated");

                } else if (command[2].equals("buffered")) {
                    loggingVO.clearBuffer();
                    loggingVO.setBufferMessageCount(0);
                    // A fourth token such as "8192" sets the buffer size to 8192. Without one,
                    // resetBuffer is called instead of setting a size.
                    if (command.length >= 4) {
                        long LongbufferSize = Long.parseLong(command[3]);
                        loggingVO.setBufferSize(LongbufferSize);
                    } else {
                        loggingVO.resetBuffer();
                    }
                } else if (command[2].equals("on")) {
                    loggingVO.setEnabled(true);

                }

            }
        } catch (Exception e) {
            // Any exception, such as a NumberFormatException from a non-numeric buffer size, is
            // logged and printed. Changes made before it stay: the buffer is already cleared and
            // its count zeroed.
            lg.severe(e + e.getMessage());
            e.printStackTrace();
        }
    }

}
