package sim.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.command.Ping;
import sim.common.HashGenerator;
import sim.gui.CLIDesign;

import utility.DhcpActivePool;

/**
 * The Class Router.
 */
public class Router extends Device implements Serializable {

	/** The Constant LOGGER. */
	private static final java.util.logging.Logger LOGGER = Logger.getLogger(Router.class.getName());

	/** The excluded ip range list. */
	private List<ExcludedAddressVO> excludedIpRangeList = new ArrayList<ExcludedAddressVO>();

	/** The excluded ip list. */
	private List<String> excludedIpList = new ArrayList<String>();
	
	/**
	 * Count kept separately from nMissesTranslations; nothing in this class changes it beyond its
	 * own setter.
	 */
	private int lowerMissesTranslatios = 0;

	/**
	 * This method will return excluded ip list.
	 * @return List<String> 
	 */
	public List<String> getExcludedIpList() {
		return excludedIpList;
	}

	/**
	 * This method will return excluded ip range list.
	 * @return List<ExcludedAddressVO> 
	 */
	public List<ExcludedAddressVO> getExcludedIpRangeList() {
		return excludedIpRangeList;
	}

	/**
	 * This method will set excluded ip range list.
	 * @param excludedIpRangeList  This parameter holds  excluded Ip Range List.
	 */
	public void setExcludedIpRangeList(List<ExcludedAddressVO> excludedIpRangeList) {
		this.excludedIpRangeList = excludedIpRangeList;
	}

	/** The dhcp pools. */
	private Map<String, DhcpActivePool> dhcpPools = new HashMap<String, DhcpActivePool>();
	/**
	 * Single pool held apart from the dhcpPools map; nothing here links the two.
	 */
	private DhcpActivePool activePool;

	/** The egress interface name. */
	Set<String> egressInterfaceName = new HashSet<String>();

	/** The ingress interface name. */
	Set<String> ingressInterfaceName = new HashSet<String>();

	/** The duplicate ip v6 route id. */
	private boolean duplicateIpv6RouteId = false;

	/** The show initial output. */
	public static Boolean showInitialOutput = true;
	/**
	 * Set and read only through its accessors.
	 */
	private boolean isLineConCalled = false;

	/**
	 * Checks if is duplicate ip v6 route id.
	 *
	 * @return true, if is duplicate ip v6 route id
	 */
	public boolean isDuplicateIpv6RouteId() {
		return duplicateIpv6RouteId;
	}

	/**
	 * Sets the duplicate ip v6 route id.
	 *
	 * @param duplicateIpv6RouteId
	 *            the new duplicate ip v6 route id
	 */
	public void setDuplicateIpv6RouteId(boolean duplicateIpv6RouteId) {
		this.duplicateIpv6RouteId = duplicateIpv6RouteId;
	}

	/**
	 * Gets the active dhcp pool.
	 *
	 * @return the active dhcp pool
	 */
	public Map<String, DhcpActivePool> getActiveDhcpPool() {
		return dhcpPools;
	}

	/**
	 * Sets the active dhcp pool.
	 *
	 * @param dhcpPools
	 *            the dhcp pools
	 */
	public void setActiveDhcpPool(Map<String, DhcpActivePool> dhcpPools) {
		this.dhcpPools = dhcpPools;
	}

	/**
	 * Adds the ingress.
	 *
	 * @param ingressName
	 *            the ingress name
	 */
	public void addIngress(String ingressName) {
		ingressInterfaceName.add(ingressName);

	}

	/**
	 * Gets the egress interface name.
	 *
	 * @return the egress interface name
	 */
	public Set<String> getEgressInterfaceName() {
		return egressInterfaceName;
	}

	/**
	 * Adds the egress.
	 *
	 * @param egressName
	 *            the egress name
	 */
	public void addEgress(String egressName) {
		egressInterfaceName.add(egressName);

	}

	/**
	 * Gets the ingress interface name.
	 *
	 * @return the ingress interface name
	 */
	public Set<String> getIngressInterfaceName() {
		return ingressInterfaceName;
	}

	/** The egressnetflow. */
	private Egress_NetFlow Egressnetflow = null;

	/** The ingressnetflow. */
	private Ingress_NetFlow Ingressnetflow = null;

	/**
	 * Gets the ingressnetflow.
	 *
	 * @return the ingressnetflow
	 */
	public Ingress_NetFlow getIngressnetflow() {
		return Ingressnetflow;
	}

	/**
	 * Sets the ingressnetflow.
	 *
	 * @param ingressnetflow
	 *            the new ingressnetflow
	 */
	public void setIngressnetflow(Ingress_NetFlow ingressnetflow) {
		Ingressnetflow = ingressnetflow;
	}

	/**
	 * Gets the egressnetflow.
	 *
	 * @return the egressnetflow
	 */
	public Egress_NetFlow getEgressnetflow() {
		return Egressnetflow;
	}

	/**
	 * Sets the egressnetflow.
	 *
	 * @param egressnetflow
	 *            the new egressnetflow
	 */
	public void setEgressnetflow(Egress_NetFlow egressnetflow) {
		Egressnetflow = egressnetflow;
	}

	/** The flowex. */
	private ArrayList<Flow_Export> flowex = new ArrayList<Flow_Export>();

	/** The flowexport. */
	private Flow_Export flowexport;

	/**
	 * Gets the flowex.
	 *
	 * @return the flowex
	 */
	public ArrayList<Flow_Export> getFlowex() {

		return flowex;
	}

	/**
	 * Gets the flowexport.
	 *
	 * @return the flowexport
	 */
	public Flow_Export getFlowexport() {
		return flowexport;
	}

	/**
	 * Sets the flowexport.
	 *
	 * @param flowexport
	 *            the new flowexport
	 */
	public void setFlowexport(Flow_Export flowexport) {
		this.flowexport = flowexport;
	}

	/**
	 * Adds the flow export.
	 *
	 * @param flx
	 *            the flx
	 */
	public void addFlowExport(Flow_Export flx) {
		flowex.add(flx);
	}

	/**
	 * Removes the flow export.
	 *
	 * @param flx
	 *            the flx
	 */
	public void removeFlowExport(Flow_Export flx) {
		flowex.remove(flx);
	}

	/** The version number. */
	private String versionNumber = "";

	/** The latest interface. */
	private String latestInterface;

	/** The latest ip address. */
	private String latestIpAddress;

	/** The latest interface status. */
	private String latestInterfaceStatus;

	/**
	 * Gets the version number.
	 *
	 * @return the version number
	 */
	public String getVersionNumber() {
		return versionNumber;
	}

	/**
	 * Sets the version number.
	 *
	 * @param versionNumber
	 *            the new version number
	 */
	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	/**
	 * Gets the latest interface.
	 *
	 * @return the latest interface
	 */
	public String getLatestInterface() {
		return latestInterface;
	}

	/**
	 * Sets the latest interface.
	 *
	 * @param latestInterface
	 *            the new latest interface
	 */
	public void setLatestInterface(String latestInterface) {
		this.latestInterface = latestInterface;
	}

	/**
	 * Gets the latest ip address.
	 *
	 * @return the latest ip address
	 */
	public String getLatestIpAddress() {
		return latestIpAddress;
	}

	/**
	 * Sets the latest ip address.
	 *
	 * @param latestIpAddress
	 *            the new latest ip address
	 */
	public void setLatestIpAddress(String latestIpAddress) {
		this.latestIpAddress = latestIpAddress;
	}

	/**
	 * Gets the latest interface status.
	 *
	 * @return the latest interface status
	 */
	public String getLatestInterfaceStatus() {
		return latestInterfaceStatus;
	}

	/**
	 * Sets the latest interface status.
	 *
	 * @param latestInterfaceStatus
	 *            the new latest interface status
	 */
	public void setLatestInterfaceStatus(String latestInterfaceStatus) {
		this.latestInterfaceStatus = latestInterfaceStatus;
	}

	/** Holds value of property mstrCopyTftp. */
	private String mstrCopyTftp = "";

	/** Holds value of property mstrCopyTftpFile. */
	private String mstrCopyTftpFile = "";

	/** The bootftp files. */
	private ArrayList<String> bootftpFiles = new ArrayList<String>();

	/** The running conf cmd. */
	private boolean runningConfCmd = false;

	/** The startup cmd. */
	private boolean startupCmd = false;
	/** Holds mstrHostIpName set by hosts command */
	private String mstrHostIpName = "";

	/** Holds value of property mode. */
	private String mode = "";

	/**
	 * Boot image used until setDefaultValues replaces it with a held file.
	 */
	private String bootFile = "c2900-universalk9-mz.SPA.152-4.M1.bin";
	/** Holds value of property holdFile. */
	private String holdFile = "";

	/** Holds value of property blNewFile. */
	private boolean blNewFile = false;

	/** Holds value of property blPreeconfig. */
	private boolean blPreeconfig = true;

	/** Holds value of property blReload. */
	private boolean blReload = false;
	/**
	 * Keeps Track of rip parameters: Holds value of property mudRipVo.
	 */
	private RipVO mudRipVo = new RipVO();
	/**
	 * Holds value of property mapEigrp.
	 */
	private HashMap<String, EigrpVO> mapEigrp = new HashMap<String, EigrpVO>();

	/** The map ipv6 eigrp. */
	private HashMap<String, EigrpVO> mapIpv6Eigrp = new HashMap<String, EigrpVO>();

	/** The last resort list. */
	private HashMap<String, String> lastResortList = new HashMap<String, String>();

	/** Holds value of property mstrTelnetMode. */
	private String mstrTelnetMode = "usermode";

	/** The ipv 6 small prefix. */
	private int ipv6SmallPrefix = 0;

	/** The mud line vty tables. */
	private LineVtyTable[] mudLineVtyTables = { new LineVtyTable(), new LineVtyTable(), new LineVtyTable(),
			new LineVtyTable(), new LineVtyTable() };

	/** The name server. */
	private String name_server;

	/** The samesubnetTablemap. */
	private HashMap<String, EigrpSameSubnetCollection> samesubnetTablemap = new HashMap<String, EigrpSameSubnetCollection>();

	/** The mud routin tablemap. */
	private HashMap<String, HashMap<String, RouteVO>> mudRoutinTablemap = new HashMap<String, HashMap<String, RouteVO>>();

	/** The mstr netmask format. */
	private String mstrNetmaskFormat = "prefix";

	/** If Rip Debug is enabled or not. */
	private boolean ripDebug = false;

	/** If Frame Relay Debug is enabled or not. */
	private boolean frameRelayDebug = false;

	/** The ppp debug. */
	private boolean pppDebug = false;

	/** If OSPF Debug is enabled or not. */
	private boolean ospfDebug = false;

	/** Holds value of property prompt. */
	private String prompt = "";

	/**
	 * Holds value of property mstrTelnetPrompt.
	 */
	private String mstrTelnetPrompt = ">";

	/**
	 * Holds value of property preeNeighbourStateMap.
	 */
	private HashMap<String, EigrpPreeNeighbourState> preeNeighbourStateMap = new HashMap<String, EigrpPreeNeighbourState>();

	/** The eigrp passive map. */
	private HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = new HashMap<String, ArrayList<InterfaceVO>>();

	/** The eigrp passive default map. */
	private HashMap<String, Boolean> EigrpPassiveDefaultMap = new HashMap<>();

	/** The eigrp ipv6 passive map. */
	private HashMap<String, ArrayList<InterfaceVO>> eigrpIpv6PassiveMap = new HashMap<String, ArrayList<InterfaceVO>>();

	/** The Eigrp ipv6 passive default map. */
	private HashMap<String, Boolean> EigrpIpv6PassiveDefaultMap = new HashMap<>();

	/** The Eigrp traffic map. */
	private HashMap<String, EigrpTrafficVO> EigrpTrafficMap = new HashMap<>();

	/** The is loopback set. */
	private boolean isLoopbackSet = false;

	/** The Eigrp Keychain table. */
	private KeyChainEigrpTableVO aKeyChainEigrpTableVO = null;
	/** Holds value of property blDebugOn. */
	private boolean blDebugOn = false;

	/** The ipv 6 unicast routing. */
	private boolean ipv6UnicastRouting = false;

	/** The ipv 6 rip table. */
	private ArrayList<String> ipv6RipTable = new ArrayList<String>();

	/** The ipv 6 rip vo. */
	private Ipv6RipVo ipv6RipVo = new Ipv6RipVo();

	/**
	 * Separate from name_server; each has its own accessors.
	 */
	private String dns_server;

	/** The ipv6 routing table. */
	private HashMap<String, ArrayList<Ipv6RouteVO>> ipv6RoutingTable = new HashMap<String, ArrayList<Ipv6RouteVO>>();
	

	/** The ipv6 routing table temp. */
	private HashMap<String, HashMap<String, Ipv6RouteVO>> ipv6RoutingTableTemp = new HashMap<String, HashMap<String, Ipv6RouteVO>>();

	/**
	 * Gets the ipv6 rip vo.
	 *
	 * @return the ipv6 rip vo
	 */
	public Ipv6RipVo getIpv6RipVo() {
		return ipv6RipVo;
	}

	/**
	 * Sets the ipv6 rip vo.
	 *
	 * @param ipv6RipVo
	 *            the new ipv6 rip vo
	 */
	public void setIpv6RipVo(Ipv6RipVo ipv6RipVo) {
		this.ipv6RipVo = ipv6RipVo;
	}

	/** The ipv6 rip process. */
	private String ipv6RipProcess = null;

	/** The ipv6 enabled interface. */
	private Set<InterfaceVO> ipv6EnabledInterface = new HashSet<InterfaceVO>();

	/** The base mac address. */
	private String mudMacAddress = null;

	/** Holds value of property mpdstrIpDomainName. */
	private String mpdstrIpDomainName = "";

	/** The bl is erase start up config. */
	private boolean blIsEraseStartUpConfig = false;

	/**
	 * Stored as text; the running clock comes from deviceDate and getLocalDate.
	 */
	private String clock = "";

	/** The visited. */
	private boolean visited = false;

	/** Holds value of property mpdstrConfigRegister. */
	private String mpdstrConfigRegister = "0x2102";

	/** Holds value of property motd. */
	private String motd = "Press Enter to Continue";

	/** The ip classless. */
	private boolean ipClassless = true;

	/** Holds value of property ipDomainLookup. */
	private boolean ipDomainLookup = true;

	/** The ip subnetzero. */
	private boolean ipSubnetzero = true;

	/** The host table. */
	private String[][] hostTable = null;
	/** Holds value of command ip route. */
	private String[][] staticRoute = null;
	/**
	 * Holds the rip routes.
	 */
	private String[][] ripRoute = null;
	/** The startup config. */
	private Router startupConfig = null;
	/**
	 * The pre config.
	 */
	private Router preConfig = null;
	/**
	 * Holds value of ports of the devices.
	 */
	private HashMap ports = new HashMap();
	/** Holds value of property mnRangeEnd. */
	private int mnRangeEnd = 0;
	/**
	 * Holds value of property mnRangeStart.
	 */
	private int mnRangeStart = 0;
	/** Holds value of property mstrRangeStart. */
	private String mstrRangeStart = "0";
	/** Value for Adding Password */
	private String Password = "";
	/** The secret hash. */
	private String secretHash = "";
	/** Value for Secret */
	private String Secret = "";
	/** Holds value of property mstrDeviceName. */
	private String mstrDeviceName = "";
	/** Holds value of property mstrSeries. */
	private String mstrSeries = "";
	/** Holds value of property hostname. */
	private String hostname = "";
	/** Holds value of property mstrModel. */
	private String mstrModel = "";
	/** Holds value of property mstrTotalSerial. */
	private String mstrTotalSerial = "";
	/** Holds value of property mstrTotalFastethernet. */
	private String mstrTotalFastethernet = "";
	/** Holds value of property mstrTotalGigabitethernet. */
	private String mstrTotalGigabitethernet = "";
	/** Holds value of property mstrCryptoFlg. */
	private String mstrCryptoFlg = "";
	/** Holds value of property mstrCryptoRsaKey. */
	private String mstrCryptoRsaKey = "";
	/** The mstr crypto rsa key date. */
	private Date mstrCryptoRsaKeyDate = null;
	/** Holds value of property oldRegisterVal. */
	private String oldRegisterVal = "";
	/**
	 * Paired with oldRegisterVal; both are plain text values.
	 */
	private String newRegisterVal = "0x0";
	/** Holds value of property mstrCryptoRsaValue. */
	private String mstrCryptoRsaValue = "";
	/** Holds value of property mstrStdNamedList. */
	private String mstrStdNamedList = null;
	/** Holds value of property mpdAreaAuthMap. */
	private Map<String, String> mpdAreaAuthMap = new HashMap<String, String>();

	/** The interface map. */
	private Map<String, Set<InterfaceVO>> interfaceMap = new HashMap<String, Set<InterfaceVO>>();
	/** The mstr removed process id. */
	private String mstrRemovedProcessId = "";
	/**
	 * Whether the router is DR.
	 */
	private boolean DR = false;
	/** Holds value name of acess-list. */
	private String mstrAccessListName;
	/** Holds value of property mstrL2P. */
	private String mstrL2P = "";
	/** Holds value datatype of acess-list. */
	private String mstrAccessListType;
	/** This holds the obj for loopback interface */
	private HashMap<String, InterfaceVO> loopbackInfTable = new HashMap<String, InterfaceVO>();
	/**
	 * Value for creating loopback by auto or admin in OSPF.
	 */
	private boolean mAdminRouterId = false;

	/** The admin router id map. */
	private Map<String, String> adminRouterIdMap = new HashMap<String, String>();

	/** The log buffer. */
	private StringBuffer logBuffer = new StringBuffer();

	/** The index append. */
	private int indexAppend = 0;

	/** The debug thread. */
	private DebugThread debugThread = new DebugThread(this);

	/** The ospf network map. */
	private Map<String, Set<OspfNetworkVO>> ospfNetworkMap = new HashMap<String, Set<OspfNetworkVO>>();
	/**
	 * Holds value of property mstrRangeEnd.
	 */
	private String mstrRangeEnd;

	/** The active interface. */
	private InterfaceVO activeInterface = null;
	/** Holds value of property apdAccessList. */
	private Map<String, ArrayList> apdAccessList = new HashMap<String, ArrayList>();
	/** Holds Process Id with RouterId,example Process1Id->RouterI1 */
	private Map<String, String> mpdProcessRouterIdMap = new HashMap<String, String>();

