/*
 * Applies an access-list deny entry to the active router when the command object is built, or
 * removes one for the "no" form. The list key comes from the router's standard named list for
 * standard lists and from its access list name otherwise. Entries are kept in the router's
 * access-list map as an ArrayList of Access_listVO per key. AccessListValidate builds each entry,
 * through setIpv6CommandParameter for ipv6 lists or setCommandParameter for the rest, and it also
 * does the checks and the removal. Devices that are not routers are left untouched.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.logging.Logger;

import sim.common.AccessListValidate;
import sim.gui.CLIDesign;
import sim.vo.Access_listVO;
import sim.vo.Device;

public class Deny extends AncestorCommand implements Serializable {
private static final Logger LOGGER = Logger.getLogger(Deny.class.getName());
	
	/**
	 * Holds the last entry that was built, or the one read while picking the next index; after an
	 * add it is the entry that was appended.
	 */
	Access_listVO musdAccess_listVO;
	/**
	 * Created only when the key has no list in the map yet, and then stored in the map under that
	 * key.
	 */
	ArrayList mpdAccessRowList;
	
	public Deny(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	private void validate() {
		validateDeny();
	}

	/**
	 * New entries get sequence numbers in steps of 10. An empty or new list starts at 10. A
	 * nonzero index from the router is used as given. Otherwise the new entry takes the last
	 * entry's number plus 10.
	 */
	private void validateDeny() {
		if (mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
			String[] astrDeviceCommand = mudActiveDevice.getCommand();
			

			AccessListValidate ausdAccessListValidate = new AccessListValidate();
			String[] astrValidateComannd = activeRouter.getMstrQueryString();
			String aaAccess_list_key = null;
			// Every type other than standard, ipv6 included, is keyed by the access list name.
			if(activeRouter.getMstrAccessListType().equalsIgnoreCase("standard"))
				aaAccess_list_key = activeRouter.getMstrStdNamedList();
			else
				aaAccess_list_key = activeRouter.getMstrAccessListName();
			LOGGER.info("aaAccess_list_key = "+aaAccess_list_key);
			
			// The add path runs only when the first token is "-". A first token of "no" removes an
			// entry, and any other first token does nothing.
			if (astrDeviceCommand[0].equals("-")) {
				if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
					// Key present: the new entry is appended to the existing list in the map
					// rather than to a copy.
					if(activeRouter.getApdAccessList()!=null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key)){
					ArrayList aalAccessList = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
					int aaSize = aalAccessList.size();
					LOGGER.info("aalAccessList.size() = "+ aalAccessList.size());
					if (aaSize == 0) {
						musdAccess_listVO = ausdAccessListValidate
								.setIpv6CommandParameter(astrValidateComannd,
										astrDeviceCommand,
										10,
										activeRouter.getMstrAccessListType(),
										aaAccess_list_key);
						
						((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key))
								.add(musdAccess_listVO);
					} else {

						// When isAccessListExist is false for a non-empty list, nothing is
						// appended.
						if (ausdAccessListValidate.isAccessListExist(activeRouter)) {
							// A nonzero getIndexAppend is used directly as the new entry's
							// sequence number.
							if(activeRouter.getIndexAppend() != 0) {
								musdAccess_listVO = ausdAccessListValidate.setIpv6CommandParameter(astrValidateComannd,
										astrDeviceCommand,  
										activeRouter.getIndexAppend(),
										activeRouter.getMstrAccessListType(),
										aaAccess_list_key);	
								
								((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
							}
							else {
									// This reads the number of the last entry in the list, not the
									// largest one. A last index of 30 gives a new entry at 40.
									musdAccess_listVO = (Access_listVO) aalAccessList.get(aaSize - 1);
									
									int aaCmdIndexNo = musdAccess_listVO.getMaCommandIndexNo();
									musdAccess_listVO = ausdAccessListValidate.setIpv6CommandParameter(astrValidateComannd,
											astrDeviceCommand, aaCmdIndexNo
													+ 10,
											activeRouter.getMstrAccessListType(),
											aaAccess_list_key);
									((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
								
							}
						}

							
					
					}
					ArrayList arr = ((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key));
					LOGGER.info("arr.size() = "+ arr.size());
					}
					else{
						// When there is no list for this key yet, a new one is created with a
						// single entry at index 10. This entry is built with
						// setIpv6CommandParameter.
						mpdAccessRowList = new ArrayList();
						musdAccess_listVO = ausdAccessListValidate.setIpv6CommandParameter(
								astrValidateComannd, astrDeviceCommand,
								10,
								activeRouter.getMstrAccessListType(),
								aaAccess_list_key);

						mpdAccessRowList.add(musdAccess_listVO);

						activeRouter.getApdAccessList().put(aaAccess_list_key, mpdAccessRowList);

						ArrayList list = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
					}
				} else {
					// Lists that are not ipv6 must pass the wildcard check before any entry is
					// built.
					boolean isValidWildCard = ausdAccessListValidate
							.isValidwildCard(astrValidateComannd, astrDeviceCommand, activeRouter);
					if (isValidWildCard) {
						// A valid wildcard paired with a false domain-lookup result ends here
						// without adding anything.
						boolean isdomain = ausdAccessListValidate.isDomainLookup(astrValidateComannd, astrDeviceCommand);
						if(	!isdomain )
							return;
					} else {
						
						// An invalid wildcard only redraws the prompt from hostname and prompt,
						// and no entry is added.
						CLIDesign.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
					
						return;
					}

					// Same index rules as the ipv6 path, but the entries come from
					// setCommandParameter.
					if(activeRouter.getApdAccessList()!=null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key)){
						ArrayList aalAccessList = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
						int aaSize = aalAccessList.size();
						LOGGER.info("aalAccessList.size() = "+ aalAccessList.size());
						if (aaSize == 0) {
							musdAccess_listVO = ausdAccessListValidate
									.setCommandParameter(astrValidateComannd,
											astrDeviceCommand,
											10,
											activeRouter.getMstrAccessListType(),
											aaAccess_list_key);
							
							((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key))
									.add(musdAccess_listVO);
						} else {

							if (ausdAccessListValidate.isAccessListExist(activeRouter)) {
								if(activeRouter.getIndexAppend() != 0) {
									musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd,
											astrDeviceCommand,  
											activeRouter.getIndexAppend(),
											activeRouter.getMstrAccessListType(),
											aaAccess_list_key);	
									
									((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
								}
								else {
								// Example: with entries 10 and 20 already present and no router
								// index, the new entry gets 30.
								musdAccess_listVO = (Access_listVO) aalAccessList.get(aaSize - 1);
								
								int aaCmdIndexNo = musdAccess_listVO.getMaCommandIndexNo();
								musdAccess_listVO = ausdAccessListValidate.setCommandParameter(astrValidateComannd,
										astrDeviceCommand, aaCmdIndexNo
												+ 10,
										activeRouter.getMstrAccessListType(),
										aaAccess_list_key);
								
								((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key)).add(musdAccess_listVO);
								} 
							}

								
						
						}
						ArrayList arr = ((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key));
						LOGGER.info("arr.size() = "+ arr.size());
						}
						else{
							// First entry for this key: a new list holding one entry at index 10
							// is put into the map.
							mpdAccessRowList = new ArrayList();
							musdAccess_listVO = ausdAccessListValidate.setCommandParameter(
									astrValidateComannd, astrDeviceCommand,
									10,
									activeRouter.getMstrAccessListType(),
									aaAccess_list_key);

							mpdAccessRowList.add(musdAccess_listVO);

							activeRouter.getApdAccessList().put(aaAccess_list_key, mpdAccessRowList);

							ArrayList list = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
						}
					
				}
				

				
				 
				

			} else if (astrDeviceCommand[0].equals("no")) {

				// Removal goes through removeAccessListCommand only when the key has a non-empty
				// list. A missing or empty list is a silent no-op.
				if(activeRouter.getApdAccessList()!=null && activeRouter.getApdAccessList().containsKey(aaAccess_list_key)){
					
					ArrayList aalAccessList = (ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key);
					int aaSize = aalAccessList.size();
					if(aaSize != 0) {
						ausdAccessListValidate.removeAccessListCommand(activeRouter);
						ArrayList arr = ((ArrayList) activeRouter.getApdAccessList().get(aaAccess_list_key));
						LOGGER.info("size after remove = "+ arr.size());
					}
				}
				
			}
		}
	}

}
