/*
 * Drives the interactive reset dialog of a simulated router and, once the reload is confirmed,
 * plays out a reboot. A non-empty super command on the router is taken as a pending dialog, so
 * validate is expected to run once per answer. Between runs the state lives on the router:
 * flagReload is "-1" after the save question, "0" after the confirm question and "" once the
 * dialog ends, and flagExecuteCopy records whether the user chose to save. When the reload
 * proceeds, validate prints boot and interface log lines; routerExecute then returns the ports and
 * the device to defaults, saves if asked, and replays the stored startup command list through the
 * CLI. For a switch nothing is done.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import sim.common.Constant;
import sim.common.OSPFUtil;
import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

/**
 * Resets a router: asks whether a modified configuration should be saved,
 * prints the simulated boot output and replays the startup configuration.
 */

public class Reset extends AncestorCommand implements Serializable {
    /**
     * Class-wide logger; validate and routerExecute log their progress through it, along with the
     * exceptions they catch and continue past.
     */
    private static final Logger LOGGER = Logger.getLogger(Reset.class.getName());

    public String strPrompt = "";

    /**
     * Stores the device in the inherited field and runs validate at once. The one exception is a
     * router whose conf-message flag is set, which routerExecute turns on while it replays each
     * startup line, so a reset line in the stored list does not start a nested reset.
     */
    public Reset(final Device activeDevice) {
        mudActiveDevice = activeDevice;
        if (mudActiveDevice instanceof sim.vo.Router) {
            if (!((sim.vo.Router) mudActiveDevice).isBlConfMsg())
                this.validate();
        } else
            this.validate();

    }

