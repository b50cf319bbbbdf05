package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.HashGenerator;
import sim.gui.CLIDesign;

/**
 * Defines Switch entity
 */
public class Switch extends Device implements Serializable {

    /** 
     * Logger for this class.
     */
    private static final Logger LOGGER = Logger.getLogger(Switch.class.getName());

    //This variable stores the basemac address of the device.
    private String mstrBaseMac;

    //This variable stores the vtp-mode of the vlan databse.
    private String mstrvtpmode = "server";

    //This variable stores the status of vtp-pruning.
    private boolean mbVtpPruning;

    //This variable stores the spanning-tree mode of the device.
    private String stpMode = "pvst";

    //This variable stores the position of the device.
    private int mnArrayPosition = -1;

    //This variable stores the IP domain of the device.
    private String mstrIpDomainName = "";

    //This variable stores the ipaddress of the device.
    private String mstrIpAddress = "";

    //This variable stores the snetmask of the device.
    private String mstrSubnetMask = "";

    //This variable stores the version of vtp-server.
    private int vtpversion = 0;

    //This variable stores the hashtable of vtppruninginterface
    private HashMap<String, ArrayList> HmVtpPruningTb = new HashMap<String, ArrayList>();

    /**
     * Map which stores list of VLAN's details 
     */
    private Map<String, VlanDetailsVO> malVlanDetails = new HashMap<String, VlanDetailsVO>();

    /**
     * Map which stores Spanning tree info
     */
    private Map<String, SpanningTreeTable> malSptTable = new HashMap<String, SpanningTreeTable>();

    //This variable holds the trunk interfaces.
    private Set<InterfaceVO> updTrunkInterfaces = new HashSet();

    //This variable holds the port channel interfaces.
    private Set<InterfaceVO> mudPortChannelInterfaces = new HashSet<InterfaceVO>();

    //This variable stores the boolean value for checking root status of the switch.
    private boolean rootSwitch = false;

    //This variable stores the status of cdp.
    private String mstrCdp = "enable";

    //This variable stores the vtp-domain name of the device.
    private String mstrdomain = "NULL";

    /**
     * Password set for VTP
     */
    private String mstrPasswrdvtp = "";

    /**
     * Returns the VTP password stored as plain text. The reset sets it back to empty.
     */
    public String getMstrPasswrdvtp() {
        return mstrPasswrdvtp;
    }

    /**
     * This function is used to set Password for VTP
     * @param mstrPasswrdvtp
     */
    public void setMstrPasswrdvtp(String mstrPasswrdvtp) {
        this.mstrPasswrdvtp = mstrPasswrdvtp;
    }

    /**
     * This function is used to set CDP status.
     * @param cdp
     */
    public void setMstrCdp(String cdp) {
        mstrCdp = cdp;
    }

    /**
     * This function is used to get CDP status.
     * @return
     */
    public String getMstrCdp() {
        return mstrCdp;
    }

    /**
     * This variable is used to store the crypto flag.
     */
    private String mstrCryptoFlg = "";

    /**
     * This variable is used to store the crypto rsa key.
     */
    private String mstrCryptoRsaKey = "";

    /**
     * This variable is used to store the crypto rsa key date
     */
    private Date mpdCryptoRsaKeyDate = null;

    /**
     * This variable is used to store the crypto rsa value.
     */
    private String mstrCryptoRsaValue = "";

    /**
     * Line Vty Table variables which can store upto 16 virtual terminals
     */
    private LineVtyTable[] mudLineVtyTables = { new LineVtyTable(), new LineVtyTable(), new LineVtyTable(),
            new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(),
            new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(),
            new LineVtyTable(), new LineVtyTable(), new LineVtyTable() };

    /**
     * Line vty table for console access
     */
    private LineVtyTable mudConLineVtyTable = new LineVtyTable();

    private int mnRangeEnd = 0;

    private int mnRangeStart = 0;

    public int getMnRangeEnd() {
        return mnRangeEnd;
    }

    public void setMnRangeEnd(int mnRangeEnd) {
        this.mnRangeEnd = mnRangeEnd;
    }

    public int getMnRangeStart() {
        return mnRangeStart;
    }

    public void setMnRangeStart(int mnRangeStart) {
        this.mnRangeStart = mnRangeStart;
    }

    private HashMap userTable = new HashMap();

    /**
     * 
     * @return userTable
     */
    public HashMap getUserTable() {
        return userTable;
    }
    public void setUserTable(HashMap userTable) {
         this.userTable = userTable;
    }
    /**
     * This function is used to set the given password into Console table
     * @param astrPassword
     */
    public void setConVtyTablePass(String astrPassword) {
        mudConLineVtyTable.setMpdstrPassword(astrPassword);
        LOGGER.info("This is in console password setting function");
    }

    /**
     * This function is used to set the given password into vty table
     * @param anfVty
     * @param ansVty
     * @param astrPassword
     */
    public void setVtyTablePass(int anfVty, int ansVty, String astrPassword) {
        // Only a strictly increasing pair is treated as a range, and both ends are included, so 0
        // and 4 touch lines 0 through 4. When the second index is equal to or below the first,
        // only the first line is set and the second is ignored. Indexes must fall within 0 to 15,
        // because the table holds sixteen entries and anything outside that throws
        // ArrayIndexOutOfBoundsException.
        if (ansVty > anfVty) {
            for (int i = anfVty; i <= ansVty; i++) {
                mudLineVtyTables[i].setMpdstrPassword(astrPassword);
                LOGGER.info("Setting Vty Table Password for line " + i);
            }
        } else {
            mudLineVtyTables[anfVty].setMpdstrPassword(astrPassword);
            LOGGER.info("Setting Vty Table Password for line " + anfVty);
        }
    }

