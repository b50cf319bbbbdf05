/*
 * Builds the neighbor table that the ndp command prints on a PC. It walks every router interface
 * whose name starts with "f", then port "00" of every other PC. A neighbor is listed only when one
 * of its IPv6 addresses is marked reached and the active PC's "history1" command history holds an
 * entry whose second token matches that address. Three parallel column lists, holding a header row
 * plus one row per neighbor, are passed to TabUtils.addWhiteSpaces and then joined into a single
 * prompt output.
 */
package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import sim.common.Validate;
import sim.vo.Device;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Pc;

import utility.TabUtils;

/**
 * This class contains implementation of <b>'ndp'</b> commands of
 * <tt>Pc</tt> object.
 */
public class Ndp extends AncestorCommand implements Serializable {

    /**
     * This is the single-arg constructor for 'ndp' class.
     *
     * @param audActiveDevice
     */
    public Ndp(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        // The constructor runs validate immediately, so creating the object prints the table.
        this.validate();
    }

    /**
     * This method contains the implementation for 'ndp' command.
     * This method implements the following commands:
     * <ul>
     * <li>user@pc$ ndp</li>
     * </ul>
     */
    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        InterfaceVO audInterface = null;
        StringBuffer lsbOutputBuffer = new StringBuffer();

        Pc activePc = null;
        activePc = (Pc) mudActiveDevice;

        audInterface = activePc.getPorts("00");

        // Only the second token is checked for "ndp"; any other token leaves the method without
        // output.
        if (mudActiveDevice instanceof Pc && command[1].equalsIgnoreCase("ndp")) {
            // The three lists grow together, one element each per row, so index i in each list
            // refers to the same neighbor when they are joined below.
            ArrayList<String> neighborList = new ArrayList<String>();
            neighborList.add("Neighbor");

            ArrayList<String> linkLayerAddressList = new ArrayList<String>();
            linkLayerAddressList.add("Linklayer address");

            ArrayList<String> gatewayList = new ArrayList<String>();
            gatewayList.add("Netif");

            // reached router interfaces that were used in this Pc's command history
            sim.vo.Router[] audRouters = sim.vo.Device.getRouters();
            Pc[] audPc = sim.vo.Device.getPcs();

            for (sim.vo.Router lsrRouter : audRouters) {
                // This flag is reset for each router and caps every router at one row, even when
                // several of its interfaces or addresses match history entries.
                boolean pingedRouterOnce = false;
                HashMap lshmInterfaceList = lsrRouter.getPorts();
                Set lsInterfaceList = lshmInterfaceList.keySet();
                Iterator lshmInter = lsInterfaceList.iterator();
                while (lshmInter.hasNext()) {
                    String activeInt = (String) lshmInter.next();
                    if (activeInt.startsWith("f")) {
                        InterfaceVO currentIntVO = lsrRouter.getPorts(activeInt);
                        if (currentIntVO.getIpv6Info() != null) {
                            ArrayList<IPV6AddressVO> ipv6ArrList = currentIntVO.getIpv6Info().getIpv6AddressList();

                            for (IPV6AddressVO addVo : ipv6ArrList) {
                                if (addVo.isReached()) {
                                    ArrayList<String> cmdHist = null;
                                    // The history is re-read for every reached address; if the PC
                                    // has no "history1" entry, or that entry is empty, nothing can
                                    // be listed.
                                    if ((sim.vo.History) activePc.getCliDesign().getHashHistoryMap().get("history1") != null) {
                                        cmdHist = ((sim.vo.History) activePc.getCliDesign().getHashHistoryMap().get("history1")).arrList;
                                    }
                                    if (cmdHist != null && cmdHist.size() != 0) {
                                        for (int j = 0; j < cmdHist.size(); j++) {
                                            String cmdFiredOnAddr = "";
                                            // The second space-separated token of each history
                                            // entry is taken as the address, so "ping6
                                            // 2001:db8::1" yields "2001:db8::1". Both that token
                                            // and the interface address go through
                                            // Validate.getCompleteIPV6Address before the equals
                                            // check.
                                            if (cmdHist.get(j).split(" ").length > 1) {
                                                cmdFiredOnAddr = Validate.getCompleteIPV6Address(cmdHist.get(j).split(" ")[1]);
                                            }
                                            if (cmdFiredOnAddr.equals(Validate.getCompleteIPV6Address(addVo.getIpv6Address()))
                                                    && !pingedRouterOnce) {
                                                pingedRouterOnce = true;
                                                // The row shows the address as it was typed in
                                                // history rather than the interface's stored form,
                                                // next to that interface's MAC and the fixed netif
                                                // "en0".
                                                neighborList.add(cmdHist.get(j).split(" ")[1]);
                                                linkLayerAddressList.add(currentIntVO.getMstrMAC());
                                                gatewayList.add("en0");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            for (Pc lsPc : audPc) {
                // As with routers, each other PC contributes at most one row.
                boolean pingedPcOnce = false;
                InterfaceVO currentIntVO = lsPc.getPorts("00");
                // The active PC is excluded by device name so that it never lists itself, and a PC
                // with no IPv6 info on port "00" is skipped.
                if (currentIntVO.getIpv6Info() != null && !lsPc.getMstrDeviceName().equalsIgnoreCase(activePc.getMstrDeviceName())) {
                    ArrayList<IPV6AddressVO> ipv6ArrList = currentIntVO.getIpv6Info().getIpv6AddressList();
                    for (IPV6AddressVO addVo : ipv6ArrList) {
                        if (addVo.isReached()) {
                            ArrayList<String> cmdHist = null;
                            if ((sim.vo.History) activePc.getCliDesign().getHashHistoryMap().get("history1") != null) {
                                cmdHist = ((sim.vo.History) activePc.getCliDesign().getHashHistoryMap().get("history1")).arrList;
                            }
                            if (cmdHist != null && cmdHist.size() != 0) {
                                for (int j = 0; j < cmdHist.size(); j++) {
                                    String cmdFiredOnAddr = "";
                                    if (cmdHist.get(j).split(" ").length > 1) {
                                        cmdFiredOnAddr = Validate.getCompleteIPV6Address(cmdHist.get(j).split(" ")[1]);
                                    }
                                    if (cmdFiredOnAddr.equals(Validate.getCompleteIPV6Address(addVo.getIpv6Address()))
                                            && !pingedPcOnce) {
                                        pingedPcOnce = true;
                                        neighborList.add(cmdHist.get(j).split(" ")[1]);
                                        linkLayerAddressList.add(currentIntVO.getMstrMAC());
                                        gatewayList.add("en0");
                                    }
                                }
                            }
                        }
                    }
                }
            }

            TabUtils.addWhiteSpaces(neighborList);
            TabUtils.addWhiteSpaces(linkLayerAddressList);
            TabUtils.addWhiteSpaces(gatewayList);

            // Each list starts with its header, so this test holds even when there are no
            // neighbors; the output is then the header line alone.
            if (neighborList.size() > 0) {
                for (int i = 0; i < neighborList.size(); i++) {
                    lsbOutputBuffer.append(neighborList.get(i) +
                            linkLayerAddressList.get(i) + gatewayList.get(i) + "\n");
                }
                activePc.getCliDesign().createPrompt(lsbOutputBuffer.toString());

            }
        }
    }
}
