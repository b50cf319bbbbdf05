package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.AccessListValidate;
import sim.gui.CLIDesign;
import sim.vo.Access_listVO;
import sim.vo.Device;

/**
 * Adds or removes numbered access-list entries on a router. Entries are kept per list number as an
 * ordered list of Access_listVO.
 */
public class Access_list extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Access_list.class
			.getName());

	/**
	 * Instance Variable
	 */

	Access_listVO musdAccess_listVO;

	/**
	 * Create Global Arraylist for storing Access_listVO object
	 */
	ArrayList mpdAccessRowList;

	/**
	 * Constructor of the class
	 *
	 * @param audActiveDevice
	 */

	public Access_list(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/*
	 * Start validation process of access list command
	 */
	private void validate() {
		validateAccess_list();
	}

	private void validateAccess_list() {
		if (mudActiveDevice instanceof sim.vo.Router) {

			sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;

			String[] astrDeviceCommand = mudActiveDevice.getCommand();
			AccessListValidate ausdAccessListValidate = new AccessListValidate(
					activeRouter);
			String[] astrValidateComannd = null;
			astrValidateComannd = activeRouter.getMstrQueryString();
			String aclType="";
			String astrAccessListType = null;

			// Only the 1-99 (standard) and 100-199 (extended) number ranges are modelled. Any
			// other range prints a notice and stops.
			if (astrValidateComannd[2].equals("<1-99>")
					|| astrValidateComannd[2].equals("<100-199>")) {
			} else {
				CLIDesign.mstrPrompt = mudActiveDevice.getHostname()
						+ mudActiveDevice.getPrompt();
				activeRouter
						.getCliDesign()
						.createPrompt(
								"This range is allowed on the real gear but is not supported by the SIM");
				return;

			}
			if (astrValidateComannd[2].equals("<1-99>")) {
				astrAccessListType = "standardNo";
				aclType="standard";
			} else {
				astrAccessListType = "extendedNo";
				aclType="extended";
			}

			// A query word of "-" marks the positive form. Anything else is treated as the "no"
			// form handled further down.
			if (astrValidateComannd[0].equals("-")) {

				/*
				 * check wild card is valid or not
				 */
				if (!ausdAccessListValidate.isValidwildCard(astrValidateComannd,
						astrDeviceCommand, activeRouter)) {
					CLIDesign.mstrPrompt = mudActiveDevice.getHostname()
							+ mudActiveDevice.getPrompt();
					return;
				}

				/*
				 * If command contain the remark then add that remark to the router's remark set to catch duplicates
				 */
				if (astrDeviceCommand.length > 3
						&& astrDeviceCommand[3].equalsIgnoreCase("remark")) {
					// if Hashmap already contain the access list no (acl no is the key of the map)
					// we have to access that remark set and check for duplicate remark
					if (activeRouter.getApdAccessListRemarks().containsKey(
							astrDeviceCommand[2])) {
						// get remarks set
						Set remarkSet = (Set) activeRouter
								.getApdAccessListRemarks().get(
										astrDeviceCommand[2]);

						// if command contain remark which not contain
						// something
						// also
						if (astrDeviceCommand.length == 4) {
							// check for duplicate and print error message
							if (remarkSet.contains(astrDeviceCommand[3]
									.toLowerCase(java.util.Locale.ENGLISH))) {
								//print the prompt unless the device is reloading
								if(!activeRouter.isBlReload()){
								activeRouter.getCliDesign().createPrompt(
										"Duplicate remark statment");
								}
								// A duplicate remark stops here, so no access-list entry is added
								// for it.
								return;
							} else {
								// Add remark to set
								remarkSet.add(astrDeviceCommand[3]
										.toLowerCase(java.util.Locale.ENGLISH));
								// Update access list remark Hash map
								activeRouter.getApdAccessListRemarks().put(
										astrDeviceCommand[2], remarkSet);
							}
						} else {
							// check for duplicate and print error message
							if (remarkSet.contains(astrDeviceCommand[4]
									.toLowerCase(java.util.Locale.ENGLISH))) {
							    //print the prompt unless the device is reloading
                                if(!activeRouter.isBlReload())
								activeRouter.getCliDesign().createPrompt(
										"Duplicate remark statment");

								return;
							} else {
								// Add remark to set
							    String remark = astrDeviceCommand[4].toLowerCase(java.util.Locale.ENGLISH);
							    // Remarks longer than 64 characters are cut with substring(0, 65),
							    // which keeps 65 characters. A remark of 65 to 70 characters stays
							    // the same length.
							    if(remark.length()>64){
							        remark=remark.substring(0, 65);

							    }
								remarkSet.add(remark);
								// Update access list remark Hash map
								activeRouter.getApdAccessListRemarks().put(
										astrDeviceCommand[2], remarkSet);
							}
						}
					}

					else {
						// if hashmap not contain the remark then create set of
						// strings
						Set<String> remarkSet = new HashSet<String>();

						// With exactly four words the stored remark is the word "remark" itself.
						// With more words only the fifth word is stored.
						if (astrDeviceCommand.length == 4) {
							// Add remark to set
							remarkSet.add(astrDeviceCommand[3]
									.toLowerCase(java.util.Locale.ENGLISH));
						} else {
							// Add remark to set
						    String remark = astrDeviceCommand[4].toLowerCase(java.util.Locale.ENGLISH);
						    if(remark.length()>64){

	                            remark=remark.substring(0, 65);

	                        }
							remarkSet.add(remark);
						}

						// Add this set to remarks hashmap
						activeRouter.getApdAccessListRemarks().put(
								astrDeviceCommand[2], remarkSet);

					}
				}

				/*
				 * check for ip domain lookup
				 */
				if (!ausdAccessListValidate.isDomainLookup(astrValidateComannd,
						astrDeviceCommand)) {
					return;
				}

				/*
				 * check no number is created or not in Access_list Hash map by
				 * key
				 */
				if (activeRouter.getApdAccessList() != null
						&& activeRouter.getApdAccessList().containsKey(
								astrDeviceCommand[2])) {
					// get access list by user given
					// access list no. or name
					activeRouter.setMstrAccessListType(astrAccessListType);
					// Sequence numbers go up in steps of 10 from the last entry; for example, a
					// last index of 30 gives 40. An empty existing list starts again at 10.
					ArrayList aalAccessList = (ArrayList) activeRouter
							.getApdAccessList().get(astrDeviceCommand[2]);

					int aaSize = aalAccessList.size();

					if(aaSize==0){
						musdAccess_listVO = ausdAccessListValidate
							.setCommandParameter(astrValidateComannd,
								astrDeviceCommand, 10, astrAccessListType, null);
					    ( (ArrayList) activeRouter.getApdAccessList().get(astrDeviceCommand[2]))
				                .add(musdAccess_listVO);
					}
					else if (ausdAccessListValidate
							.isAccessListExist(activeRouter)) {
						musdAccess_listVO = (Access_listVO) aalAccessList
								.get(aaSize - 1);
						int aaCmdIndexNo = musdAccess_listVO
								.getMaCommandIndexNo();

						musdAccess_listVO = ausdAccessListValidate
								.setCommandParameter(astrValidateComannd,
										astrDeviceCommand, aaCmdIndexNo + 10, astrAccessListType, null);
						// Add the Access_listVO entry to the list
						( (ArrayList) activeRouter.getApdAccessList().get(astrDeviceCommand[2]))
								.add(musdAccess_listVO);

					}

					ArrayList arr = ((ArrayList) activeRouter
							.getApdAccessList().get(astrDeviceCommand[2]));


				}
				else {
					// If Access List Number not found in Hashmap then create
					// new Arraylist and add it hashmap with
					// no as key value
					mpdAccessRowList = new ArrayList();

					// call setCommandParameter method of
					// AccessListValidate for set the command parameters

					musdAccess_listVO = ausdAccessListValidate
							.setCommandParameter(astrValidateComannd,
									astrDeviceCommand, 10,
									astrAccessListType, null);
					// add Access_listVO entry in list
					mpdAccessRowList.add(musdAccess_listVO);
					// add list entry in hashMap with key as name
					activeRouter.getApdAccessList().put(
							astrDeviceCommand[2], mpdAccessRowList);
					// Both branches set the type to "extendedNo", even for a standard-range list.
					if (astrValidateComannd[2].equals("<1-99>")){

					    activeRouter.setMstrAccessListType("extendedNo");
					    activeRouter.setMstrAccessListName(astrDeviceCommand[2].toString());
					}
					else{

						activeRouter.setMstrAccessListType("extendedNo");
						activeRouter.setMstrAccessListName(astrDeviceCommand[2].toString());
					}
				}
			} else {
				// remove the acl number entry from the access list map
				if (activeRouter.getApdAccessList() != null) {
					// In the "no" form, a remark is removed through the validator and the list
					// stays. Otherwise the whole list number is dropped, not just one entry.
					if (astrDeviceCommand.length >= 4
							&& astrDeviceCommand[3].equalsIgnoreCase("remark")) {
						ausdAccessListValidate
								.removeAccessListCommand(mudActiveDevice);
						return;
					}
					activeRouter.getApdAccessList().remove(
							astrDeviceCommand[2]);
				}
			}

		}
	}

}