    /**
     * This function is used to set the given transport input value into vty table
     * @param anfVty
     * @param ansVty
     * @param astrTransport
     */
    public void setVtyTableTrans(int anfVty, int ansVty, String astrTransport) {
        // Follows the same range rule as setVtyTablePass. Both ends are inclusive when the second
        // index is greater, otherwise only the first line changes, and every index must be within
        // 0 to 15.
        if (ansVty > anfVty) {
            for (int i = anfVty; i <= ansVty; i++) {
                mudLineVtyTables[i].setMstrTelnetSsh(astrTransport);
                LOGGER.info("Setting Vty Table TransportInput = " + mudLineVtyTables[i].getMstrTelnetSsh());
            }
        } else {
            mudLineVtyTables[anfVty].setMstrTelnetSsh(astrTransport);
            LOGGER.info("Setting Vty Table TransportInput = " + mudLineVtyTables[anfVty].getMstrTelnetSsh());
        }
    }

    //This variable stores the hostname of the device.
    private String hostname = "";

    /** CLIDesign is design to contain current state of device.
     * Each of the independent execution mode has separate CLIDesign.
     */
    private CLIDesign cliDesign = null;

    //This variable stores the design related to the telnet.
    private CLIDesign telnetCliDesign = null;

    /** All all the details of interfaces of this device. */
    private HashMap<String, InterfaceVO> ports = new HashMap<String, InterfaceVO>();

    /**
     * The key is trimmed before lookup, so a null key throws NullPointerException. Absent keys
     * return null.
     */
    public InterfaceVO getPorts(String interfaceNo) {
        return ports.get(interfaceNo.trim());
    }

    /**
     * The key is stored untrimmed and is also written into the interface as its key, so a key
     * carrying spaces can never be found through getPorts(String), which trims.
     */
    public void setPorts(String interfaceNo, InterfaceVO ports) {
        this.ports.put(interfaceNo, ports);
        ports.setMStrKey(interfaceNo);
    }

    /**
     * This function is used to get the cli design.
     * @return
     */
    public CLIDesign getCliDesign() {
        // During telnet the telnet design is returned, and it may be null. Outside telnet a
        // missing design produces a fresh, unstored CLIDesign on every call, so changes made to
        // that object are lost.
        if (this.isBlTelnet() == true) {
            return this.telnetCliDesign;
        } else {
            if (this.cliDesign != null) {
                return this.cliDesign;
            } else {
                return new CLIDesign();
            }
        }
    }

    public void setCliDesign(CLIDesign cliDesign) {
        this.cliDesign = cliDesign;
    }

    private boolean blPreeconfig;

    //This variable is used to store the erase statup config.
    private boolean blIsEraseStartUpConfig;

    public boolean isBlIsEraseStartUpConfig() {
        return blIsEraseStartUpConfig;
    }

    public void setBlIsEraseStartUpConfig(boolean blIsEraseStartUpConfig) {
        this.blIsEraseStartUpConfig = blIsEraseStartUpConfig;
    }

    /**
     * This function is used to get the hostname.
     * @return
     */
    public String getHostname() {
        return this.hostname;
    }

    /**
     * This function is used to set the given hostname.
     * @param hostname
     */
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    //This variable is used to store the prompt.
    private String prompt = ">";

    /**
     * This function is used to get prompt.
     * @return
     */
    public String getPrompt() {
        // The prompt under telnet comes from the telnet prompt field, which starts out empty.
        if (this.isBlTelnet() == true) {
            return this.getMstrTelnetPrompt();
        } else {
            return this.prompt;
        }
    }

    /**
     * This function is used to set the given prompt.
     * @param prompt
     */
    public void setPrompt(String prompt) {
        // Under telnet the prompt is written both to this switch's telnet prompt and to the
        // originating device. getTelnettedFrom must therefore be non-null whenever isBlTelnet is
        // true.
        if (this.isBlTelnet() == true) {
            this.setMstrTelnetPrompt(prompt);
            this.getTelnettedFrom().setTelnettedToPrompt(prompt);
        } else {
            this.prompt = prompt;
        }
    }

    //This variable stores the CLI mode of the switch.
    private String mode = "";

    //This variabel stores the telnet mode of the device.
    private String mstrTelnetMode = "usermode";

    /**
     * This function is used to return the mode.
     * @return
     */
    public String getMode() {
        // The telnet mode wins whenever telnet is active. The console mode is returned only
        // outside telnet.
        if (this.isBlTelnet() == true) {
            return this.getMstrTelnetMode();
        } else {
            return this.mode;
        }
    }

    private boolean isVlanNameChange = false;

    /**
     * This function is used to set the mode.
     * @param mode
     */
    public void setMode(String mode) {

        // The VTP update runs while the switch is leaving VLAN mode, before the new mode is
        // stored. That is why the test reads the old mode. Moving the assignment above this block
        // would stop the update from ever firing.
        if (this.mode.equals("vlan")) {
           
            if (getCliDesign().getMstrCmdForDo() != null) {
                 // A command that starts with "do" runs from inside VLAN mode without committing
                 // the VLAN edits, so it must not bump the revision. A null command for "do" skips
                 // the update as well.
                 if(!(getCliDesign().getMstrCmdForDo().toLowerCase(Locale.ENGLISH).startsWith("do"))) {
                     // Only a server raises the revision and pushes its table. isVlanchange is
                     // cleared after the push, but isVlanNameChange is left as it is, so a name
                     // change alone will trigger another push on the next exit from VLAN mode.
                     if (isVlanchange || isVlanNameChange) {
                         if (mstrvtpmode.equalsIgnoreCase("server")) {
                             setVtpversion(getVtpversion() + 1);
                             VTPSerach.vtpSerach(this, getVtpversion(), this.getHashMapVlanTable());
                             isVlanchange = false;
                         }
                     }
                 }
            }
        }

        // While the switch is telnetted into, mode and prompt belong to the telnet session and are
        // mirrored onto the device it was reached from. The console mode field stays untouched.
        if (this.isBlTelnet() == true) {

            this.setMstrTelnetMode(mode);
            this.getTelnettedFrom().setTelnettedToMode(mode);
        } else {
            this.mode = mode;
        }
    }

