/*
 * Turns each device's command log in the CLI log directory into a configuration XML tree.
 * createFinalConfigXMLFile builds the tree in an empty document. createInitialConfigXML builds it
 * inside a document parsed from a file, adds lab and device attributes, and returns the result as
 * text. Both go through createXML, which uses getElement to find or create the root, devices and
 * device elements, and fills each device with createDeviceBlock. createDeviceBlock reads the log
 * twice: first to count copies and confirmed reloads, then to group kept lines into blocks held in
 * shared fields, which it writes as command and command-set elements. createXML sets configType
 * before createDeviceBlock reads it, so that order must be kept.
 */
package sim.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import sim.common.CommonConstants;
import sim.vo.CommandHeader;
import sim.vo.CommandVO;

/**
 * The Class TransFormFlatFileToXML is used for transform the command block(Flat File)
 * to XML format.
 * 
 */
public class TransFormFlatFileToXML implements Serializable
{
	private static final Logger LOGGER = Logger.getLogger(TransFormFlatFileToXML.class.getName());
	File mpdLogFile, mpdOutPutFile;

	Map<String, CommandHeader> mpdInterfaceMap = new HashMap<String, CommandHeader>();

	Map<String, String> mpdSubSetCommand = new HashMap<String, String>();
	Map<String, CommandVO> mpdCommand = new HashMap<String, CommandVO>();

	/**
	 * Maps each block header command to its member list for the current device; the key command
	 * holds the flat list, and list entries are strings or, for key lines, one-entry maps.
	 */
	Map<String, ArrayList> apdCommandMap = null;
	/**
	 * Holds the one-entry map made for the latest key line.
	 */
	Map<String, ArrayList> apdThirdLevlCommandMap = null;

	/**
	 * Member list of the latest key line; key-string lines are added here.
	 */
	ArrayList<String> malThirdLevelList = null;
	/**
	 * The current block's member list, which following lines are added to until a header line
	 * switches it.
	 */
	ArrayList malCommandList = null;

	Map<String, String> apdPasswardMap = null;
	/**
	 * Config kind set by createXML and read by createDeviceBlock for the reload rule.
	 */
	String configType = "";

