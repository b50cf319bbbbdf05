package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.OspfAdjacentTable;
import sim.vo.OspfTopologyTable;
import sim.vo.OspfVO;
import sim.vo.Router;
import sim.vo.Switch;
import utility.TabUtils;

public class OSPFUtil implements Serializable{
    public void showSubIntBrif(InterfaceVO ausdActiveInterface,StringBuffer mstrShowNeigbor, int nbrCount, int adjcyCnt ){
        String tab1 = "";
        String interfaceType=null;
        interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
        String key1 = ausdActiveInterface.getMStrKey();
        String interfaceKey="";
        // Loopbacks are shortened to "Lo" plus the key text after its first 'l'. Other interfaces
        // use the first two letters of the full name plus the key from its first '0', so a key
        // without '0' throws.
        if(interfaceType.indexOf("Loopback")!=-1){
            interfaceKey = "Lo"+key1.substring(key1.indexOf("l")+1);
        }
        else
            interfaceKey=interfaceType.substring(0,2)+key1.substring(key1.indexOf("0"));
        tab1 ="";
        // Padding is a four-space unit for each 8 characters the text falls short of a fixed
        // width. Here a 5-character key gets 2 - 5/8 = 2 units. Text of 16 or more characters gets
        // none, so columns can run together.
        for(int nLoop=0;nLoop<2-(interfaceKey.trim().length())/8;nLoop++){
            tab1 +="    ";

        }
        mstrShowNeigbor.append(interfaceKey+tab1);

        tab1 ="";
        for(int nLoop=0;nLoop<1-(ausdActiveInterface.getMstrProcessId().trim().length())/8;nLoop++){
            tab1 +="    ";

        }
        mstrShowNeigbor.append(ausdActiveInterface.getMstrProcessId()+tab1);
        tab1 ="";
        for(int nLoop=0;nLoop<2-(ausdActiveInterface.getMstrAreaId().trim().length())/8;nLoop++){
            tab1 +="    ";

        }
        mstrShowNeigbor.append(ausdActiveInterface.getMstrAreaId()+tab1);
        tab1 ="";
        String ipMask = ausdActiveInterface.getIp()+"/"+Validate.ipPrefix(ausdActiveInterface.getSubnet());

       tab1=TabUtils.getSpacesWithTabs(3,ipMask.toString().trim());

        mstrShowNeigbor.append(ipMask+tab1);
        tab1 ="";
        String cost = ausdActiveInterface.getMstrInterfaceCost();
        // Process ids marked "_ipv6" show the IPv6 interface cost.
        if(ausdActiveInterface.getMstrProcessId().contains("_ipv6"))
            cost = ausdActiveInterface.getMstrInterfaceCostForIpv6();
        for(int nLoop=0;nLoop<1-(cost.trim().length())/8;nLoop++){
            tab1 +="    ";

        }
        mstrShowNeigbor.append(cost+tab1);

        // The DR lookup runs before the state is read, on the likely ground that it may update the
        // interface's state. Its result is not used.
        getDRInterfaceVo((Router)ausdActiveInterface.getParentDevice(),ausdActiveInterface);
        String astrState=ausdActiveInterface.getMstrState();
        // Any state containing "DRO" is shortened to "DROTH". Otherwise a link that is not up
        // shows "DOWN", and a missing state prints as blank.
        if(astrState!=null&&astrState.indexOf("DRO")!=-1)
            astrState="DROTH";
        else if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up"))
            astrState="DOWN";
        else if(astrState==null)
            astrState = "";

        tab1 ="";
        for(int nLoop=0;nLoop<1-(astrState.trim().length())/8;nLoop++){
            tab1 +="    ";

        }
        mstrShowNeigbor.append(astrState+tab1);

        mstrShowNeigbor.append(adjcyCnt+"/"+nbrCount+"\n");
    }

