package utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Writes the files of an installation that the launcher reads back: the access code and
 * security.xml, both under db/resources of the installation folder.
 */
public class NetworkInfo {

	private static final Logger LOGGER = Logger.getLogger(NetworkInfo.class.getName());

	/**
	 * Stores the access code in the installation's CISCOPRESS.properties. Throws when that file
	 * cannot be read or written, and the installer then stops.
	 *
	 * @param astrAccessCode access code the user entered
	 * @param astrInstallFolder installation folder
	 */
	public static void createAccessCodeFile(String astrAccessCode, String astrInstallFolder) throws IOException {
		AccessCodeProperties udProperties = AccessCodeProperties.getInstance(astrInstallFolder);
		// Stored under the key ACCESS_CODE.
		udProperties.setProperty("ACCESS_CODE", astrAccessCode);
		udProperties.saveValues();
	}

	/**
	 * Writes db/resources/security.xml with one element a key, each holding its value in the
	 * "value" attribute: tag1, tag2, tag3 for the map's entries in its order (the installer's
	 * sorted map gives hard disk, mac, motherboard, as LoadController reads them), tag4 for the
	 * encoded processor serial and tag5 for the installation date that LaunchSIM reads, in its
	 * date format.
	 *
	 * @param audSecurityMap encoded keys by name
	 * @param astrInstallFolder installation folder
	 */
	public static void createSecurityXML(Map audSecurityMap, String astrInstallFolder) {
		Element udRoot = new Element("security");
		int nTag = 1;
		// The map must hold three String values; a fourth entry would also be named tag4.
		for (Iterator itr = audSecurityMap.values().iterator(); itr.hasNext(); nTag++) {
			udRoot.addContent(new Element("tag" + nTag).setAttribute("value", (String) itr.next()));
		}
		// Off Windows the serial is "", which is stored encoded.
		udRoot.addContent(new Element("tag4").setAttribute("value", Cripto.encode(MacAddressInfo.getWindowsProcessorSN())));
		udRoot.addContent(new Element("tag5").setAttribute("value", new SimpleDateFormat("dd-MM-yyyy HH:mm:s").format(new Date())));
		// db/resources must already exist; otherwise the write fails and is only logged.
		File flSecurity = new File(astrInstallFolder + File.separatorChar + "db" + File.separatorChar + "resources"
				+ File.separatorChar + "security.xml");
		try {
			OutputStream out = new FileOutputStream(flSecurity);
			new XMLOutputter().output(new Document(udRoot), out);
			out.close();
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
		}
	}
}
