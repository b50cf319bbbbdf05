/*
 * Sets or clears the description of the interface being configured on a router or a switch. A "no"
 * form with exactly two tokens clears it to an empty string, and any other form stores the token
 * at index 2. For a switch in range_interface mode the text goes to every interface in the range
 * set instead of to the active interface. Other device types are ignored.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

public class Description extends AncestorCommand implements Serializable{

	private static final Logger LOGGER = Logger.getLogger(Description.class.getName());
	
	public Description(Device audActiveDevice){
		mudActiveDevice = audActiveDevice;
		validate();
		
	}
	
	
	private void validate() {
		
		if (mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router activeRouter=(sim.vo.Router)mudActiveDevice;
			String[] command=mudActiveDevice.getCommand();

				// A "no" form with any token count other than two changes nothing.
				if(command[0].equalsIgnoreCase("no")){
					if(command.length == 2){
						LOGGER.info("activeRouter.getActiveInterface().getDescription() = "+ activeRouter.getActiveInterface().getDescription());
						activeRouter.getActiveInterface().setDescription("");
						LOGGER.info("activeRouter.getActiveInterface().getDescription() = "+ activeRouter.getActiveInterface().getDescription());
					}
				}
				else{
					LOGGER.info("Description value before changing = "+activeRouter.getActiveInterface().getDescription());
					// Only the token at index 2 is stored as the description.
					activeRouter.getActiveInterface().setDescription(command[2]);
					LOGGER.info("Description value after changing = "+activeRouter.getActiveInterface().getDescription());
				}
			

		}
		else if (mudActiveDevice instanceof Switch){
			String[] command=mudActiveDevice.getCommand();
			Switch activeSwitch=(Switch)mudActiveDevice;
			
			if(command[0].equalsIgnoreCase("no")){
				if(command.length == 2){
					LOGGER.info("Description value before changing = "+ activeSwitch.getActiveInterface().getDescription());
					activeSwitch.getActiveInterface().setDescription("");
					LOGGER.info("Description value after changing = "+activeSwitch.getActiveInterface().getDescription());
				}	
		
			}
			else{
				// In range_interface mode the active interface is not touched. Each key of the
				// range set is looked up in the port map instead.
				if(activeSwitch.getMode().equalsIgnoreCase("range_interface")){
					
					Iterator<String>  itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String,InterfaceVO> ports=activeSwitch.getPorts();
					
					String strInterFaceKey = null;			
					InterfaceVO intrfcVO = null;
					while(itrInter.hasNext())
					{
						strInterFaceKey = itrInter.next();
						// Range keys that have no matching port are skipped without a message.
						if(ports.containsKey(strInterFaceKey))
						{
							intrfcVO = ports.get(strInterFaceKey);
							LOGGER.info("Description value before changing = "+intrfcVO.getDescription());
							intrfcVO.setDescription(command[2]);
							LOGGER.info("Description value after changing = "+intrfcVO.getDescription());

						}
					}
				}
				else {
					LOGGER.info("Description value before changing = "+activeSwitch.getActiveInterface().getDescription());
					activeSwitch.getActiveInterface().setDescription(command[2]);
					LOGGER.info("Description value after changing = "+activeSwitch.getActiveInterface().getDescription());
				}
				
			}	
		}	
	}
	
}
