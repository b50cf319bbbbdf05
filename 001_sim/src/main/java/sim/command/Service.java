/*
 * Sets the timestamps flag on a Router from a parsed service command. A first token of "no" turns
 * it off and a first token of "-" turns it on, each only when the third token is "timestamps".
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.vo.Device;

/**
* The Class for service command
* 
*/

public class Service extends AncestorCommand implements Serializable{
	private static final Logger LOGGER = Logger.getLogger( Service.class.getName() );
	/**
	 * The Constructor
	 * @param audActiveDevice An Object of audActiveDevice.
	 */
    public Service(Device audActiveDevice){
        mudActiveDevice = audActiveDevice;
        // The command is applied as soon as the object is built, so constructing it is the whole
        // action.
        validate();
    }
    /**
	 * This method validate the command parameters
	 */
    public void validate()
    {
		// Other device types are left unchanged, and token 1 is never read, so only tokens 0 and 2
		// decide the outcome.
		if(mudActiveDevice instanceof sim.vo.Router){
		    sim.vo.Router activeRouter = (sim.vo.Router)mudActiveDevice;
		    String []command = mudActiveDevice.getCommand();
		    if( command[ 0 ].equalsIgnoreCase( "no" ) ){
			    if( command[ 2 ].equalsIgnoreCase( "timestamps" ) ){
				    activeRouter.setTimestampsBool( false );
					LOGGER.info( "timistampsBool set to false" );
			   	}
		   	}
		    else if( command[ 0 ].equalsIgnoreCase( "-" ) ){
			    if( command[ 2 ].equalsIgnoreCase( "timestamps" ) ){
					activeRouter.setTimestampsBool( true );
					LOGGER.info( "timistampsBool set to true" );
			    }
			}
		}
    }
}
