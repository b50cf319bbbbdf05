/*
 * Grades a lab by matching the commands logged for each device against the expected commands in a
 * grading XML file. gradeLab first reads every log file in the CLI log folder into
 * deviceCommandMap, keyed by device name, with the commands lower-cased. It then walks the XML's
 * activities and their device elements, and gradeUserEnteredCommands sorts each expected command
 * into executed or missing. Results build up per device in the mpd maps, which gradeLab resets on
 * each call and returns in a GradingDAO.
 */
package sim.grading;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import sim.common.CommonConstants;
import sim.grading.model.GradingDAO;

public class NoConfigGrading 
{
	private final static Logger LOGGER= Logger.getLogger(NoConfigGrading.class.getName());
	/**
	 * Maps a device name to the trimmed, lower-cased commands read from that device's log;
	 * matching removes entries from these lists as they are used.
	 */
	private HashMap<String, ArrayList<String>> deviceCommandMap = new HashMap<String, ArrayList<String>>();
	private Map<String, ArrayList<String>> mpdExecutedCommands;						  //Executed Set of commands
	private Map<String, ArrayList<String>> mpdMissingCommands;						  //Missed out set of commands
	private Map<String, ArrayList<String>> mpdExtraCommands;						  //Invalid set of Commands
	private Map<String, ArrayList<String>> mpdUserEnteredCommands;					  //Which user entered with device
	private Map<String, ArrayList<String>> mpdCorrectCommands;
    