    /**
     * Fills one row across seven parallel column lists, one entry per list, so every list keeps
     * the same length. Nothing is written to mstrShowNeigbor here; getSubIntBrifHeader prints the
     * rows.
     */
    public void showSubIntBrifNew(InterfaceVO ausdActiveInterface,StringBuffer mstrShowNeigbor, int nbrCount, int adjcyCnt ,ArrayList<String> col1,
                                  ArrayList<String> col2,ArrayList<String> col3,ArrayList<String> col4,ArrayList<String> col5,ArrayList<String> col6,ArrayList<String> col7){
        String tab1 = "";
        String interfaceType=null;
        interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
        String key1 = ausdActiveInterface.getMStrKey();
        String interfaceKey="";
        if(interfaceType.indexOf("Loopback")!=-1){
            interfaceKey = "Lo"+key1.substring(key1.indexOf("l")+1);
        }
        else
            interfaceKey=interfaceType.substring(0,2)+key1.substring(key1.indexOf("0"));
        col1.add(interfaceKey);

        // The "_ipv6" suffix is stripped so that IPv6 processes show their plain id.
        col2.add(ausdActiveInterface.getMstrProcessId().split("_ipv6")[0]);
        col3.add(ausdActiveInterface.getMstrAreaId());
        String ipMask = "";
        if(ausdActiveInterface.getMstrProcessId().contains("_ipv6"))
            ipMask = ausdActiveInterface.getInterfaceId();
        else
            ipMask = ausdActiveInterface.getIp()+"/"+Validate.ipPrefix(ausdActiveInterface.getSubnet());
        col4.add(ipMask);
        if(ausdActiveInterface.getMstrProcessId().contains("_ipv6"))
            col5.add(ausdActiveInterface.getMstrInterfaceCostForIpv6());
        else
            col5.add(ausdActiveInterface.getMstrInterfaceCost());
        getDRInterfaceVo((Router)ausdActiveInterface.getParentDevice(),ausdActiveInterface);
        // A priority of "0" is always shown as DROTH, unless the interface is down, whatever its
        // stored state.
        String astrState=ausdActiveInterface.getOspfnetwrkpriority().equals("0") ? "DROTHER" : ausdActiveInterface.getMstrState();
        if(astrState!=null&&astrState.indexOf("DRO")!=-1)
            astrState="DROTH";
        else if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up"))
            astrState="DOWN";
        else if(astrState==null)
            astrState = "";
        col6.add(astrState);
        col7.add(adjcyCnt+"/"+nbrCount);
    }

    public void getSubIntBrifHeader(StringBuffer mstrShowNeigbor,ArrayList<String> col1,
                                    ArrayList<String> col2,ArrayList<String> col3,ArrayList<String> col4,ArrayList<String> col5,ArrayList<String> col6,ArrayList<String> col7){
        TabUtils.addWhiteSpaces(col1);
        TabUtils.addWhiteSpaces(col2);
        TabUtils.addWhiteSpaces(col3);
        TabUtils.addWhiteSpaces(col4);
        TabUtils.addWhiteSpaces(col5);
        TabUtils.addWhiteSpaces(col6);
        TabUtils.addWhiteSpaces(col7);
        // The row count comes from col1, so every other list must have at least as many entries.
        // The whitespace padding is applied first so that the tab-separated columns line up.
        for(int i=0;i<col1.size();i++){
            mstrShowNeigbor.append(col1.get(i)+"\t");
            mstrShowNeigbor.append(col2.get(i)+"\t");
            mstrShowNeigbor.append(col3.get(i)+"\t");
            mstrShowNeigbor.append(col4.get(i)+"\t");
            mstrShowNeigbor.append(col5.get(i)+"\t");
            mstrShowNeigbor.append(col6.get(i)+"\t");
            mstrShowNeigbor.append(col7.get(i)+"\n");
        }

    }

    public void showSubIntBrifHeader(String headerName,ArrayList<String> col1,
                                     ArrayList<String> col2,ArrayList<String> col3,ArrayList<String> col4,ArrayList<String> col5,ArrayList<String> col6,ArrayList<String> col7){
        String hdrNm;
        String tab1 = "";
        int i=1;
        // Header names are separated by '|'. Tokens past the seventh are dropped, and
        // StringTokenizer skips empty fields, so "a||b" fills only col1 and col2.
        StringTokenizer stringTokenizer = new StringTokenizer(headerName,"|");
        while (stringTokenizer.hasMoreTokens()){
            hdrNm = stringTokenizer.nextToken();
            switch(i){

                case 1: col1.add(hdrNm);
                    break;
                case 2: col2.add(hdrNm);
                    break;
                case 3:col3.add(hdrNm);
                    break;
                case 4: col4.add(hdrNm);
                    break;
                case 5:col5.add(hdrNm);
                    break;
                case 6: col6.add(hdrNm);
                    break;
                case 7: col7.add(hdrNm);
                    break;
            }
            i++;
        }

    }

    OspfVO ausdActiveOspfVO = null;
    OspfVO ausdConnectedOspfVO = null;
    boolean isMultipleArea = false;
    boolean isExist=false;
    boolean isADR = false;



    /**To make sure a self entry exist in the topology table itself.**/
    public void selfEntryInTopo(InterfaceVO outgoingInterfaceVO){
            // This value is not read again below.
            int interfaceType = outgoingInterfaceVO.getLocalInterfaceFullName().indexOf("Loopback");

            String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();

            Router activeRouter = (Router) outgoingInterfaceVO.getParentDevice();

            Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
            ArrayList ougoingOspfAreaArrList = null;
            Map outgoingAreaMap = null;

            String astrOugoingProcessId = outgoingInterfaceVO.getMstrProcessId();
            ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);
            /**Getting the ospf vo in the topo table itself from where interface is going out.**/
            //search the areas of the outgoing interface's process.
            int l=0 ;

