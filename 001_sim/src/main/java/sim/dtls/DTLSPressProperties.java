/*
 * Loads DTLS.properties from a fixed folder under the working directory into a static Properties
 * table and answers key lookups from it.
 */
package sim.dtls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class DTLSPressProperties
{
	private static Properties mpdProps;
	private static DTLSPressProperties mudProperties;
	private static final String mstrFileLocation = "DTLS.properties";
	
	/**
	 * Loads the properties from db/resources under the working directory.
	 */
	private DTLSPressProperties() throws IOException
	{
		FileInputStream pdFin=null;
		mpdProps = new Properties();
		// For a working directory /work this resolves to /work/db/resources/DTLS.properties; a
		// missing file makes the stream constructor throw, and the exception leaves getInstance.
		File propFile = new File(new File("").getAbsolutePath()+File.separatorChar+"db"+File.separatorChar+"resources"+File.separatorChar+mstrFileLocation);
		
		pdFin = new FileInputStream(propFile);
		mpdProps.load(pdFin);
	}
	/**
	 * While mudProperties is null, each call builds a new instance, and each build reloads the
	 * file into the shared static table.
	 */
	public static DTLSPressProperties getInstance() throws IOException
	{
		if(mudProperties == null)
			return new DTLSPressProperties();
		else
			return mudProperties;
	}
	/**
	 * Returns null for a key the file does not define.
	 */
	public String getProperty(String astrkey)
	{
		return mpdProps.getProperty(astrkey);
	}
}
