/*
 * Runs a simulated interactive "copy tftp" exchange on a router, advancing one prompt step each
 * time the command is constructed. Progress is stored on the router: the super command "copy#tftp"
 * marks the exchange as active, and the copy-state string moves through "add", "source", "sourceT"
 * and "access". Each step reads the user's reply from the second element of the command array,
 * saves the host or file name on the router, and sets the shared static CLI prompt to the next
 * question. A failure or the final step clears both markers and restores the normal hostname
 * prompt.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.vo.Device;
import sim.vo.IpHostNameTableVO;
import sim.vo.Router;

/**
 * Keeps no state of its own, because a new instance handles each reply; anything that must last
 * between steps is kept on the active device.
 */
public class Copy_tftp extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Copy_tftp.class.getName());

    /**
     * Constructor
     *
     * @param audActiveDevice Device
     */
    public Copy_tftp(Device audActiveDevice) {
        // The inherited field must be set before validate reads it; for a device that is not a
        // Router, validate changes nothing.
        mudActiveDevice = audActiveDevice;

        validate();
    }

    /**
     * Advances the interactive "copy tftp" dialog by one step, based on the
     * router's current copy state.
     */
    private void validate() {
        // router validate
        if (mudActiveDevice instanceof Router) {
            Router activeRouter = (Router) mudActiveDevice;

            IpHostNameTableVO mudIpHostNameTableVO = null;

            LOGGER.info("activeRouter.getCommand().length = " + activeRouter.getCommand().length);
            LOGGER.info("activeRouter.getSuperCommand() = " + activeRouter.getSuperCommand());
            LOGGER.info("CactiveRouter.getCommand()[0] = " + activeRouter.getCommand()[0]);

            // A super command that does not start with "copy#tftp" means no exchange is in
            // progress, so this call only opens one and asks for the host; the answer is read on
            // the next call.
            if (!activeRouter.getSuperCommand().startsWith("copy#tftp")) { // first time hit here
                activeRouter.setSuperCommand("copy#tftp");
                CLIDesign.mstrPrompt = "Address or name of remote host []? ";

                activeRouter.setMstrCopyTftp("add");
            } // if

            else if (activeRouter.getMstrCopyTftp().equals("add")) {
                // A command array of length 1 means the reply to the prompt was empty, so the
                // exchange is abandoned with an error.
                if (activeRouter.getCommand().length == 1) {
                    activeRouter.setSuperCommand("");
                    activeRouter.setMstrCopyTftp("");
                    activeRouter.getCliDesign().createPrompt("?Hostname or address not specified \n"
                            + "%Error parsing filename (Unknown error 0)");
                    CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();

                } // if
                else if (activeRouter.getCommand()[1].split("\\.").length == 4) { //IP address
                    activeRouter.setMstrCopyTftp("addT");
                    activeRouter.setMstrHostIpName(activeRouter.getCommand()[1]);
                } // else if
                else { // check hostname
                    HashMap<String, IpHostNameTableVO> hmHostTable = activeRouter.getHmIpHostNameTableVO();

                    if (hmHostTable != null) {
                        String subKey = null;

                        Iterator<String> iterator = hmHostTable.keySet().iterator();
                        // The state starts as not found. A case-insensitive key match, such as the
                        // reply "r1" against the key "R1", changes it to found, and later keys in
                        // the loop never change it back.
                        activeRouter.setMstrCopyTftp("addF");

                        while (iterator.hasNext()) {
                            subKey = iterator.next();
                            LOGGER.info("subKey = " + subKey);
                            mudIpHostNameTableVO = hmHostTable.get(subKey);

                            LOGGER.info("mudIpHostNameTableVO.getMstrIpAddress() = "
                                    + mudIpHostNameTableVO.getMstrIpAddress());

                            if (subKey.equalsIgnoreCase(activeRouter.getCommand()[1])) {
                                activeRouter.setMstrCopyTftp("addT");
                            } // if
                        } // while
                    } // if 
                    else {
                        activeRouter.setMstrCopyTftp("addF");
                    }

                    LOGGER.info("activeRouter.getMstrCopyTftp() = " + activeRouter.getMstrCopyTftp());
                } // else

                // "addF" and "addT" exist only within this call, because both outcomes below
                // replace them before the next step.
                if (activeRouter.getMstrCopyTftp().equalsIgnoreCase("addF")) { // something go wrong
                    activeRouter.setSuperCommand("");
                    activeRouter.setMstrCopyTftp("");
                    activeRouter.getCliDesign().createPrompt("?Invalid hostname or address \n"
                            + "%Error parsing filename (Invalid IP address or hostname)");
                    CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();

                } // if 
                else if (activeRouter.getMstrCopyTftp().equalsIgnoreCase("addT")) { // everything goes well
                    activeRouter.setMstrHostIpName(activeRouter.getCommand()[1]);
                    activeRouter.setMstrCopyTftp("source");

                    CLIDesign.mstrPrompt = "Source filename []? ";
                } // else if 

            } // else if 

            else if (activeRouter.getMstrCopyTftp().equalsIgnoreCase("source")) {

                if (activeRouter.getCommand().length == 1) {
                    activeRouter.setSuperCommand("");
                    activeRouter.setMstrCopyTftp("");
                    activeRouter.getCliDesign().createPrompt("?File name not specified \n"
                            + "%Error parsing filename (Unknown error 0)");
                    CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();

                } // if
                else {
                    activeRouter.setMstrCopyTftpFile(activeRouter.getCommand()[1]);
                    // The source name is also added to the router's boot tftp files and offered as
                    // the default destination.
                    activeRouter.getBootftpFiles().add(activeRouter.getCommand()[1]);

                    CLIDesign.mstrPrompt = "Destination filename [" + activeRouter.getCommand()[1] + "]? ";
                    activeRouter.setMstrCopyTftp("sourceT");
                } // else
            } // else if 
            else if (activeRouter.getMstrCopyTftp().equalsIgnoreCase("sourceT")) {
                // The destination reply is not read, so the source name remains the file used in
                // all later messages.
                activeRouter.setMstrCopyTftp("access");
                activeRouter.getCliDesign().createPrompt("Accessing tftp://" + activeRouter.getMstrHostIpName()
                        + "//" + activeRouter.getMstrCopyTftpFile() + "...");
                CLIDesign.mstrPrompt = "Erase flash: before copying? [By passing in the SIMULATOR] ";
            } //SourceT

            else if (activeRouter.getMstrCopyTftp().equalsIgnoreCase("access")) {
                // simulated flash copy output
                activeRouter.getCliDesign().createPrompt(new StringBuilder().append("\n%FLH: /").append(activeRouter.getMstrCopyTftpFile()).append(" from ").append(activeRouter.getMstrHostIpName()).append(" to flash ... \n").append("System flash directory: \n").append("File Length Name/status \n").append("1 15694836 /").append(activeRouter.getMstrCopyTftpFile()).append("\n").append("[15694900 bytes used, 1082316 available, 16777216 total]").append("\n").append("Accessing file '/").append(activeRouter.getMstrCopyTftpFile()).append("' on ").append(activeRouter.getMstrHostIpName()).append("...").append("\n").append("Loading /").append(activeRouter.getMstrCopyTftpFile()).append(" from ").append(activeRouter.getMstrHostIpName()).append(" (via Ethernet0): ").append("! [OK]").append("\n").append("Loading /").append(activeRouter.getMstrCopyTftpFile()).append(" from ").append(activeRouter.getMstrHostIpName()).append(" (via Ethernet0):").append("\n!!!!!!!!!!!!!!!!!!! \n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! \n").append("!!!!!!!!! ").append("\n").append("[OK- 15694839/16777216 bytes] ").append("\n ").append("\n").append("Verifying checksum... OK (0x58D2)").append("\n").toString());
                // Clearing both markers ends the exchange, so the next "copy tftp" starts again at
                // the host prompt; the reply to the erase question is never read.
                activeRouter.setSuperCommand("");
                activeRouter.setMstrCopyTftp("");
                CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
            } // else if 
        } // if
    } // validate

} // class
