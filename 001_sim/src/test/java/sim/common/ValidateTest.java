/*
 * Checks Validate's static address helpers by calling them with literal IPv4 and IPv6 strings and
 * comparing the results, with no engine or files involved. The two private builders, port and
 * cable, assemble routers, a switch and a PC in memory so the reachability rules can walk real
 * interface links. Validate.wrongPositionIpaddress is static state that isABCD leaves behind, so
 * it is read right after the call that sets it.
 */
package sim.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Router;
import sim.vo.Switch;

/**
 * The address, mask, wildcard, IPv6 and reachability rules of Validate that the commands rest on.
 */
public class ValidateTest {

	/**
	 * Networks, broadcast and pool ranges, classful networks and the octet check.
	 */
	@Test
	public void ipv4NetworksAndRanges() {
		// 77 is 01001101 and the /26 mask octet 192 is 11000000, so their AND gives 64.
		assertEquals("192.168.10.64", Validate.getNetwork("192.168.10.77", "255.255.255.192"));
		// With a null mask the classful mask applies: 172 is class B, so /16 gives 172.16.0.0.
		assertEquals("172.16.0.0", Validate.getNetwork("172.16.5.4", null));
		assertEquals("0.0.0.0", Validate.getNetwork("2001:db8::1", ""));
		// The last address of the /26 block is 64 + 63 = 127.
		assertEquals("192.168.10.127", Validate.getLastIpAddress("192.168.10.77", "255.255.255.192"));
		assertTrue(Validate.isSameNetwork("10.1.1.1", "10.1.1.200", "255.255.255.0"));
		assertFalse(Validate.isSameNetwork("10.1.1.1", "10.1.2.1", "255.255.255.0"));
		assertTrue(Validate.summarizedRoute("172.16.3.0", "172.16.0.0", "255.255.252.0"));
		// Both ends are included, and the count carries past .255 into the next octet.
		assertEquals(Arrays.asList("10.0.0.254", "10.0.0.255", "10.0.1.0", "10.0.1.1"),
				Validate.getPoolIPList("10.0.0.254", "10.0.1.1"));
		// A start above the end gives an empty pool rather than a wrapped one.
		assertTrue(Validate.getPoolIPList("10.0.0.9", "10.0.0.1").isEmpty());
		assertFalse(Validate.ipComparison("10.0.0.9", "10.0.0.1"));
		assertFalse(Validate.isABCD("10.1.256.1"));
		// The third octet, which holds 256, is recorded as position 2.
		assertEquals(2, Validate.wrongPositionIpaddress);
		// Leading zeros in an octet are accepted.
		assertTrue(Validate.isABCD("255.255.255.000"));
	}

	/**
	 * Mask validity, prefix conversions, wildcards and the interface address checks.
	 */
	@Test
	public void masksWildcardsAndInterfaceAddresses() {
		assertTrue(Validate.isValidMask("255.255.240.0"));
		// The all-zero mask counts as valid, but one whose one-bits are not contiguous does not.
		assertTrue(Validate.isValidMask("0.0.0.0"));
		assertFalse(Validate.isValidMask("255.0.255.0"));
		// 240 is 11110000, so the mask has 16 + 4 = 20 bits.
		assertEquals("255.255.240.0", Validate.prefixMask("20"));
		// 252 has six one-bits, so 16 + 6 = 22.
		assertEquals(22, Validate.ipPrefix("255.255.252.0"));
		// 200 lies in class C, whose classful prefix is 24.
		assertEquals("24", Validate.getClassFullMaskPrefix("200.1.1.1"));
		// Each octet is 255 minus the wildcard octet.
		assertEquals("255.255.255.0", Validate.getMask("0.0.0.255"));
		assertTrue(Validate.isValidWildCard("0.0.3.255"));
		assertFalse(Validate.isValidWildCard("0.255.0.255"));
		assertEquals("Bad mask /24 for address 10.1.1.0", Validate.validateIPWithMask("10.1.1.0", "255.255.255.0", false));
		assertEquals("Bad mask /32 for address 1.1.1.1", Validate.validateIPWithMask("1.1.1.1", "255.255.255.255", false));
		// A /32 is refused unless the third argument is true.
		assertNull(Validate.validateIPWithMask("1.1.1.1", "255.255.255.255", true));
		assertNull(Validate.validateIPWithMask("10.1.1.1", "255.255.255.0", false));
		assertTrue(Validate.isZeroSubnet("10.0.1.1", "255.255.0.0"));
		assertFalse(Validate.isZeroSubnet("10.1.1.1", "255.255.0.0"));
	}