	/** Holds value of property mstrOspfProcessId. */
	private String mstrOspfProcessId = null;
	/** Holds value of property mstrOspfIpv6ProcessId. */
	private String mstrOspfIpv6ProcessId = null;
	/** Holds value of property mstrAutonomousNumber. */
	private String mstrAutonomousNumber = null;

	/** The mstr ipv 6 autonomous number. */
	private String mstrIpv6AutonomousNumber = "";
	/**
	 * Holds the eigrp details.
	 */

	private Map mpdEigrpTable = new HashMap();

	/** Holds the OSPF details. */

	private Map<String, ArrayList> mpdOspfMap = new HashMap<String, ArrayList>();

	/**
	 * The mpd process creation map.
	 */

	private Map<String, Long> mpdProcessCreationMap = new HashMap<String, Long>();

	/**
	 * Keyed by process id like the other per-process maps.
	 */
	private Map<String, String> mpdProcessAutoCostMap = new HashMap<String, String>();

	/** Holds value of property mstrRouterId. */

	private String mstrRouterId = null;
	/** Holds value of property mstrIpv6OspfRouterId. */

	private Map<String, String> mstrIpv6OspfRouterId = new HashMap<String, String>();
	/** Holds value of property mstrEigrpRouterId. */
	private String mstrEigrpRouterId = null;
	/** Used for maintaining access-List References. */
	Map apdAccessListKeys = new HashMap();
	/** The age. */
	public int age = 0;
	/**
	 * Remarks per access list; setDefaultValues replaces it with an empty map.
	 */
	Map<String, Set> apdAccessListRemarks = new HashMap<String, Set>();
	/**
	 * Console used when not telnetted; getCliDesign falls back to a new instance when null.
	 */
	private CLIDesign cliDesign = null;
	/** Cli Design Variable for telnetting the Device */
	private CLIDesign telnetCliDesign = null;
	/**
	 * The boot sequence.
	 */
	private ArrayList<BootType> bootSequence = new ArrayList<BootType>();

	/** The a ip nat translation table. */
	private Map<String, IpNatTranslationTableDetails> aIpNatTranslationTable = new HashMap<String, IpNatTranslationTableDetails>();

	/** The mud ipv6 host table. */
	private HashMap<String, ArrayList<String>> mudIpv6HostTable = new HashMap<String, ArrayList<String>>();

	/** The key chain map. */
	private HashMap keyChainMap = new HashMap();
	/** The key id. */
	private int nKeyId;

	/** The key chain name. */
	private String mpdstrKeyChnName = "";

	/**
	 * Reset to 1 by setDefaultValues.
	 */
	private int nversion = 1;

	/** The mstr network number. */
	private String mstrNetworkNumber = "";

	/** The timestamps bool. */
	private boolean timestampsBool = true;

	/**
	 * Both secondary-address flags start true and are set back to true by setDefaultValues.
	 */
	private boolean ipsecondarySubnetmaskzero = true;
	private boolean ipsecondaryaddress = true;

	/**
	 * This variables are used to manage elements of Console Lineconfiguration
	 *
	 */

	private LineVtyTable mudConLineVtyTable = new LineVtyTable();

	/**
	 *
	 * This variables are used to maintain the info of StaticRouting configured
	 * on Device
	 */

	private HashMap StaticRouteTable = new HashMap();

	/**
	 * Kept apart from StaticRouteTable, and setDefaultValues does not clear it.
	 */
	private HashSet<String> staticRouteCommandTable = new HashSet<String>();

	/**
	 *
	 * This variables are used to maintain the info of ipv6 StaticRouting
	 * configured on Device
	 */

	private HashMap ipv6StaticRouteTable = new HashMap<>();

	/** The user table. */
	private HashMap userTable = new HashMap();

	/** The user secret table. */
	private HashMap userSecretTable = new HashMap();

	/**
	 * Raw list; setDefaultValues replaces it with an empty one.
	 */
	private ArrayList cdpvoTable = new ArrayList();

	/** The m variance. */
	private boolean mVariance = false;

	/** The m rip auto summary. */
	private boolean mRipAutoSummary = true;

	/** The n rip max paths. */
	private int nRipMaxPaths = 4;

	/** The n ospf max paths. */
	private int nOspfMaxPaths = 4;

	/** The m resion flag. */
	private boolean mVresionFlag = false;

	/** Holds value of property mudNatVO. */
	private List<NatVO> mudNatVO = new ArrayList<NatVO>();

	/** The m NAT inside list. */
	private Set<InterfaceVO> mNatInsideList = new HashSet<InterfaceVO>();

	/** The m NAT outside list. */
	private Set<InterfaceVO> mNatOutsideList = new HashSet<InterfaceVO>();

	/** The m dynamic translation set. */
	private List<NatTranslations> mDynamicTranslationSet = new ArrayList<NatTranslations>();

	/** Ping port no. */
	private int nPingPort = 1;

	/** Telnet port no. */
	private int nTelnetPort = 23;

	/** The n ssh port. */
	private int nSSHPort = 22;

	/** Traceroute port no. */
	private int nTraceroutePort = 1024;

	/** Tracert port no. */
	private int nTracertPort = 1024;
	/**
	 * NTP state: associations this router holds, routers that use it as a server, and routers it
	 * peers with.
	 */
	private ArrayList<NtpAssociationVO> ntpAssociations = new ArrayList<NtpAssociationVO>();
	private ArrayList<Router> ntpClients = new ArrayList<Router>();
	private ArrayList<Router> ntpPeers = new ArrayList<Router>();
	/**
	 * The association chosen by refreshNtpSever; null while nothing is synchronized.
	 */
	private NtpAssociationVO ntpClockSource;
	/**
	 * A master always counts as synchronized and breaks peer loops in refreshNtpSever.
	 */
	private boolean isMaster = false;
	private boolean isServer = false;

	/** The Map for Static Nat. */
	private Map<String, String> malStaticNatMap = new HashMap<String, String>();
	/**
	 * Translation counters updated by getTranslation: hits by 5 per success, misses by 1 per new
	 * entry.
	 */
	private int nMissesTranslations = 0;
	private int nHitsTranslations = 0;

	/** The mn list ID. */
	private int mnListID = 0;

	/** The mnet mask. */
	private Map<String, List<String>> mstrNetMask = new HashMap<String, List<String>>();
	/**
	 * Host-name table keyed by name; setDefaultValues replaces it.
	 */
	private HashMap<String, IpHostNameTableVO> hmIpHostNameTableVO = new HashMap<String, IpHostNameTableVO>();

	/** The mbl term mon. */
	private boolean mblTermMon = false;

	/** Whether a helper address is set. */
	private boolean isHelperAddressSet = false;

	/**
	 * Stored and returned as given.
	 */
	private int typeOfDIO = 0;

	/**
	 * @param typeOfDIO
	 *            the typeOfDIO to set
	 */
	public void setTypeOfDIO(int typeOfDIO) {
		this.typeOfDIO = typeOfDIO;
	}

	/**
	 * @return the typeOfDIO
	 */
	public int getTypeOfDIO() {
		return typeOfDIO;
	}

	/**
	 * Checks if a helper address is set.
	 *
	 * @return true, if a helper address is set
	 */
	public boolean isHelperAddressSet() {
		return isHelperAddressSet;
	}

	/**
	 * Sets the helper address set flag.
	 *
	 * @param isHelperAddressSet
	 *            the new helper address set flag
	 */
	public void setHelperAddressSet(boolean isHelperAddressSet) {
		this.isHelperAddressSet = isHelperAddressSet;
	}

	/**
	 * Checks if is mbl term mon.
	 *
	 * @return the mblTermMon
	 */
	public boolean isMblTermMon() {
		return mblTermMon;
	}

	/**
	 * Sets the mbl term mon.
	 *
	 * @param mblTermMon
	 *            the mblTermMon to set
	 */
	public void setMblTermMon(boolean mblTermMon) {
		this.mblTermMon = mblTermMon;
	}

	/**
	 * Names of devices that already received a summary NAT entry; only additions are made here.
	 */
	HashSet deviceHostName = new HashSet();

	/** The target ip. */
	HashSet targetIp = new HashSet();

	/** The device date. */
	private long deviceDate;

	/**
	 * Real time at which deviceDate was set; getLocalDate adds the time since then.
	 */
	private Date deviceDateSetTime;

	/**
	 * Time zone label; null shows as "UTC" in getFormattedDate.
	 */
	private String deviceTimeZone;

	/**
	 * Hour offsets stored as text and parsed with Long.parseLong in getFormattedDate.
	 */
	private String offset;

	private String prevOffset;

	/**
	 * OSPF command lines grouped by key; exposed only through its getter.
	 */
	private HashMap<String, ArrayList<String>> routerOspfCommand = new HashMap<String, ArrayList<String>>();

	/**
	 * OSPF routes by key; exposed only through its getter.
	 */
	private HashMap<String, RouteVO> mudRoutinOspfTablemap = new HashMap<String, RouteVO>();

	/** The snmp server info. */
	private SnmpServerVO snmpServerInfo = new SnmpServerVO();

	/** The sys log info. */
	private LoggingVO sysLogInfo = new LoggingVO();

	/**
	 * Gets the sys log info.
	 *
	 * @return the sys log info
	 */
	public LoggingVO getSysLogInfo() {
		return sysLogInfo;
	}

	/**
	 * Sets the sys log info.
	 *
	 * @param sysLogInfo
	 *            the new sys log info
	 */
	public void setSysLogInfo(LoggingVO sysLogInfo) {
		this.sysLogInfo = sysLogInfo;
	}

	/**
	 * Gets the snmp server info.
	 *
	 * @return the snmp server info
	 */
	public SnmpServerVO getSnmpServerInfo() {
		return snmpServerInfo;
	}

	/**
	 * Sets the snmp server info.
	 *
	 * @param snmpServerInfo
	 *            the new snmp server info
	 */
	public void setSnmpServerInfo(SnmpServerVO snmpServerInfo) {
		this.snmpServerInfo = snmpServerInfo;
	}

	/**
	 * Holds ssh running version no.
	 */
	private String sshVersionNo;
	/**
	 * Holds ssh version value.
	 */
	private String sshVersionValue = "1.99";

	/** property sshEnabled Whenever ssh is enabled update true. */
	private boolean sshEnabled;

	/** The ssh cmd executed. */
	private boolean sshCmdExecuted = false;

	/** The is lic disabled. */
	private boolean isLicDisabled;

	/** The is no lic disabled fired. */
	private boolean isNoLicDisabledFired;

	/**
	 * License flags with plain accessors.
	 */
	private boolean isLicInstalled;

	private boolean isLicRemoved;

	/** The add new 407 R3 flag. */
	public boolean addNew407R3 = false;

	/** The add new 407 R4 flag. */
	public boolean addNew407R4 = false;

	/*** This variable will contain all license information */
	private LicenseVO licenseVO;

	/**
	 * Saved license entries as text.
	 */
	private List<String> savedLicenseVOs = new ArrayList<String>();

	/** Holds value of property mstrSerialNo. */
	private String mstrSerialNo;

	/**
	 * Sets the mstr netmask format.
	 *
	 * @param mask
	 *            the new mstr netmask format
	 */
	public void setMstrNetmaskFormat(String mask) {
		mstrNetmaskFormat = mask;
	}

	/**
	 * Gets the mstr netmask format.
	 *
	 * @return the mstr netmask format
	 */
	public String getMstrNetmaskFormat() {
		return mstrNetmaskFormat;
	}

	/**
	 * Sets the mstr ospf ipv6 process id.
	 *
	 * @param mstrOspfIpv6ProcessId
	 *            the new mstr ospf ipv6 process id
	 */
	public void setMstrOspfIpv6ProcessId(String mstrOspfIpv6ProcessId) {
		this.mstrOspfIpv6ProcessId = mstrOspfIpv6ProcessId;
	}

	/**
	 * Gets the mstr ospf ipv6 process id.
	 *
	 * @return the mstr ospf ipv6 process id
	 */
	public String getMstrOspfIpv6ProcessId() {
		return mstrOspfIpv6ProcessId;
	}

	/**
	 * Gets the user table.
	 *
	 * @return the user table
	 */
	@Override
	public HashMap getUserTable() {
		return userTable;
	}

	/**
	 * Sets the user table.
	 *
	 * @param userTable
	 *            the new user table
	 */
	public void setUserTable(HashMap userTable) {
		this.userTable = userTable;
	}

	/**
	 * Gets the static route table.
	 *
	 * @return the static route table
	 */
	public HashMap<String, StaticRouteVO> getStaticRouteTable() {
		return StaticRouteTable;
	}

	/**
	 * Sets the static route table.
	 *
	 * @param staticRouteTable
	 *            the static route table
	 */
	public void setStaticRouteTable(HashMap staticRouteTable) {
		StaticRouteTable = staticRouteTable;
	}

	/**
	 * Gets the static route command table.
	 *
	 * @return the static route command table
	 */
	public HashSet<String> getStaticRouteCommandTable() {
		return staticRouteCommandTable;
	}

	/**
	 * Gets the ipv6 static route table.
	 *
	 * @return the ipv6 static route table
	 */
	public HashMap<String, StaticRouteVO> getIpv6StaticRouteTable() {
		return this.ipv6StaticRouteTable;
	}

	/**
	 * Does nothing; the ipv6 static route table is kept as it is.
	 *
	 * @param ipv6StaticRouteTable
	 *            the ignored table
	 */
	public void setIPV6StaticRouteTable(HashMap ipv6StaticRouteTable) {
	}

	/** The a ip nat pool table VO. */
	private Map<String, IpNatPoolTableVO> aIpNatPoolTableVO = new HashMap<String, IpNatPoolTableVO>();

	/** The Used I pfrom pool. */
	private Map<String, List<String>> UsedIPfromPool = new HashMap<String, List<String>>();

	/** The net pool map. */
	private Map<String, Map<String, List<InterfaceVO>>> netPoolMap = new HashMap<String, Map<String, List<InterfaceVO>>>();

	/** The traceroute command. */
	private String traceouteCmd;

	/** The valid source. */
	private boolean ValidSource;

	/**
	 * Gets the net pool map.
	 *
	 * @return the netPoolMap
	 */
	public Map<String, Map<String, List<InterfaceVO>>> getNetPoolMap() {
		return netPoolMap;
	}

	/**
	 * Sets the net pool map.
	 *
	 * @param netPoolMap
	 *            the netPoolMap to set
	 */
	public void setNetPoolMap(Map<String, Map<String, List<InterfaceVO>>> netPoolMap) {
		this.netPoolMap = netPoolMap;
	}

	/**
	 * Sets the cliDesign.
	 *
	 * @param cliDesign
	 *            This parameter holds CLIDesign
	 */
	public void setCliDesign(CLIDesign cliDesign) {
		this.cliDesign = cliDesign;
	}

	/**
	 * Gets the cliDesign.
	 *
	 * @return cliDesign
	 */
	@Override
	public CLIDesign getCliDesign() {
		// While the router is reached over telnet the telnet console is returned, even if it is
		// null.
		if (this.isBlTelnet()) {
			return this.telnetCliDesign;
		}

		if (this.cliDesign != null) {
			return this.cliDesign;
		}

		// Without a console a fresh CLIDesign is built on every call and never stored, so changes
		// made to it are lost.
		return new CLIDesign();
	}

	/**
	 * This method will return clock.
	 * @return String
	 */
	public String getClock() {
		return clock;
	}

	/**
	 * This method will set clock.
     * @param clock  This parameter holds  Clock.
	 */
	public void setClock(String clock) {
		this.clock = clock;
	}

	/**
	 * This method will return hostname.
	 * @return String
	 */
	@Override
	public String getHostname() {
		return hostname;
	}

	/**
	 * This method will set hostname.
	 * @param hostname This parameter holds  Host Name .
	 */
	@Override
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	/**
	 * This method will return host table.
	 * @return String[][]
	 */
	public String[][] getHostTable() {
		return hostTable;
	}

	/**
	 * This method will set the console line password.
	 * @param astrPassword This parameter holds  Password.
	 */
	public void setConVtyTablePass(String astrPassword) {
		mudConLineVtyTable.setMpdstrPassword(astrPassword);

	}

	/**
	 * This method will set host table.
	 * @param hostTable This parameter holds  Host Table.
	 */
	public void setHostTable(String[][] hostTable) {
		this.hostTable = hostTable;
	}

	/**
	 * This method will return motd.
	 * @return String
	 */
	public String getMotd() {
		return motd;
	}

	/**
	 * This method will set motd.
	 * @param motd This parameter holds  Motd.
	 */
	public void setMotd(String motd) {
		this.motd = motd;
	}

	/**
	 * This method will return ports.
     * @param interfaceNo  This parameter holds  Interface Number  .
	 * @return InterfaceVO
	 */
	public InterfaceVO getPorts(String interfaceNo) {
		// The key is trimmed on lookup only; setPorts stores keys as given, so a key saved with
		// spaces cannot be found here.
		return (InterfaceVO) ports.get(interfaceNo.trim());
	}

	/**
	 * This method will set ports.
     * @param interfaceNo  This parameter holds  Interface Number  .
	 * @param ports  This parameter holds  the interface.
	 */
	public void setPorts(String interfaceNo, InterfaceVO ports) {
		// The interface also records its own key so it can be traced back to its entry, for
		// example when setDefaultValues removes loopbacks.
		this.ports.put(interfaceNo, ports);
		ports.setMStrKey(interfaceNo);
	}

	/**
	 * This method will return preconfig.
	 * @return Router
	 */
	public Router getPreConfig() {
		return preConfig;
	}

	/**
	 * This method will set preconfig.
     * @param preConfig  This parameter holds Pre Config .
	 */
	public void setPreConfig(Router preConfig) {
		this.preConfig = preConfig;
	}

	/**
	 * This method will return rip route.
	 * @return String[][]
	 */
	public String[][] getRipRoute() {
		return ripRoute;
	}

	/**
	 * This method will set rip route.
     * @param ripRoute  This parameter holds  Rip Route.
	 */
	public void setRipRoute(String[][] ripRoute) {
		this.ripRoute = ripRoute;
	}

	/**
	 * This method will return startup config.
	 * @return Router
	 */
	public Router getStartupConfig() {
		return startupConfig;
	}

