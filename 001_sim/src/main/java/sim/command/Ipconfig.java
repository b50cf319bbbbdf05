/*
 * Runs the Windows-style ipconfig command for a simulated PC and sends the resulting text to the
 * PC's command-line prompt. The constructor calls validate straight away; validate reads the
 * tokenised command and chooses /all, /release or /renew. /all and /renew print the full listing
 * built by getCommandOutput. /release removes the PC's DHCP binding from the router it reaches,
 * clears the PC's leased settings and prints a short listing. Both paths find that router through
 * getActiveRouter, which searches the static router list on Pc by the MAC of the PC's port "00".
 * The released flag and lease fields that /release and /renew set on the PC decide which fields
 * getCommandOutput later shows or leaves blank.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.vo.Device;
import sim.vo.DhcpBindingTable;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Pc;

import utility.DhcpActivePool;

public class Ipconfig extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Ipconfig.class.getName());

	/**
	 * All of the work happens while the object is being constructed; the caller gets its result
	 * only through the prompt text that validate writes.
	 */
	public Ipconfig(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		mudActiveDevice.getMstrQueryString();
		Pc activePc = null;
		sim.vo.Router activeRouter = null;
		DhcpActivePool dhcpActivePool = null;
		activePc = (Pc) mudActiveDevice;
		InterfaceVO IV;
		// Every MAC lookup, address read and address reset in this command uses port "00" of the
		// PC.
		IV = activePc.getPorts("00");
		if (mudActiveDevice instanceof Pc) {
			StringBuffer output = new StringBuffer();
			// command[1] is read with no length check, so the command must have at least two
			// tokens. "/all" is recognised either as the third token or joined to the command as
			// "ipconfig/all".
			if ((command.length >= 3 && command[2].equalsIgnoreCase("/all")) || command[1].equalsIgnoreCase("ipconfig/all")) {
				LOGGER.info("Device Name = " + activePc.getMstrDeviceName());
				getCommandOutput(output, activePc, IV);
			} else if (command.length >= 3 && command[2].equalsIgnoreCase("/release")) {
				// Binding cleanup runs only when a router holds this MAC in its ARP table and
				// Validate.checkRouterConnectivity confirms that it reaches the PC; otherwise only
				// a log line is written. The PC-side reset below runs either way.
				activeRouter = getActiveRouter(activePc, IV);
				if (activeRouter != null && Validate.checkRouterConnectivity(activeRouter, activePc)) {
					if (activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty()) {
						boolean isPoolfound = false;
						Iterator<String> iterator = activeRouter.getActiveDhcpPool().keySet().iterator();

						// Pools are scanned in key-set order until one binding for this MAC has
						// been dropped, so at most one binding is removed per release.
						while (iterator.hasNext()) {
							String poolName = iterator.next();
							dhcpActivePool = (DhcpActivePool) activeRouter.getActiveDhcpPool().get(poolName);
							if (dhcpActivePool.getDhcpBindingList() != null && !dhcpActivePool.getDhcpBindingList().isEmpty()) {
								Iterator<DhcpBindingTable> iterator1 = dhcpActivePool.getDhcpBindingList().iterator();
								while (iterator1.hasNext()) {
									DhcpBindingTable bindingTable = iterator1.next();
									// Bindings are matched to the interface by hardware address,
									// ignoring case.
									if (bindingTable.getHardwareAddress().equalsIgnoreCase(IV.getMstrMAC())) {
										// The binding is dropped only when the pool has a
										// released-IP map. That map records device name to
										// released IP, and the assigned count falls by one.
										if (dhcpActivePool.getReleasedIPListMap() != null) {
											dhcpActivePool.getReleasedIPListMap().put(activePc.getMstrDeviceName(), IV.getIp());
											dhcpActivePool.assignedIpCount--;
											dhcpActivePool.getDhcpBindingList().remove(bindingTable);
											isPoolfound = true;
											// Leaving the loop right after the list removal keeps
											// iterator1 from calling next() again on a list it no
											// longer matches.
											break;
										}
									}
								}
								if (isPoolfound) {
									break;
								}
							}
						}
					}
				} else {
					LOGGER.info("Router Not found for PC = " + activePc.getMstrDeviceName());
				}
				// The PC-side reset happens only when a DHCP server IP is recorded, so an address
				// with no DHCP server set is left unchanged. Lease time becomes null, which sends
				// later listings down the non-lease branch of getCommandOutput.
				if (activePc.getDhcpServerIP() != null && !activePc.getDhcpServerIP().isEmpty()) {
					IV.setIp("");
					activePc.setReleasedFlag(true);
					IV.setSubnet("");
					activePc.setLeaseObtained(null);
					activePc.setLeaseTime(null);
					activePc.setDhcpServerIP("");
					activePc.setDns("");
					activePc.setGateway("");
				}
				// The release output has only the adapter section, with no host header and no IPv4
				// lines.
				output.append("Local Area Connection:\n\n");
				output.append("\tPhysical Address. . . . . . . . .: " + IV.getMstrMAC() + "\n");
				output.append("\tAutoconfiguration Enabled . . . .: Yes" + "\n");
				if (IV.getIpv6Info() != null) {
					ArrayList<IPV6AddressVO> lst = IV.getIpv6Info().getIpv6AddressList();
					if (lst != null && !lst.isEmpty()) {
						output.append("\tIPv6 Address . . . . . . . . . . : ");
						for (int i = 0; i < lst.size(); i++) {
							IPV6AddressVO info = lst.get(i);
							// The first IPv6 address follows the label, and each later one goes on
							// a padded line aligned under the value column.
							if (i == 0)
								output.append(sim.command.show.Ipv6.getSubnetId(info.getIpv6Address(), null) + "/" + info.getIpv6Mask() + "\n");
							else
								output.append("\t                                   " + sim.command.show.Ipv6.getSubnetId(info.getIpv6Address(), null) + "/" + info.getIpv6Mask() + "\n");
						}
					}
					output.append("\tLink-local IPV6 Address . . . . .: " + IV.getIpv6Info().getLinkLocalAddress() + "\n");
					output.append("\tDefault Gateway . . . . . . . . .: " + sim.command.show.Ipv6.getSubnetId(IV.getIpv6Info().getGatewayAddress(), null) + "\n");
				} else {
					// With no IPv6 data the gateway shown is the IPv4 one, which is "" after the
					// reset above.
					output.append("\tIPv6 Address. . . . . . . . . . .: \n");
					output.append("\tLink-local IPv6 Address . . . . .: \n");
					output.append("\tDefault Gateway . . . . . . . . .: " + activePc.getGateway() + "\n");
				}
				LOGGER.info("Device Name = " + activePc.getMstrDeviceName());
			} else if (command.length >= 3 && command[2].equalsIgnoreCase("/renew")) {
				activeRouter = getActiveRouter(activePc, IV);
				if (activeRouter != null) {
					// With no DHCP pool on the router, renew prints only a timeout message and no
					// listing. If no router is found at all, the output stays empty.
					if (activeRouter.getActiveDhcpPool() == null || activeRouter.getActiveDhcpPool().isEmpty()) {
						output.append("Windows IP Configuration \n\n An error occured while renewing interface Wireless Network Connection: unable to contact your DHCP Server. Request has timed out");
					} else {
						try {
							// The released flag is cleared first so that the listing shows the
							// address and "DHCP Enabled" again. The DhcpConfig object is not kept;
							// only its construction with this router takes place here.
							activePc.setReleasedFlag(false);
							new sim.vo.DhcpConfig(activeRouter);
							// This blocks the calling thread for 4000 ms before the listing is
							// built. If the wait is interrupted, the error is logged and the
							// listing is still printed.
							Thread.sleep(4000);
						} catch (InterruptedException e) {
							LOGGER.severe(e + e.getMessage());
							e.printStackTrace();
						}
						getCommandOutput(output, activePc, IV);
					}
				}
			}
			// Every branch ends here; an unrecognised option produces an empty string.
			activePc.getCliDesign().createPrompt(output.toString());
		}
	}

	/**
	 * Returns the first router whose ARP table holds the MAC of the given interface, or null.
	 */
	private sim.vo.Router getActiveRouter(Pc activePc, InterfaceVO IV) {
		sim.vo.Router activeRouter = null;
		if (Pc.getRouters() != null) {
			for (sim.vo.Router router : Pc.getRouters()) {
				// The ARP table is keyed by MAC, and a router qualifies only if it maps this
				// interface's MAC to a non-null entry.
				if (router.getHmArpVO().get(IV.getMstrMAC()) != null) {
					activeRouter = router;
					break;
				}
			}
		}
		return activeRouter;
	}

	/**
	 * Builds the full listing into output. The router pool search here serves only to find the
	 * domain name for the DNS suffix line.
	 */
	private void getCommandOutput(StringBuffer output, Pc activePc, InterfaceVO IV) {
		sim.vo.Router activeRouter;
		DhcpActivePool dhcpActivePool;
		activeRouter = getActiveRouter(activePc, IV);
		dhcpActivePool = null;
		// The pool found is the first one, in key-set order, whose binding list holds this MAC; if
		// none matches, dhcpActivePool stays null.
		if (activeRouter != null && activeRouter.getActiveDhcpPool() != null) {
			boolean isPoolfound = false;
			Iterator<String> iterator = activeRouter.getActiveDhcpPool().keySet().iterator();

			while (iterator.hasNext()) {
				String poolName = iterator.next();
				DhcpActivePool activePool = (DhcpActivePool) activeRouter.getActiveDhcpPool().get(poolName);
				if (activePool.getDhcpBindingList() != null && !activePool.getDhcpBindingList().isEmpty()) {
					Iterator<DhcpBindingTable> iterator1 = activePool.getDhcpBindingList().iterator();
					while (iterator1.hasNext()) {
						DhcpBindingTable bindingTable = iterator1.next();
						if (bindingTable.getHardwareAddress().equalsIgnoreCase(IV.getMstrMAC())) {
							dhcpActivePool = activePool;
							isPoolfound = true;
							break;
						}
					}
					if (isPoolfound) {
						break;
					}
				}
			}
		}
		output.append("Windows IP Configuration\n\n");
		output.append("\t\tHost Name. . . . . . . . . . . . : " + activePc.getDisplayDeviceName() + "\n");
		// The suffix is printed only for a leased address whose matching pool has a domain name;
		// every other case prints an empty suffix.
		if (activePc.getLeaseTime() != null && dhcpActivePool != null && dhcpActivePool.getPoolVO() != null && dhcpActivePool.getPoolVO().getDomainName() != null) {
			output.append("\t\tPrimary DNS Suffix . . . . . . . : " + dhcpActivePool.getPoolVO().getDomainName() + "\n\n");
		} else {
			output.append("\t\tPrimary DNS Suffix . . . . . . . : " + "\n\n");
		}
		output.append("Local Area Connection:\n\n");
		output.append("\t\tPhysical Address . . . . . . . . : " + IV.getMstrMAC() + "\n");
		// After a release this prints a blank instead of "Yes".
		output.append("\t\tDHCP Enabled . . . . . . . . . . : " + ((activePc.isReleasedFlag()) ? "" : "Yes") + "\n");
		output.append("\t\tAutoconfiguration Enabled. . . . : Yes \n");
		if (IV.getIpv6Info() != null) {
			ArrayList<IPV6AddressVO> lst = IV.getIpv6Info().getIpv6AddressList();
			if (lst != null && !lst.isEmpty()) {
				output.append("\t\tIPv6 Address . . . . . . . . . . : ");
				for (int i = 0; i < lst.size(); i++) {
					IPV6AddressVO info = lst.get(i);
					if (i == 0)
						output.append(sim.command.show.Ipv6.getSubnetId(info.getIpv6Address(), null) + "/" + info.getIpv6Mask() + "\n");
					else
						output.append("\t\t                                   " + sim.command.show.Ipv6.getSubnetId(info.getIpv6Address(), null) + "/" + info.getIpv6Mask() + "\n");
				}
			}
		} else {
			output.append("\t\tIPv6 Address . . . . . . . . . . : " + "\n");
		}

		if (IV.getIpv6Info() != null && IV.getIpv6Info().getLinkLocalAddress() != null) {
			output.append("\t\tLink-local IPv6 Address . . . . .: " + IV.getIpv6Info().getLinkLocalAddress() + "\n");
		} else {
			output.append("\t\tLink-local IPv6 Address . . . . .: " + "\n");
		}
		// With no lease time, the IPv4 and subnet values are taken from the interface as stored,
		// and the lease, DHCP server and DNS lines stay blank.
		if (activePc.getLeaseTime() == null) {
			output.append("\t\tIPv4 Address . . . . . . . . . . : " + IV.getIp() + "\n");
			output.append("\t\tSubnet Mask. . . . . . . . . . . : " + IV.getSubnet() + "\n");
			output.append("\t\tLease Obtained . . . . . . . . . : \n");
			output.append("\t\tLease Expires. . . . . . . . . . : \n");
			// When an IPv6 gateway and an IPv4 gateway are both present, the IPv6 one goes on the
			// label line and the IPv4 one on a padded line below it.
			if (IV.getIpv6Info() != null && IV.getIpv6Info().getGatewayAddress() != null && activePc.getGateway() != null) {
				output.append("\t\tDefault Gateway. . . . . . . . . : ");
				output.append(sim.command.show.Ipv6.getSubnetId(IV.getIpv6Info().getGatewayAddress(), null) + "\n");
				output.append("\t\t                                   " + activePc.getGateway() + "\n");
			} else if (IV.getIpv6Info() != null && IV.getIpv6Info().getGatewayAddress() != null) {
				output.append("\t\tDefault Gateway. . . . . . . . . : " + sim.command.show.Ipv6.getSubnetId(IV.getIpv6Info().getGatewayAddress(), null) + "\n");
			} else if (activePc.getGateway() != null) {
				output.append("\t\tDefault Gateway. . . . . . . . . : " + activePc.getGateway() + "\n");
			} else {
				output.append("\t\tDefault Gateway. . . . . . . . . : " + "\n");
			}
			output.append("\t\tDHCP Server. . . . . . . . . . . : " + "\n");
			output.append("\t\tDNS Server . . . . . . . . . . . : " + "\n");
		} else if (activePc.getLeaseTime() != null) {
			// A leased address is blanked while the released flag is set, but the lease times are
			// still printed from the PC.
			output.append("\t\tIPv4 Address . . . . . . . . . . : " + ((activePc.isReleasedFlag()) ? "" : IV.getIp()) + "\n");
			output.append("\t\tSubnet Mask. . . . . . . . . . . : " + ((activePc.isReleasedFlag()) ? "" : IV.getSubnet()) + "\n");
			output.append("\t\tLease Obtained . . . . . . . . . : " + activePc.getLeaseObtained() + "\n");
			output.append("\t\tLease Expires. . . . . . . . . . : " + activePc.getLeaseTime() + "\n");
			// Only one gateway line is printed here, and IPv6 takes priority; if neither gateway
			// exists, the gateway line is left out.
			if (IV.getIpv6Info() != null && IV.getIpv6Info().getGatewayAddress() != null) {
				output.append("\t\tDefault Gateway. . . . . . . . . : " + sim.command.show.Ipv6.getSubnetId(IV.getIpv6Info().getGatewayAddress(), null) + "\n");
			} else if (activePc.getGateway() != null) {
				output.append("\t\tDefault Gateway. . . . . . . . . : " + activePc.getGateway() + "\n");
			}
			output.append("\t\tDHCP Server. . . . . . . . . . . : " + activePc.getDhcpServerIP() + "\n");
			output.append("\t\tDNS Server . . . . . . . . . . . : " + activePc.getDns() + "\n");
		} else {
			output.append("\t\tIPv4 Address . . . . . . . . . . : " + "\n");
			output.append("\t\tSubnet Mask. . . . . . . . . . . : " + "\n");
			output.append("\t\tLease Obtained . . . . . . . . . : " + "\n");
			output.append("\t\tLease Expires. . . . . . . . . . : " + "\n");
			if (IV.getIpv6Info() != null && IV.getIpv6Info().getGatewayAddress() != null && activePc.getGateway() != null) {
				output.append("\t\tDefault Gateway. . . . . . . . . : ");
				output.append(sim.command.show.Ipv6.getSubnetId(IV.getIpv6Info().getGatewayAddress(), null) + "\n");
				output.append("\t\t                                   " + activePc.getGateway() + "\n");
			} else if (IV.getIpv6Info() != null && IV.getIpv6Info().getGatewayAddress() != null) {
				output.append("\t\tDefault Gateway. . . . . . . . . : " + sim.command.show.Ipv6.getSubnetId(IV.getIpv6Info().getGatewayAddress(), null) + "\n");
			} else if (activePc.getGateway() != null) {
				output.append("\t\tDefault Gateway. . . . . . . . . : " + activePc.getGateway() + "\n");
			} else {
				output.append("\t\tDefault Gateway. . . . . . . . . : " + "\n");
			}
			output.append("\t\tDHCP Server. . . . . . . . . . . : " + "\n");
			output.append("\t\tDNS Server . . . . . . . . . . . : " + "\n");
		}
	}
}
