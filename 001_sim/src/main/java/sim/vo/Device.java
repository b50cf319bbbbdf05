/*
 * Keeps the per-device CLI state of a simulated network (mode, prompt, command tokens, telnet
 * sessions and history) along with static registries that every device shares: the router, switch
 * and PC arrays, the active device, an address-to-interface map and a VLAN-to-switch map. The
 * static methods work across these registries. They check for address overlaps before an interface
 * takes or brings up an address, elect a spanning tree per VLAN over all switches, and keep frame
 * relay PVC, inverse ARP and connected-interface records between routers. The device arrays must
 * be installed with setRouters, setSwitches and setPcs before the lookup, election or frame relay
 * methods run, because those methods index the arrays directly. Because most of this state is
 * static, a change made through one device is seen by every other device.
 */
package sim.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.command.Shutdown;
import sim.common.SwitchComparator;
import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.model.ReadLoadXml;

public abstract class Device implements Serializable {

    public static ArrayList<Thread> openThreads = new ArrayList<Thread>();

    /**
     * When true, getSuperCommand and setSuperCommand use the telnet super command fields instead
     * of superCommand. setActiveDevice clears the flag on the device it selects, and
     * setDefaultValuesForDevice clears it too.
     */
    private boolean blTelnet = false;

    private HashMap telnetHashHistoryMap = null;
    private HashMap hashHistoryMap = null;
    /**
     * When set, getDevice returns this device instead of the one at the requested index, so
     * lookups by index reach the device at the other end of the session.
     */
    private Device TelnettedTo = null;
    protected String tempMode = null;

    /**
     * Static map from an address string to the interfaces that hold it, shared by all devices. The
     * two addIpAddrssOfIntrfcs overloads add an interface under its new address and take it out of
     * the set for its old one, dropping a key when its set empties. validateNoShut scans every key
     * of this map for subnet overlaps.
     */
    public static Map<String, Set<InterfaceVO>> uniqueIpAddList = new HashMap<String, Set<InterfaceVO>>();

    /**
     * Read by setSuperCommand while blTelnet is true, which copies the command into this device's
     * TelnettedToSuperCommand, so it must be non-null whenever the telnet flag is set.
     */
    private Device TelnettedFrom = null;
    private String TelnettedToMode = "";
    private String TelnettedToPrompt = "";
    private String mstrCLIPrompt = "";
    /**
     * Last session ids handed out for TelnetList and TelnetFromList. The add methods pre-increment
     * them, and the remove methods reset them to the largest id left, or to 0.
     */
    private int nTelnetSqnc = 0;
    private int nTelnetFromSqnc = 0;
    /**
     * -1 is the reset value that setDefaultValuesForDevice restores.
     */
    private int nTelnettedToVty = -1;
    /**
     * Sessions keyed by the ids from nTelnetSqnc and nTelnetFromSqnc; as a HashMap, its iteration
     * order does not follow the ids.
     */
    private HashMap<Integer, TelnetVO> TelnetList = new HashMap<>();
    private HashMap<Integer, TelnetVO> TelnetFromList = new HashMap<>();

    private String superCommandFlag = "";
    private String TelnetSuperCommand = "";
    private String TelnettedToSuperCommand = "";

    //Static Router
    protected static Router activeRouter = null;
    public static boolean loginLocalFound = false;

    public static List<String> topologyIpList = new ArrayList<String>();

    //Static Switch
    protected static Switch activeSwitch = null;
    //Static pc
    protected static Pc activePc = null;
    private ArrayList arrInVO = new ArrayList();
    /**
     * Static flag shared by all devices, true until setBlPreeConfig changes it.
     */
    private static boolean blPreeConfig = true;

    private StringBuffer buffer
            = new StringBuffer();

    /**
     * @return the buffer
     */
    public StringBuffer getBuffer() {
        return buffer;
    }

    /**
     *
     * @param buffer the buffer to set
     */
    public void setBuffer(StringBuffer buffer) {
        this.buffer = buffer;
    }
    private static final Logger LOGGER = Logger.getLogger(Device.class.getName());

    /**
     * Static, so one date value is shared by every device.
     */
    private static String date = null;
    private boolean DR = false;
    /**
     * Whitespace-split tokens of the last command. setCommand(String) puts a "-" token in front
     * unless the text starts with "no", and getMstrQueryString relies on that marker to decide
     * whether to skip the first token.
     */
    protected String[] command = null;
    private String mstrTransIP = "";
    /**
     * Static device arrays, indexed by the int passed with the type char 'r', 's' or 'p'. They are
     * null until the matching setter runs, and among the static lookups only getDevice guards
     * against that.
     */
    private static Router[] routers = null;
    private static Switch[] switches = null;
    private static Pc[] pcs = null;
    /**
     * Switch count, refreshed by setPosition at the start of each spanning-tree election.
     */
    private static int nSwitchSize = 0;
    /**
     * Static map from a VLAN id to the switches that took part in its spanning tree. electVlanRoot
     * adds switches to it and then iterates it for each election step. Nothing in this class
     * removes a switch from a set, so a VLAN's set keeps growing across elections until
     * setVlanSwitch replaces the whole map.
     */
    private static Map<String, Set<Switch>> malVlanSwitch = new HashMap<String, Set<Switch>>();
    /**
     * The device chosen by setActiveDevice, with deviceIndex holding its array position; both are
     * static, so one device is active at a time for all callers.
     */
    static Device activeDevice = null;
    static int deviceIndex = 0;
    private static LabTree mpdRootNode = null;
    protected String mode = "";
    protected String prompt = "";
    protected String hostname = "";
    private String superCommand = "";
    /**
     * Cached result of validating the current command. getMstrQueryString computes it only when
     * this is null or empty, so setCommand alone does not refresh it.
     */
    private String[] mstrQueryString = null;
    private InterfaceVO activeInterface = null;
    private HashMap<String, ArpVO> hmArpVO = new HashMap<String, ArpVO>();

    public StringBuffer strBuff = new StringBuffer();
    /**
     * Command history kept by setListObject; new commands go at the end, or at the front after an
     * erase.
     */
    public List ListObject = new ArrayList();
    public List listStartupComm = new ArrayList();
    public HashMap<String, ArrayList<InterfaceVO>> ripEnable = new HashMap<String, ArrayList<InterfaceVO>>();
    public int flagExecuteCopy = 0;
    public boolean flgFrCpyCmmnd = false;
    /**
     * Erase marker read by setListObject: 0 means the next batch is inserted from index 0, after
     * which the marker is put back to -1.
     */
    public int nmEraseExecutedOrNot = -1;

    public String flagReload = "";

    public boolean flagMacAddress = false;

    private int setUpCounter;

    /**
     * Static lab sequence string. addIpAddrssOfIntrfcs parses it with Integer.parseInt, and
     * updateARPOnNextHop compares it with a fixed string. When the parse is reached with a
     * non-numeric value it throws, and the exception is logged and treated as no extra overlap.
     */
    private static String strLabSeq = "";

    private int indexAppend = 0;
    private boolean _isCommandExecuted;
    private boolean _isCurrentPromptPassword;

    private boolean _isInSetup;
    private boolean _isInReload;
    private boolean blConfMsg = false;

    public Device() {

    }

    public static void setIpAddrssOfIntrfcs(Device activeDevice) {

        HashMap portsTemp = null;
        if (activeDevice instanceof Router) {
            portsTemp = ((Router) activeDevice).getPorts();
        } else if (activeDevice instanceof Switch) {
            portsTemp = ((Switch) activeDevice).getPorts();
        }
        Iterator<String> portsIterate = portsTemp.keySet().iterator();
        InterfaceVO interfaceTemp = null;
        String strTempIp = "";
        while (portsIterate.hasNext()) {
            String portsKey = portsIterate.next();
            interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
            strTempIp = interfaceTemp.getIp();
        }

    }

    public HashMap<String, ArrayList<InterfaceVO>> getRipEnable() {
        return ripEnable;
    }

    public void setRipEnable(HashMap<String, ArrayList<InterfaceVO>> ripEnable) {
        this.ripEnable = ripEnable;
    }

    /**
     * Registers astrIpAdress for the interface in uniqueIpAddList after checking every registered
     * interface on the same router that is not administratively down. When one of them falls in
     * the same subnet as the new address under astrMask, an Exception with the message "%<subnet>
     * overlaps with <interface name>" is thrown and nothing is registered. Interfaces on other
     * routers never cause a conflict. The interface's previous address is then dropped from the
     * map, which relies on getIp still returning that old address while this runs.
     */
    public static void addIpAddrssOfIntrfcs(
            String strIpAdress, Router aRouter, InterfaceVO audInterfaceVO,
            String astrMask
    )
            throws Exception {
        InterfaceVO udInterfaceVO = null;
        String strKey = "";
        String strSubnetNew
                = Validate.getSubNetwork(strIpAdress, astrMask);
        String strSuBnetForExisting = "";

        // The address is already registered. If the interface is already in its set, nothing is
        // checked or changed; otherwise the other holders are checked before the interface joins
        // the set.
        if (uniqueIpAddList.keySet().contains(strIpAdress)) {
            Set<InterfaceVO> alIntVO
                    = uniqueIpAddList.get(strIpAdress);
            if (alIntVO != null && !alIntVO.contains(audInterfaceVO)) {
                // The set is copied into a list before the scan, and the set itself is written
                // only after the loop.
                List<InterfaceVO> alIntVO2 = new ArrayList(alIntVO);
                Iterator itr3 = alIntVO2.iterator();
                boolean bIssue = false;
                while (itr3.hasNext()) {
                    udInterfaceVO = (InterfaceVO) itr3.next();
                    // Administratively down holders are skipped, so a shut interface never stops
                    // another one from taking the same subnet.
                    if (udInterfaceVO.getStatus().equalsIgnoreCase(
                            "administratively down"
                    )
                    ) {
                        continue;
                    }
                    Object objParent = udInterfaceVO.getParentDevice();
                    if (objParent instanceof Router) {
                        Router router = (Router) objParent;
                        // Only holders on the same router are compared; the same address on a
                        // different router is accepted and simply shares the set.
                        if (aRouter.equals(router)) {
                            strSuBnetForExisting = Validate.getSubNetwork(
                                    udInterfaceVO.getIp(), astrMask
                            );
                            if (strSuBnetForExisting.equalsIgnoreCase(
                                    strSubnetNew
                            ) && !udInterfaceVO.getStatus().equalsIgnoreCase(
                                    "administratively down"
                            )
                            ) {
                                throw new Exception(
                                        "%" + strSubnetNew
                                        + " overlaps with "
                                        + udInterfaceVO.getLocalInterfaceFullName()
                                );
                            }
                        }
                    }

                }

                // Reached only when no holder overlapped; the interface joins the set already
                // stored under this address.
                Set<InterfaceVO> alIntVO3 = uniqueIpAddList.get(strIpAdress);
                if (alIntVO3 == null) {
                    alIntVO3 = new HashSet<>();
                }

                alIntVO3.add(audInterfaceVO);
                uniqueIpAddList.put(strIpAdress, alIntVO3);
            }

        } else {

            // The address is new, so every registered address is visited, and the cost grows with
            // the size of the map.
            if (!uniqueIpAddList.isEmpty()) {
                Iterator itr = uniqueIpAddList.keySet().iterator();
                Iterator itr2 = null;
                Set<InterfaceVO> alIntVO = null;
                while (itr.hasNext()) {

                    strKey = (String) itr.next();
                    alIntVO = uniqueIpAddList.get(strKey);
                    if (alIntVO != null && !alIntVO.isEmpty()) {
                        strSuBnetForExisting = Validate.getSubNetwork(
                                strKey, astrMask
                        );

                        List<InterfaceVO> alIntVO2 = new ArrayList(alIntVO);
                        alIntVO2.remove(audInterfaceVO);

                        itr2 = alIntVO2.iterator();
                        while (itr2.hasNext()) {
                            udInterfaceVO = (InterfaceVO) itr2.next();
                            // Holders that are null or have an empty address are skipped. Here the
                            // administratively down test is part of the overlap condition instead
                            // of an early skip.
                            if (udInterfaceVO != null && !udInterfaceVO.getIp().equals("")) {
                                Object objParent = udInterfaceVO.getParentDevice();
                                if (objParent instanceof Router) {
                                    Router router = (Router) objParent;
                                    if (aRouter.equals(router)) {
                                        strSuBnetForExisting = Validate.getSubNetwork(
                                                udInterfaceVO.getIp(), astrMask
                                        );
                                        if (strSuBnetForExisting.equalsIgnoreCase(
                                                strSubnetNew
                                        ) && !udInterfaceVO.getStatus().equalsIgnoreCase(
                                                "administratively down"
                                        )
                                        ) {
                                            throw new Exception(
                                                    "%" + strSubnetNew
                                                    + " overlaps with "
                                                    + udInterfaceVO.getLocalInterfaceFullName()
                                            );
                                        }
                                    }
                                }

                            }

                        }
                    }
                }
            } else {
                // With an empty map there is nothing to compare against, so the address is stored
                // directly. The add below then finds the same set, and the HashSet ignores the
                // repeat.
                Set<InterfaceVO> alIntVO3 = new HashSet<>();
                alIntVO3.add(audInterfaceVO);
                uniqueIpAddList.put(strIpAdress, alIntVO3);
            }

            Set<InterfaceVO> alIntVO3 = uniqueIpAddList.get(strIpAdress);
            if (alIntVO3 == null) {
                alIntVO3 = new HashSet<>();
            }

            alIntVO3.add(audInterfaceVO);
            uniqueIpAddList.put(strIpAdress, alIntVO3);

        }
        // Removes the interface from the set of its old address, which is the value getIp still
        // returns because this method does not change the interface. When the old and new
        // addresses are equal, nothing is removed.
        if (!strIpAdress.equals(audInterfaceVO.getIp()) && uniqueIpAddList.keySet().contains(audInterfaceVO.getIp())) {
            Set<InterfaceVO> alSetVO
                    = uniqueIpAddList.get(audInterfaceVO.getIp());

            if (alSetVO != null) {
                alSetVO.remove(
                        audInterfaceVO
                );

            }

            // The old address key is dropped once no interface holds it, so no key with an empty
            // set stays in the map.
            if (alSetVO.isEmpty()) {
                uniqueIpAddList.remove(audInterfaceVO.getIp());
            }

        }

    }

    public static void addIpAddrssOfIntrfcs(
            String strIpAdress, InterfaceVO audInterfaceVO
    )
            throws Exception {

        // Unlike the router variant, an address already held only by this interface is left as it
        // is rather than added again.
        if (uniqueIpAddList.keySet().contains(strIpAdress)) {
            Set<InterfaceVO> alIntVO = uniqueIpAddList.get(strIpAdress);
            if (alIntVO != null && alIntVO.size() > 1) {
                throw new Exception();
            } else if (alIntVO != null && !alIntVO.contains(audInterfaceVO)) {
                throw new Exception();
            }

        } else {
            Set<InterfaceVO> alIntVO = new HashSet<>();
            alIntVO.add(audInterfaceVO);
            uniqueIpAddList.put(strIpAdress, alIntVO);
        }

        if (!strIpAdress.equals(audInterfaceVO.getIp()) && uniqueIpAddList.keySet().contains(audInterfaceVO.getIp())) {
            Set<InterfaceVO> alIntVO = uniqueIpAddList.get(audInterfaceVO.getIp());
            if (alIntVO != null) {
                alIntVO.remove(
                        audInterfaceVO
                );
                if (alIntVO.isEmpty()) {
                    uniqueIpAddList.remove(
                            audInterfaceVO.getIp()
                    );

                }
            } else {
                // A key mapped to null is removed outright.
                uniqueIpAddList.remove(
                        audInterfaceVO.getIp()
                );
            }

        }

    }

