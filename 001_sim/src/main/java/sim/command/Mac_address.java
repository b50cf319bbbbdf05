/*
 * Changes a MAC address on a PC port or on a router's active interface. On a PC, a three-token
 * mac-address command sets port "00". When the address really changes, it re-keys ARP entries on
 * the PC, on routers from Device.getRouters() and on switches from Device.getSwitches(), then
 * refreshes the IPv6 link-local address. Other PC commands, and routers, accept the address only
 * when the interface is null, has getMbSwitchPortNoNegotiate false, or lists the address in its
 * port MAC table. Routers take the change only while flagMacAddress is set.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;

import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Switch;

import utility.Ipv6Utils;

public class Mac_address extends AncestorCommand implements Serializable {

    public Mac_address(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }

    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        mudActiveDevice.getMstrQueryString();
        Pc activePc = null;
        boolean flag = true;
        String pma = "";
        sim.vo.Router activeRouter = null;
        if (mudActiveDevice instanceof Pc) {
            activePc = (Pc) mudActiveDevice;
            if (command.length == 3 && command[1].equalsIgnoreCase("mac-address")) {
                // The new address is stored lowercased and compared case-insensitively, so a
                // change only in letter case counts as no change and skips the re-keying.
                InterfaceVO activeInterface = activePc.getPorts("00");
                String prevMacAddress = activeInterface.getMstrMAC();
                activeInterface.setMstrMAC(command[2].toLowerCase(java.util.Locale.ENGLISH));
                if (!prevMacAddress.equalsIgnoreCase(activeInterface.getMstrMAC())) {
                    // The PC's own ARP map must hold an entry under the old address, because it is
                    // read and updated without a null check. The same entry object is moved to the
                    // new key.
                    ArpVO arpVO = (ArpVO) activePc.getHmArpVO().get(prevMacAddress);
                    arpVO.setMacaddress(activeInterface.getMstrMAC());
                    activePc.getHmArpVO().remove(prevMacAddress);
                    activePc.getHmArpVO().put(activeInterface.getMstrMAC(), arpVO);

                    // Each router and switch whose ARP map holds the old address gets its entry
                    // re-keyed, so lookups by the new address find it. Devices without that key
                    // are skipped.
                    for (sim.vo.Router router : Device.getRouters()) {
                        if (router.getHmArpVO().containsKey(prevMacAddress)) {
                            ArpVO routerArpVO = (ArpVO) router.getHmArpVO().get(prevMacAddress);
                            routerArpVO.setMacaddress(activeInterface.getMstrMAC());

                            router.getHmArpVO().remove(prevMacAddress);
                            router.getHmArpVO().put(activeInterface.getMstrMAC(), routerArpVO);
                        }
                    }
                    for (Switch switchItem : Device.getSwitches()) {
                        if (switchItem.getHmArpVO().containsKey(prevMacAddress)) {
                            ArpVO switchArpVO = (ArpVO) switchItem.getHmArpVO().get(prevMacAddress);
                            switchArpVO.setMacaddress(activeInterface.getMstrMAC());

                            switchItem.getHmArpVO().remove(prevMacAddress);
                            switchItem.getHmArpVO().put(activeInterface.getMstrMAC(), switchArpVO);
                        }

                    }
                    //update link local address

                    if (activeInterface.getIpv6Info() != null) {
                        // The link-local address is rebuilt from the new MAC and the PC's IPv6
                        // prefix, only for an interface that already has IPv6 info.
                        activeInterface.getIpv6Info().setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(activeInterface.getMstrMAC(), activePc.getIpv6SmallPrefix()));
                    }
                    // Returning here ends the command. When the address is unchanged, control
                    // falls past this block and nothing more happens.
                    return;
                }
            } else {
                // Other PC command shapes go through the allow-list check. flag starts true, so
                // with no connected interface, or with nonegotiate off, the address is accepted.
                // Otherwise it must equal a port MAC table entry ignoring case, so an upper-case
                // table entry still matches the lowercased token.
                InterfaceVO intVO = activePc.getPorts("00").getConnectedInterface();
                if (intVO != null && intVO.getMbSwitchPortNoNegotiate()) {
                    //get mac address table
                    ArrayList arrPortMacAddr = intVO.getPortMacAddressTable();
                    flag = false;
                    for (int i = 0; i < arrPortMacAddr.size(); i++) {
                        pma = (String) arrPortMacAddr.get(i);
                        if (pma.equalsIgnoreCase(command[2].toLowerCase(java.util.Locale.ENGLISH))) {
                            flag = true;
                            break;
                        }
                    }
                }
                if (flag) {
                    activePc.getPorts("00").setMstrMAC(command[2].toLowerCase(java.util.Locale.ENGLISH));
                } else {
                    // A rejected address leaves the MAC unchanged and only prints this message.
                    activePc.getCliDesign().createPrompt("Wrong IP Address");
                }
            }
        } else if (mudActiveDevice instanceof sim.vo.Router) {

            activeRouter = (sim.vo.Router) mudActiveDevice;
            InterfaceVO intVO = activeRouter.getActiveInterface();
            // TO SET MACADDRESS
            if (activeRouter.flagMacAddress) {

                if (intVO != null && intVO.getMbSwitchPortNoNegotiate()) {
                    //get mac address table
                    ArrayList arrPortMacAddr = intVO.getPortMacAddressTable();
                    flag = false;
                    for (int i = 0; i < arrPortMacAddr.size(); i++) {
                        pma = (String) arrPortMacAddr.get(i);
                        if (pma.equalsIgnoreCase(command[2].toLowerCase(java.util.Locale.ENGLISH))) {
                            flag = true;
                            break;
                        }
                    }
                }
                if (flag) {
                    activeRouter.getActiveInterface().setMstrMAC(command[2].toLowerCase(java.util.Locale.ENGLISH));
                } else {
                    activeRouter.getCliDesign().createPrompt("Wrong IP Address");
                }
                mudActiveDevice.setFlagMacAddress(false);
            } else {
                // The refusal message is suppressed while isBlConfMsg is true.
                if (!activeRouter.isBlConfMsg()) {
                    activeRouter.getCliDesign().createPrompt("The Simulator only allows the mac-address command as part of a labs initial configuration. It cannot be changed in configuration mode.");
                }
            }
        }
    }
}
