/*
 * Prints a VTP status report on a simulated switch when its current command asks for it. The
 * constructor stores the device and runs validate at once. validate checks that the device is a
 * Switch and that the command has exactly four tokens, with "vtp" and "status" as tokens 2 and 3,
 * then hands off to showVTPStatus. That method reads the VLAN table, revision, mode, domain,
 * pruning flag, MD5 value and the IP of port "v1" from the switch. It writes each line through the
 * switch's CLI design prompt and ends with a timestamp from getDate.
 */
package sim.command.show;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;
import sim.vo.VlanAccessVoicleList;

public class Vtp extends AncestorCommand implements Serializable {

    ///////////////////////////////////////////////////////////////////
    //
    //  Private Class Constants
    //
    ///////////////////////////////////////////////////////////////////
    private static final String DATE_FORMAT_NOW = "M-d-y HH:mm:ss";
    ///////////////////////////////////////////////////////////////////
    //
    //   Constructor
    //
    ///////////////////////////////////////////////////////////////////

    public Vtp(Device audActiveDevice) {
        // The device must be set before validate runs, since validate reads its command and may
        // write to its CLI.
        mudActiveDevice = audActiveDevice;

        validate();
    }

    ///////////////////////////////////////////////////////////////////
    //
    //  Public Methods
    //
    ///////////////////////////////////////////////////////////////////
    /**
     * Valudate the command.
     *
     *
     */
    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        Switch activeSwitch = null;

        int size = command.length;

        if (mudActiveDevice instanceof Switch) {
            activeSwitch = (Switch) mudActiveDevice;

            // Token matching ignores case, so an upper-case "VTP STATUS" also matches. Tokens 0
            // and 1 are not checked here, and any other shape prints nothing.
            if (("vtp".equalsIgnoreCase(command[2])) && (size == 4) && ("status".equalsIgnoreCase(command[3]))) {
                showVTPStatus(activeSwitch);
            }
        }
    }
    ///////////////////////////////////////////////////////////////////
    //
    //  Private Methods
    //
    ///////////////////////////////////////////////////////////////////
   /**
     * vtpstatus
     *
     * @param   audActiveDevice
     *
     */
    private void showVTPStatus(Switch audActiveDevice) {
        int nVLANCount = 0;
        Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice.getHashMapVlanTable();
        Set<String> setVlanList = alVlanMap.keySet();
         if(setVlanList != null)
         {
             // The count shown is four more than the number of VLAN table keys, so a table holding
             // VLANs 1 and 10 reports 6.
             nVLANCount = setVlanList.size() +4;
         }

        audActiveDevice.getCliDesign().createPrompt("\nVTP Version                     : 1");
        audActiveDevice.getCliDesign().createPrompt("Configuration Revision          : " + audActiveDevice.getVtpversion());
        audActiveDevice.getCliDesign().createPrompt("Maximum VLANs supported locally : 255");
        audActiveDevice.getCliDesign().createPrompt("Number of existing VLANs        : " + nVLANCount);

        // Only the first character of the stored mode is capitalized, so "transparent" becomes
        // "Transparent". The mode must be non-empty for charAt(0).
        String mode = new StringBuilder().append(audActiveDevice.getMstrvtpmode().charAt(0)).toString().toUpperCase(Locale.ENGLISH) ;
        mode += audActiveDevice.getMstrvtpmode().subSequence(1, audActiveDevice.getMstrvtpmode().length());

        audActiveDevice.getCliDesign().createPrompt("VTP Operating Mode              : " + mode);
        audActiveDevice.getCliDesign().createPrompt("VTP Domain Name                 : " + audActiveDevice.getMstrdomain());
        audActiveDevice.getCliDesign().createPrompt("VTP Pruning Mode                : "
                + ((audActiveDevice.isMbVtpPruning()) ? "Enable" : "Disabled"));
        audActiveDevice.getCliDesign().createPrompt("VTP V2 Mode                     : Disabled");
        audActiveDevice.getCliDesign().createPrompt("VTP Traps Generation            : Disabled");
        audActiveDevice.getCliDesign().createPrompt("MD5 digest                      : " + audActiveDevice.getMstrMd5());
        String vlan1Ip = null;
        if (audActiveDevice.getPorts().get("v1").getIp().equals("")) {
            vlan1Ip = "0.0.0.0";
        } else {
            vlan1Ip = audActiveDevice.getPorts().get("v1").getIp();
        }

        audActiveDevice.getCliDesign().createPrompt("Configuration last modified by " + vlan1Ip + " at " + getDate());
        // The comparison is exact and case-sensitive, so any mode other than lowercase "server"
        // also prints the local updater line.
        if (!audActiveDevice.getMstrvtpmode().equals("server")) {
            audActiveDevice.getCliDesign().createPrompt("Local updater ID is " + vlan1Ip + " on interface Vl1 (lowest numbered VLAN interface found)");
        }
    }

    /**
     * Get the formatted date
     *
     *
     */
    public static String getDate() {
        // Formats the current local time with the M-d-y HH:mm:ss pattern. Month and day are not
        // zero-padded, hours use the 24-hour clock, and a new formatter is built on each call.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        return sdf.format(cal.getTime());
    }
}
