/*
 * Handles the enable command and the enable secret and password settings for the active router or
 * switch, doing all of its work from the constructor. In user mode a first enable either asks for
 * a password, by setting the shared CLIDesign.mstrPrompt to "Password:" and marking the device's
 * super command as enable, or moves straight to the mode and prompt found through ReadFromXmlDAO.
 * The next input, which arrives with the super command still set, is checked against the stored
 * secret or password, and the super command flag counts up to three tries. In global config or vty
 * line mode the tokenised command instead sets or clears the secret or password. Results reach the
 * console only through the device's setters, its CLIDesign and the static prompt.
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.gui.CustomUI;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.Switch;

/**
 * Keeps no state of its own; the device to act on is held in the inherited mudActiveDevice field,
 * which the constructor sets.
 */
public class Enable extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Enable.class.getName());
	
	
	/**
	 * The device is stored before validate runs because every input is read from it; the caller
	 * sees the outcome only as changes to that device and to CLIDesign.mstrPrompt.
	 */
	public Enable(Device activeDevice) {
		mudActiveDevice = activeDevice;
		validate();
	}

	private void validate() {
		validatePassword();
	}

	/**
	 * Branches first on device type, router or switch, and then on mode; any other device type
	 * falls through and nothing changes. The router and switch branches repeat the same steps,
	 * except that only the router checks the 25-character secret limit. Exceptions thrown anywhere
	 * inside are logged and printed rather than passed to the caller.
	 */
	private void validatePassword() {

		CommandLevels commandLevels = null;
		// The type letter is passed to getModeAndPrompt to pick the lookup entries; 'r' is used
		// for routers and 's' for switches.
		char deviceType = 'r';
		String[] commandTokens;
		sim.vo.Router activeRouter = null;
		CLIDesign cliDesign = mudActiveDevice.getCliDesign();
		
		try {
			
			// A single lookup object serves the user-mode branch; the configuration branch creates
			// its own.
			ReadFromXmlDAO readDao = new ReadFromXmlDAO();
			commandTokens = mudActiveDevice.getCommand();
			
			if (mudActiveDevice instanceof sim.vo.Router) {
				activeRouter = (sim.vo.Router) mudActiveDevice;
				deviceType = 'r';
				// Global config and vty line modes go to the else-if below, while every other mode
				// reaches only the user-mode check, so enable typed in any other mode changes
				// nothing here.
				if (!activeRouter.getMode().equalsIgnoreCase("globalconfig") &&
         			!activeRouter.getMode().equalsIgnoreCase("vty_lineinterface")) { 
         			if (activeRouter.getMode().equalsIgnoreCase("usermode")) { 
         				// A non-empty super command means the previous enable already showed
         				// "Password:", so this input is a password attempt; an empty one means
         				// this input is the enable command itself.
         				if (activeRouter.getSuperCommand() != null && !activeRouter.getSuperCommand().equals("")) { 
         					if (activeRouter.getSuperCommand().equalsIgnoreCase("enable")) {                    				
         						if (activeRouter.getCommand() != null && activeRouter.getCommand().length > 0) {
         							// the super command flag counts the password attempts
         							if (mudActiveDevice.getSuperCommandFlag().equals("")) { 
										// An empty flag marks the first attempt, so the count
										// starts at 1.
										mudActiveDevice.setSuperCommandFlag("1"); 
								}
         							// Worked example: the flag starts empty and becomes 1; the
         							// first wrong password raises it to 2, the second to 3, and
         							// the third, seen with nAttpt 3, ends the prompt. A flag that
         							// is not a number makes parseInt throw, which the outer catch
         							// logs.
         							int nAttpt = Integer.parseInt(mudActiveDevice.getSuperCommandFlag()); 
									String validPassword = null;
									// Blank or whitespace-only values count as unset.
									if (activeRouter.getPassword() != null && !activeRouter.getPassword().trim().equals("")){
										validPassword = activeRouter.getPassword();
									}
									// The secret is tested after the password, so it replaces it
									// when both are set: with password abc and secret xyz only xyz
									// is accepted.
									if (activeRouter.getSecret() != null && !activeRouter.getSecret().trim().equals("")){
										validPassword = activeRouter.getSecret();
									}
									// The typed text comes from cliDesign.getPass(), not from the
									// command tokens; when neither value is set validPassword
									// stays null and every attempt fails.
									if (validPassword != null && validPassword.equals(cliDesign.getPass())) {
										// On success the device enters privmode with a "#" prompt,
										// and clearing the super command and the counter sends the
										// next input through normal command handling.
										activeRouter.setMode("privmode");                                    			
										activeRouter.setPrompt("#");                                                    			
										activeRouter.setSuperCommand("");                                                    			
										CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
										mudActiveDevice.setSuperCommandFlag("");
									} else {
										// The CLIDesign BACKSPACE flag is set false while another
										// attempt is awaited and set back to true only once the
										// tries run out.
										activeRouter.getCliDesign().setBACKSPACE(false); 

										// After the third failure the device returns to user mode
										// with a ">" prompt, and the super command and counter are
										// cleared so the next enable starts a fresh count.
										if (nAttpt == 3) { 
											cliDesign.createPrompt("\n% Bad passwords.\n\n"); 
											CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + ">"; 
											mudActiveDevice.setSuperCommand("");
											mudActiveDevice.setSuperCommandFlag("");
											mudActiveDevice.setMode("usermode");
											mudActiveDevice.setPrompt(">");                                                                    			
											mudActiveDevice.getCliDesign().setBACKSPACE(true);
										} else { 
											nAttpt = nAttpt + 1;
											// The count is kept as text in the super command flag,
											// so it persists between calls on the same device.
											mudActiveDevice.setSuperCommandFlag(nAttpt + "");
										}                                                    			
									}
         						}
         					}                                                			
         				} else {
         					// Looks up where enable leads from the current mode; the result is
         					// used only when neither a secret nor a password is set.
         					commandLevels = readDao.getModeAndPrompt
         					(activeRouter.getCommand(), activeRouter.getMode(), deviceType);                                        			
         					// A set secret, or a set password with no secret, both lead to the
         					// same "Password:" prompt.
         					if (!activeRouter.getSecret().equals("")) {
										// AUTO CLI
										if (CustomUI.isAutoTest) {
											activeRouter.getCliDesign().setBACKSPACE(false);
										}
         						CLIDesign.mstrPrompt = "Password:";
								if (CustomUI.isAutoTest) {
									activeRouter.getCliDesign().setBACKSPACE(false);
								}
									// Marking the super command as enable routes the next input to
									// the password check above.
									activeRouter.setSuperCommand("enable");                                            				
         					} else if (!activeRouter.getPassword().equals("") && activeRouter.getSecret().equals("")) {                            				
										// AUTO CLI
										if (CustomUI.isAutoTest) {
											activeRouter.getCliDesign().setBACKSPACE(false);
										}
										CLIDesign.mstrPrompt = "Password:";
										if (CustomUI.isAutoTest) {
											activeRouter.getCliDesign().setBACKSPACE(false);
										}
										activeRouter.setSuperCommand("enable");
         					} else {                                                			
         						// With neither value set, a telnet session is refused with "% No
         						// password set", while any other session goes straight to the
         						// looked-up mode and prompt.
         						if (activeRouter.isBlTelnet()) {
         							activeRouter.getCliDesign().createPrompt("% No password set");
         						} else {                                                			 
         							activeRouter.setMode(commandLevels.getMstrModeTo());                                            				
         							activeRouter.setPrompt(commandLevels.getMstrPromptTo());                                            				
         							CLIDesign.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();                                            				
         						}                                                			
         					}                                                		
         				}                                        		
         			}                                        	
         		} else if (activeRouter.getMode().equalsIgnoreCase("globalconfig") ||
					activeRouter.getMode().equalsIgnoreCase("vty_lineinterface")) {
         			if (commandTokens != null) {                                        		
						// Tokens that start with "-" set a value: token 2 names secret or password
						// and token 3 holds the new value.
						if (commandTokens[0].equals("-")) {                                                                    		
							// At least four tokens are needed because index 3 is read; a shorter
							// command changes nothing.
							if (commandTokens.length > 3) { 
								if (commandTokens[2].equalsIgnoreCase("secret")) { 
									// A secret longer than 25 characters is refused with a message
									// and the old secret is kept, while one of exactly 25 is
									// stored; the steps after this run in both cases.
									if (commandTokens[3].length() > 25) {
										activeRouter.getCliDesign().createPrompt("% Invalid Password length - must" +											
												" contain 1 to 25 characters."+
												" Password configuration failed");
                									} else {
                										activeRouter.setSecret(commandTokens[3]);
                									}  
									// Equal values, compared ignoring case, only produce a
									// warning; the new secret stays stored.
									if (activeRouter.getPassword() != null && !activeRouter.getPassword().equals("")) {
										if (activeRouter.getPassword().equalsIgnoreCase(commandTokens[3])) {
											activeRouter.getCliDesign().createPrompt("The enable secret you have chosen is the same as your enable password." +
													" \nThis is not recommended.  Re-enter the enable secret. \n");
										}
									}
                								// After a secret command the device leaves its
                								// current mode for the mode and prompt looked up
                								// with the device's query string and lookup type
                								// 's'.
                								readDao = new ReadFromXmlDAO();   
                								deviceType = 's';                      	                                    				
                								CommandLevels commandLevel = null;
												try {
													commandLevel = readDao.getModeAndPrompt
													(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
												} catch (ClassNotFoundException e) {
													LOGGER.severe(e + e.getMessage());
													e.printStackTrace();
												}                                            				
                									// Only the secret command changes mode here; a
                									// password command leaves the mode as it is.
                									mudActiveDevice.setMode(commandLevel.getMstrModeTo());                                            				
                									mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());                                            				
                									CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();                                    				
                                                        			} else if (commandTokens[2].equalsIgnoreCase("password")) {                                    					
                                                        				// The password is stored without a length check,
                                                        				// then compared with the secret ignoring case for
                                                        				// the same warning.
                                                        				activeRouter.setPassword(commandTokens[3]);                                    					
                                                        				if (activeRouter.getSecret() != null && !activeRouter.getSecret().equals(""))                                    				
                                                        				{                                    					
                                                        					if (activeRouter.getSecret().equalsIgnoreCase(commandTokens[3]))                                    					
                                                        					{                                    						
                                                        						activeRouter.getCliDesign().createPrompt                                    						
                                                        						("The enable password you have chosen is the same as your enable secret."                                    								
                                                        								+ " \nThis is not recommended.  Re-enter the enable password. \n");                                    					
                                                        					}                                    		                        				
                                                        					}                                                   					
                									}                                   			
                							}                                        		
                						} else if (commandTokens[0].equals("no")) {                                                                    		 
                							// A "no" command clears the named value by setting it
                							// to the empty string, which the user-mode branch then
                							// treats as unset.
                							if (commandTokens[2].equalsIgnoreCase("secret")) {                                           				
                								activeRouter.setSecret("");                                    			
                							} else if (commandTokens[2].equalsIgnoreCase("password")) {                                    				
                								activeRouter.setPassword("");                                  			
                							}
                						}
                					}
         			}
			} else if (mudActiveDevice instanceof Switch) {
				// Mirrors the router branch step by step, using lookup type 's'.
				Switch activeSwitch = null;
				activeSwitch = (Switch) mudActiveDevice;
				deviceType = 's';
				if (!activeSwitch.getMode().equalsIgnoreCase("globalconfig") &&
         			!activeSwitch.getMode().equalsIgnoreCase("vty_lineinterface")) { 
         			if (activeSwitch.getMode().equalsIgnoreCase("usermode")) { 
         				if (activeSwitch.getSuperCommand() != null && !activeSwitch.getSuperCommand().equals("")) { 
         					if (activeSwitch.getSuperCommand().equalsIgnoreCase("enable")) {                    				
         						if (activeSwitch.getCommand() != null && 
         								activeSwitch.getCommand().length > 0){
         							// the super command flag counts the password attempts
         							if (mudActiveDevice.getSuperCommandFlag().equals("")) { 
									mudActiveDevice.setSuperCommandFlag("1"); 
									}
         							// Same three-try counting as the router: the flag moves 1, 2,
         							// 3 and the third wrong password resets it.
         							int nAttpt = Integer.parseInt(mudActiveDevice.getSuperCommandFlag()); 
									String validPassword = null;
									if (activeSwitch.getPassword() != null && !activeSwitch.getPassword().trim().equals("")){
										validPassword = activeSwitch.getPassword();
									}
									if (activeSwitch.getSecret() != null && !activeSwitch.getSecret().trim().equals("")){
										validPassword = activeSwitch.getSecret();
									}
									// When both are set, the secret takes precedence over the
									// password, as on the router.
									if (validPassword != null && validPassword.equals(cliDesign.getPass())) {
										activeSwitch.setMode("privmode");                                    			
										activeSwitch.setPrompt("#");                                                    			
										activeSwitch.setSuperCommand("");                                                    			
										CLIDesign.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
										mudActiveDevice.setSuperCommandFlag("");
									} else {
										activeSwitch.getCliDesign().setBACKSPACE(false);

										// On the third failure the switch falls back to user mode
										// with ">" and a cleared counter.
										if (nAttpt == 3) { 
											cliDesign.createPrompt("\n% Bad passwords.\n\n"); 
											CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + ">"; 
											mudActiveDevice.setSuperCommand("");
											mudActiveDevice.setSuperCommandFlag("");
											mudActiveDevice.setMode("usermode");
											mudActiveDevice.setPrompt(">");                                                                    			
											mudActiveDevice.getCliDesign().setBACKSPACE(true);
										} else { 
											nAttpt = nAttpt + 1;
											mudActiveDevice.setSuperCommandFlag(nAttpt + "");
										}      
									}
         						}
         					}                                                			
         				} else {
         					// The lookup result is applied only when no secret or password is set
         					// and the session is not telnet.
         					commandLevels = readDao.getModeAndPrompt
         					(activeSwitch.getCommand(), activeSwitch.getMode(), deviceType);                                        			
         					if (!activeSwitch.getSecret().equals("")) {
										// AUTO CLI
										if (CustomUI.isAutoTest) {
											activeSwitch.getCliDesign().setBACKSPACE(false);
										}
         						CLIDesign.mstrPrompt = "Password:";
								if (CustomUI.isAutoTest) {
									activeSwitch.getCliDesign().setBACKSPACE(false);
								}
									activeSwitch.setSuperCommand("enable");
         					} else if (!activeSwitch.getPassword().equals("") && activeSwitch.getSecret().equals("")) {
										// AUTO CLI
										if (CustomUI.isAutoTest) {
											activeSwitch.getCliDesign().setBACKSPACE(false);
										}
										CLIDesign.mstrPrompt = "Password:";
										if (CustomUI.isAutoTest) {
											activeSwitch.getCliDesign().setBACKSPACE(false);
										}
										activeSwitch.setSuperCommand("enable");
         					} else {                                                			
         						if (activeSwitch.isBlTelnet()) {
         							activeSwitch.getCliDesign().createPrompt("% No password set");
         						} else {                                                			 
         							activeSwitch.setMode(commandLevels.getMstrModeTo());                                            				
         							activeSwitch.setPrompt(commandLevels.getMstrPromptTo());                                            				
         							CLIDesign.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();                                            				
         						}                                                			
         					}                                                		
         				}                                        		
         			}                                        	
         		} else if (activeSwitch.getMode().equalsIgnoreCase("globalconfig") ||
         				activeSwitch.getMode().equalsIgnoreCase("vty_lineinterface")) {
         				if (commandTokens != null) {                                        		
						if (commandTokens[0].equals("-")) {                                                                    		
							if (commandTokens.length > 3) { 
								// Unlike the router branch, the switch stores a secret of any
								// length.
								if (commandTokens[2].equalsIgnoreCase("secret")) {
									activeSwitch.setSecret(commandTokens[3]);
									if (activeSwitch.getPassword() != null && !activeSwitch.getPassword().equals("")) {
										if (activeSwitch.getPassword().equalsIgnoreCase(commandTokens[3])) {
											activeSwitch.getCliDesign().createPrompt("The enable secret you have chosen is the same as your enable password." +
													" \nThis is not recommended.  Re-enter the enable secret. \n");
										}
									}
                								readDao = new ReadFromXmlDAO();   
                								deviceType = 's';                      	                                    				
                								CommandLevels commandLevel = null;
												try {
													commandLevel = readDao.getModeAndPrompt
													(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
												} catch (ClassNotFoundException e) {
													LOGGER.severe(e + e.getMessage());
													e.printStackTrace();
												}                                            				
                									// Leaves configuration mode for the looked-up mode,
                									// just as the router does after a secret command.
                									mudActiveDevice.setMode(commandLevel.getMstrModeTo());                                            				
                									mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());                                            				
                									CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();                                    				
                                                        			} else if (commandTokens[2].equalsIgnoreCase("password")) {                                    					
                                                        				activeSwitch.setPassword(commandTokens[3]);                                    					
                                                        				if (activeSwitch.getSecret() != null && !activeSwitch.getSecret().equals(""))                                    				
                                                        				{                                    					
                                                        					if (activeSwitch.getSecret().equalsIgnoreCase(commandTokens[3]))                                    					
                                                        					{                                    						
                                                        						activeSwitch.getCliDesign().createPrompt                                    						
                                                        						("The enable password you have chosen is the same as your enable secret."                                    								
                                                        								+ " \nThis is not recommended.  Re-enter the enable password. \n");                                    					
                                                        					}                                    		                        				
                                                        					}                                                   					
                									}                                   			
                							}                                        		
                						} else if (commandTokens[0].equals("no")) {                                                                    		 
                							// Clearing to the empty string makes the next enable
                							// from user mode skip the password prompt, unless the
                							// session is telnet.
                							if (commandTokens[2].equalsIgnoreCase("secret")) {                                           				
                								activeSwitch.setSecret("");                                    			
                							} else if (commandTokens[2].equalsIgnoreCase("password")) {                                    				
                								activeSwitch.setPassword("");                                  			
                							}
                						}
                					}
         			}
			}
		} catch (Exception ex) {
			// Logs and prints any failure, so the constructor always returns normally.
			LOGGER.severe(ex + ex.getMessage());
			ex.printStackTrace();
		}		
	}
}
