/*
 * Produces the output of a Windows-style "route print" for a simulated PC, built from the PC's
 * port "00" and its default gateway. The IPv4 and IPv6 tables are each kept as parallel column
 * lists whose first entry is the header; every row adds one entry to each list, each list is
 * padded by TabUtils.addWhiteSpaces, and the lists are then joined index by index into lines.
 * Fixed loopback, multicast and broadcast rows always appear, while rows that depend on the
 * address, subnet or gateway appear only when those values are non-empty. getMask separately turns
 * a classful prefix length into a dotted mask.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;

import sim.common.Validate;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Pc;

import utility.TabUtils;

public class Route extends AncestorCommand implements Serializable {
	public Route(Device audActiveDevice) {
		this.mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * Builds the whole report into one buffer and sends it to the CLI in a single createPrompt
	 * call; only the command whose third token is "print" (any case) on a Pc prints anything.
	 */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		StringBuffer output = new StringBuffer();
		Pc activePc = null;
		activePc = (Pc) mudActiveDevice;				
		// Port "00" supplies every address-dependent row; an empty string for its IP or subnet
		// means the value is unset and the matching rows are skipped.
		InterfaceVO pcIntfVo = activePc.getPorts("00");
		if (mudActiveDevice instanceof Pc && command[2].equalsIgnoreCase("print")) {
				
				output.append("===============================================================================\n");
				output.append("Interface List \n");
				output.append("10...00 1c 23 87 ac 16 ......Generic Gigabit Ethernet Integrated Controller\n");
				output.append(" 1...........................Software Loopback Interface 1\n");
				output.append("18...00 00 00 00 00 00 00 e0 Microsoft ISATAP Adapter\n");
				output.append("12...00 00 00 00 00 00 00 e0 Teredo Tunneling Pseudo-Interface\n");
				output.append("19...00 00 00 00 00 00 00 e0 Microsoft ISATAP Adapter #2\n");
				output.append("===============================================================================\n");
				output.append("\n");
				output.append("IPv4 Route Table \n");
				output.append("===============================================================================\n");
				output.append("Active Routes: \n");
				
				// Each of the five lists starts with its column header at index 0, and every row
				// must add to all five or the join loop below pairs up the wrong columns.
				ArrayList<String> networkDestinationList = new ArrayList<String>();
				networkDestinationList.add("Network Destination");
				ArrayList<String> netMaskList = new ArrayList<String>();
				netMaskList.add("Netmask");
				ArrayList<String> gatewayList = new ArrayList<String>();
				gatewayList.add("Gateway");
				ArrayList<String> interfaceList = new ArrayList<String>();
				interfaceList.add("Interface");
				ArrayList<String> metricList = new ArrayList<String>();
				metricList.add("Metric");
				if(!pcIntfVo.getIp().equals("") && !activePc.getGateway().equals("")){
					networkDestinationList.add("0.0.0.0");
					netMaskList.add("0.0.0.0");
					gatewayList.add(activePc.getGateway());
					interfaceList.add(pcIntfVo.getIp());
					metricList.add("20");
				}
				networkDestinationList.add("127.0.0.0");
				netMaskList.add("255.0.0.0");
				gatewayList.add("On-link");
				interfaceList.add("127.0.0.1");
				metricList.add("306");
				networkDestinationList.add("127.0.0.1");
				netMaskList.add("255.255.255.255");
				gatewayList.add("On-link");
				interfaceList.add("127.0.0.1");
				metricList.add("306");
				networkDestinationList.add("127.255.255.255");
				netMaskList.add("255.255.255.255");
				gatewayList.add("On-link");
				interfaceList.add("127.0.0.1");
				metricList.add("306");
				if(!pcIntfVo.getIp().equals("") && !pcIntfVo.getSubnet().equals("")){
					// The on-link subnet row uses the network address that Validate.getNetwork
					// derives from the port's IP and mask, and needs both values set.
					networkDestinationList.add(Validate.getNetwork(pcIntfVo.getIp(), pcIntfVo.getSubnet()));
					netMaskList.add(pcIntfVo.getSubnet());
					gatewayList.add("On-link");
					interfaceList.add(pcIntfVo.getIp());
					metricList.add("276");
				}				
				if(!pcIntfVo.getIp().equals("")){
					networkDestinationList.add(pcIntfVo.getIp());
					netMaskList.add("255.255.255.255");
					gatewayList.add("On-link");
					interfaceList.add(pcIntfVo.getIp());
					metricList.add("276");
				}
				if(!pcIntfVo.getIp().equals("")  && !pcIntfVo.getSubnet().equals("")){
					// The last row of the subnet block is a host route for the address
					// Validate.getLastIpAddress returns for this IP and mask.
					networkDestinationList.add(Validate.getLastIpAddress(pcIntfVo.getIp(), pcIntfVo.getSubnet()));
					netMaskList.add("255.255.255.255");
					gatewayList.add("On-link");
					interfaceList.add(pcIntfVo.getIp());
					metricList.add("276");
				}				
				networkDestinationList.add("224.0.0.0");
				netMaskList.add("240.0.0.0");
				gatewayList.add("On-link");
				interfaceList.add("127.0.0.1");
				metricList.add("306");
				// With an address set, the multicast and broadcast destinations appear twice, once
				// on loopback and once on the port's IP.
				if(!pcIntfVo.getIp().equals("")){
				networkDestinationList.add("224.0.0.0");
				netMaskList.add("240.0.0.0");
				gatewayList.add("On-link");
				interfaceList.add(pcIntfVo.getIp());
				metricList.add("276");
				}
				networkDestinationList.add("255.255.255.255");
				netMaskList.add("255.255.255.255");
				gatewayList.add("On-link");
				interfaceList.add("127.0.0.1");
				metricList.add("306");
				if(!pcIntfVo.getIp().equals("")){
					networkDestinationList.add("255.255.255.255");
					netMaskList.add("255.255.255.255");
					gatewayList.add("On-link");
					interfaceList.add(pcIntfVo.getIp());
					metricList.add("276");
				}
				
				// Padding runs on each column separately so its entries line up, and it has to
				// happen before the rows are joined.
				TabUtils.addWhiteSpaces(networkDestinationList);
				TabUtils.addWhiteSpaces(netMaskList);
				TabUtils.addWhiteSpaces(gatewayList);
				TabUtils.addWhiteSpaces(interfaceList);
				TabUtils.addWhiteSpaces(metricList);
				// All five lists have the same length here because every branch above adds to each
				// of them together.
				for(int i = 0; i<networkDestinationList.size(); i++){
					
					output.append(networkDestinationList.get(i)+netMaskList.get(i)+gatewayList.get(i)+interfaceList.get(i)+metricList.get(i)+"\n");
				}				
				
				output.append("===============================================================================\n");
				output.append("Persistent Routes :\n");
				output.append(" None \n");
				output.append("===============================================================================\n");
				output.append("\n");
				output.append("IPv6 Route Table\n");
				output.append("===============================================================================\n");
				output.append("Active Routes :\n");
				
				// The IPv6 table uses the same header-first parallel-list layout as the IPv4 one.
				ArrayList<String> ifList = new ArrayList<String>();
				ifList.add("If");
				ArrayList<String> metricIpv6List = new ArrayList<String>();
				metricIpv6List.add("Metric");
				ArrayList<String> networkIpv6List = new ArrayList<String>();
				networkIpv6List.add("Network");
				ArrayList<String> destinationIpv6List = new ArrayList<String>();
				destinationIpv6List.add("Destination");
				ArrayList<String> gatewayIpv6List = new ArrayList<String>();
				gatewayIpv6List.add("Gateway");
				
				// The IPv6 default route appears only when the port has IPv6 info with a non-null
				// gateway address; its destination column is left empty.
				if(pcIntfVo.getIpv6Info()!=null && pcIntfVo.getIpv6Info().getGatewayAddress()!=null){
					ifList.add("10");
					metricIpv6List.add("276");
					networkIpv6List.add("::/0");
					destinationIpv6List.add("");
					gatewayIpv6List.add(pcIntfVo.getIpv6Info().getGatewayAddress());
				}
				
				// The IPv6 loopback row is always present, so this table always has at least one
				// data row.
				ifList.add("1");
				metricIpv6List.add("306");
				networkIpv6List.add("::1/128");
				destinationIpv6List.add("");
				gatewayIpv6List.add("On-link");
				
				TabUtils.addWhiteSpaces(ifList);
				TabUtils.addWhiteSpaces(metricIpv6List);
				TabUtils.addWhiteSpaces(networkIpv6List);
				TabUtils.addWhiteSpaces(destinationIpv6List);
				TabUtils.addWhiteSpaces(gatewayIpv6List);
				
				for(int i = 0; i<ifList.size(); i++){
					output.append(ifList.get(i)+metricIpv6List.get(i)+networkIpv6List.get(i)+destinationIpv6List.get(i)+gatewayIpv6List.get(i)+"\n");
				}
				
				output.append("===============================================================================\n");
				
				output.append("Persistent Routes:\n");
				
				if(!(pcIntfVo.getIpv6Info()!=null && pcIntfVo.getIpv6Info().getGatewayAddress()!=null)){
					output.append("  None\n");
				}
				// "None" is printed when there is no IPv6 gateway, otherwise the persistent route
				// table below.
				ArrayList<String> persistIfIpv6List = new ArrayList<String>();
				persistIfIpv6List.add("If");
				ArrayList<String> persistMetricIpv6List = new ArrayList<String>();
				persistMetricIpv6List.add("Metric");
				ArrayList<String> persistNetworkIpv6List = new ArrayList<String>();
				persistNetworkIpv6List.add("Network");
				ArrayList<String> persistDestinationIpv6List = new ArrayList<String>();
				persistDestinationIpv6List.add("Destination");
				ArrayList<String> persistGatewayIpv6List = new ArrayList<String>();
				persistGatewayIpv6List.add("Gateway");
				
				// Uses the same test as the "None" line above, so exactly one of "None" or this
				// gateway row is printed.
				if(pcIntfVo.getIpv6Info()!=null && pcIntfVo.getIpv6Info().getGatewayAddress()!=null){
					persistIfIpv6List.add("0");
					persistMetricIpv6List.add("4294967295");
					persistNetworkIpv6List.add("::/0");
					persistDestinationIpv6List.add("");
					persistGatewayIpv6List.add(pcIntfVo.getIpv6Info().getGatewayAddress());
				}
				
				TabUtils.addWhiteSpaces(persistIfIpv6List);
				TabUtils.addWhiteSpaces(persistMetricIpv6List);
				TabUtils.addWhiteSpaces(persistNetworkIpv6List);
				TabUtils.addWhiteSpaces(persistDestinationIpv6List);
				TabUtils.addWhiteSpaces(persistGatewayIpv6List);
				
				// The size guard skips the loop when only the header is present, so the persistent
				// IPv6 header is printed only when there is a gateway row under it.
				for(int i = 0; persistIfIpv6List.size() > 1 && i<persistIfIpv6List.size(); i++){
					output.append(persistIfIpv6List.get(i)+persistMetricIpv6List.get(i)+persistNetworkIpv6List.get(i)+persistDestinationIpv6List.get(i)+persistGatewayIpv6List.get(i)+"\n");
				}
				
				output.append("===============================================================================\n");
				
				activePc.getCliDesign().createPrompt(output.toString());
			}
		}
	/**	Given an IP address, return a subnet mask with the appropriate network bit count.
	 * 
	 * @param ip
	 * @return subnet mask
	 */
	public String getMask(String ip) {
		String strSummarizedMask = "";
		strSummarizedMask = Validate.getClassFullMaskPrefix(ip);
		if ("0".equals(strSummarizedMask)) {
			strSummarizedMask = "0.0.0.0";
		} else if ("8".equals(strSummarizedMask)) {
			strSummarizedMask = "255.0.0.0";
		} else if ("16".equals(strSummarizedMask)) {
			strSummarizedMask = "255.255.0.0";
		} else if ("24".equals(strSummarizedMask)) {
			strSummarizedMask = "255.255.255.0";
		} else if ("32".equals(strSummarizedMask)) {
			strSummarizedMask = "255.255.255.255";
		}

		return strSummarizedMask;
	}
}
