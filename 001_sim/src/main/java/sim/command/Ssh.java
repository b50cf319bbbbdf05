/*
 * Runs a simulated ssh login from the active device to a remote device while the object is being
 * built, and carries multi-step password entry across later typed lines through the active
 * device's super command and super command flag. On a first call the target is read from command
 * word 4 and resolved; on routers this means a dotted address or a host table entry. The remote
 * device is then found with Validate.getIfReacable, and its vty lines are scanned, with the line's
 * login mode deciding whether to connect, refuse or ask for a password. When a password is needed,
 * the super command becomes "ssh" and a "~"-separated flag records the expected password, attempt
 * count, address, connection name and user, so the next typed line comes back here as the answer.
 * A match binds a vty line, links both devices and switches the shared console prompt; repeated
 * misses end in an authentication failure reported through CLIDesign.createPrompt.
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
 * This class handles those commands which are type of Telnet ssh command.
 */
public class Ssh extends AncestorCommand implements Serializable {
    /**
     * Shared by every instance; used only to record interruptions and exceptions caught during
     * validation.
     */
    private static final Logger LOGGER = Logger.getLogger(Ssh.class.getName());
    /**
     * Constructor.
     */
	public Ssh(Device audActiveDevice) {
        super();
        // The active device must be stored before validate runs, because every step reads its
        // command words, super command and console.
        mudActiveDevice = audActiveDevice;
        // The whole command runs here during construction, so creating an Ssh object is what
        // executes it; nothing is returned and results appear only on the device's console.
        validate();
    }


