/*
 * Loads the command definitions in command.xml into a static list of CommandLevels objects and
 * answers JXPath queries over that list. For product versions 9 and 10, router and switch commands
 * are filtered against fixed allow-lists. getPOC must run before any query: it fills the list
 * through loadLabXmlData and builds the shared static context. performQuery iterates that context
 * directly, while the mode lookups each build a child context per call and bind the typed words as
 * variables. The instance fields hold the result of the last performQuery, which
 * getNameAndHelptext reads back.
 */
package sim.model;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Logger;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.Variables;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import sim.common.CommonConstants;
import sim.common.CommonUtils;
import sim.vo.CliTextDisplayDo;
import sim.vo.CommandLevels;
import sim.vo.LabTree;

/**
 * Loads the command definitions from command.xml and answers JXPath
 * queries over them.
 */

public class ReadFromXmlDAO implements Serializable{
	
	private static int nColumns;
	private static int nRows;
	/**
	 * Root JXPath context over alCommLevel, shared by every instance; it stays null until getPOC
	 * runs.
	 */
	static JXPathContext context;
	/**
	 * Replaced with a new list on each load, so a reload drops every earlier entry.
	 */
	private static ArrayList alCommLevel;
	private static List list11;
	/**
	 * Level names from the last performQuery, sorted and without duplicates because a TreeSet is
	 * used.
	 */
	private SortedSet mpdCmdName;
	/**
	 * Help text keyed by level name; when two matches share a name, the later put wins.
	 */
	private Map mpdHelpText;
	private static final Logger LOGGER = 
		Logger.getLogger(ReadFromXmlDAO.class.getName());
	
	public static List getListObject(){
		return list11;
	}
	
	/**
	 * The order of these two calls matters: the context wraps the list object that exists at this
	 * moment, and loadLabXmlData replaces that object on each call.
	 */
	public static void getPOC(){
		loadLabXmlData();
		context = JXPathContext.newContext(alCommLevel);
	}
	
	static SAXBuilder obBuilder2 = new SAXBuilder();
	static Document obDoc2 = null;
	
