/*
 * Grades a lab by comparing the commands a user entered with the expected commands parsed from a
 * grading XML file. The user's side is a DOM that TransFormFlatFileToXML builds, wrapped as JDOM.
 * gradeLab walks the device elements of both trees and fills five per-device maps held in fields
 * (executed, missing, extra, user-entered and correct), then hands them to a GradingDAO. Before
 * each comparison, validate normalizes a grading command: it tokenizes it, resolves abbreviations
 * against command levels queried from ReadFromXmlDAO and leaves the rebuilt tokens in strCmdArr.
 * The helpers share executeDevice, strCmdArr and the maps, so the maps must exist before any
 * helper adds to them.
 */
package sim.grading;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Logger;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.input.SAXBuilder;
import org.w3c.dom.Document;

import sim.common.Validate;
import sim.grading.model.GradingDAO;
import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.model.TransFormFlatFileToXML;
import sim.vo.CliTextDisplayDo;

/**
 * This class is used for getting executed commands, extra commands and missing
 * command with the help of grading, userexecuetd file from xml file.
 */
public class StandardGrading {

	/**
	 * The list most recently created for the missing map; isExist and getGradMissingChildren store
	 * it in mpdMissingCommands, and later additions go through the map rather than this field.
	 */
	private ArrayList mpdMissingSet = null;
	/**
	 * The list most recently created for the extra map; isExist and isExistExtra store it in
	 * mpdExtraCommands, and later additions go through the map rather than this field.
	 */
	private ArrayList mpdExtraSet = null;
	/**
	 * Name of the last grading device scanned by isExistExtra; it is only written to the log.
	 */
	private String mstrExtraCmdKey = null;
	/**
	 * Name of the grading device found absent from the user's file, used as the key for its
	 * missing list.
	 */
	private String mstrMissingCmdKey = null;
	/**
	 * Per-device results keyed by the device element's name attribute, each value holding command
	 * strings in the order found. gradeLab creates all five maps afresh for each grading root
	 * child. Every helper writes through get(deviceName), so the entry for a device must be
	 * created before commands for it are added.
	 */
	private Map<String, ArrayList<String>> mpdExecutedCommands;
	/**
	 * Grading commands with no matching user command, plus every command of a grading device the
	 * user never configured.
	 */
	private Map<String, ArrayList<String>> mpdMissingCommands;
	/**
	 * User commands with no matching grading command, plus every command of a user device absent
	 * from the grading file.
	 */
	private Map<String, ArrayList<String>> mpdExtraCommands;
	/**
	 * Every user command per device, copied without comparison.
	 */
	private Map<String, ArrayList<String>> mpdUserEnteredCommands;
	/**
	 * Every grading command per device, copied without comparison.
	 */
	private Map<String, ArrayList<String>> mpdCorrectCommands;
	private static final Logger LOGGER = Logger
			.getLogger(StandardGrading.class.getName());
	/**
	 * this method is dynamically fetching executed commands,missing commands
	 * and extra commands from the grading adn user exectuetd file availble in
	 * the .xml file format.
	 * 
	 * @param mstrGradingFilePath
	 *            This is the path of the xml file which is having information
	 *            regarding the expected commands for the corresponding lab.
	 * @return It is returing the object of the GradingDAO class which is having
	 *         a method to return the executed commands map, missing commands
	 *         map and extra commands map.
	 */
	public GradingDAO gradeLab(String mstrGradingFilePath) {

		// Builds the user's side from the flat-file conversion; DOMBuilder turns the W3C DOM into
		// a JDOM document so both sides can be walked with the same Element API.
		TransFormFlatFileToXML audTransFormFlatFileToXML = new TransFormFlatFileToXML();
		Document dom = audTransFormFlatFileToXML.createFinalConfigXMLFile();
		DOMBuilder builder = new DOMBuilder();
		org.jdom.Document userInteraction = builder.build(dom);

		org.jdom.Document grade = null;

		SAXBuilder obBuilder = new SAXBuilder();
		// External entities are not resolved while reading the grading file
		obBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		obBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// A parse or read failure is only logged. grade stays null, the grading loop is skipped,
		// and the maps reach the DAO as whatever they held before, which is null on a fresh
		// instance.
		try {
			LOGGER.info("mstrGradingFilePath = " + mstrGradingFilePath);
			grade = obBuilder.build(new File(mstrGradingFilePath));
		} catch (JDOMException e) {
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
		}
		Object objTmp2 = null;
		Element objEle2 = null;
		Element objRootEle2 = null;
		List obItr2 = null;
		List usrList = null;

		// usrList ends up as the children of the last element child of the root, because each pass
		// overwrites it; it stays null when the root has no element child.
		if (userInteraction != null) {
			objRootEle2 = userInteraction.getRootElement();
			obItr2 = objRootEle2.getChildren();

			for (int nLoop = 0; nLoop < obItr2.size(); nLoop++) {
				objTmp2 = obItr2.get(nLoop);
				if (objTmp2 instanceof Element) {
					objEle2 = (Element) objTmp2;
					usrList = objEle2.getChildren();

				}
			}
		}

		Object objTmp = null;
		Element objEle = null;
		Element objRootEle = null;
		List obItr = null;

		// Each element child of the grading root gets new maps, so only the last such child's
		// results reach the GradingDAO.
		if (grade != null) {
			objRootEle = grade.getRootElement();
			obItr = objRootEle.getChildren();
			for (int nLoop = 0; nLoop < obItr.size(); nLoop++) {
				objTmp = obItr.get(nLoop);
				if (objTmp instanceof Element) {
					objEle = (Element) objTmp;

					mpdExecutedCommands = new HashMap<String, ArrayList<String>>();

					mpdMissingCommands = new HashMap<String, ArrayList<String>>();

					mpdExtraCommands = new HashMap<String, ArrayList<String>>();

					mpdUserEnteredCommands = new HashMap<String, ArrayList<String>>();

					mpdCorrectCommands = new HashMap<String, ArrayList<String>>();

					// The order matters. getGradeDeviceChildren creates executed, missing and
					// extra lists for devices present on both sides. getUserDeviceChildren then
					// adds extra lists for user-only devices, and getGradMissingChildren adds
					// missing lists for grading-only devices. The last two calls only copy
					// commands and do not compare.
					getGradeDeviceChildren(usrList, objEle.getChildren());
					getUserDeviceChildren(usrList, objEle.getChildren());
					getGradMissingChildren(usrList, objEle.getChildren());
					getUserEnteredChildren(usrList);
					getCorrectChildren(objEle.getChildren());
				}
			}
		}
		GradingDAO grading = new GradingDAO();
		grading.setExecutedCommands(mpdExecutedCommands);
		grading.setMissingCommands(mpdMissingCommands);
		grading.setExtraCommands(mpdExtraCommands);
		grading.setCorrectCommands(mpdCorrectCommands);
		grading.setUserEnteredCommands(mpdUserEnteredCommands);
		return grading;
	}

