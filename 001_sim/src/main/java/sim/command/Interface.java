/*
 * Carries out the interface configuration command on a simulated router or switch; the constructor
 * calls validate, which reads the command tokens already stored on the device, builds an interface
 * key from them, creates, enters or removes interface records, and moves the device to the mode
 * and prompt that ReadFromXmlDAO.getModeAndPrompt returns. On routers it covers removing loopbacks
 * and sub-interfaces, entering physical ports, creating or re-entering frame-relay and
 * gigabitEthernet sub-interfaces, and creating loopbacks. On switches it covers removing vlan and
 * port-channel interfaces, creating vlan interfaces, expanding an interface range into a set of
 * port keys, and entering existing ports. Problems are shown through the device's CLI design
 * object, usually with a caret position, and setLog(false) is called for most of them. The device
 * must carry getCommand and getMstrQueryString before construction, because the constructor does
 * all the work.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.model.ReadFromXmlDAO;
import sim.model.ReadLoadXml;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;
import sim.vo.VlanAccessVoicleList;

/**
 * Command object whose whole effect happens inside its constructor; apart from the inherited
 * mudActiveDevice it keeps only statusFlag.
 */
public class Interface extends AncestorCommand implements Serializable{
	private static final Logger LOGGER =Logger.getLogger(Interface.class.getName());
			/**
			 * Only gates the LINK-3-UPDOWN message printed when a new loopback is created; the
			 * second constructor can turn it off for one run.
			 */
			private boolean statusFlag=true;
			/**
			 * Stores the device and runs validate at once, so building the object executes the
			 * command.
			 */
			public Interface(Device activeDevice) {
				mudActiveDevice=activeDevice;
				validate();
			}
			/**
			 * Same as the one-argument constructor, but flag false suppresses the loopback link-up
			 * message; statusFlag is put back to true after validate has run.
			 */
			public Interface(Device activeDevice,boolean flag) {
				mudActiveDevice=activeDevice;
				this.statusFlag=flag;
				validate();
				statusFlag=true;
			}
			
