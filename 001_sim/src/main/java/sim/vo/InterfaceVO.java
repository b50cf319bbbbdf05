package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.logging.Logger;

import sim.common.OSPFUtil;
import sim.common.Validate;

/**
 * One interface (port) of a router, switch or PC: its key and name, parent device, addresses,
 * status, the interface it is cabled to, switching, routing, NAT, frame relay, PPP and first-hop
 * redundancy settings. device.xml fills the cabling fields (see ReadDeviceXML); the commands
 * fill the rest.
 */
public class InterfaceVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(InterfaceVO.class.getName());

	/**
	 * Seconds shown for the DTP hello and access timers (show dtp).
	 */
	public static int count = 30;
	public static int count2 = 300;
	/**
	 * Count of automatic private (APIPA) addresses handed out; show ip reads it.
	 */
	private static int mnAPIPACounter = 0;

	/**
	 * Set when "spanning-tree bpduguard" is on; show running-config reads the field directly.
	 */
	public Boolean bpduGaurd = Boolean.FALSE;
	/**
	 * Set once a split-horizon command was typed on the interface, so show running-config
	 * prints the split-horizon line only then; read and set directly by those classes.
	 */
	public boolean commandSplitEntered = false;
	/**
	 * Set by switchport when the port negotiates trunk mode; set directly by that class.
	 */
	public boolean trunkFlag = false;

	private String mstrKey = "";
	private String mstrName = "";
	private String mstrLocalInterfaceFullName = "";
	private char mchType = '0';
	private String mstrInterfaceId = "";
	private String mstrEquipmentType = "";
	private String mstrTechnology = "";
	private Device mudParentDevice = null;
	private InterfaceVO mudParentInterfaceVO = null;
	private InterfaceVO mudConnectedInterface = null;
	private String mstrConnectedToDevice = "";
	private String mstrConnectedToInterface = "";
	private Vchannel[] musdVchannel = null;
	private String mstrStatus = "down";
	private String mstrProtocolStatus = "down";
	private String mstrDescription = "";
	private String mstrMAC = "";
	private String mstrBurnedInMac = "";
	private String mstrLclIntrfcSmllNm = "";
	private String mstrIp = "";
	private String mstrSubnet = "";
	private String mstrNetworkId = null;
	private String mstrIpSecondaryAddress = "";
	private String mstrIpSecondarySubnetmask = "";
	private boolean mblIpsecondaryaddress = false;
	private boolean mblIpsecondarySubnetmaskzero = false;
	private boolean mblIpSubnetzero = false;
	private IPV6Info mudIpv6Info = null;
	private boolean mblIpv6Enable = false;
	private String mstrMethod = "NVRAM";
	private boolean mblBlDHCP = false;
	private boolean mblBlConsoleSet = false;
	private String mstrHelperAddress = null;
	private long mnClockRate = 0;
	private boolean mblBDCECable = false;
	private String mstrDataLinkProtocol = "";
	private String mstrLCP = "";
	private String mstrPPPAuthentication = null;
	private boolean mblBflagppp = false;
	private boolean mblBUserTableFlag = false;
	private boolean mblBlShutNoshut = false;
	private String mstKeepaliveperiod = "10";
	public String mstrDuplex = "auto";
	public String speed = "auto";
	private String mstrCdp = "enable";
	private boolean mblReload = false;
	private String mstrStrMode = "";
	private String mstrStrPrompt = "";
	private Date mdtArpTimestamp = null;
	private String mstrBandwidth_sinter = "1544";
	private String mstrBandwidth_finter = "100000";
	private String mstrBandwidth_loopbck = "8000000";
	private int mnDelay = -1;
	private boolean mblBandwidthPreconfig = false;
	private String mstrReferenceBandwidth = "100";
	private boolean mblRefrenceBandwidtPreconfig = false;
	private String mstrInterfaceCost = "0";
	private String mstrPreviousOspfInterfaceCost = "";
	private boolean mblManualCostChange = false;
	private boolean mblCostChange = false;
	private boolean mblOspfCostPreconfig = false;
	private boolean mblInterfaceOspfCostPreconfig = false;
	private String mstrInterfaceCostForIpv6 = "0";
	private String mstrPreviousOspfInterfaceCostForIpv6 = "";
	private boolean mblManualCostChangeForIpv6 = false;
	private boolean mblIpv6CostChange = false;
	private boolean mblOspfCostForIpv6 = false;
	private boolean mblOspfCostPreconfigForIpv6 = false;
	private boolean mblInterfaceOspfCostPreconfigForIpv6 = false;
	private String mstrProcessId = "";
	private String mstrAreaId = null;
	private String mstrPrviousAreaId = "";
	private String mstrOspfAreaCreationTime = "";
	private String mstrRouterId = null;
	private String mstrState = null;
	private String mstrOspfnetwrkpriority = "1";
	private Long mnOspfNberCretnTimestamp = null;
	private boolean mblOspfNeighbor = false;
	private int mnOspfHelloInterval = 10;
	private int mnOspfDeadInterval = 40;
	private boolean mblOspfHelloIntervalCmdFired = false;
	private boolean mblOspfDeadIntervalCmdFired = false;
	private int mnIpv6OspfHelloInterval = 10;
	private int mnIpv6OspfDeadInterval = 40;
	private boolean mblIpv6OspfHelloIntervalFlag = false;
	private boolean mblIpv6OspfDeadIntervalFlag = false;
	private int mnDueIpv6Time = 10;
	private String mstrOspfAuthentication = "null";
	private String mstrOspfAuthenticationkey = "";
	private Map<String, String> mhmOspfMssDgstKyTbl = new HashMap<String, String>();
	private String mstrFrameRelayOspfLinkType = "";
	private boolean mblPassive = false;
	private boolean mblIpv6Passive = false;
	private boolean mblBlRipPassive = false;
	private boolean mblSplithorizon = true;
	private boolean mblIpv6RipEnable = false;
	private boolean mblBlRemoval = false;
	private boolean mblInEigrpNetwork = false;
	private String mstrIpv6EigrpId = "";
	private HashMap<String, IpHelloIntervalEigrpTableVO> mhmIpHelloIntervalmap = new HashMap<String, IpHelloIntervalEigrpTableVO>();
	private HashMap<String, IpHoldTimeEigrpTableVO> mhmIpHoldTimemap = new HashMap<String, IpHoldTimeEigrpTableVO>();
	private HashMap<String, IpHelloIntervalEigrpTableVO> mhmIpv6HelloIntervalmap = new HashMap<String, IpHelloIntervalEigrpTableVO>();
	private HashMap<String, IpHoldTimeEigrpTableVO> mhmIpv6HoldTimemap = new HashMap<String, IpHoldTimeEigrpTableVO>();
	private Map<String, KeyChainEigrpTableVO> mhmAKeyChainEigrpTableVOMap = new HashMap<String, KeyChainEigrpTableVO>();
	private IpSummaryVO mudIpSummaryVO = null;
	private HashMap<String, ModEgrpTblVO> mhmModEgTbl = new HashMap<String, ModEgrpTblVO>();
	private HashMap<String, AccessGroupTblVO> mhmAccsGrpTbl = new HashMap<String, AccessGroupTblVO>();
	private String mstrIPNatInOutStatus = "";
	private String mstrAccessVlan = "1";
	private String mstrVoiceVlan = "";
	private int[] mnNArrVlanList = newAllowedVlanList();
	private String mstrTrunkAllowed = "All";
	private String mstrSwitchmode = "auto";
	private String mstrOperationalMode = "access";
	private Boolean mbSwitchPortNoNegotiate = Boolean.FALSE;
	private String mstrDfltgtwy = "";
	private Boolean mblPortfast = Boolean.FALSE;
	private long mnStpCost = 0;
	private boolean mblSTPCostFlag = false;
	private String mstrChannelGroup = null;
	private boolean mblBlChannelSuspend = false;
	private ArrayList<InterfaceVO> malActiveList = new ArrayList<InterfaceVO>();
	private HashSet<InterfaceVO> msetAllInterfaces = new HashSet<InterfaceVO>();
	private boolean mblPortSecurity = false;
	private boolean mblPortMacSticky = false;
	private boolean mblPortVoilationflg = false;
	private String mstrStrVoilation = "shutdown";
	private int mnMnportMaxValue = 0;
	private int mnNVoilationCount = 0;
	private String mstrStickyAddress = "";
	private boolean mblBlnErrDisable = false;
	private ArrayList<InterfaceMACAddress> malPortMacAddressTable = new ArrayList<InterfaceMACAddress>();
	private List<CdpVO> mudCpdList = new ArrayList<CdpVO>();
	private HashMap<String, InterfaceVO> mhmSubInfMap = new HashMap<String, InterfaceVO>();
	private int mnEncapsulationDot1Q = 0;
	private boolean mblBlEncapsulationSet = false;
	private String mstrDot1qNative = "";
	private String mstrFrameRelayLinkType = null;
	private boolean mblBlFrameRelay = false;
	private String mstrFrameRelayStandard = "cisco";
	private String mstrLmiType = "cisco";
	private String mstrDefaultLMIType = "";
	private String mstrDlciNumber = null;
	private boolean mblInverseARPEnabled = true;
	private Set<String> msetDLCIPool = new HashSet<String>();
	private Map<String, String> mhmInterfaceDlci = new HashMap<String, String>();
	private Map<String, String> mhmMapIPDlci = new HashMap<String, String>();
	private Map<String, Boolean> mhmTopoDLCIStatus = new HashMap<String, Boolean>();
	private Set<String[]> msetFRNoIP = new HashSet<String[]>();
	private Map<String, AllocatedPVCDetails> mhmAllocatedPVCMAPDetails = new HashMap<String, AllocatedPVCDetails>();
	private Map<String, String> mhmDeletedPVCMAPDetails = new HashMap<String, String>();
	private Map<String, FrameRelayDevicesVO> mhmFrameRelayContdIntrfc = new HashMap<String, FrameRelayDevicesVO>();
	private Map<InterfaceVO, Set<InterfaceVO>> mhmFRConnectedInterMap = new HashMap<InterfaceVO, Set<InterfaceVO>>();
	private Map<String, Frame_RelayVO> malFrameRelayMape = new HashMap<String, Frame_RelayVO>();
	private int mnNCntRcvd = 0;
	private int mnNCntSnt = 0;
	private int mnTmRqrd = 0;
	private int mnTmRcvd = 0;
	private Map<String, HsrpVO> mhmHsrpGroupList = new HashMap<String, HsrpVO>();
	private int mnHsrpVersionNumber = 1;
	private Map<String, GLBPVO> mhmGlbpGroupMap = new HashMap<String, GLBPVO>();
	private Map<String, InterfaceTrackVO> mhmInterfaceTrackVOs = new HashMap<String, InterfaceTrackVO>();

	/**
	 * Returns the APIPA counter; show ip reads it to show 0.0.0.0 while an automatic address is
	 * in use.
	 */
	public static int getaPIPACounter() {
		return mnAPIPACounter;
	}

	/**
	 * Returns the key chain entry stored for the given EIGRP autonomous system number.
	 */
	public KeyChainEigrpTableVO getAKeyChainEigrpTableVO(String astrNumber) {
		return mhmAKeyChainEigrpTableVOMap.get(astrNumber);
	}

	/**
	 * Stores the key chain entry for the given EIGRP autonomous system number.
	 */
	public void setAKeyChainEigrpTableVO(String astrNumber, KeyChainEigrpTableVO audKeyChain) {
		mhmAKeyChainEigrpTableVOMap.put(astrNumber, audKeyChain);
	}

	/**
	 * Returns true when a spanning-tree cost was configured on the port.
	 */
	public boolean isSTPCost() {
		return mblSTPCostFlag;
	}

	/**
	 * Returns the bandwidth in kbit/s that belongs to the interface type: the serial value for
	 * serial ports (and their sub-interfaces), the loopback value for loopbacks, the Ethernet
	 * value for the rest. EIGRP and IPv6 routes parse it as an int.
	 */
	public String getMstrBandwidth() {
		char chType = mchType;
		if (mudParentInterfaceVO != null) {
			chType = mudParentInterfaceVO.getType();
		}
		if (chType == 's') {
			return mstrBandwidth_sinter;
		}
		if (getLocalInterfaceFullName().startsWith("Loopback")) {
			return mstrBandwidth_loopbck;
		}
		return mstrBandwidth_finter;
	}

	/**
	 * Returns the EIGRP delay in microseconds: the configured "delay" (kept in tens of
	 * microseconds, -1 when unset) or the default of the interface type.
	 */
	public int getDelay() {
		if (mnDelay > -1) {
			return mnDelay * 10;
		}
		char chType = mchType;
		if (mudParentInterfaceVO != null) {
			chType = mudParentInterfaceVO.getType();
		}
		if (chType == 's') {
			return 20000;
		}
		if (getLocalInterfaceFullName().startsWith("Loopback")) {
			return 5000;
		}
		if (chType == 'g') {
			return 10;
		}
		return 100;
	}

	/**
	 * Returns the speed as show running-config prints it: empty while the speed is "auto".
	 */
	public String getSpeedToShow() {
		if (speed == null || speed.equalsIgnoreCase("auto")) {
			return "";
		}
		return speed;
	}

	/**
	 * Returns the mask as show protocols appends it to the address, in the router's "terminal ip
	 * netmask-format" ("/24" by default), or "" without an address.
	 */
	public String getFormattedMask() {
		if (mstrSubnet == null || mstrSubnet.equals("")) {
			return "";
		}
		String strFormat = "prefix";
		if (mudParentDevice instanceof Router) {
			strFormat = ((Router) mudParentDevice).getMstrNetmaskFormat();
		}
		return Validate.getFormattedMask(mstrSubnet, strFormat);
	}

	/**
	 * Sets whether "spanning-tree bpduguard" is on.
	 */
	public void setBpduGaurd(Boolean ablBpduGaurd) {
		this.bpduGaurd = ablBpduGaurd;
	}

	/**
	 * Returns true when the port is a switch port that spanning tree holds in the blocking state
	 * for some VLAN; ping then refuses the path through it.
	 */
	public boolean isPortBlocked() {
		if (!(mudParentDevice instanceof Switch)) {
			return false;
		}
		for (SpanningTreeTable udTable : ((Switch) mudParentDevice).getSptTable().values()) {
			if (udTable != null && udTable.getBlockedState().contains(this)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the OSPF cost: the one set by "ip ospf cost" (or restored by its "no" form) while
	 * that manual cost holds, otherwise reference bandwidth * 1000 / bandwidth, so a bandwidth or
	 * reference change shows at once (Bandwidth compares the cost before and after).
	 */
	public String getMstrInterfaceCost() {
		if (mblManualCostChange) {
			return mstrInterfaceCost;
		}
		return getBandwidthCost();
	}

	/**
	 * Returns the OSPFv3 cost, by the same rule as getMstrInterfaceCost with the IPv6 manual cost.
	 */
	public String getMstrInterfaceCostForIpv6() {
		if (mblManualCostChangeForIpv6) {
			return mstrInterfaceCostForIpv6;
		}
		return getBandwidthCost();
	}

	/**
	 * Returns reference bandwidth (Mbit/s) * 1000 / bandwidth (kbit/s) as a whole number, the
	 * formula Bandwidth and Auto_cost use, and at least 1 (a loopback's cost).
	 */
	private String getBandwidthCost() {
		try {
			return String.valueOf(Math.max(1, Integer.parseInt(mstrReferenceBandwidth) * 1000 / Integer.parseInt(getMstrBandwidth())));
		} catch (NumberFormatException | ArithmeticException e) {
			LOGGER.severe(e + e.getMessage());
			return mstrInterfaceCost;
		}
	}

	/**
	 * Returns a trunk allowed-VLAN list with every VLAN allowed: slot i holds i + 1, the rule
	 * Switchport and Validate read the list by.
	 */
	private static int[] newAllowedVlanList() {
		int[] nArrVlans = new int[1004];
		for (int i = 0; i < nArrVlans.length; i++) {
			nArrVlans[i] = i + 1;
		}
		return nArrVlans;
	}

	/**
	 * Returns the seconds to the next OSPF hello, shown as the hello interval.
	 */
	public int getDueTime() {
		return mnOspfHelloInterval;
	}

	/**
	 * Returns the port number that show spanning-tree prints: the number after the last "/" of
	 * the key, with GigabitEthernet ports of a switch counted after its FastEthernet ports (Gi0/1
	 * of a 24-port switch is 25); 0 for keys without one.
	 */
	public int getPortNumber() {
		int nPort = 0;
		if (mstrKey.indexOf('/') < 0) {
			return nPort;
		}
		try {
			nPort = Integer.parseInt(mstrKey.substring(mstrKey.lastIndexOf('/') + 1));
			if (mstrKey.startsWith("g") && mudParentDevice instanceof Switch) {
				nPort += Integer.parseInt(((Switch) mudParentDevice).getMstrTotalFastethernet().trim());
			}
		} catch (NumberFormatException e) {
			LOGGER.severe(e + e.getMessage());
		}
		return nPort;
	}

	/**
	 * Returns the port key, such as "f0/0" or "s0/0/0.1".
	 */
	public String getMStrKey() {
		return mstrKey;
	}

	/**
	 * Sets the port key, such as "f0/0" or "s0/0/0.1".
	 */
	public void setMStrKey(String astrKey) {
		this.mstrKey = astrKey;
	}

	/**
	 * Returns the name.
	 */
	public String getMstrName() {
		return mstrName;
	}

	/**
	 * Returns the local interface full name.
	 */
	public String getLocalInterfaceFullName() {
		return mstrLocalInterfaceFullName;
	}

	/**
	 * Sets the local interface full name.
	 */
	public void setLocalInterfaceFullName(String astrLocalInterfaceFullName) {
		this.mstrLocalInterfaceFullName = astrLocalInterfaceFullName;
	}

	/**
	 * Returns the type letter ('f', 'g', 's', ...).
	 */
	public char getType() {
		return mchType;
	}

	/**
	 * Sets the type letter ('f', 'g', 's', ...).
	 */
	public void setType(char achType) {
		this.mchType = achType;
	}

	/**
	 * Returns the interface id.
	 */
	public String getInterfaceId() {
		return mstrInterfaceId;
	}

	/**
	 * Sets the interface id.
	 */
	public void setInterfaceId(String astrInterfaceId) {
		this.mstrInterfaceId = astrInterfaceId;
	}

	/**
	 * Returns the equipment type.
	 */
	public String getEquipmentType() {
		return mstrEquipmentType;
	}

	/**
	 * Sets the equipment type.
	 */
	public void setEquipmentType(String astrEquipmentType) {
		this.mstrEquipmentType = astrEquipmentType;
	}

	/**
	 * Returns the technology.
	 */
	public String getMstrTechnology() {
		return mstrTechnology;
	}

	/**
	 * Sets the technology.
	 */
	public void setMstrTechnology(String astrTechnology) {
		this.mstrTechnology = astrTechnology;
	}

	/**
	 * Returns the parent device.
	 */
	public Device getParentDevice() {
		return mudParentDevice;
	}

	/**
	 * Sets the parent device.
	 */
	public void setParentDevice(Device audParentDevice) {
		this.mudParentDevice = audParentDevice;
	}

	/**
	 * Returns the parent interface vo.
	 */
	public InterfaceVO getParentInterfaceVO() {
		return mudParentInterfaceVO;
	}

	/**
	 * Sets the parent interface vo.
	 */
	public void setParentInterfaceVO(InterfaceVO audParentInterfaceVO) {
		this.mudParentInterfaceVO = audParentInterfaceVO;
	}

	/**
	 * Returns the connected interface.
	 */
	public InterfaceVO getConnectedInterface() {
		return mudConnectedInterface;
	}

	/**
	 * Sets the connected interface.
	 */
	public void setConnectedInterface(InterfaceVO audConnectedInterface) {
		this.mudConnectedInterface = audConnectedInterface;
	}

	/**
	 * Returns the connected to device.
	 */
	public String getMstrConnectedToDevice() {
		return mstrConnectedToDevice;
	}

	/**
	 * Sets the connected to device.
	 */
	public void setMstrConnectedToDevice(String astrConnectedToDevice) {
		this.mstrConnectedToDevice = astrConnectedToDevice;
	}

	/**
	 * Returns the connected to interface.
	 */
	public String getMstrConnectedToInterface() {
		return mstrConnectedToInterface;
	}

	/**
	 * Sets the connected to interface.
	 */
	public void setMstrConnectedToInterface(String astrConnectedToInterface) {
		this.mstrConnectedToInterface = astrConnectedToInterface;
	}

	/**
	 * Returns the frame relay virtual channels read from device.xml.
	 */
	public Vchannel[] getMusdVchannel() {
		return musdVchannel;
	}

	/**
	 * Sets the frame relay virtual channels read from device.xml.
	 */
	public void setMusdVchannel(Vchannel[] ausdVchannel) {
		this.musdVchannel = ausdVchannel;
	}

	/**
	 * Returns the status.
	 */
	public String getStatus() {
		return mstrStatus;
	}

	/**
	 * Sets the status.
	 */
	public void setStatus(String astrStatus) {
		this.mstrStatus = astrStatus;
	}

	/**
	 * Returns the protocol status.
	 */
	public String getProtocolStatus() {
		return mstrProtocolStatus;
	}

	/**
	 * Sets the protocol status.
	 */
	public void setProtocolStatus(String astrProtocolStatus) {
		this.mstrProtocolStatus = astrProtocolStatus;
	}

	/**
	 * Returns the description.
	 */
	public String getDescription() {
		return mstrDescription;
	}

	/**
	 * Sets the description.
	 */
	public void setDescription(String astrDescription) {
		this.mstrDescription = astrDescription;
	}

	/**
	 * Returns the MAC address.
	 */
	public String getMstrMAC() {
		return mstrMAC;
	}

	/**
	 * Sets the MAC address.
	 */
	public void setMstrMAC(String astrMAC) {
		this.mstrMAC = astrMAC;
	}

	/**
	 * Returns the burned-in MAC address.
	 */
	public String getMstrBurnedInMac() {
		return mstrBurnedInMac;
	}

	/**
	 * Sets the burned-in MAC address.
	 */
	public void setMstrBurnedInMac(String astrBurnedInMac) {
		this.mstrBurnedInMac = astrBurnedInMac;
	}

	/**
	 * Returns the short name, such as "Fa0/0".
	 */
	public String getMstrLclIntrfcSmllNm() {
		return mstrLclIntrfcSmllNm;
	}

	/**
	 * Returns the ip.
	 */
	public String getIp() {
		return mstrIp;
	}

	/**
	 * Sets the ip.
	 */
	public void setIp(String astrIp) {
		this.mstrIp = astrIp;
	}

	/**
	 * Returns the subnet.
	 */
	public String getSubnet() {
		return mstrSubnet;
	}

	/**
	 * Sets the subnet.
	 */
	public void setSubnet(String astrSubnet) {
		this.mstrSubnet = astrSubnet;
	}

	/**
	 * Returns the network address plus mask.
	 */
	public String getMstrNetworkId() {
		return mstrNetworkId;
	}

	/**
	 * Sets the network address plus mask.
	 */
	public void setMstrNetworkId(String astrNetworkId) {
		this.mstrNetworkId = astrNetworkId;
	}

	/**
	 * Returns the ip secondary address.
	 */
	public String getIpSecondaryAddress() {
		return mstrIpSecondaryAddress;
	}

	/**
	 * Sets the ip secondary address.
	 */
	public void setIpSecondaryAddress(String astrIpSecondaryAddress) {
		this.mstrIpSecondaryAddress = astrIpSecondaryAddress;
	}

	/**
	 * Returns the ip secondary subnetmask.
	 */
	public String getIpSecondarySubnetmask() {
		return mstrIpSecondarySubnetmask;
	}

	/**
	 * Sets the ip secondary subnetmask.
	 */
	public void setIpSecondarySubnetmask(String astrIpSecondarySubnetmask) {
		this.mstrIpSecondarySubnetmask = astrIpSecondarySubnetmask;
	}

	/**
	 * Returns the flag of a secondary address.
	 */
	public boolean isIpsecondaryaddress() {
		return mblIpsecondaryaddress;
	}

	/**
	 * Sets the flag of a secondary address.
	 */
	public void setIpsecondaryaddress(boolean ablIpsecondaryaddress) {
		this.mblIpsecondaryaddress = ablIpsecondaryaddress;
	}

	/**
	 * Sets the subnet-zero flag of the secondary address.
	 */
	public void setIpsecondarySubnetmaskzero(boolean ablIpsecondarySubnetmaskzero) {
		this.mblIpsecondarySubnetmaskzero = ablIpsecondarySubnetmaskzero;
	}

	/**
	 * Sets the subnet-zero flag.
	 */
	public void setIpSubnetzero(boolean ablIpSubnetzero) {
		this.mblIpSubnetzero = ablIpSubnetzero;
	}

	/**
	 * Returns the ipv6 info.
	 */
	public IPV6Info getIpv6Info() {
		return mudIpv6Info;
	}

	/**
	 * Sets the ipv6 info.
	 */
	public void setIpv6Info(IPV6Info audIpv6Info) {
		this.mudIpv6Info = audIpv6Info;
	}

	/**
	 * Returns the ipv6 enable.
	 */
	public boolean isIpv6Enable() {
		return mblIpv6Enable;
	}

	/**
	 * Sets the ipv6 enable.
	 */
	public void setIpv6Enable(boolean ablIpv6Enable) {
		this.mblIpv6Enable = ablIpv6Enable;
	}

	/**
	 * Returns the address method shown by the setup summary.
	 */
	public String getMstrMethod() {
		return mstrMethod;
	}

	/**
	 * Sets the address method shown by the setup summary.
	 */
	public void setMstrMethod(String astrMethod) {
		this.mstrMethod = astrMethod;
	}

	/**
	 * Returns the flag of an address taken by DHCP.
	 */
	public boolean isBlDHCP() {
		return mblBlDHCP;
	}

	/**
	 * Sets the flag of an address taken by DHCP.
	 */
	public void setBlDHCP(boolean ablBlDHCP) {
		this.mblBlDHCP = ablBlDHCP;
	}

	/**
	 * Returns the flag of an address typed at the console.
	 */
	public boolean isBlConsoleSet() {
		return mblBlConsoleSet;
	}

	/**
	 * Returns the helper address.
	 */
	public String getHelperAddress() {
		return mstrHelperAddress;
	}

	/**
	 * Sets the helper address.
	 */
	public void setHelperAddress(String astrHelperAddress) {
		this.mstrHelperAddress = astrHelperAddress;
	}

	/**
	 * Returns the clock rate.
	 */
	public long getClockRate() {
		return mnClockRate;
	}

	/**
	 * Sets the clock rate.
	 */
	public void setClockRate(long anClockRate) {
		this.mnClockRate = anClockRate;
	}

	/**
	 * Returns the flag of a DCE cable end.
	 */
	public boolean isBDCECable() {
		return mblBDCECable;
	}

	/**
	 * Sets the flag of a DCE cable end.
	 */
	public void setBDCECable(boolean ablBDCECable) {
		this.mblBDCECable = ablBDCECable;
	}

	/**
	 * Returns the data link protocol.
	 */
	public String getMstrDataLinkProtocol() {
		return mstrDataLinkProtocol;
	}

	/**
	 * Sets the data link protocol.
	 */
	public void setMstrDataLinkProtocol(String astrDataLinkProtocol) {
		this.mstrDataLinkProtocol = astrDataLinkProtocol;
	}

	/**
	 * Returns the PPP LCP state.
	 */
	public String getLCP() {
		return mstrLCP;
	}

	/**
	 * Sets the PPP LCP state.
	 */
	public void setLCP(String astrLCP) {
		this.mstrLCP = astrLCP;
	}

	/**
	 * Returns the PPP authentication protocol.
	 */
	public String getMstrPPPAuthentication() {
		return mstrPPPAuthentication;
	}

	/**
	 * Sets the PPP authentication protocol.
	 */
	public void setMstrPPPAuthentication(String astrPPPAuthentication) {
		this.mstrPPPAuthentication = astrPPPAuthentication;
	}

	/**
	 * Returns the PPP debug flag.
	 */
	public boolean isBflagppp() {
		return mblBflagppp;
	}

	/**
	 * Returns the flag of a PPP username entry.
	 */
	public boolean isBUserTableFlag() {
		return mblBUserTableFlag;
	}

	/**
	 * Sets the flag of a PPP username entry.
	 */
	public void setBUserTableFlag(boolean ablBUserTableFlag) {
		this.mblBUserTableFlag = ablBUserTableFlag;
	}

	/**
	 * Returns the flag of a shutdown/no shutdown for PPP debug.
	 */
	public boolean isBlShutNoshut() {
		return mblBlShutNoshut;
	}

	/**
	 * Sets the flag of a shutdown/no shutdown for PPP debug.
	 */
	public void setBlShutNoshut(boolean ablBlShutNoshut) {
		this.mblBlShutNoshut = ablBlShutNoshut;
	}

	/**
	 * Returns the keepalive period in seconds ("-1" without keepalive).
	 */
	public String getMstKeepaliveperiod() {
		return mstKeepaliveperiod;
	}

	/**
	 * Sets the keepalive period in seconds ("-1" without keepalive).
	 */
	public void setMstKeepaliveperiod(String astKeepaliveperiod) {
		this.mstKeepaliveperiod = astKeepaliveperiod;
	}

	/**
	 * Returns the duplex.
	 */
	public String getMstrDuplex() {
		return mstrDuplex;
	}

	/**
	 * Sets the duplex.
	 */
	public void setMstrDuplex(String astrMstrDuplex) {
		this.mstrDuplex = astrMstrDuplex;
	}

	/**
	 * Returns the speed.
	 */
	public String getSpeed() {
		return speed;
	}

	/**
	 * Sets the speed.
	 */
	public void setSpeed(String astrSpeed) {
		this.speed = astrSpeed;
	}

	/**
	 * Returns the CDP state ("enable" or "disable").
	 */
	public String getMstrCdp() {
		return mstrCdp;
	}

	/**
	 * Sets the CDP state ("enable" or "disable").
	 */
	public void setMstrCdp(String astrCdp) {
		this.mstrCdp = astrCdp;
	}

	/**
	 * Returns the reload.
	 */
	public boolean isReload() {
		return mblReload;
	}

	/**
	 * Sets the reload.
	 */
	public void setReload(boolean ablReload) {
		this.mblReload = ablReload;
	}

	/**
	 * Returns the CLI mode of the sub-interface.
	 */
	public String getStrMode() {
		return mstrStrMode;
	}

	/**
	 * Sets the CLI mode of the sub-interface.
	 */
	public void setStrMode(String astrStrMode) {
		this.mstrStrMode = astrStrMode;
	}

	/**
	 * Returns the CLI prompt of the sub-interface.
	 */
	public String getStrPrompt() {
		return mstrStrPrompt;
	}

	/**
	 * Sets the CLI prompt of the sub-interface.
	 */
	public void setStrPrompt(String astrStrPrompt) {
		this.mstrStrPrompt = astrStrPrompt;
	}

	/**
	 * Returns the time the first ARP entry was learnt on the interface.
	 */
	public Date getArpTimestamp() {
		return mdtArpTimestamp;
	}

	/**
	 * Sets the time the first ARP entry was learnt on the interface.
	 */
	public void setArpTimestamp(Date adtArpTimestamp) {
		this.mdtArpTimestamp = adtArpTimestamp;
	}

	/**
	 * Returns the serial bandwidth in kbit/s.
	 */
	public String getMstrBandwidth_sinter() {
		return mstrBandwidth_sinter;
	}

	/**
	 * Sets the serial bandwidth in kbit/s.
	 */
	public void setMstrBandwidth_sinter(String astrBandwidth_sinter) {
		this.mstrBandwidth_sinter = astrBandwidth_sinter;
	}

	/**
	 * Returns the Ethernet bandwidth in kbit/s.
	 */
	public String getMstrBandwidth_finter() {
		return mstrBandwidth_finter;
	}

	/**
	 * Sets the Ethernet bandwidth in kbit/s.
	 */
	public void setMstrBandwidth_finter(String astrBandwidth_finter) {
		this.mstrBandwidth_finter = astrBandwidth_finter;
	}

	/**
	 * Returns the loopback bandwidth in kbit/s.
	 */
	public String getMstrBandwidth_loopbck() {
		return mstrBandwidth_loopbck;
	}

	/**
	 * Sets the loopback bandwidth in kbit/s.
	 */
	public void setMstrBandwidth_loopbck(String astrBandwidth_loopbck) {
		this.mstrBandwidth_loopbck = astrBandwidth_loopbck;
	}

	/**
	 * Returns the configured delay in tens of microseconds (-1 when unset).
	 */
	public int getMnDelay() {
		return mnDelay;
	}

	/**
	 * Sets the configured delay in tens of microseconds (-1 when unset).
	 */
	public void setMnDelay(int anDelay) {
		this.mnDelay = anDelay;
	}

	/**
	 * Returns the flag of a bandwidth from preconfiguration.
	 */
	public boolean isBandwidthPreconfig() {
		return mblBandwidthPreconfig;
	}

	/**
	 * Sets the flag of a bandwidth from preconfiguration.
	 */
	public void setBandwidthPreconfig(boolean ablBandwidthPreconfig) {
		this.mblBandwidthPreconfig = ablBandwidthPreconfig;
	}

	/**
	 * Returns the OSPF reference bandwidth in Mbit/s.
	 */
	public String getMstrReferenceBandwidth() {
		return mstrReferenceBandwidth;
	}

	/**
	 * Sets the OSPF reference bandwidth in Mbit/s.
	 */
	public void setMstrReferenceBandwidth(String astrReferenceBandwidth) {
		this.mstrReferenceBandwidth = astrReferenceBandwidth;
	}

	/**
	 * Returns the flag of a reference bandwidth from preconfiguration.
	 */
	public boolean isRefrenceBandwidtPreconfig() {
		return mblRefrenceBandwidtPreconfig;
	}

	/**
	 * Sets the flag of a reference bandwidth from preconfiguration.
	 */
	public void setRefrenceBandwidtPreconfig(boolean ablRefrenceBandwidtPreconfig) {
		this.mblRefrenceBandwidtPreconfig = ablRefrenceBandwidtPreconfig;
	}

	/**
	 * Sets the interface cost.
	 */
	public void setMstrInterfaceCost(String astrInterfaceCost) {
		this.mstrInterfaceCost = astrInterfaceCost;
	}

	/**
	 * Sets the OSPF cost before the last change.
	 */
	public void setPreviousOspfInterfaceCost(String astrPreviousOspfInterfaceCost) {
		this.mstrPreviousOspfInterfaceCost = astrPreviousOspfInterfaceCost;
	}

	/**
	 * Returns the flag of a cost set by "ip ospf cost".
	 */
	public boolean isManualCostChange() {
		return mblManualCostChange;
	}

	/**
	 * Sets the flag of a cost set by "ip ospf cost".
	 */
	public void setManualCostChange(boolean ablManualCostChange) {
		this.mblManualCostChange = ablManualCostChange;
	}

	/**
	 * Sets the flag of a changed OSPF cost.
	 */
	public void setCostChange(boolean ablCostChange) {
		this.mblCostChange = ablCostChange;
	}

	/**
	 * Sets the flag of an OSPF cost from preconfiguration.
	 */
	public void setOspfCostPreconfig(boolean ablOspfCostPreconfig) {
		this.mblOspfCostPreconfig = ablOspfCostPreconfig;
	}

	/**
	 * Returns the interface-level flag of an OSPF cost from preconfiguration.
	 */
	public boolean isInterfaceOspfCostPreconfig() {
		return mblInterfaceOspfCostPreconfig;
	}

	/**
	 * Sets the interface-level flag of an OSPF cost from preconfiguration.
	 */
	public void setInterfaceOspfCostPreconfig(boolean ablInterfaceOspfCostPreconfig) {
		this.mblInterfaceOspfCostPreconfig = ablInterfaceOspfCostPreconfig;
	}

	/**
	 * Sets the interface cost for ipv6.
	 */
	public void setMstrInterfaceCostForIpv6(String astrInterfaceCostForIpv6) {
		this.mstrInterfaceCostForIpv6 = astrInterfaceCostForIpv6;
	}

	/**
	 * Sets the OSPFv3 cost before the last change.
	 */
	public void setPreviousOspfInterfaceCostForIpv6(String astrPreviousOspfInterfaceCostForIpv6) {
		this.mstrPreviousOspfInterfaceCostForIpv6 = astrPreviousOspfInterfaceCostForIpv6;
	}

	/**
	 * Returns the flag of a cost set by "ipv6 ospf cost".
	 */
	public boolean isManualCostChangeForIpv6() {
		return mblManualCostChangeForIpv6;
	}

	/**
	 * Sets the flag of a cost set by "ipv6 ospf cost".
	 */
	public void setManualCostChangeForIpv6(boolean ablManualCostChangeForIpv6) {
		this.mblManualCostChangeForIpv6 = ablManualCostChangeForIpv6;
	}

	/**
	 * Sets the flag of a changed OSPFv3 cost.
	 */
	public void setIpv6CostChange(boolean ablIpv6CostChange) {
		this.mblIpv6CostChange = ablIpv6CostChange;
	}

	/**
	 * Sets the flag of an OSPFv3 cost.
	 */
	public void setOspfCostForIpv6(boolean ablOspfCostForIpv6) {
		this.mblOspfCostForIpv6 = ablOspfCostForIpv6;
	}

	/**
	 * Sets the flag of an OSPFv3 cost from preconfiguration.
	 */
	public void setOspfCostPreconfigForIpv6(boolean ablOspfCostPreconfigForIpv6) {
		this.mblOspfCostPreconfigForIpv6 = ablOspfCostPreconfigForIpv6;
	}

	/**
	 * Returns the interface-level flag of an OSPFv3 cost from preconfiguration.
	 */
	public boolean isInterfaceOspfCostPreconfigForIpv6() {
		return mblInterfaceOspfCostPreconfigForIpv6;
	}

	/**
	 * Sets the interface-level flag of an OSPFv3 cost from preconfiguration.
	 */
	public void setInterfaceOspfCostPreconfigForIpv6(boolean ablInterfaceOspfCostPreconfigForIpv6) {
		this.mblInterfaceOspfCostPreconfigForIpv6 = ablInterfaceOspfCostPreconfigForIpv6;
	}

	/**
	 * Returns the OSPF process id ("" when none; "_ipv6" marks OSPFv3).
	 */
	public String getMstrProcessId() {
		return mstrProcessId;
	}

	/**
	 * Sets the OSPF process id ("" when none; "_ipv6" marks OSPFv3).
	 */
	public void setMstrProcessId(String astrProcessId) {
		this.mstrProcessId = astrProcessId;
	}

	/**
	 * Returns the OSPF area id (null when none).
	 */
	public String getMstrAreaId() {
		return mstrAreaId;
	}

	/**
	 * Sets the OSPF area id (null when none).
	 */
	public void setMstrAreaId(String astrAreaId) {
		this.mstrAreaId = astrAreaId;
	}

	/**
	 * Returns the OSPF area id before the last change.
	 */
	public String getPrviousAreaId() {
		return mstrPrviousAreaId;
	}

	/**
	 * Sets the OSPF area id before the last change.
	 */
	public void setPrviousAreaId(String astrPrviousAreaId) {
		this.mstrPrviousAreaId = astrPrviousAreaId;
	}

	/**
	 * Sets the time the interface joined its OSPF area.
	 */
	public void setOspfAreaCreationTime(String astrOspfAreaCreationTime) {
		this.mstrOspfAreaCreationTime = astrOspfAreaCreationTime;
	}

	/**
	 * Returns the OSPF router id.
	 */
	public String getMstrRouterId() {
		return mstrRouterId;
	}

	/**
	 * Sets the OSPF router id.
	 */
	public void setMstrRouterId(String astrRouterId) {
		this.mstrRouterId = astrRouterId;
	}

	/**
	 * Returns the OSPF state (DR, BDR, DROTHER, P2P, LOOP).
	 */
	public String getMstrState() {
		return mstrState;
	}

	/**
	 * Sets the OSPF state (DR, BDR, DROTHER, P2P, LOOP).
	 */
	public void setMstrState(String astrState) {
		this.mstrState = astrState;
	}

	/**
	 * Returns the OSPF priority.
	 */
	public String getOspfnetwrkpriority() {
		return mstrOspfnetwrkpriority;
	}

	/**
	 * Sets the OSPF priority.
	 */
	public void setOspfnetwrkpriority(String astrOspfnetwrkpriority) {
		this.mstrOspfnetwrkpriority = astrOspfnetwrkpriority;
	}

	/**
	 * Returns the time in milliseconds of the first OSPF neighbour.
	 */
	public Long getOspfNberCretnTimestamp() {
		return mnOspfNberCretnTimestamp;
	}

	/**
	 * Returns the flag of an OSPF neighbour.
	 */
	public boolean isOspfNeighbor() {
		return mblOspfNeighbor;
	}

	/**
	 * Returns the OSPF hello interval.
	 */
	public int getMnOspfHelloInterval() {
		return mnOspfHelloInterval;
	}

	/**
	 * Sets the OSPF hello interval.
	 */
	public void setMnOspfHelloInterval(int anOspfHelloInterval) {
		this.mnOspfHelloInterval = anOspfHelloInterval;
	}

	/**
	 * Returns the OSPF dead interval.
	 */
	public int getMnOspfDeadInterval() {
		return mnOspfDeadInterval;
	}

	/**
	 * Sets the OSPF dead interval.
	 */
	public void setMnOspfDeadInterval(int anOspfDeadInterval) {
		this.mnOspfDeadInterval = anOspfDeadInterval;
	}

	/**
	 * Returns the flag of a typed OSPF hello interval.
	 */
	public boolean isOspfHelloIntervalCmdFired() {
		return mblOspfHelloIntervalCmdFired;
	}

	/**
	 * Sets the flag of a typed OSPF hello interval.
	 */
	public void setOspfHelloIntervalCmdFired(boolean ablOspfHelloIntervalCmdFired) {
		this.mblOspfHelloIntervalCmdFired = ablOspfHelloIntervalCmdFired;
	}

	/**
	 * Returns the flag of a typed OSPF dead interval.
	 */
	public boolean isOspfDeadIntervalCmdFired() {
		return mblOspfDeadIntervalCmdFired;
	}

	/**
	 * Sets the flag of a typed OSPF dead interval.
	 */
	public void setOspfDeadIntervalCmdFired(boolean ablOspfDeadIntervalCmdFired) {
		this.mblOspfDeadIntervalCmdFired = ablOspfDeadIntervalCmdFired;
	}

	/**
	 * Returns the OSPFv3 hello interval.
	 */
	public int getMnIpv6OspfHelloInterval() {
		return mnIpv6OspfHelloInterval;
	}

	/**
	 * Sets the OSPFv3 hello interval.
	 */
	public void setMnIpv6OspfHelloInterval(int anIpv6OspfHelloInterval) {
		this.mnIpv6OspfHelloInterval = anIpv6OspfHelloInterval;
	}

	/**
	 * Returns the OSPFv3 dead interval.
	 */
	public int getMnIpv6OspfDeadInterval() {
		return mnIpv6OspfDeadInterval;
	}

	/**
	 * Sets the OSPFv3 dead interval.
	 */
	public void setMnIpv6OspfDeadInterval(int anIpv6OspfDeadInterval) {
		this.mnIpv6OspfDeadInterval = anIpv6OspfDeadInterval;
	}

	/**
	 * Returns the flag of a typed OSPFv3 hello interval.
	 */
	public boolean isIpv6OspfHelloIntervalFlag() {
		return mblIpv6OspfHelloIntervalFlag;
	}

	/**
	 * Sets the flag of a typed OSPFv3 hello interval.
	 */
	public void setIpv6OspfHelloIntervalFlag(boolean ablIpv6OspfHelloIntervalFlag) {
		this.mblIpv6OspfHelloIntervalFlag = ablIpv6OspfHelloIntervalFlag;
	}

	/**
	 * Returns the flag of a typed OSPFv3 dead interval.
	 */
	public boolean isIpv6OspfDeadIntervalFlag() {
		return mblIpv6OspfDeadIntervalFlag;
	}

	/**
	 * Sets the flag of a typed OSPFv3 dead interval.
	 */
	public void setIpv6OspfDeadIntervalFlag(boolean ablIpv6OspfDeadIntervalFlag) {
		this.mblIpv6OspfDeadIntervalFlag = ablIpv6OspfDeadIntervalFlag;
	}

	/**
	 * Returns the seconds to the next OSPFv3 hello.
	 */
	public int getDueIpv6Time() {
		return mnDueIpv6Time;
	}

	/**
	 * Sets the seconds to the next OSPFv3 hello.
	 */
	public void setDueIpv6Time(int anDueIpv6Time) {
		this.mnDueIpv6Time = anDueIpv6Time;
	}

	/**
	 * Returns the OSPF authentication ("null" when off).
	 */
	public String getOspfAuthentication() {
		return mstrOspfAuthentication;
	}

	/**
	 * Sets the OSPF authentication ("null" when off).
	 */
	public void setOspfAuthentication(String astrOspfAuthentication) {
		this.mstrOspfAuthentication = astrOspfAuthentication;
	}

	/**
	 * Returns the OSPF authentication key.
	 */
	public String getOspfAuthenticationkey() {
		return mstrOspfAuthenticationkey;
	}

	/**
	 * Sets the OSPF authentication key.
	 */
	public void setOspfAuthenticationkey(String astrOspfAuthenticationkey) {
		this.mstrOspfAuthenticationkey = astrOspfAuthenticationkey;
	}

	/**
	 * Returns the OSPF message-digest keys by key id.
	 */
	public Map<String, String> getOspfMssDgstKyTbl() {
		return mhmOspfMssDgstKyTbl;
	}

	/**
	 * Returns the OSPF network type over frame relay.
	 */
	public String getFrameRelayOspfLinkType() {
		return mstrFrameRelayOspfLinkType;
	}

	/**
	 * Sets the OSPF network type over frame relay.
	 */
	public void setFrameRelayOspfLinkType(String astrFrameRelayOspfLinkType) {
		this.mstrFrameRelayOspfLinkType = astrFrameRelayOspfLinkType;
	}

	/**
	 * Returns the passive.
	 */
	public boolean isPassive() {
		return mblPassive;
	}

	/**
	 * Sets the passive.
	 */
	public void setPassive(boolean ablPassive) {
		this.mblPassive = ablPassive;
	}

	/**
	 * Returns the ipv6 passive.
	 */
	public boolean isIpv6Passive() {
		return mblIpv6Passive;
	}

	/**
	 * Sets the ipv6 passive.
	 */
	public void setIpv6Passive(boolean ablIpv6Passive) {
		this.mblIpv6Passive = ablIpv6Passive;
	}

	/**
	 * Returns the RIP passive flag.
	 */
	public boolean isBlRipPassive() {
		return mblBlRipPassive;
	}

	/**
	 * Sets the RIP passive flag.
	 */
	public void setBlRipPassive(boolean ablBlRipPassive) {
		this.mblBlRipPassive = ablBlRipPassive;
	}

	/**
	 * Returns the split-horizon flag.
	 */
	public boolean isSplithorizon() {
		return mblSplithorizon;
	}

	/**
	 * Sets the split-horizon flag.
	 */
	public void setSplithorizon(boolean ablSplithorizon) {
		this.mblSplithorizon = ablSplithorizon;
	}

	/**
	 * Returns the ipv6 rip enable.
	 */
	public boolean isIpv6RipEnable() {
		return mblIpv6RipEnable;
	}

	/**
	 * Sets the ipv6 rip enable.
	 */
	public void setIpv6RipEnable(boolean ablIpv6RipEnable) {
		this.mblIpv6RipEnable = ablIpv6RipEnable;
	}

	/**
	 * Sets the removal flag of IPv6 RIP.
	 */
	public void setBlRemoval(boolean ablBlRemoval) {
		this.mblBlRemoval = ablBlRemoval;
	}

	/**
	 * Sets the flag of an EIGRP network.
	 */
	public void setInEigrpNetwork(boolean ablInEigrpNetwork) {
		this.mblInEigrpNetwork = ablInEigrpNetwork;
	}

	/**
	 * Returns the IPv6 EIGRP autonomous system.
	 */
	public String getMstrIpv6EigrpId() {
		return mstrIpv6EigrpId;
	}

	/**
	 * Sets the IPv6 EIGRP autonomous system.
	 */
	public void setMstrIpv6EigrpId(String astrIpv6EigrpId) {
		this.mstrIpv6EigrpId = astrIpv6EigrpId;
	}

	/**
	 * Returns the EIGRP hello intervals by autonomous system.
	 */
	public HashMap<String, IpHelloIntervalEigrpTableVO> getIpHelloIntervalmap() {
		return mhmIpHelloIntervalmap;
	}

	/**
	 * Sets the EIGRP hello intervals by autonomous system.
	 */
	public void setIpHelloIntervalmap(HashMap<String, IpHelloIntervalEigrpTableVO> ahmIpHelloIntervalmap) {
		this.mhmIpHelloIntervalmap = ahmIpHelloIntervalmap;
	}

	/**
	 * Returns the EIGRP hold times by autonomous system.
	 */
	public HashMap<String, IpHoldTimeEigrpTableVO> getIpHoldTimemap() {
		return mhmIpHoldTimemap;
	}

	/**
	 * Sets the EIGRP hold times by autonomous system.
	 */
	public void setIpHoldTimemap(HashMap<String, IpHoldTimeEigrpTableVO> ahmIpHoldTimemap) {
		this.mhmIpHoldTimemap = ahmIpHoldTimemap;
	}

	/**
	 * Returns the IPv6 EIGRP hello intervals by autonomous system.
	 */
	public HashMap<String, IpHelloIntervalEigrpTableVO> getIpv6HelloIntervalmap() {
		return mhmIpv6HelloIntervalmap;
	}

	/**
	 * Sets the IPv6 EIGRP hello intervals by autonomous system.
	 */
	public void setIpv6HelloIntervalmap(HashMap<String, IpHelloIntervalEigrpTableVO> ahmIpv6HelloIntervalmap) {
		this.mhmIpv6HelloIntervalmap = ahmIpv6HelloIntervalmap;
	}

	/**
	 * Returns the IPv6 EIGRP hold times by autonomous system.
	 */
	public HashMap<String, IpHoldTimeEigrpTableVO> getIpv6HoldTimemap() {
		return mhmIpv6HoldTimemap;
	}

	/**
	 * Sets the IPv6 EIGRP hold times by autonomous system.
	 */
	public void setIpv6HoldTimemap(HashMap<String, IpHoldTimeEigrpTableVO> ahmIpv6HoldTimemap) {
		this.mhmIpv6HoldTimemap = ahmIpv6HoldTimemap;
	}

	/**
	 * Returns the EIGRP key chains by autonomous system.
	 */
	public Map<String, KeyChainEigrpTableVO> getAKeyChainEigrpTableVOMap() {
		return mhmAKeyChainEigrpTableVOMap;
	}

	/**
	 * Returns the EIGRP summary address.
	 */
	public IpSummaryVO getIpSummaryVO() {
		return mudIpSummaryVO;
	}

	/**
	 * Sets the EIGRP summary address.
	 */
	public void setIpSummaryVO(IpSummaryVO audIpSummaryVO) {
		this.mudIpSummaryVO = audIpSummaryVO;
	}

	/**
	 * Returns the EIGRP authentication modes by autonomous system.
	 */
	public HashMap<String, ModEgrpTblVO> getModEgTbl() {
		return mhmModEgTbl;
	}

	/**
	 * Returns the access groups by direction.
	 */
	public HashMap<String, AccessGroupTblVO> getAccsGrpTbl() {
		return mhmAccsGrpTbl;
	}

	/**
	 * Returns the NAT side ("inside", "outside" or "").
	 */
	public String getIPNatInOutStatus() {
		return mstrIPNatInOutStatus;
	}

	/**
	 * Sets the NAT side ("inside", "outside" or "").
	 */
	public void setIPNatInOutStatus(String astrIPNatInOutStatus) {
		this.mstrIPNatInOutStatus = astrIPNatInOutStatus;
	}

	/**
	 * Returns the access vlan.
	 */
	public String getAccessVlan() {
		return mstrAccessVlan;
	}

	/**
	 * Sets the access vlan.
	 */
	public void setAccessVlan(String astrAccessVlan) {
		this.mstrAccessVlan = astrAccessVlan;
	}

	/**
	 * Returns the voice vlan.
	 */
	public String getVoiceVlan() {
		return mstrVoiceVlan;
	}

	/**
	 * Sets the voice vlan.
	 */
	public void setVoiceVlan(String astrVoiceVlan) {
		this.mstrVoiceVlan = astrVoiceVlan;
	}

	/**
	 * Returns the trunk allowed-VLAN list (slot i holds i + 1 when VLAN i + 1 is allowed).
	 */
	public int[] getNArrVlanList() {
		return mnNArrVlanList;
	}

	/**
	 * Sets the trunk allowed-VLAN list (slot i holds i + 1 when VLAN i + 1 is allowed).
	 */
	public void setNArrVlanList(int[] anNArrVlanList) {
		this.mnNArrVlanList = anNArrVlanList;
	}

	/**
	 * Returns the trunk allowed.
	 */
	public String getTrunkAllowed() {
		return mstrTrunkAllowed;
	}

	/**
	 * Sets the trunk allowed.
	 */
	public void setTrunkAllowed(String astrTrunkAllowed) {
		this.mstrTrunkAllowed = astrTrunkAllowed;
	}

	/**
	 * Returns the configured switchport mode.
	 */
	public String getMstrSwitchmode() {
		return mstrSwitchmode;
	}

	/**
	 * Sets the configured switchport mode.
	 */
	public void setMstrSwitchmode(String astrSwitchmode) {
		this.mstrSwitchmode = astrSwitchmode;
	}

	/**
	 * Returns the operational switchport mode.
	 */
	public String getMstrOperationalMode() {
		return mstrOperationalMode;
	}

	/**
	 * Sets the operational switchport mode.
	 */
	public void setMstrOperationalMode(String astrOperationalMode) {
		this.mstrOperationalMode = astrOperationalMode;
	}

	/**
	 * Returns the nonegotiate flag.
	 */
	public Boolean getMbSwitchPortNoNegotiate() {
		return mbSwitchPortNoNegotiate;
	}

	/**
	 * Sets the nonegotiate flag.
	 */
	public void setMbSwitchPortNoNegotiate(Boolean abSwitchPortNoNegotiate) {
		this.mbSwitchPortNoNegotiate = abSwitchPortNoNegotiate;
	}

	/**
	 * Sets the default gateway.
	 */
	public void setMstrDfltgtwy(String astrDfltgtwy) {
		this.mstrDfltgtwy = astrDfltgtwy;
	}

	/**
	 * Returns the portfast flag.
	 */
	public Boolean getPortfast() {
		return mblPortfast;
	}

	/**
	 * Sets the portfast flag.
	 */
	public void setPortfast(Boolean ablPortfast) {
		this.mblPortfast = ablPortfast;
	}

	/**
	 * Returns the spanning-tree cost.
	 */
	public long getStpCost() {
		return mnStpCost;
	}

	/**
	 * Sets the spanning-tree cost.
	 */
	public void setStpCost(long anStpCost) {
		this.mnStpCost = anStpCost;
	}

	/**
	 * Sets the flag of a configured spanning-tree cost.
	 */
	public void setSTPCostFlag(boolean ablSTPCostFlag) {
		this.mblSTPCostFlag = ablSTPCostFlag;
	}

	/**
	 * Returns the key of the port-channel the port belongs to.
	 */
	public String getMstrChannelGroup() {
		return mstrChannelGroup;
	}

	/**
	 * Sets the key of the port-channel the port belongs to.
	 */
	public void setMstrChannelGroup(String astrChannelGroup) {
		this.mstrChannelGroup = astrChannelGroup;
	}

	/**
	 * Returns the suspended flag of a channel member.
	 */
	public boolean isBlChannelSuspend() {
		return mblBlChannelSuspend;
	}

	/**
	 * Sets the suspended flag of a channel member.
	 */
	public void setBlChannelSuspend(boolean ablBlChannelSuspend) {
		this.mblBlChannelSuspend = ablBlChannelSuspend;
	}

	/**
	 * Returns the active members of a port-channel.
	 */
	public ArrayList<InterfaceVO> getActiveList() {
		return malActiveList;
	}

	/**
	 * Returns the all members of a port-channel.
	 */
	public HashSet<InterfaceVO> getAllInterfaces() {
		return msetAllInterfaces;
	}

	/**
	 * Returns the port security.
	 */
	public boolean isPortSecurity() {
		return mblPortSecurity;
	}

	/**
	 * Sets the port security.
	 */
	public void setPortSecurity(boolean ablPortSecurity) {
		this.mblPortSecurity = ablPortSecurity;
	}

	/**
	 * Returns the port mac sticky.
	 */
	public boolean isPortMacSticky() {
		return mblPortMacSticky;
	}

	/**
	 * Sets the port mac sticky.
	 */
	public void setPortMacSticky(boolean ablPortMacSticky) {
		this.mblPortMacSticky = ablPortMacSticky;
	}

	/**
	 * Returns the port security violation flag.
	 */
	public boolean isPortVoilationflg() {
		return mblPortVoilationflg;
	}

	/**
	 * Sets the port security violation flag.
	 */
	public void setPortVoilationflg(boolean ablPortVoilationflg) {
		this.mblPortVoilationflg = ablPortVoilationflg;
	}

	/**
	 * Returns the port security violation mode.
	 */
	public String getStrVoilation() {
		return mstrStrVoilation;
	}

	/**
	 * Sets the port security violation mode.
	 */
	public void setStrVoilation(String astrStrVoilation) {
		this.mstrStrVoilation = astrStrVoilation;
	}

	/**
	 * Returns the maximum of secure MAC addresses.
	 */
	public int getMnportMaxValue() {
		return mnMnportMaxValue;
	}

	/**
	 * Sets the maximum of secure MAC addresses.
	 */
	public void setMnportMaxValue(int anMnportMaxValue) {
		this.mnMnportMaxValue = anMnportMaxValue;
	}

	/**
	 * Returns the count of security violations.
	 */
	public int getNVoilationCount() {
		return mnNVoilationCount;
	}

	/**
	 * Returns the sticky MAC address.
	 */
	public String getStickyAddress() {
		return mstrStickyAddress;
	}

	/**
	 * Sets the sticky MAC address.
	 */
	public void setStickyAddress(String astrStickyAddress) {
		this.mstrStickyAddress = astrStickyAddress;
	}

	/**
	 * Returns the err-disabled flag.
	 */
	public boolean isBlnErrDisable() {
		return mblBlnErrDisable;
	}

	/**
	 * Sets the err-disabled flag.
	 */
	public void setBlnErrDisable(boolean ablBlnErrDisable) {
		this.mblBlnErrDisable = ablBlnErrDisable;
	}

	/**
	 * Returns the secure MAC addresses.
	 */
	public ArrayList<InterfaceMACAddress> getPortMacAddressTable() {
		return malPortMacAddressTable;
	}

	/**
	 * Returns the CDP entries learnt on the interface.
	 */
	public List<CdpVO> getMudCpdList() {
		return mudCpdList;
	}

	/**
	 * Returns the sub-interfaces by sub-key.
	 */
	public HashMap<String, InterfaceVO> getSubInfMap() {
		return mhmSubInfMap;
	}

	/**
	 * Returns the 802.1Q VLAN of the sub-interface.
	 */
	public int getEncapsulationDot1Q() {
		return mnEncapsulationDot1Q;
	}

	/**
	 * Sets the 802.1Q VLAN of the sub-interface.
	 */
	public void setEncapsulationDot1Q(int anEncapsulationDot1Q) {
		this.mnEncapsulationDot1Q = anEncapsulationDot1Q;
	}

	/**
	 * Returns the flag of a typed encapsulation.
	 */
	public boolean isBlEncapsulationSet() {
		return mblBlEncapsulationSet;
	}

	/**
	 * Sets the flag of a typed encapsulation.
	 */
	public void setBlEncapsulationSet(boolean ablBlEncapsulationSet) {
		this.mblBlEncapsulationSet = ablBlEncapsulationSet;
	}

	/**
	 * Returns the "native" keyword of the 802.1Q encapsulation.
	 */
	public String getDot1qNative() {
		return mstrDot1qNative;
	}

	/**
	 * Sets the "native" keyword of the 802.1Q encapsulation.
	 */
	public void setDot1qNative(String astrDot1qNative) {
		this.mstrDot1qNative = astrDot1qNative;
	}

	/**
	 * Returns the frame relay sub-interface type (point-to-point or multipoint).
	 */
	public String getFrameRelayLinkType() {
		return mstrFrameRelayLinkType;
	}

	/**
	 * Sets the frame relay sub-interface type (point-to-point or multipoint).
	 */
	public void setFrameRelayLinkType(String astrFrameRelayLinkType) {
		this.mstrFrameRelayLinkType = astrFrameRelayLinkType;
	}

	/**
	 * Returns the frame relay flag.
	 */
	public boolean isBlFrameRelay() {
		return mblBlFrameRelay;
	}

	/**
	 * Sets the frame relay flag.
	 */
	public void setBlFrameRelay(boolean ablBlFrameRelay) {
		this.mblBlFrameRelay = ablBlFrameRelay;
	}

	/**
	 * Returns the frame relay encapsulation standard.
	 */
	public String getMstrFrameRelayStandard() {
		return mstrFrameRelayStandard;
	}

	/**
	 * Sets the frame relay encapsulation standard.
	 */
	public void setMstrFrameRelayStandard(String astrFrameRelayStandard) {
		this.mstrFrameRelayStandard = astrFrameRelayStandard;
	}

	/**
	 * Returns the LMI type.
	 */
	public String getMstrLmiType() {
		return mstrLmiType;
	}

	/**
	 * Sets the LMI type.
	 */
	public void setMstrLmiType(String astrLmiType) {
		this.mstrLmiType = astrLmiType;
	}

	/**
	 * Returns the LMI type of the frame relay switch.
	 */
	public String getDefaultLMIType() {
		return mstrDefaultLMIType;
	}

	/**
	 * Sets the LMI type of the frame relay switch.
	 */
	public void setDefaultLMIType(String astrDefaultLMIType) {
		this.mstrDefaultLMIType = astrDefaultLMIType;
	}

	/**
	 * Returns the frame relay interface-dlci encapsulation word.
	 */
	public String getMstrDlciNumber() {
		return mstrDlciNumber;
	}

	/**
	 * Sets the frame relay interface-dlci encapsulation word.
	 */
	public void setMstrDlciNumber(String astrDlciNumber) {
		this.mstrDlciNumber = astrDlciNumber;
	}

	/**
	 * Returns the inverse ARP flag.
	 */
	public boolean isInverseARPEnabled() {
		return mblInverseARPEnabled;
	}

	/**
	 * Sets the inverse ARP flag.
	 */
	public void setInverseARPEnabled(boolean ablInverseARPEnabled) {
		this.mblInverseARPEnabled = ablInverseARPEnabled;
	}

	/**
	 * Returns the DLCIs in use.
	 */
	public Set<String> getDLCIPool() {
		return msetDLCIPool;
	}

	/**
	 * Returns the interface DLCIs with their encapsulation.
	 */
	public Map<String, String> getInterfaceDlci() {
		return mhmInterfaceDlci;
	}

	/**
	 * Returns the frame relay map commands by DLCI.
	 */
	public Map<String, String> getMapIPDlci() {
		return mhmMapIPDlci;
	}

	/**
	 * Returns the DLCI status from the topology.
	 */
	public Map<String, Boolean> getTopoDLCIStatus() {
		return mhmTopoDLCIStatus;
	}

	/**
	 * Returns the frame relay map commands typed while the interface had no address.
	 */
	public Set<String[]> getFRNoIP() {
		return msetFRNoIP;
	}

	/**
	 * Returns the allocated PVCs by DLCI.
	 */
	public Map<String, AllocatedPVCDetails> getAllocatedPVCMAPDetails() {
		return mhmAllocatedPVCMAPDetails;
	}

	/**
	 * Returns the deleted PVCs by DLCI.
	 */
	public Map<String, String> getDeletedPVCMAPDetails() {
		return mhmDeletedPVCMAPDetails;
	}

	/**
	 * Returns the frame relay peers by DLCI.
	 */
	public Map<String, FrameRelayDevicesVO> getFrameRelayContdIntrfc() {
		return mhmFrameRelayContdIntrfc;
	}

	/**
	 * Returns the frame relay peers by local interface.
	 */
	public Map<InterfaceVO, Set<InterfaceVO>> getFRConnectedInterMap() {
		return mhmFRConnectedInterMap;
	}

	/**
	 * Returns the frame relay maps by DLCI.
	 */
	public Map<String, Frame_RelayVO> getMalFrameRelayMape() {
		return malFrameRelayMape;
	}

	/**
	 * Returns the LMI status messages received.
	 */
	public int getNCntRcvd() {
		return mnNCntRcvd;
	}

	/**
	 * Returns the LMI enquiries sent.
	 */
	public int getNCntSnt() {
		return mnNCntSnt;
	}

	/**
	 * Returns the LMI time required.
	 */
	public int getTmRqrd() {
		return mnTmRqrd;
	}

	/**
	 * Returns the LMI time received.
	 */
	public int getTmRcvd() {
		return mnTmRcvd;
	}

	/**
	 * Returns the HSRP groups by group number.
	 */
	public Map<String, HsrpVO> getHsrpGroupList() {
		return mhmHsrpGroupList;
	}

	/**
	 * Returns the HSRP version.
	 */
	public int getHsrpVersionNumber() {
		return mnHsrpVersionNumber;
	}

	/**
	 * Sets the HSRP version.
	 */
	public void setHsrpVersionNumber(int anHsrpVersionNumber) {
		this.mnHsrpVersionNumber = anHsrpVersionNumber;
	}

	/**
	 * Returns the GLBP groups by group number.
	 */
	public Map<String, GLBPVO> getGlbpGroupMap() {
		return mhmGlbpGroupMap;
	}

	/**
	 * Returns the tracked objects by track number.
	 */
	public Map<String, InterfaceTrackVO> getInterfaceTrackVOs() {
		return mhmInterfaceTrackVOs;
	}

	/**
	 * Sets the name and, from its leading letters, the full and short names that show commands
	 * print ("s0/0/0" gives "Serial0/0/0" and "Se0/0/0") and the default spanning-tree cost of
	 * the port type. Spanning_tree and Channel_group set the name to itself to bring the cost
	 * back to that default.
	 */
	public void setMstrName(String astrName) {
		this.mstrName = astrName;
		if (astrName == null) {
			return;
		}
		setDefaultStpCost();
		String strName = astrName.trim();
		int nIndex = 0;
		while (nIndex < strName.length() && Character.isLetter(strName.charAt(nIndex))) {
			nIndex++;
		}
		if (nIndex == 0) {
			mstrLocalInterfaceFullName = strName;
			mstrLclIntrfcSmllNm = strName;
			return;
		}
		String strNumber = strName.substring(nIndex).replace(" ", "");
		String strFull;
		String strShort;
		switch (strName.toLowerCase(Locale.ENGLISH).charAt(0)) {
		case 'f':
			strFull = "FastEthernet";
			strShort = "Fa";
			break;
		case 'g':
			strFull = "GigabitEthernet";
			strShort = "Gi";
			break;
		case 'e':
			strFull = "Ethernet";
			strShort = "Et";
			break;
		case 's':
			strFull = "Serial";
			strShort = "Se";
			break;
		case 'l':
			strFull = "Loopback";
			strShort = "Lo";
			break;
		case 'v':
			strFull = "Vlan";
			strShort = "Vl";
			break;
		case 'p':
			strFull = "Port-channel";
			strShort = "Po";
			break;
		default:
			strFull = strName.substring(0, nIndex);
			strShort = strFull;
		}
		mstrLocalInterfaceFullName = strFull + strNumber;
		mstrLclIntrfcSmllNm = strShort + strNumber;
	}

	/**
	 * Sets the spanning-tree cost of the port type named by the first letter of the name:
	 * FastEthernet 19, GigabitEthernet 4, Ethernet 100; other types keep their cost (a
	 * port-channel gets its cost from Channel_group).
	 */
	private void setDefaultStpCost() {
		String strName = mstrName.trim().toLowerCase(Locale.ENGLISH);
		if (strName.startsWith("f")) {
			mnStpCost = 19;
		} else if (strName.startsWith("g")) {
			mnStpCost = 4;
		} else if (strName.startsWith("e")) {
			mnStpCost = 100;
		}
	}

	/**
	 * Brings the interface's configuration back to its initial values, as "reload" and "copy
	 * startup-config running-config" need before the saved commands are replayed. What device.xml
	 * and the cabling gave (key, names, type, parent, connected interface, MAC addresses), the
	 * status, the reload flag and the method are kept; the callers set those themselves.
	 */
	public void setDefaultValues() {
		mstrDescription = "";
		mstrIp = "";
		mstrSubnet = "";
		mstrNetworkId = null;
		mstrIpSecondaryAddress = "";
		mstrIpSecondarySubnetmask = "";
		mblIpsecondaryaddress = false;
		mblIpsecondarySubnetmaskzero = false;
		mblIpSubnetzero = false;
		mudIpv6Info = null;
		mblIpv6Enable = false;
		mblBlDHCP = false;
		mblBlConsoleSet = false;
		mstrHelperAddress = null;
		mnClockRate = 0;
		mblBDCECable = false;
		mstrDataLinkProtocol = "";
		mstrLCP = "";
		mstrPPPAuthentication = null;
		mblBflagppp = false;
		mblBUserTableFlag = false;
		mblBlShutNoshut = false;
		mstKeepaliveperiod = "10";
		mstrDuplex = "auto";
		speed = "auto";
		mstrCdp = "enable";
		mstrBandwidth_sinter = "1544";
		mstrBandwidth_finter = "100000";
		mstrBandwidth_loopbck = "8000000";
		mnDelay = -1;
		mblBandwidthPreconfig = false;
		mstrReferenceBandwidth = "100";
		mblRefrenceBandwidtPreconfig = false;
		mstrInterfaceCost = "0";
		mstrPreviousOspfInterfaceCost = "";
		mblManualCostChange = false;
		mblCostChange = false;
		mblOspfCostPreconfig = false;
		mblInterfaceOspfCostPreconfig = false;
		mstrInterfaceCostForIpv6 = "0";
		mstrPreviousOspfInterfaceCostForIpv6 = "";
		mblManualCostChangeForIpv6 = false;
		mblIpv6CostChange = false;
		mblOspfCostForIpv6 = false;
		mblOspfCostPreconfigForIpv6 = false;
		mblInterfaceOspfCostPreconfigForIpv6 = false;
		mstrProcessId = "";
		mstrAreaId = null;
		mstrPrviousAreaId = "";
		mstrOspfAreaCreationTime = "";
		mstrRouterId = null;
		mstrState = null;
		mstrOspfnetwrkpriority = "1";
		mnOspfNberCretnTimestamp = null;
		mblOspfNeighbor = false;
		mnOspfHelloInterval = 10;
		mnOspfDeadInterval = 40;
		mblOspfHelloIntervalCmdFired = false;
		mblOspfDeadIntervalCmdFired = false;
		mnIpv6OspfHelloInterval = 10;
		mnIpv6OspfDeadInterval = 40;
		mblIpv6OspfHelloIntervalFlag = false;
		mblIpv6OspfDeadIntervalFlag = false;
		mnDueIpv6Time = 10;
		mstrOspfAuthentication = "null";
		mstrOspfAuthenticationkey = "";
		mhmOspfMssDgstKyTbl = new HashMap<String, String>();
		mstrFrameRelayOspfLinkType = "";
		mblPassive = false;
		mblIpv6Passive = false;
		mblBlRipPassive = false;
		mblSplithorizon = true;
		mblIpv6RipEnable = false;
		mblBlRemoval = false;
		mblInEigrpNetwork = false;
		mstrIpv6EigrpId = "";
		mhmIpHelloIntervalmap = new HashMap<String, IpHelloIntervalEigrpTableVO>();
		mhmIpHoldTimemap = new HashMap<String, IpHoldTimeEigrpTableVO>();
		mhmIpv6HelloIntervalmap = new HashMap<String, IpHelloIntervalEigrpTableVO>();
		mhmIpv6HoldTimemap = new HashMap<String, IpHoldTimeEigrpTableVO>();
		mhmAKeyChainEigrpTableVOMap = new HashMap<String, KeyChainEigrpTableVO>();
		mudIpSummaryVO = null;
		mhmModEgTbl = new HashMap<String, ModEgrpTblVO>();
		mhmAccsGrpTbl = new HashMap<String, AccessGroupTblVO>();
		mstrIPNatInOutStatus = "";
		mstrAccessVlan = "1";
		mstrVoiceVlan = "";
		mnNArrVlanList = newAllowedVlanList();
		mstrTrunkAllowed = "All";
		mstrSwitchmode = "auto";
		mstrOperationalMode = "access";
		mbSwitchPortNoNegotiate = Boolean.FALSE;
		mstrDfltgtwy = "";
		mblPortfast = Boolean.FALSE;
		mblSTPCostFlag = false;
		mstrChannelGroup = null;
		mblBlChannelSuspend = false;
		mblPortSecurity = false;
		mblPortMacSticky = false;
		mblPortVoilationflg = false;
		mstrStrVoilation = "shutdown";
		mnMnportMaxValue = 0;
		mnNVoilationCount = 0;
		mstrStickyAddress = "";
		mblBlnErrDisable = false;
		malPortMacAddressTable = new ArrayList<InterfaceMACAddress>();
		mhmSubInfMap = new HashMap<String, InterfaceVO>();
		mnEncapsulationDot1Q = 0;
		mblBlEncapsulationSet = false;
		mstrDot1qNative = "";
		mstrFrameRelayLinkType = null;
		mblBlFrameRelay = false;
		mstrFrameRelayStandard = "cisco";
		mstrLmiType = "cisco";
		mstrDlciNumber = null;
		mblInverseARPEnabled = true;
		msetDLCIPool = new HashSet<String>();
		mhmInterfaceDlci = new HashMap<String, String>();
		mhmMapIPDlci = new HashMap<String, String>();
		mhmTopoDLCIStatus = new HashMap<String, Boolean>();
		msetFRNoIP = new HashSet<String[]>();
		mhmAllocatedPVCMAPDetails = new HashMap<String, AllocatedPVCDetails>();
		mhmDeletedPVCMAPDetails = new HashMap<String, String>();
		mhmFrameRelayContdIntrfc = new HashMap<String, FrameRelayDevicesVO>();
		mhmFRConnectedInterMap = new HashMap<InterfaceVO, Set<InterfaceVO>>();
		malFrameRelayMape = new HashMap<String, Frame_RelayVO>();
		mhmHsrpGroupList = new HashMap<String, HsrpVO>();
		mnHsrpVersionNumber = 1;
		mhmGlbpGroupMap = new HashMap<String, GLBPVO>();
		mhmInterfaceTrackVOs = new HashMap<String, InterfaceTrackVO>();
		bpduGaurd = Boolean.FALSE;
		commandSplitEntered = false;
		trunkFlag = false;
		if (!"".equals(mstrDefaultLMIType)) {
			mstrLmiType = mstrDefaultLMIType;
		}
		if (mstrName != null) {
			setDefaultStpCost();
		}
	}

	/**
	 * Returns true when the new route would lead back into the router that learns it: a learned
	 * (not connected) route whose next hop or reachable interface belongs to the same device as
	 * its outgoing interface. RouteVO.reEvaluate drops such routes.
	 */
	public static boolean isRouteCycle(RouteVO audRoute) {
		InterfaceVO udOutgoing = audRoute.getMudOutgoing();
		if (udOutgoing == null || "C".equals(audRoute.getMstrAlgoUsed())) {
			return false;
		}
		InterfaceVO udVia = audRoute.getMudVia();
		InterfaceVO udReachable = audRoute.getMudReachable();
		return (udVia != null && udVia != udOutgoing && udVia.getParentDevice() == udOutgoing.getParentDevice())
				|| (udReachable != null && udReachable != udOutgoing
						&& udReachable.getParentDevice() == udOutgoing.getParentDevice());
	}

	/**
	 * Prints the RIP update that the interface sends, as "debug ip rip" shows it, when its router
	 * has RIP debugging on and the interface is up, addressed and inside a RIP network. The
	 * update lists the router's other RIP networks with metric 1.
	 */
	public static void ripDebug(InterfaceVO audInterface) {
		if (!(audInterface.getParentDevice() instanceof Router)) {
			return;
		}
		Router udRouter = (Router) audInterface.getParentDevice();
		if (!udRouter.isRipDebug() || !isUp(audInterface) || "".equals(audInterface.getIp())
				|| !isRipNetwork(udRouter, audInterface)) {
			return;
		}
		StringBuilder strUpdate = new StringBuilder("RIP: sending v1 update to 255.255.255.255 via "
				+ audInterface.getLocalInterfaceFullName() + " (" + audInterface.getIp() + ")\nRIP: build update entries");
		String strOwnNetwork = Validate.getNetwork(audInterface.getIp(), null);
		for (RipNetworkTable udNetwork : udRouter.getMudRipVo().getNetworkTable()) {
			if (udNetwork.getMstrNetId() != null && !udNetwork.getMstrNetId().equals(strOwnNetwork)) {
				strUpdate.append("\n\tnetwork " + udNetwork.getMstrNetId() + " metric 1");
			}
		}
		udRouter.getCliDesign().restrictedCreatePrompt(strUpdate.toString());
	}

	/**
	 * Records the RIP neighbours reached through the interface: every up router interface on the
	 * same link whose router runs RIP for that network goes into this router's neighbour table,
	 * and this interface into the neighbour's. Then it puts the RIP ("R", distance 120) routes,
	 * with the hop count as metric, into the routers reached. RipVO calls it when a network is
	 * added.
	 */
	public void ripNeighbourConverge(InterfaceVO audInterface) {
		Router udRouter = (Router) audInterface.getParentDevice();
		for (InterfaceVO udConnected : getConnectedRouterInterfaces(audInterface)) {
			Router udConnRouter = (Router) udConnected.getParentDevice();
			if (!"".equals(udConnected.getIp()) && isRipNetwork(udConnRouter, udConnected)
					&& Validate.getNetwork(udConnected.getIp(), udConnected.getSubnet())
							.equals(Validate.getNetwork(audInterface.getIp(), audInterface.getSubnet()))) {
				udRouter.getMudRipVo().adNeighbor(newRipNeighbour(audInterface, udConnected));
				udConnRouter.getMudRipVo().adNeighbor(newRipNeighbour(udConnected, audInterface));
			}
		}
		addLearnedRoutes(udRouter, InterfaceVO::getRipLinks,
				udLearner -> getAdvertisedInterfaces(udLearner, udAdvertised -> isRipNetwork(udLearner, udAdvertised)),
				(udLearner, udPath, udReachable) -> addRoute(udLearner,
						new RouteVO(udPath.nCost(), 0, 120, "R", udPath.udOutgoing(), udPath.udVia(), udReachable.udVia())));
	}

	/**
	 * Returns the router's RIP neighbours as hops of one from the outgoing interface.
	 */
	private static List<RouteHop> getRipLinks(Router audRouter) {
		List<RouteHop> alHops = new ArrayList<RouteHop>();
		for (RipNeighbourTable udNeighbour : audRouter.getMudRipVo().getNeighbourTable()) {
			for (InterfaceVO udConnected : udNeighbour.getInfVoConnected()) {
				alHops.add(new RouteHop(udNeighbour.getInfVoOutgoing(), udConnected, 1));
			}
		}
		return alHops;
	}

	/**
	 * Returns the router's up interfaces and sub-interfaces that a protocol advertises
	 * (those aAdvertised accepts) as hops of no cost.
	 */
	private static List<RouteHop> getAdvertisedInterfaces(Router audRouter, Predicate<InterfaceVO> aAdvertised) {
		List<RouteHop> alHops = new ArrayList<RouteHop>();
		for (InterfaceVO udPort : audRouter.getPorts().values()) {
			List<InterfaceVO> alInterfaces = new ArrayList<InterfaceVO>(List.of(udPort));
			if (udPort.getSubInfMap() != null) {
				alInterfaces.addAll(udPort.getSubInfMap().values());
			}
			for (InterfaceVO udInterface : alInterfaces) {
				if (isUp(udInterface) && aAdvertised.test(udInterface)) {
					alHops.add(new RouteHop(udInterface, udInterface, 0));
				}
			}
		}
		return alHops;
	}

	/**
	 * Forms the EIGRP adjacencies of the interface in the AS, both ways, with every up router
	 * interface on the link whose router runs the AS for its network, gives the interface its
	 * topology entry, and puts the EIGRP ("D", distance 90) routes into the routers of the AS:
	 * RouteVO.getMnCost takes the metric from the bandwidth and delay of the outgoing interfaces
	 * of the path and of the destination interface; an auto-summarized route is filed under its
	 * classful network. A router's EIGRP routes of the AS, but for the summaries, are dropped
	 * before its first new one, so a route that is now summarized goes. Network calls it after "network ..." in EIGRP router configuration,
	 * Auto_summary after "[no] auto-summary".
	 */
	public void eigrpNeighbourConverge(InterfaceVO audInterface, String astrAsn) {
		Router udRouter = (Router) audInterface.getParentDevice();
		if (!isUp(audInterface) || "".equals(audInterface.getIp()) || !isEigrpNetwork(audInterface, astrAsn)) {
			return;
		}
		udRouter.getMapEigrp().get(astrAsn).getTopologyTable().putIfAbsent(audInterface, new EigrpTopologyTable(audInterface));
		audInterface.setInEigrpNetwork(true);
		for (InterfaceVO udConnected : getConnectedRouterInterfaces(audInterface)) {
			if (isEigrpNetwork(udConnected, astrAsn)) {
				addEigrpNeighbour(audInterface, udConnected, astrAsn);
				addEigrpNeighbour(udConnected, audInterface, astrAsn);
			}
		}
		Set<Router> setRelearning = new HashSet<Router>();
		addLearnedRoutes(udRouter, udLearner -> getEigrpLinks(udLearner, astrAsn),
				udLearner -> getAdvertisedInterfaces(udLearner, udAdvertised -> isEigrpNetwork(udAdvertised, astrAsn)),
				(udLearner, udPath, udReachable) -> {
					if (setRelearning.add(udLearner)) {
						synchronized (udLearner.getMudRoutinTablemap()) {
							for (HashMap<String, RouteVO> hmSubnets : udLearner.getMudRoutinTablemap().values()) {
								hmSubnets.values().removeIf(udOld -> "D".equals(udOld.getMstrAlgoUsed()) && udOld.getMudOutgoing() != null
										&& astrAsn.equals(udOld.getMstrEigrpAsn()));
							}
						}
					}
					RouteVO udRoute = new RouteVO(0, 0, 90, "D", udPath.udOutgoing(), udPath.udVia(), udReachable.udVia());
					udRoute.setMstrEigrpAsn(astrAsn);
					HashSet<InterfaceVO> setRouteHops = new HashSet<InterfaceVO>(udPath.setHops());
					setRouteHops.add(udReachable.udVia());
					udRoute.setMalHops(setRouteHops);
					if (udRoute.isMblEigrpAutosummarized()) {
						udRoute.setMstrSubnet(Validate.prefixMask(Validate.getClassFullMaskPrefix(udRoute.getMstrIp())));
					}
					addRoute(udLearner, udRoute);
				});
	}

	/**
	 * Returns true when the interface's router runs the EIGRP AS with a network statement that
	 * holds the interface's address.
	 */
	private static boolean isEigrpNetwork(InterfaceVO audInterface, String astrAsn) {
		EigrpVO udEigrpVO = ((Router) audInterface.getParentDevice()).getMapEigrp().get(astrAsn);
		if (udEigrpVO == null || "".equals(audInterface.getIp())) {
			return false;
		}
		for (EigrpNetworkTable udNetwork : udEigrpVO.getNetworkTable().values()) {
			if (Validate.getNetwork(audInterface.getIp(), Validate.getMask(udNetwork.getMstrWildcardMask()))
					.equals(udNetwork.getMstrNetworkNumber())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Puts the connected interface into the EIGRP neighbour table of the outgoing interface's
	 * router, under the outgoing interface, unless it is there.
	 */
	private static void addEigrpNeighbour(InterfaceVO audOutgoing, InterfaceVO audConnected, String astrAsn) {
		((Router) audOutgoing.getParentDevice()).getMapEigrp().get(astrAsn).getNeighbourTable()
				.computeIfAbsent(audOutgoing, udKey -> new HashMap<InterfaceVO, EigrpNeighbourTable>())
				.computeIfAbsent(audConnected, udKey -> new EigrpNeighbourTable(audOutgoing, audConnected, new Date(), new Date(), 0, true));
	}

	/**
	 * Returns the router's EIGRP neighbours in the AS as hops from the outgoing interface, with
	 * the delay and bandwidth terms of the outgoing interface as cost.
	 */
	private static List<RouteHop> getEigrpLinks(Router audRouter, String astrAsn) {
		List<RouteHop> alHops = new ArrayList<RouteHop>();
		for (Map.Entry<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> entry : audRouter.getMapEigrp().get(astrAsn)
				.getNeighbourTable().entrySet()) {
			for (InterfaceVO udConnected : entry.getValue().keySet()) {
				alHops.add(new RouteHop(entry.getKey(), udConnected,
						entry.getKey().getDelay() / 10 + 10000000L / Integer.parseInt(entry.getKey().getMstrBandwidth())));
			}
		}
		return alHops;
	}

	/**
	 * Records the IPv6 RIP neighbours reached through the interface, both ways, keyed by the
	 * network of the outgoing interface's first address: every up router interface on the link
	 * with IPv6 RIP enabled. Then it puts the IPv6 RIP ("R", distance 120) routes into the
	 * routers reached, with the hop count plus one, the metric a router gives its own networks,
	 * and the outgoing interface as the reachable one, which show ipv6 route prints. Ipv6 calls it
	 * after "ipv6 rip ... enable".
	 */
	public void ipv6RipNeighbourConverge(InterfaceVO audInterface) {
		for (InterfaceVO udConnected : getConnectedRouterInterfaces(audInterface)) {
			if (udConnected.isIpv6RipEnable() && udConnected.getIpv6Info() != null) {
				addIpv6RipNeighbour(audInterface, udConnected);
				addIpv6RipNeighbour(udConnected, audInterface);
			}
		}
		addLearnedRoutes((Router) audInterface.getParentDevice(), InterfaceVO::getIpv6RipLinks,
				udLearner -> getAdvertisedInterfaces(udLearner, udAdvertised -> udAdvertised.isIpv6RipEnable()),
				(udLearner, udPath, udReachable) -> addIpv6Route(udLearner, new Ipv6RouteVO(udPath.nCost() + 1, 0, 120, "R",
						udPath.udOutgoing(), null, 0, udPath.udVia(), udPath.udOutgoing(), null, 0), udReachable.udVia()));
	}

	/**
	 * Returns the router's IPv6 RIP neighbours as hops of one from the outgoing interface.
	 */
	private static List<RouteHop> getIpv6RipLinks(Router audRouter) {
		List<RouteHop> alHops = new ArrayList<RouteHop>();
		for (ArrayList<Ipv6NeighbourTable> alNeighbours : audRouter.getIpv6RipVo().getNeighbourTable().values()) {
			for (Ipv6NeighbourTable udNeighbour : alNeighbours) {
				alHops.add(new RouteHop(udNeighbour.getUdOutgoing(), udNeighbour.getUdVia(), 1));
			}
		}
		return alHops;
	}

	/**
	 * Adds one IPv6 RIP neighbour entry (hop count 1) to the outgoing interface's router when an
	 * equal entry is not there yet.
	 */
	private static void addIpv6RipNeighbour(InterfaceVO audOutgoing, InterfaceVO audConnected) {
		if (audOutgoing.getIpv6Info() == null || audOutgoing.getIpv6Info().getIpv6AddressList().isEmpty()) {
			return;
		}
		IPV6AddressVO udOwn = audOutgoing.getIpv6Info().getIpv6AddressList().get(0);
		Ipv6NeighbourTable udEntry = new Ipv6NeighbourTable();
		udEntry.setUdOutgoing(audOutgoing);
		udEntry.setUdOutgoingIpv6Address(udOwn.getIpv6Address());
		udEntry.setUdOutgoingMask(udOwn.getIpv6Mask());
		udEntry.setUdVia(audConnected);
		String strLinkLocal = audConnected.getIpv6Info().getLinkLocalAddress();
		udEntry.setUdViaIpv6Address(strLinkLocal == null ? "" : strLinkLocal);
		udEntry.setUdViaMask(udOwn.getIpv6Mask());
		udEntry.setUdReachable(audConnected);
		udEntry.setUdReachableIpv6Address(udOwn.getIpv6Address());
		udEntry.setUdReachableMask(udOwn.getIpv6Mask());
		udEntry.setHobCount(1);
		String strNetId = Validate.getIpv6Subnet(udOwn.getIpv6Address(), udOwn.getIpv6Mask());
		Map<String, ArrayList<Ipv6NeighbourTable>> hmNeighbours = ((Router) audOutgoing.getParentDevice())
				.getIpv6RipVo().getNeighbourTable();
		ArrayList<Ipv6NeighbourTable> alEntries = hmNeighbours.get(strNetId);
		if (alEntries == null) {
			alEntries = new ArrayList<Ipv6NeighbourTable>();
			hmNeighbours.put(strNetId, alEntries);
		}
		if (!alEntries.contains(udEntry)) {
			alEntries.add(udEntry);
		}
	}

	/**
	 * Forms the OSPF adjacencies of the interface: every up router interface on the same link
	 * that runs OSPF in the same area with matching hello and dead intervals and authentication,
	 * neither side passive and both in the same subnet, becomes a neighbour of this interface
	 * and this interface of it. Network calls it after "network ... area ...".
	 */
	public void ospfAdjcentConverse(InterfaceVO audInterface) {
		formOspfAdjacencies(audInterface, false);
	}

	/**
	 * The IPv6 form of ospfAdjcentConverse, with the IPv6 hello and dead intervals and passive
	 * flag and without the subnet check (OSPFv3 neighbours meet on their link-local addresses).
	 */
	public void ipv6ospfadjacentconverse(InterfaceVO audInterface) {
		formOspfAdjacencies(audInterface, true);
	}

	/**
	 * Fills the OSPF topology tables from the adjacencies: this interface's own entry and one
	 * entry a neighbour in its area, and the same on each neighbouring router. The argument is
	 * the port the caller scanned (the parent port for a sub-interface); the entries are made for
	 * this interface, which carries the address and the area. Then the routers of the OSPF
	 * domain get their OSPF routes from the topology tables.
	 */
	public void ospfTopologyConverse(InterfaceVO audInterface) {
		fillOspfTopology();
		addOspfRoutes(false);
	}

	/**
	 * The IPv6 form of ospfTopologyConverse; OSPFUtil picks the IPv6 cost for "_ipv6" processes.
	 */
	public void ipv6OspfTopologyConverse(InterfaceVO audInterface) {
		fillOspfTopology();
		addOspfRoutes(true);
	}

	/**
	 * Puts the OSPF ("O", distance 110) routes into every router of this interface's OSPF domain,
	 * from the topology tables of the IPv4 or the IPv6 processes: the neighbour entries are the
	 * links, with the cost of their outgoing interface, and the self entries the networks, with
	 * the cost of their own interface.
	 */
	private void addOspfRoutes(boolean ablIpv6) {
		if (getOspfVO(this) == null) {
			return;
		}
		addLearnedRoutes((Router) getParentDevice(), udRouter -> getOspfHops(udRouter, ablIpv6, false),
				udRouter -> getOspfHops(udRouter, ablIpv6, true), (udRouter, udPath, udReachable) -> {
					if (ablIpv6) {
						addIpv6Route(udRouter, new Ipv6RouteVO(udPath.nCost(), 0, 110, "O", udPath.udOutgoing(), null, 0,
								udPath.udVia(), udReachable.udVia(), null, 0), udReachable.udVia());
					} else {
						addRoute(udRouter, new RouteVO(udPath.nCost(), 0, 110, "O", udPath.udOutgoing(), udPath.udVia(),
								udReachable.udVia()));
					}
				});
	}

	/**
	 * Returns the entries of the router's OSPF topology tables of the IPv4 or the IPv6 processes:
	 * the self entries as hops to their interface, or the neighbour entries as hops from their
	 * outgoing interface to the neighbour's, each with its cost.
	 */
	private static List<RouteHop> getOspfHops(Router audRouter, boolean ablIpv6, boolean ablSelf) {
		List<RouteHop> alHops = new ArrayList<RouteHop>();
		for (Map.Entry<String, ArrayList> entry : audRouter.getMpdOspfMap().entrySet()) {
			for (Object objAreaMap : entry.getValue()) {
				for (Object objOspfVO : ((Map<?, ?>) objAreaMap).values()) {
					for (OspfTopologyTable udEntry : ((OspfVO) objOspfVO).getMalOspfTopologyTable()) {
						if (entry.getKey().contains("_ipv6") == ablIpv6
								&& (udEntry.getOutgoingInterface() == udEntry.getConnectedInterface()) == ablSelf) {
							alHops.add(new RouteHop(udEntry.getOutgoingInterface(), udEntry.getConnectedInterface(),
									Long.parseLong(udEntry.getMstrOspfCost())));
						}
					}
				}
			}
		}
		return alHops;
	}

	/**
	 * One hop of a learned route: the outgoing interface, the interface reached through it (the
	 * next hop, or the destination), the cost and, for a path, the outgoing interfaces along it.
	 */
	private record RouteHop(InterfaceVO udOutgoing, InterfaceVO udVia, long nCost, HashSet<InterfaceVO> setHops)
			implements Serializable {
		RouteHop(InterfaceVO audOutgoing, InterfaceVO audVia, long anCost) {
			this(audOutgoing, audVia, anCost, new HashSet<InterfaceVO>());
		}
	}

	/**
	 * Puts the routes of one protocol into every router of the routing domain of audRouter, the
	 * routers that the links reach. From each router a shortest-path search runs over the links
	 * (aLinks gives a router's hops to its neighbours); then every destination of another router
	 * (aDestinations gives its interfaces with their own cost) is handed to aInstall with the
	 * first hop of the path and the path cost plus the destination's cost.
	 */
	private static void addLearnedRoutes(Router audRouter, Function<Router, List<RouteHop>> aLinks,
			Function<Router, List<RouteHop>> aDestinations, RouteInstaller aInstall) {
		List<Router> alDomain = new ArrayList<Router>(List.of(audRouter));
		for (int nLoop = 0; nLoop < alDomain.size(); nLoop++) {
			for (RouteHop udLink : aLinks.apply(alDomain.get(nLoop))) {
				if (!alDomain.contains(udLink.udVia().getParentDevice())) {
					alDomain.add((Router) udLink.udVia().getParentDevice());
				}
			}
		}
		for (Router udSource : alDomain) {
			Map<Router, RouteHop> hmPaths = new HashMap<Router, RouteHop>(Map.of(udSource, new RouteHop(null, null, 0)));
			List<Router> alOpen = new ArrayList<Router>(List.of(udSource));
			while (!alOpen.isEmpty()) {
				Router udNearest = alOpen.stream().min(Comparator.comparingLong(udRouter -> hmPaths.get(udRouter).nCost())).get();
				alOpen.remove(udNearest);
				RouteHop udPath = hmPaths.get(udNearest);
				for (RouteHop udLink : aLinks.apply(udNearest)) {
					Router udNext = (Router) udLink.udVia().getParentDevice();
					long nCost = udPath.nCost() + udLink.nCost();
					if (!hmPaths.containsKey(udNext) || nCost < hmPaths.get(udNext).nCost()) {
						HashSet<InterfaceVO> setHops = new HashSet<InterfaceVO>(udPath.setHops());
						setHops.add(udLink.udOutgoing());
						hmPaths.put(udNext, udPath.udOutgoing() == null ? new RouteHop(udLink.udOutgoing(), udLink.udVia(), nCost, setHops)
								: new RouteHop(udPath.udOutgoing(), udPath.udVia(), nCost, setHops));
						alOpen.add(udNext);
					}
				}
			}
			for (Map.Entry<Router, RouteHop> entry : hmPaths.entrySet()) {
				for (RouteHop udDestination : entry.getKey() == udSource ? List.<RouteHop>of() : aDestinations.apply(entry.getKey())) {
					RouteHop udPath = entry.getValue();
					aInstall.install(udSource, new RouteHop(udPath.udOutgoing(), udPath.udVia(), udPath.nCost() + udDestination.nCost(),
							udPath.setHops()), udDestination);
				}
			}
		}
	}

	/**
	 * Puts one learned route of a router into its routing table: a route with the reachable
	 * interface of the route (hop udVia) as destination.
	 */
	private interface RouteInstaller {
		void install(Router audRouter, RouteHop audPath, RouteHop audDestination);
	}

	/**
	 * Puts a learned IPv4 route into the router's routing table under the classful network and
	 * the subnet of its reachable interface, through RouteVO.reEvaluate when the subnet has a
	 * route, and leaves a connected network alone. An OSPF route is kept in the OSPF table too,
	 * under the subnet and the host name, where "no ip route" takes it back from.
	 */
	private static void addRoute(Router audRouter, RouteVO audRoute) {
		if ("".equals(audRoute.getMudReachable().getIp())) {
			return;
		}
		String strNetId = Validate.getNetwork(audRoute.getMstrIp(), audRoute.getMstrSubnet());
		HashMap<String, HashMap<String, RouteVO>> hmRoutes = audRouter.getMudRoutinTablemap();
		synchronized (hmRoutes) {
			HashMap<String, RouteVO> hmSubnets = hmRoutes.computeIfAbsent(Validate.getNetwork(audRoute.getMstrIp(), null),
					strKey -> new HashMap<String, RouteVO>());
			RouteVO udRoute = hmSubnets.putIfAbsent(strNetId, audRoute);
			if (udRoute != null && !"C".equals(udRoute.getMstrAlgoUsed())) {
				udRoute.reEvaluate(audRoute);
			}
		}
		if ("O".equals(audRoute.getMstrAlgoUsed())) {
			audRouter.getMudRoutinOspfTablemap().put(strNetId + audRouter.getHostname(), audRoute);
		}
	}

	/**
	 * Puts a learned IPv6 route into the router's IPv6 routing table, one per address of the
	 * destination interface, keyed by the subnet id, through Ipv6RouteVO.reEvaluate when the
	 * subnet has a route; a connected subnet is left alone.
	 */
	private static void addIpv6Route(Router audRouter, Ipv6RouteVO audRoute, InterfaceVO audDestination) {
		if (audDestination.getIpv6Info() == null) {
			return;
		}
		sim.command.show.Ipv6.addConnectedLocal(audRouter);
		HashMap<String, ArrayList<Ipv6RouteVO>> hmRoutes = audRouter.getIpv6RoutingTable();
		for (IPV6AddressVO udAddress : audDestination.getIpv6Info().getIpv6AddressList()) {
			String strNetId = sim.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(udAddress.getIpv6Address(), udAddress.getIpv6Mask()), null);
			Ipv6RouteVO udRoute = new Ipv6RouteVO(audRoute.getMnCost(), 0, audRoute.getMnAdministrativeDistance(), audRoute.getMstrAlgoUsed(),
					audRoute.getMudOutgoing(), null, 0, audRoute.getMudVia(), audRoute.getMudReachable(), udAddress.getIpv6Address(),
					udAddress.getIpv6Mask());
			udRoute.setMstrNetId(strNetId);
			synchronized (hmRoutes) {
				if (!hmRoutes.containsKey("CON" + strNetId)) {
					ArrayList<Ipv6RouteVO> alRoutes = hmRoutes.putIfAbsent(strNetId, new ArrayList<Ipv6RouteVO>(List.of(udRoute)));
					if (alRoutes != null) {
						alRoutes.get(0).reEvaluate(udRoute);
					}
				}
			}
		}
	}

	/**
	 * Adds the self and neighbour entries to the topology table of this interface's area and to
	 * those of its neighbours' areas, through OSPFUtil.
	 */
	private void fillOspfTopology() {
		OspfVO udOspfVO = getOspfVO(this);
		if (udOspfVO == null) {
			return;
		}
		OSPFUtil udOspfUtil = new OSPFUtil();
		udOspfUtil.selfEntryInTopo(this);
		udOspfUtil.copyFromNebrToTopo(udOspfVO);
		for (OspfAdjacentTable udAdjacent : new ArrayList<OspfAdjacentTable>(udOspfVO.getMalOspfAdjacentTable())) {
			if (udAdjacent.getOutgoingInterface() == this) {
				InterfaceVO udConnected = udAdjacent.getConnectedInterface();
				OspfVO udConnOspfVO = getOspfVO(udConnected);
				if (udConnOspfVO != null) {
					udOspfUtil.selfEntryInTopo(udConnected);
					udOspfUtil.copyFromNebrToTopo(udConnOspfVO);
				}
			}
		}
	}

	/**
	 * Adds the adjacencies of ospfAdjcentConverse and ipv6ospfadjacentconverse.
	 */
	private static void formOspfAdjacencies(InterfaceVO audInterface, boolean ablIpv6) {
		OspfVO udOspfVO = getOspfVO(audInterface);
		if (udOspfVO == null || !isUp(audInterface)) {
			return;
		}
		for (InterfaceVO udConnected : getConnectedRouterInterfaces(audInterface)) {
			OspfVO udConnOspfVO = getOspfVO(udConnected);
			if (udConnOspfVO != null && isOspfPeer(audInterface, udConnected, ablIpv6)) {
				addOspfAdjacency(udOspfVO, audInterface, udConnected, ablIpv6);
				addOspfAdjacency(udConnOspfVO, udConnected, audInterface, ablIpv6);
			}
		}
	}

	/**
	 * Returns true when two interfaces can become OSPF neighbours: same area, same hello and dead
	 * intervals, same authentication and key, neither passive and, for IPv4, the same subnet.
	 */
	private static boolean isOspfPeer(InterfaceVO audOne, InterfaceVO audOther, boolean ablIpv6) {
		if (!audOne.getMstrAreaId().equals(audOther.getMstrAreaId())
				|| !audOne.getOspfAuthentication().equals(audOther.getOspfAuthentication())
				|| !audOne.getOspfAuthenticationkey().equals(audOther.getOspfAuthenticationkey())) {
			return false;
		}
		if (ablIpv6) {
			return !audOne.isIpv6Passive() && !audOther.isIpv6Passive()
					&& audOne.getMnIpv6OspfHelloInterval() == audOther.getMnIpv6OspfHelloInterval()
					&& audOne.getMnIpv6OspfDeadInterval() == audOther.getMnIpv6OspfDeadInterval();
		}
		return !audOne.isPassive() && !audOther.isPassive() && !"".equals(audOther.getIp())
				&& audOne.getMnOspfHelloInterval() == audOther.getMnOspfHelloInterval()
				&& audOne.getMnOspfDeadInterval() == audOther.getMnOspfDeadInterval()
				&& Validate.getNetwork(audOne.getIp(), audOne.getSubnet())
						.equals(Validate.getNetwork(audOther.getIp(), audOther.getSubnet()));
	}

	/**
	 * Adds one adjacency to the area's neighbour table unless it is there, marks the outgoing
	 * interface as having a neighbour and stamps the time of its first neighbour, which the
	 * DR election compares.
	 */
	private static void addOspfAdjacency(OspfVO audOspfVO, InterfaceVO audOutgoing, InterfaceVO audConnected,
			boolean ablIpv6) {
		if (OSPFUtil.isExist(audOspfVO.getMalOspfAdjacentTable(), audConnected)) {
			audOspfVO.getMalOspfAdjacentTable().add(new OspfAdjacentTable(audOutgoing, audConnected,
					ablIpv6 ? audOutgoing.getMstrInterfaceCostForIpv6() : audOutgoing.getMstrInterfaceCost()));
		}
		audOutgoing.mblOspfNeighbor = true;
		if (audOutgoing.mnOspfNberCretnTimestamp == null) {
			audOutgoing.mnOspfNberCretnTimestamp = System.currentTimeMillis();
		}
	}

	/**
	 * Returns the OSPF area object of the interface's process and area, or null when the
	 * interface is in no OSPF area.
	 */
	private static OspfVO getOspfVO(InterfaceVO audInterface) {
		if (!(audInterface.getParentDevice() instanceof Router) || audInterface.getMstrAreaId() == null) {
			return null;
		}
		Object objAreas = ((Router) audInterface.getParentDevice()).getMpdOspfMap().get(audInterface.getMstrProcessId());
		if (objAreas == null) {
			return null;
		}
		for (Object objAreaMap : (List<?>) objAreas) {
			Object objOspfVO = ((Map<?, ?>) objAreaMap).get(audInterface.getMstrAreaId());
			if (objOspfVO != null) {
				return (OspfVO) objOspfVO;
			}
		}
		return null;
	}

	/**
	 * Returns the up router interfaces on the interface's link (direct, through switches or
	 * through frame relay), as Validate.getAllConnectedDevices finds them.
	 */
	private static List<InterfaceVO> getConnectedRouterInterfaces(InterfaceVO audInterface) {
		List<InterfaceVO> alRouterInterfaces = new ArrayList<InterfaceVO>();
		List<InterfaceVO> alConnected = Validate.getAllConnectedDevices(audInterface);
		if (alConnected != null) {
			for (InterfaceVO udConnected : alConnected) {
				if (udConnected != null && udConnected != audInterface
						&& udConnected.getParentDevice() instanceof Router && isUp(udConnected)) {
					alRouterInterfaces.add(udConnected);
				}
			}
		}
		return alRouterInterfaces;
	}

	/**
	 * Returns true when the interface and its line protocol are both up.
	 */
	private static boolean isUp(InterfaceVO audInterface) {
		return audInterface.getStatus().equalsIgnoreCase("up") && audInterface.getProtocolStatus().equalsIgnoreCase("up");
	}

	/**
	 * Returns true when the router runs RIP for the interface's classful network, the way RipVO
	 * matches its network table.
	 */
	private static boolean isRipNetwork(Router audRouter, InterfaceVO audInterface) {
		String strNetwork = Validate.getNetwork(audInterface.getIp(), null);
		for (RipNetworkTable udNetwork : audRouter.getMudRipVo().getNetworkTable()) {
			if (strNetwork.equals(udNetwork.getMstrNetId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a RIP neighbour entry of the outgoing interface holding one connected interface,
	 * with the version and auto-summary of the outgoing router's RIP network.
	 */
	private static RipNeighbourTable newRipNeighbour(InterfaceVO audOutgoing, InterfaceVO audConnected) {
		RipNeighbourTable udNeighbour = new RipNeighbourTable();
		String strNetwork = Validate.getNetwork(audOutgoing.getIp(), null);
		udNeighbour.setInfVoOutgoing(audOutgoing);
		udNeighbour.setMstrNetworkNumber(strNetwork);
		for (RipNetworkTable udNetwork : ((Router) audOutgoing.getParentDevice()).getMudRipVo().getNetworkTable()) {
			if (strNetwork.equals(udNetwork.getMstrNetId())) {
				udNeighbour.setMnVersionNt(udNetwork.getNVersion());
				udNeighbour.setMboolAutoSummNt(udNetwork.isMstrAutoSumm());
			}
		}
		udNeighbour.addToNeighborTable(audConnected);
		return udNeighbour;
	}
}