	/**
	 * This method will set startup config.
     * @param startupConfig  This parameter holds  StartUp Config.
	 */
	public void setStartupConfig(Router startupConfig) {
		this.startupConfig = startupConfig;
	}

	/**
	 * This method will return static route.
	 * @return String[][]
	 */
	public String[][] getStaticRoute() {
		return staticRoute;
	}

	/**
	 * This method will set static route.
     * @param staticRoute  This parameter holds  Static Rotue.
	 */
	public void setStaticRoute(String[][] staticRoute) {
		this.staticRoute = staticRoute;
	}

	/**
	 * This method will return active device.
	 * @return Device
	 */
	public static Device getActiveDevice() {
		// Returns the router held in Device.activeRouter, which may be null.
		return Device.activeRouter;
	}

	/**
	 * This method will return valid source.
	 * @return boolean
	 */
	public boolean isValidSource() {
		return ValidSource;
	}

	/**
	 * This method will set valid source.
     * @param  validSource This parameter holds  Valid Source.
	 */
	public void setValidSource(boolean validSource) {
		this.ValidSource = validSource;
	}

	/**
	 * This method will return Trace Route command
	 * @return String
	 */
	public String getTraceouteCmd() {
		return traceouteCmd;
	}

	/**
	 * This method will set the Trace Route command.
     * @param traceouteCmd  This parameter holds  Traceroute Command.
	 */
	public void setTraceouteCmd(String traceouteCmd) {
		this.traceouteCmd = traceouteCmd;
	}

	/**
	 * This method will set active device.
     * @param index  This parameter holds  Devices index.
	 */
	public static void setActiveDevice(int index) {
		// The 'R' tells Device that the index refers to a router.
		Device.setActiveDevice(index, 'R');
	}

	/**
	 * refreshNtpSever - this method must be called when something changes in
	 * Ntp configuration. This method checks the complete NTP server hierarchy
	 * and identifies the master.
	 *
	 * @param statusChanged the status changed
	 */
	public void refreshNtpSever(boolean statusChanged) {
		// Initialize with local values.
		int lowestStratum = 16;
		// The scan starts at stratum 16, the unsynchronized level, so only an association with a
		// lower stratum can become the clock source; if every association sits at 16 the source
		// ends up null.
		NtpAssociationVO lowestStrmAssociation = null;
		// isServer is cleared first and set again only inside the loop, so it stays true only
		// while at least one non-"server" association is synchronized in this pass.
		isServer = false;

		// Each association is checked in list order; on equal strata the first one found wins,
		// because the later comparison is a strict less-than.
		for (NtpAssociationVO association : ntpAssociations) {
			boolean isSynchronized = false;
			// A "master" association is synchronized by definition and skips the peer, server and
			// reachability checks, so its stratum and reference clock are never rewritten here.
			if (association.getAssociationType().equals("master")) {
				isSynchronized = true;
			} else {
				// A null server router leaves isSynchronized false, so the association falls
				// through to the reset branch with stratum 16 and ".INIT.".
				Router serverRouter = association.getServerRouter();
				NtpAssociationVO ntpServer = null;

				if (serverRouter != null) {
					ntpServer = serverRouter.getNtpClockSource();
					if (association.getAssociationType().equals("server")) {
						// A "server" association counts only when the remote router has its own
						// clock source and has marked itself as a server in its own refresh.
						isSynchronized = ntpServer != null && serverRouter.isServer();
					} else if (association.getAssociationType().equals("peer")) {
						// A "peer" association needs both sides to list each other in their
						// ntpPeers, which isNtpPeerSynchronized checks.
						isSynchronized = ntpServer != null && isNtpPeerSynchronized(serverRouter);
					}
					// If the remote router takes its time from a peer association that points back
					// at this router, this router would be syncing from itself; unless this router
					// is master, the association is treated as unsynchronized to break that loop.
					if (ntpServer != null && ntpServer.getAssociationType().equals("peer")
							&& ntpServer.getServerRouter() == this && !isMaster) {
						isSynchronized = false;
					}
				}

				// Reachability is tested last, only when the configuration checks already passed,
				// so an unreachable address drops the association back to stratum 16.
				if (isSynchronized) {
					Ping pingObj = new Ping(this, true);
					isSynchronized = pingObj.isreachableRouter(this, association.getAddress(),
							new ArrayList<>(), this.getHmArpVO(), null, false);
				}
				// ntpServer cannot be null here, because every path that leaves isSynchronized
				// true for a non-master association also required a non-null clock source on the
				// remote router.
				if (isSynchronized) {
					// A synchronized association sits one stratum below its source; for example a
					// source at stratum 3 gives this association stratum 4.
					if (association.getStratum() != ntpServer.getStratum() + 1) {
						association.setStratum(ntpServer.getStratum() + 1);
						// Any change to stratum or reference clock marks the status changed so
						// clients and peers are refreshed at the end.
						statusChanged = true;
					}
					if (association.getRefClock() == null
							|| !association.getRefClock().equals(ntpServer.getAddress())) {
						association.setRefClock(ntpServer.getAddress());
						statusChanged = true;
					}
				} else {
					// An unsynchronized association is forced to stratum 16 and reference
					// ".INIT."; both are written only when they differ, so an unchanged state does
					// not trigger a notification.
					if (association.getStratum() != 16) {
						association.setStratum(16);
						statusChanged = true;
					}
					if (!".INIT.".equals(association.getRefClock())) {
						association.setRefClock(".INIT.");
						statusChanged = true;
					}
				}
			}
			// "server" associations never make this router a server; any other synchronized type,
			// including "master", does.
			if (!association.getAssociationType().equals("server") && isSynchronized) {
				isServer = true;
			}
			if (association.getStratum() < lowestStratum) {
				lowestStrmAssociation = association;
				lowestStratum = association.getStratum();
			}
		}
		// The lowest-stratum association is still discarded if it has not been synchronized yet,
		// so a "master" or other entry still showing ".INIT." cannot become the clock source.
		if (lowestStrmAssociation != null && lowestStrmAssociation.getRefClock().equals(".INIT.")) {
			lowestStrmAssociation = null;
		}
		// The clock source is compared by reference; only a switch to a different association
		// object counts as a change.
		if (ntpClockSource != lowestStrmAssociation) {
			setNtpClockSource(lowestStrmAssociation);
			statusChanged = true;
		}
		// Notification re-runs refreshNtpSever on every client and peer with statusChanged false,
		// so the cascade stops at routers whose own state did not change.
		if (statusChanged) {
			notifyNtpClients();
		}
	}

	// returns true if already peer of server is established
	/**
	 * Checks if is ntp peer synchronized.
	 *
	 * @param serverRouter
	 *            the server
	 * @return true, if is ntp peer synchronized
	 */
	public boolean isNtpPeerSynchronized(Router serverRouter) {
		// Peering is mutual: true only when this router lists the other as a peer and the other
		// lists this router back.
		if (ntpPeers.contains(serverRouter) && serverRouter.getNtpPeers().contains(this)) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the ntp associations.
	 *
	 * @return the ntp associations
	 */
	public ArrayList<NtpAssociationVO> getNtpAssociations() {
		return ntpAssociations;
	}

	/**
	 * Gets the ntp clients.
	 *
	 * @return the ntp clients
	 */
	public ArrayList<Router> getNtpClients() {
		return ntpClients;
	}

	/**
	 * Gets the ntp peers.
	 *
	 * @return the ntp peers
	 */
	public ArrayList<Router> getNtpPeers() {
		return ntpPeers;
	}

	/**
	 * Adds the NTP associations.
	 *
	 * @param association
	 *            the association
	 */
	public void addAssociation(NtpAssociationVO association) {
		// An association with the same address and type is removed first so the list keeps at most
		// one entry per address and type; the removal passes false so the refresh runs once, after
		// the add.
		removeAssociation(association.getAddress(), association.getAssociationType(), false);
		ntpAssociations.add(association);
		// The refresh is forced with true so clients and peers are always notified after an add.
		refreshNtpSever(true);
	}

	/**
	 * Removes the NTP associations.
	 *
	 * @param serverIP
	 *            the server IP
	 * @param associationType
	 *            the association type
	 * @param refreshNTP
	 *            the refresh NTP
	 * @return true, if successful
	 */
	public boolean removeAssociation(String serverIP, String associationType, boolean refreshNTP) {
		// Matching requires both the address and the association type; the same address may be
		// held once as "server" and once as "peer".
		boolean associationFound = false;
		Iterator<NtpAssociationVO> iterator = ntpAssociations.iterator();
		while (iterator.hasNext()) {
			NtpAssociationVO ntp = iterator.next();
			// serverIP and associationType must not be null, since equals is called on them.
			if (serverIP.equals(ntp.getAddress()) && associationType.equals(ntp.getAssociationType())) {
				if (ntp.getServerRouter() != null) {
					// Removing a peer association also drops the remote router from this router's
					// peer list, so the mutual check in isNtpPeerSynchronized fails from then on.
					if (associationType.equals("peer")) {
						ntpPeers.remove(ntp.getServerRouter());
					}
					if (associationType.equals("server")) {
						// Removing a server association takes this router out of the remote
						// router's client list, so the remote router no longer notifies it.
						ntp.getServerRouter().getNtpClients().remove(this);
					}
				}
				// Removal goes through the iterator so the list can be changed while it is being
				// walked.
				iterator.remove();
				associationFound = true;
				if (refreshNTP) {
					// The local refresh runs only when the caller asks for it; addAssociation
					// passes false and refreshes after the new entry is in place.
					refreshNtpSever(refreshNTP);
				}
				// The former peer is always refreshed, because it may have been taking its time
				// from this router through the mutual peering.
				if (associationType.equals("peer") && ntp.getServerRouter() != null) {
					ntp.getServerRouter().refreshNtpSever(false);
				}
			}
		}
		return associationFound;
	}

	/**
	 * Adds the ntp client.
	 *
	 * @param client
	 *            the client
	 */
	public void addNtpClient(Router client) {
		// Duplicates are skipped so a client is notified only once per status change.
		if (!ntpClients.contains(client)) {
			ntpClients.add(client);
		}
	}

	/**
	 * Adds the ntp peer.
	 *
	 * @param peer
	 *            the peer
	 */
	public void addNtpPeer(Router peer) {
		// Duplicates are skipped so a peer is refreshed only once per status change.
		if (!ntpPeers.contains(peer)) {
			ntpPeers.add(peer);
		}
	}

	/**
	 * Sets the ntp clock source.
	 *
	 * @param association
	 *            the new ntp clock source
	 */
	private void setNtpClockSource(NtpAssociationVO association) {
		this.ntpClockSource = association;
	}

	/**
	 * Notify NTP clients.
	 */
	private void notifyNtpClients() {
		// Clients are refreshed before peers; each refresh may notify further routers in turn.
		Iterator<Router> iterator = ntpClients.iterator();
		while (iterator.hasNext()) {
			Router client = iterator.next();
			client.refreshNtpSever(false);
		}

		iterator = ntpPeers.iterator();
		while (iterator.hasNext()) {
			Router peer = iterator.next();
			peer.refreshNtpSever(false);
		}
	}

	/**
	 * Gets the ntp clock source.
	 *
	 * @return the ntp clock source
	 */
	public NtpAssociationVO getNtpClockSource() {
		return ntpClockSource;
	}

	/**
	 * Checks if is master.
	 *
	 * @return true, if is master
	 */
	public boolean isMaster() {
		return isMaster;
	}

	/**
	 * Sets the master.
	 *
	 * @param isMaster
	 *            the new master
	 */
	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}

	/**
	 * Checks if is server.
	 *
	 * @return true, if is server
	 */
	public boolean isServer() {
		return isServer;
	}

	/**
	 * Sets the server.
	 *
	 * @param isServer
	 *            the new server
	 */
	public void setServer(boolean isServer) {
		this.isServer = isServer;
	}

	/**
	 * This method will return mode.
	 * @return String
	 */
	@Override
	public String getMode() {

		// Over telnet the mode is kept separately from the console mode, so both sessions keep
		// their own place in the command tree.
		if (this.isBlTelnet()) {
			return getMstrTelnetMode();
		}
		return mode;
	}

	/**
	 * This method will set mode.
	 * @param mode This parameter holds  Mode.
	 */
	@Override
	public void setMode(String mode) {
		if (this.isBlTelnet()) {

			setMstrTelnetMode(mode);
			// The router telnetted from is told of the new mode as well; getTelnettedFrom must not
			// be null while telnet is active.
			this.getTelnettedFrom().setTelnettedToMode(mode);
		} else {
			this.mode = mode;
		}
	}

	/**
	 * This method will return prompt.
	 * @return String
	 */
	@Override
	public String getPrompt() {
		// Over telnet the telnet prompt is shown instead of the console prompt.
		if (this.isBlTelnet()) {
			return getMstrTelnetPrompt();
		}
		return prompt;
	}

	/**
	 * This method will set prompt.
	 * @param prompt  This parameter holds   Prompt.
	 */
	@Override
	public void setPrompt(String prompt) {

		if (this.isBlTelnet()) {
			setMstrTelnetPrompt(prompt);
			// The originating router gets the new prompt too, so its view stays in step with this
			// session.
			this.getTelnettedFrom().setTelnettedToPrompt(prompt);
		} else {
			this.prompt = prompt;
		}
	}

	/**
	 * This method will return password.
	 * @return String
	 */
	public String getPassword() {
		return Password;
	}

	/**
	 * This method will set password.
	 * @param password  This parameter holds   Password.
	 */
	public void setPassword(String password) {
		Password = password;
	}

	/**
	 * Gets the secret hash.
	 *
	 * @return the secret hash
	 */
	public String getSecretHash() {
		return secretHash;
	}

	/**
	 * Sets the secret hash.
	 *
	 * @param secretHash
	 *            the new secret hash
	 */
	private void setSecretHash(String secretHash) {
		this.secretHash = secretHash;
	}

	/**
	 * This method will return secret.
	 * @return String
	 */
	public String getSecret() {
		return Secret;
	}

	/**
	 * This method will set secret.
	 * @param secret  This parameter holds   Secret.
	 */
	public void setSecret(String secret) {
		// The plain secret and its SHA-256 hash are kept together; setting the secret always
		// refreshes the hash.
		this.Secret = secret;

		// Setting a hash value of secret
		setSecretHash(HashGenerator.geSHA256Hash(secret));
	}

	/**
	 * This method will set active interface.
     * @param InterfaceNo  This parameter holds  Interface number.
	 */
	public void setActiveInterface(String InterfaceNo) {
		// A name with exactly one dot, such as "g0/0.10", selects sub-interface "10" of port
		// "g0/0"; any other name is looked up as a whole port.
		if (InterfaceNo.split("\\.").length == 2) {

			// The parent port must exist, or this throws NullPointerException; an unknown
			// sub-interface number sets the active interface to null.
			activeInterface = (InterfaceVO) getPorts(InterfaceNo.split("\\.")[0]).getSubInfMap()
					.get(InterfaceNo.split("\\.")[1]);
		} else {
			activeInterface = getPorts(InterfaceNo);
		}
	}

	/**
	 * This method will return Active Interface.
	 * @return InterfaceVO
	 */
	@Override
	public InterfaceVO getActiveInterface() {
		return activeInterface;
	}

	/**
	 * This method will return Device name.
	 * @return String
	 */
	public String getMstrDeviceName() {
		return mstrDeviceName;
	}

	/**
	 * This method will set Device name.
	 * @param mstrDeviceName  This parameter holds   Devices Name.
	 */
	public void setMstrDeviceName(String mstrDeviceName) {
		this.mstrDeviceName = mstrDeviceName;
	}

	/**
	 * This method will return model.
	 * @return String
	 */
	public String getMstrModel() {
		return mstrModel;
	}

	/**
	 * This method will set model.
	 * @param mstrModel    This parameter holds    Model.
	 */
	public void setMstrModel(String mstrModel) {
		this.mstrModel = mstrModel;
	}

	/**
	 * This method will return mstr total fast ethernet.
	 * @return String
	 */
	public String getMstrTotalFastethernet() {
		return mstrTotalFastethernet;
	}

	/**
	 * This method will set mstr total fast ethernet.
	 * @param mstrTotalFastethernet  This parameter holds    Total Fast Ethernet.
	 */
	public void setMstrTotalFastethernet(String mstrTotalFastethernet) {
		this.mstrTotalFastethernet = mstrTotalFastethernet;
	}

	/**
	 * This method will return total gigabit ethernet.
	 * @return String
	 */
	public String getMstrTotalGigabitethernet() {
		return mstrTotalGigabitethernet;
	}

	/**
	 * This method will set total gigabit ethernet.
	 * @param mstrTotalGigabitethernet  This parameter holds    Total Gigabit Ethernet.
	 */
	public void setMstrTotalGigabitethernet(String mstrTotalGigabitethernet) {
		this.mstrTotalGigabitethernet = mstrTotalGigabitethernet;
	}

	/**
	 * This method will return total serial.
	 * @return String
	 */
	public String getMstrTotalSerial() {
		return mstrTotalSerial;
	}

	/**
	 * This method will set total serial.
	 * @param mstrTotalSerial  This parameter holds    Total Serial.
	 */
	public void setMstrTotalSerial(String mstrTotalSerial) {
		this.mstrTotalSerial = mstrTotalSerial;
	}

	/**
	 * This method will return series.
	 * @return String
	 */
	public String getMstrSeries() {
		return mstrSeries;
	}

	/**
	 * This method will set series.
	 * @param mstrSeries  This parameter holds    Series.
	 */
	public void setMstrSeries(String mstrSeries) {
		this.mstrSeries = mstrSeries;
	}

	/**
	 * Checks if is ip classless.
	 *
	 * @return true, if is ip classless
	 */
	public boolean isIpClassless() {
		return ipClassless;
	}

	/**
	 * Sets the ip classless.
	 *
	 * @param ipClassless
	 *            the new ip classless
	 */
	public void setIpClassless(boolean ipClassless) {
		this.ipClassless = ipClassless;
	}

	/**
	 * This method will return Ip Domain Lookup.
	 * @return boolean
	 */
	public boolean isIpDomainLookup() {
		return ipDomainLookup;
	}

	/**
	 * This method will set ip Domain Lookup.
	 * @param ipDomainLookup  This parameter holds     Domain Lookup.
	 */
	public void setIpDomainLookup(boolean ipDomainLookup) {
		this.ipDomainLookup = ipDomainLookup;
	}

