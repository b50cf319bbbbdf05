package sim.model;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import sim.command.show.Running_config;
import sim.grading.StandardGrading;
import sim.vo.Device;
import sim.vo.Pc;
import sim.vo.Router;
import sim.vo.Switch;

/**
 * Reads a lab's initial configuration (load.xml, as TransFormFlatFileToXML.createInitialConfigXML
 * writes it) and replays it on the loaded devices:
 *
 * <pre>
 * &lt;initial-config labID=".." selDev=".."&gt;
 *   &lt;devices&gt;
 *     &lt;device type="router" name="R1"&gt;
 *       &lt;command value="hostname Branch"/&gt;
 *       &lt;command-set value="interface FastEthernet0/0"&gt;
 *         &lt;command value="ip address 10.0.0.1 255.0.0.0"/&gt;
 *       &lt;/command-set&gt;
 * </pre>
 *
 * A command-set line is run first and then the lines inside it (a key chain nests a second
 * set).
 */
public class ReadLoadXml implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(ReadLoadXml.class.getName());

	/**
	 * True while readXML replays an initial configuration, so that commands leave out the
	 * messages a typed command shows.
	 */
	public static boolean isPreeConfig = false;

	/**
	 * Replays the load.xml at astrPath on the devices of Device.getRouters(), getSwitches() and
	 * getPcs(), matched by type and device name (a PC also by its displayed name, which names its
	 * log). Each device keeps the mode and prompt it had before. The replayed lines, after the
	 * router's or switch's hostname line, become the device's startup configuration: its command
	 * list (Device.getListObject, which Reload and Reset replay) and its saved running-config text
	 * (Device.getStrBuff, as Copy.perform "copy#running" stores it). Devices that are not loaded
	 * are skipped; a file that cannot be read is logged.
	 */
	public void readXML(String astrPath) {
		isPreeConfig = true;
		try {
			SAXBuilder obBuilder = new SAXBuilder();
			// a saved lab's load.xml comes from outside, so external entities and DTDs are not loaded
			obBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			obBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			obBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document udDocument = obBuilder.build(new File(astrPath));
			Element udDevices = udDocument.getRootElement().getChild("devices");
			List alDevices = udDevices == null ? null : udDevices.getChildren("device");
			for (int i = 0; alDevices != null && i < alDevices.size(); i++) {
				Element udDeviceElement = (Element) alDevices.get(i);
				Device udDevice = getDevice(udDeviceElement.getAttributeValue("type"),
						udDeviceElement.getAttributeValue("name"));
				if (udDevice == null) {
					LOGGER.info("No device for " + udDeviceElement.getAttributeValue("name"));
					continue;
				}
				String strMode = udDevice.getMode();
				String strPrompt = udDevice.getPrompt();
				replay(udDeviceElement, udDevice, false);
				udDevice.setMode(strMode);
				udDevice.setPrompt(strPrompt);
				if (!(udDevice instanceof Pc))
					udDevice.getListObject().add(0, "hostname " + udDevice.getHostname());
				if (udDevice instanceof Router)
					Running_config.routerShow(udDevice.getStrBuff(), udDevice);
				else if (udDevice instanceof Switch)
					Running_config.switchShow(udDevice.getStrBuff(), udDevice);
			}
		} catch (JDOMException e) {
			LOGGER.severe(e + e.getMessage());
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
		} finally {
			isPreeConfig = false;
		}
	}

	/**
	 * Runs the command and command-set lines under audElement in document order; a command-set
	 * runs its own line and then its children. A line inside a set runs in the mode the device is
	 * in ("mode#line"), since a line such as "password" or "no shutdown" belongs to several modes;
	 * other lines run in the mode the command tree gives them. A line that fails is logged and the
	 * next one runs.
	 */
	private void replay(Element audElement, Device audDevice, boolean ablInSet) {
		List alChildren = audElement.getChildren();
		for (int i = 0; i < alChildren.size(); i++) {
			Element udChild = (Element) alChildren.get(i);
			String strLine = udChild.getAttributeValue("value");
			String strCommand = ablInSet ? audDevice.getMode() + "#" + strLine : strLine;
			audDevice.getListObject().add(strCommand);
			try {
				audDevice.getCliDesign().execute(strCommand, true);
			} catch (Exception e) {
				LOGGER.severe(e + e.getMessage());
			}
			if ("command-set".equals(udChild.getName())) {
				replay(udChild, audDevice, true);
			}
		}
	}

	/**
	 * Finds the loaded device of the given load.xml type ("router", "switch" or "pc") and name, or
	 * null.
	 */
	private Device getDevice(String astrType, String astrName) {
		if ("router".equalsIgnoreCase(astrType) && Device.getRouters() != null) {
			for (Router udRouter : Device.getRouters()) {
				if (astrName.equalsIgnoreCase(udRouter.getMstrDeviceName()))
					return udRouter;
			}
		} else if ("switch".equalsIgnoreCase(astrType) && Device.getSwitches() != null) {
			for (Switch udSwitch : Device.getSwitches()) {
				if (astrName.equalsIgnoreCase(udSwitch.getMstrDeviceName()))
					return udSwitch;
			}
		} else if ("pc".equalsIgnoreCase(astrType) && Device.getPcs() != null) {
			for (Pc udPc : Device.getPcs()) {
				if (astrName.equalsIgnoreCase(udPc.getDisplayDeviceName()) || astrName.equalsIgnoreCase(udPc.getMstrDeviceName()))
					return udPc;
			}
		}
		return null;
	}

	/**
	 * Resolves a command line against the command tree of the device type ('r', 's' or 'p') in
	 * any mode, and returns its command-tree words ("-" or "no" first, then keywords and
	 * placeholders such as A.B.C.D or WORD), or null when the line is ambiguous. This is the
	 * mode-free check that grading uses.
	 */
	public String[] validate(String astrCommand, char achDeviceChar) throws ClassNotFoundException {
		return new StandardGrading().validate(astrCommand, achDeviceChar);
	}
}
