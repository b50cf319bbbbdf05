package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.vo.Device;

/**
* This class is to validate version 
*
*/
public class Version extends AncestorCommand implements Serializable{
	
	private static final Logger LOGGER = Logger.getLogger(Version.class.getName());
	
	/**
	* Constructor version class
	* @param  audActiveDevice  active device
	*/
	public Version(Device audActiveDevice) {
		// constructor  sets the activedevice
		mudActiveDevice = audActiveDevice;
	    
	    // calls the validate method
	    validate();
	}

	private void validate() {
	    // The command only applies to routers; on any other device it does nothing.
	    if(mudActiveDevice instanceof sim.vo.Router){
	    	// the stored command edited to command array
	        String[] command = mudActiveDevice.getCommand();
	        
	        //conevert the active device to router
	        sim.vo.Router activeRouter = (sim.vo.Router)mudActiveDevice;
	        
	        //if the first element of command array is "no"
	        if("no".equalsIgnoreCase(command[0])){
	            
	        	LOGGER.info("The version no. before setting is = " + activeRouter.getNversion());
	        	
	        	//set the version to default which is 1
	            activeRouter.setNversion(1);
	            // "no version" resets the version to 1 and clears the flag, marking the version as
	            // defaulted rather than set explicitly.
	            activeRouter.setMVresionFlag(false);
	            
	            LOGGER.info("The version no. after setting is = "  + activeRouter.getNversion());
	        }
	        else {
	        	
	        	LOGGER.info("The version no. before setting is = " + activeRouter.getNversion());
	        	
	        	//set the version with the version number obtained from command array
	            activeRouter.setNversion(Integer.parseInt(command[2]));
	            // A non-numeric command[2] throws NumberFormatException before the flag is set, so
	            // both version and flag stay unchanged.
	            activeRouter.setMVresionFlag(true);
	            
	            LOGGER.info("The version no. after setting is = " + activeRouter.getNversion());
	        }
        }
	}
}
