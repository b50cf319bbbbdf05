/*
 * Runs the erase command on a simulated router or switch as a two-step dialog kept in the device's
 * own state. A first call with more than one word and no pending erase shows a confirmation
 * question as the CLI prompt and stores "erase" as the device's super command. A later reply of
 * "-" or a prefix of "yes" prints the nvram-erased messages, empties the device's string buffer
 * and object list and zeroes its erase counter. Other replies drop the pending super command and
 * restore the host prompt. Prompt text goes to the static CLIDesign.mstrPrompt, and building an
 * Erase runs the command at once.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.Switch;

/* ***********************************************************************************************
 * This class implements the erase command for routers and switches, including
 * the confirmation step before the nvram is erased.
 */
@SuppressWarnings("nls")
public class Erase extends AncestorCommand implements Serializable {

	/***********************************************************************************************
	 * Boolean flag to check Erase StartUp command
	 */
	public static boolean blIsEraseStartUpConfig = false;
	
	private final static Logger LOGGER = Logger
			.getLogger(Erase.class.getName());

	/*
	 * Constructor -- stores the active device and calls validate()
	 */
	public Erase(Device activeDevice) {
		// The device's command words must already be set, because validate runs the whole command
		// from inside the constructor.
		mudActiveDevice = activeDevice;
		validate();
	}
	/**
	 * When true, start skips the branch that treats the second word as the answer to a pending
	 * confirmation, so the input is handled as a fresh erase instead.
	 */
	boolean bFlag=false;
	/**
	 * The flag is stored before validate runs because bFlag is read while the object is still
	 * being constructed.
	 */
	public Erase(Device activeDevice,boolean flag) {
		mudActiveDevice = activeDevice;
		bFlag=flag;
		validate();
	}

	/***********************************************************************************************
	 * validate() -- Calls start(false) for commands with fewer than five parts
	 * unless the flag was given, otherwise start(true)
	 */
	public void validate() {

		String command[] = (mudActiveDevice.getCommand());
		if (command.length < 5 && !bFlag) {
			start(false);
		} else {
			start(true);
		}
	}

