/*
 * Sets or clears the DNS server of the router's active DHCP pool in dhcppoolconfig mode. The "no"
 * form clears a non-empty value, or reports that option 6 is absent when there is none. Otherwise
 * the third token is taken either as an address checked by Validate, or as a host name resolved
 * only through the router's local host table. Errors are written to the device's CLI. Other modes
 * only print a message, and non-router devices are left untouched.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import sim.common.CommonUtils;
import sim.common.Validate;
import sim.vo.Device;
import sim.vo.IpHostNameTableVO;

import utility.DhcpActivePool;

/*
 * This class is used to specify DNS servers.
 */
public class Dns_server extends AncestorCommand implements Serializable{
	
	private static final Logger LOGGER = Logger.getLogger(Dns_server.class.getName());
	
	public Dns_server(Device audActiveDevice){
		mudActiveDevice = audActiveDevice;

		validate();
	}

	//This Method is used to check ipAddress or Host Name is valid or not
	public void validate(){
		String[] command = mudActiveDevice.getCommand();

		if (mudActiveDevice instanceof sim.vo.Router){
			DhcpActivePool activeRouterPool =((sim.vo.Router) mudActiveDevice).getActivePool();
			String currentMode = mudActiveDevice.getMode();
			if (currentMode.equals("dhcppoolconfig")) {
				// Clearing stores null, so a second "no" reaches the not-in-database message.
				if(command[0].equalsIgnoreCase("no")){
					if (activeRouterPool.getPoolVO().getDnsServer() != null
							&& !(activeRouterPool.getPoolVO().getDnsServer()
							.equals(""))) {
						activeRouterPool.getPoolVO().setDnsServer(null);
					} else {
						mudActiveDevice.getCliDesign().createPrompt("% Option 6, instance 0 is not in the database.");
					}
				}
				else{
					// A token in A.B.C.D form, or any token containing a dot, is treated as an
					// address. Anything else is treated as a host name.
					if (Validate.isABCD(command[2]) || command[2].contains(".")) {
						// check for ipaddress
						boolean isABCD = Validate.isValidIpForDNSServer(command[2]);
						if (isABCD) {
							activeRouterPool.getPoolVO().setDnsServer(
									(command[2]));
							LOGGER.info("Value of Default router after = " + 
									((sim.vo.Router) mudActiveDevice)
									.getActivePool().getPoolVO()
									.getDnsServer());
						}
						else {
							LOGGER.info("Invalid IP Address for dns-server(range : 1.0.0.1 to 223.255.255.254 )");
							// The caret position comes from matching the token against the single
							// A.B.C.D pattern.
							List<String> strlist = new ArrayList<String>();
							strlist.add("A.B.C.D");
							int wrongcharPos = 
									CommonUtils.findWrongPositionPlace(strlist, command[2]);
							mudActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(command[2], wrongcharPos, -1);
						}
							
					}
					else{
						
						HashMap<String, IpHostNameTableVO> hmHostTable = 
								((sim.vo.Router)mudActiveDevice).getHmIpHostNameTableVO();
						
						
						hmHostTable.entrySet().iterator();
						
						
						/*Translate hostname to IP address */						
							String resultHostkey=null;
						
						LOGGER.info("cheking Hostname existance from hostTable(Local database)");
							
							LOGGER.info("resolving Hostname from hostTable(Local database)");
							// Only the local host table is consulted; no other lookup is made.
							if (hmHostTable.containsKey(command[2])) {
							
								IpHostNameTableVO resultHostValue = 
										hmHostTable.get(command[2]);
								
								String resultVal = resultHostValue
										.getMstrIpAddress();
								// A host entry with a null or empty address is reported, and the
								// pool keeps its value.
								if (resultVal == null
										|| resultVal.equals("")) {
									LOGGER.info("Hostname found with Ip as " + resultHostValue + " in hostTable(Local database) ");
									mudActiveDevice.getCliDesign().createPrompt(" Host name found with empty IP- " + 
											mudActiveDevice.getCommand()[2]);
								}
								else {
									// The resolved address is checked with the default-router
									// rule, not with the DNS-server rule used for typed addresses.
									boolean isValidHostIPFound = 
											Validate.isValidIpForDefaultRouter(resultVal);
									if (isValidHostIPFound) {
										activeRouterPool.getPoolVO()
												.setDnsServer(resultVal);
										LOGGER.info("Value of Default router :"
												+ activeRouterPool.getPoolVO()
														.getDefaultRouterIp());
									} else {
										
										mudActiveDevice.getCliDesign().createPrompt("\n% Invalid Input Detected at '^' marker");
									}
								}
							} 
							else {
								// An unknown host prints the Translating line and then marks the
								// word as wrong. The pool keeps its value.
								LOGGER.info("Hostname not resolved form hostTable(Local database) ");
								mudActiveDevice.getCliDesign().createPrompt(
										"Translating '"
										+ mudActiveDevice.getCommand()[2]
												+ "'");
										
								mudActiveDevice.getCliDesign().showErrorOnScreenForWrongWord(command[2]);
							}
					}

					}
			}
			else {
				// Outside dhcppoolconfig, the second token is echoed as the command that is not
				// accessible.
				mudActiveDevice.getCliDesign().createPrompt(
						"\n " + mudActiveDevice.getCommand()[1]
								+ " command is not accessable in " + currentMode
								+ " \n");
			}
		}

	}
}
