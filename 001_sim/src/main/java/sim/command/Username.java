package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;
import sim.vo.UserTableVO;

/**
 * This class validates the router user command.
 */
public class Username extends  AncestorCommand implements Serializable{

	private static final Logger LOGGER = Logger.getLogger(Username.class.getName());
	/**
	 * Constructor that sets the active device.
	 * @param  audActiveDevice  active device
	 */	
	public Username(Device audActiveDevice) {
		//constructor sets the active device
		mudActiveDevice = audActiveDevice;
		
		//call the validate method.
		validate();
	}
	
	/**
	 * method validate
	 * class validate method
	 */
	private void validate(){
		if(mudActiveDevice instanceof sim.vo.Router){
			//get command line entered by the user
			String[] command = mudActiveDevice.getCommand();
			// Every branch below reads command[2], so the command must have at least three tokens;
			// a shorter array throws ArrayIndexOutOfBoundsException.
			sim.vo.Router activeRouter = (sim.vo.Router)mudActiveDevice;
			
			// "no username X" removes the entry from both the plain user table and the secret
			// table. A name held in neither is reported as an invalid user.
			if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")){
				//command line starts with "no"
				HashMap userTable = activeRouter.getUserTable();
				String userName = command[2];
				HashMap userSecretTable = activeRouter.getUserSecretTable();
				boolean secretRemoved = (userSecretTable!=null && userSecretTable.remove(userName)!=null);
				
				// A null user table is handled here, but the add branches below call the table
				// without a null check.
				if((userTable!=null && userTable.containsKey(userName)) || secretRemoved){
					if(userTable!=null){
						userTable.remove(userName);
					}
					
					LOGGER.info("userTable = " + userTable);
					// When the active interface uses the user table and is up, it is brought up
					// again through Shutdown so the link sees the changed credentials right away.
					if((activeRouter.getActiveInterface()!= null) && activeRouter.getActiveInterface().isBUserTableFlag() && activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up")){
						Shutdown mudShutdown = new Shutdown();
						
						//no shutdown command line goes to shutdown class
						mudShutdown.noShutdownRouter(activeRouter.getActiveInterface(), activeRouter.getActiveInterface().getConnectedInterface(), activeRouter, false);
					}
				}
				else {
					//show an error for an invalid user
					activeRouter.getCliDesign().createPrompt(command[2]+"%Invalid user%");
				}
			}
			else {
				// This runs before the table is updated, so any reauthentication on this interface
				// uses the users as they stood before this command.
				if((activeRouter.getActiveInterface()!= null) && activeRouter.getActiveInterface().isBUserTableFlag() && activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up")) {
					Shutdown mudShutdown = new Shutdown();
					
					//no shutdown command line goes to shutdown class
					mudShutdown.noShutdownRouter(activeRouter.getActiveInterface(), activeRouter.getActiveInterface().getConnectedInterface(), activeRouter, false);
				}
				//length of the command array is 3
				if(command.length == 3){
					// A three-token "username X" creates an entry with no password. Repeating it
					// for an existing user leaves that user's password as it was.
					HashMap userTable = activeRouter.getUserTable();

					String userName = command[2];
										
					// The bare form does not check the secret table, so the same name can end up
					// holding both a passwordless entry and a secret.
					if(!userTable.containsKey(userName)){
						//create a new userobject in usertable
						UserTableVO urv = new UserTableVO();
						urv.setMstrUsername(userName);
						userTable.put(userName , urv);
						
						LOGGER.info("userTable = " + userTable);
					}
					else{
						//get the already existing userobject in user table and store
						//it in urv
						UserTableVO urv = (UserTableVO)userTable.get(userName);
						urv.setMstrUsername(userName);
						
						LOGGER.info("userTable = " + userTable);
					}
				
				}
				
				//length of the command array is 5 and command array has authentication as password
				if(command.length == 5 && command[3].equalsIgnoreCase("password")){
					
					// Password and secret tables are kept disjoint. A name that already has a
					// secret is refused here, and the secret branch refuses a name that already
					// has a password.
					HashMap userTable = activeRouter.getUserTable();	//already existing hashmap in router
					
					HashMap userSecretTable = activeRouter.getUserSecretTable();
					
					String userName = command[2];
										
					if(!userSecretTable.containsKey(userName)){
						
						if(!userTable.containsKey(userName)){
							//user is new
							//create an object of UserTableVO and set the username and password
							UserTableVO urv = new UserTableVO();
							urv.setMstrUsername(userName);
							// The password is stored as typed. The secret branch stores the router
							// secret the same way, with no Validate.calc applied.
							urv.setMstrPassword(command[4]);
							
							//add this userobject to usertable with key username for future search
							userTable.put(userName , urv);
							
							LOGGER.info("userTable = " + userTable);
							
						}
						
						else{
							//user already exists
							//get the userobject for this user
							UserTableVO urv = (UserTableVO)userTable.get(userName);
							urv.setMstrUsername(userName);
							urv.setMstrPassword(command[4]);	//set the password obtained from command array
							
							LOGGER.info("userTable = " + userTable);
						}
					}
					
					else {
						//error in case of both tables having same username
						activeRouter.getCliDesign().createPrompt("ERROR: Can not have both a user password and a user secret.\nPlease choose one or the other\n");
					}
				}
				
				
				//length of the command array is 5 and command array has authentication as secret
				if(command.length == 5 && command[3].equalsIgnoreCase("secret")){
					HashMap userTable = activeRouter.getUserSecretTable();					
					
					HashMap userpasswrdTable = activeRouter.getUserTable();
					
					String userName = command[2];  // get the user name information from the command string array

					// Lengths are checked in this order: username limit 64, then secret limit 25,
					// then the table conflict. Only an over-long username reports both errors at
					// once.
					if(userName.length()<=64){
						// Only the upper bound of 25 is enforced. A zero-length token passes, even
						// though the message says 1 to 25.
						if(command[4].length()<=25){
							if(!userpasswrdTable.containsKey(userName)){
								if(!userTable.containsKey(userName)){
									//user is new
									//create an object of UserTableVO and set the username and password
									UserTableVO urv = new UserTableVO();
									urv.setMstrUsername(userName);
									urv.setMstrPassword(command[4]);
									
									//add this userobject to usertable with key username for future search
									userTable.put(userName , urv);
									LOGGER.info("userTable = " + userTable);
								}										
								else{
									//user already exists
									//get the userobject for this user
									UserTableVO urv = (UserTableVO)userTable.get(userName);
									urv.setMstrUsername(userName);
									urv.setMstrPassword(command[4]);	//set the password obtained from command array
									LOGGER.info("userTable = " + userTable);
								}
							}
							else {
								//error in case of both tables having same username
								activeRouter.getCliDesign().createPrompt("ERROR: Can not have both a user password and a user secret.\nPlease choose one or the other\n");
							}
						}										
						else{
							activeRouter.getCliDesign().createPrompt("% Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						}				
					}
					else{
						// This reports both length errors together when both are exceeded;
						// otherwise only the username error is shown.
						if(command[4].length()>25)  //if both username and password are longer than 64 and 25 respectively.
						{
							activeRouter.getCliDesign().createPrompt("% Length of Username greater than the maximum allowed by AAA (64).\n % Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						}
						else
						{
							activeRouter.getCliDesign().createPrompt("% Length of Username greater than the maximum allowed by AAA (64).\n");
						}
					}
				}
			}
			// The mode and prompt change runs for every router username command, including ones
			// rejected above.
			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();
			//router level
			char mDeviceTp = 'r';
			
			// If the lookup throws ClassNotFoundException, commandLevel stays null and setMode
			// below throws NullPointerException.
			CommandLevels commandLevel = null;
			try {
				
				LOGGER.info("activeRouter.getMode() = " + activeRouter.getMode());
				
				//get the mode change and the corresponding prompt
				commandLevel = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), activeRouter.getMode(),mDeviceTp);
			} catch (ClassNotFoundException e) {

				LOGGER.severe(e + e.getMessage());
				e.printStackTrace();
			}
			
			//change the mode
			activeRouter.setMode(commandLevel.getMstrModeTo());

			//change the prompt
			activeRouter.setPrompt(commandLevel.getMstrPromptTo());
			
			//set the current prompt
			CLIDesign.mstrPrompt = (activeRouter.getHostname() + activeRouter.getPrompt());

		}	
		else if(mudActiveDevice instanceof Switch){
			//get command line entered by the user
			String[] command = mudActiveDevice.getCommand();
			Switch activeSwitch = (Switch)mudActiveDevice;
			
			// On a switch, "no" likewise clears both user tables. No interface is re-triggered,
			// unlike the router branch.
			if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")){
				//command line starts with "no"
				HashMap userTable = activeSwitch.getUserTable();
				String userName = command[2];
				HashMap userSecretTable = activeSwitch.getUserSecretTable();
				boolean secretRemoved = (userSecretTable!=null && userSecretTable.remove(userName)!=null);
				
				if((userTable!=null && userTable.containsKey(userName)) || secretRemoved){
					if(userTable!=null){
						userTable.remove(userName);
					}
					
					LOGGER.info("userTable = " + userTable);

				}
				else {
					//show an error for an invalid user
					activeSwitch.getCliDesign().createPrompt(command[2]+"%Invalid user%");
				}
			}
			else {
				
				//length of the command array is 3
				if(command.length == 3){
					HashMap userTable = activeSwitch.getUserTable();

					String userName = command[2];
										
					if(!userTable.containsKey(userName)){
						//create a new userobject in usertable
						UserTableVO urv = new UserTableVO();
						urv.setMstrUsername(userName);
						userTable.put(userName , urv);
						
						LOGGER.info("userTable = " + userTable);

					}
					else{
						//get the already existing userobject in user table and store
						//it in urv
						UserTableVO urv = (UserTableVO)userTable.get(userName);
						urv.setMstrUsername(userName);
						
						LOGGER.info("userTable = " + userTable);
					}
				
				}
				
				//length of the command array is 5 and command array has authentication as password
				if(command.length == 5 && command[3].equalsIgnoreCase("password")){
					
					HashMap userTable = activeSwitch.getUserTable();	//already existing hashmap in switch
					
					HashMap userSecretTable = activeSwitch.getUserSecretTable();
					
					String userName = command[2];
										
					if(!userSecretTable.containsKey(userName)){
						
						if(!userTable.containsKey(userName)){
							//user is new
							//create an object of UserTableVO and set the username and password
							UserTableVO urv = new UserTableVO();
							urv.setMstrUsername(userName);
							urv.setMstrPassword(command[4]);
							
							//add this userobject to usertable with key username for future search
							userTable.put(userName , urv);
							
							LOGGER.info("userTable = " + userTable);
							
						}
						
						else{
							//user already exists
							//get the userobject for this user
							UserTableVO urv = (UserTableVO)userTable.get(userName);
							urv.setMstrUsername(userName);
							urv.setMstrPassword(command[4]);	//set the password obtained from command array
							
							LOGGER.info("userTable = " + userTable);
						}
					}
					
					else {
						//error in case of both tables having same username
						activeSwitch.getCliDesign().createPrompt("ERROR: Can not have both a user password and a user secret.\nPlease choose one or the other\n");
					}
				}
				
				
				//length of the command array is 5 and command array has authentication as secret
				if(command.length == 5 && command[3].equalsIgnoreCase("secret")){
					HashMap userTable = activeSwitch.getUserSecretTable();					
					
					HashMap userpasswrdTable = activeSwitch.getUserTable();
					
					String userName = command[2];  // get the user name information from the command string array

					if(userName.length()<=64){
						if(command[4].length()<=25){
							if(!userpasswrdTable.containsKey(userName)){
								if(!userTable.containsKey(userName)){
									//user is new
									//create an object of UserTableVO and set the username and password
									UserTableVO urv = new UserTableVO();
									urv.setMstrUsername(userName);
									String str1 = command[4];
									
									// Switch secrets pass through Validate.calc before storage, so
									// what is stored differs from the typed token. The router
									// branch stores the raw token.
									urv.setMstrPassword(Validate.calc(str1));
									
									//add this userobject to usertable with key username for future search
									userTable.put(userName , urv);
									LOGGER.info("userTable = " + userTable);
								}										
								else{
									//user already exists
									//get the userobject for this user
									UserTableVO urv = (UserTableVO)userTable.get(userName);
									urv.setMstrUsername(userName);
									//set the password obtained from command array
									
									urv.setMstrPassword(Validate.calc(command[4]));
									LOGGER.info("userTable = " + userTable);
								}
							}
							else {
								//error in case of both tables having same username
								activeSwitch.getCliDesign().createPrompt("ERROR: Can not have both a user password and a user secret.\nPlease choose one or the other\n");
							}
						}										
						else{
							activeSwitch.getCliDesign().createPrompt("% Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						}				
					}
					else{
						if(command[4].length()>25)  //if both username and password are longer than 64 and 25 respectively.
						{
							activeSwitch.getCliDesign().createPrompt("% Length of Username greater than the maximum allowed by AAA (64).\n % Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						}
						else
						{
							activeSwitch.getCliDesign().createPrompt("% Length of Username greater than the maximum allowed by AAA (64).\n");
						}
					}
				}
			}
			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();
			
			//switch level
			char mDeviceTp = 's';
			
			// As on the router, a failed lookup leaves commandLevel null and the next line throws.
			CommandLevels commandLevel = null;
			try {
				
				//get the mode change and the corresponding prompt
				commandLevel = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(),mDeviceTp);
			} catch (ClassNotFoundException e) {

				LOGGER.severe(e + e.getMessage());

				e.printStackTrace();
			}
			
			//change the mode
			mudActiveDevice.setMode(commandLevel.getMstrModeTo());

			//change the prompt
			mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());
			
			//set the current prompt
			CLIDesign.mstrPrompt = (mudActiveDevice.getHostname() + mudActiveDevice.getPrompt());

		}
		
		//bring up the ppp interfaces connected to this interface
		Shutdown mudShutdown = new Shutdown();
		
		// After every username change, each PPP port is re-enabled so its authentication picks up
		// the current user tables.
		HashMap ports=null;
		
		InterfaceVO activeInterface=null;
		
		//check for the type of the active device
		if(mudActiveDevice instanceof sim.vo.Router){
			//for router
			ports = ((sim.vo.Router)mudActiveDevice).getPorts();
		}
		else{
			//for switch
			ports = ((Switch)mudActiveDevice).getPorts();
		}
		// Any device that is not a Router is cast to Switch here, so another Device subtype would
		// throw ClassCastException.
		Iterator iter = ports.keySet().iterator();
		
		while(iter.hasNext()){
			//get the interfaces
			if(mudActiveDevice instanceof sim.vo.Router)
			{
				//router
				activeInterface = ((sim.vo.Router)mudActiveDevice).getPorts((String)iter.next());
				
				// Ports without a data link protocol are skipped, and the protocol match ignores
				// case.
				if(activeInterface.getMstrDataLinkProtocol() != null && activeInterface.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") ) {
					
					//no shutdown command gets carried to Shutdown.java
					mudShutdown.noShutdownRouter(activeInterface, activeInterface.getConnectedInterface(), (sim.vo.Router)mudActiveDevice, false);
				}
			}
			else
			{
				//switch
				activeInterface = ((Switch)mudActiveDevice).getPorts((String)iter.next());
				
				if(activeInterface.getMstrDataLinkProtocol() != null && activeInterface.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") ) {
					
					//no shutdown command gets carried to Shutdown.java
					mudShutdown.noShutdownSwitch(activeInterface, activeInterface.getConnectedInterface(), (Switch)mudActiveDevice);
				}
			}
			
			
		}
	}	
}
