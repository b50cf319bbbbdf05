package utility;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * Stand-in for the string coder that the first commit lacks. encode and decode are a
 * pass-through pair: each returns its argument unchanged, so whatever the code writes through
 * encode (the cd key file, security.xml) reads back the same through decode. It decodes none of
 * the hidden strings that the code hands to decode: they come back as they are.
 */
public class Cripto implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Cripto.class.getName());

	/**
	 * Returns the given text unchanged.
	 *
	 * @param astrText text to store
	 */
	public static String encode(String astrText) {
		// An identity, so decode(encode(x)) equals x for any x, null included.
		return astrText;
	}

	/**
	 * Returns the given text unchanged, the reverse of encode.
	 *
	 * @param astrText text read back
	 */
	public static String decode(String astrText) {
		// Hands back hidden strings unchanged as well.
		return astrText;
	}
}
