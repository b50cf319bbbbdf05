/*
 * Answers the NVRAM show command on a switch by printing the device's string buffer, or a
 * "startup-config is not present" message when the buffer is empty. Devices that are not switches
 * get no output.
 */
package sim.command.show;

import java.io.Serializable;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.Switch;

public class Nvram_ extends AncestorCommand implements Serializable {
	
	public Nvram_(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}
	
	/**
	 * This function process the incoming request as per the supplied values
	 * 
	 */
	public void validate() {
		if(mudActiveDevice instanceof Switch){
			Switch activeSwitch = (Switch)mudActiveDevice;
			activeSwitch.getCommand();

			if (mudActiveDevice.getStrBuff().length() > 0) {
				activeSwitch.getCliDesign().createPrompt(mudActiveDevice.getStrBuff().toString());
			}else{
				activeSwitch.getCliDesign().createPrompt("startup-config  is not present");
			}	
		}
	}
		
}
