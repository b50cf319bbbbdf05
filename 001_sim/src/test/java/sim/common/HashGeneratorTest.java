package sim.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Enable secrets are stored as the hex digest of the secret.
 */
public class HashGeneratorTest {

	/**
	 * Digests are lowercase hex: 32 characters for MD5 and 64 for SHA-256, as the stored enable
	 * secrets must match.
	 */
	@Test
	public void secretsHashToTheKnownDigests() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", HashGenerator.getMD5Hash("abc"));
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
				HashGenerator.geSHA256Hash("abc"));
	}
}
