/*
 * Simulates the interactive RSA key commands of a router or switch CLI, where generating or
 * zeroizing a key takes several typed lines. The constructor stores the active device and runs
 * validate at once, so creating the object carries out the current line. Dialog state lives on the
 * device. The super command is "crypto" while a question is pending, and the crypto flag records
 * which question it is: "bits" for the modulus size, "replace" for overwriting an existing key.
 * The static CLIDesign.mstrPrompt sets the text shown for the next input, and a line handled while
 * the super command is still "crypto" is read as the answer to the pending question.
 */
package sim.command;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.vo.Device;
import sim.vo.Switch;

/**
 * Implementation of Crypto command.
 * @Object AncestorCommand
 */
public class Crypto extends AncestorCommand implements Serializable {
    /**
     * Shared by every instance; it logs unparsable modulus input as severe and logs the start of a
     * zeroize request as info.
     */
    private final static Logger LOGGER = Logger.getLogger(Crypto.class.getName());

    /**
     * Constructor
     */
    public Crypto(final Device audActiveDevice) {
        // The device must be set before validate runs, because validate reads its command words,
        // query string and dialog fields from it.
        this.mudActiveDevice = audActiveDevice;
        // The whole command is processed here, so constructing a Crypto object has side effects on
        // the device and on the shared prompt.
        validate();
    }

