/*
 * Prints the stored command history of the active router or switch to its CLI prompt, one entry
 * per line. The history list comes from the CLI design's history map, under a key chosen by the
 * addDo flag; other device types produce no output.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.Pc;
import sim.vo.Router;
import sim.vo.Switch;

public class History extends AncestorCommand implements Serializable {
	
	public History(Device activeDevice) {
		this.mudActiveDevice = activeDevice;
		validate();
	}

	private void validate() {
		mudActiveDevice.getCommand();

		Router activeRouter = null;
		Switch activeSwitch = null;
		Pc activePc = null;

		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;
			
			StringBuffer disp = new StringBuffer();
			
			HashMap historyMap = activeRouter.getCliDesign().getHashHistoryMap();
			String key = null;
			// addDo selects the "history2" entry, otherwise "history1". The entry must be present,
			// since getArrList is called on it without a check.
			if(mudActiveDevice.getCliDesign().addDo) {
				key = "history2";
			} else {
				key = "history1";
			}
			sim.vo.History history = (sim.vo.History)historyMap.get(key);
			
			ArrayList arrList=history.getArrList();
			int size =arrList.size();
			// Each entry is written with a trailing newline, including the last, and an empty list
			// gives an empty prompt.
			for (int i=0;i<size;i++) {
				disp.append(arrList.get(i)+"\n");
			}
			
			activeRouter.getCliDesign().createPrompt(disp.toString());
			return;
	}
		else
		if (mudActiveDevice instanceof Switch) {
			// Same steps as the router branch, using the switch's own CLI design.
			activeSwitch = (Switch) mudActiveDevice;
			
			StringBuffer disp = new StringBuffer();
			HashMap historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
			String key = null;
			if(mudActiveDevice.getCliDesign().addDo) {
				key = "history2";
			} else {
				key = "history1";
			}
			sim.vo.History history = (sim.vo.History)historyMap.get(key);
			
			ArrayList arrList = history.getArrList();
			int size =arrList.size();
			for (int i=0;i<size;i++) {
				disp.append(arrList.get(i)+"\n");
			}
			
			activeSwitch.getCliDesign().createPrompt(disp.toString());
			return;
	}
	
	}
}
