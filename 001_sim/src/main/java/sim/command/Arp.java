/*
 * Implements the arp command on a PC. arp -a prints an ARP table built from the PC's ARP map and
 * from reachable neighbours on the network of port 00, and arp -d deletes entries from that map.
 * The display runs in two passes that share a text buffer, a line counter and a set of printed
 * IPs. The counter decides the header and the empty message, and the set keeps a neighbour from
 * being listed twice by IP.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Pc;

public class Arp extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Arp.class.getName());

	public Arp(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	private void validate() {
		if (mudActiveDevice instanceof Pc) {

			Pc activeRouter = (Pc) mudActiveDevice;
			String[] command = activeRouter.getCommand();
			TreeSet<String> strIpSet = new TreeSet<String>();
			// Port 00 is the PC interface whose IP and subnet decide which entries count as local.
			InterfaceVO udTmpInterface = activeRouter.getPorts("00");

			if (mudActiveDevice.getCommand().length == 3)

			{
				if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("-a")) {
					StringBuffer disp = new StringBuffer();
					HashMap<String, ArpVO> ports = mudActiveDevice
							.getHmArpVO();
					Iterator<String> iterate = ports.keySet().iterator();

					int lineno = 0;

					while (iterate.hasNext()) {
						String key = iterate.next();
						ArpVO arpvo = ports.get(key);
						// A map entry is shown only if it is dynamic, has a real IP rather than
						// null or -, the PC has an IP, and both are on the same network. It must
						// also belong to this PC's interface and must not carry that interface's
						// own MAC.
						if (arpvo.getType().equalsIgnoreCase("dynamic")
								&& arpvo.getIp() != null
								&& !arpvo.getIp().equals("-")
								&& !udTmpInterface.getIp().equals("")
								&& Validate.isSameNetwork(
										arpvo.getIp(), udTmpInterface.getIp(),
										udTmpInterface.getSubnet())) {
							if (arpvo.getMudInterface() != null
									&& arpvo.getMudInterface()
											.getParentDevice() == mudActiveDevice) {
								if (!arpvo.getMacaddress().equals(
										arpvo.getMudInterface()
												.getMstrMAC())) {
									// The header is written just before the first row, so an empty
									// table gets only the message at the end.
									if (lineno == 0) {
										disp.append("Internet Address"
												+ "\t");
										disp.append("Physical Address"
												+ "\t");
										disp.append("Type" + "\n");
									}
									lineno++;
									try {
										// Refreshes the entry's IP from the neighbour that owns
										// the same MAC, reading the neighbour's ARP map with the
										// MAC as key. A failure, such as no such entry, is logged
										// and the old IP is printed.
										for (InterfaceVO udTmpInt : Validate
												.getAllConnectedDevices(udTmpInterface)) {
										    if(arpvo.getMacaddress().equals(udTmpInt.getMstrMAC())){
												String strIp = udTmpInt.getParentDevice().getHmArpVO()
														.get(arpvo.getMacaddress()).getIp();
												if (!"".equals(strIp) && !strIp.equals(arpvo.getIp())) {
													arpvo.setIp(strIp);
												}
											}
										}
									} catch (Exception e) {
										LOGGER.severe(e + e.getMessage());
									}
									strIpSet.add(arpvo.getIp());
									// Setting tab according to length of the String
									if ((arpvo.getIp().length() > 0)
											&& (2 - (arpvo.getIp().length() / 8)) == 2) {
										disp.append(arpvo.getIp() + "\t\t\t");
									} else if ((arpvo.getIp().length() > 0)
											&& (2 - (arpvo.getIp().length() / 8)) == 1) {
										disp.append(arpvo.getIp() + "\t\t");
									} else {
										disp.append(arpvo.getIp() + "\t\t\t");
									}
									if (arpvo.getMacaddress() != null
											&& !arpvo.getMacaddress()
													.equalsIgnoreCase("")
											&& (2 - (arpvo.getMacaddress()
													.length() / 8)) == 2) {
										disp.append(arpvo.getMacaddress()
												+ "\t\t\t");
									}

									// A MAC of 8 to 15 characters is followed by two tabs; in any
									// other case this step appends three tabs.
									if (arpvo.getMacaddress() != null
											&& !arpvo.getMacaddress()
													.equalsIgnoreCase("")
											&& (2 - (arpvo.getMacaddress()
													.length() / 8)) == 1) {
										disp.append(arpvo.getMacaddress()
												+ "\t\t");
									} else {
										disp.append("\t\t\t");
									}
									disp.append("dynamic" + "\t");
									disp.append("\n");
								}
							}
						}
					}
					// Snapshot of the first pass, used below to skip neighbours whose MAC is
					// already shown.
					String strOutput = disp.toString();
					for (InterfaceVO udTmpInt : Validate
							.getAllConnectedDevices(udTmpInterface)) {
						if (udTmpInt != null
								&& udTmpInt != udTmpInterface
								&& udTmpInt.getIp() != null
								&& !"".equals(udTmpInt.getIp())
								&& !udTmpInterface.getIp().equals("")
								&& !"".equals(udTmpInt.getMstrMAC())
								&& Validate.isSameNetwork(
										udTmpInt.getIp(),
										udTmpInterface.getIp(),
										udTmpInterface.getSubnet())) {
							// TreeSet.add returns false for an IP already printed, so that
							// neighbour is skipped without a ping.
							if (strIpSet.add(udTmpInt.getIp()))
								try {
									// Only neighbours that answer the ping are added; a ping error
									// is logged and the neighbour is left out.
									Ping udPing = new Ping(
											mudActiveDevice,
											false, udTmpInt.getIp(), "arp",
											null, null, false, null, null);
									if (udPing.isReachable) {
										if (strOutput.indexOf(udTmpInt
												.getMstrMAC()) == -1) {
											// The header goes with the first line here too.
											if (lineno == 0) {
												disp.append("Internet Address\tPhysical Address\tType\n");
											}
											// Setting tab according to length of the String
											if ((udTmpInt.getIp().length() > 0)
													&& (2 - (udTmpInt.getIp()
															.length() / 8)) == 2) {
												disp.append(udTmpInt.getIp()
														+ "\t\t\t");
											} else if ((udTmpInt.getIp()
													.length() > 0)
													&& (2 - (udTmpInt.getIp()
															.length() / 8)) == 1) {
												disp.append(udTmpInt.getIp()
														+ "\t\t");
											} else {
												disp.append(udTmpInt.getIp()
														+ "\t\t\t");
											}
											if (udTmpInt.getMstrMAC() != null
													&& !udTmpInt.getMstrMAC()
															.equalsIgnoreCase("")
													&& (2 - (udTmpInt
															.getMstrMAC()
															.length() / 8)) == 2) {
												disp.append(udTmpInt
														.getMstrMAC()
														+ "\t\t\t");
											}

											if (udTmpInt.getMstrMAC() != null
													&& !udTmpInt.getMstrMAC()
															.equalsIgnoreCase("")
													&& (2 - (udTmpInt
															.getMstrMAC()
															.length() / 8)) == 1) {
												disp.append(udTmpInt
														.getMstrMAC()
														+ "\t\t");
											} else {
												disp.append("\t\t\t");
											}
											disp.append("dynamic" + "\t");
											disp.append("\n");
											lineno++;
										}
									}
								} catch (Exception e) {
									LOGGER.severe(e + e.getMessage());
								}
						}
					}

					// When neither pass produced a row, only this message is printed.
					if (lineno == 0) {
						disp.append("No ARP Entries Found");
					}
					activeRouter.getCliDesign().createPrompt(disp.toString());

				}
			} else if (mudActiveDevice.getCommand().length == 4) {
				if (mudActiveDevice.getCommand()[2].equalsIgnoreCase("-d")) {
					HashMap<String, ArpVO> ports = mudActiveDevice
							.getHmArpVO();
					Iterator<String> iterate = ports.keySet().iterator();
					// arp -d with an IP removes only dynamic entries with that IP, compared
					// without regard to case, and static entries stay.
					if (!command[3].equalsIgnoreCase("*")) {
						while (iterate.hasNext()) {
							String key = iterate.next();
							ArpVO arpvo = ports.get(key);
							if (arpvo.getType().equalsIgnoreCase("dynamic")
									&& arpvo.getIp().equalsIgnoreCase(command[3])) {
								// remove through the iterator to keep iterating safely
								iterate.remove();
							}
						}
					} else {
						// With *, every entry is removed whatever its type; the keys are copied
						// first so the map can be changed while looping.
						ArrayList<String> alIterate = new ArrayList<String>(ports
								.keySet());
						if (alIterate != null) {
							int nSize = alIterate.size();
							for (int nLoop = 0; nLoop < nSize; nLoop++) {
								String key = alIterate.get(nLoop);
								ports.remove(key);
							}
						}
					}
				}
			}
		}
	}
}
