/*
 * Reads key/value pairs from db/resources/CISCOPRESS.properties under a caller-given base folder,
 * lets callers read and change them in memory, and writes the whole set back to that file with
 * saveValues. The Properties map is static, so every object built here shares it, and loading it
 * again replaces it.
 */
package utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

public class AccessCodeProperties 
{
	private static final  Logger LOGGER = Logger.getLogger( AccessCodeProperties.class.getName() );

	private static Properties props;
	private static AccessCodeProperties instance;
	private static final String FILE_LOCATION = "CISCOPRESS.properties";
	String propertyFile=null;

	/**
	 * Loads from propertyFilePath/db/resources/CISCOPRESS.properties; a missing file throws from
	 * here, and the input stream is closed after loading.
	 */
	private AccessCodeProperties(String propertyFilePath) throws IOException 
	{
		// Kept so that saveValues writes back under the same base folder the values were loaded
		// from.
		propertyFile=propertyFilePath;
		FileInputStream fin = null;
		props = new Properties();
		File propFile =new File(propertyFilePath+File.separatorChar+"db"+File.separatorChar+"resources"+File.separatorChar+FILE_LOCATION);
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
	 * instance is not assigned here, so each call constructs a new object and reloads the shared
	 * map from disk, dropping changes that were not saved.
	 */
	public static AccessCodeProperties getInstance(String propertyFilePath) throws IOException
	{
		if (instance == null)
		{
			return new AccessCodeProperties(propertyFilePath);
		}
		return instance;
	}

	/**
	 * Properties.getProperty returns null for a key that is not in the file.
	 */
	public String getProperty(String s)
	{
		return props.getProperty(s);
	}

	/**
	 * Changes only the in-memory map; the file is untouched until saveValues.
	 */
	public void setProperty(String s,String val)
	{
		props.put(s, val);	
	}

	/**
	 * Rewrites the file from the shared map, so it includes keys set through any object; a write
	 * failure is logged and rethrown.
	 */
	public void saveValues() throws IOException
	{
		File propFile = new File(propertyFile+File.separatorChar+"db"+File.separatorChar+"resources"+File.separatorChar+FILE_LOCATION);
		FileOutputStream out =null;
		try
		{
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