	/**************************************************************************
	 * function createFinalConfigXMLFile:- this function use for generating
	 * final configure xml document.
	 **************************************************************************/
	public Document createFinalConfigXMLFile()
	{
		// Stays null if no builder can be made; if createXML fails after that, the document is
		// returned with whatever it had added before the failure.
		Document doc = null;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder;

			docBuilder = factory.newDocumentBuilder();

			doc = docBuilder.newDocument();

			createXML("final-config", doc);

		}
		catch (Exception e)
		{
			// Failures are logged, not thrown, so callers must expect a null or partly built
			// document.
			e.printStackTrace();
			LOGGER.severe(e + e.getMessage());
		}
		return doc;
	}

	/**************************************************************************
	 * function createInitialConfigXML:- this function use for generating
	 * initial configure xml file for topology.
	 **************************************************************************/

	public String createInitialConfigXML(String labID, String selectedDevice, String loadPath) throws Exception
	{

		StringWriter sw = new StringWriter();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// no external entities or DTDs are resolved while parsing
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder docBuilder = factory.newDocumentBuilder();
		// The file must have initial-config as its root element or contain one, since a document
		// may hold only one root; device elements already in it are reused and gain the new
		// commands.
		Document doc = docBuilder.parse(new File(loadPath));
		createXML("initial-config", doc);

		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer = tf.newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		// This returns the element createXML just found or created, so the lab and device
		// attributes land on it before serialization and appear in the returned text.
		Element root = getElement(doc, null, "initial-config", null, null);
		root.setAttribute("labID", labID);
		root.setAttribute("selDev", selectedDevice);
		transformer.transform(new DOMSource(doc), new StreamResult(sw));
		return sw.toString();
	}

	/**************************************************************************
	 * function getElement:- this function use for generating 'Element' object for given Node tag
	 * name,Element object and attribute name and its type
	 **************************************************************************/
	// common function to create nodes inside xml document.
	private Element getElement(Document doc, Element parent, String childName, String type, String name)
	{
		Element childElement = null;
		NodeList list;
		// Searches all descendants, not only direct children: the whole document when parent is
		// null, otherwise everything under parent.
		if (parent == null)
		{
			list = doc.getElementsByTagName(childName);
		}
		else
		{
			list = parent.getElementsByTagName(childName);
		}
		if (list.getLength() > 0)
		{
			// Attribute matching needs both type and name; with either one null the first element
			// of that tag is taken whatever its attributes. For example, type router and name R1
			// picks only a device element with both of those attributes.
			if (type != null && name != null)
			{
				for (int i = 0; i < list.getLength(); i++)
				{
					Element node = (Element) list.item(i);
					if (type.equals(node.getAttribute("type")) && name.equals(node.getAttribute("name")))
					{
						childElement = node;
						break;
					}
				}
			}
			else
			{
				childElement = (Element) list.item(0);
			}
		}

		// Nothing matched, so a new element is appended last; with a null parent it becomes the
		// document element, which the DOM refuses if the document already has one.
		if (childElement == null)
		{
			childElement = doc.createElement(childName);
			if (type != null)
				childElement.setAttribute("type", type);
			if (name != null)
				childElement.setAttribute("name", name);
			if (parent == null)
			{
				doc.appendChild(childElement);
			}
			else
			{
				parent.appendChild(childElement);
			}
		}
		return childElement;
	}

	/**************************************************************************
	 * function createXML:- this function use for generating configure xml document for
	 * topology from the device log files
	 **************************************************************************/

	public void createXML(String configTtype, Document doc) throws IOException, ClassNotFoundException,
			ParserConfigurationException
	{
		// Stored for createDeviceBlock, which applies the reload rule only for initial-config.
		configType = configTtype;
		Element root = getElement(doc, null, configTtype, null, null);
		// creating devices node.
		Element childElement = getElement(doc, root, "devices", null, null);
		// Every non-directory entry is one device's command log; if the directory has to be
		// created it is empty and no devices are added.
		mpdLogFile = new File(CommonConstants.CLI_LOG_PATH);
		if (!mpdLogFile.exists() || !mpdLogFile.isDirectory())
		{
			mpdLogFile.mkdir();
		}
		String fileNames[] = mpdLogFile.list();
		String strDeviceName = "";
		String type = "";
		int nLength = fileNames.length;
		Element deviceElement = null;
		for (int i = 0; i < nLength; i++)
		{
			File deviceFile = new File(mpdLogFile.getAbsolutePath() + File.separator + fileNames[i]);
			if (!deviceFile.isDirectory())
			{
				// The device name is the file name up to its first dot, so R1.txt gives R1; the
				// file name must contain a dot and the name must be at least two characters long,
				// or substring throws.
				strDeviceName = fileNames[i].substring(0, fileNames[i].indexOf("."));
				LOGGER.info("Creating XML tags for " + strDeviceName);
				// Sw is tested before the single letters, so Sw1 is a switch and S1 is a pc.
				// createDeviceBlock receives the type's first letter: s, r or p. A name matching
				// no prefix keeps the previous file's type.
				if (strDeviceName.substring(0, 2).equalsIgnoreCase("Sw"))// for
																			// switches
				{
					type = "switch";
				}
				else if (strDeviceName.substring(0, 1).equalsIgnoreCase("R"))// for
																				// routers
				{
					type = "router";
				}
				else if (strDeviceName.substring(0, 1).equalsIgnoreCase("P")
						|| strDeviceName.substring(0, 1).equalsIgnoreCase("S"))// for
																				// hosts
				{
					type = "pc";
				}
				// Matching on both type and name lets one device element per name and type be
				// reused across runs.
				deviceElement = getElement(doc, childElement, "device", type, strDeviceName);
				createDeviceBlock(deviceElement, deviceFile, doc, type.charAt(0));
			}
		}

		// devices is already under root; appendChild moves it to be root's last child.
		root.appendChild(childElement);
	}

	/**
	 * Log fields are separated by ~~: the command (a marker token, then the command words), the
	 * mode before it, the mode after it, and a fourth field that reload lines search for y and no.
	 * The kept lines are grouped into apdCommandMap, which is then written under apdDeviceElement.
	 */
	private void createDeviceBlock(Element apdDeviceElement, File deviceFile, Document deviceDocument, char deviceType)
			throws IOException, ClassNotFoundException
	{
		// Rebuilt for each file, so only this device's blocks are written to its element.
		apdCommandMap = new HashMap<String, ArrayList>();
		apdThirdLevlCommandMap = new HashMap<String, ArrayList>();
		String strRecord = null;
		BufferedReader pdReader = new BufferedReader(new FileReader(deviceFile));
		Element subCmdSet = null;
		int nStarIndex = 0;

		// Create HashMap for current Device(Start)
		String mstrPriviousMode = null;
		String mstrNextMode = null;
		mpdInterfaceMap = new HashMap<String, CommandHeader>();
		mpdSubSetCommand = new HashMap<String, String>();
		mpdCommand = new HashMap<String, CommandVO>();
		Element cmdSetElement = null;
		Element thirdLevlSetElement = null;
		int copyCmdCntr = 0;
		int checkCopyCntr = 0;
		StringBuffer rangeSB = null;
		apdPasswardMap = new HashMap<String, String>();
		// first pass: count copy/reload commands and remember their positions
		int reloadIndex = 0;
		int copyIndex = 0;
		int maxIndex = 0;
		// maxIndex is the 1-based line number, counting blank lines too, so copyIndex and
		// reloadIndex end as the positions of the last copy and the last reload.
		while ((strRecord = pdReader.readLine()) != null)
		{
			maxIndex++;
			if (strRecord != " " && strRecord.trim().length() > 1)
			{
				// checking for copy command
				String fullCmd[] = strRecord.split("~~");
				// Every line longer than one character must contain ~~; nStarIndex is then the
				// length of the first field, so the substring below is that field whole.
				nStarIndex = strRecord.indexOf("~~");
				String finalCmd[] = fullCmd[0].substring(0, nStarIndex).split(" ");
				// finalCmd[0] is the marker token, so the command word is always finalCmd[1].
				if (finalCmd.length >= 2 && finalCmd[1].equalsIgnoreCase("copy"))
				{
					copyCmdCntr++;
					copyIndex = maxIndex;
				}
				if (finalCmd[1].equalsIgnoreCase("reload"))
				{
					reloadIndex = maxIndex;
					// The -1 limit keeps trailing empty fields, so fullCmd1[3] exists when the
					// answer is empty, provided the line has three separators.
					String fullCmd1[] = strRecord.split("~~", -1);

					if (fullCmd1[3].length() != 0)
					{
						int accurYes = fullCmd1[3].toLowerCase(Locale.ENGLISH).indexOf("y");
						int accurNo = fullCmd1[3].toLowerCase(Locale.ENGLISH).indexOf("no");
						// A reload counts when its answer has a y and either no "no" or the y
						// comes first: "yes" counts and "no" does not. copyCmdCntr is therefore
						// copies plus confirmed reloads.
						if ((accurNo >= 0 && accurYes >= 0 && accurYes < accurNo) || (accurNo < 0 && accurYes >= 0))
						{
							copyCmdCntr++;
						}
					}
				}

			}

		}
		BufferedReader pdReader2 = new BufferedReader(new FileReader(deviceFile));
		while ((strRecord = pdReader2.readLine()) != null)
		{
			if (strRecord != " " && strRecord.trim().length() > 1)
			{
				String fullCmd[] = strRecord.split("~~");
				nStarIndex = strRecord.indexOf("~~");

				String finaValue = fullCmd[0].substring(0, nStarIndex);
				String finalCmd[] = fullCmd[0].substring(0, nStarIndex).split(" ");
				// Only lines whose marker is - or contains no are used here, though the first pass
				// counted every line.
				if (!finalCmd[0].equals("-") && !(finalCmd[0].indexOf("no") != -1))
				{
					continue;
				}
				mstrPriviousMode = fullCmd[1];
				mstrNextMode = fullCmd[2];
				// checking for copy command
				if (finalCmd.length >= 2 && finalCmd[1].equalsIgnoreCase("copy"))
				{
					checkCopyCntr++;
				}
				// For an initial-config, a reload whose answer contains no drops every block
				// collected so far for this device.
				if (finalCmd[1].equalsIgnoreCase("reload") && (configType.equals("initial-config")))
				{
					String fullCmd1[] = strRecord.split("~~", -1);
					if (fullCmd1[3].length() != 0)
					{
						if (!(fullCmd1[3].toLowerCase(Locale.ENGLISH).indexOf("no") == -1))
						{
							apdCommandMap.clear();
						}
					}
				}

				if ((deviceType == ('p')
						&& (deviceType != ('p') || finalCmd[1].equalsIgnoreCase("ip")
								|| finalCmd[1].equalsIgnoreCase("ipv6") || finalCmd[1].equalsIgnoreCase("gateway") || finalCmd[1]
								.equalsIgnoreCase("mac-address"))
						|| (!mstrPriviousMode.equalsIgnoreCase("usermode") || finalCmd[1].equalsIgnoreCase("confreg"))
						&& (!mstrPriviousMode.equalsIgnoreCase("privmode") || (finalCmd[1].equalsIgnoreCase("clock") && finalCmd[2]
								.equalsIgnoreCase("set")) || finalCmd[1].equalsIgnoreCase("license")))
						&& (copyCmdCntr == 0 || checkCopyCntr != copyCmdCntr || reloadIndex < copyIndex))
				{
					// exit and end are never stored and do not change malCommandList, so the
					// current block stays current.
					if (finalCmd.length >= 2
							&& (finalCmd[1].equalsIgnoreCase("exit") || finalCmd[1].equalsIgnoreCase("end")))
					{
						if (rangeSB != null)
						{
							rangeSB = null;
						}
						continue;
					}
					else if (deviceType != 'p'
							&& !((finalCmd[1].equalsIgnoreCase("clock") && finalCmd[2].equalsIgnoreCase("set"))
									|| finalCmd[1].equalsIgnoreCase("license") || (mstrNextMode.equalsIgnoreCase("globalconfig")
									&& !(finalCmd[1].equalsIgnoreCase("key") || finalCmd[1].equalsIgnoreCase("router") || finalCmd[1]
											.equalsIgnoreCase("interface") || finalCmd[1].equalsIgnoreCase("line")
											|| finalCmd[1].equalsIgnoreCase("vlan") || finalCmd[1].equalsIgnoreCase("interfaces")
											|| finalCmd[1].equalsIgnoreCase("interface") || finalCmd[1].equalsIgnoreCase("ip") && finalCmd[2]
											.equalsIgnoreCase("access-list")))))
					{

						// Same mode before and after: the line is a sibling header, such as
						// another interface, or a member of the current block.
						if (mstrPriviousMode.equalsIgnoreCase(mstrNextMode))
						{
							subCmdSet = deviceDocument.createElement("command");
							finaValue = fullCmd[0].substring(1, nStarIndex);
							if (finalCmd[0].equalsIgnoreCase("no"))
							{
								// Dropping the first character leaves "o shutdown" for "no
								// shutdown", and this step rebuilds "no shutdown".
								finaValue = "no" + finaValue.substring(finaValue.indexOf("o") + 1);
								// A no line with no current list, or one that comes before any
								// block for this device, becomes the header of a new empty block.
								if (malCommandList == null || apdCommandMap.isEmpty() == true)
								{
									malCommandList = new ArrayList();
									apdCommandMap.put(finaValue, malCommandList);
									continue;
								}
							}
							// passive-interface stays in the current command block
							if (!finalCmd[1].equalsIgnoreCase("passive-interface")
									&& finalCmd.length > 2
									&& finalCmd[1].equalsIgnoreCase("interface")
									&& (finalCmd[2].equalsIgnoreCase("fastEthernet")
											|| finalCmd[2].equalsIgnoreCase("range")
											|| finalCmd[2].equalsIgnoreCase("serial")
											|| finalCmd[2].equalsIgnoreCase("gigabitEthernet") || finalCmd[2]
											.equalsIgnoreCase("loopback")))
							{
								if (finalCmd[1].trim().equalsIgnoreCase("interface")
										&& finalCmd[2].trim().equalsIgnoreCase("range"))
								{
									// Both "f0/1 - 2" and "fastEthernet 0/1-2" become "interface
									// range fastethernet 0/1-2", so the two spellings share one
									// block key.
									finaValue = addSpaceToRange(finalCmd);

								}
								// An interface not seen before opens an empty block and makes it
								// current; one already seen makes its existing block current
								// again.
								if (malCommandList != null && !apdCommandMap.containsKey(finaValue))
								{
									malCommandList = new ArrayList();
									apdCommandMap.put(finaValue, malCommandList);
									continue;
								}
								else if (apdCommandMap.containsKey(finaValue))
								{
									malCommandList = (ArrayList) apdCommandMap.get(finaValue);
									continue;
								}
								else
								{
									malCommandList.add(finaValue);
									continue;
								}

							}
							else if (finalCmd[1].equalsIgnoreCase("key") && !finalCmd[2].equalsIgnoreCase("chain"))
							{
								// The key line's own list, not the block, receives the key-string
								// lines that follow.
								malThirdLevelList = new ArrayList<String>();
								apdThirdLevlCommandMap = new HashMap<String, ArrayList>();
								apdThirdLevlCommandMap.put(finaValue, malThirdLevelList);
								// Each key gets its own apdThirdLevlCommandMap, so a list holding
								// several key entries writes each of them once.
								malCommandList.add(apdThirdLevlCommandMap);
								continue;
							}
							else if (finalCmd[1].equalsIgnoreCase("confreg") && malCommandList == null)
							{
								// confreg with no current list starts the flat list, which plain
								// globalconfig lines later extend.
								malCommandList = new ArrayList();
								malCommandList.add(finaValue);
								apdCommandMap.put("command", malCommandList);
								continue;
							}
							else if (finalCmd[1].equalsIgnoreCase("key-string"))
							{
								malThirdLevelList.add(finaValue);
								continue;
							}
							else
							{
								malCommandList.add(finaValue);
								continue;
							}

						}
						// Create new ArrayList
						else
						{
							// The mode changes, so the line normally opens or reopens a block;
							// encapsulation is the exception and stays in the current block.
							finaValue = fullCmd[0].substring(1, nStarIndex);
							if (finalCmd[1].trim().equalsIgnoreCase("encapsulation"))
							{
								malCommandList.add(finaValue);
								continue;
							}
							else if (finalCmd[1].trim().equalsIgnoreCase("interface")
									&& finalCmd[2].trim().equalsIgnoreCase("range"))
							{
								finaValue = addSpaceToRange(finalCmd);
							}

							if (finalCmd[1].equalsIgnoreCase("key") && !finalCmd[2].equalsIgnoreCase("chain"))
							{
								malThirdLevelList = new ArrayList<String>();
								apdThirdLevlCommandMap = new HashMap<String, ArrayList>();
								apdThirdLevlCommandMap.put(finaValue, malThirdLevelList);
								malCommandList.add(apdThirdLevlCommandMap);
								continue;
							}
							else if (finalCmd[1].equalsIgnoreCase("key-string"))
							{
								malThirdLevelList.add(finaValue);
								continue;
							}
							else if (apdCommandMap.containsKey(finaValue))
							{
								malCommandList = (ArrayList) apdCommandMap.get(finaValue);
								continue;
							}
							else
							{
								malCommandList = new ArrayList();
								apdCommandMap.put(finaValue, malCommandList);
								continue;
							}
						}
					}
					else
					{
						// Every kept pc line, and every non-pc clock set, license or plain
						// globalconfig line, goes to one flat list.
						finaValue = fullCmd[0].substring(1, nStarIndex);
						if (finalCmd[0].equalsIgnoreCase("no"))
						{
							finaValue = "no" + finaValue.substring(finaValue.indexOf("o") + 1);
						}
						// The flat list is stored under the key command, so it is written as
						// single command elements directly under the device.
						if (apdCommandMap.containsKey("command"))
						{
							malCommandList = (ArrayList) apdCommandMap.get("command");
							malCommandList.add(finaValue);
						}
						else
						{
							malCommandList = new ArrayList();
							malCommandList.add(finaValue);
							apdCommandMap.put("command", malCommandList);
						}
						continue;
					}
				}
			}
		}
		pdReader2.close();
		pdReader.close();

		// Create XML tags
		ArrayList commandSetArray = null;
		// HashMap iteration order is unspecified, so blocks may appear in a different order than
		// in the log; entries inside each list keep log order.
		Iterator itrXmlCreat = apdCommandMap.keySet().iterator();
		Element cmdSet = null;

		while (itrXmlCreat.hasNext())
		{

			Object key = itrXmlCreat.next();

			if (key instanceof String && key.toString().equalsIgnoreCase("command"))
			{
				commandSetArray = (ArrayList) apdCommandMap.get("command");
				for (int i = 0; i < commandSetArray.size(); i++)
				{
					cmdSet = deviceDocument.createElement("command");
					// Trimming removes the space left where the marker was dropped.
					cmdSet.setAttribute("value", commandSetArray.get(i).toString().trim());
					apdDeviceElement.appendChild(cmdSet);
				}
			}
			else if (key instanceof String)
			{
				cmdSetElement = deviceDocument.createElement("command-set");
				cmdSetElement.setAttribute("value", key.toString().trim());
				commandSetArray = (ArrayList) apdCommandMap.get(key);
				for (int i = 0; i < commandSetArray.size(); i++)
				{
					// A map entry is a key line: it becomes a nested command-set holding one
					// command per key-string.
					if (commandSetArray.get(i) instanceof Map)
					{
						Map thirdLevelMap = (Map) commandSetArray.get(i);
						Iterator itrThirdLevel = thirdLevelMap.keySet().iterator();
						while (itrThirdLevel.hasNext())
						{
							String thirdLevelKey = (String) itrThirdLevel.next();
							thirdLevlSetElement = deviceDocument.createElement("command-set");
							thirdLevlSetElement.setAttribute("value", thirdLevelKey.trim());
							Iterator itrThirdLevelCommands = ((ArrayList) thirdLevelMap.get(thirdLevelKey))
									.iterator();
							while (itrThirdLevelCommands.hasNext())
							{
								String cmdValue = (String) itrThirdLevelCommands.next();
								subCmdSet = deviceDocument.createElement("command");
								subCmdSet.setAttribute("value", cmdValue.trim());
								thirdLevlSetElement.appendChild(subCmdSet);
							}
							cmdSetElement.appendChild(thirdLevlSetElement);
						}
					}
					else
					{
						subCmdSet = deviceDocument.createElement("command");
						subCmdSet.setAttribute("value", commandSetArray.get(i).toString().trim());
						cmdSetElement.appendChild(subCmdSet);
					}
				}
				apdDeviceElement.appendChild(cmdSetElement);
			}
		}
	}

	/**
	 * Builds the block key for an interface range line from its tokens and leaves out the marker
	 * token.
	 */
	private String addSpaceToRange(String[] finalCmd)
	{
		String finalValue = "";
		String rangInterface;
		// The range is every token after "range", so "f0/1 - 2" is read whole. finalCmd[3] must
		// exist.
		String strRange = String.join(" ", Arrays.copyOfRange(finalCmd, 3, finalCmd.length));
		// FastEthernet ranges are rewritten; any other kind keeps its range as logged. The kind is
		// the range's first letter, so "g0/1,Fa0/3" stays a gigabit range.
		rangInterface = strRange.substring(0, 1);
		// The range is taken from the first "0", and its spaces are removed. For example, ["",
		// "interface", "range", "f0/1", "-", "2"] gives "0/1 - 2" from "0", so the result is
		// "interface range fastethernet 0/1-2".
		if (rangInterface.equalsIgnoreCase("f"))
		{
			// The range must contain a 0 or substring throws; text before the first 0, such as f
			// or fastEthernet, is dropped.
			String range = strRange.substring(strRange.indexOf("0"));
			// finalCmd[1] and finalCmd[2] keep their logged case, while fastethernet is always
			// lower case.
			finalValue = finalCmd[1] + " " + finalCmd[2] + " " + "fastethernet" + " " + range.replaceAll(" ", "");
		}
		else
			finalValue = finalCmd[1] + " " + finalCmd[2] + " " + strRange;

		return finalValue;
	}

}
