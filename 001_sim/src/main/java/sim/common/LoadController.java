/*
 * Decides at startup whether the simulator may launch, and opens the main window when it may. main
 * opens a launch log. When the two static flags call for checking, it reads four decoded hardware
 * values from a security XML file into static fields. On Windows it then tries the MAC address,
 * motherboard, disk and processor checks in that order, launching on the first match, while other
 * systems rely on the single ifconfig/system_profiler check. A failed check, or an exception
 * reaching main, shows an error dialog that exits the process; otherwise main finally writes the
 * working directory path to a file named by Encrypt.
 */
package sim.common;

import java.awt.EventQueue;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import sim.gui.CustomUI;
import sim.model.Encrypt;
import sim.model.LoadLabXmlDAO;
import sim.model.ReadFromXmlDAO;
import sim.vo.Device;
import utility.Cripto;
import utility.MacAddressInfo;

/**
 * Checks the installation against the stored hardware keys and launches the
 * simulator.
 */
public class LoadController implements Serializable {

	static Device mudDevice;
	/**
	 * Decoded from the security XML; it may hold several keys joined by "~~", and each is matched
	 * as a substring of the local network listing.
	 */
	public static String macAddress = null;
	/**
	 * Filled only by getSecureValuesFromXML; each stays null when the file cannot be read or lacks
	 * its entry, and the Windows checks treat null or blank as no match.
	 */
	static String motherBordSN = null, processorSN = null, hasrdDisk = null;
	/**
	 * Shared launch log: main creates it, and every check reopens it in append mode if it is null,
	 * so a single writer is reused across the checks.
	 */
	static PrintWriter mflLogWriter = null;

	/**
	 * Both default to true, so main launches without reading the XML unless setSkipSecurity(false)
	 * is called first; with Authenticated false, main only writes the path file.
	 */
	public static boolean Authenticated = true, SkipSecurity = true;

	private static final Logger LOGGER = Logger.getLogger(LoadController.class.getName());

	public static void main() {
		String fileNameApp = null;
		Encrypt encrypt = new Encrypt();
		String os = System.getProperty("os.name");
		try {
			File fis1 = null;
			// Opened without append, so Launch.log is truncated on each launch; the later
			// reopenings append instead. The "db" path is relative to the working directory.
			mflLogWriter = new PrintWriter(new BufferedWriter(new FileWriter("db" + File.separatorChar
					+ "resources" + File.separatorChar + "Launch.log")));

			if (isAuthenticated()) {
				if (isSkipSecurity()) {
					loadApplication();
				} else {
					fis1 = new File(CommonConstants.DB_PATH + "resources/security.xml");
					// Must run before the checks below, since they compare against the static
					// fields this call fills.
					getSecureValuesFromXML(fis1);
					if (mflLogWriter != null) {
						mflLogWriter.println(new Date() + " Operating System \t : " + os);
						mflLogWriter.flush();
					} else {
						mflLogWriter = new PrintWriter(new BufferedWriter(new FileWriter("db"
								+ File.separatorChar + "resources" + File.separatorChar + "Launch.log",
								true)));
						mflLogWriter.println(new Date() + " Operating System \t : " + os);
						mflLogWriter.flush();
					}
					// An os.name starting with "Win" takes the Windows chain; every other system
					// goes to isSameMacintosh.
					if (os.startsWith("Win")) {

						// The checks stop at the first match, so later serial numbers are queried
						// only when earlier ones fail.
						if (isMacAddressExist()) {
							loadApplication();
						} else if (isMotherBoardSNExist()) {
							loadApplication();
						} else if (isHardDiskSNExist()) {
							loadApplication();
						} else if (isProcessorSNExist()) {
							loadApplication();
						} else {
							getShowErrorMessage();
						}
					} else if (isSameMacintosh()) {
						loadApplication();
					} else
						getShowErrorMessage();
				}
			}
		} catch (Exception e) {
			// Covers failures that reach main, such as opening the log file; the dialog then exits
			// the JVM, so the code below does not run.
			LOGGER.severe(e + e.getMessage());
			getShowErrorMessage();
		}
		// new File("").getAbsoluteFile() yields the current working directory, whose path is
		// written as bytes in the platform default charset, replacing any earlier content of the
		// file.
		fileNameApp = encrypt.createApplicationFilePath();

		System.out.println(fileNameApp);
		File macAccFile = new File(fileNameApp);
		try {
			FileOutputStream out = new FileOutputStream(macAccFile);
			out.write(new File("").getAbsoluteFile().getPath().getBytes());
			out.close();
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
			System.out.println(e);
		}
	}

