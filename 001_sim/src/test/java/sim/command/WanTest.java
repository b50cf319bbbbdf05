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

	/**
	 * Loads the lab with router 0's console open.
	 */
	private void load(String astrLab, String astrTop) {
		send("{'msgType':'loadLab','optType':'Load','labID':'" + astrLab + "','topID':'" + astrTop
				+ "','devID':'0','devType':'r','versionType':'1','sequence':'1'}");
	}

	/**
	 * Opens router astrDevID's console and logs in to privileged mode.
	 */
	private void login(String astrDevID) {
		send("{'msgType':'selectDevice','devID':'" + astrDevID + "','devType':'r'}");
		enterText("", "ciscopress", "enable", "ciscopress");
	}

	@Test
	public void pointToPointSubInterfacePingsAcrossTheCloud() {
		load("lab_557", "top_fr");
		login("0");
		enterText("configure terminal", "interface s0/0/0", "encapsulation frame-relay",
				"interface s0/0/0.1 point-to-point", "frame-relay interface-dlci 102", "ip address 10.10.10.1 255.255.255.252", "end");
		assertTrue(enterText("ping 10.10.10.2").contains("Success rate is 100 percent"));
		assertTrue(enterText("show frame-relay pvc").contains("PVC STATUS = ACTIVE, INTERFACE = Serial0/0/0.1"));
	}

	@Test
	public void pvcShownByItsDlci() {
		load("lab_557", "top_fr");
		login("1");
		assertTrue(enterText("show frame-relay pvc 201").contains("DLCI = 201, DLCI USAGE = LOCAL"));
	}

	@Test
	public void linkComesUpWhenChapIsRemoved() {
		load("lab_554", "top_wan");
		login("1");
		enterText("configure terminal", "interface s0/0/1", "encapsulation ppp", "end");
		login("0");
		enterText("configure terminal", "username R2 password a", "interface s0/0/0", "encapsulation ppp", "ppp authentication chap", "end");
		assertTrue(enterText("ping 10.1.1.2").contains("Success rate is 0 percent"));
		enterText("configure terminal", "interface s0/0/0", "no ppp authentication chap", "end");
		assertTrue(enterText("ping 10.1.1.2").contains("Success rate is 100 percent"));
	}
}
