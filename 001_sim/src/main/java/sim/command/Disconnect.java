/*
 * Closes a telnet session from the active device in two steps. The first call picks a session,
 * either by the number in the third token or as the most recently accessed one. It then asks for
 * confirmation in the prompt and records "Disconnect" and the session number as the device's super
 * command and flag. The next call runs with that super command set. If the answer is found at the
 * start of "yes", it tears down both ends of the session. It restores the prompt and clears the
 * super command in every case.
 */
package sim.command;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.TelnetVO;

public class Disconnect extends AncestorCommand implements Serializable{
	
	private static final Logger LOGGER = Logger.getLogger(Disconnect.class.getName());
	
	public Disconnect(Device audActiveDevice){
		mudActiveDevice = audActiveDevice;

		validate();
		
	}
	

	private void validate() {
		disconnectSession();

	}

	private void disconnectSession() {
		String[] strCommands=mudActiveDevice.getCommand();

		HashMap<Integer,TelnetVO> telnetList=mudActiveDevice.getTelnetList();

		
		if("Disconnect".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
			
			StringBuffer strBuffer = new StringBuffer();
			
			// The confirmation text starts at token 0 when the first token is "no", and at token 1
			// otherwise.
			int nStart = "no".equalsIgnoreCase(strCommands[0]) ? 0 :1;
			
			for(int nIndex = nStart; nIndex < strCommands.length;nIndex++) {
				strBuffer.append(strCommands[nIndex] + " ");
			}
			
			Integer sessionLastAccessed = Integer.valueOf(mudActiveDevice.getSuperCommandFlag());
			
			InterfaceVO  telnettedToInterface = telnetList.get(sessionLastAccessed).getMudTelnettedToInterface();
			
			Device udTelnettedFrom = mudActiveDevice;
			 
			Device udTelnettedTo = telnettedToInterface.getParentDevice();
			
				// Answers such as "y", "ye" or "yes" confirm, because each is found at index 0 of
				// "yes". Any other answer keeps the session.
				if("yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0){

					udTelnettedTo.setTelnettedFrom(null);
					udTelnettedTo.setMstrTelnetMode("");
					udTelnettedTo.setMstrTelnetPrompt("");
					udTelnettedTo.setTelnetCliDesign(null);
					udTelnettedTo.setTelnetHashHistoryMap(null);
					udTelnettedTo.setBlTelnet(false);
	
					// Both sides are cleared: the remote device loses its inbound session state
					// and this device loses its outbound one. The session number is removed from
					// both lists.
					udTelnettedFrom.setTelnettedTo(null);
					udTelnettedFrom.setTelnettedToMode("");
					udTelnettedFrom.setTelnettedToPrompt("");
					udTelnettedFrom.setNTelnettedToVty(-1);
					udTelnettedFrom.removeFromTelnetList(sessionLastAccessed);
					udTelnettedTo.removeFromTelnetFromList(sessionLastAccessed);
			
				}
		
			
			// Prompt and super command are reset even when the answer declines.
			CLIDesign.mstrPrompt = udTelnettedFrom.getHostname()+udTelnettedFrom.getPrompt();
			mudActiveDevice.setMstrCLIPrompt(udTelnettedFrom.getHostname()+udTelnettedFrom.getPrompt());
			mudActiveDevice.setSuperCommandFlag("");
			mudActiveDevice.setSuperCommand("");
		
		}
		else{
			if(telnetList.size() == 0){
				mudActiveDevice.getCliDesign().createPrompt("% No current connection");
			}
			else{
				Date dtLastAccessed = null;
				Integer tmpInt = null;
				Integer sessionLastAccessed = new Integer(0);

				Iterator<Integer> iterTelnet = telnetList.keySet().iterator();
	
				// Three tokens name a session number. A non-numeric one is logged and leaves 0,
				// which is then reported as invalid.
				if(strCommands.length == 3){
					try{
						sessionLastAccessed = Integer.valueOf(strCommands[2]);
					}catch(Exception e){
						LOGGER.severe(e+e.getMessage());
					}
				}
				else if(strCommands.length == 2){
					
					// With two tokens, the session with the latest access date is chosen. When
					// dates are equal, the one seen first stays.
					while(iterTelnet.hasNext()){
				
						tmpInt = iterTelnet.next();
					
						if(dtLastAccessed == null){
							dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
							sessionLastAccessed = tmpInt;
						}
						else{
							if (dtLastAccessed.before(telnetList.get(tmpInt).getMdtTelnetAccessedOn()))
							{
								dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
								sessionLastAccessed = tmpInt;
							}
						}
			
					}
				}
			
				// Session 0 or an unknown number is rejected. Token counts other than two or three
				// also arrive here with 0.
				if(sessionLastAccessed == 0 || telnetList.get(sessionLastAccessed) == null)
				{
					mudActiveDevice.getCliDesign().createPrompt("?Invalid connection name");
				}
				else{
			
					try{
						InterfaceVO  telnettedToInterface = null;

						telnettedToInterface = telnetList.get(sessionLastAccessed).getMudTelnettedToInterface();
				
						// Marks the session as just accessed, so a later two-token disconnect
						// picks it first.
						telnetList.get(sessionLastAccessed).setMdtTelnetAccessedOn(new Date());
				
						Device udTelnettedTo = telnettedToInterface.getParentDevice();
			
				Device udTelnettedFrom  = mudActiveDevice;
				
			
			
				// Nothing is closed yet. The confirm prompt, together with the stored super
				// command and flag, makes the next input run the confirmation branch.
				CLIDesign.mstrPrompt = "Closing connection to "+udTelnettedTo.getHostname()+" [confirm]";
				mudActiveDevice.setSuperCommand("Disconnect");
				mudActiveDevice.setSuperCommandFlag(sessionLastAccessed+"");
			
		
			
			}
			catch(Exception e){
				mudActiveDevice.getCliDesign().createPrompt("?Invalid connection name");
				LOGGER.severe(e+e.getMessage());
			}
		
				}

			
		}
	}
			
}
		
}