	/**
	 * Parses the file with SAXBuilder and walks the root's direct children. A parse or read
	 * failure is only logged, leaving all four fields as they were, and child tags other than the
	 * four known names are ignored.
	 */
	private static void getSecureValuesFromXML(File xmlFileName) {
		SAXBuilder obBuilder = new SAXBuilder();
		// external entities are never resolved
		obBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		obBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document obDoc = null;
		try {
			obDoc = obBuilder.build(xmlFileName);
		} catch (JDOMException e) {
			LOGGER.severe(e + e.getMessage());
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
		}
		new Cripto();
		Element objRootEle = null;
		List childList = null;
		if (obDoc != null) {
			objRootEle = obDoc.getRootElement();
			childList = objRootEle.getChildren();
			for (int nLoop = 0; nLoop < childList.size(); nLoop++) {
				Object objTmp = childList.get(nLoop);

				if (objTmp instanceof Element) {
					Element objEle = (Element) objTmp;
					String tagName = objEle.getName();
					// Tag names are matched ignoring case: tag1 feeds hasrdDisk, tag2 macAddress,
					// tag3 motherBordSN, tag4 processorSN. A repeated tag overwrites the value
					// read earlier.
					if (tagName.equalsIgnoreCase("tag1")) {
						hasrdDisk = Cripto.decode(objEle.getAttributeValue("value"));
					} else if (tagName.equalsIgnoreCase("tag2")) {
						macAddress = Cripto.decode(objEle.getAttributeValue("value"));
					} else if (tagName.equalsIgnoreCase("tag3")) {
						motherBordSN = Cripto.decode(objEle.getAttributeValue("value"));
					} else if (tagName.equalsIgnoreCase("tag4")) {
						processorSN = Cripto.decode(objEle.getAttributeValue("value"));
					}
				}
			}
		}
	}

