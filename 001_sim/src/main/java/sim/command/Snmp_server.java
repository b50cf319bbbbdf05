/*
 * Applies snmp-server settings to the SnmpServerVO of a Router; the constructor stores the device
 * and runs validate at once. validate picks a branch from token 0 ("no" or not) and then from the
 * subcommand in token 2. The removal branches blank the contact or location text, drop a community
 * or host entry from their maps, or reset the chassis id to the router serial number. The other
 * branches add community and host entries, store text values of at most 30 characters and switch
 * SNMP on. User errors go to the device's CLI prompt, while exceptions raised after the tokens are
 * read are logged rather than thrown to the caller.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.vo.CommunityVO;
import sim.vo.Device;
import sim.vo.HostCommunityVO;
import sim.vo.SnmpServerVO;

/**
 * The Class for snmp-server command
 * 
 */

public class Snmp_server extends AncestorCommand implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The Constructor.
	 * 
	 * @param audActiveDevice
	 *            : An object of Device is passed, which is active device.
	 */
    public Snmp_server(Device audActiveDevice){
        mudActiveDevice = audActiveDevice;
        // mudActiveDevice must be assigned before validate runs, since validate reads the command
        // and the SNMP settings through it.
        validate();
    }
	/** LOGGER Object */
	private static final Logger LOGGER = Logger.getLogger(Snmp_server.class
			.getName());

	/**
	 * This method validate the command parameter
	 */
    public void validate()
    {
    	// Token 2 names the subcommand and token 3 its argument; reading a token past the end of
    	// the array throws and lands in one of the catch handlers.
    	String []command = mudActiveDevice.getCommand();
	try{
    	// The cast happens before any device type check, so a non-Router device throws
    	// ClassCastException here and the outer handler logs it with nothing changed.
    	sim.vo.Router activeRouter = (sim.vo.Router)mudActiveDevice;
	SnmpServerVO snmpServerVO = activeRouter.getSnmpServerInfo();

	    if("no".equalsIgnoreCase(command[0])) {

				if(command[2].equals("contact")){
					// Clearing stores an empty string, so the contact counts as unset again; when
					// no contact is set the user gets an incomplete-command prompt instead.
					if(snmpServerVO != null && snmpServerVO.getContactText() != null && !snmpServerVO.getContactText().isEmpty() ){
						snmpServerVO.setContactText("");
					}else{
				    	mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
					}
		    }else if(command[2].equals("community")) {
                    String communityText= command[3];
                    // Community names longer than 30 characters are refused as incomplete; the map
                    // is keyed by the exact community text.
                    if(communityText!=null && communityText.length()<=30) {
                        if(snmpServerVO.getCommunity()!=null && snmpServerVO.getCommunity().containsKey(communityText) ) {
                            snmpServerVO.getCommunity().remove(communityText);
                        }else{
					    	mudActiveDevice.getCliDesign().createPrompt("cannot find community "+communityText);
                        }
	    }else{
	    	mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");              
                    }
		    }else if(command[2].equals("host")) {
				String hostAddress = command[3];
				// The host map is keyed by host address and holds a list of community entries per
				// host, so removing the key drops every entry for that host.
				if(hostAddress!=null && snmpServerVO.getHost().containsKey(hostAddress)) {
					if(snmpServerVO.getHost()!=null && !snmpServerVO.getHost().isEmpty() && snmpServerVO.getHost().containsKey(hostAddress)){
						snmpServerVO.getHost().remove(hostAddress);
				}else{
					mudActiveDevice.getCliDesign().createPrompt("'cannot find trap host \"hostname\" or ipv4 addres");
		}
		     }else{
				    // For an unknown host the message is built in parts. For "no snmp-server host
				    // foo", if Validate.isABCD rejects "foo" the prompt starts with a "%
				    // Translating" line, followed by the illegal-address and incomplete-command
				    // lines.
				    String strErrMsg = "";
				    if( !Validate.isABCD( command[ 3 ] ) ){
					    strErrMsg += "% Translating \"" + command[ 3 ] + "\"\n";
					}
				    strErrMsg += "% Illegal Hostname or IP/IPv6 address \n% Incomplete command ";
				    mudActiveDevice.getCliDesign().createPrompt( strErrMsg );
			     }
		    }else if(command[2].equals("location")) {
                // Location is cleared silently; when none is set, no prompt is shown.
                if(snmpServerVO!=null && snmpServerVO.getLocation()!=null && !snmpServerVO.getLocation().isEmpty()) {
                    snmpServerVO.setLocation("");
                }
		    }else if(command[2].equals("chassis-id")) {
                // The no form restores the router serial number rather than blanking the id. It is
                // skipped when the id is empty or already matches the serial, ignoring case.
                if(snmpServerVO!=null && snmpServerVO.getChassisId()!=null && !snmpServerVO.getChassisId().isEmpty() && !snmpServerVO.getChassisId().equalsIgnoreCase(activeRouter.getMstrSerialNo())) {
                    snmpServerVO.setChassisId(activeRouter.getMstrSerialNo());
		}
	    }

	}else{
	    if( mudActiveDevice instanceof sim.vo.Router){
		    try
		    {
			    	if(command[2].equals("community")) {

						  String communityText= command[3];
						  if(communityText!=null && communityText.length()<=30) {
							  String communityAccessType = "";
							  // Five tokens give an explicit access type and four default to "ro".
							  // Any other length also defaults to "ro".
							  if(command.length==5){
								  communityAccessType= command[4];
				}else{
								  communityAccessType = "ro";
						  }
						  // put replaces any entry with the same text, so repeating the command
						  // with another access type overwrites the earlier entry.
						  CommunityVO communityVO = new CommunityVO();
						  communityVO.setCommunityText(communityText);
						  snmpServerVO.getCommunity().put(communityText, communityVO);
						  if(communityAccessType!=null){
							  communityVO.setCommunityAccessType(communityAccessType);
						  }else{
							  communityVO.setCommunityAccessType("ro");
						  }

						  // Adding a community also switches SNMP on, as adding a host, location
						  // or contact does.
						  if(!snmpServerVO.isEnable()){
							  snmpServerVO.setEnable(true);
								}

					   }else{
						   mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
				   }

	}else if(command[2].equals("host")) {
				String hostAddress = command[3];
				if(hostAddress!=null) {
					snmpServerVO = activeRouter.getSnmpServerInfo();
					String hostCommunity ="";
					String version ="";
					String securityLevel ="";
					boolean isTrap = false;
					// Token layouts are matched by length. Five tokens: host community. Six
					// tokens: traps community. Nine tokens: traps version V level community. Any
					// other length with "traps version" takes the community from token 7 with no
					// security level. Seven tokens: version V community. Other layouts are
					// refused as incomplete.
					if(command.length==5){
						hostCommunity =  command[4];
				}else if(command.length==6 && command[4].equalsIgnoreCase("traps")){
					hostCommunity =  command[5];
					isTrap = true;
					}
							else if(command.length==9 && command[4].equalsIgnoreCase("traps") && command[5].equalsIgnoreCase("version")){
								hostCommunity =  command[8];
								version = "v"+command[6];
								isTrap = true;
								securityLevel = command[7];

				}else if((command[4].equalsIgnoreCase("traps") && command[5].equalsIgnoreCase("version"))){
					hostCommunity =  command[7];
					version = "v"+command[6];
					isTrap = true;

	}else if(command.length==7 && command[4].equalsIgnoreCase("version")){
					hostCommunity =  command[6];
					version = "v"+command[5];
	}else{
				mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
				return;
	}
				// A duplicate is an entry with the same community name and security level; version
				// and trap flag are not compared. Example: a host already holding "public" from
				// the five-token form has level "", so a six-token "traps public" for that host
				// adds nothing.
				if(snmpServerVO.getHost()!=null){
					if(snmpServerVO.getHost().containsKey(hostAddress)) {
						ArrayList<HostCommunityVO> hostCommunityArray = snmpServerVO.getHost().get(hostAddress);
						Boolean hostCommunityExist = false;
						for( HostCommunityVO hostCommunityVO : hostCommunityArray){
		    		  					if(hostCommunityVO.getCommunityName().equals(hostCommunity) && hostCommunityVO.getSecurityLevel().equals(securityLevel)){
		    		  						hostCommunityExist = true;
						}
			}
						if(!hostCommunityExist){
							HostCommunityVO hostCommunityVOLocal = new HostCommunityVO();
							hostCommunityVOLocal.setHostAddress(hostAddress);
							hostCommunityVOLocal.setCommunityName(hostCommunity);
							hostCommunityVOLocal.setSecurityLevel(securityLevel);
							hostCommunityVOLocal.setTrap(isTrap);
							if(!version.isEmpty()){
								hostCommunityVOLocal.setVersion(version);
		}

							hostCommunityArray.add(hostCommunityVOLocal);
		}

	}else{
							// The first entry for a host creates its list and registers the list
							// under the host address.
							HostCommunityVO hostCommunityVO  = new HostCommunityVO();
							hostCommunityVO.setHostAddress(hostAddress);
							hostCommunityVO.setCommunityName(hostCommunity);
							hostCommunityVO.setTrap(isTrap);
							hostCommunityVO.setSecurityLevel(securityLevel);
							if(!version.isEmpty()){
								hostCommunityVO.setVersion(version);
		}

							ArrayList<HostCommunityVO> hostCommunityVOArr = new ArrayList<HostCommunityVO>();
							hostCommunityVOArr.add(hostCommunityVO);
							snmpServerVO.getHost().put(hostAddress, hostCommunityVOArr);
		}
	}
				// Reached whether or not a new entry was added, so a duplicate host command still
				// enables SNMP.
				if(!snmpServerVO.isEnable()){
					snmpServerVO.setEnable(true);
		}
		     }else{
				mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
		      }
		    }else if(command[2].equals("chassis-id")) {
		    	// Setting the chassis id does not switch SNMP on, unlike community, host, location
		    	// and contact.
		    	String chassisId = command[3];
				if(chassisId!=null) {
					snmpServerVO = activeRouter.getSnmpServerInfo();
					if(chassisId!=null && chassisId.length()<=30) {
						snmpServerVO.setChassisId(chassisId);
					}else{
						mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
		}
				}else{
					mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
		      }
		    }else if(command[2].equals("location")) {
		    	String location = command[3];
				if(location!=null) {
					snmpServerVO = activeRouter.getSnmpServerInfo();
					if(location!=null && location.length()<=30) {
                        snmpServerVO.setLocation(location);
				        if(!snmpServerVO.isEnable()){
					        snmpServerVO.setEnable(true);
				        }
					}else{
					    mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
		}
				}else{
					mudActiveDevice.getCliDesign().createPrompt("% Incomplete command ");
			}
				}else if(command[2].equals("enable")) {
                    // enable always switches SNMP on. Six tokens also store token 5 as the first
                    // trap status, seven tokens store tokens 5 and 6, and any other length stores
                    // neither.
                    snmpServerVO.setEnable(true);
                    if( command.length == 6 ){
                        snmpServerVO.setEnableTrapStatus1( command[5] );
                    }
                    if( command.length == 7 ){
                        snmpServerVO.setEnableTrapStatus1( command[5] );
                        snmpServerVO.setEnableTrapStatus2( command[6] );
                    }
				}else if(command[2].equalsIgnoreCase("contact")){
						snmpServerVO = activeRouter.getSnmpServerInfo();
						String contactPerson = command[3];
						if(contactPerson.length()>30){
                            mudActiveDevice.getCliDesign().createPrompt("% Incomplete command");
						}else{
							snmpServerVO.setContactText(contactPerson);
					        if(!snmpServerVO.isEnable()){
								snmpServerVO.setEnable(true);
							}
                    	}
					
				}	
			} catch( Exception e ){
				// Failures inside the Router branch are logged and their stack trace printed.
				// Those from the no branch or the cast reach the outer handler below.
				LOGGER.severe("Error in Snmp_server command "+e+e.getMessage());
                e.printStackTrace();
			}
	    }
	}	    
	}catch(Exception e){
	    LOGGER.severe("Error in Snmp-server "+e+e.getMessage());
	}    
    }
}
