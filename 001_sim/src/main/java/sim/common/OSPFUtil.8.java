package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfDatabaseVO;
import sim.vo.OspfTopologyTable;
import sim.vo.OspfVO;
import sim.vo.RouteVO;
import sim.vo.Router;

public class OSPFUtil implements Serializable {
   
    /**
     * Returns true only if some entry matches all three interfaces by reference identity, not
     * equals. Null entries are skipped. An empty list gives false.
     */
    public boolean isRechableExistInTopology(ArrayList<OspfTopologyTable> outgoingTopoList,
            InterfaceVO outgoingInterfaceVO, InterfaceVO viaInterfaceVo, InterfaceVO rechableInterfaceVo) {

        final int size = outgoingTopoList.size();
        OspfTopologyTable ospfTopologyTable;
        String ospfConnectedCost, udConnectedCost;
        ospfConnectedCost = udConnectedCost = "0";
        RouteVO udTmpRoute = null;

        for (int i = 0; i < size; i++) {
            ospfTopologyTable = outgoingTopoList.get(i);

            if (ospfTopologyTable != null
                    && (ospfTopologyTable.getOutgoingInterface() == outgoingInterfaceVO)
                    && (ospfTopologyTable.getMudVia() == viaInterfaceVo)
                    && (ospfTopologyTable.getConnectedInterface() == rechableInterfaceVo)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Deletes from conTopoList every entry whose connected interface sits on the same router as
     * outInterfaceVO. Iteration runs over a snapshot, so removing from the live list never
     * disturbs the loop. A null connected interface in any entry throws.
     */
    private void removeLoopback(ArrayList<OspfTopologyTable> conTopoList, InterfaceVO outInterfaceVO) {
        // This method has been written for loopback remove in ospf route
        List<OspfTopologyTable> copy = new ArrayList<OspfTopologyTable>(conTopoList);
       
        synchronized (conTopoList) {
            synchronized (copy) {

                for (OspfTopologyTable ospfTopologyTable : copy) {

                    if (ospfTopologyTable.getConnectedInterface().getParentDevice() == outInterfaceVO
                            .getParentDevice()) {
                        // Removing topology entries that reach the out interface's own router
                        conTopoList.remove(ospfTopologyTable);
                    }

                }

            }
        }
    }

    public void removeFromTopology(ArrayList<OspfTopologyTable> connectedTopoList, InterfaceVO outIntVO) {
        ArrayList<InterfaceVO> ausdConnectedList = Validate.getAllConnectedDevices(outIntVO);
        
        
        // Iterates a snapshot so entries can be removed from connectedTopoList during the loop
        // without a ConcurrentModificationException.
        List<OspfTopologyTable> copy = new ArrayList<OspfTopologyTable>(connectedTopoList);
        InterfaceVO recblIntVO = null;
        boolean remove;
        Iterator iterator;
        for (OspfTopologyTable ospfTopologyTable : copy) {
            recblIntVO = ospfTopologyTable.getConnectedInterface();
            remove = false;
            for (iterator = ausdConnectedList.iterator(); iterator.hasNext(); ) {
                InterfaceVO conInterfaceVO = (InterfaceVO) iterator.next();
                if (recblIntVO.getParentDevice() == conInterfaceVO.getParentDevice()) {
                    remove = true;
                }
            }
            //To remove the topologytable for the determining the valid connection
            if (!remove && outIntVO.getParentDevice() != recblIntVO.getParentDevice()) {
                connectedTopoList.remove(ospfTopologyTable);
            }
        }
    }

    private void removeFromConnectedNbrList(ArrayList<OspfAdjacentTable> connectedNbrList,
            InterfaceVO outIntVO, InterfaceVO connectedVO, Boolean isProcessExist) {
        // The loop walks a copy, while removals hit the real list, so each entry is visited
        // exactly once even as the list shrinks.
        List copy = new ArrayList<OspfAdjacentTable>(connectedNbrList);

        OspfAdjacentTable ospfConAdjacentTable;
        for (Iterator iterator = copy.iterator(); iterator.hasNext();) {
            ospfConAdjacentTable = (OspfAdjacentTable) iterator.next();

            // With isProcessExist, only adjacencies whose connected side is outIntVO are removed,
            // and outIntVO's area id is overwritten to "100" each time one matches. Without it,
            // every adjacency in the list is removed.
            if (isProcessExist) {
                if ((ospfConAdjacentTable.getConnectedInterface() == outIntVO) 
                        && (connectedNbrList.size() > 0)) {
                    outIntVO.setMstrAreaId("100");
                    connectedNbrList.remove(ospfConAdjacentTable);
                }
            } else {
                if (connectedNbrList.size() > 0) {
                    connectedNbrList.remove(ospfConAdjacentTable);
                }
            }
        }
        
        // Removing the out interface from the connected router's interface map
        Map<String, Set<InterfaceVO>> rtrIntfMap = ((Router) connectedVO.getParentDevice()).getInterfaceMap();
        // Every occurrence of outIntVO is removed from all sets in the connected router's
        // interface map. Matching is by reference, and removal goes through the set iterator so
        // iteration stays valid.
        Iterator<String> keySetItr = rtrIntfMap.keySet().iterator();
        while (keySetItr.hasNext()) {
            String intfMapKey = (String)keySetItr.next();
            Set<InterfaceVO> intfSet = rtrIntfMap.get(intfMapKey);
            Iterator<InterfaceVO> intfSetItr = intfSet.iterator();
            while (intfSetItr.hasNext()) {
                InterfaceVO intfInSet =  (InterfaceVO)intfSetItr.next();
                if (intfInSet == outIntVO) {
                    intfSetItr.remove();
                }
            }
        }
        
       
        // connInterfaceType is assembled from the key after its first character, e.g. a key "f0/1"
        // gives "FastEthernet0/1". It is computed but not read afterwards.
        String connInterfaceType = null;
        if (connectedVO.getType() == 'f'
                || (connectedVO.getParentInterfaceVO() != null && connectedVO.getParentInterfaceVO()
                        .getType() == 'f')) {
            connInterfaceType = "FastEthernet" + connectedVO.getMStrKey().substring(1);
        } else if (connectedVO.getType() == 's'
                || ((connectedVO.getParentInterfaceVO() != null) && (connectedVO.getParentInterfaceVO()
                        .getType() == 's'))) {
            connInterfaceType = "Serial" + connectedVO.getMStrKey().substring(1);
        }

        // DR/BDR is recomputed on the connected router only after outIntVO has left its interface
        // map, so the election sees the reduced set of interfaces.
        getInterfaceForDRBDRAlgo(connectedVO, (Router) connectedVO.getParentDevice());
        setDrBdr(((Router) connectedVO.getParentDevice()));
        
        Router conR = (Router) connectedVO.getParentDevice();
        
        //Removing the connected interface from the self router's interface map
        Map<String, Set<InterfaceVO>> selfRtrIntfMap = ((Router) outIntVO.getParentDevice()).getInterfaceMap();
        Iterator<String> selfKeySetItr = selfRtrIntfMap.keySet().iterator();
        while (selfKeySetItr.hasNext()) {
            String selfIntfMapKey = (String)selfKeySetItr.next();
            Set<InterfaceVO> selfIntfSet = selfRtrIntfMap.get(selfIntfMapKey);
            // Sets in the local map may be null or empty, and those are skipped. The connected
            // router's map above has no such guard, and a null set there throws.
            if (selfIntfSet != null 
                  && selfIntfSet.size() > 0){
                Iterator<InterfaceVO> selfIntfSetItr = selfIntfSet.iterator();
                while (selfIntfSetItr.hasNext()) {
                    InterfaceVO selfIntfInSet =  (InterfaceVO)selfIntfSetItr.next();
                    if (selfIntfInSet == connectedVO) {
                        selfIntfSetItr.remove();
                    }
                }
            }
            
        }
    }

    /**
     * Looks up the connected interface's process id in its router's OSPF map. The result is a list
     * of area maps, and the first map holding the interface's area id wins. Returns null when the
     * process is absent, has no areas, or no map has that area.
     */
    private OspfVO getConnectedOspfVO(InterfaceVO connectedVO) {
        Router connectedRouter = (Router) connectedVO.getParentDevice();
        String connProcessId = connectedVO.getMstrProcessId();
        Map connectedProcessMap = connectedRouter.getMpdOspfMap();
        ArrayList connectedAreaArrList = null;
        connectedAreaArrList = (ArrayList) connectedProcessMap.get(connProcessId);
        Map connAreaMap = null;
        OspfVO connOspfVO = null;
        boolean isExist = false;
        
        if (connectedAreaArrList == null || connectedAreaArrList.size() == 0) {
            return null;
        }else {
            for (int l = 0; l < connectedAreaArrList.size(); l++) {
                connAreaMap = (HashMap) connectedAreaArrList.get(l);
                connOspfVO = (OspfVO) connAreaMap.get(connectedVO.getMstrAreaId());
                if (connOspfVO != null) {
                    return connOspfVO;
                }
            }
        }
        return null;
    }

    /**
     * Counts interfaces on all routers in any process whose area id equals areaId. A null areaId
     * matches nothing.
     */
    public int countLSA(String areaId) {
        int lacCntr = 0;
        for (Router router : Device.getRouters()) {
            for (Object key : router.getPorts().keySet()) {
                InterfaceVO intVO = (InterfaceVO) router.getPorts(key.toString());
                if (intVO.getMstrAreaId() != null && intVO.getMstrAreaId().equals(areaId)) {
                    lacCntr++;
                }
            }
        }
        return lacCntr;
    }


    /**
     * Counts adjacencies where both ends have a state and the far end is not DROTHER. Throws if
     * either interface in an entry is null.
     */
    public int countNbrAdjecny(ArrayList ausdActiveList) {

        int adjcntNbrCount = 0;
        for (int j = 0; j < ausdActiveList.size(); j++) {
            OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList.get(j);

            InterfaceVO ausdActiveInterface = (InterfaceVO) ausdOspfAdjacentTable.getOutgoingInterface();

            InterfaceVO ausdConnectedInterface = (InterfaceVO) ausdOspfAdjacentTable
                    .getConnectedInterface();

            String interfaceType = null;

            if ((ausdActiveInterface.getMstrState() != null)
                    && (ausdConnectedInterface.getMstrState() != null)) {
                if (!ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) {
                    adjcntNbrCount++;
                }
            }
        }
        return adjcntNbrCount;
    }

    /**
     * Builds network LSAs into dataMap for each interface of activeRouter that is the outgoing
     * side of an adjacency in any process and area. Entries are keyed by the DR interface's IP
     * concatenated with its router id, so the same DR seen again replaces its earlier entry rather
     * than adding one. The counters are local and never returned.
     */
    public void addNLSA(Router activeRouter,  Map<String, OspfDatabaseVO> dataMap) {
        Map processMap = activeRouter.getMpdOspfMap();
        Set apdOspfAreaKeys = processMap.keySet();
        Object[] processKeys = apdOspfAreaKeys.toArray();
        InterfaceVO ausdConnectedInterface = null;
        OspfVO ausdOspfVO = null;
        String astrState = null;
        int adjcntNbrCount = 0;
        int seriaNbrCount = 0;
        int activeInterCount = 0;
        Map areaMap = null;
        String areaId = null;
        ArrayList ausdActiveList = null;
        ArrayList areaList = null;
        OspfDatabaseVO ospfDatabaseVO;
        Iterator areaItr = null;
        areaId = null;
        boolean backbone = false;
        boolean isNebr = false;
        for (Object key : activeRouter.getPorts().keySet()) {
            InterfaceVO ausdActiveInterface = (InterfaceVO) activeRouter.getPorts().get(key);
            // Counts interfaces with any area assigned. The total is local only.
            if(ausdActiveInterface.getMstrAreaId()!=null) { activeInterCount++; };
            for (int i = 0; i < processKeys.length; i++) {
                areaList = (ArrayList) processMap.get(processKeys[i]);
                for (int k = 0; k < areaList.size(); k++) {
                    areaMap = (HashMap) areaList.get(k);
                    areaItr = areaMap.keySet().iterator();
                    InterfaceVO tempOutgoingIntVO, tempConnectedVO, stateInterfaceVO;
                    tempOutgoingIntVO =  tempConnectedVO = stateInterfaceVO = null;
                    while (areaItr.hasNext()) {
                        areaId = areaItr.next().toString();
                        ausdOspfVO = (OspfVO) areaMap.get(areaId);
                        ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
                        // backbone is set only when area "0" shares its area map with at least one
                        // other area. It is never reset to false across iterations.
                        if(areaId.equals("0") && areaMap.keySet().size()>1){
                            backbone=true;
                        }
                        tempOutgoingIntVO = tempConnectedVO = stateInterfaceVO =  null;
                        if (ausdActiveList.size() > 0) {
                            
                            isNebr = false;
                             for (int j = 0; j < ausdActiveList.size(); j++) {
                                OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList
                                        .get(j);
    
                                InterfaceVO ausdOutgoingInterface = (InterfaceVO) ausdOspfAdjacentTable
                                        .getOutgoingInterface();
    
                                 ausdConnectedInterface = (InterfaceVO) ausdOspfAdjacentTable
                                        .getConnectedInterface();
                                 if(ausdActiveInterface ==ausdOutgoingInterface){
                                     isNebr = true;
                                 
                                String interfaceType = null ;
    
                                if ((ausdActiveInterface.getType() == 'f')
                                        || ((ausdActiveInterface.getParentInterfaceVO() != null) && (ausdActiveInterface
                                                .getParentInterfaceVO().getType() == 'f'))) {      
                                    // tempOutgoingIntVO keeps consecutive adjacencies on the same
                                    // outgoing interface from emitting the LSA twice. It is
                                    // cleared per area.
                                    if (tempOutgoingIntVO==null || tempOutgoingIntVO != ausdOutgoingInterface) {
                                        stateInterfaceVO =  getDRInterfaceVo(activeRouter, ausdActiveInterface);
                                    if(stateInterfaceVO != null) {
                                        ospfDatabaseVO = new OspfDatabaseVO();
                                        // The advertising router is the DR router's router id for
                                        // the DR interface's process. The cast and toString throw
                                        // if the process has no id.
                                        ospfDatabaseVO.setAdvRouter(((String)((Router)stateInterfaceVO.getParentDevice()).getMpdProcessRouterIdMap().get(stateInterfaceVO.getMstrProcessId())).toString());
                                        ospfDatabaseVO.setAge(activeRouter.age);
                                        ospfDatabaseVO.setAreaId(areaId);
                                        ospfDatabaseVO.setCount(0);
                                        ospfDatabaseVO.setLink(41);
                                        ospfDatabaseVO.setLinkId(stateInterfaceVO.getIp());
                                        ospfDatabaseVO.setRouterId(((Router)stateInterfaceVO.getParentDevice()).getMstrRouterId());
                                        ospfDatabaseVO.setType("NLSA");
                                         dataMap.put(stateInterfaceVO.getIp()+stateInterfaceVO.getMstrRouterId(), ospfDatabaseVO);
                                     }
                                    
                                    if(ausdActiveInterface.getMstrState() != null && ausdActiveInterface.getMstrState().equalsIgnoreCase("DROTHER") && ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) 
                                    {adjcntNbrCount++;}
                                    tempOutgoingIntVO = ausdOutgoingInterface;
                                    }
                                // Serial links skip the last adjacency in the list (j + 1 ==
                                // size). Only frame-relay multipoint links with a known DR produce
                                // an LSA, with link value 1 instead of 41 for Ethernet.
                                if (ausdActiveList.size() != j + 1 && ((ausdActiveInterface.getType() == 's')
                                        || ((ausdActiveInterface.getParentInterfaceVO() != null) && (ausdActiveInterface
                                                .getParentInterfaceVO().getType() == 's')))) {
                                    if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface){
                                        seriaNbrCount++;
                                    stateInterfaceVO =  getDRInterfaceVo(activeRouter, ausdActiveInterface);
                                    // getMstrTechnology must be non-null for serial interfaces, or
                                    // equalsIgnoreCase throws here.
                                    if(ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay")) {
                                        if (ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint") && stateInterfaceVO != null) {
                                        ospfDatabaseVO = new OspfDatabaseVO();
                                        ospfDatabaseVO.setAdvRouter(((String)((Router)stateInterfaceVO.getParentDevice()).getMpdProcessRouterIdMap().get(stateInterfaceVO.getMstrProcessId())).toString());
                                        ospfDatabaseVO.setAge(activeRouter.age);
                                        ospfDatabaseVO.setAreaId(areaId);
                                        ospfDatabaseVO.setCount(0);
                                        ospfDatabaseVO.setLink(1);
                                        ospfDatabaseVO.setLinkId(stateInterfaceVO.getIp());
                                        ospfDatabaseVO.setRouterId(stateInterfaceVO.getMstrRouterId());
                                        ospfDatabaseVO.setType("NLSA");
                                         dataMap.put(stateInterfaceVO.getIp()+stateInterfaceVO.getMstrRouterId(), ospfDatabaseVO);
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
            
        }
    }

}
