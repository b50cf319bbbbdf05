/*
 * Runs one simulator lab session and answers each engine request through
 * EngineIOcontroller.sendOutput or sendError. loadLab resolves a lab's grade, init-config and
 * topology paths into a LabTree. loadOnStart then reads the devices into static arrays, publishes
 * them to Device, runs spanning tree and VLAN root election, applies the init config and selects
 * the first device. loadDevice later switches the active device and sends its screen text and
 * prompt. Three command buffers are recreated for each lab and shared with every device's
 * CLIDesign; saveLab and loadSavedLab move lab state in and out of zip archives, and getGradingLog
 * and validateCommandList return grading XML.
 */
package sim.gui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import sim.command.AncestorCommand;
import sim.command.Spanning_tree;
import sim.common.CliControler;
import sim.common.CommandLogger;
import sim.common.CommonConstants;
import sim.common.Validate;
import sim.common.io.EngineIOcontroller;
import sim.common.io.model.GradeLabVO;
import sim.common.io.model.LoadLabVO;
import sim.common.io.model.OpenSaveLabVO;
import sim.common.io.model.SelectDeviceVO;
import sim.grading.Grading;
import sim.model.ReadDeviceXML;
import sim.model.ReadLoadXml;
import sim.model.TransFormFlatFileToXML;
import sim.vo.CLIDo;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.LabTree;
import sim.vo.Pc;
import sim.vo.Router;
import sim.vo.Switch;

/**
 * Session state is split: the device arrays, grading path, start date and topology ID are static
 * and shared by every instance, while the active device, command buffers and lab ID belong to this
 * instance.
 */
public class CustomUI extends JFrame implements Serializable {

	public final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
	public String time = null;
	public static boolean isAutoTest = true;
	String launchLabSqnc = "";
	String launchLabName = null;
	String startLabName = null;
	String startLabSqnc = "";
	/**
	 * loadOnStart copies this into startBlPreeConfig; no method in this class sets it.
	 */
	boolean blPreeConfig = false;
	// Start Point info
	private static String startGradingFilePath;
	/**
	 * loadOnStart applies the init config only when this path contains a ".", so the empty default
	 * skips it.
	 */
	private String startInitConfigPath = "";
	private static boolean startBlPreeConfig = false;
	private static String startStrDate = null;
	private static String launchToplgyID;

	private final static Logger LOGGER = Logger.getLogger(CustomUI.class.getName());

	/**
	 * CLIDesign of the device currently shown; loadOnStart, loadFirstDevice and loadDevice
	 * reassign it.
	 */
	public CLIDesign mudCliDesign;

	/**
	 * Carries the prompt text, array index and type char ('r', 's' or 'p') that initComponents
	 * uses to set up the active device's screen.
	 */
	private CLIDo mudCliDo = null;
	/**
	 * Filled from cliControler in loadOnStart and handed to Device by setArrarList; when a lab has
	 * no device XML path, the previous lab's arrays are reused.
	 */
	private static Router[] musdRouter;
	private static Switch[] musdSwitch;
	private static Pc[] musdPc;
	private LabTree labTreeVO;
	/**
	 * Set by loadLab, by loadSavedLab (from the zip entry name or load.xml), and used by saveLab
	 * to name the lab-content entry.
	 */
	private String labID;
	CliControler cliControler = new CliControler();

	String astrDeviceXmlPath = null;

	public static HashMap<String, DefaultMutableTreeNode> nodeTree= new HashMap<String, DefaultMutableTreeNode>();

	public static ArrayList<String> treeList= new ArrayList<String>();

	/**
	 * Lays out and repaints the given frame once LoadController has sized and shown it; the flag
	 * is false on that first display.
	 */
	public static void displayUpdate(boolean ablUpdate, JFrame audFrame) {
		// validate lays the components out before repaint, so the repaint draws the new layout;
		// the boolean argument is not read.
		audFrame.validate();
		audFrame.repaint();
	}

	/**
	 * This method is used to construct CustomUI
	 *
	 */
	public CustomUI() {
		// Creates an empty CLIDo and CLIDesign so mudCliDesign is not null before any lab is
		// loaded.
		defaultBehavior();
	}

	public void setLabTreeVO(LabTree labTreeVO) {
		this.labTreeVO = labTreeVO;
	}

	/**
	 * This method is used to arrange devices in their array lists in device list in
	 * tree
	 */
	private void setArrarList() {
		// Device now holds these arrays as the global device lists, and the VLAN-to-switch map
		// starts empty so no VLAN membership carries over from an earlier lab.
		Device.setRouters(musdRouter);
		Device.setSwitches(musdSwitch);
		Device.setVlanSwitch(new HashMap<String, Set<Switch>>());
		Device.setPcs(musdPc);

		if (Device.getRouters() != null) {
			for (int i = 0; i < Device.getRouters().length; i++) {

				// Every device starts in user mode with a ">" prompt and gets its own CLIDesign,
				// built from its array index and its type char.
				Device.getRouters()[i].setMode("usermode");
				Device.getRouters()[i].setPrompt(">");
				Device.getRouters()[i].setCliDesign(new CLIDesign(i, 'r'));
			}
		}
		if (Device.getSwitches() != null) {
			for (int i = 0; i < Device.getSwitches().length; i++) {
				Device.getSwitches()[i].setMode("usermode");
				Device.getSwitches()[i].setPrompt(">");
				Device.getSwitches()[i].setCliDesign(new CLIDesign(i, 's'));
			}
		}
		if (Device.getPcs() != null) {
			for (int i = 0; i < Device.getPcs().length; i++) {
				Device.getPcs()[i].setMode("usermode");
				Device.getPcs()[i].setPrompt(">");
				Device.getPcs()[i].setCliDesign(new CLIDesign(i, 'p'));
			}

		}

	}