    //This variable stores the device name.
    private String mstrDeviceName = "";

    /**
     * This function is used to return the device name.
     * @return
     */
    public String getMstrDeviceName() {
        return mstrDeviceName;
    }

    /**
     * This function is used to set the device name.
     * @param mstrDeviceName
     */
    public void setMstrDeviceName(String mstrDeviceName) {
        this.mstrDeviceName = mstrDeviceName;
    }

    //This variable stores the model of the device.
    private String mstrModel = "";

    /**
     * This function is used to get the model.
     * @return
     */
    public String getMstrModel() {
        return mstrModel;
    }

    /**
     * This function is used to set the model.
     * @param mstrModel
     */
    public void setMstrModel(String mstrModel) {
        this.mstrModel = mstrModel;
    }

    //This variable stores the string value of total fastethernet interfaces.
    private String mstrTotalFastethernet = "";

    /**
     * This function is used to return the total fastethernet interfaces.
     * @return
     */
    public String getMstrTotalFastethernet() {
        return mstrTotalFastethernet;
    }

    /**
     * This function is used to set the fastethernet interfaces.
     * @param mstrTotalFastethernet
     */
    public void setMstrTotalFastethernet(String mstrTotalFastethernet) {
        this.mstrTotalFastethernet = mstrTotalFastethernet;
    }

    //This variable stores the string value of total gigabitethernet interfaces.
    private String mstrTotalGigabitethernet = "";

    /**
     * This function is used to get the total gigabitethernet interfaces.
     * @return
     */
    public String getMstrTotalGigabitethernet() {
        return mstrTotalGigabitethernet;
    }

    /**
     * This function is used to set the gigabitethernet interfaces.
     * @param mstrTotalGigabitethernet
     */
    public void setMstrTotalGigabitethernet(String mstrTotalGigabitethernet) {
        this.mstrTotalGigabitethernet = mstrTotalGigabitethernet;
    }

    //This variable stores the serial interfaces of the device.
    private String mstrTotalSerial = "";

    /**
     * This function is used to return the serial interfaces of the device.
     * @return
     */
    public String getMstrTotalSerial() {
        return mstrTotalSerial;
    }

    /**
     * This function is used to set the serial interfaces of the device.
     * @param mstrTotalSerial
     */
    public void setMstrTotalSerial(String mstrTotalSerial) {
        this.mstrTotalSerial = mstrTotalSerial;
    }

    //This variable stores the series of the switch.
    private String mstrSeries = "";

    /**
     * This function is used to get the series of the switch.
     * @return
     */
    public String getMstrSeries() {
        return mstrSeries;
    }

    /**
     * This function is used to set the series of the switch.
     * @param mstrSeries
     */
    public void setMstrSeries(String mstrSeries) {
        this.mstrSeries = mstrSeries;
    }

    /**
     * This function is use to return the base mage portaddress of the device.
     * @return
     */
    public String getMstrBaseMac() {
        return mstrBaseMac;
    }

    /**
     * This function is used to set the base mage portaddress of device.
     * @param mstrBaseMac
     */
    public void setMstrBaseMac(String mstrBaseMac) {
        this.mstrBaseMac = mstrBaseMac;
    }

    //This variable stores the name of active interface.
    private InterfaceVO activeInterface = null;

    //This variable stores the cdp details of the device.
    private ArrayList cdpvoTable = new ArrayList();

    /**
     * This function is used to return the active interface of the switch.
     * @return
     */
    public InterfaceVO getActiveInterface() {
        return activeInterface;
    }

    /**
     * This function is used to set the activeinterface of the switch.
     * @param activeInterface
     */
    public void setActiveInterface(InterfaceVO activeInterface) {
        this.activeInterface = activeInterface;
    }

    private String Password = "";

    /**
     * This function is used to get the user password
     * @return
     */
    public String getPassword() {
        return Password;
    }
    /**
     * This function is used to set the given password
     * @param password
     */
    public void setPassword(String password) {
        this.Password = password;
    }

    /**
     * stores the MD5 hash of the secret
     */
    private String secretHash = "";

    public String getSecretHash() {
        return secretHash;
    }

    /**
     * sets the hashed secret
     * @param secretHash
     */
    private void setSecretHash(String secretHash) {
        this.secretHash = secretHash;
    }

    private String Secret = "";
    /**
     * This function is used to get the Secret
     * @return
     */
    public String getSecret() {
        return Secret;
    }
    /**
     * This function is used to set the given Secret
     * @param secret
     */
    public void setSecret(String secret) {
        this.Secret = secret;
        // The hash is computed again every time the secret is set, which keeps secretHash in step
        // with Secret. setDefaultValues clears both Secret and secretHash.
        setSecretHash(HashGenerator.getMD5Hash(secret));
    }

    /**
     * This function is used to set the active interface.
     * @param InterfaceNo
     */
    public void setActiveInterface(String InterfaceNo) {
        // Looks the key up after trimming it. A key with no match leaves the active interface
        // null.
        activeInterface = getPorts(InterfaceNo);
    }

