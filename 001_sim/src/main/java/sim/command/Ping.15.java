package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import sim.common.Validate;
import sim.vo.ArpVO;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.NatVO;

public class Ping extends AncestorCommand  implements Serializable {

	private boolean showflag = true;

	private String topingip = "";

	/**
	 * Interfaces on the return path.
	 */
	ArrayList<InterfaceVO> alReturnPath = new ArrayList<InterfaceVO>();

	/**
	 * Static, so ARP entries are shared by every Ping instance; while null, the addToArp methods
	 * record nothing.
	 */
	public static HashMap<String, ArrayList<ArpVO>> arpVoMap = null;// MAC to
																	// ARP entries
	public static HashMap<String, ArrayList<String>> vlanToMacMap = null;// Stores
																			// vlan
																			// and
																			// mac
																			// id
																			// relationship

	sim.vo.Router natEnabledRouter = null;// The Router that has NAT enabled.

	public void setShowflag(boolean showflag) {
		this.showflag = showflag;
	}

	public void setTopingip(String topingip) {
		this.topingip = topingip;
	}

	/**
	 * Walks the router's NatVO entries and compares each incoming interface
	 * with the given one; no entry is changed.
	 * 
	 * @param audIncomingInterface
	 * @param audNextHopInterface
	 * @param audOutGoingInterface
	 * @param audRouter
	 * @param astrProtocol
	 */
	public void updateNatVOList(InterfaceVO audIncomingInterface, InterfaceVO audNextHopInterface,
			InterfaceVO audOutGoingInterface, sim.vo.Router audRouter, String astrProtocol) {

		List<NatVO> alList = audRouter.getNatVO();
		NatVO udNatVO = null;
		boolean isFound = false;
		for (Iterator<NatVO> itr = alList.iterator(); itr.hasNext();) {
			udNatVO = itr.next();
			if (udNatVO.getIncomingInterface().equals(audIncomingInterface)) {

			}
		}
	}

	/**
	 * Looks for the active router's interface that is connected to the first
	 * device in the list.
	 * 
	 * @param arr
	 *            : ArrayList
	 * @return String : always an empty string
	 */
	private String getSrcIp(ArrayList arr) {

		String srcip = "";
		// With an empty list or an active device that is not a Router, "" is returned without
		// scanning ports.
		if (arr.size() > 0 && mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router ACC_dvRouter = (sim.vo.Router) mudActiveDevice;
			HashMap<String, InterfaceVO> hm = ACC_dvRouter.getPorts();
			Iterator it = hm.keySet().iterator();
			while (it.hasNext()) {
				InterfaceVO intrfcvo = hm.get(it.next());
				ArrayList arrconnIntfcvo = Validate.getAllConnectedDevices(intrfcvo);
				int arrsize = arrconnIntfcvo.size();
				for (int i = 0; i < arrsize; i++) {
					// Devices are compared by reference, so only the same object counts as a
					// match.
					if (arrconnIntfcvo.get(i) == arr.get(0)) {
						return srcip;
					}
				}
			}
		}
		return srcip;
	}

	/**
	 * This procedure is responsible for getting the source IP.
	 * 
	 * @param arr
	 *            : ArrayList
	 * @return String : Source IPv6 address
	 */
	private String getSrcIpv6(ArrayList arr) {

		String srcipv6 = "";
		if (arr.size() > 0 && mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router ACC_dvRouter = (sim.vo.Router) mudActiveDevice;
			HashMap<String, InterfaceVO> hm = ACC_dvRouter.getPorts();
			Iterator it = hm.keySet().iterator();
			while (it.hasNext()) {
				InterfaceVO intrfcvo = hm.get(it.next());
				ArrayList arrconnIntfcvo = Validate.getAllConnectedDevices(intrfcvo);
				int arrsize = arrconnIntfcvo.size();
				for (int i = 0; i < arrsize; i++) {
					// Any device in arr counts, not just the first one as in getSrcIp.
					for (int k = 0; k < arr.size(); k++) {
						if (arrconnIntfcvo.get(i) == arr.get(k)) {
							// When the matching interface has no IPv6 address, the search stops
							// and "" is returned instead of trying other ports.
							if (intrfcvo.getIpv6Info().getIpv6AddressList().size() != 0) {
								// Only the first IPv6 address in the interface's list is used.
								srcipv6 = ((IPV6AddressVO) intrfcvo.getIpv6Info().getIpv6AddressList().get(0))
										.getIpv6Address();
							}
							return srcipv6;
						}
					}
				}
			}
		}
		return srcipv6;
	}

