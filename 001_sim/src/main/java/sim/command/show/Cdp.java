/*
 * Answers the show cdp commands for a router or switch by writing the matching text through the
 * active device's CLI design. The constructor is the only entry point: for a router it first links
 * CDP entries between its up frame-relay ports (and their up subinterfaces) and every up interface
 * connected to them, then validate picks a display routine from the fourth command word. The
 * display routines read the device's CDP table (a list of CdpVO local/connected interface pairs)
 * and print only entries whose local interface has CDP set to "enable". A switch whose own CDP
 * setting is not "enable" gets "% CDP is not enabled" instead of any table.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.Constant;
import sim.common.Validate;
import sim.vo.BootType;
import sim.vo.CdpVO;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Router;
import sim.vo.Switch;

import utility.TabUtils;

/**
 * Implements the show cdp commands.
 *
 */
public class Cdp extends AncestorCommand implements Serializable  {
	/**
	 * Logs CDP table sizes and the boot file chosen for router neighbors in the detail view.
	 */
	private static final Logger LOGGER = Logger.getLogger(Cdp.class
			.getName());

	/**
	 * Stores the device first because updateCDPTable and validate both read mudActiveDevice; all
	 * output is produced during construction.
	 */
	public Cdp(Device activeDevice) {
		this.mudActiveDevice = activeDevice;
		// Only routers have their table refreshed here; a switch's entries are only added when a
		// connected router runs this command.
		if (mudActiveDevice instanceof Router) {
			updateCDPTable();
		}
		// Runs after the refresh so any newly linked neighbors already appear in the output.
		validate();
	}

