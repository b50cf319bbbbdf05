/*
 * Prints the host table for the show hosts command on a router: a header with the default domain
 * and lookup mode, a fixed codes legend, then one row per entry in the router's IPv4 host map and
 * one per IPv6 host. The constructor stores the device and calls validate at once, so creating the
 * object is what writes the output. Rows are collected into six parallel column lists. Each column
 * is passed through TabUtils.addWhiteSpaces, and the rows are then joined and sent to the router's
 * CLI output in a single createPrompt call.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.IpHostNameTableVO;
import sim.vo.Router;

import utility.TabUtils;

/**
 * show hosts
 * This command displays IP host information stored in the router. 
 */
public class Hosts extends AncestorCommand implements Serializable{
	
	/**
	 * Output is produced during construction, so the device's state must already be set when the
	 * object is created.
	 */
	public Hosts(Device audActiveDevice){
		this.mudActiveDevice = audActiveDevice;
		validate();
	}
	
	/**
	 * This method is responsible for printing the output of show hosts command.
	 */
	private void validate(){
		// Devices that are not a Router print nothing. A router whose IPv4 host map is null also
		// prints nothing, even if it has IPv6 hosts.
		if(mudActiveDevice instanceof Router){
			IpHostNameTableVO mudIpHostNameTableVO=null;
			Router activeRouter = (Router)mudActiveDevice;
			
			HashMap<String,IpHostNameTableVO> hmHostTable = activeRouter.getHmIpHostNameTableVO();
			if(hmHostTable!=null){
				// A domain that is null, empty or only whitespace is reported as not set;
				// otherwise the untrimmed value is printed.
				if(activeRouter.getMpdstrIpDomainName()!=null&&!activeRouter.getMpdstrIpDomainName().trim().equals(""))
					activeRouter.getCliDesign().createPrompt("Default domain is " +activeRouter.getMpdstrIpDomainName());
				else
					activeRouter.getCliDesign().createPrompt("Default domain is not set");
				// When domain lookup is on, a fixed name-server line follows; that line does not
				// come from router state.
				if(activeRouter.isIpDomainLookup()){	
					activeRouter.getCliDesign().createPrompt("Name/address lookup uses domain service");
					activeRouter.getCliDesign().createPrompt("Name servers are 255.255.255.255");	
				}else{
					activeRouter.getCliDesign().createPrompt("Name/address lookup uses static mappings");
				}
				
				activeRouter.getCliDesign().createPrompt("\nCodes: UN - unknown, EX - expired, OK - OK, ?? - revalidate\n" +
				"       temp - temporary, perm - permanent\n" +
				"       NA - Not Applicable None - Not defined\n");
				
				// Each column list starts with its header at index 0, so the header is padded
				// together with the data. The same list objects are held both in the map and in
				// local variables, so adding through host or port also fills table.
				HashMap <String,ArrayList<String>> table=new HashMap<String,ArrayList<String>>();
								
				ArrayList<String> host=new ArrayList<String>();
				host.add("Host");
				table.put("host", host);
				ArrayList<String> port=new ArrayList<String>();
				port.add("Port");
				table.put("port", port);
				ArrayList<String> flags=new ArrayList<String>();
				flags.add("Flags");
				table.put("flags", flags);
				ArrayList<String> age=new ArrayList<String>();
				age.add("Age");
				table.put("age", age);
				ArrayList<String> type=new ArrayList<String>();
				type.add("Type");
				table.put("type", type);
				ArrayList<String> address=new ArrayList<String>();
				address.add("Address(es)");
				table.put("address", address);				

				// HashMap iteration order is unspecified, so row order can differ from insertion
				// order. Only the host name and address come from each entry; port, flags, age and
				// type are the same fixed text for every row.
				Iterator<String> iterator = hmHostTable.keySet().iterator();
				String strTab1 = "";
				while(iterator.hasNext())
				{
					String subKey = iterator.next();					
					mudIpHostNameTableVO = hmHostTable.get(subKey);
					strTab1 = "";
					for(int nLoop = 0; nLoop < (3 - (subKey.toString().trim().length()/8)); nLoop++)
						strTab1 += "\t";

					host.add(mudIpHostNameTableVO.getMstrHostName());
					port.add("None");
					flags.add("(perm, OK)");
					age.add("0");
					type.add("IP");
					address.add(mudIpHostNameTableVO.getMstrIpAddress());
				}
				
				HashMap<String, ArrayList<String>> mudIpv6HostTlb = activeRouter.getMudIpv6HostTable();
				if(mudIpv6HostTlb != null)
				{
					String strTab2 = "";
					Iterator<String> itr = mudIpv6HostTlb.keySet().iterator();
					while(itr.hasNext())
					{
						String subKey = itr.next();					
						// IPv6 hosts print the map key as the name and put all of the host's
						// addresses in one cell, joined by single spaces. A list of two addresses
						// a and b becomes "a b", and an empty list gives an empty cell.
						ArrayList<String> ipv6Address = mudIpv6HostTlb.get(subKey);
						strTab2 = "";
						StringBuffer buffer = new StringBuffer();
						for(int x = 0; x < ipv6Address.size(); x++)
						{
							buffer.append(ipv6Address.get(x));
							if (x!=ipv6Address.size()-1) buffer.append(" ");
					
						}
						for(int nLoop = 0; nLoop < (3 - (subKey.toString().trim().length()/8)); nLoop++)
							strTab2 += "\t";
					
						// All six columns get exactly one value per host here, as in the IPv4
						// loop. This keeps the lists the same length, so index i is valid in each
						// of them when rows are joined.
						host.add(subKey);
						port.add("None");
						flags.add("(perm, OK)");
						age.add("0");
						type.add("IP");
						address.add(buffer.toString());
					}
				}
				
				
				// These calls come only after every row has been added, so each receives its
				// complete column, header included.
				TabUtils.addWhiteSpaces(table.get("host"));	
				TabUtils.addWhiteSpaces(table.get("port"));
				TabUtils.addWhiteSpaces(table.get("flags"));
				TabUtils.addWhiteSpaces(table.get("age"));
				TabUtils.addWhiteSpaces(table.get("type"));
				TabUtils.addWhiteSpaces(table.get("address"));
				StringBuffer ouputBuffer=new StringBuffer();
				
				// Cells are concatenated with no separator, so any gap between columns comes from
				// the values left in the lists. The row count is taken from host, whose size
				// equals that of every other column.
				for(int i=0;i<host.size();i++){
					ouputBuffer.append(table.get("host").get(i)+""+table.get("port").get(i)+""+
					table.get("flags").get(i)+""+table.get("age").get(i)+""+table.get("type").get(i)+
					table.get("address").get(i)+"\n");
				}
				
				mudActiveDevice.getCliDesign().createPrompt(ouputBuffer.toString());
			}
		}
	}
}