	/**
	 * Checks if is ip subnetzero.
	 *
	 * @return true, if is ip subnetzero
	 */
	public boolean isIpSubnetzero() {
		return ipSubnetzero;
	}

	/**
	 * Sets the ip subnetzero.
	 *
	 * @param ipSubnetzero
	 *            the new ip subnetzero
	 */
	public void setIpSubnetzero(boolean ipSubnetzero) {
		this.ipSubnetzero = ipSubnetzero;
	}

	/**
	 * Gets the mstr range end.
	 *
	 * @return the mstr range end
	 */
	public String getMstrRangeEnd() {
		return mstrRangeEnd;
	}

	/**
	 * Sets the mstr range end.
	 *
	 * @param mstrRangeEnd
	 *            the new mstr range end
	 */
	public void setMstrRangeEnd(String mstrRangeEnd) {
		this.mstrRangeEnd = mstrRangeEnd;
	}

	/**
	 * Gets the apd access list.
	 *
	 * @return the apd access list
	 */
	public Map<String, ArrayList> getApdAccessList() {
		return apdAccessList;
	}

	/**
	 * Sets the apd access list.
	 *
	 * @param apdAccessList
	 *            the apd access list
	 */
	public void setApdAccessList(Map apdAccessList) {
		this.apdAccessList = apdAccessList;
	}

	/**
	 * This method will set vty table password.
	 * @param anfVty  This parameter holds     Vty(Virtual Type Terminal).
	 * @param ansVty  This parameter holds     Vty(Virtual Type Terminal).
	 * @param astrPassword  This parameter holds     Password.
	 */
	public void setVtyTablePass(int anfVty, int ansVty, String astrPassword) {
		// A range is walked only when the second number is larger; an equal or smaller second
		// number changes only the first line. Both numbers must be within 0 to 4, the five vty
		// lines.
		if (ansVty > anfVty) {
			for (int i = anfVty; i <= ansVty; i++) {
				mudLineVtyTables[i].setMpdstrPassword(astrPassword);
				LOGGER.info("Setting Vty Table Password");
			}
		} else {
			mudLineVtyTables[anfVty].setMpdstrPassword(astrPassword);
			LOGGER.info("Setting Vty Table Password");
		}
	}

	/**
	 * This method will set vty table trans.
	 * @param anfVty  This parameter holds     Vty(Virtual Type Terminal).
	 * @param ansVty  This parameter holds     Vty(Virtual Type Terminal).
	 * @param astrTel  This parameter holds     Telnet.
	 */
	public void setVtyTableTrans(int anfVty, int ansVty, String astrTel) {
		// Same range rule as setVtyTablePass; the log shows the first line's value on every pass.
		if (ansVty > anfVty) {
			for (int i = anfVty; i <= ansVty; i++) {
				mudLineVtyTables[i].setMstrTelnetSsh(astrTel);
				LOGGER.info("Setting Vty Table TransportInput = " + mudLineVtyTables[anfVty].getMstrTelnetSsh());
			}
		} else {
			mudLineVtyTables[anfVty].setMstrTelnetSsh(astrTel);
			LOGGER.info("Setting Vty Table TransportInput = " + mudLineVtyTables[anfVty].getMstrTelnetSsh());
		}
	}

	/**
	 * This method will set vty history size.
	 * @param anfVty   This parameter holds    Vty(Virtual Type Terminal).
	 * @param ansVty   This parameter holds    Vty(Virtual Type Terminal).
	 * @param astrHistorySize    This parameter holds    HistorySize.
	 */
	public void setVtyHistorySize(int anfVty, int ansVty, String astrHistorySize) {
		// Same range rule as setVtyTablePass.
		if (ansVty > anfVty) {
			for (int i = anfVty; i <= ansVty; i++) {
				mudLineVtyTables[i].setMstrHistorySize(astrHistorySize);
			}
		} else {
			mudLineVtyTables[anfVty].setMstrHistorySize(astrHistorySize);
		}
	}

	/**
	 * This method will set con user table.
	 * @param astrName   This parameter holds    Name.
	 */
	public void setConUserTable(String astrName) {
		// The access-class entry is keyed by name; an existing entry is updated in place rather
		// than replaced.
		HashMap userTable = mudConLineVtyTable.getAccClassTable();
		if (!userTable.containsKey(astrName)) {
			AccessClassTblVO urv = new AccessClassTblVO();
			try {
				// A name that parses as an integer is stored as an access-list number, any other
				// name as an access-list name; the parse failure is logged as severe.
				Integer.parseInt(astrName);
				urv.setMstrAccessNumbr(astrName);
			} catch (NumberFormatException e) {
				LOGGER.severe(e + e.getMessage());
				urv.setMstrAccessNme(astrName);
			}
			userTable.put(astrName, urv);
			LOGGER.info("userTable = " + userTable);
		} else {

			AccessClassTblVO urv = (AccessClassTblVO) userTable.get(astrName);
			try {
				Integer.parseInt(astrName);
				urv.setMstrAccessNumbr(astrName);
			} catch (NumberFormatException e) {
				LOGGER.severe(e + e.getMessage());
				urv.setMstrAccessNme(astrName);
			}
			LOGGER.info("userTable = " + userTable);
		}

	}

	/**
	 * This method will set con user table forth.
	 * @param astrName   This parameter holds    Name.
	 * @param astrInOu   This parameter holds    Output.
	 */
	public void setConUserTableForth(String astrName, String astrInOu) {

		HashMap userTable = mudConLineVtyTable.getAccClassTable();
		if (!userTable.containsKey(astrName)) {
			AccessClassTblVO acv = new AccessClassTblVO();
			try {
				Integer.parseInt(astrName);
				acv.setMstrAccessNumbr(astrName);
			} catch (NumberFormatException e) {
				LOGGER.severe(e + e.getMessage());
				acv.setMstrAccessNme(astrName);
			}
			// Only "in", ignoring case, sets the inbound value; any other text is stored as
			// outbound.
			if ("in".equalsIgnoreCase(astrInOu)) {
				acv.setMstrIn(astrInOu);
			} else {
				acv.setMstrOut(astrInOu);
			}
			userTable.put(astrName, acv);
			LOGGER.info("userTable = " + userTable);

		} else {
			AccessClassTblVO acv = (AccessClassTblVO) userTable.get(astrName);
			try {
				Integer.parseInt(astrName);
				acv.setMstrAccessNumbr(astrName);
			} catch (NumberFormatException e) {
				LOGGER.severe(e + e.getMessage());
				acv.setMstrAccessNme(astrName);
			}
			if ("in".equalsIgnoreCase(astrInOu)) {
				acv.setMstrIn(astrInOu);
			} else {
				acv.setMstrOut(astrInOu);
			}
			LOGGER.info("userTable = " + userTable);
		}
	}

	/**
	 * This method will set user table.
	 * @param anfVty   This parameter holds    Vty(Virtual Type Terminal).
	 * @param ansVty   This parameter holds    Vty(Virtual Type Terminal).
	 * @param astrName   This parameter holds    Name.
	 */
	public void setUserTable(int anfVty, int ansVty, String astrName) {
		// Same range rule as setVtyTablePass, applied to each line's access-class table.
		if (ansVty > anfVty) {
			for (int i = anfVty; i <= ansVty; i++) {
				HashMap userTable = mudLineVtyTables[i].getAccClassTable();

				if (!userTable.containsKey(astrName)) {
					AccessClassTblVO acv = new AccessClassTblVO();
					try {
						Integer.parseInt(astrName);
						acv.setMstrAccessNumbr(astrName);
					} catch (NumberFormatException e) {
						LOGGER.severe(e + e.getMessage());
						acv.setMstrAccessNme(astrName);
					}
					userTable.put(astrName, acv);
					LOGGER.info("userTable = " + userTable);
				} else {
					AccessClassTblVO acv = (AccessClassTblVO) userTable.get(astrName);
					try {
						Integer.parseInt(astrName);
						acv.setMstrAccessNumbr(astrName);
					} catch (NumberFormatException e) {
						LOGGER.severe(e + e.getMessage());
						acv.setMstrAccessNme(astrName);
					}
					LOGGER.info("userTable = " + userTable);
				}
			}
		} else {
			HashMap userTable = mudLineVtyTables[anfVty].getAccClassTable();
			if (!userTable.containsKey(astrName)) {
				AccessClassTblVO urv = new AccessClassTblVO();
				try {
					Integer.parseInt(astrName);
					urv.setMstrAccessNumbr(astrName);
				} catch (NumberFormatException e) {
					LOGGER.severe(e + e.getMessage());
					urv.setMstrAccessNme(astrName);
				}
				userTable.put(astrName, urv);
				LOGGER.info("userTable = " + userTable);
			} else {
				AccessClassTblVO urv = (AccessClassTblVO) userTable.get(astrName);
				try {
					Integer.parseInt(astrName);
					urv.setMstrAccessNumbr(astrName);
				} catch (NumberFormatException e) {
					LOGGER.severe(e + e.getMessage());
					urv.setMstrAccessNme(astrName);
				}
				LOGGER.info("userTable = " + userTable);
			}
		}

	}

	/**
	 * This method will set user table forth.
	 * @param anfVty   This parameter holds    Vty(Virtual Type Terminal).
	 * @param ansVty   This parameter holds    Vty(Virtual Type Terminal).
	 * @param astrName   This parameter holds    Name.
	 * @param astrInOu   This parameter holds    Output.
	 */
	public void setUserTableForth(int anfVty, int ansVty, String astrName, String astrInOu) {
		// Same range rule as setVtyTablePass; the number-or-name and in-or-out rules match
		// setConUserTableForth.
		if (ansVty > anfVty) {
			for (int i = anfVty; i <= ansVty; i++) {
				HashMap userTable = mudLineVtyTables[i].getAccClassTable();
				if (!userTable.containsKey(astrName)) {
					AccessClassTblVO acv = new AccessClassTblVO();
					try {
						Integer.parseInt(astrName);
						acv.setMstrAccessNumbr(astrName);
					} catch (NumberFormatException e) {
						LOGGER.severe(e + e.getMessage());
						acv.setMstrAccessNme(astrName);
					}
					if ("in".equalsIgnoreCase(astrInOu)) {
						acv.setMstrIn(astrInOu);
					} else {
						acv.setMstrOut(astrInOu);
					}
					userTable.put(astrName, acv);
					LOGGER.info("userTable = " + userTable);

				} else {
					AccessClassTblVO acv = (AccessClassTblVO) userTable.get(astrName);
					try {
						Integer.parseInt(astrName);
						acv.setMstrAccessNumbr(astrName);
					} catch (NumberFormatException e) {
						LOGGER.severe(e + e.getMessage());
						acv.setMstrAccessNme(astrName);
					}
					if ("in".equalsIgnoreCase(astrInOu)) {
						acv.setMstrIn(astrInOu);
					} else {
						acv.setMstrOut(astrInOu);
					}
					LOGGER.info("userTable = " + userTable);
				}
			}
		} else {
			HashMap userTable = mudLineVtyTables[anfVty].getAccClassTable();
			if (!userTable.containsKey(astrName)) {
				AccessClassTblVO acv = new AccessClassTblVO();
				try {
					Integer.parseInt(astrName);
					acv.setMstrAccessNumbr(astrName);
				} catch (NumberFormatException e) {
					LOGGER.severe(e + e.getMessage());
					acv.setMstrAccessNme(astrName);
				}
				if ("in".equalsIgnoreCase(astrInOu)) {
					acv.setMstrIn(astrInOu);
				} else {
					acv.setMstrOut(astrInOu);
				}
				userTable.put(astrName, acv);
				LOGGER.info("userTable = " + userTable);
			} else {
				AccessClassTblVO acv = (AccessClassTblVO) userTable.get(astrName);
				try {
					Integer.parseInt(astrName);
					acv.setMstrAccessNumbr(astrName);
				} catch (NumberFormatException e) {
					LOGGER.severe(e + e.getMessage());
					acv.setMstrAccessNme(astrName);
				}
				if ("in".equalsIgnoreCase(astrInOu)) {
					acv.setMstrIn(astrInOu);
				} else {
					acv.setMstrOut(astrInOu);
				}
				LOGGER.info("userTable = " + userTable);
			}
		}
	}

	/**
	 * This method will set no con user table.
	 * @param astrName   This parameter holds     Name.
	 */
	public void nosetConUserTable(String astrName) {
		HashMap userTable = mudConLineVtyTable.getAccClassTable();
		// Removing a name that is absent does nothing.
		if (userTable != null && userTable.containsKey(astrName)) {
			userTable.remove(astrName);
			LOGGER.info("userTable = " + userTable);
		}
	}

	/**
	 * This method will set no user table.
	 * @param anfVty   This parameter holds     Vty.
	 * @param ansVty   This parameter holds     Vty.
	 * @param astrName  This parameter holds    Name.
	 */
	public void nosetUserTable(int anfVty, int ansVty, String astrName) {
		// Same range rule as setVtyTablePass.
		if (ansVty > anfVty) {
			for (int i = anfVty; i <= ansVty; i++) {
				HashMap userTable = mudLineVtyTables[i].getAccClassTable();
				if (userTable != null && userTable.containsKey(astrName)) {
					userTable.remove(astrName);
					LOGGER.info("userTable = " + userTable);
				}
			}
		} else {
			HashMap userTable = mudLineVtyTables[anfVty].getAccClassTable();
			if (userTable != null && userTable.containsKey(astrName)) {
				userTable.remove(astrName);
				LOGGER.info("userTable = " + userTable);
			}
		}
	}

	/**
	 * This method will return Range End.
	 * @return int
	 */
	public int getMnRangeEnd() {
		return mnRangeEnd;
	}

	/**
	 * This method will set Range End.
	 * @param mnRangeEnd  This parameter holds    Range End.
	 */
	public void setMnRangeEnd(int mnRangeEnd) {
		this.mnRangeEnd = mnRangeEnd;
	}

	/**
	 * This method will return Range Start.
	 * @return int
	 */
	public int getMnRangeStart() {
		return mnRangeStart;
	}

	/**
	 * This method will set Range Start.
	 * @param mnRangeStart  This parameter holds    Range Start.
	 */
	public void setMnRangeStart(int mnRangeStart) {
		this.mnRangeStart = mnRangeStart;
	}

	/**
	 * Gets the boot sequence.
	 *
	 * @return the boot sequence
	 */
	public ArrayList<BootType> getBootSequence() {
		return bootSequence;
	}

	/**
	 * Sets the boot sequence.
	 *
	 * @param bootSequence
	 *            the new boot sequence
	 */
	public void setBootSequence(ArrayList<BootType> bootSequence) {
		this.bootSequence = bootSequence;
	}

	/**
	 * This method will return mpdstrIpDomainName.
	 * @return String
	 */
	public String getMpdstrIpDomainName() {
		return mpdstrIpDomainName;
	}

	/**
	 * This method will set mpdstrIpDomainName.
	 * @param mpdstrIpDomainName  This parameter holds    IP Domain Name.
	 */
	public void setMpdstrIpDomainName(String mpdstrIpDomainName) {
		this.mpdstrIpDomainName = mpdstrIpDomainName;
	}

	/**
	 * This method will return mpdstrConfigRegister.
	 * @return String
	 */
	public String getMpdstrConfigRegister() {
		return mpdstrConfigRegister;
	}

	/**
	 * This method will set mpdstrConfigRegister.
	 * @param mpdstrConfigRegister  This parameter holds    IP Config Register.
	 */
	public void setMpdstrConfigRegister(String mpdstrConfigRegister) {
		this.mpdstrConfigRegister = mpdstrConfigRegister;
	}

	/**
	 * This method will return mstrAccessListName.
	 * @return String
	 */
	public String getMstrAccessListName() {
		return mstrAccessListName;
	}

	/**
	 * This method will set mstrAccessListName.
	 * @param mstrAccessListName  This parameter holds    Access List Name.
	 */
	public void setMstrAccessListName(String mstrAccessListName) {
		this.mstrAccessListName = mstrAccessListName;
	}

	/**
	 * This method will return interfaceMap.
	 * @return Map<String, Set<InterfaceVO>>
	 */
	public Map<String, Set<InterfaceVO>> getInterfaceMap() {
		return this.interfaceMap;
	}

	/**
	 * This method will set interfaceMap.
	 * @param interfaceMap  This parameter holds    Interface Map.
	 */
	public void setInterfaceMap(Map<String, Set<InterfaceVO>> interfaceMap) {
		this.interfaceMap = interfaceMap;
	}

	/**
	 * This method will return aIpNatTranslationTable.
	 * @return Map<String, IpNatTranslationTableDetails>
	 */
	public Map<String, IpNatTranslationTableDetails> getAIpNatTranslationTable() {
		return aIpNatTranslationTable;
	}

	/**
	 * This method will set aalipNatTranslationTable.
	 * @param aalipNatTranslationTable     This parameter holds    Translation Table.
	 */
	public void setAIpNatTranslationTable(Map<String, IpNatTranslationTableDetails> aalipNatTranslationTable) {
		aIpNatTranslationTable = aalipNatTranslationTable;
	}

	/**
	 * This method will return Network Number.
	 * @return String
	 */
	public String getMstrNetworkNumber() {
		return mstrNetworkNumber;
	}

	/**
	 * This method will set Network Number.
	 * @param mstrNetworkNumber  This parameter holds     Network Number.
	 */
	public void setMstrNetworkNumber(String mstrNetworkNumber) {
		this.mstrNetworkNumber = mstrNetworkNumber;
	}

	/**
	 * This method will return  nversion.
	 * @return int
	 */
	public int getNversion() {
		return nversion;
	}

	/**
	 * This method will set nversion.
	 * @param nversion  This parameter holds     Nversion.
	 */
	public void setNversion(int nversion) {
		this.nversion = nversion;
	}

	/**
	 * @return the mpdstrKeyChnName
	 */
	public String getMpdstrKeyChnName() {
		return mpdstrKeyChnName;
	}

	/**
	 * @param mpdstrKeyChnName the mpdstrKeyChnName to set
	 */
	public void setMpdstrKeyChnName(String mpdstrKeyChnName) {
		this.mpdstrKeyChnName = mpdstrKeyChnName;
	}

	/**
	 * @return the keyChainMap
	 */
	public HashMap getKeyChainMap() {
		return keyChainMap;
	}

