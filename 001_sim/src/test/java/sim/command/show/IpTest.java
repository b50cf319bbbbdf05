/*
 * Checks the routing and interface views of R1 in lab_7 against exact console text. The lab is
 * loaded once for the class and R1 is left in privileged mode, so every test types into the same
 * console and configuration, and a test that changes it undoes the change.
 */
package sim.command.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import sim.model.ReadFromXmlDAO;
import test.utils.TestLabUtils;
import test.vo.TestLabVO;

/**
 * "show ip ..." and "show interfaces ..." typed on R1 of lab_7 (Serial0/0/0 172.20.1.1/24 up,
 * the other ports shut), through the engine as the player drives it.
 */
public class IpTest {

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId("lab_7");
		// topologyId fills the topology, sequence and version that getControler and loadLab read,
		// and the controller must be wired before loadLab sends its request.
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		TestLabUtils.getControler();
		TestLabUtils.loadLab();
		// A blank line opens the console, then come the console password, enable and the enable
		// secret.
		run("", "ciscopress", "enable", "ciscopress");
	}

	/**
	 * Types the command lines and returns the console text that came back.
	 */
	private static String run(String... astrCommands) {
		ArrayList<String[]> commands = new ArrayList<String[]>();
		for (String strCommand : astrCommands) {
			commands.add(new String[] { strCommand, "ENTER" });
		}
		StringBuffer logs = new StringBuffer();
		TestLabUtils.executeCommands(commands, logs);
		return logs.toString();
	}

	@Test
	public void routeListsConnectedAndLocalRoutesOfUpInterfaceOnly() {
		String strOut = run("show ip route");
		assertTrue(strOut, strOut.contains("Gateway of last resort is not set"));
		assertTrue(strOut, strOut.contains("      172.20.0.0/16 is variably subnetted, 2 subnets, 2 masks\n"
				+ "C        172.20.1.0/24 is directly connected, Serial0/0/0\n"
				+ "L        172.20.1.1/32 is directly connected, Serial0/0/0\n"));
		// The -1 limit keeps trailing empty pieces, so n matches give n + 1 pieces; exactly two
		// means the shut ports add no route.
		assertEquals(strOut, 2, strOut.split("is directly connected", -1).length - 1);
	}

	@Test
	public void routeToAddressNamesLongestMatchElseNotInTable() {
		String strOut = run("show ip route 172.20.1.77");
		assertTrue(strOut, strOut.contains("Routing entry for 172.20.1.0/24\n  Known via \"connected\", distance 0, metric 0 (connected, via interface)"));
		assertTrue(run("show ip route 10.1.1.1").contains("% Network not in table"));
	}

	@Test
	public void staticRouteThroughConnectedNextHopEntersWithItsDistance() {
		String strOut = run("configure terminal", "ip route 0.0.0.0 0.0.0.0 172.20.1.2 5", "end", "show ip route static");
		// The route is removed before the assertion, so the other tests never see it, even when
		// the check fails.
		run("configure terminal", "no ip route 0.0.0.0 0.0.0.0 172.20.1.2", "end");
		assertTrue(strOut, strOut.contains("S*    0.0.0.0/0 [5/0] via 172.20.1.2\n"));
	}

	@Test
	public void interfaceBriefShowsAddressStatusAndProtocol() {
		String strOut = run("show ip interface brief");
		assertTrue(strOut, strOut.contains("Serial0/0/0                172.20.1.1      YES NVRAM  up                    up\n"));
		assertTrue(strOut, strOut.contains("Serial0/0/1                unassigned      YES NVRAM  administratively down down\n"));
	}

	@Test
	public void interfacesNamedByAbbreviationShowTheirOwnBlock() {
		String strOut = run("show interfaces s0/0/0");
		assertTrue(strOut, strOut.contains("Serial0/0/0 is up, line protocol is up\n  Hardware is GT96K Serial\n  Internet address is 172.20.1.1/24\n"));
	}
}
