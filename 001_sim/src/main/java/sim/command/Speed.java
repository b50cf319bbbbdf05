/*
 * Sets interface speed on a Router or Switch from parsed command tokens, where token 2 carries
 * "auto" or a number. The no form and "auto" store "auto"; the numbers 10, 100 and 1000 are stored
 * as text, and anything else gets an "Invalid parameter-" prompt. On a Switch in range_interface
 * mode, each port named in the range set and present in the port map is changed; otherwise the
 * active interface is changed. After a numeric change on a Switch port in a channel group,
 * Channel_group decides whether the port is brought up through Shutdown or reported and moved out
 * of the group's active list.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

/**
* The Class for speed command
* 
*/
public class Speed extends AncestorCommand implements Serializable{
	private static final Logger LOGGER = Logger.getLogger( Speed.class.getName() );
	/**
	 * The Constructor
	 * @param audActiveDevice An Object of audActiveDevice.
	 */
    public Speed(Device audActiveDevice){
        mudActiveDevice = audActiveDevice;
        // Building the object applies the command at once; validate relies on mudActiveDevice
        // being set just before.
        validate();
    }
    /**
	 * This method validate the command parameters
	 */
    public void validate()
    {
	// Token 0 is compared to "no" case-sensitively, so "NO" takes the setting path.
	String []command = mudActiveDevice.getCommand();
	sim.vo.Router activeRouter = null;
	Switch activeSwitch = null;
	// The "no" form resets the active interface, or in range mode every port of the range, to
	// "auto" and ignores channel groups.
	if(command[0].equals("no"))
	{
	    // On a Router the no form touches only the active interface, since range mode is checked
	    // for Switches alone.
	    if( mudActiveDevice instanceof sim.vo.Router){
		activeRouter = (sim.vo.Router)mudActiveDevice;
		InterfaceVO ports = activeRouter.getActiveInterface();
		ports.setSpeed("auto");
		LOGGER.info( "auto is set" );
	    }else if(mudActiveDevice instanceof  Switch){
		    activeSwitch = null;
		    activeSwitch = (Switch)mudActiveDevice;
			InterfaceVO ports = activeSwitch.getActiveInterface();
			// Range keys missing from the port map are skipped without a prompt.
			if(activeSwitch.getMode().equalsIgnoreCase("range_interface")){
				for(String strInterFaceKey : activeSwitch.getRangeSet())
					if(activeSwitch.getPorts().containsKey(strInterFaceKey))
						activeSwitch.getPorts().get(strInterFaceKey).setSpeed("auto");
			}else
				ports.setSpeed("auto");
			LOGGER.info( "auto is set" );
	    }	
	}else{
	    if( mudActiveDevice instanceof sim.vo.Router)
	    {
			activeRouter = (sim.vo.Router)mudActiveDevice;
			// "auto" must match exactly: "AUTO" reaches parseInt, which throws, and the user sees
			// "Invalid parameter-AUTO".
			if( command[ 2 ].equals( "auto" ) ) {

				InterfaceVO ports = activeRouter.getActiveInterface();
				ports.setSpeed("auto");	
				LOGGER.info( "auto is set" );
	    }else{

		// A non-numeric speed on a Router is logged and reported as an invalid parameter, as on
		// a Switch.
		try
		{
		int value = Integer.parseInt( command[ 2 ] );
		// Only three values pass. "100" is stored as the text "100", while "40" parses and yields
		// the prompt "Invalid parameter-40".
		if( value == 10 || value == 100 || value == 1000 ){
				    	InterfaceVO ports = activeRouter.getActiveInterface();
				    	ports.setSpeed(new Integer(value).toString());	
						LOGGER.info( value+"is set" );
		}else{
				    	((sim.vo.Router)mudActiveDevice).getCliDesign().createPrompt( "Invalid parameter-" + value );
		}
		}catch (NumberFormatException ex) {
			LOGGER.severe(ex + ex.getMessage());
			((sim.vo.Router)mudActiveDevice).getCliDesign().createPrompt( "Invalid parameter-" + command[ 2 ] );
		}
	    }    	     

	}else if(mudActiveDevice instanceof  Switch){
	    	activeSwitch = null;
			activeSwitch = (Switch)mudActiveDevice;
			if(activeSwitch.getMode().equalsIgnoreCase("range_interface")){
				// Ports are visited in the range set's iteration order, and each present port is
				// handled on its own.
				Iterator itrInter = activeSwitch.getRangeSet().iterator();
				HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
				String strInterFaceKey = null;
				InterfaceVO intrfcVO = null;
				try
				{
				while (itrInter.hasNext())
				{
					strInterFaceKey= (String)itrInter.next();
					if( ports.containsKey(strInterFaceKey)) {
						intrfcVO = ports.get( strInterFaceKey );
						// "auto" is taken before parsing, as on a single interface; any other
						// non-numeric speed reaches the catch after the loop.
						if( command[ 2 ].equals( "auto" ) ) {
							intrfcVO.setSpeed("auto");
							LOGGER.info( "auto is set" );
							continue;
						}
				    	int value = Integer.parseInt( command[ 2 ] );
				    	// A rejected number prompts once per present port: with three ports in the
				    	// range and value 40, "Invalid parameter-40" appears three times and no
				    	// speed is set.
				    	if( value == 10 || value == 100 || value == 1000 ){
				    		intrfcVO.setSpeed(new Integer(value).toString());	
					    	LOGGER.info( value+"is set" );
				    		 
				    	    // Each port of the range in a channel group is rechecked against its
				    	    // group.
				    	    String strPortC = intrfcVO.getMstrChannelGroup();
				    	    if(strPortC != null  ){
								String mstrPreChannel = intrfcVO.getMstrChannelGroup();
								// The group interface is looked up in the same port map, keyed by
								// the channel group name stored on the member port.
								InterfaceVO udPreChannelGroup = activeSwitch.getPorts().get( mstrPreChannel );

								// A null result brings the port up through Shutdown. "s" and "u"
								// print the port's status with different flags, then move the port
								// to the group's all-interfaces list if it is in the active list
								// after printing.
								String strCheck = Channel_group.checkInfActiveList(intrfcVO, udPreChannelGroup, activeSwitch);
								if(strCheck==null){
									// The device command is replaced before Shutdown is built, so
									// Shutdown runs with "no shut" on this device.
									activeSwitch.setCommand( "no shut" );
									new Shutdown(activeSwitch);									
				    	    	    
				    	    	}else{
									// The port is taken out of the group's active list before
									// printing, whatever its protocol status.
									udPreChannelGroup.getActiveList().remove(intrfcVO );
									if( intrfcVO.getProtocolStatus().equalsIgnoreCase( "up" ) ){
										if( strCheck.equalsIgnoreCase( "s" ) ){

											Channel_group.printInfActiveList(intrfcVO,udPreChannelGroup,activeSwitch,true,true,false,false);
											if( udPreChannelGroup.getActiveList().contains( intrfcVO ) ){
												udPreChannelGroup.getActiveList().remove( intrfcVO );
												udPreChannelGroup.getAllInterfaces().add( intrfcVO );
											}

				    	    	    	}else if( strCheck.equalsIgnoreCase( "u" ) ){

											Channel_group.printInfActiveList(intrfcVO,udPreChannelGroup,activeSwitch,false,false,false,false);
											if( udPreChannelGroup.getActiveList().contains( intrfcVO ) ){
											udPreChannelGroup.getActiveList().remove( intrfcVO );
											udPreChannelGroup.getAllInterfaces().add( intrfcVO );
					    	    	    }
				    	    	    }


				    	        }else{
				    	    	    if( strCheck.equalsIgnoreCase( "s" ) ){

											Channel_group.printInfActiveList(intrfcVO,udPreChannelGroup,activeSwitch,true,true,false,false);
											if( udPreChannelGroup.getActiveList().contains( intrfcVO ) ){
												udPreChannelGroup.getActiveList().remove( intrfcVO );
												udPreChannelGroup.getAllInterfaces().add( intrfcVO );
					    	    	    }
				    	    	    }else if( strCheck.equalsIgnoreCase( "u" ) ){

											Channel_group.printInfActiveList(intrfcVO,udPreChannelGroup,activeSwitch,false,false,false,false);
											if( udPreChannelGroup.getActiveList().contains( intrfcVO ) ){
												udPreChannelGroup.getActiveList().remove( intrfcVO );
												udPreChannelGroup.getAllInterfaces().add( intrfcVO );
				    	    	    }
				    	    	   }
				    	        }
				    	    }
				    	    }
				    	}else{
				    	    ((Switch)mudActiveDevice).getCliDesign().createPrompt( "Invalid parameter-" + value );
				    	}
				    }
			    }
				}catch (NumberFormatException ex) {
					// A non-numeric speed is reported once for the range, and no port is changed.
					LOGGER.severe(ex + ex.getMessage());
					((Switch)mudActiveDevice).getCliDesign().createPrompt( "Invalid parameter-" + command[ 2 ] );
				}
				

			}else{
			    // Single-interface path: only the active interface is changed.
			    if( command[ 2 ].equals( "auto" ) )
			    {
					activeSwitch = (Switch)mudActiveDevice;
					InterfaceVO ports = activeSwitch.getActiveInterface();
					ports.setSpeed("auto");
					LOGGER.info( "auto is set" );
			    }else{
				    try
				    {
				    	int value = Integer.parseInt( command[ 2 ] );
				    	if( value == 10 || value == 100 || value == 1000 ){
							InterfaceVO ports = activeSwitch.getActiveInterface();
							ports.setSpeed(new Integer(value).toString());
							LOGGER.info( value+"is set" );

				    	    // Unlike the range path, the port stays in the group's active list
				    	    // through the check and is moved to the all-interfaces list only if it
				    	    // is still there after printing.
				    	    String strPortC = activeSwitch.getActiveInterface().getMstrChannelGroup();
				    	    if(strPortC != null  ){
								String mstrPreChannel = activeSwitch.getActiveInterface().getMstrChannelGroup();
								InterfaceVO udPreChannelGroup = activeSwitch.getPorts().get( mstrPreChannel );
								// Writes a blank line to standard output ahead of the group check.
								System.out.println( "" );						
								String strCheck = Channel_group.checkInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup, activeSwitch);
								if(strCheck==null){
									activeSwitch.setCommand( "no shut" );
									new Shutdown(activeSwitch);
				    	    	    
				    	        }else{
				    	    	    if( strCheck.equalsIgnoreCase( "s" ) ){

											Channel_group.printInfActiveList(activeSwitch.getActiveInterface(),udPreChannelGroup,activeSwitch,true,true,false,false);
											if( udPreChannelGroup.getActiveList().contains( activeSwitch.getActiveInterface() ) ){
												udPreChannelGroup.getActiveList().remove( activeSwitch.getActiveInterface() );
												udPreChannelGroup.getAllInterfaces().add( activeSwitch.getActiveInterface() );
					    	    	    }
				    	    	    }else if( strCheck.equalsIgnoreCase( "u" ) ){

											Channel_group.printInfActiveList(activeSwitch.getActiveInterface(),udPreChannelGroup,activeSwitch,false,false,false,false);
											if( udPreChannelGroup.getActiveList().contains( activeSwitch.getActiveInterface() ) ){
												udPreChannelGroup.getActiveList().remove( activeSwitch.getActiveInterface() );
												udPreChannelGroup.getAllInterfaces().add( activeSwitch.getActiveInterface() );
				    	    	    }
				    	    	   }
				    	        }
			    	    }
				    	}else{
				    	    ((Switch)mudActiveDevice).getCliDesign().createPrompt( "Invalid parameter-" + value );
				    	}
					}catch (NumberFormatException ex) {
						// A non-numeric value leaves the active interface unchanged.
						LOGGER.severe(ex + ex.getMessage());
	                	((Switch)mudActiveDevice).getCliDesign().createPrompt( "Invalid parameter-" + command[ 2 ] );
	            	}
			    }
			}
	    }
	}
    }
}