	/**
	 * @param keyChainMap the keyChainMap to set
	 */
	public void setKeyChainMap(HashMap keyChainMap) {
		this.keyChainMap = keyChainMap;
	}

	/**
	 * @return the nKeyId
	 */
	public int getNKeyId() {
		return nKeyId;
	}

	/**
	 * @param nKeyId the nKeyId to set
	 */
	public void setNKeyId(int nKeyId) {
		this.nKeyId = nKeyId;
	}

	public boolean isTimestampsBool() {
		return timestampsBool;
	}

	public void setTimestampsBool(boolean tsb) {
		timestampsBool = tsb;
	}

	public boolean isIpv6UnicastRouting() {
		return ipv6UnicastRouting;
	}

	public void setIpv6UnicastRouting(boolean ipv6UnicastRouting) {
		this.ipv6UnicastRouting = ipv6UnicastRouting;
	}

	public ArrayList<String> getIpv6RipTable() {
		return ipv6RipTable;
	}

	public void setIpv6RipTable(ArrayList<String> ipv6RipTable) {
		this.ipv6RipTable = ipv6RipTable;
	}

	public Map<String, IpNatPoolTableVO> getAIpNatPoolTableVO() {
		return aIpNatPoolTableVO;
	}

	public void setAIpNatPoolTableVO(Map<String, IpNatPoolTableVO> ipNatPoolTableVO) {
		aIpNatPoolTableVO = ipNatPoolTableVO;
	}

	public boolean isIpsecondaryaddress() {
		return ipsecondaryaddress;
	}

	public void setIpsecondaryaddress(boolean ipsecondaryaddress) {
		this.ipsecondaryaddress = ipsecondaryaddress;
	}

	public boolean isIpsecondarySubnetmaskzero() {
		return ipsecondarySubnetmaskzero;
	}

	public void setIpsecondarySubnetmaskzero(boolean ipsecondarySubnetmaskzero) {
		this.ipsecondarySubnetmaskzero = ipsecondarySubnetmaskzero;
	}

	/**
	 * This method will return ports.
	 * @return HashMap
	 */
	public HashMap<String, InterfaceVO> getPorts() {
		return ports;
	}

	
	public String getMstrOspfProcessId() {
		return mstrOspfProcessId;
	}

	/**
	 * @param mstrOspfProcessId the mstrOspfProcessId to set
	 */
	public void setMstrOspfProcessId(String mstrOspfProcessId) {
		this.mstrOspfProcessId = mstrOspfProcessId;
	}

	/**
	 * @return the mstrAutonomousNumber
	 */
	public String getMstrAutonomousNumber() {
		return mstrAutonomousNumber;
	}

	/**
	 * @param mstrAutonomousNumber the mstrAutonomousNumber to set
	 */
	public void setMstrAutonomousNumber(String mstrAutonomousNumber) {
		this.mstrAutonomousNumber = mstrAutonomousNumber;
	}

	/**
	 * Gets the mpd eigrp table.
	 *
	 * @return the mpdEigrpTable
	 */
	public Map getMpdEigrpTable() {
		return mpdEigrpTable;
	}

	/**
	 * Sets the mpd eigrp table.
	 *
	 * @param mpdEigrpTable
	 *            the mpdEigrpTable to set
	 */
	public void setMpdEigrpTable(Map mpdEigrpTable) {
		this.mpdEigrpTable = mpdEigrpTable;
	}

	/**
	 * This method will return  LineVtyTable.
	 * @return LineVtyTable
	 */
	public LineVtyTable[] getLineVtyTable() {
		return mudLineVtyTables;
	}

	public HashMap<String, ArrayList<String>> getMudIpv6HostTable() {
		return mudIpv6HostTable;
	}

	public void setMudIpv6HostTable(HashMap<String, ArrayList<String>> mudIpv6HostTable) {
		this.mudIpv6HostTable = mudIpv6HostTable;
	}

	public ArrayList getCdpvoTable() {
		return cdpvoTable;
	}

	public void setCdpvoTable(ArrayList cdpvoTable) {
		this.cdpvoTable = cdpvoTable;
	}

	/**
	 * This method will return  mstrCryptoFlg.
	 * @return String
	 */
	public String getMstrCryptoFlg() {
		return mstrCryptoFlg;
	}

	/**
	 * This method will set  mstrCryptoFlg.
	 * @param mstrCryptoFlg     This parameter holds     crypto Flag.
	 */
	public void setMstrCryptoFlg(String mstrCryptoFlg) {
		this.mstrCryptoFlg = mstrCryptoFlg;
	}

	/**
	 * This method will return  mstrCryptoRsaKeyDate.
	 * @return Date
	 */
	public Date getMstrCryptoRsaKeyDate() {
		return mstrCryptoRsaKeyDate;
	}

	/**
	 * This method will set  mstrCryptoRsaKeyDate.
	 * @param mstrCryptoRsaKeyDate     This parameter holds     rsa key date.
	 */
	public void setMstrCryptoRsaKeyDate(Date mstrCryptoRsaKeyDate) {
		this.mstrCryptoRsaKeyDate = mstrCryptoRsaKeyDate;
	}

	/**
	 * This method will return  mstrCryptoRsaKey.
	 * @return String
	 */
	public String getMstrCryptoRsaKey() {
		return mstrCryptoRsaKey;
	}

	/**
	 * This method will set  mstrCryptoRsaKey.
	 * @param mstrCryptoRsaKey     This parameter holds     rsa key.
	 */
	public void setMstrCryptoRsaKey(String mstrCryptoRsaKey) {
		this.mstrCryptoRsaKey = mstrCryptoRsaKey;
	}

	/**
	 * This method will return  mstrCryptoRsaValue.
	 * @return String
	 */
	public String getMstrCryptoRsaValue() {
		return mstrCryptoRsaValue;
	}

	/**
	 * This method will set  mstrCryptoRsaValue.
	 * @param mstrCryptoRsaValue     This parameter holds      rsa value.
	 */
	public void setMstrCryptoRsaValue(String mstrCryptoRsaValue) {
		this.mstrCryptoRsaValue = mstrCryptoRsaValue;
	}

	/**
	 * This method will return  loopbackInfTable.
	 * @return HashMap<String, InterfaceVO>
	 */
	public HashMap<String, InterfaceVO> getLoopbackInfTable() {
		return loopbackInfTable;
	}

	public void setLoopbackInfTable(HashMap<String, InterfaceVO> loopbackInfTable) {
		this.loopbackInfTable = loopbackInfTable;
	}

	/**
	 * This method will return  mstrAccessListType.
	 * @return String
	 */
	public String getMstrAccessListType() {
		return mstrAccessListType;
	}

	/**
	 * This method will set  mstrAccessListType.
	 * @param mstrAccessListType     This parameter holds    access list type.
	 */
	public void setMstrAccessListType(String mstrAccessListType) {
		this.mstrAccessListType = mstrAccessListType;
	}

	/**
	 * This method will return  mstrL2P.
	 * @return String
	 */
	@Override
	public String getMstrL2P() {
		return mstrL2P;
	}

	/**
	 * This method will set  mstrL2P.
	 * @param mstrL2P     This parameter holds    mstrL2P.
	 */
	public void setMstrL2P(String mstrL2P) {
		this.mstrL2P = mstrL2P;
	}

	public boolean isMVresionFlag() {
		return mVresionFlag;
	}

	public void setMVresionFlag(boolean vresionFlag) {
		mVresionFlag = vresionFlag;
	}

	public Map<String, ArrayList> getMpdOspfMap() {
		return mpdOspfMap;
	}

	public String getMstrRouterId() {
		return mstrRouterId;
	}

	public void setMstrRouterId(String mstrRouterId) {
		this.mstrRouterId = mstrRouterId;
	}

	/**
	 * This method will return mstrIpv6OspfRouterId.
	 * @return Map<String, String>
	 */
	public Map<String, String> getIpv6OspfMstrRouterId() {
		return mstrIpv6OspfRouterId;
	}

	/**
	 * This method will set  mstrIpv6OspfRouterId.
	 * @param mstrIpv6OspfRouterId     This parameter holds   mstrIpv6OspfRouterId.
	 */
	public void setIpv6OspfMstrRouterId(HashMap<String, String> mstrIpv6OspfRouterId) {
		this.mstrIpv6OspfRouterId = mstrIpv6OspfRouterId;
	}

	/**
	 * This method will return mapEigrp.
	 * @return HashMap<String, EigrpVO>
	 */
	public HashMap<String, EigrpVO> getMapEigrp() {
		return mapEigrp;
	}

	/**
	 * This method will set mapEigrp.
	 * @param mapEigrp   This parameter holds   map eigrp.
	 */
	public void setMapEigrp(HashMap<String, EigrpVO> mapEigrp) {
		this.mapEigrp = mapEigrp;
	}

	/**
	 * This method will return mudConLineVtyTable.
	 * @return LineVtyTable
	 */
	public LineVtyTable getMudConLineVtyTable() {
		return mudConLineVtyTable;
	}

	/**
	 * This method will return isLoopbackSet.
	 * @return boolean
	 */
	public boolean isLoopbackSet() {
		return isLoopbackSet;
	}

	/**
	 * This method will set isLoopbackSet.
	 * @param isLoopbackSet   This parameter holds   Loopback Set.
	 */
	public void setLoopbackSet(boolean isLoopbackSet) {
		this.isLoopbackSet = isLoopbackSet;
	}

	/**
	 * This method will set MudConLineVtyTable.
	 * @param mudConLineVtyTable   This parameter holds   LineVtyTable.
	 */
	public void setMudConLineVtyTable(LineVtyTable mudConLineVtyTable) {
		this.mudConLineVtyTable = mudConLineVtyTable;
	}

	public boolean isMAdminRouterId() {
		return mAdminRouterId;
	}

	public void setMAdminRouterId(boolean adminRouterId) {
		mAdminRouterId = adminRouterId;
	}

	public boolean isMRipAutoSummary() {
		return mRipAutoSummary;
	}

	public void setMRipAutoSummary(boolean ripAutoSummary) {
		mRipAutoSummary = ripAutoSummary;
	}

	/**
	 * Gets the mud rip vo.
	 *
	 * @return the mudRipVo
	 */
	public RipVO getMudRipVo() {
		return mudRipVo;
	}

	/**
	 * Sets the mud rip vo.
	 *
	 * @param mudRipVo
	 *            the mudRipVo to set
	 */
	public void setMudRipVo(RipVO mudRipVo) {
		this.mudRipVo = mudRipVo;
	}

	/**
	 * Gets the samesubnetTablemap.
	 *
	 * @return the samesubnetTablemap
	 */
	public HashMap<String, EigrpSameSubnetCollection> getSamesubnetTablemap() {
		return samesubnetTablemap;
	}

	/**
	 * Sets the samesubnetTablemap.
	 *
	 * @param samesubnetTablemap
	 *            the samesubnetTablemap to set
	 */
	public void setSamesubnetTablemap(HashMap<String, EigrpSameSubnetCollection> samesubnetTablemap) {
		this.samesubnetTablemap = samesubnetTablemap;
	}

	/** Holds value of property mpdOspfPathMap. */
	private Map mpdOspfPathMap = new HashMap();

	/**
	 * Gets the mpd ospf path map.
	 *
	 * @return the mpdOspfPathMap
	 */
	public Map getMpdOspfPathMap() {
		return mpdOspfPathMap;
	}

	/**
	 * Gets the mstr std named list.
	 *
	 * @return the mstrStdNamedList
	 */
	public String getMstrStdNamedList() {
		return mstrStdNamedList;
	}

	/**
	 * Sets the mstr std named list.
	 *
	 * @param mstrStdNamedList
	 *            the mstrStdNamedList to set
	 */
	public void setMstrStdNamedList(String mstrStdNamedList) {
		this.mstrStdNamedList = mstrStdNamedList;
	}

	/**
	 * Gets the apd access list keys.
	 *
	 * @return the apdAccessListKeys
	 */
	public Map getApdAccessListKeys() {
		return apdAccessListKeys;
	}

	/**
	 * Gets the ripsamesubnet table.
	 *
	 * @return the ripsamesubnet table
	 */
	public HashMap<String, RipSameSubnetCollection> getRipsamesubnetTablemap() {
		return RipsamesubnetTablemap;
	}

	/**
	 * Sets the ripsamesubnet table.
	 *
	 * @param ripsamesubnetTablemap
	 *            the ripsamesubnet table
	 */
	public void setRipsamesubnetTablemap(HashMap<String, RipSameSubnetCollection> ripsamesubnetTablemap) {
		RipsamesubnetTablemap = ripsamesubnetTablemap;
	}

	/** The ripsamesubnet table. */
	private HashMap<String, RipSameSubnetCollection> RipsamesubnetTablemap = new HashMap<String, RipSameSubnetCollection>();

	/** The ospf database map. */
	private Map<String, Set<OspfDatabaseVO>> ospfDatabaseMap = new HashMap<String, Set<OspfDatabaseVO>>();

	/**
	 * Checks if is ospf debug.
	 *
	 * @return true, if is ospf debug
	 */
	public boolean isOspfDebug() {
		return ospfDebug;
	}

	/**
	 * Sets the ospf debug.
	 *
	 * @param ospfDebug
	 *            the new ospf debug
	 */
	public void setOspfDebug(boolean ospfDebug) {
		this.ospfDebug = ospfDebug;
	}

	/**
	 * Checks if is rip debug.
	 *
	 * @return the ripDebug
	 */
	public boolean isRipDebug() {
		return ripDebug;
	}

	/**
	 * Sets the rip debug.
	 *
	 * @param ripDebug
	 *            the ripDebug to set
	 */
	public void setRipDebug(boolean ripDebug) {
		this.ripDebug = ripDebug;
	}

	/**
	 * Gets the telnet cli design.
	 *
	 * @return the telnetCliDesign
	 */
	@Override
	public CLIDesign getTelnetCliDesign() {
		return telnetCliDesign;
	}

	/**
	 * Sets the telnet cli design.
	 *
	 * @param telnetCliDesign
	 *            the telnetCliDesign to set
	 */
	@Override
	public void setTelnetCliDesign(CLIDesign telnetCliDesign) {
		this.telnetCliDesign = telnetCliDesign;
	}

	/**
	 * Gets the mstr telnet mode.
	 *
	 * @return the mstrTelnetMode
	 */
	@Override
	public String getMstrTelnetMode() {
		return mstrTelnetMode;
	}

	/**
	 * Sets the mstr telnet mode.
	 *
	 * @param astrTelnetMode
	 *            the mstrTelnetMode to set
	 */
	@Override
	public void setMstrTelnetMode(String astrTelnetMode) {
		this.mstrTelnetMode = astrTelnetMode;
	}

	/**
	 * Gets the mstr telnet prompt.
	 *
	 * @return the mstrTelnetPrompt
	 */
	@Override
	public String getMstrTelnetPrompt() {
		return mstrTelnetPrompt;
	}

	/**
	 * Sets the mstr telnet prompt.
	 *
	 * @param mstrTelnetPrompt
	 *            the mstrTelnetPrompt to set
	 */
	@Override
	public void setMstrTelnetPrompt(String mstrTelnetPrompt) {
		this.mstrTelnetPrompt = mstrTelnetPrompt;
	}

	/**
	 * Gets the pree neighbour state map.
	 *
	 * @return the preeNeighbourStateMap
	 */
	public HashMap<String, EigrpPreeNeighbourState> getPreeNeighbourStateMap() {
		return preeNeighbourStateMap;
	}

	/**
	 * Sets the pree neighbour state map.
	 *
	 * @param preeNeighbourStateMap
	 *            the preeNeighbourStateMap to set
	 */
	public void setPreeNeighbourStateMap(HashMap<String, EigrpPreeNeighbourState> preeNeighbourStateMap) {
		this.preeNeighbourStateMap = preeNeighbourStateMap;
	}

