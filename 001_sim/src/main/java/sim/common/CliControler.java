/*
 * Validates and auto-completes simulator CLI commands one word at a time against a command
 * database reached through ReadFromXmlDAO, and loads a lab's switches, routers and PCs from a
 * device XML file and wires their ports together. validate and setAutoComplete follow the same
 * steps. Each splits the input with CLIDesign.setMyCommand, then builds a query that grows by one
 * condition per level, where the i-th condition names the i-th declared field of
 * sim.vo.CommandLevels. At each level it fetches the candidate words and rewrites the typed word
 * to the candidate or placeholder it matched, so the next query can match it. validate leaves its
 * outcome in this object's flags and error fields and keeps the user's own values in strCmdArr, so
 * callers read those getters after each call. loadLab fills the arrays returned by getRouters,
 * getSwitchs and getPcs.
 */
package sim.common;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.command.Shutdown;
import sim.gui.CLIDesign;
import sim.model.ReadDeviceXML;
import sim.model.ReadFromXmlDAO;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Router;
import sim.vo.Switch;
import sim.vo.VlanAccessVoicleList;

/**
 * One instance holds the outcome of the latest validate call. validate resets only the ambiguous,
 * invalid and complete flags on entry, so the wrong-* fields, nRangeLength, nWrongPosition and
 * isWrongMask can still hold values from an earlier call until a later failure overwrites them.
 */
public class CliControler implements Serializable {
	/**
	 * isAmbigous makes validate skip the remaining levels and return null. isComplete is set when
	 * a level's candidates include <cr>. isInvalid is set when some level accepts none of its
	 * candidates, or when the interface word cannot be split.
	 */
	private boolean isAmbigous, isComplete, isInvalid;
	/**
	 * Set only when a typed value fails a <a-b> range candidate: the index of its first non-digit
	 * character, or the upper bound's length minus one when the digits exceed the lower bound,
	 * otherwise zero.
	 */
	private int nRangeLength;
	/**
	 * Offset inside the wrong word, computed when a level rejects every candidate: the index of
	 * its first '/', one less than its previous value for some colon words, or the result of
	 * CommonUtils.findWrongPositionPlace.
	 */
	private int nWrongPosition;
	/**
	 * Set to true by validate when an invalid dotted quad is the fifth word and does not end in a
	 * dot. validate never sets it back to false.
	 */
	private boolean isWrongMask;
	/**
	 * Typed value that failed a range candidate, cut to 13 characters when longer than 16. It is
	 * cleared to null when a level is reported invalid.
	 */
	private String wrongValue;
	/**
	 * Word reported as unmatched, or the word left over when a <cr> candidate was met.
	 */
	private String wrongCommand;
	/**
	 * Word just before the wrong word, recorded only when the wrong word contains '/'.
	 */
	private String prvWrongCommand;
	/**
	 * Starts true. validate clears it after filling in the wrong-command details for the first
	 * rejected level, so later levels and later calls leave those details alone unless setB(true)
	 * is called.
	 */
	private boolean canReport = true;
	/**
	 * Dotted-quad value that Validate.isABCD rejected.
	 */
	private String wrongIpAddress;
	/**
	 * Runs the level queries. Each performQuery result is cast to TreeSet, and candidates are
	 * visited in the order that set yields.
	 */
	private ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();
	/**
	 * The user's own words, aligned with the canonical words validate returns. Where validate
	 * replaces a typed value with a placeholder such as WORD or a range, this array keeps the
	 * typed value at the same index.
	 */
	private String strCmdArr[];
	/**
	 * Layer filter for the first-level query: rows match when their mstrL2P equals this value or
	 * is empty, so the default empty string selects only rows with an empty mstrL2P.
	 */
	private String mstrL2P = "";
	/**
	 * Device arrays that loadLab fills from ReadDeviceXML; they are null until loadLab runs.
	 */
	Switch tmpSwitchRef[] = null;
	Router tmpRouterRef[] = null;
	Pc tmpPcRef[] = null;
	private static final Logger LOGGER = Logger.getLogger(CliControler.class.getName());

	/**
	 * Default (i.e. no parameter) CTOR for CliControler
	 */
	public CliControler() {

	}

	/**
	 * Copies the word split into a new array, apart from the array validate edits, and lowers a
	 * leading no in any case to "no". The split must yield at least one word, since index 0 is
	 * read without a length check.
	 */
	private void setStrCmdArr(String mstrCmd) {

		String tmpCommand[] = CLIDesign.setMyCommand(mstrCmd);

		this.strCmdArr = new String[tmpCommand.length];
		for (int i = 0; i < tmpCommand.length; i++) {
			this.strCmdArr[i] = tmpCommand[i];
		}
		if (this.strCmdArr[0].equalsIgnoreCase("no"))
			this.strCmdArr[0] = this.strCmdArr[0].toLowerCase(Locale.ENGLISH);

	}

	public String[] getStrCmdArr() {
		return this.strCmdArr;
	}

