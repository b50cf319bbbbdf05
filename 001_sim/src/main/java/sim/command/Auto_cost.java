/*
 * Applies an OSPF reference-bandwidth command, or its "no" form, to the router's current OSPF
 * process. The constructor stores the device and runs validate at once. validate checks the
 * command's shape and calls setReferband to update each interface whose address lies in one of the
 * process's networks. It then adds or removes the process's entry in the router's auto-cost map.
 * setReferband reads the router through the activeRouter field, so validate must assign that field
 * first; devices that are not routers are ignored.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import sim.common.Validate;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.OspfVO;

public class Auto_cost extends AncestorCommand implements Serializable{
	Device mudActiveDevice=null;
	public Auto_cost(Device audActiveDevice)
	{
		mudActiveDevice=audActiveDevice;
		validate();
	}
	
	
	/**
	 * Set only by validate when the device is a router, and setReferband is reached only after
	 * that assignment.
	 */
	sim.vo.Router activeRouter=null;
	public void validate()
	{
		if(mudActiveDevice instanceof sim.vo.Router)		
		{
		activeRouter=(sim.vo.Router)mudActiveDevice;
		String astrDeviceCommand[]=mudActiveDevice.getCommand();
		String astrValidateComd[]=activeRouter.getMstrQueryString();
		Set autocostSet=null;		
		// A first token of "-" is the positive form and "no" its negation. Only four-token
		// commands are acted on; the keyword is checked in the query string at index 2, while the
		// value comes from the command at index 3.
		if(astrDeviceCommand[0].equals("-"))
			{
			if(astrDeviceCommand.length==4){
				if(astrValidateComd[2].equalsIgnoreCase("reference-bandwidth"))
				{
						setReferband(astrDeviceCommand, "-");
					
					activeRouter.getMpdProcessAutoCostMap().put(activeRouter.getMstrOspfProcessId(), astrDeviceCommand[3]);// after setting the referencewidth then setting in hashmap with proc id
				}
			}
		}
		else if(astrDeviceCommand[0].equals("no"))
		{
			if (astrDeviceCommand.length == 4) {
				if (astrValidateComd[2].equalsIgnoreCase("reference-bandwidth")) 
				{

					setReferband(astrDeviceCommand, "no");

					// The interfaces are reset before the map entry is dropped, and a "no" with no
					// earlier setting leaves the map as it is.
					if (activeRouter.getMpdProcessAutoCostMap().containsKey(activeRouter.getMstrOspfProcessId())
							==true)
					{
						activeRouter.getMpdProcessAutoCostMap().remove(activeRouter.getMstrOspfProcessId());
						//removing from the hashmap because "no" command is given.
					}
					
				}
			}
		}
	}
	}
	
	/**
	 * Walks each area of the current process, each OSPF entry in that area, and each key of its
	 * network table. For every key it checks all router ports and their sub-interfaces and updates
	 * those in that network. When from is "no", the reference is reset to 100 and the cost
	 * recomputed; otherwise astrDeviceCommand[3] is stored as the reference.
	 */
	private void setReferband(String[] astrDeviceCommand, String from)
	{
	Map networkMap = null;
	Map areaMap;
	String astrNetworkKey = null;
	ArrayList areaList = null;
	OspfVO audOspf = null;
	Map processMap = activeRouter.getMpdOspfMap();
	Set keySet = activeRouter.getMpdOspfMap().keySet();
	keySet.iterator();
	String processKey = activeRouter.getMstrOspfProcessId();
	// The process id must have an entry in the OSPF map, because a missing entry leaves areaList
	// null and size() then throws NullPointerException.
	areaList = (ArrayList) processMap.get(processKey);
	Iterator areaItr = null;
	// The consistency warning is printed once per call, before any interface changes, and only
	// when the process has at least one area.
	if (areaList.size() != 0) {
		activeRouter.getCliDesign().createPrompt(
				"% OSPF: Reference bandwidth is changed.\n"
						+ "Please ensure reference bandwidth is consistent across all routers.");
	}
	for (int k = 0; k < areaList.size(); k++) {
		areaMap = (HashMap) areaList.get(k);
		areaItr = areaMap.keySet().iterator();
		while (areaItr.hasNext()) {
			audOspf = (OspfVO) areaMap.get(areaItr.next());
			networkMap = audOspf.getMpdOspfNetworkTable();
			Set interfaceVOSet = activeRouter.getPorts().keySet();
			Object[] ospfKeys = interfaceVOSet.toArray();
			String interfaceIp = null;
			String mstrInterfaceNetworkId = null;
			Set netSet = networkMap.keySet();
			Iterator netItr = netSet.iterator();
			while (netItr.hasNext()) {
				astrNetworkKey = netItr.next().toString();
				String netwotkMask = astrNetworkKey.substring(astrNetworkKey.indexOf("*") + 1);
				InterfaceVO interfaceVo;
				for (int i = 0; i < ospfKeys.length; i++) {
					interfaceVo = activeRouter.getPorts(ospfKeys[i].toString());
					interfaceIp = interfaceVo.getIp();
					if (interfaceIp != null && !interfaceIp.isEmpty()) 
					{
					mstrInterfaceNetworkId = Validate.getNetwork(interfaceIp, networkMap.get(astrNetworkKey).toString());
					String interfaceNetworkKey = (Validate.getNetwork(interfaceIp, netwotkMask)) + "*"
							+ netwotkMask;
					// A port matches when getNetwork of its IP under the key's mask, joined again
					// as "network*mask", equals the key ignoring case.
					if (interfaceNetworkKey.equalsIgnoreCase(astrNetworkKey))
						{
						String currentInterfaceCost=interfaceVo.getMstrInterfaceCost();
						if (from.equalsIgnoreCase("no")) 
						{
							// The no form restores reference 100 and sets cost to reference*1000
							// divided by a bandwidth chosen by the port's own or parent type: 's'
							// uses the serial bandwidth, anything else the f bandwidth. For
							// example, a serial bandwidth of 1544 gives 100000 / 1544 = 64 under
							// integer division. A non-numeric or zero bandwidth makes parseInt or
							// the division throw.
							interfaceVo.setMstrReferenceBandwidth("100");
							int faCost = 0;
							String mstrInterfaceCost = "0";
							if (interfaceVo.getType() == 'f' || (interfaceVo.getParentInterfaceVO() != null 
								&& interfaceVo.getParentInterfaceVO().getType() == 'f')) 
								{
								faCost = (Integer.parseInt(interfaceVo.getMstrReferenceBandwidth()) * 1000)
										/ Integer.parseInt(interfaceVo.getMstrBandwidth_finter());
								mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
								} 
							else if (interfaceVo.getType() == 's' || (interfaceVo.getParentInterfaceVO() != null 
									&& interfaceVo.getParentInterfaceVO().getType() == 's')) 
							{
								faCost = (Integer.parseInt(interfaceVo.getMstrReferenceBandwidth()) * 1000)
										/ Integer.parseInt(interfaceVo.getMstrBandwidth_sinter());
								mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
								}
							else
							{
							faCost = (Integer.parseInt(interfaceVo.getMstrReferenceBandwidth()) * 1000)
									/ Integer.parseInt(interfaceVo.getMstrBandwidth_finter());
							mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
							}
							
							
							// While the bandwidth-preconfig flag is set, the new cost is discarded
							// and only the flag is cleared. Otherwise a differing cost is stored,
							// marked as an automatic change, and the old cost is kept as the
							// previous cost.
							if (interfaceVo.isBandwidthPreconfig()) {
								interfaceVo.setBandwidthPreconfig(false);
							}  else if (!mstrInterfaceCost.equals(currentInterfaceCost)) 
							{
								interfaceVo.setMstrInterfaceCost(mstrInterfaceCost);
								interfaceVo.setManualCostChange(false);
								interfaceVo.setCostChange(true);
								if (!currentInterfaceCost.equals(interfaceVo.getMstrInterfaceCost())) 
								{
								interfaceVo.setPreviousOspfInterfaceCost(currentInterfaceCost);
								}
							}
							} 
						else 
						{
							// The positive form only stores the reference and computes no cost.
							// With the reference-preconfig flag set, the current cost becomes the
							// previous cost; otherwise the previous cost is recorded only if the
							// cost reads differently after the setter.
							interfaceVo.setMstrReferenceBandwidth(astrDeviceCommand[3]);
							
							if (interfaceVo.isRefrenceBandwidtPreconfig()) 
							{	
							interfaceVo.setPreviousOspfInterfaceCost(((InterfaceVO) interfaceVo).getMstrInterfaceCost());
							interfaceVo.setRefrenceBandwidtPreconfig(false);
							}
							else if (!currentInterfaceCost.equals(interfaceVo.getMstrInterfaceCost())) 
							{
							 	interfaceVo.setPreviousOspfInterfaceCost(currentInterfaceCost);
							
							}
						}
						}

					}
					// Sub-interfaces are checked against the same network key whether or not their
					// port matched, and they are not skipped for an empty address.
					if (interfaceVo.getSubInfMap() != null) {
						Set subInfSet = interfaceVo.getSubInfMap().keySet();
						Iterator subItr = subInfSet.iterator();
						InterfaceVO intrfcVO2 = null;
						while (subItr.hasNext()) {
							String key = subItr.next().toString();
							intrfcVO2 = (InterfaceVO) interfaceVo.getSubInfMap().get(key);
							interfaceIp = intrfcVO2.getIp();
							mstrInterfaceNetworkId = Validate.getNetwork(interfaceIp, networkMap.get(astrNetworkKey).toString());
							String interfaceNetworkKey = (Validate.getNetwork(interfaceIp, netwotkMask)) + "*"+ netwotkMask;
							if (interfaceNetworkKey.equalsIgnoreCase(astrNetworkKey))
							{
								String currentInterfaceCost=intrfcVO2.getMstrInterfaceCost();
							 if (from.equalsIgnoreCase("no")) 
							 {
								 intrfcVO2.setMstrReferenceBandwidth("100");
								 int faCost = 0;
								 String mstrInterfaceCost = "0";
								 if (intrfcVO2.getType() == 'f' || (intrfcVO2.getParentInterfaceVO() != null && intrfcVO2.getParentInterfaceVO().getType() == 'f')) 
								 {
									 faCost = (Integer.parseInt(intrfcVO2.getMstrReferenceBandwidth()) * 1000) / Integer.parseInt(intrfcVO2.getMstrBandwidth_finter());
									 mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
								} 
								 else if (intrfcVO2.getType() == 's'|| (intrfcVO2.getParentInterfaceVO() != null && intrfcVO2.getParentInterfaceVO().getType() == 's')) 
								 {
									 faCost = (Integer.parseInt(intrfcVO2.getMstrReferenceBandwidth()) * 1000) / Integer.parseInt(intrfcVO2.getMstrBandwidth_sinter());
									 mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
								}
							else
							{
							faCost = (Integer.parseInt(intrfcVO2.getMstrReferenceBandwidth()) * 1000) / Integer.parseInt(intrfcVO2.getMstrBandwidth_finter());
							mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
							}
									
								if (intrfcVO2.isBandwidthPreconfig()) 
								{
									intrfcVO2.setBandwidthPreconfig(false);
								}
								else if (!mstrInterfaceCost.equals(currentInterfaceCost)) 
								{
									intrfcVO2.setMstrInterfaceCost(mstrInterfaceCost);
									intrfcVO2.setManualCostChange(false);
									intrfcVO2.setCostChange(true);
									if (!currentInterfaceCost.equals(intrfcVO2.getMstrInterfaceCost())) 
									{
									intrfcVO2.setPreviousOspfInterfaceCost(currentInterfaceCost);
									}
								}
								
						}
							else 
							{
							 // For sub-interfaces, the positive form also clears the manual-cost
							 // flag before the previous-cost bookkeeping.
							 intrfcVO2.setMstrReferenceBandwidth(astrDeviceCommand[3]);
							 intrfcVO2.setManualCostChange(false);
							
							 if (intrfcVO2.isRefrenceBandwidtPreconfig())
							 {
							 intrfcVO2.setPreviousOspfInterfaceCost((intrfcVO2).getMstrInterfaceCost());
							 intrfcVO2.setRefrenceBandwidtPreconfig(false);
							 }
							 else if (!currentInterfaceCost.equals(intrfcVO2.getMstrInterfaceCost())) 
								{
									intrfcVO2.setPreviousOspfInterfaceCost(currentInterfaceCost);
								}
								
							}
							}

						}
					}
				}
			}
		}
	}
}
}
