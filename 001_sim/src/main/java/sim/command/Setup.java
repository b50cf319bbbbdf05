/*
 * Runs the initial configuration dialog of a simulated router or switch, taking one user answer
 * per call. The constructor passes the device to validate. validate reads the device's setup
 * counter, advances it by one, then runs the branch for the old value. Each branch therefore
 * handles the answer to the prompt that the previous branch left in CLIDesign.mstrPrompt, and
 * branches that skip or repeat a question overwrite the counter. Answers collected across calls
 * live in static fields shared by all instances. At the final menu, save copies them onto the
 * router and its ports, and reset restores their defaults.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.RipNetworkTable;
import sim.vo.RipVO;
import sim.vo.Router;
import sim.vo.Switch;

/**
 * Every instance handles exactly one answer during construction. That is why the answers that must
 * survive from one step to the next are kept in static fields rather than instance fields.
 */
public class Setup extends AncestorCommand implements Serializable{

	/**
	 * Helper that brings an interface down or up when the dialog declines or accepts configuring
	 * it.
	 */
	Shutdown shutdown = new Shutdown();
	/**
	 * Step number shared by every instance and every device. It starts at -1, which validate
	 * treats as setup never having been entered. The first call prints the opening question and
	 * sets it to 0. Later calls copy the device's counter into it. Nothing assigns -1 again, so
	 * the first-entry branch runs only once per process.
	 */
	static int count=-1;
	/**
	 * Assigned only inside validate. In a new instance it stays null until then, and
	 * initializeInterface tests it, so the port lookup works only after validate has set it.
	 */
	private Router activeRouter;
	private Switch activeSwitch;
	/**
	 * Answers from the enable secret, enable password and virtual terminal steps. The script
	 * printed at step 29 shows them, and save writes them to the router.
	 */
	private static String enableSecret="";
	private static String enablePass;
	private static String	virtualTerminalPass="";
	/**
	 * Duplex for f0/0. It starts as "full". Any answer other than yes at the duplex question makes
	 * it "half", and declining the interface makes it "auto". The script leaves out the duplex
	 * line when the value is "auto".
	 */
	private static String	duplexFe00="full";
	/**
	 * Address typed for f0/0. An empty value means not configured, and the script then prints "no
	 * ip address".
	 */
	private static String IpFE00="";
	/**
	 * RIP network id derived for f0/0 at step 14. The script adds a network line only when it is
	 * non-empty. The FE01NetId, S000NetId and S001NetId fields below work the same way for their
	 * interfaces.
	 */
	private static String  FENetId="";
	/**
	 * Mask for f0/0. Step 13 fills it with the classful default for the typed address, and step 14
	 * replaces it if the user types a mask.
	 */
	private static String	subnetMaskFE00="";
	
	private static String	duplexFe01="full";
	private static String	IpFE01="";
	private static String	subnetMaskFE01="";
	private static String	FE01NetId="";
	
	private static String	duplexS000="full";
	private static String	IpS000="";
	private static String	subnetMaskS000="";
	private static String	S000NetId="";

	private static String	duplexS001="full";
	private static String	IpS001="";
	private static String	subnetMaskS001="";
	private static String	S001NetId="";

	private static String	duplexS010="full";
	private static String	IpS010="";
	private static String	subnetMaskS010="";

	private static String	duplexS011="full";
	private static String	IpS011="";
	private static String	subnetMaskS011="";

	/**
	 * Raw answers given at the serial interface questions. save maps "frame-relay"/"fr" and "ppp"
	 * onto the router's layer-2 protocol. Any other value clears the data-link protocol on that
	 * interface.
	 */
	private static String hdlcS000="";
	private static String hdlcS001="";
	private static String hdlcS010="";
	private static String hdlcS011="";
	/**
	 * Cleared at the RIP step when IP or RIP is declined, which sends the dialog straight to the
	 * restart log. Only reset sets it back to true, so it stays false for every later pass until
	 * reset runs.
	 */
	private static boolean isConfigureIpRip=true;
	static boolean isConfigIp = false;
	/**
	 * Starts as true, but reset sets it to false, and the RIP step only ever sets it to true. On a
	 * "no" at that step it therefore keeps whatever value it already held.
	 */
	static boolean isConfigRip = true;
	static boolean isConfigFE00 = false;
	static boolean isConfigIpFE00 = false;
	private static boolean isConfigIpFE01=false;
	private static boolean isEncapsulationIpConfigure = false;
	/**
	 * fe00 belongs to the instance, so initializeInterface finds it again on every call. The other
	 * interface references are static and keep their last lookup between calls.
	 */
	private InterfaceVO fe00;
	private static InterfaceVO fe01;
	private static InterfaceVO s000;
	private static InterfaceVO s001;
	private static InterfaceVO s010;
	private static InterfaceVO s011;
	private static final Logger LOGGER = Logger.getLogger(Setup.class.getName());
	/**
	 * The whole dialog step runs inside construction. The initializeInterface call here sees
	 * activeRouter still null and does nothing; the lookup that matters happens inside validate.
	 */
	public Setup(Device audActiveDevice) {
		mudActiveDevice=audActiveDevice;
		initializeInterface();
		validate();
	}

	/**
	 * Walks the router's port map and keeps the entries whose name matches one of six interface
	 * names, ignoring case. Null entries and null names are skipped. The guard tests the
	 * activeRouter field, but the ports are read from mudActiveDevice, so the lookup runs only
	 * after validate has assigned activeRouter. If a name is missing, its field is left unchanged.
	 * For the static fields that means it still points at a port found on an earlier call.
	 */
	private void initializeInterface() {
		if(activeRouter instanceof Router){
			Router activeRouter = (Router)mudActiveDevice;
			HashMap<String,InterfaceVO> ports= activeRouter.getPorts();
			//Access the HashMap using the Iterator interface
			Iterator<String> iterat=ports.keySet().iterator();
			//use the hasNext() and next() methods
			while(iterat.hasNext()){
			  String key=iterat.next();
			  InterfaceVO infVo=(InterfaceVO)ports.get(key);
			  if(infVo!=null){
				  if(infVo.getMstrName()!=null && infVo.getMstrName().equalsIgnoreCase("f0/0")){
					  fe00 = infVo;
					 }
				  if(infVo.getMstrName()!=null && infVo.getMstrName().equalsIgnoreCase("f0/1")){
					  fe01 = infVo;
					 }
				  if(infVo.getMstrName()!=null && infVo.getMstrName().equalsIgnoreCase("s0/0/0")){
					  s000 = infVo;
					 }
				  if(infVo.getMstrName()!=null && infVo.getMstrName().equalsIgnoreCase("s0/0/1")){
					  s001 = infVo;
					 }
				  if(infVo.getMstrName()!=null && infVo.getMstrName().equalsIgnoreCase("s0/1/0")){
					  s010 = infVo;
					 }
				  if(infVo.getMstrName()!=null && infVo.getMstrName().equalsIgnoreCase("s0/1/1")){
					  s011 = infVo;
					 }
				 }
			}
	    return;	
		}
	}
		

