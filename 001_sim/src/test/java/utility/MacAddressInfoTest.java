/*
 * Rebuilds the expected key from this machine's interfaces, writing each six-byte hardware address
 * as lowercase colon-separated hex and joining them with "~~", then compares it with
 * getMacAddress(); the serial lookups must come back empty.
 */
package utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The hardware keys come from this machine (off Windows: addresses written as ifconfig shows
 * them, no serials).
 */
public class MacAddressInfoTest {

	@Test
	public void keysAreThoseOfThisMachine() throws Exception {
		// assumeFalse marks the test skipped, not failed, when os.name starts with Windows.
		assumeFalse(System.getProperty("os.name").startsWith("Windows"));
		List<String> lstExpected = new ArrayList<String>();
		for (NetworkInterface udInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			byte[] bytMac = udInterface.getHardwareAddress();
			if (bytMac != null && bytMac.length == 6) {
				// %02x prints a negative byte as unsigned, so -16 becomes "f0".
				lstExpected.add(String.format("%02x:%02x:%02x:%02x:%02x:%02x", bytMac[0], bytMac[1], bytMac[2],
						bytMac[3], bytMac[4], bytMac[5]));
			}
		}
		assertEquals(String.join("~~", lstExpected), new MacAddressInfo().getMacAddress());
		assertEquals("", MacAddressInfo.getMacDetails().get("Memory"));
		assertEquals("", MacAddressInfo.getMacDetails().get("Motherboard"));
		assertEquals("", MacAddressInfo.getWindowsProcessorSN());
	}
}
