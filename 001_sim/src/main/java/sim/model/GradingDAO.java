/*
 * Grades a lab by comparing a grading XML file with the recorded user interaction file, and sorts
 * each device's commands into matched, missing and extra lists. It also builds flat lists of every
 * user command and every grading command. getUserGradFile parses both files, takes the device
 * elements from each, and runs a series of passes that fill five maps keyed by device name;
 * callers read them through the getters. Before comparison each grading command is passed through
 * validate, which splits it into tokens, expands abbreviations by querying a command tree one
 * level at a time, and leaves the resulting tokens in strCmdArr. The comparison code rebuilds a
 * string from that array and matches it against the user's text without regard to case.
 * executeDevice picks the device type used in those queries and is set from the user's device
 * entry just before its grading commands are normalised.
 */
package sim.model;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import sim.common.CliControler;
import sim.common.CommonConstants;
import sim.common.Validate;
import sim.gui.CLIDesign;
import sim.vo.CliTextDisplayDo;
import sim.vo.LabTree;

/**
 * <p>
 * This class we are apply some logic for read from XML.
 * </p>
 */
public class GradingDAO implements Serializable {

	/**
	 * Device name to matched commands. Top-level matches store the user's trimmed text, and nested
	 * command-set matches store the normalised grading text.
	 */
	private Map mpdRunCommands = null;

	/**
	 * Device name to grading commands with no user counterpart. A grading device absent from the
	 * user file gets all of its commands here.
	 */
	private Map mpdMissingCommand = null;

	/**
	 * Device name to user commands with no grading counterpart. A user device absent from the
	 * grading file gets all of its commands here.
	 */
	private Map mpdExtraCommand = null;

	/**
	 * The missing list created most recently. Commands are added through mpdMissingCommand lookups
	 * by device name, so this field only keeps the last list that was put there.
	 */
	private ArrayList mpdMissingSet = null;

	private ArrayList mpdExtraSet = null;

	/**
	 * Set to each grading device name that isExistExtra scans; it is only logged.
	 */
	private String mstrExtraCmdKey = null;

	/**
	 * Name of the last grading device found to have no same-named user device.
	 */
	private String mstrMissingCmdKey = null;

	/**
	 * Device name to every user command: top-level commands, command-set headers and the direct
	 * children of each set, all trimmed.
	 */
	private Map<String, List> mpdUserEnteredCommands = null;

	/**
	 * Device name to every grading command, flattened the same way as the user-entered map.
	 */
	private Map<String, List> mpdCorrectCommands = null;

	private static final Logger LOGGER = Logger.getLogger(GradingDAO.class
			.getName());

	/**
	 * Device code 'r', 's' or 'p' passed to validate, taken from a user device's type attribute;
	 * any other type leaves the previous value in place.
	 */
	char executeDevice;

	/**
	 * Device code taken from the type of the grading device scanned last in isExistExtra.
	 */
	char extraDevice;

	/**
	 * Each getter returns the live map, which is replaced on every parse; before the first
	 * successful parse it is null.
	 */
	public Map getExtraCommandList() {
		return mpdExtraCommand;
	}

	public Map getMissingCommandList() {
		return mpdMissingCommand;
	}

	public Map getExecuteCommandList() {
		return mpdRunCommands;
	}

	public Map getUserEnteredCommandList() {
		return mpdUserEnteredCommands;
	}

	public Map getCorrectCommandList() {
		return mpdCorrectCommands;
	}

	/**
	 * Parses both files and rebuilds all five maps; a parse failure is logged and the affected
	 * document stays null.
	 */
	public void getUserGradFile(String mstrGradingFilePath) {
		LabTree objLabTree = null;
		ArrayList<LabTree> rootChildList = new ArrayList<LabTree>();
		SAXBuilder obBuilder = new SAXBuilder();
		SAXBuilder obBuilder2 = new SAXBuilder();
		// Do not resolve external entities from the parsed files
		obBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		obBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		obBuilder2.setFeature("http://xml.org/sax/features/external-general-entities", false);
		obBuilder2.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document obDoc = null;
		Document obDoc2 = null;
		try {
			LOGGER.info("mstrGradingFilePath = " + mstrGradingFilePath);
			// Both builds share one try, so a failure on the grading file also skips the user file
			// and leaves every map as the previous call left it.
			obDoc = obBuilder.build(new File(mstrGradingFilePath));
			obDoc2 = obBuilder2.build(new File(CommonConstants.GRADE_PATH
					+ "userInteraction.xml"));
		} catch (JDOMException e) {
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			LOGGER.severe(e + e.getMessage());
		}

		Element objRootEle2 = null;
		List obItr2 = null;

		// Stays empty when the user file fails to parse, so every grading device is then treated
		// as missing.
		List usrList = new ArrayList();

		if (obDoc2 != null) {
			objRootEle2 = obDoc2.getRootElement();

			obItr2 = objRootEle2.getChildren();

			// Each element child of the user root overwrites usrList, so only the children of the
			// last one, the device elements, are kept.
			for (int nLoop = 0; nLoop < obItr2.size(); nLoop++) {
				Object objTmp2 = obItr2.get(nLoop);
				if (objTmp2 instanceof Element) {
					Element objEle = (Element) objTmp2;
					usrList = objEle.getChildren();
				}
			}
		}

		Element objRootEle = null;
		List obItr = null;

		if (obDoc != null) {
			objRootEle = obDoc.getRootElement();

			obItr = objRootEle.getChildren();

			// The maps are recreated inside this loop, so once it ends they hold only the results
			// for the last element child of the grading root.
			for (int nLoop = 0; nLoop < obItr.size(); nLoop++) {
				Object objTmp = obItr.get(nLoop);
				if (objTmp instanceof Element) {
					Element objEle = (Element) objTmp;
					mpdRunCommands = new HashMap();
					mpdMissingCommand = new HashMap();
					mpdExtraCommand = new HashMap();

					mpdUserEnteredCommands = new HashMap();
					mpdCorrectCommands = new HashMap();

					// Missing Command get
					getGradeDeviceChildren(usrList, objEle.getChildren());

					// Extra Command get
					getUserDeviceChildren(usrList, objEle.getChildren());

					// Grading devices with no same-named user device have all their commands
					// recorded as missing.
					getGradMissingChildren(usrList, objEle.getChildren());

					// These two passes only copy commands and compare nothing.
					getUserEnteredChildren(usrList);

					getCorrectChildren(objEle.getChildren());

				}
			}
		}

	}