	/**
	 * This procedure is used to add entries made in ARP cache in each device to
	 * a HashMap.
	 * 
	 * @param astrMac
	 * @param ahmArp
	 */
	// for ARP
	public static void addToArp(String astrMac, HashMap<String, ArpVO> ahmArp) {
		if (arpVoMap != null) {
			if (!arpVoMap.containsKey(astrMac)) {
				arpVoMap.put(astrMac, new ArrayList<ArpVO>());
			}
			// Appends even if ahmArp has no entry for the MAC, in which case a null goes into the
			// list.
			arpVoMap.get(astrMac).add(ahmArp.get(astrMac));
		}
	}

	/**
	 * This procedure is used to add entries made in ARP cache in each device to
	 * a HashMap. Earlier entries for the MAC without an IP get the given IP.
	 * 
	 * @param astrMac
	 * @param ahmArp
	 * @param astrIp
	 */
	public static void addToArp(String astrMac, HashMap<String, ArpVO> ahmArp, String astrIp) {
		// Does nothing while arpVoMap is null, so callers must create the shared map before ARP
		// entries are recorded.
		if (arpVoMap != null) {
			if (!arpVoMap.containsKey(astrMac)) {
				arpVoMap.put(astrMac, new ArrayList<ArpVO>());
			} else {
				if (arpVoMap.get(astrMac).size() > 0) {
					// Only a real IP back-fills older entries; null, "" and "-" leave them as they
					// are.
					if (astrIp != null && !"".equals(astrIp) && !"-".equals(astrIp)) {
						for (ArpVO udLastArp : arpVoMap.get(astrMac)) {
							if (udLastArp != null) {
								// Only entries whose IP is "" or "-" are overwritten, so an IP
								// already recorded for this MAC is kept.
								if (("").equals(udLastArp.getIp()) || ("-").equals(udLastArp.getIp())) {
									udLastArp.setIp(astrIp);
								}
							}
						}
					}
				}
			}
			// The new entry is added after the back-fill loop, so it keeps whatever IP it already
			// has.
			arpVoMap.get(astrMac).add(ahmArp.get(astrMac));
		}
	}

	/**
	 * This procedure is used to add a new VLAN to HashMap of VLANs for a device
	 * and the corresponding MAC address.
	 * 
	 * @param vlanId
	 * @param strMac
	 */
	public static void addVlanToMap(String vlanId, String strMac) {

		if (vlanToMacMap != null) {

			// The VLAN key is created before the MAC check, so a VLAN can end up with an empty
			// list.
			if (!vlanToMacMap.containsKey(vlanId)) {
				vlanToMacMap.put(vlanId, new ArrayList<String>());
			}
			// Null, empty and repeated MACs are skipped, so each VLAN's list holds each MAC at
			// most once.
			if (strMac == null || "".equals(strMac) || vlanToMacMap.get(vlanId).contains(strMac)) {

			} else {
				vlanToMacMap.get(vlanId).add(strMac);
			}
		}
	}

	/**
	 * @return the alReturnPath
	 */
	public ArrayList<InterfaceVO> getAlReturnPath() {
		return alReturnPath;
	}

	public sim.vo.Router getNatEnabledRouter() {
		return natEnabledRouter;
	}

	public void setNatEnabledRouter(sim.vo.Router natEnabledRouter) {
		this.natEnabledRouter = natEnabledRouter;
	}
}
