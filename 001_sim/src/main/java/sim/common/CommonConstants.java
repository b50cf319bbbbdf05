/*
 * Holds process-wide settings and fixed text as static fields, so every class reads and writes one
 * shared copy without creating an instance. The non-final fields (paths, flags, the lab sequence
 * and similar) start blank or false and can be reassigned by any code at run time. Several final
 * paths are built once, at class initialisation, from the process working directory. The rest is
 * lookup data: dotted netmasks for prefixes 0 to 32, a small set of command keywords, and the
 * prompts and messages of the initial-configuration setup dialog.
 */
package sim.common;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Only static members are declared, and static fields are not part of Java serialization, so a
 * serialized instance carries none of these values; they exist once per class loader.
 */
public class CommonConstants implements Serializable {


		
	/**
	 * Public and mutable: a reassignment here is seen at once by every reader in the same JVM,
	 * with no separate copy per lab or device.
	 */
	public static String PROD_VERSION = "";
	public static boolean isLoadBalance = true;
	public static String PROD_VERSION_TYPE = "";
	public static final String IMAGE_PATH = "";
	public static final String LAB_IMAGE_PATH = "";
	public static final String COMMAND_PATH = "";
	
	public static String DB_PATH =  "";
	
	public static String topId = "";

	
	/**
	 * Evaluated once at class initialisation. new File("") resolves against the working directory,
	 * so starting the process in directory W gives W/db/resources/ with the platform separator
	 * (backslashes on Windows), and the value stays fixed for the life of the class.
	 */
	public static final String RESOURCES_PATH = new File("").getAbsolutePath() 
	+ File.separatorChar + "db" + File.separatorChar     //NO I18N
	+ "resources" + File.separatorChar;    //NO I18N
	
	/**
	 * Built like RESOURCES_PATH but with literal forward slashes, so on Windows the value mixes a
	 * backslash path with /db/help/, a form that java.io.File still accepts.
	 */
	public static final String HELP_PATH = new File("").getAbsolutePath() 
	+ "/db/help/";              //NO I18N
	
	
	public static String CLI_LOG_PATH = "";

	public static String LOG_PATH = "";

	/**
	 * MASK_PREFIXn is the dotted mask with n leading one-bits, each octet zero-padded to three
	 * digits so every entry is 15 characters long. For example, prefix 20 fills the first two
	 * octets (16 bits) plus 4 bits of the third, 11110000 = 240, giving 255.255.240.000.
	 */
	public static final String MASK_PREFIX0 = "000.000.000.000";  // IP8  Mask Prefix-0
	public static final String MASK_PREFIX1 = "128.000.000.000";  // IP8  Mask Prefix-1
	public static final String MASK_PREFIX2 = "192.000.000.000";  // " " Prefix-2
	public static final String MASK_PREFIX3 = "224.000.000.000";  // " " Prefix-3
	public static final String MASK_PREFIX4 = "240.000.000.000";  // " " Prefix-4
	public static final String MASK_PREFIX5 = "248.000.000.000";  // " " Prefix-5
	public static final String MASK_PREFIX6 = "252.000.000.000";  // " " Prefix-6
	public static final String MASK_PREFIX7 = "254.000.000.000";  // " " Prefix-7
	public static final String MASK_PREFIX8 = "255.000.000.000";  // " " Prefix-8  IP16 Mask Prefix-0
	/**
	 * Within an octet the value for k set bits is 256 - 2^(8-k): k=1 gives 128, k=2 gives 192, k=7
	 * gives 254 and k=8 gives 255.
	 */
	public static final String MASK_PREFIX9 = "255.128.000.000";  // " " Prefix-9   "   "    "   "  1
	public static final String MASK_PREFIX10 = "255.192.000.000"; // " " Prefix-10  "   "    "   "  2
	public static final String MASK_PREFIX11 = "255.224.000.000"; // " " Prefix-11  "   "    "   "  3
	public static final String MASK_PREFIX12 = "255.240.000.000"; // " " Prefix-12  "   "    "   "  4
	public static final String MASK_PREFIX13 = "255.248.000.000"; // " " Prefix-13  "   "    "   "  5
	public static final String MASK_PREFIX14 = "255.252.000.000"; // " " Prefix-14  "   "    "   "  6
	public static final String MASK_PREFIX15 = "255.254.000.000"; // " " Prefix-15  "   "    "   "  7