    /**
     * Handles one step of the dialog for a router and reports only through prompts and router
     * state, not a return value. It reads the typed answer from the router's current command
     * tokens, and it reads the dialog stage from flagReload and the super command.
     */
    public void validate() {

        LOGGER.info("\n\n\n\n Java File Reload Starts");
        int nCountFa = 0;
        int nCountGigabite = 0;
        int nCountS = 0;
        new Constant();
        if (mudActiveDevice instanceof sim.vo.Router) {
            // Builds the running-config show command by reflection, passing the router and true.
            // Any failure, including a missing class, is only logged, so the reset carries on.
            String strClassName = "sim.command.show.Running_config";
            sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
            try {
                Class.forName(strClassName).getConstructor(Device.class, Boolean.class).newInstance(activeRouter, new Boolean(true));
            }
            catch (Exception e) {
                LOGGER.severe(e + e.getMessage());
                e.printStackTrace();
            }

            // Read before any flag below changes; true means the running configuration was edited,
            // which decides whether the save question is asked at all.
            Boolean isConfigChange = activeRouter.getCliDesign().isConfigChange();

            // Marks the router as reloading, with preconfig off and reload on, for the rest of
            // this step; both flags are put back at the end of the router branch, whichever path
            // is taken.
            reset = true;
            activeRouter.setBlPreeconfig(false);
            activeRouter.setBlReload(true);
            activeRouter.setOldRegisterVal("");
            mudActiveDevice.getCommand();
            // Counts ports by the first letter of their key; for example keys starting with f, f
            // and s give nCountFa 2 and nCountS 1, which the boot banner later prints as the
            // interface counts.
            HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
            Iterator<String> iterate = ports.keySet().iterator();
            while (iterate.hasNext()) {
                String key = iterate.next();
                if (key.charAt(0) == 'f')
                    nCountFa++;
                else if (key.charAt(0) == 's')
                    nCountS++;
                else if (key.charAt(0) == 'g')
                    nCountGigabite++;
            }

            /**
             * Continues a pending reset dialog, or reloads directly when the
             * configuration has not been modified.
             */
            if (!activeRouter.getSuperCommand().equalsIgnoreCase("") || !isConfigChange) {
                // Reached when a dialog is pending or nothing needs saving; the answer is rebuilt
                // from the command tokens and then matched as a prefix of "yes" or "no".
                StringBuffer strBuffer = new StringBuffer();
                int nStart = 0;
                // With nothing to save and no confirmation pending, the code supplies a "no"
                // answer to the save question itself. In that case flagReload becomes "-1" and the
                // buffer becomes "no ", so this same call lands in the "no" branch and shows
                // "Proceed with reload? [confirm]".
                if (!isConfigChange && !activeRouter.flagReload.equals("0")) {
                    activeRouter.setSuperCommand("reset");
                    activeRouter.setCommand("no");
                    activeRouter.flagReload = "-1";
                }
                // Skips the first token unless it is "no": the command ["no"] yields "no ", while
                // any other single-token command yields an empty buffer.
                if ("no".equalsIgnoreCase(activeRouter.getCommand()[0]))
                    nStart = 0;
                else
                    nStart = 1;

                // Each token is followed by a space, so every check below trims the buffer first.
                for (int nIndex = nStart; nIndex < activeRouter.getCommand().length; nIndex++) {
                    strBuffer.append(activeRouter.getCommand()[nIndex] + " ");
                }
                // An empty answer while the save question is open asks again. An empty answer at
                // any other stage falls to the last else, because "yes".indexOf("") is 0.
                if (strBuffer.toString().trim().equalsIgnoreCase("") && activeRouter.flagReload.equalsIgnoreCase("-1")) {
                    activeRouter.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
                }
                else if ("yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0
                        && !strBuffer.toString().trim().equalsIgnoreCase("")) {

                    // Here the answer is non-empty and not a prefix of "yes" ("y", "ye" and "yes"
                    // are prefixes; "yeah" is not). If it is also not a prefix of "no" and the
                    // save question is open, the question is asked again.
                    if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0
                            && "yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0
                            && activeRouter.flagReload.equalsIgnoreCase("-1")) {

                        activeRouter.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
                    }
                    else if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0
                            && activeRouter.flagReload.equalsIgnoreCase("-1")) {
                        // "n" or "no" to the save question: flagExecuteCopy is cleared so nothing
                        // is saved, the confirm prompt is shown and flagReload moves to "0".
                        LOGGER.info("strBuffer.toString() = " + strBuffer.toString());
                        activeRouter.flagExecuteCopy = 0;
                        CLIDesign.mstrPrompt = "Proceed with reload? [confirm]";
                        activeRouter.flagReload = "0";

                    }
                    else if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0
                            && !activeRouter.flagReload.equalsIgnoreCase("-1") && activeRouter.flagExecuteCopy == 1) {
                        // "no" at the confirm prompt after the user chose to save (flagExecuteCopy
                        // 1) runs the copy command twice, the second time with flgFrCpyCmmnd set.
                        // It then ends the dialog and restores the normal prompt without
                        // reloading.
                        activeRouter.flagReload = "";
                        LOGGER.info(">in no33>" + strBuffer.toString());
                        activeRouter.getCliDesign().execute("copy running-config startup-config", false);
                        mudActiveDevice.flgFrCpyCmmnd = true;
                        activeRouter.getCliDesign().execute("copy running-config startup-config", false);
                        mudActiveDevice.flgFrCpyCmmnd = false;
                        activeRouter.flagExecuteCopy = 0;
                        activeRouter.setSuperCommand("");
                        CLIDesign.mstrPrompt = "";
                        CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
                        LOGGER.info("activeRouter.getPrompt() = " + activeRouter.getPrompt());

                    }
                    else {
                        // Any other answer, such as "x" at the confirm prompt, ends the dialog:
                        // the normal prompt returns, and the super command and flagReload are
                        // cleared, so the next input is treated as an ordinary command.
                        LOGGER.info("strBuffer.toString() = " + strBuffer.toString());
                        CLIDesign.mstrPrompt = activeRouter.getHostname()
                                + activeRouter.getPrompt();
                        activeRouter.setSuperCommand("");
                        activeRouter.flagReload = "";
                    }
                }
                else {
                    {
                        // Reached by a prefix of "yes", or by an empty answer when the save
                        // question is not open.
                        LOGGER.info("strBuffer.toString() = " + strBuffer.toString());
                        // "yes" to the save question: flagExecuteCopy is set so routerExecute
                        // saves later, Copy runs now, the build output is shown with the confirm
                        // prompt, and flagReload moves to "0".
                        if (activeRouter.flagReload.equals("-1")) {
                            activeRouter.flagExecuteCopy = 1;
                            mudActiveDevice.flgFrCpyCmmnd = false;
                            new Copy(mudActiveDevice).perform("copy#running");
                            activeRouter.setSuperCommand("reset");
                            CLIDesign.mstrPrompt = "Building configuration...                         \n[OK]    \nProceed with reset? [confirm]";
                            activeRouter.flagReload = "0";
                        }

                        else {
                            // The reload is confirmed: the dialog state is cleared and the boot
                            // banner is printed with the port counts taken above.
                            activeRouter.flagReload = "";
                            activeRouter
                                    .getCliDesign()
                                    .createPrompt(
                                            "*"
                                                    + activeRouter.getLogFormattedDate()
                                                    + "%SYS-5-RELOAD: Reload requested by console. Reload Reason:\n Reload Command."
                                                    + "\n\nSystem Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)"
                                                    + "\nTechnical Support: http://www.cisco.com/techsupport"
                                                    + "\nCopyright (c) 2011 by cisco Systems, Inc."
                                                    + "\n\nTotal memory size = 512 MB - On-board = 512 MB, DIMM0 = 0 MB CISCO2901/K9"
                                                    + "\nplatform with 524288 Kbytes of main memory"
                                                    + "\nMain memory is configured to 72/-1(On-board/DIMM0) bit mode with ECC enabled"
                                                    + " \n\n\nReadonly ROMMON initialized"
                                                    + "\nprogram load complete, entry point: 0x80803000, size: 0x1b340"
                                                    + "\nprogram load complete, entry point: 0x80803000, size: 0x1b340"
                                                    + "\n\nIOS Image Load Test\n\n______________________"
                                                    + "\nDigitally Signed Release Software"
                                                    + "\nprogram load complete, entry point: 0x81000000, size: 0x5d433c0"
                                                    + "\nSelf decompressing the image : ################################################"
                                                    + " \n################################################################################"
                                                    + "\n################################################################################"
                                                    + "\n# [OK]"
                                                    + "\n\nSmart Init is enabled"
                                                    + "\nsmart init is sizing iomem"
                                                    + "\n\n\t\t\t\t TYPE\t\tMEMORY_REQ"
                                                    + "\n\t\t  HWIC Slot 0\t\t0x00200000"
                                                    + "\n\tOnboard devices &"
                                                    + "\n\t\t buffer pools\t\t0x0228F000"
                                                    + "\n----------------------------------------"
                                                    + "\n\t\t\t   Total:\t\t0x0248F000"
                                                    + "\nRounded IOMEM up to: 40Mb."
                                                    + "\nUsing 7 percent iomem. [40Mb/512Mb]"
                                                    + "\n\n              Restricted Rights Legend"
                                                    + "\n\nUse, duplication, or disclosure by the Government is"
                                                    + "\nsubject to restrictions as set forth in subparagraph"
                                                    + "\n(c) of the Commercial Computer Software - Restricted"
                                                    + "\nRights clause at FAR sec. 52.227-19 and subparagraph"
                                                    + "\n(c) (1) (ii) of the Rights in Technical Data and Computer"
                                                    + "\nSoftware clause at DFARS sec. 252.227-7013."
                                                    + "\n\n           cisco Systems, Inc."
                                                    + "\n           170 West Tasman Drive"
                                                    + "\n           San Jose, California 95134-1706"
                                                    + " \n\n\n\nCisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1)"
                                                    + "\nTechnical Support: http://www.cisco.com/techsupport"
                                                    + "\nCopyright (c) 1986-2012 by Cisco Systems, Inc."
                                                    + "\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team"
                                                    + "\n\n\nThis product contains cryptographic features and is subject to United"
                                                    + "\nStates and local country laws governing import, export, transfer and"
                                                    + "\nuse. Delivery of Cisco cryptographic products does not imply "
                                                    + "\nthird-party authority to import, export, distribute or use encryption."
                                                    + "\nImporters, exporters, distributors and users are responsible for "
                                                    + "\ncompliance with U.S. and local country laws. By using this product you"
                                                    + "\nagree to comply with applicable laws and regulations. If you are unable"
                                                    + "\nto comply with U.S. and local laws, return this product immediately."
                                                    + "\n\nA summary of U.S. laws governing Cisco cryptographic products may be found at:"
                                                    + "\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html"
                                                    + "\n\nIf you require further assistance please contact us by sending email to\nexport@cisco.com."
                                                    + "\n\nCisco CISCO2901/K9 (revision 1.0) with 483328K/40960K bytes of memory."
                                                    + "\nProcessor board ID FHK1208F19W\n" + nCountFa
                                                    + " FastEthernet interfaces\n" + nCountS
                                                    + " Serial(sync/async) interfaces\n" + "1 terminal line"
                                                    + "\nDRAM configuration is 64 bits wide with parity enabled.\n"
                                                    + "255K bytes of non-volatile configuration memory."
                                                    + "\n250880K bytes of ATA CompactFlash 0 (Read/Write)"
                                                    + "\n28\"   \n\n\n" + "Press RETURN to get started!" + "\n\n");

                            Iterator<String> ports1;

                            // The interface messages below use each port's state before
                            // routerExecute resets it, and they are printed only when the stored
                            // startup list is not empty.
                            HashMap portsTemp1 = activeRouter.getPorts();
                            InterfaceVO mudInterfaceVO1 = null;
                            ports1 = portsTemp1.keySet().iterator();

                            List<String> alList = activeRouter.getListObject();

                            if (!alList.isEmpty()) {
                                while (ports1.hasNext()) {
                                    String portsKey1 = ports1.next();
                                    mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);

                                    // One link message per port, taken from its protocol status;
                                    // any value other than "up", case ignored, is reported as
                                    // down.
                                    if (mudInterfaceVO1.getProtocolStatus().equalsIgnoreCase("up"))
                                        activeRouter.getCliDesign().createPrompt(
                                                "*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                                        + mudInterfaceVO1.getLocalInterfaceFullName() + ", changed state to up");
                                    else
                                        activeRouter.getCliDesign().createPrompt(
                                                "*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                                        + mudInterfaceVO1.getLocalInterfaceFullName() + ", changed state to down");
                                }
                                // A fresh key iterator is needed for each pass, since the previous
                                // one is exhausted and an Iterator cannot be rewound.
                                ports1 = portsTemp1.keySet().iterator();

                                while (ports1.hasNext()) {
                                    String portsKey1 = ports1.next();
                                    mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);

                                    // Line-protocol messages follow the same up or down rule as
                                    // the link messages above, in the same port order.
                                    if (mudInterfaceVO1.getProtocolStatus().equalsIgnoreCase("up"))
                                    {
                                        activeRouter.getCliDesign().createPrompt(
                                                "*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                        + mudInterfaceVO1.getLocalInterfaceFullName() + ", changed state to up");
                                    }
                                    else
                                    {
                                        activeRouter.getCliDesign().createPrompt(
                                                "*" + activeRouter.getLogFormattedDate()
                                                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                        + mudInterfaceVO1.getLocalInterfaceFullName() + ", changed state to down");
                                    }
                                }

                                // The configured-from-memory message falls between the
                                // line-protocol messages and the administratively-down messages.
                                activeRouter.getCliDesign().createPrompt(
                                        "*" + activeRouter.getLogFormattedDate() + ": %SYS-5-CONFIG_I: Configured from memory by console");
                                ports1 = portsTemp1.keySet().iterator();

                                while (ports1.hasNext()) {
                                    String portsKey1 = ports1.next();
                                    mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);

                                    // This pass tests the port status rather than the protocol
                                    // status; for example a port with protocol "up" but status
                                    // "down" still gets an administratively-down line.
                                    if (!mudInterfaceVO1.getStatus().equalsIgnoreCase("up")) {
                                        activeRouter.getCliDesign().createPrompt(
                                                "*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                                        + mudInterfaceVO1.getLocalInterfaceFullName() + ", changed state to administratively down");
                                    }
                                }
                                activeRouter.getCliDesign().createPrompt(
                                        "*"
                                                + activeRouter.getLogFormattedDate()
                                                + ": %SYS-5-RESTART: System restarted --"
                                                + "\nCisco IOS Software, 2901 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 RELEASE SOFTWARE (fc1)"
                                                + "\nTechnical Support: http://www.cisco.com/techsupport"
                                                + "\nCopyright (c) 1986-2012 by Cisco Systems, Inc."
                                                + "\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team"
                                                + "\n"
                                                + "*"
                                                + activeRouter.getLogFormattedDate()
                                                + ": %SNMP-5-COLDSTART: SNMP agent on host LT_Cisco_LAB_Router"
                                                + "\nis undergoing a cold start"
                                                + "\n"
                                                + "*"
                                                + activeRouter.getLogFormattedDate()
                                                + ": %SYS-6-BOOTTIME: Time taken to reboot after reload =  126"
                                                + "\nseconds"
                                                + "\n"
                                                + "*"
                                                + activeRouter.getLogFormattedDate()
                                                + ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n" + "*"
                                                + activeRouter.getLogFormattedDate() + ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n");

                                // After the restart banner, backspace handling is turned off and
                                // the super command is cleared.
                                activeRouter.getCliDesign().setBACKSPACE(false);
                                activeRouter.setSuperCommand("");

                            }

                            // Runs whether or not the startup list is empty; only the interface
                            // messages above depend on the list.
                            routerExecute();
                            // After completing the process it will check that if the processID
                            // get the loopback address.
                            if (mstrLabType.equalsIgnoreCase("icnd2") && activeRouter.isLoopbackSet()
                                    && !activeRouter.isMAdminRouterId()) {
                                new OSPFUtil();
                                try {
                                    // The router id of the current OSPF process is replaced with
                                    // the loopback-derived id after the replay. Any failure is
                                    // only logged, and the old map entry stays.
                                    String loopbackIp = Validate.getLoopBackId(activeRouter, activeRouter.getMpdProcessRouterIdMap());
                                    activeRouter.getMpdProcessRouterIdMap().put(activeRouter.getMstrOspfProcessId(), loopbackIp);

                                }
                                catch (Exception e) {
                                    LOGGER.severe(e + e.getMessage());
                                    e.printStackTrace();
                                }

                            }
                            LOGGER.info("activeRouter.getSuperCommand() = " + activeRouter.getSuperCommand());
                            // After a reload the super command becomes "console_password" unless
                            // the replay left it as "setup".
                            if (!activeRouter.getSuperCommand().equalsIgnoreCase("setup"))
                                activeRouter.setSuperCommand("console_password");
                        }
                    }
                }
            }
            else
            {
                // The configuration was changed and no dialog is pending, so this first step asks
                // the save question. It sets super command "reset" so the next answer returns
                // here, and flagReload "-1".
                CLIDesign.mstrPrompt = "System configuration has been modified. Save? [yes/no]: ";
                activeRouter.setSuperCommand("reset");
                activeRouter.flagReload = "-1";
            }
            LOGGER.info("activeRouter.getSuperCommand() = " + activeRouter.getSuperCommand());
            // Restores the flags changed at the start of the step, then calls createPrompt with an
            // empty string.
            activeRouter.setBlPreeconfig(true);
            activeRouter.setBlReload(false);
            activeRouter.getCliDesign().createPrompt("");

        }
        else if ((mudActiveDevice instanceof Switch)) {
            // switches have no reset handling
        }
        // Logged for every device, a switch included.
        LOGGER.info("Java File Reload Ends");
    }

    /***************************************************************************
     * Sets the interfaces and the device back to default values, saves the
     * running config if requested and replays the startup configuration.
     * **************************************************************************
     */
    private void routerExecute() {
        // Puts the router back into its post-boot state; the shown code calls it only from the
        // confirmed-reload path of validate.
        sim.vo.Router activeRouter = null;
        activeRouter = (sim.vo.Router) mudActiveDevice;
        // The date is set through a static setter on the router class, not on this instance.
        sim.vo.Router.setDate(Validate.getCurrentDate());
        HashMap portsTemp = activeRouter.getPorts();
        Iterator<String> portsIterate = portsTemp.keySet().iterator();
        InterfaceVO interfaceTemp;

        // For each port the reload flag is set before shutdownRouter and stays on until the replay
        // ends. The port then takes default values and status "administratively down". Its method
        // becomes "unset" only when the erase-startup flag is set and the port has an empty IP,
        // and "NVRAM" otherwise.
        while (portsIterate.hasNext()) {
            String portsKey = portsIterate.next();
            interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);

            LOGGER.info("interfaceTemp = " + interfaceTemp);
            Shutdown shut = new Shutdown();
            interfaceTemp.setReload(true);
            shut.shutdownRouter(interfaceTemp);

            interfaceTemp.setDefaultValues();
            interfaceTemp.setStatus("administratively down");
            if (activeRouter.isBlIsEraseStartUpConfig() && interfaceTemp.getIp().equalsIgnoreCase(""))
                interfaceTemp.setMstrMethod("unset");
            else
                interfaceTemp.setMstrMethod("NVRAM");
        }
        // Device-wide defaults are applied after every port has been reset.
        activeRouter.setDefaultValues();
        activeRouter.setDefaultValuesForDevice();

        Device.setIpAddrssOfIntrfcs(activeRouter);

        new StringBuffer();

        // copy running-config Startup config start
        if (activeRouter.flagExecuteCopy == 1) {
            // Runs only when the user answered yes to the save question. The copy command runs
            // twice, the second time with flgFrCpyCmmnd set, and always before the startup list is
            // read below.
            activeRouter.getCliDesign().execute("copy running-config startup-config", true);
            mudActiveDevice.flgFrCpyCmmnd = true;
            activeRouter.getCliDesign().execute("copy running-config startup-config", true);
            mudActiveDevice.flgFrCpyCmmnd = false;
            activeRouter.flagExecuteCopy = 0;
        }
        portsIterate = portsTemp.keySet().iterator();

        // The stored startup command list; its iterator drives the replay unless the next branch
        // nulls it.
        List<String> alList = activeRouter.getListObject();
        Iterator<String> itr = alList.iterator();

        // With register value "0x2142", or with "0x2102" and an empty list, setup is run, the
        // router is put in user mode, and itr is nulled so no startup line is replayed.
        if (activeRouter.getMpdstrConfigRegister().equalsIgnoreCase("0x2142")) {
            activeRouter.getCliDesign().execute("setup", false);
            activeRouter.setMode("usermode");
            itr = null;
        }
        else if (activeRouter.getMpdstrConfigRegister().equalsIgnoreCase("0x2102") && alList.isEmpty()) {
            activeRouter.getCliDesign().execute("setup", false);
            activeRouter.setMode("usermode");
            itr = null;
        }
        // Reconfigure the device on reload with the commands of the startup configuration
        String vlanID = "";
        LOGGER.info("mudActiveDevice.getPrompt() = " + mudActiveDevice.getPrompt());
        LOGGER.info("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());
        // Each non-empty line is run through the CLI with the conf-message flag on, and the flag
        // is cleared after each line. An exception is only logged, so one failing line does not
        // stop the lines after it.
        if (itr != null) {
            while (itr.hasNext()) {
                vlanID = (String) itr.next();
                if (vlanID != null && !vlanID.equals("")) {
                    LOGGER.info("vlanID = " + vlanID);

                    activeRouter.setBlConfMsg(true);
                    try {
                        activeRouter.getCliDesign().execute(vlanID, true);
                    }
                    catch (Exception e) {
                        LOGGER.severe(e + e.getMessage());
                        activeRouter.setBlConfMsg(false);
                    }
                    activeRouter.setBlConfMsg(false);
                }
            }
        }
        // Clears the reload flag on every port, ending the window opened in the first loop now
        // that the replay is done.
        portsIterate = portsTemp.keySet().iterator();
        while (portsIterate.hasNext()) {
            String portsKey = portsIterate.next();
            interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
            interfaceTemp.setReload(false);
        }

        // The license is re-enabled only when it exists, is currently disabled, and the router's
        // license-disabled flag is not set.
        if (activeRouter.getLicenseVO() != null && !activeRouter.getLicenseVO().isEnabled() && !activeRouter.isLicDisabled())
            activeRouter.getLicenseVO().setEnabled(true);

    }
}