	/**
	 * A childless element gets an empty list. A device element gets a fresh list that
	 * getCorrectTagChildren fills. An element that is both is put twice, and the second empty list
	 * replaces the first.
	 */
	private void getCorrectChildren(List crtList) {
		for (int nLoop = 0; nLoop < crtList.size(); nLoop++) {
			Object objTmp = crtList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle.getChildren().size() == 0) {
					mpdCorrectCommands.put(objEle.getAttributeValue("name"),
							new ArrayList<LabTree>());
				}
				if (objEle.getName() != null
						&& objEle.getName().equalsIgnoreCase("device")) {
					mpdCorrectCommands.put(objEle.getAttributeValue("name"),
							new ArrayList<LabTree>());
					getCorrectTagChildren(objEle.getChildren(), objEle
							.getAttributeValue("name"));
				}
			}
		}
	}

	/**
	 * Mirrors getCorrectChildren for the user file, filling mpdUserEnteredCommands through
	 * getUserEnteredTagChildren.
	 */
	private void getUserEnteredChildren(List usrList) {
		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			Object objTmp = usrList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle.getChildren().size() == 0) {
					mpdUserEnteredCommands.put(
							objEle.getAttributeValue("name"),
							new ArrayList<LabTree>());
				}
				if (objEle.getName() != null
						&& objEle.getName().equalsIgnoreCase("device")) {
					mpdUserEnteredCommands.put(
							objEle.getAttributeValue("name"),
							new ArrayList<LabTree>());
					getUserEnteredTagChildren(objEle.getChildren(), objEle
							.getAttributeValue("name"));
				}
			}
		}
	}
	
	
	/**
	 * For each grading element, asks isMissingGradDevice whether the user list holds a device of
	 * the same name. If not, creates a missing list under that name and copies the device's
	 * grading commands into it.
	 */
	private void getGradMissingChildren(List usrList, List gradList) {
			for (int nLoop = 0; nLoop < gradList.size(); nLoop++) {
				Object objTmp = gradList.get(nLoop);
				if (objTmp instanceof Element) {
					Element objEle = (Element) objTmp;
					LOGGER.info("getGradMissingChildren = " + objEle.getAttributeValue("name"));
					// The name is passed twice but only the first copy is compared. As a side
					// effect the call overwrites executeDevice with the type of each user device
					// it scans.
					boolean missingFlag = isMissingGradDevice(usrList, gradList, objEle.getAttributeValue("name"), objEle.getAttributeValue("name"));
					if(missingFlag) {
						
						mstrMissingCmdKey = objEle.getAttributeValue("name");
						mpdMissingSet = new ArrayList();
						mpdMissingCommand.put(mstrMissingCmdKey, mpdMissingSet);
						getGradingMissingDeviceCmd(gradList, mstrMissingCmdKey);
						
					}	
				}
			}
	}

	/**
	 * Handles the opposite direction: user devices whose name appears nowhere among the grading
	 * devices get all their commands listed as extra.
	 */
	private void getUserDeviceChildren(List usrList, List gradList) {
		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			Object objTmp = usrList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				isExistExtra(usrList, gradList, objEle.getAttributeValue("name"), objEle.getAttributeValue("name"));
			}
		}
	}
	
	/**
	 * Childless grading elements get an empty run list up front. isExist then does the full
	 * comparison for grading devices that also appear among the user devices.
	 */
	private void getGradeDeviceChildren(List usrList, List gradList) {
		for (int nLoop = 0; nLoop < gradList.size(); nLoop++) {
			Object objTmp = gradList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle.getChildren().size() == 0) {
					mpdRunCommands.put(objEle.getAttributeValue("name"),
							new ArrayList<LabTree>());
				}
				isExist(usrList, gradList, objEle.getAttributeValue("name"), objEle.getAttributeValue("name"));
			}
		}
	}
	
	
	/**
	 * Returns true when no user device element has the given name, compared without case; an empty
	 * user list gives true. gradeList and key are not read.
	 */
	private boolean isMissingGradDevice(List usrList,List gradeList, String value, String key) {
		boolean isMissing = true;
		List missingDeviceChldList = null;
		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			Object objTmp = usrList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle.getName() != null
						&& objEle.getName().equalsIgnoreCase("device")) {
					// The type is read before the name test, so on a match executeDevice holds the
					// matched device's type, and otherwise that of the last device scanned.
					if(objEle.getAttributeValue("type").equalsIgnoreCase("router")) {
						 executeDevice = 'r';
					} else if(objEle.getAttributeValue("type").equalsIgnoreCase("switch")) {
						 executeDevice = 's';
					} else if(objEle.getAttributeValue("type").equalsIgnoreCase("pc")) {
						executeDevice = 'p';
					}
					if (objEle.getAttributeValue("name")
							.equalsIgnoreCase(value)) {
						isMissing = false;
						return isMissing;
					}
				}
			}
		}
		return isMissing;	
	}
	
	/**
	 * For each user device named like value, creates fresh missing, run and extra lists and runs
	 * both comparison passes. If the user file repeats a name, each repeat recreates the lists and
	 * the last one wins.
	 */
	private void isExist(List usrList, List gradeList, String value, String key) {
		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			Object objTmp = usrList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				LOGGER.info("device name = "+objEle.getName());
				if (objEle.getName() != null
						&& objEle.getName().equalsIgnoreCase("device")) {
					if (objEle.getAttributeValue("name")
							.equalsIgnoreCase(value)) {
						// executeDevice must be set before getGradeDeviceTagChildren, because
						// every validate call in the comparison queries the tree for this device
						// type.
						if(objEle.getAttributeValue("type").equalsIgnoreCase("router")) {
							 executeDevice = 'r';
						} else if(objEle.getAttributeValue("type").equalsIgnoreCase("switch")) {
							 executeDevice = 's';
						} else if(objEle.getAttributeValue("type").equalsIgnoreCase("pc")) {
							executeDevice = 'p';
						}
						// getGradeDeviceTagChildren fills the run and missing lists, then
						// getUserDeviceTagChildren fills the extra list created just after it.
						mpdMissingSet = new ArrayList();
						mpdMissingCommand.put(objEle.getAttributeValue("name"), mpdMissingSet);
						mpdRunCommands.put(objEle.getAttributeValue("name"),
								new ArrayList());
						getGradeDeviceTagChildren(objEle.getChildren(),
								gradeList, objEle.getAttributeValue("name"));
						mpdExtraSet = new ArrayList();
						mpdExtraCommand.put(objEle.getAttributeValue("name"),
								mpdExtraSet);
						getUserDeviceTagChildren(gradeList, objEle.getChildren(), objEle
								.getAttributeValue("name"));
					}
				}
			}
		}
	}

	/**
	 * Scans the grading list for a device element named value. If none is found, creates an extra
	 * list under key and copies every user command of that device into it.
	 */
	private void isExistExtra(List usrList, List gradeList, String value, String key) {
		LOGGER.info("device name = "+key);
		boolean isExtra = true;
		for (int nLoop = 0; nLoop < gradeList.size(); nLoop++) {
			Object objTmp = gradeList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				LOGGER.info("grade device = "+objEle.getName());
				if (objEle.getName() != null
						&& objEle.getName().equalsIgnoreCase("device")) {
					// Updated on every grading device scanned; after the break they describe the
					// matched device.
					mstrExtraCmdKey = objEle.getAttributeValue("name");
					
					if(objEle.getAttributeValue("type").equalsIgnoreCase("router")) {
						extraDevice = 'r';
					} else if(objEle.getAttributeValue("type").equalsIgnoreCase("switch")) {
						 extraDevice = 's';
					} else if(objEle.getAttributeValue("type").equalsIgnoreCase("pc")) {
						extraDevice = 'p';
					}				
					
					if (objEle.getAttributeValue("name")
							.equalsIgnoreCase(value)) {
						isExtra = false;
						break;
					}
				}
			}
		}
		if (isExtra) {
			mpdExtraSet = new ArrayList();
			LOGGER.info("mstrExtraCmdKey = "+mstrExtraCmdKey);
			mpdExtraCommand.put(key, mpdExtraSet);
			getExtraCommands(usrList, key);
		}
	}

	/**
	 * Finds the user element named deviceName, with the last match winning. Copies the trimmed
	 * value of each command and command-set, and getExtraCommand2 follows set children down
	 * through every nesting level. Other child tags are skipped.
	 */
	private void getExtraCommands(List usrChild1, String deviceName) {
		String gradCmd = null;
		String usrCmd = null;
		boolean flag = false;
		List usrChild = null;
		for (int nLoop = 0; nLoop < usrChild1.size(); nLoop++) {
			Object objTmp = usrChild1.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle.getAttributeValue("name").equalsIgnoreCase(
						deviceName)) {
					usrChild = objEle.getChildren();
				}
			}
		}

		// usrChild is still null here when no element matched; the only caller passes a name taken
		// from usrList.
		for (int nLoop = 0; nLoop < usrChild.size(); nLoop++) {
			Object objTmp = usrChild.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command")) {
					usrCmd = objEle.getAttributeValue("value");
					((ArrayList) mpdExtraCommand.get(deviceName)).add(usrCmd
							.trim());
				} else if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command-set")) {
					usrCmd = objEle.getAttributeValue("value");
					((ArrayList) mpdExtraCommand.get(deviceName)).add(usrCmd
							.trim());
					if (objEle.getChildren() != null) {
						getExtraCommand2(objEle.getChildren(), deviceName);
					}
				}
			}
		}
	}
	
	/**
	 * Same walk as getExtraCommands over the grading list into the missing map, but
	 * getMissingCommandSet copies set children only one level deep.
	 */
	private void getGradingMissingDeviceCmd(List gradChild1, String deviceName) {
		String gradCmd = null;
		boolean flag = false;
		List gradChild = null;
		for (int nLoop = 0; nLoop < gradChild1.size(); nLoop++) {
			Object objTmp = gradChild1.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle.getAttributeValue("name").equalsIgnoreCase(
						deviceName)) {
					gradChild = objEle.getChildren();
				}
			}
		}
		
		for (int nLoop = 0; nLoop < gradChild.size(); nLoop++) {
			Object objTmp = gradChild.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command")) {
					gradCmd = objEle.getAttributeValue("value");
					((ArrayList) mpdMissingCommand.get(deviceName)).add(gradCmd.trim());
				} else if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command-set")) {
					gradCmd = objEle.getAttributeValue("value");
					((ArrayList) mpdMissingCommand.get(deviceName)).add(gradCmd
							.trim());
					if (objEle.getChildren() != null) {
						getMissingCommandSet(objEle.getChildren(), deviceName);
					}
				}
			}
		}			
		
	}
	/**
	 * Adds the trimmed value of each element child without descending further; the list for
	 * deviceName must already be in the missing map.
	 */
	public void getMissingCommandSet(List gradMissingList, String deviceName) {
		for (int nLoop = 0; nLoop < gradMissingList.size(); nLoop++) {
			Object objTmp2 = gradMissingList.get(nLoop);
			if (objTmp2 instanceof Element) {
				Element objEle2 = (Element) objTmp2;
				String gradCmd = objEle2.getAttributeValue("value");

				((ArrayList) mpdMissingCommand.get(deviceName))
						.add(gradCmd.trim());

			}
		}
	} 

	/**
	 * Depth-first copy. A set A whose child B has a child C yields A (added by the caller), then
	 * B, then C.
	 */
	public void getExtraCommand2(List userExtraList, String deviceName) {
		for (int nLoop = 0; nLoop < userExtraList.size(); nLoop++) {
			Object objTmp2 = userExtraList.get(nLoop);
			if (objTmp2 instanceof Element) {
				Element objEle2 = (Element) objTmp2;
				String usrCmd = objEle2.getAttributeValue("value");

				((ArrayList) mpdExtraCommand.get(deviceName)).add(usrCmd
						.trim());
				getExtraCommand2(objEle2.getChildren(), deviceName);
			}
		}
	}

	/**
	 * <p>This function used to extract user commands.</p>
	 * 
	 * @param gradList
	 * @param usrChild
	 * @param deviceName
	 */
	private void getUserDeviceTagChildren(List gradList, List usrChild,
			String deviceName) {
		ArrayList list = null;
		List gradeChild = null;
		// gradeChild stays null when no grading element has this name; isExist, the only caller,
		// passes a name that also appears among the user devices.
		for (int nLoop = 0; nLoop < gradList.size(); nLoop++) {
			Object objTmp = gradList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle.getAttributeValue("name").equalsIgnoreCase(
						deviceName)) {
					gradeChild = objEle.getChildren();
				}
			}
		}

		String gradCmd = null;
		String usrCmd = null;
		boolean flag = false;

		for (int nLoop = 0; nLoop < usrChild.size(); nLoop++) {
			Object objTmp = usrChild.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;

				// Read before the tag test; children that are neither command nor command-set fall
				// through both branches and are ignored.
				usrCmd = objEle.getAttributeValue("value");

				if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command")) {
					boolean flag1 = false;
					boolean isNo = false;
					// Every grading command is normalised again for each user command, so a device
					// costs user commands times grading commands validate calls.
					for (int nLoop2 = 0; nLoop2 < gradeChild.size(); nLoop2++) {
						Object objTmp2 = gradeChild.get(nLoop2);
						if (objTmp2 instanceof Element) {
							Element objEle2 = (Element) objTmp2;
							LOGGER.info("usrCmd = "+usrCmd);
							if (objEle2.getName().equalsIgnoreCase("command")) {
								isNo = false;
								gradCmd = objEle2.getAttributeValue("value");

								// A value whose first two characters are "no" is flagged. The
								// rebuild below starts at token 1 and skips position 0, the slot
								// validate tests for "no", so the prefix has to be added back
								// afterwards.
								if (gradCmd != null
										&& gradCmd.indexOf("no") == 0) {
									isNo = true;
								}
								
								LOGGER.info("command tag objEle2.getName = "+objEle2.getName());

								try {
									// Only strCmdArr is used afterwards. If validate throws,
									// gradCmd has not yet been reset, so the raw attribute value
									// is compared as is.
									validate(gradCmd,executeDevice);
									// Each token is appended after a space and the result is
									// trimmed before use, so this leading space never reaches the
									// comparison.
									gradCmd = " ";
									String validateCmd[] = getStrCmdArr();
									for (int nList = 1; nList < validateCmd.length; nList++) {
										// For "interface range", token 3 is rewritten to
										// "fastethernet" followed by the text from its first '0'
										// with spaces removed, e.g. "fa0/1 - 5" gives
										// "fastethernet 0/1-5". A token of any other type is kept
										// as it is.
										if (nList == 3
												&& validateCmd[1]
														.equalsIgnoreCase("interface")
												&& validateCmd[2]
														.equalsIgnoreCase("range")) {
											String rangInterface;
											// The letter tested is "F" when the token starts with
											// an uppercase F; a token with no "F" uses its first
											// character. Only f or F triggers the fastethernet
											// rewrite.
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
												gradCmd = gradCmd
														+ " "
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

									// e.g. raw "no shutdown" rebuilds from token 1 onward and then
									// gets "no " put back in front.
									if (isNo) {
										gradCmd = "no " + gradCmd.trim();
									}
								} catch (ClassNotFoundException e) {
									LOGGER.severe(e + e.getMessage());
									e.printStackTrace();
								}
								
								LOGGER.info("gradCmd = "+gradCmd);

								// Trimmed, case-insensitive equality. If the tree expands "host"
								// to "hostname", grading "host R1" rebuilds as "hostname R1" and
								// matches user text "HOSTNAME R1".
								if (usrCmd.trim() != null
										&& usrCmd.trim().equalsIgnoreCase(
												gradCmd.trim())) {
									flag1 = true;
									break;
								}
							}
						}
					}
					// A user command equal to no normalised grading command counts as extra.
					if (!flag1) {
						((ArrayList) mpdExtraCommand.get(deviceName))
								.add(usrCmd.trim());
					}

				} else if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command-set")) {
					// Set headers are compared only with grading command-set headers, never with
					// plain commands.
					boolean isNo = false;
					flag = false;
					for (int nLoop2 = 0; nLoop2 < gradeChild.size(); nLoop2++) {
						Object objTmp2 = gradeChild.get(nLoop2);
						if (objTmp2 instanceof Element) {
							Element objEle2 = (Element) objTmp2;
							if (objEle2.getName().equalsIgnoreCase(
									"command-set")) {
								gradCmd = objEle2.getAttributeValue("value");

								isNo = false;
								if (gradCmd != null
										&& gradCmd.indexOf("no") == 0) {
									isNo = true;
								}

								try {
									validate(gradCmd,executeDevice);
									gradCmd = " ";
									String validateCmd[] = getStrCmdArr();
									for (int nList = 1; nList < validateCmd.length; nList++) {
										if (nList == 3
												&& validateCmd[1]
														.equalsIgnoreCase("interface")
												&& validateCmd[2]
														.equalsIgnoreCase("range")) {
											String rangInterface;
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
												gradCmd = gradCmd
														+ " "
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
								// Applied after the try, so the prefix is added even when validate
								// threw.
								if (isNo) {
									gradCmd = "no " + gradCmd.trim();
								}
								// On a header match, the two-list getUserCommandSet compares the
								// nested user commands against the matched grading set's children.
								if (usrCmd.trim() != null
										&& usrCmd.trim().equalsIgnoreCase(
												gradCmd.trim())) {
									getUserCommandSet(objEle.getChildren(),
											objEle2.getChildren(), deviceName);

									flag = true;

									break;
								}
							}
						}
					}
					// An unmatched set adds its header, then its direct children except those
					// containing "key-string", to the extra list.
					if (!flag) {
						((ArrayList) mpdExtraCommand.get(deviceName))
								.add(usrCmd.trim());
						getUserCommandSet(objEle.getChildren(), deviceName);
					}
				}
			}
		}

	}

	CliControler cliController = new CliControler();

	ReadFromXmlDAO readFromXmlDAO = new ReadFromXmlDAO();

	/**
	 * Tokens from the most recent setStrCmdArr or validate call. Every normalisation reads it
	 * straight after its own validate call, since the next call overwrites it.
	 */
	private String strCmdArr[] = null;

	/**
	 * For each child of the named grading device, normalises the value and then searches usrChild,
	 * the user device's children. A matched command or set header goes to the run list, and an
	 * unmatched one goes to missing. Matched sets recurse through getGradeCommandSet, while
	 * unmatched sets also put all their nested values in missing.
	 */
	private void getGradeDeviceTagChildren(List usrChild, List gradList,
			String deviceName) {
			List<LabTree> rootChildList = new ArrayList<LabTree>();
		ArrayList list = null;
		List gradeChild = null;

		for (int nLoop = 0; nLoop < gradList.size(); nLoop++) {
			Object objTmp = gradList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle.getAttributeValue("name").equalsIgnoreCase(
						deviceName)) {
					gradeChild = objEle.getChildren();
				}
			}
		}

		boolean flag = false;
		String gradCmd = null;
		String usrCmd = null;
		boolean isNo = false;

		for (int nLoop = 0; nLoop < gradeChild.size(); nLoop++) {
			Object objTmp = gradeChild.get(nLoop);
			if (objTmp instanceof Element) {
				isNo = false;
				Element objEle = (Element) objTmp;

				// Every grading child is normalised, including tags that neither branch below
				// handles; for those the result is never used.
				gradCmd = objEle.getAttributeValue("value");

				if (gradCmd != null && gradCmd.indexOf("no") == 0) {
					isNo = true;
				}
				try {
					validate(gradCmd,executeDevice);
					gradCmd = " ";
					String validateCmd[] = getStrCmdArr();
					for (int nList = 1; nList < validateCmd.length; nList++) {
						if (nList == 3
								&& validateCmd[1]
										.equalsIgnoreCase("interface")
								&& validateCmd[2].equalsIgnoreCase("range")) {
							String rangInterface;
							if (validateCmd[3].indexOf("F") != -1) {
								rangInterface = validateCmd[3].substring(
										validateCmd[3].indexOf("F"), 1);
							} else {
								rangInterface = validateCmd[3].substring(0, 1);
							}
							if (rangInterface.equalsIgnoreCase("f")) {
								String range = validateCmd[3].substring(validateCmd[3]
										.indexOf("0"));
								gradCmd = gradCmd + " " + "fastethernet "
										+ range.replaceAll(" ", "");

							} else {
								gradCmd += " " + validateCmd[3];
							}

						} else {
							gradCmd = gradCmd + " " + validateCmd[nList];
						}
					}
					// Trimming before the prefix yields the same text as trimming after it, as in
					// getUserDeviceTagChildren.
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
								LOGGER.info("usrCmd = "+usrCmd.trim());
								// The run list gets the user's trimmed text, not the normalised
								// grading form.
								if (usrCmd.trim() != null
										&& usrCmd.trim().equalsIgnoreCase(
												gradCmd.trim())) {
									((ArrayList) mpdRunCommands.get(deviceName))
											.add(usrCmd.trim());
									flag = true;
									break;
								}

							}

						}
					}
					// The normalised grading form goes to missing, so it can differ from the text
					// in the grading file.
					if (!flag) {
						((ArrayList) mpdMissingCommand.get(deviceName))
								.add(gradCmd.trim());
					}

				} else if (objEle != null
						&& objEle.getName().equalsIgnoreCase("command-set")) {
					flag = false;
					List usrChild2 = null;
					for (int nLoop2 = 0; nLoop2 < usrChild.size(); nLoop2++) {
						Object objTmp2 = usrChild.get(nLoop2);
						if (objTmp2 instanceof Element) {
							Element objEle2 = (Element) objTmp2;
							if (objEle2.getName().equalsIgnoreCase(
									"command-set")) {
								usrCmd = objEle2.getAttributeValue("value");

								if (usrCmd.trim() != null
										&& usrCmd.trim().equalsIgnoreCase(
												gradCmd.trim())) {
									((ArrayList) mpdRunCommands.get(deviceName))
											.add(usrCmd.trim());
									// Nested children are compared next, with the user set's
									// children first and the grading set's children second.
									getGradeCommandSet(objEle2.getChildren(),
											objEle.getChildren(), deviceName);

									flag = true;
									break;
								}
							}
						}
					}
					if (!flag) {
						((ArrayList) mpdMissingCommand.get(deviceName))
								.add(gradCmd.trim());

						// getCommandSet adds nested values untrimmed and at every depth.
						getCommandSet(objEle.getChildren(), deviceName);

					}
				}
			}
		}

	}

	/**
	 * Copies trimmed command and set header values into the correct map, with set children one
	 * level deep through getCorrectCommandSet.
	 */
	private void getCorrectTagChildren(List crtChild, String deviceName) {
		String crtCmd = null;
		for (int nLoop = 0; nLoop < crtChild.size(); nLoop++) {
			Object objTmp = crtChild.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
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
	
	private void getCorrectCommandSet(List crtList, String deviceName) {
		for (int nLoop = 0; nLoop < crtList.size(); nLoop++) {
			Object objTmp2 = crtList.get(nLoop);
			if (objTmp2 instanceof Element) {
				Element objEle2 = (Element) objTmp2;
				String crtCmd = objEle2.getAttributeValue("value");
				mpdCorrectCommands.get(deviceName).add(crtCmd.trim());
			}
		}
	} 

	/**
	 * Same flattening as getCorrectTagChildren for the user-entered map.
	 */
	private void getUserEnteredTagChildren(List usrChild, String deviceName) {

		String usrCmd = null;
		for (int nLoop = 0; nLoop < usrChild.size(); nLoop++) {
			Object objTmp = usrChild.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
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
	

	private void getUserEnteredCommandSet(List usrList, String deviceName) {
		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			Object objTmp2 = usrList.get(nLoop);
			if (objTmp2 instanceof Element) {
				Element objEle2 = (Element) objTmp2;
				String usrCmd = objEle2.getAttributeValue("value");

				mpdUserEnteredCommands.get(deviceName).add(usrCmd.trim());

			}
		}
	}

	/**
	 * Adds each child's raw value, untrimmed, to the extra list and does not descend. Values
	 * containing "key-string" are skipped, and a child with no value attribute adds null.
	 */
	private void getUserCommandSet(List usreList, String deviceName) {
		for (int nLoop = 0; nLoop < usreList.size(); nLoop++) {

			Object objTmp = usreList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				String userCmd = objEle.getAttributeValue("value");

				if (userCmd == null || userCmd.trim().indexOf("key-string") == -1) {
					((ArrayList) mpdExtraCommand.get(deviceName)).add(objEle
							.getAttributeValue("value"));
				}
			}

		}
	}

	/**
	 * Depth-first, untrimmed copy of every nested value into the missing map; null values are
	 * added as well.
	 */
	private void getCommandSet(List gradeList, String deviceName) {
		for (int nLoop = 0; nLoop < gradeList.size(); nLoop++) {
			Object objTmp = gradeList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;

				((ArrayList) mpdMissingCommand.get(deviceName)).add(objEle
						.getAttributeValue("value"));

				getCommandSet(objEle.getChildren(), deviceName);
			}

		}
	}

	/**
	 * Nested version of getGradeDeviceTagChildren, with the user set's children in usrList and the
	 * grading set's children in gradList. A matched plain command here stores the normalised
	 * grading text in the run list.
	 */
	private void getGradeCommandSet(List usrList, List gradList,
			String deviceName) {
		String gradCmd = null;
		String usrCmd = null;
		boolean isNo = false;
		boolean flag = false;
		for (int nLoop = 0; nLoop < gradList.size(); nLoop++) {
			Object objTmp = gradList.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				isNo = false;
				gradCmd = objEle.getAttributeValue("value");

				if (gradCmd != null && gradCmd.indexOf("no") == 0) {
					isNo = true;
				}
				try {
					validate(gradCmd,executeDevice);
					gradCmd = " ";
					String validateCmd[] = getStrCmdArr();
					for (int nList = 1; nList < validateCmd.length; nList++) {
						if (nList == 3
								&& validateCmd[1]
										.equalsIgnoreCase("interface")
								&& validateCmd[2].equalsIgnoreCase("range")) {
							String rangInterface;
							if (validateCmd[3].indexOf("F") != -1) {
								rangInterface = validateCmd[3].substring(
										validateCmd[3].indexOf("F"), 1);
							} else {
								rangInterface = validateCmd[3].substring(0, 1);
							}
							if (rangInterface.equalsIgnoreCase("f")) {
								String range = validateCmd[3].substring(validateCmd[3]
										.indexOf("0"));
								gradCmd = gradCmd + " " + "fastethernet "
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
				if (objEle.getName().equalsIgnoreCase("command")) {
					flag = false;
					for (int usrCh = 0; usrCh < usrList.size(); usrCh++) {
						Object usrObj = usrList.get(usrCh);
						if (usrObj instanceof Element) {
							Element usrEle = (Element) usrObj;
							if (usrEle.getName().equalsIgnoreCase("command")) {
								usrCmd = usrEle.getAttributeValue("value");
								if (usrCmd != null
										&& usrCmd.trim().equalsIgnoreCase(
												gradCmd.trim())) {
									flag = true;
									break;
								}
							}

						}
					}
					// Resetting flag has no effect because the next grading command sets it to
					// false first.
					if (flag) {
						((ArrayList) mpdRunCommands.get(deviceName)).add(gradCmd
								.trim());
						flag = false;
					} else {
						((ArrayList) mpdMissingCommand.get(deviceName))
								.add(gradCmd.trim());
					}

				} else if (objEle.getName().equalsIgnoreCase("command-set")) {
					flag = false;
					List usrChild2 = null;
					for (int nLoop2 = 0; nLoop2 < usrList.size(); nLoop2++) {
						Object objTmp2 = usrList.get(nLoop2);
						if (objTmp2 instanceof Element) {
							Element objEle2 = (Element) objTmp2;
							if (objEle2.getName().equalsIgnoreCase(
									"command-set")) {
								usrCmd = objEle2.getAttributeValue("value");

								if (usrCmd.trim() != null
										&& usrCmd.trim().equalsIgnoreCase(
												gradCmd.trim())) {
									((ArrayList) mpdRunCommands.get(deviceName))
											.add(usrCmd.trim());
									// Recurses one level deeper; nesting depth is limited only by
									// the XML.
									getGradeCommandSet(objEle2.getChildren(),
											objEle.getChildren(), deviceName);

									flag = true;
									break;
								}
							}
						}
					}
					if (!flag) {
						((ArrayList) mpdMissingCommand.get(deviceName))
								.add(gradCmd.trim());

						getCommandSet(objEle.getChildren(), deviceName);

					}
				}
			}
		}
	}

	/**
	 * Checks each nested user command against the grading set's children. A plain command with no
	 * equal normalised grading command, or a set header with no equal grading header, is added to
	 * the extra list.
	 */
	private void getUserCommandSet(List usrList, List gradList,
			String deviceName) {

		for (int nLoop = 0; nLoop < usrList.size(); nLoop++) {
			Object objTmp = usrList.get(nLoop);
			String gradCmd = null;
			String usrCmd = null;
			boolean flag1 = false;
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
									validate(gradCmd,executeDevice);
									gradCmd = " ";
									String validateCmd[] = getStrCmdArr();
									for (int nList = 1; nList < validateCmd.length; nList++) {
										if (nList == 3
												&& validateCmd[1]
														.equalsIgnoreCase("interface")
												&& validateCmd[2]
														.equalsIgnoreCase("range")) {
											String rangInterface;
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
												gradCmd = gradCmd
														+ " "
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
								// Only grading children with the same tag are candidates, so a
								// plain command never matches a set header.
								if (usrCmd.trim() != null
										&& usrCmd.trim().equalsIgnoreCase(
												gradCmd.trim())) {
									flag1 = true;
									break;
								}
							}

						}
					}

					if (!flag1) {
						((ArrayList) mpdExtraCommand.get(deviceName))
								.add(usrCmd.trim());
						flag1 = false;
					}
				} else if (objEle.getName().equalsIgnoreCase("command-set")) {
					usrCmd = objEle.getAttributeValue("value");
					for (int usrCh = 0; usrCh < gradList.size(); usrCh++) {
						Object usrObj = gradList.get(usrCh);
						if (usrObj instanceof Element) {
							Element gradEle = (Element) usrObj;
							if (gradEle.getName().equalsIgnoreCase(
									"command-set")) {
								gradCmd = gradEle.getAttributeValue("value");

								isNo = false;
								if (gradCmd != null
										&& gradCmd.indexOf("no") == 0) {
									isNo = true;
								}
								try {
									validate(gradCmd,executeDevice);
									gradCmd = " ";
									String validateCmd[] = getStrCmdArr();
									for (int nList = 1; nList < validateCmd.length; nList++) {
										if (nList == 3
												&& validateCmd[1]
														.equalsIgnoreCase("interface")
												&& validateCmd[2]
														.equalsIgnoreCase("range")) {
											String rangInterface;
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
												gradCmd = gradCmd
														+ " "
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
								if (usrCmd.trim() != null
										&& usrCmd.trim().equalsIgnoreCase(
												gradCmd.trim())) {
									flag1 = true;
									getUserCommandSet(objEle.getChildren(),
											deviceName);
									break;
								}
							}

						}
					}

					if (!flag1) {
						((ArrayList) mpdExtraCommand.get(deviceName))
								.add(usrCmd.trim());
						flag1 = false;
					}
				}
			}
		}
	}

	private String mstrL2P = "";

	/**
	 * Returns the live array, not a copy.
	 */
	public String[] getStrCmdArr() {
		return strCmdArr;
	}

	/**
	 * Each flag is reset at the start of validate and describes only the latest call.
	 */
	public boolean isAmbigous = false;

	public boolean isComplete = false;

	public boolean isInvalid = false;

	private ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO();

	private CliTextDisplayDo mudCliTextDisplayDo = new CliTextDisplayDo();

	/**
	 * Tokenises the command again into a separate array, so validate's rewrites of cmdList do not
	 * touch strCmdArr.
	 */
	public void setStrCmdArr(String mstrCmd) {
		String tmpCommand[] = CLIDesign.setMyCommand(mstrCmd);
		strCmdArr = new String[tmpCommand.length];
		for (int i = 0; i < tmpCommand.length; i++)
			strCmdArr[i] = tmpCommand[i];

	}

	/**
	 * Inserts a space before the first digit of the command, e.g. to split an
	 * interface name from its number.
	 */
	public String injectSpace(String command) {
		// e.g. "fa0/1" gives "fa 0/1"; a token with no digit comes back unchanged, and "0/1" gives
		// " 0/1" with a leading space.
		String sub1, sub2;
		int pos = -1;

		for (int x = 0; x < command.length(); x++) {
			char ch = command.charAt(x);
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
	 * Walks the tokens one tree level at a time. Each pass queries the candidates for the next
	 * token and rewrites cmdList with the chosen candidate, so the following query follows that
	 * path. strCmdArr keeps the typed values and also receives the keywords that exact or prefix
	 * matches settle on. Returns the rewritten cmdList, or null when ambiguous.
	 */
	public String[] validate(String mstrCmd, char deviceCh)
			throws ClassNotFoundException {
		// cmdList and strCmdArr come from two separate tokenisations of the same text; only
		// cmdList is rewritten with tree candidates and patterns.
		String cmdList[] = CLIDesign.setMyCommand(mstrCmd);
		setStrCmdArr(mstrCmd);
		SortedSet set = new TreeSet();
		String query = "";
		String strCmd = null;
		String strCmp = null;
		int nlevel = -1;
		// The name of the i-th declared field of CommandLevels is the query attribute for token i,
		// so that class needs at least as many fields as the longest command has tokens.
		Class c = Class.forName("sim.vo.CommandLevels");
		Field[] fields = c.getDeclaredFields();
		isAmbigous = false;
		isInvalid = false;
		isComplete = false;
		String noFlag = "f";
		
		String subIntfKey = null;
	
		// A leading "no" is lowercased and turned into mstrNo='t' in the first query.
		if (cmdList[0].equalsIgnoreCase("no")) {
			noFlag = "t";
			cmdList[0] = "no";
		} else {
			noFlag = "f";
		}

		// The last token as typed, saved before any splitting, so it can be put back into the last
		// slot of strCmdArr after a split.
		String storeVal = cmdList[cmdList.length - 1];
		int nPos = cmdList.length - 1;
		
		int cmdPos = 0;
		
		int keyPos = 0;
		
		int arrayLen = 0;

		// The bound is read again on every pass: a split adds one token and a LINE match shortens
		// the array.
		for (int i = 0; i < cmdList.length; i++) {

			isComplete = false;

    		// Once isAmbigous is set, the remaining passes do nothing.
    		if (!isAmbigous) {
                    	// keyPos is the index of the token holding an interface name, e.g.
                    	// [no-slot, "interface", "fa0/1"] gives keyPos 2 and arrayLen 3. When no
                    	// shape matches, both keep their values from an earlier pass, starting at
                    	// 0.
                    	if ((cmdList.length >= 3 && "interface".equalsIgnoreCase(cmdList[1]))
                    			|| (cmdList.length >= 3 && "passive-interface".equalsIgnoreCase(cmdList[1]))) {
                    		cmdPos = 1;
                    		keyPos = 2;
                    		arrayLen = (cmdList.length == 3) ? 3 : cmdList.length-1;
                    	} else if ((cmdList.length == 5 && "interface".equalsIgnoreCase(cmdList[3]))) {
                    		keyPos = 4;
                    		arrayLen = 5;
                    	} else if ((cmdList.length == 5 && "show".equalsIgnoreCase(cmdList[1]) && "spanning-tree".equalsIgnoreCase(cmdList[2]) && "interface".equalsIgnoreCase(cmdList[3]))) {
                    		keyPos = 4;
                    		arrayLen = 5;
                    	} else if (cmdList.length == 5 && "neighbors".equalsIgnoreCase(cmdList[3])) {
                    		keyPos = 4;
                    		arrayLen = 5;
                    	} else if ((cmdList.length >= 4 && "interfaces".equalsIgnoreCase(cmdList[2])) || (cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2])) || (cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2]))) {
                    		cmdPos = 2;
                    		keyPos = 3;
                    		arrayLen = (cmdList.length == 4) ? 4 : cmdList.length-1;
                    	} else if (cmdList.length >= 9 && "ip".equalsIgnoreCase(cmdList[1]) && "nat".equalsIgnoreCase(cmdList[2]) && "inside".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[7])) {
                    		keyPos = 8;   
                    		arrayLen = (cmdList.length == 10) ? 11 : cmdList.length-1;
                    	} else if ((cmdList.length >= 6 && "route".equalsIgnoreCase(cmdList[2]) && (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F' || cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L')) || (cmdList.length >= 6 && "ospf".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[4]))) {
                    		keyPos = 5;
                    		arrayLen = (cmdList.length == 6) ? 6 : cmdList.length-1;
                    			LOGGER.info("arrayLen = "+arrayLen);
                    	} else if(cmdList.length >= 5 && "lmi".equalsIgnoreCase(cmdList[3])) {
                    		keyPos = 4;
                    		arrayLen = 6;
                    	} 
                    	// Offset of the next token after keyPos to copy into the widened array.
                    	int k = 1;
                    	// Splits the key token into type and number for these shapes. The block
                    	// runs on every pass, but a token with no digit comes back from
                    	// injectSpace unchanged and is not split again.
                    	if ((cmdList.length >= 3 && "interface".equalsIgnoreCase(cmdList[1]))
                    			|| (cmdList.length >= 3 && "passive-interface".equalsIgnoreCase(cmdList[1]))
                    			|| (cmdList.length == 5 && "interface".equalsIgnoreCase(cmdList[3]))
                    			|| (cmdList.length >= 4 && "interfaces".equalsIgnoreCase(cmdList[2])) 
                    			|| (cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2])) 
                    			|| (cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2]))
                    			|| (cmdList.length == 5 && "show".equalsIgnoreCase(cmdList[1]) && "spanning-tree".equalsIgnoreCase(cmdList[2]) && "interface".equalsIgnoreCase(cmdList[3]))
                    			|| (cmdList.length >= 6 && "route".equalsIgnoreCase(cmdList[2]) && (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F' || cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L'))	
                    			|| (cmdList.length >= 6 && "ospf".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[4])) 
                    			|| (cmdList.length >= 9 && "ip".equalsIgnoreCase(cmdList[1]) && "nat".equalsIgnoreCase(cmdList[2]) && "inside".equalsIgnoreCase(cmdList[3]) && "interface".equalsIgnoreCase(cmdList[7]))) {
                    		String temp[] = new String[2];
                    		LOGGER.info(cmdList[keyPos]+" keyPos ="+keyPos);
                    		temp[0] = injectSpace(cmdList[keyPos]);
                    		LOGGER.info("temp[0] = "+temp[0]);
                    		if(temp[0] == null) {
                    			isInvalid = true;
                    			return cmdList;
                    		}
                    		String[] temps = temp[0].split("\\s+");
                    		// Subinterface: "s0.1" becomes temps ["s", "0.1"], then "0" with
                    		// subIntfKey "1", which is appended again at the end.
                    		if (temps.length == 2 && temps[1].split("\\.").length == 2) {
                    			String dotSplit[] = temps[1].split("\\.");
                    			temps[1] = dotSplit[0];
                    			subIntfKey = dotSplit[1];
                    			
                    		} else if (cmdList.length == (arrayLen) && cmdList[keyPos].split("\\.").length == 2) {
                    			String dotSplit[] = cmdList[keyPos].split("\\.");                      			
                    			cmdList[keyPos] = dotSplit[0];
                    			subIntfKey = dotSplit[1];                    		
                    			
                    		}
                    		// Widens by one slot. [no-slot, "interface", "fa0/1", x] becomes
                    		// [no-slot, "interface", "fa", "0/1", x].
                    		if (temps.length == 2) {
                    			int len = cmdList.length;
                    			len++; 
                    			String list[] = new String[len];
                    			// l jumps by two at keyPos, so later tokens are copied from
                    			// keyPos+k into the shifted positions.
                    			for (int l = 0; l < list.length;) {
                    				if (l < keyPos)
                    					list[l] = cmdList[l];
                    				if (l == keyPos) {
                    					list[keyPos] = temps[0];
                    					list[keyPos + 1] = temps[1];
                    					l += 2;
                    				}
                    				if ((l > keyPos) && (cmdList.length - 1 > keyPos)) {
                    						LOGGER.info(" l = "+l+" keyPos+k = "+(keyPos+k));
                    						list[l] = cmdList[keyPos + k];
                    						k++;
                    				}
                    				LOGGER.info("CONDITION = "+(l > keyPos));
                    				l++;                          				
                    			}

                    			cmdList = list;
                    			strCmdArr = new String[list.length];
                    			// The last slot gets storeVal, the original typed last token,
                    			// until a later pass writes an accepted token there.
                    			for (int n = 0; n < cmdList.length; n++) {
                    				if (n == cmdList.length - 1)
                    					strCmdArr[n] = storeVal;
                    				else
                    					strCmdArr[n] = cmdList[n];
                    			}
                    			list = null;
                    		}
                    		
                    	} else if ((cmdList.length >= 3 && "neighbors".equalsIgnoreCase(cmdList[1]))
                    			|| (cmdList.length == 5 && "neighbors".equalsIgnoreCase(cmdList[3]))
                    			|| (cmdList.length >= 4 && "neighbors".equalsIgnoreCase(cmdList[2])) 
                    			|| (cmdList.length == 4 && "controllers".equalsIgnoreCase(cmdList[2]))
                    			|| (cmdList.length == 4 && "protocols".equalsIgnoreCase(cmdList[2]))
                    			|| (cmdList.length >= 6 && "route".equalsIgnoreCase(cmdList[2]) && (cmdList[5].charAt(0) == 's' || cmdList[5].charAt(0) == 'S' || cmdList[5].charAt(0) == 'f' || cmdList[5].charAt(0) == 'F' || cmdList[5].charAt(0) == 'l' || cmdList[5].charAt(0) == 'L'))) {
                    		
                    		String temp[] = new String[2];
                    		LOGGER.info(cmdList[keyPos]+" keyPos = "+keyPos);
                			temp[0] = injectSpace(cmdList[keyPos]);
                			LOGGER.info("temp[0] = "+temp[0]);
                			String[] temps = temp[0].split("\\s+");
                			if (temps.length == 2 && temps[1].split("\\.").length == 2) {
                				String dotSplit[] = temps[1].split("\\.");
                				temps[1] = dotSplit[0];
                				subIntfKey = dotSplit[1];
                			} else if (cmdList.length == arrayLen && cmdList[keyPos].split("\\.").length == 2) {
                    			String dotSplit[] = cmdList[keyPos].split("\\.");                      			
                    			cmdList[keyPos] = dotSplit[0];
                    			subIntfKey = dotSplit[1];                    		
                    			
                    		}
                    		if (temps.length == 2) {
                    			int len = cmdList.length;
                    			len++; 
                    			String list[] = new String[len];
                    			for (int l = 0; l < list.length;) {
                    				if (l < keyPos)
                    					list[l] = cmdList[l];
                    				if (l == keyPos) {
                    					list[keyPos] = temps[0];
                    					list[keyPos + 1] = temps[1];
                    					l += 2;
                    				}
                    				if ((l > keyPos) && (cmdList.length - 1 > keyPos)) {
                    						LOGGER.info(" l = "+l+" keyPos+k ="+(keyPos+k));
                    						list[l] = cmdList[keyPos + k];
                    						k++;
                    				}
                    				LOGGER.info("CONDITION = "+(l > keyPos));
                    				l++;                          				
                    			}

                    			cmdList = list;
                    			strCmdArr = new String[list.length];
                    			for (int n = 0; n < cmdList.length; n++) {
                    				if (n == cmdList.length - 1)
                    					strCmdArr[n] = storeVal;
                    				else
                    					strCmdArr[n] = cmdList[n];
                    			}
                    			list = null;
                    			
                    		}
                    	}

                        // With deviceCh 'r' and no "no", the first query is " mstrDevice='r' and
                        // mstrNo='f' and( mstrL2P='' or mstrL2P='')" at level 1. Later passes
                        // append " and <field i>='<cmdList[i]>'", using the candidate chosen on
                        // the previous pass.
                        if (i == 0) {                        	
    			query = query+" mstrDevice='" + deviceCh + "' and mstrNo='" + noFlag
    					+ "' and( mstrL2P='" + "' or mstrL2P='" + "')";
    			
                            set = (TreeSet) mudReadFromXmlDAO
					.performQuery(".[" + query + "]", i + 1);
                        } else {
                			query = query+" and "+fields[i].getName() + "='" + cmdList[i]
    				+ "'";
                            set =  (TreeSet) mudReadFromXmlDAO
					.performQuery(".[" + query + "]", i + 1);
                        }
    			// countInv counts candidates the next token fits, and zero means invalid. countAmb
    			// counts prefix hits. match -1 marks an exact hit. nWordMatch or nLineMatch set to
    			// -1 marks a pending WORD or LINE substitution.
    			int countAmb = 0;
    			int countInv = 0;
    			int match = 0;
    			int nWordMatch = 0;
    			int nLineMatch = 0;
    			String strWordHoled = null;
    			int nWordPos = 0;
    			int nLinePos = 0;
    			// On the last pass there is no next token, so strCmd stays null and every
    			// candidate goes to the first branch.
    			if ((i + 1) < cmdList.length)
    				strCmd = cmdList[i + 1];
    			Iterator iter = set.iterator();
    			while (iter.hasNext()) {
    				strCmp = iter.next().toString();
    				// With no token left, the command is complete only if "<cr>" is among the
    				// candidates.
    				if (strCmd == null) {
    					countAmb++;
    					countInv++;
    					if (strCmp.equalsIgnoreCase("<cr>")) {
    						nlevel = i;
    						isComplete = true;
    					}
    					continue;
    				} else if (strCmd != null && strCmd.split("\\.").length == 4 && strCmp.split("\\.").length == 4) {
    					if (Validate.isABCD(strCmd)) {
    						countInv++;
    						cmdList[i + 1] = strCmp;
    						strCmdArr[i + 1] = strCmd;
    					}
    					continue;
    					
    				} else if (strCmd != null && strCmd.split(":").length == 3 && strCmp.split(":").length == 3) {
    					if (Validate.isTime(strCmd)) {
    						countInv++;
    						cmdList[i + 1] = strCmp;
    						strCmdArr[i + 1] = strCmd;
    					}
    					continue;
    					
    				} else if (strCmd != null && strCmd.split("\\.").length == 3 && strCmp.split("\\.").length == 3) {
    					String[] hexaList = strCmd.split("\\.");
    					LOGGER.info("hexaList "+hexaList[0]+hexaList[1]+hexaList[2]);
    					if (hexaList[0].length() == 4 && Validate.isValidHex(hexaList[0]) && hexaList[1].length() == 4 && Validate.isValidHex(hexaList[1]) && hexaList[2].length() == 4 && Validate.isValidHex(hexaList[2])) {
    						LOGGER.info("Condition true");
    						countInv++;
    						cmdList[i + 1] = strCmp;
    						strCmdArr[i + 1] = strCmd;
    					}
    					continue;
    					
    				} else if (strCmd != null && (strCmp.indexOf('<') == 0) && strCmp.split("-").length == 2) {
    					if (!Validate.isRange(strCmp, strCmd)) {						
    						continue;
    					} else {
    						countInv++;
    						cmdList[i + 1] = strCmp;
    						strCmdArr[i + 1] = strCmd;
    						strCmd = null;
    						break;
    						
    					}
    				} else if (strCmp.equalsIgnoreCase("<cr>")) {
    					countInv++;
    					nlevel = i;
    					isComplete = true;
    					continue;
    				
    				} else if (strCmd != null && strCmp.equals("X:X:X:X::X") && Validate.isValidIPV6Address(strCmd) == 2) {
    					
    					cmdList[i + 1] = strCmp;
    					strCmdArr[i + 1] = strCmd;
    					nWordMatch++;
    					countInv++;
    					strCmd = null;
    					break;
    					
    				} else if (strCmd != null && strCmp.equals("X:X:X:X::X/<0-128>") && strCmd.split("/").length == 2 && Validate.isValidIPV6Address(strCmd.split("/")[0]) == 2 && Validate.isRange("<0-128>" , strCmd.split("/")[1])) {
    					LOGGER.info("Validate.isValidIPV6Address(strCmd.split(\"/\")[0]) = "+Validate.isValidIPV6Address(strCmd.split("/")[0]));
    					cmdList[i + 1] = strCmp;
    					strCmdArr[i + 1] = strCmd;
    					nWordMatch++;
    					countInv++;
    					strCmd = null;
    					break;
    					
    				} else if (strCmd.split("/").length == 3 && strCmp.equals("0/0/0")) {
    					countInv++;
						cmdList[i + 1] = "0/0/0";
						strCmdArr[i + 1] = strCmd;
						strCmd = null;
						break;
						
					} else if (strCmd.split("/").length == 2 && strCmp.equals("0/0")) {
						countInv++;
						cmdList[i + 1] = "0/0";
						strCmdArr[i + 1] = strCmd;
						strCmd = null;
						break;
						
    				} else if (strCmp.equals("WORD")) {
    					countInv++;
    					if (nWordMatch == 0)
    						nWordMatch = -1;
    					strWordHoled = strCmd;
    					nWordPos = i;
    					continue;
    					
    				} else if (strCmp.equals("MONTH")) {
    					if (Validate.isMonth(strCmd)) {
    						countInv++;
    						cmdList[i + 1] = "MONTH";
    						strCmdArr[i + 1] = strCmd;
    					}
    					continue;
    				
    				} else if (strCmp.equals("LINE")) {
    					countInv++;
    					nLineMatch = -1;
    					nLinePos = i;
    					continue;
    				
    				} else if (strCmd != null && strCmd.length() == strCmp.length()) {
    					if (nlevel != i)
    						isComplete = false;
    					if (strCmd.equalsIgnoreCase(strCmp)) {
    						cmdList[i + 1] = strCmp;
    						strCmdArr[i + 1] = strCmp;
    						nWordMatch++;
    						nLineMatch++;
    						countInv++;
    						match = -1;
    					}
    					continue;
    				} else if (strCmd != null && strCmd.split("/").length == 1 && strCmd.length() < strCmp.length()) {
    					if (nlevel != i)
    						isComplete = false;
    					if (strCmp.substring(0, strCmd.length()).toString()
    							.equalsIgnoreCase(strCmd)) {
    						countAmb++;
    						countInv++;

    						if (countAmb > 1 && match != -1)
    							isAmbigous = true;
    						if ((i + 1) < cmdList.length && match != -1 && strCmp.split("/").length == 1 && strCmp.split("\\.").length == 1 && !strCmp.equalsIgnoreCase("WORD") && !strCmp.equals("LINE")){
    							nWordMatch++;
    							nLineMatch++;
    							cmdList[i + 1] = strCmp;
    							strCmdArr[i + 1] = strCmp;
    						}
    					}
    					continue;
    				}
    			}
    			// WORD won: cmdList gets "WORD" for the next query and strCmdArr keeps the typed
    			// text.
    			if (nWordMatch == -1) {
    				cmdList[nWordPos + 1] = "WORD";
    				strCmdArr[nWordPos + 1] = strWordHoled;
    				nWordPos = 0;
    				nWordMatch = 0;
    				strWordHoled = null;
    			}
    			// [no-slot, "description", "my", "link"] with LINE at pass 1 becomes cmdList
    			// [no-slot, "description", "LINE"] and strCmdArr [no-slot, strCmdArr[1], "my
    			// link"].
    			if (nLineMatch == -1) {
    				StringBuffer buff = new StringBuffer();
    				for (int j = nLinePos + 1; j < cmdList.length; j++) {
    					buff.append(cmdList[j] + " ");
    				}
    				String temp[] = new String[nLinePos + 2];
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
    			// No candidate accepted the token, so the command is invalid at this level; later
    			// passes do not clear the flag.
    			if (countInv == 0) {
    				isInvalid = true;
    				isComplete = false;
    			}
    		} 		
    		
    	}
    	
    	

		// Puts the subinterface suffix back, e.g. "0" becomes "0.1".
		if (subIntfKey != null) {
			strCmdArr[keyPos + 1] = strCmdArr[keyPos + 1] + "." + subIntfKey;
		}
	
		// strCmdArr and the flags still reflect the call, which the comparison code relies on
		// because it reads getStrCmdArr instead of this return value.
		if (isAmbigous) {
			return null;
		}
		
		return cmdList;
	}
}