	/**
	 * Returns true on the first of these that matches: an ether line from ifconfig found inside
	 * macAddress, the system_profiler Hardware serial equal to motherBordSN ignoring case, or one
	 * of up to two memory serials found inside hasrdDisk. Each value is logged before it is
	 * compared.
	 */
	private static boolean isSameMacintosh() {
		Process p;
		String configCommand = "";
		StringBuffer buffer = new StringBuffer();
		int intCharacter;
		String commandResponse = "";
		StringTokenizer tokenizer;
		String macaddress = "";
		String macAddressContainingLine = null;
		configCommand = "ifconfig -a";

		try {
			p = Runtime.getRuntime().exec(configCommand);
			InputStream is = p.getInputStream();
			is = new BufferedInputStream(is);
			// Reads the command output byte by byte, casting each to char, until end of stream; if
			// exec fails the buffer stays empty and no ether line is found.
			intCharacter = is.read();
			while (intCharacter != -1) {
				buffer.append((char) intCharacter);
				intCharacter = is.read();
			}
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}
		commandResponse = buffer.toString();
		tokenizer = new StringTokenizer(commandResponse, "\n");

		while (tokenizer.hasMoreTokens()) {
			macAddressContainingLine = tokenizer.nextToken();
			macAddressContainingLine = macAddressContainingLine.trim();
			if (macAddressContainingLine.startsWith("ether")) {

				macaddress += (macAddressContainingLine.substring(macAddressContainingLine
						.indexOf(":") + 1));
				macaddress = macaddress.trim();

				if (mflLogWriter != null) {
					mflLogWriter.println(new Date() + " mac Address      \t : " + macaddress);
					mflLogWriter.flush();
				} else {
					try {
						mflLogWriter = new PrintWriter(new BufferedWriter(new FileWriter("db"
								+ File.separatorChar + "resources" + File.separatorChar
								+ "Launch.log", true)));
						mflLogWriter.println(new Date() + " mac Address      \t : " + macaddress);
						mflLogWriter.flush();
					} catch (IOException e) {
						LOGGER.severe(e + e.getMessage());
					}
				}
				// Succeeds when the text gathered from ether lines so far appears anywhere inside
				// the stored macAddress string.
				if (!"".equals(macAddressContainingLine) && macAddress.indexOf(macaddress) != -1) {
					return true;
				}
			}
		}

		// retrieve Motherboard SN
		String command, strOutput = "";

		StringBuffer resultBuffer = new StringBuffer();
		try {
			command = "time system_profiler";
			Process pid = Runtime.getRuntime().exec(command);
			// Each output line is prefixed with a newline, so every heading such as "\nHardware:"
			// can be found with indexOf.
			BufferedReader in = new BufferedReader(new InputStreamReader(pid.getInputStream()));
			String line = null;
			while ((line = in.readLine()) != null) {
				resultBuffer.append("\n" + line);
			}
			strOutput = resultBuffer.toString();
		} catch (Exception e) {
			LOGGER.severe("Error occurred while capturing MAC's Motherboard SN " + e
					+ e.getMessage());
		}

		// Takes the first "Serial Number:" after the Hardware: heading. The +15 skips that
		// 14-character label and the following space, so "Serial Number: ABC123" yields "ABC123".
		// A missing label gives -1, the substring call then throws, and the catch leaves the
		// serial empty.
		int nBlockIndex = strOutput.indexOf("\nHardware:");
		int nStartIndex = strOutput.indexOf("Serial Number:", nBlockIndex);
		int nEndIndex = strOutput.indexOf("\n", nStartIndex);
		String strMotherBoardSN = "";
		try {
			strMotherBoardSN = strOutput.substring(nStartIndex + 15, nEndIndex);
			if (mflLogWriter != null) {
				mflLogWriter.println(new Date() + " Motherboard SN   \t : " + strMotherBoardSN);
				mflLogWriter.flush();
			} else {
				mflLogWriter = new PrintWriter(new BufferedWriter(new FileWriter("db"
						+ File.separatorChar + "resources" + File.separatorChar + "Launch.log",
						true)));
				mflLogWriter.println(new Date() + " Motherboard SN   \t : " + strMotherBoardSN);
				mflLogWriter.flush();
			}
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}

		if (!strMotherBoardSN.trim().equals("") && strMotherBoardSN.equalsIgnoreCase(motherBordSN)) {
			return true;
		}
		// Repeats the same parse for the first serial after the Memory: heading; unlike the
		// motherboard check, a match is any occurrence inside hasrdDisk.
		nBlockIndex = strOutput.indexOf("\nMemory:");
		nStartIndex = strOutput.indexOf("Serial Number:", nBlockIndex);
		nEndIndex = strOutput.indexOf("\n", nStartIndex);
		String Memory1 = "";

		try {
			Memory1 = strOutput.substring(nStartIndex + 15, nEndIndex);
			if (mflLogWriter != null) {
				mflLogWriter.println(new Date() + " Memory SN 1      \t : " + Memory1);
				mflLogWriter.flush();
			} else {
				mflLogWriter = new PrintWriter(new BufferedWriter(new FileWriter("db"
						+ File.separatorChar + "resources" + File.separatorChar + "Launch.log",
						true)));
				mflLogWriter.println(new Date() + " Memory SN 1      \t : " + Memory1);
				mflLogWriter.flush();
			}
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}

		if (!Memory1.trim().equals("") && hasrdDisk.indexOf(Memory1) != -1) {
			return true;
		}

		// find the end of the first memory block
		int nTmpIndex = nEndIndex;
		// Steps through the lines after the first memory serial. The loop continues while the next
		// line starts with a space or is empty. On exit, nTmpIndex is the next blank-line
		// position, which bounds the search for a second serial below.
		try {
			while (nEndIndex == nTmpIndex) {
				int nTmp = nEndIndex;
				nEndIndex = strOutput.indexOf("\n", nTmp + 1);
				nTmpIndex = strOutput.indexOf("\n ", nTmp + 1);
				if (nEndIndex != nTmpIndex) {
					nEndIndex = strOutput.indexOf("\n", nTmp + 1);
					nTmpIndex = strOutput.indexOf("\n\n", nTmp + 1);
				}
			}
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}
		nStartIndex = strOutput.indexOf("Serial Number:", nStartIndex + 1);
		nEndIndex = strOutput.indexOf("\n", nStartIndex);
		String Memory2 = "";
		try {
			// A second serial at or past that bound lies outside the first memory block, so the
			// method returns false.
			if (nStartIndex >= nTmpIndex) {
				return false;
			}
			Memory2 = strOutput.substring(nStartIndex + 15, nEndIndex);
			if (mflLogWriter != null) {
				mflLogWriter.println(new Date() + " Memory SN 2      \t : " + Memory2);
				mflLogWriter.flush();
			} else {
				mflLogWriter = new PrintWriter(new BufferedWriter(new FileWriter("db"
						+ File.separatorChar + "resources" + File.separatorChar + "Launch.log",
						true)));
				mflLogWriter.println(new Date() + " Memory SN 2      \t : " + Memory2);
				mflLogWriter.flush();
			}

			if (!Memory2.trim().equals("") && hasrdDisk.indexOf(Memory2) != -1) {
				return true;
			}
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
			return false;
		}
		return false;
	}

