/*
 * Reads a router's tokenized boot command and edits the router's boot-sequence list of BootType
 * entries. The constructor stores the device and calls validate at once, so building the object
 * applies the command. Token 0 picks the action: "-" adds an entry, and "no" removes or blanks
 * one. Token 3 and the token count choose the kind of entry: ROM, flash, flash with a file, a
 * network protocol with a file and an optional address, or a bare file. Add branches skip entries
 * already present, and every branch writes the list back through setBootSequence; any exception is
 * caught and logged.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Logger;

import sim.vo.BootType;
import sim.vo.Device;

public class Boot extends AncestorCommand implements Serializable {
    private static final Logger LOGGER = Logger.getLogger(Boot.class.getName());

    /**
     * The device must be assigned before validate runs, because validate reads the command tokens
     * from it. A device that is not a router is left unchanged.
     */
    public Boot(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }

    public void validate() {
        // Token 0 is the action and token 3 is the boot source. For example, the tokens {"-",
        // "boot", "system", "rom"} add a ROM entry.
        String mstrArrCmd[] = mudActiveDevice.getCommand();
        sim.vo.Router activeRouter = null;
        ArrayList<BootType> bootSequence;
        try {
            if (mudActiveDevice instanceof sim.vo.Router) {
                activeRouter = (sim.vo.Router) mudActiveDevice;
                // The "no" branch only removes the ROM entry, and only for exactly four tokens.
                // Other "no" forms fall through to the removal branches further down, which
                // require the "no" prefix.
                if (mstrArrCmd[0].equalsIgnoreCase("no") && mstrArrCmd.length == 4 && mstrArrCmd[3].equalsIgnoreCase("rom")) {
                    // This inner test adds the check that token 2 is "system". A four-token "no …
                    // rom" with any other token 2 is taken by the outer branch and changes
                    // nothing, and it never reaches the "no" branches further down.
                    if (mstrArrCmd.length == 4 && mstrArrCmd[2].equalsIgnoreCase("system") && mstrArrCmd[3].equalsIgnoreCase("rom")) {
                        bootSequence = activeRouter.getBootSequence();
                        // The size is read once, but the loop breaks right after the removal, so
                        // the shrunken list is never indexed. Only the first entry whose ROM value
                        // matches "ROM" (ignoring case) is removed.
                        int size = bootSequence.size();
                        for (int i = 0; i < size; i++) {
                            if (bootSequence.get(i).getRom() != null && bootSequence.get(i).getRom().equalsIgnoreCase("ROM")) {
                                bootSequence.remove(i);
                                break;
                            }

                        }
                    }
                } else if (mstrArrCmd[0].equals("-")) {
                    // Token 3 is read without a length check. A "-" command with fewer than four
                    // tokens throws here and ends in the catch block.
                    if (mstrArrCmd[3].equalsIgnoreCase("rom")) {
                        bootSequence = activeRouter.getBootSequence();
                        BootType bootType = new BootType();
                        bootType.setRom("ROM");
                        // On an empty list the new entry is added directly. Otherwise the ROM
                        // marker is compared case-sensitively here, while removal ignores case.
                        if (bootSequence.size() != 0) {
                            boolean foundFlg = false;
                            for (int i = 0; i < bootSequence.size(); i++) {

                                if (bootSequence.get(i).getRom() != null && bootSequence.get(i).getRom().equals("ROM")) {
                                    foundFlg = true;
                                    LOGGER.info("{->}set ROM");
                                }
                            }

                            // A duplicate only logs. The list keeps one ROM entry, however many
                            // times the command is repeated.
                            if (!foundFlg) {
                                bootSequence.add(bootType);
                            }
                        } else {
                            bootSequence.add(bootType);
                        }
                        // This writes back the same list object that getBootSequence returned.
                        activeRouter.setBootSequence(bootSequence);
                    } else if (mstrArrCmd.length == 4 && mstrArrCmd[3].equalsIgnoreCase("flash")) {
                        bootSequence = activeRouter.getBootSequence();
                        BootType bootType = new BootType();
                        // The flash entry keeps token 3 as typed, for example "FLASH". Later
                        // comparisons ignore case, so this does not create duplicates.
                        bootType.setFlash(mstrArrCmd[3]);
                        if (bootSequence.size() != 0) {
                            boolean foundFlg = false;
                            for (int i = 0; i < bootSequence.size(); i++) {
                                if (bootSequence.get(i).getFlash() != null && bootSequence.get(i).getFlash().equalsIgnoreCase(mstrArrCmd[3].trim())) {
                                    foundFlg = true;
                                    LOGGER.info("{->}set flash");
                                }
                            }
                            if (!foundFlg) {
                                bootSequence.add(bootType);
                            }

                        } else {
                            bootSequence.add(bootType);
                        }
                        activeRouter.setBootSequence(bootSequence);
                    } else if (mstrArrCmd.length == 5 && mstrArrCmd[3].equalsIgnoreCase("flash")) {
                        bootSequence = activeRouter.getBootSequence();
                        BootType bootType = new BootType();
                        bootType.setFlash(mstrArrCmd[3]);
                        bootType.setFiles(mstrArrCmd[4].trim());
                        // As the condition is grouped, the first fixed image name matches on every
                        // pass, whatever the list entry is. The second name matches only when list
                        // entry i is that same name. For example, the first name with three boot
                        // ftp files runs the body three times, and an empty list never runs it. A
                        // match clears the router's new-file flag and records the hold file.
                        for (int i = 0; i < activeRouter.getBootftpFiles().size(); i++) {
                            if ((mstrArrCmd[4].trim().equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M1.bin"))
                                    || mstrArrCmd[4].trim().equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin")
                                    && ((String) activeRouter.getBootftpFiles().get(i)).equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin")) {
                                LOGGER.info("Boot.java>11>>command[4].trim()>>" + mstrArrCmd[4].trim());
                                activeRouter.setBlNewFile(false);
                                bootType.setFiles(mstrArrCmd[4].trim());
                                activeRouter.setHoldFile(mstrArrCmd[4].trim());
                            }
                        }
                        if (bootSequence.size() != 0) {
                            boolean foundFlg = false;
                            for (int i = 0; i < bootSequence.size(); i++) {
                                // An entry counts as a duplicate only when both the flash value
                                // and the file match, ignoring case. The same file under a
                                // different source is added as a new entry.
                                if (bootSequence.get(i).getFlash() != null
                                        && bootSequence.get(i).getFlash().equalsIgnoreCase(mstrArrCmd[3].trim()) && bootSequence.get(i).getFiles() != null
                                        && bootSequence.get(i).getFiles().equalsIgnoreCase(mstrArrCmd[4].trim())) {
                                    foundFlg = true;
                                    LOGGER.info("{->}set flash with file");
                                }
                            }
                            if (!foundFlg) {
                                LOGGER.info("Boot.java>55>>command[4].trim()>>" + mstrArrCmd[4].trim());
                                bootSequence.add(bootType);
                            }

                        } else {
                            LOGGER.info("Boot.java>44>>command[4].trim()>>" + mstrArrCmd[4].trim());
                            bootSequence.add(bootType);
                        }
                        activeRouter.setBootSequence(bootSequence);
                    } else if (mstrArrCmd.length == 4 && mstrArrCmd[3].toLowerCase(Locale.ENGLISH).indexOf("flash:") == 0) {
                        bootSequence = activeRouter.getBootSequence();
                        BootType bootType = new BootType();
                        String arrCmdSplit[] = mstrArrCmd[3].split(":");
                        bootType.setFlash("flash");
                        bootType.setFiles(arrCmdSplit[1].trim());
                        for (int i = 0; i < activeRouter.getBootftpFiles().size(); i++) {
                            if ((arrCmdSplit[1].trim().equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M1.bin"))
                                    || arrCmdSplit[1].trim().equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin")
                                    && ((String) activeRouter.getBootftpFiles().get(i)).equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin")) {
                                LOGGER.info("Boot.java>11>>command[4].trim()>>" + arrCmdSplit[1].trim());
                                activeRouter.setBlNewFile(false);
                                // The file was already set on the entry, so the repeat setFiles
                                // has no further effect.
                                bootType.setFiles(arrCmdSplit[1].trim());
                                activeRouter.setHoldFile(arrCmdSplit[1].trim());
                            }
                        }
                        if (bootSequence.size() != 0) {
                            boolean foundFlg = false;
                            for (int i = 0; i < bootSequence.size(); i++) {
                                // The duplicate test compares with the prefix as typed, ignoring
                                // case. So "FLASH:x" matches an existing entry stored as "flash"
                                // with file "x".
                                if (bootSequence.get(i).getFlash() != null
                                        && bootSequence.get(i).getFlash().equalsIgnoreCase(arrCmdSplit[0].trim()) && bootSequence.get(i).getFiles() != null
                                        && bootSequence.get(i).getFiles().equalsIgnoreCase(arrCmdSplit[1].trim())) {
                                    foundFlg = true;
                                    LOGGER.info("{->}set flash with file");
                                }
                            }
                            if (!foundFlg) {
                                LOGGER.info("Boot.java>55>>arrCmdSplit[1].trim()>>" + arrCmdSplit[1].trim());
                                bootSequence.add(bootType);
                            }

                        } else {
                            bootSequence.add(bootType);
                        }
                        activeRouter.setBootSequence(bootSequence);
                    } else if ((mstrArrCmd.length == 5 && mstrArrCmd[3].equalsIgnoreCase("rcp"))
                            || (mstrArrCmd.length == 5 && mstrArrCmd[3].equalsIgnoreCase("ftp"))
                            || (mstrArrCmd.length == 5 && mstrArrCmd[3].equalsIgnoreCase("tftp"))) {
                        // With five tokens and a protocol of rcp, ftp or tftp, the entry stores
                        // the protocol and file untrimmed. The duplicate test compares their
                        // trimmed forms.
                        bootSequence = activeRouter.getBootSequence();
                        BootType bootType = new BootType();
                        bootType.setProtocol(mstrArrCmd[3]);
                        bootType.setFiles(mstrArrCmd[4]);
                        if (bootSequence.size() != 0) {
                            boolean foundFlg = false;
                            for (int i = 0; i < bootSequence.size(); i++) {
                                if (bootSequence.get(i).getProtocol() != null
                                        && bootSequence.get(i).getProtocol().equalsIgnoreCase(mstrArrCmd[3].trim()) && bootSequence.get(i).getFiles() != null
                                        && bootSequence.get(i).getFiles().equalsIgnoreCase(mstrArrCmd[4].trim())) {
                                    foundFlg = true;
                                    LOGGER.info("{->}set rcp with file");
                                }
                            }
                            if (!foundFlg) {
                                bootSequence.add(bootType);
                            }

                        } else {
                            bootSequence.add(bootType);
                        }
                        activeRouter.setBootSequence(bootSequence);

                    } else if ((mstrArrCmd.length == 6 && mstrArrCmd[3].equalsIgnoreCase("rcp"))
                            || (mstrArrCmd.length == 6 && mstrArrCmd[3].equalsIgnoreCase("ftp"))
                            || (mstrArrCmd.length == 6 && mstrArrCmd[3].equalsIgnoreCase("tftp"))) {
                        // The six-token form adds token 5 as the address. A duplicate needs
                        // protocol, file and address to all match, so the same file from another
                        // address gets its own entry.
                        bootSequence = activeRouter.getBootSequence();
                        BootType bootType = new BootType();
                        bootType.setProtocol(mstrArrCmd[3]);
                        bootType.setFiles(mstrArrCmd[4]);
                        bootType.setIp(mstrArrCmd[5]);
                        if (bootSequence.size() != 0) {
                            boolean foundFlg = false;
                            for (int i = 0; i < bootSequence.size(); i++) {
                                if (bootSequence.get(i).getProtocol() != null
                                        && bootSequence.get(i).getProtocol().equalsIgnoreCase(mstrArrCmd[3].trim()) && bootSequence.get(i).getFiles() != null
                                        && bootSequence.get(i).getFiles().equalsIgnoreCase(mstrArrCmd[4].trim())
                                        && bootSequence.get(i).getIp() != null && bootSequence.get(i).getIp().equalsIgnoreCase(mstrArrCmd[5].trim())) {
                                    foundFlg = true;
                                    LOGGER.info("{->}set rcp with file and ip");

                                }
                            }
                            if (!foundFlg) {
                                bootSequence.add(bootType);
                            }

                        } else {
                            bootSequence.add(bootType);
                        }
                        activeRouter.setBootSequence(bootSequence);
                    } else {
                        // Any other "-" command falls through to here, and token 3 becomes a
                        // file-only entry. For example, a six-token command whose token 3 is
                        // "flash" reaches this branch and stores "flash" as the file name.
                        bootSequence = activeRouter.getBootSequence();
                        BootType bootType = new BootType();
                        bootType.setFiles(mstrArrCmd[3]);
                        if (bootSequence.size() != 0) {
                            boolean fileFlg = false;
                            for (int i = 0; i < bootSequence.size(); i++) {
                                if (bootSequence.get(i).getFiles() != null && bootSequence.get(i).getFiles().equalsIgnoreCase(mstrArrCmd[3].trim())) {
                                    fileFlg = true;
                                    LOGGER.info("{->}set file" + mstrArrCmd[3]);

                                }
                            }
                            if (!fileFlg) {
                                bootSequence.add(bootType);
                            }

                        } else {
                            bootSequence.add(bootType);
                        }
                        activeRouter.setBootSequence(bootSequence);
                    }

                }
                else if (mstrArrCmd[0].equalsIgnoreCase("no") && ((mstrArrCmd.length == 5 && mstrArrCmd[3].equalsIgnoreCase("rcp"))
                            || (mstrArrCmd.length == 5 && mstrArrCmd[3].equalsIgnoreCase("ftp"))
                            || (mstrArrCmd.length == 5 && mstrArrCmd[3].equalsIgnoreCase("tftp"))))
                {
                        // Matching entries are not removed. Their protocol and file fields are set
                        // to null, so the entry objects stay in the list. Every match is blanked,
                        // not just the first.
                        bootSequence = activeRouter.getBootSequence();
                        if (bootSequence.size() != 0)
                        {
                            for (int i = 0; i < bootSequence.size(); i++){
                                if (bootSequence.get(i).getProtocol() != null
                                        && bootSequence.get(i).getProtocol().equalsIgnoreCase(mstrArrCmd[3].trim()) && bootSequence.get(i).getFiles() != null
                                        && bootSequence.get(i).getFiles().equalsIgnoreCase(mstrArrCmd[4].trim())) {
                                    bootSequence.get(i).setProtocol(null);
                                    bootSequence.get(i).setFiles(null);
                                    LOGGER.info("{->}remove protocol with file");
                                }
                            }

                        }
                        activeRouter.setBootSequence(bootSequence);
                    }
                    else if (mstrArrCmd[0].equalsIgnoreCase("no") && ((mstrArrCmd.length == 6 && mstrArrCmd[3].equalsIgnoreCase("rcp"))
                            || (mstrArrCmd.length == 6 && mstrArrCmd[3].equalsIgnoreCase("ftp"))
                            || (mstrArrCmd.length == 6 && mstrArrCmd[3].equalsIgnoreCase("tftp"))))
                    {
                        // The address must also match here. All three fields are then set to null
                        // on every matching entry.
                        bootSequence = activeRouter.getBootSequence();
                        if (bootSequence.size() != 0)
                        {
                            for (int i = 0; i < bootSequence.size(); i++){
                                if (bootSequence.get(i).getProtocol() != null
                                        && bootSequence.get(i).getProtocol().equalsIgnoreCase(mstrArrCmd[3].trim()) && bootSequence.get(i).getFiles() != null
                                        && bootSequence.get(i).getFiles().equalsIgnoreCase(mstrArrCmd[4].trim())
                                        && bootSequence.get(i).getIp() != null && bootSequence.get(i).getIp().equalsIgnoreCase(mstrArrCmd[5].trim())) {
                                    bootSequence.get(i).setProtocol(null);
                                    bootSequence.get(i).setFiles(null);
                                    bootSequence.get(i).setIp(null);
                                    LOGGER.info("{->}remove protocol with file and Ip");
                                }
                            }

                        }
                        activeRouter.setBootSequence(bootSequence);
                    }
                    else if (mstrArrCmd[0].equalsIgnoreCase("no")) {
                        // This catches every remaining "no" form. The last token, whatever the
                        // count, is compared with each entry's file ignoring case, and only the
                        // file field is set to null.
                        bootSequence = activeRouter.getBootSequence();
                        if (bootSequence.size() != 0)
                        {
                            for (int i = 0; i < bootSequence.size(); i++){
                                if (bootSequence.get(i).getFiles() != null
                                        && bootSequence.get(i).getFiles().equalsIgnoreCase(mstrArrCmd[mstrArrCmd.length - 1])) {
                                    bootSequence.get(i).setFiles(null);
                                    LOGGER.info("{->}remove file" + mstrArrCmd[3]);
                                }
                            }

                        }
                        activeRouter.setBootSequence(bootSequence);
                    }
                }
            }

        catch (Exception e) {
            // Every failure ends here, so the caller gets no signal. Edits already made to the
            // list before the exception stay in place.
            LOGGER.severe(e+e.getMessage());
        }
    }
}