    //Added for further validation in router
    public static String[] validateNoShut(
            InterfaceVO audInterfaceVO, Router aRouter
    ) {
        // Checks whether enabling the interface would overlap another active interface on the same
        // router. The mask used is the first entry, after sorting, of the router's mask list for
        // the interface's network, as returned by Validate.getNetwork with a null mask, and every
        // key of uniqueIpAddList is masked with it. The first holder in the same subnet that
        // belongs to aRouter and is not administratively down yields a two-element array: the
        // overlap message and "<name>: incorrect IP address assignment". Null means no overlap was
        // found.
        InterfaceVO udInterfaceVO = null;
        String[] strErrorStrings = (String[]) null;
        String strKey = "";
        String strClassPoolNet
                = Validate.getNetwork(audInterfaceVO.getIp(), null);
        List<String> alMaskFinalVal = null;
        // A failed lookup is logged and leaves the list null, so the mask stays the empty string.
        try {
            alMaskFinalVal
                    = (List<String>) aRouter.getSubNetMask().get(strClassPoolNet);
        } catch (Exception e) {
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();
        }

        String strMask = "";
        if (alMaskFinalVal != null && !alMaskFinalVal.isEmpty()) {
            Collections.sort(alMaskFinalVal);
            strMask = alMaskFinalVal.get(0);
        }
        String strSubnetNew
                = Validate.getSubNetwork(audInterfaceVO.getIp(), strMask);

        String strSuBnetForExisting = "";
        Iterator itr = uniqueIpAddList.keySet().iterator();
        Iterator itr2 = null;
        Set<InterfaceVO> alIntVO = null;
        while (itr.hasNext()) {
            strKey = (String) itr.next();
            strSuBnetForExisting = Validate.getSubNetwork(
                    strKey, strMask
            );

            // Only keys in the interface's own subnet are examined further.
            if (strSubnetNew.equalsIgnoreCase(strSuBnetForExisting)) {

                alIntVO = uniqueIpAddList.get(strKey);
                List<InterfaceVO> alIntVO2 = new ArrayList(alIntVO);
                // The interface is removed from a copy so it is not reported as overlapping with
                // itself; the stored set is left untouched.
                alIntVO2.remove(audInterfaceVO);
                itr2 = alIntVO2.iterator();
                while (itr2.hasNext()) {
                    udInterfaceVO = (InterfaceVO) itr2.next();
                    boolean bIssue = false;
                    if (udInterfaceVO == null) {
                        continue;
                    } else if (udInterfaceVO.getIp().equals("")) {
                        continue;
                    } else {
                        Object objParent = udInterfaceVO.getParentDevice();
                        if (objParent instanceof Router) {
                            Router router = (Router) objParent;
                            // A holder on another router is ignored; a holder on the same router
                            // that is not administratively down is a conflict.
                            if (aRouter.equals(router)) {
                                if (!udInterfaceVO.getStatus().equalsIgnoreCase(
                                        "administratively down"
                                )
                                ) {
                                    bIssue = true;
                                }
                                if (bIssue) {
                                    strErrorStrings = new String[]{"%" + strSubnetNew
                                            + " overlaps with "
                                            + udInterfaceVO.getLocalInterfaceFullName(), audInterfaceVO.getLocalInterfaceFullName() + ": incorrect IP address assignment"};
                                    // Returns at the first conflict, so only one offending
                                    // interface is reported even when several overlap.
                                    return strErrorStrings;
                                }
                            }
                        }

                    }

                }
            }
        }
        return strErrorStrings;
    }

    public int getSetUpCounter() {
        return setUpCounter;
    }

    public void setSetUpCounter(int setUpCounter) {
        this.setUpCounter = setUpCounter;
    }

    /**
     *
     * @return
     */
    public boolean getFlagMacAddress() {
        return flagMacAddress;
    }

    /**
     *
     * @param flagMacAddress
     */
    public void setFlagMacAddress(boolean flagMacAddress) {
        this.flagMacAddress = flagMacAddress;
    }

    public String getFlagReload() {
        return flagReload;
    }

    public void setFlagReload(String flagReload) {

        this.flagReload = flagReload;

    }

    public List getListObject() {
        return ListObject;
    }

    /**
     * Appends the given commands to the command list, skipping "show"
     * commands and stripping a leading hyphen.
     *
     * @param listObject
     */
    @SuppressWarnings("empty-statement")
    public void setListObject(List listObject) {

        // The argument must be an ArrayList whose non-"show" entries are Strings. It is changed in
        // place: "show" entries are removed and leading hyphens stripped, so the caller sees those
        // edits.
        ArrayList arr = (ArrayList) listObject;
        // Drops entries whose text contains "show" anywhere, not only as the first word.
        for (int nLen = 0; nLen < arr.size(); nLen++) {
            if (arr.get(nLen).toString().indexOf("show") != -1) {
                arr.remove(nLen);
            }

        }

        // The second pass repeats the "show" filter and normalises the other entries. A value
        // containing a hyphen is trimmed, and a hyphen in the first position is removed once. For
        // example, "-hostname R1" becomes "hostname R1", while "ip add x-y" is only trimmed.
        for (int nLen = 0; nLen < arr.size(); nLen++) {
            if (arr.get(nLen).toString().indexOf("show") != -1) {
                arr.remove(nLen);
            } else {
                String strArrayListValue = (String) arr.get(nLen);
                if (strArrayListValue.indexOf("-") != -1) {
                    strArrayListValue = strArrayListValue.trim();
                    int indexHifhen = strArrayListValue.indexOf("-");
                    if (indexHifhen == 0) {
                        strArrayListValue = strArrayListValue.replaceFirst("-", "");
                    }
                    String str = new String();
                    str = strArrayListValue;
                    arr.set(nLen, str);
                }
            }

        }
        // New commands normally go after the existing history. When nmEraseExecutedOrNot is 0 they
        // are inserted from index 0 instead, and the marker is put back to -1 so the erase applies
        // to one call only. Example: history [a, b] and new [c, d] give [a, b, c, d] normally and
        // [c, d, a, b] after an erase.
        int nmSizeOfList = ListObject.size();
        if (this.nmEraseExecutedOrNot == 0) {
            nmSizeOfList = 0;
            nmEraseExecutedOrNot = -1;
        }
        for (int nLen = 0; nLen < arr.size(); nLen++) {

            int temp = nLen + nmSizeOfList;
            ListObject.add(temp, arr.get(nLen));
        }
        // The final sweep removes "show" entries from the whole history, including entries that
        // were there before this call.
        for (int nLen = 0; nLen < ListObject.size(); nLen++) {
            if (ListObject.get(nLen).toString().indexOf("show") != -1) {
                ListObject.remove(nLen);
            }

        }

        for (int nLen = 0; nLen < ListObject.size(); nLen++) {
        }
    }

    public StringBuffer getStrBuff() {
        return strBuff;
    }

    public void setStrBuff(StringBuffer strBuff) {
        this.strBuff = strBuff;
    }

    public abstract InterfaceVO getActiveInterface();

    private boolean bFlag = false;
    private static String cLIOutput;

    /**
     * In telnet mode the telnet super command is returned in place of the device's own, so callers
     * get the value for the session in use.
     */
    public String getSuperCommand() {
        if (this.isBlTelnet()) {
            return this.getTelnetSuperCommand();
        }
        return superCommand;
    }

    /**
     * In telnet mode the value is stored as this device's telnet super command and also on the
     * TelnettedFrom device as its TelnettedToSuperCommand, so both ends of the session hold the
     * same value. getTelnettedFrom must not be null then.
     */
    public void setSuperCommand(String superCommand) {
        if (this.isBlTelnet()) {
            this.setTelnetSuperCommand(superCommand);

            ((Device) this.getTelnettedFrom()).setTelnettedToSuperCommand(superCommand);
        } else {
            this.superCommand = superCommand;
        }

    }

    /**
     * @return the pcs
     */
    public static Pc[] getPcs() {
        return pcs;
    }

    /**
     *
     * @param pcs the pcs to set
     */
    public static void setPcs(Pc[] pcs) {
        Device.pcs = pcs;
    }

    /**
     * @return the routers
     */
    public static Router[] getRouters() {
        return routers;
    }

    /**
     *
     * @param routers the routers to set
     */
    public static void setRouters(Router[] routers) {
        Device.routers = routers;
    }

    /**
     * @return the switches
     */
    public static Switch[] getSwitches() {
        return switches;
    }

    /**
     *
     * @param switches the switches to set
     */
    public static void setSwitches(Switch[] switches) {
        Device.switches = switches;
    }

    /**
     * @return the activeDevice
     */
    public static Device getActiveDevice() {
        return activeDevice;
    }

    /**
     *
     * @param i the index of the device to make active
     * @param chDevice the device type ('R', 'S' or 'P', any case)
     */
    public static void setActiveDevice(int i, char chDevice) {
        // Stores the index in deviceIndex, then takes the device from the array for the given
        // type, accepting upper or lower case, and also sets the matching static activeRouter,
        // activeSwitch or activePc. Any other character leaves the device null, and the final call
        // then throws a NullPointerException. An index outside the array throws after only
        // deviceIndex has changed. The telnet flag is cleared on the selected device so that its
        // own super command is used.
        deviceIndex = i;
        Device udTmpDvc = null;
        if (chDevice == 'R' || chDevice == 'r') {
            udTmpDvc = activeRouter = routers[i];
        } else if (chDevice == 'S' || chDevice == 's') {
            udTmpDvc = activeSwitch = switches[i];
        } else if (chDevice == 'P' || chDevice == 'p') {
            udTmpDvc = activePc = pcs[i];
        }

        activeDevice = udTmpDvc;
        udTmpDvc.setBlTelnet(false);
    }

    /**
     *
     * @param strHostname
     */
    public abstract void setHostname(
            String strHostname
    );

    /**
     *
     * @param strPrompt
     */
    public abstract void setPrompt(
            String strPrompt
    );

    /**
     *
     * @return the command
     */
    public String[] getCommand() {
        return command;
    }

    /**
     *
     * @param strCmdArr
     */
    public void setCommand(String[] strCmdArr) {
        // Copies the array element by element, so later changes to the caller's array do not reach
        // the stored command. A null array leaves the previous command in place.
        if (strCmdArr != null) {
            command = new String[strCmdArr.length];
            for (int i = 0; i < strCmdArr.length; i++) {
                command[i] = strCmdArr[i];
            }
        } else {
            return;
        }

    }

    public static void setCLIOutput(
            String str
    ) {
        // Null is ignored, so the last non-null output, shared by all devices, stays readable
        // through getCLIOutput.
        if (str != null) {
            cLIOutput = str;
        }

    }

    public static String getCLIOutput() {
        return cLIOutput;
    }

    /**
     *
     * @param astrcommand
     */
    public void setCommand(
            String astrcommand
    ) {
        String[] strCommand = (String[]) null;
        if (astrcommand.trim().toLowerCase(
                Locale.ENGLISH
        ).indexOf("no") == 0) {
            strCommand = astrcommand.trim().split("\\s+");
        } else {
            strCommand = ("- " + astrcommand.trim()).split("\\s+");
        }

        command = strCommand;
    }

    /**
     *
     * @param astrTransIP
     */
    public void setNatSource(
            String astrTransIP
    ) {
        mstrTransIP = astrTransIP;
    }

    public String getNatSource() {
        return mstrTransIP;
    }


    /**
     *
     * @param DeviceIndex
     * @param achDeviceType
     * @return
     */
    public static String[] getCommand(
            int DeviceIndex, char achDeviceType
    ) {
        // Only lower-case type chars are recognised here, unlike in setActiveDevice, and any other
        // char returns null. The arrays are not null-checked, so this must not run before they are
        // set.
        if (achDeviceType == 'r') {
            return getRouters()[DeviceIndex].getCommand();
        } else if (achDeviceType == 's') {
            return getSwitches()[DeviceIndex].getCommand();
        } else if (achDeviceType == 'p') {
            return getPcs()[DeviceIndex].getCommand();
        }
        return null;
    }

    /**
     * Unknown type chars are ignored; the device's setCommand(String) does the tokenising.
     */
    public static void setCommand(
            String astrcommand, int DeviceIndex, char achDeviceType
    ) {
        if (achDeviceType == 'r') {
            getRouters()[DeviceIndex].setCommand(astrcommand);
        } else if (achDeviceType == 's') {
            getSwitches()[DeviceIndex].setCommand(astrcommand);
        } else if (achDeviceType == 'p') {
            getPcs()[DeviceIndex].setCommand(astrcommand);
        }
    }

    /**
     * @return the mpdRootNode
     */
    public static LabTree getMpdRootNode() {
        return mpdRootNode;
    }

    /**
     *
     * @param ampdRootNode the mpdRootNode to set
     */
    public static void setMpdRootNode(
            LabTree ampdRootNode
    ) {
        mpdRootNode = ampdRootNode;
    }

    /**
     * @return the hostname
     */
    public String getHostname() {
        return hostname;
    }

    /**
     * @return the mode
     */
    public String getMode() {
        return mode;
    }

    /**
     *
     * @param astrMode the mode to set
     */
    public void setMode(
            String astrMode
    ) {
        mode = astrMode;
    }

    /**
     * Chooses the interface mode from the data link protocol. "ppp", in any case, selects
     * "s_ppp_interface" and records "ppp" on the router. "frame-relay" selects the subinterface
     * mode when the active interface's key either has no "s" or starts with one and its full name
     * contains a dot; otherwise it selects the interface mode. Either way it records "fr". Any
     * other protocol uses the given mode and leaves the router's L2 protocol unchanged. The first
     * two branches cast this device to Router.
     */
    public void setMode(
            String mode, String astrDatalinkProtocol
    ) {
        if ("ppp".equalsIgnoreCase(
                astrDatalinkProtocol
        )) {
            this.setMode("s_ppp_interface");
            ((Router) this).setMstrL2P("ppp");
        } else if ("frame-relay".equalsIgnoreCase(
                astrDatalinkProtocol
        )) {
            if (this.getActiveInterface().getMStrKey().indexOf(
                    "s"
            ) <= 0 && this.getActiveInterface().getLocalInterfaceFullName().indexOf(
                    "."
            ) >= 0) {
                this.setMode("s_framerelay_subinterface");
            } else {
                this.setMode("s_framerelay_interface");
            }
            ((Router) this).setMstrL2P("fr");
        } else {
            this.setMode(
                    mode
            );
        }
    }

    /**
     * @return the prompt
     */
    public String getPrompt() {
        return prompt;
    }

    /**
     * Returns the device for DeviceIndex and the device type. The returned
     * reference is a {@link Router}, {@link Switch} or {@link Pc}, all of
     * which extend {@link Device}. If the device is telnetted to another
     * device, that device is returned instead.
     *
     * @param DeviceIndex the position of the device in its array
     * @param achDeviceType the device type ('r', 's' or 'p')
     * @return
     */
    public static Device getDevice(
            int DeviceIndex, char achDeviceType
    ) {
        // Returns null when the array for the type is not set or the char is not 'r', 's' or 'p',
        // and an index outside the array throws. When the chosen device has a telnet target, that
        // target is returned so a session's commands reach the remote device. Only one hop is
        // followed: the target's own target is not consulted.
        if (achDeviceType == 'r' && getRouters() != null) {
            Router udTmpRtr = getRouters()[DeviceIndex];
            if (udTmpRtr.getTelnettedTo() != null) {
                return udTmpRtr.getTelnettedTo();
            }
            return udTmpRtr;
        } else if (achDeviceType == 's' && getSwitches() != null) {
            Switch udTmpSw = getSwitches()[DeviceIndex];
            if (udTmpSw.getTelnettedTo() != null) {
                return udTmpSw.getTelnettedTo();
            }
            return udTmpSw;
        } else if (achDeviceType == 'p' && getPcs() != null) {
            Pc udTmpPc = getPcs()[DeviceIndex];
            if (udTmpPc.getTelnettedTo() != null) {
                return udTmpPc.getTelnettedTo();
            }
            return udTmpPc;
        }
        return null;
    }

