/*
 * Applies the passive-interface command to the active router's ports for RIP, EIGRP and OSPF, in
 * both IPv4 and IPv6 router-config modes. The device constructor stores the device and runs
 * validate(), which picks a handler from the current mode. The OSPF handlers branch on the first
 * command token, while the RIP and EIGRP handlers test for "no" themselves. Handlers share the
 * router and the command token array through fields that a dispatch path fills just before they
 * run, so ospfPasssiveInterface and noOspfPasssiveInterface depend on that order. RIP and OSPF set
 * flags on each InterfaceVO, whereas EIGRP keeps per-autonomous-system lists of passive interfaces
 * and a per-AS default flag in maps held by the router.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import sim.common.Validate;
import sim.vo.Device;
import sim.vo.EigrpNetworkTable;
import sim.vo.EigrpVO;
import sim.vo.InterfaceVO;

/**
 *
 * This class handles the passive-interface command for RIP, EIGRP and OSPF
 *
 */
public class Passive_interface extends AncestorCommand implements Serializable {

	/**
	 * Leaves the device unset and runs no command; only the device constructor triggers
	 * validate().
	 */
	public Passive_interface() {
	}

	/**
	 * Constructor will calls validate() method
	 * 
	 * @param audActiveDevice
	 */
	public Passive_interface(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		// validate() runs during construction, so creating the object applies the command to the
		// device at once.
		validate();
	}

	/**
	 * Either "ipv4" or "ipv6", set by validate() before each dispatch and handed to
	 * ospfPasssiveInterface to choose which passive flag to set; it stays empty if the mode
	 * matches none of the five cases.
	 */
	private String ipVersion = "";

	/**
	 * This method determines which type of command should be executed
	 * depending on active mode
	 */
	private void validate() {
		// Modes compare case-insensitively, and a mode outside these five leaves the device
		// unchanged.
		if (mudActiveDevice.getMode().equalsIgnoreCase("riprouterconfig")) {
			ipVersion = "ipv4";
			setRipPassive();
		} else if (mudActiveDevice.getMode().equalsIgnoreCase("eigrprouterconfig")) {
			ipVersion = "ipv4";
			setEigrpPassive();
		} else if (mudActiveDevice.getMode().equalsIgnoreCase("ospfrouterconfig")) {
			ipVersion = "ipv4";
			validatePsvInterface();
		} else if (mudActiveDevice.getMode().equalsIgnoreCase("ipv6ospfrouterconfig")) {
			ipVersion = "ipv6";
			validateIPV6OSPFPsvInterface();
		} else if (mudActiveDevice.getMode().equalsIgnoreCase("ipv6eigrprouterconfig")) {
			ipVersion = "ipv6";
			validateIPV6EIGRPPsvInterface();
		}
	}

	/**
	 * Router and tokenised command shared by the handlers; each entry path assigns both before
	 * calling a helper, which reads them instead of taking parameters.
	 */
	sim.vo.Router musdActiveRouter = null;
	String[] astrDeviceCommand = null;

	/**
	 * This method determines Positive or Negative values and accordingly
	 * processing commands
	 */
	private void validatePsvInterface() {
		if (mudActiveDevice instanceof sim.vo.Router) {
			musdActiveRouter = (sim.vo.Router) mudActiveDevice;
			mudActiveDevice.getMstrQueryString();
			astrDeviceCommand = mudActiveDevice.getCommand();
			if (mudActiveDevice.getMode().equalsIgnoreCase("ospfrouterconfig")
					|| mudActiveDevice.getMode().equalsIgnoreCase("eigrprouterconfig") || mudActiveDevice.getMode().equalsIgnoreCase("riprouterconfig")) {
				// A first token of "-" marks the positive form; any other first token takes the
				// removal path.
				if (astrDeviceCommand[0].equals("-")) {
				ospfPasssiveInterface(ipVersion);
				} else {
				noOspfPasssiveInterface();
				}
			}

		}

	}

