/*
 * Checks IPv6 on two routers of one WAN lab: RIPng and static routes, route and interface
 * displays, link-local addresses, error marking and traceroute, plus the RIPng invalid timer on
 * route objects built by hand. Before every test the lab is loaded afresh, so no test sees
 * another's configuration. Tests log in with the inherited login, type lines with enter and read
 * back the last line's console text.
 */
package sim.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import sim.common.io.EngineRequests;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;

/**
 * IPv6 commands typed on lab_147 (topology top_wan: R1 Serial0/0/0 to R2 Serial0/0/1; load.xml
 * gives R2 2008:E0:A1A:30::2/64 on the serial link and 3008:0:B1B:F16::1/64 on FastEthernet0/0).
 */
public class Ipv6FamilyTest extends EngineRequests {

	/**
	 * Path handed to the EngineRequests constructor for this class.
	 */
	private static final String APP = "target/ipv6familytest";

	public Ipv6FamilyTest() {
		super(APP);
	}

	@Before
	public void loadLab() {
		// Runs before each test; device '0' leaves R1's console open.
		send("{'msgType':'loadLab','optType':'Load','labID':'lab_147','topID':'top_wan','devID':'0','devType':'r',"
				+ "'versionType':'1','sequence':'147'}");
	}

	/**
	 * Types the command lines one by one and returns the console text of the last.
	 */
	private String enter(String... astrCmds) {
		// With no lines given the result is the text "null".
		Object objOut = null;
		for (String strCmd : astrCmds) {
			// The line sits between single quotes of the request, so it must not hold one itself.
			objOut = send("{'msgType':'command','actType':'ENTER','cmd':'" + strCmd + "'}").get("cmdOut");
		}
		return String.valueOf(objOut);
	}

	@Test
	public void ripngEnabledOnInterfacesLearnsTheNeighboursNetwork() {
		login("r", "0");
		// ipv6 unicast-routing comes before RIPng, which is refused without it; R2 is not given
		// that command here, so the test relies on the lab's configuration for it.
		enter("configure terminal", "ipv6 unicast-routing", "interface serial0/0/0", "ipv6 address 2008:E0:A1A:30::1/64",
				"ipv6 rip RIPNG enable", "end");
		login("r", "1");
		enter("configure terminal", "interface serial0/0/1", "ipv6 rip RIPNG enable", "interface fa0/0", "ipv6 rip RIPNG enable", "end");
		login("r", "0");
		// [120/2] is distance 120 with metric 2 for R2's LAN.
		assertTrue(enter("show ipv6 route").contains("R   3008:0:B1B:F16::/64 [120/2]"));
	}

	/**
	 * A RIPng route no longer refreshed gives way to a worse one from another neighbour once it is
	 * past the 180-second invalid timer.
	 */
	@Test
	public void staleRipngRouteGivesWayAfterInvalidTimer() {
		// Only the protocol status is set on the outgoing interface, which both routes share.
		InterfaceVO udOutgoing = new InterfaceVO();
		udOutgoing.setProtocolStatus("up");
		// A RIP route ("R", distance 120) with cost 1 to 3008:0:B1B:F16::/64.
		Ipv6RouteVO udRoute = new Ipv6RouteVO(1, 0, 120, "R", udOutgoing, null, 64, new InterfaceVO(), null, "3008:0:B1B:F16::", 64);
		// 181000 ms back is one second past the 180-second timer.
		udRoute.setDtLastUpdated(new Date(System.currentTimeMillis() - 181000));
		// The offer has cost 2 for the same prefix; reEvaluate is expected to take it because the
		// current route is stale.
		udRoute.reEvaluate(new Ipv6RouteVO(2, 0, 120, "R", udOutgoing, null, 64, new InterfaceVO(), null, "3008:0:B1B:F16::", 64));
		assertEquals(2, udRoute.getMnCost());
	}

	@Test
	public void ripngAdvertisesEveryAddressOfAnInterface() {
		login("r", "0");
		enter("configure terminal", "ipv6 unicast-routing", "interface serial0/0/0", "ipv6 address 2008:E0:A1A:30::1/64",
				"ipv6 rip RIPNG enable", "end");
		login("r", "1");
		// R2's Fa0/0 gets a second prefix, 3009:0:0:1::/64, beside the lab's 3008:0:B1B:F16::/64,
		// before RIPng is enabled on it.
		enter("configure terminal", "interface fa0/0", "ipv6 address 3009:0:0:1::1/64", "interface serial0/0/1", "ipv6 rip RIPNG enable",
				"interface fa0/0", "ipv6 rip RIPNG enable", "end");
		login("r", "0");
		String strRoutes = enter("show ipv6 route");
		assertTrue(strRoutes, strRoutes.contains("R   3008:0:B1B:F16::/64 [120/2]") && strRoutes.contains("R   3009:0:0:1::/64 [120/2]"));
	}

