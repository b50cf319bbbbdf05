package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.Switch;
import sim.vo.VTPSerach;
import sim.vo.VlanAccessVoicleList;

/**
 * This class implements the behavior of <b>'name'</b> command.
 */
public class Name extends AncestorCommand implements Serializable {

    /**
     * To use the logging feature
     */
    private static final Logger LOGGER = Logger.getLogger(Name.class.getName());

    /**
     * The constructor of <code>Name</code> class
     *
     * @param audActiveDevice
     */
    public Name(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        this.validate();
    }

    /**
     * This method implements the underlying logic of 'name' command of a
     * <tt>Switch</tt> device.
     * This method implements the following commands:
     * <ul>
     * <li>switch(config-vlan) # name</li>
     * </ul>
     */
    public void validate() {
        // command[2] holds the new VLAN name; command[0] selects the plain ("-") or "no" form.
        String[] command = mudActiveDevice.getCommand();
        Switch audSwitch;
        char mDeviceTp = 's';
        CommandLevels commandLevels = null;
        ReadFromXmlDAO readFromXmlDAO = new ReadFromXmlDAO();

        audSwitch = null;

        if (mudActiveDevice instanceof Switch) {
            audSwitch = (Switch) mudActiveDevice;
            // The two forms are tested independently, not with else, so only the first token
            // decides which block runs.
            if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("-")) {
                if (audSwitch.getMstrActiveVlan() != null) {
                    String strVlan = audSwitch.getMstrActiveVlan();
                    // VLAN 1 keeps its name; the comparison is on the VLAN id string, so "01"
                    // would not match.
                    if (!strVlan.equalsIgnoreCase("1")) {
                        // The flag is cleared first so it ends true only when a differing name was
                        // actually stored.
                        audSwitch.setVlanNameChange(false);
                        HashMap<String, VlanAccessVoicleList> vlanTable =
                                audSwitch.getHashMapVlanTable();
                        Iterator<String> iter = vlanTable.keySet().iterator();
                        String key = null;
                        VlanAccessVoicleList VlanList;
                        while (iter.hasNext()) {
                            key = iter.next();
                            // Matching ignores case, but the lookup below uses strVlan exactly, so
                            // the table key and active VLAN must agree in case.
                            if (key.equalsIgnoreCase(strVlan)) {
                                VlanList = vlanTable.get(strVlan);
                                if (!VlanList.getVlanName().equals(command[2])) {
                                    audSwitch.setVlanNameChange(true);

                                    // VLAN names are limited to 32 characters
                                    if (command[2].length() >= 32) {
                                        VlanList.setVlanName(command[2].substring(0, 32));
                                    } else {
                                        VlanList.setVlanName(command[2]);
                                    }

                                    // A VTP server propagates the renamed table; this path does
                                    // not increment the VTP version, unlike the "no" path below.
                                    if (audSwitch.getMstrvtpmode().equalsIgnoreCase("server")) {
                                        VTPSerach.vtpSerach(audSwitch,
                                                audSwitch.getVtpversion(),
                                                audSwitch.getHashMapVlanTable());
                                    }
                                }
                            }
                        }

                    } else {
                        audSwitch.getCliDesign().createPrompt("%Default VLAN 1 may not have its name changed.");
                    }
                }
            }
            if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
                if (audSwitch.getMstrActiveVlan() != null) {
                    String strVlan = audSwitch.getMstrActiveVlan();
                    HashMap<String, VlanAccessVoicleList> vlanTable =
                            audSwitch.getHashMapVlanTable();
                    VlanAccessVoicleList VlanList;
                    // Resets to the default name, which is "VLAN" plus the id padded to four
                    // digits: VLAN 7 gives 10007, substring(1) gives "0007", so "VLAN0007".
                    if (vlanTable.containsKey(strVlan)) {
                        // The existing entry for the active VLAN keeps its other data and only
                        // has its name reset.
                        VlanList = vlanTable.get(strVlan);
                        String number =
                                Integer.toString(10000 + Integer.parseInt(strVlan));
                        VlanList.setVlanName("VLAN" + number.substring(1));
                    } else {
                        // When the active VLAN has no entry, a fresh entry with the default name
                        // is created for it.
                        VlanList = new VlanAccessVoicleList();
                        String number =
                                Integer.toString(10000 + Integer.parseInt(strVlan));
                        VlanList.setVlanName("VLAN" + number.substring(1));
                        vlanTable.put(strVlan, VlanList);
                    }
                    if (audSwitch.getMstrvtpmode().equalsIgnoreCase("server")) {
                        // Only the no form bumps the VTP version before propagating, so other
                        // switches see a newer revision.
                        audSwitch.setVtpversion(audSwitch.getVtpversion() + 1);
                        VTPSerach.vtpSerach(audSwitch, audSwitch.getVtpversion(),
                                audSwitch.getHashMapVlanTable());
                    }
                }
            }
        }
    }
}
