/*
 * Builds the lab catalogue as a LabTree hierarchy from DB_PATH + "lab/lab.xml": root, categories,
 * two named levels, then one leaf per lab. For each lab, buildLab collects file paths from its
 * descendants and calls loadInitConfigData. That parse sets static router/switch/PC counts and
 * device name lists, which buildLab then passes into the lab's LabTree together with
 * ReadDeviceXML's arrays. All of this passes through static fields, so each lab's values must be
 * read right after its init-config parse, and concurrent calls would share them.
 */
package sim.model;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import sim.common.CommonConstants;
import sim.vo.Device;
import sim.vo.LabTree;

public class LoadLabXmlDAO implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(LoadLabXmlDAO.class
			.getName());

	private static LabTree mudrootNode = null;
	static Device mudDevice;

	/**
	 * One parser reused for every lab's initial-config file.
	 */
	static SAXBuilder obBuilder2 = new SAXBuilder();
	static Document obDoc2 = null;
	/**
	 * Counts from the init-config network element; -1 means no file was parsed or the attribute
	 * was absent.
	 */
	private static int nTotalRouter = -1;
	private static int nTotalSwitch = -1;
	private static int nTotalPc = -1;
	private static int nTotalConnector = -1;
	/**
	 * Reset to 0 by loadLabXmlData and incremented once per lab leaf built.
	 */
	private static int index;
	/**
	 * Device names per type from the current lab's devices element, replaced for each file that
	 * has one.
	 */
	private static ArrayList malRtrNameList;
	private static ArrayList malSwtchNameList;
	private static ArrayList malPcNameList;

	/**
	 * Get Lab from the xml file to load all the presented Labs as per
	 * categories
	 */

	public static LabTree loadLabXmlData() {
		LabTree objLabTree = null;

		ArrayList arrLstTree = new ArrayList();
		SAXBuilder obBuilder = new SAXBuilder();
		Document obDoc = null;
		index = 0;
		// A missing or malformed lab.xml is only logged; obDoc stays null and the method returns a
		// tree with an empty root name and no children.
		try {
			LOGGER.info("Loading " + CommonConstants.DB_PATH + "lab/lab.xml");
			obDoc = obBuilder.build(new File(CommonConstants.DB_PATH
					+ "lab/lab.xml"));
		} catch (JDOMException jdome) {
			LOGGER.severe("Error while loading lab.xml " + jdome
					+ jdome.getMessage());
		} catch (IOException ioe) {
			LOGGER.severe("Error while loading lab.xml " + ioe + ioe.getMessage());
		}
		Element objRootEle = null;
		List obItr = null;
		if (obDoc != null) {
			objRootEle = obDoc.getRootElement();
			obItr = objRootEle.getChildren();

			// Category labels come from the element names themselves, while deeper levels use the
			// "name" attribute.
			for (int nLoop = 0; nLoop < obItr.size(); nLoop++) {
				Object objTmp = obItr.get(nLoop);
				if (objTmp instanceof Element) {
					Element objEle = (Element) objTmp;
					LOGGER.info("objEle.getName() = " + objEle.getName());
					objLabTree = new LabTree(objEle.getName(),
							buildTree1(objEle.getChildren()));
					arrLstTree.add(objLabTree);
				}
			}
		}

		return new LabTree(objRootEle != null ? objRootEle.getName() : "",
				arrLstTree);
	}

	/**
	 * First named level under a category; an element without a "name" attribute gets a null label.
	 */
	private static ArrayList buildTree1(List aobjTmp) {
		ArrayList arrBuildTree1 = new ArrayList();
		LabTree objLabTree;
		for (int nLoop = 0; nLoop < aobjTmp.size(); nLoop++) {
			Object objTmp = aobjTmp.get(nLoop);
			if (objTmp instanceof Element) {
				String strLable = "";
				String strLabDescription = "";
				String strLabId = "";
				String strlabSqnc = "-1";

				Element objEle = (Element) objTmp;
				LOGGER.info("buildTree1 = " + objEle.getName());
				objLabTree = new LabTree(objEle.getAttributeValue("name"),
						buildTree2(objEle.getChildren()));
				arrBuildTree1.add(objLabTree);
			}
		}
		return arrBuildTree1;
	}

	private static ArrayList buildTree2(List aobjTmp) {
		ArrayList arrBuildTree2 = new ArrayList();
		LabTree objLabTree;
		for (int nLoop = 0; nLoop < aobjTmp.size(); nLoop++) {
			Object objTmp = aobjTmp.get(nLoop);
			if (objTmp instanceof Element) {
				String strLable = "";
				String strLabDescription = "";
				String strLabId = "";
				String strlabSqnc = "-1";

				Element objEle = (Element) objTmp;
				LOGGER.info("buildTree2 = " + objEle.getName());
				objLabTree = new LabTree(objEle.getAttributeValue("name"),
						buildTree3(objEle.getChildren()));
				arrBuildTree2.add(objLabTree);
			}
		}
		return arrBuildTree2;
	}

	/**
	 * Each child element here is a lab; absent attributes fall back to "" (or "-1" for sequence).
	 */
	private static ArrayList buildTree3(List aobjTmp) {
		ArrayList arrLstLabTree = new ArrayList();

		for (int nLoop = 0; nLoop < aobjTmp.size(); nLoop++) {
			Object objTmp = aobjTmp.get(nLoop);
			if (objTmp instanceof Element) {
				String strLable = "";
				String strLabDescription = "";
				String strLabId = "";
				String strlabSqnc = "-1";
				String strType = "";
				Element objEle = (Element) objTmp;
				LOGGER.info("buildTree3 = " + objEle.getName());
				strLable = (objEle.getAttribute("name") != null) ? objEle
						.getAttribute("name").getValue() : strLable;
				strLabDescription = (objEle.getAttribute("description") != null) ? objEle
						.getAttribute("description").getValue()
						: strLabDescription;
				strLabId = (objEle.getAttribute("id") != null) ? objEle
						.getAttribute("id").getValue() : strLabId;
				strlabSqnc = (objEle.getAttribute("sequence") != null) ? objEle
						.getAttribute("sequence").getValue() : strlabSqnc;
				strType = (objEle.getAttribute("type") != null) ? objEle
						.getAttribute("type").getValue() : strType;

				index++;
				arrLstLabTree.add(buildLab(objEle.getDescendants(), strLable,
						strLabDescription, strLabId, strlabSqnc, strType));
			}
		}
		return arrLstLabTree;
	}

	/**
	 * Walks every descendant at any depth, so if a tag such as grading appears more than once, the
	 * last one read wins.
	 */
	private static LabTree buildLab(Iterator aobjTmp, String astrLable,
			String astrLabDescription, String astrLabId, String astrlabSqnc,
			String astrType) {
		String strTopologyImagePath = "";
		String[] strArrTopName = null;
		String strGradingFilePath = "";
		String strPdfFilePath = "";
		String strPdfBookmark = "";
		String strInitConfigPath = "";
		String strTopologyDeviceXmlPath = "";
		LabTree obLabTree = null;

		while (aobjTmp.hasNext()) {
			Object objTmp = aobjTmp.next();
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;

				if ("topology".equals(objEle.getName())) {
					strTopologyImagePath = (objEle.getAttribute("img") != null) ? objEle
							.getAttribute("img").getValue()
							: strTopologyImagePath;

					strTopologyDeviceXmlPath = (objEle
							.getAttribute("reference") != null) ? objEle
							.getAttribute("reference").getValue()
							: strTopologyDeviceXmlPath;
				} else if ("grading".equals(objEle.getName())) {
					strGradingFilePath = (objEle.getAttribute("path") != null) ? objEle
							.getAttribute("path").getValue()
							: strGradingFilePath;

				} else if ("chapter".equals(objEle.getName())) {
					strPdfFilePath = (objEle.getAttribute("path") != null) ? objEle
							.getAttribute("path").getValue()
							: strPdfFilePath;
					strPdfBookmark = (objEle.getAttribute("bookmark") != null) ? objEle
							.getAttribute("bookmark").getValue()
							: strPdfBookmark;
				} else if ("initial-config".equals(objEle.getName())) {
					strInitConfigPath = (objEle.getAttribute("path") != null) ? objEle
							.getAttribute("path").getValue()
							: strInitConfigPath;
				}
			}
		}
		// replacing the name with database folder path
		int ntmp = strGradingFilePath.indexOf(".");
		// Drops everything up to and including the first '.', then prefixes DB_PATH + "lab/":
		// "lab.g1.xml" gives DB_PATH + "lab/g1.xml", a value without a dot is kept whole, and an
		// empty one gives DB_PATH + "lab/".
		strGradingFilePath = CommonConstants.DB_PATH + "lab/"
				+ (strGradingFilePath
						.substring(ntmp != -1 ? ntmp + 1 : 0));
		ntmp = strPdfFilePath.indexOf(".");
		strPdfFilePath = CommonConstants.DB_PATH
				+ "lab/"
				+ (strPdfFilePath.substring(ntmp != -1 ? ntmp + 1
						: 0));
		ntmp = strInitConfigPath.indexOf(".");
		strInitConfigPath = CommonConstants.DB_PATH
				+ "lab/"
				+ (strInitConfigPath.substring(ntmp != -1 ? ntmp + 1
						: 0));

		// here call to load the init-config file data

		loadInitConfigData(strInitConfigPath);
		LOGGER.info("strTopologyDeviceXmlPath = "
				+ strTopologyDeviceXmlPath);
		// Counts and name lists here are the statics loadInitConfigData just set for this lab; a
		// file lacking a network or devices element leaves the previous lab's values in place.
		obLabTree = new LabTree(astrLable, astrLabDescription, astrLabId,
				strTopologyImagePath, nTotalRouter, nTotalSwitch, nTotalPc,
				nTotalConnector, strGradingFilePath, strPdfBookmark,
				malRtrNameList, malSwtchNameList, malPcNameList,
				ReadDeviceXML.getRouterArray(),
				ReadDeviceXML.getSwitchArray(), ReadDeviceXML.getPcArray(),
				astrType, strInitConfigPath, strTopologyDeviceXmlPath,
				astrlabSqnc);

		return obLabTree;
	}

	/**
	 * obDoc2 is static and is reset before each parse, so if parsing fails, the counts and name
	 * lists are cleared.
	 */
	private static void loadInitConfigData(String astrFileName) {
		try {
			LOGGER.info("loadInitConfigData " + astrFileName);

			obDoc2 = null;
			obDoc2 = obBuilder2.build(new File(astrFileName));
		}

		catch (JDOMException e) {
			LOGGER.severe(e + e.getMessage());
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
		}
		// A parse failure resets the router, switch and PC counts and the three lists, so a lab
		// with an unreadable file shows -1 and no device names.
		if (obDoc2 == null) {
			nTotalRouter = nTotalSwitch = nTotalPc = -1;
			malRtrNameList = new ArrayList();
			malSwtchNameList = new ArrayList();
			malPcNameList = new ArrayList();
		}
		Element objRootEle = null;
		List obItr = null;
		if (obDoc2 != null) {
			objRootEle = obDoc2.getRootElement();
			obItr = objRootEle.getChildren();

			for (int nLoop = 0; nLoop < obItr.size(); nLoop++) {
				Object objTmp = obItr.get(nLoop);
				if (objTmp instanceof Element) {
					Element objEle =  (Element) objTmp;
					 // Missing count attributes default to "-1", but a non-numeric value makes
					 // Integer.parseInt throw NumberFormatException, which is not caught here and
					 // propagates out through buildLab and loadLabXmlData.
					 if(objEle.getName().equals("network"))
					 {
						 String strCnctr = "-1";
							String strPc = "-1";
							String strSwitch = "-1";
							String srtTotalRouter = "-1";
						 srtTotalRouter = (objEle.getAttribute("total_router") != null) ? objEle
									.getAttribute("total_router").getValue()
									: srtTotalRouter;
							strSwitch = (objEle.getAttribute("total_switch") != null) ? objEle
									.getAttribute("total_switch").getValue()
									: strSwitch;
							strPc = (objEle.getAttribute("total_pc") != null) ? objEle
									.getAttribute("total_pc").getValue()
									: strPc;
							nTotalRouter = Integer.parseInt(srtTotalRouter);
							nTotalSwitch = Integer.parseInt(strSwitch);
							nTotalPc = Integer.parseInt(strPc);
						
					 }
					 else if(objEle.getName().equals("devices"))
					 {
						 getDevicesTagData(objEle.getChildren());
					 }
			}
			}
		}
	}

	/**
	 * Replaces all three lists on each call, sorting children by their "type" attribute; children
	 * with another type or no type are skipped, and a child without "name" adds null.
	 */
	private static void getDevicesTagData(List aobjTmp) {
		malRtrNameList = new ArrayList();
		malSwtchNameList = new ArrayList();
		malPcNameList = new ArrayList();

		for (int nLoop = 0; nLoop < aobjTmp.size(); nLoop++) {
			Object objTmp = aobjTmp.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle.getAttributeValue("type") != null
						&& objEle.getAttributeValue("type").equals("router")) {
					malRtrNameList.add(objEle.getAttributeValue("name"));
				} else if (objEle.getAttributeValue("type") != null
						&& objEle.getAttributeValue("type").equals("switch")) {
					malSwtchNameList.add(objEle.getAttributeValue("name"));
				} else if (objEle.getAttributeValue("type") != null
						&& objEle.getAttributeValue("type").equals("pc")) {
					malPcNameList.add(objEle.getAttributeValue("name"));
				}
			}
		}
	}

}
