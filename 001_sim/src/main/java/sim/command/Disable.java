/*
 * Moves a device out of privileged mode. In privmode it looks up the target mode and prompt for
 * the command and device type through ReadFromXmlDAO, applies both, and redraws the CLI prompt. In
 * any other mode it does nothing.
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.Pc;
import sim.vo.Switch;

public class Disable extends AncestorCommand implements Serializable{
	
	private static final Logger LOGGER = Logger.getLogger(Disable.class.getName());
	
	public Disable(Device audActiveDevice){
		mudActiveDevice=audActiveDevice;
		validate();
	}
	

	public void validate(){
		try{
			CommandLevels commandLevels = null;
			// Type code passed to the lookup is r for router, s for switch and p for PC. Any other
			// device keeps r.
			char mDeviceTp = 'r';
			ReadFromXmlDAO mudReadFromXmlDAO=new ReadFromXmlDAO();
			
			if (mudActiveDevice instanceof sim.vo.Router) {
				mDeviceTp = 'r';
			} 
			else if (mudActiveDevice instanceof Switch) {
				mDeviceTp = 's';
			} 
			else if (mudActiveDevice instanceof Pc) {
				mDeviceTp = 'p';
			}	
			
			if(mudActiveDevice.getMode().equalsIgnoreCase("privmode"))
			{
				commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
						mudActiveDevice.getCommand(),
						mudActiveDevice.getMode(), mDeviceTp);
				mudActiveDevice.setMode(commandLevels.getMstrModeTo());
				mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
				//set prompt
				CLIDesign.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();

			}
		}catch (Exception ex) {
			// Failures are logged, not rethrown, so the constructor still returns normally.
			LOGGER.severe(ex+ex.getMessage());
		}
	
	}

}
