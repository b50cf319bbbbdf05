package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import sim.common.Validate;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Ipv6RouteVO;

public class Ping extends AncestorCommand implements Serializable{
	
	/**
	 * Walks the IPv6 routing table of the router owning mudVia and looks for a connected ("C") or
	 * local ("L") route whose subnet matches mstrDestIpv6. The result is inverted from what the
	 * name suggests: false means an outgoing interface holding the destination address was found.
	 * True means no match, or mudVia is null or not on a Router.
	 */
	public boolean RipRoute(InterfaceVO mudVia, String mstrDestIpv6,boolean blBothway, String sourceIpv6){
		// Only routers carry an IPv6 routing table here, so any other parent device ends the
		// search and falls through to the final return of true.
		if(mudVia!=null && mudVia.getParentDevice() instanceof sim.vo.Router){
			sim.vo.Router udRouter = (sim.vo.Router) mudVia.getParentDevice();
			// Connected and local entries are added to the table before it is read, so a freshly
			// configured interface can be matched on this call.
			sim.command.show.Ipv6.addConnectedLocal(udRouter);
			HashMap<String,ArrayList<Ipv6RouteVO>> udRoutingMap = udRouter.getIpv6RoutingTable();
			Iterator<String> udRouteItr = udRoutingMap.keySet().iterator();
			while(udRouteItr.hasNext()){
				String netId = udRouteItr.next();
				// Every entry list under one key is taken to share a prefix length, so only the
				// first route's mask is read. An empty list would throw here.
				int mask = udRoutingMap.get(netId).get(0).getIpv6Mask();
				String strSubnetId = Validate.getIpv6Subnet(mstrDestIpv6, mask);
				String splitArr[] = strSubnetId.split(":");
				StringBuffer buffer = new StringBuffer();
				for(int g=0; g<splitArr.length;g++){
					// Strips leading zeros from each hextet so the text can be compared with the
					// keys of the routing table. For example "0db8" becomes "db8" and "0000"
					// becomes "0". The later startsWith checks handle three, two and one leading
					// zeros in turn.
					splitArr[g] = splitArr[g].replaceAll("0000", "0");
					if(splitArr[g].startsWith("000")){
					splitArr[g] = splitArr[g].replaceAll("000", "0");
					}
					if(splitArr[g].startsWith("00")){
						splitArr[g] = splitArr[g].replaceAll("00", "0");
					}
					if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
						splitArr[g] =splitArr[g].substring(1, splitArr[g].length());
					}
					// Every hextet gets a trailing colon, so the string always ends in ':' until
					// it is trimmed further down.
					buffer.append(splitArr[g]+":");
				}
				strSubnetId = buffer.toString();
				// The zero-run compression below runs only when neither string already uses "::".
				// Otherwise the second "::" this would create would make the address ambiguous.
				if(strSubnetId.indexOf("::")==-1 && mstrDestIpv6.indexOf("::")==-1){
					// This tries the longest zero run first, 4 to 6 groups, and falls back to 3
					// and then to 2. For example "2001:db8:0:0:0:0:0:1:" becomes "2001:db8::1:".
					String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
					String str3Oc = null;
					String str2Oc = null;
					if(str4Oc.equals(strSubnetId)){
						str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
						if(str3Oc.equals(strSubnetId)){
							str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
							// If the two-group replace produced more than one "::", the earlier
							// runs are expanded back to ":0:0:" so that only the last "::" is
							// kept.
							if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")){
								strSubnetId = str2Oc;
							}
							else{
								int lastIndex = str2Oc.lastIndexOf("::");
								strSubnetId = str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex+1,str2Oc.length());
							}
						}
						else{
							if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")){
								strSubnetId = str3Oc;
							}
							else{
								int lastIndex = str3Oc.lastIndexOf("::");
								// This works like the two-group case, but the earlier runs are
								// restored as ":0:0:0:".
								strSubnetId = str3Oc.substring(0,lastIndex-1).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
							}
						}
					}
					else{
						strSubnetId = str4Oc;
					}
					// This drops the trailing colon added by the loop above. A result ending in
					// "::" is left alone, since its final colon is part of the compression.
					if(!strSubnetId.endsWith("::")){
						strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
					}
				}
				else{
					strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
				}
				// Routing table keys may carry a "CON" marker. It is removed before the key is
				// compared with the compressed destination subnet.
				if(netId.replaceAll("CON","").equals(strSubnetId)){
					ArrayList<Ipv6RouteVO> udRoutes = udRoutingMap.get(netId);
					for(Ipv6RouteVO udRoute:udRoutes){
						// The "C" and "L" branches below run the same logic.
						if(udRoute.getMstrAlgoUsed().equals("C")){
							// The outgoing interface must be up at both the status and the
							// protocol level before its addresses are checked.
							if(udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up")){
								//Code for recursive routing
								sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing().getParentDevice();
								sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);
								if (udRoute.getMudOutgoing().getIpv6Info() != null) {
									ArrayList<IPV6AddressVO> ipv6List = udRoute
											.getMudOutgoing().getIpv6Info()
											.getIpv6AddressList();
									for (int x = 0; (ipv6List != null)
											&& (x < ipv6List.size()); x++) {
										// Each address on the outgoing interface is normalised
										// like the subnet above. Only the zero-stripped,
										// uncompressed form in listIpv6Addrss is used in the
										// comparison.
										String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
										splitArr = listIpv6Addrss.split(":");
										 buffer = new StringBuffer();
										for(int g=0; g<splitArr.length;g++){
											splitArr[g] = splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")){
												splitArr[g] = splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")){
												splitArr[g] = splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
												splitArr[g] =splitArr[g].substring(1, splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										// This keeps the stripped address without its trailing
										// colon, before any "::" compression is applied.
										listIpv6Addrss = buffer.substring(0,buffer.length()-1);
										strSubnetId = buffer.toString();
										if(strSubnetId.indexOf("::")==-1){
											String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
											String str3Oc = null;
											String str2Oc = null;
											if(str4Oc.equals(strSubnetId)){
												str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
												if(str3Oc.equals(strSubnetId)){
													str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
													if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")){
														strSubnetId = str2Oc;
													}
													else{
														int lastIndex = str2Oc.lastIndexOf("::");
														strSubnetId = str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex+1,str2Oc.length());
													}
												}
												else{
													if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")){
														strSubnetId = str3Oc;
													}
													else{
														int lastIndex = str3Oc.lastIndexOf("::");
														strSubnetId = str3Oc.substring(0,lastIndex-1).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
													}
												}
											}
											else{
												strSubnetId = str4Oc;
											}
											if(!strSubnetId.endsWith("::")){
												strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
											}
										}
										else{
											strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
										}
										// Both sides are expanded to full form, so compressed and
										// uncompressed spellings of the same address compare
										// equal.
										if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
											// On a two-way check the search runs again from the
											// matching interface, with source and destination
											// swapped and blBothway false. This ends the recursion
											// after one return leg.
											if(blBothway){
												return RipRoute(udRoute.getMudOutgoing(),sourceIpv6, false,mstrDestIpv6);
											}
											else{
												return false;
											}
										}
										
									}
								}
								
							}
							else{
								//first find all connected devices and resolve their netAddress
								ArrayList<InterfaceVO> udAllConnected = Validate.getAllConnectedDevices(udRoute.getMudOutgoing());
								for(int y=0; udAllConnected!=null && y<udAllConnected.size();y++){
									InterfaceVO udConnected = udAllConnected.get(y);
									if(udConnected.getProtocolStatus().equalsIgnoreCase("Up") && udConnected.getStatus().equalsIgnoreCase("Up")){
										// The addresses compared here still come from the route's
										// own outgoing interface, not from udConnected.
										sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing().getParentDevice();
										sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);
										if (udRoute.getMudOutgoing().getIpv6Info() != null) {
											ArrayList<IPV6AddressVO> ipv6List = udRoute
													.getMudOutgoing().getIpv6Info()
													.getIpv6AddressList();
											for (int x = 0; (ipv6List != null)
													&& (x < ipv6List.size()); x++) {
												String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
												splitArr = listIpv6Addrss.split(":");
												 buffer = new StringBuffer();
												for(int g=0; g<splitArr.length;g++){
													splitArr[g] = splitArr[g].replaceAll("0000", "0");
													if(splitArr[g].startsWith("000")){
														splitArr[g] = splitArr[g].replaceAll("000", "0");
													}
													if(splitArr[g].startsWith("00")){
														splitArr[g] = splitArr[g].replaceAll("00", "0");
													}
													if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
														splitArr[g] =splitArr[g].substring(1, splitArr[g].length());
													}
													buffer.append(splitArr[g]+":");
												}
												strSubnetId = buffer.toString();
												if(strSubnetId.indexOf("::")==-1){
													String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
													String str3Oc = null;
													String str2Oc = null;
													if(str4Oc.equals(strSubnetId)){
														str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
														if(str3Oc.equals(strSubnetId)){
															str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
															if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")){
																strSubnetId = str2Oc;
															}
															else{
																int lastIndex = str2Oc.lastIndexOf("::");
																strSubnetId = str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex+1,str2Oc.length());
															}
														}
														else{
															if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")){
																strSubnetId = str3Oc;
															}
															else{
																int lastIndex = str3Oc.lastIndexOf("::");
																strSubnetId = str3Oc.substring(0,lastIndex-1).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
															}
														}
													}
													else{
														strSubnetId = str4Oc;
													}
													if(!strSubnetId.endsWith("::")){
														strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
													}
												}
												else{
													strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
												}
												// A match here ends the search in the same way as in
												// the up-interface branch.
												if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
													if(blBothway){
														return RipRoute(udRoute.getMudOutgoing(),sourceIpv6, false,mstrDestIpv6);
													}
													else{
														return false;
													}
												}
											}
										}
									}
								}
							}
						}
						else if(udRoute.getMstrAlgoUsed().equals("L") ){
							
							// A local route is handled exactly like a connected one, including the
							// fallback through linked interfaces.
							if(udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up")){
								//Code for recursive routing
								sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing().getParentDevice();
								sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);
								if (udRoute.getMudOutgoing().getIpv6Info() != null) {
									ArrayList<IPV6AddressVO> ipv6List = udRoute
											.getMudOutgoing().getIpv6Info()
											.getIpv6AddressList();
									for (int x = 0; (ipv6List != null)
											&& (x < ipv6List.size()); x++) {
										String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
										splitArr = listIpv6Addrss.split(":");
										 buffer = new StringBuffer();
										for(int g=0; g<splitArr.length;g++){
											splitArr[g] = splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")){
												splitArr[g] = splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")){
												splitArr[g] = splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
												splitArr[g] =splitArr[g].substring(1, splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										listIpv6Addrss = buffer.substring(0,buffer.length()-1);
										strSubnetId = buffer.toString();
										if(strSubnetId.indexOf("::")==-1){
											String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
											String str3Oc = null;
											String str2Oc = null;
											if(str4Oc.equals(strSubnetId)){
												str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
												if(str3Oc.equals(strSubnetId)){
													str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
													if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")){
														strSubnetId = str2Oc;
													}
													else{
														int lastIndex = str2Oc.lastIndexOf("::");
														strSubnetId = str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex+1,str2Oc.length());
													}
												}
												else{
													if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")){
														strSubnetId = str3Oc;
													}
													else{
														int lastIndex = str3Oc.lastIndexOf("::");
														strSubnetId = str3Oc.substring(0,lastIndex-1).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
													}
												}
											}
											else{
												strSubnetId = str4Oc;
											}
											if(!strSubnetId.endsWith("::")){
												strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
											}
										}
										else{
											strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
										}
										if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
											if(blBothway){
												return RipRoute(udRoute.getMudOutgoing(),sourceIpv6, false,mstrDestIpv6);
											}
											else{
												return false;
											}
										}
										
									}
								}
								
							}
							else{
								//first find all connected devices and resolve their netAddress
								ArrayList<InterfaceVO> udAllConnected = Validate.getAllConnectedDevices(udRoute.getMudOutgoing());
								for(int y=0; udAllConnected!=null && y<udAllConnected.size();y++){
									InterfaceVO udConnected = udAllConnected.get(y);
									if(udConnected.getProtocolStatus().equalsIgnoreCase("Up") && udConnected.getStatus().equalsIgnoreCase("Up")){
										sim.vo.Router udRouteRouter = (sim.vo.Router) udRoute.getMudOutgoing().getParentDevice();
										sim.command.show.Ipv6.addConnectedLocal(udRouteRouter);
										if (udRoute.getMudOutgoing().getIpv6Info() != null) {
											ArrayList<IPV6AddressVO> ipv6List = udRoute
													.getMudOutgoing().getIpv6Info()
													.getIpv6AddressList();
											for (int x = 0; (ipv6List != null)
													&& (x < ipv6List.size()); x++) {
												String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
												splitArr = listIpv6Addrss.split(":");
												 buffer = new StringBuffer();
												for(int g=0; g<splitArr.length;g++){
													splitArr[g] = splitArr[g].replaceAll("0000", "0");
													if(splitArr[g].startsWith("000")){
														splitArr[g] = splitArr[g].replaceAll("000", "0");
													}
													if(splitArr[g].startsWith("00")){
														splitArr[g] = splitArr[g].replaceAll("00", "0");
													}
													if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
														splitArr[g] =splitArr[g].substring(1, splitArr[g].length());
													}
													buffer.append(splitArr[g]+":");
												}
												strSubnetId = buffer.toString();
												if(strSubnetId.indexOf("::")==-1){
													String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
													String str3Oc = null;
													String str2Oc = null;
													if(str4Oc.equals(strSubnetId)){
														str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
														if(str3Oc.equals(strSubnetId)){
															str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
															if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")){
																strSubnetId = str2Oc;
															}
															else{
																int lastIndex = str2Oc.lastIndexOf("::");
																strSubnetId = str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex+1,str2Oc.length());
															}
														}
														else{
															if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")){
																strSubnetId = str3Oc;
															}
															else{
																int lastIndex = str3Oc.lastIndexOf("::");
																strSubnetId = str3Oc.substring(0,lastIndex-1).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
															}
														}
													}
													else{
														strSubnetId = str4Oc;
													}
													if(!strSubnetId.endsWith("::")){
														strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
													}
												}
												else{
													strSubnetId = strSubnetId.substring(0,strSubnetId.length()-1);
												}
												if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
													if(blBothway){
														return RipRoute(udRoute.getMudOutgoing(),sourceIpv6, false,mstrDestIpv6);
													}
													else{
														return false;
													}
												}
											}
										}
									}
								}
							}
							
						}
					}
					
				}
			}
		
			//we are not there yet...
		}
		// This is reached when no route's subnet matched, or when a subnet matched but none of the
		// checked interfaces held the destination address.
		return true;
	}
	
	
}
