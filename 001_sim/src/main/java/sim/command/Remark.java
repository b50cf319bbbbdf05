/*
 * Handles an access-list remark on a router. It records the remark text in the router's per-list
 * remark set, keyed by list number or name, and appends a matching row to the router's access-list
 * rows through AccessListValidate. The constructor runs the whole check, so building the object
 * applies the command. An add ("-") rejects a remark already in the set before any row is added,
 * while a "no" drops the remark and asks AccessListValidate to remove a row. Devices that are not
 * routers are left untouched.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.AccessListValidate;
import sim.vo.Access_listVO;
import sim.vo.Device;

public class Remark extends AncestorCommand implements Serializable
{
	private static final Logger LOGGER = Logger.getLogger(Remark.class.getName());
	/**
	 * Entry most recently built by setCommandParameter; it is briefly reused to hold the last row
	 * so its index number can be read before being replaced.
	 */
	Access_listVO musdAccess_listVO;
	/**
	 * Row list created only when the router has no list yet under the current key.
	 */
	ArrayList mpdAccessRowList;
	
	/**
	 * assigns the active Device Object to the local variable
	 * 
	 * @param	audActiveDevice
	 * 			device on which the command has to be fired
	 */
	public Remark(Device audActiveDevice)
	{
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * validates the remark command
	 */
	private void validate()
	{
		validateRemark();
	}
	
	private void validateRemark()
	{
		if(mudActiveDevice instanceof sim.vo.Router)
		{
			sim.vo.Router activeRouter = (sim.vo.Router)mudActiveDevice;
			String[] astrDeviceCommand = mudActiveDevice.getCommand();
			AccessListValidate ausdAccessListValidate = new AccessListValidate();
			String astrValidateComannd[] = activeRouter.getMstrQueryString();
			String aaAccess_list_key = null;
			String astrAccessListType = null;
			
			/* aaAccess_list_key can be either number Or name of the ACL.
			* If numbered ACL then excess_list_key value is number
			* If Named ACL then excess_list_key value is name
			*/
			if(astrDeviceCommand[0].equals("-"))
			{	
				// Standard lists are keyed by getMstrStdNamedList and every other type by
				// getMstrAccessListName; the "no" branch repeats the same rule so both paths reach
				// the same map entries.
				if(activeRouter.getMstrAccessListType().equalsIgnoreCase("standard"))
					aaAccess_list_key = activeRouter.getMstrStdNamedList();
				else 
					aaAccess_list_key = activeRouter.getMstrAccessListName();
				if (activeRouter.getApdAccessListRemarks().containsKey(aaAccess_list_key))
				{
					Set remarkSet = (Set) activeRouter.getApdAccessListRemarks().get(aaAccess_list_key);
					// A two-word command takes the remark from index 1, a longer one from index 2.
					if(astrDeviceCommand.length == 2)
					{
						// Remarks are stored lower-cased with the English locale, so "Web" and
						// "web" count as duplicates; the early return also skips adding an
						// access-list row, and the prompt is suppressed while the router is
						// reloading.
						if(remarkSet.contains(astrDeviceCommand[1].toLowerCase(Locale.ENGLISH)))
						{
							if (!activeRouter.isBlReload())
							activeRouter.getCliDesign().createPrompt("Duplicate remark statment");
							return;
						}
						remarkSet.add(astrDeviceCommand[1].toLowerCase(Locale.ENGLISH));
						activeRouter.getApdAccessListRemarks().put(aaAccess_list_key, remarkSet);
					}	
					else
					{	
						if(remarkSet.contains(astrDeviceCommand[2].toLowerCase(Locale.ENGLISH)))
						{
							if (!activeRouter.isBlReload())
							activeRouter.getCliDesign().createPrompt("Duplicate remark statment");
							return;
						}
						String remark = astrDeviceCommand[2].toLowerCase(Locale.ENGLISH);
						// A remark longer than 64 characters is cut with substring(0, 65), so a
						// 70-character remark is stored as its first 65 characters.
						if(remark.length() > 64)
							remark = remark.substring(0, 65);
						remarkSet.add(remark);
						activeRouter.getApdAccessListRemarks().put(aaAccess_list_key, remarkSet);
					}	
				}	
				else
				{
					Set remarkSet = new HashSet();
					if(astrDeviceCommand.length == 2)
					{
						remarkSet.add(astrDeviceCommand[1].toLowerCase(Locale.ENGLISH));
					}	
					else
					{	
						String remark = astrDeviceCommand[2].toLowerCase(Locale.ENGLISH);
						if(remark.length() > 64)
							remark = remark.substring(0, 65);
						remarkSet.add(remark);
					}	
					activeRouter.getApdAccessListRemarks().put(aaAccess_list_key, remarkSet);
				}
				// Row index rules: an empty list starts at 10; otherwise a nonzero getIndexAppend
				// is used as given, or else the last row's index plus 10, so a last row at 30
				// gives 40. Rows are appended to a non-empty list only when isAccessListExist
				// accepts the router.
				if (activeRouter.getApdAccessList() != null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key))
				{	
					ArrayList aalAccessList = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
					int aaSize = aalAccessList.size();
					LOGGER.info("aalAccessList.size() = " + aalAccessList.size());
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
					LOGGER.info("arr.size() = " + arr.size());
				}
				else
				{	
					// The first row under a new key gets index 10 and becomes the list stored in
					// the map for that key.
					mpdAccessRowList = new ArrayList();
					musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd, 
							astrDeviceCommand, 10, activeRouter.getMstrAccessListType(), aaAccess_list_key);
					mpdAccessRowList.add(musdAccess_listVO);
					activeRouter.getApdAccessList().put(aaAccess_list_key, mpdAccessRowList);	
					ArrayList list = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
				}
			}
			else if(astrDeviceCommand[0].equals("no"))
			{	
				// The key is resolved inside the "no" branch as well, because it is only computed
				// on the add path above. The removed remark is also dropped from the remark set.
				if (activeRouter.getApdAccessList() != null)
				{
					if(activeRouter.getMstrAccessListType().equalsIgnoreCase("standard"))
						aaAccess_list_key = activeRouter.getMstrStdNamedList();
					else 
						aaAccess_list_key = activeRouter.getMstrAccessListName();
					// The remark is normalised exactly as on the add path, with lower-casing and
					// the same 65-character cut, so it matches the stored string and can be
					// removed from the set.
					if (activeRouter.getApdAccessListRemarks().containsKey(aaAccess_list_key))
					{
						Set remarkSet = (Set) activeRouter.getApdAccessListRemarks().get(aaAccess_list_key);
						String remark;
						if(astrDeviceCommand.length == 2)
							remark = astrDeviceCommand[1].toLowerCase(Locale.ENGLISH);
						else
						{
							remark = astrDeviceCommand[2].toLowerCase(Locale.ENGLISH);
							if(remark.length() > 64)
								remark = remark.substring(0, 65);
						}
						remarkSet.remove(remark);
					}
					if (activeRouter.getApdAccessList().containsKey(aaAccess_list_key))
					{
						ArrayList aalAccessList = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
						int aaSize = aalAccessList.size();
						// removeAccessListCommand works from the router's own state to find what
						// to remove; it is skipped when the list is empty.
						if(aaSize != 0)
						{
							// to remove a command from the list or hashmap.
							ausdAccessListValidate.removeAccessListCommand(activeRouter);
							ArrayList list = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);	
						}
					}	
				}
			}
		}
	}
}
