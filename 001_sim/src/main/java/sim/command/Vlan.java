package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;
import sim.vo.VlanAccessVoicleList;

/**
 * This class validates the switch vlan command.
 *
 */
public class Vlan extends AncestorCommand implements Serializable{
	
	private static final Logger LOGGER = Logger.getLogger(Vlan.class.getName());
	/**
	 * constructor  sets the activedevice
	 * @param  audActiveDevice  active device
	 */
	public Vlan(Device audActiveDevice) {
	    //constructor  sets the activedevice
		mudActiveDevice = audActiveDevice;
	    
	    //call the validate method
	    validate();
	}
	
	/**
	 * method validate
	 * class validate method
	 */	
	public void validate(){
		//the stored command edited to command array
		String[] command = mudActiveDevice.getCommand();
		//command levels to store the device mode information
		CommandLevels commandLevels =null;
		//switch level
		char mDeviceTp = 's';
		
		ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();
		//check if the command line contains no vlan
		if ("no".equalsIgnoreCase(command[0]))
		{
			// Deletion is refused for client-mode switches and for the reserved VLANs 1 and 1002
			// to 1005. The second client check below can never be reached, because the first one
			// catches that case.
			Switch activeSwitch=null;
			if(mudActiveDevice instanceof Switch){
				
				
				activeSwitch = (Switch)mudActiveDevice;
				//checks if switch is in vtp client mode
				if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")){
					 activeSwitch.getCliDesign().createPrompt("%VTP VLAN configuration not allowed when device is in CLIENT mode.");
				}
				//if it is vlan 1,1002,1003,1004,1005
				 else if(command[2].equalsIgnoreCase("1")||command[2].equalsIgnoreCase("1002")||command[2].equalsIgnoreCase("1003")||command[2].equalsIgnoreCase("1004")||command[2].equalsIgnoreCase("1005"))
			     {
		    	 
					 activeSwitch.getCliDesign().createPrompt("Default VLAN "+command[2]+" may not be deleted");
			     }
				
				else if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")){
					//print invalid command if switch is in Client mode
					 activeSwitch.getCliDesign().createPrompt("%VTP VLAN configuration not allowed when device is in CLIENT mode.");
					
				}
				
				else if(activeSwitch.getHashMapVlanTable().get(command[2])!=null){
					// Only server mode bumps the VTP revision, and only after preconfiguration
					// finishes, so loading the startup config does not inflate it.
					if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")){
						// if it is in server mode and pre-configuration is complete increase vtp version number
					 if(Switch.isBlPreeConfig()){
						 activeSwitch.setVtpversion(activeSwitch.getVtpversion()+1);
					 }
					// set the vlan change variable to true.
					 activeSwitch.setVlanchange(true);
					}
					
					// A non-numeric id throws NumberFormatException here, because this branch has
					// no catch. The extended-VLAN count only goes down for ids 1006 and above.
					int nKey = Integer.parseInt(command[2]);
					if(nKey>=1006)  // extended vlan range starts at 1006
					{
						 activeSwitch.setNumExtendedVlan(activeSwitch.getNumExtendedVlan()-1);
					}
						
					InterfaceVO interfaceVO = null;
					HashSet<String> hashSet = new HashSet<String>();
					
					// Only the active interface is moved back to VLAN 1. The deleted VLAN's table
					// entry is removed from the map afterwards.
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					Iterator<String> iterator = hashSet.iterator();
					
					while(iterator.hasNext()){
						// get the active interface
					interfaceVO =  activeSwitch.getPorts(iterator.next());
				
					
					// move the interface from the deleted vlan back to the default vlan 1
					 VlanAccessVoicleList udAccessVoicleList = (VlanAccessVoicleList)activeSwitch.getHashMapVlanTable().get(command[2]);
						if(udAccessVoicleList.getArrListAccess().contains(interfaceVO))
						{
							udAccessVoicleList.getArrListAccess().remove(interfaceVO);
							// The interface is moved into VLAN 1's access list, which assumes an
							// entry keyed "1" always exists.
							interfaceVO.setAccessVlan("1");
							((VlanAccessVoicleList)activeSwitch.getHashMapVlanTable().get("1")).getArrListAccess().add(interfaceVO);
						}
					}
					activeSwitch.getHashMapVlanTable().remove(command[2]);
				}
				
			}
		}
		else
		{
			Switch activeSwitch =null;
			if(mudActiveDevice instanceof Switch){
				activeSwitch = (Switch)mudActiveDevice;
			if(command.length==3)
			{
				// if switch is in client mode it should not allow a vlan to be created
				// it should show an error message as "%VTP VLAN configuration not allowed when device is in CLIENT mode."
		    	if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")){
		    		 activeSwitch.getCliDesign().createPrompt("%VTP VLAN configuration not allowed when device is in CLIENT mode.");
		    	}
		    	
			
		    	else
		    	{
		    	 try{
		    		
		    		int nKey = Integer.parseInt(command[2]);//parsed the given vlan id
		    		// Extended ids (1006 and above) are refused in server mode. In transparent
		    		// mode they raise the extended count, even when the VLAN already exists.
		    		if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")&&nKey>=1006){//if mode is server and vlan id is greater or equal to 1006
		    			// vlan is not allowed in server mode as it is extended vlan
		    			 activeSwitch.getCliDesign().createPrompt("% Failed to create VLANs "+nKey);
		    			 activeSwitch.getCliDesign().createPrompt("Extended VLAN(s) not allowed in current VTP mode.");
		    			 activeSwitch.getCliDesign().createPrompt("%Failed to commit extended VLAN(s) changes.");
		    		}
		    		else{
		    			if(nKey>=1006&&activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent")){
			    			activeSwitch.setNumExtendedVlan(activeSwitch.getNumExtendedVlan()+1);
		    				
			    		}
		    			
		    			VlanAccessVoicleList vlanAccessVoice = new VlanAccessVoicleList();
		    		
		    		activeSwitch.setMstrActiveVlan(command[2]);
		    		// Adding 10000 and dropping the first digit zero-pads the id to four digits;
		    		// for example, 10 gives "10010", which becomes "0010", so the name is
		    		// "VLAN0010". Ids of 10000 or more keep extra digits.
		    		vlanAccessVoice.setVlanName("VLAN"+(Integer.toString(10000+nKey).substring(1)));
			    		
			    		//false flag is used to check if vlan does not already created
		    			boolean blFound = false;
		    			
		    			HashMap<String, VlanAccessVoicleList> mapVlanTlb = activeSwitch.getHashMapVlanTable();
		    			Iterator<String> iter = mapVlanTlb.keySet().iterator();
		    			
		    			// An existing VLAN is kept as is and marked unchanged, so the default name
		    			// and the spanning-tree setup apply only to new VLANs.
		    			while(iter.hasNext()){
		    		        String mstrVlanId = iter.next();
		    		        
		    		       if(mstrVlanId.equals(command[2])){
		    		    	   blFound = true;
		    		    	   activeSwitch.setVlanchange(false);
		    		       }
		    		    }
		    			//if vlan does not exist create one
		    		    if(blFound==false){
		    		    	
		    		    	// A new VLAN is added, then a spanning-tree instance is built for it
		    		    	// by rewriting the device command and running Spanning_tree, and a
		    		    	// root is elected. The active command is overwritten after this step.
		    		    	activeSwitch.setVlanchange(true);
		    		    	activeSwitch.getHashMapVlanTable().put(command[2],vlanAccessVoice);
			    			if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")){
			    				
			    				if(Switch.isBlPreeConfig()){
			    					//increase the vtp version number
				    		    	activeSwitch.setVtpversion(activeSwitch.getVtpversion()+1);
				    		    }
			    			}
			    			//create spanning tree for vlan
			    			activeSwitch.setCommand("spanning-tree vlan "+command[2]);
			    			new Spanning_tree(activeSwitch);
			    			Device.electVlanRoot(command[2]);
		    		    }
			    		
			    		//read the from xml  DAO
			    		commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(),mDeviceTp);
			    		//set mode
			    		activeSwitch.setMode(commandLevels.getMstrModeTo());
			    		//set prompt
			    		activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
			    		//store the full prompt
			    		((Switch)mudActiveDevice).getCliDesign();
						// The mode and prompt switch into VLAN configuration, whether the VLAN is
						// new or already existed.
						CLIDesign.mstrPrompt = (mudActiveDevice.getHostname() + mudActiveDevice.getPrompt());
		    		}
		    	 }catch (ClassNotFoundException ex) {
		    		 // A failed mode lookup is only logged; mode and prompt stay as they were.
		    		 LOGGER.severe(ex + ex.getMessage()); 
		    		 
				} catch (NumberFormatException e) {
					
					LOGGER.severe(e + e.getMessage());
					
					// A non-numeric id is reported to the user, and nothing is created.
					activeSwitch.getCliDesign().createPrompt("% invalid vlan id - "+command[2]+" %");
					
				}
    	}
			}
		}
	}
  }
}