	/**
	 * Processes one answer. The device is marked as in setup for the length of the call. Every
	 * normal exit clears the flag again: the two early returns clear it themselves, and all other
	 * paths reach the end of the method. Routers run the full multi-step dialog. Switches run only
	 * the opening question. Any other device type only sets and clears the flag.
	 */
	public void validate() {
		mudActiveDevice.setIsInSetup(true);
	  if(mudActiveDevice instanceof Router){
		activeRouter = (Router)mudActiveDevice;
		activeRouter.getCliDesign().setBACKSPACE(true);
		CLIDesign cliDesign=null;
		cliDesign=activeRouter.getCliDesign();
		  
		StringBuffer strBuffer=null;
		
		String[] command=(String[]) null;  
		String option=null;
		String config_ip=null;
		String config_rip =null;
		
		// superCommand is set to "setup" first. initializeInterface runs only after activeRouter
		// has been assigned, so fe00 and the other interface fields point at this router's ports.
		mudActiveDevice.setSuperCommand("setup");
		initializeInterface();
		// The -1 test separates the very first entry into setup, handled by the final else, from
		// all later answers.
		if(count!=-1 && !mudActiveDevice.getSuperCommand().equalsIgnoreCase("")){
		   strBuffer= new StringBuffer();
		   // Rebuilds the answer from the command tokens, each followed by a space. The first
		   // token is dropped unless it is "no", in which case it is kept as the answer. Example:
		   // tokens {"no"} give "no ", and tokens {"x","yes"} give "yes ".
		   int nStart = "no".equalsIgnoreCase(activeRouter.getCommand()[0]) ? 0 : 1;
		   for(int nIndex = nStart; nIndex<activeRouter.getCommand().length;nIndex++){
			   strBuffer.append(activeRouter.getCommand()[nIndex]+" ");
		   }
			// The counter is advanced before dispatch. A branch that does nothing special
			// therefore lets the next call handle the following step. Example: an answer handled
			// at step 7 leaves the counter at 8, so the next call handles the RIP question.
			count=mudActiveDevice.getSetUpCounter();
			mudActiveDevice.setSetUpCounter(mudActiveDevice.getSetUpCounter()+1);
			// Answer to the opening question, "enter the initial configuration dialog".
			if(count==0){
				try{
                    // The answer is the text up to the first space, which is the first kept token.
                    // For an empty buffer, indexOf returns -1 and substring throws. The catch
                    // turns that into "", which later steps treat as accepting the bracketed
                    // default. The same extraction is repeated in the steps below.
                    option=strBuffer.substring(0, strBuffer.indexOf(" "));
				}
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
			    // On no, hand over to the console password flow. The counter is reset to 0 and the
			    // setup flag cleared before returning early.
			    if ( option.equalsIgnoreCase("no") ||option.equalsIgnoreCase("n")){
			    	CLIDesign.mstrPrompt="";
			    	activeRouter.getCliDesign().createPrompt("Press RETURN to get started.");
			    	activeRouter.getCliDesign().setBACKSPACE(false);
			    	activeRouter.setSuperCommand("Console_password");
			    	activeRouter.getCliDesign().setBACKSPACE(false);
			    	mudActiveDevice.setSetUpCounter(0);
					mudActiveDevice.setIsInSetup(false);
			    	return;
			    }

			    else if(option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y")){
              	    // On yes, the dialog itself is not run. A simulated restart log is printed and
              	    // control goes to the console password flow with the counter back at 0. Unlike
              	    // the no branch, this one does not return early; it reaches the end of the
              	    // method, which clears the setup flag.
              	    String currentDate =  activeRouter.getLogFormattedDate();
			    	CLIDesign.mstrPrompt="";
			    	mudActiveDevice.setSuperCommand("Console_password");
			    	mudActiveDevice.setSetUpCounter(0);
			    	activeRouter.getCliDesign().createPrompt("The simulator does not support this feature.\n");
			    	activeRouter.getCliDesign().createPrompt("Press RETURN to get started.\n\n");
			    	cliDesign.restrictedCreatePrompt("*"+currentDate+": %IOS_LICENSE_IMAGE_APPLICATION-6-LICENSE_LEVEL: Module name = c2900 Next reboot level = ipbasek9 and License = ipbasek9");
	
			    	// The port map is walked three times: link state for each port from its
			    	// current status, then line protocol for each port, then every port reported
			    	// as administratively down.
			    	HashMap<String,InterfaceVO> portsTemp1= activeRouter.getPorts();
			    	//Access the HashMap using the Iterator interface
			    	InterfaceVO mudInterfaceVO1=null;
			    	Iterator<String> ports1=portsTemp1.keySet().iterator();
			    	//use the hasNext() and next() methods
			    	while(ports1.hasNext()){
			    		String portsKey1=ports1.next();
			    		mudInterfaceVO1=(InterfaceVO)portsTemp1.get(portsKey1);
			    		if(mudInterfaceVO1.getStatus().equalsIgnoreCase("up")){
			    			cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINK-3-UPDOWN: Interface "+mudInterfaceVO1.getLocalInterfaceFullName()+", changed state to up");
			    		}
			    		else {
			    			cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINK-3-UPDOWN: Interface "+mudInterfaceVO1.getLocalInterfaceFullName()+", changed state to down");
			    		}
			    	}
			    	ports1=portsTemp1.keySet().iterator();
			    	while(ports1.hasNext()){
			    		String portsKey1=ports1.next();
			    		mudInterfaceVO1=(InterfaceVO)portsTemp1.get(portsKey1);
			    		if(mudInterfaceVO1.getStatus().equalsIgnoreCase("up")){
			    			cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+mudInterfaceVO1.getLocalInterfaceFullName()+", changed state to up");
			    		}
			    		else {
			    			cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+mudInterfaceVO1.getLocalInterfaceFullName()+", changed state to down");
			    		}
			    	}
	
			    	cliDesign.restrictedCreatePrompt("*"+currentDate+": %IP-5-WEBINST_KILL: Terminating DNS process");
			    	ports1=portsTemp1.keySet().iterator();
			    	while(ports1.hasNext()){
			    		String portsKey1=ports1.next();
			    		mudInterfaceVO1=(InterfaceVO)portsTemp1.get(portsKey1);
			    		cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINK-5-CHANGED: Interface "+mudInterfaceVO1.getLocalInterfaceFullName()+", changed state to administratively down");
			    	}
			    	cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/0, changed state to down");
			    	cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/1, changed state to down");
			    	cliDesign.restrictedCreatePrompt("*"+currentDate+": %SYS-5-RESTART: System restarted --");
			    	cliDesign.createPrompt("Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1)\n"+
			    			"Technical Support: http://www.cisco.com/techsupport\n"+
			    			"Copyright (c) 1986-2012 by Cisco Systems, Inc.\n"+
			    			"Compiled Thu 26-Jul-12 20:54 by prod_rel_team");
			   	    cliDesign.restrictedCreatePrompt("*"+currentDate+": %SNMP-5-COLDSTART: SNMP agent on host"+mudActiveDevice.getHostname()+" is undergoing a cold start");
			    	cliDesign.restrictedCreatePrompt("*"+currentDate+": %SYS-6-BOOTTIME: Time taken to reboot after reload =  224 seconds");
			    	cliDesign.restrictedCreatePrompt("*"+currentDate+"%CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF");
					}
			    else{
			    	// Any other answer, including an empty one, repeats the question by putting
			    	// the counter back to 0.
			    	cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
			    	count=0;
			    	mudActiveDevice.setSetUpCounter(count);
			    	CLIDesign.mstrPrompt="Would you like to enter the initial configuration dialog? [yes/no]: ";
			    }
			}
			else if(count==1){
				try{
                    option=strBuffer.substring(0, strBuffer.indexOf(" "));
				}
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
				
			     if(option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y")){
					CLIDesign.mstrPrompt="The simulator does not support this option. please enter 'no' to continue[no]: ";
					mudActiveDevice.setSetUpCounter(1);
			    	mudActiveDevice.setSuperCommand("setup");
				}
				else if(option.equalsIgnoreCase("no") ||option.equalsIgnoreCase("n")){
					CLIDesign.mstrPrompt="First, would you like to see the current interface summary? [yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				}
				else{
					cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
				  	count=1;
				  	mudActiveDevice.setSetUpCounter(count);
				  	CLIDesign.mstrPrompt="Would you like to enter basic management setup? [yes/no]: ";
				}
			  	// Every branch of this step leaves superCommand at "setup".
			  	mudActiveDevice.setSuperCommand("setup");
			}
			else if(count==2){
				try{
                    option=strBuffer.substring(0, strBuffer.indexOf(" "));
				}
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
				
			    // An empty answer counts as yes, matching the [yes] default in the prompt.
			    if(option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y") || option.equalsIgnoreCase("")){
			    	cliDesign.createPrompt("\nAny interface listed with OK? value 'NO' does not have a valid configuration ");
			    	String strTab1="";
			    	String strTab2="";
			    	String strTab3="";
                    String strTab4="";
			    	((Router)mudActiveDevice).getCliDesign().createPrompt("Interface\t\tIP-Address\t\tOK? METHOD\t\tStatus\t\t\tProtocol");
	
			    	HashMap<String,InterfaceVO> ports= activeRouter.getPorts();
			    	//Access the HashMap using the Iterator interface
			    	Iterator<String> iterate=ports.keySet().iterator();
			    	String orderKey;
			    	// TreeSet orders the keys as strings, so "f0/10" would come before "f0/2". The
			    	// grouping below reorders each letter group by its numeric part.
			    	TreeSet<String> strPortSet = new TreeSet<String>();
			    	while(iterate.hasNext()){
			    		strPortSet.add(iterate.next());
			    	}
			    	// group the port keys by type and list each group in port number order
			    	Iterator<String> iter = strPortSet.iterator();
			    	ArrayList<String> OderedSet = new ArrayList<String>();
			    	TreeSet<Integer> intSet = new TreeSet<Integer>();
			    	String same = null;
			    	String preeSame = null;
	
			    	// Worked example with keys f0/0, f0/1, s0/0/0 and s0/0/1. The f keys collect
			    	// numbers {0,1}. When s0/0/0 arrives, the letter changes, so "f0/0" and "f0/1"
			    	// are emitted and the s group starts with {0}. The final flush after the loop
			    	// emits "s0/0/0" and "s0/0/1".
			    	while(iter.hasNext()){
			    		orderKey=iter.next();
			    		same =null;
			    		int num = 0;
			      		LOGGER.info("orderKey = "+orderKey);
			    		// Keys starting with v or l are appended at once, in string order, outside
			    		// any numeric group.
			    		if (orderKey.charAt(0) != 'v' && orderKey.charAt(0) != 'l'){
			    			// The ordering number is the third slash part for serial keys (s0/0/N)
			    			// and the second part for f and g keys. Any other first letter keeps
			    			// num at 0.
			    			String spliAarr[] = orderKey.split("/");
			    			same =""+spliAarr[0].charAt(0);
				       		LOGGER.info("same = "+same);	    	
			    			if (same.equalsIgnoreCase("s")){
			    				num = Integer.parseInt(spliAarr[2]);
			    			}
			    			else if (same.equalsIgnoreCase("f")){
			    				num = Integer.parseInt(spliAarr[1]);
			    			}
			    			else if (same.equalsIgnoreCase("g")){
			    				num = Integer.parseInt(spliAarr[1]);
			    			}
			    			// When the letter changes, the finished group is emitted in numeric
			    			// order and a new group starts with the current number. Otherwise the
			    			// number just joins the current group.
			    			if((!same.equals(preeSame)) && (preeSame != null)){
			    				Iterator<Integer> itera=intSet.iterator();
			    				while(itera.hasNext()){
			    					int next = (int)itera.next();
			    					if (preeSame.equalsIgnoreCase("s")){
			    						// Keys are rebuilt from fixed prefixes: "0/0/" for serial
			    						// and "0/" for f and g. The rebuilt string is what is
			    						// later looked up in the port map.
			    						OderedSet.add(preeSame+"0/0/"+next);
			    					}
			    					else if (preeSame.equalsIgnoreCase("f")){
			    						OderedSet.add(preeSame+"0/"+next);
			    					}
			    					else if (preeSame.equalsIgnoreCase("l")){
			    						OderedSet.add(preeSame+next);
			    					}
			    					else if (preeSame.equalsIgnoreCase("v")){
			    						OderedSet.add(preeSame+next);
			    					}
			    					else if (preeSame.equalsIgnoreCase("g")){
			    						OderedSet.add(preeSame+"0/"+next);
			    					}
			    				}
			    				intSet.clear();
			    				intSet.add(num);
			    				preeSame = same;
			    			}
			    			else{
			    				preeSame = same;
			    				intSet.add(num);
			    			}
			    		}	
			    		else {
			    			OderedSet.add(orderKey);
			    		}
			    	}
				    // Flushes the last group, which the loop above never emits. If only v or l
				    // keys were seen, intSet is empty and this loop body never runs.
				    Iterator<Integer> itera=intSet.iterator();
					while(itera.hasNext()){
						int next = (int)itera.next();
						if (preeSame.equalsIgnoreCase("s")){
							OderedSet.add(preeSame+"0/0/"+next);
						}
						else if (preeSame.equalsIgnoreCase("f")){
							OderedSet.add(preeSame+"0/"+next);
						}
						else if (preeSame.equalsIgnoreCase("g")){
							OderedSet.add(preeSame+"0/"+next);
						}
					}
					intSet.clear();
			    	// First pass: serial and FastEthernet rows. Keys whose first letter has no
			    	// name mapping, such as v or g, get a null name and are skipped.
			    	for(int iLoop=0;iLoop<OderedSet.size();iLoop++){
			    		String key = OderedSet.get(iLoop);
						InterfaceVO interfaceVo=(InterfaceVO)ports.get(key);
						String interfaceName = null;
						if(key.charAt(0) == 's'){
				       		interfaceName = "Serial"+key.substring(1, key.length());
				    	  }
				      	else if(key.charAt(0) == 'f'){
				        	 interfaceName = "FastEthernet"+key.substring(1, key.length());
				          }
						else if(key.charAt(0) == 'l'){
							interfaceName = "Loopback"+key.substring(1, key.length());
						}
				        if (interfaceName != null){
				        	if(!interfaceName.equalsIgnoreCase("Loopback"+key.substring(1, key.length()))){
				        	  String strMethod=interfaceVo.getMstrMethod();
				        	  // A port that is not console-set but uses DHCP shows "DHCP" instead
				        	  // of its stored method.
				        	  if(interfaceVo!=null && interfaceVo.isBlConsoleSet()==false && interfaceVo.isBlDHCP()==true)
			                	strMethod="DHCP";
		                	  strTab1="";
					    	  // Pads each column with 3 - length/8 tabs so columns line up on
					    	  // 8-character tab stops. Example: "FastEthernet0/0" is 15
					    	  // characters, 15/8 = 1, so 2 tabs. A status of "up" gets 3 tabs.
					    	  for(int nLoop=0;nLoop<3-(interfaceName.toString().trim().length()/8);nLoop++)
					    		  strTab1+="\t";
	
					    	  strTab2="";
	                          String ip="unassigned";
	                          // An empty stored address is shown as "unassigned".
	                          if(!interfaceVo.getIp().equals(""))
	                        	  ip=interfaceVo.getIp();
                        	  for(int nLoop=0;nLoop<3-(ip.toString().trim().length()/8);nLoop++)
				    		      strTab2+="\t";
	                          strTab3="";
                        	  for(int nLoop=0;nLoop<3-(("YES "+strMethod).toString().trim().length()/8);nLoop++)
                        		  strTab3+="\t";
                        	  strTab4="";
	                    	  for(int nLoop=0;nLoop<3-(interfaceVo.getStatus().trim().length()/8);nLoop++)
	                    		  strTab4+="\t";
	                    	  ((Router)mudActiveDevice).getCliDesign().createPrompt(interfaceName.trim()+strTab1+ip.trim()+strTab2+"YES "+strMethod+strTab3+interfaceVo.getStatus().trim()+strTab4+interfaceVo.getProtocolStatus() );
	                    	  // Sub-interfaces are listed right after their parent as
	                    	  // parent.subKey, in the port's sub-interface map iteration order.
	                    	  HashMap<String,InterfaceVO> subInfmap = interfaceVo.getSubInfMap();
	                    	  Iterator<String> subIterator = subInfmap.keySet().iterator();
	                    	  while(subIterator.hasNext()){
	                    		  String subKey = subIterator.next();
	                    		  InterfaceVO subInterfaceVo = subInfmap.get(subKey);
							      String strSubMethod=subInterfaceVo.getMstrMethod();
	                    		  strTab1="";
						    	  for(int nLoop=0;nLoop<3-((interfaceName+"."+subKey).toString().trim().length()/8);nLoop++)
                        		      strTab1+="\t";
					    	  strTab2="";
	                          String ip1="unassigned";
                        	  if(!subInterfaceVo.getIp().equals(""))
	                        	  ip1=subInterfaceVo.getIp();
                        	  for(int nLoop=0;nLoop<3-(ip1.toString().trim().length()/8);nLoop++)
                        		  strTab2+="\t";
                        	  strTab3="";
                        	  for(int nLoop=0;nLoop<3-(("YES "+strSubMethod).toString().trim().length()/8);nLoop++)
                        		  strTab3+="\t";
	                          strTab4="";
	                    	  for(int nLoop=0;nLoop<3-(subInterfaceVo.getStatus().trim().length()/8);nLoop++)
	                    		  strTab4+="\t";	                    		  
                        	  ((Router)mudActiveDevice).getCliDesign().createPrompt((interfaceName+"."+subKey).trim()+strTab1+ip1.trim()+strTab2+"YES "+strSubMethod+strTab3+subInterfaceVo.getStatus().trim()+strTab4+subInterfaceVo.getProtocolStatus() );
	                    	  }
	                    	}
				        }
			    	}
			    	// Second pass: only the rows that are neither Serial nor FastEthernet, that is
			    	// Loopback ports, so they come after the physical ones.
			    	for(int iLoop=0;iLoop<OderedSet.size();iLoop++){
			    		String key = OderedSet.get(iLoop);
						InterfaceVO interfaceVo=(InterfaceVO)ports.get(key);
						String interfaceName = null;
						if(key.charAt(0) == 's'){
				       		interfaceName = "Serial"+key.substring(1, key.length());
				    	  }
				      	else if(key.charAt(0) == 'f'){
				        	 interfaceName = "FastEthernet"+key.substring(1, key.length());
				          }
						else if(key.charAt(0) == 'l'){
							interfaceName = "Loopback"+key.substring(1, key.length());
						}
						if (interfaceName != null){
				        	if(!interfaceName.equalsIgnoreCase("Serial"+key.substring(1, key.length()))
				        			&& !interfaceName.equalsIgnoreCase("FastEthernet"+key.substring(1, key.length()))){
				        	  String strMethod=interfaceVo.getMstrMethod();
				        	  if(interfaceVo!=null && interfaceVo.isBlConsoleSet()==false && interfaceVo.isBlDHCP()==true)
			                	strMethod="DHCP";
		                	  strTab1="";
					    	  for(int nLoop=0;nLoop<3-(interfaceName.toString().trim().length()/8);nLoop++)
					    		  strTab1+="\t";
	
					    	  strTab2="";
	                          String ip="unassigned";
	                          if(!interfaceVo.getIp().equals(""))
	                        	  ip=interfaceVo.getIp();
                        	  for(int nLoop=0;nLoop<3-(ip.toString().trim().length()/8);nLoop++)
				    		      strTab2+="\t";
	                          strTab3="";
                        	  for(int nLoop=0;nLoop<3-(("YES "+strMethod).toString().trim().length()/8);nLoop++)
                        		  strTab3+="\t";
                        	  strTab4="";
	                    	  for(int nLoop=0;nLoop<3-(interfaceVo.getStatus().trim().length()/8);nLoop++)
	                    		  strTab4+="\t";
	                    	  ((Router)mudActiveDevice).getCliDesign().createPrompt(interfaceName.trim()+strTab1+ip.trim()+strTab2+"YES "+strMethod+strTab3+interfaceVo.getStatus().trim()+strTab4+interfaceVo.getProtocolStatus() );
	                    	  HashMap<String,InterfaceVO> subInfmap = interfaceVo.getSubInfMap();
	                    	  Iterator<String> subIterator = subInfmap.keySet().iterator();
	                    	  while(subIterator.hasNext()){
	                    		  String subKey = subIterator.next();
	                    		  InterfaceVO subInterfaceVo = (InterfaceVO)subInfmap.get(subKey);
	                    		  strTab1="";
						    	  for(int nLoop=0;nLoop<3-((interfaceName+"."+subKey).toString().trim().length()/8);nLoop++)
                        		      strTab1+="\t";
					    	  strTab2="";
	                          String ip1="unassigned";
                        	  if(!subInterfaceVo.getIp().equals(""))
	                        	  ip1=subInterfaceVo.getIp();
                        	  for(int nLoop=0;nLoop<3-(ip1.toString().trim().length()/8);nLoop++)
                        		  strTab2+="\t";
                        	  strTab3="";
                        	  // In this pass, sub-interface rows always show the method "NVRAM"
                        	  // instead of their stored method.
                        	  for(int nLoop=0;nLoop<3-(("YES ".concat("NVRAM")).toString().trim().length()/8);nLoop++)
                        		  strTab3+="\t";
	                          strTab4="";
	                    	  for(int nLoop=0;nLoop<3-(subInterfaceVo.getStatus().trim().length()/8);nLoop++)
	                    		  strTab4+="\t";	                    		  
                        	  ((Router)mudActiveDevice).getCliDesign().createPrompt((interfaceName+"."+subKey).trim()+strTab1+ip1.trim()+strTab2+"YES "+"NVRAM"+strTab3+subInterfaceVo.getStatus().trim()+strTab4+subInterfaceVo.getProtocolStatus() );
	                    	  }
	                    	}
				        }
			    	}
			    	// Both yes and no lead to the host name question.
			    	cliDesign.createPrompt("Configuring global parameters: ");
			    	CLIDesign.mstrPrompt=" Enter host name [Router]: ";
			    	mudActiveDevice.setSuperCommand("setup");
			    }
			    else if(option.equalsIgnoreCase("no") ||option.equalsIgnoreCase("n")){
			    	CLIDesign.mstrPrompt=" Enter host name [Router]: ";
	                mudActiveDevice.setSuperCommand("setup");
			    }
			    else{
				    cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
				  	count=2;
				  	mudActiveDevice.setSetUpCounter(count);
				  	CLIDesign.mstrPrompt="First, would you like to see the current interface summary? [yes]: ";
			    }	
			  }
		else if(count==3){
		    	activeRouter.setHostname(activeRouter.getCommand()[1]);
	     
		    	// This long text is replaced by the assignment a few statements later. The
		    	// explanation reaches the screen only through the three createPrompt calls.
		    	CLIDesign.mstrPrompt="The enable secret is a password used to protect access to privileged EXEC and configuration modes. This password, after entered, becomes encrypted in the configuration.";
		    	cliDesign.createPrompt(" The enable secret is a password used to protect access to");
		    	cliDesign.createPrompt(" privileged EXEC and configuration modes. This password, after");
		    	cliDesign.createPrompt(" entered, becomes encrypted in the configuration.");
		    	CLIDesign.mstrPrompt=" Enter enable secret: ";
		    	mudActiveDevice.setSuperCommand("setup");
	
			}
		else if(count==4){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
		     	enableSecret=option;
		    	
		    	CLIDesign.mstrPrompt=" Enter enable password: ";
		    	mudActiveDevice.setSuperCommand("setup");
			}
		else if(count==5){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}	
		     	enablePass=option;
	
		    	cliDesign.createPrompt(" The virtual terminal password is used to protect access to the router over a network interface.");
		    	CLIDesign.mstrPrompt=" Enter virtual terminal password: ";
		    	mudActiveDevice.setSuperCommand("setup");
			}
		else if(count==6){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
		     	virtualTerminalPass=option;
		    	CLIDesign.mstrPrompt=" Configure IP? [yes]: ";
		    	mudActiveDevice.setSuperCommand("setup");
			}	
		else if(count==7){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
		     	config_ip=option;
		    	if(option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y") || option.equalsIgnoreCase("")){
			    	isConfigIp = true;
			    	CLIDesign.mstrPrompt=" Configure RIP routing? [yes]: ";
			    	mudActiveDevice.setSuperCommand("setup");
		    	}
		    	else if(option.equalsIgnoreCase("no") ||option.equalsIgnoreCase("n")){
			    	isConfigIp = false;
			    	CLIDesign.mstrPrompt=" Configure RIP routing? [yes]: ";
			    	mudActiveDevice.setSuperCommand("setup");
		    	}
		    	else{
				    cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
				  	count=7;
				  	mudActiveDevice.setSetUpCounter(count);
				  	CLIDesign.mstrPrompt=" Configure IP? [yes]: ";
		    	}			
			}
		else if(count==8){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
		     	config_rip=option;
		    	if(!option.equalsIgnoreCase("no") && !option.equalsIgnoreCase("n")){
		    		isConfigRip = true;
		    	}
		    	// If IP was declined, or RIP is off, the counter jumps to 31 so the next call
		    	// prints the restart log. isConfigureIpRip is also cleared, which skips the
		    	// interface question below.
		    	if(isConfigIp!=true||(isConfigIp==true && isConfigRip!=true)){
					isConfigureIpRip = false;
			    	cliDesign.createPrompt("The following configuration command script was created:");
					mudActiveDevice.setSetUpCounter(31);
					CLIDesign.mstrPrompt="";
			    	mudActiveDevice.setSuperCommand("setup");
	
		    	}	
			    if(isConfigureIpRip){
			    	cliDesign.createPrompt("\n\nConfiguring interface parameters:\n\n");
			    	CLIDesign.mstrPrompt="Do you want to configure FastEthernet0/0  interface? [yes]: ";
			    	mudActiveDevice.setSuperCommand("setup");
				}
			}
	
		else if(count==9){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
		    	if(option.equalsIgnoreCase("no") ||option.equalsIgnoreCase("n")){
		    		// The interface is made active and its reload flag is raised only for the
		    		// duration of the shutdown call, then cleared. The router is then put back in
		    		// user mode.
		    		activeRouter.setActiveInterface("f0/0");
		    		activeRouter.getActiveInterface().setReload(true);
		    		shutdown.shutdownRouter(activeRouter.getActiveInterface());
		    		activeRouter.getActiveInterface().setReload(false);
		    		activeRouter.setMode("usermode");	
		    		duplexFe00 = "auto";
		    		fe00.setMstrDuplex("auto");
			    	CLIDesign.mstrPrompt="Do you want to configure FastEthernet0/1 interface?[yes]: ";
			    	// Declining f0/0 jumps the counter to 15, so the next answer is taken as the
			    	// f0/1 question and the f0/0 detail steps 10 to 14 are skipped.
			    	count=15;
			    	mudActiveDevice.setSetUpCounter(15);
			    	mudActiveDevice.setSuperCommand("setup");
		    	}
			    else{
			    	isConfigFE00 = true;
                    HashMap<String,InterfaceVO> ports= activeRouter.getPorts();
					//Access the HashMap using the Iterator interface
					Iterator<String> iterat=ports.keySet().iterator();
					//use the hasNext() and next() methods
					while(iterat.hasNext()){
					  String key=iterat.next();
					  InterfaceVO infVo=(InterfaceVO)ports.get(key);
						if(infVo.getMstrName().equalsIgnoreCase("f0/0")){
							fe00=infVo;
						}
					}
					// If the router has no f0/0, a standalone placeholder is created. Later steps
					// then have an object to set duplex, address and mask on. It is not added to
					// the port map.
					if(fe00==null){
						fe00 = new InterfaceVO();
						fe00.setMstrName("f0/0");
					}
					activeRouter.setActiveInterface("f0/0");
		    		activeRouter.getActiveInterface().setReload(true);
		    		shutdown.noShutdownRouter(activeRouter.getActiveInterface(),activeRouter.getActiveInterface().getConnectedInterface(),activeRouter,false);
		    		activeRouter.getActiveInterface().setReload(false);
		    		activeRouter.setMode("usermode");		
			    	CLIDesign.mstrPrompt="Use the 100 Base-TX (RJ-45) connector? [yes]: ";
			    	mudActiveDevice.setSuperCommand("setup");
				}
			}
	
		else if(count==10){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
		    	CLIDesign.mstrPrompt="Operate in full-duplex mode? [no]: ";
		    	mudActiveDevice.setSuperCommand("setup");
		    	}
	
		else if(count==11){
			try{
                option=strBuffer.substring(0, strBuffer.indexOf(" "));
		    }
			catch(Exception audEx){
				LOGGER.severe(audEx+audEx.getMessage());
				
				option = "";
			}
		    	if(!option.equalsIgnoreCase("yes") && !option.equalsIgnoreCase("y")){
		    		if(fe00!=null){
		    		  duplexFe00 = "half";
		    		  fe00.setMstrDuplex("half");
		    		}
	            }
			    CLIDesign.mstrPrompt="Configure IP on this interface? [yes]: ";
			    mudActiveDevice.setSuperCommand("setup");
			}
	
		else if(count==12){
			try{
                option=strBuffer.substring(0, strBuffer.indexOf(" "));
		    }
			catch(Exception audEx){
				LOGGER.severe(audEx+audEx.getMessage());
				
				option = "";
			}
		    	
				if(!option.equalsIgnoreCase("no") && !option.equalsIgnoreCase("n")){
					isConfigIpFE00 = true;
				}
				if(fe00!=null)
			     	IpFE00 = fe00.getIp();
				CLIDesign.mstrPrompt="IP address for this interface: ["+IpFE00+"]: ";
		    	mudActiveDevice.setSuperCommand("setup");
			}
	
		else if(count==13){
			// The address is the second command token. A single-token command gives "", which
			// skips the mask derivation and leaves subnetMaskFE00 as it was.
			IpFE00=(activeRouter.getCommand()).length<=1? "":activeRouter.getCommand()[1];
					if(fe00!=null){
						 if(IpFE00!=null && !IpFE00.equals("")){
						  String[] ip = IpFE00.split("\\.");
						  int octact =Integer.parseInt(ip[0]);
						  if(octact>=1&&octact<=127)
						   subnetMaskFE00 = "255.0.0.0";
						  else if(octact>=128&&octact<=191)
				          	 subnetMaskFE00 = "255.255.0.0";
						  else if(octact>=192&&octact<=223)
							 subnetMaskFE00 = "255.255.255.0";
						}
					}
			CLIDesign.mstrPrompt=" Subnet mask for this interface: ["+subnetMaskFE00+"]: ";
			mudActiveDevice.setSuperCommand("setup");
	
		}
	
		else if(count==14){
			// Step 14: a typed mask replaces the default; an empty answer keeps the derived one.
			String subnetMaskF00=(activeRouter.getCommand()).length<=1? "":activeRouter.getCommand()[1];
			if(!subnetMaskF00.equalsIgnoreCase("")){
				subnetMaskFE00=subnetMaskF00;
			}if(subnetMaskFE00.split("\\.").length==4 && subnetMaskFE00!="" && Validate.isValidMask(subnetMaskFE00)){
			        	fe00.setSubnet(subnetMaskFE00);
						if(IpFE00.split("\\.").length==4 && IpFE00!="" && Validate.isABCD(IpFE00))
							fe00.setIp(IpFE00);
			}
			String strMask=subnetMaskFE00,strNetId=null;
			if(!IpFE00.equals("") && !subnetMaskFE00.equals("")){
			       // With both address and mask present, the network id comes from
			       // Validate.getNetwork. A RIP network-table entry carrying the router's
			       // auto-summary and version settings is added to the router's RIP data. The id
			       // is also kept for the router rip lines of the script.
			       strNetId=Validate.getNetwork(IpFE00, null);
		           RipVO ripVO = activeRouter.getMudRipVo();
	               RipNetworkTable networkTable =new  RipNetworkTable();
	               networkTable.setMstrNetId(strNetId);
	               networkTable.setMstrAutoSumm(activeRouter.isMRipAutoSummary());
	               networkTable.setNVersion(activeRouter.getNversion());
	               ripVO.addToNetworkTable(activeRouter,networkTable);
			       FENetId =strNetId;
			       cliDesign.createPrompt("Class A network is "+strNetId+", "+strMask+" subnet bits; mask is "+strMask);
			
			}
			CLIDesign.mstrPrompt="Do you want to configure FastEthernet0/1 interface?[yes]: ";
			mudActiveDevice.setSuperCommand("setup");
		}
		else if(count==15){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
		    	if(option.equalsIgnoreCase("no") ||option.equalsIgnoreCase("n")){
	        	    activeRouter.setActiveInterface("f0/1");
	    		    activeRouter.getActiveInterface().setReload(true);
                    shutdown.shutdownRouter(activeRouter.getActiveInterface());
	    		    activeRouter.getActiveInterface().setReload(false);
		    		activeRouter.setMode("usermode");    		
		    		duplexFe01 = "auto";
		    		fe01.setMstrDuplex("auto");
			    	CLIDesign.mstrPrompt="Do you want to configure Serial0/0/0 interface?[yes]: ";
					mudActiveDevice.setSetUpCounter(21);
					mudActiveDevice.setSuperCommand("setup");
		    	}
			    else{
			    	HashMap<String,InterfaceVO> ports= activeRouter.getPorts();
			    	//Access the HashMap using the Iterator interface
			    	Iterator<String> iterat=ports.keySet().iterator();
			    	//use the hasNext() and next() methods
			    	while(iterat.hasNext()){
			    		String key=iterat.next();
					  	InterfaceVO infVo=(InterfaceVO)ports.get(key);
					  	if(infVo.getMstrName().equalsIgnoreCase("f0/1")){
					  		fe01 = infVo;
						}
					}
					if(fe01==null){
						fe01 = new InterfaceVO();
						fe01.setMstrName("f0/1");
					}
					activeRouter.setActiveInterface("f0/1");
	    		 	activeRouter.getActiveInterface().setReload(true);
			    	shutdown.noShutdownRouter(activeRouter.getActiveInterface(),activeRouter.getActiveInterface().getConnectedInterface(),activeRouter,false);
			    	activeRouter.getActiveInterface().setReload(false);
			    	activeRouter.setMode("usermode");    		
			    	CLIDesign.mstrPrompt="Use the 100 Base-TX (RJ-45) connector? [yes]: ";
			    	mudActiveDevice.setSuperCommand("setup");
				}
			}					
	
		else if(count==16){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
		    	CLIDesign.mstrPrompt="Operate in full-duplex mode? [no]: ";
		    	mudActiveDevice.setSuperCommand("setup");
		    	}
						
		else if(count==17){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
		    	if(!option.equalsIgnoreCase("yes") && !option.equalsIgnoreCase("y")){
		    		if(fe01!=null){
		    		    duplexFe01 = "half";
		    		    fe01.setMstrDuplex(duplexFe01);
		    		}
	            }
			CLIDesign.mstrPrompt="Configure IP on this interface? [yes]: ";
			mudActiveDevice.setSuperCommand("setup");
		}

		else if(count==18){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
		     	if(!option.equalsIgnoreCase("no") && !option.equalsIgnoreCase("n")){
		     		isConfigIpFE01 = true;
		     	}
				if(fe01!=null)
			     	IpFE01 = fe01.getIp();
				CLIDesign.mstrPrompt="IP address for this interface: ["+IpFE01+"]: ";
		    	mudActiveDevice.setSuperCommand("setup");
			}
	
		else if(count==19){
			// Unlike step 13, the address is written to f0/1 here, before the mask is derived. It
			// is written only with four dotted parts and a passing Validate.isABCD.
			IpFE01=((activeRouter.getCommand()).length<=1? "":activeRouter.getCommand()[1]);
					if(IpFE01.split("\\.").length==4 && IpFE01!="" && Validate.isABCD(IpFE01))
						fe01.setIp(IpFE01);
					if(fe01!=null){
						if(IpFE01!=null && !IpFE01.equals("")){
						      String[] ip = IpFE01.split("\\.");
						      int octact =Integer.parseInt(ip[0]);
						      if(octact>=1&&octact<=127)
							    subnetMaskFE01 = "255.0.0.0";
						      else if(octact>=128&&octact<=191)
				          	    subnetMaskFE01 = "255.255.0.0";
						      else if(octact>=192&&octact<=223)
						    	subnetMaskFE01 = "255.255.255.0";
						}

					}
				CLIDesign.mstrPrompt=" Subnet mask for this interface: ["+subnetMaskFE01+"]: ";
				mudActiveDevice.setSuperCommand("setup");
			}
	
		else if(count==20){
			// Step 20: only the mask is written to f0/1. The network entry is built the same way
			// as in step 14.
			String subnetMaskF01=(activeRouter.getCommand()).length<=1? "":activeRouter.getCommand()[1];
			    	if(!subnetMaskF01.equalsIgnoreCase("")){
			    		subnetMaskFE01=subnetMaskF01;
			    	}if(subnetMaskFE01.split("\\.").length==4 && subnetMaskFE01!="" && Validate.isValidMask(subnetMaskFE01)){
			        	fe01.setSubnet(subnetMaskFE01); 
			        }
			        String strMask=subnetMaskFE01,strNetId=null;
				if(!IpFE01.equals("") && !subnetMaskFE01.equals("")){
				       strNetId=Validate.getNetwork(IpFE01, null);
			           RipVO ripVO = activeRouter.getMudRipVo();
		               RipNetworkTable networkTable =new  RipNetworkTable();
		               networkTable.setMstrNetId(strNetId);
		               networkTable.setMstrAutoSumm(activeRouter.isMRipAutoSummary());
		               networkTable.setNVersion(activeRouter.getNversion());
		               ripVO.addToNetworkTable(activeRouter,networkTable);
				       FE01NetId =strNetId;
				       cliDesign.createPrompt("Class A network is "+strNetId+", "+strMask+" subnet bits; mask is "+strMask);
				
				}
	
				CLIDesign.mstrPrompt="Do you want to configure Serial0/0/0 interface?[yes]: ";
				mudActiveDevice.setSuperCommand("setup");
        }
		else if(count==21){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
				if(option.equalsIgnoreCase("no") || option.equalsIgnoreCase("n")){
					activeRouter.setActiveInterface("s0/0/0");
					activeRouter.getActiveInterface().setReload(true);
					shutdown.shutdownRouter(activeRouter.getActiveInterface());
					activeRouter.getActiveInterface().setReload(false);
					activeRouter.setMode("usermode");    		
			    	CLIDesign.mstrPrompt="Do you want to configure Serial0/0/1  interface? [yes]: ";
					mudActiveDevice.setSetUpCounter(25);
			    	mudActiveDevice.setSuperCommand("setup");
		    	}
			    else{
		    		// Any other answer, including "", counts as yes. The answer word itself is
		    		// kept as the encapsulation choice that save reads later.
		    		hdlcS000 = option;
		    		isEncapsulationIpConfigure = true;
		  			activeRouter.setActiveInterface("s0/0/0");
		    		activeRouter.getActiveInterface().setReload(true);
		    		shutdown.noShutdownRouter(activeRouter.getActiveInterface(),activeRouter.getActiveInterface().getConnectedInterface(),activeRouter,false);
		    		activeRouter.getActiveInterface().setReload(false);
		    		activeRouter.setMode("usermode");    		
			    	CLIDesign.mstrPrompt="Configure IP on this interface? [yes]: ";
			    	mudActiveDevice.setSuperCommand("setup");
		    	}
			}
	
		else if(count==22){

					if(s000!=null){
					     IpS000 = s000.getIp();
						 CLIDesign.mstrPrompt="IP address for this interface: ["+IpS000+"]: ";
					}
					}
	
		else if(count==23){
			IpS000=((activeRouter.getCommand()).length<=1? "":activeRouter.getCommand()[1]);
					if(s000!=null && IpS000.split("\\.").length==4 && IpS000!="" && Validate.isABCD(IpS000))
						s000.setIp(IpS000);
					if(s000!=null){
						if(IpS000!=null && !IpS000.equals("")){
						   String[] ip = IpS000.split("\\.");
						   int octact =Integer.parseInt(ip[0]);
						   if(octact>=1&&octact<=127)
					    	 subnetMaskS000 = "255.0.0.0";
						   else if(octact>=128&&octact<=191)
				           	 subnetMaskS000 = "255.255.0.0";
						   else if(octact>=192&&octact<=223)
							 subnetMaskS000 = "255.255.255.0";
						}
					}
			CLIDesign.mstrPrompt=" Subnet mask for this interface: ["+subnetMaskS000+"]: ";
			mudActiveDevice.setSuperCommand("setup");
			}
	
		else if(count==24){
			String subnetMaskSE000=((activeRouter.getCommand()).length<=1? "":activeRouter.getCommand()[1]);
			if(!subnetMaskSE000.equalsIgnoreCase("")){
					subnetMaskS000=subnetMaskSE000;
			}
			String strMask=subnetMaskS000,strNetId=null;
			if(!IpS000.equals("") && !subnetMaskS000.equals("")){
			       strNetId=Validate.getNetwork(IpS000, null);
		           RipVO ripVO = activeRouter.getMudRipVo();
	               RipNetworkTable networkTable =new  RipNetworkTable();
	               networkTable.setMstrNetId(strNetId);
	               networkTable.setMstrAutoSumm(activeRouter.isMRipAutoSummary());
	               networkTable.setNVersion(activeRouter.getNversion());
	               ripVO.addToNetworkTable(activeRouter,networkTable);
			       S000NetId =strNetId;
			       cliDesign.createPrompt("Class A network is "+strNetId+", "+strMask+" subnet bits; mask is "+strMask);
			}
			CLIDesign.mstrPrompt="Do you want to configure Serial0/0/1  interface? [yes]: ";
			mudActiveDevice.setSuperCommand("setup");
		}
	
		else if(count==25){
		    	try{
		    		option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }
				catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
				if(option.equalsIgnoreCase("no") ||option.equalsIgnoreCase("n")){
					activeRouter.setActiveInterface("s0/0/1");
			 		activeRouter.getActiveInterface().setReload(true);
					shutdown.shutdownRouter(activeRouter.getActiveInterface());
					activeRouter.getActiveInterface().setReload(false);
					activeRouter.setMode("usermode");    		
	
			    	CLIDesign.mstrPrompt="press any key to continue";
					mudActiveDevice.setSetUpCounter(29);
			    	mudActiveDevice.setSuperCommand("setup");
		    	}
			    else{
			    	// If the router has no s0/0/1, a placeholder is created as for f0/0. The
			    	// answer is kept as its encapsulation choice.
			    	HashMap<String,InterfaceVO> ports1= activeRouter.getPorts();
				  	//Access the HashMap using the Iterator interface
				  	Iterator<String> iterat1=ports1.keySet().iterator();
				  	//use the hasNext() and next() methods
				  	while(iterat1.hasNext()){
						   String key=iterat1.next();
						   InterfaceVO infVo=(InterfaceVO)ports1.get(key);
							if(infVo.getMstrName().equalsIgnoreCase("s0/0/1")){
								s001=infVo;
							}
						 }
					if(s001==null){
						s001 = new InterfaceVO();
						s001.setMstrName("s0/0/1");
					}
					activeRouter.setActiveInterface("s0/0/1");
					activeRouter.getActiveInterface().setReload(true);
					shutdown.noShutdownRouter(activeRouter.getActiveInterface(),activeRouter.getActiveInterface().getConnectedInterface(),activeRouter,false);
					activeRouter.getActiveInterface().setReload(false);
					activeRouter.setMode("usermode");    		
					hdlcS001 = option;
					CLIDesign.mstrPrompt="Configure IP on this interface? [yes]: ";
			    	mudActiveDevice.setSuperCommand("setup");
		    	}
			}
	
		else if(count==26){
			try{
                  option=strBuffer.substring(0, strBuffer.indexOf(" "));
			}
			catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
			}
					if(s001!=null){
						 IpS001 = s001.getIp();
					}
					CLIDesign.mstrPrompt="IP address for this interface: ["+IpS001+"]: ";
		    		mudActiveDevice.setSuperCommand("setup");
			}
	
