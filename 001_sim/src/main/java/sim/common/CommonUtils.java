package sim.common;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import sim.model.ReadFromXmlDAO;
import sim.vo.CliTextDisplayDo;

/**
 * This class contains some common methods used by multiple parts of the code.
 */
public class CommonUtils {
   private static final Logger LOGGER = Logger.getLogger(CommonUtils.class.getName());


/**
 * This method used to verify given String is Numeric or not.
 * 
 */
   public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
		return true;
        } catch (Exception e) {
        	LOGGER.severe(e+ e.getMessage()); 
            return false;
        }

    }

	/**
	 * This method used to inject space between words & digits.
	 * 
	 */
	public static String injectSpace(String command) {
		int pos = -1;

		// Find position of first digit in string
		for (int x = 0; x < command.length(); x++) {
			char ch = command.charAt(x);
			if (Character.isDigit(ch)) {
				pos = x;
				break;
			}
		}
		// Exceptional case at the start of string.it will return 0. If we don't
		// return here the code below fails because of blindly inserting where
		// pos == 0
		if (pos == 0) {
			return null;
		}
		// Split the string around the first digit
		if (pos != -1) {
			String sub1 = command.substring(0, pos);
			String sub2 = command.substring(pos, command.length());

			// Insert space in between
			command = sub1 + " " + sub2;
			return command;
		}
		return command;
	}

	/**
	 * When an A.B.C.D argument is expected, this method returns the position
	 * in the given text where the dotted address stops being valid.
	 * 
	 */
	public static int findWrongPositionPlace(List<String> arrLst, String emulatedCommand) {

		for (int i = 0; i < arrLst.size(); i++) {
			if (arrLst.get(i).equals("A.B.C.D")) {
				int anPosition = 0;
				String[] arr = emulatedCommand.split("\\.");
               
				if (emulatedCommand.charAt(0) == '.') {
					return 0;
				} else {
					if (arr.length <= 4) {

						for (int j = 0; j < arr.length; j++) {
							try {
								if (Integer.parseInt(arr[j]) >= 0 && Integer.parseInt(arr[j]) <= 255) {
									anPosition += arr[j].length() + 1;
								} else {
									return anPosition;
								}
							} catch (NumberFormatException e) {

								LOGGER.severe(e+ e.getMessage()); 
								return anPosition;

							}

						}
					}
					// When there are more than four parts, only the first four are checked. The
					// trailing -1 removes the dot counted after the fourth octet. A non-numeric
					// part here returns the position reached so far.
					if (arr.length > 4) {
						for (int j = 0; j < 4; j++) {
							try {
								if (Integer.parseInt(arr[j]) < 0 || Integer.parseInt(arr[j]) > 255) {
									return anPosition;
								} else {
									anPosition += arr[j].length() + 1;
								}
							} catch (NumberFormatException e) {
								LOGGER.severe(e+ e.getMessage());
								return anPosition;
							}
						}
						return anPosition - 1;
					}

					// A string that passes all checks and is at most 15 characters (the length of a
					// full padded address) is treated as valid up to its end.
					if (emulatedCommand.length() <= 15)
						return emulatedCommand.length();
				}

			}
		}

		return 0;
	}

	/**
	 * Returns the length of the longest common prefix between the given
	 * command and any of the candidate tokens.
	 * 
	 */
	public static int findWrongPosition(List<String> arrLst,String emulatedCommand) {

		ArrayList<Object> NewArrLst = new ArrayList<Object>();
		for (int i = 0; i < arrLst.size(); i++) {
			String CmdToMatch=new StringBuilder().append(arrLst.get(i)).toString();

			String CmdMatchedYet="";
			int loopLength=0;
			if(CmdToMatch.length()<emulatedCommand.length())
				loopLength=CmdToMatch.length();
			else
				loopLength=emulatedCommand.length();

			for(int j=0;j<loopLength;j++)
			{
				if(emulatedCommand.charAt(j)==CmdToMatch.charAt(j))
					CmdMatchedYet=CmdMatchedYet+emulatedCommand.charAt(j);
				else
					break;
			}
			NewArrLst.add(CmdMatchedYet);

		}

		int Position=0;
		int len=0;
		for(int i=0;i<NewArrLst.size();i++)
		{
			len=new StringBuilder().append(NewArrLst.get(i)).toString().length();
			if(len>new StringBuilder().append(NewArrLst.get(Position)).toString().length())
			{
				Position=i;
			}

		}
		return new StringBuilder().append(NewArrLst.get(Position)).toString().length();
	}

	/**
	 * This method used to get display message on CLI from Xml file
	 * corresponding to command.
	 * 
	 */
	public static CliTextDisplayDo getResult(CliControler controller, String[] comands, String strMode, char deviceCh) throws ClassNotFoundException {
		CliTextDisplayDo mudCliTextDisplayDo;
		mudCliTextDisplayDo = new CliTextDisplayDo();
		ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();
		String noFlag = "f";
		if ("no".equals(comands[0])) {
			noFlag = "t";
		}
		int level=1;
		LOGGER.info("comands[0] = "+comands[0]);
		Class c = Class.forName("sim.vo.CommandLevels");
		Field[] fields = c.getDeclaredFields();
		String cmd = ".[mstrModeAt='"+ strMode + "' and mstrDevice='"+ deviceCh + "' and mstrNo='"+ noFlag + "' and( mstrL2P='"+ controller.getMstrL2P() + "' or mstrL2P='" + "')";

		if (comands.length != 1) {			
			cmd=cmd+" and ";
			level=comands.length;
			for (int i = 1; i < comands.length; i++) {
				cmd = cmd + fields[i].getName() + "='"+ comands[i] + "'";  
				if ((i + 1) != comands.length) {
					cmd = cmd + " and ";
				}
			}
		}

		cmd = cmd + "]";
		mudCliTextDisplayDo = mudReadFromXmlDAO.getNameAndHelptext(cmd, level);

		return mudCliTextDisplayDo;
	}
	
	 /**
	  * Returns true only for non-null text that contains something other than whitespace. The name
	  * reads as the opposite.
	  */
	 public static boolean isNullorBlankSafe(String str) {
	    	if (str != null && str.trim().length() > 0) {
	    		return true;
	    	}
			return false;
	    }
	    /**
	     * Blank or null input gives 0. Surrounding spaces are not trimmed before parsing, so " 5"
	     * throws NumberFormatException.
	     */
	    public static Integer nullorBlankSafeInt(String str) {
	    	
	    	if (isNullorBlankSafe(str))
	    		return Integer.parseInt(str);
	    	return 0;
	    }	

}