	/*
	 * Processes the erase command on the active router or switch. A pending
	 * erase that is confirmed with "yes" erases the nvram; otherwise the
	 * confirmation prompt is shown or the erase is cancelled.
	 */
	public void start(boolean flag) {
		CommandLevels commandLevels = null;
		char deviceType = 'r';
		try {
			new ReadFromXmlDAO();
			if (mudActiveDevice instanceof sim.vo.Router) {
				sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;

				deviceType = 'r';
				// Answer branch: needs at least two words, a second word that is a prefix of "yes"
				// ("yes".indexOf("y") is 0, while "yep" gives -1), a super command of "erase" left
				// by an earlier call, and bFlag false.
				if(activeRouter.getCommand().length >1 && "yes".indexOf(activeRouter.getCommand()[1].toLowerCase(Locale.ENGLISH)) == 0 && activeRouter.getSuperCommand().equalsIgnoreCase("erase") && !bFlag) {
					if (activeRouter.getCommand().length == 1) {
						if (activeRouter.getCommand()[0].equalsIgnoreCase(null)) {
							activeRouter.setSuperCommand("");
							activeRouter.setBFlag(true);
							StringBuffer strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot=0;
							mudActiveDevice.ListObject=new ArrayList();
						} else {
							CLIDesign.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
							activeRouter.setSuperCommand("");
							StringBuffer strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot=0;
							mudActiveDevice.ListObject=new ArrayList();
							activeRouter.setBFlag(true);
							CLIDesign.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
							activeRouter.getCliDesign().createPrompt("Erase of nvram: complete\n");
							activeRouter.getCliDesign().createPrompt("*" +activeRouter.getLogFormattedDate()+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
						}
					}
					else if (activeRouter.getCommand().length > 1) {
						if("yes".indexOf(activeRouter.getCommand()[1].toLowerCase(Locale.ENGLISH)) != -1){
									CLIDesign.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
								// Prints the completion line and a log line stamped with the
								// device's log date, then clears the pending erase and resets the
								// device's buffer, erase counter and object list.
								activeRouter.getCliDesign().createPrompt("Erase of nvram: complete\n");
								activeRouter.getCliDesign().createPrompt("*" +activeRouter.getLogFormattedDate()+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
								activeRouter.setBFlag(true);
								activeRouter.setSuperCommand("");
								StringBuffer strbuffer = new StringBuffer();
								mudActiveDevice.setStrBuff(strbuffer);
								mudActiveDevice.nmEraseExecutedOrNot=0;
								mudActiveDevice.ListObject=new ArrayList();
						}else {
									// Otherwise the host prompt comes back and the pending erase
									// is dropped without erasing anything.
									CLIDesign.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
									activeRouter.setSuperCommand("");
									flag = true;
									CLIDesign.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
						}

					}
				}

				else{
					LOGGER.info("activeRouter.getCommand().length = " + activeRouter.getCommand().length);
					// A single word is taken as the reply to the [confirm] prompt: "-" or a prefix
					// of "yes" such as "ye" erases, while any other word, such as "n"
					// ("yes".indexOf("n") is -1), cancels by clearing the super command.
					if (activeRouter.getCommand().length == 1) {

						LOGGER.info("activeRouter.getCommand()[0] = "+ activeRouter.getCommand()[0]);
						if (activeRouter.getCommand()[0].equals("-")|| ("yes".indexOf(activeRouter.getCommand()[0].toLowerCase(Locale.ENGLISH)) == 0)) {
								activeRouter.setSuperCommand("");
								StringBuffer strbuffer = new StringBuffer();
								mudActiveDevice.setStrBuff(strbuffer);
								// Only the router path sets the device's erase-startup-config
								// flag; the switch path below does not.
								activeRouter.setBlIsEraseStartUpConfig(true);
								mudActiveDevice.nmEraseExecutedOrNot=0;
								mudActiveDevice.ListObject=new ArrayList();
								CLIDesign.mstrPrompt="";
								CLIDesign.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();

								activeRouter.getCliDesign().createPrompt("Erase of nvram: complete\n");
								activeRouter.getCliDesign().createPrompt("*" +activeRouter.getLogFormattedDate()+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
						} else {
								CLIDesign.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
								activeRouter.setSuperCommand("");
						}
					}
					else if (activeRouter.getCommand().length > 1) {
						// flag is reused here as a local selector, and the value passed in by
						// validate is overwritten.
						flag = false;
						// When this test holds, which needs an "erase" super command already
						// pending, the pending state and BFlag are cleared and the host prompt
						// returns instead of a second confirmation.
						if (("no".indexOf(activeRouter.getCommand()[1].toLowerCase(Locale.ENGLISH)) != 0
								|| "yes".indexOf(activeRouter.getCommand()[1].toLowerCase(Locale.ENGLISH)) != 0)
								&& activeRouter.getSuperCommand().equalsIgnoreCase("erase")) {
							flag = true;
							activeRouter.setBFlag(false);
							activeRouter.setSuperCommand("");
						}
						if (flag) {
							LOGGER.info("activeRouter.getHostname() = "+ activeRouter.getHostname());
							LOGGER.info(" activeRouter.getMode() = "+ activeRouter.getMode());
							CLIDesign.mstrPrompt = "";
							CLIDesign.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
						} else {
							LOGGER.info("activeRouter.getPrompt() = "+ activeRouter.getPrompt());
							// With no pending erase, the question replaces the host prompt and
							// "erase" is stored as the super command, so the pending-erase checks
							// on a later call match.
							CLIDesign.mstrPrompt = "Erasing the nvram filesystem will remove all configuration files! Continue? [confirm]";
							activeRouter.setBFlag(true);
							activeRouter.setSuperCommand("erase");
						}
					}
				}
			} else if (mudActiveDevice instanceof Switch) {

				// The switch path repeats the router logic step for step, with the same reply
				// tests and messages, except that no startup-config flag is set.
				Switch activeSwitch = (Switch) mudActiveDevice;
				deviceType = 's';
				if(activeSwitch.getCommand().length >1 && "yes".indexOf(activeSwitch.getCommand()[1].toLowerCase(Locale.ENGLISH)) == 0 && activeSwitch.getSuperCommand().equalsIgnoreCase("erase") && !bFlag) {
					LOGGER.info("activeswitch.getCommand().length = "+ activeSwitch.getCommand().length);
					if (activeSwitch.getCommand().length == 1) {
						if (activeSwitch.getCommand()[0].equalsIgnoreCase(null)) {
							CLIDesign.mstrPrompt = activeSwitch.getHostname()+ activeSwitch.getPrompt();
							activeSwitch.setSuperCommand("");
							activeSwitch.setBFlag(true);
							StringBuffer strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot=0;
							mudActiveDevice.ListObject=new ArrayList();
						}
						else {
							CLIDesign.mstrPrompt = activeSwitch.getHostname()+ activeSwitch.getPrompt();

							activeSwitch.getCliDesign().createPrompt("Erase of nvram: complete\n");
							activeSwitch.getCliDesign().createPrompt("*" +activeSwitch.getLogFormattedDate()+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							activeSwitch.setSuperCommand("");
										StringBuffer strbuffer = new StringBuffer();
										mudActiveDevice.setStrBuff(strbuffer);
										mudActiveDevice.nmEraseExecutedOrNot=0;
										mudActiveDevice.ListObject=new ArrayList();
										activeSwitch.setBFlag(true);
						}

					}
					else if (activeSwitch.getCommand().length > 1)
					{
						LOGGER.info("activeswitch.getCommand()[1] = "+ activeSwitch.getCommand()[1]);
						// As on the router path, a matching reply prints both completion lines and
						// resets the buffer, counter and object list.
						if("yes".indexOf(activeSwitch.getCommand()[1].toLowerCase(Locale.ENGLISH)) != -1){
									CLIDesign.mstrPrompt = activeSwitch.getHostname()+ activeSwitch.getPrompt();
							activeSwitch.getCliDesign().createPrompt("Erase of nvram: complete\n");
							activeSwitch.getCliDesign().createPrompt("*" +activeSwitch.getLogFormattedDate()+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							activeSwitch.setBFlag(true);
							activeSwitch.setSuperCommand("");
									StringBuffer strbuffer = new StringBuffer();
									mudActiveDevice.setStrBuff(strbuffer);
									mudActiveDevice.nmEraseExecutedOrNot=0;
									mudActiveDevice.ListObject=new ArrayList();
							}		
						else {
									CLIDesign.mstrPrompt = activeSwitch.getHostname()+ activeSwitch.getPrompt();
									activeSwitch.setSuperCommand("");
									flag = true;
									CLIDesign.mstrPrompt = activeSwitch.getHostname()+ activeSwitch.getPrompt();
						}
					}
				}

				else {
					LOGGER.info("activeswitch.getCommand().length = "+ activeSwitch.getCommand().length);
					if (activeSwitch.getCommand().length == 1) {

						LOGGER.info("activeswitch.getCommand()[0] = "+ activeSwitch.getCommand()[0]);
						// Reply to the confirm prompt: "-" or a prefix of "yes" erases, and
						// anything else only clears the super command.
						if (activeSwitch.getCommand()[0].equals("-")|| ("yes".indexOf(activeSwitch.getCommand()[0].toLowerCase(Locale.ENGLISH)) == 0)) {
								activeSwitch.setSuperCommand("");
								StringBuffer strbuffer = new StringBuffer();
								mudActiveDevice.setStrBuff(strbuffer);
								mudActiveDevice.nmEraseExecutedOrNot=0;
								mudActiveDevice.ListObject=new ArrayList();
								CLIDesign.mstrPrompt="";
								CLIDesign.mstrPrompt = activeSwitch.getHostname()+ activeSwitch.getPrompt();

								activeSwitch.getCliDesign().createPrompt("Erase of nvram: complete\n");
								activeSwitch.getCliDesign().createPrompt("*" +activeSwitch.getLogFormattedDate()+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
						} else {
								CLIDesign.mstrPrompt = activeSwitch.getHostname()+ activeSwitch.getPrompt();
								activeSwitch.setSuperCommand("");
						}
					}
					else if (activeSwitch.getCommand().length > 1) {
						flag = false;
						// Same pending-erase test as the router path: a pending erase is cleared,
						// otherwise the confirmation question is shown.
						if (("no".indexOf(activeSwitch.getCommand()[1].toLowerCase(Locale.ENGLISH)) != 0
								|| "yes".indexOf(activeSwitch.getCommand()[1].toLowerCase(Locale.ENGLISH)) != 0)
								&& activeSwitch.getSuperCommand().equalsIgnoreCase("erase")) {
							flag = true;
							activeSwitch.setBFlag(false);
							activeSwitch.setSuperCommand("");
						}
						if (flag) {
							LOGGER.info("activeswitch.getHostname() = "+ activeSwitch.getHostname());
							LOGGER.info("activeswitch.getMode() = "+ activeSwitch.getMode());
							CLIDesign.mstrPrompt = "";
							CLIDesign.mstrPrompt = activeSwitch.getHostname()+ activeSwitch.getPrompt();
						} else {
							LOGGER.info("activeswitch.getPrompt() = "+ activeSwitch.getPrompt());
							// Setting BFlag true and the super command to "erase" arms the
							// confirmation for the next input.
							CLIDesign.mstrPrompt = "Erasing the nvram filesystem will remove all configuration files! Continue? [confirm]";
							activeSwitch.setBFlag(true);
							activeSwitch.setSuperCommand("erase");
						}
					}
				}
			}

		} catch (Exception ex) {
			// Exceptions are logged and printed but not rethrown, so construction still returns
			// and the device can be left with only some of the updates above applied.
			LOGGER.severe(ex + "" + ex.getMessage());
			ex.printStackTrace();
		}

	}
}