	/**
	 * Parses command.xml and appends one CommandLevels per child element that passes the version
	 * filter.
	 */
	public static void loadLabXmlData(){
		int anCommandId = 0,anLevel = 0;
		// Initialize the command list
		alCommLevel = new ArrayList();
		 
		Map objCommandXMLMap = new HashMap();
		LabTree objLabTree = null;
		 
		List objLabTreeList = new ArrayList();
		SAXBuilder obBuilder = new SAXBuilder();
		CommandLevels commandLevels = null;
		/* Read the request from command.xml */
		Document obDoc = null;
		// On a parse or IO error the failure is only logged and obDoc stays null, so the method
		// returns with alCommLevel empty rather than throwing.
		try{
			LOGGER.info("CommonConstants.DB_PATH = " + 
					CommonConstants.DB_PATH);
			obDoc = obBuilder.build(
					new File(CommonConstants.DB_PATH+"command/command.xml"));
		}catch(JDOMException e){
			LOGGER.severe(e+e.getMessage());
		}catch(IOException e){
			LOGGER.severe(e+e.getMessage());
		}
		Element objRootEle = null;
		List obItr = null;
		int nLoop = 0;
		if(obDoc != null){
			objRootEle = obDoc.getRootElement();
			//Get the list of child node
			obItr = objRootEle.getChildren();
			Object objTmp;
			int iPROD_VERSION=0;
			// If PROD_VERSION does not parse, iPROD_VERSION stays 0 and no command is filtered
			// out.
			try{
				iPROD_VERSION = Integer.parseInt(CommonConstants.PROD_VERSION);
			}catch(Exception e){
				LOGGER.severe(e+e.getMessage());
			}
			boolean addCommand = true;
			Set routerCommands = new HashSet();
			Set switchCommands = new HashSet();
			// The switch lists are the same in both branches; the version 9 router list lacks only
			// "frame-relay interface-dlci".
			if(iPROD_VERSION==9){
				routerCommands.addAll(Arrays.asList(new String[]{"end","exit","auto-summary",
							"bandwidth","delay","description","encapsulation",
							"hostname","interface","login","network","password",
						"shutdown","version","clock rate",
						"enable secret", "enable password", 
						"ip address","ip domain-lookup","ip route",
						"ip subnet-zero","line console","line vty",
						"router rip","router ospf","router eigrp","passive-interface"}));
				switchCommands.addAll
				(Arrays.asList(new String[]{"end","exit", 
						"enable secret", "enable password", 
						"hostname", "interface", 
						"ip address", "ip default-gateway", "line console",
						"line vty", "login", "password", "shutdown", 
						"switchport mode"}));
			}else{
				routerCommands.addAll(Arrays.asList(new String[]{"end","exit","auto-summary",
							"bandwidth","delay","description","encapsulation",
							"hostname","interface","login","network","password",
						"shutdown","version","clock rate",
						"enable secret", "enable password", 
						"frame-relay interface-dlci", "ip address",
						"ip domain-lookup", "ip route",
						"ip subnet-zero", "line console", "line vty",
						"router eigrp","router rip", "router ospf", 
						"passive-interface"}));
				switchCommands.addAll
				(Arrays.asList(new String[]{"end","exit", 
						"enable secret", "enable password", 
						"hostname", "interface", 
						"ip address", "ip default-gateway", "line console",
						"line vty", "login", "password", "shutdown", 
						"switchport mode"}));
			}
			for(nLoop = 0;nLoop<obItr.size();nLoop++){
				objTmp = obItr.get(nLoop);
				if(objTmp instanceof Element){
					Element objEle = (Element)objTmp;
					// parseInt throws if an element has no numeric id attribute, which aborts the
					// rest of the load.
					anCommandId = (Integer.parseInt(objEle.getAttributeValue("id")));
					String device = objEle.getAttributeValue("device");
					String modeAt = objEle.getAttributeValue("mode_at");
					String lvl_name_1 = objEle.getAttributeValue("lvl_name_1");
					String lvl_name_2 = objEle.getAttributeValue("lvl_name_2");
					addCommand = true;
					// Filtering applies only to versions 9 and 10. Commands for device "p" and
					// those whose mode_at is "usermode" or "privmode" are always kept. An "s" or
					// "r" command is kept if its first level name, or its first two joined by a
					// space, is in the matching set. For example, lvl_name_1 "ip" and lvl_name_2
					// "route" form "ip route", which is in the router set, so an "r" command with
					// those names is kept.
					if(iPROD_VERSION==9 || iPROD_VERSION==10){
						if(!"p".equals(device)&&!"usermode".equals(modeAt)&&!"privmode".equals(modeAt)){
							if("s".equals(device)){
								if(!switchCommands.contains(lvl_name_1)&&!switchCommands.contains(lvl_name_1+" "+lvl_name_2)){
									addCommand = false;
								}
							}
						}
						if(!"p".equals(device)&&!"usermode".equals(modeAt)&&!"privmode".equals(modeAt)){
							if("r".equals(device)){
								if(!routerCommands.contains(lvl_name_1)&&!routerCommands.contains(lvl_name_1+" "+lvl_name_2)){
										addCommand = false;
								}
							}
						}
					}
					if(addCommand){
						commandLevels = new CommandLevels(objEle);
						alCommLevel.add(commandLevels);
					}
				}
			}
		}
	}

	ArrayList<CommandLevels> cmdList = new ArrayList<CommandLevels>();
	/**
	 * Collects the command names and help texts at the given level for
	 * every command matching the query.
	 */