	/**
	 * Adds a CdpVO for each pair of up interfaces it finds and a mirrored CdpVO (local and
	 * connected swapped) to the neighbor device's table and interface list. Running the command
	 * again does not duplicate entries because each new pair is checked with contains on the local
	 * table first.
	 */
	private void updateCDPTable() {

		ArrayList cdpvoTable = null;
		HashMap<String, InterfaceVO> ports = null;
		Device tmpDvc = mudActiveDevice;
		// These are the router's own live collections, so additions below change the device state,
		// not a copy made here.
		cdpvoTable = ((Router) tmpDvc).getCdpvoTable();
		ports = ((Router) tmpDvc).getPorts();

		if(ports != null){
			Iterator<String> iterKey=ports.keySet().iterator();
			while(iterKey.hasNext()){ 
				String strKey = iterKey.next();
				InterfaceVO udOutgoingInterface= ports.get(strKey);

				// The technology match is exact and case sensitive ("framerelay"), as is the "up"
				// status check; any other port is skipped along with its subinterfaces.
				if(udOutgoingInterface !=null && udOutgoingInterface.getMstrTechnology().equals("framerelay") && udOutgoingInterface.getProtocolStatus().equals("up")){
					ArrayList connectedCdpvoTable = null;
					ArrayList<InterfaceVO> alTmpConnectedIntrfcs = new ArrayList<InterfaceVO>();

					// Each returned interface is a far end of this port; its parent device decides
					// which table receives the mirrored entry.
					alTmpConnectedIntrfcs = Validate
							.getAllConnectedDevices(udOutgoingInterface);
					Iterator<InterfaceVO> iter = alTmpConnectedIntrfcs
							.iterator();
					while (iter.hasNext()) {
						InterfaceVO udConnectedInterfaceVO = iter.next();
						Device tmpConnectedDvc = udConnectedInterfaceVO
								.getParentDevice();
						// get The CdpVoTable for currently connected device
						if (tmpConnectedDvc instanceof Switch) {
							// Only Switch and Router parents select a table here.
							connectedCdpvoTable = ((Switch) tmpConnectedDvc)
									.getCdpvoTable();
						} else if (tmpConnectedDvc instanceof Router) {
							connectedCdpvoTable = ((Router) tmpConnectedDvc)
									.getCdpvoTable();

						}

						// The outgoing side already passed the exact "up" test above, so in
						// practice this filters on the connected interface's status.
						if (udOutgoingInterface.getProtocolStatus().equalsIgnoreCase("up")
								&& udConnectedInterfaceVO.getProtocolStatus()
								.equalsIgnoreCase("up")) {
							CdpVO udTmpCdpVo = new CdpVO(udOutgoingInterface,udConnectedInterfaceVO);

							// add cdp info to the cdpvo table
							if (!cdpvoTable.contains(udTmpCdpVo)) {
								// The forward entry goes into both the device table and the
								// interface's own list, so both views stay in step.
								cdpvoTable.add(udTmpCdpVo);
								udOutgoingInterface.getMudCpdList().add(udTmpCdpVo);
								// The mirror entry is added without its own contains check; it
								// relies on the forward entry being new to avoid duplicates.
								CdpVO udTmpConnectedCdpVo = new CdpVO(
										udConnectedInterfaceVO,udOutgoingInterface);
								connectedCdpvoTable.add(udTmpConnectedCdpVo);
								udConnectedInterfaceVO.getMudCpdList().add(udTmpConnectedCdpVo);
							} 
						}
					}
					// Subinterfaces are scanned only under a frame-relay parent that is up, and
					// unlike the parent they are not checked for technology.
					HashMap<String,InterfaceVO> subInfMap = udOutgoingInterface.getSubInfMap();
					
					if(subInfMap !=null){
					//Iterate through InterfaceVO map 
					Iterator<String> iterSubInfKey=subInfMap.keySet().iterator();
					while(iterSubInfKey.hasNext()){ 
						String strSubInfKey = iterSubInfKey.next();
						InterfaceVO udOutgoingSubInterface= subInfMap.get(strSubInfKey);

						// Same linking as for the parent port, applied to each up subinterface,
						// with the same contains guard on the local table.
						if(udOutgoingSubInterface !=null && udOutgoingSubInterface.getProtocolStatus().equals("up")){
							ArrayList connectedSubInfCdpvoTable = null;
							ArrayList<InterfaceVO> alTmpConnectedSubInfIntrfcs = new ArrayList<InterfaceVO>();

							alTmpConnectedSubInfIntrfcs = Validate
									.getAllConnectedDevices(udOutgoingSubInterface);
							Iterator<InterfaceVO> iterSubInf = alTmpConnectedSubInfIntrfcs
									.iterator();
							while (iterSubInf.hasNext()) {
								InterfaceVO udConnectedSubInterfaceVO = iterSubInf.next();
								Device tmpSubConnectedDvc = udConnectedSubInterfaceVO
										.getParentDevice();
								// get The CdpVoTable for currently connected device
								if (tmpSubConnectedDvc instanceof Switch) {
									connectedCdpvoTable = ((Switch) tmpSubConnectedDvc)
											.getCdpvoTable();
								} else if (tmpSubConnectedDvc instanceof Router) {
									connectedCdpvoTable = ((Router) tmpSubConnectedDvc)
											.getCdpvoTable();

								}

								if (udOutgoingSubInterface.getProtocolStatus().equalsIgnoreCase("up")
										&& udConnectedSubInterfaceVO.getProtocolStatus()
										.equalsIgnoreCase("up")) {
									CdpVO udTmpCdpVo = new CdpVO(udOutgoingSubInterface,udConnectedSubInterfaceVO);

									// add cdp info to the cdpvo table
									if (!cdpvoTable.contains(udTmpCdpVo)) {
										// For example, subinterface s0/0.1 linked to a neighbor's
										// s0/0 gives one entry here (s0/0.1 to s0/0) and one in
										// the neighbor's table (s0/0 to s0/0.1).
										cdpvoTable.add(udTmpCdpVo);
										udOutgoingSubInterface.getMudCpdList().add(udTmpCdpVo);
										CdpVO udTmpConnectedCdpVo = new CdpVO(
												udConnectedSubInterfaceVO,udOutgoingSubInterface);
										connectedCdpvoTable.add(udTmpConnectedCdpVo);
										udConnectedSubInterfaceVO.getMudCpdList().add(udTmpConnectedCdpVo);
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

	/**
	 * Dispatches on the fourth command word, index 3; any other word, or a command shorter than
	 * four words, falls through to the global CDP summary.
	 */
	private void validate() {

		String command[] = mudActiveDevice.getCommand();
		int nCommandLength = command.length;

		if (nCommandLength >= 4 && "neighbors".equalsIgnoreCase(command[3])) {
			displayNeighbors();
		} else if (nCommandLength >= 5 && "entry".equalsIgnoreCase(command[3])) {
			// "entry" needs a fifth word (the neighbor hostname), so it needs at least five words.
			displayNeighborsDetail();
		} else if (nCommandLength >= 4
				&& "interface".equalsIgnoreCase(command[3])) {
			displayCdpInterface();
		} else if (nCommandLength >= 4 && "traffic".equalsIgnoreCase(command[3])) {
			// The traffic counters are fixed text; a switch prints them only when its CDP setting
			// is "enable", a router always does.
			if (mudActiveDevice instanceof Switch) {
				if(((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable")){
					mudActiveDevice.getCliDesign().createPrompt("CDP counters :\n"
									+"        Total packets output: 818, Input: 1625\n"
									 +"        Hdr syntax: 0, Chksum error: 0, Encaps failed: 0\n"
									 +"        No memory: 0, Invalid packet: 0, Fragmented: 0\n"
									 +"        CDP version 1 advertisements output: 0, Input: 0\n"
									+"        CDP version 2 advertisements output: 818, Input: 1625"
											);
					
				}
				else{
					mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
				}

			} else if (mudActiveDevice instanceof Router) {

				mudActiveDevice.getCliDesign().createPrompt("CDP counters :\n"
						+"        Total packets output: 818, Input: 1625\n"
						 +"        Hdr syntax: 0, Chksum error: 0, Encaps failed: 0\n"
						 +"        No memory: 0, Invalid packet: 0, Fragmented: 0\n"
						 +"        CDP version 1 advertisements output: 0, Input: 0\n"
						+"        CDP version 2 advertisements output: 818, Input: 1625"
								);

			}

		} else {

			// The global summary is printed only for Router or Switch instances; any other device
			// type gets no output.
			if (mudActiveDevice instanceof Router) {

				mudActiveDevice.getCliDesign().createPrompt("Global CDP information:\n"
						+"        Sending CDP packets every 60 seconds\n"
						+"        Sending a holdtime value of 180 seconds\n"
						+"        Sending CDPv2 advertisements is  enabled");
			}else if (mudActiveDevice instanceof Switch) {
				
				if(((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable")){
					mudActiveDevice.getCliDesign().createPrompt("Global CDP information:\n"
							+"        Sending CDP packets every 60 seconds\n"
							+"        Sending a holdtime value of 180 seconds\n"
							+"        Sending CDPv2 advertisements is  enabled");
				}
				else{
					mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
				}
			}
		}
	}

	/**
	 * Inserts one space before the first digit, for example "fa0/1" becomes "fa 0/1"; a string
	 * with no digit, including the empty string, is returned unchanged.
	 */
	public static String injectSpace(String command) {

		// Stays -1 when no digit is found, which selects the unchanged return.
		int pos = -1;
		for (int x = 0; x < command.length(); x++) {
			char ch = command.charAt(x);
			if (Character.isDigit(ch)) {
				pos = x;
				break;
			}
		}
		if (pos != -1) {
			String sub1 = command.substring(0, pos);
			String sub2 = command.substring(pos, command.length());
			command = sub1 + " " + sub2;
			return command;
		} else
			return command;

	}

	/**
	 * Prints the neighbor summary table, or hands off to the detail view when the fifth word is
	 * "detail". An interface filter is given as two words, for example "fastethernet 0/1", which
	 * is reduced to "f0/1" and compared with each local interface key.
	 */
	private void displayNeighbors() {

		String command[] = mudActiveDevice.getCommand();
		int nCommandLength = command.length;

		// Checked before the enable test, so the detail view applies its own switch CDP check.
		if (nCommandLength >= 5&& "detail".equalsIgnoreCase(command[4])) {

			displayNeighborsDetail();

		} else {

			// The Switch cast is reached only when the device is not a Router, because the ||
			// stops at the first true test.
			if ((mudActiveDevice instanceof Router ||((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable"))) {
				String strplateform = null;
				if (mudActiveDevice instanceof Router) {

					strplateform =  "CISCO2901";
				} else if (mudActiveDevice instanceof Switch) {
					strplateform = "2960";

				}

				ArrayList mstrCdpvoarr = null;

				CdpVO cdpvooj = null;
				int nBuffHldTm = -1;
				String strHostname = null;

				if (mudActiveDevice instanceof Router) {

					mstrCdpvoarr = ((Router) mudActiveDevice).getCdpvoTable();

				} else if (mudActiveDevice instanceof Switch) {

					mstrCdpvoarr = ((Switch) mudActiveDevice).getCdpvoTable();

				}

				// The legend goes before the table so it is printed once, above the column
				// headers.
				StringBuffer Buffer = new StringBuffer();
				String StrParam="";
				Buffer.append(
						"Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge\n"
						+ "                  S - Switch, H - Host, I - IGMP, r - Repeater, P - Phone,\n"
						+ "                  D - Remote, C - CVTA, M - Two-port Mac Relay\n\n");
				// Each column is its own list, and each list's first element is its header, so
				// index 0 of every list forms the header row and the same index across lists forms
				// one neighbor row.
				HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
				ArrayList<String> devices = new ArrayList<String>();
				devices.add("Device ID");
				table.put("devices", devices);
				ArrayList<String> localInt = new ArrayList<String>();
				localInt.add("Local Intrfce");
				table.put("localInt", localInt);
				ArrayList<String> holdtme = new ArrayList<String>();
				holdtme.add("Holdtme");
				table.put("holdtme", holdtme);
				ArrayList<String> capability = new ArrayList<String>();
				capability.add("Capability");
				table.put("capability", capability);
				ArrayList<String> platform = new ArrayList<String>();
				platform.add("Platform");
				table.put("platform", platform);
				ArrayList<String> port = new ArrayList<String>();
				port.add("Port ID");
				table.put("port", port);
				
			// Rows are added only for entries that pass both the word-count filter and the local
			// CDP check, so all six lists always grow together.
			for (int iLe = 0; iLe < mstrCdpvoarr.size(); iLe++) {
									cdpvooj = (CdpVO) mstrCdpvoarr.get(iLe);
					// Builds the filter key from the first letter of the fifth word plus the sixth
					// word, for example "serial" and "0/0" give "s0/0".
					if(nCommandLength>=6){
						StrParam=String.valueOf(command[4].charAt(0))+command[5];
					}
					if(nCommandLength==5){
				
						StrParam=command[4];
					}
					// With exactly four words every entry is listed; with six or more only entries
					// whose local interface key matches the filter, ignoring case.
					if((nCommandLength == 4) || (nCommandLength>=6 && cdpvooj.getLocalInterface().getMStrKey().equalsIgnoreCase(StrParam))) {					
					// The replacements run in this order because "Fas " contains an s: if "f" were
					// replaced first, that s would then become "Ser ". For example "f0/1" becomes
					// "Fas 0/1" and "g0/1" becomes "Gig 0/1".
					String strConnection = cdpvooj.getConnectedInterface()
							.getMStrKey().replace("s", "Ser ")
							.replace("g", "Gig ")
							.replace("f", "Fas ");
					String strLocal = cdpvooj.getLocalInterface().getMStrKey()
							.replace("s", "Ser ")
							.replace("g", "Gig ")
							.replace("f", "Fas ");
					nBuffHldTm = cdpvooj.getHoldTime();
					strHostname = cdpvooj.getConnectedInterface().getParentDevice().getHostname();
					String strCapability = "";
					String strPlatform = "";
					
					if (cdpvooj.getConnectedInterface().getParentDevice() instanceof Router) {
						strCapability = "R S I";
						strPlatform = "CISCO2901";
					} else if (cdpvooj.getConnectedInterface().getParentDevice() instanceof Switch) {
						strCapability = "S I  ";
						strPlatform = "WS-C2960";
					}
							// An entry with CDP not set to "enable" on its local interface is left
							// out even though it is in the table.
							if (cdpvooj.getLocalInterface() != null && "enable".equalsIgnoreCase(cdpvooj.getLocalInterface().getMstrCdp())) {
										devices.add(strHostname);
										localInt.add(strLocal);
										holdtme.add(nBuffHldTm+"");
										capability.add(strCapability);
										platform.add(strPlatform);
										port.add(strConnection);
							}
					}
				}
			
			// Cells are later joined with no separator, so any spacing between columns has to come
			// from these calls on each column list.
			TabUtils.addWhiteSpaces(
					table.get( "devices" ) ); 
			TabUtils.addWhiteSpaces(
					table.get( "localInt" ) ); 
			TabUtils.addWhiteSpaces(
					table.get( "holdtme" ) ); 
			TabUtils.addWhiteSpaces(
					table.get( "capability" ) ); 
			TabUtils.addWhiteSpaces(
					table.get( "platform" ) ); 
			TabUtils.addWhiteSpaces(
					table.get( "port" ) ); 
			
			// Uses the devices list size for every column, which is safe because all six lists
			// were filled in step.
			for( int i = 0; i < devices.size(); i++ ) {
				
				Buffer.append( table.get( "devices" ).get( i ) + table.get( "localInt" ).get( i ) + table.get( "holdtme" ).get( i ) + table.get( "capability" ).get( i ) + table.get( "platform" ).get( i ) + table.get( "port" ).get( i ) + "\n" );
			
			}

				// Even with no matching rows, the legend and header line are still printed.
				mudActiveDevice.getCliDesign().createPrompt(Buffer.toString());
		}
			else if (mudActiveDevice instanceof Switch && !((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable")) {
				mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled"); 
			}
	
	}

	}

	/**
	 * Builds the full neighbor description used by "show cdp neighbors detail" and "show cdp entry
	 * <hostname>". It prints only when the command has exactly five words, and it always prints
	 * the collected buffer, even if it is empty.
	 */
	private void displayNeighborsDetail() {

		Constant CONST = new Constant();
		// Same short-circuit as in displayNeighbors: the Switch cast is reached only for
		// non-router devices.
		if ((mudActiveDevice instanceof Router||((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable"))) {
			String command[] = mudActiveDevice.getCommand();
			int nCommandLength = command.length;
			StringBuffer buffer = new StringBuffer();
			String strplateform = null;
			if (mudActiveDevice instanceof Router) {
				strplateform = "2811";
			} else if (mudActiveDevice instanceof Switch) {
				strplateform = "2960";

			}

			ArrayList mstrCdpvoarr = null;

			CdpVO cdpvooj = null;
			int nBuffHldTm = -1;
			String strHostname = null;

			if (mudActiveDevice instanceof Switch) {

				mstrCdpvoarr = ((Switch) mudActiveDevice).getCdpvoTable();

			} else if (mudActiveDevice instanceof Router) {
				mstrCdpvoarr = ((Router) mudActiveDevice).getCdpvoTable();

			}
			// Six-word commands leave this method without printing anything, even though validate
			// sends "entry" with five or more words here.
			if(mudActiveDevice.getCommand().length==5){
				LOGGER.info("mstrCdpvoarr.size() = " + mstrCdpvoarr.size());
				String mstrVersion = "";
				String mstrVersion1 = "";
				String mstrVersion2="";
				String fileName="";
				String mstrCapability = "";
				String mstrCompiledTime = "";

				for (int iLe = 0; iLe < mstrCdpvoarr.size(); iLe++) {

					cdpvooj = (CdpVO) mstrCdpvoarr.get(iLe);
					String strConnection = cdpvooj.getConnectedInterface()
							.getLocalInterfaceFullName();
					String strLocal = cdpvooj.getLocalInterface()
							.getLocalInterfaceFullName();
					 nBuffHldTm = cdpvooj.getHoldTime();
					 String strCnnctdIp="";
					// A switch neighbor reports the address of its "v1" port; any other neighbor
					// reports the connected interface's own address, which may be empty.
					if(cdpvooj.getConnectedInterface()!=null && cdpvooj.getConnectedInterface().getParentDevice() instanceof Switch){	
					    InterfaceVO udTmpIvo = (InterfaceVO) ((Switch) cdpvooj.getConnectedInterface().getParentDevice()).getPorts("v1");
						if(udTmpIvo!=null){
						strCnnctdIp =udTmpIvo.getIp();
						}
					} else if(cdpvooj.getConnectedInterface()!=null){
				     strCnnctdIp = cdpvooj.getConnectedInterface().getIp();
					}
					String strDuplex = cdpvooj.getLocalInterface().getMstrDuplex();
					strHostname = cdpvooj.getConnectedInterface()
							.getParentDevice().getHostname();
					// The version text for a router neighbor depends on its boot file; a switch
					// neighbor always gets fixed switch text.
					if (cdpvooj.getConnectedInterface().getParentDevice() instanceof Router) {
						 Router activeRouter = (Router) cdpvooj.getConnectedInterface().getParentDevice();
						 ArrayList<BootType> bootSequence = activeRouter.getBootSequence();
						 // When a new boot file is flagged, the last boot-sequence entry with both
						 // flash and files set wins; if none qualifies, fileName stays empty and
						 // the router's boot file is used instead.
						 if(activeRouter.isBlNewFile()){
						    LOGGER.info("bootSequence.size() = "+bootSequence.size());
							for(int i=0;i<bootSequence.size();i++){
								LOGGER.info("bootSequence.get(i).getFiles() = "+bootSequence.get(0).getFiles());
								if(bootSequence.get(i).getFlash()!=null&& bootSequence.get(i).getFiles()!=null){
									fileName = bootSequence.get(i).getFiles();
									LOGGER.info("fileName = "+fileName);
								   }
								
								}
							
							
								// fileName is declared outside the entry loop, so this test sees
								// whatever value the previous assignment left.
								if(fileName.equals("")){
									fileName = activeRouter.getBootFile();
									LOGGER.info("fileName = "+fileName);
								}
						 }else{
							fileName = activeRouter.getBootFile();
							LOGGER.info("fileName = "+fileName);
						   }
						
						 // Only this exact file name, compared ignoring case, selects the 12.4(21)
						 // version string; every other name, including null-free unknown ones,
						 // gets 15.2(4)M1.
						 if(fileName.equalsIgnoreCase("c2811nm-advipservicesk9-mz.124-21.bin")){
							 mstrVersion2="12.4(21)";
						 }else{
							 mstrVersion2="15.2(4)M1";
						 }
						strplateform="C2900-UNIVERSALK9-M";
						mstrVersion="C2900";
						mstrVersion1="Cisco CISCO2901/K9";
						mstrCapability="Router Switch IGMP ";
						mstrCompiledTime="Compiled Thu 26-Jul-12 20:54 by prod_rel_team";
					} else if (cdpvooj.getConnectedInterface().getParentDevice() instanceof Switch) {
						mstrVersion="C2960";
						mstrVersion1="cisco WS-C2960-24TT-L";
						strplateform="C2960-LANBASEK9-M";
						mstrVersion2="15.0(1)SE3";
						mstrCapability = "Switch IGMP ";
						CONST.getClass();
						mstrCompiledTime="Compiled Wed 30-May-12 14:26 by prod_rel_team";
					}
										

					// Entries whose local interface does not have CDP set to "enable" are skipped,
					// as in the summary view.
					if (cdpvooj.getLocalInterface() != null && "enable".equalsIgnoreCase(cdpvooj.getLocalInterface().getMstrCdp())) {
						if(nCommandLength >= 5){
								// Accepts either "neighbors detail", which prints every entry, or
								// "entry" followed by a hostname, which must equal the neighbor's
								// hostname exactly (case sensitive).
								if(("detail".equalsIgnoreCase(command[4]) && "neighbors".equalsIgnoreCase(command[3])) || ("entry".equalsIgnoreCase(command[3]) && strHostname.equals(command[4]))){
										buffer.append("-------------------------\nDevice ID: "+strHostname+"\n");
										buffer.append("Entry address(es):\n");
										if(strCnnctdIp!=null && !"".equals(strCnnctdIp.trim())){
										buffer.append(" IP address: "+strCnnctdIp+"\n");
										}
										buffer.append("Platform : "+mstrVersion1+",  Capabilities: "+mstrCapability+"\n"+
												"Interface: "+strLocal+","+"Port ID (outgoing port): "+strConnection+"\n"+
												"Holdtime : "+nBuffHldTm+"sec"+"\n\n"+
												"Version :"+"\n"+
												"Cisco IOS Software, "+mstrVersion+" Software ("+strplateform+"), Version "+mstrVersion2+", RELEASE SOFTWARE"+"\n"+
												"(fc1)\n"+
												"Technical Support: http://www.cisco.com/techsupport"+"\n"+
												"Copyright (c) 1986-2012 by Cisco Systems, Inc."+"\n"+
												mstrCompiledTime+"\n"+"\n"+
												"advertisement version: 2"+"\n"+
												"VTP Management Domain: ''\n"
												);
										// The Duplex line is left out when the local interface's
										// full name starts with "s", for example a serial link.
										if(strLocal.toLowerCase(Locale.ENGLISH).indexOf("s")!=0){
										buffer.append("Duplex: "+strDuplex+"\n");
										}
										// Management addresses are listed only when the local
										// device is a switch, and an address appears only for a
										// switch neighbor whose "v1" port is up with a non-empty
										// IP.
										if (mudActiveDevice instanceof Switch) {
											buffer.append("Management address(es):\n");
											if(cdpvooj.getConnectedInterface().getParentDevice() instanceof Switch){
									         
									         Switch udNeighbor = (Switch) cdpvooj.getConnectedInterface().getParentDevice();
									         InterfaceVO udV1Interface =udNeighbor.getPorts("v1");
									         if(udV1Interface!=null && udV1Interface.getIp()!=null && !udV1Interface.getIp().equals("") && udV1Interface.getProtocolStatus().equalsIgnoreCase("up")){
									         buffer.append("  IP address: "+udV1Interface.getIp()+"\n");
									         }
											}
											}
			}
							}
						}
				}
				// All matching entries go out in one prompt, separated by the dashed lines written
				// before each device.
				mudActiveDevice.getCliDesign().createPrompt(buffer.toString());
			}
		} else {
			if(mudActiveDevice instanceof Switch && !((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable")){
				mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
			}
		}
	}

	/**
	 * Prints the CDP status of local interfaces that have CDP set to "enable", for all such
	 * interfaces or only the one named by a two-word filter, for example "serial 0/0" giving
	 * "s0/0". It makes a separate createPrompt call for each matching table entry, not one
	 * combined output.
	 */
	private void displayCdpInterface() {
		if ((mudActiveDevice instanceof Router||((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable"))) {

			String command[] = mudActiveDevice.getCommand();
			int nCommandLength = command.length;

			ArrayList mstrCdpvoarr = null;

			CdpVO cdpvooj = null;
			int nBuffHldTm = -1;
			String strHostname = null;

			if (mudActiveDevice instanceof Switch) {

				mstrCdpvoarr = ((Switch) mudActiveDevice).getCdpvoTable();

			} else if (mudActiveDevice instanceof Router) {
				mstrCdpvoarr = ((Router) mudActiveDevice).getCdpvoTable();

			}
			LOGGER.info("mstrCdpvoarr.size() = " + mstrCdpvoarr.size());

			for (int iLe = 0; iLe < mstrCdpvoarr.size(); iLe++) {

				cdpvooj = (CdpVO) mstrCdpvoarr.get(iLe);
				String strConnection = cdpvooj.getConnectedInterface()
						.getLocalInterfaceFullName();
				String strLocal = cdpvooj.getLocalInterface()
						.getLocalInterfaceFullName();
				 nBuffHldTm = cdpvooj.getHoldTime();
				String strCnnctdIp = cdpvooj.getMstrIpAddress();
				String strDuplex = cdpvooj.getLocalInterface().getMstrDuplex();
				strHostname = cdpvooj.getConnectedInterface()
						.getParentDevice().getHostname();
				
				// The filter is the same as in displayNeighbors: four words list all entries, six
				// or more words match the built key ignoring case, and five words match none.
				if (cdpvooj.getLocalInterface() != null && 
						(("enable").equalsIgnoreCase(cdpvooj.getLocalInterface().getMstrCdp())) &&				
						((nCommandLength >= 6 && (cdpvooj.getLocalInterface().getMStrKey().equalsIgnoreCase(String.valueOf(command[4].charAt(0))+command[5]))) || 
								(nCommandLength==4))) {
					
								// The block is built per CdpVO, so a local interface with two
								// neighbors is printed twice.
								mudActiveDevice.getCliDesign().createPrompt(strLocal+" is "+cdpvooj.getLocalInterface().getStatus()+", line protocol is "+cdpvooj.getLocalInterface().getProtocolStatus()+"\n"+		
										"  Encapsulation "+cdpvooj.getLocalInterface().getMstrDataLinkProtocol()+"\n"+
										 "  Sending CDP packets every 60 seconds"+"\n"+		
										 "  Holdtime is 180 seconds");
										}
		}
			
			} else {
				// Reached only for a switch with CDP not set to "enable"; a router always takes
				// the first branch.
				if(mudActiveDevice instanceof Switch && !((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable")){
					mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
				}
			}
	}

	private void displayCdpEntry() {
	}
}