	public static final String MASK_PREFIX16 = "255.255.000.000"; // " " Prefix-16  IP24  Mask Prefix-0
	public static final String MASK_PREFIX17 = "255.255.128.000"; // " " Prefix-17   "   "    "   "  1
	public static final String MASK_PREFIX18 = "255.255.192.000"; // " " Prefix-18   "   "    "   "  2
	public static final String MASK_PREFIX19 = "255.255.224.000"; // " " Prefix-19   "   "    "   "  3
	public static final String MASK_PREFIX20 = "255.255.240.000"; // " " Prefix-20   "   "    "   "  4
	public static final String MASK_PREFIX21 = "255.255.248.000"; // " " Prefix-21   "   "    "   "  5
	public static final String MASK_PREFIX22 = "255.255.252.000"; // " " Prefix-22   "   "    "   "  6
	public static final String MASK_PREFIX23 = "255.255.254.000"; // " " Prefix-23   "   "    "   "  7

	public static final String MASK_PREFIX24 = "255.255.255.000"; // " " Prefix-24  IP32  Mask Prefix-0
	public static final String MASK_PREFIX25 = "255.255.255.128"; // " " Prefix-25   "   "    "   "  1
	public static final String MASK_PREFIX26 = "255.255.255.192"; // " " Prefix-26   "   "    "   "  2
	public static final String MASK_PREFIX27 = "255.255.255.224"; // " " Prefix-27   "   "    "   "  3
	public static final String MASK_PREFIX28 = "255.255.255.240"; // " " Prefix-28   "   "    "   "  4
	public static final String MASK_PREFIX29 = "255.255.255.248"; // " " Prefix-29   "   "    "   "  5
	public static final String MASK_PREFIX30 = "255.255.255.252"; // " " Prefix-30   "   "    "   "  6
	public static final String MASK_PREFIX31 = "255.255.255.254"; // " " Prefix-31   "   "    "   "  7
	public static final String MASK_PREFIX32 = "255.255.255.255"; // " " Prefix-32     "   "    "   "  8

	/**
	 * Follows the same rule as HELP_PATH: fixed at class load as W/db/savelab/ with a trailing
	 * slash, so a file name can be appended directly.
	 */
	public static final String SAVE_FOLDER = new File("").getAbsolutePath() + "/db/savelab/";  //NO I18N
	
	public static String GRADE_PATH = "";
	
	/**
	 * This is a boxed Boolean rather than a primitive, so if any code assigns null to it, unboxing
	 * it in a condition throws NullPointerException.
	 */
	public static Boolean isOpenSavedLab=false; 
	
	/**
	 * One map shared by all code in the JVM; nothing in this class clears it, so entries stay
	 * until some caller removes them.
	 */
	public static HashMap<String,String> copytftpCommand=new HashMap<String, String>();
	/**
	 * The array reference is final but its seven elements are not, so a write such as
	 * COMMAND_SET[0] = ... changes the set for every caller. The singular "interface" and the
	 * plural "interfaces" are separate entries.
	 */
	public static final String[] COMMAND_SET = {
	"interface",                               //NO I18N
	"vlan",                                    //NO I18N
	"interfaces",                              //NO I18N
	"ip",                                      //NO I18N
	"key",                                     //NO I18N
	"line",                                    //NO I18N
	"router"                                   //NO I18N
	};
	
