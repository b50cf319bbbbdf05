package sim.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.logging.Logger;

/**
 * Hashes the enable secrets that the running configuration shows in place of the plain text:
 * MD5 for switches ("enable secret 5"), SHA-256 for routers ("enable secret 4").
 */
public class HashGenerator {

	private static final Logger LOGGER = Logger.getLogger(HashGenerator.class.getName());

	/**
	 * Returns the MD5 digest of the UTF-8 text as 32 lower-case hex digits.
	 */
	public static String getMD5Hash(String astrText) {
		return getHash("MD5", astrText);
	}

	/**
	 * Returns the SHA-256 digest of the UTF-8 text as 64 lower-case hex digits.
	 */
	public static String geSHA256Hash(String astrText) {
		return getHash("SHA-256", astrText);
	}

	/**
	 * Digests the text with the named MessageDigest algorithm; an unknown algorithm is logged and
	 * gives "".
	 */
	private static String getHash(String astrAlgorithm, String astrText) {
		try {
			// HexFormat.of() writes lower-case digits with no separators. MD5 and SHA-256 must be
			// present on every Java platform, so the "" fallback is not expected.
			return HexFormat.of().formatHex(
					MessageDigest.getInstance(astrAlgorithm).digest(astrText.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			LOGGER.severe(e + e.getMessage());
			return "";
		}
	}
}
