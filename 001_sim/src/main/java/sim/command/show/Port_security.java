/*
 * Produces the port-security show output for a switch, choosing a layout by the number of command
 * tokens. Six tokens with "interface" as the fourth give one port's detail. Three tokens give a
 * summary row per secured port. Four tokens, or an "address" keyword, give a secure MAC table
 * drawn from the device's ARP map. Ports come from the switch's port map, keyed by interface id;
 * results go to the CLI prompt, and an unknown interface goes to the error display.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import sim.command.AncestorCommand;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.InterfaceMACAddress;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

public class Port_security extends AncestorCommand implements Serializable {
	
	public Port_security(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}
	
	/**
	 * This function process the incoming request as per the supplied values
	 * 
	 */
	public void validate() {
		Switch activeSwitch=null;
		// The cast is unguarded, so the device must be a Switch.
		activeSwitch = (Switch)mudActiveDevice;
		String[] command = activeSwitch.getCommand();
		StringBuffer disText = null;
		
		HashMap iv = activeSwitch.getPorts();
		Iterator it = iv.keySet().iterator();

		StringBuffer disp=new StringBuffer();
		// Only the single-interface branch assigns this, so the summary and address listings print
		// 0 for their totals.
		int TotalmacAddressCount=0;
		// Acts as a flag: 1 until the summary header is written, then 2.
		int n=1;
		// This six-token check comes first, so a six-token command never reaches the address
		// listing below, even when its sixth token is "address".
		if(command.length == 6){
			if("interface".equalsIgnoreCase(command[3])){
				InterfaceVO SwitchIV = null;
				int configMacCount=0;
				int stickyMacCount=0;
				// The port key is the first letter of the interface type plus the id, so
				// "FastEthernet 0/1" looks up "F0/1".
				String pos = command[4].charAt(0) + command[5] + "";
				SwitchIV = (InterfaceVO) iv.get(pos);
				if (SwitchIV != null) {
					ArrayList<InterfaceMACAddress> macAddressTableList = SwitchIV.getPortMacAddressTable();

					for (int i = 0; i < macAddressTableList.size(); i++) {
						// Entries typed "Static" count as configured and every other type counts
						// as sticky, so the two counts always add up to the total.
						if (macAddressTableList.get(i).getType().equals("Static")) {
							configMacCount++;
						}
						else
							stickyMacCount++;
					}

					TotalmacAddressCount=macAddressTableList.size();
				}
				if (SwitchIV != null) {
					
					disp.append("Port Security              : " + (SwitchIV.isPortSecurity() ? "Enabled\n" : "Disabled\n"));
					// Security on and not err-disabled shows Secure-Up; security on and
					// err-disabled shows "Secure-" plus the violation mode; security off shows
					// Secure-down.
					disp.append("Port Status                : " + (!SwitchIV.isBlnErrDisable() && SwitchIV.isPortSecurity() ? "Secure-Up\n" : (SwitchIV.isPortSecurity() ? "Secure-" + SwitchIV.getStrVoilation()+"\n" : "Secure-down\n")));
					disp.append("Violation Mode             : "+ SwitchIV.getStrVoilation() + "\n");
					disp.append("Aging Time                 : 0 mins\n");	
					disp.append("Aging Type                 : Absolute\n");
					disp.append("SecureStatic Address Aging : Disabled\n");
					// The maximum is shown as at least 1, so a configured 0 prints 1.
					disp.append("Maximum MAC Addresses      : " + Math.max(SwitchIV.getMnportMaxValue(), 1) + "\n");
					disp.append("Total MAC Addresses        : "+TotalmacAddressCount+"\n");
					disp.append("Configured MAC Addresses   : "+configMacCount+"\n");
					disp.append("Sticky MAC Addresses       : "+stickyMacCount+"\n");
					// An unconnected port shows an empty last source address.
					disp.append("Last Source Address:Vlan   : "+(SwitchIV.getConnectedInterface() != null ? SwitchIV.getConnectedInterface().getMstrMAC() : "")+"\n");
					disp.append("Security Violation Count   : "+SwitchIV.getNVoilationCount());
					activeSwitch.getCliDesign().createPrompt(disp.toString());
				}else{
					// For an unknown port, the interface id token is passed to the error display
					// and nothing else is printed.
					activeSwitch.getCliDesign().showErrorOnScreen(command[5]);
					return;
				}

			}
		}else if(command.length == 3){

			// Summary rows follow the port map's HashMap iteration order, which is unspecified.
			it = iv.keySet().iterator();
			String key;
			while (it.hasNext()) {
				key = (String) it.next();
				InterfaceVO SwitchIV = (InterfaceVO) iv.get(key);
				// Ports with a null or empty name are skipped entirely. The header is written at
				// the first named port, even if no port ends up with security enabled.
				if(SwitchIV != null && SwitchIV.getMstrName() != null && !SwitchIV.getMstrName().equalsIgnoreCase("")){
					if(n==1){
						disp.append("Secure Port\t");
						disp.append("MaxSecureAddr\t");
						disp.append("CurrentAddr\t");
						disp.append("SecurityViolation\t");
						disp.append("Security Action\t");
						disp.append("\n");
						disp.append("           \t");
						disp.append("   (Count)   \t");
						disp.append("   (Count) \t");
						disp.append("   (Count)\t");
						disp.append("\n");
						disp.append("--------------------------------------------------------------------------------------------------------\n");
						n++;	
					}

					// Only ports with security enabled get a row; their address count is the size
					// of the port's MAC table.
					if(SwitchIV.isPortSecurity()){
						disp.append(SwitchIV.getMstrName()+"\t\t\t\t");
						disp.append(Math.max(SwitchIV.getMnportMaxValue(), 1)+"\t\t\t\t");
						disp.append(SwitchIV.getPortMacAddressTable().size()+"\t\t\t\t");
						disp.append(SwitchIV.getNVoilationCount()+"\t\t\t\t");
						disp.append(SwitchIV.getStrVoilation());
						disp.append("\n");
					}	
				}	
			}
			// The closing rule appears only if the header was written, which means at least one
			// named port exists.
			if(n==2)
				disp.append("--------------------------------------------------------------------------------------------------------\n");
			disp.append("Total Addresses in System (excluding one mac per port)     : "+TotalmacAddressCount+"\n");
			// This summary prints a limit of 4096, while the address listing below prints 8320.
			disp.append("Max Addresses limit in System (excluding one mac per port) : 4096");	
			activeSwitch.getCliDesign().createPrompt(disp.toString());
		}else if(command.length == 4 || (command.length > 5 && command[5].equalsIgnoreCase("address"))||(command.length > 6 && command[6].equalsIgnoreCase("address"))){

			int clength=command.length;
         	String type = "",address="",vlan="",interfaceid="";
         	boolean baddress=false,bvlan=false,binterfaceid=false;
			if(command.length > 4){
				if(command[4].equalsIgnoreCase("static")){
					type = "static";
				}else if(command[4].equalsIgnoreCase("dynamic")){
					type = "dynamic";
				}
			}else{
				type = "";
			}

			// ARP entries are keyed by the same strings as the ports.
			HashMap hm = mudActiveDevice.getHmArpVO();
			TreeSet<String> tmpSet= new TreeSet<String>(hm.keySet());
			Iterator tmpItr = (Iterator)tmpSet.iterator();
			it = iv.keySet().iterator();
			StringBuffer display  = new StringBuffer();
			display.append("           Secure Mac Address Table\n");
			display.append("---------------------------------------------------------\n");
			display.append("Vlan\t");
			display.append("Mac Address\t");
			display.append("Type\t");
			display.append("Ports\t");
			display.append("Remaining Age\n\t\t\t\t\t   (mins)\n");
			display.append("----\t");
			display.append("-----------\t");
			display.append("----\t");
			display.append("-----\t");
			display.append("-------------\n");
			mudActiveDevice.getHmArpVO();
			tmpSet= new TreeSet<String>(hm.keySet());
			tmpItr = (Iterator)tmpSet.iterator();
			it = iv.keySet().iterator();
			String key;
			// Port keys drive the loop, and each one is looked up in the ARP map. Only ARP entries
			// whose key matches a port are listed, and ports without an entry are skipped.
			while (it.hasNext()) {
				key = (String) it.next();
				ArpVO arpvo = (ArpVO)(hm.get(key));
				if (arpvo!=null) { 
					display.append(arpvo.getVlanid()+"\t");
					display.append(arpvo.getMacaddress()+"\t");
					display.append(arpvo.getType()+"\t");
					display.append(arpvo.getInterfaceNm()+"\t");
					display.append("\n");
				}	
			}
			display.append("----------------------------------------------------------\n");
			display.append("Total Addresses in System (excluding one mac per port)     : "+TotalmacAddressCount+"\n");
			display.append("Max Addresses limit in System (excluding one mac per port) : 8320");	
			// The total line still prints 0 here, because no address is counted in this branch.
			activeSwitch.getCliDesign().createPrompt(display.toString());

			
			
		}
	}
	
	
}
