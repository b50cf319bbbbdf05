package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.Switch;

/**
 * This class contains transport command functioning.
*/

public class Transport extends AncestorCommand implements Serializable {


	/**
	 * This logs the output
	 */
	private static final Logger LOGGER = Logger.getLogger(Transport.class.getName());


	/**
	 * This is the constructor of the class
	 * @param activeDevice The device on which command is triggered
	 */
	public Transport(Device activeDevice){
		mudActiveDevice=activeDevice;
		validate();
	}

	/**
	 * This method calls other methods to validate the command
	 */
	private void validate() {
		// This is the only step of validation.
		validateTansport();
	}

	/**
	 * This method is used to validate this command in all the possible scenarios
	 */
	private void validateTansport() {

		// The mode is logged on every call, even when the device is neither a Router nor a Switch.
		LOGGER.info("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());
		if (mudActiveDevice instanceof sim.vo.Router)
		{
			
			sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
			String[] command = mudActiveDevice.getCommand(); 

			// A "-" in position 0 marks the plain form of the command and "no" marks the negated
			// form. Any other first token is ignored.
			if (command[0].equalsIgnoreCase("-"))
			{
				// The command only takes effect in vty line mode with "input" at index 2. A
				// command that names no protocol is ignored.
				if(command.length > 3 && "input".equalsIgnoreCase(command[2]) && "vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
				{
					int nVtyFirst = activeRouter.getMnRangeStart();
					int nVtyEnd = activeRouter.getMnRangeEnd();
					// A protocol starting with s or S sets "s" and anything else sets "t". Any
					// token after the fourth sets "tns" in both cases.
					if(command[3].charAt(0)=='s'||command[3].charAt(0)=='S')
					{
						if(command.length==4)
						{
							// The change is applied to every vty line in the range currently
							// selected on the device.
							activeRouter.setVtyTableTrans(nVtyFirst,nVtyEnd,"s");
						}
						else
							activeRouter.setVtyTableTrans(nVtyFirst,nVtyEnd,"tns");

					}
					else
					{
						if(command.length==4)
						{
							activeRouter.setVtyTableTrans(nVtyFirst,nVtyEnd,"t");
						}
						else
							activeRouter.setVtyTableTrans(nVtyFirst,nVtyEnd,"tns");
					}
				}
			}
			else if(command[0].equalsIgnoreCase("no"))
			{
				if("input".equalsIgnoreCase(command[2]) && "vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
				{
					int nVtyFirst = activeRouter.getMnRangeStart();
					int nVtyEnd = activeRouter.getMnRangeEnd();
					// An empty string clears the transport setting for the selected lines.
					activeRouter.setVtyTableTrans(nVtyFirst,nVtyEnd,"");
				}
			}
		}
		else if (mudActiveDevice instanceof Switch)
		{
			
			// The Switch branch mirrors the Router branch step for step, so a change to one must
			// be made in the other as well.
			Switch activeSwitch = (Switch) mudActiveDevice;
			String[] command = mudActiveDevice.getCommand(); 

			if (command[0].equalsIgnoreCase("-"))
			{
				if(command.length > 3 && "input".equalsIgnoreCase(command[2]) && "vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
				{
					int nVtyFirst = activeSwitch.getMnRangeStart();
					int nVtyEnd = activeSwitch.getMnRangeEnd();
					if(command[3].charAt(0)=='s'||command[3].charAt(0)=='S')
					{
						if(command.length==4)
						{
							activeSwitch.setVtyTableTrans(nVtyFirst,nVtyEnd,"s");
						}
						else
							activeSwitch.setVtyTableTrans(nVtyFirst,nVtyEnd,"tns");

					}
					else
					{
						if(command.length==4)
						{
							activeSwitch.setVtyTableTrans(nVtyFirst,nVtyEnd,"t");
						}
						else
							activeSwitch.setVtyTableTrans(nVtyFirst,nVtyEnd,"tns");
					}
				}
			}
			else if(command[0].equalsIgnoreCase("no"))
			{
				if("input".equalsIgnoreCase(command[2]) && "vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
				{
					int nVtyFirst = activeSwitch.getMnRangeStart();
					int nVtyEnd = activeSwitch.getMnRangeEnd();
					activeSwitch.setVtyTableTrans(nVtyFirst,nVtyEnd,"");
				}
			}
		}
		
	}

}
