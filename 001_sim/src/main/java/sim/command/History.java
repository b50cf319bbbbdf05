/*
 * Applies a "history size" style command to the active device by shortening its stored
 * command-history lists to a new limit. The constructor runs validate at once, which reads the
 * device's command tokens and branches on whether the device is a Router, Switch or Pc. For a
 * router in vty line mode, it passes the size to the router's vty range. In every other case, the
 * same keep-the-newest trimming is applied to the "history1" and "history2" entries of the
 * device's CLI history map.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.Pc;
import sim.vo.Switch;

public class History extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(History.class.getName()); 

	/**
	 * Building the object is what applies the command, so mudActiveDevice must be assigned before
	 * validate runs.
	 */
	public History(Device activeDevice) {
		mudActiveDevice = activeDevice;
		validate();
	}

	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		// "terminal history ..." : shift the arguments past the "terminal" keyword
		if (command[1].equalsIgnoreCase("terminal")) {
			// Reaching this shift requires at least five tokens, or reading command[4] throws
			// ArrayIndexOutOfBoundsException; the branches below all read command[3].
			command[1] = command[2];
			command[2] = command[3];
			command[3] = command[4];
		}
		// One parsed value is used as the new limit for both history1 and history2, so the two
		// lists end with the same cap.
		int nHistory = 0;
		if(mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router activeRouter = (sim.vo.Router)mudActiveDevice;
			// In vty line mode the size goes to the router's current vty range (start and end) as
			// the raw token, and no history list is touched.
			if ("size".equalsIgnoreCase(command[2]) && "vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())) {
				int vtyFirst = activeRouter.getMnRangeStart();
				int vtySecond = activeRouter.getMnRangeEnd();
				activeRouter.setVtyHistorySize(vtyFirst, vtySecond, command[3]);
			} else {
				HashMap historyMap = activeRouter.getCliDesign().getHashHistoryMap();
				sim.vo.History myHistory = (sim.vo.History)historyMap.get("history1");
				ArrayList arrList = myHistory.getArrList();
				ArrayList arrList2 = new ArrayList();
		
				try {
					// If the token is not a number, the current limit is reused, so the list stays
					// as it is but the pointer is still reset below.
					nHistory = Integer.parseInt(command[3]);
				} catch (NumberFormatException e) {
					LOGGER.severe(e + e.getMessage());
					nHistory = myHistory.getNHISTORY();
				}
				
				// Only a lower limit trims. Example: 10 entries, limit 20, new size 4 gives
				// maxSize 6, so indices 6 to 9 (the newest four) are kept. A new size of 15 gives
				// maxSize 0 and keeps all ten. A negative size gives a start past the end and an
				// empty list.
				if(nHistory < myHistory.getNHISTORY()) {
					int maxSize = 0;
					if(nHistory < arrList.size()) {
						maxSize = arrList.size() - nHistory;
					}
					
					for(int i = maxSize;i < arrList.size();i++) {
						arrList2.add(arrList.get(i));
					}
				} else {
					// When the limit is not lowered, the existing list object itself is kept
					// rather than a copy.
					arrList2 = arrList;
				}
				
				myHistory.setArrList(arrList2);
				myHistory.setNHISTORY(nHistory);
				// -1 resets the recall position, so the next history step starts again from the
				// newest entry.
				myHistory.setNPointer(-1);
				historyMap.put("history1",myHistory);
				
				// The router keeps its own history map alongside the CLI one. An existing entry
				// only gets the new limit, while a missing one is created from the trimmed list.
				myHistory = (sim.vo.History)activeRouter.getHashHistoryMap().get("history1");
				if(myHistory != null) {
					myHistory.setNHISTORY(nHistory);
				} else {
					myHistory = new sim.vo.History();
					myHistory.setArrList(arrList2);
					myHistory.setNHISTORY(nHistory);
					myHistory.setNPointer(-1);
					activeRouter.getHashHistoryMap().put("history1",myHistory);
				}
	
				// On a router, history2 is optional, and all its updates are skipped when the CLI
				// map lacks it.
				myHistory = (sim.vo.History)historyMap.get("history2");
				if(myHistory != null) {
					arrList = myHistory.getArrList();
					arrList2 = new ArrayList();
					if(nHistory < myHistory.getNHISTORY()) {
						int maxSize = 0;
						if(nHistory < arrList.size()) {
							maxSize = arrList.size() - nHistory;
						}
						for(int i = maxSize;i < arrList.size();i++) {
							arrList2.add(arrList.get(i));
						}
					} else {
						arrList2 = arrList;
					}
					myHistory.setArrList(arrList2);
					myHistory.setNHISTORY(nHistory);
					myHistory.setNPointer(-1);
					historyMap.put("history2",myHistory);
					
					myHistory = (sim.vo.History)activeRouter.getHashHistoryMap().get("history2");
					if(myHistory != null) {
						myHistory.setNHISTORY(nHistory);
					} else {
						myHistory = new sim.vo.History();
						myHistory.setArrList(arrList2);
						myHistory.setNHISTORY(nHistory);
						myHistory.setNPointer(-1);
						activeRouter.getHashHistoryMap().put("history2",myHistory);
					}
				}
				// Flags the router and writes the updated map back to its CLI design.
				activeRouter.setLineConCalled(true);
				activeRouter.getCliDesign().setHashHistoryMap(historyMap);
			}
		} else if(mudActiveDevice instanceof Switch) {
			Switch activeSwitch = (Switch)mudActiveDevice;
			// The switch gets the same trimming of both CLI history lists, with no per-device copy
			// and no line flag.
			HashMap historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
			sim.vo.History myHistory = (sim.vo.History)historyMap.get("history1");
			ArrayList arrList = myHistory.getArrList();
			ArrayList arrList2 = new ArrayList();
	
			try {
				nHistory = Integer.parseInt(command[3]);
			} catch (NumberFormatException e) {
				LOGGER.severe(e + e.getMessage());
				nHistory = myHistory.getNHISTORY();
			}
			
			if(nHistory < myHistory.getNHISTORY()) {
				int maxSize = 0;
				if(nHistory < arrList.size()) {
					maxSize = arrList.size() - nHistory;
				}
				
				for(int i = maxSize;i < arrList.size();i++) {
					arrList2.add(arrList.get(i));
				}
			} else {
				arrList2 = arrList;
			}
			
			myHistory.setArrList(arrList2);
			myHistory.setNHISTORY(nHistory);
			myHistory.setNPointer(-1);
			historyMap.put("history1",myHistory);
				
			// Unlike the router branch, history2 is read here without a null check.
			myHistory = (sim.vo.History)historyMap.get("history2");
			arrList = myHistory.getArrList();
			arrList2 = new ArrayList();
			if(nHistory < myHistory.getNHISTORY()) {
				int maxSize = 0;
				if(nHistory < arrList.size()) {
					maxSize = arrList.size() - nHistory;
				}
				for(int i = maxSize;i < arrList.size();i++) {
					arrList2.add(arrList.get(i));
				}
			} else {
				arrList2 = arrList;
			}
			myHistory.setArrList(arrList2);
			myHistory.setNHISTORY(nHistory);
			myHistory.setNPointer(-1);
			historyMap.put("history2",myHistory);
			
			activeSwitch.getCliDesign().setHashHistoryMap(historyMap);
		} else if(mudActiveDevice instanceof Pc) {
			// The Pc branch repeats the switch logic against the Pc's CLI design.
			Pc activePc = (Pc)mudActiveDevice;
			HashMap historyMap = activePc.getCliDesign().getHashHistoryMap();
			sim.vo.History myHistory = (sim.vo.History)historyMap.get("history1");
			ArrayList arrList = myHistory.getArrList();
			ArrayList arrList2 = new ArrayList();
	
			try {
				nHistory = Integer.parseInt(command[3]);
			} catch (NumberFormatException e) {
				LOGGER.severe(e + e.getMessage());
				nHistory = myHistory.getNHISTORY();
			}

			if(nHistory < myHistory.getNHISTORY()) {
				int maxSize = 0;
				if(nHistory < arrList.size()) {
					maxSize = arrList.size() - nHistory;
				}
				
				for(int i = maxSize;i < arrList.size();i++) {
					arrList2.add(arrList.get(i));
				}
			} else {
				arrList2 = arrList;
			}
			
			myHistory.setArrList(arrList2);
			myHistory.setNHISTORY(nHistory);
			myHistory.setNPointer(-1);
			historyMap.put("history1",myHistory);
				
			myHistory = (sim.vo.History)historyMap.get("history2");
			arrList = myHistory.getArrList();
			arrList2 = new ArrayList();
			if(nHistory < myHistory.getNHISTORY()) {
				int maxSize = 0;
				if(nHistory < arrList.size()) {
					maxSize = arrList.size() - nHistory;
				}
				for(int i = maxSize;i < arrList.size();i++) {
					arrList2.add(arrList.get(i));
				}
			} else {
				arrList2 = arrList;
			}
			myHistory.setArrList(arrList2);
			myHistory.setNHISTORY(nHistory);
			myHistory.setNPointer(-1);
			historyMap.put("history2",myHistory);
			
			activePc.getCliDesign().setHashHistoryMap(historyMap);
		}
	}
}
