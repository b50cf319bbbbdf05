package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import sim.common.AccessListValidate;
import sim.gui.CLIDesign;
import sim.vo.Access_listVO;
import sim.vo.Device;

/**
 * Handles a permit entry typed inside an access-list configuration on a router. All work is done
 * in the constructor, so building the object applies the command to the router's access-list map.
 */
public class Permit extends AncestorCommand implements Serializable
{
	private static final Logger LOGGER = Logger.getLogger(Permit.class.getName());
	Access_listVO musdAccess_listVO;
	ArrayList mpdAccessRowList;
	
	/**
	 * assigns the active Device Object to the local variable
	 * 
	 * @param	audActiveDevice
	 * 			device on which the command has to be fired
	 */
	public Permit(Device audActiveDevice)
	{
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * validates the permit command
	 */
	private void validate()
	{
		validatePermit();
	}
	
	/**
	 * Only routers are handled; any other device type leaves all state unchanged.
	 */
	private void validatePermit() 
	{
		if(mudActiveDevice instanceof sim.vo.Router)
		{
			sim.vo.Router activeRouter = (sim.vo.Router)mudActiveDevice;
			String[] astrDeviceCommand = mudActiveDevice.getCommand();
			AccessListValidate ausdAccessListValidate = new AccessListValidate();
			String astrValidateComannd[] = activeRouter.getMstrQueryString();
			// Stays null when the list type is none of standard, extended or ipv6, and null is
			// then used as the map key.
			String aaAccess_list_key = null; 
			
			/* aaAccess_list_key can be either number Or name of the ACL.
			* If numbered ACL then excess_list_key value is number
			* If Named ACL then excess_list_key value is name
			*/
			if(activeRouter.getMstrAccessListType().equalsIgnoreCase("standard"))
			{
				aaAccess_list_key = activeRouter.getMstrStdNamedList();
			}	
			else if(activeRouter.getMstrAccessListType().equalsIgnoreCase("extended"))
			{
				aaAccess_list_key = activeRouter.getMstrAccessListName();
			}	
			else if(activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6"))
			{
				aaAccess_list_key = activeRouter.getMstrAccessListName();
			}		
			LOGGER.info("validateDeny = " + aaAccess_list_key);	
			
			// If command for adding an ACL entry
			if(astrDeviceCommand[0].equals("-"))
			{	
				activeRouter.getMode();
				// IPv6 entries skip the wildcard and domain lookup checks that the other list
				// types go through below.
				if(activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6"))
				{
					if (activeRouter.getApdAccessList() == null || !activeRouter.getApdAccessList().containsKey(aaAccess_list_key))
					{	
						// The first entry of a list that has no key yet always gets index 10.
						mpdAccessRowList = new ArrayList();
						musdAccess_listVO = ausdAccessListValidate.setIpv6CommandParameter(astrValidateComannd, 
								astrDeviceCommand, 10, activeRouter.getMstrAccessListType(), aaAccess_list_key);
						mpdAccessRowList.add(musdAccess_listVO);
						// A router with no access-list map yet gets one for its first list.
						if (activeRouter.getApdAccessList() == null)
							activeRouter.setApdAccessList(new HashMap());
						activeRouter.getApdAccessList().put(aaAccess_list_key, mpdAccessRowList);	
						ArrayList list = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
					}
					else
					{	
						ArrayList aalAccessList = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
						int aaSize = aalAccessList.size();
						LOGGER.info("aalAccessList.size() = " + aalAccessList.size());
						// executed if the list is empty
						if(aaSize == 0)
						{
							musdAccess_listVO = ausdAccessListValidate.setIpv6CommandParameter(astrValidateComannd, 
									astrDeviceCommand, 10, activeRouter.getMstrAccessListType(), aaAccess_list_key);
							((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
						}
						else
						{	
							// When the list is not empty, an entry is added only if
							// isAccessListExist agrees; otherwise the command is dropped without
							// any message.
							if(ausdAccessListValidate.isAccessListExist(activeRouter))
							{
								// if there are previous entries then append new one with previous command index no or given no
								if(activeRouter.getIndexAppend() != 0)
								{
									musdAccess_listVO = ausdAccessListValidate.setIpv6CommandParameter(astrValidateComannd, 
											astrDeviceCommand, activeRouter.getIndexAppend(), activeRouter.getMstrAccessListType(), aaAccess_list_key);
									((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
								}	
								else
								{
									//if there are previous entries then append new one with 10 inc. last command index no
									musdAccess_listVO = (Access_listVO)aalAccessList.get(aaSize - 1);
						    		// With no sequence number given, the new index is the last
						    		// stored entry's index plus 10. For example, a last entry of
						    		// 30 gives 40. This relies on the list holding its entries in
						    		// insertion order.
						    		int aaCmdIndexNo = musdAccess_listVO.getMaCommandIndexNo();
						    		musdAccess_listVO = ausdAccessListValidate.setIpv6CommandParameter(astrValidateComannd, 
						    				astrDeviceCommand, (aaCmdIndexNo + 10), activeRouter.getMstrAccessListType(), aaAccess_list_key);
									((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
								}
							}	
						}
						ArrayList arr = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);		
					}
				}
				else
				{		
					// If WildCards parameter is rejected 
					if(!ausdAccessListValidate.isValidwildCard(astrValidateComannd, astrDeviceCommand, activeRouter))
					{
						// After a rejected wildcard only the prompt is reset, so no entry is
						// stored.
						CLIDesign.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
					}
					else
					{		
						// If Domian lookup is rejected 
						if(!ausdAccessListValidate.isDomainLookup(astrValidateComannd, astrDeviceCommand))
						{	
							// A failed domain lookup ends the command before the map is touched.
							return;
						}
						if (activeRouter.getApdAccessList() == null || !activeRouter.getApdAccessList().containsKey(aaAccess_list_key))
						{	
							mpdAccessRowList = new ArrayList();
							musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd, 
									astrDeviceCommand, 10, activeRouter.getMstrAccessListType(), aaAccess_list_key);
							mpdAccessRowList.add(musdAccess_listVO);
							// A router with no access-list map yet gets one for its first list.
							if (activeRouter.getApdAccessList() == null)
								activeRouter.setApdAccessList(new HashMap());
							activeRouter.getApdAccessList().put(aaAccess_list_key, mpdAccessRowList);	
							ArrayList list = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
						}
						else
						{	
							ArrayList aalAccessList = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
							int aaSize = aalAccessList.size();
							// executed if the list is empty
							if(aaSize == 0)
							{
								musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd, 
										astrDeviceCommand, 10, activeRouter.getMstrAccessListType(), aaAccess_list_key);
								((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
							}
							else
							{	
								if(ausdAccessListValidate.isAccessListExist(activeRouter))
								{
									// if there are previous entries then append new one with previous command index no or given no
									if(activeRouter.getIndexAppend() != 0)
									{
										musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd, 
												astrDeviceCommand, activeRouter.getIndexAppend(), activeRouter.getMstrAccessListType(), aaAccess_list_key);
										((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
									}	
									else
									{
										//if there are previous entries then append new one with 10 inc. last command index no
										musdAccess_listVO = (Access_listVO)aalAccessList.get(aaSize - 1);
							    		int aaCmdIndexNo = musdAccess_listVO.getMaCommandIndexNo();
										musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd, 
												astrDeviceCommand, (aaCmdIndexNo + 10), activeRouter.getMstrAccessListType(), aaAccess_list_key);
										((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
									}
								}	
							}
							ArrayList arr = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
						}
					}	
				}
			}	
			else if(astrDeviceCommand[0].equals("no"))
			{	
				// Removal happens only when the list already exists and holds at least one entry,
				// and removeAccessListCommand chooses which entry goes.
				if (activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key))
				{
					ArrayList aalAccessList = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
					int aaSize = aalAccessList.size();
					if(aaSize == 0)
					{
						LOGGER.info("list is null");
					}
					else
					{
						// to remove a command from the list or hashmap.
						ausdAccessListValidate.removeAccessListCommand(activeRouter);
						ArrayList arr = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
						LOGGER.info("size after remove = " + arr.size());		
						
					}
				}
			}	
		}	
	}
}
