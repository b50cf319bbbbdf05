/*
 * Applies a parsed VTP command to the active switch as soon as the handler is built. The
 * constructor stores the device and runs validate at once. validate reads the token array from the
 * switch and changes its VTP password, digest, domain, version, mode or pruning flag, reporting
 * each outcome through the switch's CLI prompt. Devices other than switches are left alone. A
 * leading "no" selects the clearing branch; password and domain keywords are otherwise matched
 * whatever the first token is, while mode and pruning are set only when the first token is "-".
 */
package sim.command;

import java.io.Serializable;
import java.util.Locale;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.Switch;

/**
 * Handles the VTP configuration commands.
 */
public class Vtp extends AncestorCommand implements Serializable {
    private static final Logger LOGGER = Logger.getLogger(Vtp.class.getName());

    /**
     * Contructor for Vtp object.
     * 
     * @param activeDevice
     */
    public Vtp(final Device activeDevice) {
        // The device must be stored before validate runs, because validate reads its command
        // tokens and writes the results back to it.
        mudActiveDevice = activeDevice;
        validate();
    }

    /**
     * Sets VTP password, domain, pruning and operating mode--server, transparent, or client.
     */
    private void validate() {
        if (mudActiveDevice instanceof Switch) {
            char mDeviceTp = 's';

            CommandLevels  commandLevels = null;
            ReadFromXmlDAO readxml= new ReadFromXmlDAO();
            Switch activeSwitch = null;
            activeSwitch = (Switch) mudActiveDevice;
            // The keyword is always read from the third token, so every command reaching this
            // handler must have at least three tokens or the array access fails.
            String[] command = activeSwitch.getCommand();
            if (command[0].equalsIgnoreCase("no")) {
                if (command[2].equalsIgnoreCase("password")) {
                    // Only the exact four-token form clears the password: the password is emptied
                    // and the digest is reset to a fixed byte string.
                    if (command.length == 4) {
                        activeSwitch.getCliDesign().createPrompt("Clearing device VLAN database password.");
                        activeSwitch.setMstrPasswrdvtp("");
                        activeSwitch.setMstrMd5("0x22 0x07 0xf2 0x3a 0xf1 0x28 0xa0 0x5d");
                    }
                }
                else if (command[2].equalsIgnoreCase("mode")) {
                    // A switch with any extended VLAN cannot return to server mode, so the mode is
                    // left untouched and only the refusal is printed.
                    if (activeSwitch.getNumExtendedVlan() != 0) {
                        activeSwitch.getCliDesign()
                                .createPrompt("Device mode cannot be VTP SERVER because extended VLAN(s) exist");
                    }
                    else {
                        String str = null;
                        LOGGER.info("activeSwitch.getMstrvtpmode() = " + activeSwitch.getMstrvtpmode());
                        str = activeSwitch.getMstrvtpmode();
                        // The mode is overwritten with "server" before the old value in str is
                        // inspected. When the old mode was the text "null" in any case, or empty,
                        // the change is made with no prompt at all.
                        activeSwitch.setMstrvtpmode("server");
                        if (!str.equalsIgnoreCase("null") && !str.equalsIgnoreCase("")) {
                            if (str.equalsIgnoreCase(activeSwitch.getMstrvtpmode())) {
                                // Capitalises the stored mode for display, for example "server"
                                // becomes "Server".
                                String mode = (activeSwitch.getMstrvtpmode().charAt(0) + "").toUpperCase(Locale.ENGLISH);
                                mode = mode
                                        + activeSwitch.getMstrvtpmode()
                                                .subSequence(1, activeSwitch.getMstrvtpmode().length());
                                if (mode.equalsIgnoreCase("OFF")) {
                                    activeSwitch.getCliDesign().createPrompt("Device mode already VTP " + mode
                                            + "for Vlans");
                                }
                                else {
                                    activeSwitch.getCliDesign().createPrompt("Device mode already VTP " + mode);
                                }
                            }
                            else {
                                // Builds the same capitalised form, but the prompt below
                                // upper-cases it again, giving "Setting device to VTP SERVER
                                // mode."
                                String mode = (activeSwitch.getMstrvtpmode().charAt(0) + "").toUpperCase(Locale.ENGLISH);
                                mode = mode
                                        + activeSwitch.getMstrvtpmode()
                                                .subSequence(1, activeSwitch.getMstrvtpmode().length());
                                activeSwitch.getCliDesign().createPrompt(
                                        "Setting device to VTP " + mode.toUpperCase(Locale.ENGLISH) + " mode.");
                            }
                        }
                    }
                }
                else if (command.length == 3 && command[2].equalsIgnoreCase("pruning")) {
                    // Pruning may only be changed in server mode, and this test is case-sensitive,
                    // so a mode stored as "Server" is refused.
                    if (activeSwitch.getMstrvtpmode().equals("server")) {
                        activeSwitch.setMbVtpPruning(false);
                        activeSwitch.getCliDesign().createPrompt("Pruning switched off");
                    }
                    else {
                        activeSwitch.getCliDesign().createPrompt("Cannot modify pruning unless in VTP server mode.");
                    }

                }// domain
                else if (command[2].equalsIgnoreCase("domain")) {
                    String str = activeSwitch.getMstrdomain();
                    // The text "NULL" marks an unset domain. Clearing a domain that is already
                    // "NULL" does nothing and prints nothing.
                    if (!str.equals("NULL")) {
                        activeSwitch.setMstrdomain("NULL");
                        // Changing the domain also resets the VTP version to 0.
                        activeSwitch.setVtpversion(0);
                        activeSwitch.getCliDesign().createPrompt(
                                "Changing VTP domain name from " + str + " to " + activeSwitch.getMstrdomain());
                    }
                }
                else {
                    // Any other keyword after "no" only prints the password-clearing message and
                    // changes no state.
                    activeSwitch.getCliDesign().createPrompt("Clearing device VLAN database password.");
                }
            }
            else if (command[2].equalsIgnoreCase("password")) {
                if (command.length > 3) {
                    // The new password is trimmed only for this comparison; the untrimmed token is
                    // what gets stored. Repeating the current password just prints "already set".
                    if (!command[3].trim().equals(activeSwitch.getMstrPasswrdvtp())) {
                        // need to check if domain name is set or not
                        if (!activeSwitch.getMstrdomain().equals("NULL")
                                && !activeSwitch.getMstrdomain().equals("")) {
                            if (command[3].length() > 64) {
                                // Longer passwords are cut in place in the token array, so the
                                // stored value and the confirmation both show the truncated text.
                                // For example, a 70-character token keeps its first 64 characters.
                                command[3] = command[3].substring(0, 64);
                                activeSwitch.getCliDesign().createPrompt(
                                        "Password is truncated to 64 characters, maximum VTP password length.");
                            }
                            activeSwitch.setMstrPasswrdvtp(command[3]);
                            if (!command[2].trim().equals("")) {
                                // The digest is recomputed from the password just stored, through
                                // the Validate hex helpers, so the digest and the password stay
                                // paired.
                                activeSwitch.setMstrMd5(Validate.getHexMd5Form(Validate.getHexMd5Digest(activeSwitch
                                        .getMstrPasswrdvtp())));
                            }
                            activeSwitch.getCliDesign().createPrompt(
                                    "Setting device VLAN database password to " + command[3]);
                        }
                        else {
                            activeSwitch.getCliDesign().createPrompt("%The VTP password cannot be set for NULL domain");
                        }

                    }
                    else {
                        activeSwitch.getCliDesign().createPrompt("Password already set to " + command[3]);
                    }
                }
            }
            else if (command[2].equalsIgnoreCase("domain")) {
                String str = null;
                LOGGER.info("activeSwitch.getMstrdomain() = " + activeSwitch.getMstrdomain());
                str = activeSwitch.getMstrdomain();
                // The domain changes only when a fourth token is given and differs
                // case-sensitively from the current one; an identical name prints nothing.
                if (command.length > 3 && !activeSwitch.getMstrdomain().equals(command[3])) {
                    activeSwitch.setMstrdomain(command[3]);
                    activeSwitch.setVtpversion(0);
                    activeSwitch.getCliDesign().createPrompt(
                            "Changing VTP domain name from " + str + " to " + activeSwitch.getMstrdomain());
                }
            }
            else if (command[0].equalsIgnoreCase("-")) {
                if (command[2].equalsIgnoreCase("mode") && command.length > 3) {
                    // As in the "no" branch, extended VLANs block every mode change; the requested
                    // mode is echoed in the refusal.
                    if (activeSwitch.getNumExtendedVlan() != 0) {
                        activeSwitch.getCliDesign()
                                .createPrompt("Device mode cannot be VTP " + command[3]
                                        + " because extended VLAN(s) exist");
                    }
                    else {
                        String str = null;
                        LOGGER.info("activeSwitch.getMstrvtpmode() = "
                                + activeSwitch.getMstrvtpmode());
                        str = activeSwitch.getMstrvtpmode();
                        // The requested mode is stored before it is compared with the old one. The
                        // comparison ignores case, so "Client" after "client" counts as unchanged.
                        activeSwitch.setMstrvtpmode(command[3]);
                        if (!str.equalsIgnoreCase("null") && !str.equalsIgnoreCase("")) {
                            if (str.equalsIgnoreCase(activeSwitch.getMstrvtpmode())) {
                                String mode = (activeSwitch.getMstrvtpmode().charAt(0) + "").toUpperCase(Locale.ENGLISH);
                                mode = mode
                                        + activeSwitch.getMstrvtpmode()
                                                .subSequence(1, activeSwitch.getMstrvtpmode().length());
                                activeSwitch.getCliDesign().createPrompt(
                                        "Device mode already VTP " + mode.toUpperCase(Locale.ENGLISH));
                            }
                            else {
                                // Moving to transparent mode while the version is above 0 resets
                                // the version. It also replaces the digest with eight
                                // "0x"-prefixed random decimal numbers, each from 0 to 99.
                                if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent")
                                        && activeSwitch.getVtpversion() > 0) {
                                    activeSwitch.setVtpversion(0);
                                    String MD5 = "0x" + (int) (Math.random() * 100) + " 0x"
                                            + (int) (Math.random() * 100) + " 0x" + (int) (Math.random() * 100) + " 0x"
                                            + (int) (Math.random() * 100) + " 0x" + (int) (Math.random() * 100) + " 0x"
                                            + (int) (Math.random() * 100) + " 0x" + (int) (Math.random() * 100) + " 0x"
                                            + (int) (Math.random() * 100);
                                    activeSwitch.setMstrMd5(MD5);
                                }
                                activeSwitch.getCliDesign().createPrompt(
                                        "Setting device to VTP "
                                                + activeSwitch.getMstrvtpmode().toUpperCase(Locale.ENGLISH)
                                                + " mode.");
                            }
                        }
                    }
                }
                else if (command.length == 3 && command[2].equalsIgnoreCase("pruning")) {
                    // Turning pruning on needs the same exact "server" mode as turning it off.
                    if (activeSwitch.getMstrvtpmode().equals("server")) {
                        activeSwitch.setMbVtpPruning(true);
                        activeSwitch.getCliDesign().createPrompt("Pruning switched on");
                    }
                    else {
                        activeSwitch.getCliDesign().createPrompt("Cannot modify pruning unless in VTP server mode.");
                    }

                }
            }
        }
    }
}
