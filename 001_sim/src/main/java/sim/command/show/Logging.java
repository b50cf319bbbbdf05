/*
 * Prints the show logging report for a router from its LoggingVO: overall syslog status,
 * per-destination blocks, buffer settings and, when present, the stored log text. Most counters
 * and settings are fixed text. Only the enabled flag, the console, buffer and total message
 * counts, the buffer size, the remote host list and the log text come from router state. The
 * constructor stores the device and calls validate at once, and the report is sent in one
 * createPrompt call.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.Iterator;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.LoggingVO;
import sim.vo.Router;

public class Logging extends AncestorCommand implements Serializable{
	private static final long serialVersionUID = 2L;

	public Logging(Device audActiveDevice){
		this.mudActiveDevice = audActiveDevice;
		validate();
	}

	public void validate(){
		if(mudActiveDevice instanceof Router){
			Router activeRouter = (Router)mudActiveDevice;
			String[] command = activeRouter.getCommand();
			// Needs at least three command tokens and matches the third exactly, case-sensitively;
			// otherwise nothing prints. getSysLogInfo must return a non-null object, since its
			// fields are read without a check.
			if(command[2].equals("logging")){
				StringBuffer output = new StringBuffer();
				LoggingVO log = activeRouter.getSysLogInfo();
				String sysLogs = log.getLog().toString();
				String status = log.isEnabled() ? "enabled" : "disabled";
				output.append("Syslog logging: "+status+" (0 messages dropped, 2 messages rate-limited, 0 flushes, 0 overruns, xml disabled, filtering disabled)\n\n");
				output.append("No Active Message Discriminator.\n\n\n\n");
				output.append("No Inactive Message Discriminator.\n\n\n");
				output.append("    Console logging: level debugging, "+log.getConsoleMessageCount()+" messages logged, xml disabled,\n");
				output.append("                     filtering disabled\n");
				output.append("    Monitor logging: level debugging, 0 messages logged, xml disabled,\n");
				output.append("                     filtering disabled\n");
				// A buffer size of 0 reports buffer logging as disabled and later omits the Log
				// Buffer header. Any other size shows the buffer message count here and the size
				// in bytes further down.
				if(log.getBufferSize()==0)
					output.append("    Buffer logging:  disabled, xml disabled,\n");
				else
					output.append("    Buffer logging:  level debugging, "+log.getBufferMessageCount()+" messages logged, xml disabled,\n");
				output.append("                     filtering disabled\n");
				output.append("    Exception Logging: size (4096 bytes)\n");
				output.append("    Count and timestamp logging messages: disabled\n");
				output.append("    Persistent logging: disabled\n\n");
				output.append("No active filter modules.\n\n");
				output.append("    Trap logging: level informational, "+log.getTotalMessageCount()+" message lines logged\n");
				// One fixed-text block is printed per remote host, in the order getHost iterates
				// them; only the address varies between blocks.
				Iterator<String> iterator = log.getHost().iterator();
				while(iterator.hasNext()){
					String ip = iterator.next();
					output.append("        Logging to "+ip+" (udp port 514, audit disabled,\n");
					output.append("              link up),\n");
					output.append("              2 message lines logged, \n");
					output.append("              0 message lines rate-limited,\n");
					output.append("              0 message lines dropped-by-MD, \n");
					output.append("              xml disabled, sequence number disabled\n");
					output.append("              filtering disabled\n");
				}
				// This line has no trailing newline. The buffer header and the log text each start
				// with a blank line, and if neither is added the report ends on this line.
				output.append("        Logging Source-Interface:       VRF Name:");
				if(log.getBufferSize()!=0){
					output.append("\n\nLog Buffer ("+log.getBufferSize()+" bytes):");
				}
				// The stored log text is appended as it is, and only when it is non-empty.
				if(sysLogs.length()>0){
					output.append("\n\n"+sysLogs);
				}
				activeRouter.getCliDesign().createPrompt(output.toString());
			}
		}
	}
}
