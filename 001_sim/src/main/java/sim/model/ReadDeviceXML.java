/*
 * Loads a network topology from a file named device.xml and turns it into static arrays of Router,
 * Switch and Pc objects, which the three getters return. loadDeviceXML parses the file, sizes each
 * array from the child count of the routers, switches or pcs section, and passes those children to
 * the matching reader. Each reader builds one device per matching element, and readInterfaces and
 * readInterfaceData attach InterfaceVO ports to it. For every interface, readConnectedInterface
 * searches the whole document again for the peer interface and stores a new InterfaceVO built from
 * that peer's attributes.
 */
package sim.model;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import sim.common.CommonConstants;
import sim.common.Constant;
import sim.vo.ConnectedInterfaceVO;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Router;
import sim.vo.Switch;
import sim.vo.Vchannel;

public class ReadDeviceXML implements Serializable {

	private HashMap apdPortRouter = new HashMap();

	/**
	 * Static and shared by all callers. Each array is reallocated only when its section is read,
	 * so the getters return null until a load has seen that section.
	 */
	private static Router[] mudRouter;
	private static Switch[] mudSwitch;
	private static Pc[] mudPc;
	/**
	 * Holds the technology attribute of the router interface read most recently; each router
	 * interface overwrites it.
	 */
	static String tecnology = null;

	private static final Logger LOGGER = Logger.getLogger(ReadDeviceXML.class.getName());

	/**
	 * The path is joined directly to "device.xml", so it must end with a separator: "topo/" gives
	 * "topo/device.xml". Parse and I/O errors are only logged, and obDoc then stays null, so no
	 * array is touched.
	 */
	public static void loadDeviceXML(String astrTopologyDeviceXmlPath) {
		List obChild = new ArrayList();
		SAXBuilder obBuilder = new SAXBuilder();
		// Do not resolve external entities in the topology file
		obBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		obBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document obDoc = null;
		try {
			LOGGER.info("device.xml path = "
					+ astrTopologyDeviceXmlPath + "device.xml");
			obDoc = obBuilder.build(new File(astrTopologyDeviceXmlPath
					+ "device.xml"));
		} catch (JDOMException e) {
			LOGGER.severe(e + e.getMessage());
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
		}

		Element objRootEle = null;
		List obItr = null;

		if (obDoc != null) {
			objRootEle = obDoc.getRootElement();
			obItr = objRootEle.getChildren();
			int nLoop = 0;
			Object objTmp = null;
			Element objEle = null;
			String objElementName;

			for (nLoop = 0; nLoop < obItr.size(); nLoop++) { // Reading the values
				objTmp = obItr.get(nLoop); // of XML and Storing
				// into respective
				// Object

				if (objTmp instanceof Element) {
					objEle = (Element) objTmp;

					objElementName = objEle.getName();

					if ("routers".equals(objElementName)) {
						// The length counts every child element, but readRouters stores only
						// elements named "router", so slots past the last router stay null.
						mudRouter = new Router[objEle.getChildren().size()];
						readRouters(objEle.getChildren(), obDoc);
					} else if ("switches".equals(objElementName)) {
						mudSwitch = new Switch[objEle.getChildren().size()];
						readSwitchs(objEle.getChildren(), obDoc);

					} else if ("pcs".equals(objElementName)) {
						mudPc = new Pc[objEle.getChildren().size()];
						readPcs(objEle.getChildren(), obDoc);

					}

				}

			}

		}
	}

	public static Router[] getRouterArray() {
		return mudRouter;
	}

	public static Switch[] getSwitchArray() {
		return mudSwitch;
	}

	public static Pc[] getPcArray() {
		return mudPc;
	}

