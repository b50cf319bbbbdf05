/*
 * Simulates the copy command on a Router or Switch as a two-step dialog kept in the device's super
 * command. The first input starts the dialog: a four-token command naming running-config or
 * startup-config shows a destination-filename prompt. It also stores "copy#running" or
 * "copy#startup". The next input is checked against that pending value and, if acceptable,
 * perform() runs. For "copy#startup", perform() replays the saved command list through the CLI.
 * For "copy#running", it reloads that list from the device's CLI log file, and in both cases it
 * renders the running configuration into the device's string buffer. A four-token command whose
 * third token is "tftp" is handed to Copy_tftp instead.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import sim.command.show.Running_config;
import sim.common.CommandLogger;
import sim.common.CommonConstants;
import sim.gui.CLIDesign;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

/**
 * @description   manage the copy command perform its functionality
 *
 *	support copy command
 */
public class Copy extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Copy.class.getName());

	public Copy(Device mudActiveDevice) {
		this.mudActiveDevice = mudActiveDevice;
		validate();
	}

	/**
	 * @description validating whether copy command is right or not
	 */
	public void validate() {
		// Five or more tokens pass true to start(). In the branch with no pending copy, that only
		// restores the "host+prompt" prompt without starting a dialog.
		String mcommand[] = mudActiveDevice.getCommand();
		if (mcommand.length >= 5) {
			start(true);
		} else {
			start(false);
		}
	}
	
	/**
	 * 
	 * @param bFlg
	 * @description start the copy if runnning config or copy the running en startup config
	 */
	public void start(boolean bFlg) {
		try {
			
			if(mudActiveDevice instanceof sim.vo.Router){
				sim.vo.Router mudActiveRouter =(sim.vo.Router)mudActiveDevice;
				// The in-copy flag is raised while a Router copy step is handled and lowered once
				// the branch finishes.
				mudActiveDevice.setInCopy(true);
		        // if copy command is in format
				// copy tftp <filename>
				if(mudActiveRouter.getCommand().length==4 && mudActiveRouter.getCommand()[2].equalsIgnoreCase("tftp")){ 
					new Copy_tftp(mudActiveDevice);
				}else{
				// A first token other than "no" and a pending "copy#startup" or "copy#running"
				// mean this input is the answer to the destination prompt.
				if (!"no".equalsIgnoreCase(mudActiveRouter.getCommand()[0]) && (mudActiveRouter.getSuperCommand().equalsIgnoreCase("copy#startup") || mudActiveRouter.getSuperCommand().equalsIgnoreCase("copy#running"))) {
					LOGGER.info("activeRouter.getCommand().length = " + mudActiveRouter.getCommand().length);
					if (mudActiveRouter.getCommand().length == 1) {
						if (mudActiveRouter.getCommand()[0].equalsIgnoreCase(null)) {
							mudActiveRouter.getCliDesign().createPrompt("% Error copying nvram:" + mudActiveRouter.getCommand()[1] + " (invalid argument)");
							CLIDesign.mstrPrompt = mudActiveRouter.getHostname() + mudActiveRouter.getPrompt();
							mudActiveRouter.setSuperCommand("");
						} else {
							// The default destination is accepted: "Building configuration...
							// [OK]" is shown, the copy is performed and the pending command is
							// cleared.
							CLIDesign.mstrPrompt = mudActiveRouter.getHostname() + mudActiveRouter.getPrompt();
							mudActiveRouter.getCliDesign().restrictedCreatePrompt("Building configuration...                         \n[OK]");
							perform(mudActiveRouter.getSuperCommand()); 
							mudActiveRouter.setSuperCommand("");
						}
					} else {
						// With more tokens, token [1] must name the expected destination. That is
						// "running-config" for "copy#startup" and "startup-config" for
						// "copy#running". Any other name prints the nvram invalid-argument error
						// and clears the pending command. Both outcomes end the dialog.
						if (mudActiveRouter.getCommand().length > 1) {
							if (mudActiveRouter.getSuperCommand().equalsIgnoreCase("copy#startup")) {
								if (mudActiveRouter.getCommand()[1].equalsIgnoreCase("running-config")) {
									CLIDesign.mstrPrompt = mudActiveRouter.getHostname() + mudActiveRouter.getPrompt();
									perform(mudActiveRouter.getSuperCommand());
									mudActiveRouter.setSuperCommand("");
								} else {
									mudActiveRouter.getCliDesign().createPrompt("% Error copying nvram:" + mudActiveRouter.getCommand()[1] + " (invalid argument)");
									CLIDesign.mstrPrompt = mudActiveRouter.getHostname() + mudActiveRouter.getPrompt();
									mudActiveRouter.setSuperCommand("");
								}

							} else if (mudActiveRouter.getSuperCommand().equalsIgnoreCase("copy#running")) {
								if (mudActiveRouter.getCommand()[1].equalsIgnoreCase("startup-config")) {
									CLIDesign.mstrPrompt = mudActiveRouter.getHostname() + mudActiveRouter.getPrompt();
									perform(mudActiveRouter.getSuperCommand());
									mudActiveRouter.setSuperCommand("");
								} else {
									mudActiveRouter.getCliDesign().createPrompt("% Error copying nvram:" + mudActiveRouter.getCommand()[1] + " (invalid argument)");
									CLIDesign.mstrPrompt = mudActiveRouter.getHostname() + mudActiveRouter.getPrompt();
									mudActiveRouter.setSuperCommand("");
								}
							}
						}
					}

				} else {
					if (bFlg) {
						LOGGER.info("Copy.java>bFlg>" + bFlg);
						LOGGER.info("Configure.java>>mudActiveDevice.getHostname()>>" + mudActiveRouter.getHostname() + "<<>>" + mudActiveRouter.getMode());
						CLIDesign.mstrPrompt = mudActiveRouter.getHostname() + mudActiveRouter.getPrompt();
					} else {

						LOGGER.info("Copy.java>inside else>");
						LOGGER.info("Copy.java>>mudActiveDevice.getHostname()..else>>" + mudActiveRouter.getCommand().length);

						// First step. Four tokens with "running-config" as the third token ask for
						// a destination and store "copy#running", so the next input reaches the
						// answer branch above.
						if (mudActiveRouter.getCommand().length == 4 && mudActiveRouter.getCommand()[2].equalsIgnoreCase("running-config")) {
							CLIDesign.mstrPrompt = "Destination filename [startup-config]? ";
							mudActiveRouter.setSuperCommand("copy#running");
						} else {
							if (mudActiveRouter.getCommand().length == 4 && mudActiveRouter.getCommand()[2].equalsIgnoreCase("startup-config")) {
								// Copying from startup-config is offered only when the saved
								// command list has entries. Otherwise the NVRAM message is printed
								// and no pending command is stored.
								if (mudActiveRouter.getListObject().size() > 0) {
									CLIDesign.mstrPrompt = "Destination filename [running-config]? ";
									mudActiveRouter.setSuperCommand("copy#startup");
								} else {
									mudActiveRouter.getCliDesign().createPrompt("% Non-volatile configuration memory invalid or not present.");
								}
							}
						}
					}
				}
			}mudActiveDevice.setInCopy(false);
		}
			
			
			// Check for Switch
			if(mudActiveDevice instanceof Switch){
				
				
				// The Switch path follows the Router path. The one difference is that a one-token
				// answer performs the copy without printing "Building configuration...".
				Switch mudActiveSwitch = (Switch)mudActiveDevice;
				mudActiveDevice.setInCopy(true);
				// if copy command is in format
				// copy tftp <filename>
				if(mudActiveSwitch.getCommand().length==4 && mudActiveSwitch.getCommand()[2].equalsIgnoreCase("tftp")){ 
					new Copy_tftp(mudActiveDevice);
				}else{
				if (!"no".equalsIgnoreCase(mudActiveSwitch.getCommand()[0]) && (mudActiveSwitch.getSuperCommand().equalsIgnoreCase("copy#startup") || mudActiveSwitch.getSuperCommand().equalsIgnoreCase("copy#running"))) {
					if (mudActiveSwitch.getCommand().length == 1) {
						if (mudActiveSwitch.getCommand()[0].equalsIgnoreCase(null)) {
							mudActiveSwitch.getCliDesign().createPrompt("% Error copying nvram:" + mudActiveSwitch.getCommand()[1] + " (invalid argument)");
							CLIDesign.mstrPrompt = mudActiveSwitch.getHostname() + mudActiveSwitch.getPrompt();
							mudActiveSwitch.setSuperCommand("");
						} else {
							CLIDesign.mstrPrompt = mudActiveSwitch.getHostname() + mudActiveSwitch.getPrompt();
							perform(mudActiveSwitch.getSuperCommand());
							mudActiveSwitch.setSuperCommand("");
						}
					} else {
						if (mudActiveSwitch.getCommand().length > 1) {
							if (mudActiveSwitch.getSuperCommand().equalsIgnoreCase("copy#startup")) {
								if (mudActiveSwitch.getCommand()[1].equalsIgnoreCase("running-config")) {
									CLIDesign.mstrPrompt = mudActiveSwitch.getHostname() + mudActiveSwitch.getPrompt();
									perform(mudActiveSwitch.getSuperCommand());
									mudActiveSwitch.setSuperCommand("");
								} else {
									mudActiveSwitch.getCliDesign().createPrompt("% Error copying nvram:" + mudActiveSwitch.getCommand()[1] + " (invalid argument)");
									CLIDesign.mstrPrompt = mudActiveSwitch.getHostname() + mudActiveSwitch.getPrompt();
									mudActiveSwitch.setSuperCommand("");
								}

							} else if (mudActiveSwitch.getSuperCommand().equalsIgnoreCase("copy#running")) {
								if (mudActiveSwitch.getCommand()[1].equalsIgnoreCase("startup-config")) {
									CLIDesign.mstrPrompt = mudActiveSwitch.getHostname() + mudActiveSwitch.getPrompt();
									perform(mudActiveSwitch.getSuperCommand());
									mudActiveSwitch.setSuperCommand("");
								} else {
									mudActiveSwitch.getCliDesign().createPrompt("% Error copying nvram:" + mudActiveSwitch.getCommand()[1] + " (invalid argument)");
									CLIDesign.mstrPrompt = mudActiveSwitch.getHostname() + mudActiveSwitch.getPrompt();
									mudActiveSwitch.setSuperCommand("");
								}
							}
						}
					}

				} else {
					if (bFlg) {
						LOGGER.info("Copy.java>bFlg>" + bFlg);
						LOGGER.info("Configure.java>>mudActiveDevice.getHostname()>>" + mudActiveSwitch.getHostname() + "<<>>" + mudActiveSwitch.getMode());
						CLIDesign.mstrPrompt = mudActiveSwitch.getHostname() + mudActiveSwitch.getPrompt();
					} else {

						LOGGER.info("Copy.java>inside else>");
						LOGGER.info("Copy.java>>mudActiveDevice.getHostname()..else>>" + mudActiveSwitch.getCommand().length);

						if (mudActiveSwitch.getCommand().length == 4 && mudActiveSwitch.getCommand()[2].equalsIgnoreCase("running-config")) {
							CLIDesign.mstrPrompt = "Destination filename [startup-config]? ";
							mudActiveSwitch.setSuperCommand("copy#running");
						} else {
							if (mudActiveSwitch.getCommand().length == 4 && mudActiveSwitch.getCommand()[2].equalsIgnoreCase("startup-config")) {
								if (mudActiveSwitch.getListObject().size() > 0) {
									CLIDesign.mstrPrompt = "Destination filename [running-config]? ";
									mudActiveSwitch.setSuperCommand("copy#startup");
								} else {
									mudActiveSwitch.getCliDesign().createPrompt("% Non-volatile configuration memory invalid or not present.");
								}
							}
						}
					}
				}
				}
				mudActiveDevice.setInCopy(false);
			}	
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.info("Copy.java::Exception::inn 11");
		}
	}
	

	/**
	 * Carries out the copy named by the pending super command for the active device type. It is
	 * called from start() only after the destination answer has been accepted.
	 */
	public void perform(String astrSuperCommand) {
		if(mudActiveDevice instanceof sim.vo.Router){
		String mastrComm[] = mudActiveDevice.getCommand();
		sim.vo.Router mludActiveRouter = null;
		HashMap<String, InterfaceVO> mhmRouter = null;
		String astrIP = null;
		String astrCmd = null;
		String astrImm[] = null;
		boolean bln = false;
		int m = mastrComm.length;
		StringBuffer mstrBuff = new StringBuffer();
		mludActiveRouter = (sim.vo.Router) mudActiveDevice;
		LOGGER.info("Copy.java>astrSuperCommand>" + astrSuperCommand);
		if (astrSuperCommand.equalsIgnoreCase("copy#startup")) {//----copy startup-config running-config
			
			// Shut down all the interfaces of the Device
			mludActiveRouter.getCliDesign().setFlgCreate(false);
			HashMap mIntrCfHmp = mludActiveRouter.getPorts();
			Iterator mhshSetIntrCk = mIntrCfHmp.keySet().iterator();

			// Each port is shut down, reset to defaults and marked "administratively down".
			// Replayed startup commands therefore start from blank interfaces.
			while (mhshSetIntrCk.hasNext()) {
				String mSetIntf = (String) mhshSetIntrCk.next();
				InterfaceVO mIntrVO = (InterfaceVO) mIntrCfHmp.get(mSetIntf);
				LOGGER.info("Copy.java>interfaceTemp>" + mIntrVO);
				Shutdown mShutDwn = new Shutdown();
				mShutDwn.shutdownRouter(mIntrVO);
				mIntrVO.setDefaultValues();
				mIntrVO.setStatus("administratively down");
			}

			// Set default Values on the Device
			mludActiveRouter.setDefaultValues();
			mudActiveDevice.setDefaultValuesForDevice();
			Device.setIpAddrssOfIntrfcs(mludActiveRouter);

			// Fetch the commands available in the Startup Commands
			List<String> alList = mludActiveRouter.getListObject();

			// Execute the startup commands
			Iterator<String> itr = alList.iterator();
			String mstrComm = "";
			// Each non-empty saved line is executed as if typed. The global prompt is cleared
			// before and after each line so no replayed command leaves its prompt behind.
			while (itr.hasNext()) {
				LOGGER.info("Copy.java::Router Block:innnnnn");
				mstrComm = itr.next();

				if (mstrComm != null && !mstrComm.equals("")) {
					CLIDesign.mstrPrompt = "";
					LOGGER.info("Copy.java::Router Block::mstrComm::" + mstrComm);
					mludActiveRouter.getCliDesign().execute(mstrComm, false);
					LOGGER.info("Copy.java::Router Block::CLIDesign.mstrPrompt::" + CLIDesign.mstrPrompt + "<><>" + mludActiveRouter.getCliDesign().mstrPrompt);
					CLIDesign.mstrPrompt = "";
				}
			}
			mludActiveRouter.getCliDesign().setFlgCreate(true);
			// After replay the device returns to privileged mode and the prompt becomes hostname
			// plus "#".
			mudActiveDevice.setMode("privmode");
			mudActiveDevice.setPrompt("#");
			CLIDesign.mstrPrompt = "";
			CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
		}
		
		// An empty first token (a bare reply) also forces privileged mode and the "host#" prompt.
		if("".equalsIgnoreCase(mastrComm[0].toLowerCase(Locale.ENGLISH))){
			mudActiveDevice.setMode("privmode");
			mudActiveDevice.setPrompt("#");
			CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
		}
		
		// The running configuration is rendered into the buffer for both copy kinds, before any
		// reload of the saved list.
		Running_config.routerShow(mstrBuff, mudActiveDevice);
		if (astrSuperCommand.equalsIgnoreCase("copy#running")) {//----copy running-config startup-config
			// The saved list is replaced by the lines of the device's CLI log file, found at
			// CLI_LOG_PATH + device name + ".txt"; for device "R1" the path ends in "R1.txt".
			String path = CommonConstants.CLI_LOG_PATH + mludActiveRouter.getMstrDeviceName() + ".txt";
			CommandLogger objCommandLogger = new CommandLogger();
			mudActiveDevice.setListObject(objCommandLogger.readLogFle(path));
		} else {
			LOGGER.info("innnnn>>>>>>>>" + mudActiveDevice.getListObject());
		}
		mudActiveDevice.setStrBuff(mstrBuff);
	}
		else if(mudActiveDevice instanceof Switch){
			StringBuffer mstrBuff = new StringBuffer();
			Switch mludActiveSwitch = (Switch) mudActiveDevice;

			String mastrComm[] = mudActiveDevice.getCommand();

			// On a Switch, "copy#startup" replays the saved list without shutting down ports or
			// resetting defaults first, unlike the Router path.
			if (astrSuperCommand.equalsIgnoreCase("copy#startup")) {
				LOGGER.info("Copy.java::Switch Block::command[1]::" + (mastrComm.length > 1 ? mastrComm[1] : "") + "<><><>" + mludActiveSwitch.getListObject());

				List<String> alList = mludActiveSwitch.getListObject();

				// Execute the startup commands
				Iterator<String> itr = alList.iterator();
				String mstrComm = "";
				while (itr.hasNext()) {
					mstrComm = itr.next();

					if (mstrComm != null && !mstrComm.equals("")) {
						LOGGER.info(" mstrComm = " + mstrComm);
						mludActiveSwitch.getCliDesign().execute(mstrComm, false);
						System.out.println("MESSAGE 2 " + mstrComm);
					}
				}
				mudActiveDevice.setMode("privmode");
				mudActiveDevice.setPrompt("#");
				CLIDesign.mstrPrompt = "";
				CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();

			}

			// As for the Router, the buffer is filled with the switch's running configuration and
			// stored on the device after any reload of the saved list.
			Running_config.switchShow(mstrBuff, mudActiveDevice);
			if (astrSuperCommand.equalsIgnoreCase("copy#running")) {
				String path = CommonConstants.CLI_LOG_PATH + mludActiveSwitch.getMstrDeviceName() + ".txt";
				CommandLogger objCommandLogger = new CommandLogger();
				mudActiveDevice.setListObject(objCommandLogger.readLogFle(path));
			} else {
				LOGGER.info("mudActiveDevice.getListObject() = " + mudActiveDevice.getListObject());
			}
			mudActiveDevice.setStrBuff(mstrBuff);
		}
	}

}
