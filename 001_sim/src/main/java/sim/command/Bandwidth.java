/*
 * Handles the interface bandwidth command and its "no" form on the router's active interface. The
 * "-" form stores command[2] in the bandwidth field that matches the interface mode and records
 * the previous cost without computing a new one. The "no" form restores the mode's default
 * bandwidth, recomputes the OSPF cost as reference*1000/bandwidth and stores it. Both forms run
 * from the constructor through validate, and devices that are not routers are ignored.
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.InterfaceVO;

public class Bandwidth extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Bandwidth.class.getName());

	/**
	 * validate runs once here, and any exception it throws leaves the constructor uncaught.
	 */
	public Bandwidth(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;

		validate();
	}

	private void validate() {
		LOGGER.info("inside validate::bandwidth###");
		if (mudActiveDevice instanceof sim.vo.Router) {
			sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
			String[] command = activeRouter.getCommand();
			// The active interface must be set, since both branches dereference it.
			InterfaceVO activeInterfaceVO = activeRouter.getActiveInterface();
			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("-")) {

				String currentInterfaceCost = activeInterfaceVO.getMstrInterfaceCost();
				// Serial modes write the serial bandwidth, g_interface and g_subinterface write
				// the f bandwidth, and loopback mode writes its own field. Any other mode changes
				// no field.
				if (mudActiveDevice.getMode().equalsIgnoreCase("s_ppp_interface") || 
						mudActiveDevice.getMode().equalsIgnoreCase("s_framerelay_interface")||
						mudActiveDevice.getMode().equalsIgnoreCase("s_interface")||
						mudActiveDevice.getMode().equalsIgnoreCase("s_subinterface")||
						mudActiveDevice.getMode().equalsIgnoreCase("s_framerelay_subinterface")) {
					activeInterfaceVO.setMstrBandwidth_sinter(command[2]);
					activeInterfaceVO.setManualCostChange(false);	
					// With the bandwidth-preconfig flag set, the current cost is saved as the
					// previous cost and the flag is cleared. Otherwise the previous cost is
					// recorded only when the cost reads differently after the setter than the
					// value read at the start of this branch.
					if (activeInterfaceVO.isBandwidthPreconfig()) {
						activeInterfaceVO.setPreviousOspfInterfaceCost(((InterfaceVO) activeInterfaceVO).getMstrInterfaceCost());
                          activeInterfaceVO.setBandwidthPreconfig(false);
					} 
					 else if (!currentInterfaceCost
							.equals(activeInterfaceVO.getMstrInterfaceCost())) 
				   	{
					// keep the cost from before the bandwidth change
					activeInterfaceVO.setPreviousOspfInterfaceCost(currentInterfaceCost);
					}
				} 
				else 
				{
					if (mudActiveDevice.getMode().equalsIgnoreCase("g_interface") || (mudActiveDevice.getMode().equalsIgnoreCase("g_subinterface"))) {
					activeInterfaceVO.setMstrBandwidth_finter(command[2]);
					activeInterfaceVO.setManualCostChange(false);
					if (activeInterfaceVO.isBandwidthPreconfig()) {
						activeInterfaceVO.setPreviousOspfInterfaceCost(((InterfaceVO) activeInterfaceVO).getMstrInterfaceCost());
						activeInterfaceVO.setBandwidthPreconfig(false);
					}  
				 else if (!currentInterfaceCost
						.equals(activeInterfaceVO.getMstrInterfaceCost())) 
					{
					// keep the cost from before the bandwidth change
					 activeInterfaceVO.setPreviousOspfInterfaceCost(currentInterfaceCost);
					}
				} else if (mudActiveDevice.getMode().equalsIgnoreCase("loopback_interface")) {
					activeInterfaceVO.setMstrBandwidth_loopbck(command[2]);
					activeInterfaceVO.setManualCostChange(false);
					if (activeInterfaceVO.isBandwidthPreconfig()) {
						activeInterfaceVO.setPreviousOspfInterfaceCost(((InterfaceVO) activeInterfaceVO).getMstrInterfaceCost());
						activeInterfaceVO.setBandwidthPreconfig(false);
					}
					else if (!currentInterfaceCost.equals(activeInterfaceVO.getMstrInterfaceCost())) {
					// keep the cost from before the bandwidth change
					activeInterfaceVO.setPreviousOspfInterfaceCost(currentInterfaceCost);
					}
				}

			}
		}
		else if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
			
			// This first value uses the current bandwidth chosen by the interface's own or parent
			// type, 'g' or 's'. In the serial, g and loopback modes it is replaced after the
			// default bandwidth is restored, so it stands only in other modes.
			int faCost = 0;
			String mstrInterfaceCost = "0";
			if (activeInterfaceVO.getType() == 'g'||(activeInterfaceVO.getParentInterfaceVO() != null && activeInterfaceVO.getParentInterfaceVO().getType() == 'g')) {
				faCost = (Integer.parseInt(activeInterfaceVO.getMstrReferenceBandwidth()) * 1000)
						/ Integer.parseInt(activeInterfaceVO.getMstrBandwidth_finter());
				mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
			} else if (activeInterfaceVO.getType() == 's'|| (activeInterfaceVO.getParentInterfaceVO() != null && activeInterfaceVO.getParentInterfaceVO().getType() == 's')) {
				faCost = (Integer.parseInt(activeInterfaceVO.getMstrReferenceBandwidth()) * 1000)
						/ Integer.parseInt(activeInterfaceVO.getMstrBandwidth_sinter());
				mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
			}
			else
			{
			faCost = (Integer.parseInt(activeInterfaceVO.getMstrReferenceBandwidth()) * 1000)
					/ Integer.parseInt(activeInterfaceVO.getMstrBandwidth_finter());
			mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
			}
			String currentInterfaceCost = activeInterfaceVO.getMstrInterfaceCost();
			if (mudActiveDevice.getMode().equalsIgnoreCase("s_ppp_interface") || 
					mudActiveDevice.getMode().equalsIgnoreCase("s_framerelay_interface")||
					mudActiveDevice.getMode().equalsIgnoreCase("s_interface")||
					mudActiveDevice.getMode().equalsIgnoreCase("s_subinterface")||
					mudActiveDevice.getMode().equalsIgnoreCase("s_framerelay_subinterface")) {
				// Serial default 1544: with reference 100 the cost is 100000 / 1544 = 64. Unlike
				// the g and loopback cases below, no minimum of 1 is applied here.
				activeInterfaceVO.setMstrBandwidth_sinter("1544");
				faCost = (Integer.parseInt(activeInterfaceVO.getMstrReferenceBandwidth()) * 1000)
						/ Integer.parseInt(activeInterfaceVO.getMstrBandwidth_sinter());
				mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
			} else {
				if (mudActiveDevice.getMode().equalsIgnoreCase("g_interface") || (mudActiveDevice.getMode().equalsIgnoreCase("g_subinterface"))) {
				// Default gigabit bandwidth 1000000. With reference 100 the cost is 100000 /
				// 1000000 = 0 under integer division, so it is raised to the minimum of 1.
				activeInterfaceVO.setMstrBandwidth_finter("1000000");
				faCost = (Integer.parseInt(activeInterfaceVO.getMstrReferenceBandwidth()) * 1000)
						/ Integer.parseInt(activeInterfaceVO.getMstrBandwidth_finter());
				mstrInterfaceCost = String.valueOf(Math.max(1, Math.round(Math.floor(faCost))));
			} else if (mudActiveDevice.getMode().equalsIgnoreCase("loopback_interface")) {
				// Default loopback bandwidth 8000000. With reference 100 the computed cost is 0,
				// which is raised to the minimum of 1.
				activeInterfaceVO.setMstrBandwidth_loopbck("8000000");
				faCost = (Integer.parseInt(activeInterfaceVO.getMstrReferenceBandwidth()) * 1000)
						/ Integer.parseInt(activeInterfaceVO.getMstrBandwidth_loopbck());
				mstrInterfaceCost = String.valueOf(Math.max(1, Math.round(Math.floor(faCost))));
			}
		}

			// A pending bandwidth-preconfig flag is consumed without changing the cost. Otherwise
			// a changed cost is stored, marked as an automatic change, and the old value saved as
			// the previous cost; an equal cost leaves everything as it is.
			if (activeInterfaceVO.isBandwidthPreconfig()) {
				activeInterfaceVO.setBandwidthPreconfig(false);
			} 
			else if (!mstrInterfaceCost.equals(currentInterfaceCost)) 
			{
				activeInterfaceVO.setMstrInterfaceCost(mstrInterfaceCost);
				activeInterfaceVO.setManualCostChange(false);
				activeInterfaceVO.setCostChange(true);
				if (!currentInterfaceCost.equals(activeInterfaceVO.getMstrInterfaceCost())) 
				{
				activeInterfaceVO.setPreviousOspfInterfaceCost(currentInterfaceCost);
				}
			}

		}
	}
	}
}
