package sim.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Logger;

import sim.vo.Access_listVO;
import sim.vo.Device;
import sim.vo.Router;

/**
 * Reads and checks the access-list lines typed on a router: "access-list N ..." in global
 * configuration and "permit", "deny" and "remark" inside a named list. The command arrays are the
 * device's typed words and command-tree words, both starting with "-" or "no".
 */
public class AccessListValidate implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(AccessListValidate.class.getName());

	/**
	 * Router that shows the error messages; set by the constructor or by isValidwildCard.
	 */
	private Router mudRouter = null;

	public AccessListValidate() {
	}

	public AccessListValidate(Router audRouter) {
		mudRouter = audRouter;
	}

	/**
	 * Builds the entry of one line. The line is read from its permit, deny or remark word. A
	 * remark keeps "remark" and its text. A list whose type starts with "standard" takes a source
	 * only; any other type takes a protocol, a source, an optional port, a destination and an
	 * optional port. An address is kept as "any" with no wildcard, as "host" with the address in
	 * the wildcard field, or as the address with the dotted wildcard after it ("0.0.0.0" when none
	 * follows, as for an IPv6 prefix). Ports are kept as numbers, a port range by its first port.
	 * A numbered list ("access-list N") gets N as its number, a named list 0.
	 */
	public Access_listVO setCommandParameter(String[] astrValidateComannd, String[] astrDeviceCommand,
			int aaCommandIndexNo, String astrAccessListType, String astrAccessListName) {
		String[] astrSource = new String[2];
		String[] astrDestination = new String[2];
		String strPermission = null, strProtocol = null, strRemarks = null, strText = null, strLog = null;
		String strSourceOperator = null, strDestinationOperator = null;
		int aaNumber = 0, aaProtocolNo = 0, aaSourcePort = 0, aaDestinationPort = 0;
		int nLength = astrDeviceCommand.length;

		// "access-list 10 permit any" arrives as ["-","access-list","10",...]. A non-numeric third
		// word throws NumberFormatException.
		if ("access-list".equalsIgnoreCase(astrDeviceCommand[1]))
			aaNumber = Integer.parseInt(astrDeviceCommand[2]);
		int nPos = 1;
		// The scan starts after the leading "-" or "no" and must meet permit, deny or remark. A
		// line without one runs past the end of the array.
		while (!astrDeviceCommand[nPos].equalsIgnoreCase("permit") && !astrDeviceCommand[nPos].equalsIgnoreCase("deny")
				&& !astrDeviceCommand[nPos].equalsIgnoreCase("remark"))
			nPos++;

		if (astrDeviceCommand[nPos].equalsIgnoreCase("remark")) {
			strRemarks = "remark";
			// Only the word right after "remark" is kept as the text.
			if (nPos + 1 < nLength)
				strText = astrDeviceCommand[nPos + 1];
		} else {
			strPermission = astrDeviceCommand[nPos++].toLowerCase(Locale.ENGLISH);
			if (!astrAccessListType.toLowerCase(Locale.ENGLISH).startsWith("standard")) {
				strProtocol = astrDeviceCommand[nPos++].toLowerCase(Locale.ENGLISH);
				// A protocol given as a number is also kept as aaProtocolNo; a named protocol
				// leaves it 0.
				if (strProtocol.matches("\\d+"))
					aaProtocolNo = Integer.parseInt(strProtocol);
			}
			nPos = readAddress(astrDeviceCommand, nPos, astrSource);
			if (strProtocol != null) {
				// The nPos + 1 bound makes sure a port word follows the operator.
				if (nPos + 1 < nLength && isOperator(astrDeviceCommand[nPos])) {
					strSourceOperator = astrDeviceCommand[nPos].toLowerCase(Locale.ENGLISH);
					aaSourcePort = readPort(astrDeviceCommand[nPos + 1]);
					// "range" is followed by two ports, so three words are skipped; only the first
					// port is kept.
					nPos += "range".equals(strSourceOperator) ? 3 : 2;
				}
				nPos = readAddress(astrDeviceCommand, nPos, astrDestination);
				if (nPos + 1 < nLength && isOperator(astrDeviceCommand[nPos])) {
					strDestinationOperator = astrDeviceCommand[nPos].toLowerCase(Locale.ENGLISH);
					aaDestinationPort = readPort(astrDeviceCommand[nPos + 1]);
				}
			}
			// "log" counts only as the last word.
			if ("log".equalsIgnoreCase(astrDeviceCommand[nLength - 1]))
				strLog = "log";
		}
		return new Access_listVO(aaCommandIndexNo, aaNumber, strPermission, astrSource[0], astrSource[1],
				strSourceOperator, aaSourcePort, strProtocol, aaProtocolNo, astrDestination[0], astrDestination[1],
				strDestinationOperator, aaDestinationPort, strRemarks, strText, strLog, astrAccessListType,
				astrAccessListName);
	}

	/**
	 * Builds the entry of an IPv6 list line ("permit ipv6 2001:DB8::/32 any"). IPv6 lines have the
	 * extended layout, so this is setCommandParameter.
	 */
	public Access_listVO setIpv6CommandParameter(String[] astrValidateComannd, String[] astrDeviceCommand,
			int aaCommandIndexNo, String astrAccessListType, String astrAccessListName) {
		return setCommandParameter(astrValidateComannd, astrDeviceCommand, aaCommandIndexNo, astrAccessListType,
				astrAccessListName);
	}

	/**
	 * Tells whether the line now on the router may be added to its current list (the list of
	 * "access-list N", or the named list the router is in): false when an entry of that list
	 * already holds the same line or the sequence number typed before it, in which case the
	 * router drops the line without a message.
	 */
	public boolean isAccessListExist(Router audRouter) {
		String strLine = getLine(setCommandParameter(audRouter.getMstrQueryString(), audRouter.getCommand(), 0,
				audRouter.getMstrAccessListType(), null));
		ArrayList alEntries = getAccessList(audRouter);
		// With no such list yet, there is nothing to clash with.
		if (alEntries == null)
			return true;
		for (Object objEntry : alEntries) {
			Access_listVO udEntry = (Access_listVO) objEntry;
			if (getLine(udEntry).equals(strLine)
					|| (audRouter.getIndexAppend() != 0 && udEntry.getMaCommandIndexNo() == audRouter.getIndexAppend()))
				return false;
		}
		return true;
	}

	/**
	 * Checks the wildcards of the line: the dotted word after an address (not the address after
	 * "host") must be a contiguous wildcard such as 0.0.0.255. For the first one that is not, the
	 * router shows the error marker under it and false is returned.
	 */
	public boolean isValidwildCard(String[] astrValidateComannd, String[] astrDeviceCommand, Router audRouter) {
		mudRouter = audRouter;
		// The loop stops one word early so that i + 1 stays inside the array. The address after
		// "host" is skipped so it is not taken for an address-wildcard pair.
		for (int i = 1; i < astrDeviceCommand.length - 1; i++) {
			if ("host".equalsIgnoreCase(astrDeviceCommand[i])) {
				i++;
			} else if (isDotted(astrDeviceCommand[i]) && isDotted(astrDeviceCommand[i + 1])) {
				if (!Validate.isValidWildCard(astrDeviceCommand[i + 1])) {
					audRouter.getCliDesign().showErrorOnScreen(astrDeviceCommand[i + 1]);
					return false;
				}
				// The wildcard is skipped so it is not read as the next address.
				i++;
			}
		}
		return true;
	}

	/**
	 * Checks the host names of the line: a word typed where the command tree takes "Hostname or
	 * A.B.C.D" and that is not an address would need a name server, which the simulator does not
	 * have. The router then shows the "Translating" line (naming the domain server while domain
	 * lookup is on) and the error marker under the name, and false is returned.
	 */
	public boolean isDomainLookup(String[] astrValidateComannd, String[] astrDeviceCommand) {
		// mudRouter must already be set, by the constructor or isValidwildCard. The device command
		// needs at least as many words as the tree words.
		for (int i = 0; i < astrValidateComannd.length; i++) {
			if ("Hostname or A.B.C.D".equals(astrValidateComannd[i]) && !isDotted(astrDeviceCommand[i])) {
				if (!mudRouter.isIpDomainLookup()) {
					mudRouter.getCliDesign().createPrompt("Translating \"" + astrDeviceCommand[i] + "\"");
				} else if (mudRouter.getName_server() != null && !mudRouter.getName_server().equals("")) {
					mudRouter.getCliDesign().createPrompt("Translating \"" + astrDeviceCommand[i]
							+ "\"...domain server (" + mudRouter.getName_server() + ")");
				} else {
					mudRouter.getCliDesign().createPrompt("Translating \"" + astrDeviceCommand[i]
							+ "\"...domain server (255.255.255.255)");
				}
				mudRouter.getCliDesign().showErrorOnScreen(astrDeviceCommand[i]);
				return false;
			}
		}
		return true;
	}

	/**
	 * Removes from the current list the first entry that holds the line of the "no" command now
	 * on the device, e.g. "no permit 10.0.0.0 0.0.0.255"; nothing is removed when none does or
	 * the list is missing ("no access-list N remark" reaches here without a check).
	 */
	public void removeAccessListCommand(Device audDevice) {
		Router udRouter = (Router) audDevice;
		String strLine = getLine(setCommandParameter(udRouter.getMstrQueryString(), udRouter.getCommand(), 0,
				udRouter.getMstrAccessListType(), null));
		ArrayList alEntries = getAccessList(udRouter);
		// Only the first matching entry goes; a duplicate further down stays.
		for (int i = 0; alEntries != null && i < alEntries.size(); i++) {
			if (getLine((Access_listVO) alEntries.get(i)).equals(strLine)) {
				alEntries.remove(i);
				return;
			}
		}
	}

	/**
	 * Returns the list the router's command works on: the one of "access-list N", else the
	 * current named list (a standard one is kept under its standard list name).
	 */
	private ArrayList getAccessList(Router audRouter) {
		String[] astrCommand = audRouter.getCommand();
		if ("access-list".equalsIgnoreCase(astrCommand[1]))
			return audRouter.getApdAccessList().get(astrCommand[2]);
		if ("standard".equalsIgnoreCase(audRouter.getMstrAccessListType()))
			return audRouter.getApdAccessList().get(audRouter.getMstrStdNamedList());
		return audRouter.getApdAccessList().get(audRouter.getMstrAccessListName());
	}

	/**
	 * Reads the address at aaPos into astrAddress (address, wildcard) and returns the position
	 * after it.
	 */
	private int readAddress(String[] astrCommand, int aaPos, String[] astrAddress) {
		astrAddress[0] = astrCommand[aaPos];
		if (astrCommand[aaPos].equalsIgnoreCase("any")) {
			astrAddress[0] = "any";
			return aaPos + 1;
		}
		if (astrCommand[aaPos].equalsIgnoreCase("host")) {
			astrAddress[0] = "host";
			astrAddress[1] = astrCommand[aaPos + 1];
			return aaPos + 2;
		}
		if (aaPos + 1 < astrCommand.length && isDotted(astrCommand[aaPos + 1])) {
			astrAddress[1] = astrCommand[aaPos + 1];
			return aaPos + 2;
		}
		astrAddress[1] = "0.0.0.0";
		return aaPos + 1;
	}

	/**
	 * Port number of a typed port: a number, or one of the names the console turns into numbers
	 * (ftp-data, ftp, telnet, www, pop3). Any other name is logged and gives 0.
	 */
	private int readPort(String astrPort) {
		switch (astrPort.toLowerCase(Locale.ENGLISH)) {
		case "ftp-data":
			return 20;
		case "ftp":
			return 21;
		case "telnet":
			return 23;
		case "www":
			return 80;
		case "pop3":
			return 110;
		default:
			try {
				return Integer.parseInt(astrPort);
			} catch (NumberFormatException e) {
				LOGGER.severe(e + e.getMessage());
				return 0;
			}
		}
	}

	/**
	 * True for the port operators eq, neq, gt, lt and range.
	 */
	private boolean isOperator(String astrWord) {
		// String.matches needs the whole word and (?i) ignores case, so "EQ" matches and "equal"
		// does not.
		return astrWord.matches("(?i)eq|neq|gt|lt|range");
	}

	/**
	 * True for a dotted four-part word such as an address or wildcard.
	 */
	private boolean isDotted(String astrWord) {
		// Only the parts are counted, so any word with three dots counts. split also drops
		// trailing empty parts, so "1.2.3.4." counts too.
		return astrWord.split("\\.").length == 4;
	}

	/**
	 * The line an entry holds, without its index, list number, type and name, for comparing two
	 * entries.
	 */
	private String getLine(Access_listVO audEntry) {
		// Missing fields print as "null" on both sides, so two lines lacking the same parts still
		// compare equal.
		return audEntry.getMstrPermission() + " " + audEntry.getMaTcp() + " " + audEntry.getMstrSource() + " "
				+ audEntry.getMstrSourceWildCard() + " " + audEntry.getMstrSourceOperator() + " "
				+ audEntry.getMaSourcePort() + " " + audEntry.getMstrDestination() + " "
				+ audEntry.getMstrDestinationWildCard() + " " + audEntry.getMstrDestinationOperator() + " "
				+ audEntry.getMaDestinationPort() + " " + audEntry.getMstrRemarks() + " " + audEntry.getMstrText()
				+ " " + audEntry.getMstrLog();
	}
}
