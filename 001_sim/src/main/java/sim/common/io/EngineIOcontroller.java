package sim.common.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import sim.common.CommonConstants;
import sim.common.io.model.CommandVO;
import sim.common.io.model.GradeLabVO;
import sim.common.io.model.HistoryVO;
import sim.common.io.model.LoadLabVO;
import sim.common.io.model.OpenSaveLabVO;
import sim.common.io.model.SelectDeviceVO;
import sim.common.io.model.ValidateCommandVO;
import sim.gui.CustomUI;

/**
 * This class takes care of exchanging the messages with the player.
 */
public class EngineIOcontroller {
    /**
     * Dispatches each player request to the UI controller and formats every reply as JSON.
     */
    private final static Logger LOGGER = Logger.getLogger(EngineIOcontroller.class.getName());
    /**
     * Replies are silently dropped while this is null.
     */
    public static EngineIO io; 

    public static CustomUI controler;

    /**
     * Player provides request to the Engine as a String message, which is formatted as defined in specifications. 
     * Engine performs appropriate action according to the player's request.
     * Request message is parsed and passed to the appropriate Engine component.
     * @param inputStr Request message
     */
    public static void readInput(String inputStr){
        // Parses one request line and routes it by its "msgType" value. A line that is not valid
        // JSON is logged and dropped, and an unknown msgType is ignored.
        LOGGER.info("JASON input message: " + inputStr);
        try
        {
            JSONParser parser=new JSONParser();
            Object obj=parser.parse(inputStr); 
            JSONObject input=(JSONObject)obj;
            String msgType= input.get("msgType").toString(); 
            
            // Grading mode is only switched on by a gradeLab message
            CommonConstants.gradeInProgress = false; 

            if(LoadLabVO.LOAD_LAB.equals(msgType)){
                LoadLabVO loadLab =new LoadLabVO();
                loadLab.setOptType((String)input.get("optType"));
                loadLab.setLabID((String)input.get("labID"));
                loadLab.setTopID((String)input.get("topID"));
                // json-simple reads JSON numbers as Long. Going through toString accepts either a
                // number or a string, but the value must fit in an int.
                loadLab.setDevID((Integer.parseInt((input.get("devID")).toString())));
                loadLab.setDevType((String)input.get("devType"));
                loadLab.setVersionType((String)input.get("versionType"));
                loadLab.setSequence((String)input.get(("sequence")));
                // The sequence is also kept in a shared global, so code that never sees this
                // message can still read it.
                CommonConstants.labSequence =(String)input.get(("sequence"));
                controler.loadLab(loadLab);
                
            }else if("selectDevice".equals(msgType)){
                SelectDeviceVO selectDev=new SelectDeviceVO();
                selectDev.setDevID((Integer.parseInt((input.get("devID")).toString())));
                selectDev.setDevType((String)input.get("devType"));
                controler.loadDevice(selectDev);
                
            }else if(CommandVO.COMMAND.equals(msgType)){
                CommandVO command= new CommandVO();
                command.setActType((String)input.get("actType")); 
                command.setCmd((String)input.get("cmd"));
                // "TAB" asks for completion and "HELP" asks for help. Any other action type is
                // passed on with the command text.
                if(command.getActType().equals("TAB"))
                	controler.mudCliDesign.autoCompleteCommand(command.getCmd());
                else if(command.getActType().equals("HELP")){
                	controler.mudCliDesign.commamdHelp(command.getCmd());
                }else
                	controler.mudCliDesign.setCommand(command.getCmd(), command.getActType());
                
            }else if("history".equals(msgType)){
                HistoryVO history= new HistoryVO();
                history.setKeyType((String)input.get("keyType"));
                controler.mudCliDesign.upDownKeyCommand(history.getKeyType());
                
            }else if(msgType.equals("saveLab")){
                OpenSaveLabVO saveRestoreLab = new OpenSaveLabVO();
                saveRestoreLab.setOptType((String)input.get("optType"));
                saveRestoreLab.setFilePath((String)input.get("filePath"));
                saveRestoreLab.setContent((String)input.get("content"));
                saveRestoreLab.setSelDev((String)input.get("selDev"));
                saveRestoreLab.setActivities((JSONArray)input.get("activities"));
                controler.saveLab(saveRestoreLab);
                
            }else if(msgType.equals("openLab")){
                OpenSaveLabVO saveRestoreLab = new OpenSaveLabVO();
                saveRestoreLab.setOptType((String)input.get("optType"));
                saveRestoreLab.setFilePath((String)input.get("filePath"));
                // Only the file path is needed to open a saved lab. The optType read above is not
                // passed on.
                controler.loadSavedLab(saveRestoreLab.getFilePath());
                
            }else if(msgType.equals("gradeLab")){
                GradeLabVO gradeLab = new GradeLabVO();
                gradeLab.setLabType((String)input.get("labType"));
                // This is set only after the reset above, so replies are muted just while this
                // grading request is being handled.
                CommonConstants.gradeInProgress=true;
                controler.getGradingLog(gradeLab);
            }else if(msgType.equals("validate")){
            	ValidateCommandVO validateCommandLab = new ValidateCommandVO();
            	// The "cmd" field here is a JSON array of commands, not a single string as in a
            	// command message.
            	validateCommandLab.setCommandList((ArrayList)input.get("cmd"));
            	controler.validateCommandList(validateCommandLab.getCommandList());
            }

        }
        catch(ParseException e)
        {
        	LOGGER.severe(e+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Engine provides a Map object as result of activity performed by the Player.
     * This map will be converted to String formated as defined in specifications. 
     * Output message will be provided to the Player unless grading is in progress.
     * @param outputMap Output map containing command results
     */
    public static void sendOutput(Map outputMap)
    {
    	// Replies are muted while grading runs. Errors from sendError are always sent.
    	if(!CommonConstants.gradeInProgress){
    		outputMap.put("msgType", "response");
        	if(io != null){
        		io.sendOutput(JSONValue.toJSONString(outputMap));
        	}
    	}
    }
    
    /**
     * Engine sends an error occurred during the application execution
     * @param error Error type
     * @param message Error message
     */
    public static void sendError(String error, String message){
    	// The error reply has the shape {"msgType":"error","error":...,"msg":...}.
    	HashMap<String, String> outputMap=new HashMap<String,String>();
    	outputMap.put("msgType", "error");
    	outputMap.put("error",error);
    	outputMap.put("msg",message);
    	
    	String outputStr = JSONValue.toJSONString(outputMap);
    	
    	LOGGER.info("JASON output message: " + outputStr);
    	
    	if(io != null){
    		io.sendOutput(outputStr);
    	}
    }
}
