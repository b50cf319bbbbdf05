/*
 * Prints the show license output for a router in one of three forms, chosen by the fourth command
 * token: a detailed per-store listing, a feature summary table, or a device identifier table.
 * Almost all text is fixed. Router state supplies only the optional second primary-store entry and
 * the matching feature row, both driven by getLicenseVO, plus the serial number in the identifier
 * table. The constructor stores the device and calls validate immediately, and each branch builds
 * one StringBuffer and hands it to the router's CLI output in a single createPrompt call.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;

import sim.command.AncestorCommand;
import sim.common.Constant;
import sim.vo.Device;
import sim.vo.Router;

import utility.TabUtils;

/**
 * show license all|feature|udi
 */
public class License extends AncestorCommand implements Serializable {
	/**
	 * Explicit serialization id for this Serializable command; changing it makes previously
	 * serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 9123646795176162501L;

	/**
	 * Output is produced during construction, so the device's command tokens must already be set,
	 * since validate reads them first.
	 */
	public License(Device audActiveDevice) {
		this.mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * This method is responsible for printing the output.
	 */
	public void validate() {
		// The command is read before the Router check, so getCommand is called on any device type,
		// though non-router devices still print nothing.
		String[] command = mudActiveDevice.getCommand();
		if (mudActiveDevice instanceof Router) {
			Router router = (Router) mudActiveDevice;
			// Each branch needs exactly four tokens and compares the fourth ignoring case. Any
			// other length or keyword matches no branch and prints nothing.
			if (command.length == 4 && command[3].equalsIgnoreCase("all")) {
				// i numbers the entries in the primary store and j those in the built-in store.
				// Each numbering starts at 0 and is pre-incremented before every later entry of
				// its store.
				int i = 0;
				int j = 0;
				StringBuffer output = new StringBuffer();
				output.append("License Store: Primary License Storage\n");
				output.append("StoreIndex: " + i
						+ " \tFeature: ipbasek9     \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: Permanent\n");
				output.append("\t\tLicense State: Active, In Use\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: Medium\n");
				// The second primary entry exists only when the router has a license object, and
				// its index is then 1. Without one, the primary store lists only entry 0.
				if (router.getLicenseVO() != null) {
					output.append("StoreIndex: " + (++i)
							+ " \tFeature: datak9        \t\t\t\t\tVersion: 1.0\n");
					output.append("\t\tLicense Type: "
							+ router.getLicenseVO().getType() + "\n");
					// The enabled flag picks the suffix after the stored state: a state of Active
					// prints "Active, In use" when enabled and "Active, Not in use" otherwise.
					if (router.getLicenseVO().isEnabled())
						 output.append(" \t\tLicense state: "
									+ router.getLicenseVO().getState() + ", In use\n");
					else
						 output.append(" \t\tLicense state: "
									+ router.getLicenseVO().getState() + ", Not in use\n");
					// The evaluation period lines are added only when the type equals
					// EvalRightToUse in any letter case. The period values are fixed text and are
					// not computed from the license.
					if (router.getLicenseVO().getType()
							.equalsIgnoreCase("EvalRightToUse")) {
						output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
						output.append("\t\t\tEvaluation period left: 2  weeks 5  days\n");
						output.append("\t\t\tPeriod used: 5  weeks 5  days\n");
						output.append("\t\t\tTransition date: Aug 26 2013 12:30:20\n");
					}
					output.append("\t\tLicense Count: "
							+ router.getLicenseVO().getCount() + "\n");
					output.append("\t\tLicense Priority: Low\n");
				}
				// The built-in store entries are all fixed. j starts at 0 and each later entry
				// pre-increments it, so the ten entries here are numbered 0 through 9.
				output.append("License Store: Built-In License Storage\n");
				output.append("StoreIndex: "
						+ j
						+ " \tFeature: securityk9    \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");
				output.append("StoreIndex: " + (++j)
						+ " \tFeature: uck9         \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");
				output.append("StoreIndex: " + (++j)
						+ " \tFeature: datak9         \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");
				output.append("StoreIndex: " + (++j)
						+ " \tFeature: gatekeeper    \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");
				output.append("StoreIndex: " + (++j)
						+ " \tFeature: SSL_VPN       \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				// This entry (index 4) and the one at index 7 print a usage count in place of
				// Non-Counted.
				output.append("\t\tLicense Count: 0/0  (In-use/Violation)\n");
				output.append("\t\tLicense Priority: None\n");
				output.append("StoreIndex: " + (++j)
						+ " \tFeature: ios-ips-update\t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");
				output.append("StoreIndex: " + (++j)
						+ " \tFeature: SNASw         \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");
				output.append("StoreIndex: " + (++j)
						+ " \tFeature: cme-srst      \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\t\tLicense Count: 0/0  (In-use/Violation)\n");
				output.append("\t\tLicense Priority: None\n");
				output.append("StoreIndex: " + (++j)
						+ " \tFeature: WAAS_Express  \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");
				output.append("StoreIndex: " + (++j)
						+ " \tFeature: UCVideo       \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");
				// The whole listing is sent in one call, after both stores have been built.
				router.getCliDesign().createPrompt(output.toString());
			} else if (command.length == 4
					&& command[3].equalsIgnoreCase("feature")) {
				// Six parallel columns, each starting with its header at index 0. Every feature
				// appends one value to each column so that all six lists stay the same length,
				// which the row loop below depends on.
				StringBuffer output = new StringBuffer();
				ArrayList<String> col1 = new ArrayList<String>();
				ArrayList<String> col2 = new ArrayList<String>();
				ArrayList<String> col3 = new ArrayList<String>();
				ArrayList<String> col4 = new ArrayList<String>();
				ArrayList<String> col5 = new ArrayList<String>();
				ArrayList<String> col6 = new ArrayList<String>();
				col1.add("Feature name");
				col2.add("Enforcement");
				col3.add("Evaluation");
				col4.add("Subscription");
				col5.add("Enabled");
				col6.add("RightToUse");
				// The data rows follow in a fixed order; only the fourth one depends on router
				// state.
				col1.add("ipbasek9");
				col2.add("no");
				col3.add("no");
				col4.add("no");
				col5.add("yes");
				col6.add("no");
				col1.add("securityk9");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");
				col1.add("uck9");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");
				// The three branches cover a null license object, an enabled one and a disabled
				// one, so exactly one row for this feature is always added. They differ only in
				// the Enabled column, which is yes only when the object exists and is enabled.
				if (router.getLicenseVO() == null) {
					col1.add("datak9");
					col2.add("yes");
					col3.add("yes");
					col4.add("no");
					col5.add("no");
					col6.add("yes");
				} else if (router.getLicenseVO() != null
						&& router.getLicenseVO().isEnabled()) {
					col1.add("datak9");
					col2.add("yes");
					col3.add("yes");
					col4.add("no");
					col5.add("yes");
					col6.add("yes");
				} else if (router.getLicenseVO() != null
						&& !router.getLicenseVO().isEnabled()) {
					col1.add("datak9");
					col2.add("yes");
					col3.add("yes");
					col4.add("no");
					col5.add("no");
					col6.add("yes");
				}
				col1.add("gatekeeper");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");
				col1.add("SSL_VPN");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");
				col1.add("ios-ips-update");
				col2.add("yes");
				col3.add("yes");
				col4.add("yes");
				col5.add("no");
				col6.add("yes");
				col1.add("SNASw");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");
				// Unlike its neighbours, this row shows no for both Evaluation and RightToUse.
				col1.add("hseck9");
				col2.add("yes");
				col3.add("no");
				col4.add("no");
				col5.add("no");
				col6.add("no");
				col1.add("cme-srst");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");
				col1.add("WAAS_Express");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");
				col1.add("UCVideo");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");
				// Padding is applied only after all rows are added, so each call receives the full
				// column with its header.
				TabUtils.addWhiteSpaces(col1);
				TabUtils.addWhiteSpaces(col2);
				TabUtils.addWhiteSpaces(col3);
				TabUtils.addWhiteSpaces(col4);
				TabUtils.addWhiteSpaces(col5);
				TabUtils.addWhiteSpaces(col6);
				// Each row joins its columns with tabs and ends with a newline; with twelve
				// features plus the header, thirteen lines are printed.
				for (int i = 0; i < col1.size(); i++) {
					output.append(col1.get(i) + "\t");
					output.append(col2.get(i) + "\t");
					output.append(col3.get(i) + "\t");
					output.append(col4.get(i) + "\t");
					output.append(col5.get(i) + "\t");
					output.append(col6.get(i) + "\n");
				}
				router.getCliDesign().createPrompt(output.toString());
			} else if (command.length == 4
					&& command[3].equalsIgnoreCase("udi")) {
				// Four columns holding a header row and one data row for device 0.
				StringBuffer output = new StringBuffer();
				ArrayList<String> col1 = new ArrayList<String>();
				ArrayList<String> col2 = new ArrayList<String>();
				ArrayList<String> col3 = new ArrayList<String>();
				ArrayList<String> col4 = new ArrayList<String>();
				col1.add("Device#");
				col2.add("PID");
				col3.add("SN");
				col4.add("UDI");
				col1.add("*0");
				col2.add("CISCO2901/K9");
				// The serial number comes from the router. The identifier column is the fixed
				// product id, a colon and the same serial, so a serial ABC gives the fixed id
				// followed by ":ABC".
				col3.add(router.getMstrSerialNo());
				col4.add("CISCO2901/K9:" + router.getMstrSerialNo());
				Constant CONST = new Constant();
				TabUtils.addWhiteSpaces(col1);
				TabUtils.addWhiteSpaces(col2);
				TabUtils.addWhiteSpaces(col3);
				TabUtils.addWhiteSpaces(col4);
				// Two passes: i = 0 prints the header and then the dashed line, and i = 1 prints
				// the single data row.
				for (int i = 0; i < col1.size(); i++) {
					output.append(col1.get(i) + "\t");
					output.append(col2.get(i) + "\t");
					output.append(col3.get(i) + "\t");
					output.append(col4.get(i) + "\n");
					if (i == 0) {
						// separator line under the header row
						output.append("------------------------------------------------------------------------\n");
					}
				}
				router.getCliDesign().createPrompt(output.toString());
			}

		}
	}
}
