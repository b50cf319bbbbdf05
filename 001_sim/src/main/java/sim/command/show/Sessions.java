/*
 * Renders the table of outbound telnet sessions for the active device and sends it to the device's
 * CLI design as a prompt. The constructor stores the device and runs validate, which calls
 * displaySessions, so output happens during construction. displaySessions builds six column lists,
 * each starting with its header. It adds one entry per session in ascending session id order and
 * then joins the lists row by row. An empty session map yields a fixed no-connections message
 * instead.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.TelnetVO;

import utility.TabUtils;

public class Sessions extends AncestorCommand implements Serializable {

    public Sessions(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }

    public void validate() {
        displaySessions();
    }

    public void displaySessions() {
        StringBuffer strBfrTmp = new StringBuffer();
        HashMap<Integer, TelnetVO> telnetList = mudActiveDevice.getTelnetList();
        if (telnetList.size() != 0) {
            Iterator<Integer> iterTelnet = telnetList.keySet()
                    .iterator();
            // Each column is a list whose index 0 is its header and whose index n is the value for
            // the n-th printed session. The map keys are used again below to look the lists up, so
            // they must match the names put here.
            HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
            ArrayList<String> conn = new ArrayList<String>();
            conn.add("Conn  ");
            table.put("conn", conn);
            ArrayList<String> host = new ArrayList<String>();
            host.add("Host  ");
            table.put("host", host);
            ArrayList<String> address = new ArrayList<String>();
            address.add("Address  ");
            table.put("address", address);
            ArrayList<String> bytes = new ArrayList<String>();
            bytes.add("Byte  ");
            table.put("bytes", bytes);
            ArrayList<String> idle = new ArrayList<String>();
            idle.add("Idle  ");
            table.put("idle", idle);
            ArrayList<String> connName = new ArrayList<String>();
            connName.add("Conn Name");
            table.put("connName", connName);
            InterfaceVO udRemoteInterface = null;
            String strHostName = "";
            String strConnectionName = "";
            String strRemoteIp = "";
            HashSet<String> hshStTmp = new HashSet<String>();
            TreeSet<Integer> SrtdSetTmp = new TreeSet<Integer>();
            Date dtLastAccessed = null;
            Integer sessionLastAccessed = null;
            // sort the session ids and find the most recently accessed session
            while (iterTelnet.hasNext()) {
                Integer tmpInt = iterTelnet.next();
                SrtdSetTmp.add(tmpInt);
                // The first session seeds the latest time, and after that a session replaces it
                // only when it is strictly later. On a tie, the session met first in the HashMap's
                // iteration wins. Example: ids 1, 2 and 3 accessed at minutes 0, 5 and 2 mark
                // session 2.
                if (dtLastAccessed == null) {
                    dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
                    sessionLastAccessed = tmpInt;
                } else if (dtLastAccessed.before(telnetList.get(tmpInt).getMdtTelnetAccessedOn())) {
                    dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
                    sessionLastAccessed = tmpInt;
                }
            }
            Iterator<Integer> iter = SrtdSetTmp.iterator();
            while (iter.hasNext()) {
                String strTab = "";
                Integer tmpInt = iter.next();
                udRemoteInterface = telnetList.get(tmpInt).getMudTelnettedToInterface();
                strHostName = udRemoteInterface.getParentDevice().getHostname();
                strConnectionName = "";
                strRemoteIp = udRemoteInterface.getIp();
                // HashSet.add returns false for a name already seen, so a connection name is
                // printed only on the first session that uses it in ascending id order. With
                // sessions 1 and 2 both named r2, row 1 shows r2 and row 2 is blank.
                if (hshStTmp.add(telnetList.get(tmpInt).getMstrConnectionName())) {
                    strConnectionName = telnetList.get(tmpInt).getMstrConnectionName();
                }
                // The most recently accessed session gets a "* " prefix, and the others get two
                // spaces so the ids line up.
                if (sessionLastAccessed.equals(tmpInt)) {
                    conn.add("* " + tmpInt);
                    host.add(strHostName);
                } else {
                    conn.add("  " + tmpInt);
                    host.add(strHostName);
                }
                address.add(strTab + strRemoteIp);
                // Byte and idle counts are not tracked per session and are always shown as 0.
                bytes.add("0");
                idle.add("0");
                connName.add(strConnectionName);
                TabUtils.addWhiteSpaces(table.get("conn"));
                TabUtils.addWhiteSpaces(table.get("host"));
                TabUtils.addWhiteSpaces(table.get("address"));
                TabUtils.addWhiteSpaces(table.get("bytes"));
                TabUtils.addWhiteSpaces(table.get("idle"));
                TabUtils.addWhiteSpaces(table.get("connName"));
            }
            // Rows are assembled by index across all six lists, after TabUtils.addWhiteSpaces has
            // run on each column. This relies on every column holding exactly its header plus one
            // entry per session, so conn.size() is a valid bound for the others.
            for (int i = 0; i < conn.size(); i++) {
                strBfrTmp.append(table.get("conn")
                        .get(i) + table.get("host")
                                .get(i)
                        + table.get("address")
                                .get(i)
                        + table.get("bytes")
                                .get(i)
                        + table.get("idle")
                                .get(i)
                        + table.get("connName")
                                .get(i) + "\n");
            }
            mudActiveDevice.getCliDesign()
                    .createPrompt(strBfrTmp.toString());
        } else {
            mudActiveDevice.getCliDesign()
                    .createPrompt("% No connections open");
        }
    }
}