	/**
	 * IPv6 validity, expansion, prefixes, networks and the EUI-64 bit flip.
	 */
	@Test
	public void ipv6AddressesAndSubnets() {
		// The result is 2 for a valid address, 1 for one that stops after a colon, and 0 for a
		// doubled "::" or an IPv4 string.
		assertEquals(2, Validate.isValidIPV6Address("2001:db8::1"));
		assertEquals(1, Validate.isValidIPV6Address("2001:db8:"));
		assertEquals(0, Validate.isValidIPV6Address("2001::db8::1"));
		assertEquals(0, Validate.isValidIPV6Address("10.1.1.1"));
		assertEquals("2001:0DB8:0000:0000:0000:0000:0000:0001", Validate.getCompleteIPV6Address("2001:db8::1"));
		// The subnet is returned as the first four expanded groups; at /56 the low 8 bits of the
		// fourth group are cleared, so 02FF becomes 0200.
		assertEquals("2001:0DB8:0001:0002", Validate.getIpv6Subnet("2001:db8:1:2::5", 64));
		assertEquals("2001:0DB8:0001:0200", Validate.getIpv6Subnet("2001:db8:1:2ff::", 56));
		assertEquals("2001:DB8:1:2::", Validate.getIpv6Network("2001:db8:1:2::5", "64"));
		// A zero prefix gives an empty network string.
		assertEquals("", Validate.getIpv6Network("2001:db8:1:2::5", "0"));
		// A compressed subnet and its expanded form compare equal.
		assertTrue(Validate.equalIPV6Subnets("2001:db8:1::", "2001:0DB8:0001:0000"));
		assertFalse(Validate.isOverlap("2001:db8:1:2::5", "2001:db8:1:3::5", 64));
		// Unique-local FC00 addresses are accepted; link-local FE80 is not.
		assertTrue(Validate.isIpv6AddressInValidRange("FC00:C15C::1"));
		assertFalse(Validate.isIpv6AddressInValidRange("FE80::1"));
		// The EUI-64 step flips bit 0x02 of the first byte, turning 00 into 02.
		assertEquals("0211", Validate.getFlipbit("0011"));
	}

	/**
	 * Two routers cabled together see each other; a PC reaches its router through a switch only
	 * while both switch ports are in one VLAN.
	 */
	@Test
	public void reachabilityOverCablesAndSwitches() {
		Router r1 = new Router();
		Router r2 = new Router();
		InterfaceVO r1Port = port(r1, "f0/0");
		InterfaceVO r2Port = port(r2, "f0/0");
		cable(r1Port, r2Port);
		// With two routers cabled directly, the peer port is the only entry.
		assertEquals(Arrays.asList(r2Port), Validate.getAllConnectedDevices(r1Port));

		Switch sw = new Switch();
		Pc pc = new Pc();
		InterfaceVO pcPort = port(pc, "00");
		InterfaceVO swPcPort = port(sw, "f0/1");
		InterfaceVO swRouterPort = port(sw, "f0/2");
		InterfaceVO r1Lan = port(r1, "f0/1");
		cable(pcPort, swPcPort);
		cable(r1Lan, swRouterPort);
		List<InterfaceVO> fromPc = Validate.getAllConnectedDevices(pcPort);
		// The walk from the PC starts with its cabled switch port and then goes through the switch
		// to the router's LAN port.
		assertSame(swPcPort, fromPc.get(0));
		assertTrue(fromPc.contains(r1Lan));
		assertSame(r1, Validate.getConnectedRouter(pc));
		assertTrue(Validate.checkRouterConnectivity(r1, pc));
		assertFalse(Validate.checkRouterConnectivity(r2, pc));

		// The PC-side switch port keeps its unset VLAN, so once the router side moves to VLAN 10
		// the two ports no longer match and the path breaks.
		swRouterPort.setAccessVlan("10");
		assertFalse(Validate.checkRouterConnectivity(r1, pc));
	}

	/**
	 * Interfaces of one type are ordered by their last number, when one name has two slashes
	 * and the other only one.
	 */
	@Test
	public void interfacesWithTwoAndOneSlashCompare() {
		InterfaceVO udSerial = new InterfaceVO();
		udSerial.setMstrName("s0/0/1");
		InterfaceVO udOther = new InterfaceVO();
		udOther.setMstrName("s0/2");
		// Both names share the type letter, and the last numbers 1 and 2 decide the order
		// whichever way round they are compared.
		assertEquals(-1, new InterfaceComparator().compare(udSerial, udOther));
		assertEquals(1, new InterfaceComparator().compare(udOther, udSerial));
	}

	/**
	 * The port is marked up/up so that status never blocks a path, and it is registered on its
	 * device under the given key.
	 */
	private static InterfaceVO port(Device device, String key) {
		InterfaceVO udPort = new InterfaceVO();
		udPort.setParentDevice(device);
		udPort.setStatus("up");
		udPort.setProtocolStatus("up");
		// Any device that is not a Router or a Switch is cast to Pc.
		if (device instanceof Router) {
			((Router) device).setPorts(key, udPort);
		} else if (device instanceof Switch) {
			((Switch) device).setPorts(key, udPort);
		} else {
			((Pc) device).setPorts(key, udPort);
		}
		return udPort;
	}

	private static void cable(InterfaceVO a, InterfaceVO b) {
		// The link is set at both ends so the walk finds it from either side.
		a.setConnectedInterface(b);
		b.setConnectedInterface(a);
	}
}
