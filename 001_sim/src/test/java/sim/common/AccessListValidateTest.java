/*
 * Builds Router objects directly, runs the Access_list and Permit command handlers, which act when
 * constructed, and reads the router's access-list map. The typed words and the tree words are set
 * on the router before each construction. Both start with "-", so their indexes line up. The tests
 * cover parsing of an extended line, sequence numbers, dropping of a repeat, refusal of a
 * discontiguous wildcard and creation of a null map.
 */
package sim.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import sim.command.Access_list;
import sim.command.Permit;
import sim.gui.CLIDesign;
import sim.vo.Access_listVO;
import sim.vo.Device;
import sim.vo.Router;

/**
 * Numbered access-list lines typed on a router, as CLIDesign hands them to Access_list, and permit
 * lines typed inside a list, as it hands them to Permit: the typed words and the command-tree words
 * of assets/command/command.xml, both after "-".
 */
public class AccessListValidateTest {

	/**
	 * Prefixing "- " and splitting on spaces puts "-" at index 0, matching the tree's first word;
	 * the typed line must use single spaces.
	 */
	private static void type(Router audRouter, String astrTyped, String... astrTree) {
		audRouter.setCommand(("- " + astrTyped).split(" "));
		audRouter.setMstrQueryString(astrTree);
		// The handler does its work in the constructor; the instance is not kept.
		new Access_list(audRouter);
	}

	@Test
	public void extendedLineIsParsedAndNumberedAndARepeatIsDropped() {
		Router udRouter = new Router();
		String[] astrTree = { "-", "access-list", "<100-199>", "permit", "tcp", "host", "A.B.C.D", "eq", "<0-65535>", "any" };
		type(udRouter, "access-list 100 permit tcp host 172.30.4.190 eq 22 any", astrTree);
		// The identical line a second time is expected to be dropped.
		type(udRouter, "access-list 100 permit tcp host 172.30.4.190 eq 22 any", astrTree);
		// A different line in the same list: typed third, stored second.
		type(udRouter, "access-list 100 permit ip any any", "-", "access-list", "<100-199>", "permit", "ip", "any", "any");

		ArrayList alList = udRouter.getApdAccessList().get("100");
		assertEquals(2, alList.size());
		Access_listVO udEntry = (Access_listVO) alList.get(0);
		// Entries are numbered in steps of 10 starting at 10.
		assertEquals(10, udEntry.getMaCommandIndexNo());
		assertEquals(100, udEntry.getMaAccessListNumber());
		assertEquals("permit", udEntry.getMstrPermission());
		assertEquals("tcp", udEntry.getMaTcp());
		// With host, the keyword lands in the source slot and the address in the source wildcard
		// slot.
		assertEquals("host", udEntry.getMstrSource());
		assertEquals("172.30.4.190", udEntry.getMstrSourceWildCard());
		assertEquals("eq", udEntry.getMstrSourceOperator());
		assertEquals(22, udEntry.getMaSourcePort());
		assertEquals("any", udEntry.getMstrDestination());
		// any leaves the destination wildcard null.
		assertNull(udEntry.getMstrDestinationWildCard());
		assertEquals(20, ((Access_listVO) alList.get(1)).getMaCommandIndexNo());
	}

	@Test
	public void discontiguousWildcardIsRefusedWithTheMarker() {
		Router udRouter = new Router();
		// A refusal is written through the device's CLIDesign, so the router is registered and
		// given one, with the typed command and a prompt, before the handler runs.
		Device.setRouters(new Router[] { udRouter });
		udRouter.setCliDesign(new CLIDesign(0, 'r'));
		udRouter.getCliDesign().setMstrCmd("access-list 1 permit 10.0.0.0 0.255.0.255");
		CLIDesign.mstrPrompt = "Router(config)#";
		type(udRouter, "access-list 1 permit 10.0.0.0 0.255.0.255", "-", "access-list", "<1-99>", "permit", "A.B.C.D",
				"A.B.C.D");

		// List 1 is expected not to be created.
		assertFalse(udRouter.getApdAccessList().containsKey("1"));
		assertTrue(udRouter.getCliDesign().pdDeviceTextArea.getText().contains("% Invalid input detected"));
	}

	@Test
	public void firstPermitOfARouterWithoutAnAccessListMapCreatesTheList() {
		Router udRouter = new Router();
		// A null map forces the handler to create it.
		udRouter.setApdAccessList(null);
		udRouter.setMstrAccessListType("standard");
		// A standard list is keyed by the name set here, and an IPv6 list by setMstrAccessListName
		// below.
		udRouter.setMstrStdNamedList("LAN");
		udRouter.setCommand("- permit 10.0.0.0 0.0.0.255".split(" "));
		udRouter.setMstrQueryString(new String[] { "-", "permit", "A.B.C.D", "A.B.C.D" });
		new Permit(udRouter);
		assertEquals(1, udRouter.getApdAccessList().get("LAN").size());

		udRouter.setApdAccessList(null);
		udRouter.setMstrAccessListType("ipv6");
		udRouter.setMstrAccessListName("V6");
		udRouter.setCommand("- permit ipv6 any any".split(" "));
		udRouter.setMstrQueryString(new String[] { "-", "permit", "ipv6", "any", "any" });
		new Permit(udRouter);
		assertEquals(1, udRouter.getApdAccessList().get("V6").size());
	}
}