    /**
     * Dispatches on the concrete device type; a device that is neither a Router nor a Switch is
     * left untouched.
     */
    public void validate() {
        // The query string's fourth word (index 3) decides between the generate path and the
        // zeroize path, and it is read on both paths.
        String[] validateCmd = this.mudActiveDevice.getMstrQueryString();
        /* Check if we are under Router mode */
        if (this.mudActiveDevice instanceof sim.vo.Router) {
            sim.vo.Router activeRouter = (sim.vo.Router) this.mudActiveDevice;
            String command[] = this.mudActiveDevice.getCommand();

            // A line starting with "no" while no dialog is pending only prints a hint; nothing is
            // cleared here.
            if ("no".equalsIgnoreCase(command[0]) && (activeRouter.getSuperCommand().equalsIgnoreCase(""))) {
                activeRouter.getCliDesign().createPrompt("% Use 'crypto key zeroize rsa' to delete signature keys.");

            } else if ((command.length >= 5 && !"zeroize".equalsIgnoreCase(command[3])) ||
                    ((command.length >= 1 && (command.length < 3))) && validateCmd[3].trim().equalsIgnoreCase("generate")) {
                // An empty super command means this is the opening line of the dialog rather than
                // an answer to a pending question.
                if ((activeRouter.getSuperCommand().equalsIgnoreCase(""))) {
                    // Key generation requires a non-default hostname and a non-empty domain name,
                    // because the key name is built from both.
                    if (!"Router".equals(activeRouter.getHostname())) {
                        if (!"".equalsIgnoreCase(activeRouter.getMpdstrIpDomainName())) {
                            // An empty key name means no key exists yet. Otherwise the user is
                            // asked whether to replace the existing key instead.
                            if ("".equalsIgnoreCase(activeRouter.getMstrCryptoRsaKey())) {
                                // The key name is hostname, a dot, then the domain name; for
                                // example, hostname R1 and domain lab.example give R1.lab.example.
                                activeRouter.getCliDesign().createPrompt("The name for the keys will be "
                                        + activeRouter.getHostname() + "." + activeRouter.getMpdstrIpDomainName() + "\n"
                                        + "Choose the size of the key modulus in the range of 360 to 4096 for your\n"
                                        + " General Purpose Keys. Choosing a key modulus greater than 512 may take\n"
                                        + " a few minutes.");
                                // mstrPrompt is a static field, so this prompt text is shared
                                // rather than held per device.
                                CLIDesign.mstrPrompt = "How many bits in modulus[512]:";
                                // The key name and its creation time are stored as soon as the
                                // dialog starts, before any modulus size has been chosen.
                                activeRouter.setMstrCryptoRsaKey(activeRouter.getHostname() + "." + activeRouter.getMpdstrIpDomainName());
                                activeRouter.setMstrCryptoRsaKeyDate(Calendar.getInstance().getTime());
                                // Setting the flag to "bits" together with super command "crypto"
                                // makes the next line be read as the modulus answer.
                                activeRouter.setMstrCryptoFlg("bits");
                                activeRouter.setSuperCommand("crypto");
                            } else {
                                activeRouter.getCliDesign().createPrompt("You already have RSA keys defined named  "
                                        + activeRouter.getHostname() + "." + activeRouter.getMpdstrIpDomainName());
                                // The "replace" flag routes the next line to the yes/no handling
                                // below instead of the modulus handling.
                                CLIDesign.mstrPrompt = "Do you realy want to replace them ?[yes/no]";
                                activeRouter.setMstrCryptoFlg("replace");
                                activeRouter.setSuperCommand("crypto");
                            }
                        } else {
                            activeRouter.getCliDesign().createPrompt("% Please define a domain-name first");
                        }
                    } else {
                        activeRouter.getCliDesign().createPrompt("% Please define a hostname other than Router");
                    }
                } else {
                    // y is the word count of the answer line. The modulus is taken from the second
                    // word, so a one-word answer falls through to the 512 default.
                    int y = command.length;
                    if ("bits".equalsIgnoreCase(activeRouter.getMstrCryptoFlg())) {
                        if (y > 1) {
                            try {
                                // A non-numeric second word throws NumberFormatException and is
                                // handled by the catch below.
                                int x = Integer.parseInt(command[1]);
                                // Only sizes from 360 to 2048 inclusive are accepted. For example,
                                // 1024 succeeds, while 300 or 4096 print the range message and ask
                                // again.
                                if (!"no".equalsIgnoreCase(command[0].toLowerCase(Locale.ENGLISH))
                                        && ((360 <= x) && (2048 >= x))) {
                                    activeRouter.getCliDesign().createPrompt("% Generating " + command[1]
                                            + " bit RSA keys,  keys will be non-exportable...[OK]");
                                    // The normal prompt is rebuilt from the hostname followed by
                                    // the device's prompt suffix, which ends the question mode.
                                    CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();

                                    // SSH state changes only if an SSH command was run earlier.
                                    // Sizes below 768 select version 1.5, and all others select
                                    // version 2.
                                    if (activeRouter.isSshCmdExecuted()) {
                                        int cryptoKeyValue = Integer.parseInt(command[1]);
                                        // Example: 512 gives 1.5 and version number 1; 1024 gives
                                        // 2. A "disabled" log line is printed first only when the
                                        // current version value differs from the new one.
                                        if (cryptoKeyValue < 768) {
                                            if (!activeRouter.getSshVersionValue().equalsIgnoreCase("1.5")) {
                                                activeRouter.getCliDesign().restrictedCreatePrompt("*"
                                                        + activeRouter.getLogFormattedDate()
                                                        + ": %SSH-5-DISABLED: SSH " + activeRouter.getSshVersionValue() + " has been disabled");
                                            }
                                            activeRouter.setSshVersionValue("1.5");
                                            activeRouter.setSshVersionNo("1");
                                            activeRouter.setSshEnabled(true);
                                        } else {
                                            if (!activeRouter.getSshVersionValue().equalsIgnoreCase("2")) {
                                                activeRouter.getCliDesign().restrictedCreatePrompt("*"
                                                        + activeRouter.getLogFormattedDate()
                                                        + ": %SSH-5-DISABLED: SSH " + activeRouter.getSshVersionValue() + " has been disabled");
                                            }
                                            activeRouter.setSshVersionValue("2");
                                            activeRouter.setSshVersionNo("2");
                                            activeRouter.setSshEnabled(true);
                                        }

                                    } else {
                                        // Without an earlier SSH command, the version value is
                                        // simply set to 1.99 and no disabled message is printed.
                                        activeRouter.setSshVersionValue("1.99");
                                    }
                                    // This is printed on every successful size, using whichever
                                    // version value the branch above left.
                                    activeRouter.getCliDesign().restrictedCreatePrompt("*"
                                            + activeRouter.getLogFormattedDate()
                                            + ": %SSH-5-ENABLED: SSH " + activeRouter.getSshVersionValue() + " has been enabled");
                                    activeRouter.setMstrCryptoFlg("");
                                    // The modulus is stored as the typed text, not the parsed int,
                                    // and clearing the super command closes the dialog.
                                    activeRouter.setMstrCryptoRsaValue(command[1]);
                                    activeRouter.setSuperCommand("");
                                    activeRouter.setMstrCryptoFlg("");
                                } else {
                                    activeRouter.getCliDesign().createPrompt("% A decimal number between 360 and 2048.");
                                    CLIDesign.mstrPrompt = "How many bits in modulus[512]:";
                                    activeRouter.setMstrCryptoFlg("bits");
                                    activeRouter.setSuperCommand("crypto");
                                }
                            } catch (NumberFormatException e) {
                                // The flag and super command are not changed here, so the dialog
                                // stays in the "bits" step and the next line is again read as a
                                // size.
                                LOGGER.severe(e + e.getMessage());
                                activeRouter.getCliDesign().createPrompt("% A decimal number between 360 and 2048.");
                            }
                        } else if ("no".equalsIgnoreCase(command[0].toLowerCase(Locale.ENGLISH))) {
                            activeRouter.getCliDesign().createPrompt("% A decimal number between 360 and 2048.");
                            CLIDesign.mstrPrompt = "How many bits in modulus[512]:";
                            activeRouter.setMstrCryptoFlg("bits");
                            activeRouter.setSuperCommand("crypto");
                        } else {

                            // A one-word answer other than "no" accepts the default of 512 bits.
                            activeRouter.getCliDesign().createPrompt("% Generating 512 bit RSA keys,  keys will be non-exportable...[OK]");
                            CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
                            if (activeRouter.isSshCmdExecuted()) {
                                // The default 512 is below 768, so when SSH was set up this path
                                // always selects version 1.5.
                                int cryptoKeyValue = 512;
                                if (cryptoKeyValue < 768) {
                                    if (!activeRouter.getSshVersionValue().equalsIgnoreCase("1.5")) {
                                        activeRouter.getCliDesign().restrictedCreatePrompt("*"
                                                + activeRouter.getLogFormattedDate()
                                                + ": %SSH-5-DISABLED: SSH " + activeRouter.getSshVersionValue() + " has been disabled");
                                    }
                                    activeRouter.setSshVersionValue("1.5");
                                    activeRouter.setSshVersionNo("1");
                                    activeRouter.setSshEnabled(true);
                                } else {
                                    if (!activeRouter.getSshVersionValue().equalsIgnoreCase("2")) {
                                        activeRouter.getCliDesign().restrictedCreatePrompt("*"
                                                + activeRouter.getLogFormattedDate()
                                                + ": %SSH-5-DISABLED: SSH " + activeRouter.getSshVersionValue() + " has been disabled");
                                    }
                                    activeRouter.setSshVersionValue("2");
                                    activeRouter.setSshVersionNo("2");
                                    activeRouter.setSshEnabled(true);
                                }

                            } else {
                                activeRouter.setSshVersionValue("1.99");
                            }
                            activeRouter.getCliDesign().restrictedCreatePrompt("*"
                                    + activeRouter.getLogFormattedDate()
                                    + ": %SSH-5-ENABLED: SSH " + activeRouter.getSshVersionValue() + " has been enabled");
                            activeRouter.setMstrCryptoFlg("");
                            // The default size is recorded as the text "512", matching how typed
                            // sizes are stored.
                            activeRouter.setMstrCryptoRsaValue("512");
                            activeRouter.setSuperCommand("");
                            activeRouter.setMstrCryptoFlg("");
                        }
                    } else if ("replace".equalsIgnoreCase(activeRouter.getMstrCryptoFlg())) {
                        // "yes".indexOf(answer) == 0 accepts any prefix of "yes", so "y" and "ye"
                        // count as yes. Index 1 is read only when it exists.
                        if (!"no".equalsIgnoreCase(command[0].toLowerCase(Locale.ENGLISH))
                                && y > 1 && ("yes".indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0)) {
                            // Confirming a replacement reuses the existing key name and moves the
                            // dialog to the "bits" step. The stored key name and date are not
                            // refreshed here.
                            activeRouter.getCliDesign().createPrompt("The name for the keys will be "
                                    + activeRouter.getHostname() + "." + activeRouter.getMpdstrIpDomainName() + "\n"
                                    + "Choose the size of the key modulus in the range of 360 to 4096 for your\n"
                                    + " General Purpose Keys. Choosing a key modulus greater than 512 may take\n"
                                    + " a few minutes.");
                            CLIDesign.mstrPrompt = "How many bits in modulus[512]:";
                            activeRouter.setMstrCryptoFlg("bits");
                            activeRouter.setSuperCommand("crypto");
                        } else if ("no".equalsIgnoreCase(command[0].toLowerCase(Locale.ENGLISH))
                                || (y > 1 && "no".indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0)) {
                            // Declining restores the normal prompt and closes the dialog without
                            // touching the existing key.
                            CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
                            activeRouter.setMstrCryptoFlg("");
                            activeRouter.setSuperCommand("");
                        }
                    }
                }
            }
            // A five-word zeroize line opens a confirmation dialog by setting the super command to
            // "crypto". The crypto flag is not set, so the answer is handled by the blocks below
            // rather than by the generate branch.
            if ((command.length >= 5) && "zeroize".equalsIgnoreCase(command[3])) {
                String args = "";
                // Zeroize lines with more than five words do nothing in this block.
                if (command.length == 5) {
                    LOGGER.info("In no of crypto generate key rsa Router");
                    args = "All RSA keys will be removed.\n"
                            + " All router certs issued using those keys will also be removed.";
                    activeRouter.setSuperCommand("crypto");
                    activeRouter.getCliDesign().createPrompt(args);
                    CLIDesign.mstrPrompt = "Do you really want to remove these keys? [yes/no]: ";
                    activeRouter.getCliDesign().setLog(false);
                }
            }
            // A two-word answer whose second word is a prefix of "yes", with zeroize as the
            // query's fourth word, removes the key name and date and closes the dialog.
            if (command.length == 2 && ((activeRouter.getCommand()[1].equalsIgnoreCase("yes")) || ("yes".indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0))
                    && validateCmd[3].trim().equalsIgnoreCase("zeroize")) {
                activeRouter.setMstrCryptoRsaKey("");
                // A null date marks that no key exists, alongside the empty key name that the
                // generate path checks.
                activeRouter.setMstrCryptoRsaKeyDate(null);
                activeRouter.setSuperCommand("");
                CLIDesign.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
            }
            // Any line starting with "no", or a two-word line whose second word is a prefix of
            // "no", cancels a zeroize request. The key is kept and only the prompt and super
            // command are reset.
            if (((command.length >= 1) && activeRouter.getCommand()[0].equalsIgnoreCase("no")) ||
                    (command.length == 2) && ("no".indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0)) {
                // Without this zeroize check, a "no" answer during the generate dialog would also
                // clear the super command here.
                if (validateCmd[3].trim().equalsIgnoreCase("zeroize")) {
                    activeRouter.setSuperCommand("");
                    CLIDesign.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
                }
            }
        }
        /* Check if we are under Switch mode */
        else if (this.mudActiveDevice instanceof Switch) {
            // The switch path follows the same steps as the router path but uses the switch's own
            // domain-name and key-date accessors.
            Switch activeSwitch = (Switch) this.mudActiveDevice;
            String command[] = this.mudActiveDevice.getCommand();

            // A line starting with "no" while no dialog is pending only prints a hint, exactly as
            // on the router.
            if ("no".equalsIgnoreCase(command[0]) && (activeSwitch.getSuperCommand().equalsIgnoreCase(""))) {
                activeSwitch.getCliDesign().createPrompt("% Use 'crypto key zeroize rsa' to delete signature keys.");

            } else if ((command.length >= 5 && !"zeroize".equalsIgnoreCase(command[3])) ||
                    ((command.length >= 1 && (command.length < 3))) && validateCmd[3].trim().equalsIgnoreCase("generate")) {
                if ((activeSwitch.getSuperCommand().equalsIgnoreCase(""))) {
                    // "Switch" is the default hostname rejected here, in place of "Router".
                    if (!"Switch".equals(activeSwitch.getHostname())) {
                        if (!"".equalsIgnoreCase(activeSwitch.getMstrIpDomainName())) {
                            if ("".equalsIgnoreCase(activeSwitch.getMstrCryptoRsaKey())) {
                                activeSwitch.getCliDesign().createPrompt("The name for the keys will be "
                                        + activeSwitch.getHostname() + "." + activeSwitch.getMstrIpDomainName() + "\n"
                                        + "Choose the size of the key modulus in the range of 360 to 4096 for your\n"
                                        + " General Purpose Keys. Choosing a key modulus greater than 512 may take\n"
                                        + " a few minutes.");
                                CLIDesign.mstrPrompt = "How many bits in modulus[512]:";
                                // The key name is again hostname plus domain, stored together with
                                // the current time before the size is chosen.
                                activeSwitch.setMstrCryptoRsaKey(activeSwitch.getHostname() + "." + activeSwitch.getMstrIpDomainName());
                                activeSwitch.setCryptoRsaKeyDate(Calendar.getInstance().getTime());
                                activeSwitch.setMstrCryptoFlg("bits");
                                activeSwitch.setSuperCommand("crypto");
                            } else {
                                activeSwitch.getCliDesign().createPrompt("You already have RSA keys defined named  "
                                        + activeSwitch.getHostname() + "." + activeSwitch.getMstrIpDomainName());
                                CLIDesign.mstrPrompt = "Do you realy want to replace them ?[yes/no]";
                                activeSwitch.setMstrCryptoFlg("replace");
                                activeSwitch.setSuperCommand("crypto");
                            }
                        } else {
                            activeSwitch.getCliDesign().createPrompt("% Please define a domain-name first");
                        }
                    } else {
                        activeSwitch.getCliDesign().createPrompt("% Please define a hostname other than Switch");
                    }
                } else {
                    // y is the word count of the answer line; a one-word answer falls through to
                    // the 512 default below.
                    int y = command.length;
                    if ("bits".equalsIgnoreCase(activeSwitch.getMstrCryptoFlg())) {
                        if (y > 1) {
                            try {
                                int x = Integer.parseInt(command[1]);
                                // The same 360 to 2048 range applies as on the router. On success
                                // the switch always reports SSH 1.99 and leaves its SSH state
                                // unchanged.
                                if (!"no".equalsIgnoreCase(command[0].toLowerCase(Locale.ENGLISH))
                                        && ((360 <= x) && (2048 >= x))) {
                                    // The prompt is reset before the messages are printed, which
                                    // is the reverse of the router's order.
                                    CLIDesign.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
                                    activeSwitch.getCliDesign().restrictedCreatePrompt("% Generating " + command[1]
                                            + " bit RSA keys,  keys will be non-exportable...[OK]");
                                    activeSwitch.getCliDesign().restrictedCreatePrompt("*"
                                            + activeSwitch.getLogFormattedDate()
                                            + ": %SSH-5-ENABLED: SSH 1.99 has been enabled");
                                    activeSwitch.setMstrCryptoFlg("");
                                    // The typed size text is stored, and clearing the super
                                    // command ends the dialog.
                                    activeSwitch.setMstrCryptoRsaValue(command[1]);
                                    activeSwitch.setSuperCommand("");
                                    activeSwitch.setMstrCryptoFlg("");
                                } else {
                                    activeSwitch.getCliDesign().createPrompt("% A decimal number between 360 and 2048.");
                                    CLIDesign.mstrPrompt = "How many bits in modulus[512]:";
                                    activeSwitch.setMstrCryptoFlg("bits");
                                    activeSwitch.setSuperCommand("crypto");

                                }
                            } catch (NumberFormatException e) {
                                // The flag and super command stay at "bits" and "crypto", so the
                                // switch keeps waiting for a valid size.
                                LOGGER.severe(e + e.getMessage());
                                activeSwitch.getCliDesign().createPrompt("% A decimal number between 360 and 2048.");
                            }
                        } else if ("no".equalsIgnoreCase(command[0].toLowerCase(Locale.ENGLISH))) {
                            activeSwitch.getCliDesign().createPrompt("% A decimal number between 360 and 2048.");
                            CLIDesign.mstrPrompt = "How many bits in modulus[512]:";
                            activeSwitch.setMstrCryptoFlg("bits");
                            activeSwitch.setSuperCommand("crypto");
                        } else {
                            // A one-word answer other than "no" takes the default of 512 bits and
                            // announces SSH 1.99.
                            CLIDesign.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
                            activeSwitch.getCliDesign().restrictedCreatePrompt("% Generating 512 bit RSA keys,  keys will be non-exportable...[OK]");
                            activeSwitch.getCliDesign().restrictedCreatePrompt("*"
                                    + activeSwitch.getLogFormattedDate()
                                    + ": %SSH-5-ENABLED: SSH 1.99" + " has been enabled");
                            activeSwitch.setMstrCryptoFlg("");
                            activeSwitch.setMstrCryptoRsaValue("512");
                            activeSwitch.setSuperCommand("");
                            activeSwitch.setMstrCryptoFlg("");
                        }
                    } else if ("replace".equalsIgnoreCase(activeSwitch.getMstrCryptoFlg())) {
                        // Any prefix of "yes" as the second word confirms the replacement and
                        // moves to the size question.
                        if (!"no".equalsIgnoreCase(command[0].toLowerCase(Locale.ENGLISH))
                                && y > 1 && ("yes".indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0)) {
                            activeSwitch.getCliDesign().createPrompt("The name for the keys will be "
                                    + activeSwitch.getHostname() + "." + activeSwitch.getMstrIpDomainName() + "\n"
                                    + "Choose the size of the key modulus in the range of 360 to 4096 for your\n"
                                    + " General Purpose Keys. Choosing a key modulus greater than 512 may take\n"
                                    + " a few minutes.");
                            CLIDesign.mstrPrompt = "How many bits in modulus[512]:";
                            activeSwitch.setMstrCryptoFlg("bits");
                            activeSwitch.setSuperCommand("crypto");

                        } else if ("no".equalsIgnoreCase(command[0].toLowerCase(Locale.ENGLISH))
                                || (y > 1 && "no".indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0)) {
                            CLIDesign.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
                            activeSwitch.setMstrCryptoFlg("");
                            activeSwitch.setSuperCommand("");
                        }
                    }
                }
            }
            // A five-word zeroize line asks for confirmation, exactly as on the router.
            if ((command.length >= 5) && ("zeroize".equalsIgnoreCase(command[3]))) {
                String args = "";
                if (command.length == 5) {
                    LOGGER.info("In no of crypto generate key rsa Switch");
                    args = "All RSA keys will be removed.\n"
                            + " All router certs issued using those keys will also be removed.";
                    activeSwitch.setSuperCommand("crypto");
                    activeSwitch.getCliDesign().createPrompt(args);
                    CLIDesign.mstrPrompt = "Do you really want to remove these keys? [yes/no]: ";
                    activeSwitch.getCliDesign().setLog(false);
                }
            }
            // A confirming two-word answer under a zeroize query clears the switch's key name and
            // date and ends the dialog.
            if (command.length == 2 && ((activeSwitch.getCommand()[1].equalsIgnoreCase("yes")) || ("yes".indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0))
                    && validateCmd[3].trim().equalsIgnoreCase("zeroize")) {
                activeSwitch.setMstrCryptoRsaKey("");
                activeSwitch.setCryptoRsaKeyDate(null);
                activeSwitch.setSuperCommand("");
                CLIDesign.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
            }
            // A "no" answer under a zeroize query only closes the dialog; the key fields stay as
            // they were.
            if ((command.length >= 1) && (activeSwitch.getCommand()[0].equalsIgnoreCase("no")) ||
                    (command.length == 2) && ("no".indexOf(command[1].toLowerCase(Locale.ENGLISH)) == 0)) {
                if (validateCmd[3].trim().equalsIgnoreCase("zeroize")) {
                    activeSwitch.setSuperCommand("");
                    CLIDesign.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
                }
            }
        }

    }
}