	/**
	 * Chooses the first router, or if there are none the first switch, or else the first PC; the
	 * index is always 0, and when there are no routers or switches at least one PC must exist.
	 */
	private void loadFirstDevice() {
		if (Device.getRouters() != null && Device.getRouters().length != 0) {
			mudCliDesign = Device.getRouters()[0].getCliDesign();
			mudCliDo = new CLIDo(Device.getRouters()[0].getHostname() + Device.getRouters()[0].getPrompt(), 0, 'r');
			Device.setActiveDevice(0, 'r');
			deviceIndex = 0;
			deviceType = 'r';
		}

		else if (Device.getSwitches() != null && Device.getSwitches().length != 0) {
			mudCliDesign = Device.getSwitches()[0].getCliDesign();
			mudCliDo = new CLIDo(Device.getSwitches()[0].getHostname() + Device.getSwitches()[0].getPrompt(), 0, 's');
			Device.setActiveDevice(0, 's');
			deviceIndex = 0;
			deviceType = 's';
		} else {
			mudCliDesign = Device.getPcs()[0].getCliDesign();
			mudCliDo = new CLIDo(Device.getPcs()[0].getHostname() + Device.getPcs()[0].getPrompt(), 0, 'p');
			Device.setActiveDevice(0, 'p');
			deviceIndex = 0;
			deviceType = 'p';
		}

		// The screen is set up before the shared command buffers are attached, so every device
		// appends to the same ungraded, running-config and startup-config buffers.
		mudCliDesign.initComponents(mudCliDo);

		mudCliDesign.setUngradedCommands(ungradedCommands);
		mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);
	}

	/**
	 * When router i is telnetted into another device, that device is flagged as a telnet session
	 * and takes the router's stored telnet mode and super command; the prompt shown is the remote
	 * hostname plus the stored telnet prompt. Any exception is only logged.
	 */
	public void setTelnetDevice(int i) {
		try {
			String strHostname = Device.getRouters()[i].getHostname();
			String strPrompt = Device.getRouters()[i].getPrompt();
			if (Device.getRouters()[i].getTelnettedTo() != null) {
				Device.getRouters()[i].getTelnettedTo().setBlTelnet(true);
				strHostname = Device.getRouters()[i].getTelnettedTo().getHostname();
				strPrompt = Device.getRouters()[i].getTelnettedToPrompt();
				Device.getRouters()[i].getTelnettedTo().setMode(Device.getRouters()[i].getTelnettedToMode());
				Device.getRouters()[i].getTelnettedTo()
						.setSuperCommand(Device.getRouters()[i].getTelnettedToSuperCommand());
				mudCliDo = new CLIDo(strHostname + strPrompt, i, 'r');
			}
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on devType: "s" selects a switch, "r" a router, and any other value a PC; devType
	 * must not be null, and devID must be a valid index into the matching array.
	 */
	public void loadDevice(SelectDeviceVO selectDevice) {

		String device = selectDevice.getDevType();
		Integer devID = selectDevice.getDevID();

		if (device.equals("s")) {
			int nSelectedIndex = devID;
			Device.setActiveDevice(nSelectedIndex, 's');
			mudCliDesign = Device.getSwitches()[nSelectedIndex].getCliDesign();
			// Clears leftover command output before the screen is rebuilt for this switch.
			mudCliDesign.setCommandOutput("");
			String strHostname = Device.getSwitches()[nSelectedIndex].getHostname();
			String strPrompt = Device.getSwitches()[nSelectedIndex].getPrompt();
			// A switch telnetted into another device shows the remote hostname with the stored
			// telnet prompt, and the remote device takes the stored mode and super command.
			if (Device.getSwitches()[nSelectedIndex].getTelnettedTo() != null) {
				Device.getSwitches()[nSelectedIndex].getTelnettedTo().setBlTelnet(true);
				strHostname = Device.getSwitches()[nSelectedIndex].getTelnettedTo().getHostname();
				strPrompt = Device.getSwitches()[nSelectedIndex].getTelnettedToPrompt();
				Device.getSwitches()[nSelectedIndex].getTelnettedTo()
						.setMode(Device.getSwitches()[nSelectedIndex].getTelnettedToMode());
				Device.getSwitches()[nSelectedIndex].getTelnettedTo()
						.setSuperCommand(Device.getSwitches()[nSelectedIndex].getTelnettedToSuperCommand());
			}

			// A device left at the "Password:" stage keeps that prompt when it is selected again,
			// instead of showing its hostname prompt.
			if (mudCliDesign.getPrevPrompt().equals("Password:"))
				mudCliDo = new CLIDo("Password:", nSelectedIndex, 's');
			else
				mudCliDo = new CLIDo(strHostname + strPrompt, nSelectedIndex, 's');
			deviceType = 's';
			deviceIndex = nSelectedIndex;
			mudCliDesign.setUngradedCommands(ungradedCommands);
			mudCliDesign.initComponents(mudCliDo);
			mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);
			// Focus goes to the text area so typing reaches the selected device right away.
			mudCliDesign.pdDeviceTextArea.setRequestFocusEnabled(true);
			mudCliDesign.pdDeviceTextArea.requestFocus();
			mudCliDesign.pdDeviceTextArea.grabFocus();
			// Marks in the shared ungraded log where the following commands belong; hostname "S1"
			// with prompt ">" appends "\nS1>".
			ungradedCommands.append("\n" + Device.getSwitches()[nSelectedIndex].getHostname()
					+ Device.getSwitches()[nSelectedIndex].getPrompt());
			// *********** Start Send Output feature ******************//

			String prompt = Device.getSwitches()[nSelectedIndex].getHostname()
					+ Device.getSwitches()[nSelectedIndex].getPrompt();
			// The reply carries the whole text area as "output" and the prompt to show, which is
			// "Password:" while a password is pending.
			Map outputMap = new HashMap();
			outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());
			if (mudCliDesign.getPrevPrompt().equals("Password:"))
				outputMap.put("prompt", "Password:");
			else
				outputMap.put("prompt", prompt);
			EngineIOcontroller.sendOutput(outputMap);
		} else if (device.equals("r")) {
			// Applies the telnet state first; the steps below repeat it and replace the CLIDo it
			// built.
			setTelnetDevice(devID);
			int nSelectedIndex = devID;
			Device.setActiveDevice(nSelectedIndex, 'r');
			mudCliDesign = Device.getRouters()[nSelectedIndex].getCliDesign();
			mudCliDesign.setCommandOutput("");
			String strHostname = Device.getRouters()[nSelectedIndex].getHostname();
			String strPrompt = Device.getRouters()[nSelectedIndex].getPrompt();
			if (Device.getRouters()[nSelectedIndex].getTelnettedTo() != null) {
				Device.getRouters()[nSelectedIndex].getTelnettedTo().setBlTelnet(true);
				strHostname = Device.getRouters()[nSelectedIndex].getTelnettedTo().getHostname();
				strPrompt = Device.getRouters()[nSelectedIndex].getTelnettedToPrompt();
				Device.getRouters()[nSelectedIndex].getTelnettedTo()
						.setMode(Device.getRouters()[nSelectedIndex].getTelnettedToMode());
				Device.getRouters()[nSelectedIndex].getTelnettedTo()
						.setSuperCommand(Device.getRouters()[nSelectedIndex].getTelnettedToSuperCommand());
			}
			if (mudCliDesign.getPrevPrompt().equals("Password:"))
				mudCliDo = new CLIDo("Password:", nSelectedIndex, 'r');
			else
				mudCliDo = new CLIDo(strHostname + strPrompt, nSelectedIndex, 'r');
			Device.setActiveDevice(nSelectedIndex, 'r');
			deviceType = 'r';
			deviceIndex = nSelectedIndex;
			mudCliDesign.initComponents(mudCliDo);
			mudCliDesign.setUngradedCommands(ungradedCommands);
			mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);
			mudCliDesign.pdDeviceTextArea.setRequestFocusEnabled(true);
			mudCliDesign.pdDeviceTextArea.requestFocus();
			mudCliDesign.pdDeviceTextArea.grabFocus();
			ungradedCommands.append("\n" + Device.getRouters()[nSelectedIndex].getHostname()
					+ Device.getRouters()[nSelectedIndex].getPrompt());
			// *********** Start Send Output feature ******************//
			String prompt = Device.getRouters()[nSelectedIndex].getHostname()
					+ Device.getRouters()[nSelectedIndex].getPrompt();
			Map outputMap = new HashMap();
			// Only when the lab sequence is "401", no reload has run and the screen has no
			// "rommon": a router named R1 (any case) whose own prompt is not rommon gets the fixed
			// boot text, its command state cleared, user mode, and the "rommon>" prompt. Other
			// routers only get loadpromt.
			if (CommonConstants.labSequence.equals("401") && !AncestorCommand.reload
					&& !mudCliDesign.pdDeviceTextArea.getText().contains("rommon")) {
				mudCliDesign.loadpromt = prompt;
				if (!Device.getRouters()[nSelectedIndex].getPrompt().contains("rommon")
						&& Device.getRouters()[nSelectedIndex].getHostname().equalsIgnoreCase("R1")) {
					Device.getRouters()[nSelectedIndex].setCommand("");
					String bootupMessage = "System Bootstrap, Version 15.0(lr)M15, RELEASE SOFTWARE (fcl)\n"
							+ "Technical Support: http://www.cisco.com/techsupport\n"
							+ "Copyright (c) 2011 by Cisco Systems, Inc.\n\n" + "Total memory size = 512 MB - "
							+ "On-board = 512 MB, DIMMO = 0 MB\n" + "CISCO2901/K9 platform with 524288 Kbytes of main memory\n"
							+ "Main memory is configured to 72/-l(On-board/DIMMO) bit mode with ECC enabled\n\n\n"
							+ "Readonly ROMMOM initialized\n"
							+ "program load complete, entry point: 0x80803000, size: 0x1b340\n"
							+ "program load complete, entry point: 0x80803000, size: 0x1b340\n"
							+ "program load complete, entry point: 0x80803000, size: 0x1b340\n"
							+ "program load complete, entry point: 0x80803000, size: 0x1b340\n";
					mudCliDesign.pdDeviceTextArea
							.setText(bootupMessage +
									"\nmonitor: command \"boot\" aborted due to user interrupt\n Press ENTER to continue");
					// mstrPrompt is static, so this prompt is shared by every CLIDesign, not just
					// this router's.
					CLIDesign.mstrPrompt = "rommon>";
					Device.getRouters()[nSelectedIndex].setSuperCommand("");
					Device.getRouters()[nSelectedIndex].setSuperCommandFlag("");
					Device.getRouters()[nSelectedIndex].setMode("usermode");

					prompt = "rommon>";
				}
			}
			// While the static showInitialOutput flag is false, the whole screen is replaced with
			// the "Press RETURN" banner, even the boot text written just above; the flag is then
			// set, so later router selections keep their text while it stays true.
			if (!Router.showInitialOutput) {
				mudCliDesign.pdDeviceTextArea.replaceRange("\nPress RETURN to get started\n", 0,
						mudCliDesign.pdDeviceTextArea.getDocument().getLength());
				outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());
				Router.showInitialOutput = true;
			} else
				outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());
			if (mudCliDesign.getPrevPrompt().equals("Password:"))
				outputMap.put("prompt", "Password:");
			else {
				// The router's prompt is sent only once it has executed a command; before that,
				// the prompt sent is empty.
				if (Device.getRouters()[nSelectedIndex].isCommandExecuted())
					outputMap.put("prompt", prompt);
				else
					outputMap.put("prompt", "");
			}

			EngineIOcontroller.sendOutput(outputMap);

		} else {
			// A PC has no telnet or password handling, and its reply holds only "output" with no
			// "prompt" key.
			int nSelectedIndex = devID;
			mudCliDesign = Device.getPcs()[nSelectedIndex].getCliDesign();
			mudCliDesign.setCommandOutput("");
			mudCliDo = new CLIDo(Device.getPcs()[nSelectedIndex].getHostname() + Device.getPcs()[nSelectedIndex].getPrompt(),
					nSelectedIndex, 'p');
			deviceType = 'p';
			deviceIndex = nSelectedIndex;
			Device.setActiveDevice(nSelectedIndex, 'p');
			mudCliDesign.initComponents(mudCliDo);
			mudCliDesign.setUngradedCommands(ungradedCommands);
			mudCliDesign.setRunningConfigCommands(runningConfigCommands, startupConfigCommands);
			mudCliDesign.pdDeviceTextArea.setRequestFocusEnabled(true);
			mudCliDesign.pdDeviceTextArea.requestFocus();
			mudCliDesign.pdDeviceTextArea.grabFocus();
			// PC lines in the ungraded log carry the device name, a "-", then hostname and prompt,
			// so a PC named PC1 with hostname "H" and prompt ">" appends "\nPC1-H>".
			ungradedCommands.append("\n" + Device.getPcs()[nSelectedIndex].getMstrDeviceName() + "-"
					+ Device.getPcs()[nSelectedIndex].getHostname() + Device.getPcs()[nSelectedIndex].getPrompt());
			// *********** Start Send Output feature ******************//
			Map outputMap = new HashMap();
			outputMap.put("output", mudCliDesign.pdDeviceTextArea.getText());
			EngineIOcontroller.sendOutput(outputMap);

		}
	}

	/**
	 * This method is used for sets the default and initial values for different UI
	 * components
	 */
	private void defaultBehavior() {
		mudCliDo = new CLIDo();
		mudCliDesign = new CLIDesign();
	}

	/**
	 * This method is used to set current time stamp when a cli window opened
	 */
	public void setTime() {
		// Formats the current time with the 24-hour "HH" pattern and stores it in both time and
		// startStrDate; loadOnStart passes it to Device.setDate.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		time = sdf.format(cal.getTime());
		startStrDate = time;

	}

	boolean icnd2Labs = false;
	/**
	 * Holds value of property openThreads.
	 */
	private ArrayList openThreads = null;
	/**
	 * Type char ('r', 's' or 'p') of the device on screen, kept in step with deviceIndex.
	 */
	private char deviceType;
	private int deviceIndex = 0;
	/**
	 * Holds value of property devicePrompt.
	 */
	private String devicePrompt = null;
	/**
	 * These three buffers are replaced at each loadOnStart, and each CLIDesign gets the current
	 * ones when its device is loaded or selected.
	 */
	private StringBuffer ungradedCommands = new StringBuffer();
	private StringBuffer runningConfigCommands = new StringBuffer();
	private StringBuffer startupConfigCommands = new StringBuffer();

	/**
	 * This method is used to clear Device CLI Logs
	 */
	private void clearDeviceLogs() {
		// Child paths are built by joining CLI_LOG_PATH with each name, so the constant must end
		// with a separator. File.delete returns false instead of throwing, so a non-empty
		// subfolder stays, and then the folder itself stays too.
		File file = new File(CommonConstants.CLI_LOG_PATH);
		if (file.exists()) {
			if (file.isDirectory()) {
				String[] children = file.list();
				for (int i = 0; i < children.length; i++) {
					File fileChildren = new File(CommonConstants.CLI_LOG_PATH + children[i]);
					fileChildren.delete();
				}
			}
			file.delete();
		}
	}

	/**
	 *
	 * This method is used to load the device from launch button
	 */
	private void loadOnStart(String defaultDevice, String versionType) throws Exception {
		// Fresh buffers, so a new lab's command logs start empty.
		ungradedCommands = new StringBuffer();
		runningConfigCommands = new StringBuffer();
		startupConfigCommands = new StringBuffer();

		// openThreads refers to the same list as Device.openThreads, not a copy.
		openThreads = Device.openThreads;
		startLabName = labTreeVO.getMstrLable();
		startLabSqnc = labTreeVO.getMstrLabSqnc();
		startGradingFilePath = labTreeVO.getMstrGradingFilePath();
		startInitConfigPath = labTreeVO.getMstrInitConfigPath();
		startBlPreeConfig = blPreeConfig;
		// "1" selects icnd1; any other value, including empty, selects icnd2.
		if (versionType.equals("1")) {
			AncestorCommand.mstrLabType = "icnd1";
		} else {
			AncestorCommand.mstrLabType = "icnd2";
		}

		LOGGER.info("startLabSqnc = " + startLabSqnc);
		Device.setStrLabSeq(startLabSqnc);

		// Stop all threads left over from the previous lab
		ArrayList<Thread> removeThread = Device.openThreads;
		// The size is read once because each remove shrinks the list; removing index 0 that many
		// times stops every thread present at the start exactly once.
		int thrdSize = removeThread.size();
		Thread t =null;
		for (int i = 0; i < thrdSize; i++) {
			t = removeThread.remove(0);
			t.stop();

		}
		astrDeviceXmlPath=labTreeVO.getMstrDeviceXmlPath();

		// A blank or missing device XML path keeps the device arrays from the previous lab.
		if ((astrDeviceXmlPath != null) && (!(astrDeviceXmlPath.trim().equals("")))) {
			cliControler.loadLab(astrDeviceXmlPath);

			musdRouter = cliControler.getRouters();
			musdSwitch = cliControler.getSwitchs();
			musdPc = cliControler.getPcs();
			
		}
		

		// Clears IP addresses recorded for the previous lab's devices.
		Device.uniqueIpAddList.clear();
		// A reload in an earlier lab must not keep a sequence-401 lab out of rommon (loadDevice).
		AncestorCommand.reload = false;
		// The timestamp is taken and given to Device before the arrays are published and the
		// devices reset.
		setTime();
		Device.setDate(time);
		setArrarList();

		int intDvcLength = 0;

		// For setting the ARPVO table for Switch in order to display all the values at
		// a time.
		if (Device.getSwitches() != null) {
			intDvcLength = Device.getSwitches().length;
		}

		Switch mudSwitch;

		String strvlanID = "";
		Set<String> vlanID;
		Set<String> vlanSet = new HashSet<String>();
		Iterator<String> itr;
		// First switch pass, before the init config: every VLAN in the switch's table, VLAN 1
		// included, gets a "spanning-tree vlan <id>" run and is collected in vlanSet.
		for (int i = 0; i < intDvcLength; i++) {
			mudSwitch = Device.getSwitches()[i];

			Validate.setARPVOtb(mudSwitch);

			vlanID = mudSwitch.getHashMapVlanTable().keySet();
			itr = vlanID.iterator();
			while (itr.hasNext()) {
				strvlanID = (String) itr.next();
				Device.getSwitches()[i].setCommand("spanning-tree vlan " + strvlanID);
				vlanSet.add(strvlanID);
				new Spanning_tree(Device.getSwitches()[i]);
			}

			// Only the last switch's CLIDesign stays here, and loadFirstDevice replaces it later.
			mudCliDesign = Device.getSwitches()[i].getCliDesign();
		}

		// The preconfiguration flag is true only while the init config is read, so its commands
		// are applied as preconfiguration and not as user input.
		Device.setBlPreeConfig(true);

		ReadLoadXml read = new ReadLoadXml();
		if (startInitConfigPath.indexOf(".") != -1)
			read.readXML(startInitConfigPath);

		Device.setBlPreeConfig(false);

		if (Device.getRouters() == null) {
			intDvcLength = 0;
		} else {
			intDvcLength = Device.getRouters().length;
		}

		// Each router gets its ARP table and two prompt lines, the "Press RETURN" banner then an
		// empty one, and leaves preconfig mode.
		if (intDvcLength > 0) {
			for (int i = 0; i < intDvcLength; i++) {
				Router mudRouter = Device.getRouters()[i];
				Validate.setARPVOtb(mudRouter);
				mudCliDesign = Device.getRouters()[i].getCliDesign();
				mudCliDesign.createPrompt("Press RETURN to get started.");
				mudCliDesign.createPrompt("");
				Router router = Device.getRouters()[i];
				router.setBlPreeconfig(false);
				// A lab starts as a reboot ends (Reload): at the console password stage.
				router.setSuperCommand("console_password");
			}
		}

		if (Device.getSwitches() == null) {
			intDvcLength = 0;
		} else {
			intDvcLength = Device.getSwitches().length;
		}
		// Second switch pass, after the init config, so VLANs and port settings it created are
		// included.
		for (int i = 0; i < intDvcLength; i++) {
			mudSwitch = Device.getSwitches()[i];

			HashMap<String, InterfaceVO> portsMap = mudSwitch.getPorts();
			Iterator<String> iterPortKey = portsMap.keySet().iterator();
			InterfaceVO udTmpInterface;
			while (iterPortKey.hasNext()) {
				udTmpInterface = portsMap.get(iterPortKey.next());
				// The violation flag mirrors port security: true exactly when port security is on.
				if (!udTmpInterface.isPortSecurity())
					udTmpInterface.setPortVoilationflg(false);
				else
					udTmpInterface.setPortVoilationflg(true);
			}
			Validate.setARPVOtb(mudSwitch);
			vlanID = mudSwitch.getHashMapVlanTable().keySet();

			itr = vlanID.iterator();
			while (itr.hasNext()) {
				strvlanID = (String) itr.next();
				// VLAN 1 is skipped here; it gets a spanning-tree run only in the first pass.
				if (!strvlanID.equalsIgnoreCase("1")) {
					Device.getSwitches()[i].setCommand("spanning-tree vlan " + strvlanID);
					vlanSet.add(strvlanID);
					new Spanning_tree(Device.getSwitches()[i]);
				}
			}

			mudCliDesign = Device.getSwitches()[i].getCliDesign();
			mudCliDesign.createPrompt("Press RETURN to get started.");
			mudCliDesign.createPrompt("");
			mudSwitch.setSuperCommand("console_password");

		}

		// vlanSet is a HashSet, so VLAN 10 seen in both passes still gets a single root election.
		itr = vlanSet.iterator();
		while (itr.hasNext()) {
			strvlanID = (String) itr.next();
			Device.electVlanRoot(strvlanID);

		}
		// Unlike the router and switch steps, this needs a non-null PC array.
		intDvcLength = Device.getPcs().length;

		for (int i = 0; i < intDvcLength; i++) {
			Pc activePc = Device.getPcs()[i];
			Validate.setARPVOtb(activePc);
		}

		// The first device becomes active only after all devices are configured.
		loadFirstDevice();

		String s = null;
		String labID = this.labID;

	}

	public void getGradingLog(GradeLabVO gradeLab) {
		// Builds the grading XML from the grading file of the last lab loaded, which is static,
		// clears the in-progress flag, and sends it under "xml".
		Grading grade = new Grading(gradeLab.getLabType());
		String gradeXML = grade.createXML(startGradingFilePath);
		CommonConstants.gradeInProgress = false;
		Map obj = new HashMap();
		obj.put("xml", gradeXML);
		EngineIOcontroller.sendOutput(obj);
	}

	public void loadLab(LoadLabVO loadData) {
		
		try {
			// Lab ID "lab5" resolves to DB_PATH + "labs/lab5/grade.xml"; pathInside rejects an ID
			// that would leave the labs folder.
			String grade = pathInside(CommonConstants.DB_PATH + "labs/", loadData.getLabID(), "/grade.xml");
			String load;
			// "Load" reads the lab's own load.xml; any other operation type reads the load.xml
			// that loadSavedLab extracts into GRADE_PATH.
			if("Load".equals(loadData.getOptType())){
				load = pathInside(CommonConstants.DB_PATH + "labs/", loadData.getLabID(), "/load.xml");
			}
			else{
				load = CommonConstants.GRADE_PATH+"/load.xml";
			}
			
			String device = pathInside(CommonConstants.DB_PATH + "top/", loadData.getTopID(), "/");
			String devType = loadData.getDevType();
			Integer devID = loadData.getDevID();
			String versionType = loadData.getVersionType();
			String sequence = loadData.getSequence();
			this.labID = loadData.getLabID();
			// The LabTree carries the grade, load and device paths and the sequence, which
			// loadOnStart reads back through its getters.
			LabTree _labTree = new LabTree("", "", "1", "", -1, -1, -1, -1, grade, "", new ArrayList(),	new ArrayList(), new ArrayList(), ReadDeviceXML.getRouterArray(),ReadDeviceXML.getSwitchArray(), ReadDeviceXML.getPcArray(), "Skill Builder", load,device, sequence);
			
			if("Load".equals(loadData.getOptType())){
				// Logs are cleared only on a fresh load; restoring a saved lab keeps the logs
				// loadSavedLab extracted.
				clearDeviceLogs();
			}
			
			CommonConstants.topId = loadData.getTopID();
			setLabTreeVO(_labTree);
			launchToplgyID = loadData.getTopID();
			// The full lab setup runs first, then the requested device is selected; any exception
			// along the way is reported through sendError with its text.
			loadOnStart("", versionType);
			SelectDeviceVO selectDevice = new SelectDeviceVO();
			selectDevice.setDevID(devID);
			selectDevice.setDevType(devType);
			loadDevice(selectDevice);
			CommonConstants.isOpenSavedLab = false;
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.severe("Error on load" + e + e.getMessage());
			EngineIOcontroller.sendError(e.toString(), "");

		}

	}
	private static String pathInside(String baseFolder, String child, String suffix) throws IOException {
		// Both paths are made canonical and compared by path elements: child "../x" resolves
		// outside base and throws, and a sibling "labs2" does not count as inside "labs". The
		// joined string is returned as built, not in canonical form.
		String path = baseFolder + child + suffix;
		File base = new File(baseFolder).getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		if (!target.toPath().startsWith(base.toPath())) {
			throw new IOException("Invalid lab path: " + child);
		}
		return path;
	}

	public void restoreLab(LoadLabVO loadData) {

		// Only reselects a device; the topology and configuration already in memory stay as they
		// are.
		SelectDeviceVO selectDevice = new SelectDeviceVO();
		selectDevice.setDevID(loadData.getDevID());
		selectDevice.setDevType(loadData.getDevType());
		loadDevice(selectDevice);

	}

	public void loadSavedLab(String selectedFile) {
		String labContent = null;
		String labActivities = null;
		File loadFile = null;
		Boolean isReload = false;
		Map<String, Object> obj = new LinkedHashMap();

		String selectedDevice = null;
		// Logs are cleared before the archive is read, so only the logs in the zip remain.
		clearDeviceLogs();

		CommonConstants.isOpenSavedLab = true;
		try {
			ZipFile zipFile = new ZipFile(selectedFile);
			Enumeration entries = zipFile.entries();
			InputStream inputStream = null;
			OutputStream outputStream = null;
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String fileName = entry.getName();

				// A load.xml entry is written to GRADE_PATH and marks the reply as a reload;
				// loadLab reads it there when the operation type is not "Load".
				if (entry.getName().equals("load.xml")) {
					isReload = true;
					File gradeFolder = new File(CommonConstants.GRADE_PATH);

					if (!gradeFolder.exists() || !gradeFolder.isDirectory()) {
						// mkdir creates only the last folder, so GRADE_PATH's parent must already
						// exist.
						gradeFolder.mkdir();
					}

					loadFile = new File(CommonConstants.GRADE_PATH + "load.xml");
					inputStream = zipFile.getInputStream(entry);
					outputStream = new FileOutputStream(loadFile);
					int read = 0;
					byte[] bytes = new byte[1024];

					while ((read = inputStream.read(bytes)) != -1) {
						outputStream.write(bytes, 0, read);
					}
					outputStream.close();
				}
				// Each line gets a "\n" appended, so the text ends with a newline.
				if (entry.getName().equals("activities.txt")) {
					labActivities = "";
					BufferedReader br = new BufferedReader(new InputStreamReader(zipFile.getInputStream(entry)));
					String line;
					while ((line = br.readLine()) != null) {
						labActivities += line + "\n";
					}
					br.close();
				} else {
					// An entry whose name starts with "lab" holds the lab content and gives the
					// lab ID; "lab12.xml" yields "lab12".
					if (entry.getName().startsWith("lab")) {
						this.labID = entry.getName().replaceAll(".xml", "");
						labContent = "";
						BufferedReader br = new BufferedReader(new InputStreamReader(zipFile.getInputStream(entry)));
						String line;
						while ((line = br.readLine()) != null) {
							labContent += line + "\n";
						}
						br.close();
					} else if (entry.getName().endsWith(".txt")) {
						File logFolder = new File(CommonConstants.CLI_LOG_PATH);
						if (!logFolder.exists() || !logFolder.isDirectory()) {
						
							logFolder.mkdir();
						}
						// only the bare file name, so entries cannot point outside the log folder
						String logFileName = new File(entry.getName()).getName();
						File gradeFile = new File(CommonConstants.CLI_LOG_PATH + logFileName);

						inputStream = zipFile.getInputStream(entry);
						outputStream = new FileOutputStream(gradeFile);
						int read = 0;
						byte[] bytes = new byte[1024];

						while ((read = inputStream.read(bytes)) != -1) {
							outputStream.write(bytes, 0, read);
						}
						outputStream.close();
						
						//copy flash values
						CommandLogger cl = new CommandLogger();
						// Lines with "copy tftp" are stored under the entry name up to its first
						// "."; entry "R1.txt" with line "a~~copy tftp~~f.bin" maps "R1" to "copy
						// tftp flash f.bin".
						ArrayList<String> arrList = cl.readLogFle(CommonConstants.CLI_LOG_PATH + logFileName);
						for (String commands : arrList) {
							if (commands.contains("copy tftp")) {
								CommonConstants.copytftpCommand.put(entry.toString().substring(0, entry.getName().indexOf(".")), "copy tftp flash "+commands.split("~~")[commands.split("~~").length-1]);
							}
							
						}
					}

				}

			}
			if (inputStream != null) {
				inputStream.close();
			}
			
			zipFile.close();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
            obj.put("errorMsg","Could not find the selected file.");
			EngineIOcontroller.sendError(ex.getMessage(), "Could not open the selected file.");
			LOGGER.severe(ex + " " + ex.getMessage());
			return;
		} catch (ZipException ex) {
			ex.printStackTrace();
			obj.put("errorMsg","This file is not supported by this version of the product.");
			EngineIOcontroller.sendOutput(obj);

			LOGGER.severe(ex + ex.getMessage());
			return;
		} catch (InvalidClassException ex) {
			ex.printStackTrace();
			obj.put("errorMsg", "This file is not supported by this version of the product.");
			
			EngineIOcontroller.sendOutput(obj);
			LOGGER.severe(ex + ex.getMessage());
			return;
		} catch (IOException ex) {
			ex.printStackTrace();
			obj.put("errorMsg","Error occurred while reading the selected file.");
			
			EngineIOcontroller.sendError(ex.getMessage(), "Error occurred while reading the selected file.");
			LOGGER.severe(ex + ex.getMessage());
			return;
		}

		// The labID and selDev attributes of the extracted load.xml override the lab ID taken from
		// the entry name; a parse failure is only logged and keeps the earlier values.
		if (loadFile != null) {
			try {
				SAXBuilder obBuilder;
				obBuilder = new SAXBuilder();
				// saved lab files come from outside, so external entities and DTDs are not loaded
				obBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				obBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				obBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

				Document mudDocument = obBuilder.build(loadFile);
				Element rootInitConfig = mudDocument.getRootElement();
				labID = rootInitConfig.getAttributeValue("labID").toString();
				selectedDevice = rootInitConfig.getAttributeValue("selDev").toString();
			} catch (JDOMException e) {
				LOGGER.severe(e + e.getMessage());
			} catch (IOException e) {
				LOGGER.severe(e + e.getMessage());
			}
		}

		// Keys for entries not found in the archive, such as content or activities, are sent as
		// null.
		obj.put("labID", this.labID);
		obj.put("isReload", isReload);
		obj.put("selDev", selectedDevice);
		obj.put("prompt", "");
		obj.put("content", labContent);
		obj.put("activities", labActivities);
		
		EngineIOcontroller.sendOutput(obj);
	}

	/**
	 * Operation types: load.xml is written unless the type is "notes"; the lab content for "notes"
	 * or "both"; CLI logs only for "grade"; activities whenever they are not equal to "".
	 */
	public void saveLab(OpenSaveLabVO savedLabVO) {
		Map<String, Object> message = new LinkedHashMap<String, Object>();
		try {
			FileOutputStream fout = new FileOutputStream(savedLabVO.getFilePath());
			ZipOutputStream zos = new ZipOutputStream(fout);
			PrintStream configPrint = null;
			if (!savedLabVO.getOptType().equals("notes")) {
				ZipEntry zipEntry = new ZipEntry("load.xml");
				zos.putNextEntry(zipEntry);
				configPrint = new PrintStream(zos);
				
				TransFormFlatFileToXML audTransFormFlatFileToXML = new TransFormFlatFileToXML();
				String config = audTransFormFlatFileToXML.createInitialConfigXML(this.labID,
						savedLabVO.getSelDev(), labTreeVO.getMstrInitConfigPath());

				configPrint.print(config);
			}
			PrintStream labPrint = null;
			if(savedLabVO.getOptType().equals("notes")||savedLabVO.getOptType().equals("both")){
				String labcontent= savedLabVO.getContent();
				if(labcontent!=null){
					// loadSavedLab reads this entry back only when labID starts with "lab".
					ZipEntry zipEntry = new ZipEntry(labID +".xml");
					zos.putNextEntry(zipEntry);
					labPrint = new PrintStream(zos);
					labPrint.print(labcontent);
				}
			}
			byte[] buffer = new byte[1024];
			if (savedLabVO.getOptType().equals("grade")) {
				File file = new File(CommonConstants.CLI_LOG_PATH);
				if (file.exists() && file.isDirectory()) {
					String[] children = file.list();
					for (int i = 0; i < children.length; i++) {
						String gradeFileName = children[i];
						ZipEntry zipEntry = new ZipEntry(gradeFileName);
						zos.putNextEntry(zipEntry);
						FileInputStream in = new FileInputStream(CommonConstants.CLI_LOG_PATH +gradeFileName);
						int len;
						while ((len = in.read(buffer)) > 0) {
							zos.write(buffer, 0, len);
						}
						in.close();
					}
				}

			}
			PrintStream labActivities = null;
			if (!savedLabVO.getActivities().equals("")) {
				String activties = savedLabVO.getActivities().toJSONString();
				ZipEntry zipEntry = new ZipEntry("activities.txt");
				zos.putNextEntry(zipEntry);
				labActivities = new PrintStream(zos);
				labActivities.print(activties);
			}

			// The reply holds only "success", true when the archive is written and false on any
			// exception.
			zos.closeEntry();
			if (configPrint != null)
				configPrint.close();
			if (labPrint != null)
				labPrint.close();
			zos.close();
			message.put("success", true);
			EngineIOcontroller.sendOutput(message);

		} catch (Exception ex) {
			ex.printStackTrace();
			message.put("success", false);
			EngineIOcontroller.sendOutput(message);
			LOGGER.severe(ex + ex.getMessage());
		}
	}
	
    /**
     * Each element's text is parsed as JSON; studentAnswer, correctAnswer, type, activityType and
     * activityId must all be present, or toString on a missing key throws.
     */
    public void validateCommandList(ArrayList<Object> commandList) {
    	Map<String, Object> obj = new LinkedHashMap<String, Object>();
    	Element results = new Element("results");  
    	Document doc = new Document(results);  
        
        doc.setRootElement(results); 
        try {
        	 String outputJson="";
			for(Object jsonObj : commandList){
				Element activity = new Element("activity");
				Map<String, Object> mapObj = new LinkedHashMap<String, Object>();
				JSONParser parser = new JSONParser();
				Object obj1 = parser.parse(jsonObj.toString());
				JSONObject jsonObject =  (JSONObject) obj1;

				ArrayList<String> list = new ArrayList<String>();
				String studentAnswer = jsonObject.get("studentAnswer").toString();
				String correctAnswer = jsonObject.get("correctAnswer").toString();
				String type = jsonObject.get("type").toString();
				activity.setAttribute("type", jsonObject.get("activityType").toString());
				activity.setAttribute("id", jsonObject.get("activityId").toString());
				if(type.equals("ipv6")){
					
					Map<String, Object> hmap = new LinkedHashMap<String, Object>();
					String command = "";
					
		                     
							// Both answers are upper-cased with the English locale, trimmed and
							// expanded to full form, so "::1" and "0:0:0:0:0:0:0:1" match once
							// expanded.
							String studentCommand = Validate.getCompleteIPV6Address(studentAnswer.toUpperCase(Locale.ENGLISH).trim());
							command = Validate.getCompleteIPV6Address(correctAnswer.toUpperCase(Locale.ENGLISH).trim());
			                
							if(studentCommand.equals(command)){
								activity.addContent(new Element("result").setText("true"));
							}
							else 
								activity.addContent(new Element("result").setText("false"));
		
					
					
					
				}
				// Activities of any type other than "ipv6" are added with no result element.
				results.addContent(activity);
				// The XML is rewritten after each activity, so the final value holds them all; an
				// empty list or a parse failure on the first element sends a map with no "xml"
				// key.
				obj.put("xml",new XMLOutputter().outputString(doc));
			}
			
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		EngineIOcontroller.sendOutput(obj);
		
	}
}