	/**
	 * This Method is used for Erase Start config, which will remove the old
	 * config data.
	 *
	 */
	public void setDefaultValues() {
		mode = "usermode";
		blIsEraseStartUpConfig = false;
		// The shared unique address list on Device is cleared, which affects every device, not
		// only this router.
		Device.uniqueIpAddList.clear();
		mudRipVo = new RipVO();

		mapEigrp = new HashMap<String, EigrpVO>();
		// A pending hold file becomes the boot file and is marked new; the hold is then emptied so
		// it is applied only once.
		if (!holdFile.equals("")) {
			this.blNewFile = true;
			bootFile = holdFile;
			holdFile = "";
		}
		mstrTelnetMode = "usermode";
		// New vty tables replace the old ones, so passwords, transport and access classes set on
		// any line are dropped.
		LineVtyTable[] mudLineVtyTables = { new LineVtyTable(), new LineVtyTable(), new LineVtyTable(),
				new LineVtyTable(), new LineVtyTable() };
		this.mudLineVtyTables = mudLineVtyTables;
		samesubnetTablemap = new HashMap<String, EigrpSameSubnetCollection>();
		mstrNetmaskFormat = "prefix";
		ripDebug = false;
		netPoolMap = new HashMap<String, Map<String, List<InterfaceVO>>>();
		prompt = ">";
		mstrTelnetPrompt = ">";
		isLoopbackSet = false;
		ipv6RipTable = new ArrayList<String>();

		ipv6UnicastRouting = false;
		mpdstrIpDomainName = "";
		clock = "";
		this.motd = "Press Enter to Continue";
		ipClassless = true;
		ipDomainLookup = true;
		ipSubnetzero = true;
		hostTable = null;
		staticRoute = null;
		ripRoute = null;
		startupConfig = null;
		preConfig = null;
		mnRangeEnd = 0;
		mnRangeStart = 0;
		mstrRangeStart = "0";
		Password = "";
		Secret = "";
		secretHash = "";
		this.mstrSeries = "";
		// The hostname returns to "Router", while mode and prompt return to user mode and ">".
		this.hostname = "Router";
		mstrModel = "";
		mstrCryptoFlg = "";
		mstrCryptoRsaKey = "";
		mstrCryptoRsaValue = "";
		setMstrQueryString(null);
		mstrAccessListName = null;
		mstrL2P = "";
		mstrAccessListType = null;
		loopbackInfTable = new HashMap<String, InterfaceVO>();
		mAdminRouterId = false;
		mstrRangeEnd = null;
		activeInterface = null;
		apdAccessList = new HashMap<String, ArrayList>();
		mpdProcessRouterIdMap = new HashMap<String, String>();
		mstrOspfProcessId = null;
		mstrAutonomousNumber = null;
		mpdEigrpTable = new HashMap();
		mpdOspfMap = new HashMap<String, ArrayList>();
		mstrRouterId = null;
		telnetCliDesign = null;
		// The IPv6 host table is set to null rather than emptied, so callers of
		// getMudIpv6HostTable must check for null after a reset.
		mudIpv6HostTable = null;
		keyChainMap = new HashMap();
		nKeyId = 0;
		mpdstrKeyChnName = "";
		nversion = 1;
		mstrNetworkNumber = "";
		timestampsBool = false;
		ipsecondarySubnetmaskzero = true;
		ipsecondaryaddress = true;

		mudConLineVtyTable = new LineVtyTable();

		StaticRouteTable = new HashMap();

		userTable = new HashMap();
		userSecretTable = new HashMap();

		cdpvoTable = new ArrayList();

		mRipAutoSummary = true;

		mVresionFlag = false;

		aKeyChainEigrpTableVO = null;

		EigrpPassiveDefaultMap = new HashMap<>();

		eigrpPassiveMap = new HashMap<String, ArrayList<InterfaceVO>>();

		EigrpTrafficMap = new HashMap<>();

		mblTermMon = false;

		mudRoutinTablemap = new HashMap<String, HashMap<String, RouteVO>>();

		preeNeighbourStateMap = new HashMap<String, EigrpPreeNeighbourState>();

		RipsamesubnetTablemap = new HashMap<String, RipSameSubnetCollection>();

		nRipMaxPaths = 4;

		adminRouterIdMap = new HashMap<String, String>();

		aIpNatPoolTableVO = new HashMap<String, IpNatPoolTableVO>();

		aIpNatTranslationTable = new HashMap<String, IpNatTranslationTableDetails>();

		apdAccessListKeys = new HashMap();

		apdAccessListRemarks = new HashMap<String, Set>();
		// The configuration message flag lives in Device and is reset through super.
		super.setBlConfMsg(false);

		blDebugOn = false;

		blPreeconfig = true;

		DR = false;
		frameRelayDebug = false;

		hmIpHostNameTableVO = new HashMap<String, IpHostNameTableVO>();

		indexAppend = 0;

		interfaceMap = new HashMap<String, Set<InterfaceVO>>();

		ipv6EnabledInterface = new HashSet<InterfaceVO>();

		ipv6RipProcess = null;

		ipv6RipVo = new Ipv6RipVo();

		ipv6RoutingTable = new HashMap<String, ArrayList<Ipv6RouteVO>>();

		ipv6SmallPrefix = 0;

		lastResortList = new HashMap<String, String>();

		malStaticNatMap = new HashMap<String, String>();

		mDynamicTranslationSet = new ArrayList<NatTranslations>();

		mNatInsideList = new HashSet<InterfaceVO>();

		mNatOutsideList = new HashSet<InterfaceVO>();

		mnListID = 0;

		mpdAreaAuthMap = new HashMap<String, String>();

		mpdOspfPathMap = new HashMap<String, ArrayList>();

		mpdProcessCreationMap = new HashMap<String, Long>();

		mstrNetMask = new HashMap<String, List<String>>();

		mstrStdNamedList = null;

		mudNatVO = new ArrayList<NatVO>();

		mVariance = false;

		netPoolMap = new HashMap<String, Map<String, List<InterfaceVO>>>();

		nHitsTranslations = 0;

		nMissesTranslations = 0;

		nPingPort = 1024;

		nSSHPort = 22;

		nTelnetPort = 23;

		nTraceroutePort = 1024;

		nTracertPort = 1024;

		ospfNetworkMap = new HashMap<String, Set<OspfNetworkVO>>();

		pppDebug = false;

		UsedIPfromPool = new HashMap<String, List<String>>();

		visited = false;

		// Remove every loopback interface except l0.
		final HashMap<String, InterfaceVO> portMap = (HashMap<String, InterfaceVO>) this.getPorts();
		for (final Iterator<String> iterPorts = portMap.keySet().iterator(); iterPorts.hasNext();) {
			final InterfaceVO udTmp = portMap.get(iterPorts.next());
			if (udTmp.getMStrKey().startsWith("l") && !udTmp.getMStrKey().equals("l0")) {
				// Removal goes through the key iterator so the port map can change while it is
				// walked.
				iterPorts.remove();
			}
		}
	}

	/**
	 * Gets the last resort list.
	 *
	 * @return the last resort list
	 */
	public HashMap<String, String> getLastResortList() {
		return lastResortList;
	}

	/**
	 * This method will set last resort list.
	 * @param lastResortList  This parameter the last resort list.
	 */
	public void setLastResortList(HashMap<String, String> lastResortList) {
		this.lastResortList = lastResortList;
	}

	/**
	 * Getter for property mudNatVO.
	 *
	 * @return Value of property mudNatVO.
	 */
	public List<NatVO> getNatVO() {
		return mudNatVO;
	}

	/**
	 * Setter for property mudNatVO.
	 *
	 * @param natVO
	 *            New value of property mudNatVO.
	 */
	public void setNatVO(List<NatVO> natVO) {
		this.mudNatVO = natVO;
	}

	/**
	 * Gets the Map for Static Nat.
	 *
	 * @return the Map
	 */
	public Map<String, String> getStaticNatMap() {
		return malStaticNatMap;
	}

	/**
	 * Sets the Map for Static Nat.
	 *
	 * @param staticNatMap
	 *            the Map to set
	 */
	public void setStaticNatMap(Map<String, String> staticNatMap) {
		this.malStaticNatMap = staticNatMap;
	}

	/**
	 * Gets the hm ip host name table VO.
	 *
	 * @return the hm ip host name table VO
	 */
	public HashMap<String, IpHostNameTableVO> getHmIpHostNameTableVO() {
		return hmIpHostNameTableVO;
	}

	/**
	 * Sets the hm ip host name table VO.
	 *
	 * @param ahmIpHostNameTableVO
	 *            the new hm ip host name table VO
	 */
	public void setHmIpHostNameTableVO(HashMap<String, IpHostNameTableVO> ahmIpHostNameTableVO) {
		this.hmIpHostNameTableVO = ahmIpHostNameTableVO;
	}

	/**
	 * Gets the mpd process router id map.
	 *
	 * @return the mpd process router id map
	 */
	public Map<String, String> getMpdProcessRouterIdMap() {
		return mpdProcessRouterIdMap;
	}

	/**
	 * This method will return new Register Value.
	 * @return String
	 */
	public String getNewRegisterVal() {
		return newRegisterVal;
	}

	/**
	 * This method will set new Register Value.
	 * @param newRegisterVal  This parameter the new Register Value.
	 */
	public void setNewRegisterVal(String newRegisterVal) {
		this.newRegisterVal = newRegisterVal;
	}

	/**
	 * This method will return Old Register Value.
	 * @return String
	 */
	public String getOldRegisterVal() {
		return oldRegisterVal;
	}

	/**
	 * This method will set old Register Value.
	 * @param oldRegisterVal  This parameter the old Register Value.
	 */
	public void setOldRegisterVal(String oldRegisterVal) {
		this.oldRegisterVal = oldRegisterVal;
	}

	/**
	 * Gets the mpd area auth map.
	 *
	 * @return the mpdAreaAuthMap
	 */
	public Map<String, String> getMpdAreaAuthMap() {
		return mpdAreaAuthMap;
	}

	/**
	 * Gets the apd access list remarks.
	 *
	 * @return the apdAccessListRemarks
	 */
	public Map<String, Set> getApdAccessListRemarks() {
		return apdAccessListRemarks;
	}

	/**
	 * Checks if is m variance.
	 *
	 * @return the mVariance
	 */
	public boolean isMVariance() {
		return mVariance;
	}

	/**
	 * Sets the m variance.
	 *
	 * @param variance
	 *            the mVariance to set
	 */
	public void setMVariance(boolean variance) {
		this.mVariance = variance;
	}

	/**
	 * Gets the mud routin tablemap.
	 *
	 * @return the mud routin tablemap
	 */
	public HashMap<String, HashMap<String, RouteVO>> getMudRoutinTablemap() {
		return mudRoutinTablemap;
	}

	/**
	 * Gets the mud routin ospf tablemap.
	 *
	 * @return the mud routin ospf tablemap
	 */
	public HashMap<String, RouteVO> getMudRoutinOspfTablemap() {
		return this.mudRoutinOspfTablemap;
	}

	/**
	 * Checks if is frame relay debug.
	 *
	 * @return the frameRelayDebug
	 */
	public boolean isFrameRelayDebug() {
		return frameRelayDebug;
	}

	/**
	 * Sets the frame relay debug.
	 *
	 * @param frameRelayDebug
	 *            the frameRelayDebug to set
	 */
	public void setFrameRelayDebug(boolean frameRelayDebug) {
		this.frameRelayDebug = frameRelayDebug;
	}

	/**
	 * Gets the ppp debug.
	 *
	 * @return the pppDebug
	 */
	public boolean isPppDebug() {
		return pppDebug;
	}

	/**
	 * Sets the ppp debug.
	 *
	 * @param pppDebug
	 *            the pppDebug to set
	 */
	public void setPppDebug(boolean pppDebug) {
		this.pppDebug = pppDebug;
	}

	/**
	 * Getter for property mstrCopyTftp.
	 *
	 * @return Value of property mstrCopyTftp.
	 */
	public String getMstrCopyTftp() {
		return this.mstrCopyTftp;
	}

	/**
	 * Setter for property mstrCopyTftp.
	 *
	 * @param mstrCopyTftp
	 *            New value of property mstrCopyTftp.
	 */
	public void setMstrCopyTftp(String mstrCopyTftp) {
		this.mstrCopyTftp = mstrCopyTftp;
	}

	/**
	 * Getter for property mstrCopyTftpFile.
	 *
	 * @return Value of property mstrCopyTftpFile.
	 */
	public String getMstrCopyTftpFile() {
		return this.mstrCopyTftpFile;
	}

	/**
	 * Setter for property mstrCopyTftpFile.
	 *
	 * @param mstrCopyTftpFile
	 *            New value of property mstrCopyTftpFile.
	 */
	public void setMstrCopyTftpFile(String mstrCopyTftpFile) {
		this.mstrCopyTftpFile = mstrCopyTftpFile;
	}

	/**
	 * Getter for property mstrHostIpName.
	 *
	 * @return Value of property mstrHostIpName.
	 */
	public String getMstrHostIpName() {
		return mstrHostIpName;
	}

	/**
	 * Setter for property mstrHostIpName.
	 *
	 * @param mstrHostIpName
	 *            New value of property mstrHostIpName.
	 */
	public void setMstrHostIpName(String mstrHostIpName) {
		this.mstrHostIpName = mstrHostIpName;
	}

	/**
	 * Getter for property blPreeconfig.
	 *
	 * @return Value of property blPreeconfig.
	 */
	public boolean isBlPreeconfig() {
		return this.blPreeconfig;
	}

	/**
	 * Setter for property blPreeconfig.
	 *
	 * @param blPreeconfig
	 *            New value of property blPreeconfig.
	 */
	public void setBlPreeconfig(boolean blPreeconfig) {
		this.blPreeconfig = blPreeconfig;
	}

	/**
	 * Getter for property bootftpFiles.
	 *
	 * @return Value of property bootftpFiles.
	 */
	public ArrayList<String> getBootftpFiles() {
		return this.bootftpFiles;
	}

	/**
	 * Setter for property bootftpFiles.
	 *
	 * @param boottftpFiles
	 *            New value of property bootftpFiles.
	 */
	public void setBootftpFiles(ArrayList<String> boottftpFiles) {
		this.bootftpFiles = boottftpFiles;
	}

	/**
	 * Getter for property blNewFile.
	 *
	 * @return Value of property blNewFile.
	 */
	public boolean isBlNewFile() {
		return this.blNewFile;
	}

	/**
	 * Setter for property blNewFile.
	 *
	 * @param blNewFile
	 *            New value of property blNewFile.
	 */
	public void setBlNewFile(boolean blNewFile) {
		this.blNewFile = blNewFile;
	}

	/**
	 * Getter for property bootFile.
	 *
	 * @return Value of property bootFile.
	 */
	public String getBootFile() {
		return this.bootFile;
	}

	/**
	 * Setter for property bootFile.
	 *
	 * @param bootFile
	 *            New value of property bootFile.
	 */
	public void setBootFile(String bootFile) {
		this.bootFile = bootFile;
	}

	/**
	 * Getter for property holdFile.
	 *
	 * @return Value of property holdFile.
	 */
	public String getHoldFile() {
		return this.holdFile;
	}

	/**
	 * Setter for property holdFile.
	 *
	 * @param holdFile
	 *            New value of property holdFile.
	 */
	public void setHoldFile(String holdFile) {
		this.holdFile = holdFile;
	}

	/**
	 * Gets the log buffer.
	 *
	 * @return the log buffer
	 */
	public StringBuffer getLogBuffer() {
		return logBuffer;
	}

	/**
	 * This method will return misses Translations.
	 * @return int
	 */
	public int getMissesTranslations() {
		return nMissesTranslations;
	}

	/**
	 * This method will set misses Translations.
	 * @param  missesTranslations This parameter holds   missesTranslations.
	 */
	public void setMissesTranslations(int missesTranslations) {
		this.nMissesTranslations = missesTranslations;
	}

	/**
	 * Gets the list ID.
	 *
	 * @return the ListID
	 */
	public int getListID() {
		return mnListID;
	}

	/**
	 * Sets the list ID.
	 *
	 * @param listID
	 *            the ListID to set
	 */
	public void setListID(int listID) {
		this.mnListID = listID;
	}

	/**
	 * Gets the SubNetMask.
	 *
	 * @return the SubNetMask
	 */
	public Map<String, List<String>> getSubNetMask() {
		return mstrNetMask;
	}

	/**
	 * This method will set net Mask.
	 * @param  netMask This parameter holds   netMask.
	 */
	public void setSubNetMask(Map<String, List<String>> netMask) {
		this.mstrNetMask = netMask;
	}

	/**
	 * This method will return the base mac address.
	 * @return String
	 */
	public String getBaseMacAddress() {
		return mudMacAddress;
	}

	/**
	 * This method will set the base mac address.
	 * @param  mudMacAddress This parameter holds   the base mac address.
	 */
	public void setBaseMacAddress(String mudMacAddress) {
		this.mudMacAddress = mudMacAddress;
	}

	/**
	 * Gets the ipv6 small prefix.
	 *
	 * @return the ipv6 small prefix
	 */
	public int getIpv6SmallPrefix() {
		return ipv6SmallPrefix;
	}

	/**
	 * Sets the ipv6 small prefix.
	 *
	 * @param ipv6SmallPrefix
	 *            the new ipv6 small prefix
	 */
	public void setIpv6SmallPrefix(int ipv6SmallPrefix) {
		this.ipv6SmallPrefix = ipv6SmallPrefix;
	}

	/**
	 * Gets the used i pfrom pool.
	 *
	 * @return the used i pfrom pool
	 */
	public Map<String, List<String>> getUsedIPfromPool() {
		return UsedIPfromPool;
	}

	/**
	 * Sets the used i pfrom pool.
	 *
	 * @param usedIPfromPool
	 *            the used i pfrom pool
	 */
	public void setUsedIPfromPool(Map<String, List<String>> usedIPfromPool) {
		UsedIPfromPool = usedIPfromPool;
	}

	/**
	 * This method will return Hits Translations.
	 * @return int
	 */
	public int getHitsTranslations() {
		return nHitsTranslations;
	}

	/**
	 * This method will set hits Translations.
	 * @param  hitsTranslations This parameter holds   hitsTranslations.
	 */
	public void setHitsTranslations(int hitsTranslations) {
		this.nHitsTranslations = hitsTranslations;
	}

	/**
	 * Getting the ospf network map.
	 *
	 * @return the ospfNetworkMap
	 */
	public Map<String, Set<OspfNetworkVO>> getOspfNetworkMap() {
		return ospfNetworkMap;
	}

	/**
	 * Setting the ospf network map.
	 *
	 * @param ospfNetworkMap
	 *            the ospfNetworkMap to set
	 */
	public void setOspfNetworkMap(Map<String, Set<OspfNetworkVO>> ospfNetworkMap) {
		this.ospfNetworkMap = ospfNetworkMap;
	}

	/**
	 * Gets the ospf database map.
	 *
	 * @return the ospf database map
	 */
	public Map<String, Set<OspfDatabaseVO>> getOspfDatabaseMap() {
		return ospfDatabaseMap;
	}

	/**
	 * Sets the ospf database map.
	 *
	 * @param ospfDatabaseMap
	 *            the ospf database map
	 */
	public void setOspfDatabaseMap(Map<String, Set<OspfDatabaseVO>> ospfDatabaseMap) {
		this.ospfDatabaseMap = ospfDatabaseMap;
	}

	/**
	 * Gets the admin router id map.
	 *
	 * @return the adminRouterIdMap
	 */
	public Map<String, String> getAdminRouterIdMap() {
		return adminRouterIdMap;
	}

	/**
	 * Sets the admin router id map.
	 *
	 * @param adminRouterIdMap
	 *            the adminRouterIdMap to set
	 */
	public void setAdminRouterIdMap(Map<String, String> adminRouterIdMap) {
		this.adminRouterIdMap = adminRouterIdMap;
	}

	/**
	 * Gets the ipv6 routing table.
	 *
	 * @return the ipv6RoutingTable
	 */
	public HashMap<String, ArrayList<Ipv6RouteVO>> getIpv6RoutingTable() {
		return ipv6RoutingTable;
	}

	/**
	 * Sets the ipv6 routing table.
	 *
	 * @param ipv6RoutingTable
	 *            the ipv6RoutingTable to set
	 */
	public void setIpv6RoutingTable(HashMap<String, ArrayList<Ipv6RouteVO>> ipv6RoutingTable) {
		this.ipv6RoutingTable = ipv6RoutingTable;
	}

	/**
	 * Gets the ipv6 enabled interface.
	 *
	 * @return the ipv6EnabledInterface
	 */
	public Set<InterfaceVO> getIpv6EnabledInterface() {
		return ipv6EnabledInterface;
	}

	/**
	 * Sets the ipv6 enabled interface.
	 *
	 * @param ipv6EnabledInterface
	 *            the ipv6EnabledInterface to set
	 */
	public void setIpv6EnabledInterface(Set<InterfaceVO> ipv6EnabledInterface) {
		this.ipv6EnabledInterface = ipv6EnabledInterface;
	}