    /**
     * This function is used to set vtp-pruning.
     * @param vtp
     */
    public void setMbVtpPruning(boolean vtp) {
        mbVtpPruning = vtp;
    }
    /**
     *  This function is used to return vtp-pruning.
     * @return
     */
    public boolean isMbVtpPruning() {
        return mbVtpPruning;
    }
    /**
     * This function is used to return the vtp-domian name.
     * @return
     */
    public String getMstrdomain() {
        return mstrdomain;
    }
    /**
     * This function is used to set the vtp-domian name.
     * @param mstrdomain
     */
    public void setMstrdomain(String mstrdomain) {
        this.mstrdomain = mstrdomain;
    }

    /**
     * This function is used to return the vty table of the switch.
     * @return
     */
    public LineVtyTable[] getLineVtyTable() {
        return mudLineVtyTables;
    }
    /**
     * This function is used to return the vtp mode of the device.
     * @return
     */
    public String getMstrvtpmode() {
        return mstrvtpmode;
    }
    /**
     * This function is used to set the vtp mode of the device.
     * @param mstrvtpmode
     */
    public void setMstrvtpmode(String mstrvtpmode) {
        this.mstrvtpmode = mstrvtpmode;
    }

    /**
     * This function is used to set the spanning tree mode.
     * @param stpMode
     */
    public void setStpMode(String stpMode) {
        this.stpMode = stpMode;
    }
    /**
     * This function is used to get the spanning tree mode.
     * @return
     */
    public String getStpMode() {
        return stpMode;
    }

    /**
     * This function is used to return the ipaddress of the switch.
     * @return
     */
    public String getMstrIpAddress() {
        return mstrIpAddress;
    }
    /**
     * This function is used to set the ipaddress of the switch.
     * @param mstrIpAddress
     */
    public void setMstrIpAddress(String mstrIpAddress) {
        this.mstrIpAddress = mstrIpAddress;
    }

    /**
     * This function is used to get the switch domainname.
     * @return
     */
    public String getMstrIpDomainName() {
        return mstrIpDomainName;
    }
    /**
     * This function is used to set the switch domianname.
     * @param mstrIpDomainName
     */
    public void setMstrIpDomainName(String mstrIpDomainName) {
        this.mstrIpDomainName = mstrIpDomainName;
    }

    /**
     * This function is used to return the subnetmask of the device.
     * @return
     */
    public String getMstrSubnetMask() {
        return mstrSubnetMask;
    }
    /**
     * This function is used to set the subnetmask of the device.
     * @param mstrSubnetMask
     */
    public void setMstrSubnetMask(String mstrSubnetMask) {
        this.mstrSubnetMask = mstrSubnetMask;
    }

    /**
     * This function is used to get the interfaces of the device.
     * @return
     */
    public HashMap<String, InterfaceVO> getPorts() {
        return ports;
    }

    //It contains values which are derived from parse of range related commands.
    private HashSet<String> rangeSet = null;

    /**
     * This function is used to return the range set.
     * @return
     */
    public HashSet<String> getRangeSet() {
        return rangeSet;
    }

    /**
     * This function is used to set the range set.
     * @param rangeSet
     */
    public void setRangeSet(HashSet<String> rangeSet) {
        this.rangeSet = rangeSet;
    }

    //This variable stores the vlan table.
    private HashMap<String, VlanAccessVoicleList> hashMapVlanTable = new HashMap<String, VlanAccessVoicleList>();
    private HashMap<String, VlanAccessVoicleList> hashMapTempVlanTable = new HashMap<String, VlanAccessVoicleList>();

    public HashMap<String, VlanAccessVoicleList> getHashMapVlanTable() {
        return hashMapVlanTable;
    }

    /**
     * This function is used to set the hashmap vlan table.
     * @param hashMapVlanTable
     */
    public void setHashMapVlanTable(HashMap<String, VlanAccessVoicleList> hashMapVlanTable) {
        // Replacing the table on a server bumps the revision and pushes the table to reachable
        // clients through setclientversin. On client or transparent switches the table is stored
        // with nothing propagated.
        this.hashMapVlanTable = hashMapVlanTable;
        if (getMstrvtpmode().equalsIgnoreCase("server")) {
            setclientversin();
        }
    }