	/**
	 * Runs ipconfig -all on Windows or ifconfig -a on Mac OS X and succeeds when any
	 * "~~"-separated stored key occurs in the raw output. A null or blank macAddress returns false
	 * without running anything. On other systems the empty command fails in exec and is logged, so
	 * nothing matches.
	 */
	private static boolean isMacAddressExist() {
		Process p;
		boolean macExist = false;
		String localMachinMacAddress = null;

		if (macAddress != null && !macAddress.trim().equals("")) {
			String[] securityKeys = macAddress.split("~~");

			String configCommand = "";
			int intCharacter;
			StringBuffer buffer = new StringBuffer();

			if (System.getProperty("os.name").startsWith("Windows")) {
				configCommand = "ipconfig -all";
			}
			if (System.getProperty("os.name").startsWith("Mac OS X")) {
				configCommand = "ifconfig -a";
			}

			try {
				p = Runtime.getRuntime().exec(configCommand);
				InputStream is = p.getInputStream();
				is = new BufferedInputStream(is);
				intCharacter = is.read();
				while (intCharacter != -1) {
					buffer.append((char) intCharacter);
					intCharacter = is.read();
				}
			} catch (Exception e) {
				LOGGER.severe(e + e.getMessage());
			}
			localMachinMacAddress = buffer.toString();

			// The whole command output is logged, not just an address.
			if (mflLogWriter != null) {
				mflLogWriter.println(new Date() + " mac Address      \t : " + localMachinMacAddress);
				mflLogWriter.flush();
			} else {
				try {
					mflLogWriter = new PrintWriter(new BufferedWriter(new FileWriter("db"
							+ File.separatorChar + "resources" + File.separatorChar
							+ "Launch.log", true)));
					mflLogWriter
							.println(new Date() + " mac Address      \t : " + localMachinMacAddress);
					mflLogWriter.flush();
				} catch (IOException e) {
					LOGGER.severe(e + e.getMessage());
				}
			}
			if (localMachinMacAddress != null) {
				// Stops at the first key found; keys are compared untrimmed, and only the printed
				// copy is trimmed.
				for (int i = 0; i < securityKeys.length; i++) {
					System.out.println(securityKeys[i].trim());
					if (localMachinMacAddress.indexOf(securityKeys[i]) != -1) {
						macExist = true;
						break;
					} else {
						macExist = false;
					}
				}
			}
		}

		return macExist;
	}

	/**
	 * Logs the motherboard serial reported by MacAddressInfo, then compares it with motherBordSN
	 * exactly and case-sensitively; a null or blank stored value never matches.
	 */
	private static boolean isMotherBoardSNExist() {
		new MacAddressInfo();
		if (mflLogWriter != null) {
			mflLogWriter.println(new Date() + " Motherboard SN   \t : "
					+ MacAddressInfo.getWindowsMotherboardSN());
			mflLogWriter.flush();
		} else {
			try {
				mflLogWriter = new PrintWriter(new BufferedWriter(new FileWriter("db"
						+ File.separatorChar + "resources" + File.separatorChar + "Launch.log",
						true)));
				mflLogWriter.println(new Date() + " Motherboard SN   \t : "
						+ MacAddressInfo.getWindowsMotherboardSN());
				mflLogWriter.flush();
			} catch (IOException e) {
				LOGGER.severe(e + e.getMessage());
			}
		}
		if (motherBordSN != null && !motherBordSN.trim().equals("")
				&& motherBordSN.equals(MacAddressInfo.getWindowsMotherboardSN())) {
			return true;
		}
		return false;
	}

