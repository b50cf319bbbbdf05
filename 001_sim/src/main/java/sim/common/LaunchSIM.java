/*
 * Starts the simulator only when an expiry check passes; isProductExpire returns true, so locate
 * logs the expiry message and LoadController.main is not called. Two XML readers scan the children
 * of a file's root element for value attributes, on Windows or Mac only. getSecureValuesFromXML
 * reports whether any tag1 to tag5 value exists and stores the tag5 value in the static
 * installDate. getInstallationDate then returns that value alongside the last tag2 value, so the
 * secure-values reader must run first for the install date to be filled.
 */
package sim.common;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Class from where simulator launches
 */
public class LaunchSIM implements Serializable {

	/**
	 * Logger for system
	 */
	private final static Logger LOGGER = Logger.getLogger(LaunchSIM.class.getName());

	private static LoadController loadController = new LoadController();
	private File securityFile = null;
	private File validateFile = null;
	
	
	/**
	 * Creates an instance and runs the expiry check through locate; command-line arguments are not
	 * read.
	 */
	public static void main(final String[] args) {
		LaunchSIM launchSIM = new LaunchSIM();
		launchSIM.locate();
	}

	
	
	/**
	 * Starts LoadController unless the product has expired.
	 */
	private void locate() {
		if (isProductExpire()) {
			LOGGER.severe("The product has expired.");
		} else {
			LoadController.main();
		}
	}

	/**
	 * Returns whether product has expired or not 
	 */
	private boolean isProductExpire() {
		return true;
	}

	private final String DATE_FORMAT_NOW = "dd-MM-yyyy HH:mm:s";
	/**
	 * The formatter is held per instance and reused by every getSystemDate call.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);

	/**
	 * Returns the current system date formatted with DATE_FORMAT_NOW.
	 */
	public String getSystemDate() {
		Calendar cal = Calendar.getInstance();
		return sdf.format(cal.getTime());
	}

	/**
	 * Shared by all instances: each getInstallationDate call appends two more entries and returns
	 * this same list, so after n calls it holds 2n dates.
	 */
	static List<String> dateList = new ArrayList<String>();
	/**
	 * Returns the installation date followed by the last launch date read from the given file.
	 * @param xmlFileName
	 */
	private List<String> getInstallationDate(File xmlFileName) {
		final SAXBuilder obBuilder = new SAXBuilder();
		final String os = System.getProperty("os.name");
		Document obDoc = null;
		String lastLaunchDate = "";
		try {
			// A parse failure is only logged; the method still returns installDate and an empty
			// last launch date.
			obDoc = obBuilder.build(xmlFileName);
		} catch (JDOMException e) {
			LOGGER.severe(e + e.getMessage());
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
		}
		try {
			Element objRootEle = null;
			List childList = null;
			if (obDoc != null) {
				objRootEle = obDoc.getRootElement();
				childList = objRootEle.getChildren();
				for (int nLoop = 0; nLoop < childList.size(); nLoop++) {
					final Object objTmp = childList.get(nLoop);
					if (objTmp instanceof Element) {
						final Element objEle = (Element) objTmp;
						String tagName = objEle.getName();
						// When several tag2 elements exist, the last one's trimmed value is kept.
						if (tagName.equalsIgnoreCase("tag2")
								&& (os.startsWith("Win") || os.startsWith("Mac")) && (objEle.getAttributeValue("value") != null || objEle.getAttributeValue("value").trim().length() > 1)) {
							lastLaunchDate = objEle.getAttributeValue("value").trim();
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}
		dateList.add(installDate);
		dateList.add(lastLaunchDate);
		return dateList;
	}


	/**
	 * Empty until getSecureValuesFromXML finds a tag5 value; read by getInstallationDate.
	 */
	static String installDate = "";
	/**
	 * Reads the security values from the given XML file and returns whether any of them is present.
	 *
	 * @param xmlFileName
	 */
	private static boolean getSecureValuesFromXML(File xmlFileName) {
		final SAXBuilder obBuilder = new SAXBuilder();
		final String os = System.getProperty("os.name");
		Document obDoc = null;
		try {
			obDoc = obBuilder.build(xmlFileName);
		} catch (JDOMException e) {
			LOGGER.severe(e + e.getMessage());
			// Unreadable or malformed files count as no values present.
			return false;
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
			return false;
		}
		try {
			Element objRootEle = null;
			List childList = null;
			if (obDoc != null) {
				objRootEle = obDoc.getRootElement();
				childList = objRootEle.getChildren();
				boolean existAny = false;
				for (int nLoop = 0; nLoop < childList.size(); nLoop++) {
					final Object objTmp = childList.get(nLoop);
					if (objTmp instanceof Element) {
						final Element objEle = (Element) objTmp;
						String tagName = objEle.getName();
						if (tagName.equalsIgnoreCase("tag1") && (os.startsWith("Win") || os.startsWith("Mac"))) {
							if (objEle.getAttributeValue("value") != null	|| objEle.getAttributeValue("value").trim().length() > 1) {
								existAny = true;
							}
						} else if (tagName.equalsIgnoreCase("tag2") && (os.startsWith("Win") || os.startsWith("Mac"))) {
							if (objEle.getAttributeValue("value") != null || objEle.getAttributeValue("value").trim().length() > 1) {
								existAny = true;
							}
						} else if (tagName.equalsIgnoreCase("tag3") && (os.startsWith("Win") || os.startsWith("Mac"))) {
							if (objEle.getAttributeValue("value") != null || objEle.getAttributeValue("value").trim().length() > 1) {
								existAny = true;
							}
						} else if (tagName.equalsIgnoreCase("tag4") && os.startsWith("Win")) {
							if (objEle.getAttributeValue("value") != null	|| objEle.getAttributeValue("value").trim().length() > 1) {
								existAny = true;
							}
						} else if (tagName.equalsIgnoreCase("tag5") && (os.startsWith("Win") || os.startsWith("Mac"))) {
							if (objEle.getAttributeValue("value") != null	|| objEle.getAttributeValue("value").trim().length() > 1) {
								existAny = true;
								// The untrimmed tag5 value becomes the install date; a later tag5
								// element overwrites an earlier one.
								installDate = objEle.getAttributeValue("value");
							}
						}
					}
				}
				// existAny stays false when no tag matches, including on systems other than
				// Windows and Mac.
				return existAny;
			}
		
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());	
			return false;
		}
		return false;
	}
	
}