            // This local flag hides the isExist field, so the field is never changed here. The
            // ausdActiveOspfVO field is still set by the search, and is left null when no area
            // matches.
            boolean isExist = false;
            if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0){
                // The process maps to a list of area maps. The first map holding the interface's
                // area id gives the OspfVO whose topology table is updated.
                for(l=0;l<ougoingOspfAreaArrList.size();l++){
                    outgoingAreaMap= (HashMap) ougoingOspfAreaArrList.get(l);
                    ausdActiveOspfVO = (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
                    if(ausdActiveOspfVO!=null){
                        isExist= true;
                        break;
                    }
                }

            }
            if(isExist){
                boolean isEntryExist = false;
                /**Self entry in topo table.**/
                ArrayList<OspfTopologyTable> outgoingTopoList = ausdActiveOspfVO.getMalOspfTopologyTable();
                int outgoingTopoSize =  outgoingTopoList.size();
                OspfTopologyTable audOutgoingTopologyTable = null;
                for(int out = 0 ; out < outgoingTopoSize ; out++ ){
                    audOutgoingTopologyTable = (OspfTopologyTable)outgoingTopoList.get(out);
                    // A self entry is the row whose outgoing, via and connected interfaces are all
                    // this interface itself. Checking all three keeps learned routes through this
                    // interface from being taken for it.
                    if(audOutgoingTopologyTable!=null&&
                            outgoingInterfaceVO == audOutgoingTopologyTable.getOutgoingInterface()&&
                            outgoingInterfaceVO == audOutgoingTopologyTable.getMudVia()&&
                            outgoingInterfaceVO == audOutgoingTopologyTable.getConnectedInterface()  ){
                        isEntryExist = true;
                        break;
                    }
                }
                if(!isEntryExist){

                    String cost = outgoingInterfaceVO.getMstrInterfaceCost();
                    if(ausdActiveOspfVO.getMstrProcessId()!=null ){
                        if(ausdActiveOspfVO.getMstrProcessId().contains("_ipv6"))
                            cost = outgoingInterfaceVO.getMstrInterfaceCostForIpv6();
                    }
                    // The cost is stored as a string, and IPv6 processes use the IPv6 cost. When
                    // the process id is null the IPv4 cost is kept.
                    ausdActiveOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(outgoingInterfaceVO,
                            outgoingInterfaceVO,outgoingInterfaceVO,String.valueOf(cost)));
                }
            }
    }

    public boolean isSwitchToRouter(InterfaceVO outgoingIntVO){
        if(outgoingIntVO.getConnectedInterface()!=null && outgoingIntVO.getConnectedInterface().getParentDevice() instanceof Switch ){
            Switch switchDevice = (Switch)outgoingIntVO.getConnectedInterface().getParentDevice();
            InterfaceVO intVO;
            // true if another port of the switch leads to a router
            for (String key : switchDevice.getPorts().keySet()) {
                intVO = (InterfaceVO) switchDevice.getPorts().get(key);
                // The port that leads back to outgoingIntVO is skipped, so true means a second
                // router hangs off the same switch.
                if (intVO.getParentDevice() == switchDevice && intVO.getParentDevice() instanceof  Switch && intVO.getConnectedInterface() != null
                && intVO.getConnectedInterface().getParentDevice() instanceof Router && intVO!=outgoingIntVO.getConnectedInterface()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The area id passed in is looked up on the router behind each entry's via interface, across
     * every OSPF process of that router.
     */
    private void removeFromConnected(ArrayList<OspfTopologyTable> topoList,String astrOutgoingAreaId) {
        for (OspfTopologyTable ospfTopologyTable : topoList){

            InterfaceVO interfaceVO = ospfTopologyTable.getMudVia();
            Router activeRouter = (Router) interfaceVO.getParentDevice();
            Map<String,ArrayList> ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
            ArrayList ougoingOspfAreaArrList = null;
            Map outgoingAreaMap = null;
            OspfVO ausdConOspfVO = null;

           for(String processKey : ougoingOspfProcessMap.keySet()){
               ougoingOspfAreaArrList = ougoingOspfProcessMap.get(processKey);
               if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0){
                   for(int l=0;l<ougoingOspfAreaArrList.size();l++){
                       outgoingAreaMap= (HashMap) ougoingOspfAreaArrList.get(l);
                       ausdConOspfVO = (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
                       if(ausdConOspfVO!=null){
                           // The whole topology table of the matching area is rebuilt from its
                           // neighbour table. Only the first area list holding this area id in
                           // each process is rebuilt.
                           ausdConOspfVO.getMalOspfTopologyTable().clear();
                           copyFromNebrToTopo(ausdConOspfVO);
                           break;
                       }
                   }
               }
            }
        }
    }
    /**Copy the entries present in the neighbor table to topology.**/
    public  void copyFromNebrToTopo(OspfVO ausdOspfVO){
        boolean isEntryExist =false;
        for (OspfAdjacentTable ospfAdjacentTable : ausdOspfVO.getMalOspfAdjacentTable()){
            // The connected interface is passed as both the via and the connected interface, so
            // each neighbour yields a one-hop entry. Neighbours that already have such an entry
            // are not added twice.
            isEntryExist = isRechableExistInTopology(ausdOspfVO.getMalOspfTopologyTable(),ospfAdjacentTable.getOutgoingInterface(),
                    ospfAdjacentTable.getConnectedInterface() , ospfAdjacentTable.getConnectedInterface());
            String cost = ospfAdjacentTable.getOutgoingInterface().getMstrInterfaceCost();
            // The IPv6 check reads the process id of the field ausdActiveOspfVO, not of the
            // argument, so that field must be set first, usually by selfEntryInTopo, or this
            // throws.
            if(ausdActiveOspfVO.getMstrProcessId().contains("_ipv6"))
                 cost = ospfAdjacentTable.getOutgoingInterface().getMstrInterfaceCostForIpv6();
            if(!isEntryExist)
                 ausdOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(ospfAdjacentTable.getOutgoingInterface(),
                         ospfAdjacentTable.getConnectedInterface(),
                         ospfAdjacentTable.getConnectedInterface(),
                                 cost));
        }
    }
    /**
     * A null list is not guarded: it skips the first check and throws at size(). An empty list
     * returns true, and so does any list without that interface.
     */
    public static boolean isExist(ArrayList aalNbrList , InterfaceVO audConnectedInterafec ){
        String astrIp = audConnectedInterafec.getIp();
        String astrInter = audConnectedInterafec.getType();
        if(aalNbrList!=null&&aalNbrList.size()==0)
            return true;
        for(int i = 0 ; i < aalNbrList.size() ; i++){
            OspfAdjacentTable  audOspfAdjacentTable = (OspfAdjacentTable)aalNbrList.get(i);
            InterfaceVO audNberInterface = audOspfAdjacentTable.getConnectedInterface();
            // Matching is by reference to the same InterfaceVO object; the IP and type read above
            // do not take part in the test.
            if(audNberInterface==audConnectedInterafec)
                return false;
        }
        return true;
    }

    /**
     * Returns the router's interface in state BDR on the same network as interfaceVo, or null. The
     * first match in the set's iteration order wins.
     */
    public InterfaceVO getBDRInterfaceVo(Router router, InterfaceVO interfaceVo) {
        Iterator subIterator = null;
        InterfaceVO audArrayIntObj = null;
        String astrOugoingState=null;
        String netId = Validate.getNetwork(interfaceVo.getIp(),interfaceVo.getSubnet());
        if(router.getInterfaceMap().keySet().size()>0 && router.getInterfaceMap().get(netId)!=null){
            subIterator = ((Set) router.getInterfaceMap().get(netId)).iterator();
            while (subIterator.hasNext()) {
                audArrayIntObj = (InterfaceVO) subIterator.next();
                astrOugoingState=audArrayIntObj.getMstrState();
                if(astrOugoingState!=null&&astrOugoingState.equalsIgnoreCase("BDR")){
                    return audArrayIntObj;
                }
            }
        }
        // no IPv4 network: look the interface up by its IPv6 subnet
        if(netId.equals("0.0.0.0") && interfaceVo.getIpv6Info()!=null){
            String interfaceIp="";
            int interfaceMask=0;
            if(interfaceVo.getIpv6Info().getIpv6AddressList().size()==0) {
                interfaceIp=interfaceVo.getIpv6Info().getLinkLocalAddress();
                interfaceMask=16;
            } else {
                interfaceIp=((IPV6AddressVO) interfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
                interfaceMask=((IPV6AddressVO) interfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Mask();
            }
            netId = Validate.getIpv6Subnet(interfaceIp, interfaceMask);
            if(router.getInterfaceMap().keySet().size()>0 && router.getInterfaceMap().get(netId)!=null){
                subIterator = ((Set) router.getInterfaceMap().get(netId)).iterator();
                while (subIterator.hasNext()) {
                    audArrayIntObj = (InterfaceVO) subIterator.next();
                    astrOugoingState=audArrayIntObj.getMstrState();
                    if(astrOugoingState!=null&&astrOugoingState.equalsIgnoreCase("BDR"))
                        return audArrayIntObj;
                }
            }
        }
        return null;
    }

}
