package sim.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * This class stores the CiscoResources.properties file values.
 */
public class LoadFormProperty {
	private static final Logger LOGGER = Logger.getLogger(LoadFormProperty.class.getName());
	/**
	 * Shared by every instance. Each construction replaces it with a freshly loaded copy.
	 */
	private static Properties mpdProps;
	private static LoadFormProperty formProperty;
	private static final String mstrFileLocation = CommonConstants.RESOURCES_PATH
			+ "CiscoResources.properties";

	public LoadFormProperty() {
		loadPropertyFile();
	}

	// ***********************************
	// private loadPropertyFile method will load the file values into Properties
	// ***********************************
	private void loadPropertyFile() {
		FileInputStream fin = null;
		// If the file is missing or unreadable, the Properties object stays empty and getProperty
		// returns null for every key.
		mpdProps = new Properties();
		File propFile = new File(mstrFileLocation);
		try {
			fin = new FileInputStream(propFile);
			mpdProps.load(fin);
		} catch (FileNotFoundException e) {
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					LOGGER.severe(e + e.getMessage());
				}
			}
		}
	}

	// ***********************************
	// The public access method to instantiate the class and load the properties
	// file
	// ***********************************
	public static LoadFormProperty getInstance() {
		// The first call builds the shared instance and loads the file; later calls reuse it.
		if (formProperty == null) {
			formProperty = new LoadFormProperty();
			return formProperty;
		} else {
			return formProperty;
		}
	}

	// ***********************************
	// This public method will return any values of the properties file based on
	// the key
	// ***********************************
	public String getProperty(String astrkey) {
		return mpdProps.getProperty(astrkey);
	}

	// ***********************************
	// This public method will set any values of the properties file based on
	// the key
	// ***********************************
	public void setProperty(String astrKey, String astrValue) {
		// Changes stay in memory until saveValues() is called. A null key or value makes put
		// throw.
		mpdProps.put(astrKey, astrValue);
	}

	// ***********************************
	// This public method writes the current values back to the properties file
	// ***********************************
	public void saveValues() throws IOException {
		File propFile = new File(mstrFileLocation);
		FileOutputStream out = null;
		try {
			// store the properties to the file
			System.out.println(mpdProps.keySet());
			System.out.println(mpdProps.entrySet());
			out = new FileOutputStream(propFile);
			// Rewrites the whole file. store adds the header and a timestamp comment, and any
			// comments from the original file are lost.
			mpdProps.store(out, "Updated Properties files values");
		} catch (IOException ioe) {
			LOGGER.severe(ioe + ioe.getMessage());
			throw ioe;
		} finally {
			try {
				// If the stream could not be opened, out is null here; the resulting exception is
				// caught and logged. Any IOException from opening or storing is rethrown after
				// logging.
				out.flush();
				out.close();
			} catch (Exception e) {
				LOGGER.severe(e + e.getMessage());
			}
			out = null;
		}
	}
}