	/**
	 * Setup dialog prompts; per SETUP_MSG1, the bracketed part such as [yes] or [Router] is the
	 * default. The Qn numbers do not follow declaration order and Q24 appears in two names, so the
	 * prompt order cannot be taken from these numbers.
	 */
	public static final String SETUP_Q1_INITIAL_CONF_DIALOG ="Would you like to enter the initial configuration dialog? [yes/no]: "; //NO I18N
	public static final String SETUP_Q2_BASIC_MANAGE_SETUP = "Would you like to enter basic management setup? [yes/no]: ";       //NO I18N
	public static final String SETUP_Q3_CURRENT_INTERFACE_SUMMARY = "First, would you like to see the current interface summary? [yes]: "; //NO I18N
	public static final String SETUP_Q24_VALID_CONFIGURATION = "\nAny interface listed with OK? value 'NO' does not have a valid configuration ";  //NO I18N
	public static final String SETUP_Q4_HOST_NAME =" Enter host name [Router]: ";       //NO I18N
	public static final String SETUP_Q5_ENABLE_SECRET = " Enter enable secret: ";       //NO I18N
	public static final String SETUP_Q6_ENABLE_PASS = " Enter enable password: ";       //NO I18N
	public static final String SETUP_Q7_VIRTUAL_TERMINAL_PASSWD = " Enter virtual terminal password: "; //NO I18N
	/**
	 * Unlike the other prompts, this text already ends with the answer no, so printing it shows
	 * the question together with its answer.
	 */
	public static final String SETUP_Q24_CONFIG_IP = " Configure SNMP Network Management? [yes]: no ";       //NO I18N
	public static final String SETUP_Q8_CONFIG_IP = " Configure IP? [yes]: ";       //NO I18N
	public static final String SETUP_Q9_CONFIG_RIP = " Configure RIP routing? [yes]: ";        //NO I18N
	public static final String SETUP_Q10_FE00 =	"Do you want to configure FastEthernet0/0  interface? [yes]: ";    //NO I18N
	public static final String SETUP_Q11BASETX_RJ45 = "Use the 100 Base-TX (RJ-45) connector? [yes]: ";     //NO I18N
	public static final String SETUP_Q12_FULL_DUPLEX = "Operate in full-duplex mode? [no]: ";             //NO I18N
	public static final String SETUP_Q13_CONFIG_IP    = "Configure IP on this interface? [yes]: ";      //NO I18N
	public static final String SETUP_Q14_IP_ADDRESS_INTERFACE	=	"IP address for this interface: ";   //NO I18N
	public static final String SETUP_Q15_SUBNET_MASK = " Subnet mask for this interface: ";     //NO I18N        
	public static final String SETUP_Q16_FE01 = "Do you want to configure FastEthernet0/1 interface?[yes]: ";        //NO I18N
	public static final String SETUP_Q17_SERIAL000 = "Do you want to configure Serial0/0/0 interface?[yes]: ";     //NO I18N
	public static final String SETUP_Q18_ENCAPSULATION_TYPE = "Choose encapsulation type [hdlc]: ";        //NO I18N                
	public static final String SETUP_Q19_CONFIGURE_IP_UNNUMBERED = "Configure IP unnumbered on this interface?[no]: ";       //NO I18N
	public static final String SETUP_Q20_SERIAL001 = "Do you want to configure Serial0/0/1  interface? [yes]: ";      //NO I18N
	public static final String SETUP_Q21_SERIAL010 = "Do you want to configure Serial0/1/0  interface? [yes]: ";      //NO I18N
	public static final String SETUP_Q22_SERIAL011 = "Do you want to configure Serial0/1/1  interface? [yes]: ";      //NO I18N
	public static final String SETUP_Q23 ="";
	public static final String SETUP_CONTINUE_DIALOG = "Continue with configuration dialog? [yes/no]: ";       //NO I18N
	public static final String SETUP_MSG1 = "At any point you may enter a question mark '?' for help.\nUse ctrl-c to abort configuration dialog at any prompt.Default settings are in square brackets '[]'.";   //NO I18N
	public static final String SETUP_MSG2 ="\n\nBasic management setup configures only enough connectivity\nfor management of the system, extended setup will ask you\nto configure each interface on the system\n";//NO I18N
	public static final String SETUP_MSG3 = "Any interface listed with OK? value \"NO\" does not have a valid configuration\n";   //NO I18N
	public static final String SETUP_MSG4 = "\nInterface\tIP-Address\tOK?Method\tStatus\t\t\t\tProtocol";   //NO I18N
	public static final String SETUP_MSG5 = "Configuring global parameters: ";       //NO I18N
	public static final String SETUP_MSG6 = "The enable secret is a password used to protect access to privileged EXEC and configuration modes. This password, after entered, becomes encrypted in the configuration.";   //NO I18N
	public static final String SETUP_MSG7 = "\nThe enable password is used when you do not specify an  enable secret password, with some older software versions, and some boot images.";   //NO I18N
	public static final String SETUP_MSG8 = " The virtual terminal password is used to protect access to the router over a network interface.";  //NO I18N
	public static final String SETUP_MSG9 = "\n\nConfiguring interface parameters:\n\n";         //NO I18N
	public static final String SETUP_MSG10 = "Class A network is 10.0.0.0, 24 subnet bits;mask is/24";    //NO I18N
	public static final String SETUP_MSG11 = "The following configuration command script was created:";   //NO I18N
	public static final String SETUP_MSG12 =	"Some supported encapsulations are\n\t\tppp/hdlc/frame-relay/lapb/x25/atm-dxi/smds"; //NO I18N
	/**
	 * Offers three numbered choices, 0 to 2, each on its own tab-indented line after a leading
	 * newline.
	 */
	public static final String SETUP_MSG14_OPTION_012 = "\n\t[0] Go to the IOS command prompt without saving this config.\n\t[1] Return back to the setup without saving this config.\n\t[2] Save this configuration to nvram and exit."; //NO I18N
	public static final String SETUP_MSG15 =	"";      //NO I18N
	public static final String SETUP_MSG16 =	"";      //NO I18N
	public static final String SETUP_MSG17 =	"";               //NO I18N


	/**
	 * Run-time state shared by all code: these fields start blank or false and keep whatever was
	 * last assigned for as long as the JVM runs.
	 */
	public static String labSequence = "";
public static String ipv6RouterOspfProcess = "";

public static Boolean isPing93Executed = false;
public static boolean gradeInProgress = false;

}
