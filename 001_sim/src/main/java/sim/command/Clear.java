/*
 * Handles router clear commands for the logging buffer, NAT dynamic translations, DHCP bindings
 * and DHCP conflicts. Clearing logging takes two calls. The first call sets a confirmation prompt
 * and stores "clear" as the router's super command. The next input, whatever its tokens, is routed
 * to the first branch, which restores the prompt and clears the buffer unless it is cancelled. The
 * binding and conflict cases walk every active pool and show an error prompt when nothing matched.
 */
package sim.command;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.vo.ConflictedIpList;
import sim.vo.Device;
import sim.vo.DhcpBindingTable;

import utility.DhcpActivePool;

/**
 *
 * Clear 核心功能
 * */
public class Clear extends AncestorCommand implements Serializable{

    private static final Logger LOGGER = Logger.getLogger(Clear.class.getName());

    //Clear 构造函数
    public Clear(Device audActiveDevice) {
        // The device is stored before validate, which reads its command tokens and router state.
        mudActiveDevice = audActiveDevice;
        validate();
    }

    //PRIVATE assumes command is starting with 'clear'
    //递交给validate 之前字符串变成了：clear ip dhcp binding <ip>(string[] mstrArrComm)
    private void validate() {
        String[] mstrArrComm = mudActiveDevice.getCommand();

        if(mudActiveDevice instanceof sim.vo.Router) {
            sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
            // The pending confirmation is checked before any token is indexed, so a one-token
            // reply works. For example, a reply whose second token is "n" cancels, while a
            // one-token reply clears the buffer.
            if("clear".equalsIgnoreCase(activeRouter.getSuperCommand())) {
                // The super command is reset first, so a cancelled reply also ends the
                // confirmation state.
                activeRouter.setSuperCommand("");
                CLIDesign.mstrPrompt = "";
                CLIDesign.mstrPrompt = activeRouter.getHostname()+activeRouter.getPrompt();
                if (mstrArrComm.length >= 2
                        && "n".equalsIgnoreCase(mstrArrComm[1]))
                	return;
                activeRouter.getSysLogInfo().clearBuffer();
            }
            else if ("logging".equalsIgnoreCase(mstrArrComm[2])) {
                // Only the prompt and the super command change here. Nothing is cleared until the
                // next input arrives.
                CLIDesign.mstrPrompt = "Clear logging buffer [confirm]";
                activeRouter.setSuperCommand("clear");
            }
            // clear ip nat translation*
            else if(mstrArrComm[3].equalsIgnoreCase("nat") && mstrArrComm[4].equalsIgnoreCase("translation") && mstrArrComm[5].equalsIgnoreCase("*")){
                // Only the translations go; the "ip nat inside source" mappings stay configured.
                activeRouter.getDynamicTranslationSet().clear();
                LOGGER.info("activeRouter.getDynamicTranslationSet() = " + activeRouter.getDynamicTranslationSet());
            }
            else if("dhcp".equalsIgnoreCase(mstrArrComm[3]) && "binding".equalsIgnoreCase(mstrArrComm[4])) {
                // This flag becomes true when "*" is given and at least one pool exists, or when
                // an address matches in any pool. The error prompt appears only when it stays
                // false, including when there are no pools at all.
                Boolean isIpInList = false;
                if (activeRouter.getActiveDhcpPool()!=null && !activeRouter.getActiveDhcpPool().isEmpty()) {
                    for (String poolName : activeRouter.getActiveDhcpPool().keySet()) {
                        //A Single Pool entry in the list
                        DhcpActivePool activePool = activeRouter.getActiveDhcpPool().get(poolName);
                        List<DhcpBindingTable> bindingList = activePool.getDhcpBindingList();
                        // clear ip dhcp binding *
                        if(mstrArrComm[5].equalsIgnoreCase("*")){
                            // For "*", each bound address is appended to the pool's available list
                            // and the pointer is reset to 0. The bindings are dropped even when
                            // the available list is null.
                            if (activePool.getAvailablePoolIPList()!=null) {
                                for (DhcpBindingTable bindingTable : bindingList) {
                                    //Returning the IP Address back to the Pool
                                    activePool.getAvailablePoolIPList().add(bindingTable.getIpAddress());
                                    //Setting the iterator to beginning
                                    activePool.pointerOfIpList=0;
                                }
                            }
                            // Calling removeAll with the list itself empties it.
                            bindingList.removeAll(bindingList);
                            isIpInList=true;
                        }else{
                            for (Iterator<DhcpBindingTable> bindingIter = bindingList.iterator(); bindingIter.hasNext();) {
                                DhcpBindingTable bindingTable = bindingIter.next();
                                //Clearing an indiviudal binding
                                if (bindingTable.getIpAddress().equals(mstrArrComm[5].toString())) {
                                    //Returning the IP Address back to the Pool: the available list is the pool list
                                    //itself, so the address moves to the pointer and is handed out next
                                    List<String> availableIps = activePool.getAvailablePoolIPList();
                                    int nFreedIndex = availableIps!=null ? availableIps.indexOf(bindingTable.getIpAddress()) : -1;
                                    // Worked example: available [A,B,C,D] with pointer 3, so A, B
                                    // and C have been issued. Freeing B at index 1 gives [A,C,D],
                                    // and inserting B at the lowered pointer 2 gives [A,C,B,D], so
                                    // B is issued next. An index at or past the pointer means the
                                    // address is already unissued, and the list is left alone.
                                    if (nFreedIndex >= 0 && nFreedIndex < activePool.pointerOfIpList) {
                                        availableIps.remove(nFreedIndex);
                                        availableIps.add(--activePool.pointerOfIpList, bindingTable.getIpAddress());
                                    }
                                    // Removing through the iterator keeps the loop valid while the
                                    // list shrinks.
                                    bindingIter.remove();
                                    isIpInList = true;
                                }
                            }
                            
                        }
                    }
                }
                if(!isIpInList) {
                    activeRouter.getCliDesign().createPrompt("%Address [" + mstrArrComm[5].toString() + "] is not in the database.");
                }
            }
            // clear ip dhcp conflict *
            else if("dhcp".equalsIgnoreCase(mstrArrComm[3]) && "conflict".equalsIgnoreCase(mstrArrComm[4])) {
                Boolean isIpInList = false;
                if (activeRouter.getActiveDhcpPool()!=null && !activeRouter.getActiveDhcpPool().isEmpty()) {
                    for (String poolName : activeRouter.getActiveDhcpPool().keySet()) {
                        //A Single Pool entry in the list
                        DhcpActivePool activePool = activeRouter.getActiveDhcpPool().get(poolName);
                        List<ConflictedIpList> conflictList = activePool.getConflictedIps();
                        // For "*", each pool's conflict list is emptied.
                        if(mstrArrComm[5].equalsIgnoreCase("*")){
                            activePool.getConflictedIps().removeAll(activePool.getConflictedIps());
                            isIpInList=true;
                        }else if(Validate.isABCD(mstrArrComm[5])) {
                            for (Iterator<ConflictedIpList> conflictIter = conflictList.iterator(); conflictIter.hasNext();) {
                                ConflictedIpList conflictTable = conflictIter.next();
                            	//Clearing an indiviudal conflict
                                if (conflictTable.getIpAddress().equalsIgnoreCase(mstrArrComm[5])) {
                                    // A conflict is removed only when the pool has an available
                                    // list. The address itself is not added back to that list.
                                    if (activePool.getAvailablePoolIPList()!=null) {
                                        conflictIter.remove();
                                        isIpInList = true;
                                    }
                                }
                            }
                        } 
                    }
                }
                if(!isIpInList) {
                	activeRouter.getCliDesign().createPrompt("%Address [" + mstrArrComm[5].toString() +"] is not in the database.");
                }
            }
            else {
            	// Any clear command not matched above gets this message.
            	activeRouter.getCliDesign().createPrompt("%Command invalid:Enter \'*\' on the last level%");
            }
        }
    }
}