    /**
     * The ports map is still empty at this point in construction, so VLAN 1 starts with an empty
     * access list. The fixed entries below are seeded as static CPU rows in the inherited table.
     */
    public Switch() {
        VlanAccessVoicleList vlanAccessVoicle = new VlanAccessVoicleList();
        ArrayList<InterfaceVO> arrayListAcess = vlanAccessVoicle.getArrListAccess();
        String tmpkey = "";
        InterfaceVO interfaceVo = null;
        Iterator<String> iterat = ports.keySet().iterator();

        while (iterat.hasNext()) {
            tmpkey = iterat.next();
            interfaceVo = ports.get(tmpkey);
            arrayListAcess.add(interfaceVo);
        }

        vlanAccessVoicle.setArrListAccess(arrayListAcess);

        // VLAN 1 is always present after construction, and setDefaultValues keeps it because it
        // only removes IDs above 1005.
        hashMapVlanTable.put("1", vlanAccessVoicle);

        // A new switch starts at revision zero, so any server with a higher revision will
        // overwrite its table.
        setVtpversion(0);

        HashMap hmArpVO = super.getHmArpVO();
        hmArpVO.put("0100.0ccc.cccc", new ArpVO("0100.0ccc.cccc", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0100.0ccc.cccd", new ArpVO("0100.0ccc.cccd", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.0000", new ArpVO("0180.c200.0000", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.0001", new ArpVO("0180.c200.0001", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.0002", new ArpVO("0180.c200.0002", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.0003", new ArpVO("0180.c200.0003", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.0004", new ArpVO("0180.c200.0004", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.0005", new ArpVO("0180.c200.0005", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.0006", new ArpVO("0180.c200.0006", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.0007", new ArpVO("0180.c200.0007", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.0008", new ArpVO("0180.c200.0008", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.0009", new ArpVO("0180.c200.0009", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.0010", new ArpVO("0180.c200.0010", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.000a", new ArpVO("0180.c200.000a", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.000b", new ArpVO("0180.c200.000b", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.000c", new ArpVO("0180.c200.000c", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.000d", new ArpVO("0180.c200.000d", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.000e", new ArpVO("0180.c200.000e", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("0180.c200.000f", new ArpVO("0180.c200.000f", "CPU", "", "arp", "static", "ALL", null, null));
        hmArpVO.put("ffff.ffff.ffff", new ArpVO("ffff.ffff.ffff", "CPU", "", "arp", "static", "ALL", null, null));
    }

    /**
     * This function is used to return the vlan details of the device.
     * @return
     */
    public Map<String, VlanDetailsVO> getVlanDetails() {
        return malVlanDetails;
    }
    /**
     * This function is used to set the vlan details of the device.
     * @param aalVlanDetails
     */
    public void setVlanDetails(HashMap<String, VlanDetailsVO> aalVlanDetails) {
        malVlanDetails = aalVlanDetails;
    }

    /**
     * This function is used to return the cdp details of the device.
     * @return
     */
    public ArrayList getCdpvoTable() {
        return cdpvoTable;
    }

    /**
     * This function is used to set the cdp details of the devices.
     * @param cdpvoTable
     */
    public void setCdpvoTable(ArrayList cdpvoTable) {
        this.cdpvoTable = cdpvoTable;
    }

    /**
     * This function is used to return the cryptoflag of the device.
     * @return
     */
    public String getMstrCryptoFlg() {
        return mstrCryptoFlg;
    }

    /**
     * This function is used to set the cryptoflag of the device.
     * @param mstrCryptoFlg
     */
    public void setMstrCryptoFlg(String mstrCryptoFlg) {
        this.mstrCryptoFlg = mstrCryptoFlg;
    }

    /**
     * This function is used to return the cryptoRsakey of the device.
     * @return
     */
    public String getMstrCryptoRsaKey() {
        return mstrCryptoRsaKey;
    }

    /**
     * This function is used to set the cryptoRsakey of the device.
     * @param mstrCryptoRsaKey
     */
    public void setMstrCryptoRsaKey(String mstrCryptoRsaKey) {
        this.mstrCryptoRsaKey = mstrCryptoRsaKey;
    }

    /**
     * This function is used to return the CryptoRsaVlaue of the device.
     * @return
     */
    public String getMstrCryptoRsaValue() {
        return mstrCryptoRsaValue;
    }

    /**
     * This function is used to set the CryptoRsaVlaue of the device.
     * @param mstrCryptoRsaValue
     */
    public void setMstrCryptoRsaValue(String mstrCryptoRsaValue) {
        this.mstrCryptoRsaValue = mstrCryptoRsaValue;
    }

    /**
     * This function is used to return the arrayposition of the device.
     * @return
     */
    public int getArrayPosition() {
        return mnArrayPosition;
    }

    /**
     * This function is used to set the array position of the device.
     * @param aarrayPosition
     */
    public void setArrayPosition(int aarrayPosition) {
        mnArrayPosition = aarrayPosition;
    }

    /**
     * This function is used to get the root switch.
     * @return
     */
    public boolean isRootSwitch() {
        return rootSwitch;
    }

    /**
     * This function is used to set the switch as root for spanning forest.
     * @param ablRootSwitch
     */
    public void setRootSwitch(boolean ablRootSwitch) {
        rootSwitch = ablRootSwitch;
    }

    /**
     * This function is used to return the spanning tree table.
     * @return
     */
    public Map<String, SpanningTreeTable> getSptTable() {
        return malSptTable;
    }

    /**
     * This function is used to set the spanning tree table.
     * @param aalSptTable
     */
    public void setSptTable(Map<String, SpanningTreeTable> aalSptTable) {
        malSptTable = aalSptTable;
    }

    /**
     * This function is used to return the console line vty table.
     * @return
     */
    public LineVtyTable getMudConLineVtyTable() {
        return mudConLineVtyTable;
    }

    /**
     * This function is used to set the console line vty table of the device.
     * @param mudConLineVtyTable
     */
    public void setMudConLineVtyTable(LineVtyTable mudConLineVtyTable) {
        this.mudConLineVtyTable = mudConLineVtyTable;
    }

    /**
     * This function is used to set the client version.
     */
    public void setclientversin() {
        // Each call on a server raises the revision by one, for example from 3 to 4. Every
        // reachable client switch whose revision is lower then receives its own copy of this
        // table, together with the new revision.
        if (mstrvtpmode.equalsIgnoreCase("server")) {
            setVtpversion(vtpversion + 1);
            HashMap<String, InterfaceVO> ports = getPorts();
            Iterator<String> itports = ports.keySet().iterator();
            InterfaceVO intrfcVO = null;
            String key = "";
            HashSet hstmp = new HashSet();
            ArrayList tmparr = new ArrayList();
            // The shared set is filled from every connected port, so a switch reachable through
            // several ports is collected only once.
            while (itports.hasNext()) {
                key = itports.next();
                intrfcVO = ports.get(key);
                if (intrfcVO.getConnectedInterface() != null) {
                    this.getClients(intrfcVO.getConnectedInterface(), tmparr, hstmp);
                }
            }
            Object[] arr = hstmp.toArray();
            for (int j = 0; j < arr.length; j++) {
                if (arr[j] instanceof Switch) {
                    Switch sw = (Switch) arr[j];
                    if (sw.getMstrvtpmode().equalsIgnoreCase("client")) {
                        // A client is updated only when its revision is strictly lower. One with
                        // an equal or higher revision keeps its own table.
                        if (this.vtpversion > sw.getVtpversion()) {
                            // On the client this calls setHashMapVlanTable, and since its mode is
                            // not server, nothing is propagated further from it.
                            sw.setHashMapVlanTable(new HashMap<String, VlanAccessVoicleList>(getHashMapVlanTable()));
                            sw.setVtpversion(this.vtpversion);
                        }
                    }
                }

            }
        }
    }

    /**
     * This function is used to collect the devices reachable through the given interface,
     * not passing beyond vtp servers.
     * @param aintvo
     * @param arrtmparr
     * @param switchset
     */
    public void getClients(InterfaceVO aintvo, ArrayList arrtmparr, HashSet switchset) {
        // A device already in the set ends the walk. This prevents endless recursion around loops
        // in the topology and gives each device a single visit.
        boolean flag = switchset.add(aintvo.getParentDevice());
        InterfaceVO intrfcVO = null;
        String key = "";
        if (!flag) {
            return;
        }
        arrtmparr.add(aintvo);
        // Only switches are walked further. Other devices are recorded but their ports are never
        // followed.
        if (aintvo.getParentDevice() instanceof Switch) {
            HashMap<String, InterfaceVO> ports = ((Switch) aintvo.getParentDevice()).getPorts();
            Iterator<String> itports = ports.keySet().iterator();

            while (itports.hasNext()) {
                key = itports.next();
                intrfcVO = ports.get(key);
                if (intrfcVO.getConnectedInterface() != null) {
                    // The walk does not go on from ports of a server switch. The device is the
                    // same for all these ports, so a server reached along the way is recorded but
                    // not crossed. The cast assumes the parent is a Switch, which the check above
                    // guarantees.
                    if (!((Switch) intrfcVO.getParentDevice()).getMstrvtpmode().equalsIgnoreCase("server")) {

                        this.getClients(intrfcVO.getConnectedInterface(), arrtmparr, switchset);
                    }
                }
            }

        }

    }

    /**
     * This function is used to get the vtpversion of the Switch.
     * @return
     */
    public int getVtpversion() {
        return vtpversion;
    }

    /**
     * This fumction is used to set the version to the switch.
     * @param avtpversion
     */
    public void setVtpversion(int avtpversion) {
        vtpversion = avtpversion;
    }

    //This variable stores the default gateway of the device.
    private String mstrDfltgtwy = "";

    /**
     * This function is used to return the default gateway.
     * @return
     */
    public String getMstrDfltgtwy() {
        return mstrDfltgtwy;
    }
    /**
     * This function is used to set the given defalt gateway.
     * @param mstrDfltgtwy
     */
    public void setMstrDfltgtwy(String mstrDfltgtwy) {
        this.mstrDfltgtwy = mstrDfltgtwy;
    }

    /**
     * This function is used to get telnetCliDesign.
     * @return
     */
    public CLIDesign getTelnetCliDesign() {
        return telnetCliDesign;
    }

    /**
     * This function is used to set the telnetcli design.
     * @param aCLIDesign
     */
    public void setTelnetCliDesign(CLIDesign aCLIDesign) {
        telnetCliDesign = aCLIDesign;
    }

    //This variable stores the telnet prompt of the device.
    private String mstrTelnetPrompt = "";

    /**
     * This function is used ro obtain the telnet mode.
     * @return
     */
    public String getMstrTelnetMode() {
        return mstrTelnetMode;
    }
    /**
     * This function is used to set the telnet mode of the device.
     * @param astrTelnetMode
     */
    public void setMstrTelnetMode(String astrTelnetMode) {
        mstrTelnetMode = astrTelnetMode;
    }

    /**
     * This function is used to ge telnet prompt of the device.
     * @return
     */
    public String getMstrTelnetPrompt() {
        return mstrTelnetPrompt;
    }

    /**
     * This function is used to set the telnet prompt.
     * @param astrTelnetPrompt
     */
    public void setMstrTelnetPrompt(String astrTelnetPrompt) {
        mstrTelnetPrompt = astrTelnetPrompt;
    }

    /**
     * This function returns the L2P value, which is always empty for a switch.
     * @return
     */
    public String getMstrL2P() {
        // A switch has no L2P value, so this always returns an empty string.
        return "";
    }

    /** This function set all the serialized values of this class to default.*/
    public void setDefaultValues() {
        // Resets the device to its defaults. VLANs 1 to 1005 are kept, VTP transparent mode
        // survives, and interfaces are pruned by key prefix.
        Password = "";
        Secret = "";
        secretHash = "";
        prompt = ">";
        mstrTelnetPrompt = "";
        mode = "usermode";
        mstrTelnetMode = "usermode";
        hostname = "Switch";

        // remove interfaces starting with "v" (except v1) and "p"
        String tmpIntrKey = null;
        // Removal goes through the iterator, which is the only way to delete entries during
        // iteration without a ConcurrentModificationException. Every key beginning with "v" except
        // exactly "v1", and every key beginning with "p", is dropped regardless of case.
        Iterator<String> itr = ports.keySet().iterator();
        while (itr.hasNext()) {
            tmpIntrKey = itr.next();
            if (tmpIntrKey.toLowerCase(Locale.ENGLISH).startsWith("v") && !tmpIntrKey.equalsIgnoreCase("v1")) {
                itr.remove();
            } else if (tmpIntrKey.toLowerCase(Locale.ENGLISH).startsWith("p")) {
                itr.remove();
            }
        }

        mstrTotalSerial = "";
        activeInterface = null;
        cdpvoTable = new ArrayList();
        mstrDfltgtwy = "";
        mstrActiveVlan = "";
        oldRegisterVal = "";
        newRegisterVal = "0x0";
        // The reset restores the same digest string the field is initialised with.
        mstrMd5 = "0x22 0x07 0xf2 0x3a 0xf1 0x28 0xa0 0x5d"; // initial value of mstrMd5

        removedVLANSet = new HashMap<InterfaceVO, Set<Integer>>();

        // Null is the unset state of the range set, so callers must check for null before use.
        rangeSet = null;
        hashMapTempVlanTable = new HashMap<String, VlanAccessVoicleList>();
        // Inherited state is cleared alongside this class's own fields so the reset leaves nothing
        // carried over from before.
        super.setBlConfMsg(false);

        // delete all VLANs above VLAN 1005
        HashMap<String, VlanAccessVoicleList> copy = new HashMap<String, VlanAccessVoicleList>(hashMapVlanTable);
        Set keySet2 = copy.keySet();
        Iterator<String> vlanTlbItr = keySet2.iterator();
        synchronized (hashMapVlanTable) {
            while (vlanTlbItr.hasNext()) {
                String vlanId = vlanTlbItr.next();
                // Every VLAN key is expected to be numeric; a non-numeric key throws
                // NumberFormatException and stops the reset partway.
                int id = Integer.parseInt(vlanId);

                if (id > 1005) {
                    hashMapVlanTable.remove(vlanId);
                }//if
            }//while
        }//synchronized
        // Once VLANs above 1005 are gone, the extended-VLAN count returns to zero to match.
        numExtendedVlan = 0;

        // A pending query string would otherwise survive the reset.
        setMstrQueryString(null);

        // Only transparent mode is kept. Client and server both revert to server.
        if (mstrvtpmode.equals("transparent")) {
            // do nothing
        } else {
            mstrvtpmode = "server";
        }

        mbVtpPruning = false;
        stpMode = "pvst";
        mnArrayPosition = -1;
        mstrIpDomainName = "";
        mstrIpAddress = "";
        mstrSubnetMask = "";

        vtpversion = 0;
        HmVtpPruningTb = new HashMap<String, ArrayList>();
        malVlanDetails = new HashMap<String, VlanDetailsVO>();
        malSptTable = new HashMap<String, SpanningTreeTable>();
        updTrunkInterfaces = new HashSet<InterfaceVO>();
        mudPortChannelInterfaces = new HashSet<InterfaceVO>();
        rootSwitch = false;
        mstrCdp = "enable";
        // The reset sets the domain to an empty string, while a new instance starts with "NULL",
        // so a reset switch and a fresh one differ here.
        mstrdomain = "";
        mstrPasswrdvtp = "";
        mstrCryptoFlg = "";
        mstrCryptoRsaKey = "";
        mstrCryptoRsaValue = "";

        // A new sixteen-entry array is allocated instead of clearing the old entries, so callers
        // still holding the array from getLineVtyTable keep seeing the old values.
        LineVtyTable[] newLineVtyTables = { new LineVtyTable(), new LineVtyTable(), new LineVtyTable(),
                new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(),
                new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(),
                new LineVtyTable(), new LineVtyTable(), new LineVtyTable() };
        mudLineVtyTables = newLineVtyTables; // set default value of mudLineVtyTables

        mudConLineVtyTable = new LineVtyTable(); // initial value of mudConLineVtyTable
        mnRangeEnd = 0;
        mnRangeStart = 0;
        // The user table and the user secret table are both replaced.
        userTable = new HashMap();
        userSecretTable = new HashMap();
    }

    //This variable stores the string value of active vlan/
    private String mstrActiveVlan = "";

    /**
     * This function is used to return the active vlan of the device.
     * @return
     */
    public String getMstrActiveVlan() {
        return mstrActiveVlan;
    }
    /**
     * This function is used to set the active vlan of the device.
     * @param mstrActiveVlan
     */
    public void setMstrActiveVlan(String mstrActiveVlan) {
        this.mstrActiveVlan = mstrActiveVlan;
    }

    //This variable stores the new register value.
    private String newRegisterVal = "0x0";

    /**
     * This function is used to get the new register value.
     * @return
     */
    public String getNewRegisterVal() {
        return newRegisterVal;
    }
    /**
     * This function is used to set the new register value.
     * @param newRegisterVal
     */
    public void setNewRegisterVal(String newRegisterVal) {
        this.newRegisterVal = newRegisterVal;
    }

    //This variable stores the old register value.
    private String oldRegisterVal = "";

    /**
     * This function is used to return old register value.
     * @return
     */
    public String getOldRegisterVal() {
        return oldRegisterVal;
    }
    /**
     * This function is used to set the old register value.
     * @param oldRegisterVal
     */
    public void setOldRegisterVal(String oldRegisterVal) {
        this.oldRegisterVal = oldRegisterVal;
    }

    //This variable stores the config register of the device.
    private String mpdstrConfigRegister = "0xF";

    /**
     * This function is used to return the config register of the device.
     * @return
     */
    public String getMpdstrConfigRegister() {
        return mpdstrConfigRegister;
    }

    /**
     * This function is used to set the config register of the device.
     * @param mpdstrConfigRegister
     */
    public void setMpdstrConfigRegister(String mpdstrConfigRegister) {
        this.mpdstrConfigRegister = mpdstrConfigRegister;
    }

    /**
     * Returns the live set, so changes made by callers apply directly to this switch.
     */
    public Set<InterfaceVO> getTrunkInterfaces() {
        return updTrunkInterfaces;
    }

    /**
     * This function is used to set the trunk interfaces of the device.
     * @param trunkInterfacesTable
     */
    public void setTrunkInterfaces1(Set<InterfaceVO> trunkInterfacesTable) {
        // Replaces the set reference; the reset installs a new empty HashSet.
        updTrunkInterfaces = trunkInterfacesTable;
    }

    //This variable stores log buffer details.
    private StringBuffer logBuffer = new StringBuffer();

    /**
     * This function is used to return log buffer of the device.
     * @return
     */
    public StringBuffer getLogBuffer() {
        return logBuffer;
    }

    // number of extended vlans
    private int numExtendedVlan = 0;

    /**
     * This function is used to return number of extended vlans.
     * @return
     */
    public int getNumExtendedVlan() {
        return numExtendedVlan;
    }

    /**
     * This function is used to set the number of extented vlans of the devices.
     * @param numExtendedVlan
     */
    public void setNumExtendedVlan(int numExtendedVlan) {
        this.numExtendedVlan = numExtendedVlan;
    }

    //String for displaying message digest
    private String mstrMd5 = "0x22 0x07 0xf2 0x3a 0xf1 0x28 0xa0 0x5d";

    /**
     * This function is used to return the message digest string of the device.
     * @return
     */
    public String getMstrMd5() {
        return mstrMd5;
    }
    /**
     * This function is used to set the message digest string of the device.
     * @param mstrMd5
     */
    public void setMstrMd5(String mstrMd5) {
        this.mstrMd5 = mstrMd5;
    }

    /*
     * It stores the key as InterfaceVO and value as Set<Integer> of the interface 
     * removed using "no vlan {list}" under trunk interface.
     *  
     */
    private Map<InterfaceVO, Set<Integer>> removedVLANSet = new HashMap<InterfaceVO, Set<Integer>>();

    /**
     * This function is used to return the removed vlan sets.
     * @return
     */
    public Map<InterfaceVO, Set<Integer>> getRemovedVLANSet() {
        return removedVLANSet;
    }

    /**
     * This function is used to set removed vlan set of the switch.
     * @param removedVLANSet
     */
    public void setRemovedVLANSet(Map<InterfaceVO, Set<Integer>> removedVLANSet) {
        this.removedVLANSet = removedVLANSet;
    }

    /**
     * This function is used to get the port cahnnel interfaces.
     * @return
     */
    public Set<InterfaceVO> getPortChannelInterfaces() {
        return mudPortChannelInterfaces;
    }

    /** 
     * This functionis used to set the portchanel interfaces.
     * @param portChannelInterfaces
     */
    public void setPortChannelInterfaces(Set<InterfaceVO> portChannelInterfaces) {
        this.mudPortChannelInterfaces = portChannelInterfaces;
    }

    /**
     *  This function is used to get the temporary vlan table.
     * @return
     */
    public HashMap<String, VlanAccessVoicleList> getHashMapTempVlanTable() {
        return hashMapTempVlanTable;
    }

    /**
     * This function is used to set the temporary vlan table.
     * @param hashMapTempVlanTable
     */
    public void setHashMapTempVlanTable(HashMap<String, VlanAccessVoicleList> hashMapTempVlanTable) {
        this.hashMapTempVlanTable = hashMapTempVlanTable;
    }

    private boolean isVlanchange = false;

    /**
     * This function is used to get the vlan change.
     * @return
     */
    public boolean isVlanchange() {
        return isVlanchange;
    }

    /**
     * This function is used to set the boolean value for vlan change.
     * @param isVlanchange
     */
    public void setVlanchange(boolean isVlanchange) {
        this.isVlanchange = isVlanchange;
    }

    /**
     * This function is used to return boolean value if vlan name changed.
     * @return
     */
    public boolean isVlanNameChange() {
        return isVlanNameChange;
    }

    /**
     * This function is used to set thevlan name change.
     * @param isVlanNameChange
     */
    public void setVlanNameChange(boolean isVlanNameChange) {
        this.isVlanNameChange = isVlanNameChange;
    }

    /**
     * This function is used to get the crypto rsa key date.
     * @return
     */
    public Date getCryptoRsaKeyDate() {
        return mpdCryptoRsaKeyDate;
    }

    /**
     * This function is used to set the crypto rsa key date.
     * @param cryptoRsaKeyDate
     */
    public void setCryptoRsaKeyDate(Date cryptoRsaKeyDate) {
        this.mpdCryptoRsaKeyDate = cryptoRsaKeyDate;
    }

    private boolean runningConfCmd = false;

    public boolean isRunningConfCmd() {
        return runningConfCmd;
    }

    public void setRunningConfCmd(boolean runningConfCmd) {
        this.runningConfCmd = runningConfCmd;
    }

    private boolean startupCmd = false;

    public boolean isStartupCmd() {
        return startupCmd;
    }

    public void setStartupCmd(boolean startupCmd) {
        this.startupCmd = startupCmd;
    }

    /**
     * When this switch has telnetted out to another device, that device's telnet history is
     * returned in place of this switch's own history.
     */
    public HashMap getHashHistoryMap() {
        if (this.getTelnettedTo() != null) {
            return this.getTelnettedTo().getTelnetHashHistoryMap();
        } else {
            return super.getHashHistoryMap();
        }
    }

    private boolean ipSwitchDomainLookup = true;

    public boolean isIpSwitchDomainLookup() {
        return ipSwitchDomainLookup;
    }

    /**
     * This function is used to set the DNSLookup feature
     * @param ipSwitchDomainLookup   
     */
    public void setIpSwitchDomainLookup(boolean ipSwitchDomainLookup) {
        this.ipSwitchDomainLookup = ipSwitchDomainLookup;
    }

    private HashMap userSecretTable = new HashMap();

    public HashMap getUserSecretTable() {
        return userSecretTable;
    }

    public void setUserSecretTable(HashMap userSecretTable) {
        this.userSecretTable = userSecretTable;
    }
}
