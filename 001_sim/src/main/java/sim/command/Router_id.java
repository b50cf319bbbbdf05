package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.CommonConstants;
import sim.common.OSPFUtil;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.OspfVO;

/**
 * Router_id class is to set the router id for the router.
 */
public class Router_id extends AncestorCommand implements Serializable {
	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(Router_id.class.getName());

	/**
	 * Instantiates a new router_id.
	 *
	 * @param audActiveDevice
	 *            the active device (aud)
	 */
	public Router_id(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * Validate.
	 */
	private void validate() {
		validateRouterId();
	}

	/**
	 * Validate router id. Sets the router id of the current OSPF process and propagates it to the process's
	 * interfaces and areas, or removes the administratively set router id for the "no" form.
	 */
	private void validateRouterId() {
		CommandLevels commandLevels = null;
		sim.vo.Router router = null;
		ReadFromXmlDAO audaReadDao = new ReadFromXmlDAO();
		if (mudActiveDevice instanceof sim.vo.Router) {
			router = (sim.vo.Router) mudActiveDevice;
			char deviceType = 'r';
			boolean isIpv6OspfRunning = true;
			String[] command = mudActiveDevice.getMstrQueryString();
			String[] deviceCommand = mudActiveDevice.getCommand();
			LOGGER.info("command = " + command.length);
			// A leading "-" marks the positive form; "no" is handled in the last branch.
			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("-")) {
				if (command.length == 3 && command[2].equals("A.B.C.D") && !deviceCommand[2].equals("0.0.0.0")) {
					String ospfProcessId = "";
					String routerId = "";
					String existProcessId = "";
					// IP V6 OSPF
					if ("ipv6ospfrouterconfig".equalsIgnoreCase(router.getMode())) {
						ospfProcessId = router.getMstrOspfIpv6ProcessId();
						router.getIpv6OspfMstrRouterId().put(ospfProcessId, deviceCommand[2]);
					} else {
						// Both branches take the process id that this router recorded when its
						// OSPF process was entered.
						ospfProcessId = router.getMstrOspfProcessId();
					}
					if (router.getMpdProcessRouterIdMap().get(ospfProcessId) != null
							&& !router.getMpdProcessRouterIdMap().get(ospfProcessId).equals(deviceCommand[2])) {
						// While a saved lab is being opened, the reload warning and duplicate
						// check are skipped.
						if (!CommonConstants.isOpenSavedLab) {
							router.setMstrRouterId(deviceCommand[2]);
							if ("ipv6ospfrouterconfig".equalsIgnoreCase(router.getMode())) {
								router.getCliDesign().createPrompt(
										"% OSPFv3: Reload or use clear ipv6 ospf process command, for this to take effect");
								if (!router.isDuplicateIpv6RouteId() || router.isBlReload()) {
									router.setDuplicateIpv6RouteId(false);
								} else {
									// A change that is still pending as a duplicate stops here
									// until a reload.
									return;
								}
							}
						}
					}
					boolean isRouterIdExist = false;
					/*
					 * Router id check for Ipv6 network
					 */
					if (!router.isBlReload()) {
						// During reload the existence check is skipped, so the stored id is always
						// rewritten.
						isRouterIdExist = (router.getMpdProcessRouterIdMap().get(ospfProcessId) != null
								&& router.getMpdProcessRouterIdMap().get(ospfProcessId).equals(deviceCommand[2] ) )
										? true : false;
					}

					if (isRouterIdExist) {
						// router-id already seen before
						// in case if we want to change the router-id in more than one
						// process , we need to make sure the router-id is not used by
						// other process to avoid chaos.
						Iterator iterator = router.getMpdProcessRouterIdMap().keySet().iterator();
						// Searches for another process already using this router id; if none is
						// found the method returns without changing anything.
						do {
							if (iterator.hasNext()) {
								String processid = (String) iterator.next();
								routerId = router.getMpdProcessRouterIdMap().get(processid);
								if (routerId.equals(deviceCommand[2]) && !ospfProcessId.equals(processid)) {
									existProcessId = processid;
									break;
								}
							} else {
								return;
							}
						} while (true);
						router.getCliDesign().createPrompt(
								"% OSPFv3: router-id " + deviceCommand[2] + " in use by ospf process " + existProcessId);
					} else {
						// The id goes into both the active and the administrative maps; "no
						// router-id" later removes only the administrative one.
						router.getMpdProcessRouterIdMap().put(ospfProcessId, deviceCommand[2]);
						router.getAdminRouterIdMap().put(ospfProcessId, deviceCommand[2]);
						router.setMAdminRouterId(true);
						ArrayList areaList = null;
						Map areaMap = null;
						OspfVO ospfVo = null;
						Map<String, Set<InterfaceVO>> interfaceMap = router.getInterfaceMap();
						for (String interfaceKey : interfaceMap.keySet()) {
							for (InterfaceVO interfaceVO : interfaceMap.get(interfaceKey)) {
								// Only interfaces bound to this process take the new id; an empty
								// process id means no OSPF on that interface.
								if (interfaceVO.getMstrProcessId() != null && !("").equals(interfaceVO.getMstrProcessId())
										&& interfaceVO.getMstrProcessId().equals(ospfProcessId)) {
									interfaceVO.setMstrRouterId(deviceCommand[2]);
								}
							}
						}
						// Setting mstrRouterId into ospfMap
						areaList = router.getMpdOspfMap().get(ospfProcessId);
						if (areaList != null) {
							for (int k = 0; k < areaList.size(); k++) {
								areaMap = (HashMap) areaList.get(k);
								Iterator areaItr = areaMap.keySet().iterator();
								while (areaItr.hasNext()) {
									ospfVo = (OspfVO) areaMap.get(areaItr.next());
									ospfVo.setMstrRouterId(deviceCommand[2]);
								}
							}
						}
						// re-apply the stored OSPF commands of each interface and subinterface
						Iterator<String> iter = router.getRouterOspfCommand().keySet().iterator();
						while (iter.hasNext()) {
							String interfaceKey = iter.next();
							Iterator<String> interfaceKeyIter = router.getPorts().keySet().iterator();
							while (interfaceKeyIter.hasNext()) {
								if (interfaceKey.equals(interfaceKeyIter.next())) {
									OSPFUtil oSPFUtil = new OSPFUtil();
									ArrayList<String> routerOspfcommands = router.getRouterOspfCommand().get(interfaceKey);
									if (routerOspfcommands != null) {
										for (String routerOspfcommand : routerOspfcommands) {
											oSPFUtil.createIpv6OspfProcess(router, routerOspfcommand,
													router.getPorts().get(interfaceKey));
										}
									}
								}
							} // interface loop closed here
							// A key such as "Gi0/0.10" splits into the parent port and the
							// subinterface key, so the stored commands are applied again on the
							// subinterface.
							if (interfaceKey.split("\\.").length == 2) {
								InterfaceVO inter = router.getPorts().get(interfaceKey.split("\\.")[0]);
								interfaceKeyIter = inter.getSubInfMap().keySet().iterator();
								while (interfaceKeyIter.hasNext()) {
									if (interfaceKey.split("\\.")[1].equals(interfaceKeyIter.next())) {
										OSPFUtil oSPFUtil = new OSPFUtil();
										ArrayList<String> routerOspfcommands = router.getRouterOspfCommand().get(interfaceKey);
										if (routerOspfcommands != null) {
											for (String routerOspfcommand : routerOspfcommands) {
												oSPFUtil.createIpv6OspfProcess(router, routerOspfcommand,
														inter.getSubInfMap().get(interfaceKey.split("\\.")[1]));
											}
										}
									}
								}
							}
						} // interface loop ends here
					}
				} else {// Invalid router ids.
					router.getCliDesign().createPrompt(
							"% OSPFv3: router-id " + deviceCommand[2] + " is not a valid router-id");
				}
			} else if (command.length == 3 && command[0].equals("no")) {
				// The "no" form clears the administrative id for the current process and the
				// router-wide id.
				String ospfProcessId = "ipv6ospfrouterconfig".equalsIgnoreCase(router.getMode())
						? router.getMstrOspfIpv6ProcessId() : router.getMstrOspfProcessId();
				if ((router.getAdminRouterIdMap()!=null && router.getAdminRouterIdMap().get(ospfProcessId)!=null))
					router.getAdminRouterIdMap().remove(ospfProcessId);
				// The IPv6 OSPF router id is cleared first, while the router id is still set.
				if (router.getMstrRouterId() != null && !router.getMstrRouterId().equals("") &&
						"ipv6ospfrouterconfig".equalsIgnoreCase(router.getMode()))
					router.setIpv6OspfMstrRouterId(null);
				if (router.getMstrRouterId() != null && !router.getMstrRouterId().equals(""))
					router.setMstrRouterId(null);
			}
		}
	}

	private void isRouterIdExist() {

	}
}