    /**
     * @return the query string
     */
    public String[] getMstrQueryString() {

        // Computed lazily and cached. The command tokens are joined with a space after each one.
        // The first token is kept when it is "no" and skipped otherwise, which removes the "-"
        // marker added by setCommand(String). Example: [-, show, ip] gives "show ip " and [no,
        // shutdown] gives "no shutdown ". The text is then validated by ReadLoadXml for the device
        // kind, with 'p' used for anything that is neither a Router nor a Switch.
        if ((mstrQueryString) == null || (mstrQueryString.length == 0)) {

            String[] cmd = this.getCommand();
            StringBuffer strBfr = new StringBuffer();

            if (cmd != null && (cmd[0]).equals(
                    "no"
            )) {
                for (int nLoop = 0; nLoop < cmd.length; nLoop++) {
                    strBfr.append(
                            cmd[nLoop] + " "
                    );
                }
            } else if (cmd != null) {
                for (int nLoop = 1; nLoop < cmd.length; nLoop++) {
                    strBfr.append(
                            cmd[nLoop] + " "
                    );
                }
            }

            char chDeviceChar = (this instanceof Router) ? 'r' : ((this instanceof Switch) ? 's' : 'p');

            /*
             * Validates the command against the device type (router-r,
             * switch-s, pc-p).
             */
            try {
                // On failure the error is logged and the field keeps its null or empty value, so
                // the next call tries again.
                mstrQueryString = new ReadLoadXml().validate(
                        strBfr.toString(), chDeviceChar
                );
            } catch (Exception e) {
                LOGGER.severe(e + e.getMessage());
            }
        }
        return mstrQueryString;
    }

    public void setMstrQueryString(
            String[] strQueryString
    ) {
        mstrQueryString = strQueryString;
    }

    /**
     * @return the date
     */
    public static String getDate() {
        return date;
    }

    /**
     *
     * @param aDate the date to set
     */
    public static void setDate(
            String aDate
    ) {
        date = aDate;
    }

    /**
     * Stores each switch's index in the switch array as its position.
     */
    public static void setPosition() {
        // Stores each switch's array index on it, so positions placed into the election's priority
        // map can later index switches directly. The switch array must be set beforehand.
        int size = switches.length;
        nSwitchSize = size;
        for (int x = 0; x < size; x++) {
            switches[x].setArrayPosition(x);
        }
    }