	/**
	 * Lists every grading command per device. A childless element gets an empty entry; a device
	 * element gets an entry that getCorrectTagChildren fills, replacing any empty one put just
	 * before.
	 */
	private void getCorrectChildren(List crtList) {

		Object objTmp = null;
		Element objEle = null;
		for (int nLoop = 0; nLoop < crtList.size(); nLoop++) {
			objTmp = crtList.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				if (objEle.getChildren().size() == 0) {
					mpdCorrectCommands.put(objEle.getAttributeValue("name"),
							new ArrayList<String>());
				}
				if (objEle.getName() != null
						&& objEle.getName().equalsIgnoreCase("device")) {
					mpdCorrectCommands.put(objEle.getAttributeValue("name"),
							new ArrayList<String>());
					getCorrectTagChildren(objEle.getChildren(),
							objEle.getAttributeValue("name"));
				}
			}
		}

	}

	/**
	 * Mirrors getCorrectChildren for the user's devices, filling mpdUserEnteredCommands through
	 * getUserEnteredTagChildren.
	 */
	private void getUserEnteredChildren(List usrList) {
		Object objTmp = null;
		Element objEle = null;

		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			objTmp = usrList.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				if (objEle.getChildren().size() == 0) {

					mpdUserEnteredCommands.put(objEle
							.getAttributeValue("name"),
							new ArrayList<String>());
				}
				if (objEle.getName() != null
						&& objEle.getName().equalsIgnoreCase("device")) {
					mpdUserEnteredCommands.put(objEle
							.getAttributeValue("name"),
							new ArrayList<String>());
					getUserEnteredTagChildren(objEle.getChildren(),
							objEle.getAttributeValue("name"));
				}
			}
		}

	}

	/**
	 * For each grading element whose name matches no user device, creates a missing list holding
	 * all of that device's grading commands. Example: grading devices R1 and S1 against a user
	 * file with only R1 put S1's commands, with the values of its command-sets' direct children,
	 * into the missing map under S1.
	 */
	private void getGradMissingChildren(List usrList, List gradList) {

		boolean missingFlag = false;
		Object objTmp = null;
		Element objEle = null;
		for (int nLoop = 0; nLoop < gradList.size(); nLoop++) {
			objTmp = gradList.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				LOGGER.info("getGradMissingChildren = "
						+ objEle.getAttributeValue("name"));
				// The value and key arguments carry the same name; the check looks only at usrList
				// and the value, ignoring gradeList and key.
				missingFlag = isMissingGradDevice(usrList, gradList,
						objEle.getAttributeValue("name"),
						objEle.getAttributeValue("name"));
				if (missingFlag) {
					mstrMissingCmdKey = objEle.getAttributeValue("name");
					mpdMissingSet = new ArrayList();
					mpdMissingCommands.put(mstrMissingCmdKey, mpdMissingSet);
					getGradingMissingDeviceCmd(gradList, mstrMissingCmdKey);
				}

			}

		}

	}

	/**
	 * Runs isExistExtra for every user element, so user devices with no grading counterpart get an
	 * extra list.
	 */
	private void getUserDeviceChildren(List usrList, List gradList) {

		Object objTmp = null;
		Element objEle = null;

		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			objTmp = usrList.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				isExistExtra(usrList, gradList, objEle.getAttributeValue("name"), objEle.getAttributeValue("name"));
			}
		}

	}

	/**
	 * A childless grading element gets an empty executed list; isExist then does the full
	 * comparison when a user device shares the name.
	 */
	private void getGradeDeviceChildren(List usrList, List gradList) {
		Object objTmp = null;
		Element objEle = null;

		for (int nLoop = 0; nLoop < gradList.size(); nLoop++) {
			objTmp = gradList.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;

				if (objEle.getChildren().size() == 0) {
					mpdExecutedCommands.put(objEle
							.getAttributeValue("name"),
							new ArrayList<String>());
				}
				isExist(usrList, gradList, objEle.getAttributeValue("name"),
						objEle.getAttributeValue("name"));
			}
		}

	}

	/**
	 * Device type of the last device scanned, 'r', 's' or 'p' from the type attribute; an
	 * unrecognized type leaves the previous value. executeDevice is passed to validate, so isExist
	 * must set it before any grading command of that device is normalized.
	 */
	char executeDevice, extraDevice;

	/**
	 * Returns false on the first user device element whose name equals value ignoring case, and
	 * true when none does. As a side effect it sets executeDevice from each device element scanned
	 * up to and including that match. Every scanned device element must carry type and name
	 * attributes.
	 */
	private boolean isMissingGradDevice(List usrList, List gradeList,
			String value, String key) {
		
		Object objTmp = null;
		Element objEle = null;

		List missingDeviceChldList = null;
		boolean isMissing = true;
		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			objTmp = usrList.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				if (objEle.getName() != null
						&& objEle.getName().equalsIgnoreCase("device")) {
					if (objEle.getAttributeValue("type").equalsIgnoreCase(
							"router")) {
						executeDevice = 'r';
					} else if (objEle.getAttributeValue("type")
							.equalsIgnoreCase("switch")) {
						executeDevice = 's';
					} else if (objEle.getAttributeValue("type")
							.equalsIgnoreCase("pc")) {
						executeDevice = 'p';
					}
					if (objEle.getAttributeValue("name").equalsIgnoreCase(value)) {
						isMissing = false;
						return isMissing;
					}

				}
			}

		}

		return isMissing;
	}

	/**
	 * For the user device whose name equals value, sets executeDevice from its type and installs
	 * fresh missing, executed and extra lists under that name. It then compares both ways:
	 * getGradeDeviceTagChildren walks grading commands against the user's to fill executed and
	 * missing, and getUserDeviceTagChildren walks user commands against the grading ones to fill
	 * extra. executeDevice must be set first because both comparisons call validate with it.
	 */
	private void isExist(List usrList, List gradeList, String value, String key) {
		Object objTmp = null;
		Element objEle = null;
		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			objTmp = usrList.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				LOGGER.info("device name = " + objEle.getName());
				if (objEle.getName() != null
						&& objEle.getName().equalsIgnoreCase("device")
						&& objEle.getAttributeValue("name").equalsIgnoreCase(
								value)) {
					if (objEle.getAttributeValue("type").equalsIgnoreCase(
							"router")) {
						executeDevice = 'r';
					} else if (objEle.getAttributeValue("type")
							.equalsIgnoreCase("switch")) {
						executeDevice = 's';
					} else if (objEle.getAttributeValue("type")
							.equalsIgnoreCase("pc")) {
						executeDevice = 'p';
					}

					// Fresh lists replace whatever an earlier pass left under this name, so a
					// device name handled twice keeps only its last comparison.
					mpdMissingSet = new ArrayList();
					mpdMissingCommands.put(objEle.getAttributeValue("name"),
							mpdMissingSet);
					mpdExecutedCommands.put(objEle.getAttributeValue("name"),
							new ArrayList<String>());
					getGradeDeviceTagChildren(objEle.getChildren(), gradeList,
							objEle.getAttributeValue("name"));
					mpdExtraSet = new ArrayList();
					mpdExtraCommands.put(objEle.getAttributeValue("name"),
							mpdExtraSet);
					getUserDeviceTagChildren(gradeList, objEle.getChildren(),
							objEle.getAttributeValue("name"));
				}
			}

		}

	}

	/**
	 * Scans the grading devices for one named like the user device; if none matches, an extra list
	 * is created under key and filled with every command of the user device. extraDevice and
	 * mstrExtraCmdKey follow the last grading device scanned before the loop stops.
	 */
	private void isExistExtra(List usrList, List gradeList, String value,
			String key) {
		LOGGER.info("device name = " + key);
		Object objTmp = null;
		Element objEle = null;
		boolean isExtra = true;
		for (int nLoop = 0; nLoop < gradeList.size(); nLoop++) {
			objTmp = gradeList.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				LOGGER.info("grade device = " + objEle.getName());
				if (objEle.getName() != null
						&& objEle.getName().equalsIgnoreCase("device")) {

					mstrExtraCmdKey = objEle.getAttributeValue("name");
					if (objEle.getAttributeValue("type").equalsIgnoreCase(
							"router")) {
						extraDevice = 'r';
					} else if (objEle.getAttributeValue("type")
							.equalsIgnoreCase("switch")) {
						extraDevice = 's';
					} else if (objEle.getAttributeValue("type")
							.equalsIgnoreCase("pc")) {
						extraDevice = 'p';
					}
					if (objEle.getAttributeValue("name").equalsIgnoreCase(value)) {
						isExtra = false;
						break;
					}
				}
			}
		}
		if (isExtra) {
			mpdExtraSet = new ArrayList();
			LOGGER.info("mstrExtraCmdKey = " + mstrExtraCmdKey);
			mpdExtraCommands.put(key, mpdExtraSet);
			getExtraCommands(usrList, key);
		}

	}

	/**
	 * Finds the user element named deviceName, the last one if several match, and copies its
	 * commands into the extra list. A command adds its trimmed value, and a command-set adds its
	 * own value and then every descendant through getExtraCommand2. Children with other names are
	 * skipped, and a matching element must exist or usrChild stays null.
	 */
	private void getExtraCommands(List usrChild1, String deviceName) {
		String gradCmd = null;
		String usrCmd = null;
		boolean flag = false;
		List usrChild = null;
		Object objTmp = null;
		Element objEle = null;
		for (int nLoop = 0; nLoop < usrChild1.size(); nLoop++) {
			objTmp = usrChild1.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				if (objEle.getAttributeValue("name")
						.equalsIgnoreCase(deviceName)) {
					usrChild = objEle.getChildren();
				}

			}
		}

		for (int nLoop = 0; nLoop < usrChild.size(); nLoop++) {
			objTmp = usrChild.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command")) {

					usrCmd = objEle.getAttributeValue("value");

					mpdExtraCommands.get(deviceName).add(usrCmd.trim());

				} else if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command-set")) {

					usrCmd = objEle.getAttributeValue("value");
					mpdExtraCommands.get(deviceName).add(usrCmd.trim());
					if (objEle.getChildren() != null) {
						getExtraCommand2(objEle.getChildren(), deviceName);

					}
				}
			}
		}

	}

	/**
	 * Works like getExtraCommands but for a grading device and the missing list. Below a
	 * command-set only its direct children are added, through getMissingCommandSet, not deeper
	 * descendants.
	 */
	private void getGradingMissingDeviceCmd(List gradChild1, String deviceName) {

		String gradCmd = null;
		boolean flag = false;
		List gradChild = null;
		Object objTmp = null;
		Element objEle = null;

		for (int nLoop = 0; nLoop < gradChild1.size(); nLoop++) {
			objTmp = gradChild1.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;

				if (objEle.getAttributeValue("name")
						.equalsIgnoreCase(deviceName)) {
					gradChild = objEle.getChildren();
				}

			}
		}

		for (int nLoop = 0; nLoop < gradChild.size(); nLoop++) {
			objTmp = gradChild.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command")) {

					gradCmd = objEle.getAttributeValue("value");

					mpdMissingCommands.get(deviceName).add(gradCmd.trim());

				} else if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command-set")) {

					gradCmd = objEle.getAttributeValue("value");
					mpdMissingCommands.get(deviceName).add(gradCmd.trim());
					if (objEle.getChildren() != null) {
						getMissingCommandSet(objEle.getChildren(), deviceName);

					}

				}
			}

		}

	}

	/**
	 * Adds the trimmed value of every direct child element, with no check of its name and no
	 * recursion; each child needs a value attribute.
	 */
	public void getMissingCommandSet(List gradMissingList, String deviceName) {
		Object objTmp2 = null;
		Element objEle2 = null;
		for (int nLoop = 0; nLoop < gradMissingList.size(); nLoop++) {
			objTmp2 = gradMissingList.get(nLoop);
			if (objTmp2 instanceof Element) {
				objEle2 = (Element) objTmp2;
				String gradCmd = objEle2.getAttributeValue("value");
				mpdMissingCommands.get(deviceName).add(gradCmd.trim());
			}
		}

	}

	/**
	 * Adds the trimmed value of every child element and recurses into its children, so the whole
	 * subtree is added depth first, each parent before its own children.
	 */
	public void getExtraCommand2(List userExtraList, String deviceName) {

		for (int nLoop = 0; nLoop < userExtraList.size(); nLoop++) {
			Object objTmp2 = userExtraList.get(nLoop);
			if (objTmp2 instanceof Element) {
				Element objEle2 = (Element) objTmp2;
				String usrCmd = objEle2.getAttributeValue("value");

				mpdExtraCommands.get(deviceName).add(usrCmd.trim());
				getExtraCommand2(objEle2.getChildren(), deviceName);

			}
		}

	}

	/**
	 * Finds extra commands: for each user command or command-set, looks for a grading element of
	 * the same kind on this device whose normalized text equals the user text, ignoring case and
	 * surrounding space. An unmatched user command goes to the extra list. A matched command-set
	 * has its children compared by the three-argument getUserCommandSet; an unmatched one adds its
	 * value and its children to the extra list.
	 */
	private void getUserDeviceTagChildren(List gradList, List usrChild,
			String deviceName) {
		ArrayList list = null;
		List gradeChild = null;
		Object objTmp = null;
		Element objEle = null;

		// gradeChild is the child list of the grading element named deviceName, the last one if
		// several; it must be found before the comparison loops use it.
		for (int nLoop = 0; nLoop < gradList.size(); nLoop++) {
			objTmp = gradList.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;

				if (objEle.getAttributeValue("name")
						.equalsIgnoreCase(deviceName)) {
					gradeChild = objEle.getChildren();
				}

			}
		}

		String gradCmd = null;
		String usrCmd = null;
		boolean flag = false;
		String[] userSubCommand;

		objTmp = null;
		objEle = null;

		for (int nLoop = 0; nLoop < usrChild.size(); nLoop++) {
			objTmp = usrChild.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;

				// Read before the name check, so the value of every child element is fetched,
				// though only command and command-set children are compared.
				usrCmd = objEle.getAttributeValue("value");

				if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command")) {
					boolean flag1 = false;
					Object objTmp2 = null;
					Element objEle2 = null;
					boolean isNo = false;
					// Grading commands are normalized one at a time, and the search stops at the
					// first match.
					for (int nLoop2 = 0; nLoop2 < gradeChild.size(); nLoop2++) {
						objTmp2 = gradeChild.get(nLoop2);
						if (objTmp2 instanceof Element) {
							objEle2 = (Element) objTmp2;
							LOGGER.info("usrCmd = " + usrCmd);
							if (objEle2.getName().equalsIgnoreCase("command")) {
								// A grading command whose text starts with no is remembered so the
								// prefix can be put back after rebuilding.
								isNo = false;
								gradCmd = objEle2.getAttributeValue("value");
								if (gradCmd != null
										&& gradCmd.indexOf("no") == 0) {
									isNo = true;
								}
								LOGGER.info("command tag objEle2.getName = "
										+ objEle2.getName());
								try {
									// validate fills strCmdArr with the grading command's tokens,
									// abbreviations expanded and user values kept, and the text is
									// then rebuilt from token 1 onward. If validate throws,
									// gradCmd keeps its raw value, because the reset to a space
									// comes after the call.
									validate(gradCmd, executeDevice);
									gradCmd = " ";
									String[] validateCmd = getStrCmdArr();
									for (int nList = 1; nList < validateCmd.length; nList++) {
										
										// For interface range commands token 3 is rewritten. When
										// it begins with F or f, the text from its first 0 is
										// appended after fastethernet with spaces removed.
										// Example: token Fa0/1-5 has F at index 0, its range part
										// is 0/1-5, and the rebuilt text reads interface range
										// fastethernet 0/1-5.
										if (nList == 3
												&& validateCmd[1]
														.equalsIgnoreCase("interface")
												&& validateCmd[2]
														.equalsIgnoreCase("range")) {
											String rangInterface = null;
											if (validateCmd[3].indexOf("F") != -1) {
												rangInterface = validateCmd[3]
														.substring(
																validateCmd[3]
																		.indexOf("F"),
																1);
											} else {
												rangInterface = validateCmd[3].substring(0, 1);
											}
											if (rangInterface
													.equalsIgnoreCase("f")) {
												String range = validateCmd[3]
														.substring(validateCmd[3]
																.indexOf("0"));
												gradCmd += " "
														+ "fastethernet "
														+ range.replaceAll(" ",
																"");
											} else {
												gradCmd += " " + validateCmd[3];
											}
										} else {
											gradCmd = gradCmd + " "
													+ validateCmd[nList];
										}

									}
									// Trimming removes the leading spaces the rebuild starts with
									// before no is prepended; without a no prefix the untrimmed
									// text is trimmed at comparison time below.
									if (isNo) {
										gradCmd = "no " + gradCmd.trim();
									}
								} catch (ClassNotFoundException e) {
									LOGGER.severe(e + e.getMessage());
									e.printStackTrace();
								}
								LOGGER.info("gradCmd = " + gradCmd);

								if (gradCmd.indexOf("~~") != -1) { // alternative commands are separated by ~~
									userSubCommand = gradCmd.split("~~");

									// Example: a normalized grading text of a ~~ b accepts the
									// user text a or b, each side trimmed and compared ignoring
									// case.
									for (String cmd : userSubCommand) {
										if (cmd.trim() != null
												&& cmd.trim()
														.equalsIgnoreCase(
																usrCmd.trim())) {
											flag1 = true;
											break;
										}

									}
								} else {
									if (usrCmd.trim() != null
											&& usrCmd.trim()
													.equalsIgnoreCase(
															gradCmd.trim())) {
										flag1 = true;
										break;
									}
								}
							}
						}
					}
					// No grading command on this device matched, so the user command counts as
					// extra.
					if (!flag1) {
						mpdExtraCommands.get(deviceName).add(usrCmd.trim());

					}
				} else if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command-set")) {
					boolean isNo = false;
					flag = false;
					Element objEle2 = null;
					Object objTmp2 = null;
					// Only grading command-sets are candidates; a matching one has its children
					// compared with the user set's children by the three-argument
					// getUserCommandSet.
					for (int nLoop2 = 0; nLoop2 < gradeChild.size(); nLoop2++) {
						objTmp2 = gradeChild.get(nLoop2);
						if (objTmp2 instanceof Element) {
							objEle2 = (Element) objTmp2;
							if (objEle2.getName().equalsIgnoreCase(
									"command-set")) {
								gradCmd = objEle2.getAttributeValue("value");
								isNo = false;
								if (gradCmd != null
										&& gradCmd.indexOf("no") == 0) {
									isNo = true;
								}
								try {
									validate(gradCmd, executeDevice);
									gradCmd = " ";
									String[] validateCmd = getStrCmdArr();
									for (int nList = 1; nList < validateCmd.length; nList++) {
										
										if (nList == 3
												&& validateCmd[1]
														.equalsIgnoreCase("interface")
												&& validateCmd[2]
														.equalsIgnoreCase("range")) {
											String rangInterface = null;
											if (validateCmd[3].indexOf("F") != -1) {
												rangInterface = validateCmd[3]
														.substring(
																validateCmd[3]
																		.indexOf("F"),
																1);
											} else {
												rangInterface = validateCmd[3].substring(0, 1);
											}
											if (rangInterface
													.equalsIgnoreCase("f")) {
												String range = validateCmd[3]
														.substring(validateCmd[3]
																.indexOf("0"));
												gradCmd += " "
														+ "fastethernet "
														+ range.replaceAll(" ",
																"");
											} else {
												gradCmd += " " + validateCmd[3];
											}
										} else {
											gradCmd = gradCmd + " "
													+ validateCmd[nList];
										}

									}

								} catch (ClassNotFoundException e) {
									LOGGER.severe(e + e.getMessage());
									e.printStackTrace();
								}
								if (isNo) {
									gradCmd = "no " + gradCmd.trim();
								}
								if (gradCmd.indexOf("~~") != -1) { // alternative commands are separated by ~~
									userSubCommand = gradCmd.split("~~");
									for (String cmd : userSubCommand) {
										if (cmd.trim() != null
												&& cmd.trim()
														.equalsIgnoreCase(
																usrCmd.trim())) {
											getUserCommandSet(
													objEle.getChildren(),
													objEle2.getChildren(),
													deviceName);

											flag = true;
										
											break;
										}
										
									}
								} else {
									if (usrCmd.trim() != null
											&& usrCmd.trim()
													.equalsIgnoreCase(
															gradCmd.trim())) {
										getUserCommandSet(
												objEle.getChildren(),
												objEle2.getChildren(),
												deviceName);
										flag = true;
										break;
									}
								}
							}
						}
					}

					// An unmatched user set is extra as a whole: its value is added, then the
					// two-argument getUserCommandSet adds its direct children except values
					// containing key-string.
					if (!flag) {
						mpdExtraCommands.get(deviceName).add(usrCmd.trim());
						getUserCommandSet(objEle.getChildren(), deviceName);

					}
				}

			}
		}
	}

	ReadFromXmlDAO readFromXmlDAO = new ReadFromXmlDAO();
	/**
	 * Tokens from the most recent validate call, with user-entered values in place of matched
	 * patterns. Every normalization loop shares it, so each must read it through getStrCmdArr
	 * right after its own validate call.
	 */
	private String[] strCmdArr = null;

	/**
	 * Finds executed and missing commands. It walks the grading commands of deviceName, located in
	 * gradList, and after normalizing each looks for a user element of the same kind with equal
	 * text, ignoring case and surrounding space. A matched command adds the user's trimmed text to
	 * the executed list; an unmatched one adds the normalized grading text to the missing list.
	 * The first parameter receives the user device's children.
	 */
	private void getGradeDeviceTagChildren(List usrChild, List gradList,
			String deviceName) {
		ArrayList list = new ArrayList();
		ArrayList list1 = null;
		List gradeChild = null;
		Object objTmp = null;
		Element objEle = null;

		// gradeChild must be found here; the last grading element named deviceName wins.
		for (int nLoop = 0; nLoop < gradList.size(); nLoop++) {
			objTmp = gradList.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				if (objEle.getAttributeValue("name")
						.equalsIgnoreCase(deviceName)) {
					gradeChild = objEle.getChildren();
				}
			}
		}
		boolean flag = false;
		String gradCmd = null;
		String usrCmd = null;
		boolean isNo = false;
		objTmp = null;
		objEle = null;
		for (int nLoop = 0; nLoop < gradeChild.size(); nLoop++) {
			objTmp = gradeChild.get(nLoop);
			if (objTmp instanceof Element) {
				isNo = false;
				objEle = (Element) objTmp;
				// Both command and command-set grading elements are normalized before their kind
				// is checked.
				gradCmd = objEle.getAttributeValue("value");
				if (gradCmd != null && gradCmd.indexOf("no") == 0) {
					isNo = true;
				}
				try {
					validate(gradCmd, executeDevice);

					gradCmd = " ";
					String[] validateCmd = getStrCmdArr();
					for (int nList = 1; nList < validateCmd.length; nList++) {

						if (nList == 3
								&& validateCmd[1].equalsIgnoreCase("interface")
								&& validateCmd[2].equalsIgnoreCase("range")) {
							String rangInterface = null;
							if (validateCmd[3].indexOf("F") != -1) {
								rangInterface = validateCmd[3].substring(
										validateCmd[3].indexOf("F"), 1);
							} else {
								rangInterface = validateCmd[3].substring(0, 1);
							}

							if (rangInterface.equalsIgnoreCase("f")) {
								String range = validateCmd[3].substring(validateCmd[3]
										.indexOf("0"));
								gradCmd += " "
										+ "fastethernet "
										+ range.replaceAll(" ", "");
							} else {
								gradCmd += " " + validateCmd[3];
							}
						} else {
							gradCmd = gradCmd + " " + validateCmd[nList];
						}

					}
					// Trimming removes the leading spaces left by starting the rebuild from a
					// single space, so the text compares cleanly and a no prefix is followed by
					// exactly one space.
					gradCmd = gradCmd.trim();
					if (isNo) {
						gradCmd = "no " + gradCmd;
					}

				} catch (ClassNotFoundException e) {
					LOGGER.severe(e + e.getMessage());
					e.printStackTrace();
				}

				if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command")) {
					flag = false;
					for (int nLoop2 = 0; nLoop2 < usrChild.size(); nLoop2++) {
						Object objTmp2 = usrChild.get(nLoop2);
						if (objTmp2 instanceof Element) {
							Element objEle2 = (Element) objTmp2;
							if (objEle2.getName().equalsIgnoreCase("command")) {
								usrCmd = objEle2.getAttributeValue("value");
								LOGGER.info("usrCmd = " + usrCmd.trim());
								if (gradCmd.indexOf("~~") != -1) {
									String[] userSubCommand = gradCmd
											.split("~~");
									for (String cmd : userSubCommand) {
										if (cmd.trim() != null
												&& cmd.trim()
														.equalsIgnoreCase(
																usrCmd.trim())) {
											// The executed list records the user's spelling, which
											// can differ from the grading text only in case or
											// surrounding space.
											mpdExecutedCommands
													.get(deviceName)
													.add(usrCmd.trim());

											gradCmd = cmd;
											flag = true;
											break;
										}
									}
								} else {
									if (usrCmd.trim() != null
											&& usrCmd.trim()
													.equalsIgnoreCase(
															gradCmd.trim())) {
										mpdExecutedCommands.get(deviceName)
												.add(usrCmd.trim());
										flag = true;
										break;
									}
								}
							}
						}
					}
					// The missing list gets the normalized grading text, so it can read
					// differently from the raw value in the grading file.
					if (!flag) {
						mpdMissingCommands.get(deviceName).add(gradCmd.trim());
					}
				} else if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command-set")) {
					// A user set matched by plain text has its children compared by
					// getGradeCommandSet, with the user set's children passed first.
					flag = false;
					List usrChild2 = null;
					Object objTmp2 = null;
					for (int nLoop2 = 0; nLoop2 < usrChild.size(); nLoop2++) {
						objTmp2 = usrChild.get(nLoop2);
						if (objTmp2 instanceof Element) {
							Element objEle2 = (Element) objTmp2;
							if (objEle2.getName().equalsIgnoreCase(
									"command-set")) {
								usrCmd = objEle2.getAttributeValue("value");

								if (gradCmd.indexOf("~~") != -1) {
									String[] userSubCommand = gradCmd
											.split("~~");
									for (String cmd : userSubCommand) {
										if (cmd.trim() != null
												&& cmd.trim()
														.equalsIgnoreCase(
																usrCmd.trim())) {
											mpdExecutedCommands
													.get(deviceName)
													.add(usrCmd.trim());
											gradCmd = cmd;
											flag = true;
											break;
										}
									}
								} else {
									if (usrCmd.trim() != null
											&& usrCmd.trim()
													.equalsIgnoreCase(
															gradCmd.trim())) {
										mpdExecutedCommands.get(deviceName)
												.add(usrCmd.trim());
										getGradeCommandSet(
												objEle2.getChildren(),
												objEle.getChildren(), deviceName);
										flag = true;
										break;
									}
								}
							}
						}
					}
					// An unmatched grading set is missing as a whole: its normalized text is
					// added, then every descendant's raw value through getCommandSet.
					if (!flag) {
						mpdMissingCommands.get(deviceName).add(gradCmd.trim());
						getCommandSet(objEle.getChildren(), deviceName);
					}
				}

			}
		}
	}

	/**
	 * Copies a grading device's commands into the correct list: command values are trimmed, and
	 * for a command-set its value is followed by its direct children through getCorrectCommandSet.
	 */
	private void getCorrectTagChildren(List crtChild, String deviceName) {
		Object objTmp = null;
		Element objEle = null;
		String crtCmd = null;

		for (int nLoop = 0; nLoop < crtChild.size(); nLoop++) {
			objTmp = crtChild.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command")) {

					crtCmd = objEle.getAttributeValue("value");

					mpdCorrectCommands.get(deviceName).add(crtCmd.trim());

				} else if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command-set")) {

					crtCmd = objEle.getAttributeValue("value");

					mpdCorrectCommands.get(deviceName).add(crtCmd.trim());
					if (objEle.getChildren() != null) {
						getCorrectCommandSet(objEle.getChildren(), deviceName);

					}
				}
			}
		}

	}

	/**
	 * One level only: adds each direct child's trimmed value regardless of its element name.
	 */
	private void getCorrectCommandSet(List crtList, String deviceName) {
		Object objTmp2 = null;
		Element objEle2 = null;

		for (int nLoop = 0; nLoop < crtList.size(); nLoop++) {
			objTmp2 = crtList.get(nLoop);
			if (objTmp2 instanceof Element) {
				objEle2 = (Element) objTmp2;
				String crtCmd = objEle2.getAttributeValue("value");

				mpdCorrectCommands.get(deviceName).add(crtCmd.trim());

			}
		}

	}

	/**
	 * Works like getCorrectTagChildren for the user device, filling the user-entered list.
	 */
	private void getUserEnteredTagChildren(List usrChild, String deviceName) {

		Object objTmp = null;
		Element objEle = null;

		String usrCmd = null;

		for (int nLoop = 0; nLoop < usrChild.size(); nLoop++) {
			objTmp = usrChild.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command")) {

					usrCmd = objEle.getAttributeValue("value");

					mpdUserEnteredCommands.get(deviceName).add(usrCmd.trim());

				} else if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command-set")) {

					usrCmd = objEle.getAttributeValue("value");

					mpdUserEnteredCommands.get(deviceName).add(usrCmd.trim());
					if (objEle.getChildren() != null) {
						getUserEnteredCommandSet(objEle.getChildren(),
								deviceName);

					}
				}
			}
		}

	}

	/**
	 * Adds the trimmed value of each direct child element, without descending further.
	 */
	private void getUserEnteredCommandSet(List usrList, String deviceName) {
		Object objTmp2 = null;
		Element objEle2 = null;

		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			objTmp2 = usrList.get(nLoop);
			if (objTmp2 instanceof Element) {
				objEle2 = (Element) objTmp2;
				String usrCmd = objEle2.getAttributeValue("value");

				mpdUserEnteredCommands.get(deviceName).add(usrCmd.trim());

			}
		}

	}

	/**
	 * Adds the raw, untrimmed value of each direct child element to the extra list, skipping any
	 * whose trimmed value contains key-string; a child with no value attribute adds null. Example:
	 * children with values a and key-string b add only a.
	 */
	private void getUserCommandSet(List usreList, String deviceName) {
		for (int nLoop = 0; nLoop < usreList.size(); nLoop++) {
			Object objTmp = usreList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				String userCmd = objEle.getAttributeValue("value");
				if (userCmd == null || userCmd.trim().indexOf("key-string") == -1) {
					mpdExtraCommands.get(deviceName).add(objEle.getAttributeValue("value"));
				}
			}
		}
	}

	/**
	 * Adds every descendant's raw value to the missing list depth first, each parent before its
	 * children, whatever the element names.
	 */
	private void getCommandSet(List gradeList, String deviceName) {
		for (int nLoop = 0; nLoop < gradeList.size(); nLoop++) {
			Object objTmp = gradeList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				mpdMissingCommands.get(deviceName).add(
						objEle.getAttributeValue("value"));
				getCommandSet(objEle.getChildren(), deviceName);
			}
		}
	}

	/**
	 * Compares the children of a matched grading set with the children of the matched user set.
	 * flag is cleared at the start of each command or command-set branch.
	 */
	private void getGradeCommandSet(List usrList, List gradList,
			String deviceName) {
		// Walks the grading set's children, normalizing each as getGradeDeviceTagChildren does.
		// Unlike that method, a matched plain command records the normalized grading text in the
		// executed list, not the user's text.
		String gradCmd = null;
		String usrCmd = null;
		boolean isNo = false;
		boolean flag = false;
		Element objEle = null;
		Object objTmp = null;
		for (int nLoop = 0; nLoop < gradList.size(); nLoop++) {

			objTmp = gradList.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				isNo = false;
				gradCmd = objEle.getAttributeValue("value");
				if (gradCmd != null && gradCmd.indexOf("no") == 0) {
					isNo = true;
				}
				try {
					validate(gradCmd, executeDevice);
					gradCmd = " ";
					String[] validateCmd = getStrCmdArr();
					for (int nList = 1; nList < validateCmd.length; nList++) {
						if (nList == 3
								&& validateCmd[1].equalsIgnoreCase("interface")
								&& validateCmd[2].equalsIgnoreCase("range")) {
							String rangInterface = null;
							if (validateCmd[3].indexOf("F") != -1) {
								rangInterface = validateCmd[3].substring(
										validateCmd[3].indexOf("F"), 1);
							} else {
								rangInterface = validateCmd[3].substring(0, 1);
							}
							if (rangInterface.equalsIgnoreCase("f")) {
								String range = validateCmd[3].substring(validateCmd[3]
										.indexOf("0"));
								gradCmd += " "
										+ "fastethernet "
										+ range.replaceAll(" ", "");
							} else {
								gradCmd += " " + validateCmd[3];
							}
						} else {
							gradCmd = gradCmd + " " + validateCmd[nList];
						}

					}
					gradCmd = gradCmd.trim();
					if (isNo) {
						gradCmd = "no " + gradCmd;
					}
				} catch (ClassNotFoundException e) {
					LOGGER.severe(e + e.getMessage());
					e.printStackTrace();
				}

				// Only user children of the same kind are candidates, and the search stops at the
				// first equal text.
				if (objEle.getName().equalsIgnoreCase("command")) {
					flag = false;

					for (int usrCh = 0; usrCh < usrList.size(); usrCh++) {

						Object usrObj = usrList.get(usrCh);
						if (usrObj instanceof Element) {
							Element usrEle = (Element) usrObj;
							if (usrEle.getName().equalsIgnoreCase("command")) {
								usrCmd = usrEle.getAttributeValue("value");
								if (gradCmd.indexOf("~~") != -1) {
									String[] userSubCommand = gradCmd
											.split("~~");
									for (String cmd : userSubCommand) {
										if (cmd.trim() != null
												&& cmd.trim()
														.equalsIgnoreCase(
																usrCmd.trim())) {
											// gradCmd narrows to the matching alternative, so the
											// executed list records that one alternative rather
											// than the whole ~~ text.
											gradCmd = cmd;

											flag = true;
											break;
										}
									}
								} else {

									if (usrCmd != null
											&& usrCmd.trim()
													.equalsIgnoreCase(
															gradCmd.trim())) {
										flag = true;
										break;
									}

								}
							}
						}
					}
					if (flag) {
						mpdExecutedCommands.get(deviceName).add(gradCmd.trim());
						flag = false;
					} else {
						// When nothing matched, the full normalized text, including every ~~
						// alternative, goes to the missing list.
						mpdMissingCommands.get(deviceName).add(gradCmd.trim());
					}
				} else if (objEle.getName().equalsIgnoreCase("command-set")) {
					flag = false;
					List usrChild2 = null;
					Object objTmp2 = null;
					Element objEle2 = null;

					// Nested sets recurse: a matched user set has its children compared by this
					// method again, on both the ~~ and plain paths, so sets at any depth are
					// graded.
					for (int nLoop2 = 0; nLoop2 < usrList.size(); nLoop2++) {
						objTmp2 = usrList.get(nLoop2);
						if (objTmp2 instanceof Element) {
							objEle2 = (Element) objTmp2;
							if (objEle2.getName().equalsIgnoreCase(
									"command-set")) {
								usrCmd = objEle2.getAttributeValue("value");
								if (gradCmd.indexOf("~~") != -1) {
									String[] userSubCommand = gradCmd
											.split("~~");
									for (String cmd : userSubCommand) {
										if (cmd.trim() != null
												&& cmd.trim()
														.equalsIgnoreCase(
																usrCmd.trim())) {
											mpdExecutedCommands
													.get(deviceName)
													.add(usrCmd.trim());
											getGradeCommandSet(
													objEle2.getChildren(),
													objEle.getChildren(),
													deviceName);
											gradCmd = cmd;
											flag = true;
											break;
										}
									}
								} else {
									if (usrCmd.trim() != null
											&& usrCmd.trim()
													.equalsIgnoreCase(
															gradCmd.trim())) {
										mpdExecutedCommands.get(deviceName)
												.add(usrCmd.trim());
										getGradeCommandSet(
												objEle2.getChildren(),
												objEle.getChildren(), deviceName);
										flag = true;
										break;
									}
								}
							}
						}
					}

					// An unmatched nested set is missing as a whole, its text followed by all its
					// descendants.
					if (!flag) {
						mpdMissingCommands.get(deviceName).add(gradCmd.trim());
						getCommandSet(objEle.getChildren(), deviceName);
					}
				}
			}
		}
	}

	/**
	 * Finds extra commands inside a matched pair of sets. Each user child of kind command or
	 * command-set is compared with the grading children of the same kind after normalization, and
	 * an unmatched one has its trimmed text added to the extra list. flag1 and isNo are declared
	 * inside the loop, so each user child starts unmatched.
	 */
	private void getUserCommandSet(List usrList, List gradList,
			String deviceName) {

		
		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			Object objTmp = usrList.get(nLoop);
			String gradCmd = null;
			String usrCmd = null;
			boolean flag1=false;
			boolean isNo = false;
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle.getName().equalsIgnoreCase("command")) {
					usrCmd = objEle.getAttributeValue("value");
					for (int usrCh = 0; usrCh < gradList.size(); usrCh++) {
						Object usrObj = gradList.get(usrCh);
						if (usrObj instanceof Element) {
							Element gradEle = (Element) usrObj;

							if (gradEle.getName().equalsIgnoreCase("command")) {

								gradCmd = gradEle.getAttributeValue("value");
								isNo = false;
								if (gradCmd != null
										&& gradCmd.indexOf("no") == 0) {
									isNo = true;
								}
								try {
									// executeDevice still holds the type set by isExist for this
									// device, so grading children are validated for the same
									// device type as their parent set.
									validate(gradCmd, executeDevice);
									gradCmd = " ";
									String[] validateCmd = getStrCmdArr();
									for (int nList = 1; nList < validateCmd.length; nList++) {
										if (nList == 3
												&& validateCmd[1]
														.equalsIgnoreCase("interface")
												&& validateCmd[2]
														.equalsIgnoreCase("range")) {
											String rangInterface = null;
											if (validateCmd[3].indexOf("F") != -1) {
												rangInterface = validateCmd[3]
														.substring(
																validateCmd[3]
																		.indexOf("F"),
																1);
											} else {
												rangInterface = validateCmd[3].substring(0, 1);
											}
											if (rangInterface
													.equalsIgnoreCase("f")) {
												String range = validateCmd[3]
														.substring(validateCmd[3]
																.indexOf("0"));
												gradCmd += " "
														+ "fastethernet "
														+ range.replaceAll(" ",
																"");
											} else {
												gradCmd += " " + validateCmd[3];
											}
										} else {
											gradCmd = gradCmd + " "
													+ validateCmd[nList];
										}

									}
									gradCmd = gradCmd.trim();
									if (isNo) {
										gradCmd = "no " + gradCmd;
									}
								} catch (ClassNotFoundException e) {
									LOGGER.severe(e + e.getMessage());
									e.printStackTrace();
								}
								if (gradCmd.indexOf("~~") != -1) {
									String[] userSubCommand = gradCmd
											.split("~~");
									for (String cmd : userSubCommand) {
										if (cmd.trim() != null
												&& cmd.trim()
														.equalsIgnoreCase(
																usrCmd.trim())) {
											flag1=true;

											break;
										}

										
									}
								} else {
									if (usrCmd.trim() != null
											&& usrCmd.trim()
													.equalsIgnoreCase(
															gradCmd.trim())) {
										flag1=true;
										break;
									}
								

								}
							}
						}
					}

					if (!flag1) {
						mpdExtraCommands.get(deviceName).add(usrCmd.trim());
						flag1=false;
					}
				} else if (objEle.getName().equalsIgnoreCase("command-set")) {
					usrCmd = objEle.getAttributeValue("value");
					for (int usrCh = 0; usrCh < gradList.size(); usrCh++) {
						Object usrObj = gradList.get(usrCh);
						if (usrObj instanceof Element) {
							Element gradEle = (Element) usrObj;

							if (gradEle.getName()
									.equalsIgnoreCase("command-set")) {

								gradCmd = gradEle.getAttributeValue("value");
								isNo = false;
								if (gradCmd != null
										&& gradCmd.indexOf("no") == 0) {
									isNo = true;
								}
								try {
									validate(gradCmd, executeDevice);
									gradCmd = " ";
									String[] validateCmd = getStrCmdArr();
									for (int nList = 1; nList < validateCmd.length; nList++) {
										if (nList == 3
												&& validateCmd[1]
														.equalsIgnoreCase("interface")
												&& validateCmd[2]
														.equalsIgnoreCase("range")) {
											String rangInterface = null;
											if (validateCmd[3].indexOf("F") != -1) {
												rangInterface = validateCmd[3]
														.substring(
																validateCmd[3]
																		.indexOf("F"),
																1);
											} else {
												rangInterface = validateCmd[3].substring(0, 1);
											}
											if (rangInterface
													.equalsIgnoreCase("f")) {
												String range = validateCmd[3]
														.substring(validateCmd[3]
																.indexOf("0"));
												gradCmd += " "
														+ "fastethernet "
														+ range.replaceAll(" ",
																"");
											} else {
												gradCmd += " " + validateCmd[3];
											}
										} else {
											gradCmd = gradCmd + " "
													+ validateCmd[nList];
										}

									}
									gradCmd = gradCmd.trim();
									if (isNo) {
										gradCmd = "no " + gradCmd;
									}

								} catch (ClassNotFoundException e) {
									LOGGER.severe(e + e.getMessage());
									e.printStackTrace();
								}
								if (gradCmd.indexOf("~~") != -1) {
									String[] userSubCommand = gradCmd
											.split("~~");
									for (String cmd : userSubCommand) {
										if (cmd.trim() != null
												&& cmd.trim()
														.equalsIgnoreCase(
																usrCmd.trim())) {
											flag1=true;
											getUserCommandSet(
													objEle.getChildren(),
													deviceName);

											break;
										}

									}
								} else {
									if (usrCmd.trim() != null
											&& usrCmd.trim()
													.equalsIgnoreCase(
															gradCmd.trim())) {
										flag1=true;
										getUserCommandSet(
												objEle.getChildren(), deviceName);
										break;
									}

									
								}
							}
						}
					}
					if (!flag1) {
						mpdExtraCommands.get(deviceName).add(usrCmd.trim());
						flag1=false;
					}
				}
			}
		}
	}
	private String mstrL2P = "";

	/**
	 * Returns the shared array itself, so callers see the tokens of the latest validate call, and
	 * any later call replaces them.
	 */
	public String[] getStrCmdArr() {
		return strCmdArr;
	}

	/**
	 * Result flags of the last validate call; validate resets them at its start, and callers read
	 * them afterward.
	 */
	public boolean isAmbigous = false;
	public boolean isComplete = false;
	public boolean isInvalid = false;
	/**
	 * Source of the candidate words for each command level, queried once per level by validate.
	 */
	private ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();
	private CliTextDisplayDo mudCliTextDisplayDo = new CliTextDisplayDo();

	/**
	 * Splits the incoming command into tokens and stores them in
	 * {@link #strCmdArr}.
	 * @param mstrCmd The input command string which need to be preprocessed
	 */
	public void setStrCmdArr(String mstrCmd) {
		// Copying into a new array keeps strCmdArr separate from the array setMyCommand returned,
		// so validate can overwrite strCmdArr slots without touching that array.
		String[] tmpCommand = CLIDesign.setMyCommand(mstrCmd);
		strCmdArr = new String[tmpCommand.length];
		for (int i = 0; i < tmpCommand.length; i++) {
			
			strCmdArr[i] = tmpCommand[i];
		}
	}
	/**
	 * Inserts one space before the first digit so a word and the number after it split into two
	 * tokens. Examples: fa0/1 becomes fa 0/1, and Serial0/0/0 becomes Serial 0/0/0. A string
	 * without digits comes back unchanged, and one starting with a digit gains a leading space.
	 */
	public String injectSpace(String command) {
		String sub1, sub2;
		int pos = -1;
		char ch;
		for (int x = 0; x < command.length(); x++) {
			ch = command.charAt(x);
			if (Character.isDigit(ch)) {
				pos = x;
				break;
			}
		}
		if (pos != -1) {
			sub1 = command.substring(0, pos);
			sub2 = command.substring(pos, command.length());
			command = sub1 + " " + sub2;
			return command;
		}
		return command;
	}
	/**
	 * Normalizes the command tokens against the command levels read from the
	 * command xml and checks whether the command is valid, complete or
	 * ambiguous. The tokens with the user's real values are kept in
	 * {@link #strCmdArr}.
	 * 
	 * @param mstrCmd The command to be validated and process
	 * @param deviceCh The device type ('r', 's' or 'p')
	 * @return String[] The normalized command tokens, or null when the command is ambiguous
	 * @throws ClassNotFoundException when the mapping java class could'nt be loaded
	 */
	public String[] validate(String mstrCmd, char deviceCh) throws ClassNotFoundException {
		// cmdList is the working copy that gets rewritten to command-level patterns. strCmdArr,
		// filled from a separate tokenization by setStrCmdArr, keeps what the user typed in the
		// same positions.
		String[] cmdList = CLIDesign.setMyCommand(mstrCmd);
		
		setStrCmdArr(mstrCmd);
		SortedSet set = new TreeSet();
		String query = "";
		String strCmd = null, strCmp = null;
		int nlevel = -1;
		// The declared fields of sim.vo.CommandLevels supply the attribute names for the query:
		// field i names the level that token i is filtered on.
		Class levelsClass = Class.forName("sim.vo.CommandLevels");
		Field[] fields = levelsClass.getDeclaredFields();
		// Reset so a previous call's outcome never carries into this one.
		isAmbigous = false;
		isInvalid = false;
		isComplete = false;
		String noFlag = "f";
		String subIntfKey = null;
		// A leading no in any case is stored lowercase and sets noFlag to t, which selects the
		// mstrNo value in the first query.
		if (cmdList[0].equalsIgnoreCase("no")) {
			noFlag = "t";
			cmdList[0] = "no";
		} else {
			noFlag = "f";
		}
		// The last token as first split; after an interface token is split, the last slot of
		// strCmdArr is set back to this value.
		String storeVal = cmdList[cmdList.length - 1];
		int nPos = cmdList.length - 1;
		int cmdPos = 0;
		int keyPos = 0;
		int arrayLen = 0;
		// The bound is re-read on every pass, so splitting a token lengthens the loop and
		// collapsing a LINE shortens it.
		for (int i = 0; i < cmdList.length; i++) {
			isComplete = false;
			// Once a level is ambiguous the remaining passes do nothing, and the method ends by
			// returning null.
			if (!isAmbigous) {
				// Locate the interface token for commands that carry one
				if ((cmdList.length >= 3 && "interface"
						.equalsIgnoreCase(cmdList[1]))
						|| (cmdList.length >= 3 && "passive-interface"
								.equalsIgnoreCase(cmdList[1]))) {
					// The chain picks keyPos, the index of the token carrying an interface name
					// and number, for each command shape that has one. arrayLen is the length at
					// which a dotted key token is split in place. Example: interface at token 1
					// puts the key at token 2, and ip nat inside with interface at token 7 puts it
					// at token 8.
					cmdPos = 1;
					keyPos = 2;
					arrayLen = (cmdList.length == 3) ? 3 : cmdList.length - 1;

				} else if ((cmdList.length == 5 && "interface"
						.equalsIgnoreCase(cmdList[3]))
						|| (cmdList.length == 5
								&& "show".equalsIgnoreCase(cmdList[1])
								&& "spanning-tree"
										.equalsIgnoreCase(cmdList[2]) && "interface"
								.equalsIgnoreCase(cmdList[3]))) {
					// For Interface or interface name Check

					keyPos = 4;
					arrayLen = 5;

				} else if (cmdList.length == 5
						&& "neighbors".equalsIgnoreCase(cmdList[3])) {

					keyPos = 4;
					arrayLen = 5;

				} else if ((cmdList.length >= 4 && "interfaces"
						.equalsIgnoreCase(cmdList[2]))
						|| (cmdList.length == 4 && "controllers"
								.equalsIgnoreCase(cmdList[2]))
						|| (cmdList.length == 4 && "protocols"
								.equalsIgnoreCase(cmdList[2]))) {

					cmdPos = 2;
					keyPos = 3;
					arrayLen = (cmdList.length == 4) ? 4 : cmdList.length - 1;

				} else if ((cmdList.length >= 9 && "ip"
						.equalsIgnoreCase(cmdList[1])
						&& "nat".equalsIgnoreCase(cmdList[2])
						&& "inside".equalsIgnoreCase(cmdList[3]) && "interface"
							.equalsIgnoreCase(cmdList[7]))) {

					keyPos = 8;
					arrayLen = (cmdList.length == 10) ? 11 : cmdList.length - 1;

				} else if ((cmdList.length >= 6
						&& "route".equalsIgnoreCase(cmdList[2]) && (cmdList[5]
						.charAt(0) == 's' || cmdList[5].charAt(0) == 'S'
						|| cmdList[5].charAt(0) == 'f'
						|| cmdList[5].charAt(0) == 'F'
						|| cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L'))
						|| (cmdList.length >= 6
								&& "ospf".equalsIgnoreCase(cmdList[3]) && "interface"
									.equalsIgnoreCase(cmdList[4]))) {

					// For route commands whose token 5 begins with s, f or l in either case, and
					// for ospf interface commands, the key is token 5.
					keyPos = 5;
					arrayLen = (cmdList.length == 6) ? 6 : cmdList.length - 1;
					LOGGER.info("arrayLen = " + arrayLen);
				} else if ((cmdList.length >= 5 && "lmi"
						.equalsIgnoreCase(cmdList[3]))) {

					keyPos = 4;
					arrayLen = 6;

				}
				int l = 0, k = 1;

				if ((cmdList.length >= 3 && "interface"
						.equalsIgnoreCase(cmdList[1]))
						|| (cmdList.length >= 3 && "passive-interface"
								.equalsIgnoreCase(cmdList[1]))
						|| (cmdList.length == 5 && "interface"
								.equalsIgnoreCase(cmdList[3]))
						|| (cmdList.length >= 4 && "interfaces"
								.equalsIgnoreCase(cmdList[2]))
						|| (cmdList.length == 4 && "controllers"
								.equalsIgnoreCase(cmdList[2]))
						|| (cmdList.length == 4 && "protocols"
								.equalsIgnoreCase(cmdList[2]))
						|| (cmdList.length == 5
								&& "show".equalsIgnoreCase(cmdList[1])
								&& "spanning-tree"
										.equalsIgnoreCase(cmdList[2]) && "interface"
								.equalsIgnoreCase(cmdList[3]))
						|| (cmdList.length >= 6
								&& "route".equalsIgnoreCase(cmdList[2]) && (cmdList[5]
								.charAt(0) == 's'
								|| cmdList[5].charAt(0) == 'S'
								|| cmdList[5].charAt(0) == 'f'
								|| cmdList[5].charAt(0) == 'F'
								|| cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L'))
						|| (cmdList.length >= 6
								&& "ospf".equalsIgnoreCase(cmdList[3]) && "interface"
									.equalsIgnoreCase(cmdList[4]))
						|| (cmdList.length >= 9
								&& "ip".equalsIgnoreCase(cmdList[1])
								&& "nat".equalsIgnoreCase(cmdList[2])
								&& "inside".equalsIgnoreCase(cmdList[3]) && "interface"
									.equalsIgnoreCase(cmdList[7]))) {

					// The key token is split on every pass that reaches here. Example: with
					// interface at token 1 and fa0/1 at token 2, the list grows to four tokens
					// with fa at 2 and 0/1 at 3. On the next pass the token at keyPos is fa,
					// injectSpace finds no digit, and nothing more is inserted.
					String[] temp = new String[2];
					
					LOGGER.info(cmdList[keyPos] + " keyPos =" + keyPos);
					temp[0] = injectSpace(cmdList[keyPos]);

					LOGGER.info("temp[0] = " + temp[0]);
					if (temp[0] == null) {
						isInvalid = true;
						return cmdList;
					}
					// A dotted number after the split, such as 0/1.10, is cut at the dot, and the
					// part after it is saved in subIntfKey to be re-appended at the end.
					String[] temps = temp[0].split("\\s+");
					if (temps.length == 2
							&& temps[1].split("\\.").length == 2) {
						String[] dotSplit = temps[1].split("\\.");
						temps[1] = dotSplit[0];
						subIntfKey = dotSplit[1];
					} else if (cmdList.length == arrayLen
							&& cmdList[keyPos].split("\\.").length == 2) {
						String[] dotSplit = cmdList[keyPos].split("\\.");
						cmdList[keyPos] = dotSplit[0];
						subIntfKey = dotSplit[1];
					}
					// Builds a list one longer than cmdList: tokens before keyPos are copied, the
					// two halves fill keyPos and keyPos+1, and the tokens after the key follow,
					// shifted right by one.
					if (temps.length == 2) {

						int len = cmdList.length;
						String[] list = new String[++len];
						for (l = 0; l < list.length; l++) {
							if (l < keyPos) {
								list[l] = cmdList[l];
							}
							if (l == keyPos) {
								list[keyPos] = temps[0];
								list[keyPos + 1] = temps[1];
								l++;
								l++;
							}

							if (l > keyPos && cmdList.length - 1 > keyPos)
							{
								LOGGER.info(" l = " + l + " keyPos+k = "
										+ (keyPos + k));
								list[l] = cmdList[keyPos + k];
								k++;
							}
							LOGGER.info("CONDITION = " + (l > keyPos));
						}
						cmdList = list;
						// strCmdArr is rebuilt from the new cmdList so positions line up again,
						// except that its last slot takes storeVal.
						strCmdArr = new String[list.length];
						for (int n = 0; n < cmdList.length; n++) {
							if (n == cmdList.length - 1) {
								strCmdArr[n] = storeVal;
							} else {
								strCmdArr[n] = cmdList[n];
							}
						}
						list = null;
					}
				}

				else if ((cmdList.length >= 3
						&& "neighbors".equalsIgnoreCase(cmdList[1]))

						|| (cmdList.length == 5 && "neighbors"
								.equalsIgnoreCase(cmdList[3]))
						|| (cmdList.length >= 4 && "neighbors"
								.equalsIgnoreCase(cmdList[2]))
						|| (cmdList.length == 4 && "controllers"
								.equalsIgnoreCase(cmdList[2]))
						|| (cmdList.length == 4 && "protocols"
								.equalsIgnoreCase(cmdList[2]))
						|| (cmdList.length >= 6
								&& "route".equalsIgnoreCase(cmdList[2]) && (cmdList[5]
								.charAt(0) == 's'
								|| cmdList[5].charAt(0) == 'S'
								|| cmdList[5].charAt(0) == 'f'
								|| cmdList[5].charAt(0) == 'F'
								|| cmdList[5].charAt(0) == 'l' || cmdList[5]
								.charAt(0) == 'L'))) {

					// Splits the neighbors shapes the same way, using keyPos as left by the first
					// chain in this or an earlier pass.
					String[] temp = new String[2];
					LOGGER.info(cmdList[keyPos] + " keyPos = " + keyPos);
					temp[0] = injectSpace(cmdList[keyPos]);

					LOGGER.info("temp[0] = " + temp[0]);
					String[] temps = temp[0].split("\\s+");
					if (temps.length == 2
							&& temps[1].split("\\.").length == 2) {
						String[] dotSplit = temps[1].split("\\.");
						temps[1] = dotSplit[0];
						subIntfKey = dotSplit[1];
					} else if (cmdList.length == arrayLen
							&& cmdList[keyPos].split("\\.").length == 2) {
						String[] dotSplit = cmdList[keyPos].split("\\.");
						cmdList[keyPos] = dotSplit[0];
						subIntfKey = dotSplit[1];
					}
					if (temps.length == 2) {

						int len = cmdList.length;
						String[] list = new String[++len];
						for (l = 0; l < list.length; l++) {
							if (l < keyPos) {
								list[l] = cmdList[l];
							}
							if (l == keyPos) {
								list[keyPos] = temps[0];
								list[keyPos + 1] = temps[1];
								l++;
								l++;
							}

							if (l > keyPos && cmdList.length - 1 > keyPos)
							{
								LOGGER.info(" l = " + l + " keyPos+k =" + (keyPos + k));
								list[l] = cmdList[keyPos + k];
								k++;
							}
							LOGGER.info("CONDITION = " + (l > keyPos));
						}
						cmdList = list;
						strCmdArr = new String[list.length];
						for (int n = 0; n < cmdList.length; n++) {
							if (n == cmdList.length - 1) {
								strCmdArr[n] = storeVal;
							} else {
								strCmdArr[n] = cmdList[n];
							}
						}
						list = null;
					}
				}

				// The first pass filters on device type, the no flag and mstrL2P; each later pass
				// appends the field for level i equal to token i, so the query narrows one level
				// at a time. Example: for device r and no leading no, pass 0 queries
				// mstrDevice='r' and mstrNo='f' plus the mstrL2P test, and pass 1 adds the field
				// for level 1 equal to token 1.
				if (i == 0) {
					query += " mstrDevice='" + deviceCh + "' and mstrNo='"
							+ noFlag + "' and( mstrL2P='" + "' or mstrL2P='"
							+ "')";
					set = (TreeSet) mudReadFromXmlDAO.performQuery(".[" + query
							+ "]", (i + 1));
				} else {
					query += " and " + fields[i].getName() + "='" + cmdList[i]
							+ "'";

					// Matched tokens in cmdList were replaced by candidate text, so the next query
					// filters on that text, for example a range pattern or WORD, rather than on
					// what the user typed. The returned set is read as the candidate words for
					// token i+1.
					set = (TreeSet) mudReadFromXmlDAO.performQuery(".[" + query
							+ "]", (i + 1));
				}
				// countInv counts candidates that accept the next token, with zero meaning
				// invalid; countAmb counts prefix matches; match becomes -1 after an exact match.
				int countAmb = 0, countInv = 0;
				int match = 0;
				int nWordMatch = 0, nLineMatch = 0;
				String strWordHoled = null;
				int nWordPos = 0;
				int nLinePos = 0;
				// strCmd is the token after level i, or null on the last level.
				if ((i + 1) < cmdList.length) {
					strCmd = cmdList[i + 1];
				}
				Iterator iter = set.iterator();
				while (iter.hasNext()) {
					strCmp = iter.next().toString();
					// On the last level every candidate counts, and a <cr> candidate marks the
					// command complete at this level.
					if (strCmd == null) {
						countAmb++;

						countInv++;
						if (strCmp.equalsIgnoreCase("<cr>")) {
							nlevel = i;

							isComplete = true;
						}
					}

					else if (strCmd != null
							&& strCmd.split("\\.").length == 4
							&& strCmp.split("\\.").length == 4) {
						// means IP address regular expression is entered
						if (Validate.isABCD(strCmd)) {
							// When the candidate and the token both have four dotted parts and
							// Validate.isABCD passes, cmdList takes the candidate pattern and
							// strCmdArr keeps the user's address; the scan continues.
							countInv++;
							cmdList[i + 1] = strCmp;
							strCmdArr[i + 1] = strCmd;
						}
					}
					// time hh:mm:ss
					else if (strCmd != null && strCmd.split(":").length == 3
							&& strCmp.split(":").length == 3) {
						// means time regular expression is entered
						if (Validate.isTime(strCmd)) {
							countInv++;
							cmdList[i + 1] = strCmp;
							strCmdArr[i + 1] = strCmd;
						}
					}
					else if (strCmd != null && strCmd.split("\\.").length == 3
							&& strCmp.split("\\.").length == 3) {
						// dotted hex value like ff00.2344.1224
						String[] hexaList = strCmd.split("\\.");
						LOGGER.info("hexaList "+hexaList[0]+hexaList[1]+hexaList[2]);
						if(hexaList[0].length()==4 && Validate.isValidHex(hexaList[0]) &&
								hexaList[1].length()==4 && Validate.isValidHex(hexaList[1]) &&
										hexaList[2].length()==4 && Validate.isValidHex(hexaList[2]))
										{
							LOGGER.info("Condition true");
							countInv++;
							cmdList[i + 1] = strCmp;
							strCmdArr[i + 1] = strCmd;
										}
					}
					else if (strCmd != null && strCmp.indexOf('<') == 0
							&& strCmp.split("-").length == 2) {

						// A candidate of the form <low-high> with one hyphen accepts the token if
						// Validate.isRange does. The scan stops at once, so no later candidate can
						// claim the token; cmdList keeps the pattern and strCmdArr the number
						// typed.
						if (Validate.isRange(strCmp, strCmd)) {
							countInv++;
							cmdList[i + 1] = strCmp;// keep the range pattern
							strCmdArr[i + 1] = strCmd;// keep the value the user entered
							strCmd = null;
							break;
						}

					} else if (strCmp.equalsIgnoreCase("<cr>")) {
						// A <cr> candidate alongside a further token still counts as valid and
						// records this level as one where the command may end.
						countInv++;
						nlevel = i;

						isComplete = true;

					} else

					if (strCmd != null && strCmp.equals("X:X:X:X::X")
							&& Validate.isValidIPV6Address(strCmd) == 2) {
						cmdList[i + 1] = strCmp; // keep the IPv6 pattern
						strCmdArr[i + 1] = strCmd;// because strCmd has user
													// entered command
						nWordMatch++;
						countInv++;
						strCmd = null;
						break;

					} else if (strCmd != null && strCmp.equals("X:X:X:X::X/<0-128>")
							&& strCmd.split("/").length == 2
							&& Validate.isValidIPV6Address(strCmd.split("/")[0])==2
							&& Validate.isRange("<0-128>", strCmd.split("/")[1])) {
									
						LOGGER.info("Validate.isValidIPV6Address(strCmd.split(\"/\")[0]) = "+Validate.isValidIPV6Address(strCmd.split("/")[0]));
						cmdList[i + 1] = strCmp; // keep the IPv6 prefix pattern
						strCmdArr[i + 1] = strCmd;// because strCmd has user
													// entered command
						nWordMatch++;
						countInv++;
						strCmd = null;
						break;

					} else if (strCmd.split("/").length == 3
							&& strCmp.equals("0/0/0")) {

						// Any token with three slash-separated parts matches the 0/0/0 candidate,
						// and two parts match 0/0, whatever the numbers. Example: 1/0/2 leaves
						// 0/0/0 in cmdList and 1/0/2 in strCmdArr.
						countInv++;
						cmdList[i + 1] = "0/0/0";
						strCmdArr[i + 1] = strCmd;
						strCmd = null;
						break;
					} else if (strCmd.split("/").length == 2
							&& strCmp.equals("0/0")) {
						countInv++;
						cmdList[i + 1] = "0/0";
						strCmdArr[i + 1] = strCmd;
						strCmd = null;
						break;
					} else if (strCmp.equals("WORD")) {
						// WORD is decided after the scan. nWordMatch goes to -1 only if no keyword
						// has matched yet, and a keyword matching later raises it back to 0, so
						// any keyword match at this level outranks WORD.
						countInv++;

						if (nWordMatch == 0) {
							nWordMatch = -1;
						}
						strWordHoled = strCmd;
						nWordPos = i;

					} else if (strCmp.equals("MONTH")) {
						if (Validate.isMonth(strCmd)) {
							countInv++;
							cmdList[i + 1] = "MONTH";
							strCmdArr[i + 1] = strCmd;
						}
					} else if (strCmp.equals("LINE")) {
						// LINE sets nLineMatch to -1 whatever came before; only a keyword match
						// later in the set raises it back to 0.
						countInv++;
						nLineMatch = -1;
						nLinePos = i;

					} else if (strCmd != null && strCmd.length() == strCmp.length()) {
						// Same length: an exact match ignoring case puts the candidate's spelling
						// in both arrays and sets match to -1, which stops later prefix matches
						// from flagging ambiguity.
						if (nlevel != i)
						{
							isComplete = false;
						}
						if (strCmd.equalsIgnoreCase(strCmp)) {
							cmdList[i + 1] = strCmp;
							strCmdArr[i + 1] = strCmp;
							nWordMatch++;
							nLineMatch++;
							countInv++;
							match = -1;
						}
					} else if (strCmd != null && strCmd.split("/").length == 1
							&& strCmd.length() < strCmp.length()) {
						// Prefix match for tokens without a slash. Example: token int with
						// interface as its only prefix candidate becomes interface, while token i
						// with candidates interface and ip counts two prefix matches and sets
						// isAmbigous. With candidates ip and ipv6 and token ip, if ip is seen
						// first its exact match keeps ipv6 from making the token ambiguous.
						if (nlevel != i)
						{
							isComplete = false;
						}
						if (strCmp.substring(0, strCmd.length()).toString()
								.equalsIgnoreCase(strCmd)) {
							countAmb++;
							countInv++;
							if (countAmb > 1 && match != -1)// match == -1 means an exact match was found
							{
								isAmbigous = true;
							}
							// Condition for ambuguos in levels
							if ((i + 1) < cmdList.length && match != -1
									&& strCmp.split("/").length == 1
									&& strCmp.split("\\.").length == 1
									&& !strCmp.equalsIgnoreCase("WORD")
									&& !strCmp.equals("LINE")) {
								nWordMatch++;
								nLineMatch++;
								cmdList[i + 1] = strCmp;
								strCmdArr[i + 1] = strCmp;
							}

						}
					}
				}
				// WORD won: the token becomes WORD in cmdList, while strCmdArr keeps the user's
				// text at the same position.
				if (nWordMatch == -1) {
					cmdList[nWordPos + 1] = "WORD";
					strCmdArr[nWordPos + 1] = strWordHoled;
					nWordPos = 0;
					nWordMatch = 0;
					strWordHoled = null;
				}
				// LINE won: cmdList is cut after LINE, and strCmdArr's last slot holds all
				// remaining tokens joined by spaces. Example: at level 1 with a first token,
				// description, to, core, cmdList ends with description and LINE, and strCmdArr
				// ends with description and to core.
				if (nLineMatch == -1) {
					StringBuffer buff = new StringBuffer();
					for (int j = nLinePos + 1; j < cmdList.length; j++) {
						buff.append(cmdList[j] + " ");
					}
					String[] temp = new String[nLinePos + 2];
					for (int j = 0; j < temp.length - 1; j++) {
						temp[j] = cmdList[j];
					}
					temp[nLinePos + 1] = "LINE";
					cmdList = temp;
					temp = null;
					temp = new String[nLinePos + 2];
					for (int j = 0; j < temp.length - 1; j++) {
						temp[j] = strCmdArr[j];
					}
					temp[nLinePos + 1] = buff.toString().trim();
					strCmdArr = temp;
					temp = null;
					nLinePos = 0;
					nLineMatch = 0;

				}
				strCmd = null;
				// No candidate accepted the token, so the command is invalid at this level.
				if (countInv == 0) {
					isInvalid = true;
					isComplete = false;
				}
			}
		}

		// Puts the part saved after the dot back onto the user's token that follows the key.
		if (subIntfKey != null) {
			strCmdArr[keyPos + 1] = strCmdArr[keyPos + 1] + "." + subIntfKey;
		}
		// Ambiguous commands return null, though strCmdArr still holds this call's tokens, which
		// the callers' rebuild loops read regardless.
		if (isAmbigous) {
			return null;
		}
		return cmdList;
	}
}
