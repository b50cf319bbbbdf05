/*
 * Turns automatic route summarization on or off for the protocol whose configuration mode the
 * router is in: for RIP through a router flag, and for EIGRP through the EigrpVO of the current
 * autonomous system number. The constructor runs validate and catches any exception, logging only
 * a fixed message, so a failure is not reported to the caller.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.EigrpVO;

public class Auto_summary extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Auto_summary.class.getName());

	public Auto_summary(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		try {

			validate();
		} catch (Exception e) {
			LOGGER.info("Something wrong happened in Auto-summary");
		}
	}

	private void validate() {
		if (mudActiveDevice instanceof sim.vo.Router) {
			mudActiveDevice.getCommand();

			sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
			// Only a first token of "no" disables; any other token enables, and modes other than
			// the two router-config modes change nothing.
			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
				if (activeRouter.getMode().equalsIgnoreCase("riprouterconfig")) {
					activeRouter.setMRipAutoSummary(false);
				} else if (activeRouter.getMode().equalsIgnoreCase("eigrprouterconfig")) {
					String asNo=activeRouter.getMstrAutonomousNumber();
		            HashMap<String,EigrpVO> eigrpMap=activeRouter.getMapEigrp();
		            // The flag is set before the route rebuild and neighbour convergence, so any
		            // read of it by those calls sees the new value. An unknown AS number makes get
		            // return null, and the exception this causes is caught in the constructor.
		            eigrpMap.get(asNo).setAutoSummary(false);
		            sim.command.show.Ip.addConnectedStatic((sim.vo.Router)mudActiveDevice);
		            // the neighbours learn the routes again, summarized or not
		            for (sim.vo.InterfaceVO udPort : activeRouter.getPorts().values()) {
		            	udPort.eigrpNeighbourConverge(udPort, asNo);
		            }
				}
			} else {
				if (activeRouter.getMode().equalsIgnoreCase("riprouterconfig")) {
					activeRouter.setMRipAutoSummary(true);
				} else if (activeRouter.getMode().equalsIgnoreCase("eigrprouterconfig")) {
					String asNo=activeRouter.getMstrAutonomousNumber();
		            HashMap<String,EigrpVO> eigrpMap=activeRouter.getMapEigrp();
		            eigrpMap.get(asNo).setAutoSummary(true);
		            sim.command.show.Ip.addConnectedStatic((sim.vo.Router)mudActiveDevice);
		            // the neighbours learn the routes again, summarized or not
		            for (sim.vo.InterfaceVO udPort : activeRouter.getPorts().values()) {
		            	udPort.eigrpNeighbourConverge(udPort, asNo);
		            }
				}
			}
		}
	}

}
