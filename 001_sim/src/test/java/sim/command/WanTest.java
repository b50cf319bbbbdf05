/*
 * Checks frame relay sub-interfaces and PVC displays, and PPP and CHAP link state, by loading a
 * lab, logging into routers and typing lines with enterText. Link state is read from the ping
 * success rate: 100 percent for up, 0 for down.
 */
package sim.command;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sim.common.io.EngineRequests;

/**
 * Drives the WAN commands through the engine's requests. lab_557 (top_fr: R1 and R2 on a frame
 * relay cloud, PVC 102 to 201) opens with R2's point-to-point sub-interface already on DLCI 201;
 * lab_554 (top_wan: R1 S0/0/0 cabled to R2 S0/0/1, 10.1.1.0/30) with both serials up. Console
 * password and enable secret are "ciscopress".
 */
public class WanTest extends EngineRequests {

	private static final String APP = "target/wantest";

	public WanTest() {
		super(APP);
	}

	@Test
	public void pointToPointSubInterfacePingsAcrossTheCloud() {
		load("lab_557", "top_fr", "r");
		login("r", "0");
		// R1's sub-interface takes DLCI 102, the local end of the PVC whose far end, 201, is on
		// R2.
		enterText("configure terminal", "interface s0/0/0", "encapsulation frame-relay",
				"interface s0/0/0.1 point-to-point", "frame-relay interface-dlci 102", "ip address 10.10.10.1 255.255.255.252", "end");
		assertTrue(enterText("ping 10.10.10.2").contains("Success rate is 100 percent"));
		assertTrue(enterText("show frame-relay pvc").contains("PVC STATUS = ACTIVE, INTERFACE = Serial0/0/0.1"));
	}

	@Test
	public void pvcShownByItsDlci() {
		load("lab_557", "top_fr", "r");
		login("r", "1");
		// DLCI 201 is R2's end of the PVC.
		assertTrue(enterText("show frame-relay pvc 201").contains("DLCI = 201, DLCI USAGE = LOCAL"));
	}

	@Test
	public void linkComesUpWhenChapIsRemoved() {
		load("lab_554", "top_wan", "r");
		login("r", "1");
		// R2 runs PPP without authentication.
		enterText("configure terminal", "interface s0/0/1", "encapsulation ppp", "end");
		login("r", "0");
		// R1 demands CHAP and holds a password for R2, but R2 is given none, so the ping below
		// fails.
		enterText("configure terminal", "username R2 password a", "interface s0/0/0", "encapsulation ppp", "ppp authentication chap", "end");
		assertTrue(enterText("ping 10.1.1.2").contains("Success rate is 0 percent"));
		enterText("configure terminal", "interface s0/0/0", "no ppp authentication chap", "end");
		// With CHAP removed, PPP on both ends is enough.
		assertTrue(enterText("ping 10.1.1.2").contains("Success rate is 100 percent"));
	}

	@Test
	public void linkGoesDownWhenPppIsRemovedFromOneEnd() {
		load("lab_554", "top_wan", "r");
		login("r", "1");
		enterText("configure terminal", "interface s0/0/1", "encapsulation ppp", "end");
		login("r", "0");
		enterText("configure terminal", "interface s0/0/0", "encapsulation ppp", "end");
		assertTrue(enterText("ping 10.1.1.2").contains("Success rate is 100 percent"));
		// Mismatched encapsulation brings the link down.
		enterText("configure terminal", "interface s0/0/0", "no encapsulation ppp", "end");
		assertTrue(enterText("ping 10.1.1.2").contains("Success rate is 0 percent"));
	}

	@Test
	public void chapWithoutPasswordsKeepsTheLinkDown() {
		load("lab_554", "top_wan", "r");
		login("r", "1");
		// Both ends get a username with no password.
		enterText("configure terminal", "username R1", "interface s0/0/1", "encapsulation ppp", "ppp authentication chap", "end");
		login("r", "0");
		// shutdown then no shutdown restarts the link, so it negotiates again with CHAP on both
		// sides.
		enterText("configure terminal", "username R2", "interface s0/0/0", "encapsulation ppp", "ppp authentication chap",
				"shutdown", "no shutdown", "end");
		assertTrue(enterText("ping 10.1.1.2").contains("Success rate is 0 percent"));
	}

	@Test
	public void broadcastMapOnAPvcMappedOnAnotherSubInterfaceIsRefused() {
		load("lab_557", "top_fr", "r");
		login("r", "0");
		enterText("configure terminal", "interface s0/0/0", "encapsulation frame-relay", "interface s0/0/0.1 multipoint",
				"ip address 10.1.1.1 255.255.255.0", "frame-relay map ip 10.1.1.2 102 broadcast", "interface s0/0/0.2 multipoint",
				"ip address 10.1.2.1 255.255.255.0");
		// The first map tied PVC 102 to .1, so mapping it on .2 is refused.
		assertTrue(enterText("frame-relay map ip 10.1.2.2 102 broadcast").contains("%PVC already assigned to interface Serial0/0/0.1"));
		// The PVC stays on .1.
		assertTrue(enterText("end", "show frame-relay pvc 102").contains("INTERFACE = Serial0/0/0.1"));
	}
}