	public Set performQuery(String query,int level){
		this.mpdCmdName = new TreeSet();
		this.mpdHelpText = new HashMap();
		cmdList.clear();
		Iterator iter = context.iterate(query);
		CommandLevels commandLevel;
		while(iter.hasNext()){
			commandLevel = (CommandLevels)iter.next();
			switch (level) {
			case 1:
				setmpdCmd(commandLevel.getMstrCmdLevelName1(),
						commandLevel.getMstrHelp1());
				break;
			case 2:
				setmpdCmd(commandLevel.getMstrCmdLevelName2(),
						commandLevel.getMstrHelp2());
				break;
			case 3:
				setmpdCmd(commandLevel.getMstrCmdLevelName3(),
						commandLevel.getMstrHelp3());
				break;
			case 4:
				setmpdCmd(commandLevel.getMstrCmdLevelName4(),
						commandLevel.getMstrHelp4());
				break;
			case 5:
				setmpdCmd(commandLevel.getMstrCmdLevelName5(),
						commandLevel.getMstrHelp5());
				break;
			case 6:
				setmpdCmd(commandLevel.getMstrCmdLevelName6(),
						commandLevel.getMstrHelp6());
				break;
			case 7:
				setmpdCmd(commandLevel.getMstrCmdLevelName7(),
						commandLevel.getMstrHelp7());
				break;
			case 8:
				setmpdCmd(commandLevel.getMstrCmdLevelName8(),
						commandLevel.getMstrHelp8());
				break;
			case 9:
				setmpdCmd(commandLevel.getMstrCmdLevelName9(),
						commandLevel.getMstrHelp9());
				break;
			case 10:
				setmpdCmd(commandLevel.getMstrCmdLevelName10(),
						commandLevel.getMstrHelp10());
				break;
			case 11:
				setmpdCmd(commandLevel.getMstrCmdLevelName11(),
						commandLevel.getMstrHelp11());
				break;
			case 12:
				setmpdCmd(commandLevel.getMstrCmdLevelName12(),
						commandLevel.getMstrHelp12());
				break;
			case 13:
				setmpdCmd(commandLevel.getMstrCmdLevelName13(),
						commandLevel.getMstrHelp13());
				break;

			case 14:
				setmpdCmd(commandLevel.getMstrCmdLevelName14(),
						commandLevel.getMstrHelp14());
				break;
			case 15:
				setmpdCmd(commandLevel.getMstrCmdLevelName15(),
						commandLevel.getMstrHelp15());
				break;
			}
		}
		return this.mpdCmdName;
	}

	/**
	 * Help text is stored only when CommonUtils.isNullorBlankSafe returns true for it. The name is
	 * always added.
	 */
	private void setmpdCmd(String cmdLevelName, String mstrHelp) {
		this.mpdCmdName.add(cmdLevelName);
		if (CommonUtils.isNullorBlankSafe(mstrHelp)) {
			this.mpdHelpText.put(cmdLevelName, mstrHelp);
		}
	}

	/**
	 * Reads the fields that performQuery has just set, so the two calls must stay in this order.
	 */
	public CliTextDisplayDo getNameAndHelptext(String query,int level){
		performQuery(query,level);
		CliTextDisplayDo audCliTextDisplayDo = new CliTextDisplayDo();
		audCliTextDisplayDo.setMpdNameValue(mpdCmdName);
		audCliTextDisplayDo.setMpdHelptext(this.mpdHelpText);
		return audCliTextDisplayDo;
	}

	/**
	 * Builds a JXPath predicate from the mode, the device and each word after the first, then
	 * returns the first matching CommandLevels. The property names come from getDeclaredFields by
	 * position: word i is compared with the field at index i.
	 */
	public CommandLevels getModeAndPrompt(String[] comands,String mode,
				char deviceTp) throws ClassNotFoundException{
		String cmd;
		Class c = Class.forName("sim.vo.CommandLevels");
		CommandLevels commandLevels = null;
		Field[] fields = c.getDeclaredFields();
		LOGGER.info("command = " + comands.length);
		JXPathContext queryContext = newQueryContext();
		Variables vars = queryContext.getVariables();
		vars.declareVariable("mode", mode);
		vars.declareVariable("device", String.valueOf(deviceTp));
		// Variables are bound on a fresh child context, so the typed words never enter the query
		// text and one call's bindings do not reach another call.
		cmd = ".[mstrModeAt=$mode and mstrDevice=$device";
		// In both branches the first word is skipped and words 1..n-1 become $c1..$c(n-1). For
		// example, {"-","ip","route"} with device 'r' gives ".[mstrModeAt=$mode and
		// mstrDevice=$device and F1=$c1 and F2=$c2]", where F1 and F2 are the names of fields[1]
		// and fields[2]. A lone "-" leaves only the mode and device tests.
		if (comands[0].equals("-") && comands.length != 1) {
			cmd += " and ";
			for (int i = 1; i < comands.length; i++) {
				cmd += fields[i].getName() + "=$c" + i;
				vars.declareVariable("c" + i, comands[i]);
				if (i + 1 != comands.length) {
					cmd += " and ";
				}
			}
		} else if (!comands[0].equals("-")) {
			cmd += " and ";
			for (int i = 0; i < comands.length - 1; i++) {
				cmd += fields[i + 1].getName() + "=$c" + (i + 1);
				vars.declareVariable("c" + (i + 1), comands[i + 1]);
				if (i + 1 < comands.length - 1) {
					cmd += " and ";
				}
			}
		}
		cmd += "]";
		commandLevels = (CommandLevels)queryContext.getValue(cmd);
		return commandLevels;
	}