	/**
	 * This method is for passive interface in ospf
	 * 
	 * @param ipVer
	 */
	public void ospfPasssiveInterface(String ipVer) {

		// A three-token command whose third token is "default" marks every port of the router
		// passive; the per-interface form needs exactly four tokens and any other length changes
		// nothing.
		if (astrDeviceCommand.length == 3 && astrDeviceCommand[2].equalsIgnoreCase("default")) {
			@SuppressWarnings("rawtypes")
			Set keys = musdActiveRouter.getPorts().keySet();
			Object[] ospfKeys = keys.toArray();
			// In the default form every port gets the flag matching ipVer: the IPv6 passive flag
			// for "ipv6", the IPv4 passive flag otherwise.
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
				if (ipVer.equals("ipv6"))
					audInterfaceVo.setIpv6Passive(true);
				else
					audInterfaceVo.setPassive(true);
			}
			return;
		}

		if (astrDeviceCommand.length == 4) {
			String interfaceType = null;
			// Only Serial, FastEthernet and loopback map to a key prefix, so "Serial" "0/1"
			// becomes "s0/1"; any other type leaves interfaceType null, and the match loop below
			// then finds nothing and reports an error.
			if (astrDeviceCommand[2].equalsIgnoreCase("Serial")) {
				interfaceType = "s" + astrDeviceCommand[3];
			} else if (astrDeviceCommand[2].equalsIgnoreCase("FastEthernet")) {
				interfaceType = "f" + astrDeviceCommand[3];
			} else if (astrDeviceCommand[2].equalsIgnoreCase("loopback")) {
				interfaceType = "l" + astrDeviceCommand[3];
			}

			@SuppressWarnings("rawtypes")
			Set keys = musdActiveRouter.getPorts().keySet();

			// The port map is keyed by the first letter of the typed interface type plus its
			// number, so "Serial" "0/0" is looked up as "s0/0"; that letter is lower-cased
			// here.
			if (!keys.contains((astrDeviceCommand[2].substring(0, 1).toLowerCase(Locale.ENGLISH) + astrDeviceCommand[3]))) {

				// When the key is absent, Validate.findWrongPosition compares it with the known
				// keys, and the screen error is placed one position before the value it returns,
				// showing the interface number token.
				ArrayList<String> arrList = new ArrayList<String>(keys);
				int nWrongPos = Validate.findWrongPosition(arrList, (astrDeviceCommand[2].substring(0, 1).toLowerCase(Locale.ENGLISH) + astrDeviceCommand[3]));

				musdActiveRouter.getCliDesign().showErrorOnScreenForWrongCommand((astrDeviceCommand[3]), nWrongPos - 1);
				return;
			}
			Object[] ospfKeys = keys.toArray();

			boolean blMatch = false;
			// Ports are scanned rather than looked up directly, matching each port's own key
			// case-insensitively, so every port whose key equals interfaceType is flagged.
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
				if (audInterfaceVo.getMStrKey().equalsIgnoreCase(interfaceType)) {
					if (ipVer.equals("ipv6"))
						audInterfaceVo.setIpv6Passive(true);
					else
						audInterfaceVo.setPassive(true);
					blMatch = true;
				}
			}

