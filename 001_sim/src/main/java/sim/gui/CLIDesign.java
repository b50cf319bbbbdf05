package sim.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import sim.command.AncestorCommand;
import sim.command.End;
import sim.command.show.Ip;
import sim.common.CliControler;
import sim.common.CommandLogger;
import sim.common.CommonConstants;
import sim.common.CommonUtils;
import sim.common.Validate;
import sim.common.io.EngineIOcontroller;
import utility.Cripto;
import sim.model.ReadFromXmlDAO;
import sim.model.ReadLoadXml;
import sim.vo.CLIDo;
import sim.vo.CliTextDisplayDo;
import sim.vo.Device;
import sim.vo.History;
import sim.vo.InterfaceVO;
import sim.vo.LineVtyTable;
import sim.vo.LoggingVO;
import sim.vo.Pc;
import sim.vo.Router;
import sim.vo.Switch;

import utility.TabUtils;

/**
 * One instance serves one console, identified by index and deviceChar. Most fields are per-console
 * state, but mstrPrompt and checkFirstTime are static, so every console in the program shares
 * them.
 */
public class CLIDesign implements Serializable
{

	/** 
	 * Keyevent of the key which is pressed
	 */
	private KeyEvent keyEvent=null;
	/**
	 * Mode handed to CommandLogger for the command just run. setCommand sets it to the device mode
	 * before dispatch, to "globalconfig" during the fallback retry in a sub-mode, and back to the
	 * saved mode when that retry fails.
	 */
	private String mstrModeTo = "";
	/**
	 * Output still waiting behind a " --MORE-- " page. createPrompt stores the lines after the
	 * page here, and an empty string means nothing is pending, which several paging decisions
	 * test.
	 */
	private String result = "";
	/**
	 * Queue for text passed to restrictedCreatePrompt, which also synchronizes on it. createPrompt
	 * flushes any queued text at its end, swapping in a fresh buffer before printing the old
	 * contents.
	 */
	StringBuffer restrictBuffer=new StringBuffer();
	/**
	 * restrictedCreatePrompt prints queued text straight away only while this is true; setCommand
	 * sets it to true at the start of each call.
	 */
	private boolean showDebug=true;
	/**
	 * Counts initComponents calls; each call adds exactly one.
	 */
	private int evtNo=0;
	private boolean xFlag=false;
	/**
	 * Page length in lines used by createPrompt. It is 20 normally, 1 once a page has been opened,
	 * and 15 after an open page is dropped with an empty key. It returns to 20 when the next page
	 * is requested or a normal prompt is printed.
	 */
	private int SHOW_MORE=20;
 	private String tmpMode = "";
	private String tmpPrompt = "";
	/**
	 * Document offset that createPrompt leaves at the end of the last block it wrote. While a page
	 * is open the marker sits in the 10 characters before it, so the next page replaces text from
	 * morePos-10 onwards.
	 */
	private int morePos=0;
	private boolean aevFlag = false;
	private boolean flag = false;
	private boolean myFlag = true;
	private boolean check = false;
	/**
	 * Device looked up once in the constructor. It owns the command history map, and it is not
	 * reassigned when mudDevice changes during a telnet session.
	 */
	private Device mudParentDevice=null;
	/**
	 * A command can clear this to suppress its own log entry. setCommand reads it after running
	 * the command and then sets it back to true, so a false value covers a single command.
	 */
	boolean isLog=true;
	/**
	 * This console's own paging state; holds " --MORE-- " while a page is open.
	 */
	public String prompt = "";
	public String loadpromt = "";
	/**
	 * createPrompt writes nothing to the text area or the output map while this is false.
	 */
	private boolean flgCreate=true;
	boolean breakMore=false;
	/**
	 * Command exactly as typed, including a leading "do". The error-marker methods search it so
	 * the caret lines up with the screen, whereas mstrCmd may have lost the "do" or had service
	 * names swapped for port numbers.
	 */
	private String mstrCmdForDo = "";
	/**
	 * Service name that commamdHelp swapped for its port number before validation. It is read
	 * after the help is shown to swap the number back, then reset to empty; when several names are
	 * swapped only the last one is kept.
	 */
	String replaceAclValue="";
	/**
	 * True while a command typed with a leading "do" runs in privileged mode. Each exit path that
	 * sees it restores the mode saved in the device's tempMode and clears flag so the next "do"
	 * saves the mode again.
	 */
	public boolean addDo = false;
	/**
	 * When set, setCommand appends every non-empty command and createPrompt appends every block it
	 * writes, prefixed with the device name on a PC. Leaving it null turns this recording off.
	 */
	private StringBuffer ungradedCommands;
	private StringBuffer preConfigUngradedCmd;
	private StringBuffer startConfigUngradedCmd;
	/**
	 * Set to true by setCommand and not reset anywhere in this class. While true, a createPrompt
	 * call without the flag argument adds its block to commandOutput instead of replacing it.
	 */
	public boolean inSetCommand;
	private static final Logger LOGGER = Logger.getLogger(CLIDesign.class.getName());

	/**
	 * Leaves index at 0, deviceChar at a space and mudParentDevice null, so the history methods
	 * fail until setMudParentDevice is called.
	 */
	public CLIDesign()
	{
		
	}
	public CLIDesign(int index,char deviceChar)
	{
		   // Device.getDevice must find a device for this index and type, or setting the history
		   // map below throws NullPointerException. The empty map receives the "history1" and
		   // "history2" entries that setCommand and upDownKeyCommand use.
		   this.index=index;
		   this.deviceChar=deviceChar;
	       HashMap hashHistoryMap=new HashMap();
	       mudParentDevice=Device.getDevice(index,deviceChar);
	       mudParentDevice.setHashHistoryMap(hashHistoryMap); 
 	}
	/**
	 * Its a  Javaxs.swing  TextArea instance
	 */
	public JTextArea pdDeviceTextArea=new JTextArea();
	/**
	 * Raw text of the last line given to setCommand. Handlers for a pending super command receive
	 * it trimmed through the device's setCommand.
	 */
	String pass=null;
    /**
     * Position of this console's device in Device's router, switch or PC arrays, always read
     * together with deviceChar.
     */
    private int index=0;
    private int back=0;
    /**
     * 'r', 's' or 'p' for router, switch or PC. setCommand also derives a local copy from the
     * current device's class, which can differ from this value during telnet.
     */
    private char deviceChar=' ';
    /**
     * it shows the last insert position
     */
	private int mnPriPos=0;
	private int mnLastPos=0;
	/**
	 * it shows current cursor position 
	 */
	private int mnRowPos=0;
	/**
	 * Current mode name read from the device, lowercased by most refreshes, and used for
	 * validation and help. It must be re-read after any command, because commands change the
	 * device mode.
	 */
	private String strMode=null;
	/**
	 * Only set to true inside this class; setBACKSPACE can clear it. While false, setCommand hands
	 * the line to a pending enable, ssh, telnet or console_password handler. Once true, it also
	 * gates history recording and dispatch.
	 */
	private boolean BACKSPACE=false;
	/**
	 * Lowercased value of the router's getMstrL2P, passed to every CliControler. Only router
	 * refreshes set it, so on switch and PC consoles it stays empty.
	 */
	private String strL2P="";
	/**
	 * Service name replaced by its port number on the execution path. When the command is logged,
	 * a matching port after eq or neq is written back under this name, and the field is then
	 * cleared.
	 */
	private String logACLTelnet=null;
	
	/**
	 * Working copy of the current command. Help, completion and execution edit it in place,
	 * removing sequence numbers and swapping names for ports, and the error-marker methods search
	 * it.
	 */
	private String mstrCmd=null;
	/**
	 * Static, so all consoles share one current prompt. initComponents, a telnet disconnect, the
	 * rommon numbering and a successful fallback to global config overwrite it.
	 */
	public static String mstrPrompt;
	private ArrayList alArray=new ArrayList();
	/**
	 * Device this console currently drives. Most entry points re-fetch it from index and
	 * deviceChar, and a telnet disconnect switches it to the source device.
	 */
	private Device mudDevice=null;
 	/*
 	 * ScrollPane which contain Output display component area 
 	 */
	JScrollPane myScrollPane=null;
	private static boolean checkFirstTime = true; 
	
	/**
	 * True while a " --MORE-- " page is open. commamdHelp does not print help while it is set, and
	 * the next SPACE in setCommand clears it.
	 */
	private boolean dontCallCreate=false;
	/**
	 * Collects the running-config text passed to addShwoRunComand, each block followed by a blank
	 * line. setRunningConfigCommands can replace it with a caller's buffer.
	 */
	private StringBuffer runningConfigCommands=new StringBuffer();
	private StringBuffer startupConfigCommands=new StringBuffer();
	/**
	 * Last block given to addShwoRunComand. isConfigChange compares it with the device buffer, so
	 * it must be set before that call.
	 */
	private String runningConfig;
	private String startupConfig;
	/**
	 * createPrompt writes only while this is true. restrictedCreatePrompt clears it once the
	 * device has executed a command, and setCommand and commamdHelp set it again.
	 */
	private boolean sendCmdOutput=true;
	
	public void initComponents(CLIDo audCliDo)
	{
		// get the current Device object
 		mstrPrompt=audCliDo.getDeviceName();
		// The device comes from the CLIDo values, but the mode lookups below use this console's
		// own index and deviceChar, so both pairs must name the same device.
		mudDevice=Device.getDevice(audCliDo.getMnDeviceIndex(),audCliDo.getMchDeviceType());
		if(mudDevice !=null)
		{
	   	   if(deviceChar=='r')
	       {
	    	   Device udTmpRtr=Device.getDevice(index,'r');
	    	   // Only routers carry an L2P value; switch and PC consoles leave strL2P as it was.
	    	   strL2P=udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
	    	   strMode=udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
 	       }
	       else 
	       if(deviceChar=='s')
	       {
	    	   Device udTmpSwc=Device.getDevice(index,'s');
	    	   strMode=udTmpSwc.getMode().toLowerCase(Locale.ENGLISH); 
 	       }else if(deviceChar=='p')
	       {
	    	   Device udTmpPc=Device.getDevice(index,'p');
	    	   strMode=udTmpPc.getMode().toLowerCase(Locale.ENGLISH); 
 	       }
		}
		// set up the text area
		pdDeviceTextArea.setColumns(20);
		pdDeviceTextArea.setRows(5);
		pdDeviceTextArea.setBackground(Color.BLACK);
		pdDeviceTextArea.setForeground(Color.WHITE);
		pdDeviceTextArea.setCaretColor(Color.WHITE);
		
		Font font = new Font("Courier", Font.PLAIN, 12);
		pdDeviceTextArea.setFont(font);
   		evtNo=++evtNo;
		// if the there is no text inside the text area 
		// then create the prompt
		if(pdDeviceTextArea.getDocument().getLength()==0)
		{
 			createPrompt(mstrPrompt);
            // mnPriPos marks where typed input starts, just after the prompt.
            mnPriPos = pdDeviceTextArea.getCaretPosition();
		}

	}

	/**
	 * @param audCliDo
	 * @param apdDeviceScrollPane
	 * @return JScrollPane 
	 */
	public JScrollPane initComponents(CLIDo audCliDo,JScrollPane apdDeviceScrollPane)
	{
		
  		// get the current Device object
 		mstrPrompt=audCliDo.getDeviceName();
  		// Same setup as the single-argument form, except that the pane is kept in myScrollPane and
  		// the text area becomes its viewport before the prompt is printed.
  		myScrollPane=apdDeviceScrollPane;
   		mudDevice=Device.getDevice(audCliDo.getMnDeviceIndex(),audCliDo.getMchDeviceType());
		if(mudDevice !=null)
		{
	   	   if(deviceChar=='r')
	       {
	    	   Device udTmpRtr=Device.getDevice(index,'r');
	    	   strL2P=udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
	    	   strMode=udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
 	       }
	       else 
	       if(deviceChar=='s')
	       {
	    	   Device udTmpSwc=Device.getDevice(index,'s');
	    	   strMode=udTmpSwc.getMode().toLowerCase(Locale.ENGLISH); 
 	       }else if(deviceChar=='p')
	       {
	    	   Device udTmpPc=Device.getDevice(index,'p');
	    	   strMode=udTmpPc.getMode().toLowerCase(Locale.ENGLISH); 
 	       }
		}
		// set up the text area
		pdDeviceTextArea.setColumns(20);
		pdDeviceTextArea.setRows(5);
		pdDeviceTextArea.setBackground(Color.BLACK);
		pdDeviceTextArea.setForeground(Color.WHITE);
		pdDeviceTextArea.setCaretColor(Color.WHITE);
		
		Font font = new Font("Courier", Font.PLAIN, 12);
		pdDeviceTextArea.setFont(font);
		// The text area is placed in the pane before any text is written, so the first prompt
		// already appears inside the scroll pane.
		apdDeviceScrollPane.setViewportView(pdDeviceTextArea);
   		evtNo=++evtNo;
		// if the there is no text inside the text area 
		// then create the prompt
		
		if(pdDeviceTextArea.getDocument().getLength()==0)
		{
 			createPrompt(mstrPrompt);
            mnPriPos = pdDeviceTextArea.getCaretPosition();
		}

		return apdDeviceScrollPane;
	}


	
	public void addShwoRunComand (String prompt){
		
		// Appends one block of running-config text plus a blank line, and keeps that block alone
		// in runningConfig for isConfigChange.
		runningConfigCommands.append(prompt+"\n\n");
	    runningConfig= prompt;	
	    prompt="";
	}
	public void addStartUpComand(String prompt){
		// Same as addShwoRunComand, but for the startup configuration buffer and startupConfig.
		startupConfigCommands.append(prompt+"\n\n");
		startupConfig= prompt;	
	    prompt="";
	}
	