    /**
     * This method validates the ssh command.
     */
    private void validate() {
        // Used only after a successful login, to look up the mode and prompt the active device
        // shows while connected.
        ReadFromXmlDAO audReadFromXmlDAO;
        CommandLevels commandLevels = null;
        audReadFromXmlDAO = new ReadFromXmlDAO();
        String[] strCommands = mudActiveDevice.getCommand();
        // In auto-test mode backspace handling is switched off at the start; every path that
        // finishes a prompt switches it back on, except the password prompt and the history-based
        // messages.
        if (CustomUI.isAutoTest) {
            mudActiveDevice.getCliDesign().setBACKSPACE(false);
        }
        IpHostNameTableVO mudIpHostNameTableVO = null;
        // These start empty and are filled from the command words on a first call, or from the
        // saved "~" flag on a follow-up call, before any connection step uses them.
        String strTelnettedIp = "";
        String strConnectionName = "";
        String strUsername = "";
        String strUserPassword = "";
        boolean blUserPaswordRequired = true;
        boolean blLoginLocalFound1 = false;

        // Goes false only for a router whose target is neither dotted nor a known host name; then
        // nothing after the resolution step runs and only the "Unknown command" text is printed.
        boolean bFlag = true;
        if (mudActiveDevice instanceof Router) {
            Router activeRouter = (Router) mudActiveDevice;
            // A first-time router command whose word at index 4 has no dot and is not a key of the
            // host table (checked lowercased) cannot be resolved to an address.
            if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && strCommands.length > 2 && mudActiveDevice.getCommand()[4].indexOf(".") == -1
                    && !activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[4].toLowerCase(Locale.ENGLISH))) {
                bFlag = false;
                // With domain lookup off the failure is printed at once; with it on, a
                // "Translating" line with a broadcast domain server is printed first, then a
                // pause, then the same failure text.
                if (!activeRouter.isIpDomainLookup()) {
                    activeRouter.getCliDesign().createPrompt(new StringBuilder("Translating ").append(mudActiveDevice.getCommand()[4]).append("\n% Unknown command or computer name, or unable to find computer address.").toString());
                } else {
                    activeRouter.getCliDesign().createPrompt(new StringBuilder("Translating ").append(mudActiveDevice.getCommand()[4]).append("...domain server<255.255.255.255>").toString());
                    try {
                        // wait needs the object's monitor, so it is called inside a block
                        // synchronized on this; with no notify in the shown code, it acts as a
                        // pause of about two seconds on the calling thread.
                        synchronized (this) {
                            wait(2000);
                        }
                    } catch (InterruptedException ex) {
                        LOGGER.severe(ex+ex.getMessage());
                    }
                    activeRouter.getCliDesign().createPrompt("\n% Unknown command or computer name, or unable to find computer address.");
                }
            } else if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && strCommands.length > 2 && activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[4].toLowerCase(Locale.ENGLISH))) {
                strConnectionName = mudActiveDevice.getCommand()[4];
                mudIpHostNameTableVO = (IpHostNameTableVO) activeRouter.getHmIpHostNameTableVO().get(mudActiveDevice.getCommand()[4].toLowerCase(Locale.ENGLISH));
                strTelnettedIp = mudIpHostNameTableVO.getMstrIpAddress();
            } else {
                // Reached for a dotted target on a first call, or for any follow-up call after a
                // password prompt.
                String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
                strTelnettedIp = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? strArrTmp[2] : strCommands[4];
                strConnectionName = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? strArrTmp[3] : strCommands[4];
                strUsername = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? strArrTmp[4] : "";
                // The expected password sits after "#" in field 0; a flag of plain "password" or
                // "userpassword" with nothing after the "#" leaves it empty.
                if (("ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && strArrTmp[0].split("#").length > 1)) {
                    strUserPassword = strArrTmp[0].split("#")[1];
                }
            }
        } else {
            // Switches and PCs skip host-name lookup entirely, so their target must be an address,
            // and the connection name and user name stay empty.
            strTelnettedIp = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? (mudActiveDevice.getSuperCommandFlag().split("~"))[2] : strCommands[4];
        }
        if (bFlag) {
            // Status codes used below: -1 none, 0 refused, 1 password required but none set, 2 log
            // in now, 3 refused after a password re-prompt, 4 closed at the password prompt, 5
            // authentication failed, 6 ask for a password.
            int nStatus = -1;
            int nAttmpt = 1;
            // A super command of "ssh" means the previous call left a password prompt, so the
            // words just typed are treated as the password answer.
            if ("ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
                // The vty index recorded on the active device selects which remote line's password
                // the answer is checked against in the "password" branch.
                int nLoop = mudActiveDevice.getNTelnettedToVty();
                Device udRemoteDevice = Validate.getIfReacable(strTelnettedIp, mudActiveDevice, new ArrayList<InterfaceVO>(), "ssh");
                LineVtyTable[] udArrLineVty = null;
                if (udRemoteDevice instanceof Router) {
                    udArrLineVty = ((Router) udRemoteDevice).getLineVtyTable();
                } else if (udRemoteDevice instanceof Switch) {
                    udArrLineVty = ((Switch) udRemoteDevice).getLineVtyTable();
                }
                // True when any remote vty line has the login flag "local", matched
                // case-sensitively here but ignoring case in the scan below; the "userpassword"
                // branch accepts a correct answer only when this holds.
                boolean sshFound =false;
                for (int l=0;l<udArrLineVty.length;l++){
                	if(udArrLineVty[l].getMstrLoginFlag().equals("local")){
                		sshFound=true;
                		break;
                	}
                }

                // Position 0 is required because "userpassword" also contains "password", but at
                // index 4, so each flag matches only one of the two branches.
                if (mudActiveDevice.getSuperCommandFlag().indexOf("password") == 0) {
                    // When the recorded index is outside the remote line table, the answer is not
                    // checked and the status stays -1.
                    if (udArrLineVty.length > nLoop) {
                        StringBuffer strBuffer = new StringBuffer();
                        // The answer is rebuilt by joining the words with single spaces, starting
                        // at word 1, or at word 0 when the first word is "no"; it is trimmed
                        // before comparison.
                        if (strCommands.length > 0) {
                            int nStart = "no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 : 1;
                            for (int nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++) {
                                strBuffer.append(new StringBuilder(String.valueOf(mudActiveDevice.getCommand()[nIndex])).append(" ").toString());
                            }
                        }
                        String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
                        // A non-numeric attempt field makes parseInt throw, and this step sits
                        // outside the try further down, so the exception leaves the constructor.
                        nAttmpt = Integer.parseInt(strArrTmp[1]);
                        // Field 3 holds the connection name when present; otherwise field 2, the
                        // address, is used.
                        strConnectionName = strArrTmp.length > 3 ? strArrTmp[3] : strArrTmp[2];
                        // The typed password is compared with the vty line's password. On a miss
                        // the post-increment compares the stored count before raising it. A stored
                        // 1 or 2 re-prompts with 2 or 3, and a stored 3 ends with status 5. That
                        // gives three password entries in all.
                        if (udArrLineVty[nLoop].getMpdstrPassword().equals(strBuffer.toString().trim())) {
                            nStatus = 2;
                        } else if (nAttmpt++ < 3) {
                            // This retry flag keeps only the attempt count, address and connection
                            // name; the user field is not carried over.
                            mudActiveDevice.setSuperCommandFlag(new StringBuilder("password~").append(nAttmpt).append("~").append(strTelnettedIp).append("~").append(strConnectionName).toString());
                            nStatus = 3;
                        } else {
                            nStatus = 5;
                        }
                    }
                }
                else if(mudActiveDevice.getSuperCommandFlag().indexOf("userpassword") == 0){
                    StringBuffer strBuffer = new StringBuffer();
                    if (strCommands.length > 0) {
                        int nStart = "no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 : 1;
                        for (int nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++) {
                            strBuffer.append(new StringBuilder(String.valueOf(mudActiveDevice.getCommand()[nIndex])).append(" ").toString());
                        }
                    }
                    String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
                    // Splitting "userpassword#secret" on "#" gives the stored password in slot 1;
                    // when nothing follows the "#", the length is 1 and no answer can match.
                    String[] strArrUserPassword = strArrTmp[0].split("#");
                    if (strArrUserPassword.length > 1 && strArrUserPassword[1].equals(strBuffer.toString().trim()) && sshFound) {
                        nStatus = 2;
                    } else {
                        nAttmpt = Integer.parseInt(strArrTmp[1]);
                        strConnectionName = strArrTmp.length > 3 ? strArrTmp[3] : strArrTmp[2];
                        // Same count rule as the "password" branch: stored 1 gives 2, stored 2
                        // gives 3, and both re-prompt with status 6, while stored 3 gives status
                        // 5.
                        if (nAttmpt++ < 3) {
                            // This flag is cleared again before the vty scan below, so the retry
                            // carries on only if the scan again sets status 6 and the prompt code
                            // rewrites the flag with the raised count.
                            mudActiveDevice.setSuperCommandFlag(new StringBuilder("userpassword#").append(strArrUserPassword.length > 1 ? strArrUserPassword[1] : strUserPassword).append("~").append(nAttmpt).append("~").append(strTelnettedIp).append("~").append(strConnectionName).append("~").append(strUsername != null ? strUsername : "").toString());
                            nStatus = 6;
                        } else {
                            nStatus = 5;
                        }
                    }

                }
            }
            // Status 3 stops here, because the "password" branch has already stored its retry flag
            // and a new connection attempt would clear it.
            if (nStatus != 3 && Validate.isABCD(strTelnettedIp)) {
                // Filled by Validate.getIfReacable; its first entry becomes the local interface
                // recorded on the vty line and in both session lists.
                ArrayList<InterfaceVO> alTmpInterface = new ArrayList<>();
                CLIDesign udSourceCliDesign;
                udSourceCliDesign = mudActiveDevice.getCliDesign();

                // Only a first-time command prints an empty line before connecting; a password
                // answer goes straight to the outcome.
                if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
                    udSourceCliDesign.createPrompt("");
                }
                Device udRemoteDevice = Validate.getIfReacable(strTelnettedIp, mudActiveDevice, alTmpInterface, "ssh");
                String strTmp;
                // On a first call the user typed as word 3 is looked up ignoring case in the
                // remote user table; its password becomes the expected answer saved in the prompt
                // flag under status 6.
                if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && udRemoteDevice != null) {
                    HashMap<String,UserTableVO> udUserMap = udRemoteDevice.getUserTable();
                    String mstrUser;
                    UserTableVO urv = null;
                    if (udUserMap != null) {
                        // If several keys match ignoring case, the last one in the map's iteration
                        // order wins.
                        for (Iterator<String> iter = udUserMap.keySet().iterator(); iter.hasNext();) {
                            mstrUser = iter.next();
                            if (mstrUser.equalsIgnoreCase(mudActiveDevice.getCommand()[3].trim())) {
                                urv = udUserMap.get(mstrUser);
                            }
                        }
                        if (urv != null) {
                            strUserPassword = urv.getMstrPassword();
                        }
                    }
                }
                // Both are cleared before the outcome is known; only status 6 sets them again, so
                // every other outcome leaves no pending prompt.
                mudActiveDevice.setSuperCommandFlag("");
                mudActiveDevice.setSuperCommand("");
                int nLoop = 0;
                try {
                    LineVtyTable[] udArrLineVty = null;
                    if (udRemoteDevice instanceof Router) {
                        udArrLineVty = ((Router) udRemoteDevice).getLineVtyTable();
                    } else if (udRemoteDevice instanceof Switch) {
                        udArrLineVty = ((Switch) udRemoteDevice).getLineVtyTable();
                    }
                    if (udRemoteDevice != null) {
                        // When status is already 2 or 5 the body never runs and nLoop stays 0. The
                        // binding below then moves to the first free line.
                        for (nLoop = 0; nLoop < udArrLineVty.length && (nStatus != 2 && nStatus != 5); nLoop++) {
                            if (udArrLineVty[nLoop].getUdTelnettedBy() == null && (udArrLineVty[nLoop].getMstrTelnetSsh().equals("") || udArrLineVty[nLoop].getMstrTelnetSsh().toLowerCase(Locale.ENGLISH).indexOf(116) != -1 || udArrLineVty[nLoop].getMstrTelnetSsh().toLowerCase(Locale.ENGLISH).indexOf(115) != -1)) {
                                // A usable line whose login flag is neither "on" nor "local" ends
                                // the scan with status 4, the closed-at-password message.
                                if (!"on".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag()) && !"local".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
                                    nStatus = 4;
                                    break;
                                }
                                // With "login" set, a line password leads to a prompt (status 6)
                                // and a cleared static loginLocalFound; no line password leads to
                                // status 1.
                                if ("on".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
                                    if (udArrLineVty[nLoop].getMpdstrPassword() != null && !"".equals(udArrLineVty[nLoop].getMpdstrPassword())) {
                                        nStatus = 6;
                                        Device.loginLocalFound = false;
                                        break;
                                    } else {
                                        nStatus = 1;
                                        break;
                                    }
                                } else if ("local".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
                                    HashMap userTable = udRemoteDevice.getUserTable();
                                    if(mudActiveDevice.getSuperCommandFlag().indexOf("userpassword") != 0 ){
                                        if (userTable != null && userTable.size() != 0) {
                                            nStatus = 6;
                                            Device.loginLocalFound = true;
                                            break;
                                        } else {
                                            nStatus = 1;
                                            break;
                                        }
                                    } else {
                                        nStatus = 3;
                                        break;
                                    }
                                }
                            } else {
                                nStatus = 0;
                            }
                        }
                    }
                    // A remote device with no RSA key refuses the session even after a correct
                    // password; on routers status 3 is exempt, and a remote device that is neither
                    // router nor switch is not checked.
                    if (udRemoteDevice instanceof Router) {
                        strTmp = ((Router) udRemoteDevice).getMstrCryptoRsaKey();
                        if ((strTmp == null || "".equals(strTmp.trim())) && nStatus != 3) {
                            nStatus = 0;
                        }
                    } else if (udRemoteDevice instanceof Switch) {
                        strTmp = ((Switch) udRemoteDevice).getMstrCryptoRsaKey();
                        if (strTmp == null || "".equals(strTmp.trim())) {
                            nStatus = 0;
                        }
                    }
                    // On status 2 the index moves to the first line with no device bound; if every
                    // line is taken, the result is a refusal.
                    if (udRemoteDevice != null && nStatus == 2) {
                        while (nLoop < udArrLineVty.length && udArrLineVty[nLoop].getUdTelnettedBy() != null) {
                            nLoop++;
                        }
                        if (nLoop == udArrLineVty.length) {
                            nStatus = 0;
                        }
                    }
                    // The binding links both sides: the vty line records the active device,
                    // address and interface, the active device records the line index, and the
                    // remote device gets a fresh history, the telnet flag and a back-reference.
                    if (udRemoteDevice != null && nStatus == 2) {
                        udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
                        udArrLineVty[nLoop].setMstrHost(strTelnettedIp);
                        udArrLineVty[nLoop].setUdLocalInterface(alTmpInterface.get(0));
                        mudActiveDevice.setNTelnettedToVty(nLoop);
                        udRemoteDevice.setTelnetHashHistoryMap(new HashMap<>());
                        udRemoteDevice.setBlTelnet(true);
                        udRemoteDevice.setTelnettedFrom(mudActiveDevice);
                        // The device type letter 'r', 's' or 'p' selects which mode and prompt
                        // table the mode lookup reads.
                        if (mudActiveDevice instanceof Router) {
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 'r');
                        } else if (mudActiveDevice instanceof Switch) {
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 's');
                        } else if (mudActiveDevice instanceof Pc) {
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 'p');
                        }
                        mudActiveDevice.setTelnettedTo(udRemoteDevice);
                        udRemoteDevice.setMstrTelnetMode(commandLevels.getMstrModeTo());
                        mudActiveDevice.setTelnettedToMode(commandLevels.getMstrModeTo());
                        udRemoteDevice.setMstrTelnetPrompt(commandLevels.getMstrPromptTo());
                        mudActiveDevice.setTelnettedToPrompt(commandLevels.getMstrPromptTo());
                        udRemoteDevice.setTelnetCliDesign(udSourceCliDesign);
                        // An empty connection name, as for switches and PCs, makes the session
                        // lists show the address instead.
                        if ("".equals(strConnectionName)) {
                            mudActiveDevice.addToTelnetList(alTmpInterface.get(0), strTelnettedIp, nLoop, true, strUsername);
                            udRemoteDevice.addToTelnetFromList(alTmpInterface.get(0), strTelnettedIp, nLoop, true, strUsername);
                        } else {
                            mudActiveDevice.addToTelnetList(alTmpInterface.get(0), strConnectionName, nLoop, true, strUsername);
                            udRemoteDevice.addToTelnetFromList(alTmpInterface.get(0), strConnectionName, nLoop, true, strUsername);
                        }
                        udArrLineVty[nLoop].setAnActiveSessionId(mudActiveDevice.getNTelnetSqnc());
                        // CLIDesign.mstrPrompt is static, so the shared console now shows the
                        // remote hostname and prompt for the whole session.
                        CLIDesign.mstrPrompt = udRemoteDevice.getHostname() + udRemoteDevice.getPrompt();
                        mudActiveDevice.setMstrCLIPrompt(udRemoteDevice.getHostname() + udRemoteDevice.getPrompt());
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 0) {
                        udSourceCliDesign.createPrompt("% Connection refused by remote host\n");
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 1) {
                        udSourceCliDesign.createPrompt(new StringBuilder("% Password required, but none set\n[Connection to ").append(udRemoteDevice.getHostname()).append(" closed by foreign host]").append("\n").toString());
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 5) {
                        // The pending prompt state is cleared again here, because a follow-up call
                        // may have rebuilt it before this point.
                        udSourceCliDesign.createPrompt(new StringBuilder("% Authentication failed.\n[Connection to ").append(udRemoteDevice.getHostname()).append(" closed by foreign host]\n").toString());
                        mudActiveDevice.setSuperCommand("");
                        mudActiveDevice.setSuperCommandFlag("");
                        // No vty line is held during the prompt, so only this device's line
                        // index is released.
                        mudActiveDevice.setNTelnettedToVty(-1);
                        // The console prompt goes back to the active device's own hostname and
                        // prompt.
                        CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 3) {
                        udSourceCliDesign.createPrompt("% Connection refused by remote host.\n");
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 4) {
                        udSourceCliDesign.createPrompt(new StringBuilder("Password: \n\n[Connetion to ").append(strTelnettedIp).append(" closed by foreign host]").toString());
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 6) {
                        // Setting "ssh" as the super command makes the next typed line return to
                        // this class as the password answer.
                        mudActiveDevice.setSuperCommand("ssh");
                        if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
                            udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
                            mudActiveDevice.setNTelnettedToVty(nLoop);
                        }
                        if (blUserPaswordRequired) {
                            mudActiveDevice.getCliDesign();
							// The static console prompt and the device's CLI prompt both become
							// "Password:" until the answer is handled.
							CLIDesign.mstrPrompt = "Password:";
                            if (CustomUI.isAutoTest) {
                                mudActiveDevice.getCliDesign().setBACKSPACE(false);
                            }
                            mudActiveDevice.setMstrCLIPrompt("Password:");
                            if (CustomUI.isAutoTest) {
                                mudActiveDevice.getCliDesign().setBACKSPACE(false);
                            }
                            mudActiveDevice.setSuperCommandFlag(new StringBuilder("userpassword#").append(strUserPassword).append("~").append(nAttmpt).append("~").append(strTelnettedIp).append("~").append(strConnectionName).append("~").append(strCommands != null && strCommands.length > 3 ? strCommands[3] : strUsername != null ? strUsername : "").toString());
                        }
                    } else if (mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1") != null && (mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("ip domain-name") && (mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("crypto key generate rsa") && (mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login") && (mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login local") && (mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("transport input ssh") && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("username")) {
                        udSourceCliDesign.createPrompt("%no user specified nor available for SSH client");
                    } else if (mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1") != null && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("ip domain-name") && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("crypto key generate rsa") && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login") && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login local") && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("transport input ssh") && (mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("username")) {
                        udSourceCliDesign.createPrompt("% Connection refused by remote host");
                    } else if (mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1") != null && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("ip domain-name") && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("crypto key generate rsa") && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login") && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("login local") && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("transport input ssh") && !(mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList.contains("username")) {
                        udSourceCliDesign.createPrompt("% Connection refused by remote host");
                    } else {
                        udSourceCliDesign.createPrompt("");
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    }
                } catch (Exception e) {
                    // The exception is only logged, so any state changed before the failure, such
                    // as the cleared super command and flag, stays as it is.
                    LOGGER.severe(e+e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }
}
