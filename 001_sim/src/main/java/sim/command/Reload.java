/*
 * Simulates the reload command on a simulated router or switch as a small dialogue whose state
 * lives on the device. The fields flagReload and flagExecuteCopy and the device's super command
 * record whether a save question or a reload confirmation is waiting. Each construction runs
 * validate once. It reads the user's answer from the device's command tokens, then asks the next
 * question, cancels, saves, or performs the reload. A confirmed reload prints boot text, then
 * routerExecute or switchExecute resets every interface and the device to defaults and replays the
 * stored command list through the device's CLI. The static CLIDesign.mstrPrompt carries the next
 * prompt text from one step to the next.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.CommonConstants;
import sim.common.Constant;
import sim.common.OSPFUtil;
import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.vo.BootType;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Router;
import sim.vo.Switch;

/**
 * Each instance handles exactly one step of the dialogue, because the constructor does all the
 * work. The object itself keeps only the showOutput choice and the telnet source found during that
 * step.
 */
public class Reload extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Reload.class.getName());
	public String strPrompt = "";
	/**
	 * When false, the router path prints nothing and never reads the CLI's config-change flag.
	 * isConfigChange then stays false, so the save question is skipped. The switch path still
	 * prints most of its messages.
	 */
	private Boolean showOutput = true;

	/**
	 * Building the object is the whole command: validate runs at once on the given device, with
	 * output shown.
	 */
	public Reload(Device activeDevice) {
		mudActiveDevice = activeDevice;
		validate();
	}

	/**
	 * Same as the one-argument form, but lets a caller run the step silently; see showOutput.
	 */
	public Reload(Device activeDevice, Boolean showOutput) {
		mudActiveDevice = activeDevice;
		this.showOutput = showOutput;
		validate();
	}

	/**
	 * Marks the device as being in reload, handles one step of the dialogue, then clears the mark.
	 * flagReload is "-1" while the save question is open and "0" while the confirmation is open.
	 * It is "" when neither question is open.
	 */
	public void validate() {

		LOGGER.info("\n\n\n\n Java File Reload Starts");

		mudActiveDevice.setIsInReload(true);

		/** Local variable declaration. */
		int nCountFa = 0;
		int nCountGigabite = 0;
		int nCountS = 0;
		// Create constants class object
		Constant CONST = new Constant();
		if (mudActiveDevice instanceof Router) {
			// Below code is for executing show run without display which is not
			// waiting for hostname prompt configuration.

			String strClassName = "sim.command.show.Running_config";
			Router activeRouter = (Router) mudActiveDevice;
			try {
				// The running-config command is built only for what it does on construction, with
				// a Boolean true argument. A failure is logged and the reload step carries on.
				Class.forName(strClassName).getConstructor(Device.class, Boolean.class).newInstance(activeRouter, new Boolean(true));
			} catch (Exception e) {
				LOGGER.severe(e + e.getMessage());
				e.printStackTrace();
			}
			Boolean isConfigChange = false;
			// The change flag is only read when output is shown; a silent step treats the
			// configuration as unchanged.
			if (showOutput) {
				isConfigChange = activeRouter.getCliDesign().isConfigChange();
			}

			// The pre-config flag is turned off and the reload flag on for the rest of this step.
			// Both are put back after the branch below on every router path.
			reload = true;
			activeRouter.setBlPreeconfig(false);
			activeRouter.setBlReload(true);
			activeRouter.setOldRegisterVal("");
			mudActiveDevice.getCommand();
			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();

			// Ports are counted by the first character of their key ('f', 's' or 'g'); any other
			// key is ignored. Only the gigabit and serial counts appear in the router's boot text.
			// For example, three keys starting with 'g', 'g' and 's' give 2 and 1.
			Iterator<String> iterate = ports.keySet().iterator();
			while (iterate.hasNext()) {
				String key = iterate.next();
				if (key.charAt(0) == 'f') {
					nCountFa++;
				} else if (key.charAt(0) == 's') {
					nCountS++;
				} else if (key.charAt(0) == 'g') {
					nCountGigabite++;
				}
			}
			// The answer is handled when a question is already pending (super command set) or when
			// nothing changed. Otherwise the else at the end asks whether to save first.
			if (!activeRouter.getSuperCommand().equalsIgnoreCase("") || !isConfigChange) {
				StringBuffer strBuffer = new StringBuffer();

				int nStart = 0;
				// With nothing to save, the save question is skipped by planting the answer "no"
				// with flagReload "-1". This is not done if the confirmation is already pending at
				// "0". The planted answer then takes the no-to-saving branch, which asks for
				// confirmation.
				if (!isConfigChange) {
					if (!activeRouter.flagReload.equals("0")) {
						activeRouter.setSuperCommand("reload");
						activeRouter.setCommand("no");
						activeRouter.flagReload = "-1";
					}
				}
				// If the first token is "no", all tokens form the answer; otherwise the first
				// token is skipped. For example, tokens "reload" and "y" give the buffer "y ".
				if ("no".equalsIgnoreCase(activeRouter.getCommand()[0])) {
					nStart = 0;
				} else {
					nStart = 1;
				}
				// While a saved lab is being opened, the first token is always skipped and the
				// step is treated as the confirmation stage (flagReload "0").
				if (CommonConstants.isOpenSavedLab) {
					nStart = 1;
				}
				if (CommonConstants.isOpenSavedLab)
					activeRouter.flagReload = "0";
				for (int nIndex = nStart; nIndex < activeRouter.getCommand().length; nIndex++) {
					strBuffer.append(activeRouter.getCommand()[nIndex] + " ");
				}
				// Answers match as prefixes. "yes".indexOf(a) == 0 holds for y, ye and yes, and
				// "no".indexOf(a) == 0 holds for n and no. An empty answer while the save question
				// is open repeats the request for yes or no.
				if (strBuffer.toString().trim().equalsIgnoreCase("") && activeRouter.flagReload.equalsIgnoreCase("-1")) {
					if (showOutput)
						activeRouter.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
				} else if ("yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0
						&& !strBuffer.toString().trim().equalsIgnoreCase("")) {
					// Neither a prefix of yes nor of no while the save question is open: ask again
					// and change no state.
					if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0
							&& "yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0 && activeRouter.flagReload.equalsIgnoreCase("-1")) {
						if (showOutput)
							activeRouter.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
					} else if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0 && activeRouter.flagReload.equalsIgnoreCase("-1")) {
						// No to saving: any pending copy is dropped and the dialogue moves to the
						// confirmation stage.
						LOGGER.info("strBuffer.toString() = " + strBuffer.toString());
						activeRouter.flagExecuteCopy = 0;
						CLIDesign.mstrPrompt = "Proceed with reload? [confirm]";
						activeRouter.flagReload = "0";
					} else {
						// At the confirmation stage, any non-empty answer that is not a yes prefix
						// cancels the reload. If a save was requested earlier (flagExecuteCopy 1)
						// and the answer is a no prefix, the running config is copied to startup
						// before the prompt is restored.
						if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0 && !(activeRouter.flagReload.equalsIgnoreCase("-1"))
								&& activeRouter.flagExecuteCopy == 1) {

							activeRouter.flagReload = "";
							LOGGER.info(">in no33>" + strBuffer.toString());

							// The copy runs twice: once with flgFrCpyCmmnd as it stands, then once
							// with it set. The flag is cleared afterwards. The same pair appears
							// in routerExecute and switchExecute.
							activeRouter.getCliDesign().execute("copy running-config startup-config", false);

							mudActiveDevice.flgFrCpyCmmnd = true;
							activeRouter.getCliDesign().execute("copy running-config startup-config", false);
							mudActiveDevice.flgFrCpyCmmnd = false;

							activeRouter.flagExecuteCopy = 0;

							activeRouter.setSuperCommand("");
							CLIDesign.mstrPrompt = "";
							CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
							LOGGER.info("activeRouter.getPrompt() = " + activeRouter.getPrompt());
						} else {
							// Cancel without a pending save: the prompt goes back to hostname plus
							// mode prompt, and the super command and flagReload are cleared.
							LOGGER.info("strBuffer.toString() = " + strBuffer.toString());
							CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();

							activeRouter.setSuperCommand("");
							activeRouter.flagReload = "";
						}
					}
				} else {

					// Reached with a yes prefix, or with an empty answer when the save question is
					// not open, such as pressing Enter at the confirmation.
					LOGGER.info("strBuffer.toString() = " + strBuffer.toString());

					// Yes to saving: the copy is made now, and flagExecuteCopy 1 records that a
					// save happened. The dialogue then moves to the confirmation stage with
					// flagReload "0".
					if (activeRouter.flagReload.equals("-1")) {
						activeRouter.flagExecuteCopy = 1;
						mudActiveDevice.flgFrCpyCmmnd = false;
						new Copy(mudActiveDevice).perform("copy#running");

						activeRouter.setSuperCommand("reload");
						CLIDesign.mstrPrompt = "Building configuration...                         \n" + "[OK]    \n" + "Proceed with reload? [confirm]";

						activeRouter.flagReload = "0";
					} else {
						// Confirmed: the reload proper. The device is reset and its stored
						// commands are replayed further down.
						String fileName = "";
						ArrayList<BootType> bootSequence = activeRouter.getBootSequence();

						// The image name is looked up only when a save happened or nothing
						// changed. The last boot-sequence entry with both flash and file set wins,
						// and the router's boot file is the fallback. Otherwise the held file is
						// cleared and the name stays empty.
						if (activeRouter.flagExecuteCopy == 1 || !isConfigChange) {
							LOGGER.info("bootSequence.size() = " + bootSequence.size());
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getFlash() != null && bootSequence.get(i).getFiles() != null) {
									fileName = bootSequence.get(i).getFiles();
									LOGGER.info("fileName = " + fileName);
								}
							}
							if (fileName.equals("")) {
								fileName = activeRouter.getBootFile();
								LOGGER.info("fileName = " + fileName);
							}
						} else {
							activeRouter.setHoldFile("");
						}

						// Close a telnet session opened to this router
						telnettedFrom = activeRouter.getTelnettedFrom();
						// A session telnetted into this router is taken down on both sides. The
						// source loses its link, telnet CLI and telnet mode and prompt. This
						// router drops its telnet state and gets its own CLI back. The source then
						// shows a timeout message. The field keeps the source so its prompt can be
						// restored after the branch.
						if (telnettedFrom != null) {
							String strModePrompt = ((Device) telnettedFrom).getHostname() + ((Device) telnettedFrom).getPrompt();
							CLIDesign.mstrPrompt = strModePrompt;
							Device udTelnettedTo = activeRouter;
							Device udTelnettedFrom = telnettedFrom;
							udTelnettedFrom.setTelnettedTo(null);
							udTelnettedFrom.setTelnetCliDesign(null);
							udTelnettedFrom.setTelnettedToMode("");
							udTelnettedFrom.setTelnettedToPrompt("");

							udTelnettedTo.setTelnettedFrom(null);
							udTelnettedTo.setMstrTelnetMode("");
							udTelnettedTo.setMstrTelnetPrompt("");
							udTelnettedTo.setTelnetCliDesign(null);
							udTelnettedTo.setTelnetHashHistoryMap(null);
							udTelnettedTo.setBlTelnet(false);

							udTelnettedTo.getCliDesign().setMudDevice(udTelnettedTo);

							udTelnettedFrom.setMode(udTelnettedFrom.getMode());
							CLIDesign udSourceCliDesign = udTelnettedFrom.getCliDesign();
							if (showOutput)
								udSourceCliDesign.createPrompt("\n% Connection timed out; remote host not responding");
						}

						// Clearing flagReload ends this dialogue, so the next reload command
						// starts a fresh one.
						activeRouter.flagReload = "";
						if (showOutput) {

							// Router boot text; the gigabit and serial counts from above are
							// inserted near its end.
							StringBuffer display = new StringBuffer("");

							// For reload commmand message
							display.append("*" + activeRouter.getLogFormattedDate() + "%SYS-5-RELOAD: Reload requested by "
									+ "console. Reload Reason:\n Reload Command.");
							display.append("\n\nSystem Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)"
									+ "\nTechnical Support: http://www.cisco.com/techsupport"
									+ "\nCopyright (c) 2011 by cisco Systems, Inc."
									+ "\n\nTotal memory size = 512 MB - On-board = 512 MB, DIMM0 = 0 MB CISCO2901/K9"
									+ "\nplatform with 524288 Kbytes of main memory"
									+ "\nMain memory is configured to 72/-1(On-board/DIMM0) bit mode with ECC enabled"
									+ " \n\n\nReadonly ROMMON initialized"
									+ "\nprogram load complete, entry point: 0x80803000, size: 0x1b340\n"
									+ "program load complete, entry point: "
									+ "0x80803000, size: 0x1b340"
									+ "\n\nIOS Image Load Test\n\n"
									+ "______________________"
									+ "\nDigitally Signed Release Software"
									+ "\nprogram load complete, entry point: 0x81000000, size: 0x5d433c0"
									+ "\nSelf decompressing the image : ################################################"
									+ " \n################################################################################"
									+ "\n################################################################################\n"
									+ "# [OK]"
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
									+ "\n           San Jose, California 95134-1706");

							// The version line depends on whether the chosen image name equals one
							// specific literal. Any other name, including an empty one, selects
							// the other line.
							if (fileName.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin"))
								display.append(" \n\n\n\nCisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M2, RELEASE SOFTWARE (fc1)");
							else
								display.append(" \n\n\n\nCisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1)");

							display.append("\nTechnical Support: http://www.cisco.com/techsupport"
									+ "\nCopyright (c) 1986-2012 by Cisco Systems, Inc."
									+ "\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team\n"
									+ "\n\nThis product contains cryptographic features and is subject to United"
									+ "\nStates and local country laws governing import, export, transfer and"
									+ "\nuse. Delivery of Cisco cryptographic products does not imply "
									+ "\nthird-party authority to import, export, distribute or use encryption."
									+ "\nImporters, exporters, distributors and users are responsible for "
									+ "\ncompliance with U.S. and local country laws. By using this product you"
									+ "\nagree to comply with applicable laws and regulations. If you are unable"
									+ "\nto comply with U.S. and local laws, return this product immediately.\n"
									+ "\nA summary of U.S. laws governing Cisco cryptographic products may be found at:"
									+ "\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html\n"
									+ "\nIf you require further assistance please contact us by sending email to"
									+ "\nexport@cisco.com.\n"
									+ "\nCisco CISCO2901/K9 (revision 1.0) with 483328K/40960K bytes of memory.\n"
									+ "Processor board ID FHK1208F19W\n"
									+ nCountGigabite
									+ " GigabitEthernet interfaces\n"
									+ nCountS
									+ " Serial(sync/async) interfaces\n"
									+ "1 terminal line"
									+ "\nDRAM configuration is 64 bits wide with parity enabled.\n"
									+ "255K bytes of non-volatile configuration memory.\n"
									+ "250880K bytes of ATA CompactFlash 0 (Read/Write)\n"
									+ "28\"   \n"
									+ "\n\nPress RETURN to get started!\n\n");

							// ------------- End of booting time sequence -------------

							activeRouter.getCliDesign().createPrompt(display.toString());
						}

						// These link and line-protocol messages are printed only when the router
						// has a stored command list. They read each port's state before
						// routerExecute resets it. Three passes print all link messages, then all
						// line-protocol messages, then the config message, and finally the
						// administratively down ports.
						HashMap portsTemp1 = activeRouter.getPorts();
						InterfaceVO mudInterfaceVO1 = null;

						Iterator<String> ports1 = portsTemp1.keySet().iterator();
						String portsKey1 = "";
						List<String> alList = activeRouter.getListObject();
						if (!alList.isEmpty()) {
							while (ports1.hasNext()) {
								portsKey1 = ports1.next();
								mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
								if (mudInterfaceVO1.getProtocolStatus().equalsIgnoreCase("up")) {
									if (showOutput)
										activeRouter.getCliDesign().createPrompt("*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
												+ mudInterfaceVO1.getLocalInterfaceFullName() + ", changed state to up");
								} else {
									if (showOutput)
										activeRouter.getCliDesign().createPrompt(
												"*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + mudInterfaceVO1.getLocalInterfaceFullName()
														+ ", changed state to down");
								}
							}
							// Each pass takes a fresh iterator over the same key set, so the ports
							// come in the same order each time.
							ports1 = portsTemp1.keySet().iterator();
							while (ports1.hasNext()) {
								portsKey1 = ports1.next();
								mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
								if (mudInterfaceVO1.getProtocolStatus().equalsIgnoreCase("up")) {
									if (showOutput)
										activeRouter.getCliDesign().createPrompt(
												"*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ mudInterfaceVO1.getLocalInterfaceFullName() + ", changed state to up");
								} else {
									if (showOutput)
										activeRouter.getCliDesign().createPrompt(
												"*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ mudInterfaceVO1.getLocalInterfaceFullName() + ", changed state to down");
								}
							}
							if (showOutput)
								activeRouter.getCliDesign().createPrompt("*" + activeRouter.getLogFormattedDate() + ": %SYS-5-CONFIG_I: Configured from memory by console");

							ports1 = portsTemp1.keySet().iterator();
							while (ports1.hasNext()) {
								portsKey1 = ports1.next();
								mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);

								// Any status other than up is printed as administratively down.
								if (!mudInterfaceVO1.getStatus().equalsIgnoreCase("up")) {
									if (showOutput)
										activeRouter.getCliDesign().createPrompt(
												"*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + mudInterfaceVO1.getLocalInterfaceFullName()
														+ ", changed state to administratively down");
								}
							}

							// The restart banner uses the same image-name test as the boot text.
							if (showOutput) {
								StringBuffer display = new StringBuffer("");
								// For reload commmand message
								display.append("*" + activeRouter.getLogFormattedDate() + ": %SYS-5-RESTART: System restarted --\n");
								if (fileName.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin"))
									display.append("Cisco IOS Software, 2901 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M2 RELEASE SOFTWARE (fc1)");
								else
									display.append("Cisco IOS Software, 2901 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 RELEASE SOFTWARE (fc1)");

								display.append("\nTechnical Support: http://www.cisco.com/techsupport"
										+ "\nCopyright (c) 1986-2012 by Cisco Systems, Inc."
										+ "\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team\n"

										+ "*" + activeRouter.getLogFormattedDate() + ": %SNMP-5-COLDSTART: SNMP agent on host LT_Cisco_LAB_Router"
										+ "\nis undergoing a cold start\n"

										+ "*" + activeRouter.getLogFormattedDate() + ": %SYS-6-BOOTTIME: Time taken to reboot after reload =  126" + "\nseconds\n"
										+ "*" + activeRouter.getLogFormattedDate() + ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n" + "*"
										+ activeRouter.getLogFormattedDate() + ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n");

								activeRouter.getCliDesign().createPrompt(display.toString());
							}
							// Backspace is turned off and the super command cleared only when a
							// stored command list exists; both happen before the replay.
							activeRouter.getCliDesign().setBACKSPACE(false);
							activeRouter.setSuperCommand("");
						}
						// Reset and replay; see routerExecute.
						routerExecute();
						// In the icnd2 lab, a router with a loopback set and isMAdminRouterId
						// false gets its OSPF process ID mapped to the loopback-derived ID.
						// Failures are logged and ignored.
						if (mstrLabType.equalsIgnoreCase("icnd2")) {
							if (activeRouter.isLoopbackSet()) {
								if (!activeRouter.isMAdminRouterId()) {
									new OSPFUtil();
									try {
										String loopbackIp = Validate.getLoopBackId(activeRouter, activeRouter.getMpdProcessRouterIdMap());
										activeRouter.getMpdProcessRouterIdMap().put(activeRouter.getMstrOspfProcessId(), loopbackIp);
									} catch (Exception e) {
										LOGGER.severe(e + e.getMessage());
										e.printStackTrace();
									}
								}
							}
						}
						LOGGER.info("activeRouter.getSuperCommand() = " + activeRouter.getSuperCommand());
						// Unless the replay left the super command at setup, it is set to
						// console_password for the next input.
						if (!activeRouter.getSuperCommand().equalsIgnoreCase("setup"))
							activeRouter.setSuperCommand("console_password");

						// Command history is emptied once the reload has run.
						activeRouter.getHashHistoryMap().clear();
					}
				}
			} else {
				// Configuration changed and no question pending: ask whether to save, and open the
				// save stage with flagReload "-1". The next reload step reads the answer.
				CLIDesign.mstrPrompt = "System configuration has been modified. Save? [yes/no]: ";
				activeRouter.setSuperCommand("reload");
				activeRouter.flagReload = "-1";
			}
			LOGGER.info("activeRouter.getSuperCommand() = " + activeRouter.getSuperCommand());
			// Restores the two flags set at the start of the router branch, whatever path ran.
			activeRouter.setBlPreeconfig(true);
			activeRouter.setBlReload(false);
			// If a telnet session was closed, the prompt becomes the source device's. Otherwise an
			// empty prompt line is printed when output is shown.
			if (telnettedFrom != null) {
				String strModePrompt = ((Device) telnettedFrom).getHostname() + ((Device) telnettedFrom).getPrompt();
				CLIDesign.mstrPrompt = strModePrompt;
				if (telnettedFrom instanceof Router)
					activeRouter = (Router) telnettedFrom;
			} else {
				if (showOutput) {
					activeRouter.getCliDesign().createPrompt("");
				}
			}

		} else if (mudActiveDevice instanceof Switch) {
			// The switch follows the same dialogue with these differences. It always reads the
			// config-change flag and has no saved-lab handling. It prints most messages whether or
			// not output is shown, and its boot text uses fixed interface counts.
			Switch activeSwitch = (Switch) mudActiveDevice;
			// Below code is for executing show run without display which is not
			// waiting for hostname prompt configuration.

			String strClassName = "sim.command.show.Running_config";
			try {
				Class.forName(strClassName).getConstructor(Device.class, Boolean.class).newInstance(activeSwitch, new Boolean(true));
			} catch (Exception e) {
				LOGGER.severe(e + e.getMessage());
				e.printStackTrace();
			}
			Boolean isConfigChange = activeSwitch.getCliDesign().isConfigChange();
			// The VLAN keys of the static Switch.getVlanSwitch() map are copied before anything is
			// reset, then passed on to switchExecute.
			List<String> oldSTPVLAN = new ArrayList<String>(Switch.getVlanSwitch().keySet());
			mudActiveDevice.getCommand();
			activeSwitch.setOldRegisterVal("");
			HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
			Iterator<String> iterate = ports.keySet().iterator();
			while (iterate.hasNext()) {
				String key = iterate.next();
				if (key.charAt(0) == 'f') {
					nCountFa++;
				} else if (key.charAt(0) == 's') {
					nCountS++;
				} else if (key.charAt(0) == 'g') {
					nCountGigabite++;
				}
			}

			if (!activeSwitch.getSuperCommand().equalsIgnoreCase("") || !isConfigChange) {
				StringBuffer strBuffer = new StringBuffer();

				int nStart = 0;
				// As with the router, an unchanged configuration plants the answer "no" to skip
				// the save question, unless the confirmation is already pending.
				if (!isConfigChange) {
					if (!activeSwitch.flagReload.equals("0")) {
						activeSwitch.setSuperCommand("reload");
						activeSwitch.setCommand("no");
						activeSwitch.flagReload = "-1";
					}
				}
				if ("no".equalsIgnoreCase(activeSwitch.getCommand()[0])) {
					nStart = 0;
				} else {
					nStart = 1;
				}
				for (int nIndex = nStart; nIndex < activeSwitch.getCommand().length; nIndex++) {
					strBuffer.append(activeSwitch.getCommand()[nIndex] + " ");
				}
				// The same prefix matching as in the router branch decides each case. An empty or
				// unrecognised answer at the save question asks again.
				if (strBuffer.toString().trim().equalsIgnoreCase("") && activeSwitch.flagReload.equalsIgnoreCase("-1")) {
					activeSwitch.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
				} else if ("yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0 && !strBuffer.toString().trim().equalsIgnoreCase("")) {
					if (!("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0)
							&& !("yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0) && activeSwitch.flagReload.equalsIgnoreCase("-1")) {
						activeSwitch.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
					} else if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0 && activeSwitch.flagReload.equalsIgnoreCase("-1")) {
						LOGGER.info("activeSwitch.flagReload = " + activeSwitch.flagReload);
						activeSwitch.flagExecuteCopy = 0;
						CLIDesign.mstrPrompt = "Proceed with reload? [confirm]";
						activeSwitch.flagReload = "0";
					} else {
						// Cancel at the confirmation stage. With a pending save and a no answer,
						// the configuration is copied first. flagReload is cleared on both paths.
						if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0 && !(activeSwitch.flagReload.equalsIgnoreCase("-1"))
								&& activeSwitch.flagExecuteCopy == 1) {
							activeSwitch.getCliDesign().execute("copy running-config startup-config", false);

							mudActiveDevice.flgFrCpyCmmnd = true;
							activeSwitch.getCliDesign().execute("copy running-config startup-config", false);
							mudActiveDevice.flgFrCpyCmmnd = false;

							activeSwitch.flagExecuteCopy = 0;
							activeSwitch.setSuperCommand("");
							CLIDesign.mstrPrompt = "";
							CLIDesign.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
							activeSwitch.flagReload = "";
						} else {
							CLIDesign.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();

							activeSwitch.setSuperCommand("");
							activeSwitch.flagReload = "";
						}
					}
				} else {
					// Yes to saving: copy now, remember it in flagExecuteCopy, and move to the
					// confirmation prompt with flagReload "0".
					if (activeSwitch.flagReload == "-1") {
						LOGGER.info("activeSwitch.flagReload = " + activeSwitch.flagReload);
						activeSwitch.flagExecuteCopy = 1;

						mudActiveDevice.flgFrCpyCmmnd = false;
						new Copy(mudActiveDevice).perform("copy#running");

						activeSwitch.setSuperCommand("reload");
						CLIDesign.mstrPrompt = "Building configuration...                         \n" + "[OK]    \n" + "Proceed with reload? [confirm]";
						activeSwitch.flagReload = "0";
					} else {
						activeSwitch.flagReload.equals("0");
						// Same two-sided telnet teardown as in the router branch.
						telnettedFrom = activeSwitch.getTelnettedFrom();
						if (telnettedFrom != null) {
							String strModePrompt = ((Device) telnettedFrom).getHostname() + ((Device) telnettedFrom).getPrompt();
							CLIDesign.mstrPrompt = strModePrompt;
							Device udTelnettedTo = activeSwitch;
							Device udTelnettedFrom = telnettedFrom;
							udTelnettedFrom.setTelnettedTo(null);
							udTelnettedFrom.setTelnetCliDesign(null);
							udTelnettedFrom.setTelnettedToMode("");
							udTelnettedFrom.setTelnettedToPrompt("");

							udTelnettedTo.setTelnettedFrom(null);
							udTelnettedTo.setMstrTelnetMode("");
							udTelnettedTo.setMstrTelnetPrompt("");
							udTelnettedTo.setTelnetCliDesign(null);
							udTelnettedTo.setTelnetHashHistoryMap(null);
							udTelnettedTo.setBlTelnet(false);

							udTelnettedTo.getCliDesign().setMudDevice(udTelnettedTo);

							udTelnettedFrom.setMode(udTelnettedFrom.getMode());
							CLIDesign udSourceCliDesign = udTelnettedFrom.getCliDesign();
							if (showOutput)
								udSourceCliDesign.createPrompt("\n% Connection timed out; remote host not responding");
						}

						activeSwitch.flagReload = "";

						/**************** Switch reload boot output ****************************************************/
						CLIDesign cliDesign = activeSwitch.getCliDesign();
						// Fixed boot text for the switch. Unlike the router, its interface counts
						// are literals, not the counts computed above.
						StringBuilder builder = new StringBuilder("*" + activeSwitch.getLogFormattedDate() + ": %SYS-5-RELOAD: Reload requested by "
								+ "console. Reload Reason:\n" + " Reload Command.")
								.append("\n\nSystem Bootstrap, Version 15.0(1)SE3, RELEASE SOFTWARE (fc1)\nTechnical Support:").append("\n http://www.cisco.com/techsupport\nCopyright (c) 2011 by cisco Systems, Inc.")
								.append("\n\nInitializing memory for ECC\nc2811 platform with 262144 Kbytes of main memory")
								.append("\nMain memory is configured to 64 bit mode with ECC enabled")
								.append("\n\n\nReadonly ROMMON initialized\nprogram load complete, entry point: 0x8000f000, size: 0xcb80")
								.append("\nprogram load complete, entry point: 0x8000f000, size: 0xcb80").append("\n\nprogram load complete, entry point: 0x8000f000, size: 0x28e4ccc")
								.append("\nSelf decompressing the image : ################################################")
								.append("\n################################################################################")
								.append("\n################################################################################").append("\n# [OK]")
								.append("\n\n                0X00263F50 Onboard VPN                                      ")
								.append("\n                0X000021B8 Onboard USB                                      ")
								.append("\n                0X002C29F0 public buffer pool                                           ")
								.append("\n                0X00211000 public particle pools                                                ")
								.append("\nTOTAL:          0X00B13AF8                          \n" + "                0X000021B8 Onboard USB")
								.append("\n                0X002C29F0 public buffer pools").append("\n                0X00211000 public particle pools")
								.append("\nTOTAL:          0X00B13AF8\n\nIf any of the above Memory Requirements are \"UNKNOWN\", you may be using an unsupported")
								.append("\nconfiguration or there is a software problem and system operation may be compromised.")
								.append("\nRounded IOMEM up to: 12Mb.\nUsing 4 percent iomem. [12Mb/256Mb]")
								.append("\n\n              Restricted Rights Legend\n\nUse, duplication, or disclosure by the Government is")
								.append("\nsubject to restrictions as set forth in subparagraph").append("\n(c) of the Commercial Computer Software - Restricted")
								.append("\nRights clause at FAR sec. 52.227-19 and subparagraph").append("\n(c) (1) (ii) of the Rights in Technical Data and Computer")
								.append("\nSoftware clause at DFARS sec. 252.227-7013.").append("\n\n           cisco Systems, Inc.")
								.append("\n           170 West Tasman Drive").append("\n           San Jose, California 95134-1706                                          ")
								.append("\n\n\n\nCisco IOS Software, C2960 Software (C2960-LANBASEK9-M), Version 15.0(1)SE3, RELEASE SOFTWARE (fc1)                            ")
								.append("\nTechnical Support: http://www.cisco.com/techsupport                                                   ")
								.append("\nCopyright (c) 1986-2012 by Cisco Systems, Inc.                                              ")
								.append("\nCompiled Wed 30-May-12 14:26 by prod_rel_team                                           ")
								.append("\n\n\nThis product contains cryptographic features and is subject to United                                                                     ")
								.append("\nStates and local country laws governing import, export, transfer and                                                                    ")
								.append("\nuse. Delivery of Cisco cryptographic products does not imply                                                            ")
								.append("\nthird-party authority to import, export, distribute or use encryption.                                                                      ")
								.append("\nImporters, exporters, distributors and users are responsible for                                                                ")
								.append("\ncompliance with U.S. and local country laws. By using this product you          ")
								.append("\nagree to comply with applicable laws and regulations. If you are unable\nto comply with U.S. and local laws, return this product immediately.")
								.append("\n\nA summary of U.S. laws governing Cisco cryptographic products may be found at:\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html")
								.append("\n\nIf you require further assistance please contact us by sending email to\nexport@cisco.com.")

								.append("\n\nCisco WS-C2960-24TT-L (PowerPC405) processor (revision R0) with 65536K bytes of memory.")
								.append("\nProcessor board ID FHK1208F19W\n");
						StringBuilder builder1 = builder.append("1 Virtual Ethernet interface").append("\n");
						StringBuilder builder2 = builder1.append("24 FastEthernet interfaces").append("\n");
						StringBuilder builder3 = builder2.append("2 Gigabit Ethernet interfaces").append("\n");
						StringBuilder builder4 = builder3.append("The password-recovery mechanism is enabled.").append("\n\n");
						StringBuilder builder5 = builder4.append("64K bytes of flash-simulated non-volatile configuration memory.").append("\n");
						StringBuilder builder6 = builder5.append("Base ethernet MAC Address       : 54:78:1A:15:CF:00").append("\n");
						StringBuilder builder7 = builder6.append("Motherboard assembly number     : 73-12600-06").append("\n");
						StringBuilder builder8 = builder7.append("Power supply part number        : 341-0097-03").append("\n");
						StringBuilder builder9 = builder8.append("Motherboard serial number       : FCQABCDEFPG").append("\n");
						StringBuilder builder10 = builder9.append("Power supply serial number      : ALDABCDEFQR").append("\n");
						StringBuilder builder11 = builder10.append("Model revision number           : R0").append("\n");
						StringBuilder builder12 = builder11.append("Motherboard revision number     : A0").append("\n");
						StringBuilder builder13 = builder12.append("Model number                    : WS-C2960-24TT-L").append("\n");
						StringBuilder builder14 = builder13.append("System serial number            : FCQABCDEFGH").append("\n");
						StringBuilder builder15 = builder14.append("Top Assembly Part Number        : 800-32797-02").append("\n");
						StringBuilder builder16 = builder15.append("Top Assembly Revision Number    : A0").append("\n");
						StringBuilder builder17 = builder16.append("Version ID                      : V11").append("\n");
						StringBuilder builder18 = builder17.append("CLEI Code Number                : COM3L00BRF").append("\n");
						StringBuilder builder19 = builder18.append("Hardware Board Revision Number  : 0x0A").append("\n");
						StringBuilder builder20 = builder19.append("Switch   Ports  Model              SW Version              SW Image").append("\n");
						StringBuilder builder21 = builder20.append("------   -----  -----              ----------              ----------").append("\n");
						cliDesign.createPrompt(builder21
								.append("*    1   26     WS-C2960-24TT-L    15.0(1)SE3            C2960-LANBASEK9-M")
								.append("\n\n\nPress RETURN to get started!                            \n\n").toString());

						// Only the port keyed v1 (ignoring case) gets a line-protocol message
						// here. It is printed with the port's current status unless that status is
						// administratively down.
						HashMap portsTemp1 = activeSwitch.getPorts();
						InterfaceVO mudInterfaceVO1 = null;

						Iterator<String> ports1 = portsTemp1.keySet().iterator();
						String portsKey1 = "";

						while (ports1.hasNext()) {
							portsKey1 = (String) ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
							LOGGER.info("mudInterfaceVO1.getMstrName() = " + mudInterfaceVO1.getMstrName() + " mudInterfaceVO1.getStatus() = " + mudInterfaceVO1.getStatus());
							if (portsKey1.equalsIgnoreCase("v1")) {
								if (!mudInterfaceVO1.getStatus().equals("administratively down")) {
									activeSwitch.getCliDesign().createPrompt(
											"*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + mudInterfaceVO1.getMstrName()
													+ ", changed state to " + mudInterfaceVO1.getStatus());
								}
							}
						}
						// Config, restart and cold-start messages. The super command is cleared
						// right after, before the per-port messages.
						activeSwitch.getCliDesign().createPrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %SYS-5-CONFIG_I: Configured from memory by console\n" + "*" + activeSwitch.getLogFormattedDate()
										+ ": %SYS-5-RESTART: System restarted --\n" + "Cisco IOS Software, C2960 Software (C2960-LANBASEK9-M), Version 15.0(1)SE3, RELEASE SOFTWARE (fc1)\n"
										+ "Technical Support: http://www.cisco.com/techsupport\n" + "Copyright (c) 1986-2012 by Cisco Systems, Inc.\n"
										+ "Compiled Wed 30-May-12 14:26 by prod_rel_team\n" + "*" + activeSwitch.getLogFormattedDate()
										+ ": %SNMP-5-COLDSTART: SNMP agent on host LT_Cisco_LAB_Router\n" + "is undergoing a cold start\n" + "*"
										+ activeSwitch.getLogFormattedDate() + ": %SYS-6-BOOTTIME: Time taken to reboot after reload =  126\n" + "seconds\n" + "*"
										+ activeSwitch.getLogFormattedDate() + ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n" + "*" + activeSwitch.getLogFormattedDate()
										+ ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n");

						activeSwitch.setSuperCommand("");

						// Three passes print link up, then line protocol up, for ports whose
						// status is up, and then the administratively down ones. Other status
						// values print nothing. As with the router, these reflect the state before
						// switchExecute resets the ports.
						ports1 = portsTemp1.keySet().iterator();
						while (ports1.hasNext()) {
							portsKey1 = (String) ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
							LOGGER.info(">>" + mudInterfaceVO1.getMstrName() + "<><><><><>" + mudInterfaceVO1.getStatus());
							if (mudInterfaceVO1.getStatus().equalsIgnoreCase("up")) {
								activeSwitch.getCliDesign().createPrompt(
										"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + mudInterfaceVO1.getMstrName() + ", changed state to up");
							}
						}

						ports1 = portsTemp1.keySet().iterator();
						while (ports1.hasNext()) {
							portsKey1 = (String) ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
							LOGGER.info("mudInterfaceVO1.getMstrName() = " + mudInterfaceVO1.getMstrName() + " mudInterfaceVO1.getStatus() = " + mudInterfaceVO1.getStatus());
							if (mudInterfaceVO1.getStatus().equalsIgnoreCase("up")) {
								activeSwitch.getCliDesign().createPrompt(
										"*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + mudInterfaceVO1.getMstrName()
												+ ", changed state to up");
							}
						}

						ports1 = portsTemp1.keySet().iterator();
						while (ports1.hasNext()) {
							portsKey1 = (String) ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
							if (mudInterfaceVO1.getStatus().equalsIgnoreCase("administratively down")) {
								activeSwitch.getCliDesign().createPrompt(
										"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + mudInterfaceVO1.getMstrName()
												+ ", changed state to administratively down");
							}
						}
						LOGGER.info("activeSwitch = " + activeSwitch);
						// Reset and replay; see switchExecute.
						switchExecute(oldSTPVLAN);

						LOGGER.info("activeSwitch.getSuperCommand() = " + activeSwitch.getSuperCommand());
						if (!activeSwitch.getSuperCommand().equalsIgnoreCase("setup"))
							activeSwitch.setSuperCommand("console_password");
					}
					// History is cleared after both the save step and the reload, but not when a
					// question is repeated or the reload is cancelled.
					activeSwitch.getHashHistoryMap().clear();

				}
			} else {
				// Configuration changed and no question pending: ask whether to save, as for the
				// router.
				CLIDesign.mstrPrompt = "System configuration has been modified. Save? [yes/no]:";
				activeSwitch.setSuperCommand("reload");
				activeSwitch.flagReload = "-1";
			}
			LOGGER.info("activeSwitch.getSuperCommand() = " + activeSwitch.getSuperCommand());
			activeSwitch.getCliDesign().createPrompt("");
			if (telnettedFrom != null) {
				String strModePrompt = ((Device) telnettedFrom).getHostname() + ((Device) telnettedFrom).getPrompt();
				CLIDesign.mstrPrompt = strModePrompt;
				if (telnettedFrom instanceof Switch)
					activeSwitch = (Switch) telnettedFrom;
			} else {
				if (showOutput) {
					activeSwitch.getCliDesign().createPrompt("");
				}
			}

		}
		// Cleared after whichever branch ran. A device that is neither Router nor Switch only has
		// the flag set and cleared.
		mudActiveDevice.setIsInReload(false);
		LOGGER.info("Java File Reload Ends");
	}

	/**
	 * Set only when a reload takes down a telnet session into this device. Read after the branch
	 * to show the source's prompt.
	 */
	private Device telnettedFrom = null;

	/**
	 * Resets the router after a confirmed reload. Each interface is shut, set back to defaults and
	 * marked administratively down, then device defaults are applied. Unless a saved lab is being
	 * opened, the stored command list is then replayed or setup is started. Interfaces keep their
	 * reload flag during the replay and lose it only on the path where no saved lab is being
	 * opened.
	 */
	private void routerExecute() {
		Router activeRouter = null;
		boolean bdceBeforeReload = false;
		activeRouter = (Router) mudActiveDevice;
		activeRouter.setDate(Validate.getCurrentDate());
		HashMap portsTemp = activeRouter.getPorts();
		Iterator<String> portsIterate = portsTemp.keySet().iterator();
		while (portsIterate.hasNext()) {
			String portsKey = (String) portsIterate.next();
			InterfaceVO interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
			LOGGER.info("interfaceTemp = " + interfaceTemp);
			// Each interface gets its reload flag before it is shut and its values reset.
			Shutdown shut = new Shutdown();
			interfaceTemp.setReload(true);
			shut.shutdownRouter(interfaceTemp);
			// The cable marker is read before setDefaultValues wipes it, then restored. The flag
			// is cleared for each interface, so only an interface that had it gets it back.
			bdceBeforeReload = false;
			if (interfaceTemp.isBDCECable()) {
				bdceBeforeReload = true;
			}
			interfaceTemp.setDefaultValues();
			if (bdceBeforeReload)
				interfaceTemp.setBDCECable(bdceBeforeReload);
			interfaceTemp.setStatus("administratively down");
			// After the startup config has been erased, an interface without an IP is marked
			// unset. Every other interface is marked NVRAM.
			if (activeRouter.isBlIsEraseStartUpConfig() && interfaceTemp.getIp().equalsIgnoreCase(""))
				interfaceTemp.setMstrMethod("unset");
			else
				interfaceTemp.setMstrMethod("NVRAM");
		}
		// Router-level and device-level defaults are applied after all interfaces are reset, then
		// Device.setIpAddrssOfIntrfcs runs over the reset router.
		activeRouter.setDefaultValues();
		activeRouter.setDefaultValuesForDevice();
		Device.setIpAddrssOfIntrfcs(activeRouter);

		// The copy pair runs here when a save was requested or more than one boot FTP file is
		// listed; flagExecuteCopy is reset to 0. For example, two listed files trigger it even
		// without a save.
		if (activeRouter.flagExecuteCopy == 1 || (activeRouter.getBootftpFiles() != null && activeRouter.getBootftpFiles().size() > 1)) {
			activeRouter.getCliDesign().execute("copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd = true;
			activeRouter.getCliDesign().execute("copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd = false;
			activeRouter.flagExecuteCopy = 0;
		}

		portsIterate = portsTemp.keySet().iterator();
		String portsKey = "";
		InterfaceVO interfaceTemp = null;

		// Opening a saved lab skips setup, replay, router-ID selection, interface unflagging and
		// the license step.
		if (!CommonConstants.isOpenSavedLab) {
			List<String> alList = activeRouter.getListObject();
			Iterator<String> itr = alList.iterator();
			// Register 0x2142 always starts setup and skips the replay; 0x2102 does so only when
			// the stored list is empty. Any other value, or 0x2102 with stored commands, replays
			// the list. Nulling itr is what skips the replay.
			if (activeRouter.getMpdstrConfigRegister().equalsIgnoreCase("0x2142")) {
				activeRouter.getCliDesign().execute("setup", false);
				activeRouter.setMode("usermode");
				itr = null;
			} else if (activeRouter.getMpdstrConfigRegister().equalsIgnoreCase("0x2102") && alList.isEmpty()) {
				activeRouter.getCliDesign().execute("setup", false);
				activeRouter.setMode("usermode");
				itr = null;
			}

			String vlanID = "";
			LOGGER.info("mudActiveDevice.getPrompt() = " + mudActiveDevice.getPrompt());
			LOGGER.info("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());
			if (itr != null) {
				while (itr.hasNext()) {
					vlanID = (String) itr.next();
					if (vlanID != null && !vlanID.equals("")) {
						LOGGER.info("vlanID = " + vlanID);
						// Each non-empty stored command runs with blConfMsg on. A failing command
						// is logged and the replay goes on with the next one.
						activeRouter.setBlConfMsg(true);
						try {
							activeRouter.getCliDesign().execute(vlanID, true);
						} catch (Exception e) {
							LOGGER.severe(e + e.getMessage());
							activeRouter.setBlConfMsg(false);
						}
						activeRouter.setBlConfMsg(false);
					}
				}
				// After the replay, router IDs are chosen for the OSPF processes when the router
				// has any.
				if (activeRouter.getMpdOspfMap() != null && !activeRouter.getMpdOspfMap().isEmpty()) {
					selectingRouterId(activeRouter);
				}
			}
			portsIterate = portsTemp.keySet().iterator();
			while (portsIterate.hasNext()) {
				portsKey = (String) portsIterate.next();
				interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
				// Interfaces leave the reload state only after the replay has finished.
				interfaceTemp.setReload(false);
			}

			// A license object that is not enabled is enabled again, unless isLicDisabled is true.
			if (activeRouter.getLicenseVO() != null) {
				if (!activeRouter.getLicenseVO().isEnabled() && !activeRouter.isLicDisabled()) {
					activeRouter.getLicenseVO().setEnabled(true);
				}
			}
			return;
		}

	}

	/**
	 * Chooses a router ID for each OSPF process key in the router's OSPF map. Keys containing
	 * "_ipv6" go to the IPv6 selection in OSPFUtil and all others to the IPv4 selection, with the
	 * key passed as the process. Keys are visited in the order of the map's key set.
	 */
	public void selectingRouterId(Router activeRouter) {
		OSPFUtil ospf = new OSPFUtil();
		Set ospfProcessKeys = activeRouter.getMpdOspfMap().keySet();
		Object[] processKeys = ospfProcessKeys.toArray();
		String routerId = null;
		for (int i = 0; i < processKeys.length; i++) {
			// IPv6 processes are keyed with an "_ipv6" suffix
			if (processKeys[i].toString().contains("_ipv6")) {
				if (activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i])
						&& activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null) {
					routerId = activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
				}
				if (routerId != null || routerId != "") {
					ospf.algoForSelectIpv6RouterId(activeRouter, processKeys[i].toString());
				}
			} else {
				if (activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i])
						&& activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null) {
					routerId = activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
				}
				if (routerId != null || routerId != "") {
					ospf.algoForSelectRouterId(activeRouter, processKeys[i].toString());
				}
			}
		}
	}

	/**
	 * Resets the switch after a confirmed reload. Ports are shut and defaulted, device defaults
	 * applied and any pending save written. The stored command list is replayed with spanning-tree
	 * setup before and after it, and a root is elected for each VLAN. oldSTPVLAN is the VLAN key
	 * list taken in validate before the reset.
	 */
	public void switchExecute(List<String> oldSTPVLAN) {
		Switch activeSwitch = null;
		activeSwitch = (Switch) mudActiveDevice;
		activeSwitch.setDate(Validate.getCurrentDate());

		HashMap portsTemp = activeSwitch.getPorts();
		Iterator<String> portsIterate = portsTemp.keySet().iterator();
		String portsKey = "";
		InterfaceVO interfaceTemp = null;
		LOGGER.info("activeSwitch.getCliDesign() = " + activeSwitch.getCliDesign());
		while (portsIterate.hasNext()) {
			portsKey = (String) portsIterate.next();
			interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
			Shutdown shut = new Shutdown();
			interfaceTemp.setReload(true);

			// Ports are shut and reset only when nmEraseExecutedOrNot is 0. Otherwise they keep
			// their values and only get the reload flag.
			if (mudActiveDevice.nmEraseExecutedOrNot == 0) {
				shut.shutdownSwitch(interfaceTemp, true);
				interfaceTemp.setDefaultValues();
			}
		}
		LOGGER.info("activeSwitch.getCliDesign() = " + activeSwitch.getCliDesign());
		// Device-level defaults come before switch defaults here, the reverse of the order in
		// routerExecute.
		activeSwitch.setDefaultValuesForDevice();
		activeSwitch.setDefaultValues();
		Device.setIpAddrssOfIntrfcs(activeSwitch);
		LOGGER.info("activeSwitch.getCliDesign() = " + activeSwitch.getCliDesign());
		// A save requested during the dialogue is written with the same copy pair as for the
		// router, then flagExecuteCopy is reset.
		if (activeSwitch.flagExecuteCopy == 1) {
			LOGGER.info("activeSwitch.getCliDesign() = " + activeSwitch.getCliDesign());
			activeSwitch.getCliDesign().execute("copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd = true;
			activeSwitch.getCliDesign().execute("copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd = false;
			activeSwitch.flagExecuteCopy = 0;
		}

		/**
		 * *********Execute command and configured the interface***************
		 */
		List<String> alList = activeSwitch.getListObject();
		Iterator<String> itr = alList.iterator();
		String vlanID = "";
		LOGGER.info("alList.size() = " + alList.size());

		LOGGER.info("mudActiveDevice.getPrompt() = " + mudActiveDevice.getPrompt());
		LOGGER.info("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());
		{

			// blConfMsg stays on for the whole block of spanning-tree setup and replay, and is
			// turned off before root election.
			activeSwitch.setBlConfMsg(true);
			String strvlanID = "";
			Set<String> vlanSet = new HashSet<String>();

			// First pass: every VLAN already in the VLAN table, VLAN 1 included, gets a
			// spanning-tree vlan command set on the switch and a Spanning_tree built for it. Each
			// is also recorded in vlanSet.
			Set<String> vlanID2 = activeSwitch.getHashMapVlanTable().keySet();
			Iterator<String> itr2 = vlanID2.iterator();
			while (itr2.hasNext()) {
				strvlanID = itr2.next();
				activeSwitch.setCommand("spanning-tree vlan " + strvlanID);
				vlanSet.add(strvlanID);
				new Spanning_tree(activeSwitch);
			}
			// Each non-empty stored command runs through the switch's own CLI, after that CLI is
			// pointed back at this switch.
			while (itr.hasNext()) {
				vlanID = (String) itr.next();

				LOGGER.info("vlanID = " + vlanID);
				if ((vlanID != null) && (!vlanID.equals(""))) {
					activeSwitch.getCliDesign().setMudDevice(activeSwitch);
					activeSwitch.getCliDesign().execute(vlanID, true);
				}
			}

			// Second pass over the table as it stands after the replay, skipping VLAN 1, so VLANs
			// created by the replay also get spanning tree.
			vlanID2 = activeSwitch.getHashMapVlanTable().keySet();
			Iterator<String> itr1 = vlanID2.iterator();
			while (itr1.hasNext()) {
				strvlanID = itr1.next();
				if (!strvlanID.equalsIgnoreCase("1")) {
					activeSwitch.setCommand("spanning-tree vlan " + strvlanID);
					vlanSet.add(strvlanID);
					new Spanning_tree(activeSwitch);
				}
			}
			activeSwitch.setBlConfMsg(false);
			// vlanSet is a set, so a VLAN seen in both passes is elected once. A table of 1 and 10
			// before the replay, with 20 added by it, gives three elections: 1, 10 and 20.
			Iterator<String> itr11 = vlanSet.iterator();
			while (itr11.hasNext()) {
				strvlanID = itr11.next();
				Device.electVlanRoot(strvlanID);
			}

		}

		// With isBFlag set and no stored commands, setup starts after the spanning-tree block.
		if (activeSwitch.isBFlag() && alList.isEmpty()) {
			activeSwitch.getCliDesign().execute("setup", false);
			itr = null;
		}

		// Ports leave the reload state and the switch ends in user mode on every path.
		portsIterate = portsTemp.keySet().iterator();
		while (portsIterate.hasNext()) {
			portsKey = (String) portsIterate.next();
			interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
			interfaceTemp.setReload(false);
		}
		mudActiveDevice.setMode("usermode");
		LOGGER.info("mudActiveDevice.getMode = " + mudActiveDevice.getMode());
	}
}
