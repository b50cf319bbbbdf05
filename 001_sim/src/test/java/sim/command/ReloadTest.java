package sim.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sim.common.io.EngineRequests;

/**
 * Reloads router R1 of lab_602 (load.xml: console password and enable secret "ciscopress") through
 * the engine's requests: the lab's initial configuration is its startup configuration.
 */
public class ReloadTest extends EngineRequests {

	private static final String APP = "target/reloadtest";

	public ReloadTest() {
		super(APP);
	}

	/**
	 * Types one command line, presses ENTER and returns the prompt shown then.
	 */
	private Object enter(String astrCmd) {
		// Returns the prompt shown after the line, not the command output.
		return send("{'msgType':'command','actType':'ENTER','cmd':'" + astrCmd + "'}").get("prompt");
	}

	/**
	 * Loads a lab of topology top_wan afresh, opening R1's console.
	 */
	private void load(String astrLab, String astrSequence) {
		send("{'msgType':'loadLab','optType':'Load','labID':'" + astrLab + "','topID':'top_wan','devID':'0','devType':'r',"
				+ "'versionType':'2','sequence':'" + astrSequence + "'}");
	}

	/**
	 * Loads lab_602, logs in to R1 with the load.xml passwords and reloads it.
	 */
	private void reloadLab602() {
		load("lab_602", "602");
		// The empty line wakes the console, which then asks for the console password.
		enter("");
		enter("ciscopress");
		enter("enable");
		// R1# proves the enable secret was taken before the reload.
		assertEquals("R1#", enter("ciscopress"));
		assertEquals("Proceed with reload? [confirm]", enter("reload"));
		// ENTER answers the [confirm].
		enter("");
	}

	@Test
	public void reloadAsksNoSaveAndKeepsTheInitialConfiguration() {
		reloadLab602();
		// The password is asked again after the reload, so the startup configuration kept the
		// lab's passwords.
		assertEquals("Password:", enter(""));
		assertEquals("R1>", enter("ciscopress"));
		enter("enable");
		enter("ciscopress");
		assertEquals("Destination filename [running-config]? ", enter("copy startup-config running-config"));
	}

	@Test
	public void sequence401LabOpensInRommonAfterAnotherLabReloaded() {
		reloadLab602();
		// Order matters: lab_591 under sequence 401 is loaded only after lab_602 has been
		// reloaded.
		load("lab_591", "401");
		assertTrue(String.valueOf(enter("")).startsWith("rommon"));
	}
}