	/**
	 * Gets the ipv6 rip process.
	 *
	 * @return the ipv6RipProcess
	 */
	public String getIpv6RipProcess() {
		return ipv6RipProcess;
	}

	/**
	 * Sets the ipv6 rip process.
	 *
	 * @param ipv6RipProcess
	 *            the ipv6RipProcess to set
	 */
	public void setIpv6RipProcess(String ipv6RipProcess) {
		this.ipv6RipProcess = ipv6RipProcess;
	}

	/**
	 * Gets the index append.
	 *
	 * @return the indexAppend
	 */
	@Override
	public int getIndexAppend() {
		return indexAppend;
	}

	/**
	 * Sets the index append.
	 *
	 * @param indexAppend
	 *            the indexAppend to set
	 */
	@Override
	public void setIndexAppend(int indexAppend) {
		this.indexAppend = indexAppend;
	}

	/**
	 * Gets the m NAT inside list.
	 *
	 * @return the NatInsideList
	 */
	public Set<InterfaceVO> getNatInsideList() {
		return mNatInsideList;
	}

	/**
	 * Sets the m NAT inside list.
	 *
	 * @param natInsideList
	 *            the NatInsideList to set
	 */
	public void setNatInsideList(Set<InterfaceVO> natInsideList) {
		this.mNatInsideList = natInsideList;
	}

	/**
	 * Gets the m NAT outside list.
	 *
	 * @return the NatOutsideList
	 */
	public Set<InterfaceVO> getNatOutsideList() {
		return mNatOutsideList;
	}

	/**
	 * Sets the m NAT outside list.
	 *
	 * @param natOutsideList
	 *            the NatOutsideList to set
	 */
	public void setNatOutsideList(Set<InterfaceVO> natOutsideList) {
		this.mNatOutsideList = natOutsideList;
	}

