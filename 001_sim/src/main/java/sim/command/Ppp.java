package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Switch;

/**
 * class to handle the ppp command
 */
public class Ppp extends AncestorCommand implements Serializable
{
	/**
	 * Handles the ppp command. It records or clears the PPP authentication setting on the device's
	 * active interface.
	 */
	private static final Logger LOGGER = Logger.getLogger(Ppp.class.getName());
	
	/**
	 * assigns the active Device Object to the local variable
	 * 
	 * @param	audActiveDevice
	 * 			device on which the command has to be fired
	 */
	public Ppp(Device audActiveDevice)
	{
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * validates the ppp command
	 */
	private void validate()
	{
		validatePpp();
	}
	
	/**
	 * validates the ppp command for the router
	 */
	private void validatePpp() 
	{
		CommandLevels audCommandLevels = null;
		char mDeviceTp = 'r';
		sim.vo.Router ausdRouter = null;
		
		if(mudActiveDevice instanceof sim.vo.Router)
			ausdRouter = (sim.vo.Router)mudActiveDevice;
		
		// The instance is created and discarded at once; any effect comes only from its
		// constructor.
		new ReadFromXmlDAO();
		
		if(mudActiveDevice instanceof sim.vo.Router)
			mDeviceTp = 'r';
		else if(mudActiveDevice instanceof Switch)
			mDeviceTp = 's';
		else if(mudActiveDevice instanceof Pc)
			mDeviceTp = 'p';
			
		String[] astrValidateCommand = mudActiveDevice.getMstrQueryString();
		InterfaceVO ausdActiveInterface = mudActiveDevice.getActiveInterface();
		// An active interface is required, or this line throws NullPointerException.
		InterfaceVO ausdConnectedInterface = ausdActiveInterface.getConnectedInterface();
		
		if(astrValidateCommand[0].equals("-"))
		{
			// Only an add command of exactly four tokens is acted on, with the method held in
			// token 3. Other lengths are ignored.
			if(astrValidateCommand.length == 4)
			{
				String []audCommand = astrValidateCommand.clone();
				
				if(audCommand[2].equalsIgnoreCase("authentication"))
				{
					ausdActiveInterface.setMstrPPPAuthentication(astrValidateCommand[3]);
					
					// An interface that is already up is put through noShutdownRouter again so the
					// new authentication takes effect on the link. ausdRouter is null when the
					// device is not a router.
					if(ausdActiveInterface.getStatus().equalsIgnoreCase("up"))
					{
						Shutdown mudShutdown = new Shutdown();
						mudShutdown.noShutdownRouter(ausdActiveInterface, ausdConnectedInterface, ausdRouter, false);
					}
				}
			}
		}
		else
		{
			ausdActiveInterface.setMstrPPPAuthentication(null);
			// removing the authentication takes effect on the link as adding it does
			if(ausdActiveInterface.getStatus().equalsIgnoreCase("up"))
				new Shutdown().noShutdownRouter(ausdActiveInterface, ausdConnectedInterface, ausdRouter, false);
		}
		
	}
}
