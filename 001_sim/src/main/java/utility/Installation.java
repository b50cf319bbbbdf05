package utility;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import sim.common.CommonConstants;

/**
 * This class provides the funtionlity to get system details and launch the
 * appropriate application
 * 
 */
public class Installation 
{
	/**
	 * logger for this class
	 */
	private static final  Logger LOGGER = Logger.getLogger( Installation.class.getName() );
	
	/**
	 * This method is used to get operating system type
	 * @return string which stores OS name
	 */
	public String getOS() 
	{
		String os = System.getProperty("os.name");
		return os;
	}

	/**
	 * This methid is used to launch the application for appropriate OS
	 */
	public void install() 
	{
		String simulator = null;
		String[] command = null;
		String simPath = null;
		Runtime runtime = Runtime.getRuntime();
		try 
		{
			// prodName is never changed, so the target is "installer/.zip" or "installer/.app";
			// the parsed version is not used beyond this check and a non-numeric value throws.
			int prodVersion = 0;
			String prodName = "";
		
			prodVersion = Integer.parseInt(CommonConstants.PROD_VERSION);
			File file = new File("");
			simPath = file.getAbsolutePath();
			simPath = simPath +File.separatorChar+"installer";
			if(getOS().startsWith("Win"))
			{
				simulator = simPath+File.separatorChar +prodName+".zip";	
				command = new String[] {"explorer", simulator};
			}
			else if(getOS().startsWith("Mac"))
			{	
				simulator = simPath+File.separatorChar+prodName+".app";
				command = new String[] {"open", simulator};
			}	
			// The path is one argument, so a space in the folder does not split it. On a system
			// that is neither Windows nor Mac, command stays null, and exec(null) throws; the
			// exception is caught and only logged.
			Process process = runtime.exec(command);
			// Blocks until the launched process exits.
			process.waitFor();
		}
		catch (IOException ioe) 
		{
			ioe.printStackTrace();
			LOGGER.severe(ioe + ioe.getMessage());
		}
		catch (Exception ie) 
		{
			ie.printStackTrace();
			LOGGER.severe(ie + ie.getMessage());
		}
	}
}
