/*
 * Handles the resume command by picking an open telnet session from the active device's telnet
 * list and switching the CLI over to the device on the far end of that session. With no session
 * number given it takes the session with the latest access time; with one given it uses that
 * number directly. It then links the local and remote devices both ways, refreshes the chosen
 * session's timestamp and rewrites the shared CLI prompt. Each failure path ends in a message
 * printed through the active device's CLI rather than an exception.
 */
package sim.command;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Router;
import sim.vo.Switch;
import sim.vo.TelnetVO;

public class Resume extends AncestorCommand implements Serializable {
    
    private static final  Logger LOGGER = Logger.getLogger(Resume.class.getName());
	public Resume(Device audActiveDevice) {
		this.mudActiveDevice = audActiveDevice;	
		validate();
	}
	
	private void validate() {
		ResumeSession();
	}
    
	private void ResumeSession() {
		String[] strCommands = mudActiveDevice.getCommand();
		HashMap<Integer,TelnetVO> telnetList = mudActiveDevice.getTelnetList();
		// An empty list short-circuits before any parsing, so even an explicit session number gets
		// the no-connections message.
		if (telnetList.size() == 0) {
			mudActiveDevice.getCliDesign().createPrompt("% No connections open");
		}else {
		// this code finds the most recently used connection
			Date dtLastAccessed = null;
			// Zero stands for no session chosen; it stays zero if parsing fails or the command has
			// neither 2 nor 3 tokens, which leads to the invalid-name message below.
			Integer sessionLastAccessed = new Integer(0);
			Iterator<Integer> iterTelnet = telnetList.keySet().iterator();
			if (strCommands.length == 3) {
				// a 3-string command resume <session ID> is given
				try {
					// The third token is taken as the session key, e.g. "2" gives 2; a non-numeric
					// token is only logged, leaving the value at zero.
					sessionLastAccessed = Integer.valueOf(strCommands[2]);
				} catch (Exception e) {
					LOGGER.severe("Session number invalid " + e + e.getMessage());
				}
			}else if (strCommands.length==2) {
				while (iterTelnet.hasNext()) {
					Integer tmpInt = iterTelnet.next();
					// if this is the first time through or the last accessed time is before
					// this session's, take this session as the last accessed
					if (dtLastAccessed == null) {
						dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
						sessionLastAccessed = tmpInt;
						continue;
					}
					// Only a strictly later time replaces the current pick, so on equal timestamps
					// the first key visited in HashMap iteration order wins; e.g. session 1 at
					// 10:00 and session 2 at 10:05 selects 2.
					if (dtLastAccessed.before(telnetList.get(tmpInt).getMdtTelnetAccessedOn())) {
						dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
						sessionLastAccessed = tmpInt;
					}
				}
			}
			// sessionLastAccessed now has the most recently telnetted to connection (or the given connection)
			if (sessionLastAccessed != 0) {				
				// A number that parsed but is not a key in the list is rejected here.
				if(telnetList.get(sessionLastAccessed) == null) {	
					mudActiveDevice.getCliDesign().createPrompt("?Invalid connection name");
				} else {
					try{					
		                InterfaceVO telnettedToInterface = telnetList.get(sessionLastAccessed).getMudTelnettedToInterface();
						// Stamping the session now makes it the most recent one, so a later bare
						// resume returns to it.
						telnetList.get(sessionLastAccessed).setMdtTelnetAccessedOn(new Date());
						mudActiveDevice.getCliDesign().createPrompt("[Resuming connection " + sessionLastAccessed.intValue() + " to " + telnettedToInterface.getIp() + " ... ]"+ "\n") ;
						
						Device udTelnettedTo = telnettedToInterface.getParentDevice();
						Device udTelnettedFrom = mudActiveDevice;
						
						//update the prompt for the "telnetted to" device
						ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO();
						// Any exception thrown from here on, including one from a null value, is
						// caught below and reported as an invalid connection name.
						CommandLevels commandLevels = null;
						// get the mode and prompt for the telnetted device connected to
						if(mudActiveDevice instanceof Router){
							commandLevels =  audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 'r');							
						}else if(mudActiveDevice instanceof Switch){
							commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 's');
						}else if(mudActiveDevice instanceof Pc){
							commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 'p');
						}
						// The remote device records who it was reached from and takes the mode and
						// prompt looked up above, while the local device records the target, its
						// mode, prompt and vty number.
						udTelnettedTo.setTelnettedFrom(udTelnettedFrom);
						udTelnettedTo.setMstrTelnetMode(commandLevels.getMstrModeTo());					
						udTelnettedTo.setMstrTelnetPrompt(commandLevels.getMstrPromptTo());
						//share command history between remote and local sessions
						udTelnettedTo.setTelnetCliDesign(udTelnettedFrom.getCliDesign());
						// The remote side gets a fresh empty history map on every resume.
						udTelnettedTo.setTelnetHashHistoryMap(new HashMap<>());	
						udTelnettedTo.setBlTelnet(true);
						udTelnettedFrom.setTelnettedTo(udTelnettedTo);
						udTelnettedFrom.setTelnettedToMode(commandLevels.getMstrModeTo());
						udTelnettedFrom.setTelnettedToPrompt(commandLevels.getMstrPromptTo());						
						udTelnettedFrom.setNTelnettedToVty(telnetList.get(sessionLastAccessed).getMnVtyNumber());
						
						// The prompt is also stored in a static field of CLIDesign, so it is
						// shared by every CLIDesign instance, not just the active device's.
						CLIDesign.mstrPrompt = udTelnettedTo.getHostname()+udTelnettedTo.getPrompt();						
						mudActiveDevice.setMstrCLIPrompt(udTelnettedTo.getHostname()+udTelnettedTo.getPrompt());												
					}catch(Exception e){
						mudActiveDevice.getCliDesign().createPrompt("?Invalid connection name");
						LOGGER.severe(e + e.getMessage());
					}					
				}				
			} else {
				// did not pick up a valid connection
				mudActiveDevice.getCliDesign().createPrompt("?Invalid connection name");
			}
		}
	}
		
}