	/**
	 * maIndex counts stored routers separately from nLoop, so skipped children leave no gaps
	 * before the filled part of mudRouter.
	 */
	private static void readRouters(List apdRtrChild, Document obDoc) {
		int nLoop = 0;
		int maIndex = 0;
		Router ausdRouter = null;

		Constant CONST = new Constant();

		Object objTmp = null;
		Element objEle = null;

		for (nLoop = 0; nLoop < apdRtrChild.size(); nLoop++) {
			objTmp = apdRtrChild.get(nLoop); // Reading the value of XML and
			// Storing into Router Object
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;

				if (objEle.getName().equalsIgnoreCase("router")) {
					ausdRouter = new Router();

					ausdRouter.setMstrDeviceName(objEle.getAttributeValue("devicename"));
					ausdRouter.setHostname(objEle.getAttributeValue("hostname"));
					ausdRouter.setMstrModel(objEle.getAttributeValue("model"));
					ausdRouter.setMstrSeries(objEle.getAttributeValue("series"));
					ausdRouter.setMstrTotalFastethernet(objEle.getAttributeValue("total_fastethernet"));
					ausdRouter.setMstrTotalGigabitethernet(objEle.getAttributeValue("total_gigabitethernet"));

					// The serial number is a fixed prefix followed by the child position nLoop;
					// the third child gets the suffix "2".
					ausdRouter.setMstrSerialNo("FTXABCDEFGH"
							+ String.valueOf(nLoop));

					// Every router gets 2901_License.lic when the product type is ICND2 or FULL,
					// unless the lab sequence is "14" or "21" or labSequence is "888". Failing
					// that, only the child at position 0 gets the R1 license and permissiontkt,
					// and only when labSequence is "888".
					if ((CommonConstants.PROD_VERSION_TYPE
							.equalsIgnoreCase("ICND2")
							|| CommonConstants.PROD_VERSION_TYPE
									.equalsIgnoreCase("FULL"))
							&& !("14".equals(Device.getStrLabSeq()) || "21"
									.equals(Device.getStrLabSeq())
									|| "888".equals(CommonConstants.labSequence))) {
						ausdRouter.getBootftpFiles().add("2901_License.lic");
						ausdRouter.getSavedLicenseVOs()
								.add("2901_License.lic");
					} else if (nLoop == 0
							&& ("888".equals(CommonConstants.labSequence))) {
						ausdRouter.getBootftpFiles().add(
								"2901_R1_License.lic");
						ausdRouter.getSavedLicenseVOs().add(
								"2901_R1_License.lic");

						ausdRouter.getBootftpFiles().add("permissiontkt");
						ausdRouter.getSavedLicenseVOs()
								.add("permissiontkt");

					}
					// The base MAC is set only when the attribute exists, so the router keeps its
					// own default otherwise.
					if (objEle.getAttributeValue("base_MAC") != null)
						ausdRouter.setBaseMacAddress(objEle
								.getAttributeValue("base_MAC"));

					// Interfaces are read before the router is stored. Peer lookup reads the raw
					// document, so it can resolve devices that have not been built yet.
					readInterfaces(objEle.getChildren(), ausdRouter, obDoc);
					mudRouter[maIndex] = ausdRouter;
					maIndex++;
				}

			}
		}

	}

	/**
	 * Works like readRouters. Here the base MAC is set even when the attribute is missing, so it
	 * may be null.
	 */
	private static void readSwitchs(List apdSwtchChld, Document obDoc) {

		int nLoop = 0;
		int maIndex = 0;
		Router ausdRouter = null;
		Switch ausdSwitch = null;
		Object objTmp = null;
		Element objEle = null;

		for (nLoop = 0; nLoop < apdSwtchChld.size(); nLoop++) {

			objTmp = apdSwtchChld.get(nLoop); // Reading the value of XML and
			// Storing into Switch Object
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				if (objEle.getName().equalsIgnoreCase("switch")) {
					ausdSwitch = new Switch();

					ausdSwitch.setMstrDeviceName(objEle
							.getAttributeValue("devicename"));
					ausdSwitch.setHostname(objEle.getAttributeValue("hostname"));
					ausdSwitch.setMstrModel(objEle.getAttributeValue("model"));
					ausdSwitch.setMstrSeries(objEle
							.getAttributeValue("series"));
					ausdSwitch.setMstrTotalFastethernet(objEle
							.getAttributeValue("total_fastethernet"));
					ausdSwitch.setMstrTotalGigabitethernet(objEle
							.getAttributeValue("total_gigabitethernet"));

					ausdSwitch.setMstrBaseMac(objEle
							.getAttributeValue("base_MAC"));
					readInterfaces(objEle.getChildren(), ausdSwitch, obDoc);
					mudSwitch[maIndex] = ausdSwitch;
					maIndex++;
				}

			}

		}

	}

	private static void readPcs(List apdPcChld, Document obDoc) {

		int nLoop = 0;
		int maIndex = 0;
		Pc ausdPc = null;
		Object objTmp = null;
		Element objEle = null;

		for (nLoop = 0; nLoop < apdPcChld.size(); nLoop++) {
			objTmp = apdPcChld.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				if (objEle.getName().equalsIgnoreCase("pc")) {
					ausdPc = new Pc();
					ausdPc.setMstrDeviceName(objEle.getAttributeValue("devicename"));
					ausdPc.setDisplayDeviceName(objEle.getAttributeValue("hostname"));
					// The hostname attribute becomes the display name, while the hostname field
					// gets the fixed value "C:\\".
					ausdPc.setHostname("C:\\");
					ausdPc.setMstrTotalFastethernet(objEle.getAttributeValue("total_fastethernet"));
					ausdPc.setMstrTotalGigabitethernet(objEle.getAttributeValue("total_gigabitethernet"));
					readInterfaces(objEle.getChildren(), ausdPc, obDoc);
					mudPc[maIndex] = ausdPc;
					maIndex++;
				}

			}

		}

	}

	/**
	 * Only "interfaces" elements that have at least one child are passed on. All three branches
	 * make the same call, and readInterfaceData handles the per-type differences.
	 */
	private static void readInterfaces(List apdIntrface, Device ausdDevice,
			Document obDoc) {
		int nLoop = 0;

		Object objTmp = null;
		Element objEle = null;

		for (nLoop = 0; nLoop < apdIntrface.size(); nLoop++) {
			objTmp = apdIntrface.get(nLoop);

			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;

				if (objEle.getChildren() != null
						&& objEle.getChildren().size() != 0) {
					if ("interfaces".equalsIgnoreCase(objEle.getName())) {
						if (ausdDevice instanceof Router) {
							readInterfaceData(objEle.getChildren(), ausdDevice,
									obDoc);
						} else if (ausdDevice instanceof Switch) {
							readInterfaceData(objEle.getChildren(), ausdDevice,
									obDoc);
						} else if (ausdDevice instanceof Pc) {
							readInterfaceData(objEle.getChildren(), ausdDevice,
									obDoc);
						}
					}
				}
			}
		}
	}

	private static void readInterfaceData(List apdInterfaceChld,
			Device ausdDevice, Document obDoc) {
		int nLoop = 0;
		Object objTmp = null;
		Element objEle = null;
		// Declared outside the loop, so an interface with an empty type attribute reuses the
		// previous interface's letter; before the first type it is '0'.
		char interfaceType = '0';
		String astrInterfaceName = null;

		InterfaceVO audInterface = null;

		for (nLoop = 0; nLoop < apdInterfaceChld.size(); nLoop++) {
			objTmp = apdInterfaceChld.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;

				if ("interface".equalsIgnoreCase(objEle.getName())) {

					audInterface = new InterfaceVO();

					interfaceType = ((!"".equals(objEle.getAttributeValue("type"))) ? objEle
							.getAttributeValue("type").charAt(0)
							: interfaceType);
					audInterface.setType(interfaceType);
					audInterface.setInterfaceId(objEle.getAttributeValue("id"));

					audInterface.setEquipmentType(objEle
							.getAttributeValue("equipment_type"));
					astrInterfaceName = objEle.getAttributeValue("name");
					audInterface.setMstrName(astrInterfaceName);
					audInterface
							.setMstrConnectedToDevice(objEle
									.getAttributeValue("connected_to_device"));
					audInterface
							.setMstrConnectedToInterface(objEle
									.getAttributeValue("connected_to_interface"));
					// The same MAC attribute fills both the current and the burned-in address.
					audInterface.setMstrMAC(objEle.getAttributeValue("MAC"));
					audInterface.setMstrBurnedInMac(objEle
							.getAttributeValue("MAC"));

					// When fr_switch_lmi is present it becomes both the default and the current
					// LMI type.
					if (objEle.getAttributeValue("fr_switch_lmi") != null) {
						audInterface.setDefaultLMIType(objEle
								.getAttributeValue("fr_switch_lmi"));
						audInterface.setMstrLmiType(audInterface
								.getDefaultLMIType());
					} else {
						audInterface.setDefaultLMIType("");
						audInterface.setDefaultLMIType("");
					}

					if (ausdDevice instanceof Router) {
						Router ausdRouter = (Router) ausdDevice;

						tecnology = objEle.getAttributeValue("technology");
						LOGGER.info("objEle.getChildren = "
								+ objEle.getChildren());
						audInterface.setMstrTechnology(tecnology);

						audInterface.setParentDevice(ausdRouter);

						audInterface.setStatus("administratively down");

						// Virtual channels are read only for router interfaces whose technology is
						// framerelay.
						if (tecnology != null
								&& tecnology.equalsIgnoreCase("framerelay")
								&& objEle.getChildren() != null) {
							readVchannel(objEle.getChildren(), audInterface);
						}
						// The port key is the type letter plus the name from its first "0" onward;
						// type "Serial" with name "Serial0/0/1" gives "S0/0/1". The same key
						// serves as the interface name and as the setPorts key.
						audInterface.setMstrName(interfaceType
								+ astrInterfaceName.substring(astrInterfaceName
										.indexOf("0")));
						ausdRouter.setPorts(interfaceType
								+ astrInterfaceName.substring(astrInterfaceName
										.indexOf("0")), audInterface);
					} else if (ausdDevice instanceof Switch) {
						Switch ausdSwitch = (Switch) ausdDevice;

						audInterface.setParentDevice(ausdSwitch);
						audInterface.setMstrName(interfaceType
								+ astrInterfaceName.substring(astrInterfaceName
										.indexOf("0")));
						ausdSwitch.setPorts(interfaceType
								+ astrInterfaceName.substring(astrInterfaceName
										.indexOf("0")), audInterface);
					} else if (ausdDevice instanceof Pc) {
						Pc ausdPc = (Pc) ausdDevice;
						// Every PC interface uses the fixed key "00" instead of a name derived
						// from its attributes.
						audInterface.setMstrName("00");
						ausdPc.setPorts("00", audInterface);
						audInterface.setParentDevice(ausdPc);
					}
					// Runs for each interface whatever the device type, after the port is
					// registered.
					readConnectedInterface(obDoc, audInterface);
				}

			}

		}
	}

	/**
	 * The array length counts all children and is indexed by nLoop, so slot positions match child
	 * positions. Each element yields a Vchannel from its connected_to_device and DLCI attributes.
	 */
	private static void readVchannel(List apdIntrface, InterfaceVO InterfaceVO1) {
		int nLoop = 0;
		Vchannel[] musdVchannel = new Vchannel[apdIntrface.size()];
		Object objTmp = null;
		Element objEle = null;
		for (nLoop = 0; nLoop < apdIntrface.size(); nLoop++) {
			objTmp = apdIntrface.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				musdVchannel[nLoop] = new Vchannel(objEle
						.getAttributeValue("connected_to_device"),
						objEle.getAttributeValue("DLCI"));
			}
		}
		InterfaceVO1.setMusdVchannel(musdVchannel);
	}

	/**
	 * The prefix of connected_to_device selects the section and element names: "R" means
	 * routers/router, "SW" means switches/switch, "P" means pcs/pc. Device and interface names are
	 * then matched case-insensitively. If several interfaces match, each one replaces the
	 * connected interface, so the last match wins.
	 */
	private static void readConnectedInterface(Document aDocument,
			InterfaceVO audInterface) {
		Element rootDevice = aDocument.getRootElement();
		String astrConnToDevice = audInterface.getMstrConnectedToDevice();
		String astrConnToInter = audInterface.getMstrConnectedToInterface();

		ConnectedInterfaceVO mudConnectedInterfaceVO = null;
		InterfaceVO mudConnInterfaceVO = null;

		char interfaceType = '0';

		String mstrDevices = "";
		String mstrDevice = "";
		if (astrConnToDevice.startsWith("R")) {
			mstrDevices = "routers";
			mstrDevice = "router";
		} else if (astrConnToDevice.startsWith("SW")) {
			mstrDevices = "switches";
			mstrDevice = "switch";
		} else if (astrConnToDevice.startsWith("P")) {
			mstrDevices = "pcs";
			mstrDevice = "pc";
		}
		List lDevices = rootDevice.getChildren(mstrDevices);
		for (int i = 0; i < lDevices.size(); i++) {
			Element rowDevices = (Element) lDevices.get(i);
			List lDevice = rowDevices.getChildren(mstrDevice);
			for (int j = 0; j < lDevice.size(); j++) {
				Element rowDevice = (Element) lDevice.get(j);
				if (rowDevice.getAttributeValue("devicename").equalsIgnoreCase(
						astrConnToDevice)) {
					List lInterfaces = rowDevice.getChildren("interfaces");
					for (int k = 0; k < lInterfaces.size(); k++) {
						Element rowInterfaces = (Element) lInterfaces.get(k);
						List lInterface = rowInterfaces
								.getChildren("interface");
						for (int x = 0; x < lInterface.size(); x++) {
							Element rowInterface = (Element) lInterface
									.get(x);
							if (rowInterface.getAttributeValue("name")
									.equalsIgnoreCase(astrConnToInter)) {
								mudConnInterfaceVO = new InterfaceVO();
								// Unlike readInterfaceData, this fallback starts at '0' on every
								// call, so an empty type on the peer gives '0'.
								interfaceType = ((!"".equals(rowInterface
										.getAttributeValue("type"))) ? rowInterface
										.getAttributeValue("type").charAt(0)
										: interfaceType);
								mudConnInterfaceVO.setType(interfaceType);
								// The peer keeps its raw name attribute, not the shortened port
								// key that readInterfaceData builds.
								mudConnInterfaceVO.setMstrName(rowInterface
										.getAttributeValue("name"));
								mudConnInterfaceVO
										.setMstrConnectedToDevice(rowInterface
												.getAttributeValue("connected_to_device"));
								mudConnInterfaceVO
										.setMstrConnectedToInterface(rowInterface
												.getAttributeValue("connected_to_interface"));
								mudConnInterfaceVO.setMstrMAC(rowInterface
										.getAttributeValue("MAC"));
								audInterface
										.setConnectedInterface(mudConnInterfaceVO);
							}
						}
					}
				}
			}
		}
	}

}
