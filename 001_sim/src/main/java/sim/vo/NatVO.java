/*
 * NatVO works out one NAT translation for an inside local address on a router. updateNatVO first
 * checks that the incoming interface is marked inside and the outgoing one outside. It then calls
 * getNetID, which matches the address against the access lists named in the router's NAT
 * translation table and picks an outside address from a pool or from an interface. Pool
 * allocations are recorded both in the pool's hashPool and in the router's used-IP map, and
 * getPooledUsedIp lets a source IP that already holds an address keep it. The static checkNetID
 * runs the same match without allocating anything and reports only whether the matched entry is
 * overloaded.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import sim.common.Validate;

public class NatVO implements Serializable {

    /**
     * Used only by checkNetID, to log translation table keys that cannot be parsed as integers.
     */
    private static final Logger LOGGER = Logger.getLogger(NatVO.class.getName());
    private InterfaceVO mudIncomingInterface;
    private InterfaceVO mudNextHopInterface;
    private InterfaceVO mudOutGoingInterface;
    private String mstrIncomingPortIP = "";
    private String mstrOutGoingPortIP = "";
    private String mstrAclVal = "";
    /**
     * Stays empty unless getNetID matched a pool entry; updateNatVO tests it for emptiness to
     * decide whether to record the used address. Because it is a field, a name set by an earlier
     * call on the same object carries over.
     */
    private String mstrPoolName = "";
    private String mstrNetMast = "";
    private String mstrStartIP = "";
    private String mstrEndIP = "";
    private String mstrProtocol = "";
    private int mnPoolSize = 0;
    private int mnAllocatedSize = 0;
    /**
     * getNetID only ever sets this to true, never false, so a value from an earlier call stays in
     * force until setPAT changes it.
     */
    private boolean isPAT = false;
    /**
     * Holds the last source, destination and address record created by getNetID; the same object
     * is also added to the pool's hashPool.
     */
    SourceDestinationPooledIP sourceDestinationPooledIP = null;
    /**
     * Shared iterator that getPooledUsedIp and the full-pool branch of getNetID overwrite each
     * time they scan a hashPool.
     */
    Iterator<SourceDestinationPooledIP> poolItr = null;

    /**
     * Returns true only when both interfaces are non-null, the incoming status is "inside" and the
     * outgoing status is "outside" (case ignored), and getNetID finds an outside address. The
     * interfaces and protocol are stored as soon as both interfaces are non-null, even if a later
     * check fails and false is returned.
     */
    public boolean updateNatVO(InterfaceVO audIncomingInterface, InterfaceVO audNextHopInterface, InterfaceVO audOutGoingInterface, String astrProtocol, Router audRouter, String astrInsideLocal) {

        if (audIncomingInterface != null && audOutGoingInterface != null) {
            mudIncomingInterface = audIncomingInterface;
            mudOutGoingInterface = audOutGoingInterface;
            mudNextHopInterface = audNextHopInterface;
            mstrProtocol = astrProtocol;
            if (mudIncomingInterface.getIPNatInOutStatus() != null && mudIncomingInterface.getIPNatInOutStatus().equalsIgnoreCase("inside")) {
                if (mudOutGoingInterface.getIPNatInOutStatus() != null && mudOutGoingInterface.getIPNatInOutStatus().equalsIgnoreCase("outside")) {
                    String strOutNetID = null;
                    // This must be set before getNetID runs, because getNetID computes the network
                    // of mstrIncomingPortIP.
                    mstrIncomingPortIP = astrInsideLocal;
                    strOutNetID = getNetID(audRouter);

                    if (strOutNetID != null) {
                        mstrOutGoingPortIP = strOutNetID;
                        //adding used ip from pool of nat
                        if (!mstrPoolName.equalsIgnoreCase("")) {
                            List<String> alIPLst = new ArrayList<String>();
                            // Each successful pooled translation appends one entry to the router's
                            // per-pool list, and repeated entries are not filtered.
                            alIPLst = audRouter.getUsedIPfromPool().get(mstrPoolName);

                            if (alIPLst != null) {
                                alIPLst.add(strOutNetID);
                            } else {
                                alIPLst = new ArrayList<String>();
                                alIPLst.add(strOutNetID);
                            }

                            // The put stores the new list created on the else path; for a list
                            // that already existed it puts back the same reference.
                            audRouter.getUsedIPfromPool().put(mstrPoolName, alIPLst);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Works in two stages. First it finds the first translation table key whose access list holds
     * an entry whose source equals the inside address's network under that entry's mask. Then it
     * takes the outside address from that entry's pool or interface. Along the way it fills
     * mstrNetMast, mstrAclVal, the pool fields and isPAT. It returns null when nothing matches,
     * when the pool name is unknown, or when a full pool without PAT has no earlier assignment for
     * the current source.
     */
    private String getNetID(Router audRouter) {
        String strFinalVal = null;
        Map<String, IpNatTranslationTableDetails> pdIpNatTranslationTableMap = audRouter.getAIpNatTranslationTable();
        Iterator<String> itr = pdIpNatTranslationTableMap.keySet().iterator();
        String strASL = null;
        ArrayList<Access_listVO> accessList = null;
        Integer nASLKey = null;
        boolean isNumber = false;
        String strRequiredNetId = null;
        while (itr.hasNext()) {
            strASL = itr.next();
            Access_listVO udAccess_listVO = null;
            if (isNumber) {
                if (audRouter.getApdAccessList().containsKey(nASLKey)) {
                    accessList = audRouter.getApdAccessList().get(nASLKey);
                    if (accessList != null) {
                        Iterator<Access_listVO> accessListSet = accessList.iterator();
                        while (accessListSet.hasNext()) {
                            udAccess_listVO = accessListSet.next();
                            // The mask comes from the entry's source wildcard through
                            // Validate.getMask, and Validate.getNetwork applies it to the inside
                            // address; an exact, case-insensitive match with the entry's source
                            // counts as a hit.
                            String strMask = Validate.getMask(udAccess_listVO.getMstrSourceWildCard());

                            String strNatId = Validate.getNetwork(mstrIncomingPortIP, strMask);

                            if (strNatId.equalsIgnoreCase(udAccess_listVO.getMstrSource())) {
                                strRequiredNetId = strNatId;
                                mstrNetMast = strMask;
                                mstrAclVal = strASL;
                                break;
                            }
                        }
                    }
                }
            } else {
                // The access list is looked up with the translation table key as a String. The
                // first matching entry wins, and its mask and key are kept.
                if (audRouter.getApdAccessList().containsKey(strASL)) {
                    accessList = audRouter.getApdAccessList().get(strASL);
                    if (accessList != null) {
                        Iterator<Access_listVO> accessListSet = accessList.iterator();
                        while (accessListSet.hasNext()) {
                            udAccess_listVO = accessListSet.next();
                            String strMask = Validate.getMask(udAccess_listVO.getMstrSourceWildCard());

                            String strNatId = Validate.getNetwork(mstrIncomingPortIP, strMask);
                            if (strNatId.equalsIgnoreCase(udAccess_listVO.getMstrSource())) {
                                strRequiredNetId = strNatId;
                                mstrNetMast = strMask;
                                mstrAclVal = strASL;
                                break;
                            }
                        }
                    }
                }
            }
            // Stopping at the first key with a match leaves strASL holding that key for the lookup
            // below; which key comes first depends on the map's keySet order.
            if (strRequiredNetId != null) {
                break;
            }
        }
        if (strRequiredNetId == null) {
            //NetID not found in access list return null
            return null;
        }

        // strASL is the matched key here, since the loop only leaves with a non-null network ID
        // through the break above.
        IpNatTranslationTableDetails udTableDetails = pdIpNatTranslationTableMap.get(strASL);

        //Checking Pool
        if (udTableDetails.getAslPool() != null) {

            String strPoolID = udTableDetails.getAslPool();

            boolean found = false;


            Map<String, IpNatPoolTableVO> udIpNatPoolTableDetails = audRouter.getAIpNatPoolTableVO();
            IpNatPoolTableVO udPoolTableVO = null;

            if (udIpNatPoolTableDetails.containsKey(strPoolID)) {
                udPoolTableVO = udIpNatPoolTableDetails.get(strPoolID);
                mstrPoolName = strPoolID;
                mstrStartIP = udPoolTableVO.getStartIP();
                mstrEndIP = udPoolTableVO.getEndIP();
                mnPoolSize = udPoolTableVO.getPoolSize();
                mnAllocatedSize = udPoolTableVO.getAllocatedCounter();

                // An overloaded table entry switches PAT on for this object before the pool cases
                // are chosen.
                if (udTableDetails.isMbOverload()) {
                    setPAT(true);

                }
                // Four cases follow, chosen by whether the pool is full and whether PAT is on.
                // Full with PAT: the entry is marked overloaded, allocation is reset and the pool
                // is flagged as used-all. Addresses are then handed out again through
                // getUpdatedIP, after first reusing any address this source already holds.
                if (mnAllocatedSize == mnPoolSize && isPAT()) {
                    udTableDetails.setMbOverload(true);
                    udPoolTableVO.resetAllocation();
                    udPoolTableVO.setUsedAll(true);
                    mnAllocatedSize = udPoolTableVO.getAllocatedCounter();
                    strFinalVal = getPooledUsedIp(udPoolTableVO, audRouter);
                    if (strFinalVal == null) {
                        // A source not yet in hashPool takes the next address from getUpdatedIP,
                        // gets a source, destination and address record in hashPool, and advances
                        // the counter.
                        strFinalVal = udPoolTableVO.getUpdatedIP();
                        sourceDestinationPooledIP = new SourceDestinationPooledIP(audRouter.astrSourceIp, audRouter.astrDestinationIp, strFinalVal);
                        udPoolTableVO.hashPool.add(sourceDestinationPooledIP);
                        udPoolTableVO.increaseCounter();
                    }
                    found = true;
                } else if (mnAllocatedSize != mnPoolSize && !isPAT()) {

                    mnAllocatedSize = udPoolTableVO.getAllocatedCounter();
                    strFinalVal = getPooledUsedIp(udPoolTableVO, audRouter);
                    if (strFinalVal == null) {
                        strFinalVal = udPoolTableVO.getUpdatedIP();
                        sourceDestinationPooledIP = new SourceDestinationPooledIP(audRouter.astrSourceIp, audRouter.astrDestinationIp, strFinalVal);
                        udPoolTableVO.hashPool.add(sourceDestinationPooledIP);
                        udPoolTableVO.increaseCounter();
                    }
                    found = true;
                } else if (mnAllocatedSize != mnPoolSize && isPAT()) {

                    mnAllocatedSize = udPoolTableVO.getAllocatedCounter();
                    strFinalVal = getPooledUsedIp(udPoolTableVO, audRouter);
                    if (strFinalVal == null) {
                        if (mnAllocatedSize > 0) {
                            strFinalVal = udPoolTableVO.getPoolIPList().get(mnAllocatedSize - 1);
                        } else {
                            strFinalVal = udPoolTableVO.getUpdatedIP();
                            udPoolTableVO.increaseCounter();
                        }
                    }
                    found = true;
                } else {
                    found = false;
                    audRouter.setMissesTranslations(audRouter.getMissesTranslations() + 5);
                    audRouter.setLowerMissesTranslatios(audRouter.getLowerMissesTranslatios() + 4);
                    if (mnAllocatedSize == mnPoolSize && !isPAT()) {
                        if (udPoolTableVO.hashPool != null) {
                            poolItr = udPoolTableVO.hashPool.iterator();
                            SourceDestinationPooledIP sourceDestinationPooledIPOBJ;
                            while (poolItr.hasNext()) {
                                sourceDestinationPooledIPOBJ = poolItr.next();
                                if (sourceDestinationPooledIPOBJ.getAstrSourceIp().equals(audRouter.astrSourceIp)) {
                                    strFinalVal = sourceDestinationPooledIPOBJ.getUsedPooledIpAddress();
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // A pool case that found no address returns null, so updateNatVO returns false.
            if (found) {

                udPoolTableVO.hashPool.iterator();
                return strFinalVal;
            } else {
                return null;
            }
        } //Checking Interface
        else if (udTableDetails.getInterfaceType() != null) {
            strFinalVal = udTableDetails.getInterfaceType().getIp();
            if (strFinalVal != null && strFinalVal.length() >= 4) {

                if (udTableDetails.isMbOverload()) {
                    setPAT(true);

                }
                return strFinalVal;
            } else {
                return null;
            }
        } else {
            // The entry names neither a pool nor an interface, so strFinalVal is still null here.
            return strFinalVal;
        }
    }

    /**
     * Runs the same access-list match as getNetID on the given inside address, without touching
     * any NatVO fields or pool counters. Each key is tried as an Integer first, then as a String.
     * It returns true only when the matched entry is overloaded and either its pool exists in the
     * router's pool table or it uses an interface.
     */
    public static boolean checkNetID(Router audRouter, String astrInsideLocalIP) {
        Map<String, IpNatTranslationTableDetails> pdIpNatTranslationTableMap = audRouter.getAIpNatTranslationTable();
        Iterator<String> itr = pdIpNatTranslationTableMap.keySet().iterator();
        String strASL = null;
        ArrayList<Access_listVO> accessList = null;
        Integer nASLKey = null;
        boolean isNumber = false;
        String strRequiredNetId = null;
        while (itr.hasNext()) {
            strASL = itr.next();

            try {
                // Map lookups use equals, so an Integer key 10 and a String key "10" are different
                // keys; parsing decides which form is used for the lookup.
                nASLKey = Integer.parseInt(strASL);
                isNumber = true;
            } catch (NumberFormatException nfEx) {


                // Named, non-numeric keys reach this path; each one is logged at severe level and
                // then looked up as a String.
                LOGGER.severe(nfEx+nfEx.getMessage());
                isNumber = false;

            }
            Access_listVO udAccess_listVO = null;
            if (isNumber) {
                if (audRouter.getApdAccessList().containsKey(nASLKey)) {
                    accessList = audRouter.getApdAccessList().get(nASLKey);
                    if (accessList != null) {
                        Iterator<Access_listVO> accessListSet = accessList.iterator();
                        while (accessListSet.hasNext()) {
                            udAccess_listVO = accessListSet.next();
                            String strMask = Validate.getMask(udAccess_listVO.getMstrSourceWildCard());

                            String strNatId = Validate.getNetwork(astrInsideLocalIP, strMask);
                            if (strNatId.equalsIgnoreCase(udAccess_listVO.getMstrSource())) {
                                strRequiredNetId = strNatId;
                                break;
                            }
                        }
                    }
                }
            } else {
                if (audRouter.getApdAccessList().containsKey(strASL)) {
                    accessList = audRouter.getApdAccessList().get(strASL);
                    if (accessList != null) {
                        Iterator<Access_listVO> accessListSet = accessList.iterator();
                        while (accessListSet.hasNext()) {
                            udAccess_listVO = accessListSet.next();
                            String strMask = Validate.getMask(udAccess_listVO.getMstrSourceWildCard());

                            String strNatId = Validate.getNetwork(astrInsideLocalIP, strMask);
                            if (strNatId.equalsIgnoreCase(udAccess_listVO.getMstrSource())) {
                                strRequiredNetId = strNatId;
                                break;
                            }
                        }
                    }
                }
            }
            // As in getNetID, the first key with a match ends the search and leaves strASL
            // pointing at it.
            if (strRequiredNetId != null) {
                break;
            }
        }
        if (strRequiredNetId == null) {
            //NetID not found in access list return false
            return false;
        }

        IpNatTranslationTableDetails udTableDetails = pdIpNatTranslationTableMap.get(strASL);

        //Checking Pool
        if (udTableDetails.getAslPool() != null) {

            String strPoolID = udTableDetails.getAslPool();

            Map<String, IpNatPoolTableVO> udIpNatPoolTableDetails = audRouter.getAIpNatPoolTableVO();

            // An overloaded entry whose pool name is missing from the router's pool table still
            // yields false.
            if (udIpNatPoolTableDetails.containsKey(strPoolID)) {

                if (udTableDetails.isMbOverload()) {
                    return true;

                } else {
                    return false;
                }
            }
            return false;
        } else if (udTableDetails.getInterfaceType() != null) {

            if (udTableDetails.isMbOverload()) {
                return true;

            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public InterfaceVO getIncomingInterface() {
        return mudIncomingInterface;
    }

    public void setIncomingInterface(InterfaceVO incomingInterface) {

        mudIncomingInterface = incomingInterface;
    }

    public String getIncomingPortIP() {

        return mstrIncomingPortIP;
    }

    public void setIncomingPortIP(String incomingPortName) {
        mstrIncomingPortIP = incomingPortName;
    }

    public InterfaceVO getOutGoingInterface() {
        return mudOutGoingInterface;
    }

    public void setOutGoingInterface(InterfaceVO outGoingInterface) {
        mudOutGoingInterface = outGoingInterface;
    }

    public String getOutGoingPortIP() {
        return mstrOutGoingPortIP;
    }

    public void setOutGoingPortIP(String outGoingPortName) {

        mstrOutGoingPortIP = outGoingPortName;
    }

    /**
     * The translation table key matched by the last getNetID call; it stays empty if nothing has
     * matched.
     */
    public String getAclVal() {
        return mstrAclVal;
    }

    public String getNetMast() {
        return mstrNetMast;
    }

    public String getPoolName() {
        return mstrPoolName;
    }

    public String getEndIP() {
        return mstrEndIP;
    }

    public String getStartIP() {
        return mstrStartIP;
    }

    /**
     * A snapshot of the pool counter taken during getNetID, not a live value; it can lag behind
     * the allocation that the same call made.
     */
    public int getAllocatedSize() {
        return mnAllocatedSize;
    }

    public int getPoolSize() {
        return mnPoolSize;
    }

    public InterfaceVO getNextHopInterface() {
        return mudNextHopInterface;
    }

    public void setNextHopInterface(InterfaceVO mudNextHopInterface) {
        this.mudNextHopInterface = mudNextHopInterface;
    }

    public String getProtocol() {
        return mstrProtocol;
    }

    public void setProtocol(String protocol) {
        mstrProtocol = protocol;
    }

    public boolean isPAT() {
        return isPAT;
    }

    public void setPAT(boolean isPAT) {
        this.isPAT = isPAT;
    }

    /**
     * Both interfaces must be non-null, since getLocalInterfaceFullName is called on each of them.
     */
    @Override
    public String toString() {
        StringBuffer strVal = new StringBuffer();

        strVal.append("\n\tmudIncomingInterface " + mudIncomingInterface.getLocalInterfaceFullName());
        strVal.append("\n\tmudOutGoingInterface " + mudOutGoingInterface.getLocalInterfaceFullName());
        strVal.append("\n\tmstrIncomingPortIP " + mstrIncomingPortIP);
        strVal.append("\n\tmstrOutGoingPortIP " + mstrOutGoingPortIP);
        strVal.append("\n\tmstrAclVal " + mstrAclVal);
        strVal.append("\n\tmstrPoolName " + mstrPoolName);
        strVal.append("\n\tmstrNetMast " + mstrNetMast);
        strVal.append("\n\tmstrStartIP " + mstrStartIP);
        strVal.append("\n\tmstrEndIP " + mstrEndIP);
        strVal.append("\n\tmstrProtocol " + mstrProtocol);
        strVal.append("\n\tmnPoolSize " + mnPoolSize);
        strVal.append("mnAllocatedSize " + mnAllocatedSize);
        strVal.append("\n\tisPAT " + isPAT);

        return strVal.toString();
    }

    /**
     * Scans hashPool in order and returns the pooled address of the first record whose source IP
     * equals the router's current astrSourceIp. It returns null if hashPool is null or no record
     * matches. The destination is not compared, so one source keeps the same address across
     * destinations.
     */
    public String getPooledUsedIp(IpNatPoolTableVO udPoolTableVO, Router audRouter) {
        String strFinalVal = null;
        if (udPoolTableVO.hashPool != null) {
            poolItr = udPoolTableVO.hashPool.iterator();
            SourceDestinationPooledIP sourceDestinationPooledIPOBJ;
            while (poolItr.hasNext()) {
                sourceDestinationPooledIPOBJ = poolItr.next();
                if (sourceDestinationPooledIPOBJ.getAstrSourceIp().equals(audRouter.astrSourceIp)) {

                    strFinalVal = sourceDestinationPooledIPOBJ.getUsedPooledIpAddress();

                    break;
                }
            }
        }
        return strFinalVal;
    }
}
