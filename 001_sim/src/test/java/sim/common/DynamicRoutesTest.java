package sim.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import sim.common.io.EngineRequests;
import sim.vo.Device;
import sim.vo.RouteVO;
import sim.vo.Router;

/**
 * Loads the shipped labs on topology top_wan (R1 Serial0/0/0 to R2 Serial0/0/1, passwords
 * "ciscopress") through the engine's request lines, configures RIP, EIGRP, OSPF or OSPFv3 and
 * checks that the other router learns the route and pings over it.
 */
public class DynamicRoutesTest extends EngineRequests {

	private static final String APP = "target/dynamicroutes";

	public DynamicRoutesTest() {
		super(APP);
	}

	/**
	 * Loads the lab afresh.
	 */
	private void load(String astrLab) {
		send("{'msgType':'loadLab','optType':'Load','labID':'" + astrLab + "','topID':'top_wan','devID':'0','devType':'r',"
				+ "'versionType':'1','sequence':'1'}");
	}

	/**
	 * Opens router astrDevID's console and logs in up to global configuration mode.
	 */
	private void configure(String astrDevID) {
		send("{'msgType':'selectDevice','devID':'" + astrDevID + "','devType':'r'}");
		enterText("", "ciscopress", "enable", "ciscopress", "configure terminal");
	}

	/**
	 * lab_7: R2 runs OSPF on the link; R1 adds its loopback and the link to OSPF, and R2 learns
	 * the loopback as a /32 over the serial link.
	 */
	@Test
	public void ospfRouteIsLearnedAndReached() {
		load("lab_7");
		configure("0");
		enterText("interface loopback 0", "ip address 172.20.20.1 255.255.255.0", "router ospf 10",
				"network 172.20.0.0 0.0.255.255 area 0", "end");
		configure("1");
		String strRoutes = enterText("end", "show ip route");
		assertTrue(strRoutes, strRoutes.contains("O        172.20.20.1/32 [110/") && strRoutes.contains("via 172.20.1.1"));
		assertTrue(enterText("ping 172.20.20.1").contains("Success rate is 100 percent"));
	}

	/**
	 * lab_7 (R2 runs OSPF process 10): R1 enters its process 1, R2 then enters its process 10,
	 * and back on R1's console router-id sets the id of R1's process 1.
	 */
	@Test
	public void routerIdAppliesToOwnProcessAfterOtherRouterEntersOspf() {
		load("lab_7");
		configure("0");
		enterText("router ospf 1", "network 172.20.1.0 0.0.0.255 area 0");
		configure("1");
		enterText("router ospf 10");
		send("{'msgType':'selectDevice','devID':'0','devType':'r'}");
		String strOspf = enterText("router-id 9.9.9.9", "end", "show ip ospf");
		assertTrue(strOspf, strOspf.contains("Routing Process \"ospf 1\" with ID 9.9.9.9"));
	}

	/**
	 * lab_7: R1 adds its link to OSPF, takes it out and adds it again; the process's network set
	 * holds it again.
	 */
	@Test
	public void ospfNetworkAddedAgainAfterRemovalIsRecorded() {
		load("lab_7");
		configure("0");
		enterText("router ospf 1", "network 172.20.1.0 0.0.0.255 area 0", "no network 172.20.1.0 0.0.0.255 area 0",
				"network 172.20.1.0 0.0.0.255 area 0");
		assertEquals(1, Device.getRouters()[0].getOspfNetworkMap().get("1").size());
	}

	/**
	 * lab_5: RIP on both routers; R2 learns R1's LAN one hop away, while R1 keeps its static
	 * route (distance 1) to R2's LAN.
	 */
	@Test
	public void ripRouteIsLearnedWithHopCount() {
		load("lab_5");
		configure("0");
		enterText("router rip", "network 192.168.10.0", "network 192.168.12.0", "end");
		configure("1");
		enterText("router rip", "network 192.168.12.0", "network 192.168.20.0");
		String strRoutes = enterText("end", "show ip route");
		assertTrue(strRoutes, strRoutes.contains("R     192.168.10.0/24 [120/1] via 192.168.12.1"));
		assertTrue(enterText("ping 192.168.10.1").contains("Success rate is 100 percent"));
		configure("0");
		strRoutes = enterText("end", "show ip route");
		assertTrue(strRoutes, strRoutes.contains("S     192.168.20.0/24") && !strRoutes.contains("R     192.168.20.0"));
	}