			// inserts a space before the first digit, e.g. fa0/1 -> fa 0/1
			public String injectSpace(String command) {
				// pos stays 0 both when there is no digit and when the first character is a digit,
				// so "vlan" becomes " vlan" and "5" becomes " 5"; callers split the result on
				// whitespace, taking element 0 as the typed name and element 1 as the number.
				int pos = 0;
				for (int i = 0; i < command.length(); i++) {
					char ch = command.charAt(i);
					if (Character.isDigit(ch)) {
						pos = i;
						break;
					}
				}
				String s1 = command.substring(0, pos);
				String s2 = command.substring(pos, command.length());
				command = s1 + " " + s2;
				// Lowercasing happens after the split, so "Fa0/1" gives "fa 0/1".
				command = command.toLowerCase(Locale.ENGLISH);
				return command;
			}
			
					
			/**
			 * Tokens are read as command[0] optional "no", command[2] interface type and
			 * command[3] number, so "no interface loopback 3" sets command[2] to "loopback" and
			 * command[3] to "3".
			 */
			public void validate() {
				String[] command =mudActiveDevice.getCommand();
				// Keeps the number exactly as typed, before any ".n" sub-interface suffix is cut
				// off, so error messages show the user's own text.
				String tempCommand=command[3];
				sim.vo.Router activeRouter=null;
				Switch activeSwitch=null;
				// Passed with every getModeAndPrompt call: 'r' for routers, 's' for switches.
				char deviceType='r';
				CommandLevels commandLevels=null;
				String interfaceNo=null;
				String subIntfKey=null;
				// Set when the text after the dot is longer than 10 characters; the error branches
				// then replace the caret position with 9.
				boolean exceedsLength=false;
				// Everything runs inside one try, so any exception ends validate in the catch at
				// the bottom, keeping whatever changes were made before it.
				try{
				ReadFromXmlDAO readDao=new ReadFromXmlDAO();
				if(mudActiveDevice instanceof sim.vo.Router){
				    activeRouter=(sim.vo.Router)mudActiveDevice;
					deviceType='r';
					if("no".equalsIgnoreCase(command[0])){
						
						// Loopback key is "l" plus the number, e.g. "no interface loopback 3"
						// looks for "l3".
						if(command.length>=2 && command[2].equalsIgnoreCase("loopback")){
							
							        boolean found=false;
									HashMap<String, InterfaceVO> loopbackInfTable =activeRouter.getLoopbackInfTable();
									Iterator <String> iterator =loopbackInfTable.keySet().iterator();
									interfaceNo = "l" +	command[3];
									while(iterator.hasNext()){
										String key=iterator.next();
										// A match needs both the map key and the key stored inside
										// the InterfaceVO to equal the typed key.
										if(interfaceNo.equalsIgnoreCase(key) && loopbackInfTable.get(interfaceNo).getMStrKey().equalsIgnoreCase(interfaceNo)){
											found=true;
											// The address is cleared by running "no ip address"
											// through the loopback's parent device before the
											// record is dropped.
											if(!"".equals(loopbackInfTable.get(interfaceNo).getIp())){
											// clear the ip address of the loopback being removed
											loopbackInfTable.get(interfaceNo).getParentDevice().getCliDesign().execute("no ip address", false);
											}
											activeRouter.getPorts().remove(interfaceNo);
											// The size is checked before the removal below, so 1
											// means the last loopback is going away and the
											// router's loopback flag is cleared.
											if(loopbackInfTable.size()==1){
												activeRouter.setLoopbackSet(false);
											}
											loopbackInfTable.remove(interfaceNo);
										}
									}
								
									// Unknown loopback: the typed number is reported and logging
									// is turned off.
									if(found==false){
										activeRouter.getCliDesign().showErrorOnScreen(command[3]);
										activeRouter.getCliDesign().setLog(false);
									}
									// Loopback removal finishes validate here, so no mode or
									// prompt change follows.
									return;
							
						}else if(command.length==4 && (command[2].equalsIgnoreCase("serial") || command[2].equalsIgnoreCase("gigabitEthernet"))){
							LOGGER.info("Removed sub interface for key");
							// For "no interface serial 0/0/0.2" the number splits into "0/0/0" and
							// sub key "2", and the parent key becomes "s0/0/0".
							if(command[3].split("\\.").length==2){
								String dotSplit[] =command[3].split("\\.");
								command[3] =dotSplit[0];
								subIntfKey=dotSplit[1];
								String interfaceKey=new Character(command[2].charAt(0)).toString().toLowerCase(Locale.ENGLISH)+command[3];
								Map map=activeRouter.getPorts(interfaceKey).getSubInfMap();
								// The sub-interface is dropped from the parent's sub-interface
								// map; an unknown sub key puts the caret one place past the parent
								// number, just after the dot.
								if(map.get(subIntfKey)!=null){
									map.remove(subIntfKey);
									LOGGER.info("Removed sub interface for key "+ subIntfKey);
								}else{
									activeRouter.getCliDesign().showErrorOnScreenForEigrp(command[3], command[3].length()+1);										
								}
							}else{
								// No dot in the number: the caret goes at the end of the typed
								// number.
								activeRouter.getCliDesign().showErrorOnScreenForEigrp(command[3], command[3].length());										
							}
						}
					}else {
					// Becomes false when the text after the dot is not a whole number, which sends
					// the command to the error branches below.
					boolean subKey=true;
					// When Validate.isInterfaceExists returns an interface for the typed name with
					// a stored frame-relay link type, that type is appended as a fifth token to
					// both the command and the query string, so the five-token checks and the XML
					// lookup treat it as if it had been typed.
					if(command.length<5){
					InterfaceVO existingVo=Validate.isInterfaceExists(command[2]+command[3],activeRouter.getPorts());
					if(existingVo!=null){
						if(existingVo.getFrameRelayLinkType() !=null && !existingVo.getFrameRelayLinkType().equalsIgnoreCase("") && existingVo.getFrameRelayLinkType().equalsIgnoreCase("point-to-point")){
							command=new String[]{command[0],command[1],command[2],command[3],"point-to-point"};
							mudActiveDevice.setMstrQueryString(new String[]{mudActiveDevice.getMstrQueryString()[0],mudActiveDevice.getMstrQueryString()[1],mudActiveDevice.getMstrQueryString()[2],mudActiveDevice.getMstrQueryString()[3],"point-to-point"});
						}else if(existingVo.getFrameRelayLinkType() !=null && !existingVo.getFrameRelayLinkType().equalsIgnoreCase("") && existingVo.getFrameRelayLinkType().equalsIgnoreCase("multipoint")){
							command=new String[]{command[0],command[1],command[2],command[3],"multipoint"};
							mudActiveDevice.setMstrQueryString(new String[]{mudActiveDevice.getMstrQueryString()[0],mudActiveDevice.getMstrQueryString()[1],mudActiveDevice.getMstrQueryString()[2],mudActiveDevice.getMstrQueryString()[3],"multipoint"});
						}
					}
					}
					// Splits "0/1.1" into parent number "0/1" and sub key "1"; the parse only
					// checks the key and its value is thrown away.
					if(command.length>3 && command[3].split("\\.").length==2){
						String dotSplit[] =command[3].split("\\.");
						command[3] =dotSplit[0]; // '0/1' in case of commands like serial 0/1.1
						subIntfKey=dotSplit[1];    // '1' in case of commands like serial 0/1.1
						if(subIntfKey.length()>10){
							exceedsLength=true;
						}
						try{
							Long.parseLong(subIntfKey);
						}catch(NumberFormatException e){
							LOGGER.severe(e+e.getMessage());
							subKey=false;
						}
					}
					// Key is the lowercased first letter of the type plus the parent number, e.g.
					// "Serial 0/0/0.1" gives "s0/0/0".
					interfaceNo = new StringBuilder().append(command[2].charAt(0)).toString()
							.toLowerCase(Locale.ENGLISH) + command[3];
					// Physical ports only: the port must already exist and any sub key must be
					// numeric; loopbacks go to the final else branch.
					if(command.length>2 && !command[2].equalsIgnoreCase("loopback") &&  activeRouter.getPorts(interfaceNo )!=null &&subKey){
						// in case of other interfaces(g,s)
					activeRouter.setActiveInterface(interfaceNo);
					activeRouter.getActiveInterface().setMStrKey(interfaceNo);
					String strDatalinkProtocol = activeRouter.getActiveInterface().getMstrDataLinkProtocol();
					// A link type was given for a serial port without a ".n" sub key, so only a
					// message is printed and the mode stays.
					if(subIntfKey==null && command.length==5 && interfaceNo.charAt(0)=='s'){
						((sim.vo.Router)mudActiveDevice).getCliDesign().createPrompt("% sub interface key must be enter ");
					}else if(subIntfKey==null && command.length==4){	
					commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
					// When the XML lookup names the s_subinterface mode, it is replaced by
					// s_interface, and the config-subif prompt by config-if, so entering the main
					// serial port keeps the device in interface mode.
					if("s_subinterface".equalsIgnoreCase(commandLevels.getMstrModeTo())){
						activeRouter.setMode("s_interface", strDatalinkProtocol);
					}else{
						activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
					}
					if("(config-subif)#".equalsIgnoreCase(commandLevels.getMstrPromptTo())){// the xml gives the config-subif prompt here but config-if is needed
						activeRouter.setPrompt("(config-if)#");
					}else{
					activeRouter.setPrompt(commandLevels.getMstrPromptTo());
					}
					((sim.vo.Router)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
					
				}else if(command.length==5 && activeRouter.getActiveInterface().isBlFrameRelay() ){//only frame relay is valid
					if(mudActiveDevice.getActiveInterface().getSubInfMap().get(subIntfKey)!=null){
					InterfaceVO  infVo=(InterfaceVO)mudActiveDevice.getActiveInterface().getSubInfMap().get(subIntfKey);
					// Same link type: enter the stored sub-interface and take mode and prompt from
					// the XML lookup.
					if(infVo.getFrameRelayLinkType().equals(command[4])){//link matches the existing one
						activeRouter.setActiveInterface(interfaceNo+"."+subIntfKey);
						activeRouter.getActiveInterface().setMStrKey(interfaceNo+"."+subIntfKey);
					commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
					activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
					activeRouter.setPrompt(commandLevels.getMstrPromptTo());
					((sim.vo.Router)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
					}else{//link not matches for existing one
						((sim.vo.Router)mudActiveDevice).getCliDesign().createPrompt("% Warning: cannot change link type");
						activeRouter.setActiveInterface(interfaceNo+"."+subIntfKey);
						activeRouter.getActiveInterface().setMStrKey(interfaceNo+"."+subIntfKey);
						String interfaceName=null;
						if(interfaceNo.charAt(0)=='s'){
							interfaceName="serial 0/0/"+interfaceNo.charAt(3);
						  }else if(interfaceNo.charAt(0)=='g'){
							interfaceName="gigabitEthernet 0/"+interfaceNo.charAt(2);
						  }
						activeRouter.getActiveInterface().setMstrName(interfaceName+"."+subIntfKey);
						commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
						activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
						activeRouter.setPrompt(commandLevels.getMstrPromptTo());
						((sim.vo.Router)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
					}
					}else{// if the subinterface key not found making it one
						// The new sub-interface copies the parent's technology and points back to
						// the parent before the shutdown helper brings its status up.
						InterfaceVO infVo=new InterfaceVO();
						infVo.setParentDevice(mudActiveDevice);
						infVo.setFrameRelayLinkType(command[4]);
						infVo.setMstrTechnology(activeRouter.getActiveInterface().getMstrTechnology());
						String interfaceName=null;
						infVo.setMstrName(interfaceNo+"."+subIntfKey);
						infVo.setParentInterfaceVO(mudActiveDevice.getActiveInterface());
						// a new sub-interface comes up with its line-protocol-up parent, as noShutdownFrInterface raises it
						new Shutdown().noShutdownFrSubInterface(infVo, activeRouter, "up".equalsIgnoreCase(mudActiveDevice.getActiveInterface().getProtocolStatus()), false, false);
						// Sub key "1" gets id 14; any other key gets key plus 17. A key that is
						// numeric but too large for an int throws here and lands in the outer
						// catch.
						if(subIntfKey.equalsIgnoreCase("1")){
							infVo.setInterfaceId((Integer.parseInt(subIntfKey)+13)+"");
						}else{
							infVo.setInterfaceId((Integer.parseInt(subIntfKey)+17)+""); // 19 for 2 and 20 for 3
						}
						// The lookup uses the mode still in force for the parent, so it runs
						// before the active interface is switched to the sub-interface.
						commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
						// Stored under the bare sub key in the parent's map, while the
						// active-interface key is the full "s0/0/0.1" form.
						mudActiveDevice.getActiveInterface().getSubInfMap().put(subIntfKey, infVo);
						activeRouter.setActiveInterface(interfaceNo+"."+subIntfKey);
						activeRouter.getActiveInterface().setMStrKey(interfaceNo+"."+subIntfKey);
						activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
						activeRouter.setPrompt(commandLevels.getMstrPromptTo());
						// Mode and prompt are saved on the sub-interface so that entering it again
						// later restores them without an XML lookup.
						infVo.setStrMode(mudActiveDevice.getMode());
						infVo.setStrPrompt(mudActiveDevice.getPrompt());
						// The method is marked "unset" only for interactive commands, not while
						// preconfiguration loads or the router reloads.
						if(ReadLoadXml.isPreeConfig==false && activeRouter.isBlReload()==false){
							infVo.setMstrMethod("unset");
						}
						// Gigabit sub-interfaces override the XML result with g_subinterface mode
						// and the config-subif prompt.
						if(interfaceNo.charAt(0)=='s'){
							interfaceName="serial 0/0/"+interfaceNo.charAt(3);
						}else if(interfaceNo.charAt(0)=='g'){
							interfaceName="gigabitEthernet 0/"+interfaceNo.charAt(2);
							activeRouter.setMode("g_subinterface");
							activeRouter.setPrompt("(config-subif)#");
						  }
						activeRouter.getActiveInterface().setMstrName(interfaceName+"."+subIntfKey);
						((sim.vo.Router)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
					}
					}else if(command.length==4 && subIntfKey !=null && (interfaceNo.charAt(0)=='g' || activeRouter.getActiveInterface().getSubInfMap().get(subIntfKey)!=null)){//for gigabitEthernet and for sub key
						// New gigabit sub-interface: unlike the frame-relay case it gets no link
						// type and no shutdown-helper call.
						if(interfaceNo.charAt(0)=='g' && activeRouter.getActiveInterface().getSubInfMap().get(subIntfKey)==null){
							InterfaceVO infVo=new InterfaceVO();
							infVo.setParentDevice(mudActiveDevice);
							infVo.setMstrName(interfaceNo+"."+subIntfKey);
							infVo.setParentInterfaceVO(mudActiveDevice.getActiveInterface());
							commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
							activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
							activeRouter.setPrompt(commandLevels.getMstrPromptTo());
							infVo.setStrMode(mudActiveDevice.getMode());
							infVo.setStrPrompt(mudActiveDevice.getPrompt());
							if(ReadLoadXml.isPreeConfig==false && activeRouter.isBlReload()==false){
								infVo.setMstrMethod("unset");
							}
							if(subIntfKey.equalsIgnoreCase("1")){
								infVo.setInterfaceId((Integer.parseInt(subIntfKey)+13)+"");
							}else{
								infVo.setInterfaceId((Integer.parseInt(subIntfKey)+17)+"");// 19 for 2 and 20 for 3
							}
							mudActiveDevice.getActiveInterface().getSubInfMap().put(subIntfKey, infVo);
							activeRouter.setActiveInterface(interfaceNo+"."+subIntfKey);
							activeRouter.getActiveInterface().setMStrKey(interfaceNo+"."+subIntfKey);
							String interfaceName=null;
								// For key "g0/1" the character at index 3 is '1', giving
								// "gigabitEthernet 0/1".
								interfaceName="gigabitEthernet 0/"+interfaceNo.charAt(3);
							activeRouter.getActiveInterface().setMstrName(interfaceName+"."+subIntfKey);
							activeRouter.setMode("g_subinterface");
							activeRouter.setPrompt("(config-subif)#");
							((sim.vo.Router)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
						}else{
							// Re-entering a known sub-interface restores its saved prompt and
							// mode; setMode gets the parent's protocol because the parent is still
							// active at that point.
							InterfaceVO  infVo=(InterfaceVO)activeRouter.getActiveInterface().getSubInfMap().get(subIntfKey);
							activeRouter.setPrompt(infVo.getStrPrompt());
							mudActiveDevice.setMode(infVo.getStrMode(), mudActiveDevice.getActiveInterface()!=null ? mudActiveDevice.getActiveInterface().getMstrDataLinkProtocol() : "");
							activeRouter.setActiveInterface(interfaceNo+"."+subIntfKey);
							activeRouter.getActiveInterface().setMStrKey(interfaceNo+"."+subIntfKey);
							String interfaceName=null;
							if(interfaceNo.charAt(0)=='s'){
								// For key "s0/0/1" the character at index 5 is '1', giving "serial
								// 0/0/1".
								interfaceName="serial 0/0/"+interfaceNo.charAt(5);
							} else if(interfaceNo.charAt(0)=='g'){
								interfaceName="gigabitEthernet 0/"+interfaceNo.charAt(3);
								activeRouter.setMode("g_subinterface");
								activeRouter.setPrompt("(config-subif)#");
							  }
							activeRouter.getActiveInterface().setMstrName(interfaceName+"."+subIntfKey);
							((sim.vo.Router)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
						}
					}else{
						// The error key joins the first letter of the type with the number as
						// typed; the caret is the position returned by
						// Validate.findUnmatchPosition plus one, or 10 when the sub key was too
						// long.
						String key=new StringBuilder().append(command[2].charAt(0)).toString()+tempCommand;
						int x=Validate.findUnmatchPosition(activeRouter,key);
						int y=0;
						if(exceedsLength){
							 x=0;
							 x=x+9;//9 is for "serial 0/"
						}
						x++; // slash position in case of short syntax
						activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(tempCommand,x);
						activeRouter.getCliDesign().setLog(false);
						((sim.vo.Router)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
					}
					}else{
						// Loopback with no sub key: reuse the existing record or create a new one;
						// msg1 and msg2 are built first with the device's log date.
						if(subIntfKey==null && command[2].equalsIgnoreCase("loopback") && subKey){										
							String msg1="*"+mudActiveDevice.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface Loopback"+command[3]+", changed state to up";
							String msg2=	"*"+mudActiveDevice.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Loopback"+command[3]+", changed state to up";
							HashMap<String, InterfaceVO> loopbackInfTable =activeRouter.getLoopbackInfTable();
							Iterator <String> iterator =loopbackInfTable.keySet().iterator();
							boolean found=false;
							// An existing loopback is only made active again; it gets no new id
							// and no log lines.
							while(iterator.hasNext()){
								if(interfaceNo.trim().equalsIgnoreCase(iterator.next())){
									found=true;
									InterfaceVO infVo=loopbackInfTable.get(interfaceNo);
									activeRouter.setActiveInterface(interfaceNo);
									activeRouter.getActiveInterface().setMStrKey(interfaceNo);
								}
							}						
							// New loopback: the record is put in both the port map and the
							// loopback table, named "Loopback" plus the number, e.g. key "l3"
							// gives "Loopback3", and marked up.
							if(found==false){
							InterfaceVO infVo=new InterfaceVO();
							infVo.setParentDevice(mudActiveDevice);
							if(ReadLoadXml.isPreeConfig==false && activeRouter.isBlReload()==false){
								infVo.setMstrMethod("unset");
							}
							activeRouter.setPorts(interfaceNo,infVo);
							activeRouter.setActiveInterface(interfaceNo);
							activeRouter.setLoopbackSet(true);
							activeRouter.getActiveInterface().setMStrKey(interfaceNo);
							activeRouter.getActiveInterface().setMstrName("Loopback"+interfaceNo.substring(1));
							// The id is taken before the put below, so the first loopback gets 13
							// and the second 14.
							activeRouter.getActiveInterface().setInterfaceId(13+loopbackInfTable.size()+"");
							loopbackInfTable.put(interfaceNo,infVo);
							activeRouter.getActiveInterface().setProtocolStatus("up");
							activeRouter.getActiveInterface().setStatus("up");
							
							}
							// Mode and prompt come from the XML lookup for new and existing
							// loopbacks alike.
							commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
							activeRouter.setMode(commandLevels.getMstrModeTo(), activeRouter.getActiveInterface()!=null ? activeRouter.getActiveInterface().getMstrDataLinkProtocol() : "");
							activeRouter.setPrompt(commandLevels.getMstrPromptTo());
							((sim.vo.Router)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
							// Log lines appear only for a new loopback; the link message also
							// needs statusFlag, and both are skipped while the interface is
							// reloading.
							if(found==false){
							if(statusFlag==true && activeRouter.getActiveInterface().isReload()==false){
								((sim.vo.Router)mudActiveDevice).getCliDesign().restrictedCreatePrompt(msg1);
								}
								if(activeRouter.getActiveInterface().isReload()==false){
									 ((sim.vo.Router)mudActiveDevice).getCliDesign().restrictedCreatePrompt(msg2);	
								}
							}
						}else{
							// No sub key here means the physical port does not exist; the caret is
							// the Validate.findUnmatchPosition result minus one.
							if(subIntfKey==null){
								String key=new StringBuilder().append(command[2].charAt(0)).toString()+tempCommand;
								int x=Validate.findUnmatchPosition(activeRouter,key);
								int y=0;
								if(exceedsLength){
									 x=0;
								 x=x+9;//9 is for "serial 0/"
								}
								x--; // slash position in case of short syntax
								activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(tempCommand,x);
								activeRouter.getCliDesign().setLog(false);
							}else if(!subKey){
								String key=new StringBuilder().append(command[2].charAt(0)).toString()+tempCommand;
								int x=Validate.findUnmatchPosition(activeRouter,key);
								int y=0;
								if(exceedsLength){
									 x--;
								 x=x+9;//9 is for "serial 0/"
								}
								x++; // slash position in case of short syntax
								activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(tempCommand,x);
								activeRouter.getCliDesign().setLog(false);
								
							}else{
								// A numeric sub key that matched nothing is reported as the full
								// "number.key" text.
								activeRouter.getCliDesign().showErrorOnScreen(command[3]+"."+subIntfKey);
								activeRouter.getCliDesign().setLog(false);
							}
						}
					}
			}
				}else if(mudActiveDevice instanceof Switch){
					activeSwitch=(Switch)mudActiveDevice;
					deviceType='s';
					if("no".equalsIgnoreCase(command[0])){
						// Key is the type's first character as typed plus the number, e.g. "vlan
						// 10" gives "v10"; it is not lowercased here.
						if(command.length>=2 && "vlan".equalsIgnoreCase(command[2])){
							interfaceNo =command[2].charAt(0)+command[3];
							// Removing a known vlan interface logs it as administratively down;
							// otherwise the caret goes to the first non-digit of the number, or 0
							// when all are digits, e.g. "1a" gives 1.
							if(activeSwitch.getPorts(interfaceNo)!=null){
								activeSwitch.getPorts().remove(interfaceNo);
								activeSwitch.getCliDesign().restrictedCreatePrompt(("*"+activeSwitch.getLogFormattedDate()+": %LINK-5-CHANGED: Interface Vlan"+command[3]+", changed state to administratively down"));
							}else{
								int nWrongPos=0;
								int nLoop=0;
								try{
									for(nLoop=0;nLoop<command[3].length();nLoop++){
										Integer.parseInt((command[3].charAt(nLoop)+""));
									}
								}
								catch (NumberFormatException ex) {
									LOGGER.severe(ex+ex.getMessage());
									nWrongPos=nLoop;
								}
								activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(tempCommand, nWrongPos);
								activeSwitch.getCliDesign().setLog(false);
							}
							
						}else if(command.length>=2 && "Port-channel".equalsIgnoreCase(command[2])){
							// Port-channel key is "po" plus the number, lowercased, e.g.
							// "Port-channel 2" gives "po2".
							interfaceNo = (command[2].charAt(0)+"o"+command[3]).toLowerCase(Locale.ENGLISH);
							InterfaceVO interfaceVO=null;
							if(activeSwitch.getPorts(interfaceNo)!=null){
								interfaceVO=activeSwitch.getPorts(interfaceNo);
								activeSwitch.getPorts().remove(interfaceNo);
								if(interfaceVO!=null){
									activeSwitch.getPortChannelInterfaces().remove(interfaceVO);
								}
								// Each member in the channel's active list that is up, by status
								// or protocol, leaves the group and is shut down by running the
								// Shutdown command on the switch with that member active.
								if(!interfaceVO.getActiveList().isEmpty()){
									Iterator<InterfaceVO> itrInt=interfaceVO.getActiveList().iterator();
									InterfaceVO interfaceVOActive =null;
									Shutdown shutdown=null;
									while(itrInt.hasNext()){
										interfaceVOActive =itrInt.next();
										if(interfaceVOActive.getProtocolStatus().equalsIgnoreCase("up") ||  interfaceVOActive.getStatus().equalsIgnoreCase("up")){
											activeSwitch.setActiveInterface(interfaceVOActive);
											interfaceVOActive.setMstrChannelGroup(null);
											activeSwitch.setCommand("shutdown");
											shutdown=new Shutdown(activeSwitch, true);
										}
									}
								}
							}else{
								// Unknown port-channel: caret is the Validate.findUnmatchPosition
								// result plus one.
								String key=new StringBuilder().append(command[2].charAt(0)).toString()+tempCommand;
								int x=Validate.findUnmatchPosition(activeSwitch,key);
								int y=0;
								if(exceedsLength){
									 x=0;
								 x=x+9;//9 is for "serial 0/"
								}
								x++; // slash position in case of short syntax
								activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(tempCommand,x);
								activeSwitch.getCliDesign().setLog(false);
							}
						}
					}else if(command.length>=2 && "vlan".equalsIgnoreCase(command[2])){
						interfaceNo =command[2].charAt(0)+command[3];
							try{
								int nVlanNumber=0;
								// A non-numeric vlan number jumps to the catch below, which puts
								// the caret on its first non-digit.
								nVlanNumber=Integer.parseInt(command[3]);       
							HashMap<String,VlanAccessVoicleList> mapAccessVoice = activeSwitch.getHashMapVlanTable();
							Iterator <String> iterate = mapAccessVoice.keySet().iterator();
							// An existing vlan interface is marked up and logged only when the
							// vlan table has the same key; it is then made active either way.
							if(activeSwitch.getPorts().get(interfaceNo)!=null){
							while (iterate.hasNext()){                                                                        
								String vTableKey = iterate.next();                                                                                             
								if(vTableKey.equalsIgnoreCase(interfaceNo)){	
									activeSwitch.getPorts().get(interfaceNo).setStatus("up");
									activeSwitch.getPorts().get(interfaceNo).setProtocolStatus("up");
									activeSwitch.getCliDesign().restrictedCreatePrompt(("*"+activeSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan"+command[3]+", changed state to up")) ;}
							}
							activeSwitch.setActiveInterface(interfaceNo);
							activeSwitch.getActiveInterface().setMStrKey(interfaceNo);
							}else{
								// A new vlan interface is created down unless the vlan already
								// exists in the vlan table, and is stored in the port map under
								// the key as typed.
								InterfaceVO interfaceVo=new InterfaceVO();
								interfaceVo.setParentDevice(mudActiveDevice);
								while (iterate.hasNext()){                                                                        
									String vTableKey = iterate.next();                                                                                             
									if(vTableKey.equalsIgnoreCase(interfaceNo)){	
										interfaceVo.setStatus("up");
										interfaceVo.setProtocolStatus("up");
										activeSwitch.getCliDesign().restrictedCreatePrompt(("*"+activeSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan"+command[3]+", changed state to up")) ;}
								}
								interfaceVo.setMStrKey("v"+nVlanNumber);
								interfaceVo.setMstrName("Vl"+nVlanNumber);
								interfaceVo.setLocalInterfaceFullName("vlan "+nVlanNumber);
								interfaceVo.setParentDevice(activeSwitch);
								activeSwitch.getPorts().put(interfaceNo, interfaceVo);
								activeSwitch.setActiveInterface(interfaceNo);
								activeSwitch.getActiveInterface().setMStrKey(interfaceNo);
							}
							commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
							activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface()!=null ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol() : "");
							activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
							((sim.vo.Switch)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
						}catch(NumberFormatException e){
							LOGGER.severe(e+e.getMessage());
							int nWrongPos=0;
							int nLoop=0;
							try{
								for(nLoop=0;nLoop<command[3].length();nLoop++){
									Integer.parseInt((command[3].charAt(nLoop)+""));
								}
							}
							catch (NumberFormatException ex) {
								LOGGER.severe(ex+ex.getMessage());
								nWrongPos=nLoop;
							}
							activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(tempCommand, nWrongPos);
							activeSwitch.getCliDesign().setLog(false);
		        }
					}else if(command.length>=2 && "range".equalsIgnoreCase(command[2])){
		        StringBuffer strBuffer=new StringBuffer();
						// Full names are shortened to one letter and whitespace is removed before
						// splitting on commas, e.g. "fa0/1 - 3, vlan5" gives the parts "fa0/1-3"
						// and "vlan5".
						command[3]=command[3].toLowerCase(Locale.ENGLISH).replaceAll("fastethernet","f");
		        command[3]=command[3].toLowerCase(Locale.ENGLISH).replaceAll("gigabitethernet","g");         //for handling name length as g instead of gi
		        String []strParameter=command[3].split("\\s+");
		        int nIndex=0;
		        for(nIndex=0;nIndex<strParameter.length;nIndex++){
		        	strBuffer.append(strParameter[nIndex]);   
		        }      
		        String strRange=strBuffer.toString();
		        String strComArr[]=strRange.split("\\,");
						HashSet<String> hashSet=new HashSet<String>();
						boolean valid=true;
						HashMap<String, InterfaceVO> ports=null;
						int matchCount=0;
						for (int i = 0; i < strComArr.length; i++) {
							matchCount=0;
							String extendArr[]=null;
							String vlan="vlan";
							String gigabitEthernet="gigabitEthernet";
							String fastEthernet="fastEthernet";
							// The letters before the first digit must be strictly shorter than
							// "vlan", "fastEthernet" or "gigabitEthernet" and start it; a full
							// word such as "vlan" fails this and takes the other branch below.
							String strTemp=injectSpace(strComArr[i]);
							String strTempArr[]=strTemp.split("\\s");
							if((vlan.length() > strTempArr[0].length() && vlan.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])) || (fastEthernet.length() > strTempArr[0].length() && fastEthernet.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])) || (gigabitEthernet.length() > strTempArr[0].length() && gigabitEthernet.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0]))){
								// Range part: for "fa0/1-3" the start comes from after the slash
								// and the end from after the dash, giving nSmall 1 and nBig 3.
								if(strComArr[i].split("-").length==2){
								String strDashArr[]=strComArr[i].split("-");
								strTemp=injectSpace(strDashArr[0]);
								strTempArr=strTemp.split("\\s");
								String strDashArrSmall[]=strTempArr[1].split("/");
								try{
									int nSmall=0;
									int nBig=0;
									// This vlan test compares the typed prefix with the start of
									// "vlan"; vlan ranges have no slash, so they skip the slash
									// branch.
									if(vlan.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])){
										nSmall=Integer.parseInt(strTempArr[1]);
										nBig=Integer.parseInt(strDashArr[1]);
									}else{
									    nSmall=Integer.parseInt(strDashArrSmall[1]);
									    nBig=Integer.parseInt(strDashArr[1]);
									}
									// Equal bounds are allowed here and give one name; for
									// "fa0/1-3" the names are "f0/1", "f0/2" and "f0/3", and for
									// "vl5-7" they are "v5", "v6" and "v7".
									if(nSmall<=nBig){
									extendArr=new String[nBig+1-nSmall];
										for (int k = 0; k < extendArr.length; k++) {
												if(vlan.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])){
													extendArr[k]=strTempArr[0].charAt(0)+""+nSmall;
												}else{
													extendArr[k]=strTempArr[0].charAt(0)+""+strTempArr[1].substring(0, strTempArr[1].indexOf("/")+1)+nSmall;
												}
												nSmall++;
										}
									}else{
										valid=false;
									}
								}catch(Exception e){
									LOGGER.severe(e+e.getMessage());
									e.printStackTrace();
									valid=false;
								}
							}else{            //for single key values like fe2
								// Single name: "fa0/2" becomes "f0/2"; a part with no digit fails
								// the split, is only logged, and leaves a null entry that the
								// check below skips.
								extendArr=new String[1];
								String space=injectSpace(strComArr[i]);
								String splitSpace[]=space.split("\\s");
								try{
								extendArr[0]=splitSpace[0].charAt(0)+""+splitSpace[1];
								}catch(Exception e){
									LOGGER.severe(e+e.getMessage());
								}
							}
						}else{
							// Here the start must be strictly less than the end, and each name
							// keeps all the text before the slash.
							if(strComArr[i].split("-").length==2){
								String strDashArr[]=strComArr[i].split("-");
								strTemp=injectSpace(strDashArr[0]);
								strTempArr=strTemp.split("\\s");
								String strSlashArr[]=strDashArr[0].split("/");
								try{
									int nSmall=Integer.parseInt(strSlashArr[1]);
									int nBig=Integer.parseInt(strDashArr[1]);
									if(nSmall<nBig){
									extendArr=new String[nBig+1-nSmall];
							            for (int k = 0; k < extendArr.length; k++) {
							            	strSlashArr[0]=strSlashArr[0].replaceAll("fastethernet", "f");
										    extendArr[k]=strSlashArr[0]+"/"+nSmall;
										    nSmall++;
									    }
									}else{
										valid=false;
									}
								}catch(Exception e){
									LOGGER.severe(e+e.getMessage());
									valid=false;
								}
							}else{                 //for single key values like fe2
								// "vlan3" becomes "v3"; this split is not in a try, so a part with
								// no digit throws to the outer catch and no error is shown.
								extendArr=new String[1];
								String space=injectSpace(strComArr[i]);
								String splitSpace[]=space.split("\\s");
								extendArr[0]=splitSpace[0].charAt(0)+""+splitSpace[1];
								}
							}
                         //check key present to validate the all the values in range
							if(valid && extendArr!=null){
								for (int k = 0; k < extendArr.length; k++) {
									matchCount=0;
									if(extendArr[k]!=null){
										strTemp=injectSpace(extendArr[k]);
										strTempArr=strTemp.trim().split("\\s");
										if((strTempArr.length>=1 && fastEthernet.length() >= strTempArr[0].length() && fastEthernet.substring(0,strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])) || (gigabitEthernet.length() >= strTempArr[0].length() && gigabitEthernet.substring(0,strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])) || (vlan.length() >= strTempArr[0].length() && vlan.substring(0,strTempArr[0].length()).equalsIgnoreCase(strTempArr[0]))){
											String strKey=strTempArr[0].charAt(0)+""+strTempArr[1];
											ports=activeSwitch.getPorts();
											Iterator <String> iterate = ports.keySet().iterator();
									      while (iterate.hasNext()){                                                                                                       
										     String key = iterate.next();                                                                                             
										     if (key.equalsIgnoreCase(strKey)){
										    	 matchCount++;
										     }
									     }
									      if(matchCount==0){
										   valid=false;
										   break;
										 }
									}else{
										valid=false;
									 }
								   }
							    }
						  }  
							// Stops at the first invalid comma-separated part, so later parts are
							// never expanded.
							if(valid==false){
								break;
							}
                     // Names of a valid part are collected into the set that becomes the switch's
                     // range set.
                     if(extendArr!=null){        //for adding enlisted range in hashset	
                    	 for (int l = 0; l < extendArr.length; l++) {	  
						     hashSet.add(extendArr[l]);
					     }		
			           }
					}
						// Any name with no matching port clears valid; matchCount also needs the
						// last name checked to have matched.
						if(valid && matchCount!=0){
						// The whole expanded set is stored before the mode changes, so later
						// commands in range mode can act on every member.
						activeSwitch.setRangeSet(hashSet);
						commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
						activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface()!=null ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol() : "");
						activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
						((sim.vo.Switch)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
						}else{
							activeSwitch.getCliDesign().showErrorOnScreen(command[3]);
							activeSwitch.getCliDesign().setLog(false);
					}
					}else if(command.length>=3){
						// On switches the sub key after the dot is split off but not checked to be
						// numeric.
						if(command.length>=3 && command[3].split("\\.").length==2){
							String dotSplit[] =command[3].split("\\.");
							command[3] =dotSplit[0];
							subIntfKey=dotSplit[1];
						}
						 interfaceNo = new StringBuilder().append(command[2].charAt(0)).toString().toLowerCase(Locale.ENGLISH)+ command[3];
						// Any type starting with 'p' maps to "po" plus the number, matching the
						// port-channel keys used above.
						if(new StringBuilder().append(command[2].charAt(0)).toString().equalsIgnoreCase("p")){
							 interfaceNo ="po"+ command[3];
						}
						// Existing port and no sub key: four tokens enter the port with the XML
						// mode and prompt, five only print a message.
						if(activeSwitch.getPorts(interfaceNo)!=null && subIntfKey==null){//in case of other interfaces
							activeSwitch.setActiveInterface(interfaceNo);
							activeSwitch.getActiveInterface().setMStrKey(interfaceNo);
							if(subIntfKey==null && command.length==5){
								((sim.vo.Switch)mudActiveDevice).getCliDesign().createPrompt("%sub interface key must be enter%");
							}else if(subIntfKey==null && command.length==4){
								commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
								activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface()!=null ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol() : "");
								activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
								((sim.vo.Switch)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
							}else if(command.length==5){
								if(mudActiveDevice.getActiveInterface().getSubInfMap().get(subIntfKey)!=null){
									InterfaceVO  infVo=(InterfaceVO)mudActiveDevice.getActiveInterface().getSubInfMap().get(subIntfKey);
									if(infVo.getFrameRelayLinkType().equals(command[4])){//link matches the existing one
										activeSwitch.setActiveInterface(interfaceNo+"."+subIntfKey);
										activeSwitch.getActiveInterface().setMStrKey(interfaceNo+"."+subIntfKey);
										commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
										String strDatalinkProtocol = activeRouter.getActiveInterface().getMstrDataLinkProtocol();
										activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
										activeRouter.setPrompt(commandLevels.getMstrPromptTo());
										((sim.vo.Switch)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
										}else{//link not matches for existing one
											((sim.vo.Switch)mudActiveDevice).getCliDesign().createPrompt("% Warning: cannot change link type");
											activeSwitch.setActiveInterface(interfaceNo+"."+subIntfKey);
											activeSwitch.getActiveInterface().setMStrKey(interfaceNo+"."+subIntfKey);
											commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
											activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface()!=null ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol() : "");
											activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
											((sim.vo.Switch)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
										}
									}else{// if the subinterface key not found making it one
										InterfaceVO infVo=new InterfaceVO();
										infVo.setParentDevice(mudActiveDevice);
										infVo.setFrameRelayLinkType(command[4]);
										commandLevels=readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
										activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface()!=null ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol() : "");
										activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
										((sim.vo.Switch)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
										infVo.setStrMode(mudActiveDevice.getMode());
										infVo.setStrPrompt(mudActiveDevice.getPrompt());
										if(subIntfKey.equalsIgnoreCase("1")){
											infVo.setInterfaceId((Integer.parseInt(subIntfKey)+13)+"");
										}else{
											infVo.setInterfaceId((Integer.parseInt(subIntfKey)+17)+"");// 19 for 2 and 20 for 3
										}
										mudActiveDevice.getActiveInterface().getSubInfMap().put(subIntfKey, infVo);
										activeSwitch.setActiveInterface(interfaceNo+"."+subIntfKey);
										activeSwitch.getActiveInterface().setMStrKey(interfaceNo+"."+subIntfKey);
									}
				            }else if(command.length==4 && subIntfKey !=null && activeSwitch.getActiveInterface().getSubInfMap().get(subIntfKey)!=null){
					             InterfaceVO  infVo=(InterfaceVO)activeSwitch.getActiveInterface().getSubInfMap().get(subIntfKey);
					             activeSwitch.setPrompt(infVo.getStrPrompt());
					             mudActiveDevice.setMode(infVo.getStrMode(), mudActiveDevice.getActiveInterface()!=null ? mudActiveDevice.getActiveInterface().getMstrDataLinkProtocol() : "");
					             activeSwitch.setActiveInterface(interfaceNo+"."+subIntfKey);
					             activeSwitch.getActiveInterface().setMStrKey(interfaceNo+"."+subIntfKey);
					             ((sim.vo.Switch)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
				           }else{
				        	  ((sim.vo.Switch)mudActiveDevice).getCliDesign().createPrompt("%incomplete command%");
				              ((sim.vo.Switch)mudActiveDevice).getCliDesign().mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
				           }
						}else if(subIntfKey==null){
							// Unknown switch port: the caret starts at 0 and moves to 2 when the
							// typed number starts with 0, e.g. "0/30" gives 2 and "1/5" gives 0; a
							// non-digit first character throws to the outer catch.
							String key=new StringBuilder().append(command[2].charAt(0)).toString()+tempCommand;
							int x=0;
							int y=0;
							 if(exceedsLength){
								 x=0;
								 x=x+9;//9 is for "serial 0/"
			                }
							Long nTempVar=Long.parseLong(new StringBuilder().append(tempCommand.charAt(0)).toString());
							if(nTempVar<=0){ // shift the error position when the port number starts with 0
								x=x+2;
							}
		                 activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(tempCommand,x);
		                 activeSwitch.getCliDesign().setLog(false);
							activeSwitch.getCliDesign().setLog(false);
						}else{
							// Sub key given but not found: caret is the
							// Validate.findUnmatchPosition result minus one.
							String key=new StringBuilder().append(command[2].charAt(0)).toString()+tempCommand;
							int x=Validate.findUnmatchPosition(activeSwitch,key);
							int y=0;
							 if(exceedsLength){
								 x=0;
								 x=x+9;//9 is for "serial 0/"
			                }
			                x--; // slash position in case of short syntax     	
							activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(tempCommand,x);
							activeSwitch.getCliDesign().setLog(false);
							activeSwitch.getCliDesign().setLog(false);
						}
				}
					}
				
			}catch(Exception e){
				// The catch only logs and prints the trace; changes made before the failure stay,
				// and no message reaches the CLI from here.
				LOGGER.severe(e+e.getMessage());
				e.printStackTrace();
			}
		}
}
