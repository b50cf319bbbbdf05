/*
 * Prints a router's ARP table when the command has three tokens and the third is "arp". Six column
 * lists are built, each starting with its header, and one entry is appended to every column for
 * each dynamic ArpVO in the device's map. Each column is then passed through
 * TabUtils.addWhiteSpaces. The rows are joined index by index and sent to the CLI prompt as one
 * string.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.vo.ArpVO;
import sim.vo.Device;
import sim.vo.Router;

import utility.TabUtils;

public class Arp extends AncestorCommand implements Serializable {

    //class logger.
    private static final Logger LOGGER = Logger.getLogger(Arp.class.getName());
      

    public Arp(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }

    //checks the command validity
    private void validate() {
        if (mudActiveDevice instanceof Router) {
            Router activeRouter = (Router) mudActiveDevice;
            activeRouter.getCommand();
            // The check ignores case, so "ARP" matches too; any other token count or word leaves
            // the prompt untouched.
            if (mudActiveDevice.getCommand().length == 3 && mudActiveDevice.getCommand()[2].equalsIgnoreCase("arp")) {

                StringBuffer disp = new StringBuffer();
                disp.append("Protocol  ");
                disp.append(" Address\t\t\t");
                disp.append(" Age (min)\t");
                disp.append("Hardware Addr\t");
                disp.append("Types\t");
                disp.append("    Interface\n");
                //prompt has 6 columns... Every column will have different space so we have taken arraylist for each column
                ArrayList<String> protocolList = new ArrayList<>();
                // The header sits at index 0 of every list, so index i refers to the same row in
                // all six columns; the join loop below depends on this.
                protocolList.add("Protocol");
                ArrayList<String> addressList = new ArrayList<>();
                addressList.add("Address");
                ArrayList<String> ageColList = new ArrayList<>();
                ageColList.add("Age (min)");
                ArrayList<String> hardAddColList = new ArrayList<>();
                hardAddColList.add("Hardware Addr");
                ArrayList<String> TypesColList = new ArrayList<>();
                TypesColList.add("Types");
                ArrayList<String> interfaceColList = new ArrayList<>();
                interfaceColList.add("Interface");
                HashMap<String, ArpVO> ports = mudActiveDevice.getHmArpVO();
                // Rows follow HashMap key order, not any sorted order.
                Iterator<String> iterate = ports.keySet().iterator();
                while (iterate.hasNext()) {
                    String key = iterate.next();
                    ArpVO arpvo = ports.get(key);
                    // Only entries whose type equals "dynamic", ignoring case, become rows; all
                    // other entries are skipped.
                    if (arpvo.getType().equalsIgnoreCase("dynamic")) {

                        // A missing or empty protocol still adds an empty cell, so this column
                        // keeps one slot per row.
                        if (arpvo.getProtocol() != null && !arpvo.getProtocol().equalsIgnoreCase("")) {
                            protocolList.add(arpvo.getProtocol());
                        } else {
                            protocolList.add("");
                        }

                        if (arpvo.getIp().length() > 0 && (2 - (arpvo.getIp().length() / 8)) == 2) {

                            addressList.add(arpvo.getIp());

                        } else if (arpvo.getIp().length() > 0 && (2 - (arpvo.getIp().length() / 8)) == 0) {

                            addressList.add(arpvo.getIp());

                        } else if (arpvo.getIp().length() > 0 && (2 - (arpvo.getIp().length() / 8)) == 1) {

                            addressList.add(arpvo.getIp());

                        }
                        // Age is always "-", since no age is tracked.
                        ageColList.add("-");

                        // A MAC is kept only if it is shorter than 16 characters, because 2 -
                        // len/8 > 0 needs len/8 ≤ 1. For example, "0000.0c07.ac01" has 14
                        // characters, 14/8 = 1 and 2 - 1 = 1 > 0, so it is kept. Longer or missing
                        // MACs show as blank.
                        if (arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("") && (2 - (arpvo.getMacaddress().length() / 8)) > 0) {
                            hardAddColList.add(arpvo.getMacaddress());
                        } else {
                            hardAddColList.add("");
                        }


                        TypesColList.add("ARPA");
                        interfaceColList.add(arpvo.getInterfaceNm());
                        disp.append("\n");
                    }
                }
                //Adding white spaces in col list..
                TabUtils.addWhiteSpaces(protocolList);
                TabUtils.addWhiteSpaces(addressList);
                TabUtils.addWhiteSpaces(ageColList);
                TabUtils.addWhiteSpaces(hardAddColList);
                TabUtils.addWhiteSpaces(TypesColList);
                TabUtils.addWhiteSpaces(interfaceColList);
                //Adding columns to string buffer
                StringBuffer dispBuff = new StringBuffer();
                // Row i joins entry i of each column. A row whose address trims to "-" is dropped;
                // the header row, which reads "Address", is always kept.
                for (int i = 0; i < protocolList.size(); i++) {
                    if (!addressList.get(i).trim().equals("-")) {
                        dispBuff.append(protocolList.get(i) + addressList.get(i) + ageColList.get(i) + hardAddColList.get(i) + TypesColList.get(i) + interfaceColList.get(i) + "\n");
                    }
                }
                mudActiveDevice.getCliDesign().createPrompt(dispBuff.toString());
            }
        }
    }
}