	/**
	 * Same pattern as the motherboard check, applied to the serial MacAddressInfo returns for
	 * drive "C" and compared with hasrdDisk.
	 */
	private static boolean isHardDiskSNExist() {
		new MacAddressInfo();
		if (mflLogWriter != null) {
			mflLogWriter.println(new Date() + " HardDisk SN      \t : "
					+ MacAddressInfo.getWindowsHardDiskSN("C"));
			mflLogWriter.flush();
		} else {
			try {
				mflLogWriter = new PrintWriter(new BufferedWriter(new FileWriter("db"
						+ File.separatorChar + "resources" + File.separatorChar + "Launch.log",
						true)));
				mflLogWriter.println(new Date() + " HardDisk SN      \t : "
						+ MacAddressInfo.getWindowsHardDiskSN("C"));
				mflLogWriter.flush();
			} catch (IOException e) {
				LOGGER.severe(e + e.getMessage());
			}
		}
		if (hasrdDisk != null && !hasrdDisk.trim().equals("")
				&& hasrdDisk.equals(MacAddressInfo.getWindowsHardDiskSN("C"))) {
			return true;
		}
		return false;
	}

	/**
	 * Same pattern again for the processor serial, compared with processorSN.
	 */
	private static boolean isProcessorSNExist() {
		new MacAddressInfo();
		if (mflLogWriter != null) {
			mflLogWriter.println(new Date() + " Processor SN     \t : "
					+ MacAddressInfo.getWindowsProcessorSN());
			mflLogWriter.flush();
		} else {
			try {
				mflLogWriter = new PrintWriter(new BufferedWriter(new FileWriter("db"
						+ File.separatorChar + "resources" + File.separatorChar + "Launch.log",
						true)));
				mflLogWriter.println(new Date() + " Processor SN     \t : "
						+ MacAddressInfo.getWindowsProcessorSN());
				mflLogWriter.flush();
			} catch (IOException e) {
				LOGGER.severe(e + e.getMessage());
			}
		}
		if (processorSN != null && !processorSN.trim().equals("")
				&& processorSN.equals(MacAddressInfo.getWindowsProcessorSN())) {
			return true;
		}
		return false;
	}

	/**
	 * Loads data through ReadFromXmlDAO and LoadLabXmlDAO and stores the lab XML root on Device.
	 * It then builds the window on the Swing event thread via invokeLater, so the caller returns
	 * before the frame appears.
	 */
	private static void loadApplication() {
		ReadFromXmlDAO.getPOC();
		new LoadLabXmlDAO();
		Device.setMpdRootNode(LoadLabXmlDAO.loadLabXmlData());
		final String strSimTitle;
		String mstrSimTitle = null;
		String mstrBuildVersion = "";
		// strSimTitle is final so the anonymous Runnable can capture it; it carries the null held
		// in mstrSimTitle.
		strSimTitle = mstrSimTitle;

		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				CustomUI frame = new CustomUI();
				frame.setVisible(true);
				frame.setTitle(strSimTitle);
				frame.setSize(1024, 733);
				frame.setResizable(true);
				try {
					CustomUI.displayUpdate(false, frame);
				} catch (Exception e) {
					LOGGER.severe(e + e.getMessage());
				}
			}
		});
	}

	/**
	 * Shows a modal error dialog and then ends the JVM with status 0, so no caller continues past
	 * this call.
	 */
	private static void getShowErrorMessage() {
		JLabel jLb1 = new JLabel(
				"<html>We are unable to authenticate your installation. If you have recently upgraded"
						+ "<br>your network card and/or other system hardware, you may need to reinstall"
						+ "<br>this software. "
						+ "Visit <u>http://www.simulator-support.example/contact_us/</u> "
						+ "for technical support.</html>");
		JOptionPane.showMessageDialog(null, jLb1, "ERROR:", JOptionPane.ERROR_MESSAGE);
		System.exit(0);
	}

	/**
	 * Instance entry that launches straight away, with no log file, XML reading or hardware
	 * checks; the os.name value is read and discarded.
	 */
	public void launchSIM() {
		System.getProperty("os.name");

		loadApplication();

	}

	public static boolean isAuthenticated() {
		return Authenticated;
	}

	public static void setAuthenticated(boolean authenticated) {
		Authenticated = authenticated;
	}

	public static boolean isSkipSecurity() {
		return SkipSecurity;
	}

	public static void setSkipSecurity(boolean skipSecurity) {
		SkipSecurity = skipSecurity;
	}

}