	/**
	 * Returns completion words for the last typed word. It walks the command level by level as
	 * validate does, rewriting each typed word to the candidate it matched, and when the next word
	 * is the final one it collects every plain keyword candidate that starts with it. It sets none
	 * of the result flags.
	 */
	public ArrayList setAutoComplete(String mstrCmd, String strMode, char deviceCh) throws ClassNotFoundException {
		String cmdList[] = CLIDesign.setMyCommand(mstrCmd);
		ArrayList list = new ArrayList();
		SortedSet set = new TreeSet();
		String mode = strMode;
		String query = "";
		String strCmd = null;
		String strCmp = null;
		int step = 0;
		// The i-th declared field name of this class becomes the query column for level i, so the
		// class's field layout defines the levels.
		Class levelsClass = Class.forName("sim.vo.CommandLevels");

		Field[] fields = levelsClass.getDeclaredFields();
		String noFlag;
		int nlvl = 0;
		noFlag = "f";

		// cmdList[0] never appears in a query. It only decides the mstrNo condition: t when it is
		// no in any case, else f.
		if (cmdList[0].equalsIgnoreCase("no")) {
			noFlag = "t";
			cmdList[0] = "no";
		} else {
			noFlag = "f";
		}
		String storeVal = cmdList[cmdList.length - 1];
		int nPos = cmdList.length - 1;
		int cmdPos = 0, keyPos = 0, arrayLen = 0;
		// keyPos and arrayLen live outside this loop, so a value chosen at one level carries into
		// the next unless a test below matches again.
		for (int i = 0; i < cmdList.length; i++) {
			step = 0;
			// This track test is a separate if. When any test in the else-if chain starting below
			// matches, its keyPos and arrayLen replace these.
			if (cmdList.length >= 5 && "track".equalsIgnoreCase(cmdList[1]) && (cmdList[4].charAt(0) == 's' || cmdList[4].charAt(0) == 'S' || cmdList[4].charAt(0) == 'f' || cmdList[4].charAt(0) == 'F' || cmdList[4].charAt(0) == 'l' || cmdList[4].charAt(0) == 'L')) {
				keyPos = 4;
				arrayLen = cmdList.length == 4 ? 5 : cmdList.length - 1;
				LOGGER.info("arrayLen = " + arrayLen);
			}
			if (cmdList.length >= 7 && "track".equalsIgnoreCase(cmdList[1]) && "ip".equalsIgnoreCase(cmdList[6]) && (cmdList[4].charAt(0) == 's' || cmdList[4].charAt(0) == 'S' || cmdList[4].charAt(0) == 'f' || cmdList[4].charAt(0) == 'F' || cmdList[4].charAt(0) == 'l' || cmdList[4].charAt(0) == 'L')) {
				keyPos = 5;
				arrayLen = cmdList.length == 5 ? 6 : cmdList.length - 1;
				LOGGER.info("arrayLen = " + arrayLen);
			} else if (cmdList.length >= 3 && "interface".equalsIgnoreCase(cmdList[1]) || cmdList.length >= 3 && "passive-interface".equalsIgnoreCase(cmdList[1])) {
				keyPos = 2;
				arrayLen = cmdList.length == 3 ? 3 : cmdList.length - 1;
			} else if (cmdList.length == 5 && "interface".equalsIgnoreCase(cmdList[3])) {
				keyPos = 4;
				arrayLen = 5;
			} else if ((cmdList.length == 5 || cmdList.length == 6) && "show".equalsIgnoreCase(cmdList[1]) && "spanning-tree".equalsIgnoreCase(cmdList[2]) && "interface".equalsIgnoreCase(cmdList[3])) {
				keyPos = 4;
				arrayLen = 5;
			} else if (cmdList.length >= 4 && "interfaces".equalsIgnoreCase(cmdList[2]) || cmdList.length == 5 && "interface".equalsIgnoreCase(cmdList[3]) || cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2]) || cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2])) {
				keyPos = 3;
				arrayLen = cmdList.length == 4 ? 4 : cmdList.length - 1;
				arrayLen = 5;
			} else if (cmdList.length >= 6 && "route".equalsIgnoreCase(cmdList[2]) && (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F' || cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L') || cmdList.length >= 6 && "ospf".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[4])) {
				keyPos = 5;
				arrayLen = cmdList.length == 6 ? 7 : cmdList.length + 1;
			} else if (cmdList.length >= 9 && "ip".equalsIgnoreCase(cmdList[1]) && "nat".equalsIgnoreCase(cmdList[2]) && "inside".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[7])) {
				keyPos = 8;
				arrayLen = cmdList.length == 10 ? 11 : cmdList.length - 1;
			} else if (cmdList.length >= 5 && "lmi".equalsIgnoreCase(cmdList[3])) {
				keyPos = 4;
				arrayLen = 6;
			} else if (cmdList.length == 5 && "neighbors".equalsIgnoreCase(cmdList[3])) {
				keyPos = 4;
				arrayLen = 5;
			} else if (cmdList.length > 5 && "show".equalsIgnoreCase(cmdList[1]) && "frame-relay".equalsIgnoreCase(cmdList[2]) && "interface".equalsIgnoreCase(cmdList[4])) {
				keyPos = 5;
				arrayLen = 6;
			} else if (cmdList.length >= 6 && "eigrp".equalsIgnoreCase(cmdList[2]) && (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F' || cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L')) {
				keyPos = 5;
				arrayLen = cmdList.length == 7 ? 8 : cmdList.length + 1;
			}
			// k counts how many words after keyPos have been copied into the grown array.
			int k = 1;
			// For these command shapes, the word at keyPos is split into two words before the
			// level is queried, when CommonUtils.injectSpace turns it into two
			// whitespace-separated parts. keyPos itself comes from the chain above, possibly from
			// an earlier pass.
			if (cmdList.length >= 3 && "interface".equalsIgnoreCase(cmdList[1]) || cmdList.length >= 3 && "passive-interface".equalsIgnoreCase(cmdList[1]) || cmdList.length >= 4 && "interfaces".equalsIgnoreCase(cmdList[2]) || cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2]) || cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2])
					|| (cmdList.length == 5 || cmdList.length == 6) && "show".equalsIgnoreCase(cmdList[1]) && "spanning-tree".equalsIgnoreCase(cmdList[2]) && "interface".equalsIgnoreCase(cmdList[3]) || cmdList.length >= 6 && "route".equalsIgnoreCase(cmdList[2]) && (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F' || cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L')
					|| cmdList.length >= 6 && "ospf".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[4]) || cmdList.length >= 9 && "ip".equalsIgnoreCase(cmdList[1]) && "nat".equalsIgnoreCase(cmdList[2]) && "inside".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[7]) || cmdList.length > 5
					&& "show".equalsIgnoreCase(cmdList[1]) && "frame-relay".equalsIgnoreCase(cmdList[2]) && "interface".equalsIgnoreCase(cmdList[4]) || cmdList.length == 6 && "track".equalsIgnoreCase(cmdList[1]) && (cmdList[4].charAt(0) == 's' || cmdList[4].charAt(0) == 'S' || cmdList[4].charAt(0) == 'f' || cmdList[4].charAt(0) == 'F' || cmdList[4].charAt(0) == 'l' || cmdList[4].charAt(0) == 'L') || cmdList.length == 7
					&& "track".equalsIgnoreCase(cmdList[1]) && (cmdList[4].charAt(0) == 's' || cmdList[4].charAt(0) == 'S' || cmdList[4].charAt(0) == 'f' || cmdList[4].charAt(0) == 'F' || cmdList[4].charAt(0) == 'l' || cmdList[4].charAt(0) == 'L')) {
				String temp[] = new String[2];
				temp[0] = CommonUtils.injectSpace(cmdList[keyPos]);
				// Only a result that isNullorBlankSafe accepts is split; otherwise cmdList stays
				// as typed.
				if (CommonUtils.isNullorBlankSafe(temp[0])) {
					String temps[] = temp[0].split("\\s+");
					// A second part with one dot loses everything from the dot, e.g. 0/1.10
					// becomes 0/1. When the word was not split in two, the same cut is applied to
					// cmdList[keyPos] itself, but only when the array length equals arrayLen.
					if (temps.length == 2 && temps[1].split("\\.").length == 2) {
						String dotSplit[] = temps[1].split("\\.");
						temps[1] = dotSplit[0];
					} else {
						if (cmdList.length == arrayLen) {
							if (cmdList[keyPos].split("\\.").length == 2) {
								String dotSplit[] = cmdList[keyPos].split("\\.");
								cmdList[keyPos] = dotSplit[0];
							}
						}
					}
					// Grows cmdList by one slot and puts the two parts at keyPos and keyPos+1.
					// Example with 4 words and keyPos 2: l=0 and l=1 copy; l=2 writes slots 2 and
					// 3 and jumps to l=4; slot 4 then takes cmdList[3] with k=1. The third if
					// writes only when a word followed keyPos in the old array.
					if (temps.length == 2) {
						int len = cmdList.length;
						len += 1;
						String[] lists = new String[len];
						for (int l = 0; l < lists.length; l++) {
							if (l < keyPos) {
								lists[l] = cmdList[l];
							}
							if (l == keyPos) {
								lists[keyPos] = temps[0];
								lists[keyPos + 1] = temps[1];
								l += 2;
							}
							if ((l > keyPos) && (cmdList.length - 1 > keyPos)) {
								lists[l] = cmdList[keyPos + k];
								k += 1;
							}
						}
						// Discards any completions collected so far.
						list = new ArrayList();
						cmdList = lists;
						lists = (String[]) null;
					}
				}
			} else if (cmdList.length == 5 && "neighbors".equalsIgnoreCase(cmdList[3]) || cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2]) || cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2]) || cmdList.length >= 6 && "route".equalsIgnoreCase(cmdList[2])
					&& (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F' || cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L')) {
				String temp[] = new String[2];
				temp[0] = CommonUtils.injectSpace(cmdList[keyPos]);
				String temps[] = temp[0].split("\\s+");
				if (temps.length == 2 && temps[1].split("\\.").length == 2) {
					String dotSplit[] = temps[1].split("\\.");
					temps[1] = dotSplit[0];
				} else {
					if (cmdList.length == arrayLen) {
						if (cmdList[keyPos].split("\\.").length == 2) {
							String dotSplit[] = cmdList[keyPos].split("\\.");
							cmdList[keyPos] = dotSplit[0];
						}
					}
				}
				if (temps.length == 2) {
					int len = cmdList.length;
					len += 1;
					String[] lists = new String[len];
					for (int l = 0; l < lists.length; l++) {

						if (l < keyPos) {
							lists[l] = cmdList[l];
						}
						if (l == keyPos) {
							lists[keyPos] = temps[0];
							lists[keyPos + 1] = temps[1];
							l += 2;
						}
						if ((l > keyPos) && (cmdList.length - 1 > keyPos)) {
							lists[l] = cmdList[keyPos + k];
							k += 1;
						}
					}
					list = new ArrayList();
					cmdList = lists;
					lists = (String[]) null;
				}
			}
			// Level 0 selects rows by mode, device character, no flag and layer. Each later level
			// adds one equality for the typed word, so the query grows as the walk goes on, and
			// performQuery receives the level number i+1.
			if (i == 0) {
				nlvl = i + 1;
				query += (fields[i].getName() + "='" + mode + "' and mstrDevice='" + deviceCh + "' and mstrNo='" + noFlag + "' and( mstrL2P='" + getMstrL2P() + "' or mstrL2P='" + "')");
				set = (TreeSet) mudReadFromXmlDAO.performQuery(".[" + query + "]", i + 1);
			} else {
				query += (" and " + fields[i].getName() + "='" + cmdList[i] + "'");
				set = (TreeSet) mudReadFromXmlDAO.performQuery(".[" + query + "]", i + 1);
			}
			int count = 0, match = 0;
			// strCmd is the word after the current level. On the last level it stays null, so
			// every candidate only adds to count.
			if (i + 1 < cmdList.length) {
				strCmd = cmdList[i + 1];
			}
			Iterator iter = set.iterator();
			while (iter.hasNext()) {
				strCmp = iter.next().toString();

				if ((strCmd == null)) {
					count += 1;
					continue;
				}
				if (strCmp.equalsIgnoreCase("<cr>")) {
					count += 1;
					continue;
				}
				// Placeholder candidates rewrite the next word so the following query matches the
				// placeholder row. They do not add to count, and the scan goes on.
				if ((strCmd != null) && (strCmp.equals("WORD") || strCmp.equals("Hostname or A.B.C.D"))) {
					if (strCmp.equals("WORD")) {
						cmdList[i + 1] = "WORD";
					} else {
						cmdList[i + 1] = "Hostname or A.B.C.D";
					}
					continue;
				}
				if ((strCmd != null) && (strCmp.equals("MONTH"))) {
					cmdList[i + 1] = "MONTH";
					continue;
				}
				// A LINE candidate cuts cmdList right after the next slot and makes that slot
				// LINE, so the words after it are not walked.
				if ((strCmd != null) && (strCmp.equals("LINE"))) {
					StringBuffer buff = new StringBuffer();
					for (int j = i + 1; j < cmdList.length; j++) {
						buff.append(cmdList[j] + " ");
					}
					String temp[] = new String[i + 2];
					for (int j = 0; j < temp.length - 1; j++) {
						temp[j] = cmdList[j];
					}
					temp[i + 1] = "LINE";
					cmdList = temp;
					temp = (String[]) null;
					continue;
				}
				// A dotted quad stops this level's scan at the first four-part candidate. The word
				// is rewritten only when Validate.isABCD accepts it, and strCmd is nulled either
				// way.
				if ((strCmd != null) && strCmd.split("\\.").length == 4 && strCmp.split("\\.").length == 4) {
					if (Validate.isABCD(strCmd)) {
						count += 1;
						cmdList[i + 1] = strCmp;
					}
					strCmd = null;
					break;
				} else if ((strCmd != null) && strCmd.split(":").length == 3 && strCmp.split(":").length == 3) {
					count += 1;
					cmdList[i + 1] = strCmp;
					strCmd = null;
					break;
				} else if (((strCmd != null) && strCmd.split("\\.").length == 3 && strCmp.split("\\.").length == 3)) {
					count += 1;
					cmdList[i + 1] = strCmp;
					strCmd = null;
					break;
				} else if ((strCmd != null) && strCmp.equals("X:X:X:X::X") && (Validate.isValidIPV6Address(strCmd.trim()) == 2)) {
					cmdList[i + 1] = strCmp;
					count += 1;
					strCmd = null;
					break;
				} else if ((strCmd != null) && strCmp.equals("X:X:X:X::X/<0-128>") && strCmd.split("/").length == 2 && Validate.isValidIPV6Address(strCmd.split("/")[0]) == 2 && Validate.isRange("<0-128>", strCmd.split("/")[1])) {
					LOGGER.info("Validate.isValidIPV6Address(strCmd.split(\"/\")[0]) = " + Validate.isValidIPV6Address(strCmd.split("/")[0]));
					cmdList[i + 1] = strCmp;
					count += 1;
					strCmd = null;
					break;
				} else if (strCmd.split("/").length == 3 && strCmp.equals("0/0/0")) {
					count += 1;
					cmdList[i + 1] = "0/0/0";
					continue;
				} else if (strCmd.split("/").length == 2 && strCmp.equals("0/0")) {
					count += 1;
					cmdList[i + 1] = "0/0";
					continue;
				} else if (((strCmd != null) && strCmp.indexOf('<') == 0) && strCmp.split("-").length == 2) {
					if (Validate.isRange(strCmp, strCmd)) {
						count += 1;
						cmdList[i + 1] = strCmp;
						strCmd = null;
						break;
					}
				} else if ((strCmd != null) && (strCmp.length() == strCmd.length())) {
					if (strCmd.equalsIgnoreCase(strCmp)) {
						match -= 1;
						cmdList[i + 1] = strCmp;
						strCmd = null;
						break;
					}
				} else if ((strCmd != null) && strCmd.split("/").length == 1 && strCmd.length() < strCmp.length()) {
					if (strCmp.substring(0, strCmd.length()).toString().equalsIgnoreCase(strCmd)) {
						count += 1;
						if (i + 1 < cmdList.length) {
							cmdList[i + 1] = strCmp;
						}
						// Only when the next word is the final one are candidates offered. They
						// must be plain keywords with no '/' (ipconfig/all excepted) and no '.',
						// not a placeholder, and not vlans on a router in usermode.
						if (i + 2 == cmdList.length && step == 0) {
							// search and set next command
							if ((strCmp.split("/").length == 1 || strCmp.equals("ipconfig/all")) && strCmp.split("\\.").length == 1 && !strCmp.equals("WORD") && !strCmp.equals("Hostname or A.B.C.D") && !strCmp.equals("LINE")
									&& !(mode.equals("usermode") && (strCmp.equals("vlans") && (deviceCh == 'r')))) {
								cmdList[i + 1] = strCmp;
								list.add(strCmp);
							}
						}
					}
				}
			}

			strCmd = null;
			if ((match != -1) && (count > 1)) {
				step += 1;
			}
		}

		if (list == null) {
			LOGGER.info("EXCEPTION");
		}
		// Returns the collected completions in the order the candidate set yielded them; the list
		// is empty if nothing was collected.
		return list;
	}

	/**
	 * Creates and loads devices connected at the start of the CLI, with
	 * starting capabilities as configured in the environment passed as argument
	 * 
	 * @param strTopologyDeviceXmlPath
	 *            Path of the device XML input file
	 */
	public void loadLab(String strTopologyDeviceXmlPath) {

		// The three arrays are cleared first, then replaced with whatever ReadDeviceXML holds
		// after loadDeviceXML(path) runs.
		this.tmpSwitchRef = null;
		this.tmpRouterRef = null;
		this.tmpPcRef = null;

		ReadDeviceXML.loadDeviceXML(strTopologyDeviceXmlPath);
		this.tmpSwitchRef = ReadDeviceXML.getSwitchArray();
		this.tmpRouterRef = ReadDeviceXML.getRouterArray();
		this.tmpPcRef = ReadDeviceXML.getPcArray();
		int nLoop = 0;

		if (this.tmpRouterRef != null) {
			LOGGER.info("tmpRouterRef = " + this.tmpRouterRef.length);
		}
		if (this.tmpSwitchRef != null) {
			LOGGER.info("tmpSwitchRef = " + this.tmpSwitchRef.length);
		}
		if (this.tmpPcRef != null) {
			// Each PC's port 00 is linked to the port object its recorded peer names. A peer name
			// starting with SW searches switches, one starting with R searches routers, and any
			// other name searches PCs. The SW test runs first, so a name such as S1 goes to the PC
			// search.
			for (int nTmp = 0; nTmp < this.tmpPcRef.length; nTmp++) {
				Pc tmpPC = this.tmpPcRef[nTmp];
				InterfaceVO tmpPorts = tmpPC.getPorts("00");
				InterfaceVO audInterface = tmpPorts;
				String astrConnToDevice = audInterface.getMstrConnectedToDevice();
				// A switch or router peer's port is looked up with the key Validate.getKey derives
				// from the recorded interface name; a PC peer is always taken at port 00.
				String astrConnToInter = Validate.getKey(audInterface.getMstrConnectedToInterface());
				// Ports whose peer device name isNullorBlankSafe does not accept are left
				// unlinked.
				if ((!CommonUtils.isNullorBlankSafe(astrConnToDevice))) {
					continue;
				} else if (astrConnToDevice.indexOf("SW") == 0) {
					// Empty-body search that stops at the first name equal ignoring case. nLoop
					// equal to the array length means no device matched, and the port stays
					// unlinked.
					for (nLoop = 0; (nLoop < this.tmpSwitchRef.length) && !astrConnToDevice.equalsIgnoreCase(this.tmpSwitchRef[nLoop].getMstrDeviceName()); nLoop++) {
					}
					if (nLoop != this.tmpSwitchRef.length) {
						audInterface.setConnectedInterface(this.tmpSwitchRef[nLoop].getPorts(astrConnToInter));
						audInterface.setProtocolStatus("up");
						audInterface.setStatus("up");
					}
					continue;
				} else if (astrConnToDevice.indexOf("R") == 0) {
					for (nLoop = 0; (nLoop < this.tmpRouterRef.length) && !astrConnToDevice.equalsIgnoreCase(this.tmpRouterRef[nLoop].getMstrDeviceName()); nLoop++) {
					}
					if (nLoop != this.tmpRouterRef.length) {
						audInterface.setConnectedInterface(this.tmpRouterRef[nLoop].getPorts(astrConnToInter));
					}
					continue;
				} else {
					for (nLoop = 0; (nLoop < this.tmpPcRef.length) && !astrConnToDevice.equalsIgnoreCase(this.tmpPcRef[nLoop].getMstrDeviceName()); nLoop++) {
					}
					if (nLoop != this.tmpPcRef.length) {
						audInterface.setConnectedInterface(this.tmpPcRef[nLoop].getPorts("00"));
						audInterface.setProtocolStatus("up");
						audInterface.setStatus("up");
					}
				}
			}
		}

		// Each switch gets a VLAN 1 holding all of its loaded ports, then a new vlan1 interface. A
		// single Shutdown object serves every switch.
		if (this.tmpSwitchRef != null) {
			Shutdown mudShutdown = new Shutdown();
			for (int nTmp = 0; nTmp < this.tmpSwitchRef.length; nTmp++) {
				Switch tmpSW = this.tmpSwitchRef[nTmp];
				HashMap<String, InterfaceVO> tmpPorts = tmpSW.getPorts();
				Iterator<String> iter = tmpPorts.keySet().iterator();
				// One list per switch. Every port in the map is appended before the peer lookup,
				// whether or not it gets linked.
				VlanAccessVoicleList vlanAccessVoice = new VlanAccessVoicleList();
				String strKey;
				ArrayList<InterfaceVO> arrListAccess = null;
				while (iter.hasNext()) {
					strKey = iter.next();
					InterfaceVO audInterface = tmpSW.getPorts(strKey);
					arrListAccess = vlanAccessVoice.getArrListAccess();
					arrListAccess.add(audInterface);

					String astrConnToDevice = audInterface.getMstrConnectedToDevice();
					String astrConnToInter = Validate.getKey(audInterface.getMstrConnectedToInterface());
					if ((!CommonUtils.isNullorBlankSafe(astrConnToDevice))) {
						continue;
					} else if (astrConnToDevice.indexOf("SW") == 0) {
						for (nLoop = 0; (nLoop < this.tmpSwitchRef.length) && !astrConnToDevice.equalsIgnoreCase(this.tmpSwitchRef[nLoop].getMstrDeviceName()); nLoop++) {
						}
						if (nLoop != this.tmpSwitchRef.length) {
							audInterface.setConnectedInterface(this.tmpSwitchRef[nLoop].getPorts(astrConnToInter));
							audInterface.setProtocolStatus("up");
							audInterface.setStatus("up");
						}
						continue;
					} else if (astrConnToDevice.indexOf("R") == 0) {
						for (nLoop = 0; (nLoop < this.tmpRouterRef.length) && !astrConnToDevice.equalsIgnoreCase(this.tmpRouterRef[nLoop].getMstrDeviceName()); nLoop++) {
						}
						if (nLoop != this.tmpRouterRef.length) {
							audInterface.setConnectedInterface(this.tmpRouterRef[nLoop].getPorts(astrConnToInter));
						}
						continue;
					} else {
						for (nLoop = 0; (nLoop < this.tmpPcRef.length) && !astrConnToDevice.equalsIgnoreCase(this.tmpPcRef[nLoop].getMstrDeviceName()); nLoop++) {
						}
						if (nLoop != this.tmpPcRef.length) {
							audInterface.setConnectedInterface(this.tmpPcRef[nLoop].getPorts("00"));
							audInterface.setProtocolStatus("up");
							audInterface.setStatus("up");
						}
					}
				}
				vlanAccessVoice.setArrListAccess(arrListAccess);
				vlanAccessVoice.setVlanName("VLAN0001");
				// VLAN 1 is stored under key 1 with the name VLAN0001, replacing any entry already
				// under that key.
				HashMap<String, VlanAccessVoicleList> vlanMap = tmpSW.getHashMapVlanTable();
				vlanMap.put("1", vlanAccessVoice);
				HashMap<String, InterfaceVO> port = tmpSW.getPorts();
				// v1 is added only after the port iteration has finished. It is therefore not in
				// VLAN 1's access list, and the map is not changed while its key iterator is in
				// use.
				InterfaceVO defVlanInf = new InterfaceVO();
				defVlanInf.setMStrKey("v1");
				defVlanInf.setProtocolStatus("down");
				defVlanInf.setStatus("up");
				defVlanInf.setParentDevice(tmpSW);
				defVlanInf.setMstrName("vlan1");
				port.put("v1", defVlanInf);
				tmpSW.setActiveInterface(defVlanInf);
				// Shutdown.noShutdownSwitch runs on v1 with a null second argument, after v1 is in
				// the port map and set as the active interface.
				mudShutdown.noShutdownSwitch(defVlanInf, null, tmpSW);
			}
		}
		if (this.tmpRouterRef != null) {
			for (int nTmp = 0; nTmp < this.tmpRouterRef.length; nTmp++) {
				String strArrTopName[] = (String[]) null;
				Router tmpRouter = this.tmpRouterRef[nTmp];
				HashMap<String, InterfaceVO> tmpPorts = tmpRouter.getPorts();
				Iterator<String> iter = tmpPorts.keySet().iterator();
				String strKey;
				while (iter.hasNext()) {
					strKey = iter.next();
					InterfaceVO audInterface = tmpRouter.getPorts(strKey);
					// When the path passes isNullorBlankSafe and the port's equipment type is DCE
					// in any case, the port is marked as the DCE cable end. A zero clock rate then
					// becomes 2000000, and a nonzero rate is kept.
					if (audInterface != null && CommonUtils.isNullorBlankSafe(strTopologyDeviceXmlPath) && (!(audInterface.getEquipmentType().isEmpty())) && ((audInterface.getEquipmentType()).equalsIgnoreCase("DCE"))) {
						audInterface.setBDCECable(true);
						if (audInterface.getClockRate() == 0L) {
							audInterface.setClockRate(2000000L);
						}
					}
					String astrConnToDevice = audInterface.getMstrConnectedToDevice();
					String astrConnToInter = Validate.getKey(audInterface.getMstrConnectedToInterface());
					if ((!CommonUtils.isNullorBlankSafe(astrConnToDevice))) {
						continue;
					} else if (astrConnToDevice.indexOf("SW") == 0) {
						for (nLoop = 0; (nLoop < this.tmpSwitchRef.length) && !astrConnToDevice.equalsIgnoreCase(this.tmpSwitchRef[nLoop].getMstrDeviceName()); nLoop++) {
						}
						if (nLoop != this.tmpSwitchRef.length) {
							audInterface.setConnectedInterface(this.tmpSwitchRef[nLoop].getPorts(astrConnToInter));
						}
						continue;
					} else if (astrConnToDevice.indexOf("R") == 0) {
						for (nLoop = 0; (nLoop < this.tmpRouterRef.length) && !astrConnToDevice.equalsIgnoreCase(this.tmpRouterRef[nLoop].getMstrDeviceName()); nLoop++) {
						}
						if (nLoop != this.tmpRouterRef.length) {
							audInterface.setConnectedInterface(this.tmpRouterRef[nLoop].getPorts(astrConnToInter));
						}
						continue;
					} else {
						for (nLoop = 0; (nLoop < this.tmpPcRef.length) && !astrConnToDevice.equalsIgnoreCase(this.tmpPcRef[nLoop].getMstrDeviceName()); nLoop++) {
						}
						if (nLoop != this.tmpPcRef.length) {
							audInterface.setConnectedInterface(this.tmpPcRef[nLoop].getPorts("00"));
							audInterface.setProtocolStatus("up");
							audInterface.setStatus("up");

						}
					}
				}

			}
		}
		return;

	}

	public boolean isInvalid() {
		return this.isInvalid;
	}

	public void setInvalid(boolean isInvalid) {
		this.isInvalid = isInvalid;
	}

	public boolean isAmbigous() {
		return this.isAmbigous;
	}

	public void setAmbigous(boolean isAmbigous) {
		this.isAmbigous = isAmbigous;
	}

	public boolean isComplete() {
		return this.isComplete;
	}

	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	public void setWrongCommand(String wrongCommand) {
		this.wrongCommand = wrongCommand;
	}

	public String getWrongCommand() {
		return this.wrongCommand;
	}

	public void setPrvWrongCommand(String prvWrongCommand) {
		this.prvWrongCommand = prvWrongCommand;
	}

	public String getPrvWrongCommand() {
		return this.prvWrongCommand;
	}

	/**
	 * Package-private accessors for canReport.
	 */
	void setB(boolean canReport) {
		this.canReport = canReport;
	}

	boolean isB() {
		return this.canReport;
	}

	public void setWrongIpAddress(String wrongIpAddress) {
		this.wrongIpAddress = wrongIpAddress;
	}

	public String getWrongIpAddress() {
		return this.wrongIpAddress;
	}

	public String getMstrL2P() {
		return this.mstrL2P;
	}

	public void setMstrL2P(String mstrL2P) {
		this.mstrL2P = mstrL2P;
	}

	/**
	 * Sets the layer value used in every first-level query; the no-argument constructor leaves it
	 * empty.
	 */
	public CliControler(String astrL2P) {
		this.mstrL2P = astrL2P;
	}

	public int getnRangeLength() {
		return this.nRangeLength;

	}

	public void setnRangeLength(int nRangeLength) {
		this.nRangeLength = nRangeLength;
	}

	public int getnWrongPosition() {
		return this.nWrongPosition;
	}

	public void setnWrongPosition(int nWrongPosition) {
		this.nWrongPosition = nWrongPosition;
	}

	public boolean isWrongMask() {
		return this.isWrongMask;
	}

	public void setWrongValue(String wrongValue) {
		this.wrongValue = wrongValue;
	}

	public String getWrongValue() {
		return this.wrongValue;
	}

	public void setWrongMask(boolean isWrongMask) {
		this.isWrongMask = isWrongMask;
	}

	/**
	 * Validates the Command and generate real command.
	 * 
	 * @param mstrCmd
	 *            the Command.
	 * @param strMode
	 *            the mode of Command.
	 * @return the resolved command words, or null if the command is ambiguous
	 * @throws ClassNotFoundException
	 *             If the command levels class cannot be loaded
	 */
	public String[] validate(String mstrCmd, String strMode, char deviceCh) throws ClassNotFoundException {
		// cmdList is the working copy that gets rewritten to canonical candidate words and
		// returned. setStrCmdArr makes a separate copy that keeps what the user typed.
		String cmdList[] = CLIDesign.setMyCommand(mstrCmd);

		setStrCmdArr(mstrCmd);
		SortedSet tempSet = new TreeSet();
		SortedSet set = new TreeSet();
		String mode = strMode;
		String query = "";
		String strCmd = null;
		String strCmp = null;
		int nlevel = -1;
		Class levelsClass = Class.forName("sim.vo.CommandLevels");

		Field[] fields = levelsClass.getDeclaredFields();
		String noFlag;
		setAmbigous(false);
		setInvalid(false);
		setComplete(false);
		noFlag = "f";
		String subIntfKey = null;
		if (cmdList[0].equalsIgnoreCase("no")) {
			noFlag = "t";
			cmdList[0] = "no";
		} else {
			noFlag = "f";
		}
		// storeVal keeps the last word as typed. Whenever a split rebuilds strCmdArr, it refills
		// that array's last slot.
		String storeVal = cmdList[cmdList.length - 1];
		int nPos = cmdList.length - 1;
		int cmdPos = 0, keyPos = 0, arrayLen = 0;
		// blWord stays true until a Hostname or A.B.C.D candidate is seen at any level. It then
		// decides which placeholder an unresolved word gets for the rest of the call.
		boolean blWord = true;
		try {

			// One pass per word: level i queries the candidates for word i+1. The last pass has no
			// next word and only looks for <cr>.
			for (int i = 0; i < cmdList.length; i++) {
				// complete is cleared at the start of every pass, so the value left at the end
				// reflects the final pass.
				setComplete(false);
				// Once a level is ambiguous, the remaining passes do nothing and the method
				// returns null.
				if (isAmbigous())
					continue;
				// keyPos marks the word to split, and arrayLen is the array length at which an
				// unsplit dotted word is still cut. The tests are checked in order, and the first
				// that fits sets both values.
				if (cmdList.length >= 3 && "interface".equalsIgnoreCase(cmdList[1]) || cmdList.length >= 3 && "passive-interface".equalsIgnoreCase(cmdList[1])) {
					cmdPos = 1;
					keyPos = 2;
					arrayLen = cmdList.length == 3 ? 3 : cmdList.length - 1;
				} else if (cmdList.length == 5 && "interface".equalsIgnoreCase(cmdList[3])) {
					keyPos = 4;
					arrayLen = 5;
				} else if ((cmdList.length == 5 || cmdList.length == 6) && "show".equalsIgnoreCase(cmdList[1]) && "spanning-tree".equalsIgnoreCase(cmdList[2]) && "interface".equalsIgnoreCase(cmdList[3])) {
					keyPos = 4;
					arrayLen = 5;
				} else if ((cmdList.length == 5 || cmdList.length == 6) && "ipv6".equalsIgnoreCase(cmdList[2]) && "neighbors".equalsIgnoreCase(cmdList[3])) {
					keyPos = 4;
					arrayLen = 5;
				} else if (cmdList.length > 5 && "show".equalsIgnoreCase(cmdList[1]) && "frame-relay".equalsIgnoreCase(cmdList[2]) && "interface".equalsIgnoreCase(cmdList[4])) {
					keyPos = 5;
					arrayLen = 6;
				} else if (cmdList.length >= 4 && "interfaces".equalsIgnoreCase(cmdList[2]) || cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2]) || cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2])) {
					cmdPos = 2;
					keyPos = 3;
					arrayLen = cmdList.length == 4 ? 4 : cmdList.length - 1;
				} else if (cmdList.length >= 9 && "ip".equalsIgnoreCase(cmdList[1]) && "nat".equalsIgnoreCase(cmdList[2]) && "inside".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[7])) {
					keyPos = 8;
					arrayLen = cmdList.length == 10 ? 11 : cmdList.length - 1;
				} else if (cmdList.length >= 4 && "track".equalsIgnoreCase(cmdList[1])) {
					keyPos = 4;
					arrayLen = cmdList.length == 4 ? 4 : cmdList.length - 1;
					LOGGER.info("arrayLen = " + arrayLen);
				} else if (cmdList.length >= 6 && "route".equalsIgnoreCase(cmdList[2]) && (cmdList[4].charAt(0) == 's' || cmdList[4].charAt(0) == 'S' || cmdList[4].charAt(0) == 'f' || cmdList[4].charAt(0) == 'F' || cmdList[4].charAt(0) == 'l' || cmdList[4].charAt(0) == 'L')) {
					keyPos = 4;
					arrayLen = cmdList.length == 6 ? 6 : cmdList.length - 1;
					LOGGER.info("arrayLen =" + arrayLen);
				} else if (cmdList.length >= 6 && "route".equalsIgnoreCase(cmdList[2]) && (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F' || cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L') || cmdList.length >= 6
						&& "ospf".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[4])) {
					keyPos = 5;
					arrayLen = cmdList.length == 6 ? 6 : cmdList.length - 1;
					LOGGER.info("arrayLen =" + arrayLen);
				} else if (cmdList.length >= 5 && "flow-export".equalsIgnoreCase(cmdList[2]) && (cmdList[4].charAt(0) == 's' || cmdList[4].charAt(0) == 'S' || cmdList[4].charAt(0) == 'f' || cmdList[4].charAt(0) == 'F' || cmdList[4].charAt(0) == 'l' || cmdList[4].charAt(0) == 'L')) {
					keyPos = 4;
					arrayLen = cmdList.length == 5 ? 5 : cmdList.length - 1;
					LOGGER.info("arrayLen =" + arrayLen);
				} else if (cmdList.length >= 5 && "neighbors".equalsIgnoreCase(cmdList[3]) && "cdp".equalsIgnoreCase(cmdList[2])) {
					keyPos = 4;
					arrayLen = cmdList.length == 5 ? 5 : cmdList.length - 1;
				} else if (cmdList.length >= 7 && "route".equalsIgnoreCase(cmdList[2]) && (cmdList[6].charAt(0) == 's' || cmdList[6].charAt(0) == 'S' || cmdList[6].charAt(0) == 'f' || cmdList[6].charAt(0) == 'F' || cmdList[6].charAt(0) == 'l' || cmdList[6].charAt(0) == 'L') || cmdList.length >= 7
						&& "ospf".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[5])) {
					keyPos = 6;
					arrayLen = cmdList.length == 7 ? 7 : cmdList.length - 1;
					LOGGER.info("arrayLen =" + arrayLen);
				} else if (cmdList.length >= 8 && (cmdList[7].charAt(0) == 's' || cmdList[7].charAt(0) == 'S' || cmdList[7].charAt(0) == 'f' || cmdList[7].charAt(0) == 'F' || cmdList[7].charAt(0) == 'l' || cmdList[7].charAt(0) == 'L') || cmdList.length >= 8 && "ospf".equalsIgnoreCase(cmdList[3])
						&& "interface".equalsIgnoreCase(cmdList[6])) {
					keyPos = 7;
					arrayLen = cmdList.length == 8 ? 8 : cmdList.length - 1;
					LOGGER.info("arrayLen =" + arrayLen);
				} else if (cmdList.length >= 5 && "route".equalsIgnoreCase(cmdList[2]) && (cmdList[4].charAt(0) == 's' || cmdList[4].charAt(0) == 'S' || cmdList[4].charAt(0) == 'f' || cmdList[4].charAt(0) == 'F' || cmdList[4].charAt(0) == 'l' || cmdList[4].charAt(0) == 'L')) {
					keyPos = 4;
					arrayLen = cmdList.length == 5 ? 5 : cmdList.length - 1;
					LOGGER.info("arrayLen =" + arrayLen);
				} else if (cmdList.length >= 5 && "lmi".equalsIgnoreCase(cmdList[3])) {
					keyPos = 4;
					arrayLen = 6;
				} else if (cmdList.length >= 7 && "ipv6".equalsIgnoreCase(cmdList[2]) && "eigrp".equalsIgnoreCase(cmdList[3]) && "detail".equalsIgnoreCase(cmdList[5])) {
					keyPos = 6;
					arrayLen = cmdList.length == 7 ? 8 : cmdList.length - 1;
				} else if (cmdList.length >= 6 && "ipv6".equalsIgnoreCase(cmdList[2]) && "eigrp".equalsIgnoreCase(cmdList[3]) && ("neighbors".equalsIgnoreCase(cmdList[4]) || "interfaces".equalsIgnoreCase(cmdList[4]))) {
					keyPos = 5;
					arrayLen = cmdList.length == 6 ? 7 : cmdList.length - 1;
				} else if (cmdList.length >= 7 && "show".equalsIgnoreCase(cmdList[1]) && "mac".equalsIgnoreCase(cmdList[2]) && "address-table".equalsIgnoreCase(cmdList[3]) && "dynamic".equalsIgnoreCase(cmdList[4]) && "interface".equalsIgnoreCase(cmdList[5])) {
					keyPos = 6;
					arrayLen = cmdList.length == 7 ? 8 : cmdList.length - 1;
				}
				int k = 1;
				// This test is separate from the chain above. A command can therefore be split
				// here with a keyPos chosen by a different test or kept from an earlier pass.
				if (cmdList.length >= 3 && "interface".equalsIgnoreCase(cmdList[1]) || cmdList.length >= 3 && "passive-interface".equalsIgnoreCase(cmdList[1]) || cmdList.length == 5 && "interface".equalsIgnoreCase(cmdList[3])
						|| cmdList.length >= 5 && "ipv6".equalsIgnoreCase(cmdList[2]) && "neighbors".equalsIgnoreCase(cmdList[3]) || cmdList.length >= 4 && "interfaces".equalsIgnoreCase(cmdList[2]) || cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2])
						|| cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2]) || (cmdList.length == 5 || cmdList.length == 6) && "show".equalsIgnoreCase(cmdList[1]) && "spanning-tree".equalsIgnoreCase(cmdList[2]) && "interface".equalsIgnoreCase(cmdList[3]) || cmdList.length >= 6
						&& "route".equalsIgnoreCase(cmdList[2]) && (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F' || cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L') || cmdList.length >= 6
						&& "ospf".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[4]) || cmdList.length >= 7 && (cmdList[6].charAt(0) == 's' || cmdList[6].charAt(0) == 'S' || cmdList[6].charAt(0) == 'f' || cmdList[6].charAt(0) == 'F' || cmdList[6].charAt(0) == 'g' || cmdList[6].charAt(0) == 'G' || cmdList[6].charAt(0) == 'l' || cmdList[6].charAt(0) == 'L') || cmdList.length >= 7
						&& "ospf".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[5]) || cmdList.length >= 8 && (cmdList[7].charAt(0) == 's' || cmdList[7].charAt(0) == 'S' || cmdList[7].charAt(0) == 'f' || cmdList[7].charAt(0) == 'F' || cmdList[7].charAt(0) == 'l' || cmdList[7].charAt(0) == 'L') || cmdList.length >= 7
						&& "ospf".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[6]) || cmdList.length >= 7 && "ospf".equalsIgnoreCase(cmdList[3]) && "database".equalsIgnoreCase(cmdList[6]) || cmdList.length >= 6 && "ospf".equalsIgnoreCase(cmdList[3]) && "database".equalsIgnoreCase(cmdList[5])
						|| cmdList.length >= 5 && "route".equalsIgnoreCase(cmdList[2]) && (cmdList[4].charAt(0) == 's' || cmdList[4].charAt(0) == 'S' || cmdList[4].charAt(0) == 'f' || cmdList[4].charAt(0) == 'F' || cmdList[4].charAt(0) == 'l' || cmdList[4].charAt(0) == 'L') || cmdList.length >= 5
						&& "track".equalsIgnoreCase(cmdList[1]) && (cmdList[4].charAt(0) == 's' || cmdList[4].charAt(0) == 'S' || cmdList[4].charAt(0) == 'f' || cmdList[4].charAt(0) == 'F' || cmdList[4].charAt(0) == 'l' || cmdList[4].charAt(0) == 'L') || cmdList.length >= 5
						&& "flow-export".equalsIgnoreCase(cmdList[2]) && (cmdList[4].charAt(0) == 's' || cmdList[4].charAt(0) == 'S' || cmdList[4].charAt(0) == 'f' || cmdList[4].charAt(0) == 'F' || cmdList[4].charAt(0) == 'l' || cmdList[4].charAt(0) == 'L') || cmdList.length >= 9
						&& "ip".equalsIgnoreCase(cmdList[1]) && "nat".equalsIgnoreCase(cmdList[2]) && "inside".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[7]) || cmdList.length >= 7 && "ipv6".equalsIgnoreCase(cmdList[2]) && "eigrp".equalsIgnoreCase(cmdList[3]) && "detail".equalsIgnoreCase(cmdList[5])
						|| cmdList.length >= 6 && "ipv6".equalsIgnoreCase(cmdList[2]) && "eigrp".equalsIgnoreCase(cmdList[3]) && ("neighbors".equalsIgnoreCase(cmdList[4]) || "interfaces".equalsIgnoreCase(cmdList[4])) || cmdList.length > 5 && "show".equalsIgnoreCase(cmdList[1]) && "frame-relay".equalsIgnoreCase(cmdList[2])
						&& "interface".equalsIgnoreCase(cmdList[4]) || cmdList.length >= 5 && "neighbors".equalsIgnoreCase(cmdList[3]) && "cdp".equalsIgnoreCase(cmdList[2])) {
					String temp[] = new String[2];
					LOGGER.info(cmdList[keyPos] + " keyPos =" + keyPos);
					temp[0] = CommonUtils.injectSpace(cmdList[keyPos]);
					LOGGER.info("temp[0] =" + temp[0]);
					// A null from CommonUtils.injectSpace ends validation at once: invalid is set
					// and cmdList is returned as it stands.
					if (temp[0] == null) {
						setInvalid(true);
						return cmdList;
					}
					String temps[] = temp[0].split("\\s+");
					// Sub-interface suffix: a second part of 0/1.10 keeps 0/1 in the command and
					// stores 10 in subIntfKey. After all levels, subIntfKey is appended back onto
					// the typed value in strCmdArr.
					if (temps.length == 2 && temps[1].split("\\.").length == 2) {
						String dotSplit[] = temps[1].split("\\.");
						temps[1] = dotSplit[0];
						subIntfKey = dotSplit[1];
					} else {
						if (cmdList.length == arrayLen) {
							if (cmdList[keyPos].split("\\.").length == 2) {
								String dotSplit[] = cmdList[keyPos].split("\\.");
								cmdList[keyPos] = dotSplit[0];
								subIntfKey = dotSplit[1];
							}
						}
					}

					// Same one-slot growth as in setAutoComplete: the two parts land at keyPos and
					// keyPos+1, and later words shift right by one.
					if (temps.length == 2) {
						int len = cmdList.length;
						len += 1;
						String[] list = new String[len];
						for (int l = 0; l < list.length; l++) {
							if (l < keyPos) {
								list[l] = cmdList[l];
							}
							if (l == keyPos) {
								list[keyPos] = temps[0];
								list[keyPos + 1] = temps[1];
								l += 2;
							}
							if ((l > keyPos) && (cmdList.length - 1 > keyPos)) {
								LOGGER.info(" l =" + l + " keyPos+k =" + (keyPos + k));
								list[l] = cmdList[keyPos + k];
								k += 1;

							}
							LOGGER.info("CONDITION=" + (l > keyPos));
						}
						cmdList = list;

						// strCmdArr is rebuilt at the new length. Slots before keyPos keep the
						// typed words, slots from keyPos on come from the grown cmdList, and the
						// last slot is reset to storeVal so the final typed word survives.
						String strCmdArr2[] = this.strCmdArr;
						int size = strCmdArr2.length;

						this.strCmdArr = new String[list.length];
						for (int x = 0; x < keyPos; x++) {
							this.strCmdArr[x] = strCmdArr2[x];
						}
						for (int n = keyPos; n < cmdList.length; n++) {
							if (n == cmdList.length - 1) {
								this.strCmdArr[n] = storeVal;
							} else {
								this.strCmdArr[n] = cmdList[n];
							}
						}

						list = (String[]) null;
					}
				} else if (cmdList.length >= 3 && "neighbors".equalsIgnoreCase(cmdList[1]) || (cmdList.length == 5 || cmdList.length == 6) && !"ipv6".equalsIgnoreCase(cmdList[2]) && "neighbors".equalsIgnoreCase(cmdList[3]) || cmdList.length >= 4
						&& "neighbors".equalsIgnoreCase(cmdList[2]) || cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2]) || cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2]) || cmdList.length >= 6 && "route".equalsIgnoreCase(cmdList[2])
						&& (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F' || cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L') || cmdList.length >= 5
						&& "route".equalsIgnoreCase(cmdList[2]) && (cmdList[4].charAt(0) == 's' || cmdList[4].charAt(0) == 'S' || cmdList[4].charAt(0) == 'f' || cmdList[4].charAt(0) == 'F' || cmdList[4].charAt(0) == 'l' || cmdList[4].charAt(0) == 'L')) {
					String temp[] = new String[2];
					LOGGER.info(cmdList[keyPos] + "keyPos =" + keyPos);
					temp[0] = CommonUtils.injectSpace(cmdList[keyPos]);
					LOGGER.info("temp[0] =" + temp[0]);
					String temps[] = temp[0].split("\\s+");
					if (temps.length == 2 && temps[1].split("\\.").length == 2) {
						String dotSplit[] = temps[1].split("\\.");
						temps[1] = dotSplit[0];
						subIntfKey = dotSplit[1];
					} else {
						if (cmdList.length == arrayLen) {
							if (cmdList[keyPos].split("\\.").length == 2) {
								String dotSplit[] = cmdList[keyPos].split("\\.");
								cmdList[keyPos] = dotSplit[0];
								subIntfKey = dotSplit[1];
							}
						}
					}
					if (temps.length == 2) {
						int len = cmdList.length;
						len += 1;
						String[] list = new String[len];
						for (int l = 0; l < list.length; l++) {
							if (l < keyPos) {
								list[l] = cmdList[l];
							}
							if (l == keyPos) {
								list[keyPos] = temps[0];
								list[keyPos + 1] = temps[1];
								l += 2;
							}
							if ((l > keyPos) && (cmdList.length - 1 > keyPos)) {
								LOGGER.info(" l =" + l + " keyPos+k =" + (keyPos + k));
								list[l] = cmdList[keyPos + k];
								k += 1;

							}
							LOGGER.info("CONDITION=" + (l > keyPos));
						}
						cmdList = list;

						// Here strCmdArr is rebuilt wholly from cmdList, so canonical words
						// already rewritten before keyPos replace the typed ones; only the last
						// slot is restored from storeVal.
						this.strCmdArr = new String[list.length];
						for (int n = 0; n < cmdList.length; n++) {
							if (n == cmdList.length - 1) {
								this.strCmdArr[n] = storeVal;
							} else {
								this.strCmdArr[n] = cmdList[n];
							}
						}
						list = (String[]) null;
					}
				}
				// tempSet keeps the previous level's candidates. If this level's query returns
				// nothing, the wrong-position lookup falls back to them.
				tempSet = set;
				if (i == 0) {
					// With mode usermode, device r, no flag f and an empty layer, the query starts
					// with the first field name ='usermode' and mstrDevice='r' and mstrNo='f' and(
					// mstrL2P='' or mstrL2P='').
					query += (fields[i].getName() + "='" + mode + "' and mstrDevice='" + deviceCh + "' and mstrNo='" + noFlag + "' and( mstrL2P='" + getMstrL2P() + "' or mstrL2P='" + "')");
					set = (TreeSet) mudReadFromXmlDAO.performQuery(".[" + query + "]", i + 1);

				} else {
					query += (" and " + fields[i].getName() + "='" + cmdList[i] + "'");
					set = (TreeSet) mudReadFromXmlDAO.performQuery(".[" + query + "]", i + 1);
				}
				// countInv counts candidates that accepted the word, and zero marks the level
				// invalid. countAmb counts prefix matches. match is -1 after an exact match.
				// nWordMatch and nLineMatch are -1 while a WORD or LINE candidate waits and no
				// keyword has matched.
				int countAmb = 0, countInv = 0, match = 0, nWordMatch = 0, nLineMatch = 0, nWordPos = 0, nLinePos = 0;
				String strWordHoled = null;
				if (i + 1 < cmdList.length) {
					strCmd = cmdList[i + 1];
				}
				Iterator iter = set.iterator();
				while (iter.hasNext()) {
					strCmp = iter.next().toString();

					// No next word: every candidate counts, and a <cr> among them marks the
					// command complete at this level.
					if ((strCmd == null)) {
						// Last entered word comparison with Last word stored in
						// DB
						countAmb += 1;
						countInv += 1;
						if (strCmp.equalsIgnoreCase("<cr>")) {
							nlevel = i;
							setComplete(true);
						}
						continue;
					}

					/*
					 * -------------------Sprit IPV4--------------------
					 */
					if ((strCmd != null) && strCmd.split("\\.").length == 4 && strCmp.split("\\.").length == 4) {
						if (Validate.isABCD(strCmd)) {
							countInv += 1;
							cmdList[i + 1] = strCmp;
							this.strCmdArr[i + 1] = strCmd;
							continue;
						} else {
							setWrongIpAddress(strCmd);
							// The wrong-mask flag is raised only when the bad address is the fifth
							// word and does not end with a dot.
							if ((cmdList.length >= 5) && (getWrongIpAddress().equalsIgnoreCase(cmdList[4]))) {
								if (cmdList[4].charAt(cmdList[4].length() - 1) != '.') {
									setWrongMask(true);
								}

							}
						}

						/*
						 * --------------------Time-------------------------
						 */

					} else if ((strCmd != null) && strCmd.split(":").length == 3 && strCmp.split(":").length == 3) {
						// Times are accepted only when Validate.isTime accepts them; any
						// time-shaped word continues the scan either way.
						if (Validate.isTime(strCmd)) {
							countInv += 1;
							cmdList[i + 1] = strCmp;
							this.strCmdArr[i + 1] = strCmd;
						}
						continue;
						/*
						 * --------------------Hexadecimal Syntax
						 * verification----
						 */
					} else if (((strCmd != null) && strCmd.split("\\.").length == 3 && strCmp.split("\\.").length == 3)) {
						String hexaList[] = strCmd.split("\\.");
						LOGGER.info("hexaList" + hexaList[0] + hexaList[1] + hexaList[2]);
						// A hex triple needs three parts of four hex characters each, as in
						// 00aa.bb11.22cc.
						if (hexaList[0].length() == 4 && Validate.isValidHex(hexaList[0]) && hexaList[1].length() == 4 && Validate.isValidHex(hexaList[1]) && hexaList[2].length() == 4 && Validate.isValidHex(hexaList[2])) {
							{

								LOGGER.info("Condition true");
								countInv += 1;
								cmdList[i + 1] = strCmp;
								this.strCmdArr[i + 1] = strCmd;
							}
						}
						continue;
						/*
						 * Range check syntax
						 */
					} else if (((strCmd != null) && strCmp.indexOf('<') == 0) && strCmp.contains("-")) {
						if (Validate.isRange(strCmp, strCmd)) {
							countInv += 1;
							cmdList[i + 1] = strCmp;
							this.strCmdArr[i + 1] = strCmd;
							strCmd = null;
							break;
						} else {
							// A rejected value sets nRangeLength. With <1-4094>, typed 12a fails
							// parsing at index 2, giving 2. Typed 5000 is all digits and above 1,
							// giving the length of 4094 minus one, which is 3. A value at or below
							// the lower bound leaves 0. The scan continues either way.
							int nLoop = 0;
							try {
								setnRangeLength(0);
								if (strCmd.length() > 16) {
									setWrongValue(strCmd.substring(0, 13));
								} else {
									setWrongValue(strCmd);
								}

								for (nLoop = 0; nLoop < getWrongValue().length(); nLoop++) {
									Integer.parseInt(getWrongValue().charAt(nLoop) + "");
								}
								String strLast = strCmp.substring(strCmp.indexOf("-") + 1, strCmp.lastIndexOf(">"));
								String strStart = strCmp.substring(strCmp.indexOf("<") + 1, strCmp.indexOf("-"));
								float nwrongValue = Float.parseFloat(getWrongValue().trim());
								float nstrStart = Float.parseFloat(strStart.trim());
								if (!(nwrongValue <= nstrStart)) {
									setnRangeLength(strLast.trim().length() - 1);
								}
								continue;
							} catch (Exception e) {
								LOGGER.severe(e + e.getMessage());
								setnRangeLength(nLoop + getnRangeLength());
								continue;
							}
						}
					} else if (strCmp.equalsIgnoreCase("<cr>")) {
						countInv += 1;
						nlevel = i;
						setComplete(true);
						if (strCmd != null)
							setWrongCommand(strCmd);
						continue;
					}

					else if ((strCmd != null) && strCmp.equals("X:X:X:X::X") && (Validate.isValidIPV6Address(strCmd) == 2)) {
						cmdList[i + 1] = strCmp;
						this.strCmdArr[i + 1] = strCmd;
						nWordMatch += 1;
						countInv += 1;
						strCmd = null;
					} else if ((strCmd != null) && strCmp.equals("X:X:X:X::X/<0-128>") && strCmd.split("/").length == 2 && Validate.isValidIPV6Address(strCmd.split("/")[0]) == 2 && Validate.isRange("<0-128>", strCmd.split("/")[1])) {
						LOGGER.info("\n\n\nValidate.isValidIPV6Address(strCmd.split(\"/\")[0])" + Validate.isValidIPV6Address(strCmd.split("/")[0]));
						cmdList[i + 1] = strCmp;
						this.strCmdArr[i + 1] = strCmd;
						nWordMatch += 1;
						countInv += 1;
						strCmd = null;
					} else if ((strCmd != null) && strCmp.equals("X:X:X:X::X") && (Validate.isValidIPV6Address(strCmd) == 1)) {
						strCmd = null;
						setComplete(false);
						continue;
					} else if ((strCmd.split("/").length >= 3) && strCmp.equals("0/0/0")) {
						countInv += 1;
						cmdList[i + 1] = "0/0/0";
						this.strCmdArr[i + 1] = strCmd;
						strCmd = null;
						break;
					} else if ((strCmd.split("/").length == 2) && strCmp.equals("0/0")) {
						countInv += 1;
						cmdList[i + 1] = "0/0";
						this.strCmdArr[i + 1] = strCmd;
						strCmd = null;
						break;
					} else if (strCmp.equals("WORD") || strCmp.equals("Hostname or A.B.C.D")) {
						countInv += 1;
						if (!strCmp.equals("WORD")) {
							blWord = false;
						}
						if (nWordMatch == 0) {
							nWordMatch = -1;
						}
						strWordHoled = strCmd;
						nWordPos = i;
						continue;
					} else if (strCmp.equals("MONTH")) {
						if (Validate.isMonth(strCmd)) {
							countInv += 1;
							cmdList[i + 1] = "MONTH";
							this.strCmdArr[i + 1] = strCmd;

						}
						continue;
					} else if (strCmp.equals("LINE")) {
						countInv += 1;
						nLineMatch = -1;
						nLinePos = i;
						continue;
					}

					else if (strCmp.equals("/nn") || strCmp.equals("A.B.C.D")) {
						if ((strCmd.contains("/") || Validate.isABCD(strCmd))) {
							cmdList[i + 1] = strCmp;
							this.strCmdArr[i + 1] = strCmd;
							nWordMatch += 1;
							nLineMatch += 1;
							countInv += 1;
							match = -1;
							continue;

						} else {
							continue;
						}
					} else if ((strCmd != null) && (strCmd.length() == strCmp.length())) {
						if (nlevel != i) {
							setComplete(false);
						}
						if (strCmd.equalsIgnoreCase(strCmp)) {
							cmdList[i + 1] = strCmp;
							this.strCmdArr[i + 1] = strCmp;
							nWordMatch += 1;
							nLineMatch += 1;
							countInv += 1;
							match = -1;
						}
						continue;
					} else {
						// Prefix candidates: typed sh against show matches and adds to both
						// counts. While no exact match is known, it also rewrites the next word.
						if ((strCmd != null) && strCmd.split("/").length == 1 && strCmd.length() < strCmp.length()) {
							if (nlevel != i) {
								setComplete(false);
							}
							if (strCmp.substring(0, strCmd.length()).toString().equalsIgnoreCase(strCmd)) {
								countAmb += 1;
								countInv += 1;
								// On a router in usermode, a word starting with vl other than
								// vlans is always ambiguous.
								if ((deviceCh == 'r') && (mode.equals("usermode")) && (strCmd.startsWith("vl"))
										&& (!strCmd.equals("vlans"))) {
									setAmbigous(true);
								}
								// A second prefix match before any exact match makes the level
								// ambiguous. Whether an exact candidate prevents this depends on
								// its coming earlier in the set's iteration order.
								if (countAmb > 1 && match != -1) {
									setAmbigous(true);
								}
								if ((i + 1 < cmdList.length) && (match != -1)) {
									// search and set next command
									if ((strCmp.split("/").length == 1 || strCmp.equals("ipconfig/all")) && strCmp.split("\\.").length == 1 && !strCmp.equals("WORD") && !strCmp.equals("Hostname or A.B.C.D") && !strCmp.equals("LINE")) {
										nWordMatch += 1;
										nLineMatch += 1;
										cmdList[i + 1] = strCmp;
										this.strCmdArr[i + 1] = strCmp;
									}
								}
							}
						}
						continue;
					}
					// Reached only by branches without continue, namely an invalid dotted quad and
					// the accepted IPv6 forms; it ends the scan of this level.
					break;
				}

				// An unresolved WORD wins. With candidates WORD and detail, typed foo leaves
				// nWordMatch at -1, so cmdList gets WORD and strCmdArr keeps foo. Typed detail
				// matches exactly, so nWordMatch is not left at -1 and detail stays.
				if (nWordMatch == -1) {
					if (blWord) {
						cmdList[nWordPos + 1] = "WORD";
					} else {
						cmdList[nWordPos + 1] = "Hostname or A.B.C.D";
					}
					this.strCmdArr[nWordPos + 1] = strWordHoled;
					nWordPos = 0;
					nWordMatch = 0;
					strWordHoled = null;
				}
				// An unresolved LINE cuts cmdList after its slot and makes that slot LINE, while
				// strCmdArr gets the remaining words joined by spaces: typed hello world becomes
				// one entry, hello world. The shorter cmdList leaves only one more pass, for the
				// LINE slot.
				if (nLineMatch == -1) {
					StringBuffer buff = new StringBuffer();
					for (int j = nLinePos + 1; j < cmdList.length; j++) {
						buff.append(cmdList[j] + " ");
					}
					String temp[] = new String[nLinePos + 2];
					for (int j = 0; j < temp.length - 1; j++) {
						temp[j] = cmdList[j];
					}
					temp[nLinePos + 1] = "LINE";
					cmdList = temp;
					temp = (String[]) null;
					temp = new String[nLinePos + 2];
					for (int j = 0; j < temp.length - 1; j++) {
						temp[j] = this.strCmdArr[j];
					}
					temp[nLinePos + 1] = buff.toString().trim();
					this.strCmdArr = temp;
					temp = (String[]) null;
					nLinePos = 0;
					nLineMatch = 0;
				}

				// No candidate accepted the word, so the level is invalid. While canReport holds
				// and the scan did not end on <cr> or a complete match, the wrong word and its
				// position are recorded first.
				if (countInv == 0) {
					if (isB()) {
						if (!strCmp.equalsIgnoreCase("<cr>")) {
							if (!isComplete()) {
								setWrongValue(null);

								// Card:10:Kernel:0/0/0
								if (strCmd != null) {
									this.setWrongCommand(strCmd);
								} else {
									this.setWrongCommand(cmdList[cmdList.length - 1]);
								}

								boolean bChangeposition = false;

								// A word with colons and fewer than five parts is looked up among
								// the earlier command words. A hit sets bChangeposition, which
								// moves the stored position back by one instead of recomputing it.
								if (getWrongCommand().contains(":")) {
									String strArr[] = getWrongCommand().split(":");
									if (strArr.length < 5) {
										for (int nLoop = 0; nLoop < cmdList.length - 1; nLoop++) {
											if (getWrongCommand().equalsIgnoreCase(cmdList[nLoop])) {
												this.setWrongCommand(cmdList[nLoop]);
												bChangeposition = true;
												break;
											}
										}
									}
								}
								// The sub-interface suffix is reattached to the wrong word only
								// when strCmd contains a backslash character.
								if (subIntfKey != null && strCmd.contains("\\")) {
									this.setWrongCommand(getWrongCommand() + "." + subIntfKey);
								}
								// An empty result at this level falls back to the previous level's
								// candidates for the position lookup.
								if (set.size() == 0) {
									set = tempSet;
								}

								List<String> arrList = new ArrayList(set);

								// With a '/', the position is its index, e.g. 3 for fa0/x.
								// prvWrongCommand becomes the word just before the last slot that
								// equals the wrong word.
								if (getWrongCommand().contains("/")) {
									this.setnWrongPosition(getWrongCommand().indexOf("/"));
									for (int nLoop = 0; nLoop < cmdList.length; nLoop++) {
										if (getWrongCommand().equalsIgnoreCase(cmdList[nLoop])) {
											this.setPrvWrongCommand(cmdList[nLoop - 1]);
										}
									}
								} else if (bChangeposition) {
									this.setnWrongPosition(this.getnWrongPosition() - 1);
								} else {
									this.setnWrongPosition(CommonUtils.findWrongPositionPlace(arrList, getWrongCommand()));
								}
							}
						}
						// Cleared after the first invalid level, so these details describe the
						// first failure.
						setB(false);

					}
					// invalid is set and complete cleared whether or not the details were
					// recorded.
					setInvalid(true);
					setComplete(false);
				}
				strCmd = null;
			}
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		}
		// keyPos here is the last one chosen. The suffix goes back onto the typed interface value,
		// so 0/1 becomes 0/1.10.
		if (subIntfKey != null) {
			this.strCmdArr[keyPos + 1] = this.strCmdArr[keyPos + 1] + "." + subIntfKey;
		}
		// Ambiguity returns null instead of a partial command. Otherwise the canonical words are
		// returned, and strCmdArr holds the typed values.
		if (isAmbigous()) {
			return null;
		} else {
			return cmdList;
		}
	}

	/**
	 * These getters return the arrays loadLab filled, or null before loadLab has run.
	 */
	public Router[] getRouters() {
		return this.tmpRouterRef;
	}

	public Switch[] getSwitchs() {
		return this.tmpSwitchRef;
	}

	public Pc[] getPcs() {

		return this.tmpPcRef;
	}

}
