package utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

public class CISCOPRESS_PATCH 
{
	/**
	 * logger for class
	 */
	private static final Logger LOGGER = Logger.getLogger(CISCOPRESS_PATCH.class.getName());

	/**
	 * properties files used
	 */
	private static Properties props;

	/**
	 * singleton instance
	 */
	private static CISCOPRESS_PATCH instance;

	/**
	 * Properties file name
	 */
	private static final String FILE_LOCATION = "CISCOPRESS.properties";

	/**
	 * @throws IOException 
	 * This is the constructor for the Class
	 */
	private CISCOPRESS_PATCH() throws IOException
	{
		FileInputStream fin = null;
		props = new Properties();
		// The path is resolved against the working directory, so the program must be started from
		// the folder that holds db/resources.
		File propFile =new File(new File("").getAbsolutePath()+File.separatorChar+"db"+File.separatorChar+"resources"+File.separatorChar+FILE_LOCATION);
		fin = new FileInputStream(propFile);
		try
		{
			props.load(fin);
		}
		finally
		{
			fin.close();
		}

	}

	/**
	 * @return instance is returned
	 * @throws IOException
	 */
	public static CISCOPRESS_PATCH getInstance() throws IOException
	{
		// The instance is created and stored on the first call, so props are loaded from disk once
		// and unsaved setProperty values held by the static map are kept.
		if (instance == null)
		{
			instance = new CISCOPRESS_PATCH();
		}

		return instance;
	}

	/**
	 * @param s is the property
	 * @return property is returned
	 */
	public String getProperty(String s)
	{
		return props.getProperty(s);
	}

	/**
	 * @param s is the property
	 * @param val is the value to set
	 */
	public void setProperty(String s,String val)
	{
		props.put(s, val);	
	}

	/**
	 * This method saves the set values of property file
	 * @throws IOException 
	 */
	public void saveValues() throws IOException
	{
		File propFile = new File(new File("").getAbsolutePath()+File.separatorChar+"db"+File.separatorChar+"resources"+File.separatorChar+FILE_LOCATION);
		FileOutputStream out =null;
		try
		{
			// Prints every key and entry to standard output before the file is overwritten.
			System.out.println(props.keySet());
			System.out.println(props.entrySet());
			out= new FileOutputStream(propFile);
			props.store(out, "Updated Properties files values");

		}catch(IOException ioe)
		{
			LOGGER.severe(ioe + ioe.getMessage());
			throw ioe;
		}
		finally
		{
			try
			{
				// If opening the stream failed, out is still null here; the resulting exception is
				// caught and only logged.
				out.flush();
				out.close();
			}catch(Exception e)
			{
				LOGGER.severe(e + e.getMessage());
			}
			out=null;
		}
	}
}
