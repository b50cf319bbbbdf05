/*
 * Applies the maximum-paths setting of the active router to the routing process that its current
 * mode selects. In OSPF mode that is the area entries of the current OSPF process, in EIGRP mode
 * the entry of the current autonomous system, and in RIP mode the router's own RIP limit. The
 * constructor stores the device and runs validate at once, so creating the object is what executes
 * the command. A leading "no" token selects the reset form, which puts values back to 4. A leading
 * "-" selects the set form, which reads the new value from the third token.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sim.vo.Device;
import sim.vo.EigrpVO;
import sim.vo.OspfVO;

public class Maximum_paths extends AncestorCommand implements Serializable {

    /**
     * This is the constructor for Maximum_paths class
     *
     * @param audActiveDevice active <tt>Device</tt> object
     */
    public Maximum_paths(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        // Because validate runs here, the command tokens must already be stored on the device when
        // the object is created.
        this.validate();
    }

    /**
     * This method contains the implementation for Maximum Path.
     * <p/>
     * This method implements the following commands: <li> router(config) ->
     * maximum-paths <value></li>
     */
    public void validate() {

        sim.vo.Router audActiveRouter = (sim.vo.Router) mudActiveDevice;
        String[] command = audActiveRouter.getCommand();
        // The OSPF reset only touches area entries whose current limit equals the number given:
        // "no maximum-paths 6" turns entries at 6 back to 4 and leaves entries at 2 unchanged.
        if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
            if (audActiveRouter.getMode().equalsIgnoreCase("ospfrouterconfig")) {
                Map connectedProcessMap = audActiveRouter.getMpdOspfMap();
                Iterator areaItr = null;
                // The OSPF map is keyed by process id and holds a list of area maps whose values
                // are OspfVO entries; null values in those maps are skipped.
                ArrayList connectedOspfAreaArrList = (ArrayList) connectedProcessMap.get(audActiveRouter.getMstrOspfProcessId());
                if (connectedOspfAreaArrList.size() != 0) {
                    for (int k = 0; k < connectedOspfAreaArrList.size(); k++) {
                        Map connectedOspfAreaMap = (HashMap<String, OspfVO>) connectedOspfAreaArrList.get(k);
                        areaItr = connectedOspfAreaMap.keySet().iterator();
                        while (areaItr.hasNext()) {
                            OspfVO ausdConnectedOspfVO = (OspfVO) connectedOspfAreaMap.get(areaItr.next());
                            if (ausdConnectedOspfVO != null
                                    && ausdConnectedOspfVO.getNMaximumPath() == Integer.parseInt(command[2])) {
                                ausdConnectedOspfVO.setNMaximumPath(4);
                            }
                        }
                    }
                    return;
                }
            } else if (audActiveRouter.getMode().equalsIgnoreCase("eigrprouterconfig")) {
                String ausAsNo = audActiveRouter.getMstrAutonomousNumber();
                HashMap<String, EigrpVO> aumEigrp = audActiveRouter.getMapEigrp();
                // Unlike the OSPF case, EIGRP and RIP reset to 4 without comparing against the
                // number typed.
                aumEigrp.get(ausAsNo).setNMaximumPath(4);
            } else if (audActiveRouter.getMode().equalsIgnoreCase("riprouterconfig")) {
                audActiveRouter.setNRipMaxPaths(4);
            }

        } else if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("-")) {
            if (audActiveRouter.getMode().equalsIgnoreCase("ospfrouterconfig")) {
                // The set form records the value both at router level and on every area entry of
                // the current process, so "maximum-paths 6" stores 6 in both places.
                audActiveRouter.setNOspfMaxPaths(Integer.parseInt(command[2]));
                Map activeProcessMap = audActiveRouter.getMpdOspfMap();
                Iterator areaItr = null;
                ArrayList activeOspfAreaArrList = (ArrayList) activeProcessMap.get(audActiveRouter.getMstrOspfProcessId());
                if (activeOspfAreaArrList.size() != 0) {
                    for (int k = 0; k < activeOspfAreaArrList.size(); k++) {
                        Map activeOspfAreaMap = (HashMap<String, OspfVO>) activeOspfAreaArrList.get(k);
                        areaItr = activeOspfAreaMap.keySet().iterator();
                        while (areaItr.hasNext()) {
                            OspfVO ausdactiveOspfVO = (OspfVO) activeOspfAreaMap.get(areaItr.next());
                            if (ausdactiveOspfVO != null) {
                                ausdactiveOspfVO.setNMaximumPath(Integer.parseInt(command[2]));
                            }
                        }
                    }
                    return;
                }
            } else if (audActiveRouter.getMode().equalsIgnoreCase("eigrprouterconfig")) {
                String ausAsNo = audActiveRouter.getMstrAutonomousNumber();
                HashMap<String, EigrpVO> aumEigrp = audActiveRouter.getMapEigrp();
                aumEigrp.get(ausAsNo).setNMaximumPath(Integer.parseInt(command[2]));
            } else if (audActiveRouter.getMode().equalsIgnoreCase("riprouterconfig")) {
                audActiveRouter.setNRipMaxPaths(Integer.parseInt(command[2]));
            }
        }
    }

}