	public boolean isConfigChange(){
		// True when the last running-config block differs from the device's current buffer text.
		// runningConfig is null until addShwoRunComand has run, and calling this earlier throws
		// NullPointerException.
		return !runningConfig.equals(this.mudDevice.getStrBuff().toString());
	}
	/**
	 * Command to find Help for the entered command
	 * @param     Command
	 * @return    Void
	 */
	public void commamdHelp(String command)
	{
		// Answers a help request for the text typed so far. If the text does not end in a space
		// the last word is incomplete, so the words it could become are listed; otherwise the
		// possible next words and their help texts are listed. In ACL modes a leading sequence
		// number and service names are hidden from the validator and put back at the end. Each
		// path ends by reprinting a prompt and resetting the input start.
		this.mudDevice=Device.getDevice(this.index,this.deviceChar);
		// At a rommon prompt an empty help request lists only the two rommon commands and prints
		// the next numbered rommon prompt.
		if(mstrPrompt.contains("rommon") && command.trim().equalsIgnoreCase(""))
		{
			createPrompt("confreg \tconfiguration register utility\nreset\t\tsystem reset");
			createPrompt("rommon",true);
		  return ;	
		}
		CliTextDisplayDo audCliTextDisplayDo=null;
		try
		{
			// get the command entered by the user
 			mstrCmd=command;
			mstrCmdForDo=mstrCmd;
			// The typed text is echoed first so that the help appears below it.
			this.pdDeviceTextArea.append(command);
 			// The empty check comes first, so substring never runs on an empty string. For example
 			// "sh" ends in a letter and gets the completion list, while "sh " gets the help for
 			// the next word.
 			if(!mstrCmd.equals("") && !mstrCmd.substring(mstrCmd.length()-1).equals(" "))
			{
				// list the words that complete the last one typed
				CliControler controler=new CliControler(this.strL2P);
				String[] queryStr=null;
				
				// get the command validator object
				queryStr=controler.validate(mstrCmd,strMode,deviceChar);
				
	        		// On a router, "sh vl..." is reported as ambiguous with the command quoted,
	        		// ahead of the validator result.
	        		if(mudDevice instanceof Router && mstrCmd.split(" ")[0].startsWith("sh") && mstrCmd.split(" ").length > 1 && mstrCmd.split(" ")[1].startsWith("vl")){
	        			    createPrompt("% Ambiguous command: " + "\"" + mstrCmd + "\"");
					}else if(controler.isInvalid())
	        		{
					  
			        		createPrompt("% Command Invalid %");
    		         
						
					}else
	        		{
				        ArrayList list=null;
						list=controler.setAutoComplete(mstrCmd,strMode,deviceChar);
						  
						StringBuffer strList=new StringBuffer();
						strList.append("	");
						ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
						// Each completion becomes a one-column row, and Ip.tableFormatting lays
						// the rows out into strList, which begins with a tab. With no completions
						// nothing is printed before the prompt.
						if(list!=null&&list.size()!=0)
					    {  
							for(int i=0;i<list.size();i++){
								ArrayList<String> l1=new ArrayList<String>();
								l1.add(list.get(i).toString());
								mainList.add(l1);
							}
							Ip.tableFormatting(mainList,strList);
 							createPrompt(strList.toString());
					    } 
					}
					
					controler = null;
					// Passing true makes createPrompt send the gathered output and the prompt
					// through EngineIOcontroller.
					createPrompt(mstrPrompt,true);
		   			mnPriPos=pdDeviceTextArea.getCaretPosition();
		  			mnLastPos=0;
		   			back=0;
		       }else
		       {
		    		   String[] aclCmd=mstrCmd.split(" ");
		    		
		    	   // ACL handling applies in the two named ACL modes, and in global config when
		    	   // "acc" appears anywhere in the command.
		    	   if( "extnamedacl".equalsIgnoreCase(strMode) 
		    			 		|| "stdnamedacl".equalsIgnoreCase(strMode)
		    				|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)))
			    			{
		    		 
			    			try{
					    	  	// A numeric first word is an ACL sequence number: "10 permit tcp
					    	  	// any any eq www" leaves " permit tcp any any eq www" and stores
					    	  	// 10 on the device. A non-numeric first word makes parseInt throw,
					    	  	// and the catch only logs it, so the text is kept.
					    	  	int Index = Integer.parseInt(aclCmd[0]);
					    		
					    	 	if(Index>0 && Index<=Integer.MAX_VALUE)
					    	 	{
					    	 	mstrCmd = mstrCmd.replaceFirst(aclCmd[0],"");
					    	 	mudDevice.setIndexAppend(Index);
					    	 	}
					    }catch(Exception e){
					    		LOGGER.severe(e+e.getMessage());
					    	}
							// Service names become port numbers so the validator sees numbers;
							// "... eq www" becomes "... eq 80". Every occurrence in the command is
							// replaced, and replaceAclValue remembers the name so it can be put
							// back.
							if(mstrCmd.indexOf("telnet")!=-1){
							    	 replaceAclValue="telnet";
									 logACLTelnet="telnet";
							    	 mstrCmd=mstrCmd.replaceAll("telnet","23");
									}
							  if(mstrCmd.indexOf("www")!=-1){
							    	 replaceAclValue="www";
									 logACLTelnet="www";
							    	 mstrCmd=mstrCmd.replaceAll("www","80");
									}
							  
							  // ftp-data is converted before ftp, and the ftp test skips text that
							  // still contains ftp-data, so "ftp-data" becomes 20 and never
							  // "21-data".
							  if(mstrCmd.indexOf("ftp-data")!=-1){
								    	 replaceAclValue="ftp-data";
										 logACLTelnet="ftp-data";
								    	 mstrCmd=mstrCmd.replaceAll("ftp-data","20");
										}
							  if(mstrCmd.indexOf("ftp")!=-1 && mstrCmd.indexOf("ftp-data")==-1){
								    	 replaceAclValue="ftp";
										 logACLTelnet="ftp";
								    	 mstrCmd=mstrCmd.replaceAll("ftp","21");
										}
							  if(mstrCmd.indexOf("pop3")!=-1){
								    	 replaceAclValue="pop3";
										 logACLTelnet="pop3";
								    	 mstrCmd=mstrCmd.replaceAll("pop3","110");
										}
		    			}
				       this.setMyCommand(mstrCmd);
				       // get the command controler object
						CliControler controler=new CliControler(this.strL2P);
						// ALQueryString List get the QueryStrings
						String[] list=null; 
					
						// Invoke the Controller   
						list=controler.validate(mstrCmd,strMode,deviceChar);
						// The validated words are stored on the device, where command classes read
						// them.
						mudDevice.setMstrQueryString(list);
						// if it is Ambigous command
				        if(controler.isAmbigous())
				        {
				        	createPrompt("% Command Ambiguous %");
				        }else
				        // if it is invalid command 
				        if(controler.isInvalid())
				        {
				        	createPrompt("% Command Invalid %");
				         }else // if it is valid command
				         {
				        	 // Builds the sorted set of next words and the map of their help texts
				        	 // for the valid command.
				        	 audCliTextDisplayDo=CommonUtils.getResult(controler,list,strMode,deviceChar);
				        	 StringBuffer helpBuff=new StringBuffer();
					        	 // setMyCommand puts "-" in front, so word 2 is the interface. A
					        	 // dotted FastEthernet name as the last word, as in "interface
					        	 // f0/0.1" (3 words) or "interface fastEthernet 0/0.1" (4 words),
					        	 // offers only <cr>.
					        	 if(((setMyCommand(mstrCmd).length==3)&&(setMyCommand(mstrCmd)[2].split("\\.").length==2)&&(setMyCommand(mstrCmd)[2].charAt(0) == 'f'))||(((setMyCommand(mstrCmd).length==4)&&(setMyCommand(mstrCmd)[3].split("\\.").length==2)&&(setMyCommand(mstrCmd)[2].charAt(0) == 'f')))){
					        		 helpBuff.append("<cr>");
					        	 }else if(((setMyCommand(mstrCmd).length==4)&&(setMyCommand(mstrCmd)[2].split("\\.").length==2)&&(setMyCommand(mstrCmd)[2].charAt(0) == 'f'))||(((setMyCommand(mstrCmd).length==5)&&(setMyCommand(mstrCmd)[3].split("\\.").length==2)&&(setMyCommand(mstrCmd)[2].charAt(0) == 's')&&false)||((setMyCommand(mstrCmd).length==5)&&(setMyCommand(mstrCmd)[3].split("\\.").length==2)&&(setMyCommand(mstrCmd)[2].charAt(0) == 'f')))){
					        		 helpBuff.append("%Command Invalid%");
					        	 }else if(((setMyCommand(mstrCmd).length==3)&&(setMyCommand(mstrCmd)[2].split("\\.").length==2)&&(setMyCommand(mstrCmd)[2].charAt(0) == 's'))||(((setMyCommand(mstrCmd).length==4)&&(setMyCommand(mstrCmd)[3].split("\\.").length==2)&&(setMyCommand(mstrCmd)[2].charAt(0) == 's')))){
					        		// serial sub-interface: offer the frame relay link types
					        		String key=setMyCommand(mstrCmd).length==3?setMyCommand(mstrCmd)[2].substring(0,6):setMyCommand(mstrCmd)[2].charAt(0)+setMyCommand(mstrCmd)[3].substring(0,5);
					        		InterfaceVO infVo=((Router)mudDevice).getPorts().get(key);
					        		if(infVo!=null && infVo.isBlFrameRelay()){
					        			helpBuff.append("<cr>\nmultipoint         Treat as a mutlipoint link\npoint-to-point     Treat as a point-to-point link");
					        		}else{
					        			helpBuff.append("%Command Invalid%");
					        		}
					        	 }else if(((setMyCommand(mstrCmd).length==3)&&(setMyCommand(mstrCmd)[2].split("\\.").length==1)&&(!setMyCommand(mstrCmd)[2].equals("serial")) && (setMyCommand(mstrCmd)[2].charAt(0) == 's') )||(((setMyCommand(mstrCmd).length==4)&&(setMyCommand(mstrCmd)[3].split("\\.").length==1)&&(setMyCommand(mstrCmd)[2].charAt(0) == 's')))){
					        		SortedSet<String> commandSet = null;
					        		Map apdCmdHelp;
					        		Object[] apdCmdName;
					        		Object astrCmdHelp;
					        		String strTab;
					        		astrCmdHelp=null;
					        		commandSet = audCliTextDisplayDo.getMpdNameValue();						
				        			apdCmdHelp = audCliTextDisplayDo.getMpdHelptext();
				        			
				        			// In ACL modes this adds the service names when eq or neq is
				        			// the last word; see showAccessProtocolHelp.
				        			showAccessProtocolHelp(commandSet,apdCmdHelp, list);
				        			apdCmdName=commandSet.toArray() ;					        		
				        			// show the commannd help
				        			for(int i=0;i<audCliTextDisplayDo.getMpdNameValue().size();i++)
				        			{
				        			     
				        				astrCmdHelp=apdCmdHelp.get(apdCmdName[i].toString());
				      					strTab="";
 					      					// Pads with 3 minus length/8 tabs, so "multipoint" (10
 					      					// characters) gets 2 tabs and names of 24 characters
 					      					// or more get none.
 					      					for( int nLoop=0;nLoop<(3-(apdCmdName[i].toString().trim().length()/8));nLoop++)
					      					{
					      						strTab+="	";
					      					}
 			      					String helpCmd=apdCmdName[i].toString().trim();
			      					// Switches show the port "0/0" as "0/1" in help.
			      					if(mudDevice instanceof Switch && apdCmdName[i].toString().trim().equals("0/0"))
			      					{
			      						helpCmd="0/1";
			      					}
	 			      					if(!apdCmdName[i].equals("multipoint") && !apdCmdName[i].equals("point-to-point")){
		       				  				helpBuff=helpBuff.append(helpCmd+strTab+ ((astrCmdHelp!=null)?astrCmdHelp.toString().trim():"")+"\n");
	 			      					}
	 			      				 
					        		}
					        		
					        		
					        	 }
					        	 else{
					        		SortedSet<String> commandSet = null;
					        		Map apdCmdHelp;
					        		Object[] apdCmdName;
					        		Object astrCmdHelp;
					        		String strTab;
					        		astrCmdHelp=null;
					        		commandSet = audCliTextDisplayDo.getMpdNameValue();						
				        			apdCmdHelp = audCliTextDisplayDo.getMpdHelptext();
				        			
				        			showAccessProtocolHelp(commandSet,apdCmdHelp, list);
				        			apdCmdName=commandSet.toArray() ;					        		
				        			
				        			// move <cr> to the end of the list
				        			ArrayList<String> tempLst=new ArrayList<String>();
				        			for(Object obj:apdCmdName)
				        				tempLst.add((String)obj);
				        			if(tempLst.contains("<cr>")){
				        				tempLst.remove("<cr>");
				        				tempLst.add(tempLst.size(), "<cr>");
				        			}
				        			TabUtils.addWhiteSpaces(tempLst);
				        			apdCmdName=tempLst.toArray();
				        			
				        			// show the commannd help
				        			for(int i=0;i<audCliTextDisplayDo.getMpdNameValue().size();i++)
				        			{
				        			     
				        				// The names were padded, so the lookup trims them back to
				        				// the map keys.
				        				astrCmdHelp=apdCmdHelp.get(apdCmdName[i].toString().trim());
				      					strTab="  ";
			      					String helpCmd=apdCmdName[i].toString();
			      					if(mudDevice instanceof Switch && apdCmdName[i].toString().trim().equals("0/0"))
			      					{
			      						helpCmd="0/1";
			      					}
			      				
			      					// A router in user mode does not list "vlans".
			      					if(strMode.equals("usermode") && helpCmd.trim().equalsIgnoreCase("vlans") && mudDevice instanceof Router){
			      						// routers do not list vlans in user mode
			      					}else{
	       				  				helpBuff=helpBuff.append(helpCmd+strTab+ ((astrCmdHelp!=null)?astrCmdHelp.toString().trim():"")+"\n");
			      					}
	 			      				 
					        		}
					        	 
					         }
					        	 sendCmdOutput=true;
					        	 // Help is printed only when no page is open. If printing opened a
					        	 // page, any pending text is passed to createPrompt again and the
					        	 // method returns before the closing prompt.
					        	 if(!dontCallCreate)
					        	 {
					        		 createPrompt(helpBuff.toString().trim());
					        		 if(prompt.equals(" --MORE-- "))
					        		 {
					        			 int pos=0;
					        				
				   						if(!result.equals(""))
				   						{
				   							createPrompt(result,true);
				   							SHOW_MORE=1;
				   						}
				   						return ;
				   						
					        		 }else
					        		 {
					        			 if(mudDevice.getSuperCommand().equals(""))
					        			 {
					        				 breakMore=false;
					  	   				     SHOW_MORE=20;

					        			 }else
					        			 {
					        				 breakMore=false;
					        				 SHOW_MORE=20;
					        				 
					        			 }
					        		 }
					        	 }
				          controler.isComplete();
				          
				        }
						
						controler = null;
						// With a page open: a pending super command gets its own prompt, pending
						// output is printed, or else the host prompt is only stored in prompt.
						// With no page: the host prompt is printed, or mstrPrompt while a super
						// command such as a password request is pending.
						if(prompt.equals(" --MORE-- "))
						{
								if(!mudDevice.getSuperCommand().equals(""))
								{
									createPrompt(mstrPrompt,true);
									
								}else
								{
										int pos=0;
		   								if(!result.equals(""))
		   								{
		   									createPrompt(result);
		   								}else
		   								{
		   									pos=pdDeviceTextArea.getCaretPosition();
		   									prompt=mudDevice.getHostname()+mudDevice.getPrompt();
		   									
		   								}
	   							
 								}
						}else
						{
							if(mudDevice.getSuperCommand().equals(""))
			        		 {
								createPrompt(mudDevice.getHostname()+mudDevice.getPrompt(),true);
								breakMore=false; SHOW_MORE=20;
			        		 }else
			        		 {
			        			 breakMore=false;
			        			 createPrompt(mstrPrompt,true);
			        			 SHOW_MORE=20;
			        		 }
						} 
						// Typed input now starts after the new prompt.
						mnPriPos=pdDeviceTextArea.getCaretPosition();
		   				mnLastPos=0;
	 	           	 	back=0;
	           	 		// The ACL edits are undone so mstrCmd reads as typed: the stored sequence
	           	 		// number goes back in front, and the port recorded in replaceAclValue
	           	 		// becomes its name again.
	           	 		if(mudDevice.getIndexAppend() != 0){
		    		  mstrCmd=String.valueOf(mudDevice.getIndexAppend())+" "+mstrCmd;
		    	 } 
		    	 if(replaceAclValue.equalsIgnoreCase("telnet")){
		    		mstrCmd=mstrCmd.replaceAll("23","telnet"); 
		    		replaceAclValue="";
		    	 }
		    	 
		    	 if(replaceAclValue.equalsIgnoreCase("www")){
			    		 mstrCmd=mstrCmd.replaceAll("80","www"); 
			    		 replaceAclValue="";
			    	 }
		    	 
		    	 if(replaceAclValue.equalsIgnoreCase("ftp")){
			    		 mstrCmd=mstrCmd.replaceAll("21","ftp"); 
			    		 replaceAclValue="";
			    	 }
		    	 
		    	 if(replaceAclValue.equalsIgnoreCase("ftp-data")){
			    		 mstrCmd=mstrCmd.replaceAll("20","ftp-data"); 
			    		 replaceAclValue="";
			    	 }
		    	 
		    	 if(replaceAclValue.equalsIgnoreCase("pop3")){
			    		 mstrCmd=mstrCmd.replaceAll("110","pop3"); 
			    		 replaceAclValue="";
			    	 }
		       }
		}catch (Exception e)
		{
			LOGGER.severe(e+e.getMessage());
			e.printStackTrace();
		}
 
	}
	/**
	 * Method to perform auto complete
	 * @param command1
	 * @return        void
	 */
	public void autoCompleteCommand(String command1)
	{
		// Completes the last word for a completion request. The text is validated in the current
		// mode; if the completer returns exactly one candidate, the last word is replaced, and the
		// new line with a trailing space is sent with the prompt through EngineIOcontroller.
		// Ambiguous or invalid input sends nothing.
		this.mudDevice=Device.getDevice(this.index,this.deviceChar);
		pdDeviceTextArea.getDocument();
		try
		{
			this.mstrCmd=command1;
			
			mstrCmdForDo=mstrCmd;
			addDo=false;
 		}catch (Exception e){
			LOGGER.severe(e+e.getMessage());
			e.printStackTrace();
		}  
		
		try
		{
			this.mstrCmd=command1;
			mstrCmdForDo=mstrCmd;
			addDo=false;
	 		
		    this.setMyCommand(this.mstrCmd);
			CliControler controler=new CliControler(this.strL2P);//command Controller
			String []list=null;
			
				// In ACL modes, service names after eq are swapped for port numbers only while the
				// validator runs, and swapped back straight after.
				if("extnamedacl".equalsIgnoreCase(strMode) 
					 			|| "stdnamedacl".equalsIgnoreCase(strMode)
							|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)))			
				{
					convertTelnetToPort(mstrCmd);
		    	}
				list=controler.validate(mstrCmd,strMode,deviceChar);
				
				if("extnamedacl".equalsIgnoreCase(strMode) 
					 			|| "stdnamedacl".equalsIgnoreCase(strMode)
							|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)))			
				{
					convertPortToTelnet(mstrCmd);
		    	}
				
				 String[] aclCmd=mstrCmd.split(" ");
			    // When eq or neq is the next-to-last word, the last word is a partial port or
			    // service name, so the invalid flag is cleared. For "permit tcp any any eq te"
			    // there are 6 words with eq at index 4, and 6 equals 4+2.
			    if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || (mstrCmd.indexOf("acc") != -1
						&& "globalconfig".equalsIgnoreCase(strMode))){
			    	
			    	
			    	try{
			    	int level = aclCmd.length;
			    	for(int i=0;i<aclCmd.length;i++)
				    					{

				    						if(aclCmd[i].equalsIgnoreCase("eq") || aclCmd[i].equalsIgnoreCase("neq")){

				    									if(level ==i+2)
				    									{
				    											controler.setInvalid(false);
				    									}

				    						}


				    				}
			    	}catch(Exception e){
			    		LOGGER.severe(e+e.getMessage());
			    	}
			    }
		    			mudDevice.setMstrQueryString(list);
				if(controler.isAmbigous() || controler.isInvalid())
				{
					
				}else
				{
 				      try
					   {
						     String strLast="";
						     ArrayList <String>autoList= null;
						    if("extnamedacl".equalsIgnoreCase(strMode) 
					    			|| "stdnamedacl".equalsIgnoreCase(strMode)
					    			|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)))			
					    		{
			    				  convertTelnetToPort(mstrCmd);
					    		}
						    autoList=controler.setAutoComplete(mstrCmd,strMode,deviceChar);
						    if("extnamedacl".equalsIgnoreCase(strMode) 
						    		|| "stdnamedacl".equalsIgnoreCase(strMode)
						    			|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)))			
						    	{
				    			  convertPortToTelnet(mstrCmd);
						    	}

			    			
			    				 if("extnamedacl".equalsIgnoreCase(strMode) 
		  		  	 			|| "stdnamedacl".equalsIgnoreCase(strMode)
		  		  	 			|| mstrCmd.indexOf("acc") != -1
			    		  				){
			    					 try{
			    						 if((mstrCmd.indexOf("eq") != -1 || mstrCmd.indexOf("neq") != -1) && autoList.size()==0){
											  int i = 0;

			    				  			for(String command : aclCmd){
			    				  				// Only the last word is tested; i counts the words
			    				  				// to find it.
			    				  				if(aclCmd.length==(i+1))
												  {

														  if("telnet".startsWith(command))
														  {
																  this.mstrCmd =this.mstrCmd.replaceAll("te","telnet");
																  autoList.add("telnet");
														  }
														  else if("ftp".startsWith(command))
														  {
																 this.mstrCmd =this.mstrCmd.replaceAll("f","ftp");
															     autoList.add("ftp");
														   }
														  else if("ftp-data".startsWith(command))
														  {
																 this.mstrCmd =this.mstrCmd.replaceAll("ftp-","ftp-data");
															     autoList.add("ftp-data");
														   }
														  else if("p".equalsIgnoreCase(command)){
						    				  					this.mstrCmd =this.mstrCmd.replaceAll("(?i)p\\s*$","pop3");
													    		autoList.add("pop3");
													    	}
														  else if("po".equalsIgnoreCase(command)){
						    				  					this.mstrCmd =this.mstrCmd.replaceAll("(?i)po\\s*$","pop3");
													    		autoList.add("pop3");
													    	}
														  else if("w".equalsIgnoreCase(command)){
						    				  					this.mstrCmd =this.mstrCmd.replaceAll("w","www");
													    		autoList.add("www");
													    	}
														  else if("ww".equalsIgnoreCase(command)){
						    				  					this.mstrCmd =this.mstrCmd.replaceAll("ww","www");
													    		autoList.add("www");
													    	}
												  }
			    				  				i++;
			    				  			}
			    					 	}
			    					 }catch(Exception e){
			    						 LOGGER.severe(e+e.getMessage());
			    					 }
			    				 }

						    // Completion happens only with exactly one candidate; no candidate or
						    // several leave the line as it is.
						    if(autoList!= null && autoList.size() == 1 )
						    	strLast=(String)autoList.get(0).toString().trim();
						    if(!strLast.equals("")){

						     	// setMyCommand adds a leading "-" to commands that do not start
						     	// with "no". The rebuild drops that element and keeps a leading
						     	// "no": "sh" with the candidate "show" gives ["-","show"] and
						     	// sends "show ".
						     	setMyCommand(mstrCmd);
								String[] list1=setMyCommand(mstrCmd);
								   list1[list1.length-1]=strLast;
								   StringBuffer buf=new StringBuffer("");
								   for(int i=0;i<list1.length;i++)
								   {
								       if(i==0)
								       {
								    	   if(list1[i].equalsIgnoreCase("no"))
								    	   {
									    	   buf.append(list1[i]+" ");
								    	   }
								       }
								       else
								       {
							    	   buf.append(list1[i]+" ");
								       }
							       }
								   controler=null;
								   this.mstrCmd=buf.toString().trim();
		    			// send the completed command
						   mstrCmd=mstrCmd+" ";
						   mstrCmdForDo=mstrCmd;
		    			   Map obj = new LinkedHashMap();
		    			   obj.put("cmdOut", mstrCmd);
						   obj.put("prompt", mstrPrompt);
		    			   EngineIOcontroller.sendOutput(obj);        	 			   
		    			   back=0;
						  
						}
				   }catch(Exception e)
				   {
                       LOGGER.severe(e+e.getMessage());
				        e.printStackTrace();
				    	   
				     }  
				}
		}catch(Exception e)
		{
			LOGGER.severe(e+e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * Method to handle UP and down key command
	 * @param keyType it will be either UP OR DOWN
	 * @return    void
	 */
	public void upDownKeyCommand(String keyType)
	{
		// Sends the previous entry for "UP" or the next entry for any other keyType under the key
		// "output". User and privileged modes share "history1", all other modes "history2"; with
		// no history yet an empty string is sent.
		back=0;
	 	String key=null;
		if(strMode.equals("privmode") || strMode.equalsIgnoreCase("usermode"))
		{
			key="history1";
		}else
		{
			key="history2";
		}
      	
       	History history=(History)this.getMudParentDevice().getHashHistoryMap().get(key);
 
       	Map outputMap=new HashMap();
       	if(keyType.equals("UP"))
     	{
    		
     		String strcmd=(history!=null)?history.onUpKey():""; 
		 
     		outputMap.put("output",strcmd);
    	}else
    	{
    		String strcmd=(history!=null)?history.onDownKey():""; 
		 
    		outputMap.put("output",strcmd);
    	}
		EngineIOcontroller.sendOutput(outputMap);  
  
	}
	/**
	 * Method to execute the command entered by the user
	 * @param command
	 * @param keyType
	 * @return        void
	 */
	
	public void setCommand(String command,String keyType)
	{
		  // Runs a line entered at this console, or a control key passed in command or keyType. It
		  // handles an open page, rommon, the telnet escape, Ctrl-Z and redisplay, echoes the
		  // text, strips a leading "do", gives the line to a waiting super-command handler and
		  // records history. It then validates the line and either prints an error or runs and
		  // logs the command class, and ends by re-reading the mode and printing the prompt. A
		  // non-empty line uses mudDevice before it is re-fetched, so initComponents or
		  // setMudDevice must run first.
		  if(!command.equals("")){
			  mudDevice.commandExecuted(true);
		  }
			inSetCommand=true;	
			sendCmdOutput=true;
			this.mudDevice=Device.getDevice(this.index,this.deviceChar);
			// The mode is read here without lowercasing, unlike the refresh after a command.
			strMode=mudDevice.getMode();
			
			// initialize the device Char
			char deviceChar;

			
			if (mudDevice instanceof Router)
			{
				deviceChar='r';
 			}
			else if(mudDevice instanceof Switch)
			{
				deviceChar='s';
 			}else{
				deviceChar='p';
				// A PC has no super-command stage: these flags send its lines straight to history,
				// validation and error reporting.
				BACKSPACE=true;
				myFlag=false;						
				check=true;
			}  
			// While a page is open, SPACE prints the next page of result at 20 lines; when nothing
			// is pending it prints the prompt and returns.
			if(prompt.equals(" --MORE-- ")){
				if(keyType.equals("SPACE")){
					dontCallCreate=false;
					SHOW_MORE=20;
					createPrompt(result);
					back=0;
					
					if(result.equals(""))
					{
						createPrompt(mstrPrompt,true);
						mnPriPos=pdDeviceTextArea.getCaretPosition();
			  			mnLastPos=0;
  			 			back=0;
						return;
					}	
 				}else if(keyType.equals("")){
 					
 					
 					prompt=mudDevice.getHostname()+mudDevice.getPrompt();
 					// An empty keyType drops the rest of the page: the last 11 characters, which
 					// are the 10-character " --MORE-- " marker and the character before it, are
 					// removed and the host prompt is printed.
 					pdDeviceTextArea.replaceRange("",pdDeviceTextArea.getDocument().getLength()-11,pdDeviceTextArea.getDocument().getLength());
 					createPrompt(prompt,true);
					dontCallCreate=false;
					
					SHOW_MORE=15;
					return;
				}
			}else if(command.trim().equals("")){
				// A line of only spaces counts as empty.
				command="";
			}

 
			// At a rommon prompt only an empty line, "confreg 0x2142" and "reset" go through;
			// anything else just prints the next numbered rommon prompt.
			if(mstrPrompt.contains("rommon") && !command.trim().equalsIgnoreCase("") && !command.equalsIgnoreCase("confreg 0x2142") && !command.trim().equalsIgnoreCase("reset"))
			{
				createPrompt("rommon",true);
			  return ;	
			}
			
 			// Ctrl-Shift-6 X ends a telnet session. The area is made read-only, both devices'
 			// telnet links, modes, prompts and consoles are cleared, the source console prints its
 			// prompt, and this console switches to the source device. With no session the area
 			// stays read-only until getBlinkCursor is called.
 			if (command.equals("CTRL_SHIFT_6_X"))
			{
				
				this.pdDeviceTextArea.getCaretPosition();
				pdDeviceTextArea.setEditable(false);
				{
						final Device mudActiveDevice=this.mudDevice;
						 
						 
						if(mudActiveDevice.getTelnettedFrom()==null)
						{
							 return ;
						}
						 
						String strModePrompt=mudActiveDevice.getTelnettedFrom().getHostname() +mudActiveDevice.getTelnettedFrom().getPrompt();
						 
						mstrPrompt=strModePrompt;
 						Device udTelnettedTo=mudActiveDevice;
						Device udTelnettedFrom=mudActiveDevice.getTelnettedFrom();
						udTelnettedFrom.setTelnettedTo(null);
						udTelnettedFrom.setTelnetCliDesign(null);
						udTelnettedFrom.setTelnettedToMode("");
						udTelnettedFrom.setTelnettedToPrompt("");

						udTelnettedTo.setTelnettedFrom(null);
						udTelnettedTo.setMstrTelnetMode("");
						udTelnettedTo.setMstrTelnetPrompt("");

						udTelnettedTo.setTelnetCliDesign(null);
						udTelnettedTo.setTelnetHashHistoryMap(null);
						udTelnettedTo.setBlTelnet(false);
						  strMode=udTelnettedFrom.getMode();
						CLIDesign udSourceCliDesign=udTelnettedFrom.getCliDesign();
						udSourceCliDesign.createPrompt(strModePrompt, true);
						mnPriPos=pdDeviceTextArea.getCaretPosition();
 			 			this.mudDevice=udTelnettedFrom;
  			 			 
			 
					 }
 				return;
			}else
 			if(command.equals("CTRLZ"))
			{
				// check for the mudDevice
				if(mudDevice.getMode().equals("usermode") || mudDevice.getMode().equals("privmode"))
				{    
					return;
				}else
				{
					mudDevice.setCommand("end");
					new End(mudDevice);
						 
						 if(mudDevice!=null)
						 {
								// During telnet the console type and the class of the current
								// device can differ, so the lookup uses the getDevice type that
								// matches the device's class; only routers refresh strL2P.
								if(this.deviceChar=='r')
								{
									if(mudDevice instanceof Switch)
									{
										Switch udTmpSwc=(Switch)Device.getDevice(this.index,'s');
							    	   strMode=udTmpSwc.getMode().toLowerCase(Locale.ENGLISH);
										
									}else
									{
										Router udTmpRtr=(Router) Device.getDevice(this.index,'r');
							    	   strMode=udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
							    	   strL2P=udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
										
									}
 			 					    
					       }
					       else 
					       if(this.deviceChar=='s')
					       {
					    	   if(mudDevice instanceof Router)
					    	   {
					    		   Router udTmpRtr=(Router) Device.getDevice(this.index,'r');
							    	   strMode=udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
							    	   strL2P=udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
					    	   }
					    	   else
					    	   {
					    	   
					    	   Switch udTmpSwc=(Switch)Device.getDevice(this.index,'s');
					    	   strMode=udTmpSwc.getMode().toLowerCase(Locale.ENGLISH); 
					    	   
					    	   }
					    	   
					 	        }
					       else if(this.deviceChar=='p')
					       {
					    	   Pc udTmpPc=(Pc)Device.getDevice(this.index,'p');
					    	   strMode=udTmpPc.getMode().toLowerCase(Locale.ENGLISH);
					 	        }
						}
							 
   						createPrompt(mstrPrompt,true);
						mnPriPos=pdDeviceTextArea.getCaretPosition();
				  		mnLastPos=0;
				 		back=0;
 						return;
				}
				 	
			}else if("REDISPLAY".equals(keyType))
			{
				// REDISPLAY appends the text and the prompt without validating or recording
				// anything.
				LOGGER.info("Redisplay "+command);
				pdDeviceTextArea.append(command+"\n"+mstrPrompt);
				return;
 			}else 
			{
				if(mstrPrompt.equals("Password:") || mstrPrompt.trim().equalsIgnoreCase("Password :"))
				{
					// At a password prompt the text goes into the device buffer instead of being
					// echoed.
					mudDevice.getBuffer().append(command);
				}
				// a device telnetted to another one writes into this text area
				else if(((Character.toString(this.deviceChar).equalsIgnoreCase("s") || Character.toString(this.deviceChar).equalsIgnoreCase("r")) && Device.getSwitches().length > this.index && Device.getSwitches()[this.index].getTelnettedTo()!=null) || (Device.getRouters().length > this.index && Device.getRouters()[this.index].getTelnettedTo()!=null))
				{
					pdDeviceTextArea.insert(command,this.pdDeviceTextArea.getCaretPosition());					
				}
				else
				{
					mudDevice.getCliDesign().pdDeviceTextArea.insert(command,this.pdDeviceTextArea.getCaretPosition());
				}
			}
 
   			// True only when the super command is non-null and blank, meaning no handler is
   			// waiting for this line.
   			Boolean flgNotSuperCommand=mudDevice.getSuperCommand()!=null && mudDevice.getSuperCommand().trim().equals("");
			dontCallCreate=false;
			showDebug=true;
		    String tempCmd=null;
		    boolean allow =true;
			pass = command;
 			// The device buffer is emptied before the command is analysed.
 			mudDevice.getBuffer().replace(0,mudDevice.getBuffer().length(),"");
			 
   				if( !Character.toString(this.deviceChar).equalsIgnoreCase("s") && !Character.toString(this.deviceChar).equalsIgnoreCase("r"))
				{
					mudDevice.getCliDesign().pdDeviceTextArea.getDocument();
 			   }
	   			else if((Device.getSwitches().length > this.index && Device.getSwitches()[this.index].getTelnettedTo()!=null) || (Device.getRouters().length > this.index
 	   			&& Device.getRouters()[this.index].getTelnettedTo()!=null))
				{
					pdDeviceTextArea.getDocument();
	   			}

	   		mnLastPos=pdDeviceTextArea.getCaretPosition();
	   		try
	   		{
	   		
	   			// Outside user and privileged mode, a leading "do" runs the rest in privileged
	   			// mode: in global config "do show ip route" is validated as " show ip route". A
	   			// first word that merely begins with "do" is an ordinary command. The mode is
	   			// saved to tempMode only once, guarded by flag, and restored after the command.
	   			if(!strMode.equals("usermode") && !strMode.equals("privmode") && command.trim().trim().indexOf("do")==0){
					mstrCmd=command.trim();
					mstrCmdForDo=mstrCmd;
					String tokens[]=mstrCmd.split(" ");
					if(!tokens[0].equalsIgnoreCase("do")){
						tempCmd=mstrCmd;
						addDo=false;
					}
					else{
						if(!mstrCmd.replaceAll("do", "").trim().equalsIgnoreCase("")){
							mstrCmdForDo=mstrCmd;
							tempCmd=mstrCmd;
							mstrCmd = mstrCmd.replaceAll("do", "");
							addDo=true;
						}
						
						if(!(mudDevice.getMode().equalsIgnoreCase("usermode")))
						{
							if(flag==false)
							{
								mudDevice.setTempMode(mudDevice.getMode());
								flag=true;	
							}
							mudDevice.setMode("privmode");
						}
						LOGGER.info("\n Java File CliDesign :: addDo 1010101010 :: " + addDo);
					}
				}else{
					
					mstrCmd=command;
					mstrCmdForDo=mstrCmd;
					tempCmd=mstrCmd;
					addDo=false;
					LOGGER.info("\n Java File CliDesign :: addDo 1010101010 :: " + addDo);
				}
				 // Every non-empty command is recorded for later grading when a recording buffer
				 // was supplied.
				 if(ungradedCommands != null && !mstrCmd.equals("")){
					 ungradedCommands.append(mstrCmd);
				 }
				 if(!mudDevice.isCurrentPromptPassword()){
					LOGGER.info("\n Java File CliDesign :: mstrCmd :: " + mstrCmd);
				 }
				
	   			}catch(Exception e){
	   				LOGGER.severe(e+e.getMessage());
	   				e.printStackTrace();
	   			}
	   			if(mstrCmd.endsWith("")){
					if(myFlag == true){
						mstrCmd="";					
					}
					myFlag = false;
			//analyze the enterd command
					try
					{
   						// While BACKSPACE is false and an enable, ssh, telnet or console_password
   						// handler is waiting, the trimmed line becomes the device command. The
   						// handler class is named from the super command: "console_password" gives
   						// sim.command.Console_password.
   						if(!BACKSPACE && mudDevice.getSuperCommand() != null && !(mudDevice.getSuperCommand().trim().equals("")) && ("enable".equalsIgnoreCase(mudDevice.getSuperCommand()) || "ssh".equalsIgnoreCase(mudDevice.getSuperCommand()) || "telnet".equalsIgnoreCase(mudDevice.getSuperCommand()) || "console_password".equalsIgnoreCase(mudDevice.getSuperCommand())))
						{   
   							// Set before the handler runs, so this branch does not repeat on later
   							// lines unless setBACKSPACE(false) is called.
   							BACKSPACE=true;  
							// toupper first character and covert rest to lower
							String strClassName="sim.command."+
							   				     mudDevice.getSuperCommand().toUpperCase(Locale.ENGLISH).charAt(0)+mudDevice.getSuperCommand().toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-","_").replaceAll(":","_");
							mudDevice.setCommand(pass.trim());
	  						Class.forName(strClassName).getConstructor(new Class[] { Device.class }).newInstance(new Object[] { mudDevice });
	  						if(addDo){
	  							mudDevice.setMode(mudDevice.getTempMode());
	  							flag=false;
	  						}
						}
						else{
  							BACKSPACE=true;  
						}
						
					}catch (Exception e)
					{
						LOGGER.severe(e+e.getMessage());
	 					e.printStackTrace();
					}
 			}
			// History is recorded only when no handler is waiting, so replies such as passwords
			// stay out of it.
			if(flgNotSuperCommand!=null && flgNotSuperCommand)
			{
	        if ((myFlag == true) || (BACKSPACE == true)) { // record the command in the history
				String key=null;
				// User and privileged modes keep one history and configuration modes another,
				// matching upDownKeyCommand.
				if(strMode.equals("privmode") || strMode.equalsIgnoreCase("usermode"))
				{
					key="history1";
				}else
				{
					key="history2";
				}
				
		       	History history=(History) this.getMudParentDevice().getHashHistoryMap().get(key); 
				if(history==null){
					history=new History();
				}
				
 				if(tempCmd!=null && tempCmd.length()!=0){
					boolean flg=false;
					// A command equal to the newest stored entry is not stored again.
					if((history.getArrList().size()>0)&&tempCmd.equals(history.getArrList().get(history.getArrList().size()-1).toString()))
					{
						flg=true;
					}
  					// When this console's device is telnetted, the history size comes from the
  					// target's vty line: its history setting if present, otherwise 10. The setting
  					// is applied through a cast to Router, and any exception is only logged.
  					if(this.getMudParentDevice().getTelnettedTo()!=null){
		        		 
						try{
							int nVtyNum=this.getMudParentDevice().getNTelnettedToVty();
							Device telnettedDevice=this.getMudParentDevice().getTelnettedTo();
 							LineVtyTable[] lineVtyTable=(LineVtyTable[])null;
							if(telnettedDevice instanceof Router){
								lineVtyTable=((Router) telnettedDevice).getLineVtyTable();
							}else if(telnettedDevice instanceof Switch){
								lineVtyTable=((Switch) telnettedDevice).getLineVtyTable();
							}
							if(lineVtyTable!=null && lineVtyTable[nVtyNum]!=null){
							
							String strHistory=lineVtyTable[nVtyNum].getMstrHistorySize();
							
							if(strHistory != null && !strHistory.trim().equals(""))
							{
								if(!((Router) this.getMudParentDevice().getTelnettedTo()).isLineConCalled())
								history.setNHISTORY(Integer.parseInt(strHistory));
							}else
							{
								history.setNHISTORY(10);
							}
						}
						  }catch(Exception e)
						 {
							 LOGGER.severe(e+e.getMessage());
						 }	
						}
					if(!flg){
						history.setArrList(tempCmd);
						if(strMode.equals("privmode") || strMode.equalsIgnoreCase("usermode"))
						{
							this.getMudParentDevice().getHashHistoryMap().put("history1",history);
						}
						else
						{
							this.getMudParentDevice().getHashHistoryMap().put("history2",history);
						}
					}
					// The history pointer is reset after each recorded command.
					history.setNPointer(-1);
					
				}
				
			}
			}
				// The line is validated only once it is not meant for a handler; a "do" line is
				// validated in privileged mode.
				CliControler controler = new CliControler(strL2P);
				String[] strCmdArr = null;
				String[] strTempCmdArr = null;
				
				try {
					if ((myFlag == true) || (BACKSPACE == true)) {
						if(flgNotSuperCommand != null && flgNotSuperCommand==true)
						{
							if(addDo){
								if (!(mudDevice.getMode().equalsIgnoreCase("usermode"))) {
									if(flag==false)
									{
										mudDevice.setTempMode(mudDevice.getMode());
										flag=true;	
									}
									mudDevice.setMode("privmode");
							}
							
							strCmdArr = controler.validate(mstrCmd, "privmode",deviceChar);//IF addDo = true then mode = "privmode"
							}
							else{
								// Same ACL preparation as in commamdHelp, except that a
								// two-character command such as "10" keeps its number. The swapped
								// name is remembered in logACLTelnet so the log can show it.
								String[] aclCmd=mstrCmd.split(" ");
							    if("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode))){
							    	
							    	
							    	try{
							    	  	int Index = Integer.parseInt(aclCmd[0]);
							    	  	
							    	 	if(mstrCmd.length()!=2&&Index>0 && Index<=Integer.MAX_VALUE){
							    	 	mstrCmd = mstrCmd.replaceFirst(aclCmd[0],"");
							    	 	mudDevice.setIndexAppend(Index);
							    	 	
							    	 	
							    	 	}
							    }catch(Exception e){
							    		LOGGER.severe(e+e.getMessage());
							    	}
							    	if(mstrCmd.indexOf("telnet")!=-1){
							    	 mstrCmd=mstrCmd.replaceAll("telnet","23");
							    	 logACLTelnet="telnet";
									}
							  if(mstrCmd.indexOf("www")!=-1){
							    	 mstrCmd=mstrCmd.replaceAll("www","80");
							    	 logACLTelnet="www";
									}
							  if(mstrCmd.indexOf("ftp-data")!=-1){
							    	 mstrCmd=mstrCmd.replaceAll("ftp-data","20");
							    	 logACLTelnet="ftp-data";
									}
							  if(mstrCmd.indexOf("ftp")!=-1){
							    	 mstrCmd=mstrCmd.replaceAll("ftp","21");
							    	 logACLTelnet="ftp";
									}
							  if(mstrCmd.indexOf("pop3")!=-1){
							    	 mstrCmd=mstrCmd.replaceAll("pop3","110");
							    	 logACLTelnet="pop3";
									}
							 
							    	
							    	
							    }							
							strCmdArr = controler.validate(mstrCmd, strMode,deviceChar);
							// Keeps the current-mode result, because strCmdArr may later be
							// overwritten by the global-config retry.
							strTempCmdArr = strCmdArr;
							}
							
							
								// check marks a line that cannot run, so the error branch below
								// reports it.
								if(controler.isInvalid() || controler.isAmbigous()	|| !(controler.isComplete()))
								{
									check = true;
								}
								mudDevice.setMstrQueryString(strCmdArr);
						

						}
						
					}
				}catch(ClassNotFoundException e)
				{
					LOGGER.severe(e+e.getMessage());
					e.printStackTrace();
				}if(((myFlag != true) && (BACKSPACE != true)||flgNotSuperCommand) && (controler.isAmbigous() || controler.isInvalid() 
						|| !(controler.isComplete()) || (strCmdArr.length <= 1))){ if((myFlag == true) || (BACKSPACE == true)){
						if(check){
						
							if(mstrCmd.equals("")){
							}else{
							if(controler.isAmbigous()){
								if(mudDevice instanceof Router && mstrCmd.split(" ")[0].startsWith("sh") && mstrCmd.split(" ").length > 1 && mstrCmd.split(" ")[1].startsWith("vl"))
								{
									createPrompt("% Ambiguous command: " + "\"" + mstrCmd + "\"");
								}
								else{
								createPrompt("%Command Ambiguous%");
								}
								if(addDo){
									mudDevice.setMode(mudDevice.getTempMode());
									flag=false;
								}
							}				
							else if (controler.isInvalid()){
								
								boolean blIsRange = false;
								// A failing command in an interface range is remembered, so a
								// successful global retry can warn that range mode was left.
								if(this.strMode.equals("range_interface"))
								{
									blIsRange = true;
								}
								if(addDo){
									mudDevice.setMode(mudDevice.getTempMode());
									flag=false;
								}
								tmpMode = mudDevice.getMode();
								
								// In global, privileged and user modes the error is reported
								// directly; in any other mode the line is retried as a global
								// configuration command.
								if((tmpMode.equals("globalconfig") || tmpMode.equals("privmode") || tmpMode.equals("usermode"))){
									if(controler.getWrongIpAddress()!=null)
									{
										boolean blErrorDisplayed=false;
										// a ping to an address with an octet out of range reports an unknown host
										try{
											if(strCmdArr!=null && strCmdArr.length>=3 && strCmdArr[1].equalsIgnoreCase("ping")){
												String[] ipOctets=strCmdArr[2].split("\\.");
												int eachOctet=-1;
												for(int loop=ipOctets.length-1;loop>=0;loop--){
													eachOctet=Integer.parseInt(ipOctets[loop]);
													if(eachOctet<0 || eachOctet>255){
														blErrorDisplayed=true;
													}
												}
												if(blErrorDisplayed){
													if(mudDevice instanceof Pc){
														createPrompt("Ping request could not find host "+strCmdArr[2]+". Please check the name and try again.");
													}else{
														createPrompt("% Unrecognized host or address, or protocol not running.");
													}
												}
											}
										}catch(Exception e){
											LOGGER.severe(e+e.getMessage());
											blErrorDisplayed=false;
										}
										if(!blErrorDisplayed){
											showErrorOnScreenForIpAdd(controler.getWrongIpAddress(),controler.isWrongMask());
										}
									}
									else if(controler.getWrongValue() != null){
										showErrorOnScreenForEigrp(controler.getWrongValue(),controler.getnRangeLength());
									}
									else if(controler.getWrongCommand() != null){
										// If the word before the bad one is serial, fastEthernet
										// or gigabitEthernet, the interface number is taken as
										// missing, so the line is reported incomplete.
										if(controler.getPrvWrongCommand()!=null && (controler.getPrvWrongCommand().equalsIgnoreCase("serial") || controler.getPrvWrongCommand().equalsIgnoreCase("fastEthernet") || controler.getPrvWrongCommand().equalsIgnoreCase("gigabitEthernet"))){
											createPrompt("%Command Incomplete%");
										}else{
											String[] commands=strCmdArr;
											// ssh without a user gets its own message; a bad word
											// containing ':' is a time and gets the clock marker.
											if(commands[1].equalsIgnoreCase("ssh")){
												createPrompt("% No user Specified nor available for SSH client");
											}else if(controler.getWrongCommand().contains(":")){
												showErrorOnScreenForWrongClockCommand(controler.getWrongCommand(), controler.getnWrongPosition(),controler.getnRangeLength());
											}else{
												showErrorOnScreenForWrongCommand(controler.getWrongCommand(), controler.getnWrongPosition(),controler.getnRangeLength());
											}
										}
									}
									else if (findWrongWord(strCmdArr) != null){
										showErrorOnScreenForWrongWord(findWrongWord(strCmdArr));
									}
									else{
										createPrompt("\n"+"%Command Invalid%");
									}
		
								}else
								{
										// Retry in global config: the prompt and mode are saved,
										// set to (config)# and globalconfig, and the line is
										// validated again. On failure they are restored and the
										// first validation's details are reported. On success the
										// command runs there, is logged with mode globalconfig,
										// and the device stays in global config with mstrPrompt
										// updated.
										tmpPrompt = mudDevice.getPrompt();
										mudDevice.setPrompt("(config)#");
										mudDevice.setMode("globalconfig");
										CliControler controler2 = new CliControler(strL2P);
										try	{
											mstrModeTo = mudDevice.getMode();
		
											strCmdArr = controler2.validate(mstrCmd,mstrModeTo,deviceChar);
											
											if (controler2.isAmbigous() || controler2.isInvalid()	|| !(controler2.isComplete())) {
												mudDevice.setPrompt(tmpPrompt);
												mudDevice.setMode(tmpMode);
												mstrModeTo = tmpMode;
												if (controler2.isInvalid()) {
													if(controler2.getWrongValue() != null){
														showErrorOnScreenForEigrp(controler.getWrongValue(),controler.getnRangeLength());
												     }
														else if(controler.getWrongIpAddress()!=null)
														{
															showErrorOnScreenForIpAdd(controler.getWrongIpAddress(),controler.isWrongMask());
														}
														else if(controler.getWrongValue() != null){
															showErrorOnScreenForEigrp(controler.getWrongValue(),controler.getnRangeLength());
														}
														else if(controler.getWrongCommand() != null){
															showErrorOnScreenForWrongCommand(controler.getWrongCommand(), controler.getnWrongPosition(),controler.getnRangeLength());
														}														 
														else{
								  							   if(findWrongWord(strTempCmdArr)!=null){
									  							showErrorOnScreenForWrongWord(findWrongWord(strCmdArr));														 
								  							 }
								  							else{
								  								createPrompt("\n"+"%Command Invalid%");	
								  							}
														} 
														
												} else if (controler2.isAmbigous()) {
													createPrompt("\n"+"%Command Ambiguous%");
												} else if (!(controler2.isComplete())) {
													createPrompt("\n"+"%Command Incomplete%");
												}
		
											}else {
												mudDevice.setCommand(controler2.getStrCmdArr());
												mudDevice.setMstrQueryString(strCmdArr);
												String strClassName = "sim.command."
													+ strCmdArr[1].toUpperCase(Locale.ENGLISH).charAt(0)
													+ strCmdArr[1].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-","_").replaceAll(":", "_");
 										   
							 					Class.forName(strClassName).getConstructor(new Class[] { Device.class }).newInstance(new Object[] { mudDevice });
		
												strMode = mudDevice.getMode();
												new CommandLogger(controler2.getStrCmdArr(), "",false, mudDevice,mudDevice.getMstrQueryString(),mstrModeTo);
 												// A command run from an interface range leaves range
 												// mode, so the switch console warns that later
 												// interfaces are skipped.
 												if(blIsRange)
												{
													((Switch)mudDevice).getCliDesign().createPrompt("% Command exited out of interface range and its sub-modes.\n Not executing the command for second and later interfaces" );
												}
												mstrPrompt = mudDevice.getHostname()+mudDevice.getPrompt();
		
											}
		
										} catch (Exception e) {
											// Any exception during the retry restores the saved
											// prompt and mode before the error is printed.
											LOGGER.severe(e+e.getMessage());
	 
											e.printStackTrace();
											mudDevice.setPrompt(tmpPrompt);
											mudDevice.setMode(tmpMode);
											mstrModeTo = tmpMode;
											if(controler.getWrongValue() != null){
												showErrorOnScreen(controler.getWrongValue());
										    } else {
												createPrompt("\n"+"%Command Invalid%");
											}
 										}
									}
								} else if (!(controler.isComplete())) {
									createPrompt("%Command Incomplete%");
									if(addDo){
										mudDevice.setMode(mudDevice.getTempMode());
										flag=false;
									}
								}

							}
						}
						// check returns to BACKSPACE, which is true for every console that has
						// passed the handler stage.
						check = BACKSPACE;
					} 
					
				}
			else
			{
					// With no handler waiting the validated words become the device command;
					// otherwise the raw text does, for the handler.
					if(flgNotSuperCommand)
					{
						mudDevice.setCommand(controler.getStrCmdArr());	
					}
					else
					{
						mudDevice.setCommand(mstrCmd);
					}
					
					try
					{
						if(!flgNotSuperCommand && ((myFlag == true) || (BACKSPACE == true)))
						{
							boolean bFlagCopy=true;
							// A waiting handler gets the line: "copy#running..." and
							// "copy#startup..." run Copy, "copy#tftp..." runs Copy_tftp, and any
							// other super command is capitalised into a class name. allow=false
							// stops the closing code from overwriting prompt.
							if(!mudDevice.getSuperCommand().equalsIgnoreCase(""))
							{
								String[] mstrCpyCmd=null;
								LOGGER.info("CLIDesign.java>mudDevice.getSuperCommand()>>>"+ mudDevice.getSuperCommand());
								if(mudDevice.getSuperCommand().startsWith("copy#running")){
									Class.forName("sim.command.Copy").getConstructor(new Class[] { Device.class }).newInstance(new Object[] { mudDevice });
									bFlagCopy=false;
								}
								else if(mudDevice.getSuperCommand().startsWith("copy#startup")){
									Class.forName("sim.command.Copy").getConstructor(new Class[] { Device.class }).newInstance(new Object[] { mudDevice });
									bFlagCopy=false;
								}
								else if(mudDevice.getSuperCommand().startsWith("copy#tftp")){
									LOGGER.info("CLIDesign.java>mudDevice.getSuperCommand()>2222>>"+ mudDevice.getSuperCommand());
									LOGGER.info("CLIDesign.java>mudDevice.getSuperCommand()>3333>>"+ mudDevice.getSuperCommand());
									Class.forName("sim.command.Copy_tftp").getConstructor(new Class[] { Device.class }).newInstance(new Object[] { mudDevice });
									bFlagCopy=false;
								}
								allow=false;
								if(bFlagCopy)
								{
									String strClassName="sim.command."+
										mudDevice.getSuperCommand().toUpperCase(Locale.ENGLISH).charAt(0)+mudDevice.getSuperCommand().toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-","_").replaceAll(":","_");
									Class.forName(strClassName).getConstructor(new Class[] { Device.class }).newInstance(new Object[] { mudDevice });
								}
								if(isLog())
								{
									new CommandLogger(null, mstrCmd, true, mudDevice, mudDevice.getMstrQueryString(), mstrModeTo);
								}
								setLog(true);
								if(addDo){
									mudDevice.setMode(mudDevice.getTempMode());
									flag=false;
								}
							}
						}
						else if((myFlag == true) || (BACKSPACE == true))
						{
							// In normal dispatch the first keyword names the class: first letter
							// upper, the rest lower, with '-' and ':' as '_'. So "show" gives
							// sim.command.Show and "spanning-tree" gives
							// sim.command.Spanning_tree. The class is built with the device as its
							// only constructor argument.
							allow=false;
							mstrModeTo=mudDevice.getMode();
							String strClassName="sim.command."+
								strCmdArr[1].toUpperCase(Locale.ENGLISH).charAt(0)+strCmdArr[1].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-","_").replaceAll(":","_");
							// '/' is not replaced, so "ipconfig/all" would name no valid class; it
							// is mapped to Ipconfig.
							if(strClassName.equals("sim.command.Ipconfig/all"))
							{
								strClassName="sim.command.Ipconfig";
							}
							Class.forName(strClassName).getConstructor(new Class[] { Device.class }).newInstance(new Object[] { mudDevice });
							// isLog is read after the command ran, so a command can turn off its
							// own log entry; setLog(true) afterwards restores logging for the next
							// command.
							if(isLog())
							{
								boolean aclIndexAppend=false;
								String[] cmdArr=controler.getStrCmdArr();
								String[] tempArr=new String[cmdArr.length+1];
								// For an ACL entry with a stored sequence number, the logged array
								// is "-", the number, then the command words from index 1. For
								// example ["-","permit","tcp"] with 10 gives
								// ["-","10","permit","tcp"].
								if(("extnamedacl".equalsIgnoreCase(strMode) || "stdnamedacl".equalsIgnoreCase(strMode) || (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode))) && mudDevice.getIndexAppend() != 0)
								{
									// log the ACL entry with its sequence number in front
									aclIndexAppend=true;
									tempArr[0]="-";
									tempArr[1]=String.valueOf(mudDevice.getIndexAppend());
									for(int index=1;index<cmdArr.length;index++)
									{
										tempArr[index+1]=cmdArr[index];
									}
								}
								// Otherwise, ports after eq or neq are renamed only when they
								// match the name in logACLTelnet, so "eq 80" is logged as "eq www"
								// only if www was typed.
								if(!aclIndexAppend)
								{
									// log port numbers after eq/neq under the name the user typed
									boolean oprator=false;
									for(int i=0;i<controler.getStrCmdArr().length;i++)
									{
										String cmd=controler.getStrCmdArr()[i];
										if(cmd.equalsIgnoreCase("eq") || cmd.equalsIgnoreCase("neq")){
											oprator=true;
										}
										if(oprator && cmd.equals("23") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("telnet")){
											controler.getStrCmdArr()[i]="telnet";
										}
										if(oprator && cmd.equals("80") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("www")){
											controler.getStrCmdArr()[i]="www";
										}
										if(oprator && cmd.equals("20") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("ftp-data")){
											controler.getStrCmdArr()[i]="ftp-data";
										}
										if(oprator && cmd.equals("21") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("ftp")){
											controler.getStrCmdArr()[i]="ftp";
										}
										if(oprator && cmd.equals("110") && logACLTelnet!=null && logACLTelnet.equalsIgnoreCase("pop3")){
											controler.getStrCmdArr()[i]="pop3";
										}
									}
									logACLTelnet=null;
									new CommandLogger(controler.getStrCmdArr(), "",false, mudDevice,mudDevice.getMstrQueryString(),mstrModeTo);
								}
								else
								{
									new CommandLogger(tempArr, "",false, mudDevice,mudDevice.getMstrQueryString(),mstrModeTo);
									aclIndexAppend=false;
									// The sequence number is cleared once it has been logged.
									mudDevice.setIndexAppend(0);
								}
							}
							setLog(true);
							if(addDo){
								mudDevice.setMode(mudDevice.getTempMode());
								flag=false;
							}
						}
					}
					catch (Exception e) {
						LOGGER.severe(e+e.getMessage());
						e.printStackTrace();
						try
						{
							// a bare "no <number>" is handled by the No command
							if(strCmdArr!=null && strCmdArr.length==2 && strCmdArr[0].equalsIgnoreCase("no") && strCmdArr[1].equalsIgnoreCase("<1-2147483647>"))
							{
								allow=false;
								mstrModeTo=mudDevice.getMode();
								String strClassName="sim.command.No";
								Class.forName(strClassName).getConstructor(new Class[] { Device.class }).newInstance(new Object[] { mudDevice });
								if(isLog())
								{
									new CommandLogger(controler.getStrCmdArr(), "",false, mudDevice,mudDevice.getMstrQueryString(),mstrModeTo);
								}
								setLog(true);
								if(addDo){
									mudDevice.setMode(mudDevice.getTempMode());
									flag=false;
								}
							}
						}
						catch (Exception ex) {
							LOGGER.severe(ex+ex.getMessage());
							ex.printStackTrace();
						}
					}

					// Commands change mode, so the mode, and a router's L2P value, are re-read
					// after each run.
					if(mudDevice !=null)
					{
			    	   if(this.deviceChar=='r')
			    	   {
			    		   Device udTmpRtr=Device.getDevice(this.index,'r');
			    		   strMode=udTmpRtr.getMode().toLowerCase(Locale.ENGLISH);
			    		   strL2P=udTmpRtr.getMstrL2P().toLowerCase(Locale.ENGLISH);
			    	   }
			    	   else 
			    	   if(this.deviceChar=='s')
			    	   {
			    		   Device udTmpSwc=Device.getDevice(this.index,'s');
			    		   strMode=udTmpSwc.getMode().toLowerCase(Locale.ENGLISH); 
			    	   }else if(this.deviceChar=='p')
			    	   {
			    		   Device udTmpPc=Device.getDevice(this.index,'p');
			    		   strMode=udTmpPc.getMode().toLowerCase(Locale.ENGLISH); 
			    	   }
					 
					}
			}
			controler = null;
				// With a page open: a waiting handler gets its prompt, pending text is printed, or
				// the host prompt is only stored, unless a command ran. Otherwise mstrPrompt is
				// printed and sent, and the page length goes back to 20.
				if(prompt.equals(" --MORE-- ")){
					if(!mudDevice.getSuperCommand().equals("")){
						createPrompt(mstrPrompt,true);
					}else{
						int pos=0;
						if(!result.equals("")){
							createPrompt(result,true);
							SHOW_MORE=1;
						}else{
							if(allow){
							prompt=mudDevice.getHostname()+mudDevice.getPrompt();
							}
						}
					}
				}else{
					
					 createPrompt(mstrPrompt,true);
						SHOW_MORE=20;
				}
					 
			 
	}
	/**
	 * Text gathered for the next send through EngineIOcontroller; createPrompt with the flag
	 * argument sends it and then empties it.
	 */
	private String commandOutput="";
	/**
	 * @return Returns the commandOutput.
	 */
	public String getCommandOutput() {
		return commandOutput;
	}
	/**
	 * @param commandOutput The commandOutput to set.
	 */
	public void setCommandOutput(String commandOutput) {
		this.commandOutput = commandOutput;
	}
	
	/**
	 * Prompt string included in the last send made by createPrompt.
	 */
	private String prevPrompt="";
	
	public String getPrevPrompt(){
		return prevPrompt;
	}
	
	public void createPrompt(String prompt,Boolean ... args)
	{ 
		// Writes one block of text to the console and, when called with any extra argument, sends
		// the gathered output and the prompt through EngineIOcontroller. It applies the rommon
		// numbering and name capitalisation, splits off a " --MORE-- " page when the text exceeds
		// SHOW_MORE lines, and appends or replaces at the end of the area. It then flushes
		// messages queued by restrictedCreatePrompt. The parameter prompt shadows the field, and
		// this.prompt holds the paging state.
		if(prompt != null && prompt.indexOf("Invalid input") != -1 && this.getMstrCmd() != null){
			
			// When the text contains "Invalid input" and the current command, encoded with
			// Cripto.encode, equals a fixed value, the command is cleared. The text is then
			// replaced by Cripto.decode of a fixed string, split wherever it holds a literal
			// backslash followed by n.
			String strCode = Cripto.encode(this.getMstrCmd());
			if(strCode.equals("SSBzd2VhciBJIGFtIHVwIHRvIG5vIGdvb2Qu")){
				this.setMstrCmd("");
				String[] str = Cripto.decode("IC0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLVxufCAgT3VyIFNpbXVsYXRvciBEZXZlbG9wbWVudCBUZWFtICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIEFiZHVsIEhhZml6IFJhdGhvcmUgICAgICAgICAgICAgICAgICB8XG58ICBBbnNodW1hbiBTaW5naCAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgRGVlcGFrIEt1bWFyIFNoYXJtYSAgICAgICAgICAgICAgICAgIHxcbnwgIERoYW5hbmphaSBHaXJpICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBNLk0uSy5WZXJtYSAgICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgTWFuaXNoYSBTYXRpamEgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIE1lZ2hhIEdyb3ZlciAgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBOYW1yYXRhIENoYW5kICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgUHJha2hhciBEd2l2ZWRpICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIFByZWV0aSBNYWRhYW4gICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBWaXBpbiBLdW1hciAgICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIE91ciBBdXRob3JpbmcgVG9vbCBEZXZlbG9wbWVudCBUZWFtICB8XG4gLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tXG58ICBBbmphbGkgR3VsYXRpICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgWW9nZXNoIEt1bWFyICAgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICB8XG4gLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tXG58ICBPdXIgUUEgVGVhbSAgICAgICAgICAgICAgICAgICAgICAgICAgfFxuIC0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLVxufCAgQWtzaGF5IENoYXVkaGFyeSAgICAgICAgICAgICAgICAgICAgIHxcbnwgIEFwYXJuYSBEaXZ2ZWxhICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBCaHVtaWthIEd1Z2xpYW5pICAgICAgICAgICAgICAgICAgICAgfFxufCAgTmlzaGFudCBLdW1hciAgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIFNhdGlzaCBCaXNsYSAgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBTb2hhbiBLdW1hciAgICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIE91ciBNYW5hZ2VtZW50IFRlYW0gICAgICAgICAgICAgICAgICB8XG4gLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tXG58ICBDaGV0YW4gQ2hhcmxlcyAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgUm9oaXQgU2V0aGkgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIFByaXlhIEFnYXJ3YWwgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgfFxuIC0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLVxufCAgT3VyIFNNRSAgICAgICAgVGVhbSAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIE5hdmVlbiBBcnlhICAgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBUYXJpcXVlIFNoYWtpbCAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbg==").split("\\\\n");
				StringBuffer strbfr=new StringBuffer();
				for(int n=0;n<str.length;n++)
					strbfr.append(str[n]+"\n");
				prompt=strbfr.toString();

			}
			
		}
		// Records whether this text is the "Password:" prompt; setCommand and
		// restrictedCreatePrompt read that flag.
		if(mudDevice != null){
 			if(prompt.trim().equals("Password:")){
				mudDevice.setCurrentPromptPassword(true);
			}
			else{
				mudDevice.setCurrentPromptPassword(false);
			}
		}
		// Unless a reset is in progress, text containing "rommon" becomes the next numbered rommon
		// prompt. mstrPrompt "rommon3>" loses its first six characters and the '>' to give 3, so
		// the result is "rommon4>"; with no number it is "rommon1>". The text after "rommon" must
		// be digits only, or parseInt throws.
		if(prompt != null && prompt.contains("rommon") && !AncestorCommand.reset)
		{
			String temp=mstrPrompt;
			temp=temp.substring(6).replace(">","");
			if(temp.length()>0)
			{
				int i=Integer.parseInt(temp)+1;
				prompt="rommon"+i+">";
			}else
			{
				prompt="rommon1>";
			}
			mstrPrompt=prompt;
		}
		// create prompt
		prompt=prompt.replaceAll("fastEthernet","FastEthernet").replaceAll("ethernet","Ethernet").
		replaceAll("serial","Serial").replaceAll("gigabitEthernet","GigabitEthernet").
		replaceAll("loopback","Loopback").replaceAll("etherChannel","EtherChannel").replaceAll("config-Vlan","config-vlan")
		.replaceAll(". Creating Vlan",". Creating vlan").replaceAll("access Vlan","access vlan").replaceAll("voice Vlan","voice vlan");
		
 		prompt=prompt.replaceAll("Serial restart-delay 0","serial restart-delay 0");
		prompt=prompt.replaceAll("-Serial", "-serial");
		
		// Nothing is written while flgCreate is false or sendCmdOutput has been cleared.
		if(this.isFlgCreate() && sendCmdOutput){
			
  		Character ch=new Character('\n');
		boolean setMore=false;

 		StringBuffer  buffered = new StringBuffer();

		buffered.append(prompt); // Appending Prompt
		
 		StringBuffer collected = new StringBuffer();
 		int start=0;
 		int end=0; 
 
 		int i;
  		// nConst is the page length in lines.
  		int nConst=SHOW_MORE;
 			 
 			StringBuffer  tempBuff=new StringBuffer(buffered.toString());
 			Boolean showPrompt=false;
 			
 			// Removes up to nConst lines from a copy of the text. An empty copy ends the loop
 			// early, which leaves i below nConst and rules out a page.
 			for(i=0;i!=nConst;i++)
 			{
 			
 				end=tempBuff.toString().indexOf(ch.charValue() );
 				tempBuff=tempBuff.delete( start, end+1);
 				if(tempBuff.toString().equals(""))
 				{
 					break;
 				}
 				
 			}if(tempBuff.toString().indexOf(ch.charValue())+5<=tempBuff.length())
 			{
 				showPrompt=true;
 			}
 			if(tempBuff.toString().split("\n")==null || tempBuff.toString().split("\n").length<=2 )
			{
 				showPrompt=false;
 			}
 			// StringTokenizer skips empty lines, so blank lines do not count toward the page.
 			// Exactly nConst lines empties buffered and result, and the text is still written
 			// whole below because collected takes prompt.
 			StringTokenizer token = new StringTokenizer(buffered.toString(), "\n");
 			if(token.countTokens()==nConst)
			{
				breakMore=true;
	 			buffered=buffered.delete(0, buffered.length() );
	 			result=buffered.toString();
	 			
			}
 		// A page is made only when there are more lines than nConst, the text is not a reload
 		// message, preconfiguration is off and no handler is waiting. For example 30 lines at
 		// SHOW_MORE 20 give 20 lines plus " --MORE-- ", and the last 10 lines stay in result.
 		if(showPrompt && !(prompt.contains("Reload Command.")) && !Device.isBlPreeConfig() && !(buffered.toString().equals("")) && token.countTokens()>nConst && i==nConst && (mudDevice == null || mudDevice.getSuperCommand().equals("")))
 		{
 			
 		for(i=0;i<nConst;i++)
 			{
 			
 				end=buffered.toString().indexOf(ch.charValue() );
 				collected.append(buffered.substring( start, end+1));
 				buffered=buffered.delete( start, end+1);
 		}
 		collected.append(" --MORE-- ");
 			setMore=true;
 			result=buffered.toString();
  		}else
  		{
			collected.append(prompt);
 			buffered=buffered.delete(0, buffered.length());
 			result=buffered.toString();
  		}
			
 			int anPos = 0;
		 	mnRowPos=pdDeviceTextArea.getCaretPosition();
 			// This console's prompt holds " --MORE-- " while its page is open. In that case the new text
 			// replaces the marker instead of being appended after a new line.
 			if(!this.prompt.equals(" --MORE-- "))
   			{
 					// With no page open, a newline and then the block are appended at the end of
 					// the document.
 					anPos=pdDeviceTextArea.getDocument().getLength();
 		   			pdDeviceTextArea.insert("\n",anPos);
 		   			morePos=pdDeviceTextArea.getDocument().getLength();
 		   			anPos=morePos;
 		   			 
					pdDeviceTextArea.insert(collected.toString(),anPos);
					// The block is also recorded for grading when a recording buffer was supplied.
					if(getUngradedCommands() != null){
						if(mudDevice instanceof Pc){
							Pc pc = (Pc)mudDevice;
							getUngradedCommands().append("\n"+pc.getMstrDeviceName()+"-"+prompt);
						}
						else{
							getUngradedCommands().append("\n"+prompt);
						}
					}
 			}else 
   			{
				// During preconfiguration nothing is written while a page is open.
				if(Device.isBlPreeConfig()){ 
     				
				}else
				{
					// If the last 10 characters hold the marker, the block replaces it from
					// morePos-10; otherwise it is appended at the end. For example, a
					// 500-character document ending in " --MORE-- " is replaced from offset 490.
					if(pdDeviceTextArea.getDocument().getLength()>=10 && pdDeviceTextArea.getText().substring(pdDeviceTextArea.getDocument().getLength()-10,pdDeviceTextArea.getDocument().getLength()).contains("--MORE--")){
						anPos=morePos-10;
 		   			}else{
 		   				anPos=pdDeviceTextArea.getDocument().getLength();
 		   			} 		     
 		     
					try
					{
 						pdDeviceTextArea.getText();
 						pdDeviceTextArea.replaceRange(collected.toString(),anPos,pdDeviceTextArea.getDocument().getLength());
					}
					catch (IllegalArgumentException e) {
 						LOGGER.severe(e+e.getMessage());
						anPos=morePos-9;
 						pdDeviceTextArea.replaceRange(collected.toString(),morePos,pdDeviceTextArea.getDocument().getLength());
					}
 				}
   			}
					
					// The caret moves to the end, and mnPriPos and morePos both mark that point
					// for the next input and the next page.
					pdDeviceTextArea.setCaretPosition(pdDeviceTextArea.getDocument().getLength());
					mnPriPos=pdDeviceTextArea.getCaretPosition();
   					morePos=mnPriPos;
             	   // A new page turns on the paging state: the marker goes into this.prompt, the
             	   // page length becomes one line, and help stays suppressed until SPACE.
             	   if(setMore)
             	   {
             		  this.prompt= " --MORE-- ";  
 
             		   SHOW_MORE=1;	
             		   dontCallCreate=true;
             	   }else
             	   {
             		  this.prompt="";
             	   }
             	   // With the flag argument, the block is added to commandOutput and sent together
             	   // with the prompt, or with the marker as the prompt when a page opened;
             	   // commandOutput is then emptied.
             	   if(args.length>0)
             	   {
             		   // On a PC, everything up to and including the first "C:\>" line is dropped,
             		   // 5 characters counting its newline, so earlier output is not sent again:
             		   // "C:\>\nPinging..." leaves "Pinging...".
             		   if(this.deviceChar=='p' && this.commandOutput.indexOf("C:\\>\n")!=-1){
             			   this.commandOutput=this.commandOutput.substring(this.commandOutput.indexOf("C:\\>\n")+5);
             		   }
             		   this.commandOutput+=collected.toString();
             		  Map obj = new LinkedHashMap();
				      
	        		obj.put("cmdOut",this.commandOutput);
	        		if(collected.toString().indexOf(" --MORE-- ") != -1){
	        			prompt = this.prompt;
	        		}
					obj.put("prompt", prompt);
					
					EngineIOcontroller.sendOutput(obj); 
					this.commandOutput = "";
					
					prevPrompt = prompt;
             	   }else if(inSetCommand){
             		  // Without the flag but inside setCommand, the block is added to
             		  // commandOutput with the marker and everything after it cut off; a newline
             		  // is added only when there was no marker.
             		  if(collected.toString().indexOf(" --MORE-- ") != -1){
             			  collected.replace(collected.toString().indexOf(" --MORE-- "), collected.length(), "");
             			  this.commandOutput+=collected.toString();
             		  }else{
             			 this.commandOutput+=collected.toString()+"\n"; 
             		  }
             		  
             	   }else if(args.length==0){
         				// Without the flag and outside setCommand, commandOutput is replaced by
         				// this block.
         				this.commandOutput = "";
         				this.commandOutput+=collected.toString()+"\n";
         				
         				
         		   }
            	 
 
		}
		
		try {
			   // Queued messages are taken out and the buffer replaced before the recursive call,
			   // so that call writes them once and then finds the new buffer empty.
			   if (restrictBuffer != null && !restrictBuffer.toString().trim().equals("")) {
					String strBfr = restrictBuffer.toString().trim();
					restrictBuffer = new StringBuffer();
					this.createPrompt(strBfr);
					
			   }
		}catch(Exception e)
		{
			LOGGER.severe("Error occurred in createprompt "+e+e.getMessage());
		}
 	}
 	
 	public void restrictedCreatePrompt(String prompt){
 		// Writes text that reaches the console outside a typed command. Nothing happens while the
 		// device is reloading. The text is capitalised like in createPrompt (here "vlan" also
 		// becomes "Vlan"), queued in restrictBuffer, counted in a router's syslog, and printed at
 		// once with a fresh prompt when no page output is pending. Otherwise it stays queued for
 		// the next createPrompt. Errors are logged and passed to EngineIOcontroller.sendError.
 		try{
 			
		synchronized (restrictBuffer) {
 		if(mudDevice==null || (mudDevice!=null && (!(mudDevice.isInReload()) && !(mudDevice.getSuperCommand()=="reload")))){
 			 prompt = prompt.replaceAll("fastEthernet","FastEthernet").replaceAll("ethernet","Ethernet").
 			 replaceAll("serial","Serial").replaceAll("gigabitEthernet","GigabitEthernet").
 			 replaceAll("loopback","Loopback").replaceAll("vlan","Vlan").replaceAll("etherChannel","EtherChannel").replaceAll("config-Vlan","config-vlan");
 		restrictBuffer.append("\n");
 		restrictBuffer.append(prompt);
 		
 		// On a router the whole queued text is added to the syslog buffer when logging is enabled
 		// and the buffer size is not zero. The total count grows only when logging is enabled, the
 		// console count every time.
 		if (mudDevice instanceof Router) {
 			Router router = (Router) mudDevice;
 			LoggingVO sysLog = router.getSysLogInfo();
 			if(sysLog.isEnabled()){
 			if(sysLog.getBufferSize() != 0){
 			sysLog.addLog(restrictBuffer.toString());
 			}
 			sysLog.incrementTotalMessageCount();
 			}
 			sysLog.incrementConsoleMessageCount();
 		}
 		
 		// Once the device has executed a command, later createPrompt calls are muted until
 		// setCommand or commamdHelp sets sendCmdOutput again.
 		if(mudDevice!=null  && sendCmdOutput && mudDevice.isCommandExecuted()){
 			sendCmdOutput= false;
 		}
 		// check If it is called after dsiplay result;
 		
 		if((result.equals("") || this.prompt.equals(" --MORE-- ")) && showDebug && !(prompt.equals(""))){
 				int anPos = 0;
 			 	mnRowPos=pdDeviceTextArea.getCaretPosition();
 					anPos=pdDeviceTextArea.getDocument().getLength();
 		   			pdDeviceTextArea.insert("\n",anPos);
 			   		morePos=pdDeviceTextArea.getDocument().getLength();
 					pdDeviceTextArea.insert(restrictBuffer.toString().trim(),morePos);
 				restrictBuffer.delete(0,restrictBuffer.length()); 
 				  anPos=pdDeviceTextArea.getDocument().getLength();
 				 	mnPriPos=pdDeviceTextArea.getCaretPosition();
 		  			mnLastPos=0;
 		 			back=0;
 			// A fresh prompt follows: mstrPrompt during a reload or reset, or the host prompt when
 			// the device is idle after executing a command and no page is open; otherwise no
 			// prompt.
 			if(mudDevice!=null && (mudDevice.getSuperCommand().equals("reload") || mudDevice.getSuperCommand().equals("reset")))
 			{
 				pdDeviceTextArea.insert("\n"+mstrPrompt,anPos);
 			}else if(mudDevice!=null && !mudDevice.isInCopy() && !mudDevice.isBlConfMsg() && !mudDevice.isInSetup() && !mudDevice.isCurrentPromptPassword() && mudDevice.isCommandExecuted()&& !this.prompt.equals(" --MORE-- ")){
 				pdDeviceTextArea.insert("\n"+mudDevice.getHostname()+mudDevice.getPrompt(),anPos);
 			}
 				anPos=pdDeviceTextArea.getDocument().getLength();
 				
 					pdDeviceTextArea.setCaretPosition(anPos);
 					mnPriPos=pdDeviceTextArea.getCaretPosition();
 		  			mnLastPos=0;
 		 			back=0;
 			 
 			 // The message is also sent, marked "restricted", while in setup or when mstrPrompt is
 			 // the host prompt. The prompt sent follows the same idle rules, or is mstrPrompt
 			 // after a reload or reset.
 			 if(mudDevice!=null && (mudDevice.isInSetup() || mstrPrompt.equals(mudDevice.getHostname()+mudDevice.getPrompt())))
 	 				{
 	 			 	
 	 			 	Map obj=new LinkedHashMap();
 	 				obj.put("promptType", "restricted");
 	 				obj.put("output", prompt+"\n");
 	 					if(mudDevice.getCommand().equals("reload") || mudDevice.getCommand().equals("reset"))
 	 					{
 	 						obj.put("prompt", mstrPrompt);	
 	 					}else
 	 					{
 	 						if(mudDevice.isCommandExecuted() && !mudDevice.isBlConfMsg() && !mudDevice.isInCopy() && !mudDevice.isInSetup() && !mudDevice.isCurrentPromptPassword()){
 	 								obj.put("prompt", mudDevice.getHostname()+mudDevice.getPrompt());
	 	 					}else
	 	 					{
 	 	 					obj.put("prompt", "");
 	 	 					}
	 	 					
	 	 				}
 	  	 				
 	   	 				EngineIOcontroller.sendOutput(obj);
 	   	 				 
 	 	 					
 	 	}
 		}
 		
		}
 		}
 		}
 		catch (Exception e)
 		{
 			e.printStackTrace();
			LOGGER.severe("Some error occurred in createprompt"+e+e.getMessage());
 			EngineIOcontroller.sendError(e.getMessage(),"");
 		}
 		 
 	}
 	 
   public static String[] setMyCommand(String command)
    {
		// Splits a command on whitespace. Text starting with "no" is split as is; anything else
		// gets "-" as its first word, so index 0 holds either "no" or "-". "show ip" gives
		// ["-","show","ip"] and "no shutdown" gives ["no","shutdown"]. The test is a prefix match,
		// so any text beginning with those two letters takes the first form, and null gives null.
		String tmpCommand[]=null;
		 if((command!= null) && ((command.trim().toLowerCase(Locale.ENGLISH).indexOf("no"))==0))
		    {
			 
			 tmpCommand=command.trim().split("\\s+");
		    }else{
		         
		    	  if(command!= null)
				    { 
				    	 
				    	tmpCommand=("- "+command.trim()).split("\\s+");
				   } 
				}
		 
		  return tmpCommand;
		}
 	/**
	 * Method to get the hash History map
	 * @return    HashMap
	 */
	public HashMap<String, History> getHashHistoryMap() {
		// History is held by the parent device, not by this console.
		return this.getMudParentDevice().getHashHistoryMap();
	}
	/**
	 * Method to set the HashHistory Map  
	 * @param hashHistoryMap
	 */
	public void setHashHistoryMap(HashMap hashHistoryMap) {
		this.getMudParentDevice().setHashHistoryMap(hashHistoryMap);
	}
	/**
	 * @return Returns the mstrCmd.
	 */
	public String getMstrCmd() {
		return mstrCmd;
	}
	/**
	 * @param mstrCmd The mstrCmd to set.
	 */
	public void setMstrCmd(String mstrCmd) {
		this.mstrCmd = mstrCmd;
	}
	/**
	 * @return Returns the mudParentDevice.
	 */
	public Device getMudParentDevice() {
		return this.mudParentDevice;
	}
	/**
	 * @param mudParentDevice The mudParentDevice to set.
	 */
	public void setMudParentDevice(Device mudParentDevice) {
		this.mudParentDevice = mudParentDevice;
	}
	/**
	 * @return Returns the index.
	 */
	public int getIndex() {
		return index;
	}
	/**
	 * @param index The index to set.
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	public void execute(String vlanID,boolean bFlag )
	{
		
			// Runs a command given as text rather than typed, optionally written as
			// "mode#command". When no mode is given it is looked up from the XML command data; the
			// device is switched into that mode, the command is validated there, and its class is
			// run by reflection. Status text starting with "% Login", "%LINK" or "%%LINEPROTO" is
			// not validated. A true bFlag clears mstrPrompt after a normal run, and failures print
			// the ambiguous, invalid or incomplete message.
			String mstrMode = "";
			String mstrCommand = "";
			ReadLoadXml mudReadLoadXml=new ReadLoadXml();
	 
			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();
			
			// "enable" and "setup" also move this console's strMode to user and privileged mode.
			if(vlanID.equalsIgnoreCase("enable")){
				strMode="usermode";
			}else if(vlanID.equalsIgnoreCase("setup")){
				strMode="privmode";
			}
			
			// "privmode#show version" gives mode "privmode" and command "show version"; text
			// without '#' is all command, and only the first two parts are used.
			String[] mstrArrCommand = vlanID.split("#");
			
			if(mstrArrCommand.length > 1){
				mstrMode =  mstrArrCommand[0];
				mstrCommand =  mstrArrCommand[1];
				
			}else{
				mstrCommand = vlanID;
			}
			CliControler controler=new CliControler(strL2P);
			
		    // set of 0 elements
			String[] strCmdArr=new String[0];
			try{
				
				if(mudDevice==null)
				{
					mudDevice=Device.getDevice(index,deviceChar);
				}
			
				if(!(mstrCommand.startsWith("% Login") || mstrCommand.startsWith("%LINK") || mstrCommand.startsWith("%%LINEPROTO"))){
				
					// A pending "do" validates in privileged mode and saves the current mode once,
					// as in setCommand.
					if(addDo){
									if (!(mudDevice.getMode().equalsIgnoreCase("usermode"))) {
										if(flag==false)
										{
											mudDevice.setTempMode(mudDevice.getMode());
											flag=true;	
										}
										mudDevice.setMode("privmode");
								}
								
								strCmdArr = controler.validate(mstrCommand, "privmode",deviceChar);//IF addDo = true then mode = "privmode"
								
					}else
					{
						LOGGER.info("CLIDesign.java>execute()>deviceChar>"+deviceChar);
						if(mstrMode.equals("")){
						String[] cmdList = mudReadLoadXml.validate(mstrCommand,deviceChar);
						mstrMode = mudReadFromXmlDAO.getModeAt(cmdList,deviceChar);
						}
						strCmdArr = controler.validate(mstrCommand, mstrMode,deviceChar);
						// A router in console_lineinterface keeps that mode for commands without
						// "secret" when the lab sequence is "401"; otherwise the device takes the
						// looked-up mode.
						if(mudDevice instanceof Router && mudDevice.getMode().equals("console_lineinterface") && !(mstrCommand.contains("secret")) && CommonConstants.labSequence.equals("401")){
							// stay in the console line mode
						}else{
							mudDevice.setMode(mstrMode);
						}
					 
					}
					mudDevice.setMstrQueryString(strCmdArr);
				}
				
			} catch (ClassNotFoundException e) {
				LOGGER.severe(e+e.getMessage());
				e.printStackTrace();
			}
			LOGGER.info("CLIDesign.java>>"+controler.isAmbigous()+"<><>"+controler.isInvalid()+"<><>"+controler.isComplete()+"<><>"+strCmdArr.length);
			
			if(strCmdArr.length > 1){
				if(!(mstrCommand.startsWith("Topology") || mstrCommand.startsWith("% Login") || mstrCommand.startsWith("%LINK") || mstrCommand.startsWith("%LINEPROTO")) && !mstrCommand.endsWith("down") ){
					LOGGER.info("CLIDesign.java>execute()>inn1111>");
					mudDevice.setCommand(controler.getStrCmdArr());	
				}else{
					LOGGER.info("CLIDesign.java>execute()>innn2222>");
					mudDevice.setCommand(mstrCommand);
				}
				try
				{
					// After a copy command the copy handler runs with "startup-config" as the
					// command. A super command starting "copy#running" or "copy#startup" is
					// reduced to "copy", with "running-config" or "startup-config" as the command,
					// so the class becomes sim.command.Copy.
					if(mudDevice.flgFrCpyCmmnd == true){
						   LOGGER.info("\n\n\n\n ********************** *********************** ************ ********** *");
						   mstrCommand = "startup-config"; 
				    	   mudDevice.setCommand("startup-config");
						   LOGGER.info("\n\n\n\n Java File clidesign mstrCommand before logic manipulation :: "+" Inside the startip-config block :: "+mudDevice.flgFrCpyCmmnd);
						   
						   LOGGER.info("\n Java File clidesign :: "+" Inside the startip-config block :: mstrCommand :: "+ mstrCommand);
						   String[] mstrClass = mudDevice.getSuperCommand().split(" ");
						   LOGGER.info("\n CLIDesign.java>>mstrClass>>"+mstrClass[0]);
						   LOGGER.info("CLIDesign.java>mudDevice.getSuperCommand()>>>"+ mudDevice.getSuperCommand());
							if(mudDevice.getSuperCommand().startsWith("copy#running")){
								String[] mstrComm = mudDevice.getSuperCommand().split("#");
								LOGGER.info("CLIDesign.java>mudDevice.getSuperCommand()>inn>>"+ mstrComm[0]);
		 						mudDevice.setSuperCommand("copy");
		 						mudDevice.setCommand("running-config");
										
							}
							else if(mudDevice.getSuperCommand().startsWith("copy#startup")){
							String[] mstrComm = mudDevice.getSuperCommand().split("#");
							LOGGER.info("CLIDesign.java>mudDevice.getSuperCommand()>inn>>"+ mstrComm[0]);
			 				mudDevice.setSuperCommand("copy");
			 				mudDevice.setCommand("startup-config");
								 }
					   String strClassName="sim.command."+
		   				     mudDevice.getSuperCommand().toUpperCase(Locale.ENGLISH).charAt(0)+mudDevice.getSuperCommand().toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-","_").replaceAll(":","_");

					   Class.forName(strClassName).getConstructor(new Class[] { Device.class }).newInstance(new Object[] { mudDevice });

					   
						   LOGGER.info("\n command exceuted in startip-config  block");
					}
					else
					{
						LOGGER.info("CLIDesign.java::Inside the normal block::" +mudDevice.flgFrCpyCmmnd);
						LOGGER.info("CLIDesign.java::Inside the normal block::mstrCommand:1:"+ mstrCommand);
						// The class comes from word 1, or from word 2 when word 1 starts with "-"
						// or "no"; here '-' is replaced by '_' but ':' is not.
						if(!(strCmdArr[1].startsWith("-")) && !(strCmdArr[1].startsWith("no"))){
							LOGGER.info("CLIDesign.java::Inside the normal block::mstrCommand:5:"+ mstrCommand);
							String strClassName="sim.command."+
							strCmdArr[1].toUpperCase(Locale.ENGLISH).charAt(0)+strCmdArr[1].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-","_");
		 					Class.forName(strClassName).getConstructor(new Class[] { Device.class }).newInstance(new Object[] { mudDevice });

						}
						else{
							LOGGER.info("CLIDesign.java::Inside the normal block::mstrCommand:4:"+mstrCommand);
							String strClassName="sim.command."+
							strCmdArr[2].toUpperCase(Locale.ENGLISH).charAt(0)+strCmdArr[2].toLowerCase(Locale.ENGLISH).substring(1).replaceAll("-","_");
		 					Class.forName(strClassName).getConstructor(new Class[] { Device.class }).newInstance(new Object[] { mudDevice });

						}
					   		// A true bFlag blanks the shared prompt after the command has run.
					   		if(bFlag)
					   		{
					   			mstrPrompt="";
					   		}
 					   LOGGER.info("CLIDesign.java::command exceuted in normal block>"+mudDevice.getHostname());
					}

				}catch (Exception e)
				{
					LOGGER.severe(e+e.getMessage());
				 	e.printStackTrace();
				}
			}
			else if(!(mstrCommand.startsWith("Topology") || mstrCommand.startsWith("% Login") || mstrCommand.startsWith("%LINK") || mstrCommand.startsWith("%LINEPROTO")) && !mstrCommand.endsWith("up") && !mstrCommand.endsWith("down") && controler.isAmbigous()){
					createPrompt("\n"+"%Command Ambiguous%");
			}
			else if(!(mstrCommand.startsWith("Topology") || mstrCommand.startsWith("% Login") || mstrCommand.startsWith("%LINK") || mstrCommand.startsWith("%LINEPROTO")) && !mstrCommand.endsWith("up") && !mstrCommand.endsWith("down") && controler.isInvalid()){
					createPrompt("\n"+"%Command Invalid%");
			}
			else if(!(mstrCommand.startsWith("Topology") || mstrCommand.startsWith("% Login") || mstrCommand.startsWith("%LINK") || mstrCommand.startsWith("%LINEPROTO")) && !mstrCommand.endsWith("up") && !mstrCommand.endsWith("down") && strCmdArr.length > 1 && !(controler.isComplete())){
					createPrompt("\n"+"%Command Incomplete%");
			}
		controler = null;
	}
	
 		public boolean isBACKSPACE() {
		return BACKSPACE;
	}
	public void setBACKSPACE(boolean backspace) {
		BACKSPACE = backspace;
	}
	public String getPass() {
			return pass;
		}
	public void setPass(String pass) {
			this.pass = pass;
		}
	public void showErrorOnScreen(String wrongInput) {
		
		// Prints a caret under the wrong word and then the invalid-input line. The column is the
		// word's position in mstrCmd, plus the prompt length, plus findBlankBeforeCommand. With
		// prompt "R1#" and command "show abc", "abc" is at 5, giving 8 plus the offset; a word not
		// found gives -1, one column further left.
		int charCount=0;
		
		charCount = mstrCmd.indexOf(wrongInput);
		charCount += mstrPrompt.length();
		String blank ="";
		int nBlnkBefComm = findBlankBeforeCommand();
		for(int i=0;i<charCount+nBlnkBefComm;i++){
			blank +=" ";
		}
		blank =blank +"^";		
		createPrompt(blank); 
		createPrompt("% Invalid input detected at '^' marker.");
		
	}
		/**
		 * @param wrongInput
		 * @param matcherStr
		 */
		public void showErrorOnScreenACL(String wrongInput, String matcherStr) {
			
			// Same marker, but the column is the word's position in matcherStr plus a fixed 3,
			// with no prompt or blank offset.
			int charCount=0;
			
			charCount = matcherStr.indexOf(wrongInput);
			charCount += 3;
			String blank ="";
			for(int i=0;i<charCount;i++){
				blank +=" ";
			}
			blank =blank +"^";		
			createPrompt(blank); 
			createPrompt("% Invalid input detected at '^' marker.");
			
		}

		/**
		 * @param wrongInput
		 * @param anposition
		 */
		public void showErrorOnScreenForWrongCommand(String wrongInput, int anposition) {
			
			// The column is taken from mstrCmdForDo, so a leading "do" is counted. It uses the
			// first match when the command starts with "a", otherwise the last, plus the prompt
			// length, anposition and the blank offset.
			int charCount=0;
			
			if(mstrCmdForDo.startsWith("a")){
				charCount = mstrCmdForDo.indexOf(wrongInput);
			}else{
				charCount = mstrCmdForDo.lastIndexOf(wrongInput);	
			}
			charCount += mstrPrompt.length();
			String blank ="";
			int nBlnkBefComm = findBlankBeforeCommand();
			for(int i=0;i<charCount+anposition+nBlnkBefComm;i++){
				blank +=" ";
			}
			blank =blank +"^";		
			createPrompt(blank); 
			createPrompt("% Invalid input detected at '^' marker.");
			
		}

		/**
		 * @param wrongInput
		 * @param anposition
		 * @param anRange
		 */
		public void showErrorOnScreenForWrongCommand(String wrongInput, int anposition, int anRange)
		{
			int charCount=0;
 				if(mudDevice instanceof Router){
 				if((strMode.equals("usermode") || strMode.equals("privmode"))&&mstrCmdForDo.split(" ")[0].equalsIgnoreCase(wrongInput)){
				Pattern pattern = Pattern.compile(".*[^0-9].*");
				pattern.matcher(wrongInput).matches();
				Pattern patternNum = Pattern.compile(".[A-za-z].*");
				patternNum.matcher(wrongInput).matches();
				Router activeRotuer= (Router) mudDevice;
				if(activeRotuer.isIpDomainLookup()){
					if(activeRotuer.getName_server()!= null && !activeRotuer.getName_server().equals("")){
						createPrompt("Translating " + "\""+ wrongInput +"\""+" ...domain server (" + activeRotuer.getName_server()+")"+"\n");
						createPrompt("% Unknown command or computer name, or unable to find computer address");
					}else{
						createPrompt("Translating " + "\""+ wrongInput +"\""+" ...domain server (" + 255+"."+255+"."+255+"."+255+")"+"\n");
						createPrompt("% Unknown command or computer name, or unable to find computer address");
					}
				}
				else{
  					createPrompt("Translating " + "\""+ wrongInput+"\""+ "\n");
					createPrompt("% Bad Ip address or host name");
					createPrompt("% Unknown command or computer name, or unable to find computer address");
					
				}
 				return;
 				}
 		}else if (mudDevice instanceof Switch && (strMode.equals("usermode") || strMode.equals("privmode"))&& mstrCmdForDo.split(" ")[0].equalsIgnoreCase(wrongInput) && mstrCmdForDo.split(" ")[0].equalsIgnoreCase(wrongInput)){
				Switch activeSwitch= (Switch) mudDevice;
				if(activeSwitch.isIpSwitchDomainLookup()){
						createPrompt("Translating " + "\""+ wrongInput +"\""+" ...domain server (" + 255+"."+255+"."+255+"."+255+")"+"\n");
						createPrompt("% Unknown command or computer name, or unable to find computer address");
					}
				else{
  					createPrompt("Translating " + "\""+ wrongInput+"\""+ "\n");
					createPrompt("% Unknown command or computer name, or unable to find computer address");
					
				}
 				return;
			}
			// The caret is used unless this is a switch outside privileged mode with a two-word
			// command that contains vlan but neither interface nor trunk. Its column is the first
			// match, plus anRange when the command does not start with "a".
			if(!(mudDevice instanceof Switch) || (strMode.equals("privmode")) || (mstrCmd.split("\\s").length != 2 || mstrCmd.indexOf("vlan") == -1 || mstrCmd.indexOf("interface") != -1 || mstrCmd.indexOf("trunk") != -1)){

			if(mstrCmdForDo.startsWith("a")){
				charCount = mstrCmdForDo.indexOf(wrongInput);
			}else{
				
				charCount = mstrCmdForDo.indexOf(wrongInput)+anRange;
			}
			int nBlnkBefComm = findBlankBeforeCommand();
			charCount += mstrPrompt.length();
			String blank ="";
			for(int i=0;i<charCount+anposition+nBlnkBefComm;i++){
				blank +=" ";
			}
			blank =blank +"^";		
			createPrompt(blank); 
			createPrompt("% Invalid input detected at '^' marker.");
			}else{
				// In that vlan case, user mode reports an unknown host and other modes print the
				// VLAN range rejection with the bad number.
				if(strMode.equals("usermode")){
 					createPrompt("Translating " + "\""+ "vlan"+"\"");
					createPrompt("% Unknown command or computer name, or unable to find computer address");
				}else{
			createPrompt("Command rejected: Bad VLAN list - character #5 (EOL) delimits a VLAN");
			createPrompt("number (" + wrongInput + ") out of the range 1..4094.");
				}
			}
		}
		/**
		 * @param wrongInput
		 * @param anposition
		 * @param anRange
		 */
		public void showErrorOnScreenForWrongClockCommand(String wrongInput,
				int anposition, int anRange) {
			int charCount=0;
			// For a time written hh:mm:ss the caret goes to the first field out of range:
			// "25:10:00" points at 25 and "10:61:00" at 61. A field that is not a number is logged
			// and the whole text is searched instead; one is added to the found position.
			String[] hhMmSs = null;
			
			String wrngIndx = wrongInput;
			if(wrongInput.contains(":")){
				hhMmSs = wrongInput.split(":");
				  try{
					 if(Integer.parseInt(hhMmSs[0])>=24 || Integer.parseInt(hhMmSs[0])<=-1){
						 
						 wrngIndx = hhMmSs[0];
					 }else if(Integer.parseInt(hhMmSs[1])>=60 || Integer.parseInt(hhMmSs[1])<=-1){	 
						 wrngIndx = hhMmSs[1];
					 }else if(Integer.parseInt(hhMmSs[2])>=60 || Integer.parseInt(hhMmSs[2])<= -1){
						 wrngIndx = hhMmSs[2];
					 }
				 }catch(Exception e){
				 
					 LOGGER.severe(e + e.getMessage());
				 }
			}
			
			charCount = mstrCmdForDo.indexOf(wrngIndx)+1;
			int nBlnkBefComm = findBlankBeforeCommand();
			charCount += mstrPrompt.length();
			String blank ="";
			for(int i=0;i<charCount+anposition+nBlnkBefComm;i++){
				blank +=" ";
			}
			blank =blank +"^";		
			createPrompt(blank); 
			createPrompt("% Invalid input detected at '^' marker.");
		}
		
		/**
		 * @param astrArr
		 */
		public String findWrongWord(String[] astrArr) {
			// Returns the word after the "WORD" placeholder. If "X:X:X:X::X" appears, the last
			// word is returned instead, since that loop runs second; with neither, the word at
			// index 1 is returned.
			int charCount=0;
			int nPosition=0;
			for (int i = 0; i < astrArr.length; i++) {
 				if(astrArr[i].equalsIgnoreCase("WORD")){
					nPosition =i;
					break;
				}
			}
 			for (int i = 0; i < astrArr.length; i++) {
				if(astrArr[i].equalsIgnoreCase("X:X:X:X::X")){
						
					nPosition = (astrArr.length-2);
					break;
					}
			}			
			return astrArr[nPosition+1];
		}
		
		public void showErrorOnScreenForWrongWord(String wrongInput){
			
			// Like showErrorOnScreen, but uses the last match, so a repeated word is marked at its
			// final use.
			int charCount=0;
			
			charCount = mstrCmd.lastIndexOf(wrongInput);
			charCount += mstrPrompt.length();
			String blank ="";
			int nBlnkBefComm = findBlankBeforeCommand();
			for(int i=0;i<charCount+nBlnkBefComm;i++){
				blank +=" ";
			}
			blank =blank +"^";		
			createPrompt(blank); 
			createPrompt("% Invalid input detected at '^' marker.");
			return;
		}

		/**
		 * @param wrongInput
		 * @param aWrongMask
		 */
		public void showErrorOnScreenForIpAdd(String wrongInput, boolean aWrongMask) {
			
			
			// Reports a bad address or mask; switches and PCs just print a message on their own
			// console. Routers get a caret under the bad octet: octets before
			// Validate.wrongPositionIpaddress are copied with their dots, and in the bad octet the
			// copy stops after the first non-digit among its first three characters, or takes
			// three characters. The caret goes at the word's position plus the copy length minus
			// 2. At position 2, "10.1.a.1" copies "10.1.a." (7), putting the caret 5 past the
			// start, on the "a".
			int charCount=0;
			Switch  activeSwitch=null;
			Pc  activePc=null;
			Router activeRouter=null;
			if(mudDevice instanceof Switch){
				activeSwitch=(Switch) mudDevice;
				if(aWrongMask){
					activeSwitch.getCliDesign().createPrompt("Invalid Subnet-Mask "+wrongInput);
				}else{
					activeSwitch.getCliDesign().createPrompt("Invalid IP Address "+wrongInput);
				}
				
			}else if(mudDevice instanceof Pc){
				activePc=(Pc) mudDevice;
				if(aWrongMask){
					activePc.getCliDesign().createPrompt("Invalid Subnet-Mask "+wrongInput);
				}else{
					activePc.getCliDesign().createPrompt("Invalid IP Address "+wrongInput);
				}
			}else{
				charCount = mstrCmd.indexOf(wrongInput);
				charCount += mstrPrompt.length();
				String[] strArr = wrongInput.split("\\.");
				// split drops a trailing dot, so appendDot puts it back on the last octet; a
				// leading dot goes through dotAppendInBegin.
				if(wrongInput.charAt(wrongInput.length()-1)=='.'){
					strArr = appendDot(strArr, ".");
				}else if(wrongInput.charAt(0)=='.'){
					strArr = dotAppendInBegin(strArr, ".");
				}
				
				StringBuffer strBuffer = new StringBuffer();
				boolean bCheck = false;
				int j = 0;
				for (int i = 0; i <= Validate.wrongPositionIpaddress; i++) {
					if (i == Validate.wrongPositionIpaddress) {
						try {
							for (j = 0; j < strArr[Validate.wrongPositionIpaddress].length() && j != 3
									; j++) {
								Integer.parseInt(strArr[Validate.wrongPositionIpaddress].charAt(j)
										+ "");
							}
						} catch (Exception e) {
							 LOGGER.severe(e+e.getMessage());
							bCheck = true;
						}
						
						if (bCheck) {
							
								strBuffer.append(strArr[i].substring(0, j + 1) + ".");
							break;
						} else {
							strBuffer.append(strArr[i].substring(0, 3) + ".");
						}
					} else {
						strBuffer.append(strArr[i] + ".");
					}
				}
				
				charCount = charCount + (strBuffer.toString().trim().length() - 2);
				 
				String blank ="";
				int nBlnkBefComm = findBlankBeforeCommand();
				for(int i=0;i<charCount+nBlnkBefComm;i++){
					blank +=" ";
				}
				blank =blank +"^";		
				createPrompt(blank); 
				createPrompt("% Invalid input detected at '^' marker.");
			}	
		}
		
		/**
		 * 
		 * @param theArray
		 * @param newValue
		 * @return
		 */
		
		public static String[] appendDot( String[] theArray, String newValue ) {
		    // Returns a copy of the array with newValue added to its last element: ["10","1","1"]
		    // with "." gives ["10","1","1."]. The array must not be empty.
		    int i = theArray.length;
		    String [] newArray = new String[i];
		    int cnt = 0;
		    for (cnt = 0; cnt < theArray.length -1; ++cnt) {
		        newArray[cnt] = theArray[cnt];
		    }
		    	newArray[cnt] = theArray[cnt]+newValue;
		    return newArray;
		}
		/**
		 * 
		 * @param theArray
		 * @param newValue
		 * @return
		 */
		public static String[] dotAppendInBegin( String[] theArray, String newValue ) {
		    // Returns an array one element shorter. Element 0 is newValue followed by theArray[1],
		    // and every later index copies the same index of theArray.
		    int len = theArray.length-1;
		    String [] newArray = new String[len];
		    for (int cnt = 0; cnt < len; ++cnt) {
		    	if(cnt==0){
		    		newArray[cnt] = newValue+theArray[cnt+1];
		    	}else{
		        newArray[cnt] = theArray[cnt];
		    	}
		    }
		    return newArray;
		}
		/**
		 * @param wrongInput
		 */
		public void showErrorOnScreenForIpAdd(String wrongInput) {
 			
			// Router-only form of the address marker with the same column rule, plus a different
			// treatment of the bad octet: the characters checked are copied when they are all
			// digits.
			int charCount=0;
  			charCount = mstrCmd.indexOf(wrongInput);
			charCount += mstrPrompt.length();
			String[] strArr = wrongInput.split("\\.");
			StringBuffer strBuffer = new StringBuffer();
			boolean bCheck = false;
			int j = 0;
			for (int i = 0; i <= Validate.wrongPositionIpaddress; i++) {
				if (i == Validate.wrongPositionIpaddress) {
					try {
						for (j = 0; j < strArr[Validate.wrongPositionIpaddress].length() && j != 3
								; j++) {
							Integer.parseInt(strArr[Validate.wrongPositionIpaddress].charAt(j)
									+ "");
						}
					} catch (Exception e) {
						 LOGGER.severe(e+e.getMessage());
						bCheck = true;
					}
					
					if (bCheck) {
						if(strArr.length < i){
							strBuffer.append(strArr[i].substring(0, j + 1) + ".");
						}
						break;
					} else {
						strBuffer.append(strArr[i].substring(0, j) + ".");
					}
				} else {
					strBuffer.append(strArr[i] + ".");
				}
			}
			
			charCount = charCount + (strBuffer.toString().trim().length() - 2);
			 
			String blank ="";
			int nBlnkBefComm = findBlankBeforeCommand();
			for(int i=0;i<charCount+nBlnkBefComm;i++){
				blank +=" ";
			}
			blank =blank +"^";		
			createPrompt(blank); 
			createPrompt("% Invalid input detected at '^' marker.");
		}

		/**
		 * @param wrongInput
		 * @param anRangeLength
		 */
		public void showErrorOnScreenForEigrp(String wrongInput, int anRangeLength) {
			
			// Puts the caret at the bad value's position plus the prompt length, the range length
			// and the blank offset. A two-word vlan command without interface or trunk gets the
			// VLAN range message instead.
			int charCount=0;
			
			
			if((mstrCmd.split("\\s").length != 2 || mstrCmd.indexOf("vlan") == -1 || mstrCmd.indexOf("interface") != -1 || mstrCmd.indexOf("trunk") != -1))
 			{
			charCount = mstrCmd.indexOf(wrongInput);
			charCount += mstrPrompt.length();
			String blank ="";
			int nBlnkBefComm = findBlankBeforeCommand();
			for(int i=0;i<charCount+anRangeLength+nBlnkBefComm;i++){
				blank +=" ";
			}
			blank =blank +"^";		
			createPrompt(blank); 
			createPrompt("% Invalid input detected at '^' marker.");
			}else{
				createPrompt("Command rejected: Bad VLAN list - character #5 (EOL) delimits a VLAN");
				createPrompt("number (" + wrongInput + ") out of the range 1..4094.");
			}
		}
		/**
		 * @return Returns the isLog.
		 */
		public boolean isLog() {
			return isLog;
		}
		/**
		 * @param isLog The isLog to set.
		 */
		public void setLog(boolean isLog) {
			this.isLog = isLog;
		}
		/**
		 * @param mudDevice the mudDevice to set
		 */
		public void setMudDevice(Device mudDevice) {
			this.mudDevice = mudDevice;
		}
		
		/**
		 * @return Returns the flgCreate.
		 */
		public boolean isFlgCreate() {
			return flgCreate;
		}
		/**
		 * @param flgCreate The flgCreate to set.
		 */
		public void setFlgCreate(boolean flgCreate) {
			this.flgCreate = flgCreate;
		}
		/**
		 * @return the restrictBuffer
		 */
		public StringBuffer getRestrictBuffer() {
			return restrictBuffer;
		}
		/**
		 * @return the evtNo
		 */
		public int getEvtNo() {
			return evtNo;
		}
		/**
		 * @param evtNo the evtNo to set
		 */
		public void setEvtNo(int evtNo) {
			this.evtNo = evtNo;
		}
		/**
		 * @return the mnPriPos
		 */
		public int getMnPriPos() {
			return mnPriPos;
		}
		/**
		 * @param mnPriPos the mnPriPos to set
		 */
		public void setMnPriPos(int mnPriPos) {
			this.mnPriPos = mnPriPos;
		}
		/**
		 * @return the pdDeviceTextArea
		 */
		public JTextArea getPdDeviceTextArea() {
			return pdDeviceTextArea;
		}
		/**
		 * @param pdDeviceTextArea the pdDeviceTextArea to set
		 */
		public void setPdDeviceTextArea(JTextArea pdDeviceTextArea) {
			this.pdDeviceTextArea = pdDeviceTextArea;
		}
		
		public KeyEvent getKeyEvent() {
			return keyEvent;
		}
		/**
		 * KeyEvent 
		 * @param keyEvent
		 */
		public void setKeyEvent(KeyEvent keyEvent) {
			this.keyEvent = keyEvent;
		}
	public void setAevFlag(boolean aevFlag) {
		this.aevFlag = aevFlag;
	}
	/**
	 * Makes the text area editable again
	 */
	public void  getBlinkCursor() {
		// Makes the area editable again after Ctrl-Shift-6 X left it read-only.
		pdDeviceTextArea.setEditable(true);
	}
	public String getMstrCmdForDo() {
		return mstrCmdForDo;
	}
	public void setMstrCmdForDo(String mstrCmdForDo) {
		this.mstrCmdForDo = mstrCmdForDo;
	}
	public int findBlankBeforeCommand(){
		
		// Returns how far the typed command sits from the end of the prompt, used to shift the
		// error caret. Any "Translating" text in the area makes it 0. Otherwise it counts trailing
		// spaces, never looking into the first ten characters, and returns text length minus
		// trimmed command length minus mnPriPos minus spaces: length 110, mnPriPos 100 and "show
		// ab" with no trailing spaces give 3.
		String str = null;
		int k=0;
		if(pdDeviceTextArea.getText().contains("Translating")){
			return 0;
		}else{
			for( int  j=pdDeviceTextArea.getText().length();j>10;j--){
 					str = pdDeviceTextArea.getText().charAt(j-1)+"";
  					if(str.equalsIgnoreCase(" ")){
 						k++;
 					}else{
 						break;
 					}  
			}
			return pdDeviceTextArea.getText().length()-mstrCmdForDo.trim().length()-mnPriPos-k;
		}
	}
	
	
	private void showAccessProtocolHelp(SortedSet<String> commandSet,Map<String, String> apdCmdHelp , String[] cmdLlist){
		// Only in ACL contexts, and only when eq or neq is the last word of the validated list,
		// this adds ftp, ftp-data, pop3, telnet and www with their help texts, so help after "...
		// eq" lists them. Both collections are changed in place.
		if("extnamedacl".equalsIgnoreCase(strMode) 
   			 || "stdnamedacl".equalsIgnoreCase(strMode)
   			|| (mstrCmd.indexOf("acc") != -1 && "globalconfig".equalsIgnoreCase(strMode)))
		{
			try{
			int level = cmdLlist.length;
			for(int i=0;i<cmdLlist.length;i++)
			{

				if(cmdLlist[i].equalsIgnoreCase("eq") || cmdLlist[i].equalsIgnoreCase("neq")){
						 if(level == (i+1)){
							commandSet.add("ftp");
							commandSet.add("ftp-data");
							commandSet.add("pop3");
							commandSet.add("telnet");
							commandSet.add("www");
							apdCmdHelp.put("ftp","File Transfer Protocol (21)");
							apdCmdHelp.put("ftp-data","FTP data connections (20)");
							apdCmdHelp.put("ftp-data","FTP data connections (20)");
							apdCmdHelp.put("pop3","Post Office Protocol v3 (110)");
							apdCmdHelp.put("telnet","Telnet (23)");
							apdCmdHelp.put("www","World Wide Web (HTTP, 80)");
						 }
					}
				
	 			}
			}catch(Exception e){
				LOGGER.severe(e+e.getMessage());
			}
		}
	}
	
	/**
	 * Convert telnet,ftp,pop3,www String to port equivalent.
	 * @param cmdStr
	 */
	private void convertTelnetToPort(String cmdStr)
	{	
		// Positions come from cmdStr, but the edit is made to the mstrCmd field. Without "eq"
		// nothing changes; the first "eq" is used, which also matches inside "neq". A name is
		// swapped only when it appears after that position, and then every occurrence is replaced:
		// "permit tcp any any eq www" becomes "... eq 80".
		int opratorIndex = cmdStr.indexOf("eq");
		if(opratorIndex==-1){
			return;
		}
		
		if(mstrCmd.indexOf("telnet")!=-1 && opratorIndex < cmdStr.indexOf("telnet")){
			mstrCmd = mstrCmd.replaceAll("telnet","23");
	   	}
	    	  
		if(mstrCmd.indexOf("www")!=-1 && opratorIndex < cmdStr.indexOf("www")){
			mstrCmd = mstrCmd.replaceAll("www","80");
		}
		
		if(mstrCmd.indexOf("ftp-data")!=-1 && opratorIndex < cmdStr.indexOf("ftp-data")){
			mstrCmd = mstrCmd.replaceAll("ftp-data","20");
		}
		
		if(mstrCmd.indexOf("ftp")!=-1 && mstrCmd.indexOf("ftp-data")==-1 && opratorIndex < cmdStr.indexOf("ftp")){
			mstrCmd = mstrCmd.replaceAll("ftp","21");
		}
		
		if(mstrCmd.indexOf("pop3")!=-1 && opratorIndex < cmdStr.indexOf("pop3")){
			mstrCmd = mstrCmd.replaceAll("pop3","110");
		}
	}
	
	/**
	 * Convert  port to telnet,ftp,pop3,www String equivalent.
	 * @param cmdStr
	 */
	
	private void convertPortToTelnet(String cmdStr)
	{
		
		int opratorIndex = cmdStr.indexOf("eq");
		
		if(mstrCmd.indexOf("23")!=-1){
			mstrCmd = replacePortAfter(mstrCmd, opratorIndex, "23", "telnet");
	   	}
	    	  
		if(mstrCmd.indexOf("80")!=-1){
			mstrCmd = replacePortAfter(mstrCmd, opratorIndex, "80", "www");
		}
		
		if(mstrCmd.indexOf("20")!=-1){
			mstrCmd = replacePortAfter(mstrCmd, opratorIndex, "20", "ftp-data");
		}
		
		if(mstrCmd.indexOf("21")!=-1){
			mstrCmd = replacePortAfter(mstrCmd, opratorIndex, "21", "ftp");
		}
		
		if(mstrCmd.indexOf("110")!=-1){
			mstrCmd = replacePortAfter(mstrCmd, opratorIndex, "110", "pop3");
		}
	}
	
	/**
	 * Replaces whole-word port numbers found after the operator position with the port name.
	 */
	private String replacePortAfter(String cmd, int opratorIndex, String port, String name)
	{
		// Text before the operator is kept. After it, the port must follow whitespace and be
		// followed by whitespace or the end of the text; an operator index of -1 or past the end
		// returns the text unchanged.
		if(opratorIndex==-1 || opratorIndex>cmd.length()){
			return cmd;
		}
		return cmd.substring(0,opratorIndex)+cmd.substring(opratorIndex).replaceAll("(?<=\\s)"+port+"(?=\\s|$)",name);
	}
	
	public void setRunningConfigCommands(StringBuffer runningConfigCommands, StringBuffer startupConfigCommands) {
		// Takes the buffers to fill. For a router or switch it runs the show running-config and
		// show startup-config classes once each, with true as their second argument, between start
		// and end marker lines naming the host. The device flags mark each as done, so later calls
		// only swap the buffers; a show command that throws is logged and its flag is not set
		// here.
		this.runningConfigCommands = runningConfigCommands;
		this.startupConfigCommands = startupConfigCommands;
		try{
		if(mudDevice instanceof Router){
			Router router = (Router)mudDevice;
			if(!router.isRunningConfCmd()){
				String strClassName="sim.command.show.Running_config";
 				try {
					this.runningConfigCommands.append(router.getHostname()+" Show Running Start*****************\n");
					Class.forName(strClassName).getConstructor(new Class[] { Device.class, Boolean.class }).newInstance(new Object[] { mudDevice, new Boolean(true)});
					router.setRunningConfCmd(true);
					this.runningConfigCommands.append(router.getHostname()+" Show Running End*****************\n");
				} catch (Exception e) {
					LOGGER.severe(e+e.getMessage());
				 	e.printStackTrace();
				}
			}
			if(!router.isStartupCmd()){
				String strClassName="sim.command.show.Startup_config";
 				try {
					this.startupConfigCommands.append(router.getHostname()+" Show Startup Start*****************\n");
					Class.forName(strClassName).getConstructor(new Class[] { Device.class, Boolean.class }).newInstance(new Object[] { mudDevice, new Boolean(true)});
					router.setStartupCmd(true);
					this.startupConfigCommands.append(router.getHostname()+" Show Startup End*****************\n");
				} catch (Exception e) {
					LOGGER.severe(e+e.getMessage());
				 	e.printStackTrace();
				}
			}
		
			
		}else if(mudDevice instanceof Switch){
			Switch switchd = (Switch)mudDevice;
			if(!switchd.isRunningConfCmd()){
				String strClassName="sim.command.show.Running_config";
 				try {
					this.runningConfigCommands.append(switchd.getHostname()+" Show Running Start*****************\n");
					Class.forName(strClassName).getConstructor(new Class[] { Device.class, Boolean.class }).newInstance(new Object[] { mudDevice, new Boolean(true)});
					switchd.setRunningConfCmd(true);
					this.runningConfigCommands.append(switchd.getHostname()+" Show Running End*****************\n");
				} catch (Exception e) {
					LOGGER.severe(e+e.getMessage());
				 	e.printStackTrace();
				}
			}
			if(!switchd.isStartupCmd()){
				String strClassName="sim.command.show.Startup_config";
 				try {
					this.startupConfigCommands.append(switchd.getHostname()+" Show Startup Start*****************\n");
					Class.forName(strClassName).getConstructor(new Class[] { Device.class, Boolean.class }).newInstance(new Object[] { mudDevice, new Boolean(true)});
					switchd.setStartupCmd(true);
					this.startupConfigCommands.append(switchd.getHostname()+" Show Startup End*****************\n");
				} catch (Exception e) {
					LOGGER.severe(e+e.getMessage());
				 	e.printStackTrace();
				}
			}
		}
		
		}catch(Exception e){
			LOGGER.severe(e+e.getMessage());
			e.printStackTrace();
			
		}
	}
	public StringBuffer getStartupConfigCommands() {
		return startupConfigCommands;
	}
	public StringBuffer getUngradedCommands() {
		return ungradedCommands;
	}
	public void setUngradedCommands(StringBuffer ungradedCommands) {
		this.ungradedCommands = ungradedCommands;
	}
	public StringBuffer getPreConfigUngradedCmd() {
		return preConfigUngradedCmd;
	}
	public void setPreConfigUngradedCmd(StringBuffer preConfigUngradedCmd) {
		this.preConfigUngradedCmd = preConfigUngradedCmd;
	}
	public StringBuffer getStartConfigUngradedCmd() {
		return startConfigUngradedCmd;
	}
	public void setStartConfigUngradedCmd(StringBuffer startConfigUngradedCmd) {
		this.startConfigUngradedCmd = startConfigUngradedCmd;
	}
	public StringBuffer getRunningConfigCommands() {
		return runningConfigCommands;
	}
	
}