	/**
	 * Same lookup as getModeAndPrompt but without the mode test; it returns the mode stored on the
	 * first match.
	 */
	public String getModeAt(String[] comands,char deviceTp)
								throws ClassNotFoundException{
		String cmd;
		Class c = Class.forName("sim.vo.CommandLevels");
		Field[] fields = c.getDeclaredFields();
		JXPathContext queryContext = newQueryContext();
		Variables vars = queryContext.getVariables();
		vars.declareVariable("device", String.valueOf(deviceTp));
		cmd = ".[mstrDevice=$device";
		// The two loops are identical, so a leading "-" makes no difference once there is more
		// than one word.
		if (comands[0].equals("-") && comands.length != 1) {
			cmd += " and ";
			for (int i = 1; i < comands.length; i++) {
				cmd += fields[i].getName() + "=$c" + i;
				vars.declareVariable("c" + i, comands[i]);
				if (i + 1 != comands.length) {
					cmd += " and ";
				}
			}
		} else if (!comands[0].equals("-")) {
			cmd += " and ";
			for (int i = 1; i < comands.length; i++) {
				cmd += fields[i].getName() + "=$c" + i;
				vars.declareVariable("c" + i, comands[i]);
				if (i + 1 < comands.length) {
					cmd += " and ";
				}
			}
		}
		cmd += "]";
		CommandLevels commandLevels = (CommandLevels) queryContext.getValue(cmd);
		return commandLevels.getMstrModeAt();
	}

	/**
	 * The child context shares the root context's bean, so queries run over the loaded list while
	 * keeping their own variables.
	 */
	private static JXPathContext newQueryContext() {
		return JXPathContext.newContext(context, context.getContextBean());
	}

	// Looks up the mode of a command by device, by whether it starts
	// with "no", and by its level names
	public String getModeAt1(String[] comands,char deviceTp)
											throws ClassNotFoundException {
		// noFlag is "t" only when the first word is exactly "no", so the query picks entries whose
		// mstrNo matches the negated or plain form.
		String noFlag = "f";
		if (comands[0].equals("no")) {
			noFlag = "t";
		} else {
			noFlag = "f";
		}
		int level = 1;
		Class c = Class.forName("sim.vo.CommandLevels");
		String cmd;
		Field[] fields = c.getDeclaredFields();
		JXPathContext queryContext = newQueryContext();
		Variables vars = queryContext.getVariables();
		vars.declareVariable("device", String.valueOf(deviceTp));
		vars.declareVariable("noFlag", noFlag);
		cmd = ".[mstrDevice=$device and mstrNo=$noFlag"
				+ " and( mstrL2P='" + "' or mstrL2P='" + "')";
		// Words after the first bind to fields[1] onward, as in getModeAt. A single word is
		// matched by device, noFlag and the mstrL2P test alone.
		if (comands.length != 1) {
			cmd += " and ";
			level = comands.length;
			for (int i = 1; i < comands.length; i++) {
				cmd += fields[i].getName() + "=$c" + i;
				vars.declareVariable("c" + i, comands[i]);
				if (i + 1 != comands.length) {
					cmd += " and ";
				}
			}
		}
		cmd += "]";
		CommandLevels commandLevels = (CommandLevels) queryContext.getValue(cmd);
		return commandLevels.getMstrModeAt();
	}

}
