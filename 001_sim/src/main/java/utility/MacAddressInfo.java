package utility;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Reads this machine's hardware keys: the network card addresses and, on Windows, the
 * motherboard, hard disk and processor serial numbers.
 */
public class MacAddressInfo {

	private static final Logger LOGGER = Logger.getLogger(MacAddressInfo.class.getName());

	/**
	 * Returns the addresses of all network cards, joined by "~~". Each is written the way
	 * ipconfig shows it on Windows ("00-1A-2B-3C-4D-5E") and ifconfig elsewhere
	 * ("00:1a:2b:3c:4d:5e"), so that the launcher finds it in that command's output. Empty when
	 * no card has an address.
	 */
	public String getMacAddress() {
		// Checked once, so every address in the result uses the same format.
		boolean blWindows = System.getProperty("os.name").startsWith("Windows");
		StringBuilder strMacAddresses = new StringBuilder();
		try {
			for (NetworkInterface udInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] bytMac = udInterface.getHardwareAddress();
				// Cards without an address, and addresses that are not 6 bytes long, are left out.
				if (bytMac == null || bytMac.length != 6) {
					continue;
				}
				StringBuilder strMac = new StringBuilder();
				for (int i = 0; i < bytMac.length; i++) {
					// Each byte becomes two hex digits, negative bytes included: (byte) 0xAE gives
					// "AE" on Windows and "ae" elsewhere.
					strMac.append(i == 0 ? "" : blWindows ? "-" : ":")
							.append(String.format(blWindows ? "%02X" : "%02x", bytMac[i]));
				}
				// "~~" only goes between addresses, so a single card gives no separator.
				strMacAddresses.append(strMacAddresses.length() == 0 ? "" : "~~").append(strMac);
			}
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}
		return strMacAddresses.toString();
	}

	/**
	 * Returns the serials that the installer stores beside the address: "Memory" (the hard disk
	 * serial of drive C, which the launcher compares with the tag1 key) and "Motherboard".
	 */
	public static HashMap<String, String> getMacDetails() {
		HashMap<String, String> mapDetails = new HashMap<String, String>();
		mapDetails.put("Memory", getWindowsHardDiskSN("C"));
		mapDetails.put("Motherboard", getWindowsMotherboardSN());
		return mapDetails;
	}

	/**
	 * Returns the motherboard serial number on Windows, else "".
	 */
	public static String getWindowsMotherboardSN() {
		return readWmic("baseboard", "get", "SerialNumber");
	}

	/**
	 * Returns the volume serial number of the given drive letter on Windows, else "".
	 *
	 * @param astrDrive drive letter, such as "C"
	 */
	public static String getWindowsHardDiskSN(String astrDrive) {
		// The letter goes into the where clause as DeviceID='C:'.
		return readWmic("logicaldisk", "where", "DeviceID='" + astrDrive + ":'", "get", "VolumeSerialNumber");
	}

	/**
	 * Returns the processor id on Windows, else "".
	 */
	public static String getWindowsProcessorSN() {
		return readWmic("cpu", "get", "ProcessorId");
	}

	/**
	 * Runs wmic with the given arguments and returns the first value line under its heading, or
	 * "" off Windows or when wmic gives nothing.
	 */
	private static String readWmic(String... astrArgs) {
		String strValue = "";
		if (!System.getProperty("os.name").startsWith("Windows")) {
			return strValue;
		}
		String[] strCommand = new String[astrArgs.length + 1];
		strCommand[0] = "wmic";
		System.arraycopy(astrArgs, 0, strCommand, 1, astrArgs.length);
		try {
			// Error output is merged so that one reader drains both streams.
			Process udProcess = new ProcessBuilder(strCommand).redirectErrorStream(true).start();
			// Closed at once so the process does not wait for input.
			udProcess.getOutputStream().close();
			BufferedReader in = new BufferedReader(new InputStreamReader(udProcess.getInputStream()));
			// The first line is the column heading; the value is the next line that is not blank.
			in.readLine();
			// Reads to the end even after the value is found, so the process is not left blocked
			// on a full pipe before waitFor.
			for (String strLine = in.readLine(); strLine != null; strLine = in.readLine()) {
				if (strValue.isEmpty() && !strLine.trim().isEmpty()) {
					strValue = strLine.trim();
				}
			}
			in.close();
			udProcess.waitFor();
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}
		return strValue;
	}
}