	/**
	 * Checks if is nat enabled.
	 *
	 * @return true, if is nat enabled
	 */
	public boolean isNatEnabled() {
		// NAT counts as enabled when either list has an interface; getTranslation needs both.
		if (mNatOutsideList.isEmpty() && mNatInsideList.isEmpty()) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Source and destination of the latest getTranslation call.
	 */
	public String astrSourceIp = null;

	/** The astr destination ip. */
	public String astrDestinationIp = null;

	/**
	 * Gets the translation.
	 *
	 * @param astrInsideLocal
	 *            the astr inside local
	 * @param astrInsideglobal
	 *            the astr insideglobal
	 * @param astrProtocol
	 *            the astr protocol
	 * @return the translation
	 */
	public NatTranslations getTranslation(String astrInsideLocal, String astrInsideglobal, String astrProtocol) {

		// No translation is made unless both an inside and an outside NAT interface exist;
		// isNatEnabled needs only one of them.
		if (getNatOutsideList().isEmpty() || getNatInsideList().isEmpty()) {
			return null;
		}

		// The source and destination of the latest request stay visible in these public fields
		// after the call.
		astrSourceIp = astrInsideLocal;
		astrDestinationIp = astrInsideglobal;

		// The caller's original protocol name is kept, because astrProtocol is rewritten to its
		// transport protocol below and lookups match on the original name.
		String strProtoCol = astrProtocol;
		NatTranslations natTranslations = null;
		String strPortNumber = "---";
		InterfaceVO mudOutsideInterface = null, mudInsideInterface = null;

		// Map the requested protocol onto its transport protocol.
		if (astrProtocol.equalsIgnoreCase("ping")) {
			astrProtocol = "icmp";
			strPortNumber = String.valueOf(getNPingPort());
		}

		if (astrProtocol.equalsIgnoreCase("telnet")) {
			astrProtocol = "tcp";
			strPortNumber = String.valueOf(getNTelnetPort());
		}

		if (astrProtocol.equalsIgnoreCase("ssh")) {
			astrProtocol = "tcp";
			strPortNumber = String.valueOf(getNSSHPort());
		}

		if (astrProtocol.equalsIgnoreCase("traceroute")) {
			astrProtocol = "udp";
			strPortNumber = String.valueOf(getNTraceroutePort());
		}

		if (astrProtocol.equalsIgnoreCase("tracert")) {
			astrProtocol = "icmp";
			strPortNumber = String.valueOf(getNTracertPort());
		}

		// Only the last interface each set iterates to is kept; with more than one interface in a
		// set, which one is chosen follows HashSet iteration order.
		Iterator<InterfaceVO> itr = getNatOutsideList().iterator();
		Iterator<InterfaceVO> itr1;
		while (itr.hasNext()) {
			mudOutsideInterface = itr.next();
		}

		itr1 = getNatInsideList().iterator();
		while (itr1.hasNext()) {
			mudInsideInterface = itr1.next();

		}

		// A static mapping for the inside address wins over any dynamic entry and is returned
		// without being stored in the dynamic list.
		if (getStaticNatMap().containsKey(astrInsideLocal)) {
			natTranslations = new NatTranslations(true, mudOutsideInterface, astrInsideLocal,
					getStaticNatMap().get(astrInsideLocal), null, "---", "---", "---");
			// Each hit adds 5 to the hit counter, as do the other successful paths below.
			setHitsTranslations(getHitsTranslations() + 5);
			return natTranslations;
		}

		NatVO udNatVO = new NatVO();

		// The loop returns on the first entry that matches exactly or, for an inside address
		// NatVO.checkNetID accepts, on the first entry with the same destination and protocol.
		for (Iterator<NatTranslations> itr2 = getDynamicTranslationSet().iterator(); itr2.hasNext();) {
			natTranslations = itr2.next();
			// An exact match needs the same inside address, destination, original protocol and
			// port; the port compared is the value chosen in the protocol mapping above.
			if (astrInsideLocal.equalsIgnoreCase(natTranslations.getInsideLocal())
					&& astrInsideglobal.equalsIgnoreCase(natTranslations.getDestinationIP())
					&& strProtoCol.equalsIgnoreCase(natTranslations.getProtoColOriginal())
					&& strPortNumber.equalsIgnoreCase(natTranslations.getPort())) {
				setHitsTranslations(getHitsTranslations() + 5);
				return natTranslations;
			}

			// For an accepted inside address an existing entry to the same destination is reused
			// as a template: a new entry gets this inside address, the template's global and
			// outside addresses, and a fresh port.
			if (NatVO.checkNetID(this, astrInsideLocal)) {
				if (astrInsideglobal.equalsIgnoreCase(natTranslations.getDestinationIP())
						&& strProtoCol.equalsIgnoreCase(natTranslations.getProtoColOriginal())) {

					setHitsTranslations(getHitsTranslations() + 5);

					if (strProtoCol.equalsIgnoreCase("ping")) {
						strPortNumber = String.valueOf(getNPingPort());
						// The ping counter is advanced after being read, so successive
						// translations get consecutive ports; traceroute and tracert counters do
						// the same, while telnet and ssh keep fixed ports.
						setNPingPort(getNPingPort() + 1);
					}

					if (strProtoCol.equalsIgnoreCase("telnet")) {
						strPortNumber = String.valueOf(getNTelnetPort());
					}

					if (strProtoCol.equalsIgnoreCase("ssh")) {
						strPortNumber = String.valueOf(getNSSHPort());
					}
					if (strProtoCol.equalsIgnoreCase("traceroute")) {
						strPortNumber = String.valueOf(getNTraceroutePort());
						setNTraceroutePort(getNTraceroutePort() + 1);
					}
					if (strProtoCol.equalsIgnoreCase("tracert")) {
						strPortNumber = String.valueOf(getNTracertPort());
						setNTracertPort(getNTracertPort() + 1);
					}

					NatTranslations natTranslations2 = null;
					natTranslations2 = new NatTranslations(false, natTranslations.getMsetOutsideInetrFace(),
							astrInsideLocal, natTranslations.getInsideGlobal(), strPortNumber,
							natTranslations.getOutsideLocal(), natTranslations.getOutsideGlobal(),
							natTranslations.getProtocol());

					// The derived entry is stored before returning so a repeat of the same request
					// matches exactly on the next call.
					getDynamicTranslationSet().add(natTranslations2);

					return natTranslations2;

				}
			}

		}

		// Reaching here means no stored entry matched; the result stays null if updateNatVO
		// rejects the request.
		natTranslations = null;

		if (udNatVO.updateNatVO(mudInsideInterface, null, mudOutsideInterface, astrProtocol, this, astrInsideLocal)) {

			// PAT and non-PAT both pick the port the same way; only the non-PAT branch stores the
			// entry at once and may then replace what is returned.
			if (udNatVO.isPAT()) {

				if (strProtoCol.equalsIgnoreCase("ping")) {
					strPortNumber = String.valueOf(getNPingPort());
					setNPingPort(getNPingPort() + 1);
				}

				if (strProtoCol.equalsIgnoreCase("telnet")) {
					strPortNumber = String.valueOf(getNTelnetPort());
				}

				if (strProtoCol.equalsIgnoreCase("ssh")) {
					strPortNumber = String.valueOf(getNSSHPort());
				}

				if (strProtoCol.equalsIgnoreCase("traceroute")) {
					strPortNumber = String.valueOf(getNTraceroutePort());
					setNTraceroutePort(getNTraceroutePort() + 1);
				}

				if (strProtoCol.equalsIgnoreCase("tracert")) {
					strPortNumber = String.valueOf(getNTracertPort());
					setNTracertPort(getNTracertPort() + 1);
				}

				// The destination is used for both outside local and outside global, and the
				// original protocol name is stored so later lookups compare against the name the
				// caller passed.
				natTranslations = new NatTranslations(false, mudOutsideInterface, astrInsideLocal,
						udNatVO.getOutGoingPortIP(), strPortNumber, astrInsideglobal, astrInsideglobal, astrProtocol);
				natTranslations.setDestinationIP(astrInsideglobal);
				natTranslations.setProtoColOriginal(strProtoCol);

			} else {

				if (strProtoCol.equalsIgnoreCase("ping")) {
					strPortNumber = String.valueOf(getNPingPort());
					setNPingPort(getNPingPort() + 1);
				}

				if (strProtoCol.equalsIgnoreCase("telnet")) {
					strPortNumber = String.valueOf(getNTelnetPort());
				}

				if (strProtoCol.equalsIgnoreCase("ssh")) {
					strPortNumber = String.valueOf(getNSSHPort());
				}

				if (strProtoCol.equalsIgnoreCase("traceroute")) {
					strPortNumber = String.valueOf(getNTraceroutePort());
					setNTraceroutePort(getNTraceroutePort() + 1);
				}

				if (strProtoCol.equalsIgnoreCase("tracert")) {
					strPortNumber = String.valueOf(getNTracertPort());
					setNTracertPort(getNTracertPort() + 1);
				}

				natTranslations = new NatTranslations(false, mudOutsideInterface, astrInsideLocal,
						udNatVO.getOutGoingPortIP(), strPortNumber, astrInsideglobal, astrInsideglobal, astrProtocol);
				natTranslations.setDestinationIP(astrInsideglobal);
				natTranslations.setProtoColOriginal(strProtoCol);

				getDynamicTranslationSet().add(natTranslations);

				// targetIp and deviceHostName are sets, so add returns true only for a new value;
				// the second condition is reached only when the first failed, and each add records
				// the value even when the whole test fails.
				if (targetIp.add(astrInsideglobal) && deviceHostName.add(((Pc) activeDevice).getDisplayDeviceName())) {
					// The returned entry for a first-time destination or device carries no port
					// and "---" outside fields, while the fully detailed entry stays in the
					// dynamic list.
					natTranslations = new NatTranslations(false, mudOutsideInterface, astrInsideLocal,
							udNatVO.getOutGoingPortIP(), null, "---", "---", "---");
					natTranslations.setDestinationIP(astrInsideglobal);
					natTranslations.setProtoColOriginal(strProtoCol);
				} else if (deviceHostName.add(((Pc) activeDevice).getDisplayDeviceName())
						&& !targetIp.add(astrInsideglobal)) {
					natTranslations = new NatTranslations(false, mudOutsideInterface, astrInsideLocal,
							udNatVO.getOutGoingPortIP(), null, "---", "---", "---");

					natTranslations.setDestinationIP(astrInsideglobal);
					natTranslations.setProtoColOriginal(strProtoCol);
				}
			}

			// An entry is added only if none has the same inside address, protocol and port;
			// entries with a null protocol or port never count as a match.
			boolean exist = false;
			for (NatTranslations nat : getDynamicTranslationSet()) {
				if (nat.getInsideLocal().equalsIgnoreCase(natTranslations.getInsideLocal()) && nat.getProtocol() != null
						&& natTranslations.getProtocol() != null
						&& nat.getProtocol().equalsIgnoreCase(natTranslations.getProtocol()) && nat.getPort() != null
						&& natTranslations.getPort() != null
						&& nat.getPort().equalsIgnoreCase(natTranslations.getPort())) {
					exist = true;
					break;
				}
			}

			if (!exist) {
				// A new entry counts as a miss and also adds 5 to the hits.
				setHitsTranslations(getHitsTranslations() + 5);
				setMissesTranslations(getMissesTranslations() + 1);
				getDynamicTranslationSet().add(natTranslations);
			}

		}

		return natTranslations;

	}

	/**
	 * Gets the dynamic translation set.
	 *
	 * @return the dynamic translation set
	 */
	public List<NatTranslations> getDynamicTranslationSet() {
		return mDynamicTranslationSet;
	}

	/**
	 * Sets the dynamic translation set.
	 *
	 * @param translationSet
	 *            the dynamic translation set
	 */
	public void setDynamicTranslationSet(List<NatTranslations> translationSet) {
		this.mDynamicTranslationSet = translationSet;
	}

	/**
	 * This method will return  nPingPort.
	 * @return int
	 */
	public int getNPingPort() {
		return nPingPort;
	}

	/**
	 * This method will set  ping Port.
	 * @param  pingPort This parameter holds   pingPort.
	 */
	public void setNPingPort(int pingPort) {
		this.nPingPort = pingPort;
	}

	/**
	 * This method will return  Traceroute Port.
	 * @return int
	 */
	public int getNTraceroutePort() {
		return nTraceroutePort;
	}

	/**
	 * This method will set  Traceroute Port.
	 * @param  traceroutePort This parameter holds   traceroutePort.
	 */
	public void setNTraceroutePort(int traceroutePort) {
		this.nTraceroutePort = traceroutePort;
	}

	/**
	 * This method will return  nTracertPort .
	 * @return int
	 */
	public int getNTracertPort() {
		return nTracertPort;
	}

	/**
	 * This method will set  nTracertPort.
	 * @param  tracertPort This parameter holds   tracertPort.
	 */
	public void setNTracertPort(int tracertPort) {
		this.nTracertPort = tracertPort;
	}

	/**
	 * This method will return nSSHPort .
	 * @return int
	 */
	public int getNSSHPort() {
		return nSSHPort;
	}

	/**
	 * This method will return  nTelnetPort .
	 * @return int
	 */
	public int getNTelnetPort() {
		return nTelnetPort;
	}

	/**
	 * Gets the dR.
	 *
	 * @return the dR
	 */
	@Override
	public boolean isDR() {
		return DR;
	}

	/**
	 * This method will set  DR.
	 * @param  dr This parameter holds   DR.
	 */
	@Override
	public void setDR(boolean dr) {
		DR = dr;
	}

	/**
	 * Checks if is visited.
	 *
	 * @return the visited
	 */
	public boolean isVisited() {
		return visited;
	}

	/**
	 * Sets the visited.
	 *
	 * @param visited
	 *            the visited to set
	 */
	public void setVisited(boolean visited) {
		this.visited = visited;
	}

	/**
	 * Gets the eigrp passive map.
	 *
	 * @return the eigrp passive map
	 */
	public HashMap<String, ArrayList<InterfaceVO>> getEigrpPassiveMap() {
		return eigrpPassiveMap;
	}

	/**
	 * Gets the eigrp passive default map.
	 *
	 * @return the eigrp passive default map
	 */
	public HashMap<String, Boolean> getEigrpPassiveDefaultMap() {
		return EigrpPassiveDefaultMap;
	}

	/**
	 * Sets the eigrp passive default map.
	 *
	 * @param eigrpPassiveDefaultMap
	 *            the eigrpPassiveDefaultMap to set
	 */
	public void setEigrpPassiveDefaultMap(HashMap<String, Boolean> eigrpPassiveDefaultMap) {
		this.EigrpPassiveDefaultMap = eigrpPassiveDefaultMap;
	}

	public DebugThread getDebugThread() {
		return debugThread;
	}

	public void setDebugThread(DebugThread debugThread) {
		this.debugThread = debugThread;
	}

	/**
	 * Gets the eigrp traffic map.
	 *
	 * @return the eigrp traffic map
	 */
	public HashMap<String, EigrpTrafficVO> getEigrpTrafficMap() {
		return EigrpTrafficMap;

	}

	/**
	 * Sets the eigrp traffic map.
	 *
	 * @param eigrpTrafficMap
	 *            the eigrpTrafficMap to set
	 */

	public void setEigrpTrafficMap(HashMap<String, EigrpTrafficVO> eigrpTrafficMap) {
		this.EigrpTrafficMap = eigrpTrafficMap;

	}

	/**
	 * This method will set  apdAccessListRemarks.
	 * @param  apdAccessListRemarks This parameter holds   apdAccessListRemarks.
	 */
	public void setApdAccessListRemarks(Map<String, Set> apdAccessListRemarks) {
		this.apdAccessListRemarks = apdAccessListRemarks;
	}

	/**
	 * Gets the mpd process creation map.
	 *
	 * @return the mpdProcessCreationMap
	 */
	public Map<String, Long> getMpdProcessCreationMap() {
		return mpdProcessCreationMap;
	}

	/**
	 * Sets the mpd process creation map.
	 *
	 * @param mpdProcessCreationMap
	 *            the mpdProcessCreationMap to set
	 */
	public void setMpdProcessCreationMap(Map<String, Long> mpdProcessCreationMap) {
		this.mpdProcessCreationMap = mpdProcessCreationMap;
	}

	/**
	 * Checks if is bl debug on.
	 *
	 * @return true, if is bl debug on
	 */
	public boolean isBlDebugOn() {
		return blDebugOn;
	}

	/**
	 * Sets the bl debug on.
	 *
	 * @param blDebugOn
	 *            the new bl debug on
	 */
	public void setBlDebugOn(boolean blDebugOn) {
		this.blDebugOn = blDebugOn;
	}

	/**
	 * Gets the mpd process auto cost map.
	 *
	 * @return the mpdProcessAutoCostMap
	 */
	public Map<String, String> getMpdProcessAutoCostMap() {
		return mpdProcessAutoCostMap;
	}

	/**
	 * Sets the mpd process auto cost map.
	 *
	 * @param mpdProcessAutoCostMap
	 *            the mpdProcessAutoCostMap to set
	 */
	public void setMpdProcessAutoCostMap(Map<String, String> mpdProcessAutoCostMap) {
		this.mpdProcessAutoCostMap = mpdProcessAutoCostMap;
	}

	/**
	 * Gets the n rip max paths.
	 *
	 * @return the n rip max paths
	 */
	public int getNRipMaxPaths() {
		return nRipMaxPaths;
	}

	/**
	 * Sets the n rip max paths.
	 *
	 * @param ripMaxPaths
	 *            the new n rip max paths
	 */
	public void setNRipMaxPaths(int ripMaxPaths) {
		this.nRipMaxPaths = ripMaxPaths;
	}

	/**
	 * Gets the n ospf max paths.
	 *
	 * @return the n ospf max paths
	 */
	public int getNOspfMaxPaths() {
		return nOspfMaxPaths;
	}

	/**
	 * Sets the n ospf max paths.
	 *
	 * @param ospfMaxPaths
	 *            the new n ospf max paths
	 */
	public void setNOspfMaxPaths(int ospfMaxPaths) {
		this.nOspfMaxPaths = ospfMaxPaths;
	}

	/**
	 * @return the blIsEraseStartUpConfig
	 */
	public boolean isBlIsEraseStartUpConfig() {
		return blIsEraseStartUpConfig;
	}

	/**
	 * @param blIsEraseStartUpConfig the blIsEraseStartUpConfig to set
	 */
	public void setBlIsEraseStartUpConfig(boolean blIsEraseStartUpConfig) {
		this.blIsEraseStartUpConfig = blIsEraseStartUpConfig;
	}

	/**
	 * @return the blReload
	 */
	public boolean isBlReload() {
		return blReload;
	}

	/**
	 * @param blReload the blReload to set
	 */
	public void setBlReload(boolean blReload) {
		this.blReload = blReload;
	}

	/**
	 * Gets the removed process id.
	 *
	 * @return the mstrRemovedProcessId
	 */
	public String getMstrRemovedProcessId() {
		return mstrRemovedProcessId;
	}

	/**
	 * Sets the removed process id.
	 *
	 * @param mstrRemovedProcessId
	 *            the mstrRemovedProcessId to set
	 */
	public void setMstrRemovedProcessId(String mstrRemovedProcessId) {
		this.mstrRemovedProcessId = mstrRemovedProcessId;
	}

	/**
	 * @return the runningConfCmd
	 */
	public boolean isRunningConfCmd() {
		return runningConfCmd;
	}

	/**
	 * @param runningConfCmd the runningConfCmd to set
	 */
	public void setRunningConfCmd(boolean runningConfCmd) {
		this.runningConfCmd = runningConfCmd;
	}

	/**
	 * @return the startupCmd
	 */
	public boolean isStartupCmd() {
		return startupCmd;
	}

	/**
	 * @param startupCmd the startupCmd to set
	 */
	public void setStartupCmd(boolean startupCmd) {
		this.startupCmd = startupCmd;
	}

	/**
	 * Gets the hash history map.
	 *
	 * @return the hash history map
	 */
	@Override
	public HashMap getHashHistoryMap() {
		// While this router has telnetted out, command history goes to the telnet session's map
		// instead of its own.
		if (this.getTelnettedTo() != null) {
			return this.getTelnettedTo().getTelnetHashHistoryMap();
		}

		return super.getHashHistoryMap();
	}

	/**
	 * Getter for property dns_server.
	 *
	 * @return Value of property dns_server.
	 */
	public String getDns_server() {
		return dns_server;
	}

	/**
	 * Setter for property dns_server.
	 *
	 * @param dns_server
	 *            New value of property dns_server.
	 */
	public void setDns_server(String dns_server) {
		this.dns_server = dns_server;
	}

	/**
	 * Getter for property name_server.
	 *
	 * @return Value of property name_server.
	 */
	public String getName_server() {
		return name_server;
	}

	/**
	 * Setter for property name_server.
	 *
	 * @param name_server
	 *            New value of property name server.
	 */
	public void setName_server(String name_server) {
		this.name_server = name_server;
	}

	/**
	 * Gets the user secret table.
	 *
	 * @return the user secret table
	 */
	public HashMap getUserSecretTable() {
		return userSecretTable;
	}

	/**
	 * Sets the user secret table.
	 *
	 * @param userSecretTable
	 *            the user secret table
	 */
	public void setUserSecretTable(HashMap userSecretTable) {
		this.userSecretTable = userSecretTable;
	}

	/**
	 * Gets the device date.
	 *
	 * @return the device date
	 */
	@Override
	public long getDeviceDate() {
		// A non-master router with a clock source reports the time of the router behind that
		// source, which may in turn follow its own source; a master, or a router with no source,
		// uses its local clock.
		if (!this.isMaster && this.ntpClockSource != null) {
			long serverDate = this.ntpClockSource.getServerRouter().getDeviceDate();
			return serverDate;
		}
		return getLocalDate();
	}

	/**
	 * Gets the local date.
	 *
	 * @return the local date
	 */
	public long getLocalDate() {
		// Zero means the date was never set; the first call seeds it with the current time and
		// records when it was seeded.
		if (deviceDate == 0) {
			deviceDate = new Date().getTime();
			deviceDateSetTime = new Date();

		}
		// The local date advances with real time: the stored date plus the time elapsed since
		// deviceDateSetTime. For example a date set to 10:00 and read 90 seconds later gives
		// 10:01:30.
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		// deviceDateSetTime must be set whenever deviceDate is set through setDeviceDate, or this
		// line reads a null date.
		calendar.setTime(getDeviceDateSetTime());
		Calendar calendar1 = Calendar.getInstance();
		long timeDiff = calendar1.getTimeInMillis() - calendar.getTimeInMillis();

		final java.util.Calendar calendar2 = java.util.Calendar.getInstance();
		calendar2.setTimeInMillis(deviceDate);
		return calendar2.getTimeInMillis() + timeDiff;

	}

	/**
	 * Gets the formatted date.
	 *
	 * @param local
	 *            should return local date or clock source date
	 * @return the formatted date
	 */
	public String getFormattedDate(boolean local) {

		// local selects this router's own clock; otherwise the clock source chain is followed
		// through getDeviceDate.
		long deviceDate = local ? getLocalDate() : this.getDeviceDate();
		long prevOffset = 0;
		// Offsets are read from the active router, falling back to this router when none is
		// active.
		Router actRouter = Device.activeRouter;
		if (actRouter == null) {
			actRouter = this;
		}

		if (actRouter.getPrevOffset() != null) {
			// Offsets are whole hours stored as text; "5" becomes 5 * 60 * 60 * 1000 = 18,000,000
			// ms. A non-numeric value throws NumberFormatException.
			prevOffset = Long.parseLong(actRouter.getPrevOffset()) * 60 * 60 * 1000;
		}
		long offset = 0;
		if (actRouter.getOffset() != null) {
			offset = Long.parseLong(actRouter.getOffset()) * 60 * 60 * 1000;
		}

		// The previous offset is taken back out before the current one is applied, so moving from
		// +2 to +5 hours shifts the time by 3 hours, not 5.
		deviceDate = deviceDate - prevOffset + offset;
		final Calendar calendar3 = Calendar.getInstance();
		calendar3.setTimeInMillis(deviceDate);
		final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
		String time = sdf.format(deviceDate);
		// The date parts come from Date.toString, which splits into weekday, month, day, time,
		// zone and year; indexes 0, 1, 2 and 5 keep weekday, month, day and year.
		final String[] strDateArr = calendar3.getTime().toString().split(" ");
		String timeZone = "";
		if (this.getDeviceTimeZone() == null) {
			// With no time zone configured the output is labelled "UTC".
			timeZone = "UTC ";
		} else {
			timeZone = this.getDeviceTimeZone() + " ";
		}

		// Result has the form "HH:mm:ss.SSS ZONE Day Mon dd yyyy".
		return time + " " + timeZone + strDateArr[0] + " " + strDateArr[1] + " " + strDateArr[2] + " " + strDateArr[5];
	}

	/**
	 * Sets the device date.
	 *
	 * @param deviceDate
	 *            the new device date
	 */
	public void setDeviceDate(long deviceDate) {
		this.deviceDate = deviceDate;
	}

	/**
	 * Gets the device time zone.
	 *
	 * @return the device time zone
	 */
	public String getDeviceTimeZone() {
		return deviceTimeZone;
	}

	/**
	 * Sets the device time zone.
	 *
	 * @param deviceTimeZone
	 *            the new device time zone
	 */
	public void setDeviceTimeZone(String deviceTimeZone) {
		this.deviceTimeZone = deviceTimeZone;
	}

	/**
	 * Gets the device date set time.
	 *
	 * @return the device date set time
	 */
	public Date getDeviceDateSetTime() {
		return deviceDateSetTime;
	}

	/**
	 * Sets the device date set time.
	 *
	 * @param deviceDateSetTime
	 *            the new device date set time
	 */
	public void setDeviceDateSetTime(Date deviceDateSetTime) {
		this.deviceDateSetTime = deviceDateSetTime;
	}

	/**
	 * Gets the offset.
	 *
	 * @return the offset
	 */
	public String getOffset() {
		return offset;
	}

	/**
	 * Sets the offset.
	 *
	 * @param offset
	 *            the new offset
	 */
	public void setOffset(String offset) {
		this.offset = offset;
	}

	/**
	 * Gets the prev offset.
	 *
	 * @return the prev offset
	 */
	public String getPrevOffset() {
		return prevOffset;
	}

	/**
	 * Sets the prev offset.
	 *
	 * @param prevOffset
	 *            the new prev offset
	 */
	public void setPrevOffset(String prevOffset) {
		this.prevOffset = prevOffset;
	}

	/**
	 * @return the routerOspfCommand
	 */
	public HashMap<String, ArrayList<String>> getRouterOspfCommand() {
		return routerOspfCommand;
	}

	/**
	 * Getter for property mstrSerialNo.
	 *
	 * @return Value of property mstrSerialNo.
	 */
	public String getMstrSerialNo() {
		return mstrSerialNo;
	}

	/**
	 * Setter for property mstrSerialNo.
	 *
	 * @param mstrSerialNo
	 *            New value of property mstrSerialNo.
	 */
	public void setMstrSerialNo(String mstrSerialNo) {
		this.mstrSerialNo = mstrSerialNo;
	}

	/**
	 * Plain accessor pair for the separate lower miss count.
	 */
	public int getLowerMissesTranslatios() {
		return lowerMissesTranslatios;
	}

	public void setLowerMissesTranslatios(int lowerMissesTranslatios) {
		this.lowerMissesTranslatios = lowerMissesTranslatios;
	}

	/**
	 * Checks if is ssh enabled.
	 *
	 * @return the sshEnabled
	 */
	public boolean isSshEnabled() {
		return sshEnabled;
	}

	/**
	 * Sets the ssh enabled.
	 *
	 * @param sshEnabled
	 *            the sshEnabled to set
	 */
	public void setSshEnabled(boolean sshEnabled) {
		this.sshEnabled = sshEnabled;
	}

	/**
	 * @return the sshVersionValue
	 */
	public String getSshVersionValue() {
		return sshVersionValue;
	}

	/**
	 * @param sshVersionValue the sshVersionValue to set
	 */
	public void setSshVersionValue(String sshVersionValue) {
		this.sshVersionValue = sshVersionValue;
	}

	/**
	 * @return the sshVersionNo
	 */
	public String getSshVersionNo() {
		return sshVersionNo;
	}

	/**
	 * @param sshVersionNo the sshVersionNo to set
	 */
	public void setSshVersionNo(String sshVersionNo) {
		this.sshVersionNo = sshVersionNo;
	}

	/**
	 * Checks if is ssh cmd executed.
	 *
	 * @return the sshCmdExecuted
	 */
	public boolean isSshCmdExecuted() {
		return sshCmdExecuted;
	}

	/**
	 * Sets the ssh cmd executed.
	 *
	 * @param sshCmdExecuted
	 *            the sshCmdExecuted to set
	 */
	public void setSshCmdExecuted(boolean sshCmdExecuted) {
		this.sshCmdExecuted = sshCmdExecuted;
	}

	/**
	 * Checks if is lic disabled.
	 *
	 * @return the isLicDisabled
	 */
	public boolean isLicDisabled() {
		return isLicDisabled;
	}

	/**
	 * Sets the lic disabled.
	 *
	 * @param isLicDisabled
	 *            the isLicDisabled to set
	 */
	public void setLicDisabled(boolean isLicDisabled) {
		this.isLicDisabled = isLicDisabled;
	}

	/**
	 * Checks if is no lic disabled fired.
	 *
	 * @return the isNoLicDisabledFired
	 */
	public boolean isNoLicDisabledFired() {
		return isNoLicDisabledFired;
	}

	/**
	 * Sets the no lic disabled fired.
	 *
	 * @param isNoLicDisabledFired
	 *            the isNoLicDisabledFired to set
	 */
	public void setNoLicDisabledFired(boolean isNoLicDisabledFired) {
		this.isNoLicDisabledFired = isNoLicDisabledFired;
	}

	/**
	 * Gets the licence vo.
	 *
	 * @return the licenseVO
	 */
	public LicenseVO getLicenseVO() {
		return licenseVO;
	}

	/**
	 * Sets the license vo.
	 *
	 * @param licenseVO
	 *            the licenseVO to set
	 */
	public void setLicenseVO(LicenseVO licenseVO) {
		this.licenseVO = licenseVO;
	}

	/**
	 * @return the savedLicenseVOs
	 */
	public List<String> getSavedLicenseVOs() {
		return savedLicenseVOs;
	}

	/**
	 * @param savedLicenseVOs the savedLicenseVOs to set
	 */
	public void setSavedLicenseVOs(List<String> savedLicenseVOs) {
		this.savedLicenseVOs = savedLicenseVOs;
	}

	/**
	 * @return the mstrIpv6AutonomousNumber
	 */
	public String getMstrIpv6AutonomousNumber() {
		return mstrIpv6AutonomousNumber;
	}

	/**
	 * @param mstrIpv6AutonomousNumber the mstrIpv6AutonomousNumber to set
	 */
	public void setMstrIpv6AutonomousNumber(String mstrIpv6AutonomousNumber) {
		this.mstrIpv6AutonomousNumber = mstrIpv6AutonomousNumber;
	}

	/**
	 * @return the mapIpv6Eigrp
	 */
	public HashMap<String, EigrpVO> getMapIpv6Eigrp() {
		return mapIpv6Eigrp;
	}

	/**
	 * @param mapIpv6Eigrp the mapIpv6Eigrp to set
	 */
	public void setMapIpv6Eigrp(HashMap<String, EigrpVO> mapIpv6Eigrp) {
		this.mapIpv6Eigrp = mapIpv6Eigrp;
	}

	/**
	 * @return the EigrpIpv6PassiveDefaultMap
	 */
	public HashMap<String, Boolean> getEigrpIpv6PassiveDefaultMap() {
		return EigrpIpv6PassiveDefaultMap;
	}

	/**
	 * @param EigrpIpv6PassiveDefaultMap the EigrpIpv6PassiveDefaultMap to set
	 */
	public void setEigrpIpv6PassiveDefaultMap(HashMap<String, Boolean> EigrpIpv6PassiveDefaultMap) {
		this.EigrpIpv6PassiveDefaultMap = EigrpIpv6PassiveDefaultMap;
	}

	/**
	 * @return the eigrpIpv6PassiveMap
	 */
	public HashMap<String, ArrayList<InterfaceVO>> getEigrpIpv6PassiveMap() {
		return eigrpIpv6PassiveMap;
	}

	/**
	 * @param eigrpIpv6PassiveMap the eigrpIpv6PassiveMap to set
	 */
	public void setEigrpIpv6PassiveMap(HashMap<String, ArrayList<InterfaceVO>> eigrpIpv6PassiveMap) {
		this.eigrpIpv6PassiveMap = eigrpIpv6PassiveMap;
	}

	/**
	 * @return the mstrEigrpRouterId
	 */
	public String getMstrEigrpRouterId() {
		return mstrEigrpRouterId;
	}

	/**
	 * @param mstrEigrpRouterId the mstrEigrpRouterId to set
	 */
	public void setMstrEigrpRouterId(String mstrEigrpRouterId) {
		this.mstrEigrpRouterId = mstrEigrpRouterId;
	}

	/**
	 * Gets the ipv6 routing table temp.
	 *
	 * @return the ipv6RoutingTableTemp
	 */
	public HashMap<String, HashMap<String, Ipv6RouteVO>> getIpv6RoutingTableTemp() {
		return ipv6RoutingTableTemp;
	}

	/**
	 * Sets the ipv6 routing table temp.
	 *
	 * @param ipv6RoutingTableTemp
	 *            the ipv6RoutingTableTemp to set
	 */
	public void setIpv6RoutingTableTemp(HashMap<String, HashMap<String, Ipv6RouteVO>> ipv6RoutingTableTemp) {
		this.ipv6RoutingTableTemp = ipv6RoutingTableTemp;
	}

	public boolean isLicInstalled() {
		return isLicInstalled;
	}

	public void setLicInstalled(boolean isLicInstalled) {
		this.isLicInstalled = isLicInstalled;
	}

	public boolean isLicRemoved() {
		return isLicRemoved;
	}

	public void setLicRemoved(boolean isLicRemoved) {
		this.isLicRemoved = isLicRemoved;
	}

	public DhcpActivePool getActivePool() {
		return activePool;
	}

	public void setActivePool(DhcpActivePool activePool) {
		this.activePool = activePool;
	}

	public boolean isLineConCalled() {
		return isLineConCalled;
	}

	public void setLineConCalled(boolean isLineConCalled) {
		this.isLineConCalled = isLineConCalled;
	}

}