	@Test
	public void linkLocalAddressIsSetOnTheInterface() {
		login("r", "0");
		enter("configure terminal", "interface fa0/0", "ipv6 address 3008:0:F111:A10::1/64", "ipv6 address FE80::1 link-local", "end");
		// The link-local address is expected indented on the line after the status.
		assertTrue(enter("show ipv6 interface brief").contains("[up/up]\n    FE80::1\n"));
	}

	@Test
	public void showIpv6InterfaceNamesOneInterface() {
		login("r", "1");
		String strOut = enter("show ipv6 interface serial 0/0/1");
		assertTrue(strOut.startsWith("Serial0/0/1 is up, line protocol is up"));
		// Only the named interface's block may appear.
		assertTrue(!strOut.contains("FastEthernet"));
	}

	@Test
	public void ripngWithoutUnicastRoutingIsRefusedInPlainText() {
		login("r", "0");
		// Without ipv6 unicast-routing the refusal is expected as the first output line.
		assertTrue(enter("configure terminal", "interface serial0/0/0", "ipv6 rip RIPNG enable").startsWith("% IPv6 routing not enabled\n"));
	}

	@Test
	public void overlongRipngNameIsMarkedUnderTheName() {
		login("r", "0");
		String strCmd = "ipv6 rip ABCDEFGHIJKLMNOPQRSTUVWXYZ enable";
		String strOut = enter("configure terminal", "ipv6 unicast-routing", "interface serial0/0/0", strCmd);
		// Worked numbers: "R1(config-if)#" is 14 characters and "ipv6 rip " is 9, so the name
		// starts at index 23 and the caret is expected at 43, under the 21st letter, U.
		assertEquals(("R1(config-if)#" + strCmd).indexOf("ABCDEFGHIJ") + 20, strOut.indexOf('^'));
	}

	@Test
	public void pingCrossesIpv6StaticRoutes() {
		login("r", "0");
		// Static routes both ways: R1 reaches R2's LAN via R2's serial address, and R2 gets a
		// route back to R1's new LAN.
		enter("configure terminal", "ipv6 unicast-routing", "interface serial 0/0/0", "ipv6 address 2008:E0:A1A:30::1/64",
				"interface fa0/0", "ipv6 address 2001:DB8:1::1/64", "exit", "ipv6 route 3008:0:B1B:F16::/64 2008:E0:A1A:30::2", "end");
		login("r", "1");
		enter("configure terminal", "ipv6 route 2001:DB8:1::/64 2008:E0:A1A:30::1", "end");
		login("r", "0");
		// Five exclamation marks mean all five echoes were answered.
		assertTrue(enter("ping 3008:0:B1B:F16::1").contains("!!!!!"));
	}

	@Test
	public void routeTableShowsLocalAndStaticRoutes() {
		login("r", "0");
		// Three addresses on one serial give three local /128 routes; show ipv6 route is typed
		// last, so its text is returned.
		String strOut = enter("configure terminal", "ipv6 unicast-routing", "interface serial 0/0/0", "ipv6 address 2008:E0:A1A:30::1/64",
				"ipv6 address 2001:0:0:1:0:0:2:1/64", "ipv6 address 2001:0:0:0:5:0:0:0/64", "exit",
				"ipv6 route 3008:0:B1B:F16::/64 2008:E0:A1A:30::2", "end", "show ipv6 route");
		assertTrue(strOut.contains("S   3008:0:B1B:F16::/64 [1/0]\n     via 2008:E0:A1A:30::2, Serial0/0/0\n"));
		// Expected forms: 2001:0:0:1:0:0:2:1 as 2001:0:0:1::2:1 and 2001:0:0:0:5:0:0:0 as
		// 2001:0:0:0:5::, the final zero run being the one shortened.
		assertTrue(strOut.contains("L   2001:0:0:1::2:1/128 [0/0]"));
		assertTrue(strOut.contains("L   2001:0:0:0:5::/128 [0/0]"));
	}

	/**
	 * A hop whose interface holds two IPv6 addresses gets its line, on the way to R2's LAN and when
	 * it is the target.
	 */
	@Test
	public void tracerouteNamesAHopWithTwoAddresses() {
		login("r", "1");
		// R2's link interface gets a second address on another prefix.
		enter("configure terminal", "interface serial0/0/1", "ipv6 address 2008:E0:A1A:31::2/64", "end");
		login("r", "0");
		// Only R1 is given OSPFv3 here.
		enter("configure terminal", "ipv6 unicast-routing", "ipv6 router ospf 10", "router-id 1.1.1.1", "interface serial0/0/0",
				"ipv6 address 2008:E0:A1A:30::1/64", "ipv6 ospf 10 area 0", "end");
		String strOut = enter("traceroute 3008:0:B1B:F16::1");
		// The first hop is expected under its 30::2 address, not the added 31::2.
		assertTrue(strOut, strOut.contains("\n1\t2008:E0:A1A:30::2\t"));
		strOut = enter("traceroute 2008:E0:A1A:30::2");
		// The same line is expected when that hop is itself the target.
		assertTrue(strOut, strOut.contains("\n1\t2008:E0:A1A:30::2\t"));
	}
}
