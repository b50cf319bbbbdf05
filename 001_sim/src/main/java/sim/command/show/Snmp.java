/*
 * Answers the SNMP show sub-commands on a router by reading its SnmpServerVO and printing the
 * result through the device's CLI design. The constructor stores the device, casts it into the
 * router field and runs validate at once, so output happens during construction. validate picks
 * the report from the fourth command token, compared case-insensitively: contact, host, location,
 * chassis or community. Any other token prints nothing. Most branches first print a not-enabled
 * message when the SNMP server info is absent or disabled.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import sim.command.AncestorCommand;
import sim.vo.CommunityVO;
import sim.vo.Device;
import sim.vo.HostCommunityVO;
import sim.vo.Router;
import sim.vo.SnmpServerVO;

public class Snmp extends AncestorCommand implements Serializable {

    private static final long serialVersionUID = -8895615320934628849L;
    /**
     * Same object as mudActiveDevice, cast once in the constructor so the branches can call
     * Router-only getters.
     */
    Router router = null;

    public Snmp(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        router = (Router) this.mudActiveDevice;
        validate();
    }

    public void validate() {
        String[] command = this.mudActiveDevice.getCommand();
        if (this.mudActiveDevice instanceof Router) {
            if (command[3].equalsIgnoreCase("contact")) {
                if (router.getSnmpServerInfo() == null || router.getSnmpServerInfo().isEnable() == false) {
                    mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
                } else {
                    // For contact, and likewise for location, an enabled agent with null or empty
                    // text prints nothing at all rather than an empty prompt.
                    if (router.getSnmpServerInfo().getContactText() != null &&
                            !router.getSnmpServerInfo().getContactText().isEmpty()) {
                        mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getContactText());
                    }
                }
            } else if (command[3].equalsIgnoreCase("host")) {
                SnmpServerVO snmpServerVO = router.getSnmpServerInfo();
                // Reading the host map is guarded by the null test on snmpServerVO, because the
                // enable check only comes after this line.
                Map<String, ArrayList<HostCommunityVO>> hostMap = snmpServerVO != null ? snmpServerVO.getHost() : null;
                if (snmpServerVO == null || snmpServerVO.isEnable() == false) {
                    mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
                } else {
                    // An enabled agent with no hosts returns without creating any prompt.
                    if (hostMap == null || hostMap.isEmpty()) {
                        return;
                    }
                    StringBuffer result = new StringBuffer();
                    Set<String> keys = hostMap.keySet();
                    for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
                        String key = iterator.next();
                        ArrayList<HostCommunityVO> hostVOArr = hostMap.get(key);
                        // Each host entry gives two lines and a blank line: first the address with
                        // a fixed port and trap type, then the community name, version and
                        // security level. Entries of all keys are concatenated in the map's
                        // iteration order.
                        for (HostCommunityVO hostVO : hostVOArr) {
                            result.append("Notification host: ").append(hostVO.getHostAddress()).append("    ")
                                    .append("udp-port: ").append("162");
                            result.append("    type: ").append("trap").append("\n");
                            result.append("user: ").append(hostVO.getCommunityName()).append("    security model: ")
                                    .append(hostVO.getVersion()).append(" ")
                                    .append(hostVO.getSecurityLevel()).append("\n");
                            result.append("\n");
                        }
                    }
                    mudActiveDevice.getCliDesign().createPrompt(result.toString());
                }
            } else if (command[3].equalsIgnoreCase("location")) {
                if (router.getSnmpServerInfo() == null || router.getSnmpServerInfo().isEnable() == false) {
                    mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
                } else {
                    if (router.getSnmpServerInfo().getLocation() != null &&
                            !router.getSnmpServerInfo().getLocation().isEmpty()) {
                        mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getLocation());
                    }
                }
            } else if (command[3].equalsIgnoreCase("chassis")) {
                // When no chassis id is stored, the router's serial number is copied into the SNMP
                // info and printed. Later calls then find the stored value and print it through
                // the else branch.
                if (router.getSnmpServerInfo().getChassisId() == null || router.getSnmpServerInfo().getChassisId().isEmpty()) {
                    router.getSnmpServerInfo().setChassisId(router.getMstrSerialNo());
                    mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getChassisId());
                } else {
                    if (router.getSnmpServerInfo().getChassisId() != null &&
                            !router.getSnmpServerInfo().getChassisId().isEmpty()) {
                        mudActiveDevice.getCliDesign().createPrompt(router.getSnmpServerInfo().getChassisId());
                    }
                }

            } else if (command[3].equalsIgnoreCase("community")) {
                SnmpServerVO snmpServerVO = router.getSnmpServerInfo();
                if (snmpServerVO == null || snmpServerVO.isEnable() == false) {
                    mudActiveDevice.getCliDesign().createPrompt("% SNMP agent not enabled");
                } else {
                    StringBuffer result = new StringBuffer();
                    result.append("\n");
                    // A fixed default community block is built first and is placed ahead of the
                    // configured communities in the output.
                    result.append("Community name: ").append("ILMI").append("\n");
                    result.append("Community Index: ").append("cisco0").append("\n");
                    result.append("Community Securityname: ").append("ILMI").append("\n");
                    result.append("storage-type:  ").append("read only      ").append("active\n");
                    // With no configured communities the method returns before createPrompt, so
                    // the default block built above is not shown either.
                    if (snmpServerVO.getCommunity() == null || snmpServerVO.getCommunity().isEmpty())
                        return;
                    Map<String, CommunityVO> communityMap = snmpServerVO.getCommunity();
                    if (communityMap == null || communityMap.isEmpty())
                        return;
                    Set<String> keys = communityMap.keySet();
                    int i = 1;
                    for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
                        String key = iterator.next();
                        CommunityVO communityVO = communityMap.get(key);
                        // Every configured community yields two entries, its plain name and
                        // name@1, with indexes i and i + 1, while i advances by one per community.
                        // For example, the first community gets indexes 1 and 2 and the second
                        // gets 2 and 3.
                        result.append("\n");
                        result.append("Community name: ").append(communityVO.getCommunityText()).append("\n");
                        result.append("Community Index: ").append("cisco").append(i).append("\n");
                        result.append("Community Securityname: ").append(communityVO.getCommunityText()).append("\n");
                        // Access type ro or rw selects the storage-type line; a null or any other
                        // access type leaves that line out.
                        if (communityVO.getCommunityAccessType() != null &&
                                communityVO.getCommunityAccessType().equals("ro")) {
                            result.append("storage-type:  ").append("read only      ").append("active\n");
                        } else if (communityVO.getCommunityAccessType() != null &&
                                communityVO.getCommunityAccessType().equals("rw")) {
                            result.append("storage-type:  ").append("read write      ").append("active\n");
                        }

                        result.append("\n");
                        result.append("Community name: ").append(communityVO.getCommunityText()).append("@1\n");
                        result.append("Community Index: ").append("cisco").append(i + 1).append("\n");
                        result.append("Community Securityname: ").append(communityVO.getCommunityText()).append("@1\n");
                        if (communityVO.getCommunityAccessType() != null &&
                                communityVO.getCommunityAccessType().equals("ro")) {
                            result.append("storage-type:  ").append("read only      ").append("active\n");
                        } else if (communityVO.getCommunityAccessType() != null &&
                                communityVO.getCommunityAccessType().equals("rw")) {
                            result.append("storage-type:  ").append("read write      ").append("active\n");
                        }
                        // After i is incremented, a blank separator line follows only when i
                        // differs from the number of communities in the map.
                        i++;
                        if (i != communityMap.size())
                            result.append("\n");
                    }
                    mudActiveDevice.getCliDesign().createPrompt(result.toString());
                }
            }
        }
    }
}