	/**
	 * lab_5: R2's RIP route to R1's LAN is no longer refreshed and a worse RIP route arrives. It
	 * keeps its route 179 seconds after the last update and gives way past the 180-second invalid
	 * timer.
	 */
	@Test
	public void staleRipRouteGivesWayAfterInvalidTimer() {
		load("lab_5");
		configure("0");
		enterText("router rip", "network 192.168.10.0", "network 192.168.12.0", "end");
		configure("1");
		enterText("router rip", "network 192.168.12.0", "network 192.168.20.0", "end", "show ip route");
		Router udR1 = Device.getRouters()[0];
		Router udR2 = Device.getRouters()[1];
		RouteVO udRoute = udR2.getMudRoutinTablemap().get("192.168.10.0").get("192.168.10.0");
		RouteVO udWorse = new RouteVO(2, 0, 120, "R", udR2.getPorts("f0/0"), udR1.getPorts("s0/0/0"), udR1.getPorts("f0/0"));
		udRoute.setDtLastUpdated(new Date(System.currentTimeMillis() - 179000));
		udRoute.reEvaluate(udWorse);
		assertEquals(1, udRoute.getMnCost());
		udRoute.setDtLastUpdated(new Date(System.currentTimeMillis() - 181000));
		udRoute.reEvaluate(udWorse);
		assertEquals(2, udRoute.getMnCost());
	}

	/**
	 * lab_572: EIGRP on both routers; without auto-summary R1 learns R2's LAN with the metric of
	 * the serial link and the FastEthernet; once R2 turns auto-summary on, only the summary
	 * 10.0.0.0/8 in place of it.
	 */
	@Test
	public void eigrpRouteIsLearnedWithBandwidthAndDelayMetric() {
		load("lab_572");
		configure("1");
		enterText("interface fa0/0", "ip address 10.0.2.2 255.255.255.0", "no shutdown", "interface Serial0/0/1",
				"ip address 172.16.12.2 255.255.255.0", "no shutdown", "router eigrp 10", "network 10.0.0.0", "network 172.16.0.0",
				"end");
		configure("0");
		enterText("interface fa0/0", "ip address 10.0.1.1 255.255.255.0", "no shutdown", "interface Serial0/0/0",
				"ip address 172.16.12.1 255.255.255.0", "no shutdown", "router eigrp 10", "network 10.0.0.0", "network 172.16.0.0");
		String strRoutes = enterText("end", "show ip route");
		assertTrue(strRoutes, strRoutes.contains("D        10.0.2.0/24 [90/2172416] via 172.16.12.2"));
		assertTrue(enterText("ping 10.0.2.2").contains("Success rate is 100 percent"));
		configure("1");
		enterText("router eigrp 10", "auto-summary", "end");
		configure("0");
		strRoutes = enterText("end", "show ip route");
		assertTrue(strRoutes, strRoutes.contains("D        10.0.0.0/8 [90/2172416] via 172.16.12.2") && !strRoutes.contains("10.0.2.0/24"));
	}

	/**
	 * lab_147: R2 runs OSPFv3 on its link and LAN; R1 joins, and each learns the other's LAN.
	 */
	@Test
	public void ospfv3RouteIsLearnedAndReached() {
		load("lab_147");
		configure("0");
		enterText("ipv6 unicast-routing", "ipv6 router ospf 10", "router-id 1.1.1.1", "interface serial0/0/0",
				"ipv6 address 2008:E0:A1A:30::1/64", "ipv6 ospf 10 area 0", "interface fa0/0", "ipv6 address 3008:0:F111:A10::1/64",
				"ipv6 ospf 10 area 0");
		String strRoutes = enterText("end", "show ipv6 route");
		assertTrue(strRoutes, strRoutes.contains("O   3008:0:B1B:F16::/64 [110/65]"));
		assertTrue(enterText("ping 3008:0:B1B:F16::1").contains("Success rate is 100 percent"));
		configure("1");
		strRoutes = enterText("end", "show ipv6 route");
		assertTrue(strRoutes, strRoutes.contains("O   3008:0:F111:A10::/64 [110/65]"));
	}
}