    public GradingDAO gradeLab(String mstrGradingFilePath)
    {
    	// Must run before the XML walk, since the walk looks devices up in deviceCommandMap.
    	populateUserEnteredCommands();
    	mpdExecutedCommands = new HashMap<String, ArrayList<String>>();
		mpdMissingCommands = new HashMap<String, ArrayList<String>>();
		// Nothing in this class adds to the extra-commands map, so its section of the report has
		// no devices.
		mpdExtraCommands = new HashMap<String, ArrayList<String>>();
		mpdUserEnteredCommands = new HashMap<String, ArrayList<String>>();
		mpdCorrectCommands = new HashMap<String, ArrayList<String>>();
		
    	Document obDoc=null;
    	SAXBuilder obBuilder = new SAXBuilder();
    	try {
    		LOGGER.info("mstrGradingFilePath = " + mstrGradingFilePath);
			obDoc = obBuilder.build(new File(mstrGradingFilePath));
		} catch (JDOMException e) {
            LOGGER.severe(e+e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
            LOGGER.severe(e+e.getMessage());
		}
		Element objRootEle=null;
		List obItr=null;
		// Expected layout: the root, then activity elements, then device elements with a name
		// attribute, then command elements with a value attribute.
		objRootEle=obDoc.getRootElement();
		obItr = objRootEle.getChildren();
		int nLoop=0;
		for(nLoop=0;nLoop<obItr.size();nLoop++)
		{
			Object activityObj = obItr.get(nLoop);
			Element activityEle=(Element)activityObj;
			List activityList = activityEle.getChildren();
			for(int i =0 ;i <activityList.size();i++)
			{
				Object devicesObj = activityList.get(i);
				Element devicesEle = (Element)devicesObj;
				String deviceID = devicesEle.getAttributeValue("name");
				// A device with no log file gets an empty list, so all its expected commands end
				// up missing. Otherwise the logged list itself is passed, so commands used up in
				// one activity are not available to later ones.
				ArrayList<String> executedCommandList=new ArrayList<String>();

				if ( deviceCommandMap.get(deviceID)!=null)
				{
					executedCommandList=deviceCommandMap.get(deviceID);
				}
				gradeUserEnteredCommands(devicesEle.getChildren(), executedCommandList,deviceID);
			}
			
		}
		GradingDAO grading= new GradingDAO();
		grading.setExecutedCommands(mpdExecutedCommands);
		grading.setMissingCommands(mpdMissingCommands);
		grading.setExtraCommands(mpdExtraCommands);
		grading.setCorrectCommands(mpdCorrectCommands);
		grading.setUserEnteredCommands(mpdUserEnteredCommands);
		return grading;
    }
	

	/**
	 * Matches each expected command of one device against that device's logged commands, using up
	 * one log entry per match. The outcome is merged into the per-device maps, so a device that
	 * appears in several activities gathers results from all of them.
	 */
	private void gradeUserEnteredCommands(List commandList, ArrayList<String> executedCommandList, String deviceID){
		ArrayList<String> executedCommands= mpdExecutedCommands.containsKey(deviceID) ? mpdExecutedCommands.get(deviceID) : new ArrayList<String>();
		ArrayList<String> missingCommands= mpdMissingCommands.containsKey(deviceID) ? mpdMissingCommands.get(deviceID) : new ArrayList<String>();
    	ArrayList<String> correctCommands= mpdCorrectCommands.containsKey(deviceID) ? mpdCorrectCommands.get(deviceID) : new ArrayList<String>();
    	// The copy is taken before any matching, so it reflects the log as it stood when this
    	// device was reached.
    	ArrayList<String> userEnteredCommands= new ArrayList<String>();
    	userEnteredCommands.addAll(executedCommandList);
    	for (int nLoop=0;nLoop<commandList.size();nLoop++)
		{
			Object objTmp = commandList.get(nLoop);
			if (objTmp instanceof Element)
			{
				Element commandEle = (Element)objTmp;
				String command=commandEle.getAttributeValue("value");
				// The expected command is recorded as written, including any ~~ variations, so the
				// score's denominator counts one per expected entry.
				correctCommands.add(command);
				// "~~" separates accepted variations of the same command
				if(command.contains("~~"))
				{
					boolean isExecuted=false;
					// Variations are tried in order and the first one found in the log wins; for
					// "show run~~show running-config" with only "show running-config" logged, the
					// second variation is recorded as executed.
					String[] commandArr=command.split("~~");
					for(String commandVariation:commandArr){
						// Comparison uses the trimmed, English-lower-cased form, matching how log
						// lines were stored, while the recorded command keeps its original text.
						if(executedCommandList.contains(commandVariation.trim().toLowerCase(Locale.ENGLISH))){
							executedCommands.add(commandVariation);
							// Removing the matched entry means one log line satisfies at most one
							// expected command; ArrayList.remove drops only the first equal entry,
							// so a command logged twice can satisfy two.
							executedCommandList.remove(commandVariation.trim().toLowerCase(Locale.ENGLISH));
							isExecuted=true;
							break;
						}
						
					}
					// When no variation matches, only the first one is listed as missing.
					if(!isExecuted){
						missingCommands.add(commandArr[0]);
					}
				}else if(executedCommandList.contains(command.trim().toLowerCase(Locale.ENGLISH))){
					executedCommands.add(command);
					executedCommandList.remove(command.trim().toLowerCase(Locale.ENGLISH));
				}else{
					missingCommands.add(command);	
				}
				
			}
		}
		mpdExecutedCommands.put(deviceID, executedCommands);
		mpdMissingCommands.put(deviceID, missingCommands);
		mpdCorrectCommands.put(deviceID, correctCommands);
		// Only the snapshot from the device's first activity is kept; later activities do not
		// overwrite it.
		if(!mpdUserEnteredCommands.containsKey(deviceID))
			mpdUserEnteredCommands.put(deviceID, userEnteredCommands);
		
	}
	
	/**
	 * Reads the CLI log folder and fills deviceCommandMap with the commands entered on each device
	 */
	private void populateUserEnteredCommands()
	{
		// The folder is created when it is absent, and list() then gives the names of its entries.
		File mpdLogFile = new File(CommonConstants.CLI_LOG_PATH);
		if(!mpdLogFile.exists() || !mpdLogFile.isDirectory())
			mpdLogFile.mkdir();
		
		String[] str = mpdLogFile.list();
		
		String strDeviceName = "";
		
		for(int i =0,nLength=str.length;i<nLength;i++)
		{
			File deviceFile = new File(mpdLogFile.getAbsolutePath() + File.separator + str[i]);
			if(!deviceFile.isDirectory())
			{
				// Subdirectories are skipped, and the device name is the file name up to its first
				// dot, so R1.log and R1.txt.bak both map to R1.
				strDeviceName = str[i].substring(0, str[i].indexOf("."));
				LOGGER.info("Creating XML tags for " + strDeviceName);
				StringBuffer cliLog = new StringBuffer();
				try
				{
					BufferedReader pdReader = new BufferedReader(new FileReader(deviceFile));
					String line=null;
					while( (line = pdReader.readLine())!=null)
					{
						cliLog.append(line+"\n");
					}
					pdReader.close();
					
					createDeviceCommandMap(cliLog.toString(),strDeviceName);
				}
				catch(IOException e)
				{
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Splits a device log into commands and stores them in deviceCommandMap under the device name
	 * @param deviceLog
	 * @param deviceName
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void createDeviceCommandMap(String deviceLog, String deviceName) throws IOException, ClassNotFoundException 
	{
		ArrayList<String> commandSetArray= new ArrayList<String>();
		String strRecord = null;

		String[] deviceLogSplit = deviceLog.split("\\n");

		for (int i=0;i<deviceLogSplit.length;i++)
		{
			strRecord = deviceLogSplit[i];
			// Lines whose trimmed length is 0 or 1 are skipped.
			if((strRecord != " ") && (strRecord.trim().length()>1))	
			{
				// Only the part before the first ~~ on a line is kept as the command.
				String[] fullCmd = strRecord.split("~~");
				// A leading dash marks a prefixed line: the first two characters are dropped, so
				// "- Show Run" becomes "show run".
				if(fullCmd[0].trim().startsWith("-"))
				{	
					commandSetArray.add(fullCmd[0].trim().substring(2).trim().toLowerCase(Locale.ENGLISH));
				}
				else 
				{
					commandSetArray.add(fullCmd[0].trim().toLowerCase(Locale.ENGLISH));
				}
			}	

		}
		// put replaces any list stored earlier under the same device name, so of two files sharing
		// a name prefix, the one read last wins.
		deviceCommandMap.put(deviceName, commandSetArray);
	}
}