			// With no match, the typed interface type is shown as the error and setLog(false) is
			// called on the CLI design.
			if (!blMatch) {
				musdActiveRouter.getCliDesign().showErrorOnScreen((astrDeviceCommand[2]));
				musdActiveRouter.getCliDesign().setLog(false);
				return;
			}
		}

	}

	/**
	 * This method is for no passive interface in ospf
	 */
	public void noOspfPasssiveInterface() {

		// Clearing only touches the IPv4 passive flag; ipVersion is not consulted on this path.
		if (astrDeviceCommand.length == 3 && astrDeviceCommand[2].equalsIgnoreCase("default")) {
			@SuppressWarnings("rawtypes")
			Set keys = musdActiveRouter.getPorts().keySet();
			Object[] ospfKeys = keys.toArray();
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
				audInterfaceVo.setPassive(false);
			}
			return;
		}

		// There is no pre-check against the port keys here, so an unknown interface falls through
		// to the no-match error, which shows the number token instead of the type.
		if (astrDeviceCommand.length == 4) {
			String interfaceType = null;
			if (astrDeviceCommand[2].equalsIgnoreCase("Serial")) {
				interfaceType = "s" + astrDeviceCommand[3];
			} else if (astrDeviceCommand[2].equalsIgnoreCase("FastEthernet")) {
				interfaceType = "f" + astrDeviceCommand[3];
			} else if (astrDeviceCommand[2].equalsIgnoreCase("loopback")) {
				interfaceType = "l" + astrDeviceCommand[3];
			}

			@SuppressWarnings("rawtypes")
			Set keys = musdActiveRouter.getPorts().keySet();
			Object[] ospfKeys = keys.toArray();

			boolean blMatch = false;
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
				if (audInterfaceVo.getMStrKey().equalsIgnoreCase(interfaceType)) {
					audInterfaceVo.setPassive(false);
					blMatch = true;
				}
			}

			if (!blMatch) {
				musdActiveRouter.getCliDesign().showErrorOnScreen((astrDeviceCommand[3]));
				musdActiveRouter.getCliDesign().setLog(false);
				return;
			}
		}

	}

	/**
	 * Each Interface Has RipPasiveValue Assign
	 */
	private void setRipPassive() {
		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (sim.vo.Router) mudActiveDevice;

		// "default" is matched case-sensitively here, unlike the OSPF handlers; each port's RIP
		// flag becomes false for the "no" form and true otherwise.
		if ("default".equals(astrDeviceCommand[2])) {
			for (InterfaceVO port : musdActiveRouter.getPorts().values()) {
				port.setBlRipPassive(!"no".equals(astrDeviceCommand[0]));
			}
			return;
		}

		// The key is the lower-cased first letter of the type plus the number, so "FastEthernet"
		// "0/0" gives "f0/0".
		String strKey = "" + (astrDeviceCommand[2].toLowerCase(Locale.ENGLISH).charAt(0)) + astrDeviceCommand[3];

		InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
		if (audInterfaceVo != null) {
			if ("no".equals(astrDeviceCommand[0])) {
				audInterfaceVo.setBlRipPassive(false);
			} else {
				audInterfaceVo.setBlRipPassive(true);
			}
		} else {

			// An unknown port shows the number token as the error and calls setLog(false).
			musdActiveRouter.getCliDesign().showErrorOnScreen((astrDeviceCommand[3]));
			musdActiveRouter.getCliDesign().setLog(false);
			return;
		}
	}

	/**
	 * This method is for eigrp passive int services*
	 */
	private void setEigrpPassive() {

		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (sim.vo.Router) mudActiveDevice;

		// Passive lists are keyed by the router's current autonomous system number, so the command
		// only affects the AS being configured.
		HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = musdActiveRouter.getEigrpPassiveMap();
		String strAsn = musdActiveRouter.getMstrAutonomousNumber();

		// Locking the passive map serialises changes to the per-AS lists among threads that lock
		// the same map object.
		synchronized (eigrpPassiveMap) {

			if ("default".equals(astrDeviceCommand[2])) {

				HashMap<String, Boolean> EigrpPassiveDefaultMap = musdActiveRouter.getEigrpPassiveDefaultMap();
				// The per-AS default flag records whether passive-interface default is in force:
				// false for the "no" form, true otherwise.
				if ("no".equals(astrDeviceCommand[0])) {

					if (EigrpPassiveDefaultMap.containsKey(strAsn)) {
						EigrpPassiveDefaultMap.remove(strAsn);
					}
					EigrpPassiveDefaultMap.put(strAsn, false);
				} else {

					if (EigrpPassiveDefaultMap.containsKey(strAsn)) {
						EigrpPassiveDefaultMap.remove(strAsn);
					}
					EigrpPassiveDefaultMap.put(strAsn, true);
				}

				sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
				HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
				HashMap<String, InterfaceVO> portMap = activeRouter.getPorts();
				InterfaceVO udIntVO, intVO;
				String strKey;
				Iterator<String> iterPortKey = portMap.keySet().iterator();
				mapEigrp = activeRouter.getMapEigrp();
				EigrpVO eigrpVo = mapEigrp.get(strAsn); // EIGRP instance of this AS
				HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();

				// Walks every port and, through the inner loop, each of its sub interfaces,
				// testing each one against every network statement of this AS.
				while (iterPortKey.hasNext()) {
					strKey = iterPortKey.next();
					udIntVO = portMap.get(strKey);
					intVO = udIntVO;
					Iterator<String> iteSubInf = udIntVO.getSubInfMap().keySet().iterator();
					// the main interface first, then each of its sub interfaces
					while (true) {
						if (intVO != null) {
							for (Iterator<String> iterNetwork = networkTableList.keySet().iterator(); iterNetwork.hasNext();) {
								String strNetwork = iterNetwork.next();
								String networkWildcard[] = strNetwork.split("~");
								String strInterfaceNetwork = null;
								String strMask = null;
								if (networkWildcard.length == 1) {
									strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), null);
								} else {
									strMask = Validate.getMask(networkWildcard[1]);
									strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), strMask);
								}
								// Only interfaces whose computed network equals the statement's
								// network are added to or removed from the AS list, and the
								// contains() check keeps duplicates out.
								if (strInterfaceNetwork != null && strInterfaceNetwork.equals(networkWildcard[0])) {
									if (eigrpPassiveMap != null && eigrpPassiveMap.containsKey(strAsn)) {
										ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsn);
										if ("no".equals(astrDeviceCommand[0])) {
											alPassive.remove(intVO);
										} else {
											if (!alPassive.contains(intVO))
												alPassive.add(intVO);
										}
									} else if (!"no".equals(astrDeviceCommand[0])) {
										// The first passive interface for an AS creates its list;
										// this branch adds only under the positive form.
										ArrayList<InterfaceVO> alPassive = new ArrayList<>();
										alPassive.add(intVO);
										eigrpPassiveMap.put(strAsn, alPassive);
									}
								}
							}
						}
						// The loop ends once the sub interface iterator is exhausted, so a port
						// without sub interfaces is checked exactly once.
						if (!iteSubInf.hasNext())
							break;
						intVO = (InterfaceVO) udIntVO.getSubInfMap().get(iteSubInf.next());
						strKey = intVO.getMStrKey();
					}
				}

			} else {
				// In the non-default form the named port is looked up directly, network statements
				// are not consulted, and an unknown key changes nothing and shows no error.
				String strKey = "" + (astrDeviceCommand[2].toLowerCase(Locale.ENGLISH).charAt(0)) + astrDeviceCommand[3];

				String strAsNo;

				strAsNo = musdActiveRouter.getMstrAutonomousNumber();
				InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
				if (audInterfaceVo != null) {
					if (eigrpPassiveMap != null && eigrpPassiveMap.containsKey(strAsNo)) {
						ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsNo);
						if ("no".equals(astrDeviceCommand[0])) {
							alPassive.remove(audInterfaceVo);
						} else {
							if (!alPassive.contains(audInterfaceVo))
								alPassive.add(audInterfaceVo);
						}
					} else if (!"no".equals(astrDeviceCommand[0])) {
						// Reached only in the positive form when the AS has no list yet, so the
						// first passive interface starts the list.
						ArrayList<InterfaceVO> alPassive = new ArrayList<>();
						alPassive.add(audInterfaceVo);
						eigrpPassiveMap.put(strAsNo, alPassive);
					}
				}
			}

		}

	}

	/**
	 * This method is for eigrp passive int services for IPV6
	 */
	private void setEigrpIpv6Passive() {

		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (sim.vo.Router) mudActiveDevice;

		// Follows setEigrpPassive but reads the IPv6 passive map, the IPv6 default map and the
		// IPv6 autonomous number.
		HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = musdActiveRouter.getEigrpIpv6PassiveMap();
		String strAsn = musdActiveRouter.getMstrIpv6AutonomousNumber();

		synchronized (eigrpPassiveMap) {

			if ("default".equals(astrDeviceCommand[2])) {

				HashMap<String, Boolean> eigrpPassiveIpv6DefaultMap = musdActiveRouter.getEigrpIpv6PassiveDefaultMap();
				if ("no".equals(astrDeviceCommand[0])) {

					if (eigrpPassiveIpv6DefaultMap.containsKey(strAsn)) {
						eigrpPassiveIpv6DefaultMap.remove(strAsn);
					}
					eigrpPassiveIpv6DefaultMap.put(strAsn, false);
				} else {

					if (eigrpPassiveIpv6DefaultMap.containsKey(strAsn)) {
						eigrpPassiveIpv6DefaultMap.remove(strAsn);
					}
					eigrpPassiveIpv6DefaultMap.put(strAsn, true);
				}

				sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
				HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
				HashMap<String, InterfaceVO> portMap = activeRouter.getPorts();
				InterfaceVO udIntVO, intVO;
				String strKey;
				Iterator<String> iterPortKey = portMap.keySet().iterator();
				mapEigrp = activeRouter.getMapEigrp();
				EigrpVO eigrpVo = mapEigrp.get(strAsn); // EIGRP instance of this AS
				HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();

				while (iterPortKey.hasNext()) {
					strKey = iterPortKey.next();
					udIntVO = portMap.get(strKey);
					intVO = udIntVO;
					Iterator<String> iteSubInf = udIntVO.getSubInfMap().keySet().iterator();
					// the main interface first, then each of its sub interfaces
					while (true) {
						if (intVO != null) {
							for (Iterator<String> iterNetwork = networkTableList.keySet().iterator(); iterNetwork.hasNext();) {
								String strNetwork = iterNetwork.next();
								String networkWildcard[] = strNetwork.split("~");
								String strInterfaceNetwork = null;
								String strMask = null;
								if (networkWildcard.length == 1) {
									strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), null);
								} else {
									strMask = Validate.getMask(networkWildcard[1]);
									strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), strMask);
								}
								if (strInterfaceNetwork != null && strInterfaceNetwork.equals(networkWildcard[0])) {
									if (eigrpPassiveMap != null && eigrpPassiveMap.containsKey(strAsn)) {
										ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsn);
										if ("no".equals(astrDeviceCommand[0])) {
											alPassive.remove(intVO);
										} else {
											if (!alPassive.contains(intVO))
												alPassive.add(intVO);
										}
									} else {
										ArrayList<InterfaceVO> alPassive = new ArrayList<>();
										alPassive.add(intVO);
										eigrpPassiveMap.put(strAsn, alPassive);
									}
								}
							}
						}
						if (!iteSubInf.hasNext())
							break;
						intVO = (InterfaceVO) udIntVO.getSubInfMap().get(iteSubInf.next());
						strKey = intVO.getMStrKey();
					}
				}

			} else {
				// The key is built as in the IPv4 handler, so "Serial" "0/0" gives "s0/0"; an
				// unknown port changes nothing.
				String strKey = "" + (astrDeviceCommand[2].toLowerCase(Locale.ENGLISH).charAt(0)) + astrDeviceCommand[3];

				String strAsNo = musdActiveRouter.getMstrIpv6AutonomousNumber();
				InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
				if (audInterfaceVo != null) {
					if (eigrpPassiveMap != null && eigrpPassiveMap.containsKey(strAsNo)) {
						ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsNo);
						if ("no".equals(astrDeviceCommand[0])) {
							alPassive.remove(audInterfaceVo);
						} else {
							if (!alPassive.contains(audInterfaceVo))
								alPassive.add(audInterfaceVo);
						}
					} else {
						ArrayList<InterfaceVO> alPassive = new ArrayList<>();
						alPassive.add(audInterfaceVo);
						eigrpPassiveMap.put(strAsNo, alPassive);
					}
				}
			}

		}

	}

	/**
	 * This method determines Positive values and accordingly
	 * processing commands for ipv6 ospf
	 */
	private void validateIPV6OSPFPsvInterface() {
		if (mudActiveDevice instanceof sim.vo.Router) {
			musdActiveRouter = (sim.vo.Router) mudActiveDevice;
			mudActiveDevice.getMstrQueryString();
			astrDeviceCommand = mudActiveDevice.getCommand();
			if (mudActiveDevice.getMode().equalsIgnoreCase("ipv6ospfrouterconfig")) {
				// Only the positive form is handled in IPv6 OSPF mode; any other first token
				// leaves the ports unchanged.
				if (astrDeviceCommand[0].equals("-")) {
					// ipVersion is "ipv6" on this path, so the IPv6 passive flag is the one set.
					ospfPasssiveInterface(ipVersion);
				}
			}
		}
	}

	/**
	 * This method processes the passive-interface command for ipv6 eigrp
	 */
	private void validateIPV6EIGRPPsvInterface() {
		if (mudActiveDevice instanceof sim.vo.Router) {
			musdActiveRouter = (sim.vo.Router) mudActiveDevice;
			mudActiveDevice.getMstrQueryString();
			astrDeviceCommand = mudActiveDevice.getCommand();
			// This mode check matches the dispatch in validate(), so setEigrpIpv6Passive runs only
			// in IPv6 EIGRP mode on a router.
			if (mudActiveDevice.getMode().equalsIgnoreCase("ipv6eigrprouterconfig")) {
				setEigrpIpv6Passive();
			}
		}
	}

}
