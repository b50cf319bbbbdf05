/*
 * Produces the simulated "show version" text for the active device and hands it to that device's
 * CLI as soon as the command object is built. The constructor stores the device and runs validate.
 * validate first computes an uptime in hours and minutes from the lab load timestamp held
 * statically by Device and a current timestamp from getDate. That current timestamp is the
 * router's own clock for routers and the system clock otherwise. Routers get a C2900 banner whose
 * image version, port counts, serial number and configuration register come from the Router
 * object, while switches get fixed C2960 text where only the uptime and register lines vary. Both
 * branches end by passing the assembled text to createPrompt on the device's CLI design.
 */
package sim.command.show;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.Constant;
import sim.vo.BootType;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Router;
import sim.vo.Switch;

/**
 * Command object for "show version"; validate reads the inherited mudActiveDevice field, so that
 * field must be set before validate runs.
 */
public class Version extends AncestorCommand implements Serializable {
	
	/**
	 * Pattern used by getDate; validate splits the formatted value on whitespace, so the date and
	 * time halves must stay separated by a space.
	 */
	public final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
	private static final Logger LOGGER = Logger.getLogger(Version.class
			.getName());
	/**
	 * The device is stored before validate is called because validate reads it, so constructing a
	 * Version prints the output immediately.
	 */
	public Version(Device mxActiveDevice) {
		this.mudActiveDevice = mxActiveDevice;
		validate();
	}
	