    /**
     * Calculates the spanning tree of the given vlan over all switches.
     *
     * @param astrVLanID
     */
    public static void electVlanRoot(
            String astrVLanID
    ) {
        // Runs in two phases. The first phase visits each switch that has the VLAN. Where STP is
        // on for it, a fresh SpanningTreeTable replaces the old one and the candidate access,
        // trunk and port-channel ports are gathered. The STP priority of each switch with an up/up
        // candidate, and of each STP neighbour, is recorded by array position. The second phase
        // elects the root and then runs the advertised cost, root port, designated port and
        // blocked port steps over the VLAN's switch set. Any exception is logged and ends the run,
        // leaving tables partly built.
        try {
            Runtime r = Runtime.getRuntime();
            int size = switches.length;
            int x = 0;
            // Refreshes the array positions first, because the election turns a position from the
            // priority map back into switches[position].
            setPosition();
            Map<Integer, Integer> switchPriorityMap
                    = new HashMap<Integer, Integer>();
            SpanningTreeTable spanningTreeTable = null;
            VlanAccessVoicleList accessList = null;
            Map<InterfaceVO, InterfaceVO> alConnectedInterfaces = null;
            Switch sw = null, swtch = null;
            HashMap<String, VlanAccessVoicleList> vlanList = null;
            List<InterfaceVO> accessInterface = null;
            Iterator itr = null;
            Map<String, VlanDetailsVO> vLanDtls = null, vLanDtls2 = null;
            InterfaceVO interfaceVO = null;
            for (; x < size; x++) {
                sw = switches[x];
                /*
                 * Extracting the vlan info and vlan access port info.
                 */
                vlanList = sw.getHashMapVlanTable();
                vLanDtls = sw.getVlanDetails();
                // A new map per switch collects its links to STP neighbours; it is stored on that
                // switch's table after its ports are scanned.
                alConnectedInterfaces
                        = new HashMap<InterfaceVO, InterfaceVO>();
                // Switches without this VLAN are skipped entirely, and for switches that have it
                // with STP off, no table is built.
                if (vLanDtls.containsKey(
                        astrVLanID
                )) {
                    if (vLanDtls.get(
                            astrVLanID
                    ).isStp()) {
                        spanningTreeTable = new SpanningTreeTable();
                        spanningTreeTable.setVlanDetailsVO(
                                vLanDtls.get(
                                        astrVLanID
                                )
                        );
                        // The old table for the VLAN is discarded, so roles from an earlier
                        // election do not carry over.
                        sw.getSptTable().remove(
                                astrVLanID
                        );
                        sw.getSptTable().put(
                                astrVLanID, spanningTreeTable
                        );
                        // A trunk is a candidate unless this VLAN id is in its removed set, and a
                        // trunk with no entry in the removed map carries every VLAN. The VLAN id
                        // must be numeric here because it is parsed as an int for that lookup.
                        List<InterfaceVO> alTrunckIntFc
                                = new ArrayList<InterfaceVO>();
                        Iterator<InterfaceVO> itrTemp
                                = sw.getTrunkInterfaces().iterator();
                        InterfaceVO tempInt = null;
                        Integer nstrVLanID = Integer.parseInt(
                                astrVLanID
                        );
                        while (itrTemp.hasNext()) {
                            tempInt = itrTemp.next();
                            if (sw.getRemovedVLANSet().containsKey(
                                    tempInt
                            )) {
                                if (!sw.getRemovedVLANSet().get(
                                        tempInt
                                ).contains(
                                        nstrVLanID
                                )) {
                                    alTrunckIntFc.add(
                                            tempInt
                                    );
                                }
                            } else {
                                alTrunckIntFc.add(
                                        tempInt
                                );
                            }
                        }
                        // Proceeds when the VLAN has an access list or a trunk carries it;
                        // otherwise this switch keeps an empty table.
                        if (vlanList.containsKey(
                                astrVLanID
                        ) || alTrunckIntFc.size() > 0) {
                            accessList = vlanList.get(
                                    astrVLanID
                            );
                            // The access list is copied, so the port-channel swaps below do not
                            // alter the switch's VLAN table.
                            accessInterface
                                    = accessList != null ? new ArrayList<InterfaceVO>(accessList.getArrListAccess()) : new ArrayList<InterfaceVO>();
                            // Port channels replace their active member ports
                            InterfaceVO interfaceVO3 = null;
                            // For each up/up port channel, its active members are taken out of the
                            // trunk or access candidates, and the channel takes their place once.
                            // Removing before adding keeps the channel from appearing twice when
                            // several members matched.
                            Iterator<InterfaceVO> itrPCh
                                    = sw.getPortChannelInterfaces().iterator();
                            while (itrPCh.hasNext()) {
                                interfaceVO3 = itrPCh.next();
                                // These flags record whether any active member was a trunk or an
                                // access candidate, which decides which list the channel joins.
                                boolean access = false;
                                boolean trunk = false;
                                if (interfaceVO3.getStatus().equalsIgnoreCase(
                                        "up"
                                ) && interfaceVO3.getProtocolStatus().equalsIgnoreCase(
                                        "up"
                                )) {
                                    InterfaceVO interfaceVO4 = null;
                                    // Channels with no active members are left out.
                                    if (interfaceVO3.getActiveList().size() >= 1) {
                                        Iterator<InterfaceVO> itrPChActive
                                                = interfaceVO3.getActiveList().iterator();
                                        while (itrPChActive.hasNext()) {
                                            interfaceVO4 = itrPChActive.next();
                                            if (alTrunckIntFc.contains(
                                                    interfaceVO4
                                            )) {
                                                alTrunckIntFc.remove(
                                                        interfaceVO4
                                                );
                                                trunk = true;
                                            } else if (accessInterface.contains(
                                                    interfaceVO4
                                            )) {
                                                accessInterface.remove(
                                                        interfaceVO4
                                                );
                                                access = true;
                                            }
                                        }
                                        if (access || trunk) {
                                            interfaceVO4 = interfaceVO3.getConnectedInterface();
                                            // A channel with no connected interface is placed in
                                            // the blocked and non-switch lists with its cost and
                                            // removed from the candidates, so it takes no part in
                                            // the port scan below.
                                            if (interfaceVO4 == null) {
                                                spanningTreeTable.getBlockedState().add(
                                                        interfaceVO3
                                                );
                                                spanningTreeTable.getNonSwitchPort().add(
                                                        interfaceVO3
                                                );
                                                //add Cost of Port Channel.
                                                VlanDetailsVO VdtlVO
                                                        = sw.getVlanDetails().get(
                                                                astrVLanID
                                                        );
                                                // For the cost, a per-VLAN cost stored under the
                                                // interface key wins. Otherwise, or when there are
                                                // no VLAN details, the interface's own STP cost is
                                                // used. The same value goes into both the full path
                                                // cost and the path cost.
                                                Long nCost = null;
                                                if (VdtlVO != null) {
                                                    nCost = VdtlVO.getInterfaceVlanCost().get(
                                                            interfaceVO3.getMStrKey()
                                                    );
                                                    if (nCost == null) {
                                                        nCost = interfaceVO3.getStpCost();
                                                    }
                                                } else {
                                                    nCost = interfaceVO3.getStpCost();
                                                }
                                                spanningTreeTable.getFullPathCost()
                                                        .put(
                                                                interfaceVO3, nCost
                                                        );
                                                spanningTreeTable.getPathCost()
                                                        .put(
                                                                interfaceVO3, nCost
                                                        );
                                                if (access) {
                                                    accessInterface.remove(
                                                            interfaceVO3
                                                    );
                                                }
                                                if (trunk) {
                                                    alTrunckIntFc.remove(
                                                            interfaceVO3
                                                    );
                                                }
                                            } else {
                                                // When the channel is connected, it replaces its
                                                // members in the same list they came from.
                                                if (access) {
                                                    accessInterface.remove(
                                                            interfaceVO3
                                                    );
                                                    accessInterface.add(
                                                            interfaceVO3
                                                    );
                                                }
                                                if (trunk) {
                                                    alTrunckIntFc.remove(
                                                            interfaceVO3
                                                    );
                                                    alTrunckIntFc.add(
                                                            interfaceVO3
                                                    );
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                            // Trunk candidates are merged into the access list so a single loop
                            // handles both.
                            if (alTrunckIntFc.size() > 0) {
                                accessInterface.addAll(
                                        alTrunckIntFc
                                );
                            }
                            itr = accessInterface.iterator();
                            while (itr.hasNext()) {
                                interfaceVO = (InterfaceVO) itr.next();
                                // Only up/up ports count, and one such port is enough for the
                                // switch to enter the priority map and the VLAN's switch set.
                                if (interfaceVO.getStatus().equalsIgnoreCase(
                                        "up"
                                ) && interfaceVO.getProtocolStatus().equalsIgnoreCase(
                                        "up"
                                )) {
                                    switchPriorityMap.put(
                                            new Integer(
                                                    sw.getArrayPosition()
                                            ), vLanDtls.get(
                                                    astrVLanID
                                            ).getStpPriority()
                                    );
                                    // The connected interface is read without a null check, so
                                    // each up/up candidate needs one; a null ends the run through
                                    // the outer catch.
                                    InterfaceVO conIntrfc
                                            = interfaceVO.getConnectedInterface();
                                    /*
                                     * Making the switches attached with the
                                     * vlan.
                                     */
                                    if (malVlanSwitch.containsKey(
                                            astrVLanID
                                    )) {
                                        Set<Switch> switchSet
                                                = malVlanSwitch.get(
                                                        astrVLanID
                                                );
                                        switchSet.add(
                                                sw
                                        );
                                    } else {
                                        Set<Switch> switchSet
                                                = new HashSet<Switch>();
                                        switchSet.add(
                                                sw
                                        );
                                        malVlanSwitch.put(
                                                astrVLanID, switchSet
                                        );
                                    }
                                    // The link is classified only when the far end is also up/up.
                                    if (conIntrfc.getStatus().equalsIgnoreCase(
                                            "up"
                                    ) && conIntrfc.getProtocolStatus().equalsIgnoreCase(
                                            "up"
                                    )) {
                                        /*
                                         * Checking the interface that is connected with the switch.
                                         * If it is connected with the switch then allocating the
                                         * the spantree vlandetails.
                                         */
                                        Object conDevice = conIntrfc.getParentDevice();
                                        // A port whose neighbour is not a Switch is marked
                                        // designated and non-switch here, with its cost, and is
                                        // not added to the neighbour map.
                                        if (!(conDevice instanceof Switch)) {
                                            // non switch port is added to the spanning tree
                                            spanningTreeTable.getDesignatedPort()
                                                    .add(
                                                            interfaceVO
                                                    );
                                            spanningTreeTable.getNonSwitchPort()
                                                    .add(
                                                            interfaceVO
                                                    );
                                            VlanDetailsVO VdtlVO
                                                    = sw.getVlanDetails().get(
                                                            astrVLanID
                                                    );
                                            Long nCost = null;
                                            if (VdtlVO != null) {
                                                nCost = VdtlVO.getInterfaceVlanCost().get(
                                                        interfaceVO.getMStrKey()
                                                );
                                                if (nCost == null) {
                                                    nCost = interfaceVO.getStpCost();
                                                }
                                            } else {
                                                nCost = interfaceVO.getStpCost();
                                            }
                                            spanningTreeTable.getFullPathCost()
                                                    .put(
                                                            interfaceVO, nCost
                                                    );
                                            spanningTreeTable.getPathCost()
                                                    .put(
                                                            interfaceVO, nCost
                                                    );
                                        } else {

                                            // A neighbouring switch counts only if it also runs
                                            // STP on this VLAN. In that case the local-to-remote
                                            // link is recorded, the neighbour joins the VLAN's
                                            // switch set, and its priority is stored under its own
                                            // position, even before the outer loop reaches that
                                            // switch.
                                            swtch = (Switch) conDevice;
                                            vLanDtls2 = swtch.getVlanDetails();
                                            if (vLanDtls2.containsKey(
                                                    astrVLanID
                                            ) && vLanDtls2.get(
                                                    astrVLanID
                                            ).isStp()) {
                                                Integer strPriority
                                                        = vLanDtls2.get(
                                                                astrVLanID
                                                        ).getStpPriority();
                                                alConnectedInterfaces.put(
                                                        interfaceVO, conIntrfc
                                                );
                                                if (malVlanSwitch.containsKey(
                                                        astrVLanID
                                                )) {
                                                    Set<Switch> switchSet
                                                            = malVlanSwitch.get(
                                                                    astrVLanID
                                                            );
                                                    switchSet.add(
                                                            swtch
                                                    );
                                                } else {
                                                    Set<Switch> switchSet
                                                            = new HashSet<Switch>();
                                                    switchSet.add(
                                                            swtch
                                                    );
                                                    malVlanSwitch.put(
                                                            astrVLanID, switchSet
                                                    );
                                                }
                                                // Putting the same position again stores the same
                                                // priority from the same VLAN details, so repeats
                                                // change nothing.
                                                switchPriorityMap.put(
                                                        new Integer(
                                                                swtch.getArrayPosition()
                                                        ), strPriority
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only a switch running STP on the VLAN has a table of its own built above.
                    if (vLanDtls.get(
                            astrVLanID
                    ).isStp()) {
                        // spanningTreeTable here is the table built for this switch in this
                        // iteration, since this condition matches the one that created it.
                        spanningTreeTable.setConnectedInterfaces(
                                alConnectedInterfaces
                        );
                        spanningTreeTable.setVlanID(
                                astrVLanID
                        );
                    }
                }
            }
            // With no up/up candidate anywhere, no root is elected, and the tables keep only what
            // the first phase put in them.
            if (!switchPriorityMap.isEmpty()) {
                int nSWPOS = 0;
                /*
                 * Array of "position#priority" entries, one per switch.
                 */
                itr = switchPriorityMap.keySet().iterator();
                // Each entry has the form "position#priority", for example "2#32768" for switch 2
                // with priority 32768.
                String[] swPr = new String[switchPriorityMap.size()];
                x = 0;
                while (itr.hasNext()) {
                    Integer srPos = (Integer) itr.next();
                    swPr[x] = new String(
                            srPos + "#" + switchPriorityMap.get(
                                    srPos
                            )
                    );
                    x++;
                }
                /*
                 * Electing the root bridge on the basis of priority; If two or
                 * more bridge has same priority then base mac address is
                 * compared.
                 */
                if (switchPriorityMap.size() == 1) {
                    // The fill loop left x at 1, so stepping back reads the single entry.
                    x--;
                    nSWPOS = Integer.parseInt(
                            swPr[x].substring(
                                    0, swPr[x].indexOf(
                                            "#"
                                    )
                            )
                    );
                } else {
                    // After sorting with SwitchComparator, only the first two entries are
                    // compared. A priority tie is settled by the lexically smaller base MAC
                    // string, with the first entry winning when the strings are equal; otherwise
                    // the first entry's switch is taken. A third entry with the same priority is
                    // not compared.
                    Arrays.sort(
                            swPr, new SwitchComparator()
                    );
                    x = 0;
                    size = swPr.length;
                    Integer nP1 = null, nP2 = null;
                    String strSw1 = null, strSw2 = null;
                    String str1 = null, str2 = null;
                    String mac1, mac2;
                    String nFinalSw = null;
                    if (size > 1) {
                        str1 = swPr[0];
                        nP1 = Integer.parseInt(
                                str1.substring(
                                        str1.indexOf(
                                                "#"
                                        ) + 1
                                )
                        );
                        str2 = swPr[1];
                        nP2 = Integer.parseInt(
                                str2.substring(
                                        str2.indexOf(
                                                "#"
                                        ) + 1
                                )
                        );
                        if (nP1.compareTo(
                                nP2
                        ) == 0) {
                            strSw1 = str1.substring(
                                    0, str1.indexOf(
                                            "#"
                                    )
                            );
                            strSw2 = str2.substring(
                                    0, str2.indexOf(
                                            "#"
                                    )
                            );
                            mac1 = switches[Integer.parseInt(
                                            strSw1
                                    )].getMstrBaseMac();
                            mac2 = switches[Integer.parseInt(
                                            strSw2
                                    )].getMstrBaseMac();
                            if (mac1.compareTo(
                                    mac2
                            ) <= 0) {
                                nFinalSw = strSw1;
                            } else {
                                nFinalSw = strSw2;
                            }
                        } else {
                            nFinalSw = str1.substring(
                                    0, str1.indexOf(
                                            "#"
                                    )
                            );
                        }
                    }
                    /*
                     * Falls back to the first element of the sorted array.
                     */
                    if (nFinalSw == null) {
                        nFinalSw = swPr[0].substring(
                                0, swPr[0].indexOf(
                                        "#"
                                )
                        );
                    }
                    nSWPOS = Integer.parseInt(
                            nFinalSw
                    );
                }
                // The root's own table for the VLAN is flagged as root; if the root has no such
                // table, a new one is created and flagged.
                if (switches[nSWPOS].getSptTable()
                        .containsKey(
                                astrVLanID
                        )) {
                    spanningTreeTable
                            = switches[nSWPOS].getSptTable()
                            .get(
                                    astrVLanID
                            );
                    spanningTreeTable.setRoot(
                            Boolean.TRUE
                    );
                } else {
                    spanningTreeTable = new SpanningTreeTable();
                    spanningTreeTable.setRoot(
                            Boolean.TRUE
                    );
                    switches[nSWPOS].getSptTable()
                            .put(
                                    astrVLanID, spanningTreeTable
                            );
                }
                spanningTreeTable = switches[nSWPOS].getSptTable()
                        .get(
                                astrVLanID
                        );
                if (spanningTreeTable != null) {
                    // The root's advertised cost is updated before any other switch computes its
                    // own, since those steps run afterwards.
                    spanningTreeTable.updateAdvertisedPathCost();
                }
                //Update Advertised Path Cost of all other devices.
                itr = malVlanSwitch.get(
                        astrVLanID
                ).iterator();
                // Each step runs over every switch in the VLAN's set before the next step starts.
                // So root ports are chosen only after all advertised costs are set, designated
                // ports after all root ports, and blocked ports last. The root and switches
                // without a table for the VLAN are skipped in each step.
                while (itr.hasNext()) {
                    sw = (Switch) itr.next();
                    spanningTreeTable = sw.getSptTable()
                            .get(
                                    astrVLanID
                            );
                    if (spanningTreeTable != null && !spanningTreeTable.isRoot()) {
                        spanningTreeTable.setAdvertisedPathCost();
                    }
                }
                /*
                 * Selecting the Root Port
                 */
                itr = malVlanSwitch.get(
                        astrVLanID
                ).iterator();
                while (itr.hasNext()) {
                    sw = (Switch) itr.next();
                    spanningTreeTable = sw.getSptTable()
                            .get(
                                    astrVLanID
                            );
                    if (spanningTreeTable != null && !spanningTreeTable.isRoot()) {
                        spanningTreeTable.selectRootPort();
                    }
                }

                /*
                 * Selecting the Designated Port
                 */
                itr = malVlanSwitch.get(
                        astrVLanID
                ).iterator();
                while (itr.hasNext()) {
                    sw = (Switch) itr.next();
                    spanningTreeTable = sw.getSptTable()
                            .get(
                                    astrVLanID
                            );
                    if (spanningTreeTable != null && !spanningTreeTable.isRoot()) {
                        spanningTreeTable.selectDesignatedPort();
                    }
                }

                /*
                 * Selecting the Blocked Port
                 */
                itr = malVlanSwitch.get(
                        astrVLanID
                ).iterator();
                while (itr.hasNext()) {
                    sw = (Switch) itr.next();
                    spanningTreeTable = sw.getSptTable()
                            .get(
                                    astrVLanID
                            );
                    if (spanningTreeTable != null && !spanningTreeTable.isRoot()) {
                        spanningTreeTable.selectBlockedPort();
                    }
                }
            }
            // Requests a garbage collection after the run; the JVM may ignore the request.
            r.gc();
        } catch (Exception e) {
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * This is a static getter method to retrieve the vlan to switch map.
     *
     * @return
     */
    public static Map<String, Set<Switch>> getVlanSwitch() {
        return malVlanSwitch;
    }

    /**
     * This is a static setter method to set the vlan to switch map.
     *
     * @param avlanSwitch
     */
    public static void setVlanSwitch(
            Map<String, Set<Switch>> avlanSwitch
    ) {
        // Replacing the map affects every later election and every reader of getVlanSwitch.
        malVlanSwitch = avlanSwitch;
    }

    public boolean isBlTelnet() {
        return blTelnet;
    }

    public void setBlTelnet(
            boolean blTelnet
    ) {
        this.blTelnet = blTelnet;
    }

    public abstract CLIDesign getCliDesign();

    public abstract CLIDesign getTelnetCliDesign();

    public abstract void setTelnetCliDesign(
            CLIDesign cliDesign
    );

    public abstract String getMstrTelnetMode();

    public abstract void setMstrTelnetMode(
            String mstrTelnetMode
    );

    public abstract String getMstrTelnetPrompt();

    public abstract void setMstrTelnetPrompt(
            String mstrTelnetPrompt
    );

    public abstract String getMstrL2P();

    public Device getTelnettedTo() {
        return TelnettedTo;
    }

    public void setTelnettedTo(
            Device telnettedTo
    ) {
        TelnettedTo = telnettedTo;
    }

    public HashMap<Integer, TelnetVO> getTelnetList() {
        return TelnetList;
    }

    public HashMap<Integer, TelnetVO> getTelnetFromList() {
        return TelnetFromList;
    }

    // username is kept to show the user connected to the telnet session
    public void addToTelnetList(
            InterfaceVO telnetList, String astrHostname,
            int nVtyNumber, boolean ablSshSession,
            String astrUsername
    ) {
        // The counter is incremented before use, so the first session gets id 1, and ids keep
        // rising until a removal lowers the counter.
        nTelnetSqnc++;
        TelnetList.put(
                new Integer(
                        nTelnetSqnc
                ), new TelnetVO(
                        telnetList, astrHostname, nVtyNumber, ablSshSession,
                        astrUsername
                )
        );
    }

    // username is kept to show the user connected to the telnet session
    public void addToTelnetFromList(
            InterfaceVO telnetList, String astrHostname,
            int nVtyNumber, boolean ablSshSession,
            String astrUsername
    ) {
        nTelnetFromSqnc++;
        TelnetFromList.put(
                new Integer(
                        nTelnetFromSqnc
                ), new TelnetVO(
                        telnetList, astrHostname, nVtyNumber, ablSshSession,
                        astrUsername
                )
        );
    }

    /**
     * Removes the session with the given id, then resets the counter to the largest id left, or to
     * 0 when none remain. Example: with sessions 1, 2 and 3, removing 3 makes the next session 3
     * again, while removing 2 leaves the counter at 3, so the next session is 4. An unknown id
     * removes nothing but still recomputes the counter.
     */
    public void removeFromTelnetList(
            int SessionId
    ) {
        Iterator<Integer> iter = TelnetList.keySet().iterator();
        while (iter.hasNext()) {
            Integer tmpInt = iter.next();
            if (tmpInt.intValue() == SessionId) {
                TelnetList.remove(
                        tmpInt
                );
                // The loop stops right after the removal, because continuing to iterate a HashMap
                // key set after removing from the map would throw a
                // ConcurrentModificationException.
                break;
            }
        }
        if (TelnetList.size() != 0) {
            int nMaxSqnc = 0;
            iter = TelnetList.keySet().iterator();
            while (iter.hasNext()) {
                Integer tmpInt = iter.next();
                if (tmpInt.intValue() > nMaxSqnc) {
                    nMaxSqnc = (int) tmpInt;
                }
            }
            nTelnetSqnc = (int) nMaxSqnc;
        } else {
            nTelnetSqnc = 0;
        }
    }

    /**
     * Same scheme as removeFromTelnetList, applied to the incoming sessions and nTelnetFromSqnc.
     */
    public void removeFromTelnetFromList(
            int SessionId
    ) {
        Iterator<Integer> iter = TelnetFromList.keySet().iterator();
        while (iter.hasNext()) {
            Integer tmpInt = iter.next();
            if (tmpInt.intValue() == SessionId) {
                TelnetFromList.remove(
                        tmpInt
                );
                break;
            }
        }
        if (TelnetFromList.size() != 0) {
            int nMaxSqnc = 0;
            iter = TelnetFromList.keySet().iterator();
            while (iter.hasNext()) {
                Integer tmpInt = iter.next();
                if (tmpInt.intValue() > nMaxSqnc) {
                    nMaxSqnc = (int) tmpInt;
                }
            }
            nTelnetFromSqnc = (int) nMaxSqnc;
        } else {
            nTelnetFromSqnc = 0;
        }
    }

    public Device getTelnettedFrom() {
        return TelnettedFrom;
    }

    public void setTelnettedFrom(
            Device telnettedFrom
    ) {
        TelnettedFrom = telnettedFrom;
    }

    public String getTelnettedToMode() {
        return TelnettedToMode;
    }

    public void setTelnettedToMode(
            String telnettedToMode
    ) {
        TelnettedToMode = telnettedToMode;
    }

    public String getTelnettedToPrompt() {
        return TelnettedToPrompt;
    }

    public void setTelnettedToPrompt(
            String telnettedToPrompt
    ) {
        TelnettedToPrompt = telnettedToPrompt;
    }

    public String getTelnetSuperCommand() {
        return TelnetSuperCommand;
    }

    public void setTelnetSuperCommand(
            String telnetSuperCommand
    ) {
        TelnetSuperCommand = telnetSuperCommand;

    }

    public String getTelnettedToSuperCommand() {
        return TelnettedToSuperCommand;
    }

    public void setTelnettedToSuperCommand(
            String telnettedToSuperCommand
    ) {
        TelnettedToSuperCommand = telnettedToSuperCommand;
    }

    public String getSuperCommandFlag() {
        return superCommandFlag;
    }

    public void setSuperCommandFlag(
            String superCommandFlag
    ) {
        this.superCommandFlag = superCommandFlag;
    }

    public int getNTelnettedToVty() {
        return nTelnettedToVty;
    }

    public void setNTelnettedToVty(
            int telnettedToVty
    ) {
        nTelnettedToVty = telnettedToVty;
    }

    public String getMstrCLIPrompt() {
        return mstrCLIPrompt;
    }

    public void setMstrCLIPrompt(
            String astrCLIPrompt
    ) {
        mstrCLIPrompt = astrCLIPrompt;
    }

    public int getNTelnetSqnc() {
        return nTelnetSqnc;
    }

    public void setNTelnetSqnc(
            int telnetSqnc
    ) {
        nTelnetSqnc = telnetSqnc;
    }

    public ArrayList getArrInVO() {
        return arrInVO;
    }

    public void setArrInVO(
            ArrayList arrInVO
    ) {
        this.arrInVO = arrInVO;
    }

    public boolean isBFlag() {
        return bFlag;
    }

    public void setBFlag(
            boolean flag
    ) {
        bFlag = flag;
    }

    /**
     * Resets this device's telnet links, prompts, counters and command state. It also clears the
     * static activeRouter, activeSwitch, activePc, nSwitchSize and mpdRootNode through this, which
     * affects every device. The session maps, nTelnetFromSqnc, the active device and the mode are
     * left as they are.
     */
    public void setDefaultValuesForDevice() {
        this.blTelnet = false;
        this.TelnettedTo = null;
        this.TelnettedFrom = null;
        this.TelnettedToMode = "";
        this.TelnettedToPrompt = "";
        this.nTelnetSqnc = 0;
        this.nTelnettedToVty = -1;
        this.superCommandFlag = "";
        this.TelnetSuperCommand = "";
        this.TelnettedToSuperCommand = "";
        //Static Router
        this.activeRouter = null;
        //Static Switch
        this.activeSwitch = null;
        //Static pc
        this.activePc = null;
        this.command = null;
        this.nSwitchSize = 0;
        this.mpdRootNode = null;
        this.hostname = "";
        this.superCommand = "";
        this.mstrQueryString = null;
        this.activeInterface = null;

    }

    public HashMap<String, ArpVO> getHmArpVO() {
        return hmArpVO;
    }

    public void setHmArpVO(
            HashMap<String, ArpVO> hmArpVO
    ) {
    }

    /**
     * @return the listStartupComm
     */
    public List getListStartupComm() {
        return listStartupComm;
    }

    /**
     * @param listStartupComm the listStartupComm to set
     */
    public void setListStartupComm(
            List listStartupComm
    ) {
        this.listStartupComm = listStartupComm;
    }

    public abstract HashMap getUserTable();

    public String getTempMode() {
        return tempMode;
    }

    public void setTempMode(
            String tempMode
    ) {
        this.tempMode = tempMode;
    }

    public static boolean isBlPreeConfig() {
        return blPreeConfig;
    }

    public static void setBlPreeConfig(
            boolean ablPreeConfig
    ) {
        blPreeConfig = ablPreeConfig;
    }

    public static String getStrLabSeq() {
        return strLabSeq;
    }

    public static void setStrLabSeq(
            String abstrLabSeq
    ) {
        strLabSeq = abstrLabSeq;
    }

    /**
     * For every router, walks its ports in sorted key order and handles serial interfaces (first
     * name letter "s") whose technology is framerelay and whose status and protocol are up. The
     * parent interface, or the interface itself when it has none, must have frame relay on,
     * protocol "frame-relay" and at least one allocated PVC. Each virtual channel's DLCI is then
     * refreshed, and runInvARP2 runs once for the interface after all channels. The router array
     * must be set, and each port needs a non-empty name.
     */
    public static void reConvergeInARP() {
        int size = routers.length;
        Router router = null;
        HashMap ports2;
        Runtime runtime = Runtime.getRuntime();
        for (int x = 0; x < size; x++) {
            router = routers[x];
            ports2 = router.getPorts();
            if (!ports2.isEmpty() && ports2.size() > 0) {
                List alKeyList = new ArrayList(
                        ports2.keySet()
                );
                Collections.sort(
                        alKeyList
                );
                Iterator itr = alKeyList.iterator();
                InterfaceVO udInterfaceVO = null;
                String strPortKey = null;
                while (itr.hasNext()) {
                    strPortKey = (String) itr.next();
                    if (strPortKey == null) {
                        continue;
                    }
                    udInterfaceVO = (InterfaceVO) ports2.get(
                            strPortKey
                    );
                    String strVal = udInterfaceVO.getMstrName().substring(
                            0, 1
                    );
                    if (udInterfaceVO.getMstrTechnology().equalsIgnoreCase(
                            "framerelay"
                    ) && strVal.equalsIgnoreCase(
                            "s"
                    ) && udInterfaceVO.getStatus().equalsIgnoreCase(
                            "up"
                    ) && udInterfaceVO.getProtocolStatus().equalsIgnoreCase(
                            "up"
                    )) {
                        InterfaceVO udParentInterfaceVO = null;
                        if (udInterfaceVO.getParentInterfaceVO() != null) {
                            udParentInterfaceVO = (InterfaceVO) udInterfaceVO.getParentInterfaceVO();
                        } else {
                            udParentInterfaceVO = udInterfaceVO;
                        }
                        if (udParentInterfaceVO.isBlFrameRelay() && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase(
                                "frame-relay"
                        ) && !udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty()) {
                            Vchannel
                                    []
                                    udVchannels = udParentInterfaceVO.getMusdVchannel();
                            if (udVchannels != null && udVchannels.length > 0) {
                                int size2 = udVchannels.length;
                                String strDLCI = "";
                                Boolean status = false;
                                for (int nLoopCounter = 0; nLoopCounter < size2; ++nLoopCounter) {
                                    strDLCI = udVchannels[nLoopCounter].getDLCI();
                                    if (udParentInterfaceVO.getAllocatedPVCMAPDetails()
                                            .containsKey(
                                                    strDLCI
                                            )) {
                                        status = true;
                                    }
                                    // The DLCI's status comes from the topology status map. A
                                    // missing entry or a null value counts as true, so only an
                                    // explicit false marks the DLCI inactive.
                                    if (udParentInterfaceVO.getTopoDLCIStatus()
                                            .containsKey(
                                                    strDLCI
                                            )) {
                                        status = udParentInterfaceVO.getTopoDLCIStatus()
                                                .get(
                                                        strDLCI
                                                );
                                        if (status == null) {
                                            status = true;
                                        }
                                    } else {
                                        status = true;
                                    }

                                    // Connected-device information is looked up for every DLCI,
                                    // whether active or not.
                                    FrameRelayDevicesVO udRelayDevicesVO
                                            = Validate.getFrameRelayDevicesInfo(
                                                    udParentInterfaceVO, strDLCI, router, udVchannels[nLoopCounter].getConnected_to_device(),
                                                    false
                                            );
                                    // An active DLCI joins the DLCI pool and stores its
                                    // connected-device info if any was found. When it has no PVC
                                    // record, it gets one owned by the interface being processed,
                                    // timestamped now; existing records are kept.
                                    if (status) {
                                        udParentInterfaceVO.getDLCIPool()
                                                .add(
                                                        strDLCI
                                                );
                                        if (udRelayDevicesVO != null) {
                                            udParentInterfaceVO.getFrameRelayContdIntrfc()
                                                    .put(
                                                            strDLCI, udRelayDevicesVO
                                                    );
                                        }
                                        AllocatedPVCDetails details = udParentInterfaceVO.getAllocatedPVCMAPDetails()
                                                .get(
                                                        strDLCI
                                                );
                                        if (details == null) {
                                            details = new AllocatedPVCDetails(
                                                    udInterfaceVO, Calendar.getInstance()
                                            );
                                        }
                                        udParentInterfaceVO.getAllocatedPVCMAPDetails()
                                                .put(
                                                        strDLCI, details
                                                );

                                    } else {
                                        // An inactive DLCI only refreshes its connected-device
                                        // info; it is not added to the pool and gets no PVC
                                        // record.
                                        if (udRelayDevicesVO != null) {
                                            udParentInterfaceVO.getFrameRelayContdIntrfc()
                                                    .put(
                                                            strDLCI, udRelayDevicesVO
                                                    );
                                        }
                                    }
                                    // Reset so the next channel starts from false.
                                    status = false;
                                }
                            }
                            runInvARP2(
                                    udInterfaceVO, false
                            );
                            runtime.gc();
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles each PVC of the parent in sorted DLCI order, if its owning interface has an IPv4
     * address longer than four characters or a non-empty IPv6 link-local address. The PVC status
     * is set from the remote interfaces stored for that DLCI: each remote whose protocol is up
     * sets Active and calls updateARPOnNextHop, and each other remote sets Inactive, so with
     * several remotes the last one decides. A PVC with no stored remotes becomes Inactive. PVCs
     * whose owner has no address are left unchanged.
     */
    public static void runInvARP2(
            InterfaceVO audInterfaceVO, boolean abSpecific
    ) {

        InterfaceVO udParentInterfaceVO = null;
        if (audInterfaceVO.getParentInterfaceVO() != null) {
            udParentInterfaceVO = (InterfaceVO) audInterfaceVO.getParentInterfaceVO();
        } else {
            udParentInterfaceVO = audInterfaceVO;
        }
        if (udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase(
                "framerelay"
        ) && udParentInterfaceVO.isBlFrameRelay() && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase(
                "frame-relay"
        )) {
            List<String> alDLCI = new ArrayList(
                    udParentInterfaceVO.getAllocatedPVCMAPDetails()
                            .keySet()
            );
            Collections.sort(
                    alDLCI
            );
            Iterator itr = alDLCI.iterator();
            String strDLCI = "";
            String strLclIntNm = "";
            boolean bFound = false;
            AllocatedPVCDetails details = null;
            InterfaceVO relatedInterfaceVO = null;
            Boolean status = false;
            while (itr.hasNext()) {
                strDLCI = (String) itr.next();
                if (udParentInterfaceVO.getTopoDLCIStatus()
                        .containsKey(
                                strDLCI
                        )) {
                    status = udParentInterfaceVO.getTopoDLCIStatus()
                            .get(
                                    strDLCI
                            );
                    if (status == null) {
                        status = true;
                    }
                } else {
                    status = true;
                }
                details = udParentInterfaceVO.getAllocatedPVCMAPDetails()
                        .get(
                                strDLCI
                        );
                relatedInterfaceVO
                        = (InterfaceVO) details.getInterfaceVO();
                strLclIntNm = relatedInterfaceVO.getLocalInterfaceFullName();
                if (relatedInterfaceVO.getIp() != null && relatedInterfaceVO.getIp().length() > 4) {
                    bFound = true;
                } else if (relatedInterfaceVO.getIpv6Info() != null && !relatedInterfaceVO.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(
                        ""
                )) {
                    bFound = true;
                }
                if (bFound) {
                    FrameRelayDevicesVO udFrdevicesVO
                            = (FrameRelayDevicesVO) udParentInterfaceVO.getFrameRelayContdIntrfc()
                            .get(
                                    strDLCI
                            );
                    if (udFrdevicesVO != null) {
                        Iterator itr2 = udFrdevicesVO.getInterfaceVOs().iterator();
                        InterfaceVO udInterfaceVO = null;
                        while (itr2.hasNext()) {
                            udInterfaceVO = (InterfaceVO) itr2.next();
                            if (udInterfaceVO.getProtocolStatus().equalsIgnoreCase(
                                    "up"
                            )) {
                                details.setStatus(
                                        "Active"
                                );
                                // The DLCI status is passed as abNonStatic, so an active DLCI
                                // takes the non-static path in updateARPOnNextHop.
                                updateARPOnNextHop(
                                        udInterfaceVO, relatedInterfaceVO, strDLCI, status
                                );
                            } else {
                                details.setStatus(
                                        "Inactive"
                                );
                            }
                        }

                    } else {
                        details.setStatus(
                                "Inactive"
                        );

                    }
                }
                // Both flags are reset so each DLCI is judged on its own.
                status = false;
                bFound = false;
            }
        }

    }

    /**
     * Removes every entry of the frame relay map whose DLCI equals astrDLCI, ignoring case and
     * whatever the entry's origin; null values are skipped. Keys are collected first and removed
     * in a second loop, so the map is not changed while its key set is iterated. Errors are
     * logged, not thrown.
     */
    public static void removeDynamicFRMapEntry(
            Map<String, Frame_RelayVO> apdMap, String astrDLCI
    ) {
        Iterator<String> itr = apdMap.keySet().iterator();
        String strKey = "";
        Frame_RelayVO udFrame_RelayVO = null;
        List<String> alRem = new ArrayList<String>();
        try {
            while (itr.hasNext()) {
                strKey = (String) itr.next();
                udFrame_RelayVO = apdMap.get(
                        strKey
                );
                if (udFrame_RelayVO == null) {
                    continue;
                }
                if (astrDLCI.equalsIgnoreCase(
                        udFrame_RelayVO.getMstrDlciNnumber()
                )) {
                    alRem.add(
                            strKey
                    );
                }
            }
            itr = alRem.iterator();
            while (itr.hasNext()) {
                apdMap.remove(
                        (String) itr.next()
                );
            }
        } catch (Exception e) {
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Records, from the remote interface audInterfaceVO, the mapping back to the local caller that
     * reached it through astrDLCI. It looks on the remote parent for a PVC whose stored connected
     * interfaces include the caller and whose owner has the remote interface's full name, provided
     * the remote has an address. Without such a PVC nothing changes. If the caller has an address,
     * a frame relay map entry is written on the remote side when inverse ARP is on there, and the
     * remote is added to the caller parent's connected-interface set.
     */
    public static void updateARPOnNextHop(InterfaceVO audInterfaceVO,
            InterfaceVO audInterfaceVOCaller, String astrDLCI,
            Boolean abNonStatic) {
        InterfaceVO udParentInterfaceVO = null;
        if (audInterfaceVO.getParentInterfaceVO() != null) {
            udParentInterfaceVO = (InterfaceVO) audInterfaceVO.getParentInterfaceVO();
        } else {
            udParentInterfaceVO = audInterfaceVO;
        }
        // The remote interface must itself be up at the protocol level, not only have a parent
        // configured for frame relay.
        if (udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay")
                && udParentInterfaceVO.isBlFrameRelay() && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")
                && audInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
            Iterator itr = udParentInterfaceVO.getAllocatedPVCMAPDetails()
                    .keySet()
                    .iterator();
            String strDLCI = "";
            String strLclIntNm = "";
            boolean bFound = false;
            AllocatedPVCDetails details = null;
            InterfaceVO relatedInterfaceVO = null;
            while (itr.hasNext()) {
                strDLCI = (String) itr.next();
                details = udParentInterfaceVO.getAllocatedPVCMAPDetails()
                        .get(
                                strDLCI
                        );

                // When the lab sequence equals the fixed string and the PVC owner's hostname and
                // DLCI match one of the two fixed pairs, the PVC is marked Active before any other
                // test, even if it is skipped below.
                if (getStrLabSeq().equals(
                        "248"
                ) && (details.interfaceVO.getParentDevice().getHostname().equalsIgnoreCase("R3") && strDLCI.equals("104") || details.interfaceVO.getParentDevice().getHostname().equalsIgnoreCase("R4") && strDLCI.equals("103"))) {
                    details.setStatus(
                            "Active"
                    );
                }

                // PVCs with no stored connected-device information cannot lead back to the caller,
                // so they are skipped.
                if (!udParentInterfaceVO.getFrameRelayContdIntrfc()
                        .containsKey(
                                strDLCI
                        )) {
                    continue;
                }
                boolean matchedDLCI = false;
                FrameRelayDevicesVO devicesVO = null;
                devicesVO = (FrameRelayDevicesVO) udParentInterfaceVO.getFrameRelayContdIntrfc()
                        .get(
                                strDLCI
                        );
                if (devicesVO != null && devicesVO.getInterfaceVOs()
                        .contains(
                                audInterfaceVOCaller
                        )) {
                    matchedDLCI = true;
                }
                if (!matchedDLCI) {
                    continue;
                }
                relatedInterfaceVO
                        = (InterfaceVO) details.getInterfaceVO();

                strLclIntNm = relatedInterfaceVO.getLocalInterfaceFullName();
                // The PVC must be owned by the remote interface itself, compared by full name
                // ignoring case.
                if (strLclIntNm == null || !strLclIntNm.equalsIgnoreCase(
                        audInterfaceVO.getLocalInterfaceFullName()
                )) {
                    continue;
                }
                // The break keeps strDLCI, details and relatedInterfaceVO from the matching PVC
                // for the updates below. The IPv4 test here accepts any address longer than one
                // character.
                if (audInterfaceVO.getIp() != null && audInterfaceVO.getIp().length() > 1) {
                    bFound = true;
                    break;
                } else if (audInterfaceVO.getIpv6Info() != null && !audInterfaceVO.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(
                        ""
                )) {
                    bFound = true;
                    break;
                }
            }
            if (bFound) {
                // A caller with neither an IPv4 address nor an IPv6 link-local address gets no
                // entry at all.
                if (audInterfaceVOCaller.getIp().equalsIgnoreCase("") && (audInterfaceVOCaller.getIpv6Info() == null || audInterfaceVOCaller.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(""))) {
                    return;
                }
                if (audInterfaceVO.isInverseARPEnabled()) {
                    Frame_RelayVO udFrame_RelayVO = null;
                    // A point-to-point owner gets an entry with an empty origin; any other owner
                    // gets origin "dynamic".
                    if (details.getInterfaceVO().getFrameRelayLinkType() != null && details.getInterfaceVO().getFrameRelayLinkType().equalsIgnoreCase("point-to-point")) {
                        udFrame_RelayVO = new Frame_RelayVO(strDLCI, true, "", "");
                    } else {
                        udFrame_RelayVO = new Frame_RelayVO(strDLCI, true, "", "dynamic");
                    }
                    details.setStatus(
                            "Active"
                    );

                    // Old entries for this DLCI are cleared first, so the remote map keeps one
                    // entry per DLCI after the put.
                    removeDynamicFRMapEntry(
                            udParentInterfaceVO.getMalFrameRelayMape(), strDLCI
                    );
                    // The entry is keyed by the caller's IPv4 address when it has one. Otherwise
                    // it is keyed by the caller's IPv6 link-local address, and only for a
                    // point-to-point owner, since a dynamic entry is never keyed that way.
                    if (!audInterfaceVOCaller.getIp().equalsIgnoreCase("")) {
                        udParentInterfaceVO.getMalFrameRelayMape()
                                .put(
                                        audInterfaceVOCaller.getIp(), udFrame_RelayVO
                                );
                    } else if (!udFrame_RelayVO.getOrigin().equalsIgnoreCase("dynamic")) {
                        udParentInterfaceVO.getMalFrameRelayMape()
                                .put(
                                        audInterfaceVOCaller.getIpv6Info().getLinkLocalAddress(), udFrame_RelayVO
                                );
                    }
                    InterfaceVO udParentInterfaceVO2 = null;
                    if (audInterfaceVOCaller.getParentInterfaceVO() != null) {
                        udParentInterfaceVO2 = (InterfaceVO) audInterfaceVOCaller.getParentInterfaceVO();
                    } else {
                        udParentInterfaceVO2 = audInterfaceVOCaller;
                    }
                    // On the non-static path, the remote PVC owner is added to the set kept under
                    // the caller on the caller's parent. The set is stored only when the caller
                    // has an IPv4 address or the owner is point-to-point. When neither holds, a
                    // set that already exists is still updated in place, but a new set is not
                    // stored.
                    if (abNonStatic) {
                        Set<InterfaceVO> setInt
                                = udParentInterfaceVO2.getFRConnectedInterMap()
                                .get(
                                        audInterfaceVOCaller
                                );
                        if (setInt == null) {
                            setInt = new HashSet<>();
                        }
                        setInt.add(
                                relatedInterfaceVO
                        );

                        if (!audInterfaceVOCaller.getIp().equalsIgnoreCase("")) {
                            udParentInterfaceVO2.getFRConnectedInterMap()
                                    .put(
                                            audInterfaceVOCaller, setInt
                                    );
                        } else if (details.getInterfaceVO().getFrameRelayLinkType() != null && details.getInterfaceVO().getFrameRelayLinkType().equalsIgnoreCase("point-to-point")) {
                            udParentInterfaceVO2.getFRConnectedInterMap()
                                    .put(
                                            audInterfaceVOCaller, setInt
                                    );
                        }
                    } else {
                        // On the static path, the remote owner is linked only when the caller's
                        // parent already has a map entry for the owner's IPv4 address, or failing
                        // that its IPv6 link-local address, carrying the same DLCI as astrDLCI.
                        // The caller's DLCI, not the remote's, is what is compared.
                        Frame_RelayVO ausdFrame_RelayVO
                                = udParentInterfaceVO2.getMalFrameRelayMape()
                                .get(
                                        relatedInterfaceVO.getIp()
                                );
                        if (ausdFrame_RelayVO != null && ausdFrame_RelayVO.getMstrDlciNnumber()
                                .equalsIgnoreCase(
                                        astrDLCI
                                )) {
                            Set<InterfaceVO> setInt
                                    = udParentInterfaceVO2.getFRConnectedInterMap()
                                    .get(
                                            audInterfaceVOCaller
                                    );
                            if (setInt == null) {
                                setInt = new HashSet<>();
                            }
                            setInt.add(
                                    relatedInterfaceVO
                            );

                            udParentInterfaceVO2.getFRConnectedInterMap()
                                    .put(
                                            audInterfaceVOCaller, setInt
                                    );
                            return;
                        } else if (relatedInterfaceVO.getIpv6Info() != null) {
                            ausdFrame_RelayVO
                                    = udParentInterfaceVO2.getMalFrameRelayMape()
                                    .get(
                                            relatedInterfaceVO.getIpv6Info().getLinkLocalAddress()
                                    );
                            if (ausdFrame_RelayVO != null && ausdFrame_RelayVO.getMstrDlciNnumber()
                                    .equalsIgnoreCase(
                                            astrDLCI
                                    )) {
                                Set<InterfaceVO> setInt
                                        = udParentInterfaceVO2.getFRConnectedInterMap()
                                        .get(
                                                audInterfaceVOCaller
                                        );
                                if (setInt == null) {
                                    setInt = new HashSet<>();
                                }
                                setInt.add(
                                        relatedInterfaceVO
                                );
                                // For the IPv6 key, the set is stored only for a point-to-point
                                // owner.
                                if (details.getInterfaceVO().getFrameRelayLinkType() != null && details.getInterfaceVO().getFrameRelayLinkType().equalsIgnoreCase("point-to-point")) {
                                    udParentInterfaceVO2.getFRConnectedInterMap()
                                            .put(
                                                    audInterfaceVOCaller, setInt
                                            );
                                }
                                return;
                            }
                        }
                    }
                } else {
                    // With inverse ARP off, no map entry is written, but the remote owner is still
                    // linked to the caller by the same rules as on the non-static path.
                    if (audInterfaceVOCaller.getIp().equalsIgnoreCase("") && (audInterfaceVOCaller.getIpv6Info() == null || audInterfaceVOCaller.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(""))) {
                        return;
                    }
                    InterfaceVO udParentInterfaceVO2 = null;
                    if (audInterfaceVOCaller.getParentInterfaceVO() != null) {
                        udParentInterfaceVO2 = (InterfaceVO) audInterfaceVOCaller.getParentInterfaceVO();
                    } else {
                        udParentInterfaceVO2 = audInterfaceVOCaller;
                    }
                    Set<InterfaceVO> setInt
                            = udParentInterfaceVO2.getFRConnectedInterMap()
                            .get(
                                    audInterfaceVOCaller
                            );
                    if (setInt == null) {
                        setInt = new HashSet<>();
                    }
                    setInt.add(
                            relatedInterfaceVO
                    );

                    if (!audInterfaceVOCaller.getIp().equalsIgnoreCase("")) {
                        udParentInterfaceVO2.getFRConnectedInterMap()
                                .put(
                                        audInterfaceVOCaller, setInt
                                );
                        return;
                    } else if (details.getInterfaceVO().getFrameRelayLinkType() != null && details.getInterfaceVO().getFrameRelayLinkType().equalsIgnoreCase("point-to-point")) {
                        udParentInterfaceVO2.getFRConnectedInterMap()
                                .put(
                                        audInterfaceVOCaller, setInt
                                );
                        return;
                    }
                }
            }

        }
    }

    public static int getDeviceIndex() {
        return deviceIndex;
    }

    /**
     * This function is used to fill the connected interface for frame relay
     * link in details.
     *
     * @param audInterfaceVO
     * @param astrDLCI
     * @param astrIP
     */
    public static void fillConnectedInterface(InterfaceVO audInterfaceVO,
            String astrDLCI, String astrIP) {
        // Links a local serial frame relay interface to one remote interface for astrDLCI. On the
        // parent's virtual channel with that DLCI, the connected-device information is looked up,
        // stored under the DLCI and passed to getConnected together with astrIP and the channel's
        // device name. Interfaces that are not serial frame relay, or whose parent lacks frame
        // relay or channels, are left unchanged. The interface name must not be empty, because its
        // first character is read.
        Router router = null;
        Runtime runtime = Runtime.getRuntime();
        String strVal = audInterfaceVO.getMstrName().substring(0, 1);
        if (audInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay")
                && strVal.equalsIgnoreCase("s")) {
            InterfaceVO udParentInterfaceVO = null;
            if (audInterfaceVO.getParentInterfaceVO() != null) {
                udParentInterfaceVO = (InterfaceVO) audInterfaceVO.getParentInterfaceVO();
            } else {
                udParentInterfaceVO = audInterfaceVO;
            }
            if (udParentInterfaceVO.isBlFrameRelay()
                    && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")) {
                Vchannel[] udVchannels = udParentInterfaceVO.getMusdVchannel();
                if (udVchannels != null && udVchannels.length > 0) {
                    int size2 = udVchannels.length;
                    String strDLCI = "";
                    String strConnectedDevice = "";
                    for (int nLoopCounter = 0; nLoopCounter < size2; ++nLoopCounter) {
                        strDLCI = udVchannels[nLoopCounter].getDLCI();
                        strConnectedDevice
                                = udVchannels[nLoopCounter].getConnected_to_device();

                        if (strDLCI.equalsIgnoreCase(
                                astrDLCI
                        )) {
                            // The parent's device is cast to Router, so this path applies to
                            // router interfaces only.
                            router = (Router) udParentInterfaceVO.getParentDevice();
                            FrameRelayDevicesVO udRelayDevicesVO
                                    = Validate.getFrameRelayDevicesInfo(udParentInterfaceVO, strDLCI, router, udVchannels[nLoopCounter].getConnected_to_device(), true
                                    );
                            if (udRelayDevicesVO != null) {
                                udParentInterfaceVO.getFrameRelayContdIntrfc().put(strDLCI, udRelayDevicesVO);
                                getConnected(audInterfaceVO, astrIP, udRelayDevicesVO, strConnectedDevice);
                            }
                        }
                    }

                }

            }
        }
        runtime.gc();
    }

    /**
     * This method will populate all the connected interface if not done.
     *
     * @param audInterfaceVO
     * @param astrIP
     * @param udRelayDevicesVO
     * @param astrConnectedDevice
     */
    private static void getConnected(InterfaceVO audInterfaceVO,
            String astrIP, FrameRelayDevicesVO udRelayDevicesVO, String astrConnectedDevice) {
        // For each allocated DLCI in sorted order, a missing PVC record is created for
        // audInterfaceVO, timestamped now. Once a record owned by this interface with an address
        // is found, the remotes in udRelayDevicesVO are examined. The remote on
        // astrConnectedDevice whose IPv4 address, or expanded first IPv6 address, equals astrIP is
        // added to the interface's connected set, and the others are removed from it. bFound is
        // not reset inside the loop, so the remote list is examined again for every DLCI after the
        // first match.
        InterfaceVO udParentInterfaceVO = null;
        if (audInterfaceVO.getParentInterfaceVO() != null) {
            udParentInterfaceVO = (InterfaceVO) audInterfaceVO.getParentInterfaceVO();
        } else {
            udParentInterfaceVO = audInterfaceVO;
        }
        if (udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay")
                && udParentInterfaceVO.isBlFrameRelay()
                && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")) {
            List<String> alDLCI
                    = new ArrayList(
                            udParentInterfaceVO.getAllocatedPVCMAPDetails().keySet()
                    );
            Collections.sort(
                    alDLCI
            );
            Iterator itr = alDLCI.iterator();
            String strDLCI = "";
            String strLclIntNm = "";
            boolean bFound = false;
            AllocatedPVCDetails details = null;
            InterfaceVO relatedInterfaceVO = null;
            FrameRelayDevicesVO devicesVO = null;
            while (itr.hasNext()) {
                strDLCI = (String) itr.next();
                details = udParentInterfaceVO.getAllocatedPVCMAPDetails().get(strDLCI);
                if (details == null) {
                    details = new AllocatedPVCDetails(audInterfaceVO, Calendar.getInstance());
                    udParentInterfaceVO.getAllocatedPVCMAPDetails().put(strDLCI, details);
                }
                relatedInterfaceVO
                        = (InterfaceVO) details.getInterfaceVO();
                strLclIntNm = relatedInterfaceVO.getLocalInterfaceFullName();
                // The IPv4 test requires more than four characters and requires the record's owner
                // to be this interface itself.
                if (relatedInterfaceVO.getIp() != null && relatedInterfaceVO.getIp().length() > 4 && audInterfaceVO.equals(relatedInterfaceVO)) {
                    bFound = true;
                } else if (audInterfaceVO.equals(relatedInterfaceVO) && relatedInterfaceVO.getIpv6Info() != null && !relatedInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
                    bFound = true;
                }
                if (bFound) {

                    devicesVO = (FrameRelayDevicesVO) udRelayDevicesVO;
                    if (devicesVO != null) {
                        Iterator itr2 = devicesVO.getInterfaceVOs().iterator();
                        InterfaceVO udInterfaceVO = null;
                        Router router = null;
                        while (itr2.hasNext()) {
                            udInterfaceVO = (InterfaceVO) itr2.next();
                            router = (Router) udInterfaceVO.getParentDevice();
                            if (router.getMstrDeviceName().equalsIgnoreCase(astrConnectedDevice) && udInterfaceVO.getIp().equalsIgnoreCase(astrIP)) {
                                Set<InterfaceVO> setInt
                                        = udParentInterfaceVO.getFRConnectedInterMap()
                                        .get(
                                                audInterfaceVO
                                        );
                                if (setInt == null) {
                                    setInt = new HashSet<>();
                                }
                                setInt.add(udInterfaceVO);
                                udParentInterfaceVO.getFRConnectedInterMap()
                                        .put(
                                                audInterfaceVO, setInt
                                        );
                                InterfaceVO udParentInterfaceVO2 = null;
                                if (udInterfaceVO.getParentInterfaceVO() != null) {
                                    udParentInterfaceVO2 = (InterfaceVO) udInterfaceVO.getParentInterfaceVO();
                                } else {
                                    udParentInterfaceVO2 = udInterfaceVO;
                                }
                                // The reverse link is filled only when the local interface has an
                                // IPv4 address longer than four characters.
                                if (audInterfaceVO.getIp().length() > 4) {
                                    fillConnectedInterfacePart2(udInterfaceVO, audInterfaceVO, ((Router) audInterfaceVO.getParentDevice()).getMstrDeviceName());
                                }
                            } else if (router.getMstrDeviceName().equalsIgnoreCase(astrConnectedDevice) && udInterfaceVO.getIpv6Info() != null && Validate.getCompleteIPV6Address(((IPV6AddressVO) udInterfaceVO.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(astrIP))) {
                                Set<InterfaceVO> setInt
                                        = udParentInterfaceVO.getFRConnectedInterMap()
                                        .get(
                                                audInterfaceVO
                                        );
                                if (setInt == null) {
                                    setInt = new HashSet<>();
                                }
                                setInt.add(udInterfaceVO);
                                udParentInterfaceVO.getFRConnectedInterMap()
                                        .put(
                                                audInterfaceVO, setInt
                                        );
                                InterfaceVO udParentInterfaceVO2 = null;
                                if (udInterfaceVO.getParentInterfaceVO() != null) {
                                    udParentInterfaceVO2 = (InterfaceVO) udInterfaceVO.getParentInterfaceVO();
                                } else {
                                    udParentInterfaceVO2 = udInterfaceVO;
                                }
                                // For an IPv6 match, the reverse link is filled only when the
                                // local interface has a non-empty link-local address.
                                if (audInterfaceVO.getIpv6Info() != null && !audInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
                                    fillConnectedInterfacePart2(udInterfaceVO, audInterfaceVO, ((Router) audInterfaceVO.getParentDevice()).getMstrDeviceName());
                                }
                            } else {
                                Set<InterfaceVO> setInt
                                        = udParentInterfaceVO.getFRConnectedInterMap()
                                        .get(
                                                audInterfaceVO
                                        );
                                // A remote that does not match is taken out of the set, and the
                                // map entry is dropped when the set empties, so links that no
                                // longer match are cleared.
                                if (setInt != null) {
                                    setInt.remove(udInterfaceVO);
                                    if (setInt.isEmpty() || setInt.size() == 0) {
                                        udParentInterfaceVO.getFRConnectedInterMap().remove(audInterfaceVO);
                                    } else {
                                        udParentInterfaceVO.getFRConnectedInterMap()
                                                .put(
                                                        audInterfaceVO, setInt
                                                );
                                    }
                                }
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Again gets all the connected interfaces, this time with the condition
     * that the router in relation is the same as that of the earlier input.
     *
     * @param audInterfaceVO
     * @param audInterfaceVOCaller
     * @param astrRouterName
     */
    public static void fillConnectedInterfacePart2(InterfaceVO audInterfaceVO,
            InterfaceVO audInterfaceVOCaller, String astrRouterName) {
        // Does the reverse of getConnected. On the remote interface's parent, each virtual channel
        // that leads to astrRouterName has its connected-device information looked up and stored.
        // Interfaces on that router whose IPv4 address equals the caller's are added to the remote
        // interface's connected set; all others are removed from it, and the entry is dropped when
        // the set is empty. Only serial frame relay interfaces whose parent has frame relay
        // enabled are handled.
        InterfaceVO udParentInterfaceVO = null;
        Router router = null;
        Runtime runtime = Runtime.getRuntime();
        String strVal = audInterfaceVO.getMstrName().substring(0, 1);
        if (audInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay")
                && strVal.equalsIgnoreCase("s")) {
            if (audInterfaceVO.getParentInterfaceVO() != null) {
                udParentInterfaceVO = (InterfaceVO) audInterfaceVO.getParentInterfaceVO();
            } else {
                udParentInterfaceVO = audInterfaceVO;
            }
            if (udParentInterfaceVO.isBlFrameRelay()
                    && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")) {
                Vchannel[] udVchannels = udParentInterfaceVO.getMusdVchannel();
                if (udVchannels != null && udVchannels.length > 0) {
                    int size2 = udVchannels.length;
                    String strDLCI = "";
                    String strConnectedDevice = "";
                    for (int nLoopCounter = 0; nLoopCounter < size2; ++nLoopCounter) {
                        strDLCI = udVchannels[nLoopCounter].getDLCI();
                        strConnectedDevice
                                = udVchannels[nLoopCounter].getConnected_to_device();

                        if (strConnectedDevice.equalsIgnoreCase(
                                astrRouterName
                        )) {
                            router = (Router) udParentInterfaceVO.getParentDevice();
                            FrameRelayDevicesVO udRelayDevicesVO
                                    = Validate.getFrameRelayDevicesInfo(udParentInterfaceVO, strDLCI, router, udVchannels[nLoopCounter].getConnected_to_device(), true
                                    );
                            if (udRelayDevicesVO != null) {
                                udParentInterfaceVO.getFrameRelayContdIntrfc().put(strDLCI, udRelayDevicesVO);

                                Iterator itr2 = udRelayDevicesVO.getInterfaceVOs().iterator();
                                InterfaceVO udInterfaceVO = null;
                                Router router2 = null;
                                while (itr2.hasNext()) {
                                    udInterfaceVO = (InterfaceVO) itr2.next();
                                    router2 = (Router) udInterfaceVO.getParentDevice();
                                    if (router2.getMstrDeviceName().equalsIgnoreCase(astrRouterName) && udInterfaceVO.getIp().equalsIgnoreCase(audInterfaceVOCaller.getIp())) {
                                        Set<InterfaceVO> setInt
                                                = udParentInterfaceVO.getFRConnectedInterMap()
                                                .get(
                                                        audInterfaceVO
                                                );
                                        if (setInt == null) {
                                            setInt = new HashSet<>();
                                        }
                                        setInt.add(udInterfaceVO);
                                        udParentInterfaceVO.getFRConnectedInterMap()
                                                .put(
                                                        audInterfaceVO, setInt
                                                );
                                        // With inverse ARP on, a dynamic map entry is added for
                                        // the caller's address only when none exists, so a static
                                        // or earlier entry under that address is kept.
                                        if (audInterfaceVO.isInverseARPEnabled() && !udParentInterfaceVO.getMalFrameRelayMape().containsKey(udInterfaceVO.getIp())) {
                                            udParentInterfaceVO.getMalFrameRelayMape().put(udInterfaceVO.getIp(), new Frame_RelayVO(strDLCI, true, "", "dynamic"));
                                        }

                                    } else {
                                        Set<InterfaceVO> setInt
                                                = udParentInterfaceVO.getFRConnectedInterMap()
                                                .get(
                                                        audInterfaceVO
                                                );
                                        if (setInt != null) {
                                            setInt.remove(udInterfaceVO);
                                            if (setInt.isEmpty() || setInt.size() == 0) {
                                                udParentInterfaceVO.getFRConnectedInterMap().remove(audInterfaceVO);
                                            } else {
                                                udParentInterfaceVO.getFRConnectedInterMap()
                                                        .put(
                                                                audInterfaceVO, setInt
                                                        );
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
        runtime.gc();
    }

    /**
     * Updates the PVC statuses (Active, Deleted, Static, Inactive) of the
     * frame relay interface and its connected interfaces.
     */
    public static void updatePVCStatus(
            InterfaceVO audInterfaceVO, boolean abPVCStatus
    ) {
        // Refreshes PVC statuses for a serial frame relay interface, and a parent interface also
        // covers all its sub-interfaces. For each covered interface, every PVC on the parent that
        // it owns is checked. If the DLCI is in the parent's channel table, the PVC is compared
        // with the matching PVC on each connected remote; if not, it becomes Inactive. A keepalive
        // period of "-1" on either side selects Static for that side. Otherwise the remote's
        // protocol status and abPVCStatus decide between Active, Inactive and Deleted, and
        // updateDT is called on most changes.
        String strVal = "";
        InterfaceVO udParentInterfaceVO = null;
        Router router = null;
        boolean isParent = false;
        Runtime runtime = Runtime.getRuntime();
        Set<InterfaceVO> setInter = new HashSet<InterfaceVO>();

        strVal = audInterfaceVO.getMstrName().substring(
                0, 1
        );
        if (audInterfaceVO.getMstrTechnology().equalsIgnoreCase(
                "framerelay"
        ) && strVal.equalsIgnoreCase(
                "s"
        )) {
            if (audInterfaceVO.getParentInterfaceVO() != null) {
                udParentInterfaceVO = (InterfaceVO) audInterfaceVO.getParentInterfaceVO();
            } else {
                udParentInterfaceVO = audInterfaceVO;
                isParent = true;
            }
            router = (Router) udParentInterfaceVO.getParentDevice();
            setInter.add(
                    audInterfaceVO
            );

            // a parent interface also covers its sub-interfaces
            if (isParent) {
                // The sub-interface map values are added to the set of interfaces to refresh.
                Iterator<String> itr0
                        = udParentInterfaceVO.getSubInfMap().keySet().iterator();
                while (itr0.hasNext()) {
                    setInter.add(
                            udParentInterfaceVO.getSubInfMap().get(
                                    itr0.next()
                            )
                    );
                }
            }
            Map<String, AllocatedPVCDetails>
                    mapPVC
                    = udParentInterfaceVO.getAllocatedPVCMAPDetails();
            AllocatedPVCDetails details = null, details2 = null;
            String strDLCI = "";
            Iterator<String> itrPVCMap = null;
            Set<InterfaceVO> setConIntFc = null;
            InterfaceVO interfaceVO = null;
            Iterator<InterfaceVO> itrLoop = setInter.iterator();
            while (itrLoop.hasNext()) {
                interfaceVO = itrLoop.next();
                setConIntFc = udParentInterfaceVO.getFRConnectedInterMap().get(
                        interfaceVO
                );

                // FoundIndex is reset per DLCI, so only records owned by the interface are
                // processed.
                boolean FoundIndex = false;
                itrPVCMap = mapPVC.keySet().iterator();
                while (itrPVCMap.hasNext()) {
                    strDLCI = itrPVCMap.next();
                    FoundIndex = false;
                    details = mapPVC.get(
                            strDLCI
                    );
                    if (details != null && details.getInterfaceVO().equals(
                            interfaceVO
                    )) {
                        FoundIndex = true;
                    }
                    // The parent's channel table maps each DLCI to a connected device name; it is
                    // rebuilt for every DLCI and has the same content each time.
                    Map<String, String>
                            pMap1 = getVChannelDTL(
                                    udParentInterfaceVO
                            );
                    Iterator<InterfaceVO> itrPVCCon = null;
                    InterfaceVO udInterfaceVO = null, udParentInterfaceVO2 = null;
                    // Only PVCs owned by the current interface whose DLCI still has a channel are
                    // matched against remotes.
                    if (FoundIndex && pMap1.containsKey(
                            strDLCI
                    )) {
                        String strConToDvc = pMap1.get(
                                strDLCI
                        ), strConHostName = "";
                        if (setConIntFc != null) {
                            itrPVCCon = setConIntFc.iterator();
                            while (itrPVCCon.hasNext()) {
                                udInterfaceVO = itrPVCCon.next();
                                Iterator<String> itrPVCSet = null;
                                if (udInterfaceVO.getParentInterfaceVO() != null) {
                                    udParentInterfaceVO2 = (InterfaceVO) udInterfaceVO.getParentInterfaceVO();
                                } else {
                                    udParentInterfaceVO2 = udInterfaceVO;
                                }
                                Map<String, String>
                                        pMap = getVChannelDTL(
                                                udParentInterfaceVO2
                                        );
                                String pdHostName = "", strDLCI2 = "";
                                itrPVCSet = pMap.keySet().iterator();
                                // On the remote parent, a channel counts when it points back to
                                // this router's hostname and the remote device's hostname is the
                                // one this DLCI's channel points to. The remote PVC under that
                                // channel's DLCI must also be owned by the remote interface.
                                while (itrPVCSet.hasNext()) {
                                    strDLCI2 = itrPVCSet.next();
                                    pdHostName = pMap.get(
                                            strDLCI2
                                    );
                                    strConHostName = udParentInterfaceVO2.getParentDevice().getHostname();
                                    if (pdHostName.equalsIgnoreCase(
                                            router.getHostname()
                                    ) && strConHostName.equalsIgnoreCase(
                                            strConToDvc
                                    )) {
                                        details2 = udParentInterfaceVO2.getAllocatedPVCMAPDetails().get(
                                                strDLCI2
                                        );
                                        if (details2 != null && details2.getInterfaceVO().equals(
                                                udInterfaceVO
                                        )) {
                                            // Remote up: a remote keepalive of "-1" makes the
                                            // remote Static. The local PVC then becomes Static if
                                            // its own keepalive is also "-1", Active when
                                            // abPVCStatus is true, and Deleted otherwise.
                                            if (udInterfaceVO.getProtocolStatus().equalsIgnoreCase(
                                                    "up"
                                            )) {
                                                if ("-1".equals(
                                                        udParentInterfaceVO2.getMstKeepaliveperiod()
                                                )) {
                                                    details2.setStatus(
                                                            "Static"
                                                    );
                                                    details2.updateDT();
                                                    if ("-1".equals(
                                                            udParentInterfaceVO.getMstKeepaliveperiod()
                                                    )) {
                                                        details.setStatus(
                                                                "Static"
                                                        );
                                                    } else if (abPVCStatus) {
                                                        if (!details.getStatus().equalsIgnoreCase(
                                                                "Active"
                                                        )) {
                                                            details.updateDT();
                                                        }
                                                        details.setStatus(
                                                                "Active"
                                                        );
                                                    } else {
                                                        details.setStatus(
                                                                "Deleted"
                                                        );
                                                        details.updateDT();
                                                    }
                                                } else {
                                                    // Remote up without "-1": a local "-1" gives local
                                                    // Static and remote Active. Otherwise abPVCStatus
                                                    // makes both Active, refreshing timestamps only when
                                                    // one was not Active yet. If abPVCStatus is false,
                                                    // the remote goes Inactive, its frame relay
                                                    // sub-interface protocol is shut through Shutdown,
                                                    // and the local PVC becomes Deleted.
                                                    if ("-1".equals(
                                                            udParentInterfaceVO.getMstKeepaliveperiod()
                                                    )) {
                                                        details.setStatus(
                                                                "Static"
                                                        );
                                                        details2.setStatus(
                                                                "Active"
                                                        );
                                                    } else if (abPVCStatus) {
                                                        if (!details.getStatus().equalsIgnoreCase(
                                                                "Active"
                                                        ) || !details2.getStatus().equalsIgnoreCase(
                                                                "Active"
                                                        )) {
                                                            details.updateDT();
                                                            details2.updateDT();
                                                        }
                                                        details.setStatus(
                                                                "Active"
                                                        );
                                                        details2.setStatus(
                                                                "Active"
                                                        );
                                                    } else {
                                                        // the connected PVC is made inactive and its sub-interface protocol shut down
                                                        details2.setStatus(
                                                                "Inactive"
                                                        );
                                                        details2.updateDT();
                                                        Router r = (Router) details2.getInterfaceVO().getParentDevice();
                                                        Shutdown shutConnected = new Shutdown();
                                                        shutConnected.shutdownFrSubInterfaceProto(details2.getInterfaceVO(), r, true, true, strDLCI2);
                                                        details.setStatus(
                                                                "Deleted"
                                                        );
                                                        details.updateDT();
                                                    }
                                                }
                                            } else {
                                                // Remote down: with a remote "-1", the remote is
                                                // Static and the local PVC is Static, Inactive or
                                                // Deleted by its own rules. Without it, the remote
                                                // becomes Deleted and the local PVC is Static,
                                                // Inactive or Deleted by the same rules.
                                                if ("-1".equals(
                                                        udParentInterfaceVO2.getMstKeepaliveperiod()
                                                )) {
                                                    details2.setStatus(
                                                            "Static"
                                                    );
                                                    details2.updateDT();
                                                    if ("-1".equals(
                                                            udParentInterfaceVO.getMstKeepaliveperiod()
                                                    )) {
                                                        details.setStatus(
                                                                "Static"
                                                        );
                                                    } else if (abPVCStatus) {
                                                        details.setStatus(
                                                                "Inactive"
                                                        );
                                                        details.updateDT();
                                                    } else {
                                                        details.setStatus(
                                                                "Deleted"
                                                        );
                                                        details.updateDT();
                                                    }
                                                } else {
                                                    if ("-1".equals(
                                                            udParentInterfaceVO.getMstKeepaliveperiod()
                                                    )) {
                                                        details.setStatus(
                                                                "Static"
                                                        );
                                                        details2.setStatus(
                                                                "Deleted"
                                                        );
                                                        details.updateDT();
                                                        details2.updateDT();
                                                    } else if (abPVCStatus) {
                                                        details.setStatus(
                                                                "Inactive"
                                                        );
                                                        details2.setStatus(
                                                                "Deleted"
                                                        );
                                                        details.updateDT();
                                                        details2.updateDT();
                                                    } else {
                                                        details2.setStatus(
                                                                "Deleted"
                                                        );
                                                        details.setStatus(
                                                                "Deleted"
                                                        );
                                                        details.updateDT();
                                                        details2.updateDT();
                                                    }
                                                }
                                            }

                                        }
                                    } else if (details.getStatus().length() < 1) {
                                        // A channel that does not match only fills in an empty
                                        // local status, as Inactive; a status already set is kept.
                                        details.setStatus(
                                                "Inactive"
                                        );
                                        details.updateDT();
                                    }
                                }
                            }
                        } else if ("-1".equals(
                                udParentInterfaceVO.getMstKeepaliveperiod()
                        )) {
                            // With no connected remotes, the local PVC is judged alone: Static for
                            // "-1", Inactive when abPVCStatus is true, and Deleted otherwise.
                            details.setStatus(
                                    "Static"
                            );
                        } else if (abPVCStatus) {
                            details.setStatus(
                                    "Inactive"
                            );
                            details.updateDT();
                        } else {
                            details.setStatus(
                                    "Deleted"
                            );
                            details.updateDT();

                        }
                    } else if (FoundIndex && !pMap1.containsKey(
                            strDLCI
                    )) {
                        // A PVC owned by the interface whose DLCI no longer has a channel becomes
                        // Inactive.
                        details.setStatus(
                                "Inactive"
                        );
                        details.updateDT();
                    }
                }
            }
        }
        runtime.gc();
    }

    /**
     * Builds DLCI-to-connected-device-name pairs from the interface's virtual channels; for a
     * repeated DLCI the last channel's device wins. The channel array must not be null.
     */
    private static Map<String, String> getVChannelDTL(
            InterfaceVO audInterfaceVO
    ) {
        Map<String, String>
                mapVC = new HashMap<String, String>();
        Vchannel
                []
                vchannels
                = audInterfaceVO.getMusdVchannel();
        int i = vchannels.length;
        for (int x = 0; x < i; x++) {
            mapVC.put(
                    vchannels[x].getDLCI(), vchannels[x].getConnected_to_device()
            );
        }
        return mapVC;
    }

    /**
     * Records a primary or secondary address in the router's net pool map. That map goes from the
     * address's classful network (Validate.getNetwork with a null mask) to "subnet#mask" keys,
     * each listing its interfaces. An overlap with another interface in the same subnet that is
     * not administratively down throws "%<subnet> overlaps with <name>". On success, a primary
     * address is written to the interface with its mask and network id (the network followed by
     * the mask). The router id is also set to the address, except on the empty-map path. Secondary
     * addresses only set the secondary fields.
     */
    public static void addIpAddrssOfIntrfcs(String astrIpAdress,
            Router aRouter, InterfaceVO audInterfaceVO,
            String astrMask, boolean isSecondary)
            throws Exception {
        String strPoolNet
                = Validate.getNetwork(astrIpAdress, null);

        Map<String, Map<String, List<InterfaceVO>>> netPoolMap
                = aRouter.getNetPoolMap();

        Map<String, List<InterfaceVO>> subnetInterVOLis = null;
        List<InterfaceVO> intfVoList = null;
        boolean isSelfWithDifference = false;
        boolean isSelfWithNoDifference = false;
        String strSubnetToDisplay;
        try {
            // First address on the router: a new pool with one subnet key is created without any
            // check, and the router id is left unchanged.
            if (netPoolMap.isEmpty()) {
                subnetInterVOLis = new HashMap<String, List<InterfaceVO>>();
                intfVoList = new ArrayList<InterfaceVO>();
                if (!intfVoList.contains(audInterfaceVO)) {
                    intfVoList.add(audInterfaceVO);
                }
                subnetInterVOLis.put(Validate.getSubNetwork(astrIpAdress, astrMask) + "#" + astrMask, intfVoList);
                netPoolMap.put(strPoolNet, subnetInterVOLis);

                audInterfaceVO.setIp(astrIpAdress);
                audInterfaceVO.setSubnet(astrMask);
                audInterfaceVO.setMstrNetworkId(Validate.getNetwork(astrIpAdress, astrMask) + astrMask);

            } else {

                if (netPoolMap.containsKey(strPoolNet)) {
                    subnetInterVOLis = netPoolMap.get(strPoolNet);

                    String strKeyNew = Validate.getSubNetwork(astrIpAdress, astrMask) + "#" + astrMask;
                    String strKeyOld = null;
                    boolean sameSubnet = false;

                    Iterator<String> ItrExisting = subnetInterVOLis.keySet().iterator();
                    while (ItrExisting.hasNext()) {
                        String subnetNmask = ItrExisting.next();
                        String subnetNmaskArr[] = subnetNmask.split("#");
                        String strSubnet = Validate.getSubNetwork(astrIpAdress, subnetNmaskArr[1]);
                        String strSubnetNewLabs = null;
                        boolean newLabSubnetOverlaps = false;
                        try {
                            // Both the key's subnet and the new address, already masked with the
                            // key's mask, are masked again with the new mask and compared. This
                            // extra match is used only when the lab sequence parses to 250 or
                            // more, and a failure is logged and leaves the match false.
                            strSubnetNewLabs = Validate.getSubNetwork(subnetNmaskArr[0], astrMask);
                            newLabSubnetOverlaps = Validate.getSubNetwork(strSubnet, astrMask).equals(strSubnetNewLabs) && Integer.parseInt(strLabSeq) >= 250;

                        } catch (Exception e) {
                            LOGGER.severe(e + e.getMessage());
                        }
                        if (strSubnet.equals(subnetNmaskArr[0]) || newLabSubnetOverlaps) {
                            sameSubnet = true;
                            String strNetwork;
                            List<InterfaceVO> intfVOList2 = subnetInterVOLis.get(subnetNmask);
                            // If the interface is already in this list with the same address and
                            // mask, the call changes nothing for this key; any other case is a
                            // change that must be checked.
                            if (intfVOList2.contains(audInterfaceVO)) {
                                if (audInterfaceVO.getIp().equalsIgnoreCase(astrIpAdress)
                                        && audInterfaceVO.getSubnet().equalsIgnoreCase(astrMask)) {
                                    isSelfWithNoDifference = true;
                                } else {
                                    isSelfWithDifference = true;
                                }
                            } else {
                                isSelfWithDifference = true;
                            }
                            if (isSelfWithDifference) {
                                List<InterfaceVO> intfVOList3
                                        = new ArrayList<InterfaceVO>(subnetInterVOLis.get(subnetNmask));
                                // The interface is excluded from the list it is checked against.
                                intfVOList3.remove(audInterfaceVO);

                                Iterator<InterfaceVO> ItrAdCheck = intfVOList3.iterator();
                                InterfaceVO interfaceVOTemp = null;
                                // adminDown stays true only when every other holder, or the
                                // interface itself, is administratively down. The first active
                                // other holder ends the scan and causes the throw.
                                boolean adminDown = true;
                                while (ItrAdCheck.hasNext()) {
                                    interfaceVOTemp = ItrAdCheck.next();
                                    if (interfaceVOTemp.getStatus().equalsIgnoreCase("administratively down")
                                            || audInterfaceVO.getStatus().equalsIgnoreCase("administratively down")) {
                                        continue;
                                    } else {
                                        adminDown = false;
                                        break;
                                    }
                                }
                                if (!adminDown) {
                                    // strSubnetNewLabs is set whenever its computation succeeded,
                                    // so the message usually shows the new address's network; the
                                    // key's subnet is shown only when that computation failed.
                                    if (strSubnetNewLabs != null) {
                                        strSubnetToDisplay = Validate.getNetwork(astrIpAdress, astrMask);
                                    } else {
                                        strSubnetToDisplay = subnetNmaskArr[0];
                                    }
                                    throw new Exception(
                                            "%" + strSubnetToDisplay
                                            + " overlaps with "
                                            + interfaceVOTemp.getLocalInterfaceFullName()
                                    );
                                }
                                //Router Id and Network Id are taken from the address and subnet mask
                                audInterfaceVO.setIp(astrIpAdress);
                                audInterfaceVO.setSubnet(astrMask);
                                strNetwork = Validate.getNetwork(astrIpAdress, astrMask);
                                audInterfaceVO.setMstrNetworkId(strNetwork + astrMask);
                                aRouter.setMstrRouterId(astrIpAdress);

                                // The interface is added to the existing subnet list only if it is
                                // not already there, so no duplicates appear.
                                if (!intfVOList2.contains(audInterfaceVO)) {
                                    intfVOList2.add(audInterfaceVO);
                                }
                            }
                        } else {
                            List<InterfaceVO> intfVOList2 = subnetInterVOLis.get(subnetNmask);
                            if (intfVOList2.contains(audInterfaceVO)) {
                                if (audInterfaceVO.getIp().equalsIgnoreCase(astrIpAdress)
                                        && audInterfaceVO.getSubnet().equalsIgnoreCase(astrMask)) {
                                    isSelfWithNoDifference = true;
                                } else {
                                    isSelfWithDifference = true;
                                    // the interface's previous subnet entry is removed afterwards
                                    if (!isSecondary) {
                                        // A primary address moving to another subnet remembers the
                                        // old key, which is removed after the loop, so the map is
                                        // not changed while its keys are iterated.
                                        strKeyOld = subnetNmask;
                                    }
                                }
                            }
                        }
                    }
                    // No existing subnet matched, so a primary address gets a new key listing this
                    // interface alone.
                    if (!sameSubnet && isSecondary != true) {
                        List<InterfaceVO> intfVoLitLO = new ArrayList<InterfaceVO>();
                        String astrNetworkId;
                        //Router Id and Network Id are taken from the address and subnet mask
                        audInterfaceVO.setIp(astrIpAdress);
                        audInterfaceVO.setSubnet(astrMask);
                        astrNetworkId = Validate.getNetwork(astrIpAdress, astrMask);
                        audInterfaceVO.setMstrNetworkId(astrNetworkId + astrMask);
                        aRouter.setMstrRouterId(astrIpAdress);
                        intfVoLitLO.add(audInterfaceVO);

                        subnetInterVOLis.put(strKeyNew, intfVoLitLO);

                    } else if (isSecondary == true) {

                        // A secondary address never gets a key of its own here, and no overlap
                        // check is made when it matched no existing subnet.
                        audInterfaceVO.setIpSecondaryAddress(astrIpAdress);
                        audInterfaceVO.setIpSecondarySubnetmask(astrMask);

                    }

                    // The old key is removed when its list empties, and the pool is removed when
                    // its last key goes.
                    if (strKeyOld != null) {

                        List<InterfaceVO> intfVOList2 = subnetInterVOLis.get(strKeyOld);
                        intfVOList2.remove(audInterfaceVO);
                        if (intfVOList2.isEmpty()) {
                            subnetInterVOLis.remove(strKeyOld);
                        }
                        if (subnetInterVOLis.isEmpty()) {
                            netPoolMap.remove(strPoolNet);
                        }
                    }
                } else {
                    // Network not yet in the map: a secondary address only sets the secondary
                    // fields. A primary address creates the pool and is then removed from every
                    // other pool through removeFromearlierList.
                    if (isSecondary == true) {
                        audInterfaceVO.setIpSecondaryAddress(astrIpAdress);
                        audInterfaceVO.setIpSecondarySubnetmask(astrMask);

                    } else {
                        subnetInterVOLis = new HashMap<String, List<InterfaceVO>>();
                        intfVoList = new ArrayList<InterfaceVO>();
                        if (!intfVoList.contains(audInterfaceVO)) {
                            intfVoList.add(audInterfaceVO);
                        }
                        subnetInterVOLis.put(Validate.getSubNetwork(astrIpAdress, astrMask) + "#" + astrMask, intfVoList);
                        netPoolMap.put(strPoolNet, subnetInterVOLis);

                        //Router Id and Network Id are taken from the address and subnet mask
                        audInterfaceVO.setIp(astrIpAdress);
                        audInterfaceVO.setSubnet(astrMask);
                        String astrNetworkId = Validate.getNetwork(astrIpAdress, astrMask);
                        audInterfaceVO.setMstrNetworkId(astrNetworkId + astrMask);
                        aRouter.setMstrRouterId(astrIpAdress);
                        removeFromearlierList(netPoolMap, strPoolNet, audInterfaceVO);
                    }
                }

            }
        } catch (Exception e) {
            // Overlap errors and any other failures reach the caller unchanged.
            throw e;
        }
    }

    /**
     * Removes the interface from every subnet list outside astrClassPoolNew, dropping lists that
     * become empty and pools with no subnets left. Both removals go through the iterators, so the
     * maps can shrink while they are walked.
     */
    private static void removeFromearlierList(Map<String, Map<String, List<InterfaceVO>>> amapIP, String astrClassPoolNew, InterfaceVO audInterfaceVO) {
        Iterator<String> itr = amapIP.keySet().iterator();
        Iterator<String> strItr = null;
        String keyClassPool = null;
        Map<String, List<InterfaceVO>> subnetInterVOLi = null;
        List<InterfaceVO> voList = null;
        while (itr.hasNext()) {
            keyClassPool = itr.next();
            if (!astrClassPoolNew.equalsIgnoreCase(keyClassPool)) {
                subnetInterVOLi = amapIP.get(keyClassPool);
                strItr = subnetInterVOLi.keySet().iterator();
                while (strItr.hasNext()) {
                    String str = strItr.next();
                    voList = subnetInterVOLi.get(str);
                    if (!voList.isEmpty()) {
                        if (voList.contains(audInterfaceVO)) {
                            voList.remove(audInterfaceVO);
                            if (voList.isEmpty()) {
                                strItr.remove();
                            }
                            if (subnetInterVOLi.isEmpty()) {
                                itr.remove();
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Removes the router's active interface from the subnet lists of its current address's pool,
     * found the same way as in addIpAddrssOfIntrfcs, and drops emptied keys and an emptied pool.
     * Keys are iterated on a copy so the real map can shrink during the loop. Any exception,
     * including a missing pool for the address, which the copy constructor rejects as null, is
     * logged rather than thrown.
     */
    public static void removeIpAddrssOfIntrfcs(Router aRouter) {

        try {
            InterfaceVO currentInterfaceVo = aRouter.getActiveInterface();
            String srtIpOfCurrentIntf = currentInterfaceVo.getIp();
            String strPoolNet = Validate.getNetwork(srtIpOfCurrentIntf, null);

            Map<String, Map<String, List<InterfaceVO>>> netPoolMap = aRouter.getNetPoolMap();

            Map<String, List<InterfaceVO>> subnetInterVOLis = null;
            List<InterfaceVO> intfVoList = null;
            subnetInterVOLis = netPoolMap.get(strPoolNet);
            Map<String, List<InterfaceVO>> copyOfSubnetInterVOLis = new HashMap<String, List<InterfaceVO>>(subnetInterVOLis);
            Iterator<String> ItrExisting = copyOfSubnetInterVOLis.keySet().iterator();
            while (ItrExisting.hasNext()) {
                String subnetNmask = ItrExisting.next();
                String subnetNmaskArr[] = subnetNmask.split("#");
                String strSubnet = Validate.getSubNetwork(srtIpOfCurrentIntf, subnetNmaskArr[1]);
                if (strSubnet.equals(subnetNmaskArr[0])) {
                    intfVoList = subnetInterVOLis.get(subnetNmask);
                    intfVoList.remove(currentInterfaceVo);
                    if (intfVoList.isEmpty()) {
                        subnetInterVOLis.remove(subnetNmask);
                    }
                    if (subnetInterVOLis.isEmpty()) {
                        netPoolMap.remove(strPoolNet);
                    }
                } else {
                    continue;
                }
            }
        } catch (Exception e) {
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Overlap check for bringing up the router's active interface, using the net pool map. For
     * each subnet key that contains the interface's address, the first other interface that is not
     * administratively down yields the same two-message array as validateNoShut, and null means no
     * conflict. Nothing is caught here, unlike in removeIpAddrssOfIntrfcs, so a missing pool for
     * the address throws a NullPointerException.
     */
    public static String[] validateNoShutt(Router aRouter) {
        InterfaceVO currentInterfaceVo = aRouter.getActiveInterface();
        String srtIpOfCurrentIntf = currentInterfaceVo.getIp();
        String strPoolNet = Validate.getNetwork(srtIpOfCurrentIntf, null);

        Map<String, Map<String, List<InterfaceVO>>> netPoolMap = aRouter.getNetPoolMap();
        Map<String, List<InterfaceVO>> subnetInterVOLis = null;
        List<InterfaceVO> intfVoList = null;
        String[] strErrorStrings = (String[]) null;
        subnetInterVOLis = netPoolMap.get(strPoolNet);
        boolean bIssue = false;
        Iterator<String> ItrExisting = subnetInterVOLis.keySet().iterator();
        while (ItrExisting.hasNext()) {
            // The flag is reset for each key, so only a conflict within the current subnet is
            // reported.
            bIssue = false;
            String subnetNmask = ItrExisting.next();
            String subnetNmaskArr[] = subnetNmask.split("#");
            String strSubnet = Validate.getSubNetwork(srtIpOfCurrentIntf, subnetNmaskArr[1]);
            if (strSubnet.equals(subnetNmaskArr[0])) {
                intfVoList = subnetInterVOLis.get(subnetNmask);
                List<InterfaceVO> alIntVO2 = new ArrayList<InterfaceVO>(intfVoList);
                alIntVO2.remove(currentInterfaceVo);
                Iterator<InterfaceVO> ItrAdCheck = alIntVO2.iterator();
                InterfaceVO interfaceVOTemp = null;
                while (ItrAdCheck.hasNext()) {
                    interfaceVOTemp = ItrAdCheck.next();
                    if (!interfaceVOTemp.getStatus().equalsIgnoreCase("administratively down")) {
                        bIssue = true;
                        break;
                    }
                }
                if (bIssue) {
                    strErrorStrings = new String[]{"%" + strSubnet
                        + " overlaps with "
                        + interfaceVOTemp.getLocalInterfaceFullName(), currentInterfaceVo.getLocalInterfaceFullName() + ": incorrect IP address assignment"};
                    return strErrorStrings;
                }
            }

        }
        return strErrorStrings;
    }

    public int getIndexAppend() {
        return indexAppend;
    }

    public void setIndexAppend(int indexAppend) {
        this.indexAppend = indexAppend;
    }

    public boolean isDR() {
        return DR;
    }

    public void setDR(boolean dr) {
        DR = dr;
    }

    private static boolean getStatusofPortChannelOnConnectedSwitch(InterfaceVO audInterfaceVO) {
        return false;
    }

    public HashMap getHashHistoryMap() {
        return hashHistoryMap;
    }

    public void setHashHistoryMap(HashMap hashHistoryMap) {
        this.hashHistoryMap = hashHistoryMap;
    }

    public HashMap getTelnetHashHistoryMap() {
        return telnetHashHistoryMap;
    }

    public void setTelnetHashHistoryMap(HashMap telnetHashHistoryMap) {
        this.telnetHashHistoryMap = telnetHashHistoryMap;
    }

    /**
     * Reads the current time in milliseconds from Calendar on every call.
     */
    public long getDeviceDate() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public String getLogFormattedDate() {
        // Formats the current time as an abbreviated month, the day, and the time with
        // milliseconds, in the default locale; a new formatter is created on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d HH:mm:ss.SSS");
        return sdf.format(getDeviceDate());
    }

    /**
     * @return the _isCommandExecuted
     */
    public Boolean isCommandExecuted() {
        // Autoboxes the primitive field, so the result is never null.
        return _isCommandExecuted;
    }

    /**
     *
     * @param value the _isCommandExecuted to set
     */
    public void commandExecuted(boolean value) {
        this._isCommandExecuted = value;
    }

    /**
     * this method will indicate whether the current prompt is a password type
     * prompt.
     *
     * @return returns True if prompt is password else false.
     */
    public boolean isCurrentPromptPassword() {
        return _isCurrentPromptPassword;
    }

    /**
     * this method will set the property of current prompt
     *
     * @param value true if prompt is password, else false.
     */
    public void setCurrentPromptPassword(boolean value) {
        this._isCurrentPromptPassword = value;
    }

    /**
     * This method will return whether or not the device is in setup mode.
     *
     * @return the _isInSetup
     */
    public boolean isInSetup() {
        return _isInSetup;
    }

    /**
     * @param _isINSetup the _isInSetup to set
     */
    public void setIsInSetup(boolean _isINSetup) {
        this._isInSetup = _isINSetup;
    }

    /**
     * This method returns that whether the current device is in reload state or
     * not.
     *
     * @return true if device is in reload state
     */
    public boolean isInReload() {
        return _isInReload;
    }

    /**
     * This method sets the reload state of the device.
     *
     * @param value true if device is in reload state else false.
     */
    public void setIsInReload(boolean value) {
        this._isInReload = value;
    }

    /**
     * @return the blConfMsg
     */
    public boolean isBlConfMsg() {
        return blConfMsg;
    }

    /**
     * @param blConfMsg the blConfMsg to set
     */
    public void setBlConfMsg(boolean blConfMsg) {
        this.blConfMsg = blConfMsg;
    }
    private boolean isInCopy = false;

    public boolean isInCopy() {
        return isInCopy;
    }

    public void setInCopy(boolean isInCopy) {
        this.isInCopy = isInCopy;
    }

}
