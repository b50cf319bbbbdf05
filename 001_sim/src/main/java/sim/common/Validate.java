package sim.common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.command.Ping;
import sim.vo.AllocatedPVCDetails;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.FrameRelayDevicesVO;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Router;
import sim.vo.SpanningTreeTable;
import sim.vo.Switch;
import sim.vo.Vchannel;
import utility.Ipv6Utils;

/**
 * This class holds the address, mask, time and reachability checks that the commands share.
 * IPv4 addresses and masks are dotted strings; most results stand at "" for an address that
 * could not be read.
 */
public class Validate {
	private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());

	/** Index (0 to 3) of the first wrong octet found by the last isABCD call; CLIDesign puts its
	 * error marker there. */
	public static int wrongPositionIpaddress = 0;

	private static final String[] MONTHS = { "january", "february", "march", "april", "may", "june", "july",
			"august", "september", "october", "november", "december" };

	/**
	 * Reads a dotted IPv4 address into a number; -1 when it is not one.
	 */
	private static long toLong(String astrIp) {
		if (astrIp == null) {
			return -1;
		}
		// The -1 limit keeps empty parts: "1.2.3." fails the count, and "1..2.3" fails on the
		// empty octet.
		String[] strArr = astrIp.trim().split("\\.", -1);
		if (strArr.length != 4) {
			return -1;
		}
		long nValue = 0;
		for (String strOctet : strArr) {
			// Digits only rejects "+1", which parseInt would take; more than three digits rejects
			// "0001".
			if (strOctet.isEmpty() || strOctet.length() > 3 || !strOctet.chars().allMatch(Character::isDigit)) {
				return -1;
			}
			int nOctet = Integer.parseInt(strOctet);
			if (nOctet > 255) {
				return -1;
			}
			nValue = (nValue << 8) | nOctet;
		}
		return nValue;
	}

	/**
	 * Writes a number as a dotted IPv4 address.
	 */
	private static String toIp(long anValue) {
		return ((anValue >> 24) & 255) + "." + ((anValue >> 16) & 255) + "." + ((anValue >> 8) & 255) + "." + (anValue & 255);
	}

	/**
	 * The mask of a prefix length as a number.
	 */
	private static long prefixToLong(int anPrefix) {
		// Example: 24 gives 0xFFFFFF00, which is 255.255.255.0. Lengths above 32 count as 32, and
		// 0 or less as 0.
		return anPrefix <= 0 ? 0 : (0xFFFFFFFFL << (32 - Math.min(anPrefix, 32))) & 0xFFFFFFFFL;
	}

	/**
	 * Checks that the text is a dotted IPv4 address (four octets of up to three digits, 0 to 255).
	 * The index of the first wrong octet is kept in wrongPositionIpaddress.
	 */
	public static boolean isABCD(String astrIp) {
		if (astrIp == null) {
			wrongPositionIpaddress = 0;
			return false;
		}
		String[] strArr = astrIp.split("\\.", -1);
		for (int i = 0; i < 4; i++) {
			if (i >= strArr.length || toLong(strArr[i] + ".0.0.0") < 0) {
				wrongPositionIpaddress = i;
				return false;
			}
		}
		if (strArr.length > 4) {
			wrongPositionIpaddress = 3;
			return false;
		}
		return true;
	}

	/**
	 * Returns the network of the address under the mask. A null or empty mask takes the classful
	 * mask of the address. An address or mask that cannot be read (an IPv6 address, for one)
	 * gives "0.0.0.0", which OSPFUtil takes as the sign to use the IPv6 subnet.
	 */
	public static String getNetwork(String astrIp, String astrMask) {
		long nIp = toLong(astrIp);
		long nMask = (astrMask == null || astrMask.isEmpty())
				? prefixToLong(Integer.parseInt(getClassFullMaskPrefix(astrIp))) : toLong(astrMask);
		return (nIp < 0 || nMask < 0) ? "0.0.0.0" : toIp(nIp & nMask);
	}

	/**
	 * Returns the subnet id of the address under the mask; the same as getNetwork.
	 */
	public static String getSubNetwork(String astrIp, String astrMask) {
		return getNetwork(astrIp, astrMask);
	}

	/**
	 * Returns the classful prefix length of an address as text: "8", "16", "24", "32" for class
	 * D and E, and "0" for 0.x.x.x or an unreadable address.
	 */
	public static String getClassFullMaskPrefix(String astrIp) {
		long nIp = toLong(astrIp);
		long nFirst = nIp >> 24;
		if (nIp < 0 || nFirst == 0) {
			return "0";
		}
		// Example: 10.x gives 8, 172.x gives 16, 192.x gives 24, and 224.x upward gives 32.
		return nFirst < 128 ? "8" : nFirst < 192 ? "16" : nFirst < 224 ? "24" : "32";
	}

	/**
	 * Turns a wildcard (0.0.0.255) into its mask (255.255.255.0); "" when unreadable.
	 */
	public static String getMask(String astrWildcard) {
		long nWildcard = toLong(astrWildcard);
		return nWildcard < 0 ? "" : toIp(~nWildcard & 0xFFFFFFFFL);
	}

	/**
	 * Checks that the text is a dotted mask with contiguous ones (0.0.0.0 included).
	 */
	public static boolean isValidMask(String astrMask) {
		long nMask = toLong(astrMask);
		if (nMask < 0) {
			return false;
		}
		long nHost = ~nMask & 0xFFFFFFFFL;
		return (nHost & (nHost + 1)) == 0;
	}

	/**
	 * Checks that the wildcard is the inverse of a contiguous mask.
	 */
	public static boolean isValidWildCard(String astrWildcard) {
		// An unreadable wildcard makes getMask return "", which isValidMask rejects.
		return isValidMask(getMask(astrWildcard));
	}

	/**
	 * Tells whether both addresses lie in one network under the mask.
	 */
	public static boolean isSameNetwork(String astrIp1, String astrIp2, String astrMask) {
		return toLong(astrIp1) >= 0 && toLong(astrIp2) >= 0 && toLong(astrMask) >= 0
				&& getNetwork(astrIp1, astrMask).equals(getNetwork(astrIp2, astrMask));
	}

	/**
	 * Returns the prefix length of a dotted mask (the number of one bits); 0 when unreadable.
	 */
	public static int ipPrefix(String astrMask) {
		long nMask = toLong(astrMask);
		return nMask < 0 ? 0 : Long.bitCount(nMask);
	}

	/**
	 * Returns the prefix length of a dotted mask; the same as ipPrefix.
	 */
	public static int getPrefix(String astrMask) {
		return ipPrefix(astrMask);
	}

	/**
	 * Turns a prefix length (0 to 32) into a dotted mask; "" when it is not one.
	 */
	public static String prefixMask(String astrPrefix) {
		try {
			int nPrefix = Integer.parseInt(astrPrefix.trim());
			return (nPrefix < 0 || nPrefix > 32) ? "" : toIp(prefixToLong(nPrefix));
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
			return "";
		}
	}

	/**
	 * Pads a binary octet to 8 digits with zeros: on the left, or on the right when
	 * ablAtEnd is true.
	 */
	public static String completeMask(String astrBinary, boolean ablAtEnd) {
		StringBuilder strBuilder = new StringBuilder(astrBinary);
		while (strBuilder.length() < 8) {
			if (ablAtEnd) {
				strBuilder.append('0');
			} else {
				strBuilder.insert(0, '0');
			}
		}
		return strBuilder.toString();
	}

	/**
	 * Writes a mask for "show ip protocols" after the network: "/n" for the prefix and bitcount
	 * formats, " 0xHHHHHHHH" for hexadecimal, and " mask" as given for decimal.
	 */
	public static String getFormattedMask(String astrMask, String astrFormat) {
		if ("prefix".equals(astrFormat) || "bitcount".equals(astrFormat)) {
			return "/" + ipPrefix(astrMask);
		}
		if ("hexadecimal".equals(astrFormat)) {
			// An unreadable mask prints 0x00000000.
			return " 0x" + String.format("%08X", Math.max(toLong(astrMask), 0));
		}
		return " " + astrMask;
	}

	/**
	 * Returns the last (broadcast) address of the network of the address under the mask.
	 */
	public static String getLastIpAddress(String astrIp, String astrMask) {
		long nIp = toLong(astrIp);
		long nMask = toLong(astrMask);
		return (nIp < 0 || nMask < 0) ? "" : toIp((nIp & nMask) | (~nMask & 0xFFFFFFFFL));
	}

	/**
	 * Returns the address after the given one.
	 */
	public static String getNextIpAddress(String astrIp) {
		long nIp = toLong(astrIp);
		return nIp < 0 ? "" : toIp(nIp + 1);
	}

	/**
	 * Returns the address before the given one.
	 */
	public static String getPreviousIpAddress(String astrIp) {
		long nIp = toLong(astrIp);
		return nIp < 0 ? "" : toIp(nIp - 1);
	}

	/**
	 * Lists every address from the start to the end address, both included; empty when the end
	 * lies below the start or either is unreadable.
	 */
	public static List<String> getPoolIPList(String astrStartIp, String astrEndIp) {
		List<String> alPool = new ArrayList<String>();
		long nStart = toLong(astrStartIp);
		long nEnd = toLong(astrEndIp);
		for (long nIp = nStart; nStart >= 0 && nIp <= nEnd; nIp++) {
			alPool.add(toIp(nIp));
		}
		return alPool;
	}

	/**
	 * True when the end address is not below the start address.
	 */
	public static boolean ipComparison(String astrStartIp, String astrEndIp) {
		return toLong(astrEndIp) >= toLong(astrStartIp);
	}

	/**
	 * True when both addresses are the same address.
	 */
	public static boolean islowerAndHighterSame(String astrLowIp, String astrHighIp) {
		long nLow = toLong(astrLowIp);
		// Two unreadable addresses do not count as the same.
		return nLow >= 0 && nLow == toLong(astrHighIp);
	}

	/**
	 * True when the low address lies below the high address.
	 */
	public static boolean islowerIpSmallerThanHigherIp(String astrLowIp, String astrHighIp) {
		long nLow = toLong(astrLowIp);
		return nLow >= 0 && nLow < toLong(astrHighIp);
	}

	/**
	 * True when the network falls inside the summary network under the summary mask.
	 */
	public static boolean summarizedRoute(String astrNetId, String astrSummaryNet, String astrSummaryMask) {
		return toLong(astrNetId) >= 0 && getNetwork(astrNetId, astrSummaryMask).equals(astrSummaryNet);
	}

	/**
	 * True when the address lies in subnet zero of its classful network, that is when the mask is
	 * longer than the classful mask and the subnet bits of the address are all zero.
	 */
	public static boolean isZeroSubnet(String astrIp, String astrMask) {
		long nIp = toLong(astrIp);
		int nClassful = Integer.parseInt(getClassFullMaskPrefix(astrIp));
		int nPrefix = ipPrefix(astrMask);
		// Addresses in 0.x and class D and E have no classful subnetting, and a mask no longer
		// than the classful one has no subnet bits.
		if (nIp < 0 || !isValidMask(astrMask) || nClassful == 0 || nClassful == 32 || nPrefix <= nClassful) {
			return false;
		}
		return (nIp & prefixToLong(nPrefix) & ~prefixToLong(nClassful)) == 0;
	}

	/**
	 * Checks an interface address against its mask. Returns the message to print, or null when
	 * the pair is accepted. A mask that is not contiguous is left to isValidMask; /32 is accepted
	 * on loopbacks only.
	 */
	public static String validateIPWithMask(String astrIp, String astrMask, boolean ablLoopback) {
		long nIp = toLong(astrIp);
		long nFirst = nIp >> 24;
		if (nIp < 0 || nFirst == 0 || nFirst == 127 || nFirst >= 224) {
			return "Not a valid host address - " + astrIp;
		}
		if (!isValidMask(astrMask)) {
			return null;
		}
		int nPrefix = ipPrefix(astrMask);
		long nHost = nIp & ~prefixToLong(nPrefix) & 0xFFFFFFFFL;
		if ((nPrefix == 32 && !ablLoopback)
				|| (nPrefix < 31 && (nHost == 0 || nHost == (~prefixToLong(nPrefix) & 0xFFFFFFFFL)))) {
			return "Bad mask /" + nPrefix + " for address " + astrIp;
		}
		return null;
	}

	/**
	 * Checks an interface address against its mask when subnet zero is judged apart (by
	 * isZeroSubnet); the checks are those of validateIPWithMask.
	 */
	public static String validateWithMaskForSubnetZero(String astrIp, String astrMask, boolean ablLoopback) {
		return validateIPWithMask(astrIp, astrMask, ablLoopback);
	}

	/**
	 * Checks the netmask of an "ip nat pool"; returns the message to print or null.
	 */
	public static String validateMaskforNAT(String astrMask) {
		return isValidMask(astrMask) ? null : "%Invalid netmask " + astrMask;
	}

	/**
	 * Checks the network and mask of a DHCP pool "network" command.
	 */
	public static boolean validateIpAndMaskforDhcp(String astrNetwork, String astrMask) {
		return isABCD(astrNetwork) && isValidMask(astrMask);
	}

	/**
	 * Accepts a default-router address in the range 0.0.0.1 to 255.255.255.255.
	 */
	public static boolean isValidIpForDefaultRouter(String astrIp) {
		return toLong(astrIp) > 0;
	}

	/**
	 * Accepts a helper address under the default-router rule.
	 */
	public static boolean isValidIpForHelperAddress(String astrIp) {
		return isValidIpForDefaultRouter(astrIp);
	}

	/**
	 * Accepts a DNS server address in the range 1.0.0.1 to 223.255.255.254.
	 */
	public static boolean isValidIpForDNSServer(String astrIp) {
		long nIp = toLong(astrIp);
		return nIp >= toLong("1.0.0.1") && nIp <= toLong("223.255.255.254");
	}

	/**
	 * Accepts a host address: first octet 1 to 223. Used for the upper end of an excluded range
	 * and for HSRP/GLBP virtual addresses.
	 */
	public static boolean isValidHigherIpForExcludeRange(String astrIp) {
		// An unreadable address gives -1 here and fails.
		long nFirst = toLong(astrIp) >> 24;
		return nFirst >= 1 && nFirst <= 223;
	}

	/**
	 * Accepts the lower end of an excluded range under the host-address rule.
	 */
	public static boolean isValidLowerIpForExcludeRange(String astrIp) {
		return isValidHigherIpForExcludeRange(astrIp);
	}

	/**
	 * Checks a value against a range token such as "&lt;1-65535&gt;".
	 */
	public static boolean isRange(String astrRange, String astrValue) {
		try {
			// "<1-65535>" gives bounds 1 and 65535. Anything that does not parse is logged and
			// gives false.
			String[] strBounds = astrRange.replace("<", "").replace(">", "").split("-");
			long nValue = Long.parseLong(astrValue.trim());
			return nValue >= Long.parseLong(strBounds[0].trim()) && nValue <= Long.parseLong(strBounds[1].trim());
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
			return false;
		}
	}

	/**
	 * True when the text is made of hexadecimal digits only.
	 */
	public static boolean isValidHex(String astrHex) {
		return astrHex != null && !astrHex.isEmpty() && astrHex.matches("[0-9a-fA-F]+");
	}

	/**
	 * Returns the position where the typed word stops matching the nearest of the given words;
	 * CommonUtils.findWrongPosition does the work.
	 */
	public static int findWrongPosition(ArrayList<String> aalWords, String astrTyped) {
		return CommonUtils.findWrongPosition(aalWords, astrTyped);
	}

	/**
	 * Returns the position where a typed interface key stops matching the device's port keys.
	 */
	public static int findUnmatchPosition(Device audDevice, String astrKey) {
		Map<String, InterfaceVO> hmPorts = audDevice instanceof Router ? ((Router) audDevice).getPorts()
				: ((Switch) audDevice).getPorts();
		return findWrongPosition(new ArrayList<String>(hmPorts.keySet()), astrKey);
	}

	/**
	 * Turns an interface name into its port key: the first letter in lower case and the name
	 * from its first digit, so "FastEthernet0/1" gives "f0/1". Names without a digit are kept.
	 */
	public static String getKey(String astrInterfaceName) {
		if (astrInterfaceName == null || astrInterfaceName.isEmpty()) {
			return astrInterfaceName;
		}
		for (int i = 0; i < astrInterfaceName.length(); i++) {
			if (Character.isDigit(astrInterfaceName.charAt(i))) {
				// "Serial0/0/0" gives "s0/0/0", "Loopback0" gives "l0", and "Vlan1" gives "v1".
				return Character.toLowerCase(astrInterfaceName.charAt(0)) + astrInterfaceName.substring(i);
			}
		}
		return astrInterfaceName;
	}

	/**
	 * Returns the port that a typed interface name ("serial0/0/0", "loopback0") names, or null.
	 */
	public static InterfaceVO isInterfaceExists(String astrInterfaceName, HashMap<String, InterfaceVO> ahmPorts) {
		return ahmPorts.get(getKey(astrInterfaceName));
	}

	/**
	 * Checks that a word is no longer than the given length; a longer word gets the error marker
	 * under its first extra character. anPosition is the word's index in the command line.
	 */
	public static boolean validateWordLength(String astrWord, Device audDevice, int anPosition, int anMaxLength) {
		if (astrWord.length() > anMaxLength) {
			audDevice.getCliDesign().showErrorOnScreenForWrongCommand(astrWord, anMaxLength);
			audDevice.getCliDesign().setLog(false);
			return false;
		}
		return true;
	}

	/**
	 * Checks that a VLAN list word holds only digits, '-' and ','; otherwise the error marker goes
	 * under the first other character. anPosition is the word's index in the command line.
	 */
	public static boolean validateVlan(String astrVlan, Device audDevice, int anPosition) {
		for (int i = 0; i < astrVlan.length(); i++) {
			char chVal = astrVlan.charAt(i);
			if (!Character.isDigit(chVal) && chVal != '-' && chVal != ',') {
				audDevice.getCliDesign().showErrorOnScreenForWrongCommand(astrVlan, i);
				audDevice.getCliDesign().setLog(false);
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks a VLAN number against 1 to 4094; returns the message to print or null. A show
	 * command gets the invalid-input message, a configuration command the VLAN-list message.
	 */
	public static String validateVlanNumber(Integer anVlan, boolean ablShow) {
		if (anVlan != null && anVlan >= 1 && anVlan <= 4094) {
			return null;
		}
		if (ablShow) {
			return "% Invalid input detected.";
		}
		// The character number is the width of the number plus one, so 5000 gives "character #5".
		return "Command rejected: Bad VLAN list - character #" + (String.valueOf(anVlan).length() + 1)
				+ " (EOL) delimits a VLAN number which is out of the range 1..4094.";
	}

	/**
	 * Picks the router id: the highest of the given addresses. The process map is what the
	 * callers hold; the choice is made from the addresses alone.
	 */
	public static String getMaxRouterId(Set<String> asetIps, Map<String, String> ahmProcessRouterIds) {
		String strMax = null;
		for (String strIp : asetIps) {
			// Unreadable addresses are skipped; the result is null when none is readable.
			if (toLong(strIp) >= 0 && (strMax == null || toLong(strIp) > toLong(strMax))) {
				strMax = strIp;
			}
		}
		return strMax;
	}

	/**
	 * Returns the highest of the interface addresses; the same choice as getMaxRouterId.
	 */
	public static String getMaxIpOfInterfaces(Set<String> asetIps, Map<String, String> ahmProcessRouterIds) {
		return getMaxRouterId(asetIps, ahmProcessRouterIds);
	}

	/**
	 * Returns the highest address among the router's loopback interfaces, or null when none has
	 * one.
	 */
	public static String getLoopBackId(Router audRouter, Map<String, String> ahmProcessRouterIds) {
		Set<String> setIps = new HashSet<String>();
		for (InterfaceVO udPort : audRouter.getPorts().values()) {
			// Loopback port keys start with "l", as getKey makes them.
			if (udPort.getMStrKey() != null && udPort.getMStrKey().startsWith("l") && !"".equals(udPort.getIp())) {
				setIps.add(udPort.getIp());
			}
		}
		return getMaxRouterId(setIps, ahmProcessRouterIds);
	}

	/**
	 * Checks a month name, whole or cut to at least three letters ("Mar", "March").
	 */
	public static boolean isMonth(String astrMonth) {
		return getMonthIndex(astrMonth) >= 0;
	}

	/**
	 * Returns the month index of a month name, 0 for January, as Calendar counts; -1 when the
	 * word is not a month.
	 */
	public static int getMonthIndex(String astrMonth) {
		String strMonth = astrMonth == null ? "" : astrMonth.toLowerCase(Locale.ENGLISH);
		for (int i = 0; i < MONTHS.length; i++) {
			// At least three letters are needed: "ma" fails and "mar" gives 2. Three letters
			// already tell June from July.
			if (strMonth.length() >= 3 && MONTHS[i].startsWith(strMonth)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Checks a time of day written hh:mm:ss.
	 */
	public static boolean isTime(String astrTime) {
		// One-digit fields pass, as in "9:5:7"; hours run to 23.
		return astrTime != null && astrTime.matches("([01]?\\d|2[0-3]):[0-5]?\\d:[0-5]?\\d");
	}

	/**
	 * Returns the current date and time as yyyy-MM-dd HH:mm:ss.
	 */
	public static String getCurrentDate() {
		// A new SimpleDateFormat is made per call because one instance must not be shared between
		// threads. It uses the default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * Returns the MD5 digest of the text as hex digits; HashGenerator computes it.
	 */
	public static String getHexMd5Digest(String astrText) {
		return HashGenerator.getMD5Hash(astrText);
	}

	/**
	 * Writes the first eight bytes of a hex digest the way "show vtp status" prints them,
	 * "0x22 0x07 ...".
	 */
	public static String getHexMd5Form(String astrHexDigest) {
		StringBuilder strBuilder = new StringBuilder();
		// At most eight bytes (16 digits) are written, and a trailing odd digit is dropped.
		for (int i = 0; i + 1 < astrHexDigest.length() && i < 16; i += 2) {
			strBuilder.append(i == 0 ? "" : " ").append("0x").append(astrHexDigest, i, i + 2);
		}
		return strBuilder.toString();
	}

	/**
	 * Turns a username secret into its stored "secret 4" form, the SHA-256 digest that
	 * HashGenerator computes.
	 */
	public static String calc(String astrSecret) {
		return HashGenerator.geSHA256Hash(astrSecret);
	}

	/**
	 * Inverts the universal/local bit of the first MAC group for an EUI-64 interface id:
	 * "0011" gives "0211". Four upper-case hex digits come back.
	 */
	public static String getFlipbit(String astrMacGroup) {
		// 0x0011 ^ 0x0200 is 0x0211. A non-hex group throws NumberFormatException.
		return String.format("%04X", Integer.parseInt(astrMacGroup, 16) ^ 0x0200);
	}

	/**
	 * Checks an IPv6 address: 2 for a well-formed address, 1 for the start of one still being
	 * typed (hex groups and colons, but too few groups or a trailing colon), 0 otherwise.
	 */
	public static int isValidIPV6Address(String astrAddress) {
		// Rejected outright: no colon, a character other than hex or colon, ":::", two "::", or a
		// single leading colon.
		if (astrAddress == null || !astrAddress.contains(":") || !astrAddress.matches("[0-9a-fA-F:]+")
				|| astrAddress.contains(":::") || astrAddress.indexOf("::") != astrAddress.lastIndexOf("::")
				|| (astrAddress.startsWith(":") && !astrAddress.startsWith("::"))) {
			return 0;
		}
		boolean blCompressed = astrAddress.contains("::");
		// The -1 limit keeps empty parts, which the count ignores, so "::" by itself has no
		// groups.
		String[] strGroups = astrAddress.split(":", -1);
		int nGroups = 0;
		for (String strGroup : strGroups) {
			if (strGroup.length() > 4) {
				return 0;
			}
			nGroups += strGroup.isEmpty() ? 0 : 1;
		}
		// A "::" stands for at least one zero group, so at most seven groups may be written with
		// it.
		if (nGroups > (blCompressed ? 7 : 8)) {
			return 0;
		}
		// Examples: "2001:db8:" gives 1, "2001:db8::1" gives 2, and "2001::db8::1" gives 0.
		if (!blCompressed && (nGroups < 8 || astrAddress.endsWith(":"))) {
			return 1;
		}
		if (blCompressed && astrAddress.endsWith(":") && !astrAddress.endsWith("::")) {
			return 1;
		}
		return 2;
	}

	/**
	 * Accepts an IPv6 prefix length of 1 to 128.
	 */
	public static boolean isValidIPV6Mask(String astrMask) {
		try {
			// 0 is not accepted, and "/64" does not parse, so it fails.
			int nMask = Integer.parseInt(astrMask.trim());
			return nMask >= 1 && nMask <= 128;
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
			return false;
		}
	}

	/**
	 * Returns an IPv6 prefix length as plain digits ("/64" or "064" gives "64").
	 */
	public static String getIpv6Mask(String astrMask) {
		// A word that is still not digits once "/" is removed throws NumberFormatException to the
		// caller.
		return String.valueOf(Integer.parseInt(astrMask.trim().replace("/", "")));
	}

	/**
	 * True for a well-formed global unicast (2000::/3) or unique local (FC00::/7) address; link
	 * local and other addresses fail.
	 */
	public static boolean isIpv6AddressInValidRange(String astrAddress) {
		if (isValidIPV6Address(astrAddress) != 2) {
			return false;
		}
		int nFirst = Integer.parseInt(getCompleteIPV6Address(astrAddress).substring(0, 4), 16);
		// 2000::/3 fixes the top three bits as 001 and FC00::/7 the top seven as 1111110, so FE80
		// fails both.
		return (nFirst & 0xE000) == 0x2000 || (nFirst & 0xFE00) == 0xFC00;
	}

	/**
	 * Expands an IPv6 address to eight groups of four upper-case hex digits, so that
	 * "2001:db8::1" gives "2001:0DB8:0000:0000:0000:0000:0000:0001". A prefix given with fewer
	 * groups and no "::" is filled with zero groups at the end; a "/length" is dropped.
	 */
	public static String getCompleteIPV6Address(String astrAddress) {
		if (astrAddress == null) {
			return null;
		}
		String strAddress = astrAddress.trim();
		if (strAddress.contains("/")) {
			strAddress = strAddress.substring(0, strAddress.indexOf('/'));
		}
		int nCut = strAddress.indexOf("::");
		List<String> alHead = splitGroups(nCut < 0 ? strAddress : strAddress.substring(0, nCut));
		List<String> alTail = nCut < 0 ? new ArrayList<String>() : splitGroups(strAddress.substring(nCut + 2));
		// Zero groups fill the gap where "::" stood, or the end when there is none. "::1" gets
		// seven zeros before the 1, and "2001:db8" gets six after.
		while (alHead.size() + alTail.size() < 8) {
			alHead.add("0");
		}
		alHead.addAll(alTail);
		StringBuilder strBuilder = new StringBuilder();
		for (String strGroup : alHead) {
			strBuilder.append(strBuilder.length() == 0 ? "" : ":");
			// Left padding works by cutting: "db8" becomes "0000db8", and from index 3 that is
			// "0db8".
			strBuilder.append(("0000" + strGroup).substring(strGroup.length()).toUpperCase(Locale.ENGLISH));
		}
		return strBuilder.toString();
	}

	/**
	 * Splits colon-separated hex groups, leaving out empty ones.
	 */
	private static List<String> splitGroups(String astrGroups) {
		List<String> alGroups = new ArrayList<String>();
		for (String strGroup : astrGroups.split(":")) {
			if (!strGroup.isEmpty()) {
				alGroups.add(strGroup);
			}
		}
		return alGroups;
	}

	/**
	 * Returns the full form of an IPv6 address, as getCompleteIPV6Address writes it.
	 */
	public static String getFullIPV6Address(String astrAddress) {
		return getCompleteIPV6Address(astrAddress);
	}

	/**
	 * Returns the prefix of an IPv6 address under a prefix length in expanded form, as many
	 * groups as the length covers: "2001:db8:1:2::5" with 64 gives "2001:0DB8:0001:0002" (19
	 * characters), and 0 gives "". The bits past the length are cleared in the last group.
	 */
	public static String getIpv6Subnet(String astrAddress, int anMask) {
		String[] strGroups = getCompleteIPV6Address(astrAddress).split(":");
		StringBuilder strBuilder = new StringBuilder();
		// Example for length 50: three whole groups are kept, then the top 2 bits of the fourth,
		// so "2001:db8:1:2::5" gives "2001:0DB8:0001:0000". Lengths past 128 stop at eight groups.
		for (int i = 0; i * 16 < anMask && i < 8; i++) {
			int nBits = Math.min(16, anMask - i * 16);
			int nValue = Integer.parseInt(strGroups[i], 16) & ((0xFFFF << (16 - nBits)) & 0xFFFF);
			strBuilder.append(i == 0 ? "" : ":").append(String.format("%04X", nValue));
		}
		return strBuilder.toString();
	}

	/**
	 * Returns the IPv6 network of an address under a prefix length, host bits cleared, in
	 * compressed form ("2001:DB8:1:2::"); "" for a length of 0.
	 */
	public static String getIpv6Network(String astrAddress, String astrMask) {
		String strSubnet = getIpv6Subnet(astrAddress, Integer.parseInt(astrMask.trim()));
		return strSubnet.isEmpty() ? "" : Ipv6Utils.manageColon(getCompleteIPV6Address(strSubnet));
	}

	/**
	 * Compares two IPv6 subnets written in any form (compressed, expanded, cut to the prefix).
	 */
	public static boolean equalIPV6Subnets(String astrSubnet1, String astrSubnet2) {
		return astrSubnet1 != null && astrSubnet2 != null
				&& getCompleteIPV6Address(astrSubnet1).equalsIgnoreCase(getCompleteIPV6Address(astrSubnet2));
	}

	/**
	 * True when two IPv6 addresses share their prefix under the given length.
	 */
	public static boolean isOverlap(String astrAddress1, String astrAddress2, int anMask) {
		// With length 0 both sides are "", so every address overlaps under /0.
		return getIpv6Subnet(astrAddress1, anMask).equalsIgnoreCase(getIpv6Subnet(astrAddress2, anMask));
	}

	/**
	 * True when the interface's line and protocol are both up.
	 */
	private static boolean isUp(InterfaceVO audInterface) {
		return audInterface != null && "up".equalsIgnoreCase(audInterface.getStatus())
				&& "up".equalsIgnoreCase(audInterface.getProtocolStatus());
	}

	/**
	 * True when the switch port carries the VLAN: an access port in that VLAN, or a trunk that
	 * allows it.
	 */
	private static boolean carriesVlan(InterfaceVO audPort, String astrVlan) {
		if (!"trunk".equalsIgnoreCase(audPort.getMstrOperationalMode())) {
			return String.valueOf(astrVlan).equals(audPort.getAccessVlan());
		}
		// A trunk allowing "All" carries every VLAN without the list being read.
		if ("All".equalsIgnoreCase(audPort.getTrunkAllowed())) {
			return true;
		}
		if (astrVlan == null || !astrVlan.matches("\\d{1,4}")) {
			return false;
		}
		int nVlan = Integer.parseInt(astrVlan);
		int[] nArrAllowed = audPort.getNArrVlanList();
		// The allowed list is indexed by VLAN minus 1 and holds the number where the VLAN is
		// allowed, so VLAN 10 passes when entry 9 is 10.
		return nVlan >= 1 && nVlan <= nArrAllowed.length && nArrAllowed[nVlan - 1] == nVlan;
	}

	/**
	 * Returns the interfaces at the far end of the link of an interface. A frame relay interface
	 * gets the peers of its PVCs. Otherwise the directly connected interface comes first; when
	 * that is a switch port, the router and PC interfaces reached through the switches in the
	 * same VLAN follow (the asking interface among them). A router sub-interface uses its
	 * parent's cable and its dot1Q VLAN; a switch trunk port facing a router also gets the
	 * router's sub-interfaces whose VLANs the trunk carries.
	 */
	public static ArrayList<InterfaceVO> getAllConnectedDevices(InterfaceVO audInterface) {
		ArrayList<InterfaceVO> alConnected = new ArrayList<InterfaceVO>();
		if (audInterface == null) {
			return alConnected;
		}
		// A sub-interface is looked up through its parent's links, but the frame relay map is
		// keyed by the asking interface itself.
		InterfaceVO udParent = audInterface.getParentInterfaceVO() != null ? audInterface.getParentInterfaceVO() : audInterface;
		Set<InterfaceVO> setFrPeers = udParent.getFRConnectedInterMap().get(audInterface);
		if (setFrPeers != null) {
			alConnected.addAll(setFrPeers);
			return alConnected;
		}
		InterfaceVO udDirect = udParent.getConnectedInterface();
		if (udDirect == null) {
			return alConnected;
		}
		alConnected.add(udDirect);
		if (udDirect.getParentDevice() instanceof Switch) {
			// The VLAN walked is the sub-interface's dot1Q tag, VLAN 1 when the switch port is a
			// trunk, or else the switch port's access VLAN.
			String strVlan = audInterface != udParent ? String.valueOf(audInterface.getEncapsulationDot1Q())
					: "trunk".equalsIgnoreCase(udDirect.getMstrOperationalMode()) ? "1" : udDirect.getAccessVlan();
			collectThroughSwitch((Switch) udDirect.getParentDevice(), strVlan, new HashSet<Device>(), alConnected);
		} else if (audInterface.getParentDevice() instanceof Switch && "trunk".equalsIgnoreCase(audInterface.getMstrOperationalMode())) {
			for (InterfaceVO udSub : udDirect.getSubInfMap().values()) {
				if (carriesVlan(audInterface, String.valueOf(udSub.getEncapsulationDot1Q()))) {
					alConnected.add(udSub);
				}
			}
		}
		return alConnected;
	}

	/**
	 * Adds the switch's own VLAN interface and the router and PC interfaces that the switch
	 * reaches in the VLAN, going on through neighbouring switches over up, forwarding links.
	 */
	private static void collectThroughSwitch(Switch audSwitch, String astrVlan, Set<Device> asetVisited,
			List<InterfaceVO> aalFound) {
		// The visited set stops the walk from looping around rings of switches.
		if (!asetVisited.add(audSwitch)) {
			return;
		}
		// A switch's VLAN interface is keyed by "v" and the VLAN number.
		if (audSwitch.getPorts().get("v" + astrVlan) != null) {
			aalFound.add(audSwitch.getPorts().get("v" + astrVlan));
		}
		for (InterfaceVO udPort : audSwitch.getPorts().values()) {
			InterfaceVO udFar = udPort.getConnectedInterface();
			if (udFar == null || !isUp(udPort) || !carriesVlan(udPort, astrVlan)) {
				continue;
			}
			if (udFar.getParentDevice() instanceof Switch) {
				// A blocked port does not carry the walk on; edge ports do not count as blocked
				// here.
				if (!isBlocking(audSwitch, udPort.getMStrKey(), astrVlan, false)) {
					collectThroughSwitch((Switch) udFar.getParentDevice(), astrVlan, asetVisited, aalFound);
				}
			} else if ("trunk".equalsIgnoreCase(udPort.getMstrOperationalMode()) && !udFar.getSubInfMap().isEmpty()) {
				for (InterfaceVO udSub : udFar.getSubInfMap().values()) {
					// Several paths can reach the same router, so each found interface is added
					// once.
					if (astrVlan.equals(String.valueOf(udSub.getEncapsulationDot1Q())) && !aalFound.contains(udSub)) {
						aalFound.add(udSub);
					}
				}
			} else if (!aalFound.contains(udFar)) {
				aalFound.add(udFar);
			}
		}
	}

	/**
	 * True when spanning tree blocks the switch port in the VLAN. Edge ports, which the tree also
	 * lists as blocked, count only when ablWithEdgePorts is true.
	 */
	public static boolean isBlocking(Switch audSwitch, String astrPortKey, String astrVlan, boolean ablWithEdgePorts) {
		SpanningTreeTable udTree = audSwitch.getSptTable().get(astrVlan);
		InterfaceVO udPort = audSwitch.getPorts().get(astrPortKey);
		return udTree != null && udPort != null && udTree.getBlockedState().contains(udPort)
				&& (ablWithEdgePorts || !udTree.getNonSwitchPort().contains(udPort));
	}

	/**
	 * Spreads a MAC table entry learnt on a switch port to the switches behind that switch, over
	 * up, forwarding links that carry the entry's VLAN. Each switch gets the entry on the port
	 * facing the switch it came from; a switch that already knows the MAC only takes the VLAN.
	 * ahsVisited holds the switches done and aalSwitches gets them in the order reached.
	 */
	public static void converge(ArpVO audArpVO, HashSet<Device> ahsVisited, ArrayList<Device> aalSwitches) {
		InterfaceVO udLearntOn = audArpVO.getMudInterface();
		// add both marks the switch and tells whether it was already done, so each switch is
		// handled once.
		if (udLearntOn == null || !(udLearntOn.getParentDevice() instanceof Switch)
				|| !ahsVisited.add(udLearntOn.getParentDevice())) {
			return;
		}
		Switch udSwitch = (Switch) udLearntOn.getParentDevice();
		aalSwitches.add(udSwitch);
		for (InterfaceVO udPort : udSwitch.getPorts().values()) {
			InterfaceVO udFar = udPort.getConnectedInterface();
			if (udPort == udLearntOn || udFar == null || !(udFar.getParentDevice() instanceof Switch)
					|| ahsVisited.contains(udFar.getParentDevice()) || !isUp(udPort) || !isUp(udFar)
					|| !carriesVlan(udPort, audArpVO.getVlanid())
					|| isBlocking(udSwitch, udPort.getMStrKey(), audArpVO.getVlanid(), false)) {
				continue;
			}
			// Each switch gets its own copy pointing at its own port, leaving the incoming entry
			// untouched.
			ArpVO udFarEntry = new ArpVO(audArpVO);
			udFarEntry.setInterfaceNm(udFar.getLocalInterfaceFullName());
			udFarEntry.setMudInterface(udFar);
			udFarEntry.setMudConnectedInterface(udPort);
			HashMap<String, ArpVO> hmFarTable = udFar.getParentDevice().getHmArpVO();
			if (!hmFarTable.containsKey(udFarEntry.getMacaddress())) {
				hmFarTable.put(udFarEntry.getMacaddress(), udFarEntry);
			} else {
				// A switch that already knows the MAC keeps its port and takes over only the VLAN.
				hmFarTable.get(udFarEntry.getMacaddress()).setVlanid(udFarEntry.getVlanid());
			}
			Ping.addToArp(udFarEntry.getMacaddress(), hmFarTable);
			converge(udFarEntry, ahsVisited, aalSwitches);
		}
	}

	/**
	 * Puts an entry for each of the device's own interfaces into its ARP/MAC table, keyed by the
	 * interface's MAC; an interface without an address carries "-".
	 */
	public static void setARPVOtb(Device audDevice) {
		List<InterfaceVO> alPorts = new ArrayList<InterfaceVO>();
		if (audDevice instanceof Router) {
			alPorts.addAll(((Router) audDevice).getPorts().values());
		} else if (audDevice instanceof Switch) {
			alPorts.addAll(((Switch) audDevice).getPorts().values());
		} else if (audDevice instanceof Pc) {
			alPorts.add(((Pc) audDevice).getPorts("00"));
		}
		for (InterfaceVO udPort : alPorts) {
			String strMac = udPort == null ? null : udPort.getMstrMAC();
			// MACs already in the table are left as they are.
			if (strMac == null || strMac.isEmpty() || audDevice.getHmArpVO().containsKey(strMac)) {
				continue;
			}
			String strIp = "".equals(udPort.getIp()) ? "-" : udPort.getIp();
			audDevice.getHmArpVO().put(strMac, new ArpVO(strMac, udPort.getLocalInterfaceFullName(), strIp, "Internet",
					"dynamic", udPort.getAccessVlan(), udPort.getConnectedInterface(), udPort));
		}
	}

	/**
	 * Returns the router that the PC reaches over its cable and switches, or null.
	 */
	public static Router getConnectedRouter(Pc audPc) {
		// The direct neighbour comes first in the list, so a router cabled straight to the PC is
		// the one returned.
		for (InterfaceVO udInterface : getAllConnectedDevices(audPc.getPorts("00"))) {
			if (udInterface.getParentDevice() instanceof Router) {
				return (Router) udInterface.getParentDevice();
			}
		}
		return null;
	}

	/**
	 * True when the PC reaches an up interface of the router over its cable and switches.
	 */
	public static boolean checkRouterConnectivity(Router audRouter, Pc audPc) {
		for (InterfaceVO udInterface : getAllConnectedDevices(audPc.getPorts("00"))) {
			if (udInterface.getParentDevice() == audRouter && isUp(udInterface)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the two switches are the same or joined by up switch-to-switch links.
	 */
	public static boolean checkSwitchConnectivityForIpv6(Switch audStart, Switch audEnd) {
		LinkedList<Switch> alQueue = new LinkedList<Switch>();
		Set<Switch> setSeen = new HashSet<Switch>();
		alQueue.add(audStart);
		while (!alQueue.isEmpty()) {
			Switch udSwitch = alQueue.poll();
			// This check comes before the seen set so that equal start and end answer true at
			// once.
			if (udSwitch == audEnd) {
				return true;
			}
			if (!setSeen.add(udSwitch)) {
				continue;
			}
			for (InterfaceVO udPort : udSwitch.getPorts().values()) {
				InterfaceVO udFar = udPort.getConnectedInterface();
				// Spanning tree state is not consulted here; any link that is up at both ends
				// counts.
				if (udFar != null && udFar.getParentDevice() instanceof Switch && isUp(udPort) && isUp(udFar)) {
					alQueue.add((Switch) udFar.getParentDevice());
				}
			}
		}
		return false;
	}

	/**
	 * True when port security on the switch port lets the attached device's MAC through: no port
	 * security, or the MAC is already secured on the port, or the port still has room for it
	 * (a maximum of 0 counts as the default 1).
	 */
	public static boolean isPortSecurityChecked(InterfaceVO audSwitchPort) {
		if (audSwitchPort == null || !audSwitchPort.isPortSecurity()) {
			return true;
		}
		if (audSwitchPort.isBlnErrDisable()) {
			return false;
		}
		InterfaceVO udAttached = audSwitchPort.getConnectedInterface();
		String strMac = udAttached == null ? "" : udAttached.getMstrMAC();
		for (sim.vo.InterfaceMACAddress udSecured : audSwitchPort.getPortMacAddressTable()) {
			if (udSecured.getMstrMACAddress() != null && udSecured.getMstrMACAddress().equalsIgnoreCase(strMac)) {
				return true;
			}
		}
		// A maximum of 0 counts as 1, so with one secured MAC already there, a new MAC fails.
		return audSwitchPort.getPortMacAddressTable().size() < Math.max(audSwitchPort.getMnportMaxValue(), 1);
	}

	/**
	 * For a ping from the router to a PC on one of its LANs, checks the port security of the
	 * switch port that the PC is cabled to; other targets pass.
	 */
	public static boolean checkPortSecurityForRouterToPcPing(Router audRouter, String astrTargetIp) {
		for (InterfaceVO udPort : audRouter.getPorts().values()) {
			for (InterfaceVO udInterface : getAllConnectedDevices(udPort)) {
				if (udInterface.getParentDevice() instanceof Pc && astrTargetIp.equals(udInterface.getIp())) {
					return isPortSecurityChecked(udInterface.getConnectedInterface());
				}
			}
		}
		return true;
	}

	/**
	 * True when the router can reach the helper address set on one of its interfaces.
	 */
	public static boolean checkHelperAddressConnectivity(Router audRouter) {
		for (InterfaceVO udPort : audRouter.getPorts().values()) {
			String strHelper = udPort.getHelperAddress();
			if (strHelper != null && !strHelper.isEmpty()) {
				// Only the first interface with a helper address, in HashMap order, is tried.
				return new Ping(audRouter, false).isreachableRouter(audRouter, strHelper, new ArrayList<InterfaceVO>(),
						audRouter.getHmArpVO(), null, false);
			}
		}
		return false;
	}

	/**
	 * True when a DHCP address may be handed out: it is set, not excluded on the router and not
	 * an address of one of the router's interfaces.
	 */
	public static boolean isDhcpIpAssignable(Router audRouter, String astrIp) {
		if (astrIp == null || astrIp.isEmpty() || audRouter.getExcludedIpList().contains(astrIp)) {
			return false;
		}
		for (InterfaceVO udPort : audRouter.getPorts().values()) {
			if (astrIp.equals(udPort.getIp())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Pings the address from the device, for telnet and ssh: when it answers, the path found is
	 * left in aalPath and the device owning the address comes back; otherwise null.
	 */
	public static Device getIfReacable(String astrIp, Device audDevice, ArrayList<InterfaceVO> aalPath, String astrProtocol) {
		new Ping(audDevice, false, astrIp, astrProtocol, aalPath, null, false, null, null);
		// An empty path means the address did not answer.
		if (aalPath.isEmpty()) {
			return null;
		}
		List<Device> alDevices = new ArrayList<Device>();
		for (Device[] udArr : new Device[][] { Device.getRouters(), Device.getSwitches(), Device.getPcs() }) {
			if (udArr != null) {
				alDevices.addAll(java.util.Arrays.asList(udArr));
			}
		}
		for (Device udDevice : alDevices) {
			List<InterfaceVO> alPorts = new ArrayList<InterfaceVO>();
			if (udDevice instanceof Router) {
				for (InterfaceVO udPort : ((Router) udDevice).getPorts().values()) {
					alPorts.add(udPort);
					alPorts.addAll(udPort.getSubInfMap().values());
				}
			} else if (udDevice instanceof Switch) {
				alPorts.addAll(((Switch) udDevice).getPorts().values());
			} else {
				alPorts.add(((Pc) udDevice).getPorts("00"));
			}
			for (InterfaceVO udPort : alPorts) {
				if (udPort != null && astrIp.equals(udPort.getIp())) {
					return udDevice;
				}
			}
		}
		return null;
	}

	/**
	 * Finds the far-end interfaces of a frame relay PVC: on the named far router, the interfaces
	 * holding the DLCI whose virtual channel leads back to audRouter (the far DLCI may differ from
	 * the local astrDlci on audParentInterface). With ablAllocatedOnly false, a far serial whose
	 * DLCI is not yet allocated stands for itself. Null when the far router or such an interface
	 * is missing.
	 */
	public static FrameRelayDevicesVO getFrameRelayDevicesInfo(InterfaceVO audParentInterface, String astrDlci, Router audRouter,
			String astrFarRouterName, boolean ablAllocatedOnly) {
		Router udFarRouter = null;
		for (Router udRouter : Device.getRouters() == null ? new Router[0] : Device.getRouters()) {
			// The loop does not stop at a match, so with two routers of the same name the last one
			// in the array is used.
			if (udRouter.getMstrDeviceName().equalsIgnoreCase(astrFarRouterName)) {
				udFarRouter = udRouter;
			}
		}
		if (udFarRouter == null) {
			return null;
		}
		FrameRelayDevicesVO udDevicesVO = new FrameRelayDevicesVO();
		for (InterfaceVO udFarPort : udFarRouter.getPorts().values()) {
			Vchannel[] udChannels = udFarPort.getMusdVchannel();
			for (int i = 0; udChannels != null && i < udChannels.length; i++) {
				if (!udChannels[i].getConnected_to_device().equalsIgnoreCase(audRouter.getMstrDeviceName())) {
					continue;
				}
				AllocatedPVCDetails udDetails = udFarPort.getAllocatedPVCMAPDetails().get(udChannels[i].getDLCI());
				if (udDetails != null && udDetails.getInterfaceVO() != null) {
					udDevicesVO.getInterfaceVOs().add(udDetails.getInterfaceVO());
				} else if (!ablAllocatedOnly) {
					udDevicesVO.getInterfaceVOs().add(udFarPort);
				}
			}
		}
		// An empty result comes back as null, never as an empty holder.
		return udDevicesVO.getInterfaceVOs().isEmpty() ? null : udDevicesVO;
	}
}