	/**
	 * Formats the current time as yyyy-MM-dd HH:mm:ss; a Router supplies its stored device clock
	 * in milliseconds, and any other device falls back to the system clock.
	 */
	public String getDate(){		
		Date date=new Date();
		if(mudActiveDevice instanceof Router ){		
		long dateRy=((Router)mudActiveDevice).getDeviceDate();
		date=new Date(dateRy);}
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);		
		String strdate= sdf.format(date);
		return strdate;
	}
	
	/** Builds the "show version" output for the active router or switch
	 * and prints it on the device's CLI. */
	public void validate() {
		// The lab load timestamp is static on Device, so every device shares it; it must have the
		// same yyyy-MM-dd HH:mm:ss shape that getDate produces for the split and parsing below to
		// work.
		String strLabLoadDate = Device.getDate();
		 SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
		 SimpleDateFormat dt = new SimpleDateFormat("HH:mm:ss");
		 int DiffInHours = 0;
		 int DiffInMinute = 0;
		 String strCrtDate = this.getDate();
		 // After splitting, index 0 of each array holds the date and index 1 the time, and each
		 // half is parsed with its own pattern.
		 String dtArr1[] = strLabLoadDate.split("\\s");String dtArr2[] = strCrtDate.split("\\s");
		 // uptime is the time elapsed since the lab was loaded
		 try {
			 Date d1 = dd.parse(dtArr1[0]);
			 Date t1 = dt.parse(dtArr1[1]);
			 Date d2 = dd.parse(dtArr2[0]);
			 Date t2 = dt.parse(dtArr2[1]);
			 // The date parses to local midnight and the time to that clock time on the epoch day,
			 // so summing each pair and subtracting cancels the time-zone offsets. For example, a
			 // load time of 10:00:00 and a current time of 13:25:00 on the same day give 12300
			 // seconds.
			 int DiffInSec = (int) (((d2.getTime() + t2.getTime()) / 1000) - ((d1.getTime()+ t1.getTime()) / 1000));
			 // Integer division truncates, so 12300 / 3600 gives 3 hours; then 12300 % 3600 leaves
			 // 1500 seconds, and 1500 / 60 gives 25 minutes.
			 DiffInHours = DiffInSec / (3600);
			 DiffInMinute = DiffInSec % 3600;
			 DiffInMinute = DiffInMinute / 60;
		 } catch (ParseException e) {
			 // On a parse failure both counters keep their initial 0, so the output reports 0
			 // hours and 0 minutes.
			 LOGGER.severe(e + e.getMessage());
			 e.printStackTrace();
		 }
		
		
		
		Router objRouter = null; 
		Switch objSwitch = null;
		// Per-prefix port counters, filled from the keys of the router's port map.
		int nCountFa = 0;
		int nCountGigabite = 0, nCountS = 0;
		mudActiveDevice.getCommand();

		
		if (mudActiveDevice instanceof Router) {
			objRouter = (Router) mudActiveDevice;

			HashMap<String, InterfaceVO> hashMaps = objRouter.getPorts();
			
			Iterator<String> iterate = hashMaps.keySet().iterator();

			while (iterate.hasNext()) {
				String key = iterate.next();
				// Only the first character of each port key is checked, against 'f', 's' or 'g'; a
				// key starting with anything else is not counted.
				if (key.charAt(0) == 'f')
					nCountFa++;
				else if (key.charAt(0) == 's')
					nCountS++;
				else if (key.charAt(0) == 'g')
					nCountGigabite++;	
		}
			
			// The empty string marks that no boot-sequence entry supplied a file yet, which
			// triggers the fallback to the configured boot file below.
			String fileName="";
			ArrayList<BootType> arBootSeq = objRouter.getBootSequence();
			// When the new-file flag is set, the boot sequence is scanned for an image; otherwise
			// the router's boot file is used directly.
			if(objRouter.isBlNewFile()){
				LOGGER.info("bootSequence.size() = "+arBootSeq.size());
				for (int i = 0; i < arBootSeq.size(); i++) {
					 
					// An entry qualifies only if both its flash and files values are non-null, and
					// each later match overwrites the earlier one, so the last qualifying entry
					// wins.
					if( arBootSeq.get(i).getFlash()!=null  && arBootSeq.get(i).getFiles()!=null){
						fileName = arBootSeq.get(i).getFiles() ;
							LOGGER.info("fileName = "+fileName );
					}				
					}
				// If no entry qualified, including when the boot sequence is empty, the router's
				// boot file is used instead.
				if(fileName.equals("")){
					fileName = objRouter.getBootFile();	
					LOGGER.info("fileName = "+fileName );
						
					}
				 
				}
			else{
				fileName = objRouter.getBootFile();	
				LOGGER.info("fileName = "+fileName );
			}
			
		StringBuffer display = new StringBuffer("");
		
		Constant CONST=new Constant();
		
		// The image name is compared case-insensitively; a match selects the M2 wording of the
		// banner, and any other name, including an empty one, selects the M1 wording.
		if(fileName.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin")){
			// replaceAll changes only "15.2(4)M1," to "15.2(4)M2,"; the ROM line's "M15," is left
			// alone because a digit, not a comma, follows "M1" there.
			display.append(("Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1) \n"
					+"Technical Support: http://www.cisco.com/techsupport \n"
					+"Copyright (c) 1986-2012 by Cisco Systems, Inc. \nCompiled Thu 26-Jul-12 20:54 by prod_rel_team "
					+"\n\n"+"ROM: System Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)\n\n"
					+"Router uptime is ").replaceAll("M1," , "M2,"));
		}
		else{
			display.append("Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1) \n"
					+"Technical Support: http://www.cisco.com/techsupport \n"
					+"Copyright (c) 1986-2012 by Cisco Systems, Inc. \nCompiled Thu 26-Jul-12 20:54 by prod_rel_team "
					+"\n\n"+"ROM: System Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)\n\n"
					+"Router uptime is ");
		}
		
		// The singular form is used only for exactly 1; 0 and every other value take the plural,
		// so 3 prints "3 hours, ".
		if(DiffInHours==1){
			display.append(DiffInHours+" "+"hour, ");
		}else{
			display.append(DiffInHours+" "+"hours, ");
		}
		
		// Minutes follow the same rule: 1 gives "1 minute" and 25 gives "25 minutes", each ending
		// the uptime line.
		if( DiffInMinute==1){
			display.append(DiffInMinute+" "+"minute"+"\n");
		}
		else{
			display.append(DiffInMinute+" "+"minutes"+"\n");
		}
			
		// The same case-insensitive match picks the reported image file, and every non-matching
		// name is shown as the M1 image.
		if(fileName.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin")){
			display.append("System returned to ROM by reload at 22:31:47 UTC Thu Nov 8 2012" +" \nSystem image file is "
							+"\"flash0:c2900-universalk9-mz.SPA.152-4.M2.bin\""+"\n");
		}
		else{
			display.append("System returned to ROM by reload at 22:31:47 UTC Thu Nov 8 2012" + " \nSystem image file is "
					+"\"flash0:c2900-universalk9-mz.SPA.152-4.M1.bin\""+"\n");
			
		}
		
		display.append("Last reload type: Normal Reload \n"+"Last reload reason: power-on"+"\n");
		display.append(" \n\n\n"+"This product contains cryptographic features and is subject to United \nStates and local country laws governing import, export, transfer and \nuse. Delivery of Cisco cryptographic products does not imply \nthird-party authority to import, export, distribute or use encryption. \nImporters, exporters, distributors and users are responsible for \ncompliance with U.S. and local country laws. By using this product you \nagree to comply with applicable laws and regulations. If you are unable \nto comply with U.S. and local laws, return this product immediately. \n\n"
		+"A summary of U.S. laws governing Cisco cryptographic products may be found at:" +"\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html \n\nIf you require further assistance please contact us by sending email to \nexport@cisco.com."+"\n"+
				"\nCisco CISCO2901/K9 (revision 1.0) with 483328K/40960K bytes of memory."+"\n"+
				"Processor board ID FTX162680EE"+"\n");
		// Only the FastEthernet and serial counts come from the port map; the memory, board ID and
		// storage lines around them are fixed text.
		display.append(nCountFa+" "+"FastEthernet interfaces"+"\n");
		display.append(nCountS+" Serial(sync/async) interfaces"+"\n");
		display.append("1 terminal line\nDRAM configuration is 64 bits wide with parity enabled."+"\n255K bytes of non-volatile configuration memory.\n250880K bytes of ATA System CompactFlash 0 (Read/Write)"+"\n\n");
		
		// In the license table only the serial number is read from the router; the rest is fixed.
		display.append("License Info:"+"\n\n"+"License UDI:"+"\n\n"
		+"------------------------------------------------------------------------"
		+"\nDevice#   PID                   SN"+"\n\n"
		+"------------------------------------------------------------------------"
		+"\n*0        CISCO2901/K9          "+objRouter.getMstrSerialNo()+""+"\n\n\n\n"
		+"Technology Package License Information for Module:'c2900' \n");
		
		display.append("\n");	
		display.append("------------------------------------------------------------------------"+"\n"
		+"Technology   \tTechnology-package           Technology-package"+"\n"
		+"\t\t\t\tCurrent       Type           Next reboot"+"\n"
		+"------------------------------------------------------------------------"+"\n"
		+"ipbase        \tipbasek9      Permanent      ipbasek9"+"\n"
		+"security      \tNone          None           None"+"\n"
		+"uc            \tNone          None           None"+"\n"
		+"data          \tNone          None           None"+"\n");
		
		// A non-empty old register value means a change is pending, so the old value is shown with
		// the new one as the next-reload value; otherwise the current register is printed alone.
		if(!objRouter.getOldRegisterVal().equals("")){
			display.append("Configuration register is "+objRouter.getOldRegisterVal()+" (will be "+objRouter.getNewRegisterVal()+" at next reload)");
		}
		else{
			display.append("Configuration register is "+objRouter.getMpdstrConfigRegister()+"\n");
		}
	
		((Router) mudActiveDevice).getCliDesign().createPrompt(
				display.toString());  
			
		}  
		else if (mudActiveDevice instanceof Switch) {
			objSwitch = (Switch) mudActiveDevice;
			StringBuffer display = new StringBuffer();
			Constant CONST = new Constant();
			// This repeats the uptime calculation from the top of the method on the same split
			// strings, so it produces the same hours and minutes and overwrites the counters with
			// equal values.
			try {
				 int DiffInSec = 0;
				 Date d1 = dd.parse(dtArr1[0]);
				 Date t1 = dt.parse(dtArr1[1]);
				 Date d2 = dd.parse(dtArr2[0]);
				 Date t2 = dt.parse(dtArr2[1]);
				 // For a switch, getDate used the system clock, so this is wall-clock time elapsed
				 // since the lab was loaded.
				 DiffInSec = (int) (((d2.getTime() + t2.getTime()) / 1000) - ((d1.getTime()+ t1.getTime()) / 1000));
				 DiffInHours = DiffInSec / (3600);
				 DiffInMinute = DiffInSec % 3600;
				 DiffInMinute = DiffInMinute / 60;
			 } catch (ParseException e) {
				  
				 LOGGER.severe(e + e.getMessage());
				 e.printStackTrace();
			 }
			
			
			display.append("Cisco IOS Software, C2960 Software (C2960-LANBASEK9-M), version 15.0(1)SE3, RELEASE SOFTWARE (fc1)");
			display.append("\n");
			display.append("Technical Support: http://www.cisco.com/techsupport");
			display.append("\n");
			display.append("Copyright (c) 1986-2012 by Cisco Systems, Inc.");
			display.append("\n");
			display.append("Compiled Wed 30-May-12 14:26 by prod_rel_team");
			display.append("\n\n");
			display.append("ROM: Bootstrap program is C2960 boot loader");
			display.append("\n");
			display.append("BOOTLDR: C2960 Boot Loader (C2960-HBOOT-M) Version 12.2(53r)SEY3, RELEASE SOFTWARE (fc1)");
			display.append("\n\n");
			
			
		 // No space follows the comma here, so one hour and five minutes prints as "1 hour,5
		 // minutes".
		 if (DiffInHours == 1) {
		 display.append("2960-1 uptime is"+" "+DiffInHours+" "+"hour,");
		 }else{
		 display.append("2960-1 uptime is"+" "+DiffInHours+" "+"hours,");
		 }
		 if (DiffInMinute == 1) {
		 display.append(DiffInMinute+" "+"minute");
		 }
		 else{
		 display.append(DiffInMinute+" "+"minutes");
		 }
		 
			display.append("\n");
			display.append("System returned to ROM by power-on");
			display.append("\n");
			display.append("System image file is \"flash:c2960-lanbasek9-mz.150-1.SE3.bin\"");	
			display.append("\n\n");		
			display.append("This product contains cryptographic features and is subject to United");
			display.append("\n");
			display.append("States and local country laws governing import, export, transfer and");
			display.append("\n");
			display.append("use. Delivery of Cisco cryptographic products does not imply");
			display.append("\n");
			display.append("third-party authority to import, export, distribute or use encryption.");
			display.append("\n");
			display.append("Importers, exporters, distributors and users are responsible for");
			display.append("\n");
			display.append("compliance with U.S. and local country laws. By using this product you");
			display.append("\n");
			display.append("agree to comply with applicable laws and regulations. If you are unable");
			display.append("\n");
			display.append("to comply with U.S. and local laws, return this product immediately.");
			display.append("\n\n");
			
			display.append("A summary of U.S. laws governing Cisco cryptographic products may be found at:");
			display.append("\n");
			display.append("http://www.cisco.com/wwl/export/crypto/tool/stqrg.html");
			display.append("\n\n");
			display.append("If you require further assistance please contact us by sending email to \nexport@cisco.com.\n\n");
			display.append("\n");
			display.append("cisco WS-C2960-24TT-L (PowerPC405) processor (revision R0) with 65536K bytes of memory.");
			display.append("\n");
			display.append("Processor board ID FCQABCDEFGH");
			display.append("\n");
			display.append("Last reset from power-on");
			display.append("\n");
			display.append("1 Virtual Ethernet interface");
			display.append("\n");
			// The switch's interface counts are fixed text and are not read from its ports.
			display.append("24 FastEthernet interfaces");
			display.append("\n");
			
			display.append("2 Gigabit Ethernet interfaces");
			display.append("\n");
			display.append("The password-recovery mechanism is enabled.");
			display.append("\n\n");
			
			display.append("64K bytes of flash-simulated non-volatile configuration memory.");
			display.append("\n");
			display.append("Base ethernet MAC Address       : 54:78:1A:15:CF:00");
			display.append("\n");
			display.append("Motherboard assembly number     : 73-12600-06");
			display.append("\n");
			display.append("Power supply part number        : 341-0097-03");
			display.append("\n");
			display.append("Motherboard serial number       : FCQABCDEFPG");
			display.append("\n");
			display.append("Power supply serial number      : ALDABCDEFQR");
			display.append("\n");
			display.append("Model revision number           : R0");
			display.append("\n");
			display.append("Motherboard revision number     : A0");
			display.append("\n");
			display.append("Model number                    : WS-C2960-24TT-L");
			display.append("\n");
			display.append("System serial number            : FCQABCDEFGH");
			display.append("\n");
			display.append("Top Assembly Part Number        : 800-32797-02");
			display.append("\n");
			display.append("Top Assembly Revision Number    : A0");
			display.append("\n");
			display.append("Version ID                      : V11");
			display.append("\n");
			display.append("CLEI Code Number                : COM3L00BRF");
			display.append("\n");
			display.append("Hardware Board Revision Number  : 0x0A");
			display.append("\n \n \n");
			display.append("Switch   Ports  Model              SW Version              SW Image");
			display.append("\n");
			display.append("------   -----  -----              ----------              ----------");
			display.append("\n");
			display.append("*    1   26     WS-C2960-24TT-L    15.0(1)SE3            C2960-LANBASEK9-M");
			display.append("\n");
			// The pending-change test matches the router branch but is worded as old and new
			// values; in both branches the pending-change line has no trailing newline.
			if(!objSwitch.getOldRegisterVal().equals("")){
				display.append("Configuration register old value is "+objSwitch.getOldRegisterVal()+" new value is "+objSwitch.getNewRegisterVal());
			  }
			else{
				display.append("Configuration register is "+objSwitch.getMpdstrConfigRegister()+"\n");
			  }
			// Hands the finished text to the switch's CLI design, as the router branch does with
			// its own device.
			objSwitch.getCliDesign().createPrompt(
					display.toString());   
		
		}
	}
}
