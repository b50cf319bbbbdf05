/*
 * Builds a bare Router with IPv6 ports and checks the entries that addConnectedLocal puts in its
 * routing table, with no engine or lab loaded. The second test calls it twice to show that a
 * rebuild follows the current ports and static routes.
 */
package sim.command.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;

import sim.vo.IPV6AddressVO;
import sim.vo.IPV6Info;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;
import sim.vo.Router;
import sim.vo.StaticRouteVO;

/**
 * Rules of the connected, local and static entries that addConnectedLocal builds in a router's
 * IPv6 routing table.
 */
public class Ipv6Test {

	/**
	 * Gives the port the same interface and protocol status and one IPv6 address with the given
	 * prefix length, then registers it under the key.
	 */
	private static InterfaceVO addPort(Router audRouter, String astrKey, String astrStatus, String astrAddress, int anMask) {
		InterfaceVO udPort = new InterfaceVO();
		udPort.setStatus(astrStatus);
		udPort.setProtocolStatus(astrStatus);
		IPV6Info udInfo = new IPV6Info();
		IPV6AddressVO udAddress = new IPV6AddressVO();
		udAddress.setIpv6Address(astrAddress);
		udAddress.setIpv6Mask(anMask);
		udInfo.getIpv6AddressList().add(udAddress);
		udPort.setIpv6Info(udInfo);
		audRouter.setPorts(astrKey, udPort);
		return udPort;
	}

	@Test
	public void upInterfaceGetsConnectedAndLocalRoutesDownInterfaceNone() {
		Router udRouter = new Router();
		InterfaceVO udPort = addPort(udRouter, "f0/0", "up", "2001:DB8:1:1::1", 64);
		addPort(udRouter, "f0/1", "down", "2001:DB8:2:2::1", 64);

		Ipv6.addConnectedLocal(udRouter);

		// A connected entry is keyed by "CON" plus the subnet id, here the first 64 bits
		// 2001:DB8:1:1; the local /128 entry is keyed by the full address.
		Ipv6RouteVO udConnected = udRouter.getIpv6RoutingTable().get("CON2001:DB8:1:1").get(0);
		assertEquals("C", udConnected.getMstrAlgoUsed());
		assertEquals(64, udConnected.getIpv6Mask());
		assertEquals(udPort, udConnected.getMudOutgoing());
		assertEquals("CON2001:DB8:1:1", udConnected.getMstrNetId());
		Ipv6RouteVO udLocal = udRouter.getIpv6RoutingTable().get("2001:DB8:1:1::1").get(0);
		assertEquals("L", udLocal.getMstrAlgoUsed());
		assertEquals(128, udLocal.getIpv6Mask());
		// The down port f0/1 adds neither a connected nor a local entry.
		assertEquals(2, udRouter.getIpv6RoutingTable().size());
	}

	@Test
	public void staticRouteEntersViaConnectedNextHopAndLeavesWithItsEntry() {
		Router udRouter = new Router();
		InterfaceVO udPort = addPort(udRouter, "s0/0/0", "up", "2001:DB8:1122:1::1", 64);
		StaticRouteVO srv = new StaticRouteVO();
		srv.setMstrPrefix(Ipv6.getSubnetId("2001:DB8:4444:4::", 64));
		srv.setMstrMask("64");
		srv.setMstrIpAddress("2001:DB8:1122:1::2");
		// The key joins prefix, mask and next hop; 2001:DB8:1122:1::2 lies in the /64 of s0/0/0,
		// so that port becomes the outgoing interface.
		udRouter.getIpv6StaticRouteTable().put("2001:DB8:4444:4::/642001:DB8:1122:1::2", srv);

		Ipv6.addConnectedLocal(udRouter);
		ArrayList<Ipv6RouteVO> udRoutes = udRouter.getIpv6RoutingTable().get("2001:DB8:4444:4");
		assertEquals("S", udRoutes.get(0).getMstrAlgoUsed());
		assertEquals(1, udRoutes.get(0).getMnAdministrativeDistance());
		assertEquals(udPort, udRoutes.get(0).getMudOutgoing());

		udRouter.getIpv6StaticRouteTable().clear();
		// Only the interface status goes down and the protocol stays up, yet the rebuild still
		// drops the port's connected entry.
		udPort.setStatus("down");
		Ipv6.addConnectedLocal(udRouter);
		assertNull(udRouter.getIpv6RoutingTable().get("2001:DB8:4444:4"));
		assertFalse(udRouter.getIpv6RoutingTable().containsKey("CON2001:DB8:1122:1"));
	}
}