		else if(count==27){
			IpS001 = ((activeRouter.getCommand()).length<=1? "":activeRouter.getCommand()[1]);
					if(s001!=null && IpS001.split("\\.").length==4 && IpS001!="" && Validate.isABCD(IpS001))
						s001.setIp(IpS001);
					if(s001!=null){
						if(IpS001!=null && !IpS001.equals("")){
						   String[] ip = IpS001.split("\\.");
						   int octact =Integer.parseInt(ip[0]);
						   if(octact>=1&&octact<=127)
					    	 subnetMaskS001 = "255.0.0.0";
						   else if(octact>=128&&octact<=191)
				           	 subnetMaskS001 = "255.255.0.0";
						   else if(octact>=192&&octact<=223)
							 subnetMaskS001 = "255.255.255.0";
						}
					}
				CLIDesign.mstrPrompt=" Subnet mask for this interface: ["+subnetMaskS001+"]: ";
				mudActiveDevice.setSuperCommand("setup");
			}
	
		else if(count==28){
			String subnetMaskSE001=((activeRouter.getCommand()).length<=1? "":activeRouter.getCommand()[1]);
			String strNetId=null;
			if(!subnetMaskSE001.equalsIgnoreCase("")){
				subnetMaskS001=subnetMaskSE001;
			}
			if(!IpS001.equals("") && !subnetMaskS001.equals("")){
			       strNetId=Validate.getNetwork(IpS001, null);
		           RipVO ripVO = activeRouter.getMudRipVo();
	               RipNetworkTable networkTable =new  RipNetworkTable();
	               networkTable.setMstrNetId(strNetId);
	               networkTable.setMstrAutoSumm(activeRouter.isMRipAutoSummary());
	               networkTable.setNVersion(activeRouter.getNversion());
	               ripVO.addToNetworkTable(activeRouter,networkTable);
			       S001NetId =strNetId;
			       cliDesign.createPrompt("Class A network is "+strNetId+", "+subnetMaskS001+" subnet bits; mask is "+subnetMaskS001);
			}
			CLIDesign.mstrPrompt="press any key to continue";
			mudActiveDevice.setSuperCommand("setup");
		}
		else if(count==29){
			// The header is placed in the prompt only while isConfigureIpRip is true.
			if(isConfigureIpRip)
			   CLIDesign.mstrPrompt="The following configuration command script was created:";
			cliDesign.createPrompt("");
			cliDesign.createPrompt("hostname: "+activeRouter.getHostname());
			cliDesign.createPrompt("enable secret: "+enableSecret);
			cliDesign.createPrompt("enable password: "+enablePass);
			cliDesign.createPrompt("line vty 0 4");
			cliDesign.createPrompt("password: "+virtualTerminalPass);
			cliDesign.createPrompt("no snmp-server\n\n!");
			cliDesign.createPrompt("ip routing\nno clns routing\nno bridge 1\n\n!");
	
			if(fe00 == null){
				cliDesign.createPrompt("\ninterface FastEthernet0/0 is not available");
			}
			else {
				cliDesign.createPrompt("interface FastEthernet0/0");
				cliDesign.createPrompt("media-type 100BaseX");
				// The duplex line appears only for "full" or "half".
				if(!duplexFe00.equalsIgnoreCase("auto"))
				cliDesign.createPrompt(duplexFe00 +" duplex");
			    // The address test compares references with the empty literal. The values set from
			    // the command ternary and by reset are that same literal.
			    if(IpFE00=="")
				cliDesign.createPrompt("no ip address");
			    else
				cliDesign.createPrompt("ip address "+ IpFE00 +" "+ subnetMaskFE00);
				cliDesign.createPrompt("no mop enabled");
				// A "shutdown" line is added when the port's current status reads administratively
				// down.
				if(fe00.getStatus().equalsIgnoreCase("administratively down")){
					cliDesign.createPrompt("shutdown");
				}
				cliDesign.createPrompt("\n!");
			}
			if(fe01 == null){
				cliDesign.createPrompt("\ninterface FastEthernet0/1 is not available");
			}
			else {
				cliDesign.createPrompt("interface FastEthernet0/1");
				if(!duplexFe01.equalsIgnoreCase("auto"))
  				   cliDesign.createPrompt(duplexFe01 +" duplex");
				if(IpFE01=="")
				cliDesign.createPrompt("no ip address");
				else
				cliDesign.createPrompt("ip address "+ IpFE01 +" "+ subnetMaskFE01);
				if(fe01.getStatus().equalsIgnoreCase("administratively down")){
					cliDesign.createPrompt("shutdown");
				}
				cliDesign.createPrompt("\n!");
			}
			if(s000 == null){
				cliDesign.createPrompt("\ns0/0/0 is not available");
			}
			else {
				cliDesign.createPrompt("interface Serial0/0/0");
			    if(IpS000=="")
				cliDesign.createPrompt("no ip address");
			    else
				cliDesign.createPrompt("ip address "+ IpS000 +" "+ subnetMaskS000);
				cliDesign.createPrompt("no mop enabled ");
				if( s000.getStatus().equalsIgnoreCase("administratively down")){
					cliDesign.createPrompt("shutdown");
				}
				cliDesign.createPrompt("\n!");
			}
			if(s001 == null){
				cliDesign.createPrompt("\ns0/0/1 is not available");
			}
			else {
				cliDesign.createPrompt("interface Serial0/0/1");
                if(IpS001=="")
				cliDesign.createPrompt("no ip address");
	            else
				cliDesign.createPrompt("ip address "+ IpS001 +" "+ subnetMaskS001);
				cliDesign.createPrompt("no mop enabled ");
				if( s001.getStatus().equalsIgnoreCase("administratively down")){
					cliDesign.createPrompt("shutdown");
				}
				cliDesign.createPrompt("\n!");
			}
			// One network line per interface that got a network id. Empty ids, for skipped or
			// unaddressed interfaces, are left out.
			cliDesign.createPrompt("router rip");
			cliDesign.createPrompt("redistribute connected");
			if(!FENetId.equals("")) 
			 cliDesign.createPrompt("network "+FENetId);
			if(!FE01NetId.equals("")) 
			 cliDesign.createPrompt("network "+FE01NetId);
			if(!S000NetId.equals("")) 
			cliDesign.createPrompt("network "+S000NetId);
			if(!S001NetId.equals("")) 
			cliDesign.createPrompt("network "+S001NetId);
			cliDesign.createPrompt("\n!");
			cliDesign.createPrompt("end");
			cliDesign.createPrompt("!");
			cliDesign.createPrompt("\n\n\n\t[0] Go to the IOS command prompt without saving this config.\n\t[1] Return back to the setup without saving this config.\n\t[2] Save this configuration to nvram and exit.");
			CLIDesign.mstrPrompt="";
			CLIDesign.mstrPrompt="Enter your selection[2]";
			
		}
		else if(count==30){
				    String mstrSelection=((activeRouter.getCommand()).length<=1? "":activeRouter.getCommand()[1]);
			        if (mstrSelection==null) mstrSelection="2";
					// Anything other than "0" or "1", including the empty answer from a single
					// token, becomes "2". Example: a blank entry saves and exits.
					if(!mstrSelection.trim().equals("0") && !mstrSelection.trim().equals("1")) mstrSelection="2";
					if(mstrSelection.equals("0")){
						// Selection 0: reset clears the host name first, so the prompt built next
						// shows only the device prompt. The counter goes to 0 and superCommand to
						// "".
						reset();
						CLIDesign.mstrPrompt=""+activeRouter.getHostname()+activeRouter.getPrompt();
						mudActiveDevice.setSetUpCounter(0);
						activeRouter.setSuperCommand("");
					}
					// Selection 1: the answers are reset and the dialog restarts at the opening
					// question with the counter at 0.
					if(mstrSelection.equals("1")){
						cliDesign.createPrompt("\n\n");
					 	cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
						mudActiveDevice.setSuperCommand("setup");
						mudActiveDevice.setSetUpCounter(0);
						reset();
					    CLIDesign.mstrPrompt="Would you like to enter the initial configuration dialog? [yes/no]: ";
					    command = mudActiveDevice.getCommand();	
					}
					if(mstrSelection.equals("2")){
						 // Selection 2: save runs first so the router holds the new values.
						 // superCommand and the command are then set to the copy command's form
						 // before Copy is constructed with the device.
						 save();
						activeRouter.setSuperCommand("copy#running");
					    activeRouter.setCommand("startup-config");
					    new Copy(mudActiveDevice);
					    // superCommand is put back to setup. The counter was already advanced to
					    // 31, so the next call prints the restart log.
					    mudActiveDevice.setSuperCommand("setup");
					    CLIDesign.mstrPrompt=""+activeRouter.getHostname()+activeRouter.getPrompt();
						cliDesign.createPrompt("\n\n");
						cliDesign.createPrompt("media-type 100BaseX");
						cliDesign.createPrompt("Building configuration...");
						// This prompt replaces the hostname prompt assigned a few statements
						// earlier.
						CLIDesign.mstrPrompt="Press RETURN to get started"; 
					}
				}
				else if(count==31){
				  	String currentDate = activeRouter.getLogFormattedDate();
				  	cliDesign.createPrompt("sslinit fn");
					cliDesign.restrictedCreatePrompt("*"+currentDate+": %VPN_HW-6-INFO_LOC: Crypto engine: onboard 0  State changed to: Initialized ");
					cliDesign.restrictedCreatePrompt("*"+currentDate+": %VPN_HW-6-INFO_LOC: Crypto engine: onboard 0  State changed to: Enabled ");
					if(s000!=null)
					cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINK-3-UPDOWN:Interface Serial0/0/0, changed state to "+ s000.getStatus() );
					if(s001!=null)
				    cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINK-3-UPDOWN:Interface Serial0/0/1, changed state to "+ s001.getStatus() );
					if(s010!=null)
					    cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINK-3-UPDOWN:Interface Serial0/1/0, changed state to "+ s010.getStatus() );
					if(s011!=null)
				    	cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINK-3-UPDOWN:Interface Serial0/1/1, changed state to "+ s011.getStatus() );
					cliDesign.restrictedCreatePrompt("*"+currentDate+": %USB_HOST_STACK-6-USB_DEVICE_CONNECTED: A Full speed USB device has been inser");
					cliDesign.createPrompt("ted in port 0");
					cliDesign.restrictedCreatePrompt("*"+currentDate+": %USBFLASH-5-CHANGE: usbflash0 has been inserted!");
					if(s000!=null)
					   cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/0/0, changed state to "+ s000.getStatus() );
					if(s001!=null)
					   cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/0/1, changed state to "+ s001.getStatus() );
					if(s010!=null)
					   cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/1/0, changed state to "+ s010.getStatus() );
					if(s011!=null)
				       cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/1/1, changed state to "+ s011.getStatus() );
					if(fe01!=null)
				       cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/1, changed state to "+ fe01.getStatus() );
					if(fe00!=null)
				       cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/0, changed state to "+ fe00.getStatus() );
					if(s000!=null)
				       cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/0/0,  changed state to "+ s000.getStatus() );
					if(fe01!=null)
				       cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface FastEthernet0/1,  changed state to administratively  "+ fe01.getStatus() );
					if(fe01!=null)
				       cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface FastEthernet0/1,  changed state to administratively  "+ fe01.getStatus() );
					if(s001!=null)
					   cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/0/1,  changed state to administratively  "+ s001.getStatus() );
					if(s010!=null)
					   cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/1/0,  changed state to administratively  "+ s010.getStatus() );
					if(s011!=null)
				       cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/1/1,  changed state to administratively  "+ s011.getStatus() );
					if(fe01!=null)
				       cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/1, changed state to "+ fe01.getStatus() );		  
					cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINK-3-UPDOWN: Interface "+mudActiveDevice.getHostname()+">"+"FastEthernet0/0, changed state to up");
					cliDesign.restrictedCreatePrompt("*"+currentDate+": %SYS-5-RESTART: System restarted --"+
	                        " \nCisco IOS Software, 2800 Software (C2800-ADVIPSERVICESK9-M), Version 12.4(7h), RELEASE SOFTWARE (fc1"+"\n )");
					cliDesign.createPrompt("Technical Support: http://www.cisco.com/techsupport");
					cliDesign.createPrompt("Copyright (c) 1986-2008 by Cisco Systems, Inc.");
					cliDesign.createPrompt("Compiled Fri 29-Feb-08 18:45 by prod_rel_team");
					cliDesign.restrictedCreatePrompt("*"+currentDate+": %SNMP-5-COLDSTART: SNMP agent on host"+mudActiveDevice.getHostname()+" is undergoing a cold start");
					cliDesign.restrictedCreatePrompt("*"+currentDate+": %SYS-6-BOOTTIME: Time taken to reboot after reload =  224 seconds");
					cliDesign.restrictedCreatePrompt("*"+currentDate+"%CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF");
					cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/0, changed state to up");
				    cliDesign.restrictedCreatePrompt("*"+currentDate+": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/0, changed state to down");
					CLIDesign.mstrPrompt=""+activeRouter.getHostname()+activeRouter.getPrompt();
					mudActiveDevice.setSetUpCounter(0);
					activeRouter.setSuperCommand("");
		
				}
				else if(count==32){
					try{
	                      option=strBuffer.substring(0, strBuffer.indexOf(" "));
					}catch(Exception audEx){
						LOGGER.severe(audEx+audEx.getMessage());
						
						option = "";
					}
				    if(option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y") || option.equalsIgnoreCase("ye")){
				    	mudActiveDevice.setSetUpCounter(0);
				    	cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
				    	CLIDesign.mstrPrompt="Would you like to enter the initial configuration dialog? [yes/no]: ";
						mudActiveDevice.setSuperCommand("setup");
				    }else if(option.equalsIgnoreCase("no") ||option.equalsIgnoreCase("n")){
					    	CLIDesign.mstrPrompt=""+activeRouter.getHostname()+activeRouter.getPrompt();
			                mudActiveDevice.setSetUpCounter(0);
			                activeRouter.setSuperCommand("");
		                }
				    else{
			        	// Any other answer sets the counter to 44 and asks the same question
			        	// again.
			        	count=44;
			        	mudActiveDevice.setSetUpCounter(count);
				        cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
			 	        CLIDesign.mstrPrompt="Continue with configuration dialog? [yes/no]: ";
				    }	
			     }
				else if(count==33){
			       CLIDesign.mstrPrompt=""+activeRouter.getHostname()+activeRouter.getPrompt();
		           mudActiveDevice.setSetUpCounter(0);
		           activeRouter.setSuperCommand("");
                }
			 }
		     else {
			    count=0;
				mudActiveDevice.setSetUpCounter(count);
	            cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
	            mudActiveDevice.setSuperCommand("setup");
		        CLIDesign.mstrPrompt="Would you like to enter the initial configuration dialog? [yes/no]: ";
		        command = mudActiveDevice.getCommand();
		    }
		}
	  else if(mudActiveDevice instanceof Switch){
		activeSwitch = (Switch)mudActiveDevice;
		activeSwitch.getCliDesign().setBACKSPACE(true);
		CLIDesign cliDesign=null;
		cliDesign=activeSwitch.getCliDesign();
			  
		StringBuffer strBuffer=null;
			
		String[] command=(String[]) null;  
		String option=null;
		String config_ip=null;
		String config_rip =null;
			
		mudActiveDevice.setSuperCommand("setup");
		initializeInterface();
		if(count!=-1 && !mudActiveDevice.getSuperCommand().equalsIgnoreCase("")){
		  strBuffer= new StringBuffer();
		  // The answer is rebuilt from the command tokens the same way as in the router branch.
		  int nStart = "no".equalsIgnoreCase(activeSwitch.getCommand()[0]) ? 0 : 1;
		  for(int nIndex = nStart; nIndex<activeSwitch.getCommand().length;nIndex++){
			   strBuffer.append(activeSwitch.getCommand()[nIndex]+" ");
		  }
		  count=mudActiveDevice.getSetUpCounter();
		  mudActiveDevice.setSetUpCounter(mudActiveDevice.getSetUpCounter()+1);
		  if(count==0){
				try{
                  option=strBuffer.substring(0, strBuffer.indexOf(" "));
			    }catch(Exception audEx){
					LOGGER.severe(audEx+audEx.getMessage());
					
					option = "";
				}
	             if ( option.equalsIgnoreCase("no") ||option.equalsIgnoreCase("n")){
	                 CLIDesign.mstrPrompt="";
	    		     activeSwitch.getCliDesign().setBACKSPACE(false);
	    		     activeSwitch.setSuperCommand("Console_password");
	    		     activeSwitch.getCliDesign().setBACKSPACE(false);
	    		     mudActiveDevice.setSetUpCounter(0);
					 mudActiveDevice.setIsInSetup(false);
	    		     return;
			     }
	             else if(option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y")){
	    		     CLIDesign.mstrPrompt="";
	    	         activeSwitch.getCliDesign().createPrompt("The simulator does not support this feature.\n");
	    		     activeSwitch.getCliDesign().setBACKSPACE(false);
	    		     activeSwitch.setSuperCommand("Console_password");
  	    		     activeSwitch.getCliDesign().setBACKSPACE(false);
	    		     mudActiveDevice.setSetUpCounter(0);
	             }     
	             else {
	            	 // The enable secret warning is shown only for a non-empty unrecognised
	            	 // answer. An empty answer gets just the reminder.
	            	 if(!option.equals("")){
	                 	cliDesign.createPrompt("\n         --- System Configuration Dialog ---         \n"+
			                        "Enable secret warning\n" +
			                        "----------------------------------\n" +
			                        "In order to access the device manager, an enable secret is required\n" +
			                        "If you enter the initial configuration dialog, you will be prompted for the enable secret\n" +
			                        "If you choose not to enter the intial configuration dialog, or if you exit setup without setting the enable secret,\n" +
			                        "please set an enable secret using the following CLI in configuration mode-\n" +
			                        "enable secret 0 <cleartext password>\n" +
			                        "----------------------------------");
	            	 }
			    	  cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
		    	      count=0;
		    	      mudActiveDevice.setSetUpCounter(count);
			    	  CLIDesign.mstrPrompt="Would you like to enter the initial configuration dialog? [yes/no]: ";
	              }
		      }
		    }
	    	else {
	      	    // On the first entry, a switch always shows the enable secret warning before the
	      	    // question.
	      	    count=0;
		        mudActiveDevice.setSetUpCounter(count);
			    cliDesign.createPrompt("\n         --- System Configuration Dialog ---         \n"+
			                        "Enable secret warning\n" +
			                        "----------------------------------\n" +
			                        "In order to access the device manager, an enable secret is required\n" +
			                        "If you enter the initial configuration dialog, you will be prompted for the enable secret\n" +
			                        "If you choose not to enter the intial configuration dialog, or if you exit setup without setting the enable secret,\n" +
			                        "please set an enable secret using the following CLI in configuration mode-\n" +
			                        "enable secret 0 <cleartext password>\n" +
			                        "----------------------------------");
			    cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
			    mudActiveDevice.setSuperCommand("setup");
		    	CLIDesign.mstrPrompt="Would you like to enter the initial configuration dialog? [yes/no]: ";
		        command = mudActiveDevice.getCommand();
		    }
		}
		// The setup flag is cleared on every path that reaches this point, so it is true only
		// while validate runs.
		mudActiveDevice.setIsInSetup(false);
		return;
	}

	/**
	 * Writes the collected answers onto the router and its ports. Unlike steps 14 to 28, addresses
	 * and masks are written here without format checks, so whatever was typed, or the empty
	 * default, ends up on each existing port.
	 */
	private void save(){
		// Host name, enable secret, enable password and the virtual terminal password are copied
		// to the router.
		mudActiveDevice.setHostname(activeRouter.getHostname());
		((Router)activeRouter).setSecret(enableSecret);
		((Router)activeRouter).setPassword(enablePass);
		((Router)activeRouter).setConVtyTablePass(virtualTerminalPass);
		
		if(fe00!=null){
			fe00.setMstrDuplex(duplexFe00);
			if(fe00!=null) 
			fe00.setIp(IpFE00);
			fe00.setSubnet(subnetMaskFE00);
		}
	
		if(fe01!=null){
			fe01.setMstrDuplex(duplexFe01);
			fe01.setIp(IpFE01);
			fe01.setSubnet(subnetMaskFE01);
		}
		
		// Encapsulation mapping for each serial port: "frame-relay" or "fr" and "ppp" set the
		// router-wide layer-2 protocol; "HDLC" and any other value clear the data-link protocol on
		// that port only.
		if(s000!=null){
			if(hdlcS000.equalsIgnoreCase("HDLC")){
			  s000.setMstrDataLinkProtocol("");	
			}
			else if(hdlcS000.equalsIgnoreCase("frame-relay") || hdlcS000.equalsIgnoreCase("fr")){
			  ((Router)activeRouter).setMstrL2P("fr");	
			}
			else if(hdlcS000.equalsIgnoreCase("ppp")){ 
			  ((Router)activeRouter).setMstrL2P("ppp");
			}
			else{
			  s000.setMstrDataLinkProtocol("");	
			}	
			s000.setIp(IpS000);
			s000.setSubnet(subnetMaskS000);
		}
	
		if(s001!=null){
			if(hdlcS001.equalsIgnoreCase("HDLC")){
			   s001.setMstrDataLinkProtocol("");
			}
			else if(hdlcS001.equalsIgnoreCase("frame-relay") || hdlcS001.equalsIgnoreCase("fr")){
			  ((Router)activeRouter).setMstrL2P("fr");	
			}
			else if(hdlcS001.equalsIgnoreCase("ppp")){ 
			  ((Router)activeRouter).setMstrL2P("ppp");
			}
			else{
			   s001.setMstrDataLinkProtocol("");
			}	
			s001.setIp(IpS001);
			s001.setSubnet(subnetMaskS001);
		}
	
		if(s010!=null){
			 if(hdlcS010.equalsIgnoreCase("HDLC")){
			   s010.setMstrDataLinkProtocol("");
			 }
			 else if(hdlcS010.equalsIgnoreCase("frame-relay") || hdlcS010.equalsIgnoreCase("fr")){
			  ((Router)activeRouter).setMstrL2P("fr");	
			 }
			 else if(hdlcS010.equalsIgnoreCase("ppp")){ 
			  ((Router)activeRouter).setMstrL2P("ppp");
			 }
			 else{
			  s010.setMstrDataLinkProtocol("");
			 }	
			 s010.setIp(IpS010);
			 s010.setSubnet(subnetMaskS010);
		 }
	
		 if(s011!=null){
			if(hdlcS011.equalsIgnoreCase("HDLC")){
 			   s011.setMstrDataLinkProtocol("");
			}
			else if(hdlcS011.equalsIgnoreCase("frame-relay") || hdlcS011.equalsIgnoreCase("fr")){
			  ((Router)activeRouter).setMstrL2P("fr");	
			}
			else if(hdlcS011.equalsIgnoreCase("ppp")){ 
			  ((Router)activeRouter).setMstrL2P("ppp");
			}
			else{
			  s011.setMstrDataLinkProtocol("");
			}	
			s011.setIp(IpS011);
			s011.setSubnet(subnetMaskS011);
	    }
		
	}

	/**
	 * Restores the answer fields to their starting values before a restart or an unsaved exit. It
	 * also clears the router's host name.
	 */
	private void reset(){
		activeRouter.setHostname("");
		enableSecret="";
		virtualTerminalPass="";
		duplexFe00="full";
		IpFE00="";
	    subnetMaskFE00="";
		duplexFe01="full";
		IpFE01="";
		subnetMaskFE01="";
		 duplexS000="full";
		 IpS000="";
		subnetMaskS000="";
		duplexS001="full";
		IpS001="";
		subnetMaskS001="";
		duplexS010="full";
		IpS010="";
		subnetMaskS010="";
		duplexS011="full";
		IpS011="";
		subnetMaskS011="";
		hdlcS000="";
		hdlcS001="";
		hdlcS010="";
		hdlcS011="";
		// isConfigureIpRip is set back to true here, so a dialog run after a declined IP or RIP
		// step can reach the interface questions again.
		isConfigureIpRip=true;
		isConfigIp = false;
		// Unlike its starting value of true, isConfigRip becomes false. After a reset, RIP is
		// enabled only if the RIP question gets an answer other than no.
		isConfigRip = false;
		isConfigFE00 = false;
		isConfigIpFE00 = false;
		isConfigIpFE01=false;
		isEncapsulationIpConfigure = false;
		
	}
	
	
}
