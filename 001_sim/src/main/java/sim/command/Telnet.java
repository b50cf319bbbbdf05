/*
 * Handles a telnet command typed on a simulated device's CLI. When the device's super command is
 * "telnet", it instead handles the answer typed at a Username or Password prompt raised by an
 * earlier run. The target address comes from the typed words, from a router's host-name table, or
 * from the super-command flag string "state[#password#user]~attempt~address~name", which this code
 * writes and reads back. A status code is chosen from that flag and from the remote device's VTY
 * lines. A single branch then prints the CLI reply and either links the source and remote devices
 * into a session, arms the next prompt, or releases the reserved line. The static CLIDesign prompt
 * and the device's super-command fields carry the state from one call to the next.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.gui.CustomUI;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.IpHostNameTableVO;
import sim.vo.LineVtyTable;
import sim.vo.Pc;
import sim.vo.Router;
import sim.vo.Switch;
import sim.vo.UserTableVO;

/**
 * This class validate telnet command.
 */

public class Telnet
    extends AncestorCommand implements Serializable {
    private static final Logger LOGGER = Logger.getLogger(Telnet.class.getName());

    /**
     * Construction does all the work. The device must be stored in the inherited field before
     * validate runs, because validate reads every input from it.
     */
    public Telnet(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }


    /**
     * Reads the typed words from getCommand and the prompt state from getSuperCommand and
     * getSuperCommandFlag. It reports only through the device's CLI and its fields and returns
     * nothing.
     */
    private void validate() {
        // A device that is itself the far end of a session (telnettedFrom set) may not start
        // another one, so the command ends after the message.
        if (mudActiveDevice.getTelnettedFrom() != null) {
            mudActiveDevice.getCliDesign().createPrompt("% A telnet session is already running.");
            return;
        }
        ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO();
        CommandLevels commandLevels = null;
        String[] strCommands = mudActiveDevice.getCommand();
        // In automatic test mode backspace handling is switched off for the run. The outcome
        // branches that open or end a session turn it back on, while the Password prompts keep it
        // off.
        if (CustomUI.isAutoTest) {
            mudActiveDevice.getCliDesign().setBACKSPACE(false);
        }
        IpHostNameTableVO mudIpHostNameTableVO = null;
        String strTelnettedIp = "";
        String strConnectionName = "";
        String strUserPassword = "";
        String strUserName = "";
        // Set once a username has been answered, so that status 6 asks for the local password
        // instead of the username.
        boolean blUserPaswordRequired = false;
        // True only for a fresh command, so that "Trying ..." and the verification banner print
        // once rather than on every prompt answer.
        boolean blDisplayTrying = false;
        // Cleared only when a router cannot resolve its target. Everything after the lookup runs
        // only while it stays true.
        boolean bFlag = true;
        //check for valid hostname/ip address
        if (mudActiveDevice instanceof Router) {
            Router activeRouter = (Router) mudActiveDevice;

            // A third word with neither "." nor ":" is taken as a host name. It fails when the
            // router's host table has no lowercase key for it; for example, a third word "R2" with
            // no "r2" entry lands here.
            if ((strCommands.length > 2) && (mudActiveDevice.getCommand()[2].indexOf(".") == -1)
                && (mudActiveDevice.getCommand()[2].indexOf(":") == -1)
                && !(activeRouter.getHmIpHostNameTableVO().containsKey(
                mudActiveDevice.getCommand()[2].toLowerCase(Locale.ENGLISH)))) {
                bFlag = false;

                // With ip domain-lookup off the failure prints at once. With it on, the router
                // first shows a domain-server query line and pauses.
                if (!activeRouter.isIpDomainLookup()) {
                    activeRouter.getCliDesign().createPrompt("Translating " + mudActiveDevice.getCommand()[2]
                        + "\n% Unknown command or computer name, or unable to find computer address.");
                } else {
                    activeRouter.getCliDesign().createPrompt("Translating " + mudActiveDevice.getCommand()[2]
                        + "...domain server<255.255.255.255>");
                    try {
                        // wait needs this object's monitor. Here it only pauses up to 2000 ms
                        // before the failure text, ending early if interrupted or notified.
                        synchronized (this) {
                            wait(2000);
                        }
                    } catch (InterruptedException ex) {
                        LOGGER.severe(ex + ex.getMessage());
                    }
                    activeRouter.getCliDesign().createPrompt(
                        "\n" + "% Unknown command or computer name, or unable to find computer address.");
                }
            } else {
                // A known host name takes its address from the table entry, and the typed name
                // becomes the connection name shown in the session lists.
                if ((strCommands.length > 2)
                    && (activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[2]
                    .toLowerCase(Locale.ENGLISH)))) {
                    strConnectionName = mudActiveDevice.getCommand()[2];
                    mudIpHostNameTableVO =
                        (IpHostNameTableVO) activeRouter.getHmIpHostNameTableVO().get(
                            mudActiveDevice.getCommand()[2].toLowerCase(Locale.ENGLISH));
                    strTelnettedIp = mudIpHostNameTableVO.getMstrIpAddress();
                } else {
                    // On a prompt answer, flag segment [2] gives the address and [3] the name. A
                    // first segment such as "userpassword#p1#u1" yields the stored password "p1".
                    String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
                    if (("telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()))
                        && (strArrTmp[0].split("#").length > 1)) {
                        strUserPassword = strArrTmp[0].split("#")[1];
                    }
                    // On a new command, strCommands[2] is the target address. A command with no
                    // target leaves the address and the name empty.
                    strTelnettedIp =
                        "telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? mudActiveDevice
                            .getSuperCommandFlag().split("~")[2] : (strCommands.length > 2 ? strCommands[2] : "");
                    strConnectionName =
                        "telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? mudActiveDevice
                            .getSuperCommandFlag().split("~")[3] : (strCommands.length > 2 ? strCommands[2] : "");
                }
            }
        } else {
            // Switches and PCs have no host table, so the target is used as given and the
            // connection name stays empty.
            strTelnettedIp =
                "telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? mudActiveDevice.getSuperCommandFlag()
                    .split("~")[2] : (strCommands.length > 2 ? strCommands[2] : "");
        }
        if (bFlag) {
            // Status codes used below: -1 undecided, 0 refused or no free line, 1 login needed but
            // nothing configured, 2 password accepted, 3 ask for the line password, 4 open without
            // login, 5 too many wrong answers, 6 ask for the username or local password.
            int nStatus = -1;
            // Starts at 1 for a fresh command; on prompt answers it is parsed from flag segment
            // [1].
            int nAttmpt = 1;
            // to get user,password
            if ("telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
                // This block runs only for an answer to a prompt armed by an earlier run. nLoop is
                // the VTY line that run reserved for this source device.
                int nLoop = mudActiveDevice.getNTelnettedToVty();
                Device udRemoteDevice = Validate.getIfReacable(strTelnettedIp, mudActiveDevice, new ArrayList<>(),
                    "telnet");
                LineVtyTable[] udArrLineVty = (LineVtyTable[]) null;
                if (udRemoteDevice instanceof Router) {
                    udArrLineVty = ((Router) udRemoteDevice).getLineVtyTable();
                } else if (udRemoteDevice instanceof Switch) {
                    udArrLineVty = ((Switch) udRemoteDevice).getLineVtyTable();
                }
                // If the remote can no longer be reached, the answer ends as refused.
                if (udRemoteDevice == null) {
                    nStatus = 0;
                } else if (mudActiveDevice.getSuperCommandFlag().indexOf("username") == 0) {
                    HashMap<String, UserTableVO> udUserMap = udRemoteDevice.getUserTable();
                    HashMap<String, UserTableVO> udUserSecretMap = new HashMap<String, UserTableVO>();
                    if (udRemoteDevice instanceof Router) {
                        Router router = (Router) udRemoteDevice;
                        udUserSecretMap = router.getUserSecretTable();
                    } else if (udRemoteDevice instanceof Switch) {
                        Switch switchDev = (Switch) udRemoteDevice;
                        udUserSecretMap = switchDev.getUserSecretTable();
                    }

                    // The answer is rebuilt from the typed words, skipping the first word unless
                    // it is "no", joined by spaces and trimmed. For example, words {"a","b","c"}
                    // give "b c".
                    StringBuffer strBuffer = new StringBuffer();
                    if (strCommands.length > 0) {
                        int nIndex;
                        int nStart = ("no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 : 1);
                        for (nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++) {
                            strBuffer.append(mudActiveDevice.getCommand()[nIndex] + " ");
                        }
                    }
                    UserTableVO urv = null;
                    // User names match case-insensitively. If several keys match, the last one in
                    // iteration order wins.
                    if (udUserMap != null && !udUserMap.isEmpty()) {
                        Iterator<String> iter = udUserMap.keySet().iterator();
                        String mstrUser;
                        while (iter.hasNext()) {
                            mstrUser = iter.next();
                            if (mstrUser.equalsIgnoreCase(strBuffer.toString().trim())) {
                                urv = udUserMap.get(mstrUser);
                            }
                        }
                        if (urv != null) {
                            strUserPassword = urv.getMstrPassword();
                            strUserName = strBuffer.toString().trim();
                        }
                    }
                    // The secret table is searched only when the plain user table had no match.
                    if (urv == null && udUserSecretMap != null && !udUserSecretMap.isEmpty()) {
                        for (String userName : udUserSecretMap.keySet()) {
                            if (userName.equalsIgnoreCase(strBuffer.toString().trim())) {
                                urv = udUserSecretMap.get(userName);
                            }
                        }
                        if (urv != null) {
                            strUserPassword = urv.getMstrPassword();
                            strUserName = strBuffer.toString().trim();
                        }
                    }
                    // Set even when no user matched; then the expected password and user name stay
                    // empty. The flag's last segment becomes the connection name, or the address
                    // segment when there are only three segments.
                    blUserPaswordRequired = true;
                    String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
                    strConnectionName = strArrTmp.length > 3 ? strArrTmp[3] : strArrTmp[2];
                }
                // get password
                else if (mudActiveDevice.getSuperCommandFlag().indexOf("password") == 0) {
                    // Checks the line reserved earlier; if that index is past the remote's line
                    // array, the status stays -1.
                    if (udArrLineVty.length > nLoop) {
                        StringBuffer strBuffer = new StringBuffer();
                        if (strCommands.length > 0) {
                            int nIndex;
                            int nStart = ("no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 : 1);
                            for (nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++) {
                                strBuffer.append(mudActiveDevice.getCommand()[nIndex] + " ");

                            }
                        }
                        // The line password is compared exactly and case-sensitively.
                        if (udArrLineVty[nLoop].getMpdstrPassword().equals(strBuffer.toString().trim())) {
                            nStatus = 2;
                        } else {
                            String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
                            nAttmpt = Integer.parseInt(strArrTmp[1]);
                            strConnectionName = strArrTmp.length > 3 ? strArrTmp[3] : strArrTmp[2];
                            // The count post-increments, so counts 1 and 2 re-arm the prompt with
                            // 2 and 3, and a wrong answer at count 3 gives status 5: three tries.
                            // Status 3 skips the outcome block below, so this rewritten flag is
                            // what the next answer sees.
                            if (nAttmpt++ < 3) {
                                mudActiveDevice.setSuperCommandFlag("password~" + nAttmpt + "~" +
                                    strTelnettedIp + "~" + strConnectionName);
                                nStatus = 3;
                            } else {
                                nStatus = 5;
                            }
                        }
                    }
                } else if (mudActiveDevice.getSuperCommandFlag().indexOf("userpassword") == 0) {
                    // Local-login password check. The expected password and user name travel in
                    // the flag's first segment, which the status 6 branch wrote.
                    StringBuffer strBuffer = new StringBuffer();
                    if (strCommands.length > 0) {
                        int nIndex;
                        int nStart = ("no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 : 1);
                        for (nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++) {
                            strBuffer.append(mudActiveDevice.getCommand()[nIndex] + " ");

                        }
                    }
                    String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
                    String[] strArrUserPassword = strArrTmp[0].split("#");
                    // Succeeds only when the first segment holds both a password and a user name
                    // and the password equals the answer exactly.
                    if (strArrUserPassword.length > 2 &&
                        strArrUserPassword[1].equals(strBuffer.toString().trim())) {
                        nStatus = 2;
                        strUserName = strArrUserPassword[2];
                    } else {
                        if (strArrUserPassword.length > 2) {
                            strUserPassword = strArrUserPassword[1];
                            strUserName = strArrUserPassword[2];
                        }
                        nAttmpt = Integer.parseInt(strArrTmp[1]);
                        strConnectionName = strArrTmp.length > 3 ? strArrTmp[3] : strArrTmp[2];
                        // Same counting as the line password but with bound 4: counts 1 to 3
                        // re-arm the prompt, and a wrong answer at count 4 gives status 5,
                        // allowing four tries.
                        if (nAttmpt++ < 4) {
                            mudActiveDevice.setSuperCommandFlag("userpassword#" + strUserPassword + "#" +
                                strUserName + "~" + nAttmpt + "~" + strTelnettedIp + "~" + strConnectionName);
                            nStatus = 3;
                        } else {
                            nStatus = 5;
                        }
                    }

                }
            }

            // Message to display in CLI.
            if ((nStatus != 3) && (Validate.isABCD(strTelnettedIp)
                || (Validate.isValidIPV6Address(strTelnettedIp) == 2))) {
                // Reached for any status except 3, and only when Validate.isABCD accepts the
                // address or isValidIPV6Address returns 2. Otherwise nothing at all is printed.
                ArrayList<InterfaceVO> alTmpInterface = new ArrayList<InterfaceVO>();
                CLIDesign udSourceCliDesign = mudActiveDevice.getCliDesign();
                if (!"telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
                    blDisplayTrying = true;
                }
                // Prompt state is cleared before the outcome is chosen. The prompt branches below
                // write it again.
                mudActiveDevice.setSuperCommandFlag("");
                mudActiveDevice.setSuperCommand("");
                // The list passed in is later read at index 0 as the local interface recorded on
                // the VTY line and in both session lists.
                Device udRemoteDevice = Validate.getIfReacable(strTelnettedIp, mudActiveDevice, alTmpInterface,
                    "telnet");
                // After the scan, nLoop names the line that decided the status.
                int nLoop = 0;
                try {
                    LineVtyTable[] udArrLineVty = (LineVtyTable[]) null;
                    if (udRemoteDevice instanceof Router) {
                        udArrLineVty = ((Router) udRemoteDevice).getLineVtyTable();
                    } else if (udRemoteDevice instanceof Switch) {
                        udArrLineVty = ((Switch) udRemoteDevice).getLineVtyTable();
                    }
                    if (udRemoteDevice != null) {
                        for (; nLoop < udArrLineVty.length; nLoop++) {
                            // An accepted (2) or failed (5) answer stops the scan before the first
                            // line, leaving nLoop at 0.
                            if ((nStatus == 2) || (nStatus == 5)) {
                                break;
                            }
                            // A line is usable when nobody holds it and its transport setting is
                            // empty or contains 't' in any case. A busy or non-telnet line sets
                            // status 0 and the scan moves on, so 0 remains only when no line was
                            // usable.
                            if ((udArrLineVty[nLoop].getUdTelnettedBy() == null)
                                && ((udArrLineVty[nLoop].getMstrTelnetSsh().equals("")
                                || (udArrLineVty[nLoop].getMstrTelnetSsh().toLowerCase(Locale.ENGLISH).indexOf('t') != -1)))) {
                                // The first usable line's login setting decides: "on" uses the
                                // line password, "local" uses the remote's user tables, and any
                                // other value opens without login (4).
                                if ("on".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())
                                    || "local".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
                                    if ("on".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
                                        // Login "on" with no password configured can never
                                        // succeed, so it ends with status 1.
                                        if ((udArrLineVty[nLoop].getMpdstrPassword() != null)
                                            &&
                                            !"".equals(udArrLineVty[nLoop].getMpdstrPassword())) {
                                            nStatus = 3;
                                        } else {
                                            nStatus = 1;
                                        }
                                        break;
                                    } else if ("local".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
                                        // A non-empty user table or secret table leads to the
                                        // username prompt (6). With neither, login cannot succeed
                                        // (1).
                                        HashMap userTable = new HashMap();
                                        HashMap userSecretTable = new HashMap();
                                        if (udRemoteDevice instanceof Router) {
                                            Router router = (Router) udRemoteDevice;
                                            userTable = router.getUserTable();
                                            userSecretTable = router.getUserSecretTable();
                                        } else if (udRemoteDevice instanceof Switch) {
                                            Switch switchDev = (Switch) udRemoteDevice;
                                            userTable = switchDev.getUserTable();
                                            userSecretTable = switchDev.getUserSecretTable();
                                        }
                                        if (mudActiveDevice.getSuperCommandFlag().indexOf("userpassword") == 0) {
                                            nStatus = 3;
                                        } else if ((userTable != null) && (userTable.size() != 0)) {
                                            nStatus = 6;
                                        } else if ((userSecretTable != null) && (userSecretTable.size() != 0)) {
                                            nStatus = 6;
                                        } else {
                                            nStatus = 1;
                                        }
                                        break;
                                    }
                                } else {
                                    nStatus = 4;
                                    break;
                                }
                            } else {
                                nStatus = 0;
                            }
                        }
                    }
                    // Open the session when no login is needed (status 4) or the password matched (status 2)
                    if (((udRemoteDevice != null) && (nStatus == 4)) || (nStatus == 2)) {
                        if (blDisplayTrying) {
                            udSourceCliDesign.createPrompt(
                                "Trying " + strTelnettedIp + " ... Open" + "\n");
                        }
                        // For status 2 the scan picked no line, so the line reserved during the
                        // prompts is used, taken from the stored index.
                        if (mudActiveDevice.getNTelnettedToVty() != -1) {
                            nLoop = mudActiveDevice.getNTelnettedToVty();
                        }
                        // Claims the line, records host, interface and user, and stores the index
                        // on the source so later prompts and session handling can find it.
                        udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
                        udArrLineVty[nLoop].setMstrHost(strTelnettedIp);
                        udArrLineVty[nLoop].setUdLocalInterface(alTmpInterface.get(0));
                        udArrLineVty[nLoop].setMpdstrUsername(strUserName);
                        mudActiveDevice.setNTelnettedToVty(nLoop);
                        udRemoteDevice.setTelnetHashHistoryMap(new HashMap<>());
                        udRemoteDevice.setBlTelnet(true);
                        udRemoteDevice.setTelnettedFrom(mudActiveDevice);

                        // Session mode and prompt come from the XML data, keyed by the source's
                        // query string, its mode and a device-type letter (r, s or p).
                        if (mudActiveDevice instanceof Router) {
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),
                                mudActiveDevice.getMode(), 'r');
                        } else if (mudActiveDevice instanceof Switch) {
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),
                                mudActiveDevice.getMode(), 's');
                        } else if (mudActiveDevice instanceof Pc) {
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),
                                mudActiveDevice.getMode(), 'p');
                        }
                        mudActiveDevice.setTelnettedTo(udRemoteDevice);
                        udRemoteDevice.setMstrTelnetMode(commandLevels.getMstrModeTo());
                        mudActiveDevice.setTelnettedToMode(commandLevels.getMstrModeTo());
                        udRemoteDevice.setMstrTelnetPrompt(commandLevels.getMstrPromptTo());
                        mudActiveDevice.setTelnettedToPrompt(commandLevels.getMstrPromptTo());
                        // Routes the remote's CLI output to the source's window.
                        udRemoteDevice.setTelnetCliDesign(udSourceCliDesign);
                        // Without a connection name, the source lists the session under the
                        // address; the remote's from-list receives the connection name in both
                        // cases.
                        if ("".equals(strConnectionName)) {
                            mudActiveDevice.addToTelnetList(alTmpInterface.get(0), strTelnettedIp, nLoop, false, null);
                            udRemoteDevice.addToTelnetFromList(alTmpInterface.get(0), strConnectionName, nLoop, true,
                                null);
                        } else {
                            mudActiveDevice.addToTelnetList(alTmpInterface.get(0), strConnectionName, nLoop, false,
                                null);
                            udRemoteDevice.addToTelnetFromList(alTmpInterface.get(0), strConnectionName, nLoop, true,
                                null);
                        }
                        udArrLineVty[nLoop].setAnActiveSessionId(mudActiveDevice.getNTelnetSqnc());
                        // The shared static prompt now shows the remote's hostname and prompt, so
                        // what follows is entered on the remote.
                        CLIDesign.mstrPrompt = udRemoteDevice.getHostname() + udRemoteDevice.getPrompt();
                        mudActiveDevice.setMstrCLIPrompt(udRemoteDevice.getHostname() + udRemoteDevice.getPrompt());
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 0) {
                        if (blDisplayTrying) {
                            udSourceCliDesign.createPrompt("Trying " + strTelnettedIp + " ..." + "\n");
                        }
                        udSourceCliDesign.createPrompt("% Connection refused by remote host" + "\n");
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                        // No line is held, so the stored index is reset.
                        mudActiveDevice.setNTelnettedToVty(-1);
                    } else if (nStatus == 1) {
                        if (blDisplayTrying) {
                            udSourceCliDesign.createPrompt("Trying " + strTelnettedIp + " ..." + "\n");
                        }
                        udSourceCliDesign.createPrompt("% Password required, but none set" + '\n'
                            + "[Connection to " + udRemoteDevice.getHostname() + " closed by foreign host]" + "\n");
                        mudActiveDevice.setNTelnettedToVty(-1);
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 5) {
                        if (blDisplayTrying) {
                            udSourceCliDesign.createPrompt("Trying " + strTelnettedIp + " ..." + "\n");
                        }
                        udSourceCliDesign.createPrompt("% Bad passwords" + '\n'
                            + "[Connection to " + udRemoteDevice.getHostname() + " closed by foreign host]"
                            + '\n');
                        // Clears prompt state, releases the line reserved during the prompts, and
                        // restores the source's own prompt.
                        mudActiveDevice.setSuperCommand("");
                        mudActiveDevice.setSuperCommandFlag("");
                        if (mudActiveDevice.getNTelnettedToVty() != -1) {
                            udArrLineVty[mudActiveDevice.getNTelnettedToVty()].setUdTelnettedBy(null);
                        }
                        mudActiveDevice.setNTelnettedToVty(-1);
                        CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 3) {
                        // Line-password login shows the Password prompt and arms the flag with the
                        // current count. The chosen line is reserved so that other sessions skip
                        // it during the prompts.
                        if (blDisplayTrying) {
                            udSourceCliDesign.createPrompt(
                                "Trying " + strTelnettedIp + " ... Open" + "\n");

                            udSourceCliDesign.createPrompt("User Access Verification" +
                                '\n');
                        }
                        CLIDesign.mstrPrompt = "Password:";
                        if (CustomUI.isAutoTest) {
                            mudActiveDevice.getCliDesign().setBACKSPACE(false);
                        }
                        mudActiveDevice.setMstrCLIPrompt("Password:");
                        if (CustomUI.isAutoTest) {
                            mudActiveDevice.getCliDesign().setBACKSPACE(false);
                        }
                        mudActiveDevice.setSuperCommand("telnet");
                        mudActiveDevice.setSuperCommandFlag("password~" + nAttmpt + "~" + strTelnettedIp + "~" +
                            strConnectionName);
                        udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
                        mudActiveDevice.setNTelnettedToVty(nLoop);
                    } else if (nStatus == 6) {
                        // Local login: the first pass asks for the username. Once a username has
                        // been answered, it asks for the password, carrying the expected password
                        // and user name in the flag.
                        if (blDisplayTrying) {
                            udSourceCliDesign.createPrompt(
                                "Trying " + strTelnettedIp + " ... Open" + "\n");
                        }
                        mudActiveDevice.setSuperCommand("telnet");
                        if (blUserPaswordRequired) {
                            if (blDisplayTrying) {
                                udSourceCliDesign.createPrompt("User Access Verification" +
                                    '\n');
                            }
                            mudActiveDevice.getCliDesign();
                            CLIDesign.mstrPrompt = "Password:";
                            if (CustomUI.isAutoTest) {
                                mudActiveDevice.getCliDesign().setBACKSPACE(false);
                            }
                            mudActiveDevice.setMstrCLIPrompt("Password:");
                            if (CustomUI.isAutoTest) {
                                mudActiveDevice.getCliDesign().setBACKSPACE(false);
                            }
                            mudActiveDevice.setSuperCommandFlag("userpassword#" + strUserPassword + "#" +
                                strUserName + "~" + nAttmpt + "~" + strTelnettedIp + "~" + strConnectionName);
                        } else {
                            if (blDisplayTrying) {
                                udSourceCliDesign.createPrompt("User Access Verification" +
                                    '\n');
                            }
                            // Arms the username state and reserves the chosen line, so the
                            // username answer finds it through the stored index.
                            mudActiveDevice.setSuperCommandFlag("username~" + nAttmpt + "~" + strTelnettedIp + "~" + strConnectionName);
                            mudActiveDevice.getCliDesign().setBACKSPACE(true);
                            CLIDesign.mstrPrompt = "Username : ";
                            mudActiveDevice.setMstrCLIPrompt("Username : ");
                            udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
                            mudActiveDevice.setNTelnettedToVty(nLoop);

                        }

                    } else {
                        // Reached with status -1: no remote was found for a fresh command, or the
                        // remote has no VTY lines to scan.
                        udSourceCliDesign
                            .createPrompt(
                                "% Destination unreachable; gateway or host down" + "\n");
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    }
                } catch (Exception e) {
                    // Any exception during the outcome handling is logged, backspace is restored,
                    // and the stored VTY index is reset.
                    LOGGER.severe(e + e.getMessage());
                    mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    mudActiveDevice.setNTelnettedToVty(-1);
                    e.printStackTrace();
                }
            }
        }

    }
}
