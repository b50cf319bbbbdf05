/*
 * Renders the router output for the NTP status and associations show commands. The constructor
 * stores the device and runs validate straight away, and validate does nothing unless the device
 * is a Router. For a router it refreshes NTP state, reads the tokenized command and the current
 * clock source, then branches on the fourth token. The status report is a fixed template chosen by
 * the router's master role and whether a clock source exists. The associations report builds a
 * column table from the router's association list, pads it with TabUtils and sends it to the
 * router's CLI prompt.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.NtpAssociationVO;
import sim.vo.Router;

import utility.TabUtils;

public class Ntp extends AncestorCommand implements Serializable {
	
	public Ntp(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		// Runs in the constructor, so building the object is what prints the output; the device
		// field must be assigned before this call.
		validate();
	}
	

	
	/**
	 * This function process the incoming request as per the supplied values
	 * 
	 */
	public void validate() {
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			// Refreshed first, with false, before the command, clock source and associations are
			// read below.
			activeRouter.refreshNtpSever(false);
			String[] command = activeRouter.getCommand();
			NtpAssociationVO clockSource = activeRouter.getNtpClockSource();
			StringBuffer output = new StringBuffer();
			// The fourth token picks the report; any other value prints nothing.
			if (command[3].equals("status")) {	
				// Checked before the master role, so a router with no associations prints only
				// this message even when it is a master.
				if (activeRouter.getNtpAssociations().size() == 0)
					output.append("%NTP is not enabled");
				else if (activeRouter.isMaster()) {
					// The reported stratum is one above the source's, so a source at stratum 3
					// gives "stratum 4".
					int stratum = clockSource.getStratum() + 1;
					output.append("Clock is synchronized, stratum " + stratum
							+ ", reference is "+clockSource.getAddress()+"\n");
					output.append("nominal freq is 250.0000 Hz, actual freq is 250.0000 Hz. precision is 2**20\n");
					output.append("ntp uptime is 332200 (1/100 of seconds), resolution is 4000\n");
					output.append("reference time is D520A56C.F7506D49 ("+activeRouter.getFormattedDate(false)+")\n");	
					output.append("clock offset is 0.0000 msec, root delay is 0.00 msec\n");	
					output.append("root dispersion is 0.44 msec, peer dispersion is 0.23 msec\n");	
					output.append("loopfilter state is 'CTRL' (Normal Controlled Loop), drift is -0.000000000 s/s\n");					
					output.append("system poll interval is 16, last update was 15 sec ago.");					
				} else if (clockSource == null) {
					// With no master role and no clock source, the router reports itself
					// unsynchronized at stratum 16.
					output.append("Clock is unsynchronized, stratum 16, no reference clock\n");
					output.append("nominal freq is 250.0000 Hz, actual freq is 250.0021 Hz. precision is 2**20\n");
					output.append("ntp uptime is 1000 (1/100 of seconds), resolution is 4000\n");
					output.append("reference time is 00000000.00000000 ("+activeRouter.getFormattedDate(false)+")\n");	
					output.append("clock offset is 0.0000 msec, root delay is 0.00 msec\n");	
					output.append("root dispersion is 0.16 msec, peer dispersion is 0.00 msec\n");	
					output.append("loopfilter state is 'FSET' (Drift set from file), drift is -0.000008528 s/s\n");					
					output.append("system poll interval is 8, never updated.");
				} else {
					// Synchronized to a peer: the same stratum rule applies, but the offset,
					// dispersion and poll figures are larger than in the master template.
					int stratum = clockSource.getStratum() + 1;
					output.append("Clock is synchronized, stratum " + stratum
							+ ", reference is "+clockSource.getAddress()+"\n");
					output.append("nominal freq is 250.0000 Hz, actual freq is 250.0000 Hz. precision is 2**20\n");
					output.append("ntp uptime is 3600 (1/100 of seconds), resolution is 4000\n");
					output.append("reference time is D520A56C.F7506D49 ("+activeRouter.getFormattedDate(false)+")\n");	
					output.append("clock offset is -21.2704 msec, root delay is 1.24 msec\n");	
					output.append("root dispersion is 3959.56 msec, peer dispersion is 187.55 msec\n");	
					output.append("loopfilter state is 'CTRL' (Normal Controlled Loop), drift is 0.000000000 s/s\n");					
					output.append("system poll interval is 64, last update was 34 sec ago.");
				}
				// Whichever of the three status templates was chosen is sent to the prompt in one
				// call.
				activeRouter.getCliDesign().createPrompt(output.toString());
			} else if (command[3].equals("associations")) {
				// With no associations this branch prints nothing at all.
				if (activeRouter.getNtpAssociations().size() > 0) {
					output.append("\n");
					// Each column list holds its header at index 0 and then one cell per
					// association in iteration order, so index i across the four lists forms one
					// printed row.
					HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
					ArrayList<String> address = new ArrayList<String>();
					address.add("  address     ");
					table.put("address", address);
					ArrayList<String> refClock = new ArrayList<String>();
					refClock.add("ref clock   ");
					table.put("refClock", refClock);
					ArrayList<String> stratum = new ArrayList<String>();
					stratum.add("st");
					table.put("stratum", stratum);
					ArrayList<String> constOutput = new ArrayList<String>();
					constOutput.add("when \tpoll\treach\tdelay\toffset\tdisp");
					table.put("constOutput", constOutput);
					Iterator<NtpAssociationVO> iterator = activeRouter.getNtpAssociations().iterator();
					while (iterator.hasNext()) {
						NtpAssociationVO ntp = iterator.next();
						// An identity comparison with the current clock source marks that peer
						// with '*' (sys.peer in the legend); every entry carries '~' for
						// configured.
						if(ntp == activeRouter.getNtpClockSource())
							address.add("*~"+ntp.getAddress());
						else
							address.add(" ~"+ntp.getAddress());
						refClock.add(ntp.getRefClock());
						stratum.add(ntp.getStratum()+"");
						// The delay, offset and dispersion cells are fixed strings chosen only by
						// the reference clock: .INIT., .LOCL. or anything else.
						if(ntp.getRefClock().equals(".INIT.")){
							constOutput.add("-\t\t64\t\t0\t\t0.000\t0.000\t15937");
						}else if(ntp.getRefClock().equals(".LOCL.")){
							constOutput.add("3\t\t16\t\t377\t\t0.000\t0.000\t0.232");
						}else{
							constOutput.add("8\t\t64\t\t3\t\t2.675\t42.538\t3.937");
						}
					}
					// Only the three variable-width columns go to TabUtils.addWhiteSpaces; the
					// last column is already tab-separated and is not padded.
					TabUtils.addWhiteSpaces(table.get("address"));
					TabUtils.addWhiteSpaces(table.get("refClock"));
					TabUtils.addWhiteSpaces(table.get("stratum"));
					// All four lists grow by one per association, so they share one length; two
					// associations give three lines, the header plus two rows.
					for (int i = 0; i < address.size(); i++) {
						output.append(table.get("address").get(i)+""+table.get("refClock").get(i)+""+table.get("stratum").get(i)+""+table.get("constOutput").get(i)+"\n");
					}
					// The legend follows the rows, and the whole table goes out in a single
					// prompt.
					output.append(" * sys.peer, # selected, + candidate, - outlayer, x falseticker, ~ configured");
					activeRouter.getCliDesign().createPrompt(output.toString());
				}
			}
		}

	}

}
